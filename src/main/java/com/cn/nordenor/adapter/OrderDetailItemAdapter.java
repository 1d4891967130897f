/*
 * Binds each product row of one order: thumbnail, title, spec, after-sale status text, price and
 * quantity. It then chooses the label of the row's single action button from the order-level
 * status codes and the row's own after-sale and comment data. OrderDetailAdapter's click handler
 * matches these exact labels to choose the activity to open.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderDataModel;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.CommonUtils;

import java.util.List;

public class OrderDetailItemAdapter extends BaseQuickAdapter<OrderDataModel.DataBean.ListBean.OrderItemsBean, BaseViewHolder> {

    private Context context;

    private String payStatus;
    private String shippingStatus;
    private int tradeStatus;
    private String orderStatus;
    /**
     * The status codes apply to every row of this order and stay fixed for the adapter's lifetime.
     */
    public OrderDetailItemAdapter(int layoutResId, List<OrderDataModel.DataBean.ListBean.OrderItemsBean> data, String payStatus, String shippingStatus, int tradeStatus,String orderStatus,Context context) {
        super(layoutResId, data);
        this.context = context;
        this.payStatus = payStatus;
        this.shippingStatus = shippingStatus;
        this.tradeStatus = tradeStatus;
        this.orderStatus = orderStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderDataModel.DataBean.ListBean.OrderItemsBean item) {

        // Loads the product thumbnail from its relative image path at the 300 size.
        ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.imgShopLogo),
                "https://img-cdn.example/", item.getItem().getProduct_img(), ImageLoader.SIZE_300);

        helper.setText(R.id.tvTitle,item.getItem().getProductname());
        helper.setText(R.id.tvSpec,item.getItem().getProduct_attr());
        helper.setText(R.id.tvState,item.getAf_status());
        helper.setText(R.id.tvPrice, CommonUtils.buildYuanPriceSpan(context, item.getItem().getShop_price(), 11, 16, false));
        // Quantity is prefixed with "x", e.g. 2 shows as "x2".
        helper.setText(R.id.tvNum,"x"+item.getItem().getOrdernum());
        // Both views are registered so OrderDetailAdapter's child click listener receives button
        // and row taps.
        helper.addOnClickListener(R.id.tvItemButtom);
        helper.addOnClickListener(R.id.linearLayout);



        // 是否已有售后申请
        if(item.getAf().getID() == 0){

            // Branch order matters. A paid, shipped item (payStatus "2", shipping "1") always gets
            // return/exchange, even if orderStatus is "5". A paid, unshipped item still in
            // progress gets refund. Only then are comments checked for completed orders ("5"): no
            // comment id means evaluate, and a comment with empty second content means follow-up.
            // Anything else hides the button.
            if(payStatus.equals("2") && shippingStatus.equals("1")){
                // 已发货
                helper.setGone(R.id.tvItemButtom,true);
                helper.setText(R.id.tvItemButtom, "退换货");
            }else if(payStatus.equals("2") && shippingStatus.equals("0") && tradeStatus == 1){
                //已付款 未发货
                helper.setGone(R.id.tvItemButtom,true);
                helper.setText(R.id.tvItemButtom, "申请退款");
            } else if ("5".equals(orderStatus) && item.getComment().getId() == 0) {
                // 已完成 未评价
                helper.setGone(R.id.tvItemButtom,true);
                helper.setText(R.id.tvItemButtom, "评价");
            } else if ("5".equals(orderStatus) && item.getComment().getId() > 0 && item.getComment().getContent_sec().length() == 0) {
                // 已完成 已评价 未追加
                helper.setGone(R.id.tvItemButtom,true);
                helper.setText(R.id.tvItemButtom, "追加评价");
            }else{
                helper.setGone(R.id.tvItemButtom,false);
            }
        }else {
            // With an after-sale record, after-sale status 2 or 3 on an in-progress paid trade
            // again offers return/exchange if shipped or refund if not. In every other case the
            // button stays visible: evaluate or follow-up for completed orders, otherwise view
            // after-sale.
            if ((item.getAf().getOrder_Status() == 2 || item.getAf().getOrder_Status() == 3) && payStatus.equals("2") && shippingStatus.equals("1") && tradeStatus == 1) {

                helper.setGone(R.id.tvItemButtom,true);
                helper.setText(R.id.tvItemButtom, "退换货");

            } else if ((item.getAf().getOrder_Status() == 2 || item.getAf().getOrder_Status() == 3)  && payStatus.equals("2") && shippingStatus.equals("0") && tradeStatus == 1) {

                helper.setGone(R.id.tvItemButtom,true);
                helper.setText(R.id.tvItemButtom, "申请退款");

            }else {

                if ("5".equals(orderStatus) && item.getComment().getId() == 0) {
                    // 已完成 未评价
                    helper.setGone(R.id.tvItemButtom,true);
                    helper.setText(R.id.tvItemButtom, "评价");
                } else if ("5".equals(orderStatus) && item.getComment().getId() > 0 && item.getComment().getContent_sec().length() == 0) {
                    // 已完成 已评价
                    helper.setGone(R.id.tvItemButtom,true);
                    helper.setText(R.id.tvItemButtom, "追加评价");

                }else{
                    helper.setGone(R.id.tvItemButtom,true);
                    helper.setText(R.id.tvItemButtom, "查看售后");
                }
            }
        }
    }
}
