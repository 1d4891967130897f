/*
 * Shows a web page in a WebView, chosen by the intent's "url" extra or, when that is absent, by
 * the stored about URL. onCreate reads the extras and finds the fixed views, then initWebContent
 * configures the WebView, attaches the clients and the JsBridge, and starts the first load.
 * UrlWebViewClient applies the same routing rules to every later navigation: a login gate, a
 * "code" parameter added to URLs under the stored wap URL, and app-scheme jumps. Pages report
 * share data through the "local_obj" bridge into the shared shareInfo field, which each page start
 * clears, and share() consumes it from both the share icon and the bridge.
 */
package com.cn.nordenor.activity.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.LogUtil;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AboutUsWebViewActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set to null in onDestroy, after the view is destroyed.
     */
    private VideoEnabledWebView webView;
    private ProgressBar progressBar;
    /**
     * Holds HTML markup instead of an address when isLoadLocal is true. shouldOverrideUrlLoading
     * overwrites it with each intercepted target, before any "code" parameter is added.
     */
    private String url = "";
    private FeedbackPopup feedbackPopup;
    private ShareHelper shareHelper;
    private ImageView shareIcon;
    private ImageView cartButton;
    private ImageView backCloseButton;
    /**
     * Passed to FeedbackPopup; onCreate defaults it to 1 when the extra is missing.
     */
    private int showType;//设置购物车数量来源   显示图标不同
    /**
     * When true, url is rendered as HTML and the toolbar keeps the "title" extra instead of the
     * page title.
     */
    private boolean isLoadLocal;//是否加载html字符串文件
    private String title;
    /**
     * Written by the bridge on the JavaScript thread, cleared on every page start, and read by
     * share() on the UI thread.
     */
    private String shareInfo;



    /**
     * Must run after onCreate has read url, isLoadLocal, title and showType, and after progressBar
     * and backCloseButton are set, because the clients installed here use them.
     */
    private void initWebContent() {
        //WebView
        webView = findViewById(R.id.mWebView);
        configureWebSettings();

        setupWebClients();

        // When no user id is stored, a URL carrying action=author opens login and finishes this
        // screen. The early return skips the cart, popup and share setup below.
        if(url.contains("action=author")&& UserPrefs.getUserId().equals("")){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }else{
            if(isWapUrl(url)) {
                String userId=UserPrefs.getUserId();
                String param="code="+ CommonUtils2.doubleBase64Encode(TextUtils.isEmpty(userId)?" ":userId);

                String urlPath;
                if(url.contains("?")){//原本有参数
                    urlPath=url+"&"+param;
                }else{
                    urlPath=url+"?"+param;
                }
                LogUtil.printLongLog("网址encode","url：" + urlPath);
                webView.loadUrl(urlPath);
            } else {//打开外网的网址

                // Local content is given to loadDataWithBaseURL as text/html in UTF-8.
                if (isLoadLocal) {
                    setToolbarTitle(title);
                    webView.loadDataWithBaseURL("", url, "text/html", "UTF-8", "");
                } else {
                    webView.loadUrl(url);
                }
            }
            LogUtil.printLongLog("网址","url：" + url);
        }

        cartButton = findViewById(R.id.img_gouwuche);
        cartButton.setOnClickListener(this);
        // The popup is anchored to the cart button and receives showType.
        feedbackPopup=new FeedbackPopup(this,findViewById(R.id.img_gouwuche),showType);

        shareHelper=new ShareHelper(this);
        // Share results only show toasts; the login callbacks do nothing here.
        shareHelper.setCallback(new ShareListener() {
            @Override
            public void onFail(String errMsg) {
                ContextToast.showToast(getApplicationContext(), "分享失败");
            }

            @Override
            public void onCancel() {
                ContextToast.showToast(getApplicationContext(), "分享取消");
            }

            @Override
            public void onSuccess() {
                ContextToast.showToast(getApplicationContext(), "分享成功");
            }

            @Override
            public void onLoginSuccess(String message) {

            }

            @Override
            public void onLoginFail(String message) {

            }
        });

        // Kept hidden by onPageStarted until the page reports share info through the bridge.
        shareIcon=findViewById(R.id.iv_share);
        shareIcon.setOnClickListener(this);
    }



    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    //region webview设置

    private static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private static boolean isWapUrl(String target) {
        String wapUrl = UserPrefs.getWapUrl();
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(wapUrl)) {
            return false;
        }
        // The scheme is stripped from target only when wapUrl has none, so both strings are
        // compared in the same form.
        if (!wapUrl.contains("://")) {
            int schemeEnd = target.indexOf("://");
            if (schemeEnd >= 0) {
                target = target.substring(schemeEnd + 3);
            }
        }
        if (!target.startsWith(wapUrl)) {
            return false;
        }
        // A wapUrl that ends in '/' already marks a boundary, and an exact match needs no check of
        // the next character.
        if (wapUrl.endsWith("/") || target.length() == wapUrl.length()) {
            return true;
        }
        char next = target.charAt(wapUrl.length());
        return next == '/' || next == '?' || next == '#';
    }

    /**
     * Configure WebView settings
     */
    @SuppressWarnings("deprecation")
    private void configureWebSettings() {

        // If the settings are null, the method returns early and the WebView keeps its default
        // settings.
        final WebSettings webSettings = webView.getSettings();
        if (null == webSettings) {
            return;
        }

        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Images load automatically only on KitKat and later.
        webSettings.setLoadsImagesAutomatically(isKitKatOrLater());
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存模式
        webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能
        webSettings.setAppCacheMaxSize(8388608L);
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        // The database path is set only before KitKat.
        if (!isKitKatOrLater()) {
            webSettings.setDatabasePath(this.getDatabasePath("html").getPath());
        }
        // Fix security issues
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(true);
        webSettings.setUserAgentString("");
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);//不允许文件URL中的JavaScript访问其他文件
        webSettings.setAllowUniversalAccessFromFileURLs(false);//禁止js访问和执行存储在文件系统中的文件
        webSettings.setBlockNetworkImage(false);//不阻止加载网络图片
        // From API 21, HTTPS pages never load HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Use our own WebViewClient and WebChromeClient
     */
    private void setupWebClients() {
        // Page JavaScript reaches JsBridge under the name local_obj, for example
        // local_obj.getAppShareInfo(...).
        webView.addJavascriptInterface(new JsBridge(), "local_obj"); // 提供js调用

        final View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        final ViewGroup videoLayout = findViewById(R.id.videoLayout);

        // Drives the progress bar: at 100 it hides the bar and shows the page title unless the
        // content is local; below 100 it shows the bar and sets its progress.
        FullscreenChromeClient fullscreenChromeClient = new FullscreenChromeClient(nonVideoLayout, videoLayout, null, webView) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    String webTitle = view.getTitle();
                    if (!TextUtils.isEmpty(webTitle) && !isLoadLocal)
                        setToolbarTitle(webTitle);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                callback.onCustomViewHidden();
            }

            @Override
            public void onHideCustomView() {
            }

        };
        fullscreenChromeClient.setFullscreenListener(new FullscreenChromeClient.FullscreenListener() {

            @Override
            public void onFullscreenChanged(boolean isFullScreen) {
                // Entering full screen adds the fullscreen and keep-screen-on window flags and
                // dims the system bars; leaving removes both flags and restores the bars.
                if (isFullScreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        //noinspection all
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        //noinspection all
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }

        });

        webView.setWebChromeClient(fullscreenChromeClient);
        webView.setWebViewClient(new UrlWebViewClient());
        // 点击网页中的电话号码时打开拨号界面
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_DOWN, unless DoubleUtils.isFastDoubleClick reports a fast repeat, a
                // touch on a phone number opens the dialer with "tel:" plus the hit-test extra.
                // Returning false lets the WebView still handle the touch.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    if(!DoubleUtils.isFastDoubleClick()) {
                        if (webView.getHitTestResult().getType() == WebView.HitTestResult.PHONE_TYPE) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webView.getHitTestResult().getExtra()));
                            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(callIntent);
                        }
                    }
                }
                return false;
            }
        });
    }


    public class UrlWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clears share data on each page start so a new page never shares the previous page's
            // info.
            shareInfo="";
            shareIcon.setVisibility(View.GONE);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String newurl) {
            // Returning true stops the WebView from loading the target itself. Empty targets are
            // dropped, and the author gate opens login and steps back a page.
            if(TextUtils.isEmpty(newurl)){
                return true;
            }else if(newurl.contains("action=author")&&UserPrefs.getUserId().equals("")){
                startActivity(new Intent(AboutUsWebViewActivity.this, LoginActivity.class));
                if(webView.canGoBack()){
                    webView.goBack();
                }
                return true;
            }else{
                url=newurl;
                // Wap URLs are reloaded with the code parameter appended, built the same way as in
                // initWebContent.
                if(isWapUrl(url)) {
                    String userId=UserPrefs.getUserId();
                    String param="code="+ CommonUtils2.doubleBase64Encode(userId.equals("")?" ":userId);
                    String urlPath;
                    if(url.contains("?")){//原本有参数
                        urlPath=url+"&"+param;
                    }else{
                        urlPath=url+"?"+param;
                    }

                    LogUtil.printLongLog("拦截网址","url22：" + urlPath);
                    webView.loadUrl(urlPath);
                    return true;
                }else{//打开外网的网址
                    if(!(newurl.startsWith("http")||newurl.startsWith("https"))){

                        if(newurl.contains("yg://")||newurl.contains("YG://")){
                            //本地跳转
                            CommonUtils2.jumpToUrl(AboutUsWebViewActivity.this,newurl);
                        }else{
                            return true;
                        }
                        return true;
                    }else{
                        return false;
                    }
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The close button appears only when the page has a title and there is history to go
            // back through.
            if(!TextUtils.isEmpty(view.getTitle())&&backCloseButton!=null){
                if(webView.canGoBack()){
                    backCloseButton.setVisibility(View.VISIBLE);
                }else{
                    backCloseButton.setVisibility(View.GONE);
                }
            }
            cartButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The WebView calls these methods on its own background thread, not the UI thread, so every
     * view change is posted with runOnUiThread.
     */
    public class JsBridge {
        @JavascriptInterface
        public String getAndroidTime() {
            return String.valueOf(System.currentTimeMillis());
        }

        @JavascriptInterface
        public void getAppShareInfo(String mshareInfo){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareIcon.setVisibility(View.VISIBLE);
                }
            });
            try {
                shareInfo= URLDecoder.decode(mshareInfo,"UTF-8");
                if(TextUtils.isEmpty(shareInfo)||shareInfo.equals("undefined")||shareInfo.equals("{}")){//shareInfo:undefined
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareIcon.setVisibility(View.GONE);
                        }
                    });
                }
                LogUtil.printLongLog("分享--shareInfo",shareInfo+"-shareInfo:"+mshareInfo);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareIcon.setVisibility(View.GONE);
                    }
                });
            }
        }

        @JavascriptInterface
        public void onOpenSharePopup(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    share(shareInfo);
                }
            });
            LogUtil.printLongLog("分享--shareInfo","-onOpenSharePopup:");
        }

    }
    //endregion



    public void share(String s) {
        // Rejects empty, "undefined" and "{}" share info with a toast. Otherwise it opens the
        // share popup anchored to the share icon.
        if (TextUtils.isEmpty(s)){
            ToastUtil2.showToast("分享失败！");
            return;
        }else if(s.equals("undefined")){//shareInfo:undefined
            ToastUtil2.showToast("分享失败！");
            return;
        }else if(s.equals("{}")){//shareInfo:{}
            ToastUtil2.showToast("分享失败！");
            return;
        }
        shareHelper.showSharePopup(shareIcon,"5",s);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // img_back steps back through page history and finishes only when there is none;
            // img_back_cha always finishes.
            case R.id.img_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;

            case R.id.img_back_cha:
                finish();
                break;

            case R.id.img_gouwuche:
                feedbackPopup.show();
                break;

            case R.id.iv_share:
                share(shareInfo);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_web_view);

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.img_back).setOnClickListener(this);
        backCloseButton = findViewById(R.id.img_back_cha);
        backCloseButton.setVisibility(View.GONE);
        backCloseButton.setOnClickListener(this);

        // A missing "url" extra falls back to the stored about URL. isLoadLocal defaults to false.
        url = getIntent().getStringExtra("url");
        showType = getIntent().getIntExtra("showType",1);

        isLoadLocal = getIntent().getBooleanExtra("isLoadLocal",false);
        title = getIntent().getStringExtra("title");

        if (url == null)//关于我们
            url = UserPrefs.getAboutUrl();

        initWebContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops loading, clears history, cache and SSL preferences, and blanks the page before
        // destroy. The field is then set to null, and the share helper is released.
        if (webView != null) {
            webView.stopLoading();

            webView.clearMatches();
            webView.clearHistory();
            webView.clearSslPreferences();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            if (Build.VERSION.SDK_INT < 18)
                webView.removeJavascriptInterface("AndroidNative");
            webView.destroy();
        }
        webView = null;
        if (shareHelper != null) {
            shareHelper.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like img_back and always consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
