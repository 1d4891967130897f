/*
 * Shows a row of dot images that marks which page of a banner or pager is selected. The
 * two-argument constructor reads the dot count, drawables and sizes from XML attributes, inflates
 * widget_indicator into this view and builds the dots. The other constructors do not inflate, so
 * layout stays null until inflation happens. setIndicatorsSize rebuilds the dots with the first
 * one selected. setSelectIndex moves the selected image from the dot stored in beforeSelectIndex
 * to the new one.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordenor.chashangcheng.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Describe：焦点切换视图，可以用于banner、viewpager上，表示已选择状态和未选择状态
 */

public class IndictorView extends LinearLayout {
    private Context context;
    private View view;
    private int count = 0;
    private int selectIndicatorResid = R.drawable.indication_select;
    private int noSelectIndicatorResid = R.drawable.indication_unselect;
    private int indicatorWidhtDp_default = 7;
    private int indictorHeightDp_default = 7;
    private int indicatorMarginLeft_default = 4;
    private int indicatorWidhtDp;
    private int indictorHeightDp;
    private int indicatorMarginLeft;
    private LinearLayout layout;
    private int beforeSelectIndex = 0;

    public IndictorView(Context context) {
        super(context);
        this.context = context;
    }

    public IndictorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The styled attributes must be released with recycle once every value has been read,
        // which happens below.
        TypedArray array = context.obtainStyledAttributes(attrs, com.cn.nordenor.R.styleable.IndictorView);
        // The default count of 0 means no dots are built here, only by a later setIndicatorsSize
        // call.
        count = array.getInteger(com.cn.nordenor.R.styleable.IndictorView_indicatorCount, 0);
        selectIndicatorResid = array.getResourceId(com.cn.nordenor.R.styleable.IndictorView_indicatorSelectedSrc, R.drawable.indication_select);
        noSelectIndicatorResid = array.getResourceId(com.cn.nordenor.R.styleable.IndictorView_indicatorUnselectedSrc, R.drawable.indication_unselect);
        // Width and height both read the same indicatorSize attribute, so dots come out square,
        // falling back to 7dp converted to pixels.
        indicatorWidhtDp = array.getDimensionPixelSize(com.cn.nordenor.R.styleable.IndictorView_indicatorSize, QMUIDisplayHelper.dp2px(context, indicatorWidhtDp_default));
        indictorHeightDp = array.getDimensionPixelSize(com.cn.nordenor.R.styleable.IndictorView_indicatorSize, QMUIDisplayHelper.dp2px(context, indictorHeightDp_default));
        // The gap between dots falls back to 4dp converted to pixels.
        indicatorMarginLeft = array.getDimensionPixelOffset(com.cn.nordenor.R.styleable.IndictorView_indicatorMargin, QMUIDisplayHelper.dp2px(context, indicatorMarginLeft_default));
        array.recycle();
        initViews();
    }

    public IndictorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    private void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.widget_indicator, this);
        layout = view.findViewById(R.id.widget_indicator_layout);
        if (count != 0)
            setIndicatorsSize(count);

    }

    /**
     * 设置指示tab数量
     *
     * @param count
     */
    public void setIndicatorsSize(int count) {
        // Old dots are cleared only when a positive count is given; with a count of 0 or less the
        // loop adds nothing and the existing dots stay.
        if (count > 0 && null != layout) {
            layout.removeAllViews();
        }
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(selectIndicatorResid);
            layout.addView(iv);
            // addView has already given the image default layout params from its LinearLayout
            // parent, so the params can be fetched and edited here.
            LayoutParams lp = (LayoutParams) iv.getLayoutParams();
            lp.height = indicatorWidhtDp;
            lp.width = indictorHeightDp;
            // For a count of 3 this produces selected, unselected, unselected, with the left
            // margin only on the second and third dots.
            if (i != 0) {
                lp.leftMargin = indicatorMarginLeft;
                iv.setImageResource(noSelectIndicatorResid);
            }
            iv.setLayoutParams(lp);
        }
    }

    /**
     * 设置指示tab选择的下标
     * @param index
     */
    public void setSelectIndex(int index) {
        // getChildAt returns null for an index outside the current dots, which the checks below
        // rely on.
        ImageView iv_before = (ImageView) layout.getChildAt(beforeSelectIndex);
        ImageView iv = (ImageView) layout.getChildAt(index);
        if (null != iv_before)//防止空指针
            iv_before.setImageResource(noSelectIndicatorResid);
        if (null != iv)
            iv.setImageResource(selectIndicatorResid);
        // The index is stored even when it matched no dot. In that case the next call finds no
        // previous dot to clear.
        beforeSelectIndex = index;
    }
}
