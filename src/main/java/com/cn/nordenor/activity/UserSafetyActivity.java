/*
 * Shows the account-security screen: the bound phone, the login password entry and account
 * cancellation. onResume calls initData each time, so the phone text, icon and password label
 * always follow the current UserPrefs values after a child screen returns. A tap on the cancel row
 * builds a confirmation dialog. Its confirm button shows the inherited loadingDialog and asks
 * SmsPresenter to delete the account. showDeleteAccountResult then clears the stored session,
 * notifies subscribers, closes the socket and opens MainActivity when the code is 0.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.SmsPresenter;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view2.BandSmsView;
import com.cn.nordenor.websocket.WebSocketManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户安全
 */
public class UserSafetyActivity extends BaseActivity implements View.OnClickListener, BandSmsView {

    /**
     * Kept so that showDeleteAccountResult can close the dialog after a successful cancellation. A
     * new dialog is created on each tap, and this field holds the latest one.
     */
    private CustomDialog cancelDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_safety;
    }

    @Override
    protected String getTopBarTitle() {
        return "账户安全";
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

    private SmsPresenter accountPresenter;

    /**
     * Shows a check icon when an 11-character phone is stored, and a warning icon otherwise.
     */
    private ImageView statusImage;
    private TextView tipTextView;
    private TextView phoneTextView;


    //-------------------- 密码相关
    private TextView passwordTextView;

    @SuppressLint("SetTextI18n")
    private void initData() {
        // 已绑手机时，只显示脱敏号码并改为“您绑定的手机：”
        String userPhone = UserPrefs.getMobilePhone();
        tipTextView.setText("建议您定期更改密码以保护账户安全。");
        // Only an 11-character value is masked, keeping the first 3 and last 4 characters. For
        // example, "12345678901" becomes "123****8901". Any other length, including an empty
        // string, gets the generic text.
        if (userPhone.length() == 11) {
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_user_zhengque));
            String maskedPhone = userPhone.substring(0, 3) + "****" + userPhone.substring(7, userPhone.length());
            phoneTextView.setText("您绑定的手机：" + maskedPhone + "，该手机号可用于账号登录，快速找回密码、支付密码、接受账户余额变动等通知。");
        } else {
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_user_jingao));
            phoneTextView.setText("手机号可用于账号登录，快速找回密码、支付密码、接受账户余额变动等通知。");
        }

        // 密码逻辑
        passwordTextView = findViewById(R.id.tv_password);
        // An empty stored password offers "set"; any other value offers "change".
        if ("".equals(UserPrefs.getUserPassword())) {
            passwordTextView.setText("设置登录密码");
        } else {
            passwordTextView.setText("修改登录密码");
        }
        // 设置注销账户点击事件
        findViewById(R.id.ly_account_cancel).setOnClickListener(this);
    }

    private void initViews() {
        findViewById(R.id.rel_2).setOnClickListener(this);
        findViewById(R.id.rel_1).setOnClickListener(this);
        statusImage = findViewById(R.id.img_2);
        tipTextView = findViewById(R.id.tv_1);
        phoneTextView = findViewById(R.id.tv_2);
    }
    @Override
    public void showDeleteAccountResult(BaseResponse<BaseBean> smsResponse) {
        // Only code 0 clears the session and navigates. The server message is shown as a toast in
        // both cases.
        if (smsResponse.getCode() == 0) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (cancelDialog != null) {
                cancelDialog.dismiss();
            }
            // The stored shop, user, token and profile fields are reset so the app behaves as
            // signed out.
            UserPrefs.setShopId(0);
            UserPrefs.setUserId("");
            MobclickAgent.onProfileSignOff();
            UserPrefs.setCanUpdateUsername(false);
            MobclickAgent.onProfileSignOff();
            UserPrefs.setUserRank("");
            UserPrefs.setUserHeadUrl("");
            UserPrefs.setMobilePhone("");
            UserPrefs.setUserName("");
            UserPrefs.setNickName("");
            UserPrefs.setToken("");
            UserPrefs.setShopNo("");
            UserPrefs.setShopName("");
            UserPrefs.setShopImg("");
            // 注销成功，通知跳转到首页
            EventBus.getDefault().post(new MessageEvent("skip_2_home"));

            // The socket is closed only if the manager returns an instance.
            if (WebSocketManager.getInstance() != null) {
                WebSocketManager.getInstance().disconnect();
            }

            // MainActivity is opened with the cleared session.
            startActivity(MainActivity.getStartIntent(UserSafetyActivity.this));
        }
        ToastUtil2.showToast(smsResponse.getMsg());

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initViews();
        // The presenter is created after the views, with this activity as its BandSmsView.
        accountPresenter = new SmsPresenter(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_2://修改手机
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_1://修改登录密码
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.ly_account_cancel://注销账户
                CustomDialog.Builder builder = new CustomDialog.Builder(UserSafetyActivity.this)
                        .view(R.layout.dialog_notify_text)
                        .heightpx(LinearLayout.LayoutParams.WRAP_CONTENT)
                        .widthdp(260)
                        .cancelTouchout(true);
                // A new dialog is made on each tap and replaces the field, so later dismiss calls
                // act on the most recent one.
                cancelDialog = new CustomDialog(builder, R.style.Dialog);
                cancelDialog.show();
                TextView titleTextView = (TextView) cancelDialog.findViewById(R.id.tv_title);
                titleTextView.setText("注销账户");
                TextView contentTextView = (TextView) cancelDialog.findViewById(R.id.tv_dialog_content);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentTextView.getLayoutParams();
                // Content margins of 20dp are set in pixels through QMUIDisplayHelper.
                layoutParams.leftMargin = QMUIDisplayHelper.dp2px(this, 20);
                layoutParams.rightMargin = QMUIDisplayHelper.dp2px(this, 20);
                contentTextView.setText("账户注销后，账户信息，交易记录等信息将被清空且无法找回，注销行为不可恢复，请确保所有交易已完结且无纠纷!");
                contentTextView.setTextSize(13);
                View lineView = cancelDialog.findViewById(R.id.view_line);
                lineView.setVisibility(View.VISIBLE);

                //确定注销
                QMUIRoundButton sureButton = ((QMUIRoundButton) cancelDialog.findViewById(R.id.btn_sure));
                sureButton.setTextColor(getResources().getColor(R.color.AppRed));
                sureButton.setVisibility(View.VISIBLE);
                sureButton.setText("确定注销");
                sureButton.setChangeAlphaWhenPress(true);
                sureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This loading dialog is closed in showDeleteAccountResult when the result
                        // code is 0.
                        loadingDialog.show();
                        // The request uses the stored user id; the reply arrives in
                        // showDeleteAccountResult.
                        accountPresenter.deleteAccount(UserPrefs.getUserId());

                    }
                });
                //取消
                QMUIRoundButton cancelButton = ((QMUIRoundButton) cancelDialog.findViewById(R.id.btn_cancel));
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText("取消");
                cancelButton.setChangeAlphaWhenPress(true);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This dismisses the dialog held in the field, which is the one just
                        // shown.
                        cancelDialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * These BandSmsView callbacks do nothing here, because this screen sends no SMS or
     * phone-change requests.
     */
    @Override
    public void getBandSMS(BaseResponse<String> smsResponse) {

    }

    @Override
    public void showUpdateMobileResult(BaseResponse<BaseBean> smsResponse) {

    }
}
