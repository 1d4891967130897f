/*
 * Hides the real EditText text and cursor and paints its own six-box frame, with one dot per typed
 * character. The length filter keeps the text at six characters at most, and onTextChanged both
 * redraws the boxes and fires the completion callback.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Six-box payment password field. Each typed digit shows as a dot in its box; when the sixth
 * digit is typed the whole password goes to the InputListener.
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private InputListener inputListener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Numeric password input limited to six characters; long click is turned off, so the text
        // selection actions are not offered.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        // Transparent text keeps the digits themselves invisible; only the dots drawn in onDraw
        // show how much was typed.
        setTextColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        borderPaint.setColor(Color.parseColor("#D2D2D2"));
        dotPaint.setColor(Color.parseColor("#333333"));
        setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()));
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Fires only when the length reaches six by growing. Deleting from six does not fire it
        // again, and replacing one character while six remain (lengthAfter equal to lengthBefore)
        // is ignored.
        if (text.length() == LENGTH && lengthAfter > lengthBefore && inputListener != null) {
            inputListener.onInputCompleted(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything is inset by half the stroke width so the outer border stays inside the view.
        // For example, a width of 300px with a 2px stroke gives half = 1 and a box width of 298/6,
        // about 49.7px.
        float half = borderPaint.getStrokeWidth() / 2;
        float boxWidth = (getWidth() - half * 2) / LENGTH;
        float height = getHeight() - half * 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            float x = half + boxWidth * i;
            canvas.drawLine(x, half, x, half + height, borderPaint);
        }
        int count = getText() == null ? 0 : getText().length();
        // The dot radius is one eighth of the smaller of box width and box height, and dot i sits
        // at the centre of box i.
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(half + boxWidth * i + boxWidth / 2, getHeight() / 2f, radius, dotPaint);
        }
    }

    public interface InputListener {
        void onInputCompleted(String psw);
    }
}
