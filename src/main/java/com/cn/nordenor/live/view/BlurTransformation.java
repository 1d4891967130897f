/*
 * Glide bitmap transformation that blurs each loaded image through BitmapBlur, using a radius
 * fixed at construction.
 */
package com.cn.nordenor.live.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.cn.nordenor.utils.BitmapBlur;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private Context context;
    private final float radius;

    public BlurTransformation (Context context, float radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The blur works on a bitmap at 40% of the requested size; for example, 500x300 becomes
        // 200x120 after int truncation.
        int width = (int) (outWidth * 0.4f);
        int height = (int) (outHeight * 0.4f);
        return BitmapBlur.blur(context, toTransform, radius, width, height);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
