/*
 * A process-wide Application that stores itself in a static field when it is created, so
 * getInstance works from anywhere after that, and logs analytics events.
 */
package com.mivalio;

import android.app.Application;
import android.util.Log;

public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void trackEvent(String category, String action) {
        // Events go only to the Android log, as "category: action".
        Log.i("Analytics", category + ": " + action);
    }
}
