/*
 * Adds a like icon to a container and runs two animations on it at once, then removes the icon.
 * One is a scale-and-alpha entrance; the other floats the icon along a cubic Bezier from the
 * bottom center to a random point at the top. The owner must set container and drawable sizes
 * first, because the start, end and control points are computed from them. The first ten likes
 * each create and cache a random curve, and later likes reuse one of those ten, so at most ten
 * evaluators exist.
 */
package com.cn.nordenor.live.view.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

public class HeartAnimator extends HeartBezierBase {
    private int containerWidth, containerHeight;
    private int drawableWidth, drawableHeight;
    /**
     * Keyed 1 to 10 by like number and filled only during the first ten likes.
     */
    private SparseArray<BezierEvaluator> cachedEvaluators = new SparseArray<>();
    /**
     * Counts every call; once it passes 10, no new curves are built.
     */
    private int likeCount;

    private int scaleDuration;
    private int floatDuration;

    HeartAnimator(int scaleDuration, int floatDuration) {
        this.scaleDuration = scaleDuration;
        this.floatDuration = floatDuration;
    }

    private ValueAnimator createFloatAnimator(BezierEvaluator evaluator, View view) {
        // Centered horizontally and one drawable height above the container bottom, so the icon
        // starts resting on the bottom edge.
        PointF startPoint = new PointF((containerWidth - drawableWidth) / 2f, containerHeight - drawableHeight);
        int direction = random.nextBoolean() ? 1 : -1;
        // Example: a 1080 px container and an 80 px drawable give a center x of 500, so the end x
        // lies between 401 and 599 at y 0.
        float randomX = (float) ((containerWidth - drawableWidth) / 2) + direction * random.nextInt(100);
        PointF endPoint = new PointF(randomX, 0);
        ValueAnimator valueAnimator = ValueAnimator.ofObject(evaluator, startPoint, endPoint);
        valueAnimator.addUpdateListener(new PositionUpdateListener(view));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(floatDuration);
        return valueAnimator;
    }

    private AnimatorSet createScaleAlphaAnimator(View view) {
        AnimatorSet scaleAnim = new AnimatorSet();

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0.2f, 1.0f);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.2f, 1f);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.2f, 1f);

        scaleAnim.setInterpolator(new LinearInterpolator());
        scaleAnim.playTogether(alpha, scaleX, scaleY);
        scaleAnim.setDuration(scaleDuration);
        return scaleAnim;
    }

    private PointF randomPoint(int offset) {
        PointF pointF = new PointF();
        // horizontalMargin times 10 is 100 px, so x lies in [0, |width - 100|); nextInt throws
        // when the width or height is exactly 100 px, making the bound zero.
        pointF.x = random.nextInt(Math.abs(containerWidth - horizontalMargin * 10));
        // Dividing by an offset of 2 confines the second control point to the upper half of the
        // first one's y range.
        pointF.y = (float) random.nextInt(Math.abs(containerHeight - horizontalMargin * 10)) / offset;
        return pointF;
    }

    void setContainerSize(int width, int height) {
        containerWidth = width;
        containerHeight = height;
    }

    void setDrawableSize(int drawableWidth, int drawableHeight) {
        this.drawableWidth = drawableWidth;
        this.drawableHeight = drawableHeight;
    }

    public void addAndAnimate(View animItem, ViewGroup container, RelativeLayout.LayoutParams itemLayoutParams) {
        // Added before animating so the icon is on screen while the animators run; the end
        // listener takes it out again.
        container.addView(animItem, itemLayoutParams);
        BezierEvaluator evaluator;
        likeCount++;
        // The first ten calls fill keys 1 to 10, so every key exists here; Math.abs(nextInt() %
        // 10) + 1 maps any int into 1 to 10, for example -23 gives 4.
        if (likeCount > 10) {
//            产生一个[1,10]之间的随机数，选取已缓存的动画
            evaluator = cachedEvaluators.get(Math.abs(random.nextInt() % 10) + 1);
        } else {
            PointF controllPoint1 = randomPoint(1);
            PointF controllPoint2 = randomPoint(2);
            // create bezierevaluator
            evaluator = createEvaluator(controllPoint1, controllPoint2);
            // Stored under the current count, which is 1 to 10 in this branch.
            cachedEvaluators.put(likeCount, evaluator);
        }

        // create Animators
        AnimatorSet scaleAlphaAnimator = createScaleAlphaAnimator(animItem);
        ValueAnimator floatAnimator = createFloatAnimator(evaluator, animItem);

        // play together
        AnimatorSet animatorPlayer = new AnimatorSet();
        // Both start together, so the entrance lasts scaleDuration while the float lasts
        // floatDuration.
        animatorPlayer.playTogether(scaleAlphaAnimator, floatAnimator);
        animatorPlayer.addListener(new RemoveViewOnEndListener(animItem, container));
        animatorPlayer.start();
    }

    private class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View animItem;
        PositionUpdateListener(View animItem) {
            this.animItem = animItem;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The evaluator returns a new point each frame; setX and setY move the view regardless
            // of its layout rules.
            PointF p = (PointF) animation.getAnimatedValue();
            animItem.setX(p.x);
            animItem.setY(p.y);
//            设置动画透明度
            float fraction = animation.getAnimatedFraction();
            // Fades linearly over the float, reaching 0 as the icon reaches the top.
            animItem.setAlpha(1 - fraction);
        }
    }

    private class RemoveViewOnEndListener extends AnimatorListenerAdapter {
        private View animItem;
        private ViewGroup container;
        RemoveViewOnEndListener(View animItem, ViewGroup container) {
            this.animItem = animItem;
            this.container = container;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Removing the view here keeps finished icons from piling up in the container;
            // onAnimationEnd also fires after a cancel.
            container.removeView(animItem);
        }
    }
}
