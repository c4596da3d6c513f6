/*
 * Stand-in for the Hippo chat SDK's campaign settings (see HippoConfig): only the title.
 */
package com.hippo;

public class MobileCampaignBuilder {
    private final String notificationTitle;

    private MobileCampaignBuilder(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public static class Builder {
        private String notificationTitle;

        public Builder setNotificationTitle(String notificationTitle) {
            this.notificationTitle = notificationTitle;
            return this;
        }

        public MobileCampaignBuilder build() {
            return new MobileCampaignBuilder(notificationTitle);
        }
    }
}
