/*
 * Binds sale-list products into rounded, shadowed cards: a label or coupon badge, a thumbnail, the
 * title, a memo line, the member price and the struck-through market price. Everything is read
 * from the bean in convert, with no state kept between rows except the context.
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
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class SpecialSaleAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {

    private final Context context;

    /**
     * Starts with no data; rows appear once data is set.
     */
    public SpecialSaleAdapter(Context context) {
        super(R.layout.item_special_sale, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeActivitisListBean.ListBean item) {

        QMUILinearLayout parent = holder.getView(R.id.ly_parent);
        // Corner radius is 10 dp; 14 and 0.4f are passed as shadow elevation and alpha.
        parent.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 10), 14, 0.4f);

        // 优惠券 or 优惠
        holder.setGone(R.id.tv_count, TextUtils.isEmpty(item.getCoupon()));
        // tv_count is shown only when there is no coupon, and tv_coupon only when there is one, so
        // each card shows exactly one of the two.
        holder.setGone(R.id.tv_coupon, !TextUtils.isEmpty(item.getCoupon()));
        // Empty or null label and coupon strings become "", so recycled rows never keep old text.
        holder.setText(R.id.tv_count, TextUtils.isEmpty(item.getBiaoqian()) ? "" : item.getBiaoqian());
        holder.setText(R.id.tv_coupon, TextUtils.isEmpty(item.getCoupon()) ? "" : item.getCoupon());

        // 商品图片
        String pic = item.getPicurl();
        // The thumbnail suffix is added to the raw path before toOssUrl is called. An empty path
        // passes "" to the loader.
        GlideImageUtils.loadGifOrImage(context, TextUtils.isEmpty(pic) ? "" : UrlUtils.toOssUrl(pic + AppConstants.ossThumb200), (ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, item.getProductname());

        TextView tv_bt = holder.getView(R.id.tv_sale_count);
        if (item.isOriginalprice()) {
            // setFlags replaces the whole flag set. Struck-through rows therefore lose
            // anti-aliasing, and the else branch removes a strike left over from an earlier
            // binding of the row.
            tv_bt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_bt.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        tv_bt.setText(TextUtils.isEmpty(item.getMemo())?"":item.getMemo());

        // The formatted member price is turned into a String before UiHelper.spanDecimalPartSmall
        // styles it.
        holder.setText(R.id.tv_price, UiHelper.spanDecimalPartSmall("" + CommonUtils2.formatPrice(item.getMemberprice())));
        TextView price = holder.getView(R.id.tv_old_price);
        // 市场价
        price.setText(" ¥" + CommonUtils2.formatPrice(item.getMarketprice()));
        // 中划线
        price.getPaint().setAntiAlias(true);
        // Because setFlags replaces every flag, ANTI_ALIAS_FLAG is included here again next to the
        // strike-through.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }
}
