/*
 * Binds on-sale list rows. Each row is a rounded card with a thumbnail, title, member price and a
 * memo line that can be struck through, plus an optional discount tag, an optional small badge
 * image and a history-low text. Row ids are the row positions. The main thumbnail's Glide request
 * is cleared when its view is recycled, so a reused row does not keep the old load.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class OnSaleAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {

    private Context context;

    public OnSaleAdapter(Context context, List<HomeActivitisListBean.ListBean> listBeans) {
        super(R.layout.item_onsale_item, listBeans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {
        QMUILinearLayout qmuiLinearLayout = helper.getView(R.id.ly_item_parent);
        qmuiLinearLayout.setRadius(QMUIDisplayHelper.dp2px(context, 10));
        String url = item.getPicurl();

        GlideImageUtils.loadGifOrImage(context, TextUtils.isEmpty(url) ? "" : UrlUtils.toOssUrl(url + AppConstants.ossThumb200), helper.getView(R.id.iv_goodes));

        helper.setText(R.id.tvTitle, item.getProductname());
        helper.setText(R.id.tvPrice, UiHelper.spanDecimalPartSmall("" + CommonUtils2.formatPrice(item.getMemberprice())));
        TextView tvCount = helper.getView(R.id.tv_sale_count);
        // setFlags replaces all flags, so each branch sets the full state; the else branch is
        // needed to undo a strike left by an earlier bind of this recycled view.
        if (item.isOriginalprice()) {
            tvCount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvCount.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        tvCount.setText(TextUtils.isEmpty(item.getMemo()) ? "" : item.getMemo());

        // setGone with true shows the tag and with false hides it, so the discount appears only
        // when its text is non-empty.
        helper.setGone(R.id.tv_discount, !TextUtils.isEmpty(item.getDiscount()));
        helper.setText(R.id.tv_discount, TextUtils.isEmpty(item.getDiscount()) ? "" : item.getDiscount());

        String minNumPicUrl = item.getMinnumpicurl();
        ImageView ivMin = helper.getView(R.id.iv_min);
        // An empty badge URL hides the image entirely rather than loading an empty string.
        if (TextUtils.isEmpty(minNumPicUrl)) {
            ivMin.setVisibility(View.GONE);
        } else {
            ivMin.setVisibility(View.VISIBLE);
            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(minNumPicUrl), ivMin);
        }

        helper.setText(R.id.tv_history_lower, TextUtils.isEmpty(item.getMinnum()) ? "" : item.getMinnum());
    }

    @Override
    public long getItemId(int position) {
        // The id follows the position, not the item, so the same product gets a new id after it
        // moves.
        return position;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView iv = holder.getView(R.id.iv_goodes);
        if (iv != null) {
            Glide.with(context).clear(iv);
        }
    }
}
