/*
 * Loads the user's balance figures by posting the user id to the money endpoint every time the
 * screen resumes. On a code-0 reply it shows three amounts as yuan-formatted spans and stores the
 * usable amount together with percent, min and max cost. The next button passes those four stored
 * values to WithdrawalActivity. Two other rows open WithdrawalRecordActivity, which differs only
 * by a type extra.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MoneyTuXianModel;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MoneyTiXianActivity extends BaseActivity implements View.OnClickListener{

    private TextView moneyText, leijiTiXianText, txzamountText;
    /**
     * useAmount starts at 0, so the next button only toasts until a code-0 reply sets it; percent,
     * minCost and maxCost are only filled by that same reply and are forwarded unchanged.
     */
    private double useAmount = 0, percent, minCost, maxCost;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_ti_xian;
    }

    /**
     * Posts the userid and parses the raw string with fastjson into MoneyTuXianModel; both the
     * error and the response callback dismiss the loading dialog shown in initViews.
     */
    private void initData(){
        OkHttpUtils.post()
                .url(ApiEndpoints.userMoneyUrl)
                .addParams("userid", UserPrefs.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        LogUtil.printLongLog("资金提现", "response:" +response);
                        MoneyTuXianModel model = JSON.parseObject(response, MoneyTuXianModel.class);
                        // A nonzero code leaves the fields from any earlier successful load in
                        // place and only shows the server's errmsg.
                        if (model.getCode() == 0){
                            MoneyTuXianModel.DataBean dataBean = model.getData();
                            useAmount = dataBean.getUseamount();
                            // The usable balance gets the larger span sizes (16, 26), while the
                            // two secondary amounts below use 11 and 16.
                            moneyText.setText(CommonUtils.buildYuanPriceSpan(MoneyTiXianActivity.this,
                                    useAmount,16, 26, true));
                            leijiTiXianText.setText(CommonUtils.buildYuanPriceSpan(MoneyTiXianActivity.this,
                                    dataBean.getYtxamount(),11, 16, true));
                            txzamountText.setText(CommonUtils.buildYuanPriceSpan(MoneyTiXianActivity.this,
                                    dataBean.getTxzamount(),11, 16, true));
                            percent = dataBean.getPercent();
                            minCost = dataBean.getMincost();
                            maxCost = dataBean.getMaxcost();
                        }else {
                            ToastUtil2.showToast(model.getErrmsg());
                        }
                    }
                });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        moneyText = (TextView) findViewById(R.id.tvMoney);
        leijiTiXianText = (TextView) findViewById(R.id.tvLeijiTiXian);
        txzamountText = (TextView) findViewById(R.id.txzamount);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.lin_chuli).setOnClickListener(this);
        findViewById(R.id.lin_tixian).setOnClickListener(this);

        // The matching dismiss happens in initData's callbacks, which run after onResume issues
        // the request.
        loadingDialog.show();
    }

    @Override
    protected String getTopBarTitle() {
        return "资金提现";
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

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.tv_next:
                // This check uses the value from the last successful load, so a zero or negative
                // balance shows a toast instead of opening the form.
                if (useAmount > 0){
                    intent = new Intent(this, WithdrawalActivity.class);
                    intent.putExtra("useamount", useAmount);
                    intent.putExtra("percent", percent);
                    intent.putExtra("mincost", minCost);
                    intent.putExtra("maxcost", maxCost);
                    startActivity(intent);
                }else {
                    ToastUtil2.showToast("暂无可提现金额");
                }
                break;
            case R.id.lin_chuli:
                intent = new Intent(this, WithdrawalRecordActivity.class);
                // Both record rows open the same screen and differ only in this type extra, 0 here
                // and 1 in the next case.
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case R.id.lin_tixian:
                intent = new Intent(this, WithdrawalRecordActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means that returning from the withdrawal form or the record
        // screens shows current figures.
        initData();
    }
}
