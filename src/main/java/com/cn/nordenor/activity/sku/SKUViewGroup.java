/*
 * Lays out its children left to right and wraps to a new row when the next child, counting its
 * left and right margins, would pass the width. onMeasure measures each child and sizes the group
 * to its widest row and the sum of its row heights, unless a spec is EXACTLY. onLayout repeats the
 * wrapping against getWidth(), records rows and their heights, then places each child offset by
 * its margins. Layout casts every child's params to MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package com.cn.nordenor.activity.sku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SKUViewGroup extends ViewGroup {

    /**
     * The children of each row, in order; rebuilt on every onLayout pass.
     */
    private List<List<View>> rows = new ArrayList<>();

    /**
     * Height of each row, at the same index as in rows: the tallest child in the row plus its top
     * and bottom margins.
     */
    private List<Integer> rowHeights = new ArrayList<>();


    public SKUViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get MATCH_PARENT margin params, so the MarginLayoutParams
        // casts in measure and layout hold.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both lists are cleared first because onLayout runs many times and would otherwise
        // collect duplicate rows.
        rows.clear();
        rowHeights.clear();
        List<View> row;

        int width = getWidth();
        int lineUseWidth = 0;//当前使用行宽
        int childCount = getChildCount();
        int totalHeight = 0;
        row = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) childAt.getLayoutParams();
            int childWidth = childAt.getMeasuredWidth();
            int childHeight = childAt.getMeasuredHeight();

            //换行
            if ((lineUseWidth + childWidth + lp.leftMargin + lp.rightMargin) > width) {
                // The test runs before the child is added. A child wider than the whole width when
                // the row is still empty therefore first closes an empty row of height 0.
                rowHeights.add(totalHeight);
                rows.add(row);
                row = new ArrayList<>();
                lineUseWidth = 0;
                totalHeight = 0;
            }
            //每次换行后使用行宽为 0
            lineUseWidth += (childWidth + lp.leftMargin + lp.rightMargin);
            totalHeight = Math.max(totalHeight, (childHeight + lp.topMargin + lp.bottomMargin));

            row.add(childAt);

        }
        rowHeights.add(totalHeight);
        rows.add(row);


        //布局
        int cl = 0;
        int ct = 0;
        int rowCount = rows.size();

        for (int i = 0; i < rowCount; i++) {
            List<View> rowView = rows.get(i);

            int rowHeight = rowHeights.get(i);

            cl = 0;
            //处理每一行的view的left 和 top
            for (int j = 0; j < rowView.size(); j++) {
                View childView = rowView.get(j);
                // GONE children get no position and add no width to cl.
                if (childView.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();


                int lc = cl + lp.leftMargin;
                int tc = ct + lp.topMargin;
                int rc = lc + childView.getMeasuredWidth();
                int bc = tc + childView.getMeasuredHeight();
                childView.layout(lc, tc, rc, bc);

                cl += (childView.getMeasuredWidth() + lp.rightMargin + lp.leftMargin);
            }
            // Rows stack with no extra spacing. Each row's top is the sum of the heights of the
            // rows above it.
            ct += rowHeight;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;

        int viewGroupWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int viewGroupHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Children are measured against the group's own specs, so each is limited to the space
            // the parent offers.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            //view的整体宽高 要加入 margin
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // For example, with a width of 300 and children whose widths plus margins are 120, 120
            // and 100, the running width goes 120, then 240, and 340 is over 300. So the third
            // child starts a second row, and the width becomes max(240, 100) = 240.
            if ((lineWidth + childWidth) > viewGroupWidthSize) {
                width = Math.max(width, Math.max(lineWidth, childWidth));
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                //每次未换行累加当前行的宽度
                lineWidth = lineWidth + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            //最后一行没有换行，lineWidth 从未赋值给最后子view的width，lineHeight 从未赋值给最后子view的 height
            if (i == (childCount - 1)) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }

        }

        // An EXACTLY spec overrides the computed size. AT_MOST and UNSPECIFIED use the wrapped
        // content size.
        width = (widthSpecMode == MeasureSpec.EXACTLY) ? viewGroupWidthSize : width;
        height = (heightSpecMode == MeasureSpec.EXACTLY) ? viewGroupHeightSize : height;

        setMeasuredDimension(
                widthSpecMode == MeasureSpec.EXACTLY ? viewGroupWidthSize : width,
                heightSpecMode == MeasureSpec.EXACTLY ? viewGroupHeightSize : height
        );

    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
