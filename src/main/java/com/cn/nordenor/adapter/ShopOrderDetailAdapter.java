/*
 * Binds one seller-side order per row: the pack badge, remark, address, buyer, item count and
 * prices, with the first `getInfo()` entry as the source of the order's data. `convert` collects
 * the pay, shipping and trade statuses and an after-sale `flag`, then passes them to
 * `updateOrderStatusViews`, which picks the visible action buttons and the status label. The
 * order's products go in a nested list run by `ShopOrderDetailItemAdapter`, whose child clicks
 * open the order detail or after-sale detail screens. Clicks on this row's own buttons are
 * reported to the host's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.GetShopOrderDetailActivity;
import com.cn.nordenor.activity.SaleDetailsActivity;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;

import java.util.List;

public class  ShopOrderDetailAdapter extends BaseQuickAdapter<OrderShopListDataModel.DataBean.ListBean, BaseViewHolder> {
    /**
     * Used to load resources and images and to start the detail activities from the nested list's
     * clicks.
     */
    private Context context;
    private int listType;

    public ShopOrderDetailAdapter(int layoutResId, List<OrderShopListDataModel.DataBean.ListBean> data, Context context, int listType) {
        super(layoutResId, data);
        this.context = context;
        this.listType = listType;
    }

    /**
     * First hides every action button and the `rel_isshow` bar, then turns buttons on by status,
     * so a recycled row never keeps an earlier order's buttons. `flag` 0 means at least one
     * product has an after-sale status of 0, and that blocks the two shipping buttons. Later
     * blocks can set `rel_isshow` visible again after the unpaid check has hidden it, so this
     * order of steps matters.
     */
    private void updateOrderStatusViews(final OrderShopListDataModel.DataBean.ListBean item,final String payStatus, String shippingStatus,
                                        int tradeStatus, String orderStatus, BaseViewHolder helper,
                                        int flag) {

        helper.setGone(R.id.rel_isshow, false);
        helper.setGone(R.id.tvQuFuKuang, false);
        helper.setGone(R.id.tvWuLiu, false);//查看物流
        helper.setGone(R.id.tvQuXiao, false);//取消订单
        helper.setGone(R.id.tvQueRenShouHuo, false);
        helper.setGone(R.id.tvShanchu, false);
        helper.setGone(R.id.tvLiJiFaHuo, false);
        helper.setGone(R.id.tvSaomafahuo, false);
        helper.setGone(R.id.tvXiuGaiWuLiu, false);

        // Only the first info entry is read, so `getInfo()` must hold at least one entry or
        // `get(0)` throws.
        boolean ispintuan = item.getInfo().get(0).isIspintuan();
        int pintuan_status = item.getInfo().get(0).getPintuan_status();

         // For example, payStatus "0" with tradeStatus 1 (unpaid, in progress) shows the
         // change-price and payment-reminder buttons.
         if (payStatus.equals("0") && tradeStatus==1) {
            helper.setGone(R.id.tvGaiJia, true);//修改价格
            helper.setGone(R.id.tvChuiFu, true);//催付
            helper.setGone(R.id.rel_isshow, true);
        }else {
             helper.setGone(R.id.tvGaiJia, false);
             helper.setGone(R.id.tvChuiFu, false);
             helper.setGone(R.id.rel_isshow, false);
         }

        // Shipping status "1" or "2" shows the view-logistics button, whatever the pay and trade
        // states are.
        if (shippingStatus.equals("1")||shippingStatus.equals("2")) {
            helper.setGone(R.id.tvWuLiu, true);//查看物流
            helper.setGone(R.id.rel_isshow, true);
        }

        if (tradeStatus == 1 && payStatus.equals("2")) {//进行中 待发货
            if (shippingStatus.equals("0")) {
                if (ispintuan){
                    // A group-buy order shows the ship buttons only when `pintuan_status` is 1.
                    // Any other value leaves them hidden from the reset above.
                    if (pintuan_status == 1) {
                        if (flag!=0){
                            //拼团完成
                            helper.setGone(R.id.tvLiJiFaHuo, true);
                            helper.setGone(R.id.tvSaomafahuo, true);
                            helper.setGone(R.id.rel_isshow, true);
                        }else {
                            //拼团完成
                            helper.setGone(R.id.tvLiJiFaHuo, false);
                            helper.setGone(R.id.tvSaomafahuo, false);
                            helper.setGone(R.id.rel_isshow, false);
                        }
                    }
                }else {
                    if (flag!=0){
                        helper.setGone(R.id.tvLiJiFaHuo, true);//立即发货
                        helper.setGone(R.id.tvSaomafahuo, true);//扫码发货
                        helper.setGone(R.id.rel_isshow, true);
                    }else {
                        helper.setGone(R.id.tvLiJiFaHuo, false);//立即发货
                        helper.setGone(R.id.tvSaomafahuo, false);//扫码发货
                        helper.setGone(R.id.rel_isshow, false);
                    }

                }
            }

        }
        //修改物流
        if (tradeStatus == 1 && payStatus.equals("2")) {
            // For a paid order that is in progress and already shipped (status "1"), the seller
            // may edit the logistics.
            if (shippingStatus.equals("1")) {
                helper.setGone(R.id.tvXiuGaiWuLiu, true);//修改物流
                helper.setGone(R.id.rel_isshow, true);
            }
        }

        // Turns the server's "yyyy-MM-dd HH:mm:ss" pay time into the shorter "MM-dd HH:mm" form.
        // It is shown only in the branches that write `tv_time`.
        String payTime = DateUtil.formatMillis("MM-dd HH:mm", DateUtil.parseDate
                ("yyyy-MM-dd HH:mm:ss", item.getInfo().get(0).getPaytime()));
        if (tradeStatus == 1) {//进行中
            helper.setText(R.id.tvDingdanType, "进行中");
            if (shippingStatus.equals("0") && payStatus.equals("2")) {//待发货
                // A paid, unshipped group-buy order whose `pintuan_status` is still 0 shows "拼团中"
                // instead of "待发货".
                if (ispintuan && pintuan_status==0){
                    helper.setText(R.id.tvDingdanType, "拼团中");//拼团中
                }else {
                    helper.setText(R.id.tvDingdanType, "待发货");
                }
                helper.setText(R.id.tv_time, payTime + "付款");
            } else if (shippingStatus.equals("1") && payStatus.equals("2")) {//待收货
                helper.setText(R.id.tvDingdanType, "已发货");
                helper.setText(R.id.tv_time, payTime + "付款");
            } else if (shippingStatus.equals("0") && payStatus.equals("0")) {//待付款
                helper.setText(R.id.tvDingdanType, "待付款");
            }
        } else if (tradeStatus == 2) {//交易成功
            helper.setText(R.id.tvDingdanType, "交易成功");
            helper.setText(R.id.tv_time, payTime + "付款");
        } else if (tradeStatus == 3) {//交易关闭
            helper.setText(R.id.tvDingdanType, "交易关闭");
        } else {
            helper.setText(R.id.tvDingdanType, "");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderShopListDataModel.DataBean.ListBean item) {
        // As in `updateOrderStatusViews`, the first info entry holds the order-level fields, so an
        // empty info list throws here.
        OrderShopListDataModel.DataBean.ListBean.InfoBean infoBean = item.getInfo().get(0);
        int pack_id = infoBean.getPack_id();
        // Pack ids 0 and 1 share the same badge. Values outside 0–5 set no drawable.
        if (pack_id == 0 || pack_id == 1) {
            ImageView img = helper.getView(R.id.img_qi);
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.img_qi_1));
        } else if (pack_id == 2) {
            ImageView img = helper.getView(R.id.img_qi);
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.img_qi_2));
        } else if (pack_id == 3) {
            ImageView img = helper.getView(R.id.img_qi);
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.img_qi_3));
        } else if (pack_id == 4) {
            ImageView img = helper.getView(R.id.img_qi);
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.img_qi_4));
        } else if (pack_id == 5) {
            ImageView img = helper.getView(R.id.img_qi);
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.img_qi_5));
        }
        // Pack id 0 shows the "tap to add remark" prompt in place of the stored remark.
        if (pack_id == 0){
            helper.setText(R.id.tvBeizhu, "点击添加备注");
        }else {
            helper.setText(R.id.tvBeizhu, item.getInfo().get(0).getRemark());
        }

        //地址
        helper.setText(R.id.tvAddres, item.getInfo().get(0).getConsignee() + "  "
                + item.getInfo().get(0).getMobile() + "  "
                + item.getInfo().get(0).getAddress1() + "  "
                + item.getInfo().get(0).getAddress2());

        //昵称
        helper.setText(R.id.tvShopName, item.getBuyer_nickname());
        //logo
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getBuyer_headurl()), (ImageView) helper.getView(R.id.iv_user_logo));
        // 商品数量
        helper.setText(R.id.tvShopNum, item.getOrder_items().size() + "");
        // 商品价格
        helper.setText(R.id.tvShopPrice, (item.getChangeamount()==0)?CommonUtils.buildYuanPriceSpan(context,item.getInfo().get(0).getOrder_amount(),11,16,false):
                CommonUtils.buildYuanPriceSpan(context,item.getChangeamount(),11,16,false));
        // 优惠值和实付值
        double yhPrice = item.getPlat_discount().getDiscountAmount();
        // The discount row is hidden when the platform discount is exactly 0.
        if (yhPrice == 0){
            helper.setGone(R.id.ly_discount,false);
        }else {
            helper.setGone(R.id.ly_discount,true);
            helper.setText(R.id.tv_order_discount_price,CommonUtils.buildYuanPriceSpan(context,yhPrice,11,16,false));
        }
        double orderPrice = infoBean.getOrder_amount();
        // The total adds the discount back onto the order amount. For example, an order amount of
        // 90 with a discount of 10 shows 100.
        helper.setText(R.id.tv_order_total_price,CommonUtils.buildYuanPriceSpan(context,(orderPrice+yhPrice),11,17,false));
        String payStatus = item.getInfo().get(0).getPay_status();
        String shippingStatus = item.getInfo().get(0).getShipping_status();
        int tradeStatus = item.getInfo().get(0).getTrade_status();
        String orderStatus = item.getInfo().get(0).getOrder_status();
        List<OrderShopListDataModel.DataBean.ListBean.OrderItemsBean> orderItemsBeanList = item.getOrder_items();
        // `flag` stays 1 only when every product's after-sale `order_Status` is non-zero. An empty
        // product list also keeps 1.
        int flag = 1;
        for (int i = 0; i < orderItemsBeanList.size(); i++) {
            int order_Status = orderItemsBeanList.get(i).getAf().getOrder_Status();
            if (order_Status == 0) {
                flag = 0;
            }
        }
        updateOrderStatusViews(item, payStatus, shippingStatus, tradeStatus, orderStatus, helper, flag);


        // Each bind sets a fresh layout manager and adapter on the nested list.
        RecyclerView mRecycler = helper.getView(R.id.mRecyclerView);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The order-level statuses are passed so each product row can decide its own action
        // button.
        BaseQuickAdapter<OrderShopListDataModel.DataBean.ListBean.OrderItemsBean, BaseViewHolder> homeLiveAdapter = new ShopOrderDetailItemAdapter(R.layout
                .layout_shop_order_gunali_recy_item_item, orderItemsBeanList, payStatus, shippingStatus, tradeStatus, orderStatus, context);
        // Clicks inside the nested list are handled here because the item adapter holds only the
        // order's statuses.
        homeLiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.linearLayout:
                        OrderShopListDataModel.DataBean.ListBean.InfoBean infoBean = item.getInfo().get(0);
                        // The order id goes in as an int extra under "orderid".
                        int orderid = infoBean.getOrderid();
                        //回到订单详情
                        Intent intent = new Intent(context, GetShopOrderDetailActivity.class);
                        intent.putExtra("orderid", orderid);
                        context.startActivity(intent);
                        break;
                    case R.id.tvItemButtom:
                        String text = ((TextView) view).getText().toString();
                        Intent intent1 = new Intent();
                        // The after-sale ID is taken from the item at the tapped position i.
                        int id = item.getOrder_items().get(i).getAf().getID();
                        intent1.setClass(context, SaleDetailsActivity.class);
                        // The after-sale ID is sent as a String extra under "afid".
                        intent1.putExtra("afid", id + "");
                        context.startActivity(intent1);
                        break;
                }
            }
        });
        mRecycler.setAdapter(homeLiveAdapter);

        // These ids are reported to the child-click listener that the host set on this adapter.
        helper.addOnClickListener(R.id.lin);
        helper.addOnClickListener(R.id.tvWuLiu);
        helper.addOnClickListener(R.id.tvLiJiFaHuo);
        helper.addOnClickListener(R.id.tvSaomafahuo);
        helper.addOnClickListener(R.id.tvXiuGaiWuLiu);
        helper.addOnClickListener(R.id.tvGaiJia);
        helper.addOnClickListener(R.id.tvChuiFu);
        helper.addOnClickListener(R.id.lin_beizhu);
        helper.addOnClickListener(R.id.tvFuzhi);
        helper.addOnClickListener(R.id.ly_top);
        helper.addOnClickListener(R.id.ly_bottom);
    }
}
