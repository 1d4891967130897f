/*
 * Collects a reason, a free-text remark and up to three pictures, then posts them to
 * agreeRefundUrl when type is 1 or to rejectExchangeUrl when type is 2 or 3. The type comes from
 * the launching intent and picks both the reason dialog and the endpoint. Tapping a picture slot
 * opens the picker for that slot and the ones after it, and uploads each picked file.
 * UploadResultRunnable writes each upload's result into base64, base642 or base643 and reveals the
 * next slot. Submitting reads those three fields and skips the empty ones. The screen closes only
 * when the server answers with code 0.
 */
package com.cn.nordenor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.oss.OssUploader;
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

public class SaleReturnActivity extends BaseActivity implements View.OnClickListener {


    /**
     * One builder serves both reason dialogs; each dialog method replaces its item list before
     * showing it.
     */
    private AlertDialog.Builder builder;
    private ImageView imgCamera1;
    /**
     * Package-private so UploadResultRunnable can make these views visible once the slot before
     * them has an upload result.
     */
    ImageView img_2, img_3;
    /**
     * Checked row of the exchange dialog; -1 shows no row checked, and the kept value re-checks
     * the last choice when the dialog reopens.
     */
    private int exchangeReasonIndex = -1;
    private TextView tvLiyou;

    private EditText tvContext;

    /**
     * Upload results for slots 1, 2 and 3; an empty string means that slot has nothing to send.
     * UploadResultRunnable writes them and the two submit methods read them, so they cannot be
     * private.
     */
    String base64 = "";
    String base642 = "";
    String base643 = "";

