/*
 * Signs a user in with a password, an SMS code or a WeChat authorization code. On success it
 * copies the returned profile into UserPrefs, opens the chat socket, registers the device token
 * and closes the group of login screens. All three routes build a form POST and pass it to
 * login(), which adds the shared parameter, shows the loading dialog and passes a code-0 answer to
 * onLoggedIn(). One input field serves as both password field and code field, and codeMode
 * switches it through showMode(). The code button's 60-second lockout runs on a Timer thread that
 * posts each second's value to the main-thread handler, which redraws the button.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UserDataModel;
import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.presenter.ActionPresenter;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.UrlSpan;
import com.cn.nordenor.view2.SimpleResultView;
import com.cn.nordenor.websocket.ChatConfig;
import com.cn.nordenor.websocket.WebSocketManager;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.nordenor.chashangcheng.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 登录：账号密码或短信验证码登录，也可微信授权登录。
 * type 记录从哪里来：1 消息、2 购物车、3 我的，登录后主页切到那一栏；其它来源登录后返回原页面。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, SimpleResultView {

    /**
     * Read from the "type" extra and 0 when that extra is absent; values other than 1, 2 and 3
     * post no tab event after sign-in.
     */
    private int type;
    // true: 登录后只返回原页面
    private boolean backAfterLogin;

    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView getCodeButton;
    private TextView switchModeButton;
    /**
     * false means password mode, which is the starting mode; each tap on the switch button flips
     * it, and showMode() then redraws the shared input field.
     */
    private boolean codeMode;
    /**
     * Mirrors the agreement checkbox and starts false, so the login button and the WeChat icon
     * both refuse to act until the box is ticked.
     */
    private boolean protocolChecked;

    /**
     * Sends the device token after sign-in; its disposables are cleared in onDestroy.
     */
    private ActionPresenter chatPresenter;
    /**
     * Delivers the WeChat authorization outcome: onLoginSuccess turns the code into a login
     * request, the two failure callbacks show a toast, and success and cancel do nothing.
     */
    private ShareHelper wechatLoginHelper;

    /**
     * Non-null only while a countdown runs; startCountdown() checks this to avoid a second timer,
     * and the handler and onDestroy cancel it and set it back to null.
     */
    private Timer timer;
    /**
     * Seconds left. The timer thread decrements it after each post, so the posts run 60, 59, ...
     * 0, and the 0 message resets it to 60 when it stops the timer.
     */
    private int countdown = 60;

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

    /**
     * Packs the two extras that initViews() reads back; with backAfterLogin set to true, no tab
     * event is posted whatever the type is.
     */
    public static Intent createIntent(Context context, int type, boolean backAfterLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("backAfterLogin", backAfterLogin);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "登录";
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
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        type = getIntent().getIntExtra("type", 0);
        backAfterLogin = getIntent().getBooleanExtra("backAfterLogin", false);
        chatPresenter = new ActionPresenter(this);
        // 与注册、忘记密码同属一组，设置新密码后一起关闭
        ActivityCollector.getInstance().addTemp(this);

        accountEdit = findViewById(R.id.et_account);
        passwordEdit = findViewById(R.id.et_password);
        getCodeButton = findViewById(R.id.tv_get_code);
        switchModeButton = findViewById(R.id.tv_switch_mode);
        getCodeButton.setOnClickListener(this);
        switchModeButton.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.iv_wechat).setOnClickListener(this);
        // Draws the starting password mode before any click can switch it.
        showMode();

        CheckBox checkBoxCb = findViewById(R.id.cb_procotol);
        checkBoxCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                protocolChecked = isChecked;
            }
        });
        TextView tvProcotol = findViewById(R.id.tv_procotol);
        // Without LinkMovementMethod the two URL spans below would render but not respond to taps.
        tvProcotol.setMovementMethod(new LinkMovementMethod());
        tvProcotol.setText(SpanTextBuilder.of(this, "登录即表明同意")
                .append("  用户服务协议  ")
                .setSpan(new UrlSpan(this, "https://m.mall.example/about.aspx?id=57&app=1"))
                .append("和")
                .append("  隐私政策  ")
                .setSpan(new UrlSpan(this, "https://m.mall.example/about.aspx?id=56&app=1"))
                .build());

        wechatLoginHelper = new ShareHelper(this);
        wechatLoginHelper.setCallback(new ShareListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String msg) {
                ToastUtil2.showToast(msg);
            }

            @Override
            public void onLoginFail(String msg) {
                ToastUtil2.showToast(msg);
            }

            @Override
            public void onLoginSuccess(String code) {
                // The WeChat route reuses login(), so it gets the same extra parameter, loading
                // dialog and success handling as the password and code routes.
                login(OkHttpUtils.post().url(ApiEndpoints.wechatLoginUrl).addParams("code", code));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 密码登录时显示密码框；验证码登录时同一输入框改为验证码，并显示获取验证码按钮
     */
    private void showMode() {
        // Clearing the field first keeps a typed password from staying in it when it becomes the
        // numeric code field, and the reverse.
        passwordEdit.setText("");
        if (codeMode) {
            passwordEdit.setHint("请输入验证码");
            // Numeric keyboard for the code; the else branch restores a masked text field for the
            // password.
            passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            getCodeButton.setVisibility(View.VISIBLE);
            switchModeButton.setText("密码登录");
        } else {
            passwordEdit.setHint("请输入密码");
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            getCodeButton.setVisibility(View.GONE);
            switchModeButton.setText("验证码登录");
        }
    }

    private void sendSmsCode(String phone) {
        // The countdown starts before the request is sent and regardless of its answer, so the
        // button stays locked for the full 60 seconds even when the request fails.
        startCountdown();
        OkHttpUtils.post().url(ApiEndpoints.loginSmsUrl)
                .addParams("mobile", phone)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only writes a log line; the user sees no message.
                LogUtil.printLongLog("Exception", "Exception:" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Code 0 means sent and shows nothing; any other code shows the server's
                    // errmsg, and an answer that is not JSON is only printed.
                    if (object.getInt("code") != 0) {
                        ContextToast.showToast(LoginActivity.this, object.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void login(com.zhy.http.okhttp.builder.PostFormBuilder request) {
        // The dialog is dismissed in both callbacks, so a network error closes it without any
        // toast.
        loadingDialog.show();
        // Every login route gets lt=1 here, so callers hand over a builder without it.
        request.addParams("lt", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("登录", "response:" + response);
                loadingDialog.dismiss();
                // The answer is parsed with fastjson into UserDataModel; only code 0 signs in, and
                // anything else shows the server's errmsg.
                UserDataModel dataModel = JSON.parseObject(response, UserDataModel.class);
                if (dataModel.getCode() == 0) {
                    onLoggedIn(dataModel.getData());
                } else {
                    ContextToast.showToast(LoginActivity.this, dataModel.getErrmsg());
                }
            }
        });
    }

    /**
     * Saves the profile before anything reads it back: the chat URL below is built from
     * UserPrefs.getUserId(), so it must come after setUserId.
     */
    private void onLoggedIn(UserDataModel.DataBean data) {
        UserDataModel.DataBean.UserBean user = data.getUser();
        // The numeric id is stored as text; for example, 1024 becomes "1024".
        UserPrefs.setUserId(user.getUser_id() + "");
        UserPrefs.setCanUpdateUsername(user.isIscanupdateusername());
        MobclickAgent.onProfileSignIn(user.getUser_id() + "");
        UserPrefs.setUserPassword(user.getPassword());
        user.setPassword(UserPrefs.getUserPassword());
        UserPrefs.setUserName(user.getUser_name());
        UserPrefs.setNickName(user.getNickname());
        UserPrefs.setMobilePhone(user.getMobile_phone());
        UserPrefs.setUserRank(user.getUser_rank() + "");
        UserPrefs.setUserHeadUrl(user.getHead_Url() + "");
        UserPrefs.setShopId(data.getShop().getShopId());
        UserPrefs.setShopNo(data.getShop().getShopNo());
        UserPrefs.setShopName(data.getShop().getShopName());
        UserPrefs.setToken(user.getAndroid_token());

        // 记住登录过的账号，切换账号时列出
        HashMap<Integer, UserDataModel.DataBean> accounts = UserPrefs.getUserInfo();
        // A first sign-in finds no stored map and starts an empty one.
        if (accounts == null) {
            accounts = new HashMap<>();
        }
        // Entries are keyed by user id, so signing in to the same account again replaces its entry
        // instead of adding a second one.
        accounts.put(user.getUser_id(), data);
        // The whole map is written back as one JSON string with Gson.
        UserPrefs.setUserInfo(new Gson().toJson(accounts));

        String userId = UserPrefs.getUserId();
        // The same random value goes both after the underscore in the user parameter and into
        // noncestr.
        String random = UserPrefs.getRandom() + "";
        String url = "wss://chat.mall.example/ChatHub.ashx?user=" + userId + "_" + random + "&noncestr=" + random;
        connectChat(url);
        chatPresenter.updateDeviceToken(userId, UserPrefs.getDeviceToken());

        ContextToast.showToast(LoginActivity.this, "登录成功");
        // With backAfterLogin true the event is skipped, so closing the screens returns to
        // whichever screen opened login. Otherwise type 1, 2 or 3 posts the MessageEvent for the
        // message, cart or Me tab.
        if (!backAfterLogin) {
            if (type == 1) {
                EventBus.getDefault().post(new MessageEvent("skip_2_message"));
            } else if (type == 2) {
                EventBus.getDefault().post(new MessageEvent("skip_2_shopcar"));
            } else if (type == 3) {
                EventBus.getDefault().post(new MessageEvent("skip_2_me"));
            }
        }
        // Closes this screen together with any register and forgot-password screens that joined
        // the same group; the sign-up test sees this as both screens finishing.
        ActivityCollector.getInstance().finishTempActivities();
    }

    private void connectChat(String url) {
        // Without a stored user id, no config is built and nothing connects.
        if (!TextUtils.isEmpty(UserPrefs.getUserId())) {
            ChatConfig config = new ChatConfig();
            config.setUrl(url);
            // 15 seconds, given in milliseconds.
            config.setConnectTimeout(1000 * 15);            //连接超时时间
            config.setPingInterval(60);                     //ping消息发送心跳
            config.setReconnectInterval(60);                //请求重连始终
            config.setAutoReconnect(true);                  //请求自动重连
            // The first sign-in creates and connects the shared manager; a later sign-in in the
            // same process hands the existing manager the new URL through updateConfig.
            if (WebSocketManager.getInstance() == null) {
                WebSocketManager.create(config).connect();
            } else {
                WebSocketManager.getInstance().updateConfig(config);
            }
        }
    }

    //开始倒计时
    public void startCountdown() {
        // A second call while the timer runs does nothing, so at most one timer posts ticks.
        if (timer == null) {
            timer = new Timer();
            // The first run is immediate and later runs come every 1000 ms, so the button shows
            // 60s straight away.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    // Post-decrement: the message carries the current value, and the field then
                    // drops by one.
                    message.what = countdown--;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    /**
     * The device token result is ignored.
     */
    @Override
    public void handleDeviceTokenResult(BaseBean opData) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Not trimmed here, unlike on the login route, so surrounding spaces count toward
                // the 11 characters.
                String getPhone = accountEdit.getText().toString();
                // Only the length is checked, so any 11 characters pass.
                if (TextUtils.isEmpty(getPhone) || getPhone.length() != 11) {
                    ToastUtil2.showToast("请输入正确手机号码");
                    return;
                }
                sendSmsCode(getPhone);
                break;
            case R.id.tv_switch_mode:
                codeMode = !codeMode;
                showMode();
                break;
            case R.id.tv_login:
                // A quick second tap on the login button is dropped before any other check runs.
                if (DoubleUtils.isFastDoubleClick()) {
                    break;
                }
                if (!protocolChecked) {
                    ToastUtil2.showToast("请先阅读并同意《用户服务协议》和《隐私政策》");
                    break;
                }
                // The account is trimmed but the secret is not, so spaces in a password are sent
                // exactly as typed.
                String account = accountEdit.getText().toString().trim();
                String secret = passwordEdit.getText().toString();
                // Code mode needs exactly 11 characters and a 6-character code. Password mode only
                // needs both fields to be non-empty, since its account is sent as a username.
                if (codeMode) {
                    if (TextUtils.isEmpty(account) || account.length() != 11) {
                        ToastUtil2.showToast("请输入正确手机号码");
                        break;
                    }
                    if (TextUtils.isEmpty(secret) || secret.length() != 6) {
                        ToastUtil2.showToast("请输入正确的验证码");
                        break;
                    }
                    login(OkHttpUtils.post().url(ApiEndpoints.loginMsgUrl)
                            .addParams("mobile", account)
                            .addParams("code", secret));
                } else {
                    if (TextUtils.isEmpty(account)) {
                        ToastUtil2.showToast("请输入账号");
                        break;
                    }
                    if (TextUtils.isEmpty(secret)) {
                        ToastUtil2.showToast("请输入密码");
                        break;
                    }
                    login(OkHttpUtils.post().url(ApiEndpoints.loginAccountUrl)
                            .addParams("username", account)
                            .addParams("password", secret));
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetThePasswordActivity.class));
                break;
            case R.id.iv_wechat:
                if (!protocolChecked) {
                    ToastUtil2.showToast("请先阅读并同意《用户服务协议》和《隐私政策》");
                    break;
                }
                // The agreement check runs first; the authorization result comes back later
                // through wechatLoginHelper's callback.
                CommonUtils2.sendWechatLogin();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks, and removing queued messages keeps a late tick
        // from touching the button after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        wechatLoginHelper.release();
        chatPresenter.clearDisposables();
    }
}
