/*
 * Lists a shop's products matching a keyword and lets the user re-sort, page through and re-lay
 * out the results. Every request goes through ShopPresenter.loadShopProducts with the same seven
 * arguments, built from the fields cid, keyword, pageSize, pageNum, shopNo, sortType and
 * sortOrder. Each control therefore takes effect by changing a field and then requesting.
 * Responses arrive in showShopProducts, which replaces the list when pageNum is 1 and appends
 * otherwise. For that reason every fresh query (search, sort change, pull-to-refresh, clearing the
 * box) sets pageNum back to 1, and only load-more increments it.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.adapter.ShopSearchResultAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.presenter.ShopPresenter;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.ShopView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchResultActivity extends BaseActivity implements View.OnClickListener, ShopView {


    /**
     * Sent unchanged as the search term. initViews replaces it with the "keyword" extra, and
     * typing in the box or pressing search overwrites it.
     */
    private String keyword = "";
    private String shopNo = "";
    private ImageView statusButton;
    private EditText searchEditText;
    private RecyclerView recyclerView;
    /**
     * Category id from the "cid" extra, 0 when absent, sent as its decimal string.
     */
    private int cid;
    private ShopPresenter searchPresenter;
    /**
     * Only meaningful for the price tab: true means the last request used "asc". Reselecting the
     * price tab flips it.
     */
    private boolean isAscending;//价格是否升序
    private ShopSearchResultAdapter adapter;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private CommonTabLayout tabLayout;
    /**
     * Set from the tab index in onTabSelect: index 0 gives 1, index 1 gives 2, index 2 gives 3,
     * and it is sent as a string.
     */
    private int sortType = 1;//1综合 2销量 3价格
    private String sortOrder = "desc";//asc正序（升序或递增，排列方式由小到大）desc:倒序（降序或递减，排列方式由大到小）
    private SmartRefreshLayout refreshLayout;
    private int pageNum = 1;
    /**
     * Held as a string because loadShopProducts takes every paging argument as text. pageNum is
     * converted with "" + pageNum at each call.
     */
    private String pageSize = "20";
    /**
     * Also used as each product's item type, so the adapter can pick a row layout per mode. The
     * screen starts in the two-column grid to match.
     */
    private int layoutMode = 2;//1表示一行显示一个商品 2表示一行显示两个商品
    private SpaceItemDecoration spaceDecoration;
    private View emptyView;
    private boolean showKeyboard;
    private FeedbackPopup feedbackPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_search_result;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    private String[] sortTitles = {"综合", "销量", "价格 "};
    /**
     * Builds the three sort tabs. Only the price tab gets icons, and onTabReselect later swaps
     * them to show the direction.
     */
    private void initTabs() {
        tabEntities.add(new TabEntity(sortTitles[0], 0, 0));
        tabEntities.add(new TabEntity(sortTitles[1], 0, 0));
        tabEntities.add(new TabEntity(sortTitles[2], R.drawable.img_paixu_top, R.drawable.img_paixu)); // 初始显示升降序按钮
        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        tabLayout.setTabData(tabEntities);
        tabLayout.setIconGravity(Gravity.RIGHT); // 设置图标在文字右侧


        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 根据Tab位置设置排序类型
                if (position == 0) {
                    sortType = 1;
                } else if (position == 1) {
                    sortType = 2;
                } else if (position == 2) {
                    sortType = 3;
                }
                // The price tab is identified as the last tab, which with three tabs is index 2.
                // Selecting it always starts ascending, while selecting either other tab sorts
                // descending, and both paths restart from page 1.
                if (position == tabLayout.getTabCount() - 1) { // 如果点击的是价格Tab
                    isAscending = true;
                    sortOrder = "asc";
                    pageNum = 1;
                    reloadData();
                } else { // 如果点击的不是价格Tab
                    isAscending = false;
                    sortOrder = "desc";
                    pageNum = 1;
                    reloadData();
                }
            }

            // Only a repeated tap on the price tab does anything. Traced through: the first select
            // gives asc with isAscending true; a reselect sets desc, the down icon and isAscending
            // false; another reselect returns to asc with the up icon.
            @SuppressLint("WrongConstant")
            @Override
            public void onTabReselect(int position) {
                // 重复点击时触发回调
                if (position == tabLayout.getTabCount() - 1) { // 如果点击的是价格Tab
                    ImageView iconView = tabLayout.getIconView(position);
                    if (isAscending) {
                        iconView.setImageResource(R.drawable.img_paixu_bottom); // 设置降序图标
                        sortOrder = "desc";
                    } else {
                        iconView.setImageResource(R.drawable.img_paixu_top); // 设置升序图标
                        sortOrder = "asc";
                    }
                    isAscending = !isAscending;//每点击一次切换排序方向
                    loadingDialog.show();
                    reloadData();
                }
            }

            @Override
            public void onTabDouble(int position) {
            }
        });
        tabLayout.setCurrentTab(0); // 设置初始Tab为"综合"
    }

    /**
     * Shows the loading dialog and always restarts from page 1, so showShopProducts will replace
     * rather than append the list.
     */
    private void reloadData() {
        // 重置页码并加载新数据
        loadingDialog.show();
        pageNum = 1;
        searchPresenter.loadShopProducts("" + cid, keyword, pageSize, "" + pageNum, shopNo, "" + sortType, sortOrder);
    }



    /**
     * Toggles between one product per row and two. Each loaded item's type is reset to the new
     * mode and a new layout manager is installed. The old decoration is removed before a new one
     * is made, because its last argument depends on the mode: 2 for the grid, 0 for the list.
     * Setting the adapter again makes existing rows re-bind with the new item type.
     */
    private void switchLayoutMode(ImageView layoutToggleButton) {
        if (layoutMode == 1) {
            layoutMode = 2; // 切换到双列模式
            layoutToggleButton.setImageResource(R.drawable.state_tow);
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setItemType(layoutMode);
            }
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.removeItemDecoration(spaceDecoration);
            spaceDecoration = new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), adapter.getHeaderLayoutCount(), true, 2);
            recyclerView.addItemDecoration(spaceDecoration);
            recyclerView.setAdapter(adapter);
        } else {
            layoutMode = 1; // 切换到单行模式
            layoutToggleButton.setImageResource(R.drawable.state_one);
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setItemType(layoutMode);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.removeItemDecoration(spaceDecoration);
            spaceDecoration = new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), adapter.getHeaderLayoutCount(), true, 0);
            recyclerView.addItemDecoration(spaceDecoration);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Items are stamped with the current layoutMode before they reach the adapter, so new pages
     * match the layout chosen so far.
     */
    @Override
    public void showShopProducts(ShopHomeProductBean shopHomeProductBean) {
        if (shopHomeProductBean == null) {
            return;
        }

        List<ShopHomeProductBean.ListBean> products = shopHomeProductBean.getList();
        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                products.get(i).setItemType(layoutMode);
            }
            // pageNum 1 means a fresh query, so the data is replaced. A later page is appended,
            // and the load-more footer is reset to accept another page.
            if (pageNum == 1) {
                adapter.setNewData(products);
            } else {
                adapter.addData(products);
            }
            adapter.loadMoreComplete();
        } else {
            // No items: on page 1 the list is cleared and the empty layout is shown. On a later
            // page the adapter is told there is nothing more to load; for example, a request for
            // page 3 returning an empty list ends paging.
            if (pageNum == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Order matters here. The presenter and adapter must exist before initTabs and reloadData use
     * them, and emptyView is inflated before any response can need it.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        cid = getIntent().getIntExtra("cid", 0);
        shopNo = getIntent().getStringExtra("shopNo");
        keyword = getIntent().getStringExtra("keyword");
        // When the "isShowKeyBoard" extra is true, onResume focuses the box and raises the
        // keyboard.
        showKeyboard = getIntent().getBooleanExtra("isShowKeyBoard", false);
        searchPresenter = new ShopPresenter(this);
        searchEditText = (EditText) findViewById(R.id.edit_search);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing search takes the untrimmed text as the keyword and restarts from page
                // 1; other editor actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEditText.getText().toString();
                    reloadData();
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                // Only an emptied box triggers a request. It reloads page 1 with the empty
                // keyword, without the loading dialog that reloadData shows.
                if (TextUtils.isEmpty(keyword)) {
                    pageNum = 1;
                    searchPresenter.loadShopProducts("" + cid, keyword, pageSize, "" + pageNum, shopNo, "" + sortType, sortOrder);
                }
            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(this.getResources().getColor(R.color.black_666666));
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setRefreshHeader(header);
        // Pull-to-refresh repeats the current query from page 1. The header animation is ended in
        // showLoadingComplete.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageNum = 1;
                searchPresenter.loadShopProducts("" + cid, keyword, pageSize, "" + pageNum, shopNo, "" + sortType, sortOrder);
            }
        });
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_shop_null_data, null);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        // Starts in the two-column staggered grid because layoutMode begins at 2, and the
        // decoration's last argument 2 matches that.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        adapter = new ShopSearchResultAdapter(this);
        recyclerView.setAdapter(adapter);
        spaceDecoration = new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), adapter.getHeaderLayoutCount(), true, 2);
        recyclerView.addItemDecoration(spaceDecoration);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The click position indexes the adapter's data directly, and the product's id and
                // adordersn are passed on as extras.
                ShopHomeProductBean.ListBean bean = adapter.getData().get(position);
                Intent intent = new Intent(ShopSearchResultActivity.this, ProductdetailsActivity.class);

                intent.putExtra("id", bean.getId());
                intent.putExtra("adordersn", bean.getAdordersn());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter is advanced before the request, so showShopProducts sees a
                // value above 1 and appends. For example, the first load-more asks for page 2.
                pageNum++;
                searchPresenter.loadShopProducts("" + cid, keyword, pageSize, "" + pageNum, shopNo, "" + sortType, sortOrder);
            }
        }, recyclerView);
        statusButton = (ImageView) findViewById(R.id.iv_status);
        statusButton.setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        initTabs();
        reloadData();
        // Anchored to the refresh layout and shown from the more button.
        feedbackPopup = new FeedbackPopup(this, refreshLayout, 1);
        CommonUtils2.startPostponedEnterTransition(this);
    }

    /**
     * Makes the field focusable in touch mode so the focus request can succeed, then shows the
     * soft keyboard after the delay.
     */
    public void focusAndShowKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The 200 ms delay lets the focus request settle before the input method is asked to show.
        // The task is posted to the field, so it runs on the UI thread.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) MyApplication.getInstance()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);
    }

    /**
     * Back leaves through the shared transition helper instead of a plain finish.
     */
    @Override
    public void onBackPressed() {
        CommonUtils2.finishWithTransition(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden first, then the screen closes through onBackPressed's
                // transition.
                ClipboardKeyboardUtils.hideKeyboard(this, refreshLayout);
                onBackPressed();
                break;
            case R.id.iv_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
            case R.id.iv_status:
                switchLayoutMode(statusButton);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so with the flag set the keyboard is raised each time the screen
        // resumes, not only on first launch.
        if (showKeyboard) {
            focusAndShowKeyboard(searchEditText);
        }
    }

    /**
     * Only the product list is used here; the other ShopView callbacks are left empty.
     */
    @Override
    public void showShopInfo(ShopInfoBean shopInfoBean) {

    }

    @Override
    public void collectionShop(BaseResponse<BaseBean> collectionResult) {

    }

    @Override
    public void showShopHome(ShopHomeBean shopHomeBean) {

    }

    @Override
    public void showCancelCollectShopResult(BaseResponse<BaseBean> shopResult) {

    }

    @Override
    public void showReceiveCouponResult(BaseResponse<BaseBean> shopFollowResult) {

    }

    @Override
    public void showLoadingComplete() {
        // Besides the base handling, this stops the pull-to-refresh animation started by
        // onRefresh.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
}
