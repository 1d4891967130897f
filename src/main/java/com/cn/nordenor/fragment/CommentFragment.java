/*
 * Lists the comments for one product, given as cid, and one comment type, given as typeid, in a
 * paged, pull-to-refresh list with like toggling and inline video autoplay. CommentPresenter loads
 * the pages and answers through showGoodsComments; like and unlike replies come back through
 * showProductCommentLiked and showProductCommentUnliked. Row taps and the comment button open
 * CommentDetailsActivity, and child-view taps first require a logged-in user. A scroll listener
 * records the visible range of positions: onScrolled pauses the shared GSYVideoManager player when
 * the playing row leaves that range, and when scrolling stops, autoPlayVideo starts the first
 * fully visible video or releases them all. The lifecycle overrides pause, resume and release that
 * player.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.CommentView;
import com.cn.nordenor.presenter.CommentPresenter;
import com.cn.nordenor.activity.CommentDetailsActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.adapter.CommentImgItemAdapter;
import com.cn.nordenor.adapter.CommodityAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.PraiseBean;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class CommentFragment extends BaseFragment implements CommentView {

    private CommodityAdapter adapter;
    private CommentPresenter presenter;
    /**
     * A 1-based page number. A value of 1 makes showGoodsComments replace the list, and any larger
     * value makes it append.
     */
    private int page = 1;
    private String typeId = "1";
    private String pageSize = "20";
    private View emptyView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The product id read from the arguments, sent to the presenter as a string.
     */
    private int cid;

    /**
     * These are updated on every scroll callback; visibleItemCount caps the child loop in
     * autoPlayVideo.
     */
    public int firstVisiblePosition, lastVisiblePosition, visibleItemCount;
    /**
     * Records the row of the latest child click by a logged-in user. The like and unlike callbacks
     * use it to find the row to update.
     */
    private int clickedPosition;


    @Override
    protected void initViews(View rootView) {
        // The arguments must be present. Bundle.getInt returns 0 when "cid" is missing, and
        // getString returns null when "typeid" is missing.
        typeId = getArguments().getString("typeid");
        cid = getArguments().getInt("cid");
        presenter = new CommentPresenter(this);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader=new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the refreshed result replace the list rather than
                // append to it.
                page = 1;
                presenter.loadGoodsComments(UserPrefs.getUserId(),page + "",pageSize,cid+"",typeId);
            }
        });
        recyclerView = rootView.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_shop_null_data, null);
        adapter = new CommodityAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The fragment's adapter is reached through CommentFragment.this because the
                // listener's parameter has the same name.
                int commentId = CommentFragment.this.adapter.getData().get(position).getId();
                Intent intent = CommentDetailsActivity.createIntent(getContext());
                intent.putExtra("commentId", commentId);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Without a user id, any child tap goes to LoginActivity and clickedPosition is left
            // unchanged.
            if(TextUtils.isEmpty(UserPrefs.getUserId())){
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                return;
            }
            clickedPosition = position;
            CommodityModel.ListBean listBean = CommentFragment.this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_comment:
                    int commentId = listBean.getId();
                    Intent intent = CommentDetailsActivity.createIntent(getContext());
                    intent.putExtra("commentId", commentId);
                    // The extra isComment=true sets the comment button apart from a plain row tap,
                    // which sends only commentId.
                    intent.putExtra("isComment",true);
                    startActivity(intent);
                    break;
                case R.id.tv_praise:
                    // A tap that DoubleUtils reports as a fast repeat is dropped before any
                    // request is built.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    PraiseBean praiseBean = new PraiseBean(UserPrefs.getUserId(), listBean.getId() + "");
                    String json = new Gson().toJson(praiseBean);
                    // A likecount of 0 sends likeComment; any other value sends unlikeComment.
                    // Both use the same JSON body.
                    if(listBean.getLikecount()==0){
                        presenter.likeComment(json);
                    }else{
                        presenter.unlikeComment(json);
                    }
                    break;
            }
        });
        // The page is incremented before the request, so showGoodsComments appends.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            presenter.loadGoodsComments(UserPrefs.getUserId(),page + "",pageSize,cid+"",typeId);
        }, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                // This is the count. For first 3 and last 6 it gives 4, and
                // autoPlayVideo then checks layout children 0, 1, 2 and 3.
                visibleItemCount = lastVisiblePosition - firstVisiblePosition + 1;
                // A negative play position means nothing is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //如果播放的是当前的
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    //不可视的时候
                    String playTag = GSYVideoManager.instance().getPlayTag();
                    // Only a player tagged with CommentImgItemAdapter.logTag is paused here. For
                    // example, with rows 3 to 6 visible, a video playing at position 8 is paused.
                    if(playTag.equals(CommentImgItemAdapter.logTag)) {
                        if (playPosition < firstVisiblePosition || playPosition > lastVisiblePosition) {
                            //如果滑动出去了，就停止播放
                            GSYVideoManager.onPause();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        presenter.loadGoodsComments(UserPrefs.getUserId(),page + "",pageSize,cid+"",typeId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void showGoodsComments(CommodityModel model) {
        List<CommodityModel.ListBean> list = model.getList();
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
                // When the first page does not fill the RecyclerView, load-more is turned off, so
                // a short list never asks for page 2.
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(list);
            }
            // Marks the page as done so the adapter can fire the load-more listener again when the
            // user reaches the end.
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows the empty view. An empty later page
            // marks the end of the data.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showCommentReplyAdded(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showProductCommentUnliked(BaseResponse<BaseBean> response) {
        // On success the row is marked as not liked by this user (likecount 0) and its total drops
        // by one, so 5 becomes 4. On failure the message is toasted and the row is left as it was.
        if(response.getCode()==0){
            CommodityModel.ListBean bean = CommentFragment.this.adapter.getData().get(clickedPosition);
            bean.setLikecount(0);
            bean.setAlllikecount(bean.getAlllikecount()-1);
            adapter.notifyDataSetChanged();
        }else{
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showCommentReplyUnliked(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCommentDetails(List<CommentDetailsBean> list) {

    }

    @Override
    public void showCommentReplies(CommitItemBean model) {

    }

    @Override
    public void showWaitComments(WaitCommnetBean model) {

    }

    @Override
    public void showCommentReplyDeleted(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showProductCommentLiked(BaseResponse<BaseBean> response) {
        // On success the row is marked as liked (likecount 1) and its total rises by one, so 5
        // becomes 6. On failure only the message is shown.
        if(response.getCode()==0){
            CommodityModel.ListBean bean = CommentFragment.this.adapter.getData().get(clickedPosition);
            bean.setLikecount(1);
            bean.setAlllikecount(bean.getAlllikecount()+1);
            adapter.notifyDataSetChanged();
        }else{
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showCommentReplyLiked(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by the shared GSYVideoManager when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player while the fragment is off screen, and the onResume below
        // resumes it.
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
        refreshLayout.finishRefresh();
    }

    /**
     * 开始播放第一个完全可见的视频
     *
     * @param rv
     */
    private void autoPlayVideo(RecyclerView rv) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // getChildAt indexes the attached child views in layout order, not adapter positions, so i
        // runs from 0 to visibleItemCount - 1.
        for (int i = 0; i < visibleItemCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null && layoutManager.getChildAt(i).findViewById(R.id.video_player) != null) {
                StandardGSYVideoPlayer mItemPlayer = layoutManager.getChildAt(i).findViewById(R.id.video_player);
                Rect rect = new Rect();
                //得到播放器当前的视窗大小，Rect对应着四个坐标
                mItemPlayer.getLocalVisibleRect(rect);
                int videoHeight = mItemPlayer.getHeight();
                /**
                 * 判断视频当前是它的高度、也就是全部可见的时候，才进行播放
                 */
                if (rect.top == 0 && rect.bottom == videoHeight) {
                    // Only a player in the normal or error state is started, so one already
                    // playing is not restarted. The return means only the first fully visible
                    // player is handled.
                    if (mItemPlayer.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_NORMAL
                            || mItemPlayer.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_ERROR) {
                        mItemPlayer.getStartButton().performClick();
                    }
                    return;
                }
            }
        }
        // This is reached when no fully visible player was found among the checked children, and
        // it stops all video.
        GSYVideoManager.releaseAllVideos();

    }

}
