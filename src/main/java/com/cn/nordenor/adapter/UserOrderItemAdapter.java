/*
 * Binds one item of an order: title, price, quantity, attributes, image and a detail text whose
 * right arrow shows only when the label equals "详情". tv_detail is registered as a child click
 * view, so the parent adapter's OnItemChildClickListener receives its clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;

import java.util.List;

public class UserOrderItemAdapter extends BaseQuickAdapter<UserOrderBean.ListBean.OrderItemsBean, BaseViewHolder> {
    /**
     * Shared by every item of this order. It must be non-null because convert calls equals on it.
     */
    private final String detailLabel;
    private final Context context;

    public UserOrderItemAdapter(Context context, List<UserOrderBean.ListBean.OrderItemsBean> data, String detailLabel) {
        super(R.layout.item_user_order_item, data);
        this.context = context;
        this.detailLabel = detailLabel;
    }

    /**
     * The drawable's bounds are set to its intrinsic size because setCompoundDrawables draws only
     * drawables that already have bounds.
     */
    private void setRightArrow(Context context, TextView tv, int arrow_id) {
        Drawable drawable = context.getResources().getDrawable(arrow_id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOrderBean.ListBean.OrderItemsBean item) {
        UserOrderBean.ListBean.OrderItemsBean.ItemBean itemBean = item.getItem();
        String productName = itemBean.getProductname();
        // Turns the quantity into text. Example: an ordernum of 3 shows as "x3".
        String count = itemBean.getOrdernum() + "";
        String productImg = itemBean.getProduct_img();
        helper.setText(R.id.tv_title, productName)
                .setText(R.id.tv_price, "¥ " + CommonUtils2.formatPrice(itemBean.getShop_price()))
                .setText(R.id.tv_count, "x" + count)
                .setText(R.id.tv_attr, item.getItem().getProduct_attr())
                .setText(R.id.tv_detail, detailLabel);

        TextView tvRight = helper.getView(R.id.tv_detail);
        // Only the exact label "详情" gets the arrow. Any other label clears the drawable, so a
        // recycled view does not keep an arrow from an earlier bind.
        if (detailLabel.equals("详情")) {
            setRightArrow(context, tvRight, R.drawable.img_arrow_right);
        } else {
            tvRight.setCompoundDrawables(null, null, null, null);
        }

        // Makes taps on tv_detail reach the child click listener that UserOrderAdapter sets on
        // this adapter.
        helper.addOnClickListener(R.id.tv_detail);
        String picUrl = UrlUtils.buildImageUrl(productImg, AppConstants.ossThumb300);
        GlideImageUtils.loadGifOrImage(context, picUrl, (ImageView) helper.getView(R.id.iv_goods));
    }
}
