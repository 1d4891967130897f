/*
 * Binds one order card per list entry. convert reads the order's first info record for the shop
 * name, amounts and status codes. It then fills either the points-exchange price row or the total,
 * discount and paid rows, and calls setOrderButtons to pick the status label and which action
 * buttons show. Each card holds a nested product list driven by OrderDetailItemAdapter; this
 * adapter catches clicks on each product's button and opens an activity chosen by the button's
 * text. Card-level buttons are only registered here with addOnClickListener, so their handling
 * belongs to whatever item-child click listener is set on this adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.AppraiseActivity;
import com.cn.nordenor.activity.OrderDetailsActivity;
import com.cn.nordenor.activity.RefundActivity;
import com.cn.nordenor.activity.ReturnsMyActivity;
import com.cn.nordenor.activity.USerSaleDetailsActivity;
import com.cn.nordenor.bean.OrderDataModel;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDataModel.DataBean.ListBean, BaseViewHolder> {

    /**
     * Used for dp conversion, price spans, the nested layout manager and starting activities from
     * product clicks.
     */
    private Context context;


    /** 催单阈值：付款超过 2 小时显示催单（毫秒，用于与付款时间比较） */
    private int remindThresholdMs = 2 * 60 * 60 * 1000;

    /** 5 小时（毫秒） */
    private int cancelThresholdMs = 5 * 60 * 60 * 1000;

    public OrderDetailAdapter(int layoutResId, List<OrderDataModel.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }



    /**
     * 设置订单操作按钮的显示逻辑
     */
    private void setOrderButtons(boolean isPintuan, int pintuanStatus, String payStatus,
                                 String shippingStatus, int tradeStatus, String orderStatus,
                                 BaseViewHolder helper, int iscomment, int afsBtnStatus, int changescore,OrderDataModel.DataBean.ListBean item) {
        // Every button starts hidden because view holders are recycled. The rules below mostly
        // only switch buttons on, so without this reset a button from a previously bound order
        // could stay visible.
        helper.setGone(R.id.tvQuFuKuang,false);
        helper.setGone(R.id.tvWuLiu,false);
        helper.setGone(R.id.tvQuXiao,false);
        helper.setGone(R.id.tvQueRenShouHuo,false);
        helper.setGone(R.id.tvShanchu,false);
        helper.setGone(R.id.tv_btn_group_detail,false);
        helper.setGone(R.id.tv_add_car,false);
        helper.setGone(R.id.tv_remind,false);
        helper.setGone(R.id.tv_change_address,false);
        // Set whenever a rule shows a button, and decides the bottom bar's visibility at the end.
        // The add-to-cart button shown near the end does not set it.
        boolean isShowBotButtom = false;

        // Paid group-buy orders get the group detail button; its click is registered here because
        // only this method knows the button is shown.
        if (isPintuan && payStatus.equals("2")) {
            helper.setGone(R.id.tv_btn_group_detail,true);
            helper.addOnClickListener(R.id.tv_btn_group_detail);
            isShowBotButtom = true;
        }

        // Pay button only for unpaid orders (payStatus "0") that are still in progress
        // (tradeStatus 1).
        if (payStatus.equals("0") && tradeStatus == 1) {
            helper.setGone(R.id.tvQuFuKuang,true);
            isShowBotButtom = true;
        }

        // Logistics button for shipping status "1" or "2".
        if (shippingStatus.equals("1") || shippingStatus.equals("2")) {
            helper.setGone(R.id.tvWuLiu,true);
            isShowBotButtom = true;
        }

        // Cancel is offered for orderStatus "0" unless the order was paid with points. Confirm
        // receipt needs orderStatus "1", shipping "1" and afsBtnStatus not 0, which convert sets
        // to 0 when any product's after-sale status is 0.
        if (orderStatus.equals("0")) {
            if(changescore > 0){
                helper.setGone(R.id.tvQuXiao,false);
            }else{
                helper.setGone(R.id.tvQuXiao,true);
                isShowBotButtom = true;
            }

        } else if (orderStatus.equals("1") && shippingStatus.equals("1") &&  afsBtnStatus != 0 ) {
            helper.setGone(R.id.tvQueRenShouHuo,true);
            isShowBotButtom = true;
        }

        // Finished (2) or closed (3) trades can be deleted.
        if (tradeStatus == 2 || tradeStatus == 3) {
            helper.setGone(R.id.tvShanchu,true);
            isShowBotButtom = true;
        }
        //全部赋值完毕后在这里再次判断

        if (tradeStatus == 1) {
            // The in-progress label is a default, and the pay/shipping pairs below refine it. A
            // pair matching none of them, e.g. payStatus "0" with shipping "1", keeps this text.
            helper.setText(R.id.tvDingdanType, "进行中");
            if (shippingStatus.equals("0") && payStatus.equals("2")) {
                // 待分享：拼团中（开启了拼团并且还没拼团成功）
                if(isPintuan && pintuanStatus == 0){
                    helper.setText(R.id.tvDingdanType, "待分享");
                }else{
                    helper.setText(R.id.tvDingdanType, "买家已付款");
                    // Pay time comes from the first info record and is compared with the current
                    // time in milliseconds.
                    String paytime = item.getInfo().get(0).getPaytime();
                    if (!TextUtils.isEmpty(paytime)){
                        // Example: paid at 10:00 and viewed at 12:30 gives t1 = 9,000,000 ms,
                        // which exceeds 7,200,000, so remind shows and change-address hides. At
                        // 11:00, t1 is 3,600,000 and change-address shows instead. An empty pay
                        // time shows neither.
                        long t1 = System.currentTimeMillis() - DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", paytime);
                        // 买家已付款、卖家未发货时：付款超过2小时显示催单，未满2小时显示修改地址
                        if (shippingStatus.equals("0")) {
                            if (t1 > remindThresholdMs) {
                                helper.setGone(R.id.tv_remind,true);
                                helper.setGone(R.id.tv_change_address,false);
                            } else {
                                helper.setGone(R.id.tv_change_address,true);
                                helper.setGone(R.id.tv_remind,false);
                            }
                        }
                    }
                    // The bottom bar is shown for paid, unshipped orders even when pay time is
                    // empty.
                    isShowBotButtom = true;
                }
            } else if (shippingStatus.equals("1") && payStatus.equals("2")) {
                helper.setText(R.id.tvDingdanType, "卖家已发货");
            } else if (shippingStatus.equals("0") && payStatus.equals("0")) {
                helper.setText(R.id.tvDingdanType, "等待买家付款");
            }
        } else if (tradeStatus == 2) {
            helper.setText(R.id.tvDingdanType, "交易成功");
        } else if (tradeStatus == 3) {
            helper.setText(R.id.tvDingdanType, "交易关闭");
        }else{
            // Unknown trade statuses clear the label so a recycled card doesn't keep the previous
            // order's text.
            helper.setText(R.id.tvDingdanType, "");
        }
        if(!isPintuan){
            //不是拼团：不管状态是什么都可以继续添加购物车
            helper.setGone(R.id.tv_add_car,true);
        }
        // Hides the whole bottom button bar when no rule above showed a button.
        helper.setGone(R.id.rel_isshow,isShowBotButtom);
    }


    @Override
    protected void convert(BaseViewHolder helper, final OrderDataModel.DataBean.ListBean item) {
        // The card container gets a 10dp corner radius and a light shadow below.
        QMUILinearLayout pxRecyclerView = helper.getView(R.id.lin);

        // Only the first info record is read here and in setOrderButtons; an empty info list
        // throws here.
        OrderDataModel.DataBean.ListBean.InfoBean infoBean = item.getInfo().get(0);
        double coupon_price = infoBean.getCoupon_price();

        // The platform discount and the coupon price together make up the discount shown in the
        // normal price rows.
        double disount_amount = item.getPlat_discount().getDiscountAmount();
        pxRecyclerView.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 10), 1, 0.4f);

        helper.setText(R.id.tvShopName,item.getInfo().get(0).getShopName());

        // 积分兑换订单：显示积分价格，隐藏普通付款区
        int changescore = infoBean.getChangescore();
        double orderAmount = infoBean.getOrder_amount();
        // Points-exchange orders show the alternate pay row with the item count. Example:
        // changescore 100 and orderAmount 12.5 gives "100积分+" followed by the formatted 12.5 and
        // "元"; with orderAmount 0 it is just "100积分".
        if(changescore > 0){
            helper.setGone(R.id.ly_order_pay_2,true);
            helper.setGone(R.id.ly_order_pay,false);
            helper.setText(R.id.tvShopNum,item.getOrder_items().size()+"");
            CharSequence afterPay = (changescore > 0) ? (orderAmount > 0
                    ? (changescore + "积分+" + CommonUtils2.formatPrice(orderAmount) + "元")
                    : (changescore + "积分"))
                    : UiHelper.spanDecimalPart(CommonUtils2.formatPrice(infoBean.getOrder_amount()), 0.8f);
            helper.setText(R.id.tvShopPrice, afterPay);
        }else{
            helper.setGone(R.id.ly_order_pay_2,false);
            helper.setGone(R.id.ly_order_pay,true);
            // Example: platform discount 5 plus coupon 3 gives 8, and with 42 paid the total shown
            // is 50.
            double json_discount = disount_amount + coupon_price;
            // 商品总额 = 优惠金额 + 实付金额
            double total = json_discount + orderAmount;
            helper.setText(R.id.tv_order_total_price, CommonUtils.buildYuanPriceSpan(context, total, 11, 16, false));
            // 优惠金额：无优惠时隐藏整行
            if(json_discount == 0){
                helper.setGone(R.id.ly_discount,false);
            }else{
                helper.setGone(R.id.ly_discount,true);
                helper.setText(R.id.tv_order_discount_price, CommonUtils.buildYuanPriceSpan(context, json_discount, 11, 16, false));
            }
            // 实付
            helper.setText(R.id.tv_order_pay_price, CommonUtils.buildYuanPriceSpan(context, orderAmount, 11, 16, false));
        }

        String payStatus = infoBean.getPay_status();
        String shippingStatus = infoBean.getShipping_status();
        int tradeStatus = infoBean.getTrade_status();
        String orderStatus = infoBean.getOrder_status();
        List<OrderDataModel.DataBean.ListBean.OrderItemsBean> order_items = item.getOrder_items();
        // With no products these defaults remain: comment id 0 and afsBtnStatus 1, which still
        // allows confirm receipt.
        int iscomment = 0;//防止没有item导致为空
        int afsBtnStatus = 1;
        if(order_items!=null && order_items.size() > 0){
            iscomment = order_items.get(0).getItem().getCommentid();

            // Any product whose after-sale status is 0 sets afsBtnStatus to 0. For example,
            // statuses 2, 0, 3 give 0, which hides confirm receipt.
            for (int i = 0; i < order_items.size(); i++) {
                OrderDataModel.DataBean.ListBean.OrderItemsBean s = order_items.get(i);
                if(s.getAf().getOrder_Status() == 0){
                    afsBtnStatus = 0;
                }
            }

        }

        boolean ispintuan = infoBean.isIspintuan();
        int pintuan_status = infoBean.getPintuan_status();

        // Alias captured by the product click listener below.
        OrderDataModel.DataBean.ListBean.InfoBean finalInfoBean = infoBean;

        setOrderButtons(ispintuan,pintuan_status,payStatus, shippingStatus,tradeStatus, orderStatus, helper,   iscomment,afsBtnStatus,changescore,item);
        //追加评价 和 评价的是否显示 需要单独拿出来显示
        helper.setGone(R.id.tvZhuiJiaPingJia,false);
        helper.setGone(R.id.tvPingJia,false);

        // Checked after the reset above. If both flags are true, the follow-up check runs second,
        // so follow-up shows and evaluate hides.
        if(item.isIsshowcomment()){
            helper.setGone(R.id.tvZhuiJiaPingJia,false);
            helper.setGone(R.id.tvPingJia,true);

        }
        if(item.isIsshowzhuijia()){
            helper.setGone(R.id.tvZhuiJiaPingJia,true);
            helper.setGone(R.id.tvPingJia,false);
        }


        OrderDetailItemAdapter oderDetailItemAdapter = null;
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        // A new layout manager and item adapter are created on every bind, so the nested list
        // always reflects this order's products and status codes.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //商品item
        oderDetailItemAdapter = new OrderDetailItemAdapter(R.layout.layout_order_recy_item_item, order_items, payStatus, shippingStatus, tradeStatus,orderStatus,context);
        oderDetailItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Taps on a product row open the order details page, and taps on its action button
                // branch on the label that OrderDetailItemAdapter wrote. Each label compared here
                // must match the text set there exactly.
                if (id != R.id.linearLayout) {
                    if (id == R.id.tvItemButtom) {
                        String buttomString = ((TextView) view).getText().toString();
                        Intent intent = new Intent();
                        // Return/exchange passes data of the tapped product, found by position in
                        // this order's product list.
                        if(buttomString.equals("退换货")){
                            intent.setClass(context, ReturnsMyActivity.class);
                            intent.putExtra("phone", "" +finalInfoBean.getMobile());
                            intent.putExtra("itemid", "" + item.getOrder_items().get(position).getItem().getItem_id());
                            intent.putExtra("orderid", "" +item.getOrder_items().get(position).getItem().getOrderid());
                            intent.putExtra("price",""+item.getOrder_items().get(position).getItem().getSubtotal());
                            intent.putExtra("title", "申请退换货");
                        }else if(buttomString.equals("追加评价")) {//追加评价
                            // Follow-up evaluation reads the first product of the order, not the
                            // tapped position.
                            int oderCommentid = item.getOrder_items().get(0).getItem().getCommentid();
                            int order_info_itemid = item.getOrder_items().get(0).getItem().getItem_id();
                            intent.setClass(context, AppraiseActivity.class);
                            intent.putExtra("commentid", "" + oderCommentid);
                            intent.putExtra("imgurl", "" + item.getOrder_items().get(0).getItem().getProduct_img());
                            intent.putExtra("itemid", "" +order_info_itemid);
                            intent.putExtra("shopname", "" +finalInfoBean.getShopName());

                        }else if(buttomString.equals("申请退款")) {
                            // Refund passes the same per-position product data as return/exchange,
                            // without a title.
                            intent.setClass(context, RefundActivity.class);
                            intent.putExtra("phone", "" +finalInfoBean.getMobile());
                            intent.putExtra("itemid", "" + item.getOrder_items().get(position).getItem().getItem_id());
                            intent.putExtra("orderid", "" + item.getOrder_items().get(position).getItem().getOrderid());
                            intent.putExtra("price",""+item.getOrder_items().get(position).getItem().getSubtotal());
                        }else if(buttomString.equals("评价")) {
                            // Evaluation also reads the first product regardless of which row was
                            // tapped.
                            int oderCommentid = item.getOrder_items().get(0).getItem().getCommentid();
                            int order_info_itemid = item.getOrder_items().get(0).getItem().getItem_id();


                            intent.setClass(context, AppraiseActivity.class);
                            intent.putExtra("commentid", "" + oderCommentid);
                            intent.putExtra("imgurl", "" + item.getOrder_items().get(0).getItem().getProduct_img());
                            intent.putExtra("itemid", "" +order_info_itemid);
                            intent.putExtra("shopname", "" +finalInfoBean.getShopName());

                        }else if(buttomString.equals("查看售后")){
                            // After-sale details are opened by the tapped product's after-sale ID.
                            intent.setClass(context, USerSaleDetailsActivity.class);
                            intent.putExtra("afid",""+item.getOrder_items().get(position).getAf().getID());
                        }
                        context.startActivity(intent);
                    }
                } else {
                    // The order id is passed as an int extra, unlike the string extras used above.
                    int orderId = finalInfoBean.getOrderid();
                    Intent i = new Intent(context, OrderDetailsActivity.class);
                    i.putExtra("orderid", orderId);
                    context.startActivity(i);
                }
            }
        });
        recyclerView.setAdapter(oderDetailItemAdapter);
        // These card-level clicks are only registered; the adapter's item-child click listener
        // must handle them by view id.
        helper.addOnClickListener(R.id.rel_type);
        helper.addOnClickListener(R.id.lin);
        //物流
        helper.addOnClickListener(R.id.tvWuLiu);
        helper.addOnClickListener(R.id.rel_type);
        //取消订单
        helper.addOnClickListener(R.id.tvQuXiao);
        //去付款
        helper.addOnClickListener(R.id.tvQuFuKuang);
        //评价
        helper.addOnClickListener(R.id.tvPingJia);
        //追加评价
        helper.addOnClickListener(R.id.tvZhuiJiaPingJia);
        //删除
        helper.addOnClickListener(R.id.tvShanchu);
        //确认收货
        helper.addOnClickListener(R.id.tvQueRenShouHuo);
        //加入购物车
        helper.addOnClickListener(R.id.tv_add_car);
        // 催单、修改地址
        helper.addOnClickListener(R.id.tv_remind);
        helper.addOnClickListener(R.id.tv_change_address);
    }
}
