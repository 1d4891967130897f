/*
 * Shows a paged gift-zone product list for the pid given to newInstance, and every request uses
 * channel 11. onLazyLoad loads the first page. Pull-to-refresh resets page to 1, and the adapter's
 * load-more callback raises it, and all three calls send the same arguments except page. The
 * presenter replies through showSelectionProducts, which replaces, appends or ends the list
 * according to page and whether rows came back, and through showLoadingComplete, which stops the
 * refresh animation. Tapping a row opens the product detail screen for that row's id.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.HomeActivityView;
import com.cn.nordenor.presenter.GiftZonePresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.GiftZoneListAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.GiftZoneRecommendBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Describe 礼品馆主题活动列表
 */
public class GifZoneListFragment extends BaseFragment implements HomeActivityView {

    private RecyclerView recyclerView;

    private SmartRefreshLayout refreshLayout;

    private GiftZonePresenter presenter;

    private View emptyView;

    private GiftZoneListAdapter adapter;

    /**
     * One-based page index shared by the request callbacks and showSelectionProducts.
     */
    private int page = 1;

    /**
     * Twenty rows per request, kept as a string to match the presenter's string arguments.
     */
    private String pageSize = "20";

    /**
     * Sent as the channel argument on every request; nothing here changes it.
     */
    private int channel = 11;

    private String pid;

    /**
     * initViews reads pid from this bundle without a null check, so the fragment has to be created
     * through this method.
     */
    public static GifZoneListFragment newInstance(String pid) {
        GifZoneListFragment fragment = new GifZoneListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gif_zone_list;
    }

    @Override
    protected void initViews(View view) {
        pid = getArguments().getString("pid");

        presenter = new GiftZonePresenter(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Same arguments as the first load with page back at 1, so the list is reloaded
                // from its start.
                presenter.loadSelectionProducts("", pid, "", channel + "", "", page + "", pageSize);
            }
        });

        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Inflated once without a parent and reused when page 1 returns no rows.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        adapter = new GiftZoneListAdapter(getContext());
        // Adds 10 dp of spacing, converted to pixels for the current screen. The header count is
        // read at this point, and no header is added to this adapter anywhere in this fragment.
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                QMUIDisplayHelper.dp2px(getContext(), 10),
                adapter.getHeaderLayoutCount(), true, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap that follows too soon is ignored, so one click opens only one
                // detail screen.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The row's product id is sent to the detail screen as the "id" extra.
                int productId = GifZoneListFragment.this.adapter.getData().get(position).getId();

                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request because showSelectionProducts checks page to append
                // or end the list.
                page++;
                presenter.loadSelectionProducts("", pid, "", channel + "", "", page + "", pageSize);
            }
        }, recyclerView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // page is still 1 on the first load, and the loading dialog is shown before the request
        // starts.
        presenter.loadSelectionProducts("", pid, "", channel + "", "", page + "", pageSize);
    }

    @Override
    public void showSelectionProducts(HomeActivitisListBean listBean) {
        // A null response leaves the current list untouched.
        if (listBean == null) return;

        List<HomeActivitisListBean.ListBean> list = listBean.getList();
        if (list != null && list.size() > 0) {
            // Rows on page 1 replace the data, and rows on later pages are appended.
            // loadMoreComplete then allows the next page to be requested.
            if (page == 1) adapter.setNewData(list);
            else adapter.addData(list);

            adapter.loadMoreComplete();
        } else {
            // An empty page 1 clears the list and shows emptyView. An empty later page, such as
            // page 2, calls loadMoreEnd so paging stops.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showGiftZoneRecommend(BaseResponse<List<GiftZoneRecommendBean>> response) {

    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation on top of the base class's completion handling.
        refreshLayout.finishRefresh();
    }
}
