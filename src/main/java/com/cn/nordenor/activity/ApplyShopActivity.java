/*
 * Runs the shop-opening application screen. On start it asks the presenter for the annual fee, and
 * that reply decides whether the fee rows show and which submit request is used later. The user
 * enters a shop name, a region from a popup picker, a street address, a phone number and an SMS
 * code, and picks one cover image that is uploaded to OSS. Only when that upload finishes does
 * logoUrl hold the object key that submit requires. The SMS button drives a Timer whose ticks go
 * through messageHandler to redraw the button, and presenter replies come back through the
 * ShopApplyView callbacks.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AnnualFeeBean;
import com.cn.nordenor.bean.ApplyShopNoPayBean;
import com.cn.nordenor.bean.AppyShopBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.ShopApplyPresenter;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.AddressPopupWindow;
import com.cn.nordenor.view.UrlSpan;
import com.cn.nordenor.view2.ShopApplyView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 申请开店
 * */
public class ApplyShopActivity extends BaseActivity implements View.OnClickListener, ShopApplyView{

    // 所选地区
    String cityName = "";
    /**
     * District, city and street are written together, only by the address picker's confirm
     * callback; submit checks just districtName as proof that a region was chosen, then sends all
     * three.
     */
    String districtName = "";
    String streetName = "";
    private TextView addressText;
    private LinearLayout diquLayout;
    private ShopApplyPresenter presenter;
    private LinearLayout feeLayout;
    private TextView feeTitleText;
    private TextView feeCostText;
    private ImageView logoImage;
    private EditText addressEdit;
    private EditText shopNameEdit;

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeButton;
    /**
     * Mirrors the agreement checkbox through its change listener; submit is refused while this is
     * false.
     */
    private boolean protocolAgreed;
    private String shopNoCache = "";
    private String shopLogoCache = "";
    private TextView tipsText;
    /**
     * Yearly fee from the annual-fee reply. It stays 0 until showAnnualFeeResult sets it, and
     * submit takes the paid path only when it is above 0.
     */
    private int serviceAmount;
    /**
     * Fee title from the same reply, forwarded as the "title" extra to the payment screen.
     */
    private String feeTitle;
    /**
     * Non-null only while a countdown runs; startCountdown checks it so that a second call does
     * not start another timer.
     */
    private Timer countdownTimer;
    /**
     * Next value shown on the send-code button; the handler puts it back to 60 after it reaches 0.
     */
    private int countdownSeconds = 60;
    /**
     * Object key of the finished cover upload. It is empty until uploadImages completes, and
     * submit rejects an empty value.
     */
    private String logoUrl = "";
    private String pendingLogoKey = "";
    /**
     * Phone number read from preferences in bindViews; when non-empty, the phone field is filled
     * and locked.
     */
    private String savedMobile = "";

