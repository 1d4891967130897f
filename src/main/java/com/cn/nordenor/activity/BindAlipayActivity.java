/*
 * Lets the user enter a name and Alipay account and binds them through AliPayPresenter, which
 * reports back through the AliPayView callbacks. On start the presenter loads any existing
 * account, and showAliPayAccount fills the fields. A bind click validates both fields, shows the
 * loading dialog and sends the request. showBindAliPayResult then closes the dialog and, on code
 * 0, returns RESULT_OK.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AliPayInfoBean;
import com.cn.nordenor.presenter.AliPayPresenter;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view2.AliPayView;

public class BindAlipayActivity extends BaseActivity implements View.OnClickListener, AliPayView {
    private AliPayPresenter presenter;
    private EditText nameEdit;
    private EditText accountEdit;

    /**
     * The existing bound account. It stays null until a load returns one, and it decides the flag
     * sent with a bind.
     */
    private AliPayInfoBean aliPayInfo;


    public static Intent newIntent(Context context) {
        return new Intent(context, BindAlipayActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new AliPayPresenter(this);
        nameEdit = (EditText) findViewById(R.id.ed_name);
        accountEdit = (EditText) findViewById(R.id.edit_account);
        findViewById(R.id.tv_add).setOnClickListener(this);

        // The result arrives in showAliPayAccount.
        presenter.loadAliPayAccount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                String account = accountEdit.getText().toString().trim();
                String username = nameEdit.getText().toString().trim();
                // The name is checked before the account, so when both are empty only the name
                // prompt shows. Text that trims to nothing counts as empty.
                if (TextUtils.isEmpty(username)) {
                    ToastUtil2.showToast("请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(account)) {
                    ToastUtil2.showToast("请输入支付宝账号");
                    return;
                }

                // Dismissed in showBindAliPayResult.
                loadingDialog.show();
                // Sends 0 when no account has been loaded and 1 when one exists, so a bind made
                // before the load finishes sends 0.
                presenter.bindAliPayAccount(username, account, aliPayInfo == null ? "0" : "1");
                break;
        }
    }

    @Override
    public void showAliPayAccount(BaseResponse<AliPayInfoBean> data) {
        // Code 0 means success, and any other code shows the server's message.
        if (data.getCode() == 0) {
            aliPayInfo = data.getData();
            // A successful response without data leaves the fields blank and aliPayInfo null.
            if (aliPayInfo == null) {
                return;
            }
            String accountNumber = aliPayInfo.getAccountNumber();
            String accountName = aliPayInfo.getAccountName();
            nameEdit.setText(TextUtils.isEmpty(accountName) ? "" : accountName);
            // Puts the cursor at the end of the filled text, or at 0 when the text is empty.
            nameEdit.setSelection(TextUtils.isEmpty(accountName) ? 0 : accountName.length());
            accountEdit.setText(TextUtils.isEmpty(accountNumber) ? "" : accountNumber);
            accountEdit.setSelection(TextUtils.isEmpty(accountNumber) ? 0 : accountNumber.length());

        } else {
            ToastUtil2.showToast(data.getMsg());
        }
    }

    @Override
    public void showBindAliPayResult(BaseResponse<AliPayInfoBean> data) {
        loadingDialog.dismiss();
        if (data.getCode() == 0) {
            // RESULT_OK tells the caller the bind succeeded. On failure the screen stays open so
            // the user can try again.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil2.showToast(data.getMsg());
        }
    }

    @Override
    protected String getTopBarTitle() {
        return "绑定账户";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }
}
