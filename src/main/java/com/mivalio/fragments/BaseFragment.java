/*
 * A base fragment whose showPage builds a titled list page. The main screen's fragments build
 * their pages with it.
 */
package com.mivalio.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivalio.R;

import java.util.List;

public class BaseFragment extends Fragment {

    /**
     * A page of the main screen: a title over a list of items.
     */
    protected View showPage(LayoutInflater inflater, ViewGroup container, String title, List<?> items) {
        // attachToRoot is false, because the fragment system attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        ((ListView) view.findViewById(R.id.lvItems)).setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, items));
        // Each row shows its item's toString.
        return view;
    }
}
