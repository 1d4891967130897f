/*
 * Shows a paged list of bargain products filtered by a typed search keyword. initViews wires the
 * list, the adapter listeners and the search box, then calls loadData once with an empty keyword.
 * Each request goes through BargainPresenter, whose answer returns in showBargainProductList.
 * pageNum and keyword are shared between the listeners that send requests and that callback. The
 * callback uses pageNum to decide whether to replace the list or append to it, so pageNum must be
 * set before every request.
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
import com.cn.nordenor.adapter.BargainAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.presenter.BargainPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view2.BargainView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class BargainSearchActivity extends BaseActivity implements View.OnClickListener, BargainView {

    private BargainPresenter presenter;
    private RecyclerView recyclerView;
    private BargainAdapter adapter;
    private FeedbackPopup feedbackPopup;
    private View emptyView;
    private EditText searchInput;

    /**
     * One-based page index. It is reset to 1 by loadData and incremented by load-more;
     * showBargainProductList treats 1 as "replace" and anything higher as "append".
     */
    private int pageNum = 1;
    /**
     * Kept as a String because the presenter takes every paging argument as text; pageNum is
     * likewise converted with + "".
     */
    private String pageSize = "20";

    /**
     * Snapshot of the search text taken only when the IME search action fires. Later load-more
     * pages therefore reuse the last submitted keyword, even if the box has been edited since.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bargain_search;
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
     * Restarts paging from the first page for the current keyword and shows the base activity's
     * loading dialog while the request runs.
     */
    private void loadData() {
        pageNum = 1;
        loadingDialog.show();
        presenter.loadBargainProducts("0", keyword, pageNum + "", pageSize);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, BargainSearchActivity.class);
    }

    @Override
    public void showBargainDetail(BaseResponse<BafgainBean> response) {
    }

    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> response) {
    }

    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void showEnrollBargainResult(BaseResponse<BaseBean> response) {
    }

    /**
     * On code 0 with data, every item is tagged with item type 1; page 1 replaces the list and
     * later pages append, then the load-more spinner is released. Empty data on page 1 clears the
     * list and shows the "no data" view, while on later pages it tells the adapter there is
     * nothing more to load. Any other code only shows the server message as a toast.
     */
    @Override
    public void showBargainProductList(BaseResponse<List<GroupBookListBean>> response) {
        if (response.getCode() == 0) {
            List<GroupBookListBean> data = response.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    // The type must be set before the items reach the adapter, because the adapter
                    // reads it when it binds each row.
                    data.get(i).setItemType(1);
                }
                if (pageNum == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
            } else {
                if (pageNum == 1) {
                    // Clearing to null first leaves the empty view as the only thing shown, for
                    // example after a search for a keyword with no matches.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showBargainEnrolledProducts(BaseResponse<GroupBookingBean> response) {
    }

    @Override
    public void showCancelBargainEnrollResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void showBargainEnrollableProducts(BaseResponse<GroupBookingBean> response) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);


        presenter = new BargainPresenter(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new BargainAdapter(this, 10, 8, 10, 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so the callback sees a value above 1 and appends.
                // For example, the second load-more sends page "3".
                pageNum++;
                presenter.loadBargainProducts("0", keyword, pageNum + "", pageSize);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a second tap that arrives in quick succession, so one tap opens one
                // detail screen.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                List<GroupBookListBean> data = adapter.getData();
                GroupBookListBean bean = data.get(position);
                int pid = bean.getId();

                Intent intent = new Intent(BargainSearchActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", pid);
                startActivity(intent);
            }
        });
        // A tap on a child view of a row opens the same product detail as a tap on the whole row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                List<GroupBookListBean> data = adapter.getData();
                GroupBookListBean bean = data.get(position);
                int pid = bean.getId();

                Intent intent = new Intent(BargainSearchActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", pid);
                startActivity(intent);

            }
        });
        searchInput = (EditText) findViewById(R.id.ed_search);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Captures the keyword here rather than on each keystroke, so typing alone
                    // never sends a request.
                    keyword = searchInput.getText().toString();
                    // Empties the old results at once so they are not shown under the new keyword
                    // while the request is in flight.
                    adapter.setNewData(null);
                    loadData();
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box is cleared, the list is emptied and its empty view is turned off.
                // The screen becomes blank instead of showing "no data", and no request is sent.
                if (TextUtils.isEmpty(s)) {
                    adapter.setNewData(null);
                    adapter.isUseEmpty(false);
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);

        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.iv_more), 1);

        // The first load runs with keyword "", which is the same request the share screen makes
        // for its product list.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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

}
