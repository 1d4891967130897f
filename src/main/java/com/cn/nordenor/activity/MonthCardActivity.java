/*
 * Builds a month card screen from two presenter callbacks that run in a fixed order. initViews
 * wires up the views and requests the month card data. showMonthCard fills the two coupon groups,
 * the savings header, the flipping list and the footer tip, and then asks CategoryPresenter for
 * categories. showCategoryList puts a home tab first and builds one MonthCardFragment page per
 * category. Tabs appear only after the month card reply has been handled.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.adapter.MonthCardAdapter;
import com.cn.nordenor.adapter.MonthCouponAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.MonthCardBean;
import com.cn.nordenor.fragment.MonthCardFragment;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.presenter.MonthCardPresenter;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.VerticalScrollLayout;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.CategoryView;
import com.cn.nordenor.view2.MonthCardView;
import com.luck.picture.lib.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MonthCardActivity extends BaseActivity implements CategoryView, View.OnClickListener, MonthCardView {
    /**
     * Its reply arrives in showMonthCard; the category presenter in the presenter field is started
     * only from there.
     */
    private MonthCardPresenter couponPresenter;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MonthCardActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return com.nordenor.chashangcheng.R.layout.activity_month_card;
    }

    /**
     * footerTipText is the tv_open view from the layout, shown or hidden by the app bar offset; it
     * is a different view from the footer TextView that updateDiscountTip adds to couponAdapter.
     */
    private TextView footerTipText;
    private TextView couponsText;
    private MonthCouponAdapter couponAdapter;

    private CategoryPresenter presenter;
    private List<ClassifyBean.ListBeanXX> classifyList;
    /**
     * Cleared and rebuilt on each showMonthCard, it always ends up holding two groups, type 1 and
     * then type 2.
     */
    private List<MonthCardBean.CouponTypeBean> couponTypes = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private LinearLayout scrollContainer;
    private VerticalScrollLayout scrollLayout;
    private MonthCardAdapter scrollAdapter;

    private TextView titleDiscountText;

    /**
     * Adds the pulsing footer tip to the coupon list only while the adapter has no footer, so
     * repeated calls do not stack footers; every call refreshes footerTipText's text.
     */
    private void updateDiscountTip(double pirce) {
        if (couponAdapter.getFooterLayoutCount() == 0) {
            TextView tip = new TextView(this);
            tip.setTextColor(getResources().getColor(R.color.white));
            tip.setTextSize(15);
            tip.setText(CommonUtils2.formatPrice(pirce) + "开通省钱月卡享福利");
            tip.setGravity(Gravity.CENTER);
            tip.setBackgroundResource(com.nordenor.chashangcheng.R.drawable.shape_red_5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(this, 44));
            // The tip is 44dp tall with 10dp margins on the left, right and bottom.
            layoutParams.setMargins(QMUIDisplayHelper.dp2px(this, 10), 0, QMUIDisplayHelper.dp2px(this, 10), QMUIDisplayHelper.dp2px(this, 10));
            tip.setLayoutParams(layoutParams);
            couponAdapter.addFooterView(tip);
            CommonUtils2.startPulseAnimation(tip, 1000);
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same upgrade screen with the same title and type 3 as a click on
                    // tv_open.
                    startActivity(Store2UpgradeActivity.getStartIntent(MonthCardActivity.this, "开通月卡", 3));
                }
            });
        }
        footerTipText.setText(CommonUtils2.formatPrice(pirce) + "开通省钱月卡享福利");

    }

    /**
     * Keeps the tabs and the pager in step both ways: selecting a tab moves the pager, and swiping
     * a page moves the tab.
     */
    private void initTabs() {
        tabLayout = findViewById(com.nordenor.chashangcheng.R.id.tabs);
        viewPager = findViewById(com.nordenor.chashangcheng.R.id.viewpage);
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

    /**
     * A null bean, or a null or empty list, returns without setting a pager adapter. Otherwise a
     * home entry with colId 0 is inserted at index 0. For example, 3 categories become 4 tabs and
     * an offscreen limit of 4, so every page stays alive.
     */
    @Override
    public void showCategoryList(ClassifyBean classifyBean) {
        if (classifyBean == null) {
            return;
        }
        classifyList = classifyBean.getList();
        if (classifyList != null && classifyList.size() > 0) {
            ClassifyBean.ListBeanXX homeEntry = new ClassifyBean.ListBeanXX();
            homeEntry.setColTitle("首页");
            homeEntry.setColId(0);
            // This inserts into the list object returned by the bean, which the pager adapter then
            // reads directly.
            classifyList.add(0, homeEntry);
            viewPager.setAdapter(new ClassifyPagerAdapter(getSupportFragmentManager()));
            viewPager.setOffscreenPageLimit(classifyList.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    public void showMonthCard(BaseResponse<MonthCardBean> monthCardBeanBaseResponse) {
        if (monthCardBeanBaseResponse.getCode() == 0) {
            MonthCardBean data = monthCardBeanBaseResponse.getData();
            if (data == null) {
                return;
            }
            data.getLastmonthordercount();
            double jiesheng_amount = data.getJiesheng_amount();

            // Only an exact zero from the server switches to the generic promotional line.
            if (jiesheng_amount == 0) {
                couponsText.setText("开通月卡，买越多省越多");
            } else {
                couponsText.setText("你上个月使用月卡，享受" + CommonUtils2.formatPrice(jiesheng_amount) + "元权益");

            }

            //清除数据
            couponTypes.clear();
            /**
             * 定义：1->无门槛券 ，2-> 其他优惠券
             */
            // 无门槛 总额
            double wumenkan_amount = data.getWumenkan_amount();
            // sum totals the coupon amounts of both groups for the header. For example,
            // no-threshold coupons of 5 and 10 plus a quan entry of 20 give 35, shown as
            // formatPrice(35) followed by 元.
            List<MonthCardBean.CouponBean> wumenkan = data.getWumenkan();
            double sum = 0.0;
            if (wumenkan != null && wumenkan.size() > 0) {
                for (MonthCardBean.CouponBean couponBean : wumenkan
                ) {
                    couponBean.setTitle("无门槛券");
                    sum += couponBean.getAmount();
                }
            }
            // The type 1 group is added even when its list is null or empty, so the adapter always
            // receives two rows; the displayed total is the server's wumenkan_amount, not the
            // computed sum.
            couponTypes.add(new MonthCardBean.CouponTypeBean(1, "无门槛券", wumenkan_amount, wumenkan));
            // 其他优惠券
            List<MonthCardBean.CouponBean> couponBeans = new ArrayList<>();
            double all_amount = data.getAll_amount();
            List<MonthCardBean.quanList> quan_list = data.getQuan_list();
            if (quan_list != null && quan_list.size() > 0) {
                for (MonthCardBean.quanList quanList : quan_list) {
                    // Each quan entry becomes a CouponBean that carries only its title and amount.
                    MonthCardBean.CouponBean couponBean = new MonthCardBean.CouponBean();
                    couponBean.setTitle(quanList.getTitle());
                    couponBean.setAmount(quanList.getAmount());
                    couponBeans.add(couponBean);
                    sum += quanList.getAmount();
                }
            }
            couponTypes.add(new MonthCardBean.CouponTypeBean(2, "其他优惠券", all_amount, couponBeans));
            // The same couponTypes instance is handed over on every call.
            couponAdapter.setNewData(couponTypes);

            titleDiscountText.setText(SpanTextBuilder.of(this, "用月卡可省了")
                    .append(CommonUtils2.formatPrice(sum) + "元")
                    .setForegroundColor(getResources().getColor(com.nordenor.chashangcheng.R.color.color_fef083))
                    .build());

            List yueka_list = data.getYueka_list();
            if (yueka_list != null && yueka_list.size() > 0) {
                scrollContainer.setVisibility(View.VISIBLE);
                // Two or more entries are flipped as they are; a single entry becomes two
                // identical ones before flipping starts.
                if (yueka_list.size() > 1) {
                    scrollAdapter.setData(this, yueka_list);
                    scrollLayout.startFlipping();
                } else if (yueka_list.size() == 1) {
                    // a single entry is doubled so the flipper has something to flip to
                    yueka_list.addAll(yueka_list);
                    scrollAdapter.setData(this, yueka_list);
                    scrollLayout.startFlipping();
                } else {
                    scrollLayout.stopFlipping();

                }
            } else {
                scrollContainer.setVisibility(View.GONE);

            }

            // The footer tip is built from the month card price returned by the server.
            updateDiscountTip(data.getMonth_Money());


        } else {
            ToastUtil2.showToast(monthCardBeanBaseResponse.getMsg());
        }
        // Runs after both the success and the error branch, which makes the month card reply the
        // trigger for loading the tabs.
        presenter.loadCategories();
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return com.nordenor.chashangcheng.R.drawable.shape_shop_top_bg;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new CategoryPresenter(this);
        couponPresenter = new MonthCardPresenter(this);


        RecyclerView recyclerView = findViewById(com.nordenor.chashangcheng.R.id.rv_coupons);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        couponAdapter = new MonthCouponAdapter(this);
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 1 is the type 2 coupon group, which opens MoreCouponActivity; any other
                // row opens UserCouponActivity2 only when the stored rank, parsed as an integer,
                // is above 1, and otherwise does nothing.
                if (position == 1) {
                    startActivity(MoreCouponActivity.createIntent(MonthCardActivity.this));
                } else {
                    if (Integer.valueOf(UserPrefs.getUserRank()) > 1) {
                        startActivity(UserCouponActivity2.createIntent(MonthCardActivity.this));
                    }
                }
            }
        });

        TextView nickNameText = findViewById(com.nordenor.chashangcheng.R.id.tv_nickname);
        // An empty or null nickname is shown as an empty string.
        nickNameText.setText(TextUtils.isEmpty(UserPrefs.getNickName()) ? "" : UserPrefs.getNickName());
        ImageView avatarImage = findViewById(com.nordenor.chashangcheng.R.id.iv_avatar);
        String avatarUrl = UserPrefs.getUserHeadUrl();
        // The stored head path is passed through UrlUtils.toOssUrl before Glide loads it as a GIF
        // or a still image.
        avatarUrl = UrlUtils.toOssUrl(avatarUrl);
        GlideImageUtils.loadGifOrImage(this, avatarUrl, avatarImage);

        titleDiscountText = findViewById(com.nordenor.chashangcheng.R.id.tv_title_discount);
        couponsText = findViewById(com.nordenor.chashangcheng.R.id.tv_coupons);

        initTabs();

        scrollContainer = findViewById(com.nordenor.chashangcheng.R.id.ly_scroll);
        scrollLayout = findViewById(com.huawei.updatesdk.R.id.scroll_layout);
        scrollAdapter = new MonthCardAdapter();
        scrollLayout.setAdapter(scrollAdapter);

        footerTipText = findViewById(com.nordenor.chashangcheng.R.id.tv_open);
        footerTipText.setOnClickListener(this);

        AppBarLayout appBarLayout = findViewById(com.nordenor.chashangcheng.R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // When fully collapsed, the footer text shows; at exactly 44dp short of full
                // collapse it hides, and in between its visibility is left unchanged. For example,
                // with a 300px range and 44dp equal to 132px, an offset of -300 shows it and -168
                // hides it.
                if (totalScrollRange == Math.abs(verticalOffset)) {
                    // show footer text
                    footerTipText.setVisibility(View.VISIBLE);
                } else if (totalScrollRange - QMUIDisplayHelper.dp2px(MonthCardActivity.this, 44) == Math.abs(verticalOffset)) {
                    // hide footer text
                    footerTipText.setVisibility(View.GONE);
                }
            }
        });

        findViewById(com.nordenor.chashangcheng.R.id.iv_back).setOnClickListener(this);

        // The dialog is shown just before the month card request, whose result comes back through
        // showMonthCard.
        loadingDialog.show();
        couponPresenter.getMonthCard(UserPrefs.getUserId());
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.nordenor.chashangcheng.R.id.iv_back) {
            onBackPressed();
        } else if (id == com.nordenor.chashangcheng.R.id.tv_open) {
            startActivity(Store2UpgradeActivity.getStartIntent(MonthCardActivity.this, "开通月卡", 3));

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flipping is paused while the screen is not in the foreground; the null check covers a
        // pause before initViews has assigned the view.
        if (scrollLayout != null) {
            scrollLayout.stopFlipping();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts flipping on each resume, including the first one, which comes before any month
        // card data has been set.
        if (scrollLayout != null) {
            scrollLayout.startFlipping();
        }
    }

    /**
     * Reads classifyList live, so the count includes the inserted home entry and follows any later
     * change to that list.
     */
    private class ClassifyPagerAdapter extends FragmentStatePagerAdapter {

        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return classifyList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a fresh fragment keyed only by the category's colId, with 0 for the
            // home tab.
            return MonthCardFragment.newInstance(classifyList.get(position).getColId());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return classifyList.get(position).getColTitle();
        }
    }
}
