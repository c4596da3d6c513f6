/*
 * Static helpers that read StorefrontCommonData's app configuration on every call, so they reflect
 * whatever configuration is stored at that moment and need it to be set first. Int flags become
 * booleans by equality with 1. Social logins are checked by membership of their name in the list.
 */
package com.mivalio.utility;

import com.mivalio.appdata.StorefrontCommonData;
import com.mivalio.models.LanguageStrings.LanguagesCode;
import com.mivalio.models.userdata.AppConfiguration;

import java.util.ArrayList;

/**
 * Answers from the configuration loaded at the start.
 */
public class UIManager {

    /**
     * Fetched fresh on every call rather than cached, so replacing the stored configuration takes
     * effect at once.
     */
    private static AppConfiguration config() {
        return StorefrontCommonData.getAppConfigurationData();
    }

    public static boolean getCustomOrderActive() {
        return config().getIsCustomOrderActive() == 1;
    }

    public static boolean isMenuEnabled() {
        return config().getIsMenuEnabled() == 1;
    }

    public static String getDateTimeFormat() {
        return config().getDateTimeFormat();
    }

    /**
     * Puts a minus sign in front of the currency symbol, e.g. "$-5.0" gives "-$5.0".
     */
    public static String getCurrency(String amount) {
        // Moves a minus only when it is reached from the start through non-digits. "$5.0" and
        // "5-3" come back unchanged, and "-5" stays "-5" because the captured group is empty.
        return amount.replaceFirst("^(\\D*)-", "-$1");
    }

    public static boolean isFuguChatEnabled() {
        return config().getIsFuguChatEnabled() == 1;
    }

    public static boolean isFacebookAvailable() {
        // An exact, case-sensitive match against the stored names.
        return config().getSocialLogins().contains("facebook");
    }

    public static boolean isGPlusAvailable() {
        return config().getSocialLogins().contains("google");
    }

    public static boolean isInstagramAvailable() {
        return config().getSocialLogins().contains("instagram");
    }

    public static boolean isOtpLoginAvailable() {
        return config().getSocialLogins().contains("otp");
    }

    /**
     * Unlike the other flags, returned as the raw int, so the caller decides which values count as
     * on.
     */
    public static int getIsLoyaltyEnable() {
        return config().getIsLoyaltyEnable();
    }

    public static boolean isRewardsActive() {
        return config().getIsRewardsActive() == 1;
    }

    /**
     * A new list each time, so callers can change it without touching the configuration. The
     * language list has to be present, because it is passed straight to the copy constructor.
     */
    public static ArrayList<LanguagesCode> getLanguagesArrayList() {
        return new ArrayList<>(config().getLanguages());
    }
}
