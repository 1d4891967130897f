/*
 * Shows a paged list of withdrawal records filtered by the status in the "type" extra; type 1 gets
 * the cumulative title and any other value the in-progress title. Records are grouped under sticky
 * month headers. initViews wires the pull-to-refresh header, the adapter and its load-more
 * listener. Refresh and load-more both change the shared pageIndex and call initData, which posts
 * to the commission endpoint with 20 records per page and then replaces or appends the adapter
 * data. initItemDecoration builds a StickyDecoration whose header shows the month and the summed
 * allamount of that month's loaded records, and attaches it in place of the decorations already on
 * the list.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.WithdrawalReacordAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.WithdrawalRecordModel;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.stickyDecoration.StickyDecoration;
import com.cn.nordenor.view.stickyDecoration.listener.PowerGroupListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WithdrawalRecordActivity extends BaseActivity {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private WithdrawalReacordAdapter adapter;
    /**
     * 1-based. Load-more increments it before the request, and a failed request rolls it back.
     */
    private int pageIndex = 1;

    /**
     * Sent as the request's status parameter and also used to choose the title.
     */
    private int type;

    private List<WithdrawalRecordModel.DataBean.ListBean> records = new ArrayList<>();
    /**
     * Replaced by a new instance each time a later page is appended; a refresh clears the current
     * instance's cache.
     */
    private StickyDecoration stickyDecoration;

    @Override
    protected String getTopBarTitle() {
        if (type == 1) {
            return "累计提现";
        } else {
            return "提现处理中";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_record;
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
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Defaults to 1 when the extra is missing.
        type = getIntent().getIntExtra("type", 1);
        // Views must exist before data is requested, because the request callbacks use
        // refreshLayout and adapter.
        initViews();
        initData();
    }

    private void initData() {
        OkHttpUtils.post()
                .url(ApiEndpoints.userCommissionReplyUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("status", type + "")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.finishRefresh(false);
                        // Rolling back means the next load-more asks for the same page again. For
                        // example, a failed page 3 sets pageIndex to 2, and the next request
                        // increments it back to 3.
                        if (pageIndex > 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshLayout.finishRefresh();
                        WithdrawalRecordModel model = JSON.parseObject(response, WithdrawalRecordModel.class);
                        // A non-zero code or null data leaves the list as it was, apart from
                        // ending the refresh.
                        if (model.getCode() == 0) {
                            WithdrawalRecordModel.DataBean data = model.getData();
                            if (data != null) {
                                List<WithdrawalRecordModel.DataBean.ListBean> list = data.getList();
                                if (list != null && list.size() > 0) {
                                    // Page 1 replaces the data after a refresh or the first load.
                                    // Later pages are appended and the decoration is rebuilt, so
                                    // the headers reflect the new rows.
                                    if (pageIndex == 1) {
                                        adapter.setNewData(list);
                                    } else {
                                        adapter.addData(list);
                                        initItemDecoration();
                                    }
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty first page shows the empty view; an empty later
                                    // page marks the end, so no further load-more is requested.
                                    if (pageIndex == 1) {
                                        adapter.setNewData(null);
                                        adapter.setEmptyView(emptyView);
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void initViews() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this);
        // 设置时间格式
        header.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));

        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the cached headers (caching is enabled) before reloading page 1, so the
                // headers are rebuilt from fresh data.
                stickyDecoration.clearCache();
                pageIndex = 1;
                initData();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // Inflated once without a parent and reused whenever the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        //给Recyclerview添加布局管理
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        //创建适配器

        adapter = new WithdrawalReacordAdapter(R.layout.layout_withdrawal_record_recy_item, this);
        // Built before the adapter is attached; the header count is read from the adapter at that
        // moment.
        initItemDecoration();
        //绑定Adapter到RecyclerView
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked record's id opens its detail screen.
                int id = ((WithdrawalRecordModel.DataBean.ListBean) adapter.getData().get(position)).getId();
                startActivity(WithDrawDetailsActivity.getStartIntent(WithdrawalRecordActivity.this, id));
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page; initData's error path undoes this increment.
                pageIndex++;
                initData();
            }
        }, recyclerView);
    }

    /**
     * 设置悬停布局
     */
    private void initItemDecoration() {
        //悬停头部
        stickyDecoration = StickyDecoration.Builder
                .init(new PowerGroupListener() {
                    // Rows whose times format to the same yyyy年MM月 string share one header;
                    // positions beyond the loaded data get null.
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，按组名分组
                        LogUtil.printLongLog("StickyDecoration", "getGroupName:" + position);
                        List<WithdrawalRecordModel.DataBean.ListBean> data = adapter.getData();
                        if (data.size() > position) {
                            return DateUtil.formatMillis("yyyy年MM月", data.get(position).getTimeInt());
                        }
                        return null;
                    }

                    @Override
                    public View getGroupView(int position) {
                        List<WithdrawalRecordModel.DataBean.ListBean> data = adapter.getData();
                        if (data.size() > position) {
                            //获取自定定义的组View
                            View view = getLayoutInflater().inflate(R.layout.item_withdraw_itemdecoration, null, false);
                            //设置组名
                            List<WithdrawalRecordModel.DataBean.ListBean> records = adapter.getData();
                            //需要统计的月份名称
                            String name = DateUtil.formatMillis("yyyy年MM月", data.get(position).getTimeInt());
                            ((TextView) view.findViewById(R.id.tv_time)).setText(name);

                            // Sums allamount, parsed with Double.valueOf, over every loaded record
                            // in the same month; for example, "100.5" and "20" give 120.5. Only
                            // loaded pages count, so a month that spans pages shows a partial
                            // total until later pages arrive.
                            double mony = 0;
                            for (int i = 0; i < records.size(); i++) {
                                WithdrawalRecordModel.DataBean.ListBean bean = records.get(i);
                                if (name.equals(DateUtil.formatMillis("yyyy年MM月", bean.getTimeInt()))) {
                                    mony += Double.valueOf(bean.getAllamount());
                                }
                            }
                            ((TextView) view.findViewById(R.id.tv_mony_in)).setText(CommonUtils.buildPriceSpan(WithdrawalRecordActivity.this,
                                    "收入¥", mony, 12, 13, false));

                            return view;
                        }
                        return null;
                    }
                })
                .setGroupHeight(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 60))
                .setGroupBackground(getResources().getColor(R.color.AppBg))
                .setCacheEnable(true)
                .setHeaderCount(adapter.getHeaderLayoutCount())
                .build();

        // Removes the decorations already attached before adding the new one.
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            RecyclerView.ItemDecoration itemDecorationAt = recyclerView.getItemDecorationAt(i);
            recyclerView.removeItemDecoration(itemDecorationAt);
        }
        recyclerView.addItemDecoration(stickyDecoration);
    }
}
