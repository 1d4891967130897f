/*
 * Span that starts AboutUsWebViewActivity with its url in the "url" extra when the text is
 * clicked.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;

/**
 * Clickable text that opens its url in the app's web page screen. The text keeps its colour and
 * gets no underline.
 */
public class UrlSpan extends ClickableSpan {
    private final Context context;
    private final String url;

    public UrlSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, AboutUsWebViewActivity.class).putExtra("url", url);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's link colour and underline are never applied;
        // underline is only set, to off.
        ds.setUnderlineText(false);
    }
}
