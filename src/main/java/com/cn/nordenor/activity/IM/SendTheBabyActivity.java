/*
 * Lets the user pick products of one shop from a paged, searchable list and returns the picks to
 * the caller. Intent extras choose single or multiple selection, the shop, the title and any
 * earlier picks. The presenter is then asked for the first page and answers through
 * showShopProduct and showLoadingComplete. Search, pull-to-refresh and load-more all share
 * pageIndex and keyword, and showShopProduct reads pageIndex when a result arrives to decide
 * whether to replace or append rows. Ticks live on each row bean's type flag, while selectedList
 * keeps picks that are no longer on a loaded row; keepTicks merges the two before rows are
 * replaced and on confirm.
 */
package com.cn.nordenor.activity.IM;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.ShopProductAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.presenter.ShopProductPresenter;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.view2.ShopProductView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发宝贝界面
 */
public class SendTheBabyActivity extends BaseActivity implements View.OnClickListener, ShopProductView {

    private ImageView searchImage;
    private EditText searchEdit;
    private RecyclerView recyclerView;
    /**
     * Ids passed by the caller as strings. They are used only to tick matching rows and are never
     * changed here.
     */
    private List<String> selectedIds;
    /**
     * Picks that survive row replacement, kept in step with the rows' flags by keepTicks. If the
     * caller passed none, this stays null until a first page arrives or confirm is pressed.
     */
    private List<ShopProductBean.ListBean> selectedList;
    private ShopProductAdapter adapter;
    private RefreshLayout refreshLayout;
    private View emptyView;

    /**
     * Sent as the second load argument. Nothing here changes it from 1, unlike pageIndex.
     */
    private int page = 1;
    private ShopProductPresenter presenter;
    private String title;

    private boolean singleSelect = false;
    private int shopId;
    /**
     * Page to request next: 1 means the response replaces the rows, and higher values append to
     * them.
     */
    private int pageIndex = 1;
    private String pageSize = "10";
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_the_baby;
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
    protected String getTopBarTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "确定";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(com.luck.picture.lib.R.color.white);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Defaults are multiple selection, a null title (shown as an empty top-bar title) and shop
        // id 0.
        singleSelect = getIntent().getBooleanExtra("isSingleSelect", false);
        title = getIntent().getStringExtra("title");
        shopId = getIntent().getIntExtra("shopid", 0);

        // "data" carries beans already picked and "prid" their ids as strings. Either may be null.
        // The passed bean list wins: the ids are read only when it is null or empty.
        selectedList = (List<ShopProductBean.ListBean>) getIntent().getSerializableExtra("data");
        selectedIds = selectedList == null || selectedList.isEmpty() ? (List<String>) getIntent().getSerializableExtra("prid") : null;

        setupViews();

