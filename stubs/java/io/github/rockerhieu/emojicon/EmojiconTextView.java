// Stand-in for emojicon (io.github.rockerhieu.emojicon): a TextView for text with emoji that can turn phone numbers, URLs and e-mail addresses into links.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import io.github.rockerhieu.emojicon.autolink.AutoLinkMode;
import io.github.rockerhieu.emojicon.autolink.AutoLinkOnClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiconTextView extends TextView {

    private List<AutoLinkMode> autoLinkModes;
    private AutoLinkOnClickListener autoLinkOnClickListener;
    private int phoneModeColor = 0xFF0000FF;
    private int urlModeColor = 0xFF0000FF;
    private int emailModeColor = 0xFF0000FF;

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addAutoLinkMode(AutoLinkMode... modes) {
        if (autoLinkModes == null) {
            autoLinkModes = new ArrayList<>();
        }
        for (AutoLinkMode mode : modes) {
            if (!autoLinkModes.contains(mode)) {
                autoLinkModes.add(mode);
            }
        }
    }

    public void setPhoneModeColor(int color) {
        phoneModeColor = color;
    }

    public void setUrlModeColor(int color) {
        urlModeColor = color;
    }

    public void setEmailModeColor(int color) {
        emailModeColor = color;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        autoLinkOnClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The constructor sets text before the fields exist.
        if (autoLinkModes == null || text == null || autoLinkModes.isEmpty()) {
            super.setText(text, type);
            return;
        }
        SpannableString linked = new SpannableString(text);
        // e-mail first, so an address is not taken for a URL
        link(linked, AutoLinkMode.MODE_EMAIL, Patterns.EMAIL_ADDRESS, emailModeColor);
        link(linked, AutoLinkMode.MODE_URL, Patterns.WEB_URL, urlModeColor);
        link(linked, AutoLinkMode.MODE_PHONE, Patterns.PHONE, phoneModeColor);
        super.setText(linked, BufferType.SPANNABLE);
    }

    private void link(SpannableString text, final AutoLinkMode mode, Pattern pattern, final int color) {
        if (!autoLinkModes.contains(mode)) {
            return;
        }
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            if (text.getSpans(matcher.start(), matcher.end(), ClickableSpan.class).length > 0) {
                continue;
            }
            final String matched = matcher.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (autoLinkOnClickListener != null) {
                        autoLinkOnClickListener.onAutoLinkTextClick(mode, matched);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
