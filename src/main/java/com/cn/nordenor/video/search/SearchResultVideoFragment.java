/*
 * Shows paged video search results for one search type and keyword in a two-column grid, with a
 * SearchPresenter doing the requests and calling back into this fragment through the SearchView
 * methods. The first page is requested on lazy load. Pull-to-refresh resets page to 1, and the
 * adapter's load-more increments it; all three paths send the same request using the shared page
 * field. showSearchList reads that field to decide whether results replace or extend the list, so
 * page must already hold the requested number when the response arrives. Tapping an item converts
 * every loaded result to VideoListBean2 and opens a video list activity at the tapped position.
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
import com.cn.nordenor.adapter.SearchResultVideoAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.video.VideoListActivity2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultVideoFragment extends BaseFragment implements SearchView {

    private int searchType;
    private String keyWord;
    /**
     * The 1-based page number of the most recent request, shared by the request paths and
     * showSearchList.
     */
    private int page = 1;
    /**
     * Kept as a string because loadSearchList takes every paging argument as text.
     */
    private String pageSize = "20";
    private SearchPresenter searchPresenter;
    private SearchResultVideoAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;

    /**
     * Puts both values into the arguments Bundle, where initViews reads them back, so they survive
     * the fragment being recreated.
     */
    public static SearchResultVideoFragment newInstance(int searchType, String keyWord) {
        SearchResultVideoFragment goodsListFragment = new SearchResultVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", searchType);
        bundle.putString("keyWord", keyWord);
        goodsListFragment.setArguments(bundle);
        return goodsListFragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_video;
    }

    @Override
    protected void initViews(View rootView) {
        // A missing key falls back to type 0 and an empty keyword.
        searchType = getArguments().getInt("searchType", 0);
        keyWord = getArguments().getString("keyWord", "");
        searchPresenter = new SearchPresenter(this);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Going back to page 1 makes showSearchList replace the list rather than append to
                // it.
                page = 1;
                searchPresenter.loadSearchList("" + searchType, keyWord, "" + page, pageSize);
            }
        });

        // Inflated once with no parent and attached only when the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);

        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        GridLayoutManager mLayoutManager223 = new GridLayoutManager(getContext(), 2);
        rvList.setLayoutManager(mLayoutManager223);
        adapter = new SearchResultVideoAdapter(getContext());
        // 8dp of item spacing, converted to pixels for the current screen density.
        rvList.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 8), adapter.getHeaderLayoutCount(), true, 1));

        rvList.setAdapter(adapter);
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent. If the response is not
                // successful, showSearchList moves it back one, so a retry asks for the same page
                // again.
                page++;
                searchPresenter.loadSearchList("" + searchType, keyWord, "" + page, pageSize);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the fragment's adapter field, because the listener's parameter of the same
                // name hides it.
                List<SearchListBean.VideoSearchBean> data = SearchResultVideoFragment.this.adapter.getData();
                ArrayList<VideoListBean2> videoListBeans= new ArrayList<>();
                // Every loaded item is converted in list order, not only the tapped one, so
                // position still points to the same video in the new list.
                for (int i = 0; i <data.size() ; i++) {
                    VideoListBean2 videoListBean2 = new VideoListBean2();
                    SearchListBean.VideoSearchBean videoSearchBean = data.get(i);
                    videoListBean2.setLikes(videoSearchBean.getLikes());
                    videoListBean2.setIslike(videoSearchBean.isLikes());
                    videoListBean2.setComments(videoSearchBean.getComments());
                    videoListBean2.setHeadPicurl(videoSearchBean.getHeadpPicurl());
                    videoListBean2.setId(videoSearchBean.getVideoId());
                    videoListBean2.setColtitle(videoSearchBean.getProductName());
                    videoListBean2.setProductId(videoSearchBean.getProductId());
                    videoListBean2.setIsCare(videoSearchBean.isIsCare());
                    videoListBean2.setNickname(videoSearchBean.getNickName());
                    videoListBean2.setPicUrl(videoSearchBean.getPicurl());
                    videoListBean2.setUserId(videoSearchBean.getUserId());
                    videoListBean2.setTitle(videoSearchBean.getTitle());
                    videoListBean2.setVideoUrl(videoSearchBean.getVideoUrl());
                    videoListBean2.setSharesCount(videoSearchBean.getSharesCount());
                    videoListBean2.setAddtime(videoSearchBean.getAddTime());
                    videoListBeans.add(videoListBean2);
                }

                SearchListBean.VideoSearchBean videoSearchBean = data.get(position);
                // The user id comes from the tapped item; the other numeric and boolean arguments
                // are passed as fixed values.
                startActivity(VideoListActivity2.newIntent(getContext(),position,videoListBeans,""+videoSearchBean.getUserId(),0,2,true));
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Sends the request for the current page, which is 1 unless a refresh or load-more has
        // already changed it.
        loadingDialog.show();
        searchPresenter.loadSearchList("" + searchType, keyWord, "" + page, pageSize);
    }


    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh header. This runs after every load, including load-more, where
        // it has nothing to finish.
        refreshLayout.finishRefresh();
    }

    /**
     * Left empty, along with the hot-key and suggestion callbacks below; this screen acts only on
     * search list results.
     */
    @Override
    public void showFollowUserResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void showSearchList(BaseResponse<SearchListBean> searchListBeanBaseResponse) {
        // Only code 0 counts as success. Any other code shows the server message, fails a
        // load-more and steps the page back; the list stays as it is.
        if (searchListBeanBaseResponse.getCode() == 0) {
            List<SearchListBean.VideoSearchBean> videoSearch = searchListBeanBaseResponse.getData().getVideoSearch();
            if(videoSearch != null && videoSearch.size() >0){
                // Page 1 means a first load or refresh, so the results replace the list; any later
                // page is appended. For example, the third load-more with 20 items each leaves 80
                // rows.
                if(page == 1){
                    adapter.setNewData(videoSearch);
                }else{
                    adapter.addData(videoSearch);
                }
                // Lets the adapter trigger another load-more when the user scrolls to the end
                // again.
                adapter.loadMoreComplete();
            }else{
                if(page == 1){
                    // Clears results left from an earlier search before showing the empty view, so
                    // an empty refresh doesn't keep stale rows.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }else{
                    // An empty later page means there is no more data. The adapter stops asking
                    // for more, and the page counter is left unchanged.
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(searchListBeanBaseResponse.getMsg());
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showHotSearchKeys(BaseResponse<List<HotSearchKeyBean>> listBaseResponse) {

    }

    @Override
    public void showSearchLikes(List<SearchLikeBean> searchLikeBeans) {

    }
}
