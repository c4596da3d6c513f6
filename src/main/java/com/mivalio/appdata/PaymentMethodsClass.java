/*
 * Answers whether a payment type is enabled in the first form settings of the cached user data.
 * Card methods are collected once, keyed by label, and reused. After clearPaymentHashMaps they are
 * collected again.
 */
package com.mivalio.appdata;

import com.mivalio.models.userdata.PaymentMethod;

import java.util.HashMap;
import java.util.Set;

/**
 * Reads the enabled payment methods out of the form settings; the card methods are kept by
 * label until the next clear.
 */
public class PaymentMethodsClass {
    /**
     * This is null until the first key-set read, and null again after a clear.
     */
    private static HashMap<String, PaymentMethod> cardPaymentMethods;

    /**
     * Returns true as soon as one method has exactly this type and is enabled. The type match is
     * case-sensitive.
     */
    private static boolean isEnabled(String type) {
        for (PaymentMethod method : StorefrontCommonData.getFormSettings().getPaymentMethods()) {
            if (method.getType().equals(type) && method.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInAppWalletPaymentEnabled() {
        return isEnabled("wallet");
    }

    public static boolean isPaytmEnabled() {
        return isEnabled("paytm");
    }

    /**
     * Clearing makes the next key-set read rebuild from the current form settings.
     */
    public static void clearPaymentHashMaps() {
        cardPaymentMethods = null;
    }

    /**
     * Built lazily. If two enabled cards share a label, the later one replaces the earlier, so
     * each label appears once.
     */
    public static Set<String> getCardPaymentMethodsKeySet() {
        if (cardPaymentMethods == null) {
            cardPaymentMethods = new HashMap<>();
            for (PaymentMethod method : StorefrontCommonData.getFormSettings().getPaymentMethods()) {
                if (method.getType().equals("card") && method.isEnabled()) {
                    cardPaymentMethods.put(method.getLabel(), method);
                }
            }
        }
        // This is the map's live key view, not a copy.
        return cardPaymentMethods.keySet();
    }
}
