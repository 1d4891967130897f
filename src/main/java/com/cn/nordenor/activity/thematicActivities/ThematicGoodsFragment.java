/*
 * Shows a paged list of thematic goods for one category id and one activity id. The goods appear
 * in a single column when type is 1 and in a two-column staggered grid otherwise. newInstance
 * stores the ids, the type and the load-view flag in the arguments, and initViews reads them back
 * before it builds the presenter, the list and the adapter. onLazyLoad requests the current page,
 * each load-more request raises page first, and showThematicGoods replaces or appends by that
 * shared counter and lowers it again on failure. Tapping an item opens ProductdetailsActivity with
 * its product id, and onDestroy asks the presenter to clear its disposables.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ThematicView2;
import com.cn.nordenor.presenter.ThematicPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ThematicGoodsAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;

import java.util.List;

public class ThematicGoodsFragment extends BaseFragment implements ThematicView2 {

    private ThematicPresenter presenter;
    private ThematicGoodsAdapter adapter;
    private int cid;
    private int activityId;
    private int type; // 1 线性布局, 其他为网格布局
    private View emptyView;
    private int page = 1;
    private String pageSize = "20";

    /**
     * When true, the adapter gets a WhiteLoadMoreView; otherwise it keeps its default load-more
     * view.
     */
    private boolean customerLoadView;

    public static ThematicGoodsFragment newInstance(int cid, int activityId, int type, boolean customerLoadView) {
        ThematicGoodsFragment fragment = new ThematicGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cid);
        bundle.putInt("type", type);
        bundle.putInt("activityId", activityId);
        // The key is spelled setCustomerLoadview, and initViews must read it back with exactly
        // that spelling.
        bundle.putBoolean("setCustomerLoadview", customerLoadView);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thematic_goods;
    }

    @Override
    protected void initViews(View view) {
        cid = getArguments().getInt("cid");
        activityId = getArguments().getInt("activityId");
        type = getArguments().getInt("type");
        customerLoadView = getArguments().getBoolean("setCustomerLoadview");
        presenter = new ThematicPresenter(this);
        RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        // A fixed size and a cache of 10 off-screen item views cut down on rebinding while the
        // list scrolls.
        rvList.setHasFixedSize(true);
        rvList.setItemViewCacheSize(10);
        // The same type value is also stamped on every loaded item in showThematicGoods, so item
        // types follow this layout choice.
        if (type == 1) {
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvList.setLayoutManager(layoutManager);
            rvList.setLayoutManager(layoutManager);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(
                    com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), 0, true, 2);
            rvList.addItemDecoration(itemDecoration);
        }
        // Inflated once with no parent; its title is turned white, and the view is reused whenever
        // page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        TextView tvEmptyTitle = (TextView) emptyView.findViewById(R.id.tv_empty_title);
        tvEmptyTitle.setTextColor(Color.WHITE);
        adapter = new ThematicGoodsAdapter(getContext());
        if (customerLoadView) {
            adapter.setLoadMoreView(new WhiteLoadMoreView());
        }
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                // Unlike the coupon request, this call passes pageSize before page; both go as
                // strings.
                presenter.loadThematicGoods(cid + "", activityId + "", pageSize, page + "");
            }
        }, rvList);
        // 条目的点击事件, 跳转到商品详情页
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the fragment's adapter field, which the callback parameter hides; position
                // indexes the goods list directly.
                List<ThematicGoodsBean.ListBean> goodsList = ThematicGoodsFragment.this.adapter.getData();
                int productId = goodsList.get(position).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        presenter.loadThematicGoods(cid + "", activityId + "", pageSize, page + "");
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set only in initViews, so it is still null if the view was never built.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void showThematicGoods(ThematicGoodsBean goodsBean) {
        // A null bean counts as a failed request. A later page is lowered again, so a failed page
        // 2 returns page to 1 and the next load-more asks for 2 again. Load-more is marked failed
        // even on page 1.
        if (goodsBean == null) {
            if (page > 1) {
                page--;
            }
            adapter.loadMoreFail();
            return;
        }
        List<ThematicGoodsBean.ListBean> goodsList = goodsBean.getList();
        if (goodsList != null && goodsList.size() > 0) {
            // Tags each item with the layout type so the adapter works with the same type that
            // chose the linear or grid layout.
            for (int i = 0; i < goodsList.size(); i++) {
                goodsList.get(i).setItemType(type);
            }
            if (page == 1) {
                adapter.setNewData(goodsList);
            } else {
                adapter.addData(goodsList);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears old data and shows the white empty view, while an empty
            // later page ends load-more.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Only goods are shown here, so the remaining ThematicView2 callbacks are left empty.
     */
    @Override
    public void showThematicMenus(List<ThematicMenuBean> list) {

    }

    @Override
    public void showThematicHome(ThematicHomeBean thematicHomeBean) {

    }

    @Override
    public void showThematicAll(ThematicAllBean thematicAllBean) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean videoGoodsBean) {

    }

}
