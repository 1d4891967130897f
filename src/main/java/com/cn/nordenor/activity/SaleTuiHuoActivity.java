/*
 * Lets a seller accept an after-sale request. The intent carries the after-sale id and saleType,
 * which is 0 for a return and anything else for an exchange. On creation, the views are bound and
 * the next button's label is set from saleType; then initData asks the server for the request's
 * return address and either fills the address block or shows the placeholder view. The address can
 * be replaced through a picker started with request code 125, whose result arrives in
 * onActivityResult. Pressing next calls submitRefund or submitExchange, which use the shared
 * addressId, refundType and aftersaleId fields and close the screen when the server answers code
 * 0.
 */
package com.cn.nordenor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddSaleResslistModel;
import com.cn.nordenor.bean.SaleDataTuiHuoModel;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.CopySpan;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleTuiHuoActivity extends BaseActivity implements View.OnClickListener {

    private TextView addressView;
    private String aftersaleId;
    private TextView nameView;
    private TextView phoneView;
    private TextView remarkView;
    private RelativeLayout returnAddressLayout;
    private LinearLayout chooseAddressLayout;
    private TextView typeView;
    /**
     * Index picked in the refund-type dialog: 0 means the customer sends the goods back and 1
     * means refund without return. It starts at 0, so a return is submitted as type 0 unless the
     * dialog changes it.
     */
    private int refundType;
    private TextView nextButton;
    private int saleType = 0;//0退货，1 换货
    /**
     * Id of the return address now shown. It is set by initData or by the address picker, sent as
     * addressid, and stays 0 if neither supplied one.
     */
    private int addressId;
    private TextView returnAddressView;


    /**
     * Fetches the stored after-sale address for aftersaleId. A nonzero code or missing data keeps
     * the address block hidden and shows returnAddressView instead; otherwise the block is filled
     * and addressId is taken from the response. onError is empty, so a failed request leaves the
     * initial layout untouched.
     */
    private void initData() {
        OkHttpUtils.post().url(ApiEndpoints.storeAfterSaleAddressUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("aid", aftersaleId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.printLongLog("获取售后地址", "response:" + response);
                        SaleDataTuiHuoModel saleDataTuiHuoModel = JSON.parseObject(response, SaleDataTuiHuoModel.class);
                        int code = saleDataTuiHuoModel.getCode();
                        SaleDataTuiHuoModel.DataBean data = saleDataTuiHuoModel.getData();
                        if (code != 0  || data == null) {//code=0 data 是null表示 没有退货地址
                            returnAddressView.setVisibility(View.VISIBLE);
                        } else {
                            returnAddressLayout.setVisibility(View.VISIBLE);
                            returnAddressView.setVisibility(View.GONE);
                            addressId = data.getId();
                            nameView.setText(data.getConsignee());
                            phoneView.setText(data.getTel());
                            // The text shows area plus address, then a space and a copy label
                            // carrying a CopySpan. The span copies only area plus address, without
                            // the trailing space. It reacts to taps only because initViews set
                            // LinkMovementMethod on this view.
                            addressView.setText(SpanTextBuilder.of(SaleTuiHuoActivity.this,
                                    data.getAreaname() + data.getAddress() + " ")
                                    .setForegroundColor(SaleTuiHuoActivity.this.getResources().getColor(R.color.black_333333))
                                    .append("复制").setSpan(new CopySpan(SaleTuiHuoActivity.this,
                                            data.getAreaname() + data.getAddress()))
                                    .build());
                            remarkView.setText(data.getRemark());
                        }
                    }

                });
    }

    /**
     * The tapped item index becomes refundType directly, so the item order must match the refund
     * values the server expects. The button label combines refundType with saleType: for example,
     * position 1 with saleType 0 gives the agree-return label, and position 0 with saleType 1
     * gives the send-exchange-address label.
     */
    private void showRefundTypeDialog() {//选择退货方式
        final String[] items = {"需要客户退回商品", "直接退款，不需要客户退回商品"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                refundType = position;
                if (refundType == 0) {
                    if (saleType == 0) {
                        nextButton.setText("发送退货地址");
                    } else {
                        nextButton.setText("发送换货地址");
                    }
                } else {
                    if (saleType == 0) {
                        nextButton.setText("同意退货");
                    } else {
                        nextButton.setText("同意换货");
                    }
                }
                typeView.setText(items[position]);
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The extra keys aid and saleType must match the keys read in initViews(Bundle).
     */
    public static Intent createIntent(Context context, String aid,int saleType) {
        Intent intent = new Intent(context, SaleTuiHuoActivity.class);
        intent.putExtra("aid", aid);
        intent.putExtra("saleType",saleType);
        return intent;
    }

    /**
     * Posts the exchange acceptance with the current addressId. The loading dialog is dismissed on
     * both error and response. Code 0 shows a success toast and closes the screen, any other code
     * shows a failure toast and keeps it open, and unparseable JSON is only printed.
     */
    private void submitExchange() {
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.agreeExchangeUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("aid", aftersaleId + "")
                .addParams("addressid", addressId + "")
                .addParams("userid", UserPrefs.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        loadingDialog.dismiss();
                        LogUtil.printLongLog("换货同意", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                ToastUtil2.showToast("提交成功");
                                finish();
                            } else {
                                ToastUtil2.showToast("提交失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_tui_huo;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        aftersaleId = getIntent().getStringExtra("aid");
        saleType = getIntent().getIntExtra("saleType",0);
        initViews();
        initData();
    }

    /**
     * Only the return flow (saleType 0) shows the refund-type row and registers its click
     * listener, so an exchange never opens the dialog and refundType keeps its initial value.
     */
    private void initViews() {
        nameView = findViewById(R.id.tvName);
        phoneView = findViewById(R.id.tvPhone);
        addressView = findViewById(R.id.tvAddress);
        //关键代码，点击才起作用
        addressView.setMovementMethod(new LinkMovementMethod());
        remarkView = findViewById(R.id.tvRemark);
        typeView = findViewById(R.id.tvType);
        LinearLayout typeLayout = findViewById(R.id.rel_type);
        nextButton = findViewById(R.id.next);
        if (saleType == 0) {
            typeLayout.setVisibility(View.VISIBLE);
            typeLayout.setOnClickListener(this);
            nextButton.setText("发送退货地址");
        } else {
            typeLayout.setVisibility(View.GONE);
            nextButton.setText("发送换货地址");
        }
        nextButton.setOnClickListener(this);

        returnAddressView = findViewById(R.id.tv_return_address);
        returnAddressLayout = findViewById(R.id.ly_return_address);
        chooseAddressLayout = findViewById(R.id.ly_choose_address);
        chooseAddressLayout.setOnClickListener(this);
    }

    /**
     * Parameters depend on refundType: 0 adds addressid so the goods come back to that address,
     * and 1 adds isbuyersend 0 instead. Only code 0 shows a toast and closes the screen; other
     * codes, errors and bad JSON just dismiss the loading dialog.
     */
    public void submitRefund() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", UserPrefs.getUserId());
        params.put("shopid", UserPrefs.getShopId() + "");
        params.put("refund", refundType + "");//0：需要退货 1：直接退款
        if (refundType == 0) {
            params.put("addressid", addressId + "");//退货地址id
        }
        if (refundType == 1) {
            params.put("isbuyersend", "0");//买家不用寄回
        }
        params.put("aid", aftersaleId);
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.agreeReturnUrl)//同意退货/同意退款
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, final int id) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                ContextToast.showToast(SaleTuiHuoActivity.this, "提交成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result intent delivers null data, which keeps the address
        // already shown.
        if (data == null) {
            return;
        }
        if (requestCode == 125) {//添加退货地址 或 选择退货地址
            // Uses the same display steps as initData, so the chosen address replaces the fetched
            // one, and its id is the one the next submit sends.
            AddSaleResslistModel.DataBean addressBean = (AddSaleResslistModel.DataBean) data.getSerializableExtra("addressBean");
            if (addressBean != null) {
                returnAddressLayout.setVisibility(View.VISIBLE);
                returnAddressView.setVisibility(View.GONE);
                addressId = addressBean.getId();
                nameView.setText(addressBean.getConsignee());
                phoneView.setText(addressBean.getTel());
                addressView.setText(SpanTextBuilder.of(SaleTuiHuoActivity.this,
                        addressBean.getAreaname() + addressBean.getAddress() + " ")
                        .setForegroundColor(SaleTuiHuoActivity.this.getResources().getColor(R.color.black_333333))
                        .append("复制").setSpan(new CopySpan(SaleTuiHuoActivity.this,
                                addressBean.getAreaname() + addressBean.getAddress()))
                        .build());
                remarkView.setText(addressBean.getRemark());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the three clickable views registered in initViews. The type row only gets a
        // listener when saleType is 0.
        switch (view.getId()) {
            case R.id.rel_type:
                showRefundTypeDialog();
                break;
            case R.id.next:
                // Returns go to submitRefund with the selected refund type, and every other
                // saleType goes to submitExchange.
                if (saleType == 0) {
                    if (refundType == -1) {
                        ToastUtil2.showToast("请选择退款方式");
                        return;
                    } else {
                        submitRefund();//提交
                    }
                } else {
                    submitExchange();//换货
                }
                break;
            case R.id.ly_choose_address://选择地址
                // Opens the address activity with type 1, expecting the chosen address back under
                // the addressBean extra with request code 125.
                Intent intent = new Intent(this, AddsaleRessActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 125);
                break;
        }
    }

    @Override
    protected String getTopBarTitle() {
        return "退款与售后";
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


}
