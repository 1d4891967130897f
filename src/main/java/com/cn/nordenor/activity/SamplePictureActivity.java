/*
 * Shows sample picture categories as tabs over a pager. A presenter loads the category list and
 * calls back showCategoryList, which sets a pager adapter that builds one SamplePictureFragment
 * per category and then binds the sliding tab bar to the pager. Tab taps and page swipes each
 * update the other control, keeping them in step. The adapter reads the shared classifyList field,
 * so that list must be set before the adapter is attached.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.CategoryView;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.fragment.SamplePictureFragment;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class SamplePictureActivity extends BaseActivity implements CategoryView {
    private CategoryPresenter presenter;
    /**
     * Categories from the latest showCategoryList call. The adapter takes its count, titles and
     * page ids from this list.
     */
    private List<ClassifyBean.ListBeanXX> classifyList;
    private SlidingTabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sample_picture;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new CategoryPresenter(this);
        // showCategoryList uses viewPager and tabLayout, which are only assigned in initViews
        // below.
        presenter.loadCategories();
        initViews();
    }

    private ViewPager viewPager;

    private void initViews() {
        //activity_sample_picture
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);
        // A tab selection moves the pager, and the page listener below moves the tab, so the two
        // controls stay in step. Reselect and double-tap do nothing.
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

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SamplePictureActivity.class);
        return intent;
    }

    @Override
    public void showCategoryList(ClassifyBean listBean) {
        // A null result or an empty list leaves the pager without an adapter, so no tabs are
        // shown.
        if (listBean == null) return;
        classifyList = listBean.getList();
        if (classifyList != null && classifyList.size() > 0) {
            // The adapter is set before setViewPager so the tab bar can read the page count and
            // titles. For example, three categories give three tabs with tab 0 selected.
            viewPager.setAdapter(new ClassifyPagerAdapter(getSupportFragmentManager()));
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    protected String getTopBarTitle() {
        return "广告图分类";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    /**
     * As a FragmentStatePagerAdapter, it saves the state of pages out of view while letting their
     * fragments be destroyed. Each page is rebuilt on demand from its category's colId.
     */
    private class ClassifyPagerAdapter extends FragmentStatePagerAdapter {

        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // The page index is used directly as the list index, so getCount must come from the
            // same list to keep positions in range.
            return SamplePictureFragment.newInstance(classifyList.get(position).getColId());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return classifyList.get(position).getColTitle();
        }

        @Override
        public int getCount() {
            return classifyList.size();
        }
    }
}
