/*
 * Shows a list of collected-shop images at a width, height and URL suffix chosen by the caller,
 * with rounded corners and GIF-or-image loading.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.utils.GlideImageUtils;
import com.youth.banner.view.NiceImageView;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<CollectShopModel.ListBean, BaseViewHolder> {
    private final Context context;
    private final int imageWidth;
    private final int imageHeight;
    private final String imageSuffix;

    /**
     * The size and suffix are fixed for the adapter's lifetime, so every cell uses the same
     * dimensions and thumbnail variant.
     */
    public ImageAdapter(Context context, List<CollectShopModel.ListBean> data, String imageSuffix, int imageWidth, int imageHeight) {
        super(R.layout.img, data);
        this.context = context;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageSuffix = imageSuffix;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectShopModel.ListBean item) {
        NiceImageView imageView = helper.getView(R.id.img);
        imageView.setCornerRadius(5);
        // The params object is changed in place without setLayoutParams, so the size takes effect
        // when the view next lays out.
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = imageHeight;
        params.width = imageWidth;
        // buildImageUrl combines picurl with the suffix given at construction.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), imageSuffix), imageView);
    }
}
