// Stand-in for QMUI 1.x QMUITopBar: a bar with a centred title, image/text buttons added at the
// left and right edges, and a bottom divider line.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITopBar extends RelativeLayout {
    private TextView titleView;
    private View lastLeft;
    private View lastRight;
    private boolean dividerEnabled = true;
    private final Paint dividerPaint = new Paint();

    public QMUITopBar(Context context) {
        this(context, null);
    }

    /**
     * Reads no attributes, so title style, divider colour and bar height are fixed here, unlike
     * QMUI, which takes them from its qmui_topbar_* attributes and the theme.
     */
    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dividerPaint.setColor(0xFFDEDEDE);
    }

    /** The bar keeps its own height (QMUI's topbar height, 56dp) when the layout leaves it to wrap. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(QMUIDisplayHelper.dp2px(getContext(), 56), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TextView setTitle(String title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(Color.BLACK);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(titleView, lp);
        }
        titleView.setText(title);
        return titleView;
    }

    public QMUIAlphaImageButton addLeftImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = imageButton(drawableResId, viewId);
        lastLeft = place(button, lastLeft, true);
        return button;
    }

    public QMUIAlphaImageButton addRightImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = imageButton(drawableResId, viewId);
        lastRight = place(button, lastRight, false);
        return button;
    }

    public Button addRightTextButton(String text, int viewId) {
        Button button = new Button(getContext());
        button.setId(viewId);
        button.setText(text);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        int pad = QMUIDisplayHelper.dp2px(getContext(), 12);
        button.setPadding(pad, 0, pad, 0);
        lastRight = place(button, lastRight, false);
        return button;
    }

    public void setBackgroundDividerEnabled(boolean enabled) {
        dividerEnabled = enabled;
        invalidate();
    }

    private QMUIAlphaImageButton imageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setId(viewId);
        button.setImageResource(drawableResId);
        button.setBackgroundColor(Color.TRANSPARENT);
        int pad = QMUIDisplayHelper.dp2px(getContext(), 8);
        button.setPadding(pad, pad, pad, pad);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return button;
    }

    private View place(View button, View previous, boolean left) {
        int size = QMUIDisplayHelper.dp2px(getContext(), 48);
        int width = button instanceof Button ? LayoutParams.WRAP_CONTENT : size;
        LayoutParams lp = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        if (previous == null) {
            lp.addRule(left ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(left ? RIGHT_OF : LEFT_OF, previous.getId());
        }
        addView(button, lp);
        return button;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerEnabled) {
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), dividerPaint);
        }
    }
}
