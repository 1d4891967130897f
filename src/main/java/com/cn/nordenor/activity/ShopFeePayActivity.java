/*
 * Lets the user pay the shop-opening fee for the order passed in as "ordersn". initViews reads the
 * price, title and order number from the Intent, then asks PayListPresenter for the pay methods
 * and shows them as a single-choice list. Tapping pay sends the order number to ShopApplyPresenter
 * for the chosen method. Its reply arrives in a show...Result callback that hands the data to the
 * Alipay SDK, the WeChat SDK or the Sande cashier. Alipay results return through payHandler and
 * WeChat results through the com.cn.pay.wx broadcast. Success on either path requests the shop by
 * order number, and Back leaves only after a confirmation dialog.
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
import com.cn.nordenor.adapter.PayListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AnnualFeeBean;
import com.cn.nordenor.bean.ApplyShopNoPayBean;
import com.cn.nordenor.bean.AppyShopBean;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;
import com.cn.nordenor.presenter.PayListPresenter;
import com.cn.nordenor.presenter.ShopApplyPresenter;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PayResult;
import com.cn.nordenor.utils.SignUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.PayListView;
import com.cn.nordenor.view2.ShopApplyView;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开店缴费
 */

public class ShopFeePayActivity extends BaseActivity implements View.OnClickListener, ShopApplyView, PayListView {
    private double price;//开店缴费金额
    private String title;
    /**
     * The order number sent with every payment request and with the lookup after payment;
     * initViews replaces it with the ordersn extra, which may be null.
     */
    private String orderSn = "";

    private ShopApplyPresenter payRequester;
    private PayResultReceiver resultReceiver;
    private PayListAdapter payListAdapter;
    /**
     * The dllName of the checked pay-list row. It stays null until showPayList selects the first
     * row, and onClick treats null as no method chosen.
     */
    private String selectedPayType;

    private IWXAPI wxApi;// 手动注册的

    public static Intent newIntent(Context context) {
        return new Intent(context, ShopFeePayActivity.class);
    }


