/*
 * Shows and edits the signed-in user's profile: avatar, user name, nickname, sex, birthday and
 * certification state. Each onResume asks HomePresenter for the profile unless the user id is
 * empty, and showUserProfile fills the views and sets certStatus and canEditName. A picked avatar
 * is previewed from its local path and uploaded through OssUploader. When progress reaches 100,
 * updateUserInfo posts the object key with the current nickname and sex texts. Choosing a sex
 * posts only that label through updateSex, which uses the same endpoint. skipResumeRefresh is
 * shared between onClick and onResume so that a return from the picker does not reload the
 * profile.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.bean.SettingModel;
import com.cn.nordenor.bean.UserShopDataModel;
import com.cn.nordenor.bean.upDateUserDataModel;
import com.cn.nordenor.presenter.HomePresenter;
import com.cn.nordenor.utils.ProgressDialogUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.CircleImageView;
import com.cn.nordenor.view2.UserDataView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 */
public class UserDataActivity extends BaseActivity implements View.OnClickListener, UserDataView {

    private CircleImageView avatarView;
    private TextView certificationView;
    private TextView nameView;
    private TextView nicknameView;
    private TextView sexView;
    private TextView birthdayView;
    /**
     * Created in initViews(Bundle) with this activity as its UserDataView; onResume uses it to
     * fetch the profile and onDestroy clears it.
     */
    private HomePresenter dataPresenter;
    /**
     * Local file path of the last picked avatar, used for both the Glide preview and the OSS
     * upload.
     */
    private String headImgPath = "";
    /**
     * Matches the labels set in showUserProfile: -1 not certified, 0 under review, 1 certified, 2
     * rejected.
     */
    private int certStatus = -1;
    private String userName;
    /**
     * Comes from the server in showUserProfile. It is false until that first response arrives, so
     * a tap on the name before then shows the "only once" toast.
     */
    private boolean canEditName;
    // 从头像选择器返回时跳过 onResume 中的刷新
    private boolean skipResumeRefresh = false;

