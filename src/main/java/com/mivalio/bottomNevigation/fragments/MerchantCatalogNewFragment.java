/*
 * Lists the products of the last loaded catalogue. A tap tags the product with its store, adds it
 * to the shared cart and notifies the host activity.
 */
package com.mivalio.bottomNevigation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivalio.R;
import com.mivalio.appdata.Dependencies;
import com.mivalio.appdata.StorefrontConfig;
import com.mivalio.bottomNevigation.activity.NavigationActivity;
import com.mivalio.bottomNevigation.callback.CartUpdateCallBack;
import com.mivalio.fragments.BaseFragment;
import com.mivalio.models.Product;

/**
 * The products of the catalogue last loaded; a tap puts one in the cart.
 */
public class MerchantCatalogNewFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a NavigationActivity. The title is its headerName field.
        View view = showPage(inflater, container, ((NavigationActivity) getActivity()).headerName, StorefrontConfig.getProducts());
        ((ListView) view.findViewById(R.id.lvItems)).setOnItemClickListener((parent, row, position, id) -> {
            // The position indexes StorefrontConfig's current list, the same one the adapter was
            // given.
            Product product = StorefrontConfig.getProducts().get(position);
            // Tagging the product with its store lets the cart know where each product came from.
            product.setStorefrontData(StorefrontConfig.getStorefrontData());
            // Each tap adds another entry, so tapping twice puts the product in the cart twice.
            // The host must implement CartUpdateCallBack.
            Dependencies.getSelectedProductsArrayList().add(product);
            ((CartUpdateCallBack) getActivity()).onAddDeleteItemsClicked();
        });
        return view;
    }
}
