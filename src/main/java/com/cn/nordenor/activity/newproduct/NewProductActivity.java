/*
 * Hosts four new-product tabs: a tab bar and a pager kept in step, each page a fragment chosen by
 * position. Picking a tab moves the pager, and a page change marks the matching tab. tabEntities
 * feeds the tab bar and the adapter's count and titles, so its order must match the cases in
 * getItem.
 */
package com.cn.nordenor.activity.newproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class NewProductActivity extends BaseActivity {

    /**
     * List order fixes tab positions 0 to 3, which getItem maps to fragments.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private NoScrollViewPager viewPager;
    private CommonTabLayout tabLayout;

    private void initTabs() {
        tabEntities.add(new TabEntity("V店新品", R.drawable.img_v_sel, R.drawable.img_v_nol));
        tabEntities.add(new TabEntity("新品直降", R.drawable.img_down_sel, R.drawable.img_down_nol));
        tabEntities.add(new TabEntity("新品种茶", R.drawable.img_video_sel, R.drawable.img_video_nol));
        tabEntities.add(new TabEntity("新品试用", R.drawable.img_try_sel, R.drawable.img_try_nol));

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabData(tabEntities);

        viewPager = ((NoScrollViewPager) findViewById(R.id.viewpage));

        viewPager.setNeedScroll(false);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab picks are what move the pager here; the page listener below mirrors the
                // change back.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the page changes by other means, such as the
                // setCurrentItem call below.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the tab count (4) keeps every page on one side or the other alive once
        // created, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(tabEntities.size());

        viewPager.setCurrentItem(0);
    }


    /**
     * Builds a fresh fragment per position; titles and count come from tabEntities.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Cases mirror tabEntities order; a position with no case gets null, which the count
            // of 4 keeps out of reach.
            switch (position) {
                case 0:
                    return NewProductFragment.newInstance();
                case 1:
                    return NewStraightDownFragment.newInstance("上新茶 · 新品直降", 0);

                case 2:
                    return NewPlantTeaFragment.newInstance("新品种茶");
                case 3:
                    return NewProductTryFragment.newInstance();

                default:
                    return null;
            }

        }

        @Override
        public int getCount() {
            return tabEntities.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabEntities.get(position).getTabTitle();
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, NewProductActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_product;
    }

    @Override
    protected String getTopBarTitle() {
        // The top bar title matches the first tab's text.
        return "V店新品";
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTabs();
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }
}
