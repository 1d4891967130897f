/*
 * Shows the users that match a search as a paged list: tapping a row opens that user's page, and
 * the follow button toggles following. initViews reads the arguments and wires the refresh header,
 * adapter and listeners; onLazyLoad sends the first request, and SearchPresenter answers through
 * showSearchList and showFollowUserResult. The page field is shared by pull-to-refresh, which sets
 * it to 1, by load-more, which increments it, and by showSearchList, which replaces the data on
 * page 1, appends later pages and steps page back when a later page fails.
 */
package com.cn.nordenor.video.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.SearchView;
import com.cn.nordenor.presenter.SearchPresenter;
import com.cn.nordenor.adapter.SearchResultUserAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.video.MeActivity;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class SearchResultUserFragment extends BaseFragment implements SearchView {
    private int searchType;
    private String keyWord;
    /**
     * Sent unchanged as the page size, so each request asks for 20 users.
     */
    private String pageSize = "20";
    private int page = 1;
    private SearchPresenter searchPresenter;
    private SmartRefreshLayout refreshLayout;
    private SearchResultUserAdapter userAdapter;
    private View emptyView;
    /**
     * Row index from the last child click, read back in showFollowUserResult; it assumes the list
     * has not changed between the click and the reply.
     */
    private int clickedUserPosition;

    public static SearchResultUserFragment newInstance(int searchType, String keyWord) {
        SearchResultUserFragment fragment = new SearchResultUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", searchType);
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_user;
    }

    @Override
    public void showHotSearchKeys(BaseResponse<List<HotSearchKeyBean>> response) {

    }

    @Override
    public void showSearchList(BaseResponse<SearchListBean> response) {
        // Only the user results of the response are read; the other parts of SearchListBean are
        // ignored here.
        if (response.getCode() == 0) {
            SearchListBean searchListBean = response.getData();
            List<SearchListBean.UserSearchBean> userSearchesBean = searchListBean.getUserSearch();
            if (userSearchesBean != null && userSearchesBean.size() > 0) {
                if (page == 1) {
                    userAdapter.setNewData(userSearchesBean);
                } else {
                    userAdapter.addData(userSearchesBean);
                }
                // Ends the current load-more so that the next one can fire.
                userAdapter.loadMoreComplete();
            } else {
                if (page == 1) {
                    // A first page with no users clears the list and puts the empty view in its
                    // place.
                    userAdapter.setNewData(null);
                    userAdapter.setEmptyView(emptyView);
                } else {
                    // An empty later page ends paging and leaves page at its incremented value.
                    userAdapter.loadMoreEnd();
                }
            }
        } else {
            // Unlike on the combined page, a failure code here always shows the server message.
            ToastUtil2.showToast(response.getMsg());
            if (page > 1) {
                // Steps back so the retry requests the same page again; a failed page 1 only shows
                // the message.
                page--;
                userAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showFollowUserResult(BaseResponse<BaseBean> baseResponse) {
        // On success the recorded row's follow flag is inverted and only that row is redrawn.
        if (baseResponse.getCode() == 0) {
            List<SearchListBean.UserSearchBean> data = userAdapter.getData();
            SearchListBean.UserSearchBean userSearchBean = data.get(clickedUserPosition);
            userSearchBean.setCare(!userSearchBean.isCare());
            userAdapter.notifyItemChanged(clickedUserPosition);
        }
        // The message is shown whatever the code, success included.
        ToastUtil2.showToast(baseResponse.getMsg());
    }

    @Override
    public void showSearchLikes(List<SearchLikeBean> searchLikeBeans) {

    }

    @Override
    protected void initViews(View rootView) {
        // getArguments must be non-null, which newInstance ensures; 0 and an empty keyword are the
        // fallbacks.
        searchType = getArguments().getInt("searchType", 0);
        keyWord = getArguments().getString("keyWord", "");
        searchPresenter = new SearchPresenter(this);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1, so showSearchList replaces the list rather than appending to it.
                page = 1;
                searchPresenter.loadSearchList(searchType + "", keyWord, page + "", pageSize);
            }
        });
        // Inflated once and attached only when a first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        userAdapter = new SearchResultUserAdapter(getContext());
        userAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(userAdapter);
        userAdapter.setLoadMoreView(new WhiteLoadMoreView());
        userAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; a failed reply decrements it again.
                page++;
                searchPresenter.loadSearchList(searchType + "", keyWord, page + "", pageSize);
            }
        });
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchListBean.UserSearchBean> data = userAdapter.getData();
                SearchListBean.UserSearchBean userSearchBean = data.get(position);
                // The numeric user id is passed as a string to open that user's page.
                startActivity(MeActivity.createIntent(getContext(), true, userSearchBean.getUserId() + ""));
            }
        });
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchListBean.UserSearchBean> data = userAdapter.getData();
                SearchListBean.UserSearchBean userSearchBean = data.get(position);
                // Recorded before the request so showFollowUserResult knows which row to toggle.
                clickedUserPosition = position;
                int viewId = view.getId();
                if (viewId == R.id.btn_attention) {
                    boolean care = userSearchBean.isCare();
                    // Sends "1" when the user is already followed and "0" otherwise; the local
                    // flag flips only after a successful reply.
                    searchPresenter.followUser("" + userSearchBean.getUserId(), care ? "1" : "0");
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Shows the loading dialog and sends the first request for page 1.
        loadingDialog.show();
        searchPresenter.loadSearchList(searchType + "", keyWord, page + "", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation once the presenter reports that loading is done.
        refreshLayout.finishRefresh();
    }
}
