/*
 * Binds horizontally scrolling sale cards from HomeActivitisListBean items. Each card gets QMUI
 * rounded corners and a shadow, a 200 thumbnail, a title, a price with a smaller decimal part and
 * a memo line. On recycling, any Glide request on the card image is cleared.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class HorizontalOnSaleGridAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {

    private Context context;

    public HorizontalOnSaleGridAdapter(Context context, List<HomeActivitisListBean.ListBean> list) {
        super(R.layout.item_horizontal_grid_item, list);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {

        QMUILinearLayout parent = helper.getView(R.id.ly_item_parent);
        // Corner radius, shadow elevation and shadow alpha are applied again on each bind because
        // recycled holders are reused across items.
        parent.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 10), 2, 0.5f);

        QMUIFrameLayout price_container = helper.getView(R.id.ly_price);
        price_container.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        price_container.setBackgroundColor(context.getResources().getColor(R.color.black_f02b2b));

        String imgUrl = item.getPicurl();

        // The thumbnail suffix is appended before toOssUrl runs. An empty picurl skips that and
        // passes an empty string to the loader.
        GlideImageUtils.loadGifOrImage(context, TextUtils.isEmpty(imgUrl) ? "" : UrlUtils.toOssUrl(imgUrl + AppConstants.ossThumb200), helper.getView(R.id.iv_goodes));

        helper.setText(R.id.tvTitle, item.getProductname());

        helper.setText(R.id.tv_price, UiHelper.spanDecimalPartSmall("" + CommonUtils2.formatPrice((item.getMemberprice()))));
        TextView amount = helper.getView(R.id.tv_sale_count);
        // setFlags overwrites all paint flags, so the else branch is needed to clear a
        // strike-through left on a recycled view.
        if (item.isOriginalprice()) {
            amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            amount.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        amount.setText(!TextUtils.isEmpty(item.getMemo()) ? item.getMemo() : "");

    }

    @Override
    public long getItemId(int position) {
        // Ids equal the adapter position, so they follow the slot rather than the product.
        return position;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // getView can return null for a missing id, hence the check before clearing.
        ImageView imageView = holder.getView(R.id.iv_goodes);
        if (null != imageView)
            Glide.with(context).clear(imageView);
    }
}
