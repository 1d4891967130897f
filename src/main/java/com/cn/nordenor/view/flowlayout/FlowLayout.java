/*
 * Lays children out in rows. onMeasure sizes each child with its margins and moves to a new row
 * when the current row would exceed the width inside the padding. onLayout repeats the same wrap
 * rule to place the children, so both passes must agree on where rows break. With the limit on,
 * measuring stops at the first child of the row after LIMIT_LINES and sets overFlow. Layout then
 * shrinks that child and all later ones to nothing.
 */
package com.cn.nordenor.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewGroup that places its children left to right and wraps to a new line when a child no longer
 * fits. With setLimit(true) only the first LIMIT_LINES lines are shown; isOverFlow tells whether
 * children were left out because of that.
 */
public class FlowLayout extends ViewGroup {
    private static final int LIMIT_LINES = 2;

    private boolean limit;
    /**
     * This flag is recomputed on every measure, so isOverFlow is only meaningful after a layout
     * pass.
     */
    private boolean overFlow;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
        requestLayout();
    }

    public boolean isLimit() {
        return limit;
    }

    public boolean isOverFlow() {
        return overFlow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width there is no bound, so everything stays on one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int height = 0;
        int lines = 0;
        overFlow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 means a child wider than the whole row still gets a row of its own,
            // rather than leaving an empty row before it. For example, with 300 px available and
            // children 120 px wide, the third child moves to row 2.
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                maxWidth = Math.max(maxWidth, lineWidth);
                height += lineHeight;
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Once LIMIT_LINES rows are full, the first child of the next row stops the loop. That
            // child is measured but counted nowhere, and later children are not measured at all.
            if (limit && lines >= LIMIT_LINES) {
                overFlow = true;
                break;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last, unfinished row is added here. After a break its lineHeight is 0, so the
        // cut-off row adds no height.
        maxWidth = Math.max(maxWidth, lineWidth);
        height += lineHeight;
        // Only an exact width is taken as given; otherwise the widest row plus padding is used,
        // and resolveSize caps it under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap test uses the real width from the measure result, so it breaks rows the same
        // way onMeasure did.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (left > getPaddingLeft() && left - getPaddingLeft() + childWidth > available) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
                lines++;
            }
            if (limit && lines >= LIMIT_LINES) {
                // Children past the limit are not skipped but given an empty frame, so they draw
                // nothing and take no touches. This includes children that were not measured this
                // pass.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Both layout passes cast children's params to MarginLayoutParams. Any other params are
        // converted through generateLayoutParams(LayoutParams) before a child is added.
        return p instanceof MarginLayoutParams;
    }
}
