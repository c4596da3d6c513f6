/*
 * Runs NavigationActivity under Robolectric against the test backend and reads back the visible
 * texts, started intents, dialogs and public fields. Each test changes one input and checks how
 * the tabs, pages, pickup mode, back handling, filters and result handling respond. The inputs are
 * the store list, form settings, app config flags, launch extras, the access token or the demo
 * flag. openMain is often called again after an edit, so order within a test matters: a setting
 * must be changed before the activity that should see it is opened.
 */
package com.mivalio.bottomNevigation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mivalio.AddFromMapActivity;
import com.mivalio.AppTestBase;
import com.mivalio.FavLocationActivity;
import com.mivalio.R;
import com.mivalio.appdata.Dependencies;
import com.mivalio.dialog.SelectPreOrderTimeDialog;
import com.mivalio.filter.model.Result;
import com.mivalio.models.Product;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivityTest extends AppTestBase {

    /**
     * Returns the formSettings object inside server.data itself rather than a copy, so properties
     * added to it show up in activities opened afterwards.
     */
    private JsonObject formSettings() {
        return server.data.getAsJsonObject("formSettings");
    }

    @Test
    public void startShowsGuestTabsAndTheStoresOfTheBackend() throws Exception {
        // An empty token means a guest, so startApp lands on NavigationActivity without signing
        // in.
        Activity main = startApp();
        assertTrue(main instanceof NavigationActivity);
        // All stores come before the three guest tabs. A guest has no Orders tab;
        // signInResultRebuildsTabsForTheNewState shows it appearing after sign-in.
        assertEquals(List.of("Mivalio Market", "Fresh Fish Market", "Corner Bakery", "Green Grocer", "Home", "Search", "Profile"), screen(main));
    }

    @Test
    public void oneStoreWithDetailsPageOpensItsHomePage() throws Exception {
        // onlyStore narrows the backend to a single store.
        onlyStore(2);
        // With displayMerchantDetailsPage set to 1, the activity opens straight on that store's
        // own page, whose heading is asserted here.
        formSettings().addProperty("displayMerchantDetailsPage", 1);
        assertTrue(screen(openMain("", new Intent())).contains("Fresh Fish Market"));
        // With isCustomOrderActive also set, the same single-store setup no longer goes straight
        // to the store's page, and the other expected text appears instead.
        appConfig().addProperty("isCustomOrderActive", 1);
        assertTrue(screen(openMain("", new Intent())).contains("Mivalio Market"));
    }

    @Test
    public void oneStoreWithoutDetailsPageOpensItsCatalogueOnceAndATapFillsTheCart() throws Exception {
        // Without the details page, a single store makes the activity start that store's catalogue
        // as soon as it opens.
        onlyStore(0);
        openMain("", new Intent());
        Intent catalogue = nextStarted();
        // The null here proves exactly one activity was started, not the catalogue twice.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(catalogue.hasExtra("openCatalogeFragment"));
        // Launching the captured intent shows the page a user would reach: the
        // openCatalogeFragment extra makes the store heading and its products appear above the
        // tabs.
        NavigationActivity main = launch(catalogue);
        assertEquals(List.of("Green Grocer", "Apples", "Bananas", "Carrots", "Home", "Search", "Profile"), screen(main));
        ListView products = main.findViewById(R.id.lvItems);
        // Position 1 is the second row, Bananas. Clicking it adds that product to the list held
        // behind the static Dependencies accessor.
        products.performItemClick(products.getChildAt(1), 1, 1);
        assertEquals("Bananas", Dependencies.getSelectedProductsArrayList().get(0).getName());
        // The icProjects tab shows the cart count, so one added product reads as Items in cart: 1.
        tab(main, R.id.icProjects);
        assertTrue(screen(main).contains("Items in cart: 1"));
    }

    @Test
    public void cartItemsOfTheShownStoreGetItsData() throws Exception {
        JsonObject store = onlyStore(0);
        // userId 101 is what ties this cart item to the shown store.
        Product tea = new Gson().fromJson("{name:'Tea',userId:101}", Product.class);
        Dependencies.getSelectedProductsArrayList().add(tea);
        // The item is added before opening so that the activity finds it at start.
        openMain("", new Intent());
        // After opening, the same Product object carries the store JSON as its storefrontData
        // field, equal to the object onlyStore returned.
        assertEquals(store, new Gson().toJsonTree(tea).getAsJsonObject().get("storefrontData"));
    }

    @Test
    public void closedStoreTakingScheduledOrdersAsksForATimeFirst() throws Exception {
        // From the test's name, this store is closed but takes scheduled orders.
        onlyStore(1);
        openMain("", new Intent());
        // Opening shows SelectPreOrderTimeDialog titled with the store name, and nothing is
        // started until a time is confirmed.
        SelectPreOrderTimeDialog dialog = (SelectPreOrderTimeDialog) ShadowDialog.getLatestDialog();
        assertEquals("Corner Bakery", shadowOf(dialog).getTitle());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Pressing OK starts the store's page with header_name set to the store name.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("Corner Bakery", nextStarted().getStringExtra("header_name"));
    }

    @Test
    public void customOrderExtraOpensTheCustomOrderPage() throws Exception {
        // The openCustomOrderFragment extra alone opens the custom order page; no store setup is
        // needed.
        assertTrue(screen(openMain("", new Intent().putExtra("openCustomOrderFragment", true))).contains("Custom order"));
    }

    @Test
    public void tabsSwitchPagesAndAreSelectedAgainOnResume() throws Exception {
        // A signed-in token gives four tabs, mapped to pager pages 0 to 3 in the order of the tabs
        // array.
        NavigationActivity main = openMain("tok-ana", new Intent());
        BottomNavigationView bar = main.findViewById(R.id.bottonNavigationBar);
        ViewPager pager = main.findViewById(R.id.pagerHome);
        int[] tabs = {R.id.icHome, R.id.icProjects, R.id.icOrders, R.id.icProfile};
        // Going from the last tab to the first makes every selection move the pager, so a wrong
        // mapping can't pass just because the pager already sat on that page.
        for (int page = 3; page >= 0; page--) {
            bar.setSelectedItemId(tabs[page]);
            assertEquals(page, pager.getCurrentItem());
        }
        // Moving the pager to 0 directly leaves the bar on Orders.
        bar.setSelectedItemId(R.id.icOrders);
        pager.setCurrentItem(0);
        // onResume reselects the bar's current item, which brings the pager back to page 2.
        main.onResume();
        assertEquals(2, pager.getCurrentItem());
        // As a guest there is no Orders tab, so Profile is the third tab.
        main = openMain("", new Intent());
        tab(main, R.id.icProfile);
        // The guest's Profile tab therefore maps to page 2, not 3.
        assertEquals(2, main.<ViewPager>findViewById(R.id.pagerHome).getCurrentItem());
    }

    @Test
    public void launchMessagesShowOnceAndNotInADemo() throws Exception {
        // With both extras present, the success text is shown.
        assertTrue(screen(openMain("", new Intent().putExtra("success_message", "Paid").putExtra("failure_message", "Failed"))).contains("Paid"));
        assertTrue(screen(openMain("", new Intent().putExtra("failure_message", "Failed"))).contains("Failed"));
        // The demo flag is static state. In a demo run the failure message is not shown, and the
        // flag is set back to false afterwards.
        Dependencies.setDemoRun(true);
        assertFalse(screen(openMain("", new Intent().putExtra("failure_message", "Failed"))).contains("Failed"));
        Dependencies.setDemoRun(false);
    }

    @Test
    public void pickupExtrasFillHeadingAndCoordinates() throws Exception {
        // The pickup extras become the heading text and fill the public latitude and longitude
        // fields.
        NavigationActivity main = openMain("", new Intent().putExtra("pickup_address", "5 Elm Road").putExtra("pickup_latitude", 30.5).putExtra("pickup_longitude", 76.5));
        assertTrue(screen(main).contains("5 Elm Road"));
        assertEquals(List.of(30.5, 76.5), List.of(main.latitude, main.longitude));
        // Without them, address defaults to an empty string and the coordinates to 0.0, not null.
        main = openMain("", new Intent());
        assertEquals(List.of("", 0.0, 0.0), List.of(main.address, main.latitude, main.longitude));
    }

    @Test
    public void pickupModeFollowsTheFormSettings() throws Exception {
        // Each row is {selfPickup, homeDelivery, expected selectedPickupMode}: both on gives 1,
        // delivery only gives 1, pickup only gives 2, neither gives 0.
        int[][] cases = {{1, 1, 1}, {0, 1, 1}, {1, 0, 2}, {0, 0, 0}};
        for (int[] selfPickupHomeDeliveryMode : cases) {
            // The settings are changed in place before each openMain, so every iteration opens a
            // fresh activity that reads the new pair.
            formSettings().addProperty("selfPickup", selfPickupHomeDeliveryMode[0]);
            formSettings().addProperty("homeDelivery", selfPickupHomeDeliveryMode[1]);
            assertEquals(selfPickupHomeDeliveryMode[2], openMain("", new Intent()).selectedPickupMode);
        }
    }

    @Test
    public void backNeedsASecondPressUnlessTheLandingPageIsOn() throws Exception {
        // By default back is a two-step exit.
        NavigationActivity main = openMain("", new Intent());
        // The first press only shows the exit hint and leaves the activity running.
        main.onBackPressed();
        assertTrue(screen(main).contains("Tap back again to exit"));
        assertFalse(main.isFinishing());
        // The second press finishes it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // With isLandingPageEnable set to 1, a single back press finishes at once.
        appConfig().addProperty("isLandingPageEnable", 1);
        main = openMain("", new Intent());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void filtersMapLabelsToTheirSelectedValues() throws Exception {
        NavigationActivity main = openMain("", new Intent());
        // With no filter lists set, nothing counts as applied and the filter JSON is an empty
        // object.
        assertFalse(main.isAnyFilterApplied());
        assertEquals("{}", main.generateFilterJsonObject().toString());
        TypeToken<ArrayList<Result>> type = new TypeToken<ArrayList<Result>>() {
        };
        // Only values with selected:true are collected, keyed by the label and in list order. Size
        // gives ["S","L"], and M is dropped.
        main.categoryFilterList = new Gson().fromJson("[{label:'Size',allowedDataList:[{value:'S',selected:true},{value:'M'},{value:'L',selected:true}]}]", type.getType());
        // Diet has no selected value, and no Diet key appears in the expected JSON.
        main.allFilterList = new Gson().fromJson("[{label:'Diet',allowedDataList:[{value:'Vegan'}]}]", type.getType());
        assertTrue(main.isAnyFilterApplied());
        assertEquals("{\"Size\":[\"S\",\"L\"]}", main.generateFilterJsonObject().toString());
        // Clearing only categoryFilterList makes isAnyFilterApplied false while allFilterList is
        // still set, so here the category list alone decides.
        main.categoryFilterList = null;
        assertFalse(main.isAnyFilterApplied());
    }

    @Test
    public void pickersStartForResultAndRestartDropsTheStores() throws Exception {
        NavigationActivity main = openMain("", new Intent());
        // Both pickers are started for a result.
        main.gotoMapActivity();
        main.gotoFavLocationActivity();
        ShadowActivity shadow = shadowOf(main);
        for (Class<?> picker : List.of(FavLocationActivity.class, AddFromMapActivity.class)) {
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            // Each picker is expected with request code 538.
            assertEquals(List.of(picker.getName(), 538), List.of(started.intent.getComponent().getClassName(), started.requestCode));
        }
        // restartActivity finishes this instance and starts a new one.
        main.restartActivity();
        assertTrue(main.isFinishing());
        // The restart intent carries no storefrontModel, so the new screen is not handed the
        // current stores.
        assertFalse(shadow.getNextStartedActivity().hasExtra("storefrontModel"));
    }

    @Test
    public void optionsMenuTitlesComeFromTheStrings() throws Exception {
        NavigationActivity main = openMain("", new Intent());
        // The PopupMenu only supplies a real Menu to inflate into; it is never shown.
        Menu menu = new PopupMenu(main, null).getMenu();
        main.onCreateOptionsMenu(menu);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        // Orders is listed although the activity was opened as a guest, so the menu titles don't
        // follow the guest tab set.
        assertEquals(List.of("Home", "Search", "Orders", "Profile"), titles);
    }

    @Test
    public void signInResultRebuildsTabsForTheNewState() throws Exception {
        NavigationActivity main = openMain("", new Intent());
        // A tab is selected before the sign-in result arrives, so the rebuild starts from the cart
        // page rather than the home page.
        tab(main, R.id.icProjects);
        signIn("tok-ana");
        // Request code 543 with RESULT_OK rebuilds the tabs for the new token, adding Orders
        // between Search and Profile.
        main.onActivityResult(543, Activity.RESULT_OK, null);
        assertEquals(List.of("Mivalio Market", "Fresh Fish Market", "Corner Bakery", "Green Grocer", "Home", "Search", "Orders", "Profile"), screen(main));
    }
}
