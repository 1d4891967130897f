/*
 * Shows the user's blacklist as a paged list and lets each entry be removed. initData posts the
 * current pageIndex with a page size of 10. Its callback replaces the rows on page 1 or appends
 * them on later pages, then advances pageIndex. Pull-to-refresh resets to page 1, and the scroll
 * listener asks for the next page once the last row is shown and no page request is pending.
 * pageRequestSeq lets only the newest page request's reply take effect, and tapping an item's
 * remove control calls removeFriend, which drops that row when the server returns code 0.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.BlackListAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.BlackListModel;
import com.cn.nordenor.bean.DataModel;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BlackListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerViewForEmpty recyclerView;
    /**
     * Next page to request, starting at 1; each successful reply that carries a list advances it,
     * and pull-to-refresh sets it back to 1.
     */
    private int pageIndex=1;
    /**
     * Number of the most recent page request; each callback compares the number it captured
     * against this one, so only the latest request's reply or error is applied.
     */
    private int pageRequestSeq=0;
    /**
     * True while the latest page request is pending; the scroll listener checks it so reaching the
     * bottom does not send a second request for the same page, but pull-to-refresh ignores it.
     */
    private boolean pageLoading=false;
    private BlackListAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<BlackListModel.DataBean.ListBean> dataList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        adjustStatusBarHeight();
        setToolbarTitle("黑名单");
        initView();
        initData();
    }

    private void initData() {
        // Incrementing before sending makes any earlier in-flight request stale. For example, a
        // load-more holding seq 2 that is still pending when a refresh takes seq 3 is dropped on
        // arrival.
        final int seq = ++pageRequestSeq;
        pageLoading = true;
        OkHttpUtils.post().url(ApiEndpoints.blacklistUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("pageIndex",pageIndex+"")
                .addParams("pageSize","10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Stale errors are ignored entirely, so they neither clear pageLoading nor stop
                // the newer request's refresh animation.
                if (seq != pageRequestSeq) {
                    return;
                }
                pageLoading = false;
                // Passing false marks the refresh as failed; pageIndex keeps its value, so the
                // next attempt asks for the same page again.
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != pageRequestSeq) {
                    return;
                }
                pageLoading = false;
                BlackListModel dataModel = JSON.parseObject(response, BlackListModel.class);
                // A non-zero code, or missing data or list, leaves the rows and pageIndex
                // unchanged, but the refresh is still ended below.
                if(dataModel.getCode()==0) {
                    if (dataModel.getData() != null && dataModel.getData().getList() != null) {
                        List<BlackListModel.DataBean.ListBean> list = dataModel.getData().getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Page 1 means a refresh, so old rows are dropped before new ones are
                        // added. Example: a refresh returns 10 rows, the list holds 10 and
                        // pageIndex becomes 2; the next bottom scroll asks for page 2 and appends
                        // its rows.
                        if (pageIndex == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // Advances even when the returned list is empty, so later scrolls ask for
                        // the page after it.
                        pageIndex++;
                    }
                }
                refreshLayout.finishRefresh();
            }
        });
    }

    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The load-more footer is enabled but auto load is off; further pages are requested by the
        // scroll listener set up below.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableNestedScroll(false);

        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableFooterTranslationContent(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                initData();
            }
        });
        recyclerView =   (RecyclerViewForEmpty) findViewById(R.id.mRecyclerView);
        LinearLayout noData= (LinearLayout) findViewById(R.id.null_data);
        recyclerView.setEmptyView(noData,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new BlackListAdapter(R.layout.layout_black_list_recy_item,dataList,this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.rel_remove){
                    // Reads the friend id from the adapter's data at the tapped position; that
                    // same position is removed if the server accepts.
                    String friendId=BlackListActivity.this.adapter.getData().get(position).getFrienduserid()+"";
                    removeFriend(friendId, position);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动到底部，加载更多
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView .getLayoutManager();
                int totalItemCount = recyclerView .getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView .getChildCount();
                // Requests only once scrolling has stopped with the last row visible. When no rows
                // are laid out, findLastVisibleItemPosition returns -1 and getChildCount is 0, so
                // the visibleItemCount check stops an empty list from requesting.
                if (!pageLoading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && visibleItemCount > 0) {
                    initData();
                }
            }

        });
    }

    /**
     * Guards removeFriend so that only one removal request is in flight; further taps return at
     * once until a callback clears it.
     */
    private boolean loading=false;
    private void removeFriend(String friendId, final int position) {
        if(loading){
            return;
        }
        loading=true;
        OkHttpUtils.post().url(ApiEndpoints.removeBlacklistUrl)
                .addParams("userid",UserPrefs.getUserId())
                .addParams("friendid",friendId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loading=false;
            }

            @Override
            public void onResponse(String response, int id) {
                DataModel dataModel=JSON.parseObject(response,DataModel.class);
                if(dataModel.getCode()==0){
                    // Removes by the position captured at tap time, so it is whatever row sits at
                    // that index when the reply arrives.
                    adapter.remove(position);
                }
                // The server's message is shown whether or not the removal succeeded.
                ContextToast.showToast(BlackListActivity.this,dataModel.getErrmsg());
                loading=false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener.
        switch (v.getId()){
            case R.id.img_back:
                finish();
        }
    }
}