    /**
     * The list order is the picker row order, so picker index 0 is "男", 1 is "女" and 2 is "保密".
     * onOptionsSelect reads the label back by that index.
     */
    private List<String> sexOptions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_data;
    }

    @Override
    protected String getTopBarTitle() {
        return "个人资料";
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
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        dataPresenter = new HomePresenter(this);
        
        // 初始化性别选项
        sexOptions.add("男");
        sexOptions.add("女");
        sexOptions.add("保密");
        
        initViews();
    }

    /**
     * 初始化控件并绑定点击事件
     */
    private void initViews() {
        avatarView = (CircleImageView) findViewById(R.id.mCircleImageView);
        certificationView = findViewById(R.id.tv_renzheng);
        birthdayView = findViewById(R.id.tvBirthday);
        nameView = findViewById(R.id.tvName);
        sexView = findViewById(R.id.tv_sex);
        nicknameView = findViewById(R.id.tvNiName);

        findViewById(R.id.rel_headPortrait).setOnClickListener(this);
        findViewById(R.id.rel_name).setOnClickListener(this);
        findViewById(R.id.lin_nicheng).setOnClickListener(this);
        findViewById(R.id.relSex).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or not OK are ignored, so the avatar and certification label
        // keep their current values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                    // The selector is opened for a single image, so only the first entry is used;
                    // an empty list does nothing.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (result.size() != 0) {
                        String path = result.get(0).getPath();
                        headImgPath = path;
                        // The local file is shown at once, before the upload finishes.
                        GlideImageUtils.loadImage(UserDataActivity.this, headImgPath, avatarView, R.drawable.img_head_moren);
                        // ImageUploadListener closes this dialog on failure (-1), and the
                        // updateUserInfo callbacks close it after success.
                        ProgressDialogUtils.showProgress(this, "加载中");
                        OssUploader ossUploader = new OssUploader(MyApplication.getInstance());
                        // 使用带进度条的方法，实现进度条控制
                        long timestamp = ossUploader.getTimestamp();
                        // The timestamp, random number, directory and extension are made once and
                        // passed to both buildObjectKey and upload. This way the key handed to the
                        // listener is built from the same parts as the uploaded object.
                        int random = ossUploader.getRandomNumber();
                        String dirPath = ossUploader.getDirPath(ossUploader.userDir);
                        String extension = ossUploader.getFileExtension(headImgPath);
                        String objectKey = ossUploader.buildObjectKey(dirPath, timestamp, random, extension);

                        // The object key, not the local path, is what later reaches the server as
                        // head_img.
                        ossUploader.upload(ossUploader.userDir, headImgPath, timestamp, random, extension);
                        ossUploader.setProgressListener(new ImageUploadListener(objectKey));
                    }
                    break;
                // Result code 1 carries the certification state in the "type" extra, with the
                // current certStatus as the default.
                case 1:
                    certStatus = data.getIntExtra("type", certStatus);
                    // Only -1 and 0 change the label here; any other value updates certStatus but
                    // leaves the text as it was.
                    if (certStatus == -1) {
                        certificationView.setText("未认证");
                    } else if (certStatus == 0) {
                        certificationView.setText("审核中");
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_headPortrait:// 点击修改头像
                // 从选择器返回时跳过 onResume 中的刷新
                skipResumeRefresh = true;
                // CHOOSE_REQUEST sends the result to the first case of onActivityResult.
                PictureSelectorHelper.openPictureSelector(UserDataActivity.this, PictureMimeType.ofImage(), 1, PictureConfig.SINGLE,false,1,1,  null,PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.rel_name:// 点击修改用户名
                if (canEditName) {
                    // The name shown on screen is passed as the "name" extra so the editor starts
                    // with the current value.
                    startActivity(new Intent(UserDataActivity.this, UpdataUserNameActivity.class).putExtra("name", nameView.getText().toString()));
                } else {
                    ContextToast.showToast(this, "用户名只可修改一次");
                }
                break;
            case R.id.lin_nicheng:
                // The nickname editor gets the current nickname text as its "name" extra. When it
                // returns, onResume reloads the profile.
                startActivity(new Intent(this, UpDateUserNikeNameActivity.class).putExtra("name", nicknameView.getText().toString()));
                break;
            case R.id.relSex:
                // 显示性别选择器
                showSexPicker();
                break;
            
        }
    }
    
    /**
     * 显示性别选择器
     */
    private void showSexPicker() {
        // options1 is the row index into sexOptions. For example, picking the second row gives 1,
        // so "女" is shown and posted. The view changes before the server replies and is not
        // reverted on error.
        OptionsPickerView pvOption = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 设置选中的性别
                sexView.setText(sexOptions.get(options1));
                // 接口上传
                updateSex(sexOptions.get(options1));
            }
        }).build();
        
        // This is a single-level picker, so options2 and options3 are never used.
        pvOption.setPicker(sexOptions);
        pvOption.show();
    }

    /**
     * Sends the picker label itself ("男", "女" or "保密"), not the "1"/"2"/"0" codes read back in
     * showUserProfile. Only userid and sex are posted.
     */
    private void updateSex(String sex) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("userid", UserPrefs.getUserId());
        params.put("sex", sex);
        // This is the same endpoint as updateUserInfo, but only the sex field is sent.
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.updateUserInfoUrl);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.print(e.toString());
                ProgressDialogUtils.dismissProgress();
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtils.print(response);
                ProgressDialogUtils.dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // A code of 0 means success. The nickname on screen is then written back to
                    // UserPrefs, although this request did not change it.
                    if (code == 0) {
                        UserPrefs.setNickName(UserDataActivity.this.nicknameView.getText().toString());
                    } else {
                        ContextToast.showToast(UserDataActivity.this, jsonObject.getString("errmsg"));
                    }

                } catch (JSONException e) {
                    // A body that is not JSON, or has no "code" field, is only printed, and no
                    // toast appears.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Connects OssUploader progress callbacks to this screen. imageUrl holds the object key built
     * in onActivityResult, not a full URL.
     */
    class ImageUploadListener implements OssUploader.OssProgressListener {

        private final String imageUrl;

        ImageUploadListener(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void onProgress(double progress) {
            // The callback thread is not known here, while toasts, dialogs and the follow-up
            // request start are done on the main thread.
            runOnUiThread(new UploadProgressRunnable(progress));
        }

        class UploadProgressRunnable implements Runnable {

            private final double progress;

            UploadProgressRunnable(double progress) {
                this.progress = progress;
            }

            @Override
            public void run() {
                // Exact values are compared: 100 means the upload finished and -1 means it failed.
                // Any value in between is ignored, so there is no visible progress.
                if (progress == 100) {
                    updateUserInfo(imageUrl);
                } else if (progress == -1) {
                    ProgressDialogUtils.dismissProgress();
                    ContextToast.showToast(UserDataActivity.this, "服务器异常");
                }
            }
        }

    }


    /**
     * Posts userid, the optional head_img, and the nickname and sex texts as they are on screen.
     * With an empty headImg, the head_img field is left out and no activity result is set.
     */
    final void updateUserInfo(String headImg) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("userid", UserPrefs.getUserId());
        if (!headImg.equals("")) {
            params.put("head_img", headImg);
        }
        params.put("nickname", nicknameView.getText().toString());
        // Sex is sent as the displayed label, the same form updateSex uses, not the "0"/"1"/"2"
        // codes read in showUserProfile.
        params.put("sex", sexView.getText().toString());
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.updateUserInfoUrl);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.print(e.toString());
                ProgressDialogUtils.dismissProgress();
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtils.print(response);
                ProgressDialogUtils.dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        UserPrefs.setNickName(UserDataActivity.this.nicknameView.getText().toString());
                        // The new key is returned as "imgurl" with RESULT_OK. The caller receives
                        // it once this activity finishes.
                        if (!headImg.equals("")) {
                            Intent intent = new Intent();
                            intent.putExtra("imgurl", headImg);
                            setResult(RESULT_OK, intent);
                        }
                    } else {
                        // When the server rejects the change, the local preview stays on screen
                        // and only errmsg is shown.
                        ToastUtil2.showToast(jsonObject.getString("errmsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * These UserDataView callbacks do nothing here; this screen only uses showUserProfile.
     */
    @Override
    public void showHomeUserData(HomeModel model) {

    }

    @Override
    public void showMeUserData(MeUserDataModel model) {

    }

    @Override
    public void showShopData(UserShopDataModel model) {

    }

    @Override
    public void showSettings(SettingModel model) {

    }

    @Override
    public void showUserProfile(BaseResponse<upDateUserDataModel> response) {
        // A nonzero code only shows the server message, and the views keep their previous values.
        if (response.getCode() == 0) {
            upDateUserDataModel data = response.getData();
            // A success response without data leaves every view and flag unchanged.
            if (data==null)return;
            userName = data.getUser_model().getUser_name();
            String nickName = data.getUser_model().getNickname();
            nameView.setText(userName);
            nicknameView.setText(nickName);
            // 更新生日
            String birthday = data.getUser_model().getBirthday();
            // Only strings longer than 10 characters are shown, cut to their first 10. A value of
            // 10 characters or fewer leaves the birthday view as it was.
            if (birthday != null && birthday.length() > 10) {
                birthday = birthday.substring(0, 10);
                birthdayView.setText(birthday);
            }
            // This flag is read by onClick to allow or refuse opening the user name editor.
            canEditName = data.getUser_model().isIscanupdateusername();
            
            // 更新性别
            String sex = data.getUser_model().getSex();
            // The codes map as 1 to "男", 2 to "女" and 0 to "请选择". Any other value, such as a label
            // stored by updateSex, is shown unchanged.
            if ("1".equals(sex)) {
                sexView.setText("男");
            } else if ("2".equals(sex)) {
                sexView.setText("女");
            } else if ("0".equals(sex)) {
                sexView.setText("请选择");
            } else {
                sexView.setText(sex);
            }
            
            String headUrl = data.getUser_model().getHead_Url();
            String host = "https://img-cdn.example/";
            // The default head drawable is passed as the fallback for an empty or failed avatar
            // URL.
            ImageLoader.loadImageWithFallback(this, avatarView, host, headUrl,
                    ImageLoader.SIZE_100, R.drawable.img_head_moren);

            // An ID of -1 means there is no certification record. Otherwise the status picks the
            // label, and statuses other than 0, 1 and 2 leave both certStatus and the text
            // unchanged.
            int renzhengID = data.getRenzheng_model().getID();
            if (renzhengID == -1) {
                certStatus = renzhengID;
                certificationView.setText("未认证");
            } else {
                int status = data.getRenzheng_model().getStatus();
                if (status == 0) {
                    certStatus = 0;
                    certificationView.setText("审核中");
                } else if (status == 1) {
                    certStatus = 1;
                    certificationView.setText("已认证");
                } else if (status == 2) {
                    certStatus = 2;
                    certificationView.setText("未通过");
                }
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews(Bundle) created the
        // presenter.
        if (dataPresenter != null) {
            dataPresenter.clearDisposables();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从头像选择器返回时不刷新
        if (skipResumeRefresh) {
            skipResumeRefresh = false;
            return;
        }
        // 页面每次进入或返回均触发刷新
        if (!TextUtils.isEmpty(UserPrefs.getUserId())) {
            dataPresenter.getUserProfile(UserPrefs.getUserId());
        }
    }


}
