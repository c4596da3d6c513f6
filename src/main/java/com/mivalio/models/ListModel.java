package com.mivalio.models;

import java.util.ArrayList;

/**
 * A backend answer whose data is a list.
 */
public class ListModel<T> {
    /**
     * The list entries, in the order the backend sent them.
     */
    private ArrayList<T> data;

    public ArrayList<T> getData() {
        return data;
    }
}
