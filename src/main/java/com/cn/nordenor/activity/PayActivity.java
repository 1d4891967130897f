/*
 * Drives the checkout screen for one order: initViews reads the order and address from the
 * launching Intent and fills the summary, then PayListPresenter loads the payment methods and
 * showPayList preselects the first. Tapping pay posts the order number to the backend endpoint for
 * the chosen method, and each callback hands the answer to the matching SDK: WeChat (wxPay),
 * Alipay (alipayPay through mHandler), or the Sande cashier, whose parameters are signed locally.
 * Results come back to PayResultActivity through mHandler for Alipay and through the broadcast
 * receiver registered in onResume for WeChat. Backend refusals set errMsg and paymentPending,
 * which changes what the back key does.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.PayListView;
import com.cn.nordenor.presenter.PayListPresenter;
import com.cn.nordenor.adapter.PayListAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.bean.PayWxModel;
import com.cn.nordenor.bean.SanDePayBean;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PayResult;
import com.cn.nordenor.utils.SignUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the PayListView the presenter reports to, and as the click listener for the pay button.
 */
public class PayActivity extends BaseActivity implements View.OnClickListener,PayListView {

    /**
     * Shipping fee from the "yunfei" extra; 0.0 is shown as free shipping and is subtracted from
     * the order amount to get the goods price.
     */
    private double yunFei;
    private String name;
    private String mobile;
    private String city;
    private TextView yunFeiView;
    /**
     * DllName of the selected payment row; stays null until showPayList preselects a row or the
     * user taps one, and onClick refuses to pay while it is empty.
     */
    private String payMethod;
    private PayListPresenter payListPresenter;
    private PayListAdapter payListAdapter;
    /**
     * Written by the request callbacks just before showErrorDialog, which displays it as the
     * dialog text.
     */
    private String errMsg = "";


    /**
     * Built on the main thread while the activity is created, so handleMessage runs on the main
     * thread and may start activities and show toasts for the Alipay worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only what == 1 is handled; alipayPay is the only sender and its obj is the map
                // returned by PayTask.payV2.
                case 1: {
                    // 获取支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 结果码为“9000”代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // Success and failure both open PayResultActivity with the amount prefixed
                        // by "¥ "; type "1" marks success and "2" failure, and this screen
                        // finishes in both cases.
                        ContextToast.showToast(PayActivity.this, "支付成功");
                        Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("price","¥ "+orderAmount);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("price","¥ "+orderAmount);
                        startActivity(intent);
                        finish();
                        ContextToast.showToast(PayActivity.this, "支付失败!");
                    }
                    break;
                }
            }

        }
    };
    /**
     * Raw amount string from the "OrderAmount" extra; setupViews parses it as a double, and the
     * result screens get it unparsed.
     */
    private String orderAmount;


