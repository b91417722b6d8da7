/*
 * Serves a list of BaseFragment pages to a ViewPager. getItem returns the list element at the page
 * position and getCount returns the list size, so page order follows the list order.
 */
package com.alvedor.www.ui.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvedor.www.base.BaseFragment;

import java.util.List;

/**
 * One page per fragment, in the order of the list.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // The list is kept by reference, so later changes to it are seen by getItem and getCount.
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
