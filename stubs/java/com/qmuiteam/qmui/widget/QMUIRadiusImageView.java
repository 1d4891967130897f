// Stand-in for QMUI 1.x QMUIRadiusImageView: an ImageView clipped to a circle (qmui_is_circle) or
// rounded corners (qmui_corner_radius), with a border (qmui_border_width, qmui_border_color).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.qmuiteam.qmui.util.QMUIAttrs;

/**
 * Reads only circle, corner radius and border attributes, unlike QMUI's view, which also has oval
 * and selected-state border options.
 */
public class QMUIRadiusImageView extends AppCompatImageView {
    private boolean circle;
    private int cornerRadius;
    private int borderWidth;
    private int borderColor;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public QMUIRadiusImageView(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle = QMUIAttrs.bool(context, attrs, "qmui_is_circle", false);
        cornerRadius = QMUIAttrs.dimen(context, attrs, "qmui_corner_radius", 0);
        borderWidth = QMUIAttrs.dimen(context, attrs, "qmui_border_width", 0);
        borderColor = QMUIAttrs.color(context, attrs, "qmui_border_color", 0);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float half = borderWidth / 2f;
        rect.set(half, half, w - half, h - half);
        float r = circle ? Math.min(w, h) / 2f : cornerRadius;
        clip.reset();
        clip.addRoundRect(rect, r, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0 && borderColor != 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rect, r, r, borderPaint);
        }
    }
}
