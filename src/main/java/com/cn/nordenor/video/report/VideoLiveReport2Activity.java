/*
 * Second step of a report: it collects an optional description and up to ten screenshots, then
 * submits them with the reason chosen on the first screen. Submitting uploads the images to OSS
 * one at a time. Each successful upload comes back through UploadCallback and UploadSuccessTask,
 * which store the object key in uploadedUrls, increment uploadIndex and call uploadImages again.
 * When the index reaches the list size, the keys are serialized to JSON and sent with the trimmed
 * text through presenter.submitLiveReport. showLiveReportResult then closes the registered report
 * screens on code 0. uploadIndex and uploadedUrls are shared by these classes and are only changed
 * on the main thread.
 */
package com.cn.nordenor.video.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.PicSelectAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.view2.LiveView;
import com.cn.nordenor.presenter.LivePresenter;
import com.cn.nordenor.utils.ActivityStackManager;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播、私信、视频、评论举报：填写举报说明并上传截图凭证
 */
public class VideoLiveReport2Activity extends BaseActivity implements View.OnClickListener, LiveView {

    private LivePresenter presenter;
    private PicSelectAdapter imageAdapter;
    private FeedbackPopup feedbackPopup;
    private EditText reasonEdit;
    private OssUploader ossUploader;
    /**
     * Current picker selection. A non-empty picker result replaces its contents, and it is passed
     * back to the picker as the preselected items.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Holds the reason text picked in VideoLiveReportActivity. It is sent unchanged as the report
     * type.
     */
    private String reportType;
    /**
     * Values 0 to 3 choose the title through getReportTypeName; the value is sent as a string on
     * submit.
     */
    private int type;
    private int roomId;
    private String userId;

    /**
     * The extra keys must match the ones read back in initViews.
     */
    public static Intent createIntent(Context context, String reportType, int roomId, int type, String userId) {
        Intent intent = new Intent(context, VideoLiveReport2Activity.class);
        intent.putExtra("reportType", reportType);
        intent.putExtra("type", type);
        intent.putExtra("roomId", roomId);
        intent.putExtra("userId", userId);
        return intent;
    }


