/*
 * Collects UI helpers: snackbars and toasts, click wiring, the store's wording and currency read
 * from StorefrontCommonData, and chat calls made through HippoConfig's shared instance.
 */
package com.mivalio.utility;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.hippo.HippoConfig;
import com.mivalio.MyApplication;
import com.mivalio.R;
import com.mivalio.appdata.StorefrontCommonData;
import com.mivalio.models.userdata.Terminology;
import com.mivalio.models.userdata.UserData;
import com.mivalio.models.userdata.VendorDetails;

import java.util.ArrayList;

public class Utils {

    /**
     * Anchors the snackbar to android.R.id.content, so it works on any activity that has a content
     * view.
     */
    private static void showSnackbar(Activity activity, String message, int colorRes) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        // 0 stands for no colour, since no colour resource has the id 0, and keeps Snackbar's
        // default background.
        if (colorRes != 0) {
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        }
        snackbar.show();
    }

    public static void snackbarSuccess(Activity activity, String message) {
        showSnackbar(activity, message, R.color.status_green);
    }

    /**
     * Uses error styling, a red background, by default; ResponseResolver shows refusals through
     * this form.
     */
    public static void snackBar(Activity activity, String message) {
        snackBar(activity, message, true);
    }

    public static void snackBar(Activity activity, String message, boolean isError) {
        // With isError false the background stays the default, not green; snackbarSuccess is the
        // green form.
        showSnackbar(activity, message, isError ? R.color.status_red : 0);
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The same listener goes to every view passed in, so it has to tell them apart by the view it
     * receives in onClick.
     */
    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * The store's word for an order, singular or plural, capitalised when asked.
     */
    public static String getCallTaskAs(boolean singular, boolean capital) {
        // Takes the singular or plural word first, then capitalises it; singular false with orders
        // "orders" and capital true gives "Orders".
        return Terminology.capitalise(StorefrontCommonData.getTerminology().getOrder(singular), capital);
    }

    public static String getCurrencySymbol() {
        // Needs form settings to be stored in StorefrontCommonData before it is called.
        return StorefrontCommonData.getFormSettings().getCurrencySymbol();
    }

    /**
     * Opens the chat of an order, titled with its merchant and job id.
     */
    public static void startChat(String transactionId, String merchantName, int jobId, int isCustomOrder, ArrayList<String> groupingTags) {
        // Uses the application context from MyApplication rather than an activity. The chat title
        // is the merchant name, a space, a hash and the job id, so "Bakery" with job 42 gives
        // "Bakery #42".
        HippoConfig.getInstance().openChatByTransactionId(MyApplication.getInstance(), transactionId, merchantName + " #" + jobId, groupingTags);
    }

    /**
     * Hands the user's name to the chat, so that support conversations carry it.
     */
    public static void saveUserInfo(Activity activity, UserData userData, boolean isLoggedIn, int source) {
        VendorDetails vendorDetails = userData.getData().getVendorDetails();
        // Sends the first name, a space and the last name as a single string. Both are read from
        // the vendor details held in userData.
        HippoConfig.getInstance().updateUserDetails(vendorDetails.getFirstName() + " " + vendorDetails.getLastName());
    }
}
