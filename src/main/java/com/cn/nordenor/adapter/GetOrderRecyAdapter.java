/*
 * Binds the items of one order: thumbnail, a title with an optional badge for curated goods,
 * after-sale status, spec, price, quantity and an action button. The button's visibility and text
 * come from each item's after-sale record and from the order-level filter stored by
 * setOrderFilter. convert reads that filter on each bind and setOrderFilter does not refresh, so
 * rows already on screen keep their old button state until rebound.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.view.RadiusBackgroundSpan;

import java.util.List;

public class GetOrderRecyAdapter extends BaseQuickAdapter<OrderDarelisDataModel.DataBean.OrderItemsBean, BaseViewHolder> {

    /**
     * The string filter fields start empty rather than null, so the equals calls in convert work
     * before setOrderFilter has run.
     */
    private String orderStatus = "";
    private String refundFlag = "";
    private String afterSaleStatus = "";
    /**
     * Defaults to 0, which matches neither applyType branch in convert.
     */
    private int applyType;

    private Context context;

    public GetOrderRecyAdapter(@LayoutRes int layoutResId, @Nullable List<OrderDarelisDataModel.DataBean.OrderItemsBean> list, Context context) {
        super(layoutResId, list);
        this.context = context;
    }

    public void setOrderFilter(String orderStatus, String refundFlag, int applyType, String afterSaleStatus) {
        this.orderStatus = orderStatus;
        this.refundFlag = refundFlag;
        this.applyType = applyType;
        this.afterSaleStatus = afterSaleStatus;
    }

    private String yanxuanLabel = "严选";

    @Override
    protected void convert(BaseViewHolder helper, OrderDarelisDataModel.DataBean.OrderItemsBean item) {
        //图片
        ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.imgShopLogo), "https://images.example/", item.getItem().getProduct_img(), ImageLoader.SIZE_300);
        boolean yanxuan = item.getItem().isIs_yanxuan();
        SpannableStringBuilder spanText = new SpannableStringBuilder();

        if (yanxuan) {
            // Uses the same badge layout as the product list: the label plus a space, with the
            // span over the label only. Here the size is 10 dp, not sp.
            spanText.append(yanxuanLabel + " ");
            int index = spanText.toString().indexOf(yanxuanLabel);
            int end = index + yanxuanLabel.length();
            spanText.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                    context.getResources().getColor(com.luck.picture.lib.R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10), index, end), index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        spanText.append(item.getItem().getProductname());

        helper.setText(R.id.tvTitle, spanText);

        //售后状态
        helper.setText(R.id.tvState, item.getAf_status());

        //规格
        helper.setText(R.id.tvSpec, item.getItem().getProduct_attr());
        //价格
        helper.setText(R.id.tvPrice, CommonUtils.buildYuanPriceSpan(context, item.getItem().getShop_price(), 11, 16, false));
        //数量
        helper.setText(R.id.tvNum, "x" + item.getItem().getOrdernum());

        // Both the action button and the row container report taps through the item-child
        // listener.
        helper.addOnClickListener(R.id.tvItemButtom);
        helper.addOnClickListener(R.id.linearLayout);


        // An after-sale ID other than 0 or 2 shows the button with refund text; 0 or 2 hides it.
        if (item.getAf().getID() != 0 && item.getAf().getID() != 2) {
            helper.setGone(R.id.tvItemButtom, true);
            helper.setText(R.id.tvItemButtom, "申请退款");
        } else {
            helper.setGone(R.id.tvItemButtom, false);
        }


        // 总订单申请售后隐藏
        if (item.getAf().getOrder_Status() == 2 && orderStatus.equals("2") && refundFlag.equals("1") && applyType == 1) {
            // This branch runs when status 2 appears in both the item record and the filter,
            // applyType is 1 and refundFlag is "1". It hides the button whatever the check above
            // chose. Only the text differs from the refundFlag "0" branch.
            helper.setGone(R.id.tvItemButtom, false);
            helper.setText(R.id.tvItemButtom, "退换货");

        } else if (item.getAf().getOrder_Status() == 2 && orderStatus.equals("2") && refundFlag.equals("0") && applyType == 1) {
            // Same conditions as above but with refundFlag "0": the button is again hidden,
            // carrying the refund text.
            helper.setGone(R.id.tvItemButtom, false);
            helper.setText(R.id.tvItemButtom, "申请退款");
        }
    }
}
