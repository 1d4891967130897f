/*
 * Binds square image tiles sized at runtime, where each string is a remote image path, a local
 * file path or the placeholder "addimg_null". The placeholder shows an add-image icon without the
 * delete mark. Local paths load as they are, and remote paths get the image host prefix. Clicks on
 * the image go to the host's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.utils.ImageLoader;

import java.util.List;

public class ShopRenZhengAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private int itemSize;
    private int imagePadding;

    /**
     * `itemSize` and `imagePadding` are pixel sizes: the tile's outer side and how much smaller
     * the inner image is.
     */
    public ShopRenZhengAdapter(int layoutResId, List<String> data, Context context, int itemSize, int imagePadding) {
        super(layoutResId, data);
        this.context = context;
        this.itemSize = itemSize;
        this.imagePadding = imagePadding;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View rel = helper.getView(R.id.rel);
        View img = helper.getView(R.id.img);

        // The casts assume both views sit in a `RelativeLayout` and throw otherwise.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rel.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        rel.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) img.getLayoutParams();
        // The inner image is a square of `itemSize - imagePadding`. For example, 200 and 20 give
        // 180 px.
        layoutParams1.width = itemSize - imagePadding;
        layoutParams1.height = itemSize - imagePadding;
        img.setLayoutParams(layoutParams1);

        // This placeholder entry marks the add-image slot, so it gets no delete icon.
        if (item.equals("addimg_null")) {
            ImageView imgview = helper.getView(R.id.img);
            imgview.setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));
            helper.setGone(R.id.img_shanchu, false);
        } else if (item.contains("/Luban/image/") || item.contains("/storage")) {//本地地址
            ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img), "", item, ImageLoader.SIZE_DEFAULT);
            helper.setGone(R.id.img_shanchu, true);
        } else {
            ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img),
                    "https://images.store.example/", item, ImageLoader.SIZE_200);
            helper.setGone(R.id.img_shanchu, true);
        }

        helper.addOnClickListener(R.id.img);
    }
}
