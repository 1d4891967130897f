/*
 * Runs a viewer screen that pages vertically through a list of live rooms and plays the selected
 * room's stream. Each time a page settles, setupPageViews binds that page's views and requests the
 * room's info. showLiveInfo then fills the views and sets the shared fields that the click
 * handlers read later (roomId, productId, canManageChat, shopNo), connects the chat socket and
 * restarts the player. Likes, chat text, follows and product views all go out through
 * sendChatMessage with different type codes. Opening the shop or a product moves playback into a
 * floating window, and onResume closes that window again.
 */
package com.cn.nordenor.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.LiveMsgAdapter;
import com.cn.nordenor.adapter.LivePlayerAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveChatBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.live.view.ViewPageScrollView;
import com.cn.nordenor.live.view.ViewPagerLayoutManager;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.cn.nordenor.view.floatwindow.FloatWindow;
import com.cn.nordenor.view.floatwindow.IFloatWindow;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播：观众观看页
 * <p>
 * 更多菜单按身份显示：管理员显示警告与关闭直播间，普通观众显示举报
 */
public class LivePlayActivity extends BaseRoomActivity implements View.OnClickListener {
    /**
     * Set from the loaded room's shop id in showLiveInfo; the follow button sends it as a string
     * to collectShop.
     */
    private int shopId;
    /**
     * Room id from the latest showLiveInfo response; the share button passes it to
     * showShareDialog.
     */
    private int liveId;
    /**
     * Follow button, looked up on the activity rather than on a page. showLiveInfo hides it when
     * the shop is already followed, and a successful follow hides it too.
     */
    private FrameLayout attentLayout;

    /**
     * Holds the room list that the vertical pager shows. Its data is what onBackPressed hands back
     * to the caller.
     */
    private LivePlayerAdapter playerAdapter;
    private RecyclerView playList;

    /**
     * Index from the launch intent. It is used only for the first page, through scrollToPosition
     * and onInitialPageAttached.
     */
    private int startPosition;
    /**
     * Updated on every onPageSelected and returned to the caller as "currentPos". It stays 0 until
     * the first swipe selects a page.
     */
    private int currentPosition;

    /**
     * Last list page loaded. Load-more increments it before requesting, and showLiveList treats 1
     * as a fresh list. Example: launched with page 2, the next load-more requests page 3 and
     * appends.
     */
    private int pageNumber;
    /**
     * Kept as a string because loadLiveList takes every argument as text.
     */
    private String pageSize = "20";
    /**
     * Category from the "cid" extra, sent with each load-more request.
     */
    private int categoryId;
    /**
     * 控制浮层
     */
    private View controlLayer;
    private ImageView avatarImage;
    private TextView shopNameText;
    private ImageView toTopButton;
    /**
     * 简介
     */
    private QMUILinearLayout introLayout;

    private TextView introText;

    /**
     * Raw JSON array of product ids from the room info. When it is empty, the goods panel refuses
     * to open and shows a toast.
     */
    private String productId;
    /**
     * Shop number from the room info. The avatar click opens ShopHomeActivity only when it is
     * non-empty.
     */
    private String shopNo;
    private TextView liveIdText;

    /**
     * Horizontal three-page panel inside the current page. Its alpha is set to 1 once playback
     * succeeds.
     */
    private ViewPageScrollView scrollView;

    // 视频容器
    private TXCloudVideoView videoView;

    //封面
    private ImageView thumbImage;
    /**
     * True from the start of each playback attempt until the cover fade ends, so a repeated
     * onSuccess does not restart the fade.
     */
    boolean thumbFading;//封面是否渐隐


    /**
     * Holds the force-close dialog so that a successful close response can dismiss it.
     */
    private CommonDialog confirmDialog;

    /**
     * Holds the result of the more-menu builder. The warning and force-close actions dismiss the
     * shared CommonPopWindow only when it is non-null.
     */
    private CommonPopWindow morePopup;
    /**
     * Created lazily and then reused, so typed text and the dialog instance survive between
     * openings.
     */
    private CustomDialog inputDialog;




    private ImageView moreButton;

    /**
     * Chat entry picked for muting. Its messagetype is changed to 12 before it is handed to
     * showConfirmDialog.
     */
    private LiveChatBean.ChatBean selectedChat;

