/*
 * A home page titled with the name of the store passed in its arguments.
 */
package com.mivalio.bottomNevigation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivalio.fragments.BaseFragment;
import com.mivalio.models.MarketplaceStorefrontModel.Datum;

import java.util.ArrayList;

/**
 * The home page of the one store in the storefront_data argument.
 */
public class HomeNewFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold a Datum under "storefront_data". Without them this throws.
        Datum storefrontData = (Datum) getArguments().getSerializable("storefront_data");
        return showPage(inflater, container, storefrontData.getStoreName(), new ArrayList<>());
    }
}
