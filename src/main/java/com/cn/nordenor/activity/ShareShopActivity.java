/*
 * Shows the result of publishing a product: the title, price and thumbnail from the launching
 * Intent, plus buttons to open the product's details, share it, add another product or go to shop
 * management. initViews(Bundle) reads the extras first and only then fills the views from those
 * fields. A ShareHelper built there reports share outcomes as toasts. onStart and onDestroy use
 * that helper, and onDestroy also posts an EventBus message asking the shop-management product
 * list to refresh.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.ShareHelper;
import com.shehuan.niv.NiceImageView;

import org.greenrobot.eventbus.EventBus;

public class ShareShopActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout contentLayout;
    private NiceImageView productImage;
    private TextView titleView;
    private TextView priceView;
    /**
     * These default to empty strings, but getStringExtra returns null for a missing extra, so
     * after initViews(Bundle) they may hold null.
     */
    private String title = "";
    private String price = "";
    private String picUrl = "";
    private String productId="";

    private ShareHelper shareHelper;


    private void initViews() {
        findViewById(R.id.lin_View).setOnClickListener(this);
        findViewById(R.id.tvShare).setOnClickListener(this);
        findViewById(R.id.tvType_1).setOnClickListener(this);
        findViewById(R.id.tvType_2).setOnClickListener(this);
        contentLayout = findViewById(R.id.linearLayout);
        productImage = findViewById(R.id.img);
        titleView = findViewById(R.id.TvTitle);
        priceView = findViewById(R.id.tvPrice);
        // Loads the path from the "pic" extra as a thumbnail at ImageLoader.SIZE_300, combined
        // with the fixed image host base.
        ImageLoader.loadThumbnailImage(this, productImage, "https://img.shop.example/", picUrl, ImageLoader.SIZE_300);
        titleView.setText(title);
        priceView.setText("\u00a5" + price);

        // onStart and onDestroy dereference this helper without a null check, so both rely on this
        // method having run.
        shareHelper = new ShareHelper(this);
        shareHelper.setCallback(new ShareListener() {
            @Override
            public void onLoginSuccess(String message) {

            }

            @Override
            public void onFail(String message) {
                ContextToast.showToast(getApplicationContext(), "分享失败");
            }

            @Override
            public void onLoginFail(String message) {

            }

            @Override
            public void onSuccess() {
                ContextToast.showToast(getApplicationContext(), "分享成功");
            }

            @Override
            public void onCancel() {
                ContextToast.showToast(getApplicationContext(), "分享取消");
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extras must be read before initViews() runs, because it copies title, price and
        // picUrl into the views.
        title = getIntent().getStringExtra("title");
        price = getIntent().getStringExtra("price");
        picUrl = getIntent().getStringExtra("pic");
        productId = getIntent().getStringExtra("id");
        initViews();
        initData();
    }

    private void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_shop;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_View:
                // The "id" extra must be a decimal integer string: Integer.valueOf throws
                // NumberFormatException otherwise, and the detail screen receives it as an Integer
                // extra.
                startActivity(new Intent(this, ProductdetailsActivity.class).putExtra("id",Integer.valueOf(productId)));
                break;
            case R.id.tvShare:
                String number = 1 + "";

                // The popup is anchored on contentLayout; the count passed is always the string
                // "1", and the product id is passed as text.
                shareHelper.showSharePopup(contentLayout, number, productId + "");
                break;
            case R.id.tvType_1:
                startActivity(new Intent(this, AddCommodityActivity.class));
                // Launches the next screen first, then leaves this one through onBackPressed.
                onBackPressed();
                break;
            case R.id.tvType_2:
                startActivity(new Intent(this, ShopManageActivity.class));
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected String getTopBarTitle() {
        return "发布结果";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shareHelper.release();
        // Posted on every destruction, whichever button led here, so a subscriber keyed on this
        // message can reload the shop's product list.
        EventBus.getDefault().post(new MessageEvent("refresh_shopmanage_product_list"));
    }

    @Override
    public void onStart() {
        super.onStart();
        shareHelper.doNothing();
    }

}
