/*
 * An empty screen; SplashActivity uses its class name as an intent extra key.
 */
package com.mivalio;

public class CheckOutActivity extends BaseActivity {
}
