/*
 * Shows the signed-in user's coupons in a two-row, sideways-scrolling grid, with a swipeable set
 * of category tabs below it. initViews wires the views and both presenters, then asks the coupon
 * presenter for the user's coupons. showUserCouponList fills the grid or shows an empty state, and
 * it also issues the category request, so tabs are requested only after a coupon response arrives.
 * showCategoryList puts a hot-picks entry first and installs a pager adapter that reads the shared
 * categories list. onDestroy clears both presenters' disposables.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.CategoryView;
import com.cn.nordenor.view2.CouponView;
import com.cn.nordenor.presenter.CouponPresenter;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.adapter.AllUserCouponAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.MainCouponModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UserCouponListBean;
import com.cn.nordenor.fragment.CouponsRecommendFragment;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AllCouponsListActivity extends BaseActivity implements View.OnClickListener,
        CategoryView, CouponView {

    private CouponPresenter couponPresenter;
    private CategoryPresenter dataPresenter;

    private LinearLayout couponsLayout;
    private View emptyView;
    private RecyclerView couponsList;
    private AllUserCouponAdapter couponAdapter;
    private TextView couponsLink;

    /**
     * Backing list for CategoryPagerAdapter, whose getItem, getCount and getPageTitle all index
     * into it. Each showCategoryList call with data replaces it.
     */
    private List<ClassifyBean.ListBeanXX> categories;
    /**
     * Flattened coupons from every group in the response. It is cleared before each refill, so a
     * repeated response does not duplicate entries.
     */
    private List<UserCouponListBean.ListBean> coupons = new ArrayList<>();

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private FeedbackPopup feedbackPopup;

    public static Intent newIntent(Context context) {
        return new Intent(context, AllCouponsListActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_coupons_list;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的优惠券";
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
    protected void initViews(Bundle savedInstanceState) {
        dataPresenter = new CategoryPresenter(this);
        couponPresenter = new CouponPresenter(this);
        couponsLayout = findViewById(R.id.ly_coupons);
        emptyView = findViewById(R.id.ly_empty);
        TextView button = emptyView.findViewById(R.id.btn_goshopping);
        button.setOnClickListener(this);
        couponsList = findViewById(R.id.rv_coupons);
        // Span count 2 with horizontal orientation gives two rows that scroll sideways.
        couponsList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        couponsList.setHasFixedSize(true);
        couponAdapter = new AllUserCouponAdapter();
        couponsList.setAdapter(couponAdapter);
        couponsLink = findViewById(R.id.tv_coupons);
        couponsLink.setOnClickListener(this);
        // The popup is built once here and shown each time the top-bar more button is pressed.
        feedbackPopup = new FeedbackPopup(this, findViewById(com.mobile.auth.R.id.coordinator), 1);
        // Tab and pager listeners are attached before any data loads, so they are in place when
        // showCategoryList sets the adapter.
        setupTabs();
        // Starts the chain: the coupon response handler then triggers the category load.
        couponPresenter.loadUserCoupons(UserPrefs.getUserId());
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected void onMoreClick(View moreView) {
        super.onMoreClick(moreView);
        // onMoreClick may run before initViews has created the popup, so it is checked for null.
        if(feedbackPopup != null){
            feedbackPopup.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_coupons:
                startActivity(UserCouponActivity2.createIntent(this));
                break;
            case R.id.btn_goshopping:
                startActivity(MainActivity.getStartIntent(this));
                // Starts the main screen and then broadcasts the "skip_2_home" event on the
                // default EventBus to whichever subscribers handle that string.
                EventBus.getDefault().post(new MessageEvent("skip_2_home"));
                break;
        }
    }

    @Override
    public void showCouponReceived(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showUserCouponList(BaseResponse<List<UserCouponListBean>> response) {
        // Code 0 is treated as success. Any other code hides the whole coupon block, but
        // categories are still loaded below.
        if (response.getCode() == 0) {
            List<UserCouponListBean> list = response.getData();
            couponsLayout.setVisibility(View.VISIBLE);
            // A non-empty list is flattened group by group. For example, groups holding 3 and 2
            // coupons give 5 grid items.
            if (list != null && list.size() > 0) {
                coupons.clear();
                for (int index = 0; index < list.size(); index++) {
                    UserCouponListBean bean = list.get(index);
                    List<UserCouponListBean.ListBean> childList = bean.getList();
                    coupons.addAll(childList);
                }
                couponAdapter.setNewData(coupons);
            } else {
                // With no groups, the link and grid are hidden and the empty view with its
                // go-shopping button is shown. The adapter is also cleared.
                couponsLink.setVisibility(View.GONE);
                couponsList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                couponAdapter.setNewData(null);
            }
        } else {
            couponsLayout.setVisibility(View.GONE);
        }
        // Runs on every response, success or failure, so the tabs appear even when coupons fail to
        // load.
        dataPresenter.loadCategories();
    }

    @Override
    public void showMultipleCouponsReceived(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showNewUserCouponStatus(BaseResponse<MainCouponModel> response) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataPresenter != null) {
            dataPresenter.clearDisposables();
        }
        if (couponPresenter != null) {
            couponPresenter.clearDisposables();
        }
    }

    private void setupTabs() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        // A tab tap moves the pager, and the page listener below moves the tab back, which keeps
        // the two in step.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabDouble(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


            }

            @Override
            public void onPageSelected(int index) {
                tabLayout.setCurrentTab(index);

            }

        });
    }

    @Override
    public void showCategoryList(ClassifyBean data) {
        if (data == null) {
            return;
        }
        // Replaces any earlier list. A null or empty list leaves the tabs and pager untouched.
        categories = data.getList();

        if (categories != null && categories.size() > 0) {
            // Prepend a "hot picks" tab with category id 0
            ClassifyBean.ListBeanXX classifyBean = new ClassifyBean.ListBeanXX();
            classifyBean.setColTitle("热门推荐");
            classifyBean.setColId(0);
            // Inserting at index 0 shifts every server category one page right, so page 0 always
            // requests colId 0.
            categories.add(0,classifyBean);
            viewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));
            // The limit equals the page count, so every page stays alive. For example, 5 server
            // categories plus hot picks give 6 pages and a limit of 6.
            viewPager.setOffscreenPageLimit(categories.size());
            // The tab strip is bound only after the adapter exists, so it reads the titles from
            // getPageTitle.
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the FragmentStatePagerAdapter base, which builds pages on demand from the activity's
     * categories field.
     */
    private class CategoryPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new recommendation fragment keyed by that category's colId, with 0
            // for the hot-picks page.
            return CouponsRecommendFragment.newInstance(categories.get(position).getColId());
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getColTitle();
        }

    }
}
