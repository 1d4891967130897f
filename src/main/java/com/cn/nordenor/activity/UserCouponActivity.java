/*
 * Shows the user's coupons in a pull-to-refresh list. initData posts the user id to the coupon
 * endpoint and parses the reply with fastjson into UserCouponModel. On code 0 it either fills the
 * adapter or clears it and shows an empty-state view. The list is reloaded on every onResume and
 * on every pull, and both network callbacks end the refresh animation.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.UserCouponAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.UserCouponModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class UserCouponActivity extends BaseActivity {

    private RecyclerView recyclerView;

    private UserCouponAdapter adapter;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_coupon;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "优惠券";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initViews();
    }

    /**
     * Used by the initData callbacks, so initData must not run before initViews assigns it.
     */
    private RefreshLayout refreshLayout;

    private void initViews() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // The header shows the last update time, formatted by DynamicTimeFormat into the pattern's
        // %s.
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        // Inflated once without a parent and reused each time the reply holds no coupons.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; initData fills it.
        adapter = new UserCouponAdapter(R.layout.layout_usercoupon_recy_item, null, this);
        // Inflating against the list's parent with attachToRoot false gives the footer proper
        // layout params without adding it there; the adapter shows it after the items.
        View footView = getLayoutInflater().inflate(R.layout.layout_recy_foot_view, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(footView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list whenever the screen comes back, for example after
        // returning from another activity.
        initData();
    }

    private void initData() {
        OkHttpUtils.post()
                .url(ApiEndpoints.userCouponsUrl)
                .addParams("userid", UserPrefs.getUserId())

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // false marks the refresh as failed; the list keeps its previous items.
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("用户优惠券列表", "response:" + response);
                        refreshLayout.finishRefresh(true);
                        // A code other than 0 leaves the current list untouched.
                        UserCouponModel model = JSON.parseObject(response, UserCouponModel.class);
                        if (model.getCode() == 0) {
                            List<UserCouponModel.DataBean> list = model.getData();
                            if (list != null && list.size() > 0) {
                                adapter.setNewData(list);
                            } else {
                                // Clearing the data first makes the adapter show the empty view in
                                // place of old coupons.
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            }
                        }
                    }
                });
    }
}
