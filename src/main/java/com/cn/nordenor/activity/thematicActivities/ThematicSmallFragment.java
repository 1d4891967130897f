/*
 * Shows one thematic category as a header followed by a two-column grid of goods loaded page by
 * page; the header holds an animated top picture and a ranked product list. Loading is chained:
 * onLazyLoad and pull-to-refresh request the rank data first. showThematicHome then fills the
 * header, posts the background color through EventBus, and only after that asks for the current
 * goods page. Load-more asks for the pages after it. Every request shares the page counter, which
 * showThematicGoods reads to choose between replacing and appending, and steps back when a page
 * fails.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ThematicClassifyRankAdapter;
import com.cn.nordenor.adapter.ThematicGoodsAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.ThematicPresenter;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.cn.nordenor.view2.ThematicView2;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class ThematicSmallFragment extends BaseFragment implements ThematicView2 {
    private SmartRefreshLayout refreshLayout;
    private ImageView topImage;
    private ThematicClassifyRankAdapter rankAdapter;
    private ThematicPresenter presenter;
    private ThematicGoodsAdapter goodsAdapter;
    private RecyclerView goodsRecycler;
    private View emptyView;

    /**
     * page is one-based and holds the goods page last requested. cid and activityId come from the
     * arguments written by newInstance.
     */
    private int page = 1, cid, activityId;
    private String pageSize = "20";

    public static ThematicSmallFragment newInstance(int activityId, int cid) {
        ThematicSmallFragment fragment = new ThematicSmallFragment();
        Bundle args = new Bundle();
        args.putInt("activityId", activityId);
        args.putInt("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thematic_small;
    }

    @Override
    protected void initViews(View view) {
        activityId = getArguments().getInt("activityId");
        cid = getArguments().getInt("cid");
        presenter = new ThematicPresenter(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page before reloading the rank list makes the chained goods
                // request fetch page 1 and replace the grid.
                page = 1;
                presenter.loadThematicSubColumnRankList(activityId + "", cid + "");
            }
        });

        // The header is inflated once. It is handed to setupRankView, which fills topImage and
        // rankAdapter, and to the goods adapter below.
        View headerView = getLayoutInflater().inflate(R.layout.item_thematic_classify_head, null);
        setupRankView(headerView);

        goodsRecycler = view.findViewById(R.id.rv_list);
        // The grid stays hidden until showThematicHome receives data.
        goodsRecycler.setVisibility(View.GONE);
        goodsRecycler.setHasFixedSize(true);
        goodsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        TextView emptyTitle = emptyView.findViewById(R.id.tv_empty_title);
        emptyTitle.setTextColor(Color.WHITE);

        goodsAdapter = new ThematicGoodsAdapter(getContext());
        goodsAdapter.setHeaderView(headerView);
        // Keeps the header on screen while the empty view is shown.
        goodsAdapter.setHeaderAndEmpty(true);
        goodsAdapter.setLoadMoreView(new WhiteLoadMoreView());
        // Runs after setHeaderView, so the header count passed here is 1.
        goodsRecycler.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), goodsAdapter.getHeaderLayoutCount(), true, 1));
        goodsRecycler.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page = page + 1;
                presenter.loadThematicGoods(cid + "", activityId + "", pageSize, page + "");
            }
        }, goodsRecycler);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions given to this listener index the data list, so the bean is taken
                // straight from getData.
                ThematicGoodsBean.ListBean bean = goodsAdapter.getData().get(position);
                int id = bean.getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        presenter.loadThematicSubColumnRankList(activityId + "", cid + "");
    }

    @Override
    public void showThematicHome(ThematicHomeBean data) {
        // A null answer leaves the grid hidden and skips the goods request.
        if (data == null) return;
        goodsRecycler.setVisibility(View.VISIBLE);
        MessageEvent messageEvent = new MessageEvent("background_color");
        messageEvent.setMessage(data.getBgcolor());
        org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
        String picId = data.getPicurl();
        // Loads the top picture as a GIF from the URL built by UrlUtils.toOssUrl from the picture
        // id.
        Glide.with(getContext()).asGif().load(UrlUtils.toOssUrl(picId)).into(topImage);
        List<ThematicHomeBean.DataBean> mData = data.getData();
        LogUtil.logDebug("茶店精选", "mData:"+new Gson().toJson(mData));
        rankAdapter.setNewData(mData);
        // Goods are requested only after the header has its data, with whatever page the counter
        // holds at that moment.
        presenter.loadThematicGoods(cid + "", activityId + "", pageSize, page + "");
    }

    @Override
    public void showThematicGoods(ThematicGoodsBean data) {
        // A null answer marks load-more as failed and steps the page back. A failed page 3 returns
        // the counter to 2, so the next attempt asks for 3 again; page 1 stays at 1.
        if (data == null) {
            goodsAdapter.loadMoreFail();
            if (page > 1) page = page - 1;
            return;
        }

        List<ThematicGoodsBean.ListBean> mData = data.getList();
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                // Each item is tagged with item type 2 before it reaches the adapter.
                mData.get(i).setItemType(2);
            }
            if (page == 1) {
                goodsAdapter.setNewData(mData);
            } else {
                goodsAdapter.addData(mData);
            }
            goodsAdapter.loadMoreComplete();
        } else {
            // An empty first page shows the empty view below the header. An empty later page ends
            // load-more.
            if (page == 1) {
                goodsAdapter.setNewData(null);
                goodsAdapter.setEmptyView(emptyView);
            } else
                goodsAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> data) {
    }

    @Override
    public void showThematicAll(ThematicAllBean data) {
    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean data) {
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also ends the pull-to-refresh spinner when the presenter reports that loading is
        // complete.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews has created the presenter.
        if (presenter != null) presenter.clearDisposables();
    }

    private void setupRankView(View view) {
        topImage = view.findViewById(R.id.iv_top_pic);
        RecyclerView recycler = view.findViewById(R.id.rv_rank);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setHasFixedSize(true);
        rankAdapter = new ThematicClassifyRankAdapter(getContext());
        // No header is added to the rank adapter here, so the count passed to the decoration is 0,
        // unlike the goods grid.
        recycler.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), rankAdapter.getHeaderLayoutCount(), true, 0));
        recycler.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a ranked product opens its detail page with the product id, the same way
                // a grid item does.
                int id = rankAdapter.getData().get(position).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }
}
