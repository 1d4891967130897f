/*
 * Shows one category's promotion products in a two-column staggered grid with pull-to-refresh and
 * load-more paging. Every request goes through loadBrandProducts with the current brandId, the
 * colId taken from the arguments, pageNum and a page size of "20"; showBrandProducts replaces the
 * list when pageNum is 1 and appends otherwise. The first load runs in onLazyLoad, and brandId
 * stays 0 until a "even_refresh_promotion" MessageEvent arrives while the fragment is marked
 * visible. EventBus registration happens in initViews and is undone in onDestroy.
 */
package com.cn.nordenor.uchose;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.HomePresenter3;
import com.cn.nordenor.view2.ShopFunctionView;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.PromotionAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PromotionFragment extends BaseFragment implements ShopFunctionView {

    private SmartRefreshLayout refreshLayout;
    private PromotionAdapter adapter;
    /**
     * 1-based page index; reset to 1 by refresh and brand events, raised by load-more.
     */
    private int pageNum = 1;
    private String pageSize = "20";
    private HomePresenter3 presenter;
    private String colId;
    private View emptyView;
    /**
     * Brand filter sent with each request; 0 until renfreshData sets it from an event.
     */
    private int brandId;
    /**
     * Mirrors setUserVisibleHint so renfreshData can tell whether this page is the one in view.
     */
    private boolean isUserVisible;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    /**
     * The colId travels in the arguments Bundle and is read back in initViews.
     */
    public static PromotionFragment newInstance(String colId) {
        PromotionFragment fragment = new PromotionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("colId", colId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Registration is needed for renfreshData to receive brand events; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        colId = getArguments().getString("colId");
        presenter = new HomePresenter3(this);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so showBrandProducts replaces the list rather than appending.
                pageNum = 1;
                presenter.loadBrandProducts("" + brandId, colId, "" + pageNum, pageSize);
            }
        });
        // Inflated once and reused whenever the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        rvList.setHasFixedSize(true);
        adapter = new PromotionAdapter(getContext());
        adapter.setHasStableIds(true);
        // 8dp converted to pixels for spacing, with 2 columns matching the grid's span count.
        rvList.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 8), adapter.getHeaderLayoutCount(), true, 2));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter0, View view, int position) {
                // Uses the adapter field, the same object as adapter0, to look up the tapped
                // product and open its details with its id.
                PromotionBean.ProductlistBean bean = adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so showBrandProducts sees a page above 1 and
                // appends instead of replacing.
                pageNum++;
                presenter.loadBrandProducts("" + brandId, colId, "" + pageNum, pageSize);
            }
        }, rvList);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first request uses brandId 0 and pageNum 1 unless an event or paging has already
        // changed them.
        loadingDialog.show();
        presenter.loadBrandProducts("" + brandId, colId, "" + pageNum, pageSize);
    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> response) {

    }

    @Override
    public void showWalkProducts(BaseResponse<StraightDownBean> response) {

    }

    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> response) {

    }

    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showChooseProduct(BaseResponse<UchooseProductBean> response) {

    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> response) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> response) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> response) {

    }

    @Override
    public void showClassifies(BaseResponse<List<UclassifyBean>> response) {
    }

    @Override
    public void showRegions(BaseResponse<List<UAddressBean>> response) {

    }

    @Override
    public void showFilteredProducts(HomeProductsModel model) {

    }

    @Override
    public void showBrandProducts(BaseResponse<PromotionBean> response) {
        // A code other than 0 shows the server message and changes neither the list nor pageNum.
        if (response.getCode() == 0) {
            PromotionBean data = response.getData();
            if (data == null) {
                return;
            }
            List<PromotionBean.ProductlistBean> list = data.getProductlist();
            // Four cases: page 1 with items replaces the list; a later page with items is
            // appended; an empty page 1 clears the list and shows emptyView; an empty later page
            // marks the load-more footer as finished.
            if (list != null && list.size() > 0) {
                if (pageNum == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                if (pageNum == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // Every alive page receives the event, but only the visible one adopts the brand id and
        // reloads from page 1; hidden pages keep their previous brandId.
        if (event.getType().equals("even_refresh_promotion")) {
            if (isUserVisible) {
                brandId = event.getPosition();
                loadingDialog.show();
                pageNum = 1;
                presenter.loadBrandProducts("" + brandId, colId, "" + pageNum, pageSize);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
    }

    @Override
    public void showLoadingComplete() {
        // Also ends the pull-to-refresh header animation started by the refresh listener.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
}
