/*
 * Draws a header filled with a horizontal two-colour gradient whose bottom edge bulges down into a
 * curve. onSizeChanged rebuilds the path as a rectangle ending 100 px above the bottom, places the
 * curve's end points and control point, and recreates the gradient for the new width. onDraw then
 * adds the quadratic curve to that path and fills it. Colours come from XML attributes with fixed
 * defaults and can be replaced later through setColor.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cn.nordenor.R;

/**
 * 自定义圆弧View
 */
public class ArcHeaderView extends View {
    //控件宽度、高度
    private int mWidth, mHeight;
    //圆弧深度
    private int mArcHeight = 100;
    //画笔
    private Paint mPaint;
    //Path操作
    private Path mPath = new Path();
    //绘制线性渐变
    private LinearGradient mLinearGradient;
    //控制点
    private PointF mControlPoint;
    //起始点
    private PointF mStartPoint;
    //结束点
    private PointF mEndPoint;
    //渐变的开始颜色
    private int mStartColor;
    //渐变的结束颜色
    private int mEndColor;


    public ArcHeaderView(Context context) {
        this(context, null);
    }

    public ArcHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing startColor or endColor attributes fall back to the two hex defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcHeaderView);
        mStartColor = typedArray.getColor(R.styleable.ArcHeaderView_startColor, Color.parseColor("#ff6600"));
        mEndColor = typedArray.getColor(R.styleable.ArcHeaderView_endColor, Color.parseColor("#fb2020"));
        init();
        typedArray.recycle();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10);
        mPaint.setStyle(Paint.Style.FILL);
        // The points start at the origin and get real coordinates on the first onSizeChanged.
        mStartPoint = new PointF(0, 0);
        mEndPoint = new PointF(0, 0);
        mControlPoint = new PointF(0, 0);
    }

    /**
     * 绘制动作
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //把线性渐变作为画笔的着色器
        mPaint.setShader(mLinearGradient);

        mPath.moveTo(mStartPoint.x, mStartPoint.y);
        // Filling closes the curve back to its start, so the area between the line at h - 100 and
        // the curve is painted below the rectangle.
        mPath.quadTo(mControlPoint.x, mControlPoint.y, mEndPoint.x, mEndPoint.y);
        canvas.drawPath(mPath, mPaint);
    }


    /**
     * 当控件大小发生改变的时候
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        //使用多种样式连接圆弧
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.addRect(0, 0, mWidth, mHeight - mArcHeight, Path.Direction.CCW);
        //确定起始点，X和Y轴，控制点， 结束点

        mStartPoint.x = 0;
        // The start and end points sit on the rectangle's bottom corners. With w=1080 and h=400
        // the start is (0,300), the end is (1080,300) and the control point is (490,500).
        mStartPoint.y = mHeight - mArcHeight;
        mEndPoint.x = mWidth;
        mEndPoint.y = mHeight - mArcHeight;

        // In that example the curve's midpoint lies at y = 0.25*300 + 0.5*500 + 0.25*300 = 400, so
        // it just reaches the bottom edge. Its x is 0.5*490 + 0.25*1080 = 515, a little left of
        // centre because of the -50 offset.
        mControlPoint.x = mWidth / 2 - 50;
        mControlPoint.y = mHeight + 100;


        //创建一个线性渐变
        mLinearGradient = new LinearGradient(0, 0, mWidth, 0, mStartColor, mEndColor, Shader.TileMode.MIRROR);
        invalidate();
    }


    public void setColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        // Uses the last known width, which is 0 before the first layout, but onSizeChanged
        // rebuilds the gradient from the stored colours anyway.
        mLinearGradient = new LinearGradient(0, 0, mWidth, 0, mStartColor, mEndColor, Shader.TileMode.MIRROR);
        invalidate();
    }
}
