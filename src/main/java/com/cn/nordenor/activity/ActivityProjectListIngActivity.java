/*
 * Shows a paged, searchable list of products enrolled in one ongoing activity, and lets the shop
 * withdraw a product from it. initData posts the shop id, keyword, activity id and page index with
 * a page size of 10, then replaces the adapter data on page 1 or appends it on later pages.
 * Pull-to-refresh, the search key, clearing the search box and the adapter's load-more callback
 * all drive that one request by first adjusting the shared keyword and pageIndex fields.
 * Withdrawal goes through a confirm dialog into quitActivity, which removes the row once the
 * server reports success.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.ActivityProjectNotAllowIngAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ActivityprojectAllowModel;
import com.cn.nordenor.bean.DataModel;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

//进行中的活动
public class ActivityProjectListIngActivity extends BaseActivity {
    /**
     * Read from the launching intent's "id" extra, defaulting to 0 when it is absent, and sent as
     * the activityId parameter on every page request.
     */
    private int activityId;
    private RefreshLayout refreshLayout;
    private EditText searchEdit;
    private RecyclerView recyclerView;
    private ActivityProjectNotAllowIngAdapter adapter;
    private String keyword = "";
    /**
     * 1-based page number shared by every caller of initData: reset to 1 for refresh or search,
     * incremented before load-more, and rolled back when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Inflated once in setupViews and attached to the adapter only when the first page comes back
     * empty.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list_ing;
    }

    @Override
    protected String getTopBarTitle() {
        return "活动进行中";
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
    protected void initViews(Bundle savedInstanceState) {
        activityId = getIntent().getIntExtra("id", 0);
        // setupViews must run first because the request callbacks use refreshLayout and adapter,
        // which are only created there.
        setupViews();
        initData();

    }

    private void initData() {
        OkHttpUtils.post()
                .url(ApiEndpoints.activityProductsUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("keyword", keyword)
                .addParams("activityId", activityId + "")
                .addParams("pagesize", "10")
                .addParams("pageindex", pageIndex + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Marks the pull-refresh as failed; after a first-page failure the list keeps
                // whatever it showed before.
                refreshLayout.finishRefresh(false);
                // Only load-more failures roll the page back, so the next attempt asks for the
                // same page again: a failure on page 3 resets pageIndex to 2, and the next
                // load-more moves it to 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.finishRefresh();
                // A nonzero code leaves the list and the load-more state untouched.
                ActivityprojectAllowModel model = JSON.parseObject(response, ActivityprojectAllowModel.class);
                if (model.getCode() == 0) {
                    List<ActivityprojectAllowModel.DataBean.ListBean> list = model.getData().getList();
                    if (list != null && list.size() > 0) {
                        // Page 1 means a refresh or a new search, so its data replaces the old
                        // rows; any later page is appended below them.
                        if (pageIndex == 1)
                            adapter.setNewData(list);
                        else
                            adapter.addData(list);
                        adapter.loadMoreComplete();
                    } else {
                        // An empty first page clears the rows and shows emptyView; an empty later
                        // page tells the adapter there is nothing more to load.
                        if (pageIndex == 1) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        } else
                            adapter.loadMoreEnd();
                    }
                }

            }
        });

    }

    private void setupViews() {
        searchEdit = findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is taken untrimmed here, whereas afterTextChanged trims it.
                    keyword = searchEdit.getText().toString();
                    pageIndex = 1;
                    initData();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only updates keyword without sending a request. The list reloads only
                // when the box becomes empty or whitespace-only, which fetches the unfiltered
                // first page.
                keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    pageIndex = 1;
                    initData();
                }
            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableFooterTranslationContent(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        classicsHeader.setEnableLastTime(false);
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                initData();
            }
        });
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivityProjectNotAllowIngAdapter(R.layout.layout_activity_project_not_allow_ing_rect_item, this);
        // Load-more is driven by the adapter's listener, which advances pageIndex before fetching,
        // so a failure must undo that step in onError.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                initData();
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, final int position) {
                // The row comes from the activity's adapter field, not the callback's adapter1
                // argument, and position is captured so quitActivity can remove that row later.
                final ActivityprojectAllowModel.DataBean.ListBean item = adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.lin_view:
                        // The detail screen receives the item's id and adordersn, while withdrawal
                        // uses a different field, getActivityProductsId.
                        Intent intent = new Intent(ActivityProjectListIngActivity.this, ProductdetailsActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("adordersn", item.getAdordersn());
                        startActivity(intent);
                        break;
                    case R.id.tvTuichuhuodong:
                        final CommonDialog dialog = new CommonDialog(ActivityProjectListIngActivity.this);
                        dialog.setContent("确定退出此活动？");
                        dialog.setCancelText("取消");
                        dialog.setOkText("确定");
                        dialog.setListener(new CommonDialog.DialogListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                //退出活动
                                quitActivity(item.getActivityProductsId() + "", position);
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
     * Posts the enrolment id and shop id, then toasts the server's errmsg whatever the outcome. A
     * code of 0 removes the row at the position captured when the button was clicked.
     */
    public void quitActivity(String ActivityProductsId, final int position) {
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiEndpoints.deleteEnrolmentProductUrl)
                .addParams("id", ActivityProductsId)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network failure only hides the loading dialog; the row stays and no message is
                // shown.
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int i) {
                loadingDialog.dismiss();
                // A response that fails to parse is caught here and reported with a generic
                // server-error toast instead of crashing.
                try {
                    DataModel model = JSON.parseObject(response, DataModel.class);
                    String errMsg = model.getErrmsg();
                    ContextToast.showToast(ActivityProjectListIngActivity.this, errMsg);
                    if (model.getCode() == 0) {
                        adapter.remove(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ContextToast.showToast(ActivityProjectListIngActivity.this, "服务器异常");
                }
            }
        });
    }

}
