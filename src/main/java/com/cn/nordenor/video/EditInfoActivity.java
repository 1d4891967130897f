/*
 * Runs the profile edit screen: it loads the current profile through the presenter, lets the user
 * change each field, then uploads the avatar and sends the update. Region names come from a
 * bundled asset and are parsed into three nested name lists for a three-level picker. Name,
 * account and description are edited in child screens, and their results come back through
 * onActivityResult by request code. On save, uploadImages walks selectedMedia by uploadIndex. Each
 * storage callback re-enters it on the main thread until every item is handled, and then the
 * update request is sent. A successful reply posts a refresh event and closes the screen.
 */
package com.cn.nordenor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CityBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.UserInfoPresenter;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view2.UserFollowView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 个人信息编辑
 */
public class EditInfoActivity extends BaseActivity implements View.OnClickListener, UserFollowView {

    private ImageView avatarView;
    private TextView nameView;
    private TextView accountView;
    private TextView descView;
    private TextView sexView;
    private TextView birthdayView;
    private TextView addressView;

    /**
     * The array order is the picker index order; the selection listener maps the chosen text to 0,
     * 1 or 2, and sexToText maps those codes back to the same texts.
     */
    private String[] sexOptions = {"女", "男", "不展示"};
    /**
     * Built alongside cityList in the same order, so that the picker indices
     * [city][district][street] can be used directly to index back into cityList.
     */
    private List<String> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> districtNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> streetNames = new ArrayList<>();

    /**
     * The parsed region tree from the asset; it stays null if the asset yields no data, and the
     * address listener reads it by picker index.
     */
    private List<CityBean.DataBean> cityList;

    private UserInfoPresenter presenter;

    /**
     * Form state: seeded by showUserProfile, changed by pickers and child screens, and sent as-is
     * by updateUserInfo.
     */
    private int sex;
    private String nickName;
    private String birthday;
    private String introduction;

    /**
     * Holds the avatar as a storage key or a path with the bucket host prefix removed, not a full
     * URL; showUserProfile converts it with toOssUrl for display.
     */
    String avatarUrl;
    private String userName;
    private int regionId;
    private String regionName;

    /**
     * Holds at most one item, because both places that fill it clear it first; save refuses to
     * proceed while it is empty.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Position of the next item in uploadImages. It only advances after an item succeeds and is
     * reset to 0 just before the update request, so a failed upload is retried at the same item on
     * the next save.
     */
    int uploadIndex = 0;

    public static Intent createIntent(Context context) {
        return new Intent(context, EditInfoActivity.class);
    }

