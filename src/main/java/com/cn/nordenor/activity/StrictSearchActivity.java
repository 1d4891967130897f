/*
 * Runs a keyword search over one platform's goods and shows the results in a paged list. initViews
 * reads the platform id, builds the list with load-more and item clicks, and starts a first search
 * with an empty keyword. A search key on the keyboard stores the keyword, clears the list and
 * reloads page 1. The presenter answers through showStrictSelectProducts, which uses the shared
 * page counter to replace or append rows. The other HomeView2 callbacks are left empty.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.HomeView2;
import com.cn.nordenor.presenter.UserActionPresenter;
import com.cn.nordenor.adapter.StricSelectAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 * Search screen for one platform's goods. Results are requested page by page through the presenter
 * and come back in showStrictSelectProducts.
 */
public class StrictSearchActivity extends BaseActivity implements HomeView2, View.OnClickListener {

    /**
     * Page numbers start at 1. Each new search resets it to 1 and load-more increments it;
     * showStrictSelectProducts replaces the list on page 1 and appends on any later page.
     */
    private int page = 1;
    /**
     * Sent to the presenter as text with every request, so each reply holds up to this many rows.
     */
    private String pageSize = "20";
    private RecyclerView recyclerView;
    private StricSelectAdapter adapter;
    private UserActionPresenter presenter;
    private View emptyView;
    private EditText searchEdit;
    /**
     * Read from the "platid" extra and defaults to 0 when the extra is absent. It is sent as text
     * as the first request argument.
     */
    private int platId;
    private FeedbackPopup feedbackPopup;
    /**
     * Changes only on the keyboard search action, not on each keystroke. Load-more therefore keeps
     * using the last submitted keyword even after the field has been edited.
     */
    private String keyword = "";

    /**
     * The "platid" key must match the key that initViews reads.
     */
    public static Intent newIntent(Context context, int platId) {
        Intent intent = new Intent(context, StrictSearchActivity.class);
        intent.putExtra("platid", platId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strict_search;
    }


    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    /**
     * Starts a page-1 request with the current keyword, so the reply replaces the list. The two
     * empty strings fill presenter parameters that this screen does not use.
     */
    private void refreshData() {
        page = 1;
        loadingDialog.show();
        presenter.loadStrictSelectProducts(platId + "", "", "", keyword, page + "", pageSize);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        platId = getIntent().getIntExtra("platid", 0);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new UserActionPresenter(this);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Inflated once and reused. It is attached only when a page-1 reply has no rows.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new StricSelectAdapter(this);
        // The 10dp gap is converted to pixels. The header count is read here, right after the
        // adapter is created.
        recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 10), adapter.getHeaderLayoutCount(), true, 0));
        recyclerView.setAdapter(adapter);
        // Binding the listener to recyclerView lets the adapter trigger it when the list scrolls
        // near its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so that showStrictSelectProducts treats
                // the reply as a later page.
                page++;
                presenter.loadStrictSelectProducts(platId + "", "", "", keyword, page + "", pageSize);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a second tap that comes too soon, so the detail screen is not opened
                // twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The id is read from the activity's adapter field at the tapped position and
                // passed to the detail screen as the "id" extra.
                int id = StrictSearchActivity.this.adapter.getData().get(position).getId();
                Intent intent = new Intent(StrictSearchActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });


        searchEdit = findViewById(R.id.ed_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed. Other actions return false, so
                // the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString();
                    // Clears the old results so they are not shown while the new request runs.
                    adapter.setNewData(null);
                    refreshData();
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Emptying the field clears the list and turns off the empty view, so a
                        // cleared field shows a blank list rather than the no-data view. No
                        // request is sent.
                        if (TextUtils.isEmpty(s)) {
                            adapter.setNewData(null);
                            adapter.isUseEmpty(false);
                        }
                    }
                });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.iv_more), 1);

        // The first search uses the empty starting keyword.
        refreshData();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
        }
    }

    /**
     * The empty callbacks belong to HomeView2. This screen requests only product search results.
     */
    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showStrictSelectProducts(HomeActivitisListBean bean) {
        // A null reply leaves the list and the load-more state as they were.
        if (bean == null) {
            return;
        }
        List<HomeActivitisListBean.ListBean> list = bean.getList();
        // For example, 20 rows on page 1 replace the list, and 5 rows on page 3 are appended, then
        // load-more resumes. An empty page 2 calls loadMoreEnd to mark the last page. An empty
        // page 1 clears the list and shows the empty view.
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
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

    }

    @Override
    public void showStrictRecommend(List<StrictRecommendBean> list) {

    }

    @Override
    public void showStrictEnrollmentProducts(PointRegistBean bean) {

    }
}
