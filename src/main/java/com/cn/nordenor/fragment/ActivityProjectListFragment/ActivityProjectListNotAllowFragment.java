/*
 * Lists the products already enrolled in one activity, whose id is taken from the args_page
 * argument, using the same paged pull-to-refresh and load-more flow as the enrolable list plus an
 * activityId parameter. Row taps open product details, open the host's SKU editor in mode 2, or,
 * after a confirm dialog, call exitActivity. exitActivity posts a delete for the row's
 * activityProductsId. On a code 0 reply it removes the row and asks the host to reload the
 * enrolable list. The isRequesting flag keeps a second delete from starting while one is pending.
 */
package com.cn.nordenor.fragment.ActivityProjectListFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ActivityProjectListActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ActivityProjectNotAllowAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ActivityprojectAllowModel;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已报商品
 */
public class ActivityProjectListNotAllowFragment extends BaseFragment {
    private ActivityProjectNotAllowAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    private RefreshLayout refreshLayout;
    /**
     * Sent as the keyword parameter on every page request; replaced only through searchKeyword.
     */
    public String keyword = "";
    /**
     * 1-based page last requested; raised before a load-more and lowered again when that page
     * fails, so the next load-more retries it.
     */
    public int pageIndex = 1;
    /**
     * True while no withdrawal request is in flight: exitActivity clears it before posting and
     * both callbacks set it back, so a confirm made during a pending delete is dropped.
     */
    private boolean isRequesting = true;
    /**
     * Read from args_page in initViews and sent as activityId with every list request.
     */
    private int activityId;
    /**
     * 初始化Fragment实例
     *
     * @param page 活动id，存入 args_page
     * @return 返回Fragment实例
     */
    public static ActivityProjectListNotAllowFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("args_page", page);
        ActivityProjectListNotAllowFragment fragment = new ActivityProjectListNotAllowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Read before initData so the first request already carries the activity id; relies on the
        // arguments set by newInstance.
        activityId = getArguments().getInt("args_page");
        setupViews(view);
        //加载数据
        initData();
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    //加载数据
    private void initData() {
        // Same request as the enrolable list plus activityId; ten rows per page.
        OkHttpUtils.post().url(ApiEndpoints.activityProductsUrl).addParams("shopid", "" + UserPrefs.getShopId())
                .addParams("keyword", keyword).addParams("activityId", "" + activityId).addParams("pagesize", "10")
                .addParams("pageindex", "" + pageIndex).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                // A failed load-more is rolled back, e.g. page 2 fails, pageIndex returns to 1,
                // and the next scroll asks for page 2 again; page 1 errors only stop the refresh
                // header.
                if (pageIndex > 1 && adapter != null) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("已报名", "已报名:" + response);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                ActivityprojectAllowModel model = JSON.parseObject(response, ActivityprojectAllowModel.class);
                // Only code 0 changes the rows: page 1 replaces them and later pages append; each
                // adapter call is skipped while the adapter is null.
                if (model.getCode() == 0) {
                    List<ActivityprojectAllowModel.DataBean.ListBean> list = model.getData().getList();
                    if (list != null && list.size() > 0) {
                        if (adapter != null) {
                            if (pageIndex == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                            }
                            adapter.loadMoreComplete();
                        }
                    } else {
                        if (adapter != null) {
                            if (pageIndex == 1) {
                                // An empty page 1 clears the rows and shows the empty layout; an
                                // empty later page ends load-more.
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                } else if (pageIndex > 1 && adapter != null) {
                    // A non-zero code on a later page is rolled back like a network error.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        });
    }


    private void setupViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                initData();
            }
        });
        //空布局
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ActivityProjectNotAllowAdapter(R.layout.layout_activity_project_not_allow_rect_item, this.getContext());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so initData asks for the next page.
                pageIndex++;
                initData();
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The row and its position are captured as final so the dialog's confirm acts on
                // the row that was tapped.
                final ActivityprojectAllowModel.DataBean.ListBean dataBean = (ActivityprojectAllowModel.DataBean.ListBean) adapter.getData().get(position);
                Intent intent;
                switch (view.getId()) {
                    case R.id.lin_view://跳转至商品详情
                        intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        intent.putExtra("id", dataBean.getId());
                        intent.putExtra("adordersn", dataBean.getAdordersn());
                        startActivity(intent);
                        break;
                    case R.id.tvBianji:
                        // A second tap arriving too soon after the first is ignored, so the editor
                        // opens once.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        ActivityProjectListActivity projectListActivity = (ActivityProjectListActivity) getActivity();
                        if (projectListActivity != null) {
                            // Mode 2 opens the editor for an already enrolled row; mode 1 comes
                            // from the enrolable list.
                            projectListActivity.openSkuEditor(dataBean, 2, position);
                        }
                        break;
                    case R.id.tvTuichuhuodong:
                        // Withdrawal happens only after the confirm button; cancel just closes the
                        // dialog.
                        final CommonDialog dialog = new CommonDialog(getActivity());
                        dialog.setContent("确定退出此活动？").setCancelText("取消").setOkText("确定").setListener(new CommonDialog.DialogListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                // The numeric activityProductsId is sent as a string, together
                                // with the adapter position to remove on success.
                                exitActivity(dataBean.getActivityProductsId()+"",position);
                                dialog.dismiss();
                            }
                        });
                        dialog.build().show();
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Resetting to page 1 makes the reply replace the old results instead of appending to them.
     */
    public void searchKeyword(String keyword) {
        this.keyword = keyword;
        pageIndex = 1;
        initData();
    }


    public void exitActivity(String activityProductsId, final int pos) {
        // Returns at once while an earlier delete is still pending.
        if (!isRequesting) {
            return;
        }
        isRequesting = false;
        OkHttpUtils.post().url(ApiEndpoints.deleteEnrolmentProductUrl).addParams("id", activityProductsId)
                .addParams("shopid", "" + UserPrefs.getShopId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure reopens the gate and leaves the row and the list unchanged.
                isRequesting = true;
            }

            @Override
            public void onResponse(String response, int id) {
                isRequesting = true;
                try {
                    // A reply with code 0 removes the row and reloads the other list before the
                    // toast. If parsing fails, the row stays and no toast is shown.
                    JSONObject obj = new JSONObject(response);
                    ActivityProjectListActivity activity = (ActivityProjectListActivity) getActivity();
                    if (activity != null && obj.optInt("code", -1) == 0) {
                        adapter.remove(pos);
                        activity.refreshAllowList();
                    }
                    // errmsg is shown whatever the code, so the server's failure message reaches
                    // the user too; if it is absent, getString throws and the JSONException is
                    // only logged.
                    String msg = obj.getString("errmsg");
                    ContextToast.showToast(getActivity(), msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_project_not_allow_frament;
    }
}
