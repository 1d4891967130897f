/*
 * Shows the user's coupons on three tabbed pages, one UserCouponFragment per page index, with a
 * tab strip and a ViewPager kept in step in both directions. A footer view opens
 * MoreCouponActivity, and the top bar's more button opens a feedback popup anchored on the tab
 * strip. initViews(Bundle) wires the footer, builds the tabs and pager, and only then creates the
 * popup, because the popup needs the tab strip that initViews assigns.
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
import com.cn.nordenor.fragment.UserCouponFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class UserCouponActivity2 extends BaseActivity {

    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * The array order fixes the page index each fragment receives: 0 for the first title, 1 for
     * the second, 2 for the third. Its length sets the tab and page counts.
     */
    private String[] titles = new String[]{"未使用", "已使用", "已过期"};
    private FeedbackPopup feedbackPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_coupon2;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的优惠券";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.ly_foot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MoreCouponActivity.createIntent(UserCouponActivity2.this));
            }
        });
        initViews();
        // Must follow initViews(), otherwise tabLayout would still be null here.
        feedbackPopup = new FeedbackPopup(this, tabLayout, 1);
    }

    @Override
    protected void onMoreClick(View v) {
        // The base handling runs first, then the popup is shown if it exists.
        super.onMoreClick(v);
        if (feedbackPopup != null){
            feedbackPopup.show();
        }
    }

    /**
     * Builds a plain launch Intent with no extras.
     */
    public static Intent createIntent(Context context){
        return new Intent(context,UserCouponActivity2.class);
    }

    private void initViews() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager also fires onPageSelected below, which sets the tab already
                // chosen.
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
        // All three pages are kept once created, so switching tabs does not rebuild their
        // fragments.
        viewPager.setOffscreenPageLimit(titles.length);
        CouponPagerAdapter pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Only the tab strip is set here; the pager shows page 0 after setAdapter by default, so
        // both start on the first page.
        tabLayout.setCurrentTab(0);
    }

    private class CouponPagerAdapter extends FragmentStatePagerAdapter {

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment for this page index; the state adapter asks for one only when it
            // holds none for that position.
            return UserCouponFragment.newInstance(position);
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
