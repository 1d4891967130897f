/*
 * Shows a paged, pull-to-refreshable product list for the type and prid given to newInstance, with
 * a header title and a sliding back-to-top button. onLazyLoad asks the presenter for the first
 * page. Pull-to-refresh resets page to 1, and the adapter's load-more callback raises it, so page
 * is the state shared between the request side and the reply side. The presenter replies through
 * showProductList, which replaces, appends or ends the list according to page, and through
 * showLoadingComplete, which stops the refresh animation. scrollY, fed by the scroll listener,
 * decides whether the back-to-top button is shown.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.SelectionView;
import com.cn.nordenor.presenter.SelectionPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.DiscoverAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.utils.UiHelper;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Describe 探索商品列表
 */
public class DiscoverGoodsFragment extends BaseFragment implements SelectionView {

    private RecyclerView recyclerView;

    private LinearLayout toTopLayout;

    /**
     * Running sum of every dy reported to onScrolled, so it holds how far the list has moved away
     * from its first position.
     */
    private int scrollY;

    /**
     * Whether the back-to-top button is in its shown position; the scroll listener checks it so
     * each show or hide animation starts only once.
     */
    private boolean toTopShown;

    private SmartRefreshLayout refreshLayout;

    private DiscoverAdapter adapter;

    private SelectionPresenter presenter;

    private View emptyView;

    private TextView descView;

    /**
     * One-based page index sent with each request; showProductList treats page 1 as a fresh list.
     */
    private int page = 1;

    /**
     * Kept as a String because loadSelectionProducts takes every argument as a string.
     */
    private String pageSize = "20";

    private int type;

    private String prid;

    /**
     * initViews reads type and prid from this bundle without a null check, so the fragment has to
     * be created through this method.
     */
    public static DiscoverGoodsFragment newInstance(int type, String prid) {
        DiscoverGoodsFragment fragment = new DiscoverGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("prid", prid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_goods;
    }

    @Override
    protected void initViews(final View view) {
        type = getArguments().getInt("type");
        prid = getArguments().getString("prid");

        presenter = new SelectionPresenter(this);
        toTopLayout = view.findViewById(R.id.ly_to_top);
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, -scrollY);
            }
        });
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Paging is left to the adapter's load-more listener, and this layout only handles
        // pull-to-refresh.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so showProductList replaces the list instead of appending to it.
                page = 1;
                // Uses the same arguments as the first load except page, so a refresh reloads the
                // same type and prid.
                presenter.loadSelectionProducts("1", "", prid, type + "", "", page + "", pageSize);
            }
        });
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Inflated once without a parent and reused whenever page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        // Header row for the title; showProductList overwrites tv_desc with the title of each
        // response.
        View headView = getLayoutInflater().inflate(R.layout.item_head_discover_tea, null);
        descView = headView.findViewById(R.id.tv_desc);

        adapter = new DiscoverAdapter(getContext());
        // Change animations are switched off on the next line, so rows that the adapter updates
        // are redrawn without the default cross-fade.
        adapter.setHasStableIds(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap that follows too soon is ignored, so one click opens only one
                // detail screen.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                HomeActivitisListBean.ListBean bean = DiscoverGoodsFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                // The product id goes to the detail screen under the "id" extra.
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request because showProductList reads it to
                // choose between appending and ending the list.
                page++;
                presenter.loadSelectionProducts("1", "", prid, type + "", "", page + "", pageSize);
            }
        }, recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive while moving down the list and negative while moving back up. For
                // example, +120 followed by -120 brings scrollY back to 0, and the first branch
                // below then hides the button.
                scrollY += dy;
                if (scrollY <= 0) {
                    // At or above the top, the button slides back by 50 only if it is shown. Below
                    // the top, it slides in by 50 only if it is hidden. toTopShown takes whatever
                    // the UiHelper call returns.
                    if (toTopShown) toTopShown = UiHelper.translateYPositive(getContext(), -50, 0, toTopLayout);
                } else {
                    if (!toTopShown) toTopShown = UiHelper.translateYNegative(getContext(), 0, 50, toTopLayout);
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // page is still 1 here on the first load. The loading dialog is shown before the request
        // starts.
        presenter.loadSelectionProducts("1", "", prid, type + "", "", page + "", pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's subscriptions so that replies arriving after destruction are not
        // handled.
        if (presenter != null) presenter.clearDisposables();
    }

    @Override
    public void showSelectionRecommend(SelectionRecommendBean recommendBean) {
    }

    @Override
    public void showProductList(HomeActivitisListBean listBean) {
        // A null response changes nothing, including the header title.
        if (listBean == null) return;

        String title = listBean.getTitle();
        descView.setText(title);
        List<HomeActivitisListBean.ListBean> list = listBean.getList();
        if (list != null && list.size() > 0) {
            // Rows on page 1 replace the data, and rows on any later page are appended.
            // loadMoreComplete then lets the next load-more request through.
            if (page == 1) adapter.setNewData(list);
            else adapter.addData(list);

            adapter.loadMoreComplete();
        } else {
            // An empty page 1 clears the list and shows emptyView. An empty later page, such as
            // page 3, calls loadMoreEnd so no further pages are requested.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation on top of the base class's completion handling.
        refreshLayout.finishRefresh();
    }
}
