/*
 * Lets a shop owner pay to upgrade to VIP: it shows the VIP offer and remaining days, loads the
 * available payment channels, and starts payment through WeChat, Alipay or the Sande cashier.
 * initViews(Bundle) reads the intent extras, asks VipShowPresenter for the offer, then builds the
 * views and asks PayListPresenter for the channel list; the presenters call back into showVipInfo
 * and showPayList. The selected channel name, kept in selectedPayChannel, decides the paytype sent
 * to the server by submitPayment. Results come back along three routes: payHandler for Alipay,
 * PayResultReceiver for the "com.cn.pay.wx" broadcast, and onActivityResult for the Sande cashier,
 * which may then open a WeChat mini program.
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

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.PayListView;
import com.cn.nordenor.view2.VipView;
import com.cn.nordenor.presenter.VipShowPresenter;
import com.cn.nordenor.presenter.PayListPresenter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.adapter.PayListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.bean.PayWxModel;
import com.cn.nordenor.bean.SanDePayBean;
import com.cn.nordenor.bean.VipShowBean;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.ProgressDialogUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.SignUtil;
import com.cn.nordenor.utils.PayResult;
import com.cn.nordenor.utils.CommonUtils2;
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

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺升级VIP
 */
public class ShopVIPActivity extends BaseActivity implements View.OnClickListener, VipView, PayListView {

    /**
     * Builds the launch intent; the three extras are read back under the same keys in
     * initViews(Bundle), so renaming a key here means renaming it there too.
     */
    public static Intent newIntent(Context context, String title, String endTime, int vip) {
        Intent intent = new Intent(context, ShopVIPActivity.class);
        intent.putExtra("title", title).putExtra("endTime", endTime).putExtra("vip", vip);
        return intent;
    }

    /**
     * Top bar title from the "title" extra; getTopBarTitle shows an empty string when it is empty
     * or null.
     */
    private String vipTitle;

    private TextView titleText, moneyText, tipsText, timeText;
    private String endTime;//到期时间
    /**
     * VIP level from the "vip" extra, 0 when absent; only a value above 0 shows the expiry
     * countdown.
     */
    private int vipLevel;

    /**
     * 支付方式
     */
    private RecyclerView recyclerView;
    private PayListAdapter payAdapter;
    /**
     * Name of the checked payment channel as returned by getDllName; onClick maps it to a paytype,
     * and an empty value blocks payment.
     */
    private String selectedPayChannel;
    /**
     * Non-null only while registered, which lets onResume skip re-registering and onDestroy
     * unregister exactly once.
     */
    private PayResultReceiver receiver;

