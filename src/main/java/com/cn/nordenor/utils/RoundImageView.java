/*
 * Draws an ImageView's content clipped to a circle, with an optional filled disk behind it and a
 * ring around it. On each onDraw, updateBounds takes the circle from the padded view area or the
 * drawable's bounds. drawBorder then paints the fill and ring, and drawMaskedImage renders the
 * ordinary ImageView output offscreen, keeping only the pixels inside a smaller circle. In
 * ROUND_DRAWABLE mode, applyImageTransform maps drawable coordinates onto the canvas so the circle
 * follows the scaled image.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形ImageView，可设置圆形边框的颜色与宽度以及填充颜色
 */
public class RoundImageView extends ImageView {

    public enum RoundMode {
        ROUND_VIEW,// 使用View去除内边距后的范围
        ROUND_DRAWABLE;// 使用图片缩放后的实际大小
    }

    private Paint clipPaint;// 用于显示图片的画笔
    private Paint borderPaint;// 用于显示边框的画笔
    private Paint fillPaint;// 用于填充的画笔
    private Paint xferPaint;// 用于图片遮罩显示的画笔

    private RoundMode roundMode = RoundMode.ROUND_DRAWABLE;
    private boolean roundDisabled;// 是否禁止绘制圆形边框
    private int borderColor = 0;// 边框颜色
    private int borderWidth = 0;// 边框宽度
    private int fillColor = 0;// 填充颜色
    private Rect bounds = new Rect();// 缓存view或drawable的范围
    private float radius = 0;// 半径
    private float centerX = 0, centerY = 0;// 圆心坐标

    public RoundImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * 设置边框颜色
     */
    public void setBorderColor(int color) {
        if (borderColor != color) {
            borderColor = color;
            borderPaint.setColor(color);
            invalidate();
        }
    }

    /**
     * 设置边框宽度
     */
    public void setBorderWidth(int width) {
        if (borderWidth != width) {
            borderWidth = width;
            // The width also shrinks the image mask in drawMaskedImage, so it narrows the visible
            // image as well as thickening the ring.
            borderPaint.setStrokeWidth(width);
            invalidate();
        }
    }

    /**
     * 设置填充颜色
     */
    public void setFillColor(int color) {
        if (fillColor != color) {
            fillColor = color;
            fillPaint.setColor(color);
            invalidate();
        }
    }

    /**
     * 设置是否禁止绘制圆形边框
     *
     * @param disable true为禁止圆形绘制而恢复成ImageView默认的绘制模式
     */
    public void setRoundDisable(boolean disable) {
        if (this.roundDisabled != disable) {
            this.roundDisabled = disable;
            invalidate();
        }
    }

    /**
     * 设置圆形模式
     */
    public void setRoundMode(RoundMode roundMode) {
        if (roundMode == null)
            throw new IllegalArgumentException("roundMode is null.");

        if (this.roundMode != roundMode) {
            this.roundMode = roundMode;
            invalidate();
        }
    }

    /**
     * 设置画布，主要完成内容偏移，使得图片显示范围正常
     */
    private void applyImageTransform(Canvas canvas) {
        // ROUND_VIEW bounds are already in view coordinates; ROUND_DRAWABLE bounds are in the
        // drawable's own coordinates and need the padding shift and image matrix that ImageView
        // applies to its drawable.
        switch (roundMode) {
            case ROUND_VIEW:
                break;

            case ROUND_DRAWABLE:
                // getCropToPadding exists only from API 16; when set, the clip keeps drawing
                // within the padded area, offset by the current scroll.
                if (Build.VERSION.SDK_INT >= 16 && getCropToPadding()) {
                    final int scrollX = getScrollX();
                    final int scrollY = getScrollY();
                    canvas.clipRect(scrollX + getPaddingLeft(), scrollY + getPaddingTop(),
                            scrollX + getRight() - getLeft() - getPaddingRight(),
                            scrollY + getBottom() - getTop() - getPaddingBottom());
                }

                canvas.translate(getPaddingLeft(), getPaddingTop());
                if (getImageMatrix() != null)
                    canvas.concat(new Matrix(getImageMatrix()));
                break;
        }
    }

