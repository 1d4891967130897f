/*
 * Produces a blurred copy of a bitmap by first scaling it to the given size and then running the
 * RenderScript Gaussian blur intrinsic over the scaled pixels. Each call creates and destroys its
 * own RenderScript context, so calls share no state.
 */
package com.cn.nordenor.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur {
    /**
     * 获取模糊背景图片，需要SDK-17以上
     *
     * @param image   原图
     * @param degree  模糊度
     * @param width   缩放后的宽度
     * @param height  缩放后的高度
     */

    @TargetApi(17)
    public static Bitmap blur(Context context, Bitmap image, float degree, int width, int height) {
        // Blurring the smaller scaled copy costs less per pixel; false skips bilinear filtering
        // during the scale.
        Bitmap mBlurBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // The output matches the scaled bitmap's size and config, so both allocations share one
        // shape.
        Bitmap outputBitmap = Bitmap.createBitmap(mBlurBitmap);
        final RenderScript renderScript = RenderScript.create(context);
        // U8_4 means four bytes per pixel, matching ARGB_8888 bitmaps.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, mBlurBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        //设置渲染的模糊程度
        if (Build.VERSION.SDK_INT >= 17) {
            // The intrinsic accepts radii above 0 and up to 25; other values throw.
            blurScript.setRadius(degree);
        }
        blurScript.setInput(tmpIn);
        //将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);
        //将输出数据复制到Bitmap中
        tmpOut.copyTo(outputBitmap);
        // Native buffers are freed only after copyTo has filled outputBitmap.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        renderScript.destroy();
        return outputBitmap;
    }
}
