/*
 * Lists the stores from the "storefrontModel" argument under the name from the cached user data.
 */
package com.mivalio.bottomNevigation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivalio.appdata.StorefrontCommonData;
import com.mivalio.fragments.BaseFragment;
import com.mivalio.models.MarketplaceStorefrontModel.CityStorefrontsModel;

import java.util.ArrayList;

/**
 * The stores of the storefrontModel argument, by name; none when it has no model.
 */
public class RestaurantListNavigationFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must exist. A missing key gives null, which is handled below.
        CityStorefrontsModel model = (CityStorefrontsModel) getArguments().getSerializable("storefrontModel");
        // Needs user data loaded for the title. Each row shows a store's toString, its name.
        return showPage(inflater, container, StorefrontCommonData.getUserData().getData().getStoreName(), model == null ? new ArrayList<>() : model.getData());
    }
}
