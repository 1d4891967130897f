/*
 * Lists the shop's coupons in a pull-to-refresh list and lets the user delete a coupon or add more
 * copies of one. The list is fetched by initData on every onResume, on each pull, and after each
 * delete or add request gets a response. Row buttons open a dialog first, and only its confirm
 * button sends the request. Both requests toast the server's errmsg and then reload the list. The
 * top-bar "添加" text opens AddCouponActivity, and returning from it resumes this screen, which
 * reloads the list.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.CouponAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.CouponModel;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.InputDialogBuilder;
import com.cn.nordenor.utils.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the list view, refresh layout, adapter and empty view as fields, so the network callbacks
 * can update them after setupViews has created them.
 */
public class CouponManageActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private CouponAdapter couponAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_manage;
    }

    @Override
    protected String getTopBarTitle() {
        return "优惠券";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "添加";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // The list is not updated here; it picks up the new coupon when onResume runs initData
        // again.
        startActivity(new Intent(this, AddCouponActivity.class));
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from another screen.
        initData();
    }

    /**
     * Posts the shop id and fills the adapter from the reply. It relies on setupViews having
     * already set refreshLayout, couponAdapter and emptyView.
     */
    private void initData() {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.shopCouponsUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ending the refresh on error stops the pull header from spinning forever;
                        // the rows already shown stay as they were.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CouponModel couponModel = null;
                        // The header is finished before parsing, so it stops whatever the reply
                        // contains.
                        refreshLayout.finishRefresh(true);
                        couponModel = com.alibaba.fastjson.JSON.parseObject(response, CouponModel.class);
                        // Only code 0 changes the list; any other code leaves the previous rows on
                        // screen.
                        if (couponModel.getCode() == 0) {
                            List<CouponModel.DataBean> data = couponModel.getData();
                            // A null or empty data list clears the adapter and shows the
                            // placeholder instead, so a deleted last coupon does not stay visible.
                            if (data != null && data.size() > 0) {
                                couponAdapter.setNewData(data);
                            } else {
                                couponAdapter.setNewData(null);
                                couponAdapter.setEmptyView(emptyView);
                            }
                        }
                    }
                });
    }

    /**
     * Posts the extra count for one coupon. For example, entering "50" on a row whose coupon id is
     * 12 sends shopid, CouponId=12 and num=50.
     */
    private void addCoupon(String num, String couponId) {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.updateShopCouponUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("CouponId", couponId)
                .addParams("num", num + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Shows the server's errmsg whatever it says, whether the update
                            // worked or not.
                            ContextToast.showToast(CouponManageActivity.this, jsonObject.getString("errmsg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The reload runs even when the reply cannot be parsed, so the list still
                        // matches the server.
                        initData();
                    }
                });
    }

    /**
     * Shows the loading dialog until the request ends. Both callbacks dismiss it, so it never
     * stays on screen after an error.
     */
    private void deleteCoupon(String couponId) {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiEndpoints.deleteCouponUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("CouponId", couponId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ContextToast.showToast(CouponManageActivity.this, jsonObject.getString("errmsg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reloading after a delete removes the row. If it was the last coupon, the
                        // empty view appears.
                        initData();
                    }
                });
    }

    /**
     * Placeholder the adapter shows when the shop has no coupons; it is inflated once in
     * setupViews.
     */
    private View emptyView;

    private void setupViews() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(
                new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));

        refreshLayout.setRefreshHeader(classicsHeader);// 下拉头
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        // Inflated with no parent because the adapter attaches it only when it is needed as the
        // empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; rows arrive with the first initData reply.
        couponAdapter = new CouponAdapter(R.layout.layout_coupon_recy_item, null, this);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.relDelete:
                        final CommonDialog dialog = new CommonDialog(
                                CouponManageActivity.this);
                        dialog.setContent("确定删除此优惠券")
                                .setCancelText("取消").setOkText("确定")
                                .setListener(
                                new CommonDialog.DialogListener() {
                                    @Override
                                    public void onCancel() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        dialog.dismiss();
                                        // 请求删除优惠券接口
                                        deleteCoupon(couponAdapter.getData().get(position).getInfo().getCouponId() + "");
                                    }
                                }
                        );
                        dialog.build().show();
                        break;
                    case R.id.relZhuiJia:
                        final InputDialogBuilder builder=new InputDialogBuilder(CouponManageActivity.this);
                        // Limits the count to at most four characters.
                        InputFilter[] filters={new InputFilter.LengthFilter(4)};
                        builder
                                .setTitle("追加张数")
                                .setInputTypeAndFilters(2,filters)
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .setListener(new InputDialogBuilder.InputDialogListener() {
                                    @Override
                                    public void onCancel() {
                                        builder.dismiss();
                                    }

                                    @Override
                                    public void onConfirm(EditText editText) {
                                        // An empty field sends nothing, but the dialog is
                                        // dismissed either way.
                                        if(!editText.getText().toString().equals("")){
                                            addCoupon(editText.getText().toString(), couponAdapter.getData().get(position).getInfo().getCouponId() + "");
                                        }
                                        builder.dismiss();
                                    }
                                });
                        builder.create().show();
                        break;
                }
            }
        });
        recyclerView.setAdapter(couponAdapter);
    }
}
