/*
 * Every field is read and checked in submitCoupon, then sent as one OkHttpUtils form post, and the
 * reply is parsed with fastjson. The two date labels start at today and today plus seven days.
 * They change only through showDatePicker, which writes the picked day into whichever label was
 * tapped. The loading dialog is shown just before the request, and both onError and onResponse
 * dismiss it.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.NewCouponDataModel;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

/**
 * Adds a coupon to the current shop (started by CouponManageActivity's "添加"): name, face value,
 * order threshold, number of copies, copies per person and the valid dates, posted to
 * addCouponUrl with the fields NewCouponFragment sends. Closes when the server accepts it.
 */
public class AddCouponActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText priceEdit;
    private EditText orderAmountEdit;
    private EditText numEdit;
    private EditText limitNumEdit;
    private TextView startText;
    private TextView endText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_coupon;
    }

    @Override
    protected String getTopBarTitle() {
        return "添加优惠券";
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
    protected void initViews(Bundle savedInstanceState) {
        nameEdit = findViewById(R.id.ed_name);
        priceEdit = findViewById(R.id.ed_1);
        orderAmountEdit = findViewById(R.id.ed_2);
        numEdit = findViewById(R.id.ed_num);
        limitNumEdit = findViewById(R.id.ed_limitnum);
        startText = findViewById(R.id.tv_start_time);
        endText = findViewById(R.id.tv_end_time);
        // valid from today for seven days unless the seller picks other dates
        long time = new Date().getTime();
        startText.setText(DateUtils.formatMillis(time, "yyyy-MM-dd"));
        // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms. That fits in an int before it is added to the
        // long time.
        endText.setText(DateUtils.formatMillis(time + (7 * 24 * 60 * 60 * 1000), "yyyy-MM-dd"));
        startText.setOnClickListener(this);
        endText.setOnClickListener(this);
        findViewById(R.id.tvSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                // One picker serves both labels. The tapped view itself becomes the target that
                // receives the chosen date.
                showDatePicker((TextView) view);
                break;
            case R.id.tvSave:
                submitCoupon();
                break;
        }
    }

    private void showDatePicker(final TextView target) {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(5);
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_YMD);
        // The picker and the labels both use yyyy-MM-dd, so the text comparison in submitCoupon
        // stays in date order.
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                target.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        });
        dialog.show();
    }

    /**
     * The same checks as NewCouponFragment (face value 1-500 and not above the order amount), plus
     * the copies and the dates. The server's errmsg is shown for every answer.
     */
    private void submitCoupon() {
        String name = nameEdit.getText().toString().trim();
        String priceStr = priceEdit.getText().toString();
        String amountStr = orderAmountEdit.getText().toString();
        String numStr = numEdit.getText().toString();
        String limitStr = limitNumEdit.getText().toString();
        String startTime = startText.getText().toString();
        String endTime = endText.getText().toString();
        // Only an exactly empty string is rejected. The name is trimmed first, but the number
        // fields are used as typed.
        if ("".equals(name) || "".equals(priceStr) || "".equals(amountStr) || "".equals(numStr) || "".equals(limitStr)) {
            ContextToast.showToast(this, "请填写完整");
            return;
        }
        // Example: 600 is rejected here. 50 passes this check, but with an order amount of 30 it
        // fails the next one.
        if (Integer.parseInt(priceStr) < 1 || Integer.parseInt(priceStr) > 500) {
            ContextToast.showToast(this, "面值需为1-500");
            return;
        }
        // The comparison is numeric, so "50" against "100" passes even though it would fail as
        // text.
        if (Integer.parseInt(priceStr) > Integer.parseInt(amountStr)) {
            ContextToast.showToast(this, "优惠金额不能大于订单金额!");
            return;
        }
        // Both the total copies and the per-person copies must be at least 1.
        if (Integer.parseInt(numStr) < 1 || Integer.parseInt(limitStr) < 1) {
            ContextToast.showToast(this, "张数不能为0");
            return;
        }
        // yyyy-MM-dd compares in date order as text
        if (endTime.compareTo(startTime) < 0) {
            ContextToast.showToast(this, "结束时间不能早于开始时间");
            return;
        }
        loadingDialog.show();
        // shopid comes from the logged-in user's stored shop. The parameter names, including
        // litmitnum, are sent exactly as written here.
        OkHttpUtils.post().url(ApiEndpoints.addCouponUrl)
                .addParams("shopid", UserPrefs.getShopId() + "").addParams("name", name)
                .addParams("price", priceStr).addParams("orderamount", amountStr)
                .addParams("num", numStr).addParams("litmitnum", limitStr).addParams("starttime", startTime)
                .addParams("endtime", endTime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the dialog closes. The seller sees no message
                        // and the form keeps its values.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        NewCouponDataModel model = JSON.parseObject(response, NewCouponDataModel.class);
                        ContextToast.showToast(AddCouponActivity.this, model.getErrmsg());
                        // For any other code the screen stays open with the entered values after
                        // the message shows.
                        if (model.getCode() == 0) {
                            finish();
                        }
                    }
                });
    }
}
