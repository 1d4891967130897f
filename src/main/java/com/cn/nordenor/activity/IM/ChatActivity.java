/*
 * Runs a one-to-one chat screen. Its message list is fed by a shared WebSocket connection, by
 * paged HTTP history and by cards built locally. Text, product, coupon and order messages go out
 * as JSON over the socket, and they enter the list only when socketListener reports that the send
 * succeeded. Images and voice clips are inserted at once, uploaded to object storage, and then
 * sent over the socket with their remote key. chatList is the adapter's backing list, held
 * newest-first and drawn by a reversed layout, so live rows go in at index 0 and older history is
 * appended at the end, with time rows of type 9999 placed between them by lastShowTime. onCreate
 * runs readIntent and initView (through init) before the first history request, because the
 * partner id, the adapter and the quick-action chips all depend on the intent extras.
 */
package com.cn.nordenor.activity.IM;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ChatCouPonActivity;
import com.cn.nordenor.activity.FeedbackActivity;
import com.cn.nordenor.activity.GetShopOrderDetailActivity;
import com.cn.nordenor.activity.InformationMaterialActivity;
import com.cn.nordenor.activity.OrderDetailsActivity;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.ChatNeedAdapter;
import com.cn.nordenor.adapter.ChatTextAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddRessListModel;
import com.cn.nordenor.bean.ChatCouponHttpModel;
import com.cn.nordenor.bean.ChatHelpBean;
import com.cn.nordenor.bean.ChatShopNewBean;
import com.cn.nordenor.bean.ChatTextModel;
import com.cn.nordenor.bean.DataModel;
import com.cn.nordenor.bean.GuessLikeListBean;
import com.cn.nordenor.bean.HistoryMsgBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.MsgModel;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.keyboard.widget.KPSwitchPanelLinearLayout;
import com.cn.nordenor.panel.util.KeyboardPanelUtils;
import com.cn.nordenor.panel.util.KeyboardUtils;
import com.cn.nordenor.presenter.ChatPresenter;
import com.cn.nordenor.presenter.HistoryPresenter;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.utils.popup.BottomDialog;
import com.cn.nordenor.video.VideoListActivity2;
import com.cn.nordenor.view.ChangeAddressPopupWindow;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.LoaddingDialog;
import com.cn.nordenor.view.UserOrderPopupWindow;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.cn.nordenor.view.loadmore.ChatUpFetLoadMoreView;
import com.cn.nordenor.view2.ChatHelpView;
import com.cn.nordenor.view2.HistoryMsgView;
import com.cn.nordenor.websocket.SocketListener;
import com.cn.nordenor.websocket.SocketListenerAdapter;
import com.cn.nordenor.websocket.WebSocketManager;
import com.cn.nordenor.websocket.response.ErrorResponse;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends AppCompatActivity implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener
        , ChatHelpView, HistoryMsgView {

    public static final String TAG = ChatActivity.class.getSimpleName();
    private FrameLayout emojiconsLayout;
    EmojiconEditText editEmojicon;
    private ImageView imgChatAdd;
    RecyclerView recyclerView;
    private TextView tvSend;
    ChatTextAdapter chatAdapter;
    private LinearLayout linSelect;
    private LinearLayout linEnterShop;
    private TextView tvEnterShop;
    private TextView tvShopName;
    private AudioRecorderButton audioRecorderButton;
    private ImageView imgVoiceToggle;
    /**
     * Screen density read in init before initView runs, because ChatTextAdapter receives it in its
     * constructor.
     */
    private float density;
    private MediaPlayer mediaPlayer;
    BottomDialog revokeDialog;
    private SmartRefreshLayout refreshLayout;
    /**
     * Row index of the order card whose delivery address is being changed, saved on click so that
     * the later updateConsignee response can patch that same row.
     */
    private int addressPosition;
    /**
     * Order id and message number of that card, kept in fields because the popup's confirm
     * callback runs after the click handler has returned.
     */
    private int addressOrderId;
    private String addressMsgNo;
    private ChatPresenter chatPresenter;
    private ImageView imgEmojicon;
    private LinearLayout lyInput;
    private KPSwitchPanelLinearLayout panelRoot;
    private boolean isVoiceMode;
    private boolean isEmojiShowing;
    private HistoryPresenter historyPresenter;
    /**
     * Adapter size captured just before an older page is requested, used as the start of the range
     * that showHistoryMsgs refreshes.
     */
    private int loadMoreStart;
    /**
     * Seconds left on the manual-service cooldown, rewritten on each tick of serviceTimer.
     */
    private long serviceCountdownSeconds;
    private CountDownTimer serviceTimer;
    private LinearLayout linRemoveUser;
    private LinearLayout lyGuess;
    private LoaddingDialog loadingDialog;
    private TextView tvGuess;
    private ImageView ivShopBaby;
    private ChangeAddressPopupWindow changeAddressPopupWindow;
    private ChatNeedAdapter needAdapter;
    /**
     * The same list instance is handed to ChatTextAdapter, so adding to it or removing from it
     * changes the adapter's data directly; a notify call must follow each change. Index 0 is the
     * newest row and is drawn at the bottom of the reversed layout.
     */
    List<ChatTextModel.ChatBean> chatList = new ArrayList<>();
    private boolean isMoreShowing = false;
    /**
     * Remote paths of history images in the order the pages arrive (newest first). Taps on an
     * image copy this list and reverse it, so the preview runs oldest to newest.
     */
    List<LocalMedia> imageMediaList = new ArrayList<>();
    String toUserId = "";
    private String chatType = "";
    private String toUserName = "";
    private String headImg = "";
    private String shopId = "";
    /**
     * One TRUE is added per image upload in flight, and each upload that reaches 100 removes one
     * TRUE. While any TRUE remains, both resend actions refuse to run.
     */
    List<Boolean> uploadingFlags = new ArrayList<>();
    /**
     * Next history page to request. It starts at 1, is reset to 1 by onNewIntent, and is raised by
     * one after each history response, including empty ones.
     */
    private int page = 1;
    /**
     * Kept as a string because it is passed straight into the request; showHistoryMsgs parses it
     * back to 30 to detect a short first page.
     */
    private String pageSize = "30";
    private String productPrice = "";
    private String productTitle = "";
    private String productPicUrl = "";
    private String productId = "";
    private String shopNo = "";
    private String shopName = "";
    /**
     * Voice content that still contains this external-storage prefix is a local recording not yet
     * replaced by its remote key, and it is played from disk.
     */
    String localPathPrefix = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    /**
     * Voice icons currently animating, for sent and received clips. Stopping or finishing playback
     * resets every icon in both lists to its idle frame.
     */
    private List<ImageView> myVoiceViews = new ArrayList<>();
    private List<ImageView> toVoiceViews = new ArrayList<>();
    List<ChatTextModel.ChatBean> cacheList = new ArrayList<>();
    /**
     * Ensures the product card for a chat opened with type "2" is sent once per intent, even
     * though showHistoryMsgs runs again for every older page.
     */
    private boolean productLinkSent = false;
    /**
     * Timestamp in ms of the row that last produced a time label. getShowTime compares new
     * messages against it, and history loading rewrites it as it walks backwards.
     */
    private long lastShowTime = 0;
    /**
     * Five minutes in milliseconds (5 × 60 × 1000 = 300,000); messages closer together than this
     * share one time label.
     */
    private long showTimeInterval = 5 * 60 * 1000;
    /**
     * Timestamp of the previous, newer history message, so that a label placed after a group of
     * rows shows that group's time and not the older message's.
     */
    private long lastHistoryTime = 0;
    private int selectedIndex = -1;
    private boolean isService = false;
    private int serviceType = 0;
    /**
     * Cleared when a manual-service request is sent, and set again by serviceTimer after 60
     * seconds; requests made in between only raise a toast.
     */
    private boolean canRequestService = true;
    private String wechatQrUrl = "https://img-cdn.example/product/2d67900a275347b5b97da867840b4a8c.png";
    private String wechatIdText = "客服微信号：kefu0000";
    /**
     * Quick-action chips; each entry's need type selects a branch in the chip click switch in
     * initView.
     */
    private List<ChatTextModel.ChatNeedBean> needList = new ArrayList<>();
    /**
     * Working copy of imageMediaList, rebuilt and reversed on every image tap, so its indexes
     * match what PicturePreviewActivity shows.
     */
    private List<LocalMedia> previewList = new ArrayList<>();
    /**
     * Makes the first history response, and only that one, post the unread-count update event.
     */
    private boolean isFirstLoad = true;
    /**
     * Limits the automatic read receipt in onConnected to the first connection of this instance;
     * later reconnects do not send it again.
     */
    private boolean hasSentReadStatus = false;
    /**
     * Registered with the shared WebSocketManager in init and removed in onDestroy. Each callback
     * changes chatList and the adapter, so it relies on the manager calling it on the main thread.
     */
    private SocketListener socketListener = new SocketListenerAdapter() {

        @Override
        public void onDisconnect() {
            LogUtil.printLongLog("chatActivity", "onDisconnect");
        }

        @Override
        public void onConnectFailed(Throwable throwable) {
            LogUtil.printLongLog("chatActivity", "onConnectFailed");
        }

        @Override
        public void onSendDataError(ErrorResponse errorResponse) {
            LogUtil.printLongLog("chatActivity", "onSendDataError");
            // The failed request carries the same JSON the send methods built, so parsing it back
            // yields the message that did not go out.
            String data = (String) errorResponse.getRequest().getRequestData();
            if (TextUtils.isEmpty(data)) {
                return;
            }
            ChatTextModel entity = JSON.parseObject(data, ChatTextModel.class);
            // Only chat frames (socket type 1) carrying text (0) or a product link (3) are put
            // back into the list. Every other failure only gets the toast and the reconnect below.
            if (entity.getSocketType() == 1) {
                int msgtype = entity.getChat().getMessagetype();
                if (msgtype == 0 || msgtype == 3) {
                    ChatTextModel.ChatBean chatBean = entity.getChat();
                    // Marks the row with the same send flag that the offline paths set, so the
                    // adapter can show the retry control that leads to the resend handlers.
                    chatBean.setSendType(true);
                    String timeStamp = chatBean.getTimeStamp();
                    long time = TextUtils.isEmpty(timeStamp) ? 0 : Long.parseLong(timeStamp);
                    String sss = getShowTime(time);
                    if (sss != null && !"".equals(sss)) {
                        // The time row is inserted at 0 first, and the message is inserted at 0
                        // after it, pushing the time row to index 1; in the reversed layout that
                        // draws the label just above the message.
                        ChatTextModel.ChatBean cb = new ChatTextModel.ChatBean(sss, 9999);
                        chatList.add(0, cb);
                    }
                    chatAdapter.addData(0, chatBean);
                    chatAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(0);
                }
            }
            // Each failed send shows a toast and forces a disconnect and reconnect, then releases
            // the error response.
            ToastUtil2.showToast("消息发送失败");
            reconnectSocket();
            errorResponse.release();
        }

        @Override
        public void onSendDataSuccess(String data) {
            // Receives the echo of data this screen sent. Outgoing text, product, coupon and order
            // messages enter chatList here, not when they are sent.
            LogUtil.printLongLog("ChatActivity-websocket", "onSendDataSuccess:" + data);
            if (!TextUtils.isEmpty(data)) {
                ChatTextModel entity = JSON.parseObject(data, ChatTextModel.class);
                if (entity.getSocketType() == 1) {
                    int msgtype = entity.getChat().getMessagetype();
                    ChatTextModel.ChatBean chatBean = entity.getChat();
                    // Images (1) and voice (2) are absent from this list because their rows were
                    // inserted before upload, so adding the echo as well would show them twice.
                    if (msgtype == 0 || msgtype == 3 || msgtype == 7 || msgtype == 10 || msgtype == 12 || msgtype == 13) {
                        String timeStamp = chatBean.getTimeStamp();
                        long time = TextUtils.isEmpty(timeStamp) ? 0 : Long.parseLong(timeStamp);
                        String sss = getShowTime(time);
                        if (!TextUtils.isEmpty(sss)) {
                            ChatTextModel.ChatBean cb = new ChatTextModel.ChatBean(sss, 9999);
                            chatList.add(0, cb);
                        }
                        // Same order as in onSendDataError: the optional time row goes in at 0
                        // first, then the message at 0, so the label sits above the message.
                        chatList.add(0, chatBean);
                        chatAdapter.notifyDataSetChanged();
                        // The 100 ms delay lets the RecyclerView lay out after
                        // notifyDataSetChanged before it scrolls to the newest row.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.scrollToPosition(0);
                            }
                        }, 100);
                    }
                }
            }
        }

        @Override
        public <T> void onMessage(String requestString, T requestData) {
            LogUtil.printLongLog(TAG, "接收到的消息-chatactivity:" + requestString);

            // Parses each incoming frame into the same ChatTextModel shape used for outgoing
            // messages; only frames with socket type 1 are handled.
            ChatTextModel entity = JSON.parseObject(requestString, ChatTextModel.class);
            if (entity.getSocketType() == 1) {
                ChatTextModel.ChatBean chatBean = entity.getChat();
                // Frames whose sender is not the current partner are dropped, so messages from
                // other conversations never enter this list.
                if (!entity.getChat().getFromuserid().equals(toUserId)) {
                    return;
                }
                // Type 9 carries notice text; it opens a dialog and is never added as a row.
                if (entity.getChat().getMessagetype() == 9) {
                    String showTxt = entity.getChat().getMsgcontent();
                    showNotifyDialog(showTxt);
                    return;
                }
                // For type 14 the frame's name field is copied into picurl; the ly_QA click later
                // opens picurl as a web page.
                if (entity.getChat().getMessagetype() == 14) {
                    chatBean.setPicurl(chatBean.getName());
                }
                if (entity.getChat().getMessagetype() == 6) { //刷新已读未读
                    // A receipt that names one message marks only the first non-time row with that
                    // number as read and returns. Time rows are skipped because history time rows
                    // carry the msgNo of a neighbouring message.
                    String msgNo = chatBean.getMsgNo();
                    if (!TextUtils.isEmpty(msgNo)) {
                        for (int i = 0; i < chatList.size(); i++) {
                            String msg_no = chatList.get(i).getMsgNo();
                            if (!TextUtils.isEmpty(msg_no)) {
                                if (msgNo.equals(msg_no) && chatList.get(i).getMessagetype() != 9999) {
                                    chatList.get(i).setReadstatus(1);
                                    chatAdapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                        }
                    }


                    // A receipt without a usable match marks every text (0), image (1) and pending
                    // product (8888) row as read.
                    for (int i = 0; i < chatList.size(); i++) {
                        ChatTextModel.ChatBean modelBean = chatList.get(i);
                        int messagetype = modelBean.getMessagetype();
                        if (messagetype == 0 || messagetype == 1 || messagetype == 8888) {
                            modelBean.setReadstatus(1);
                        }
                    }

                    // Copies the rows out, clears chatList and refills it with the same rows in
                    // the same order, then refreshes the whole adapter.
                    List<ChatTextModel.ChatBean> cacheList = new ArrayList<>();
                    cacheList.addAll(chatList);
                    chatList.clear();
                    chatList.addAll(cacheList);
                    chatAdapter.notifyDataSetChanged();
                    return;
                }

                // Anything except a revoke (5) is acknowledged at once with an empty msgNo,
                // because the conversation is open on screen.
                if (entity.getChat().getMessagetype() == 5) { //撤回消息

                } else {
                    sendReadStatus("");
                }

                String timeStamp = chatBean.getTimeStamp();
                long time = TextUtils.isEmpty(timeStamp) ? 0 : Long.parseLong(timeStamp);
                // Incoming messages pass through the same five-minute check as sent ones, so a gap
                // of 300,000 ms or more since the last label adds a new time row.
                String sss = getShowTime(time);
                if (!TextUtils.isEmpty(sss)) {
                    ChatTextModel.ChatBean cb = new ChatTextModel.ChatBean(sss, 9999);
                    chatList.add(0, cb);
                }


                String msgNo = entity.getChat().getMsgNo();
                // A revoke finds the original row by msgNo, skipping time rows, and turns that row
                // into type 5 instead of adding a new row.
                if (entity.getChat().getMessagetype() == 5) { //撤回消息
                    for (int i = 0; i < chatList.size(); i++) {
                        String msg_no = chatList.get(i).getMsgNo();
                        if (!TextUtils.isEmpty(msg_no)) {
                            if (msg_no.equals(msgNo) && chatList.get(i).getMessagetype() != 9999) {
                                chatList.get(i).setMessagetype(5);
                                chatAdapter.notifyItemChanged(i);
                                recyclerView.scrollToPosition(0);
                                return;
                            }
                        }
                    }
                } else {
                    if (entity.getChat().getMessagetype() == 6) {
                        return;
                    }
                    // Other incoming messages go in at index 0, the bottom of the reversed list,
                    // and the view scrolls there.
                    chatAdapter.addData(0, chatBean);
                    chatAdapter.notifyItemChanged(0);
                    recyclerView.scrollToPosition(0);
                }
            }
        }

        @Override
        public void onConnected() {
            LogUtil.printLongLog("chatActivity", "onConnected");
            // Sends one blanket read receipt on the first connection, telling the partner that
            // everything sent so far has been seen.
            if (!hasSentReadStatus) {
                sendReadStatus("");
                hasSentReadStatus = true;
            }
        }

        @Override
        public <T> void onBinaryMessage(ByteBuffer requestData, T handleData) {

        }
    };

    /**
     * 举报
     */
    private void reportUser() {
        // The loading dialog is dismissed on both success and error. Any HTTP response shows the
        // success toast, whatever the body contains.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.addBlacklistUrl).addParams("userid", UserPrefs.getUserId())
                .addParams("friendid", toUserId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                DataModel dataModel = JSON.parseObject(response, DataModel.class);
                ContextToast.showToast(ChatActivity.this, "举报成功，平台将尽快核实处理该用户违规行为");
            }
        });
    }

    /**
     * Pivots of 0.5f relative to the view itself turn it about its own centre.
     * FillAfter keeps the end angle, so the "+" stays at 45 degrees until it is rotated back.
     * isMoreShowing records which angle it is at.
     */
    private void rotateView(int fromDegrees, int toDegrees, View view) {
        // Used with 0→45 to open the "+" panel and 45→0 to close it. The 500 ms animation only
        // changes how the view is drawn, not its real rotation.
        RotateAnimation rotateAnimation = new RotateAnimation((float) fromDegrees, (float) toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500);
        view.startAnimation(rotateAnimation);
    }

    /**
     * 撤回消息
     *
     * @param msgNo
     */
    final void revokeMessage(String msgNo, int pos) {
        // Asks the server to delete the message by number, and on success marks the local row
        // revoked and sends the row over the socket, so the partner's onMessage switches its copy
        // to type 5.
        OkHttpUtils.post().url(ApiEndpoints.deleteMsgByNoUrl).addParams("no", msgNo).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ContextToast.showToast(ChatActivity.this, "服务器异常");
                revokeDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String errmsg = jsonObject.getString("errmsg");
                    // Locally built rows may have no msgNo; then the position captured when the
                    // long-press happened is used. Otherwise the row is found again by number,
                    // since the list may have shifted since the popup opened.
                    int row = TextUtils.isEmpty(msgNo) ? pos : findMessageIndex(msgNo);
                    // The row is changed only when the server returns code 0 and the row still
                    // exists; findMessageIndex returns -1 when the message is gone.
                    if (code == 0 && row >= 0) {
                        //撤回成功
                        chatList.get(row).setMessagetype(5);
                        chatAdapter.notifyItemChanged(row);
                        // Sends the changed bean, whose type is now 5, wrapped as a chat frame
                        // with socket type 1.
                        String json = JSON.toJSONString(new ChatTextModel(1, chatList.get(row)));
                        WebSocketManager socketManager = WebSocketManager.getInstance();
                        if (socketManager != null) {
                            socketManager.send(json);
                        }
                    }
                    // A "data does not exist" server message gets an extra try-later toast; the
                    // revoke dialog is closed either way.
                    if ("数据不存在".equals(errmsg)) {
                        ContextToast.showToast(ChatActivity.this, "请稍后再试");
                    }
                    revokeDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Linear search from the newest row. Time rows (9999) are skipped because they can share a
     * msgNo with the message next to them, and a miss returns -1.
     */
    private int findMessageIndex(String msgNo) {
        for (int i = 0; i < chatList.size(); i++) {
            ChatTextModel.ChatBean bean = chatList.get(i);
            if (bean.getMessagetype() != 9999 && msgNo.equals(bean.getMsgNo())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 计算聊天item公共时间
     *
     * @return
     */
    private String getShowTime(long timeStamp) {
        // Returns a label only when the message is at least 300,000 ms after lastShowTime, and
        // then moves lastShowTime forward. With lastShowTime 1,000,000, a message at 1,200,000
        // (gap 200,000) gets "", while one at 1,400,000 (gap 400,000) gets a label and becomes the
        // new reference.
        if ((timeStamp - lastShowTime) >= showTimeInterval) {
            String showTime = DateUtils.formatChatTime(timeStamp);
            lastShowTime = timeStamp;
            return showTime;
        } else {
            return "";
        }
    }

    @TargetApi(14)
    private void applyFitsSystemWindows(boolean enable) {
        // Lets the root layout resize around system windows such as the status bar; onCreate calls
        // it right after setContentView so the view with this id exists.
        if (enable && Build.VERSION.SDK_INT >= 14) {
            findViewById(R.id.ly_parent).setFitsSystemWindows(true);
        }
    }

    /**
     * Sends the manual-service text, adds a local prompt one second later, and blocks repeat
     * requests for 60 seconds through canRequestService.
     */
    private void requestManualService() {
        if (canRequestService) {
            sendTextMessage("人工客服");
            canRequestService = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addWelcomeMessage("请简述您的问题方便我为您查询");
                }
            }, 1000);

            // Runs 60,000 ms with 1,000 ms ticks; each tick stores the remaining whole seconds,
            // and onFinish re-enables requests. onDestroy cancels it.
            serviceTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    serviceCountdownSeconds = millisUntilFinished / 1000;
                }

                @Override
                public void onFinish() {
                    canRequestService = true;
                }
            }.start();


        } else {
            ToastUtil2.showToast("正在受理中，请耐心等候");
        }

    }

    /**
     * Reads every conversation parameter from the current intent. It runs from init and again from
     * onNewIntent after setIntent, so a reused screen takes the new partner's values.
     */
    private void readIntent() {
        Intent intent = getIntent();
        toUserId = intent.getStringExtra("toUserId");
        chatType = intent.getStringExtra("type");
        toUserName = intent.getStringExtra("name");
        headImg = intent.getStringExtra("head_img");
        shopId = intent.getStringExtra("shopid");

        // The price is read from the extra key spelled "prcie"; the launching screen must use that
        // exact key.
        productPrice = intent.getStringExtra("prcie");
        productTitle = intent.getStringExtra("title");
        productPicUrl = intent.getStringExtra("picurl");
        productId = intent.getStringExtra("productid");
        shopNo = intent.getStringExtra("shopNo");
        shopName = intent.getStringExtra("shopName");

        isService = intent.getBooleanExtra("isService", false);
        serviceType = intent.getIntExtra("serviceType", 0);
    }

    /**
     * 优惠券
     */
    private void loadCoupons() {
        // Loads the shop's coupons for this user. When the list is not empty, the raw response
        // string becomes the content of a local type 7777 row that is never sent over the socket.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.couponsFromShopUrl)
                .addParams("userid", UserPrefs.getUserId()).addParams("shopid", "" + shopId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                ProductCoponModel bean = JSON.parseObject(response, ProductCoponModel.class);
                if (bean.getCode() == 0) {

                    List<ProductCoponModel.DataBean> list = bean.getData();
                    // A null or empty coupon list only shows a toast, and no row is added.
                    if (list == null || list.size() == 0) {
                        ToastUtil2.showToast("暂无优惠券");
                        return;
                    }

                    ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(toUserId, UserPrefs.getUserId(), "", 7777, UserPrefs.getUserName());
                    // The local row gets a timestamp and a message number like sent rows do, so
                    // the time-based long-press and msgNo lookups work on it.
                    chatBean.setTimeStamp("" + new Date().getTime());
                    String msgNo = createMsgNo();
                    chatBean.setMsgNo(msgNo);
                    chatBean.setMsgcontent(response);
                    chatList.add(0, chatBean);
                    chatAdapter.notifyItemInserted(0);
                    recyclerView.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    private void initView() {
        // Shop products button; initNeedList decides whether it is visible.
        ivShopBaby = findViewById(R.id.iv_shoppag);
        ivShopBaby.setOnClickListener(this);
        lyGuess = findViewById(R.id.ly_guess);
        tvGuess = findViewById(R.id.tv_iguess);
        RecyclerView rv_need = findViewById(R.id.rv_need);
        rv_need.setHasFixedSize(true);
        // The quick-action chips scroll horizontally above the input bar, and their click switch
        // maps each need type to an action.
        rv_need.setLayoutManager(new LinearLayoutManager(ChatActivity.this, LinearLayout.HORIZONTAL, false));
        needAdapter = new ChatNeedAdapter();
        rv_need.setAdapter(needAdapter);
        needAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChatTextModel.ChatNeedBean bean = needAdapter.getData().get(position);
                int need = bean.getNeedType();
                String title = bean.getTitle();
                // Need types come from initNeedList: 6 opens the order list filtered by this
                // chat's shop, 7, 8 and 10 open it unfiltered, and 9, 11, 12 and 13 first send the
                // chip title as text and then a chosen order card.
                switch (need) {
                    case 1:
                        loadCoupons();
                        break;
                    case 2:
                        requestManualService();
                        break;
                    case 3:
                        showOfficialWechat();
                        break;
                    case 4:
                        loadGuessLike();
                        break;
                    case 5:
                        loadNewProducts();
                        break;
                    case 6:
                        showOrderPopup(shopId);
                        break;
                    case 7:
                    case 8:
                    case 10:
                        showOrderPopup("");
                        break;
                    case 9:
                    case 11:
                    case 12:
                    case 13:
                        showSendOrderPopup(title);
                        break;
                    case 14:
                        //如何运营
                        String url = UserPrefs.getStoreMoreUrl();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        startActivity(new Intent(ChatActivity.this, AboutUsWebViewActivity.class).putExtra("url", url));
                        break;
                    default:
                        break;
                }
            }
        });
        linRemoveUser = findViewById(R.id.lin_remove_user);
        linRemoveUser.setOnClickListener(this);

        findViewById(R.id.lin_youhuiquan).setOnClickListener(this);
        findViewById(R.id.lin_tuijianbaobei).setOnClickListener(this);

        // Coupon sending and product recommending are shown only to users who own a shop; a shop
        // id of 0 means the user has none. INVISIBLE keeps their space in the layout.
        if (UserPrefs.getShopId() == 0) {
            findViewById(R.id.lin_youhuiquan).setVisibility(View.INVISIBLE);
            findViewById(R.id.lin_tuijianbaobei).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.lin_youhuiquan).setVisibility(View.VISIBLE);
            findViewById(R.id.lin_tuijianbaobei).setVisibility(View.VISIBLE);
        }


        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        // Pull-down refresh only shows the header; older pages are loaded by the adapter's
        // up-fetch load-more instead.
        refreshLayout.setEnableLoadMore(false);

        //语音说话
        audioRecorderButton = findViewById(R.id.btn_audio_record);
        audioRecorderButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishListener() {
            @Override
            public void onAudioPrepared() {
                // Starting a recording stops any clip that is playing and resets every voice icon
                // to idle, so recording and playback never run together.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    for (int i = 0; i < myVoiceViews.size(); i++) {
                        myVoiceViews.get(i).setImageResource(R.drawable.me_play_3);
                    }
                    for (int i = 0; i < toVoiceViews.size(); i++) {
                        toVoiceViews.get(i).setImageResource(R.drawable.to_play_3);
                    }
                }
            }

            @Override
            public void onAudioFinished(int seconds, String file) {
                // Called with the clip length in seconds and the local file path; sendVoiceMessage
                // shows the clip at once and uploads it.
                sendVoiceMessage(seconds, file);
            }
        });
        lyInput = findViewById(R.id.ly_input);
        imgVoiceToggle = findViewById(R.id.img_type_lift_yuying);
        findViewById(R.id.ly_voice).setOnClickListener(this);

        tvEnterShop = findViewById(R.id.tvJinDian);
        tvEnterShop.setOnClickListener(this);

        linEnterShop = findViewById(R.id.lin_jindian);
        linEnterShop.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        tvShopName = findViewById(R.id.tvShopName);
        TextView tv_tag_guan = (TextView) findViewById(R.id.tv_tag_guan);
        // The official badge and the top system notice appear only when the chat is opened as
        // customer service.
        tv_tag_guan.setVisibility(isService ? View.VISIBLE : View.GONE);

        TextView tv_top_sys_msg = (TextView) findViewById(R.id.tv_top_sys_msg);
        tv_top_sys_msg.setVisibility(isService ? View.VISIBLE : View.GONE);

        showShopName();

        findViewById(R.id.img_xiangche).setOnClickListener(this);
        findViewById(R.id.img_paizhao).setOnClickListener(this);
        imgChatAdd = findViewById(R.id.img_chat_jia);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(toUserName);


        linSelect = findViewById(R.id.lin_sele);
        recyclerView = findViewById(R.id.mRecyclerView);

        imgEmojicon = findViewById(R.id.img_add_emojicon);

        findViewById(R.id.img_xinxiziliao).setOnClickListener(this);
        // setReverseLayout draws index 0 at the bottom, and setStackFromEnd keeps a short list
        // against the bottom edge. That pair is why every live message is inserted at index 0.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        // headImg and density are passed to the adapter here, so readIntent and the density lookup
        // in init must run before initView.
        chatAdapter = new ChatTextAdapter(R.layout.layout_chat_txt_recy_item, chatList, this, headImg, density);
        chatAdapter.setLoadMoreView(new ChatUpFetLoadMoreView());
        recyclerView.setAdapter(chatAdapter);
        chatAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Remembers the current size so that the history response knows where the new
                // older rows begin.
                loadMoreStart = chatAdapter.getData().size();
                historyPresenter.loadHistoryMessages(UserPrefs.getUserId(), toUserId, "" + page, pageSize);
            }
        }, recyclerView);

        editEmojicon = findViewById(R.id.editEmojicon);
        // Extra "strtype" pre-fills the input: 1 puts a fixed resource text, 2 puts the "msg"
        // extra. In both cases the send button replaces the "+" button.
        int intExtra = getIntent().getIntExtra("strtype", 0);
        emojiconsLayout = findViewById(R.id.emojicons);

        tvSend = findViewById(R.id.tvSend);
        tvSend.setOnClickListener(this);

        if (intExtra == 1) {
            editEmojicon.setText(getResources().getString(R.string.Ask_For_PayMent));
            imgChatAdd.setVisibility(View.GONE);
            tvSend.setVisibility(View.VISIBLE);
        } else if (intExtra == 2) {
            String msg = getIntent().getStringExtra("msg");
            editEmojicon.setText(msg);
            imgChatAdd.setVisibility(View.GONE);
            tvSend.setVisibility(View.VISIBLE);
        }

        chatAdapter.setHelpClickListener(new ChatTextAdapter.HelpClickListener() {
            @Override
            public void onHelpItemClick(List<ChatHelpBean> dataListBean, int position) {
                // Tapping a help category inserts a type 100 row holding that category's entries
                // as JSON, with the title wrapped in dashes. The row is local and nothing is sent
                // over the socket.
                ChatHelpBean dataBean = dataListBean.get(position);
                String title = dataBean.getColTitle();
                List<ChatHelpBean.ListBean> listBeans = dataBean.getList();

                ChatTextModel.ChatBean chatHelpBean = new ChatTextModel.ChatBean(UserPrefs.getUserId(), toUserId,
                        new Gson().toJson(listBeans), 100, UserPrefs.getUserName());
                chatHelpBean.setTimeStamp("" + new Date().getTime());
                String msgNo = createMsgNo();
                chatHelpBean.setMsgNo(msgNo);
                String fillTitle = "";
                if (!TextUtils.isEmpty(title)) {
                    fillTitle = "--- " + title + " ---";
                }
                chatHelpBean.setHelpListTitle(fillTitle);
                chatList.add(0, chatHelpBean);
                chatAdapter.notifyItemInserted(0);
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onHelpListItemClick(List<ChatHelpBean.ListBean> dataListBean, int position) {

                // An entry with short text shows that text as a local text row, with the two user
                // ids in the opposite order to sendTextMessage; otherwise an entry with a link
                // opens it in the web view.
                ChatHelpBean.ListBean listBean = dataListBean.get(position);
                String shortContent = listBean.getInfoShortContent();
                if (!TextUtils.isEmpty(shortContent)) {
                    //文字没有链接只点击文字在列表中显示
                    ChatTextModel.ChatBean chatHelpListBean = new ChatTextModel.ChatBean(UserPrefs.getUserId(), toUserId,
                            shortContent, 0, UserPrefs.getUserName());
                    chatHelpListBean.setTimeStamp("" + new Date().getTime());
                    String msgNo = createMsgNo();
                    chatHelpListBean.setMsgNo(msgNo);
                    chatList.add(0, chatHelpListBean);
                    chatAdapter.notifyItemInserted(0);
                    recyclerView.scrollToPosition(0);
                    return;
                }
                String newUrl = listBean.getNewUrl();
                if (!TextUtils.isEmpty(newUrl)) {
                    startActivity(new Intent(ChatActivity.this, AboutUsWebViewActivity.class).putExtra("url", newUrl));
                }
            }
        });

        chatAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rel_changdu:
                    case R.id.from_price:
                    case R.id.from_text:
                        // Only these sent-message views can be revoked, and only within 2 minutes
                        // (120,000 ms) of their timestamp. A message sent at T and long-pressed at
                        // T+90,000 opens the popup; at T+150,000 nothing happens.
                        String timeStamp = chatList.get(position).getTimeStamp();
                        long time = TextUtils.isEmpty(timeStamp) ? 0 : Long.parseLong(timeStamp);
                        long current = new Date().getTime();
                        long diff = current - time;
                        long mintues = 2 * 60 * 1000;
                        if (diff <= mintues) {
                            showRevokePopup(view, position);
                        }
                        break;

                    case R.id.tv_complaint:
                        startActivity(new Intent(ChatActivity.this, FeedbackActivity.class));
                        break;
                }
                // Returning false leaves the long-press unconsumed, so other handling of the
                // gesture may still run.
                return false;
            }
        });

        chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {


            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {

                // chatAdapter.getData() is chatList itself, so position indexes the same rows the
                // list handlers use.
                final ChatTextModel.ChatBean chatBean = chatAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.at_from_ll:
                    case R.id.at_to_ll:
                    case R.id.video_from_ll:
                    case R.id.video_to_ll: { //视频
                        ArrayList<VideoListBean2> videoList = new ArrayList<>();
                        // Video rows hold a JSON message in msgcontent; its video object is the
                        // single entry passed to the video player.
                        ChatTextModel.ChatBean.Msg videoBean = GsonUtils.fromJson3(chatBean.getMsgcontent(), ChatTextModel.ChatBean.Msg.class);
                        VideoListBean2 bean = videoBean.getVideo();
                        videoList.add(bean);
                        ChatActivity.this.startActivity(VideoListActivity2
                                .newIntent(ChatActivity.this, 0,
                                        videoList, "0", 0, 2, false));
                        break;
                    }
                    //点击图片看大图
                    case R.id.from_price:
                    case R.id.to_price: {
                        // Finds the tapped image in the reversed copy by its storage URL; images
                        // not found there open the preview at index 0.
                        String msgcontent = chatBean.getMsgcontent();
                        previewList.clear();
                        previewList.addAll(imageMediaList);
                        Collections.reverse(previewList);
                        previewImage(getPreviewIndex(UrlUtils.toOssUrl(msgcontent)));
                        break;
                    }
                    case R.id.img_me_Confirm_Address:
                    case R.id.meimg_1:
                    case R.id.meimg_2:
                    case R.id.meimg_4:
                    case R.id.yy_meimg_1: { //信息资料
                        Intent intent = new Intent(ChatActivity.this, InformationMaterialActivity.class);
                        // These views sit on the user's own rows, so the profile opened uses this
                        // user's stored shop number, shop id and user id.
                        int shopid = UserPrefs.getShopId();
                        intent.putExtra("shopNo", UserPrefs.getShopNo());
                        intent.putExtra("shopid", "" + shopid);
                        intent.putExtra("UserId", UserPrefs.getUserId());
                        ChatActivity.this.startActivity(intent);
                        break;
                    }
                    case R.id.img_to_Confirm_Address:
                    case R.id.lin_to_coupon_img_head:
                    case R.id.meimg_4_to:
                    case R.id.toimg_1:
                    case R.id.toimg_2:
                    case R.id.yy_toimg_1: { //信息资料
                        // These views sit on the partner's rows, so the profile opened uses the
                        // shop values and partner id from the intent.
                        Intent intent1 = new Intent(ChatActivity.this, InformationMaterialActivity.class);
                        intent1.putExtra("shopNo", shopNo);
                        intent1.putExtra("shopid", shopId);
                        intent1.putExtra("UserId", toUserId);
                        ChatActivity.this.startActivity(intent1);
                        break;
                    }
                    case R.id.lin_me_Confirm_Address: {
                        // Own order card rows open the shop-side order detail, while the partner's
                        // cards below open the buyer-side one; both take the order id stored in
                        // the row's Msg.
                        Intent intent3 = new Intent(ChatActivity.this, GetShopOrderDetailActivity.class);
                        intent3.putExtra("orderid", chatBean.getMsg().getOrderid());
                        ChatActivity.this.startActivity(intent3);
                        break;
                    }
                    case R.id.lin_to_Confirm_Address: {
                        Intent intent2 = new Intent(ChatActivity.this, OrderDetailsActivity.class);
                        intent2.putExtra("orderid", chatBean.getMsg().getOrderid());
                        ChatActivity.this.startActivity(intent2);
                        break;
                    }
                    case R.id.linke_1:
                    case R.id.linke_2: { //发送产品链接
                        // Product link rows without a prolink object ignore the tap; otherwise the
                        // product id opens the product detail page.
                        ChatTextModel.ChatBean.ProlinkBean prolink = chatBean.getProlink();
                        if (prolink == null) {
                            return;
                        }
                        Intent i = new Intent(ChatActivity.this, ProductdetailsActivity.class);
                        i.putExtra("id", prolink.getPrid());
                        i.putExtra("adordersn", "");
                        startActivity(i);
                        break;
                    }
                    case R.id.ly_QA: {
                        String picurl = chatBean.getPicurl();
                        if (TextUtils.isEmpty(picurl)) {
                            return;
                        }
                        startActivity(new Intent(ChatActivity.this, AboutUsWebViewActivity.class).putExtra("url", picurl));
                        break;
                    }
                    case R.id.ly_store_order: {
                        // Type 10 order cards carry an OrdersBean; rows without one ignore the
                        // tap.
                        ChatTextModel.OrdersBean orders = chatBean.getOrders();
                        if (orders != null) {
                            int orderid = orders.getOrderid();
                            Intent intent4 = new Intent(ChatActivity.this, OrderDetailsActivity.class);
                            intent4.putExtra("orderid", orderid);
                            startActivity(intent4);
                        }
                        break;
                    }
                    case R.id.my_img_risk_img: //重新发送图片
                        // A resend is refused while any image upload is still running, as tracked
                        // by uploadingFlags.
                        for (int i1 = 0; i1 < uploadingFlags.size(); i1++) {
                            if (uploadingFlags.get(i1)) {
                                ContextToast.showToast(ChatActivity.this, "请等待图片上传完成");
                                return;
                            }
                        }
                        new AlertDialog.Builder(ChatActivity.this)
                                .setMessage("重新发送？")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        chatAdapter.getData();
                                        String msgcontent = chatBean.getMsgcontent();
                                        // The failed row is removed and the same bean is
                                        // re-inserted at index 0 with a new timestamp and the send
                                        // flag cleared, so it moves to the bottom as the newest
                                        // row before the upload restarts.
                                        chatAdapter.remove(position);
                                        chatBean.setSendType(false);
                                        long timeNew = new Date().getTime();
                                        chatBean.setTimeStamp("" + timeNew);
                                        String msgNo = chatBean.getMsgNo();
                                        chatAdapter.addData(0, chatBean);
                                        chatAdapter.notifyDataSetChanged();
                                        // Uploads the same local path again with the row's stored
                                        // size and original msgNo, so the final socket message
                                        // still matches this row.
                                        uploadImage(msgcontent, chatList.size() - 1, chatBean, chatBean.getHeight(), chatBean.getWidth(), msgNo);
                                        dialog.dismiss();
                                    }
                                }).create().show();
                        break;
                    case R.id.my_img_risk_text: //重新发送文字信息
                        for (int i1 = 0; i1 < uploadingFlags.size(); i1++) {
                            if (uploadingFlags.get(i1)) {
                                ContextToast.showToast(ChatActivity.this, "请等待图片上传完成");
                                return;
                            }
                        }
                        new AlertDialog.Builder(ChatActivity.this)
                                .setMessage("重新发送？")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The failed row is removed and its bean is sent again
                                        // with a new timestamp. When sent, the success echo puts
                                        // it back at index 0.
                                        chatAdapter.remove(position);
                                        chatBean.setSendType(false);
                                        long timeNow = new Date().getTime();
                                        chatBean.setTimeStamp("" + timeNow);

                                        String json = JSON.toJSONString(new ChatTextModel(1, chatBean));
                                        WebSocketManager socketManager = WebSocketManager.getInstance();
                                        if (socketManager != null) {
                                            // If the socket is down, the bean goes straight back
                                            // into the list, still flagged as failed, and a
                                            // reconnect is started.
                                            if (!WebSocketManager.getInstance().isConnected()) {
                                                chatBean.setSendType(true);
                                                chatList.add(0, chatBean);
                                                chatAdapter.notifyDataSetChanged();
                                                recyclerView.scrollToPosition(0);
                                                reconnectSocket();
                                            } else {
                                                socketManager.send(json);
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                }).create().show();
                        break;
                    case R.id.rel_changdu: {
                        // Tapping a clip while any clip is playing only stops playback and resets
                        // all icons; a second tap is needed to play.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            for (int i1 = 0; i1 < myVoiceViews.size(); i1++) {
                                myVoiceViews.get(i1).setImageResource(R.drawable.me_play_3);
                            }
                            for (int i1 = 0; i1 < toVoiceViews.size(); i1++) {
                                toVoiceViews.get(i1).setImageResource(R.drawable.to_play_3);
                            }
                            return;
                        }
                        // Looks up the row's speaker icon, sets the animated frames and keeps the
                        // view so that a stop or finish can reset it.
                        final ImageView ima = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.yy_from_text);
                        ima.setImageResource(R.drawable.laba_1);
                        myVoiceViews.add(ima);
                        AnimationDrawable animationDrawable = (AnimationDrawable) ima.getDrawable();

                        // Only one MediaPlayer is kept; the previous one is released before a new
                        // clip is created.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                        String msg = chatBean.getMsgcontent();
                        // Content that still holds the local storage prefix is a recording made in
                        // this session and is played from its file; otherwise the content is
                        // treated as an upload key appended to the fixed host prefix.
                        if (msg.indexOf(localPathPrefix) != -1) {
                            mediaPlayer = MediaPlayer.create(ChatActivity.this, Uri.parse(msg));
                        } else {
                            String url = "https://img-cdn.example/" + msg;
                            mediaPlayer = MediaPlayer.create(ChatActivity.this, Uri.parse(url));
                        }

                        // MediaPlayer.create returns null when the source cannot be prepared; in
                        // that case no playback starts, but the icon animation below still runs.
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    ima.setImageResource(R.drawable.me_play_3);
                                    // When a clip finishes, every icon in both lists is reset and
                                    // both lists are emptied, so the next play starts from a clean
                                    // set.
                                    for (int i1 = 0; i1 < myVoiceViews.size(); i1++) {
                                        myVoiceViews.get(i1).setImageResource(R.drawable.me_play_3);
                                    }
                                    for (int i1 = 0; i1 < toVoiceViews.size(); i1++) {
                                        toVoiceViews.get(i1).setImageResource(R.drawable.to_play_3);
                                    }
                                    myVoiceViews.clear();
                                    toVoiceViews.clear();
                                }
                            });
                            mediaPlayer.start();
                        }
                        animationDrawable.start();
                        break;
                    }
                    case R.id.rel_changdu_to: {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            for (int i1 = 0; i1 < toVoiceViews.size(); i1++) {
                                toVoiceViews.get(i1).setImageResource(R.drawable.to_play_3);
                            }

                            for (int i1 = 0; i1 < myVoiceViews.size(); i1++) {
                                myVoiceViews.get(i1).setImageResource(R.drawable.me_play_3);
                            }
                            return;
                        }
                        final ImageView ima = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.yy_from_text_to);
                        ima.setImageResource(R.drawable.laba_2);
                        toVoiceViews.add(ima);
                        AnimationDrawable animationDrawable = (AnimationDrawable) ima.getDrawable();

                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        // Received clips always come from the server, so the key is always joined
                        // to the host prefix.
                        mediaPlayer = MediaPlayer.create(ChatActivity.this, Uri.parse("https://img-cdn.example/" + chatBean.getMsgcontent()));
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    ima.setImageResource(R.drawable.to_play_3);
                                    for (int i1 = 0; i1 < toVoiceViews.size(); i1++) {
                                        toVoiceViews.get(i1).setImageResource(R.drawable.to_play_3);
                                    }
                                    for (int i1 = 0; i1 < myVoiceViews.size(); i1++) {
                                        myVoiceViews.get(i1).setImageResource(R.drawable.me_play_3);
                                    }
                                    myVoiceViews.clear();
                                    toVoiceViews.clear();
                                }
                            });
                            mediaPlayer.start();
                            String msgNo = chatBean.getMsgNo();
                            // The first play of an unread received clip marks it read on the
                            // server, sends a socket receipt for that msgNo, updates the row, and
                            // hides its red unread dot.
                            if (chatBean.getReadstatus() == 0) {
                                updateReadStatus(msgNo);
                                sendReadStatus(msgNo);
                                for (int i1 = 0; i1 < chatList.size(); i1++) {
                                    String msg_no = chatList.get(i1).getMsgNo();
                                    if (!TextUtils.isEmpty(msg_no)) {
                                        if (msgNo.equals(msg_no)) {
                                            // The row keeps voice type 2 and gets read status 1,
                                            // so later adapter redraws do not bring the red dot
                                            // back.
                                            chatList.get(i1).setMessagetype(2);
                                            chatList.get(i1).setReadstatus(1);
                                            View viewByPosition = adapter.getViewByPosition(recyclerView, position, R.id.view_red);
                                            viewByPosition.setVisibility(View.GONE);
                                            animationDrawable.start();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        animationDrawable.start();
                        break;
                    }
                    case R.id.tvShopLink: //发送商品链接
                        // The pending product card is removed and its bean is sent as a real
                        // product link; the success echo then adds the sent version.
                        chatAdapter.remove(position);
                        chatAdapter.notifyDataSetChanged();
                        sendProductLink(chatBean);
                        break;
                    case R.id.tv_queren_to_2: //修改收货地址
                        // The row and order are saved before the popup opens, because the confirm
                        // callback and the later HTTP response read them from the fields.
                        addressPosition = position;
                        addressOrderId = chatBean.getMsg().getOrderid();
                        addressMsgNo = chatBean.getMsgNo();
                        changeAddressPopupWindow = new ChangeAddressPopupWindow(ChatActivity.this);
                        changeAddressPopupWindow.setOnSureClickListener(new ChangeAddressPopupWindow.onSureClickListener() {
                            @Override
                            public void onSureClick(AddRessListModel.DataBean dataBean) {
                                // The full address shown on the card joins the area name and the
                                // street address; the server receives only the address id.
                                updateConsignee("" + addressOrderId, addressMsgNo, dataBean.getConsignee(), dataBean.getMobile(),
                                        dataBean.getAreaname() + dataBean.getAddress(), dataBean.getAddress_id());
                            }
                        });
                        changeAddressPopupWindow.show(view);
                        break;
                    default:
                        break;
                }
            }
        });


        editEmojicon.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty input shows the "+" button (turning it back if it was rotated open) and
                // hides send; typed text shows send instead.
                if (s.toString().length() == 0) {
                    if (isMoreShowing) {
                        rotateView(45, 0, imgChatAdd);
                        isMoreShowing = false;
                    }
                    tvSend.setVisibility(View.GONE);
                    imgChatAdd.setVisibility(View.VISIBLE);
                } else {
                    // When send is already visible, typing more characters returns early, so the
                    // list is not scrolled on every keystroke.
                    if (tvSend.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    tvSend.setVisibility(View.VISIBLE);
                    imgChatAdd.setVisibility(View.GONE);
                }
                recyclerView.scrollToPosition(0);
            }
        });
        recyclerView.scrollToPosition(0);
        // Loads the emoji grid into its container with the library's own emoji images rather than
        // the system set.
        initEmojiconFragment(false);
    }

    /**
     * Walks history from newest to oldest, and lastShowTime marks the newest message of the
     * current group. While a message is within 300,000 ms of it, "" is returned; a wider gap
     * starts a new group and returns the previous message's time. With a reference of 10,000,000
     * and messages at 9,900,000 then 9,500,000, the second call formats 9,900,000.
     */
    private String getHistoryShowTime(long timeStamp) {
        if ((lastShowTime - timeStamp) <= showTimeInterval) {
            lastHistoryTime = timeStamp;
            return "";
        } else {
            lastShowTime = timeStamp;
            // The label is for lastHistoryTime (the newer neighbour), not for this message,
            // because the row is appended after the newer group; in the reversed layout that puts
            // it above the group it dates.
            String showTime = DateUtils.formatChatTime(lastHistoryTime);
            lastHistoryTime = timeStamp;
            return showTime;
        }
    }

    /**
     * 本地发送消息
     *
     * @param type
     */
    private void addLocalMessage(int type, String msg) {
        // Adds a row to the list only, with no socket send. The help, guess-like and new-product
        // cards use it with their local types 999, 998 and 997.
        ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(UserPrefs.getUserId(), toUserId, msg, type, UserPrefs.getUserName());
        chatBean.setTimeStamp("" + new Date().getTime());
        String msgNo = createMsgNo();
        chatBean.setMsgNo(msgNo);
        chatList.add(0, chatBean);
        chatAdapter.notifyItemInserted(0);
        recyclerView.scrollToPosition(0);
    }

    /**
     * 照片预览
     *
     * @param position
     */
    private void previewImage(int position) {
        // Ignores a second tap that comes too fast, so the preview is not opened twice.
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, PicturePreviewActivity.class);
            // Passes the reversed preview copy, so the start position must be an index into
            // previewList and not into imageMediaList.
            intent.putExtra("previewSelectList", (Serializable) previewList);
            intent.putExtra("position", position);
            intent.putExtra("isShowButton", true);
            startActivity(intent);
            overridePendingTransition(R.anim.a5, 0);
        }
    }


    /**
     * Puts the emoji and "+" buttons back to their closed look; it is called when the keyboard
     * appears or the list is tapped.
     */
    private void resetInputButtons() {
        if (isEmojiShowing) {
            imgEmojicon.setImageResource(R.drawable.img_chat_em);
            isEmojiShowing = false;
        }
        if (isMoreShowing) {
            rotateView(45, 0, imgChatAdd);
            isMoreShowing = false;
        }
    }

    /**
     * 断开并重连 WebSocket
     */
    private void reconnectSocket() {
        // Forces a fresh connection with a disconnect followed by a reconnect. It is used after
        // send errors, when sending while disconnected, and on entering the screen.
        if (WebSocketManager.getInstance() != null) {
            WebSocketManager.getInstance().disconnect();
            WebSocketManager.getInstance().reconnect();
        }
    }

    /**
     * 更新消息已读状态
     *
     * @param msgNo
     */
    private void updateReadStatus(String msgNo) {
        // Marks one message read on the server (status 1). Success posts an event so that the
        // message list elsewhere refreshes its unread count; errors are ignored.
        OkHttpUtils.post().url(ApiEndpoints.updateMsgReadStatusUrl).addParams("no", msgNo).addParams("status", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                //更新消息列表状态  更新消息总数
                EventBus.getDefault().post(new MessageEvent("update_msg_count"));
            }
        });
    }

    /**
     * 我的订单弹窗
     *
     * @param title
     */
    private void showSendOrderPopup(final String title) {
        // Same order popup as showOrderPopup, but with a "send" action: the chip title goes out as
        // text first, then the chosen order as a type 10 card.
        UserOrderPopupWindow window = new UserOrderPopupWindow(this, "");
        window.setData("发送");
        window.show(findViewById(R.id.ly_parent));
        window.setOnItemClickListener(new UserOrderPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(UserOrderBean.ListBean bean, int position, CommonPopWindow popWindow) {
                sendTextMessage(title);
                sendOrder(bean);
                if (popWindow != null && popWindow.getPopupWindow().isShowing()) {
                    CommonPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Rebuilds the chips from scratch on each call, so onNewIntent can call it again without
     * duplicates.
     */
    private void initNeedList() {
        needList.clear();
        if (isService) {
            ivShopBaby.setVisibility(View.GONE);
            // Customer-service chats load the help categories, which come back through
            // showChatHelp.
            chatPresenter.getChatHelp("" + serviceType);
            lyGuess.setVisibility(View.VISIBLE);
            tvGuess.setVisibility(View.GONE);

            // A shop id of 0 marks a buyer. Buyers get order and complaint chips plus manual
            // service; shop owners get manual service, the operations guide and the official
            // contact.
            if (UserPrefs.getShopId() == 0) { //买家
                needList.add(new ChatTextModel.ChatNeedBean(7, "联系卖家"));
                needList.add(new ChatTextModel.ChatNeedBean(8, "物流查询"));
                needList.add(new ChatTextModel.ChatNeedBean(9, "未收到货"));
                needList.add(new ChatTextModel.ChatNeedBean(10, "我要退货"));
                needList.add(new ChatTextModel.ChatNeedBean(11, "卖家不发货"));
                needList.add(new ChatTextModel.ChatNeedBean(12, " 联系不到卖家"));
                needList.add(new ChatTextModel.ChatNeedBean(13, "投诉卖家 "));
                needList.add(new ChatTextModel.ChatNeedBean(2, "人工客服"));
                editEmojicon.setHint("有问题找小蜜");
            } else {
                needList.add(new ChatTextModel.ChatNeedBean(2, "人工客服"));
                needList.add(new ChatTextModel.ChatNeedBean(14, "如何运营"));
                needList.add(new ChatTextModel.ChatNeedBean(3, "官方微信"));
                editEmojicon.setHint("有问题找人工客服");
            }
            needAdapter.setBackgroundRes(R.drawable.shape_bai_50);
        } else {
            // Ordinary chats with no shop number get no chips, and the guess area and products
            // button are hidden.
            if (TextUtils.isEmpty(shopNo)) {
                lyGuess.setVisibility(View.GONE);
                ivShopBaby.setVisibility(View.GONE);
            } else {
                ivShopBaby.setVisibility(View.VISIBLE);
                tvGuess.setVisibility(View.VISIBLE);
                lyGuess.setVisibility(View.VISIBLE);
                needList.add(new ChatTextModel.ChatNeedBean(1, "优惠券"));
                needList.add(new ChatTextModel.ChatNeedBean(4, "猜你喜欢"));
                needList.add(new ChatTextModel.ChatNeedBean(5, "店铺上新"));
                needList.add(new ChatTextModel.ChatNeedBean(6, "订单查询"));
            }
            editEmojicon.setHint("");
            needAdapter.setBackgroundRes(R.drawable.shape_im_youhuiquan);
        }
        needAdapter.setNewData(needList);
    }

    /**
     * 更新已读未读状态
     *
     * @param only_msgNo
     */
    private void sendReadStatus(String only_msgNo) {
        // Builds a type 6 receipt. An empty msgNo acknowledges everything, and a non-empty one
        // acknowledges that single message; the receiving onMessage handles both forms.
        ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(toUserId, UserPrefs.getUserId(), 6, only_msgNo);
        String json = JSON.toJSONString(new ChatTextModel(1, chatBean));
        WebSocketManager socketManager = WebSocketManager.getInstance();
        if (socketManager != null) {
            socketManager.send(json);
        }
    }

    /**
     * 发送文本消息
     */
    private void sendTextMessage(String msg) {
        // The bean passes the partner id before this user's id; that order marks an outgoing
        // message in every socket send in this class.
        ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(toUserId, UserPrefs.getUserId(), msg, 0, UserPrefs.getUserName());
        chatBean.setTimeStamp("" + new Date().getTime());
        String msgNo = createMsgNo();
        chatBean.setMsgNo(msgNo);
        String json = JSON.toJSONString(new ChatTextModel(1, chatBean));
        WebSocketManager socketManager = WebSocketManager.getInstance();
        if (socketManager != null) {
            // When disconnected, the message is shown at once flagged as failed and a reconnect
            // starts; when connected, it appears only once the success echo arrives.
            if (!WebSocketManager.getInstance().isConnected()) {
                chatBean.setSendType(true);
                chatList.add(0, chatBean);
                chatAdapter.notifyDataSetChanged();
                reconnectSocket();
            } else {
                socketManager.send(json);
            }
            // The input is cleared in both branches, but only when a socket manager exists.
            if (editEmojicon.getText().length() != 0) {
                editEmojicon.setText("");
            }
        }
        recyclerView.scrollToPosition(0);
    }

    /**
     * 发送用户订单信息
     */
    private void sendOrder(UserOrderBean.ListBean orderBean) {
        // Only the first info entry and the first order item make up the card; a null first info,
        // or a missing or empty item list, cancels the send.
        UserOrderBean.ListBean.InfoBean infoBean = orderBean.getInfo().get(0);
        if (infoBean == null) {
            return;
        }

        String addtime = infoBean.getAddtime();
        int orderid = infoBean.getOrderid();
        String pay_status = infoBean.getPay_status();
        int trade_status = infoBean.getTrade_status();
        String shipping_status = infoBean.getShipping_status();
        boolean ispintuan = infoBean.isIspintuan();
        int pintuan_status = infoBean.getPintuan_status();


        List<UserOrderBean.ListBean.OrderItemsBean> items = orderBean.getOrder_items();
        if (items == null || items.size() <= 0) {
            return;
        }
        UserOrderBean.ListBean.OrderItemsBean orderItemsBean = items.get(0);

        UserOrderBean.ListBean.OrderItemsBean.ItemBean item = orderItemsBean.getItem();
        String ordersn = infoBean.getOrdersn();
        ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(toUserId, UserPrefs.getUserId(), "", 10, UserPrefs.getUserName());
        chatBean.setTimeStamp("" + new Date().getTime());
        String msgNo = createMsgNo();
        chatBean.setMsgNo(msgNo);
        ChatTextModel.OrdersBean ordersBean = new ChatTextModel.OrdersBean();
        ordersBean.setShopName(infoBean.getShopName());
        // The status text comes from the same helper the adapter uses, fed with the trade, pay,
        // shipping and group-buy fields.
        ordersBean.setStatus(ChatTextAdapter.getOrderStatusText(trade_status, pay_status, shipping_status, ispintuan, pintuan_status));
        ordersBean.setPrice(item.getShop_price());
        ordersBean.setOrdernum(item.getOrdernum());
        ordersBean.setProduct_attr(item.getProduct_attr());
        ordersBean.setProductname(item.getProductname());
        ordersBean.setProduct_img(item.getProduct_img());
        ordersBean.setAddtime(addtime);
        ordersBean.setOrderid(orderid);
        ordersBean.setOrdersn(ordersn);
        chatBean.setOrders(ordersBean);
        String json = JSON.toJSONString(new ChatTextModel(1, chatBean));
        WebSocketManager socketManager = WebSocketManager.getInstance();
        if (socketManager != null) {
            if (!WebSocketManager.getInstance().isConnected()) {
                chatBean.setSendType(true);
                chatList.add(0, chatBean);
                chatAdapter.notifyDataSetChanged();
                reconnectSocket();
            } else {
                socketManager.send(json);
            }

        }
        recyclerView.scrollToPosition(0);
    }

    /**
     * 在本地列表中显示一条提示消息
     *
     * @param msg
     */
    private void addWelcomeMessage(String msg) {
        // A local prompt row, never sent, carrying the partner's name as the sender name.
        ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(UserPrefs.getUserId(), toUserId, msg, 0, toUserName);
        chatBean.setTimeStamp("" + new Date().getTime());
        String msgNo = createMsgNo();
        chatBean.setMsgNo(msgNo);
        chatList.add(0, chatBean);
        chatAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    private void sendVoiceMessage(int seconds, String file) {
        // The row is added with the local file path, so it can be played before the upload
        // finishes; the playback code tells it apart by localPathPrefix.
        ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(toUserId, UserPrefs.getUserId(), file, 2, UserPrefs.getUserName(), seconds);
        chatBean.setTimeStamp("" + new Date().getTime());
        final String msgNo = createMsgNo();
        chatBean.setMsgNo(msgNo);
        chatAdapter.addData(0, chatBean);
        recyclerView.scrollToPosition(0);

        //上传音频
        OssUploader ossUploader = new OssUploader(MyApplication.getInstance());
        String fileName = new File(file).getName();
        // The remote key is built from the audio folder and the file name before the upload
        // starts, so the socket message can name it once the upload is done.
        final String newUrl = ossUploader.buildObjectKey(ossUploader.getDirPath(ossUploader.audioDir), fileName);
        ossUploader.upload(ossUploader.audioDir, file);
        ossUploader.setProgressListener(new OssUploader.OssProgressListener() {
            @Override
            public void onProgress(double rate) {
                // Progress arrives off the main thread; the check and the send run on the UI
                // thread.
                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The socket message is sent only when progress reports exactly 100, with
                        // the remote key as content and the local row's msgNo, so both sides refer
                        // to one message.
                        if (rate == 100) {
                            ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(toUserId, UserPrefs.getUserId(), newUrl, 2, UserPrefs.getUserName(), seconds);
                            chatBean.setTimeStamp("" + new Date().getTime());
                            chatBean.setMsgNo(msgNo);

                            String json = JSON.toJSONString(new ChatTextModel(1, chatBean));
                            WebSocketManager socketManager = WebSocketManager.getInstance();
                            if (socketManager != null) {
                                socketManager.send(json);
                            }
                        }
                    }
                });
            }
        });

    }

    @Override
    public void showChatHelp(List<ChatHelpBean> dataListBeans) {
        // A null list does nothing. A non-empty list adds one type 999 row with all categories,
        // then a type 100 row listing the first category's entries.
        if (dataListBeans == null) {
            return;
        }
        if (dataListBeans.size() > 0) {
            addLocalMessage(999, new Gson().toJson(dataListBeans));

            ChatHelpBean dataBean = dataListBeans.get(0);
            String title = dataBean.getColTitle();
            List<ChatHelpBean.ListBean> listBeans = dataBean.getList();

            ChatTextModel.ChatBean chatHelpBean = new ChatTextModel.ChatBean(UserPrefs.getUserId(), toUserId,
                    new Gson().toJson(listBeans), 100, UserPrefs.getUserName());
            chatHelpBean.setTimeStamp("" + new Date().getTime());
            String msgNo = createMsgNo();
            chatHelpBean.setMsgNo(msgNo);
            String fillTitle = "";
            if (!TextUtils.isEmpty(title)) {
                fillTitle = "--- " + title + " ---";
            }
            chatHelpBean.setHelpListTitle(fillTitle);
            chatList.add(0, chatHelpBean);
            chatAdapter.notifyItemInserted(0);
        }
    }

    @Override
    public void showShopLatestProducts(BaseResponse<List<ChatShopNewBean>> data) {
        // Closes the loading dialog opened by loadNewProducts. On code 0 the product list becomes
        // a local type 997 row; otherwise the server message is shown.
        loadingDialog.dismiss();
        if (data.getCode() == 0) {
            List<ChatShopNewBean> list = data.getData();
            addLocalMessage(997, new Gson().toJson(list));
        } else {
            ToastUtil2.showToast(data.getMsg());
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the tapped emoji at the input's cursor.
        EmojiconsFragment.input(editEmojicon, emojicon);
    }

    @Override
    public void showGuessLike(BaseResponse<List<GuessLikeListBean>> data) {
        // Closes the loading dialog opened by loadGuessLike. On code 0 the hot products become a
        // local type 998 row; otherwise the server message is shown.
        loadingDialog.dismiss();
        if (data.getCode() == 0) {
            List<GuessLikeListBean> list = data.getData();
            addLocalMessage(998, new Gson().toJson(list));
        } else {
            ToastUtil2.showToast(data.getMsg());
        }
    }

    @Override
    public void showHistoryMsgs(HistoryMsgBean data) {
        if (data == null) {
            return;
        }
        if (isFirstLoad) {
            EventBus.getDefault().post(new MessageEvent("update_msg_count"));
            isFirstLoad = false;
        }

        List<HistoryMsgBean.ListBean> listBeans = data.getList();
        if (listBeans == null) {
            listBeans = new ArrayList<>();
        }
        if (listBeans.size() != 0) {
            // The newest message of the page becomes the first group's reference for
            // getHistoryShowTime.
            lastShowTime = listBeans.get(0).getTimestamp();
        }
        for (int i = 0; i < listBeans.size(); i++) {
            HistoryMsgBean.ListBean listBean = listBeans.get(i);


            int toUserID = listBean.getToUserID();
            int fromUserId = listBean.getFromUserId();
            int messageType = listBean.getMessageType();
            long timestamp = listBean.getTimestamp();
            int readStatus = listBean.getReadStatus();
            String msgNo = listBean.getMsgNo();
            String msg = listBean.getMsg();
            String picurl = listBean.getPicurl();
            String showTime = getHistoryShowTime(timestamp);
            if (!TextUtils.isEmpty(showTime)) {
                ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(showTime, 9999);
                // Time rows take the msgNo of the message next to them, which is why the msgNo
                // searches skip type 9999 rows.
                chatBean.setMsgNo(msgNo);
                chatList.add(chatBean);
            }

            ChatTextModel.ChatBean.ProlinkBean prolinkBean = new ChatTextModel.ChatBean.ProlinkBean();

            // Each history type is rebuilt as a ChatBean of the same type. Image rows also add
            // their remote path to imageMediaList for previewing. Types not listed here are left
            // out.
            switch (messageType) {
                case 0: //文本
                case 11:
                case 12:
                case 13:
                    ChatTextModel.ChatBean chatBean3 = new ChatTextModel.ChatBean("" + toUserID, "" + fromUserId, msg, messageType, prolinkBean);
                    chatBean3.setMsgNo(msgNo);
                    chatBean3.setTimeStamp("" + timestamp);
                    chatBean3.setReadstatus(readStatus);
                    chatList.add(chatBean3);
                    break;
                case 1: //图片
                    ChatTextModel.ChatBean chatBean5 = new ChatTextModel.ChatBean("" + toUserID, "" + fromUserId, msg, messageType, prolinkBean);
                    chatBean5.setTimeStamp("" + timestamp);
                    chatBean5.setReadstatus(readStatus);
                    chatBean5.setMsgNo(msgNo);
                    chatList.add(chatBean5);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(UrlUtils.toOssUrl(msg));
                    imageMediaList.add(localMedia);
                    break;
                case 2: //语音
                    ChatTextModel.ChatBean chatBean4 = new ChatTextModel.ChatBean("" + toUserID, "" + fromUserId, msg, messageType, prolinkBean);
                    chatBean4.setShichang(listBean.getShichang());
                    chatBean4.setReadstatus(readStatus);
                    chatBean4.setTimeStamp("" + timestamp);
                    chatBean4.setMsgNo(msgNo);
                    chatList.add(chatBean4);
                    break;
                case 3:  //产品
                    String picurl1 = listBean.getPicurl();
                    double price = listBean.getPrice();
                    int prid = listBean.getPrid();
                    String productname = listBean.getProductname();
                    prolinkBean.setPicurl(picurl1);
                    prolinkBean.setPrice(price);
                    prolinkBean.setPrid(prid);
                    prolinkBean.setProductname(productname);
                    ChatTextModel.ChatBean chatBean6 = new ChatTextModel.ChatBean("" + toUserID, "" + fromUserId, msg, messageType, prolinkBean);
                    chatBean6.setTimeStamp("" + timestamp);
                    chatBean6.setReadstatus(readStatus);
                    chatBean6.setMsgNo(msgNo);
                    chatList.add(chatBean6);
                    break;
                case 5: //撤回消息
                    // Revoked rows keep only ids, content and type; they get no timestamp, msgNo
                    // or read status.
                    ChatTextModel.ChatBean chatBean1 = new ChatTextModel.ChatBean("" + toUserID, "" + fromUserId, msg, messageType, prolinkBean);
                    chatList.add(chatBean1);
                    break;
                case 7: //优惠券
                    String coupon = listBean.getCoupon();
                    if (coupon != null) {
                        coupon.replaceAll("\r", "");
                        coupon.replaceAll("\n", "");
                        // Stored coupons are parsed from their JSON field into a CouponBean, so
                        // history coupon rows have the same shape as coupons sent from
                        // onActivityResult.
                        ChatCouponHttpModel chatCouponHttpModel = JSON.parseObject(coupon, ChatCouponHttpModel.class);
                        ChatTextModel.ChatBean chatBean2 = new ChatTextModel.ChatBean("" + toUserID, "" + fromUserId, msg, messageType, prolinkBean);
                        chatCouponHttpModel.getCouponid();
                        ChatTextModel.ChatBean.CouponBean couponBean = new ChatTextModel.ChatBean.CouponBean();
                        couponBean.setIsused(chatCouponHttpModel.isIsused());
                        couponBean.setPrice(chatCouponHttpModel.getPrice());
                        couponBean.setOrderamount(chatCouponHttpModel.getOrderamount());
                        couponBean.setCouponid(chatCouponHttpModel.getCouponid());
                        couponBean.setEndtime(chatCouponHttpModel.getEndtime());

                        chatBean2.setCoupon(couponBean);
                        chatBean2.setTimeStamp("" + timestamp);
                        chatBean2.setReadstatus(readStatus);
                        chatBean2.setMsgNo(msgNo);
                        chatList.add(chatBean2);
                    }
                    break;
                case 8: //订单
                    String orderMsg = listBean.getMsg();
                    if (orderMsg != null) {
                        orderMsg.replaceAll("\r", "");
                        orderMsg.replaceAll("\n", "");
                        // Stored order messages are parsed from JSON into the nested Msg, which
                        // the address change and order-detail clicks read later.
                        MsgModel msgModel = JSON.parseObject(orderMsg, MsgModel.class);
                        ChatTextModel.ChatBean chatBean2 = new ChatTextModel.ChatBean("" + toUserID, "" + fromUserId, msg, messageType, prolinkBean);

                        ChatTextModel.ChatBean.Msg msg1 = new ChatTextModel.ChatBean.Msg();
                        msg1.setAddress(msgModel.getAddress());
                        msg1.setMobile(msgModel.getMobile());
                        msg1.setOrderamount(msgModel.getOrderamount());
                        msg1.setPicurl(msgModel.getPicurl());
                        msg1.setProductname(msgModel.getProductname());
                        msg1.setStatus(msgModel.getStatus());
                        msg1.setRealname(msgModel.getRealname());
                        msg1.setTotal(msgModel.getTotal());
                        msg1.setOrderid(msgModel.getOrderid());

                        chatBean2.setTimeStamp("" + timestamp);
                        chatBean2.setReadstatus(readStatus);
                        chatBean2.setMsgNo(msgNo);
                        chatBean2.setMsg(msg1);
                        chatList.add(chatBean2);
                    }
                    break;
                case 10: //订单
                    String orders = listBean.getOrders();
                    // A type 10 order that cannot be parsed is skipped; the exception is printed
                    // and the loop goes on.
                    try {
                        ChatTextModel.OrdersBean ordersBean = GsonUtils.fromJson3(orders, ChatTextModel.OrdersBean.class);
                        if (ordersBean != null) {
                            ChatTextModel.ChatBean chatBean2 = new ChatTextModel.ChatBean("" + toUserID, "" + fromUserId, msg, messageType, prolinkBean);
                            chatBean2.setTimeStamp("" + timestamp);
                            chatBean2.setReadstatus(readStatus);
                            chatBean2.setMsgNo(msgNo);
                            chatBean2.setOrders(ordersBean);
                            chatList.add(chatBean2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 14:
                    ChatTextModel.ChatBean chatBean7 = new ChatTextModel.ChatBean("" + toUserID, "" + fromUserId, msg, messageType, prolinkBean);
                    chatBean7.setMsgNo(msgNo);
                    chatBean7.setTimeStamp("" + timestamp);
                    chatBean7.setReadstatus(readStatus);
                    chatBean7.setPicurl(picurl);
                    chatList.add(chatBean7);
                    break;
            }

            //判断此时是否为列表的最后一条
            if (i == listBeans.size() - 1) {
                //最远时间
                lastShowTime = timestamp;
                String sss_2 = DateUtils.formatChatTime(timestamp);
                lastHistoryTime = timestamp;
                ChatTextModel.ChatBean chatFarthestTime = new ChatTextModel.ChatBean(sss_2, 9999);
                chatFarthestTime.setMsgNo(msgNo);
                chatList.add(chatFarthestTime);
            }

        }
        if (listBeans.size() > 0) {
            // Refreshes from the size before this page to the end. On the first page loadMoreStart
            // is still 0, so the whole list is refreshed.
            chatAdapter.notifyItemRangeChanged(loadMoreStart, chatList.size());
            chatAdapter.loadMoreComplete();
            if (page == 1) {
                recyclerView.scrollToPosition(0);
                // A first page shorter than 30 rows means there is no older history, so load-more
                // is turned off when the rows do not fill the screen.
                if (listBeans.size() < Integer.valueOf(pageSize)) {
                    chatAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                }

            }
        } else {
            if (page == 1) {
                //如果第一页没消息
            } else {
                // An empty later page ends load-more; an empty first page leaves the list as it
                // is.
                chatAdapter.loadMoreEnd();
            }
        }

        // A chat opened with type "2" sends the intent's product as a link once, after the first
        // history response, so the card lands below the loaded history.
        if (chatType != null && chatType.equals("2") && !productLinkSent) {
            productLinkSent = true;
            ChatTextModel.ChatBean bean = new ChatTextModel.ChatBean();
            bean.setFromuserid(UserPrefs.getUserId());
            bean.setTouserid(toUserId);
            bean.setMessagetype(8888);
            ChatTextModel.ChatBean.ProlinkBean linkBean = new ChatTextModel.ChatBean.ProlinkBean();
            linkBean.setPicurl(productPicUrl);
            linkBean.setPrid(Integer.parseInt(productId));
            linkBean.setProductname(productTitle);
            // A price that cannot be parsed falls back to 0.
            double price = 0;
            try {
                price = Double.parseDouble(productPrice);
            } catch (Exception e) {
            }
            linkBean.setPrice(price);
            bean.setProlink(linkBean);
            sendProductLink(bean);
        }
        // Incremented after every response, including empty pages, so the next load-more asks for
        // the following page.
        page++;
    }

    /**
     * 发送商品链接
     */
    private void sendProductLink(ChatTextModel.ChatBean chatBean) {
        // Turns any bean, such as the 8888 pending card or the one built from intent extras, into
        // a type 3 link with a new time and number before sending. The row appears when the
        // success echo arrives.
        chatBean.setTimeStamp("" + new Date().getTime());
        chatBean.setMessagetype(3);
        String msgNo = createMsgNo();
        chatBean.setMsgNo(msgNo);
        String json = JSON.toJSONString(new ChatTextModel(1, chatBean));
        WebSocketManager socketManager = WebSocketManager.getInstance();
        if (socketManager != null) {
            socketManager.send(json);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
            }
        }, 100);
    }

    private void showOfficialWechat() {
        // Adds two local rows, the contact text and then the contact image as an image row, with
        // nothing sent over the socket.
        addWelcomeMessage(wechatIdText);
        ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(UserPrefs.getUserId(), toUserId, wechatQrUrl, 1, UserPrefs.getUserName(), 1, false);
        String msgNo = createMsgNo();
        chatBean.setMsgNo(msgNo);
        chatBean.setTimeStamp("" + new Date().getTime());
        chatList.add(0, chatBean);
        chatAdapter.notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
            }
        }, 100);
    }

    /**
     * 消息唯一值
     *
     * @return
     */
    public String createMsgNo() {
        // The number is "a", then the current time in ms, then eight random digits, so two numbers
        // made in the same millisecond differ only in the random part.
        return "a" + new Date().getTime() + CommonUtils2.randomEightDigit();
    }

    private void initEmojiconFragment(boolean useSystemDefault) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emojicons, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean enable) {
        // Adds the translucent status bar flag before the content view is set; it has no effect
        // below API 19.
        if (enable && Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 新上架商品
     */
    private void loadNewProducts() {
        // Does nothing without a shop id or presenter; the result arrives in
        // showShopLatestProducts, which closes the dialog.
        if (chatPresenter != null && !TextUtils.isEmpty(shopId)) {
            loadingDialog.show();
            chatPresenter.getShopNewProducts(shopId);
        }
    }

    /**
     * 提示弹窗
     */
    private void showNotifyDialog(String msg) {
        // A height of -2 is the layout wrap-content value, so the dialog fits its text at a width
        // of 260 dp. Outside touches do not close it; only the confirm button does.
        CustomDialog.Builder builder = new CustomDialog.Builder(this).view(R.layout.dialog_notify_text)
                .heightpx(-2).widthdp(260).cancelTouchout(false);
        final CustomDialog dialog = new CustomDialog(builder, R.style.Dialog);
        dialog.show();
        dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(msg);
        QMUIRoundButton btn_sure = (QMUIRoundButton) dialog.findViewById(R.id.btn_sure);
        btn_sure.setText("确定");
        btn_sure.setChangeAlphaWhenPress(true);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 上传图片并发送
     */
    public void uploadImage(String path, int position, final ChatTextModel.ChatBean cb, final int height, final int width, final String msgNo) {
        // Counts this upload as in flight until its progress reaches 100.
        uploadingFlags.add(Boolean.TRUE);

        OssUploader ossUploader = new OssUploader(MyApplication.getInstance());
        long timestamp = ossUploader.getTimestamp();
        int randomNumber = ossUploader.getRandomNumber();
        String folder = ossUploader.getDirPath(ossUploader.imageDir);
        String extension = ossUploader.getFileExtension(path);

        //图片网络地址
        final String newUrl = ossUploader.buildObjectKey(folder, timestamp, randomNumber, extension);

        //上传图片
        ossUploader.upload(ossUploader.imageDir, path, timestamp, randomNumber, extension);

        ossUploader.setProgressListener(new OssUploader.OssProgressListener() {
            @Override
            public void onProgress(double rate) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only exact 100 completes the upload. The sent image bean keeps the local
                        // row's size, timestamp and msgNo, so the partner's copy matches this row.
                        if (rate == 100) {
                            // Removes one TRUE, whichever it is; the flags count uploads and do
                            // not identify them.
                            uploadingFlags.remove(Boolean.TRUE);
                            ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(toUserId, UserPrefs.getUserId(), newUrl, 1, UserPrefs.getUserName());
                            chatBean.setWidth(width);
                            chatBean.setHeight(height);
                            chatBean.setTimeStamp(cb.getTimeStamp());
                            chatBean.setMsgNo(msgNo);
                            String json = JSON.toJSONString(new ChatTextModel(1, chatBean));
                            WebSocketManager socketManager = WebSocketManager.getInstance();
                            if (socketManager != null) {
                                socketManager.send(json);
                            }
                        }
                    }
                });
            }
        });
    }

    private void loadGuessLike() {
        // Mirrors loadNewProducts; the hot products return through showGuessLike.
        if (chatPresenter != null && !TextUtils.isEmpty(shopId)) {
            loadingDialog.show();
            chatPresenter.getShopHotProducts(shopId);
        }

    }

    /**
     * Sends the chosen address id for the order and the card's message number. On code 0 the saved
     * row is updated with status 1 and the new name, phone and address.
     */
    private void updateConsignee(String orderId, String msgNo, final String consignee, final String mobile, final String areaAdress, int addressId) {
        OkHttpUtils.post()
                .url(ApiEndpoints.updateConsigneeUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("orderid", orderId)
                .addParams("addressid", "" + addressId)
                .addParams("msgno", msgNo)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's errmsg is shown for both success and failure.
                    ContextToast.showToast(ChatActivity.this, jsonObject.getString("errmsg"));
                    if (jsonObject.getInt("code") == 0) {
                        chatList.get(addressPosition).getMsg().setStatus(1);
                        chatList.get(addressPosition).getMsg().setRealname(consignee);
                        chatList.get(addressPosition).getMsg().setMobile(mobile);
                        chatList.get(addressPosition).getMsg().setAddress(areaAdress);
                        chatAdapter.notifyItemChanged(addressPosition);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * 选择订单
     */
    private void showOrderPopup(String orderId) {
        // The order id argument filters the popup; tapping an order opens its detail page using
        // the first info entry.
        UserOrderPopupWindow window = new UserOrderPopupWindow(this, orderId);
        window.setData("详情");
        window.show(findViewById(R.id.ly_parent));
        window.setOnItemClickListener(new UserOrderPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(UserOrderBean.ListBean orderBean, int pos, CommonPopWindow popWindow) {
                List<UserOrderBean.ListBean.InfoBean> infoBeanList = orderBean.getInfo();

                if (infoBeanList != null && infoBeanList.size() > 0) {
                    int orderId = infoBeanList.get(0).getOrderid();
                    Intent intent = new Intent(ChatActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("orderid", orderId);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Matches by exact path against previewList; when nothing matches, the preview opens at index
     * 0.
     */
    private int getPreviewIndex(String newUrl) {
        for (int i = 0; i < previewList.size(); i++) {
            if (newUrl.equals(previewList.get(i).getPath())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request 1 is shared by the coupon and product pickers, which answer with result codes 2
        // (one coupon) and 3 (product list).
        if (requestCode == 1 && resultCode == 2) { //优惠券信息
            int couponId = intent.getIntExtra("couponId", 0);
            String endtime = intent.getStringExtra("endtime");
            String orderamount = intent.getStringExtra("orderamount");
            String price = intent.getStringExtra("price");
            ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(toUserId, UserPrefs.getUserId(), "", 7, UserPrefs.getUserName());
            chatBean.setTimeStamp("" + new Date().getTime());
            String msgNo = createMsgNo();
            chatBean.setMsgNo(msgNo);

            ChatTextModel.ChatBean.CouponBean couponBean = new ChatTextModel.ChatBean.CouponBean();
            couponBean.setCouponid(couponId);
            couponBean.setEndtime(endtime);
            couponBean.setIsused(false);
            // The picker returns the amounts as strings, and they are parsed to doubles for the
            // coupon card.
            couponBean.setOrderamount(Double.parseDouble(orderamount));
            couponBean.setPrice(Double.parseDouble(price));
            chatBean.setCoupon(couponBean);

            // The coupon goes out as type 7, and the success echo adds it to the list.
            String json = JSON.toJSONString(new ChatTextModel(1, chatBean));
            WebSocketManager socketManager = WebSocketManager.getInstance();
            if (socketManager != null) {
                socketManager.send(json);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                }
            }, 100);
        } else if (requestCode == 1 && resultCode == 3) { //多个产品发送
            List<ShopProductBean.ListBean> list = (List<ShopProductBean.ListBean>) intent.getSerializableExtra("mList");
            // Each chosen product is sent as its own type 3 link with its own msgNo, and each echo
            // adds one row.
            for (int i = 0, len = list.size(); i < len; i++) {
                ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(toUserId, UserPrefs.getUserId(), "", 3, UserPrefs.getUserName());
                chatBean.setTimeStamp("" + new Date().getTime());
                chatBean.setMessagetype(3);
                String msgNo = createMsgNo();
                chatBean.setMsgNo(msgNo);
                ChatTextModel.ChatBean.ProlinkBean linkBean = new ChatTextModel.ChatBean.ProlinkBean();
                linkBean.setPrid(list.get(i).getId());
                linkBean.setPrice(list.get(i).getMemberprice());
                linkBean.setProductname(list.get(i).getProductname());
                linkBean.setPicurl(list.get(i).getPicurl());
                chatBean.setProlink(linkBean);
                String json = JSON.toJSONString(new ChatTextModel(1, chatBean));
                WebSocketManager socketManager = WebSocketManager.getInstance();
                if (socketManager != null) {
                    socketManager.send(json);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                }, 100);
            }
        } else if (requestCode == 5 && resultCode == 2) { //收货地址
            // Request 5 with result 2 comes back from editing addresses, and the open address
            // popup reloads its list.
            changeAddressPopupWindow.refreshData();
        }

        // Separate from the checks above: RESULT_OK is -1, so it never clashes with the picker
        // result codes 2 and 3.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: {

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    if (selectList.size() == 0) {
                        return;
                    }

                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        int height = media.getHeight();
                        int width = media.getWidth();
                        String compressPath = media.getCompressPath();

                        // Each picked image is shown at once from its compressed local path, with
                        // its size, before the upload replaces the content with the remote key.
                        ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(toUserId, UserPrefs.getUserId(), compressPath, 1, UserPrefs.getUserName(), 1, true);
                        chatBean.setWidth(width);
                        chatBean.setHeight(height);

                        String msgNo = createMsgNo();
                        chatBean.setMsgNo(msgNo);
                        chatBean.setTimeStamp("" + new Date().getTime());

                        chatList.add(0, chatBean);
                        chatAdapter.notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.scrollToPosition(0);
                            }
                        }, 100);
                        // The upload keeps this row's msgNo and timestamp, so the image message
                        // sent later refers to the row already on screen.
                        uploadImage(compressPath, chatList.size(), chatBean, height, width, msgNo);
                    }
                }
                default:
                    break;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void init() {
        // Marks the chat as in the foreground, registers the socket listener and forces a
        // reconnect before the views are built; onDestroy undoes the flag and the listener.
        UserPrefs.setRunInForeground(true);
        if (WebSocketManager.getInstance() != null) {
            WebSocketManager.getInstance().addListener(socketListener);
            reconnectSocket();
        }
        UserPrefs.setMsgLogin(true);

        //获取px的density
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        // readIntent must come before initView, and initView before initNeedList, because the
        // views use the intent values and the chips need views created by initView.
        readIntent();
        initView();

        editEmojicon.setFocusable(true);
        editEmojicon.setFocusableInTouchMode(true);
        editEmojicon.requestFocus();
        initNeedList();


        panelRoot = findViewById(R.id.panel_root);
        // When the soft keyboard opens, the emoji and "+" buttons return to their closed look and
        // the list jumps to the newest row.
        KeyboardUtils.attach(this, panelRoot, new KeyboardUtils.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowKeyboard) {
                if (isShowKeyboard) {
                    resetInputButtons();
                    recyclerView.scrollToPosition(0);
                }
            }
        });
        // Links the panel root to two sub-panels: the emoji grid toggled by the emoji button, and
        // the extra-actions layout toggled by "+". Focus leaves the input while a panel is shown
        // and returns when the keyboard comes back.
        KeyboardPanelUtils.attach(panelRoot, editEmojicon, new KeyboardPanelUtils.SwitchClickListener() {
            @Override
            public void onClickSwitch(View focusView, boolean switchToPanel) {
                if (switchToPanel) {
                    editEmojicon.clearFocus();
                } else {
                    editEmojicon.requestFocus();
                }
                recyclerView.scrollToPosition(0);
            }
        }, new KeyboardPanelUtils.SubPanelAndTrigger(emojiconsLayout, imgEmojicon), new KeyboardPanelUtils.SubPanelAndTrigger(linSelect, imgChatAdd));

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting a finger on the list closes any panel or keyboard. Returning false lets
                // the list still scroll and handle the touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    KeyboardPanelUtils.hidePanelAndKeyboard(panelRoot);
                    resetInputButtons();
                }
                return false;
            }
        });

        //表情
        imgEmojicon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Each release flips the emoji state and icon and closes the "+" panel look.
                // Returning false leaves the touch to the view's own handling, so the panel switch
                // still fires.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    isEmojiShowing = !isEmojiShowing;
                    if (isMoreShowing) {
                        rotateView(45, 0, imgChatAdd);
                        isMoreShowing = false;
                    }
                    imgEmojicon.setImageResource(isEmojiShowing ? R.drawable.img_jianpan : R.drawable.img_chat_em);
                }
                return false;
            }
        });

        //+ 背景变化
        imgChatAdd.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    isMoreShowing = !isMoreShowing;

                    // Opening "+" while in voice mode switches the bar back to the text input
                    // first.
                    if (audioRecorderButton.getVisibility() == View.VISIBLE) {
                        imgVoiceToggle.setImageResource(R.drawable.img_yuyin);
                        showTextInput();
                    }

                    if (isMoreShowing) {
                        rotateView(0, 45, imgChatAdd);
                    } else {
                        rotateView(45, 0, imgChatAdd);
                    }

                    if (isEmojiShowing) {
                        imgEmojicon.setImageResource(R.drawable.img_chat_em);
                        isEmojiShowing = false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 撤回弹窗
     */
    public void showRevokePopup(View view, final int position) {

        ChatActivity.this.revokeDialog = new BottomDialog.BottomDialogBuilder(this)
                .setView(R.layout.layout_chat_chehui_show).setAnimationStyle(R.style.WindowStyle)
                .setSize(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setDimAmount(0f).setViewOnclickListener(new BottomDialog.BottomDialogLister() {

                    @Override
                    public void onViewCreated(BottomDialog shareDialog) {
                        View view = shareDialog.getContentView();
                        TextView tvChehui = view.findViewById(R.id.tvChehui);
                        tvChehui.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除消息item
                                String msgNo = chatList.get(position).getMsgNo();
                                revokeMessage(msgNo, position);
                            }
                        });
                    }
                }).setOutsideTouchable(true).build();


        // Centres the popup horizontally on the pressed view and lifts it by half its height above
        // the view's top. With the view at x 100 and 200 wide and a popup 80 wide, x = 100 + 100 −
        // 40 = 160.
        int widthDp = ChatActivity.this.revokeDialog.getWidth();
        int hightDp = revokeDialog.getHeight();

        int location[] = new int[2];
        view.getLocationOnScreen(location);

        ChatActivity.this.revokeDialog.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - widthDp / 2, location[1] - hightDp / 2);
    }


    @Override
    public void onBackPressed() {
        // Posts an event so the message list elsewhere refreshes before this screen closes.
        EventBus.getDefault().post(new MessageEvent("refresh_msg_list"));
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_remove_user: //举报
                reportUser();
                break;
            case R.id.ly_voice:
                // Voice mode shows the record button, hides the text bar and closes the keyboard
                // and panels; leaving it restores the text input.
                isVoiceMode = !isVoiceMode;
                imgVoiceToggle.setImageResource(isVoiceMode ? R.drawable.img_jianpan : R.drawable.img_yuyin);

                if (isVoiceMode) {
                    audioRecorderButton.setVisibility(View.VISIBLE);
                    lyInput.setVisibility(View.GONE);
                    KeyboardPanelUtils.hidePanelAndKeyboard(panelRoot);


                    if (isEmojiShowing) {
                        isEmojiShowing = false;
                        imgEmojicon.setImageResource(R.drawable.img_chat_em);
                    }

                    if (isMoreShowing) {//隐藏更多相关界面
                        rotateView(45, 0, imgChatAdd);
                        isMoreShowing = false;
                    }
                } else {
                    showTextInput();
                }
                break;
            case R.id.tvJinDian:
            case R.id.lin_jindian:
                // The shop home opens only when the chat has a shop number.
                if (shopNo != null && !shopNo.equals("")) {//跳转店铺主页
                    Intent intent = new Intent(ChatActivity.this, ShopHomeActivity.class);
                    intent.putExtra("shopNo", shopNo);
                    startActivity(intent);
                }
                break;
            case R.id.iv_shoppag: //宝贝
                Intent intent = new Intent(ChatActivity.this, SendTheBabyActivity.class);
                intent.putExtra("title", "店铺宝贝");
                // The shop id extra is sent as an int, with 0 when it is empty; the picked
                // products come back through onActivityResult with request 1.
                intent.putExtra("shopid", !TextUtils.isEmpty(shopId) ? Integer.valueOf(shopId) : 0);
                startActivityForResult(intent, 1);
                break;
            case R.id.lin_tuijianbaobei: //推荐
                Intent intent1 = new Intent(ChatActivity.this, SendTheBabyActivity.class);
                intent1.putExtra("title", "推荐宝贝");
                intent1.putExtra("shopid", UserPrefs.getShopId());
                startActivityForResult(intent1, 1);
                break;
            case R.id.lin_youhuiquan:  //优惠券
                Intent intent2 = new Intent(ChatActivity.this, ChatCouPonActivity.class);
                startActivityForResult(intent2, 1);
                break;
            case R.id.img_xinxiziliao: //信息资料
                Intent intent3 = new Intent(this, InformationMaterialActivity.class);
                intent3.putExtra("shopNo", shopNo);
                intent3.putExtra("shopid", shopId);
                intent3.putExtra("UserId", toUserId);
                startActivity(intent3);
                break;
            case R.id.img_back: //返回
                onBackPressed();
                break;

            case R.id.img_paizhao: //拍照
            case R.id.img_xiangche: //相册
                // Camera and album both open the same picker for up to 3 images, and its result
                // arrives under PictureConfig.CHOOSE_REQUEST.
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(), 3, PictureConfig.MULTIPLE, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tvSend:
                // The send button sends the whole input text; sendTextMessage then clears the
                // field.
                String text = editEmojicon.getText().toString();
                sendTextMessage(text);
                break;
            default:
                break;
        }
    }

    /**
     * 语音切换
     */
    private void showTextInput() {
        // Shows the text bar instead of the record button and drops focus, so the keyboard does
        // not reopen.
        audioRecorderButton.setVisibility(View.GONE);
        lyInput.setVisibility(View.VISIBLE);
        editEmojicon.clearFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.activity_chat);
        applyFitsSystemWindows(true);
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .statusBarColor(com.luck.picture.lib.R.color.color_f2)
                .fitsSystemWindows(true)
                .init();
        //初始化消息列表
        historyPresenter = new HistoryPresenter(this);

        // Both presenters are created before init, because initNeedList calls chatPresenter and
        // the first history request needs historyPresenter.
        chatPresenter = new ChatPresenter(this);

        init();


        //初始化消息
        historyPresenter.loadHistoryMessages(UserPrefs.getUserId(), toUserId, "" + page, pageSize);

        // Created after the first history request; the chip actions that show it run only on later
        // user taps.
        loadingDialog = new LoaddingDialog(ChatActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped and released only when it is playing at this point.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        WebSocketManager socketManager = WebSocketManager.getInstance();
        if (socketManager != null) {
            // Removes the listener so the shared socket manager stops calling into this destroyed
            // screen.
            socketManager.removeListener(socketListener);
        }

        UserPrefs.setRunInForeground(false);
        // Cancels the manual-service cooldown so its callbacks do not fire after the screen is
        // gone.
        if (serviceTimer != null) {
            serviceTimer.cancel();
            serviceTimer = null;
        }

    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // Deletes the character before the cursor in the input.
        EmojiconsFragment.backspace(editEmojicon);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Tells the panel helper about the multi-window change so that it can adjust its keyboard
        // handling.
        KeyboardPanelUtils.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    /**
     * Shows the partner's shop name and the enter-shop button only when the chat has a shop.
     */
    private void showShopName() {
        // A null or empty shop number hides both the shop name and the enter-shop button.
        if (shopNo == null || (shopNo != null && shopNo.equals(""))) {
            tvEnterShop.setVisibility(View.GONE);
            tvShopName.setVisibility(View.GONE);
        } else {
            tvShopName.setText("" + shopName);
            tvEnterShop.setVisibility(View.VISIBLE);
            tvShopName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that readIntent reads the new extras. The product flag, page
        // counter, rows and image list are then reset before the new partner's history loads.
        setIntent(intent);
        productLinkSent = false;
        readIntent();
        page = 1;
        chatList.clear();
        imageMediaList.clear();
        chatAdapter.notifyDataSetChanged();
        ((TextView) findViewById(R.id.tv_title)).setText(toUserName);
        showShopName();
        // Reloads history page 1 for the new partner and rebuilds the chips for the new intent's
        // role.
        historyPresenter.loadHistoryMessages(UserPrefs.getUserId(), toUserId, "" + page, pageSize);
        initNeedList();
    }

    @Override
    public void Relogin(String arg0) {

    }

    @Override
    public void showDataException(String arg0) {

    }


    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }
}
