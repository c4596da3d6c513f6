/*
 * The search page. Its title shows the number of items in the shared cart list, and the host can
 * call setTotalQuantity to refresh it.
 */
package com.mivalio.bottomNevigation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivalio.R;
import com.mivalio.appdata.Dependencies;
import com.mivalio.fragments.BaseFragment;

import java.util.ArrayList;

/**
 * The search page; its title tells how many items the cart holds.
 */
public class MarketPlaceSearchNewFragment extends BaseFragment {
    /**
     * This stays null until onCreateView has run.
     */
    private TextView tvTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = showPage(inflater, container, "", new ArrayList<>());
        tvTitle = view.findViewById(R.id.tvTitle);
        // The count is set when the view is built. After that, only setTotalQuantity changes it.
        setTotalQuantity(true);
        return view;
    }

    /**
     * Before the view exists this does nothing. With three cart items, the title is cart_items
     * formatted with 3.
     */
    public void setTotalQuantity(boolean isCartChanged) {
        if (tvTitle != null) {
            tvTitle.setText(getString(R.string.cart_items, Dependencies.getSelectedProductsArrayList().size()));
        }
    }
}
