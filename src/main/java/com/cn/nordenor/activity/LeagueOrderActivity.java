/*
 * Shows the league order screen as a pager with one tab per entry in titles, and each page is a
 * LeagueOrderTypeFragment given its position. initTabs builds the tab entries, attaches the pager
 * adapter, and links the tab strip and pager in both directions. The base title bar is hidden; the
 * layout's own back view finishes the activity. The base class's more and delete hooks open a
 * feedback popup and the order search screen.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.LeagueOrderTypeFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

/**
 * 类描述:同盟订单
 */
public class LeagueOrderActivity extends BaseActivity {

    /**
     * Sets both the number of tabs and the number of pages, so adding a title adds a page as well.
     */
    private String[] titles = {"我的订单", "团队订单"};
    /**
     * Filled in initTabs, which appends to it; initViews calls initTabs only once, so no entries
     * are duplicated.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ViewPager viewPager;
    private CommonTabLayout tabLayout;
    /**
     * Created in initViews and shown from onMoreClick.
     */
    private FeedbackPopup feedbackPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_league_order;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的订单";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    private void initTabs() {
        tabLayout = findViewById(R.id.tabs);
        for (int i = 0; i < titles.length; i++) {
            // Each tab gets a title and both icon resources set to 0.
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        // The limit equals the page count, so every order page stays alive after it is created.
        viewPager.setOffscreenPageLimit(titles.length);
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
        // Both views start on the first tab, so the tab strip and pager agree before the user
        // touches either one.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, LeagueOrderActivity.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Switches the status bar to light mode.
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Anchored to the ly_parent view; must exist before onMoreClick can run.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
        initTabs();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        feedbackPopup.show();
    }

    @Override
    protected void onDeleteClick(View view) {
        super.onDeleteClick(view);
        startActivity(OrederSearchActivity.createIntent(this, 1));
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getDeleteIconRes() {
        return R.drawable.img_sousuo_hui;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected boolean hasDeleteButton() {
        return true;
    }

    @Override
    protected boolean isTitleBarVisible() {
        // The base title bar is hidden, so leaving the screen relies on the iv_back listener set
        // in initViews.
        return false;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    /**
     * Serves one LeagueOrderTypeFragment per title and uses the title as the page title.
     */
    private class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The position alone tells each fragment which order list it shows.
            return LeagueOrderTypeFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
