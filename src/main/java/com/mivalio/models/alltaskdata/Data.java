/*
 * Holds one task record of an order as Gson decodes it from the order_history answer, where the
 * list payload is made of lists of these records. It has getters only, so every value stays as the
 * backend sent it. Fields missing from the JSON stay 0 for the ints and null for the strings and
 * the tag list.
 */
package com.mivalio.models.alltaskdata;

import java.util.ArrayList;

/**
 * One task record of an order, as the order history lists it.
 */
public class Data {
    /**
     * Codes and flags are plain ints as sent. Nothing here checks their range or turns them into
     * booleans.
     */
    private int jobId;
    private int formId;
    private int businessType;
    private int pd_or_appointment;
    private int showStatus;
    private int jobStatus;
    private int editJobStatus;
    private int isCustomOrder;
    private int isMenuEnabled;
    private String merchantName;
    private String jobAddress;
    /**
     * The time and the amount are kept as the backend's text. No date or number parsing happens in
     * this class.
     */
    private String jobPickupDatetime;
    private String totalAmount;
    private String hippoTransectionId;
    private ArrayList<String> groupingTags;

    public int getJobId() {
        return jobId;
    }

    public int getFormId() {
        return formId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getPd_or_appointment() {
        return pd_or_appointment;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public int getEditJobStatus() {
        return editJobStatus;
    }

    public int getIsCustomOrder() {
        return isCustomOrder;
    }

    public int getIsMenuEnabled() {
        return isMenuEnabled;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getJobAddress() {
        return jobAddress;
    }

    public String getJobPickupDatetime() {
        return jobPickupDatetime;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getHippoTransectionId() {
        return hippoTransectionId;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that changes it changes this record
     * too.
     */
    public ArrayList<String> getGroupingTags() {
        return groupingTags;
    }
}
