/*
 * Base screen for a live-stream room, used both by the side that pushes camera video (liveType 1,
 * TXLivePusher) and by the side that plays a stream (liveType 2, TXLivePlayer). A chat WebSocket
 * delivers JSON that socketCallback parses into LiveChatBean, filters by roomId and dispatches by
 * messagetype to the chat list, entry banners, like and viewer counters, the goods card or a
 * closing dialog. Outgoing messages are built by buildChatBean or buildProductBean, serialized
 * with Gson and sent through socketClient. Subclasses must assign the view fields and call
 * configurePusher or startLocalPreview before startPush, or initPlayer before startPlayback.
 * onDestroy stops the timer and animator, clears presenter work and leaves the chat room.
 */
package com.cn.nordenor.live;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.LivePresenter;
import com.cn.nordenor.view2.LiveView;
import com.cn.nordenor.adapter.LiveMsgAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveChatBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.live.view.LiveGoodsPopup;
import com.cn.nordenor.live.view.like.TCHeartLayout;
import com.cn.nordenor.live.view.loadview.LoadingView;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.floatwindow.FloatWindow;
import com.cn.nordenor.view.floatwindow.IFloatWindow;
import com.cn.nordenor.websocket.ChatConfig;
import com.cn.nordenor.websocket.SocketListener;
import com.cn.nordenor.websocket.SocketListenerAdapter;
import com.cn.nordenor.websocket.WebSocketManager;
import com.cn.nordenor.websocket.response.ErrorResponse;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseRoomActivity extends BaseActivity implements LiveView {

    protected TXLivePusher livePusher; // 腾讯云直播推流对象
    protected LivePushListener pushListener; // 腾讯云直播推流回调
    protected TXLivePlayer livePlayer; // 腾讯云直播播放对象
    private LivePlayListener playListener; // 腾讯云直播播放回调
    protected String pushUrl;

    protected String playUrl; // 播放地址
    protected LivePresenter presenter; // 接口请求对象
    protected WebSocketManager socketClient;
    /**
     * Created in initViews and released in onDestroy; showShareDialog assumes initViews has
     * already run.
     */
    private ShareHelper shareHelper;

    /**
     * Negative codes handed to PushCallback.onError by this class: startPush reports
     * pushFailedCode and licenseInvalidCode, while startPlayback passes -6 directly.
     */
    int generalErrorCode = -1;
    int roomErrorCode = -2;
    int pushFailedCode = -3;
    int playFailedCode = -4;
    int licenseInvalidCode = -5;
    int otherErrorCode = -7;

    /**
     * Passed as the last three arguments of setBeautyFilter (style 0) inside configurePusher, so a
     * change only takes effect the next time configurePusher runs.
     */
    protected int beautyFilterLevel = 5;
    protected int beautyLevel = 3;
    protected int whiteningLevel = 2;
    /**
     * Read only by configurePusher, which hands it to enableScreenCaptureAutoRotate.
     */
    protected boolean screenAutoRotate = true;
    protected boolean firstEnter = true;

    /**
     * Registered on socketClient by connectSocket; every handler reads fields of this activity, so
     * the views it touches must already be assigned when messages start arriving.
     */
    private SocketListener socketCallback = new SocketListenerAdapter() {
        @Override
        public void onDisconnect() {
            LogUtil.printLongLog("BaseRoomActivity", "onDisconnect");
        }

        // A failed connect forces a full disconnect and reconnect through resetSocketConnection,
        // on top of the autoReconnect option set in connectSocket.
        @Override
        public void onConnectFailed(Throwable e) {
            LogUtil.printLongLog("BaseRoomActivity", "onConnectFailed");
            resetSocketConnection();
        }

        @Override
        public void onSendDataError(ErrorResponse socketMessage) {
            LogUtil.printLongLog("BaseRoomActivity", "onSendDataError");
            // The request payload is read as a String; an empty payload is dropped without
            // reconnecting, otherwise the socket is reset and the same request is retried.
            String text = (String) socketMessage.getRequest().getRequestData();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            resetSocketConnection();
            socketMessage.getRequest().retry();
        }

        @Override
        public void onSendDataSuccess(String message) {
            LogUtil.printLongLog("BaseRoomActivity", "onSendDataSuccess:" + message);

        }

        @Override
        public <T> void onMessage(String statusMsg, T data) {
            LogUtil.printLongLog("BaseRoomActivity", "接收到的消息-chatactivity:" + statusMsg);
            if (TextUtils.isEmpty(statusMsg)) {
                return;
            }
            // Any parse failure or missing chat object lands in the catch below, so a malformed
            // message is logged and ignored rather than crashing the callback.
            try {
                LiveChatBean liveChatBean = GsonUtils.fromJson3(statusMsg, LiveChatBean.class);
                LiveChatBean.ChatBean chat = liveChatBean.getChat();
                int messagetype = chat.getMessagetype();
                int roomid = chat.getRoomid();
                // The socket can carry traffic for other rooms, so anything whose roomid differs
                // from this room's roomId is discarded before dispatch.
                if (roomId != roomid) {
                    return;
                }
                switch (messagetype) {
                    // Types 0, 3, 7 and 8 only add a row to the chat list; the rest drive
                    // dedicated UI.
                    case 0: // 普通消息
                    case 3:
                    case 7: // 分享直播间
                    case 8:
                        appendChatMessage(liveChatBean);
                        break;
                    case 1: { // 关闭直播间
                        // Only the playing side is told to leave; on the pushing side type 1 is
                        // ignored.
                        if (liveType == 2) {
                            showConfirmDialog(chat, "主播已关闭直播，点击确定退出直播间", "确定", "取消", true, false);
                        }
                        break;
                    }

                    case 2: { // 进入直播间
                        showComeInBanner(chat, "来了");
                        break;
                    }
                    case 4: { // 某人正在去买
                        showComeInBanner(chat, "正在去买");
                        break;
                    }
                    case 6: // 点赞
                        // Likes sent by the current user add no heart here, but every like,
                        // including one's own, raises likeCount; the pushing side shows "赞 N" and
                        // the playing side the bare number.
                        String fromuserid = chat.getFromuserid();
                        if (!UserPrefs.getUserId().equals(fromuserid)) {
                            if (heartLayout != null) {
                                heartLayout.addHeart();
                            }
                        }
                        likeCount++;
                        if (liveType == 1) {
                            likeCountView.setText("赞 " + likeCount);
                        } else {
                            likeCountView.setText(likeCount + "");
                        }
                        break;
                    case 9:
                        // Server statistics replace the local counters outright. Example on the
                        // playing side: onlines 12, likes 30, empty location gives "12 观看 | 在火星"
                        // and "30"; status 2 additionally raises the leave dialog.
                        LiveChatBean.ChatBean.DataBean roomData = chat.getData();
                        onlineCount = roomData.getOnlines();
                        likeCount = roomData.getLikes();
                        String location = roomData.getLocation();
                        if (liveType == 1) {
                            viewerCountView.setText("观看数 " + onlineCount);
                            likeCountView.setText("赞 " + likeCount);
                        } else {
                            if (roomData.getStatus() == 2) {
                                showConfirmDialog(chat, "主播已关闭直播，点击确定退出直播间", "确定", "取消", true, false);
                            }
                            likeCountView.setText(likeCount + "");
                            viewerInfoView.setText(onlineCount + " 观看" + " | " + (TextUtils.isEmpty(location) ? "在火星" : location));
                        }
                        break;
                    case 10: // 关闭直播间
                        // The server text is shown, local media is paused according to liveType,
                        // and the socket is disconnected, so no further messages arrive after this
                        // point.
                        String msgcontent = chat.getMsgcontent();
                        showConfirmDialog(chat, msgcontent, "确定", "取消", true, false);
                        if (liveType == 1) {
                            pausePusher();
                        } else if (liveType == 2) {
                            pausePlayer();
                        }
                        if (socketClient != null) {
                            socketClient.disconnect();
                        }
                        break;
                    case 11: // 商品卡片
                        // currentProduct keeps the last announced product; showGoodsCard ignores a
                        // null one.
                        currentProduct = chat.getProduct();
                        showGoodsCard(currentProduct);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public <T> void onBinaryMessage(ByteBuffer byteBuffer, T data) {

        }

        // On the playing side, the entry message (type 2) and a pending share message (type 7) are
        // sent once; the flags are cleared so reconnects do not repeat them, and leaveChatRoom
        // re-arms needSendEnterMessage.
        @Override
        public void onConnected() {
            LogUtil.printLongLog("BaseRoomActivity", "onConnected");
            if (liveType == 2 && needSendEnterMessage) {
                sendChatMessage(2, roomId, "", UserPrefs.getNickName(), UserPrefs.getUserId());
                needSendEnterMessage = false;
            }
            if (liveType == 2 && shareRequested) {
                sendChatMessage(7, roomId, "", UserPrefs.getNickName(), UserPrefs.getUserId());
                shareRequested = false;
            }
        }
    };
    /**
     * Recreated by each showGoodsPopup call; showLiveGoodsList writes into it, so the list
     * response must follow a showGoodsPopup call.
     */
    protected LiveGoodsPopup goodsPopup;
    /**
     * 1 selects the pushing behaviour and 2 the playing behaviour throughout this class;
     * subclasses set it.
     */
    protected int liveType;
    protected int roomId;
    /**
     * Passed as the room key to connectSocket and WebSocketManager.leaveRoom.
     */
    protected String socketUrl = "";
    protected boolean needSendEnterMessage = true;
    protected boolean shareRequested;
    protected TextView viewerCountView;
    protected TextView likeCountView;
    protected TextView viewerInfoView;
    protected TextView goodsCountView;
    /**
     * Both are overwritten by type 9 statistics and likeCount is also incremented by each type 6
     * message.
     */
    protected int likeCount;
    protected int onlineCount;
    protected TCHeartLayout heartLayout;
    protected List<LiveGoodsBean> goodsList;
    protected TextView productNameView;
    protected ImageView productImageView;
    protected TextView productPriceView;
    protected LinearLayout productCardLayout;
    protected LiveGoodsBean currentProduct;
    /**
     * Created on the first appended message; the whole list is handed to the adapter again on
     * every append.
     */
    protected List<LiveChatBean> chatMessages;
    protected RecyclerView chatRecyclerView;
    /**
     * While false, each appended message scrolls the list to its last item; while true the scroll
     * position is left alone.
     */
    protected boolean chatAtBottom;
    protected LiveMsgAdapter chatAdapter;
    protected LinearLayout comeInContainer;
    /**
     * Daemon timer so it never keeps the process alive; elapsedSeconds is incremented on its
     * thread and read on the UI thread.
     */
    private Timer elapsedTimer;
    private ElapsedTimerTask elapsedTask;
    /**
     * Built on the first showConfirmDialog call and reused afterwards, keeping the text, buttons
     * and message type of that first call.
     */
    private CommonDialog chatDialog;
    protected TXCloudVideoView localVideoView;
    protected LoadingView loadingView;
    protected long elapsedSeconds = 0;
    private ObjectAnimator blinkAnimator;

    /**
     * Creates the timer only once; the first tick comes after one second and then every second, so
     * elapsedSeconds counts whole seconds since this call.
     */
    protected void startElapsedTimer() {
        if (elapsedTimer == null) {
            elapsedTimer = new Timer(true);
            elapsedTask = new ElapsedTimerTask();
            elapsedTimer.schedule(elapsedTask, 1000, 1000);
        }
    }

    /**
     * Hook run on the UI thread with the running total of seconds; empty here.
     */
    protected void onElapsedTick(long seconds) {
        //子类重写以更新计时显示
    }

    /**
     * Only the task is cancelled; elapsedTimer keeps its reference, so a later startElapsedTimer
     * finds it non-null and schedules nothing.
     */
    protected void cancelElapsedTimer() {
        if (elapsedTimer != null) {
            elapsedTask.cancel();
        }
    }

    /**
     * 主播关闭直播
     *
     * @param response
     */
    @Override
    public void showUpdateLiveStatusResult(BaseResponse<BaseBean> response) {
        ToastUtil2.showToast(response.getMsg());
    }

    /**
     * LiveView callbacks this base class leaves empty; a subclass overrides the ones whose
     * presenter requests it makes.
     */
    @Override
    public void showLiveReportResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showLiveList(BaseResponse<LiveListBean> response) {

    }

    @Override
    public void showLiveInfo(BaseResponse<LiveInfoBean> response) {

    }

    @Override
    public void showCreatedRoom(BaseResponse<CreatRoomBean> response) {

    }

    @Override
    public void showReportReasons(BaseResponse<List<String>> tag) {

    }

    @Override
    public void showLiveStartInfo(BaseResponse<LiveStartInfoBean> response) {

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
    public void showUpdateLiveGoodsResult(BaseResponse<Integer> response) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    /**
     * Only code 0 is accepted; any other code leaves the previous list, popup content and count
     * untouched.
     */
    @Override
    public void showLiveGoodsList(BaseResponse<List<LiveGoodsBean>> response) {
        int code = response.getCode();
        if (code == 0) {
            goodsList = response.getData();
            goodsPopup.setGoods(goodsList);
            goodsCountView.setText(goodsList.size() + "");
        }
    }

    @Override
    public void showCloseLiveRoomResult(BaseResponse<BaseBean> response) {

    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (!NetworkUtils.isWifiConnected(this)) {
            ToastUtil2.showToast("当前为非Wi-Fi环境，请注意流量消耗");
        } else {
            if (!NetworkUtils.isAvailable(this)) {
                ToastUtil2.showToast("当前没有可用网络");
            }
        }

        // presenter and shareHelper are created here; later methods such as showGoodsPopup and
        // showShareDialog depend on them.
        presenter = new LivePresenter(this);
        shareHelper = new ShareHelper(this);

    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    /**
     * 聊天地址追加用户信息，用于聊天服务器通信
     */
    protected String appendUserParams(String url) {
        String userId = UserPrefs.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            String nonce;
            String random = UserPrefs.getRandom();
            if (TextUtils.isEmpty(random)) {
                nonce = CommonUtils2.randomFourDigit() + "";
                UserPrefs.setRandom(nonce + "");
            } else {
                nonce = random;
            }
            return url + "&user=" + userId + "_" + nonce + "&noncestr=" + nonce;
        } else return "";
    }

    /**
     * The dialog is not cancelable and swallows the back key, so the listener below is the only
     * way out; its confirm action depends on the message type captured from the first call.
     */
    protected void showConfirmDialog(LiveChatBean.ChatBean chat, String msg, String okText, String cancelText, boolean showOkButton,
            boolean showCancelButton) {
        // Copied into locals so the anonymous listener can capture them.
        final int messageType = chat.getMessagetype();
        LiveChatBean.ChatBean.DataBean chatData = chat.getData();
        if (chatDialog == null) {
            chatDialog = new CommonDialog(this);
            chatDialog.setContent(msg)
                    .setCancelable2(false)
                    .setCancelText(cancelText)
                    .setOkText(okText)
                    .setShowOk(showOkButton)
                    .setShowCancel(showCancelButton)
                    .build()
                    .setListener(new CommonDialog.DialogListener() {
                        @Override
                        public void onCancel() {
                            chatDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // Type 1 dismisses and finishes, type 9 does so only when the room
                            // status is 2, type 10 finishes without dismissing, and type 12
                            // blacklists the sender through the presenter while staying in the
                            // room.
                            switch (messageType) {
                                case 1: // 主播关闭直播间
                                    chatDialog.dismiss();
                                    finish();
                                    break;
                                case 9: // 直播状态为已关闭时退出
                                    if (chatData.getStatus() == 2) {
                                        chatDialog.dismiss();
                                        finish();
                                    }
                                    break;
                                case 10:
                                    finish();
                                    break;
                                case 12:
                                    String fromuserid = chat.getFromuserid();
                                    presenter.addLiveBlackUser(UserPrefs.getUserId(), fromuserid, roomId + "");
                                    chatDialog.dismiss();
                                    break;

                            }
                        }
                    });
            Dialog dialog = chatDialog.getDialog();
            if (dialog != null) {
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the initial back press is consumed; repeated key events return
                        // false.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            // 拦截返回按键
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
        // Showing a dialog on a destroyed activity fails, and an already visible dialog is not
        // shown twice.
        if (!chatDialog.isShowing() && !isDestroyed()) {
            chatDialog.show();
        }
    }

    /**
     * Creates the pusher lazily so beauty settings can be read or set before configurePusher,
     * which then reuses the same instance.
     */
    public TXBeautyManager getBeautyManager() {
        if (livePusher == null) {
            livePusher = new TXLivePusher(getApplicationContext());
        }
        return livePusher.getBeautyManager();
    }

    /**
     * Decides in releasePusher whether camera preview or screen capture is stopped;
     * startLocalPreview sets it to 0.
     */
    private int pushMode = 0; // 推流模式 0 摄像头预览，1 屏幕录制

    /**
     * Reuses an existing pusher and applies a fresh config each time; the pause flag means
     * pausePusher halts both video and audio, and a new LivePushListener replaces any previous
     * one.
     */
    protected void configurePusher(boolean isFrontCamera) {
        if (livePusher == null) {
            livePusher = new TXLivePusher(getApplicationContext());
        }

        TXLivePushConfig _config = new TXLivePushConfig();

        _config.setFrontCamera(isFrontCamera);
        _config.setTouchFocus(false);
        _config.enableANS(true);//音频降噪（ANS）：将现场的环境噪声过滤，突出说话的声音。

        int zoom = 5;
        // Zoom is applied straight to the pusher, before the config below is set.
        setZoom(zoom);
        _config.enableScreenCaptureAutoRotate(screenAutoRotate);
        int pauseFlag = TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO;
        _config.setPauseFlag(pauseFlag);

        livePusher.setConfig(_config);
        livePusher.setBeautyFilter(0, beautyFilterLevel, beautyLevel, whiteningLevel);
        pushListener = new LivePushListener();
        livePusher.setPushListener(pushListener);
    }

    /**
     * Creates a new player on every call; equal minimum and maximum cache times pin the automatic
     * cache at one second. The full-fill render mode is only the start value, as LivePlayListener
     * switches it on resolution changes.
     */
    protected void initPlayer() {
        TXLivePlayConfig _config = new TXLivePlayConfig();
        livePlayer = new TXLivePlayer(getApplicationContext());
        _config.setAutoAdjustCacheTime(true);//开启自动调整缓存时间，只能设置播放器缓存自动调整的范围
        _config.setMinAutoAdjustCacheTime(1.0f);//设置自动调整缓存的最小时间
        _config.setMaxAutoAdjustCacheTime(1.0f);//设置自动调整缓存的最大时间
        livePlayer.setConfig(_config);
        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);//设置渲染模式，类设置手机屏幕的显示方式
        livePlayer.setVolume(100);
        livePlayer.setAudioRoute(TXLiveConstants.AUDIO_ROUTE_SPEAKER);//声音播放模式
        playListener = new LivePlayListener();
        livePlayer.setPlayListener(playListener);
    }

    /**
     * Returns false when no pusher exists yet, otherwise the pusher's own result.
     */
    public boolean setZoom(int seekBarZoom) {
        if (livePusher != null) {
            return livePusher.setZoom(seekBarZoom);
        }
        return false;
    }

    /**
     * 连接聊天服务器
     */
    protected void connectSocket(String roomId, String wsUrl) {
        if (TextUtils.isEmpty(wsUrl)) {
            ToastUtil2.showToast("登录聊天服务器失败");
            return;
        }
        String fullChatUrl = appendUserParams(wsUrl);
        ChatConfig socketConfig = new ChatConfig();
        socketConfig.setUrl(fullChatUrl);
        socketConfig.setConnectTimeout(15 * 1000);
        socketConfig.setPingInterval(60);
        socketConfig.setHeartbeatTimeout(60);
        socketConfig.setAutoReconnect(true);
        socketClient = WebSocketManager.connect(roomId, socketConfig);
        if (socketClient != null) {
            socketClient.connect();
            socketClient.addListener(socketCallback);
        }
    }


    /**
     * 暂停播放
     */
    protected void pausePlayer() {
        if (livePlayer != null) {
            livePlayer.pause();
        }
    }

    /**
     * 暂停推流
     */
    protected void pausePusher() {
        if (livePusher != null) {
            livePusher.stopCameraPreview(true);
            livePusher.pausePusher();
        }
    }

    /**
     * 退出直播间
     * 断开socket
     */
    protected void leaveChatRoom(String roomId) {
        if (socketClient != null) {
            WebSocketManager.leaveRoom(roomId);
            socketClient.disconnect();
        }
        needSendEnterMessage = true;
    }

    /**
     * 发送商品消息
     */
    protected void sendProductMessage(int msgType, int roomId, String content, String name, String userid, LiveGoodsBean product) {
        LiveChatBean chatBean = buildProductBean(msgType, roomId, content, name, userid, product);
        Gson gson = new Gson();
        String json = gson.toJson(chatBean);
        if (socketClient != null) {
            socketClient.send(json);
        } else {
            connectSocket(socketUrl, playUrl);
            if (socketClient != null) {
                socketClient.send(json);
            }

        }
    }

    /**
     * 恢复直播播放
     */
    protected void resumePlayer() {
        if (livePlayer != null) {
            livePlayer.resume();
        }
    }

    /**
     * 发送聊天消息
     *
     * @param msgType
     * @param roomId
     * @param content
     * @param name
     * @param userid
     */
    protected void sendChatMessage(int msgType, int roomId, String content, String name, String userid) {
        LiveChatBean chatBean = buildChatBean(msgType, roomId, content, name, userid);
        Gson gson = new Gson();
        String json = gson.toJson(chatBean);
        if (socketClient != null) {
            socketClient.send(json);
        } else {
            connectSocket(socketUrl, playUrl);
            if (socketClient != null) {
                socketClient.send(json);
            }
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        if (livePusher != null) {
            livePusher.switchCamera();
        }
    }

    /**
     * 释放直播播放对象
     */
    protected void releasePlayer() {
        if (livePlayer != null) {
            playListener = null;
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(true); // true代表清除最后一帧画面
            livePlayer.setPlayerView(null);
            livePlayer = null;
        }
    }

    /**
     * 释放直播推流对象
     */
    protected void releasePusher() {
        if (livePusher != null) {
            pushListener = null; // 防止内存泄露
            livePusher.setPushListener(null);
            if (pushMode == 0) {
                livePusher.stopCameraPreview(true);
            } else {
                livePusher.stopScreenCapture();
            }
            livePusher.stopPusher();
            livePusher = null;
        }
    }

    /**
     * @param type
     * @param roomId
     * @param msg
     * @param name   用户昵称
     * @param userid
     * @param product
     * @return
     */
    protected LiveChatBean buildProductBean(int type, int roomId, String msg, String name, String userid, LiveGoodsBean product) {
        LiveChatBean.ChatBean bean = new LiveChatBean.ChatBean();
        bean.setMessagetype(type);
        bean.setMsgcontent(msg);
        bean.setRoomid(roomId);
        bean.setName(name);
        bean.setFromuserid(userid);
        bean.setProduct(product);
        bean.setTimeStamp(new Date().getTime() + "");

        return new LiveChatBean(2, bean);
    }

    /**
     * 构建socket聊天消息
     */
    protected LiveChatBean buildChatBean(int type, int roomId, String msg, String name, String userid) {
        LiveChatBean.ChatBean bean = new LiveChatBean.ChatBean();
        bean.setMessagetype(type);
        bean.setMsgcontent(msg);
        bean.setRoomid(roomId);
        bean.setName(name);
        bean.setFromuserid(userid);
        bean.setTimeStamp(new Date().getTime() + "");

        return new LiveChatBean(2, bean);
    }

    public static int isHttpFlvUrl(String playUrl) {
        int playType;
        if (playUrl.startsWith("rtmp://")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://"))
                && playUrl.contains(".flv")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        } else {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        }
        return playType;
    }

    /**
     * Plays on the application-wide player held by MyApplication, which is created once with the
     * same one-second cache and outlives this activity's releasePlayer; no listener is attached,
     * so no loading view or callback reacts to it.
     */
    protected void playStreamInView(String playUrl, TXCloudVideoView view) {

        if (MyApplication.livePlayer == null) {
            MyApplication.livePlayer = new TXLivePlayer(this);
            TXLivePlayConfig config = new TXLivePlayConfig();
            config.setAutoAdjustCacheTime(true);//开启自动调整缓存时间，只能设置播放器缓存自动调整的范围
            config.setMinAutoAdjustCacheTime(1.0f);//设置自动调整缓存的最小时间
            config.setMaxAutoAdjustCacheTime(1.0f);//设置自动调整缓存的最大时间
            MyApplication.livePlayer.setConfig(config);
            MyApplication.livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);//设置渲染模式，类设置手机屏幕的显示方式
        }
        new Handler(getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                if (!TextUtils.isEmpty(playUrl) && MyApplication.livePlayer != null) {
                    int playType = isHttpFlvUrl(playUrl);
                    MyApplication.livePlayer.setPlayerView(view);
                    MyApplication.livePlayer.startPlay(playUrl, playType);

                }
            }
        });

    }

    /**
     * On the playing side a share click only sets shareRequested; the type 7 message goes out on
     * the next onConnected, not immediately.
     */
    protected void showShareDialog(View v, int roomId) {
        shareHelper.showSharePopup(v, "8", roomId + "");
        shareHelper.setShareClickListener(new ShareHelper.ShareClickCallback() {
            @Override
            public void shareClick() {
                if (liveType == 2) {
                    shareRequested = true;
                }
            }
        });
    }

    /**
     * A new popup is built on every call and the goods list is requested asynchronously, arriving
     * later through showLiveGoodsList.
     */
    protected void showGoodsPopup(View clickView, int roomId, String openid) {
        goodsPopup = new LiveGoodsPopup(this, liveType, openid);
        presenter.loadLiveGoodsList(roomId + "");
        goodsPopup.setListener(new LiveGoodsPopup.LiveGoodsPopupListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Playing side: announce "going to buy" (type 4) and, when a float window exists,
                // continue the stream in its video view via the shared player.
                if (liveType == 2) {
                    sendChatMessage(4, roomId, "", UserPrefs.getNickName(), UserPrefs.getUserId());
                    IFloatWindow window = FloatWindow.get();
                    if (window != null) {
                        TXCloudVideoView videoView = (TXCloudVideoView) window.getView().findViewById(R.id.video_view);
                        playStreamInView(playUrl, videoView);

                    }


                }
            }

            @Override
            public void onBuyClick(LiveGoodsBean bean, View v, int position) {
                if (liveType == 2) {
                    sendChatMessage(4, roomId, "", UserPrefs.getNickName(), UserPrefs.getUserId());
                    IFloatWindow window = FloatWindow.get();
                    if (window != null) {
                        TXCloudVideoView videoView = (TXCloudVideoView) window.getView().findViewById(R.id.video_view);
                        playStreamInView(playUrl, videoView);
                    }
                } else if (liveType == 1) {
                    sendProductMessage(11, roomId, "", UserPrefs.getNickName(), UserPrefs.getUserId(), bean);
                    goodsPopup.dismiss();
                }
            }
        });
        goodsPopup.show(clickView);
    }

    /**
     * Fills and animates the card in, then hides it after ten seconds; a card shown again while
     * one is visible restarts the countdown, so the ten seconds count from the latest card.
     */
    protected void showGoodsCard(LiveGoodsBean product) {
        if (product == null) {
            return;
        }
        String productname = product.getProductname();
        double memberprice = product.getMemberprice();
        String picurl = product.getPicurl();
        productNameView.setText(productname);
        productPriceView.setText("¥" + CommonUtils2.formatPrice(memberprice));
        GlideImageUtils.loadGifOrImage(this, UrlUtils.buildImageUrl(picurl, AppConstants.ossThumb200), productImageView);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_from_bottom_left);
        animation.setDuration(800);
        productCardLayout.setVisibility(View.VISIBLE);
        productCardLayout.startAnimation(animation);

        // 10秒后收起商品卡片，重复展示时重新计时
        if (productCardTimer == null) {
            productCardTimer = new CountDownTimer(10 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Hides only a card that is still visible; GONE is set after the out-animation
                    // ends so it remains visible while animating.
                    if (productCardLayout != null && productCardLayout.getVisibility() == View.VISIBLE) {
                        Animation out = AnimationUtils.loadAnimation(BaseRoomActivity.this, R.anim.scale_out_bottom_left);
                        out.setDuration(800);
                        out.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                productCardLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        productCardLayout.startAnimation(out);
                    }
                }
            }.start();
        } else {
            productCardTimer.cancel();
            productCardTimer.start();
        }
    }

    /**
     * One timer shared by all cards; created on the first card and restarted for later ones.
     */
    private CountDownTimer productCardTimer;

    /**
     * Configures the pusher and starts the camera preview on the given view; this must come before
     * startPush, because the push listener is created in configurePusher.
     */
    protected void startLocalPreview(boolean frontCamera, TXCloudVideoView mTXCloudVideoView) {
        TXCLog.i("BaseRoomActivity", "API -> startLocalPreview:" + frontCamera);
        configurePusher(frontCamera);

        if (livePusher != null) {
            if (mTXCloudVideoView != null) {
                mTXCloudVideoView.setVisibility(View.VISIBLE);
            }
            livePusher.startCameraPreview(mTXCloudVideoView);
        }
        pushMode = 0;
    }

    /**
     * Posted to the main thread. An empty url reports -6 through callback, which must then be
     * non-null; with a url but no livePlayer or listener (initPlayer not called) nothing happens
     * and the callback is never called.
     */
    protected void startPlayback(String playUrl, TXCloudVideoView playLayout, PushCallback callback) {
        new Handler(getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                if (playLayout != null) {
                    playLayout.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(playUrl)) {
                    if (livePlayer != null && playListener != null) {
                        playListener.setCallback(callback);
                        int playType = isHttpFlvUrl(playUrl);
                        livePlayer.setPlayerView(playLayout);
                        livePlayer.startPlay(playUrl, playType);
                    }
                } else {
                    callback.onError(-6, "未找到播放地址");
                }
            }
        });
    }

    /**
     * Fades the view out and back in once per second without end; each call overwrites
     * blinkAnimator, so cancelBlinkAnimation stops only the latest one.
     */
    protected void startBlinkAnimation(View textView) {
        blinkAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1, 0, 1);
        blinkAnimator.setDuration(1000);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnimator.start();
    }

    protected void cancelBlinkAnimation() {
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
    }

    /**
     * Posted to the main thread and requires configurePusher to have run. A start result of -5 is
     * reported as licenseInvalidCode; other results are not checked here, and success only arrives
     * later as PUSH_EVT_PUSH_BEGIN in LivePushListener.
     */
    protected void startPush(String pushUrl, int videoResolution, PushCallback callback) {
        new Handler(getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                if (livePusher != null && pushListener != null) {

                    pushListener.setCallback(callback);
                    livePusher.setVideoQuality(videoResolution, true, false);
                    int result = livePusher.startPusher(pushUrl);
                    if (result == -5) {
                        TXCLog.e("BaseRoomActivity", "推流失败 license 校验失败");
                        if (callback != null) {
                            callback.onError(licenseInvalidCode, "推流失败 license 校验失败");
                        }

                    }
                } else {
                    TXCLog.e("BaseRoomActivity", "推流失败 TXLivePusher未初始化，请确保已经调用startLocalPreview");
                    if (callback != null) {
                        callback.onError(pushFailedCode, "推流失败 TXLivePusher未初始化，请确保已经调用startLocalPreview");
                    }
                }
            }
        });
    }

    /**
     * 推流、播放结果回调
     */
    public interface PushCallback {
        void onError(int code, String msg);

        void onSuccess();
    }

    /**
     * 直播推流回调
     */
    private class LivePushListener implements ITXLivePushListener {
        private PushCallback callback = null;

        public void setCallback(PushCallback callback) {
            this.callback = callback;
        }


        @Override
        public void onPushEvent(int event, Bundle param) {
            if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
                TXCLog.d("直播live", "推流成功");
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL) {
                String errorMsg = "[LivePusher] 推流失败[打开摄像头失败]";
                TXCLog.e("直播live", errorMsg);
                if (callback != null) {
                    callback.onError(event, errorMsg);
                }
            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL) {
                String errorMsg = "[LivePusher] 推流失败[打开麦克风失败]";
                TXCLog.e("直播live", errorMsg);
                if (callback != null) {
                    callback.onError(event, errorMsg);
                }
            } else if (event == TXLiveConstants.PUSH_ERR_SCREEN_CAPTURE_START_FAILED) {
                String errorMsg = "[LivePusher] 推流失败[录屏启动失败]";
                TXCLog.e("直播live", errorMsg);
                if (callback != null) {
                    callback.onError(event, errorMsg);
                }
            } else if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT
                    || event == -1313) {
                String errorMsg = "[LivePusher] 推流失败[网络断开]";
                errorMsg += "+event:" + event;
                TXCLog.e("直播live", errorMsg);
                if (callback != null) {
                    callback.onError(event, errorMsg);
                }
            }
        }

        @Override
        public void onNetStatus(Bundle status) {

        }
    }

    /**
     * 视频播放回调
     */
    private class LivePlayListener implements ITXLivePlayListener {

        private PushCallback callback = null;

        public void setCallback(PushCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPlayEvent(int event, Bundle param) {
            if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {

                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.hide();
                    loadingView.setVisibility(View.GONE);
                }

                callback.onSuccess();

            } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                // A portrait stream fills the screen and others keep their aspect ratio; e.g.
                // 720x1280 gives 1.78 > 1.3, full fill, while 1280x720 gives 0.56, adjust
                // resolution.
                int videoWidth = param.getInt(TXLiveConstants.EVT_PARAM1, 0);
                int videoHeight = param.getInt(TXLiveConstants.EVT_PARAM2, 0);
                if (videoWidth > 0 && videoHeight > 0) {
                    if (((float) videoHeight / videoWidth) > 1.3f) {
                        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                    } else {
                        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                    }
                }
            } else if (event == TXLiveConstants.PLAY_WARNING_RECONNECT) {
                // Reconnect warnings and loading events show the spinner only if it is currently
                // hidden; loading is also skipped once the activity is destroyed.
                if (loadingView != null && loadingView.getVisibility() == View.GONE) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.show();
                }
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                if (!isDestroyed()) {
                    if (loadingView != null && loadingView.getVisibility() == View.GONE) {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.show();
                    }
                }
            } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                // Disconnect and end of play hide the spinner and are both reported as errors,
                // with the SDK message text in the description.
                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.hide();
                    loadingView.setVisibility(View.GONE);
                }
                String errorMsg = "errorCode:" + event + "拉流失败[" + param.getString(TXLiveConstants.EVT_MSG) + "]";
                callback.onError(event, errorMsg);
            }
        }


        @Override
        public void onNetStatus(Bundle status) {

        }
    }

    /**
     * Counts seconds on the timer thread and hands the new total to onElapsedTick on the UI
     * thread.
     */
    private class ElapsedTimerTask extends TimerTask {

        @Override
        public void run() {
            elapsedSeconds++;
            // 将每次更新界面的UI放到主线程
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onElapsedTick(elapsedSeconds);
                }
            });

        }
    }

    /**
     * Stops ticking and blinking, clears pending presenter work so no response reaches this
     * activity, leaves the chat room keyed by socketUrl and releases the share helper; the pusher
     * and player are not released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelElapsedTimer();
        cancelBlinkAnimation();
        if (presenter != null) {
            presenter.clearDisposables();
        }
        leaveChatRoom(socketUrl);
        if (shareHelper != null) {
            shareHelper.release();
        }

    }

    /**
     * Every resume, including the first, forces the socket to disconnect and reconnect when a
     * client exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resetSocketConnection();
    }

    /**
     * Used by onResume and by the connect-failure and send-error handlers; does nothing before
     * connectSocket has created a client.
     */
    private void resetSocketConnection() {
        if (socketClient != null) {
            socketClient.disconnect();
            socketClient.reconnect();
        }
    }

    /**
     * chatAdapter and chatRecyclerView must be assigned by the subclass before chat messages
     * arrive.
     */
    private void appendChatMessage(LiveChatBean chatBean) {
        if (chatMessages == null) {
            chatMessages = new ArrayList<>();
        }
        chatMessages.add(chatBean);
        chatAdapter.setNewData(chatMessages);
        if (!chatAtBottom) {
            chatRecyclerView.scrollToPosition(chatMessages.size() - 1);
        }
    }

    /**
     * Only one banner is shown at a time; names over five characters are cut, e.g. "ABCDEFG" with
     * "来了" becomes "ABCDE... 来了". The banner fades in over 500 ms and starts fading out after
     * three seconds.
     */
    private void showComeInBanner(LiveChatBean.ChatBean chatBean, String text) {
        if (comeInContainer != null) {
            if (comeInContainer.getChildCount() > 0) {
                comeInContainer.removeAllViews();
            }
        }
        String name = chatBean.getName();
        View broadcastLayout = getLayoutInflater().inflate(R.layout.item_live_comein, null);
        TextView textView = broadcastLayout.findViewById(R.id.tx);
        if (!TextUtils.isEmpty(name)) {
            if (name.length() <= 5) {
                textView.setText(name + " " + text);
            } else {
                textView.setText(name.substring(0, 5) + "... " + text);

            }
        }
        comeInContainer.addView(broadcastLayout);
        Animation highLayerAnim = AnimationUtils.loadAnimation(this, com.luck.picture.lib.R.anim.fade_in);
        long millis = 500L;
        highLayerAnim.setDuration(millis);
        broadcastLayout.startAnimation(highLayerAnim);
        broadcastLayout.removeCallbacks(createFadeOutRunnable(broadcastLayout));
        broadcastLayout.postDelayed(createFadeOutRunnable(broadcastLayout), 3000);
    }

    /**
     * Skips the fade when the container is already empty; once the fade ends it clears the whole
     * container rather than just this view.
     */
    protected Runnable createFadeOutRunnable(View broadcast2) {
        return new Runnable() {
            @Override
            public void run() {
                if (comeInContainer != null && comeInContainer.getChildCount() > 0) {
                    Animation out = AnimationUtils.loadAnimation(BaseRoomActivity.this, R.anim.fade_out);
                    long millis = 500L;
                    out.setDuration(millis);
                    out.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            comeInContainer.removeAllViews();

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    broadcast2.startAnimation(out);
                }

            }
        };
    }

}
