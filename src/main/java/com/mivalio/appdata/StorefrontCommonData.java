/*
 * Holds the user data from the backend, and the selected language, in static fields. Its getters
 * read the app configuration, the first form settings and the terminology from that user data.
 * Those getters need setUserData to have been called first.
 */
package com.mivalio.appdata;

import android.content.Context;

import androidx.annotation.StringRes;

import com.mivalio.models.LanguageStrings.LanguagesCode;
import com.mivalio.models.userdata.AppConfiguration;
import com.mivalio.models.userdata.FormSettings;
import com.mivalio.models.userdata.Terminology;
import com.mivalio.models.userdata.UserData;

/**
 * The user data that the backend gave at the start, and what is read from it.
 */
public class StorefrontCommonData {
    /**
     * This is null until SplashActivity, SignInActivity or ProfileActivity sets it.
     */
    private static UserData userData;
    /**
     * The selected language is kept in memory only and is lost when the process restarts.
     */
    private static LanguagesCode selectedLanguageCode;

    public static UserData getUserData() {
        return userData;
    }

    public static void setUserData(UserData data) {
        userData = data;
    }

    /**
     * Throws while no user data is set.
     */
    public static AppConfiguration getAppConfigurationData() {
        return userData.getData().getAppConfig();
    }

    public static FormSettings getFormSettings() {
        // Only the first form settings entry is used. An empty list throws.
        return userData.getData().getFormSettings().get(0);
    }

    public static Terminology getTerminology() {
        return getFormSettings().getTerminology();
    }

    public static String getString(Context context, @StringRes int resId) {
        // A plain Android resource lookup in the context's configuration.
        return context.getString(resId);
    }

    public static LanguagesCode getSelectedLanguageCode() {
        return selectedLanguageCode;
    }

    public static void setSelectedLanguageCode(LanguagesCode languageCode) {
        selectedLanguageCode = languageCode;
    }
}
