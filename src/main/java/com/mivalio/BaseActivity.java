/*
 * A base for the app's screens that gives each one a reference to itself and a string lookup
 * through StorefrontCommonData.
 */
package com.mivalio;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.mivalio.appdata.StorefrontCommonData;

public class BaseActivity extends AppCompatActivity {
    /**
     * Anonymous callbacks in subclasses use this to reach the activity.
     */
    protected Activity mActivity = this;

    public String getStrings(int resId) {
        return StorefrontCommonData.getString(this, resId);
    }
}
