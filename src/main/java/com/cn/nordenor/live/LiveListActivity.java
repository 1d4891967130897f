/*
 * Shows a tabbed list of live streams. initViews asks CategoryPresenter for channel categories and
 * makes the tab strip and ViewPager follow each other. showCategoryList later receives the
 * categories, puts a fixed first tab with column id 0 in front, and only then attaches the pager
 * adapter. TabFragmentAdapter builds one LiveList2Fragment per category from its column id plus
 * the "prid" extra read at startup, so categories must be set before the adapter exists. Page
 * fragment state is not kept across recreation, and onClick routes the back, search and more-menu
 * buttons.
 */
package com.cn.nordenor.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.live.fragment.LiveList2Fragment;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.CategoryView;

import java.util.List;

/**
 * 直播列表
 */
public class LiveListActivity extends BaseActivity implements CategoryView, View.OnClickListener {
    private CategoryPresenter presenter;
    private List<ClassifyBean.ListBeanXX> categories;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private FeedbackPopup feedbackPopup;

    /**
     * Value of the "prid" extra, passed unchanged to every page fragment; it is null when the
     * launching intent lacks that extra, as with the intent from createIntent, which adds no
     * extras.
     */
    private String parentId;

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_list;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LiveListActivity.class);
    }

    @Override
    protected String getTopBarTitle() {
        return "直播";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        parentId = getIntent().getStringExtra("prid");
        //绑定presenter
        presenter = new CategoryPresenter(this);
        //加载频道分类
        presenter.loadCategories();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("茶店直播");
        setupTabs();

        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.iv_more), 1);//more按钮弹出菜单

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_img_search).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
    }

    /**
     * Pages are created on demand from the categories list held by the activity, so page i always
     * maps to categories.get(i) and its column id and title.
     */
    private class TabFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * Returning null means the pager records no fragment states, so a page that is discarded
         * and later rebuilt starts fresh from getItem.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        public TabFragmentAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        /**
         * categories is non-null here, because the adapter is only created after the null check in
         * showCategoryList.
         */
        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the "精选" entry inserted in showCategoryList, so the first page always
            // asks for column id 0.
            int columnId = categories.get(position).getColId();

            return LiveList2Fragment.newInstance(columnId,parentId);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getColTitle();
        }
    }

    private void setupTabs() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);
        //给Fragment设置TabLayout关联,添加TabLayout切换监听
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_img_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.iv_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
        }
    }

    @Override
    public void showCategoryList(ClassifyBean response) {
        if (response == null)
            return;

        // The list from the response is changed in place by the insert below, so the response
        // object now holds the extra first entry too.
        categories = response.getList();
        // When the list is null, no adapter is set and the pager stays empty with no tabs.
        if (categories != null) {
            ClassifyBean.ListBeanXX itemBean = new ClassifyBean.ListBeanXX();
            itemBean.setColTitle("精选");
            itemBean.setColId(0);

            // Inserting at index 0 shifts every server category one place right; with three server
            // categories the pager gets four pages, and page 1 shows the first server category.
            categories.add(0, itemBean);
            viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager()));//给ViewPager设置适配器
            // The limit equals the page count, so every page fragment stays alive once created
            // instead of being destroyed when scrolled far away.
            viewPager.setOffscreenPageLimit(categories.size());//设置缓存页数

            tabLayout.setViewPager(viewPager);//将TabLayout和ViewPager关联起来
            tabLayout.setCurrentTab(0);//选中Tab
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwriting the support library's saved fragment entry with null keeps the fragment
        // manager from restoring old page fragments when the activity is recreated.
        outState.putParcelable("android:support:fragments", null);// FRAGMENTS_TAG
    }

}
