/*
 * Shows the detail of one group-buy order, keyed by the order id taken from the launching intent.
 * That id drives two presenters. One fetches the group detail, which fills a header view with
 * status steps, a countdown, the product and participant avatars. The other fetches pages of
 * recommended products for a two-column grid below that header. The header is inflated in
 * initViews(Bundle) but is attached to the adapter only when showRecommendProducts(RecommendBean)
 * runs. Fields set by showPintuanDetail (endTime, pintuanStatus, pintuanId) are read later by the
 * scroll listener's countdown refresh and by the share button click.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.GroupBuyView;
import com.cn.nordenor.view2.OrderRecommendView;
import com.cn.nordenor.presenter.GroupOrderPresenter;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.bean.StepBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.cn.nordenor.view.GroupRulePopupWindow;
import com.cn.nordenor.view.StepView;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.pile.PileAvertView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupOrderDetailActivity extends BaseActivity implements OrderRecommendView, View.OnClickListener, GroupBuyView {

    private RecyclerView recommendRecycler;
    private RecommendPresenter orderPresenter;
    private GroupOrderPresenter detailPresenter;
    /**
     * 1-based page of the recommendation list, incremented before each load-more request; page 1
     * replaces the adapter data and any later page appends to it.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    private RecommendAdapter recommendAdapter;

    private PileAvertView pileAvert;
    private ImageView pintuanStatusImage;
    private TextView tipsText;
    private TextView ruleText;
    private StepView stepView;
    private CountdownView countdownView;
    private View headerView;
    private ImageView leftImage;
    private ImageView rightImage;
    private FrameLayout likeLayout;
    private TextView shareButton;
    private ImageView goodsImage;
    private TextView titleText;
    private TextView priceText;
    private TextView oldPriceText;
    private TextView tips2Text;
    /**
     * Group end time from the detail response; it is subtracted from System.currentTimeMillis(),
     * so it is used as milliseconds on that clock. It stays 0 until the detail arrives.
     */
    private long endTime;
    /**
     * Group status from the detail response: 0 in progress, 1 succeeded, 2 failed, as the switch
     * in showPintuanDetail handles them. It decides what the share button does, and its default 0
     * makes the button share until the detail arrives.
     */
    private int pintuanStatus;
    /**
     * Group id passed to the share popup as its target id.
     */
    private int pintuanId;
    private ShareHelper shareHelper;
    /**
     * Order id read from the "orderid" extra, 0 when the extra is absent; sent to both presenters
     * and forwarded to the order detail screen.
     */
    private int orderId;

    /**
     * Builds the launching intent; the "orderid" key must match the key read in initViews(Bundle).
     */
    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, GroupOrderDetailActivity.class);
        intent.putExtra("orderid", id);
        return intent;
    }

    @Override
    protected String getTopBarTitle() {
        return "拼团详情";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_order_detail;
    }

    /**
     * Binds the header's views, sets the default three steps, and routes clicks on the rule area
     * and the share button to onClick. It also creates the ShareHelper, whose callback reports
     * share results as toasts.
     */
    private void initViews(View headerView) {
        goodsImage = headerView.findViewById(R.id.iv_goods);
        titleText = headerView.findViewById(R.id.tv_title);
        priceText = headerView.findViewById(R.id.tv_price);
        oldPriceText = headerView.findViewById(R.id.tv_old_price);
        oldPriceText.getPaint().setAntiAlias(true);
        // The flags are replaced with anti-alias plus strike-through, so the market price shows
        // crossed out.
        oldPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        tips2Text = headerView.findViewById(R.id.tv_tips2);

        tipsText = headerView.findViewById(R.id.tv_tips);
        ruleText = headerView.findViewById(R.id.tv_rule);
        countdownView = headerView.findViewById(R.id.ct_time);
        shareButton = headerView.findViewById(R.id.btn_share);
        pileAvert = headerView.findViewById(R.id.ly_pile);
        stepView = headerView.findViewById(R.id.step_view);
        // Default step labels; a failed group (status 2) rebuilds this list with a different first
        // label.
        List<StepBean> stepBeans = new ArrayList<>();
        stepBeans.add(new StepBean("发起拼团", R.drawable.ic_step_1, R.drawable.ic_step_1));
        stepBeans.add(new StepBean("邀请好友参团", R.drawable.ic_step_2_sel, R.drawable.ic_step_2_nol));
        stepBeans.add(new StepBean("拼团成功", R.drawable.ic_step_3_sel, R.drawable.ic_step_3_nol));
        stepView.setSteps(stepBeans);
        pintuanStatusImage = headerView.findViewById(R.id.iv_pintuan_status);
        leftImage = headerView.findViewById(R.id.iv_left);
        rightImage = headerView.findViewById(R.id.iv_right);
        likeLayout = headerView.findViewById(R.id.ly_like);
        headerView.findViewById(R.id.ly_group_rule).setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareHelper = new ShareHelper(this);
        shareHelper.setCallback(new ShareListener() {
            @Override
            public void onSuccess() {
                ContextToast.showToast(getApplicationContext(), "分享成功");
            }

            @Override
            public void onCancel() {
                ContextToast.showToast(getApplicationContext(), "分享取消");
            }

            @Override
            public void onFail(String message) {
                ContextToast.showToast(getApplicationContext(), "分享失败");
            }

            // The login callbacks take no action on this screen.
            @Override
            public void onLoginSuccess(String message) {

            }

            @Override
            public void onLoginFail(String message) {

            }
        });
    }

    private void showRulePopup(View anchorView) {
        GroupRulePopupWindow popupWindow = new GroupRulePopupWindow(this);
        popupWindow.show(anchorView);
    }

    /**
     * Handles one page of recommendations. Page 1 with items: the header is attached, the
     * decoration is added, and the data is replaced. Page 1 empty: the header is still attached so
     * the group detail shows, but the "like" section is hidden. A later page with items is
     * appended, and a later empty page ends load-more. For example, 20 items on page 1 followed by
     * an empty page 2 leaves 20 items and stops further loading.
     */
    @Override
    public void showRecommendProducts(RecommendBean recommendBean) {
        List<RecommendBean.ListBean> listBeans = recommendBean.getList();
        if (listBeans != null && listBeans.size() > 0) {
            likeLayout.setVisibility(View.VISIBLE);
            // This check keeps repeated calls from attaching the header a second time.
            if (recommendAdapter.getHeaderLayoutCount() == 0) {
                recommendAdapter.setHeaderView(headerView);
            }
            // The decoration is added once, after the header is attached, so the header count it
            // receives already includes the header.
            if (recommendRecycler.getItemDecorationCount() == 0) {
                recommendRecycler.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(
                        this, 6), recommendAdapter.getHeaderLayoutCount(), true, 1));
            }
            if (pageIndex == 1) {
                recommendAdapter.setNewData(listBeans);
            } else {
                recommendAdapter.addData(listBeans);
            }
            recommendAdapter.loadMoreComplete();
        } else {
            if (pageIndex == 1) {
                if (recommendAdapter.getHeaderLayoutCount() == 0) {
                    recommendAdapter.setHeaderView(headerView);
                }
                likeLayout.setVisibility(View.GONE);
            } else {
                recommendAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * The order of steps matters: the header is inflated and bound before the adapter exists, the
     * adapter is set before load-more is registered, and then both requests start. Recommendations
     * for page 1 use the initial pageIndex.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        orderId = getIntent().getIntExtra("orderid", 0);
        orderPresenter = new RecommendPresenter(this);
        detailPresenter = new GroupOrderPresenter(this);
        recommendRecycler = findViewById(R.id.rv_recommend);
        // The header is inflated against the RecyclerView's parent to get layout params but is not
        // attached there, because the adapter adds it as a header view.
        headerView = getLayoutInflater().inflate(R.layout.head_group_details_top,
                (ViewGroup) recommendRecycler.getParent(), false);
        initViews(headerView);
        recommendRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recommendRecycler.setLayoutManager(gridLayoutManager);
        recommendAdapter = new RecommendAdapter(this);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex moves forward before the request, so showRecommendProducts sees the
                // page being answered.
                pageIndex = pageIndex + 1;
                orderPresenter.loadOrderRecommendProducts("" + orderId, pageSize, "" + (pageIndex));
            }
        }, recommendRecycler);
        // The loading dialog comes from the base class.
        loadingDialog.show();
        detailPresenter.loadPintuanDetail(UserPrefs.getUserId(), "" + orderId);
        orderPresenter.loadOrderRecommendProducts("" + orderId, pageSize, "" + (pageIndex));
        // When the scroll state changes and item 0 (the header) is the first visible item, the
        // countdown is recomputed from endTime. Coming back to the header therefore shows the
        // current remaining time.
        recommendRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager glManager = (GridLayoutManager) layoutManager;
                    int firstPosition = glManager.findFirstVisibleItemPosition();
                    if (firstPosition == 0) {
                        updateCountdown();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Restarts the countdown from the time left, or shows zeros when none is left. For example, if
     * endTime is now + 90000, it starts with 90000 ms. While endTime is still 0 before the detail
     * arrives, the difference is negative, so it stops and shows zeros.
     */
    public void updateCountdown() {
        if (countdownView == null) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        long countdownTime = (endTime - nowTime);
        if (countdownTime > 0) {
            countdownView.start(countdownTime);
        } else {
            countdownView.stop();
            countdownView.allShowZero();
        }
    }

    /**
     * This callback and the other empty GroupBuyView and OrderRecommendView callbacks below have
     * nothing to show on this screen.
     */
    @Override
    public void showGroupOrderSubmit(BaseResponse<GroupOrderSubmitBean> bean) {

    }

    @Override
    public void showOrderPreview(BaseResponse<OrderSubmitPreviewBean> orderPreviewBean) {

    }

    @Override
    public void showRecommendProducts(BaseResponse<List<StrictRecommendBean>> listBaseResponse) {

    }

    /**
     * A response code of 0 is treated as success; any other code only shows the response message.
     * A null data object returns before any field or view changes. A status outside 0 to 2 leaves
     * the header in its default state, but the product and avatars are still filled in.
     */
    @Override
    public void showPintuanDetail(BaseResponse<PintuanDetailBean> bean) {
        if (bean.getCode() == 0) {
            PintuanDetailBean data = bean.getData();
            if (data == null) {
                return;
            }
            pintuanId = data.getId();
            pintuanStatus = data.getPintuan_status();
            String short_title = data.getShort_title();
            String bot_title = data.getBot_title();
            String title = data.getTitle();
            endTime = data.getTime();
            long nowTime = System.currentTimeMillis();
            tipsText.setText(short_title);
            ruleText.setText(bot_title);
            switch (pintuanStatus) {
                case 0: {
                    //正在拼团
                    stepView.selectedStep(2);
                    pintuanStatusImage.setVisibility(View.GONE);
                    leftImage.setVisibility(View.GONE);
                    rightImage.setVisibility(View.GONE);
                    tips2Text.setVisibility(View.GONE);
                    countdownView.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.VISIBLE);
                    shareButton.setText("邀请好友");
                    // Starts the countdown with endTime minus the current time, computed the same
                    // way as updateCountdown but without its check for a value of zero or below.
                    countdownView.start(endTime - nowTime);
                    break;
                }
                case 1: {
                    //拼团成功
                    stepView.selectedStep(3);
                    countdownView.setVisibility(View.GONE);
                    pintuanStatusImage.setVisibility(View.VISIBLE);
                    tips2Text.setVisibility(View.VISIBLE);
                    leftImage.setVisibility(View.VISIBLE);
                    rightImage.setVisibility(View.VISIBLE);
                    pintuanStatusImage.setImageResource(R.drawable.ic_group_success);
                    tips2Text.setText(title);
                    shareButton.setVisibility(View.VISIBLE);
                    shareButton.setText("查看订单");
                    break;
                }
                // A failed group swaps the step list to change the first label and shows the
                // failure image. The share button's text and visibility are left unchanged, and a
                // click on it still opens the share popup because the status is not 1.
                case 2: {
                    //拼团失败
                    List<StepBean> stepBeans = new ArrayList<>();
                    stepBeans.add(new StepBean("拼团失败", R.drawable.ic_step_1, R.drawable.ic_step_1));
                    stepBeans.add(new StepBean("邀请好友参团", R.drawable.ic_step_2_sel, R.drawable.ic_step_2_nol));
                    stepBeans.add(new StepBean("拼团成功", R.drawable.ic_step_3_sel, R.drawable.ic_step_3_nol));
                    stepView.setSteps(stepBeans);
                    leftImage.setVisibility(View.GONE);
                    rightImage.setVisibility(View.GONE);
                    countdownView.setVisibility(View.GONE);
                    tips2Text.setVisibility(View.GONE);
                    tipsText.setVisibility(View.GONE);
                    pintuanStatusImage.setVisibility(View.VISIBLE);
                    pintuanStatusImage.setImageResource(R.drawable.ic_group_fail);
                    break;
                }
            }
            // Only the first product in the list is shown; the header keeps its layout defaults
            // when the list is null or empty.
            List<PintuanDetailBean.ProductsBean> products = data.getProducts();
            if (products != null && products.size() > 0) {
                PintuanDetailBean.ProductsBean productInfo = products.get(0);
                String productName = productInfo.getProductname();
                double shopPrice = productInfo.getShop_price();
                double marketPrice = productInfo.getMarket_price();
                String productImg = productInfo.getProduct_img();

                titleText.setText(productName);
                priceText.setText(UiHelper.spanDecimalPartSmall(CommonUtils2.formatPrice(shopPrice)
                        + ""));
                // The market price is prefixed with the R.string.m string.
                oldPriceText.setText(getResources().getString(R.string.m) + CommonUtils2.formatPrice(marketPrice));
                // The product image path is converted with UrlUtils.toOssUrl before Glide loads
                // it.
                GlideImageUtils.loadGifOrImage(this, UrlUtils.toOssUrl(productImg), goodsImage);
            }

            List<PintuanDetailBean.UsersBean> users = data.getUsers();
            if (users != null && users.size() > 0) {
                // One head URL per user, in response order, goes to the avatar pile along with the
                // size and count arguments shown.
                List<String> avertImages = new ArrayList<>();
                for (int i = 0; i < users.size(); i++) {
                    PintuanDetailBean.UsersBean user = users.get(i);
                    avertImages.add(user.getHead_url());
                }
                pileAvert.setAvertImages(avertImages, 60, 60, 3);
            }
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }
    }

    @Override
    public void showPintuanEnrolledProducts(BaseResponse<GroupBookingBean> bean) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showPintuanEnrollableProducts(BaseResponse<GroupBookingBean> bean) {

    }

    @Override
    public void showGroupBookList(BaseResponse<List<GroupBookListBean>> listBean) {

    }

    /**
     * The rule popup is anchored to the clicked rule area. The share button opens the order detail
     * screen with the same "orderid" extra once the group has succeeded. In every other status it
     * opens the share popup with type "7" and pintuanId, which is still 0 if the detail has not
     * arrived.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_group_rule: {
                //拼团规则弹层
                showRulePopup(view);
                break;
            }
            case R.id.btn_share: {
                if (pintuanStatus == 1) {
                    //查看订单
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("orderid", orderId);
                    startActivity(intent);
                } else {
                    //邀请好友
                    shareHelper.showSharePopup(recommendRecycler, "7", "" + pintuanId);
                }
                break;
            }
        }
    }

    /**
     * These fields are assigned in initViews(Bundle), so the null checks cover a teardown before
     * they were set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderPresenter != null) {
            orderPresenter.clearDisposables();
        }
        if (detailPresenter != null) {
            detailPresenter.clearDisposables();
        }
        if (shareHelper != null) {
            shareHelper.release();
        }
    }
}
