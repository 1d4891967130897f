/*
 * Shows the user's income summary for a period chosen from four tabs, fetched through
 * LeaguePresenter and delivered back to showIncome. initViews binds the eight figure views, the
 * four links and the tabs. onResume then requests the figures for the selected period, and so does
 * every tab tap. onClick opens the account detail, withdraw record, order list or withdraw screen.
 * The class implements LeagueView, but every callback except showIncome is left empty.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.LeagueView;
import com.cn.nordenor.presenter.LeaguePresenter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommissionRecordBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.IncomeBean;
import com.cn.nordenor.bean.LeagueShareBean;
import com.cn.nordenor.bean.LeagueWithdrawBean;
import com.cn.nordenor.bean.RuleBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.bean.WithdrawBean;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;

public class MyIncomeActivity extends BaseActivity implements View.OnClickListener, LeagueView {

    private TextView balanceText;
    private TextView accumulateText;
    private TextView withdrawText;
    private TextView unbalanceText;
    private TextView payCountText;
    private TextView forecastText;
    private TextView payCountShareText;
    private TextView forecastShareText;
    private LeaguePresenter presenter;
    /**
     * Index of the chosen period tab, from 0 to 3, sent as a string. For example, the "本月" tab at
     * index 2 sends "2". It stays 0 until a tab is tapped.
     */
    private int selectedTab;

    private String[] tabTitles = {"今日", "昨日", "本月", "上月"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private void initTabs() {
        CommonTabLayout tablayout = findViewById(R.id.tabs);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tablayout.setTabData(tabEntities);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedTab = position;
                // Fetch for the new period right away; the result arrives in showIncome.
                presenter.fetchIncome(selectedTab + "");
            }

            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        // Highlights the first tab so the strip matches the default selectedTab of 0.
        tablayout.setCurrentTab(0);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, MyIncomeActivity.class);
    }

    @Override
    public void showIncome(BaseResponse<IncomeBean> res) {
        // Code 0 means success. Any other code shows the server message and leaves the shown
        // figures unchanged, and null data is skipped the same way.
        if(res.getCode() == 0) {
            IncomeBean incomeBean = res.getData();
            if(incomeBean != null){
                int payCount = incomeBean.getPaynum();
                double income = incomeBean.getUserMoney();
                double forecast = incomeBean.getCommission();
                double cash = incomeBean.getTixian();
                double accumulate = incomeBean.getTotalCommission();
                double forecastShare = incomeBean.getShareCommission();
                int payCountShare = incomeBean.getSharePayunum();
                double unbalance = incomeBean.getWaitCommission();
                // Amounts are formatted through buildPriceSpan. The balance uses its own size
                // arguments and a true flag, the three totals share one setting, and the two
                // forecast figures add a "¥" prefix.
                balanceText.setText(CommonUtils.buildPriceSpan(this, "", income, 12, 26, true));
                accumulateText.setText(CommonUtils.buildPriceSpan(this, "", accumulate, 12, 19, false));
                withdrawText.setText(CommonUtils.buildPriceSpan(this, "", cash, 12, 19, false));
                unbalanceText.setText(CommonUtils.buildPriceSpan(this, "", unbalance, 12, 19, false));
                // The two payment counts are plain integers turned into text.
                payCountText.setText(payCount + "");
                forecastText.setText(CommonUtils.buildPriceSpan(this, "¥", forecast, 12, 15, false));
                payCountShareText.setText(payCountShare + "");
                forecastShareText.setText(CommonUtils.buildPriceSpan(this, "¥", forecastShare, 12, 15, false));
            }
        }else{
            ToastUtil2.showToast(res.getMsg());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的收益";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.AppRed;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The presenter is created before initTabs because the tab listener calls it.
        presenter = new LeaguePresenter(this);
        balanceText = findViewById(R.id.tv_balance);
        accumulateText = findViewById(R.id.tv_accumulate_income);
        withdrawText = findViewById(R.id.tv_withdraw);
        unbalanceText = findViewById(R.id.tv_unblance);
        payCountText = findViewById(R.id.tv_pay_count);
        forecastText = findViewById(R.id.tv_forecast_earnings);
        payCountShareText = findViewById(R.id.tv_pay_count_share);
        forecastShareText = findViewById(R.id.tv_forecast_earnings_share);
        findViewById(R.id.tv_account_detail).setOnClickListener(this);
        findViewById(R.id.tv_withdraw_record).setOnClickListener(this);
        findViewById(R.id.tv_order_list).setOnClickListener(this);
        QMUIRoundButton withdrawBtn = findViewById(R.id.btn_withdraw);
        withdrawBtn.setChangeAlphaWhenPress(true);
        withdrawBtn.setOnClickListener(this);
        initTabs();
        // The loading dialog is shown here, and the matching fetch is issued by onResume, which
        // runs after this setup.
        loadingDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetch on every resume, so coming back from the withdraw or detail screens reloads the
        // figures for the period still selected.
        presenter.fetchIncome(selectedTab + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account_detail:
                // The same details screen serves two links: 0 opens the account detail and 1 opens
                // the withdraw record.
                startActivity(CommissionDetailsActivity.createIntent(this, 0));
                break;
            case R.id.tv_withdraw_record:
                startActivity(CommissionDetailsActivity.createIntent(this, 1));
                break;
            case R.id.tv_order_list:
                startActivity(LeagueOrderActivity.newIntent(this));
                break;
            case R.id.btn_withdraw:
                startActivity(WithDrawActivity.getStartIntent(this));
                break;
        }
    }

    /**
     * This screen only calls fetchIncome on the presenter, so these remaining LeagueView callbacks
     * have nothing to show.
     */
    @Override
    public void showWithdrawPageInfo(BaseResponse<WithdrawBean> res) {

    }

    @Override
    public void showWithdrawRecords(BaseResponse<LeagueWithdrawBean> res) {

    }

    @Override
    public void showCommissionRecords(BaseResponse<CommissionRecordBean> res) {

    }

    @Override
    public void showLeagueOrders(BaseResponse<UserOrderBean> res) {

    }

    @Override
    public void showWithdrawResult(BaseResponse<BaseBean> res) {

    }

    @Override
    public void showShareInfo(BaseResponse<LeagueShareBean> res) {

    }

    @Override
    public void showRule(BaseResponse<RuleBean> res) {

    }

    @Override
    public void showLeagueEnrolledProducts(BaseResponse<GroupBookingBean> res) {

    }

    @Override
    public void showLeagueEnrollableProducts(BaseResponse<GroupBookingBean> res) {

    }

    @Override
    public void showLeagueProducts(BaseResponse<HomeActivitisListBean> res) {

    }

    @Override
    public void showBindResult(BaseResponse<BaseBean> res) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> res) {

    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> res) {

    }
}
