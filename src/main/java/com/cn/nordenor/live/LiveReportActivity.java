/*
 * Lets a viewer choose why a live room is being reported and then opens LiveReport2Activity with
 * that reason and the room id. initViews asks LivePresenter for the reason list, sets up the list
 * and the next button, and then opens a dialog saying screenshots will be needed. The presenter
 * answers through showReportReasons, which fills reasonList and hands it to the adapter. Tapping a
 * row checks only that entry and stores its text in selectedReason, which the next button needs.
 * Most LiveView callbacks have empty bodies in this screen.
 */
package com.cn.nordenor.live;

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
import com.cn.nordenor.view2.LiveView;
import com.cn.nordenor.presenter.LivePresenter;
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
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.CustomDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

public class LiveReportActivity extends BaseActivity implements LiveView {
    /**
     * Extra key written by newIntent and read back in initViews, so both must use this same
     * constant.
     */
    private static final String ROOM_ID = "roomId";

    private LivePresenter presenter;

    private LiveReportAdapter adapter;
    /**
     * Holds one LiveReportTypeBean per reason string from the server; this same list instance is
     * passed to the adapter on every refresh.
     */
    private List<LiveReportTypeBean> reasonList = new ArrayList<>();
    /**
     * Stays null until a row is tapped; TextUtils.isEmpty treats null and "" alike, so either one
     * blocks the next button.
     */
    private String selectedReason;
    /**
     * Read from the intent; it is 0 when the extra was not supplied, because that is the
     * getIntExtra default used.
     */
    private int roomId;
    private FeedbackPopup feedbackPopup;

    /**
     * Callers should build the launch intent here so the room id is stored under ROOM_ID as an
     * int.
     */
    public static Intent newIntent(Context context, int roomId) {
        Intent intent = new Intent(context, LiveReportActivity.class);
        intent.putExtra(ROOM_ID, roomId);
        return intent;
    }

    /**
     * The cancel button closes the dialog and also leaves this screen through onBackPressed, while
     * the sure button only closes it and keeps the user on the reason list.
     */
    private void showEvidenceDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_notify_live_report)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(260)
                .cancelTouchout(false);
        final CustomDialog dialog = new CustomDialog(builder, R.style.Dialog);
        dialog.show();

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(com.cn.nordenor.utils.SpanTextBuilder.of(this,"举报中需要")
                .append("相关截图")
                .setForegroundColor(getResources().getColor(R.color.AppRed))
                .append("作为凭证\n请事先准备")
                .setForegroundColor(getResources().getColor(R.color.black_333333))
                .build());

        QMUIRoundButton btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setChangeAlphaWhenPress(true);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onBackPressed();
            }
        });

        QMUIRoundButton btnSure = dialog.findViewById(R.id.btn_sure);
        btnSure.setChangeAlphaWhenPress(true);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_report;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ActivityCollector.getInstance().addCreated(this);

        // A missing extra yields room id 0, which is then passed on unchanged to the next screen.
        this.roomId = getIntent().getIntExtra(ROOM_ID, 0);
        // The presenter is created before the request is made, and onDestroy clears its
        // disposables when it is not null.
        this.presenter = new LivePresenter(this);

        // The loading dialog is shown just before the reason request is sent.
        loadingDialog.show();
        presenter.loadLiveReportReasons();
        RecyclerView rvReason = findViewById(R.id.rv_reason);
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        rvReason.setLayoutManager(llManager);
        rvReason.setHasFixedSize(true);
        adapter = new LiveReportAdapter();
        rvReason.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-choice selection: with four reasons, tapping position 2 sets only entry 2
                // to checked and copies its reason into selectedReason; entries 0, 1 and 3 are
                // unchecked. Tapping the same row again leaves the state unchanged.
                for (int i = 0; i < reasonList.size(); i ++) {
                    LiveReportTypeBean type = reasonList.get(i);
                    if (position == i) {
                        type.setCheck(true);
                        selectedReason = type.getReason();
                    } else {
                        type.setCheck(false);
                    }
                }
                // Passing the same list back to the adapter redraws every row, so the old check
                // mark disappears and the new one appears.
                LiveReportActivity.this.adapter.setNewData(reasonList);
            }
        });

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A reason must be chosen first; otherwise a toast asks the user to pick a
                // violation type and nothing is opened.
                if (TextUtils.isEmpty(selectedReason)) {
                    ToastUtil2.showToast("请选择一项违规类型");
                } else {
                    startActivity(LiveReport2Activity.createIntent(LiveReportActivity.this, selectedReason, roomId));
                }
            }
        });

        feedbackPopup = new FeedbackPopup(this, rvReason, 1);

        // The evidence notice opens last, on top of the list that is already set up, each time
        // initViews runs.
        showEvidenceDialog();
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // feedbackPopup is created only in initViews, so the more button does nothing before then.
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null check is needed because the presenter is only assigned in initViews.
        if (this.presenter != null) {
            this.presenter.clearDisposables();
        }
    }

    @Override
    protected String getTopBarTitle() {
        return "视频举报";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.color_f2;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    /**
     * None of the live-list, room, goods or moderation responses apply to this screen, so their
     * callbacks do nothing.
     */
    @Override
    public void showLiveList(BaseResponse<LiveListBean> baseResponse) {

    }

    @Override
    public void showLiveInfo(BaseResponse<LiveInfoBean> baseResponse) {

    }

    @Override
    public void showCreatedRoom(BaseResponse<CreatRoomBean> baseResponse) {

    }

    @Override
    public void showLiveStartInfo(BaseResponse<LiveStartInfoBean> baseResponse) {

    }

    @Override
    public void showLiveReportResult(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showUpdateLiveStatusResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showReportReasons(BaseResponse<List<String>> baseResponse) {
        // A code of 0 means the call succeeded; any other code shows the server message as a
        // toast, and the list is left unchanged.
        if (baseResponse.getCode() == 0) {
            List<String> list = baseResponse.getData();
            // A null or empty list keeps whatever rows were already there, instead of clearing
            // them.
            if (list != null && list.size() > 0) {
                reasonList.clear();
                for (int i = 0; i < list.size(); i ++) {
                    // Every reason starts unchecked, so a reload also removes the check mark from
                    // whatever row was checked before.
                    LiveReportTypeBean type = new LiveReportTypeBean(false, list.get(i));
                    reasonList.add(type);
                }
                adapter.setNewData(reasonList);
            }
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
        }
    }

    @Override
    public void showUpdateLiveGoodsResult(BaseResponse<Integer> baseResponse) {

    }

    @Override
    public void showAddLiveBlackUserResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void showSendLiveWarningResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void showCollectShopResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void showLiveGoodsList(BaseResponse<List<LiveGoodsBean>> baseResponse) {

    }

    @Override
    public void showCloseLiveRoomResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }
}
