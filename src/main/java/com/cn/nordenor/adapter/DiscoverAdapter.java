/*
 * Binds discovery product cards: tag, thumbnail, title, price with a small decimal part, a memo
 * line and, for cheaper items, a struck-through market price. Only the first data row shows the
 * bg_view background. When a holder is recycled, its Glide request on the product image is
 * cleared.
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
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class DiscoverAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {

    private Context context;

    public DiscoverAdapter(Context context) {
        super(R.layout.item_discover_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {
        QMUILinearLayout parent = helper.getView(R.id.ly_item_parent);
        parent.setRadius(QMUIDisplayHelper.dp2px(context, 10));
        // The position is offset by the header count, so bg_view shows only on the first data item
        // even when headers are added.
        if (helper.getLayoutPosition() - getHeaderLayoutCount() == 0) {
            helper.setGone(R.id.bg_view, true);
        } else {
            helper.setGone(R.id.bg_view, false);
        }

        helper.setText(R.id.btn_tag, TextUtils.isEmpty(item.getBiaoqian()) ? "" : item.getBiaoqian());
        //图片信息
        ImageView iv_avatar = helper.getView(R.id.iv_goodes);
        String url = item.getPicurl();
        // An empty picture path passes "" instead of building a thumbnail URL.
        GlideImageUtils.loadGifOrImage(context, TextUtils.isEmpty(url) ? "" : UrlUtils.toOssUrl(url + AppConstants.ossThumb200), iv_avatar);
        //名称
        helper.setText(R.id.tvTitle, item.getProductname());
        //价格
        double price = item.getMemberprice();
        helper.setText(R.id.tvPrice, UiHelper.spanDecimalPartSmall("" + CommonUtils2.formatPrice(price)));
        //销量
        TextView tv_sale_count = helper.getView(R.id.tv_sale_count);
        // Paint.setFlags replaces the whole flag set, so each branch resets the memo style for
        // recycled views: strike-through alone, or anti-alias alone.
        if (item.isOriginalprice()) {
            tv_sale_count.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_sale_count.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        tv_sale_count.setText(TextUtils.isEmpty(item.getMemo()) ? "" : item.getMemo());
        TextView tv_activityPrice = helper.getView(R.id.activityPrice);
        // The market price is hidden above 1000; for example, 1200 hides it and 999 shows it
        // struck through.
        if (price > 1000) {
            tv_activityPrice.setVisibility(View.GONE);
        } else {
            tv_activityPrice.setVisibility(View.VISIBLE);
            helper.setText(R.id.activityPrice, "¥ " + CommonUtils2.formatPrice(item.getMarketprice()));
            //设置中划线
            tv_activityPrice.getPaint().setAntiAlias(true);
            // Combining both flags in one setFlags call keeps anti-aliasing, which setFlags would
            // otherwise drop.
            tv_activityPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Clearing through Glide cancels any pending load, so a reused holder cannot briefly show,
        // or later receive, the previous item's image.
        super.onViewRecycled(holder);
        ImageView imageView = holder.getView(R.id.iv_goodes);
        if (imageView != null) {
            com.bumptech.glide.Glide.with(context).clear(imageView);
        }
    }

    /**
     * The item id is the position, so ids change when items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
