package com.mivalio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivalio.appdata.Dependencies;
import com.mivalio.appdata.StorefrontCommonData;
import com.mivalio.retrofit2.RestClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.ShopServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started afresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected ShopServer server;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ShopServer(app.getString(R.string.server_url));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    protected JsonObject appConfig() {
        return server.data.getAsJsonObject("appConfig");
    }

    /**
     * Runs the main thread until the condition holds, while the backend answers.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /**
     * Stores the access token ("" for a guest) and loads its user data, as the start does.
     */
    protected void signIn(String accessToken) throws Exception {
        Dependencies.setAccessToken(app, accessToken);
        StorefrontCommonData.setUserData(RestClient.getApiInterface(app).getUserData(Collections.singletonMap("access_token", accessToken)).execute().body());
    }

    /**
     * Launches the activity that the intent names and returns it once it is on screen.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /**
     * Starts the app from the manifest's launcher and follows it to the screen it opens next.
     */
    protected <T extends Activity> T startApp() throws ClassNotFoundException {
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return launch(nextStarted());
    }

    protected Intent nextStarted() {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The texts of the shown text views below the view, in order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
