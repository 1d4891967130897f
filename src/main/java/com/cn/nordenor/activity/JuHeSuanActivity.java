/*
 * Shows a category-tabbed list of group-buy bargain products, plus a header with visitor avatars
 * and counts. initViews wires the views, requests the categories and records this visit.
 * showClassify turns the categories into tabs, and selecting a tab requests page 1 for that
 * category's colId. Tab selection, pull-to-refresh and load-more all share the page and colId
 * fields, and showBargainProductList reads page to decide between replacing and appending. The
 * header is filled by a chain: addAccessRecord, then showAddAccessRecordResult, then
 * loadAccessRecords, then showAccessRecords.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.BargainView;
import com.cn.nordenor.view2.ClassifyView;
import com.cn.nordenor.presenter.BargainPresenter;
import com.cn.nordenor.presenter.ClassifyPresenter;
import com.cn.nordenor.activity.newproduct.NewProductActivity;
import com.cn.nordenor.adapter.BargainAdapter;
import com.cn.nordenor.adapter.BargainPicListAdapter;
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
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 拼团聚划算列表
 */
public class JuHeSuanActivity extends BaseActivity implements ClassifyView, View.OnClickListener, BargainView {

    /**
     * Hidden in the layout until showAccessRecords makes it visible and sets the title from the
     * record data.
     */
    private TextView tv_title_name;
    private TabLayout tabLayout;

    /**
     * Serves both the product list and the access-record header. Its results come back through the
     * BargainView callbacks below.
     */
    private BargainPresenter presenter;
    /**
     * Horizontal strip of visitor avatars filled by showAccessRecords; ingView and countView show
     * that record's subtitle and total.
     */
    private RecyclerView picList;
    private BargainPicListAdapter picAdapter;
    private TextView ingView;
    private TextView countView;

    private BargainAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page being requested, starting at 1. When it is 1, showBargainProductList replaces the
     * list; a higher page appends to it.
     */
    private int page = 1;
    /**
     * Kept as a string because every argument to loadBargainProducts is passed as a string.
     */
    private String pageSize = "20";
    /**
     * Category id of the selected tab, 0 for the "精选" entry that showClassify inserts. Refresh and
     * load-more reuse it so they stay on the same category.
     */
    private int colId;

