package com.cn.nordenor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AboutUsModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds exactly one LocalMedia for the QR code after a successful load; it is handed to the
     * preview screen as its list.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private ImageView qrCodeImage;
    private TextView phoneText, versionText, htmlText;
    private String telephone;
    /**
     * Set only by a response whose code is 0; the four web-page cases in onClick take their URLs
     * from it.
     */
    private AboutUsModel.DataBean aboutData;

    /**
     * Sends a parameterless POST, parses the body with fastjson into AboutUsModel, and updates the
     * views only when the code is 0; errors leave the page unchanged.
     */
    private void initData() {
        OkHttpUtils.post().url(ApiEndpoints.aboutUsUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String s, int i) {

                AboutUsModel model = JSON.parseObject(s, AboutUsModel.class);
                if (model.getCode() == 0) {
                    aboutData = model.getData();
                    String html = aboutData.getCopyright();
                    //按HTML格式显示版权信息
                    htmlText.setText(Html.fromHtml(html));
                    telephone = aboutData.getTel();
                    phoneText.setText("客服电话 " + telephone);
                    // Clearing first keeps the list at one entry across reloads, matching the
                    // preview's position 0.
                    mediaList.clear();
                    LocalMedia localMedia = new LocalMedia();
                    // toOssUrl keeps an absolute http(s) address and prefixes a bare path with the
                    // image host, so preview and Glide load the same URL.
                    localMedia.setPath(UrlUtils.toOssUrl(aboutData.getQrcode()));
                    mediaList.add(localMedia);
                    GlideImageUtils.loadGifOrImage(AboutUsActivity.this, UrlUtils.toOssUrl(aboutData.getQrcode()), qrCodeImage);


                }
            }
        });
    }

    /**
     * Makes this activity the click handler for the four info rows, the app-rules row and the QR
     * image, and fills the static labels.
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        findViewById(R.id.rel_phone).setOnClickListener(this);
        findViewById(R.id.rel_yinsi).setOnClickListener(this);
        findViewById(R.id.rel_bangzu).setOnClickListener(this);
        findViewById(R.id.rel_fuwu).setOnClickListener(this);
        findViewById(R.id.ly_app_used).setOnClickListener(this);
        phoneText = ((TextView) findViewById(R.id.tvPhone));
        qrCodeImage = (ImageView)findViewById(R.id.img);
        versionText = ((TextView) findViewById(R.id.tvVersionName));
        htmlText = (TextView) findViewById(R.id.tvHtml);
        qrCodeImage.setOnClickListener(this);
        // If the package lookup throws NameNotFoundException, the trace is printed and the version
        // label stays empty.
        try {
            versionText.setText("当前版本: " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView serviceTextView = (TextView) findViewById(R.id.tv_service);
        // Only when appPackage equals this package string does the label become "茶店平台服务协议";
        // otherwise it is just "平台服务协议".
        String type = "com.nordenor.chashangcheng".equals(AppConstants.appPackage) ? "茶店" : "";
        serviceTextView.setText(type + "平台服务协议");
    }

    @Override
    protected String getTopBarTitle() {
        return "关于" + AppUtils.getAppName(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Views are wired before initData starts, so the response callback finds its TextViews and
        // ImageView assigned.
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        initViews();
        initData();
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    public void callPhone(String phoneNum) {
        /** 用intent启动拨打电话  */
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_phone: {
                // The dial runs only from the callback's onGranted, after the READ_PHONE_STATE
                // request passes, and uses the telephone stored by the last successful load.
                requestPermissionsWithCallback(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        callPhone(telephone);
                    }
                }, R.string.dianhua,Manifest.permission.READ_PHONE_STATE);
            }
            break;
            case R.id.rel_fuwu: {
                startActivity(new Intent(this, AboutUsWebViewActivity.class).putExtra("url", aboutData.getService_url()));
            }
            break;
            case R.id.rel_bangzu: {
                startActivity(new Intent(this, AboutUsWebViewActivity.class).putExtra("url", aboutData.getHelp_url()));
            }
            break;
            case R.id.rel_yinsi: {
                startActivity(new Intent(this, AboutUsWebViewActivity.class).putExtra("url", aboutData.getYinsi_url()));
            }
            break;
            case R.id.ly_app_used: {//软件使用规则
                startActivity(new Intent(this, AboutUsWebViewActivity.class).putExtra("url", aboutData.getLicense_url()));
            }
            break;
            case R.id.img: {
                // A second tap within the fast-click window is ignored, so the preview opens only
                // once.
                if (DoubleUtils.isFastDoubleClick()) {//防止双击
                    return;
                }
                //预览图片
                Intent intent = new Intent(this, PicturePreviewActivity.class);
                // mediaList is an ArrayList, so it goes in as Serializable; position 0 selects its
                // single QR entry.
                intent.putExtra("previewSelectList", (Serializable) mediaList);
                intent.putExtra("position", 0);
                // Pairs the tapped image with the transition name share_img so the preview opens
                // with a shared-element animation.
                Pair<View, String> androidxPair = new Pair<>(v, "share_img");
                CommonUtils2.startActivityWithTransition(this, intent, androidxPair);
            }
            break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }
}
