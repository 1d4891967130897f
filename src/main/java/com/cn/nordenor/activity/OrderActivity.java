/*
 * Shows the user's orders split by status across a sliding tab strip and a pager. The caller picks
 * the starting tab through the "position" extra, which is read before the views are built so
 * initTabs can select it. initViews fills a fixed list of tab titles with status ids, and initTabs
 * then builds one order fragment per entry and links tabs and pages so each follows the other. The
 * back, menu and search buttons close the screen, open the feedback popup, or start the order
 * search.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.OrderTabBean;
import com.cn.nordenor.fragment.OrderFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    private LinearLayout contentLayout;
    private ViewPager viewPager;

    private FeedbackPopup feedbackPopup;
    private SlidingTabLayout tabLayout;

    private void initTabs() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new OrderTabAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // All eight pages stay alive offscreen, so switching status tabs keeps each fragment and
        // the list it loaded.
        viewPager.setOffscreenPageLimit(tabs.size());
        // initialPosition is a tab index into tabs, not a status id.
        tabLayout.setCurrentTab(initialPosition);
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
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each entry pairs a tab title with the status id its fragment loads. List order is tab order,
     * and ids do not follow positions, e.g. position 2 carries id 7.
     */
    private List<OrderTabBean> tabs = new ArrayList<>();
    private int initialPosition = 0;

    /**
     * position is a tab index, e.g. createIntent(ctx, 3) opens the fourth tab, whose status id is
     * 2, not 3.
     */
    public static Intent createIntent(Context context, int position) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("position", position);
        return intent;
    }

    private void initViews() {
        findViewById(R.id.sousuo).setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.linearLayout);
        // The feedback popup is anchored on the content layout and shown by the menu button.
        feedbackPopup = new FeedbackPopup(this, contentLayout, 1);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_dian).setOnClickListener(this);
        // Tabs must be added before initTabs, because the adapter count and the offscreen limit
        // are read from this list.
        tabs.add(new OrderTabBean("全部", 0));
        tabs.add(new OrderTabBean("待付款", 1));
        tabs.add(new OrderTabBean("待分享", 7));
        tabs.add(new OrderTabBean("待发货", 2));
        tabs.add(new OrderTabBean("待收货", 3));
        tabs.add(new OrderTabBean("待评价", 5));
        tabs.add(new OrderTabBean("已成功", 4));
        tabs.add(new OrderTabBean("已关闭", 6));
        initTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的订单";
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Read before initViews so initTabs sees the requested tab. A missing extra opens the
        // first tab.
        initialPosition = getIntent().getIntExtra("position", 0);
        initViews();
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_dian://菜单
                feedbackPopup.show();
                break;
            case R.id.sousuo://搜索
                startActivity(OrederSearchActivity.createIntent(this, 0));
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private class OrderTabAdapter extends FragmentStatePagerAdapter {
        public OrderTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment gets the status id of its tab, not its position.
            return OrderFragment.newInstance(tabs.get(position).getCid());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }
    }
}
