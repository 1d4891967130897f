/*
 * Handles a tap on an Umeng system notification. onMessage reads the JSON body extra and parses
 * it. If the custom field holds data, it parses that as a JPushDataModel and opens the screen that
 * PushRouteUtils builds for it. With no custom data, or on any parse or routing failure, it opens
 * MainActivity with type 1 instead. Every path that starts a screen also finishes this one.
 */
package com.nordenor.chashangcheng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.bean.JPushDataModel;
import com.cn.nordenor.bean.UmPushBean;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PushRouteUtils;
import com.umeng.message.UmengNotifyClickActivity;

/**
 * 手机系统通知栏点击事件
 */
public class UmPushActivity extends UmengNotifyClickActivity {

    private String body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        body = intent.getStringExtra("body");
        if (TextUtils.isEmpty(body)) {
            // An empty body returns without starting a screen or calling finish.
            return;
        }
        LogUtil.printLongLog("友盟相关", "body:" + body);
        try {
            UmPushBean umPushBean = GsonUtils.fromJson3(body, UmPushBean.class);
            // If parsing fails or a null is dereferenced here, the catch below falls back to
            // MainActivity.
            String custom = umPushBean.getBody().getCustom();
            if (TextUtils.isEmpty(custom)) {
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                finish();
                return;
            }
            //自定义消息的内容
            JPushDataModel mJPushDataModel = GsonUtils.fromJson3(custom, JPushDataModel.class);
            Intent pushIntent = PushRouteUtils.buildPushIntent(this, mJPushDataModel);
            startActivity(pushIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.printLongLog("友盟相关", "页面跳转 Exception：" + e.toString());
            Intent intent1 = new Intent(this, MainActivity.class);
            intent1.putExtra("type", 1);
            startActivity(intent1);
            finish();
        }
    }
}
