/*
 * Shows the combined search result page: a vertical list of video results whose header holds a
 * horizontal product strip and a user list, each section hidden until a first-page response has
 * entries for it. initViews wires the views and listeners, onLazyLoad sends the first request, and
 * SearchPresenter answers through the SearchView callbacks, mainly showSearchList. The page field
 * is shared state: pull-to-refresh sets it to 1, load-more increments it before requesting, and
 * showSearchList reads it to choose between replacing and appending, stepping it back when a later
 * page fails. Following a user goes out through followUser and comes back in showFollowUserResult,
 * which relies on clickedUserPosition being set just before. Scroll callbacks pause the playing
 * video once it leaves the visible range and, when scrolling stops, start the first fully visible
 * player.
 */
package com.cn.nordenor.video.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.SearchView;
import com.cn.nordenor.presenter.SearchPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SearchResultSynthesizeAdapter;
import com.cn.nordenor.adapter.SearchResultSynthesizeHeadAdapter;
import com.cn.nordenor.adapter.SearchResultUserAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.video.MeActivity;
import com.cn.nordenor.video.PagingSnapHelper;
import com.cn.nordenor.video.VideoListActivity2;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class SearchResultSynthesizeFragment extends BaseFragment implements SearchView, View.OnClickListener {
    /**
     * Type value from the arguments, sent as a string with every loadSearchList call.
     */
    private int searchType;
    private String keyWord;
    /**
     * Passed unchanged to loadSearchList, so each request asks for 20 results.
     */
    private String pageSize = "20";
    /**
     * One-based page number of the last request; showSearchList treats 1 as a fresh search and
     * anything higher as an append.
     */
    private int page = 1;
    private SearchPresenter searchPresenter;
    private SmartRefreshLayout refreshLayout;
    private SearchResultSynthesizeAdapter synthesizeAdapter;
    private LinearLayoutManager linearLayoutManager;
    private View emptyView;
    /**
     * Product section container; it stays GONE from initSectionViews until a first-page response
     * carries products.
     */
    private View productLayout;
    private SearchResultSynthesizeHeadAdapter productAdapter;
    /**
     * Difference between the last and first visible positions rather than a true count;
     * playVisibleVideo loops from 0 up to this value inclusive.
     */
    private int visibleItemCount;
    /**
     * User section container; it stays hidden, like productLayout, until a first-page response
     * carries users.
     */
    private View userLayout;
    private SearchResultUserAdapter userAdapter;
    /**
     * Set when a user row's child view is clicked and read back in showFollowUserResult. It
     * assumes the user list has not changed in between.
     */
    private int clickedUserPosition;

    /**
     * Stores both values in the arguments bundle under the keys initViews reads back, where a
     * missing type becomes 0 and a missing keyword an empty string.
     */
    public static SearchResultSynthesizeFragment newInstance(int searchType, String keyWord) {
        SearchResultSynthesizeFragment fragment = new SearchResultSynthesizeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", searchType);
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Starts the first fully visible player; releases all videos when none is fully visible.
    private void playVisibleVideo(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // visibleItemCount is last minus first visible position, set in onScrolled. For example,
        // positions 3 to 6 give 3, so children 0 to 3 are checked. Before the first scroll it is
        // 0, so only child 0 is checked.
        for (int i = 0; i <= visibleItemCount; i++) {
            // The indexes here refer to attached child views, not adapter positions, and any child
            // without an R.id.video_player view is passed over.
            if (layoutManager != null && layoutManager.getChildAt(i) != null && layoutManager.getChildAt(i).findViewById(R.id.video_player) != null) {
                GSYBaseVideoPlayer videoPlayer = layoutManager.getChildAt(i).findViewById(R.id.video_player);
                Rect videoRect = new Rect();
                videoPlayer.getLocalVisibleRect(videoRect);
                int videoHeight = videoPlayer.getHeight();
                // getLocalVisibleRect clips to the visible area, so a top of 0 and a bottom equal
                // to the height mean no part is cut off; with a height of 400, a rect from 0 to
                // 400 qualifies while one from 50 to 400 does not.
                if (videoRect.top == 0 && videoRect.bottom == videoHeight) {
                    // The start button is clicked only in state 0 or 7; a player in any other
                    // state is left as it is.
                    if (videoPlayer.getCurrentState() == 0 || videoPlayer.getCurrentState() == 7) {
                        videoPlayer.getStartButton().performClick();
                    }
                    // Returning here stops at the first fully visible player, even one already
                    // running, so releaseAllVideos is reached only when no child qualified.
                    return;
                }
            }
        }
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    /**
     * Builds the header section's views from the inflated layout; both sections start GONE, and
     * only showSearchList makes them visible.
     */
    private void initSectionViews(View sectionView) {
        productLayout = sectionView.findViewById(R.id.ll_product);
        productLayout.setVisibility(View.GONE);
        View tvProductMore = sectionView.findViewById(R.id.tv_product_more);
        tvProductMore.setOnClickListener(this);
        RecyclerView rvProduct = sectionView.findViewById(R.id.rv_product);
        // A horizontal manager, so the products form a sideways strip inside the vertical result
        // list.
        rvProduct.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        productAdapter = new SearchResultSynthesizeHeadAdapter(getContext());
        rvProduct.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchListBean.ProductSearchBean> data = productAdapter.getData();
                // The click position indexes productAdapter's own data, which showSearchList
                // replaces only on page 1.
                SearchListBean.ProductSearchBean productSearchBean = data.get(position);
                int productId = productSearchBean.getProductId();
                startActivity(ProductdetailsActivity.newIntent(getContext(), productId, 0));
            }
        });
        PagingSnapHelper pagerSnapHelper = new PagingSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvProduct);
        userLayout = sectionView.findViewById(R.id.ll_user);
        userLayout.setVisibility(View.GONE);
        RecyclerView rvUser = sectionView.findViewById(R.id.rv_user);
        rvUser.setLayoutManager(new LinearLayoutManager(getContext()));
        userAdapter = new SearchResultUserAdapter(getContext());
        rvUser.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchListBean.UserSearchBean> data = userAdapter.getData();
                SearchListBean.UserSearchBean userSearchBean = data.get(position);
                // The numeric user id goes into the intent as a string.
                startActivity(MeActivity.createIntent(getContext(), true, userSearchBean.getUserId() + ""));
            }
        });
        View tvUserMore = sectionView.findViewById(R.id.tv_user_more);
        tvUserMore.setOnClickListener(this);
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchListBean.UserSearchBean> data = userAdapter.getData();
                SearchListBean.UserSearchBean userSearchBean = data.get(position);
                // Recorded for every child click, although only the follow button below sends a
                // request.
                clickedUserPosition = position;
                int viewId = view.getId();
                if (viewId == R.id.btn_attention) {
                    boolean care = userSearchBean.isCare();
                    // Sends "1" when the user is already followed and "0" when not, so it carries
                    // the current flag rather than the wanted one; the flag itself flips only in
                    // showFollowUserResult after a success.
                    searchPresenter.followUser("" + userSearchBean.getUserId(), care ? "1" : "0");
                }
            }
        });
    }

    @Override
    public void showFollowUserResult(BaseResponse<BaseBean> baseResponse) {
        // On code 0 the row recorded in clickedUserPosition has its flag inverted and only that
        // row is redrawn; on any other code the message is shown and the flag is left alone.
        if (baseResponse.getCode() == 0) {
            List<SearchListBean.UserSearchBean> data = userAdapter.getData();
            SearchListBean.UserSearchBean userSearchBean = data.get(clickedUserPosition);
            userSearchBean.setCare(!userSearchBean.isCare());
            userAdapter.notifyItemChanged(clickedUserPosition);
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
        }
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_synthesize;
    }

    @Override
    protected void initViews(View rootView) {
        // getArguments is assumed non-null, which newInstance ensures for fragments created
        // through it.
        searchType = getArguments().getInt("searchType", 0);
        keyWord = getArguments().getString("keyWord", "");
        searchPresenter = new SearchPresenter(this);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The header's last-update time is rendered through DynamicTimeFormat with this pattern,
        // where %s takes the time.
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace the video list and refill the header
                // sections instead of appending.
                page = 1;
                searchPresenter.loadSearchList(searchType + "", keyWord, page + "", pageSize);
            }
        });
        // Inflated once here and installed only when a first-page response has no videos.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        View sectionView = getLayoutInflater().inflate(R.layout.item_list, null);
        initSectionViews(sectionView);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_list);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        synthesizeAdapter = new SearchResultSynthesizeAdapter(getContext());
        // Lets the header sections stay on screen while the empty view is shown.
        synthesizeAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(synthesizeAdapter);
        synthesizeAdapter.addHeaderView(sectionView);
        synthesizeAdapter.setLoadMoreView(new WhiteLoadMoreView());
        synthesizeAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        synthesizeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; showSearchList decrements it again if this page
                // fails, so a retry asks for the same page.
                page++;
                searchPresenter.loadSearchList(searchType + "", keyWord, page + "", pageSize);
            }
        }, recyclerView);
        synthesizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Converts every loaded video, not just the tapped one, so VideoListActivity2
                // receives the whole list and can open it at position; because the copy keeps the
                // order, position points at the same video in both lists.
                final List<SearchListBean.VideoSearchBean> videoSearchBeans = synthesizeAdapter.getData();
                ArrayList<VideoListBean2> videoListBeans = new ArrayList<>();
                for (int i = 0; i < videoSearchBeans.size(); i++) {
                    SearchListBean.VideoSearchBean videoSearchBean = videoSearchBeans.get(i);
                    VideoListBean2 videoListBean = new VideoListBean2();
                    videoListBean.setLikes(videoSearchBean.getLikes());
                    videoListBean.setIslike(videoSearchBean.isLikes());
                    videoListBean.setComments(videoSearchBean.getComments());
                    videoListBean.setHeadPicurl(videoSearchBean.getHeadpPicurl());
                    videoListBean.setId(videoSearchBean.getVideoId());
                    videoListBean.setColtitle(videoSearchBean.getProductName());
                    videoListBean.setProductId(videoSearchBean.getProductId());
                    videoListBean.setIsCare(videoSearchBean.isIsCare());
                    videoListBean.setNickname(videoSearchBean.getNickName());
                    videoListBean.setPicUrl(videoSearchBean.getPicurl());
                    videoListBean.setUserId(videoSearchBean.getUserId());
                    videoListBean.setTitle(videoSearchBean.getTitle());
                    videoListBean.setVideoUrl(videoSearchBean.getVideoUrl());
                    videoListBean.setSharesCount(videoSearchBean.getSharesCount());
                    videoListBean.setAddtime(videoSearchBean.getAddTime());
                    videoListBeans.add(videoListBean);
                }
                SearchListBean.VideoSearchBean videoSearchBean = videoSearchBeans.get(position);
                startActivity(VideoListActivity2.newIntent(getContext(), position, videoListBeans, videoSearchBean.getUserId() + "", 0, 2, true));
            }
        });
        // Any registered child view opens the player list exactly as a row click does.
        synthesizeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                final List<SearchListBean.VideoSearchBean> videoSearchBeans = synthesizeAdapter.getData();
                ArrayList<VideoListBean2> videoListBeans = new ArrayList<>();
                for (int i = 0; i < videoSearchBeans.size(); i++) {
                    SearchListBean.VideoSearchBean videoSearchBean = videoSearchBeans.get(i);
                    VideoListBean2 videoListBean = new VideoListBean2();
                    videoListBean.setLikes(videoSearchBean.getLikes());
                    videoListBean.setIslike(videoSearchBean.isLikes());
                    videoListBean.setComments(videoSearchBean.getComments());
                    videoListBean.setHeadPicurl(videoSearchBean.getHeadpPicurl());
                    videoListBean.setId(videoSearchBean.getVideoId());
                    videoListBean.setColtitle(videoSearchBean.getProductName());
                    videoListBean.setProductId(videoSearchBean.getProductId());
                    videoListBean.setIsCare(videoSearchBean.isIsCare());
                    videoListBean.setNickname(videoSearchBean.getNickName());
                    videoListBean.setPicUrl(videoSearchBean.getPicurl());
                    videoListBean.setUserId(videoSearchBean.getUserId());
                    videoListBean.setTitle(videoSearchBean.getTitle());
                    videoListBean.setVideoUrl(videoSearchBean.getVideoUrl());
                    videoListBean.setSharesCount(videoSearchBean.getSharesCount());
                    videoListBean.setAddtime(videoSearchBean.getAddTime());
                    videoListBeans.add(videoListBean);
                }
                SearchListBean.VideoSearchBean videoSearchBean = videoSearchBeans.get(position);
                startActivity(VideoListActivity2.newIntent(getContext(), position, videoListBeans, videoSearchBean.getUserId() + "", 0, 2, true));
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Autoplay runs only once scrolling has settled, not on every scroll frame.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        playVisibleVideo(recyclerView);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These positions feed both visibleItemCount, used by playVisibleVideo, and the
                // range check below.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition;
                // Stop the playing video once it has scrolled out of the visible range.
                if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayPosition();
                    if ((playPosition < firstVisibleItemPosition || playPosition > lastVisibleItemPosition)) {
                        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
                    }
                }
            }
        });
    }

    @Override
    public void showHotSearchKeys(BaseResponse<List<HotSearchKeyBean>> response) {

    }

    @Override
    public void showSearchList(BaseResponse<SearchListBean> response) {
        // A non-zero code is not shown to the user here; it fails a load-more and the list is
        // left as it was.
        if (response.getCode() == 0) {
            SearchListBean searchListBean = response.getData();
            List<SearchListBean.VideoSearchBean> videoSearchesBean = searchListBean.getVideoSearch();
            // Only a non-empty video list changes the data; the product and user sections are
            // filled on page 1 only inside this branch, so a first page without videos leaves them
            // as they were.
            if (videoSearchesBean != null && videoSearchesBean.size() > 0) {
                if (page == 1) {
                    List<SearchListBean.ProductSearchBean> productSearchesBean = searchListBean.getProductSearch();
                    if (productSearchesBean != null && productSearchesBean.size() > 0) {
                        productLayout.setVisibility(View.VISIBLE);
                        productAdapter.setNewData(productSearchesBean);
                    }
                    List<SearchListBean.UserSearchBean> userSearchesBean = searchListBean.getUserSearch();
                    if (userSearchesBean != null && userSearchesBean.size() > 0) {
                        userLayout.setVisibility(View.VISIBLE);
                        userAdapter.setNewData(userSearchesBean);
                    }
                    synthesizeAdapter.setNewData(videoSearchesBean);
                } else {
                    synthesizeAdapter.addData(videoSearchesBean);
                }
                // Marks the current load-more as finished so the next one can be triggered.
                synthesizeAdapter.loadMoreComplete();
            } else {
                if (page == 1) {
                    // Clearing with null empties the list so that the empty view inflated in
                    // initViews is displayed.
                    synthesizeAdapter.setNewData(null);
                    synthesizeAdapter.setEmptyView(emptyView);
                } else {
                    // An empty later page ends paging, and page keeps its incremented value.
                    synthesizeAdapter.loadMoreEnd();
                }
            }
        } else if (page > 1) {
            // For example, a failed request for page 3 sets page back to 2, and the next load-more
            // asks for 3 again; a failure on page 1 changes nothing.
            page--;
            synthesizeAdapter.loadMoreFail();
        }
    }

    @Override
    public void showSearchLikes(List<SearchLikeBean> searchLikeBeans) {

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Shows the loading dialog and sends the first request with page still at its starting
        // value of 1.
        loadingDialog.show();
        searchPresenter.loadSearchList(searchType + "", keyWord, page + "", pageSize);
    }

    @Override
    public void onClick(View v) {
        // Every click builds the event, but it is posted on the default EventBus only for the two
        // "more" links.
        MessageEvent messageEvent = new MessageEvent("even_search_sel_tab");
        int viewId = v.getId();
        if (viewId == R.id.tv_product_more) {
            // The product "more" link posts position 3, and the user "more" link below posts
            // position 2.
            messageEvent.setPosition(3);
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
        } else if (viewId == R.id.tv_user_more) {
            messageEvent.setPosition(2);
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh header's animation after the base class handling.
        refreshLayout.finishRefresh();
    }
}
