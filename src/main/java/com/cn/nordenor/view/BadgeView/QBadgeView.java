/*
 * Draws a count badge from a transparent overlay view that covers the target, so onDraw can place
 * the badge anywhere within the target's bounds. The setters only store values in fields or paints
 * and call invalidate. Every size and position is recomputed on each draw from the current text,
 * font metrics, padding and gravity. Nothing shows until bindTarget attaches the view.
 */
package com.cn.nordenor.view.BadgeView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Badge view. bindTarget puts it over the target: inside the target when the target is a
 * FrameLayout or RelativeLayout (which draw a last full-size child on top), otherwise the target
 * is wrapped in a FrameLayout that also holds the badge. The
 * badge is a circle (one digit) or a rounded pill with the number, at the chosen corner.
 */
public class QBadgeView extends View implements Badge {
    /**
     * All three paints are anti-aliased; strokePaint is used only when strokeWidth is positive.
     */
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();

    /**
     * 0 draws nothing, and a negative value draws a dot with no text.
     */
    private int badgeNumber;
    private boolean hidden;
    /**
     * Default corner is top-end, which onDraw resolves to left or right by layout direction.
     */
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float gravityOffsetX;
    private float gravityOffsetY;
    private float badgePadding;
    private float strokeWidth;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtil.dp2px(context, 11));
        strokePaint.setStyle(Paint.Style.STROKE);
        badgePadding = DisplayUtil.dp2px(context, 5);
        gravityOffsetX = DisplayUtil.dp2px(context, 1);
        gravityOffsetY = DisplayUtil.dp2px(context, 1);
        // Fills its parent so the drawing area matches the target; bindTarget supplies its own
        // params when it adds the view.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Converts only when flagged: size(4, true) at density 2 gives 8, while size(4, false) stays
     * 4.
     */
    private float size(float value, boolean isDpValue) {
        return isDpValue ? DisplayUtil.dp2px(getContext(), value) : value;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        gravityOffsetX = size(offsetX, isDpValue);
        gravityOffsetY = size(offsetY, isDpValue);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        badgePadding = size(padding, isDpValue);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        textPaint.setTextSize(size(size, isDpValue));
        invalidate();
        return this;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue) {
        strokePaint.setColor(color);
        strokeWidth = size(width, isDpValue);
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View view) {
        if (view == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        // Leaving an earlier parent first lets bindTarget be called again to move the badge;
        // addView throws for a view that still has a parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        FrameLayout.LayoutParams overlay = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Added last, so it is drawn after the target's existing children.
        if (view instanceof FrameLayout || view instanceof RelativeLayout) {
            ((ViewGroup) view).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return this;
        }
        // Any other target is replaced in its parent by a FrameLayout at the same index with the
        // target's own layout params, so the surrounding layout keeps its shape. The target fills
        // the wrapper and the badge lies on top of it.
        ViewParent parent = view.getParent();
        // A target with no parent gets no badge, and the call returns without error.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(view);
            ViewGroup.LayoutParams targetParams = view.getLayoutParams();
            group.removeView(view);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, overlay);
            group.addView(container, index, targetParams);
        }
        return this;
    }

    @Override
    public void hide(boolean hide) {
        hidden = hide;
        invalidate();
    }

    /**
     * A negative number yields an empty string, which onDraw takes to mean the dot form.
     */
    private String badgeText() {
        if (badgeNumber < 0) {
            return "";
        }
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hidden || badgeNumber == 0) {
            return;
        }
        String text = badgeText();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Line height from ascent, which is negative, down to descent.
        float textHeight = fm.descent - fm.ascent;
        float height;
        float width;
        // The dot is a square twice the padding on each side, drawn round because the corner
        // radius is half its height; padding 5 dp gives a 10 dp circle.
        if (text.isEmpty()) {
            height = width = badgePadding * 2;
        } else {
            // With one digit the text width is below the height, so max keeps a circle; longer
            // text stretches it into a pill. Example: height 20 and padding 5, with "7" 10 wide,
            // gives max(20, 20) = 20; with "99+" 24 wide it gives 34.
            height = textHeight + badgePadding;
            width = Math.max(height, textPaint.measureText(text) + badgePadding * 2);
        }
        // Resolving START and END against the layout direction turns them into LEFT or RIGHT, so
        // top-end lands on the right in left-to-right layouts.
        int horizontal = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            left = gravityOffsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2f;
        } else {
            // RIGHT, or no horizontal gravity at all, places the badge against the right edge,
            // minus the offset.
            left = getWidth() - width - gravityOffsetX;
        }
        float top;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - height - gravityOffsetY;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2f;
        } else {
            // TOP, or no vertical gravity at all, places the badge the offset below the top edge.
            top = gravityOffsetY;
        }
        badgeRect.set(left, top, left + width, top + height);
        float radius = height / 2f;
        canvas.drawRoundRect(badgeRect, radius, radius, backgroundPaint);
        // Drawn after the fill, so the outline lies over the background's edge.
        if (strokeWidth > 0) {
            canvas.drawRoundRect(badgeRect, radius, radius, strokePaint);
        }
        if (!text.isEmpty()) {
            // Moving the baseline from the rect's centre by half of ascent plus descent centres
            // the glyphs themselves; Align.CENTER centres them horizontally on centerX.
            float baseline = badgeRect.centerY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, badgeRect.centerX(), baseline, textPaint);
        }
    }
}
