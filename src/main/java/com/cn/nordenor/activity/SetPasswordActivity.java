/*
 * Lets the user set a payment password after confirming an SMS code sent to the phone number
 * stored in UserPrefs. Button taps validate the input and pass requests to BankCardPresenter2,
 * which answers through the BankCardView2 callbacks: getBandSMS starts a 60-second resend
 * countdown, and showSetPayPasswordResult closes the screen on success. The presenter's
 * disposables are cleared in onDestroy.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.presenter.BankCardPresenter2;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.BankCardView2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @description :设置密码
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener, BankCardView2 {
    private BankCardPresenter2 presenter;
    private TextView tvPhone;
    //验证码输入框
    private EditText etCode;
    //获取验证码按钮
    private TextView tvGetCode;

    private EditText etPassword;
    private EditText etPasswordAgain;

    /**
     * Builds the intent that opens this screen; it carries no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SetPasswordActivity.class);
    }

    @Override
    public void getBandSMS(BaseResponse<String> response) {
        // Only a successful send starts the countdown; the server message is shown in both cases.
        if (response.getCode() == 0) {
            Observable
                    .interval(0, 1, TimeUnit.SECONDS)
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
                            // Greys out and disables the button before the first tick, so no
                            // second code can be requested during the countdown.
                            tvGetCode.setTextColor(getResources().getColor(R.color.yv_yzm_hui));
                            tvGetCode.setEnabled(false);
                        }
                    })
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            tvGetCode.setText(aLong + "s");
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // After the last tick the button gets its prompt text and red colour
                            // back and is enabled again.
                            tvGetCode.setText("获取验证码");
                            tvGetCode.setTextColor(getResources().getColor(R.color.AppRed));
                            tvGetCode.setEnabled(true);
                        }
                    });
        }
        ToastUtil2.showToast(response.getMsg());
    }

    /**
     * This callback, getUserBankList and showCheckPayPasswordResult have empty bodies, so those
     * presenter results are ignored on this screen.
     */
    @Override
    public void showCheckPayPasswordSetResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void getUserBankList(List<CardListBean> list) {

    }

    @Override
    public void showSetPayPasswordResult(BaseResponse<BaseBean> response) {
        // On code 0 the screen closes; the server message is shown whether or not it succeeded.
        if (response.getCode() == 0) {
            onBackPressed();
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showCheckPayPasswordResult(BaseResponse<BaseBean> response) {

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The presenter is created here and nowhere else, so it stays null in onDestroy only if
        // initViews never ran.
        presenter = new BankCardPresenter2(this);
        String phone = UserPrefs.getMobilePhone();

        tvPhone = findViewById(R.id.tv_phone);
        etCode = findViewById(R.id.edit_code);
        tvGetCode = findViewById(R.id.tv_getcode);
        etPassword = findViewById(R.id.edit_psw);
        etPasswordAgain = findViewById(R.id.edit_psw_again);
        tvGetCode.setOnClickListener(this);
        // The number shown here is the one read back when a code is requested; an empty stored
        // value shows as blank, and the code request then rejects it.
        tvPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getcode:
                // Example: a 10-character number fails the length check and no request is sent;
                // only exactly 11 characters get through.
                String phone = tvPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil2.showToast("手机号码不能为空");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtil2.showToast("手机号码不正确");
                    return;
                }

                presenter.sendBindSms(phone);
                break;
            case R.id.tv_save:
                String code = etCode.getText().toString().trim();
                String psw = etPassword.getText().toString().trim();
                String pswAgain = etPasswordAgain.getText().toString().trim();
                // Checks run in order: code, password, repeat, then match; the first failure shows
                // its message and nothing is sent.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil2.showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(psw)) {
                    ToastUtil2.showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(pswAgain)) {
                    ToastUtil2.showToast("请再次输入密码");
                    return;
                }
                if (!psw.equals(pswAgain)) {
                    ToastUtil2.showToast("两次密码不一致，请重新输入");
                    return;
                }

                loadingDialog.show();
                // Both password fields are sent even though they are already known to match. The
                // result comes back in showSetPayPasswordResult.
                presenter.setPayPassword(UserPrefs.getUserId(), code, psw, pswAgain);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }


    @Override
    protected String getTopBarTitle() {
        return "设置密码";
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
}