    /**
     * 更新边界、半径、中心点等数据
     */
    private void updateBounds() {
        if (roundMode == RoundMode.ROUND_VIEW) {
            bounds.left = getPaddingLeft();
            bounds.top = getPaddingTop();
            bounds.right = getWidth() - getPaddingRight();
            bounds.bottom = getHeight() - getPaddingBottom();

        } else if (roundMode == RoundMode.ROUND_DRAWABLE) {
            getDrawable().copyBounds(bounds);

        } else {
            throw new RuntimeException("unknown round mode:" + roundMode);
        }

        // Half the shorter side keeps the circle inside the bounds: a 200 by 100 area gives radius
        // 50, centred 100 right of left and 50 below top.
        radius = Math.min(bounds.width(), bounds.height()) / 2f;

        // 计算圆心
        centerX = bounds.left + bounds.width() / 2f;
        centerY = bounds.top + bounds.height() / 2f;

    }

    /**
     * 绘制边框
     */
    private void drawBorder(Canvas canvas) {
        // Restoring to the recorded count undoes the transform, leaving the canvas unchanged for
        // drawMaskedImage.
        int n = canvas.getSaveCount();
        canvas.save();
        applyImageTransform(canvas);

        // 绘制填充
        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        // 绘制内边框
        if (borderWidth > 0) {
            // A stroke is centred on its path, so pulling in by half the width keeps the ring
            // inside the circle: radius 50 and width 10 draw a ring from 40 to 50.
            canvas.drawCircle(centerX, centerY, radius - (float) borderWidth / 2f, borderPaint);
        }

        canvas.restoreToCount(n);
    }

    /**
     * 绘制图像
     */
    private void drawMaskedImage(Canvas canvas) {
        // 用于显示图像的图层
        Bitmap bitmapContent = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        super.onDraw(new Canvas(bitmapContent));

        Bitmap bitmapMask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvasMask = new Canvas(bitmapMask);

        // 绘制遮罩
        int n = canvasMask.getSaveCount();
        canvasMask.save();
        applyImageTransform(canvasMask);
        // clipPaint keeps Paint's default opaque black, so this disk is the mask's only opaque
        // area; shrinking by the full border width puts the image edge at the ring's inner edge,
        // 40 in the example above.
        canvasMask.drawCircle(centerX, centerY, radius - borderWidth, clipPaint);
        canvasMask.restoreToCount(n);

        // 绘制图像在遮罩上，达到同时显示两个图层效果
        canvasMask.drawBitmap(bitmapContent, 0, 0, xferPaint);

        // Both view-sized bitmaps are allocated on every draw and recycled once they have been
        // drawn from.
        bitmapContent.recycle();

        // 绘制结果
        canvas.drawBitmap(bitmapMask, 0, 0, null);
        bitmapMask.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        clipPaint = new Paint();
        clipPaint.setAntiAlias(true);

        // 内边框
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        // Border and fill start transparent with zero stroke width, so nothing shows around the
        // image until the setters are called.
        borderPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStrokeWidth(0);
        borderPaint.setStyle(Paint.Style.STROKE);

        // 填充
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.TRANSPARENT);
        fillPaint.setStyle(Paint.Style.FILL);

        xferPaint = new Paint();
        xferPaint.setAntiAlias(true);
        // SRC_IN keeps the drawn image only where the mask already has alpha, turning the disk
        // into a circular crop.
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 不绘制圆形边框则直接交给父类
        if (roundDisabled) {
            super.onDraw(canvas);

        } else {
            // 对于ROUND_DRAWABLE模式，必须保证已设置图像，才能正常使用圆形绘制
            if (getDrawable() == null && roundMode == RoundMode.ROUND_DRAWABLE) {
                super.onDraw(canvas);

            } else {
                updateBounds();

                // The fill and ring go down first and the masked image over them, so the fill
                // shows through transparent image pixels while the image stops short of the ring.
                drawBorder(canvas);
                drawMaskedImage(canvas);
            }
        }
    }

}
