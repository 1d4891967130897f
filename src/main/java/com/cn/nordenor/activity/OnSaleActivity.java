/*
 * Shows the on-sale screen as a sliding tab strip over a pager, with one page per product
 * category. CategoryPresenter loads the categories and calls back showCategoryList, which prepends
 * a fixed first tab and only then installs the pager adapter. Until that callback arrives the
 * pager has no pages. Tab taps and page swipes are cross-wired so each keeps the other in step,
 * and the presenter's disposables are cleared when the activity is destroyed.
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
import com.cn.nordenor.view2.CategoryView;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.fragment.OnSaleFragment;
import com.cn.nordenor.fragment.OnSaleSelectionFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class OnSaleActivity extends BaseActivity implements View.OnClickListener, CategoryView {
    /**
     * Passed to every category page fragment and never changed here.
     */
    private int viewType = 4;
    /**
     * Shared with the adapter, which reads its size, titles and ids. It holds the server list plus
     * the prepended selection entry.
     */
    private List<ClassifyBean.ListBeanXX> classifyList;
    private CategoryPresenter classifyPresenter;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    public static Intent createIntent(Context context) {
        return new Intent(context, OnSaleActivity.class);
    }

    private FeedbackPopup feedbackPopup;

    private void initTabs() {
        findViewById(R.id.lin_sousuo).setOnClickListener(this);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        // Tapping a tab moves the pager. The page listener below moves the tab in turn when the
        // user swipes.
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
                // Returns without action if a page event arrives while the tab strip is unset.
                if (tabLayout == null) {
                    return;
                }
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showCategoryList(ClassifyBean classifyBean) {
        // A null result or an empty list returns early, leaving the pager without an adapter and
        // no tabs shown.
        if (classifyBean == null) {
            return;
        }
        classifyList = classifyBean.getList();
        if (classifyList == null || classifyList.size() <= 0) {
            return;
        }
        // A local entry with id 0 is inserted at index 0, so the list grows by one, e.g. 5 server
        // categories give 6 tabs with the selection page first.
        ClassifyBean.ListBeanXX listBeanXX = new ClassifyBean.ListBeanXX();
        listBeanXX.setColTitle("精选");
        listBeanXX.setColId(0);
        classifyList.add(0, listBeanXX);
        viewPager.setAdapter(new OnSaleTabAdapter(getSupportFragmentManager()));
        // The offscreen limit equals the tab count, so every page is kept alive once created
        // instead of being rebuilt on swipe.
        viewPager.setOffscreenPageLimit(classifyList.size());
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
    }

    private String parentId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // parentId is used only by the selection page at position 0.
        parentId = getIntent().getStringExtra("prid");
        classifyPresenter = new CategoryPresenter(this);
        // showCategoryList uses viewPager and tabLayout, which are set in initTabs.
        classifyPresenter.loadCategories();
        initTabs();

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
        findViewById(R.id.lin_sousuo).setOnClickListener(this);
        // The popup is anchored on ly_parent and is shown by the more button.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_on_sale;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //返回
                onBackPressed();
                break;
            case R.id.img_more://菜单列表
                if(feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
            case R.id.lin_sousuo://搜索界面
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    @Override
    protected String getTopBarTitle() {
        return "天天特卖";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews has created the presenter.
        if(classifyPresenter != null) {
            classifyPresenter.clearDisposables();
        }
    }

    /**
     * Position 0 always gets the selection fragment for parentId. Every other position gets an
     * OnSaleFragment for that category's id.
     */
    private class OnSaleTabAdapter extends FragmentStatePagerAdapter {
        public OnSaleTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count already includes the prepended selection entry.
            return classifyList.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return OnSaleSelectionFragment.newInstance(parentId);
            }
            ClassifyBean.ListBeanXX listBean = classifyList.get(position);
            return OnSaleFragment.newInstance(viewType, listBean.getColId());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return classifyList.get(position).getColTitle();
        }
    }
}
