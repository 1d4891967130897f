/*
 * Shows the signed-in user's list of their own reviews, filtered by one of two tabs, with
 * pull-to-refresh and paging. initView wires the refresh header, the two tabs, the list adapter
 * and its load-more listener, and initViews then makes the first request. Every path that needs
 * rows (first load, refresh, load-more, tab switch) sets pageNo and status and then calls
 * loadData. The response then replaces the list on page 1 or appends on later pages. The activity
 * also pauses, resumes and releases GSYVideoManager playback along with its own lifecycle.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.MyCommodityAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MyCommodotyModel;
import com.cn.nordenor.utils.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 我的评价
 * */
public class MyCommodotyActivity extends BaseActivity implements View.OnClickListener {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView; // 设置无数据的占位图

    /**
     * Page last requested. Load-more raises it before the request, and a failed load-more lowers
     * it back, so the next attempt asks for the same page again.
     */
    private int pageNo=1;
    private MyCommodityAdapter adapter;
    private TextView tabText1,tabText2;
    private View tabLine1,tabLine2;
    /**
     * Filter sent with every request. The two tabs in onClick set it to only "0" or "1", and it
     * starts as "0" to match the first tab.
     */
    private String status="0";
    private void initView() {
        // 下拉刷新初始化
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-down refresh belongs to the refresh layout, while paging is driven by the adapter's
        // load-more listener registered further down.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(MyCommodotyActivity.this).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, so the reply replaces the list instead of
                // appending to it.
                pageNo=1;
                loadData();
            }
        });
        tabText1=(TextView)findViewById(R.id.tab_tv_1);
        tabText2=(TextView)findViewById(R.id.tab_tv_2);
        tabLine1=findViewById(R.id.tab_lin_1);
        tabLine2=findViewById(R.id.tab_lin_2);
        // 设置监听
        tabText1.setOnClickListener(this);
        tabText2.setOnClickListener(this);

        //加载页面
        emptyView = getLayoutInflater().inflate(
                R.layout.layout_shop_null_data, null);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter is created once and kept. Each reply either replaces its data (page 1) or
        // appends to it (later pages).
        adapter = new MyCommodityAdapter(R.layout.layout_pj_recy_item_me,MyCommodotyActivity.this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter0, View view, int position) {
                switch (view.getId()){
                    // The clicked row's product id and order number are read through position in
                    // adapter.getData() and passed to the product details screen.
                    case R.id.rel_pro:
                        Intent intent=new Intent(MyCommodotyActivity.this,ProductdetailsActivity.class);
                        intent.putExtra("id",adapter.getData().get(position).getProduct_id());
                        intent.putExtra("adordersn",adapter.getData().get(position).getAdordersn());//订单号
                        startActivity(intent);
                        break;

                }
            }
        });
        //设置适配器自动回调加载更多
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advance the page before requesting; onError and a non-zero code undo this.
                pageNo++;
                loadData();
            }
        }, recyclerView);
    }

    /**
     * 获取我的评价列表
     * */
    private void loadData(){
        // The callback chooses between replace, append, empty view or end of paging, using the
        // value of pageNo at the time the reply arrives.
        OkHttpUtils.post().url(ApiEndpoints.myCommentsUrl)
                .addParams("page",""+pageNo)
                .addParams("userid",""+ UserPrefs.getUserId())
                .addParams("status",""+status)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // finishRefresh(false) ends the pull-to-refresh as failed. On page 1 the adapter's
                // rows are left as they were.
                refreshLayout.finishRefresh(false);
                if(pageNo > 1){
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.finishRefresh();

                MyCommodotyModel myCommodotyModel= JSON.parseObject(response,MyCommodotyModel.class);

                // Code 0 means success. Any other code on page 1 only ends the refresh and keeps
                // the current rows.
                if(myCommodotyModel.getCode()==0){
                    List<MyCommodotyModel.DataBean.ListBean> list=myCommodotyModel.getData().getList();
                    if(list !=null && list.size() > 0){
                        // Page 1 replaces the rows, so a refresh or a tab switch does not mix in
                        // rows from earlier.
                        if(pageNo==1){
                            adapter.setNewData(list);
                        }else{
                            adapter.addData(list);
                        }
                        adapter.loadMoreComplete();
                    }else{
                        // An empty first page clears the list and shows the placeholder. An empty
                        // later page tells the adapter there is nothing more to load.
                        if(pageNo == 1){
                            //没有http没有数据
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        }else{
                            adapter.loadMoreEnd();
                        }
                    }
                }else if(pageNo > 1){
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }
        });
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 初始化程序
        initView();
        //获取数据
        loadData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_commodoty;
    }

    @Override
    public void onBackPressed() {
        // When GSYVideoManager.backFromWindowFull(this) returns true, the back press stops here and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected String getTopBarTitle() {
        return "我的评价";
    }

    @Override
    protected int getTopBarBackground() {//使用图片提供的shape
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回键的监听
            case R.id.img_back:
                finish();
                break;
            case R.id.tab_tv_1:
                // Tapping the tab that is already active returns at once, so the same list is not
                // requested again.
                if(status.equals("0")){
                    return;
                }
                // Switching the filter recolours both tab labels and underlines, then reloads from
                // page 1 so setNewData drops the other filter's rows.
                status="0";
                tabText1.setTextColor(Color.parseColor("#f02b2b"));
                tabText2.setTextColor(Color.parseColor("#000000"));
                tabLine1.setBackgroundColor(Color.parseColor("#f02b2b"));
                tabLine2.setBackgroundColor(Color.parseColor("#ffffff"));
                pageNo=1;
                loadData();
                break;
            case R.id.tab_tv_2:
                if(status.equals("1")){
                    return;
                }
                status="1";
                tabText1.setTextColor(Color.parseColor("#000000"));
                tabText2.setTextColor(Color.parseColor("#f02b2b"));
                tabLine1.setBackgroundColor(Color.parseColor("#ffffff"));
                tabLine2.setBackgroundColor(Color.parseColor("#f02b2b"));
                pageNo=1;
                loadData();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Video playback is paused and resumed with the activity, and all players are released in
        // onDestroy.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
