/*
 * Shows a list of LocalMedia images, each scaled to the full screen width, with tvShangYi and
 * tvShanchu buttons whose taps go to the adapter's child-click listener. The first row hides
 * tvShangYi; every other row shows it.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.utils.GlideImageUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * 商品图文描述适配器
 */
public class ProductDescriptionAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private Context context;

    /**
     * Screen width measured once at construction and used as the target width of every image.
     */
    private final int imageWidth;

    public ProductDescriptionAdapter(int layoutResId, List<LocalMedia> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        imageWidth = QMUIDisplayHelper.getScreenWidth(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {

        ImageView img = helper.getView(R.id.img);
        // Sets the placeholder before the load starts, so a recycled row shows it rather than the
        // previous item's picture while the new image loads.
        img.setImageResource(R.drawable.img_cuowu);
        GlideImageUtils.loadUrlScaledByWidth(context,item.getPath(), img, imageWidth);

        // The position is re-read only when a row is bound, so tvShangYi visibility follows the
        // item's position at its last bind.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.tvShangYi, false);
        } else {
            helper.setGone(R.id.tvShangYi, true);
        }

        helper.addOnClickListener(R.id.tvShangYi);
        helper.addOnClickListener(R.id.tvShanchu);
    }
}
