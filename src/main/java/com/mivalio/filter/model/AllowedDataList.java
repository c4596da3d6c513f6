/*
 * One selectable filter value and whether it is currently selected.
 */
package com.mivalio.filter.model;

public class AllowedDataList {
    private String value;
    private boolean selected;

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }
}
