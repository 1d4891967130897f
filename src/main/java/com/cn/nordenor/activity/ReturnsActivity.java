/*
 * Screen where a user applies for an exchange or a refund on one order item. It reads the order
 * and item data from the launching Intent, shows the item, and asks a WithdrawPresenter2 for the
 * after-sale amount, which is displayed through showAfterSaleAmount. Tapping an image slot opens a
 * picker, and each picked file is uploaded through OssUploader. ProgressRunnable then writes the
 * resulting object key into pic1Base64, pic2Base64 or pic3Base64. Submitting checks the phone and
 * reason, posts the application, and on success opens the after-sale detail screen, broadcasts an
 * order update and finishes.
 */
package com.cn.nordenor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.RefundDataModel;
import com.cn.nordenor.presenter.WithdrawPresenter2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view2.TextResultView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退换货的界面
 */
public class ReturnsActivity extends BaseActivity implements View.OnClickListener,TextResultView {
    private TextView titleView, specView, priceView, numView, nextButton, typeView, reasonView;
    private ImageView shopLogoView;
    private LinearLayout typeLayout;
    private ImageView image1;
    /**
     * Package-private so ProgressRunnable can make the next slot visible after an upload.
     */
    ImageView image2, image3;
    private EditText phoneEdit, remarkEdit;
    private OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean item;
    private String title, price, orderId, phone, reason, itemId,typeName;
    /**
     * type 0 means exchange and 1 means refund, matching the order of typeNames used by
     * showTypeDialog. A reason index of -1 opens its dialog with no item checked.
     */
    private int type = -1, refundReasonIndex = -1, exchangeReasonIndex = -1;
    /**
     * Hold the uploaded object key for slots 1 to 3. An empty string marks an empty slot, and
     * submitRefund leaves such slots out.
     */
    String pic1Base64 = "", pic2Base64 = "", pic3Base64 = "";
    private String[] typeNames = {"换货单", "退货单"};
    private String[] refundReasons = {"无理由退货", "尺码颜色不合适", "商品发错",
            "少件、漏发 ", "收到商品是有划痕或破损", "商品实物与描述不符", "商品质量问题",
            "快递无跟踪记录", "与商家协商一致", "未按约定时间发货", "其他原因"};
    private String[] exchangeReasons = {"无理由换货", "尺码颜色不合适", "商品发错",
            "收到商品是有划痕或破损", "与商家协商一致", "未按约定时间发货","其他原因"};
    /**
     * One builder is shared by all three dialogs; each show method replaces the builder's items
     * before calling show.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * Views for the tapped slot and every slot after it, rebuilt on each slot tap. Position j
     * receives the j-th picked image in onActivityResult.
     */
    private List<ImageView> imageViews= new ArrayList<>();
    /**
     * Slot number (1 to 3) tapped last, passed to each upload as buttonIndex; it stays -1 until a
     * slot is tapped.
     */
    private int selectedImageIndex = -1;
    @Override
    protected String getTopBarTitle() {
        // Returns a single space rather than an empty string when no title was passed.
        return TextUtils.isEmpty(title) ? " " : title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_returns;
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
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        WithdrawPresenter2 withdrawPresenter = new WithdrawPresenter2(this);
        // A missing extra gives 0 (exchange), replacing the initial -1.
        type = getIntent().getIntExtra("intleixing", 0);
        if (type == 1) {
            typeName = "换货单";
        } else {
            typeName = "退货单";
        }
        phone = getIntent().getStringExtra("phone");
        orderId = getIntent().getStringExtra("orderid");
        price = getIntent().getStringExtra("price");
        title = getIntent().getStringExtra("title");
        itemId = getIntent().getStringExtra("itemid");
        // findViews dereferences item, so the launching Intent must carry it under the "data"
        // extra.
        item = (OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean) getIntent().getSerializableExtra("data");

        dialogBuilder = new AlertDialog.Builder(ReturnsActivity.this);
        // Runs after the extras are read because findViews uses title, type, phone and item.
        findViews();
        withdrawPresenter.loadAfterSaleAmount(itemId);

    }

    private void findViews() {
        shopLogoView = findViewById(R.id.imgShopLogo);
        titleView = findViewById(R.id.tvTitle);
        specView = findViewById(R.id.tvSpec);
        priceView = findViewById(R.id.tv_price);
        numView = findViewById(R.id.tvNum);

        nextButton = findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
        image1 = findViewById(R.id.img_1);
        image2 = findViewById(R.id.img_2);
        image3 = findViewById(R.id.img_3);
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);

