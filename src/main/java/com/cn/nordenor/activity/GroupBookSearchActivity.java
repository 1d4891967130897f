/*
 * Searches group-buy products of the type given in the intent and shows them in a paged list.
 * requestData restarts at page 1 and the adapter's load-more callback fetches the next page; both
 * go through GroupOrderPresenter. The result arrives in showGroupBookList, which uses pageNo to
 * decide whether to replace, append, end or roll back. Submitting the search key stores the
 * keyword and reloads, and clearing the box empties the list. Tapping a row or its child view
 * opens product details.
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
import com.cn.nordenor.view2.GroupBuyView;
import com.cn.nordenor.presenter.GroupOrderPresenter;
import com.cn.nordenor.adapter.GroupBookListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class GroupBookSearchActivity extends BaseActivity implements View.OnClickListener, GroupBuyView {

    private RecyclerView recyclerView;
    private GroupBookListAdapter adapter;
    private EditText searchInput;
    private FeedbackPopup feedbackPopup;
    private GroupOrderPresenter presenter;
    /**
     * Group-buy type from the intent, 1 if absent. It is sent with every list request and also
     * passed to the adapter.
     */
    private int type;
    /**
     * 1-based page of the latest request. showGroupBookList reads it to tell a first load from a
     * load-more.
     */
    private int pageNo = 1;
    private String pageSize = "20";
    private View emptyView;
    /**
     * Last submitted search text, empty until the user searches. The first load and every
     * load-more send it.
     */
    private String keyword = "";

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, GroupBookSearchActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Resets paging and shows the loading dialog before asking for page 1. The "0" argument and
     * the page size go to the presenter as given.
     */
    private void requestData() {
        pageNo = 1;
        loadingDialog.show();
        presenter.loadGroupBookList(type, "0", keyword, pageNo + "", pageSize);
    }

    @Override
    public void showGroupBookList(BaseResponse<List<GroupBookListBean>> result) {
        if (result.getCode() == 0) {
            List<GroupBookListBean> data = result.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    // Every returned row is tagged item type 1 before it reaches the adapter.
                    data.get(i).setItemType(1);
                }
                // Example: a first load of 20 rows replaces the list, and a later page 2 of 20
                // rows is appended after them.
                if (pageNo == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
            } else {
                // No rows on page 1 means no results, so the list is cleared and the empty view
                // shown. No rows on a later page ends load-more instead.
                if (pageNo == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(result.getMsg());
            // A failed load-more undoes the increment from onLoadMoreRequested. Example: failing
            // on page 3 puts pageNo back to 2, and the next retry asks for page 3 again. A failed
            // first page only shows the message.
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_book_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        type = getIntent().getIntExtra("type", 1);
        presenter = new GroupOrderPresenter(this);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The empty view is inflated once and reused each time a first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new GroupBookListAdapter(this,type);
        // Row spacing is 6dp converted to pixels, using the adapter's header count at this point.
        recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), adapter.getHeaderLayoutCount(), true, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is raised before the request, and showGroupBookList lowers it again if
                // that page fails.
                pageNo++;
                presenter.loadGroupBookList(type, "0", keyword, pageNo + "", pageSize);
            }
        }, recyclerView);
        // A tap on the row or on its child views opens ProductdetailsActivity with the row's id
        // under "id". DoubleUtils filters out fast repeat taps.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    GroupBookListBean bean = GroupBookSearchActivity.this.adapter.getData().get(position);
                    int productId = bean.getId();
                    Intent intent = new Intent(GroupBookSearchActivity.this, ProductdetailsActivity.class);
                    intent.putExtra("id", productId);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    GroupBookListBean bean = GroupBookSearchActivity.this.adapter.getData().get(position);
                    int productId = bean.getId();
                    Intent intent = new Intent(GroupBookSearchActivity.this, ProductdetailsActivity.class);
                    intent.putExtra("id", productId);
                    startActivity(intent);
                }
            }
        });
        searchInput = findViewById(R.id.ed_search);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed. The list is cleared before requestData so
                // old results do not stay visible during the new search.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchInput.getText().toString();
                    adapter.setNewData(null);
                    requestData();
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box clears the list and turns the empty view off, so a blank list
                // shows instead of the no-data layout. keyword keeps its last submitted value.
                if (TextUtils.isEmpty(editable)) {
                    adapter.setNewData(null);
                    adapter.isUseEmpty(false);
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.iv_more), 1);

        // The first load runs with the initial empty keyword.
        requestData();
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
     * The layout's own back and more buttons handle these actions, since this screen supplies no
     * top bar title or background.
     */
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

    /**
     * This screen does not use the remaining GroupBuyView callbacks, so each of them does nothing.
     */
    @Override
    public void showPintuanEnrolledProducts(BaseResponse<GroupBookingBean> result) {

    }

    @Override
    public void showGroupOrderSubmit(BaseResponse<GroupOrderSubmitBean> result) {

    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showPintuanEnrollableProducts(BaseResponse<GroupBookingBean> result) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showRecommendProducts(BaseResponse<List<StrictRecommendBean>> result) {

    }

    @Override
    public void showPintuanDetail(BaseResponse<PintuanDetailBean> result) {

    }

    @Override
    public void showOrderPreview(BaseResponse<OrderSubmitPreviewBean> result) {

    }
}
