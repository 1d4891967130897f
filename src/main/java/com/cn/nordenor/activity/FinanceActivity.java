/*
 * Shows the shop's finance summary above four period tabs of finance records. At start it
 * registers with EventBus, builds the views and tabs, and asks FinancePresenter for the summary.
 * showFinanceSummary then fills the amount labels, stores the commission rate and only then
 * attaches the pager adapter, so each FinanceFragment is created with that rate. A
 * refresh_withdraw_info event reloads the summary, and the stored amounts feed the detail pages
 * opened from the click handler.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.bean.UuserOrderStjBean;
import com.cn.nordenor.fragment.FinanceFragment;
import com.cn.nordenor.presenter.FinancePresenter;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.FinanceView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 财务
 */
public class FinanceActivity extends BaseActivity implements FinanceView, View.OnClickListener {
    private FinancePresenter financePresenter;
    private TextView allAmountView;
    private TextView useAmountView;
    private TextView todayAmountView;
    private TextView waitSettleView;
    /**
     * Amounts kept from the last summary so onClick can pass them on; they stay 0.0 until a
     * summary arrives.
     */
    private double todayAmount;
    private double useAmountValue;
    private double waitSettleAmount;
    /**
     * Commission rate from the summary, passed to each tab fragment and to the detail page.
     */
    private double commissionRate;

    private String currentType = "1";
    private int selectedTab = 1;

    /**
     * Both the tab count and the pager's page count come from this array.
     */
    private String[] tabTitles = {"全部", "一天", "一周", "一月"};

    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private void initTabs() {
        tabLayout = findViewById(R.id.tabs);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);

        viewPager = findViewById(R.id.viewPager);

        // Tab clicks move the pager and page swipes move the tab, so the two stay in step.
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
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    private class FinancePagerAdapter extends FragmentStatePagerAdapter {

        public FinancePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments take a period index that starts at 1: position 0 (全部) becomes 1 and
            // position 3 (一月) becomes 4.
            return FinanceFragment.newInstance(position + 1, commissionRate);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    private void initViews() {
        allAmountView = findViewById(R.id.all_amount);
        todayAmountView = findViewById(R.id.today_amount);
        useAmountView = findViewById(R.id.useamount);
        waitSettleView = findViewById(R.id.tv_wait_jiesuan);

        findViewById(R.id.ly_today).setOnClickListener(this);
        findViewById(R.id.ly_wait).setOnClickListener(this);
        findViewById(R.id.rel_tixian).setOnClickListener(this);

        QMUIRoundButton tixianBtn = findViewById(R.id.btn_withdraw);
        tixianBtn.setChangeAlphaWhenPress(true);
        tixianBtn.setOnClickListener(this);
    }

    @Override
    protected String getTopBarTitle() {
        return "财务结算";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so renfreshData gets events only while
        // the page exists.
        EventBus.getDefault().register(this);

        financePresenter = new FinancePresenter(this);
        initViews();
        initTabs();
        //刷新请求订单统计
        financePresenter.loadFinanceSummary(UserPrefs.getUserId(), UserPrefs.getShopId() + "");
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.AppRed);
    }

    /**
     * Opens the withdrawal page, the same target as the two withdraw controls in onClick.
     */
    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        //跳转提现页面
        startActivity(new Intent(this, MoneyTiXianActivity.class));
    }

    @Override
    public void showFinance(FinanceBean financeBean) {
    }

    @Override
    public void showFinanceSummary(UuserOrderStjBean uuserOrderStjBean) {
        // A null summary leaves the labels and the pager as they were.
        if (uuserOrderStjBean == null) return;
        //等待结算收益
        waitSettleAmount = uuserOrderStjBean.getWait_jiesuan();
        //今日营业额
        todayAmount = uuserOrderStjBean.getToday_amount();
        allAmountView.setText(CommonUtils.buildPriceSpan(this, "", uuserOrderStjBean.getAll_amount(), 12, 26, true));
        todayAmountView.setText(CommonUtils.buildPriceSpan(this, "", todayAmount, 12, 19, false));
        //可提现金额
        useAmountValue = uuserOrderStjBean.getUseamount();
        useAmountView.setText(CommonUtils.buildPriceSpan(this, "", useAmountValue, 12, 19, false));
        waitSettleView.setText(CommonUtils.buildPriceSpan(this, "", waitSettleAmount, 12, 19, false));
        //佣金率
        commissionRate = uuserOrderStjBean.getCommissionRate();

        // All four pages are kept alive. The adapter is set here rather than in initTabs so the
        // fragments receive the fresh commissionRate, and each reload sets a new adapter.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(new FinancePagerAdapter(getSupportFragmentManager()));
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_today: //今日营业额
                // Amounts are passed as strings by concatenation, so 12.5 becomes "12.5", and a
                // click before any summary sends "0.0"; the 2 and 5 are passed unchanged to
                // ReturnsDetailsActivity.
                startActivity(ReturnsDetailsActivity.createIntent(this, "今日营业额", todayAmount + "", 2, commissionRate));
                break;
            case R.id.ly_wait: //待结算
                startActivity(ReturnsDetailsActivity.createIntent(this, "待结算金额", waitSettleAmount + "", 5, commissionRate));
                break;
            case R.id.rel_tixian: //提现
                startActivity(new Intent(this, MoneyTiXianActivity.class));
                break;
            case R.id.btn_withdraw: //提现
                startActivity(new Intent(this, MoneyTiXianActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // Only this event type reloads the summary; other MessageEvent types are ignored.
        if (event.getType().equals("refresh_withdraw_info")) { //重新刷接口
            //刷新请求订单统计
            financePresenter.loadFinanceSummary(UserPrefs.getUserId(), UserPrefs.getShopId() + "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.color_467beb;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected boolean hasRightText() {
        return false;
    }

    @Override
    protected String getRightText() {
        return "提现";
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }
}
