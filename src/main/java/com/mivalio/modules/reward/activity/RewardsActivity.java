/*
 * Declares a screen that adds nothing to BaseActivity, so all its behaviour comes from there.
 */
package com.mivalio.modules.reward.activity;

import com.mivalio.BaseActivity;

public class RewardsActivity extends BaseActivity {
}
