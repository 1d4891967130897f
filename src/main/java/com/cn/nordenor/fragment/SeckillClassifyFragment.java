/*
 * Shows one seckill column's products in a list with pull-to-refresh and load-more, and opens
 * product details on tap. The column id comes from newInstance arguments. Every request sends
 * colId, "0", a page size of 10 and the page field. showSeckillProductList reads that same page
 * field to decide whether to replace or append.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SeckillClassifyAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.bean.SeckillTabBean;
import com.cn.nordenor.presenter.SeckillPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.view2.SeckillView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * description:  秒杀分类
 */
public class SeckillClassifyFragment extends BaseFragment implements SeckillView {
    private SeckillPresenter presenter;
    private SeckillClassifyAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * Read from the "colId" argument in initViews and sent as text with each product request.
     */
    private int colId;
    /**
     * One-based page counter. Refresh resets it to 1 and load-more increments it;
     * showSeckillProductList reads it.
     */
    private int page = 1;
    private String pageSize = "10";
    private SmartRefreshLayout refreshLayout;

    public static SeckillClassifyFragment newInstance(int colId) {
        SeckillClassifyFragment fragment = new SeckillClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("colId", colId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckill_classify;
    }

    @Override
    protected void initViews(View view) {
        // The presenter is created before any listener that calls it is attached.
        presenter = new SeckillPresenter(this);

        colId = getArguments().getInt("colId");
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext())
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the reply replace the list rather than append to it.
                page = 1;
                presenter.loadSeckillProducts(colId + "", "0",
                        pageSize, page + "");
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass its scrolls to a nested-scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);

        // Inflated once and reused whenever the first page is empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new SeckillClassifyAdapter(getContext());
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request, so from page 1 this asks for "2" and the reply is
                // appended.
                page++;
                presenter.loadSeckillProducts(colId + "", "0",
                        pageSize, page + "");
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap in quick succession is ignored, so the detail screen does not open
                // twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The cast is needed because the listener gets the adapter as a raw
                // BaseQuickAdapter.
                SeckillProductListBean bean =  (SeckillProductListBean) adapter.getData().get(position);
                int productId = bean.getProductId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first load uses the current page field, which is 1 unless load-more has already
        // raised it.
        presenter.loadSeckillProducts(colId + "", "0",pageSize, page + "");
    }

    @Override
    public void showSeckillTabs(List<SeckillTabBean> tabBeans) {

    }

    /**
     * Product results for this fragment arrive here; showSeckillTabs and
     * showSeckillRecommendProducts do nothing in this class.
     */
    @Override
    public void showSeckillProductList(List<SeckillProductListBean> upcomingList) {
        // A non-empty first page replaces the rows, and later pages are appended. An empty first
        // page clears the list and shows emptyView, while an empty later page ends load-more.
        if (upcomingList != null && upcomingList.size()  > 0) {
            if (page == 1) {
                adapter.setNewData(upcomingList);
            } else {
                adapter.addData(upcomingList);
            }
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showSeckillRecommendProducts(List<SeckillProductListBean> nowList) {

    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh header once loading completes.
        refreshLayout.finishRefresh();
    }
}
