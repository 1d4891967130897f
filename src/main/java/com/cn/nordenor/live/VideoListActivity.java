/*
 * Shows a vertical, one-page-per-screen feed of product videos, plays the video of the page that
 * settles on screen and resets the page that scrolls away. The starting list and position come
 * from the launching intent, and later pages are fetched through the presenter. Taps on an item's
 * buttons record that item's index in currentPosition before a request is sent. The presenter's
 * result callbacks then update the bean and the views at that same index, so the index must still
 * name the requesting item when the answer arrives.
 */
package com.cn.nordenor.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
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
import com.cn.nordenor.base.BaseActivity;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as the click handler for the top-bar icons; videoView
 * always points at the player of the last page that playVideo bound, which the lifecycle methods
 * pause, resume and release.
 */
public class VideoListActivity extends BaseActivity implements View.OnClickListener, VideoDetailView {

    private RecyclerView recyclerView;
    private VideoListAdapter adapter;

    /**
     * currentPosition is the adapter index of the item the last tap or page selection touched;
     * every result callback reads it instead of receiving an index. cid comes from the intent,
     * defaults to 0 and is passed to every page request.
     */
    private int currentPosition, cid;
    private List<VideoListBean.ListBean> videoList;

    private MultiSampleVideo videoView;

    private GoodsVideoPresenter presenter;
    private int page = 1;
    private String pageSize = "20";

