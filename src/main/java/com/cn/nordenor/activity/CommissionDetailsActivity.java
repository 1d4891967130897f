/*
 * Shows commission balance details and withdrawal records as two pages under a tab bar, opening on
 * the page the caller chose. createIntent stores the starting page under "index", and
 * initViews(Bundle) reads it, defaulting to 0, before building the tabs and the pager. Tab
 * selection moves the pager and page changes move the tab. The back icon leaves through
 * onBackPressed.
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
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.CommissionRecordFragment;
import com.cn.nordenor.fragment.CommissionWithdrawFragment;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

public class CommissionDetailsActivity extends BaseActivity implements View.OnClickListener {

    private String[] titles = new String[]{"余额明细", "提现记录"};
    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Starting page read from the "index" extra; 0 when the extra is absent.
     */
    private int index;

    private void initViews() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new DetailsPagerAdapter(getSupportFragmentManager()));
        // With a limit of titles.length (2), both pages stay alive when switching between them.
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
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Both are set directly: selecting the page the pager is already on, such as 0, does not
        // fire onPageSelected, so the tab would not follow on its own.
        viewPager.setCurrentItem(index);
        tabLayout.setCurrentTab(index);
    }

    /**
     * Puts the starting page under the "index" key that initViews(Bundle) reads back.
     */
    public static Intent createIntent(Context context, int currentIndex) {
        Intent intent = new Intent(context, CommissionDetailsActivity.class);
        intent.putExtra("index", currentIndex);
        return intent;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Read before initViews, which uses index to choose the first page and tab.
        index = getIntent().getIntExtra("index", 0);

        initViews();

        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back icon is registered with this listener; other ids are ignored.
        if (id == R.id.iv_back) {
            onBackPressed();
        }
    }

    private class DetailsPagerAdapter extends FragmentStatePagerAdapter {

        public DetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the balance detail list; every other position gives the withdrawal
            // list.
            if (position == 0) {
                return CommissionRecordFragment.newInstance();
            } else {
                return CommissionWithdrawFragment.newInstance();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission_details;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }
}
