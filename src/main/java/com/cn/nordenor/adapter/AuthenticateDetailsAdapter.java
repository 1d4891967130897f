/*
 * Shows authentication images as square thumbnails sized by the caller, each image inset inside
 * its cell. Each item string is an image path passed to the thumbnail loader at the 200 size. Taps
 * on the image go to the child-click listener.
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

public class AuthenticateDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Side length in pixels of each square cell.
     */
    private int itemSize;
    /**
     * Pixels taken off itemSize for the image: itemSize 300 with imageInset 20 gives a 280x280
     * image in a 300x300 cell.
     */
    private int imageInset;

    private Context context;

    protected AuthenticateDetailsAdapter(int itemSize, int imageInset) {
        super(R.layout.item_authenticate_details);
        this.itemSize = itemSize;
        this.imageInset = imageInset;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View layoutRoot = helper.getView(R.id.rel);
        View imageView = helper.getView(R.id.img);
        // The casts require R.id.rel and R.id.img to carry RelativeLayout params; the sizes are
        // reapplied on every bind so reused rows keep the same size.
        RelativeLayout.LayoutParams paramsRoot = (RelativeLayout.LayoutParams) layoutRoot.getLayoutParams();
        paramsRoot.width = itemSize;
        paramsRoot.height = itemSize;
        layoutRoot.setLayoutParams(paramsRoot);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = itemSize - imageInset;
        layoutParams.height = itemSize - imageInset;
        imageView.setLayoutParams(layoutParams);
        // The context comes from the row view because the constructor receives none.
        context = helper.itemView.getContext();
        ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img), "https://images.example/", item, ImageLoader.SIZE_200);
        helper.addOnClickListener(R.id.img);
    }
}