    @Override
    protected String getTopBarTitle() {
        return "编辑资料";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.app_bg;
    }


    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new UserInfoPresenter(this);

        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        accountView = findViewById(R.id.tv_account);
        descView = findViewById(R.id.tv_desc);
        sexView = findViewById(R.id.tv_sex);
        birthdayView = findViewById(R.id.tv_birthday);
        addressView = findViewById(R.id.tv_address);
        findViewById(R.id.fl_avatar).setOnClickListener(this);
        findViewById(R.id.ll_name).setOnClickListener(this);
        findViewById(R.id.ll_account).setOnClickListener(this);
        findViewById(R.id.ll_desc).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_birthday).setOnClickListener(this);
        findViewById(R.id.ll_address).setOnClickListener(this);

        QMUIRoundButton saveBtn = findViewById(R.id.btn_save);
        saveBtn.setChangeAlphaWhenPress(true);
        saveBtn.setOnClickListener(this);

        // The profile request is fired before the region asset is parsed, so the parsing below
        // runs while the request is pending.
        loadingDialog.show();
        presenter.getUserProfile();

        loadCityData();


    }

    /**
     * Flattens the tree into parallel name lists. For example, a top-level entry with two
     * children, the first having three children, adds one name to cityNames, [d1, d2] to
     * districtNames and [[s1, s2, s3], [...]] to streetNames.
     */
    private void loadCityData() {
        String json = CommonUtils.readAssetFile(this, "address.json");
        CityBean cityBean = GsonUtils.fromJson3(json, CityBean.class);
        cityList = cityBean.getData();
        if (cityList != null) {
            if (cityList.size() > 0) {
                for (int i = 0; i < cityList.size(); i++) {
                    cityNames.add(cityList.get(i).getName());
                    ArrayList<String> cityNames2 = new ArrayList<>();
                    ArrayList<ArrayList<String>> cityNames3 = new ArrayList<>();
                    for (int j = 0; j < cityList.get(i).getList().size(); j++) {
                        cityNames2.add(cityList.get(i).getList().get(j).getName());
                        ArrayList<String> cityNames4 = new ArrayList<>();
                        List<CityBean.DataBean.ListBeanX.ListBean> list = cityList.get(i).getList().get(j).getList();
                        for (int k = 0; k < list.size(); k++) {
                            cityNames4.add(list.get(k).getName());
                        }
                        cityNames3.add(cityNames4);
                    }
                    districtNames.add(cityNames2);
                    streetNames.add(cityNames3);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied; a cancelled picker or child screen leaves the fields
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    //如果没有选择则不需要继续进行
                    if (null == selectList || selectList.size() <= 0) {
                        break;
                    }
                    // Only the first pick is kept. It replaces the seeded remote avatar, and it is
                    // shown from its local path but not uploaded until save.
                    LocalMedia media = selectList.get(0);
                    selectedMedia.clear();
                    selectedMedia.add(media);
                    GlideImageUtils.loadGifOrImage(this, media.getPath(), avatarView);
                    break;
                // Request code 22 comes from the name editor (type 0).
                case 22:
                    if (data != null) {
                        nickName = data.getStringExtra("nickName");
                        nameView.setText(!TextUtils.isEmpty(nickName) ? nickName : "");
                    }
                    break;
                // Code 23 comes from the same editor opened with type 1, which returns the account
                // under the same "nickName" extra key.
                case 23:
                    if (data != null) {
                        userName = data.getStringExtra("nickName");
                        accountView.setText(!TextUtils.isEmpty(userName) ? userName : "");
                    }
                    break;
                // Code 24 comes from the signature editor, which returns its text under "desc".
                case 24:
                    if (data != null) {
                        introduction = data.getStringExtra("desc");
                        descView.setText(!TextUtils.isEmpty(introduction) ? introduction : "");
                    }
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // The checks run in order and stop at the first failure; introduction and sex are
                // not required. The avatar check passes without a new pick once a profile has
                // loaded, because showUserProfile seeds selectedMedia.
                if (selectedMedia.size() == 0) {
                    ToastUtil2.showToast("请选择头像");
                    return;
                }
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil2.showToast("请输入名字");
                    return;
                }
                if(TextUtils.isEmpty(userName)){
                    ToastUtil2.showToast("请输入茶音号");
                    return;
                }
                if (TextUtils.isEmpty(birthday)) {
                    ToastUtil2.showToast("请选择生日");
                    return;
                }
                if (TextUtils.isEmpty(regionName)) {
                    ToastUtil2.showToast("请选择所在地");
                    return;
                }
                uploadImages(selectedMedia);
                break;
            case R.id.fl_avatar:
                // Single-image selection; its result arrives under PictureConfig.CHOOSE_REQUEST,
                // which the first case in onActivityResult handles.
                PictureSelectorHelper.openPictureSelector(this
                        , PictureMimeType.ofImage()
                        , 1
                        , PictureConfig.SINGLE
                        , false
                        , 1
                        , 1
                        , null
                        , PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ll_name:
                // The request codes here must match the cases in onActivityResult; type 0 or 1
                // selects the name or account variant of the editor.
                startActivityForResult(EditNameActivity.createIntent(this, nickName, 0), 22);
                break;
            case R.id.ll_account:
                startActivityForResult(EditNameActivity.createIntent(this, userName, 1), 23);
                break;
            case R.id.ll_desc:
                startActivityForResult(EditSigntureActivity.createIntent(this, introduction), 24);
                break;
            case R.id.ll_sex:
                OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        // options1 indexes sexOptions directly, since setPicker receives the same
                        // array in the same order.
                        String options = sexOptions[options1];
                        sexView.setText(options);
                        switch (options) {
                            case "女":
                                sex = 0;
                                break;
                            case "男":
                                sex = 1;
                                break;
                            case "不展示":
                                sex = 2;
                                break;
                            default:
                                break;
                        }
                    }
                }).build();
                pickerView.setPicker(Arrays.asList(sexOptions));
                pickerView.show();
                break;
            case R.id.ll_birthday:
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // Stored as four-digit year, two-digit month and two-digit day joined by
                        // dashes, which is the string sent in the update.
                        birthday = DateUtil.formatDate("yyyy-MM-dd", date);
                        birthdayView.setText(birthday);
                    }
                }).build().show();
                break;
            case R.id.ll_address:
                OptionsPickerView pickerView2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        // The indices index cityList directly, which relies on loadCityData having
                        // built the name lists in the same order.
                        CityBean.DataBean cityBean = cityList.get(options1);
                        String cityName = cityBean.getName();
                        CityBean.DataBean.ListBeanX districtBean = cityBean.getList().get(options2);
                        String districtName = districtBean.getName();
                        CityBean.DataBean.ListBeanX.ListBean streetBean = districtBean.getList().get(options3);
                        String street = streetBean.getName();
                        // Only the street-level id is sent. The display name joins all three
                        // levels with "·", for example A·B·C.
                        regionId = streetBean.getId();
                        regionName = cityName + "·" + districtName + "·" + street;
                        addressView.setText(regionName);
                    }
                }).build();
                pickerView2.setPicker(cityNames, districtNames, streetNames);
                pickerView2.show();
                break;
            default:
        }

    }

    /**
     * 上传图片
     */
    final void uploadImages(List<LocalMedia> mediaAssets) {
        if (mediaAssets == null || mediaAssets.size() == 0) {
            return;
        }
        // Terminal step. The update runs on the UI thread; uploadIndex is reset first so the next
        // save starts from the first item. avatarUrl then holds the key of the last item handled,
        // which with one item is the avatar.
        if (uploadIndex == mediaAssets.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadIndex = 0;
                    presenter.updateUserInfo(
                            userName
                            , nickName
                            , TextUtils.isEmpty(introduction) ? "" : introduction
                            , sex + ""
                            , birthday
                            , avatarUrl
                            , regionId + "");
                }
            });
            return;
        }
        LocalMedia asset = mediaAssets.get(uploadIndex);
        String imagePath = asset.getPath();//原始图片
        loadingDialog.show();

        // An already remote avatar, such as the seeded current one, is not uploaded again. The
        // bucket host prefix is stripped so avatarUrl keeps the same key-only form that an upload
        // produces.
        if (UrlUtils.isHttpUrl(imagePath)) {
            if (imagePath.contains("https://media-bucket.example/")) {
                imagePath = imagePath.replace("https://media-bucket.example/", "");
            }
            avatarUrl = imagePath;
            uploadIndex++;
            uploadImages(mediaAssets);
        } else {
            // The object key is built from the current time, a random four-digit number, the user
            // type name and the image suffix, so repeated uploads get distinct keys.
            long time = CommonUtils.getCurrentTime();
            int randomFourDigit = CommonUtils.randomFourDigit();
            String md5 = CommonUtils.getTypeName(CommonUtils.userType);
            String suffix = CommonUtils.getImageSuffix(imagePath);
            String bucketName = "media-bucket";
            // objectKey拼接的key值
            String objectKey = CommonUtils.buildFileName(md5, time, randomFourDigit, suffix);
            // 文件的路径地址
            String wantUploadImagePath;
            //判断图片是否被压缩
            //已压缩
            if (asset.isCompressed()) {
                wantUploadImagePath = asset.getCompressPath();//已压缩图片
            } else {
                wantUploadImagePath = asset.getPath();//原始图片
            }
            // 创建上传请求
            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, wantUploadImagePath);
            // The put is asynchronous; UploadCallback resumes the chain, and nothing after this
            // line waits for it.
            MyApplication.ossClient.asyncPutObject(put, new UploadCallback(objectKey, mediaAssets));
        }
    }

    /**
     * Carries the object key and media list into the asynchronous completion, where they are
     * needed to record the key and continue the walk.
     */
    class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        final String objectKey;
        final List mediaList;

        UploadCallback(String key, List list) {
            objectKey = key;
            mediaList = list;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            // Posts to the main looper so that avatarUrl, uploadIndex and the next uploadImages
            // step run on the UI thread.
            new Handler(getMainLooper()).post(new UploadSuccessTask());
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            //这里需要在ui线程中做提示
            runOnUiThread(new UploadFailureTask());
            // 请求异常
            if (clientException != null) {
                // 本地异常如网络异常等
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

        class UploadSuccessTask implements Runnable {
            @Override
            public void run() {
                // The uploaded key, not a URL, becomes the avatar value sent in the update.
                avatarUrl = objectKey;
                uploadIndex++;
                uploadImages(mediaList);
            }
        }


        class UploadFailureTask implements Runnable {
            @Override
            public void run() {
                loadingDialog.dismiss();
                ToastUtil2.showToast("图片上传失败！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter's pending subscriptions so that no callbacks reach this
            // screen after it is destroyed.
            presenter.clearDisposables();
        }
    }

    @Override
    public void showUserProfile(BaseResponse<EditBean> info) {
        // Only code 0 fills the form. With any other code, or null data, the fields stay empty and
        // save stops at the avatar check.
        if (info.getCode() == 0) {
            EditBean editBean = info.getData();
            if (editBean == null) {
                return;
            }
            nickName = editBean.getNickName();
            birthday = editBean.getBirthday();
            introduction = editBean.getIntroduction();
            avatarUrl = editBean.getHeadPicurl();
            userName = editBean.getUserName();
            sex = editBean.getSex();
            regionId = editBean.getRegionId();
            regionName = editBean.getRegionName();

            // The same full URL is shown and seeded into selectedMedia, so saving without a new
            // pick takes the remote branch of uploadImages.
            GlideImageUtils.loadGifOrImage(this, UrlUtils.toOssUrl(avatarUrl), avatarView);
            selectedMedia.clear();
            LocalMedia media = new LocalMedia();
            media.setPath(UrlUtils.toOssUrl(avatarUrl));
            selectedMedia.add(media);
            nameView.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
            accountView.setText(TextUtils.isEmpty(userName) ? "" : userName);
            // The placeholder only appears on screen; introduction itself stays empty and is sent
            // as "".
            descView.setText(TextUtils.isEmpty(introduction) ? "你还没有添加个人简介，点击添加..." : introduction);
            birthdayView.setText(TextUtils.isEmpty(birthday) ? "" : birthday);
            addressView.setText(!TextUtils.isEmpty(regionName) ? regionName : "");
            sexView.setText(sexToText(sex));
        }
    }

    /**
     * Any code other than 0 or 1 displays as the third option.
     */
    private String sexToText(int sex) {
        if (sex == 0) {
            return "女";
        } else if (sex == 1) {
            return "男";
        } else {
            return "不展示";
        }
    }

    @Override
    public void showUpdateUserInfoResult(BaseResponse<String> attention) {
        // On success, listeners are told to reload user data and the screen closes; otherwise the
        // server message is shown and the form stays open.
        if (attention.getCode() == 0) {
            //发送刷新事件
            EventBus.getDefault().post(new MessageEvent("even_refresh_userdata"));
            finish();
        } else {
            ToastUtil2.showToast(attention.getMsg());
        }
    }

    /**
     * This screen only calls getUserProfile and updateUserInfo, so the remaining view callbacks
     * have nothing to do.
     */
    @Override
    public void showFollowResult(BaseResponse<BaseBean> attention) {

    }

    @Override
    public void showAttentions(BaseResponse<List<AttentionListBean>> attention) {

    }

    @Override
    public void showFans(BaseResponse<List<FansListBean>> attention) {

    }

    @Override
    public void showFansPage(BaseResponse<List<FansListBean>> attention) {

    }

    @Override
    public void showTopFansFollowResult(BaseResponse<BaseBean> attention) {

    }

    @Override
    public void showMeInfo(BaseResponse<MeBean> info) {

    }

    @Override
    public void showUpdateBackgroundResult(BaseResponse<String> attention) {

    }
}
