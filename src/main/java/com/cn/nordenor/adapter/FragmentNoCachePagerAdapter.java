/*
 * State pager adapter over caller-supplied fragment and title lists. getItemPosition returns
 * POSITION_NONE, so every notifyDataSetChanged makes the pager drop all its pages and fetch them
 * again from the lists.
 */
package com.cn.nordenor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentNoCachePagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public FragmentNoCachePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows titles, so the fragment list must be at least as long.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;
    }

}
