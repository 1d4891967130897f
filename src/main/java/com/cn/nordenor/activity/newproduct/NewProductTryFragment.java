/*
 * Builds the try-out products screen: a pull-to-refresh vertical product list under a header that
 * holds a three-column grid of recommended products. One presenter call, loadNewProductTry, feeds
 * both lists through showTryProduct: the head product list goes to the header grid and the product
 * list goes to the main adapter. The page field is shared by onLazyLoad, the refresh listener
 * (which resets it to 1) and the load-more listener (which increments it), and showTryProduct
 * reads it to replace or append. Taps in either list open product details with the product id, and
 * showLoadingComplete ends the refresh animation.
 */
package com.cn.nordenor.activity.newproduct;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.NewProductView;
import com.cn.nordenor.presenter.NewProductPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.NewProductTryAdapter;
import com.cn.nordenor.adapter.NewProductTryRecommendAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class NewProductTryFragment extends BaseFragment implements NewProductView {
    private SmartRefreshLayout refreshLayout;
    private View headerView;
    private View emptyView;
    private RecyclerView recyclerView;
    private NewProductTryAdapter adapter;
    private NewProductTryRecommendAdapter recommendAdapter;
    /**
     * Starts at 1. showTryProduct replaces the list when it is 1 and appends for any higher value.
     */
    private int page = 1;
    private String pageSize = "20";
    private NewProductPresenter presenter;

    /**
     * Sets the header's fixed title texts, shows its bottom section and wires the recommendation
     * grid. initViews calls it before any request, so recommendAdapter exists by the time
     * showTryProduct fills it.
     */
    private void initHeadView(View headerView) {
        TextView tvTitle = headerView.findViewById(R.id.tv_title);
        TextView tvSubTitle = headerView.findViewById(com.tencent.qcloud.ugckit.R.id.tv_subtitle);
        tvTitle.setText("优先为你推荐");
        tvSubTitle.setText("大家都在买的商品");

        LinearLayout llBottomView = headerView.findViewById(R.id.ly_bottom);
        llBottomView.setVisibility(View.VISIBLE);

        QMUILinearLayout llRecomment = headerView.findViewById(R.id.ly_recomment);
        // Gives the container a 6dp corner radius, a shadow elevation of 2 and a shadow alpha of
        // 0.6.
        llRecomment.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 6), 2, 0.6f);

        RecyclerView rvRecommend = headerView.findViewById(R.id.rv_recommend);

        // Turning off change animations stops grid cells from cross-fading when their contents are
        // updated.
        RecyclerView.ItemAnimator itemAnimator = rvRecommend.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);


        rvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvRecommend.setHasFixedSize(true);
        recommendAdapter = new NewProductTryRecommendAdapter(getContext());
        SpaceItemDecoration decoration = new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 10), 0, true, 1);
        rvRecommend.addItemDecoration(decoration);

        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap that follows the previous one too quickly, so one gesture cannot
                // open the details screen twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                NewProductTryBean.HeadproductlistBean item = recommendAdapter.getData().get(position);
                int id = item.getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    public static NewProductTryFragment newInstance() {
        return new NewProductTryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_product_try;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        presenter = new NewProductPresenter(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The refresh header shows its last-update time through this format string, with %s
        // replaced by the formatted time.
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 so showTryProduct replaces the list instead of
                // appending to it.
                page = 1;
                presenter.loadNewProductTry(page + "", pageSize);
            }
        });

        // Inflated once here, but only attached to the adapter in showTryProduct, when a response
        // carries recommendations.
        headerView = getLayoutInflater().inflate(R.layout.ly_head_newplanttea, null);
        initHeadView(headerView);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManage = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManage);

        adapter = new NewProductTryAdapter(getContext());
        // Keeps the header visible while the empty view is shown, so recommendations still appear
        // above an empty first page.
        adapter.setHeaderAndEmpty(true);


        SpaceItemDecoration decoration2 = new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 10), 0, true, 0);
        recyclerView.addItemDecoration(decoration2);
        recyclerView.setAdapter(adapter);


        //设置加载更多监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incrementing before the request makes showTryProduct append this page.
                page = page + 1;
                presenter.loadNewProductTry(page + "", pageSize);
            }
        }, recyclerView);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewProductTryBean.ProductlistBean data = NewProductTryFragment.this.adapter.getData().get(position);
                int productId = data.getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the hosting activity rather than popping this fragment.
                getActivity().finish();
            }
        });
    }


    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showTryProduct(BaseResponse<NewProductTryBean> response) {
        if (response.getCode() == 0) {
            NewProductTryBean data = response.getData();
            // With no payload the method returns before touching either list or the load-more
            // footer. A non-zero code is likewise ignored.
            if (data == null) {
                return;
            }

            List<NewProductTryBean.HeadproductlistBean> headproductlist = data.getHeadproductlist();

            if (headproductlist != null && headproductlist.size() > 0) {
                // The header-count check stops refreshes and later pages from adding the same
                // header view twice. The recommendations themselves are replaced on every response
                // that carries them.
                if (adapter.getHeaderLayoutCount() == 0) {
                    adapter.addHeaderView(headerView);
                }
                recommendAdapter.setNewData(headproductlist);

            }

            List<NewProductTryBean.ProductlistBean> productList = data.getProductlist();
            if (productList != null && productList.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(productList);
                    adapter.loadMoreComplete();
                } else {
                    adapter.addData(productList);
                    adapter.loadMoreComplete();
                }
            } else {
                // An empty first page shows the empty layout under the header; an empty later page
                // ends load-more. For example, pages of 20 and then 0 items stop after the second
                // request.
                if (page == 1) {
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }

            }
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // page is 1 on the first lazy load, or whatever value refresh and load-more last left it
        // at.
        presenter.loadNewProductTry(page + "", pageSize);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Switches the status bar to light mode each time the fragment becomes visible to the
        // user.
        if (isVisibleToUser) {
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }

    @Override
    public void showLoadingComplete() {
        // Besides the base handling, this stops the pull-to-refresh header. It relies on initViews
        // having already set refreshLayout.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    /**
     * This screen does not use the remaining view callbacks.
     */
    @Override
    public void showReceiveRedPacketResult(BaseResponse<Object> response) {

    }

    @Override
    public void showBanners(BaseResponse<List<NewProductHeadBean.BannerBean>> response) {

    }

    @Override
    public void showNewProductHead(BaseResponse<NewProductHeadBean> response) {

    }

    @Override
    public void showVideoShops(BaseResponse<VShowBean> response) {

    }

    @Override
    public void showNewProducts(BaseResponse<NewProductBean> response) {

    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> response) {

    }
}
