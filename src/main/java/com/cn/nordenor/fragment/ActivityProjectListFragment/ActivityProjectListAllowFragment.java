/*
 * Shows a paged, pull-to-refresh list of products the shop can enrol, fetched ten at a time by a
 * POST carrying the shop id, the current keyword and the page number. Pull-to-refresh,
 * searchKeyword and the adapter's load-more callback each set pageIndex and then call initData.
 * Its callback replaces the rows for page 1 and appends them for later pages. A failed later page
 * steps pageIndex back, so the next load-more asks for the same page again. Row taps open product
 * details or pass the row to the host ActivityProjectListActivity's SKU editor, which may later
 * call removeItem.
 */
package com.cn.nordenor.fragment.ActivityProjectListFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ActivityProjectListActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ActivityProjectAllowAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ActivityprojectAllowModel;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 可报名商品
 */
public class ActivityProjectListAllowFragment extends BaseFragment {
    private RefreshLayout refreshLayout;
    private ActivityProjectAllowAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Sent as the keyword parameter on every page request; starts empty and is replaced only
     * through searchKeyword.
     */
    public String keyword = "";
    /**
     * 1-based number of the page last requested: raised before a load-more request and lowered
     * again if that request fails, so it tracks the last page actually shown.
     */
    public int pageIndex = 1;
    /**
     * Inflated once in setupViews and attached to the adapter only when page 1 comes back empty.
     */
    private View emptyView;//空布局
    /**
     * 初始化Fragment实例
     *
     * @param page 存入 args_page 的参数
     * @return 返回Fragment实例
     */
    public static ActivityProjectListAllowFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("args_page", page);
        ActivityProjectListAllowFragment fragment = new ActivityProjectListAllowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Must run before initData, whose callback uses adapter and emptyView.
        setupViews(view);
        //加载数据
        initData();
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }
    //加载数据
    private void initData() {
        OkHttpUtils.post().url(ApiEndpoints.enrolmentProductsUrl).addParams("shopid",""+UserPrefs.getShopId())
                .addParams("keyword",keyword).addParams("pagesize","10").addParams("pageindex",pageIndex+"").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh header is stopped as failed; only a load-more is rolled back, e.g.
                // page 3 fails, pageIndex returns to 2, and the next scroll requests page 3 again.
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh(false);
                }
                if(pageIndex>1){
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("可报名","可报名:"+pageIndex+"###:"+response);
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
                // Only code 0 updates the list. A page with rows replaces the data when it is page
                // 1 (refresh or search) and is appended otherwise.
                ActivityprojectAllowModel model = JSON.parseObject(response,ActivityprojectAllowModel.class);
                if(model.getCode()==0){
                    List<ActivityprojectAllowModel.DataBean.ListBean> list = model.getData().getList();
                    if(list!=null&&list.size()>0){
                            if (pageIndex == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                            }
                            adapter.loadMoreComplete();
                    }else{
                            // An empty page 1 clears the rows and shows the empty layout; an empty
                            // later page ends load-more so no further pages are requested.
                            if (pageIndex == 1) {
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            } else {
                                adapter.loadMoreEnd();
                            }
                    }
                }else if(pageIndex>1){
                    // A non-zero code on a later page is rolled back like a network error; on page
                    // 1 the current rows are left as they are.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        });
    }



    private void setupViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                initData();
            }
        });
        //空布局
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ActivityProjectAllowAdapter(R.layout.layout_activity_project_allow_rect_item,getActivity());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read by adapter position from the current data; lin_view opens its
                // details with id and adordersn, ly_baoming opens the host's SKU editor in mode 1
                // with the same position.
                final ActivityprojectAllowModel.DataBean.ListBean dataBean = (ActivityprojectAllowModel.DataBean.ListBean) adapter.getData().get(position);
                Intent intent;
                switch (view.getId()){
                    case R.id.lin_view:
                        intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        intent.putExtra("id", dataBean.getId());
                        intent.putExtra("adordersn", dataBean.getAdordersn());
                        startActivity(intent);
                        break;
                    case R.id.ly_baoming:
                        // A second tap arriving too soon after the first is ignored, so the editor
                        // opens once.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        // getActivity is null once the fragment is detached, and the tap is then
                        // dropped.
                        ActivityProjectListActivity projectListActivity = (ActivityProjectListActivity) getActivity();
                        if (projectListActivity != null) {
                            projectListActivity.openSkuEditor(dataBean,1,position);
                        }
                        break;
                }

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so initData sends the next page number.
                pageIndex++;
                initData();
            }
        }, recyclerView);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Drops a row by adapter position; does nothing if setupViews has not yet created the adapter.
     */
    public void removeItem(int position){
        if(adapter!=null){
            adapter.remove(position);
        }
    }

    public void searchKeyword(String keyword){
        this.keyword = keyword;
        // Resetting to page 1 makes the reply replace the old results instead of appending to
        // them.
        pageIndex = 1;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_project_allow_frament;
    }



}
