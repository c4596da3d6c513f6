/*
 * Declares a screen that adds nothing to BaseActivity, so all its behaviour comes from there.
 */
package com.mivalio.modules.customerSubscription;

import com.mivalio.BaseActivity;

public class CustomerSubscriptionActivity extends BaseActivity {
}
