/*
 * Shows a coupon centre with one featured coupon card above a list of claimable coupons. initViews
 * wires the views, the pull-to-refresh and the list adapter, then asks CouponPresenter2 for the
 * current user's coupon centre. The result comes back through showCouponCenter, which fills the
 * card, starts its countdown and replaces the list. A tap on a list row's button leads to
 * receiveCenterCoupon and then showCenterCouponReceived. The card's own button leads to
 * receiveCoupon and then showSeckillCouponReceived, sending the couponId kept from the last load.
 * showLoadingComplete ends any pull-to-refresh, and onDestroy clears the presenter's disposables.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.CouponCenterView;
import com.cn.nordenor.presenter.CouponPresenter2;
import com.cn.nordenor.adapter.MoreCouponAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponCenterBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class MoreCouponActivity extends BaseActivity implements CouponCenterView, View.OnClickListener {
    private SmartRefreshLayout refreshLayout;
    private CouponPresenter2 couponPresenter;
    private FeedbackPopup feedbackPopup;
    private MoreCouponAdapter adapter;
    private TextView moneyText;
    private TextView usedText;
    private TextView titleText;
    private TextView timeText;
    private Button useButton;
    private LinearLayout superCouponLayout;
    /**
     * ID of the featured coupon, set by showCouponCenter and sent by onClick. It is 0 until a load
     * returns a model, and it keeps its old value when a later load has none.
     */
    private int couponId;
    private CountdownView countdownView;
    /**
     * Position of the last list row whose claim button was tapped. showCenterCouponReceived marks
     * this index as claimed, so it must still point at the same row when that result arrives.
     */
    private int clickedPosition;

    /**
     * Carries no extras, because the screen loads its data for the user stored in UserPrefs.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MoreCouponActivity.class);
    }

    @Override
    public void showCouponCenter(BaseResponse<CouponCenterBean> result) {
        // Only code 0 updates the screen. Any other code just toasts the server message and leaves
        // the card and list as they were.
        if (result.getCode() == 0) {
            CouponCenterBean data = result.getData();

            if (data == null) {
                // With no payload, both the card and the list keep their previous content.
                return;
            }
            CouponCenterBean.ModelBean model = data.getModel();
            String time = data.getTime();
            boolean ms = data.isMs();
            int myms = data.getMyms();
            String endtime = data.getEndtime();

            if (model != null) {
                superCouponLayout.setVisibility(View.VISIBLE);
                String title = model.getTitle();
                double amount = model.getOrderamount();
                double discamount = model.getDiscountamount();
                int day = model.getDay();
                couponId = model.getID();

                // Chooses the card button state. A nonzero myms means already claimed: disabled
                // with an outline. myms 0 with ms true gives an enabled, filled button. myms 0
                // with ms false gives the disabled outline again. Example: myms=0 and ms=false
                // leads to the disabled branch.
                if (myms == 0) {
                    if (ms) {
                        useButton.setText("领取");
                        useButton.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                        useButton.setBackgroundResource(R.drawable.shape_yellow_fdb12e_30);
                        useButton.setEnabled(true);
                    } else {
                        useButton.setText("已抢光");
                        useButton.setTextColor(getResources().getColor(R.color.color_fdb12e));
                        useButton.setBackgroundResource(R.drawable.shape_stroke_yellow_fdb12e_30);
                        useButton.setEnabled(false);
                    }
                } else {
                    useButton.setText("已领取");
                    useButton.setTextColor(getResources().getColor(R.color.color_fdb12e));
                    useButton.setBackgroundResource(R.drawable.shape_stroke_yellow_fdb12e_30);
                    useButton.setEnabled(false);
                }

                timeText.setText(day + "天内有效");
                titleText.setText(title);
                moneyText.setText(CommonUtils2.formatPrice(discamount));
                usedText.setText("满" + CommonUtils2.formatPrice(amount) + "元可用");

                // The countdown length is the server's end time minus the server's current time,
                // so the device clock plays no part. Example: time 10:00:00 and endtime 10:30:00
                // give 1,800,000 ms.
                if (!TextUtils.isEmpty(endtime)) {
                    long nowtime = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", time);

                    long endMillis = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", endtime);
                    countdownView.start(endMillis - nowtime);
                }
            } else {
                // Hiding the card leaves couponId at whatever the previous load set.
                superCouponLayout.setVisibility(View.GONE);
            }

            List<CouponCenterBean.LiquanBean> liquan = data.getLiquan();
            // The list is replaced as a whole on every successful load, refresh included.
            adapter.setNewData(liquan);
        } else {
            ToastUtil2.showToast(result.getMsg());
        }
    }

    @Override
    public void showCenterCouponReceived(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            // Marks the row as claimed locally. The row click handler checks lingqunum == 1 and
            // ignores further taps on it.
            adapter.getData().get(clickedPosition).setLingqunum(1);
            adapter.notifyItemChanged(clickedPosition);
        }

        // The server message is toasted on both success and failure.
        ToastUtil2.showToast(result.getMsg());
    }

    @Override
    public void showSeckillCouponReceived(BaseResponse<BaseBean> result) {
        // On success the card button takes the same disabled, outlined look that showCouponCenter
        // uses for an already claimed coupon.
        if (result.getCode() == 0) {
            useButton.setText("已领取");
            useButton.setTextColor(getResources().getColor(R.color.color_fdb12e));
            useButton.setBackgroundResource(R.drawable.shape_stroke_yellow_fdb12e_30);
            useButton.setEnabled(false);
        }

        ToastUtil2.showToast(result.getMsg());
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        // The popup is only built at the end of initViews, so the null check covers a click that
        // arrives before it exists.
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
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
    protected int getLayoutId() {
        return R.layout.activity_more_coupon;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Created first, because the refresh listener, the row clicks and the initial load below
        // all call it.
        couponPresenter = new CouponPresenter2(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        // Pull-to-refresh repeats the initial request. The header animation stops in
        // showLoadingComplete.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                couponPresenter.loadCouponCenter(UserPrefs.getUserId());
            }
        });

        superCouponLayout = (LinearLayout) findViewById(R.id.ly_super_coupon);
        moneyText = (TextView) findViewById(R.id.tv_money);
        usedText = (TextView) findViewById(R.id.tv_used);
        titleText = (TextView) findViewById(R.id.tv_title);
        useButton = (Button) findViewById(R.id.btn_used);
        timeText = (TextView) findViewById(R.id.tv_time);
        // Clicks on the card button go to onClick in this activity.
        useButton.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new MoreCouponAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;

                CouponCenterBean.LiquanBean data = MoreCouponActivity.this.adapter.getData().get(position);

                if (view.getId() == R.id.btn_used) {
                    // A row already marked as claimed sends no request.
                    if (data.getLingqunum() == 1) {
                        return;
                    }
                    loadingDialog.show();
                    // The row's coupon id is sent as a string, together with the current user id.
                    couponPresenter.receiveCenterCoupon("" + data.getId(), UserPrefs.getUserId());
                }
            }
        });

        GlideImageUtils.loadResourceScaledByWidth(this, R.drawable.ic_more_coupon_top, (ImageView) findViewById(R.id.iv_top),
                com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(this));
        countdownView = (CountdownView) findViewById(R.id.ct_time);
        // Anchored to the refresh layout so the popup has a view to attach to.
        feedbackPopup = new FeedbackPopup(this, refreshLayout, 1);

        // Initial load. Its result arrives in showCouponCenter.
        loadingDialog.show();
        couponPresenter.loadCouponCenter(UserPrefs.getUserId());
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh started by the listener set in initViews.
        refreshLayout.finishRefresh();
    }

    @Override
    protected String getTopBarTitle() {
        return "领券中心";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_used) {
            // Unlike a row claim, this shows no loading dialog. A disabled button sends no clicks,
            // so a coupon shown as claimed or sold out is not re-requested here.
            couponPresenter.receiveCoupon("" + couponId, UserPrefs.getUserId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews created the presenter.
        if (couponPresenter != null) {
            couponPresenter.clearDisposables();
        }
    }
}
