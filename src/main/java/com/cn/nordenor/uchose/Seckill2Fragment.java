/*
 * Shows one category's flash-sale products in a list with pull-to-refresh and paged loading.
 * newInstance stores the activity and category ids in the arguments, initViews reads them back and
 * builds the presenter, refresh header and adapter, and onLazyLoad requests the first page. Every
 * request goes through presenter.loadSeckills with the activity id, category id, page and page
 * size as strings. The page field is shared state: refresh sets it to 1, load-more increments it
 * before requesting, and showSeckills reads it to choose between replacing and appending data. The
 * other ShopFunctionView methods do nothing here.
 */
package com.cn.nordenor.uchose;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.USeckillAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.presenter.HomePresenter3;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view2.ShopFunctionView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class Seckill2Fragment extends BaseFragment implements ShopFunctionView {

    /**
     * The ids travel in the fragment arguments, which the framework keeps when it recreates the
     * fragment, rather than through constructor parameters.
     */
    public static Seckill2Fragment newInstance(int activityId, String colId) {
        Seckill2Fragment seckillFragment = new Seckill2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("colId", colId);
        bundle.putInt("activityId", activityId);
        seckillFragment.setArguments(bundle);
        return seckillFragment;
    }

    private String colId;
    private int activityId;
    private HomePresenter3 presenter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;

    private USeckillAdapter adapter;
    /**
     * Page number, starting at 1, that the next or current request uses; showSeckills reads it to
     * decide how to apply the results.
     */
    private int page = 1;
    /**
     * Sent to the presenter as the string "20" for every request.
     */
    private String pageSize = "20";

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckill2;
    }

    @Override
    protected void initViews(View rootView) {
        colId = getArguments().getString("colId");
        activityId = getArguments().getInt("activityId");
        presenter = new HomePresenter3(this);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);

        ClassicsHeader headerLayout = new ClassicsHeader(getContext());
        headerLayout.setTimeFormat(new DynamicTimeFormat("更新于 %s"));//设置时间格式
        headerLayout.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(headerLayout);//设置下拉刷新头布局
        // 触摸刷新
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes showSeckills replace the list instead of appending to it.
                page = 1;
                presenter.loadSeckills(activityId + "", colId, page + "", pageSize);
            }
        });

        // Inflated once without a parent and reused whenever the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new USeckillAdapter(getContext());
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bean from this fragment's adapter field and opens the product detail
                // screen with the product id under "id".
                UseckillBean bean = Seckill2Fragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getProductId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so after page 1 has loaded, reaching the end of
                // the list requests page "2".
                page++;
                presenter.loadSeckills(activityId + "", colId, page + "", pageSize);
            }
        }, recyclerView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // Uses the current page, which is 1 unless a refresh or load-more has already changed it.
        presenter.loadSeckills(activityId + "", colId, page + "", pageSize);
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

    }

    @Override
    public void showWalkProducts(BaseResponse<StraightDownBean> response) {

    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> response) {
        // On a failure code only a toast is shown, and the list and load-more state are left as
        // they were.
        if (response.getCode() == 0) {
            List<UseckillBean> seckills = response.getData();
            if (seckills != null && seckills.size() > 0) {
                // Non-empty results replace the list on page 1 and are appended on later pages;
                // loadMoreComplete then lets the next load-more fire.
                if (page == 1) {
                    adapter.setNewData(seckills);
                } else {
                    adapter.addData(seckills);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page clears the list and shows the empty view; an empty later
                // page, for example page 3, ends load-more so no further pages are requested.
                if (page == 1) {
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
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh header whenever loading completes, including loads that a pull
        // did not start.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> response) {

    }

    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> response) {

    }
}
