/*
 * Hosts two coupon pages, one for creating a coupon and one listing coupons, in a ViewPager driven
 * by a TabLayout. The pages hand a chosen coupon back through finishWithResult, which returns it
 * to the caller as intent extras with result code 2.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.TitledFragmentStatePagerAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.ChatCoupon.CouponListFragment;
import com.cn.nordenor.fragment.ChatCoupon.NewCouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建聊天优惠券
 */
public class ChatCouPonActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * fragments and titles are paired by index in the pager adapter, so both lists must be filled
     * in the same order and to the same length.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private List<String> titles=new ArrayList<>();
    private TitledFragmentStatePagerAdapter pagerAdapter;


    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTopBarTitle() {
        return "优惠券";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_cou_pon;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bindViews();
        setupTabs();
    }

    private void bindViews(){
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void setupTabs() {
        // setupWithViewPager, called further down, rebuilds the tabs from the adapter's page
        // titles, so the visible tab labels come from the titles list.
        tabLayout.addTab(tabLayout.newTab().setText("新建优惠券"));
        tabLayout.addTab(tabLayout.newTab().setText("优惠券列表"));
        fragments.add(NewCouponFragment.newInstance());
        fragments.add(CouponListFragment.newInstance());
        titles.add("新建优惠券");
        titles.add("优惠券列表");
        // Selecting a tab moves the pager to the tab's index through onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
        pagerAdapter = new TitledFragmentStatePagerAdapter(this.getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
    /**
     * Returns the coupon's id, end time, order amount and price under the keys "couponId",
     * "endtime", "orderamount" and "price". The result code is 2, and the screen then closes.
     */
    public void finishWithResult(int deOfferId,String endtime,String orderamount,String price) {
        Intent intent=new Intent();
        intent.putExtra("couponId",deOfferId);
        intent.putExtra("endtime",endtime);
        intent.putExtra("orderamount",orderamount);
        intent.putExtra("price",price);
        setResult(2,intent);
        finish();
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
}
