/*
 * Shows the current shop's profile for editing, lets the user change fields, pick a region, and
 * upload a logo or poster image to OSS, then posts everything back to the server. initViews binds
 * views and ends by calling loadShopSettings, which fills the views and the id, URL and coordinate
 * fields that submitShopSettings later validates and sends. Image picking goes from onClick to
 * pickImage, then onActivityResult, uploadImage and ShopSettingUploadCallback; UploadDoneTask then
 * writes the uploaded key into the package-visible URL fields, choosing the field by
 * pendingImageType. The result of the approval screen reloads the profile.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ShopSettingDataModel;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.AddressPickerView.AddressPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopSettingActivity extends BaseActivity implements View.OnClickListener {

    private EditText shopNameEdit;
    private LinearLayout shopNameLayout, logoLayout,addressLayout;
    private EditText introEdit;
    ImageView logoImage;
    private ImageView zhaopaiImage;
    ImageView haibaoImage;
    private AddressPickerView addressPicker;
    private TextView addressText,approveStatusText;
    private EditText detailAddressEdit;
    private TextView phoneText,nextButton;
    private TextView setPasswordText;
    private String latitude;
    private String longitude;

    /**
     * Which image the next upload fills: onClick sets 1 for the logo and 3 for the poster before
     * picking. UploadDoneTask switches on it, and at -1 it ignores the result.
     */
    int pendingImageType = -1;

    private EditText contacterEdit;

    /**
     * Region ids start empty and are set by loadShopSettings or the picker's confirm listener.
     * submitShopSettings refuses to post while provinceId is still empty.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";


    /**
     * Holds -2 until the profile loads. Because onClick opens the approval screen for any value
     * other than 0, a tap before loading passes -2 to it.
     */
    private int approveStatus = - 2;
    private String address = "";
    private String shopName = "";
    String logoUrl = "";
    String haibaoUrl = "";
    String zhaopaiUrl = "";
    private String phone = "";
    private String description = "";

    /**
     * Posts the saved shop id and, only when the parsed code is 0, copies the shop data into the
     * views and into the fields that submit sends back. Any other code leaves everything at its
     * defaults.
     */
    private void loadShopSettings() {
        OkHttpUtils.post().url(ApiEndpoints.chatShopInfoUrl)
                .addParams("shopid", UserPrefs.getShopId()+"").build().execute(new StringCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("response", "response:" + response);
                ShopSettingDataModel shopSettingDataModel = JSON.parseObject(response, ShopSettingDataModel.class);
                if (shopSettingDataModel.getCode() == 0) {
                    ShopSettingDataModel.DataBean shopSetting = shopSettingDataModel.getData();
                    ShopSettingDataModel.DataBean.ShopBean shopData = shopSetting.getShop();
                    int zoneId = shopData.getZoneId();
                    shopNameEdit.setText(shopData.getShopName());
                    introEdit.setText(shopData.getShopDescript());
                    logoUrl = shopData.getPicurl();
                    haibaoUrl = shopData.getLicensePic();
                    // Coordinates are kept as strings because submit sends them unchanged as the
                    // lat and lng form params.
                    latitude = shopData.getLat() + "";
                    longitude = shopData.getLng() + "";
                    phoneText.setText(shopData.getTel());
                    contacterEdit.setText(TextUtils.isEmpty(shopData.getContacter()) ? "" : shopData.getContacter());

                    // An empty image field becomes "" rather than null before it goes through
                    // toOssUrl.
                    String logoAddress = !TextUtils.isEmpty(shopData.getPicurl())? shopData.getPicurl():"";
                    GlideImageUtils.loadGifOrImage(ShopSettingActivity.this, UrlUtils.toOssUrl(logoAddress), logoImage);
                    String haibaoAddress = !TextUtils.isEmpty(shopData.getPic_List())? shopData.getPic_List():"";
                    GlideImageUtils.loadGifOrImage(ShopSettingActivity.this, UrlUtils.toOssUrl(haibaoAddress), haibaoImage);
                    detailAddressEdit.setText(shopData.getAddress());

                    // Maps the status to a label and colour: -1 is unverified (grey), 0 is under
                    // review (red), 1 is verified (blue) and 2 is rejected (red). Any other value
                    // leaves the label as it was.
                    approveStatus = shopSetting.getStatus();
                    if (approveStatus == -1) {
                        approveStatusText.setText("未认证");
                        approveStatusText.setTextColor(getResources().getColor(R.color.color_8b));
                    } else if (approveStatus == 0) {
                        approveStatusText.setText("审核中");
                        approveStatusText.setTextColor(getResources().getColor(R.color.AppRed));
                    } else if (approveStatus == 1) {
                        approveStatusText.setText("已认证");
                        approveStatusText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.blue));
                    } else if (approveStatus == 2) {
                        approveStatusText.setText("未通过");
                        approveStatusText.setTextColor(getResources().getColor(R.color.AppRed));
                    }
                    // The three ids are read from the picker after getCityStr(zoneId), so they
                    // hold whatever the picker has once that zone is resolved. They match the
                    // region text shown.
                    String address = addressPicker.getCityStr(zoneId);
                    provinceId = addressPicker.getProvince_id();
                    cityId = addressPicker.getCity_id();
                    districtId = addressPicker.getDistrict_id();
                    addressText.setText(address);
                }
            }

            // A failed load is ignored, so provinceId stays empty and submit is blocked until a
            // region is picked by hand.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Checks fields in a fixed order: region, detail address, contact, phone, shop name, logo. It
     * stops at the first missing one with a toast. Only the contact is trimmed, so a name or
     * address of spaces passes.
     */
    private void submitShopSettings() {
        if (provinceId.equals("")) {
            ContextToast.showToast(this, "请选择联系地址");
            return;
        }
        address = detailAddressEdit.getText().toString();
        if (address.equals("")) {
            ContextToast.showToast(this, "请输入详细地址");
            return;
        }
        String contacter = contacterEdit.getText().toString().trim();
        if (TextUtils.isEmpty(contacter)) {
            ToastUtil2.showToast("请输入联系人");
            return;
        }
        phone = phoneText.getText().toString();
        if (phone.equals("")) {
            ContextToast.showToast(this, "请输入联系电话");
            return;
        }
        shopName = shopNameEdit.getText().toString();
        if (shopName.equals("")) {
            ContextToast.showToast(this, "请输入店铺名称");
            return;
        }

        if (logoUrl.equals("")) {
            ContextToast.showToast(this, "请选择店铺logo");
            return;
        }
        description = introEdit.getText().toString();
        // Sends the region ids, texts, image keys (the poster and sign keys may still be empty),
        // phone, coordinates and contact as form params.
        OkHttpUtils.post().url(ApiEndpoints.storeSettingUrl).addParams("userid", UserPrefs.getUserId())
                .addParams("shopid", UserPrefs.getShopId()+"").addParams("province_id", provinceId)
                .addParams("city_id", cityId).addParams("district_id", districtId).addParams("address", address)
                .addParams("name", shopName).addParams("logo", logoUrl).addParams("haibao", haibaoUrl)
                .addParams("zhaopai", zhaopaiUrl).addParams("tel", phone).addParams("des", description)
                .addParams("lat", latitude).addParams("lng", longitude)
                .addParams("contacter", contacter)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("response", "response:" + response);

                try {
                    // The server's errmsg is shown whatever the code. Only code 0 stores the
                    // submitted phone as the user's mobile and closes the screen.
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    String errMsg = object.getString("errmsg");
                    ContextToast.showToast(ShopSettingActivity.this, errMsg);
                    if (code == 0){
                        UserPrefs.setMobilePhone(phone);
                        finish();
                    }
                } catch (JSONException e) {
                    // A body without an int code or an errmsg string lands here and is only
                    // logged, so the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage(final String path) {
        // Dismisses the loading dialog on the UI thread before the upload starts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
        OssUploader uploader = new OssUploader(MyApplication.getContext());
        // Builds the object key from the shop directory, a timestamp, a random number and the
        // source file's extension. The same key is handed to the callback as the value later
        // stored in the URL field.
        String objectKey = uploader.buildObjectKey(
                uploader.getDirPath(uploader.shopDir),
                uploader.getTimestamp(),
                uploader.getRandomNumber(),
                uploader.getFileExtension(path)
        );
        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objectKey, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; the screen shows no progress indicator.
                LogUtil.printLongLog("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The upload runs asynchronously. Completion goes to ShopSettingUploadCallback, which
        // holds this activity and the key.
        MyApplication.ossClient.asyncPutObject(put, new ShopSettingUploadCallback(
                ShopSettingActivity.this, objectKey));
    }

    /**
     * 选择店铺资料图片
     */
    private void pickImage() {
        // Opens a single-selection image picker. The chosen file comes back through
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelectorHelper.openPictureSelector(
                this,
                PictureMimeType.ofImage(),
                1,
                PictureConfig.SINGLE,
                false,
                1,
                1,
                null,
                PictureConfig.CHOOSE_REQUEST
        );
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        addressPicker = (AddressPickerView) findViewById(R.id.apvAddress);

        shopNameLayout = (LinearLayout) findViewById(R.id.rel_shopName);
        logoLayout = (LinearLayout) findViewById(R.id.rel_logo);
        findViewById(R.id.rel_renzheng).setOnClickListener(this);

        //联系人
        contacterEdit = (EditText) findViewById(R.id.edit_contacter);
        phoneText = findViewById(R.id.tvPhone);

        approveStatusText = (TextView) findViewById(R.id.mTvRenZheng);
        nextButton = (TextView) findViewById(R.id.tv_next);
        haibaoImage = (ImageView) findViewById(R.id.img_haibao);
        zhaopaiImage = (ImageView) findViewById(R.id.img_zhaopai);

        detailAddressEdit = findViewById(R.id.tvXiangxidizhi);
        logoLayout.setOnClickListener(this);
        zhaopaiImage.setOnClickListener(this);
        findViewById(R.id.ly_bg_haibao).setOnClickListener(this);
        shopNameLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        shopNameEdit = findViewById(R.id.tvShopName);
        introEdit = findViewById(R.id.tvJianjie);
        logoImage = findViewById(R.id.img_logo);
        addressText =  findViewById(R.id.mTvAddress);
        addressLayout =  findViewById(R.id.rell);
        // The address picker panel starts hidden. The region row shows it, and its close icon or
        // confirm hides it again.
        addressLayout.setVisibility(View.GONE);
        findViewById(R.id.rel_diqu).setOnClickListener(this);
        findViewById(R.id.rel_xiangxidizhi).setOnClickListener(this);
        findViewById(R.id.rel_phone).setOnClickListener(this);


        setPasswordText = (TextView) findViewById(R.id.tv_set_password);
        setPasswordText.setOnClickListener(this);

        addressPicker.setonImgOnclick(new AddressPickerView.onImgOnclick() {
            @Override
            public void OnImgOnclick() {
                addressLayout.setVisibility(View.GONE);
            }
        });

        // Confirming a region replaces the three ids and the label text; these are the values
        // submit sends.
        addressPicker.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String selectedProvinceId, String selectedCityId, String selectedDistrictId) {
                provinceId = selectedProvinceId;
                cityId = selectedCityId;
                districtId = selectedDistrictId;
                addressText.setText(address);
                addressLayout.setVisibility(View.GONE);
            }
        });

        TextView textView = findViewById(R.id.tv_banner_status);
        findViewById(R.id.ly_banner).setOnClickListener(this);

        // Runs last so that every view it writes to is already bound.
        loadShopSettings();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is checked first: result codes 1 to 4 carry a "text" extra for name, intro,
        // detail address or phone. With request 1, any other result code, even 6, is dropped.
        if (requestCode == 1) {
               switch (resultCode){
                   case 1:
                       String text = data.getStringExtra("text");
                       shopNameEdit.setText(text);
                       break;
                   case 2:
                       String intro = data.getStringExtra("text");
                       introEdit.setText(intro);
                       break;
                   case 3:
                       String detailAddress = data.getStringExtra("text");
                       detailAddressEdit.setText(detailAddress);
                       break;
                   case 4:
                       String newPhone = data.getStringExtra("text");
                       phoneText.setText(newPhone);
                   break;
               }
        } else if (resultCode == 6){
            latitude = data.getStringExtra("lat");
            longitude = data.getStringExtra("lng");
        } else if (resultCode == RESULT_OK){
            switch (requestCode){
                // Request 10 comes back from the approval screen, and the profile is reloaded to
                // refresh the status label.
                case 10:
                    loadShopSettings();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 选择图片
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // An empty selection returns without uploading, so the current image and URL
                    // stay.
                    if (result.size() == 0) {
                        return;
                    }
                    // Only the first item's path is uploaded, which matches the picker's
                    // single-selection mode.
                    uploadImage(result.get(0).getPath());
                    break;
            }
        }
    }

    public void disimis_view(View view){
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rel_logo:
                pendingImageType = 1;
                pickImage();
                break;
            case R.id.rel_renzheng:
                // Under review (status 0) the approval screen does not open. Request code 10 makes
                // its OK result reload the profile.
                if (approveStatus != 0)
                    startActivityForResult(StoreApproveActivity.getStartIntent(this, approveStatus), 10);
                break;
            case R.id.ly_bg_haibao:
                pendingImageType = 3;
                pickImage();
                break;
            case R.id.tv_next:
                submitShopSettings();
                break;
            case R.id.rel_diqu:
                addressLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_set_password:
                startActivity(SetPasswordActivity.newIntent(this));
                break;
            case R.id.ly_banner:
                startActivity(ShopHomeBannerListActivity.newIntent(this));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_setting;
    }

    @Override
    protected String getTopBarTitle() {
        return "店铺设置";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }
}
