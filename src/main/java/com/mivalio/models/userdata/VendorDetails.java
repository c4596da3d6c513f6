/*
 * Holds the signed-in vendor's account data as the backend sends it, including the access token
 * and the account ids.
 */
package com.mivalio.models.userdata;

import java.io.Serializable;

public class VendorDetails implements Serializable {
    private String accessToken;
    private String firstName;
    private String lastName;
    private String vendorImage;
    private boolean isRewardActive;
    private int marketplaceUserId;
    private int vendorId;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Utils.saveUserInfo joins this with the last name, separated by a space, to build the name it
     * sends to the chat.
     */
    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getVendorImage() {
        return vendorImage;
    }

    /**
     * A real boolean, unlike the app configuration's int flags, so the JSON has to give true or
     * false here.
     */
    public boolean getIsRewardActive() {
        return isRewardActive;
    }

    public int getMarketplaceUserId() {
        return marketplaceUserId;
    }

    public int getVendorId() {
        return vendorId;
    }
}