    @Override
    public void showLiveReportResult(BaseResponse<BaseBean> response) {
        // On success, the activities registered through addAlive are finished, and both report
        // screens register in initViews. The server message is shown in every case.
        if (response.getCode() == 0) {
            // 0: 成功
            ActivityStackManager.getInstance().finishAliveActivities();
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    protected String getTopBarTitle() {
        // A type outside 0 to 3 gives an empty title.
        return getReportTypeName(type);
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.color_f2;
    }

    /**
     * Only the report result matters on this screen, so this and the other LiveView callbacks
     * below are left empty.
     */
    @Override
    public void showReportReasons(BaseResponse<List<String>> response) {

    }

    @Override
    public void showLiveList(BaseResponse<LiveListBean> response) {

    }

    @Override
    public void showLiveInfo(BaseResponse<LiveInfoBean> response) {

    }

    @Override
    public void showLiveStartInfo(BaseResponse<LiveStartInfoBean> response) {

    }

    @Override
    public void showUpdateLiveStatusResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCreatedRoom(BaseResponse<CreatRoomBean> response) {

    }

    @Override
    public void showAddLiveBlackUserResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCloseLiveRoomResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showLiveGoodsList(BaseResponse<List<LiveGoodsBean>> response) {

    }

    @Override
    public void showUpdateLiveGoodsResult(BaseResponse<Integer> response) {

    }

    @Override
    public void showSendLiveWarningResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCollectShopResult(BaseResponse<BaseBean> response) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registering here lets a successful submit close this screen.
        ActivityStackManager.getInstance().addAlive(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        reportType = getIntent().getStringExtra("reportType");
        type = getIntent().getIntExtra("type", 0);
        roomId = getIntent().getIntExtra("roomId", 0);
        userId = getIntent().getStringExtra("userId");
        presenter = new LivePresenter(this);

        RecyclerView recyclerView = findViewById(R.id.rv_pic);
        // Five thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new PicSelectAdapter(this, new PicSelectAdapter.OnAddClickListener() {
            // Opens the image picker in MULTIPLE mode with the current selection preselected. The
            // result returns in onActivityResult under CHOOSE_REQUEST.
            @Override
            public void onAddClick() {
                // 打开相册
                PictureSelectorHelper.openPictureSelector(
                        VideoLiveReport2Activity.this,
                        PictureMimeType.ofImage(),
                        10,
                        PictureConfig.MULTIPLE,
                        false,
                        1,
                        1,
                        selectedMedia,
                        PictureConfig.CHOOSE_REQUEST
                );
            }
        });
        // Matches the 10 passed to the picker.
        imageAdapter.setMaxCount(10);// 最大数量
        recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6),
                0, true, 1));

        recyclerView.setAdapter(imageAdapter);

        reasonEdit = findViewById(R.id.edit_reason);

        // Shown only from onMoreClick.
        feedbackPopup = new FeedbackPopup(this, recyclerView, 1);

        findViewById(R.id.btn_submit).setOnClickListener(this);

        // Supplies the directory, timestamp, random number and extension that uploadImages
        // combines into object keys.
        ossUploader = new OssUploader(MyApplication.getAppContext());

    }

    @Override
    protected int getRootViewId() {
        return 0;
    }


    @Override
    protected boolean hasMoreButton() {
        return false;
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // The popup is created in initViews, so a click before that does nothing.
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_report2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for this screen's picker request is handled.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
            // A null or empty result leaves the previous selection and upload progress as they
            // were.
            if (selectedList != null && selectedList.size() > 0) {
                selectedMedia.clear();
                selectedMedia.addAll(selectedList);
                // The index and the collected keys refer to the old list. Without this reset, keys
                // from a partly uploaded old selection would be submitted with the new images, or
                // the index could point past the new list.
                uploadIndex = 0;
                uploadedUrls.clear();
                imageAdapter.setPictures(selectedMedia);

            }
        }
    }

    /**
     * Index of the next image to upload. It is shared with UploadSuccessTask and reset to 0
     * after every image has been uploaded or when a new selection replaces the old one.
     */
    int uploadIndex = 0;

    /**
     * Holds the OSS object keys of the images uploaded so far, in upload order, not full URLs. It
     * is cleared after each submit and on each new selection.
     */
    List<String> uploadedUrls = new ArrayList<>();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // At least one screenshot is required before anything is uploaded.
            if (selectedMedia.size() == 0) {
                ToastUtil2.showToast("请上传您的截图凭证");
                return;
            }
            // The chain starts at the current uploadIndex. That is 0 after a new selection or a
            // finished run, or the image where an earlier failed run stopped.
            uploadImages(selectedMedia);
        }
    }

    // 逐张上传图片，全部上传完成后提交举报
    final void uploadImages(List<LocalMedia> list) {

        // Each call handles one step, and UploadSuccessTask calls back in after advancing the
        // index. A null or empty list only hides the loading dialog.
        if (list == null || list.size() == 0) {
            runOnUiThread(new Runnable() {
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        } else {
            // An index equal to the size means every image was stored. For example, with 3 images,
            // three successes move uploadIndex 0→1→2→3, and the fourth call reaches this branch
            // and submits.
            if (uploadIndex == list.size()) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Reset first so a later submit starts again from the first image.
                        uploadIndex = 0;
                        ToastUtil2.showToast("图片上传成功");
                        final String content = reasonEdit.getText().toString().trim();
                        // Gson turns the keys into one JSON string array, for example two keys
                        // become a two-element array. That string is sent with roomId and type
                        // converted to strings.
                        String urls = new Gson().toJson(uploadedUrls);
                        // Safe to clear because urls already holds the serialized copy; the next
                        // run then collects fresh keys.
                        uploadedUrls.clear();
                        // 提交举报
                        presenter.submitLiveReport(userId, roomId + "", reportType,
                                urls, content, type + "");
                    }
                });
                return;
            } else {
                // The item is read by position. The same list instance travels through
                // UploadCallback back into the next call, so each step sees the same order.
                LocalMedia imageBean = list.get(uploadIndex);
                String localFilePath = imageBean.getPath();
                // Shown before each upload and hidden by UploadFailureTask when an upload fails.
                loadingDialog.show();
                long timestamp = ossUploader.getTimestamp();
                int randomNumber = ossUploader.getRandomNumber();
                String s = ossUploader.getDirPath(ossUploader.imageDir);

                // The extension comes from the original path even when the compressed file is
                // uploaded below.
                String fileExtension = ossUploader.getFileExtension(localFilePath);
                // The key joins the image directory, a timestamp, a random number and the
                // extension.
                String mObjectKey = ossUploader.buildObjectKey(s, timestamp, randomNumber, fileExtension);// 包含文件自己的后缀名
                String path = "";
                // When the picker produced a compressed copy, that file is uploaded instead of the
                // original.
                if (imageBean.isCompressed()) path = imageBean.getCompressPath();
                else path = imageBean.getPath();

                PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, mObjectKey, path);

                // The upload runs asynchronously and this method returns at once. The chain only
                // continues when UploadCallback reports success.
                MyApplication.ossClient.asyncPutObject(put, new UploadCallback(VideoLiveReport2Activity.this, mObjectKey, list));

            }

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initViews, hence the null check.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }


    public String getReportTypeName(int type) {
        String title = "";
        // Same mapping as VideoLiveReportActivity. A missing type extra reads as 0 and gives the
        // live report title.
        switch (type) {
            case 0:
                title = "直播举报";
                break;
            case 1:
                title = "私信举报";
                break;
            case 2:
                title = "视频举报";
                break;
            case 3:
                title = "评论举报";
                break;
        }
        return title;
    }
}
