/*
 * A seller-side order detail screen: on every resume it reads the order id from the launching
 * intent and posts it, together with the stored shop id, to the shop order detail endpoint. A
 * successful response is stored in orderData and spread over a header view (buyer, consignee,
 * status label), the item list shown by GetOrderRecyAdapter, and a footer view (amounts, times,
 * action buttons). applyOrderStatus then decides which buttons and time rows are visible, and may
 * call startCountdown, which drives countdownTask on the shared handler once per second until
 * onDestroy clears running. The click handlers read the orderData, discountAmount and
 * consigneeInfo left by the last successful load to open chat, logistics, price-change, shipping
 * and scanner screens.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.GetOrderRecyAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class GetShopOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView logisticsText;
    private TextView editLogisticsText;
    private TextView editPriceText;
    private TextView remindText;
    private TextView shipNowText;
    private TextView scanShipText;
    private TextView copyText;
    private RelativeLayout phoneButton;
    private RelativeLayout serviceButton;
    private TextView nameText;
    private TextView addressText;
    private TextView mobileText;
    private TextView shopNameText;
    private ImageView userLogo;
    private TextView messageText;
    private TextView deliveryTimeText;
    private TextView placeTimeText;
    private TextView payTypeText;
    private FeedbackPopup feedbackPopup;
    private TextView orderNumberText;
    private TextView orderPriceText;
    private TextView totalPriceText;
    private TextView couponPriceText;
    private TextView goodsAmountText;
    private TextView integralText;
    private LinearLayout bottomButtons;
    private TextView paidText;
    private LinearLayout couponLayout;
    private TextView deductionText;
    private TextView platformCouponText;
    private LinearLayout paymentLayout;
    private TextView payTimeText;
    private TextView createTimeText;
    private View dealLayout;
    private TextView dealTimeText;
    private View closeLayout;
    private TextView closeTimeText;
    private LinearLayout shipLayout;
    private LinearLayout receiveLayout;
    private LinearLayout payLayout;
    private LinearLayout integralLayout;
    private TextView integralPriceText;
    private TextView orderTypeText;
    private TextView orderTimeText;
    private ImageView statusIcon;
    private TextView systemMsgText;
    private GetOrderRecyAdapter adapter;
    /**
     * Owned by this activity and handed to the adapter as its data list; initData clears and
     * refills this same instance, so the adapter sees new rows without being given a new list.
     */
    private List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItems = new ArrayList<>();
    /**
     * Read from the intent extra "orderid" on every onResume, defaulting to 0 when the extra is
     * absent.
     */
    private int orderId;
    /**
     * Consignee, mobile and both address lines joined with spaces; stays empty until a load
     * succeeds, and is what the tvCopy button puts on the clipboard.
     */
    private String consigneeInfo = "";
    private RecyclerView recyclerView;
    /**
     * End date string from the response; startCountdown always parses it as the countdown end, and
     * applyOrderStatus uses its emptiness to choose between the two completed-trade labels.
     */
    private String endDate;
    private OrderDarelisDataModel.DataBean orderData;
    /**
     * Platform discount amount, reset to 0.0 when the response has none; added back onto the order
     * amount for the total row and passed to the price-change screen as "dikou".
     */
    private double discountAmount = 0.0;
    private RefreshLayout refreshLayout;
    /**
     * Milliseconds left in the running countdown; countdownTask subtracts 1000 before each
     * display.
     */
    private long remainingTime = 0;
    /**
     * Text appended after the formatted countdown; only updated for countdown types 0, 1 and 2, so
     * any other type keeps the previous suffix.
     */
    private String countdownSuffix = "";
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 下载完成
                    LogUtil.printLongLog("MyDownload", "MyDownload:" + "下载完成");
                    break;
                case 2:
                    // Message 2 must carry a Long in obj, because the cast fails for any other
                    // type; the value is formatted as days, hours, minutes and seconds and only
                    // logged.
                    String myDownTime = DateUtils.formatMillis((Long) msg.obj, "dd天HH小时mm分ss秒");
                    LogUtil.printLongLog("strEndTime", "strEndTime:" + myDownTime);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    /**
     * Finds every view field and wires listeners. It has to run before initData, because the
     * response callback writes into these fields. Header and footer views are inflated separately
     * and attached to the adapter before the adapter is set on the RecyclerView.
     */
    private void initViews() {

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Refresh stays a real pull-to-refresh rather than a pure overscroll effect, and load-more
        // is kept off when the list does not fill the screen.
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        // A pull-down reloads the whole order by calling initData again; the response callback
        // ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });

        phoneButton = findViewById(R.id.rel_dadianhua);
        serviceButton = findViewById(R.id.rel_kefu);
        phoneButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GetOrderRecyAdapter(R.layout.layout_order_recy_item_detailis_view, orderItems, this);

        // Inflating against the RecyclerView's parent with attachToRoot false lets the header get
        // layout params without being added to that parent; the adapter adds it instead.
        View topView = getLayoutInflater().inflate(R.layout.layout_order_recy_top, (ViewGroup) recyclerView.getParent(), false);
        LinearLayout lin_cope = topView.findViewById(R.id.lin_cope);
        orderTypeText = topView.findViewById(R.id.tvOrderType);
        orderTimeText = topView.findViewById(R.id.tvOrderTime);
        statusIcon = topView.findViewById(R.id.iv_status);
        // The header layout is shared, so this screen switches on the copy controls and hides the
        // address back arrow.
        topView.findViewById(R.id.tvmyCopy).setVisibility(View.VISIBLE);
        topView.findViewById(R.id.addres_back).setVisibility(View.GONE);
        lin_cope.setVisibility(View.VISIBLE);
        copyText = topView.findViewById(R.id.tvCopy);
        copyText.setVisibility(View.VISIBLE);
        copyText.setOnClickListener(this);
        adapter.addHeaderView(topView);

        View buttomView = getLayoutInflater().inflate(R.layout.layout_order_recy_buttom_view, (ViewGroup) recyclerView.getParent(), false);
        // Unlike the footer fields around it, the system message text comes from the activity
        // layout, not from the footer view.
        systemMsgText = findViewById(R.id.tv_sys_msg);
        integralLayout = buttomView.findViewById(R.id.ly_integral);
        integralText = buttomView.findViewById(R.id.tv_integral);
        integralPriceText = buttomView.findViewById(R.id.tv_integral_price);
        couponPriceText = buttomView.findViewById(R.id.shop_price);
        bottomButtons = buttomView.findViewById(R.id.rel_bt);
        paidText = buttomView.findViewById(R.id.money_paid);
        couponLayout = buttomView.findViewById(R.id.lin_coupon);
        deductionText = buttomView.findViewById(R.id.tvdikou);
        platformCouponText = buttomView.findViewById(R.id.tvptCoupon);
        paymentLayout = buttomView.findViewById(R.id.lin_fukuang);
        payTimeText = buttomView.findViewById(R.id.payTime);
        createTimeText = buttomView.findViewById(R.id.tv_creat_time);
        dealLayout = buttomView.findViewById(R.id.ly_deal);
        dealTimeText = buttomView.findViewById(R.id.tv_deal_time);
        closeLayout = buttomView.findViewById(R.id.ly_close);
        closeTimeText = buttomView.findViewById(R.id.tv_close_time);
        shipLayout = buttomView.findViewById(R.id.lin_fahuo);
        receiveLayout = buttomView.findViewById(R.id.lin_shouhuo);
        payLayout = buttomView.findViewById(R.id.lin_zhifu);
        adapter.addFooterView(buttomView);

        goodsAmountText=buttomView.findViewById(R.id.shopPrice);
        messageText=buttomView.findViewById(R.id.tvMsg);
        deliveryTimeText=buttomView.findViewById(R.id.deliveryTime);
        placeTimeText=buttomView.findViewById(R.id.placeTime);
        payTypeText=buttomView.findViewById(R.id.payType);
        // The long-click setup must come after orderNumberText is assigned, because the listener
        // reads that field when it fires.
        orderNumberText=buttomView.findViewById(R.id.orderNumber);setupOrderNumberLongClickCopy();
        orderPriceText =buttomView.findViewById(R.id.orderPrice);
        totalPriceText=buttomView.findViewById(R.id.tv_total_price);
        logisticsText = buttomView.findViewById(R.id.tvWuLiu);
        editPriceText=buttomView.findViewById(R.id.tvGaiJia);
        remindText=buttomView.findViewById(R.id.tvChuiFu);
        shipNowText=buttomView.findViewById(R.id.tvLiJiFaHuo);
        scanShipText=buttomView.findViewById(R.id.tvSaomafahuo);
        editLogisticsText = buttomView.findViewById(R.id.tvXiuGaiWuLiu);
        editLogisticsText.setOnClickListener(this);
        editPriceText.setOnClickListener(this);
        remindText.setOnClickListener(this);
        logisticsText.setOnClickListener(this);
        scanShipText.setOnClickListener(this);
        shipNowText.setOnClickListener(this);

        nameText = topView.findViewById(R.id.tv_name);
        mobileText = topView.findViewById(R.id.tv_mobile);
        addressText = topView.findViewById(R.id.tv_cty);
        shopNameText = topView.findViewById(R.id.tvShopName);
        topView.findViewById(R.id.lin_shop_logo).setOnClickListener(this);
        userLogo=topView.findViewById(R.id.iv_user_logo);
        // Item child clicks index orderData's item list with the adapter-supplied position. This
        // is valid because initData fills orderItems from that same list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // All three labels open the after-sale detail of the tapped order item,
                    // and all use the same afid source.
                    case R.id.tvItemButtom: {
                        // The button's visible label decides the action; when the label matches
                        // none of the three strings, the intent is started without a target class.
                        TextView textView = (TextView) view;
                        String text = textView.getText().toString();
                        Intent intent = new Intent();
                        if (text.equals("申请退换货")) {
                            intent.setClass(GetShopOrderDetailActivity.this, SaleDetailsActivity.class);
                            intent.putExtra("afid", "" + orderData.getOrder_items().get(position).getAf().getID());
                        } else if (text.equals("申请退款")) {
                            intent.setClass(GetShopOrderDetailActivity.this, SaleDetailsActivity.class);
                            intent.putExtra("afid", "" + orderData.getOrder_items().get(position).getAf().getID());
                        } else if (text.equals("查看售后")) {
                            int afid = orderData.getOrder_items().get(position).getAf().getID();
                            intent.setClass(GetShopOrderDetailActivity.this, SaleDetailsActivity.class);
                            intent.putExtra("afid", "" + afid);
                        }
                        startActivity(intent);
                    }
                    break;
                    case R.id.linearLayout: {
                        Intent intent = new Intent(GetShopOrderDetailActivity.this, ProductdetailsActivity.class);
                        // The product screen gets the item's product_id and adordersn from the
                        // tapped row.
                        OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean mItem = orderData.getOrder_items().get(position).getItem();
                        intent.putExtra("id", mItem.getProduct_id());
                        intent.putExtra("adordersn", mItem.getAdordersn());
                        GetShopOrderDetailActivity.this.startActivity(intent);
                    }
                    break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Posts shopid and id and parses the reply with fastjson. A network error only ends the
     * refresh as failed and leaves the current screen content in place. A non-zero code shows the
     * server message and closes the activity.
     */
    private void initData() {
        LogUtil.printLongLog("shopid", "shopid:" + UserPrefs.getShopId());
        LogUtil.printLongLog("id", "id:" + orderId);
        OkHttpUtils.post()
                .url(ApiEndpoints.shopOrderDetailUrl)
                .addParams("shopid", "" + UserPrefs.getShopId())
                .addParams("id", orderId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("商家订单详情", "response:" + response);
                        refreshLayout.finishRefresh();
                        OrderDarelisDataModel orderDataModel = JSON.parseObject(response, OrderDarelisDataModel.class);
                        // Code 0 is treated as success; any other code goes to the
                        // toast-and-finish branch below.
                        if (orderDataModel.getCode() == 0) {
                            orderData = orderDataModel.getData();
                            // With no data the refresh has already ended, so the screen just keeps
                            // whatever the previous load showed.
                            if (orderData==null){
                                return;
                            }
                            endDate=orderData.getEnddate();
                            // Only the first info entry is used for every consignee, amount,
                            // status and time field below.
                            OrderDarelisDataModel.DataBean.InfoBean infoBean=orderData.getInfo().get(0);
                            int changescore=infoBean.getChangescore();
                            // A points exchange above zero shows the points row plus a subsidy
                            // note built from changeamount; zero or less hides both.
                            if (changescore>0){
                                integralLayout.setVisibility(View.VISIBLE);
                                integralPriceText.setVisibility(View.VISIBLE);
                                integralText.setText(changescore +"积分");
                                String totalAmountStr = CommonUtils2.formatPrice(orderData.getChangeamount());
                                integralPriceText.setText("(平台补贴商家，合计："+totalAmountStr+"元)");
                            }else {
                                integralLayout.setVisibility(View.GONE);
                                integralPriceText.setVisibility(View.GONE);
                            }
                            int trade_status=infoBean.getTrade_status();
                            // This first label is provisional: applyOrderStatus sets orderTypeText
                            // again for trade status 1, 2, 3 and every other value.
                            if (trade_status==2){
                                orderTypeText.setText("交易完成");
                            }else if (trade_status==3){
                                orderTypeText.setText("交易关闭");
                            }else {
                                orderTypeText.setText("进行中");
                            }
                            shopNameText.setText(orderData.getBuyer_nickname());
                            GlideImageUtils.loadGifOrImage(GetShopOrderDetailActivity.this, UrlUtils.toOssUrl(orderData.getBuyer_headurl()),userLogo);

                            // The coupon amount is shown with a "- " prefix; shipping fee and
                            // goods amount below use "+ ".
                            couponPriceText.setText(CommonUtils.buildPriceSpan(GetShopOrderDetailActivity.this, "- ", infoBean.getCoupon_price(), 11, 16, true));
                            consigneeInfo = infoBean.getConsignee() + "  " + infoBean.getMobile() + "  " + infoBean.getAddress1() + "   " + infoBean.getAddress2();
                            // The discount row is hidden when platform_discount is missing or its
                            // amount is exactly 0.0, and discountAmount is then reset so the total
                            // below does not keep an earlier value.
                            if (orderData.getPlatform_discount()==null || orderData.getPlatform_discount().getDiscountAmount()==0.0){
                                couponLayout.setVisibility(View.GONE);
                                discountAmount=0.0;
                            }else {
                                platformCouponText.setText(orderData.getPlatform_discount().getTitle());
                                deductionText.setText(CommonUtils.buildPriceSpan(GetShopOrderDetailActivity.this, "- ", orderData.getPlatform_discount().getDiscountAmount(), 11, 16, true));
                                couponLayout.setVisibility(View.VISIBLE);
                                discountAmount=orderData.getPlatform_discount().getDiscountAmount();
                            }
                            paidText.setText(CommonUtils.buildPriceSpan(GetShopOrderDetailActivity.this, "+ ", infoBean.getShipping_fee(), 11, 16, true));
                            nameText.setText(infoBean.getConsignee());
                            mobileText.setText(infoBean.getMobile());
                            addressText.setText(infoBean.getAddress1() + "   " + infoBean.getAddress2());
                            goodsAmountText.setText(CommonUtils.buildPriceSpan(GetShopOrderDetailActivity.this, "+ ", infoBean.getGoods_amount(), 11, 16, true));
                            orderPriceText.setText(CommonUtils.buildYuanPriceSpan(GetShopOrderDetailActivity.this, infoBean.getOrder_amount(), 11, 16, true));

                            // The total adds the platform discount back onto order_amount, for
                            // example 90.0 + 10.0 shows 100.0; with no discount it equals the
                            // order amount.
                            totalPriceText.setText(CommonUtils.buildYuanPriceSpan(GetShopOrderDetailActivity.this, infoBean.getOrder_amount()+discountAmount
                                    , 11, 16, true));

                            orderNumberText.setText(infoBean.getOrdersn());
                            messageText.setText(infoBean.getCard_message());
                            String pay_status = infoBean.getPay_status();
                            String shipping_status = infoBean.getShipping_status();
                            String order_status = infoBean.getOrder_status();
                            // Reads the comment id from the first order item, so this step needs
                            // at least one item in the response.
                            int commentid = orderData.getOrder_items().get(0).getItem().getCommentid();
                            String paytimeStr = infoBean.getPaytime();
                            // Only the pay time goes through CommonUtils2.formatDateTime; the
                            // other time strings are shown as the server sent them.
                            String formattedTime = CommonUtils2.formatDateTime(paytimeStr);
                            payTimeText.setText(formattedTime);
                            createTimeText.setText(infoBean.getAddtime());
                            // The deal-time row appears only when dealtime is non-empty. The
                            // close-time text is always filled, but its row is shown only by
                            // applyOrderStatus for trade status 3.
                            dealLayout.setVisibility(TextUtils.isEmpty(infoBean.getDealtime()) ? View.GONE : View.VISIBLE);
                            dealTimeText.setText(TextUtils.isEmpty(infoBean.getDealtime()) ? "" : infoBean.getDealtime());
                            closeTimeText.setText(TextUtils.isEmpty(infoBean.getUpdatetime()) ? "" : infoBean.getUpdatetime());
                            payTypeText.setText(infoBean.getPay_name());
                            placeTimeText.setText(infoBean.getRecive_time());
                            deliveryTimeText.setText(infoBean.getShippingtime());

                            List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItems = orderData.getOrder_items();
                            // Acts as a flag rather than a count: it starts at 1 and drops to 0 if
                            // any item's after-sale order status is 0. For example, statuses 1, 0,
                            // 2 give 0, and applyOrderStatus then hides the ship buttons.
                            int canRefund = 1;
                            for (int i = 0; i < orderItems.size(); i++) {
                                OrderDarelisDataModel.DataBean.OrderItemsBean itemsBean = orderItems.get(i);
                                if (itemsBean.getAf().getOrder_Status() == 0) {
                                    canRefund = 0;
                                }
                            }
                            applyOrderStatus(infoBean,pay_status, shipping_status, trade_status, order_status, commentid, canRefund);
                            // The local orderItems shadows the field, so the field is named
                            // through the outer class. It is refilled in place because the adapter
                            // holds that instance.
                            GetShopOrderDetailActivity.this.orderItems.clear();
                            GetShopOrderDetailActivity.this.orderItems.addAll(orderItems);
                            // The adapter is given the four order statuses before it is notified,
                            // so every row rebinds with the current statuses.
                            adapter.setOrderFilter(pay_status, shipping_status, trade_status, order_status);
                            adapter.notifyDataSetChanged();

                            String systemmsg = orderData.getSystemmsg();
                            // The system message line is shown with a "系统消息：" prefix only when the
                            // message is non-empty.
                            systemMsgText.setVisibility(TextUtils.isEmpty(systemmsg) ? View.GONE : View.VISIBLE);
                            systemMsgText.setText(TextUtils.isEmpty(systemmsg) ? "" : "系统消息：" + systemmsg);
                        } else {
                            String errmsg = orderDataModel.getErrmsg();
                            ContextToast.showToast(GetShopOrderDetailActivity.this, errmsg);
                            finish();
                        }

                    }
                });
    }

    private void applyOrderStatus(OrderDarelisDataModel.DataBean.InfoBean infoBean, String payStatus, String shipStatus, int tradeStatus, String orderStatus, int commentId, int canRefund) {
        // Everything starts hidden so that a reload never keeps buttons or rows from the previous
        // status. The checks below are separate ifs run in order, so a later block can override
        // what an earlier one showed.
        bottomButtons.setVisibility(View.GONE);
        editPriceText.setVisibility(View.GONE);
        remindText.setVisibility(View.GONE);
        orderTimeText.setVisibility(View.GONE);
        editLogisticsText.setVisibility(View.GONE);
        logisticsText.setVisibility(View.GONE);
        shipNowText.setVisibility(View.GONE);
        scanShipText.setVisibility(View.GONE);

        paymentLayout.setVisibility(View.GONE);
        shipLayout.setVisibility(View.GONE);
        receiveLayout.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);

        // Shipping status "1" or "2" shows the logistics button and the bottom bar, whatever the
        // trade status.
        if (shipStatus.equals("1") || shipStatus.equals("2")) {
            logisticsText.setVisibility(View.VISIBLE);
            bottomButtons.setVisibility(View.VISIBLE);

        }
        // Paid ("2"), unshipped ("0") and in progress (trade 1). A group-buy order shows the ship
        // buttons only when pintuan_status is 1, and otherwise hides the whole bar. In either case
        // canRefund 0 keeps the ship buttons hidden, and the bar stays as set above, which is
        // hidden here since shipping status is "0".
        if (tradeStatus==1 && payStatus.equals("2") && shipStatus.equals("0") ) {

            boolean myIsPt=infoBean.isIspintuan();
            int myGroupstatus=infoBean.getPintuan_status();
            if (myIsPt){
                if (myGroupstatus==1){
                    if (canRefund != 0) {
                        //待发货
                        bottomButtons.setVisibility(View.VISIBLE);
                        shipNowText.setVisibility(View.VISIBLE);
                        scanShipText.setVisibility(View.VISIBLE);
                    } else {
                        shipNowText.setVisibility(View.GONE);
                        scanShipText.setVisibility(View.GONE);
                    }

                }else {
                    bottomButtons.setVisibility(View.GONE);
                }
            }else {
                if (canRefund != 0) {
                    //待发货
                    bottomButtons.setVisibility(View.VISIBLE);
                    shipNowText.setVisibility(View.VISIBLE);
                    scanShipText.setVisibility(View.VISIBLE);
                } else {
                    shipNowText.setVisibility(View.GONE);
                    scanShipText.setVisibility(View.GONE);

                }
            }



            editLogisticsText.setVisibility(View.GONE);

        }
        // Paid and shipped: the edit-logistics button replaces the two ship buttons.
        if (tradeStatus==1 && payStatus.equals("2") && shipStatus.equals("1")){
            //已发货
            editLogisticsText.setVisibility(View.VISIBLE);
            shipNowText.setVisibility(View.GONE);
            scanShipText.setVisibility(View.GONE);
            bottomButtons.setVisibility(View.VISIBLE);
        }
        // Once shipped, the countdown is type 0, the automatic receipt-confirmation suffix,
        // starting from the shipping time.
        if (shipStatus.equals("1")){
            startCountdown(infoBean.getShippingtime(),0);
        }

        if (tradeStatus == 1) {
            //未完成
            orderTypeText.setText("进行中");
            //待发货
            if (shipStatus.equals("0")&& payStatus.equals("2")) {
                // A group-buy order with pintuan_status 0 is still gathering members, so it gets
                // the share icon and a type 1 auto-close countdown from the order's add time.
                int myGroupstatus=infoBean.getPintuan_status();

                boolean myIsPt=infoBean.isIspintuan();
                if (myIsPt){
                    if (myGroupstatus==0){
                        orderTypeText.setText("拼团中");
                        statusIcon.setImageResource(R.drawable.ic_shop_status_share);
                        startCountdown(infoBean.getAddtime(),1);
                    }else {
                        orderTypeText.setText("待发货");
                        statusIcon.setImageResource(R.drawable.ic_shop_wait);
                    }
                }else {
                    orderTypeText.setText("待发货");
                    statusIcon.setImageResource(R.drawable.ic_shop_wait);
                }
                paymentLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);

            } //已发货
            else if (shipStatus.equals("1")&& payStatus.equals("2")) {
                orderTypeText.setText("已发货");
                statusIcon.setImageResource(R.drawable.ic_shop_send);
                paymentLayout.setVisibility(View.VISIBLE);
                shipLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
            } else if (shipStatus.equals("0")&& payStatus.equals("0")) {//待付款
                orderTypeText.setText("待付款");
                statusIcon.setImageResource(R.drawable.ic_shop_wait_pay);
                startCountdown(infoBean.getAddtime(),1);
                editPriceText.setVisibility(View.VISIBLE);
                remindText.setVisibility(View.VISIBLE);
                bottomButtons.setVisibility(View.VISIBLE);
            }

        } else if (tradeStatus== 2) {//已完成
            statusIcon.setImageResource(R.drawable.ic_shop_finish);
            // A completed trade with no end date is shown as plainly successful with no time text.
            // With an end date, the countdown is type 2 and uses that date as both start and end.
            if (TextUtils.isEmpty(endDate)){
                orderTypeText.setText("交易成功");
                orderTimeText.setVisibility(View.GONE);
            }else {
                orderTypeText.setText("已确认收货");
                startCountdown(endDate,2);
            }

            paymentLayout.setVisibility(View.VISIBLE);
            shipLayout.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.VISIBLE);
            receiveLayout.setVisibility(View.VISIBLE);
        } else if (tradeStatus== 3) {
            //已关闭
            orderTypeText.setText("交易关闭");
            statusIcon.setImageResource(R.drawable.ic_shop_close);
            // A closed trade shows the close-time row and hides any countdown text.
            orderTimeText.setVisibility(View.GONE);
            closeLayout.setVisibility(View.VISIBLE);
        } else {
            // Any other trade status leaves the label blank.
            orderTypeText.setText("");
            orderTimeText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Dark status bar icons on the white top bar.
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        initViews();
        // Created after the views exist, anchored to the ly_parent view; onMoreClick shows it.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_shop_order_detail;
    }


    @Override
    protected String getTopBarTitle() {
        return "订单详情";
    }

    /**
     * Asks for RECORD_AUDIO and CAMERA, and only on grant opens the scanner with request code 111,
     * which onActivityResult handles.
     */
    public void startScan() {
        requestPermissionsWithCallback(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(GetShopOrderDetailActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 111);
            }
        }, R.string.saomiao, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

    }

    /**
     * 设置订单号TextView的长按复制功能
     */
    private void setupOrderNumberLongClickCopy() {
        // Returning false leaves the long press unconsumed after the copy; the copied text is
        // whatever the order number view shows at that moment.
        orderNumberText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String content = orderNumberText.getText().toString();
                ClipboardKeyboardUtils.copyTextWithToast(GetShopOrderDetailActivity.this,content,"复制成功");
                return false;
            }
        });
    }

    public void copyToClipboard(Context context, String text) {
        // The toast is shown on this activity whatever context is passed in.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
        ContextToast.showToast(GetShopOrderDetailActivity.this,"复制成功");
    }

    public void dialPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * In every case the end is newEndMillis = startMillis + (endMillis - startMillis), which
     * equals endMillis. So remainingTime is endDate minus now, and the start string matters only
     * because it has to parse. For example, an endDate two hours ahead gives about 7,200,000 ms. A
     * non-empty afstatus replaces the countdown with that text.
     */
    public void startCountdown(String startime,int type) {
        orderTimeText.setVisibility(View.VISIBLE);
        String afstatus=orderData.getAfstatus();
        if (TextUtils.isEmpty(afstatus)){
            try {
                Date start = DateUtils.parseDateQuietly(startime);
                Date end = DateUtils.parseDateQuietly(endDate);
                long startMillis = start.getTime();
                long endMillis = end.getTime();
                long remindMillis = endMillis-startMillis;

                Date now = new Date();
                long nowMillis=now.getTime();
                long newEndMillis=startMillis+remindMillis;
                switch (type){
                    case 0:
                        countdownSuffix = "自动确认收货";
                        break;
                    case 1:
                        countdownSuffix = "自动关闭";
                        break;
                    case 2:
                        countdownSuffix = "自动结算";
                        break;
                }
                remainingTime=newEndMillis-nowMillis;
                // Clearing earlier posts first keeps a single tick chain. Each refresh calls this
                // again, and without the clear the chains would stack and the display would drop
                // by several seconds per second.
                handler.removeCallbacks(countdownTask);
                handler.postDelayed(countdownTask, 0);
            }catch (Exception e){
                orderTimeText.setVisibility(View.GONE);
            }
        }else {
            handler.removeCallbacks(countdownTask);
            orderTimeText.setText(afstatus);
            // setFlags replaces the paint's whole flag set with only the fake-bold flag.
            orderTimeText.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG); // 加粗
        }
    }

    /**
     * The first run comes at once and subtracts a second before the first display, so 5000 ms left
     * shows as 4000 at once and 3000 a second later. The task keeps reposting itself every second
     * until running becomes false.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if(running ){
                remainingTime -= 1000;


                String remindTime = DateUtils.formatDuration(remainingTime);
                orderTimeText.setText("" + remindTime+ countdownSuffix);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {//扫码回来
            if (data == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                String content = data.getStringExtra("codedContent");
                if (content == null) {
                    return;
                }
                Intent intent = new Intent(GetShopOrderDetailActivity.this, AddLogisticsActivity.class);
                intent.putExtra("orderid", "" + orderData.getOrder_items().get(0).getItem().getOrderid());
                intent.putExtra("str", content);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_dadianhua: {//联系客户
                String phone = orderData.getSeller_tel();
                if ("".equals(phone)) {
                    return;
                }
                requestPermissionsWithCallback(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        dialPhone(phone);
                    }
                }, R.string.dianhua, Manifest.permission.READ_PHONE_STATE);
            }
            break;
            case R.id.lin_shop_logo:
            case R.id.rel_kefu: {//联系客户
                // The shop logo and the service button both open chat with the buyer, and do
                // nothing until an order has loaded.
                if (orderData == null) {
                    break;
                }
                Intent intent = new Intent(GetShopOrderDetailActivity.this, ChatActivity.class);
                intent.putExtra("shopid", orderData.getBuyer_shopid());
                intent.putExtra("toUserId", "" + orderData.getBuyer_userid());
                intent.putExtra("type", "" + 1);
                intent.putExtra("name", orderData.getBuyer_nickname());
                intent.putExtra("head_img", orderData.getBuyer_headurl());
                intent.putExtra("shopNo", orderData.getBuyer_shopno());
                intent.putExtra("shopName", orderData.getBuyer_shopname());
                startActivity(intent);
            }
            break;
            case R.id.tvCopy:
                copyToClipboard(GetShopOrderDetailActivity.this, consigneeInfo);
                break;
            case R.id.tvChuiFu: {
                // Uses the same buyer chat extras as the service button plus strtype 1, which this
                // screen only passes on.
                Intent intent = new Intent(GetShopOrderDetailActivity.this, ChatActivity.class);
                intent.putExtra("shopid", orderData.getBuyer_shopid());
                intent.putExtra("toUserId", "" + orderData.getBuyer_userid());
                intent.putExtra("type", "" + 1);
                intent.putExtra("name", orderData.getBuyer_nickname());
                intent.putExtra("head_img", orderData.getBuyer_headurl());
                intent.putExtra("shopNo", orderData.getBuyer_shopno());
                intent.putExtra("shopName", orderData.getBuyer_shopname());
                intent.putExtra("strtype",1);
                startActivity(intent);
            }
            break;
            case R.id.tvWuLiu: {//物流详情
                // The order id comes from the first item, and every shipping and address extra
                // from the first info entry.
                int orderid = orderData.getOrder_items().get(0).getItem().getOrderid();
                Intent intent = new Intent(GetShopOrderDetailActivity.this, LogisticsActivity.class);
                intent.putExtra("orderid", "" + orderid);
                intent.putExtra("shipping", "" + orderData.getInfo().get(0).getShipping());
                intent.putExtra("name", "" + orderData.getInfo().get(0).getConsignee());
                intent.putExtra("phone", "" + orderData.getInfo().get(0).getMobile());
                intent.putExtra("wuliu", "" + orderData.getInfo().get(0).getShipping_name());
                intent.putExtra("tracknum", "" + orderData.getInfo().get(0).getTracknum());
                intent.putExtra("addres", "" + orderData.getInfo().get(0).getAddress1() + " " + orderData.getInfo().get(0).getAddress2());
                startActivity(intent);
            }
            break;
            case R.id.tvGaiJia: {//修改订单价格
                Intent intent = new Intent(GetShopOrderDetailActivity.this, UpDateOrder_AmountActivity.class);
                // Unlike the other screens, the order id is passed here as an int, together with
                // the discount as a double.
                intent.putExtra("orderid", orderData.getOrder_items().get(0).getItem().getOrderid());
                intent.putExtra("dikou", discountAmount);
                startActivity(intent);
            }
            break;
            case R.id.tvXiuGaiWuLiu:
            case R.id.tvLiJiFaHuo: {
                // Both the edit-logistics and ship-now buttons open the add-logistics screen with
                // only the order id; the scan path also passes the scanned text.
                Intent intent = new Intent(GetShopOrderDetailActivity.this, AddLogisticsActivity.class);
                intent.putExtra("orderid", "" + orderData.getOrder_items().get(0).getItem().getOrderid());
                startActivity(intent);
            }
            break;
            case R.id.tvSaomafahuo:
                startScan();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops countdownTask at its next run; the pending post is not removed,
        // so one more run can happen but does nothing.
        this.running = false;
    }


    /**
     * Initialised when the instance is built, even though it is declared after countdownTask, so
     * the task sees true from the first tick.
     */
    private boolean running = true;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Replacing the stored intent matters because onResume, which follows, reads the order
            // id from getIntent().
            setIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderid", 0);
        initData();
    }
}
