/*
 * Shows the user's feedback on two swipeable pages, "全部" and "已回复", each a MyFeedBackFragment
 * created for its page index. The tab strip and the ViewPager drive each other: a tab tap moves
 * the pager, and a page swipe moves the tab highlight. The titles array sets the tab count, the
 * page count and the page titles all at once.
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
import com.cn.nordenor.fragment.MyFeedBackFragment;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

public class MyFeedBackActivity extends BaseActivity {

    private ViewPager viewPager;
    private CommonTabLayout tabLayout;
    /**
     * Adding a title here also adds a page, and the new page receives the next fragment index.
     */
    private String[] titles = {"全部", "已回复"};

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private void initView(){
        tabLayout =  findViewById(R.id.tabs);
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // The limit equals the page count, 2, so both feedback pages stay loaded while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(titles.length);

        // Tab taps set the pager page, and the page listener below sets the tab back, keeping the
        // two in step in both directions.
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
        viewPager.setCurrentItem(0);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sets a light status bar before the views are set up.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    /**
     * Builds an Intent for starting this screen; it carries no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context,MyFeedBackActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_feed_back;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的反馈";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }
    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }
    /**
     * FragmentStatePagerAdapter asks for a fragment per position, and each one is built by
     * newInstance(position) with the tab index 0 or 1.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return MyFeedBackFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
