/*
 * Shows a paged, pull-to-refresh list of products for one column id passed in through the
 * arguments, and opens a product detail screen when a child view of a row is tapped. initViews
 * must run before onLazyLoad, because it reads colId and creates the presenter and adapter that
 * the first request and its callback use. The first load, pull-to-refresh and load-more all send
 * the same presenter request and differ only in the page value, which showHomeProducts then reads
 * to decide whether to replace or append rows. showLoadingComplete stops the refresh header once a
 * request finishes.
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
import com.cn.nordenor.adapter.MonthCardGoodsAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.presenter.HomePresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.view2.HomeView;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class MonthCardFragment extends BaseFragment implements HomeView {

    /**
     * Column id read from the arguments in initViews and sent, as a string, with every product
     * request.
     */
    private int colId;
    /**
     * Page number of the last request sent, shared by the three request paths and
     * showHomeProducts: 1 means the response replaces the list, and any higher value means it is
     * appended.
     */
    private int page = 1;
    private String pageSize = "20";

    private SmartRefreshLayout refreshLayout;
    private MonthCardGoodsAdapter adapter;
    private View emptyView;
    private HomePresenter2 presenter;


    /**
     * Keeps colId in the argument Bundle, which the platform restores when it recreates the
     * fragment.
     */
    public static MonthCardFragment newInstance(int colId) {
        MonthCardFragment monthCardFragment = new MonthCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("colId", colId);
        monthCardFragment.setArguments(bundle);
        return monthCardFragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_month_card;
    }

    @Override
    protected void initViews(View view) {

        // Expects the fragment to have been built through newInstance, which sets the arguments
        // read here.
        colId = getArguments().getInt("colId");
        presenter = new HomePresenter2(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page so that showHomeProducts replaces the rows instead of
                // appending to them.
                page = 1;
                presenter.fetchProductsFiltered("", "", "", colId + "", "", "", "0", page + "", "", "", pageSize, "");
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Inflated once with no parent and reused as the adapter's empty view whenever the first
        // page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new MonthCardGoodsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                // Reads the fragment's adapter field because the callback's own adapter parameter
                // shadows it; both refer to the same adapter, since the listener is set on that
                // field.
                List<HomeProductsModel.ListBean> datas = MonthCardFragment.this.adapter.getData();
                intent.putExtra("id", datas.get(position).getId());
                intent.putExtra("adordersn", datas.get(position).getAdordersn());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request so the response is appended; after page 1 is shown,
                // the next scroll to the end asks for page 2.
                page++;
                presenter.fetchProductsFiltered("", "", "", colId + "", "", "", "0", page + "", "", "", pageSize, "");
            }
        }, recyclerView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The loading dialog is opened only for this first load, not for refresh or load-more.
        loadingDialog.show();
        presenter.fetchProductsFiltered("", "", "", colId + "", "", "", "0", page + "", "", "", pageSize, "");
    }

    @Override
    public void showHomeProducts(HomeProductsModel homeGoodsModel) {
        // A null response leaves the rows and the load-more state as they are.
        if (homeGoodsModel == null) {
            return;
        }
        List<HomeProductsModel.ListBean> list = homeGoodsModel.getList();
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // Re-arms load-more so the next scroll to the end can ask for another page.
            adapter.loadMoreComplete();
        } else {
            // On page 1 an empty result clears the rows and shows the empty view; on a later page
            // it marks load-more as ended, so the adapter stops asking for more.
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
        refreshLayout.finishRefresh();
    }

    /**
     * The other HomeView callbacks stay empty because this screen only requests the filtered
     * product list.
     */
    @Override
    public void showNewUserCouponReceived(BaseResponse<BaseBean> response) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> collectModelBaseResponse) {

    }

    @Override
    public void showHomeData(HomeModel homeModel) {

    }

    @Override
    public void showHomeClassify(HomeClassifyBean model) {

    }
}
