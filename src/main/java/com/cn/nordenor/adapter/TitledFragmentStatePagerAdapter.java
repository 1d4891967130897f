/*
 * Pager adapter built on FragmentPagerAdapter over caller-supplied fragments and titles. The page
 * count follows the fragment list and is zero when it is null, and each title is returned as
 * stored.
 */
package com.cn.nordenor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentStatePagerAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments = new ArrayList<>();
    List<String> titles;

    public TitledFragmentStatePagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by page position, so the titles list needs at least as many entries
        // as there are fragments; a null title is returned as null.
        return titles.get(position);
    }
}
