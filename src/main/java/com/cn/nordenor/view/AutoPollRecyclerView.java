/*
 * Scrolls the list by STEP px every TIME_AUTO_POLL ms between start() and stop(), using a Runnable
 * that reposts itself on the view's message queue. On each tick it either scrolls down one step
 * or, when no further downward scroll is possible, passes the last adapter position to the
 * OnBottomlistener. The loop keeps ticking at the bottom, so rows the listener appends let
 * scrolling resume.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that scrolls itself slowly upwards while started. When it can scroll no further
 * it tells its OnBottomlistener (which may append rows to keep it going). Touching it does
 * nothing while it runs.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 16;
    private static final int STEP = 2;

    private boolean running;
    private OnBottomlistener onBottomListener;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting is what ends the loop once running is false.
            if (!running) {
                return;
            }
            if (!canScrollVertically(1)) {
                if (onBottomListener != null && getAdapter() != null) {
                    onBottomListener.scrollToBottom(getAdapter().getItemCount() - 1);
                }
            } else {
                scrollBy(0, STEP);
            }
            // Reposted even at the bottom, so the bottom check repeats every tick until rows are
            // added or stop() is called.
            postDelayed(this, TIME_AUTO_POLL);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first removes any queued tick, so two calls to start never leave two loops
        // posting side by side.
        if (running) {
            stop();
        }
        running = true;
        postDelayed(pollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    public void setOnBottomListener(OnBottomlistener onBottomListener) {
        this.onBottomListener = onBottomListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While running, every touch is reported as handled and never reaches RecyclerView, so a
        // drag cannot fight the automatic scroll.
        return running || super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued tick when the view leaves its window; the running flag keeps its value.
        removeCallbacks(pollTask);
        super.onDetachedFromWindow();
    }

    public interface OnBottomlistener {
        void scrollToBottom(int position);
    }
}
