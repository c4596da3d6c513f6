/*
 * Static app state. The access token lives in private SharedPreferences and survives restarts. The
 * demo flag, the preorder flag and the cart list live only in memory. Other members read the app
 * configuration cached in StorefrontCommonData.
 */
package com.mivalio.appdata;

import android.content.Context;

import com.mivalio.models.Product;

import java.util.ArrayList;

public class Dependencies {
    /**
     * The preferences file name. The getter and the setter must use the same one.
     */
    private static final String PREFERENCES = "mivalio";
    private static final String ACCESS_TOKEN = "access_token";
    /**
     * These flags are memory only. They return to false when the process restarts.
     */
    private static boolean demoRunning;
    private static boolean preorderSelectedForMenu;
    /**
     * A single cart list shared by reference. MerchantCatalogNewFragment adds to it and
     * MarketPlaceSearchNewFragment counts it.
     */
    private static final ArrayList<Product> selectedProducts = new ArrayList<>();

    /**
     * The stored access token, or "" for a guest.
     */
    public static String getAccessToken(Context context) {
        // With no stored token it returns "".
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(ACCESS_TOKEN, "");
    }

    public static void setAccessToken(Context context, String accessToken) {
        // apply writes to disk asynchronously. Reads in the same process see the new value at
        // once.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    public static boolean isDemoRunning() {
        return demoRunning;
    }

    public static void setDemoRun(boolean demoRun) {
        demoRunning = demoRun;
    }

    public static void setIsPreorderSelecetedForMenu(boolean preorderSelected) {
        preorderSelectedForMenu = preorderSelected;
    }

    public static ArrayList<Product> getSelectedProductsArrayList() {
        return selectedProducts;
    }

    public static boolean isLaundryApp() {
        // Needs user data loaded. Only the value 1 counts as true.
        return StorefrontCommonData.getAppConfigurationData().getIsLaundryApp() == 1;
    }

    /**
     * Reads the cached configuration, so user data must be loaded first.
     */
    public static int getToggleView(Context context) {
        return StorefrontCommonData.getAppConfigurationData().getToggleView();
    }
}
