/*
 * Shows a paged list of live rooms for one category, fetched through LivePresenter and returned
 * through the LiveView callback showLiveList. The shared page counter drives every request:
 * pull-to-refresh and the "refresh_home_product_list" EventBus message reset it to 1, load-more
 * increments it, and showLiveList uses it to choose between replacing and appending data, or rolls
 * it back on failure. Tapping an item opens LivePlayActivity with the loaded list and page, and
 * that activity's result restores page, data and scroll position. Of the view callbacks, only
 * showLiveList and showLoadingComplete do any work here.
 */
package com.cn.nordenor.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.LiveView;
import com.cn.nordenor.presenter.LivePresenter;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.adapter.LiveListAdapter;
import com.cn.nordenor.adapter.LiveListVerticalAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.live.LivePlayActivity;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveListFragment extends BaseFragment implements LiveView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LivePresenter presenter;
    private BaseQuickAdapter adapter;
    /**
     * Category id read from the arguments; it is sent as a string with every list request and
     * handed to LivePlayActivity.
     */
    private int categoryId;
    /**
     * 1-based number of the most recently requested page; it is advanced before the load-more
     * request, so while that request runs it already names the page being fetched.
     */
    private int page = 1;
    /**
     * Page size sent as a string with every request; showLiveList does not compare the returned
     * count with it, and only a later page that comes back empty ends load-more.
     */
    private String pageSize = "20";
    /**
     * Inflated once in initViews and attached to the adapter when the first page comes back empty.
     */
    private View emptyView;

    /**
     * Stores cid and liveType in the arguments bundle, which initViews reads back, so the fragment
     * must be built here or given the same keys. A liveType of 1 selects a two-column grid; any
     * other value selects a vertical list.
     */
    public static LiveListFragment newInstance(int cid, int liveType) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cid);
        bundle.putInt("liveType", liveType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        // Registered here and unregistered in onDestroy, so renfreshData receives messages for the
        // whole life of the fragment.
        EventBus.getDefault().register(this);
        categoryId = getArguments().getInt("cid");
        int liveType = getArguments().getInt("liveType");
        presenter = new LivePresenter(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The refresh header shows the last update time through DynamicTimeFormat, in grey accent
        // text.
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so showLiveList replaces the data instead of
                // appending it.
                page = 1;
                presenter.loadLiveList(categoryId + "", page + "", pageSize);
            }
        });

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        if (liveType == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            adapter = new LiveListAdapter(getContext());
            // Spacing is 8dp converted to pixels; the header count is read right after the adapter
            // is created, and the last argument is 1 for the grid and 0 for the list.
            recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 8), adapter.getHeaderLayoutCount(), true, 1));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new LiveListVerticalAdapter(getContext());
            recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 8), adapter.getHeaderLayoutCount(), true, 0));
        }

        // Called while the adapter is still empty, before any data arrives, so that load-more does
        // not fire when the items do not fill the RecyclerView.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is bumped before the request; showLiveList decrements it again if the
                // response code is non-zero.
                page++;
                presenter.loadLiveList(categoryId + "", page + "", pageSize);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty user id counts as not logged in: a toast is shown, LoginActivity opens
                // and the room is not played.
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                List data = LiveListFragment.this.adapter.getData();
                // Passes the category, the current page, the tapped position and the whole loaded
                // list, so the player can continue paging. Request code 201 routes its result to
                // onActivityResult.
                Intent intent = LivePlayActivity.createIntent(getContext(), categoryId, page, position, 2, data);
                startActivityForResult(intent, 201);
            }
        });
    }

    @Override
    public void showUpdateLiveStatusResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCreatedRoom(BaseResponse<CreatRoomBean> response) {

    }

    @Override
    public void showLiveInfo(BaseResponse<LiveInfoBean> response) {

    }

    @Override
    public void showReportReasons(BaseResponse<List<String>> response) {

    }

    /**
     * Receives the response of every loadLiveList request. With code 0, a non-empty list replaces
     * the data on page 1 or is appended on later pages. An empty list on page 1 clears the data
     * and shows emptyView, and on a later page it marks load-more as ended. A null data object
     * returns without touching the adapter.
     */
    @Override
    public void showLiveList(BaseResponse<LiveListBean> response) {
        // A non-zero code leaves the list as it was; on a later page it also undoes the page
        // increment and marks load-more as failed.
        if (response.getCode() == 0) {
            LiveListBean data = response.getData();
            if (data == null) return;
            List<LiveListBean.ListBean> dataList = data.getList();
            if (dataList != null && dataList.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(dataList);
                } else {
                    adapter.addData(dataList);
                }
                adapter.loadMoreComplete();
            } else {
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else if (page > 1) {
            // Example: load-more from page 2 sets page to 3; a failed response returns it to 2, so
            // the next load-more asks for page 3 again. A failure on page 1 leaves page at 1.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showLiveStartInfo(BaseResponse<LiveStartInfoBean> response) {

    }

    @Override
    public void showLiveReportResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showAddLiveBlackUserResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showLiveGoodsList(BaseResponse<List<LiveGoodsBean>> response) {

    }

    @Override
    public void showSendLiveWarningResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showUpdateLiveGoodsResult(BaseResponse<Integer> response) {

    }

    @Override
    public void showCollectShopResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCloseLiveRoomResult(BaseResponse<BaseBean> response) {

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Shows the loading dialog and requests whatever page currently holds, which is 1 unless
        // onActivityResult has already changed it.
        loadingDialog.show();
        presenter.loadLiveList(categoryId + "", page + "", pageSize);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 201 from LivePlayActivity are handled. Page, data and scroll
        // position come from the returned extras, so the list matches what the player paged
        // through; a missing "page" extra yields 0.
        if (requestCode == 201) {
            if (data != null) {
                page = data.getIntExtra("page", 0);
                int currentPos = data.getIntExtra("currentPos", 0);
                // The "data" extra is cast unchecked to List, and setNewData with it replaces the
                // whole adapter list.
                List dataList = (List) data.getSerializableExtra("data");
                adapter.setNewData(dataList);
                recyclerView.scrollToPosition(currentPos);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // Runs on the main thread for every MessageEvent, but only the type
        // "refresh_home_product_list" reloads from page 1.
        if (event.getType().equals("refresh_home_product_list")) {
            page = 1;
            presenter.loadLiveList(categoryId + "", page + "", pageSize);
        }
    }

    @Override
    public void showLoadingComplete() {
        // Besides the base-class handling, ends the pull-to-refresh animation started by
        // onRefresh.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
}
