/*
 * Shows one category's new products as a two-column staggered grid, loaded 20 at a time through
 * NewProductPresenter; results arrive in showNewProducts. The page counter is shared state:
 * onLazyLoad requests the current page, the load-more listener increments it before asking, and
 * showNewProducts reads it to choose between replacing and appending. A tap opens product details.
 * A long press or the more icon stores selectedPosition and attaches the mask helper, whose
 * collection, findLike, findSame and notLike callbacks then act on that stored position.
 */
package com.cn.nordenor.activity.newproduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.NewProductView;
import com.cn.nordenor.presenter.NewProductPresenter;
import com.cn.nordenor.activity.FindSimilarActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.HomeAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class NewProductListFragment extends BaseFragment implements NewProductView, ItemLongClickMaskHelper.ItemMaskClickListener {
    private HomeAdapter adapter;
    /**
     * Starts at 1. showNewProducts treats 1 as the first page and any higher value as an appended
     * page.
     */
    private int page = 1;
    /**
     * Kept as a string because the presenter takes string arguments; initViews parses it to set
     * the preload threshold.
     */
    private String pageSize = "20";
    private ItemLongClickMaskHelper maskHelper;
    /**
     * Adapter index of the item whose mask was last opened. The mask callbacks read it, so the
     * child-click or long-click handler must set it first.
     */
    private int selectedPosition;
    private View emptyView;
    private NewProductPresenter presenter;
    private int categoryId;

    /**
     * Stores the category under "cid", where initViews reads it back. A fragment built without
     * this factory has no arguments to read.
     */
    public static NewProductListFragment newInstance(int categoryId) {
        NewProductListFragment fragment = new NewProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_product_list;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void collection() {
        // Collecting needs a logged-in user. With no stored user id the login screen opens and no
        // request is sent.
        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        HomeProductsModel.ListBean item = adapter.getData().get(selectedPosition);
        int id = item.getId();
        // The dialog is shown before the request; the server's reply reaches collectGoods, which
        // toasts its message.
        loadingDialog.show();
        presenter.addProductCollection(UserPrefs.getUserId(), "" + id);
    }

    @Override
    public void findLike() {
        HomeProductsModel.ListBean item = adapter.getData().get(selectedPosition);
        String myPid = item.getId() + "";
        // findLike and findSame build the same intent for the selected product and differ only in
        // the title text and the final argument.
        startActivity(FindSimilarActivity.newIntent(getContext(), 0, "猜你喜欢", myPid, "2"));
    }

    @Override
    public void findSame() {
        HomeProductsModel.ListBean item = adapter.getData().get(selectedPosition);
        String myPid = item.getId() + "";
        startActivity(FindSimilarActivity.newIntent(getContext(), 0, "找相似", myPid, "1"));
    }

    @Override
    protected void initViews(View view) {
        presenter = new NewProductPresenter(this);
        // getArguments returns null unless newInstance (or another caller) set arguments, so this
        // line needs the factory to have been used.
        categoryId = getArguments().getInt("cid");
        RecyclerView rvList = view.findViewById(R.id.rv_list);

        rvList.setHasFixedSize(true);
        rvList.setItemViewCacheSize(10);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        adapter = new HomeAdapter(R.layout.layout_recy_item, getActivity(), 1);
        adapter.setHasStableIds(true);
        // Integer.valueOf("20") / 2 = 10, so load-more is requested once the list scrolls within
        // 10 items of its end.
        adapter.setPreLoadNumber(Integer.valueOf(pageSize) / 2);
        rvList.setAdapter(adapter);
        // Uses 6dp spacing. The header count is read once, at construction, and no header is added
        // anywhere in this class.
        SpaceItemDecoration decoration = new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), adapter.getHeaderLayoutCount(), true, 2);
        rvList.addItemDecoration(decoration);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before requesting, so showNewProducts sees page > 1 and appends
                // rather than replaces.
                page++;
                presenter.loadNewProduct(categoryId + "", page + "", pageSize);
            }
        }, rvList);

        maskHelper = new ItemLongClickMaskHelper(getContext());
        maskHelper.setMaskItemListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeProductsModel.ListBean item = NewProductListFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Finds the item's container with id ll. The cast below expects a FrameLayout,
                // which becomes the root the mask is drawn into.
                View relyoutMore = NewProductListFragment.this.adapter.getViewByPosition(position, R.id.ll);


                if (view.getId() == R.id.iv_more) {
                    NewProductListFragment.this.selectedPosition = position;
                    maskHelper.setRootFrameLayout((FrameLayout) relyoutMore);
                    NewProductListFragment.this.adapter.setMaskHelper(maskHelper, position);
                }
            }
        });


        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press, so the ordinary item click does not also
                // open details.
                NewProductListFragment.this.selectedPosition = position;

                maskHelper.
                        setRootFrameLayout((FrameLayout) view);
                NewProductListFragment.this.adapter.
                        setMaskHelper(maskHelper, position);
                return true;
            }
        });
    }

    @Override
    public void notLike() {
        // Removes whatever item sits at the stored position, so it relies on selectedPosition
        // still pointing at the masked item.
        adapter.remove(selectedPosition);
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // On the first load page is still 1, so the response replaces the adapter data.
        loadingDialog.show();
        presenter.loadNewProduct(categoryId + "", page + "", pageSize);
    }


    @Override
    public void showNewProducts(BaseResponse<NewProductBean> response) {
        // A non-zero code only toasts the server message; the list and the load-more footer are
        // left untouched.
        if (response.getCode() == 0) {
            NewProductBean data = response.getData();
            if (data == null) {
                // A response with no data object marks the load-more footer as failed instead of
                // ending paging.
                adapter.loadMoreFail();
                return;
            }
            List<HomeProductsModel.ListBean> newProductList = data.getVteaproduct();
            if (newProductList != null && newProductList.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(newProductList);
                    adapter.loadMoreComplete();
                } else {
                    adapter.addData(newProductList);
                    adapter.loadMoreComplete();
                }
            } else {
                // An empty first page shows the empty-data layout. An empty later page ends
                // load-more so no further pages are requested; for example, pages of 20, 20 and 0
                // items stop after the third request.
                if (page == 1) {
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }

            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }


    /**
     * This list does not use the remaining view callbacks.
     */
    @Override
    public void showReceiveRedPacketResult(BaseResponse<Object> response) {

    }

    @Override
    public void showBanners(BaseResponse<List<NewProductHeadBean.BannerBean>> response) {

    }

    @Override
    public void showTryProduct(BaseResponse<NewProductTryBean> response) {

    }

    @Override
    public void showNewProductHead(BaseResponse<NewProductHeadBean> response) {

    }

    @Override
    public void showVideoShops(BaseResponse<VShowBean> response) {

    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> response) {

    }
}
