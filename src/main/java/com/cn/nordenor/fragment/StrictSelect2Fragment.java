/*
 * Shows the items under one pid in a two-column staggered grid, loading twenty per page through
 * the presenter. showStrictSelectProducts appends later pages to the grid. Tapping an item opens
 * its details. Tapping iv_more or long-pressing attaches the ItemLongClickMaskHelper overlay to
 * that item. The mask's actions come back through collection, notLike, findLike and findSame, and
 * each of them reads selectedPosition. Collecting requires a stored user id, and the server's
 * reply is shown as a toast in collectGoods.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.HomeView2;
import com.cn.nordenor.presenter.UserActionPresenter;
import com.cn.nordenor.activity.FindSimilarActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.Strict2Adapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * Two-column grid of the items under pid, loaded page by page through loadStrictSelectProducts. A
 * long press or the iv_more button opens a mask whose actions act on the item at selectedPosition.
 */
public class StrictSelect2Fragment extends BaseFragment implements HomeView2, ItemLongClickMaskHelper.ItemMaskClickListener {
    private String pid;
    private UserActionPresenter presenter;
    private Strict2Adapter adapter;
    private View emptyView;
    private ItemLongClickMaskHelper maskHelper;
    /**
     * Index of the item whose mask was opened last. It is set before the mask is attached, so the
     * mask actions act on that row.
     */
    private int selectedPosition;

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strict_select2;
    }

    /**
     * Page number of the last request, starting at 1; showStrictSelectProducts replaces the grid
     * only when it is 1.
     */
    private int localPage = 1;
    private String localPageSize = "20";

    /**
     * The pid travels in the arguments and is read back in initViews.
     */
    public static StrictSelect2Fragment newInstance(String pid) {

        StrictSelect2Fragment fragment = new StrictSelect2Fragment();
        Bundle args = new Bundle();
        args.putString("pid", pid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        pid = getArguments().getString("pid");
        presenter = new UserActionPresenter(this);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setHasFixedSize(true);
        rvList.setItemViewCacheSize(10);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        adapter = new Strict2Adapter(getContext(), 1);
        adapter.setHasStableIds(true);
        // 20 / 2 = 10, so load-more fires when ten items remain, before the user reaches the end
        // of the grid.
        adapter.setPreLoadNumber(Integer.valueOf(localPageSize) / 2);
        rvList.setAdapter(adapter);
        // 6dp spacing for two columns. The header count is read once here, so the spacing uses the
        // header count at setup time.
        rvList.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), adapter.getHeaderLayoutCount(), true, 2));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                localPage++;
                // The page is incremented before the request so showStrictSelectProducts appends
                // the result instead of replacing the list.
                presenter.loadStrictSelectProducts("0", pid, "", "", "" + localPage, localPageSize);
            }
        }, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap in quick succession is ignored, so the details screen opens only
                // once.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                int id = StrictSelect2Fragment.this.adapter.getData().get(position).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's ll container becomes the mask root and is cast to FrameLayout below.
                View itemView = StrictSelect2Fragment.this.adapter.getViewByPosition(position, R.id.ll);
                if (view.getId() == R.id.iv_more) {
                    selectedPosition = position;
                    maskHelper.setRootFrameLayout((FrameLayout) itemView);
                    StrictSelect2Fragment.this.adapter.setMaskHelper(maskHelper, position);
                }
            }
        });
        // Does the same as iv_more but uses the whole item view as the mask root. Returning true
        // consumes the long press.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                maskHelper.setRootFrameLayout((FrameLayout) view);
                StrictSelect2Fragment.this.adapter.setMaskHelper(maskHelper, position);
                return true;
            }
        });
        // The listeners above read maskHelper only when triggered, so building it last still
        // works.
        maskHelper = new ItemLongClickMaskHelper(getContext());
        maskHelper.setMaskItemListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Only this first load shows the loading dialog; later pages rely on the adapter's
        // load-more footer.
        loadingDialog.show();
        presenter.loadStrictSelectProducts("0", pid, "", "", "" + localPage, localPageSize);
    }

    @Override
    public void showStrictSelectProducts(HomeActivitisListBean bean) {
        // A null result leaves the grid and the load-more state untouched.
        if (bean == null) {
            return;
        }
        List<HomeActivitisListBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            if (localPage == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // Example: an empty page 1 shows emptyView, while an empty page 3 after two full pages
            // calls loadMoreEnd and stops further requests.
            if (localPage == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showStrictRecommend(List<StrictRecommendBean> datas) {

    }

    @Override
    public void showStrictEnrollmentProducts(PointRegistBean bean) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {
        ToastUtil2.showToast(response.getMsg());
    }


    @Override
    public void collection() {
        // With no stored user id, the login screen opens and no request is sent.
        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        int goodsId = adapter.getData().get(selectedPosition).getId();
        loadingDialog.show();
        presenter.addGoodsCollection(UserPrefs.getUserId(), "" + goodsId);
    }

    @Override
    public void notLike() {
        // Removes the item from the grid only; no request is sent.
        adapter.remove(selectedPosition);
    }

    @Override
    public void findLike() {
        // findLike and findSame both open FindSimilarActivity with the selected item's id and
        // differ only in the title and the last argument.
        HomeActivitisListBean.ListBean bean = adapter.getData().get(selectedPosition);
        startActivity(FindSimilarActivity.newIntent(getContext(), 0, "猜你喜欢", "" + bean.getId(), "2"));
    }

    @Override
    public void findSame() {
        HomeActivitisListBean.ListBean bean = adapter.getData().get(selectedPosition);
        startActivity(FindSimilarActivity.newIntent(getContext(), 0, "找相似", "" + bean.getId(), "1"));
    }
}
