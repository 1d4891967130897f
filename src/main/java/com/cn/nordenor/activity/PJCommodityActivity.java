/*
 * Shows one product's comments as a paged list, with a header row of filter tags, and sends every
 * load and like action to CommentPresenter, whose results come back through the CommentView
 * callbacks. The fields pageIndex and commentType make up each request, and pageIndex also decides
 * whether a reply replaces the list or is appended to it. clickedPosition ties a like tap to the
 * reply that later updates that row, and firstLoad makes the tag labels get built once.
 * initViews(Bundle) must read the product id before initViews() sends the first request. Two
 * VideoPlayHelper instances follow scrolling to drive inline players, and GSYVideoManager follows
 * the activity lifecycle.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.CommentView;
import com.cn.nordenor.presenter.CommentPresenter;
import com.cn.nordenor.adapter.CommodityAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.CommodityModel.ListBean;
import com.cn.nordenor.bean.PraiseBean;
import com.cn.nordenor.bean.TagBean;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.VideoPlayHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.flowlayout.FlowLayout;
import com.cn.nordenor.view.flowlayout.TagAdapter;
import com.cn.nordenor.view.flowlayout.TagFlowLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:商品评价
 */
public class PJCommodityActivity extends BaseActivity implements CommentView, View.OnClickListener {
    private CommentPresenter commentPresenter;
    /**
     * Taken from the intent extra "id" (0 if absent) and sent as a string in every comment
     * request.
     */
    private int commodityId;

    private TagFlowLayout tagFlowLayout;
    private TagAdapter tagAdapter;
    /**
     * Holds the index of the selected tag. Tags are built with index position+1, so the default 1
     * is the first tag, "全部", and matches the tag that showGoodsComments preselects.
     */
    private int commentType = 1;
    /**
     * Order matters: showGoodsComments pairs positions 1 to 6 with the picture, good, middle, bad,
     * follow-up and video counts, and gives each tag the index position+1.
     */
    private String[] tagNames = {"全部", "有图", "好评", "中评", "差评", "追加", "视频"};
    /**
     * Filled by showGoodsComments; the tag adapter keeps this same list, so refilling it and
     * calling notifyDataChanged is enough to relabel the tags.
     */
    private List<TagBean> tagList = new ArrayList<>();
    /**
     * The two helpers share the player view id but watch different container ids, so plain
     * comments and follow-up comments each keep their own player; every scroll event goes to both.
     */
    private VideoPlayHelper videoHelper;
    private VideoPlayHelper zjVideoHelper;
    private SmartRefreshLayout refreshLayout;
    /**
     * The value 1 means the next reply replaces the list. Load-more raises it, while
     * pull-to-refresh and a tag click reset it.
     */
    private int pageIndex = 1;
    private String pageSize = "20";

    private CommodityAdapter adapter;
    private RecyclerView recyclerView;
    private FeedbackPopup feedbackPopup;
    /**
     * Shown by showGoodsComments when the first page comes back empty.
     */
    private View emptyView;

