/*
 * Shows product search results for a keyword taken from the fragment arguments, paging them from
 * the product endpoint into one shared list that is drawn either as a vertical list or as a
 * two-column grid. The sort tabs (default, sales, price with a descending/ascending toggle) and
 * the layout icons only set fields and then restart loading from page one, and initData turns
 * those fields into request parameters. Scrolling to the last item loads the next page, and
 * pull-to-refresh reloads. pageIndex, isRequestIdle and requestSeq together keep overlapping or
 * superseded requests from touching the list. Child clicks on a row either add that product to the
 * cart or open its detail screen.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.FenLeiAdapter;
import com.cn.nordenor.adapter.FenLeiAdapter_tow;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.AddCartModel;
import com.cn.nordenor.bean.GetProductsModel;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.DividerItemDecoration;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

public class SearchResultFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ImageView listModeImage;
    private ImageView gridModeImage;
    private TextView defaultSortTab;
    private TextView priceSortTab;
    private TextView salesSortTab;
    private LinearLayout priceSortLayout;
    private ImageView priceSortArrow;
    private FenLeiAdapter_tow listAdapter;
    private FenLeiAdapter gridAdapter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * Read from the "args_page" argument; the value 1 adds isspecial=1 to every product request.
     */
    private int pageType;

    private int pageNumber = 1;
    private boolean isDefaultSort = true;
    private boolean isSalesSort = false;
    /**
     * 0 means price sorting is not chosen, 1 means descending (down arrow) and 2 means ascending
     * (up arrow).
     */
    private int priceSortState = 0;

    private String searchText = "";
    /**
     * Both adapters are given this same list object, so loads mutate it in place and click
     * positions index straight into it.
     */
    private List<GetProductsModel.DataBean.ListBean> products = new ArrayList<>();
    /**
     * Holds the last page number requested; callers set it to 0 so the next initData asks for page
     * 1 and starts a fresh result set.
     */
    private int pageIndex = 1;
    private boolean isRequestIdle = true, canAddToCart = true;
    /**
     * Incremented for each product request so callbacks can tell whether they belong to the newest
     * one.
     */
    private int requestSeq = 0;
    /**
     * Last values sent as ordersid and orders; sortOrder is only rewritten when getSortType gives
     * 1, 2 or 3 with a known price state.
     */
    private String sortId = "1", sortOrder = "";
    private String keyword = "";
    /**
     * 1 is list mode and 2 is grid mode; the callbacks use it to decide which adapter receives the
     * load-more and failure signals.
     */
    private int layoutType = 1;

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_result_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Expects arguments carrying "args_page" and "str"; the fragment must be created with a
        // bundle holding them.
        pageType = getArguments().getInt("args_page");
        keyword = getArguments().getString("str");
        bindViews(rootView);
        isDefaultSort = true;
        isSalesSort = false;
        priceSortState = 0;
        defaultSortTab.setTextColor(Color.parseColor("#f02b2b"));
        salesSortTab.setTextColor(Color.parseColor("#666666"));
        priceSortTab.setTextColor(Color.parseColor("#666666"));
        priceSortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
        // layoutType is still 1 here and bindViews has already built listAdapter, so resetAndLoad
        // takes its first branch and fetches page 1.
        resetAndLoad(1, 0);
    }


    /**
     * Requests the next page for the current sort and appends it to products. A page call returns
     * at once while a request is pending, so pageIndex is not advanced twice for one page. A fresh
     * load (pageIndex 0) always runs and supersedes any pending request.
     */
    private void initData() {
        if (!isRequestIdle && pageIndex != 0) return;
        // Example: one tap on the price tab gives sort type 3 with state 1, so the request sends
        // ordersid 3 and orders desc; a second tap gives state 2 and orders asc.
        int sortType = getSortType();
        int sortPriceType = getPriceSortState();
        if (sortType == 1) {
            sortId = "1";
            sortOrder = "desc";
        } else if (sortType == 2) {
            sortId = "2";
            sortOrder = "desc";
        } else if (sortType == 3) {
            sortId = "3";
            if (sortPriceType == 1) {
                sortOrder = "desc";
            } else if (sortPriceType == 2) {
                sortOrder = "asc";
            }
        }
        // isRequestIdle goes back to true in onError and in onResponse of the current request.
        isRequestIdle = false;
        // A late reply from an older request, for example one started before the user switched
        // sort mid-load, fails the seq check below and is dropped, so it cannot append stale
        // items.
        final int seq = ++requestSeq;
        // For a fresh load this moves pageIndex from 0 to 1, so the first page sent is always 1.
        pageIndex++;
        Map<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("cid", "0");
        paramsMap.put("pageindex", pageIndex + "");
        paramsMap.put("keyword", keyword + "");
        paramsMap.put("ordersid", sortId + "");
        paramsMap.put("orders", sortOrder + "");
        if (pageType == 1) {
            paramsMap.put("isspecial", 1 + "");
        }
        // The user id is added only when one is stored, so anonymous searches still work.
        String userId = UserPrefs.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            paramsMap.put("userid", userId);
        }
        OkHttpUtils.get().url(ApiEndpoints.productsUrl).params(paramsMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Ignored when a newer request has been started since this one.
                if (seq != requestSeq) return;
                refreshLayout.setVisibility(View.VISIBLE);
                isRequestIdle = true;
                refreshLayout.finishRefresh(false);
                // Marks load-more as failed on whichever adapter is currently attached, so the
                // list can offer a retry.
                if (layoutType == 2) {
                    gridAdapter.loadMoreFail();
                } else {
                    listAdapter.loadMoreFail();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int i) {
                if (seq != requestSeq) return;
                refreshLayout.setVisibility(View.VISIBLE);
                loadingDialog.dismiss();
                GetProductsModel getProductsModel = JSON.parseObject(response, GetProductsModel.class);
                // A non-zero code shows the server message and frees the guard, but leaves the
                // list and the refresh header as they are.
                if (getProductsModel.getCode() != 0) {
                    ContextToast.showToast(getActivity(), getProductsModel.getErrmsg());
                    isRequestIdle = true;
                    return;
                }
                List<GetProductsModel.DataBean.ListBean> dataBeanList = getProductsModel.getData().getList();
                // Items are appended, so page order is kept; because the adapter holds this same
                // list, a notify is enough to redraw.
                products.addAll(dataBeanList);
                if (layoutType == 2) {
                    gridAdapter.notifyDataSetChanged();
                    // Once 50 or more items are collected, load-more is ended; for example, an
                    // earlier total of 40 plus a page of 20 reaches 60 and stops further paging.
                    if (products.size() >= 50) {
                        //list全部加载完毕
                        gridAdapter.loadMoreEnd();
                    } else {
                        // The size is zero only when a fresh load returned nothing, in which case
                        // the empty view is attached instead of the load-more footer.
                        if (products.size() == 0) {
                            gridAdapter.setNewData(products);
                            gridAdapter.setEmptyView(emptyView);
                        } else {
                            gridAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    listAdapter.notifyDataSetChanged();
                    if (products.size() >= 50) {
                        //list全部加载完毕
                        listAdapter.loadMoreEnd();
                    } else {
                        if (products.size() == 0) {
                            listAdapter.setNewData(products);
                            listAdapter.setEmptyView(emptyView);
                        } else {
                            listAdapter.loadMoreComplete();
                        }
                    }
                }

                refreshLayout.finishRefresh(true);
                isRequestIdle = true;
            }
        });
    }

    private void addToCart(int goodId) {
        // Without a stored user id the login screen opens and no request is sent.
        if (UserPrefs.getUserId().equals("")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // Allows only one add-to-cart request in flight; both callbacks restore the flag.
        if (!canAddToCart) return;
        canAddToCart = false;
        OkHttpUtils.post().url(ApiEndpoints.addCartUrl)
                .addParams("product_id", "" + goodId)
                .addParams("good_id", "")
                .addParams("goods_num", "1")
                .addParams("userid", UserPrefs.getUserId())
                .addParams("user_rank", "1")
                .addParams("subtype", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        canAddToCart = true;
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        canAddToCart = true;
                        AddCartModel addCartModel = JSON.parseObject(response, AddCartModel.class);
                        // A reply that is missing or carries a non-zero code shows a fixed error
                        // toast.
                        if (addCartModel == null || addCartModel.getCode() != 0) {
                            ContextToast.showToast(getActivity(), "服务器异常");
                            return;
                        }
                        List<String> data = addCartModel.getData();
                        // An empty data list shows the server's message.
                        if (data == null || data.size() == 0) {
                            ContextToast.showToast(getActivity(), addCartModel.getErrmsg());
                        }
                    }
                });
    }


    /**
     * 控件绑定
     *
     * @param rootView
     */
    private void bindViews(View rootView) {
        defaultSortTab = (TextView) rootView.findViewById(R.id.tv_1);
        salesSortTab = (TextView) rootView.findViewById(R.id.tv_2);
        priceSortTab = (TextView) rootView.findViewById(R.id.tv_3);
        priceSortLayout = (LinearLayout) rootView.findViewById(R.id.lin_3);
        priceSortArrow = (ImageView) rootView.findViewById(R.id.img_3);

        listModeImage = (ImageView) rootView.findViewById(R.id.iv_header_img);
        gridModeImage = (ImageView) rootView.findViewById(R.id.iv_header_img_2);

        listModeImage.setOnClickListener(this);
        gridModeImage.setOnClickListener(this);
        defaultSortTab.setOnClickListener(this);
        salesSortTab.setOnClickListener(this);
        priceSortLayout.setOnClickListener(this);

        isDefaultSort = true;
        isSalesSort = false;
        priceSortState = 0;
        defaultSortTab.setTextColor(Color.parseColor("#f02b2b"));
        salesSortTab.setTextColor(Color.parseColor("#666666"));
        priceSortTab.setTextColor(Color.parseColor("#666666"));
        priceSortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.id_recyclerview);
        recyclerView.setHasFixedSize(true);
        // Inflated without a parent and handed to an adapter only when a load yields no products.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setNestedScrollingEnabled(false);
        // At first bind layoutType is 1, so the list branch runs and gridAdapter stays null until
        // the user switches layout.
        if (layoutType == 1) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            listAdapter = new FenLeiAdapter_tow(R.layout.list_fenlei_type_list, products, getActivity(), 1);
            setItemClickListener(listAdapter);
            listAdapter.setHasStableIds(true);
            recyclerView.setAdapter(listAdapter);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
            gridAdapter = new FenLeiAdapter(R.layout.fenlei_recy_item_tow, products, getActivity(), 1);
            gridAdapter.setHasStableIds(true);
            setItemClickListener(gridAdapter);
            recyclerView.setAdapter(gridAdapter);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast also holds in grid mode, because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager lm = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = lm.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // 滚动停止且已到最后一项时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == (totalItemCount - 1) && visibleItemCount > 0) {
                    initData();
                }
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(
                Objects.requireNonNull(getActivity())));
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the header to close after 2000 ms; the request callbacks also finish
                // it once the reply arrives.
                refreshlayout.finishRefresh(2000);
                // Setting pageIndex to 0 lets initData run even while a page request is pending,
                // and the new sequence number makes the older reply get ignored.
                pageIndex = 0;
                products.clear();
                recyclerView.getAdapter().notifyDataSetChanged();
                initData();
            }
        });
    }


    // 设置item列表点击事件
    public void setItemClickListener(BaseQuickAdapter<GetProductsModel.DataBean.ListBean, BaseViewHolder> adapter) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_gouwuche:
                        // The position indexes products directly because that list is the
                        // adapter's own data.
                        addToCart(products.get(position).getId());
                        break;
                    case R.id.ll:
                        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        intent.putExtra("id", products.get(position).getId());
                        intent.putExtra("adordersn", products.get(position).getAdordersn());
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    /**
     * 获取排序方式
     */
    public int getSortType() {
        // Default takes precedence over sales, and price applies only when neither flag is set and
        // a price direction exists; otherwise this falls back to 1.
        if (isDefaultSort) {
            return 1;
        } else if (isSalesSort) {
            return 2;
        } else {
            if (priceSortState != 0) {
                return 3;
            } else {
                return 1;
            }
        }
    }

    /**
     * 获取价格排序状态
     */
    public int getPriceSortState() {
        return priceSortState;
    }


    // 切换布局  列表/大图
    public void switchLayout(int type) {
        // Before bindViews has built an adapter there is no RecyclerView setup to swap, so nothing
        // happens.
        if (gridAdapter == null && listAdapter == null) return;
        if (type == 1) {//列表显示
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            // The new adapter wraps the same products list, so the current items appear in the new
            // layout until they are cleared just below.
            listAdapter = new FenLeiAdapter_tow(R.layout.list_fenlei_type_list, products, getActivity(), 1);
            setItemClickListener(listAdapter);
            listAdapter.setHasStableIds(true);
            recyclerView.setAdapter(listAdapter);

        } else {//网格显示
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
            gridAdapter = new FenLeiAdapter(R.layout.fenlei_recy_item_tow, products, getActivity(), 1);
            setItemClickListener(gridAdapter);
            gridAdapter.setHasStableIds(true);
            recyclerView.setAdapter(gridAdapter);
        }
        // After the swap the list is emptied and reloaded from page 1 under the current sort.
        products.clear();
        pageIndex = 0;
        initData();
    }

    /**
     * 按当前排序重新加载数据
     */
    public void resetAndLoad(int type, int state/*价格排序状态*/) {
        // The dialog is dismissed in both callbacks of the request that initData starts.
        loadingDialog.show();
        // The two branches do the same work; each needs the adapter for the current layout to
        // exist, and the sort itself comes from the flags the caller has already set.
        if((layoutType==1&&listAdapter!=null)){
            products.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            pageIndex = 0;
            initData();
        }else  if((layoutType==2&&gridAdapter!=null)){
            products.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            pageIndex = 0;
            initData();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The list-mode icon is visible while in list mode, and tapping it switches to the
            // grid and shows the other icon.
            case R.id.iv_header_img://网格显示
                listModeImage.setVisibility(View.GONE);
                gridModeImage.setVisibility(View.VISIBLE);
                switchLayout(2);
                // layoutType is updated only after switchLayout has attached the grid adapter and
                // started the reload.
                layoutType = 2;
                break;
            case R.id.iv_header_img_2://列表显示
                listModeImage.setVisibility(View.VISIBLE);
                gridModeImage.setVisibility(View.GONE);
                switchLayout(1);
                layoutType = 1;
                break;
            case R.id.tv_1:
                // Tapping the already active tab returns at once, so it does not trigger a reload.
                if (isDefaultSort) return;
                isDefaultSort = true;
                isSalesSort = false;
                priceSortState = 0;
                defaultSortTab.setTextColor(Color.parseColor("#f02b2b"));
                salesSortTab.setTextColor(Color.parseColor("#666666"));
                priceSortTab.setTextColor(Color.parseColor("#666666"));
                priceSortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
                resetAndLoad(1, 0);
                break;
            case R.id.tv_2:
                if (isSalesSort) return;
                isDefaultSort = false;
                isSalesSort = true;
                priceSortState = 0;
                defaultSortTab.setTextColor(Color.parseColor("#666666"));
                salesSortTab.setTextColor(Color.parseColor("#f02b2b"));
                priceSortTab.setTextColor(Color.parseColor("#666666"));
                priceSortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
                resetAndLoad(2, 0);
                break;
            case R.id.lin_3: // 价格排序
                // The first tap chooses descending; after that each tap alternates between
                // descending (1) and ascending (2), and state 0 is never reached again from here.
                if (priceSortState == 0) {
                    priceSortState = 1;
                    priceSortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_bottom));
                } else if (priceSortState == 1) {
                    priceSortState = 2;
                    priceSortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_top));
                } else if (priceSortState == 2) {
                    priceSortState = 1;
                    priceSortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_bottom));
                }
                isSalesSort = false;
                isDefaultSort = false;
                defaultSortTab.setTextColor(Color.parseColor("#666666"));
                salesSortTab.setTextColor(Color.parseColor("#666666"));
                priceSortTab.setTextColor(Color.parseColor("#f02b2b"));
                resetAndLoad(3, priceSortState);
                break;
        }
    }
}
