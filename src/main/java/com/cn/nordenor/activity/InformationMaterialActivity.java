/*
 * Shows a user's profile and, when a shop id is given, that shop's details, using the extras
 * shopid, shopNo and UserId. initViews reads the extras, binds the views, then starts up to two
 * independent loads. The first is a direct OkHttp POST for the shop, parsed with fastjson in
 * loadShopInfo. The second is a HomePresenter request whose reply lands in showUserProfile.
 * showUserProfile also fills mediaList, which the avatar click later hands to
 * PicturePreviewActivity. The other UserDataView callbacks are left empty, and onDestroy clears
 * the presenter's disposables.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.UserDataView;
import com.cn.nordenor.presenter.HomePresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.bean.SettingModel;
import com.cn.nordenor.bean.ShopSettingDataModel;
import com.cn.nordenor.bean.UserShopDataModel;
import com.cn.nordenor.bean.upDateUserDataModel;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 信息资料
 */

public class InformationMaterialActivity extends BaseActivity implements View.OnClickListener, UserDataView {


    private String shopId;
    private ImageView headImage;
    private TextView shopDescriptText, shopTypeText, certifyText, sexText, userNameText, shopNameText, nicknameText;
    private LinearLayout shopLayout, orderLayout;
    private NiceImageView shopHeadImage;
    private String userId;
    private String shopNo;
    /**
     * Holds the avatar for preview; it is empty until showUserProfile runs, and from then on holds
     * exactly one entry.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private HomePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_material;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new HomePresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        shopId = this.getIntent().getStringExtra("shopid");
        shopNo = this.getIntent().getStringExtra("shopNo");
        userId = this.getIntent().getStringExtra("UserId");
        // The views must be bound before the visibility checks below touch shopLayout and
        // orderLayout.
        bindViews();
        // A missing, empty or "0" shop id hides the shop section and skips the shop request
        // entirely.
        if (shopId != null && !shopId.equals("") && !shopId.equals("0")) {
            shopLayout.setVisibility(View.VISIBLE);
            loadShopInfo();
        } else {
            shopLayout.setVisibility(View.GONE);
        }

        // 当前用户有店铺且查看的不是自己时，显示订单入口
        if (UserPrefs.getShopId() != 0 && userId != null && !userId.equals(UserPrefs.getUserId())) {
            orderLayout.setVisibility(View.VISIBLE);
        } else {
            orderLayout.setVisibility(View.GONE);
        }

        // The profile is requested only when userId is non-empty. The result arrives in
        // showUserProfile.
        if (!TextUtils.isEmpty(userId)) {
            presenter.getUserProfile(userId);
        }
    }

    private void loadShopInfo() {
        // Posts the shop id as a form parameter. Only a response is handled: onError does nothing,
        // so the views keep their layout defaults.
        OkHttpUtils.post().url(ApiEndpoints.chatShopInfoUrl)
                .addParams("shopid", shopId + "")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {

                ShopSettingDataModel shopModel = com.alibaba.fastjson.JSON.parseObject(response, ShopSettingDataModel.class);

                // Only a code of 0 fills the views; any other code is ignored without notice.
                if (shopModel.getCode() == 0) {
                    ShopSettingDataModel.DataBean data = shopModel.getData();
                    ShopSettingDataModel.DataBean.ShopBean shop = data.getShop();
                    shop.getShopType();


                    // Appending "" makes the argument a String, so setText shows the value itself.
                    shopTypeText.setText(shop.getManageType() + "");
                    shopDescriptText.setText(shop.getShopDescript() + "");
                    certifyText.setText(data.getRenzheng());
                    shopNameText.setText(data.getShop().getShopName());


                    // UrlUtils.toOssUrl turns the stored picture path into a full URL before it is
                    // passed to GlideImageUtils.loadGifOrImage.
                    String url = UrlUtils.toOssUrl(shop.getPicurl());
                    GlideImageUtils.loadGifOrImage(InformationMaterialActivity.this, url, shopHeadImage);
                }


            }
        });


    }

    private void bindViews() {
        orderLayout = findViewById(R.id.lin_order);
        orderLayout.setOnClickListener(this);

        headImage = findViewById(R.id.mCircleImageView);
        headImage.setOnClickListener(this);
        findViewById(R.id.rel_dianpu).setOnClickListener(this);


        sexText = findViewById(R.id.tv_sex);
        userNameText = findViewById(R.id.tvName);

        shopLayout = findViewById(R.id.lin_shop);
        shopTypeText = findViewById(R.id.tvShopType);
        shopDescriptText = findViewById(R.id.tvShopDescript);
        certifyText = findViewById(R.id.tvRenzhen);
        shopNameText = findViewById(R.id.tvShopName);
        shopHeadImage = findViewById(R.id.img_shop_head);
        nicknameText = findViewById(R.id.tv_yonghuming);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rel_dianpu:
                intent = new Intent(InformationMaterialActivity.this, ShopHomeActivity.class);
                // shopNo comes straight from the intent and is null when that extra was absent.
                intent.putExtra("shopNo", shopNo);
                startActivity(intent);
                break;
            case R.id.lin_order:
                Intent intent2 = new Intent(this, MyShopOrderActivity.class);
                // The user id is passed under the lowercase key "userid", unlike the "UserId" key
                // this activity reads.
                intent2.putExtra("userid", userId);
                startActivity(intent2);
                break;
            case R.id.mCircleImageView:
                //预览图片
                if (!DoubleUtils.isFastDoubleClick()) {
                    intent = new Intent(this, PicturePreviewActivity.class);
                    intent.putExtra("previewSelectList", (Serializable) mediaList);
                    intent.putExtra("position", 0);
                    intent.putExtra("hasVideo", false);
                    intent.putExtra("isShowButton", false);
                    // The avatar view is paired with the transition name "share_img" for a
                    // shared-element animation into the preview. Before the profile loads,
                    // mediaList is still empty.
                    CommonUtils2.startActivityWithTransition(this, intent, new Pair<>(v, "share_img"));
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected String getTopBarTitle() {
        return "信息资料";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }



    @Override
    public void showUserProfile(BaseResponse<upDateUserDataModel> response) {
        // A code of 0 with null data returns without any message, while any non-zero code shows
        // the server message as a toast.
        if (response.getCode() == 0) {
            upDateUserDataModel userData = response.getData();
            if (userData == null) {
                return;
            }
            nicknameText.setText(userData.getUser_model().getNickname());
            userNameText.setText(userData.getUser_model().getUser_name());

            // Clearing first keeps the list at a single avatar even when the profile is delivered
            // more than once.
            mediaList.clear();
            String photoUrl = userData.getUser_model().getHead_Url();
            LocalMedia media = new LocalMedia();
            media.setPath(UrlUtils.toOssUrl(photoUrl));
            mediaList.add(media);

            // Loads the head image at SIZE_100, falling back to the default head drawable.
            ImageLoader.loadImageWithFallback(this, headImage, "https://images.example/", photoUrl, ImageLoader.SIZE_100, R.drawable.img_head_moren);
            String sex = userData.getUser_model().getSex();
            // Comparing with the constant first means a null sex value does not throw. "1" and "2"
            // map to male and female, and "0" or any other value, null included, shows the privacy
            // label.
            if ("1".equals(sex)) {
                sexText.setText("男");
            } else if ("2".equals(sex)) {
                sexText.setText("女");
            } else if ("0".equals(sex)) {
                sexText.setText("保密");
            } else {
                sexText.setText("保密");
            }

        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards a destroy that happens before initViews created the presenter.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void showHomeUserData(HomeModel response) {
    }

    @Override
    public void showMeUserData(MeUserDataModel response) {
    }

    @Override
    public void showSettings(SettingModel response) {
    }

    @Override
    public void showShopData(UserShopDataModel response) {
    }
    
}