    /**
     * Packs the list as a Serializable extra along with the start index and cid; initViews reads
     * the same three keys back, so the key strings must match there.
     */
    public static Intent newIntent(Context context, int cid, ArrayList<VideoListBean.ListBean> list, int position) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("videoList", list);
        intent.putExtra("position", position);
        intent.putExtra("cid", cid);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    /**
     * The argument is an index among the RecyclerView's attached children, not an adapter
     * position. Hiding the product bar here matters because playVideo only animates the bar in
     * when it is not already visible.
     */
    private void resetItem(int position) {
        View item = recyclerView.getChildAt(position);
        if (item == null)
            return;

        // Any lookup that fails, for example a view id missing from the child, is printed and
        // swallowed, so the steps after the failing one are skipped for that child.
        try {
            View ly_product = item.findViewById(R.id.ly_product);
            ly_product.setVisibility(View.GONE);

            MultiSampleVideo videoView = item.findViewById(R.id.video_view);
            videoView.getCurrentPlayer().release();

            ImageView iv_play = item.findViewById(R.id.iv_play);
            iv_play.setVisibility(View.GONE);

            ProgressBar progressBar = item.findViewById(R.id.bottom_progressbar);
            progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean> response) {

    }

    @Override
    public void showNewVideoProducts(BaseResponse<VideoListBean> response) {
        // On success the new items are appended to the shared videoList and handed to the adapter
        // again as the same list object.
        if (response.getCode()==0){
             VideoListBean videoListBean = response.getData();if (videoListBean==null)return;
            List<VideoListBean.ListBean> list=videoListBean.getList();
            if (list!=null&&list.size()>0){
                videoList.addAll(list);
                adapter.setNewData(videoList);
                adapter.loadMoreComplete();
            }else {
                // An empty answer on page 1 leaves the footer alone; on later pages it tells the
                // adapter there is nothing more to load.
                if (page>1){
                    adapter.loadMoreEnd();
                }

            }
        }else {
            // Example: loading page 3 fails, page drops back to 2, the footer is marked failed,
            // and the next load-more request asks for page 3 again.
            if (page>1){page--;adapter.loadMoreFail();}
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showVideoLikeResult(BaseResponse<VideoLkiesBean> response) {
        // The count direction comes from the bean's current flag, while the new flag comes from
        // likeStatus. Example: islikes 1, likes 10, likeStatus 1 gives likes 9 and islikes 0.
        if (response.getCode()==0){
            VideoListBean.ListBean listBean= adapter.getData().get(currentPosition);
          int likes=listBean.getLikes();
            if (listBean.getIslikes()==1){ likes--;}else{likes++;}
            TextView tvLike=(TextView) adapter.getViewByPosition(currentPosition, R.id.tv_like_count);tvLike.setText(""+ likes);

            listBean.setIslikes(this.likeStatus==0?1:0); listBean.setLikes(likes);
            ShineButton ivLike=(ShineButton) adapter.getViewByPosition(currentPosition, R.id.btn_like);

            // The second argument to setChecked is passed as true for the visible change; the like
            // state is read back from the updated bean.
            ivLike.setChecked(listBean.getIslikes()!=0, true);
        }else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showAddCommentResult(BaseResponse<BaseBean> response) {
    }

    /**
     * Holds the like state sent with the last like request. showVideoLikeResult reads it to set
     * the new flag.
     */
    private int likeStatus;
    @Override
    public void showCommentLikeResult(BaseResponse<VideoLkiesBean> response) {

    }

    @Override
    public void showAddShareResult(BaseResponse<BaseBean> response) {
        // Each successful share report adds one to the shared item's count, so 4 shares become 5
        // on screen and in the bean.
        if (response.getCode()==0){
     VideoListBean.ListBean listBean= adapter.getData().get(currentPosition);
     TextView tv_share_count=(TextView) adapter.getViewByPosition(currentPosition,R.id.tv_share_count);
     int shareCount=listBean.getShare()+1;tv_share_count.setText(""+shareCount); listBean.setShare(shareCount);
        }else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {
        // Marks the item favourited and adds one to its count, for example 7 becomes 8, and
        // switches the icon to the selected drawable.
        if (response.getCode() == 0) {
            ImageView iv_collection = (ImageView) adapter.getViewByPosition(currentPosition, R.id.iv_collection);
            TextView tv_collection_count = (TextView) adapter.getViewByPosition(currentPosition, R.id.tv_collection_count);
            VideoListBean.ListBean listBean = adapter.getData().get(currentPosition);
            int count = listBean.getCollectcount() + 1;
            listBean.setIsFavorite(1);
            listBean.setCollectcount(count);
            iv_collection.setImageResource(R.drawable.img_video_collection_sel);
            tv_collection_count.setText("" + count);
        }
        // The server message is shown for success and failure alike.
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void collectionShop(BaseResponse<BaseBean> response) {
        // Only the flag is stored in the bean; the rest of this branch is the visual swap from the
        // follow icon to the followed icon.
        if (response.getCode()==0){
            VideoListBean.ListBean listBean = adapter.getData().get(currentPosition);
            listBean.setFav(1);

            View iv_concern = adapter.getViewByPosition(currentPosition, R.id.iv_attention);
            View iv_concern_sel = adapter.getViewByPosition(currentPosition, R.id.iv_attention_sel);
            // The follow icon fades from alpha 1 to 0 while shrinking to 20% around its centre
            // over 500 ms with an accelerating curve, and is set GONE when that ends.
            AnimationSet hides = new AnimationSet(true);
            AlphaAnimation disappear = new AlphaAnimation(1, 0);
            ScaleAnimation suo = new ScaleAnimation(1, (float) 0.2, 1, (float) 0.2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            hides.addAnimation(disappear);
            hides.addAnimation(suo);
            hides.setDuration(500);
            AccelerateInterpolator lirs = new AccelerateInterpolator();
            hides.setInterpolator(lirs);
            iv_concern.startAnimation(hides);
            hides.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    iv_concern.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
            // The followed icon is made visible first so its entry animation can run, growing from
            // 20% to full size, fading in and turning from -180 to 0 degrees over 500 ms.
            iv_concern_sel.setVisibility(View.VISIBLE);
            final AnimationSet hides2 = new AnimationSet(true);
            final AlphaAnimation disappear2 = new AlphaAnimation(0, 1);
            ScaleAnimation suo2 = new ScaleAnimation((float) 0.2, 1, (float) 0.2, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            hides2.addAnimation(disappear2);
            hides2.addAnimation(suo2);
            RotateAnimation mRotateAnimation = new RotateAnimation(
                    -180, 0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            hides2.addAnimation(mRotateAnimation);
            hides2.setDuration(500);
            hides2.setInterpolator(lirs);
            hides2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the entry ends, the followed icon waits 300 ms, then shrinks and fades
                    // to 0.2 over 500 ms and is hidden; the whole sequence takes about 1300 ms.
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(iv_concern_sel, "Alpha", 1f, 0.2f);
                    ObjectAnimator scalex = ObjectAnimator.ofFloat(iv_concern_sel, "ScaleX", 1f, 0.2f);
                    ObjectAnimator scaley = ObjectAnimator.ofFloat(iv_concern_sel, "ScaleY", 1f, 0.2f);
                    animatorSet.playTogether(alpha, scalex, scaley);
                    animatorSet.setDuration(500);
                    animatorSet.setStartDelay(300);
                    animatorSet.setInterpolator(lirs);
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            iv_concern_sel.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    animatorSet.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            iv_concern_sel.startAnimation(hides2);
        }else {
            ToastUtil2.showToast(response.getMsg());
        }

    }

    /**
     * Mirror of collectGoods: clears the favourite flag, lowers the count by one (8 becomes 7) and
     * restores the unselected drawable.
     */
    @Override
    public void delGoodsCollection(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            ImageView iv_collection = (ImageView) adapter.getViewByPosition(currentPosition, R.id.iv_collection);
            TextView tv_collection_count = (TextView) adapter.getViewByPosition(currentPosition, R.id.tv_collection_count);
            VideoListBean.ListBean listBean = adapter.getData().get(currentPosition);
            int count = listBean.getCollectcount() - 1;
            listBean.setIsFavorite(0);
            listBean.setCollectcount(count);
            iv_collection.setImageResource(R.drawable.img_video_collection_nol);
            tv_collection_count.setText("" + count);
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "";
    }


    /**
     * Order matters here: the presenter and the list must exist before the first request, and the
     * adapter must be set up before the paging listener can call playVideo.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        presenter = new GoodsVideoPresenter(this);

        // The extra is read back with the cast to ArrayList that newIntent used; a missing extra
        // leaves it null, which the next check handles.
        videoList = (ArrayList<VideoListBean.ListBean>) getIntent().getSerializableExtra("videoList");
        currentPosition = getIntent().getIntExtra("position", 0);
        cid = getIntent().getIntExtra("cid", 0);

        // With no list passed in, the activity starts empty and requests page 1 itself, showing
        // the loading dialog until results arrive. The second argument is "1" when cid is 0 and
        // "0" otherwise; cid itself is sent as text.
        if (videoList == null || videoList.size() == 0) {
            videoList = new ArrayList<VideoListBean.ListBean>();
            page=1;
            loadingDialog.show();
            presenter.getNewVideoProducts("0", cid==0?"1":"0", cid+"", "", "", UserPrefs.getUserId(), page+"", pageSize);
        }

        ImageView iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        GlideImageUtils.loadImageSimple(this, UrlUtils.toOssUrl(UserPrefs.getUserHeadUrl()),iv_avatar);

        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        final ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(
                this, OrientationHelper.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new VideoListAdapter(this);
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        // Turns off load-more while the items do not fill the RecyclerView, so a short first list
        // does not immediately trigger a page request.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(videoList);

        // Jumps to the video that was tapped in the previous screen; the layout manager's
        // initial-page callback then plays currentPosition.
        recyclerView.scrollToPosition(currentPosition);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position is stored before the switch so any presenter callback triggered
                // below updates this item.
                final VideoListBean.ListBean listBean = VideoListActivity.this.adapter.getData().get(position);
                currentPosition = position;
                switch (view.getId()) {
                    case R.id.tv_input:
                    case R.id.ly_comment:
                        //评论
                        VideoCommentPopupWindow commentPopupWindow = new VideoCommentPopupWindow(VideoListActivity.this, listBean.getId());
                        commentPopupWindow.show(view);
                        // Adding a comment in the popup raises the count in the bean and in this
                        // item's comment label by one, looked up by the captured position.
                        commentPopupWindow.setOnActionListener(new VideoCommentPopupWindow.onActionListener() {
                            @Override
                            public void addComment() {
                                int count = listBean.getComments() + 1;
                                listBean.setComments(count);
                                TextView tv_comment_count = (TextView) VideoListActivity.this.adapter.getViewByPosition(position, R.id.tv_recomment_count);
                                tv_comment_count.setText("" + count);
                            }
                        });
                        break;
                    case R.id.ly_collection:
                        //收藏
                        if (TextUtils.isEmpty(UserPrefs.getUserId())){
                            startActivity(LoginActivity.createIntent(VideoListActivity.this, 4, false));
                            return;
                        }
                        // A favourite flag of 0 sends an add request and any other value sends a
                        // delete; the result arrives in collectGoods or delGoodsCollection.
                        int collectionStatus = listBean.getIsFavorite();
                        loadingDialog.show();
                        if (collectionStatus == 0)
                            //加入收藏
                            presenter.addProductCollection(UserPrefs.getUserId(), listBean.getId() + "");
                        else
                            //取消收藏
                            presenter.deleteProductCollection(UserPrefs.getUserId(), listBean.getId() + "");
                        break;
                    // The cart area has no code of its own and falls through, so it opens product
                    // details with the item id like the product bar does.
                    case R.id.ly_shop_car:
                        //购物车
                    case R.id.ly_product:
                        //底部商品
                        Intent intent = new Intent(VideoListActivity.this, ProductdetailsActivity.class);
                        intent.putExtra("id",listBean.getId());
                        VideoListActivity.this.startActivity(intent);
                        break;
                    case R.id.ly_share:
                        //分享
                        int goodsId = listBean.getId();
                        // An id of 0 skips the share popup entirely.
                        if(goodsId==0){
                            return;
                        }
                        shareHelper.showSharePopup(view, "1", goodsId+"");
                        break;
                    case R.id.iv_attention:
                        //关注
                        loadingDialog.show();
                        presenter.collectShop(UserPrefs.getUserId(), listBean.getShopId() + "");
                        break;
                    case R.id.iv_shop_avatar:
                        Intent shopintent = new Intent(VideoListActivity.this, ShopHomeActivity.class);
                        shopintent.putExtra("shopNo", listBean.getShopNo());
                        startActivity(shopintent);
                        break;
                    case R.id.btn_like:
                        //点赞
                        if (DoubleUtils.isFastDoubleClick())return;
                        // likeStatus keeps the flag as it was before the request, which
                        // showVideoLikeResult later uses to set the opposite value.
                        int islike = listBean.getIslikes();
                        likeStatus = islike;
                        presenter.toggleVideoLike(UserPrefs.getUserId(), listBean.getId()+"",likeStatus+"");
                        break;
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){
            @Override
            public void onLoadMoreRequested() {
               // The page number is raised before the request and is lowered again if the server
               // answers with an error code.
               page++;
                presenter.getNewVideoProducts("0", cid==0?"1":"0", cid+"", "", "", UserPrefs.getUserId(), page+"", pageSize);
            }
        }, recyclerView);


        // Paging callbacks drive playback: selecting a page plays it, and releasing a page resets
        // the child that left the screen.
        layoutManager.setPageListener(new ViewPagerLayoutManager.PageChangeListener() {
            @Override
            public void onPageSelected(int position, boolean isNext) {
                playVideo(position);
            }

            @Override
            public void onPageReleased(boolean isNext, int position) {
                // Moving forward releases the top child (index 0), moving back releases index 1.
                // Nothing is reset when moving forward from the last item.
                int index;
                if (isNext) index = 0;
                else index = 1;
                // Example: with 20 items, moving forward while position is 19 resets nothing.
                if (isNext && position >= VideoListActivity.this.adapter.getData().size() - 1)
                    return;
                resetItem(index);
            }

            @Override
            public void onInitialPageAttached() {
                playVideo(currentPosition);
            }

        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_avatar).setOnClickListener(this);

        // Once a share target is chosen, the share is reported for the item at currentPosition,
        // and showAddShareResult raises its count.
        shareHelper = new ShareHelper(this);
        shareHelper.setShareClickListener(new ShareHelper.ShareClickCallback() {
            @Override
            public void shareClick() {
                int goodsId =VideoListActivity.this.adapter.getData().get(currentPosition).getId();
                presenter.addVideoShare(UserPrefs.getUserId(), goodsId+"");
            }
        });
    }

    /**
     * Records position as current and binds the first attached child, the page on screen under the
     * paging layout manager, to that item's video. Returns early when no child is attached or the
     * item has no video URL, leaving the previous player in place.
     */
    public void playVideo(int position) {
        currentPosition = position;
        View item = recyclerView.getChildAt(0);
        if (item == null) {
            return;
        }
        final VideoListBean.ListBean listBean = adapter.getData().get(position);
        String videoUrl = listBean.getVideo_url();
        if(TextUtils.isEmpty(videoUrl)){
            return;
        }

        final View productLayout = item.findViewById(R.id.ly_product);
        // If the product bar is hidden, for example after resetItem, it appears 1000 ms later with
        // an 800 ms entry animation.
        if (productLayout.getVisibility() != View.VISIBLE) {
            productLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animation = AnimationUtils.loadAnimation(VideoListActivity.this, R.anim.scale_from_bottom_left);
                    animation.setDuration(800);
                    productLayout.setVisibility(View.VISIBLE);
                    productLayout.startAnimation(animation);
                }
            }, 1000);
        }

        final ProgressBar progressBar = item.findViewById(R.id.bottom_progressbar);
        final ImageView iv_play = item.findViewById(R.id.iv_play);

        videoView = item.findViewById(R.id.video_view);

        // A player that is already playing is left untouched, so selecting the same page again
        // does not restart the video.
        if (videoView.getCurrentPlayer().isInPlayingState())
            return;

        // Configures the player with gestures off and caching during playback on, and feeds
        // playback progress into the page's bottom progress bar.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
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
                        progressBar.setProgress(progress);
                    }
                })
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //进度归零并隐藏播放按钮
                        progressBar.setProgress(0);
                        iv_play.setVisibility(View.GONE);
                    }

                    // Playback restarts as soon as it completes, so each video loops until its
                    // page is released.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //重新开始播放
                        videoView.getCurrentPlayer().startPlayLogic();
                        progressBar.setProgress(100);
                    }
                }).build(videoView);

