package com.mivalio;

/**
 * A screen with no behaviour beyond what BaseActivity gives.
 */
public class ReferActivity extends BaseActivity {
}
