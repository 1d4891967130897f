/*
 * Shows a two-tab store verification screen, where each page is a StoreApproveFragment built from
 * its tab index and the "status" extra. initViews reads the status, registers with EventBus and
 * builds the tabs. Tab clicks and page swipes are mirrored onto each other, and a MessageEvent of
 * type "even_change_tab" can switch pages from elsewhere. The EventBus registration is undone in
 * onDestroy.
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
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.StoreApproveFragment;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreApproveActivity extends BaseActivity {
    /**
     * The length of this array sets the tab count, the pager count, the offscreen limit and the
     * page titles, so adding a title adds a tab and a fragment page.
     */
    private String[] titles = {"个人认证", "企业认证"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private int status;
    private FeedbackPopup feedbackPopup;

    public static Intent getStartIntent(Context context, int status) {
        Intent intent = new Intent(context, StoreApproveActivity.class);
        intent.putExtra("status", status);
        return intent;
    }

    @Override protected int getLayoutId() { return R.layout.activity_store_approve; }

    @Override protected String getTopBarTitle() { return "店铺认证"; }

    @Override protected int getTopBarBackground() { return R.drawable.shape_shop_top_bg_blue; }

    @Override protected int getRootViewId() { return 0; }

    @Override protected int getMoreIconRes() { return R.drawable.img_dian_bai; }

    @Override protected boolean hasMoreButton() { return true; }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Defaults to -1 when no "status" extra was passed, and is given unchanged to every
        // fragment page.
        status = getIntent().getIntExtra("status", -1);
        // Must stay paired with the unregister in onDestroy, since this subscriber holds the
        // pager.
        EventBus.getDefault().register(this);
        initTabs();
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override protected void onMoreClick(View v) {
        if (feedbackPopup != null) { feedbackPopup.show(); }
    }

    /**
     * Back does not call super. It shows a confirm dialog through CommonUtils2 and hides the
     * keyboard.
     */
    @Override public void onBackPressed() {
        CommonUtils2.showNotifyDialog(this, "确定退出编辑吗?");
        ClipboardKeyboardUtils.hideKeyboard(this, tabLayout);
    }

    /**
     * tab类型初始化
     */
    private void initTabs() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        //关联viewpager
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ApproveTabAdapter(getSupportFragmentManager()));
        //设置预加载页数
        viewPager.setOffscreenPageLimit(titles.length);
        //tab点击切换
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // Tab clicks move the pager, and onPageSelected moves the tab back, keeping both on
            // the same index.
            @Override public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override public void onTabReselect(int position) {}

            @Override public void onTabDouble(int position) {}
        });
        //左右滑动切换tab
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {}

            @Override public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override public void onPageScrollStateChanged(int i) {}
        });
        viewPager.setCurrentItem(0);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // Only events of type "even_change_tab" are handled. Their position moves the pager, and
        // the page listener then updates the tab.
        if (event.getType().equals("even_change_tab")) {
            int position = event.getPosition();
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * tab类型adapter
     */
    private class ApproveTabAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public ApproveTabAdapter(FragmentManager fm) { super(fm); }

        @Override public int getCount() { return titles.length; }

        @Override public Fragment getItem(int position) {
            // Each page gets its index and the activity's status, which initViews reads before
            // initTabs sets this adapter.
            return StoreApproveFragment.newInstance(position, status);
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
