/*
 * Lists products that match the filters carried in the launching intent, and pages through them
 * with a presenter. initViews reads the extras and creates both presenters, then builds the tabs
 * and views and requests page 1. Answers come back in showFilteredProducts, which replaces or
 * appends rows depending on pageNo. pageNo, sortType, sortOrder and layoutType are shared between
 * the places that send requests and the callback that applies the results. Scrolling adds up an
 * offset that slides the cart bar out of view and back.
 */
package com.cn.nordenor.uchose;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ShopFunctionView;
import com.cn.nordenor.view2.ShopCartView;
import com.cn.nordenor.presenter.HomePresenter3;
import com.cn.nordenor.presenter.ShopCarPresenter;
import com.cn.nordenor.activity.DetailShoppingCartActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SearchResultAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Product search screen: the filters arrive in the launching intent, the tabs choose the sort, a
 * toggle switches between list and two-column grid, and items can be added to the cart. Of the
 * view callbacks, only showFilteredProducts and showCartMessage act; the rest are left empty.
 */
public class NewClassifySearchActivity extends BaseActivity implements ShopFunctionView, View.OnClickListener, ShopCartView {

    /**
     * Icon that toggles between list and grid; switchLayout swaps its image to show the current
     * mode.
     */
    private ImageView statusIcon;
    private EditText searchEdit;
    private HomePresenter3 searchPresenter;

    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private LinearLayout shopCarLayout;


    /**
     * Sort code sent to the server. onTabSelect maps the tabs 0, 1, 2, 3 to the codes 1, 2, 4, 3.
     */
    private int sortType = 1;
    /**
     * Either "desc" or "asc". Only reselecting the price tab alternates it; selecting any tab
     * resets it.
     */
    private String sortOrder = "desc";

    /**
     * One-based page of the next or latest request. loadData and pull-to-refresh reset it to 1,
     * and load-more increments it.
     */
    private int pageNo = 1;
    private String pageSize = "20";
    private SearchResultAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Starts as the intent's keyword and is replaced by the search box text when the keyboard's
     * search action fires.
     */
    private String keyword = "";
    /**
     * 1 for the single-column list, 2 for the two-column grid. The value is also stamped on every
     * item as its item type.
     */
    private int layoutType = 1;
    /**
     * Replaced on every layout switch. The old instance is removed first so spacing is not applied
     * twice.
     */
    private SpaceItemDecoration spaceDecoration;
    private ImageView topIcon;



    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * Tracks whether the cart bar is slid away, so each animation starts only once per transition
     * instead of on every scroll frame.
     */
    private boolean cartBarHidden = false;
    /**
     * Running sum of vertical scroll deltas since the last reset; a positive value means the list
     * is scrolled away from the top.
     */
    private int scrollOffset;
    private int scrollState;
    private ShopCarPresenter cartPresenter;

    private String[] tabTitles = new String[]{"综合", "销量", "视频 ", "价格 "};

    /**
     * Saved before a layout switch so the list can scroll back to the same item afterwards; the
     * two-slot array receives one position per grid column.
     */
    private int firstVisiblePosition;
    private int[] firstVisiblePositions = new int[2];
    private FeedbackPopup feedbackPopup;

    private int specialType;
    /**
     * Zero means no brand filter, and it is then sent as an empty string.
     */
    private int brandId;
    private int categoryId;
    private String promotionId;
    private String type;
    /**
     * Used only by the price tab. True means the current order is ascending and the next reselect
     * switches to descending.
     */
    private boolean sortDescending;

