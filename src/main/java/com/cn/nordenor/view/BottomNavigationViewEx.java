/*
 * Changes icon, label and visibility settings on a BottomNavigationView by reaching into its first
 * child, the BottomNavigationMenuView, and into each item view. Label visibility and item shifting
 * use the support library's own setters instead. Text sizes and label flags are kept in fields and
 * applied together whenever one of them changes, so the setters can be called in any order.
 * Changes made per item affect only the item views that exist at the time of the call.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * BottomNavigationView with setters for what the app tunes on its tab bar: icon size (dp), label
 * sizes (sp) of the selected and other items, label and icon visibility, the shifting modes and
 * the scaling of the selected label; plus selection and item views by index.
 */
public class BottomNavigationViewEx extends BottomNavigationView {
    private boolean textVisible = true;
    private boolean shiftingMode = true;
    private boolean animationEnabled = true;
    /**
     * -1 means unset, so the library's own size stays in place.
     */
    private float largeTextSize = -1;
    private float smallTextSize = -1;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private BottomNavigationMenuView getMenuView() {
        // Relies on the menu view being the first child of the navigation view.
        return (BottomNavigationMenuView) getChildAt(0);
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        // Position counts item views in menu order; getChildAt returns null when the index is out
        // of range, and the cast lets that null through.
        return (BottomNavigationItemView) getMenuView().getChildAt(position);
    }

    /** Icon width and height in dp (the icons are square, so the width is used). */
    public void setIconSize(float width, float height) {
        // Only the width is converted: 24 dp at density 3 gives 72 px.
        setItemIconSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                getResources().getDisplayMetrics()));
    }

    /** Label size in sp of the selected item. */
    public void setLargeTextSize(float sp) {
        largeTextSize = sp;
        applyTextSizes();
    }

    /** Label size in sp of the other items. */
    public void setSmallTextSize(float sp) {
        smallTextSize = sp;
        applyTextSizes();
    }

    /** With animation off the selected label keeps the size of the others. */
    public void enableAnimation(boolean enable) {
        animationEnabled = enable;
        applyTextSizes();
    }

    private void applyTextSizes() {
        BottomNavigationMenuView menuView = getMenuView();
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View item = menuView.getChildAt(i);
            // Each item has two labels: largeLabel is shown while the item is selected, and
            // smallLabel otherwise.
            TextView large = item.findViewById(android.support.design.R.id.largeLabel);
            TextView small = item.findViewById(android.support.design.R.id.smallLabel);
            if (smallTextSize > 0 && small != null) {
                small.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize);
            }
            // With animation off, the selected label uses the small size so selection causes no
            // jump in size; if the small size is still -1, the large label is left untouched.
            float largeSize = animationEnabled ? largeTextSize : smallTextSize;
            if (largeSize > 0 && large != null) {
                large.setTextSize(TypedValue.COMPLEX_UNIT_SP, largeSize);
            }
        }
    }

    /** Shifting mode shows only the selected item's label. */
    public void enableShiftingMode(boolean enable) {
        shiftingMode = enable;
        updateLabelVisibility();
    }

    /** Whether the selected item's icon and label move sideways when selected. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public void setTextVisibility(boolean visible) {
        textVisible = visible;
        updateLabelVisibility();
    }

    private void updateLabelVisibility() {
        // Hidden text overrides shifting mode; otherwise shifting shows only the selected label,
        // and non-shifting shows every label.
        if (!textVisible) {
            setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
        } else if (shiftingMode) {
            setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_SELECTED);
        } else {
            setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        }
    }

    public void setIconVisibility(boolean visible) {
        BottomNavigationMenuView menuView = getMenuView();
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View icon = menuView.getChildAt(i).findViewById(android.support.design.R.id.icon);
            if (icon != null) {
                // INVISIBLE keeps each icon's space, so the labels do not move.
                icon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /** Selects the item at index, as a tap on it would. */
    public void setCurrentItem(int index) {
        // Goes through setSelectedItemId, so listeners hear about it as they would for a tap;
        // index is a position in the menu.
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }
}
