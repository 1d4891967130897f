/*
 * Shows goods as category tabs. CategoryPresenter loads the categories and returns them through
 * showCategoryList, since the activity implements CategoryView. A local "精选" entry is added in
 * front of the server's categories. Page 0 is a DiscoverGoodsFragment built with parentId. Every
 * other page is an OnSaleFragment built with that category's colId. Both kinds get displayType.
 * Click handlers cover back, the more popup and search, and tab and page listeners keep the strip
 * and the ViewPager in step.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.fragment.DiscoverGoodsFragment;
import com.cn.nordenor.fragment.OnSaleFragment;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.CategoryView;

import java.util.List;

public class DiscoverGoodsActivity extends BaseActivity implements View.OnClickListener,CategoryView{
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private CategoryPresenter presenter;
    /**
     * Holds the list from the presenter's result, with the "精选" entry added at index 0. The
     * adapter reads its count and titles from it.
     */
    private List<ClassifyBean.ListBeanXX> categories;
    /**
     * Passed unchanged to every page fragment.
     */
    private int displayType=3;

    private FeedbackPopup feedbackPopup;
    private String parentId;

    /**
     * Builds an intent with no "prid" extra, so parentId is null when the activity is started this
     * way.
     */
    public static Intent newIntent(Context context){
        Intent intent=new Intent(context, DiscoverGoodsActivity.class);
        return intent;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_goods;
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

    @Override
    protected void initViews(Bundle savedInstanceState) {
        parentId=getIntent().getStringExtra("prid");
        presenter=new CategoryPresenter(this);
        presenter.loadCategories();
        ((ImageView)findViewById(R.id.iv_title)).setImageResource(R.drawable.ic_title_discover_tea);
        initTabs();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
        findViewById(R.id.lin_sousuo).setOnClickListener(this);

        feedbackPopup = new FeedbackPopup(this,findViewById(R.id.ly_parent), 1);
    }
    private void initTabs() {
        findViewById(R.id.lin_sousuo).setOnClickListener(this);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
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

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.img_more:
                if (feedbackPopup!=null){
                    feedbackPopup.show();
                }
                break;
            case R.id.lin_sousuo:
                Intent intent=new Intent(this,SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.clearDisposables();
        }
    }

    @Override
    public void showCategoryList(ClassifyBean classifyBean) {
        // A null result is ignored, and the pager stays empty.
        if (classifyBean==null){
            return;
        }
        categories = classifyBean.getList();
        // For example, 4 server categories become 5 tabs. Tab 0 is "精选", and tabs 1 to 4 hold the
        // server categories with their own colIds.
        if (categories!=null&&categories.size()>0){
            ClassifyBean.ListBeanXX beanXX=new ClassifyBean.ListBeanXX();
            beanXX.setColTitle("精选");
            beanXX.setColId(0);
            // The entry is inserted into the list taken from the bean, so that list is changed in
            // place.
            categories.add(0,beanXX);

            viewPager.setAdapter(new DiscoverTabAdapter(getSupportFragmentManager()));
            // Setting the limit to the full count, "精选" included, keeps every page alive.
            viewPager.setOffscreenPageLimit(categories.size());
            tabLayout.setViewPager(viewPager);

            tabLayout.setCurrentTab(0);
        }
    }


    private class DiscoverTabAdapter extends android.support.v4.app.FragmentStatePagerAdapter{


        public DiscoverTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The adapter is only set after the non-empty check, so categories is not null here.
            return categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 always gets the featured fragment, and its placeholder colId of 0 is
            // never used.
            if (position==0){
                return DiscoverGoodsFragment.newInstance(displayType,parentId);
            }
            ClassifyBean.ListBeanXX beanXX = categories.get(position);
            int id = beanXX.getColId();

            return OnSaleFragment.newInstance(displayType,id);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getColTitle();
        }
    }
}
