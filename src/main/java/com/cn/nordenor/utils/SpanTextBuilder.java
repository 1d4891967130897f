/*
 * Collects text in one SpannableStringBuilder and remembers where the latest piece begins, so each
 * styling call covers only that piece. build() hands out the same mutable instance, so text
 * appended after build() still shows up in the returned object.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece. of() starts with the first piece and append() adds the next
 * one; every set call styles the piece added last. build() returns the text.
 */
public class SpanTextBuilder {

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Offset where the last appended piece starts; setSpan covers start up to the current length.
     */
    private int start;

    private SpanTextBuilder(Context context, CharSequence text) {
        this.context = context;
        append(text);
    }

    public static SpanTextBuilder of(Context context, CharSequence text) {
        return new SpanTextBuilder(context, text);
    }

    public SpanTextBuilder append(CharSequence text) {
        start = builder.length();
        // A null piece adds nothing but still moves start to the end, so a style set right after
        // it covers an empty range.
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanTextBuilder setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    /**
     * Size in sp.
     */
    public SpanTextBuilder setTextSize(int sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Converts sp to pixels with the font scale and rounds to the nearest pixel. For example,
        // 14 sp at scaledDensity 2.75 gives 38.5 + 0.5 = 39 px.
        return setSpan(new AbsoluteSizeSpan((int) (sp * scaledDensity + 0.5f)));
    }

    public SpanTextBuilder setBold(boolean bold) {
        return bold ? setSpan(new StyleSpan(Typeface.BOLD)) : this;
    }

    /**
     * Any span (size, image, click ...) over the last piece.
     */
    public SpanTextBuilder setSpan(Object span) {
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing onto text appended later, which
        // keeps each style on its own piece.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
