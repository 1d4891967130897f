/*
 * RecyclerView for the chat list that asks its parent not to intercept touch events on DOWN and on
 * each MOVE, so gestures inside the list stay with the list. The raw screen coordinates of each
 * move are kept to compute the next delta.
 */
package com.cn.nordenor.live.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChatListRecycleView extends RecyclerView {

    /**
     * Raw screen coordinates of the previous MOVE event, updated after each delta is computed.
     */
    private int lastX, lastY;

    public ChatListRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatListRecycleView(Context context) {
        super(context);
    }

    // Keeps the parent from intercepting touches while the list is touched
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(true);;
                }
                lastX = x;
                lastY = y;
                break;
            }
        }
        // The event is still dispatched normally; only the parent's interception is affected.
        return super.dispatchTouchEvent(ev);
    }

}
