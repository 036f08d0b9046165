package com.mm.michat.base.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over a list of fragments, one page each. updateFragments replaces the pages: every
 * fragment is its own item (by identity), so new fragments are shown even at old positions.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /** The caller's list itself, so pages it adds later show after notifyDataSetChanged. */
    private List<Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments != null ? fragments : new ArrayList<Fragment>();
    }

    public void updateFragments(List<Fragment> fragments) {
        this.fragments = fragments != null ? fragments : new ArrayList<Fragment>();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