        typeView = findViewById(R.id.tv_leixing);
        reasonView = findViewById(R.id.tv_liyou);
        typeLayout = findViewById(R.id.lin_leixing);
        typeLayout.setOnClickListener(this);
        reasonView.setOnClickListener(this);
        // When a title other than the generic apply title is passed, the type row is hidden and
        // the type stays as read from the Intent.
        if (!(title == null) && !title.equals("申请退换货")) {
            typeLayout.setVisibility(View.GONE);
        }
        phoneEdit = findViewById(R.id.ed_phone);
        remarkEdit = findViewById(R.id.tv_context);

        phoneEdit.setText(phone);
        ImageLoader.loadThumbnailImage(this, shopLogoView, "https://img-store.example/",
                item.getProduct_img(), ImageLoader.SIZE_300);
        titleView.setText(item.getProductname());
        specView.setText(item.getProduct_attr());
        numView.setText("x" + item.getOrdernum());

        View priceLayout = findViewById(R.id.ly_price);
        TextView strReason = findViewById(R.id.tv_str_reason);
        // Exchange hides the price row and labels the reason as an exchange reason. Any other type
        // shows the refund amount row and a refund reason label.
        if (type == 0) {
            priceLayout.setVisibility(View.GONE);
            strReason.setText("换货原因");
        } else {
            priceLayout.setVisibility(View.VISIBLE);
            strReason.setText("退款原因");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // CHOOSE_REQUEST is the request code every picker launch in onClick uses.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Each picked image is uploaded into the view at the same position. For
                    // example, picking two images from slot 2 uploads j=0 into image2 and j=1 into
                    // image3, both with button 2.
                    if (images.size() != 0) {
                        for (int j = 0; j < images.size(); j++) {
                            LocalMedia media = images.get(j);
                            String path = media.getCompressPath();
                            uploadPicture(path, selectedImageIndex, j, imageViews.get(j));
                        }
                    }
                    break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The phone must be exactly 11 characters long before the reason is checked.
                if (phoneEdit.getText().toString().length() == 11) {
                    reason = reasonView.getText().toString();
                    // The placeholder text means no reason has been chosen; showTypeDialog
                    // restores it whenever the type changes.
                    if (!reason.equals("请选择")) {
                        submitRefund();
                    } else {
                        ContextToast.showToast(this, "请选择理由");
                    }
                } else {
                    ContextToast.showToast(this, "请输入正确的手机号码");
                }
                break;
            case R.id.lin_leixing:
                showTypeDialog();
                break;
            case R.id.tv_liyou:
                // The reason list depends on type: 0 uses the exchange reasons and 1 the refund
                // reasons. Any other value asks the user to pick a type first.
                if (type == 0) {
                    showExchangeReasonDialog();
                } else if (type == 1) {
                    showRefundReasonDialog();
                } else {
                    ContextToast.showToast(ReturnsActivity.this, "请先选择类型");
                }
                break;
            case R.id.img_1:
                // Slot 1 accepts up to three images and queues all three views. In each slot case,
                // the count passed to the picker equals the number of views queued, so every index
                // j in onActivityResult has a view.
                selectedImageIndex = 1;
                imageViews.clear();
                imageViews.add(image1);
                imageViews.add(image2);
                imageViews.add(image3);
                // 选择图片
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(),3,PictureConfig.MULTIPLE,false,1,1,null,
                        PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.img_2:
                selectedImageIndex = 2;
                imageViews.clear();
                imageViews.add(image2);
                imageViews.add(image3);
                // 选择图片
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(),2,PictureConfig.MULTIPLE,false,1,1,null,
                        PictureConfig.CHOOSE_REQUEST);

