/*
 * Shows a paged product list for one category (pid) within a platform. The first page is requested
 * in onLazyLoad. Scrolling to the end asks for the next page, and pull-to-refresh starts over at
 * page 1. UserActionPresenter sends each request and answers through the HomeView2 callbacks
 * showStrictSelectProducts and showLoadingComplete. pageIndex is shared between the request and
 * response sides: it decides whether a response replaces the list or appends to it. The other
 * HomeView2 callbacks are left empty, and tapping a row opens ProductdetailsActivity with that
 * row's id.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.HomeView2;
import com.cn.nordenor.presenter.UserActionPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.StricSelectAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 茶店严选分类商品列表
 */
public class StrictSelectFragment extends BaseFragment implements HomeView2 {

    private String pid;
    private StricSelectAdapter adapter;
    private UserActionPresenter presenter;
    /**
     * 1-based page number. It is reset to 1 on pull-to-refresh and raised by one before each
     * load-more request, and showStrictSelectProducts reads it to decide replace or append.
     */
    private int pageIndex = 1;
    /**
     * Sent as a string exactly as it is. It is also the page length used in the paging example
     * below.
     */
    private String pageSize = "20";
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private int platId;


    /**
     * The keys "platid" and "pid" must match those read in initViews.
     */
    public static StrictSelectFragment newInstance(int platId, String pid) {
        StrictSelectFragment fragment = new StrictSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("platid", platId);
        bundle.putString("pid", pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strict_select;
    }

    @Override
    protected void initViews(View view) {
        pid = getArguments().getString("pid");
        platId = getArguments().getInt("platid");
        presenter = new UserActionPresenter(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the list and resets pageIndex before the request, so the page-1
                // response replaces the list instead of being appended after stale rows.
                adapter.setNewData(null);
                pageIndex = 1;
                presenter.loadStrictSelectProducts(platId + "", pid, "", "", pageIndex + "", pageSize);
            }
        });
        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setHasFixedSize(true);
        rv_list.setNestedScrollingEnabled(false);
        // Inflated once with no parent. It is only attached to the adapter when page 1 comes back
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new StricSelectAdapter(getContext());

        int spacingInPixels = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10);
        // No header has been added at this point, so the header count passed to the decoration is
        // 0.
        rv_list.addItemDecoration(new SpaceItemDecoration(spacingInPixels, adapter.getHeaderLayoutCount(), true, 0));
        rv_list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is raised before the request so the response sees a value above 1 and
                // appends. After the first page, the first load-more asks for "2".
                pageIndex++;
                presenter.loadStrictSelectProducts(platId + "", pid, "", "", pageIndex + "", pageSize);
            }
        }, rv_list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are ignored so the detail screen does not open twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Reads the fragment's adapter field, not the callback's adapter parameter.
                // position indexes its data list.
                int id = StrictSelectFragment.this.adapter.getData().get(position).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
           @Override
           public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
               super.onScrolled(recyclerView, dx, dy);
               LinearLayoutManager layoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
               //第一个可见的item的位置
               int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
               // The list background becomes AppBg once the first row has scrolled out of view. It
               // goes back to transparent at the top.
               if (firstVisibleItemPosition > 0) {
                   refreshLayout.setBackgroundResource(R.color.AppBg);
               } else {
                   refreshLayout.setBackgroundResource(R.color.transparent);
               }
           }
       });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // On first display pageIndex is still 1, so this loads the first page.
        presenter.loadStrictSelectProducts(platId + "", pid, "", "", pageIndex + "", pageSize);
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void showStrictSelectProducts(HomeActivitisListBean data) {
        // A null response leaves both the rows and the load-more state untouched.
        if (data == null) return;
        List<HomeActivitisListBean.ListBean> datas = data.getList();
        if (datas != null && datas.size() > 0) {
            if (pageIndex == 1) {
                adapter.setNewData(datas);
            } else {
                adapter.addData(datas);
            }
            // Clears the loading footer so the next load-more can fire.
            adapter.loadMoreComplete();
        } else if (pageIndex == 1) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation whichever way the load ended.
        refreshLayout.finishRefresh();
    }

    /**
     * The remaining HomeView2 callbacks are not used by this list and do nothing.
     */
    @Override
    public void showStrictRecommend(List<StrictRecommendBean> datas) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showStrictEnrollmentProducts(PointRegistBean data) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> baseBean) {

    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> baseBean) {

    }
}
