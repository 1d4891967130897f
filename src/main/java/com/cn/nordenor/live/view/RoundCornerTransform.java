/*
 * Glide calls transform on a loaded bitmap: it center-crops it to the requested size, then paints
 * the crop through a BitmapShader into a new pool bitmap shaped as a rounded rectangle. equals,
 * hashCode and updateDiskCacheKey all derive from the pixel radius, so Glide's memory and disk
 * caches keep results for different radii apart and share them for equal ones.
 */
package com.cn.nordenor.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.TypedValue;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to the target size and rounds its corners with the
 * given radius in dp.
 */
public class RoundCornerTransform extends BitmapTransformation {
    private static final String ID = "com.cn.nordenor.live.view.RoundCornerTransform";

    private final float radius;

    public RoundCornerTransform(Context context, float radius) {
        // The dp value becomes pixels once, here: at density 2, 8dp gives a radius of 16. The same
        // dp value therefore gives a different cache key on screens of other densities.
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, context.getResources().getDisplayMetrics());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        // Without alpha, the area outside the rounded corners would not come out transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // Only pixels inside the rounded rect get the shader's colours. The shader and the rect
        // have the same size, so CLAMP only matters at the very edge.
        canvas.drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // A radius of 16.0 gives ID.hashCode() + 16000. Radii that differ by less than 0.001 can
        // share a hash, but equals still tells them apart.
        return ID.hashCode() + (int) (radius * 1000);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key bytes are the ID text followed by the radius, e.g. ID + "16.0", encoded in
        // UTF-8.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
