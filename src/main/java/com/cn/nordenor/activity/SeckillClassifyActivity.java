/*
 * Shows a screen of category tabs over a swipeable pager, starting on the category whose id came
 * in the launching intent. initViews reads that id, asks CategoryPresenter for the category list
 * and wires the tabs and pager together. When the list arrives, showCategoryList builds one
 * SeckillClassifyFragment page per category and selects the matching tab. The "more" button opens
 * a feedback popup.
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
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.view2.CategoryView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.fragment.SeckillClassifyFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class SeckillClassifyActivity extends BaseActivity implements CategoryView {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Category id to open on, read from the "colId" extra; 0 when the extra is absent.
     */
    private int colId;
    /**
     * Shared with ClassifyPagerAdapter, which reads it on every getCount, getItem and getPageTitle
     * call, so it must be set before the adapter is attached.
     */
    private List<ClassifyBean.ListBeanXX> classifyList;
    /**
     * Stays 0 (the first tab) when no category matches colId.
     */
    private int currentIndex;
    private FeedbackPopup feedbackPopup;

    private void initTabs() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);
        // This listener and the page listener below keep tab and pager in step both ways: a tapped
        // tab moves the pager, and a swiped page moves the tab.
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
    }

    /**
     * The intent carries no "colId", so a screen opened this way selects a category with id 0 if
     * one exists, else the first tab.
     */
    public static Intent newIntent(Context mContext) {
        return new Intent(mContext, SeckillClassifyActivity.class);
    }

    @Override
    public void showCategoryList(ClassifyBean resp) {
        if (resp == null) {
            return;
        }
        classifyList = resp.getList();
        if (classifyList != null && classifyList.size() > 0) {
            for (ClassifyBean.ListBeanXX classify : classifyList) {
                // The first match wins; for example, with ids [3, 7, 9] and colId 7 the loop stops
                // with currentIndex 1.
                if (classify.getColId() == colId) {
                    currentIndex = classifyList.indexOf(classify);
                    break;
                }
            }
            viewPager.setAdapter(new ClassifyPagerAdapter(getSupportFragmentManager()));
            // Setting the limit to the list size keeps every page alive instead of rebuilding
            // pages that scroll far off screen.
            viewPager.setOffscreenPageLimit(classifyList.size());
            // Runs after setAdapter so the tab strip can take its titles from getPageTitle.
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(currentIndex);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        colId = getIntent().getIntExtra("colId", 0);
        /*******************************获取分类***********************************/
        //第一步：获取分类
        CategoryPresenter categoryPresenter = new CategoryPresenter(this);
        // The result arrives in showCategoryList, which uses the views that initTabs sets up.
        categoryPresenter.loadCategories();
        /*******************************获取分类***********************************/

        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
        initTabs();


    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }

    }

    /**
     * Each page's fragment is built from that category's colId, and its title comes from colTitle.
     */
    private class ClassifyPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return classifyList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return SeckillClassifyFragment.newInstance(classifyList.get(position).getColId());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return classifyList.get(position).getColTitle();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill_classify;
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
    protected String getTopBarTitle() {
        return "分类";
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }
}
