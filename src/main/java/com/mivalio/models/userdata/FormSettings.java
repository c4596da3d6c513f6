/*
 * Per-form ordering settings decoded from the user data answer; UserData.Data holds a list of
 * them. After decoding, only the minimum order and the payment methods can be changed, and their
 * setters replace the stored values outright.
 */
package com.mivalio.models.userdata;

import java.io.Serializable;
import java.util.List;

public class FormSettings implements Serializable {
    private int userId;
    private int selfPickup;
    private int homeDelivery;
    private int displayMerchantDetailsPage;
    private int showProductPrice;
    private String currencySymbol;
    /**
     * A boxed Double, so it stays null when the backend omits it.
     */
    private Double merchantMinimumOrder;
    private List<PaymentMethod> paymentMethods;
    private Terminology terminology;

    public int getUserId() {
        return userId;
    }

    public int getSelfPickup() {
        return selfPickup;
    }

    public int getHomeDelivery() {
        return homeDelivery;
    }

    public int getDisplayMerchantDetailsPage() {
        return displayMerchantDetailsPage;
    }

    public int getShowProductPrice() {
        return showProductPrice;
    }

    /**
     * Utils.getCurrencySymbol reads this through StorefrontCommonData.getFormSettings().
     */
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setMerchantMinimumOrder(Double merchantMinimumOrder) {
        this.merchantMinimumOrder = merchantMinimumOrder;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    /**
     * Replaces the list reference. The old list is neither merged with the new one nor copied.
     */
    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public Terminology getTerminology() {
        return terminology;
    }
}
