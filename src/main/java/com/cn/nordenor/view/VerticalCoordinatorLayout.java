/*
 * A coordinator layout that stops intercepting touches during mostly horizontal drags, so child
 * views can handle them. It records the down position, and on each move compares the horizontal
 * and vertical distance from that point. Moves that are mostly horizontal return false without
 * running the CoordinatorLayout interception logic. All other events defer to the superclass.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 注释说明：解决上下滚动左右滑动卡顿问题，当左右滑动是不执行父控件的方法
 */
public class VerticalCoordinatorLayout extends CoordinatorLayout {
    private float mDownPosX = 0;
    private float mDownPosY = 0;

    public VerticalCoordinatorLayout(Context context) {
        super(context);
    }

    public VerticalCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                final float disX = x - mDownPosX;
                final float disY = y - mDownPosY;
                // A down at (100,100) followed by a move to (130,110) gives |30| > |10|, so the
                // layout does not intercept; equal distances fall through to the superclass.
                if (Math.abs(disX) > Math.abs(disY)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mDownPosX = x;
                mDownPosY = y;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
