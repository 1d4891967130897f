package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.ChatPresenter2;
import com.cn.nordenor.presenter.MemberPresenter;
import com.cn.nordenor.view2.ChatMsgView;
import com.cn.nordenor.view2.GeneralView;
import com.cn.nordenor.activity.HeadLineActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LogisticsMsgActivity;
import com.cn.nordenor.activity.MsgFansListActivity;
import com.cn.nordenor.activity.MsgLikesListActivity;
import com.cn.nordenor.activity.OrderMsgActivity;
import com.cn.nordenor.activity.SystemMsgActivity;
import com.cn.nordenor.activity.TuiKuangMsgActivity;
import com.cn.nordenor.adapter.MsgAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ChatMsgListBean;
import com.cn.nordenor.bean.ChatTextModel;
import com.cn.nordenor.bean.GetMsgMsgBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.MsgCustomerInfoBean;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.CartCountManager;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.BadgeView.Badge;
import com.cn.nordenor.view.BadgeView.QBadgeView;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.SwipeMenu.SwipeMenuLayout;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.cn.nordenor.websocket.SocketListener;
import com.cn.nordenor.websocket.SocketListenerAdapter;
import com.cn.nordenor.websocket.WebSocketManager;
import com.cn.nordenor.websocket.response.ErrorResponse;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.nio.ByteBuffer;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*************************************************************
 * 消息Fragment2
 ************************************************************/
public class MessageFragment2 extends BaseFragment implements ChatMsgView, View.OnClickListener, GeneralView {
    private LinearLayout titleBarLayout;
    private ImageView backImage;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView topCustomerText;
    private RelativeLayout orderBadgeView, shipBadgeView, sysMsgBadgeView, afSaleBadgeView;
    private LinearLayout orderMsgLayout, kefuLayout;
    private LinearLayout newsLayout;
    private TextView customerNameText, commodityText, headTitleText, timeText, contentText, titleText;
    private TextView unreadView;
    private ImageView headImage, headBackImage;
    private CustomDialog clearReadDialog, clearAllDialog, topDeleteDialog;
    private ChatPresenter2 msgPresenter;
    private MemberPresenter unreadPresenter;
    private MsgAdapter adapter;
    private int customerUserId, unreadCount, fromType, clickedPosition;
    private String customerNickname, customerPicUrl, newsName, newsUrl;
    private Badge orderBadge, sysMsgBadge, shipBadge, afSaleBadge;
    private int scrollY;//滚动Y轴距离
    private int topCount = 0;//判断是否包含有置顶消息个数
    private int scrollThreshold = 500;//控制渐变大小阈值
    private int pageNum = 1;

    private MessageCountListener countListener;

    public interface MessageCountListener {
        void onCountChanged();
    }

    public static MessageFragment2 newInstance(int fromType) {
        MessageFragment2 msgFragment = new MessageFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("type", fromType);//fromType==1时返回按钮可见
        msgFragment.setArguments(bundle);
        return msgFragment;
    }

