/*
 * Shows the user's points summary and a sign-in button above four tabbed record pages. The
 * activity requests page 1 of the points log itself to fill the header with points, streak and
 * button label. Each tab is a SignRecordFragment that loads its own list for one record type.
 * firstLoad limits the header update to the first successful response after each load. A
 * successful sign-in resets it and requests again so the header shows the new totals.
 */
package com.cn.nordenor.activity.integral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.IntegralView;
import com.cn.nordenor.presenter.IntegralPresenter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;

/**
 * 功能描述: 签到列表
 */

public class SignInActivity extends BaseActivity implements View.OnClickListener, IntegralView {
    private TextView jifenText;
    private TextView dateText;
    private Button signButton;

    private IntegralPresenter presenter;

    /**
     * Page number and size sent with the header request; only page 1 is requested here.
     */
    private int pageNum = 1;
    private String pageSize = "20";
    /**
     * Record type sent with the header request; it keeps its default 0 in this class.
     */
    private int signType;
    /**
     * Tab order fixes each page's record type: 全部 0, 收入 1, 支出 2, 冻结 3.
     */
    private String[] tabTitles = {"全部", "收入", "支出", "冻结"};
    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private NoScrollViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的积分";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    private void initTabs() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);

        for (int i = 0; i < tabTitles.length; ++i) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);

        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        // Page changes come from the tab listener below, which moves the pager to the chosen tab.
        viewPager.setNeedScroll(false);
        viewPager.setAdapter(new SignTabPagerAdapter(getSupportFragmentManager()));
        // A limit of 4 keeps all four record pages alive, so their loaded lists and page counters
        // survive tab switches.
        viewPager.setOffscreenPageLimit(tabTitles.length);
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
        viewPager.setCurrentItem(0);
    }

    private class SignTabPagerAdapter extends FragmentStatePagerAdapter {

        public SignTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The record type of the created page is passed to that page only
            int type = 0;
            // Each position maps to the same number, so position 3 gives type 3, which
            // SignRecordFragment shows as an empty page without requesting data.
            switch (position) {
                case 0:
                    type = 0;
                    break;
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
                case 3:
                    type = 3;
                    break;
            }
            return SignRecordFragment.newInstance(type);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    private void initViews() {
        QMUILinearLayout topLayout = findViewById(R.id.ly_top);
        topLayout.setRadius(QMUIDisplayHelper.dp2px(this, 10), 3);
        signButton = findViewById(R.id.tvQiandao);
        dateText = findViewById(R.id.tvDate);
        jifenText = findViewById(R.id.tvJifen);

        signButton.setOnClickListener(this);
        initTabs();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new IntegralPresenter(this);

        initViews();

        loadingDialog.show();
        // Values are sent as strings: with the defaults this asks for page "1", size "20" and type
        // "0".
        presenter.loadIntegralLogList("" + UserPrefs.getUserId(), "" + pageNum, pageSize, "" + signType);
    }

    /**
     * True until a successful log response has filled the header; showSignInDailyResult sets it
     * back to true before reloading.
     */
    private boolean firstLoad = true;

    @Override
    public void showIntegralLogList(BaseResponse<SignInBean> signInBean) {

        if (signInBean.getCode() == 0) {
            // The header values come from a nested data object in the same response type whose
            // list the record pages read.
            SignInBean.DataBean data = signInBean.getData().getData();
            if (firstLoad) {
                int signDays = data.getQiandao_days();
                int rankPoints = data.getRank_points();
                int todaySigned = data.getToday();

                // Any positive today value means already signed, and the label then reads 已签到
                // instead of 立即签到.
                if (todaySigned > 0) {
                    signButton.setText("已签到");
                } else {
                    signButton.setText("立即签到");
                }
                jifenText.setText("" + rankPoints);
                dateText.setText("已连续签到 " + signDays + " 天，继续加油哦");

                firstLoad = false;
            }
        } else {
            ToastUtil2.showToast(signInBean.getMsg());
        }
    }

    @Override
    public void showSignInDailyResult(BaseResponse<Integer> discount) {
        if (discount.getCode() == 0) {
            // Resets to page 1 and sets firstLoad so the next response rewrites the header with
            // the server's new points and streak; the record tabs are not reloaded here.
            pageNum = 1;
            firstLoad = true;
            presenter.loadIntegralLogList("" + UserPrefs.getUserId(), "" + pageNum, pageSize, "" + signType);
        }

        ToastUtil2.showToast(discount.getMsg());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tvQiandao) {
            // There is no local check here; whether today is already signed is decided by the
            // server reply in showSignInDailyResult.
            presenter.signInDaily("" + UserPrefs.getUserId());

        }
    }

    @Override
    public void showIntegralInfo(IntegralInfoBean info) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null until initViews(Bundle) has run, hence the check.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }
}
