package com.mivalio.models.userdata;

import java.io.Serializable;

/**
 * A way to pay; type is one of card, wallet, paytm or cash.
 */
public class PaymentMethod implements Serializable {
    private String type;
    private String label;
    private int enabled;

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Only exactly 1 counts as enabled; 0, 2 or a missing value read as disabled.
     */
    public boolean isEnabled() {
        return enabled == 1;
    }
}
