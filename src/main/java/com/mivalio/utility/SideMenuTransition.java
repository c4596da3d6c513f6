/*
 * Switches the app's language at runtime. It saves the choice in StorefrontCommonData, makes its
 * locale both the JVM default and the activity resources' locale, then recreates the activity so
 * its views are built again in that language.
 */
package com.mivalio.utility;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.mivalio.appdata.StorefrontCommonData;
import com.mivalio.models.LanguageStrings.LanguagesCode;

import java.util.Locale;

public class SideMenuTransition {

    /**
     * Keeps the chosen language, applies its locale and recreates the screen in it; the language
     * already chosen changes nothing.
     */
    public static void setLanguageChange(Activity activity, LanguagesCode languageCode) {
        LanguagesCode selected = StorefrontCommonData.getSelectedLanguageCode();
        // Compares language codes rather than objects, so a different LanguagesCode with an equal
        // code also returns early. A null selection means no language has been chosen yet.
        if (selected != null && selected.getLanguageCode().equals(languageCode.getLanguageCode())) {
            return;
        }
        // The choice is saved before recreate runs, so the stored value already holds the new
        // language when the screen is rebuilt.
        StorefrontCommonData.setSelectedLanguageCode(languageCode);
        // Built from the code alone, so "ar" gives a locale with no country part.
        Locale locale = new Locale(languageCode.getLanguageCode());
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Applies the new locale to this context's resources, so strings loaded after this,
        // including by the recreated screen, come out in that language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        activity.recreate();
    }
}
