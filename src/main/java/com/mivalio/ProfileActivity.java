/*
 * Edits the signed-in user's first and last name and saves them through the backend, or logs out.
 * Both paths finish through finishWithName, so the caller gets RESULT_OK with a "name" extra. The
 * fields start from the user data cached in StorefrontCommonData. A successful save replaces that
 * cache before the screen closes.
 */
package com.mivalio;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.mivalio.appdata.Dependencies;
import com.mivalio.appdata.StorefrontCommonData;
import com.mivalio.models.userdata.UserData;
import com.mivalio.models.userdata.VendorDetails;
import com.mivalio.retrofit2.APIError;
import com.mivalio.retrofit2.ResponseResolver;
import com.mivalio.retrofit2.RestClient;

import java.util.HashMap;

/**
 * The user's name, saved through the backend, and log out; either way the screen returns the
 * name to show ("" after logging out).
 */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        final EditText etFirstName = findViewById(R.id.etFirstName);
        final EditText etLastName = findViewById(R.id.etLastName);
        // User data must already be loaded, as SplashActivity or SignInActivity does. While it is
        // null this chain throws.
        VendorDetails vendorDetails = StorefrontCommonData.getUserData().getData().getVendorDetails();
        etFirstName.setText(vendorDetails.getFirstName());
        etLastName.setText(vendorDetails.getLastName());
        findViewById(R.id.btnSave).setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            // A guest's token is "", which is sent as is.
            map.put("access_token", Dependencies.getAccessToken(this));
            map.put("first_name", etFirstName.getText().toString());
            map.put("last_name", etLastName.getText().toString());
            // The request runs asynchronously. Nothing below the enqueue waits for it.
            RestClient.getApiInterface(this).updateProfile(map).enqueue(new ResponseResolver<UserData>(this, true, true) {
                @Override
                public void success(UserData userData) {
                    // The cache is replaced first, so screens that read StorefrontCommonData
                    // afterwards see the saved name.
                    StorefrontCommonData.setUserData(userData);
                    VendorDetails saved = userData.getData().getVendorDetails();
                    // The name is built from the backend's answer, not from the fields. First name
                    // "Ann" and last name "Lee" become "Ann Lee".
                    finishWithName(saved.getFirstName() + " " + saved.getLastName());
                }

                // On failure the screen stays open and keeps the typed values.
                @Override
                public void failure(APIError error, UserData userData) {
                }
            });
        });
        findViewById(R.id.btnLogOut).setOnClickListener(view -> {
            // Only the stored token is reset. The cached user data in StorefrontCommonData is left
            // as it is.
            Dependencies.setAccessToken(this, "");
            finishWithName("");
        });
    }

    /**
     * Sends the name back to the caller as the "name" extra and closes the screen.
     */
    private void finishWithName(String name) {
        setResult(RESULT_OK, new Intent().putExtra("name", name));
        finish();
    }
}
