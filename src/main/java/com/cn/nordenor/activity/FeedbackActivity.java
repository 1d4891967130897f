/*
 * Collects a feedback type, a text description and optional picked images, then sends them through
 * FeedBackPresenter. Pressing the next button checks the type and the text. With no images it
 * submits at once with an empty image string; otherwise it uploads the images to Alibaba Cloud OSS
 * one at a time. Each upload's success callback stores the object key, raises uploadedCount and
 * calls uploadImages again, so the shared uploadedCount and base64Images fields drive the chain
 * until every image is done. The keys then go out as JSON, and the presenter's answer returns
 * through showFeedbackResult.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.PicSelectAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.bean.MyFeedBackBean;
import com.cn.nordenor.panel.util.KeyboardUtils;
import com.cn.nordenor.presenter.FeedBackPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view2.FeedbackView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, FeedbackView {
    private TextView feedTypeView;
    private EditText contentEditText;
    private TextView numTextView;
    private FeedBackPresenter feedbackPresenter;
    /**
     * Filled by initData before the views are built; the picker shows these labels, and the row
     * the user picks is read back from this list by index.
     */
    private List<String> feedTypes = new ArrayList<>(); // 反馈类型列表
    // 选中的图片列表
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    //展示图片
    private RecyclerView imageRecyclerView;
    // 视图部分
    private PicSelectAdapter imageAdapter;

    /**
     * Closes the loading dialog shown before submitting. A response code of 0 closes the page, and
     * the server's message is shown as a toast in either case.
     */
    @Override
    public void showFeedbackResult(BaseResponse<BaseBean> response) {
        loadingDialog.dismiss();
        if (response.getCode() == 0) {
            finish();
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showFeedbackList(MyFeedBackBean feedbackBeans) {

    }

    /**
     * oss文件上传回调
     */
    class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        /**
         * Each callback covers one image upload; this is that image's object key, added to
         * base64Images when the upload succeeds.
         */
        final String objectKey;  // 上传到OSS的文件名
        /**
         * The whole list being uploaded, handed back to uploadImages so the chain can move on to
         * the next index.
         */
        final List mediaList;
        final FeedbackActivity activity;

        UploadCallback(FeedbackActivity feedbackActivity, String filename, List<LocalMedia> list) {
            this.activity = feedbackActivity;
            this.objectKey = filename;
            this.mediaList = list;
        }

        /**
         * The work is posted to the main looper, so uploadedCount, base64Images and the start of
         * the next upload are all handled on the UI thread.
         */
        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            new Handler(activity.getMainLooper()).post(new UploadSuccessTask());
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                              ServiceException serviceException) {
            // A failure closes the dialog and ends the chain: no further uploadImages call is
            // made, and uploadedCount keeps its value until the next button resets it.
            activity.runOnUiThread(new UploadFailureTask());
            if (clientExcepion != null) {
                // 本地异常，例如网络异常等
                clientExcepion.printStackTrace();
            }
            if (serviceException != null) {
                // 服务异常
                serviceException.getErrorCode();
                serviceException.getRequestId();
                serviceException.getHostId();
                serviceException.getRawMessage();
            }
        }

        /**
         * Order matters here: the key is stored and the count raised before uploadImages runs
         * again, because uploadImages picks the next image by uploadedCount.
         */
        class UploadSuccessTask implements Runnable {
            @Override
            public void run() {
                //2,把上传成功的文件保存到List里
                base64Images.add(new MyAppraiseModel.Base64strModel(objectKey));
                //3,统计上传了多少图片（上传了多少张,则成功回调几次）
                uploadedCount++;
                //4,回调OSS上传（相当于循环调用上传接口，通过uploadedCount判断上传完毕）
                activity.uploadImages(mediaList);
            }
        }

        /**
         * Runs on the UI thread because it touches the dialog and shows a toast.
         */
        class UploadFailureTask implements Runnable {

            @Override
            public void run() {
                activity.loadingDialog.dismiss();
                ToastUtil2.showToast("图片上传失败！");
            }
        }
    }

    /**
     * Holds one entry per uploaded image, in upload order, and is serialized with Gson into the
     * imgs argument of submitFeedBack.
     */
    List<MyAppraiseModel.Base64strModel> base64Images = new ArrayList<>();

    /**
     * Index of the next image to upload, which also equals the number already uploaded; it is set
     * back to 0 before a new submission and again after the final submit.
     */
    int uploadedCount = 0;

    /**
     * 逐张上传图片到阿里云OSS,全部上传完毕后提交反馈
     *
     * @param mediaList 上传的图片
     */
    final void uploadImages(final List<LocalMedia> mediaList) {//读取图片,上传图片
        //1,遍历上传所有的图片
        if (null != mediaList && mediaList.size() != 0) {
            // Completion check: with three images, the calls at counts 0, 1 and 2 each start one
            // upload, and the call at count 3 equals the size and submits instead.
            if (uploadedCount == mediaList.size()) { //上传完毕
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadedCount = 0;
                        ToastUtil2.showToast("图片上传成功");
                        // The JSON encodes the Base64strModel list built from the uploaded object
                        // keys.
                        final String imgs = new Gson().toJson(base64Images); //图片地址JSON
                        final String content = contentEditText.getText().toString(); //反馈内容
                        final String feedType = feedTypeView.getText().toString(); //选择的反馈类型
                        loadingDialog.show();
                        feedbackPresenter.submitFeedBack(UserPrefs.getUserId(), content, feedType, imgs);
                    }
                });
            } else { //还未上传完毕
                //1,选择的图片地址
                LocalMedia media = mediaList.get(uploadedCount);
                String picturePath = media.getPath();
                //2,文件上传后的存储地址
                loadingDialog.show();
                OssUploader ossUploader = new OssUploader(MyApplication.getAppContext());
                long timestamp = ossUploader.getTimestamp();
                int randomNumber = ossUploader.getRandomNumber();
                String folder = ossUploader.getDirPath(ossUploader.imageDir);
                String suffix = ossUploader.getFileExtension(picturePath);
                // The object key combines the image folder, a timestamp, a random number and the
                // extension taken from the original path.
                String ossObjectKey = ossUploader.buildObjectKey(folder, timestamp, randomNumber, suffix);
                //3,上传文件: 上传的时候优先上传压缩后的地址
                String localFile = null;
                // The compressed file is preferred when the picker produced one; the extension
                // above still comes from the original path.
                if (media.isCompressed()) {
                    localFile = media.getCompressPath();//压缩后的图片地址
                } else {
                    localFile = media.getPath();//本地选择的图片地址
                }
                PutObjectRequest putObjectRequest = new PutObjectRequest(OssUploader.bucketName, ossObjectKey, localFile);
                // Asynchronous: this returns at once, and the chain continues only from
                // UploadCallback.
                MyApplication.ossClient.asyncPutObject(putObjectRequest, new FeedbackActivity.UploadCallback(this, ossObjectKey, mediaList));
            }
        } else { //没有图片,关闭加载框
            // With a null or empty list there is nothing to upload, so only the loading dialog is
            // closed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    private void initViews() {
        TextView tv_explain = (TextView) findViewById(R.id.tv_explain);
        tv_explain.setText("问题咨询或交易帮助，请您对" + AppUtils.getAppName(this) + "APP功能和改进等进行意见反馈。");

        //反馈类型
        feedTypeView = findViewById(R.id.feedType);
        //问题描述
        contentEditText = findViewById(R.id.mEditText);
        numTextView = findViewById(R.id.tvNum);
        // Updates the counter to the current length over 200, so 37 characters shows 37/200; the
        // watcher itself does not cut longer text.
        contentEditText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int num = s.length();
                numTextView.setText(num + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //下一步按钮
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.rel_feedType).setOnClickListener(this);

        imageRecyclerView = findViewById(R.id.mRecyclerView);
        // Lays out the picked-image thumbnails in five columns per row.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        imageRecyclerView.setHasFixedSize(true);

        //点击添加反馈图片
        imageAdapter = new PicSelectAdapter(this, new PicSelectAdapter.OnAddClickListener() {
            // Opens the image-only picker in PictureConfig.MULTIPLE mode with the current
            // selection; the result comes back through onActivityResult under
            // PictureConfig.CHOOSE_REQUEST.
            @Override
            public void onAddClick() {
                // selectedMedia is passed so the images already picked show as selected.
                PictureSelectorHelper.openPictureSelector(FeedbackActivity.this, PictureMimeType.ofImage(), 10,
                        PictureConfig.MULTIPLE, false, 1, 1,
                        selectedMedia, PictureConfig.CHOOSE_REQUEST);
            }
        });

        imageRecyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), 0, true, 1));
        imageRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected String getTopBarTitle() {
        return "问题反馈";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        initData();
        initViews();
        feedbackPresenter = new FeedBackPresenter(this);
    }

    /**
     * 展示问题反馈分类
     */
    private void showFeedTypePicker() {
        // options1 indexes feedTypes, so choosing the third row sets the label to 订单、支付. The text
        // then turns black to mark a real choice.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                feedTypeView.setText(feedTypes.get(options1));
                feedTypeView.setTextColor(Color.parseColor("#000000"));
            }
        }).build();
        pickerView.setPicker(feedTypes);
        pickerView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from this page's picker request.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 选择的图片集合
            List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
            // A null or empty result keeps the earlier selection; otherwise the whole selection is
            // replaced, not added to.
            if (temp != null && temp.size() > 0) {
                selectedMedia.clear();
                selectedMedia.addAll(temp);
                imageAdapter.setPictures(selectedMedia);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_feedType:
                showFeedTypePicker();
                //隐藏键盘
                KeyboardUtils.hideKeyboard(v);
                break;
            case R.id.tv_next:
                // The type counts as chosen only once the label no longer equals the prompt text,
                // which only the picker changes.
                if (!feedTypeView.getText().toString().equals("请选择您要反馈的类型")) {
                    if (TextUtils.isEmpty(contentEditText.getText().toString())) {
                        ToastUtil2.showToast("请填写现象描述和意见");
                    } else {
                        //先上传图片,回调中提交用户的反馈意见
                        if (selectedMedia.size() > 0) {
                            // Reset before starting, so a retry after a failed upload begins again
                            // at the first image with no keys left over.
                            uploadedCount = 0;
                            base64Images.clear();
                            uploadImages(selectedMedia);
                        } else {
                            final String content = contentEditText.getText().toString();
                            final String feedType = feedTypeView.getText().toString();
                            loadingDialog.show();
                            // With no images, the feedback goes straight to the presenter with an
                            // empty imgs string and skips OSS.
                            feedbackPresenter.submitFeedBack(UserPrefs.getUserId(), content, feedType, "");
                        }
                    }

                } else {
                    ToastUtil2.showToast("请选择您要反馈的类型");
                }
                break;
        }
    }

    /**
     * Label order fixes the picker rows, and the chosen label text itself is sent as the feedback
     * type.
     */
    private void initData() {
        feedTypes.add("商品质量");
        feedTypes.add("登录、注册");
        feedTypes.add("订单、支付");
        feedTypes.add("账号、活动");
        feedTypes.add("发货、物流");
        feedTypes.add("其他建议");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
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
