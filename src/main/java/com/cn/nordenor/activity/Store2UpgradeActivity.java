/*
 * Lets a shop owner pay a fee, picking a fee type and a payment channel from two lists the server
 * supplies. initViews reads the intent extras, starts both presenter loads and wires two
 * single-choice lists. showPayTypes and showPayList fill those lists and preselect payType and
 * payChannel, and onClick reads both to ask PayPresenter for an order. The reply arrives in
 * showWxPay, showAliPay or showSanDePay, each of which hands off to its payment SDK. Results come
 * back through payHandler for Alipay, through a "com.cn.pay.wx" broadcast to PayResultReceiver, or
 * through onActivityResult, which can launch a WeChat mini program.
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
import com.cn.nordenor.view2.PayListView;
import com.cn.nordenor.view2.PayTypeView;
import com.cn.nordenor.presenter.PayListPresenter;
import com.cn.nordenor.presenter.PayPresenter;
import com.cn.nordenor.adapter.PayListAdapter;
import com.cn.nordenor.adapter.PayTypeAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.bean.PayTypeBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store2UpgradeActivity extends BaseActivity
        implements PayTypeView, View.OnClickListener, PayListView {
    /**
     * Fee type currently selected, copied from PayTypeBean.getType(). It is sent as a string with
     * every submit call and passed to the detail screen, and the value 3 also sets the stored user
     * rank to "2" on success.
     */
    private int payType;
    /**
     * Read from the "statusType" extra, defaulting to 0. It picks the tip text and which fee types
     * showPayTypes keeps: 0 keeps all of them, and 1 to 3 keep only the type with that number.
     */
    private int statusType;
    private String title;
    /**
     * DllName of the selected channel, matched case-insensitively in onClick. It is null until
     * showPayList or a row click sets it.
     */
    private String payChannel;
    private PayPresenter payPresenter;
    /**
     * Created anew on each WeChat payment and then read on the worker thread started in
     * payWithWeixin.
     */
    private IWXAPI wxApi;
    private PayResultReceiver payResultReceiver;
    /**
     * Filtered list handed to payTypeAdapter. It is cleared and refilled only when a response has
     * at least one item.
     */
    private List<PayTypeBean> payTypes = new ArrayList<>();
    private PayTypeAdapter payTypeAdapter;
    private PayListAdapter payListAdapter;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtil.printLongLog("obj", "obj:" + JSON.toJSONString(msg.obj));
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtil.printLongLog("Pay", "Pay:" + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Type 3 is the only fee type that also updates the stored user rank; the
                        // other types just toast and close.
                        if (payType == 3) {
                            UserPrefs.setUserRank("2");
                        }
                        ToastUtil2.showToast("支付成功");
                        finish();
                    } else {
                        ToastUtil2.showToast("支付失败!");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store2_upgrade;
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
    protected String getTopBarTitle() {
        // title is null when the extra was missing, so an empty top-bar title is shown instead.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected String getRightText() {
        return "明细";
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(com.luck.picture.lib.R.color.blue);
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    /**
     * Builds the extras that initViews reads back. A statusType outside 0 to 3 falls into the
     * default tip text, and showPayTypes then keeps no fee type at all.
     */
    public static Intent getStartIntent(Context context, String title, int statusType) {
        Intent intent = new Intent(context, Store2UpgradeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("statusType", statusType);
        return intent;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        statusType = getIntent().getIntExtra("statusType", 0);
        title = getIntent().getStringExtra("title");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        payPresenter = new PayPresenter(this);
        loadingDialog.show();
        // The shop id is turned into a string by concatenation, and the reply arrives in
        // showPayTypes.
        payPresenter.loadPayTypes("" + UserPrefs.getShopId(), UserPrefs.getUserId());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        payTypeAdapter = new PayTypeAdapter(statusType);
        recyclerView.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the clicked row is checked, every other row is unchecked, and
                // payType follows the clicked row. The whole list is redrawn because two rows can
                // change at once.
                List<PayTypeBean> payTypeBeans = payTypeAdapter.getData();
                if (payTypeBeans != null && payTypeBeans.size() > 0) {
                    for (int i = 0; i < payTypeBeans.size(); i++) {
                        PayTypeBean bean = payTypeBeans.get(i);
                        if (i == position) {
                            bean.setCheck(true);
                            payType = bean.getType();
                        } else {
                            bean.setCheck(false);
                        }
                    }
                    payTypeAdapter.notifyDataSetChanged();
                }
            }
        });
        findViewById(R.id.tvPay).setOnClickListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cn.pay.wx");
        payResultReceiver = new PayResultReceiver();
        // Registered here and unregistered in onDestroy, which also nulls the field so the
        // unregister runs at most once.
        registerReceiver(payResultReceiver, filter);
        TextView tv_tips = (TextView) findViewById(R.id.tv_tips);
        // Case 0 shares the default branch, so an unknown statusType shows all three tips, while 3
        // clears the tip text.
        switch (statusType) {
            case 0:
            default:
                tv_tips.setText("1.店铺年费期限为1年不支持退款\n" +
                        "2.店铺升级（V店）期限为1年，不支持退款\n" +
                        "3.店铺升级（V店）可提高店铺权重，有利于排名");
                break;
            case 1://年费
                tv_tips.setText("注：店铺年费期限为1年不支持退款");
                break;
            case 2://V店
                tv_tips.setText("1.店铺升级（V店）期限为1年，不支持退款\n" +
                        "2.店铺升级（V店）可提高店铺权重，有利于排名");
                break;
            case 3:
                tv_tips.setText("");
                break;
        }
        RecyclerView rv_pay = (RecyclerView) findViewById(R.id.rv_pay);
        rv_pay.setLayoutManager(new LinearLayoutManager(this));
        payListAdapter = new PayListAdapter(this);
        rv_pay.setAdapter(payListAdapter);
        payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-choice pattern as the fee list. payChannel takes the clicked row's
                // DllName, which onClick later matches.
                List<PayListBean> payTypeBeans = payListAdapter.getData();
                for (int i = 0; i < payTypeBeans.size(); i++) {
                    PayListBean bean = payTypeBeans.get(i);
                    if (position == i) {
                        payChannel = bean.getDllName();
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                }
                payListAdapter.notifyDataSetChanged();
            }
        });
        PayListPresenter payListPresenter = new PayListPresenter(this);
        loadingDialog.show();
        // A second request whose reply arrives in showPayList, which preselects the first channel.
        payListPresenter.loadPayList();
    }

    @Override
    protected void onRightTextClick(View v) {
        // The record screen opens for whichever fee type is selected at the moment of the click.
        super.onRightTextClick(v);
        //充值明细
        startActivity(RechargeRecordActivity.newIntent(this, payType));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored for every request code.
        if (data == null) { return; }
        switch (resultCode) {
            case RESULT_OK:
                // Only request code 100 with RESULT_OK is read. It carries an OrderInfo under
                // "orderInfo", and only a non-empty token id leads to the mini-program launch.
                if (requestCode == 100) {
                    OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getTokenId())) {
                        launchWxMiniProgram(this, orderInfo);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly. The confirm dialog decides, and choosing cancel keeps the
        // payment screen open.
        showCancelPayDialog();
    }

    private void showCancelPayDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确定取消支付吗?").setCancelText("取消").setOkText("确定").setListener(new CommonDialog.DialogListener() {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPay:
                loadingDialog.show();
                // The four known channels map to pay-way codes "1" to "4". Weixin and WeixinV3
                // both use submitFeeWxPay and differ only in that code, and any other channel
                // sends no request.
                if (payChannel.equalsIgnoreCase("Weixin")) {//微信app支付
                    payPresenter.submitFeeWxPay(UserPrefs.getUserId(), payType + "", "1");
                } else if (payChannel.equalsIgnoreCase("Alipay_Instant")) {//支付宝支付
                    payPresenter.submitFeeAliPay(UserPrefs.getUserId(), payType + "", "2");
                } else if (payChannel.equalsIgnoreCase("Sande")) {//杉德支付
                    payPresenter.submitFeeSanDePay(UserPrefs.getUserId(), payType + "", "3");
                } else if (payChannel.equalsIgnoreCase("WeixinV3")) {
                    payPresenter.submitFeeWxPay(UserPrefs.getUserId(), payType + "", "4");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payPresenter != null) {
            payPresenter.clearDisposables();
        }
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
    }

    @Override
    public void showPayTypes(BaseResponse<List<PayTypeBean>> baseResponse) {
        // A null response changes nothing. Empty or null data skips the loop, so setNewData then
        // shows whatever payTypes already held.
        if (baseResponse == null) { return; }
        List<PayTypeBean> payTypeBeans = baseResponse.getData();
        if (payTypeBeans != null && payTypeBeans.size() > 0) {
            payTypes.clear();
            for (int i = 0; i < payTypeBeans.size(); i++) {
                PayTypeBean payTypeBean = payTypeBeans.get(i);
                // With statusType 0, every type is kept and index 0 is preselected. With
                // statusType n from 1 to 3, only entries whose type equals n are kept, all
                // checked, and payType becomes n. For example, statusType 2 with types [1,2,3]
                // leaves payTypes [2] and payType 2.
                if (statusType == 0) {
                    if (i == 0) {
                        payTypeBean.setCheck(true);
                        payType = payTypeBeans.get(i).getType();
                    } else {
                        payTypeBean.setCheck(false);
                    }
                    payTypes.add(payTypeBean);
                } else if (statusType == 1) {
                    if (payTypeBean.getType() == 1) {
                        payTypeBean.setCheck(true);
                        payType = payTypeBeans.get(i).getType();
                        payTypes.add(payTypeBean);
                    }
                } else if (statusType == 2) {
                    if (payTypeBean.getType() == 2) {
                        payTypeBean.setCheck(true);
                        payType = payTypeBeans.get(i).getType();
                        payTypes.add(payTypeBean);
                    }
                } else if (statusType == 3) {
                    if (payTypeBean.getType() == 3) {
                        payTypeBean.setCheck(true);
                        payType = payTypeBeans.get(i).getType();
                        payTypes.add(payTypeBean);
                    }
                }
            }
        }
        payTypeAdapter.setNewData(payTypes);
    }

    @Override
    public void showSanDePay(BaseResponse<SanDePayBean2> data) {
        if (data.getCode() == 0) {//请求成功
            SanDePayBean2 payBean = data.getData();
            // Collects the fields that go into the signature. mer_key is added only when the sign
            // type is "MD5", and activity_no, benefit_amount and extend only when they are
            // non-empty.
            HashMap<String, String> signMap = new HashMap<>();
            signMap.put("version", payBean.getVersion());
            signMap.put("mer_no", payBean.getMerNo());
            if ("MD5".equals(payBean.getSignType())) { signMap.put("mer_key", payBean.getMerKey()); }
            signMap.put("mer_order_no", payBean.getMerOrderNo());
            signMap.put("create_time", payBean.getCreateTime());
            signMap.put("order_amt", payBean.getOrderAmt());
            signMap.put("notify_url", payBean.getNotifyUrl());
            signMap.put("return_url", payBean.getReturnUrl());
            signMap.put("create_ip", payBean.getCreateIp());
            signMap.put("store_id", payBean.getStoreId());
            signMap.put("pay_extra", payBean.getPayExtra());
            signMap.put("accsplit_flag", payBean.getAccsplitFlag());
            signMap.put("sign_type", payBean.getSignType());
            //非空加入sign
            if (!TextUtils.isEmpty(payBean.getActivityNo())) { signMap.put("activity_no", payBean.getActivityNo()); }
            if (!TextUtils.isEmpty(payBean.getBenefitAmount())) {
                signMap.put("benefit_amount", payBean.getBenefitAmount());
            }
            if (!TextUtils.isEmpty(payBean.getExtend())) { signMap.put("extend", payBean.getExtend()); }
            //参数按key排序
            List<Map.Entry<String, String>> entryList = SignUtil.sortParams(signMap);
            StringBuilder sb = new StringBuilder();
            // Each sorted entry becomes "k=v&", and then "key=" plus payBean.getKey() ends the
            // string. For example, entries a=1 and b=2 with key K give "a=1&b=2&key=K", and the
            // upper-cased MD5 of that string becomes the sign.
            for (Map.Entry<String, String> temp : entryList) {
                sb.append(temp.getKey()).append("=")
                        .append(temp.getValue()).append("&");
            }
            String signBefore = sb.append("key").append("=").append(payBean.getKey()).toString();
            String sign = SignUtil.md5(signBefore).toUpperCase();
            payBean.setSign(sign);
            // The whole bean, now carrying the sign, is serialised with Gson and handed to
            // PayUtil.CashierPay.
            PayUtil.CashierPay(this, new Gson().toJson(payBean));
        } else {//请求失败
            ToastUtil2.showToast(data.getMsg());
        }
    }

    @Override
    public void showPayList(BaseResponse<List<PayListBean>> data) {
        if (data.getCode() == 0) {//请求成功
            List<PayListBean> payListBeans = data.getData();
            if (payListBeans != null && payListBeans.size() > 0) {
                for (int i = 0; i < payListBeans.size(); i++) {
                    PayListBean bean = payListBeans.get(i);
                    // The first channel is preselected, so payChannel has a value once a non-empty
                    // list arrives.
                    if (i == 0) {
                        payChannel = bean.getDllName();
                        bean.setCheck(true);
                    } else { bean.setCheck(false); }
                    // Only Alipay_Instant gets the Alipay icon; every other channel, including
                    // Sande, gets the WeChat icon.
                    if (bean.getDllName().equalsIgnoreCase("Alipay_Instant")) {
                        bean.setImgRes(R.drawable.img_pay_zhifubao);
                    } else {
                        bean.setImgRes(R.drawable.img_pay_weixing);
                    }
                }
                payListAdapter.setNewData(payListBeans);
            }
        } else {//请求失败
            ToastUtil2.showToast(data.getMsg());
        }
    }

    @Override
    public void showWxPay(BaseResponse<WxPayBean> data) {
        if (data.getCode() == 0) {//请求成功
            WxPayBean wxPayBean = data.getData();
            // Code 0 with null data still counts as a failure and shows a toast instead of
            // starting the payment.
            if (wxPayBean == null) {
                ToastUtil2.showToast("获取数据失败！");
                return;
            }
            payWithWeixin(wxPayBean);
        } else {//请求失败
            ToastUtil2.showToast(data.getMsg());
        }
    }

    @Override
    public void showAliPay(BaseResponse<String> data) {
        if (data.getCode() == 0) {//请求成功
            String orderString = data.getData();
            // An empty order string is treated like a failed request, because payV2 needs the
            // signed order built by the server.
            if (TextUtils.isEmpty(orderString)) {
                ToastUtil2.showToast("获取数据失败！");
                return;
            }
            payWithAlipay(orderString);
        } else {//请求失败
            ToastUtil2.showToast(data.getMsg());
        }
    }

    // 阿里支付
    private void payWithAlipay(final String orderString) {
        // PayTask.payV2 blocks until the user finishes paying, so it runs on a new thread. The
        // result map returns to the main thread through payHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(Store2UpgradeActivity.this);
                Map<String, String> result = alipay.payV2(orderString, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 微信支付
    private void payWithWeixin(final WxPayBean wxPayBean) {
        // The API is created without an app id and then registered with one before the request
        // thread starts.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                // Apart from the app id and the fixed packageValue, every request field is copied
                // from the server's WxPayBean.
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = wxPayBean.getPartnerid();
                req.prepayId = wxPayBean.getPrepayid();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = wxPayBean.getNoncestr();
                req.timeStamp = wxPayBean.getTimestamp();
                req.sign = wxPayBean.getSign();
                wxApi.sendReq(req);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Reads "result" with a default of 1, so a broadcast without it counts as a failure. 0 means
     * success, where type 3 also sets rank "2" and the screen closes, and -2 means cancelled.
     */
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getIntExtra("result", 1);
            if (code == 0) {
                if (payType == 3) {
                    UserPrefs.setUserRank("2");
                }
                ToastUtil2.showToast("支付成功");
                finish();
            } else if (code == -2) {
                ToastUtil2.showToast("您已取消付款!");
            } else {
                ToastUtil2.showToast("支付失败!");
            }
        }
    }

    /**
     * 启动微信小程序
     */
    public static void launchWxMiniProgram(Context context, OrderInfo orderInfo) {
        // The API is created and registered with the app id carried in orderInfo, not a fixed one.
        String wxAppId = orderInfo.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        api.registerApp(wxAppId);
        // The path is pathUrl followed directly by "token_id=" and the token, so pathUrl must
        // already end in its query separator. Integer.parseInt throws NumberFormatException if
        // miniProgramType is not numeric.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //小程序原始id
        req.userName = orderInfo.getGhOriId();
        //拉起小程序页面的可带参路径
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        api.sendReq(req);
    }
}
