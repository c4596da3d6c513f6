/*
 * Lists the user's orders. The list view is returned at once and filled when the backend answers.
 * getMarketplaceStorefronts fetches the stores near the host's location, finds the order's store
 * by name and opens its catalogue through StorefrontConfig. It opens either to order again or to
 * edit.
 */
package com.mivalio.bottomNevigation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.mivalio.appdata.Dependencies;
import com.mivalio.appdata.StorefrontConfig;
import com.mivalio.bottomNevigation.activity.NavigationActivity;
import com.mivalio.bottomNevigation.adapter.OrderHistoryAdapter;
import com.mivalio.fragments.BaseFragment;
import com.mivalio.models.ListModel;
import com.mivalio.models.MarketplaceStorefrontModel.CityStorefrontsModel;
import com.mivalio.models.MarketplaceStorefrontModel.Datum;
import com.mivalio.models.alltaskdata.Data;
import com.mivalio.retrofit2.APIError;
import com.mivalio.retrofit2.ResponseResolver;
import com.mivalio.retrofit2.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The signed-in user's orders, as the backend lists them.
 */
public class OrderHistoryFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code, with no layout file. It stays empty until the response
        // arrives.
        final RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        HashMap<String, String> map = new HashMap<>();
        // A guest sends "", as getAccessToken returns.
        map.put("access_token", Dependencies.getAccessToken(getActivity()));
        RestClient.getApiInterface(getActivity()).getOrderHistory(map).enqueue(new ResponseResolver<ListModel<ArrayList<Data>>>(getActivity(), false, true) {
            @Override
            public void success(ListModel<ArrayList<Data>> listModel) {
                // The adapter receives this fragment as well as the list.
                recyclerView.setAdapter(new OrderHistoryAdapter(getActivity(), listModel.getData(), OrderHistoryFragment.this));
            }

            @Override
            public void failure(APIError error, ListModel<ArrayList<Data>> listModel) {
            }
        });
        // Returned before the request finishes.
        return recyclerView;
    }

    /**
     * Finds the order's store among the backend's storefronts and opens its catalogue, to order
     * again or to edit a pending order.
     */
    public void getMarketplaceStorefronts(int position, final Data data, final boolean isEditOrder) {
        // The host must be a NavigationActivity. Its latitude and longitude fields are the search
        // point.
        final NavigationActivity activity = (NavigationActivity) getActivity();
        HashMap<String, String> map = new HashMap<>();
        map.put("latitude", "" + activity.latitude);
        map.put("longitude", "" + activity.longitude);
        RestClient.getApiInterface(activity).getStorefronts(map).enqueue(new ResponseResolver<CityStorefrontsModel>(activity, true, true) {
            @Override
            public void success(CityStorefrontsModel model) {
                // Stores are matched by exact store name against the order's merchant name. No
                // match does nothing. Each match opens its own catalogue screen.
                for (Datum store : model.getData()) {
                    if (store.getStoreName().equals(data.getMerchantName())) {
                        // The store's coordinates are parsed from strings. Reorder is the opposite
                        // of isEditOrder. The overload used here does not forward either flag or
                        // the job id.
                        StorefrontConfig.getAppCatalogueV2(activity, store.getStoreName(), store.getLogo(), new LatLng(Double.valueOf(store.getLatitude()), Double.valueOf(store.getLongitude())), new LatLng(activity.latitude, activity.longitude), null, store, "", 0, isEditOrder, data.getJobId(), !isEditOrder, false);
                    }
                }
            }

            @Override
            public void failure(APIError error, CityStorefrontsModel model) {
            }
        });
    }
}
