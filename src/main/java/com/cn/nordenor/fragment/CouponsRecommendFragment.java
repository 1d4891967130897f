/*
 * Shows a two-column staggered grid of products for one column id, loaded page by page through
 * UserActionPresenter, and opens ProductdetailsActivity on a tap. The first request runs in
 * onLazyLoad, pull-to-refresh asks for page 1 again, and the adapter's load-more callback asks for
 * the next page. Every response lands in showStrictSelectProducts, which reads the shared page
 * field to decide whether to replace or append. The other HomeView2 callbacks are left empty here.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.UserActionPresenter;
import com.cn.nordenor.view2.HomeView2;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.CouponStrictAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class CouponsRecommendFragment extends BaseFragment implements HomeView2 {

    private View emptyView;
    private CouponStrictAdapter adapter;
    /**
     * Column id read from the arguments in initViews and sent as text as the second request
     * parameter on every load.
     */
    private int colId;
    private SmartRefreshLayout refreshLayout;
    /**
     * Current page, starting at 1. It is read only as request text and as the first-page test in
     * showStrictSelectProducts.
     */
    private int page = 1;
    /**
     * Kept as text because it is passed straight into the request alongside page + "".
     */
    private String pageSize = "20";
    private UserActionPresenter presenter;

    /**
     * initViews reads "colId" from the arguments, so create the fragment through this factory.
     */
    public static CouponsRecommendFragment newInstance(int colId) {
        CouponsRecommendFragment fragment = new CouponsRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("colId", colId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        colId = getArguments().getInt("colId");
        presenter = new UserActionPresenter(this);


        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The pull header shows the last refresh time through DynamicTimeFormat, with a grey
        // accent color.
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes showStrictSelectProducts replace the list instead of
                // appending to it.
                page = 1;
                presenter.loadStrictSelectProducts( "0", colId + "", "", "", page + "", pageSize);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new CouponStrictAdapter(getActivity());
        // Uses 6dp spacing. The header count is read now, while the fresh adapter has no header,
        // and the last argument matches the two spans of the layout manager.
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                QMUIDisplayHelper.dp2px(getContext(), 6),
                adapter.getHeaderLayoutCount(),
                true, 2));

        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request, because showStrictSelectProducts reads it to
                // choose between appending and replacing.
                page++;
                presenter.loadStrictSelectProducts( "0", colId + "", "", "", page + "", pageSize);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that DoubleUtils treats as a fast double click are dropped, so one tap
                // opens one detail screen.
                if (DoubleUtils.isFastDoubleClick()) {//防止快速点击
                    return;
                } else {
                    // The outer field is named explicitly because the listener parameter called
                    // adapter shadows it. position indexes its data list.
                    int id = CouponsRecommendFragment.this.adapter.getData().get(position).getId();
                    Intent intent = new Intent(getContext(),ProductdetailsActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Only the first load shows the dialog. Refresh uses the pull header and load more uses
        // the adapter footer.
        loadingDialog.show();
        presenter.loadStrictSelectProducts( "0", colId + "", "", "", page + "", pageSize);
    }

    @Override
    public void showStrictSelectProducts(HomeActivitisListBean result) {
        if(result==null){
            return;
        }
        List<HomeActivitisListBean.ListBean> commodityList = result.getList();
        if (commodityList != null && commodityList.size() > 0) {
            if (page == 1) {
                adapter.setNewData(commodityList);
            } else {
                adapter.addData(commodityList);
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
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also stops the pull-to-refresh header when the view is told loading is complete.
        refreshLayout.finishRefresh();
    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showStrictRecommend(List<StrictRecommendBean> result) {

    }

    @Override
    public void showStrictEnrollmentProducts(PointRegistBean result) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> result) {

    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupons_recommend;
    }
}
