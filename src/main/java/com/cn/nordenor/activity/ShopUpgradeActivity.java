/*
 * Lets the user pay a deposit of 1000 to 10000 through one of several payment channels loaded from
 * the server. Setup fills a single-choice channel list through PayListPresenter, whose callback
 * showPayList preselects the first entry. The pay button checks the amount, maps the chosen
 * channel name to a numeric pay type and posts both to the deposit order endpoint. The reply goes
 * to the WeChat SDK, to Alipay on a worker thread that reports back through mHandler, or is signed
 * and passed to the Sand cashier, which may return through onActivityResult to open a WeChat mini
 * program. WeChat results arrive as a broadcast caught by PayResultReceiver, and success finishes
 * the activity.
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
import android.view.View;
import android.widget.EditText;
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
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ProgressDialogUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.SignUtil;
import com.cn.nordenor.utils.PayResult;
import com.cn.nordenor.utils.LogUtil;
import com.google.gson.Gson;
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

public class ShopUpgradeActivity extends BaseActivity implements View.OnClickListener, PayListView {
    private TextView tvBaozhengjin;
    private EditText mEditText;
    private PayListAdapter payListAdapter;
    /**
     * Holds the dllName of the checked row, set by showPayList and by item clicks; it stays null
     * until the list loads, and onClick rejects a payment while it is empty.
     */
    private String selectPayWay; //选择的支付方式

    /**
     * Replaced on every WeChat payment and kept in a field so the worker thread started in
     * payWithWechat can send its request through it.
     */
    private IWXAPI api;

    /**
     * The receiver and filter are created together on the first onResume only and released in
     * onDestroy, so there is one registration however often the activity resumes.
     */
    private PayResultReceiver payResultReceiver;
    private IntentFilter resultFilter;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtil.printLongLog("obj","obj:"+JSON.toJSONString((Map)msg.obj));
                    // PayResult reads the status and result text out of the raw map that payV2
                    // returned.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = "Pay:" + payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ContextToast.showToast(ShopUpgradeActivity.this, "支付成功");
                        finish();
                    } else {
                        ContextToast.showToast(ShopUpgradeActivity.this, "支付失败!");
                    }
                    break;
                case 2:

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_upgrade;
    }

    @Override
    protected String getTopBarTitle() {
        return "保证金";
    }

    @Override
    protected int getRootViewId() {
        return 0;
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
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "明细";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(com.luck.picture.lib.R.color.blue);
    }
    @Override
    protected int getRightTextSize() {
        return 14;
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Opens the record screen with type 3, the value this screen passes to
        // RechargeRecordActivity for its details list.
        startActivity(RechargeRecordActivity.newIntent(this,3));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payResultReceiver != null){
            unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (payResultReceiver == null){
            resultFilter = new IntentFilter();
            resultFilter.addAction("com.cn.pay.wx");
            payResultReceiver = new PayResultReceiver();
            registerReceiver(payResultReceiver, resultFilter);
        }
    }

    // 申明广播接收者
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default of 1 means a broadcast without a result extra falls through to the
            // failure toast, the same as any code other than 0 or -2.
            int code = intent.getIntExtra("result", 1);
            if (code == 0){
                ContextToast.showToast(ShopUpgradeActivity.this,"支付成功");
                finish();
            }else if (code == -2){
                ContextToast.showToast(ShopUpgradeActivity.this,"您已取消付款!");
            }else {
                ContextToast.showToast(ShopUpgradeActivity.this,"支付失败!");
            }
        }
    }

    private void initViews() {
        tvBaozhengjin = (TextView) findViewById(R.id.tvBaozhengjin);
        mEditText = (EditText) findViewById(R.id.mEditText);
        findViewById(R.id.tvPay).setOnClickListener(this);
        // A missing extra reads as 0, so the paid-amount notice is hidden unless a positive amount
        // was passed in.
        double money = getIntent().getDoubleExtra("money", 0);
        if (money > 0) {
            tvBaozhengjin.setText("已缴纳" + money + "元保证金，如需追缴请输入金额提交");
            tvBaozhengjin.setVisibility(View.VISIBLE);
        }else {
            tvBaozhengjin.setVisibility(View.GONE);
        }
        //保证金新增支付方式列表展示
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        payListAdapter = new PayListAdapter(this);
        rvList.setAdapter(payListAdapter);
        // Keeps exactly one row checked: the clicked row is checked and remembered in
        // selectPayWay, every other row is unchecked, then the whole list is redrawn.
        payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PayListBean> data = payListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    PayListBean itemBean = data.get(i);
                    if (position == i) {
                        selectPayWay = itemBean.getDllName();
                        itemBean.setCheck(true);
                    } else {
                        itemBean.setCheck(false);
                    }
                }
                payListAdapter.notifyDataSetChanged();
            }
        });
        //获取支付方式信息
        PayListPresenter payListPresenter = new PayListPresenter(this);
        // The loading dialog is shown before the request so the user cannot pick a channel until
        // showPayList has delivered the list.
        loadingDialog.show();
        payListPresenter.loadPayList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPay:
                String s = mEditText.getText().toString();
                if (s.equals("")) {
                    ContextToast.showToast(ShopUpgradeActivity.this, "请输入金额");
                } else if (!CommonUtils2.isDecimalNumber(s) || Double.parseDouble(s) > 10000 || Double.parseDouble(s) < 1000) {
                    ContextToast.showToast(ShopUpgradeActivity.this, "保证金不能低于1000，高于10000");
                } else {
                    if (TextUtils.isEmpty(selectPayWay)) {
                        ToastUtil2.showToast("请选择支付方式");
                        return;
                    }
                    // Channel names are compared without case; a dllName matching none of the four
                    // branches leaves the click with no request and no message.
                    if (selectPayWay.equalsIgnoreCase("Weixin")) { //微信支付
                        requestPayOrder(1,s);
                    } else if (selectPayWay.equalsIgnoreCase("Alipay_Instant")) { //支付宝
                        requestPayOrder(2,s);
                    }else if (selectPayWay.equalsIgnoreCase("Sande")) { //杉德支付
                        requestPayOrder(3,s);
                    }else if (selectPayWay.equalsIgnoreCase("WeixinV3")) { //微信V3支付
                        requestPayOrder(4,s);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求支付订单信息
     * @param payType 1-微信 2-支付宝 3-杉德支付 4-微信V3
     * @param s 保证金金额
     */
    private void requestPayOrder(final int payType, String s) {
        // The pay type and the amount text are sent as they are, together with the stored user id;
        // payType is final because the callback below branches on it.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.bzjPayUrl)
                .addParams("paytype", payType + "")
                .addParams("amount", s)
                .addParams("userid", UserPrefs.getUserId()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On a network error only the loading dialog is closed, and no message is shown.
                loadingDialog.dismiss();
            }
            @Override
            public void onResponse(String response, int i) {
                LogUtil.printLongLog("response保证金","response保证金:"+response);
                loadingDialog.dismiss();
                // Both the activity's loading dialog and the shared progress dialog are closed
                // before the reply is parsed, whatever its content.
                ProgressDialogUtils.dismissProgress();
                try {
                    // Types 1 and 4 share the same reply format; when code is not 0 nothing
                    // happens and no message is shown.
                    if (payType == 1 || payType == 4) { //微信支付
                        PayWxModel parseObject = JSON.parseObject(response, PayWxModel.class);
                        if (parseObject.getCode() == 0) {
                            PayWxModel.DataBean data = parseObject.getData();
                            payWithWechat(data);
                        }
                    } else if (payType == 2) { //支付宝
                        // getString throws JSONException when the reply has no data field, and the
                        // catch below only prints it.
                        JSONObject jsonObject = new JSONObject(response);
                        String data = jsonObject.getString("data");
                        payWithAlipay(data);
                    } else if (payType == 3) { //杉德支付
                        SanDePayBean sanDePayBean = GsonUtils.fromJson3(response, SanDePayBean.class);
                        if (sanDePayBean.getCode() == 0) {
                            SanDePayBean.DataBean data = sanDePayBean.getData();
                            Map<String, String> TestMap3 = new HashMap<>();
                            TestMap3.put("version", data.getVersion());
                            TestMap3.put("mer_no", data.getMerNo());
                            // The merchant key joins the signed fields only for the MD5 sign type;
                            // optional fields below are added only when they are non-empty, so
                            // blank values never enter the signature.
                            if ("MD5".equals(data.getSignType())) {
                                TestMap3.put("mer_key", data.getMerKey());
                            }
                            TestMap3.put("mer_order_no", data.getMerOrderNo());
                            TestMap3.put("create_time", data.getCreateTime());
                            TestMap3.put("order_amt", data.getOrderAmt());
                            TestMap3.put("notify_url", data.getNotifyUrl());
                            TestMap3.put("return_url", data.getReturnUrl());
                            TestMap3.put("create_ip", data.getCreateIp());
                            TestMap3.put("store_id", data.getStoreId());
                            TestMap3.put("pay_extra", data.getPayExtra());
                            TestMap3.put("accsplit_flag", data.getAccsplitFlag());
                            TestMap3.put("sign_type", data.getSignType());
                            if (!TextUtils.isEmpty(data.getActivityNo())) {
                                TestMap3.put("activity_no", data.getActivityNo());
                            }
                            if (!TextUtils.isEmpty(data.getBenefitAmount())) {
                                TestMap3.put("benefit_amount", data.getBenefitAmount());
                            }
                            if (!TextUtils.isEmpty(data.getExtend())) {
                                TestMap3.put("extend", data.getExtend());
                            }
                            // 日志中不输出商户密钥
                            Map<String, String> logMap = new HashMap<>(TestMap3);
                            logMap.remove("mer_key");
                            LogUtil.printLongLog("签名", "signMap:" + new Gson().toJson(logMap));
                            // The signature string is each sorted entry as key=value followed by
                            // "&", then "key=" and data.getKey(), so two entries a=1 and b=2 give
                            // "a=1&b=2&key=" plus that key; its MD5 is upper-cased.
                            List<Map.Entry<String, String>> infoIds3 = SignUtil.sortParams(TestMap3);
                            // The capacity is only an initial size hint, for example 14 for 13
                            // entries times 10 gives 140, and the builder grows past it when
                            // needed.
                            StringBuilder buf3 = new StringBuilder((TestMap3.size() + 1) * 10);
                            for (Map.Entry<String, String> item3 : infoIds3) {
                                buf3.append(item3.getKey()).append("=").append(item3.getValue()).append("&");
                            }
                            buf3.append("key").append("=").append(data.getKey());
                            String sign = SignUtil.md5(buf3.toString()).toUpperCase();
                            // The sign is stored back on data, and the whole data object, not
                            // TestMap3, is serialized as the JSON passed to the cashier.
                            data.setSign(sign);
                            PayUtil.CashierPay(ShopUpgradeActivity.this, new Gson().toJson(data));
                        } else {
                            ToastUtil2.showToast(sanDePayBean.getErrmsg());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void payWithAlipay(final String orderInfo) {
        // payV2 blocks until Alipay finishes, so it runs on its own thread and the result goes to
        // mHandler instead of touching views directly.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ShopUpgradeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // what 1 is the case mHandler treats as an Alipay result.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void payWithWechat(final PayWxModel.DataBean payData) {
        // Every payment creates and registers a new API instance before the request is sent from a
        // worker thread.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 调起微信支付
                PayReq req = new PayReq();
                // Apart from the fixed app id and packageValue, every field is copied from the
                // order data the server returned for this payment.
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = payData.getPartnerid();
                req.prepayId = payData.getPrepayid();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = payData.getNoncestr();
                req.timeStamp = payData.getTimestamp();
                req.sign = payData.getSign();
                api.sendReq(req);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showPayList(BaseResponse<List<PayListBean>> response) {
        // On code 0 with a non-empty list the first channel is preselected, so a user who taps pay
        // without choosing pays with it; an empty or null list leaves the adapter unchanged.
        if (response.getCode() == 0) {
            List<PayListBean> data = response.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    PayListBean payListBean = data.get(i);
                    if (i == 0) {
                        selectPayWay = payListBean.getDllName();
                        payListBean.setCheck(true);
                    } else {
                        payListBean.setCheck(false);
                    }
                    // Only Alipay_Instant gets the Alipay icon; every other channel, Sand
                    // included, shows the WeChat icon.
                    if (payListBean.getDllName().equalsIgnoreCase("Alipay_Instant")) { //支付宝支付
                        payListBean.setImgRes(R.drawable.img_pay_zhifubao);
                    }else { //其余显示微信图标
                        payListBean.setImgRes(R.drawable.img_pay_weixing);
                    }
                }
                // setNewData replaces the adapter's list, so the item click handler later walks
                // these same objects.
                payListAdapter.setNewData(data);
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    /**
     * 收银台返回结果，拉起微信小程序支付
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored, as is anything other than RESULT_OK with request
        // code 100.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    OrderInfo info = (OrderInfo) data.getSerializableExtra("orderInfo");
                    // The mini program is opened only when the cashier returned an order with a
                    // non-empty token id.
                    if (info != null && !TextUtils.isEmpty(info.getTokenId())) {
                        ShopUpgradeActivity.launchMiniProgram(ShopUpgradeActivity.this, info);
                    }
                    break;
            }
        }
    }

    /**
     * 拉起微信小程序支付
     *
     * @param context
     * @param info
     */
    public static void launchMiniProgram(Context context, OrderInfo info) {
        String appId = info.getWxAppId();
        // Unlike payWithWechat, this API instance uses the app id supplied by the cashier's order,
        // not the fixed one.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // 将该app注册到微信
        api.registerApp(appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = info.getGhOriId();
        // The token is appended directly, so the path must already end in a separator; a path of
        // "pages/pay?" with token "abc" gives "pages/pay?token_id=abc".
        req.path = info.getPathUrl() + "token_id=" + info.getTokenId();
        // parseInt throws NumberFormatException when the order's program type is not a whole
        // number.
        req.miniprogramType = Integer.parseInt(info.getMiniProgramType());

        api.sendReq(req);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly; the activity closes only after the dialog is
        // confirmed.
        showCancelPayDialog();
    }

    /**
     * 显示取消支付弹窗，二次确认
     */
    private void showCancelPayDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确定取消支付吗?").setCancelText("取消").setOkText("确定").setListener(new CommonDialog.DialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Confirming closes the dialog before finishing, so it is not left attached to a
                // finished activity.
                finish();
            }
        });
        dialog.build().show();
    }
}
