/*
 * Stand-in for the Hippo chat SDK, which no package registry serves. No chat service is behind
 * it: it keeps the user name it is given and shows, as a toast, the conversation or campaign
 * that the app asked for.
 */
package com.hippo;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

public class HippoConfig {
    private static final HippoConfig instance = new HippoConfig();
    private String userName = "";

    public static HippoConfig getInstance() {
        return instance;
    }

    public void updateUserDetails(String userName) {
        this.userName = userName;
    }

    public void showConversations(Context context, String title) {
        show(context, title, userName);
    }

    public void openMobileCampaigns(Context context, MobileCampaignBuilder builder) {
        show(context, builder.getNotificationTitle(), userName);
    }

    public void openChatByTransactionId(Context context, String transactionId, String title, ArrayList<String> tags) {
        show(context, title, transactionId + " " + tags);
    }

    private void show(Context context, String title, String detail) {
        Toast.makeText(context, title + ": " + detail, Toast.LENGTH_LONG).show();
    }
}
