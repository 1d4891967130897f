/*
 * Shows the user's red packet spending record: a summary header and a paged list, both loaded
 * through RedPacketPresenter2.loadHongBaoPayList, which reports back through the HongBaoListView
 * callbacks. The shared fields page, loading and noMore drive paging. initViews requests page 1,
 * pull-to-refresh resets to page 1, and reaching the bottom of the ObservableScrollView requests
 * the next page. showHongBaoPayList fills the summary only for page 1 and replaces or appends
 * rows. showLoadingComplete clears loading and stops the refresh animation. The other two view
 * callbacks do nothing.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.HongBaoPayListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HongBaoListBean;
import com.cn.nordenor.bean.RedPagePayBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.RedPacketPresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.ObservableScrollView;
import com.cn.nordenor.view2.HongBaoListView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

//支出明细
public class RedPagePayActivity extends BaseActivity implements HongBaoListView {
    private RedPacketPresenter2 presenter;
    private SmartRefreshLayout refreshLayout;
    private HongBaoPayListAdapter adapter;
    private View emptyView;
    private RecyclerView recyclerView;
    /**
     * A 1-based page number, sent to the presenter as a string. It is reset to 1 on refresh and
     * incremented before each scroll-triggered request.
     */
    private int page = 1;
    /**
     * loading blocks overlapping scroll requests until showLoadingComplete runs. noMore is set
     * once a later page comes back empty and is cleared only by pull-to-refresh.
     */
    private boolean loading, noMore;
    private String pageSize = "10";
    /**
     * Holds the rows gathered across pages. It is cleared when page 1 returns rows and is handed
     * to the adapter again after every append.
     */
    private List<RedPagePayBean.ListBean> dataList = new ArrayList<>();
    private ImageView avatar;
    private TextView tvName, tvPrice, tvHbMoney, tvCount;


    /**
     * 创建Intent
     *
     * @param context 上下文
     * @return Intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, RedPagePayActivity.class);
    }

    @Override
    public void showHongBaoReceived(BaseResponse<Object> response) {

    }

    @Override
    public void showHongBaoList(HongBaoListBean response) {

    }

    @Override
    public void showHongBaoPayList(RedPagePayBean bean) {
        // A null response changes nothing here; loading is cleared separately by
        // showLoadingComplete.
        if (null == bean) {
            return;
        }
        // The summary fields come from bean.getData() and are refreshed only with the first page,
        // so loading later pages does not rewrite them.
        if (page == 1) {
            tvName.setText(UserPrefs.getNickName()+"红包余额");
            tvHbMoney.setText("" + bean.getData().getHb_money());
            tvPrice.setText("" + bean.getData().getAmount());
            tvCount.setText("" + bean.getData().getTotal());
            GlideImageUtils.loadImageWithSize(this, UrlUtils.toOssUrl(UserPrefs.getUserHeadUrl()), avatar, R.drawable.img_head_moren);
        }
        List<RedPagePayBean.ListBean> list = bean.getList();
        // For example, page 1 with 10 rows replaces dataList with those 10, and page 2 with 4 rows
        // appends them for a total of 14.
        if (null != list && list.size() > 0) {
            if (page == 1) {
                dataList.clear();
            }
            dataList.addAll(list);
            adapter.setNewData(dataList);
            // This stops the adapter's own load-more footer when the rows do not fill the
            // RecyclerView; the scroll listener below still controls the real paging.
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
            adapter.loadMoreComplete();
        } else {
            // An empty first page shows the empty view. An empty later page sets noMore and ends
            // load-more, so no further pages are requested until a refresh.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                noMore = true;
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Every load ends here, so clearing loading at this point is what lets the next scroll to
        // the bottom request another page.
        loading = false;
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new RedPacketPresenter2(this);


        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        DynamicTimeFormat dynamicTimeFormat = new DynamicTimeFormat("更新于 %s");
        classicsHeader.setTimeFormat(dynamicTimeFormat);
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Refresh starts over from page 1 and allows paging again. The scroll listener
                // checks isRefreshing, so it does not fire during the refresh.
                page = 1;
                noMore = false;
                presenter.loadHongBaoPayList(UserPrefs.getUserId(), page + "", pageSize);
            }
        });
        QMUILinearLayout ly_recycle = findViewById(R.id.ly_recycle);
        // The list container gets 10dp rounded corners, a shadow elevation of 2 and a shadow alpha
        // of 0.6.
        ly_recycle.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 10), 2, 0.6f);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = this.findViewById(R.id.rv_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new HongBaoPayListAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter's load-more callback is left empty. New pages come only from the scroll
        // listener below, and loadMoreComplete and loadMoreEnd only update the adapter's load-more
        // state.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerView);

        avatar = findViewById(R.id.img);
        tvName = findViewById(R.id.tvName);
        tvPrice = findViewById(R.id.tv_price);
        tvHbMoney = findViewById(R.id.tvMproce);
        tvCount = findViewById(R.id.tvNum);

        TextView tv1 = findViewById(R.id.tv_redpacket_total);
        tv1.setText("支出总额");
        TextView tv2 = findViewById(R.id.tv_redpacket_count);
        tv2.setText("支出个数");
        // loading is set before the first request, so scroll events during the initial load cannot
        // ask for page 2.
        loading = true;
        presenter.loadHongBaoPayList(UserPrefs.getUserId(), page + "", pageSize);

        ObservableScrollView scrollView = (ObservableScrollView) findViewById(com.mobile.auth.R.id.scrollView);
        scrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
            @Override
            public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                View contentView = scrollView.getChildAt(0);
                // The bottom is the content height minus the viewport height. For example, 2400 px
                // of content in a 1600 px scroll view gives a maxScrollY of 800.
                int maxScrollY = contentView.getHeight() - scrollView.getHeight();
                int scrollY = scrollView.getScrollY();

                // The next page is requested only when scrolled exactly to the bottom, with no
                // request in flight, pages still remaining and no refresh running.
                if (maxScrollY == scrollY && !loading && !noMore && !refreshLayout.isRefreshing()) {
                    loading = true;
                    page++;
                    presenter.loadHongBaoPayList(UserPrefs.getUserId(), page + "", pageSize);
                }
            }
        });

    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_page_pay;
    }

    @Override
    protected String getTopBarTitle() {
        return "支出明细";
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
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


}
