/*
 * Shows paged store results for the keyword passed in the "str" extra, with pull-to-refresh and
 * load-more. initViews(Bundle) reads the keyword and computes the item width, builds the views and
 * then issues the first request. requestData posts the keyword, a page size of 10 and the current
 * page to ApiEndpoints.storeListUrl. The page field is shared state: refresh resets it to 1,
 * load-more increments it before requesting, and a failed later page steps it back. Tapping a shop
 * row opens ShopHomeActivity, and tapping one of three product images opens ProductdetailsActivity
 * for the product at the matching position.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.DailyGoodshopListAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.DailyGoodShopListModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 每日好店搜索
 */
public class SearchDailyResultActivity extends BaseActivity {

    /**
     * A 1-based page index sent as pageindex. The response replaces the list on page 1 and appends
     * to it on any later page.
     */
    private int page = 1;
    private RecyclerView recyclerView;
    private DailyGoodshopListAdapter adapter;
    private View emptyView;
    private RefreshLayout refreshLayout;
    private int pageType = 0;
    private String category = "0";
    public int screenWidth;
    private float density;
    /**
     * The item width in pixels, computed in initViews(Bundle) before the adapter is built with it.
     */
    private int itemWidth;

    /**
     * Overwritten by the "str" extra in initViews(Bundle) before the first request.
     */
    private String keyword = "";//搜索关键词



    /**
     * Uses the page field as it stands at call time. Callers set page first: the refresh listener
     * sets 1 and the load-more listener increments it.
     */
    private void requestData() {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.storeListUrl)
                .addParams("keyword", keyword)
                .addParams("pagesize", "10")
                .addParams("pageindex", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any error stops the refresh as failed. On a later page the counter steps
                        // back, so the next load-more asks for the same page again. For example, a
                        // failed page 3 leaves page at 2, and the retry requests 3.
                        refreshLayout.finishRefresh(false);
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("\u6bcf\u65e5\u597d\u5e97\u641c\u7d22", "response\u5217\u8868:" + response);
                        // The refresh indicator stops on every response, but the list changes only
                        // when the parsed code is 0.
                        refreshLayout.finishRefresh();
                        final DailyGoodShopListModel listModel = com.alibaba.fastjson.JSON.parseObject(response, DailyGoodShopListModel.class);
                        if (listModel.getCode() == 0) {
                            List<DailyGoodShopListModel.DataBeanX.ListBean> list = listModel.getData().getList();
                            if (list != null && list.size() > 0) {
                                // Page 1 comes from a fresh request or a refresh, so its data
                                // replaces old results. Later pages extend them.
                                if (page == 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
                                }
                                adapter.loadMoreComplete();
                            } else {
                                // An empty first page clears the list and shows emptyView. An
                                // empty later page calls loadMoreEnd to mark that no further pages
                                // exist.
                                if (page == 1) {
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(emptyView);//设置空页面 数据为空的时候显示
                                } else {//已经到底了
                                    adapter.loadMoreEnd();
                                }
                            }
                        }

                    }
                });
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("\u66f4\u65b0\u4e8e %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response replace the current list rather than append to
                // it.
                page = 1;
                requestData();
            }
        });

        // Inflated once with no parent and reused as the empty view whenever the first page is
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        recyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // itemWidth must already be set at this point. initViews(Bundle) computes it before
        // calling this method.
        adapter = new DailyGoodshopListAdapter(R.layout.layout_daily_good_shops_recy_item, this, itemWidth);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request. onError undoes the increment if the page fails.
                page++;
                requestData();
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //点击事件
                final DailyGoodShopListModel.DataBeanX.ListBean bean = SearchDailyResultActivity.this.adapter.getData().get(position);
                List<DailyGoodShopListModel.DataBeanX.ListBean.ProlistBean> prolist = bean.getProlist();
                switch (view.getId()) {
                    case R.id.lin_shop://点击进入店铺
                        String shopNo = bean.getShopinfo().get(0).getShopNo();
                        // A shop with a null or empty number opens nothing.
                        if (shopNo == null || shopNo.equals("")) {
                            return;
                        }
                        Intent intent = new Intent(SearchDailyResultActivity.this, ShopHomeActivity.class);
                        intent.putExtra("shopNo", shopNo);
                        startActivity(intent);
                        break;

                    case R.id.img_left:
                        // Each image maps to a fixed prolist index: img_left is 0, img_top is 1
                        // and img_bt is 2. The size guard makes sure that index exists, and an id
                        // of 0 opens nothing.
                        if (prolist == null || prolist.size() <= 0) {
                            return;
                        }
                        int id = prolist.get(0).getId();
                        if (id == 0) {
                            return;
                        }
                        Intent intent0 = new Intent(SearchDailyResultActivity.this, ProductdetailsActivity.class);
                        intent0.putExtra("id", id);
                        // The product's adordersn travels with the id to the detail screen.
                        intent0.putExtra("adordersn",bean.getProlist().get(0).getAdordersn());
                        startActivity(intent0);
                        break;
                    case R.id.img_top:
                        if (prolist == null || prolist.size() <= 1) {
                            return;
                        }
                        int id1 = prolist.get(1).getId();
                        if (id1 == 0) {
                            return;
                        }
                        Intent intent1 = new Intent(SearchDailyResultActivity.this, ProductdetailsActivity.class);
                        intent1.putExtra("id", id1);
                        intent1.putExtra("adordersn",bean.getProlist().get(1).getAdordersn());
                        startActivity(intent1);
                        break;
                    case R.id.img_bt:
                        if (prolist == null || prolist.size() <= 2) {
                            return;
                        }
                        int id2 = prolist.get(2).getId();
                        if (id2 == 0) {
                            return;
                        }
                        Intent intent2 = new Intent(SearchDailyResultActivity.this, ProductdetailsActivity.class);
                        intent2.putExtra("id", id2);
                        intent2.putExtra("adordersn",bean.getProlist().get(2).getAdordersn());
                        startActivity(intent2);
                        break;
                }

            }
        });


    }



    @Override
    protected void initViews(Bundle savedInstanceState) {
        keyword = getIntent().getStringExtra("str");

        final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        // Converts the screen width from pixels to dp. For example, 1080 px at density 3 gives 360
        // dp; then (360 - 42) / 3 = 106 by integer division, which becomes 318 px.
        screenWidth = (int) (metrics.widthPixels / density);
        //计算recycler items 尺寸
        itemWidth = (screenWidth - 42) / 3;
        itemWidth = (int) (itemWidth * density);

        // The keyword and itemWidth are set first because the adapter and the request read them.
        // requestData comes after initViews because its callbacks use refreshLayout, adapter and
        // emptyView.
        initViews();
        requestData();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_daily_result;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "\u641c\u7d22\u7ed3\u679c";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }
}
