/*
 * Binds the cells of a category grid, each showing a category title and its small picture loaded
 * from its OSS url.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.utils.GlideImageUtils;

public class MainClassifyGridAdapter extends BaseQuickAdapter<ClassifyBean.ListBeanXX, BaseViewHolder> {

    private Context context;

    public MainClassifyGridAdapter(Context context) {
        super(R.layout.item_main_classify_grid, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.ListBeanXX item) {
        // The title comes from getColTitle, and the image uses the small picture, not any larger
        // one.
        helper.setText(R.id.tv_classify_name, item.getColTitle());
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPictureSmall()), (ImageView) helper.getView(R.id.iv_classify_logo));
    }
}
