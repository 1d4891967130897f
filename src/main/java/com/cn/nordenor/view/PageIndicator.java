/*
 * Holds the page count, the current page and the drag fraction. setNum asks for a new measure
 * because the width depends on the count, while setOffset only redraws. onDraw paints every dot
 * with the normal paint and then one selected dot on top at the interpolated spot.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Row of page dots. The highlighted dot follows the pager while it is dragged: setOffset takes
 * the current page and the fraction towards the next one.
 */
public class PageIndicator extends View {
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int num;
    private int position;
    private float offset;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is 4dp in pixels, and the centre-to-centre spacing is four radii, which
        // leaves a gap of one dot diameter between dots.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        spacing = radius * 4;
        normalPaint.setColor(Color.parseColor("#D8D8D8"));
        selectedPaint.setColor(Color.parseColor("#F02B2B"));
    }

    public void setNum(int num) {
        this.num = num;
        requestLayout();
        invalidate();
    }

    public void setOffset(float offset, int position) {
        this.offset = offset;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width runs from the first to the last dot centre plus one diameter. For example,
        // 3 dots at radius 4px give 2*16 + 8 = 40px plus padding; zero dots give padding only.
        int width = (int) (num <= 0 ? 0 : (num - 1) * spacing + radius * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (num <= 0) {
            return;
        }
        float startX = (getWidth() - ((num - 1) * spacing + radius * 2)) / 2f + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < num; i++) {
            canvas.drawCircle(startX + i * spacing, cy, radius, normalPaint);
        }
        // Adding the offset to the position moves the dot smoothly. For example, page 1 at offset
        // 0.5 sits halfway between dots 1 and 2.
        canvas.drawCircle(startX + (position + offset) * spacing, cy, radius, selectedPaint);
    }
}
