// Stand-in for QMUI 1.x QMUIRelativeLayout: a RelativeLayout with round corners, shadow and border.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Offers only radius, shadow and border setters, fewer than QMUI's layout, which also has separate
 * ones such as setShadowElevation and setHideRadiusSide.
 */
public class QMUIRelativeLayout extends RelativeLayout {
    private final QMUILayoutHelper helper;

    public QMUIRelativeLayout(Context context) {
        this(context, null);
    }

    public QMUIRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new QMUILayoutHelper(context, attrs, this);
    }

    public void setRadius(int radius) {
        helper.setRadius(radius);
    }

    public void setRadius(int radius, int hideRadiusSide) {
        helper.setRadius(radius, hideRadiusSide);
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        helper.setRadiusAndShadow(radius, shadowElevation, shadowAlpha);
    }

    public void setBorderColor(int borderColor) {
        helper.setBorderColor(borderColor);
    }

    public void setBorderWidth(int borderWidth) {
        helper.setBorderWidth(borderWidth);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        helper.drawBorder(canvas);
    }
}
