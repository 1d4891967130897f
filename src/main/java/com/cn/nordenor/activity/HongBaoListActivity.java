/*
 * Shows the red packets the user has received, with a header of totals above a paged list inside a
 * scroll view. initViews creates RedPacketPresenter2 and requests page 1, and every page arrives
 * in showHongBaoList, which fills the header on page 1 and grows dataList. Because the list sits
 * inside an ObservableScrollView, the next page is requested from the scroll listener rather than
 * from the adapter. The isLoadingMore and noMoreData flags keep that listener from sending
 * duplicate requests. Pull-to-refresh resets both the page number and noMoreData.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.HongBaoListView;
import com.cn.nordenor.presenter.RedPacketPresenter2;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.adapter.HongBaoListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HongBaoListBean;
import com.cn.nordenor.bean.RedPagePayBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.ObservableScrollView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class HongBaoListActivity extends BaseActivity implements HongBaoListView {
    private RedPacketPresenter2 presenter;
    private String pageSize = "20";
    private int pageNo = 1;
    /**
     * Set when a scroll-triggered request starts and cleared in showHongBaoList and
     * showLoadingComplete, so at most one next-page request is sent at a time.
     */
    private boolean isLoadingMore = false;
    /**
     * Set once a later page comes back empty and cleared only by pull-to-refresh; while it is set
     * the scroll listener asks for nothing more.
     */
    private boolean noMoreData = false;
    private RecyclerView recyclerView;
    private ImageView avatarView;
    private View emptyView;
    private TextView nameView;
    private RefreshLayout refreshLayout;
    private TextView maxPriceView;
    private TextView priceView;
    private TextView numView;
    private HongBaoListAdapter adapter;
    /**
     * Collects the rows from every page loaded so far, and each result hands the whole list back
     * to the adapter.
     */
    private List<HongBaoListBean.ListBean> dataList = new ArrayList<>();

    private void initRefreshAndList() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);//头部加载样式
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                // A refresh makes the end of the list reachable again, so scrolling can load pages
                // after the new first page.
                noMoreData = false;
                presenter.loadRedPacketList(UserPrefs.getUserId(), pageNo + "", pageSize);
            }
        });
        QMUILinearLayout lyRecycle = findViewById(R.id.ly_recycle);
        // Gives the list container a 10dp corner radius and a shadow.
        lyRecycle.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 10), 2, 0.6f);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        avatarView = (ImageView) findViewById(R.id.img);
        nameView = (TextView) findViewById(R.id.tvName);
        priceView = (TextView) findViewById(R.id.tv_price);
        maxPriceView = (TextView) findViewById(R.id.tvMproce);
        numView = (TextView) findViewById(R.id.tvNum);
        adapter = new HongBaoListAdapter(R.layout.layout_hongbao_list_recy_item, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // This listener is left empty, and paging is driven by the scroll view instead.
            @Override
            public void onLoadMoreRequested() {
                // 加载更多由下面的 scrollView 滚动监听处理
            }
        }, recyclerView);
        // 使用scrollView ,加载更多事件监听用这个
        ObservableScrollView scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        scrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
            @Override
            public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                // The bottom is reached when scrollY equals content height minus view height. For
                // example, with content 2400 and view 1600, that is scrollY 800. A callback at that
                // exact offset requests the next page unless one is loading or all are loaded.
                if (scrollView.getChildAt(0).getHeight() - scrollView.getHeight() == scrollView.getScrollY()
                        && !isLoadingMore && !noMoreData) {//到底部
                    // The flag is raised before the request so that further scroll callbacks at
                    // the same offset are ignored.
                    isLoadingMore = true;
                    pageNo++;
                    presenter.loadRedPacketList(UserPrefs.getUserId(), pageNo + "", pageSize);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hong_bao_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new RedPacketPresenter2(this);
        initRefreshAndList();
        loadingDialog.show();
        // Starts at page 1, which fills the header fields as well as the list.
        presenter.loadRedPacketList(UserPrefs.getUserId(), pageNo + "", pageSize);
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected String getTopBarTitle() {
        return "收到的红包";
    }

    @Override
    protected String getRightText() {
        return "支出明细";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void onRightTextClick(View v) {
        // The right-hand top bar text opens the spending details screen.
        startActivity(RedPagePayActivity.createIntent(this));
    }

    @Override
    public void showHongBaoList(HongBaoListBean bean) {
        // Cleared before anything else, so a response always lets the scroll listener request
        // again even when bean is null.
        isLoadingMore = false;
        if (bean != null) {
            // The header figures and avatar come only with page 1, so loading more pages leaves
            // them unchanged.
            if (pageNo == 1) {
                nameView.setText(UserPrefs.getNickName() + "红包余额");
                maxPriceView.setText(bean.getData().getHb_money() + "");
                priceView.setText(bean.getData().getAmount() + "");
                numView.setText(bean.getData().getTotal() + "");
                GlideImageUtils.loadImageWithSize(HongBaoListActivity.this, UrlUtils.toOssUrl(UserPrefs.getUserHeadUrl()), avatarView, R.drawable.img_head_moren);
            }
            List<HongBaoListBean.ListBean> beanList = bean.getList();
            if (beanList != null && beanList.size() > 0) {
                if (pageNo == 1) {
                    // A fresh first page replaces the old rows, while any later page is appended
                    // after them.
                    dataList.clear();
                }
                dataList.addAll(beanList);
                // The adapter is given the same list object again, now with the new rows added.
                adapter.setNewData(dataList);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
                adapter.loadMoreComplete();
            } else {
                if (pageNo == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    // Only an empty later page marks the end of the data; an empty first page
                    // shows the empty view and still leaves paging open.
                    noMoreData = true;
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void showHongBaoReceived(BaseResponse<Object> baseResponse) {

    }

    @Override
    public void showHongBaoPayList(RedPagePayBean bean) {

    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Cleared here as well, so a finished request always lets the scroll listener ask for the
        // next page again.
        isLoadingMore = false;
        refreshLayout.finishRefresh();
    }
}
