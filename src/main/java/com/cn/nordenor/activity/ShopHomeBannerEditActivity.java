/*
 * Lets a shop owner create or edit one home-page banner. The owner picks a product through
 * SendTheBabyActivity and one image through PictureSelector; the image is uploaded to OSS, and the
 * banner is then sent as JSON through ShopHomePresenter. initViews reads the isEdit extra and, in
 * edit mode, fills the fields from the serialized "data" bean. onActivityResult then updates
 * productId, title and the image, and saveBanner builds the request from those fields. Save and
 * delete results come back through the BannerView callbacks, which set RESULT_OK and close on code
 * 0 so the calling list can reload. A newly picked image counts for saving only after its upload
 * succeeds, because appPicUrl changes only in the upload's success callback.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.ShopHomePresenter;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view2.BannerView;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopBannerListBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeBannerEditActivity extends BaseActivity implements View.OnClickListener, BannerView {
    /**
     * Request code for the product picker; onActivityResult uses it to tell that result apart from
     * PictureConfig.CHOOSE_REQUEST.
     */
    private static int selectRequestCode= 100;
    private ShopHomePresenter presenter;

    private TextView babyText;
    private QMUIRoundButton deleteButton;
    private ImageView bannerImage;

    /**
     * 0 means no product is chosen; saveBanner refuses to send while it is 0.
     */
    private  int productId;
    /**
     * Holds the same banner ID as bannerId; delete sends this one, and it stays 0 in add mode,
     * where the delete button is hidden.
     */
    private int serverId;
    private int orders;

    private int bannerId;
    private String picBigUrl="";
    private String adUrl="";
    private String createTime="";
    private int shopId;
    private String color="";

    private boolean isEdit = false;//是否是编辑

    /**
     * Holds the OSS object key of the banner image rather than a full URL: it goes through
     * UrlUtils.toOssUrl for display and is sent unchanged as APPpicurl.
     */
    private String appPicUrl;
    private String title;
    /**
     * Holds the last picked media; it is passed back to the picture selector so the current choice
     * shows as selected.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private OssUploader ossUploader;

    /**
     * In edit mode the caller must also put the banner under the extra "data", as
     * ShopHomeBannerListActivity does; otherwise initViews shows a failure toast and leaves every
     * field at its default.
     */
    public static Intent newIntent(Context context,boolean isEdit){
        Intent intent = new Intent(context,ShopHomeBannerEditActivity.class);
        intent.putExtra("isEdit",isEdit);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return com.nordenor.chashangcheng.R.layout.activity_shop_home_banner_edit;
    }

    @Override
    protected String getTopBarTitle() {
        return isEdit?"修改轮播图":"添加轮播图";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "保存";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return com.nordenor.chashangcheng.R.drawable.shape_shop_top_bg_blue;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter=new ShopHomePresenter(this);
        isEdit= getIntent().getBooleanExtra("isEdit",false);
        ossUploader = new OssUploader(MyApplication.getAppContext());
        babyText=findViewById(com.nordenor.chashangcheng.R.id.tv_baby);
        bannerImage= findViewById(com.nordenor.chashangcheng.R.id.iv_add_img);
        bannerImage.setOnClickListener(this);
        findViewById(com.nordenor.chashangcheng.R.id.ly_baby).setOnClickListener(this);
        deleteButton=findViewById(com.nordenor.chashangcheng.R.id.btn_delete);
        deleteButton.setChangeAlphaWhenPress(true);
        deleteButton.setOnClickListener(this);

        if(isEdit){
            ShopBannerListBean bean= (ShopBannerListBean) getIntent().getSerializableExtra("data");
            if(bean==null){ToastUtil2.showToast("获取数据失败！");return;}

            deleteButton.setVisibility(View.VISIBLE);

            bannerId =bean.getID();
            orders = bean.getOrders();
            picBigUrl = bean.getPicBig();
            adUrl = bean.getADUrl();
            createTime = bean.getCreateTime();
            shopId =bean.getShopId();
            color=bean.getColor();
            serverId= bean.getID();
            title=bean.getTitle();
            // The product ID is stored as a numeric string in Appurl. An empty Appurl leaves
            // productId at 0, so saving asks for a product again.
            productId=0;
            if(!TextUtils.isEmpty(bean.getAppurl())){
                productId=Integer.valueOf(bean.getAppurl());
            }
            babyText.setText(TextUtils.isEmpty(title)?"":title);
            babyText.setTextColor(getResources().getColor(com.nordenor.chashangcheng.R.color.black_333333));
            appPicUrl = bean.getAPPpicurl();
            // Keeping the existing key lets a save without a newly picked image resend the current
            // image.
            showImage(UrlUtils.toOssUrl(appPicUrl));

        }else{
            // ID 0 marks a new banner in the save request.
            bannerId=0;
            deleteButton.setVisibility(View.GONE);
        }
    }




    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        saveBanner();
    }
    private void saveBanner(){

        // The checks run in this order, so with neither a product nor an image only the product
        // toast shows. In add mode appPicUrl stays null until an upload succeeds, and
        // TextUtils.isEmpty treats null as empty.
        if(productId==0){ToastUtil2.showToast("请选择商品");return;}
        if(TextUtils.isEmpty(appPicUrl)){ToastUtil2.showToast("请上传图片");return;}

        ShopBannerListBean bean=new ShopBannerListBean();
        bean.setID(bannerId);
        bean.setPicBig(picBigUrl);
        // ADUrl points at the product: productId 42 gives AppConstants.productUrl followed by
        // "_42". Appurl carries the bare ID, which initViews parses back when the banner is
        // edited.
        bean.setADUrl(AppConstants.productUrl+"_"+productId);
        bean.setCreateTime(createTime);
        bean.setTitle(title);
        // The shop ID comes from the user's prefs, not from the loaded bean.
        bean.setShopId(UserPrefs.getShopId());
        bean.setOrders(orders);
        bean.setColor(color);
        bean.setAPPpicurl(appPicUrl);
        bean.setAppurl(productId+"");

        String req = new Gson().toJson(bean);
        LogUtil.logDebug("添加轮播图","req："+req);
        loadingDialog.show();
        presenter.saveShopBanner(req);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first item of mList is used, since the picker was opened with isSingleSelect. A
        // cancelled pick, with null data or an empty list, keeps the previous product and title.
        if(requestCode==selectRequestCode){
            if(data!=null){
                List<ShopProductBean.ListBean> mList= (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
                if(mList!=null&&mList.size()>0){
                    ShopProductBean.ListBean bean = mList.get(0);
                    title=bean.getProductname();
                    productId=bean.getId();
                    babyText.setText(title);
                    babyText.setTextColor(getResources().getColor(com.nordenor.chashangcheng.R.color.black_333333));
                }
            }
        }else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if(data==null){
                return;
            }
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() > 0) {
                selectedMedia.clear();
                selectedMedia.addAll(list);
                // The compressed path is shown at once as a preview and then uploaded; the preview
                // does not wait for the upload to succeed.
                String localPath = selectedMedia.get(0).getCompressPath();
                showImage(localPath);
                uploadImage(localPath);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.nordenor.chashangcheng.R.id.ly_baby:
                Intent intent=new Intent(this, SendTheBabyActivity.class);
                intent.putExtra("isSingleSelect",true);
                intent.putExtra("title","选择宝贝");
                intent.putExtra("shopid",UserPrefs.getShopId());
                startActivityForResult(intent,selectRequestCode);
                break;
            case com.nordenor.chashangcheng.R.id.btn_delete:
                loadingDialog.show();
                // Deletes by ID; the screen closes only when showDeleteBannerResult sees code 0.
                presenter.deleteShopBanner(serverId+"");
                break;
            case com.nordenor.chashangcheng.R.id.iv_add_img:
                // Opens the selector for a single image, with selectedMedia marking the previous
                // choice; the result comes back under PictureConfig.CHOOSE_REQUEST.
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(),1,PictureConfig.SINGLE,false,1,1,selectedMedia,PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    private void showImage(String localPath ){
        // The height keeps a 750:330 ratio to a 160dp width. At density 2, dp2px gives 320, so the
        // height is 320*330/750 = 140 by integer division.
        GlideImageUtils.loadRoundedSized(this,localPath,bannerImage, QMUIDisplayHelper.dp2px(this,160),QMUIDisplayHelper.dp2px(this,160)*330/750,0.5f);
    }
    //上传图片
    private void uploadImage(String localPath){

        // Both onSuccess and onFailure dismiss this dialog. onFailure also shows a toast.
        loadingDialog.show();

        long timestamp = ossUploader.getTimestamp();
        int random = ossUploader.getRandomNumber();
        String folder=ossUploader.shopDir;
        String directory = ossUploader.getDirPath(folder);
        String extension= ossUploader.getFileExtension(localPath);
        // The key combines the folder directory, a timestamp, a random number and the file
        // extension, so uploading the same file twice gives two different keys.
        final String objectKey = ossUploader.buildObjectKey(directory,timestamp,random,extension);
        PutObjectRequest putObjectRequest = new PutObjectRequest(OssUploader.bucketName, objectKey, localPath);
        OSSCompletedCallback completedCallback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.logDebug("uploadOSS",  "onSuccess："+objectKey);

                ShopHomeBannerEditActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil2.showToast("图片上传成功！");
                        loadingDialog.dismiss();
                    }
                });
                // The object key itself is what saveBanner later sends. On failure appPicUrl is
                // not touched, so any earlier key stays in effect.
                appPicUrl=objectKey;
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                LogUtil.logDebug("uploadOSS",  "onFailure");

                ShopHomeBannerEditActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil2.showToast("图片上传失败，请重新上传！");
                        loadingDialog.dismiss();
                    }
                });
            }
        };

        // 异步上传时可以设置进度回调
        OSSProgressCallback progressCallback=new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        };
        putObjectRequest.setProgressCallback(progressCallback);

        MyApplication.ossClient.asyncPutObject(putObjectRequest, completedCallback);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null)
            presenter.clearDisposables();
    }

    @Override
    public void showSaveBannerResult(BaseResponse<BaseBean> baseResponse) {
        // Code 0 counts as success: RESULT_OK makes the list screen reload before this one closes.
        // The server message is shown as a toast in both cases.
        if(baseResponse.getCode()==0){
            setResult(RESULT_OK);
            onBackPressed();
        }
        ToastUtil2.showToast(baseResponse.getMsg());
    }

    /**
     * Left empty, because this screen only saves and deletes.
     */
    @Override
    public void showSortBannersResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showDeleteBannerResult(BaseResponse<BaseBean> baseResponse) {
        if(baseResponse.getCode()==0){
            setResult(RESULT_OK);
            onBackPressed();
        }
        ToastUtil2.showToast(baseResponse.getMsg());
    }

    @Override
    public void showShopBanners(List<ShopBannerListBean> banners) {

    }
}
