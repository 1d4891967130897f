/*
 * First step of a report for a live room, private message, video or comment. It shows a tip dialog
 * saying screenshots will be needed, asks the presenter for the reasons that fit the type, and
 * lets the user pick exactly one. The reasons arrive in showReportReasons, which wraps each string
 * in an unchecked LiveReportTypeBean and hands the list to the adapter. A row click updates the
 * check flags and selectedReason. The next button passes that reason, roomId, type and userId to
 * VideoLiveReport2Activity. The screen registers through addAlive, so a successful submit on the
 * second screen can close it as well.
 */
package com.cn.nordenor.video.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.LiveReportAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveReportTypeBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.view2.LiveView;
import com.cn.nordenor.presenter.LivePresenter;
import com.cn.nordenor.utils.ActivityStackManager;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.CustomDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播、私信、视频、评论举报：选择违规类型
 */
public class VideoLiveReportActivity extends BaseActivity implements LiveView {

    private LivePresenter presenter;
    private LiveReportAdapter adapter;
    private FeedbackPopup feedbackPopup;
    private int roomId;
    private int type;
    /**
     * The same list is passed to the adapter through setNewData. The click handler changes these
     * beans and then refreshes the adapter.
     */
    private List<LiveReportTypeBean> reportTypes = new ArrayList<>();
    /**
     * Stays null until a row is clicked; the next button refuses to continue while it is empty.
     */
    private String selectedReason;
    private String userId;


    /**
     * No reason is passed in; it is chosen here and forwarded to the second screen.
     */
    public static Intent createIntent(Context context, int roomId, int type, String userId) {
        Intent intent = new Intent(context, VideoLiveReportActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        return intent;
    }

    /**
     * Builds the screenshot reminder. Tapping outside does not close it. Cancel leaves the whole
     * screen, while confirm only closes the dialog.
     */
    private void showReportTipDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_notify_live_report)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(260)// 指定宽度
                .cancelTouchout(false);
        CustomDialog mDialog = new CustomDialog(builder, R.style.Dialog);
        mDialog.show();

        TextView titleView = mDialog.findViewById(R.id.tv_title);

        // Joins three text pieces with colour settings from AppRed and black_3; the newline puts
        // the message on two lines.
        SpanTextBuilder stb = SpanTextBuilder.of(this, "举报中需要")
                .append("相关截图")
                .setForegroundColor(getResources().getColor(R.color.AppRed))
                .append("作为凭证\n请事先准备")
                .setForegroundColor(getResources().getColor(R.color.black_3));
        titleView.setText(stb.build());

        // 退出
        QMUIRoundButton btnCancel = mDialog.findViewById(R.id.btn_cancel);
        btnCancel.setChangeAlphaWhenPress(true);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed first, then the screen is left through onBackPressed.
                mDialog.dismiss();
                VideoLiveReportActivity.this.onBackPressed();
            }
        });
        QMUIRoundButton btnSure = mDialog.findViewById(R.id.btn_sure);
        btnSure.setChangeAlphaWhenPress(true);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }


    /**
     * The report is submitted from the second screen, so the result is not handled here.
     */
    @Override
    public void showLiveReportResult(BaseResponse<BaseBean> response) {

    }

    @Override
    protected String getTopBarTitle() {
        return getReportTypeName(type);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ActivityStackManager.getInstance().addAlive(this);
        roomId = getIntent().getIntExtra("roomId", 0);
        // The default is the field's current value, which is 0 on a fresh activity.
        type = getIntent().getIntExtra("type", type);
        userId = getIntent().getStringExtra("userId");
        presenter = new LivePresenter(this);
        loadingDialog.show();
        // The reason list depends on type and is filled in by showReportReasons.
        presenter.loadReportReasons(type + "");

        RecyclerView recyclerView = findViewById(R.id.rv_reason);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty and is filled once showReportReasons receives data.
        adapter = new LiveReportAdapter();

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // view 是 position 位置的View, 第 position 被点击
                LiveReportTypeBean bean;
                // Single choice: the clicked position is used as an index into reportTypes, and
                // every other bean is unchecked. For example, tapping row 2 after row 0 leaves
                // only index 2 checked and sets selectedReason to its text.
                for (int i = 0; i < reportTypes.size(); i++) {
                    bean = reportTypes.get(i);
                    if (position == i) {
                        bean.setCheck(true);
                        selectedReason = bean.getReason();
                    } else bean.setCheck(false);
                }
                // A full refresh redraws both the previously checked row and the new one.
                VideoLiveReportActivity.this.adapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty also covers the null value before any click.
                if (TextUtils.isEmpty(selectedReason)) {
                    ToastUtil2.showToast("请选择一项违规类型");
                    return;
                }
                // The chosen reason text is what the second screen sends as reportType.
                VideoLiveReportActivity.this.startActivity(VideoLiveReport2Activity
                        .createIntent(VideoLiveReportActivity.this, selectedReason, roomId, type, userId));
            }
        });

        feedbackPopup = new FeedbackPopup(this, recyclerView, 1);

        // Shown after the reason request has started, so the list can load behind the dialog.
        showReportTipDialog();
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }


    @Override
    protected boolean hasMoreButton() {
        return false;
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_report;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }


    /**
     * Codes 0 to 3 map to the live, private message, video and comment titles; any other value
     * gives an empty string.
     */
    public String getReportTypeName(int type) {
        String title = "";
        switch (type) {
            case 0:
                title = "直播举报";
                break;
            case 1:
                title = "私信举报";
                break;
            case 2:
                title = "视频举报";
                break;
            case 3:
                title = "评论举报";
                break;
        }
        return title;
    }

    @Override
    public void showSendLiveWarningResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCollectShopResult(BaseResponse<BaseBean> response) {

    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.color_f2;
    }

    /**
     * Result of loadReportReasons: each reason string becomes one selectable row.
     */
    @Override
    public void showReportReasons(BaseResponse<List<String>> response) {
        // 设置关键字
        if (response.getCode() == 0) {
            List<String> items = response.getData();
            // A null or empty list keeps whatever reasons were shown before.
            if (items != null && items.size() > 0) {
                LiveReportTypeBean r;
                // Cleared and refilled instead of replaced, so the adapter and the click handler
                // keep sharing one list.
                reportTypes.clear();
                for (int i = 0; i < items.size(); i++) {
                    r = new LiveReportTypeBean(false, items.get(i));
                    reportTypes.add(r);
                }
                adapter.setNewData(reportTypes);
            }
        } else {
            // Any non-zero code shows the server message and leaves the list unchanged.
            ToastUtil2.showToast(response.getMsg());
        }
    }

    /**
     * This callback and the other empty LiveView callbacks below have no use on this screen.
     */
    @Override
    public void showLiveList(BaseResponse<LiveListBean> response) {

    }

    @Override
    public void showUpdateLiveGoodsResult(BaseResponse<Integer> response) {

    }

    @Override
    public void showLiveInfo(BaseResponse<LiveInfoBean> response) {

    }

    @Override
    public void showLiveStartInfo(BaseResponse<LiveStartInfoBean> response) {

    }

    @Override
    public void showUpdateLiveStatusResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCreatedRoom(BaseResponse<CreatRoomBean> response) {

    }

    @Override
    public void showAddLiveBlackUserResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCloseLiveRoomResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showLiveGoodsList(BaseResponse<List<LiveGoodsBean>> response) {

    }
}
