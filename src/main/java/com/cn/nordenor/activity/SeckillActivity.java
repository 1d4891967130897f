/*
 * Flash-sale screen: SeckillPresenter loads time-slot tabs, and showSeckillTabs builds one
 * SeckillFragment page per tab and a custom view for each tab. A tab whose start time is before
 * its server "now" counts as active. The last active tab opens first, gets the selected style, and
 * its index is kept in selectedTab. A scroll listener on the tab strip shows left or right
 * shortcut buttons once that tab leaves view, and tapping a shortcut scrolls back to it. The
 * search icon toggles a blurred popup under the title and the more icon opens a feedback popup.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.SeckillView;
import com.cn.nordenor.presenter.SeckillPresenter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.SeckillDataListModel;
import com.cn.nordenor.bean.SeckillDataModel;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.bean.SeckillTabBean;
import com.cn.nordenor.fragment.SeckillFragment;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.BlurPopWin;
import com.cn.nordenor.view.MyTabLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class SeckillActivity extends BaseActivity implements View.OnClickListener, SeckillView {

    private MyTabLayout tabLayout;
    private ViewPager viewPager;
    private FeedbackPopup feedbackPopup;
    private int activityId;
    private BlurPopWin blurPopup;
    /**
     * Flipped only by toggleBlurPopup to choose between show and dismiss.
     */
    private boolean popupShowing;

    private LinearLayout titleLayout;
    private List<SeckillTabBean> tabBeans;
    private List<SeckillDataModel.DataBean> dataBeans = new ArrayList<>();
    private List<SeckillDataModel.DataBean.ListBean> listBeans = new ArrayList<>();
    private List<SeckillDataListModel.DataBean> dataListBeans = new ArrayList<>();
    private String filterType = "0";
    private String filterValue = "";
    private int pageIndex = 1;
    private int sortOrder = 0;
    private SeckillPresenter seckillPresenter;
    /**
     * Tabs whose start time is strictly before their server time; size()-1 is the index opened
     * first and styled selected.
     */
    private List<SeckillTabBean> activeTabs = new ArrayList<>();
    /**
     * -1 means the scroll bounds have not been measured; the first scroll event measures them.
     */
    private int tabWidth = -1;
    /**
     * Set only in createTabView to the last active index, so the shortcuts always return to that
     * tab, not to a tab picked later.
     */
    private int selectedTab;
    private FrameLayout leftLayout, rightLayout;
    private TextView leftTimeText, rightTimeText;

    private String productId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill;
    }

    // Shows or hides the blurred popup below the title bar
    private void toggleBlurPopup() {
        // Created on first toggle with height equal to screen height minus 44dp; on a 1920px
        // screen at density 3 that is 1920 - 132 = 1788px.
        if (blurPopup == null) {
            int screenHeight = QMUIDisplayHelper.getScreenHeight(this);
            int topOffset = QMUIDisplayHelper.dp2px(this, 44);
            int popupHeight = screenHeight - topOffset;// - 上面的距离
            blurPopup = new BlurPopWin(this, titleLayout, Color.parseColor("#90EFEDF0"), popupHeight);
        }
        if (popupShowing) {
            blurPopup.dismiss();
            popupShowing = false;
        } else {
            blurPopup.show();
            popupShowing = true;
        }
    }

    @Override
    protected int getRootViewId() {
        return 0;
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
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // id defaults to -1 when absent; prid is passed to every page in the pager adapter.
        activityId = intent.getIntExtra("id", -1);
        productId = intent.getStringExtra("prid");

        initViews();
        seckillPresenter = new SeckillPresenter(this);
        seckillPresenter.loadSeckillTabs();

        // createTabView writes to leftTimeText and rightTimeText, so these lookups must be done
        // before showSeckillTabs runs.
        leftLayout = (FrameLayout) findViewById(R.id.ly_left);
        rightLayout = (FrameLayout) findViewById(R.id.ly_right);
        leftTimeText = (TextView) findViewById(R.id.tv_left_time);
        rightTimeText = (TextView) findViewById(R.id.tv_right_time);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);


        findViewById(R.id.iv_img_search).setOnClickListener(this);
    }

    private void initViews() {
        titleLayout = (LinearLayout) findViewById(R.id.ly_title);
        tabLayout = (MyTabLayout) findViewById(R.id.snap_tab);
        viewPager = (ViewPager) findViewById(R.id.seckill_view_pager);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);

        // Shows the left/right shortcut to the current tab when it scrolls out of view
        tabLayout.setOnObservableScrollListener(new MyTabLayout.OnObservableScrollListener() {
            // Scroll-x thresholds measured once, the first time the strip scrolls.
            private int rightBound;
            private int leftBound;

            @Override
            public void onObservableScrollListener(int l, int t, int oldl, int oldt) {

                // Assuming equal tab widths, rightBound is the right edge of the selected tab and
                // leftBound subtracts the visible span. Example: tabWidth 200, selectedTab 5,
                // screen 1080, tab left at 800 → rightBound 1200, leftBound 1200 - (1080 - 600) =
                // 720.
                if (tabWidth == -1) {
                    View selectedView = tabLayout.getTabAt(selectedTab).getCustomView();
                    tabWidth = selectedView.getWidth();
                    //获取区域位置
                    int[] location = new int[2];
                    selectedView.getLocationInWindow(location);
                    int selectedLeft = location[0];
                    int screenWidth = QMUIDisplayHelper.getScreenWidth(SeckillActivity.this);

                    rightBound = tabWidth * (selectedTab + 1);
                    leftBound = rightBound - (screenWidth - (selectedLeft - tabWidth));


                }
                // Scrolled past the selected tab's right edge, so it is off the left side and the
                // left shortcut appears. At or below leftBound the right shortcut appears. In
                // between, both are hidden.
                if (l >= rightBound) {
                    if (leftLayout.getVisibility() == View.GONE) {
                        leftLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (l <= leftBound) {
                        rightLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (leftLayout.getVisibility() == View.VISIBLE) {
                            leftLayout.setVisibility(View.GONE);
                        }
                        if (rightLayout.getVisibility() == View.VISIBLE) {
                            rightLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds one tab view. Index activeTabs.size()-1 gets the selected style (white, 20sp) and
     * becomes selectedTab; others get color_be at 18sp. With no active tab that index is -1, so no
     * tab is styled here.
     */
    public View createTabView(List<SeckillTabBean> tabBeans, int position) {
        View view = getLayoutInflater().inflate(R.layout.layout_recy_top_seckil_item, null);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        TextView tvText = (TextView) view.findViewById(R.id.tvTetx);
        SeckillTabBean tabBean = tabBeans.get(position);

        if (activeTabs.size() - 1 == position) {
            selectedTab = position;
            tvTime.setTextColor(getResources().getColor(R.color.white));
            tvText.setTextColor(getResources().getColor(R.color.white));
            tvTime.setTextSize(20);
            tvText.setTextSize(12);
        } else {
            tvTime.setTextColor(getResources().getColor(R.color.color_be));
            tvText.setTextColor(getResources().getColor(R.color.color_be));
            tvTime.setTextSize(18);
            tvText.setTextSize(12);
        }

        // Empty time strings count as 0; any other non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        Long begintime = Long.valueOf(TextUtils.isEmpty(tabBean.getBegintime()) ? "0" : tabBean.getBegintime());
        Long datenow = Long.valueOf(TextUtils.isEmpty(tabBean.getDatenow()) ? "0" : tabBean.getDatenow());
        Long endtime = Long.valueOf(TextUtils.isEmpty(tabBean.getEndtime()) ? "0" : tabBean.getEndtime());
        String timeString = DateUtils.formatMillis(begintime, "MM-dd ");

        // Started slots read "in progress" on the selected tab, which also copies its date to both
        // shortcuts, and "already started" on earlier ones. Equal or later start times read
        // "starting soon".
        if (begintime < datenow) {
            if (position == activeTabs.size() - 1) {
                tvText.setText("抢购进行中");
                leftTimeText.setText(timeString);
                rightTimeText.setText(timeString);
            } else {
                tvText.setText("已开抢");
            }
        } else {

            tvText.setText("即将开场");
        }

        tvTime.setText(timeString);
        return view;
    }

    @Override
    public void showSeckillTabs(List<SeckillTabBean> tabList) {
        // A null reply leaves the existing pages and tabs unchanged.
        if (tabList == null) {
            return;
        }

        tabBeans = tabList;
        // Rebuilt on every reply with the same strict start-before-now test used in createTabView.
        activeTabs.clear();
        for (SeckillTabBean tabBean :
                tabBeans) {
            Long begintime = Long.valueOf(TextUtils.isEmpty(tabBean.getBegintime()) ? "0" : tabBean.getBegintime());
            Long datenow = Long.valueOf(TextUtils.isEmpty(tabBean.getDatenow()) ? "0" : tabBean.getDatenow());
            if (datenow > begintime) {
                activeTabs.add(tabBean);
            }
        }

        SeckillPagerAdapter pagerAdapter = new SeckillPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(tabBeans.size());
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Opens the last started slot; with 5 tabs of which 3 have started, item 2 opens.
        viewPager.setCurrentItem(activeTabs.size() - 1);
        // setupWithViewPager recreates the tabs from the adapter, so custom views are attached
        // only after this call.
        tabLayout.setupWithViewPager(viewPager);

        //item view text part
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
                TextView tvText = (TextView) view.findViewById(R.id.tvTetx);
                tvTime.setTextColor(getResources().getColor(R.color.white));
                tvText.setTextColor(getResources().getColor(R.color.white));
                tvTime.setTextSize(20);
                tvText.setTextSize(12);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
                TextView tvText = (TextView) view.findViewById(R.id.tvTetx);
                tvTime.setTextColor(getResources().getColor(R.color.color_be));
                tvText.setTextColor(getResources().getColor(R.color.color_be));
                tvTime.setTextSize(18);
                tvText.setTextSize(12);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Tab count equals tabBeans.size() from the adapter, so each position maps to its bean.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(tabBeans, i));
            }
        }


    }

    @Override
    public void showSeckillRecommendProducts(List<SeckillProductListBean> list) {

    }

    @Override
    public void showSeckillProductList(List<SeckillProductListBean> list) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
            case R.id.ly_title:
                if (blurPopup != null && blurPopup.isShowing())
                    blurPopup.dismiss();
                break;
            case R.id.iv_img_search:
                toggleBlurPopup();
                break;
            // Both shortcuts scroll the strip to selectedTab and select it, which also moves the
            // pager.
            case R.id.ly_left:
            case R.id.ly_right:
                tabLayout.setScrollPosition(selectedTab, 0, true);
                tabLayout.getTabAt(selectedTab).select();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (seckillPresenter != null) {
            seckillPresenter.clearDisposables();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Hides the blurred popup whenever the screen stops.
        if (blurPopup != null && blurPopup.isShowing()) {
            blurPopup.dismiss();
        }
    }

    /**
     * Reads tabBeans from the activity, so it has 0 pages until tabs arrive.
     */
    public class SeckillPagerAdapter extends FragmentStatePagerAdapter {

        public SeckillPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabBeans == null ? 0 : tabBeans.size();
        }

        /**
         * Each page gets a new SeckillFragment whose "activityId" argument is the tab's model ID,
         * not the activity's id extra, plus the tab's times and the shared productId.
         */
        @Override
        public Fragment getItem(int position) {
            SeckillTabBean tabBean = tabBeans.get(position);
            int id = tabBean.getModel().getID();
            String begintime = tabBean.getBegintime();
            String datenow = tabBean.getDatenow();
            Fragment fragment = SeckillFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("activityId", id);
            bundle.putString("begintime", begintime);
            bundle.putString("datenow", datenow);
            bundle.putString("prid", productId);
            fragment.setArguments(bundle);
            return fragment;


        }
    }
}