    @Override
    public void onAdClickRecorded() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_fragment2;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    private void startChat(ChatMsgListBean.ListBean listBean) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("shopid", "" + listBean.getShopId());
        intent.putExtra("toUserId", "" + listBean.getUser_id());
        intent.putExtra("type", "1");
        intent.putExtra("name", listBean.getNickname());//用户昵称
        intent.putExtra("head_img", listBean.getHead_url());//头像
        intent.putExtra("shopNo", listBean.getShopNo());
        intent.putExtra("shopName", listBean.getShopName());
        //是否是客服
        intent.putExtra("isService", listBean.getIsservice() == 1 ? true : false);
        //当前聊天对象身份的客服类型
        intent.putExtra("serviceType", UserPrefs.getShopId() != 0 ? 2 : 1);
        startActivity(intent);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);

        fromType = getArguments().getInt("type");

        msgPresenter = new ChatPresenter2(this);
        unreadPresenter = new MemberPresenter(this);

        titleBarLayout = (LinearLayout) view.findViewById(R.id.ly_title_bar);
        titleBarLayout.setOnClickListener(this);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        backImage = (ImageView) view.findViewById(R.id.img_back);
        topCustomerText = (TextView) view.findViewById(R.id.tv_top_customer);
        topCustomerText.setOnClickListener(this);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                    pageNum = 1;
                    msgPresenter.getCustomerInfo();
                    msgPresenter.getMsgTypeCounts(UserPrefs.getUserId());
                    msgPresenter.getChatMsgList(UserPrefs.getUserId(), "" + pageNum);
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_msg_list_head, null);

        customerNameText = headerView.findViewById(R.id.tv_user_customer);
        customerNameText.setOnClickListener(this);

        commodityText = headerView.findViewById(R.id.tv_commodity);
        TextView setReadText = headerView.findViewById(R.id.tv_set_read);
        setReadText.setOnClickListener(this);

        newsLayout = (LinearLayout) headerView.findViewById(R.id.ly_news);
        newsLayout.setOnClickListener(this);
        newsLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showClearAllDialog();
                return false;
            }
        });
        headTitleText = (TextView) headerView.findViewById(R.id.tv_head_title);
        headImage = (ImageView) headerView.findViewById(R.id.mNiceImageView);
        unreadView = (TextView) headerView.findViewById(R.id.view_unread);
        timeText = (TextView) headerView.findViewById(R.id.tv_time);
        contentText = (TextView) headerView.findViewById(R.id.tv_content);
        headBackImage = (ImageView) headerView.findViewById(R.id.img_back_1);
        headBackImage.setOnClickListener(this);

        if (fromType == 1) {
            backImage.setVisibility(View.VISIBLE);
            headBackImage.setVisibility(View.VISIBLE);
        } else {
            backImage.setVisibility(View.GONE);
            headBackImage.setVisibility(View.GONE);
        }

        QMUILinearLayout msgLayout = (QMUILinearLayout) headerView.findViewById(R.id.ly_msg);
        msgLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10),
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), 0.5f);
        headerView.findViewById(R.id.img_wuliu).setOnClickListener(this);
        headerView.findViewById(R.id.img_sysmsg).setOnClickListener(this);

        kefuLayout = (LinearLayout) headerView.findViewById(R.id.lin_msg_kefu);
        orderMsgLayout = (LinearLayout) headerView.findViewById(R.id.lin_dingdan_msg);
        orderBadgeView = (RelativeLayout) headerView.findViewById(R.id.rel_1);
        sysMsgBadgeView = (RelativeLayout) headerView.findViewById(R.id.rel_2);
        shipBadgeView = (RelativeLayout) headerView.findViewById(R.id.rel_3);
        afSaleBadgeView = (RelativeLayout) headerView.findViewById(R.id.rel_4);

        initBadges();

        orderMsgLayout.setOnClickListener(this);
        kefuLayout.setOnClickListener(this);

        adapter = new MsgAdapter(R.layout.layout_chat_msg_fragment, getContext());
        adapter.addHeaderView(headerView);
        adapter.setHeaderAndEmpty(true);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    closeSwipeMenu();
                return false;
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                ChatMsgListBean.ListBean listBean = MessageFragment2.this.adapter.getData().get(position);
                int messageType = listBean.getMessageType();
                int fId = listBean.getFid();
                int unreadCount = listBean.getUnreadcount();
                switch (view.getId()) {
                    case R.id.ly_parent:
                        if (messageType == 120) {
                            //跳转到粉丝列表界面
                            startActivity(MsgFansListActivity.createIntent(getContext(), listBean.getShopName()));
                        } else if (messageType == 121) {
                            //跳转到点赞列表界面
                            startActivity(MsgLikesListActivity.getStartIntent(getContext(), listBean.getShopName(), 0));
                        } else {
                            onChatItemClick(listBean, unreadCount);
                        }
                        break;
                    case R.id.tv_delete:
                        msgPresenter.deleteFriendChat(UserPrefs.getUserId(), "" + fId);
                        break;
                    case R.id.tv_top:
                        if (listBean.isIsTop()) {
                            msgPresenter.unpinFriendChat(UserPrefs.getUserId(), "" + fId);
                        } else {
                            msgPresenter.pinFriendChat(UserPrefs.getUserId(), "" + fId);
                        }
                        closeSwipeMenu();
                        break;
                }
            }
        });

        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                ChatMsgListBean.ListBean listBean = MessageFragment2.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ly_parent:
                        showTopDeleteDialog(listBean);
                        break;
                }
                return false;
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                msgPresenter.getChatMsgList(UserPrefs.getUserId(), "" + pageNum);
            }
        }, recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                if (scrollY <= 200) {
                    titleBarLayout.setAlpha(0);
                    titleBarLayout.setVisibility(View.GONE);
                } else if (scrollY > 200 && scrollY < scrollThreshold) {
                    float alpha = ((float) scrollY) / scrollThreshold;
                    titleBarLayout.setVisibility(View.VISIBLE);
                    titleBarLayout.setAlpha(alpha);
                } else {
                    titleBarLayout.setAlpha(1);
                }
            }
        });
    }

    public void setCountListener(MessageCountListener listener) {
        this.countListener = listener;
    }

    /**
     * 移动点击的item
     *
     * @param setPosition
     * @param isTop
     */
    private void moveChatItem(int setPosition, boolean isTop) {
        ChatMsgListBean.ListBean listBean = adapter.getData().get(clickedPosition);
        listBean.setIsTop(isTop);
        adapter.getData().remove(clickedPosition);
        adapter.getData().add(setPosition, listBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * 点击聊天项监听
     *
     * @param listBean
     */
    private void onChatItemClick(ChatMsgListBean.ListBean listBean, int unreadCount) {
        startChat(listBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_title_bar:
                if (DoubleUtils.isFastDoubleClick()) {
                    if (titleBarLayout.getVisibility() == View.VISIBLE) {
                        titleBarLayout.setVisibility(View.GONE);
                        scrollY = 0;
                        recyclerView.scrollToPosition(0);
                    }
                }
                break;
            case R.id.img_back_1:
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.tv_user_customer:
            case R.id.tv_top_customer:
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("shopid", "0");
                intent.putExtra("toUserId", "" + customerUserId);
                intent.putExtra("type", "1");
                intent.putExtra("name", customerNickname);//用户昵称
                intent.putExtra("head_img", customerPicUrl);//头像
                intent.putExtra("shopNo", "");
                intent.putExtra("shopName", "");
                //是否是客服
                intent.putExtra("isService", true);
                //当前聊天对象身份的客服类型
                intent.putExtra("serviceType", UserPrefs.getShopId() != 0 ? 2 : 1);
                startActivity(intent);
                break;
            case R.id.img_wuliu:
                startActivity(new Intent(getActivity(), LogisticsMsgActivity.class));
                break;
            case R.id.img_sysmsg:
                startActivity(new Intent(getActivity(), SystemMsgActivity.class));
                break;
            case R.id.lin_dingdan_msg:
                startActivity(new Intent(getActivity(), OrderMsgActivity.class));
                break;
            case R.id.lin_msg_kefu:
                startActivity(new Intent(getActivity(), TuiKuangMsgActivity.class));
                break;
            case R.id.ly_news:
                if (!DoubleUtils.isFastDoubleClick()) {
                    startActivity(HeadLineActivity.newIntent(getContext(), newsName));
                    unreadPresenter.markAllSystemMsgRead(UserPrefs.getUserId());
                }
                break;
            case R.id.tv_set_read:
                if (unreadCount == 0) {
                    ToastUtil2.showToast("没有可清除消息");
                } else {
                    showClearReadDialog();
                }
                break;
            case R.id.btn_cancel:
                if (clearReadDialog != null) {
                    clearReadDialog.dismiss();
                }
                break;
            case R.id.btn_sure:
                unreadPresenter.markAllChatMsgRead(UserPrefs.getUserId());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgPresenter != null) {
            msgPresenter.clearDisposables();
        }
        if (unreadPresenter != null) {
            unreadPresenter.clearDisposables();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case "refresh_msg_list": {
                pageNum = 1;
                msgPresenter.getChatMsgList(UserPrefs.getUserId(), "" + pageNum);
                break;
            }
            case "update_msg_count": {
                refreshMessages();
                break;
            }
        }
    }

    @Override
    public void showCustomerInfo(BaseResponse<MsgCustomerInfoBean> response) {
        if (response.getCode() == 0) {
            MsgCustomerInfoBean customerInfoBean = response.getData();
            if (customerInfoBean == null) return;
            customerNickname = customerInfoBean.getNickname();
            customerPicUrl = customerInfoBean.getPicurl();
            customerUserId = customerInfoBean.getUserid();
            topCustomerText.setVisibility(View.VISIBLE);
            customerNameText.setVisibility(View.VISIBLE);
            customerNameText.setText(customerNickname);
            topCustomerText.setText(customerNickname);
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        msgPresenter.getCustomerInfo();
        msgPresenter.getMsgTypeCounts(UserPrefs.getUserId());
        unreadPresenter.loadUnreadMsgCount(UserPrefs.getUserId());
        loadingDialog.show();
        msgPresenter.getChatMsgList(UserPrefs.getUserId(), "" + pageNum);
        startWebSocket();
        updateKefuVisibility();
    }

    @Override
    public void showPinFriendChatResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            moveChatItem(topCount, true);
            topCount++;
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showDeleteFriendChatResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            adapter.getData().remove(clickedPosition);
            adapter.notifyItemRemoved(clickedPosition + adapter.getHeaderLayoutCount());
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showMsgTypeCounts(GetMsgMsgBean getMsgMsgBean) {
        if (getMsgMsgBean != null) {
            int orderMsgCount = getMsgMsgBean.getOrdermsgcount();
            int shipMsgCount = getMsgMsgBean.getShipmsgcount();
            int sysMsgCount = getMsgMsgBean.getSysmsgcount();
            int afSaleCount = getMsgMsgBean.getAfsalecount();
            if (orderBadge != null) {
                orderBadge.setBadgeNumber(orderMsgCount);
            }
            if (sysMsgBadge != null) {
                sysMsgBadge.setBadgeNumber(sysMsgCount);
            }
            if (shipBadge != null) {
                shipBadge.setBadgeNumber(shipMsgCount);
            }
            if (afSaleBadge != null) {
                afSaleBadge.setBadgeNumber(afSaleCount);
            }
        }
    }

    @Override
    public void showChatFriendList(BaseResponse<ChatMsgListBean> response) {
        refreshLayout.finishRefresh();
        if (response.getCode() == 0) {
            List<ChatMsgListBean.ListBean> listBeans = response.getData().getList();
            if (listBeans != null && listBeans.size() > 0) {
                topCount = 0;
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).isIsTop()) topCount++;
                }
                if (pageNum == 1)
                    adapter.setNewData(listBeans);
                else
                    adapter.addData(listBeans);
                adapter.loadMoreComplete();
            } else {
                if (pageNum == 1) {
                    adapter.setNewData(null);
                } else {
                    adapter.loadMoreEnd();
                }
            }
            EventBus.getDefault().post(new MessageEvent("update_msg_count"));
            ChatMsgListBean.DataBean dataBean = response.getData().getData();
            if (dataBean == null) {
                newsLayout.setVisibility(View.GONE);
                return;
            }
            String addTime = dataBean.getAddtime();
            String url = dataBean.getLogo();
            newsName = dataBean.getName();
            String readStatus = dataBean.getReadstatus();
            String title = dataBean.getTitle();
            newsUrl = dataBean.getUrl();
            headTitleText.setText(TextUtils.isEmpty(newsName) ? "" : newsName);
            contentText.setText(TextUtils.isEmpty(title) ? "" : title);
            if (!TextUtils.isEmpty(addTime)) {
                String time = DateUtils.formatChatTime(DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", addTime));
                timeText.setText(time);
            }
            GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.toOssUrl(url), headImage);
            if (!TextUtils.isEmpty(readStatus)) {
                if (CommonUtils2.isIntegerFormat(readStatus)) {
                    int count = Integer.valueOf(readStatus);
                    if (count == 0) {
                        unreadView.setVisibility(View.VISIBLE);
                    } else {
                        unreadView.setVisibility(View.GONE);
                    }
                } else {
                    unreadView.setVisibility(View.GONE);
                }
            } else {
                unreadView.setVisibility(View.GONE);
            }
            boolean isShow = dataBean.isIsshow();
            if (isShow) {
                newsLayout.setVisibility(View.VISIBLE);
            } else {
                newsLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showClearNewsResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0 && newsLayout.getVisibility() == View.VISIBLE) {
            newsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUnreadMsgCount(Integer count) {
        CartCountManager.getInstance().setCount(count);
        updateUnreadCount(count);
    }

    /**
     * 更新头像未读标记和底部标签
     */
    public void refreshMessages() {
        msgPresenter.getMsgTypeCounts(UserPrefs.getUserId());
        unreadPresenter.loadUnreadMsgCount(UserPrefs.getUserId());
    }

    /**
     * 更新消息-底部消息Tab红点
     *
     * @param count
     */
    public void updateUnreadCount(int count) {
        unreadCount = count;
        if (count == 0) {
            if (commodityText != null) commodityText.setText("没有未读消息");
            if (titleText != null) titleText.setText("消息");
        } else {
            if (commodityText != null) commodityText.setText(count + "条消息");
            if (titleText != null) titleText.setText("消息(" + count + ")");
        }
        MessageEvent msgEvent = new MessageEvent("update_main_msg_count");
        msgEvent.setCount(count);
        EventBus.getDefault().post(msgEvent);
        CartCountManager.getInstance().setCount(count);
    }

    @Override
    public void showUnpinFriendChatResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            moveChatItem(topCount - 1, false);
            topCount--;
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    private SocketListener socketListener = new SocketListenerAdapter() {
        @Override
        public void onConnected() {
            LogUtil.printLongLog("MessageFragment2_WebSocket", "MessageFragment - onConnected");
        }

        @Override
        public void onConnectFailed(Throwable error) {
            LogUtil.printLongLog("MessageFragment2_WebSocket", "MessageFragment - onConnectFailed:" + error.toString());
        }

        @Override
        public void onDisconnect() {
            LogUtil.printLongLog("MessageFragment2_WebSocket", "MessageFragment - onDisconnect");
        }

        @Override
        public void onSendDataError(ErrorResponse wsSendTask) {
            wsSendTask.getRequest().retry();
            LogUtil.printLongLog("MessageFragment2_WebSocket", "MessageFragment - onSendDataError:" + wsSendTask.toString());
        }

        @Override
        public <T> void onMessage(String text, T data) {
            LogUtil.printLongLog("MessageFragment2_WebSocket", "MessageFragment - onMessage:" + text);
            onMessageReceived(text);
        }

        @Override
        public <T> void onBinaryMessage(ByteBuffer buffer, T data) {
        }
    };

    public void onMessageReceived(String msg) {
        String userId = UserPrefs.getUserId();
        if (TextUtils.isEmpty(userId)) return;
        LogUtil.printLongLog("接收到消息main", "接收到消息main:" + msg);
        List<ChatMsgListBean.ListBean> listBeans;
        if (msg != null && !msg.equals("")) {
            ChatTextModel model = JSON.parseObject(msg, ChatTextModel.class);
            ChatTextModel.ChatBean bean = model.getChat();
            String fromUserId = model.getChat().getFromuserid();
            if (bean.getMessagetype() == 6) {
                return;
            }
            listBeans = adapter.getData();
            pageNum = 1;
            if (listBeans == null || listBeans.size() <= 0) {
                msgPresenter.getChatMsgList(UserPrefs.getUserId(), "" + pageNum);
                return;
            }
            for (int i = 0; i < listBeans.size(); i++) {
                ChatMsgListBean.ListBean listBean = listBeans.get(i);
                int userID = listBean.getFromUserId();
                if (("" + userID).equals(fromUserId)) {
                    String from_name = listBean.getNickname();
                    String from_img = listBean.getHead_url();
                    String message = bean.getMsgcontent();
                    String timeStamp = bean.getTimeStamp();
                    int messagetype = bean.getMessagetype();
                    ChatMsgListBean.ListBean messageModel;
                    messageModel = new ChatMsgListBean.ListBean(from_name, from_img,
                            message, 0, TextUtils.isEmpty(timeStamp) ? 0L : Long.parseLong(timeStamp), messagetype);
                    int addNum = listBean.getUnreadcount() + 1;
                    messageModel.setUnreadcount(addNum);
                    if (countListener != null) {
                        countListener.onCountChanged();
                    }
                    messageModel.setUser_id(userID);
                    messageModel.setToUserID(Integer.parseInt(userId));
                    messageModel.setFromUserId(userID);
                    messageModel.setShopName(listBean.getShopName());
                    messageModel.setShopNo(listBean.getShopNo());
                    messageModel.setIsTop(listBean.isIsTop());
                    messageModel.setFid(listBean.getFid());
                    if (listBean.isIsTop()) {
                        listBean.setMsg(message);
                        listBean.setMessageType(messagetype);
                        listBean.setUnreadcount(addNum);
                        listBean.setCreateTime(DateUtils.formatChatTime(Long.parseLong(timeStamp)));
                        //添加到首位
                        if (listBean.getUnreadcount() > 0) {
                            listBeans.remove(i);
                            listBeans.add(0, messageModel);
                        }
                    } else {
                        listBeans.remove(i);
                        //添加topCount位
                        listBeans.add(topCount, messageModel);
                    }
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new MessageEvent("update_msg_count"));
                    return;
                } else {
                    msgPresenter.getChatMsgList(UserPrefs.getUserId(), "" + pageNum);
                }
            }
        }
    }

    /**
     * 接收新消息
     */
    private void startWebSocket() {
        WebSocketManager client = WebSocketManager.getInstance();
        if (client == null) return;
        client.reconnect();
        client.addListener(socketListener);
        if (!client.isConnected()) {
            closeWebSocket();
        }
    }

    private void closeWebSocket() {
        if (WebSocketManager.getInstance() != null) {
            WebSocketManager.getInstance().disconnect();
            WebSocketManager.getInstance().reconnect();
        }
    }

    private void initBadges() {
        orderBadge = new QBadgeView(getActivity())
                .setGravityOffset(4, 4, true)
                .setBadgePadding(6, true)
                .setBadgeBackgroundColor(0xffF02B2B)
                .setBadgeTextSize(10, true)
                .bindTarget(orderBadgeView);
        sysMsgBadge = new QBadgeView(getActivity())
                .setGravityOffset(4, 4, true)
                .setBadgePadding(6, true)
                .setBadgeBackgroundColor(0xffF02B2B)
                .setBadgeTextSize(10, true)
                .bindTarget(sysMsgBadgeView);
        shipBadge = new QBadgeView(getActivity())
                .setGravityOffset(4, 4, true)
                .setBadgePadding(6, true)
                .setBadgeBackgroundColor(0xffF02B2B)
                .setBadgeTextSize(10, true)
                .bindTarget(shipBadgeView);
        afSaleBadge = new QBadgeView(getActivity())
                .setGravityOffset(4, 4, true)
                .setBadgePadding(6, true)
                .setBadgeBackgroundColor(0xffF02B2B)
                .setBadgeTextSize(10, true)
                .bindTarget(afSaleBadgeView);
    }

    /**
     * 弹出置顶/删除会话对话框
     */
    private void showTopDeleteDialog(ChatMsgListBean.ListBean listBean) {
        if (topDeleteDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_delete)
                    .heightpx(WindowManager.LayoutParams.WRAP_CONTENT)
                    .widthdp(WindowManager.LayoutParams.MATCH_PARENT)
                    .cancelTouchout(true);
            topDeleteDialog = new CustomDialog(builder, R.style.Dialog);
        }
        topDeleteDialog.show();
        TextView topText = (TextView) topDeleteDialog.findViewById(R.id.tv_dialog_top);
        if (listBean.isIsTop()) {
            topText.setText("取消置顶");
        } else {
            topText.setText("置顶会话");
        }
        topText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBean.isIsTop()) {
                    msgPresenter.unpinFriendChat(UserPrefs.getUserId(), "" + listBean.getFid());
                } else {
                    msgPresenter.pinFriendChat(UserPrefs.getUserId(), "" + listBean.getFid());
                }
                topDeleteDialog.dismiss();
            }
        });
        topDeleteDialog.findViewById(R.id.tv_dialog_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgPresenter.deleteFriendChat(UserPrefs.getUserId(), "" + listBean.getFid());
                topDeleteDialog.dismiss();
            }
        });
    }

    /**
     * 弹出删除资讯对话框
     */
    private void showClearAllDialog() {
        if (clearAllDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_delete)
                    .heightpx(WindowManager.LayoutParams.WRAP_CONTENT)
                    .widthdp(WindowManager.LayoutParams.MATCH_PARENT)
                    .cancelTouchout(true);
            clearAllDialog = new CustomDialog(builder, R.style.Dialog);
        }
        clearAllDialog.show();
        TextView topText = (TextView) clearAllDialog.findViewById(R.id.tv_dialog_top);
        topText.setVisibility(View.GONE);
        clearAllDialog.findViewById(R.id.tv_dialog_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgPresenter.clearNewsMessages(UserPrefs.getUserId());
                clearAllDialog.dismiss();
            }
        });
    }

    private void showClearReadDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                .view(R.layout.dialog_notify)
                .heightpx(WindowManager.LayoutParams.WRAP_CONTENT)
                .widthdp(260)
                .cancelTouchout(true);
        clearReadDialog = new CustomDialog(builder, R.style.Dialog);
        clearReadDialog.show();
        clearReadDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
        clearReadDialog.findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void showMarkAllChatMsgReadResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            if (clearReadDialog != null) {
                clearReadDialog.dismiss();
            }
            msgPresenter.getMsgTypeCounts(UserPrefs.getUserId());
            pageNum = 1;
            msgPresenter.getChatMsgList(UserPrefs.getUserId(), "" + pageNum);
        }
    }

    @Override
    public void showMarkAllSystemMsgReadResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            if (unreadView.getVisibility() == View.VISIBLE) {
                unreadView.setVisibility(View.GONE);
                EventBus.getDefault().post(new MessageEvent("update_msg_count"));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateKefuVisibility();
        }
    }

    // 关闭可能打开的滑动删除，在点击非删除区域时
    private void closeSwipeMenu() {
        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
        if (viewCache != null) {
            viewCache.smoothClose();
        }
    }

    private void updateKefuVisibility() {
        if (UserPrefs.getShopId() == 0) {
            if (kefuLayout != null && orderMsgLayout != null) {
                kefuLayout.setVisibility(View.GONE);
                orderMsgLayout.setVisibility(View.GONE);
            }
        } else {
            if (kefuLayout != null && orderMsgLayout != null) {
                kefuLayout.setVisibility(View.VISIBLE);
                orderMsgLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
