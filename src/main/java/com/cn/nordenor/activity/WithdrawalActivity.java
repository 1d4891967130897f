/*
 * Runs the withdrawal screen: it reads the spendable balance and fee rules from the launching
 * intent, turns each typed amount into a fee and an arrival amount, and preselects the first bank
 * card that the presenter loads. The amount watcher and the card chooser write the shared fields
 * inputAmount, fee, arrivalAmount and bankCardId, which the dialogs and the final request then
 * read. Pressing next checks those fields and asks the presenter whether a pay password is set.
 * The password dialog sends the entered password for verification, and the outcome either posts
 * the withdrawal over OkHttp or opens a retry/forgot-password notice.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.BankCardPresenter2;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.BankListPopupWindow;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.PasswordInputView;
import com.cn.nordenor.view2.BankCardView2;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalActivity extends BaseActivity implements View.OnClickListener, BankCardView2 {

    private double useAmount;  //使用币种的可提现金额
    private double percent; //提现手续费比例
    private double minCost; //提现最低手续费
    private double maxCost; //提现最高手续费
    private double inputAmount;//输入的金额
    /**
     * Written by the amount watcher after clamping to [minCost, maxCost], then read by the
     * next-button check and shown in the password dialog.
     */
    private double fee=0; //提现手续费
    /**
     * Written by the amount watcher and shown in the password dialog, so it always reflects the
     * last amount typed.
     */
    private double arrivalAmount;//最后到账的真实金额
    /**
     * Empty means no card has been chosen yet, and the next button refuses to continue in that
     * case; otherwise it holds the card's ID as text and is sent as "id".
     */
    private String bankCardId = "";

    private TextView nextButton, costText, priceText, bankCardText;
    private EditText amountEdit;
    private ImageView bankIcon;

    private BankCardPresenter2 presenter;
    private CustomDialog passwordDialog, notifyDialog;

    @Override
    protected int getTopBarTextColor() {
        return getResources().getColor(R.color.black_333333);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected String getTopBarTitle() {
        return "提现";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new BankCardPresenter2(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Intent intent = getIntent();
        // A missing extra defaults to 0, so a screen opened without these keys has a zero balance
        // and zero fee limits.
        useAmount = intent.getDoubleExtra("useamount", 0);
        percent = intent.getDoubleExtra("percent", 0);
        minCost = intent.getDoubleExtra("mincost", 0);
        maxCost = intent.getDoubleExtra("maxcost", 0);
        setupViews();
    }

    private void setupViews() {
        QMUILinearLayout ly_parent = findViewById(R.id.ly_parent);
        ly_parent.setRadius(QMUIDisplayHelper.dp2px(this, 3));

        nextButton = findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
        // Stays disabled until the amount watcher sees a non-empty value.
        nextButton.setClickable(false);
        priceText = findViewById(R.id.tvPrice);
        bankIcon = findViewById(R.id.iv_card);
        bankCardText = findViewById(R.id.tv_ka);
        findViewById(R.id.rel_yinhangka).setOnClickListener(this);

        priceText.setText(" " + CommonUtils2.formatPrice(useAmount) + " 元,");

        amountEdit = findViewById(R.id.edit);
        // Limits input to two decimal places. A "." typed into an empty field becomes "0.", and
        // once the current text holds a point followed by two digits, any further insertion is
        // dropped by returning "". Returning null keeps the typed text unchanged.
        amountEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".")) {
                    if (dest.toString().length() == 0) {
                        return "0.";
                    }
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String mLengthSum = dest.toString().substring(index);
                    // The substring starts at the point, so a length of 3 means two decimals
                    // already exist: for "12.34" it is ".34".
                    if (mLengthSum.length() == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // An empty field, or a lone "." left after deleting the digits before it, resets
                // the amount and the shown figures, and disables the next button.
                if (TextUtils.isEmpty(text) || ".".equals(text)) {
                    inputAmount = 0;
                    showAmountAndFee(0, 0);
                    nextButton.setBackgroundResource(R.drawable.shape_gray_5);
                    nextButton.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                    nextButton.setClickable(false);
                    return;
                } else {
                    // Any other text, including "0" or "0.", enables the button; the amount is
                    // checked for zero again when it is clicked.
                    nextButton.setBackgroundResource(R.drawable.shape_bule_5);
                    nextButton.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                    nextButton.setClickable(true);
                }
                // Text such as "0." or "12." parses here because the filter only ever produces
                // digits with at most one point.
                inputAmount = Double.valueOf(text);
                // Writing the formatted balance back with setText runs this watcher again with the
                // balance as the new text. That inner run computes fee and arrival itself, and
                // this outer run then goes on with inputAmount set to useAmount.
                if (inputAmount > useAmount) { //输入的金额大于可提现的金额
                    String balance = CommonUtils2.formatPrice(useAmount);
                    amountEdit.setText(balance);
                    amountEdit.setSelection(balance.length());
                    inputAmount = useAmount;
                }


                // The fee is the percentage of the input, clamped to the limits. With percent 0.6
                // and limits 2 and 50, an input of 1000 gives 6, which stays as is, while an input
                // of 100 gives 0.6, which is raised to 2. When both limits are 0 because their
                // extras were missing, every positive fee ends up as 0.
                fee = inputAmount * (percent / 100.0);
                if (fee < minCost) {
                    fee = minCost;
                } else if (fee > maxCost) {
                    fee = maxCost;
                }

                // When the balance left after withdrawing still covers the fee, the full input
                // arrives. Otherwise the fee comes out of the input, floored at 0. With a balance
                // of 100 and a fee of 2, an input of 90 leaves 10 ≥ 2 and arrives as 90, while an
                // input of 100 leaves 0 < 2 and arrives as 98.
                if (useAmount - inputAmount >= fee) { //可提现-输入的金额 >=手续费
                    arrivalAmount = CommonUtils2.roundTwoDecimals(inputAmount);
                } else { //可提现-输入金额 <手续费  防止输入的金额不够扣手续费
                    double remaining = inputAmount - fee < 0 ? 0 : inputAmount - fee;
                    arrivalAmount = CommonUtils2.roundTwoDecimals(remaining);
                }
                showAmountAndFee(arrivalAmount, fee);

            }
        });
        // Delayed 100 ms so the keyboard is requested after the field is attached and can take
        // focus.
        amountEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                ClipboardKeyboardUtils.showKeyboard(WithdrawalActivity.this, amountEdit);
            }
        }, 100);
        costText = findViewById(R.id.tv_cost);
        // Shows zero figures until the first amount is typed; costText must be found before this
        // call.
        showAmountAndFee(0, 0);

        TextView tips = findViewById(R.id.tv_tips);
        tips.setText("提现到账时间T+1，每笔收取" + CommonUtils2.formatPrice(percent) + "%，最低" + CommonUtils2.formatPrice(minCost) + "元，最高" + CommonUtils2.formatPrice(maxCost) + "元");

        findViewById(R.id.tv_all).setOnClickListener(this);
        // The loading dialog is raised before the bank-list request, and getUserBankList fills the
        // card row when the list arrives.
        loadingDialog.show();
        presenter.loadBankList(UserPrefs.getUserId());
    }

    //提交提现信息
    private void submitWithdraw() {
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.userWithdrawUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("id", bankCardId)
                .addParams("amount", inputAmount + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        // isFinishing guards against dismissing a dialog while the activity is
                        // being torn down.
                        if (passwordDialog != null && passwordDialog.isShowing() && !isFinishing()) {
                            passwordDialog.dismiss();
                        }
                        ToastUtil2.showToast("提现失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.logDebug("提现", "response:" + response);
                        loadingDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Both keys are required; if either is missing, the JSONException is
                            // only printed, so the password dialog stays open with no toast.
                            String errmsg = object.getString("errmsg");
                            int code = object.getInt("code");
                            if (passwordDialog != null && passwordDialog.isShowing() && !isFinishing()) {
                                passwordDialog.dismiss();
                            }
                            // Code 0 leaves the screen through onBackPressed, and the server's
                            // errmsg is still shown as a toast whatever the code is.
                            if (code == 0) {
                                onBackPressed();
                            }
                            ToastUtil2.showToast(errmsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The parameters shadow the fields of the same name, so the reset path can show zeros without
     * clearing arrivalAmount or fee. The arrival figure goes through formatPrice while the fee
     * goes through roundTwoDecimals.
     */
    private void showAmountAndFee(double arrivalAmount, double fee) {
        costText.setText(SpanTextBuilder.of(WithdrawalActivity.this, "实际到帐金额：")
                .append(getResources().getString(R.string.m) + CommonUtils2.formatPrice(arrivalAmount))
                .setForegroundColor(getResources().getColor(R.color.AppRed))
                .append("    手续费：")
                .setForegroundColor(getResources().getColor(R.color.color_8b))
                .append(getResources().getString(R.string.m) + CommonUtils2.roundTwoDecimals(fee))
                .build());
    }

    /**
     * Builds a new dialog on each call and overwrites passwordDialog, which later dismiss checks
     * and callbacks use. A completed password goes to verifyPayPassword, and
     * showCheckPayPasswordResult acts on the outcome.
     */
    private void showPasswordDialog(String money, String free, String ratio) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_password)
                .heightpx(WindowManager.LayoutParams.WRAP_CONTENT).widthdp(300).cancelTouchout(false);
        passwordDialog = new CustomDialog(builder, R.style.Dialog);
        passwordDialog.show();
        TextView mTextViewMoney = passwordDialog.findViewById(R.id.tv_money);
        TextView mTextViewFree = passwordDialog.findViewById(R.id.tv_free);
        TextView mTextViewRatio = passwordDialog.findViewById(R.id.tv_ratio);

        final PasswordInputView mPasswordInputView = passwordDialog.findViewById(R.id.edit_psw);
        mPasswordInputView.setInputListener(new PasswordInputView.InputListener() {
            @Override
            public void onInputCompleted(String psw) {
                presenter.verifyPayPassword(UserPrefs.getUserId(), psw);
            }
        });

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard attach to the password view inside
        // the dialog window; the delayed call then opens it.
        passwordDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mPasswordInputView.setFocusableInTouchMode(true);
        mPasswordInputView.requestFocus();
        mPasswordInputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ClipboardKeyboardUtils.showKeyboard(mPasswordInputView.getContext(), mPasswordInputView);
            }
        }, 100);

        mTextViewMoney.setText(money);
        mTextViewFree.setText(free);
        mTextViewRatio.setText(ratio);
        passwordDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordDialog != null && passwordDialog.isShowing()) {
                    passwordDialog.dismiss();
                }
            }
        });

    }

    /**
     * Both buttons use the activity as their listener, so the forgot-password and retry actions
     * are handled in onClick under btn_cancel and btn_sure.
     */
    private void showPasswordErrorDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_notify_nomal)
                .heightpx(WindowManager.LayoutParams.WRAP_CONTENT).widthdp(260).cancelTouchout(false);
        notifyDialog = new CustomDialog(builder, R.style.Dialog);
        notifyDialog.show();

        TextView mTextViewTitle = notifyDialog.findViewById(R.id.tv_title);
        mTextViewTitle.setText("支付密码错误，请重试");

        QMUIRoundButton buttonCancel = notifyDialog.findViewById(R.id.btn_cancel);
        buttonCancel.setText("忘记密码");
        buttonCancel.setChangeAlphaWhenPress(true);
        buttonCancel.setOnClickListener(this);

        QMUIRoundButton buttonSure = notifyDialog.findViewById(R.id.btn_sure);
        buttonSure.setText("重试");
        buttonSure.setChangeAlphaWhenPress(true);
        buttonSure.setOnClickListener(this);

    }

    /**
     * Code 0 means a pay password exists, so the password dialog opens with the current arrival
     * amount, fee and rate. Any other code sends the user to SetPasswordActivity and shows the
     * server message.
     */
    @Override
    public void showCheckPayPasswordSetResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            showPasswordDialog("¥" + CommonUtils2.formatPrice(arrivalAmount), "¥" + CommonUtils2.formatPrice(fee),
                    CommonUtils2.formatPrice(percent) + "%(最低¥" + CommonUtils2.formatPrice(minCost) + ")");
        } else {
            startActivity(SetPasswordActivity.newIntent(this));
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void getBandSMS(BaseResponse<String> response) {

    }

    /**
     * Preselects the first card in the list. Its account number has its spaces removed and only
     * the last four characters are shown, so "6222 0000 1234" is displayed as "…(1234)". Unlike
     * the popup chooser, this path has no special case for accounts containing "@".
     */
    @Override
    public void getUserBankList(List<CardListBean> list) {
        if (list != null && list.size() > 0) {
            CardListBean bankCardResponse = list.get(0);
            bankCardId = bankCardResponse.getID() + "";
            String account = bankCardResponse.getAccountNumber().replace(" ", "");
            String string = bankCardResponse.getBankName() + "(" + account.substring(account.length() - 4, account.length()) + ")";
            bankCardText.setText(string);
            bankCardText.setTextColor(getResources().getColor(R.color.color_586B95));

            GlideImageUtils.loadImage(this, UrlUtils.toOssUrl(bankCardResponse.getPicSmall()), bankIcon, R.drawable.img_bank_nol);
        } else {
            bankCardText.setText("请选择到账账户");
        }
    }


    /**
     * The "明细" right text opens the withdrawal record list with type 1.
     */
    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        Intent intent = new Intent(this, WithdrawalRecordActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);

    }


    @Override
    public void showSetPayPasswordResult(BaseResponse<BaseBean> response) {

    }


    /**
     * A verified password submits straight away. A rejected one closes the password dialog and
     * offers retry or forgot-password through the notice dialog.
     */
    @Override
    public void showCheckPayPasswordResult(BaseResponse<BaseBean> response) {

        if (response.getCode() == 0) {
            submitWithdraw();
        } else {
            if (passwordDialog != null && passwordDialog.isShowing() && !isFinishing()) {
                passwordDialog.dismiss();
            }
            showPasswordErrorDialog();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Passes the current bankCardId to the popup. A chosen card replaces bankCardId and
            // the label: accounts containing "@" are shown whole, and others show their last four
            // characters.
            case R.id.rel_yinhangka://选择到帐帐户 银行
                ClipboardKeyboardUtils.hideKeyboard(WithdrawalActivity.this, amountEdit);
                BankListPopupWindow listPopupWindow = new BankListPopupWindow(this, bankCardId);
                listPopupWindow.show(view);
                listPopupWindow.setOnItemClickListener(new BankListPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(CardListBean bean) {
                        bankCardId = bean.getID() + "";
                        String account = bean.getAccountNumber().replace(" ", "");
                        if (account.contains("@")) {  //含@的账号完整显示
                            String string = bean.getBankName() + "(" + account + ")";
                            bankCardText.setText(string);
                        } else {
                            String string = bean.getBankName() + "(" + account.substring(account.length() - 4, account.length()) + ")";
                            bankCardText.setText(string);
                        }
                        bankCardText.setTextColor(getResources().getColor(R.color.color_586B95));

                        GlideImageUtils.loadImage(WithdrawalActivity.this, UrlUtils.toOssUrl(bean.getPicSmall()), bankIcon, R.drawable.img_bank_nol);

                    }
                });
                break;
            // The checks run in this order: the amount must be non-zero, the fee must be
            // coverable, then a card must be chosen, and only then is the password state queried.
            case R.id.tv_next:
                if (inputAmount == 0) {
                    ContextToast.showToast(this, "请输入提现金额");
                    return;
                } else if (useAmount - inputAmount < fee && inputAmount <= minCost) {
                    ContextToast.showToast(this, "提现金额须大于" + minCost + "元");
                    return;
                } else if (TextUtils.isEmpty(bankCardId)) {
                    ContextToast.showToast(this, "请选择银行卡");
                    return;
                }
                loadingDialog.show();
                // The result arrives in showCheckPayPasswordSetResult, which opens the password
                // dialog or the set-password screen.
                presenter.checkPayPasswordSet(UserPrefs.getUserId(), "1");
                break;
            // Retry reopens a fresh password dialog with the figures the watcher last computed and
            // closes the error notice.
            case R.id.btn_sure:
                showPasswordDialog("¥" + CommonUtils2.formatPrice(arrivalAmount), "¥" + CommonUtils2.formatPrice(fee),
                        CommonUtils2.formatPrice(percent) + "%(最低¥" + CommonUtils2.formatPrice(minCost) + ")");
                if (notifyDialog != null && notifyDialog.isShowing()) {
                    notifyDialog.dismiss();
                }
                break;
            case R.id.btn_cancel:
                startActivity(SetPasswordActivity.newIntent(this));
                if (notifyDialog != null && notifyDialog.isShowing()) {
                    notifyDialog.dismiss();
                }
                break;
            // Filling the field with the balance triggers the watcher, which recomputes the fee
            // and the arrival amount.
            case R.id.tv_all:
                amountEdit.setText(CommonUtils2.formatPrice(useAmount));
                amountEdit.setSelection(CommonUtils2.formatPrice(useAmount).length());
                break;
        }
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.progress_background;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "明细";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews has created the presenter.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
