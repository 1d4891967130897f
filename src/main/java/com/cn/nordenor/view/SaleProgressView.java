/*
 * Stores a total and a sold count clamped into 0..total. onDraw paints the full rounded track,
 * then a rounded fill whose width follows sold/total, then the percentage text starting one radius
 * in from the left edge.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Sold-share bar for a flash sale: a rounded red bar filled in the proportion current/total with
 * "已抢N%" written on it.
 */
public class SaleProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int totalCount;
    private int currentCount;

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#FFD6D6"));
        progressPaint.setColor(Color.parseColor("#F02B2B"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setTotalAndCurrentCount(int totalCount, int currentCount) {
        this.totalCount = totalCount;
        // Clamping keeps the fill inside the track. For example, total 50 with current 60 stores
        // 50, which shows 100%, and a negative count becomes 0.
        this.currentCount = Math.max(0, Math.min(currentCount, totalCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 14dp unless the parent imposes another; the width takes whatever the
        // parent allows.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // A total of zero or less draws 0% instead of dividing by zero.
        float ratio = totalCount <= 0 ? 0 : (float) currentCount / totalCount;
        if (ratio > 0) {
            // The fill is at least one bar height wide, so a small ratio still shows as a round
            // cap. For example, 1 of 100 on a 300px by 40px bar draws 40px wide, not 3px.
            rect.set(0, 0, Math.max(getHeight(), getWidth() * ratio), getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        String text = "已抢" + Math.round(ratio * 100) + "%";
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, radius, baseline, textPaint);
    }
}
