// Stand-in for NiceImageView (com.shehuan.niv): an ImageView that can be clipped to a circle and given a border.
package com.shehuan.niv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The library's view also offers corner radii, an inner border and a mask colour, which this stub
 * lacks; here a non-circular image always gets square corners.
 */
public class NiceImageView extends ImageView {

    private final Path clip = new Path();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean circle;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(0);
    }

    public void isCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    /** Border width in dp. */
    public void setBorderWidth(int widthDp) {
        border.setStrokeWidth(widthDp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = border.getStrokeWidth() / 2;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (circle) {
            clip.reset();
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (border.getStrokeWidth() > 0) {
            if (circle) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - half, border);
            } else {
                canvas.drawRect(half, half, getWidth() - half, getHeight() - half, border);
            }
        }
    }
}
