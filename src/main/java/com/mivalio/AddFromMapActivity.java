/*
 * An empty screen whose behaviour all comes from BaseActivity.
 */
package com.mivalio;

public class AddFromMapActivity extends BaseActivity {
}
