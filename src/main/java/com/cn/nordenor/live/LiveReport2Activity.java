/*
 * Collects screenshot images and a typed reason for reporting a live room, uploads the images one
 * after another to OSS, and then submits the report through LivePresenter. The room id and report
 * type come from the intent built by createIntent. selectedMedia, filled from the picture selector
 * result, is both the list the grid shows and the list that gets uploaded. Uploading is a chain:
 * onClick resets uploadedCount and uploadedUrls, and each successful upload posts back to the main
 * thread, records its object key, advances the count and calls uploadImages again until all are
 * done. showLiveReportResult is the only LiveView callback with a body.
 */
package com.cn.nordenor.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.AddPhotoAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.presenter.LivePresenter;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view2.LiveView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveReport2Activity extends BaseActivity implements View.OnClickListener, LiveView {
    private LivePresenter reportPresenter;
    private String reportType;
    /**
     * Holds 0 when the extra is missing, since getIntExtra defaults to 0; it is sent to the
     * presenter as a string.
     */
    private int roomId;
    private FeedbackPopup feedbackPopup;

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_report2;
    }

    public static Intent createIntent(Context context, String reportType,int roomId) {
        Intent intent = new Intent(context, LiveReport2Activity.class);
        intent.putExtra("reportType", reportType);//举报类型
        intent.putExtra("roomId", roomId);//房间ID
        return intent;
    }
    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected String getTopBarTitle() {
        return "视频举报";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.color_f2;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    private AddPhotoAdapter photoAdapter;
    /**
     * Handed to the adapter with setNewData and to the picture selector as the current selection;
     * onActivityResult replaces its contents instead of appending to them.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private EditText reasonEdit;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registering here lets showLiveReportResult close this screen, along with the other
        // registered screens, after a successful report.
        ActivityCollector.getInstance().addCreated(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        Intent intent = getIntent();
        reportType = intent.getStringExtra("reportType");//举报类型
        roomId = intent.getIntExtra("roomId",0);//房间ID
        //加载presenter
        reportPresenter = new LivePresenter(this);
        RecyclerView recyclerView = findViewById(R.id.rv_pic);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setHasFixedSize(true);
        photoAdapter = new AddPhotoAdapter(this, 10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), photoAdapter.getHeaderLayoutCount(), true, 1));
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setNewData(selectedMedia);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int photoCount = photoAdapter.getData().size();

                switch (view.getId()) {
                    //点击了图像
                    case R.id.iv_img:
                        // Only a tap on the item one past the last photo opens the selector, e.g.
                        // position 3 when three photos are shown; taps on existing photos do
                        // nothing here.
                        if (photoCount == position) {
                            // Passes selectedMedia so the current picks go along to the selector;
                            // the result comes back in onActivityResult under CHOOSE_REQUEST.
                            PictureSelectorHelper.openPictureSelector(LiveReport2Activity.this, PictureMimeType.ofImage(), 10, PictureConfig.MULTIPLE, false, 1, 1,selectedMedia,PictureConfig.CHOOSE_REQUEST);
                        }
                        break;
                    //点击了删除
                    case R.id.ly_del:
                        // Removes the entry from the adapter's own data list and redraws the whole
                        // grid.
                        photoAdapter.getData().remove(position);
                        photoAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        reasonEdit = findViewById(R.id.edit_reason);

        feedbackPopup=new FeedbackPopup(this, recyclerView,1);//more按钮弹出菜单

        findViewById(R.id.btn_submit).setOnClickListener(this);
        ossUploader =new OssUploader(MyApplication.getAppContext());
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if(feedbackPopup!=null){
            feedbackPopup.show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //相册选择
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty or missing result leaves the previous selection untouched.
                    if (selectList != null && selectList.size() > 0) {
                        selectedMedia.clear();
                        selectedMedia.addAll(selectList);
                        photoAdapter.setNewData(selectedMedia);
                    }
                    break;
            }
        }
    }
    /**
     * Upload progress shared between onClick, uploadImages and the OSS callbacks: uploadedCount is
     * the index of the next image to send, and uploadedUrls collects the object keys of finished
     * uploads in upload order.
     */
    private OssUploader ossUploader;
    int uploadedCount = 0;
    List<String>  uploadedUrls = new ArrayList<>();
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {

            // Submitting with no image stops here with a prompt, so neither the upload nor the
            // report starts.
            if(selectedMedia.size()==0){
                ToastUtil2.showToast("请上传您的截图凭证");
                return;

            }

            // Resetting before each submit makes a new attempt after a failed upload start again
            // from the first image with an empty key list.
            uploadedCount = 0;
            uploadedUrls.clear();
            uploadImages(selectedMedia);
        }
    }

    /**
     * Each call uploads only the image at index uploadedCount, and the next call comes from the
     * success callback, so uploads run one at a time. With three images the tip reads 上传中（1/3),
     * then 2/3, then 3/3, and the fourth call sees uploadedCount equal to the size and submits the
     * report.
     */
    final void uploadImages(final List<LocalMedia> list) {
        // Reached only when called with nothing to send; it just closes the loading dialog.
        if (list == null || list.size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        // Once every image is done, the object keys as a JSON array and the trimmed reason go to
        // the presenter together with the user id and the room id.
        if (uploadedCount == list.size()) {
            //当所有图片都上传成功后，设置为0，方便下次再使用
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadedCount = 0;
                    ToastUtil2.showToast("图片上传成功");
                    loadingDialog.setTip("提交中");
                    String reason=reasonEdit.getText().toString().trim();
                    Gson gson = new Gson();
                    // Gson turns the key list into a JSON array of strings, one per uploaded
                    // image, in upload order.
                    String json = gson.toJson(uploadedUrls);
                    reportPresenter.reportLiveRoomViaHandler(UserPrefs.getUserId(),""+roomId,reportType,json,reason);
                }
            });
            return;
        }

        LocalMedia localMedia = list.get(uploadedCount);
        String realPath = localMedia.getPath();
        loadingDialog.show();
        loadingDialog.setTip("上传中（" + (uploadedCount+1) + "/" + list.size() + ")");
        // The object key is built from the image directory, a timestamp, a random number and the
        // extension of the original path, so the keys vary from one upload to the next.
        long timeNowLong = ossUploader.getTimestamp();
        int randomNum = ossUploader.getRandomNumber();
        String ossFilePath =ossUploader.getDirPath(ossUploader.imageDir);
        String fileName =ossUploader.getFileExtension(realPath);
        final String objectKey = ossUploader.buildObjectKey(ossFilePath, timeNowLong, randomNum, fileName);
        // The compressed file is uploaded when one was produced, while the extension in the key
        // still comes from the original path.
        String filePath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objectKey, filePath);
        // 异步上传
        MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Posting to the main looper keeps the counter and list changes, and the next
                // upload's dialog updates, on the main thread with the rest of the screen's code.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The object key, not a full URL, is what the report receives.
                        uploadedUrls.add(objectKey);
                        uploadedCount++;
                        uploadImages(list);
                    }
                });
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure ends the chain: the remaining images are not sent and no
                        // report is made; the next submit starts over from the first image.
                        loadingDialog.dismiss();
                        ToastUtil2.showToast("图片上传失败！");
                    }
                });
                if (clientException != null) {
                    // 本地异常，如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.getErrorCode();
                    serviceException.getRequestId();
                    serviceException.getHostId();
                    serviceException.getRawMessage();
                }
            }

        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reportPresenter != null) {
            reportPresenter.clearDisposables();
        }

    }

    @Override
    public void showLiveList(BaseResponse<LiveListBean> response) {

    }

    @Override
    public void showLiveInfo(BaseResponse<LiveInfoBean> result) {

    }

    @Override
    public void showUpdateLiveStatusResult(BaseResponse<BaseBean> response) {

    }



    @Override
    public void showLiveReportResult(BaseResponse<BaseBean> response) {
        // Code 0 counts as success; the server message is shown in either case.
        if(response.getCode()==0){
            // This screen registered itself in initViews, so it closes along with the other
            // registered screens.
            ActivityCollector.getInstance().finishCreatedActivities();
        }
        ToastUtil2.showToast(response.getMsg());

    }

    @Override
    public void showCreatedRoom(BaseResponse<CreatRoomBean> response) {

    }

    @Override
    public void showReportReasons(BaseResponse<List<String>> response) {

    }

    @Override
    public void showCloseLiveRoomResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showLiveStartInfo(BaseResponse<LiveStartInfoBean> response) {

    }

    @Override
    public void showLiveGoodsList(BaseResponse<List<LiveGoodsBean>> response) {

    }

    @Override
    public void showAddLiveBlackUserResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showSendLiveWarningResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCollectShopResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showUpdateLiveGoodsResult(BaseResponse<Integer> result) {

    }
}
