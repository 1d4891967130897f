/*
 * Sends chat or timeline shares through the WeChat OpenSDK and turns the results, which come back
 * as the broadcast action_wx_share_response, into ShareListener calls. Construction registers the
 * app id and a receiver for that action, and unregister() removes both. Each share method builds a
 * media message, wraps it in a SendMessageToWX request with a time-based transaction and sends it;
 * the outcome arrives later in the receiver. It reads a parcelled Response from the "result" extra
 * and dispatches on its error code and type. Response exists so SDK results can travel inside that
 * broadcast.
 */
package com.cn.nordenor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.cn.nordenor.listener.ShareListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXShare {

    private final IWXAPI api;
    private final Context context;
    /**
     * May stay null; the receiver then drops every response without a toast.
     */
    private ShareListener callback;
    private ShareResponseReceiver receiver;
    /**
     * Parcelable snapshot of an SDK response; getType and checkArgs return the values captured
     * when it was built instead of recomputing them.
     */
    public static class Response extends BaseResp implements android.os.Parcelable {
        public static final Creator<Response> CREATOR = new Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel source) {
                return new Response(source);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };
        /**
         * These fields hide BaseResp's same-named fields: code holding a Response reference sees
         * these copies, while code holding it as BaseResp sees the base fields, which this class
         * never sets.
         */
        public int errCode;
        public String errStr;
        public String transaction;
        public String openId;
        private int type;
        private boolean argsValid;

        public Response(BaseResp resp) {
            this.errCode = resp.errCode;
            this.errStr = resp.errStr;
            this.transaction = resp.transaction;
            this.openId = resp.openId;
            this.type = resp.getType();
            this.argsValid = resp.checkArgs();
        }

        @Override
        public boolean checkArgs() {
            return argsValid;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here (errCode, errStr, transaction, openId, type, then argsValid as one
         * byte) must match the read order in the Parcel constructor, or fields are restored into
         * the wrong slots.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.errCode);
            dest.writeString(this.errStr);
            dest.writeString(this.transaction);
            dest.writeString(this.openId);
            dest.writeInt(this.type);
            dest.writeByte(this.argsValid ? (byte) 1 : (byte) 0);
        }

        protected Response(Parcel in) {
            this.errCode = in.readInt();
            this.errStr = in.readString();
            this.transaction = in.readString();
            this.openId = in.readString();
            this.type = in.readInt();
            this.argsValid = in.readByte() != 0;
        }
    }

    private class ShareResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sender has to put a Response, not a plain BaseResp, under "result" for this read
            // to yield one.
            Response resp = intent.getParcelableExtra("result");

            if (callback == null) {
                return;
            }

            String result = "";

            switch (resp.errCode) {
                // For a denied login request this reaches onLoginFail twice: first with the denial
                // text, then with the cancel text, followed by a toast.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    callback.onLoginFail("拒绝授权微信登录");
                    // 拒绝授权后继续按取消处理
                case BaseResp.ErrCode.ERR_USER_CANCEL: {
                    if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                        result = "取消了微信登录";
                        callback.onLoginFail("取消了微信登录");
                    } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                        callback.onCancel();
                        result = "取消了微信分享";
                    }

                    ContextToast.showToast(context, result);

                }
                break;

                case BaseResp.ErrCode.ERR_UNSUPPORT: {
                    callback.onFail("不支持错误");
                }
                break;

                // A successful response of a type other than login or message matches neither case
                // and triggers no callback.
                case BaseResp.ErrCode.ERR_OK: {
                    switch (resp.getType()) {
                        case ConstantsAPI.COMMAND_SENDAUTH:
                            //发送微信登录返回
                            final String myCode = intent.getStringExtra("mycode");
                            callback.onLoginSuccess(myCode);
                            break;

                        case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                            callback.onSuccess();
                            break;
                    }
                }
                break;

                // Every other error code, such as a failed send or a rejected request, is reported
                // through onFail with one fixed message.
                default: {
                    callback.onFail("发送返回");
                }
            }
        }
    }

    /**
     * 设置微信分享回调
     */
    public void setCallback(ShareListener callback) {
        this.callback = callback;
    }

    /**
     * Registration happens here, so every instance must later get unregister(), and the app id is
     * registered again inside register().
     */
    public WXShare(Context mContext) {
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        this.context = mContext;
        api.registerApp("YOUR_WX_APP_ID");
        register();
    }

    /**
     * For "img" this yields "img" followed by the current millisecond count, and null yields the
     * bare count, the form shareWebpage builds directly.
     */
    private String makeTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The constructor already calls this; each call makes a new receiver and overwrites the field,
     * and unregister() removes only the newest one.
     */
    public WXShare register() {
        api.registerApp("YOUR_WX_APP_ID");
        receiver = new ShareResponseReceiver();
        IntentFilter intentFilter = new IntentFilter("action_wx_share_response");
        // On TIRAMISU and later the receiver is flagged not exported, so only broadcasts from this
        // app reach it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
        return this;
    }

    /**
     * Returns this so calls can be chained, and the outcome is reported later through the
     * receiver, not by this method.
     */
    public WXShare shareWebpage(int scene, String url, byte[] thumbData, String title, String description) {
        // 初始化一个WXWebpageObject对象，填写url
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        localWXWebpageObject.webpageUrl = url;
        // 用 WXWebpageObject 对象来初始化一个 WXMediaMessage 对象
        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
        localWXMediaMessage.title = title;
        localWXMediaMessage.description = description;
        localWXMediaMessage.thumbData = thumbData;
        // 构造一个Req
        SendMessageToWX.Req localReq = new SendMessageToWX.Req();
        // 用于唯一标识一个请求
        localReq.transaction = String.valueOf(System.currentTimeMillis());
        localReq.message = localWXMediaMessage;
        // 发送给朋友圈 WXSceneTimeline;  发送给好友  WXSceneSession
        localReq.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口发送数据到微信
        api.sendReq(localReq);
        return this;
    }

    /**
     * The same byte array serves as both the full image and its thumbnail.
     */
    public WXShare shareImage(int scene, Context context, byte[] thumbData) {
        WXImageObject imgObj = new WXImageObject(thumbData);

        WXMediaMessage msg = new WXMediaMessage();
        msg.thumbData = thumbData;
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("img");
        req.message = msg;
        req.scene = scene == 0 ?
                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
        return this;
    }

    /**
     * scene 0 sends to a single chat and any other value to the timeline, as in the other share
     * methods.
     */
    public WXShare shareMiniProgram(int scene, int miniprogramType, String url, String userName, String path,
                                    boolean withShareTicket, byte[] thumbData, String title, String description
    ) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = url; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        miniProgramObj.withShareTicket = withShareTicket;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        msg.thumbData = thumbData;                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("miniProgram");
        req.message = msg;
        req.scene = scene == 0 ?
                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
        return this;
    }

    /**
     * Work runs on a new thread, so this returns before the request is sent, and a failure is only
     * printed, with no listener call.
     */
    public void shareBitmap(int scene, final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXImageObject imgObj = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;

                    // The image object and the 150 by 150 thumbnail are both made before the
                    // source is recycled; the caller's bitmap is recycled here and must not be
                    // drawn after this call.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    bitmap.recycle();
                    msg.thumbData = BitmapUtils.bitmapToPngBytes(thumbBmp, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = makeTransaction("img");
                    req.message = msg;
                    req.scene = scene == 0 ?
                            SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }


    /**
     * Both steps share one try, so if unregisterApp throws, the receiver stays registered, and an
     * exception from removing the receiver is printed and swallowed.
     */
    public void unregister() {
        try {
            api.unregisterApp();
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
