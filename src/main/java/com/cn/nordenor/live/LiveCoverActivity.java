/*
 * Collects the settings for a new live broadcast and asks the server to create the room: a
 * portrait cover and an optional landscape cover, a title, an optional description, a category, a
 * location and the products to feature. On start, initViews asks the presenter for the last
 * broadcast's details. showLiveStartInfo fills the form from them and then calls loadCategories,
 * which fetches the category tree so the stored category id can be shown as a title and the
 * matching two- or three-level picker can open. Cover images come from the picture selector, and
 * uploadImages uploads them one at a time to object storage, storing each object key in the field
 * chosen by coverTarget. The category choice arrives through CommodityReceiver and the product
 * choice through onActivityResult. The start button validates the form, builds one JSON payload
 * and, once permissions allow, passes it to the presenter; showCreatedRoom then opens
 * LiveRoomActivity.
 */
package com.cn.nordenor.live;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.activity.PingTaiFenLei.three.ThreeAActivity;
import com.cn.nordenor.activity.PingTaiFenLei.tow.TowAActivity;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.LivePresenter;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view2.LiveView;
import com.cn.nordenor.websocket.logging.DebugLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建直播
 */

public class LiveCoverActivity extends BaseActivity implements View.OnClickListener, LiveView {
    /**
     * thumbView previews the portrait cover and thumbView2 the landscape cover; tapping either one
     * opens the picture selector for that cover.
     */
    ImageView thumbView, thumbView2;
    private TextView liveTypeView;
    private EditText liveNameEdit, liveContentEdit;
    private TextView classifyView;
    private TextView locationView;
    private TextView babyCountView;
    /**
     * Holds an object-storage key rather than a full URL; it is turned into a displayable address
     * with UrlUtils.toOssUrl and sent as picurl. An empty value blocks the start button.
     */
    String coverUrl = "";
    /**
     * Optional: it is sent as picurl_h even when still empty, because the start button does not
     * check it.
     */
    String coverUrlHorizontal = ""; // 横屏封面
    private LivePresenter presenter;
    private CommodityReceiver commodityReceiver;
    /**
     * The products returned by the product picker, handed back to that picker as "data" when it is
     * reopened so the earlier choice can be shown.
     */
    private List<ShopProductBean.ListBean> selectedProducts;
    /**
     * Empty until it is prefilled or a category broadcast arrives. When matching titles it is
     * parsed as an int, and an empty value is treated as 0.
     */
    private String categoryId = "";
    /**
     * Set from the "deep" value of the category response; any value other than 2 takes the
     * three-level path in both loadCategories and onClick.
     */
    private int categoryDepth; // 栏目层级 2-2级栏目，3-3级栏目
    /**
     * Only the list that matches categoryDepth is filled. Both stay null if the category request
     * fails, and then the category row does nothing.
     */
    private List<TwoGetcategorylistModel.DataBean.ListBeanX> twoLevelCategories;
    private List<GetcategorylistModel.DataBean.ListBeanXX> categories;
    private String location;
    /**
     * A value of 0 means no location yet: prefilling with an empty coordinate gives 0, and the
     * start check needs both coordinates to be nonzero.
     */
    private double longitude;
    private double latitude;
    /**
     * babyIds comes only from the prefill JSON and is passed to the product picker as "prid".
     * babyIdsJson is the JSON array actually sent, set either by the prefill or by the picker
     * result.
     */
    private List<String> babyIds;
    private String babyIdsJson;

    /**
     * Supplies the timestamp, random number, folder and extension used to build each upload's
     * object key.
     */
    private OssUploader uploader;
    /**
     * Both cover pickers return under PictureConfig.CHOOSE_REQUEST, so this field alone decides whether an
     * upload fills the portrait cover (1) or the landscape cover (2). onClick sets it just before
     * opening the picker.
     */
    int coverTarget = 1; // 1 上传封面 2 上传横屏封面
    /**
     * Index of the next media item for uploadImages to upload, which also counts the items
     * uploaded so far; it goes back to 0 once a batch finishes.
     */
    int uploadedCount = 0;

    public static Intent createIntent(Context context) {
        return new Intent(context, LiveCoverActivity.class);
    }

    /**
     * Created on first use and reused on later start attempts.
     */
    private RxPermissions rxPermissions;