    /**
     * Runs after the intent extras are read, since the countdown depends on vipLevel and endTime.
     */
    private void initViews() {
        titleText = findViewById(R.id.tv_title);
        moneyText = findViewById(R.id.tv_money);
        tipsText = findViewById(R.id.tv_tips);
        findViewById(R.id.tvPay).setOnClickListener(this);
        timeText = findViewById(R.id.tvTime);
        if (vipLevel > 0) {
            Date d1 = new Date();
            Date d2 = DateUtils.parseDateQuietly(endTime);
            // Day count from now until endTime, as computed by DateUtils; for example an end date
            // ten days ahead gives 10 and the text "V店还有10天到期…".
            int betweenDays = DateUtils.daysBetween(d1,d2);//两个时间相隔的天数
            // Zero or negative days means already expired or expiring today, so the countdown is
            // hidden.
            if (betweenDays>0) {
                timeText.setText("V店还有" + betweenDays + "天到期，到期后店铺自动降为普通店铺");
                timeText.setVisibility(View.VISIBLE);
            }else {
                timeText.setVisibility(View.GONE);
            }
        } else {
            timeText.setVisibility(View.GONE);
        }
        recyclerView = findViewById(R.id.rv_pay);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        payAdapter = new PayListAdapter(this);
        recyclerView.setAdapter(payAdapter);
        // Keeps a single selection: the tapped row is checked and records its channel name, every
        // other row is unchecked, then the whole list is redrawn.
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PayListBean> list = payAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    PayListBean bean = list.get(i);
                    if (position == i) {
                        selectedPayChannel = bean.getDllName();
                        bean.setCheck(true);

                    } else {
                        bean.setCheck(false);
                    }
                }
                payAdapter.notifyDataSetChanged();
            }
        });

        // The presenter answers through showPayList, which fills the adapter and preselects the
        // first channel.
        PayListPresenter presenter2 = new PayListPresenter(this);
        loadingDialog.show();
        presenter2.loadPayList();
    }

    /**
     * 提交支付时候
     *
     * @param payType
     */
    private void submitPayment(final int payType) {
        // Posts the paytype and user id; the shape of the response, and how it is handled, depends
        // on payType.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.vipPayUrl)
                .addParams("paytype", payType + "")
                .addParams("userid", UserPrefs.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                ProgressDialogUtils.dismissProgress();
                // Paytypes 1 and 4 both come from the WeChat channels ("Weixin" and "WeixinV3")
                // and return the same PayWxModel, which holds the fields of a WeChat PayReq.
                if (payType == 1 || payType == 4) {//微信支付
                    PayWxModel model = com.alibaba.fastjson.JSON.parseObject(response, PayWxModel.class);
                    if (model.getCode() == 0) {
                        PayWxModel.DataBean dataBean = model.getData();
                        startWxPay(dataBean);
                    }
                } else if (payType == 2) {//支付宝
                    // For Alipay the "data" field is the complete order string passed to PayTask;
                    // a missing field raises JSONException, which is only printed.
                    try {
                        JSONObject object = new JSONObject(response);
                        final String payInfo = object.getString("data");
                        startAliPay(payInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (payType == 3) {//杉德
                    // Sande: the server returns the order fields, and the code signs them here
                    // before handing them to the cashier.
                    SanDePayBean bean = GsonUtils.fromJson3(response, SanDePayBean.class);
                    if (bean.getCode() == 0) {
                        SanDePayBean.DataBean dataBean = bean.getData();
                        //下面是针对杉德签名的操作
                        Map<String, String> signMap = new HashMap<>();
                        signMap.put("version", dataBean.getVersion());
                        signMap.put("mer_no", dataBean.getMerNo());
                        // mer_key is part of the signed fields only when the sign type is "MD5".
                        if ("MD5".equals(dataBean.getSignType())) {
                            signMap.put("mer_key", dataBean.getMerKey());
                        }
                        signMap.put("mer_order_no", dataBean.getMerOrderNo());
                        signMap.put("create_time", dataBean.getCreateTime());
                        signMap.put("order_amt", dataBean.getOrderAmt());
                        signMap.put("notify_url", dataBean.getNotifyUrl());
                        signMap.put("return_url", dataBean.getReturnUrl());
                        signMap.put("create_ip", dataBean.getCreateIp());
                        signMap.put("store_id", dataBean.getStoreId());
                        signMap.put("pay_extra", dataBean.getPayExtra());
                        signMap.put("accsplit_flag", dataBean.getAccsplitFlag());
                        signMap.put("sign_type", dataBean.getSignType());
                        // The optional fields are left out entirely when empty, so they never
                        // appear as "name=" in the signed string.
                        if (!TextUtils.isEmpty(dataBean.getActivityNo())) {
                            signMap.put("activity_no", dataBean.getActivityNo());
                        }
                        if (!TextUtils.isEmpty(dataBean.getBenefitAmount())) {
                            signMap.put("benefit_amount", dataBean.getBenefitAmount());
                        }
                        if (!TextUtils.isEmpty(dataBean.getExtend())) {
                            signMap.put("extend", dataBean.getExtend());
                        }

                        // Joins the entries in the order SignUtil.sortParams returns as
                        // name=value&, then appends key=<key>; for example entries a=1 and b=2
                        // with key k give "a=1&b=2&key=k", whose uppercased MD5 becomes the sign.
                        List<Map.Entry<String, String>> signMapList = SignUtil.sortParams(signMap);
                        StringBuilder builder = new StringBuilder();
                        for (Map.Entry<String, String> map : signMapList) {
                            builder.append(map.getKey());
                            builder.append("=");
                            builder.append(map.getValue());
                            builder.append("&");
                        }
                        builder.append("key");
                        builder.append("=");
                        builder.append(dataBean.getKey());
                        String MD5Sign = SignUtil.md5(builder.toString()).toUpperCase();
                        dataBean.setSign(MD5Sign);
                        // The signed bean is serialized back to JSON for the cashier; its outcome
                        // comes back through onActivityResult.
                        PayUtil.CashierPay(ShopVIPActivity.this,new Gson().toJson(dataBean));
                    } else {
                        // Only the Sande branch reports a non-zero code to the user.
                        ToastUtil2.showToast(bean.getErrmsg());
                    }
                }
            }
        });
    }


    /**
     * 支付宝
     *
     * @param payInfo
     */
    private void startAliPay(final String payInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and the
        // result is posted back to the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ShopVIPActivity.this);
                // The second argument asks the Alipay SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // what = 1 is the only case payHandler handles.
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created on the main thread, so handleMessage runs there and can show toasts and finish the
     * activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success and closes the page; every other
                    // status, cancellation included, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ContextToast.showToast(ShopVIPActivity.this, "支付成功");
                        finish();
                    } else {
                        ContextToast.showToast(ShopVIPActivity.this, "支付失败!");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private IWXAPI wxApi;

    /**
     * Sends the PayReq built from the server's fields; the WeChat result comes back as the
     * "com.cn.pay.wx" broadcast handled by PayResultReceiver.
     */
    private void startWxPay(final PayWxModel.DataBean dataBean) {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WX_APP_ID");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = "YOUR_WX_APP_ID";
                req.partnerId = dataBean.getPartnerid();
                req.prepayId = dataBean.getPrepayid();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = dataBean.getNoncestr();
                req.timeStamp = dataBean.getTimestamp();
                req.sign = dataBean.getSign();
                wxApi.sendReq(req);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Receives the WeChat payment result broadcast while it is registered from onResume until
     * onDestroy.
     */
    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "result" extra defaults to 1, which falls into the failure branch; 0
            // closes the page, and -2 is reported as a cancelled payment.
            int result = intent.getIntExtra("result", 1);
            if (result == 0) {
                ContextToast.showToast(ShopVIPActivity.this, "支付成功");
                finish();
            } else if (result == -2) {
                ContextToast.showToast(ShopVIPActivity.this, "您已取消付款!");
            } else {
                ContextToast.showToast(ShopVIPActivity.this, "支付失败!");
            }
        }
    }

    private IntentFilter intentFilter;

    /**
     * Leaving the page needs confirmation: "确定" finishes the activity, "取消" only closes the
     * dialog.
     */
    private void showCancelDialog() {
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

    /**
     * Back is always redirected to the confirmation dialog, so it never closes the page directly.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is no OrderInfo to read, so nothing happens.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 100 is the only one handled; the cashier returns an OrderInfo, and
                // a non-empty token id leads on to the WeChat mini program.
                case 100:
                    OrderInfo info = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (info != null && !TextUtils.isEmpty(info.getTokenId())) {
                        launchMiniProgram(this, info);
                    }
                    break;
            }
        }
    }


    /**
     * Registers with the app id carried in the OrderInfo, not the one used for direct WeChat pay.
     */
    public static void launchMiniProgram(Context context, OrderInfo info) {
        String appId = info.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = info.getGhOriId();
        // The token is appended to the path as given, for example a path ending in "?" and token
        // "abc" gives "...?token_id=abc".
        req.path = info.getPathUrl() + "token_id=" + info.getTokenId();
        // The mini program type arrives as a string and must be numeric, or parseInt throws
        // NumberFormatException.
        req.miniprogramType = Integer.parseInt(info.getMiniProgramType());
        api.sendReq(req);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPay:
                // No channel is selected only when the list is empty or has not loaded yet, since
                // showPayList preselects the first entry.
                if (TextUtils.isEmpty(selectedPayChannel)) {
                    ToastUtil2.showToast("请选择支付方式");
                    return;
                }
                // Names are compared ignoring case; a channel name matching none of these four
                // does nothing when tapped.
                if (selectedPayChannel.equalsIgnoreCase("Weixin")) {//微信
                    submitPayment(1);
                } else if (selectedPayChannel.equalsIgnoreCase("Alipay_Instant")) {//支付宝
                    submitPayment(2);
                } else if (selectedPayChannel.equalsIgnoreCase("Sande")) {//杉德
                    submitPayment(3);
                } else if (selectedPayChannel.equalsIgnoreCase("WeixinV3")) {
                    submitPayment(4);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the single registration made in onResume.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume but registers only once, because receiver stays non-null until
        // onDestroy.
        if (receiver == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.cn.pay.wx");
            receiver = new PayResultReceiver();
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_shop_vip;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }


    @Override
    protected String getTopBarTitle() {
        return TextUtils.isEmpty(vipTitle) ? "" : vipTitle;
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
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Intent intent = getIntent();
        // These extras must be read before initViews() runs, because it reads vipLevel and
        // endTime.
        endTime = intent.getStringExtra("endTime");
        vipLevel = intent.getIntExtra("vip", 0);
        vipTitle = intent.getStringExtra("title");

        // Shows the loading dialog and asks for the offer, which arrives in showVipInfo.
        VipShowPresenter vipShowPresenter = new VipShowPresenter(this);
        loadingDialog.show();
        vipShowPresenter.loadVipInfo();
        // Calls the no-argument overload, which builds the views and starts the second request,
        // for the payment list.
        initViews();
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        startActivity(RechargeRecordActivity.newIntent(this, 2));
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    public void showVipInfo(BaseResponse<VipShowBean> response) {
        // A non-zero code shows the server message; a success with no data leaves the views as
        // they are.
        if (response.getCode() == 0) {
            VipShowBean bean = response.getData();
            if (bean == null) {
                return;
            }
            String title = bean.getTitle();
            double money = bean.getMoney();
            String desc = bean.getDesc();
            titleText.setText(TextUtils.isEmpty(title) ? "" : title);
            // The price is formatted by CommonUtils2.formatPrice and prefixed with the full-width
            // yuan sign.
            moneyText.setText("￥" + CommonUtils2.formatPrice(money));
            tipsText.setText(TextUtils.isEmpty(desc) ? "" : desc);
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showPayList(BaseResponse<List<PayListBean>> response) {
        // An empty or null list on success leaves the adapter unchanged.
        if (response.getCode() == 0) {
            List<PayListBean> list = response.getData();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    PayListBean bean = list.get(i);
                    // The first channel starts out checked and its name is recorded, so the user
                    // can pay without tapping a row.
                    if (i == 0) {
                        selectedPayChannel = bean.getDllName();
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                    // Only "Alipay_Instant" gets the Alipay icon; every other channel, Sande
                    // included, gets the WeChat icon.
                    if (bean.getDllName().equalsIgnoreCase("Alipay_Instant")) {//支付宝
                        bean.setImgRes(R.drawable.img_pay_zhifubao);
                    } else {//微信
                        bean.setImgRes(R.drawable.img_pay_weixing);
                    }
                }
                // Replaces the adapter data with this list, which the item click handler then
                // reads through getData.
                payAdapter.setNewData(list);
            }
        } else {            ToastUtil2.showToast(response.getMsg());
        }
    }
}
