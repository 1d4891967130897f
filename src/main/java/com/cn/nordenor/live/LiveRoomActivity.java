/*
 * Runs the anchor's side of a live room. It reads the room, push address, product IDs and notice
 * from the launching intent, joins the room socket, starts the camera preview and builds the paged
 * overlay. A tap on start runs a five-step countdown on a Handler, and only the last step calls
 * startPushing. When the push succeeds, the screen switches to its live state and reports status 1
 * through the presenter. If the anchor leaves while live, a confirm dialog releases the pusher,
 * shows a summary and reports status 2. The same screen also keeps the product ID list, beauty
 * sliders and chat list in step with the user's actions.
 */
package com.cn.nordenor.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.LiveMsgAdapter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.LiveChatBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.live.view.FinishDetailDialogFragment;
import com.cn.nordenor.live.view.ViewPageScrollView;
import com.cn.nordenor.live.view.like.TCHeartLayout;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.BadgeView.DisplayUtil;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveRoomActivity extends BaseRoomActivity implements View.OnClickListener {

    private TextView timeText;
    private TextView countTimeText;
    private View liveDotView;
    private TextView liveStatusText;
    private View liveStatusLayout;
    private Button backButton;
    private Button startButton;
    private RelativeLayout parentLayout;
    private ImageView toTopButton;
    private TextView netWarningText;
    /**
     * Posts the countdown ticks. Each Message carries the seconds left in obj as a boxed int, and
     * onDestroy clears every pending tick so no push starts after the screen is gone.
     */
    private Handler countdownHandler = new CountdownHandler();
    private boolean isLive;
    /**
     * True from the start tap until the last countdown tick. It stops repeated taps from starting
     * a second countdown chain.
     */
    private boolean isStartPending;
    private boolean isPaused = false;
    /**
     * Set to 0 here, 1 when the push succeeds and 2 once the end of the broadcast is confirmed.
     * Each change is sent to the presenter as a string.
     */
    private int liveStatus = 0;
    private String anchorPushUrl;
    /**
     * Holds product IDs as strings. It is parsed from productIdsJson at start-up, and
     * productIdsJson is rebuilt from it whenever products are added, so the two must be updated
     * together.
     */
    private List<String> productIds;
    private String productIdsJson;
    /**
     * Flipped on every camera switch. Its first value, true, is what initViews passes to
     * startLocalPreview.
     */
    private boolean firstConnect = true;

    private class CountdownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example with a start value of 5: ticks show 5, 4, 3, 2, 1, 800 ms apart. Each tick
            // above 1 schedules the next one with a value one lower, so the push begins about 3.2
            // s after the 10 ms first delay.
            int leftTime = (int) msg.obj;
            countTimeText.setText(leftTime + "");
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(800);
            countTimeText.startAnimation(alphaAnimation);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 2f, 0.5f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(800);
            // Starting the scale animation replaces the fade set just above on the same view.
            countTimeText.startAnimation(scaleAnimation);
            if (leftTime > 1) {
                Message nextMsg = obtainMessage();
                nextMsg.obj = leftTime - 1;
                sendMessageDelayed(nextMsg, 800);
            } else {
                countTimeText.setVisibility(View.GONE);
                // The pending flag is cleared before pushing starts, so the start button's guard
                // opens again once the countdown ends, whatever the push result is.
                isStartPending = false;
                startPushing();
            }
        }
    }

    /**
     * Packs the launch arguments under the keys that initViews reads back. anchorId goes under
     * "mSelfRoleType" and becomes liveType. productId is a JSON array string. socketUrl is read
     * back into playUrl and used as the socket address.
     */
    public static Intent newIntent(Context context, String pushUrl, int chatRoomId, int anchorId
            ,String productId,String socketUrl,String playerNotice,String accountId,String shotertContent) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("mSelfRoleType", anchorId);
        intent.putExtra("pushUrl", pushUrl);
        intent.putExtra("roomId", chatRoomId);
        intent.putExtra("prid",productId);
        intent.putExtra("socketUrl",socketUrl);
        intent.putExtra("PlayerNotice",playerNotice);
        intent.putExtra("liveno",accountId);
        intent.putExtra("shortcontent",shotertContent);
        return intent;
    }

    @Override
    public void showSendLiveWarningResult(BaseResponse<BaseBean> baseResponse) {
              // The live-warning reply only posts a chat message after the broadcast has ended
              // (liveStatus 2).
              if (liveStatus==2){
                  sendChatMessage(1,roomId,"",UserPrefs.getNickName(),UserPrefs.getUserId());
              }
    }

    @Override
    protected void onElapsedTick(long seconds) {
        super.onElapsedTick(seconds);
        // Overwrites the date that initViews put in this view with the elapsed h:m:s.
        // showFinishDialog later reads this same text as the broadcast duration.
        timeText.setText(DateUtil.formatHms(seconds));
    }

    @Override
    public void showUpdateLiveGoodsResult(BaseResponse<Integer> response) {
        // Code 0 means the server accepted the new product list, and its data is shown as the
        // goods count. Any other code only shows the server's message, and the old count stays.
        if (response.getCode() == 0) {
            Integer data = response.getData();
            goodsCountView.setText("" + data);
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Both flags are set before the layout is created, so the display wakes and stays on for
        // the whole camera session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onBackPressed() {
        // isLive is set only by a successful push. Before that, back simply closes the screen;
        // after it, the anchor must confirm ending the broadcast.
        if (!isLive) {
            finish();
        } else {
            showExitDialog();
        }
    }

    private void showNetWarning() {
        // Returning early means only the first call posts a hide task, so the banner disappears 5
        // s after it first appeared, even if more warnings arrive meanwhile.
        if (netWarningText.isShown()) { // 如果已经在显示的话，就不执行后面逻辑了
            return;
        }
        netWarningText.setVisibility(View.VISIBLE);
        netWarningText.postDelayed(new Runnable() {
            @Override
            public void run() {
                netWarningText.setVisibility(View.GONE);
            }
        }, 5000);
    }

    private void startPushing() {
        // An empty or missing push address from the intent never reaches the pusher. It only
        // raises a failure toast.
        if (!TextUtils.isEmpty(anchorPushUrl)) {
            startPush(anchorPushUrl, 2, new PushCallback() {
                @Override
                public void onSuccess() {
                    // All live-state changes happen only in this success callback. These are the
                    // back-button behaviour, the elapsed timer, the blinking dot, hiding start,
                    // relabeling back as end, and reporting status 1.
                    isLive = true;
                    startElapsedTimer();
                    liveStatusLayout.setBackgroundResource(R.drawable.shape_live_btn_bg_5);
                    liveDotView.setVisibility(View.VISIBLE);
                    liveStatusText.setText("直播中");
                    startBlinkAnimation(liveDotView);
                    startButton.setVisibility(View.GONE);
                    backButton.setText("结束直播");
                    netWarningText.setVisibility(View.GONE);
                    liveStatus = 1;
                    presenter.updateLiveStatus(UserPrefs.getUserId(), "" + roomId, "" + liveStatus);
                }

                @Override
                public void onError(int code, String error) {
                    ToastUtil2.showToast(error);
                    // The listed disconnect, microphone and camera codes release the pusher after
                    // the toast. Code 1101 keeps the push running and only shows the timed network
                    // banner. Any other code shows nothing beyond the error text.
                    if (code == -1313 || code == TXLiveConstants.PUSH_ERR_NET_DISCONNECT) {
                        ToastUtil2.showToast("亲，您的手机网络不太顺畅哦~");
                        releasePusher();
                    } else if (code == TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL || code == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL) {
                        ToastUtil2.showToast("亲，您的手机网络不太顺畅哦~");
                        releasePusher();
                    } else if (code == 1101) {
                        showNetWarning();
                    }
                }
            });
        } else {
            ToastUtil2.showToast("直播地址获取失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks first, so a queued tick cannot call startPushing on a
        // destroyed screen.
        countdownHandler.removeCallbacksAndMessages(null);
        // liveType comes from the "mSelfRoleType" extra. 1 releases the pusher, 2 releases the
        // player, and any other value releases neither.
        if (liveType == 1) {
            releasePusher();
        } else if (liveType == 2) {
            releasePlayer();
        }
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.transparent;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    /**
     * Shows a bottom sheet with three sliders over parentLayout, so it depends on initViews having
     * run. Each slider starts at a stored level and sends every progress change straight to the
     * beauty manager, with no separate apply step.
     */
    private void showBeautyPopup() {
        CommonPopWindow.newBuilder()
                .setView(R.layout.popup_beauty_setting)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.DialogAnimation)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                        // The builder calls back with the inflated layout id, and only the beauty
                        // layout is wired here.
                        switch (layoutResId) {
                            case R.layout.popup_beauty_setting:
                                SeekBar seekBarWhite = view.findViewById(R.id.seek_skin);
                                seekBarWhite.setProgress(beautyLevel);
                                seekBarWhite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        getBeautyManager().setWhitenessLevel(progress);
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });
                                SeekBar seekBarBeauty = view.findViewById(R.id.seek_buffing);
                                seekBarBeauty.setProgress(beautyFilterLevel);
                                seekBarBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        getBeautyManager().setBeautyLevel(progress);
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });
                                SeekBar seekBarRuddy = view.findViewById(R.id.seek_enhance);
                                seekBarRuddy.setProgress(whiteningLevel);
                                seekBarRuddy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        getBeautyManager().setRuddyLevel(progress);
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });
                                break;
                        }
                    }
                })
                .build(this)
                .showAsBottom(parentLayout);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // All launch values are read before any view work, because connectSocket,
        // startLocalPreview and the goods count below depend on them. A missing roomId or role
        // falls back to 0.
        roomId = getIntent().getIntExtra("roomId", 0);
        anchorPushUrl = getIntent().getStringExtra("pushUrl");
        liveType = getIntent().getIntExtra("mSelfRoleType",0);//1推流，2拉流
        productIdsJson = getIntent().getStringExtra("prid");
        playUrl = getIntent().getStringExtra("socketUrl");
        String PlayerNotice= getIntent().getStringExtra("PlayerNotice");
        String accountId=getIntent().getStringExtra("liveno");
        String shortcontent=getIntent().getStringExtra("shortcontent");
        socketUrl = "role_pusher";
        // The role string is also stored in socketUrl, and playUrl, read from the "socketUrl"
        // extra, is the address handed over.
        connectSocket("role_pusher",playUrl);
        TXCloudVideoView videoView = findViewById(R.id.video_view);
        localVideoView = videoView;
        startLocalPreview(firstConnect, videoView);
        //内容界面
        ViewPageScrollView conScrollView = (ViewPageScrollView) findViewById(R.id.my_scrollview);
        LinearLayout container = (LinearLayout) findViewById(R.id.container);
        int screenWidth = QMUIDisplayHelper.getScreenWidth(this);
        int screenHeight = DisplayUtil.getRealScreenHeight(this);
        // Clears the container, then adds three pages, each one screen wide. They are the left
        // panel, the anchor panel and an empty centered text page.
        container.removeAllViews();
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                View leftView = getLayoutInflater().inflate(R.layout.layout_live_left, null);
                leftView.setLayoutParams(layoutParams);
                container.addView(leftView);
            } else if (i == 1) {
                View anchorView = getLayoutInflater().inflate(R.layout.layout_live_anchor, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                anchorView.setLayoutParams(layoutParams);
                container.addView(anchorView);
            } else if (i == 2) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                TextView textView = new TextView(this);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                container.addView(textView);
            }
            // Runs after the third page is added, so selecting index 1 lands on the anchor panel
            // once all pages exist.
            if (i == 2) {
                conScrollView.selectPage(1);
                conScrollView.setAlpha(1f);
            }
        }
        QMUILinearLayout qmuiLinearLayout = (QMUILinearLayout) findViewById(R.id.ly_introduct);
        qmuiLinearLayout.setRadius(QMUIDisplayHelper.dp2px(this, 5));
        // An empty or missing short introduction hides the rounded intro box completely instead of
        // showing it blank.
        if(TextUtils.isEmpty(shortcontent)){
            qmuiLinearLayout.setVisibility(View.GONE);
        }else{
            qmuiLinearLayout.setVisibility(View.VISIBLE);
            TextView tvIntroduct = (TextView) findViewById(R.id.tv_introduct);
            tvIntroduct.setText(shortcontent);
        }

        parentLayout = findViewById(R.id.ly_parent);
        timeText = findViewById(R.id.tv_time);
        liveDotView = findViewById(R.id.view_dot);
        liveStatusLayout = findViewById(R.id.ly_live_status);
        liveStatusText = findViewById(R.id.tv_live_status);
        // Until a push succeeds, this view shows the current date and time. onElapsedTick later
        // replaces it with the elapsed duration.
        timeText.setText(DateUtil.formatMillis("MM月dd日 HH:mm", System.currentTimeMillis()));
        countTimeText = findViewById(R.id.tv_count_time);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
        findViewById(R.id.switch_cam).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        netWarningText = findViewById(R.id.tv_net_warning);
        findViewById(R.id.ly_goods_list).setOnClickListener(this);
        toTopButton = findViewById(R.id.iv_to_top);
        //聊天布局
        chatRecyclerView = findViewById(R.id.rv_msg);
        chatRecyclerView.setHasFixedSize(true);
        chatRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        chatAdapter = new LiveMsgAdapter(this);
        chatRecyclerView.setAdapter(chatAdapter);
        chatMessages = new ArrayList<>();
        // The room notice is always the first chat row, labelled as an announcement. A missing
        // notice becomes an empty string so the row is still added.
        String ployContent=TextUtils.isEmpty(PlayerNotice)?"":PlayerNotice;
        LiveChatBean bean = buildChatBean(0, roomId,ployContent, "公告","0");
        chatMessages.add(bean);
        chatAdapter.setNewData(chatMessages);
        chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // chatAtBottom is set only when the user starts dragging, so onScrolled below
                // reacts to manual scrolling and not to layout changes.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    chatAtBottom = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Example with 20 messages: if the last visible index is 12, then 12 < 15 and the
                // jump button shows. At index 16 the button hides and chatAtBottom resets until
                // the next drag.
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager && chatAtBottom) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    int lastVisible = manager.findLastVisibleItemPosition();
                    LogUtil.printLongLog("LastVisible", "--:" + lastVisible + "-->dy:" + dy + "--isUserDragging:" + chatAtBottom);
                    // 离最新消息超过5条时显示跳转按钮
                    if (lastVisible < chatAdapter.getData().size() - 5) {
                        toTopButton.setVisibility(View.VISIBLE);
                    } else {
                        toTopButton.setVisibility(View.GONE);
                        chatAtBottom = false;
                    }
                }
            }
        });
        toTopButton.setOnClickListener(this);
        //数据布局
        comeInContainer = findViewById(R.id.anim_container);
        likeCountView = findViewById(R.id.tv_like_count);
        viewerCountView = findViewById(R.id.tv_look_count);
        heartLayout = findViewById(R.id.heart_layout);
        TextView tvId=findViewById(R.id.tv_id);
        tvId.setText("ID:"+accountId);
        goodsCountView = findViewById(R.id.tv_goods_count);
        // With no product extra, productIds stays null until products are added, and the count
        // view keeps its layout text. A JSON string that fails to parse becomes an empty list, so
        // the count shows 0.
        if (!TextUtils.isEmpty(productIdsJson)) {
            productIds = GsonUtils.fromJson2(productIdsJson, new TypeToken<ArrayList<String>>() {
            }.getType());
            if (productIds == null) {
                productIds = new ArrayList<>();
            }
            goodsCountView.setText(productIds.size() + "");
        }
        //商品布局
        productCardLayout = findViewById(R.id.ly_live_product);
        QMUIRelativeLayout qmuiRelativeLayout = findViewById(R.id.ly_product);
        qmuiRelativeLayout.setRadius(QMUIDisplayHelper.dp2px(this, 5));
        qmuiRelativeLayout.setBorderWidth(0);
        productImageView = findViewById(R.id.iv_show_goods);
        productNameView = findViewById(R.id.tv_show_good_name);
        productPriceView = findViewById(R.id.tv_show_good_price);
        productCardLayout.setOnClickListener(this);
        findViewById(R.id.tv_pusher_addgood).setOnClickListener(this);
        findViewById(R.id.tv_pusher_share).setOnClickListener(this);
        findViewById(R.id.tv_pusher_more).setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_start:
                // The first countdown message carries 5 and arrives after 10 ms. Repeated taps are
                // ignored while isStartPending is true.
                if (!isStartPending) {
                    Message countdownMsg = countdownHandler.obtainMessage();
                    countdownMsg.obj = 5;
                    countdownHandler.sendMessageDelayed(countdownMsg, 10);
                    isStartPending = true;
                }
                break;
            case R.id.iv_setting:
                showBeautyPopup();
                break;
            case R.id.switch_cam:
                // The flag is flipped before the camera switch, so it tracks which side is active
                // relative to the starting value.
                firstConnect = !firstConnect;
                switchCamera();
                break;
            case R.id.iv_to_top:
                // Jumps to the newest message, then hides the button and resets chatAtBottom, so
                // onScrolled stays quiet until the user drags again.
                chatRecyclerView.scrollToPosition(chatAdapter.getData().size() - 1);
                toTopButton.setVisibility(View.GONE);
                chatAtBottom = false;
                break;
            case R.id.ly_goods_list:
                // The goods popup is blocked until productIdsJson has content. It gets content
                // from the launch extra or from a completed add-products result.
                if (TextUtils.isEmpty(productIdsJson)) {
                    ToastUtil2.showToast("获取产品失败");
                    return;
                }
                showGoodsPopup(view, roomId, "标记讲解");
                break;
            case R.id.ly_live_product:
                // Ignored until a product is being shown. Otherwise it opens that product's
                // details by its numeric id.
                if (currentProduct == null) {
                    return;
                }
                int productId = currentProduct.getId();
                Intent intent = new Intent(this, ProductdetailsActivity.class);
                intent.putExtra("id",productId);
                startActivity(intent);
                break;
            case R.id.tv_pusher_addgood://添加产品
                Intent addGoodsIntent = new Intent(this, SendTheBabyActivity.class);
                addGoodsIntent.putExtra("isSingleSelect", false);
                addGoodsIntent.putExtra("title", "添加宝贝");
                addGoodsIntent.putExtra("shopid", UserPrefs.getShopId());
                // Sends the current IDs so the picker knows what is already chosen. Request code
                // 100 must match the check in onActivityResult.
                addGoodsIntent.putExtra("prid", (Serializable) productIds);
                startActivityForResult(addGoodsIntent, 100);
                break;
            case R.id.tv_pusher_share:
                showShareDialog(view,roomId);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add-products request is handled. An empty or missing selection changes nothing
        // and sends no update.
        if (requestCode == 100 && data != null) {
            List<ShopProductBean.ListBean> mList = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
            if (mList != null && mList.size() > 0) {
                if (productIds == null) {
                    productIds = new ArrayList<>();
                }
                for (int i = 0; i < mList.size(); i++) {
                    ShopProductBean.ListBean listBean = mList.get(i);
                    int id = listBean.getId();
                    // Selected ids are appended as strings after any existing ones. The whole list
                    // is then serialized again and sent to the server, and
                    // showUpdateLiveGoodsResult shows the count the server returns.
                    productIds.add(id + "");
                }
                Gson gson = new Gson();
                productIdsJson = gson.toJson(productIds);
                presenter.updateLiveRoomGoods(UserPrefs.getUserId(), "" + roomId, productIdsJson);
            }
        }
    }

    private void showExitDialog() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent("当前正在直播，是否退出直播？")
                .setCancelText("取消")
                .setOkText("确定")
                .setListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onCancel() {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // The pusher is released before the summary appears, and only then is
                        // status 2 recorded and reported. This is what lets
                        // showSendLiveWarningResult post its end-of-live chat message.
                        releasePusher();
                        showFinishDialog();
                        liveStatus = 2;
                        presenter.updateLiveStatus(UserPrefs.getUserId(), "" + roomId, "" + liveStatus);
                        commonDialog.dismiss();

                    }
                });
        commonDialog.build().show();
    }

    protected void showFinishDialog() {
        FinishDetailDialogFragment detailDialogFragment = new FinishDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time", timeText.getText().toString().trim());
        // Like and viewer counts are formatted as plain decimal digits with a fixed locale.
        // timeText supplies the elapsed duration, or the start date if the push never succeeded.
        bundle.putString("heartCount", String.format(Locale.CHINA, "%d", likeCount));
        bundle.putString("totalMemberCount", String.format(Locale.CHINA, "%d", onlineCount));
        detailDialogFragment.setArguments(bundle);
        // The summary cannot be dismissed by back or by tapping outside, so the anchor has to
        // leave through the dialog itself.
        detailDialogFragment.setCancelable(false);
        if (detailDialogFragment.isAdded()) {
            detailDialogFragment.dismiss();
        } else {
            detailDialogFragment.show(getFragmentManager(), "");
        }
    }
}
