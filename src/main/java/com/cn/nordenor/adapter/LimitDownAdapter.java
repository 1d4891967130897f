/*
 * Binds discounted-product rows: a thumbnail, the product name, the activity price and, struck
 * through, the market price.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;

public class LimitDownAdapter extends BaseQuickAdapter<DirectDescentBean,BaseViewHolder> {
    private final Context context;

    public LimitDownAdapter(Context context) {
        super(R.layout.item_limit_down);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectDescentBean item) {
        // A null or empty picurl passes an empty string to the loader. In the other case the
        // thumbnail suffix is appended to the path before toOssUrl converts it.
        String picurl = item.getPicurl();
        GlideImageUtils.loadGifOrImage(
                context,
                TextUtils.isEmpty(picurl) ? "" : UrlUtils.toOssUrl(picurl + AppConstants.ossThumb200),
                (ImageView) helper.getView(R.id.img));

        helper.setText(R.id.tvTitle, item.getProductname());
        // tvPrice shows the activity price, while the view named activityPrice shows the market
        // price.
        helper.setText(R.id.tvPrice,"¥ " + CommonUtils2.formatPrice(item.getActivityprice()));
        helper.setText(R.id.activityPrice,"¥ " + CommonUtils2.formatPrice(item.getMarketprice()));
        // 中间横向下划线
        TextView activityPrice = helper.getView(R.id.activityPrice);
        activityPrice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces every paint flag with strike-through plus anti-alias. Anti-aliasing
        // survives only because ANTI_ALIAS_FLAG is included, and any other flag set on the paint
        // is dropped.
        activityPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