        // The product bar animation above is posted with a delay, so the video starts before the
        // bar appears.
        videoView.startPlayLogic();

//视频双击处理
      LoveView loveView = item.findViewById(R.id.love_view);
        if (loveView != null) {
            // One tap toggles pause and resume and shows or hides the play icon to match.
            loveView.setDoubleClickListener(new LoveView.DouleClickCallBack() {
                @Override
                public void oneClick() {
                    if (videoView.getCurrentState()== GSYVideoView.CURRENT_STATE_PLAYING) {
                        videoView.getCurrentPlayer().onVideoPause();
                        iv_play.setVisibility(View.VISIBLE);
                    } else {
                        videoView.getCurrentPlayer().onVideoResume();
                        iv_play.setVisibility(View.GONE);
                    }
                }

                @Override
                public void doubleClick() {
                    // A double tap only sends a like when the item is not liked yet, so it can
                    // never remove a like; the button is the only way to unlike.
                    int islike = listBean.getIslikes();if (islike==0){
                        likeStatus = islike;
                        presenter.toggleVideoLike(UserPrefs.getUserId(),listBean.getId()+"",likeStatus+"");
                    }


                }
            });

        }


    }

    private ShareHelper shareHelper;

    /**
     * Back leaves the screen, the avatar opens the life page and the search icon opens search.
     */
    @Override
    public void onClick(View view) {
    switch (view.getId()){
        case R.id.iv_back:
            onBackPressed();
            break;
        case R.id.iv_avatar:
            startActivity(ChaDianLifeActivity.createIntent(this));
            break;
        case R.id.iv_search:
            startActivity(new Intent(this, SearchActivity.class));
            break;
    }
    }

    /**
     * Only the player last bound by playVideo is paused here and resumed in onResume; players of
     * other pages are not touched.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //增加返回键和Home键不会进入后台自动暂停
        if (videoView != null)
            videoView.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //增加返回键和Home键不会进入后台自动暂停
        if (videoView != null)
            videoView.getCurrentPlayer().onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and the player manager cleared only when a video was ever bound;
        // the share helper is released in either case.
        if (videoView != null) {
            videoView.release();
            GSYVideoManager.releaseAllVideos();
        }
        if (shareHelper!=null){shareHelper.release();}
    }
}
