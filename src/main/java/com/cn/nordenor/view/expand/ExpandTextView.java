/*
 * Shows text cut to a line limit with a tappable expand suffix, or the full text with a tappable
 * collapse suffix. setOriginalText stores the text and shows the collapsed form. collapsedText
 * builds that form by measuring candidate strings with a StaticLayout at layoutWidth. The
 * clickable SuffixSpan calls toggle, which swaps between the two forms and can animate the view
 * height from old to new. maxLines, the colours and the width must be set before setOriginalText,
 * because the spans and cut point are computed there.
 */
package com.cn.nordenor.view.expand;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Text that is cut to maxLines with "...展开" at the end when it is longer; tapping "展开" shows
 * all of it followed by "收起" (on its own line with setCloseInNewLine(true)), which collapses it
 * again. The line breaking is worked out for the width given to initWidth.
 */
public class ExpandTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = " 展开";
    private static final String CLOSE_SUFFIX = " 收起";

    /**
     * Width in px for line breaking; when it is 0 the view's current width is used instead.
     */
    private int initWidth;
    private int maxLines = 3;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private int openSuffixColor = Color.parseColor("#F8D94C");
    private int closeSuffixColor = Color.parseColor("#F8D94C");
    private CharSequence originalText = "";
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void initWidth(int width) {
        initWidth = width;
    }

    /**
     * Stores the limit only for the collapse rule and does not call super, so TextView itself
     * never limits the lines; the cutting is done by collapsedText alone.
     */
    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        expanded = false;
        setText(collapsedText());
    }

    private int layoutWidth() {
        // Before the view is laid out getWidth() is 0. The result is clamped to at least 1 so
        // StaticLayout always gets a positive width.
        int width = initWidth > 0 ? initWidth : getWidth();
        return Math.max(1, width - getPaddingLeft() - getPaddingRight());
    }

    private Layout layoutOf(CharSequence text) {
        TextPaint paint = getPaint();
        // Lines are broken with the view's own paint and line spacing, so the line count matches
        // what the TextView draws at that width.
        return new StaticLayout(text, paint, layoutWidth(), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }

    private boolean needsCollapse() {
        return layoutOf(originalText).getLineCount() > maxLines;
    }

    private CharSequence collapsedText() {
        if (!needsCollapse()) {
            return originalText;
        }
        Layout layout = layoutOf(originalText);
        // This is the character offset just after the last line allowed.
        int end = layout.getLineEnd(maxLines - 1);
        SpannableStringBuilder builder;
        do {
            end--;
            builder = new SpannableStringBuilder(originalText.subSequence(0, Math.max(0, end)));
            builder.append(ELLIPSIS).append(OPEN_SUFFIX);
        } while (end > 0 && layoutOf(builder).getLineCount() > maxLines);
        // Only " 展开" is clickable; the ellipsis is not.
        int start = builder.length() - OPEN_SUFFIX.length();
        builder.setSpan(new SuffixSpan(openSuffixColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private CharSequence expandedText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(originalText);
        if (closeInNewLine) {
            builder.append("\n");
        }
        // The span starts after the optional newline, so only " 收起" reacts to taps.
        int start = builder.length();
        builder.append(CLOSE_SUFFIX);
        builder.setSpan(new SuffixSpan(closeSuffixColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void toggle() {
        // The height is read before setText so the animation starts from the old size.
        final int startHeight = getHeight();
        expanded = !expanded;
        CharSequence text = expanded ? expandedText() : collapsedText();
        setText(text);
        // With no animation, or when the view has not been measured yet, the new text simply
        // resizes through normal layout.
        if (!hasAnimation || startHeight <= 0) {
            return;
        }
        // The target is the new text's layout height plus vertical padding, i.e. the height the
        // view will wrap to.
        final int endHeight = layoutOf(text).getHeight() + getPaddingTop() + getPaddingBottom();
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                // The last frame switches to WRAP_CONTENT so later text or width changes resize
                // the view instead of keeping a fixed height.
                params.height = animation.getAnimatedFraction() >= 1f
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (Integer) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * Clicks reach this span only because the constructor sets LinkMovementMethod; the transparent
     * highlight hides the tap background.
     */
    private class SuffixSpan extends ClickableSpan {
        private final int color;

        SuffixSpan(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            toggle();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            // ClickableSpan underlines by default; this draws the suffix in its own colour without
            // an underline.
            ds.setUnderlineText(false);
        }
    }
}
