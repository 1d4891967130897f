/*
 * Shows live-stream search results for one keyword as a paged vertical list, sending each page
 * request through SearchPresenter and receiving the reply in showSearchList. pageIndex is the
 * state these paths share: pull-to-refresh sets it to 1, load-more raises it before asking, and
 * showSearchList reads it to choose between replacing and appending, lowering it again when a
 * load-more fails. onLazyLoad makes the first request and relies on the presenter and adapter that
 * initViews created. Tapping a row opens the player with the whole loaded list, but only for a
 * logged-in user; tapping the anchor area or product area opens a profile or a product page.
 */
package com.cn.nordenor.video.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.SearchView;
import com.cn.nordenor.presenter.SearchPresenter;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SearchResultLiveAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.live.LivePlayActivity;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.video.MeActivity;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class SearchResultLiveFragment extends BaseFragment implements SearchView{

    /**
     * Puts searchType and keyWord into the arguments bundle rather than fields, so they come back
     * with the fragment when Android recreates it; initViews reads them back.
     */
    public static SearchResultLiveFragment newInstance(int searchType, String keyWord){
        SearchResultLiveFragment fragment = new SearchResultLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", searchType);
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int searchType;
    private String keyWord;

    private SearchPresenter searchPresenter;
    private SmartRefreshLayout refreshLayout;
    private SearchResultLiveAdapter liveAdapter;
    private View emptyView;

    /**
     * Page numbers start at 1. Refresh, load-more and showSearchList all read or change this, and
     * it is sent as a string together with the fixed page size of "20".
     */
    private int pageIndex = 1;
    private String pageSize = "20";

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_live;
    }

    @Override
    protected void initViews(View view) {
        // A missing argument falls back to type 0 and an empty keyword rather than failing.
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
                    // Going back to page 1 is what makes showSearchList replace the rows instead
                    // of appending to them.
                    pageIndex = 1;
                    // The presenter takes strings, so the ints are joined with "". For example,
                    // type 2 on page 1 is sent as "2" and "1".
                    searchPresenter.loadSearchList(searchType+"",keyWord ,pageIndex+"", pageSize);
            }
        });
        // Inflated once with no parent, so the same view can be handed to the adapter every time a
        // first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);

        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(liveAdapter = new SearchResultLiveAdapter(getContext()));
        liveAdapter.setLoadMoreView(new WhiteLoadMoreView());
        liveAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request goes out. If the reply has an error, showSearchList
                // lowers it again, so a retry asks for the same page: page 2 fails, the index goes
                // back to 1, and the retry raises it to 2 again.
                pageIndex++;
                searchPresenter.loadSearchList(searchType+"",keyWord ,pageIndex+"", pageSize);
            }
        },rv_list);
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty user id counts as logged out, so the player never opens without a
                // login.
                if(TextUtils.isEmpty(UserPrefs.getUserId())){
                    ToastUtil2.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }else {
                    List liveListBeanList = liveAdapter.getData();
                    // Passes the adapter's full loaded list, the current pageIndex and the tapped
                    // position, so the player receives the list already on screen.
                    startActivity(LivePlayActivity.createIntent(getContext(), 0, pageIndex, position, 2,liveListBeanList));
                }
            }
        });
        liveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up before the switch. A click on any child id other than the
                // two handled below does nothing.
                LiveListBean.ListBean listBean = liveAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.ly_user:
                        LiveListBean.ListBean.InfoBean info = listBean.getInfo();
                        if(info != null){
                            //去主播的主页
                            startActivity(MeActivity.createIntent(getContext(),true,info.getUserid()+""));
                        }
                        break;
                    case R.id.rl_product:
                        List<LiveListBean.ListBean.ProductsBean> products = listBean.getProducts();
                        // Only the first attached product is opened. A null or empty product list
                        // ignores the tap.
                        if(products != null && products.size()>0){
                            LiveListBean.ListBean.ProductsBean productsBean = products.get(0);
                            Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                            //跳转到商品详情页
                            intent.putExtra("id", productsBean.getId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The dialog is shown only for this first load, not for refresh or load-more.
        loadingDialog.show();
        // Uses the current pageIndex, which is still 1 unless a load-more has already raised it.
        searchPresenter.loadSearchList(searchType+"",keyWord ,pageIndex+"", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Called after every load, load-more included, so the refresh header stops even when it
        // was not the trigger.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showSearchList(BaseResponse<SearchListBean> response) {
        // A non-zero code shows the server message and fails a load-more; the list stays as it was.
        if(response.getCode() == 0){
            List<LiveListBean.ListBean> searchLiveList = response.getData().getSearchLiveList();
            if(searchLiveList != null && searchLiveList.size()>0){
                // Page 1 comes from the first lazy load or a refresh, so those results replace the
                // rows instead of being added.
                if(pageIndex == 1){
                    liveAdapter.setNewData(searchLiveList);
                }else {
                    liveAdapter.addData(searchLiveList);
                }
                // Lets the adapter fire the load-more listener again when the user scrolls to the
                // end.
                liveAdapter.loadMoreComplete();
            }else {
                // An empty page 1 clears the rows and shows the empty view. An empty later page
                // tells the adapter there is nothing more to load, which stops further load-more
                // calls.
                if(pageIndex == 1){
                    liveAdapter.setNewData(null);
                    liveAdapter.setEmptyView(emptyView);
                }
                else
                    liveAdapter.loadMoreEnd();
            }
        }else {
            ToastUtil2.showToast(response.getMsg());
            // An error on page 1 leaves pageIndex at 1 and does not touch the load-more footer.
            if(pageIndex > 1){
                pageIndex--;
                liveAdapter.loadMoreFail();
            }
        }
    }

    /**
     * The list screen does not use these SearchView callbacks, so they do nothing here.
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
