/*
 * Shows shop reviews in two swipeable pages, all and unreplied, under a tab bar. The tab bar and
 * ViewPager keep each other in step: selecting a tab moves the pager, and a page change moves the
 * selected tab. Each page is a ShopCommentManagerFragment told which list to show by an int "type"
 * argument.
 */
package com.cn.nordenor.activity;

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
import com.cn.nordenor.fragment.shopfragment.ShopCommentManagerFragment;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommentManagerActivity extends BaseActivity {

    /**
     * Tab labels; their count also sets the number of pages through getCount.
     */
    private String[] titles = new String[]{"全部", "未回复"};
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Builds the Intent used to open this screen; it carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CommentManagerActivity.class);
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);

        // One tab entry per title, so tabs and pages line up by index.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter is set after both listeners are attached, and page 0 is selected to match
        // the first tab.
        viewPager.setAdapter(new CommentPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initViews();
    }

    private class CommentPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Scratch value written by getItem just before it goes into the bundle; it carries nothing
         * between calls.
         */
        private int currentType = 0;

        public CommentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets type 0 and every other position gets type 1; with two titles, "全部"
            // maps to 0 and "未回复" to 1.
            if (position == 0) {
                currentType = 0;
            } else {
                currentType = 1;
            }
            // A new fragment is built on each call, with its type passed in the arguments bundle
            // so the fragment can read it again after being recreated.
            Fragment fragment = ShopCommentManagerFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("type", currentType);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_manager;
    }

    @Override
    protected String getTopBarTitle() {
        return "评价管理";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }
}
