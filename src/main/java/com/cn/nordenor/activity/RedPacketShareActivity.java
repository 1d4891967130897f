/*
 * Shows the signed-in user's cash red packet: its balance, withdrawal threshold, countdown, assist
 * records, a scrolling list of withdrawals, and recommended products below. initViews hides the
 * content and asks RedPacketPresenter for the detail, and the result arrives in showRedPacketInfo.
 * A code of 2 there opens an animated red-packet dialog, and pressing open there calls
 * openShareRedPacket. When showRedPacketOpened then reports success, the detail is reloaded, and a
 * code-0 detail closes that dialog and reveals the page. The share button either requests a
 * withdrawal or copies the share code and offers to open WeChat. The choice depends on the amounts
 * and payStatus, which both callbacks update.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.presenter.RedPacketPresenter;
import com.cn.nordenor.view2.OrderRecommendView;
import com.cn.nordenor.view2.RedPacketView;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.adapter.RedPacketRecordAdapter;
import com.cn.nordenor.adapter.RedPacketWidthdrawRecordAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HbInfoBean;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.bean.ShareApplyBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.AutoPollRecyclerView;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.Redpacketanim.OnRedPacketDialogClickListener;
import com.cn.nordenor.view.Redpacketanim.RedPacketEntity;
import com.cn.nordenor.view.Redpacketanim.RedPacketViewHolder;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.CustomLoadMoreView;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:好友助力
 */
public class RedPacketShareActivity extends BaseActivity implements RedPacketView, View.OnClickListener, OrderRecommendView
{

    /**
     * Drives every red-packet request: detail, open, withdraw and WeChat binding. Its disposables
     * are cleared in onDestroy.
     */
    private RedPacketPresenter redPacketPresenter;
    private QMUIRoundButton  shareButton;
    private FeedbackPopup feedbackPopup;
    private TextView sendMoneyTitle;//现金红包标题
    private TextView moneyText;//红包金额
    private CountdownView countdownView;//倒计时
    private QMUIRoundButton limitButton;//提现门槛
    private TextView tipsText;//温馨提示
    private CustomDialog copyDialog;
    private ArrayList<RedPacketInfoBean.ListBean> redPacketList;//现金记录
    private ArrayList<RedPacketInfoBean.HbBean> withdrawList;//提现名单
    private RecommendPresenter recommendPresenter;
    private RecyclerView recommendRecyclerView;
    private RecommendAdapter recommendAdapter;
    private RecyclerView recordRecyclerView;
    private AutoPollRecyclerView withdrawPollView;
    private RedPacketRecordAdapter recordAdapter;
    private RedPacketWidthdrawRecordAdapter withdrawAdapter;
    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout;
    private ShareHelper wechatLoginHelper;
    private View emptyView;
    /**
     * Id of the current red packet, set from the detail; onClick sends it as a string when
     * applying for a withdrawal.
     */
    private int hbId;//红包id
    /**
     * Share code from the detail. The share branch of onClick copies it to the clipboard, and
     * onBackPressed overwrites the clipboard with an empty string.
     */
    private String shareCode;//分享口令
    /**
     * Withdrawal state taken from the detail. The detail maps 0 and 3 to a withdraw label, 1 to
     * under review and 2 to success, and showShareApply sets it to 1 after a successful request.
     */
    private int payStatus;//提现状态
    /**
     * Balance collected so far; onClick compares it with amount to choose between withdrawing and
     * sharing.
     */
    private double curAmount;//当前金额
    /**
     * Threshold needed before withdrawal; a value of 0 or less hides limitButton.
     */
    private double amount;//要提现的金额
    private LinearLayout recommendLayout;
    /**
     * Created lazily by showRedPacketDialog and reused; showRedPacketInfo dismisses it once a
     * code-0 detail arrives.
     */
    private com.cn.nordenor.view.Redpacketanim.CustomDialog redPacketDialog;
    private RedPacketViewHolder  redPacketViewHolder;
    /**
     * Non-null once the red-packet dialog has been built, which is how showRedPacketDialog avoids
     * inflating it twice.
     */
    private View   redPacketView;
    /**
     * Hidden in initViews and shown only after a code-0 detail with data, so the page stays blank
     * while the red packet is unopened.
     */
    private NestedScrollView parentScrollView;