    /**
     * Assigned in wxPay and then read by the worker thread it starts, so the assignment must
     * happen before the thread is launched.
     */
    private IWXAPI msgApi;
    /**
     * Sends a WeChat app-pay request built from the prepay fields the backend returned; nothing
     * here waits for the outcome, which arrives later as a "com.cn.pay.wx" broadcast handled by
     * PayResultReceiver.
     */
    private void wxPay(final PayWxModel.DataBean data){
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
         msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将应用注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
        // The request is built and sent off the main thread; every field except appId and
        // packageValue is copied unchanged from the server's DataBean.
        new Thread(new Runnable() {
            public void run() {
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.partnerId = data.getPartnerid();
                request.prepayId = data.getPrepayid();
                // packageValue is a fixed literal rather than a server value.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = data.getNoncestr();
                request.timeStamp = data.getTimestamp();
                request.sign = data.getSign();
                msgApi.sendReq(request);

            }
        }).start();
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread and the result
     * map is forwarded to mHandler as message 1 for handling on the main thread.
     */
    private void alipayPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Asks the backend to create an Alipay order for orderSn; code 0 carries the signed order
     * string in "data", code 2 carries an error shown in the error dialog, and any other code does
     * nothing.
     */
    private void requestAlipayOrder() {
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.alipayUrl) .addParams("ordersn",orderSn).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ContextToast.showToast(PayActivity.this, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The loading dialog is dismissed before parsing in both callbacks so it
                        // never stays open after the reply.
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 2) {
                                errMsg = jsonObject.getString("errmsg");
                                showErrorDialog();
                            } else if (code == 0) {
                                    String data = jsonObject.getString("data");
                                    alipayPay(data);
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON or lacks "code" is only printed; the user
                            // sees no message.
                            e.printStackTrace();
                        }
                    }
                });

    }

    //杉德支付
    private void requestSandePay() {
        // Fetches Sande cashier parameters for orderSn, signs them here and opens the Sande
        // cashier with the signed data serialized as JSON.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.sandPayUrl) .addParams("ordersn",orderSn).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ContextToast.showToast(PayActivity.this, e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("杉德支付","response received");
                        loadingDialog.dismiss();
                        // Code 0 means the data block is filled; any other code shows the server's
                        // errmsg as a toast.
                        SanDePayBean sanDePayBean = GsonUtils.fromJson3(response, SanDePayBean.class);
                        if (sanDePayBean.getCode() == 0){
                             SanDePayBean.DataBean data = sanDePayBean.getData();
                            Map<String,String> signMap = new HashMap<String,String>();
                            signMap.put("version",data.getVersion());
                            signMap.put("mer_no",data.getMerNo());

                            // mer_key takes part in the signature only when the server asks for
                            // MD5 signing.
                            if ("MD5".equals(data.getSignType())) {
                                signMap.put("mer_key", data.getMerKey());
                            }
                            signMap.put("mer_order_no",data.getMerOrderNo());
                            signMap.put("create_time",data.getCreateTime());
                            signMap.put("order_amt",data.getOrderAmt());
                            signMap.put("notify_url",data.getNotifyUrl());
                            signMap.put("return_url",data.getReturnUrl());
                            signMap.put("create_ip",data.getCreateIp());
                            signMap.put("store_id",data.getStoreId());

                            signMap.put("pay_extra",data.getPayExtra());
                            signMap.put("accsplit_flag",data.getAccsplitFlag());
                            signMap.put("sign_type",data.getSignType());

                            // The three optional fields enter the signed set only when non-empty,
                            // so an absent value never adds an "activity_no=" style pair to the
                            // signed string.
                            if (!TextUtils.isEmpty(data.getActivityNo())) {
                                signMap.put("activity_no", data.getActivityNo());
                            }

                            if (!TextUtils.isEmpty(data.getBenefitAmount())) {
                                signMap.put("benefit_amount", data.getBenefitAmount());
                            }
                            if (!TextUtils.isEmpty(data.getExtend())){
                                signMap.put("extend", data.getExtend());
                            }

                            // Pairs are joined in the order SignUtil.sortParams returns as
                            // "name=value&", and the secret from data.getKey() is appended last
                            // without a trailing "&"; for pairs a=1 then b=2 and key k the string
                            // is "a=1&b=2&key=k".
                            List<Map.Entry<String, String>> infoIds = SignUtil.sortParams(signMap);
                            StringBuilder sBuilder = new StringBuilder();
                            for (Map.Entry<String, String> item : infoIds) {
                                sBuilder.append(item.getKey()).append("=").append(item.getValue()).append("&");
                            }
                            sBuilder.append("key").append("=").append(data.getKey());
                            // The sign is the upper-cased MD5 of that string; it is stored on data
                            // so the JSON handed to the cashier carries it.
                            String signContent = SignUtil.md5(sBuilder.toString()).toUpperCase();
                                //加签
                              data.setSign(signContent);
                            // onActivityResult handles the cashier's answer when it comes back
                            // with request code 100.
                            PayUtil.CashierPay(PayActivity.this,new Gson().toJson(data));
 

                        } else {
                            ToastUtil2.showToast(sanDePayBean.getErrmsg());
                        }
                    }
                });

    }

    //微信支付V3
    private void requestWxPayV3() {
        // Same flow as requestWxPay but against the V3 endpoint; on code 0 with data the prepay
        // fields go to wxPay, code 0 without data shows a payment error, and code 2 opens the
        // error dialog.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.wechatPayUrl).addParams("order_id",orderSn).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ContextToast.showToast(PayActivity.this, e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("微信支付v3","response："+response);
                        loadingDialog.dismiss();
                        PayWxModel payWxModel = JSON.parseObject(response, PayWxModel.class);
                        int code = payWxModel.getCode();
                        try {
                            if(code==0){
                                PayWxModel.DataBean data = payWxModel.getData();
                                if (data != null) {
                                    wxPay(data);
                                } else {
                                    ToastUtil2.showToast("支付异常！");
                                }
                            }else if(code==2){
                                errMsg = payWxModel.getErrmsg();
                                showErrorDialog();
                            }
                        } catch (Exception e) {
                            // Any exception while handling the parsed reply, including one thrown
                            // from wxPay, is reduced to a generic server-error toast.
                            ContextToast.showToast(PayActivity.this,"服务器异常");
                        }
                    }
                });
    }

    /**
     * Requests WeChat prepay data for orderSn from the app-pay endpoint; the reply is parsed with
     * fastjson into PayWxModel and handled exactly like the V3 reply.
     */
    private void requestWxPay() {
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.appPayDataUrl).addParams("order_id",orderSn).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ContextToast.showToast(PayActivity.this, e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("微信支付","response："+response);
                        loadingDialog.dismiss();
                        PayWxModel payWxModel = JSON.parseObject(response, PayWxModel.class);

                        int code = payWxModel.getCode();
                        try {
                        if(code==0){
                            PayWxModel.DataBean data = payWxModel.getData();
                            if (data != null) {
                                wxPay(data);
                            } else {
                                ToastUtil2.showToast("支付异常！");
                            }
                        }else if(code==2){
                            errMsg = payWxModel.getErrmsg();
                            showErrorDialog();
                        }
                        } catch (Exception e) {
                            ContextToast.showToast(PayActivity.this,"服务器异常");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }



    @Override
    protected String getTopBarTitle() {
        return "确认订单";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }


    /**
     * Fills the address and price summary, wires the pay button and the single-choice payment
     * list, then shows the loading dialog and starts loading the payment methods.
     */
    private void setupViews() {

        yunFeiView = findViewById(R.id.tvYunfei);
        // Any nonzero fee is shown as a price; only exactly 0.0, also the default when the extra
        // is missing, shows the free-shipping text.
        if (yunFei == 0.0) {
            yunFeiView.setText("包邮");
        } else {
            yunFeiView.setText("¥ " + CommonUtils2.formatPrice(yunFei));
        }
        // The goods price is orderAmount minus shipping, while both totals show orderAmount
        // itself: with "100.00" and a fee of 10.0 the goods line shows 90 and both totals 100,
        // each formatted by CommonUtils2.formatPrice; orderAmount must parse as a double or these
        // lines throw.
        findViewById(R.id.addres_back).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_name)).setText(name);
        ((TextView) findViewById(R.id.tv_mobile)).setText(mobile);
        ((TextView) findViewById(R.id.tv_cty)).setText(city);
        ((TextView) findViewById(R.id.tvPrice)).setText("¥ " + CommonUtils2.formatPrice(Double.parseDouble(orderAmount) - yunFei));
        ((TextView) findViewById(R.id.zong_price)).setText("¥ " + CommonUtils2.formatPrice(Double.parseDouble(orderAmount)));
        ((TextView) findViewById(R.id.heji_pirce)).setText("¥ " + CommonUtils2.formatPrice(Double.parseDouble(orderAmount)));

        findViewById(R.id.tvPay).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        payListAdapter = new PayListAdapter(this);
        recyclerView.setAdapter(payListAdapter);

        // Keeps exactly one row checked: the tapped position is marked, every other row is
        // cleared, and its DllName becomes payMethod.
        payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PayListBean> data = payListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    PayListBean bean = data.get(i);
                    if (position == i) {
                        payMethod = bean.getDllName();
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                }
                payListAdapter.notifyDataSetChanged();

            }
        });

        // The loading dialog opened here is expected to be closed once the presenter reports back;
        // showPayList itself only fills the list.
        payListPresenter = new PayListPresenter(this);
        loadingDialog.show();
        payListPresenter.loadPayList();
    }

    // 为 true 时按返回键先弹出取消确认框
    private boolean paymentPending = false;
    /**
     * Marks the payment as pending, so the back key asks for confirmation afterwards, and shows
     * errMsg; both buttons lead to the order list.
     */
    private void showErrorDialog() {
        paymentPending=true;
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(errMsg).setCancelText("")
                .setShowCancel(true).setOkText("确定")
                .setListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onCancel() {
                        goToOrderList();
                    }

                    @Override
                    public void onConfirm() {
                        goToOrderList();
                    }
                });
        dialog.build().show();
    }

    /**
     * Asks the user to confirm leaving; confirming only finishes this screen, while cancelling
     * keeps it open.
     */
    private void showCancelDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确定取消支付吗?")
                .setCancelText("取消")
                .setOkText("确定")
                .setListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        finish();
                    }
                });
        dialog.build().show();
    }

    /**
     * Opens a WeChat mini program with the app id, original id, path, token and program type
     * carried by the Sande OrderInfo.
     */
    public static void launchWxMiniProgram(Context context, OrderInfo orderInfo) {
        String wxAppId = orderInfo.getWxAppId();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, wxAppId);
        msgApi.registerApp(wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        // The token is appended straight after getPathUrl(), so that value must already end with a
        // query separator; a path "pages/pay?" with token "abc" becomes "pages/pay?token_id=abc".
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        // getMiniProgramType() must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        msgApi.sendReq(req);
    }

    /**
     * Opens OrderActivity with position 1 and closes this screen.
     */
    private void goToOrderList(){
        Intent intent = new Intent(PayActivity.this, OrderActivity.class);
        intent.putExtra("position", 1);
        startActivity(intent);
        finish();
    }

    /**
     * Intercepts only the back key's ACTION_DOWN: a pending payment asks for confirmation,
     * otherwise the user goes straight to the order list; the press does not reach super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(paymentPending){
                        showCancelDialog();
                    }else {
                        goToOrderList();
                    }
                    return false;

                }
            }
        // Back key-up events and all other keys take the normal dispatch path.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reads the order from the launching Intent before setupViews uses it; the "type" extra must
     * be present because equals is called on it directly.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registers this screen with ActivityCollector through addHidden.
        ActivityCollector.getInstance().addHidden(this);
        yunFei = getIntent().getDoubleExtra("yunfei", 0.0);
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        orderIds = getIntent().getStringExtra("Order_Ids");
        // Only the first id of a comma-separated list is kept: "12,34" becomes "12"; this value is
        // only forwarded in the WeChat result intent.
        if(!TextUtils.isEmpty(orderIds)&&orderIds.contains(",")) {
            String[] split = orderIds.split(",");
            orderIds=split[0];
        }
        mobile = getIntent().getStringExtra("mobile");
        city = getIntent().getStringExtra("cit");
        orderAmount = getIntent().getStringExtra("OrderAmount");
        // Type "1" takes the order number from "OrderSn"; every other type takes it from "id".
        if (type.equals("1")) {
            orderSn = getIntent().getStringExtra("OrderSn");
        } else {
            orderSn = getIntent().getStringExtra("id");
        }
        setupViews();
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    /**
     * Order number sent as "ordersn" to the Alipay and Sande endpoints and as "order_id" to both
     * WeChat endpoints.
     */
    private String orderSn;
    private String type = "";

    /**
     * Handles the Sande cashier's return: with RESULT_OK, request code 100 and an OrderInfo that
     * has a token, payment continues in the WeChat mini program; other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored before any extra is read.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 100) {
            OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
            if (orderInfo != null&&!TextUtils.isEmpty(orderInfo.getTokenId())) {
                launchWxMiniProgram(this, orderInfo);
            }
        }

    }

    /**
     * Any back press routed here asks for confirmation, whether or not a payment is pending.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    /**
     * Dispatches the pay button to the request method for the selected DllName, compared ignoring
     * case; a name matching none of the four branches does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPay:
                // Rapid repeat taps are dropped so one tap does not start two payment requests.
                if(DoubleUtils.isFastDoubleClick()){
                    return;
                }
                if (TextUtils.isEmpty(payMethod)) {
                    ToastUtil2.showToast("请选择支付方式");
                    return;
                }
                if (payMethod.equalsIgnoreCase("Weixin")) {
                    requestWxPay();
                } else if (payMethod.equalsIgnoreCase("Alipay_Instant")) {
                    requestAlipayOrder();
                }
              else if (payMethod.equalsIgnoreCase("Sande")) {
                    requestSandePay();
                } else if (payMethod.equalsIgnoreCase("WeixinV3")) {
                    requestWxPayV3();
                }
                break;
        }
    }

    /**
     * Receives the presenter's list: on code 0 the rows are prepared and shown, otherwise the
     * message is toasted; an empty or null list leaves the adapter unchanged.
     */
    @Override
    public void showPayList(BaseResponse<List<PayListBean>> response) {
        if (response.getCode() == 0) {
            List<PayListBean> data = response.getData();
            if (data == null || data.size() <= 0) {
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                PayListBean bean = data.get(i);
                // The first row is preselected and becomes payMethod, so paying works without a
                // tap.
                if (i == 0) {
                    payMethod = bean.getDllName();
                    bean.setCheck(true);
                } else {
                    bean.setCheck(false);
                }

                // Only "Alipay_Instant" gets the Alipay icon; every other method, Sande included,
                // gets the WeChat icon.
                if (bean.getDllName().equalsIgnoreCase("Alipay_Instant")) {
                    bean.setImgRes(R.drawable.img_pay_zhifubao);
                } else {
                    bean.setImgRes(R.drawable.img_pay_weixing);
                }
            }
            payListAdapter.setNewData(data);
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    /**
     * First id from the "Order_Ids" extra, trimmed in initViews.
     */
    private String orderIds;

    /**
     * Turns the "com.cn.pay.wx" broadcast into the result screen; a "result" extra of 0 means
     * success, and any other value, including a missing extra that defaults to 1, means failure.
     */
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 微信支付结果
            int result = intent.getIntExtra("result", 1);
            LogUtil.printLongLog("order_ids","order_ids:"+orderIds);
            // Like the Alipay path this passes type and price, and also forwards order_ids; the
            // activity then finishes.
            Intent intent2 = new Intent(PayActivity.this, PayResultActivity.class);
            if (result != 0) {
                // 支付失败
                intent2.putExtra("type", "2");
            } else {
                // 支付成功
                intent2.putExtra("type", "1");
            }
            intent2.putExtra("price","¥ "+orderAmount);

            intent2.putExtra("order_ids",orderIds);
            startActivity(intent2);
            finish();
        }
    }

    /**
     * Non-null exactly while the receiver is registered; onResume and onDestroy both use that to
     * register and unregister only once.
     */
    private PayResultReceiver mPayResultReceiver;
    private IntentFilter mIntentFilter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onPause keeps the receiver listening while WeChat is
        // in the foreground, so its result broadcast still arrives.
        if (mPayResultReceiver != null) {
            unregisterReceiver(mPayResultReceiver);
            mPayResultReceiver = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps repeated resumes from registering a second receiver.
        if (mPayResultReceiver == null) {
            // 注册接收消息广播者
             mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("com.cn.pay.wx");
            mPayResultReceiver = new PayResultReceiver();
            registerReceiver(mPayResultReceiver, mIntentFilter);
        }
    }


    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


}
