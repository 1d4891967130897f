/*
 * Builds an invite page around the user's stored share URL: a QR code of that URL, plus buttons
 * that share it as a web page to a WeChat chat or timeline or open a ShareDialog. initViews
 * composes the title and description texts, then starts QrCodeLoader on a new thread. The loader
 * writes qrBitmap and hands display back to the UI thread through QrBitmapSetter. ShareHelper
 * reports share results as toasts. onDestroy recycles the bitmap if one was produced and releases
 * the helper.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.view.ShareDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class InviteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private because QrCodeLoader reads it off the UI thread to build the QR code.
     */
    String shareUrl = "";
    private String shareTitle = "";
    private String shareDescription = "";
    private String appName = "";
    /**
     * Written by the loader thread, then read on the UI thread by QrBitmapSetter and onDestroy; it
     * is null until generation finishes.
     */
    Bitmap qrBitmap;
    private ShareHelper shareHelper;
    private ShareDialog shareDialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, InviteActivity.class);
    }

    private void showShareDialog() {
        // Created on first use and then reused, so the poster button and the long press show the
        // same dialog.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        shareUrl = com.cn.nordenor.utils.UserPrefs.getShareUrl();
        shareTitle = AppUtils.getAppName(this) + "送您888元新人大礼包";
        // The app name with the added suffix is used only when AppConstants.appPackage equals this
        // package name; otherwise the plain app label is used.
        appName = "com.nordenor.chashangcheng".equals(AppConstants.appPackage) ? AppUtils.getAppName(this) + "-专业茶商城" : AppUtils.getAppName(this);
        shareDescription = "好友" + com.cn.nordenor.utils.UserPrefs.getNickName() + "给您推荐" + appName + "并奉上【888元大礼包】,点击领取";

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        QMUILinearLayout bgView = findViewById(R.id.ly_bg_qr);
        bgView.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 5), 6, 0.6f);

        ImageView qrImage = findViewById(R.id.iv_qr_code);
        // shareUrl must be assigned above before this thread starts, because the loader reads it
        // when it runs.
        new Thread(new QrCodeLoader(this, qrImage)).start();

        qrImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showShareDialog();
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
        shareHelper = new ShareHelper(this);
        // Only the three share outcomes show toasts; the login callbacks do nothing here.
        shareHelper.setCallback(new ShareListener() {
            @Override
            public void onSuccess() {
                ContextToast.showToast(getApplicationContext(), "分享成功");
            }

            @Override
            public void onCancel() {
                ContextToast.showToast(getApplicationContext(), "分享取消");
            }

            @Override
            public void onFail(String error) {
                ContextToast.showToast(getApplicationContext(), "分享失败");
            }

            @Override
            public void onLoginSuccess(String message) {

            }

            @Override
            public void onLoginFail(String message) {

            }
        });

        findViewById(R.id.tv_poster).setOnClickListener(this);
        findViewById(R.id.tv_share_wx).setOnClickListener(this);
        findViewById(R.id.tv_share_wx_circle).setOnClickListener(this);
    }

    /**
     * 分享到微信
     *
     * @param scene       0对话，1朋友圈
     * @param context     上下文
     * @param shareUrl    分享链接
     * @param shareTitle  标题
     * @param description 描述
     */
    public void shareToWeChat(int scene, Context context, String shareUrl, String shareTitle, String description) {
        // 创建 WXWebpageObject 实例
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl; // 设置分享的网页链接

        // 创建 WXMediaMessage 实例
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle; // 设置分享的标题
        msg.description = description; // 设置分享的描述

        // 设置分享的缩略图
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_nordenor));

        // 创建 SendMessageToWX.Req 实例
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); // 设置唯一的请求ID
        req.message = msg; // 设置要发送的消息
        // Only 0 selects a chat; every other scene value goes to the timeline, including the 1
        // passed by the timeline button.
        req.scene = (scene == 0) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline; // 设置分享类型

        // 发送请求
        MyApplication.wxApi.sendReq(req);
    }


    @Override
    public void onClick(View view) {
        // There is no default branch, so clicks from other views are ignored.
        switch (view.getId()) {
            case R.id.tv_poster:
                showShareDialog();
                break;
            case R.id.tv_share_wx:
                shareToWeChat(0,this,shareUrl, shareTitle, shareDescription);
                break;
            case R.id.tv_share_wx_circle:
                shareToWeChat(1,this,shareUrl, shareTitle, shareDescription);
                break;
        }
    }

    @Override
    protected String getTopBarTitle() {
        return "分享有赏";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is null until the loader thread finishes, hence the check.
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
        // The check covers a destroy that happens before initViews created the helper.
        if (shareHelper != null) {
            shareHelper.release();
        }
    }
}
