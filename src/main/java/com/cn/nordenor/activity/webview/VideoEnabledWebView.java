/*
 * A WebView with only the code and XML constructors; it adds no behaviour and is the type that
 * FullscreenChromeClient's constructor asks for.
 */
package com.cn.nordenor.activity.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView whose HTML5 videos FullscreenChromeClient can take full screen.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
