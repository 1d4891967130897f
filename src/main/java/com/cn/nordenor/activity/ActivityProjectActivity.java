/*
 * Lists the shop's limited-time activities and routes each tapped entry to a detail screen.
 * initData posts the shop id to the activity list endpoint and fills ActivityProjectListAdapter
 * from the parsed response. It runs on every onResume and on pull-to-refresh, so the list reloads
 * whenever the screen comes back to the front. initViews(Bundle) reads the incoming discount,
 * builds the tips bar, list and refresh header, then creates the feedback popup that the top bar's
 * more button opens. The discount is used here only to be forwarded to
 * ActivityProjectListActivity.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.thematicActivities.ThematicActivitiesMainActivity;
import com.cn.nordenor.adapter.ActivityProjectListAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ActivityProjectListModel;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityProjectActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private ActivityProjectListAdapter listAdapter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private FeedbackPopup feedbackPopup;

    /**
     * Comes from the "zhekou" extra and is 0 if that extra is absent. It is only passed on under
     * the same key.
     */
    private double discount;

    private Map<String, List<ActivityProjectListModel.DataBean.DsBean>> groupedActivities = new LinkedHashMap<>();
    private List<Map<String, String>> dataMaps = new ArrayList<>();

    /**
     * The callbacks touch refreshLayout and listAdapter, so this must run after initViews() has
     * assigned them. Calling it from onResume guarantees that order.
     */
    private void initData() {
        OkHttpUtils.post()
                .url(ApiEndpoints.activityListUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the refresh spinner marked as failed, and the list keeps whatever it last
                // showed.
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("活动列表", "response:" + response);
                refreshLayout.finishRefresh();
                // With code 0 the list is replaced by data.ds. Any other code clears the list and
                // attaches the empty layout.
                ActivityProjectListModel bean = JSON.parseObject(response, ActivityProjectListModel.class);
                if (bean.getCode() == 0) {
                    List<ActivityProjectListModel.DataBean.DsBean> list = bean.getData().getDs();
                    listAdapter.setNewData(list);
                }else {
                    listAdapter.setNewData(null);
                    listAdapter.setEmptyView(emptyView);
                }
            }
        });
    }


    private void initViews() {
        String reminder = UserPrefs.getActivityProjectTips();
        View lyTips = findViewById(R.id.ly_tips);
        TextView tvTips = findViewById(R.id.tv_tips);
        if (TextUtils.isEmpty(reminder)) {
            lyTips.setVisibility(View.GONE);
        } else {
            lyTips.setVisibility(View.VISIBLE);
            tvTips.setText(reminder);
        }

        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated once without a parent and reused by every non-zero response.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        listAdapter = new ActivityProjectListAdapter(R.layout.layout_activity_project_recy_item, this);

        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read for any child tap because every branch below needs it. The position indexes
                // the adapter's current data.
                int activityId = listAdapter.getData().get(position).getActivityId();
                switch (view.getId()) {
                    case R.id.btn_apply:
                    case R.id.linView:
                        // A second tap in quick succession is dropped so that two detail screens
                        // are not opened.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Ids above 1 always open the registration list. An id of 1 or lower is
                        // routed by its begin time instead.
                        if (activityId > 1) {
                            startActivity(new Intent(ActivityProjectActivity.this, ActivityProjectListActivity.class)
                                    .putExtra("id", listAdapter.getData().get(position).getID()).putExtra("activityId", activityId).putExtra("zhekou", discount));
                        } else {
                            //根据开始时间判断
                            try {
                                //开始时间
                                Long times = DateUtils.parseMillis(listAdapter.getData().get(position).getBeginTime());
                                //获取当前时间
                                Date date = new Date();
                                long time = date.getTime();

                                // This is the begin time minus now, in milliseconds. A begin time
                                // 60000 ms ahead gives 60000 > 0, so a not-yet-started activity
                                // opens the registration list. A result of 0 or less means it has
                                // started, and it opens the in-progress list, which receives only
                                // the id.
                                if (times - time > 0) {
                                    startActivity(new Intent(ActivityProjectActivity.this, ActivityProjectListActivity.class)
                                            .putExtra("id", listAdapter.getData().get(position).getID()).putExtra("activityId", activityId).putExtra("zhekou", discount));
                                } else {
                                    startActivity(new Intent(ActivityProjectActivity.this, ActivityProjectListIngActivity.class)
                                            .putExtra("id", listAdapter.getData().get(position).getID()));
                                }
                            } catch (ParseException e) {
                                // An unparsable begin time opens no screen, and the tap only
                                // prints the stack trace.
                                e.printStackTrace();
                            }

                        }
                        break;
                    case R.id.btn_preview:
                        // Preview opens the thematic screen for this activity, passing 0 and an
                        // empty string as its other arguments.
                        startActivity(ThematicActivitiesMainActivity.newIntent(ActivityProjectActivity.this,activityId,0,""));
                        break;
                }

            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        // Nested scrolling and load-more on short content are switched off. Only pull-to-refresh
        // is wired, and it reuses initData.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        ClassicsHeader header = new ClassicsHeader(this)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Read before initViews() so the discount is set before any tap can forward it.
        discount = getIntent().getDoubleExtra("zhekou", 0);
        initViews();
        // Created after initViews(). onMoreClick checks it for null in case the more button fires
        // before this point.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }


    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (null != feedbackPopup) {
            feedbackPopup.show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Provides the first load and reloads the list each time the screen returns from a detail
        // screen.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project;
    }

    @Override
    protected String getTopBarTitle() {
        return "限时抢购";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

}
