/*
 * Shows a paged product list for one platform id, with pull-to-refresh, load-more and a back
 * button. newInstance stores the title and platform id as arguments, and initViews reads them,
 * creates the presenter and wires the refresh header, list, adapter and click listeners. Refresh,
 * load-more and the first lazy load all ask the presenter for page pageNum. showStraightDown reads
 * that same pageNum to decide whether to replace or append the list, so pageNum must already hold
 * the requested page when each response arrives. Tapping a row or one of its child views opens
 * product details with that item's id.
 */
package com.cn.nordenor.activity.newproduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.NewProductView;
import com.cn.nordenor.presenter.NewProductPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.StraightDownAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class NewStraightDownFragment extends BaseFragment implements NewProductView, View.OnClickListener {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StraightDownAdapter adapter;
    /**
     * Page number of the most recent request, starting at 1; refresh resets it and load-more
     * increments it before requesting.
     */
    private int pageNum = 1;
    /**
     * Kept as a String because the presenter takes every paging argument as text, like the platId
     * + "" and pageNum + "" conversions below.
     */
    private String pageSize = "20";
    private View emptyView;
    private int platId;
    private NewProductPresenter presenter;

    /**
     * Arguments survive fragment re-creation, which is why title and platform id travel in the
     * Bundle instead of fields; the keys must match the reads in initViews.
     */
    public static NewStraightDownFragment newInstance(String title, int platId) {
        NewStraightDownFragment fragment = new NewStraightDownFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("platid", platId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override

    protected void initViews(View view) {
        // getArguments() is only filled when the fragment is built through newInstance.
        String title = getArguments().getString("title");
        platId = getArguments().getInt("platid");
        presenter = new NewProductPresenter(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 before the request makes showStraightDown replace the list
                // instead of appending to it.
                pageNum = 1;
                presenter.loadStraightDown(platId + "", pageNum + "", pageSize);
            }
        });
        // 添加空界面
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, null);
        recyclerView = view.findViewById(R.id.rv_list);
        // recycleview 优化
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StraightDownAdapter(getContext());
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        // The header count passed here is read once at this point, before any header could be
        // added.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), adapter.getHeaderLayoutCount(), true, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter moves ahead before the request. For example, after page 1, a
                // scroll to the end asks for page 2, and its rows are appended because pageNum is
                // no longer 1.
                pageNum++;
                presenter.loadStraightDown(platId + "", pageNum + "", pageSize);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's data list directly. The outer adapter field is
                // used, not the listener's raw BaseQuickAdapter parameter, so getId() is available
                // on the typed item.
                int goodId = NewStraightDownFragment.this.adapter.getData().get(position).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", goodId);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-view clicks do the same thing as row clicks, so tapping a button inside a
                // row also opens the product details.
                int goodId = NewStraightDownFragment.this.adapter.getData().get(position).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", goodId);
                startActivity(intent);
            }
        });
        ((TextView) view.findViewById(R.id.tv_straight_title)).setText(title);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void showBanners(BaseResponse<List<NewProductHeadBean.BannerBean>> data) {

    }

    /**
     * The first fetch happens on the lazy-load hook, not in initViews. It uses the current
     * pageNum, which is 1 unless paging has already moved it.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        presenter.loadStraightDown(platId + "", pageNum + "", pageSize);
    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> data) {
        // Any code other than 0 shows the server message as a toast and leaves the list and
        // load-more state unchanged. A null data body returns silently.
        if (data.getCode() == 0) {

            StraightDownBean bean = data.getData();
            if (bean == null) return;
            List<StraightDownBean.ProductlistBean> list = bean.getProductlist();
            if (list != null && list.size() > 0) {
                // On page 1 the list is replaced, and on later pages it is appended. Either way,
                // loadMoreComplete lets the adapter fire the next load-more.
                if (pageNum == 1) {
                    adapter.setNewData(list);
                    adapter.loadMoreComplete();
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
            } else {
                // An empty first page shows the empty view. An empty later page calls loadMoreEnd,
                // which stops further load-more requests until a refresh.
                if (pageNum == 1) adapter.setEmptyView(emptyView);
                else adapter.loadMoreEnd();
            }
        } else ToastUtil2.showToast(data.getMsg());
    }

    @Override
    public void showNewProducts(BaseResponse<NewProductBean> data) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> data) {

    }

    @Override
    public void showVideoShops(BaseResponse<VShowBean> data) {

    }

    @Override
    public void showNewProductHead(BaseResponse<NewProductHeadBean> data) {

    }

    @Override
    public void showReceiveRedPacketResult(BaseResponse<Object> data) {

    }

    @Override
    public void showTryProduct(BaseResponse<NewProductTryBean> data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_straight_down;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * The dark status bar style is applied each time this fragment becomes the visible page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        }
    }

    /**
     * After the base handling, this also stops the pull-to-refresh header, so a refresh spinner
     * ends when loading finishes.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
}
