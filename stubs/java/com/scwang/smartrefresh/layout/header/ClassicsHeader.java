// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh): the classic text header (state line + last-update line).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView titleText;
    private final TextView lastTimeText;
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private boolean enableLastTime = true;
    private int finishDuration = 500;
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        // Shows text only, while SmartRefreshLayout's ClassicsHeader also shows an arrow and a
        // progress image next to these lines.
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        lastTimeText = new TextView(context);
        lastTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(lastTimeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleText.setText("下拉刷新");
        // No saved time is loaded at start, so the last-update line stays hidden until a refresh
        // succeeds, while SmartRefreshLayout's ClassicsHeader restores the last update time from
        // SharedPreferences.
        updateLastTime();
    }

    public ClassicsHeader setAccentColor(int color) {
        titleText.setTextColor(color);
        lastTimeText.setTextColor(color);
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enabled) {
        enableLastTime = enabled;
        updateLastTime();
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        updateLastTime();
        return this;
    }

    public ClassicsHeader setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }

    private void updateLastTime() {
        lastTimeText.setVisibility(enableLastTime && lastTime != null ? VISIBLE : GONE);
        if (lastTime != null) {
            lastTimeText.setText(timeFormat.format(lastTime));
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height) {
        if (isDragging) {
            titleText.setText(percent >= 1f ? "释放立即刷新" : "下拉刷新");
        }
    }

    @Override
    public void onRefreshStarted() {
        titleText.setText("正在刷新...");
    }

    @Override
    public int onFinish(boolean success) {
        titleText.setText(success ? "刷新完成" : "刷新失败");
        if (success) {
            lastTime = new Date();
            updateLastTime();
        }
        return finishDuration;
    }
}
