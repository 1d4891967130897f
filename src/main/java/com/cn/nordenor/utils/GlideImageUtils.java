/*
 * Wraps Glide image loading for Android ImageViews in static helpers; the class keeps no state of
 * its own. Each loader returns early when the context's activity is null or destroyed. It then
 * builds a RequestOptions set, with R.drawable.img_cuowu as the usual placeholder and error image.
 * It either hands the view to Glide directly or uses a SimpleTarget whose callback resizes the
 * view's layout params from the decoded bitmap before showing it. Other helpers clear Glide's
 * memory and disk caches, pause or resume an activity's requests, and compress a local file with
 * Luban before loading it.
 */
package com.cn.nordenor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.live.view.RoundCornerTransform;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载帮助类
 */
public class GlideImageUtils {

    /**
     * Delegates with R.drawable.img_cuowu as the error image, so callers that pass no drawable get
     * the same failure picture as the other loaders.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, R.drawable.img_cuowu);
    }

    public static void loadImage(Context context, String url,
                                 ImageView imageView,
                                 int defult) {
        // The cast throws ClassCastException when the context is not an Activity, such as an
        // application context; a null context passes the cast and returns at the null check.
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        // The view is read straight back from the weak reference into a strong local, so the
        // request and any callback below hold it strongly.
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        // No placeholder is set, so the view keeps its previous content while loading, and defult
        // appears only on failure. RESOURCE stores the decoded, transformed image on disk rather
        // than the source bytes.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(false)
                .dontAnimate()
                .error(defult)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Passing the Activity ties the request to its lifecycle, so Glide cancels it when the
        // activity is destroyed.
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(options)
                .into(imageShow);
    }

    public static void loadResourceScaledByWidth(final Context context, int drawableId,
                                                 final ImageView imageView,
                                                 final int imageViewWidth) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        final ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        // With a custom target, the placeholder and error drawables are handed to the target
        // rather than the view; only the onLoadFailed override below puts the error image on
        // screen.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_cuowu)
                .error(R.drawable.img_cuowu)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // A SimpleTarget built without a size requests the bitmap at its original size, so the
        // ratio below uses the source's own pixel dimensions.
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(drawableId)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Height keeps the source aspect ratio for the given width, with
                        // truncating int math: an 800x600 bitmap at imageViewWidth 400 gives
                        // 600*400/800 = 300. The product is formed before the division, so it must
                        // fit in an int.
                        int imageHeight = height * imageViewWidth / width;
                        // The params are edited in place, so the view must already have layout
                        // params; a null return would fail on the next line.
                        ViewGroup.LayoutParams layoutParams = imageShow.getLayoutParams();
                        layoutParams.height = imageHeight;
                        layoutParams.width = imageViewWidth;
                        imageShow.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Puts the configured error image on the view, since the target does not
                        // do that by itself.
                        super.onLoadFailed(errorDrawable);
                        imageShow.setImageDrawable(errorDrawable);
                    }
                });


    }

    public static void loadUrlScaledByWidth(final Context context, final String url,
                                            final ImageView imageView,
                                            final int imageViewWidth) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        final ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_cuowu)
                .error(R.drawable.img_cuowu)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Same flow as loadResourceScaledByWidth, but the source is a URL string.
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Same truncating ratio: a 1080x1920 image at width 540 gives
                        // 1920*540/1080 = 960.
                        int imageHeight = height * imageViewWidth / width;
                        ViewGroup.LayoutParams layoutParams = imageShow.getLayoutParams();
                        layoutParams.height = imageHeight;
                        layoutParams.width = imageViewWidth;
                        imageShow.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        imageShow.setImageDrawable(errorDrawable);
                    }
                });

    }

    /**
     * Glide's clearMemory must run on the main thread; a null context is ignored.
     */
    public static void clearMemory(Context context) {
        if(context==null)return;
        Glide.get(context).clearMemory();
    }

