/*
 * Lists the promotion slots that can be bought and sends the user to HeadLinePayActivity for the
 * slot they tap. Data is requested in onResume and again on each pull-to-refresh. The response
 * fills the title, stores newsAdId, tags the rows with item types and hands them to the adapter.
 * Both row clicks and row-child clicks build the pay intent from newsAdId plus the tapped row's
 * weizhi and price.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.HeadLineApplyAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HeadLineApplyBean;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.HeadLinePayBean;
import com.cn.nordenor.presenter.HeadLinePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view2.HeadLineView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class HeadLineApplyActivity extends BaseActivity implements HeadLineView
{

    private HeadLinePresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private HeadLineApplyAdapter adapter;
    private TextView titleView;
    /**
     * Set from each apply response and sent with every pay intent. It stays 0 until the first
     * response arrives.
     */
    private int newsAdId;
    private FeedbackPopup feedbackPopup;

    public static Intent newIntent(Context context)
    {
        return new Intent(context, HeadLineApplyActivity.class);
    }

    @Override
    public void showHeadLineList(HeadLineListBean bean)
    {
        //not used
    }

    @Override
    public void showHeadLinePay(BaseResponse<HeadLinePayBean> response)
    {
        //not used
    }

    @Override
    public void showHeadLineOrderDeleted(BaseResponse<BaseBean> response)
    {
        //not used
    }

    @Override
    public void showHeadLineApply(HeadLineApplyBean bean)
    {
        // A null response leaves the title, newsAdId and rows from the previous load unchanged.
        if(bean == null)
            return;

        String title = bean.getTitle();
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        // newsAdId is stored here because the click listeners need it after this callback has
        // returned.
        newsAdId = bean.getNewsadid();
        List<HeadLineApplyBean.ListBean> list = bean.getList();
        if(list != null && list.size() > 0)
        {
            // The first row gets type 1 and every later row gets type 2. For example, three rows
            // become 1, 2, 2. The adapter chooses a row layout from these types.
            for(int i = 0; i < list.size(); i ++)
            {
                if(i == 0)
                {
                    list.get(i).setItemType(1);
                }
                else
                {
                    list.get(i).setItemType(2);
                }
            }
        }
        // Runs even when the list is null or empty, so the rows from an earlier load are replaced
        // as well.
        adapter.setNewData(list);
    }

    @Override
    public void showHeadLineOrders(HeadLineOrderListBean bean)
    {
        //not used
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_head_line_apply;
    }

    @Override
    protected boolean hasMoreButton()
    {
        return true;
    }

    @Override
    protected int getMoreIconRes()
    {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected int getRootViewId()
    {
        return 0;
    }

    @Override
    protected String getTopBarTitle()
    {
        return "头条推广";
    }

    @Override
    protected int getTopBarBackground()
    {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        presenter = new HeadLinePresenter(this);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Created before the header setup; onMoreClick shows it when the top bar's more button is
        // tapped.
        feedbackPopup = new FeedbackPopup(this,refreshLayout, 1);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // A refresh sends the same request as onResume; showLoadingComplete then ends the
                // header.
                presenter.loadHeadLineApply();
            }
        });

        titleView = findViewById(R.id.tv_title);

        QMUILinearLayout lyRecycle = findViewById(R.id.ly_recycle);
        // Rounds the corners of the list container by 10 dp, converted to pixels for this screen.
        lyRecycle.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 10));

        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new HeadLineApplyAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Reads the row from the activity's adapter field, which is the same adapter that
                // the listener's parameter hides.
                HeadLineApplyBean.ListBean itemBean = HeadLineApplyActivity.this.adapter.getData().get(position);
                int positionId = itemBean.getWeizhi();
                double price = itemBean.getPrice();
                startActivity(HeadLinePayActivity.newIntent(HeadLineApplyActivity.this, newsAdId, positionId, price));
            }
        });
        // Tapping a child view inside a row does the same as tapping the row, so both lead to the
        // pay screen with identical extras.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                HeadLineApplyBean.ListBean itemBean = HeadLineApplyActivity.this.adapter.getData().get(position);
                int positionId = itemBean.getWeizhi();
                double price = itemBean.getPrice();
                startActivity(HeadLinePayActivity.newIntent(HeadLineApplyActivity.this, newsAdId, positionId, price));
            }
        });

        // Only the loading dialog is shown here. The request itself is sent in onResume, which
        // runs right after creation.
        loadingDialog.show();
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if(feedbackPopup != null)
        {
            feedbackPopup.show();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(presenter != null)
        {
            presenter.clearDisposables();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads each time the screen comes back to the front, for example after returning from
        // HeadLinePayActivity, so the slots and prices are current.
        presenter.loadHeadLineApply();
    }

    @Override
    public void showLoadingComplete()
    {
        super.showLoadingComplete();
        // Stops the pull-down header once loading completes, whether the load came from onResume
        // or from a refresh.
        refreshLayout.finishRefresh();
    }
}
