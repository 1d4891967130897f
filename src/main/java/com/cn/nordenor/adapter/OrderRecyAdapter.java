/*
 * Binds each item of an order to a row showing its thumbnail, title, spec, status, price and
 * quantity, plus one action button whose label and visibility depend on order-wide state. That
 * state comes from setFilter, so call setFilter before the list binds, or rebind after changing
 * it. In convert, the item's af ID picks one of two decision trees. The first tree covers an af ID
 * of 0 and checks main state, sub state, order type, comment state and the item's comment. The
 * second covers any other af ID and checks the af order status. A positive refund count hides the
 * button in every branch that would otherwise offer an after-sales or refund action.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.ImageLoader;

import java.util.List;

public class OrderRecyAdapter  extends BaseQuickAdapter<OrderDarelisDataModel.DataBean.OrderItemsBean, BaseViewHolder> {

    /**
     * These default to empty strings so that the equals calls in convert do not fail when
     * setFilter has not run yet. With the defaults, an af ID of 0 falls through to the branch that
     * hides the button.
     */
    private String mainState="";
    private String subState="";
    private String commentState="";
    private int orderType;
    private  int refundCount;
    private Context context;

    public OrderRecyAdapter(int layoutResId, List<OrderDarelisDataModel.DataBean.OrderItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }


    /**
     * Stores the state that every row reads. It does not refresh the list, so rows that are
     * already bound keep their old button until they are bound again.
     */
    public void setFilter(String MainState, String subState, int orderType, String commentState, int refundCount){
        this.mainState=MainState;
        this.subState=subState;
        this.orderType=orderType;
        this.commentState=commentState;
        this.refundCount=refundCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDarelisDataModel.DataBean.OrderItemsBean item) {

        // The button starts hidden. Every branch below sets it again, together with its container,
        // so a recycled holder never keeps a previous row's button.
        helper.setGone(R.id.tvItemButtom,false);

        ImageLoader.loadThumbnailImage(context,helper.getView(R.id.imgShopLogo),"https://shop-img.example/",item.getItem().getProduct_img(),ImageLoader.SIZE_300);


        helper.setText(R.id.tvTitle,item.getItem().getProductname());
        helper.setText(R.id.tvSpec,item.getItem().getProduct_attr());
        helper.setText(R.id.tvState,item.getAf_status());


        helper.setText(R.id.tvPrice, CommonUtils.buildYuanPriceSpan(context,item.getItem().getShop_price(),11,16,false));

        helper.setText(R.id.tvNum,"x"+item.getItem().getOrdernum());
        helper.addOnClickListener(R.id.tvItemButtom);
        helper.addOnClickListener(R.id.linearLayout);

        // An af ID of 0 uses the main and sub state rules; any other ID uses the af order status
        // rules further down.
        if (item.getAf().getID()==0){
            if (mainState.equals("2")
                    &&(subState.equals("1")||subState.equals("2"))){

                // While a refund count is positive, the after-sales button stays hidden even
                // though the states match.
                if(refundCount>0){
                    helper.setGone(R.id.tvItemButtom, false);
                    helper.setGone(R.id.relItemButtom, false);
                }else {
                    helper.setGone(R.id.tvItemButtom, true);
                    helper.setGone(R.id.relItemButtom, true);
                    helper.setText(R.id.tvItemButtom, "申请售后");
                }

            }else if (mainState.equals("2")&&subState.equals("0")&&orderType==1){
                if(refundCount>0){
                    helper.setGone(R.id.tvItemButtom, false);
                    helper.setGone(R.id.relItemButtom, false);
                }else {
                    helper.setGone(R.id.tvItemButtom, true);
                    helper.setGone(R.id.relItemButtom, true);
                    helper.setText(R.id.tvItemButtom, " 退款 ");
                }
            }else if ("5".equals(commentState)){   //待评论
                    // A comment ID of 0 means no review exists yet, so the button offers a first
                    // review.
                    if(item.getComment().getId()==0){
                    helper.setGone(R.id.tvItemButtom, true);
                    helper.setGone(R.id.relItemButtom, true);
                    helper.setText(R.id.tvItemButtom," 评价 ");
                }else if (item.getComment().getId()>0&&item.getComment().getContent_sec().length()==0) {    //追加评论
                    helper.setGone(R.id.tvItemButtom, true);
                    helper.setGone(R.id.relItemButtom, true);
                    helper.setText(R.id.tvItemButtom,"追加评价");
                }else {
                        helper.setGone(R.id.tvItemButtom, false);
                        helper.setGone(R.id.relItemButtom, false);
                    }
            }else{
                helper.setGone(R.id.tvItemButtom, false);
                helper.setGone(R.id.relItemButtom, false);
            }
        }else {
            // An af order status of 2 with main state "2", sub state "1" and order type 1 offers
            // return or exchange.
            if (item.getAf().getOrder_Status()==2&&mainState.equals("2")
                    &&subState.equals("1")&&orderType==1){
                if(refundCount>0){
                    helper.setGone(R.id.tvItemButtom, false);
                    helper.setGone(R.id.relItemButtom, false);
                }else {
                    helper.setGone(R.id.tvItemButtom, true);
                    helper.setGone(R.id.relItemButtom, true);
                    helper.setText(R.id.tvItemButtom, "退换货");
                }

            }else if (item.getAf().getOrder_Status()==2&&mainState.equals("2")
                    &&subState.equals("0")&&orderType==1){
                if(refundCount>0){
                    helper.setGone(R.id.tvItemButtom, false);
                    helper.setGone(R.id.relItemButtom, false);
                }else {
                    helper.setGone(R.id.tvItemButtom, true);
                    helper.setGone(R.id.relItemButtom, true);
                    helper.setText(R.id.tvItemButtom, "申请退款");
                }

            }  else {
                helper.setGone(R.id.tvItemButtom, true);
                helper.setGone(R.id.relItemButtom, true);
                helper.setText(R.id.tvItemButtom,"查看售后");
            }
        }
    }
}
