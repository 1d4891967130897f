/*
 * Draws a row of five star outlines sized in density-independent units and paints the mark over
 * them, clipping the last filled star to its fraction. setMark clamps and stores the mark that
 * onDraw reads. onTouchEvent turns a touch's x position into a whole star number, passes it
 * through setMark and then tells the listener. buildStar refills one shared Path for each star, so
 * drawing creates no new paths.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star rating bar. setMark shows a mark from 0 to 5 (fractions fill part of a star). While
 * clickable (the default), a touch sets the mark to the touched star and reports it to the
 * listener.
 */
public class Star extends View {
    private static final int STAR_COUNT = 5;
    private static final int FILL_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#E5E5E5");

    /**
     * One paint and one path serve all five stars; onDraw sets the colour and buildStar rebuilds
     * the path before each draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starGap;
    private float mark;
    private boolean clickable = true;
    private OnStarChangeListener onStarChangeListener;

    public Star(Context context) {
        this(context, null);
    }

    public Star(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp per star and a 4 dp gap; at a density of 2 that is 32 px and 8 px. The int cast
        // drops any fraction.
        starSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        starGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setMark(float mark) {
        // Clamped to 0..5, so 7 becomes 5 and -1 becomes 0; invalidate makes onDraw repaint with
        // the new value.
        this.mark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public float getMark() {
        return mark;
    }

    /** Whether a touch changes the mark. */
    public void setClick(boolean clickable) {
        this.clickable = clickable;
    }

    public void setStarChangeLister(OnStarChangeListener listener) {
        this.onStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars plus four gaps plus padding: 5*16 + 4*4 = 96 dp wide and 16 dp tall before
        // padding. resolveSize then fits this to what the parent allows.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here also refuses ACTION_DOWN, so the rest of that gesture is not
        // delivered to this view.
        if (!clickable || !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // The star pitch is starSize + starGap. With a 20 px pitch, x = 25 gives ceil(1.25) =
            // 2, and a touch inside a gap counts as the next star. x at or left of the padding
            // gives 0 or less and is raised to 1 below, so a touch never sets 0.
            int touched = (int) Math.ceil(x / (starSize + starGap));
            touched = Math.max(1, Math.min(STAR_COUNT, touched));
            // The listener hears only real changes, so dragging within one star reports once.
            if (touched != mark) {
                setMark(touched);
                if (onStarChangeListener != null) {
                    onStarChangeListener.onStarChange((float) touched);
                }
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Keeps a scrolling parent from taking the drag, so the finger can slide across
                // the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the stars vertically inside the padded height.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starGap);
            buildStar(left, top);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            // Share of star i that is filled. With mark 3.5, stars 0 to 2 get 1, star 3 gets 0.5
            // and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, mark - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the star's box paints the fill colour over the grey
                // star only up to the fraction; save and restore drop the clip before the next
                // star.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(FILL_COLOR);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        // Ten points alternate between the outer and inner radius (inner is 40% of outer) every 36
        // degrees, starting straight up at 90 degrees.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            // Sine is subtracted because canvas y grows downward, which puts k = 0 at the top
            // point.
            float py = cy - (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }

    public interface OnStarChangeListener {
        void onStarChange(Float mark);
    }
}
