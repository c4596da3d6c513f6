/*
 * Carries the store-wide switches that Gson decodes from the user data answer, nested in
 * UserData.Data as appConfig. Most switches are int flags rather than booleans. UIManager reads
 * this object through StorefrontCommonData and turns the flags it uses into booleans by comparing
 * them with 1. Being Serializable, it travels with the rest of the UserData tree.
 */
package com.mivalio.models.userdata;

import com.mivalio.models.LanguageStrings.LanguagesCode;

import java.io.Serializable;
import java.util.List;

/**
 * The store's switches, as the backend hands them over at the start.
 */
public class AppConfiguration implements Serializable {
    /**
     * Where UIManager reads one of these flags, only exactly 1 counts as on. So 0, 2, or a missing
     * field, which decodes as 0, all count as off.
     */
    private int isLandingPageEnable;
    /**
     * Ids of the enabled storefronts. The tests set it to a single store's storefrontUserId when
     * they leave only that store.
     */
    private List<Integer> enabledMarketplaceStorefront;
    private int isCustomOrderActive;
    private int isMenuEnabled;
    private List<LanguagesCode> languages;
    private int isGiftCardActivated;
    private int isDynamicPagesActive;
    private List<String> dynamicPagesDetails;
    private int isCustomerSubscriptionEnabled;
    private int isLoyaltyEnable;
    private int isRewardsActive;
    private int isFuguChatEnabled;
    private int isLaundryApp;
    private int toggleView;
    private String dateTimeFormat;
    /**
     * Names of the enabled login methods. UIManager calls contains on this list for "facebook",
     * "google", "instagram" and "otp", so it must be present when those checks run.
     */
    private List<String> socialLogins;

    public int getIsLandingPageEnable() {
        return isLandingPageEnable;
    }

    public List<Integer> getEnabledMarketplaceStorefront() {
        return enabledMarketplaceStorefront;
    }

    public int getIsCustomOrderActive() {
        return isCustomOrderActive;
    }

    public int getIsMenuEnabled() {
        return isMenuEnabled;
    }

    /**
     * Returned as held. UIManager copies it into a new ArrayList before handing it out.
     */
    public List<LanguagesCode> getLanguages() {
        return languages;
    }

    public int getIsGiftCardActivated() {
        return isGiftCardActivated;
    }

    public int getIsDynamicPagesActive() {
        return isDynamicPagesActive;
    }

    public List<String> getDynamicPagesDetails() {
        return dynamicPagesDetails;
    }

    public int getIsCustomerSubscriptionEnabled() {
        return isCustomerSubscriptionEnabled;
    }

    public int getIsLoyaltyEnable() {
        return isLoyaltyEnable;
    }

    public int getIsRewardsActive() {
        return isRewardsActive;
    }

    public int getIsFuguChatEnabled() {
        return isFuguChatEnabled;
    }

    public int getIsLaundryApp() {
        return isLaundryApp;
    }

    public int getToggleView() {
        return toggleView;
    }

    public String getDateTimeFormat() {
        return dateTimeFormat;
    }

    public List<String> getSocialLogins() {
        return socialLogins;
    }
}
