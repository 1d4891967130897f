/*
 * Lets the user buy a picture carousel promotion, or edit one, by choosing a slot from the list
 * AdPresenter loads, choosing whether it links to the shop or to one product, and picking an image
 * that is uploaded to OSS. The fields adTypeId, goType, productId and picUrl are filled from the
 * pickers, activity results, the upload callback or an EventBus event; in edit mode they are first
 * seeded from the bean in the intent. The buy button checks them and sends them as JSON. The
 * AdView callbacks then dismiss the loading dialog, post a refresh event and close the screen.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.AdView;
import com.cn.nordenor.presenter.AdPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.oss.OssUploader;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for buying a new carousel promotion or editing an existing one. A new order is sent
 * through submitAdOrder. An edit sends the same parameters, plus "id", through updatePicAdOrder.
 */
public class PicturePromoteActivity extends BaseActivity implements View.OnClickListener, AdView {

    /**
     * Request code for the product picker. It is matched in onActivityResult and must stay
     * different from PictureConfig.CHOOSE_REQUEST, which the picture selector uses.
     */
    private static int babyRequestCode = 100;
    private TextView locationView;
    private TextView babyTextView;
    private TextView remarkView;
    private TextView typeView;
    private LinearLayout babyLayout;
    private ImageView addImageView;
    private View babyLine;
    private AdPresenter presenter;
    /**
     * Holds the titles in the same order as adList, so one picker index selects the matching entry
     * in both lists.
     */
    private List<String> adTitles = new ArrayList<>();
    private List<AdListBean> adList = new ArrayList<>();
    private String[] typeNames = new String[]{"店铺推广", "宝贝推广"};
    private OssUploader ossManager;
    /**
     * Read from the "isEdit" extra; it decides both the branch in initViews and which presenter
     * call the buy button makes.
     */
    private boolean isEdit;
    /**
     * Id of the promotion being edited; it is sent as "id" only in edit mode.
     */
    private int promoteId;
    /**
     * 0 means no slot has been chosen, and the buy button refuses to submit while it stays 0.
     */
    private int adTypeId;
    /**
     * 2 is the first type name (picker index 0) and 1 is the second (index 1); a new order starts
     * as 2.
     */
    private int goType = 2;
    /**
     * Set only by the location picker and passed to the payment screen after a new order succeeds.
     */
    private double price;
    /**
     * Reused on every buy click, so each key is overwritten rather than rebuilt.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * 0 means no product is chosen; a product is required only when goType is 1.
     */
    private int productId;
    /**
     * Holds the OSS object key, not a full URL, and UrlUtils.toOssUrl turns it into a URL for
     * display; an empty value blocks submitting.
     */
    private String picUrl = "";
    /**
     * The last picker selection, handed back to the picture selector so it can show what is
     * already chosen.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_promote;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected String getTopBarTitle() {
        return "轮播推广";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle bundle) {
        // Paired with unregister in onDestroy; renfreshData needs it to receive selected-image
        // events.
        EventBus.getDefault().register(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Intent intent = getIntent();

        isEdit = intent.getBooleanExtra("isEdit", false);

        presenter = new AdPresenter(this);
        // Loads asynchronously, and showAdList fills adTitles later, so the location picker is
        // empty until that reply arrives.
        presenter.loadAdList();
        locationView = findViewById(R.id.tv_loc);
        babyTextView = findViewById(R.id.tv_baby);
        remarkView = findViewById(R.id.tv_remark);
        typeView = findViewById(R.id.tv_type);
        babyLayout = findViewById(R.id.ly_baby);
        babyLine = findViewById(R.id.line_baby);
        babyLayout.setOnClickListener(this);
        Button button = findViewById(R.id.btn_tobuy);
        button.setOnClickListener(this);
        addImageView = findViewById(R.id.iv_add_img);
        addImageView.setOnClickListener(this);
        ossManager = new OssUploader(MyApplication.getContext());

        findViewById(R.id.tv_ad_banner).setOnClickListener(this);

        ImageView imageView = findViewById(R.id.iv_arrow_1);
        if (isEdit) {
            // Without this bean the screen shows a toast and closes, returning before the type row
            // gets its click listener.
            BabyPromoteListBean.ListBean bean = (BabyPromoteListBean.ListBean) getIntent().getSerializableExtra("BabyPromoteListBean");
            if (bean == null) {
                ToastUtil2.showToast("获取数据失败");
                onBackPressed();
                return;
            }
            imageView.setVisibility(View.GONE);

            adTypeId = bean.getAdTypeId();
            productId = bean.getProductId();
            goType = bean.getGotype();
            picUrl = bean.getPicurl();
            promoteId = bean.getId();
            String title = bean.getTitle();
            String productname = bean.getProductname();


            locationView.setText(TextUtils.isEmpty(title) ? "" : title);
            locationView.setTextColor(getResources().getColor(R.color.black_333333));

            // A product id of 0 means a shop promotion, so the product row stays hidden.
            if (productId == 0) {
                babyLayout.setVisibility(View.GONE);
            } else {
                babyLayout.setVisibility(View.VISIBLE);
                babyTextView.setText(TextUtils.isEmpty(productname) ? "" : productname);
                babyTextView.setTextColor(getResources().getColor(R.color.black_333333));
            }

            // The stored key is converted to a URL and the image is shown scaled to 100dp high.
            GlideImageUtils.loadImageScaledByHeight(this, UrlUtils.toOssUrl(picUrl), addImageView, QMUIDisplayHelper.dp2px(this, 100));

            // goType 2 selects the first name and any other value selects the second.
            typeView.setText(typeNames[goType == 2 ? 0 : 1]);
            typeView.setTextColor(getResources().getColor(R.color.black_333333));

            button.setText("保存修改");
        } else {
            imageView.setVisibility(View.VISIBLE);
            button.setText("立即购买");

            // Only a new order can open the slot picker, so an edit keeps its slot.
            findViewById(R.id.ly_loc).setOnClickListener(this);
        }
        findViewById(R.id.ly_adtype).setOnClickListener(this);
    }

    @Override
    public void showAdList(List<AdListBean> list) {
        // A null or empty list leaves the previously loaded lists untouched.
        if (list != null && list.size() > 0) {
            adTitles.clear();
            adList.clear();
            adList.addAll(list);
            String remarkStr = "";
            for (int i = 0; i < list.size(); i++) {
                String title = list.get(i).getTitle();
                // Finds the remark of the slot being edited by matching getAdtype against
                // adTypeId; if several entries match, the last one wins.
                if (list.get(i).getAdtype() == adTypeId) {
                    remarkStr = list.get(i).getRemark();
                }
                adTitles.add(title);
            }

            // In a new order the remark is shown later, when a slot is picked, so here it is set
            // only for edits.
            if (isEdit) {
                if (!TextUtils.isEmpty(remarkStr)) {
                    remarkView.setText("温馨提醒:\n" + remarkStr);
                }
            }
        }
    }

    @Override
    public void showSamplePictures(BaseResponse<List<SamplePictureBean>> response) {

    }

    @Override
    public void showUpdateAdOrderResult(BaseResponse<BaseBean> response) {
        // The dialog is dismissed whatever the code is, and the server message is shown in every
        // case; on success a refresh event is posted and the screen closes.
        loadingDialog.dismiss();
        if (response.getCode() == 0) {
            EventBus.getDefault().post(new MessageEvent("refresh_picture_ad_list"));
            onBackPressed();
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showPicAdOrderList(BabyPromoteListBean babyPromoteListBean) {

    }

    @Override
    public void showDeleteAdOrderResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showSubmitAdOrderResult(BaseResponse<SubmitAdOrderBean> response) {
        loadingDialog.dismiss();
        if (response.getCode() == 0) {
            // A code of 0 is taken to mean getData() carries the order number used for payment.
            String ordersn = response.getData().getOrdersn();


            // Opens payment with the price chosen in the location picker, then closes this screen
            // so going back from payment skips it.
            Intent intent = new Intent(this, ClassifedADPayActivity.class);
            intent.putExtra("price", price);
            intent.putExtra("title", "轮播图推广");
            intent.putExtra("ordersn", ordersn);
            startActivity(intent);

            EventBus.getDefault().post(new MessageEvent("refresh_picture_ad_list"));
            onBackPressed();
        } else {
            ToastUtil2.showToast(response.getMsg());
        }

    }


    /**
     * Index 0 hides the product row and sets goType to 2, while index 1 shows it and sets goType
     * to 1. productId is not reset here, so a product chosen earlier is still sent with goType 2.
     */
    private void showAdTypePicker() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 == 0) {
                    babyLayout.setVisibility(View.GONE);
                    babyLine.setVisibility(View.GONE);
                    goType = 2;
                } else {
                    babyLayout.setVisibility(View.VISIBLE);
                    babyLine.setVisibility(View.VISIBLE);
                    goType = 1;
                }
                typeView.setText(typeNames[options1]);
                typeView.setTextColor(getResources().getColor(R.color.black_333333));

            }
        }).build();
        pickerView.setPicker(Arrays.asList(typeNames));
        pickerView.show();
    }

    private void showLocationPicker() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 < 0 || options1 >= adList.size()) {
                    return;
                }
                // Stores the entry's id, not its adtype, as adTypeId, together with its price.
                adTypeId = adList.get(options1).getId();
                price = adList.get(options1).getPrice();
                String remarkStr = adList.get(options1).getRemark();
                // The remark is replaced only when the new one is non-empty, so a previous slot's
                // remark can remain on screen.
                if (!TextUtils.isEmpty(remarkStr)) {
                    remarkView.setText("温馨提醒:\n" + remarkStr);
                }

                locationView.setText(adTitles.get(options1));
                locationView.setTextColor(getResources().getColor(R.color.black_333333));
            }
        }).build();
        pickerView.setPicker(adTitles);
        pickerView.show();
    }

    /**
     * Sets only "isEdit"; edit mode also needs a "BabyPromoteListBean" extra, or initViews shows a
     * toast and closes the screen.
     */
    public static Intent newIntent(Context context, boolean isEdit) {
        Intent intent = new Intent(context, PicturePromoteActivity.class);
        intent.putExtra("isEdit", isEdit);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The product picker's result: the first item of "mList" becomes the promoted product.
        // resultCode is not checked.
        if (requestCode == babyRequestCode) {
            if (data != null) {
                List<ShopProductBean.ListBean> mList = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
                if (mList != null && mList.size() > 0) {
                    ShopProductBean.ListBean bean = mList.get(0);
                    String productname = bean.getProductname();
                    productId = bean.getId();
                    babyTextView.setText(productname);
                    babyTextView.setTextColor(getResources().getColor(R.color.black_333333));
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            //  结果回调
            if (data == null) {
                return;
            }
            // CHOOSE_REQUEST is the request code passed to openPictureSelector in onClick.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images != null && images.size() > 0) {
                selectedMedia.clear();
                selectedMedia.addAll(images);

                // The compressed path of the first image is both shown and uploaded right away.
                String imgPath = selectedMedia.get(0).getCompressPath();
                GlideImageUtils.loadGifOrImage(this, imgPath, addImageView);
                uploadImage(imgPath);
            }

        }

    }

    /**
     * Builds the object key from the image directory, a timestamp, a random number and the file's
     * extension, then starts an asynchronous put to the shared OSS client.
     */
    private void uploadImage(String photoPath) {
        loadingDialog.show();
        long time = ossManager.getTimestamp();
        int random = ossManager.getRandomNumber();
        String picPath = ossManager.getDirPath(ossManager.imageDir);
        String suffixName = ossManager.getFileExtension(photoPath);
        final String objectKey = ossManager.buildObjectKey(picPath, time, random, suffixName);
        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName,
                objectKey, photoPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.printLongLog("uploadOSS", "onSuccess：" + objectKey);
                // The OSS callbacks are not assumed to run on the main thread, so toasts and the
                // dialog go through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil2.showToast("图片上传成功！");
                        loadingDialog.dismiss();
                    }
                });
                // picUrl changes only after a successful upload, so the buy button's empty check
                // blocks a new order until the image is stored.
                picUrl = objectKey;
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // On failure picUrl keeps its previous value.
                LogUtil.printLongLog("uploadOSS", "onFailure");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil2.showToast("图片上传失败，请重新上传！");
                        loadingDialog.dismiss();
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ad_banner:
                startActivity(SamplePictureActivity.createIntent(this));
                break;
            case R.id.iv_add_img:
                // Allows one image only. The current selection is passed along so the selector can
                // show it as chosen; the result arrives with CHOOSE_REQUEST.
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(), 1, PictureConfig.SINGLE, false
                        , 1, 1, selectedMedia, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ly_baby:
                Intent babyIntent = new Intent(this, SendTheBabyActivity.class);
                babyIntent.putExtra("isSingleSelect", true);
                babyIntent.putExtra("title", "选择宝贝");
                babyIntent.putExtra("shopid", UserPrefs.getShopId());
                // The result arrives in onActivityResult under babyRequestCode.
                startActivityForResult(babyIntent, babyRequestCode);
                break;
            case R.id.ly_loc:
                showLocationPicker();
                break;
            case R.id.ly_adtype:
                showAdTypePicker();
                break;
            case R.id.btn_tobuy:
                // The checks run in order: slot, then product (only for goType 1), then image. The
                // first one that fails shows a toast and stops.
                if (adTypeId == 0) {
                    ToastUtil2.showToast("请选择推广位置");
                    return;
                }

                if (goType == 1 && productId == 0) {
                    ToastUtil2.showToast("请选择您要推广的宝贝");
                    return;
                }

                if (TextUtils.isEmpty(picUrl)) {
                    ToastUtil2.showToast("请选择要上传的图片");
                    return;
                }

                // Every value is stored as a string before Gson serializes the map into the JSON
                // body.
                params.put("gotype", "" + goType);
                params.put("productId", "" + productId);
                params.put("AdTypeId", "" + adTypeId);
                params.put("userid", "" + UserPrefs.getUserId());
                params.put("picurl", picUrl);
                if (isEdit) {
                    params.put("id", "" + promoteId);
                }
                Gson gson = new Gson();
                String params2 = gson.toJson(params);
                loadingDialog.show();
                // Both calls answer through the AdView callbacks, which dismiss the dialog shown
                // just above.
                if (!isEdit) {
                    presenter.submitAdOrder(params2);
                } else {
                    presenter.updatePicAdOrder(params2);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
        // Matches the register call in initViews, so no events are delivered after the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Another screen posts "refresh_picture_ad_selected" with an image key; it replaces picUrl
     * without uploading and is shown at 160dp high.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        if (messageEvent.getType().equals("refresh_picture_ad_selected")) {
            picUrl = messageEvent.getImgUrl();
            GlideImageUtils.loadImageScaledByHeight(this, UrlUtils.toOssUrl(picUrl), addImageView, QMUIDisplayHelper.dp2px(this, 160));
        }
    }
}
