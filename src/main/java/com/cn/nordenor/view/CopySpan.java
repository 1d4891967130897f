/*
 * On click, copies its fixed text to the system clipboard under the label "text" and shows a short
 * toast through the same context.
 */
package com.cn.nordenor.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

/**
 * Clickable text that copies the given text to the clipboard and says so with a toast.
 */
public class CopySpan extends ClickableSpan {
    private final Context context;
    private final String text;

    public CopySpan(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the span neither underlines the text nor recolours it with the
        // link colour; it keeps the surrounding text style.
        ds.setUnderlineText(false);
    }
}
