/*
 * Runs a phone-number sign-up screen. The user enters an 11-digit number, requests an SMS code,
 * and then submits a 6-digit code that registers and logs in with one request. Tapping the code
 * button starts a one-second Timer; each tick posts the seconds left to a main-thread Handler,
 * which relabels and disables the button until the count hits zero and then restores it. On a
 * successful response the user and shop fields are copied into UserPrefs, the chat WebSocket is
 * opened, the device token is sent through ActionPresenter, and the temporary activities held by
 * ActivityCollector are closed.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.SimpleResultView;
import com.cn.nordenor.presenter.ActionPresenter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UserDataModel;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.UrlSpan;
import com.cn.nordenor.websocket.ChatConfig;
import com.cn.nordenor.websocket.WebSocketManager;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, SimpleResultView {

    /**
     * Serves both as the "get code" trigger and as the countdown display that the handler rewrites
     * every second.
     */
    private TextView getCodeButton;
    private TextView loginButton;
    private EditText phoneEdit;
    private EditText codeEdit;
    /**
     * Non-null only while a countdown is running; startCountdown checks it for null so a second
     * tap cannot start a parallel countdown.
     */
    private Timer timer;

    /**
     * Seconds left in the countdown: each timer tick sends the current value and then decrements
     * it, and it is reset to 60 only when the handler receives zero.
     */
    private int countdown = 60;
    private ActionPresenter chatPresenter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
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
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "注册";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    public void handleDeviceTokenResult(BaseBean opData) {

    }

    /**
     * Despite its name, this performs registration and login in one step: it posts the mobile
     * number, the code, a fixed type of "2" and an "lt" value built by CommonUtils2. The loading
     * dialog shown here is dismissed on both the error and the response path; a network error
     * shows nothing else.
     */
    private void login(String yzm, String yphone) {
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.regMobileAddUrl)
                .addParams("mobile", yphone)
                .addParams("type", "2")
                .addParams("code", yzm)
                .addParams("lt", CommonUtils2.buildRequestParams(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("注册", "response:" + response);
                loadingDialog.dismiss();
                // Parsed with fastjson; code 0 means success, and any other code only toasts the
                // server's errmsg.
                UserDataModel dataModel = JSON.parseObject(response, UserDataModel.class);
                if (dataModel.getCode() == 0) {
                    UserDataModel.DataBean data = dataModel.getData();
                    // Numeric fields such as user_id and user_rank are joined with "" so that they
                    // are stored as strings.
                    UserPrefs.setUserId(data.getUser().getUser_id() + "");
                    UserPrefs.setCanUpdateUsername(data.getUser().isIscanupdateusername());
                    MobclickAgent.onProfileSignIn(data.getUser().getUser_id() + "");//友盟所需
                    UserPrefs.setUserName(data.getUser().getUser_name());
                    UserPrefs.setNickName(data.getUser().getNickname());
                    UserPrefs.setMobilePhone(data.getUser().getMobile_phone());
                    UserPrefs.setUserRank(data.getUser().getUser_rank() + "");
                    UserPrefs.setUserHeadUrl(data.getUser().getHead_Url() + "");
                    UserPrefs.setShopId(data.getShop().getShopId());
                    UserPrefs.setShopNo(data.getShop().getShopNo());
                    UserPrefs.setShopName(data.getShop().getShopName());
                    UserPrefs.setToken(data.getUser().getAndroid_token());

                    // The id is read back from UserPrefs just after it was stored, so the chat URL
                    // and the token update use the saved value; an empty id skips both.
                    String userId = UserPrefs.getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        String random = UserPrefs.getRandom() + "";
                        // The same random value is used as the suffix of the user parameter and as
                        // noncestr; for example, user id 42 and random 7 give
                        // user=42_7&noncestr=7.
                        String url = "wss://chat.mall.example/ChatHub.ashx?user=" + userId + "_" + random + "&noncestr=" + random;
                        connectChat(url);
                        chatPresenter.updateDeviceToken(userId, UserPrefs.getDeviceToken());
                    }
                    ContextToast.showToast(RegisterActivity.this, "登录成功");
                    // Subscribers elsewhere react to "skip_2_me". finishTempActivities then closes
                    // every activity registered with addTemp, including this one.
                    EventBus.getDefault().post(new MessageEvent("skip_2_me"));
                    ActivityCollector.getInstance().finishTempActivities();

                    Map<String, String> extra = new HashMap<>();
                    extra.put("userid", data.getUser().getUser_id() + "");
                    // Reports a "__register" event to MobclickAgent, carrying the user id as an
                    // extra.
                    MobclickAgent.onEvent(RegisterActivity.this, "__register", extra);

                } else {
                    String errmsg = dataModel.getErrmsg();
                    ContextToast.showToast(RegisterActivity.this, errmsg);
                }
            }
        });
    }

    /**
     * Posts only the mobile number. The countdown has already been started by onClick, so success
     * shows nothing, a non-zero code toasts errmsg, and a network error is only logged while the
     * countdown keeps running.
     */
    private void sendSmsCode(String phone) {
        OkHttpUtils.post().url(ApiEndpoints.regSmsUrl)
                .addParams("mobile", phone)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.printLongLog("Exception", "Exception:" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("response", "response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString and getInt throw JSONException when a key is missing; the
                    // exception is caught below and only printed, so no toast is shown in that
                    // case.
                    String errmsg = jsonObject.getString("errmsg");
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        String data = jsonObject.getString("data");
                    } else {
                        ContextToast.showToast(RegisterActivity.this, errmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a ChatConfig with a 15000 ms connect timeout, ping and reconnect intervals of 60, and
     * automatic reconnect. If there is no WebSocketManager instance yet, one is created and
     * connected; otherwise only the existing instance's config is replaced.
     */
    private void connectChat(String url) {
        if (!TextUtils.isEmpty(UserPrefs.getUserId())) {
            ChatConfig config = new ChatConfig();
            config.setUrl(url);
            config.setConnectTimeout(1000 * 15);            //连接超时时间
            config.setPingInterval(60);                     //ping消息发送心跳
            config.setReconnectInterval(60);                //请求重连始终
            config.setAutoReconnect(true);                  //请求自动重连
            if (WebSocketManager.getInstance() == null) {
                WebSocketManager.create(config).connect();
            } else {
                WebSocketManager.getInstance().updateConfig(config);
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        chatPresenter = new ActionPresenter(this);

        // Registers this activity as temporary so that finishTempActivities closes it after a
        // successful registration.
        ActivityCollector.getInstance().addTemp(this);

        getCodeButton = findViewById(R.id.tv_stater);
        getCodeButton.setOnClickListener(this);
        phoneEdit = findViewById(R.id.mEditText);
        codeEdit = findViewById(R.id.ed_pas_phone);
        // Switches the login button's drawable between the empty and the filled style based on the
        // code field's current text. loginButton is assigned only further down, so the watcher
        // relies on firing only for edits made after initViews returns.
        codeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = codeEdit.getText().toString();
                if (s1 == null || s1.length() == 0) {
                    loginButton.setBackground(getResources().getDrawable(R.drawable.shape_login_tv));
                } else {
                    loginButton.setBackground(getResources().getDrawable(R.drawable.shape_login_tv_red));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int after,
                                          int count) {
            }
        });
        loginButton = findViewById(R.id.tv_login);
        loginButton.setOnClickListener(this);
        CheckBox checkBoxCb = findViewById(R.id.cb_procotol);
        // Mirrors the checkbox into protocolChecked, which starts out false, so login is refused
        // until the box is ticked.
        checkBoxCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                protocolChecked = isChecked;
            }
        });

        TextView tvProcotol = findViewById(R.id.tv_procotol);
        tvProcotol.setMovementMethod(new LinkMovementMethod());
        // Builds the consent line with two clickable UrlSpans; the LinkMovementMethod set just
        // above is what lets those spans receive taps.
        tvProcotol.setText(SpanTextBuilder.of(this, "注册并登录即表明同意")
                .append("  用户服务协议  ")
                .setSpan(new UrlSpan(this, "https://m.mall.example/about.aspx?id=57&app=1"))
                .append("和")
                .append("  隐私政策  ")
                .setSpan(new UrlSpan(this, "https://m.mall.example/about.aspx?id=56&app=1"))
                .build());
    }

    //开始倒计时
    public void startCountdown() {
        // The task is scheduled with no delay and a 1000 ms period, so the first tick comes at
        // once. It runs on the Timer's background thread, which is why it posts to handler instead
        // of touching the button.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    // Post-decrement sends the current value before lowering it, so the first
                    // message is 60 and the 61st is 0.
                    message.what = countdown--;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    /**
     * Set only by the protocol checkbox listener; read by the login branch of onClick.
     */
    private boolean protocolChecked;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public void onClick(View view) {
        //防快速点击
        switch (view.getId()) {
            case R.id.tv_stater:
                String getPhone = phoneEdit.getText().toString();
                // Checks only that the field is non-empty and has exactly 11 characters, not that
                // they are digits. The countdown starts before the request, so the button is
                // disabled at once, whether or not the SMS is actually sent.
                if (TextUtils.isEmpty(getPhone) || getPhone.length() != 11) {
                    ToastUtil2.showToast("请输入正确手机号码");
                    return;
                }
                startCountdown();
                sendSmsCode(getPhone);
                break;
            case R.id.tv_login:
                // Only the login button is guarded against fast repeated taps; the code button is
                // protected by the running countdown instead.
                if (DoubleUtils.isFastDoubleClick()) {
                    break;
                }
                // Checks run in a fixed order (agreement, phone length 11, code length 6), and the
                // first failure shows its toast and stops.
                if(!protocolChecked){
                    ToastUtil2.showToast("请先阅读并同意《用户服务协议》和《隐私政策》");
                    break;
                }
                String phone = phoneEdit.getText().toString();
                String yzm = codeEdit.getText().toString();
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil2.showToast("请输入正确手机号码");
                    break;
                }
                if (TextUtils.isEmpty(yzm) || yzm.length() != 6) {
                    ToastUtil2.showToast("请输入正确的验证码");
                    break;
                }
                login(yzm, phone);
                break;
            default:
                break;
        }
    }

}
