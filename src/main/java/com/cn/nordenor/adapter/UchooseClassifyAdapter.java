/*
 * Renders category entries as a title plus small picture in item_uchoose_classify rows. The
 * picture path is mapped through UrlUtils.toOssUrl before GlideImageUtils loads it into iv_img,
 * and no child click views are registered.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

public class UchooseClassifyAdapter extends BaseQuickAdapter<UchooseHomeBean.CategoryBean, BaseViewHolder> {
    private final Context context;

    public UchooseClassifyAdapter(Context context) {
        super(R.layout.item_uchoose_classify, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UchooseHomeBean.CategoryBean item) {
        helper.setText(R.id.tv_title, item.getColTitle());
        // The small picture field is used here, so rows show the entry's small image rather than
        // any other picture.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPictureSmall()), (ImageView) helper.getView(R.id.iv_img));
    }
}
