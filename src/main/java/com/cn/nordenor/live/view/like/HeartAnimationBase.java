/*
 * Base for heart animations that holds a shared configuration and random source; subclasses supply
 * animate, and buildPath and randomAngle give them a random rising curve and tilt. buildPath draws
 * two joined cubic curves that climb from the configured start point, with a length that grows
 * with the count passed in. The nested config is filled from a typed array by fixed attribute
 * index, falling back to caller defaults and dimension resources.
 */
package com.cn.nordenor.live.view.like;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.nordenor.chashangcheng.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class HeartAnimationBase {
    protected final HeartAnimationConfig config;
    private final Random r;

    public HeartAnimationBase(HeartAnimationConfig config) {
        this.config = config;
        r = new Random();
    }

    public abstract void animate(View heartView, final ViewGroup container);

    public Path buildPath(AtomicInteger count, View animItem, final int noise) {
        // nextInt throws for a bound of zero or less, so bezierXRand and lengthRand must be
        // positive.
        int xNoise = r.nextInt(config.bezierXRand);
        int xNoise2 = r.nextInt(config.bezierXRand);
        int startY = animItem.getHeight() - config.height;
        // Example: count 2, length 100, noise 1 and a random 20 give 30 + 100 + 20 = 150 px of
        // climb, and a divisor of 6 gives control offsets of 25.
        int pathLength = count.intValue() * 15 + config.length * noise + r.nextInt(config.lengthRand);
        int controlOffset = pathLength / config.controlDivisor;

        int x1 = xNoise + config.xOffset;
        // The first segment ends halfway up at y1 and the second at the full length y2, each at a
        // random x measured from xOffset.
        int y1 = startY - pathLength / 2;
        int x2 = config.xOffset + xNoise2;
        int y2 = startY - pathLength;
        Path path = new Path();
        // Starts with config.width as x, at config.height above the item's bottom edge.
        path.moveTo(config.width, startY);
        path.cubicTo(
                config.width, startY - controlOffset,
                x1, y1 + controlOffset,
                x1, y1
        );
        // Moving to the end point just reached starts the second curve where the first one
        // stopped.
        path.moveTo(x1, y1);

        path.cubicTo(
                x1, y1 - controlOffset,
                x2, controlOffset + y2,
                x2, y2
        );

        return path;
    }

    public float randomAngle() {
        // Uniform in [-14.3, 14.3) degrees.
        return (r.nextFloat() * 28.6f) - 14.3f;
    }

    public static class HeartAnimationConfig {
        public int width;
        public int height;
        public int bezierXRand;
        public int length;
        public int lengthRand;
        public int controlDivisor;
        public int xOffset;
        public int spread;
        public int dx;
        public int duration;

        public static HeartAnimationConfig fromTypedArray(
                TypedArray typedArray, float defaultWidth, float defaultHeight,
                int defaultXOffset, int spread, final int dx
        ) {
            HeartAnimationConfig config = new HeartAnimationConfig();
            Resources resources = typedArray.getResources();
            // Dimensions are truncated to int pixels; if absent, controlDivisor defaults to 6 and
            // duration to 1000.
            config.width = (int) typedArray.getDimension(6, defaultWidth);
            config.height = (int) typedArray.getDimension(7, defaultHeight);
            config.bezierXRand = (int) typedArray.getDimension(9,
                    resources.getDimensionPixelOffset(R.dimen.heart_anim_bezier_x_rand));
            config.length = (int) typedArray.getDimension(0,
                    resources.getDimensionPixelOffset(R.dimen.heart_anim_length));
            config.lengthRand = (int) typedArray.getDimension(1,
                    resources.getDimensionPixelOffset(R.dimen.heart_anim_length_rand));
            config.controlDivisor = typedArray.getInteger(3, 6);
            config.xOffset = defaultXOffset;
            config.spread = spread;
            config.dx = dx;
            config.duration = typedArray.getInteger(2, 1000);
            return config;
        }
    }
}
