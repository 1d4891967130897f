/*
 * Shows a paged product list for one sale category, loaded through SelectionPresenter and shown by
 * SpecialSaleAdapter. Lazy load, pull-to-refresh and load-more all send the same request,
 * differing only in pageIndex, and the presenter replies through showProductList. A cType of 0
 * queries by the prid argument, and any other cType is sent as the category filter. Tapping a row
 * opens ProductdetailsActivity with the product id.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.SelectionView;
import com.cn.nordenor.presenter.SelectionPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SpecialSaleAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class SpecialSaleFragment extends BaseFragment implements SelectionView {


    private RecyclerView recyclerView;
    private SpecialSaleAdapter adapter;

    private int cType;
    /**
     * Twenty rows per page, sent with each request.
     */
    private String pageSize = "20";

    private String prid;
    /**
     * Always sent as "9", the fourth request argument, in all three call sites.
     */
    private int pageLimit = 9;
    /**
     * Page numbers start at 1. Refresh resets to 1 and load-more increments.
     * showProductList replaces rows on page 1 and appends on later pages.
     */
    private int pageIndex=1;
    private SelectionPresenter presenter;

    private SmartRefreshLayout refreshLayout;
    private View emptyView;

    /**
     * Both values go into the arguments Bundle so they survive fragment re-creation; initViews
     * reads them back.
     */
    public static SpecialSaleFragment newInstance(int cType, String prid) {
        SpecialSaleFragment fragment = new SpecialSaleFragment();
        Bundle b = new Bundle();
        b.putString("prid",prid);
        b.putInt("cType",cType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void showSelectionRecommend(SelectionRecommendBean list) {

    }

    @Override
    public void showProductList(HomeActivitisListBean list) {
        // A null reply leaves the list as it is.
        if (list == null) {
            return;
        }
        List<HomeActivitisListBean.ListBean> data = list.getList();
        if (data != null && data.size() > 0) {
            if (pageIndex == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
            adapter.loadMoreComplete();
        } else {
            // Example: page 1 with no rows clears the list and shows emptyView. Page 4 with no
            // rows calls loadMoreEnd, which stops further load-more requests.
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_sale;
    }

    @Override
    protected void initViews(View contentView) {
        prid = getArguments().getString("prid");
        cType = getArguments().getInt("cType");
        presenter = new SelectionPresenter(this);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        // Refresh resets pageIndex to 1 before building the request, so showProductList replaces
        // the list instead of appending.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                if(cType==0){
                    // With cType 0 the request filters by prid and passes "1" first. Other cTypes
                    // leave those empty and send cType as the fifth argument.
                    presenter.loadSelectionProducts("1", "", prid, pageLimit + "", "", pageIndex + "", pageSize);
                }else{
                    presenter.loadSelectionProducts("", "", "", pageLimit + "", cType + "", pageIndex + "", pageSize);
                }
            }
        });

        recyclerView = contentView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new SpecialSaleAdapter(getContext());
        // Stable ids are combined with the disabled change animation below to keep rows from
        // flickering when data is replaced.
        adapter.setHasStableIds(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a second tap that comes too soon after the first, so the detail screen
                // is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                HomeActivitisListBean.ListBean activityBean = SpecialSaleFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", activityBean.getId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before the request. For example, after page 1, the first load-more
                // asks for page 2 with pageSize 20.
                pageIndex++;
                if(cType==0){
                    presenter.loadSelectionProducts("1", "", prid, pageLimit + "", "", pageIndex + "", pageSize);
                }else{
                    presenter.loadSelectionProducts("", "", "", pageLimit + "", cType + "", pageIndex + "", pageSize);
                }
            }
        }, recyclerView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first load uses the current pageIndex, which starts at 1. The same cType branching
        // is repeated in the refresh and load-more listeners, so a change to the request must be
        // made in all three places.
        loadingDialog.show();
        if(cType==0){
            presenter.loadSelectionProducts("1", "", prid, pageLimit + "", "", pageIndex + "", pageSize);
        }else{
            presenter.loadSelectionProducts("", "", "", pageLimit + "", cType + "", pageIndex + "", pageSize);
        }
    }


    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the refresh header once the base class has handled the end of loading.
        refreshLayout.finishRefresh();
    }
}