                break;
            case R.id.img_3:
                imageViews.clear();
                imageViews.add(image3);
                selectedImageIndex = 3;
                // 选择图片
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(),1,PictureConfig.MULTIPLE,false,1,1,null,
                        PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    private void showTypeDialog() {
        // Passing type as the checked item pre-selects the current type. Choosing a new type
        // resets the reason text to the placeholder, so a reason from the other list cannot be
        // submitted under the new type.
        dialogBuilder.setSingleChoiceItems(typeNames, type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                typeView.setText(typeNames[which]);
                type = which;
                reasonView.setText("请选择");
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    private void showRefundReasonDialog() {
        // The chosen text goes into reasonView, which onClick later reads as the submitted reason.
        dialogBuilder.setSingleChoiceItems(refundReasons, refundReasonIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reasonView.setText(refundReasons[which]);
                refundReasonIndex = which;
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    private void showExchangeReasonDialog() {
        dialogBuilder.setSingleChoiceItems(exchangeReasons, exchangeReasonIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reasonView.setText(exchangeReasons[which]);
                exchangeReasonIndex = which;
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Builds the object key from a timestamp, a random number, the directory and the file
     * extension. It passes the same timestamp, random number and extension to upload, then
     * attaches the listener that carries the key to ProgressRunnable.
     */
    private void uploadPicture(String filePath, int button, int imageViewIndex, ImageView imageView) {
        OssUploader ossUploader = new OssUploader(MyApplication.getAppContext());

        long timestamp = ossUploader.getTimestamp();
        int randomNumber = ossUploader.getRandomNumber();
        String basePath = ossUploader.imageDir;
        String dirPath = ossUploader.getDirPath(basePath);
        String extension = ossUploader.getFileExtension(filePath);
        // This key is what ProgressRunnable stores in a pic field and joins with the image host to
        // load the thumbnail.
        String url = ossUploader.buildObjectKey(dirPath, timestamp, randomNumber, extension);

        // 准备上传
        ossUploader.upload(basePath, filePath, timestamp, randomNumber, extension);

        // 开始上传
        ossUploader.setProgressListener(new ImageUploadCallback(this, button, imageViewIndex, url, imageView));

    }

    /**
     * 提交退货退款
     */
    private void submitRefund() {
        try {
            loadingDialog.show();
            // Only non-empty slots are added, in slot order, so with slots 1 and 3 filled the
            // array has two elements.
            JSONArray picArray = new JSONArray();
            if (!pic1Base64.equals("")) {
                JSONObject object1 = new JSONObject();
                object1.put("base64str", pic1Base64);
                picArray.put(object1);
            }
            if (!pic2Base64.equals("")) {
                JSONObject object2 = new JSONObject();
                object2.put("base64str", pic2Base64);
                picArray.put(object2);
            }
            if (!pic3Base64.equals("")) {
                JSONObject object3 = new JSONObject();
                object3.put("base64str", pic3Base64);
                picArray.put(object3);
            }
            // type 0 (exchange) sends ordertype 2; any other type value sends 3.
            int ordertype = 0;
            if (type == 0) {
                ordertype = 2;
            } else {
                ordertype = 3;
            }

            LogUtil.printLongLog("json", "json:" + picArray.toString());
            OkHttpUtils
                    .post()
                    .url(ApiEndpoints.afterSaleApplyUrl)
                    .addParams("item_id", itemId)
                    .addParams("reason", reason)
                    .addParams("remark", remarkEdit.getText().toString())
                    .addParams("pic", picArray.toString())
                    .addParams("mobile", phoneEdit.getText().toString())
                    .addParams("userid", UserPrefs.getUserId())
                    .addParams("ordertype", ordertype + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network error only closes the loading dialog, and the screen
                            // remains open.
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            loadingDialog.dismiss();
                            LogUtil.printLongLog("response退换货", "response退换货:" + response);
                            // An empty body is reported as a server error. Otherwise the server's
                            // message is shown whatever its code.
                            if (!"".equals(response)) {
                                RefundDataModel refundDataModel = JSON.parseObject(response, RefundDataModel.class);
                                ContextToast.showToast(ReturnsActivity.this, refundDataModel.getErrmsg());
                                // Code 0 means success. The detail screen receives the new
                                // record's ID as "afid", or an empty string when data is null.
                                if (refundDataModel.getCode() == 0) {
                                    Intent toRefundIntent = new Intent(ReturnsActivity.this, USerSaleDetailsActivity.class);
                                    toRefundIntent.putExtra("afid", refundDataModel.getData() != null ? "" +
                                            refundDataModel.getData().getID() : "");
                                    startActivity(toRefundIntent);
                                    // 通知订单页面刷新订单列表
                                    Intent returnGoods = new Intent("com.nordenor.orderupdate");
                                    sendBroadcast(returnGoods);
                                    finish();
                                }
                            } else {
                                ContextToast.showToast(ReturnsActivity.this, "服务器异常");
                            }
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
            // put can throw JSONException; the loading dialog shown at the start is dismissed here
            // too.
            loadingDialog.dismiss();
        }

    }

    @Override
    public void showAfterSaleAmount(BaseResponse<String> cbResponse) {
        // Only code 0 updates the price; any other code leaves priceView unchanged.
        if (cbResponse.getCode() == 0) {
            String price = cbResponse.getData();
            LogUtil.printLongLog("退款金额", "price：" + price);
            priceView.setText("¥ " + price);
        }
    }
}
