/*
 * Adds a withdrawal account through BankCardPresenter, which answers through the BankCardView
 * callbacks on this activity. initViews asks the presenter for the bank list, and showBankList
 * fills two parallel lists that the bank picker reads. The verification-code button calls
 * sendBankSms. When getBandSMS reports success, a Timer sends one message per second to the
 * handler, which shows the 60-second countdown on the button. Submitting checks the form, shows
 * the loading dialog and calls addBankCard; addUserbank closes the dialog and handles the result.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.BankCardPresenter;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.BankCardView;
import com.nordenor.chashangcheng.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 添加提现账户：持卡人、卡号、开户银行、开户支行、预留手机号和验证码。
 * 成功后通知账户列表刷新（refresh_shop_bandcard）并关闭。
 */
public class AddCardActivity extends BaseActivity implements View.OnClickListener, BankCardView {

    private BankCardPresenter bankPresenter;
    private EditText nameEdit, cardNumEdit, addressEdit, phoneEdit, codeEdit;
    private TextView bankText;
    private TextView getCodeButton;
    /**
     * Both lists are filled in the same loop in showBankList, so picker row i (bankNameList) is
     * always the bean at index i here.
     */
    private List<BankInfoBean> bankInfoList = new ArrayList<>();
    private List<String> bankNameList = new ArrayList<>();
    /**
     * Stays 0 until the picker sets it, and the submit check reads 0 as no bank chosen.
     */
    private int bankId;
    /**
     * Non-null only while a countdown runs. startCountdown uses this to avoid starting a second
     * timer.
     */
    private Timer timer;
    /**
     * Next number the TimerTask sends. It is decremented on the timer thread and reset to 60 only
     * when the handler receives 0.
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
                    // The reset happens only when a timer was running, so the next startCountdown
                    // starts again from 60.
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
        return R.layout.activity_add_card;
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
        return "添加提现账户";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bankPresenter = new BankCardPresenter(this);
        nameEdit = findViewById(R.id.ed_name);
        cardNumEdit = findViewById(R.id.ed_card_num);
        bankText = findViewById(R.id.tv_bank);
        addressEdit = findViewById(R.id.ed_card_address);
        phoneEdit = findViewById(R.id.ed_user_phone);
        codeEdit = findViewById(R.id.ed_code);
        getCodeButton = findViewById(R.id.tv_stater);
        // Pre-fills the phone field with the logged-in user's mobile number. A missing number
        // becomes an empty field.
        phoneEdit.setText(TextUtils.isEmpty(UserPrefs.getMobilePhone()) ? "" : UserPrefs.getMobilePhone());
        bankText.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        // The bank picker ignores taps until this list arrives in showBankList.
        bankPresenter.loadChinaBanks();
    }

    @Override
    public void showBankList(BaseResponse<List<BankInfoBean>> response) {
        if (response.getCode() == 0) {
            List<BankInfoBean> list = response.getData();
            // A null or empty list leaves the lists from any earlier load unchanged.
            if (list != null && list.size() > 0) {
                bankInfoList.clear();
                bankNameList.clear();
                bankInfoList.addAll(list);
                for (int i = 0; i < list.size(); i++) {
                    bankNameList.add(list.get(i).getBankName());
                }
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void getBandSMS(BaseResponse<String> response) {
        if (response.getCode() == 0) {
            // The countdown starts only after the server accepts the SMS request, so a failed send
            // leaves the button enabled for another try.
            startCountdown();
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void addUserbank(BaseResponse<BaseBean> response) {
        // Closes the dialog that onClick showed before calling addBankCard, whatever the result.
        loadingDialog.dismiss();
        if (response.getCode() == 0) {
            // The posted event asks the account list to reload before this screen closes. The
            // toast below runs for both success and failure.
            EventBus.getDefault().post(new MessageEvent("refresh_shop_bandcard"));
            finish();
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void deluserBank(BaseResponse<BaseBean> response) {

    }

    @Override
    public void getUserBankList(List<CardListBean> list) {

    }

    //开始倒计时
    public void startCountdown() {
        // A second call during a countdown does nothing.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    Message message = new Message();
                    // Post-decrement sends the current value, then lowers it. With delay 0 and
                    // period 1000 ms, the ticks carry 60, 59, … 0, which is 61 messages over about
                    // 60 seconds.
                    message.what = countdown--;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bank:
                // 银行列表加载完成前不弹出选择
                if (bankNameList.size() == 0) {
                    return;
                }
                OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is the picked row. It indexes bankInfoList directly because the
                        // two lists share order.
                        BankInfoBean bankInfoBean = bankInfoList.get(options1);
                        bankId = bankInfoBean.getID();
                        bankText.setText(bankInfoBean.getBankName());
                    }
                }).build();
                pickerView.setPicker(bankNameList);
                pickerView.show();
                break;
            case R.id.tv_stater://获取验证码
                String phone = phoneEdit.getText().toString().trim();
                // Only the length is checked, not the characters.
                if (phone.length() != 11) {
                    ToastUtil2.showToast("请输入正确手机号");
                    return;
                }
                bankPresenter.sendBankSms(phone);
                break;
            case R.id.tv_add:
                String name = nameEdit.getText().toString().trim();
                // Removes spaces anywhere in the card number, such as grouping spaces. The other
                // fields are only trimmed at the ends.
                String cardNum = cardNumEdit.getText().toString().replaceAll(" ", "");
                String address = addressEdit.getText().toString().trim();
                String mobile = phoneEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil2.showToast("请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(cardNum)) {
                    ToastUtil2.showToast("请输入银行卡号");
                    return;
                }
                // The branch address has no check, so it may be sent empty.
                if (bankId == 0) {
                    ToastUtil2.showToast("请选择开户银行");
                    return;
                }
                if (mobile.length() != 11) {
                    ToastUtil2.showToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil2.showToast("请输入验证码");
                    return;
                }
                // The dialog stays up until addUserbank dismisses it.
                loadingDialog.show();
                bankPresenter.addBankCard(UserPrefs.getUserId(), name, cardNum, code, mobile, address, bankId + "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and queued handler messages are dropped, so no tick reaches the
        // button after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (bankPresenter != null) {
            bankPresenter.clearDisposables();
        }
    }
}
