/*
 * Binds home-page categories into cells with a title and a thumbnail. The image address is built
 * from the small-picture path plus the thumbnail suffix.
 */
package com.cn.nordenor.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.utils.GlideImageUtils;

public class ClassifyAdapter extends BaseQuickAdapter<HomeModel.CategoryBean, BaseViewHolder> {
    public ClassifyAdapter() {
        super(R.layout.item_classify, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.CategoryBean item) {
        ImageView ivClassify = helper.getView(R.id.iv_classify);
        helper.setText(R.id.tv_classify, item.getColTitle());
        // mContext is the context held by BaseQuickAdapter, so this adapter stores none of its
        // own.
        GlideImageUtils.loadGifOrImage(mContext,UrlUtils.buildImageUrl(item.getPictureSmall(),AppConstants.ossThumb100), ivClassify);
    }
}
