/*
 * Shows daily good shops as swipeable tab pages. DailyGoodPresenter loads the tab list and hands
 * it back through showDailyGoodShopTabs, since the activity implements DailyGoodShopView. Each tab
 * becomes a DailyStoreFragment created with that tab's id and the "prid" extra. A tab listener and
 * a page listener keep the tab strip and the ViewPager on the same position. The search row opens
 * SearchDailyActivity, and the more button opens the feedback popup. The presenter's disposables
 * are cleared in onDestroy.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.bean.DailyGoodShopTabBean;
import com.cn.nordenor.bean.StoreAdBean;
import com.cn.nordenor.fragment.DailyStoreFragment;
import com.cn.nordenor.presenter.DailyGoodPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.DailyGoodShopView;

import java.util.ArrayList;
import java.util.List;

public class DailyGoodShopsActivity extends BaseActivity implements View.OnClickListener, DailyGoodShopView {


    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private FeedbackPopup feedbackPopup;

    /**
     * Backing list for GoodShopTabAdapter; it is only replaced when a reply has at least one tab.
     */
    private List<DailyGoodShopTabBean.DsBean> tabs = new ArrayList<>();
    private DailyGoodPresenter presenter;
    /**
     * Read before the tabs are requested, so every page fragment gets the same "prid" value.
     */
    private String parentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_good_shops;
    }

    @Override
    protected String getTopBarTitle() {
        return "每日好店";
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
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        parentId = getIntent().getStringExtra("prid");
        presenter=new DailyGoodPresenter(this);
        // Views are found before the tab request starts, so showDailyGoodShopTabs has a ViewPager
        // and a tab strip to fill.
        setupViews();
        presenter.loadDailyGoodTabs();

        // Created after the tab request starts; onMoreClick checks it for null before showing it.
        feedbackPopup = new FeedbackPopup(this,findViewById(R.id.ly_parent), 1);
    }

    private void setupViews() {
        findViewById(R.id.lin_sousuo).setOnClickListener(this);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and the page listener below moves the tab strip back,
                // so the two stay in step in both directions.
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
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (feedbackPopup!=null){
            feedbackPopup.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lin_sousuo:
                Intent intent=new Intent(this,SearchDailyActivity.class);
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
    public void showDailyGoodShopTabs(DailyGoodShopTabBean bean) {
        List<DailyGoodShopTabBean.DsBean> ds = bean.getDs();
        // A null or empty ds keeps any earlier tabs and only shows a failure toast.
        if (ds!=null&&ds.size()>0){
            tabs.clear();
            tabs.addAll(ds);
            // Setting the limit to the tab count keeps every page alive; for example, with 5 tabs,
            // 5 pages stay on each side of the current one.
            viewPager.setOffscreenPageLimit(tabs.size());
            // A new adapter is built on each reply, so the pages are rebuilt from the refreshed
            // tabs list.
            viewPager.setAdapter(new GoodShopTabAdapter(getSupportFragmentManager()));

            // Linked after the adapter is set, so the strip can read titles through getPageTitle.
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }else {
            ToastUtil2.showToast("获取数据失败");
        }

    }

    @Override
    public void showDailyGoodShopList(DailyGoodShopListBean bean) {

    }

    @Override
    public void showStoreAd(StoreAdBean bean) {

    }

    private class GoodShopTabAdapter extends android.support.v4.app.FragmentStatePagerAdapter{


        public GoodShopTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        /**
         * Makes a new fragment for each request, passing the tab id as "tabId" and parentId as
         * "prid" in its arguments.
         */
        @Override
        public Fragment getItem(int position) {
            int tabId = tabs.get(position).getId();
            Fragment fragment= DailyStoreFragment.newInstance();
            Bundle bundle=new Bundle();
            bundle.putInt("tabId",tabId);
            bundle.putString("prid",parentId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }
    }
}