    /**
     * Turning off focus in both modes and clicks keeps the text visible but stops the cursor and
     * keyboard from appearing; enabling turns all three back on.
     */
    private void setEditEnabled(EditText editText, boolean enabled) {
        if (!enabled){
            editText.setFocusable(false);//不可获取焦点(光标)
            editText.setFocusableInTouchMode(false);//不可获取焦点
            editText.setClickable(false);//不可点击
        }  else {
            editText.setFocusable(true);//可以获取焦点(光标)
            editText.setFocusableInTouchMode(true);//可以获取焦点
            editText.setClickable(true);//可以点击
        }

    }
    /**
     * Builds a fresh picker on each call and anchors it to the clicked region row; the region
     * fields and label change only when the user confirms.
     */
    private void showAddressPicker(View view) {
        AddressPopupWindow addressPopupWindow = new AddressPopupWindow(this);
        addressPopupWindow.setOnAddressPickerSure(new AddressPopupWindow.OnAddressPickerSureListener() {

            @Override
            public void onSureClick(String address, String city, String district, String street) {
                // 设置地址信息
                cityName = city;
                districtName = district;
                streetName = street;
                addressText.setText(address);
            }
        });
        addressPopupWindow.show(view);
    }
    /**
     * Posts the phone field as "mobile" to the bank SMS endpoint. A reply with code 0 starts the
     * countdown, and any other code shows the server's errmsg. Network errors are dropped without
     * a message and unparsable JSON is only printed, so in both cases no countdown starts.
     */
    private void sendVerifyCode() {
        String phone = phoneEdit.getText().toString();
        OkHttpUtils.post()
                .url(ApiEndpoints.bankSmsUrl)
                .addParams("mobile", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("code") == 0){
                                startCountdown();
                            }else {
                                String errmsg = object.getString("errmsg");
                                ContextToast.showToast(ApplyShopActivity.this, errmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                    countdownSeconds = 60;
                }
                sendCodeButton.setText("获取验证码");
                sendCodeButton.setTextColor(getResources().getColor(R.color.AppRed));
                sendCodeButton.setEnabled(true);

            } else {
                sendCodeButton.setText(msg.what + "s");
                sendCodeButton.setTextColor(getResources().getColor(R.color.yv_yzm_hui));
                sendCodeButton.setEnabled(false);
            }
            super.handleMessage(msg);
        }

    };
    /**
     * 隐藏虚拟键盘
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected String getTopBarTitle() {
        return "入驻申请";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_shop;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    /**
     * Besides finding views and setting listeners, this fills the phone field from preferences and
     * builds the agreement text. It must run before any handler that touches these view fields.
     */
    private void bindViews() {
        // 年费
        feeLayout = (LinearLayout) findViewById(R.id.ly_fee);
        feeTitleText = (TextView) findViewById(R.id.tv_fee_title);
        feeCostText = (TextView) findViewById(R.id.tv_fee_cost);
        tipsText = findViewById(R.id.tv_tips);
        // 电话验证码
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        addressEdit = (EditText) findViewById(R.id.ed_dizhi);
        //先判断是否需要输入手机号
        savedMobile = UserPrefs.getMobilePhone();
        phoneEdit.setText(savedMobile);
        // An empty saved number leaves the field editable so the user can type one; otherwise the
        // stored number is shown read-only.
        if (TextUtils.isEmpty(savedMobile)) {
            setEditEnabled(phoneEdit,true);
        } else {
            setEditEnabled(phoneEdit,false);
        }


        sendCodeButton = (TextView) findViewById(R.id.tv_stater);
        sendCodeButton.setOnClickListener(this);

        // 店铺名称
        shopNameEdit = (EditText) findViewById(R.id.edShopName);
        // 下一步
        View shopNextButton = findViewById(R.id.tv_next);
        shopNextButton.setOnClickListener(this);
        // 店铺封面
        logoImage = (ImageView) findViewById(R.id.img);
        logoImage.setOnClickListener(this);

        // 地区
        addressText = ((TextView) findViewById(R.id.mTvAddress));
        diquLayout = (LinearLayout) findViewById(R.id.lin_diqu);
        diquLayout.setOnClickListener(this);

        // 服务协议
        CheckBox agreementCheckBox = findViewById(R.id.cb_procotol);
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                protocolAgreed = isChecked;
            }
        });
        // LinkMovementMethod passes touches on the checkbox text to its spans, so the linked
        // phrases below can react to taps.
        agreementCheckBox.setMovementMethod(new LinkMovementMethod());
        // The label mixes plain joining words with three agreement titles, each followed by
        // setSpan with its own UrlSpan.
        CharSequence text = SpanTextBuilder.of(this, "我已阅读并同意")
                .append("  用户服务协议  ")
                .setSpan(new UrlSpan(this, "https://m.shopapp.example/about.aspx?id=57&app=1"))
                .append("、")
                .append(" 隐私政策  ")
                .setSpan(new UrlSpan(this, "https://m.shopapp.example/about.aspx?id=56&app=1"))
                .append("和")
                .append("  软件许可使用协议  ")
                .setSpan(new UrlSpan(this, "https://m.shopapp.example/about.aspx?id=1911&app=1"))
                .build();
        agreementCheckBox.setText(text);
    }
    /**
     * 已上传的图片数量
     * */
    int uploadedCount = 0;

     /**
      * Uploads the picked images one at a time. Each call either finishes or starts the upload at
      * index uploadedCount, and UploadCallback.onSuccess increments the counter and calls back in.
      * With one image, the first call sees 0 of 1, shows "上传中（1/1)" and uploads. On success the
      * count becomes 1, which equals the size, so the next call resets the count, copies
      * pendingLogoKey into logoUrl and shows the cover. A null or empty list only dismisses the
      * dialog.
      */
     final void uploadImages(final List<LocalMedia> selectedImages) {
        if (selectedImages == null || selectedImages.size() == 0) {
            // 如果上传图片为空，就直接结束
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        if (uploadedCount == selectedImages.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared first so that the next picker result restarts the index at 0.
                    uploadedCount = 0;
                    logoUrl = pendingLogoKey;
                    loadingDialog.dismiss();
                    ToastUtil2.showToast("图片上传成功");
                    GlideImageUtils.loadGifOrImage(ApplyShopActivity.this, UrlUtils.toOssUrl(logoUrl), logoImage);
                    LogUtil.printLongLog("上传封面图", "url：" + logoUrl);
                }
            });
            return;
        }
        String mediaUrl = selectedImages.get(uploadedCount).getPath();
        // The dialog stays up across the whole chain and is dismissed only on completion, on empty
        // input or in UploadCallback.onFailure.
        loadingDialog.show();
        loadingDialog.setTip("上传中（" + (uploadedCount + 1) + "/" + selectedImages.size() + ")");
        OssUploader ossUploader = new OssUploader(MyApplication.getAppContext());
        // The timestamp and random number are fed into the object key built below.
        long timestamp = ossUploader.getTimestamp();
        int randomNumber = ossUploader.getRandomNumber();
        // A new object key is built per image and kept in pendingLogoKey; logoUrl takes it only
        // once all uploads finish, so with several images logoUrl ends as the last key. The picker
        // allows one image, making this the cover key sent with the application.
        pendingLogoKey = ossUploader.buildObjectKey(ossUploader.getDirPath(ossUploader.shopDir), timestamp, randomNumber, ossUploader.getFileExtension(mediaUrl));
        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, pendingLogoKey, mediaUrl);
        // The upload runs asynchronously, and the next step of the chain happens in
        // UploadCallback, not here.
        MyApplication.ossClient.asyncPutObject(put, new UploadCallback(this, selectedImages));
    }

    @Override
    public void showAnnualFeeResult(BaseResponse<AnnualFeeBean> entity) {
        if (entity.getCode() == 0) {
            AnnualFeeBean feeBean = entity.getData();
            if (feeBean == null){
                return;
            }
            serviceAmount = feeBean.getServiceAmount();
            if (serviceAmount == 0){
                feeLayout.setVisibility(View.GONE);
                tipsText.setVisibility(View.GONE);
            }else {
                feeLayout.setVisibility(View.VISIBLE);
                feeTitle = feeBean.getTitle();
                feeTitleText.setText(feeTitle);
                feeCostText.setText(serviceAmount + "元/年");
                tipsText.setVisibility(View.VISIBLE);
            }
        }else {
            feeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWxPayResult(BaseResponse<WxPayBean> entity) {

    }

    @Override
    public void showSanDePayResult(BaseResponse<SanDePayBean2> entity) {

    }

    @Override
    public void showAliPayResult(BaseResponse<String> entity) {

    }

    @Override
    public void showApplyShopNoPay(BaseResponse<ApplyShopNoPayBean> entity) {
        if (entity.getCode()==0){
            ApplyShopNoPayBean payBean = entity.getData();
            if (payBean== null){
                ToastUtil2.showToast("获取数据失败!");
                return;
            }
            UserPrefs.setShopId(payBean.getShopId());
            String mobilePhone = TextUtils.isEmpty(payBean.getMobile()) ? payBean.getTel() : payBean.getMobile();
            UserPrefs.setMobilePhone(mobilePhone);
            UserPrefs.setShopNo(payBean.getShopNo());
            onBackPressed();
        }
        ToastUtil2.showToast(entity.getMsg());
    }

    @Override
    public void showApplyShopResult(BaseResponse<AppyShopBean> entity) {
        if (entity.getCode()==0){
            AppyShopBean payBean = entity.getData();
            if (payBean== null){
                ToastUtil2.showToast("获取数据失败!");
                return;
            }
            Intent intent = ShopFeePayActivity.newIntent(this);
            intent.putExtra("price", payBean.getOrderAmount());
            intent.putExtra("title", feeTitle);
            intent.putExtra("ordersn", payBean.getOrdersn());
            startActivity(intent);
            onBackPressed();
        }else {
            ToastUtil2.showToast(entity.getMsg());
        }
    }
    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ActivityCollector.getInstance().addPending(this);
        presenter = new ShopApplyPresenter(this);
        loadingDialog.show();
        presenter.getAnnualFee();
        bindViews();
    }

    /**
     * Ticks start at once and repeat every 1000 ms on the Timer's own thread, which is why they go
     * through messageHandler. The post-decrement sends 60 on the first tick and 0 on the 61st,
     * about 60 seconds later.
     */
    public void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = countdownSeconds--;
                    messageHandler.sendMessage(msg);
                }
            }, 0, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() == 0) {
                        return;
                    }
                    // 上传图片
                    uploadImages(selectList);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                //申请入驻
                String shopName = shopNameEdit.getText().toString();
                String address = addressEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                String verifyCode = codeEdit.getText().toString();

                // Checks run in this order and stop at the first failure with its own toast. The
                // phone must be exactly 11 characters and the code exactly 6, with no further
                // format check.
                if (TextUtils.isEmpty(shopName)) {
                    ContextToast.showToast(this, "请输入店铺名称");
                    return;
                }
                if (TextUtils.isEmpty(districtName)) {
                    ContextToast.showToast(this, "请选择地区");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ContextToast.showToast(this, "请输入详细地址");
                    return;
                }
                if (phone.length() != 11) {
                    ContextToast.showToast(this, "请输入正确手机号");
                    return;
                }
                if (verifyCode.length() != 6) {
                    ContextToast.showToast(this, "请输入正确验证码");
                    return;
                }
                if (TextUtils.isEmpty(logoUrl)) {
                    ContextToast.showToast(this, "请选择店铺logo");
                    return;
                }
                if (!protocolAgreed) {
                    ToastUtil2.showToast("请先阅读并同意《服务协议》和《隐私政策》");
                    return;
                }
                loadingDialog.show();
                // A fee above 0 sends the paid application, answered in showApplyShopResult. Zero,
                // including when no fee reply has set it yet, sends the unpaid one, answered in
                // showApplyShopNoPay. Both requests get the same arguments.
                if (serviceAmount > 0){
                    presenter.applyShop(UserPrefs.getUserId(),
                            cityName,
                            districtName,
                            streetName,
                            address,
                            shopName,
                            logoUrl,
                            phone,verifyCode);
                }else {
                    presenter.applyShopNoPay(UserPrefs.getUserId(),
                            cityName,
                            districtName,
                            streetName,
                            address,
                            shopName,
                            logoUrl,
                            phone,verifyCode);
                }

                break;
            case R.id.img:
                // Opens the picker for exactly one image with request code CHOOSE_REQUEST, handled in
                // onActivityResult.
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(),
                        1, PictureConfig.SINGLE, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_stater:
                // The number is checked for emptiness and then for length 11 before any SMS
                // request is sent.
                String phoneNum = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil2.showToast("请输入手机号码！");
                    return;
                } else {
                    if (phoneNum.length() != 11) {
                        ContextToast.showToast(this, "请输入正确手机号");
                        return;
                    } else {
                        sendVerifyCode();
                    }
                }
                break;
            case R.id.lin_diqu:
                // 隐藏键盘
                hideKeyboard(this);
                showAddressPicker(view);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.clearDisposables();
        }
    }

    public void disimis_view(View view) {

    }
}
