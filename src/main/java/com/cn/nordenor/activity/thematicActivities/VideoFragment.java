/*
 * Shows short product videos as a vertically paged list: each full-screen page plays its own clip
 * and carries like, favorite, follow-shop, share and comment controls. initViews reads the
 * arguments and builds the RecyclerView, its paging layout manager and the row click handler.
 * onLazyLoad then either shows a list it was passed or asks GoodsVideoPresenter for page 1. The
 * presenter answers through the VideoDetailView callbacks, which patch the bean and the row views
 * at currentPosition. That field is shared by the click handler, the page listener and those
 * callbacks. Page selection runs playVideoAt, which builds a player on the first attached child; a
 * released page is reset by releaseItemPlayer, and the lifecycle hooks pause, resume or release
 * the last player built.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.VideoDetailView;
import com.cn.nordenor.presenter.GoodsVideoPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.life.ChaDianLifeActivity;
import com.cn.nordenor.adapter.VideoListAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoLkiesBean;
import com.cn.nordenor.live.view.ViewPagerLayoutManager;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.LoveView;
import com.cn.nordenor.view.MultiSampleVideo;
import com.cn.nordenor.view.VideoCommentPopupWindow;
import com.cn.nordenor.view.like.ShineButton;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Decsription 短视频 Fragment
 */
public class VideoFragment extends BaseFragment implements View.OnClickListener, VideoDetailView {


    /**
     * Pages one video at a time through ViewPagerLayoutManager; playVideoAt and releaseItemPlayer
     * both address its attached children by child index, not adapter position.
     */
    private RecyclerView recyclerView;
    /**
     * Sent as the first argument of every list request.
     */
    private int activityId;
    /**
     * Sent with every list request; it also chooses the second argument, so 0 sends "1" and any
     * other value sends "0".
     */
    private int cid;
    /**
     * One-based page number for list requests. onLazyLoad resets it to 1 and each load-more
     * request increments it before sending.
     */
    private int page = 1;
    /**
     * Passed unchanged as the page-size argument of every list request.
     */
    private String pageSize = "20";
    private VideoListAdapter adapter;
    private GoodsVideoPresenter presenter;

    /**
     * Holds the list passed in the arguments, or starts empty when a fetch is needed.
     * showNewVideoProducts appends each page to it and hands it to the adapter again.
     */
    private List<VideoListBean.ListBean> videoList;
    /**
     * Value sent with the last like request. showVideoLikeResult stores its inverse in the bean,
     * whichever path, button or double tap, sent it.
     */
    private int likeState;
    /**
     * Row that every response callback patches. It starts as the "position" argument and is
     * replaced on each row click and each page selection.
     */
    private int currentPosition;
    /**
     * Player of the page most recently set up in playVideoAt. onPause, onResume,
     * setUserVisibleHint and onDestroy act only on this one.
     */
    private MultiSampleVideo videoView;
    /**
     * Play icon of that same page; it is shown while paused and hidden while playing or after
     * onPrepared.
     */
    private ImageView playIcon;
    private ShareHelper shareDialog;

