// Part of the QMUI 1.x stand-in: round corners (outline clip), shadow (elevation) and border for the QMUI layouts.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.qmuiteam.qmui.util.QMUIAttrs;

public class QMUILayoutHelper {
    private final View owner;
    private int radius;
    /** Side whose corners stay square: 0 none, 1 top, 2 right, 3 bottom, 4 left. */
    private int hideRadiusSide;
    private float shadowAlpha = 1f;
    private int borderColor;
    private int borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public QMUILayoutHelper(Context context, AttributeSet attrs, View owner) {
        this.owner = owner;
        owner.setWillNotDraw(false);
        radius = QMUIAttrs.dimen(context, attrs, "qmui_radius", 0);
        borderColor = QMUIAttrs.color(context, attrs, "qmui_borderColor", 0);
        borderWidth = QMUIAttrs.dimen(context, attrs, "qmui_borderWidth", 0);
        shadowAlpha = QMUIAttrs.number(context, attrs, "qmui_shadowAlpha", 1f);
        int elevation = QMUIAttrs.dimen(context, attrs, "qmui_shadowElevation", 0);
        borderPaint.setStyle(Paint.Style.STROKE);
        owner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth(), h = view.getHeight();
                if (w <= 0 || h <= 0) {
                    return;
                }
                // The hidden side is pushed out by the radius, so its corners fall outside the view.
                int r = radius;
                outline.setRoundRect(hideRadiusSide == 4 ? -r : 0, hideRadiusSide == 1 ? -r : 0,
                        hideRadiusSide == 2 ? w + r : w, hideRadiusSide == 3 ? h + r : h, r);
                outline.setAlpha(shadowAlpha);
            }
        });
        if (elevation > 0) {
            owner.setElevation(elevation);
        }
        update();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        update();
    }

    public void setRadius(int radius, int hideRadiusSide) {
        this.radius = radius;
        this.hideRadiusSide = hideRadiusSide;
        update();
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        this.radius = radius;
        this.shadowAlpha = shadowAlpha;
        owner.setElevation(shadowElevation);
        update();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        owner.invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        owner.invalidate();
    }

    private void update() {
        owner.setClipToOutline(radius > 0);
        owner.invalidateOutline();
        owner.invalidate();
    }

    /** Called by the layout after its children are drawn. */
    public void drawBorder(Canvas canvas) {
        if (borderWidth <= 0 || borderColor == 0) {
            return;
        }
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        float half = borderWidth / 2f;
        int r = radius, w = owner.getWidth(), h = owner.getHeight();
        rect.set(hideRadiusSide == 4 ? -r : half, hideRadiusSide == 1 ? -r : half,
                hideRadiusSide == 2 ? w + r : w - half, hideRadiusSide == 3 ? h + r : h - half);
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }
}
