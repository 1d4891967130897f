/*
 * Lists the ad slots offered for one category and lets the user open the goods setup screen for a
 * chosen slot. initViews(Bundle) reads cid, url and name from the launching intent before building
 * the views, because the adapter constructor takes url and name and both initData and the click
 * handler send cid. initData posts cid once on creation and again on each pull-to-refresh; its
 * callback stops the refresh animation and replaces the adapter data rather than appending.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.ClassifedADTopAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AdproductsModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtil;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 分类置顶
 */
public class ClassifiedADTopActivity extends BaseActivity {

    private ClassifedADTopAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * cid is later overwritten with the intent's int extra as a string, "0" when absent; url and
     * name become null if their extras are missing.
     */
    private String cid = "", url = "", name = "";
    private RefreshLayout refreshLayout;
    private View emptyView;

    private void initData() {
        OkHttpUtils.post()
                .url(ApiEndpoints.adProductsUrl)
                .addParams("cid", cid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request ends the refresh with a failure flag and leaves the
                        // current rows in place.
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshLayout.finishRefresh();
                        LogUtil.printLongLog("response分类广告", "response分类广告:" + response);
                        // Only code 0 touches the list; any other code keeps the existing rows.
                        AdproductsModel adproductsModel = JSON.parseObject(response, AdproductsModel.class);
                        if (adproductsModel.getCode() == 0) {
                            List<AdproductsModel.DataBean> data = adproductsModel.getData();
                            // A null or empty data list clears the rows and shows the empty view.
                            if (data != null && data.size() > 0) {
                                adapter.setNewData(data);
                            } else {
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            }
                        }
                    }
                });
    }

    private void initViews() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        ClassicsHeader mClassicsHeader = new ClassicsHeader(this)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // url and name are fixed at construction, so they must already be read from the intent
        // when this runs.
        adapter = new ClassifedADTopAdapter(R.layout.layout_classfied_ad_top_recy_item, this, url, name);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AdproductsModel.DataBean dataBean = ClassifiedADTopActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tvPay:
                        // Rapid repeated taps are ignored so the setup screen is not opened twice.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            // Passes the slot price, the category cid and name, and the slot id as
                            // a string.
                            startActivity(new Intent(ClassifiedADTopActivity.this, SetTheGoodsActivity.class)
                                    .putExtra("price", dataBean.getPrice())
                                    .putExtra("cid", cid + "")
                                    .putExtra("name", name)
                                    .putExtra("id", dataBean.getId() + ""));
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classified_adtop;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "位置选择";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing cid extra falls back to 0 and is sent as "0".
        cid = getIntent().getIntExtra("cid", 0) + "";
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");

        initViews();
        // The first load runs after initViews because its callback uses refreshLayout, adapter and
        // emptyView.
        initData();
    }
}
