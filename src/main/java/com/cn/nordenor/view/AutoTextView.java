/*
 * TextSwitcher whose two child TextViews come from makeView. Its roll animations are built once in
 * the constructor but only installed by next(). Until next() is first called, setText swaps the
 * text with no animation. After that, each change moves the old view up by its own height and
 * brings the new one up from one height below.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * One-line notice that rolls upwards: after next(), the following setText slides the old text
 * out at the top while the new one comes in from below.
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final int DURATION = 300;

    private final Animation inAnimation;
    private final Animation outAnimation;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run first: ViewSwitcher.setFactory immediately calls makeView twice to create the
        // two views that are swapped.
        setFactory(this);
        inAnimation = rollAnimation(1f, 0f);
        outAnimation = rollAnimation(0f, -1f);
    }

    /**
     * Offsets are fractions of the view's own height: (1, 0) slides from just below into place,
     * and (0, -1) slides from place to just above.
     */
    private static Animation rollAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /** Makes the next setText roll in from below. */
    public void next() {
        // The identity checks skip re-installing animations that are already set, so calling
        // next() before every setText costs little.
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // One line with an end ellipsis, so a long notice is cut off instead of wrapping inside
        // the switcher's fixed height.
        textView.setSingleLine(true);
        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }
}