    /**
     * PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread. The result
     * map is posted to payHandler with what = 1, so the toast and the follow-up request happen on
     * the main thread.
     */
    private void payByAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ShopFeePayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created by the field initializer while the Activity is constructed, so the no-argument
     * constructor binds it to the main thread's Looper; it handles only what = 1, the Alipay
     * result from payByAlipay.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1: {
                    LogUtil.printLongLog("obj", "obj:" + JSON.toJSONString((Map) msg.obj));
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtil.printLongLog("Pay", "Pay:" + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil2.showToast("支付成功");
                        // The same follow-up as the WeChat success path in PayResultReceiver: show
                        // the loading dialog and look up the shop by the paid order number.
                        loadingDialog.show();
                        payRequester.getShopByOrderSn(orderSn);
                    } else {
                        ToastUtil2.showToast("支付失败!");
                    }
                }
                break;
                default:
                    break;
            }
        }

        ;
    };


    /**
     * 小程序支付
     *
     * @param context
     * @param orderInfo
     */
    public static void launchWxMiniProgram(Context context, OrderInfo orderInfo) {
        // Builds a client for the app id carried by the order, not the wxApi field, then registers
        // it and sends the launch request.
        String appId = orderInfo.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        // The token is appended straight after pathUrl with no separator added here, so pathUrl
        // must already end in ? or &. For example, "pages/pay?" with token "abc" gives
        // "pages/pay?token_id=abc".
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        // The mini program type arrives as a string and must parse as an int, or Integer.parseInt
        // throws NumberFormatException.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        api.sendReq(req);
    }


    /**
     * Back always routes here. Cancel only closes the dialog; only confirming finishes the
     * Activity, so one Back press does not abandon a payment screen.
     */
    private void confirmExit() {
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
     * Replaces wxApi on every call and registers the fixed app id. The PayReq is filled from the
     * server's prepay data with the fixed Sign=WXPay package and sent from a background thread. No
     * result comes back here; PayResultReceiver reacts to the com.cn.pay.wx broadcast instead.
     */
    private void payByWeixin(final WxPayBean wxPayBean) {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WX_APP_ID");
        Runnable rab = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = "YOUR_WX_APP_ID";
                req.partnerId = wxPayBean.getPartnerid();
                req.prepayId = wxPayBean.getPrepayid();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = wxPayBean.getNoncestr();
                req.timeStamp = wxPayBean.getTimestamp();
                req.sign = wxPayBean.getSign();
                wxApi.sendReq(req);
            }
        };
        Thread wxThread = new Thread(rab);
        wxThread.start();
    }

    /**
     * Signs the Sande order on the client. It collects the bean's order fields into a map and gets
     * them back ordered from SignUtil.sortParams. It then joins them, appends the key, and stores
     * the upper-case MD5 of that string as the bean's sign before opening the cashier.
     */
    @Override
    public void showSanDePayResult(BaseResponse<SanDePayBean2> response) {
        if (response.getCode() == 0) {
            SanDePayBean2 sanDePayBean = response.getData();
            Map<String, String> signmap = new HashMap<>();

            signmap.put("version", sanDePayBean.getVersion());
            signmap.put("mer_no", sanDePayBean.getMerNo());                                   // 商户号
            if ("MD5".equals(sanDePayBean.getSignType()))
                signmap.put("mer_key", sanDePayBean.getMerKey());                             // 商户密钥, 仅MD5签名时加入
            signmap.put("mer_order_no", sanDePayBean.getMerOrderNo());    // 商户端订单号
            signmap.put("create_time", sanDePayBean.getCreateTime());                   // 订单生成时间
            signmap.put("order_amt", sanDePayBean.getOrderAmt());
            signmap.put("notify_url", sanDePayBean.getNotifyUrl());
            signmap.put("return_url", sanDePayBean.getReturnUrl());
            signmap.put("create_ip", sanDePayBean.getCreateIp());

            signmap.put("store_id", sanDePayBean.getStoreId());

            signmap.put("accsplit_flag", sanDePayBean.getAccsplitFlag());

            signmap.put("pay_extra", sanDePayBean.getPayExtra());
            signmap.put("sign_type", sanDePayBean.getSignType());

            // Optional fields are added only when non-empty, so a blank value never becomes part
            // of the signed string.
            if (!TextUtils.isEmpty(sanDePayBean.getActivityNo())) {
                signmap.put("activity_no", sanDePayBean.getActivityNo());
            }
            if (!TextUtils.isEmpty(sanDePayBean.getBenefitAmount())) {
                signmap.put("benefit_amount", sanDePayBean.getBenefitAmount());
            }

            if (!TextUtils.isEmpty(sanDePayBean.getExtend())) {
                signmap.put("extend", sanDePayBean.getExtend());
            }

            // 日志中不输出商户密钥
            Map<String, String> logMap = new HashMap<>(signmap);
            logMap.remove("mer_key");
            LogUtil.printLongLog("签名", "signMap:" + new Gson().toJson(logMap));

            // The signature depends on this order, so the entries are joined exactly as sortParams
            // returns them.
            List<Map.Entry<String, String>> mappingList = SignUtil.sortParams(signmap);

            // 排序后按 key=value& 拼接, 末尾追加 key=密钥
            StringBuilder signStr = new StringBuilder();
            // With sorted entries a=1 then b=2 and key K, the loop and suffix build a=1&b=2&key=K.
            // Every pair, the last included, ends in & before key= is added.
            for (Map.Entry<String, String> mapping : mappingList) {
                signStr.append(mapping.getKey());
                signStr.append("=");
                signStr.append(mapping.getValue());
                signStr.append("&");
            }
            signStr.append("key=");
            signStr.append(sanDePayBean.getKey());
            //MD5, upper case
            sanDePayBean.setSign(SignUtil.md5(signStr.toString()).toUpperCase());
            // The whole bean, now carrying the sign, is serialized with Gson and passed to
            // PayUtil.CashierPay.
            PayUtil.CashierPay(this, new Gson().toJson(sanDePayBean));
        } else {
            // A non-zero code only shows the server's message; no payment is started.
            ToastUtil2.showToast(response.getMsg());
        }

    }

    @Override
    public void showApplyShopResult(BaseResponse<AppyShopBean> response) {


    }

    @Override
    public void showWxPayResult(BaseResponse<WxPayBean> response) {
        if (response.getCode() == 0) {
            WxPayBean wxPayBean = response.getData();
            // A zero code with no data counts as a failure, so payByWeixin never receives null.
            if (wxPayBean == null) {
                ToastUtil2.showToast("获取数据失败！");
                return;
            }
            payByWeixin(wxPayBean);
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showAnnualFeeResult(BaseResponse<AnnualFeeBean> response) {

    }

    @Override
    public void showApplyShopNoPay(BaseResponse<ApplyShopNoPayBean> response) {
        // On code 0, the returned shop id, mobile number and shop number are saved to UserPrefs.
        // ActivityCollector.finishStopped is then called; this Activity joined the collector
        // through addPending in initViews.
        if (response.getCode() == 0) {
            ApplyShopNoPayBean applyShopCheckRes = response.getData();
            if (applyShopCheckRes == null) {
                ToastUtil2.showToast("获取数据失败!");
                return;
            }
            UserPrefs.setShopId(applyShopCheckRes.getShopId());
            UserPrefs.setMobilePhone(applyShopCheckRes.getMobile());
            UserPrefs.setShopNo(applyShopCheckRes.getShopNo());
            ActivityCollector.getInstance().finishStopped();
        }
        // Runs for both outcomes, so the server's message is shown after success as well as after
        // failure.
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showAliPayResult(BaseResponse<String> response) {
        if (response.getCode() == 0) {
            String payInfo = response.getData();
            // An empty order string is rejected before it reaches the Alipay SDK.
            if (TextUtils.isEmpty(payInfo)) {
                ToastUtil2.showToast("获取数据失败！");
                return;
            }
            payByAlipay(payInfo);
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showPayList(BaseResponse<List<PayListBean>> response) {
        if (response.getCode() == 0) {
            List<PayListBean> list = response.getData();
            // With no methods the adapter is left untouched and selectedPayType stays unset, so
            // pressing pay only asks the user to choose a method.
            if (list == null || list.size() <= 0) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                PayListBean payListBean = list.get(i);
                // The first method is pre-selected, so a method is chosen without any tap.
                if (i == 0) {
                    selectedPayType = payListBean.getDllName();
                    payListBean.setCheck(true);
                } else {
                    payListBean.setCheck(false);
                }
                // Only Alipay_Instant gets the Alipay icon; every other method, Sande and WeixinV3
                // included, shows the WeChat icon.
                if (payListBean.getDllName().equalsIgnoreCase("Alipay_Instant")) {
                    payListBean.setImgRes(R.drawable.img_pay_zhifubao);
                } else {
                    payListBean.setImgRes(R.drawable.img_pay_weixing);
                }

            }
            payListAdapter.setNewData(list);
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registers this screen with ActivityCollector, whose finishStopped is called from
        // showApplyShopNoPay.
        ActivityCollector.getInstance().addPending(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        price = getIntent().getDoubleExtra("price", 0.00d);
        title = getIntent().getStringExtra("title");
        orderSn = getIntent().getStringExtra("ordersn");
        LogUtil.printLongLog("支付参数", "title：" + title + "-price:" + price + "-ordersn:" + orderSn);
        payRequester = new ShopApplyPresenter(this);
        TextView tvCost = findViewById(R.id.tv_cost);
        // A missing price extra shows as 0.0. The double uses Java's default formatting, so a fee
        // of 199 appears as ¥ 199.0.
        tvCost.setText("¥ " + price);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        findViewById(R.id.tvPay).setOnClickListener(this);
        // Listens for the com.cn.pay.wx broadcast for as long as the Activity lives; onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cn.pay.wx");
        resultReceiver = new PayResultReceiver();
        registerReceiver(resultReceiver, intentFilter);
        RecyclerView mRv = findViewById(R.id.rv_list);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        payListAdapter = new PayListAdapter(this);
        mRv.setAdapter(payListAdapter);
        payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one row checked: the tapped row becomes selectedPayType, every
                // other row is cleared, and the whole list is redrawn.
                List<PayListBean> list = payListAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    PayListBean payListBean = list.get(i);
                    if (position == i) {
                        selectedPayType = payListBean.getDllName();
                        payListBean.setCheck(true);
                    } else {
                        payListBean.setCheck(false);
                    }
                }
                payListAdapter.notifyDataSetChanged();
            }


        });
        // The presenter is local and not stored, so unlike payRequester it is not cleared in
        // onDestroy.
        PayListPresenter payListPresenter = new PayListPresenter(this);
        loadingDialog.show();
        payListPresenter.loadPayList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 100 is handled. It must carry a Serializable
        // OrderInfo, and the mini program is launched only when that order has a token id.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 100) {
            OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
            if (orderInfo == null) {
                return;
            }
            if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                launchWxMiniProgram(this, orderInfo);
            }
        }
    }


    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it always goes through the confirmation dialog.
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvPay) {
            // Rapid repeated taps are ignored, so one press cannot start two payment requests.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            if (TextUtils.isEmpty(selectedPayType)) {
                ToastUtil2.showToast("请选择支付方式");
                return;
            }
            // Method names are matched case-insensitively. A selected name outside these four does
            // nothing and shows no loading dialog.
            if (selectedPayType.equalsIgnoreCase("Weixin")) {
                loadingDialog.show();
                payRequester.requestWxPay(orderSn);
            } else if (selectedPayType.equalsIgnoreCase("Alipay_Instant")) {
                loadingDialog.show();
                payRequester.requestAliPay(orderSn);
            } else if (selectedPayType.equalsIgnoreCase("Sande")) {
                loadingDialog.show();
                payRequester.requestSanDePay(orderSn);
            } else if (selectedPayType.equalsIgnoreCase("WeixinV3")) {
                loadingDialog.show();
                payRequester.requestWxPayV3(orderSn);
            }
        }

    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_fee_pay;
    }

    @Override
    protected String getTopBarTitle() {
        return "费用支付";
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
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's pending work and unregisters the receiver. resultReceiver is set
        // to null so a second pass cannot unregister it twice.
        if (payRequester != null) {
            payRequester.clearDisposables();
        }

        if (resultReceiver != null) {
            unregisterReceiver(resultReceiver);
            resultReceiver = null;
        }

    }

    /**
     * Turns the WeChat error code in the "result" extra into a toast. On 0 it starts the same shop
     * lookup as a successful Alipay payment.
     */
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing result extra defaults to 1, which matches neither 0 nor ERR_USER_CANCEL
            // and so is reported as a failure.
            int errCode = intent.getIntExtra("result", 1);
            if (errCode == 0) {
                ToastUtil2.showToast("支付成功");
                loadingDialog.show();
                payRequester.getShopByOrderSn(orderSn);
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil2.showToast("您已取消付款!");
            } else {
                ToastUtil2.showToast("支付失败!");
            }
        }
    }
}
