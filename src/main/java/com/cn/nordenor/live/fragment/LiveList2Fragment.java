/*
 * Shows a category's live rooms in a vertical list, then a paged product grid once the live list
 * runs out, plus a strip of up to three videos. onLazyLoad and pull-to-refresh reset both page
 * counters and request live page 1 and the videos together. showLiveList pages the live list
 * through its adapter's load-more; when a page comes back empty it sets isLoadingEnd and asks for
 * products. From then on, reaching the bottom of the outer scroll view requests the next product
 * page, which showProductList appends. Tapping a live room hands the loaded list to the play
 * screen, and onActivityResult restores the page, list and position it returns.
 */
package com.cn.nordenor.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.GoodsVideoPresenter;
import com.cn.nordenor.presenter.LivePresenter;
import com.cn.nordenor.presenter.SelectionPresenter;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.LiveView;
import com.cn.nordenor.view2.SelectionView;
import com.cn.nordenor.view2.VideoDetailView;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.LiveListVerticalAdapter;
import com.cn.nordenor.adapter.OnSaleGridAdapter;
import com.cn.nordenor.adapter.VideoProductAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoLkiesBean;
import com.cn.nordenor.live.LivePlayActivity;
import com.cn.nordenor.live.VideoListActivity;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.ObservableScrollView;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.EmptyLoadMoreView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class LiveList2Fragment extends BaseFragment implements LiveView, SelectionView, VideoDetailView {

    private int categoryId;
    private String recommendId;
    /**
     * The live list and the product grid keep separate page counters. Both start at 1, and a value
     * of 1 means the response replaces the adapter data instead of appending to it.
     */
    private int livePage = 1;
    private int productPage = 1;
    /**
     * This value is sent as a string with every request and parsed back to 20 in showProductList
     * to decide when the grid has ended.
     */
    private String pageSize = "20";
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private RecyclerView liveRecyclerView;
    private LinearLayout videoLayout;
    private LivePresenter liveListPresenter;
    private BaseQuickAdapter verticalAdapter;
    /**
     * Becomes true once the live list returns an empty page. After that, live load-more stops
     * requesting and scroll-to-bottom starts requesting products; only a refresh sets it back to
     * false.
     */
    private boolean isLoadingEnd;
    private OnSaleGridAdapter gridAdapter;
    private SelectionPresenter goodsPresenter;
    private VideoProductAdapter productAdapter;
    private LinearLayout productLayout;
    private GoodsVideoPresenter videoPresenter;
    /**
     * Holds the full video list from the last response, even though the strip shows at most three.
     * Clicks pass the whole list on.
     */
    private ArrayList<VideoListBean.ListBean> videoList;

    /**
     * Stores the ids under the keys "cid" and "prid", which initViews reads back. The keys must
     * match on both sides or the fragment loads with defaults.
     */
    public static LiveList2Fragment newInstance(int cid, String prid) {
        LiveList2Fragment liveListFragment = new LiveList2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cid);
        bundle.putString("prid", prid);
        liveListFragment.setArguments(bundle);
        return liveListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list2;
    }

    private void initVideoGrid(View root) {
        videoLayout = root.findViewById(R.id.ly_video);
        RecyclerView recyclerView = root.findViewById(R.id.rv_video);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        // Splits the screen width, less 32dp of margins, between two columns. For example, a
        // 1080px screen at density 3 loses 96px, giving (1080 - 96) / 2 = 492px per item.
        int itemWidth = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(getContext())
                - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 32)) / 2;
        gridAdapter = new OnSaleGridAdapter(getContext(), 4, itemWidth, 2);
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 8), 0, true, 1));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a second tap that lands too soon after the first, so only one detail
                // screen opens.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                HomeActivitisListBean.ListBean goodsBean = gridAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", goodsBean.getId());
                startActivity(intent);
            }
        });
        // The grid's own load-more callback does nothing; further product pages are requested by
        // the scroll listener in initViews.
        gridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerView);
    }


    @Override
    protected void initViews(View root) {
        categoryId = getArguments().getInt("cid");
        recommendId = getArguments().getString("prid");
        liveListPresenter = new LivePresenter(this);
        videoPresenter = new GoodsVideoPresenter(this);
        goodsPresenter = new SelectionPresenter(this);

        refreshLayout = root.findViewById(R.id.refreshLayout);
        // The header shows the last refresh time with the label "更新于 %s" ("Updated at %s").
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears the grid and the end flag, then reloads only the live list and
                // the videos. Products come back only after the live list runs out again.
                isLoadingEnd = false;
                productPage = 1;
                livePage = 1;
                gridAdapter.setNewData(null);
                liveListPresenter.loadLiveList("" + categoryId, "" + livePage, pageSize);
                // The second argument is "1" only when categoryId is 0, and "0" otherwise. The
                // same rule is used for every product and video request here.
                videoPresenter.getNewVideoProducts("0", categoryId == 0 ? "1" : "0", "" + categoryId, "", recommendId, UserPrefs.getUserId(), "1", pageSize);
            }
        });
        // The view is inflated without a parent. showProductList installs it as the live adapter's
        // empty view only when both lists are empty on the first page.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        initVideoGrid(root);

        liveRecyclerView = root.findViewById(R.id.rv_list);
        liveRecyclerView.setHasFixedSize(true);
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        verticalAdapter = new LiveListVerticalAdapter(getContext());
        verticalAdapter.setLoadMoreView(new EmptyLoadMoreView());
        liveRecyclerView.setAdapter(verticalAdapter);
        verticalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                if (!isLoadingEnd) {
                    // The page is advanced before the request is sent. showLiveList steps it back
                    // if the server returns a non-zero code.
                    livePage += 1;
                    liveListPresenter.loadLiveList("" + categoryId, "" + livePage, pageSize);
                }
            }
        }, liveRecyclerView);
        verticalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A signed-out user gets a "please log in first" toast and is sent to the login
                // screen instead of the player.
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                List<LiveListBean.ListBean> data = verticalAdapter.getData();
                // Passes the current page and the whole loaded list so the play screen can keep
                // paging from where this list stands. Request code 201 must match the check in
                // onActivityResult, which takes the page, list and position back.
                startActivityForResult(LivePlayActivity.createIntent(getContext(), categoryId, livePage, position, 2, data), 201);
            }
        });
        ObservableScrollView scrollView = root.findViewById(com.mobile.auth.R.id.scrollView);
        scrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
            @Override
            public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                View child = scrollView.getChildAt(0);
                int childHeight = child.getHeight();
                int height = scrollView.getHeight();
                int scrollY = scrollView.getScrollY();
                // The view counts as at the bottom when scrollY equals the child height minus the
                // viewport height. For example, a 3000px child in an 1800px view is at the bottom
                // at scrollY 1200. Products page only after the live list has ended.
                if (childHeight - height == scrollY && isLoadingEnd) {
                    // 到底部了
                    productPage++;
                    goodsPresenter.loadVideoProducts(categoryId == 0 ? "1" : "0", "" + categoryId, recommendId, "" + productPage, pageSize);
                }
            }
        });
        RecyclerView productRecyclerView = root.findViewById(R.id.rv_product);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        productRecyclerView.setHasFixedSize(true);
        // Keeps the horizontal strip out of the enclosing scroll view's nested scrolling, so
        // vertical drags scroll the page.
        productRecyclerView.setNestedScrollingEnabled(false);
        productAdapter = new VideoProductAdapter(getContext());
        productRecyclerView.setAdapter(productAdapter);
        productLayout = root.findViewById(R.id.ly_video_list);
        ImageView ivVideoBg = root.findViewById(R.id.iv_video_bg);
        ivVideoBg.setImageResource(R.drawable.img_video_bg);

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position from the three-item strip indexes straight into the full videoList,
                // since the strip is its first three entries.
                startActivity(VideoListActivity.newIntent(getContext(), categoryId, videoList, position));
            }
        });
    }
    @Override
    public void showProductList(HomeActivitisListBean goodsListBean) {
        // The product grid is hidden only when the first product page is empty. A later empty page
        // just ends load-more and keeps the items already shown.
        if (goodsListBean == null) return;
        List<HomeActivitisListBean.ListBean> list = goodsListBean.getList();
        if (list != null && list.size() > 0) {
            videoLayout.setVisibility(View.VISIBLE);
            if (productPage == 1) {
                gridAdapter.setNewData(list);
            } else {
                gridAdapter.addData(list);
            }
            gridAdapter.loadMoreComplete();
            // This compares the grid's total item count, not the page size, with 20. For example,
            // a first page of 12 items ends load-more, while a total of 35 after page 2 does not.
            if (gridAdapter.getData().size() < Integer.parseInt(pageSize)) {
                gridAdapter.loadMoreEnd();
            }
        } else {
            if (productPage == 1) {
                gridAdapter.setNewData(null);
                videoLayout.setVisibility(View.GONE);
                // showLiveList hides the live list when its first page is empty. It is made
                // visible again here only so the empty view can show when there are no products
                // either.
                if (verticalAdapter.getData().size() == 0) {
                    liveRecyclerView.setVisibility(View.VISIBLE);
                    verticalAdapter.setEmptyView(emptyView);
                }
            } else {
                gridAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showLiveList(BaseResponse<LiveListBean> response) {
        // A non-zero code shows no message (showNewVideoProducts, by contrast, shows the server
        // message); on a later page it undoes the page increment and marks load-more as failed.
        if (response.getCode() == 0) {
            LiveListBean liveListBean = response.getData();
            if (liveListBean == null) return;
            List<LiveListBean.ListBean> list = liveListBean.getList();
            if (list != null && list.size() > 0) {
                liveRecyclerView.setVisibility(View.VISIBLE);
                // The first page replaces the data, which also clears rooms left over from before
                // a refresh.
                if (livePage == 1) {
                    verticalAdapter.setNewData(list);
                } else {
                    verticalAdapter.addData(list);
                }
                verticalAdapter.loadMoreComplete();
            } else {
                if (livePage == 1) {
                    verticalAdapter.setNewData(null);
                    liveRecyclerView.setVisibility(View.GONE);
                } else {
                    // An empty later page shuts off the live list's load-more for good, until
                    // refresh resets the adapter data.
                    verticalAdapter.loadMoreEnd(true);
                    verticalAdapter.setEnableLoadMore(false);
                }
                isLoadingEnd = true;
                // Uses the current productPage, which onLazyLoad and refresh set to 1. So the
                // first product request after the live list ends fetches page 1.
                goodsPresenter.loadVideoProducts(categoryId == 0 ? "1" : "0", "" + categoryId, recommendId, "" + productPage, pageSize);
            }
        } else if (livePage > 1) {
            livePage--;
            verticalAdapter.loadMoreFail();
        }
    }

    @Override
    public void showNewVideoProducts(BaseResponse<VideoListBean> videoListBeanBaseResponse) {
        if (videoListBeanBaseResponse.getCode() == 0) {
            VideoListBean data = videoListBeanBaseResponse.getData();
            if (data == null) return;
            // The cast needs the list to be an ArrayList at runtime; any other list type throws
            // ClassCastException here.
            videoList = (ArrayList<VideoListBean.ListBean>) data.getList();
            if (videoList != null && videoList.size() > 0) {
                productLayout.setVisibility(View.VISIBLE);
                // Only the first three videos are shown. For example, a list of 5 is shown as
                // items 0 to 2, while videoList keeps all 5.
                productAdapter.setNewData(videoList.size() > 3 ? videoList.subList(0, 3) : videoList);
            } else {
                productLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtil2.showToast(videoListBeanBaseResponse.getMsg());
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Both requests start together. The BaseFragment loadingDialog is shown here, and
        // showLoadingComplete also ends any pull-to-refresh.
        loadingDialog.show();
        livePage = 1;
        productPage = 1;
        liveListPresenter.loadLiveList(categoryId + "", livePage + "", pageSize);
        videoPresenter.getNewVideoProducts("0", categoryId == 0 ? "1" : "0", "" + categoryId, "", recommendId, UserPrefs.getUserId(), "1", pageSize);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the list as it was. When the extras are missing, the page
        // and position fall back to 0.
        if (requestCode == 201 && data != null) {
            livePage = data.getIntExtra("page", 0);
            int currentPos = data.getIntExtra("currentPos", 0);
            List<LiveListBean.ListBean> listData = (List<LiveListBean.ListBean>) data.getSerializableExtra("data");
            // The returned list replaces the adapter data, so rooms loaded on the play screen
            // appear here. Later load-more continues from the restored livePage.
            verticalAdapter.setNewData(listData);
            liveRecyclerView.scrollToPosition(currentPos);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment destroyed before initViews created the presenters.
        if (goodsPresenter != null) goodsPresenter.clearDisposables();
        if (liveListPresenter != null) liveListPresenter.clearDisposables();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh header after the parent's loading-complete handling. It
        // assumes initViews has already set refreshLayout.
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }
    /**
     * The rest of the view callbacks are left empty, so those results are ignored on this screen.
     */
    @Override
    public void showUpdateLiveStatusResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void showSelectionRecommend(SelectionRecommendBean selectionRecommendBean) {

    }

    @Override
    public void collectionShop(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void showCreatedRoom(BaseResponse<CreatRoomBean> creatRoomBeanBaseResponse) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    public void delGoodsCollection(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCommentLikeResult(BaseResponse<VideoLkiesBean> videoLkiesBeanBaseResponse) {

    }

    @Override
    public void showVideoLikeResult(BaseResponse<VideoLkiesBean> videoLkiesBeanBaseResponse) {

    }

    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean> baseResponse) {

    }

    @Override
    public void showAddCommentResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showAddShareResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void showLiveGoodsList(BaseResponse<List<LiveGoodsBean>> response) {

    }

    @Override
    public void showLiveStartInfo(BaseResponse<LiveStartInfoBean> response) {

    }

    @Override
    public void showReportReasons(BaseResponse<List<String>> response) {

    }

    @Override
    public void showLiveReportResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showAddLiveBlackUserResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showSendLiveWarningResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCollectShopResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCloseLiveRoomResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showUpdateLiveGoodsResult(BaseResponse<Integer> response) {

    }

    @Override
    public void showLiveInfo(BaseResponse<LiveInfoBean> liveInfoBeanBaseResponse) {

    }
}