    //在子线程中执行
    public static void clearDiskCacheAsync(final Context context) {
        // Glide's disk cache clear does file I/O and must not run on the main thread, so each call
        // starts its own new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread captures the context, so it stays reachable until the clear finishes.
                Glide.get(context).clearDiskCache();
            }
        }) .start();
    }

    public static void loadResource(Context context, int drawableId, ImageView imageView) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        // disallowHardwareConfig keeps the decoded bitmap in regular memory, so its pixels can be
        // read or drawn to a software canvas later.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_cuowu)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .error(R.drawable.img_cuowu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .disallowHardwareConfig();
        Glide.with(context)
                .asDrawable()
                .load(drawableId)
                .apply(options)
                .into(imageShow);
    }

    public static void loadRounded(final Context context, final String url,
                                   final ImageView imageView,
                                   final float radius) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        RequestOptions headImageOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565);
        // The request uses this options set: bitmapTransform applies RoundCornerTransform with the
        // given radius to the decoded bitmap, and no placeholder or error image is set.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundCornerTransform(context, radius))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageShow);
    }

    public static void loadGifOrImage(Context context, String url, ImageView imageView) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_cuowu)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .error(R.drawable.img_cuowu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .disallowHardwareConfig();

        // The check looks only at the suffix and ignores case: "a.GIF" takes the first branch,
        // while "a.gif?x=1" does not end with .gif and takes the second. A null url throws here.
        if (url.toLowerCase().endsWith(".gif")) {
            // No options are applied on this branch, so Glide chooses the decoder from the data
            // and an animated GIF can play; no placeholder or error image is set.
            Glide.with(context).load(url).into(imageShow);
        } else {
            Glide.with(context).asDrawable().
                    load(url)
                    .apply(options)
                    .into(imageShow);
        }
    }



    /**
     * 加载转换后的图片URL
     *
     * @param context
     * @param url       图片URL
     * @param imageView ImageView实例对象
     */
    public static void loadEncodedUrl(final Context context, String url, ImageView imageView) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_cuowu)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .error(R.drawable.img_cuowu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The url is rewritten by UrlUtils.toOssUrl before loading, so the rewritten address is
        // also what Glide uses as the cache key.
        Glide.with(context)
                .asBitmap()
                .load(UrlUtils.toOssUrl(url)).apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    // On failure the view is left as it was, because this override does not set
                    // the error drawable.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Shows the bitmap at its original decoded size; the view's scale type
                        // decides how it fits.
                        imageShow.setImageBitmap(resource);
                    }
                });
    }

    public static void loadImageWithSize(Context context, String url, ImageView imageView, int size) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        // size is used as a drawable resource id for both placeholder and error, so it must name a
        // drawable.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(size)
                .error(size)
                .skipMemoryCache(false)
                .dontAnimate()
                .disallowHardwareConfig()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(options)
                .into(imageShow);
    }

    public static void loadRoundedSized(Context context, String url, ImageView imageView, int width, int height, float corner) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        // override(width, height) decodes the image at that size in pixels instead of the view's
        // measured size, and centerCrop fills that box.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_cuowu)
                .error(R.drawable.img_cuowu)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .override(width,height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .thumbnail(corner)
                    .into(imageShow);
    }

    public static void loadResourceFitSize(Context context, int drawableId, ImageView imageView) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        final ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        // Without centerCrop the whole bitmap is shown. No error image or failure override is set,
        // so a failed load leaves the view unchanged.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .asBitmap()
                .load(drawableId)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        // The view is sized to the bitmap's pixel dimensions, for example 300x120
                        // px. setLayoutParams is called so the change triggers a new layout pass.
                        ViewGroup.LayoutParams layoutParams = imageShow.getLayoutParams();
                        layoutParams.height = height;
                        layoutParams.width = width;
                        imageShow.setLayoutParams(layoutParams);
                        imageShow.setImageBitmap(resource);
                    }
                });


    }

    public static void loadImageSimple(Context context, String url, ImageView imageView) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        // Only the disk strategy is set; Glide's defaults and the view's scale type decide the
        // rest, and with no asBitmap a GIF can animate.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageShow);
    }

    public static void loadImageFitSize(Context context, String url, ImageView imageView) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        final ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // URL counterpart of loadResourceFitSize, with the same view sizing on success and no
        // failure handling.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        ViewGroup.LayoutParams layoutParams = imageShow.getLayoutParams();
                        layoutParams.height = height;
                        layoutParams.width = width;
                        imageShow.setLayoutParams(layoutParams);
                        imageShow.setImageBitmap(resource);
                    }
                });


    }


    public static void clearMemoryIfVisible(Context context){
        Activity aty = (Activity) context;
        // Acts only when the activity is alive and Util.isOnMainThread() returns true. Otherwise the
        // call does nothing.
        if (aty != null && !aty.isDestroyed() && Util.isOnMainThread()) {
            // Pauses the activity's in-flight Glide requests; they stay paused until
            // resumeRequests is called, as trimMemoryIfVisible does.
            Glide.with(context).pauseRequests();
        }
    }
    public static void trimMemoryIfVisible(Context context){
        Activity aty = (Activity) context;
        if (aty != null && !aty.isDestroyed() && Util.isOnMainThread()) {
            // Restarts requests paused by clearMemoryIfVisible under the same guards, so on a
            // background thread nothing resumes.
            Glide.with(context).resumeRequests();
        }
    }


    public static void loadImageToFile(Context context, String url, ImageView imageView, final int imageViewWidth) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        final ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_cuowu)
                .error(R.drawable.img_cuowu)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Same width-based ratio as loadResourceScaledByWidth.
                        int imageHeight = height * imageViewWidth / width;
                        ViewGroup.LayoutParams layoutParams = imageShow.getLayoutParams();
                        layoutParams.height = imageHeight;
                        layoutParams.width = imageViewWidth;
                        // The bitmap is written out through BitmapUtils.saveCompressedBitmap and
                        // read back with BitmapFactory.decodeFile, so the view shows the file's
                        // contents rather than the Glide bitmap. This file I/O runs in the
                        // callback, which Glide delivers on the main thread.
                        File file = BitmapUtils.saveCompressedBitmap(resource);
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        imageShow.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        imageShow.setImageDrawable(errorDrawable);
                    }
                });


    }


    public static void loadImageScaledByHeight(Context context, String url, final ImageView imageView, final int imageViewHeight) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(false)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.drawable.img_cuowu)
                .error(R.drawable.img_cuowu)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // No failure override is set, so a failed load leaves the view unchanged and the view
        // keeps its size.
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Width follows the source aspect ratio for the fixed height, truncating:
                        // an 800x600 bitmap at imageViewHeight 300 gives 800*300/600 = 400.
                        int imageWidth = width * imageViewHeight / height;

                        // This callback uses the imageView parameter directly, which its final
                        // modifier lets the inner class capture.
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = imageViewHeight;
                        layoutParams.width = imageWidth;
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    public static void loadImageSized(Context context, String url, ImageView imageView, int width, int height) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_cuowu)
                .error(R.drawable.img_cuowu)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .override(width,height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Unlike loadRoundedSized, no thumbnail is requested: the image is decoded and
        // center-cropped to width x height.
        Glide.with(context).asDrawable().apply(options).load(url).into(imageShow);
    }

    public static void compressAndLoad(Context context, String url, ImageView imageView,int width, int height) {
        Activity aty = (Activity) context;
        if (aty == null || aty.isDestroyed()) {
            return;
        }
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        ImageView imageShow = weakReference.get();
        if (imageShow == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.img_cuowu)
                .placeholder(R.drawable.img_cuowu)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .override(width,height)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Luban takes a list of LocalMedia; the single entry wraps url as a local file path,
        // marked as not yet compressed.
        List<LocalMedia> list=new ArrayList<>();
        LocalMedia localMedia=new LocalMedia();
        localMedia.setCompressed(false);
        localMedia.setPath(url);
        list.add(localMedia);
        // Compression runs asynchronously once launch() is called, writing output under
        // PathUtils.getTargetDir; images under the 100 KB ignoreBy threshold are left as they are.
        Luban.with(context)
                .loadLocalMedia(list)
                .ignoreBy(100)
                .setTargetDir(PathUtils.getTargetDir(context))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动 loading UI

                    }

                    @Override
                    public void onSuccess(List<LocalMedia> list) {
                        //压缩成功后调用，返回压缩后的图片文件集合
                        if(list!=null&&list.size()>0&&!aty.isDestroyed()){
                            // The activity is checked again because the callback can arrive after
                            // it was destroyed. Only the first result path is loaded, with the
                            // same options.
                            String path=list.get(0).getPath();
                            Glide.with(context).asDrawable().load(path).apply(options).into(imageShow);
                        }
                    }

                    // If compression fails, the original url is loaded instead, decoded as a
                    // bitmap, but only while the activity is still alive.
                    @Override
                    public void onError(Throwable e) {
                        //压缩出现问题时调用
                        if (!aty.isDestroyed())
                        Glide.with(context).asBitmap().load(url).apply(options).into(imageShow);

                    }
                }).launch();
    }
}
