/*
 * Shows one kind of payment record for the current user, chosen by the detailType extra, where 1,
 * 2 and 3 map to the three titles. The first load and each pull-to-refresh make the same
 * RechargePresenter call. showRechargeRecords stamps the title onto every record, then fills the
 * adapter or shows the empty view. showLoadingComplete ends the refresh animation, and the top
 * bar's more button opens a feedback popup.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.RechargeRecordView;
import com.cn.nordenor.presenter.RechargePresenter;
import com.cn.nordenor.adapter.RechargeRecordAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.RechargeRecordBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/*
 年费，V店，保证金
 */
public class RechargeRecordActivity extends BaseActivity implements RechargeRecordView {
    private RechargePresenter presenter;
    /**
     * Sent as a string with the user id on every load; a missing extra gives 0.
     */
    private int detailType;
    private FeedbackPopup feedbackPopup;
    private RechargeRecordAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * Stays empty for any detailType other than 1, 2 or 3, so those records get an empty title.
     */
    private String recordTitle = "";

    public static Intent newIntent(Context context, int detailType) {
        Intent intent = new Intent(context, RechargeRecordActivity.class);
        intent.putExtra("detailType", detailType);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "支付明细";
    }

    @Override
    protected void initViews(Bundle bundle) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        detailType = getIntent().getIntExtra("detailType", 0);
        presenter = new RechargePresenter(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        int color = getResources().getColor(R.color.black_666666);
        header.setAccentColor(color);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A pull-to-refresh repeats the same query as the first load, and the reply
                // replaces the whole list.
                presenter.loadRechargeRecords(UserPrefs.getUserId(), detailType + "");
            }
        });


        switch (detailType) {
            case 1:
                recordTitle = "年费";
                break;
            case 2:
                recordTitle = "V店";
                break;
            case 3:
                recordTitle = "保证金";
                break;
        }
        // Inflated once and reused every time an empty reply arrives.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new RechargeRecordAdapter();
        recyclerView.setAdapter(adapter);
        feedbackPopup = new FeedbackPopup(this, recyclerView, 1);
        loadingDialog.show();

        // The first load; its reply also passes through showLoadingComplete.
        presenter.loadRechargeRecords(UserPrefs.getUserId(), detailType + "");
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    public void showRechargeRecords(BaseResponse<List<RechargeRecordBean>> response) {
        // A non-zero code only shows the message and keeps whatever list is already displayed.
        if (response.getCode() == 0) {
            List<RechargeRecordBean> data = response.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    // Each record gets the title chosen from detailType, for example "保证金" when
                    // detailType is 3.
                    data.get(i).setTitle(recordTitle);
                }
                adapter.setNewData(data);
            } else {
                // The old rows are cleared first so that the empty view is what remains visible.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        if (refreshLayout != null) {
            // Ends the header animation after any load, whether it was the first one or a
            // pull-to-refresh.
            refreshLayout.finishRefresh();
        }
    }
}
