/*
 * Gives the shape of the user_data, login and update_profile answers: one data object holding the
 * store name, the form settings, the vendor, the referral state and the app configuration. Gson
 * fills it, and nothing here can change it afterwards. Every part is Serializable, so the whole
 * tree can be serialized together.
 */
package com.mivalio.models.userdata;

import java.io.Serializable;
import java.util.List;

/**
 * What the backend knows of the user and the store's configuration at the start.
 */
public class UserData implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String storeName;
        private List<FormSettings> formSettings;
        private VendorDetails vendorDetails;
        private Referral referral;
        private AppConfiguration appConfig;

        public String getStoreName() {
            return storeName;
        }

        public List<FormSettings> getFormSettings() {
            return formSettings;
        }

        public VendorDetails getVendorDetails() {
            return vendorDetails;
        }

        public Referral getReferral() {
            return referral;
        }

        public AppConfiguration getAppConfig() {
            return appConfig;
        }
    }

    /**
     * Of the referral object only the status int is kept. Gson skips any other keys in that JSON
     * object.
     */
    public static class Referral implements Serializable {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
