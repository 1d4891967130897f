/*
 * Shows the user's bill screen: a balance header and four non-swipeable tabs (all, income,
 * expense, frozen), each holding a MyBillFragment. initViews creates the presenter, builds the
 * header and tabs, then requests account log page 1 with the current tabType. showAccountLogList
 * uses only the first successful response, writing user_money into the balance text. Tab taps
 * switch the pager page directly.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.MyBillFragment;
import com.cn.nordenor.presenter.SignInPresenter;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.SignInView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;

/**
 * 我的账单
 */
public class MyBillActivity extends BaseActivity implements SignInView {

    private SignInPresenter billPresenter;
    /**
     * Only page 1 is requested here; nothing in this class advances it.
     */
    private int page = 1;
    private String pageSize = "20";
    private TextView jifenView;
    private String[] tabTitles = {"全部", "收入", "支出", "冻结"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Cleared after the first successful response, so later responses never rewrite the balance.
     */
    private boolean firstLoad = true;
    private NoScrollViewPager viewPager;
    /**
     * Written by the pager adapter's getItem for each fragment it creates. It therefore holds the
     * position of the most recently created fragment, not the tab on screen, and initViews sends
     * whatever value it holds then.
     */
    private int tabType;

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的账单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, MyBillActivity.class);
        return intent;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        billPresenter = new SignInPresenter(this);
        initTopView();

        loadingDialog.show();
        // The user id and page number are sent as strings. The response arrives in
        // showAccountLogList, which only reads the balance from it.
        billPresenter.loadAccountLogList("" + UserPrefs.getUserId(), "" + page, pageSize, "" + tabType);
    }

    private void initTopView() {
        QMUILinearLayout topLayout = (QMUILinearLayout) findViewById(R.id.ly_top);
        // 只保留顶部圆角
        topLayout.setRadius(QMUIDisplayHelper.dp2px(this, 10), 3);
        jifenView = (TextView) findViewById(R.id.tvJifen);
        initTabs();
    }

    private void initTabs() {
        final CommonTabLayout tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager = findViewById(R.id.viewPager);
        // Swiping is turned off, so pages change only through onTabSelect.
        viewPager.setNeedScroll(false);
        MyBillPagerAdapter adapter = new MyBillPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The limit equals the tab count, so all four fragments stay alive and switching tabs does
        // not make the pager recreate them.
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

    @Override
    public void showAccountLogList(BaseResponse<SignInBean> result) {
        if (result.getCode() == 0) {
            // The balance sits two levels down: the response's data, then that object's own data.
            SignInBean.DataBean signInfo = result.getData().getData();
            if (firstLoad) {
                double jifen = signInfo.getUser_money();
                // Renders user_money as a price with a "¥" prefix through
                // CommonUtils.buildPriceSpan.
                jifenView.setText(CommonUtils.buildPriceSpan(MyBillActivity.this, "¥", jifen, 20, 38, false));
                firstLoad = false;
            }
        } else {
            // A failed response only shows the server message and leaves firstLoad set, so the
            // next successful response can still fill the balance.
            ToastUtil2.showToast(result.getMsg());
        }
    }


    private class MyBillPagerAdapter extends FragmentStatePagerAdapter {

        public MyBillPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map to the same tabType value. Any other position leaves the
            // previous value, and that value is passed to the fragment.
            switch (position) {
                case 0:
                    tabType = 0;
                    break;
                case 1:
                    tabType = 1;
                    break;
                case 2:
                    tabType = 2;
                    break;
                case 3:
                    tabType = 3;
                    break;
            }
            return MyBillFragment.newInstance(tabType);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
