// Stand-in for QMUI 1.x QMUIRoundButton: a Button on a rounded background (qmui_backgroundColor,
// qmui_borderColor, qmui_borderWidth, qmui_radius; no radius means fully round ends), half transparent when pressed.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.qmuiteam.qmui.util.QMUIAttrs;

public class QMUIRoundButton extends AppCompatButton {
    private boolean changeAlphaWhenPress = true;
    private boolean changeAlphaWhenDisable = true;
    /**
     * A plain GradientDrawable, unlike QMUI, whose background is its QMUIRoundButtonDrawable
     * subclass with setBgData and setStrokeData.
     */
    private final GradientDrawable bg = new GradientDrawable();
    private final int radius;

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorStateList color = QMUIAttrs.colors(context, attrs, "qmui_backgroundColor");
        ColorStateList border = QMUIAttrs.colors(context, attrs, "qmui_borderColor");
        int borderWidth = QMUIAttrs.dimen(context, attrs, "qmui_borderWidth", 0);
        radius = QMUIAttrs.dimen(context, attrs, "qmui_radius", -1);
        bg.setColor(color != null ? color : ColorStateList.valueOf(0));
        if (border != null && borderWidth > 0) {
            bg.setStroke(borderWidth, border);
        }
        if (radius >= 0) {
            bg.setCornerRadius(radius);
        }
        setBackground(bg);
        setEnabled(isEnabled());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (radius < 0 && getBackground() == bg) {
            bg.setCornerRadius(Math.min(w, h) / 2f);
        }
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        this.changeAlphaWhenPress = changeAlphaWhenPress;
    }

    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable;
        setEnabled(isEnabled());
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (changeAlphaWhenPress && isEnabled()) {
            setAlpha(pressed ? 0.5f : 1f);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (changeAlphaWhenDisable) {
            setAlpha(enabled ? 1f : 0.5f);
        }
    }
}
