/*
 * Collects a shop owner's identity data, company data and qualification photos, then submits them
 * for shop verification. On start it posts the user id to fetch any saved values and fills the
 * text fields, five single-photo slots and a four-column grid of extra qualification photos.
 * Tapping a slot stores its type (1–5) in selectedPicType, shows a sample popup and opens the
 * picture selector. The selected file is uploaded through OssUploader, and an
 * UploadProgressListener writes the resulting object key back into this activity's URL fields or
 * imagePaths. Grid uploads use type 10 and may run several files at once, counted by
 * finishedUploads against totalUploads. Submitting checks the required fields and posts everything
 * collected.
 */
package com.cn.nordenor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.ShopRenZhengAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ShopRenZhengModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ProgressDialogUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.utils.popup.BottomDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺申请认证
 */
public class ShopApproveActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private EditText nameEdit;

    private String tempValue = "";

    private EditText cardEdit;

    /**
     * Object keys of the three required ID photos: the front, the back and the photo of the card
     * held in hand. An empty string means no image yet, and submitApprove refuses to send until
     * all three are set. They are package-visible because UploadProgressRunnable assigns them when
     * an upload finishes.
     */
    String idCardFrontUrl = "";
    String idCardBackUrl = "";
    String handheldIdCardUrl = "";

    private EditText companyNameEdit, creditCodeEdit;

    private ImageView addIcon5, addIcon1, addIcon2, addIcon3, addIcon4;
    /**
     * Package-visible so UploadProgressRunnable can load the local file into the matching slot
     * after an upload ends.
     */
    NiceImageView pic1View, pic5View, pic2View, pic3View, pic4View;

    private TextView tip1Text, tip2Text, tip3Text, tip4Text, tip5Text;

    private RelativeLayout rel6Layout, rel5Layout, rel1Layout, rel2Layout, rel3Layout, rel4Layout;

    /**
     * Optional keys for the business licence and the first qualification slot; submitApprove sends
     * each one only when it is non-empty. They are filled from initData or by
     * UploadProgressRunnable.
     */
    String businessLicenseUrl = "";
    String qualificationUrl = "";
    String qualification2Url = "";

    private LinearLayout anchorLayout;

    private BottomDialog popupWindow;

    private RecyclerView recyclerView;
    ShopRenZhengAdapter photoAdapter;

    /**
     * itemWidth is the dp width of one certificate tile in a three-column row, and itemSize is the
     * dp width of one grid cell in four columns. Example: a 360 dp screen gives itemWidth
     * (360-40)/3 = 106 and itemSize (360-50)/4 = 77.
     */
    private int itemWidth;
    public int screenWidthDp;
    private int itemSize;
    private float density;

    /**
     * Backing list of the qualification grid. The same instance is handed to the adapter and
     * edited by UploadProgressRunnable, so any change must be followed by notifyDataSetChanged.
     * Entries are remote keys, or "" after a failed upload. A trailing "addimg_null" entry is the
     * add tile, and it is kept last whenever fewer than maxImages photos are present.
     */
    List<String> imagePaths = new ArrayList<>();

    /**
     * Photo cap for the grid. When the list holds 8 real entries, no add tile is appended, so the
     * user cannot pick more.
     */
    int maxImages = 8;

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_approve;
    }

    @Override
    protected String getTopBarTitle() {
        return "店铺认证";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Seeds the list with only the add tile before the adapter is built, so the grid first
        // shows a single tap target.
        imagePaths.add("addimg_null");
        itemWidth = (CommonUtils2.getScreenWidthDp(this) - 40) / 3;

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        density = outMetrics.density;
        // Pixel width divided by density gives dp. Example: 1080 px at density 3.0 is 360 dp. Both
        // values must be ready before initViews(), which converts itemSize back to pixels.
        screenWidthDp = (int) (outMetrics.widthPixels / density);
        itemSize = (screenWidthDp - 50) / 4;

        // Views have to exist before initData, because its network callback writes into them.
        initViews();

        initData();
    }

    /**
     * Posts userid to the qualification endpoint. Only a response with code 0 and non-null data
     * changes the screen; onError leaves the form as it is. Each photo slot takes the server key
     * only when it is non-empty. It then stores the key in the field that submitApprove reads,
     * hides the add icon and tip, and loads a 300-size thumbnail.
     */
    private void initData() {
        OkHttpUtils.post().url(ApiEndpoints.shopQualificationUrl)
                .addParams("userid", UserPrefs.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Parsed with fastjson into ShopRenZhengModel; code 0 is treated as success.
                ShopRenZhengModel model = JSON.parseObject(response, ShopRenZhengModel.class);
                if (model.getCode() == 0) {
                    ShopRenZhengModel.DataBean data = model.getData();
                    if (data != null) {

                        companyNameEdit.setText(data.getCompanyName());
                        creditCodeEdit.setText(data.getDaimazheng());

                        String realName = data.getRealName();
                        if (realName != null) {
                            nameEdit.setText(realName);
                        }
                        String idCard = data.getIdCard();
                        if (idCard != null) {
                            cardEdit.setText(idCard);
                        }
                        String idCardPic1 = data.getIdCardPic1();
                        if (idCardPic1 != null && !idCardPic1.equals("")) {
                            // Storing the loaded key means a later submit resends the existing
                            // image without the user uploading it again.
                            idCardFrontUrl = idCardPic1;
                            addIcon1.setVisibility(View.GONE);
                            tip1Text.setVisibility(View.GONE);
                            ImageLoader.loadThumbnailImage(ShopApproveActivity.this, pic1View, "https://image-host.example/", idCardFrontUrl, ImageLoader.SIZE_300);
                        }
                        String idCardPic2 = data.getIdCardPic2();
                        if (idCardPic2 != null && !idCardPic2.equals("")) {
                            idCardBackUrl = idCardPic2;
                            addIcon2.setVisibility(View.GONE);
                            tip2Text.setVisibility(View.GONE);
                            ImageLoader.loadThumbnailImage(ShopApproveActivity.this, pic2View, "https://image-host.example/", idCardBackUrl, ImageLoader.SIZE_300);
                        }
                        String shouchiIdCard = data.getShouchiIdCard();
                        if (shouchiIdCard != null && !shouchiIdCard.equals("")) {
                            handheldIdCardUrl = shouchiIdCard;
                            addIcon3.setVisibility(View.GONE);
                            tip3Text.setVisibility(View.GONE);
                            ImageLoader.loadThumbnailImage(ShopApproveActivity.this, pic3View, "https://image-host.example/", handheldIdCardUrl, ImageLoader.SIZE_300);
                        }
                        String yingyezhizhao = data.getYingyezhizhao();
                        if (yingyezhizhao != null && !yingyezhizhao.equals("")) {
                            businessLicenseUrl = yingyezhizhao;
                            addIcon4.setVisibility(View.GONE);
                            tip4Text.setVisibility(View.GONE);
                            ImageLoader.loadThumbnailImage(ShopApproveActivity.this, pic4View, "https://image-host.example/", businessLicenseUrl, ImageLoader.SIZE_300);
                        }
                        String zizhi1 = data.getZizhi1();
                        if (zizhi1 != null && !zizhi1.equals("")) {
                            qualificationUrl = zizhi1;
                            addIcon5.setVisibility(View.GONE);
                            tip5Text.setVisibility(View.GONE);
                            ImageLoader.loadThumbnailImage(ShopApproveActivity.this, pic5View, "https://image-host.example/", qualificationUrl, ImageLoader.SIZE_300);
                        }
                        // Zizhi2 holds a JSON array string of keys, the same shape submitApprove
                        // sends.
                        String zizhi2 = data.getZizhi2();
                        if (zizhi2 != null && !zizhi2.equals("")) {

                            try {
                                JSONArray photoArray = new JSONArray(zizhi2);
                                if (photoArray.length() != 0) {
                                    // The add tile is removed before appending, so it can be
                                    // re-added at the very end.
                                    if (imagePaths.get(imagePaths.size() - 1).equals("addimg_null")) {
                                        imagePaths.remove(imagePaths.size() - 1);
                                    }
                                    photoAdapter.notifyDataSetChanged();
                                }
                                // Example: the list is ["addimg_null"] and the array holds a, b,
                                // c. The tile is removed, then a, b and c are appended, and after
                                // c (size 3, not 8) the tile is added back, giving [a, b, c,
                                // addimg_null]. If the last append makes the size exactly 8, no
                                // tile is added.
                                for (int i = 0; i < photoArray.length(); i++) {
                                    imagePaths.add(photoArray.getString(i));
                                    //因为标签要在最后方，所以需要判断，如果已经是最大值就没必要加标签了。同时保证标签出现在最后面。
                                    if (imagePaths.size() != maxImages) {
                                        if (i == photoArray.length() - 1) {
                                            //在所有的最后面加个标签。
                                            imagePaths.add("addimg_null");
                                        }
                                    }
                                    photoAdapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    private void initViews() {
        recyclerView = (RecyclerView) this.findViewById(R.id.mRecyclerView);
        // Four columns, matching itemSize, which was computed from (screen dp - 50) / 4.
        GridLayoutManager mRecyclerViewLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(mRecyclerViewLayoutManager);

        // Cell size and a 10 dp spacing are converted to pixels for the adapter. Example: 77 dp at
        // density 3.0 is 231 px, and the spacing is 30 px.
        int itemSize2 = (int) (itemSize * density);
        int dp2Px = (int) (density * 10);
        photoAdapter = new ShopRenZhengAdapter(R.layout.layout_shop_renzeng_recy_item, imagePaths, this, itemSize2, dp2Px);
        // Child clicks inside grid cells are routed to onItemChildClick.
        photoAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(photoAdapter);

        findViewById(R.id.rel_tijiao).setOnClickListener(this);

        // Anchor view for the bottom dialog shown by showPhotoPopup.
        anchorLayout = this.findViewById(R.id.lin_fu_view);

        nameEdit = this.findViewById(R.id.ed_name);
        cardEdit = this.findViewById(R.id.ed_card);
        companyNameEdit = this.findViewById(R.id.company_name);
        creditCodeEdit = this.findViewById(R.id.creditCode);

        pic1View = this.findViewById(R.id.img_1);
        pic2View = this.findViewById(R.id.img_2);
        pic3View = this.findViewById(R.id.img_3);
        pic4View = this.findViewById(R.id.img_4);
        pic5View = this.findViewById(R.id.img_5);

        addIcon1 = this.findViewById(R.id.img_jia_1);
        addIcon2 = this.findViewById(R.id.img_jia_2);
        addIcon3 = this.findViewById(R.id.img_jia_3);
        addIcon4 = this.findViewById(R.id.img_jia_4);
        addIcon5 = this.findViewById(R.id.img_jia_5);

        tip1Text = this.findViewById(R.id.tv_1);
        tip2Text = this.findViewById(R.id.tv_2);
        tip3Text = this.findViewById(R.id.tv_3);
        tip4Text = this.findViewById(R.id.tv_4);
        tip5Text = this.findViewById(R.id.tv_5);

        rel1Layout = this.findViewById(R.id.rel_1);
        rel2Layout = this.findViewById(R.id.rel_2);
        rel3Layout = this.findViewById(R.id.rel_3);
        rel4Layout = this.findViewById(R.id.rel_4);
        rel5Layout = this.findViewById(R.id.rel_5);
        rel6Layout = this.findViewById(R.id.rel_6);

        // Each tile reports to onClick, which picks the slot type by view id.
        bindClick(rel1Layout);
        bindClick(rel2Layout);
        bindClick(rel3Layout);
        bindClick(rel4Layout);
        bindClick(rel5Layout);
        bindClick(rel6Layout);

        // The three-column tile width in dp is converted to pixels and used as the height of all
        // six tiles, which makes the tiles roughly square.
        int itemHeight = CommonUtils2.dp2px(ShopApproveActivity.this, itemWidth);

        setLayoutHeight(rel1Layout, itemHeight);
        setLayoutHeight(rel2Layout, itemHeight);
        setLayoutHeight(rel3Layout, itemHeight);
        setLayoutHeight(rel4Layout, itemHeight);
        setLayoutHeight(rel5Layout, itemHeight);
        setLayoutHeight(rel6Layout, itemHeight);
    }

    private void bindClick(View view) {
        view.setOnClickListener(this);
    }

    /**
     * Casts to LinearLayout.LayoutParams, so each tile must sit directly inside a LinearLayout, or
     * a ClassCastException is thrown. The weight is set to the same pixel value as the height.
     */
    private void setLayoutHeight(RelativeLayout view, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.weight = height;

        view.setLayoutParams(layoutParams);

    }

    /**
     * Type 10 skips the per-file progress dialog because onActivityResult already shows one dialog
     * for the whole batch. The same timestamp, nonce and extension are passed to both
     * buildObjectKey and upload, and the resulting key is handed to the listener, which stores it
     * on success.
     */
    private void uploadImage(String thumbFileImg, int uploadType) {
        if (uploadType != 10) {
            ProgressDialogUtils.showProgress(this, "上传中");
        }
        OssUploader uploader = new OssUploader(MyApplication.getContext());
        long timestamp = uploader.getTimestamp();
        int nonce = uploader.getRandomNumber();
        String dirPath = uploader.getDirPath(uploader.shopDir);
        String extension = uploader.getFileExtension(thumbFileImg);
        String remoteUrl = uploader.buildObjectKey(dirPath, timestamp, nonce, extension);
        uploader.upload(uploader.shopDir, thumbFileImg, timestamp, nonce, extension);
        uploader.setProgressListener(new UploadProgressListener(this, uploadType, remoteUrl, thumbFileImg));
    }

    /**
     * Local path of the first item in the most recent picker result.
     */
    private String selectedPath = "";

    /**
     * Counters for a batch of grid uploads. finishedUploads is reset in onItemChildClick before
     * the picker opens, and totalUploads is set from the result size. UploadProgressRunnable
     * increments finishedUploads on success and on failure alike, and dismisses the dialog when
     * the two values are equal.
     */
    int finishedUploads = 0;
    int totalUploads = 0;

    /**
     * Acts only on an OK result for CHOOSE_REQUEST with at least one item. selectedPicType, set
     * earlier by a tile or grid click, decides where the file goes. Type 0 does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() != 0) {
                    selectedPath = selectList.get(0).getPath();
                    // Slots 1–5 use only the first selected file, since showPhotoPopup opens the
                    // picker with a limit of 1. The add icon and tip are hidden before the upload
                    // begins.
                    if (selectedPicType == 1) {
                        addIcon1.setVisibility(View.GONE);
                        tip1Text.setVisibility(View.GONE);
                        uploadImage(selectedPath, selectedPicType);
                    } else if (selectedPicType == 2) {
                        addIcon2.setVisibility(View.GONE);
                        tip2Text.setVisibility(View.GONE);
                        uploadImage(selectedPath, selectedPicType);
                    } else if (selectedPicType == 3) {
                        addIcon3.setVisibility(View.GONE);
                        tip3Text.setVisibility(View.GONE);
                        uploadImage(selectedPath, selectedPicType);
                    } else if (selectedPicType == 4) {
                        addIcon4.setVisibility(View.GONE);
                        tip4Text.setVisibility(View.GONE);
                        uploadImage(selectedPath, selectedPicType);
                    } else if (selectedPicType == 5) {
                        addIcon5.setVisibility(View.GONE);
                        tip5Text.setVisibility(View.GONE);
                        uploadImage(selectedPath, selectedPicType);
                    } else if (selectedPicType == 10) {
                        // Example: three files are picked, so totalUploads is 3. Three uploads
                        // start under one dialog, which closes after the third finishes or fails.
                        totalUploads = selectList.size();
                        ProgressDialogUtils.showProgress(this, "上传中");
                        for (int i = 0; i < selectList.size(); i++) {
                            uploadImage(selectList.get(i).getPath(), selectedPicType);
                        }
                    }
                }
            }
        }
    }

    //0:表示无选择
    //1-5:单张证件照片，10:资质图片列表
    private int selectedPicType = 0;

    /**
     * The slot type must be stored before the popup opens, because both the popup's confirm button
     * and onActivityResult read it later.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_1:
                selectedPicType = 1;
                showPhotoPopup();
                break;
            case R.id.rel_2:
                selectedPicType = 2;
                showPhotoPopup();
                break;
            case R.id.rel_3:
                selectedPicType = 3;
                showPhotoPopup();
                break;
            case R.id.rel_4:
                selectedPicType = 4;
                showPhotoPopup();
                break;
            case R.id.rel_5:
                selectedPicType = 5;
                showPhotoPopup();
                break;
            case R.id.rel_tijiao:
                submitApprove();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates a fresh popup each time and shows a sample image for the current slot type. Confirm
     * dismisses the popup and opens the picker for one image; cancel only dismisses it. The dialog
     * is kept in popupWindow so both handlers can close it, and it is shown at the bottom of
     * anchorLayout with no dimming.
     */
    private void showPhotoPopup() {
        View view = View.inflate(this, R.layout.layout_shop_app_popu, null);
        ImageView img = view.findViewById(R.id.img);
        if (selectedPicType == 2) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.img_shenfenzhengfan));
        } else if (selectedPicType == 1) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.img_shenfen_1));
        } else if (selectedPicType == 3) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.img_shouchishenfenzheng));
        } else if (selectedPicType == 4) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.img_yingyezhizhao));
        } else if (selectedPicType == 5) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.img_xukezheng));
        }
        view.findViewById(R.id.lin_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                openImagePicker(1);
            }
        });
        view.findViewById(R.id.lin_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new BottomDialog.BottomDialogBuilder(this)
                .setView(view)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setDimAmount(0.0f)
                .setOutsideTouchable(true)
                .build();
        popupWindow.showAtLocation(anchorLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Works on a copy of imagePaths, so stripping the add tile here leaves the grid unchanged.
     * Checks run in this order: name, ID number, front, back, handheld photo. The first missing
     * item shows a toast and stops. Optional values are added to the request only when non-empty.
     */
    private void submitApprove() {
        List<String> qualificationImages = new ArrayList<>();
        qualificationImages.addAll(imagePaths);
        if (qualificationImages.get(qualificationImages.size() - 1).equals("addimg_null")) {
            qualificationImages.remove(qualificationImages.size() - 1);
        }

        String realName = nameEdit.getText().toString();
        String idCard = cardEdit.getText().toString();
        String companyName = companyNameEdit.getText().toString();
        String daimazheng = creditCodeEdit.getText().toString();

        if (TextUtils.isEmpty(realName)) {
            ToastUtil2.showToast("请输入真实姓名！");
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtil2.showToast("请输入身份证号！");
            return;
        }

        if (TextUtils.isEmpty(idCardFrontUrl)) {
            ToastUtil2.showToast("请上传身份证正面照！");
            return;
        }

        if (TextUtils.isEmpty(idCardBackUrl)) {
            ToastUtil2.showToast("请上传身份证反面照！");
            return;
        }
        if (TextUtils.isEmpty(handheldIdCardUrl)) {
            ToastUtil2.showToast("请上传手持身份证照！");
            return;
        }

        loadingDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("userid", UserPrefs.getUserId());
        params.put("realname", realName);

        //身份证正面
        params.put("IdCardPic1", idCardFrontUrl);
        //身份证反面
        params.put("IdCardPic2", idCardBackUrl);
        //手持身份证
        params.put("ShouchiIdCard", handheldIdCardUrl);

        if (!TextUtils.isEmpty(companyName)) {
            params.put("CompanyName", companyName);
        }

        if (!TextUtils.isEmpty(idCard)) {
            params.put("idcard", idCard);
        }

        if (!TextUtils.isEmpty(daimazheng)) {
            params.put("Daimazheng", daimazheng);
        }

        if (!TextUtils.isEmpty(businessLicenseUrl)) {
            //企业营业执照
            params.put("yingyezhizhao", businessLicenseUrl);
        }
        if (!TextUtils.isEmpty(qualificationUrl)) {
            params.put("Zizhi1", qualificationUrl);
        }

        if (!qualificationImages.isEmpty()) {
            // The grid keys are sent as one JSON array string. For example, [a, b] becomes
            // ["a","b"], the same form initData parses back.
            String qualificationJson = JSON.toJSONString(qualificationImages);
            params.put("Zizhi2", qualificationJson);
        }

        // The loading dialog is dismissed in both callbacks. On a response, errmsg is shown
        // whatever the code is, and only code 0 sets RESULT_OK and leaves the screen. If errmsg or
        // code is missing, the JSONException is printed and the screen stays open.
        OkHttpUtils.post().url(ApiEndpoints.UPDATE_SHOP_QUALIFICATION_URL)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String errmsg = jsonObject.getString("errmsg");
                            ContextToast.showToast(ShopApproveActivity.this, "" + errmsg);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                setResult(RESULT_OK);
                                onBackPressed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * maxSize is the most images the user may select. The request code is CHOOSE_REQUEST, the
     * value onActivityResult checks.
     */
    private void openImagePicker(int maxSize) {
        PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(), maxSize, PictureConfig.MULTIPLE, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Only taps on the cell's image are handled. The add tile starts a batch pick, and any other
     * cell asks whether to delete that entry.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final int i = position;
        int childId = view.getId();

        switch (childId) {
            case R.id.img:
                if (imagePaths.get(i).equals("addimg_null")) {
                    selectedPicType = 10;
                    finishedUploads = 0;
                    //现在已有的数量+1，总数量-现在数量就是将要选择的张数。
                    openImagePicker(maxImages - imagePaths.size() + 1);
                } else {
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                    normalDialog.setMessage("您要删除这张照片吗？");
                    normalDialog.setPositiveButton("删除",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // After the removal, the add tile is restored if it is not
                                    // already last. Example: a full list of 8 photos drops to 7
                                    // and gains the tile again.
                                    imagePaths.remove(i);
                                    if (!imagePaths.get(imagePaths.size() - 1).equals("addimg_null")) {
                                        imagePaths.add("addimg_null");
                                    }
                                    photoAdapter.notifyDataSetChanged();
                                }
                            });
                    normalDialog.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    // 显示
                    normalDialog.create().show();
                }
                break;
        }


    }
}
