// Stand-in for QMUI 1.x QMUIAlphaImageButton: an ImageButton that turns half transparent while pressed.
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

public class QMUIAlphaImageButton extends AppCompatImageButton {
    private boolean changeAlphaWhenPress = true;

    public QMUIAlphaImageButton(Context context) {
        super(context);
    }

    public QMUIAlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        this.changeAlphaWhenPress = changeAlphaWhenPress;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Only pressing changes alpha here, while QMUI's alpha button also dims while it is
        // disabled.
        if (changeAlphaWhenPress && isEnabled()) {
            setAlpha(pressed ? 0.5f : 1f);
        }
    }
}
