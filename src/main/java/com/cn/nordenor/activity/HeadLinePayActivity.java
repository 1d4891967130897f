/*
 * Collects what is needed to buy a headline promotion slot and hands the resulting order to the
 * payment screen. newIntent packs the ad id, slot position and price into extras, and initViews
 * reads them back under the same keys. Tapping the product row opens a single-select picker whose
 * first returned product becomes the promoted item. The buy button sends the product id, position,
 * ad id and user id to HeadLinePresenter, whose reply arrives in showHeadLinePay. A successful
 * reply opens the payment screen and closes this one.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.HeadLineView;
import com.cn.nordenor.presenter.HeadLinePresenter;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HeadLineApplyBean;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.HeadLinePayBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 * Acts as the presenter's HeadLineView; only showHeadLinePay is used here, and the other view
 * callbacks are left empty.
 */
public class HeadLinePayActivity extends BaseActivity implements View.OnClickListener , HeadLineView {
    private TextView babyNameView;
    private HeadLinePresenter payPresenter;
    /**
     * Taken from the launching intent and forwarded unchanged to the payment screen; this screen
     * never recalculates it.
     */
    private double price;
    private int adId;
    private static int babyRequestCode = 100;
    private int location;
    /**
     * Zero means no product has been picked yet, and the buy button refuses to submit while it
     * stays zero.
     */
    private int selectedBabyId;

    /**
     * The extra keys must match the ones initViews reads; a missing extra falls back to 0 there.
     */
    public static Intent newIntent(Context context,int adId,int location,double price){
        Intent intent = new Intent(context,HeadLinePayActivity.class);
        intent.putExtra("newsadid",adId);
        intent.putExtra("weizhi",location);
        intent.putExtra("price",price);
        return intent;
    }

    @Override
    public void showHeadLinePay(BaseResponse<HeadLinePayBean> response) {
        // Code 0 is the success case; any other code shows the server message and keeps this
        // screen open so the user can retry.
        if (response.getCode() == 0) {
            HeadLinePayBean headLinePayBean = response.getData();
            // A success reply without data is ignored, so neither the payment screen nor a message
            // appears.
            if (headLinePayBean == null) {return;}
            String ordersn = headLinePayBean.getOrdersn();
            Intent payIntent = new Intent(this, ClassifedADPayActivity.class);
            payIntent.putExtra("price", price);
            // The payment title is the fixed headline-promotion prefix followed by the
            // server-supplied title.
            payIntent.putExtra("title", "头条推广:" + headLinePayBean.getTitle());
            payIntent.putExtra("ordersn", ordersn);
            startActivity(payIntent);
            // Closes this form after the payment screen starts, so going back from payment skips
            // the finished form.
            onBackPressed();
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_line_pay;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The presenter is created before any click listener is set, so a tap can never reach a
        // null presenter.
        payPresenter = new HeadLinePresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        adId = getIntent().getIntExtra("newsadid",0);
        location = getIntent().getIntExtra("weizhi",0);
        price = getIntent().getDoubleExtra("price",0);
        TextView locTv = findViewById(R.id.tv_loc);
        locTv.setText("位置："+location);
        locTv.setTextColor(getResources().getColor(R.color.black_333333));
        babyNameView = findViewById(R.id.tv_baby);
        View babyLayout = findViewById(R.id.ly_baby);
        babyLayout.setOnClickListener(this);
        findViewById(R.id.btn_tobuy).setOnClickListener(this);
    }


    @SuppressWarnings({"unchecked", "NotifyDataSetChanged"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The picker returns a serializable list of products; with single selection only its
            // first element is used.
            List<ShopProductBean.ListBean> mList = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
            if (mList != null && mList.size() > 0) {
                ShopProductBean.ListBean product = mList.get(0);
                String productName = product.getProductname();
                // Storing the id here is what unlocks the buy button in onClick.
                selectedBabyId= product.getId();
                babyNameView.setText(productName);
                babyNameView.setTextColor(getResources().getColor(R.color.black_333333));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_baby://选择宝贝
                Intent intent = new Intent(this, SendTheBabyActivity.class);
                intent.putExtra("isSingleSelect", true);
                intent.putExtra("title", "选择宝贝");
                intent.putExtra("shopid", UserPrefs.getShopId());
                // The picker result comes back through onActivityResult.
                startActivityForResult(intent, babyRequestCode);
                break;
            case R.id.btn_tobuy://去支付
                if (selectedBabyId==0) {
                    ToastUtil2.showToast("请选择您要推广的宝贝");
                } else {
                    loadingDialog.show();
                    // The presenter takes every id as a string, so the ints are turned into text
                    // by concatenation.
                    payPresenter.submitHeadLineOrder(selectedBabyId+"",location+"",adId+"",UserPrefs.getUserId());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payPresenter != null) {
            // Drops pending presenter subscriptions so that no callback reaches this activity
            // after it is destroyed.
            payPresenter.clearDisposables();
        }
    }

    @Override
    public void showHeadLineList(HeadLineListBean bean) {

    }

    @Override
    public void showHeadLineOrders(HeadLineOrderListBean bean) {

    }

    @Override
    public void showHeadLineOrderDeleted(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showHeadLineApply(HeadLineApplyBean baseResponse) {

    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected String getTopBarTitle() {
        return "头条推广";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

}