    /**
     * Binds tagList to the flow layout, one inflated R.layout.tv text view per tag. A tap switches
     * the filter and reloads, showing the loading dialog.
     */
    private void initTagLayout(View headerView) {
        tagFlowLayout = headerView.findViewById(R.id.tag_flow_layout);
        tagFlowLayout.setAdapter(tagAdapter = new TagAdapter<TagBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, TagBean tagBean) {
                TextView mTv = (TextView) getLayoutInflater().inflate(R.layout.tv, tagFlowLayout, false);
                mTv.setText(tagBean.getName());
                return mTv;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tap position indexes tagList directly. For example, tapping "好评" at position
                // 2 gives commentType 3.
                TagBean tagBean = tagList.get(position);
                commentType = tagBean.getIndex();
                // Switching filter restarts at page 1, so showGoodsComments replaces the list
                // instead of appending.
                pageIndex = 1;
                loadingDialog.show();
                commentPresenter.loadGoodsComments(UserPrefs.getUserId(), pageIndex + "", pageSize, commodityId + "", commentType + "");
                return true;
            }
        });
    }

    /**
     * Builds the header, list, adapter listeners and scroll tracking, then sends the first
     * request, so commodityId must already be set.
     */
    private void initViews() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        commentPresenter = new CommentPresenter(this);
        // Video play band is the screen middle ±180dp. On a 1920px-high screen at density 3, 180dp
        // is 540px, giving a band of 420 to 1500.
        int midStart = (CommonUtil.getScreenHeight(this) / 2) - CommonUtil.dip2px(this, 180);
        int midOver = (CommonUtil.getScreenHeight(this) / 2) + CommonUtil.dip2px(this, 180);
        videoHelper = new VideoPlayHelper(R.id.ly_video, R.id.video_player, midStart, midOver);
        zjVideoHelper = new VideoPlayHelper(R.id.ly_zj_video, R.id.video_player, midStart, midOver);

        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader refreshHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Unlike a tag click, this shows no loading dialog; the refresh header is stopped
                // in showLoadingComplete.
                pageIndex = 1;
                commentPresenter.loadGoodsComments(UserPrefs.getUserId(), pageIndex + "", pageSize, commodityId + "", commentType + "");
            }
        });

        // Added as the adapter header below, so the tags scroll with the comments.
        View commentTagHeaderView = getLayoutInflater().inflate(R.layout.item_head_commnet_tag, null);
        initTagLayout(commentTagHeaderView);

        recyclerView = findViewById(R.id.rv_list);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        adapter = new CommodityAdapter(PJCommodityActivity.this);
        adapter.addHeaderView(commentTagHeaderView);
        // Keeps the tag header visible while the empty view shows, so the user can still switch
        // away from a filter that has no comments.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position) {
                // The code indexes getData() with the listener's position, which assumes the
                // position does not count the header.
                ListBean bean = PJCommodityActivity.this.adapter.getData().get(position);
                int commentId = bean.getId();
                Intent intent = CommentDetailsActivity.createIntent(PJCommodityActivity.this);
                intent.putExtra("commentId", commentId);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener( new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child action needs a logged-in user; with no user id the login screen
                // opens and the tap is dropped.
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(PJCommodityActivity.this, LoginActivity.class));
                    return;
                }
                // Saved before any request so the like or unlike reply knows which row to update.
                clickedPosition = position;
                ListBean commentDetailBean = PJCommodityActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_comment:
                        int commentId = commentDetailBean.getId();
                        Intent intent = CommentDetailsActivity.createIntent(PJCommodityActivity.this);
                        intent.putExtra("commentId", commentId);
                        intent.putExtra("isComment", true);
                        startActivity(intent);
                        break;
                    case R.id.tv_praise://点赞
                        // A repeated tap in quick succession is ignored, so one tap cannot send
                        // two like requests.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        // The request body is the JSON form of the user id and the comment id.
                        PraiseBean praiseBean = new PraiseBean(UserPrefs.getUserId(), commentDetailBean.getId() + "");
                        Gson gson = new Gson();
                        String json = gson.toJson(praiseBean);
                        // likecount is read as this user's own like flag: 0 means not yet liked,
                        // so a like is sent. Any other value sends an unlike, whose reply arrives
                        // in showProductCommentUnliked.
                        if (commentDetailBean.getLikecount() == 0) {//点赞
                            commentPresenter.likeComment(json);
                        } else {//取消点赞
                            commentPresenter.unlikeComment(json);
                        }
                        break;
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request. showGoodsComments uses any value
                // other than 1 to append, and a page with no rows ends load-more.
                pageIndex++;
                // Passes the literal "20", which equals pageSize.
                commentPresenter.loadGoodsComments(UserPrefs.getUserId(), pageIndex + "", "20", commodityId + "", commentType + "");
            }
        }, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int firstVisible;
            private int lastVisible;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                videoHelper.handleScrollState(recyclerView, newState);
                zjVideoHelper.handleScrollState(recyclerView, newState);
            }

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Visible range comes from the layout manager, so the header counts as position 0.
                // The last argument is the span, e.g. first 2 and last 5 give 3.
                firstVisible = manager.findFirstVisibleItemPosition();
                lastVisible = manager.findLastVisibleItemPosition();
                videoHelper.handleScrolled(recyclerView, firstVisible, lastVisible, lastVisible - firstVisible);
                zjVideoHelper.handleScrolled(recyclerView, firstVisible, lastVisible, lastVisible - firstVisible);
            }
        });
        findViewById(R.id.ly_search).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        // The first load shows the dialog; since pageIndex is 1, the reply fills the list from
        // scratch.
        loadingDialog.show();
        commentPresenter.loadGoodsComments(UserPrefs.getUserId(), pageIndex + "", pageSize, commodityId + "", commentType + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pjcommodity;
    }

    @Override
    protected String getTopBarTitle() {
        return "商品评价";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Read before initViews() so the first request carries the real id.
        commodityId = getIntent().getIntExtra("id", 0);
        initViews();
        // Anchored to R.id.linearLayout; onClick still checks for null before showing it.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.linearLayout), 1);
    }

    @Override
    public void showCommentReplies(CommitItemBean commitItemBean) {

    }

    @Override
    public void showWaitComments(WaitCommnetBean bean) {

    }

    @Override
    public void showCommentReplyAdded(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCommentDetails(List<CommentDetailsBean> data) {

    }

    /**
     * Works in two steps: the tag labels are built once from the first data entry's counts, then
     * the comment rows are replaced, appended or emptied according to pageIndex.
     */
    @Override
    public void showGoodsComments(CommodityModel commModel) {
        List<CommodityModel.DataBean> dataBeans = commModel.getData();
        if (dataBeans != null && dataBeans.size() > 0) {
            CommodityModel.DataBean dataBean = dataBeans.get(0);
            // Only the first reply that carries data builds the labels. Later replies, including
            // filtered ones, leave the labels alone. A first reply with no data leaves firstLoad
            // true, so a later reply can build them.
            if (dataBean != null && firstLoad) {
                tagList.clear();
                // Each tag except "全部" shows its count in brackets when non-zero, e.g. piccount 12
                // gives "有图(12)", while 0 gives plain "有图".
                for (int i = 0; i < tagNames.length; i++) {
                    int count = 0;
                    String name = "";
                    switch (i) {
                        case 0:
                            name = tagNames[i];
                            break;
                        case 1:
                            count = dataBean.getPiccount();
                            if (count == 0) {
                                name = tagNames[i];
                            } else {
                                name = tagNames[i] + "(" + count + ")";
                            }
                            break;
                        case 2:
                            count = dataBean.getGoodcount();
                            if (count == 0) {
                                name = tagNames[i];
                            } else {
                                name = tagNames[i] + "(" + count + ")";
                            }
                            break;
                        case 3:
                            count = dataBean.getZpcount();
                            if (count == 0) {
                                name = tagNames[i];
                            } else {
                                name = tagNames[i] + "(" + count + ")";
                            }
                            break;
                        case 4:
                            count = dataBean.getCpcount();
                            if (count == 0) {
                                name = tagNames[i];
                            } else {
                                name = tagNames[i] + "(" + count + ")";
                            }
                            break;
                        case 5:
                            count = dataBean.getZjcount();
                            if (count == 0) {
                                name = tagNames[i];
                            } else {
                                name = tagNames[i] + "(" + count + ")";
                            }
                            break;
                        case 6:
                            count = dataBean.getVideocount();
                            if (count == 0) {
                                name = tagNames[i];
                            } else {
                                name = tagNames[i] + "(" + count + ")";
                            }
                            break;
                    }
                    // The index i+1 is what a tap on this tag later sends as commentType.
                    tagList.add(new TagBean(i + 1, name));
                }
                tagAdapter.notifyDataChanged();
                // Highlights "全部" so the selection shown matches the starting commentType of 1.
                tagAdapter.setSelectedList(0);
                firstLoad = false;
            }
        }

        List<ListBean> lists = commModel.getList();
        if (lists != null && lists.size() > 0) {
            // Page 1 replaces the rows. If that page does not fill the screen, load-more is
            // switched off, since scrolling could not trigger it properly.
            if (pageIndex == 1) {
                adapter.setNewData(lists);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(lists);
            }
            // Marks the current load-more as done so the next scroll to the bottom can ask for
            // another page.
            adapter.loadMoreComplete();
        } else {//空数据
            if (pageIndex == 1) {//刷新
                // Clears the rows and shows emptyView, with the tag header still visible.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {//加载
                // An empty later page stops further load-more. pageIndex keeps that page number
                // until a refresh or tag click resets it.
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Set false by showGoodsComments once the tag labels exist.
     */
    private boolean firstLoad = true;
    /**
     * Row index from the last child tap, read back by the like and unlike replies.
     */
    private int clickedPosition;

    @Override
    public void showCommentReplyUnliked(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCommentReplyLiked(BaseResponse<BaseBean> response) {

    }

    /**
     * Code 0 means success: the row's own-like flag becomes 1 and the total rises by one, e.g. 7
     * becomes 8. Then every row is redrawn. Any other code only shows the server message.
     */
    @Override
    public void showProductCommentLiked(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            //强制刷新评论列表
            ListBean commentDetailBean = adapter.getData().get(clickedPosition);
            int likecount = commentDetailBean.getAlllikecount() + 1;
            commentDetailBean.setLikecount(1);
            commentDetailBean.setAlllikecount(likecount);
            adapter.notifyDataSetChanged();
        } else
            ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showProductCommentUnliked(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            //强制刷新评论列表
            ListBean commentDetailBean = adapter.getData().get(clickedPosition);
            // Mirror of showProductCommentLiked: the flag is cleared and the total goes down by
            // one, e.g. 8 becomes 7.
            int likecount = commentDetailBean.getAlllikecount() - 1;
            commentDetailBean.setLikecount(0);
            commentDetailBean.setAlllikecount(likecount);
            adapter.notifyDataSetChanged();
        } else
            ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showCommentReplyDeleted(BaseResponse<BaseBean> response) {

    }

    /**
     * Handles the three top-bar views registered in initViews().
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                if (feedbackPopup != null)
                    feedbackPopup.show();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ly_search:
                // Opens search with a shared-element transition, pairing the tapped view with the
                // transition name "share_search".
                CommonUtils2.startActivityWithTransition(this,new Intent(this,SearchActivity.class),new Pair<>(view,"share_search"));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every GSY player once the screen goes away, so no inline video keeps playing.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes inline playback along with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Besides the base handling, stops the pull-to-refresh header started by onRefresh.
        refreshLayout.finishRefresh();
    }
}
