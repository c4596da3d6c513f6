/*
 * Loads one store's product catalogue from the backend. On success it keeps the products and the
 * store in static fields and opens a new NavigationActivity for that store with its catalogue
 * page. MerchantCatalogNewFragment reads those fields.
 */
package com.mivalio.appdata;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.mivalio.bottomNevigation.activity.NavigationActivity;
import com.mivalio.models.ListModel;
import com.mivalio.models.MarketplaceStorefrontModel.CityStorefrontsModel;
import com.mivalio.models.MarketplaceStorefrontModel.Datum;
import com.mivalio.models.Product;
import com.mivalio.retrofit2.APIError;
import com.mivalio.retrofit2.ResponseResolver;
import com.mivalio.retrofit2.RestClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Loads a store's catalogue and opens it on the main screen.
 */
public class StorefrontConfig {
    /**
     * This list is replaced, not merged, by each successful load.
     */
    private static ArrayList<Product> products = new ArrayList<>();
    /**
     * The store whose products are in the products list. Both are set together.
     */
    private static Datum storefrontData;

    public static ArrayList<Product> getProducts() {
        return products;
    }

    public static Datum getStorefrontData() {
        return storefrontData;
    }

    /**
     * Passes null as the scheduled date, so no date is sent. isEditOrder, jobId and isReorder are
     * not forwarded.
     */
    public static void getAppCatalogueV2(Activity activity, String storeName, String logo, LatLng storeLatLng, LatLng userLatLng, Object filters, Datum data, String categoryId, int page, boolean isEditOrder, int jobId, boolean isReorder, boolean isPreOrder) {
        getAppCatalogueV2(activity, storeName, logo, storeLatLng, userLatLng, filters, data, categoryId, null, page, isPreOrder);
    }

    /**
     * Asks the backend for the store's products, for the scheduled date when one is given, and
     * opens them as the first page of a new main screen for that store.
     */
    public static void getAppCatalogueV2(final Activity activity, final String storeName, String logo, LatLng storeLatLng, final LatLng userLatLng, Object filters, final Datum data, String categoryId, String scheduledDate, int page, boolean isPreOrder) {
        // The request carries only the store id and, when one is given, the date.
        HashMap<String, String> map = new HashMap<>();
        // String concatenation turns an id of 42 into "42".
        map.put("storefront_user_id", "" + data.getStorefrontUserId());
        // A null date leaves the key out entirely. It is not sent as an empty value.
        if (scheduledDate != null) {
            map.put("date", scheduledDate);
        }
        RestClient.getApiInterface(activity).getCatalogue(map).enqueue(new ResponseResolver<ListModel<Product>>(activity, true, true) {
            @Override
            public void success(ListModel<Product> listModel) {
                // Both fields are set before the screen starts, because its catalogue fragment
                // reads them while it builds.
                products = listModel.getData();
                storefrontData = data;
                Intent intent = new Intent(activity, NavigationActivity.class);
                // The one store is wrapped as a one-item storefront model, the shape
                // SplashActivity also sends.
                intent.putExtra("storefrontModel", new CityStorefrontsModel(Collections.singletonList(data)));
                // Tells NavigationActivity to open on the catalogue page.
                intent.putExtra("openCatalogeFragment", true);
                intent.putExtra("header_name", storeName);
                // userLatLng must not be null, or this throws inside the callback.
                intent.putExtra("pickup_latitude", userLatLng.latitude);
                intent.putExtra("pickup_longitude", userLatLng.longitude);
                // The calling activity stays open beneath the new screen.
                activity.startActivity(intent);
            }

            @Override
            public void failure(APIError error, ListModel<Product> listModel) {
            }
        });
    }
}
