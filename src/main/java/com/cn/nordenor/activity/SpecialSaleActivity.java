/*
 * Shows a promotion page with four fixed price tabs, each a SpecialSaleFragment built from the tab
 * index and the prid extra. The tab strip and the ViewPager are kept in step in both directions. A
 * hint text view advances every 5 seconds through a runnable that reposts itself and is removed in
 * onDestroy. Header icons go back, open search or show a feedback popup.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.SpecialSaleFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.AutoTextView;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

public class SpecialSaleActivity extends BaseActivity implements View.OnClickListener {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private AutoTextView searchHintView;
    private final Handler hintHandler = new Handler();
    private Runnable hintRunnable;

    private String promotionId;
    /**
     * The intent carries no prid extra, so fragments get a null promotion id unless the caller
     * adds one.
     */
    public static Intent newIntent(Context context){
        return new Intent(context, SpecialSaleActivity.class);
    }

    /**
     * Tab labels; their count also sets the page count and the offscreen page limit.
     */
    private String[] titles = {"精选", "9.9疯抢", "19.9热销", "39.9封顶"};

    private FeedbackPopup feedbackPopup;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupViews();
        searchHintView = findViewById(R.id.autoTextView);
        // The first run goes through the view's post and later runs through hintHandler every 5000
        // ms, so onDestroy clears both queues.
        searchHintView.post(hintRunnable = new Runnable() {
            @Override
            public void run() {
                searchHintView.next();
                searchHintView.setText("精选特卖好货 每日爆款上新 总有一款适合您");
                hintHandler.postDelayed(this, 5000);
            }
        });
    }

    private void setupViews() {
        // Read before the adapter is created, because getItem passes it to every fragment.
        promotionId = getIntent().getStringExtra("prid");
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new SpecialSalePagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // A limit equal to the tab count keeps every page's fragment in memory once created,
        // rather than destroying distant ones.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setCurrentTab(0);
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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes back onto the tab strip; the tab listener above does the reverse.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The popup is anchored to the ly_parent view and shown from the iv_more click.
        feedbackPopup = new FeedbackPopup(this,findViewById(R.id.ly_parent),1);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_img_search).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_img_search:
                Intent intent = new Intent(this,SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_more:
                if (feedbackPopup != null){
                    feedbackPopup.show();
                }
                break;
        }
    }

    private class SpecialSalePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public SpecialSalePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on each request, with the tab index as its position and the
            // promotion id read in setupViews.
            return SpecialSaleFragment.newInstance(position,promotionId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_sale;
    }

    @Override
    protected String getTopBarTitle() {
        return "9.9疯抢";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Removes the runnable from hintHandler and from the view's queue so no pending run
        // touches the view after destruction.
        if (hintRunnable != null) {
            hintHandler.removeCallbacks(hintRunnable);
            if (searchHintView != null) {
                searchHintView.removeCallbacks(hintRunnable);
            }
        }
        super.onDestroy();
    }

}
