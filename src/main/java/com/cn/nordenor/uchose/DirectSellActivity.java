/*
 * Shows products sold directly in a chosen region as a two-column staggered grid, below a
 * horizontal strip of regions. initViews wires the views and asks HomePresenter3 for regions;
 * showRegions picks the first region and requests a page, and showDirectSell fills or extends the
 * grid with each page. The page and regionId fields are shared by the region click,
 * pull-to-refresh and load-more handlers, each of which updates them before loadDirectSell runs.
 * showLoadingComplete ends the pull-to-refresh animation.
 */
package com.cn.nordenor.uchose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ShopFunctionView;
import com.cn.nordenor.presenter.HomePresenter3;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.DirectSellAdapter;
import com.cn.nordenor.adapter.UAddressAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class DirectSellActivity extends BaseActivity implements ShopFunctionView ,View.OnClickListener{

    @Override
    protected int getRootViewId() {
        return 0;
    }
    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_sell;
    }

    private UAddressAdapter addressAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page of the current region's list; it is reset to 1 on a region change or refresh
     * and incremented by load-more.
     */
    private int page = 1;
    private int regionId;
    private View emptyView;
    /**
     * Sent as text, like page and regionId, because loadDirectSell takes strings.
     */
    private String pageSize = "20";

    private DirectSellAdapter sellAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, DirectSellActivity.class);
    }


    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> bean) {
        // A code of 0 marks success; any other code only shows the server message and leaves the
        // grid as it was.
        if (bean.getCode() == 0) {
            DirectSellBean data = bean.getData();
            // With no data the method returns without touching the adapter or its load-more state.
            if (data == null) {
                return;
            }
            List<DirectSellBean.ListBean> beans = data.getList();
            if (beans != null && beans.size() > 0) {
                // Page 1 replaces the grid and later pages append; loadMoreComplete lets the
                // adapter ask for the next page on scroll.
                if (page == 1) {
                    sellAdapter.setNewData(beans);
                } else {
                    sellAdapter.addData(beans);
                }
                sellAdapter.loadMoreComplete();
            } else {
                // An empty first page clears the grid and shows the no-data layout, while an empty
                // later page tells the adapter there is nothing more to load.
                if (page == 1) {
                    sellAdapter.setNewData(null);
                    sellAdapter.setEmptyView(emptyView);
                } else {
                    sellAdapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }
    }

    @Override
    public void showRegions(BaseResponse<List<UAddressBean>> bean) {
        if (bean.getCode() == 0) {
            List<UAddressBean> data = bean.getData();
            addressAdapter.setNewData(data);
            // Each successful region load selects the first region again and requests the current
            // page, so a pull-to-refresh returns to the first region, not to the one last tapped.
            if (data != null && data.size() > 0) {
                UAddressBean firstAddress = data.get(0);
                regionId = firstAddress.getRegion_id();
                loadingDialog.show();
                presenter.loadDirectSell("" + regionId, "" + page, pageSize);
            }
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }
    }

    private HomePresenter3 presenter;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new HomePresenter3(this);
        final Toolbar toolbar =findViewById(com.luck.picture.lib.R.id.toolbar);
        final AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is the share of the collapse range scrolled: an offset of -150 with a
                // range of 300 gives 0.5, so the toolbar colour goes from clear to opaque as the
                // bar collapses.
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(UiHelper.withAlpha(Color.parseColor("#195113"),
                        alpha
                ));
            }
        });

        RecyclerView addressList = findViewById(R.id.rv_address);
        addressList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        addressList.setLayoutManager(manager);
        addressAdapter = new UAddressAdapter();
        addressList.setAdapter(addressAdapter);
        // The first product request waits on this call; showRegions issues it once a region is
        // known.
        presenter.loadRegions();

        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UAddressBean data = addressAdapter.getData().get(position);
                // Paging restarts at 1 so that showDirectSell replaces the grid instead of
                // appending to it.
                page = 1;
                regionId = data.getRegion_id();
                loadingDialog.show();
                presenter.loadDirectSell("" + regionId, "" + page, pageSize);
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        DynamicTimeFormat dynamicTimeFormat = new DynamicTimeFormat("更新于 %s");
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setTimeFormat(dynamicTimeFormat);
        int black = getResources().getColor(R.color.black_666666);
        classicsHeader.setAccentColor(black);

        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the regions rather than the products; the product page is then
                // requested from showRegions.
                page = 1;
                presenter.loadRegions();
            }
        });

        // Inflated once without a parent and reused by showDirectSell whenever the first page is
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);

        sellAdapter = new DirectSellAdapter(this);
        // Sets 10 dp gaps for a two-column grid, using the header count as it stands when the
        // decoration is built.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 10), sellAdapter.getHeaderLayoutCount(), true, 2));
        recyclerView.setAdapter(sellAdapter);

        sellAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page moves ahead before the request, so showDirectSell sees a page above 1 and
                // appends; no loading dialog is shown for these requests.
                page++;
                presenter.loadDirectSell("" + regionId, "" + page, pageSize);
            }
        }, recyclerView);

        sellAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DirectSellBean.ListBean data = sellAdapter.getData().get(position);
                Intent intent = new Intent(DirectSellActivity.this, ProductdetailsActivity.class);
                // The product id goes to the detail screen under the key "id".
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);

        // The popup is given appBarLayout, so it is built only after the app bar is found; onClick
        // checks it for null.
        feedbackPopup = new FeedbackPopup(this, appBarLayout, 1);
    }

    private FeedbackPopup feedbackPopup;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {
            if (feedbackPopup != null) {
                feedbackPopup.show();
            }
        } else if (id == R.id.btn_search) {
            startActivity(NewClassifySearchActivity.createIntent(this, 0, "", 0, 0, "", ""));
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh header after the base class handling.
        refreshLayout.finishRefresh();
    }

    /**
     * The only presenter calls made here are loadRegions and loadDirectSell, so the remaining
     * ShopFunctionView callbacks have nothing to do and stay empty.
     */
    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> result) {

    }

    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showBrandProducts(BaseResponse<PromotionBean> result) {

    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> result) {

    }

    @Override
    public void showClassifies(BaseResponse<List<UclassifyBean>> result) {

    }

    @Override
    public void showWalkProducts(BaseResponse<StraightDownBean> result) {

    }

    @Override
    public void showFilteredProducts(HomeProductsModel result) {

    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> result) {

    }

    @Override
    public void showChooseProduct(BaseResponse<UchooseProductBean> result) {

    }

    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> result) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> result) {

    }
}
