/*
 * Runs a brand-promotion screen with a collapsing app bar, a horizontal brand strip and a tab
 * strip tied to a ViewPager holding one PromotionFragment per category. initViews builds the
 * presenter with this activity as its ShopFunctionView, wires the listeners, and asks for
 * categories and brands; showClassifies and showBrands handle those replies. The pager gets its
 * adapter only after categories arrive, with an extra "综合" entry of id 0 put first. Tapping a
 * brand moves to the first page and posts a MessageEvent carrying the brand id over EventBus for
 * the fragments to pick up. classifyList is shared with the inner pager adapter, which reads it
 * for page count, fragments and titles.
 */
package com.cn.nordenor.uchose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.HomePresenter3;
import com.cn.nordenor.view2.ShopFunctionView;
import com.cn.nordenor.adapter.Ubrand2Adapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PromotionActivity extends BaseActivity implements View.OnClickListener, ShopFunctionView {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled by showClassifies and read by PromotionPagerAdapter; null until the first successful
     * category reply.
     */
    private List<UclassifyBean> classifyList;
    private FeedbackPopup feedbackPopup;
    private Ubrand2Adapter brandAdapter;
    private HomePresenter3 presenter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PromotionActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion;
    }

    @Override
    protected String getTopBarTitle() {
        return "品牌大促";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.transparent;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new HomePresenter3(this);
        Toolbar toolbar = findViewById(com.luck.picture.lib.R.id.toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses, so this yields 0 to 1; an offset of -150 with a scroll range of 300
                // gives 0.5, a half-opaque toolbar.
                float scrollPercent = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(UiHelper.withAlpha(Color.parseColor("#E99937"), scrollPercent));
            }
        });
        initTabs();
        // The pager has no adapter until showClassifies runs on this reply, so the tabs stay empty
        // until then.
        presenter.loadClassifies("2");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        feedbackPopup = new FeedbackPopup(this, appBarLayout, 1);
        RecyclerView rvBrand = findViewById(R.id.rv_brand);
        rvBrand.setHasFixedSize(true);
        rvBrand.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvBrand.setAdapter(brandAdapter = new Ubrand2Adapter(this));
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Page 0 is the "综合" entry; fragments act on the event only while marked visible,
                // so the first page is brought forward before the event is posted.
                viewPager.setCurrentItem(0);
                int brandId = brandAdapter.getData().get(position).getBrandId();
                // MessageEvent's position field is reused to carry the brand id;
                // PromotionFragment.renfreshData reads it back with getPosition.
                MessageEvent event = new MessageEvent("even_refresh_promotion");
                event.setPosition(brandId);
                EventBus.getDefault().post(event);
            }
        });
        presenter.loadBrands();
    }

    private void initTabs() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);
        // The tab listener and the page listener below keep tab and page in step both ways: a tab
        // tap moves the pager, a swipe moves the tab.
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
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // Guard for clicks before initViews has built the popup.
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
        }
    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> response) {

    }

    @Override
    public void showWalkProducts(BaseResponse<StraightDownBean> response) {

    }

    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> response) {

    }

    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showChooseProduct(BaseResponse<UchooseProductBean> response) {

    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> response) {
        // A code of 0 marks success; any other code shows the server message and leaves the strip
        // unchanged.
        if (response.getCode() == 0) {
            List<UbrandBean> list = response.getData();
            brandAdapter.setNewData(list);
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> response) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> response) {

    }

    @Override
    public void showClassifies(BaseResponse<List<UclassifyBean>> response) {
        if (response.getCode() == 0) {
            classifyList = response.getData();
            // An empty or null category list leaves the pager without an adapter and shows no
            // message.
            if (classifyList != null && classifyList.size() > 0) {
                UclassifyBean bean = new UclassifyBean();
                bean.setColTitle("综合");
                bean.setColId(0);
                // The entry with colId 0 is inserted at index 0, so 3 categories from the server
                // become 4 tabs, with "综合" first.
                classifyList.add(0, bean);
                viewPager.setAdapter(new PromotionPagerAdapter(getSupportFragmentManager()));
                // A limit equal to the page count keeps every page's fragment alive, so swiping
                // never recreates them and each one receives brand events.
                viewPager.setOffscreenPageLimit(classifyList.size());
                // Bound after the adapter is set so the tab strip can read page titles from
                // getPageTitle.
                tabLayout.setViewPager(viewPager);
                tabLayout.setCurrentTab(0);
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showRegions(BaseResponse<List<UAddressBean>> response) {

    }

    @Override
    public void showFilteredProducts(HomeProductsModel model) {

    }

    @Override
    public void showBrandProducts(BaseResponse<PromotionBean> response) {

    }

    /**
     * Reads classifyList live, so it must only be created after showClassifies has filled and
     * prefixed the list.
     */
    private class PromotionPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public PromotionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return classifyList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The int colId is turned into a string argument; page 0 passes "0" for the "综合"
            // entry.
            return PromotionFragment.newInstance("" + classifyList.get(position).getColId());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return classifyList.get(position).getColTitle();
        }
    }

}
