/*
 * Lets the user bind a mobile number, or change the one stored in UserPrefs, by confirming SMS
 * codes. When a number is already stored, the old-number section is shown and its code is
 * requested through SmsPresenter.sendBankSms, with the reply arriving in getBandSMS. The new
 * number's code is requested by a direct OkHttp post. Each "get code" button has its own 60-second
 * countdown: a Timer feeding the Handler for the new number, and an RxJava interval for the old
 * one. submitChange validates the fields and calls presenter.updateMobile, and
 * showUpdateMobileResult saves the new number and closes the screen on success.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.presenter.SmsPresenter;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.BandSmsView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener ,BandSmsView {

    private EditText phoneEdit,codeEdit,oldCodeEdit;
    private TextView sendCodeView,oldPhoneView,oldGetCodeView;
    /**
     * Non-null only while the new-number countdown runs; startCountdown checks it so repeated taps
     * never schedule a second Timer.
     */
    private Timer countdownTimer;
    /**
     * Decremented on the Timer thread and reset to 60 by the handler once the value 0 has been
     * delivered.
     */
    private int secondsLeft = 60;
    private SmsPresenter presenter;//验证码发送
    private String oldPhone;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
            public void handleMessage(Message msg) {//所在处理器接收到消息之后
                // Zero is the last tick: the timer is stopped and the button is re-enabled for
                // another request.
                if(msg.what == 0){
                   if(countdownTimer !=null){//判断timer是否为null
                       countdownTimer.cancel();
                       countdownTimer =null; //取消timer并将之设为null
                       secondsLeft = 60; // 将持有秒数的变量重新定义为60
                   }
                    sendCodeView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");// 改变文本
                    sendCodeView.setTextColor(getResources().getColor(R.color.AppRed));
                    sendCodeView.setEnabled(true);
                    // 恢复参与状态和字体颜色
                }else{
                    // For example, what=42 shows "42s" with the button greyed and disabled, so no
                    // new request can be sent mid-countdown.
                    sendCodeView.setText(msg.what+"s");// 否则显示剩余秒数
                    sendCodeView.setTextColor(getResources().getColor(R.color.yv_yzm_hui));
                    sendCodeView.setEnabled(false);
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
        // The title depends on whether a phone number is already stored in UserPrefs.
        return TextUtils.isEmpty(UserPrefs.getMobilePhone())?"\u4fee\u6539\u624b\u673a\u53f7":"\u624b\u673a\u9a8c\u8bc1";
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
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        initViews();
    }


    private void initViews(){
        // The presenter is created before any click listener is attached, so every click path can
        // use it.
        presenter=new SmsPresenter(this);
        // The stored number is read once here and decides both the layout below and which checks
        // submitChange runs.
        oldPhone= UserPrefs.getMobilePhone();
        LinearLayout oldLayout=findViewById(R.id.ly_old);
        oldPhoneView=findViewById(R.id.tv_old_phone);
        oldCodeEdit=findViewById(R.id.edit_old_code);
        oldGetCodeView=findViewById(R.id.tv_old_getcode);
        oldGetCodeView.setOnClickListener(this);

        phoneEdit=findViewById(R.id.edit_phone);
        codeEdit=findViewById(R.id.edit_code);
        sendCodeView=findViewById(R.id.tv_stater);
        sendCodeView.setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        // With no stored number the old-number section is hidden, and submitChange skips the
        // old-number checks.
        if(TextUtils.isEmpty(oldPhone)){
            oldLayout.setVisibility(View.GONE);
        }else{
            oldLayout.setVisibility(View.VISIBLE);
            oldPhoneView.setText(oldPhone);
        }

    }
    /*
    发送短信验证码
     */
    private void requestSmsCode() {
        // Only a parsed reply with code 0 starts the countdown; any other code shows the server's
        // errmsg as a toast. onError does nothing, so a failed request leaves the button enabled.
        String moble = phoneEdit.getText().toString();
        OkHttpUtils
                .post()
                .url(ApiEndpoints.sendUpdateMobileSmsUrl)
                .addParams("mobile", moble)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                startCountdown();
                            } else {
                                String errMsg = jsonObject.getString("errmsg");
                                ContextToast.showToast(ChangePhoneActivity.this, errMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    //交给presenter处理 更换手机号验证
    private void submitChange(){
        // phone1 is read from the text view that initViews filled from UserPrefs, not from user
        // input.
        String phone1=oldPhoneView.getText().toString().trim();
        String code1=oldCodeEdit.getText().toString().trim();
        String phone2=phoneEdit.getText().toString();
        String code2=codeEdit.getText().toString();
       // The old number and its code are required only when a number was stored when the screen
       // opened.
       if(!TextUtils.isEmpty(oldPhone)){
           if(TextUtils.isEmpty(phone1)){
               ToastUtil2.showToast("\u8bf7\u8f93\u5165\u539f\u624b\u673a\u53f7\u7801");
               return;
           }else if(phone1.length()!=11){
               ToastUtil2.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u539f\u624b\u673a\u53f7\u7801");
               return;
           }
           if(TextUtils.isEmpty(code1)){
               ToastUtil2.showToast("\u8bf7\u8f93\u5165\u539f\u624b\u673a\u9a8c\u8bc1\u7801");
               return;
           }
       }

            // phone2 and code2 are not trimmed, so surrounding spaces count toward the 11-digit
            // and 6-character lengths.
            if(phone2.length()!=11){
                ContextToast.showToast(ChangePhoneActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u65b0\u624b\u673a\u53f7");
                return;
            }
            if(code2.length()!=6){
                ContextToast.showToast(ChangePhoneActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u9a8c\u8bc1\u7801");
                return;
            }

        // Argument order is user id, new number, new code, old number, old code; the reply arrives
        // in showUpdateMobileResult.
        presenter.updateMobile(UserPrefs.getUserId(),phone2,code2,phone1,code1);
    }

    /**
     * The schedule uses a zero delay and a 1000 ms period, so the first tick sends 60 at once.
     * Post-decrement then yields 59, 58, …, 0, which is 61 messages over about 60 seconds before
     * the handler cancels the timer.
     */
    public void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new Timer();//以下计时器处理
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = secondsLeft--;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }

    }

    @Override
    public void onClick(View v) {
        // Three buttons share this listener: submit, new-number code and old-number code.
        switch (v.getId()){
            case R.id.tv_next:
                // DoubleUtils throttles rapid repeat taps so one press does not submit twice.
                if(!DoubleUtils.isFastDoubleClick()){
                    submitChange();
                }
                break;
            case R.id.tv_stater:
                // The new number must be exactly 11 characters before a code is requested.
                if(phoneEdit.getText().toString().length()!=11){
                    ContextToast.showToast(ChangePhoneActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7");
                    return;
                }
                requestSmsCode();
                break;
            case R.id.tv_old_getcode:
                // The old number comes from the display view, so these checks only fail if
                // initViews left it empty or of another length.
                String phone1=oldPhoneView.getText().toString().trim();
                if(TextUtils.isEmpty(phone1)){
                    ToastUtil2.showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
                    return;
                }else if(phone1.length()!=11){
                    ToastUtil2.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7\u7801");
                    return;
                }
                //请求获取验证码 计时处理
                presenter.sendBankSms(phone1);
                break;

        }

    }

    /*
    获取手机验证码状态
     */
    @Override
    public void getBandSMS(BaseResponse<String> data) {
        // On code 0, interval emits 0…59, take(60) stops after 60 ticks, and map turns them into
        // 60…1. doOnSubscribe greys and disables the button before the first tick, and onComplete
        // restores it after the "1s" tick. The toast below shows the server message whatever the
        // code.
        if(data.getCode()==0){
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            return 60 - aLong;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            oldGetCodeView.setTextColor(getResources().getColor(R.color.yv_yzm_hui));
                            oldGetCodeView.setEnabled(false);
                        }
                    }).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Long aLong) {
                    oldGetCodeView.setText(aLong + "s");
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    oldGetCodeView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                    oldGetCodeView.setTextColor(getResources().getColor(R.color.AppRed));
                    oldGetCodeView.setEnabled(true);//恢复参与状态和字体颜色
                }
            });
        }
        ToastUtil2.showToast(data.getMsg());
    }

    @Override
    public void showDeleteAccountResult(BaseResponse<BaseBean> data) {

    }

    @Override
    public void showUpdateMobileResult(BaseResponse<BaseBean> data) {
        // On success the trimmed new number replaces the stored one before the screen closes; the
        // server message is shown either way.
        if(data.getCode()==0){
            UserPrefs.setMobilePhone(phoneEdit.getText().toString().trim());
            finish();
        }
        ToastUtil2.showToast(data.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter !=null){
            // Releases the presenter's subscriptions; the null check guards against initViews
            // never having run.
            presenter.clearDisposables();
        }
    }
}
