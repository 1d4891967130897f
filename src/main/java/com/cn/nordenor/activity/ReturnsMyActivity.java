/*
 * Offers the choice between a refund and an exchange for one order item. initViews reads the item
 * and the order extras. findViews then binds the views and click listeners and creates the
 * feedback popup, and initData fills in the item summary; initData needs the views that findViews
 * binds, so the two must run in that order. The top row and the refund row both open
 * ReturnsActivity as a refund request, the other row opens it as an exchange request, and each
 * then finishes this screen.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImageLoader;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class ReturnsMyActivity extends BaseActivity implements View.OnClickListener {
    private ImageView productImageView;// 商品图片
    private TextView productNameView;// 商品名称
    private TextView specView;// 商品规格
    private TextView priceView;// 商品价格
    private TextView numView;// 商品数量

    private FeedbackPopup feedbackPopup;
    private String phone;
    private String orderId;
    private String price;
    /**
     * Must be present in the intent; initData reads from it without a null check.
     */
    private OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean item;
    private String title;
    private String itemId;//子订单id

    /**
     * Fills the product row from item: a thumbnail at SIZE_300, the name, the spec, the price
     * formatted by CommonUtils2 after a currency sign, and the quantity after an "x".
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        ImageLoader.loadThumbnailImage(this,
                productImageView,
                "https://images.example/",
                item.getProduct_img(),
                ImageLoader.SIZE_300);
        productNameView.setText(item.getProductname());
        specView.setText(item.getProduct_attr());
        priceView.setText("¥ " + CommonUtils2.formatPrice(item.getShop_price()));
        numView.setText("x" + item.getOrdernum());
    }

    private void findViews() {
        productImageView = (ImageView) findViewById(R.id.imgShopLogo);
        productNameView = (TextView) findViewById(R.id.tvTitle);
        specView = (TextView) findViewById(R.id.tvSpec);
        priceView = (TextView) findViewById(R.id.tvPrice);
        numView = (TextView) findViewById(R.id.tvNum);

        // All three rows share onClick, which tells them apart by view id.
        findViewById(R.id.lin_top).setOnClickListener(this);
        findViewById(R.id.lin_bt).setOnClickListener(this);
        findViewById(R.id.lin_tuikuan).setOnClickListener(this);
        // The popup is anchored to the page's parent layout and is shown from the more button.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_returns_my;
    }

    @Override
    protected String getTopBarTitle() {
        return "选择服务";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The cast requires the sender to have put this exact Serializable type under "data".
        item = (OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean) getIntent().getSerializableExtra("data");
        phone = getIntent().getStringExtra("phone");
        orderId = getIntent().getStringExtra("orderid");
        price = getIntent().getStringExtra("price");
        title = getIntent().getStringExtra("title");
        itemId = getIntent().getStringExtra("itemid");

        findViews();
        initData();
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // feedbackPopup only exists once findViews has run.
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids fall through to the same refund branch.
            case R.id.lin_top:
            case R.id.lin_tuikuan:
                Intent intent0 = new Intent(this, ReturnsActivity.class);
                intent0.putExtra("phone", phone);
                intent0.putExtra("itemid", itemId);
                intent0.putExtra("orderid", orderId);
                intent0.putExtra("price", price);
                intent0.putExtra("title", "申请退款");
                // Only the refund path sets "intleixing" to 1; the exchange path leaves it out, so
                // ReturnsActivity reads its own default there.
                intent0.putExtra("intleixing", 1);
                intent0.putExtra("data", item);
                startActivity(intent0);
                // Finishing removes this chooser, so going back from ReturnsActivity skips it.
                finish();
                break;
            case R.id.lin_bt:
                Intent intent = new Intent(this, ReturnsActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("itemid", itemId);
                intent.putExtra("orderid", orderId);
                intent.putExtra("price", price);
                intent.putExtra("title", "申请换货");
                intent.putExtra("data", item);
                startActivity(intent);
                finish();
                break;
        }
    }
}
