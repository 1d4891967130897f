/*
 * Shows an order confirmation screen that pays one order, identified by the number, amount and
 * title passed in the intent, through a payment channel the user picks from a list supplied by the
 * server. At startup the presenter loads the channels, and showPayList preselects the first one.
 * The pay button then sends the chosen channel name to one of four request methods. Each of these
 * posts the order number to a backend endpoint and passes the reply to that channel's SDK. Alipay
 * results come back through messageHandler, WeChat results through the "com.cn.pay.wx" broadcast
 * caught by PayResultReceiver, and mini program payments through onActivityResult.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.view2.PayListView;
import com.cn.nordenor.presenter.PayListPresenter;
import com.cn.nordenor.adapter.PayListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AliPayBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.bean.PayWxModel;
import com.cn.nordenor.bean.SanDePayBean;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.SignUtil;
import com.cn.nordenor.utils.PayResult;
import com.cn.nordenor.utils.LogUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ClassifedADPayActivity extends BaseActivity implements View.OnClickListener, PayListView {

    private PayListAdapter payListAdapter;
    private TextView priceText;
    /**
     * Read from the "price" extra and defaults to 0 when that extra is missing; it is used only to
     * render the amount label.
     */
    private double price;
    private String title;
    //支付信息
    private String orderSn = "";
    /**
     * Recreated on every WeChat payment by startWxPay, so only the most recent instance is kept.
     */
    private IWXAPI wxApi;
    /**
     * Null until the first onResume; the null check there keeps it registered once, and onDestroy
     * clears it.
     */
    private PayResultReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * Name of the selected channel as returned by getDllName; onClick compares it
     * case-insensitively, and it stays null until the list loads or a row is tapped.
     */
    private String payType;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String objLog = "obj:" + JSON.toJSONString(msg.obj);
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String payLog = "Pay:" + payResult.getResult();
                // Only status "9000" counts as success and closes the screen; every other status,
                // including a user cancel, shows the failure toast and leaves the screen open for
                // another attempt.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ContextToast.showToast(ClassifedADPayActivity.this, "支付成功");
                    finish();
                } else {
                    ContextToast.showToast(ClassifedADPayActivity.this, "支付失败!");
                }
            }
        }
    };

    @Override
    protected void initViews(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);

        price = getIntent().getDoubleExtra("price", 0);
        title = getIntent().getStringExtra("title");
        orderSn = getIntent().getStringExtra("ordersn");
        initViews();
    }

    @Override
    protected String getTopBarTitle() {
        return "确认订单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classifed_adpay;
    }

    /**
     * Fills a PayReq with the prepay fields the server has already signed, and sends it from a
     * separate thread. The result does not return here; this screen learns of it only through the
     * broadcast PayResultReceiver listens for.
     */
    private void startWxPay(PayWxModel.DataBean dataBean) {
        wxApi = WXAPIFactory.createWXAPI(ClassifedADPayActivity.this, null);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // 在子线程中发起微信支付请求
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.partnerId = dataBean.getPartnerid();
                request.prepayId = dataBean.getPrepayid();
                // Fixed package value required by the WeChat app-pay request, unlike the other
                // fields, which come from the server reply.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = dataBean.getNoncestr();
                request.timeStamp = dataBean.getTimestamp();
                request.sign = dataBean.getSign();
                wxApi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * payV2 blocks until the user finishes in the Alipay flow, so it must not run on the UI
     * thread. The worker thread hands the result map to messageHandler as message 1 instead of
     * touching views itself.
     */
    private void startAliPay(String payInfo) {
        // 在子线程中调起支付宝，结果交给 messageHandler 处理
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ClassifedADPayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void initViews() {
        findViewById(R.id.tvPay).setOnClickListener(this);
        priceText = findViewById(R.id.mEditText);
        // A double is concatenated as is, so 12.5 shows as "¥ 12.5" and 10 shows as "¥ 10.0".
        priceText.setText("¥ " + price);
        ((TextView) findViewById(R.id.tv_title)).setText(title);

        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        payListAdapter = new PayListAdapter(this);
        rvList.setAdapter(payListAdapter);
        payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection: the tapped row is checked and becomes payType, and
                // every other row is unchecked. The whole list is then redrawn so the old check
                // mark clears.
                List<PayListBean> mData = payListAdapter.getData();
                for (int i = 0; i < mData.size(); i++) {
                    PayListBean payListBean = mData.get(i);
                    if (position == i) {
                        payType = payListBean.getDllName();
                        payListBean.setCheck(true);
                    } else {
                        payListBean.setCheck(false);
                    }
                }
                payListAdapter.notifyDataSetChanged();
            }
        });

        PayListPresenter mPayListPresenter = new PayListPresenter(this);
        // Shown before the channel request; the channel list itself arrives later through
        // showPayList.
        loadingDialog.show();
        mPayListPresenter.loadPayList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvPay) {
            // Ignores rapid repeat taps so a single order does not start two payment requests.
            if (DoubleUtils.isFastDoubleClick()) return;
            if (TextUtils.isEmpty(payType)) {
                ToastUtil2.showToast("请选择支付方式");
                return;
            }
            // Channel names other than these four do nothing when the button is pressed.
            if (payType.equalsIgnoreCase("Weixin")) {
                requestWeixinPay(orderSn);
            } else if (payType.equalsIgnoreCase("Alipay_Instant")) {
                requestAliPay(orderSn);
            } else if (payType.equalsIgnoreCase("Sande")) {
                requestSandePay();
            } else if (payType.equalsIgnoreCase("WeixinV3")) {
                requestWeixinV3Pay();
            }
        }
    }

    /**
     * Posts the order number as "ordersn". On code 0, the data string is the signed order info
     * that startAliPay passes to the Alipay SDK; any other code shows the server's errmsg. Both
     * callbacks dismiss the loading dialog first.
     */
    private void requestAliPay(String orderSn) {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiEndpoints.alipayUrl)
                .addParams("ordersn", orderSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String errorLog = "Exception:" + e;
                        loadingDialog.dismiss();
                        ContextToast.showToast(ClassifedADPayActivity.this, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String responseLog = "response:" + response;
                        loadingDialog.dismiss();
                        AliPayBean aliPayBean = JSON.parseObject(response, AliPayBean.class);
                        if (aliPayBean.getCode() == 0) {
                            startAliPay(aliPayBean.getData());
                        } else {
                            ToastUtil2.showToast(aliPayBean.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Same flow as requestAliPay, but the order number is sent as "order_id", and the reply is
     * parsed as PayWxModel and passed to startWxPay.
     */
    private void requestWeixinPay(String orderSn) {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiEndpoints.appPayDataUrl)
                .addParams("order_id", orderSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String errorLog = "Exception:" + e;
                        loadingDialog.dismiss();
                        ContextToast.showToast(ClassifedADPayActivity.this, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String responseLog = "response:" + response;
                        loadingDialog.dismiss();
                        PayWxModel mPayModel = JSON.parseObject(response, PayWxModel.class);
                        if (mPayModel.getCode() == 0) {
                            PayWxModel.DataBean dataBean = mPayModel.getData();
                            startWxPay(dataBean);
                        } else {
                            ToastUtil2.showToast(mPayModel.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Requests Sande cashier parameters for the orderSn field, signs them locally and opens the
     * Sande cashier with the whole bean. The map built here is used only to compute the signature;
     * the serialized dataBean, with its sign set, is what PayUtil.CashierPay receives.
     */
    private void requestSandePay() {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiEndpoints.sandPayUrl)
                .addParams("ordersn", orderSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String errorLog = "Exception:" + e;
                        ToastUtil2.showToast(e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("杉德支付", "response：" + response);
                        loadingDialog.dismiss();
                        SanDePayBean sanDePayBean = GsonUtils.fromJson3(response, SanDePayBean.class);
                        if (sanDePayBean.getCode() == 0) {
                            SanDePayBean.DataBean dataBean = sanDePayBean.getData();
                            Map map = new HashMap();
                            map.put("version", dataBean.getVersion());
                            map.put("mer_no", dataBean.getMerNo());
                            // mer_key joins the signed fields only when the sign type is "MD5";
                            // for any other sign type it is left out of the signature string.
                            if ("MD5".equals(dataBean.getSignType()))
                                map.put("mer_key", dataBean.getMerKey());
                            map.put("mer_order_no", dataBean.getMerOrderNo());
                            map.put("create_time", dataBean.getCreateTime());
                            map.put("order_amt", dataBean.getOrderAmt());
                            map.put("notify_url", dataBean.getNotifyUrl());
                            map.put("return_url", dataBean.getReturnUrl());
                            map.put("create_ip", dataBean.getCreateIp());
                            map.put("store_id", dataBean.getStoreId());
                            map.put("pay_extra", dataBean.getPayExtra());
                            map.put("accsplit_flag", dataBean.getAccsplitFlag());
                            map.put("sign_type", dataBean.getSignType());

                            // Optional fields enter the signature only when they are non-empty, so
                            // blank values do not add "name=&" pairs to the signed string.
                            if (!TextUtils.isEmpty(dataBean.getActivityNo())) {
                                map.put("activity_no", dataBean.getActivityNo());
                            }
                            if (!TextUtils.isEmpty(dataBean.getBenefitAmount())) {
                                map.put("benefit_amount", dataBean.getBenefitAmount());
                            }
                            if (!TextUtils.isEmpty(dataBean.getExtend())) {
                                map.put("extend", dataBean.getExtend());
                            }
                            String signLog = "signMap:" + new Gson().toJson(map);
                            // The raw map is read back as String entries in the order
                            // SignUtil.sortParams returns; that order decides the signed string.
                            List<Map.Entry<String, String>> infoIds = SignUtil.sortParams(map);

                            // 构造签名键值对的格式
                            StringBuilder sb = new StringBuilder();
                            // Builds "k1=v1&k2=v2&...&key=K". For example, entries a=1 and b=2
                            // with key K give "a=1&b=2&key=K", which is then hashed.
                            for (Map.Entry<String, String> item : infoIds) {
                                sb.append(item.getKey())
                                        .append("=")
                                        .append(item.getValue())
                                        .append("&");
                            }
                            sb.append("key")
                                    .append("=")
                                    .append(dataBean.getKey());

                            // The MD5 digest is upper-cased before it is stored as the bean's
                            // sign.
                            String mac = SignUtil.md5(sb.toString()).toUpperCase();
                            dataBean.setSign(mac);
                            PayUtil.CashierPay(ClassifedADPayActivity.this,
                                    new Gson().toJson(dataBean));
                        } else {
                            ToastUtil2.showToast(sanDePayBean.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Same as requestWeixinPay but uses its own endpoint, and also rejects a code-0 reply with no
     * data before calling startWxPay, so startWxPay never gets a null bean from this path.
     */
    private void requestWeixinV3Pay() {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiEndpoints.wechatPayUrl)
                .addParams("order_id", orderSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String errorLog = "Exception:" + e;
                        ToastUtil2.showToast(e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("微信支付v3", "response：" + response);
                        loadingDialog.dismiss();
                        PayWxModel mPayModel = JSON.parseObject(response, PayWxModel.class);
                        if (mPayModel.getCode() == 0) {
                            PayWxModel.DataBean dataBean = mPayModel.getData();
                            if (dataBean == null) {
                                ToastUtil2.showToast("支付异常！");
                                return;
                            }
                            startWxPay(dataBean);
                        } else {
                            ToastUtil2.showToast(mPayModel.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Confirm closes the screen without payment; cancel only dismisses the dialog and keeps the
     * order open.
     */
    private void showCancelDialog() {
        final CommonDialog dialog = new CommonDialog(this);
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

    //小程序支付
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent data is ignored. Only request code 100 with RESULT_OK, an
        // OrderInfo extra and a non-empty token id goes on to open the mini program.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 100) {
            OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
            if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getTokenId())) {
                launchMiniProgram(this, orderInfo);
            }
        }
    }

    /**
     * Builds the launch request entirely from OrderInfo, registering a WeChat API under the app id
     * that OrderInfo carries.
     */
    public static void launchMiniProgram(Context context, final OrderInfo orderInfo) {
        String appId = orderInfo.getWxAppId();
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, appId);
        wxAPI.registerApp(appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId(); // 填小程序原始id
        // The token is appended with no separator, so pathUrl must already end in "?" or "&"; for
        // example, "pages/pay?" plus token abc gives "pages/pay?token_id=abc".
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId(); //拉起小程序页面的可带参路径
        // miniProgramType arrives as a string; a value that is not numeric makes parseInt throw a
        // NumberFormatException.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());// 可选打开 开发版，体验版和正式版
        wxAPI.sendReq(req);
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    public void showPayList(BaseResponse<List<PayListBean>> response) {
        if (response.getCode() == 0) {
            List<PayListBean> mData = response.getData();
            if (mData != null && mData.size() > 0) {
                for (int i = 0; i < mData.size(); i++) {
                    PayListBean bean = mData.get(i);
                    if (i == 0) {
                        payType = bean.getDllName();
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                    // Only "Alipay_Instant" gets the Alipay icon; every other channel, Sande
                    // included, shows the WeChat icon.
                    if (bean.getDllName().equalsIgnoreCase("Alipay_Instant")) {
                        bean.setImgRes(R.drawable.img_pay_zhifubao);
                    } else {
                        bean.setImgRes(R.drawable.img_pay_weixing);
                    }
                }
                payListAdapter.setNewData(mData);
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    /**
     * Maps the integer "result" extra to an outcome; a missing extra defaults to 1, which falls
     * into the failure branch.
     */
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int payResult = intent.getIntExtra("result", 1);
            // On success, posts the "refresh_picture_ad_list" event before finishing so that
            // subscribers can reload.
            if (payResult == 0) {
                ContextToast.showToast(ClassifedADPayActivity.this, "支付成功");
                EventBus
                        .getDefault()
                        .post(new MessageEvent("refresh_picture_ad_list"));
                finish();
            } else if (payResult == -2) {
                ContextToast.showToast(ClassifedADPayActivity.this, "您已取消付款!");
            } else {
                ContextToast.showToast(ClassifedADPayActivity.this, "支付失败!");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check matches the lazy registration in onResume and prevents unregistering a
        // receiver twice.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered once and never unregistered in onPause, so a result broadcast sent while the
        // WeChat app is in front is still received here.
        if (receiver == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.cn.pay.wx");
            receiver = new PayResultReceiver();
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }
}
