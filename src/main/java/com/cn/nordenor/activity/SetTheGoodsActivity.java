/*
 * Lists the shop's products in a paged, pull-to-refresh list filtered by category and search
 * keyword, lets the user tick items, and on Save sends exactly one ticked product to the server.
 * initViews(Bundle) reads the intent extras, builds the views and loads page one. initData is the
 * only loader, and pageIndex is the state it shares with the refresh, search and load-more
 * handlers: they reset the page to 1 to replace the list, or increment it to append. The isedit
 * extra decides whether Save attaches the product to an existing ad order or creates a new ad
 * order and opens its payment screen.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.SendFansAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassADPayModel;
import com.cn.nordenor.bean.ClassAdPaygetOrdersnModel;
import com.cn.nordenor.bean.DataModel;
import com.cn.nordenor.bean.ShopManageDataModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Finction:设置商品
 */
public class SetTheGoodsActivity extends BaseActivity implements View.OnClickListener {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SendFansAdapter adapter;
    /**
     * Sent as the "status" filter and passed to the adapter; nothing here changes it from 1.
     */
    private int status = 1;
    /**
     * One-based page number read by initData: page 1 replaces the adapter data, any higher page
     * appends to it.
     */
    private int pageIndex = 1;
    private View emptyView;
    private String keyword = "";//搜索关键字(例:商品名称或编码)
    private String cid = "";//产品分类
    /**
     * Sent as "id" when editing, and as adproductsId when creating a new order.
     */
    private String id = "";//广告商品购买id
    /**
     * Not part of either request; only forwarded to the payment screen.
     */
    private double price;
    /**
     * Sent as the category name of a new ad order.
     */
    private String name;
    /**
     * Filled from the single ticked item in onRightTextClick before either request reads it.
     */
    private String productId = "";
    private String picUrl = "";
    private String productName = "";
    /**
     * True routes Save to saveEditedProduct, false to payClassTop.
     */
    private boolean isEdit;
    private ImageView searchButton;
    private EditText searchEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_the_goods;
    }

    @Override
    protected String getTopBarTitle() {
        return "设置商品";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Extras are read first because initData sends cid as a filter.
        cid = getIntent().getStringExtra("cid");
        id = getIntent().getStringExtra("id");
        price = getIntent().getDoubleExtra("price", 0.0);
        name = getIntent().getStringExtra("name");
        isEdit = getIntent().getBooleanExtra("isedit",false);
        // Views must exist before initData, which reads the search box and finishes the refresh
        // header.
        initViews();
        initData();
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getRightText() {
        return "保存";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(com.luck.picture.lib.R.color.white);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);

        // Selection lives on the list items' isType flag, so the loaded items are scanned; for
        // example, two ticked items give the "只能选择一个商品" toast and nothing is sent.
        List<ShopManageDataModel.DataBean.ListBean> data = adapter.getData();
        List<ShopManageDataModel.DataBean.ListBean> selectDataLit = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isType()) {
                selectDataLit.add(data.get(i));
            }
        }
        if (selectDataLit.size() == 0) {
            ContextToast.showToast(this, "请选择商品");
            return;
        } else if (selectDataLit.size() != 1) {
            ContextToast.showToast(this, "只能选择一个商品");
            return;
        }
        // The id is turned into a string because the requests send form or JSON string fields.
        productId = selectDataLit.get(0).getId() + "";

        picUrl = selectDataLit.get(0).getPicurl();

        productName = selectDataLit.get(0).getProductname();
        if (isEdit){
            saveEditedProduct();
        }else {
            // A new order takes the price for the payment screen, cid as the category and the ad
            // product id.
            payClassTop(price,  cid + "", name, id + "");
        }

    }

    private void initData() {
        // The keyword is re-read on every call, so refresh and load-more keep the current search
        // text.
        keyword = searchEdit.getText().toString();
        OkHttpUtils.get()
                .url(ApiEndpoints.storeProductsUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("status", status + "")
                .addParams("keyword", keyword)
                .addParams("pagesize", "10")
                .addParams("cid", cid)
                .addParams("pageindex", pageIndex + "")
                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {


                        refreshLayout.finishRefresh();

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }


                        // Only a response whose code is 0 touches the list; other codes are
                        // ignored apart from stopping the refresh animation.
                        ShopManageDataModel model = JSON.parseObject(response, ShopManageDataModel.class);

                        if (model == null) {
                            return;
                        }

                        if (model.getCode() == 0) {
                            List<ShopManageDataModel.DataBean.ListBean> list = model.getData().getList();
                            if (list != null && list.size() > 0) {
                                //有数据
                                if (pageIndex == 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
                                }

                                adapter.loadMoreComplete();
                            } else {
                                //数据为0
                                if (pageIndex == 1) {
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(emptyView);
                                } else {
                                    adapter.loadMoreEnd();//数据全部加载完毕
                                }


                            }


                        }

                    }

                });
    }

    /**
     * Builds one ClassADPayModel, posts it as a single JSON "req" parameter and, on code 0 with
     * data, opens ClassifedADPayActivity with the price, title and order number. The loading
     * dialog is cancelled in both callbacks.
     */
    private void payClassTop(final double price, String categoryId, String categoryname, String id) {


        loadingDialog.show();

        ClassADPayModel classADPayModel = new ClassADPayModel();
        classADPayModel.setCid(categoryId);
        classADPayModel.setUserid(UserPrefs.getUserId());
        classADPayModel.setCategoryname(categoryname);
        classADPayModel.setProductId(productId);
        classADPayModel.setAdproductsId(id);
        // Only for the log; the request body itself is serialized with fastjson below.
        LogUtil.printLongLog("分类置顶", "data:" + new Gson().toJson(classADPayModel));
        OkHttpUtils.post()
                .url(ApiEndpoints.addAdOrderUrl)
                .addParams("req", JSON.toJSONString(classADPayModel))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtil.printLongLog("response广告分类", "response广告分类:" + response);

                        ClassAdPaygetOrdersnModel model = JSON.parseObject(response, ClassAdPaygetOrdersnModel.class);



                        loadingDialog.cancel();

                        if (model.getCode() == 0) {


                            ClassAdPaygetOrdersnModel.DataBean data = model.getData();
                            // With no data the screen stays open; the dialog has already been
                            // cancelled.
                            if (data == null) {
                                return;
                            }

                            String ordersn = data.getOrdersn();
                            Intent intent = new Intent(SetTheGoodsActivity.this, ClassifedADPayActivity.class);
                            intent.putExtra("price", price);
                            intent.putExtra("title", data.getTitle());
                            intent.putExtra("ordersn", ordersn);
                            startActivity(intent);

                            // Closed so that going back from the payment screen skips this list.
                            finish();

                        } else {
                            ToastUtil2.showToast(model.getErrmsg());
                        }

                    }

                });

    }

    /**
     * Posts the ticked product's id, picture and name as form fields for the existing ad order id;
     * code 0 closes the screen, any other code shows errmsg.
     */
    private void saveEditedProduct() {
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiEndpoints.setAdOrderProductUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("id", id)
                .addParams("productId", productId)
                .addParams("picurl", picUrl)
                .addParams("productname", productName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        loadingDialog.dismiss();

                        DataModel model = JSON.parseObject(response, DataModel.class);

                        if (model.getCode() == 0) {
                            finish();
                        }else {
                            ToastUtil2.showToast(model.getErrmsg());
                        }

                    }

                });

    }

    private void initViews() {



        searchButton = findViewById(R.id.img_sousuo);
        searchButton.setOnClickListener(this);

        searchEdit = findViewById(R.id.ed_sousuo);

//设置监听事件
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
//在监听器中获取用户点击的是哪个按键,如果是搜索键就执行搜索的操作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search starts again from page 1 so the results replace the list
                    // instead of appending.
                    pageIndex = 1;
                    initData();
                    return true;

                }

                return false;
            }
        });




        refreshLayout = findViewById(R.id.refreshLayout);


        // Paging is driven by the adapter's load-more listener below; the refresh layout is used
        // here for pull-to-refresh.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);


        ClassicsHeader classicsHeader = new ClassicsHeader(this);


        // The header shows the last refresh time through the "更新于 %s" pattern.
        classicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));

        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                pageIndex = 1;
                initData();


            }

        });

        // Inflated without a parent; it is attached only when the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        recyclerView = findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SendFansAdapter(R.layout.layout_send_fans_recy_item, SetTheGoodsActivity.this, status);
        recyclerView.setAdapter(adapter);

        // A child click flips isType on the clicked item, so ticks stay in the data list for Save;
        // a refresh replaces the items and with them the ticks.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter0, View view, int position) {

                //切换该商品的选中状态
                adapter.getData().get(position).setType(!adapter.getData().get(position).isType());
                adapter.notifyItemChanged(position);

            }

        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {


                // The page is advanced before loading, so initData requests the next page and
                // appends it.
                pageIndex++;
                initData();
            }
        }, recyclerView);


    }

    @Override
    public void onClick(View v) {
        // The search icon does the same as the keyboard search action: go back to page 1 and
        // reload.
        if (v.getId() == R.id.img_sousuo) {
            pageIndex = 1;
            initData();
        }
    }

}
