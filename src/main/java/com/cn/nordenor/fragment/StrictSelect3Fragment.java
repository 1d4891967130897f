/*
 * Builds a tabbed page of product lists for one platform. initViews reads the fragment arguments,
 * asks CategoryPresenter for categories and links the tab strip and the ViewPager so each follows
 * the other. When showCategoryList receives a non-empty list, it puts a fixed first entry in front
 * of it. It then attaches a pager adapter: page 0 shows recommendations for prid, and every later
 * page shows one category's products. The adapter reads the shared categories field directly, so
 * it is only attached once that list holds entries.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.view2.CategoryView;
import com.cn.nordenor.activity.StrictSearchActivity;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class StrictSelect3Fragment extends BaseFragment implements CategoryView, View.OnClickListener {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private List<ClassifyBean.ListBeanXX> categories;
    private int platId;
    private CategoryPresenter presenter;
    private String prid;
    private FeedbackPopup feedbackPopup;

    /**
     * The keys "prid", "platid" and "isNeedBack" must match the ones initViews reads back from
     * getArguments().
     */
    public static StrictSelect3Fragment newInstance(String prid, int platId, boolean isNeedBack) {
        StrictSelect3Fragment fragment = new StrictSelect3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("prid", prid);
        bundle.putInt("platid", platId);
        bundle.putBoolean("isNeedBack", isNeedBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strict_select3;
    }

    private void initTabs(View view) {

        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpage);
        // Selecting a tab moves the pager to it. Reselecting or double-tapping a tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabDouble(final int position) {
            }
        });


        //在ViewPager切换时同步选中的tab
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
     * Gives one page per entry in categories, counting the inserted first entry. A state adapter
     * keeps only the saved state of pages it has dropped.
     */
    private class CategoryPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is always the inserted entry with colId 0, so it gets the recommendation
            // list keyed by prid rather than a category list. Any other position passes its colId
            // as a string, for example 12 becomes "12".
            if (position == 0) {
                return StrictSelectRecommendFragment.newInstance(platId, prid);
            } else {
                int categoryId = categories.get(position).getColId();
                return StrictSelectFragment.newInstance(platId, categoryId + "");
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getColTitle();
        }


    }


    @Override
    public void showCategoryList(ClassifyBean data) {
        if (data == null) return;
        categories = data.getList();
        // A null or empty list returns early and leaves the pager without an adapter, so no tabs
        // appear.
        if (categories != null && categories.size() > 0) {
            ClassifyBean.ListBeanXX bean = new ClassifyBean.ListBeanXX();
            bean.setColTitle("超值精选");
            bean.setColId(0);
            // Inserting at index 0 shifts the server categories by one, so page n for n ≥ 1 shows
            // server entry n−1.
            categories.add(0,bean);
            viewPager.setAdapter(new CategoryPagerAdapter(getChildFragmentManager()));
            // The limit equals the page count, so every page's fragment stays alive once created.
            // For example, 5 server categories give 6 pages and a limit of 6.
            viewPager.setOffscreenPageLimit(categories.size());
            tabLayout.setViewPager(viewPager);
            // Starts on the inserted recommendation tab.
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    protected void initViews(View view) {
        prid = getArguments().getString("prid");
        platId = getArguments().getInt("platid");
        boolean isNeedBack = getArguments().getBoolean("isNeedBack");
        presenter = new CategoryPresenter(this);
        presenter.loadCategories();
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("茶店严选");
        initTabs(view);
        feedbackPopup = new FeedbackPopup(getContext(), view.findViewById(R.id.iv_more), 1);
        ImageView backView = view.findViewById(R.id.iv_back);
        // The back arrow is only visible when the caller passed isNeedBack as true. Otherwise it
        // is GONE and cannot be tapped.
        backView.setVisibility(isNeedBack ? View.VISIBLE : View.GONE);
        backView.setOnClickListener(this);
        view.findViewById(R.id.iv_img_search).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();

                break;
            case R.id.iv_more:
                // The null check guards a tap that arrives before initViews has created the popup.
                if (feedbackPopup != null)  feedbackPopup.show();
                break;
            case R.id.iv_img_search:
                // Search is scoped to the same platId that all pages of this fragment use.
                Intent searchIntent = StrictSearchActivity.newIntent(getContext(), platId);
                startActivity(searchIntent);
                break;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in initViews, so the null check covers a fragment destroyed
        // before its views were set up.
        if (presenter != null) {
            presenter.clearDisposables();
        }

    }

}
