/*
 * Builds the category-square screen: it loads categories and then brands, shows the categories in
 * a paged grid and the brands in a four-column list, and hides each section when it has no data.
 * showClassifies always goes on to call loadBrands, so brands load only after the category
 * response. Tapping a category, a brand or the search button opens NewClassifySearchActivity.
 * Categories pass their title and parent id, brands pass their name and brand id, and search
 * passes empty values. The other ShopFunctionView callbacks have empty bodies.
 */
package com.cn.nordenor.uchose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ShopFunctionView;
import com.cn.nordenor.presenter.HomePresenter3;
import com.cn.nordenor.adapter.ClassifyHolder;
import com.cn.nordenor.adapter.UbrandAdapter;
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
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.transformerslayout.TransformersLayout;
import com.cn.nordenor.view.transformerslayout.TransformersOptions;
import com.cn.nordenor.view.transformerslayout.holder.Holder;
import com.cn.nordenor.view.transformerslayout.holder.TransformersHolderCreator;
import com.cn.nordenor.view.transformerslayout.listener.OnTransformersItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类广场
 */

public class NewClassifyActivity extends BaseActivity implements ShopFunctionView, View.OnClickListener {

    private HomePresenter3 presenter;
    private LinearLayout classifyContainer;
    private LinearLayout brandContainer;
    /**
     * Filled by showClassifies and read by the item-click listener, so it stays null until the
     * first category response arrives.
     */
    private List<UclassifyBean> classifyList;
    private UbrandAdapter brandAdapter;
    private TransformersLayout<UclassifyBean> transformersLayout;
    private TransformersOptions transformersOptions;
    private FeedbackPopup feedbackPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_classify;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "分类广场";
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.AppBg;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // QMUIStatusBarHelper.setStatusBarLightMode is called on this activity before any view is set up.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new HomePresenter3(this);
        loadingDialog.show();
        // The "3" argument goes to the presenter unchanged; the response comes back through
        // showClassifies.
        presenter.loadClassifies("3");

        findViewById(R.id.btn_search).setOnClickListener(this);
        classifyContainer = findViewById(R.id.ly_classify);
        brandContainer = findViewById(R.id.ly_brand);
        // Anchored to ly_parent and opened from onMoreClick.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
        // Each page of the category grid holds 3 rows of 4 items, 12 per page. The scroll bar is
        // 32dp by 4dp, and its radius is half its height (2dp), which gives it fully rounded ends.
        // It sits 8dp below the grid.
        transformersOptions = new TransformersOptions.Builder()
                .lines(3)
                .spanCount(4)
                .scrollBarWidth(QMUIDisplayHelper.dp2px(this, 32))
                .scrollBarHeight(QMUIDisplayHelper.dp2px(this, 4))
                .scrollBarRadius(QMUIDisplayHelper.dp2px(this, 4) / 2)
                .scrollBarTopMargin(QMUIDisplayHelper.dp2px(this, 8))
                .scrollBarTrackColor(Color.parseColor("#F1F1F1"))
                .scrollBarThumbColor(Color.parseColor("#FF4F11"))
                .build();
        transformersLayout = findViewById(R.id.ly_trans);
        transformersLayout.addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps before the list has loaded are ignored; after that, position indexes the
                // same list that was passed to the layout.
                if (classifyList != null && classifyList.size() > 0) {
                    new ArrayList<>();
                    UclassifyBean classifyBean = classifyList.get(position);
                    // A category tap sends the parent id, not the item's own id, with its title,
                    // and passes 0 in the brand-id slot.
                    int categoryId = classifyBean.getColParentId();
                    String colTitle = classifyBean.getColTitle();
                    startActivity(NewClassifySearchActivity.createIntent(NewClassifyActivity.this, 0, colTitle, 0, categoryId, "", ""));
                }
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_hot);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        brandAdapter = new UbrandAdapter(this);
        recyclerView.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UbrandBean ubrandBean = brandAdapter.getData().get(position);
                // A brand tap sends the brand name and brand id, and passes 0 in the category slot
                // that a category tap fills.
                startActivity(NewClassifySearchActivity.createIntent(NewClassifyActivity.this, 0, ubrandBean.getBrandName(), ubrandBean.getBrandId(), 0, "", ""));
            }
        });
    }

    @Override
    protected void onMoreClick(View v) {
        // The base handling runs first, then the feedback popup is shown if it was created.
        super.onMoreClick(v);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> baseResponse) {

    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> baseResponse) {

    }

    @Override
    public void showChooseProduct(BaseResponse<UchooseProductBean> baseResponse) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> baseResponse) {

    }

    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> baseResponse) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showRegions(BaseResponse<List<UAddressBean>> baseResponse) {

    }

    @Override
    public void showFilteredProducts(HomeProductsModel homeProductsModel) {

    }

    /**
     * Returns an explicit intent for this screen with no extras.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, NewClassifyActivity.class);
    }

    @Override
    public void showBrandProducts(BaseResponse<PromotionBean> promotionBaseResponse) {

    }

    @Override
    public void showClassifies(BaseResponse<List<UclassifyBean>> baseResponse) {
        if (baseResponse.getCode() == 0) {
            classifyList = baseResponse.getData();
            // A null or empty list hides the category section. On a non-zero code only a toast is
            // shown and the section keeps its current visibility.
            if (classifyList != null && classifyList.size() > 0) {
                classifyContainer.setVisibility(View.VISIBLE);
                transformersLayout
                        .apply(transformersOptions)
                        .load(classifyList, new TransformersHolderCreator<UclassifyBean>() {
                    @Override
                    public Holder<UclassifyBean> createHolder(View view) {
                        return new ClassifyHolder(view);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_classify;
                    }
                });
            } else {
                classifyContainer.setVisibility(View.GONE);
            }
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
        }

        // loadBrands is chained here, so it only starts after this response, and it runs
        // whether or not this response succeeded.
        presenter.loadBrands();
    }

    @Override
    public void showWalkProducts(BaseResponse<StraightDownBean> straightDownBeanBaseResponse) {

    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> baseResponse) {
        if (baseResponse.getCode() == 0) {
            List<UbrandBean> list = baseResponse.getData();
            // The same visibility rule applies to brands; setNewData replaces whatever the adapter
            // held before.
            if (list != null && list.size() > 0) {
                brandContainer.setVisibility(View.VISIBLE);
                brandAdapter.setNewData(list);
            } else {
                brandContainer.setVisibility(View.GONE);
            }
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // A plain search passes an empty title and 0 for both the brand id and the
                // category id.
                startActivity(NewClassifySearchActivity.createIntent(this, 0, "", 0, 0, "", ""));
                break;
        }
    }
}
