package com.mivalio.bottomNevigation.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The main screen's pages. Pages are not kept by position, so a rebuilt list shows its own
 * fragments, and each page is told when it becomes the visible one.
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Fragment> fragments;

    public HomePagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        // With this behaviour each page's user-visible hint follows whether it is the one shown.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The caller's list is used as is, without a copy.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
