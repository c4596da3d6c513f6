package com.mivalio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivalio.appdata.Dependencies;
import com.mivalio.appdata.StorefrontCommonData;
import com.mivalio.bottomNevigation.activity.NavigationActivity;
import com.mivalio.retrofit2.RestClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.ShopServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started afresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class AppTestBase {
    protected Application app;
    protected ShopServer server;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Static state outlives a test, so the cart and the chosen language are reset before each
        // one.
        Dependencies.getSelectedProductsArrayList().clear();
        StorefrontCommonData.setSelectedLanguageCode(null);
        // ShopServer serves at the app's own server_url, so RestClient needs no other address.
        server = new ShopServer(app.getString(R.string.server_url));
    }

    @After
    public void stopBackend() {
        // Stopped after each test, so the next one starts with a fresh server and data.
        server.stop();
    }

    protected JsonObject appConfig() {
        return server.data.getAsJsonObject("appConfig");
    }

    /** Runs the main thread until the condition holds, while the backend answers. */
    protected static void await(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, e.g. a backend that never answers fails the test after
        // 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs posted main-thread work, such as Retrofit callbacks, between checks.
            shadowOf(Looper.getMainLooper()).idle();
            // Gives the backend's threads a turn between checks.
            Thread.yield();
        }
    }

    /** Stores the access token ("" for a guest) and loads its user data, as the start does. */
    protected void signIn(String accessToken) throws Exception {
        Dependencies.setAccessToken(app, accessToken);
        // execute runs the request on the test thread and waits, without going through the
        // main-thread callbacks.
        StorefrontCommonData.setUserData(RestClient.getApiInterface(app).getUserData(Map.of("access_token", accessToken)).execute().body());
    }

    /** Opens the main screen for the access token ("" for a guest) with the backend's stores and the given extras. */
    protected NavigationActivity openMain(String accessToken, Intent extras) throws Exception {
        signIn(accessToken);
        // Location is fixed at 0,0; which stores come back depends on the server data.
        extras.setClass(app, NavigationActivity.class).putExtra("storefrontModel", RestClient.getApiInterface(app).getStorefronts(Map.of("latitude", "0", "longitude", "0")).execute().body());
        return launch(extras);
    }

    /** Taps the tab of the bottom bar. */
    protected static void tab(NavigationActivity main, int itemId) {
        main.<BottomNavigationView>findViewById(R.id.bottonNavigationBar).setSelectedItemId(itemId);
        screen(main);
    }

    /** Leaves the backend with only the store at that index, the one enabled storefront. */
    protected JsonObject onlyStore(int index) {
        JsonArray stores = server.data.getAsJsonArray("storefronts");
        JsonObject store = stores.get(index).getAsJsonObject();
        // Removes the other stores in place, since asList is a view backed by the backend's array.
        stores.asList().retainAll(List.of(store));
        // The enabled list then names only that store's id, e.g. [7].
        appConfig().add("enabledMarketplaceStorefront", new Gson().toJsonTree(List.of(store.get("storefrontUserId").getAsInt())));
        return store;
    }

    /** The texts on screen once the main thread is idle and the screen is drawn. */
    protected static List<String> screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Two passes, since layout or posts from the first pass may need another to settle.
        for (int frame = 0; frame < 2; frame++) {
            // Advances the clock a second each pass, so delayed posts such as animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Drawing into a 1 by 1 bitmap runs the draw code without keeping a picture.
            root.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        return texts(root);
    }

    /** Launches the activity that the intent names and returns it once it is on screen. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // setup runs create, start, resume and makes the activity visible.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Starts the app from the manifest's launcher and follows it to the screen it opens next. */
    protected <T extends Activity> T startApp() throws ClassNotFoundException {
        // The launcher screen is expected to start another; its own instance is not kept.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return launch(nextStarted());
    }

    protected Intent nextStarted() {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Peeking waits without taking; get then removes it, so each start is handed out once.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The texts of the shown text views below the view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only text views that are shown, visible on screen and not empty count. A hidden parent
        // hides everything below it.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth first in child order, so the texts follow the order of the view tree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
