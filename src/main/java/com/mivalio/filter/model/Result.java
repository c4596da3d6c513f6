package com.mivalio.filter.model;

import java.util.ArrayList;

/**
 * A filter: its label and the values that can be chosen under it.
 */
public class Result {
    private String label;
    /**
     * The values that can be chosen under this label.
     */
    private ArrayList<AllowedDataList> allowedDataList;

    public String getLabel() {
        return label;
    }

    public ArrayList<AllowedDataList> getAllowedDataList() {
        return allowedDataList;
    }
}
