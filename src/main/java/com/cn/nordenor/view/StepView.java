/*
 * Rebuilds its whole row of children from the step list and the reached count each time setSteps
 * or selectedStep is called, so the two can be called in any order. Each step after the first is
 * preceded by a connector line.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal progress of the group-buy steps: each step's icon over its name, joined by lines.
 * selectedStep(n) marks the first n steps as reached (selected icon, red text and line).
 */
public class StepView extends LinearLayout {
    private static final int REACHED_COLOR = Color.parseColor("#F02B2B");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private List<StepBean> steps = new ArrayList<>();
    private int selectedStep;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setSteps(List<StepBean> steps) {
        // Null becomes an empty list, which builds no children. A given list is kept by reference,
        // and later changes to it show only after the next rebuild.
        this.steps = steps == null ? new ArrayList<StepBean>() : steps;
        build();
    }

    /** Marks steps 1..step as reached. */
    public void selectedStep(int step) {
        selectedStep = step;
        build();
    }

    private void build() {
        removeAllViews();
        // The 1 dp line thickness is converted to px on every build.
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        for (int i = 0; i < steps.size(); i++) {
            // selectedStep counts steps while indices start at 0: with selectedStep 2, steps 0 and
            // 1 are reached. Zero or less marks none.
            boolean reached = i < selectedStep;
            if (i > 0) {
                View line = new View(getContext());
                // The line before step i takes step i's state, so it turns red only once the step
                // it leads to is reached.
                line.setBackgroundColor(reached ? REACHED_COLOR : NORMAL_COLOR);
                // Width 0 with weight 1 makes all lines share equally the space left after the
                // step items.
                addView(line, new LayoutParams(0, lineHeight, 1));
            }
            StepBean step = steps.get(i);
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(reached ? step.getSelectedIcon() : step.getUnselectedIcon());
            item.addView(icon);
            TextView name = new TextView(getContext());
            name.setText(step.getName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(reached ? REACHED_COLOR : NORMAL_COLOR);
            item.addView(name);
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
