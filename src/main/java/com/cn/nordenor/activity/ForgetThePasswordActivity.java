/*
 * Lets a user who forgot the password sign in with phone number and SMS code, then go on to
 * ChangePasswordActivity. Tapping the code button checks the number, starts a 60-second countdown
 * and posts the SMS request. The countdown runs on a Timer thread and hands each tick to a
 * main-thread Handler, which updates the button. Tapping next checks number and code, posts the
 * code login, stores the returned user and shop fields in UserPrefs, opens the chat socket and
 * starts the password change screen. Fast repeated taps are filtered out before either request.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.UserDataModel;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.websocket.ChatConfig;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetThePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Seconds left in the code countdown. The timer task posts the value and then lowers it, and
     * the handler resets it to 60 when the countdown ends.
     */
    private int countdown = 60;
    /**
     * Non-null only while a countdown runs. startCountdown checks it, so a second tap cannot
     * schedule a second task.
     */
    private Timer timer;
    // msg.what carries the remaining seconds; 0 ends the countdown
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Example: the task posts 60, 59 … 1, showing "60s" down to "1s" with the button
            // disabled. The 61st tick posts 0, which lands here and restores the label, the color
            // and the enabled state.
            if (msg.what == 0) {
                // Cancelling and nulling the timer lets startCountdown create a fresh one on the
                // next request.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    countdown = 60;
                }
                getCodeButton.setText("获取验证码");
                getCodeButton.setTextColor(getResources().getColor(R.color.yv_yzm_red));
                getCodeButton.setEnabled(true);
            } else {
                getCodeButton.setText(msg.what + "s");
                getCodeButton.setTextColor(getResources().getColor(R.color.yv_yzm_hui));
                getCodeButton.setEnabled(false);
            }
            return false;
        }
    });
    private TextView getCodeButton;
    private EditText phoneInput, codeInput;

    /**
     * Binds the phone and code inputs and routes both buttons to onClick.
     */
    private void findViews() {
        getCodeButton = (TextView) findViewById(R.id.tv_stater);
        phoneInput = findViewById(R.id.ed_user_phone);
        codeInput = findViewById(R.id.tv_code);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    /**
     * Only the length is checked, so any 11 characters pass. The countdown starts before the
     * request is sent, so the button stays disabled whatever the server answers.
     */
    private void requestSmsCode() {
        String phone = phoneInput.getText().toString();
        if (phone.length() != 11) {
            ToastUtil2.showToast("请输入正确手机号");
            return;
        }
        startCountdown();
        OkHttpUtils.post()
                .url(ApiEndpoints.loginSmsUrl)
                .addParams("mobile", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // A non-zero code is a failure and its errmsg is shown. A zero code
                            // shows nothing. A body missing these keys throws JSONException, which
                            // is only logged.
                            if (object.getInt("code") != 0) {
                                String msg = object.getString("errmsg");
                                ContextToast.showToast(ForgetThePasswordActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts number and code to the login endpoint with the loading dialog showing, and dismisses
     * the dialog on both error and response.
     */
    private void loginWithCode(final String phone, String code) {
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiEndpoints.loginMsgUrl)
                .addParams("mobile", phone)
                .addParams("code", code)
                .addParams("lt", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        // The whole body is mapped onto UserDataModel. On code 0, the user and
                        // shop objects under data are read directly into UserPrefs.
                        UserDataModel userDataModel = JSON.parseObject(response, UserDataModel.class);
                        if (userDataModel.getCode() == 0) {
                            UserDataModel.DataBean data = userDataModel.getData();
                            //用户标识
                            MobclickAgent.onProfileSignIn(data.getUser().getUser_id() + "");
                            UserPrefs.setUserId(data.getUser().getUser_id() + "");
                            UserPrefs.setCanUpdateUsername(data.getUser().isIscanupdateusername());
                            MobclickAgent.onProfileSignIn(data.getUser().getUser_id() + "");
                            UserPrefs.setUserName(data.getUser().getUser_name());
                            UserPrefs.setNickName(data.getUser().getNickname());
                            UserPrefs.setMobilePhone(data.getUser().getMobile_phone());
                            UserPrefs.setUserRank(data.getUser().getUser_rank() + "");
                            UserPrefs.setUserHeadUrl(data.getUser().getHead_Url() + "");
                            UserPrefs.setShopId(data.getShop().getShopId());
                            UserPrefs.setShopNo(data.getShop().getShopNo());
                            UserPrefs.setToken(data.getUser().getAndroid_token());
                            // The same random value fills both the user suffix and noncestr. The
                            // URL reads the user id back from UserPrefs, so these steps must stay
                            // after setUserId.
                            String random = UserPrefs.getRandom() + "";
                            String socketUrl = "wss://chat.example/ChatHub.ashx?user=" + UserPrefs.getUserId() + "_" + random + "&noncestr=" + random;
                            // The chat connection is opened before the password change screen
                            // starts. This activity is not finished here, so back returns to it.
                            new ChatConfig().connect(socketUrl);
                            Intent intent = new Intent(ForgetThePasswordActivity.this, ChangePasswordActivity.class);
                            startActivity(intent);

                        } else {
                            // On a non-zero code, nothing is stored and the server's errmsg is
                            // shown.
                            String msg = userDataModel.getErrmsg();
                            ContextToast.showToast(ForgetThePasswordActivity.this, msg);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_the_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ActivityCollector.getInstance().addTemp(this);
        findViews();
    }

    /**
     * Does nothing if a timer already exists. Otherwise it schedules a task with no initial delay
     * and a one-second period, so the first tick (60) reaches the button at once.
     */
    public void startCountdown() {
        if (timer == null) {
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The post-decrement sends the current value and then lowers it, so the
                    // handler sees 60 first and 0 last.
                    Message message = new Message();
                    message.what = countdown--;
                    handler.sendMessage(message);
                }
            };
            timer.schedule(timerTask, 0, 1000);
        }
    }

    @Override
    protected String getTopBarTitle() {
        return "忘记密码";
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

    @Override
    public void onClick(View v) {
        // Both branches ignore taps that DoubleUtils reports as coming too soon after the previous
        // one.
        switch (v.getId()) {
            case R.id.tv_stater:
                if (!DoubleUtils.isFastDoubleClick()) {
                    requestSmsCode();
                }
                break;
            case R.id.tv_next:
                if (!DoubleUtils.isFastDoubleClick()) {
                    String phone = phoneInput.getText().toString();
                    String code = codeInput.getText().toString();
                    // The number must be exactly 11 characters and the code exactly 6 before
                    // loginWithCode runs. Each failed check shows its own toast and stops.
                    if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                        ToastUtil2.showToast("请输入正确手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(code) || code.length() != 6) {
                        ToastUtil2.showToast("请输入正确的验证码");
                        return;
                    }
                    loginWithCode(phone, code);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops countdown messages still queued, so the handler does not touch the button after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
