/*
 * Shows a vertically paged, full-screen feed of short videos that plays one item at a time, and
 * routes each item's buttons (comment, collect, share, delete, follow, like, product, visibility)
 * to dialogs or presenter requests. initViews reads the launch arguments written by newInstance
 * and wires pull-to-refresh and load-more paging to presenter.loadVideoList. It also sets a page
 * listener that calls playVideoAt for the settled page and releaseVideoAt for the one that left.
 * Presenter results return through the VideoView callbacks, which update the item at the shared
 * position field and the views cached by playVideoAt. Playback also follows lifecycle calls, the
 * user-visible hint and EventBus messages, with the EventBus registration in initViews balanced by
 * onDestroy.
 */
package com.cn.nordenor.video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.VideoView;
import com.cn.nordenor.presenter.VideoPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.adapter.PermissionAdapter;
import com.cn.nordenor.adapter.VideoListAdapter2;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.live.view.ViewPagerLayoutManager;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.video.dialog.CommentInputDialog;
import com.cn.nordenor.video.dialog.CommentListDialog;
import com.cn.nordenor.video.dialog.DeleteVideoDialog;
import com.cn.nordenor.video.dialog.MyCommentListDialog;
import com.cn.nordenor.video.dialog.ProductDetailsDialog;
import com.cn.nordenor.video.dialog.ShareDialog2;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.LoveView;
import com.cn.nordenor.view.MultiSampleVideo;
import com.cn.nordenor.view.like.ShineButton;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeVideoFragment extends BaseFragment implements VideoView{
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Handed to the player options together with the item index in playVideoAt; its value is the
     * simple class name.
     */
    private String playTag = HomeVideoFragment.class.getSimpleName();
    /**
     * Index of the video on screen. It starts from the "position" argument and is overwritten by
     * every playVideoAt call. The like, collect, delete, follow and comment-count handlers all
     * read adapter data at this index, so they act on the item last passed to playVideoAt.
     */
    private int position;
    /**
     * Player view of the item most recently set up by playVideoAt; null until the first page
     * settles, which is why the lifecycle and event handlers test it before use.
     */
    private MultiSampleVideo videoPlayer;
    private boolean isShowInput;
    private VideoListAdapter2 adapter;
    /**
     * These views are looked up in playVideoAt from the settled page. The share dialog listeners
     * write into them, and shareCountView is null-checked there because nothing sets it before the
     * first playVideoAt.
     */
    private ImageView collectionIcon;
    private TextView collectionCountView;
    private TextView shareCountView;
    private ProductDetailsDialog productDialog;
    /**
     * One-based page counter sent with every list request. Refresh resets it to 1, load-more
     * raises it, and showVideoList uses page == 1 to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Held as a string because loadVideoList takes all its paging values as strings.
     */
    private String pageSize = "20";
    private String userId = "";
    /**
     * List type sent to the server; the value 3 also makes onLazyLoad require a login and keeps
     * the comment button on the general comment list.
     */
    private int type;
    /**
     * Videos handed in through the arguments, possibly null. When present they are shown before
     * any request, and a first-page reload refills this same list.
     */
    private List<VideoListBean2> videoList;
    private VideoPresenter presenter;
    /**
     * Chooses what an avatar tap does in the child click handler; only 0, 1 and 2 lead anywhere.
     */
    private int videoType;
    private View emptyView;
    /**
     * Uploader id of the video last started, posted in "even_getuserid" events when isShowInput is
     * false.
     */
    private int currentUserId;
    private TextView recommendCountView;
    private ImageView playIcon;
    private ImageView attentionView;
    /**
     * Built on the first showPermissionPopup call and reused afterwards; permissionList is filled
     * in that same first call, so the three options are added once.
     */
    private CommonPopWindow permissionPopWindow;
    private List<VideoClumnBean> permissionList = new ArrayList<>();
    @Override
    protected int getContentViewId() {
        return 0;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_video;
    }
    @Override
    protected void initViews(View view) {
        // Registered here and unregistered in onDestroy; getMessage only receives events between
        // the two.
        EventBus.getDefault().register(this);
        // Reads the keys written by newInstance; the bundle is expected to exist, so the fragment
        // should be created through that factory.
        userId = getArguments().getString("userId");
        type = getArguments().getInt("type",0);
        position = getArguments().getInt("position");
        isShowInput = getArguments().getBoolean("isShowInput");
        videoType = getArguments().getInt("videoType");
        // The same flag drives the refresh layout's load-more, the adapter's load-more and the
        // load-more listener below.
        boolean isNeedLoadMore = getArguments().getBoolean("isNeedLoadMore");
        videoList = (List<VideoListBean2>) getArguments().getSerializable("videoList");
        presenter = new VideoPresenter(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableLoadMore(isNeedLoadMore);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes showVideoList replace the list instead of appending; a null
                // or empty userId is sent as "".
                page = 1;
                presenter.loadVideoList(TextUtils.isEmpty(userId) ? "" : userId, "" + type, "" + page, pageSize);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, final float percent, int offset, int headerHeight, int maxDragHeight) {
                // Maps the pull distance to an opacity and broadcasts it. A percent of 0.3 gives
                // 0.7, and any percent of 1 or more gives 0, so subscribers fade fully out once
                // the header is fully pulled.
                float utLf = 1.0f - Math.min(percent, 1.0f);
                MessageEvent event = new MessageEvent("even_offsetchanged_alpha");
                event.setFloat(utLf);
                EventBus.getDefault().post(event);
            }
        });
        // Inflated without a parent; it is only attached through setEmptyView when the first page
        // comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        recyclerView = view.findViewById(R.id.rv_list);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        // Each item fills one page of the vertical pager. Change animations are disabled on the
        // next line so rebinding an item does not cross-fade its full-screen view.
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new VideoListAdapter2(getContext(), isShowInput);
        adapter.setEnableLoadMore(isNeedLoadMore);
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        recyclerView.setAdapter(adapter);
        // Load-more raises the page and requests it. When loading more is disabled, loadMoreEnd
        // stops the adapter from asking again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isNeedLoadMore) {
                    page++;
                    presenter.loadVideoList(TextUtils.isEmpty(userId) ? "" : userId, "" + type, "" + page, pageSize);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        // A preloaded list is shown at once and scrolled to the starting index, so the first
        // attached page is the one the caller picked.
        if (videoList != null && videoList.size() > 0){
            adapter.setNewData(videoList);
            recyclerView.scrollToPosition(position);
        }
        layoutManager.setPageListener(new ViewPagerLayoutManager.PageChangeListener() {
            // Starts playback of the page that settled, unless the adapter holds no data.
            @Override
            public void onPageSelected(int s, boolean isBottom) {
                //没有数据时不播放视频
                if (adapter.getData().size() == 0) {
                    return;
                }
                playVideoAt(s);
            }

            @Override
            public void onPageReleased(boolean isNext, int position) {
                // Maps the released page to a child index: moving forward releases child 0, moving
                // back releases child 1. With five items, releasing position 2 going forward
                // releases child 0, while releasing position 4 (the last) returns early and
                // releases nothing.
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                if (position >= adapter.getData().size() - 1) {
                    return;
                }
                releaseVideoAt(index);
            }

            @Override
            public void onInitialPageAttached() {
                //没有数据时不播放视频
                if (adapter.getData().size() == 0) {
                    return;
                }
                playVideoAt(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter is named explicitly because the listener parameter shadows it.
                // The current player duration is saved on the item before the double-click guard,
                // so it is recorded even when the click is then ignored.
                final VideoListBean2 item = HomeVideoFragment.this.adapter.getData().get(position);
                if (videoPlayer != null) {
                    item.setDuration(videoPlayer.getGSYVideoManager().getDuration());
                }
                if (DoubleUtils.isFastDoubleClick()) return;
                switch (view.getId()) {
                    case R.id.ly_input:
                        // Each login-gated case returns here when checkLoginOrRedirect reports no
                        // login, leaving the click unhandled.
                        if (!CommonUtils.checkLoginOrRedirect(getContext(), 0)) return;
                        // The three comment-input entry points (input bar, @ button, emoji button)
                        // build the same dialog and differ only in the last constructor argument
                        // and the fragment tag. Each successful comment posts the new count
                        // through notifyCommentCountChanged.
                        CommentInputDialog commentDialog = new CommentInputDialog(false,item.getId(),  0, 0, "留下你的精彩评论吧",0);
                        commentDialog.setOnCommentAddedListener(new CommentInputDialog.OnCommentAddedListener() {
                            @Override
                            public void onCommentAdded(VideoAddCommentBean result) {
                                notifyCommentCountChanged(item);
                            }
                        });
                        commentDialog.show(getChildFragmentManager(), "commentdialog");
                        break;
                    case R.id.ly_look://查看
                        MyCommentListDialog myCommentListDialog = new MyCommentListDialog(item, 2);
                        myCommentListDialog.show(getChildFragmentManager(), "myCommentListDialog");
                        break;
                    case R.id.ly_comment:
                        if (!CommonUtils.checkLoginOrRedirect(getContext(), 0)) return;
                        // The own-comments dialog in mode 0 opens only when the logged-in user id
                        // equals the feed's userId and the type is not 3. All other cases open the
                        // general comment list for this video.
                        if(type != 3 && UserPrefs.getUserId().equals(userId)){
                            MyCommentListDialog dialog = new MyCommentListDialog(item,0);
                            dialog.show(getChildFragmentManager(),"myCommentListDialog");
                        }else {
                            CommentListDialog commentDialog2 = new CommentListDialog(item.getId());
                            commentDialog2.show(getChildFragmentManager(), "commentdialog");
                        }
                        break;
                    case R.id.iv_at://@ 符号
                        CommentInputDialog commentDialog2 = new CommentInputDialog(false,item.getId(),  0, 0, "留下你的精彩评论吧",2);
                        commentDialog2.setOnCommentAddedListener(new CommentInputDialog.OnCommentAddedListener() {
                            @Override
                            public void onCommentAdded(VideoAddCommentBean result) {
                               notifyCommentCountChanged(item);
                            }
                        });
                        commentDialog2.show(getChildFragmentManager(), "comment_input");
                        break;
                    case R.id.emoji_keyboard_toggle://表情
                        CommentInputDialog commentInputEmojiDialog = new CommentInputDialog(false,item.getId(),  0, 0, "留下你的精彩评论吧",1);
                        commentInputEmojiDialog.setOnCommentAddedListener(new CommentInputDialog.OnCommentAddedListener() {
                            @Override
                            public void onCommentAdded(VideoAddCommentBean result) {
                                notifyCommentCountChanged(item);
                            }
                        });
                        commentInputEmojiDialog.show(getChildFragmentManager(), "commentInputEmojiDialog");
                        break;
                    case R.id.ly_collection:
                        // Collect checks the stored user id itself and opens the login screen when
                        // it is empty. Otherwise it sends collect or uncollect depending on the
                        // item's current flag, and the result callbacks below update the item at
                        // position.
                        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                            startActivity(LoginActivity.createIntent(getContext(), 4, false));
                        } else {
                            boolean isLike = item.isCollection();
                            loadingDialog.show();
                            if (!isLike) {
                                presenter.collectVideo("" + item.getId());
                            } else {
                                presenter.uncollectVideo("" + item.getId());
                            }
                        }
                        break;
                    case R.id.iv_shop_avatar://头像 来到 个人主页
                        if (!CommonUtils.checkLoginOrRedirect(getContext(), 0)) return;
                        // videoType 0 and 2 always open the uploader's profile. For 1, the current
                        // activity closes when the uploader is the logged-in user and the profile
                        // opens otherwise. Other values do nothing.
                        if (videoType == 0) {
                            startActivity(MeActivity.createIntent(getContext(), true, item.getUserId() + ""));
                        } else if (videoType == 1) {//我的频道 进来不执行跳转 返回上一页
                            if (UserPrefs.getUserId().equals(item.getUserId() + "")) {
                                getActivity().finish();
                            } else {
                                startActivity(MeActivity.createIntent(getContext(), true, item.getUserId() + ""));
                            }
                        } else if (videoType == 2) {
                           startActivity(MeActivity.createIntent(getContext(), true, item.getUserId() + ""));
                        }
                        break;
                    case R.id.ly_share:
                        if (!CommonUtils.checkLoginOrRedirect(getContext(), 0)) return;
                        ShareDialog2 shareDialog2 = new ShareDialog2(item);
                        shareDialog2.show(getChildFragmentManager(), "share_dialog");
                        // The listener is attached after show; its callbacks only run on later
                        // user actions in the dialog.
                        shareDialog2.setShareActionListener(new ShareDialog2.ShareActionListener() {
                            @Override
                            public void onTop() {
                            }

                            @Override
                            public void onCollect() {
                                // Flips the flag first, then moves the count in the new direction:
                                // not collected with count 10 becomes collected with 11, and the
                                // reverse gives 9. The icon and count views cached by playVideoAt
                                // are updated rather than looked up for this item.
                                item.setCollection(!item.isCollection());
                                item.setCollectcount(item.isCollection() ? item.getCollectcount() + 1 : item.getCollectcount() - 1);
                                collectionIcon.setImageResource(item.isCollection() ? R.drawable.img_video_collection_sel : R.drawable.img_video_collection_nol);
                                collectionCountView.setText(item.getCollectcount() + "");
                            }

                            @Override
                            public void onDelete() {
                            }

                            @Override
                            public void shareClick() {
                                // The share count is raised locally by one and written to the
                                // cached view; nothing happens while that view has not been
                                // cached.
                                if(shareCountView != null){
                                    int sharesCount = item.getSharesCount();
                                    sharesCount += 1;
                                    item.setSharesCount(sharesCount);
                                    shareCountView.setText(sharesCount + "");
                                }
                            }
                        });
                        break;
                    case R.id.iv_img_delete:
                        if (!CommonUtils.checkLoginOrRedirect(getContext(), 0)) return;
                        ShareDialog2 shareDialog = new ShareDialog2(item);
                        shareDialog.show(getChildFragmentManager(), "share_dialog_2");
                        shareDialog.setShareActionListener(new ShareDialog2.ShareActionListener() {
                            @Override
                            public void onTop() {
                                // Toggles topping: 0 becomes 1, and any other value becomes 0.
                                item.setTopping(item.getTopping() == 0 ? 1 : 0);
                            }

                            @Override
                            public void onCollect() {
                                item.setCollection(!item.isCollection());
                                item.setCollectcount(item.isCollection() ? item.getCollectcount() + 1 : item.getCollectcount() - 1);
                                collectionIcon.setImageResource(item.isCollection() ? R.drawable.img_video_collection_sel : R.drawable.img_video_collection_nol);
                                collectionCountView.setText(item.getCollectcount() + "");
                            }

                            @Override
                            public void onDelete() {
                                // Deletion needs a second confirmation; on success
                                // showDeleteVideoResult removes the adapter item at position.
                                DeleteVideoDialog deleteVideoDialog = new DeleteVideoDialog("你的作品将被永久删除，无法找回。确认删除？", "确认删除");
                                deleteVideoDialog.show(getChildFragmentManager(), "deletevideodialog");
                                deleteVideoDialog.setOnSureListener(new DeleteVideoDialog.OnSureListener() {
                                    @Override
                                    public void onSure() {
                                        loadingDialog.show();
                                        presenter.deleteVideo(item.getId() + "");
                                    }
                                });
                            }

                            @Override
                            public void shareClick() {
                                if(shareCountView != null){
                                    int sharesCount = item.getSharesCount();
                                    sharesCount += 1;
                                    item.setSharesCount(sharesCount);
                                    shareCountView.setText(sharesCount + "");
                                }
                            }
                        });
                        break;
                    case R.id.btn_permission://权限修改
                        showPermissionPopup(view);
                        break;
                    case R.id.iv_attention:
                        if (!CommonUtils.checkLoginOrRedirect(getContext(), 0)) return;
                        loadingDialog.show();
                        // Success is handled by showFollowUserResult, which runs
                        // playAttentionAnimation on the item at position.
                        presenter.followUser(item.getUserId() + "","0");
                        break;
                    case R.id.btn_like:
                        if (!CommonUtils.checkLoginOrRedirect(getContext(), 0)) return;
                        // Sends "1" when the video is already liked and "0" otherwise; the flag
                        // itself is flipped only in showVideoLikeCount after a successful reply.
                        boolean isLike = item.isIslike();
                        presenter.toggleVideoLike(item.getId() + "", isLike ? "1" : "0");
                        break;
                    case R.id.tv_product:
                        // The video is paused while the product sheet is open, and the sheet is
                        // shown through the activity's fragment manager. On dismiss the player
                        // resumes and hides the play icon if it still holds a playing state, or
                        // starts over otherwise.
                        if (videoPlayer != null) {
                            videoPlayer.onVideoPause();
                        }
                        productDialog = new ProductDetailsDialog(item.getProductId());
                        productDialog.show(getActivity().getSupportFragmentManager(), "productdetails_dialog");
                        productDialog.setListener(new ProductDetailsDialog.StateListener() {
                            @Override
                            public void onDismissed() {
                                if (videoPlayer != null && videoPlayer.isInPlayingState()) {
                                    videoPlayer.onVideoResume();
                                    if(playIcon != null){
                                        playIcon.setVisibility(View.GONE);
                                    }
                                } else if (videoPlayer != null) {
                                    videoPlayer.startPlayLogic();
                                }
                            }

                            @Override
                            public void onSettled() {

                            }
                        });
                        break;
                }
            }
        });
    }
    /**
     * Runs the follow confirmation on the item at position. The follow button fades and shrinks to
     * 0.2 of its size over 500 ms, then hides. Meanwhile the selected icon grows from 0.2 to full
     * size while turning from -180 to 0 degrees. 300 ms after that finishes, it fades and shrinks
     * back to 0.2 over 500 ms and hides.
     */
    private void playAttentionAnimation(){
        final View attView = adapter.getViewByPosition(position, R.id.iv_attention);
        final View selAtt = adapter.getViewByPosition(position, R.id.iv_attention_sel);
        AnimationSet animationSet = new AnimationSet(true);
        // Both scales pivot on the view centre (0.5 of its own size), so the icon shrinks in
        // place.
        AlphaAnimation alpha = new AlphaAnimation(1,0);
        //x、y轴都从1缩小到0.2
        ScaleAnimation scale = new ScaleAnimation(1.f, 0.2f, 1.f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        animationSet.setDuration(500);//动画时间
        animationSet.setInterpolator(new AccelerateInterpolator());//加速
        attView.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                attView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Made visible before its entry animation starts so the grow-and-rotate is drawn.
        selAtt.setVisibility(View.VISIBLE);

        AnimationSet animationSet2 = new AnimationSet(true);
        AlphaAnimation alpha2 = new AlphaAnimation(0,1);
        ScaleAnimation scale2 = new ScaleAnimation(0.2f, 1.f, 0.2f, 1.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation ra = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet2.addAnimation(alpha2);
        animationSet2.addAnimation(scale2);
        animationSet2.addAnimation(ra);
        animationSet2.setDuration(500);
        animationSet2.setInterpolator(new AccelerateInterpolator());
        animationSet2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The exit uses property animators, which change the view's real alpha and scale,
                // unlike the view animations above; the view is hidden when they end.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(selAtt, "Alpha", 1f, 0.2f),
                        ObjectAnimator.ofFloat(selAtt, "ScaleX", 1f, 0.2f),
                        ObjectAnimator.ofFloat(selAtt, "ScaleY", 1f, 0.2f));
                animatorSet.setDuration(500);
                animatorSet.setStartDelay(300);
                animatorSet.setInterpolator(new AccelerateInterpolator());
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        selAtt.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        selAtt.startAnimation(animationSet2);
    }
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        LogUtil.printLongLog("加载视频","onLazyLoad==type:"+type);
        // Type 3 lists need a login; without one, the redirect runs and nothing loads.
        if (type == 3 && !CommonUtils.checkLoginOrRedirect(getContext(), 0)) return;
        //首次进来加载数据
        if (videoList != null && videoList.size() > 0) {
            page = 1;
            adapter.setNewData(videoList);
        } else {
            loadingDialog.show();
            presenter.loadVideoList(TextUtils.isEmpty(userId) ? "" : userId, "" + type, "" + page, pageSize);
        }
    }
    @Override
    public void showVideoList(BaseResponse<List<VideoListBean2>> response) {
        // Code 0 means success; other codes show the server message without touching the list.
        if (response.getCode() == 0) {
            List<VideoListBean2> data = response.getData();
            if (data != null && data.size() > 0) {
                if (page == 1) {
                    // On the first page, the contents of a list handed in through arguments are
                    // replaced by the server data. Without a preloaded list, the server data
                    // replaces the adapter contents.
                    if (videoList != null && videoList.size() > 0){
                        videoList.clear();
                        videoList.addAll(data);
                        adapter.setNewData(videoList);
                    }else{
                        adapter.setNewData(data);
                    }
                    // Scrolling back to position after a first page keeps the reloaded feed at the
                    // same index.
                    recyclerView.scrollToPosition(position);
                } else {
                    // Later pages are appended to the adapter data.
                    adapter.addData(data);
                }
                // loadMoreComplete lets the adapter request the next page again.
                adapter.loadMoreComplete();
            } else {
                // An empty first page clears the list and shows emptyView; an empty later page
                // marks the end of paging.
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }
    @Override
    public void showVideoLikeCount(BaseResponse<Integer> result) {
        if (result.getCode() == 0) {
            // Updates the item at position, the video last played. The server count replaces the
            // stored likes, the button animates to the opposite of the old flag, and the flag is
            // then flipped. Example: not liked with a reply of 8 gives likes 8, a checked button
            // and isIslike true.
            VideoListBean2 videoListBean = adapter.getData().get(position);
            ShineButton likeBtn = (ShineButton) adapter.getViewByPosition(position, R.id.btn_like);
            boolean isLike = videoListBean.isIslike();
            Integer integer = result.getData();
            videoListBean.setLikes(integer);
            TextView likeView = (TextView) adapter.getViewByPosition(position, R.id.tv_like_count);
            likeView.setText(integer + "");
            if (likeBtn != null) {
                likeBtn.setChecked(!isLike, true);
            }
            videoListBean.setIslike(!isLike);
        }
    }
    public void playVideoAt(int position) {
        // Stored before the checks, so position follows the newest page even when this method
        // returns early.
        this.position = position;
        // The settled page is read as child 0 of the RecyclerView; with no attached child nothing
        // happens.
        View itemView = recyclerView.getChildAt(0);
        if (itemView == null) {
            return;
        }
        // These views are cached from the settled page for the share listeners and event handlers.
        // This happens before the URL check, so they are replaced even for an item without a
        // video.
        collectionIcon = (ImageView) itemView.findViewById(R.id.iv_collection);
        collectionCountView = (TextView) itemView.findViewById(R.id.tv_collection_count);
        shareCountView = (TextView)itemView.findViewById(R.id.tv_share_count);
        recommendCountView = (TextView) itemView.findViewById(R.id.tv_recomment_count);
        attentionView = (ImageView)itemView.findViewById(R.id.iv_attention);
        final VideoListBean2 item = adapter.getData().get(position);
        String videoUrl = item.getVideoUrl();
        // An empty URL returns before videoPlayer and playIcon are replaced, so those fields still
        // point at the previous page's views.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        currentUserId = item.getUserId();
        // When isShowInput is false, the uploader's id is broadcast so subscribers can follow
        // which video is on screen.
        if(!isShowInput){
            MessageEvent event = new MessageEvent("even_getuserid");
            event.setmString(currentUserId + "");
            EventBus.getDefault().post(event);
        }
        final ProgressBar progressBar = itemView.findViewById(R.id.bottom_progressbar);
        playIcon = itemView.findViewById(R.id.iv_play);
        videoPlayer = itemView.findViewById(R.id.video_view);
        // An early return here also skips rebuilding the options, the double-tap listener and the
        // addBrowsingRecord call for this item.
        if (videoPlayer.getCurrentPlayer().isInPlayingState()) {
            return;//已经在播放直接 不用自己写播放
        }
        // Configures the player for this item. Touch gestures and auto-rotation are off and a
        // thumbnail tap plays. The URL goes through UrlUtils.toOssUrl, the video is cached while
        // playing, and the play tag and this index are attached.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setThumbPlay(true)
                .setPlayTag(playTag)
                .setPlayPosition(position)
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
                        // Mirrors the playback progress onto the item's bottom bar.
                        progressBar.setProgress(progress);
                    }
                })
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Resets the bar and hides the play icon once the video is ready, then
                        // picks a display mode for portrait videos only.
                        progressBar.setProgress(0);
                        playIcon.setVisibility(View.GONE);
                        float currentVideoWidth = videoPlayer.getGSYVideoManager().getCurrentVideoWidth();
                        float currentVideoHeight = videoPlayer.getGSYVideoManager().getCurrentVideoHeight();
                        // Example: a 720 x 1280 video gives 0.5625, so the default show type and
                        // FIT_CENTER are used; a width of 0 takes the other branch; landscape or
                        // square videos skip both. setShowType is a static call, so the chosen
                        // type stays in effect for later videos until set again.
                        if (currentVideoHeight > 0 && (currentVideoWidth < currentVideoHeight)) {
                            if ((currentVideoWidth / currentVideoHeight) > 0)
                            {
                                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                                ((ImageView) videoPlayer.getThumbImageView()).setScaleType(ImageView.ScaleType.FIT_CENTER);
                            } else {
                                GSYVideoType.setShowType(4);
                                ((ImageView) videoPlayer.getThumbImageView()).setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // A finished video is started again, so it loops, and the bar is set to
                        // full.
                        super.onAutoComplete(url, objects);
                        videoPlayer.getCurrentPlayer().startPlayLogic();
                        progressBar.setProgress(100);
                    }
                })
                .build(videoPlayer);
        // Starts the newly configured player.
        videoPlayer.startPlayLogic();
        LoveView loveView = itemView.findViewById(R.id.love_view);
        if (loveView != null) {
            // A double tap sends a like with "0" only when the item is not liked yet, so it never
            // unlikes. A single tap pauses and shows the play icon when the player state is 2, and
            // resumes and hides the icon in any other state.
            loveView.setDoubleClickListener(new LoveView.DouleClickCallBack() {
                @Override
                public void doubleClick() {
                    if (!item.isIslike()) {
                        presenter.toggleVideoLike(item.getId() + "", "0");
                    }
                }

                @Override
                public void oneClick() {
                    if (videoPlayer.getCurrentState() == 2) {
                        videoPlayer.getCurrentPlayer().onVideoPause();
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoPlayer.getCurrentPlayer().onVideoResume();
                        playIcon.setVisibility(View.GONE);
                    }
                }
            });
        }
        // A browsing record is sent each time an item starts fresh; an item already in a playing
        // state returned earlier and sends none.
        presenter.addBrowsingRecord(item.getId() + "");
    }
    /**
     * Releases the player at the given child index and resets its play icon and progress bar. A
     * missing child returns silently, and any exception during release is printed and swallowed.
     */
    private void releaseVideoAt(int index) {
        View itemView = recyclerView.getChildAt(index);
        if (itemView == null) {
            return;
        }
        try {
            MultiSampleVideo videoplayer = (MultiSampleVideo) itemView.findViewById(R.id.video_view);
            videoplayer.getCurrentPlayer().release();
            ((ImageView) itemView.findViewById(R.id.iv_play)).setVisibility(View.GONE);
            ((ProgressBar) itemView.findViewById(R.id.bottom_progressbar)).setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        LogUtil.printLongLog("视频首页 HomeVideoFragment", "onDestroy");
        // Player callbacks are cleared before all players are released, so the release does not
        // call back into this fragment's views; unregistering here balances the registration in
        // initViews.
        if(videoPlayer != null) {
            videoPlayer.setVideoAllCallBack(null);
        }
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.printLongLog("视频首页 HomeVideoFragment", "onPause");
        // Leaving the screen pauses the current player and shows the play icon; the player is not
        // released, so playback can resume later.
        if (videoPlayer != null){
            videoPlayer.getCurrentPlayer().onVideoPause();
            if(playIcon != null){
                playIcon.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.printLongLog("视频首页 HomeVideoFragment", "onResume");
        // Resumption happens here only when this is the visible page and a product dialog object
        // exists whose dialog is not showing; while productDialog is null, this method changes
        // nothing. A player in playing state resumes, otherwise playback restarts.
        if (videoPlayer != null && getUserVisibleHint() && (productDialog != null && productDialog.getDialog() != null && !productDialog.getDialog().isShowing())) {
            if (videoPlayer.getCurrentPlayer().isInPlayingState()) {
                videoPlayer.getCurrentPlayer().onVideoResume();
                if(playIcon != null){
                    playIcon.setVisibility(View.GONE);
                }
            } else {
                videoPlayer.getCurrentPlayer().startPlayLogic();
            }
        }
    }

    /**
     * Packs the launch values under the keys initViews reads; the list goes in through
     * putSerializable, which the ArrayList parameter satisfies.
     */
    public static HomeVideoFragment newInstance(String userId, int type, int position,ArrayList<VideoListBean2> videoList, boolean isShowInput, int videoType, boolean isNeedLoadMore) {
        HomeVideoFragment fragment = new HomeVideoFragment();
        Bundle b = new Bundle();
        b.putString("userId", userId);
        b.putInt("type", type);
        b.putInt("position", position);
        b.putSerializable("videoList", videoList);
        b.putBoolean("isShowInput", isShowInput);
        b.putInt("videoType", videoType);
        b.putBoolean("isNeedLoadMore", isNeedLoadMore);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean2> response) {}

    @Override
    public void showDeleteCommentResult(BaseResponse<BaseBean> data) {
        // On success, the item at position is marked collected and its count raised by one, and
        // both its icon and count views are refreshed. The server message is shown whatever the
        // code.
        if (data.getCode() == 0) {
            ImageView collectionIcon = (ImageView) adapter.getViewByPosition(position, R.id.iv_collection);
            TextView collectionCountView = (TextView) adapter.getViewByPosition(position, R.id.tv_collection_count);
            VideoListBean2 item = adapter.getData().get(position);
            item.setCollection(true);
            item.setCollectcount(item.getCollectcount() + 1);
            collectionIcon.setImageResource(R.drawable.img_video_collection_sel);
            collectionCountView.setText(item.getCollectcount() + "");
        }
        ToastUtil2.showToast(data.getMsg());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can run before initViews, so videoPlayer may still be null. Becoming visible resumes a
        // player in playing state or starts it otherwise, and reposts the current uploader id.
        // Becoming hidden pauses without showing the play icon.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.printLongLog("视频首页 HomeVideoFragment", "setUserVisibleHint:" + isVisibleToUser);
        if (isVisibleToUser) {
            if (videoPlayer != null) {
                if (videoPlayer.isInPlayingState()) {//在执行 onpause 时暂停 这里要播放才行
                    videoPlayer.getCurrentPlayer().onVideoResume();
                    if(playIcon != null){
                        playIcon.setVisibility(View.GONE);
                    }
                } else {
                    videoPlayer.getCurrentPlayer().startPlayLogic();
                }
            }
            if(!isShowInput){
                MessageEvent event = new MessageEvent("even_getuserid");
                event.setmString(currentUserId + "");
                EventBus.getDefault().post(event);
            }
        } else {
            if (videoPlayer != null){
                videoPlayer.getCurrentPlayer().onVideoPause();
            }
        }
    }
    @Override
    public void showCommentLikeCount(BaseResponse<Integer> data) {}
    @Override
    public void showVideoColumns(BaseResponse<List<VideoClumnBean>> data) {}
    @Override
    public void showAddCommentResult(BaseResponse<VideoAddCommentBean> result) {}
    @Override
    public void showDeleteVideoResult(BaseResponse<BaseBean> response) {
        // On success the item at position is removed and "even_delete_video" is broadcast;
        // failures only show the message.
        if(response.getCode() == 0){
            adapter.remove(position);
            EventBus.getDefault().post(new MessageEvent("even_delete_video"));
        }else{
            ToastUtil2.showToast(response.getMsg());
        }
    }
    @Override
    public void showAddVideo(BaseResponse<AddVideoBean> data) {}
    @Override
    public void showVideoCollected(BaseResponse<BaseBean> data) {}

    @Override
    public void showVideoUncollected(BaseResponse<BaseBean> data) {
        // Counterpart of the collect update: clears the flag and lowers the count by one, so 11
        // becomes 10, then refreshes the views at position.
        if (data.getCode() == 0) {
            ImageView collectionIcon = (ImageView) adapter.getViewByPosition(position, R.id.iv_collection);
            TextView collectionCountView = (TextView) adapter.getViewByPosition(position, R.id.tv_collection_count);
            VideoListBean2 item = adapter.getData().get(position);
            item.setCollection(false);
            item.setCollectcount(item.getCollectcount() - 1);
            collectionIcon.setImageResource(R.drawable.img_video_collection_nol);
            collectionCountView.setText(item.getCollectcount() + "");
        }
        ToastUtil2.showToast(data.getMsg());
    }
    @Override
    public void showFollowUserResult(BaseResponse<BaseBean> data) {
        // Only a successful follow plays the animation, which is also what hides the follow
        // button.
        if(data.getCode() == 0){
            playAttentionAnimation();
        }else{
            ToastUtil2.showToast(data.getMsg());
        }
    }
    @Override
    public void showLoadingComplete() {
        // Ends the pull-to-refresh animation whenever the base class reports that loading is done.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(MessageEvent event) {
        switch (event.getType()) {
            case "refresh_change_play_status":
                if (videoPlayer != null) {
                    if (event.ismBoolean()) {//播放
                        //如果没有跳转新页面 才播放视频 其余状态 跟随外面的
                        if(getUserVisibleHint()){
                            if (videoPlayer.getCurrentPlayer().isInPlayingState()) {
                                videoPlayer.getCurrentPlayer().onVideoResume();
                            } else {
                                videoPlayer.getCurrentPlayer().startPlayLogic();
                            }
                            if (playIcon != null) {
                                playIcon.setVisibility(View.GONE);
                            }
                        }
                    } else {//暂停
                        if (videoPlayer != null) {
                            videoPlayer.getCurrentPlayer().onVideoPause();
                        }
                        if (playIcon != null) {
                            playIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // A true flag hides the follow button of the cached page, and false shows it.
            case "refresh_status_user_attention":
                if (attentionView != null) {
                    attentionView.setVisibility(event.ismBoolean() ? View.GONE : View.VISIBLE);
                }
                break;
            case "even_refresh_video_comment_count":
                int position2 = event.getPosition();
                // The comment count travels in the event's position field. Only values above zero
                // are applied, and only by the page the user sees (its comment sheets post the
                // event), to the item at the field position, the video on show.
                if (position2 > 0 && getUserVisibleHint() && isResumed()) {
                    VideoListBean2 videoListBean2 = adapter.getData().get(position);
                    videoListBean2.setComments(position2);
                    recommendCountView.setText(position2 + "");
                }
                break;
        }
    }

    /**
     * 通知评论数量变化
     */
    private void notifyCommentCountChanged(VideoListBean2 videoListBean2){
        // Builds the new count as stored comments plus one without changing the item; getMessage
        // writes it back. Example: 4 comments gives an event carrying 5, which the visible,
        // resumed page stores and shows, since 5 passes the above-zero check there.
        int count = videoListBean2.getComments() + 1;
        MessageEvent event = new MessageEvent("even_refresh_video_comment_count");
        event.setPosition(count);
        EventBus.getDefault().post(event);
    }

    private void showPermissionPopup(View v){
        // Built once: the first call adds the three visibility options, with the first checked,
        // and creates the popup; later calls only show it again.
        if(permissionPopWindow == null){
            permissionList.add(new VideoClumnBean("公开:  所有人可见",true,R.mipmap.img_permission_all));
            permissionList.add(new VideoClumnBean("私密:  仅自己可见", false,R.mipmap.img_permission_friend));
            permissionList.add(new VideoClumnBean("朋友:  互相关注朋友可见",false,R.mipmap.img_permission_private));
            permissionPopWindow = CommonPopWindow.newBuilder()
                    .setView(R.layout.layout_list)
                    .setAnimationStyle(R.style.dialog_style)
                    .setBackgroundDrawable(new BitmapDrawable())
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.8f)
                    .setAnimationStyle(R.style.anim_menu_bottombar)
                    .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(PopupWindow popWindow, View view, int layoutResId) {
                            switch (layoutResId){
                                case R.layout.layout_list:
                                    RecyclerView rv_list = view.findViewById(R.id.rv_list);
                                    rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
                                    PermissionAdapter permissionAdapter = new PermissionAdapter();
                                    rv_list.setAdapter(permissionAdapter);
                                    permissionAdapter.setNewData(permissionList);
                                    permissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Checks only the tapped row, clears the others,
                                            // redraws and closes the popup; the choice is kept
                                            // only in permissionList, and no request is made here.
                                            List<VideoClumnBean> data = permissionAdapter.getData();
                                            for(int i = 0;i<data.size();i++){
                                                VideoClumnBean item = data.get(i);
                                                if(i == position){
                                                    item.setCheck(true);
                                                }else{
                                                    item.setCheck(false);
                                                }
                                            }
                                            permissionAdapter.notifyDataSetChanged();
                                            permissionPopWindow.getPopupWindow().dismiss();
                                        }
                                    });
                                    break;
                            }
                        }
                    })
                    .build(getContext());
        }
        // Shown anchored to the tapped view through showAsBottom.
        permissionPopWindow.showAsBottom(v);
    }
}
