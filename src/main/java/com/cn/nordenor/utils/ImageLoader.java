/*
 * Loads images into ImageViews with Glide. Two URL builders come before loading: they strip one
 * leading slash, prefix relative paths with homeUrl, and add a square resize query chosen by an
 * integer size code. loadImageWithFallback then loads the URL directly with the caller's fallback
 * drawable. loadThumbnailImage instead hands the URL to loadImage, which adds GIF handling, center
 * cropping and a fixed error drawable. loadErrorImage loads a URL unchanged with that same fixed
 * drawable.
 */
package com.cn.nordenor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.nordenor.chashangcheng.R;

import java.lang.ref.WeakReference;

public class ImageLoader {

    /**
     * Size codes compared by value in the URL builders. SIZE_DEFAULT, or any code not matched
     * there, appends no resize query. Note that SIZE_200 is 4 and SIZE_50 is 5.
     */
    public static int SIZE_DEFAULT = 0;

    public static int SIZE_300 = 1;
    public static int SIZE_500 = 2;
    public static int SIZE_100 = 3;
    public static int SIZE_50 = 5;
    public static int SIZE_200 = 4;


    /**
     * 展示图片。
     *
     * @param imageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // A null context returns without loading. url, however, must not be null, because
        // toLowerCase is called on it below.
        if (context == null) {
            return;
        }
        ImageView img = new WeakReference<>(imageView).get();
        if (img != null) {
            RequestOptions requestOptions = new RequestOptions();
            // The drawable is shown while loading and on failure. RESOURCE caches only the
            // decoded, transformed image on disk, not the original download.
            requestOptions = requestOptions.centerCrop().dontAnimate()

                    .placeholder(R.drawable.img_cuowu)
                    .error(R.drawable.img_cuowu)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
            ;

            // The suffix check ignores case, so "a.GIF" also takes this branch. GIFs skip
            // asBitmap, which would keep only the first frame, and they skip requestOptions, so
            // they get no crop or placeholder.
            if (url.toLowerCase().endsWith(".gif")) {
                Glide.with(context).load(url).into(img);
            } else {

                Glide.with(context).asBitmap().load(url).apply(requestOptions).into(img);
            }


        }

    }

    //占位图
    @SuppressLint("CheckResult")
    public static void loadImageWithFallback(Context mContext, ImageView imageView,
                                             String homeUrl, String imgUrl,
                                             int imgType, int fallbackRes) {


        // A null URL is treated as empty, so the steps below never dereference null. An empty path
        // then becomes just homeUrl.
        if (imgUrl == null) {
            imgUrl = "";
        }
//将/去掉
        if (imgUrl.length() != 0 && imgUrl.substring(0, 1).equals("/")) {
            //去掉左斜杠
            imgUrl = imgUrl.substring(1, imgUrl.length());
            LogUtil.printLongLog("url", "url:" + imgUrl);
        }
        // A URL on the image host keeps its address and only gains the resize query. Any other URL
        // containing "http" anywhere is left untouched, and everything else counts as a relative
        // path.
        if (imgUrl.contains("https://img.shop.example/")) {

            if (imgType == SIZE_300) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_300,w_300";
            } else if (imgType == SIZE_500) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_500,w_500";
            } else if (imgType == SIZE_100) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_100,w_100";
            } else if (imgType == SIZE_200) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_200,w_200";
            }

        } else if (!imgUrl.contains("http")) {
            // Trace with homeUrl "H/", imgUrl "/pic/1.jpg" and SIZE_300: the slash is removed,
            // giving "pic/1.jpg", which becomes "H/pic/1.jpg" and then gets the 300 by 300 fill
            // query. Because the slash was removed, homeUrl must supply the separator.
            imgUrl = homeUrl + imgUrl;
            if (imgType == SIZE_300) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_300,w_300";
            } else if (imgType == SIZE_500) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_500,w_500";
            } else if (imgType == SIZE_100) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_100,w_100";
            } else if (imgType == SIZE_200) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_200,w_200";
            }
        }


        // These checks only write log lines and do not change imgUrl or what is loaded.
        if (imgUrl.contains("Users")) {
            LogUtil.printLongLog("Users", "Users:" + imgUrl);
        }


        if (imgType == 99) {
            LogUtil.printLongLog("头像", "头像:" + imgUrl);
        }
//占位图，缓存设置


        RequestOptions requestOptions = new RequestOptions();
        // Uses the caller's fallbackRes for both placeholder and error. ALL caches both the
        // original and the transformed image on disk.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.placeholder(fallbackRes);
        requestOptions.placeholder(fallbackRes);
        requestOptions.error(fallbackRes);

        // No null-context guard exists here, unlike loadThumbnailImage, so mContext must be
        // non-null.
        Glide.with(mContext).load(imgUrl).apply(requestOptions).into(imageView);
    }

    //缩略图
    @SuppressLint("CheckResult")
    public static void loadThumbnailImage(Context mContext, ImageView imageView,
                                          String homeUrl, String imgUrl,
                                          int imgType) {


        // Returns before any URL work if there is no context to bind the Glide request to.
        if (mContext == null) {
            return;
        }

        if (imgUrl == null) {
            imgUrl = "";
        }
//将/去掉
        if (imgUrl.length() != 0 && imgUrl.substring(0, 1).equals("/")) {
            //去掉左斜杠
            imgUrl = imgUrl.substring(1, imgUrl.length());
            LogUtil.printLongLog("url", "url:" + imgUrl);
        }
        if (imgUrl.contains("https://img.shop.example/")) {

            if (imgType == SIZE_300) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_300,w_300";
            } else if (imgType == SIZE_500) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_500,w_500";
            } else if (imgType == SIZE_100) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_100,w_100";
            } else if (imgType == SIZE_200) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_200,w_200";
            } else if (imgType == SIZE_50) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_200,w_200";
            }
        } else if (!imgUrl.contains("http")) {
            imgUrl = homeUrl + imgUrl;
            if (imgType == SIZE_300) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_300,w_300";
            } else if (imgType == SIZE_500) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_500,w_500";
            } else if (imgType == SIZE_100) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_100,w_100";
            } else if (imgType == SIZE_200) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_200,w_200";
            } else if (imgType == SIZE_50) {
                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,h_50,w_50";
            }
        }

        // Passing the URL to loadImage means thumbnails get its GIF check, center crop, fixed
        // error drawable and RESOURCE disk caching, not a caller-chosen fallback.
        loadImage(mContext, imgUrl, imageView);

    }


    /**
     * 加载错误的图片
     */
    public static void loadErrorImage(Context context, ImageView imageView, String url) {
        //设置错误的地方照片


        RequestOptions requestOptions = new RequestOptions();
        // Caches both the original and the transformed image. The same fixed drawable serves as
        // placeholder and error image, and the URL is used exactly as given.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.placeholder(R.drawable.img_cuowu);
        requestOptions.error(R.drawable.img_cuowu);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);


    }
}
