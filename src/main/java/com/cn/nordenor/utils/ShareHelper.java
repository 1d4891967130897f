/*
 * Wraps one WXShare for a screen: the constructor creates it, which registers its response
 * receiver, and release() removes that registration, so each helper needs a matching release().
 * Each popup call builds a new SharePopupWindow and hands it the same WXShare plus the content to
 * share. Result callbacks are set straight on WXShare through setCallback, while clicks in the
 * text popup are forwarded to the optional ShareClickCallback.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.view.SharePopupWindow;

public class ShareHelper {

    private Context context;
    private ShareClickCallback listener;
    private WXShare wxShare;

    public ShareHelper(Context context) {
        this.context = context;
       wxShare = new WXShare(context);
    }

    public void release(){
        wxShare.unregister();
    }


    public void setCallback(ShareListener callback){
        wxShare.setCallback(callback);
    }

    /**
     * 显示微信分享窗口
     */
    public void showSharePopup(View parent, String shareUrl, String shareContent){
        SharePopupWindow sharePopupWindow = new SharePopupWindow(context);
        sharePopupWindow.setData(wxShare,shareUrl,shareContent);
        sharePopupWindow.show(parent);
        // The anonymous listener reads this helper's listener field at click time, so a callback
        // set after the popup is shown still receives the click, and none set means the click is
        // ignored here.
        sharePopupWindow.setOnShareClickListener(new SharePopupWindow.onShareClick() {
            @Override
            public void shareClick() {
                if(listener != null){
                    listener.shareClick();
                }
            }
        });
    }

    /**
     * 显示微信分享窗口
     */
    public void showBitmapPopup(View parent,Bitmap bitmap){
        SharePopupWindow sharePopupWindow = new SharePopupWindow(context);
        sharePopupWindow.setBitmap(wxShare,bitmap);
        sharePopupWindow.show(parent);
    }

    /**
     * 分享回调接口
     */
    public interface ShareClickCallback{
        void shareClick();
    }

    public void setShareClickListener(ShareClickCallback listener) {
        this.listener = listener;
    }

    public void doNothing(){

    }

}
