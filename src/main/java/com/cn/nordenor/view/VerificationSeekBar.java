/*
 * A drag-to-verify seek bar that ignores a drag unless the press starts near the left edge. A down
 * event whose x exceeds index by more than 20 is consumed and marks the gesture blocked, so the
 * move events after it are also consumed before they reach the seek bar.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 拖动滑块验证的滑块控件
 */

public class VerificationSeekBar extends AppCompatSeekBar {


    private boolean slideAllowed = true;// 是否允许滑动

    public VerificationSeekBar(Context context) {
        super(context);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int index = 150;//按下位置超过此值20以上时不响应滑动

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int currentX = (int) event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            slideAllowed = true;

            // With index 150, a press at x=171 gives 21 > 20 and is blocked, while a press at
            // x=170 passes through to the seek bar.
            if (currentX - index > 20) {
                slideAllowed = false;
                return true;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!slideAllowed) { //如果不允许滑动则返回
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

}
