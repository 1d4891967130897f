/*
 * Moves an HTML5 video between the page and a full-screen container. onShowCustomView keeps the
 * view and its callback and swaps the layouts, and onHideCustomView undoes the swap and clears
 * both. The listener is told after each swap.
 */
package com.cn.nordenor.activity.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen video: the video view is put into videoLayout in place of
 * nonVideoLayout (the normal page) and taken out again when the page leaves full screen.
 * loadingView, if given, shows while the video view has none of its own. The listener hears
 * each change so the activity can hide its own bars. webView is the page's view (the one whose
 * videos come here).
 */
public class FullscreenChromeClient extends WebChromeClient {

    public interface FullscreenListener {
        void onFullscreenChanged(boolean isFullScreen);
    }

    private final View nonVideoLayout;
    private final ViewGroup videoLayout;
    private final View loadingView;
    private FullscreenListener fullscreenListener;
    /**
     * videoView and videoCallback are non-null only between a show and its matching hide.
     */
    private View videoView;
    private CustomViewCallback videoCallback;

    public FullscreenChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
    }

    public void setFullscreenListener(FullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoCallback = callback;
        // INVISIBLE rather than GONE, so the page keeps its layout size while it is hidden.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // A hide with no video shown, or a second hide, returns here without calling the listener.
        if (videoView == null) {
            return;
        }
        videoLayout.setVisibility(View.INVISIBLE);
        videoLayout.removeView(videoView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        // The WebView is told the view is gone only after it has been taken out of videoLayout.
        if (videoCallback != null) {
            videoCallback.onCustomViewHidden();
        }
        // Cleared so the next hide returns early and the old view is not held.
        videoView = null;
        videoCallback = null;
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView != null) {
            // The same loadingView is made visible and returned on each request; nothing here
            // hides it again.
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }
}
