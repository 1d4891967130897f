/*
 * Fills this FrameLayout with a LinearLayout holding one tab per entity, all of equal weight; each
 * tab is an ImageView plus a TextView that are found again by their tags. setTabData rebuilds the
 * tabs, and updateTabs recolours the titles and swaps the icons whenever the current tab changes.
 * dispatchDraw paints the indicator after the children, so it sits on top of them. setIconGravity
 * rebuilds from the stored entities, so calling it after setTabData keeps the data and the current
 * tab.
 */
package com.cn.nordenor.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Row of equally wide tabs built from CustomTabEntity items: a title with an optional icon (above
 * the title by default, or at the side set by setIconGravity) and a line under the current tab.
 * Taps go to the OnTabSelectListener; setCurrentTab changes the tab without calling it.
 */
public class CommonTabLayout extends FrameLayout {
    private static final int SELECT_COLOR = Color.parseColor("#F02B2B");
    private static final int UNSELECT_COLOR = Color.parseColor("#333333");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indicatorWidth;
    private final float indicatorHeight;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentTab;
    private int iconGravity = Gravity.TOP;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorWidth = dp(16);
        indicatorHeight = dp(2);
        indicatorPaint.setColor(SELECT_COLOR);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // Null becomes an empty list. The caller's list is kept by reference, and updateTabs reads
        // its icons on every selection change.
        this.tabEntities = tabEntities == null ? new ArrayList<CustomTabEntity>() : tabEntities;
        // A current tab past the new end drops back to 0, so updateTabs and dispatchDraw stay
        // within the tabs; for example, tab 3 with two entities becomes 0.
        if (currentTab >= this.tabEntities.size()) {
            currentTab = 0;
        }
        tabsContainer.removeAllViews();
        for (int i = 0; i < this.tabEntities.size(); i++) {
            // Width 0 with weight 1 gives every tab an equal share of the width.
            tabsContainer.addView(createTab(i), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    private View createTab(final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setGravity(Gravity.CENTER);
        // TOP and BOTTOM stack the icon and the title vertically; any other value, including
        // RIGHT, lays them out side by side.
        boolean vertical = iconGravity == Gravity.TOP || iconGravity == Gravity.BOTTOM;
        tab.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        TextView title = new TextView(getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setText(tabEntities.get(position).getTabTitle());
        title.setTag("title");
        title.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setTag("icon");
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = (int) dp(2);
        // LEFT and TOP put the icon first, with a 2dp margin on the side facing the title: right
        // for LEFT, bottom for TOP. Every other gravity puts the icon after the title, with the
        // margin on its left, or on its top when stacked.
        if (iconGravity == Gravity.LEFT || iconGravity == Gravity.TOP) {
            iconParams.setMargins(0, 0, vertical ? 0 : margin, vertical ? margin : 0);
            tab.addView(icon, iconParams);
            tab.addView(title);
        } else {
            iconParams.setMargins(vertical ? 0 : margin, vertical ? margin : 0, 0, 0);
            tab.addView(title);
            tab.addView(icon, iconParams);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping another tab selects it and then reports onTabSelect. Tapping the current
                // tab only reports onTabReselect.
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
        return tab;
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            // The tags set in createTab are how each tab's title and icon are found again.
            TextView title = tab.findViewWithTag("title");
            title.setTextColor(selected ? SELECT_COLOR : UNSELECT_COLOR);
            ImageView icon = tab.findViewWithTag("icon");
            CustomTabEntity entity = tabEntities.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // An icon id of 0 hides the icon with GONE, so the title is centred alone.
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        // Redraws the view so dispatchDraw moves the indicator under the new tab.
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        // An index out of range is ignored, which includes every index while there are no tabs.
        if (currentTab < 0 || currentTab >= tabEntities.size()) {
            return;
        }
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    /** The icon of the tab at position, e.g. to show a sort direction. */
    public ImageView getIconView(int position) {
        // The position must be that of an existing tab. Whenever the selection changes, updateTabs
        // resets the image to the entity's non-zero icon id, replacing what a caller set here.
        return tabsContainer.getChildAt(position).findViewWithTag("icon");
    }

    /** Where the icon sits around the title: Gravity.LEFT, TOP, RIGHT or BOTTOM. */
    public void setIconGravity(int iconGravity) {
        this.iconGravity = iconGravity;
        // Rebuilds the tabs so the new icon order and orientation take effect.
        setTabData(tabEntities);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no tabs there is nothing to draw the indicator under.
        if (currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        // The indicator is a fixed 16dp by 2dp bar, centred under the current tab along the bottom
        // edge.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        canvas.drawRect(center - indicatorWidth / 2, getHeight() - indicatorHeight,
                center + indicatorWidth / 2, getHeight(), indicatorPaint);
    }
}
