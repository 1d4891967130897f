/*
 * Binds header products with their price, units-sold text and a thumbnail whose height is worked
 * out once from the screen width.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class NewProductTryRecommendAdapter extends BaseQuickAdapter<NewProductTryBean.HeadproductlistBean, BaseViewHolder> {

    private final Context context;
    private final int imageHeight;

    public NewProductTryRecommendAdapter(Context context) {
        super(R.layout.item_newproduct_try_recommend, null);
        this.context = context;
        // Screen width less 74dp, split three ways; for a 1080px screen at density 3, 74dp is
        // 222px and the height is (1080 - 222) / 3 = 286px, with integer division dropping any
        // remainder.
        imageHeight = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 74)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewProductTryBean.HeadproductlistBean item) {
        String url = item.getPicurl();
        holder.setText(R.id.tv_price, UiHelper.spanDecimalPartSmall("" + CommonUtils2.formatPrice(item.getMemberprice())))
                .setText(R.id.tv_count, "爆卖" + item.getBuycount() + "件");
        ImageView ivGood = holder.getView(R.id.iv_good);
        // Setting the height on the existing layout params before the image load sizes every cell
        // alike, whatever the picture's shape.
        ivGood.getLayoutParams().height = imageHeight;
        GlideImageUtils.loadGifOrImage(context, TextUtils.isEmpty(url) ? "" : UrlUtils.toOssUrl(url + AppConstants.ossThumb200), ivGood);
    }
}
