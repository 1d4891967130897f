/*
 * Binds banner entries into a draggable list. Every image gets one height, computed once in the
 * constructor. convert passes the banner path through UrlUtils.toOssUrl and loads it with the
 * Glide helper, which may handle a GIF or a still image.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopBannerListBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ShopHomeBannerAdapter extends BaseItemDraggableAdapter<ShopBannerListBean, BaseViewHolder> {
    private final Context context;
    private final int imageHeight;

    public ShopHomeBannerAdapter(Context context) {
        super(R.layout.item_shophome_banner, null);
        this.context = context;
        // The height keeps a 330:750 ratio to the screen width minus 20dp. For example, a 1080 px
        // screen at density 3 (20dp = 60 px) gives (1080 - 60) * 330 / 750 = 448 after integer
        // division. Multiplying before dividing avoids an early truncation.
        imageHeight = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 20)) * 330 / 750;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopBannerListBean bean) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        iv_img.getLayoutParams().height = imageHeight;
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(bean.getAPPpicurl()),iv_img);
    }
}
