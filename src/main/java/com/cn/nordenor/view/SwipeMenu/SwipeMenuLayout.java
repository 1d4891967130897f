/*
 * Lays its first child across the full width and the others in a row past the right edge, then
 * reveals them by scrolling the whole group horizontally between 0 and menuWidth.
 * onInterceptTouchEvent decides when a horizontal drag belongs to the row rather than its
 * children. onTouchEvent follows the finger and, on release, picks open or close; both paths end
 * in animateTo. The static viewCache is shared by every row and changes only in smoothOpen,
 * smoothClose and onDetachedFromWindow.
 */
package com.cn.nordenor.view.SwipeMenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row that can be swiped left to uncover menu buttons. The first child is the row content
 * (full width); the other children are the buttons, laid out to its right. Releasing past half
 * the buttons' width opens the menu, otherwise it closes. Only one row is open at a time: the
 * open one is kept in getViewCache, and opening another closes it.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Shared by all instances; it holds at most one row.
     */
    private static SwipeMenuLayout viewCache;

    private final int touchSlop;
    private int menuWidth;
    private float downX;
    private float lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The row whose menu is open, or null. */
    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Reset on every pass so the buttons' widths are summed afresh.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // The content gets exactly the parent's width, and its measured height becomes the
                // row height. If the first child is GONE, the height stays 0.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            }
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Buttons take their natural width and exactly the row's height, so they line up with
            // the content.
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed at x = 0, then at the content width, then after the first
            // button, and so on. The buttons start outside the visible area, and a scrollX of
            // menuWidth brings the last one flush with the right edge.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                // Touching any row first closes another row that is open.
                if (viewCache != null && viewCache != this) {
                    viewCache.smoothClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Once past the touch slop, the drag is taken from the children and the parent
                    // list is asked not to steal it, so list scrolling does not start mid-swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // With the menu open, the content shows on screen from 0 to getWidth() -
                // getScrollX(); a width of 1080 and a scroll of 300 give 780. A tap left of that
                // closes the menu and is consumed, so the content's own click does not fire, while
                // taps on the buttons go through.
                if (viewCache == this && ev.getX() < getWidth() - getScrollX()) {
                    smoothClose();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left raises the scroll by the same amount: going from lastX
                    // 500 to x 490 adds 10 px. The result is held within 0..menuWidth.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // CANCEL is settled like UP. With menuWidth 300, a release at scroll 151 opens
                    // and a release at 150 closes.
                    if (getScrollX() > menuWidth / 2) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                    dragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void smoothOpen() {
        if (viewCache != null && viewCache != this) {
            viewCache.smoothClose();
        }
        // Set before the animation starts, so a touch on another row during the animation already
        // finds this row to close.
        viewCache = this;
        animateTo(menuWidth);
    }

    public void smoothClose() {
        // Clears the shared field only if it points here, so closing some other row leaves the
        // open one recorded.
        if (viewCache == this) {
            viewCache = null;
        }
        animateTo(0);
    }

    private void animateTo(int scrollX) {
        // Cancelling first keeps an older animation from fighting the new one over scrollX.
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current scroll, so a release mid-drag animates the rest of the way over
        // 200 ms.
        animator = ValueAnimator.ofInt(getScrollX(), scrollX);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached row gives up the shared slot and is scrolled shut, so it starts closed when
        // it is attached again.
        if (viewCache == this) {
            viewCache = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
