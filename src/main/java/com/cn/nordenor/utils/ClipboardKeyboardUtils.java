/*
 * Wraps the system clipboard and soft-keyboard services in static helpers. Each helper fetches its
 * service from the given Context on every call, so nothing is kept between calls and they may be
 * called in any order. The copy helpers replace the primary clip with one plain-text item. The
 * read helpers look only at the first item of the primary clip. readShareCode adds a parsing step
 * on top, pulling a Base64 payload out of copied text and decoding it, and the keyboard helpers
 * pass straight through to InputMethodManager.
 */
package com.cn.nordenor.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * @function 剪贴板操作
 */
public class ClipboardKeyboardUtils {
    /**
     * 复制文本
     *
     * @param context
     * @param content
     */
    public static void copyText(Context context, String content) {
        // Replaces whatever clip was there before. "Label" is only the clip's description shown to
        // the user and is not part of the pasted text.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", content);
        cmb.setPrimaryClip(clip);
    }
    public static void copyTextWithToast(Context context, String content,String message) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", content);
        cmb.setPrimaryClip(clip);
        // Runs only after setPrimaryClip has returned, so the message is shown after the clip is
        // already replaced.
        ToastUtil2.showToast(message);
    }

    /**
     * 粘贴文本
     *
     * @param context
     */
    public static String getClipboardText(Context context) {
        // Every missing case returns null rather than an empty string: no service, no clip, no
        // items, or no text. readShareCode returns "" in the same cases.
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() <= 0) {
            return null;
        }
        ClipData.Item item = clip.getItemAt(0);
        if (item == null) {
            return null;
        }
        // coerceToText also turns a URI or Intent item into text, so clips that are not plain text
        // still yield a string here.
        CharSequence sequence = item.coerceToText(context);
        return sequence != null ? sequence.toString() : null;
    }

    /**
     * 读取剪贴板分享码并解析
     *
     * @param context
     */
    public static String readShareCode(Context context) {
        // Stays "" whenever any step falls through: no clip, a clip without a plain-text type, a
        // missing marker, invalid Base64, or an empty decoded result.
        String result = "";
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
            return result;
        }
        ClipDescription description = clipboard.getPrimaryClipDescription();
        if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            // Examine the item's contents.
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            // Only the item's raw text is read, so an item holding just a URI or Intent yields ""
            // here, unlike getClipboardText.
            if (item.getText() != null) {
                String copyText = item.getText().toString();
                // 分享码以Base64形式夹在 "*#" 与 "#*" 之间
                int startIndex = copyText.indexOf("*#");
                if (startIndex >= 0) {
                    // Trace for the text "xx*#code#*yy": startIndex is 2, the substring from index
                    // 4 is "code#*yy", endIndex is 4, and shareCode becomes "code". Only the first
                    // "*#" and the first "#*" after it are used.
                    String shareUrlTemp = copyText.substring(startIndex + 2);
                    int endIndex = shareUrlTemp.indexOf("#*");
                    if (endIndex >= 0) {
                        String shareCode = shareUrlTemp.substring(0, endIndex);
                        byte[] input = shareCode.getBytes();
                        try {
                            // Base64.decode throws IllegalArgumentException on malformed input,
                            // which the catch turns into "". The decoded bytes become a String in
                            // the platform default charset.
                            shareCode = new String(Base64.decode(input, Base64.DEFAULT));
                        } catch (IllegalArgumentException e) {
                            return result;
                        }
                        if (!TextUtils.isEmpty(shareCode)) {
                            result = shareCode;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 显示或隐藏键盘
     *
     * @param context
     */
    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏键盘
     *
     * @param context
     * @param view
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     *
     * @param context
     * @param view
     */
    public static void showKeyboard(Context context, View view) {
        //如果输入法没开，就打开输入法
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        imm.showSoftInput(view, 0);
    }
}
