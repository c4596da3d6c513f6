/*
 * Groups the app's screen changes: starting an activity with extras, starting one for a result,
 * and in either case optionally finishing the current screen.
 */
package com.mivalio.utility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivalio.OrderDetailsActivity;

public class Transition {

    public static void exit(Activity activity) {
        activity.finish();
    }

    /**
     * Returns the class rather than starting the screen, so it can be passed as the screen
     * argument of the methods below.
     */
    public static Class<?> launchOrderDetailsActivity() {
        return OrderDetailsActivity.class;
    }

    public static void startActivity(Activity activity, Class<?> screen, Bundle bundle, boolean finishCurrent) {
        // putExtras copies the bundle's entries into the new intent.
        activity.startActivity(new Intent(activity, screen).putExtras(bundle));
        // finish runs after the start, so the current screen leaves the back stack and the new one
        // is what shows.
        if (finishCurrent) {
            activity.finish();
        }
    }

    public static void transitForResult(Activity activity, Class<?> screen, int requestCode, Bundle bundle) {
        // Keeps the calling screen open, so it is still there to receive the result for
        // requestCode.
        transitForResult(activity, screen, requestCode, bundle, false);
    }

    public static void transitForResult(Activity activity, Class<?> screen, int requestCode, Bundle bundle, boolean finishCurrent) {
        // requestCode is handed back with the result, which lets the caller tell apart the screens
        // it started.
        activity.startActivityForResult(new Intent(activity, screen).putExtras(bundle), requestCode);
        if (finishCurrent) {
            activity.finish();
        }
    }
}
