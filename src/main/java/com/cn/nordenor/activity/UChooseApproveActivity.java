/*
 * Shows a three-page approval screen where a tab strip and a ViewPager stay in step: choosing a
 * tab moves the pager, and swiping the pager moves the tab. The status passed in the launching
 * Intent is read once and handed to every page fragment the adapter creates. While the activity
 * lives it is registered on the default EventBus, so a MessageEvent of the change-tab type posted
 * elsewhere can switch pages. Pressing back shows a confirmation dialog instead of closing
 * directly, and the top bar's more button opens a feedback popup.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.UchooseApproveFragment;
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

public class UChooseApproveActivity extends BaseActivity {

    /**
     * The length of this array sets the tab count, the adapter's page count and the offscreen
     * limit, so adding a title adds a page in all three places at once.
     */
    private String[] titles = new String[]{"茶农认证", "茶企认证", "品牌认证"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Read from the "status" extra in initViews(Bundle), -1 when the extra is absent, and passed
     * unchanged to each page fragment.
     */
    private int status;
    private FeedbackPopup feedbackPopup;

    /**
     * Builds the launch Intent; the "status" key must match the key read back in
     * initViews(Bundle).
     */
    public static Intent createIntent(Context context, int status) {
        Intent intent = new Intent(context, UChooseApproveActivity.class);
        intent.putExtra("status", status);
        return intent;
    }

    private void initViews() {

        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ApprovePagerAdapter mAdapter = new ApprovePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // With the limit equal to the page count, all three fragments stay alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(titles.length);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager here also fires onPageSelected below, which sets the tab that
                // is already current.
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
    protected int getLayoutId() {
        return R.layout.activity_uchoose_approve;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        status = getIntent().getIntExtra("status", -1);
        // Registered here and unregistered in onDestroy; the pair must stay balanced, since
        // EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        initViews();
        // Created after the views exist so it can anchor on the parent layout; onMoreClick checks
        // for null in case it is not yet set.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override
    protected void onMoreClick(View v) {
        if (feedbackPopup != null){
            feedbackPopup.show();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself; leaving depends on
        // the dialog shown here.
        String des = "确定退出编辑吗?";
        CommonUtils2.showNotifyDialog(this, des);
        ClipboardKeyboardUtils.hideKeyboard(this, tabLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent mes) {
        // Only events of this type are handled and others are ignored. For position 2 the pager
        // moves to the third page, and onPageSelected then moves the tab strip to match.
        if (mes.getType().equals("even_change_tab")) {
            int position = mes.getPosition();
            viewPager.setCurrentItem(position);
        }

    }

    @Override
    protected String getTopBarTitle() {
        return "认证";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    private class ApprovePagerAdapter extends FragmentStatePagerAdapter {

        public ApprovePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return UChooseApproveActivity.this.titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment from the page index and the launch status; the state
            // adapter calls this when it needs a fragment for a position it does not currently
            // hold.
            return UchooseApproveFragment.newInstance(position, status);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }
}
