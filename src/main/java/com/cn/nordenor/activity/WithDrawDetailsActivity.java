/*
 * Shows one withdrawal record as a three-step progress view. initViews hides the scroll view,
 * reads the record id from the extra set by getStartIntent and asks WithDrawPresenter for the
 * detail. showWithdrawDetail then reveals the content, fills in amounts, times and the shortened
 * account, and switches the step icons, dots, dashed line and texts by the record's status.
 * onDestroy calls clearDisposables on the presenter.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.WithdrawDetailView;
import com.cn.nordenor.presenter.WithDrawPresenter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.WithDrawDetalBean;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.DashedView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class WithDrawDetailsActivity extends BaseActivity implements WithdrawDetailView {
    private TextView tvTitle, tvDrawAll, tvTxTime, tvStatus, tvTimeDzTips,
            tvTimeDz, tvDrawMoney, tvFree, tvCreatTime, tvTimeReceive, tvBankName, tvStep3;
    private LinearLayout lyReceive;
    private DashedView dash;
    private View dotTwo;
    private View dot;
    private ImageView ivImgIng, ivImg;
    private WithDrawPresenter presenter;
    private NestedScrollView scrollView;

    /**
     * The id travels as an int extra under "id"; initViews reads it back with a default of 0 and
     * sends it to the presenter as a string.
     */
    public static Intent getStartIntent(Context context, int id) {
        Intent intent = new Intent(context, WithDrawDetailsActivity.class);
        intent.putExtra("id", id);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        int id = getIntent().getIntExtra("id", 0);
        scrollView = (NestedScrollView) findViewById(R.id.scrollview);
        // The content stays hidden until a successful response with data arrives, so a failed load
        // leaves only the top bar and a toast.
        scrollView.setVisibility(View.GONE);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDrawAll = (TextView) findViewById(R.id.tv_drwa_all);
        tvTxTime = (TextView) findViewById(R.id.tv_tx_time);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvTimeDzTips = (TextView) findViewById(R.id.tv_time_dz_tips);
        tvTimeDz = (TextView) findViewById(R.id.tv_time_dz);
        tvDrawMoney = (TextView) findViewById(R.id.tv_draw_money);
        tvFree = (TextView) findViewById(R.id.tv_free);
        tvCreatTime = (TextView) findViewById(R.id.tv_creat_time);
        tvTimeReceive = (TextView) findViewById(R.id.tv_time_receive);
        tvBankName = (TextView) findViewById(R.id.tv_bankName);
        dash = (DashedView) findViewById(R.id.dash);
        dot = findViewById(R.id.dot);
        ivImgIng = (ImageView) findViewById(R.id.iv_img_ing);
        tvStep3 = (TextView) findViewById(R.id.tv_step3);
        dotTwo = findViewById(R.id.dot_2);
        ivImg = (ImageView) findViewById(R.id.iv_img);
        lyReceive = (LinearLayout) findViewById(R.id.ly_receive);
        presenter = new WithDrawPresenter(this);
        // Both ids go as strings: the stored user id and the record id from the intent.
        presenter.loadWithdrawDetail(UserPrefs.getUserId(), id + "");
    }

    @Override
    protected String getTopBarTitle() {
        return "提现详情";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.color_f2;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null only if initViews did not reach its creation.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    public void showWithdrawDetail(BaseResponse<WithDrawDetalBean> res) {
        if (res.getCode() == 0) {
            WithDrawDetalBean bean = res.getData();
            if (bean != null) {
                scrollView.setVisibility(View.VISIBLE);
                // Spaces are removed before shortening, so the last four characters are real
                // characters of the account; for example "1234 5678 9012" becomes "123456789012"
                // and the title ends in "(9012)".
                String accountNumber = bean.getAccountNumber().replace(" ","");
                int length = accountNumber.length();
                String bankName = bean.getBankName();
                double amount = bean.getAmount();//到账金额
                double costAmount = bean.getCostAmount();//手续费
                // The top total is rebuilt as received amount plus fee; for example 98.0 received
                // and a 2.0 fee show 100.0.
                double drawAll = amount + costAmount;

                String createTime = bean.getCreateTime();
                String pay_succ_time = bean.getPay_succ_time();
                String remark = bean.getRemark();
                // An account containing "@" is shown in full; any other is cut to its last four
                // characters.
                if (accountNumber.contains("@")) {
                    tvTitle.setText("货款提现-到" + bankName + "(" + accountNumber + ")");
                } else {
                    tvTitle.setText("货款提现-到" + bankName + "(" + accountNumber.substring(length - 4, length) + ")");
                }
                tvDrawAll.setText(CommonUtils.buildPriceSpan(this, "", drawAll, 12, 25, true));
                tvTxTime.setText(createTime);
                tvCreatTime.setText(createTime);
                tvDrawMoney.setText(CommonUtils.buildYuanPriceSpan(this, amount, 12, 14, true));
                tvFree.setText(CommonUtils.buildYuanPriceSpan(this, costAmount, 12, 14, true));
                tvBankName.setText(bankName);
                int status = bean.getStatus();//0、1提现中 2提现失败 3提现成功
                // Each branch sets the visibility of the step widgets it uses, so layout defaults
                // matter only for widgets a branch leaves alone; a status outside 0 to 3 changes
                // none of them.
                switch (status) {
                    case 0:
                    case 1:
                        // Pending: the in-progress icon and the second dot show, the dash and the
                        // last step stay gray, and no arrival time is shown.
                        tvTimeDzTips.setVisibility(View.VISIBLE);
                        dot.setVisibility(View.GONE);
                        ivImgIng.setVisibility(View.VISIBLE);
                        dotTwo.setVisibility(View.VISIBLE);
                        ivImg.setVisibility(View.GONE);
                        lyReceive.setVisibility(View.GONE);
                        tvTimeDz.setVisibility(View.GONE);

                        tvStatus.setText("银行处理中");
                        tvStep3.setTextColor(getResources().getColor(R.color.black_333333));
                        dash.setBgColor(getResources().getColor(R.color.color_e5));
                        dotTwo.setBackgroundResource(R.drawable.shape_gray_10);
                        tvStep3.setText("到账成功");
                        tvStep3.setTextColor(getResources().getColor(R.color.black_999));

                        break;
                    case 2:
                        // Failed: the step ends in the fail icon, the last step is shown in red,
                        // and tvTimeDz shows the server remark instead of a time.
                        dot.setVisibility(View.VISIBLE);
                        ivImgIng.setVisibility(View.GONE);
                        dotTwo.setVisibility(View.GONE);
                        ivImg.setVisibility(View.VISIBLE);
                        tvTimeDzTips.setVisibility(View.GONE);
                        lyReceive.setVisibility(View.GONE);
                        tvTimeDz.setVisibility(View.VISIBLE);
                        dotTwo.setBackgroundResource(R.drawable.shape_green_10);
                        ivImg.setImageResource(R.drawable.ic_withdraw_fail);
                        tvStatus.setText("银行处理中");
                        tvStatus.setTextColor(getResources().getColor(R.color.black_999));
                        tvStep3.setText("提现失败");
                        tvStep3.setTextColor(getResources().getColor(R.color.AppRed));
                        tvTimeDz.setText(TextUtils.isEmpty(remark) ? "" : remark);
                        tvTimeDz.setTextColor(getResources().getColor(R.color.AppRed));
                        break;
                    case 3:
                        // Succeeded: the dash turns green, the receive row becomes visible, and
                        // tvTimeDz shows pay_succ_time.
                        ivImg.setVisibility(View.VISIBLE);
                        dot.setVisibility(View.VISIBLE);
                        ivImgIng.setVisibility(View.GONE);
                        dotTwo.setVisibility(View.GONE);
                        lyReceive.setVisibility(View.VISIBLE);
                        tvTimeDzTips.setVisibility(View.GONE);

                        tvTimeDz.setVisibility(View.VISIBLE);
                        dotTwo.setBackgroundResource(R.drawable.shape_green_10);
                        ivImg.setImageResource(R.drawable.ic_withdraw_success);
                        dash.setBgColor(getResources().getColor(R.color.color_02c951));
                        tvStep3.setText("到账");
                        tvStep3.setTextColor(getResources().getColor(R.color.black_333333));
                        tvTimeDz.setText(TextUtils.isEmpty(pay_succ_time) ? "" : pay_succ_time);

                        tvTimeDz.setTextColor(getResources().getColor(R.color.black_999));
                        break;
                }
                // Runs after the switch and so overrides it: the receive row is hidden whenever
                // pay_succ_time is empty, even for status 3.
                if (TextUtils.isEmpty(pay_succ_time)) {
                    lyReceive.setVisibility(View.GONE);
                } else {
                    tvTimeReceive.setText(TextUtils.isEmpty(pay_succ_time) ? "" : pay_succ_time);
                }

            }
        } else {
            ToastUtil2.showToast(res.getMsg());
        }
    }
}
