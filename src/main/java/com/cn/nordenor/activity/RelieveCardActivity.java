/*
 * Shows a bound withdrawal account's holder name, number and address from intent extras, then
 * unbinds it after an SMS check. Tapping the code button sends the phone number to the presenter;
 * when the server accepts, a Timer ticks once per second into the Handler, which counts the button
 * down and re-enables it. The unbind button sends the user id, bank id and entered code. On
 * success it posts a refresh event and closes the screen.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.BankCardView;
import com.cn.nordenor.presenter.BankCardPresenter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RelieveCardActivity extends BaseActivity implements View.OnClickListener, BankCardView {

    private TextView getCodeButton;
    private EditText phoneEdit, codeEdit;
    private Timer timer;
    private BankCardPresenter bankPresenter;
    private int bankId;
    private String cardAddress;
    /**
     * Seconds left in the code cooldown. Each timer tick sends the current value and then
     * decrements it, so the button shows 60s, 59s … 1s, and the tick carrying 0 ends the
     * countdown.
     */
    private int countdown = 60;
    private String accountName = "";
    private String accountNumber = "";

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A value of 0 is the final tick. The timer is cancelled and dropped, and countdown is
            // reset to 60 so the next code request starts a full minute.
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
                getCodeButton.setTextColor(getResources().getColor(R.color.black_666666));
                getCodeButton.setEnabled(false);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relieve_card;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTopBarTitle() {
        return "解绑提现账户";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bankPresenter = new BankCardPresenter(this);
        accountName = getIntent().getStringExtra("accountName");
        bankId = getIntent().getIntExtra("bankId", 0);
        accountNumber = getIntent().getStringExtra("accountNumber");
        cardAddress = getIntent().getStringExtra("cardAddress");
        // Strips the spaces used for display grouping, for example "6222 0000 1111" becomes
        // "622200001111". A null or empty number is shown as a single space.
        if (!TextUtils.isEmpty(accountNumber)) {
            accountNumber = accountNumber.replaceAll(" ", "");
        } else {
            accountNumber = " ";
        }
        setupViews();
    }

    private void setupViews() {
        getCodeButton = findViewById(R.id.tv_stater);
        findViewById(R.id.tv_unbind).setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        phoneEdit = findViewById(R.id.ed_user_phone);
        phoneEdit.setText(TextUtils.isEmpty(UserPrefs.getMobilePhone()) ? "" : UserPrefs.getMobilePhone());
        TextView tvName = findViewById(R.id.tv_name);//姓名
        TextView tvNum = findViewById(R.id.tv_num);//银行卡号
        tvName.setText(accountName);
        tvNum.setText(accountNumber);
        TextView tvCardAddress = findViewById(R.id.tv_card_address);
        tvCardAddress.setText(!TextUtils.isEmpty(cardAddress) ? cardAddress : "" );
        codeEdit = findViewById(R.id.ed_code);
    }


    /**
     * 获取验证码
     */
    private void requestCode() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil2.showToast("请输入手机号");
            return;
        }
        // Only the length is checked, so any 11-character input is sent. Shorter or longer input
        // only shows a toast.
        if (phone.length() == 11) {
            bankPresenter.sendBankSms(phone);
        } else {
            ContextToast.showToast(this, "请输入正确手机号");
        }
    }


    @Override
    public void deluserBank(BaseResponse<BaseBean> responseBaseBean) {
        // Code 0 means the server removed the card. Listeners for "refresh_shop_bandcard" are told
        // to reload before the screen closes. The server message is toasted on success and on
        // failure alike.
        if (responseBaseBean.getCode() == 0) {
            EventBus.getDefault().post(new MessageEvent("refresh_shop_bandcard"));
            onBackPressed();
        }
        ToastUtil2.showToast(responseBaseBean.getMsg());
    }

    @Override
    public void addUserbank(BaseResponse<BaseBean> responseBaseBean) {

    }


    @Override
    public void showBankList(BaseResponse<List<BankInfoBean>> responseBean) {

    }

    @Override
    public void getUserBankList(List<CardListBean> cardListBeans) {

    }


    @Override
    public void getBandSMS(BaseResponse<String> responseBaseBean) {
        // The cooldown starts only after the server accepts the SMS request. A rejected request
        // leaves the button enabled.
        if (responseBaseBean.getCode() == 0) {
            startCountdown();
        } else {
            ToastUtil2.showToast(responseBaseBean.getMsg());
        }
    }

    //开始倒计时
    public void startCountdown() {
        // An existing timer is reused. The task runs with zero delay and a 1000 ms period, so
        // "60s" appears immediately.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = countdown--;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_stater://获取验证码
                requestCode();
                break;
            case R.id.tv_unbind://删除银行卡
                // A blank or whitespace-only code stops here before the loading dialog opens.
                // Otherwise the bank id from the intent is sent as a string; it is 0 if the extra
                // was absent.
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil2.showToast("请输入验证码");
                    return;
                }
                loadingDialog.show();
                bankPresenter.deleteBankCard(UserPrefs.getUserId(), bankId + "", code);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != bankPresenter) {
            bankPresenter.clearDisposables();
        }
    }
}
