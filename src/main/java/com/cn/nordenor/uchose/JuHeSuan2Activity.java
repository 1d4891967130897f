/*
 * Shows bargain products as a paged list under one tab per category, with pull-to-refresh and
 * load-more. initViews creates the two presenters, builds the tabs and list, and asks for the
 * categories; showClassify puts a "精选" entry with colId 0 in front, adds one tab per entry and
 * requests a page. Tab selection, pull-to-refresh and load-more all request products using the
 * shared page and colId fields. showBargainProductList reads page to decide whether the response
 * replaces the list, extends it, or ends paging. showLoadingComplete also stops the refresh
 * header.
 */
package com.cn.nordenor.uchose;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.BargainPresenter;
import com.cn.nordenor.presenter.ClassifyPresenter;
import com.cn.nordenor.view2.BargainView;
import com.cn.nordenor.view2.ClassifyView;
import com.cn.nordenor.activity.BargainSearchActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.BargainAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * 聚划算
 */

public class JuHeSuan2Activity extends BaseActivity implements ClassifyView, View.OnClickListener, BargainView {

    private BargainPresenter presenter;
    private BargainAdapter bargainAdapter;
    private TabLayout tabLayout;
    private List<ClassifyBean.ListBeanXX> classifyList;
    /**
     * Page number shared by every request path; it is 1 for a fresh list and grows by one with
     * each load-more.
     */
    private int page = 1;
    private String pageSize = "20";
    private View emptyView;
    /**
     * Category of the list being shown; it stays 0, the id given to the prepended "精选" entry,
     * until a tab sets it.
     */
    private int colId;

    private SmartRefreshLayout refreshLayout;
    private FeedbackPopup feedbackPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ju_he_suan2;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    private void initTabAndList() {
        tabLayout = findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                TextView textView = new TextView(JuHeSuan2Activity.this);
                // applyDimension with COMPLEX_UNIT_PX returns its value unchanged, so the size
                // works out to 16sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
                textView.setTextColor(Color.parseColor("#FF410F"));
                textView.setText(tab.getText());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                // The bold custom view marks the selected tab; onTabUnselected removes it so the
                // tab goes back to its default look.
                tab.setCustomView(textView);
                // A tab switch starts a new list, so page goes back to 1. showBargainProductList
                // then replaces the adapter data instead of appending.
                page = 1;
                loadingDialog.show();
                // Tabs are added in the same order as classifyList, the prepended entry included,
                // so the tab position indexes it directly; position 0 gives colId 0.
                colId = classifyList.get(index).getColId();
                presenter.loadBargainProducts(colId + "", "", page + "", pageSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Dropping the custom view brings back the tab's default text style.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bargainAdapter = new BargainAdapter(this, 10, 8, 10, 0);
        // Lets the adapter show its header and the empty view at the same time.
        bargainAdapter.setHeaderAndEmpty(true);
        // Inflated with no parent; it is attached only when the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView.setAdapter(bargainAdapter);
        bargainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap that follows the previous one too quickly, so a double tap opens
                // only one detail screen.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The product id goes to the detail screen under the "id" key.
                int id = bargainAdapter.getData().get(position).getId();
                Intent intent = new Intent(JuHeSuan2Activity.this,ProductdetailsActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);

            }
        });
        bargainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raising page first makes showBargainProductList append this response instead of
                // replacing the list.
                page++;
                presenter.loadBargainProducts(colId + "", "", page + "", pageSize);
            }
        }, recyclerView);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new BargainPresenter(this);
        ClassifyPresenter classifyPresenter = new ClassifyPresenter(this);

        initTabAndList();

        final Toolbar toolbar = findViewById(com.luck.picture.lib.R.id.toolbar);
        final AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the toolbar in as the bar collapses: an offset of -150 with a scroll range
                // of 300 gives alpha 0.5, and full collapse gives 1.
                float alpha = Math.abs(verticalOffset * 1.0f) / (appBarLayout.getTotalScrollRange());
                toolbar.setBackgroundColor(UiHelper.withAlpha(getResources().getColor(R.color.color_f92b30), alpha));
            }
        });
        loadingDialog.show();
        classifyPresenter.loadClassify();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        // Anchored to the app bar and opened from the iv_more button.
        feedbackPopup = new FeedbackPopup(this, appBarLayout, 1);

        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_999));
        refreshLayout.setRefreshHeader(classicsHeader);
        //刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps the current colId and goes back to page 1, so the response
                // replaces the list.
                page = 1;
                presenter.loadBargainProducts(colId + "", "", page + "", pageSize);
            }
        });
    }

    @Override
    public void showClassify(ClassifyBean classifyBean) {
        // With no bean, no tabs are added and no products are requested.
        if (classifyBean == null) {
            return;
        }
        classifyList = classifyBean.getList();
        if (classifyList != null && classifyList.size() > 0) {
            ClassifyBean.ListBeanXX listBeanXX = new ClassifyBean.ListBeanXX();
            listBeanXX.setColTitle("精选");
            listBeanXX.setColId(0);
            // Put at index 0 so that tab positions keep matching list indexes.
            classifyList.add(0, listBeanXX);

            for (int i = 0; i < classifyList.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(classifyList.get(i).getColTitle()));
            }
        }
        // Runs even when no categories came back, using the current colId and page.
        presenter.loadBargainProducts(colId + "", "", page + "", pageSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                startActivity(BargainSearchActivity.createIntent(this));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
        }
    }

    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> baseResponse) {
        if (baseResponse.getCode() == 0) {
            if (baseResponse.getData() == null) {
                return;
            }
        } else {
            // Only a non-zero code has a visible effect: the server message is shown as a toast.
            ToastUtil2.showToast(baseResponse.getMsg());
        }
    }

    @Override
    public void showBargainProductList(BaseResponse<List<GroupBookListBean>> baseResponse) {
        if (baseResponse.getCode() == 0) {
            List<GroupBookListBean> list = baseResponse.getData();
            // A non-empty result on page 1 replaces the data and on any later page is appended;
            // loadMoreComplete then lets the next load-more fire.
            if (list != null && list.size() > 0) {
                if (page == 1) {
                    bargainAdapter.setNewData(list);
                } else {
                    bargainAdapter.addData(list);
                }
                bargainAdapter.loadMoreComplete();
            } else {
                // An empty first page clears the list and shows emptyView; an empty later page,
                // for example page 3, calls loadMoreEnd so no further load-more is requested.
                if (page == 1) {
                    bargainAdapter.setNewData(null);
                    bargainAdapter.setEmptyView(emptyView);
                } else {
                    bargainAdapter.loadMoreEnd();
                }
            }
        } else {
            // On a non-zero code the adapter is left as it is and only the message is shown.
            ToastUtil2.showToast(baseResponse.getMsg());
        }
    }

    /**
     * Runs the base completion first, then calls finishRefresh on refreshLayout. refreshLayout is
     * assigned in initViews, so this relies on initViews having run.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showEnrollBargainResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showBargainDetail(BaseResponse<BafgainBean> baseResponse) {

    }

    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> baseResponse) {
        // On success, the access records are reloaded with "0".
        if (baseResponse.getCode() == 0) {
            presenter.loadAccessRecords("0");
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
        }
    }

    @Override
    public void showCancelBargainEnrollResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showBargainEnrollableProducts(BaseResponse<GroupBookingBean> baseResponse) {

    }

    @Override
    public void showBargainEnrolledProducts(BaseResponse<GroupBookingBean> baseResponse) {

    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }
}
