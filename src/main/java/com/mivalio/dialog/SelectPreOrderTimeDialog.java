/*
 * A dialog with date and time pickers. OK closes it and passes the choice to the listener as
 * "yyyy-MM-dd HH:mm".
 */
package com.mivalio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.mivalio.R;
import com.mivalio.models.MarketplaceStorefrontModel.Datum;

import java.util.Locale;

/**
 * Asks when a closed store should take the order; OK hands on the time as "yyyy-MM-dd HH:mm".
 */
public class SelectPreOrderTimeDialog extends Dialog {

    /**
     * Receives the formatted date and time.
     */
    public interface OnPreOrderTimeSelectionListener {
        void onDateTimeSelected(String orderScheduledDate);
    }

    public SelectPreOrderTimeDialog(Activity activity, final OnPreOrderTimeSelectionListener listener) {
        super(activity);
        setContentView(R.layout.dialog_pre_order_time);
        final DatePicker datePicker = findViewById(R.id.datePicker);
        final TimePicker timePicker = findViewById(R.id.timePicker);
        findViewById(R.id.btnOk).setOnClickListener(view -> {
            // The dialog closes before the listener runs, so the listener may open other UI.
            dismiss();
            // DatePicker months count from 0, so 1 is added: month index 0 becomes "01".
            // Locale.ENGLISH keeps the digits ASCII. Every field is zero-padded.
            listener.onDateTimeSelected(String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d", datePicker.getYear(),
                    datePicker.getMonth() + 1, datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
        });
    }

    /**
     * Titles the dialog with the store name and returns the dialog so calls can be chained.
     */
    public SelectPreOrderTimeDialog setStorefrontData(Datum storefrontData) {
        setTitle(storefrontData.getStoreName());
        return this;
    }
}
