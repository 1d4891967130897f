/*
 * Binds each shop entry to item_thematic_video_shop, setting the shop name and loading its head
 * image at the ossThumb100 size.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.utils.GlideImageUtils;

/**
 * <p>Title:ThematicVideoShopAdapter </p>
 * <p>Description:主题店铺适配器 </p>
 */
public class ThematicVideoShopAdapter extends BaseQuickAdapter<ThematicHomeBean.DataBean, BaseViewHolder> {

    private final Context context;

    public ThematicVideoShopAdapter(Context context) {
        super(R.layout.item_thematic_video_shop, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getShopname());
        // headurl is turned into a thumbnail url by UrlUtils.buildImageUrl before GlideImageUtils
        // loads it into iv_shop.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getHeadurl(), AppConstants.ossThumb100), helper.getView(R.id.iv_shop));
    }
}
