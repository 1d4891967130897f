/*
 * Turns a downward over-pull on a nested-scrolling list into a zoom of the app bar's header image,
 * and shrinks it back when the finger lifts. onLayoutChild records the bar's height and the views
 * tagged "overScroll" and "middle". onNestedPreScroll feeds each touch delta into applyOverScroll,
 * which scales the image and stretches the bar's bottom, and onStopNestedScroll calls resetZoom to
 * return to the recorded height. The flags isResetting and animateReset decide whether scroll
 * events are ignored and whether that return is animated or instant.
 */
package com.cn.nordenor.video.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AppbarZoomBehavior extends AppBarLayout.Behavior {
    /**
     * Bar height from the last layout, and the resting bottom that every reset returns to.
     */
    private int originalHeight;
    private int overScrollHeight;
    private int middleViewHeight;
    private int targetBottom;
    private float scaleFactor;
    /**
     * Accumulated pull in pixels, capped at 500 and set to zero when a reset starts.
     */
    private float overScrollDistance;
    private ImageView overScrollView;
    private ViewGroup middleView;
    /**
     * True while a reset is under way; onNestedPreScroll ignores every event meanwhile.
     */
    private boolean isResetting = false;
    private boolean animateReset;
    ValueAnimator resetAnimator;

    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing unless the bar is currently pulled out, and the guard keeps a second call from
     * restarting a reset already running.
     */
    private void resetZoom(final AppBarLayout appBarLayout) {
        if (isResetting) return;

        if (overScrollDistance > 0) {
            isResetting = true;
            overScrollDistance = 0;

            if (animateReset) {
                // Scale runs from its current value back to 1 over 220 ms, while the bar's bottom
                // moves linearly from targetBottom to originalHeight by the animated fraction.
                resetAnimator = ValueAnimator.ofFloat(scaleFactor, 1).setDuration(220);
                resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float currScaleFactor = (float) animation.getAnimatedValue();
                        overScrollView.setScaleX(currScaleFactor);
                        overScrollView.setScaleY(currScaleFactor);
                        appBarLayout.setBottom((int) (targetBottom - ((targetBottom - originalHeight) * animation.getAnimatedFraction())));
                        // The middle view's top trails the bar's bottom by its own height, keeping
                        // it pinned to the bar's lower edge.
                        middleView.setTop((int) (targetBottom - ((targetBottom - originalHeight) * animation.getAnimatedFraction()) - (middleViewHeight)));
                    }
                });

                resetAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only the end callback clears the flag, so scroll events stay blocked
                        // until the animation finishes.
                        isResetting = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                resetAnimator.start();
            } else {
                // Instant path used after a fast fling: scale, bar bottom and middle view snap
                // straight back.
                overScrollView.setScaleX(1);
                overScrollView.setScaleY(1);
                appBarLayout.setBottom(originalHeight);
                middleView.setTop(originalHeight - middleViewHeight);
                isResetting = false;
            }
        }
    }

    private void findTaggedViews(AppBarLayout appBarLayout) {
        // Lets the scaled image draw past the bar's bounds.
        appBarLayout.setClipChildren(false);
        originalHeight = appBarLayout.getHeight();

        overScrollView = (ImageView) appBarLayout.findViewWithTag("overScroll");
        // If a tagged view is missing the rest is skipped; with no "overScroll" view the zoom
        // branches in onNestedPreScroll never run.
        if (overScrollView == null) return;
        overScrollHeight = overScrollView.getHeight();

        middleView = (ViewGroup) appBarLayout.findViewWithTag("middle");
        if (middleView == null) return;
        middleViewHeight = middleView.getHeight();
    }

    private void applyOverScroll(AppBarLayout appBarLayout, int dy) {
        // Pulling down gives negative dy, so the distance grows; pushing up shrinks it.
        overScrollDistance += -dy;  // dy is negative when pulling down
        overScrollDistance = Math.min(overScrollDistance, 500);
        // Maps 0 to 500 pixels onto a scale of 1 to 2, never below 1; a 100 pixel pull gives 100 /
        // 500 + 1 = 1.2.
        scaleFactor = Math.max(1f, overScrollDistance / 500 + 1);

        overScrollView.setScaleX(scaleFactor);
        overScrollView.setScaleY(scaleFactor);

        // The bar grows by half the image height times the extra scale; a 400 pixel image at 1.2
        // gives 200 × 0.2 = 40, so targetBottom is originalHeight + 40.
        targetBottom = originalHeight + (int) ((overScrollHeight / 2) * (scaleFactor - 1));
        appBarLayout.setBottom(targetBottom);
        overScrollView.setScrollY(0);
        middleView.setTop(targetBottom - middleViewHeight);
        middleView.setBottom(targetBottom);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        // A fling with velocityY above 100 makes the following reset snap instead of animate.
        if (velocityY > 100)
            animateReset = false;

        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout appBarLayout, int layoutDirection) {
        boolean result = super.onLayoutChild(parent, appBarLayout, layoutDirection);
        // Measured after the default layout so the heights are final.
        findTaggedViews(appBarLayout);
        return result;
    }

    /**
     * 下拉时当appbarLayout的bottom大于等于originalHeight时就开启缩放效果
     * 上拉时当appbarLayout的bottom大于originalHeight时，就开启收缩效果，并消耗掉全部dy
     * 其余情况（且复位动画未在运行时）交给默认处理
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, final AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (!isResetting) {
            if (overScrollView != null && (child.getBottom() >= originalHeight - 0) && dy < 0 && type == ViewCompat.TYPE_TOUCH) {
                // 下拉放大
                applyOverScroll(child, dy);
            } else if (overScrollView != null && (child.getBottom() > originalHeight - 0) && dy > 0 && type == ViewCompat.TYPE_TOUCH) {
                // 上拉收缩，滑动距离全部由自身消耗
                consumed[1] = dy;
                // The upward delta lowers distance and scale; once scale reaches 1 the bar is back
                // at originalHeight, this branch stops matching and default scrolling resumes.
                applyOverScroll(child, dy);
            } else if (resetAnimator == null || !resetAnimator.isRunning()) {
                // Other cases, such as a pull while the bar sits below originalHeight or a
                // non-touch scroll, get the default collapse behaviour.
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepts every nested scroll on any axis and re-enables the animated reset for the new
        // gesture.
        animateReset = true;
        return true;
    }

    /**
     * 此方法为手指抬起后调用，用于松手后收缩到原来大小
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        resetZoom(child);
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }
}
