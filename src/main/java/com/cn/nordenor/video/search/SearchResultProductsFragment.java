/*
 * Shows product search results for one keyword in a two-column grid. It runs the same page cycle
 * as the live results: refresh sets pageIndex to 1, load-more raises it, and showSearchList
 * replaces rows on page 1, appends them on later pages, or lowers the index again when a load-more
 * fails. onLazyLoad makes the first request with the presenter and adapter built in initViews.
 * Tapping a product opens its detail page by productId, with no login check.
 */
package com.cn.nordenor.video.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.SearchView;
import com.cn.nordenor.presenter.SearchPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SearchResultProductAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/***商品***/
public class SearchResultProductsFragment extends BaseFragment implements SearchView{

    /**
     * Arguments carry searchType and keyWord, so they come back when the fragment is recreated;
     * initViews reads them with defaults of 0 and an empty string.
     */
    public static SearchResultProductsFragment newInstance(int searchType, String keyWord){
        Bundle bundle = new Bundle();
        SearchResultProductsFragment fragment = new SearchResultProductsFragment();
        bundle.putInt("searchType", searchType);
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int searchType;
    private String keyWord;

    private SearchPresenter searchPresenter;
    private SmartRefreshLayout refreshLayout;
    private SearchResultProductAdapter productAdapter;
    private View emptyView;

    /**
     * A 1-based page counter shared by refresh, load-more and showSearchList; the page size goes
     * out as the string "20".
     */
    private int pageIndex = 1;
    private String pageSize = "20";

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_products;
    }

    @Override
    protected void initViews(View view) {
        searchType = getArguments().getInt("searchType", 0);
        keyWord = getArguments().getString("keyWord", "");

        searchPresenter = new SearchPresenter(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        //Header
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next reply replace the grid instead of adding to it.
                pageIndex = 1;
                searchPresenter.loadSearchList(searchType+"",keyWord ,pageIndex+"", pageSize);
            }
        });
        // Inflated once with no parent so it can be reused for every empty first page.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);

        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        // Two cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        rv_list.setLayoutManager(layoutManager);
        productAdapter = new SearchResultProductAdapter(getContext());
        // The 6 dp gap is converted to pixels for this device. The header count is read once,
        // here, so headers added later would not change the decoration.
        rv_list.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6),productAdapter.getHeaderLayoutCount(),true, 1));
        rv_list.setAdapter(productAdapter);
        productAdapter.setLoadMoreView(new WhiteLoadMoreView());
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request. A failed reply lowers it again in showSearchList, so
                // a retry asks for the same page.
                pageIndex++;
                searchPresenter.loadSearchList(searchType+"",keyWord ,pageIndex+"", pageSize);
            }
        },rv_list);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product id is taken from the row at the tapped position in the adapter's
                // current data.
                int productId = productAdapter.getData().get(position).getProductId();
                startActivity(ProductdetailsActivity.newIntent(getContext(),productId,0));
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The loading dialog is shown only for this first lazy load.
        loadingDialog.show();
        searchPresenter.loadSearchList(searchType+"",keyWord ,pageIndex+"", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the refresh header after any load ends, including a load-more.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showSearchList(BaseResponse<SearchListBean> response) {
        // A non-zero code shows the server message and fails any load-more; the grid keeps its current rows.
        if(response.getCode() == 0){
            // Reads the product results from the response, not the live list.
            List<SearchListBean.ProductSearchBean> searchLiveList = response.getData().getProductSearch();
            if(searchLiveList != null && searchLiveList.size()>0){
                if(pageIndex == 1){
                    productAdapter.setNewData(searchLiveList);
                }else {
                    productAdapter.addData(searchLiveList);
                }
                productAdapter.loadMoreComplete();
            }else {
                // On page 1, an empty reply clears the grid and shows the empty view. On a later
                // page, it ends load-more so the listener stops firing.
                if(pageIndex == 1) {
                    productAdapter.setNewData(null);
                    productAdapter.setEmptyView(emptyView);
                }
                else
                    productAdapter.loadMoreEnd();
            }
        }else {
            ToastUtil2.showToast(response.getMsg());
            // An error on page 1 leaves pageIndex unchanged and leaves the footer alone.
            if(pageIndex > 1){
                pageIndex--;
                productAdapter.loadMoreFail();
            }
        }
    }

    /**
     * This grid does not use these SearchView callbacks, so they do nothing here.
     */
    @Override
    public void showFollowUserResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showHotSearchKeys(BaseResponse<List<HotSearchKeyBean>> response) {

    }

    @Override
    public void showSearchLikes(List<SearchLikeBean> data) {

    }

}
