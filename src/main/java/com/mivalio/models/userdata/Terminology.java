/*
 * Gives out the store's own nouns, either as stored or capitalised through capitalise. Some
 * getters always capitalise, some take the choice from the caller, and getOrder and getAddress
 * never capitalise. Utils.getCallTaskAs passes the order word back through capitalise itself.
 */
package com.mivalio.models.userdata;

import java.io.Serializable;

/**
 * The store's own words for its things, given in lower case; a true argument capitalises them.
 */
public class Terminology implements Serializable {
    private String order;
    private String orders;
    private String editOrder;
    private String reorder;
    private String payment;
    private String referral;
    private String notifications;
    private String address;
    private String wallet;
    private String giftCard;
    private String loyaltyPoints;
    private String rewards;
    private String announcements;

    /**
     * Upper-cases only the first character and keeps the rest as given, so "edit order" gives
     * "Edit order". An empty word comes back empty. A null word is returned unchanged when capital
     * is false, but throws when capital is true, because isEmpty is called on it.
     */
    public static String capitalise(String word, boolean capital) {
        return capital && !word.isEmpty() ? word.substring(0, 1).toUpperCase() + word.substring(1) : word;
    }

    /**
     * With true it returns the singular field, with false the plural one, both exactly as stored.
     */
    public String getOrder(boolean singular) {
        return singular ? order : orders;
    }

    public String getEditOrder() {
        return capitalise(editOrder, true);
    }

    public String getReorder() {
        return capitalise(reorder, true);
    }

    public String getPayment(boolean capital) {
        return capitalise(payment, capital);
    }

    public String getReferral(boolean capital) {
        return capitalise(referral, capital);
    }

    public String getNotifications(boolean capital) {
        return capitalise(notifications, capital);
    }

    public String getAddress() {
        return address;
    }

    public String getWallet() {
        return capitalise(wallet, true);
    }

    public String getGiftCard() {
        return capitalise(giftCard, true);
    }

    public String getLoyaltyPoints() {
        return capitalise(loyaltyPoints, true);
    }

    public String getRewards() {
        return capitalise(rewards, true);
    }

    public String getAnnouncements() {
        return capitalise(announcements, true);
    }
}
