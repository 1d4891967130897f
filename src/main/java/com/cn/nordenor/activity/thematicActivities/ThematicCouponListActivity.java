/*
 * Runs a themed activity's coupon centre. The activityId extra is read, CouponPresenter4 loads
 * that activity's coupons into a horizontal strip, and a two-tab pager ("精选", "折扣券") hosts
 * ThematicShopCouponFragment pages. Tapping a child view on a coupon either claims it through the
 * presenter or closes the screen, and a successful claim marks that card used in place.
 * currentPosition carries the tapped index from the click to the later result callback. Each
 * coupon response, from the first load or from pull-to-refresh, also rebuilds the pager.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ThematicCouponView;
import com.cn.nordenor.presenter.CouponPresenter4;
import com.cn.nordenor.adapter.ThematicCouponListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.bean.ThematicCouponBean;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
* 专题活动 领券中心
*/
public class ThematicCouponListActivity extends BaseActivity implements ThematicCouponView {

    private int activityId;

    private CouponPresenter4 presenter;
    private ThematicCouponListAdapter couponAdapter;
    private FeedbackPopup feedbackPopup;

    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the index of the last tapped coupon. Each tap overwrites it, and
     * showReceiveThematicCouponResult reads it when the claim result arrives.
     */
    private int currentPosition;

    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The array length sets both the tab count and the pager page count. The index of each title
     * is also the position handed to its fragment.
     */
    private String[] tabTitles = new String[]{"精选", "折扣券"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();


    /**
     * The id is stored under "activityId". initViews reads it back with a default of 0.
     */
    public static Intent newIntent(Context context, int activityId) {
        Intent intent = new Intent(context, ThematicCouponListActivity.class);
        intent.putExtra("activityId", activityId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thematic_coupon_list;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "领券中心";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Light mode draws dark status-bar icons, which suits the white top bar set in
        // getTopBarBackground.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        activityId = getIntent().getIntExtra("activityId", 0);
        presenter = new CouponPresenter4(this);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // Reloads the coupon strip. The response handler also rebuilds the pager and jumps
                // back to the first tab.
                presenter.getThematicCoupons();
            }
        });

        RecyclerView rvCoupon = findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The cast assumes the default animator type. Turning off change animations keeps
        // notifyItemChanged in showReceiveThematicCouponResult from cross-fading the card.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvCoupon.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        couponAdapter = new ThematicCouponListAdapter(this);
        rvCoupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The index is stored before the asynchronous claim request so that the result can
                // update the matching card.
                currentPosition = position;
                ThematicCouponBean couponBean = couponAdapter.getData().get(position);
                // An isuse of 0 sends a claim. A successful claim sets it to 1, so a later tap on
                // the same card closes the screen instead of claiming again.
                if (couponBean.getIsuse() == 0) {
                    loadingDialog.show();
                    presenter.receiveCoupon(couponBean.getId() + "");
                } else {
                    finish();
                }
            }
        });

        // The tabs must be bound before the first load, because showThematicCoupons sets the
        // adapter on viewPager and selects a tab on tabLayout.
        bindTabAndPager();

        presenter.getThematicCoupons();

        feedbackPopup = new FeedbackPopup(this, rvCoupon, 1);
    }

    private void bindTabAndPager() {
        tabLayout = findViewById(R.id.snap_tab);
        viewPager = findViewById(R.id.viewPager);

        //监听TabLayout选中联动ViewPager
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int i) {

            }
        });

        //监听ViewPager滑动联动TabLayout
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Clearing first keeps the tab list at exactly two entries if this runs more than once.
        // Both icon resources are passed as 0.
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);

    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the refresh spinner after both the initial load and a pull-to-refresh.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showReceiveResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showReceiveThematicCouponResult(BaseResponse<BaseBean> result) {
        // A code of 0 marks the stored item as used and redraws only that row. Any other code
        // shows the server's message and leaves the card unchanged.
        if (result.getCode() == 0) {
            couponAdapter.getData().get(currentPosition).setIsuse(1);
            couponAdapter.notifyItemChanged(currentPosition);
        } else {
            ToastUtil2.showToast(result.getMsg());
        }
    }

    @Override
    public void showDirectDescent(BaseResponse<List<DirectDescentBean>> response) {

    }

    @Override
    public void showThematicCoupons(BaseResponse<List<ThematicCouponBean>> response) {
        // On failure the strip keeps its previous data, but the pager below is still rebuilt.
        if (response.getCode() == 0) {
            List<ThematicCouponBean> data = response.getData();
            couponAdapter.setNewData(data);
        } else {
            ToastUtil2.showToast(response.getMsg());
        }

        // A new adapter is built for every response. The offscreen limit of 2 keeps both pages
        // alive once created.
        CouponPagerAdapter pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(tabTitles.length);

        // After a 200 ms delay, both the tab strip and the pager are reset to the first page, so
        // they agree after the adapter swap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setCurrentTab(0);
                viewPager.setCurrentItem(0);
            }
        }, 200);

    }

    @Override
    public void showCouponShops(BaseResponse<List<CouponShopBean>> listBaseResponse) {

    }

    /**
     * The page count comes from tabTitles. Each page receives the activity id and its own
     * position, so page 0 is "精选" and page 1 is "折扣券".
     */
    private class CouponPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return ThematicShopCouponFragment.newInstance(activityId, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }


}
