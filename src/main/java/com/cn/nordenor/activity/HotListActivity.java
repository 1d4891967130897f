/*
 * Shows a list of top-search products fetched by SearchPresenter2 and lets the user open one in
 * ProductdetailsActivity. initViews builds the presenter, list and adapter first, then starts the
 * request. The result comes back through showTopSearchProducts, which replaces the adapter data. A
 * scroll listener on MeScrollView fades the title image in over the first scrollThreshold pixels
 * and swaps the top bar background, while the back and more buttons go through onClick. onDestroy
 * tells the presenter to clear its disposables.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.SearchPresenter2;
import com.cn.nordenor.view2.SearchLikeView;
import com.cn.nordenor.adapter.SearchHotAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.SearchLikeModel;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.MeScrollView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class HotListActivity extends BaseActivity implements SearchLikeView, View.OnClickListener {

    private RecyclerView recyclerView;
    private SearchHotAdapter adapter;
    private SearchPresenter2 presenter;
    private FeedbackPopup feedbackPopup;

    private ImageView titleImage;
    private LinearLayout topLayout;
    /**
     * Scroll distance in pixels over which the title image fades from transparent to opaque; it is
     * computed once in initViews.
     */
    private int scrollThreshold;

    public static Intent createIntent(Context context) {
        return new Intent(context, HotListActivity.class);
    }

    @Override
    public void showTopSearchProducts(List<HomeProductsModel.ListBean> products) {
        // A null or empty result changes nothing: the list keeps its previous visibility and data.
        if (products != null && products.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(products);
        }
    }

    @Override
    public void showSearchLike(List<SearchLikeModel> likes) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new SearchPresenter2(this);

        // 渐变标题栏配置
        scrollThreshold = QMUIDisplayHelper.dp2px(this, 200) - QMUIDisplayHelper.dp2px(this, 50) - QMUIDisplayHelper.getStatusBarHeight(this);

        // 商品列表
        recyclerView = findViewById(R.id.rv_hot);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells the RecyclerView that its own size does not change when the items
        // change, so it can skip a full relayout.
        recyclerView.setHasFixedSize(true);

        adapter = new SearchHotAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is named explicitly because the callback parameter
                // shadows it; the product's id is passed under the "id" extra.
                HomeProductsModel.ListBean item = HotListActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(HotListActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });

        // 加载热销数据
        loadingDialog.show();
        // The result arrives in showTopSearchProducts. The loading dialog is shown just before the
        // request starts.
        presenter.loadTopSearchProducts();

        // 标题栏和滚动监听
        titleImage = findViewById(R.id.iv_title);
        topLayout = findViewById(R.id.ly_top);

        MeScrollView scrollView = findViewById(R.id.scrollview);
        scrollView.setOnScrollListener(new MeScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Any non-positive offset resets the title to fully hidden and the bar to
                // transparent.
                if (scrollY <= 0) {
                    titleImage.setAlpha(0f);
                    topLayout.setBackgroundResource(R.color.transparent);
                } else if (scrollY > 0 && scrollY < scrollThreshold) {
                    topLayout.setVisibility(View.VISIBLE);
                    float percentage = (float) scrollY / scrollThreshold;
                    titleImage.setAlpha(percentage);
                } else {
                    titleImage.setAlpha(1f);
                    topLayout.setBackgroundResource(R.drawable.shape_gradient_hot_title_bg);
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);


        // 初始化"反馈"菜单弹出框
        feedbackPopup = new FeedbackPopup(this, recyclerView, 1);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            onBackPressed();
        } else if (viewId == R.id.iv_more) {
            // feedbackPopup is only assigned at the end of initViews, so a click before then
            // shows nothing.
            if (feedbackPopup != null) {
                feedbackPopup.show();
            }
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where initViews never assigned the presenter.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
