/*
 * Lays out one TextView per title inside a rounded outline; each view has equal weight and its own
 * tap handler. updateTabs fills the current segment and recolours the others, and both setTabData
 * and setCurrentTab rely on it. Only setTabData adds children, and updateTabs depends on every
 * child being a TextView.
 */
package com.cn.nordenor.view.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

/**
 * Segmented control: the titles side by side in a rounded outline, the current one filled.
 * Taps go to the OnTabSelectListener; setCurrentTab changes the segment without calling it.
 */
public class SegmentTabLayout extends LinearLayout {
    private static final int COLOR = Color.parseColor("#F02B2B");

    private String[] titles = new String[0];
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(dp(4));
        outline.setStroke((int) dp(1), COLOR);
        // The outline is this layout's background. A selected segment is filled with a plain
        // colour, so its corners are square over the rounded outline.
        setBackground(outline);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTabData(String[] titles) {
        // Null becomes an empty array, which leaves no segments.
        this.titles = titles == null ? new String[0] : titles;
        removeAllViews();
        for (int i = 0; i < this.titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(this.titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping another segment selects it and then reports onTabSelect; tapping the
                    // current one only reports onTabReselect.
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // This check runs after the rebuild, so a current tab past the new end falls back to 0;
        // two titles with current tab 2 give 0.
        if (currentTab >= this.titles.length) {
            currentTab = 0;
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds as long as setTabData is the only thing that adds children.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? Color.WHITE : COLOR);
            tab.setBackgroundColor(selected ? COLOR : Color.TRANSPARENT);
        }
    }

    public void setCurrentTab(int currentTab) {
        // Out-of-range indexes are ignored, so the current tab always names an existing segment or
        // is 0.
        if (currentTab < 0 || currentTab >= titles.length) {
            return;
        }
        this.currentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