    /**
     * 1 selects the refund path and 2 or 3 the exchange path; it stays 0 until initViews reads the
     * intent, where a missing extra gives 1.
     */
    private int type = 0;
    /**
     * Views that receive picked files in order, rebuilt on each tap from the tapped slot onward,
     * so entry i gets the i-th picked file.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private String aid = "";

    //退款理由
    private String[] Backcontent = {"与客户协商一致", "本款商品包装已拆开不可退货",
            "货品已人为损坏", "收到退货商品非本店发货", "未收到退货退回件", "恶意申请", "其他原因"};
    //换货理由
    private String[] exchange = {"与客户协商一致", "本款商品包装已拆开不可退货",
            "货品已人为损坏", "收到退货商品非本店发货", "未收到退货退回件", "恶意申请", "其他原因"};


    /**
     * The key built by buildObjectKey goes to the listener, which stores it in the slot's field
     * once the upload reports 100.
     */
    private void uploadImage(final String filePath, final int imageSlot, final int imageIndex, final ImageView imageView) {
        OssUploader ossUploader = new OssUploader(MyApplication.getContext());
        long timestamp = ossUploader.getTimestamp();
        int randomNumber = ossUploader.getRandomNumber();
        String dirPath = ossUploader.getDirPath(ossUploader.imageDir);
        String extension = ossUploader.getFileExtension(filePath);
        // The key is built from the same timestamp, random number and extension that upload
        // receives, so it names the object this upload creates.
        final String objectKey = ossUploader.buildObjectKey(dirPath, timestamp, randomNumber, extension);
        ossUploader.upload(ossUploader.imageDir, filePath, timestamp, randomNumber, extension);
        // Slot and index travel with the listener so the result lands in position slot + index,
        // e.g. slot 2, index 1 fills base643.
        ossUploader.setProgressListener(new SaleReturnUploadCallback(this, imageIndex, imageSlot, objectKey, imageView));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_return;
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

    @Override
    protected String getTopBarTitle() {
        // Any type other than 2, including 3, gets the refund title.
        return type == 2 ? "拒绝换货" : "拒绝退款";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        aid = getIntent().getStringExtra("aid");
        // Read before initViews so the click handlers branch on the launched type.
        type = getIntent().getIntExtra("type", 1);
        initViews();

    }

    private void initViews() {
        builder = new AlertDialog.Builder(this);
        tvLiyou = (TextView) findViewById(R.id.tv_liyou);

        findViewById(R.id.lin_jujue).setOnClickListener(this);
        tvContext = (EditText) findViewById(R.id.tv_context);
        findViewById(R.id.tv_next).setOnClickListener(this);

        imgCamera1 = (ImageView) findViewById(R.id.img_1);
        img_2 = (ImageView) findViewById(R.id.img_2);
        img_3 = (ImageView) findViewById(R.id.img_3);
        imgCamera1.setOnClickListener(this);
        img_2.setOnClickListener(this);
        img_3.setOnClickListener(this);
    }

    /**
     * Sends the refund request. Each non-empty field becomes one {"base64str": value} object, in
     * slot order, so pic holds 0 to 3 entries; with only slots 1 and 3 filled it holds two.
     */
    private void Backnetwork() {
        try {
            JSONArray array = new JSONArray();
            if (!base64.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64str", base64);
                array.put(jsonObject);
            }

            if (!base642.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64str", base642);
                array.put(jsonObject);
            }

            if (!base643.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64str", base643);
                array.put(jsonObject);
            }
            // Shown before the request; both callbacks dismiss it, so it never outlives the call.
            loadingDialog.show();
            OkHttpUtils
                    .post()
                    .url(ApiEndpoints.agreeRefundUrl)
                    .addParams("reason", tvLiyou.getText().toString())
                    .addParams("remark", tvContext.getText().toString())
                    .addParams("refundtype", "2")
                    .addParams("aid", aid)
                    .addParams("pic", array.toString())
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
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int resultcode = jsonObject.getInt("code");
                                // Only code 0 is handled: it shows a toast and closes the screen.
                                // Any other code leaves the screen open with no message, and a
                                // response that is not JSON is only logged.
                                switch (resultcode) {
                                    case 0:
                                        ContextToast.showToast(SaleReturnActivity.this, "提交成功");
                                        finish();
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pic array as Backnetwork, posted to the exchange endpoint without refundtype.
     */
    private void changenetwork() {
        try {
            JSONArray array = new JSONArray();
            if (!base64.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64str", base64);
                array.put(jsonObject);
            }

            if (!base642.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64str", base642);
                array.put(jsonObject);
            }

            if (!base643.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64str", base643);
                array.put(jsonObject);
            }
            loadingDialog.show();
            OkHttpUtils
                    .post()
                    .url(ApiEndpoints.rejectExchangeUrl)
                    .addParams("reason", tvLiyou.getText().toString())
                    .addParams("remark", tvContext.getText().toString())
                    .addParams("aid", aid)
                    .addParams("pic", array.toString())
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
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int resultcode = jsonObject.getInt("code");
                                switch (resultcode) {
                                    case 0:
                                        ContextToast.showToast(SaleReturnActivity.this, "提交成功");
                                        finish();
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void changeDoalog() {
        // Items are set again on every call because the builder is shared with BackDoalog.
        builder.setSingleChoiceItems(exchange, exchangeReasonIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvLiyou.setText(exchange[which]);
                // Stored so the next opening shows this row as checked.
                exchangeReasonIndex = which;
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * 打开图片选择
     */
    private void openPicker(int maxSelectNum) {
        // The request code CHOOSE_REQUEST must match the one checked in onActivityResult.
        PictureSelectorHelper.openPictureSelector(
                this,
                PictureMimeType.ofImage(),
                maxSelectNum,
                PictureConfig.MULTIPLE,
                false,
                1,
                1,
                null,
                PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Checked row of the refund dialog, kept separately from exchangeReasonIndex; -1 means nothing
     * chosen yet.
     */
    private int refundReasonIndex = -1;

    private void BackDoalog() {
        // Rebinds the shared builder to the refund reasons before showing it.
        builder.setSingleChoiceItems(Backcontent, refundReasonIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvLiyou.setText(Backcontent[which]);
                refundReasonIndex = which;
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to CHOOSE_REQUEST is processed; cancelling the picker changes
        // nothing.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() != 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            String filePath = selectList.get(i).getCompressPath();
                            // imageViews was sized to the picker's maximum, so get(i) stays in
                            // range as long as the picker keeps to that limit. Example: tapping
                            // img_2 gives [img_2, img_3] and a limit of 2, so the second file goes
                            // to img_3 as slot 2, index 1.
                            uploadImage(filePath, selectedImageSlot, i, imageViews.get(i));
                        }
                    }
                }
                break;
        }
    }

    /**
     * 选择图片时点击的图片位置（1~3）
     **/
    private int selectedImageSlot = -1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The reason row opens the dialog that matches type; any other type value opens
            // nothing.
            case R.id.lin_jujue:
                if (type == 1) {
                    BackDoalog();
                } else if (type == 2 || type == 3) {
                    changeDoalog();
                }
                break;
            case R.id.tv_next:
                // The reason view is compared with the placeholder "请选择", so submission is blocked
                // until a dialog choice replaces it.
                if (!tvLiyou.getText().toString().equals("请选择")) {
                    if (type == 1) {
                        Backnetwork();
                    } else if (type == 2 || type == 3) {
                        changenetwork();
                    }
                } else {
                    ContextToast.showToast(this, "请选择理由");
                }
                break;
            // Starting at slot 1 lets one pick fill all three slots, so the limit is 3.
            case R.id.img_1:
                selectedImageSlot = 1;
                imageViews.clear();
                imageViews.add(imgCamera1);
                imageViews.add(img_2);
                imageViews.add(img_3);
                openPicker(3);
                break;
            case R.id.img_2:
                selectedImageSlot = 2;
                imageViews.clear();
                imageViews.add(img_2);
                imageViews.add(img_3);
                openPicker(2);
                break;
            // Only the last slot remains, so one picture at most.
            case R.id.img_3:
                imageViews.clear();
                imageViews.add(img_3);
                selectedImageSlot = 3;
                openPicker(1);
                break;
        }
    }
}
