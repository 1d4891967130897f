/*
 * Shows the progress log of one after-sale order, given by the afid intent extra. initViews reads
 * afid, stores the screen size in Config, builds the RecyclerView around dataList, and then posts
 * afid to the order-log endpoint. A response with code 0 replaces dataList's contents and notifies
 * the adapter; any other code shows the server's errmsg in a toast. The adapter and the callback
 * share the same list instance, so it is changed in place and never reassigned.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.SalePlanAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.SalePlanModel;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.view.component.Config;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SalePlanActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SalePlanAdapter adapter;

    /**
     * Replaced in initViews by the intent extra; it is posted as the only request parameter.
     */
    private String afid = "";
    /**
     * The adapter receives this exact instance, so it must be cleared and refilled rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<SalePlanModel.DataBean> dataList = new ArrayList<>();

    private void initData() {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.afterSaleOrderLogUrl)
                .addParams("afid", afid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parses the raw response string into SalePlanModel with fastjson; code 0
                        // means success.
                        SalePlanModel model = com.alibaba.fastjson.JSON.parseObject(response, SalePlanModel.class);
                        if (model.getCode() == 0) {
                            List<SalePlanModel.DataBean> list = model.getData();
                            // Clearing before addAll makes a repeated response replace the entries
                            // rather than duplicate them.
                            dataList.clear();
                            dataList.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            String errmsg = model.getErrmsg();
                            ContextToast.showToast(SalePlanActivity.this, errmsg);
                        }
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built before initData, since the response callback calls notifyDataSetChanged on this
        // adapter.
        adapter = new SalePlanAdapter(R.layout.layout_sale_plan_recy_item, dataList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_plan;
    }

    @Override
    protected String getTopBarTitle() {
        return "进度记录";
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
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        afid = getIntent().getStringExtra("afid");

        initScreenConfig();

        initRecyclerView();
        initData();
    }

    /**
     * Writes the full display size in pixels into the static Config fields, so whatever reads
     * Config sees this device's width and height.
     */
    protected void initScreenConfig() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取手机屏幕信息，这里我们只需要屏幕尺寸
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Config.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;
    }
}
