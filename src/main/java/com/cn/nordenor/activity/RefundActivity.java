/*
 * Collects a refund request for one order item. The launching Intent supplies the phone, order id,
 * price, item id and the serialized item under "data", which fill the product summary and the
 * phone field. At start, WithdrawPresenter2 fetches the refund amount for the item and reports it
 * to showAfterSaleAmount. The user picks a reason from a fixed list in a single-choice dialog.
 * Submitting requires a chosen reason and an 11-character phone before submitRefund posts the
 * form. On success the screen opens the after-sale detail with the returned id, broadcasts an
 * order-update action and closes.
 */
package com.cn.nordenor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.RefundDataModel;
import com.cn.nordenor.presenter.WithdrawPresenter2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.TextResultView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 申请退款
 */

public class RefundActivity extends BaseActivity implements View.OnClickListener, TextResultView {
    private String phone;
    private String orderId;
    private String price;
    private String itemId;

    private EditText edPhone;
    private TextView tvReason;
    private EditText edRemark;
    private TextView btnNext;

    private TextView tvPrice;

    /**
     * Read from the "data" extra; it supplies the image, name, spec and quantity shown in the
     * product summary.
     */
    private OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean orderItem;

    private ImageView imgShopLogo;
    private TextView tvTitle;
    private TextView tvNum;
    private TextView tvSpec;

    private FeedbackPopup feedbackPopup;
    /**
     * The builder is rebuilt each time the dialog opens, so it always reflects the current
     * selectedReason.
     */
    private android.app.AlertDialog.Builder reasonDialogBuilder;

    /**
     * -1 means no reason is chosen yet. Passed as the checked item, it opens the dialog with
     * nothing preselected, and the submit check relies on the same value.
     */
    private int selectedReason = -1;
    /**
     * The dialog shows these entries. The chosen index is kept in selectedReason, and the chosen
     * text is what gets submitted.
     */
    private final String[] reasons = new String[]{
            "拍错/多拍/不想要",
            "协商一致退款",
            "缺货",
            "未按约定时间发货",
            "其他"
    };

    /**
     * 申请退款
     */
    private void submitRefund() {

        // The dialog is dismissed in both the error and the response callbacks, so it never stays
        // on screen after the request ends.
        loadingDialog.show();
        // The reason is sent as the text shown in tvReason. The remark may be empty, itemid comes
        // from the Intent, and mobile is the checked phone field.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.cancelPaidItemUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("reason", tvReason.getText().toString())
                .addParams("remark", edRemark.getText().toString())
                .addParams("itemid", itemId)
                .addParams("mobile", edPhone.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error only the dialog is closed; the form stays as it was
                        // so it can be submitted again.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.printLongLog("申请退款", "response：" + response);
                        loadingDialog.dismiss();
                        // An empty body is treated as a server error and is not parsed.
                        if (!"".equals(response)) {
                            RefundDataModel model = JSON.parseObject(response, RefundDataModel.class);
                            // A code of 0 means success; any other code shows the server's errmsg.
                            if (model.getCode() == 0) {
                                Intent intent = new Intent(RefundActivity.this, USerSaleDetailsActivity.class);
                                // afid is an empty string when data is null, otherwise the ID as
                                // text; for example, an ID of 42 becomes "42".
                                intent.putExtra("afid", model.getData() == null ? "" : "" + model.getData().getID());
                                startActivity(intent);

                                // Sends the order-update action so any receiver registered for it
                                // can refresh its order data.
                                Intent it = new Intent("com.nordenor.orderupdate");
                                sendBroadcast(it);
                                // The form closes after the detail screen starts, so pressing back
                                // skips over it.
                                finish();
                            } else {
                                ContextToast.showToast(RefundActivity.this, model.getErrmsg());
                            }
                        } else {
                            ContextToast.showToast(RefundActivity.this, "服务器异常");
                        }
                    }
                });


    }

    private void showReasonDialog() {
        //初始化AlertDialog
        reasonDialogBuilder = new android.app.AlertDialog.Builder(this);
        // Passing selectedReason restores the earlier choice; for example, 2 highlights 缺货.
        // Picking an item stores it and closes the dialog at once.
        reasonDialogBuilder.setSingleChoiceItems(reasons, selectedReason, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                tvReason.setText(reasons[item]);
                selectedReason = item;
                dialog.dismiss();
            }
        });
        reasonDialogBuilder.show();
    }

    @Override
    public void showAfterSaleAmount(BaseResponse<String> response) {
        // Only a code of 0 updates the amount; otherwise tvPrice keeps its layout text. The local
        // price hides the field of the same name.
        if (response.getCode() == 0) {
            String price = response.getData();
            LogUtil.printLongLog("退款金额", "price：" + price);
            tvPrice.setText("¥ " + price);
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        WithdrawPresenter2 presenter = new WithdrawPresenter2(RefundActivity.this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        phone = getIntent().getStringExtra("phone");
        orderId = getIntent().getStringExtra("orderid");
        price = getIntent().getStringExtra("price");
        itemId = getIntent().getStringExtra("itemid");
        orderItem = (OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean) getIntent().getSerializableExtra("data");


        edPhone = findViewById(R.id.ed_phone);
        btnNext = findViewById(R.id.tv_next);
        edRemark = findViewById(R.id.tv_context);
        tvReason = findViewById(R.id.tv_liyou);
        tvReason.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        edPhone.setText(phone);

        //商品信息相关
        imgShopLogo = findViewById(R.id.imgShopLogo);
        tvTitle = findViewById(R.id.tvTitle);
        tvSpec = findViewById(R.id.tvSpec);
        tvPrice = findViewById(R.id.tv_price);
        tvNum = findViewById(R.id.tvNum);
        //加载商品logo
        ImageLoader.loadThumbnailImage(RefundActivity.this, imgShopLogo, "https://images.example/", orderItem.getProduct_img(), ImageLoader.SIZE_300);
        //加载名称
        tvTitle.setText(orderItem.getProductname());
        //加载商品规格
        tvSpec.setText(orderItem.getProduct_attr());
        //加载商品数量
        tvNum.setText("x" + orderItem.getOrdernum());

        feedbackPopup = new FeedbackPopup(RefundActivity.this, findViewById(R.id.ly_parent), 1);

        // The amount is requested last, after tvPrice is bound, so showAfterSaleAmount has a view
        // to write to.
        presenter.loadAfterSaleAmount(itemId);

    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (null != feedbackPopup) {
            feedbackPopup.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_liyou:
                showReasonDialog();
                break;
            case R.id.tv_next:
                // The reason is checked before the phone. Only the length is checked, so a
                // 10-character entry is rejected while any 11 characters pass.
                if (selectedReason != -1) {
                    if (edPhone.getText().toString().length() == 11) {
                        submitRefund();
                    } else {
                        ContextToast.showToast(RefundActivity.this, "请输入正确手机号码");
                    }

                } else {
                    ContextToast.showToast(RefundActivity.this, "请选择理由");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected String getTopBarTitle() {
        return "申请退款";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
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
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }
}
