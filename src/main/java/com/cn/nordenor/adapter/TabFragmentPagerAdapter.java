/*
 * Backs a ViewPager with a list of fragments and a parallel list of tab titles, both kept by
 * reference from the constructor.
 */
package com.cn.nordenor.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:<br>
 * 适配器：用于管理ViewPager对应的fragment
 */
public class TabFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    List<Fragment> fragments = new ArrayList<>();
    List<String> titles;

    public TabFragmentPagerAdapter(android.support.v4.app.FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);

        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of throwing.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed like fragments, so the titles list needs at least as many entries as
        // there are pages. A null entry shows as the text "null" through string concatenation.
        return "" + titles.get(position);
    }

}
