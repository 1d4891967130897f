/*
 * Lists group-buy or best-seller items by category. The mode comes from the type extra (1 for
 * group-buy, anything else for best-seller), and a prid string is also passed in. The activity
 * acts as the CategoryView for a CategoryPresenter: initViews asks the presenter for categories,
 * and showCategoryList turns the result into one GroupBookRecomendFragment page per category
 * behind a SlidingTabLayout. Two listeners set in initTabs keep the tab strip and the ViewPager in
 * step, one for each direction. The presenter's disposables are cleared in onDestroy.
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
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.CategoryView;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.fragment.GroupBookRecomendFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class GroupBookingListActivity extends BaseActivity implements View.OnClickListener, CategoryView {
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private FeedbackPopup feedbackPopup;

    private CategoryPresenter presenter;
    /**
     * Backing list for the pager adapter. It stays null until showCategoryList receives a
     * non-empty list, and the adapter is attached only after that, so getCount never reads it
     * while it is null.
     */
    private List<ClassifyBean.ListBeanXX> categoryList;

    private String prId;
    private int type = 1; //1：拼团，其余：爆款


    /**
     * If an extra is missing, initViews falls back to a null prid and a type of 1.
     */
    public static Intent newIntent(Context context, String prid, int type) {
        Intent intent = new Intent(context, GroupBookingListActivity.class);
        intent.putExtra("prid", prid);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_booking_list;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    private void initTabs() {
        slidingTabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);
        // Tapping a tab moves the pager to that page. Reselecting or double-tapping a tab does
        // nothing.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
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
                // Swiping the pager moves the tab highlight, the reverse of the tab listener
                // above.
                slidingTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void showCategoryList(ClassifyBean classifyBean) {
        if (classifyBean == null) return;
        categoryList = classifyBean.getList();
        // A null or empty list leaves the pager without an adapter, so no tabs or pages appear.
        if (categoryList != null && categoryList.size() > 0) {
            // A synthetic "featured" entry with column id 0 is inserted at index 0. With three
            // categories from the presenter, the pager gets four pages and the featured tab comes
            // first.
            ClassifyBean.ListBeanXX listBeanX = new ClassifyBean.ListBeanXX();
            listBeanX.setColTitle("超值精选");
            listBeanX.setColId(0);//超值的id
            categoryList.add(0, listBeanX);
            viewPager.setAdapter(new GroupBookingListPagerAdapter(getSupportFragmentManager()));
            // The limit equals the page count, for example 4 in the case above, so every category
            // page stays in memory.
            viewPager.setOffscreenPageLimit(categoryList.size());
            slidingTabLayout.setViewPager(viewPager);
            slidingTabLayout.setCurrentTab(0);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        prId = getIntent().getStringExtra("prid");
        type = getIntent().getIntExtra("type", 1);
        // showCategoryList uses viewPager and slidingTabLayout, which initTabs assigns below, so
        // the category result must arrive after initTabs runs.
        presenter = new CategoryPresenter(this);
        presenter.loadCategories();

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // Type 1 titles the screen as group-buy; every other value titles it as best-seller.
        tv_title.setText(type == 1 ? "拼团" : "爆款");
        initTabs();
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.iv_more), 1);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_img_search).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_img_search:
                // The search screen receives the same type value as this list.
                startActivity(GroupBookSearchActivity.newIntent(this, type));
                break;
            case R.id.iv_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
        }
    }


    private class GroupBookingListPagerAdapter extends FragmentStatePagerAdapter {

        public GroupBookingListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its category id (0 for the featured tab) plus the prid and type this
            // screen was opened with.
            return GroupBookRecomendFragment.newInstance(categoryList.get(position).getColId(), prId, type);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryList.get(position).getColTitle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initViews created the presenter.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
