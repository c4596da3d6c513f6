/*
 * Hosts the storefront's bottom-navigation screen: a ViewPager whose pages are chosen from intent
 * extras, stored app configuration and login state, kept in step with a BottomNavigationView.
 * onCreate reads the launching intent into public fields and derives the pickup mode, then each
 * onResume rebuilds the menu, rebuilds the pager adapter only when login state changed,
 * re-attaches the tab listener and reselects the last tab. The first page is picked by
 * chooseFirstFragment, which may also open a pre-order dialog or load a catalogue as a side
 * effect. Filter lists, location and header fields are public so other screens can read or set
 * them, and activity results are passed on to some page types.
 */
package com.mivalio.bottomNevigation.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivalio.AddFromMapActivity;
import com.mivalio.BaseActivity;
import com.mivalio.FavLocationActivity;
import com.mivalio.MyApplication;
import com.mivalio.R;
import com.mivalio.appdata.Constants;
import com.mivalio.appdata.Dependencies;
import com.mivalio.appdata.StorefrontCommonData;
import com.mivalio.appdata.StorefrontConfig;
import com.mivalio.bottomNevigation.adapter.HomePagerAdapter;
import com.mivalio.bottomNevigation.callback.CartUpdateCallBack;
import com.mivalio.bottomNevigation.fragments.CheckOutCustomFragment;
import com.mivalio.bottomNevigation.fragments.HomeNewFragment;
import com.mivalio.bottomNevigation.fragments.MarketPlaceSearchNewFragment;
import com.mivalio.bottomNevigation.fragments.MerchantCatalogNewFragment;
import com.mivalio.bottomNevigation.fragments.OrderHistoryFragment;
import com.mivalio.bottomNevigation.fragments.ProfileFragment;
import com.mivalio.bottomNevigation.fragments.RestaurantListNavigationFragment;
import com.mivalio.dialog.SelectPreOrderTimeDialog;
import com.mivalio.filter.model.AllowedDataList;
import com.mivalio.filter.model.Result;
import com.mivalio.location.LocationUtils;
import com.mivalio.models.MarketplaceStorefrontModel.CityStorefrontsModel;
import com.mivalio.models.MarketplaceStorefrontModel.Datum;
import com.mivalio.utility.Log;
import com.mivalio.utility.Transition;
import com.mivalio.utility.UIManager;
import com.mivalio.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationActivity extends BaseActivity implements CartUpdateCallBack {

    private BottomNavigationView bottomNavigationView;
    private ViewPager pagerHome;
    private HomePagerAdapter homePagerAdapter;
    private CityStorefrontsModel cityStorefrontsModel;
    private String preOrderDateTime;
    /**
     * Starts true; cleared when the intent carries a header name, when landing page and custom
     * order are both on, and on any activity result.
     */
    public boolean isFirstScreen = true;
    /**
     * Either filter list may be null; isAnyFilterApplied and generateFilterJsonObject merge both,
     * category entries first.
     */
    public ArrayList<Result> categoryFilterList;
    public ArrayList<Result> allFilterList;
    public RelativeLayout rlCustomOrder;
    public boolean isSetCatalogFirstFragment = false;
    public boolean isOpenCustomOrderFragment = false;
    /**
     * Login state when the pager adapter was last built; setPagerAdapter compares it with the
     * current token to decide whether the pages must be rebuilt.
     */
    private boolean isLoggedOut;
    public Double latitude = 0.0;
    public Double longitude = 0.0;
    public String headerName = "";
    public String address = "";
    private boolean restaurantIsGuest;
    /**
     * Epoch milliseconds of the last back press that showed the exit hint; 0 until then, so the
     * first press always shows the hint.
     */
    private long lastBackPressed;
    private Menu menu;
    public Integer businessCategoryId = 0;
    /**
     * 0 when neither pickup nor home delivery is enabled, 1 when home delivery is enabled (alone
     * or with pickup), 2 when only self pickup is enabled.
     */
    public int selectedPickupMode = 0;
    public boolean isAllBusinessCategory = true;
    /**
     * Raw extras of the launching intent, kept for the pickup address and coordinate reads below.
     */
    public Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        // Clearing FLAG_LAYOUT_NO_LIMITS keeps the layout inside the status and navigation bars
        // instead of drawing under them.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mActivity = this;
        Log.e("rlEnd", "----------------------------------");
        // A guest here is any user whose stored access token is empty.
        restaurantIsGuest = Dependencies.getAccessToken(mActivity).isEmpty();
        bundle = getIntent().getExtras();
        if (getIntent().getSerializableExtra("storefrontModel") != null) {
            cityStorefrontsModel = (CityStorefrontsModel) getIntent().getSerializableExtra("storefrontModel");
        }

        isLoggedOut = Dependencies.getAccessToken(mActivity) == null || Dependencies.getAccessToken(mActivity).isEmpty();
        // A header_name extra means the screen was opened with a fixed title; otherwise the title
        // falls back to the logged-in store name, or empty when no user data is stored.
        if (getIntent().hasExtra("header_name")) {
            isFirstScreen = false;
            headerName = getIntent().getStringExtra("header_name");
        } else {
            isFirstScreen = true;
            headerName = StorefrontCommonData.getUserData() != null ? StorefrontCommonData.getUserData().getData().getStoreName() : "";
        }

        if (getIntent().hasExtra("openCustomOrderFragment")) {
            isOpenCustomOrderFragment = true;
        }

        if (getIntent().hasExtra("openCatalogeFragment")) {
            isSetCatalogFirstFragment = true;
        }

        // The address is shown in the heading view only when that view exists in the inflated
        // layout.
        if (bundle.getSerializable("pickup_address") != null) {
            address = bundle.getString("pickup_address");
            if (findViewById(R.id.tvHeading) != null) {
                ((TextView) findViewById(R.id.tvHeading)).setText(address);
            }
        }

        if (bundle.getSerializable("pickup_latitude") != null) {
            // The 0f default is widened to 0.0, so a missing value keeps the coordinate at 0
            // degrees.
            latitude = bundle.getDouble("pickup_latitude", 0f);
        }

        if (bundle.getSerializable("pickup_longitude") != null) {
            longitude = bundle.getDouble("pickup_longitude", 0f);
        }

        // With the landing page enabled and custom orders active, this screen is never treated as
        // the first one, whatever the intent said.
        if (StorefrontCommonData.getAppConfigurationData().getIsLandingPageEnable() == 1 && UIManager.getCustomOrderActive()) {
            isFirstScreen = false;
        }

        // Result messages are suppressed in demo mode; when both are present only the success
        // message is shown.
        if (!Dependencies.isDemoRunning()) {
            if (getIntent().getStringExtra("success_message") != null)
                Utils.snackbarSuccess(mActivity, getIntent().getStringExtra("success_message"));
            else if (getIntent().getStringExtra("failure_message") != null)
                Utils.snackBar(mActivity, getIntent().getStringExtra("failure_message"));
        }

        // Home delivery wins when both modes are enabled, so pickup-only (2) is chosen only when
        // delivery is off.
        if (StorefrontCommonData.getFormSettings().getSelfPickup() == 1 && StorefrontCommonData.getFormSettings().getHomeDelivery() == 1) {
            selectedPickupMode = 1;
        } else if (StorefrontCommonData.getFormSettings().getSelfPickup() == 1) {
            selectedPickupMode = 2;
        } else if (StorefrontCommonData.getFormSettings().getHomeDelivery() == 1) {
            selectedPickupMode = 1;
        }
        initUI();
    }

    /**
     * Returns the page for pager slot 0. Some branches only act as side effects (opening a dialog,
     * loading a catalogue) and then fall through to the restaurant-list fragment built at the end,
     * which is also the default when there is not exactly one storefront.
     */
    private Fragment chooseFirstFragment() {
        // Null when no last location is known; each bundle below then carries 0 for both
        // coordinates.
        Location lastKnownLocation=LocationUtils.getLastLocation(this.mActivity);
        // A custom-order launch always wins and shows the custom checkout page with the storefront
        // model and current location.
        if (isOpenCustomOrderFragment) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("storefrontModel", cityStorefrontsModel);
            bundle.putDouble("pickup_latitude", lastKnownLocation != null ? lastKnownLocation.getLatitude() : 0f);
            bundle.putDouble("pickup_longitude", lastKnownLocation != null ? lastKnownLocation.getLongitude() : 0f);
            CheckOutCustomFragment checkOutFragment = new CheckOutCustomFragment();
            checkOutFragment.setArguments(bundle);
            return checkOutFragment;
        } else {
            // The direct-store paths apply only when exactly one marketplace storefront is enabled
            // and the model holds exactly one store, so get(0) below always refers to that store.
            if (StorefrontCommonData.getAppConfigurationData().getEnabledMarketplaceStorefront().size() == 1 && cityStorefrontsModel != null && cityStorefrontsModel.getData().size() == 1) {
                if (StorefrontCommonData.getFormSettings().getDisplayMerchantDetailsPage() == 1) {//Details page configuration 1=open, 0=skip
                    if (StorefrontCommonData.getAppConfigurationData().getIsLandingPageEnable() == 0 && StorefrontCommonData.getAppConfigurationData().getIsCustomOrderActive() == 1) {//Landing page configuration 1=open, 0=skip
                        // The returned fragment is not used here; control falls through to the
                        // restaurant list built after the branches.
                        openRestaurantFragment();
                    } else {
                        // The store's minimum order is copied into the shared form settings before
                        // the store page opens so later cart checks read this store's value.
                        StorefrontCommonData.getFormSettings().setMerchantMinimumOrder(cityStorefrontsModel.getData().get(0).getMerchantMinimumOrder());
                        Bundle bundle = new Bundle();
                        // isDirect true and is_side_menu false tell the home page it was opened
                        // straight from launch for this single store.
                        bundle.putSerializable("storefront_data", cityStorefrontsModel.getData().get(0));
                        bundle.putDouble("pickup_latitude", lastKnownLocation != null ? lastKnownLocation.getLatitude() : 0f);
                        bundle.putDouble("pickup_longitude", lastKnownLocation != null ? lastKnownLocation.getLongitude() : 0f);
                        bundle.putBoolean("is_side_menu", false);
                        bundle.putBoolean("isDirect", true);
                        HomeNewFragment fragment = new HomeNewFragment();
                        fragment.setArguments(bundle);
                        return fragment;
                    }
                } else {
                    // Inside this branch the details page is already off, so the result depends
                    // only on landing page off and custom order active.
                    if (StorefrontCommonData.getAppConfigurationData().getIsLandingPageEnable() == 0 && StorefrontCommonData.getFormSettings().getDisplayMerchantDetailsPage() == 0 && StorefrontCommonData.getAppConfigurationData().getIsCustomOrderActive() == 1) {//Landing page configuration 1=open, 0=skip
                        openRestaurantFragment();
                    } else {
                        Datum storefrontData = cityStorefrontsModel.getData().get(0);
                        StorefrontCommonData.getFormSettings().setMerchantMinimumOrder(cityStorefrontsModel.getData().get(0).getMerchantMinimumOrder());
                        // Without a chosen pre-order time the shared pre-order flag is reset, so
                        // the menu is not treated as pre-ordered.
                        if (preOrderDateTime == null) {
                            Dependencies.setIsPreorderSelecetedForMenu(false);
                        }
                        // Cart items are re-linked to this store's data only when the first cart
                        // item belongs to the same storefront user; a cart from another store is
                        // left as it is.
                        if (cityStorefrontsModel.getData().get(0) != null && Dependencies.getSelectedProductsArrayList().size() > 0 && storefrontData.getStorefrontUserId().equals(Dependencies.getSelectedProductsArrayList().get(0).getUserId())) {
                            for (int i = 0; i < Dependencies.getSelectedProductsArrayList().size(); i++) {
                                Dependencies.getSelectedProductsArrayList().get(i).setStorefrontData(storefrontData);
                            }
                        }
                        MyApplication.getInstance().trackEvent(Constants.GoogleAnalyticsValues.RESTAURANT_ORDER_ONLINE, "" + storefrontData.getStoreName());
                        // A closed store that allows scheduled orders and has its menu enabled
                        // (with menus enabled app-wide) gets a pre-order time picker; the
                        // catalogue loads only after a time is chosen, with that date.
                        if (UIManager.isMenuEnabled() && storefrontData.getIsMenuEnabled() && storefrontData.getScheduledTask() == 1 && storefrontData.getIsStorefrontOpened() == 0) {
                            new SelectPreOrderTimeDialog(mActivity, new SelectPreOrderTimeDialog.OnPreOrderTimeSelectionListener() {
                                @Override
                                public void onDateTimeSelected(String orderScheduledDate) {
                                    StorefrontConfig.getAppCatalogueV2(mActivity, storefrontData.getStoreName(), storefrontData.getLogo(), new LatLng(Double.valueOf(storefrontData.getLatitude()), Double.valueOf(storefrontData.getLongitude())), new LatLng(lastKnownLocation != null ? lastKnownLocation.getLatitude() : 0f, lastKnownLocation != null ? lastKnownLocation.getLongitude() : 0f), null, storefrontData, "", orderScheduledDate, 0, true);
                                }
                            }).setStorefrontData(storefrontData).show();
                            // Without the catalogue flag this branch falls through to the
                            // restaurant list while the dialog is open.
                            if (isSetCatalogFirstFragment) {
                                return new MerchantCatalogNewFragment();
                            }
                        } else {
                            if (preOrderDateTime == null) {
                                // With the catalogue flag the catalogue page is returned at once
                                // and no catalogue load is started here.
                                if (isSetCatalogFirstFragment) {
                                    return new MerchantCatalogNewFragment();
                                }
                                // This call form passes no schedule date; the load result is
                                // handled inside StorefrontConfig, and this method still returns
                                // the restaurant list.
                                StorefrontConfig.getAppCatalogueV2(mActivity, storefrontData.getStoreName(), storefrontData.getLogo(), new LatLng(Double.valueOf(storefrontData.getLatitude()), Double.valueOf(storefrontData.getLongitude())), new LatLng(lastKnownLocation != null ? lastKnownLocation.getLatitude() : 0f, lastKnownLocation != null ? lastKnownLocation.getLongitude() : 0f), null, storefrontData, "", 0, false, 0, false, false);
                            } else {
                                if (isSetCatalogFirstFragment) {
                                    return new MerchantCatalogNewFragment();
                                }
                                // The stored pre-order time is passed as the schedule date, as
                                // with a time picked in the dialog.
                                StorefrontConfig.getAppCatalogueV2(mActivity, storefrontData.getStoreName(), storefrontData.getLogo(), new LatLng(Double.valueOf(storefrontData.getLatitude()), Double.valueOf(storefrontData.getLongitude())), new LatLng(lastKnownLocation != null ? lastKnownLocation.getLatitude() : 0f, lastKnownLocation != null ? lastKnownLocation.getLongitude() : 0f), null, storefrontData, "", preOrderDateTime, 0, true);
                                if (isSetCatalogFirstFragment) {
                                    return new MerchantCatalogNewFragment();
                                }
                            }
                        }
                    }
                }
            } else {
                openRestaurantFragment();
            }
        }
        // Fallback page: the restaurant list with the storefront model and last known coordinates.
        Bundle bundle = new Bundle();
        bundle.putSerializable("storefrontModel", cityStorefrontsModel);
        bundle.putDouble("pickup_latitude", lastKnownLocation != null ? lastKnownLocation.getLatitude() : 0f);
        bundle.putDouble("pickup_longitude", lastKnownLocation != null ? lastKnownLocation.getLongitude() : 0f);
        RestaurantListNavigationFragment fragment = new RestaurantListNavigationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the same restaurant-list fragment as the fallback in chooseFirstFragment, reading the
     * last known location anew on each call.
     */
    private Fragment openRestaurantFragment() {
        Location lastKnownLocation=LocationUtils.getLastLocation(this.mActivity);
        Bundle bundle = new Bundle();
        bundle.putSerializable("storefrontModel", cityStorefrontsModel);
        bundle.putDouble("pickup_latitude", lastKnownLocation != null ? lastKnownLocation.getLatitude() : 0f);
        bundle.putDouble("pickup_longitude", lastKnownLocation != null ? lastKnownLocation.getLongitude() : 0f);
        RestaurantListNavigationFragment fragment = new RestaurantListNavigationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initUI() {
        pagerHome = findViewById(R.id.pagerHome);
        bottomNavigationView = findViewById(R.id.bottonNavigationBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A limit of 4 keeps up to four pages on each side alive, so every page of this pager (at
        // most four) stays attached when switching tabs.
        pagerHome.setOffscreenPageLimit(4);
        // The menu is cleared and reinflated on every resume so the Orders item removed for guests
        // returns after a login.
        bottomNavigationView.getMenu().clear();
        bottomNavigationView.inflateMenu(R.menu.botton_navigation_bar);
        // The adapter must be set before the listener and selection below, because
        // setSelectedItemId fires setPagerItem, which moves the pager.
        setPagerAdapter();
        filterUsertype();
        setBottonNavigationBarListener();
        // Restores the tab saved by setPagerItem, so returning to the screen keeps the user's tab.
        switch (lastSelectedTab) {
            case 0:
                bottomNavigationView.setSelectedItemId(R.id.icHome);
                break;
            case 1:
                bottomNavigationView.setSelectedItemId(R.id.icProjects);
                break;
            case 2:
                bottomNavigationView.setSelectedItemId(R.id.icOrders);
                break;
            case 3:
                bottomNavigationView.setSelectedItemId(R.id.icProfile);
                break;
        }
    }

    /**
     * Guests get no Orders tab, matching getFragmentList, which leaves out the order history page
     * when there is no token.
     */
    private void filterUsertype() {
        if (Dependencies.getAccessToken(mActivity) == null || Dependencies.getAccessToken(mActivity).isEmpty()) {
            bottomNavigationView.getMenu().removeItem(R.id.icOrders);
        }
    }

    private void setPagerAdapter() {
        // Rebuilds only on the first resume (adapter null) or when the login state differs from
        // the saved snapshot; for example, logging in elsewhere flips isLoggedOut from true to
        // false and gives a fresh four-page adapter.
        if (homePagerAdapter == null || isLoggedOut != (Dependencies.getAccessToken(mActivity) == null || Dependencies.getAccessToken(mActivity).isEmpty())) {
            isLoggedOut = Dependencies.getAccessToken(mActivity) == null || Dependencies.getAccessToken(mActivity).isEmpty();
            homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), getFragmentList());
            pagerHome.setAdapter(homePagerAdapter);
        }
    }

    private void setBottonNavigationBarListener() {
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        setPagerItem(item.getItemId());
                        // Returning true marks the tapped item as selected in the bar.
                        return true;
                    }
                });

    }

    /**
     * Index of the last chosen tab, 0 to 3, read by onResume to reselect it.
     */
    private int lastSelectedTab = 0;

    /**
     * Maps each menu item to a fixed pager index; setCurrentItem is called only when the pager is
     * not already on that index, avoiding a redundant page change.
     */
    private void setPagerItem(int actionId) {
        switch (actionId) {
            case R.id.icHome:
                lastSelectedTab = 0;
                if (pagerHome.getCurrentItem() != 0) {
                    pagerHome.setCurrentItem(0);
                }
                break;
            case R.id.icProjects:
                lastSelectedTab = 1;
                if (pagerHome.getCurrentItem() != 1) {
                    pagerHome.setCurrentItem(1);
                }
                break;
            case R.id.icOrders:
                lastSelectedTab = 2;
                if (pagerHome.getCurrentItem() != 2) {
                    pagerHome.setCurrentItem(2);
                }
                break;
            case R.id.icProfile:
                lastSelectedTab = 3;
                if (pagerHome.getCurrentItem() != 3) {
                    pagerHome.setCurrentItem(3);
                }
                break;
        }
    }

    /**
     * Logged in, the pages are [first page, search, order history, profile]; as a guest, [first
     * page, search, profile]. Search is always at index 1, which onAddDeleteItemsClicked relies
     * on.
     */
    private ArrayList<Fragment> getFragmentList() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(chooseFirstFragment());
        fragments.add(new MarketPlaceSearchNewFragment());

        if (Dependencies.getAccessToken(mActivity) != null && !Dependencies.getAccessToken(mActivity).isEmpty()) {
            fragments.add(new OrderHistoryFragment());
        }
        fragments.add(new ProfileFragment());
        return fragments;
    }

    /**
     * Removing storefrontModel makes the new instance start with a null model, so
     * chooseFirstFragment skips the single-store paths; all other extras are kept because the same
     * intent is reused.
     */
    public void restartActivity() {
        if (getIntent().hasExtra("storefrontModel")) {
            getIntent().removeExtra("storefrontModel");
        }
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isFirstScreen = false;
        // The page is read before any rebuild below, so results go to the page that was showing
        // when the result arrived.
        Fragment currentFragment = homePagerAdapter.getItem(pagerHome.getCurrentItem());
        // For request code 543 the menu and pager are refreshed as in onResume and the view
        // returns to the Home tab at index 0.
        if (requestCode == 543) {
            bottomNavigationView.getMenu().clear();
            bottomNavigationView.inflateMenu(R.menu.botton_navigation_bar);
            setPagerAdapter();
            filterUsertype();
            bottomNavigationView.setSelectedItemId(R.id.icHome);
            pagerHome.setCurrentItem(0);
        }
        // Results are forwarded to the restaurant list, custom checkout and profile pages.
        if (currentFragment instanceof RestaurantListNavigationFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (currentFragment instanceof CheckOutCustomFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (currentFragment instanceof ProfileFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The labeled break stops both loops at the first selected value, so the result is true as
     * soon as any category or general filter has a selection.
     */
    public boolean isAnyFilterApplied() {
        boolean isAnyFilterApplied = false;
        ArrayList<Result> filterList = new ArrayList<>();

        if (categoryFilterList != null)
            filterList.addAll(categoryFilterList);

        if (allFilterList != null)
            filterList.addAll(allFilterList);

        filterLoop:
        for (int i = 0; i < filterList.size(); i++) {
            ArrayList<AllowedDataList> dataList = filterList.get(i).getAllowedDataList();
            for (int j = 0; j < dataList.size(); j++) {
                if (dataList.get(j).isSelected()) {
                    isAnyFilterApplied = true;
                    break filterLoop;
                }

            }
        }
        return isAnyFilterApplied;
    }

    /**
     * Each filter label maps to a JSON array of its selected values; a label with no selection is
     * left out. For example, a label L with values a and b selected gives {"L":["a","b"]}. When
     * two filters share a label, the later one replaces the earlier entry.
     */
    public JSONObject generateFilterJsonObject() {
        ArrayList<Result> filterList = new ArrayList<>();
        if (categoryFilterList != null)
            filterList.addAll(categoryFilterList);
        if (allFilterList != null)
            filterList.addAll(allFilterList);
        JSONObject tagsJsonObject = new JSONObject();
        for (int i = 0; i < filterList.size(); i++) {
            Result currentCategory = filterList.get(i);
            ArrayList<AllowedDataList> dataList = currentCategory.getAllowedDataList();
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < dataList.size(); j++) {
                if (dataList.get(j).isSelected()) {
                    jsonArray.put(dataList.get(j).getValue());
                }
            }
            if (jsonArray.length() > 0) {
                try {
                    tagsJsonObject.put(currentCategory.getLabel(), jsonArray);
                } catch (JSONException e) {
                }
            }
        }
        return tagsJsonObject;
    }


    /**
     * Both location pickers use request code 538, which this activity does not handle itself;
     * onActivityResult only passes it to the current page when that page is a restaurant list,
     * custom checkout or profile page.
     */
    public void gotoMapActivity() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(NavigationActivity.this, AddFromMapActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 538);
    }

    public void gotoFavLocationActivity() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(NavigationActivity.this, FavLocationActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 538);
    }

    /**
     * Index 1 is always the search page (see getFragmentList), so the cast holds; its total
     * quantity is refreshed when cart items change.
     */
    @Override
    public void onAddDeleteItemsClicked() {
        ((MarketPlaceSearchNewFragment) homePagerAdapter.getItem(1)).setTotalQuantity(true);
    }

    /**
     * With the landing page off this screen is the app's root, so exit needs two presses within
     * 2000 ms: a press at 10000 after a last hint at 0 shows the hint and stores 10000, and a
     * press at 11500 (1500 ms later) exits. With the landing page on, one press exits.
     */
    private void performBackAction() {
        if (StorefrontCommonData.getAppConfigurationData().getIsLandingPageEnable() == 0) {
            long thisBackPressTime = System.currentTimeMillis();
            if ((thisBackPressTime - lastBackPressed) > 2000) {
                Utils.snackBar(this, getStrings(R.string.tap_again_to_exit_text), false);
                lastBackPressed = thisBackPressTime;
            } else {
                Transition.exit(this);
            }
        } else {
            Transition.exit(this);
        }
    }

    @Override
    public void onBackPressed() {
        performBackAction();
    }

    /**
     * The same menu resource fills the options menu, and each title is read through
     * StorefrontCommonData.getString; the menu is kept in the menu field.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.botton_navigation_bar, menu);
        this.menu = menu;
        menu.findItem(R.id.icHome).setTitle(StorefrontCommonData.getString(mActivity, R.string.home));
        menu.findItem(R.id.icProjects).setTitle(StorefrontCommonData.getString(mActivity, R.string.search));
        menu.findItem(R.id.icOrders).setTitle(StorefrontCommonData.getString(mActivity, R.string.orders_label));
        menu.findItem(R.id.icProfile).setTitle(StorefrontCommonData.getString(mActivity, R.string.view_profile));
        return true;
    }
}