    /**
     * Fixed text that the admin warning action sends to the server as the warning body.
     */
    private String warningText = "请主播珍惜自己的直播间，切勿违反平台协议及相关法规！！！";
    /**
     * Copied from isOpt() of each loaded room. It decides whether chat items can be tapped to mute
     * and which buttons the more menu shows.
     */
    private boolean canManageChat;//管理权限


    /**
     * Packs the launch extras that initViews and onNewIntent read back. The list goes in as
     * Serializable, so a list implementation that is not Serializable fails the cast with
     * ClassCastException.
     */
    public static Intent createIntent(Context context, int cid, int page, int position, int role, List<LiveListBean.ListBean> dataBeans) {

        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("page", page);
        intent.putExtra("cid", cid);
        intent.putExtra("data", (Serializable) dataBeans);
        intent.putExtra("mSelfRoleType", role);
        return intent;
    }

    @Override
    protected void onDestroy() {
        // Playback follows the activity lifecycle. It is released on destroy, paused while hidden,
        // and resumed on return.
        super.onDestroy();
        releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops the page's player while the shop or product screen is in front. The
        // float window started by attachVideoToFloatWindow plays the stream in a separate view.
        pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePlayer();
        // Back in the room, the floating window opened on leaving it closes.
        FloatWindow.destroy();
    }

    /**
     * Opens the float window over the screen the viewer goes to and plays pushUrl inside its own
     * video view; does nothing when no float window may be shown.
     */
    private void attachVideoToFloatWindow() {
        //小窗口
        IFloatWindow iFloatWindow = FloatWindow.show(getApplicationContext(), R.layout.layout_live_float);
        // FloatWindow.show can return null, and then nothing is played.
        if (iFloatWindow != null) {
            View resView = iFloatWindow.getView();
            TXCloudVideoView videoView = (TXCloudVideoView) resView.findViewById(R.id.video_view);
            // Uses pushUrl, which onPageSelected or onInitialPageAttached last set from the list
            // entry's play URL, not the URL from the room info response.
            playStreamInView(pushUrl, videoView);
        }
    }

    /**
     * Stores the room's socket URL in playUrl and the role tag in socketUrl. It leaves the
     * previous chat room before connecting, so switching pages never keeps two rooms joined. The
     * connect call receives ("role_player", socket URL).
     */
    private void initSocketRoom(LiveInfoBean.LiveBean data) {
        playUrl = data.getSocketUrl();
        socketUrl = "role_player";

        //第一步：离开上一个直播间
        leaveChatRoom("role_player");

        //第二步：连接本次直播间
        connectSocket(socketUrl, playUrl);
    }