    /**
     * The arguments are read in initViews, and the video list is then removed. position is the page shown first,
     * and videoList may be null, in which case the list is fetched.
     */
    public static VideoFragment newInstance(int activityId, int cid, ArrayList<VideoListBean.ListBean> videoList, int currentPosition, boolean isShowBack) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        bundle.putInt("cid", cid);
        bundle.putInt("position", currentPosition);
        // A null list is stored as null and read back as null in initViews, which leads onLazyLoad
        // to fetch page 1.
        bundle.putSerializable("videoList", videoList);
        bundle.putBoolean("isShowBack", isShowBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initViews(View view) {
        // The presenter is given this fragment as its view, so every result comes back through the
        // VideoDetailView methods below.
        presenter = new GoodsVideoPresenter(this);
        boolean isShowBack = getArguments().getBoolean("isShowBack");
        activityId = getArguments().getInt("activityId");
        videoList = (List<VideoListBean.ListBean>) getArguments().getSerializable("videoList");
        // Missing position or cid arguments fall back to 0, so playback starts on the first page
        // and cid 0 takes the "1" branch of the list request.
        currentPosition = getArguments().getInt("position", 0);
        cid = getArguments().getInt("cid", 0);


        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        // The avatar is hidden when no head URL is stored. The image load below still runs in that
        // case.
        ivAvatar.setVisibility(TextUtils.isEmpty(UserPrefs.getUserHeadUrl()) ? View.GONE : View.VISIBLE);
        GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.toOssUrl(UserPrefs.getUserHeadUrl()), ivAvatar);
        recyclerView = view.findViewById(R.id.rv_list);
        // A vertical, non-reversed paging manager. Its PageChangeListener, set further down, is
        // what starts and releases players.
        final ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new VideoListAdapter(getContext());
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This bean is captured by the comment popup listener below, so addComment updates
                // the video that was clicked even if the page changes before the comment is
                // posted.
                VideoListBean.ListBean newProduct = VideoFragment.this.adapter.getData().get(position);
                // The response callbacks (showVideoLikeResult, collectGoods, delGoodsCollection,
                // collectionShop) read currentPosition when the response arrives. They update
                // whichever row it names at that moment. playVideoAt also overwrites it whenever a
                // page is selected.
                currentPosition = position;
                switch (view.getId()) {
                    case R.id.btn_like: {
                        // Like, follow, favorite, share and comment all require a stored user id.
                        // Without one, the login screen opens and nothing is sent.
                        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                            startActivity(LoginActivity.createIntent(getContext(), 4, false));
                            return;
                        }

                        // A tap that DoubleUtils reports as too quick after the previous one is
                        // dropped. Otherwise two toggles could go out with the same likeState.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }

                        // The state before the request is both sent and kept in likeState, and
                        // showVideoLikeResult flips it on success. Example: islike 1 and likes 10
                        // sends "1", and on success the row shows 9 with islike set to 0.
                        likeState = newProduct.getIslikes();/* 0表示没赞过，1表示赞过*/
                        presenter.toggleVideoLike(UserPrefs.getUserId(), newProduct.getId() + "", likeState + "");
                    }
                    break;
                    case R.id.iv_attention://关注
                        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                            startActivity(LoginActivity.createIntent(getContext(), 4, false));
                            return;
                        }
                        loadingDialog.show();
                        // The reply lands in collectionShop, which marks the row as followed and
                        // plays the follow animation on the row at currentPosition.
                        presenter.collectShop(UserPrefs.getUserId(), newProduct.getShopId() + "");
                        break;
                    case R.id.iv_shop_avatar://店铺头像
                        Intent shopIntent = new Intent(getContext(), ShopHomeActivity.class);
                        shopIntent.putExtra("shopNo", newProduct.getShopNo());
                        startActivity(shopIntent);
                        break;
                    case R.id.ly_collection: {//收藏
                        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                            startActivity(LoginActivity.createIntent(getContext(), 4, false));
                            return;
                        }
                        // Only 0 counts as not yet favorited; any other value sends the delete
                        // request. The replies land in collectGoods and delGoodsCollection, which
                        // set the flag to 1 or 0 and step the count.
                        int isFavorite = newProduct.getIsFavorite();//  0未收藏,1已收藏
                        loadingDialog.show();
                        if (isFavorite == 0) {
                            presenter.addProductCollection(UserPrefs.getUserId(), newProduct.getId() + "");
                        } else {
                            presenter.deleteProductCollection(UserPrefs.getUserId(), newProduct.getId() + "");
                        }
                    }
                    break;
                    // The cart button opens the same product detail screen as the product panel,
                    // passing the video's id as "id".
                    case R.id.ly_shop_car://购物车
                        Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                        intent.putExtra("id", newProduct.getId());
                        startActivity(intent);
                        break;
                    case R.id.ly_share://分享
                        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                            startActivity(LoginActivity.createIntent(getContext(), 4, false));
                            return;
                        }
                        int id = newProduct.getId();

                        // An id of 0 returns before the share popup is shown. When a share target
                        // is picked, shareClick in initViews reports the share for the row at
                        // currentPosition.
                        if (id == 0) {
                            return;
                        }

                        shareDialog.showSharePopup(view, "1", id + "");
                        break;
                    case R.id.ly_product:
                        Intent productIntent = new Intent(getContext(), ProductdetailsActivity.class);
                        productIntent.putExtra("id", newProduct.getId());
                        startActivity(productIntent);
                        break;
                    case R.id.ly_comment://评论
                    case R.id.tv_input:
                        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                            startActivity(LoginActivity.createIntent(getContext(), 4, false));
                            return;
                        }

                        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                            startActivity(LoginActivity.createIntent(getContext(), 4, false));
                            return;
                        }

                        // The popup is created for this video id. Its addComment callback adds 1
                        // to the captured bean's comment count and writes it to that row's count
                        // view, so 5 comments become 6.
                        VideoCommentPopupWindow commentPopupWindow = new VideoCommentPopupWindow(getContext(), newProduct.getId());
                        commentPopupWindow.show(view);
                        commentPopupWindow.setOnActionListener(new VideoCommentPopupWindow.onActionListener() {
                            @Override
                            public void addComment() {
                                //修改评论数量
                                int commentCount = newProduct.getComments() + 1;
                                newProduct.setComments(commentCount);
                                TextView commentView = (TextView) VideoFragment.this.adapter.getViewByPosition(position, R.id.tv_recomment_count);
                                commentView.setText(commentCount + "");
                            }
                        });
                        break;
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is increased before the request, so after the first page the
                // first load-more asks for page 2.
                page++;
                // Same request as onLazyLoad except for the page. For example, cid 7 sends "0" and
                // "7", while cid 0 sends "1" and "0".
                presenter.getNewVideoProducts(activityId + "", cid == 0 ? "1" : "0",
                        cid + "",
                        "", "", UserPrefs.getUserId(), page + "", pageSize
                );
            }
        }, recyclerView);

        layoutManager.setPageListener(new ViewPagerLayoutManager.PageChangeListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Each newly selected page starts its own player; the isBottom flag is not used.
                VideoFragment.this.playVideoAt(position);
            }

            @Override
            public void onPageReleased(boolean isNext, int position) {
                // Picks which attached child to release. Moving forward releases child 0, and
                // moving back releases child 1. Nothing is released when moving forward from the
                // last item in the adapter.
                boolean isFirst = !isNext;
                // Example: with 20 loaded items, moving forward from position 19 returns without
                // releasing anything.
                if (isNext && position >= adapter.getData().size() - 1) return;
                releaseItemPlayer(isFirst ? 1 : 0);
            }

            @Override
            public void onInitialPageAttached() {
                // The first attached page plays at currentPosition, the "position" argument or 0,
                // which matches the scrollToPosition in onLazyLoad.
                VideoFragment.this.playVideoAt(currentPosition);
            }
        });

        View backView = view.findViewById(R.id.iv_back);
        // The back button is shown only when the host asked for it through isShowBack.
        backView.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        backView.setOnClickListener(this);
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        view.findViewById(R.id.iv_avatar).setOnClickListener(this);


        shareDialog = new ShareHelper(getContext());
        shareDialog.setShareClickListener(new ShareHelper.ShareClickCallback() {
            @Override
            public void shareClick() {
                // Reads currentPosition at the moment a share target is picked. The ly_share click
                // sets it just before the popup opens, and showAddShareResult later increments
                // that same row.
                int id = adapter.getData().get(currentPosition).getId();
                presenter.addVideoShare(UserPrefs.getUserId(), id + "");
            }
        });

        // Removing the argument drops the serialized video list once it has been read. If
        // initViews runs again, videoList comes back null and onLazyLoad fetches page 1 from the
        // server instead of reusing the passed list.
        getArguments().remove("videoList");

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // With no list passed in, or after the list argument was removed, page 1 is fetched. In that
        // case the scroll below runs before any data has arrived.
        if (videoList == null || videoList.size() == 0) {
            // showNewVideoProducts appends to this list, so it must not be null when the first
            // response comes in.
            videoList = new ArrayList<>();
            page = 1;
            loadingDialog.show();
            presenter.getNewVideoProducts(activityId + "", cid == 0 ? "1" : "0",
                    cid + "",
                    "", "", UserPrefs.getUserId(), page + "", pageSize
            );
        } else {
            // A passed-in list is shown as is, with no request, and page stays at 1, so the next
            // load-more asks for page 2.
            adapter.setNewData(videoList);
        }
        // Moves the pager to the chosen page so that onInitialPageAttached plays the right video.
        recyclerView.scrollToPosition(currentPosition);
    }

    /**
     * Records position first, so the response callbacks target this page even when the method then
     * returns early. It treats child 0 as the row for position and sets up that row's product
     * panel, player and tap handling.
     */
    public void playVideoAt(final int position) {
        currentPosition = position;
        View itemView = recyclerView.getChildAt(0);
        // Before the first layout there is no child, and nothing plays until the next page event.
        if (itemView == null) return;
        final VideoListBean.ListBean product = adapter.getData().get(position);
        String videoUrl = product.getVideo_url();
        // A row with no video URL returns before its product panel or player is touched, and
        // videoView and playIcon keep their old values.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        final View productView = itemView.findViewById(R.id.ly_product);
        // releaseItemPlayer hides the product panel. Here it reappears 1000 ms after playback
        // starts, with an 800 ms scale-in animation.
        if (productView.getVisibility() != View.VISIBLE) {
            productView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_from_bottom_left);
                    animation.setDuration(800);
                    productView.setVisibility(View.VISIBLE);
                    productView.startAnimation(animation);
                }
            }, 1000);
        }

        final ProgressBar progressBar = itemView.findViewById(R.id.bottom_progressbar);
        playIcon = itemView.findViewById(R.id.iv_play);
        videoView = itemView.findViewById(R.id.video_view);
        // A page that is already playing is not rebuilt, so selecting the same page again does not
        // restart its clip. videoView and playIcon have still been switched to this row.
        if (videoView.getCurrentPlayer().isInPlayingState()) {
            return;
        }
        // Touch gestures and auto-rotation are off, tapping the thumbnail starts playback, the
        // stream is cached while playing, and the title is blank.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setThumbPlay(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setUrl(UrlUtils.toOssUrl(videoUrl))
                .setFullHideStatusBar(true)
                .setFullHideActionBar(true)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // The bottom bar copies the player's progress value on each update.
                        progressBar.setProgress(progress);
                    }
                })
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Once the clip is ready the bar restarts from 0 and the play icon is
                        // hidden.
                        progressBar.setProgress(0);
                        playIcon.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Restarting the player at completion makes each clip loop. The bar is set
                        // to 100 until the next progress update overwrites it.
                        videoView.getCurrentPlayer().startPlayLogic();
                        progressBar.setProgress(100);
                    }
                })
                .build(videoView);

        // Playback starts only after the builder has applied its options and callbacks to this
        // view.
        videoView.startPlayLogic();

        LoveView loveView = itemView.findViewById(R.id.love_view);
        if (loveView != null) {
            // A double tap can only like, never unlike. On an already liked video it sends
            // nothing, and showVideoLikeResult then updates the row at currentPosition, which this
            // method set to this page.
            loveView.setDoubleClickListener(new LoveView.DouleClickCallBack() {
                @Override
                public void doubleClick() {
                    int islike = product.getIslikes();/* 0表示没赞过，1表示赞过*/
                    if (islike == 0) {/*点赞的时候才能双击*/
                        likeState = islike;
                        presenter.toggleVideoLike(UserPrefs.getUserId(), product.getId() + "", likeState + "");
                    }
                }

                @Override
                public void oneClick() {
                    // A single tap toggles between pause and resume, and the play icon is shown
                    // only while paused.
                    if (videoView.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                        videoView.getCurrentPlayer().onVideoPause();
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoView.getCurrentPlayer().onVideoResume();
                        playIcon.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.iv_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            // The user's avatar opens the ChaDianLifeActivity screen.
            case R.id.iv_avatar: /* 查店首页*/
                startActivity(ChaDianLifeActivity.createIntent(getContext()));
                break;
        }
    }

    @Override
    public void showNewVideoProducts(BaseResponse<VideoListBean> baseResponse) {
        if (baseResponse.getCode() == 0) {
            VideoListBean videoListBean = baseResponse.getData();
            // A successful reply with no data body is ignored, leaving the adapter's load-more
            // state unchanged.
            if (videoListBean == null) {
                return;
            }
            List<VideoListBean.ListBean> list = videoListBean.getList();

            // A non-empty page is appended to videoList and the adapter is reset to the grown
            // list. loadMoreComplete lets the next load-more fire.
            if (list != null && list.size() > 0) {
                videoList.addAll(list);
                adapter.setNewData(videoList);
                adapter.loadMoreComplete();
            } else {
                // An empty later page ends load-more for good. An empty first page does nothing,
                // leaving the list blank.
                if (page > 1) {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
        }
    }

    @Override
    public void showVideoLikeResult(BaseResponse<VideoLkiesBean> baseResponse) {
        if (baseResponse.getCode() == 0) {
            VideoListBean.ListBean product = adapter.getData().get(currentPosition);
            int likeCount = product.getLikes();
            int islike = product.getIslikes();
            // The step direction comes from the bean's current flag, while the new flag comes from
            // likeState. Both agree as long as the bean was not changed while the request was in
            // flight.
            if (islike == 1) {
                likeCount--;
            } else {
                likeCount++;
            }
            TextView likeView = (TextView) adapter.getViewByPosition(currentPosition, R.id.tv_like_count);
            likeView.setText(likeCount + "");
            //将状态变化更新到原数据
            product.setIslikes(likeState == 0 ? 1 : 0);
            product.setLikes(likeCount);

            ShineButton shineButton = (ShineButton) adapter.getViewByPosition(currentPosition, R.id.btn_like);
            // The like button is set from the new flag with its animation, so a successful like
            // plays the shine effect.
            shineButton.setChecked(product.getIslikes() != 0, true);
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
        }
    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> baseResponse) {
        // On success the row becomes favorited and its count goes up by one, so 3 becomes 4. The
        // server message is shown as a toast whether or not the call succeeded.
        if (baseResponse.getCode() == 0) {

            ImageView ivCollect = (ImageView) adapter.getViewByPosition(currentPosition, R.id.iv_collection);
            TextView tvCollectCount = (TextView) adapter.getViewByPosition(currentPosition, R.id.tv_collection_count);
            VideoListBean.ListBean product = adapter.getData().get(currentPosition);
            product.setIsFavorite(1);
            int collectCount = product.getCollectcount();
            collectCount++;
            product.setCollectcount(collectCount);
            ivCollect.setImageResource(R.drawable.img_video_collection_sel);
            tvCollectCount.setText(collectCount + "");

        }
        ToastUtil2.showToast(baseResponse.getMsg());
    }

    @Override
    public void delGoodsCollection(BaseResponse<BaseBean> baseResponse) {
        // Mirror of collectGoods: the flag returns to 0, the count drops by one so 4 becomes 3,
        // and the icon switches back. The message is shown as a toast in both outcomes.
        if (baseResponse.getCode() == 0) {

            ImageView ivCollect = (ImageView) adapter.getViewByPosition(currentPosition, R.id.iv_collection);
            TextView tvCollectCount = (TextView) adapter.getViewByPosition(currentPosition, R.id.tv_collection_count);
            VideoListBean.ListBean product = adapter.getData().get(currentPosition);
            product.setIsFavorite(0);
            int collectCount = product.getCollectcount();
            collectCount--;
            product.setCollectcount(collectCount);
            ivCollect.setImageResource(R.drawable.img_video_collection_nol);
            tvCollectCount.setText(collectCount + "");

        }
        ToastUtil2.showToast(baseResponse.getMsg());
    }


    /**
     * No-op. This fragment never asks for comment lists, comment likes or comment posting itself,
     * so these three callbacks have no work here.
     */
    @Override
    public void showAddCommentResult(BaseResponse<BaseBean> baseResponse) {

    }


    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean> videoCommentListBeanBaseResponse) {

    }

    @Override
    public void showCommentLikeResult(BaseResponse<VideoLkiesBean> videoLkiesBeanBaseResponse) {

    }

    @Override
    public void showAddShareResult(BaseResponse<BaseBean> baseResponse) {
        // On success the share count goes up by one on both the bean and the row's view, so 12
        // becomes 13. Failures only show the server message.
        if (baseResponse.getCode() == 0) {
            VideoListBean.ListBean product = adapter.getData().get(currentPosition);
            TextView shareCount = (TextView) adapter.getViewByPosition(currentPosition, R.id.tv_share_count);
            int count = product.getShare() + 1;
            shareCount.setText(count + "");
            product.setShare(count);
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
        }
    }

    @Override
    public void collectionShop(BaseResponse<BaseBean> baseResponse) {
        if (baseResponse.getCode() == 0) {
            // The followed flag is set on the bean before any view work, so a rebind of the row
            // can read it.
            adapter.getData().get(currentPosition).setFav(1);

            final View attentionView = adapter.getViewByPosition(currentPosition, R.id.iv_attention);
            final View attentionedView = adapter.getViewByPosition(currentPosition, R.id.iv_attention_sel);
            // The follow button fades and shrinks to 20% around its centre over 500 ms with
            // acceleration, then becomes GONE when the animation ends.
            AnimationSet disappearSet = new AnimationSet(true);
            AlphaAnimation aa = new AlphaAnimation(1, 0);
            ScaleAnimation sa = new ScaleAnimation(1f, 0.2f, 1f, 0.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            disappearSet.addAnimation(aa);
            disappearSet.addAnimation(sa);
            disappearSet.setDuration(500);
            AccelerateInterpolator hideInterpolator = new AccelerateInterpolator();
            disappearSet.setInterpolator(hideInterpolator);
            attentionView.startAnimation(disappearSet);
            disappearSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    attentionView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // The followed icon is made visible before its entry animation so the animation has
            // something to draw. It fades in, grows from 20% and turns from -180 to 0 degrees over
            // 500 ms.
            attentionedView.setVisibility(View.VISIBLE);
            AnimationSet showSet = new AnimationSet(true);
            AlphaAnimation showAa = new AlphaAnimation(0, 1);
            ScaleAnimation showSa = new ScaleAnimation(0.2f, 1f, 0.2f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            RotateAnimation showRa = new RotateAnimation(-180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            showSet.addAnimation(showAa);
            showSet.addAnimation(showSa);
            showSet.addAnimation(showRa);
            showSet.setDuration(500);
            AccelerateInterpolator showInterpolator = new AccelerateInterpolator();
            showSet.setInterpolator(showInterpolator);
            showSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the entry animation, and a further 300 ms delay, the followed icon
                    // shrinks and fades back to 20% over 500 ms and is then hidden. Both icons end
                    // GONE about 1.3 s after the reply.
                    final AnimatorSet smallAs = new AnimatorSet();
                    smallAs.playTogether(
                            ObjectAnimator.ofFloat(attentionedView, "Alpha", 1f, 0.2f),
                            ObjectAnimator.ofFloat(attentionedView, "ScaleX", 1f, 0.2f),
                            ObjectAnimator.ofFloat(attentionedView, "ScaleY", 1f, 0.2f)
                    );
                    smallAs.setDuration(500);
                    smallAs.setStartDelay(300);
                    smallAs.setInterpolator(new AccelerateInterpolator());
                    smallAs.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            attentionedView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    smallAs.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            attentionedView.startAnimation(showSet);
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player manager is released only if a player was ever built; the share helper is
        // released separately.
        if (videoView != null) {
            videoView.release();
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        }
        if (shareDialog != null) {
            shareDialog.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Only the last built player is paused; rows released earlier have already had their
            // players released.
            videoView.getCurrentPlayer().onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming is skipped while the fragment is not the visible one, so a fragment hidden
        // behind another page stays paused after the app returns.
        if (videoView != null && getUserVisibleHint()) {
            videoView.getCurrentPlayer().onVideoResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initViews, hence the null checks. Becoming visible resumes
        // only a player already in a playing state, while becoming hidden always pauses it and
        // shows the play icon.
        if (isVisibleToUser) {
            if (videoView != null && videoView.isInPlayingState()) {
                videoView.getCurrentPlayer().onVideoResume();
                if (playIcon != null) {
                    playIcon.setVisibility(View.GONE);
                }
            }
        } else {
            if (videoView != null) {
                videoView.getCurrentPlayer().onVideoPause();
                if (playIcon != null) {
                    playIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Resets the attached child at index: it hides the product panel so the next playVideoAt fades
     * it back in, releases the row's player, hides the play icon and zeroes the bar.
     */
    private void releaseItemPlayer(int index) {
        View itemView = recyclerView.getChildAt(index);
        if (itemView == null) return;
        // If a row lacks one of these views, the exception is printed and swallowed, and the steps
        // after the failing one are skipped for that row.
        try {
            /*隐藏商品信息*/
            View productView = itemView.findViewById(R.id.ly_product);
            productView.setVisibility(View.GONE);

            /*视频*/
            MultiSampleVideo videoView = itemView.findViewById(R.id.video_view);
            videoView.getCurrentPlayer().release();

            /*视频播放图标*/
            ImageView playIconView = itemView.findViewById(R.id.iv_play);
            playIconView.setVisibility(View.GONE);

            ProgressBar progressBar = itemView.findViewById(R.id.bottom_progressbar);
            progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
