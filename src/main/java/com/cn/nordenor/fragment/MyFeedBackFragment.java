/*
 * Shows a paged, pull-to-refresh list of the current user's feedback entries, filtered by a status
 * value taken from the arguments. initViews reads status and builds the presenter, refresh header
 * and adapter before onLazyLoad sends the first request. Refresh resets page to 1 and load-more
 * advances it, and both resend the same loadFeedBack call. showFeedbackList reads page to replace
 * or append the nested entries, and showLoadingComplete stops the refresh header once a request
 * finishes.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.FeedBackListAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MyFeedBackBean;
import com.cn.nordenor.presenter.FeedBackPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.FeedbackView;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * 我的反馈
 *
 */
public class MyFeedBackFragment extends BaseFragment implements FeedbackView {

    /**
     * Read from the arguments in initViews and sent as a string with every feedback request.
     */
    private int status;

    private SmartRefreshLayout refreshLayout;
    /**
     * Page number of the last request; showFeedbackList replaces the rows when it is 1 and appends
     * them otherwise.
     */
    private int page = 1;
    private String pageSize = "20";

    private FeedBackPresenter presenter;
    private FeedBackListAdapter adapter;

    private View emptyView;

    public static MyFeedBackFragment newInstance(int status) {
        MyFeedBackFragment fragment = new MyFeedBackFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_feed_back;
    }

    @Override
    protected void initViews(View view) {
        status = getArguments().getInt("status");
        presenter = new FeedBackPresenter(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page so the response replaces the rows instead of adding to
                // them.
                page = 1;
                // The user id is read from UserPrefs on each call, not cached in the fragment.
                presenter.loadFeedBack(UserPrefs.getUserId(), page + "", pageSize, "" + status);
            }
        });

        // Inflated once without a parent and reused as the adapter's empty view whenever the first
        // page is empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new FeedBackListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request, so the result is appended; failed pages are not
                // retried here.
                page++;
                presenter.loadFeedBack(UserPrefs.getUserId(), page + "", pageSize, "" + status);
            }
        }, recyclerView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The loading dialog appears only on this first load.
        loadingDialog.show();
        presenter.loadFeedBack(UserPrefs.getUserId(), page + "", pageSize, "" + status);
    }

    /**
     * This screen only lists feedback, so the callback for a submission result is empty.
     */
    @Override
    public void showFeedbackResult(BaseResponse<BaseBean> baseBaseResponse) {

    }

    @Override
    public void showFeedbackList(MyFeedBackBean feedBackBean) {
        // Either a null response or a null wrapper from getList leaves the rows and the load-more
        // state untouched.
        if (feedBackBean == null) {
            return;
        }

        MyFeedBackBean.ListBean bean = feedBackBean.getList();
        if (bean == null) {
            return;
        }
        // The rows are nested: getList returns a single wrapper, and its getDs holds the entries.
        List<MyFeedBackBean.ListBean.DsBean> beans = bean.getDs();
        if (beans != null && beans.size() > 0) {
            if (page == 1) {
                adapter.setNewData(beans);
            } else {
                adapter.addData(beans);
            }
            // Lets the adapter ask for the next page when the user reaches the end again.
            adapter.loadMoreComplete();
        } else {
            // An empty first page shows the empty view; an empty later page ends load-more.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh header once the presenter reports that the request has
        // finished.
        refreshLayout.finishRefresh();
    }
}
