/*
 * Shows one paged, two-column staggered list of products for the type given to newInstance.
 * onLazyLoad requests the first page, the adapter's load-more callback requests later ones, and
 * showHomeProducts uses pageNum to decide whether each result replaces the list, extends it, ends
 * paging or rolls back. Taps open details, claim a coupon or do nothing depending on product type,
 * while the more button or a long press stores selectedPosition and shows a mask; collection,
 * findLike, findSame and notLike then act on that stored position. EventBus events reload page one
 * or scroll back to the top.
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
import com.cn.nordenor.view2.HomeView;
import com.cn.nordenor.presenter.HomePresenter2;
import com.cn.nordenor.activity.FindSimilarActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.HomeMultiItemAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeProductsFragment extends BaseFragment implements HomeView, ItemLongClickMaskHelper.ItemMaskClickListener {

    private HomePresenter2 presenter;
    private RecyclerView recyclerView;
    private HomeMultiItemAdapter adapter;
    private int pageType;
    private View emptyView;
    /**
     * Page of the latest request: 1 means the response replaces the list; load-more increments it
     * before requesting and a failed response decrements it again.
     */
    private int pageNum = 1;//列表第一页
    /**
     * Kept as a string for the request; also parsed once to set preloading at half a page, 20 / 2
     * = 10.
     */
    private String pageSize = "20";
    /**
     * Adapter index of the item whose mask is open, set by the more button or a long press and
     * read by the mask actions.
     */
    private int selectedPosition;
    private ItemLongClickMaskHelper maskHelper;

    /**
     * The position is stored under the key type and is sent as the product type in every request.
     */
    public static HomeProductsFragment newInstance(int position) {
        HomeProductsFragment fragment = new HomeProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void showNewUserCouponReceived(BaseResponse<BaseBean> entity) {
        ToastUtil2.showToast(entity.getMsg());
    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> entity) {
        ToastUtil2.showToast(entity.getMsg());
    }

    /**
     * Needs a stored user id; without one the login screen opens and nothing is collected.
     */
    @Override
    public void collection() {
        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        List<HomeProductsModel.ListBean> data = adapter.getData();
        HomeProductsModel.ListBean listBean = data.get(selectedPosition);
        int id = listBean.getId();// 商品ID
        loadingDialog.show();
        presenter.collectProduct(UserPrefs.getUserId(), id + "");

    }

    /**
     * Differs from findSame only in the title and the last string argument passed to
     * FindSimilarActivity.
     */
    @Override
    public void findLike() {
        List<HomeProductsModel.ListBean> data = adapter.getData();
        HomeProductsModel.ListBean listBean = data.get(selectedPosition);
        Intent intent = FindSimilarActivity.newIntent(getContext(), 0, "猜你喜欢", listBean.getId() + "", "2");
        startActivity(intent);
    }

    @Override
    public void findSame() {
        List<HomeProductsModel.ListBean> data = adapter.getData();
        HomeProductsModel.ListBean listBean = data.get(selectedPosition);
        Intent intent = FindSimilarActivity.newIntent(getContext(), 0, "找相似", listBean.getId() + "", "1");
        startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_products;
    }

    @Override
    protected void initViews(View mContentView) {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Relies on the arguments set by newInstance; a fragment created any other way has none
        // and fails here.
        pageType = getArguments().getInt("type");

        presenter = new HomePresenter2(this);

        recyclerView = (RecyclerView) mContentView.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);

        // Inflated once with no parent and kept so it can become the adapter's empty view when
        // page one comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        adapter = new HomeMultiItemAdapter(getActivity(), 0);

        adapter.setHasStableIds(true);
        adapter.setPreLoadNumber(Integer.valueOf(pageSize) / 2);
        recyclerView.setAdapter(adapter);
        // 8 dp spacing for two columns; the header count is read once at this point, so the
        // decoration gets the value it has now.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 8), adapter.getHeaderLayoutCount(), true, 2);
        recyclerView.addItemDecoration(spaceItemDecoration);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances pageNum before requesting so showHomeProducts appends the result.
                pageNum++;
                presenter.fetchProducts(pageType + "", pageNum + "", pageSize);
            }
        }, recyclerView);

        maskHelper = new ItemLongClickMaskHelper(getContext());
        maskHelper.setMaskItemListener(this);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the fragment's adapter field, since the callback parameter of the same name
                // shadows it.
                HomeProductsModel.ListBean listBean = HomeProductsFragment.this.adapter.getData().get(position);
                final int productType = listBean.getProducttype();
                // Product type 3 claims a new-user coupon after a user id check, 4 does nothing,
                // and every other type opens details with the product id.
                switch (productType) {
                    case 3:
                        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        loadingDialog.show();
                        presenter.receiveNewUserCoupon(UserPrefs.getUserId());
                        break;
                    case 4:
                        // items of type 4 do not open anything
                        break;
                    default:
                        Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                        intent.putExtra("id", listBean.getId());
                        startActivity(intent);
                        break;
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Finds the ll view of the tapped row, cast to FrameLayout below so the mask can
                // be laid over it.
                View viewByPosition = HomeProductsFragment.this.adapter.getViewByPosition(position, R.id.ll);
                switch (view.getId()) {
                    case R.id.iv_more:
                        selectedPosition = position;

                        maskHelper.setRootFrameLayout((FrameLayout) viewByPosition);
                        HomeProductsFragment.this.adapter.setMaskHelper(maskHelper, position);
                        break;
                    default:
                        break;
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                HomeProductsModel.ListBean listBean = HomeProductsFragment.this.adapter.getData().get(position);

                // Only items of product type 0 get the long-press mask; returning false leaves the
                // long press unconsumed for other types.
                if (listBean.getProducttype() != 0) {
                    return false;
                }
                selectedPosition = position;
                maskHelper.setRootFrameLayout((FrameLayout) view);
                HomeProductsFragment.this.adapter.setMaskHelper(maskHelper, position);

                return true;
            }
        });

    }

    @Override
    public void notLike() {
        // Removes the stored row from the adapter data; selectedPosition itself is left as it was.
        adapter.remove(selectedPosition);
    }

    /**
     * The first page is requested only when BaseFragment triggers lazy loading, with whatever
     * pageNum holds then.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        presenter.fetchProducts(pageType + "", pageNum + "", pageSize);
    }


    /**
     * Three outcomes: a non-empty list, an empty list, or a null model, which counts as a failed
     * load.
     */
    @Override
    public void showHomeProducts(HomeProductsModel model) {

        if (model != null) {
            List<HomeProductsModel.ListBean> list = model.getList();
            if (list != null && list.size() > 0) {
                //设置itemType类型
                for (int i = 0; i < list.size(); i++) {
                    HomeProductsModel.ListBean listBean = list.get(i);
                    final int productType = listBean.getProducttype();
                    // Each item's view type is set to its product type, so the multi-item adapter
                    // chooses a layout per product type.
                    listBean.setItemType(productType);
                }

                if (pageNum == 1) {
                    adapter.setNewData(list);
                    adapter.loadMoreComplete();
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
            } else {
                // An empty first page clears the data and shows emptyView; an empty later page
                // ends load-more.
                if (pageNum == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // Rolls the page back so a retry asks for the same page again: a failed page 3 leaves
            // pageNum at 2, and the next load-more requests 3 once more; a failed page 1 stays at
            // 1.
            if (pageNum > 1) {
                pageNum--;
            }
            adapter.loadMoreFail();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    @Override
    public void showHomeData(HomeModel homeModel) {

    }

    @Override
    public void showHomeClassify(HomeClassifyBean classifyBean) {

    }

    /**
     * A refresh resets to page 1 so the response replaces the list, and closes any open mask,
     * whose stored position may not match the new data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {

        if (event.getType().equals("refresh_home_product_list")) {
            pageNum = 1;
            presenter.fetchProducts(pageType + "", pageNum + "", pageSize);

            if (maskHelper != null) {
                maskHelper.dismissMaskLayout();
            }
        } else if (event.getType().equals("scroll_home_to_top")) {
            // Null check because an event can arrive before initViews has found the list.
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }

    }


}