        presenter = new ShopProductPresenter(this);
        presenter.loadShopProducts(shopId + "", page + "", keyword, pageSize, pageIndex + "");
    }

    private void setupViews() {
        searchImage = (ImageView) findViewById(R.id.img_sousuo);
        searchImage.setOnClickListener(this);

        searchEdit = (EditText) findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString();
                    // A search restarts paging at 1 so that the response replaces the current
                    // rows.
                    pageIndex = 1;
                    presenter.loadShopProducts(shopId + "", page + "", keyword, pageSize, pageIndex + "");
                    return true;
                }
                return false;
            }
        });

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads page 1 with the current keyword, so a search stays in effect.
                pageIndex = 1;
                presenter.loadShopProducts(shopId + "", page + "", keyword, pageSize, pageIndex + "");
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopProductAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                List<ShopProductBean.ListBean> data = SendTheBabyActivity.this.adapter.getData();
                if (singleSelect) {
                    // The tapped row replaces any pick kept from before a search or refresh.
                    selectedList.clear();
                    // Only the tapped row ends with its flag set; every other loaded row is
                    // cleared.
                    for (int i = 0; i < data.size(); i++) {
                        ShopProductBean.ListBean listBean = data.get(i);
                        if (position == i) {
                            listBean.setType(true);
                        } else {
                            listBean.setType(false);
                        }
                    }
                } else {
                    // Multiple selection just flips the tapped row, so a second tap removes it.
                    data.get(position).setType(!data.get(position).isType());
                }
                SendTheBabyActivity.this.adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is raised before the request so that showShopProduct sees a value
                // above 1 and appends.
                pageIndex++;
                presenter.loadShopProducts(shopId + "", page + "", keyword, pageSize, pageIndex + "");
            }
        }, recyclerView);
    }

    @Override
    protected void onRightTextClick(View view) {
        // The result is the loaded rows' ticks with the picks kept from before a search or refresh.
        keepTicks();
        // Confirming with no pick shows a toast and keeps the screen open.
        if (selectedList.size() == 0) {
            ContextToast.showToast(this, "请选择宝贝");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("mList", (Serializable) selectedList);
        // The caller receives the picks under "mList" with result code 3.
        setResult(3, intent);
        onBackPressed();
    }

    /**
     * Brings the loaded rows' ticks into selectedList: a loaded row's tick decides whether it is
     * picked, and picks not on a loaded row (passed in, or ticked before a search or refresh) stay.
     */
    private void keepTicks() {
        // Creating the list here also makes selectedList non-null after a first page, which the
        // single-select click path relies on when it clears the list.
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        for (ShopProductBean.ListBean row : adapter.getData()) {
            // Walks backwards so that removing an entry does not skip the next one; every entry
            // with the row's id is removed, duplicates included. For example, if selectedList
            // holds ids 5 and 9 and the loaded rows are 5 (unticked) and 7 (ticked), then 5 is
            // removed, 7 is added and 9 stays, giving 9 and 7.
            for (int j = selectedList.size() - 1; j >= 0; j--) {
                if (selectedList.get(j).getId() == row.getId()) {
                    selectedList.remove(j);
                }
            }
            if (row.isType()) {
                selectedList.add(row);
            }
        }
    }

    @Override
    public void showShopProduct(ShopProductBean bean) {
        // A first page (first load, search or pull-to-refresh) replaces the rows, so their ticks
        // are kept first.
        if (pageIndex == 1) {
            keepTicks();
        }
        List<ShopProductBean.ListBean> list = bean.getList();
        if (null != list && list.size() > 0) {
            // Preselection from the picks kept and from the passed ids. A match sets the flag but
            // never clears it, so duplicate entries do no harm.
            if (selectedList != null && selectedList.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ShopProductBean.ListBean listBean = list.get(i);
                    int pid = listBean.getId();
                    for (int j = 0; j < selectedList.size(); j++) {// 点击返回 之前选中的 宝贝
                        if (pid == selectedList.get(j).getId()) {
                            listBean.setType(true);
                        }
                    }
                }
            }
            if (selectedIds != null && selectedIds.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ShopProductBean.ListBean listBean = list.get(i);
                    int pid = listBean.getId();
                    for (int j = 0; j < selectedIds.size(); j++) {
                        String isid = selectedIds.get(j);
                        // An empty id is read as "0", so it ticks only a row whose id is 0.
                        if (TextUtils.isEmpty(isid)) {
                            isid = "0";
                        }
                        if (pid == Integer.parseInt(isid)) {
                            listBean.setType(true);
                        }
                    }
                }
            }
            // A first page that does not fill the screen turns load-more off, so no follow-up
            // request fires.
            if (pageIndex == 1) {
                adapter.setNewData(list);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(list);
            }
            // Ends the load-more spinner so that the adapter can request the next page.
            adapter.loadMoreComplete();
        } else {
            // With no rows, a first page clears the list and shows the empty view, while a later
            // page marks the end so that load-more stops.
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_sousuo) {
            keyword = searchEdit.getText().toString();
            pageIndex = 1;
            presenter.loadShopProducts(shopId + "", page + "", keyword, pageSize, pageIndex + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Closes the pull-to-refresh header when the presenter reports that a load has finished.
        refreshLayout.finishRefresh();
    }
}
