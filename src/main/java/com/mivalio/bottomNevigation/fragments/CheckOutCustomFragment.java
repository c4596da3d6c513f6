/*
 * The custom-order page: a localized title over an empty list.
 */
package com.mivalio.bottomNevigation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivalio.R;
import com.mivalio.fragments.BaseFragment;

import java.util.ArrayList;

/**
 * The custom order page.
 */
public class CheckOutCustomFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty list, so only the title shows.
        return showPage(inflater, container, getString(R.string.custom_order), new ArrayList<>());
    }
}
