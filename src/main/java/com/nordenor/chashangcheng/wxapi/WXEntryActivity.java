/*
 * Receives callbacks from the WeChat SDK, passes them back to the app, then closes. onCreate and
 * onNewIntent hand the intent to the shared IWXAPI, which calls onResp for results or onReq for
 * requests, and the activity finishes if nothing was handled. Mini program results go out on the
 * com.cn.pay.wx broadcast, auth and share results go out on action_wx_share_response, and a
 * request carrying a query opens a scheme URL.
 */
package com.nordenor.chashangcheng.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.WXShare;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调：授权、分享、小程序返回以及从微信打开应用
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private Context context;

    //IWXAPI 是第三方app 和微信 通信的 openapi 接口
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        api = MyApplication.wxApi;

        try {
            // An exception while handling the intent is only logged and skips finish, leaving the
            // activity open.
            boolean handleIntent = api.handleIntent(getIntent(), this);
            // 没有可处理的回调时直接关闭
            if (!handleIntent) {finish();}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this callback instead of the one that first
        // started the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    //接受微信平台的回调是通过onResp方法
    @Override
    public void onResp(BaseResp resp) {
        // This holds the command type of the response rather than an error code; the actual error
        // code is resp.errCode.
        int errorCode = resp.getType();
        LogUtil.printLongLog("微信登录", "onResp-type：" + errorCode);
        if (errorCode == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {//跳小程序
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg; //小程序返回的数据
            Intent intent = new Intent();
            intent.setAction("com.cn.pay.wx");
            // extMsg must be a decimal integer string, and receivers read it as an Integer extra
            // named result.
            intent.putExtra("result", Integer.valueOf(extraData));
            sendBroadcast(intent);
        } else {//授权或分享的回调,通过广播回传
            String errorStr = "";
            // 1代表是授权
            if (errorCode == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp resp2 = (SendAuth.Resp) resp;
                errorStr = resp2.code;
            }
            Intent intent = new Intent("action_wx_share_response");
            // 授权成功时带上 code
            if (errorCode == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == 0) {
                // The code is attached only for a successful auth, where errCode is 0. Failed
                // auths and all shares send only the wrapped response.
                intent.putExtra("mycode", errorStr);
            }
            // 其它信息在resp中需要通过广播返回
            intent.putExtra("result", new WXShare.Response(resp));
            // 发送广播
            sendBroadcast(intent);
        }

        // Finishing after every response keeps this activity from staying open once the result is
        // sent.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        //从微信打开应用时带回的参数
        LogUtil.printLongLog("微信登录", "onReq-type：" + req.getType());
        //直接这样强转之所以不报异常,是因为if里已经判断过类型了
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
            WXMediaMessage wxMsg = showReq.message;
            String query = wxMsg.messageExt;
            LogUtil.printLongLog("跳转参数", "query:" + query);
            if (!TextUtils.isEmpty(query) && query.contains("query=")) {
                // Every occurrence of query= is removed, so query=abc becomes abc before it is
                // handled as a scheme URL.
                query = query.replace("query=", "");
                CommonUtils2.handleSchemeUrl(this, query);
                // finish runs only when a query was handled; any other request leaves the activity
                // open.
                finish();
            }
        }
    }

}
