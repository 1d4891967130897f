/*
 * Drives the balance-withdrawal screen. initViews wires the views and asks LeaguePresenter for the
 * page info, and showWithdrawPageInfo fills in the balance, the grid of preset amounts and the
 * Alipay binding state. The user picks a preset or the trailing custom entry, whose amount is 0,
 * and onClick sends the chosen amount through submitWithdraw; showWithdrawResult closes the screen
 * on success. The binding flag isBind can be set by the page info, by showBindResult, or by a
 * RESULT_OK from BindAlipayActivity under request code 10010. userMoney and selectedMoney are
 * shared by the text watcher and the withdraw click.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.view2.LeagueView;
import com.cn.nordenor.presenter.LeaguePresenter;
import com.cn.nordenor.adapter.MoneyAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommissionRecordBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.IncomeBean;
import com.cn.nordenor.bean.LeagueShareBean;
import com.cn.nordenor.bean.LeagueWithdrawBean;
import com.cn.nordenor.bean.MoneyBean;
import com.cn.nordenor.bean.RuleBean;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.bean.WithdrawBean;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.LogUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

public class WithDrawActivity extends BaseActivity implements View.OnClickListener, LeagueView {
    private View lyBindWx;
    private QMUIRoundButton btnBindStatus, btnWithdraw;
    /**
     * Gates the withdraw click; it is only ever set to true here, never back to false except by
     * the page info.
     */
    private boolean isBind;
    private TextView tvWxBind;
    private TextView tvCanWithdraw;
    /**
     * Balance from the page info, used as the cap in the text watcher and as the value for
     * withdraw-all; it stays 0 until the page info arrives.
     */
    private double userMoney;
    private LeaguePresenter presenter;
    private ShareHelper loginHelper;
    private TextView tvIncomeMoney;
    private View withdrawLayout;
    private TextView tvTips;
    private MoneyAdapter moneyAdapter;
    /**
     * Backing list for the grid; showWithdrawPageInfo appends to it and hands it to the adapter.
     */
    private List<MoneyBean> moneyList = new ArrayList<>();
    private EditText etMoney;
    /**
     * Amount of the tapped grid cell; 0 means the custom entry, and it is also the value before
     * any cell is tapped.
     */
    private int selectedMoney;

    /**
     * Takes no extras, since the screen loads everything itself through the presenter.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, WithDrawActivity.class);
        return intent;
    }

    /**
     * Required by LeagueView; left empty because this screen makes only the page-info, bind and
     * withdraw requests.
     */
    @Override
    public void showWithdrawRecords(BaseResponse<LeagueWithdrawBean> res) {

    }

    /**
     * Answer to presenter.bindWechat from the ShareHelper login callback; on code 0 the local flag
     * and the row are flipped without refetching the page info.
     */
    @Override
    public void showBindResult(BaseResponse<BaseBean> res) {
        if (res.getCode() == 0) {
            isBind = true;
            updateBindStatus(true);
        } else {
            ToastUtil2.showToast(res.getMsg());
        }
    }

    @Override
    public void showLeagueOrders(BaseResponse<UserOrderBean> res) {

    }

    @Override
    public void showRule(BaseResponse<RuleBean> res) {

    }

    @Override
    public void showLeagueEnrollableProducts(BaseResponse<GroupBookingBean> res) {

    }

    @Override
    public void showLeagueProducts(BaseResponse<HomeActivitisListBean> res) {

    }

    @Override
    public void showLeagueEnrolledProducts(BaseResponse<GroupBookingBean> res) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> res) {


    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> res) {

    }

    /**
     * The dialog shown by onClick is dismissed before either branch, so a failed request still
     * frees the screen and shows the server message.
     */
    @Override
    public void showWithdrawResult(BaseResponse<BaseBean> res) {
        loadingDialog.dismiss();
        if (res.getCode() == 0) {
            finish();
        } else {
            ToastUtil2.showToast(res.getMsg());
        }
    }

    @Override
    public void showShareInfo(BaseResponse<LeagueShareBean> res) {

    }

    @Override
    public void showIncome(BaseResponse<IncomeBean> res) {

    }

    /**
     * The same userMoney is rendered twice through CommonUtils.buildPriceSpan, once bare and once
     * with a label prefix, using different size arguments. Presets from amount become grid cells
     * followed by one extra cell with amount 0, the custom entry; for example amounts [10, 50,
     * 100] give four cells, the fourth opening the text field. With no presets the grid is left
     * untouched, so no custom entry appears either.
     */
    @Override
    public void showWithdrawPageInfo(BaseResponse<WithdrawBean> res) {
        loadingDialog.dismiss();
        if (res.getCode() == 0) {
            WithdrawBean bean = res.getData();
            if (bean != null) {
                List<Integer> amount = bean.getAmount();
                userMoney = bean.getUserMoney();
                String remark = bean.getRemark();
                isBind = bean.isIsbind();
                tvIncomeMoney.setText(CommonUtils.buildPriceSpan(this, "", userMoney, 14, 27, false));
                tvCanWithdraw.setText(CommonUtils.buildPriceSpan(this, "可提现金额 ", userMoney, 14, 15, false));
                if (amount != null && amount.size() > 0) {

                    for (int i = 0; i < amount.size(); i++) {
                        moneyList.add(new MoneyBean(amount.get(i), false));
                    }
                    moneyList.add(new MoneyBean(0, false));
                    moneyAdapter.setNewData(moneyList);
                }
                tvTips.setText(TextUtils.isEmpty(remark) ? "" : remark);
                updateBindStatus(isBind);
            }

        } else {
            ToastUtil2.showToast(res.getMsg());
        }
    }

    @Override
    public void showCommissionRecords(BaseResponse<CommissionRecordBean> res) {

    }

    /**
     * setBounds is needed because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
     * draws nothing for a drawable whose bounds are empty.
     */
    private void updateBindStatus(boolean bound) {
        Drawable drawable = getResources().getDrawable(bound ? R.drawable.ic_ali_bind : R.drawable.ic_ali_unbind);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btnBindStatus.setCompoundDrawables(drawable, null, null, null);
        btnBindStatus.setText(bound ? "已绑定" : "未绑定");
        btnBindStatus.setTextColor(getResources().getColor(bound ? R.color.color_13aaf4 : com.luck.picture.lib.R.color.white));
        tvWxBind.setText(bound ? "已绑定，提现到支付宝钱包" : "点击绑定支付宝账号");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }


    /**
     * The presenter is created first because the page-info request at the end uses it. The grid
     * click listener refers to withdrawLayout, etMoney and btnWithdraw, which are found further
     * down; that works because no click can arrive before initViews returns.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new LeaguePresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        tvIncomeMoney = (TextView) findViewById(R.id.tv_incom_money);
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        moneyAdapter = new MoneyAdapter();
        rvList.setAdapter(moneyAdapter);
        moneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Leaves exactly one cell selected, the tapped one; notifyDataSetChanged at the
                // end repaints every cell with the new flags.
                List<MoneyBean> list = moneyAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    MoneyBean moneyItem = list.get(i);
                    if (position == i) {
                        moneyItem.setSel(true);
                    } else {
                        moneyItem.setSel(false);
                    }
                }
                MoneyBean moneyBean = list.get(position);
                selectedMoney = moneyBean.getMoney();
                // an amount of 0 marks the custom-amount entry
                if (selectedMoney == 0) {
                    // Custom entry: the input field appears and withdraw stays disabled until the
                    // text watcher sees a valid number.
                    withdrawLayout.setVisibility(View.VISIBLE);
                    etMoney.requestFocus();
                    ClipboardKeyboardUtils.toggleKeyboard(WithDrawActivity.this);
                    btnWithdraw.setEnabled(false);
                } else {
                    // A preset needs no typing, so the field and keyboard are hidden and withdraw
                    // is enabled at once.
                    withdrawLayout.setVisibility(View.GONE);
                    ClipboardKeyboardUtils.hideKeyboard(WithDrawActivity.this, etMoney);
                    btnWithdraw.setEnabled(true);
                }
                moneyAdapter.notifyDataSetChanged();
            }
        });
        withdrawLayout = findViewById(R.id.ly_widthdraw);
        etMoney = (EditText) findViewById(R.id.edit_money);
        tvCanWithdraw = (TextView) findViewById(R.id.tv_can_withdraw);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Blank input, or input that is no number such as a lone ".", disables withdraw. Any
            // value above the balance is clamped down to the balance.
            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (!CommonUtils2.isDecimalNumber(trim)) {
                    btnWithdraw.setEnabled(false);
                } else {
                    btnWithdraw.setEnabled(true);
                    // Example: with userMoney 88.5, typing 100 replaces the text with "88.5" and
                    // moves the cursor to its end; setText runs this watcher again, which then
                    // finds 88.5 not above the balance and stops.
                    if (Double.valueOf(trim) > userMoney) {
                        etMoney.setText(userMoney + "");
                        etMoney.setSelection(String.valueOf(userMoney).length());
                    }
                }

            }
        });
        tvTips = (TextView) findViewById(R.id.tv_tips);
        lyBindWx = findViewById(R.id.ly_bind_wx);
        lyBindWx.setOnClickListener(this);

        findViewById(R.id.btn_withdraw_all).setOnClickListener(this);

        btnWithdraw = (QMUIRoundButton) findViewById(R.id.btn_withdraw);
        btnWithdraw.setChangeAlphaWhenDisable(true);
        btnWithdraw.setEnabled(false);
        btnWithdraw.setOnClickListener(this);
        btnBindStatus = (QMUIRoundButton) findViewById(R.id.btn_bind_status);
        tvWxBind = (TextView) findViewById(R.id.tv_wx_bind);
        // Balance and presets are requested once when the screen is built; the result arrives in
        // showWithdrawPageInfo.
        loadingDialog.show();
        presenter.fetchWithdrawPageInfo();


        // Its login callback passes the returned code and the stored user id to bindWechat, whose
        // answer lands in showBindResult; the helper is released in onDestroy.
        loginHelper = new ShareHelper(this);
        loginHelper.setCallback(new ShareListener() {
            @Override
            public void onLoginFail(String data) {
                LogUtil.printLongLog("微信登录", "onCancelDenglu:" + data);
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(String msg) {
                LogUtil.printLongLog("message", "onFail:" + msg);
            }

            @Override
            public void onLoginSuccess(String code) {
                LogUtil.printLongLog("微信登录", "onSuccessDenglu:" + code);
                loadingDialog.show();
                presenter.bindWechat(code, UserPrefs.getUserId());
            }

        });
    }

    @Override
    protected String getTopBarTitle() {
        return "余额提现";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.AppBg;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.color_464646);
    }

    @Override
    protected String getRightText() {
        return "提现记录";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    /**
     * Opens the withdrawal records through CommissionDetailsActivity with the argument 1.
     */
    @Override
    protected void onRightTextClick(View rightText) {
        startActivity(CommissionDetailsActivity.createIntent(this, 1));
    }

    /**
     * Request code 10010 matches the one used when the bind row starts BindAlipayActivity; on
     * RESULT_OK the account is treated as bound without asking the server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10010) {
            isBind = true;
            updateBindStatus(true);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_bind_wx:
                startActivityForResult(BindAlipayActivity.newIntent(this), 10010);
                break;
            // Only fills the text field, and the watcher then enables withdraw; selectedMoney is
            // unchanged, and the withdraw branch reads the field only when selectedMoney is 0.
            case R.id.btn_withdraw_all:
                etMoney.setText(userMoney + "");
                etMoney.setSelection(String.valueOf(userMoney).length());
                break;
            case R.id.btn_withdraw:

                // Binding is checked before any amount, so an unbound user gets the bind prompt
                // even with no amount chosen.
                if (!isBind) {
                    ToastUtil2.showToast("请绑定支付宝账号");
                    return;
                }
                // Custom entry: the trimmed text is sent as typed, e.g. "12.50", whereas a preset
                // is sent as its integer, e.g. 50 becomes "50".
                if (selectedMoney == 0) {
                    String trim = etMoney.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtil2.showToast("请输入提现金额");
                        return;
                    }
                    double withdrawMoney = Double.valueOf(trim);
                    // Catches input such as "0" or "0.00" that passes the watcher's number check
                    // but would withdraw nothing.
                    if (withdrawMoney == 0) {
                        ToastUtil2.showToast("提现金额不能为0");
                        return;
                    }

                    loadingDialog.show();
                    presenter.submitWithdraw(trim);
                } else {
                    loadingDialog.show();
                    presenter.submitWithdraw(selectedMoney + "");
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loginHelper is null only if initViews did not get as far as creating it.
        if (loginHelper != null) {
            loginHelper.release();
        }
    }

}
