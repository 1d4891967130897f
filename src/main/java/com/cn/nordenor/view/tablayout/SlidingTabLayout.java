/*
 * Builds one TextView tab per pager page inside a LinearLayout that scrolls horizontally, and
 * registers this view as the pager's page-change listener. Swipes arrive as onPageScrolled, which
 * stores the page and the fraction between pages; those values scroll the strip and slide the
 * indicator in onDraw. onPageSelected moves the selected title colour. setViewPager must be called
 * before the tabs exist, and it rebuilds them from the adapter each time it runs.
 */
package com.cn.nordenor.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

/**
 * Scrollable tab strip tied to a ViewPager: one tab per page titled with the adapter's page title,
 * a line under the current tab, and the strip scrolled to keep the current tab in view. Tapping a
 * tab shows its page and calls the OnTabSelectListener.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indicatorWidth;
    private final float indicatorHeight;
    private int textSelectColor = Color.parseColor("#F02B2B");
    private int textUnselectColor = Color.parseColor("#333333");
    private ViewPager viewPager;
    /**
     * The selected page; it decides only the title colours.
     */
    private int currentTab;
    /**
     * The latest page and fraction reported by onPageScrolled. They drive the strip's scroll and
     * the indicator, so both follow a swipe before the selection changes.
     */
    private int scrollPosition;
    private float scrollOffset;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Makes the container at least as wide as the strip; tabs keep their own widths and stay
        // at the start.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorWidth = dp(16);
        indicatorHeight = dp(2);
        indicatorPaint.setColor(textSelectColor);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        // Detaches from the previous pager so its swipes no longer move this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Starts the selection, the scroll and the indicator at the pager's current page.
        currentTab = viewPager.getCurrentItem();
        scrollPosition = currentTab;
        scrollOffset = 0;
        buildTabs();
    }

    /** Builds the tabs from the pager adapter's titles. */
    private void buildTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null page title shows as an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) dp(12);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks against the pager's page rather than currentTab. setCurrentItem leads
                    // to onPageSelected, which updates the colours; the listener is then told
                    // about the tap.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        // Colours update at once. When a pager is set it moves too, and its onPageSelected sets
        // currentTab again to the page it ends on.
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabSelection();
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    /**
     * Recolours the titles right away. The indicator keeps the colour given to it in the
     * constructor.
     */
    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabSelection();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during a swipe, so the strip scroll and the indicator track the
        // finger.
        scrollPosition = position;
        scrollOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        if (scrollPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(scrollPosition);
        // Scrolls so that the tab, shifted by the swipe fraction, sits centred in the strip. With
        // tab left 300, width 100, fraction 0.5 and strip width 400, the target is 300 + 50 - 150
        // = 200. Negative targets are raised to 0, and HorizontalScrollView clamps the far end
        // itself.
        int target = (int) (tab.getLeft() + scrollOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scrollPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(scrollPosition);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        // The indicator slides between the two tab centres in proportion to the fraction; centres
        // 50 and 150 at 0.25 give 75.
        if (scrollOffset > 0 && scrollPosition + 1 < tabsContainer.getChildCount()) {
            View next = tabsContainer.getChildAt(scrollPosition + 1);
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * scrollOffset;
        }
        canvas.drawRect(center - indicatorWidth / 2, getHeight() - indicatorHeight,
                center + indicatorWidth / 2, getHeight(), indicatorPaint);
    }
}
