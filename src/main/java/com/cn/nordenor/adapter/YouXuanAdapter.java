/*
 * Binds each SelectionRecommendBean.YouxuanBean to an item_youxuan cell with an optional title, a
 * square image and a price. The caller fixes the image side and whether titles appear when
 * creating the adapter, so every cell in one list shares them.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;

import java.util.List;

public class YouXuanAdapter extends BaseQuickAdapter<SelectionRecommendBean.YouxuanBean, BaseViewHolder> {

    private final Context context;
    private final int imageSize;
    private final boolean showTitle;

    public YouXuanAdapter(Context context, @Nullable List<SelectionRecommendBean.YouxuanBean> data, int imageSize, boolean showTitle) {
        super(R.layout.item_youxuan, data);
        this.context = context;
        this.showTitle = showTitle;
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectionRecommendBean.YouxuanBean item) {
        // setGone with true keeps the title visible and false removes it from layout; the text is
        // set either way, with null becoming "".
        holder.setGone(R.id.tv_title, showTitle);
        holder.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        ImageView iv = holder.getView(R.id.iv_goods);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width = imageSize;
        // Width and height both take imageSize, so the image is always square.
        layoutParams.height = imageSize;

        // AppConstants.ossThumb200 is appended directly to the HTTPS-converted URL before loading.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toHttpsUrl(item.getPicurl()) + AppConstants.ossThumb200, iv);
        // The price is the string resource m followed by the formatted member price after it
        // passes through spanDecimalPartSmall.
        holder.setText(R.id.tv_price, context.getResources().getString(R.string.m) + UiHelper.spanDecimalPartSmall(CommonUtils2.formatPrice(item.getMemberprice()))
        );
    }
}
