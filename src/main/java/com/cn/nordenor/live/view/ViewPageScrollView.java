/*
 * Makes a horizontal scroll view act as a pager whose pages are each one screen wide, so it snaps
 * to whole pages instead of scrolling freely. Every measure pass reads the child count of the
 * single container child and rebuilds the page widths. The first pass that finds pages jumps to
 * page 1 through selectPage. On release, the touch handler compares the horizontal travel since
 * the down event with a quarter of the view width. It then moves one page back, one page forward,
 * or back to the current page, scrolling to page width times page index.
 */
package com.cn.nordenor.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.cn.nordenor.utils.LogUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;

public class ViewPageScrollView extends HorizontalScrollView {
    private int childCount = 0; //子View个数
    private ViewGroup pageContainer = null; //子View集合
    private int downX = 0; //按下X坐标
    private int downY = 0; //按下Y坐标
    private int currentPage = 0; //当前页数
    /**
     * One entry per child, each filled from QMUIDisplayHelper.getScreenWidth. The scroll target is that entry
     * multiplied by the page index.
     */
    private ArrayList<Integer> pageOffsets = new ArrayList<>(); //子控件位置信息集合
    private boolean firstLayout = true; //是否第一次 layout
    private int[] pageBounds = new int[4];

    public ViewPageScrollView(Context context) {
        this(context, null);
    }

    public ViewPageScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableScrollBar();
    }

    //隐藏横向滚动条
    private void disableScrollBar() {
        setHorizontalScrollBarEnabled(false);
    }

    //返回当前页
    private void scrollToCurrentPage() {
        // Returns to the current page after a short drag; with a 1080 px screen and page 2 the
        // target x is 2160.
        smoothScrollTo(pageOffsets.get(currentPage) * currentPage, 0);
    }

    //返回前一页
    private void scrollToPreviousPage() {
        // Clamped at page 0, so a right swipe on the first page does nothing.
        if (currentPage > 0) {
            currentPage--;
            smoothScrollTo(pageOffsets.get(currentPage) * currentPage, 0);
        }
    }

    //返回后一页
    private void scrollToNextPage() {
        // Clamped at the last child index, so a left swipe on the last page leaves the page
        // unchanged.
        if (currentPage < childCount - 1) {
            currentPage++;
            smoothScrollTo(pageOffsets.get(currentPage) * currentPage, 0);
        }
    }

    /**
     * 选择当前页 Select Page
     *
     * @param page 当前页 Current Page
     * @return 页码是否有效
     */
    public boolean selectPage(int page) {
        // Only pages strictly between the first and the last are accepted; with three children
        // only page 1 passes, and with fewer than three none do.
        if (page <= 0 || page >= childCount - 1) return false;
        // The scroll is posted to the view's message queue and runs later, so by then currentPage
        // already holds the page assigned below.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(QMUIDisplayHelper.getScreenWidth(ViewPageScrollView.this.getContext()) * currentPage, 0);
            }
        });
        currentPage = page;
        return true;
    }

    public void getChildInfo() {
        // 获取子View集合
        pageContainer = (ViewGroup) getChildAt(0);
        if (pageContainer == null) return;
        //子View个数
        childCount = pageContainer.getChildCount();
        // 获取子View相关页面参数信息
        pageOffsets.clear();
        if (childCount > 0) {
            LogUtil.printLongLog("subChildCount：",childCount+"");
            for (int i = 0; i < childCount; i++) {
                pageOffsets.add(QMUIDisplayHelper.getScreenWidth(getContext()));
            }
            // The flag is cleared only once children exist, so the jump to page 1 happens on the
            // first measure that finds pages, not on the first measure overall.
            if (firstLayout) {
                selectPage(1);
                firstLayout = false;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getChildInfo();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Travel is measured from the down position; in a 1000 px wide view a drag from
                // x=600 to x=300 moves 300 > 250, and the negative sign picks the next page.
                if (Math.abs(ev.getX() - downX) > getWidth() / 4) { //滑动距离超过控件宽度四分之一
                    if (ev.getX() - downX > 0) { //向右滑动
                        scrollToPreviousPage();
                    } else if (ev.getX() - downX < 0) {
                        scrollToNextPage();
                    }
                }else{
                    scrollToCurrentPage();
                }
                // The release is consumed here, so the superclass never handles the up or cancel
                // event and its own fling does not start; other actions fall through to normal
                // scrolling.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
