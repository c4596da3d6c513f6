/*
 * App-wide constants. The main part maps task status numbers to a localized label and a colour
 * resource.
 */
package com.mivalio.appdata;

import android.content.Context;

import androidx.annotation.ColorRes;

import com.mivalio.R;

public class Constants {

    public interface GoogleAnalyticsValues {
        String RESTAURANT_ORDER_ONLINE = "Restaurant order online";
    }

    /**
     * Statuses 0 to 7. Each one carries its number, a label string resource and a colour resource.
     */
    public enum TaskStatus {
        PENDING_STATUS(0, R.string.status_pending, R.color.status_orange),
        ACCEPTED(1, R.string.status_accepted, R.color.status_orange),
        DELIVERED(2, R.string.status_delivered, R.color.status_green),
        SUCCESSFUL(3, R.string.status_successful, R.color.status_green),
        FAILED(4, R.string.status_failed, R.color.status_red),
        CANCELLED(5, R.string.status_cancelled, R.color.status_red),
        REJECTED(6, R.string.status_rejected, R.color.status_red),
        DECLINED(7, R.string.status_declined, R.color.status_red);

        public final int value;
        /**
         * A string resource id, resolved only in getPassive.
         */
        private final int passive;
        private final int colorRes;

        TaskStatus(int value, int passive, int colorRes) {
            this.value = value;
            this.passive = passive;
            this.colorRes = colorRes;
        }

        /**
         * A linear search over all constants. It returns null for a number outside 0 to 7.
         */
        public static TaskStatus getTaskStatusByValue(int value) {
            for (TaskStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return null;
        }

        /**
         * Resolves the label in the given context's language.
         */
        public String getPassive(Context context) {
            return StorefrontCommonData.getString(context, passive);
        }

        @ColorRes
        public static int getColorRes(int jobStatus) {
            // The value must be 0 to 7. Any other value gives null here, and reading colorRes then
            // throws. For example, 4 gives FAILED and so status_red.
            return getTaskStatusByValue(jobStatus).colorRes;
        }
    }
}
