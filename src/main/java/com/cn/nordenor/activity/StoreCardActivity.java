/*
 * Shows a shop's business card. initViews(Bundle) first binds the views and sets up sharing, then
 * initData parses the shop JSON from the "data" extra and fills in the name, score, certification,
 * deposit, fans, a QR code of the shop URL and two images. A long press on the card area renders
 * it to a bitmap and hands it to ShareHelper, whose callback shows a toast with the outcome. The
 * helper is released in onDestroy.
 */
package com.cn.nordenor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ShopMsgDataModel;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.ShareHelper;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class StoreCardActivity extends BaseActivity {
    private ImageView img_head, img_logo, img_ewm;
    private TextView tv_fans, tv_shopName, tv_pingfen, tv_zizhi_one, tv_zizhi_two;
    private LinearLayout ll_bg, linearLayout;
    private ShareHelper shareHelper;
    /**
     * Parsed from the "data" extra. StoreImageActivity fills that extra by serializing its own
     * DataBean, so both screens read the same fields.
     */
    private ShopMsgDataModel.DataBean shopData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_card;
    }

    @Override
    protected String getTopBarTitle() {
        return "店铺名片";
    }


    private void initData() {
        String data = getIntent().getStringExtra("data");
        // The lines below read shopData with no null check, so this screen expects the extra to
        // hold a DataBean's JSON.
        shopData = JSON.parseObject(data, ShopMsgDataModel.DataBean.class);
        tv_shopName.setText(shopData.getShopname());
        // The score is doubled before formatting. For example, a score of 4.5 is passed to
        // formatPrice as 9.0 and shown with the "分" suffix.
        tv_pingfen.setText(CommonUtils2.formatPrice(shopData.getScore() * 2) + "分");
        // Spaces are stripped before comparing, so " 2 " also counts as certified. Every other
        // value shows the uncertified text.
        if ("2".equals(shopData.getState().replaceAll(" ", ""))) {
            tv_zizhi_one.setText("已认证");
        } else {
            tv_zizhi_one.setText("未认证");
        }
        tv_zizhi_two.setText(CommonUtils2.formatPrice(shopData.getMoney()) + "元");
        tv_fans.setText("粉丝" + shopData.getFans());
        // Encodes the shop URL as a square QR bitmap whose side is 110dp converted to pixels. No
        // logo bitmap is passed.
        Bitmap bitmap = com.yzq.zxinglibrary.encode.CodeCreator.createQRCode(shopData.getShop_url(),
                CommonUtils2.dpToPxRounded(this, 110), CommonUtils2.dpToPxRounded(this, 110), null);
        img_ewm.setImageBitmap(bitmap);
        ImageLoader.loadThumbnailImage(this, img_head, "https://media.example/", shopData.getLogo(), ImageLoader.SIZE_300);
        GlideImageUtils.loadImageFitSize(this, UrlUtils.toOssUrl(shopData.getWeb_logo()), img_logo);
    }


    private void initViews() {
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        img_head = (ImageView) findViewById(R.id.img_head);
        tv_shopName = (TextView) findViewById(R.id.tvShopName);
        tv_pingfen = (TextView) findViewById(R.id.tvPingfen);
        tv_zizhi_one = (TextView) findViewById(R.id.tvRenZheng);
        tv_zizhi_two = (TextView) findViewById(R.id.tvPrice);
        tv_fans = (TextView) findViewById(R.id.tvFans);
        img_ewm = (ImageView) findViewById(R.id.img_ewm);
        ll_bg = (LinearLayout) findViewById(R.id.linView);
        // The listener reads shareHelper only when a long press happens, so creating the helper a
        // few lines below is enough.
        ll_bg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Snapshots the card view as currently drawn, so the shared image matches what the
                // user sees. The share popup is anchored on linearLayout.
                Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(ll_bg);
                shareHelper.showBitmapPopup(linearLayout, bitmap);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        shareHelper = new ShareHelper(this);
        shareHelper.setCallback(new ShareListener() {
            @Override
            public void onLoginSuccess(String platform) {

            }

            @Override
            public void onSuccess() {
                ContextToast.showToast(getApplicationContext(), "分享成功");
            }

            @Override
            public void onFail(String errorMessage) {
                ContextToast.showToast(getApplicationContext(), "分享失败");
            }

            @Override
            public void onCancel() {
                ContextToast.showToast(getApplicationContext(), "分享取消");
            }

            @Override
            public void onLoginFail(String url) {

            }
        });

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Views must be bound before initData, which writes into them.
        initViews();
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper created in initViews.
        shareHelper.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        shareHelper.doNothing();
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
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }
}
