/*
 * Gives the like animator a random source, a margin constant, and a TypeEvaluator that moves a
 * point along a cubic Bezier between an animator's start and end values using two fixed control
 * points.
 */
package com.cn.nordenor.live.view.like;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import java.util.Random;

public abstract class HeartBezierBase {
    final int horizontalMargin = 10;
    Random random  = new Random();

    HeartBezierBase() {
    }

    protected class BezierEvaluator implements TypeEvaluator<PointF> {

        private PointF control1;
        private PointF control2;

        private BezierEvaluator(PointF control1, PointF control2) {
            this.control1 = control1;
            this.control2 = control2;
        }

        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            // Cubic Bezier weights are (1-t)^3, 3(1-t)^2 t, 3(1-t)t^2 and t^3; t = 0 yields the
            // start point, t = 1 the end point, and t = 0.5 gives weights 0.125, 0.375, 0.375 and
            // 0.125.
            float timeLeft = 1.0f - t;
            // A new point is made per call, so the animator's listener can read it without it
            // being overwritten.
            PointF point = new PointF();

            point.x = (float) Math.pow(timeLeft, 3) * (startValue.x)
                    + (float) Math.pow(timeLeft, 2) * 3 * t * (control1.x)
                    + (float) Math.pow(t, 2) * (timeLeft * 3) * (control2.x)
                    + (float) Math.pow(t, 3) * (endValue.x);

            point.y = (float) Math.pow(timeLeft, 3) * (startValue.y)
                    + (float) Math.pow(timeLeft, 2) * 3 * t * (control1.y)
                    + timeLeft * 3 * t * t * (control2.y)
                    + (float) Math.pow(t, 3) * (endValue.y);
            return point;
        }
    }

    /**
     * The control points are stored by reference, not copied.
     */
    BezierEvaluator createEvaluator(PointF control1, PointF control2) {
        return new BezierEvaluator(control1, control2);

    }

}