    /**
     * Wires the header buttons, search box, pull-to-refresh, list, paging, item clicks and scroll
     * tracking. It needs searchPresenter and cartPresenter to exist already.
     */
    private void setupViews() {
        findViewById(R.id.iv_shopcar).setOnClickListener(this);
        findViewById(R.id.iv_top).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        searchEdit = findViewById(R.id.edit_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads, from page 1. Returning false for
                // other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString();
                    loadData();
                    return true;
                }
                return false;
            }
        });
        // Prefills the box with the intent keyword and puts the cursor after it.
        searchEdit.setText(keyword);
        searchEdit.setSelection(keyword.length());

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        ClassicsHeader header = new ClassicsHeader(this)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        // Paging is done by the adapter's load-more listener, so this layout is used only for
        // pull-to-refresh.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showFilteredProducts replace the list instead of
                // appending. The header is stopped in showLoadingComplete.
                pageNo = 1;
                // Same request shape as loadData, without the loading dialog, since the refresh
                // header shows progress. Every number is sent as text.
                searchPresenter.loadFilteredProducts(brandId == 0 ? "" : brandId + "", specialType + "", keyword, categoryId + "", promotionId, type, "0", pageNo + "", sortType + "", sortOrder,
                        pageSize, "");
            }
        });

        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_shop_null_data, null);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true); // 设置固定大小
        adapter = new SearchResultAdapter(this);
        recyclerView.setAdapter(adapter);
        // 6 dp spacing; the last argument is 0 in list mode and 2 in grid mode, matching the
        // layout manager in use.
        spaceDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 6), adapter.getHeaderLayoutCount(), true, 0);
        recyclerView.addItemDecoration(spaceDecoration);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo advances before the request, and showFilteredProducts reads it to choose
                // between appending and replacing. It must therefore match the page whose answer
                // arrives.
                pageNo++;
                searchPresenter.loadFilteredProducts(brandId == 0 ? "" : brandId + "", specialType + "", keyword, categoryId + "", promotionId, type, "0", pageNo + "", sortType + "",
                        sortOrder, pageSize, "");
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the outer adapter field; position indexes its data list directly.
                HomeProductsModel.ListBean itemBean = NewClassifySearchActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll:
                        Intent intent = new Intent(NewClassifySearchActivity.this, ProductdetailsActivity.class);
                        intent.putExtra("id", itemBean.getId());
                        intent.putExtra("adordersn", itemBean.getAdordersn());
                        startActivity(intent);
                        break;
                    // Adding to the cart needs a signed-in user. An empty user id opens the login
                    // screen and returns without sending anything.
                    case R.id.img_gouwuche://加入购物车
                        if (UserPrefs.getUserId().equals("")) {
                            startActivity(new Intent(NewClassifySearchActivity.this, LoginActivity.class));
                            return;
                        }
                        int id = itemBean.getId();
                        // Sends the product id with the stored user id; the remaining arguments
                        // are fixed for every add.
                        cartPresenter.addToCart(id + "", "", "1", UserPrefs.getUserId(), "1", "");
                        break;
                }
            }
        });


        statusIcon = (ImageView) findViewById(R.id.iv_status);
        statusIcon.setOnClickListener(this);
        shopCarLayout = (LinearLayout) findViewById(R.id.ly_shopcar);
        topIcon = (ImageView) findViewById(R.id.iv_top);
        topIcon.setOnClickListener(this);
        findViewById(R.id.iv_shopcar).setOnClickListener(this);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 120 px and back up 120 px leaves the offset at 0, which
                // brings the bar back.
                scrollOffset = scrollOffset + dy;
                // Any offset at or above the top shows the bar and any positive offset hides it;
                // the flag keeps repeated frames from restarting the animation.
                if (scrollOffset <= 0) {
                    if (cartBarHidden) {
                        showCartBar();
                    }
                } else {
                    if (!cartBarHidden) {
                        hideCartBar();
                    }
                }
            }
        });

        // Popup anchored to the refresh layout and opened from the more button in onClick.
        feedbackPopup = new FeedbackPopup(this, refreshLayout, 1);
    }

    /**
     * Builds the intent whose extras initViews reads back, so the keys here and there must stay
     * identical. Concatenating with an empty string turns a null promotionId or type into the text
     * "null".
     */
    public static Intent createIntent(Context context, int special, String keyword, int brandId, int categoryId, String promotionId, String type) {
        Intent intent = new Intent(context, NewClassifySearchActivity.class);
        intent.putExtra("isspecial", special);
        intent.putExtra("keyword", keyword);
        intent.putExtra("brandid", brandId);
        intent.putExtra("cid", categoryId);
        intent.putExtra("prid", promotionId + "");
        intent.putExtra("type", type + "");
        return intent;
    }

    /**
     * Four tabs. Only the video and price tabs carry icons, and the price tab's icon shows the
     * current direction.
     */
    private void initTabs() {

        tabEntities.add(new TabEntity(tabTitles[0], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[1], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[2], R.drawable.ic_video_small_sel, R.drawable.ic_video_small_nol));
        tabEntities.add(new TabEntity(tabTitles[3], R.drawable.img_paixu_top, R.drawable.img_paixu));

        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        tabLayout.setTabData(tabEntities);
        tabLayout.setIconGravity(Gravity.RIGHT);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabReselect(int position) {
                // Only reselecting the last (price) tab does anything. It flips the direction,
                // swaps the arrow icon and reloads; reselecting any other tab is ignored.
                if (position == (tabLayout.getTabCount() - 1)) {
                    ImageView ivImage = tabLayout.getIconView(position);
                    if (sortDescending) {
                        ivImage.setImageResource(R.drawable.img_paixu_bottom);
                        sortOrder = "desc";
                    } else {
                        ivImage.setImageResource(R.drawable.img_paixu_top);
                        sortOrder = "asc";
                    }
                    sortDescending = !sortDescending;
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    loadData();
                }
            }

            @Override
            public void onTabDouble(int position) {

            }

            @Override
            @SuppressLint("WrongConstant")
            public void onTabSelect(int position) {
                // Maps each tab to a server sort code. Note that the video tab uses 4 and the
                // price tab uses 3.
                switch (position) {
                    case 0:
                        sortType = 1;
                        break;
                    case 1:
                        sortType = 2;
                        break;
                    case 2:
                        sortType = 4;
                        break;
                    case 3:
                        sortType = 3;
                        break;
                }
                // The adapter shows its video tag only while sorting by video (code 4).
                adapter.setShowVideoTag(sortType == 4);
                // The price tab starts ascending and sets sortDescending so the first reselect
                // turns it to descending. Every other tab sorts descending and clears the flag.
                if (position == (tabLayout.getTabCount() - 1)) {//价格
                    sortDescending = true;
                    sortOrder = "asc";
                    pageNo = 1;
                    loadData();
                } else {
                    sortDescending = false;
                    sortOrder = "desc";
                    pageNo = 1;
                    loadData();
                }
            }
        });
        tabLayout.setCurrentTab(0);
    }

    /**
     * Records the first fully visible item, flips layoutType, restamps every loaded item, swaps
     * the layout manager and spacing decoration, reattaches the adapter and scrolls back to the
     * recorded item.
     */
    private void switchLayout(ImageView icon) {
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // In grid mode the first column's position is used as the one to restore.
            firstVisiblePosition = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPositions(firstVisiblePositions)[0];
        }
        if (layoutType == 1) {
            layoutType = 2;
            recyclerView.setBackgroundResource(R.drawable.shape_gradient_appbg);
            icon.setImageResource(R.drawable.state_tow);
            // Existing items get the new item type so they bind with the grid layout; items loaded
            // later get it in showFilteredProducts.
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setItemType(layoutType);
            }
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.removeItemDecoration(spaceDecoration);
            spaceDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 6), adapter.getHeaderLayoutCount(), true, 2);
            recyclerView.addItemDecoration(spaceDecoration);
        } else {
            layoutType = 1;
            recyclerView.setBackgroundResource(com.luck.picture.lib.R.color.white);
            icon.setImageResource(R.drawable.state_one);
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setItemType(layoutType);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.removeItemDecoration(spaceDecoration);
            spaceDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 6), adapter.getHeaderLayoutCount(), true, 0);
            recyclerView.addItemDecoration(spaceDecoration);
        }
        // Reattaching the adapter discards view holders built for the previous item type.
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(firstVisiblePosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_classify_search;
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
     * Always starts again from page 1 with the current keyword, filters and sort. Search, tab
     * changes and startup all use it.
     */
    private void loadData() {
        pageNo = 1;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        searchPresenter.loadFilteredProducts(brandId == 0 ? "" : brandId + "", specialType + "", keyword, categoryId + "", promotionId, type, "0", pageNo + "", sortType + "", sortOrder,
                pageSize, "");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Extras are read first because the tab, view and loading code below all use them.
        keyword = getIntent().getStringExtra("keyword");
        specialType = getIntent().getIntExtra("isspecial", 0);
        brandId = getIntent().getIntExtra("brandid", 0);
        categoryId = getIntent().getIntExtra("cid", 0);
        promotionId = getIntent().getStringExtra("prid");
        type = getIntent().getStringExtra("type");

        // Presenters are created before the tabs and views, since their listeners call into them.
        searchPresenter = new HomePresenter3(this);
        cartPresenter = new ShopCarPresenter(this);
        initTabs();
        setupViews();
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shopcar:
                startActivity(new Intent(this, DetailShoppingCartActivity.class));
                break;
            case R.id.iv_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
            case R.id.iv_status:
                // After switching, the scroll position and the running offset start again from
                // zero, so the cart bar logic begins fresh.
                switchLayout(statusIcon);
                recyclerView.scrollTo(0, 0);
                scrollOffset = 0;
                break;
            case R.id.iv_top:
                // Jumps to the first item, then scrolls back by the accumulated offset.
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, -scrollOffset);
                break;
        }
    }

    @Override
    public void showLoadingComplete() {
        // Stops the pull-to-refresh header after every load, whether or not a refresh started it.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> response) {

    }

    @Override
    public void showClassifies(BaseResponse<List<UclassifyBean>> response) {

    }

    @Override
    public void showRegions(BaseResponse<List<UAddressBean>> response) {

    }

    @Override
    public void showChooseProduct(BaseResponse<UchooseProductBean> response) {

    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> response) {

    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> response) {

    }

    @Override
    public void showWalkProducts(BaseResponse<StraightDownBean> straightDownBean) {

    }

    @Override
    public void showBrandProducts(BaseResponse<PromotionBean> response) {

    }

    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> response) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCartList(BaseResponse<ShopCarListBean> response) {

    }

    @Override
    public void showCartMessage(String message) {
        // Cart replies are shown as a toast.
        ToastUtil2.showToast(message);
    }

    /**
     * A null response changes nothing. Otherwise a non-empty page replaces the list when pageNo is
     * 1 and is appended otherwise. An empty first page clears the list and shows the empty view,
     * and an empty later page ends load-more. For example, page 3 with 20 items is appended, and
     * an empty page 4 stops paging.
     */
    @Override
    public void showFilteredProducts(HomeProductsModel response) {
        if (response == null) {
            return;
        }
        List<HomeProductsModel.ListBean> list = response.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // New items take the current layoutType so they match rows already on screen.
                list.get(i).setItemType(layoutType);
            }
            if (pageNo == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // Ends this load-more round so the adapter can request the next page.
            adapter.loadMoreComplete();
        } else {
            if (pageNo == 1) {//第一页
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Slides the bar from -50 back to 0 over 500 ms, decelerating. The flag is cleared at once,
     * not when the animation ends.
     */
    private void showCartBar() {
        ValueAnimator animator = ValueAnimator.ofFloat(-50, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 0));
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float translationY = (float) valueAnimator.getAnimatedValue();
                shopCarLayout.setTranslationY(translationY);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        cartBarHidden = false;
    }

    private void hideCartBar() {
        // Slides the bar up by 50 dp over 500 ms. The flag is set at once so later scroll frames
        // do not start it again.
        ValueAnimator animator = ValueAnimator.ofFloat(0, -com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 50));
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float translationY = (float) valueAnimator.getAnimatedValue();
                shopCarLayout.setTranslationY(translationY);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        cartBarHidden = true;
    }


    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> response) {
        //无操作
    }
}