    /**
     * Builds a plain launch intent with no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, JuHeSuanActivity.class);
    }

    /**
     * 初始化分类tab和列表
     */
    private void initTabsAndList() {
        tabLayout = findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position indexes classifyList directly, which works because showClassify
                // adds one tab per list entry in list order.
                final int position = tab.getPosition();
                TextView tv = new TextView(JuHeSuanActivity.this);
                // Applying COMPLEX_UNIT_PX to 16 returns 16 unchanged, so the selected tab text
                // ends up as 16sp.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
                tv.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                tv.setText(tab.getText());
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tab.setCustomView(tv);

                // Resetting to page 1 makes the response replace the list instead of appending to
                // the previous category's items.
                page = 1;
                loadingDialog.show();
                colId = classifyList.get(position).getColId();
                presenter.loadBargainProducts(colId+"","",page+"",pageSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Dropping the custom view restores the tab's default text style when another tab
                // is chosen.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(JuHeSuanActivity.this));
        adapter = new BargainAdapter(this,10,8,10,0);
        View headerView = getLayoutInflater().inflate(R.layout.layout_head_juhesuan,null);
        ImageView ly_v = headerView.findViewById(R.id.ly_v);
        ly_v.setImageResource(R.drawable.img_ju_vshop);
        ly_v.setOnClickListener(this);
        ImageView ly_seckill = headerView.findViewById(R.id.ly_seckill);
        ly_seckill.setImageResource(R.drawable.img_ju_seckill);
        ly_seckill.setOnClickListener(this);
        adapter.addHeaderView(headerView);
        // Lets the header images stay visible when the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        // Inflated once and handed to the adapter by showBargainProductList whenever page 1 comes
        // back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a rapid second tap so the detail screen is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // BaseQuickAdapter passes a data index here with the header already excluded, so
                // it can index getData() directly.
                GroupBookListBean bean = JuHeSuanActivity.this.adapter.getData().get(position);
                int id = bean.getId();
                Intent intent = new Intent(JuHeSuanActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is for the current category. If it comes back empty,
                // showBargainProductList ends load-more.
                page = page + 1;
                presenter.loadBargainProducts(colId+"","", page + "", pageSize);
            }
        }, rv_list);
    }

    /**
     * Category list returned by the server, with "精选" inserted at index 0. Its order matches the
     * tab order.
     */
    private List<ClassifyBean.ListBeanXX> classifyList;

    @Override
    public void showClassify(ClassifyBean result) {
        // A null result leaves the screen without tabs, and no product request is made.
        if (result == null) return;
        classifyList = result.getList();
        // Tabs, and the extra "精选" entry with colId 0, are added only when the server returned at
        // least one category. It is inserted into the returned list itself.
        if (classifyList != null && classifyList.size()>0) {
            ClassifyBean.ListBeanXX bean = new ClassifyBean.ListBeanXX();
            bean.setColTitle("精选");
            bean.setColId(0);
            classifyList.add(0,bean);
            for (int i = 0; i < classifyList.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(classifyList.get(i).getColTitle()));
            }
        }
    }

    /**
     * Enrollment is not used on this screen, so the callback does nothing.
     */
    @Override
    public void showEnrollBargainResult(BaseResponse<BaseBean> result) {
    }

    private View emptyView;

    @Override
    public void showBargainProductList(BaseResponse<List<GroupBookListBean>> result) {
        // A code of 0 means success. For example, page 1 with 20 items replaces the data, while
        // page 2 with items appends them.
        if(result.getCode() == 0){
            List<GroupBookListBean> list = result.getData();
            if (list != null && list.size() > 0)  {
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page clears the list and shows the empty view. An empty later
                // page tells the adapter there is nothing more to load.
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }else {
            // Rolls back the page that just failed so the next load-more asks for it again. For
            // example, page 3 fails, page becomes 2, and the retry requests 3. A failed page 1
            // only shows the toast.
            if (page > 1) {
                page = page - 1;
                adapter.loadMoreFail();
            }
            ToastUtil2.showToast(result.getMsg());
        }
    }

    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> result) {
        if (result.getCode() == 0) {
            BargainRecordBean data = result.getData();
            if (data == null) return;
            // Builds the avatar URLs, appends one empty string and reverses the list. For example,
            // [a, b] becomes [a, b, ""] and then ["", b, a], which puts the empty entry at
            // position 0.
            List<BargainRecordBean.ImglistBean> imgList = data.getImglist();
            List<String> strings = new ArrayList<>();
            if (imgList != null && imgList.size()>0) {
                for (int i = 0; i < imgList.size(); i++) {
                    strings.add(imgList.get(i).getPicurl());
                }
                strings.add("");
                Collections.reverse(strings);

                picAdapter.setNewData(strings);
                // Records can arrive more than once, since every successful
                // showAddAccessRecordResult loads them again. Adding the decoration only once
                // keeps the offsets from stacking.
                if (picList.getItemDecorationCount() == 0) {
                    picList.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Only the last index keeps its normal offset. All other avatars are
                            // pulled 10dp left so they overlap.
                            if (parent.getChildLayoutPosition(view) != picAdapter.getData().size() - 1) {//除最后一个ITEM外都设置负的左边距，使头像重叠
                                outRect.left = QMUIDisplayHelper.dp2px(JuHeSuanActivity.this, -10);
                            }

                        }
                    });
                }
            }
            // The header texts are set even when there are no avatars. They are skipped only when
            // data itself is null.
            tv_title_name.setVisibility(View.VISIBLE);
            tv_title_name.setText(data.getTitle());
            ingView.setText(data.getSubtitle());
            countView.setText(data.getTotal() + "人正在疯抢");
        } else {
            ToastUtil2.showToast(result.getMsg());
        }
    }

    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            // The header data is requested only after addAccessRecord succeeds. On failure, only
            // the toast appears.
            presenter.loadAccessRecords("0");
        } else {
            ToastUtil2.showToast(result.getMsg());
        }
    }

    /**
     * The cancel, enrollable, detail and enrolled callbacks below are required by BargainView but
     * do nothing here.
     */
    @Override
    public void showCancelBargainEnrollResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showBargainEnrollableProducts(BaseResponse<GroupBookingBean> result) {

    }

    @Override
    public void showBargainDetail(BaseResponse<BafgainBean> result) {

    }

    @Override
    public void showBargainEnrolledProducts(BaseResponse<GroupBookingBean> result) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The presenter must exist before any tab is selected, because onTabSelected, refresh and
        // load-more all call it.
        presenter = new BargainPresenter(this);
        ClassifyPresenter classifyPresenter = new ClassifyPresenter(this);
        initTabsAndList();
        Toolbar toolBar = findViewById(com.luck.picture.lib.R.id.toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //上滑状态如果偏移量为负
                //滑动百分比(1.0表示完全折叠)
                float fraction = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolBar.setBackgroundColor(UiHelper.withAlpha(JuHeSuanActivity.this.getResources().getColor(R.color.color_f92b30), fraction));
                // The tab strip turns opaque only when the app bar is fully collapsed. At any
                // other offset it stays fully transparent.
                if (fraction == 1) {
                    tabLayout.setBackgroundColor(UiHelper.withAlpha(JuHeSuanActivity.this.getResources().getColor(R.color.color_f92b30), 1));
                } else {
                    tabLayout.setBackgroundColor(UiHelper.withAlpha(JuHeSuanActivity.this.getResources().getColor(R.color.color_f92b30), 0));
                }
            }
        });
        // The loading dialog covers the category request. Product requests made from a tab show it
        // again.
        loadingDialog.show();
        classifyPresenter.loadClassify();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        // The popup is anchored to the app bar and opened from the more icon in onClick.
        feedbackPopup = new FeedbackPopup(this,appBarLayout,1);
        tv_title_name = findViewById(R.id.tv_title);
        ingView = findViewById(R.id.tv_ing);
        countView = findViewById(R.id.tv_count);

        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_999));
        refreshLayout.setRefreshHeader(classicsHeader);
        // Pull-to-refresh reloads page 1 of the current category. showLoadingComplete stops the
        // refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                page = 1;
                presenter.loadBargainProducts(colId+"","",page+"",pageSize);
            }
        });

        picList = findViewById(R.id.rv_pic);
        picList.setHasFixedSize(true);
        picList.setNestedScrollingEnabled(false);
        // Horizontal and reversed; showAccessRecords reverses its data to match.
        LinearLayoutManager llm = new LinearLayoutManager(JuHeSuanActivity.this, LinearLayoutManager.HORIZONTAL, true);
        llm.setStackFromEnd(true);
        picList.setLayoutManager(llm);
        picAdapter = new BargainPicListAdapter(JuHeSuanActivity.this,QMUIDisplayHelper.dp2px(JuHeSuanActivity.this,32));
        picList.setAdapter(picAdapter);

        // Starts the header chain. showAccessRecords runs only if this call succeeds.
        presenter.addAccessRecord("0", UserPrefs.getUserId());
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ju_he_suan;
    }

    private FeedbackPopup feedbackPopup;

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the top-bar icons and for the two header images registered in
        // initTabsAndList.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startActivity(BargainSearchActivity.createIntent(this));
                break;
            case R.id.iv_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
            case R.id.ly_v:
                startActivity(NewProductActivity.newIntent(JuHeSuanActivity.this));
                break;
            case R.id.ly_seckill:
                Intent intent = new Intent(JuHeSuanActivity.this, SeckillActivity.class);
                // The seckill screen is opened with an empty prid extra.
                intent.putExtra("prid", "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Every finished request also ends any pull-to-refresh that is in progress.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
}
