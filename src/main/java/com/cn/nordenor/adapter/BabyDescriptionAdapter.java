/*
 * Lists description images at full screen width, each row with move-up and delete actions reported
 * through child clicks. A placeholder is set before each load so a reused row does not keep its
 * old image while the new one loads. Rows that are recycled cancel their Glide request.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class BabyDescriptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    /**
     * Screen width in pixels, read once at construction and used as the target width when scaling
     * each image.
     */
    private final int imageSize;

    public BabyDescriptionAdapter(int layoutResId, List<String> data ,Context context) {
        super(layoutResId, data);
        this.context=context;
        imageSize = QMUIDisplayHelper.getScreenWidth(context);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        //为了防止宽高突变 图片显示不正常的时候 可以先设置一个默认图片
        ImageView imageView = helper.getView(R.id.img);
        imageView.setImageResource(R.drawable.img_cuowu);
        GlideImageUtils.loadUrlScaledByWidth(context,item,imageView,imageSize);
        // The first row has nothing above it, so its move-up view is hidden; every other row shows
        // it.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.tvShangYi, false);
        }else {
            helper.setGone(R.id.tvShangYi, true);
        }
        helper.addOnClickListener(R.id.tvShangYi);
        helper.addOnClickListener(R.id.tvShanchu);
    }
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.getView(R.id.img);
        if (imageView != null) {
            // Clearing cancels the pending load for this view, so a late result cannot land in a
            // row reused for another item.
            Glide.with(context).clear(imageView);
        }
    }

}
