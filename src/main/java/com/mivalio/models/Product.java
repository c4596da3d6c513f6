package com.mivalio.models;

import com.mivalio.models.MarketplaceStorefrontModel.Datum;

/**
 * A catalogue product; in the cart it also carries the store it was added from.
 */
public class Product {
    private String name;
    private Integer userId;
    private Datum storefrontData;

    public String getName() {
        return name;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Set on products added to the cart; catalogue products leave it null.
     */
    public void setStorefrontData(Datum storefrontData) {
        this.storefrontData = storefrontData;
    }

    /**
     * The name alone stands for the product wherever it is turned into text.
     */
    @Override
    public String toString() {
        return name;
    }
}
