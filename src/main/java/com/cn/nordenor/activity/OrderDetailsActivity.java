/*
 * Shows one order's details and lets the user act on it. The order id comes from the launching
 * intent. initData, on each resume and on pull-to-refresh, posts that id and fills a header view
 * with prices, address, progress rows, the item list and help links. updateStatusView then picks
 * the bottom buttons and status banner from the pay, shipping, trade and order status fields.
 * Buttons open other screens or post cancel, delete, confirm-receipt and add-to-cart requests; the
 * first three broadcast an order-update action and close the screen. Below the header, a
 * two-column grid of recommended products pages in through RecommendPresenter, which calls back
 * showRecommendProducts.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.view2.OrderRecommendView;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.OrderRecyAdapter;
import com.cn.nordenor.adapter.PrombleAdapter;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.BaseModel;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.AddShopCarPopupWindow;
import com.cn.nordenor.view.AffirmPopupWindow2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * The screen is built from BaseActivity hooks (layout id, title, top bar, more button), and this
 * class handles its own clicks. It also receives recommendation pages from the presenter as the
 * OrderRecommendView.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener, OrderRecommendView {


    private TextView shopNameView;
    private RecyclerView goodsRecycler;
    private OrderRecyAdapter orderAdapter;

    /**
     * Read from the "orderid" extra in initViews and again in every onResume, defaulting to 0. It
     * is sent as a string both to the detail request and to every recommendation page request.
     */
    private int orderId;//订单ID
    private TextView cancelOrderView;
    private TextView deleteOrderView;
    private TextView logisticsView;
    /**
     * This same list object is handed to orderAdapter when the adapter is built, and initData
     * refills it in place with clear and addAll before notifying the adapter. Replacing the field
     * with a new list would break that link.
     */
    private List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItems = new ArrayList<>();
    private TextView commentView;
    private TextView appendCommentView;
    private TextView payNowView;
    private TextView buyAgainView;
    private TextView confirmReceiptView;
    private TextView orderNumberView;
    private TextView appendCommentAndCommentView;
    private TextView shopPriceView;
    private TextView orderPriceView;
    private TextView deliveryTimeView;
    private TextView payTimeView;
    private TextView placeTimeView;
    private TextView moneyPaidView;
    private TextView messageView;
    private TextView couponView;
    private TextView payTypeView;
    private TextView platformCouponTitleView;
    private FeedbackPopup feedbackPopup;
    private LinearLayout receiveLayout;
    private TextView discountView;
    private LinearLayout paidLayout;
    private LinearLayout shipLayout;
    private LinearLayout payLayout;
    private LinearLayout couponLayout;
    private RelativeLayout callLayout;
    private LinearLayout actionLayout;
    private RelativeLayout serviceLayout;
    /**
     * Null until the first detail response with code 0 arrives, then replaced on each reload.
     * Almost every click handler and the countdown read it, always using the first entry of
     * getInfo() for order-level fields.
     */
    private OrderDarelisDataModel.DataBean orderData;
    private String endDate;
    private double discountAmount;
    private LinearLayout recommendContainer;
    private RecommendAdapter recommendAdapter;
    private RecommendPresenter recommendPresenter;
    private RecyclerView recommendRecycler;
    private FrameLayout likeLayout;
    private LinearLayout integralLayout;
    private TextView integralView;
    /**
     * Copied from the first info entry on each load; when true, updateStatusView hides the
     * add-to-cart button.
     */
    private boolean isPintuan;
    private TextView addCarView;
    private TextView systemMsgView;
    /**
     * Points value of the order. A value above 0 swaps the payment block for a points line. A
     * nonzero value is passed as the "points" extra when a product is opened, and it is also
     * handed to the item adapter's filter.
     */
    private int changeScore;
    private View createLayout;
    private TextView createTimeView;
    private View dealLayout;
    private TextView dealTimeView;
    private ImageView statusImage;
    private TextView addressView;
    private TextView viewMoreText;
    private ImageView arrowImage;
    private boolean isExpanded;
    private TextView insuranceShopView;
    private View payInfoLayout;
    private View topLayout;
    private TextView orderTimeView;
    private RefreshLayout refreshLayout;
    private TextView afTimeView;
    private View afterSaleLayout;
    private View closeLayout;
    private TextView insurancePriceView;
    private PrombleAdapter problemAdapter;
    private String moreInfoUrl;
    private View bottomLayout;
    private TextView orderTypeView;
    private TextView closeTimeView;

    /**
     * Created as a field, so it is bound to the looper of the thread that builds the activity.
     * countdownTask posts itself here every second. This callback only reacts to what == 2 and
     * returns false, so the Handler's own handleMessage still runs afterwards.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The payload for code 2 must be a Long of milliseconds; any other type would fail at
            // the cast.
            if (message.what == 2) {
                Long millis = (Long) message.obj;
                DateUtils.formatMillis(millis, "dd天HH小时mm分ss秒");
            }
            return false;
        }
    });

    /**
     * 1-based page index. showRecommendProducts replaces the grid when it is 1 and appends
     * otherwise, so it must be set before each request goes out.
     */
    private int pageNo = 1;
    /**
     * Sent as a string; the presenter call takes page size and page number as text, so pageNo is
     * turned into a string at each call.
     */
    private String pageSize = "10";

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // This container is the anchor for the feedback popup that opens from the top bar's more
        // button in onMoreClick.
        recommendContainer = findViewById(R.id.linearLayout);
        feedbackPopup = new FeedbackPopup(this, recommendContainer, 1);
        // Must be read before the first recommendation request below, which sends orderId; with no
        // extra the id is 0.
        orderId = getIntent().getIntExtra("orderid", 0);


        recommendPresenter = new RecommendPresenter(this);
        // Requests page 1 of recommendations right away. The result comes back through
        // showRecommendProducts, which replaces the grid because pageNo is still 1.
        recommendPresenter.loadOrderRecommendProducts(orderId + "", pageSize, pageNo + "");
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(com.luck.picture.lib.R.color.white)).
                setEnableLastTime(true).setFinishDuration(0));
        // A pull reloads the order details and restarts recommendations from page 1. pageNo is
        // reset before the request goes out, so the reply replaces the grid instead of being
        // appended.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // initData ends the refresh animation itself, with finishRefresh on success and
                // finishRefresh(false) on error.
                initData();

                pageNo = 1;
                recommendPresenter.loadOrderRecommendProducts(orderId + "", pageSize, pageNo + "");

            }
        });

        recommendRecycler = findViewById(R.id.rv_recommend);

        // The whole order-detail body is inflated as the header of the recommendation grid, so it
        // scrolls with the products. It is inflated against the grid's parent with attach set to
        // false, which gives correct layout params without adding it twice.
        View headView = getLayoutInflater().inflate(R.layout.head_orderdetail_top, (ViewGroup) recommendRecycler.getParent(), false);

        bindHeaderViews(headView);

        // Two columns. The decoration below is given the adapter's header count so that spacing
        // can account for the full-width header row.
        recommendRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recommendRecycler.setLayoutManager(gridLayoutManager);
        recommendAdapter = new RecommendAdapter(this);
        // The header must be set before addItemDecoration reads getHeaderLayoutCount; otherwise
        // the decoration would be built with a header count of 0.
        recommendAdapter.setHeaderView(headView);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendRecycler.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6),
                recommendAdapter.getHeaderLayoutCount(), true,
                1));
        // Each load-more request moves pageNo forward before the request, so showRecommendProducts
        // sees a value above 1 and appends. The listener is bound to recommendRecycler, which is
        // needed for scroll-triggered loading.
        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                recommendPresenter.loadOrderRecommendProducts(orderId + "", pageSize, pageNo + "");

            }
        }, recommendRecycler);


    }

    @SuppressLint("WrongConstant")
    private void bindHeaderViews(View headView) {
        // Wires the header inflated in initViews and the bottom action bar. Views looked up on
        // headView belong to the scrolling header, while the plain findViewById calls further down
        // reach the activity layout's fixed bottom bar. Both must exist before initData fills
        // them.
        likeLayout = headView.findViewById(R.id.ly_like);
        goodsRecycler = headView.findViewById(R.id.mRecyclerView);//某店铺订单商品详情
        // The item list sits inside the scrolling header, so nested scrolling is turned off and
        // outer scrolling moves it as one block.
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsRecycler.setHasFixedSize(true);
        goodsRecycler.setNestedScrollingEnabled(false);
        // The adapter keeps the orderItems field handed to it here; initData later refills that
        // list and calls notifyDataSetChanged.
        orderAdapter = new OrderRecyAdapter(R.layout.layout_order_recy_item_detailis, orderItems, this);

        //头部布局
        orderTypeView = headView.findViewById(R.id.tvOrderType);
        statusImage = headView.findViewById(R.id.img);
        orderTimeView = headView.findViewById(R.id.tvOrderTime);
        headView.findViewById(R.id.lin_shop_logo).setOnClickListener(this);//店铺详情

        headView.findViewById(R.id.rel_orderno_copy).setOnClickListener(this);//复制订单号

        platformCouponTitleView = headView.findViewById(R.id.tvptCoupon);//平台优惠名称
        couponLayout = headView.findViewById(R.id.lin_coupon);
        discountView = headView.findViewById(R.id.tvdikou);
        moneyPaidView = headView.findViewById(R.id.money_paid);//运费
        couponView = headView.findViewById(R.id.tvYouhuiQuan);//店铺优惠券金额
        insuranceShopView = headView.findViewById(R.id.tv_insurance_shop);
        insurancePriceView = headView.findViewById(R.id.tv_insurance_price);
        //订单进度
        createLayout = headView.findViewById(R.id.ly_creat);
        createTimeView = headView.findViewById(R.id.tv_creat_time);
        dealLayout = headView.findViewById(R.id.ly_deal);
        dealTimeView = headView.findViewById(R.id.tv_deal_time);
        closeLayout = headView.findViewById(R.id.ly_close);
        closeTimeView = headView.findViewById(R.id.tv_close_time);
        paidLayout = headView.findViewById(R.id.lin_fukuang);
        payTimeView = headView.findViewById(R.id.payTime);
        afterSaleLayout = headView.findViewById(R.id.ly_after_sale);
        afTimeView = headView.findViewById(R.id.tv_af_time);
        shipLayout = headView.findViewById(R.id.lin_fahuo);
        receiveLayout = headView.findViewById(R.id.lin_shouhuo);
        payLayout = headView.findViewById(R.id.lin_zhifu);//支付方式

        //信息布局
        shopPriceView = headView.findViewById(R.id.shopPrice);//商品价格
        messageView = headView.findViewById(R.id.tvMsg);  //买家留言
        deliveryTimeView = headView.findViewById(R.id.deliveryTime);//发货时间
        placeTimeView = headView.findViewById(R.id.placeTime);//收货时间
        payTypeView = headView.findViewById(R.id.payType);  //支付方式
        orderNumberView = headView.findViewById(R.id.orderNumber);  //订单号
        orderPriceView = headView.findViewById(R.id.orderPrice);//总价
        payInfoLayout = headView.findViewById(R.id.ly_pay);
        integralLayout = headView.findViewById(R.id.ly_integral);
        integralView = headView.findViewById(R.id.tv_integral);
        // Toggles topLayout and bottomLayout between expanded and collapsed; the state is kept in
        // isExpanded, see onClick.
        headView.findViewById(R.id.ly_view_more).setOnClickListener(this);
        viewMoreText = headView.findViewById(R.id.tv_view_more);
        arrowImage = headView.findViewById(R.id.iv_arrow);
        topLayout = headView.findViewById(R.id.ly_top);
        bottomLayout = headView.findViewById(R.id.ly_bottom);
        //底部操作
        deleteOrderView = findViewById(R.id.tvShanchu);//删除订单
        cancelOrderView = findViewById(R.id.tvQuXiao);//取消订单
        logisticsView = findViewById(R.id.tvWuLiu);//物流信息
        addCarView = findViewById(R.id.tv_add_car);
        logisticsView.setOnClickListener(this);
        cancelOrderView.setOnClickListener(this);
        deleteOrderView.setOnClickListener(this);
        addCarView.setOnClickListener(this);

        commentView = findViewById(R.id.tvPingJia);//评价
        appendCommentView = findViewById(R.id.tvZhuiJia);//追加评价
        actionLayout = findViewById(R.id.lin_show_view);
        appendCommentAndCommentView = findViewById(R.id.tvZhuiJiaPingJia);

        commentView.setOnClickListener(this);
        appendCommentView.setOnClickListener(this);
        appendCommentAndCommentView.setOnClickListener(this);

        buyAgainView = findViewById(R.id.tvGouMai);//再次购买
        payNowView = findViewById(R.id.tvQuFuKuang);//去付款
        confirmReceiptView = findViewById(R.id.tvQueRenShouHuo);//确认收货
        payNowView.setOnClickListener(this);
        confirmReceiptView.setOnClickListener(this);

        callLayout = headView.findViewById(R.id.rel_dadianhua);//打电话
        serviceLayout = headView.findViewById(R.id.rel_kefu);//客服
        callLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        addressView = headView.findViewById(R.id.tv_address);
        headView.findViewById(R.id.tv_promble_more).setOnClickListener(this);
        // Two-column grid of help links from the order's infolist; a tap passes the link's path to
        // CommonUtils2.handleSchemeUrl.
        RecyclerView proRecycler = headView.findViewById(R.id.rv_problem);
        proRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        problemAdapter = new PrombleAdapter();
        proRecycler.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 8),
                problemAdapter.getHeaderLayoutCount(), true,
                1));
        proRecycler.setAdapter(problemAdapter);
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                OrderDarelisDataModel.DataBean.infolistBean data = problemAdapter.getData().get(i);
                CommonUtils2.handleSchemeUrl(OrderDetailsActivity.this, data.getPath());
            }
        });
        shopNameView = headView.findViewById(R.id.tvShopName);//店铺名称
        // Handles taps inside an item row. tvItemButtom is the per-item action button, and its
        // branch is picked by comparing the button's text. linearLayout is the row itself, which
        // opens the product page.
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Stays empty unless the order carries a nonzero points value, so the product page
                // gets an empty "points" extra for ordinary orders.
                String points="";
                switch (view.getId()) {
                    case R.id.tvItemButtom://商品底部按钮事件
                        // Spaces are removed before matching, so a label like "申请 售后" still
                        // selects the after-sales branch. Labels are compared exactly with equals,
                        // so a label with other text falls through every branch.
                        String text = ((TextView) view).getText().toString().replace(" ", "");
                        Intent intent = new Intent();
                        // After-sales request. A non-empty getAferrmsg from the order blocks it
                        // with a toast and returns before any intent is started. Otherwise the
                        // tapped item's id, order id, subtotal and the item bean go to
                        // ReturnsMyActivity.
                        if (text.equals("申请售后")) {//申请售后
                            String errorMsg = orderData.getAferrmsg();
                            if (!TextUtils.isEmpty(errorMsg)) {
                                ToastUtil2.showToast(errorMsg);
                                return;
                            }
                            intent.setClass(OrderDetailsActivity.this, ReturnsMyActivity.class);
                            intent.putExtra("phone", "" + orderData.getInfo().get(0).getMobile());
                            intent.putExtra("itemid", "" + orderData.getOrder_items().get(position).getItem().getItem_id());
                            intent.putExtra("orderid", "" + orderData.getOrder_items().get(position).getItem().getOrderid());
                            intent.putExtra("price", "" + orderData.getOrder_items().get(position).getItem().getSubtotal());
                            intent.putExtra("data", orderData.getOrder_items().get(position).getItem());
                            intent.putExtra("title", "申请退换货");
                        } else if (text.equals("追加评价")) {//追加评价
                            // Unlike the after-sales and refund branches, the two review branches
                            // always use the first order item's comment id, image and item id,
                            // whatever row was tapped.
                            int commentid = orderData.getOrder_items().get(0).getItem().getCommentid();
                            int item_id = orderData.getOrder_items().get(0).getItem().getItem_id();
                            intent.setClass(OrderDetailsActivity.this, AppraiseActivity.class);
                            intent.putExtra("commentid", "" + commentid);
                            intent.putExtra("imgurl", "" + orderData.getOrder_items().get(0).getItem().getProduct_img());
                            intent.putExtra("itemid", "" + item_id);
                            intent.putExtra("shopname", "" + orderData.getInfo().get(0).getShopName());
                        } else if (text.equals("退款")) {//退款
                            // Refund amount: the order's shop coupon is shared among items by
                            // subtotal. Example: subtotals 60 and 40 give sum 100. With
                            // coupon_price 10, tapping the first item gives 60 - 10 * 60 / 100 =
                            // 54, and the second item gives 40 - 4 = 36.
                            double sum = 0;
                            List<OrderDarelisDataModel.DataBean.OrderItemsBean> order_items = orderData.getOrder_items();
                            for (int i = 0; i < order_items.size(); i++) {
                                sum += order_items.get(i).getItem().getSubtotal();
                            }

                            //按商品小计比例扣除优惠券金额
                            double price = order_items.get(position).getItem().getSubtotal();
                            // The result is a double and is sent as text through "" + price, so it
                            // can carry many decimal places, for example "53.333333333333336" for
                            // a 60/20/20 split with coupon 10.
                            price = price - orderData.getInfo().get(0).getCoupon_price() * price / sum;

                            intent.setClass(OrderDetailsActivity.this, RefundActivity.class);
                            intent.putExtra("phone", "" + orderData.getInfo().get(0).getMobile());
                            intent.putExtra("itemid", "" + orderData.getOrder_items().get(position).getItem().getItem_id());
                            intent.putExtra("orderid", "" + orderData.getOrder_items().get(position).getItem().getOrderid());
                            intent.putExtra("price", "" + price);
                            intent.putExtra("data", orderData.getOrder_items().get(position).getItem());
                            intent.putExtra("coupon_price", orderData.getInfo().get(0).getCoupon_price());

                        } else if (text.equals("评价")) {//评价
                            int commentid = orderData.getOrder_items().get(0).getItem().getCommentid();
                            int item_id = orderData.getOrder_items().get(0).getItem().getItem_id();
                            intent.setClass(OrderDetailsActivity.this, AppraiseActivity.class);
                            intent.putExtra("commentid", "" + commentid);
                            intent.putExtra("imgurl", "" + orderData.getOrder_items().get(0).getItem().getProduct_img());
                            intent.putExtra("itemid", "" + item_id);
                            intent.putExtra("shopname", "" + orderData.getInfo().get(0).getShopName());
                        } else if (text.equals("查看售后")) {//查看售后
                            intent.setClass(OrderDetailsActivity.this, USerSaleDetailsActivity.class);
                            intent.putExtra("afid", "" + orderData.getOrder_items().get(position).getAf().getID());

                        }
                        // Shared by all label branches. Each matching branch has already set the
                        // target class and extras on the same intent.
                        startActivity(intent);
                        break;
                    // A row tap opens the product page with the product id and its adordersn
                    // field.
                    case R.id.linearLayout://商品点击事件
                        intent = new Intent(OrderDetailsActivity.this, ProductdetailsActivity.class);
                        OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean itemBean = orderData.getOrder_items().get(position).getItem();
                        intent.putExtra("id", itemBean.getProduct_id());
                        intent.putExtra("adordersn", itemBean.getAdordersn());
                        if (changeScore!=0){
                            points=changeScore+"";
                        }
                        intent.putExtra("points", points);
                        startActivity(intent);
                        break;
                }
            }
        });
        goodsRecycler.setAdapter(orderAdapter);
        systemMsgView = headView.findViewById(R.id.tv_sys_msg);
    }

    /**
     * 加入购物车
     *
     * @param orderId
     */
    private void addToCart(String orderId) {
        // Posts the user id and order id to the add-to-cart endpoint. The popup shown on response
        // receives the raw result code, so any response message handling is left to
        // AddShopCarPopupWindow. On network error only the loading dialog is dismissed.
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiEndpoints.additionalToCartUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("orderid", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.printLongLog("加入购物车", "response：" + response);
                        loadingDialog.dismiss();
                        BaseModel dataModel = GsonUtils.fromJson3(response, BaseModel.class);
                        // The popup is anchored on the item list, which lives in the header.
                        AddShopCarPopupWindow window = new AddShopCarPopupWindow(OrderDetailsActivity.this, dataModel.getCode());
                        window.show(goodsRecycler);
                    }
                });
    }

    /**
     * 确认收货
     *
     * @param orderid
     */
    private void confirmReceipt(String orderid) {

        loadingDialog.show();
        // Runs only after the user confirms in AffirmPopupWindow2, which supplies the id. A null
        // model or a nonzero code returns silently after the loading dialog is dismissed.
        OkHttpUtils.post().url(ApiEndpoints.affirmReceivedUrl).addParams("orderid", orderid).addParams("userid", UserPrefs.getUserId()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        loadingDialog.dismiss();
                        LogUtil.printLongLog("response", "response!!!!:" + response);
                        BaseModel dataModel = GsonUtils.fromJson3(response, BaseModel.class);
                        if (dataModel == null || dataModel.getCode() != 0) {
                            return;
                        }
                        // Screens listening for "com.nordenor.orderupdate" reload their order
                        // lists. Delete and cancel send the same broadcast.
                        Intent intent1 = new Intent("com.nordenor.orderupdate");
                        // Other screens refresh on this broadcast. finish() only marks this
                        // activity to close, so the code after it still runs and starts the result
                        // screen.
                        sendBroadcast(intent1);
                        finish();
                        //跳转评论页面
                        ArrayList<OrderDarelisDataModel.DataBean.OrderItemsBean> item = new ArrayList<>();
                        // Builds light copies of each order item with only the fields the review
                        // flow needs. From the item it keeps image, comment id, item id and name;
                        // from the comment it keeps both text fields and both picture fields.
                        // Every item must have non-null getItem() and getComment() for the copy to
                        // succeed.
                        List<OrderDarelisDataModel.DataBean.OrderItemsBean> order_items = orderData.getOrder_items();
                        //构造提交时所需参数Item的值
                        for (int i1 = 0; i1 < order_items.size(); i1++) {
                            OrderDarelisDataModel.DataBean.OrderItemsBean order_items1 = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                            OrderDarelisDataModel.DataBean.OrderItemsBean jsonOderitem = order_items.get(i1);
                            //Item
                            String product_img = jsonOderitem.getItem().getProduct_img();
                            int commentid = jsonOderitem.getItem().getCommentid();
                            int item_id = jsonOderitem.getItem().getItem_id();
                            String productname = jsonOderitem.getItem().getProductname();
                            //Comment
                            String content_goods = jsonOderitem.getComment().getContent_goods();
                            String content_sec = jsonOderitem.getComment().getContent_sec();
                            String content_sec_pic = jsonOderitem.getComment().getContent_sec_pic();
                            String pic = jsonOderitem.getComment().getPic();
                            //赋值
                            OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean item1 = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.Comment comment = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                            item1.setProduct_img(product_img);
                            item1.setCommentid(commentid);
                            item1.setItem_id(item_id);
                            item1.setProductname(productname);
                            comment.setContent_sec(content_sec);
                            comment.setContent_goods(content_goods);
                            comment.setContent_sec_pic(content_sec_pic);
                            comment.setPic(pic);
                            order_items1.setComment(comment);
                            order_items1.setItem(item1);
                            item.add(order_items1);
                        }
                        // The single-item review extras always come from the first order item; the
                        // full copied list travels in the "item" extra.
                        int commentid = orderData.getOrder_items().get(0).getItem().getCommentid();
                        int item_id = orderData.getOrder_items().get(0).getItem().getItem_id();

                        Intent intent = new Intent(OrderDetailsActivity.this, PayResultActivity.class);
                        // PayResultActivity gets "3" in its "type" extra, which the existing
                        // comment marks as the confirm-receipt case.
                        intent.putExtra("type", "3");//表示确认收货为3
                        intent.putExtra("commentid", "" + commentid);
                        intent.putExtra("imgurl", "" + orderData.getOrder_items().get(0).getItem().getProduct_img());
                        intent.putExtra("itemid", "" + item_id);
                        intent.putExtra("shopname", "" + orderData.getInfo().get(0).getShopName());
                        intent.putExtra("item", item);
                        startActivity(intent);
                    }
                });

    }

    /**
     * 删除订单
     *
     * @param orderid
     */
    private void deleteOrder(String orderid) {
        // Posts to notPayCancelOrderUrl. Any response, whatever its content, dismisses the dialog,
        // broadcasts the order update and closes the screen; only a network error keeps the screen
        // open.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.notPayCancelOrderUrl).addParams("orderid", orderid).addParams("userid", UserPrefs.getUserId()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        loadingDialog.dismiss();
                        LogUtil.printLongLog("response", "response!!!!:" + response);
                        Intent intent = new Intent("com.nordenor.orderupdate");
                        sendBroadcast(intent);
                        finish();

                    }
                });
    }

    /**
     * Sets the bottom buttons, the status title and image, and the progress rows from the order's
     * status fields. The trade, pay and shipping cases below each turn on the buttons that apply,
     * and hasAction records whether any did.
     */
    private void updateStatusView(OrderDarelisDataModel.DataBean.InfoBean item, String pay_status, String shipping_status, int trade_status,
                                  String orderStatus, int id,int flag) {
        // Every conditional button starts hidden, so each call rebuilds the bar from the current
        // status alone, whatever the previous load showed.
        orderTimeView.setVisibility(View.GONE);
        payNowView.setVisibility(View.GONE);
        logisticsView.setVisibility(View.GONE);
        cancelOrderView.setVisibility(View.GONE);
        confirmReceiptView.setVisibility(View.GONE);
        deleteOrderView.setVisibility(View.GONE);
        boolean hasAction = false;
        // Pay-now needs pay_status "0" and trade_status 1. Example: pay "0", shipping "0", trade
        // 1, order "0" shows pay-now and cancel, titles the screen "等待买家付款", and starts the
        // auto-close countdown from addtime.
        if (pay_status.equals("0") && trade_status == 1) {
            payNowView.setVisibility(View.VISIBLE);
            hasAction = true;
        }
        // Logistics shows for shipping_status "1" or "2"; other values hide it.
        if (shipping_status.equals("1") || shipping_status.equals("2")) {
            logisticsView.setVisibility(View.VISIBLE);
            hasAction = true;
        }
        // Only one of the two can apply, since the order status is either "0" or "1". Status "1"
        // with shipping "1" gets the confirm-receipt button, unless flag is 0, meaning some item's
        // after-sales order status is 0. It also starts the auto-confirm countdown from the
        // shipping time.
        if (orderStatus.equals("0")) {
            cancelOrderView.setVisibility(View.VISIBLE);
            hasAction = true;
        } else if (orderStatus.equals("1") && shipping_status.equals("1")) {
            //flag为0表示有商品的售后状态为0，此时不显示确认收货
            if (flag!=0){
                confirmReceiptView.setVisibility(View.VISIBLE);
            }else {
                confirmReceiptView.setVisibility(View.GONE);
            }
            orderTimeView.setVisibility(View.VISIBLE);
            startCountdown(item.getShippingtime(), 0);
            hasAction = true;
        }

        // Delete is offered for both trade_status 2 and 3, with the title text showing "交易成功" or
        // "交易关闭" respectively.
        if (trade_status == 2 || trade_status == 3) {
            deleteOrderView.setVisibility(View.VISIBLE);
            hasAction = true;
        }
        // Add-to-cart depends only on isPintuan and is not counted in hasAction, so it can be
        // visible while actionLayout is hidden.
        if (!isPintuan){
            addCarView.setVisibility(View.VISIBLE);
        }else {
            addCarView.setVisibility(View.GONE);
        }

        // The action bar hides when no status button turned on. Review buttons set later in
        // initData do not feed into this.
        actionLayout.setVisibility(hasAction ? View.VISIBLE : View.GONE);
        // The title set here replaces the one initData set just before this call. For trade_status
        // 2, for example, "交易完成" from initData becomes "交易成功".
        if (trade_status == 1) {
            orderTypeView.setText("进行中");
            if (shipping_status.equals("0") && pay_status.equals("2")) {//代发货
                orderTypeView.setText("买家已付款");
                paidLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
                statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_order_daifahuo));
            } else if (shipping_status.equals("1") && pay_status.equals("2")) {//待收货
                orderTypeView.setText("卖家已发货");
                paidLayout.setVisibility(View.VISIBLE);
                shipLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
                receiveLayout.setVisibility(View.GONE);
                statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_order_daishouhuo));
            } else if (shipping_status.equals("0") && pay_status.equals("0")) {//代付款
                // The awaiting-payment case counts down from the order's creation time, while the
                // shipped case counts from the shipping time; both use the same endDate as the
                // finish time.
                startCountdown(item.getAddtime(), 1);
                orderTypeView.setText("等待买家付款");
                paidLayout.setVisibility(View.GONE);
                shipLayout.setVisibility(View.GONE);
                receiveLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
                statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_order_daifukuan));
            }
        } else if (trade_status == 2) {
            orderTypeView.setText("交易成功");
            paidLayout.setVisibility(View.VISIBLE);//已付款
            shipLayout.setVisibility(View.VISIBLE);//已发货
            receiveLayout.setVisibility(View.VISIBLE);//已收货
            payLayout.setVisibility(View.VISIBLE);
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_order_wancheng));
        } else if (trade_status == 3) {
            orderTypeView.setText("交易关闭");
            // A closed order only shows payment rows if pay_status is "2". Shipping rows need a
            // non-"0" shipping status, and the received row also needs a non-empty receive time.
            if (pay_status.equals("2")) {
                paidLayout.setVisibility(View.VISIBLE);//已付款
                payLayout.setVisibility(View.VISIBLE);//支付方式

                if (!shipping_status.equals("0")) {
                    shipLayout.setVisibility(View.VISIBLE);//已发货
                    receiveLayout.setVisibility(TextUtils.isEmpty(item.getRecive_time())?View.GONE:View.VISIBLE);//已收货
                }
            }
            // The close row shows for every closed order; its time comes from getUpdatetime in
            // initData.
            closeLayout.setVisibility(View.VISIBLE);
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_order_guanbi));
        } else {
            // Any other trade_status clears the title. Button and layout visibility set above
            // still apply.
            orderTypeView.setText("");
        }
    }

    /**
     * 取消订单
     *
     * @param orderid
     */
    private void cancelOrder(String orderid) {
        // Posts to deleteOrderUrl and, on any response, broadcasts the order update and finishes,
        // the same as deleteOrder but for a different endpoint.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.deleteOrderUrl).addParams("orderid", orderid).addParams("userid", UserPrefs.getUserId()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        loadingDialog.dismiss();
                        LogUtil.printLongLog("response", "response!!!!:" + response);
                        Intent intent = new Intent("com.nordenor.orderupdate");
                        sendBroadcast(intent);
                        finish();

                    }
                });
    }

    /**
     * Loads the order with its user id and orderId and fills the whole header. It runs from
     * onResume and from pull-to-refresh. A nonzero code shows the server's errmsg and closes the
     * screen; code 0 with null data leaves the screen as it was.
     */
    private void initData() {
        loadingDialog.show();
        // Cleared first so copying the address never returns the previous order's text while a
        // reload is under way.
        addressText = "";
        OkHttpUtils
                .post()
                .url(ApiEndpoints.orderDetailUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("id", orderId + "")//订单ID
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Passing false tells the refresh header that the refresh failed.
                        refreshLayout.finishRefresh(false);
                        loadingDialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int i) {
                        loadingDialog.dismiss();
                        LogUtil.printLongLog("user订单详情", "response:" + response);
                        refreshLayout.finishRefresh();
                        // The body is parsed with fastjson, whereas the action requests use
                        // GsonUtils.
                        OrderDarelisDataModel mOrderDarelisDataModel = JSON.parseObject(response, OrderDarelisDataModel.class);
                        int code = mOrderDarelisDataModel.getCode();
                        // Starts at 1 and drops to 0 if any order item has an after-sales order
                        // status of 0; updateStatusView then hides confirm-receipt.
                        int flag=1; //有商品的售后状态为0时置0，不显示确认收货
                        if (code == 0) {
                            orderData = mOrderDarelisDataModel.getData();
                            if (orderData == null) {
                                return;
                            }

                            // Stored for startCountdown, which uses it as the finish time of both
                            // countdowns.
                            endDate = orderData.getEnddate();
                            List<OrderDarelisDataModel.DataBean.InfoBean> info = orderData.getInfo();
                            // Only the first info entry is read; an empty info list would fail
                            // here before any view is updated.
                            OrderDarelisDataModel.DataBean.InfoBean item = info.get(0);//数组获取
                            isPintuan = item.isIspintuan();
                            int trade_status = item.getTrade_status();

                            if (trade_status==2){
                                orderTypeView.setText("交易完成");
                            }else if (trade_status==3){
                                orderTypeView.setText("交易关闭");
                            }else {
                                orderTypeView.setText("进行中");
                            }

                            shopNameView.setText(item.getShopName());//设置店铺名称
                            moneyPaidView.setText(CommonUtils.buildYuanPriceSpan(OrderDetailsActivity.this, item.getShipping_fee(), 11, 16, true));
                            // With freight insurance, the shop's insurance label shows and the
                            // price is hidden. Without it, the label is hidden and the price text
                            // is filled.
                            if (item.isIsfreightinsurance()) {
                                insuranceShopView.setVisibility(View.VISIBLE);
                                insurancePriceView.setVisibility(View.GONE);
                            } else {
                                insuranceShopView.setVisibility(View.GONE);
                                insurancePriceView.setText(CommonUtils.buildYuanPriceSpan(OrderDetailsActivity.this, item.getFreightinsurance(), 11, 16, false));
                            }
                            couponView.setText(CommonUtils.buildYuanPriceSpan(OrderDetailsActivity.this, item.getCoupon_price(), 11, 16, true));
                            discountAmount = 0.0;
                            // The platform discount row shows only when the discount object exists
                            // and its amount is not 0.0; otherwise it hides and discountAmount
                            // stays 0.0.
                            if (orderData.getPlatform_discount() != null && orderData.getPlatform_discount().getDiscountAmount() != 0.0) {
                                platformCouponTitleView.setText(orderData.getPlatform_discount().getTitle());
                                discountView.setText(CommonUtils.buildYuanPriceSpan(OrderDetailsActivity.this,
                                        orderData.getPlatform_discount().getDiscountAmount(), 11, 16, true));
                                couponLayout.setVisibility(View.VISIBLE);
                                discountAmount = orderData.getPlatform_discount().getDiscountAmount();
                            } else {
                                couponLayout.setVisibility(View.GONE);
                                discountAmount = 0.0;
                            }
                            // The visible address uses commas, while addressText below, used for
                            // copying, separates the same parts with spaces.
                            addressView.setText(item.getConsignee() + "," + item.getMobile() + "," + item.getAddress1() + " " + item.getAddress2());
                            shopPriceView.setText(CommonUtils.buildYuanPriceSpan(OrderDetailsActivity.this, item.getGoods_amount(), 11, 16, true));
                            orderPriceView.setText(CommonUtils.buildYuanPriceSpan(OrderDetailsActivity.this, item.getOrder_amount(), 11, 16, true));
                            // A points order, with a value above 0, shows the points line and
                            // hides the payment info block.
                            changeScore = item.getChangescore();
                            if (changeScore > 0) {
                                integralLayout.setVisibility(View.VISIBLE);
                                payInfoLayout.setVisibility(View.GONE);
                                integralView.setText(changeScore + "积分");
                            } else {
                                integralLayout.setVisibility(View.GONE);
                                payInfoLayout.setVisibility(View.VISIBLE);
                            }
                            orderNumberView.setText(item.getOrdersn());
                            addressText = item.getConsignee() + "  " + item.getMobile() + "  " + item.getAddress1() + "   " + item.getAddress2();
                            messageView.setText(item.getCard_message());
                            String shipping_status = item.getShipping_status();   //配送状态
                            String pay_status = item.getPay_status();        //支付状态
                            String orderStaus = item.getOrder_status();        //订单状态
                            String paytime = item.getPaytime();                  //付款时间
                            payTimeView.setText(paytime);
                            createTimeView.setText(item.getAddtime());
                            // Optional times hide their row when empty and set "" instead of the
                            // raw value, so a null from the model never reaches setText.
                            dealLayout.setVisibility(TextUtils.isEmpty(item.getDealtime()) ? View.GONE : View.VISIBLE);
                            dealTimeView.setText(TextUtils.isEmpty(item.getDealtime()) ? "" : item.getDealtime());
                            closeTimeView.setText(TextUtils.isEmpty(item.getUpdatetime()) ? "" : item.getUpdatetime());
                            String aftime = item.getAftime();
                            afterSaleLayout.setVisibility(TextUtils.isEmpty(aftime) ? View.GONE : View.VISIBLE);
                            afTimeView.setText(TextUtils.isEmpty(aftime) ? "" : aftime);
                            payTypeView.setText(item.getPay_name());
                            placeTimeView.setText(item.getRecive_time());
                            deliveryTimeView.setText(item.getShippingtime());
                            // commentId and flag are only computed when the list is non-empty.
                            // With no items, updateStatusView gets comment id 0 and flag 1.
                            List<OrderDarelisDataModel.DataBean.OrderItemsBean> order_items = orderData.getOrder_items();
                            int commentId = 0;
                            if (order_items != null && order_items.size() > 0) {
                                commentId = orderData.getOrder_items().get(0).getItem().getCommentid();
                                //任一商品的售后状态为0时，不显示确认收货
                                for (int j = 0; j < order_items.size(); j++) {
                                    // Each item must have a non-null getAf(). One match sets flag
                                    // to 0, and later items cannot set it back.
                                    if (order_items.get(j).getAf().getOrder_Status()==0){
                                        flag=0;
                                    }
                                }
                            }
                            //更新底部按钮
                            updateStatusView(item, pay_status, shipping_status, trade_status, orderStaus, commentId,flag);
                            // Runs after updateStatusView, which never touches commentView or
                            // appendCommentView, so the server flags alone decide these two
                            // buttons.
                            if (orderData.isIsshowcomment()) commentView.setVisibility(View.VISIBLE);
                            else commentView.setVisibility(View.GONE);
                            //是否显示追加评价
                            if (orderData.isIsshowzhuijia()) appendCommentView.setVisibility(View.VISIBLE);
                            else appendCommentView.setVisibility(View.GONE);
                            // Refilled in place, not replaced, because orderAdapter was given this
                            // list object. The adapter's status filter is set before
                            // notifyDataSetChanged so rows draw with the new status.
                            orderItems.clear();
                            if (order_items != null) {
                                orderItems.addAll(order_items);
                            }
                            //传入状态，控制操作按钮是否显示
                            orderAdapter.setFilter(pay_status,shipping_status,trade_status,orderStaus,changeScore);
                            orderAdapter.notifyDataSetChanged();
                            // An empty system message hides its row; otherwise it is shown with
                            // the "系统消息：" prefix.
                            String systemMsg = orderData.getSystemmsg();
                            systemMsgView.setVisibility(TextUtils.isEmpty(systemMsg) ? View.GONE : View.VISIBLE);
                            systemMsgView.setText(TextUtils.isEmpty(systemMsg) ? "" : "系统消息：" + systemMsg);
                            // Kept for the "more" link in onClick; the list of help links replaces
                            // the problem grid's data.
                            moreInfoUrl = orderData.getInfomore();
                            List<OrderDarelisDataModel.DataBean.infolistBean> problems = orderData.getInfolist();
                            problemAdapter.setNewData(problems);
                        }else {
                            String errmsg = mOrderDarelisDataModel.getErrmsg();
                            ContextToast.showToast(OrderDetailsActivity.this,errmsg);
                            finish();
                        }

                    }
                });

    }

    @Override
    public void showRecommendProducts(RecommendBean bean) {
        // Page 1 replaces the grid and later pages append; either way loadMoreComplete re-arms
        // loading. An empty page 1 hides the whole "you may like" section. An empty later page
        // calls loadMoreEnd, which stops further paging.
        List<RecommendBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            likeLayout.setVisibility(View.VISIBLE);
            if (pageNo==1){
                recommendAdapter.setNewData(list);
            }else {
                recommendAdapter.addData(list);
            }
            recommendAdapter.loadMoreComplete();
        } else {
            if (pageNo==1){
                likeLayout.setVisibility(View.GONE);
            }else {
                recommendAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void onMoreClick(View anchor) {
        // Shows the feedback popup built in initViews when the top bar's more button is tapped.
        if (feedbackPopup != null) feedbackPopup.show();
    }

    public void copyToClipboard(Context context, String text) {
        // Writes text to the clipboard and toasts success; when no clipboard service is returned,
        // it toasts failure instead.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setText(text);
            ContextToast.showToast(this,"复制成功");
        }else {
            ContextToast.showToast(this,"复制失败");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_shop_logo://店铺详情
                Intent intent = new Intent(this, ShopHomeActivity.class);
                intent.putExtra("shopNo", orderData.getSeller_shopno());//店铺编号
                startActivity(intent);
                break;
            case R.id.ly_view_more:
                // Flips the state first, then expands or collapses both layouts and updates the
                // label and arrow to match the new state.
                isExpanded = !isExpanded;
                if (isExpanded) {
                    CommonUtils.expandView(topLayout);
                    CommonUtils.expandView(bottomLayout);
                } else {
                    CommonUtils.collapseView(topLayout);
                    CommonUtils.collapseView(bottomLayout);
                }
                viewMoreText.setText(isExpanded ? "收起" : "查看更多");
                arrowImage.setImageResource(isExpanded ? com.luck.picture.lib.R.drawable.arrow_up
                        : com.luck.picture.lib.R.drawable.arrow_down);
                break;
            case R.id.rel_dadianhua://打电话
                // An empty shop number skips the call. Otherwise READ_PHONE_STATE is requested,
                // and only when it is granted does dialPhone open the dialer.
                String number = orderData.getInfo().get(0).getShop_mobile();
                if ("".equals(number)) {
                    return;
                }
                requestPermissionsWithCallback(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        dialPhone(number);
                    }
                }, R.string.dianhua, Manifest.permission.READ_PHONE_STATE);

                break;
            case R.id.rel_kefu://客服
                Intent intent1 = new Intent(this, ChatActivity.class);
                // Opens chat with the seller, passing the seller's shop id, user id, nickname,
                // avatar, shop number and shop name; "type" is "1".
                intent1.putExtra("shopid", "" + orderData.getSeller_shopid());
                intent1.putExtra("toUserId", "" + orderData.getSeller_userid());
                intent1.putExtra("type", "1");
                intent1.putExtra("name", orderData.getSeller_nickname());
                intent1.putExtra("head_img", orderData.getSeller_headurl());
                intent1.putExtra("shopNo", orderData.getSeller_shopno());
                intent1.putExtra("shopName", orderData.getSeller_shopname());
                startActivity(intent1);
                break;
            case R.id.rel_orderno_copy://复制订单号
                // Copies the order number from the first info entry.
                String ordersn = orderData.getInfo().get(0).getOrdersn();
                copyToClipboard(this, ordersn);
                break;
            case R.id.tvCopy://复制地址
                copyToClipboard(this, addressText);

                break;
            case R.id.tvPingJia://评价
                List<OrderDarelisDataModel.DataBean.OrderItemsBean> order_items = orderData.getOrder_items();
                Intent mIntent = new Intent();
                // The review screen gets the first item's comment id, image and item id, plus the
                // full item list cast to Serializable for the "item" extra.
                int commentid = orderData.getOrder_items().get(0).getItem().getCommentid();
                int item_id = orderData.getOrder_items().get(0).getItem().getItem_id();
                mIntent.setClass(this, AppraiseActivity.class);
                mIntent.putExtra("commentid", "" + commentid);
                mIntent.putExtra("imgurl", "" + orderData.getOrder_items().get(0).getItem().getProduct_img());
                mIntent.putExtra("itemid", "" + item_id);
                mIntent.putExtra("shopname", "" + orderData.getInfo().get(0).getShopName());
                mIntent.putExtra("item", (Serializable) order_items);
                startActivity(mIntent);
                break;
            case R.id.tvQuFuKuang://去付款
                //卡ID，运费，总价，订单ID
                String CouponCardID = orderData.getInfo().get(0).getCard_id() + "";
                // Pay-now passes delivery details, the order number as "id", the freight as a
                // double, and the total and order id as strings. PayActivity is told "type" "2".
                double yunfei = orderData.getInfo().get(0).getShipping_fee();
                String total = orderData.getInfo().get(0).getOrder_amount() + "";
                int orderid1 = orderData.getInfo().get(0).getOrderid();
                Intent intent2 = new Intent(this, PayActivity.class);
                intent2.putExtra("name", "" + orderData.getInfo().get(0).getConsignee());
                intent2.putExtra("type", "2");
                intent2.putExtra("mobile", "" + orderData.getInfo().get(0).getMobile());
                intent2.putExtra("cit", orderData.getInfo().get(0).getAddress1() + " " + orderData.getInfo().get(0).getAddress2());
                intent2.putExtra("id", "" + orderData.getInfo().get(0).getOrdersn());
                intent2.putExtra("yunfei", yunfei);
                intent2.putExtra("OrderAmount", "" + orderData.getInfo().get(0).getOrder_amount());
                intent2.putExtra("Order_Ids", "" + orderid1);
                startActivity(intent2);
                break;
            case R.id.tvQuXiao://取消

                // Both cancel and delete go through a yes/no CommonDialog with the order id from
                // the first info entry. Only "是" sends the request.
                showCancelDialog(orderData.getInfo().get(0).getOrderid());
                break;
            case R.id.tvQueRenShouHuo://确认收货
                // A second tap within DoubleUtils' interval returns here, so two confirm popups do
                // not stack.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                AffirmPopupWindow2 window = new AffirmPopupWindow2(this, orderData);
                window.show(v);
                // The listener is attached after show(); the popup passes an id back, and that id,
                // not orderId, is the order confirmed.
                window.setOnSureClickListener(new AffirmPopupWindow2.OnSureClickListener() {
                    @Override
                    public void onSure(int id) {
                        //orderId
                        confirmReceipt(id + "");
                    }
                });

                break;
            case R.id.tvShanchu://删除
                showDeleteDialog(orderData.getInfo().get(0).getOrderid());
                break;
            case R.id.tvWuLiu://物流
                // Logistics gets the order id, carrier fields, tracking number, consignee, phone
                // and joined address; isShowRecomment is set to true.
                int orderid = orderData.getInfo().get(0).getOrderid();
                Intent intent3 = new Intent(this, LogisticsActivity.class);
                intent3.putExtra("orderid", "" + orderid);
                intent3.putExtra("shipping", "" + orderData.getInfo().get(0).getShipping());
                intent3.putExtra("name", "" + orderData.getInfo().get(0).getConsignee());
                intent3.putExtra("phone", "" + orderData.getInfo().get(0).getMobile());
                intent3.putExtra("wuliu", "" + orderData.getInfo().get(0).getShipping_name());
                intent3.putExtra("tracknum", "" + orderData.getInfo().get(0).getTracknum());
                intent3.putExtra("addres", orderData.getInfo().get(0).getAddress1() + " " + orderData.getInfo().get(0).getAddress2());
                intent3.putExtra("isShowRecomment", true);
                startActivity(intent3);
                break;
            case R.id.tvZhuiJia://追加评论
                List<OrderDarelisDataModel.DataBean.OrderItemsBean> order_items2 = orderData.getOrder_items();
                Intent mIntent1 = new Intent();
                int commentid1 = orderData.getOrder_items().get(0).getItem().getCommentid();
                int item_id1 = orderData.getOrder_items().get(0).getItem().getItem_id();
                mIntent1.setClass(this, AppraiseActivity.class);
                mIntent1.putExtra("commentid", "" + commentid1);
                mIntent1.putExtra("imgurl", "" + orderData.getOrder_items().get(0).getItem().getProduct_img());
                mIntent1.putExtra("itemid", "" + item_id1);
                mIntent1.putExtra("shopname", "" + orderData.getInfo().get(0).getShopName());
                mIntent1.putExtra("item", (Serializable) order_items2);
                // Same extras as the review button, plus "type" 1 for the appended-review screen.
                mIntent1.putExtra("type", 1);
                startActivity(mIntent1);
                break;
            case R.id.tv_add_car:
                // Adds the whole order to the cart by its id.
                addToCart(orderId + "");
                break;
            case R.id.tv_promble_more:
                // Opens the infomore link saved by initData.
                CommonUtils2.handleSchemeUrl(OrderDetailsActivity.this, moreInfoUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilt by each successful load and cleared at the start of initData; read by the address
     * copy case.
     */
    private String addressText = "";

    /**
     * 拨打电话
     *
     * @param number
     */
    public void dialPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Set false in onDestroy. countdownTask checks it before each tick, so the loop ends on the
     * next tick after the screen is destroyed.
     */
    private boolean isActive = true;

    /**
     * Each run first subtracts one second and then shows the rest, so the first text shows one
     * second less than computed. Example: 90,000 ms left shows the formatted 89,000 ms followed by
     * the suffix, then reposts itself one second later.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (isActive) {
                // 更新UI
                remainingMillis -= 1000;
                // countdownSuffix is read on every tick, so a later startCountdown call changes
                // the label from the next tick on.
                orderTimeView.setText(DateUtils.formatDuration(remainingMillis) + countdownSuffix);
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Confirm dialog for deletion: "否" only dismisses, and "是" sends deleteOrder before
     * dismissing.
     */
    private void showDeleteDialog(final int id) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("是否删除?").setCancelText("否").setOkText("是").setListener(new CommonDialog.DialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                deleteOrder(id + "");
                dialog.dismiss();
            }
        });
        dialog.build().show();

    }

    /**
     * Confirm dialog for cancelling: "是" calls cancelOrder with the order id, and "否" only
     * dismisses.
     */
    private void showCancelDialog(final int id) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("是否删除?").setCancelText("否").setOkText("是").setListener(new CommonDialog.DialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                cancelOrder(id + "");
                dialog.dismiss();
            }
        });
        dialog.build().show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop, which otherwise keeps reposting itself every second.
        isActive = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets the next onResume read its "orderid" and reload that order.
        if (intent != null) setIntent(intent);

    }

    /**
     * Shared with countdownTask: set by startCountdown and reduced by one second on each tick.
     */
    long remainingMillis = 0;
    String countdownSuffix = "";

    /**
     * Starts or restarts the per-second countdown to endDate, or shows the after-sales status text
     * instead when the order has one. flag 0 labels it auto-confirm-receipt and any other value
     * labels it auto-close.
     */
    public void startCountdown(String createTime, int flag) {
        orderTimeView.setVisibility(View.VISIBLE);
        // A non-empty after-sales status takes the place of the countdown; it is shown in fake
        // bold, and no timer is started.
        String afStatus = orderData.getAfstatus();
        if (TextUtils.isEmpty(afStatus)) {
            try {
                long createTimeMillis = DateUtils.parseDateQuietly(createTime).getTime();
                String end = endDate;
                // An empty endDate is replaced by "0" before parsing.
                if (TextUtils.isEmpty(end)) end = "0";
                long endMillis = 0;
                endMillis = DateUtils.parseDateQuietly(end).getTime();

                // durationMillis is end minus start, so start plus duration equals the end time in
                // both branches. Example: start 09:00, end 10:00, now 09:58 gives 120,000 ms
                // remaining.
                long durationMillis = endMillis - createTimeMillis;
                long nowMillis = new Date().getTime();
                if (flag == 0) {//已发货：自动确认收货倒计时
                    endMillis = createTimeMillis + durationMillis;
                    countdownSuffix = "自动确认收货";
                } else {//待付款：自动关闭倒计时
                    endMillis = createTimeMillis + durationMillis;
                    countdownSuffix = "自动关闭";
                }
                // Can be negative when the end time has passed; the ticks keep subtracting from
                // it.
                remainingMillis = endMillis - nowMillis;//剩余毫秒数，用于倒计时

                // Removing any queued task first keeps one loop running when initData reruns on
                // resume or refresh. Without it, each reload would add another loop and the text
                // would drop faster.
                countdownHandler.removeCallbacks(countdownTask);
                countdownHandler.postDelayed(countdownTask, 0);
            } catch (Exception e) {
                // Any exception while parsing or computing the times hides the countdown line
                // instead of showing a wrong value.
                orderTimeView.setVisibility(View.GONE);
            }

        } else {
            orderTimeView.setText(afStatus);
            orderTimeView.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the id again because onNewIntent may have replaced the intent. The details then
        // reload on every return to this screen, for example after paying or reviewing.
        orderId = getIntent().getIntExtra("orderid", 0);
        initData();
    }

    @Override
    protected int getLayoutId() {
        // The hooks below supply BaseActivity with the layout, the title "订单详情", the top-bar
        // background, the more icon and its visibility, and whether the title bar shows.
        return R.layout.activity_order_details;
    }

    @Override
    protected String getTopBarTitle() {
        return "订单详情";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getRootViewId() {
        // Returns 0 for the root view id hook.
        return 0;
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
    protected boolean isTitleBarVisible() {
        // The standard title bar is hidden on this screen.
        return false;
    }
}
