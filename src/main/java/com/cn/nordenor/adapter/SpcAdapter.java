/*
 * Binds image URLs into rows that size themselves to the picture once Glide has fetched it as a
 * bitmap. Each row holds a plain ImageView and a SubsamplingScaleImageView. Tall pictures are
 * downloaded a second time as a file and handed to the subsampling view; other pictures are scaled
 * to the screen width in the ImageView. The row's view tag, keyed by R.id.img, records which URL
 * the row currently shows, so a callback that finishes late for a reused row drops its result.
 * onViewRecycled cancels the row's pending Glide request when the row leaves the screen.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.BitmapUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;

public class SpcAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Kept for Glide calls, BitmapUtils.getImageScale and the recycle-time clear.
     */
    private final Context context;
    /**
     * Full screen width in pixels, read once in the constructor; normal pictures are laid out at
     * exactly this width.
     */
    private final int screenWidth;
    /**
     * One RequestManager for the whole adapter; both the bitmap request and the file request for
     * long pictures go through it.
     */
    private final RequestManager imageManager;

    /**
     * Starts with no data (null list), so rows appear only after data is set on the adapter.
     */
    public SpcAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        this.context = context;
        screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        imageManager = Glide.with(context);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);

        // Looks up the same ImageView that convert loads into, so the Glide request tied to it can
        // be cleared.
        ImageView iv = holder.getView(R.id.img);
        if (iv != null) {
            Glide.with(context).clear(iv);
        }
    }

    @Override
    protected void convert(BaseViewHolder holper, String item) {
        ImageView imageView = holper.getView(R.id.img);
        final SubsamplingScaleImageView subImageView = holper.getView(R.id.sub_imageview);
        // Must run before the asynchronous load starts: both callbacks compare this tag with their
        // own item to see whether the row was rebound meanwhile.
        holper.itemView.setTag(R.id.img, item);
        // Zoom and quick-scale are turned off, so the subsampling view only shows the long picture
        // at the scale set below, without gesture zooming.
        subImageView.setQuickScaleEnabled(false);
        subImageView.setZoomEnabled(false);
        imageManager
                .asBitmap()
                .load(UrlUtils.toOssUrl(item))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // A recycled row may already show another URL; when the tag no longer
                        // matches, the result is dropped, so the picture doesn't land in the wrong
                        // row.
                        if (!item.equals(holper.itemView.getTag(R.id.img))) {
                            return;
                        }
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        boolean longPic = false;
                        // A picture is long when it is at least 4096 px tall, or when its integer
                        // height/width ratio is over 8. For example, 600x5000 counts through the
                        // height test and 300x2700 through the ratio (9); 450x4000 gives 8 and
                        // stays normal.
                        if (height >= 4096 || (height / width) > 8) {
                            longPic = true;
                        }

                        if (longPic) {
                            //长图
                            subImageView.setVisibility(View.VISIBLE);
                            // The long picture is fetched again, this time as a local file,
                            // because the subsampling view decodes from a file URI instead of a
                            // bitmap.
                            imageManager
                                    .asFile()
                                    .load(UrlUtils.toOssUrl(item))
                                    .into(new SimpleTarget<File>() {
                                                      @Override
                                                      public void onResourceReady(File resource, Transition<? super File> transition) {
                                                          // Same stale-row check as above, needed again
                                                          // because this second request also completes later.
                                                          if (!item.equals(holper.itemView.getTag(R.id.img))) {
                                                              return;
                                                          }
                                                          // The start state uses this scale with its centre at
                                                          // (0, 0) and no rotation.
                                                          float scale = BitmapUtils.getImageScale(context, resource.getAbsolutePath());
                                                          subImageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                                                      }
                                                  }
                                    );

                        } else {
                            //普通图片
                            int showHeight = screenWidth * height / width;
                            // Hides the subsampling view, which a long picture may have made
                            // visible when this row was bound earlier.
                            subImageView.setVisibility(View.GONE);
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            // Keeps the aspect ratio at screen width. For example, a 1080 px
                            // screen and a 600x400 picture give 1080*400/600 = 720 px.
                            layoutParams.height = showHeight;
                            layoutParams.width = screenWidth;
                            imageView.setLayoutParams(layoutParams);
                            String newImgPath = UrlUtils.toOssUrl(item);
                            // Loads the picture again into the ImageView, sized to the width and
                            // height just worked out.
                            GlideImageUtils.compressAndLoad(mContext, newImgPath, imageView, screenWidth, showHeight);
                        }
                    }
                });
    }
}
