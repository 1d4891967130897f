/*
 * Shows product search results for a keyword passed in the launching intent under "str", in either
 * a list or a two-column grid. onCreate sets pageIndex to 0, builds the views with initViews and
 * calls initData. initData moves to the next page, sends a request with the current keyword and
 * sort, and appends the products to productList, the single list that backs whichever adapter is
 * current. A search, a sort tap, a pull-to-refresh or a layout switch clears that list, sets
 * pageIndex back to 0 and requests again, while scrolling to the last row fetches the next page.
 * Inside an item, the cart icon posts an add-to-cart request and the item body opens the product
 * details screen.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.FenLeiAdapter;
import com.cn.nordenor.adapter.FenLeiAdapter_tow;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.AddCartModel;
import com.cn.nordenor.bean.GetProductsModel;
import com.cn.nordenor.utils.DividerItemDecoration;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView defaultSortText, salesSortText, priceSortText;
    /**
     * defaultSortSelected, salesSortSelected and priceSortState together choose the sort. onClick
     * keeps at most one of them active, and getSortMode checks them in that order.
     */
    private boolean defaultSortSelected = true;
    private boolean salesSortSelected = false;
    /**
     * 0 means price sort is off, 1 sends orders=desc and 2 sends orders=asc. Repeated taps on the
     * price header go 0, 1, 2, 1, 2, and so on.
     */
    private int priceSortState = 0;
    private LinearLayout priceSortLayout;
    private ImageView gridModeButton;
    private ImageView backButton;
    private ImageView listModeButton;
    /**
     * initViews creates only the adapter that matches MyApplication.layoutMode, so the other one
     * stays null until resetAdapter builds it. This is why resetAdapter and onSortChanged check
     * for null.
     */
    private FenLeiAdapter_tow listAdapter;
    private ImageView priceSortArrow;
    private EditText searchEditText;
    private String searchHint="";
    private RecyclerView productRecyclerView;
    private FenLeiAdapter gridAdapter;
    /**
     * Both adapters are handed this same list object. The list is cleared and refilled but never
     * replaced, so appending here is what makes new rows appear after a notify.
     */
    private List<GetProductsModel.DataBean.ListBean> productList = new ArrayList<>();
    /**
     * The page number last requested. A reset sets it to 0 and initData increments it before
     * sending, so the first request asks for page 1. A failed request decrements it again.
     */
    private int pageIndex = 1;
    /**
     * False while a product request is outstanding; initData reads it to drop load-more calls that
     * arrive in that time.
     */
    private boolean isRequestIdle = true;
    /**
     * Incremented once for each product request. Each callback compares its captured copy with
     * this field and returns early if a newer request has since started.
     */
    private int productRequestSerial = 0;
    /**
     * Sent as ordersid and orders. initData overwrites both from the sort state before every
     * request, so these starting values only matter until the first call.
     */
    private String sortType = "1";
    private String sortOrder = "";
    private String keyword = "";
    /**
     * True when no add-to-cart post is in flight. addToCart sets it to false and both of its
     * callbacks set it back to true.
     */
    private boolean isAddingToCart = true;
    private RefreshLayout refreshLayout;
    /**
     * Works out the sort parameters, moves to the next page and sends one GET to the products
     * endpoint. The response is appended to productList and the current adapter's load-more state
     * is updated.
     */
    private void initData() {
        // Only the latest product request is used. The flag is set back to true in both callbacks,
        // so a scroll that arrives while a page is loading is dropped rather than queued. A reset
        // (pageIndex 0) starts a new request and the older response is ignored.
        if (isRequestIdle==false && pageIndex!=0){
            return;
        }
        int sortMode =getSortMode();
        int priceSortState = getPriceSortState();
        // Worked case: after one tap on the price header, getSortMode returns 3 and priceSortState
        // is 1, so ordersid "3" and orders "desc" are sent. Mode 3 with state 0 never reaches
        // here, because getSortMode returns 3 only when the state is non-zero.
        if (sortMode == 1) {
            sortType = "1";
            sortOrder = "desc";
        } else if (sortMode == 2) {
            sortType = "2";
            sortOrder = "desc";
        }else if (sortMode == 3) {
            sortType = "3";
            if (priceSortState==1){
                sortOrder = "desc";
            }else if (priceSortState==2){
                sortOrder = "asc";
            }
        }
        isRequestIdle = false;
        // The captured serial ties the two callbacks below to this exact request.
        final int requestSerial = ++productRequestSerial;
        // The increment happens before the params are built, so a reset to 0 produces pageindex=1.
        pageIndex++;
        LogUtil.printLongLog("分类","分类:"+sortType);
        LogUtil.printLongLog("分类","分类orders:"+sortOrder);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("cid", "0");
        params.put("pageindex", "" + pageIndex);
        params.put("keyword", "" + keyword);
        params.put("ordersid", "" + sortType);
        params.put("orders", "" + sortOrder);
        String userid = UserPrefs.getUserId();
        // The userid parameter is sent only when a user id is stored; otherwise the request goes
        // out without it.
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        OkHttpUtils.get()
                .url(ApiEndpoints.productsUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A newer request has replaced this one, so its failure must not touch the
                        // paging state.
                        if (requestSerial != productRequestSerial) {
                            return;
                        }
                        // Undoes the increment made before sending, so the next load-more asks for
                        // the same page again.
                        pageIndex--;
              isRequestIdle=true;
                        refreshLayout.finishRefresh(false);
                        // The failure goes to the adapter that matches the layout mode at the
                        // moment the response arrives.
                        if (MyApplication.layoutMode==2){
                            gridAdapter.loadMoreFail();
                        }else {
                            listAdapter.loadMoreFail();
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (requestSerial != productRequestSerial) {
                            return;
                        }
                        LogUtil.printLongLog("response", "response:" + response);
                        GetProductsModel getProductsModel;
                        // A parse exception is treated like a missing body, so both cases take the
                        // same error path below.
                        try {
                            getProductsModel = JSON.parseObject(response, GetProductsModel.class);
                        } catch (Exception e) {
                            getProductsModel = null;
                        }
                        if (getProductsModel == null || getProductsModel.getData() == null) {
                            // Reuses the failure handling: the page is rolled back, the idle flag
                            // is reset and load-more shows as failed.
                            onError(null, null, id);
                            return;
                        }
                        List<GetProductsModel.DataBean.ListBean> newProductList = getProductsModel.getData().getList();
                        // Results are appended, not replaced; callers that want a fresh list clear
                        // productList before calling initData.
                        productList.addAll(newProductList);
                        if (MyApplication.layoutMode==2){
                            gridAdapter.notifyDataSetChanged();
                            // Paging stops once the total loaded reaches 50, not when a page comes
                            // back short. For example, if each page held 20 items, the third page
                            // would bring the total to 60 and loadMoreEnd would be called.
                            if (productList.size() >= 50) {
                                gridAdapter.loadMoreEnd();
                            }else {
                                gridAdapter.loadMoreComplete();
                            }
                        }else {
                            listAdapter.notifyDataSetChanged();
                            if (productList.size() >= 50) {
                                listAdapter.loadMoreEnd();
                            }else {
                                listAdapter.loadMoreComplete();
                            }
                        }
                        // Ends the pull-to-refresh header as successful; before an empty or
                        // failing response, onError ends it as failed instead.
                        refreshLayout.finishRefresh(true);
                        isRequestIdle = true;
                    }
                });
    }
    /**
     * Posts a request to add one unit of the given product to the cart for the stored user id.
     * Nothing is shown on success, only when the server reports a problem.
     */
    private void addToCart(int productId){
        // An empty stored user id is treated as logged out, so the login screen opens and no
        // request is made.
        if (UserPrefs.getUserId().equals("")){
            startActivity(new Intent(SearchResultActivity.this, LoginActivity.class));
            return;
        }
        // Drops taps that arrive while an earlier add-to-cart post is still pending.
        if (!isAddingToCart) return;
        isAddingToCart = false;
        OkHttpUtils.post()
                .url(ApiEndpoints.addCartUrl)
                .addParams("product_id", ""+productId)
                .addParams("good_id", "")
                .addParams("goods_num", "1")
                .addParams("userid", UserPrefs.getUserId())
                .addParams("user_rank", "1")
                .addParams("subtype", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
             isAddingToCart=true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("response","response:"+response);
                        isAddingToCart=true;

                        AddCartModel cartModel = JSON.parseObject(response, AddCartModel.class);
                        // Any code other than 0, or a body that parses to null, shows a generic
                        // server-error toast.
                        if (cartModel == null || cartModel.getCode() != 0) {
                            ContextToast.showToast(SearchResultActivity.this,"服务器异常");
                            return;
                        }
                        List<String> data = cartModel.getData();
                        // Code 0 with an empty data list still counts as a failure, and the
                        // server's errmsg is shown.
                        if (data == null || data.size() == 0) {
                            ContextToast.showToast(SearchResultActivity.this,cartModel.getErrmsg());
                            return;
                        }

                    }
                });
    }
    /**
     * Binds the header, sort and layout controls, sets up the recycler for the current layout mode
     * and configures pull-to-refresh. It must run before initData, which uses refreshLayout and
     * the adapters.
     */
    private void initViews(){
        findViewById(R.id.sousuo).setOnClickListener(this);
        searchEditText = findViewById(R.id.etSearch);
        searchEditText.setText(keyword);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is handled and consumed; other actions return
            // false so default handling still runs.
            if (actionId==EditorInfo.IME_ACTION_SEARCH){
               String input =  searchEditText.getText().toString();
               if (input==null||input.equals("")){
                   ContextToast.showToast(SearchResultActivity.this,"请输入搜索内容");
               }else {
                   keyword=input;
                   // resetAdapter rebuilds the adapter, clears the list and calls initData, so a
                   // new search always starts from page 1.
                   pageIndex=0;
                   resetAdapter(MyApplication.layoutMode);
                   hideKeyboard(searchEditText);
               }
               return true;
            }
            return false;
        }
    });
        backButton = findViewById(R.id.iv_header_left);
        backButton.setOnClickListener(this);
        defaultSortText = findViewById(R.id.tv_1);
        salesSortText = findViewById(R.id.tv_2);
        priceSortText = findViewById(R.id.tv_3);
        priceSortLayout = findViewById(R.id.lin_3);
        priceSortArrow = findViewById(R.id.img_3);
        gridModeButton = findViewById(R.id.iv_header_img);
        listModeButton = findViewById(R.id.iv_header_img_2);
        gridModeButton.setOnClickListener(this);
        listModeButton.setOnClickListener(this);
        defaultSortText.setOnClickListener(this);
        salesSortText.setOnClickListener(this);
        priceSortLayout.setOnClickListener(this);
        // The screen starts with default sort selected, and its label is shown in the highlight
        // colour.
        defaultSortSelected = true;
        salesSortSelected = false;
        priceSortState = 0;
        defaultSortText.setTextColor(Color.parseColor("#f02b2b"));
        salesSortText.setTextColor(Color.parseColor("#666666"));
        priceSortText.setTextColor(Color.parseColor("#666666"));
        priceSortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));

        productRecyclerView = findViewById(R.id.id_recyclerview);
        productRecyclerView.setHasFixedSize(true);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Turning off change animations stops the item animator's crossfade when rows are rebound
        // after notifyDataSetChanged.
        SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator)productRecyclerView .getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);
        productRecyclerView.setNestedScrollingEnabled(false);
        if (MyApplication.layoutMode==1){
            final LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
            productRecyclerView.setLayoutManager(layoutManager1);
            listAdapter = new FenLeiAdapter_tow(R.layout.list_fenlei_type_list,productList,SearchResultActivity.this,1);
            View footview =  LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.layout_home_recy_item_bot, null);
            View headView =  LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.layout_recy_top_view, null);
            listAdapter.addFooterView(footview);
            // Stable ids let the recycler match rows across full notifies instead of treating
            // every row as new.
            listAdapter.setHasStableIds(true);
            setItemClickListener(listAdapter);
            productRecyclerView.setAdapter(listAdapter);
        }else {
            final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            productRecyclerView.setLayoutManager(layoutManager);
            gridAdapter =new FenLeiAdapter(R.layout.fenlei_recy_item_tow,productList,SearchResultActivity.this,1);
            View footview =  LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.layout_home_recy_item_bot, null);
            View headView =  LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.layout_recy_top_view, null);
            gridAdapter.addFooterView(footview);
            gridAdapter.setHasStableIds(true);
            setItemClickListener(gridAdapter);
            productRecyclerView.setAdapter(gridAdapter);
        }
        productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works in both modes because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                // The item count includes the footer view. With 20 products and one footer, the
                // count is 21, so the next page loads when the scroll settles with position 20
                // visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == itemCount - 1&&childCount>0) {
                    initData();
                }
            }
        });
        productRecyclerView.addItemDecoration(
                new DividerItemDecoration(this));

        // Pull-to-refresh is on, but auto load-more is off and so is load-more while the content
        // does not fill the screen. Further pages are requested by the scroll listener above.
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
        //设置Header
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // This schedules the header to close after 2000 ms; a response that arrives
                // earlier also closes it through finishRefresh in initData.
                refreshlayout.finishRefresh(2000);
                //刷新初始化数据
                pageIndex=0;
                // The list is cleared and the adapter notified before the request, so old rows are
                // gone while page 1 loads.
                productList.clear();
                productRecyclerView.getAdapter().notifyDataSetChanged();
                initData();
            }
        });
    }

    /**
     * Returns 1 for default, 2 for sales or 3 for price. The flags are checked in that order, so
     * default wins if more than one were ever set.
     */
    public int getSortMode() {
        if (defaultSortSelected) {
            return 1;
        } else if (salesSortSelected) {
            return 2;
        } else if (priceSortState != 0) {
            return 3;
        }
        // When nothing is selected, the default sort is used.
        return 1;
    }


    public int getPriceSortState() {
        return priceSortState;
    }

    /**
     * Hides the soft keyboard through the application context's input method service, using the
     * edit text's window token.
     */
    public void hideKeyboard(EditText editText){
        InputMethodManager imm = (InputMethodManager) MyApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Installs a new layout manager and a new adapter on the shared productList for the given
     * mode, then clears the list and loads page 1.
     */
    public void resetAdapter(int mode) {
        //mode 1为列表 2为网格
  if (gridAdapter==null&&listAdapter==null){
      return;
  }
        if (mode==1){
            final LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
            productRecyclerView.setLayoutManager(layoutManager1);
            listAdapter = new FenLeiAdapter_tow(R.layout.list_fenlei_type_list,productList,SearchResultActivity.this,1);
            listAdapter.setHasStableIds(true);
            View footview =  LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.layout_home_recy_item_bot, null);
            View headView =  LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.layout_recy_top_view, null);
            listAdapter.addHeaderView(headView);
            listAdapter.addFooterView(footview);
            setItemClickListener(listAdapter);
            productRecyclerView.setAdapter(listAdapter);
        }else {
            final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            productRecyclerView.setLayoutManager(layoutManager);
            gridAdapter =new FenLeiAdapter(R.layout.fenlei_recy_item_tow,productList,SearchResultActivity.this,1);
            gridAdapter.setHasStableIds(true);
            View footview =  LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.layout_home_recy_item_bot, null);
            View headView =  LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.layout_recy_top_view, null);
            gridAdapter.addHeaderView(headView);
            gridAdapter.addFooterView(footview);
            setItemClickListener(gridAdapter);
            productRecyclerView.setAdapter(gridAdapter);
        }
        // The list is cleared after the new adapter is attached; the following initData fills it
        // from page 1.
        productList.clear();
        pageIndex = 0;
        initData();
    }
    public void setItemClickListener(BaseQuickAdapter<GetProductsModel.DataBean.ListBean, BaseViewHolder> adapter) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.img_gouwuche:
                        // The position indexes productList directly to find the product id to add.
                        addToCart(productList.get(position).getId());
                        break;
                    case R.id.ll:
                        // Opens the details screen, passing the product id under the extra key
                        // "id".
                        Intent intent = new Intent(SearchResultActivity.this, ProductdetailsActivity.class);
                        intent.putExtra("id",productList.get(position).getId());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Clears the list and reloads page 1 if the adapter for the current layout mode exists.
     * initData reads the sort from the fields that onClick has just updated.
     */
    public void onSortChanged(int sortType, int priceSortState) {
        int viewType= MyApplication.layoutMode;
        if (viewType==1&&null!=listAdapter) {
            productList.clear();
            productRecyclerView.getAdapter().notifyDataSetChanged();
            pageIndex = 0;
            initData();
        }else if (viewType==2&&null!=gridAdapter){
            productList.clear();
            productRecyclerView.getAdapter().notifyDataSetChanged();
            pageIndex = 0;
            initData();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sousuo:
                // The search button repeats the keyboard search action: an empty input shows a
                // toast, otherwise the search restarts with the new keyword.
                String input =  searchEditText.getText().toString();
                if (input==null||input.equals("")){
                    ContextToast.showToast(SearchResultActivity.this,"请输入搜索内容");
                }else {
                    keyword=input;
                    pageIndex=0;
                    resetAdapter(MyApplication.layoutMode);
                    hideKeyboard(searchEditText);
                }
                break;
            case R.id.iv_header_img:
                gridModeButton.setVisibility(View.GONE);
                listModeButton.setVisibility(View.VISIBLE);
                // resetAdapter gets the mode as an argument. The response callbacks read
                // MyApplication.layoutMode later, after the assignment below has already run.
                resetAdapter(2);
                MyApplication.layoutMode=2;
                break;
            case R.id.iv_header_img_2:
                gridModeButton.setVisibility(View.VISIBLE);
                listModeButton.setVisibility(View.GONE);
                resetAdapter(1);
                MyApplication.layoutMode=1;
                break;
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.tv_1:
                // A tap on a sort that is already selected does nothing, so no reload is sent.
                if (defaultSortSelected) {
                    return;
                }
                defaultSortSelected = true;
                salesSortSelected = false;
                priceSortState = 0;
                defaultSortText.setTextColor(Color.parseColor("#f02b2b"));
                salesSortText.setTextColor(Color.parseColor("#666666"));
                priceSortText.setTextColor(Color.parseColor("#666666"));
                priceSortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
                onSortChanged(1, 0);
                break;
            case R.id.tv_2:
                if (salesSortSelected) {
                    return;
                }
                defaultSortSelected = false;
                salesSortSelected = true;
                priceSortState = 0;
                defaultSortText.setTextColor(Color.parseColor("#666666"));
                salesSortText.setTextColor(Color.parseColor("#f02b2b"));
                priceSortText.setTextColor(Color.parseColor("#666666"));
                priceSortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
                onSortChanged(2, 0);
                break;
            case R.id.lin_3:
                // The first tap sorts price descending and later taps toggle between ascending and
                // descending. The arrow image follows the state.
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
                // Choosing price sort clears the other two flags, so getSortMode then returns 3.
                salesSortSelected = false;
                defaultSortSelected = false;
                defaultSortText.setTextColor(Color.parseColor("#666666"));
                salesSortText.setTextColor(Color.parseColor("#666666"));
                priceSortText.setTextColor(Color.parseColor("#f02b2b"));
                onSortChanged(3, priceSortState);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // The search keyword comes from the launching intent's "str" extra and is shown in the
        // search box by initViews.
        String searchKeyword =  getIntent().getStringExtra("str");
        LogUtil.printLongLog("str","str:"+searchKeyword);
        keyword=searchKeyword;
        pageIndex=0;
        initViews();
        initData();
    }
}
