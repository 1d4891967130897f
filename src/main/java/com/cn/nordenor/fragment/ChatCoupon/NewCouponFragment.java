/*
 * Lets the user create a single shop coupon from a face value and an order amount, then returns it
 * to ChatCouPonActivity. Tapping tvSave runs submitCoupon, which validates both fields, builds a
 * start date of today and an end date seven days later, and posts them with the shop id. On a
 * reply with code 0, the new coupon's id goes to finishWithResult together with the end date and
 * the two entered strings. The argument order matches the one CouponListFragment uses for an
 * existing coupon.
 */
package com.cn.nordenor.fragment.ChatCoupon;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ChatCouPonActivity;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.NewCouponDataModel;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

public class NewCouponFragment extends BaseFragment implements View.OnClickListener {

    private EditText priceEdit;
    private EditText orderAmountEdit;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_new_counpon_fragemnt;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        bindViews(view);
    }

    private void bindViews(View view) {
        priceEdit = (EditText) view.findViewById(R.id.ed_1);
        orderAmountEdit = (EditText) view.findViewById(R.id.ed_2);
        view.findViewById(R.id.tvSave).setOnClickListener(this);
    }


    public static NewCouponFragment newInstance() {
        Bundle args = new Bundle();
        NewCouponFragment fragment = new NewCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvSave:
                submitCoupon();
                break;
        }
    }

    private void submitCoupon() {

        final String priceStr = priceEdit.getText().toString();
        final String amountStr = orderAmountEdit.getText().toString();
        // If either field is empty, the method stops here with a toast before any number is
        // parsed.
        if ("".equals(priceStr) || "".equals(amountStr)) {
            ContextToast.showToast(getActivity(), "请填写完整");
            return;
        }
        // The face value must lie in 1..500 inclusive: 0 and 501 are rejected, while 1 and 500
        // pass.
        if (Integer.parseInt(priceStr) < 1 || Integer.parseInt(priceStr) > 500) {
            ContextToast.showToast(getActivity(), "面值需为1-500");
            return;
        }
        // The discount may not exceed the order amount: price 50 with amount 30 is rejected, and
        // price 30 with amount 30 passes.
        if (Integer.parseInt(priceStr) > Integer.parseInt(amountStr)) {
            ContextToast.showToast(getActivity(), "优惠金额不能大于订单金额!");
            return;
        }

        // Both dates come from one timestamp, so they are exactly seven days apart. The product
        // 7*24*60*60*1000 is 604,800,000 ms, which fits in an int, so the int arithmetic does not
        // overflow before it is added to the long.
        long time = new Date().getTime();
        // the coupon is valid for seven days from today
        final String endTime = DateUtils.formatMillis(time + (7 * 24 * 60 * 60 * 1000), "yyyy-MM-dd");
        final String startTime = DateUtils.formatMillis(time, "yyyy-MM-dd");
        // Quantity and per-user limit are both fixed at 1, and the coupon name is a fixed
        // shop-coupon label; only price and order amount come from the user.
        OkHttpUtils.post().url(ApiEndpoints.addCouponUrl)
                .addParams("shopid", UserPrefs.getShopId() + "").addParams("name", "店铺专属优惠券")
                .addParams("price", priceEdit.getText().toString()).addParams("orderamount", orderAmountEdit.getText().toString())
                .addParams("num", "1").addParams("litmitnum", "1").addParams("starttime", startTime)
                .addParams("endtime", endTime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NewCouponDataModel newCouponDataModel = JSON.parseObject(response, NewCouponDataModel.class);
                        String msg = newCouponDataModel.getErrmsg();
                        // The server's errmsg is toasted for every parsed reply, success or
                        // failure, before the code is checked.
                        ContextToast.showToast(getActivity(), msg);
                        if (newCouponDataModel.getCode() == 0) {
                            int couponId = newCouponDataModel.getData().getCouponId();

                            ChatCouPonActivity activity = (ChatCouPonActivity) getActivity();
                            // getActivity() is null if the fragment was detached before the reply
                            // arrived; the check skips returning the result in that case.
                            if (activity != null) {
                                // endTime is already in yyyy-MM-dd form, so it needs no trimming,
                                // unlike the server end time CouponListFragment cuts to ten
                                // characters.
                                activity.finishWithResult(couponId,endTime,amountStr,priceStr);
                            }
                        }
                    }
                });
    }
}
