/*
 * Supplies a FragmentPagerAdapter with pages taken straight from a caller-supplied list, so page
 * position equals list index and the page count equals the list size.
 */
package com.valdevik.sthomejs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面按列表顺序的Fragment分页适配器
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Only the reference is stored, so getItem and getCount always read the caller's current list;
     * a position outside 0..size-1 throws from List.get.
     */
    private final List<Fragment> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
