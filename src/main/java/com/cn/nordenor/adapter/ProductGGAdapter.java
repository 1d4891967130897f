/*
 * Shows each ProductGGModel either as an image loaded from its img path or as its name in text,
 * chosen by type. Each bind hides both views first, then shows only the one for that item.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ProductGGModel;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

import java.util.List;

/**
 * 图片或文字项适配器
 */
public class ProductGGAdapter extends BaseQuickAdapter<ProductGGModel, BaseViewHolder> {

    private Context context;

    public ProductGGAdapter(int layoutResId, List<ProductGGModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductGGModel item) {

        //type 0-图片 其他-文字
        int type = item.getType();

        // Hiding both views first resets a recycled row, so an image row reused for a text item
        // never shows the old picture.
        helper.setGone(R.id.img, false);
        helper.setGone(R.id.tvName, false);

        // Only type 0 takes the image path; any other value, negative ones included, shows the
        // name.
        if (type == 0) {
            ImageView img = helper.getView(R.id.img);
            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getImg()), img);
            helper.setGone(R.id.img, true);
        } else {
            helper.setText(R.id.tvName, item.getName());
            helper.setGone(R.id.tvName, true);
        }
    }
}
