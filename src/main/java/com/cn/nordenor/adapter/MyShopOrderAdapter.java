/*
 * Binds one shop order per row, using the first order item for the logo and title and the first
 * info entry for number, time, amount and status. The status text comes from the trade status,
 * refined by the shipping and payment codes while the trade is in progress. Each bind replaces the
 * row's click listener so the tap opens the detail screen for the order currently shown.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.GetShopOrderDetailActivity;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ImageLoader;

import java.util.List;

public class MyShopOrderAdapter extends BaseQuickAdapter<OrderShopListDataModel.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public MyShopOrderAdapter(int layoutResId, List<OrderShopListDataModel.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderShopListDataModel.DataBean.ListBean listBean) {
        // Both getOrder_items() and getInfo() must be non-empty, because index 0 is read from each
        // without a check.
        ImageLoader.loadThumbnailImage(mContext, (ImageView) helper.getView(R.id.imgShopLogo),
                "https://img.shop.example/", listBean.getOrder_items().get(0).getItem().getProduct_img(), ImageLoader.SIZE_300);
        helper.setText(R.id.tvTitle, listBean.getOrder_items().get(0).getItem().getProductname());
        helper.setText(R.id.tvOrserno, "订单编号: " + listBean.getInfo().get(0).getOrdersn());
        helper.setText(R.id.tvTime, "下单时间: " + listBean.getInfo().get(0).getAddtime());
        // The count is the number of order lines, not summed quantities; for example, 3 lines read
        // "共3件商品".
        helper.setText(R.id.tvCtx, "共" + listBean.getOrder_items().size() + "件商品,金额：¥  " + CommonUtils2.formatPrice(listBean.getInfo().get(0).getOrder_amount()));
        String pay_status = listBean.getInfo().get(0).getPay_status();
        String shipping_status = listBean.getInfo().get(0).getShipping_status();
        int trade_status = listBean.getInfo().get(0).getTrade_status();
        // Trade status 1 defaults to "进行中" and is narrowed by the shipping/payment pair: ("0","2")
        // to-ship, ("1","2") shipped, ("0","0") unpaid. Any other pair, such as ("1","0"), keeps
        // the default. Both codes must be non-null here.
        if (trade_status == 1) {
            helper.setText(R.id.tvzhuangtai, "进行中");
            if (shipping_status.equals("0") && pay_status.equals("2")) {
                helper.setText(R.id.tvzhuangtai, "待发货");
            } else if (shipping_status.equals("1") && pay_status.equals("2")) {
                helper.setText(R.id.tvzhuangtai, "已发货");
            } else if (shipping_status.equals("0") && pay_status.equals("0")) {
                helper.setText(R.id.tvzhuangtai, "待付款");
            }
        } else if (trade_status == 2) {
            helper.setText(R.id.tvzhuangtai, "交易成功");
        } else if (trade_status == 3) {
            helper.setText(R.id.tvzhuangtai, "交易关闭");
        } else {
            // Unknown trade statuses clear the text so a recycled row doesn't show the old status.
            helper.setText(R.id.tvzhuangtai, "");
        }

        // The listener is replaced on every bind, so a recycled view opens the current row's order
        // id rather than an earlier one.
        helper.getView(R.id.linearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //查看订单
                // The order id is read at tap time from the bound bean and passed as an int extra
                // named "orderid".
                int orderid = listBean.getInfo().get(0).getOrderid();
                Intent intent = new Intent(mContext, GetShopOrderDetailActivity.class);
                intent.putExtra("orderid", orderid);
                mContext.startActivity(intent);
            }
        });


    }
}