    /**
     * Builds a new 260dp dialog on each call; its button starts the WeChat login and closes the
     * dialog. When a login succeeds, the ShareListener set up in initViews sends the bind request.
     */
    private void showBindWxDialog()
    {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_bind_wx)
                .heightpx(WindowManager.LayoutParams.WRAP_CONTENT)
                .widthdp(260)
                .cancelTouchout(true);
        final CustomDialog dialog = new CustomDialog(builder, R.style.Dialog);
        dialog.show();
        QMUIRoundButton btn_bind = (QMUIRoundButton) dialog.findViewById(R.id.btn_bind);
        btn_bind.setChangeAlphaWhenPress(true);
        btn_bind.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CommonUtils2.sendWechatLogin();
                dialog.dismiss();
            }
        });
    }

    public static Intent newIntent(Context context)
    {
        return new Intent(context, RedPacketShareActivity.class);
    }

    /**
     * Builds the copy dialog once and shows that same instance on later calls. Its copy row and
     * close icon both route to this activity's onClick through the ly_copy and iv_close cases.
     */
    private void showCopyDialog()
    {
        if (copyDialog == null)
        {
            CustomDialog.Builder builder = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_notify_copy)
                    .heightpx(WindowManager.LayoutParams.WRAP_CONTENT)
                    .widthdp(300)
                    .cancelTouchout(true);
            copyDialog = new CustomDialog(builder, R.style.Dialog);
            copyDialog.show();
            LinearLayout lyCopy = (LinearLayout) copyDialog.findViewById(R.id.ly_copy);
            // The copy row bounces to draw attention, like the share button does in initViews.
            CommonUtils2.startBounceAnimation(lyCopy, 1000);
            lyCopy.setOnClickListener(this);
            ((TextView)copyDialog.findViewById(R.id.tv_tips)).setText(SpanTextBuilder.of(this,"分享口令已复制\n去微信粘贴给好友")
                    .append("领现金")
                    .setForegroundColor(getResources().getColor(R.color.AppRed))
                    .build());
            copyDialog.findViewById(R.id.iv_close).setOnClickListener(this);
        }
        else
        {
            copyDialog.show();
        }
    }

    /**
     * Sizes the rule dialog to the screen width minus 40dp, converted back to dp because the
     * builder takes dp. For example, a 1080 px wide screen at density 3 gives 1080 - 120 = 960 px,
     * which is 320dp. Touching outside does not close it; only the close icon does.
     */
    private void showRuleDialog()
    {
        int marginValue=QMUIDisplayHelper.dp2px(this, 40);
        int width = QMUIDisplayHelper.getScreenWidth(this) - marginValue;
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_notify_rule)
                .heightpx(WindowManager.LayoutParams.WRAP_CONTENT)
                .widthdp(QMUIDisplayHelper.px2dp(this,width))
                .cancelTouchout(false);
        final CustomDialog dialog = new CustomDialog(builder, R.style.Dialog);
        dialog.show();
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        QMUIRoundButton tvService = (QMUIRoundButton) dialog.findViewById(R.id.tv_service);
        tvService.setChangeAlphaWhenPress(true);
        tvService.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The customer-service contact is read from UserPrefs; with no stored user id, the
                // tap does nothing.
                String customerUserid = UserPrefs.getCustomerUserid();
                String customerName = UserPrefs.getCustomerName();
                String customerPic = UserPrefs.getCustomerPic();
                if (TextUtils.isEmpty(customerUserid))
                {
                    return;
                }
                // Opens the chat as a service conversation with fixed shop values, passing the
                // stored name and picture for the header.
                Intent intent = new Intent(RedPacketShareActivity.this, ChatActivity.class);
                intent.putExtra("shopid", "0");
                intent.putExtra("toUserId", customerUserid);
                intent.putExtra("type", "1");
                intent.putExtra("name", customerName);
                intent.putExtra("head_img", customerPic);
                intent.putExtra("shopNo","");
                intent.putExtra("shopName", "");
                intent.putExtra("isService", true);
                intent.putExtra("serviceType", 1);
                startActivity(intent);
            }
        });
    }


    /**
     * Wires the two-tab switch between assist records (tab 0) and the withdrawal list (tab 1), and
     * builds both lists with their adapters. It runs from initViews before any detail arrives, so
     * the adapters exist when showRedPacketInfo fills them. The tab fields it reads are declared
     * at the end of the class, and their initializers have run by then.
     */
    private void initTabs()
    {
        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        for (int i = 0; i < tabTitles.length; i++)
        {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener(){
            @Override
            public void onTabSelect(int position)
            {
                // Tab 1 shows the auto-scrolling withdrawal list from the top and starts it only
                // if there are entries; any other tab shows the records and stops the scrolling.
                if(position==1)
                {
                    withdrawPollView.setVisibility(View.VISIBLE);
                    recordRecyclerView.setVisibility(View.GONE);
                    withdrawPollView.scrollTo(0,0);
                    withdrawPollView.scrollToPosition(0);
                    if(withdrawList!=null&&withdrawList.size()>0)
                    {
                        if(withdrawPollView!=null)
                        {
                            withdrawPollView.start();
                        }
                    }
                    //确保recyclerview界面绘制完成后进行布局调节
                    withdrawPollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        public void onGlobalLayout()
                        {
                            // Removes itself first, so the height is recalculated only once per
                            // selection of the withdrawal tab.
                            withdrawPollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if(withdrawList==null||withdrawList.size()==0)
                            {
                                return;
                            }
                            int totalCount=withdrawList.size();
                            // At most four rows are visible. For example, with 6 entries and 120
                            // px rows, the height becomes 4 * 120 px plus 50dp of padding; with 2
                            // entries it is 2 * 120 px plus 50dp.
                            int showCount=(totalCount>4?4:totalCount);
                            //得到recyclerview中的单个Item
                            View view = withdrawPollView.getChildAt(0);
                            int singleItemHeight = view.getMeasuredHeight();
                            //设置布局
                            withdrawPollView.getLayoutParams().height=singleItemHeight*showCount+QMUIDisplayHelper.dp2px(RedPacketShareActivity.this,50);
                        }
                    });
                }
                else
                {
                    recordRecyclerView.setVisibility(View.VISIBLE);
                    withdrawPollView.setVisibility(View.GONE);
                    if(withdrawPollView!=null)
                    {
                        withdrawPollView.stop();
                    }

                }
            }

            @Override
            public void onTabReselect(int position)
            {

            }

            @Override
            public void onTabDouble(int position)
            {

            }
        });
        // Starts on the records tab, matching the initial visibility.
        tabLayout.setCurrentTab(0);//默认选择第一个
        // Shared empty view for the record list. Its title is turned white so it shows on the page
        // background.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        ((TextView)emptyView.findViewById(R.id.tv_empty_title)).setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        recordRecyclerView = (RecyclerView) findViewById(R.id.rv_zuli_list);
        recordRecyclerView.setHasFixedSize(true);
        recordRecyclerView.setNestedScrollingEnabled(false);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RedPacketRecordAdapter(this);
        TextView header = new TextView(this);
        header.setText("帮好友助力也可以领到现金哦");
        header.setTextColor(getResources().getColor(R.color.color_f6faa6));
        header.setGravity(Gravity.CENTER);
        header.setPadding(QMUIDisplayHelper.dp2px(this,10),QMUIDisplayHelper.dp2px(this,16),QMUIDisplayHelper.dp2px(this,16),QMUIDisplayHelper.dp2px(this,10));
        // The header is part of the adapter, so it stays above the records, and it is present
        // before any data is set.
        recordAdapter.addHeaderView(header);
        recordRecyclerView.setAdapter(recordAdapter);

        withdrawPollView = (AutoPollRecyclerView) findViewById(R.id.rv_tx_list);
        withdrawPollView.setHasFixedSize(true);
        withdrawPollView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(this);
        withdrawPollView.setLayoutManager(layoutManager);
        withdrawAdapter = new RedPacketWidthdrawRecordAdapter(this);
        withdrawPollView.setAdapter(withdrawAdapter);
        // Each time the scrolling list reports reaching the bottom, the same withdrawal entries
        // are appended again, which lets the scrolling continue past the end.
        withdrawPollView.setOnBottomListener(new AutoPollRecyclerView.OnBottomlistener()
        {
            @Override
            public void scrollToBottom(int position)
            {
                withdrawAdapter.addData(withdrawList);
            }
        });
    }

    /**
     * Only shows the server's message; the page is not reloaded after binding.
     */
    @Override
    public void showBindWechatResult(BaseResponse<BaseBean> result)
    {
        ToastUtil2.showToast(result.getMsg());

    }

    /**
     * Shows the recommendation block only when the list has items; a null bean leaves the current
     * state unchanged.
     */
    @Override
    public void showRecommendProducts(RecommendBean bean)
    {
        if(bean==null)
        {
            return;
        }
        List<RecommendBean.ListBean> list = bean.getList();
        if(list!=null&&list.size()>0)
        {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendRecyclerView.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(list);
            // A single batch is loaded, so the adapter is told right away that there is nothing
            // more to load.
            recommendAdapter.loadMoreEnd();
        }
        else
        {
            recommendRecyclerView.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
        }

    }

    /**
     * After a successful open, the detail is requested again; that reply closes the red-packet
     * dialog and reveals the page.
     */
    @Override
    public void showRedPacketOpened(BaseResponse<BaseBean> result)
    {
        if(result.getCode()==0)
        {
            redPacketPresenter.loadRedPacketDetail(UserPrefs.getUserId());
        }
    }

    /**
     * Code 0 switches the button to the under-review label without reloading, and sets payStatus
     * to 1 so further taps are ignored. Code 2 asks the user to bind WeChat, and any other code
     * shows the server message.
     */
    @Override
    public void showShareApply(BaseResponse<ShareApplyBean> result)
    {
        if(result.getCode()==0)
        {
            payStatus=1;
            shareButton.setText("提现审核中");
        }
        else if(result.getCode()==2)
        {
            showBindWxDialog();
        }
        else
        {
            ToastUtil2.showToast(result.getMsg());
        }
    }

    /**
     * Code 2 means the red packet still has to be opened, so the dialog is shown instead of the
     * page. Code 0 fills the page, and any other code shows the server message. If the data or the
     * packet is null, the method stops early, leaving the countdown, amounts and lists unchanged.
     */
    @Override
    public void showRedPacketInfo(BaseResponse<RedPacketInfoBean> result)
    {
        if(result.getCode()==2)
        {
            showRedPacket(this);
        }
        else if(result.getCode()==0)
        {
            RedPacketInfoBean data = result.getData();
            if(data==null)
            {
                return;
            }
            //顶部标题
            String topTitle = data.getTop_title();
            sendMoneyTitle.setText(topTitle);
            // Closes the red-packet dialog when the detail arrives after it was opened. The dialog
            // is null when the packet was already open on first load.
            if(redPacketDialog!=null)
            {
                redPacketDialog.dismiss();
            }
            parentScrollView.setVisibility(View.VISIBLE);
            //分享口令
            shareCode=data.getKouling();
            //红包
            RedPacketInfoBean.HbBean hb = data.getHb();
            if(hb==null)
            {
                return;
            }
            // The countdown runs for the end time minus now. For example, an end time one hour
            // ahead gives 3,600,000 ms. If the end time cannot be parsed, the exception is
            // swallowed and the countdown is not started.
            try
            {
                String endtime = hb.getEndtime();
                long systemCurrentTimeMillis = System.currentTimeMillis();
                long endMillis = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", endtime);
                countdownView.start(endMillis-systemCurrentTimeMillis);
            }
            catch (Exception e)
            {

            }
            hbId=hb.getId();
            curAmount=hb.getCur_amount();
            // The balance is shown formatted, followed by a smaller currency unit.
            moneyText.setText(SpanTextBuilder.of(this,""+CommonUtils2.formatPrice(curAmount))
                    .append("元")
                    .setTextSize(19)
                    .build());
            amount=hb.getAmount();
            if(amount>0.0)
            {
                limitButton.setVisibility(View.VISIBLE);
                limitButton.setText(CommonUtils2.formatPrice(amount)+"提现");
                tipsText.setText("累积到"+CommonUtils2.formatPrice(amount)+"元就能提现到微信零钱");
            }
            else
            {
                limitButton.setVisibility(View.GONE);
            }

            payStatus=hb.getPay_status();
            String statusText = "";
            // The status labels are used only when the balance exactly equals the threshold.
            // Otherwise the button invites sharing, and a payStatus outside 0 to 3 leaves the
            // label empty.
            if(curAmount ==amount)
            {
                switch (payStatus)
                {
                    case 0:
                        statusText="立即提现";
                        break;
                    case 1:
                        statusText="提现审核中";
                        break;
                    case 2:
                        statusText="提现成功";
                        break;
                    case 3:
                        statusText="立即提现";
                        break;
                }
            }
            else
            {
                statusText="分享给好友，助力领现金";
            }
            shareButton.setText(statusText);


            //现金记录
            redPacketList =(ArrayList<RedPacketInfoBean.ListBean>)data.getList();
            //提现名单
            withdrawList = (ArrayList<RedPacketInfoBean.HbBean>)data.getTx_list();

            //设置数据
            if(redPacketList!=null&&redPacketList.size()>0)
            {
                recordAdapter.setNewData(redPacketList);
            }
            else
            {
                // Clearing the data and setting the empty view together makes an empty reply
                // replace any records from an earlier load.
                recordAdapter.setNewData(null);
                recordAdapter.setEmptyView(emptyView);
            }
            if(withdrawList!=null&&withdrawList.size()>0)
            {
                withdrawAdapter.setNewData(withdrawList);
            }
            else
            {
                withdrawAdapter.setNewData(null);
                // A separate empty view is inflated for this adapter, because the shared emptyView
                // already belongs to the record adapter and a view can have only one parent.
                View withdrawEmptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
                ((TextView)withdrawEmptyView.findViewById(R.id.tv_empty_title)).setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                withdrawAdapter.setEmptyView(withdrawEmptyView);
            }
        }
        else
        {
            ToastUtil2.showToast(result.getMsg());
        }
    }

    /**
     * Intentionally empty; this page does not use the assist or owner callbacks of RedPacketView.
     */
    @Override
    public void showRedPacketHelpResult(BaseResponse<RedPackZuLiBean> result)
    {

    }

    @Override
    public void showRedPacketOwner(BaseResponse<HbInfoBean> result)
    {

    }

    /**
     * Order matters here. The tabs and adapters are built before the first detail request, and
     * shareButton is found before FeedbackPopup is anchored to it. The loading dialog shown here
     * and on refresh is expected to close through showLoadingComplete.
     */
    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        redPacketPresenter = new RedPacketPresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Pull-to-refresh repeats the detail request; showLoadingComplete ends the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                redPacketPresenter.loadRedPacketDetail(UserPrefs.getUserId());
            }
        });
        parentScrollView = (NestedScrollView) findViewById(R.id.ly_parent);
        parentScrollView.setVisibility(View.GONE);
        findViewById(R.id.tv_rule).setOnClickListener(this);
        recommendLayout = (LinearLayout) findViewById(R.id.ly_recommnet);
        initTabs();
        shareButton = (QMUIRoundButton) findViewById(R.id.btn_share);
        CommonUtils2.startBounceAnimation(shareButton, 1000);
        sendMoneyTitle = (TextView) findViewById(R.id.tv_send_money);
        moneyText = (TextView) findViewById(R.id.tv_money);
        countdownView = (CountdownView) findViewById(R.id.cv_time);
        limitButton = (QMUIRoundButton) findViewById(R.id.btn_limit);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        findViewById(R.id.btn_share).setOnClickListener(this);
        loadingDialog.show();
        redPacketPresenter.loadRedPacketDetail(UserPrefs.getUserId());

        //推荐商品
        recommendRecyclerView = (RecyclerView) findViewById(R.id.rv_recommend);
        recommendRecyclerView.setVisibility(View.GONE);
        recommendRecyclerView.setHasFixedSize(true);
        // Two-column grid of recommended products; the recycler stays hidden until
        // showRecommendProducts has items.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recommendRecyclerView.setLayoutManager(layoutManager);
        recommendAdapter = new RecommendAdapter(this);
        recommendAdapter.setLoadMoreView(new CustomLoadMoreView());
        recommendRecyclerView.setAdapter(recommendAdapter);
        // The spacing is 6dp. The header count is read at this point, and no header has been added
        // to this adapter yet.
        recommendRecyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6),recommendAdapter.getHeaderLayoutCount(),true,1));
        recommendPresenter = new RecommendPresenter(this);
        // Recommendations load in parallel with the detail and fill through
        // showRecommendProducts.
        recommendPresenter.loadCartRecommendProducts(UserPrefs.getUserId());

        // This popup is what the top bar's more button opens in onMoreClick.
        feedbackPopup = new FeedbackPopup(this, shareButton, 1);
        //微信登录
        wechatLoginHelper = new ShareHelper(this);
        wechatLoginHelper.setCallback(new ShareListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onLoginFail(String msg) {
                LogUtil.printLongLog("微信登录", "onCancelDenglu:" + msg);
            }

            @Override
            public void onFail(String msg) {
                LogUtil.printLongLog("message", "onFail:" + msg);
            }

            @Override
            public void onLoginSuccess(String authorizCode) {
                LogUtil.printLongLog("微信登录", "onSuccessDenglu:" + authorizCode);
                //发起微信授权后，请求绑定微信
                loadingDialog.show();
                // The WeChat auth code is sent together with the user id. The server reply is only
                // shown as a toast in showBindWechatResult.
                redPacketPresenter.bindWechat(authorizCode, UserPrefs.getUserId());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected String getTopBarTitle()
    {
        return "天天领现金 打款秒到帐";
    }

    @Override
    protected int getTopBarBackground()
    {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId()
    {
        return 0;
    }

    @Override
    protected int getMoreIconRes()
    {
        return R.drawable.img_dian_2;
    }

    @Override
    protected boolean hasMoreButton()
    {
        return true;
    }

    @Override
    protected int getBackIconRes()
    {
        return R.drawable.img_left_back;
    }

    @Override
    protected void onMoreClick(View v)
    {
        if (feedbackPopup != null)
        {
            feedbackPopup.show();
        }
    }

    /**
     * Builds the red-packet content from the app's head image and the user's avatar with fixed
     * greeting texts, then shows it through showRedPacketDialog.
     */
    public void showRedPacket(Context context)
    {
        String headImg = AppUtils.getHeadImage(context);
        String avatarImg = UserPrefs.getUserHeadUrl();
        RedPacketEntity data = new RedPacketEntity(headImg,
                avatarImg, "恭喜发财，大吉大利", "给您送了一个红包");
        showRedPacketDialog(data, context);
    }

    /**
     * Inflates the view, holder and dialog on first use only; later calls refresh the data and
     * listener on the same dialog. The dialog cannot be cancelled, so the back key does not close
     * it. Open starts the open request, and close leaves the activity.
     */
    public void showRedPacketDialog(RedPacketEntity redPacketEntity,
                                    Context context)
    {
        if (redPacketView == null)
        {
            redPacketView = View.inflate(context, R.layout.dialog_red_packet, null);
            redPacketViewHolder = new RedPacketViewHolder(context, redPacketView);
            redPacketDialog = new com.cn.nordenor.view.Redpacketanim.CustomDialog(context, redPacketView,
                    R.style.custom_dialog);
            redPacketDialog.setCancelable(false);
        }

        redPacketViewHolder.setData(redPacketEntity);
        redPacketViewHolder
                .setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener()
                {

                    @Override
                    public void onOpenClick()
                    {
                        loadingDialog.show();
                        redPacketPresenter.openShareRedPacket(UserPrefs.getUserId());
                    }

                    @Override
                    public void onCloseClick()
                    {
                        redPacketDialog.dismiss();
                        // Closing the unopened packet also leaves the page, through onBackPressed,
                        // which clears the clipboard first.
                        onBackPressed();
                    }
                });
        redPacketDialog.show();
    }


    /**
     * Overwrites the clipboard with an empty string, removing any share code this page copied,
     * before the normal back handling.
     */
    @Override
    public void onBackPressed()
    {
        ClipboardKeyboardUtils.copyText(this, "");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_share:
                // If the balance has reached the threshold, statuses 0 and 3 send a withdrawal
                // request and 1, 2 and 4 do nothing. Otherwise, statuses 1 and 2 do nothing and
                // every other status copies the share code. For example, with a balance of 8.5 and
                // a threshold of 10, status 0 copies the code and opens the copy dialog. With 10
                // and 10, status 0 applies for a withdrawal instead.
                if(curAmount>=amount)
                {
                    switch (payStatus)
                    {
                        case 1:
                        case 2:
                            break;
                        case 0:
                        case 3:
                            loadingDialog.show();
                            redPacketPresenter.applyRedPacketWithdraw(UserPrefs.getUserId(),hbId+"");
                            break;
                        case 4:
                            break;
                    }
                }
                else
                {
                    //去分享
                    switch (payStatus)
                    {
                        case 1:
                        case 2:
                            break;
                        case 0:
                        case 3:
                        case 4:
                        default:
                            // If shareCode is empty or null, an empty string is copied, so an
                            // earlier clipboard value is still replaced.
                            ClipboardKeyboardUtils.copyText(this,!TextUtils.isEmpty(shareCode)?shareCode:"");
                            showCopyDialog();
                            break;
                    }

                }


                break;
            case R.id.tv_rule:
                showRuleDialog();
                break;
            case R.id.ly_copy:
                // Launches WeChat only if the package manager finds its launch intent. The copy
                // dialog is closed either way.
                Intent intent= getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                if(intent!=null)
                {
                    startActivity(intent);
                }
                if(copyDialog!=null)
                {
                    copyDialog.dismiss();
                }
                break;
            case R.id.iv_close:
                if(copyDialog!=null)
                {
                    copyDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_red_packet_share;

    }

    /**
     * Clears both presenters' pending requests and releases the login helper, which initViews
     * always creates.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(redPacketPresenter!=null)
        {
            redPacketPresenter.clearDisposables();
        }
        if(recommendPresenter!=null)
        {
            recommendPresenter.clearDisposables();
        }
        wechatLoginHelper.release();
    }
    /**
     * Created and filled in initTabs; the two titles give two tabs, in the order used by the
     * position check in onTabSelect.
     */
    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private String[] tabTitles = {"现金记录", "提现名单"};

    /**
     * Besides the base loading handling, this ends the pull-to-refresh animation, so a refresh
     * started from refreshLayout stops when a request completes.
     */
    @Override
    public void showLoadingComplete()
    {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
}
