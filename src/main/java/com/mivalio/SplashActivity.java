/*
 * The app's entry screen. It first loads user data for the stored token. Only after that succeeds
 * does it fetch the storefronts near the last GPS location and open NavigationActivity with them.
 * Started with the CheckOutActivity flag, it skips all loading. It opens SignInActivity instead
 * and hands that screen's result back to its own caller.
 */
package com.mivalio;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.mivalio.appdata.Dependencies;
import com.mivalio.appdata.StorefrontCommonData;
import com.mivalio.bottomNevigation.activity.NavigationActivity;
import com.mivalio.location.LocationUtils;
import com.mivalio.models.MarketplaceStorefrontModel.CityStorefrontsModel;
import com.mivalio.models.userdata.UserData;
import com.mivalio.retrofit2.APIError;
import com.mivalio.retrofit2.ResponseResolver;
import com.mivalio.retrofit2.RestClient;

import java.util.HashMap;

/**
 * The start: loads the user data and the stores near the user, then opens the main screen.
 * Started to sign a guest in, it hands over to the sign-in screen and passes its result back.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Request code for the sign-in screen. onActivityResult does not compare it.
     */
    private static final int SIGN_IN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key is CheckOutActivity's class name. A true value means this launch only asks
        // for a sign-in.
        if (getIntent().getBooleanExtra(CheckOutActivity.class.getName(), false)) {
            // Every extra of this screen's intent is copied to the sign-in screen. The return
            // skips all data loading.
            startActivityForResult(new Intent(this, SignInActivity.class).putExtras(getIntent()), SIGN_IN);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // A guest has "" here. The call is made anyway.
        map.put("access_token", Dependencies.getAccessToken(this));
        RestClient.getApiInterface(this).getUserData(map).enqueue(new ResponseResolver<UserData>(this, false, true) {
            @Override
            public void success(UserData userData) {
                // User data is cached before the storefront request, because later screens read
                // StorefrontCommonData.
                StorefrontCommonData.setUserData(userData);
                // Chained so the two requests run one after the other, never in parallel.
                loadStorefronts();
            }

            @Override
            public void failure(APIError error, UserData userData) {
            }
        });
    }

    private void loadStorefronts() {
        // This is null when GPS has no fix or location permission is missing.
        Location location = LocationUtils.getLastLocation(this);
        // Without a location both coordinates fall back to 0. The request then carries "0.0" for
        // each.
        final double latitude = location != null ? location.getLatitude() : 0;
        final double longitude = location != null ? location.getLongitude() : 0;
        HashMap<String, String> map = new HashMap<>();
        // String concatenation formats the double. A latitude of 12.5 is sent as "12.5".
        map.put("latitude", "" + latitude);
        map.put("longitude", "" + longitude);
        RestClient.getApiInterface(this).getStorefronts(map).enqueue(new ResponseResolver<CityStorefrontsModel>(this, false, true) {
            @Override
            public void success(CityStorefrontsModel model) {
                Intent intent = new Intent(mActivity, NavigationActivity.class);
                intent.putExtra("storefrontModel", model);
                // The same coordinates go on as doubles, so the main screen knows where the stores
                // were searched from.
                intent.putExtra("pickup_latitude", latitude);
                intent.putExtra("pickup_longitude", longitude);
                startActivity(intent);
                // Finishing means Back from the main screen does not return here.
                finish();
            }

            @Override
            public void failure(APIError error, CityStorefrontsModel model) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are forwarded unchanged, whatever the request code was.
        setResult(resultCode, data);
        finish();
    }
}