    /**
     * 申请权限。
     * 申请相机和录音权限。
     */
    private void requestPermissionAndCreate(final String json) {
        // Below Android M, runtime permission requests do not apply, so the else branch creates
        // the room directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (rxPermissions == null) {
                rxPermissions = new RxPermissions(this);
            }
            rxPermissions.request(Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            ).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    LogUtil.printLongLog("获取权限", "onSubscribe");
                }

                @Override
                public void onNext(Boolean value) {
                    LogUtil.printLongLog("获取权限", "onNext：" + value);
                    // Creation goes ahead only when the emitted value is true. The presenter's
                    // answer comes back through showCreatedRoom.
                    if (value) {
                        //权限通过
                        loadingDialog.show();
                        loadingDialog.setTip("创建中");
                        presenter.createLiveRoom(json);
                    } else {
                        ToastUtil2.showToast("请给于拍照和录音权限，才能正常使用功能");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.printLongLog("获取权限", "onError：" + e.toString());
                    ToastUtil2.showToast("请给于拍照和录音权限，才能正常使用功能");
                }

                @Override
                public void onComplete() {
                    LogUtil.printLongLog("获取权限", "onComplete");
                }
            });
        } else {
            loadingDialog.show();
            loadingDialog.setTip("创建中");
            //不需要申请
            presenter.createLiveRoom(json);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_cover;
    }

    @Override
    protected String getTopBarTitle() {
        return "创建直播";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    // 加载分类数据以确定categoryDepth
    private void loadCategories() {
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.categoryListUrl)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the dialog is closed here, so both category lists stay null and the
                // category row stays inert.
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                try {
                    JSONObject jo = new JSONObject(response);
                    // For any non-zero code nothing is parsed, so the category label and lists
                    // stay as they were.
                    if (jo.getInt("code") == 0) {
                        JSONObject data = jo.getJSONObject("data");
                        categoryDepth = data.getInt("deep");

                        if (categoryDepth == 2) {
                            TwoGetcategorylistModel model = com.alibaba.fastjson.JSON.parseObject(response, TwoGetcategorylistModel.class);
                            twoLevelCategories = model.getData().getList();

                            // 如果已有分类ID，查找分类名称
                            if (twoLevelCategories != null && twoLevelCategories.size() > 0) {
                                for (int i = 0; i < twoLevelCategories.size(); i++) {
                                    TwoGetcategorylistModel.DataBean.ListBeanX topCategory = twoLevelCategories.get(i);
                                    List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> list = topCategory.getList();
                                    if (list != null && list.size() > 0) {
                                        for (int j = 0; j < list.size(); j++) {
                                            TwoGetcategorylistModel.DataBean.ListBeanX.ListBean subCategory = list.get(j);
                                            // For depth 2 the second-level entries are the
                                            // selectable ones; the return statement ends the
                                            // search at the first match.
                                            if (subCategory.getColId() == Integer.parseInt(TextUtils.isEmpty(categoryId) ? "0" : categoryId)) {
                                                String colTitle = subCategory.getColTitle();
                                                classifyView.setText(colTitle);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // 3级栏目
                            GetcategorylistModel model = com.alibaba.fastjson.JSON.parseObject(response, GetcategorylistModel.class);
                            categories = model.getData().getList();

                            if (categories != null && categories.size() > 0) {
                                for (int i = 0; i < categories.size(); i++) {
                                    GetcategorylistModel.DataBean.ListBeanXX topCategory = categories.get(i);
                                    List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> list = topCategory.getList();
                                    if (list != null && list.size() > 0) {
                                        for (int j = 0; j < list.size(); j++) {
                                            GetcategorylistModel.DataBean.ListBeanXX.ListBeanX subCategory = list.get(j);
                                            List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> cat_list = subCategory.getList();
                                            // For depth 3 only the third-level leaves are compared
                                            // with the id, so a matching id on a higher level is
                                            // not shown.
                                            for (int k = 0; k < cat_list.size(); k++) {
                                                GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean leafCategory = cat_list.get(k);
                                                if (leafCategory.getColId() == Integer.parseInt(TextUtils.isEmpty(categoryId) ? "0" : categoryId)) {
                                                    String colTitle = leafCategory.getColTitle();
                                                    classifyView.setText(colTitle);
                                                    return;
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The picker result goes straight into the upload chain, which starts at the current
     * uploadedCount.
     */
    private void handleSelectedMedia(List<LocalMedia> localMedias) {
        uploadImages(localMedias);
    }

    /**
     * Uploads the list one item at a time by recursion. Each call uploads the item at
     * uploadedCount, and the success callback increments the count and calls this method again
     * until the count equals the list size. Example: with one image, the first call uploads index
     * 0, success sets the count to 1, and the second call sees 1 == 1, closes the dialog, resets
     * the count and shows the success toast.
     */
    final void uploadImages(final List<LocalMedia> list) {
        // For a null or empty list, the only action is to close the loading dialog.
        if (list == null || list.size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }

        // This is the end of the recursion; it resets the counter so the next picker result starts
        // again at index 0.
        if (uploadedCount == list.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    uploadedCount = 0;
                    ToastUtil2.showToast("图片上传成功");
                }
            });
            return;
        }

        // Get the file.
        LocalMedia media = list.get(uploadedCount);
        String path = media.getPath();

        loadingDialog.show();
        // The tip shows a 1-based position, so the first of two images reads 上传中（1/2).
        loadingDialog.setTip("上传中（" + (uploadedCount + 1) + "/" + list.size() + ")");

        // Upload to alioss.
        long timestamp = uploader.getTimestamp();
        int random = uploader.getRandomNumber();
        String folder = uploader.getDirPath(uploader.imageDir);
        String extension = uploader.getFileExtension(path);
        final String objectKey = uploader.buildObjectKey(folder, timestamp, random, extension);
        // When the picker has compressed the image, the compressed file is uploaded; otherwise the
        // original path is used.
        String uploadFilePath = !media.isCompressed() ? media.getPath() : media.getCompressPath();
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objectKey, uploadFilePath);
        // The success result is posted to the main looper, so the cover fields, image loads and
        // the next recursive call all run on the UI thread.
        MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // coverTarget is read when the upload finishes. With several images, each
                        // success overwrites the same field, so the last upload wins.
                        if (coverTarget == 1) {
                            coverUrl = objectKey;
                            GlideImageUtils.loadGifOrImage(LiveCoverActivity.this, UrlUtils.toOssUrl(objectKey), thumbView);
                        } else {
                            coverUrlHorizontal = objectKey;
                            GlideImageUtils.loadGifOrImage(LiveCoverActivity.this, UrlUtils.toOssUrl(objectKey), thumbView2);
                        }

                        uploadedCount = uploadedCount + 1;
                        uploadImages(list);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failure ends the chain: the dialog closes and the remaining items are not
                // uploaded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtil2.showToast("图片上传失败！");
                    }
                });
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.printLongLog("ErrorCode", serviceException.getErrorCode());
                    LogUtil.printLongLog("RequestId", serviceException.getRequestId());
                    LogUtil.printLongLog("HostId", serviceException.getHostId());
                    LogUtil.printLongLog("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    @Override
    public void showCreatedRoom(BaseResponse<CreatRoomBean> response) {
        if (response.getCode() == 0) {
            CreatRoomBean creatRoomBean = response.getData();
            if (creatRoomBean == null) return;
            String pushUrl = creatRoomBean.getPushurl();
            // rid
            int rid = creatRoomBean.getId();
            String prid = creatRoomBean.getPrid();
            String liveno = creatRoomBean.getLiveno();
            String socketUrl = creatRoomBean.getSocketUrl();
            String playerNotice = creatRoomBean.getPlayerNotice();
            String shortcontent = creatRoomBean.getShortcontent();
            startActivity(LiveRoomActivity.newIntent(this, pushUrl, rid, 1, prid, socketUrl, playerNotice, liveno, shortcontent));
            onBackPressed();
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showLiveStartInfo(BaseResponse<LiveStartInfoBean> response) {
        if (response.getCode() == 0) {
            LiveStartInfoBean data = response.getData();
            if (data != null) {
                coverUrl = data.getPicurl();
                String title = data.getTitle();
                String content = data.getShortcontent();
                location = data.getLocation();
                // An empty latitude or longitude becomes 0, which the start button treats as no
                // location.
                latitude = Double.parseDouble(TextUtils.isEmpty(data.getLat()) ? "0" : data.getLat());
                longitude = Double.parseDouble(TextUtils.isEmpty(data.getLng()) ? "0" : data.getLng());
                // The prefilled category id is stored as a string, the same form the category
                // broadcast delivers.
                categoryId = String.valueOf(data.getCid()); // 设置默认分类ID
                // Kept as the raw JSON array string so it can be sent unchanged as prid if the
                // user does not reopen the product picker.
                babyIdsJson = data.getPrid();

                if (!TextUtils.isEmpty(coverUrl)) {
                    GlideImageUtils.loadGifOrImage(this, UrlUtils.toOssUrl(coverUrl), thumbView);
                }
                liveNameEdit.setText(TextUtils.isEmpty(title) ? "" : title);
                // Places the cursor after the prefilled title.
                liveNameEdit.setSelection(TextUtils.isEmpty(title) ? 0 : title.length());
                liveContentEdit.setText(TextUtils.isEmpty(content) ? "" : content);
                locationView.setText(TextUtils.isEmpty(location) ? "" : location);

                try {
                    if (!TextUtils.isEmpty(babyIdsJson)) {
                        // The JSON array is read as strings, and its size gives the count label.
                        // If parsing fails the exception is caught and the label keeps its
                        // previous text.
                        babyIds = (List<String>) GsonUtils.fromJson2(babyIdsJson, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        babyCountView.setText("已添加" + babyIds.size() + "个宝贝");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // 加载分类数据
        loadCategories();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // loadLastLiveInfo asks for the prefill data, which arrives in showLiveStartInfo.
        presenter = new LivePresenter(this);
        thumbView = (ImageView) findViewById(R.id.iv_thumb);
        thumbView.setOnClickListener(this);
        thumbView2 = (ImageView) findViewById(R.id.iv_thumb_2);
        thumbView2.setOnClickListener(this);
        liveTypeView = (TextView) findViewById(R.id.tv_live_type);
        liveTypeView.setOnClickListener(this);
        liveNameEdit = (EditText) findViewById(R.id.edit_live_name);
        liveContentEdit = (EditText) findViewById(R.id.edit_live_content);
        classifyView = (TextView) findViewById(R.id.tv_live_classify);
        classifyView.setOnClickListener(this);
        locationView = (TextView) findViewById(R.id.tv_loc);
        locationView.setOnClickListener(this);
        babyCountView = (TextView) findViewById(R.id.tv_live_baby);
        babyCountView.setOnClickListener(this);
        findViewById(R.id.btn_start).setOnClickListener(this);
        // Built with the application context, so the uploader does not hold on to this activity.
        uploader = new OssUploader(MyApplication.getAppContext());
        // 注册广播接收器
        commodityReceiver = new CommodityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cn.addcommodity");
        // Registered here and unregistered in onDestroy, so the receiver lives for as long as the
        // activity.
        registerReceiver(commodityReceiver, intentFilter);
        presenter.loadLastLiveInfo(UserPrefs.getUserId());
    }

    /**
     * 广播接收器，用于接收分类选择页面返回的分类数据
     */
    class CommodityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.cn.addcommodity")) {
                categoryId = intent.getStringExtra("id");
                String title = intent.getStringExtra("title");
                classifyView.setText(title);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Request 100 is the product picker. The chosen ids are turned into a JSON array,
                // for example ids 3 and 7 become "[3,7]" with the label 已添加2个宝贝. An empty
                // selection leaves the earlier value in place.
                if (data != null) {
                    selectedProducts = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
                    if (selectedProducts != null && selectedProducts.size() > 0) {
                        List<Integer> ids = new ArrayList<>();
                        for (int i = 0; i < selectedProducts.size(); i++) {
                            ids.add(selectedProducts.get(i).getId());
                        }
                        Gson gson = new Gson();
                        babyIdsJson = gson.toJson(ids);
                        babyCountView.setText("已添加" + selectedProducts.size() + "个宝贝");
                    }
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (localMedias != null && localMedias.size() > 0) {
                    handleSelectedMedia(localMedias);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in order: cover, title, category, location, then products. The first
            // one that fails shows its toast and stops, while the description and the landscape
            // cover are optional.
            case R.id.btn_start:
                if (TextUtils.isEmpty(coverUrl)) {
                    ToastUtil2.showToast("请选择直播封面");
                    return;
                }
                String name = liveNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil2.showToast("请给直播取个主题名");
                    return;
                }
                String content = liveContentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(categoryId)) {
                    ToastUtil2.showToast("请选择频道栏目");
                    return;
                }
                // Both coordinates must be nonzero, because 0 is the value for no location yet.
                if (latitude != 0 && longitude != 0) {
                } else {
                    ToastUtil2.showToast("请获取直播地点");
                    return;
                }
                if (TextUtils.isEmpty(babyIdsJson)) {
                    ToastUtil2.showToast("请添加宝贝");
                    return;
                }

                // Every value is put into one map that Gson turns into the single JSON request
                // body. The videotype and showtype entries are fixed at "1".
                HashMap<String, Object> map = new HashMap<>();
                map.put("picurl", coverUrl);
                map.put("picurl_h", coverUrlHorizontal);
                map.put("videotype", "1");
                map.put("showtype", "1");
                map.put("title", name);
                map.put("shortcontent", TextUtils.isEmpty(content) ? "" : content);
                map.put("cid", categoryId);
                // Every 市 character is removed before sending, so "A市B区" becomes "AB区".
                map.put("location", location.replace("市", ""));
                // Appending "" turns each double into its Double.toString text, for example 30.5
                // becomes "30.5".
                map.put("lng", longitude + "");
                map.put("lat", latitude + "");

                map.put("prid", babyIdsJson);

                map.put("userid", UserPrefs.getUserId());
                map.put("shopid", UserPrefs.getShopId() + "");

                Gson gson = new Gson();
                String json = gson.toJson(map);
                DebugLog.logDebug("创建直播", "req：" + json);

                requestPermissionAndCreate(json);
                break;
            case R.id.iv_thumb:
                // Set before opening the picker, because the shared request code cannot tell
                // the two covers apart.
                coverTarget = 1;
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(),
                        1, PictureConfig.SINGLE, true, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.iv_thumb_2:
                coverTarget = 2;
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(),
                        1, PictureConfig.SINGLE, true, 16, 9, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_live_baby:
                // Opens the product picker in multi-select mode with the current selection and any
                // prefilled ids, and its result returns under request code 100.
                Intent intent = new Intent(this, SendTheBabyActivity.class);
                intent.putExtra("isSingleSelect", false);
                intent.putExtra("title", "添加宝贝");
                intent.putExtra("shopid", UserPrefs.getShopId());
                intent.putExtra("data", (Serializable) selectedProducts);
                intent.putExtra("prid", (Serializable) babyIds);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_live_classify:
                // 根据栏目层级打开不同的分类页面
                if (categoryDepth == 2) {
                    // 2级栏目
                    if (twoLevelCategories == null || twoLevelCategories.size() == 0) {
                        return;
                    }
                    intent = new Intent(this, TowAActivity.class);
                    intent.putExtra("list", (Serializable) twoLevelCategories);
                    startActivity(intent);
                } else {
                    // 3级栏目（默认）
                    if (categories == null || categories.size() == 0) {
                        return;
                    }
                    intent = new Intent(this, ThreeAActivity.class);
                    intent.putExtra("list", (Serializable) categories);
                    startActivity(intent);
                }
                break;
            case R.id.tv_live_type:
                startActivity(LiveListActivity.createIntent(this));
                break;
            case R.id.tv_loc:
                // When location services are on, a callback with code 0 stores the address and
                // coordinates; any other code, or startLocation returning false, shows 定位失败. When
                // location is off, only the hint changes.
                if (com.cn.nordenor.live.location.LocationHelper.isLocationEnabled(this)) {
                    if (!com.cn.nordenor.live.location.LocationHelper.startLocation(this, new com.cn.nordenor.live.location.LocationHelper.LocationCallback() {
                        @Override
                        public void onLocation(int code, double latitude, double longitude, String address) {
                            if (code == 0) {
                                location = address;
                                locationView.setText(address);
                                // The callback parameters hide the fields with the same names, so
                                // the fields are qualified with LiveCoverActivity.this.
                                LiveCoverActivity.this.latitude = latitude;
                                LiveCoverActivity.this.longitude = longitude;
                            } else {
                                locationView.setText("定位失败");
                            }
                        }
                    })) {
                        locationView.setText("定位失败");
                    }
                } else {
                    locationView.setHint("点击获取");
                }
                break;
        }
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) presenter.clearDisposables();
        if (commodityReceiver != null) unregisterReceiver(commodityReceiver);
    }

    /**
     * This screen uses only showLiveStartInfo and showCreatedRoom from LiveView; this callback and
     * those below it do nothing here.
     */
    @Override
    public void showLiveList(BaseResponse<LiveListBean> response) {

    }


    @Override
    public void showLiveInfo(BaseResponse<LiveInfoBean> response) {

    }

    @Override
    public void showLiveReportResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCollectShopResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showUpdateLiveStatusResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showReportReasons(BaseResponse<List<String>> response) {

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
    public void showSendLiveWarningResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showUpdateLiveGoodsResult(BaseResponse<Integer> response) {

    }
}
