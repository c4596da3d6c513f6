/*
 * Models the stores near a location as the backend returns them.
 */
package com.mivalio.models;

import java.io.Serializable;
import java.util.List;

/**
 * The stores that the backend lists near a location.
 */
public class MarketplaceStorefrontModel {

    /**
     * Serializable so it can travel in intent extras and fragment arguments.
     */
    public static class CityStorefrontsModel implements Serializable {
        private List<Datum> data;

        public CityStorefrontsModel(List<Datum> data) {
            this.data = data;
        }

        public List<Datum> getData() {
            return data;
        }
    }

    /**
     * Serializable so a single store can travel in fragment arguments and inside the model.
     */
    public static class Datum implements Serializable {
        private Integer storefrontUserId;
        private String storeName;
        private String logo;
        /**
         * Coordinates are strings. OrderHistoryFragment parses them with Double.valueOf.
         */
        private String latitude;
        private String longitude;
        private Double merchantMinimumOrder;
        private boolean isMenuEnabled;
        private int scheduledTask;
        private int isStorefrontOpened;

        public Integer getStorefrontUserId() {
            return storefrontUserId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getLogo() {
            return logo;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public Double getMerchantMinimumOrder() {
            return merchantMinimumOrder;
        }

        public boolean getIsMenuEnabled() {
            return isMenuEnabled;
        }

        public int getScheduledTask() {
            return scheduledTask;
        }

        public int getIsStorefrontOpened() {
            return isStorefrontOpened;
        }

        @Override
        public String toString() {
            // List rows and spinners show the store name through this.
            return storeName;
        }
    }
}
