/*
 * Shows product videos as swipeable pages, one per category, with a fixed "精选" page placed first.
 * The category list is requested from CategoryPresenter. When it arrives, showCategoryList inserts
 * the extra entry at index 0 and attaches a FragmentStatePagerAdapter that reads the same
 * categories field for its page count, fragments and titles. The tab strip and the ViewPager each
 * forward selection changes to the other, keeping the two in step. The "prid" intent extra is
 * passed unchanged to every page fragment.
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
import com.cn.nordenor.fragment.VideoProductFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class VideoProductListActivity extends BaseActivity implements CategoryView, View.OnClickListener {
    private CategoryPresenter presenter;
    /**
     * Read from the "prid" extra and handed to each VideoProductFragment.
     */
    private String prId;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the server's category list with "精选" added at index 0. ProductPagerAdapter reads it
     * directly, so the adapter is only attached after this list is known to be non-empty.
     */
    private List<ClassifyBean.ListBeanXX> categories;
    private FeedbackPopup feedbackPopup;

    public static Intent createIntent(Context context) {
        return new Intent(context, VideoProductListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_product_list;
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

    private void initViews() {
        findViewById(R.id.lin_sousuo).setOnClickListener(this);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);

        // Selecting a tab moves the pager, and the page listener below moves the tab. Together
        // they keep both views showing the same index.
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
    public void showCategoryList(ClassifyBean classify) {
        if (classify == null) {
            return;
        }

        categories = classify.getList();
        // A null or empty list leaves the pager without an adapter, so no tabs or pages are shown.
        if (categories != null && categories.size() > 0) {
            ClassifyBean.ListBeanXX model = new ClassifyBean.ListBeanXX();
            model.setColTitle("精选");
            model.setColId(0);
            // Inserting at the front shifts every server category up by one. For example, 3
            // categories from the server become 4 pages, with page 0 being "精选" and colId 0.
            categories.add(0, model);

            // A new adapter is built each time categories arrive, and the tab strip is then bound
            // to the pager.
            viewPager.setAdapter(new ProductPagerAdapter(getSupportFragmentManager()));
            tabLayout.setViewPager(viewPager);

            // 设置默认选中第一个Tab
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        prId = getIntent().getStringExtra("prid");

        //初始化presenter逻辑
        presenter = new CategoryPresenter(this);
        //加载数据
        presenter.loadCategories();

        initViews();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
        findViewById(R.id.lin_sousuo).setOnClickListener(this);

        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.img_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
            case R.id.lin_sousuo:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Drops the presenter's pending subscriptions when the screen is destroyed.
            presenter.clearDisposables();
        }
    }

    private class ProductPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public ProductPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Only page 0, the inserted "精选" entry, gets the flag "1". Every other page gets ""
            // along with its own colId and the shared prId.
            return VideoProductFragment.newInstance(
                    position == 0 ? "1" : "",
                    categories.get(position).getColId(),
                    prId
            );
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getColTitle();
        }
    }
}
