/*
 * Signs the user in with email and password. The backend checks them. On success the token is
 * stored in preferences, the user data is cached and the screen closes with RESULT_OK. If the
 * backend refuses, the screen stays open.
 */
package com.mivalio;

import android.os.Bundle;
import android.widget.EditText;

import com.mivalio.appdata.Dependencies;
import com.mivalio.appdata.StorefrontCommonData;
import com.mivalio.models.userdata.UserData;
import com.mivalio.retrofit2.APIError;
import com.mivalio.retrofit2.ResponseResolver;
import com.mivalio.retrofit2.RestClient;

import java.util.HashMap;

/**
 * Email and password sign-in; the backend checks them and shows why when it refuses.
 */
public class SignInActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        final EditText etEmail = findViewById(R.id.etEmail);
        final EditText etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btnSignIn).setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("email", etEmail.getText().toString());
            map.put("password", etPassword.getText().toString());
            // The fields are sent exactly as typed, with no check on this side.
            RestClient.getApiInterface(this).login(map).enqueue(new ResponseResolver<UserData>(this, true, true) {
                @Override
                public void success(UserData userData) {
                    // The token is saved before the user data is cached and the screen closes, so
                    // any screen that resumes next can read both.
                    Dependencies.setAccessToken(mActivity, userData.getData().getVendorDetails().getAccessToken());
                    StorefrontCommonData.setUserData(userData);
                    // There is no result intent. Callers learn of success only from the result
                    // code.
                    setResult(RESULT_OK);
                    finish();
                }

                // On failure the screen stays open so the user can try again.
                @Override
                public void failure(APIError error, UserData userData) {
                }
            });
        });
    }
}
