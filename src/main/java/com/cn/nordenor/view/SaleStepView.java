/*
 * Rebuilds every child view from scratch whenever the steps or the current step number change.
 * Each step becomes a vertical icon-and-label item, and each pair of neighbouring items is joined
 * by a 1dp line that stretches to fill the row. setSteps and selectedStep can be called in either
 * order, since each of them calls build.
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

import com.cn.nordenor.bean.OrderStepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal progress of an after-sale case: each step's circle over its label, joined by lines.
 * selectedStep(n) makes step n the current one (stroke icon), the steps before it done (selected
 * icon) and the later ones not reached (normal icon).
 */
public class SaleStepView extends LinearLayout {
    private static final int REACHED_COLOR = Color.parseColor("#F02B2B");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private List<OrderStepBean> steps = new ArrayList<>();
    private int selectedStep;

    public SaleStepView(Context context) {
        this(context, null);
    }

    public SaleStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setSteps(List<OrderStepBean> steps) {
        // A null list is treated as having no steps, so build then only clears the row.
        this.steps = steps == null ? new ArrayList<OrderStepBean>() : steps;
        build();
    }

    /** Makes step number step (counted from 1) the current one. */
    public void selectedStep(int step) {
        // A value of 0 or below marks no step as reached; a value above the step count marks every
        // step as done.
        selectedStep = step;
        build();
    }

    private void build() {
        removeAllViews();
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        for (int i = 0; i < steps.size(); i++) {
            int number = i + 1;
            // reached includes the current step, so the line leading into the current step and its
            // label already use the reached colour. For example, with selectedStep 2 of 4, steps 1
            // and 2 and the line between them are reached, while the lines into 3 and 4 are not.
            boolean reached = number <= selectedStep;
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(reached ? REACHED_COLOR : NORMAL_COLOR);
                // A zero width with weight 1 lets all the lines share the leftover width equally.
                addView(line, new LayoutParams(0, lineHeight, 1));
            }
            OrderStepBean step = steps.get(i);
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            if (number < selectedStep) {
                icon.setImageResource(step.getSelectedIcon());
            } else if (number == selectedStep) {
                icon.setImageResource(step.getStrokeIcon());
            } else {
                icon.setImageResource(step.getNormalIcon());
            }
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
