/*
 * Circular ImageView for the swipe-refresh code, filled with a given color and given a shadow. On
 * API 21 and later it uses a plain oval background and platform elevation. Below that, the inner
 * CircleShadowShape paints a gradient ring behind the circle, and the view adds padding and a
 * larger measured size by the shadow radius to make room for it. The constructor sizes everything
 * from the screen density, so one radius argument gives the same physical size on any screen.
 */
package com.cn.nordenor.utils.SwipRefresh;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Circle image view that draws its own shadow on platforms without elevation
 * support and forwards animation start/end to a listener.
 */
class ShadowCircleView extends ImageView {
    private Animation.AnimationListener animationListener;
    private int shadowRadius;

    public ShadowCircleView(Context context, int color, float radius) {
        super(context);
        final float density = getContext().getResources().getDisplayMetrics().density;
        // For example, radius 20 at density 2 gives an 80 px diameter, a 7 px shadow radius and a
        // 3 px downward offset, since 3.5 is truncated.
        final int diameter = (int) (radius * density * 2);
        final int shadowYOffset = (int) (1.75f * density);
        final int shadowXOffset = (int) (0f * density);
        shadowRadius = (int) (3.5f * density);
        ShapeDrawable circle;
        if (isElevationSupported()) {
            circle = new ShapeDrawable(new OvalShape());
            // Here the platform draws the shadow from the 4 dp elevation, so this path needs no
            // padding and no measure change.
            ViewCompat.setElevation(this, 4 * density);
        } else {
            CircleShadowShape cs = new CircleShadowShape(shadowRadius, diameter);
            circle = new ShapeDrawable(cs);
            // setShadowLayer needs the software layer to draw on a shape.
            ViewCompat.setLayerType(this, LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, 0x1E000000);
            int padding = shadowRadius;
            // Padding equal to the shadow radius on every side keeps the image content off the
            // shadow ring.
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);
    }


    private boolean isElevationSupported() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The argument is resolved as a color resource id through Resources.getColor, so an
        // R.color id is expected. super is not called, so the shape background is kept and only
        // its fill color changes.
        if (getBackground() instanceof ShapeDrawable) {
            final Resources res = getResources();
            ((ShapeDrawable) getBackground()).getPaint().setColor(
                res.getColor(color));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Pass this up to our super
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isElevationSupported()) {
            // For example, with shadowRadius 7 a view measured at 80x80 reports 94x94, which
            // leaves room for the ring on every side.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight()
                + shadowRadius * 2);
        }
    }

    /**
     * Draws pull-to-refresh circle + shadow for older versions of Android.
     */
    private class CircleShadowShape extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint;
        private int shadowRadius;
        private int diameter;

        public CircleShadowShape(int shadowRadius, int diameter) {
            super();
            this.shadowPaint = new Paint();
            this.shadowRadius = shadowRadius;
            this.diameter = diameter;
            // The gradient is centered on the circle, fades from the first color to transparent
            // across shadowRadius pixels, and CLAMP keeps it transparent beyond that.
            this.gradient =
                new RadialGradient(this.diameter / 2, this.diameter / 2, this.shadowRadius,
                    new int[] {
                            0x3D000000, 0x00000000
                    }, null, Shader.TileMode.CLAMP);
            this.shadowPaint.setShader(this.gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = ShadowCircleView.this.getWidth();
            final int viewHeight = ShadowCircleView.this.getHeight();
            // The shadow ring is drawn first and the filled circle over it, both centered in the
            // view. With an 80 px diameter and shadowRadius 7 the ring radius is 47 against the
            // circle's 40.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2) + shadowRadius,
                    shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2), paint);
        }
    }
}