    /**
     * Binds the views of the page that has just settled and starts loading room idx. Child 0 of
     * the pager is taken as the current page; if none is attached yet, nothing happens. The
     * pushUrl argument is not read here.
     */
    private void setupPageViews(String pushUrl, int idx) {
        View itemView = playList.getChildAt(0);
        if (null == itemView) {
            return;
        }


        // idx indexes the adapter data, while the view comes from child 0. The two differ in
        // meaning, because one is a data position and the other an attached-view index.
        LiveListBean.ListBean.InfoBean liveBean = playerAdapter.getData().get(idx).getInfo();

        // 基础：当前页「获取直播间id」
        String liveId = "" + liveBean.getId();

        // 基础：移除列表聊天记录
        if (null != chatMessages) {
            // Old room's messages are cleared before the new room info arrives. showLiveInfo then
            // replaces the list with one holding only the notice.
            chatMessages.clear();
        }
        // Asynchronous: showLiveInfo fills in the views bound below. Binding finishes before the
        // response is handled, because both run on the main thread.
        presenter.loadLiveInfo(liveId, UserPrefs.getUserId());

        // 基础：获取横向分页面板
        scrollView = itemView.findViewById(R.id.my_scrollview);


        // 基础：获取三页布局容器
        LinearLayout bodyLayout = itemView.findViewById(com.mobile.auth.R.id.container);
        int screenWidth = QMUIDisplayHelper.getScreenWidth(this);
        // 基础：页数
        int size = 3;
        {
            //清除已有控件
            bodyLayout.removeAllViews();

            for (int i = 0; i < size; i++) {
                switch (i) {
                    //添加左侧页视图
                    case 0:
                        // Every page is exactly one screen wide, so the panel snaps to three
                        // full-width pages.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        View awardView = getLayoutInflater().inflate(R.layout.layout_live_left, null);
                        awardView.setLayoutParams(layoutParams);
                        bodyLayout.addView(awardView);
                        break;
                    //添加用户页视图
                    case 1:
                        View userView = getLayoutInflater().inflate(R.layout.layout_live_user, null);
                        userView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                        bodyLayout.addView(userView);

                        break;
                    //添加空白页
                    case 2:
                        TextView view = new TextView(this);
                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        view.setLayoutParams(layoutParams3);
                        view.setGravity(Gravity.CENTER);
                        bodyLayout.addView(view);
                        break;
                    default:
                        break;
                }

                // Runs once, after the third page is added, so that page 1 exists when it is
                // selected. The user page in the middle is therefore shown first.
                if (i == size - 1) {
                    //默认显示第2页
                    scrollView.selectPage(1);

                }
            }
        }


        // 控件：控制浮层与顶部工具栏
        controlLayer = itemView.findViewById(R.id.anchor_rl_controllLayer);
        controlLayer.setOnClickListener(this);
        // The toolbar reuses the activity listener, but onClick has no case for its id, so a tap
        // on it does nothing.
        itemView.findViewById(R.id.tool_bar).setOnClickListener(this);


        // 基础：获取「列表进度条」
        loadingView = itemView.findViewById(com.luck.picture.lib.R.id.loading);

        // 基础：视频容器
        videoView = itemView.findViewById(R.id.video_view);


        // 基础：封面图
        thumbImage = itemView.findViewById(R.id.iv_thumb);


        // 控件：简介浮层与图文内容
        introLayout = itemView.findViewById(R.id.ly_introduct);
        introLayout.setRadius(QMUIDisplayHelper.dp2px(this, 5));
        introText = itemView.findViewById(R.id.tv_introduct);


        // 控件：店铺LOGO
        avatarImage = itemView.findViewById(R.id.iv_avatar);
        avatarImage.setOnClickListener(this);

        // 控件：观看人数与位置
        viewerInfoView = itemView.findViewById(R.id.tv_look);

        // 基础：店铺名称
        shopNameText = itemView.findViewById(R.id.tv_shop_name);

        // 控件：喜爱数目与爱心动画
        likeCountView = itemView.findViewById(R.id.tv_like_count);
        heartLayout = itemView.findViewById(R.id.heart_layout);
        // Clears any heart animation still running on the reused view from an earlier room.
        heartLayout.clearAnimation();


        //*********************  全局控件  **********************************//
        // 全局：关注按钮
        attentLayout = this.findViewById(R.id.ly_attent);
        // Global views are looked up on the activity rather than on itemView, so they are rebound
        // to the same instances on every page change.
        attentLayout.setOnClickListener(this);
        // 全局：消息列表回到最新按钮
        toTopButton = this.findViewById(R.id.iv_to_top);

        // 控件：评论
        chatRecyclerView = this.findViewById(R.id.rv_msg);
        // A new LiveMsgAdapter is created per page. Messages from the previous room's adapter do
        // not carry over.
        chatRecyclerView.setHasFixedSize(true);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatAdapter = new LiveMsgAdapter(this);
        chatRecyclerView.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Mutes are offered only to holders of manage rights, and never for one's own
                // messages or for sender "0". Sender "0" is the id that showLiveInfo gives the
                // room notice entry.
                LiveChatBean.ChatBean chat = chatAdapter.getData().get(position).getChat();
                String fromUserId = chat.getFromuserid();
                if (canManageChat) {//有权限的时候弹出确认弹框
                    if (!fromUserId.equals(UserPrefs.getUserId()) && !fromUserId.equals("0")) {
                        selectedChat = chat;
                        selectedChat.setMessagetype(12);//禁言类型
                        showConfirmDialog(selectedChat,
                                "是否将 " + chat.getName() + " 禁言", "确定", "取消", true, true);
                    }
                }
            }
        });
        chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Any drag turns on the jump-to-latest check. onScrolled turns it off again
                    // once the user is near the end.
                    chatAtBottom = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    if (chatAtBottom) {
                        //最后一个可见项的位置
                        int lastVisibleItemPostion = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        int size = chatAdapter.getData().size();
                        // Near the end means within five items of the last one. Example: with 30
                        // messages, last visible 20 is below 25, so the button shows; last visible
                        // 26 hides it and stops checking until the next drag.
                        if (lastVisibleItemPostion < size - 5) {
                            toTopButton.setVisibility(View.VISIBLE);
                        } else {
                            toTopButton.setVisibility(View.GONE);
                            chatAtBottom = false;
                        }
                    }
                }
            }
        });
        toTopButton.setOnClickListener(this);


        // 控件：输入框
        itemView.findViewById(R.id.tv_input).setOnClickListener(this);

        // 控件：进入动画队列
        comeInContainer = itemView.findViewById(R.id.anim_container);

        // 控件：直播间ID
        liveIdText = itemView.findViewById(R.id.tv_id);


        ////////////////////  控件：商品浮层  ////////////////////////////
        // 控件：商品卡片计数
        goodsCountView = itemView.findViewById(R.id.tv_goods_count);


        // 控件：商品卡片-容器
        productCardLayout = itemView.findViewById(R.id.ly_live_product);
        QMUIRelativeLayout productLayout = itemView.findViewById(R.id.ly_product);
        productLayout.setRadius(QMUIDisplayHelper.dp2px(this, 5));
        productLayout.setBorderWidth(0);

        // 控件：商品卡片-图标、商品名、售价
        productImageView = itemView.findViewById(R.id.iv_show_goods);
        productNameView = itemView.findViewById(R.id.tv_show_good_name);
        productPriceView = itemView.findViewById(R.id.tv_show_good_price);

        productCardLayout.setOnClickListener(this);


        // 事件：点击分享
        itemView.findViewById(R.id.iv_live_share).setOnClickListener(this);
        // 事件：点击更多菜单
        moreButton = itemView.findViewById(R.id.iv_live_more);
        moreButton.setOnClickListener(this);

        // 事件：显示商品面板
        itemView.findViewById(R.id.ly_goods_list).setOnClickListener(this);

        // 事件：按下时播放爱心动画并发送点赞消息
        FrameLayout likeLayout = itemView.findViewById(R.id.ly_like);
        likeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the press itself counts, so holding or releasing a finger sends nothing
                // more. Every other action returns false and is left to the default handling.
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                if (null != heartLayout) {
                    heartLayout.addHeart();
                }
                // Type 6 is sent for each press, so repeated taps send repeated like messages.
                sendChatMessage(6, roomId, "",
                        UserPrefs.getNickName(), UserPrefs.getUserId());
                // Stops the parent from taking the gesture for its own scrolling after the press
                // has been handled as a like.
                likeLayout.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });


    }

    @Override
    public void showLiveList(BaseResponse<LiveListBean> response) {
        // A non-zero code or null data changes nothing. Page 1 replaces the adapter data and later
        // pages append. An empty later page ends load-more, while an empty first page clears the
        // list.
        if (response.getCode() == 0) {
            LiveListBean listBeans = response.getData();
            if (listBeans != null) {
                List<LiveListBean.ListBean> datas = listBeans.getList();
                if (datas != null && datas.size() > 0) {
                    if (pageNumber == 1) {
                        playerAdapter.setNewData(datas);
                    } else {
                        playerAdapter.addData(datas);
                    }
                    playerAdapter.loadMoreComplete();
                } else {
                    if (pageNumber == 1) {
                        playerAdapter.setNewData(null);
                    } else {
                        playerAdapter.loadMoreEnd();
                    }
                }
            }
        }
    }

    @Override
    public void showLiveInfo(BaseResponse<LiveInfoBean> response) {

        // Fills the selected page from the room info. Only code 0 with a non-null body is handled.
        if (response.getCode() == 0) {
            LiveInfoBean bean = response.getData();
            if (bean == null) {
                return;
            }

            canManageChat = bean.isOpt();//是否有管理员权限
            LiveInfoBean.LiveBean live = bean.getLive();
            if (live != null) {
                String liveno = live.getLiveno();
                likeCount = live.getLikes();
                // liveId and roomId both take the room's id. roomId is what the chat, goods,
                // report and close actions send.
                liveId = live.getId();
                shopId = live.getShopid();
                int onlines = live.getOnlines();
                productId = live.getPrid();
                String location = live.getLocation();
                roomId = live.getId();
                likeCountView.setText("" + likeCount);
                // Example: 12 online with an empty location gives "12 观看 | 在火星".
                viewerInfoView.setText("" + onlines + " 观看" + " | " + (TextUtils.isEmpty(location) ? "在火星" : location));

                if (TextUtils.isEmpty(live.getShortcontent())) {
                    introLayout.setVisibility(View.GONE);
                } else {
                    introLayout.setVisibility(View.VISIBLE);
                    introText.setText(TextUtils.isEmpty(live.getShortcontent()) ? "" : live.getShortcontent());
                }
                liveIdText.setText("ID:" + liveno);

                if (!TextUtils.isEmpty(productId)) {
                    try {
                        // productId holds a JSON array of ids, and only its length is shown. If
                        // parsing fails, the stack trace is printed and the count keeps its
                        // previous text.
                        List<String> prids = GsonUtils.fromJson2(productId, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        goodsCountView.setText("" + prids.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String msg = live.getViewerNotice();

                // A fresh list holds the viewer notice as the only entry, with sender "0" and name
                // "公告", so an empty notice still adds an entry.
                chatMessages = new ArrayList<>();
                LiveChatBean liveChat = buildChatBean(0, roomId, TextUtils.isEmpty(msg) ? "" : msg, "公告", "0");
                chatMessages.add(liveChat);
                chatAdapter.setNewData(chatMessages);

                //显示当前讲解的商品卡片
                String curProduct = live.getCurproduct();
                if (!TextUtils.isEmpty(curProduct)) {
                    try {
                        // A parse failure here is swallowed, so no card is shown and
                        // currentProduct keeps its earlier value.
                        currentProduct = GsonUtils.fromJson3(curProduct, LiveGoodsBean.class);
                        showGoodsCard(currentProduct);
                    } catch (Exception e) {
                    }
                }

                //初始化播放房间
                initSocketRoom(live);

                //初始化播放
                releasePlayer();
                initPlayer();

                thumbFading = true;
                String playUrl = live.getPlayurl();
                startPlayback(playUrl, videoView, new PushCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Only PLAY_ERR_NET_DISCONNECT from the player produces a toast; every other error code is
                        // ignored here.
                        if (code == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                            ToastUtil2.showToast("亲，您的手机网络不太顺畅哦~");
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // Fades the cover from opaque to clear over 200 ms so it reveals the
                        // video. onAnimationEnd hides the cover and clears the flag, so only the
                        // first success fades it.
                        if (thumbFading) {
                            Animation animation = new AlphaAnimation(1, 0);
                            animation.setDuration(200);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    thumbImage.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    thumbImage.setVisibility(View.GONE);
                                    thumbFading = false;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            thumbImage.startAnimation(animation);
                        }
                        scrollView.setAlpha(1);
                    }
                });

            }

            LiveInfoBean.ShopBean shop = bean.getShop();
            if (shop != null) {
                String shopName = shop.getShopName();
                String logoUrl = shop.getPicurl();
                boolean isfav = shop.isIsfav();
                // Shows the follow button only for shops the viewer has not followed yet.
                attentLayout.setVisibility(isfav ? View.GONE : View.VISIBLE);
                shopNameText.setText(!TextUtils.isEmpty(shopName) ? shopName : "");
                GlideImageUtils.loadGifOrImage(this, UrlUtils.toOssUrl(logoUrl), avatarImage);
                shopNo = shop.getShopno();

            }
        }
    }

    @Override
    public void showAddLiveBlackUserResult(BaseResponse<BaseBean> response) {
        super.showAddLiveBlackUserResult(response);
        response.getCode();
    }

    @Override
    public void showCollectShopResult(BaseResponse<BaseBean> response) {
        // On success the follow button is hidden and a type 8 message tells the room about the
        // follow.
        if (response.getCode() == 0) {
            attentLayout.setVisibility(View.GONE);
            sendChatMessage(8, roomId, "",
                    UserPrefs.getNickName(), UserPrefs.getUserId());
        }
    }

    @Override
    public void showCreatedRoom(BaseResponse<CreatRoomBean> response) {

    }

    @Override
    public void showUpdateLiveGoodsResult(BaseResponse<Integer> response) {
    }

    @Override
    public void showSendLiveWarningResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCloseLiveRoomResult(BaseResponse<BaseBean> response) {
        super.showCloseLiveRoomResult(response);
        // The confirm dialog is closed only on success. The server message is shown as a toast in
        // every case, so a failure leaves the dialog open with the reason.
        if (response.getCode() == 0) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        }
        ToastUtil2.showToast(response.getMsg());
    }

    /**
     * Makes the cover visible again on the child at index idx of the pager. onPageReleased passes
     * 0 or 1, so the cover shows when the page next plays. A missing child does nothing.
     */
    private void showThumbnail(int idx) {
        View itemView = playList.getChildAt(idx);
        if (null == itemView) {
            return;
        }
        try {
            ImageView thumbImage = itemView.findViewById(R.id.iv_thumb);
            thumbImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void confirmCloseRoom() {

        // A new dialog is built on every call. It is dismissed either by cancel or by
        // showCloseLiveRoomResult after a successful close.
        confirmDialog = new CommonDialog(this);
        confirmDialog.setContent("是否强制关闭当前直播间？").setCancelText("取消").setOkText("确定").setListener(new CommonDialog.DialogListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // The request only is sent here; the dialog stays open until the response arrives.
                presenter.closeLiveRoom(UserPrefs.getUserId(), roomId + "");
            }
        });
        confirmDialog.build().show();
    }

    private void showMorePopup() {
        morePopup = CommonPopWindow.newBuilder()
                .setView(R.layout.popup_live_more)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(1.0f)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow mCustomPopWindow, View view, int layoutResId) {
                        if (layoutResId == R.layout.popup_live_more) {
                            QMUIRoundButton reportButton = view.findViewById(R.id.btn_report);
                            reportButton.setOnClickListener(LivePlayActivity.this);
                            QMUIRoundButton closeButton = view.findViewById(R.id.btn_warning);
                            closeButton.setOnClickListener(LivePlayActivity.this);
                            QMUIRoundButton closeRoomButton = view.findViewById(R.id.btn_close_room);
                            closeRoomButton.setOnClickListener(LivePlayActivity.this);

                            // Admins see warning and force-close. Everyone else sees only report.
                            // Each button reports to this activity's onClick.
                            if (canManageChat) {//管理员
                                reportButton.setVisibility(View.GONE);
                                closeButton.setVisibility(View.VISIBLE);
                                closeRoomButton.setVisibility(View.VISIBLE);
                            } else {//普通成员
                                reportButton.setVisibility(View.VISIBLE);
                                closeButton.setVisibility(View.GONE);
                                closeRoomButton.setVisibility(View.GONE);
                            }
                        }
                    }
                })
                .build(this)
                .showAsUp(moreButton);

        PopupWindow popupWindow = CommonPopWindow.getmPopupWindow();
        if (popupWindow != null) {
            // The dismiss listener restores the more icon, which onClick swapped to the close icon
            // when the menu opened.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    moreButton.setImageResource(R.drawable.ic_live_more);
                }
            });
        }
        morePopup.showAsUp(moreButton);


    }

    private void showInputDialog() {
        // Built once with full-screen size and outside-touch cancel, then reused.
        if (inputDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_msg_input)
                    .heightpx(ViewGroup.LayoutParams.MATCH_PARENT)
                    .widthpx(ViewGroup.LayoutParams.MATCH_PARENT)
                    .cancelTouchout(true);

            inputDialog = new CustomDialog(builder, R.style.transparent_dialog);
        }
        inputDialog.show();

        EmojiconEditText msgEdit = inputDialog.findViewById(R.id.edit_msg);
        // Focus and the keyboard are requested after show(), through the delayed post in
        // focusEditText.
        focusEditText(msgEdit);

        // The click listeners are set again on every opening, replacing the previous ones on the
        // same reused views.
        inputDialog.findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the full-screen view_click area closes the dialog.
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
            }
        });

        inputDialog.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text must be non-empty. Whitespace only gets the hint toast and nothing
                // is sent.
                String chatText = msgEdit.getText().toString().trim();
                if (TextUtils.isEmpty(chatText)) {
                    ToastUtil2.showToast("说点什么吧...");
                    return;
                }
                // 基础：发送弹幕
                sendChatMessage(0, roomId, chatText,
                        UserPrefs.getNickName(), UserPrefs.getUserId());
                ClipboardKeyboardUtils.hideKeyboard(LivePlayActivity.this, msgEdit);

                //清除输入并关闭输入窗口
                if (inputDialog != null && inputDialog.isShowing()) {
                    // The input is cleared only when the dialog is still showing, and the dialog
                    // is then dismissed.
                    msgEdit.setText("");
                    inputDialog.dismiss();
                }
            }
        });

    }




    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }


    /**
     * Posts to a Handler on the calling thread, so the focus and keyboard request runs 200 ms
     * after the caller returns. The cursor is moved to the end of any existing text.
     */
    public void focusEditText(EditText editText) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);//设置输入框可聚集
                editText.setFocusableInTouchMode(true);//设置触摸聚焦
                editText.requestFocus();//请求焦点
                InputMethodManager inputManager = (InputMethodManager) MyApplication.getInstance().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);//显示软键盘
                editText.setSelection(editText.getText().length());
            }
        }, 200);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_play;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Role code from the intent, defaulting to 0 when the extra is missing.
        liveType = getIntent().getIntExtra("mSelfRoleType", 0);

        List<LiveListBean.ListBean> data = (List<LiveListBean.ListBean>) getIntent().getSerializableExtra("data");

        pageNumber = getIntent().getIntExtra("page", 0);
        categoryId = getIntent().getIntExtra("cid", 0);
        startPosition = getIntent().getIntExtra("position", 0);

        // Without a list there is nothing to page through, so the screen shows a toast and closes
        // at once.
        if (data == null) {
            ToastUtil2.showToast("获取数据失败");
            onBackPressed();
            return;
        }


        // 直播列表
        playList = findViewById(R.id.rv_play);
        // Vertical, one room per page. Its PageChangeListener below drives all loading.
        ViewPagerLayoutManager pageLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL, false);
        playList.setLayoutManager(pageLayoutManager);
        playList.setHasFixedSize(true);

        playerAdapter = new LivePlayerAdapter(this);
        //数据不满一页时禁用加载更多
        playerAdapter.disableLoadMoreIfNotFullPage(playList);
        playList.setAdapter(playerAdapter);
        playerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more asks for the next page of the same category with page size 20.
                pageNumber += 1;
                presenter.loadLiveList(categoryId + "", pageNumber + "", pageSize);
            }
        }, playList);
        playerAdapter.setNewData(data);
        // Jumps to the tapped room. onInitialPageAttached then sets up that room once its view is
        // attached.
        playList.scrollToPosition(startPosition);


        // 页面切换回调
        pageLayoutManager.setPageListener(new ViewPagerLayoutManager.PageChangeListener() {


            @Override
            public void onPageSelected(int position, boolean isBottom) {
                currentPosition = position;
                LogUtil.printLongLog("pageLayoutManager", "onPageSelected:" + position + " isBottom:" + isBottom);

                LiveListBean.ListBean.InfoBean liveBean = playerAdapter.getData().get(position).getInfo();
                pushUrl = liveBean.getPlayurl();

                setupPageViews(pushUrl, position);
            }

            @Override
            public void onPageReleased(boolean isNext, int position) {
                LogUtil.printLongLog("pageLayoutManager", "释放位置:" + position + " 下一页:" + isNext);

                // A page released while moving forward is child 0, and moving back is child 1.
                // Positions past the end of the data are ignored.
                int index = isNext ? 0 : 1;
                if (position > playerAdapter.getData().size() - 1) {
                    return;
                }
                showThumbnail(index);
            }

            @Override
            public void onInitialPageAttached() {
                LogUtil.printLongLog("pageLayoutManager", "onInitComplete:" + startPosition);

                LiveListBean.ListBean.InfoBean liveBean = playerAdapter.getData().get(startPosition).getInfo();
                pushUrl = liveBean.getPlayurl();
                setupPageViews(pushUrl, startPosition);
            }
        });

        // 关闭按钮
        findViewById(R.id.iv_close).setOnClickListener(this);

    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();

        // 点亮屏幕标志
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // 屏幕常亮标志
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void onBackPressed() {

        // First back press with the input dialog open only closes it. A second press leaves the
        // screen.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        } else {
            if (playerAdapter != null) {
                List<LiveListBean.ListBean> dataBeans = playerAdapter.getData();
                // Returns the possibly extended list, the last page number and the current
                // position so that the caller can sync its list with where the viewer ended up.
                Intent intent = new Intent();
                intent.putExtra("page", pageNumber);
                intent.putExtra("currentPos", currentPosition);
                intent.putExtra("data", (Serializable) dataBeans);
                setResult(RESULT_OK, intent);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anchor_rl_controllLayer:
                // Toggles the overlay between shown and hidden. Any alpha other than exactly 1
                // counts as hidden and becomes 1.
                if (controlLayer.getAlpha() == 1.0f) {
                    controlLayer.setAlpha(0);
                } else {
                    controlLayer.setAlpha(1);
                }

                break;
            case R.id.iv_close:
                onBackPressed();

                break;
            case R.id.iv_live_more://显示更多
                showMorePopup();
                if (morePopup == null
                        && (CommonPopWindow.getmPopupWindow() == null || CommonPopWindow.getmPopupWindow().isShowing())) {
                    break;
                }
                // Switches to the close icon while the menu is open. The dismiss listener from
                // showMorePopup switches it back.
                moreButton.setImageResource(R.drawable.ic_live_close);
                break;
            case R.id.iv_live_share://显示分享
                showShareDialog(view, liveId);
                break;
            case R.id.iv_to_top://滚动到最新消息
                // Scrolls to the newest message and turns off the near-end check until the next
                // drag.
                chatRecyclerView.scrollToPosition(chatAdapter.getData().size() - 1);

                toTopButton.setVisibility(View.GONE);
                chatAtBottom = false;
                break;
            case R.id.tv_input://显示输入框
                showInputDialog();
                break;
            case R.id.ly_goods_list://显示商品面板
                // Requires a loaded product list; showGoodsPopup receives the room id and the
                // button text.
                if (TextUtils.isEmpty(productId)) {
                    ToastUtil2.showToast("获取产品失败");
                    return;
                }
                showGoodsPopup(view, roomId, "马上抢");
                break;
            case R.id.ly_like: //点赞
                if (null != heartLayout) {
                    heartLayout.addHeart();
                }
                sendChatMessage(6, roomId, "",
                        UserPrefs.getNickName(), UserPrefs.getUserId());
                break;
            case R.id.ly_attent://关注本店
                // Rapid repeat taps are dropped so that only one follow request is sent.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                presenter.collectShop(UserPrefs.getUserId(), shopId + "");
                break;

            case R.id.iv_avatar://打开店铺
                if (TextUtils.isEmpty(shopNo)) {
                    return;
                }
                // Opens the shop with isliving set, then keeps the stream running in a floating
                // window while this screen is paused.
                Intent intent = new Intent(LivePlayActivity.this, ShopHomeActivity.class);
                intent.putExtra("shopNo", shopNo);
                intent.putExtra("isliving", true);
                startActivity(intent);
                attachVideoToFloatWindow();
                break;
            case R.id.btn_report: //举报
                startActivity(LiveReportActivity.newIntent(this, roomId));
                break;
            case R.id.btn_warning://警告
                // Sends the fixed warning for this room and closes the more menu. No confirmation
                // is asked.
                presenter.sendLiveWarning(UserPrefs.getUserId(), roomId + "", warningText);
                if (morePopup != null) {
                    CommonPopWindow.dismiss();
                }
                break;
            case R.id.btn_close_room://强制关闭
                confirmCloseRoom();
                if (morePopup != null) {
                    CommonPopWindow.dismiss();
                }
                break;

            case R.id.ly_live_product://显示商品详情
                if (currentProduct == null) {
                    return;
                }
                // Opens details for the product on the card, sends type 4 to the room, and starts
                // the floating window as the shop path does.
                int productId = currentProduct.getId();
                Intent toProduct = new Intent(this, ProductdetailsActivity.class);
                toProduct.putExtra("id", productId);
                toProduct.putExtra("isLiving",true);

                startActivity(toProduct);

                sendChatMessage(4,
                        roomId, "",
                        UserPrefs.getNickName(), UserPrefs.getUserId());

                attachVideoToFloatWindow();
                break;
            default:
                break;
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent below returns the new extras rather than the ones
        // from the first launch.
        setIntent(intent);

        liveType = getIntent().getIntExtra("mSelfRoleType", 0);
        List<LiveListBean.ListBean> data = (List<LiveListBean.ListBean>) getIntent().getSerializableExtra("data");
        pageNumber = getIntent().getIntExtra("page", 0);
        categoryId = getIntent().getIntExtra("cid", 0);
        startPosition = getIntent().getIntExtra("position", 0);


        // The adapter is refilled with the new list. The pager listener then sets up the page that
        // scrolling lands on.
        playerAdapter.setNewData(data);
        playList.scrollToPosition(startPosition);

        // Closes a goods panel left open from before the new intent.
        if (goodsPopup != null) {
            goodsPopup.dismiss();
        }
    }

}
