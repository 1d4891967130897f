/*
 * Shows points-redeemable products, each with a square image, the product name and its points
 * price. The image side is worked out once from the screen width, and the points text falls back
 * to "0 积分" when the value is empty.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.IntegralProductBean;
import com.cn.nordenor.utils.GlideImageUtils;

public class IntragleProductAdapter extends BaseQuickAdapter<IntegralProductBean.ListBean, BaseViewHolder> {
    private final Context context;
    private final int itemSize;
    public IntragleProductAdapter(Context context) {
        super(R.layout.item_integral_product, null);
        this.context = context;
        // Half the screen width after 30dp of spacing; e.g. a 1080px screen at 3x density gives
        // (1080 - 90) / 2 = 495px per side.
        itemSize = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 30)) / 2;

    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralProductBean.ListBean item) {
        ImageView ivImg = helper.getView(R.id.iv_goods);
        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
        // Width and height get the same value on every bind, so recycled rows keep square images.
        layoutParams.height = itemSize;
        layoutParams.width = itemSize;
        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_integral, TextUtils.isEmpty(item.getPoints()) ? "0 积分" : item.getPoints() + " 积分");

        String boutiquesctwoPic = item.getPicurl();
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(boutiquesctwoPic, AppConstants.ossThumb300), ivImg);
    }
}
