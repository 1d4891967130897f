/*
 * Replaces its text range with a drawn label. getSize measures the text at the label size plus
 * padding, stores that width and returns it plus a trailing gap; draw reuses the stored width for
 * the background rectangle, so getSize must have run first. The corner radius comes from
 * getRadius, which subclasses override.
 */
package com.cn.nordenor.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Label span: draws its text (for example a "包邮" tag) at its own text size and colour on a
 * rounded rectangle of the background colour, centred on the line, with a small gap after it.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    protected final int bgColor;
    protected final int textColor;
    protected final int textSize;
    private int width;

    /**
     * @param textSize text size in px of the label
     * @param start    start of the labelled text in the whole string (the span is set on the same range)
     * @param end      end of the labelled text in the whole string
     */
    public RadiusBackgroundSpan(int bgColor, int textColor, int textSize, int start, int end) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    protected float getRadius(float height) {
        return textSize / 4f;
    }

    private int padding() {
        // Padding is a quarter of the text size but at least 2px; for example, textSize 40 gives
        // 10px on each side and a 10px trailing gap.
        return Math.max(2, textSize / 4);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Works on a copy of the line's paint, so changing the text size here leaves the
        // surrounding text unchanged.
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(textSize);
        width = (int) labelPaint.measureText(text, start, end) + padding() * 2;
        return width + padding();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(textSize);
        labelPaint.setAntiAlias(true);
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        float labelHeight = fm.descent - fm.ascent + padding();
        Paint.FontMetrics lineFm = paint.getFontMetrics();
        // centerY is the line's baseline moved up to the midpoint between the ascent and descent
        // of the surrounding font, so the label is centred on the line's glyphs.
        float centerY = y + (lineFm.ascent + lineFm.descent) / 2f;
        RectF rect = new RectF(x, centerY - labelHeight / 2f, x + width, centerY + labelHeight / 2f);
        labelPaint.setColor(bgColor);
        float radius = getRadius(labelHeight);
        canvas.drawRoundRect(rect, radius, radius, labelPaint);
        labelPaint.setColor(textColor);
        // The baseline is chosen so the label text's own ascent-to-descent box is centred on
        // centerY.
        float baseline = centerY - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, start, end, x + padding(), baseline, labelPaint);
    }
}
