/*
 * Hands the banner's untyped path to Glide's load unchanged and puts the result into the page's
 * ImageView, with the request tied to the given context.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: loads each banner path (url or resource) into its page with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
