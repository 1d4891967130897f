/*
 * Binds product-trial rows from a list that starts empty. Each row shows an ossThumb300 thumbnail,
 * the title, the member price with small decimals and the market price struck through. A stock
 * label appears only when stock is non-zero.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;

public class NewProductTryAdapter extends BaseQuickAdapter<NewProductTryBean.ProductlistBean, BaseViewHolder> {
    private final Context context;

    public NewProductTryAdapter(Context context) {
        // Passing null data leaves the adapter with its own empty list until data is set.
        super(R.layout.item_newproduct_try, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewProductTryBean.ProductlistBean item) {
        String url = item.getPicurl();
        ImageView mImgGoodesImage = holder.getView(R.id.img);
        GlideImageUtils.loadGifOrImage(context, TextUtils.isEmpty(url) ? "" : UrlUtils.toOssUrl(url + AppConstants.ossThumb300), mImgGoodesImage);
        holder.setText(R.id.tvTitle, item.getProductname());
        holder.setText(R.id.tvPrice, UiHelper.spanDecimalPartSmall("" + CommonUtils2.formatPrice(item.getMemberprice())));
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        tv_old_price.setText("¥" + CommonUtils2.formatPrice(item.getMarketprice()));
        tv_old_price.getPaint().setAntiAlias(true);
        // Both flags are set together because setFlags replaces all flags; striking alone would
        // drop the anti-aliasing set just above.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        int storage = item.getStorage();
        TextView tv_coupon = holder.getView(R.id.tv_coupon);
        // Zero stock hides the label with INVISIBLE, which keeps its space so rows stay the same
        // height; any other count is shown inside the label text.
        if (storage == 0) {
            tv_coupon.setVisibility(View.INVISIBLE);
        } else {
            tv_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText("限量" + storage + "份 ｜ 火爆领取中");
        }
    }
}
