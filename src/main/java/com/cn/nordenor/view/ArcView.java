/*
 * Draws a solid-coloured block whose bottom edge is a downward curve, with the curve's depth set
 * by the arcHeight attribute. onMeasure takes its size only from exact measure specs. onDraw fills
 * a rectangle down to arcHeight above the bottom, then a quadratic curve under it in the same
 * colour. setArcBgColor swaps the fill colour and redraws.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cn.nordenor.R;

/**
 * 自定义圆弧View
 */
public class ArcView extends View {
    //控件宽度、高度
    private int mWidth, mHeight;
    //圆弧深度
    private int mArcHeight;
    //画笔
    private Paint mPaint;
    //Path操作
    private Path path = new Path();
    //绘制距形
    private Rect rect = new Rect(0, 0, 0, 0);
    //背景颜色
    private int mBgColor;
    private int lgColor;
    private LinearGradient linearGradient;
    private Context mContext;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        // The arc depth in pixels. It is 0 when absent, which makes the rectangle fill the whole
        // view and the curve a flat line along the bottom.
        mArcHeight = typedArray.getDimensionPixelSize(R.styleable.ArcView_arcHeight, 0);
        lgColor = typedArray.getColor(R.styleable.ArcView_endColor, mBgColor);
        // White when bgColor is absent.
        mBgColor = typedArray.getColor(R.styleable.ArcView_bgColor, Color.parseColor("#ffffff"));
        this.mContext = context;
        mPaint = new Paint();
    }

    /*绘制动作*/
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBgColor);
        mPaint.setAntiAlias(true);
        // The rectangle spans from the top down to the line where the arc starts.
        rect.set(0, 0, mWidth, mHeight - mArcHeight);
        canvas.drawRect(rect, mPaint);
        path.moveTo(0, mHeight - mArcHeight);
        // With the control point one arc depth below the bottom center, the arc dips to the bottom
        // edge. For example, h=200 with arcHeight 40 puts the lowest point at y=200.
        path.quadTo(mWidth / 2, mHeight + mArcHeight, mWidth, mHeight - mArcHeight);
        canvas.drawPath(path, mPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int hightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only EXACTLY specs, such as a fixed size or match_parent in a sized parent, update the
        // size. Any other spec, such as wrap_content, keeps the previous value, which is 0 before
        // any exact measure.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            mWidth = widthSpecSize;
        }
        if (hightSpecMode == MeasureSpec.EXACTLY) {
            mHeight = hightSpecSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setArcBgColor(int bgColor) {
        // Affects both the rectangle and the curve, since onDraw paints both with mBgColor.
        this.mBgColor = bgColor;
        invalidate();
    }
}
