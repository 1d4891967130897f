/*
 * Shows the gift zone as swipeable tabs: a fixed first tab for the promotion passed in the intent,
 * then one tab per category loaded by CategoryPresenter. initViews reads the promotion id, starts
 * the category load and links the tab strip and pager to each other. When the presenter delivers
 * its result, showCategoryList prepends the first tab and attaches the pager adapter. The more
 * button opens a feedback popup, and the presenter's disposables are cleared on destroy.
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
import com.cn.nordenor.view2.CategoryView;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.fragment.GifZoneListFragment;
import com.cn.nordenor.fragment.GiftZoneFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class GiftZoneActivity extends BaseActivity implements CategoryView {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private FeedbackPopup feedbackPopup;
    private CategoryPresenter presenter;
    private List<ClassifyBean.ListBeanXX> categories;
    private String promotionId;

    /**
     * Builds the launch intent, putting the promotion id under the "prid" key that initViews reads
     * back.
     */
    public static Intent newIntent(Context context, String promotionId) {
        Intent intent = new Intent(context, GiftZoneActivity.class);
        intent.putExtra("prid", promotionId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_zone;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected String getTopBarTitle() {
        return "好礼佳选";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_apptheme_purple;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    /**
     * The two listeners keep tab strip and pager in step: selecting a tab moves the pager, and
     * swiping the pager moves the tab highlight.
     */
    private void initTabs() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }

            @Override
            public void onTabDouble(int i) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initViews(Bundle bundle) {
        promotionId = getIntent().getStringExtra("prid");
        presenter = new CategoryPresenter(this);
        presenter.loadCategories();
        // showCategoryList uses the tabLayout and viewPager that are assigned here.
        initTabs();
        feedbackPopup = new FeedbackPopup(GiftZoneActivity.this, findViewById(R.id.ly_parent), 1);

    }

    @Override
    protected void onMoreClick(View v) {
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    public void showCategoryList(ClassifyBean data) {
        // A null result, or a null or empty list, leaves the pager without an adapter, so no tabs
        // appear.
        if (data == null) {
            return;
        }
        categories = data.getList();
        if (categories != null && categories.size() > 0) {
            // Inserts an extra first entry titled 精选 with id 0 at index 0, and the adapter maps
            // position 0 to the promotion page. Example: three server categories give four tabs,
            // and the offscreen limit of four keeps every page's fragment alive.
            ClassifyBean.ListBeanXX all = new ClassifyBean.ListBeanXX();
            all.setColTitle("精选");
            all.setColId(0);
            categories.add(0, all);
            viewPager.setAdapter(new GiftZonePagerAdapter(getSupportFragmentManager()));
            viewPager.setOffscreenPageLimit(categories.size());
            // The tab strip is bound after the adapter is set, so it sees the final list including
            // the added first entry.
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Calls the presenter's clearDisposables when the activity is destroyed, if a
            // presenter was created.
            presenter.clearDisposables();
        }
    }

    /**
     * Reads categories on every call, so it is attached only after showCategoryList has filled the
     * list.
     */
    private class GiftZonePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public GiftZonePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        /**
         * Position 0 is the promotion page. Every other position opens the list for that
         * category's colId, passed as a string.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return GiftZoneFragment.newInstance(promotionId);
            } else {
                return GifZoneListFragment.newInstance(categories.get(position).getColId() + "");
            }
        }

        /**
         * Titles come from the same list, so the first tab reads 精选.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getColTitle();
        }
    }
}
