/*
 * Shows a paged, two-column staggered grid of coupon products for one column id and one discount
 * column id. newInstance puts both ids into the fragment arguments, and initViews reads them back
 * before it builds the presenter, the list and the adapter. onLazyLoad requests the current page,
 * and each load-more request raises page before it asks for the next one. showCouponProducts reads
 * that shared page counter to decide whether results replace or extend the list, and it lowers the
 * counter again when a later page fails. Tapping an item opens ProductdetailsActivity with that
 * product's id.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.CouponThematicPresenter;
import com.cn.nordenor.view2.ThematicView;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.CouponProductAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.CouponProductBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicTopBean;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;

import java.util.List;

public class ThematicCouponProductFragment extends BaseFragment implements ThematicView {

    private CouponThematicPresenter presenter;
    /**
     * Read from the arguments in initViews and sent, as a string, with every product request along
     * with discountColumnId.
     */
    private int id;
    private int discountColumnId;
    private View emptyView;
    private CouponProductAdapter adapter;

    /**
     * One-based number of the page being requested. Load-more raises it before the request, and
     * showCouponProducts reads it to choose between replacing and appending.
     */
    private int page = 1;
    private String pageSize = "20";


    /**
     * The ids travel in the arguments bundle, which Android keeps when the fragment is re-created,
     * under the exact keys that initViews reads back.
     */
    public static ThematicCouponProductFragment newInstance(int columnId, int discountColumnId) {
        ThematicCouponProductFragment fragment = new ThematicCouponProductFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", columnId);
        bundle.putInt("discountcolumnid", discountColumnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thematic_coupon_product;
    }

    @Override
    protected void initViews(View view) {
        id = getArguments().getInt("id");
        discountColumnId = getArguments().getInt("discountcolumnid");
        presenter = new CouponThematicPresenter(this);
        // Inflated once with no parent and kept for reuse whenever page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, null);
        RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setLayoutManager(layoutManager);
        // Spacing of 6dp built for a span count of 2, matching the two columns of the layout
        // manager above.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), 0, true, 2);
        rvList.addItemDecoration(itemDecoration);
        adapter = new CouponProductAdapter(getContext());
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so that showCouponProducts sees the page being loaded;
                // a failed later page is lowered again there.
                page++;
                // Arguments are passed in the order column id, discount column id, page, pageSize,
                // all converted to strings.
                presenter.loadCouponProducts(id + "", discountColumnId + "", page + "", pageSize);
            }
        }, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the fragment's adapter field, which the callback parameter of the same name
                // hides; position indexes its data list directly.
                List<CouponProductBean> list = ThematicCouponProductFragment.this.adapter.getData();
                int productId = list.get(position).getProductid();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // The first load uses page as it stands, which is 1 on a fresh fragment.
        presenter.loadCouponProducts(id + "", discountColumnId + "", page + "", pageSize);
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    /**
     * Only coupon products are shown here, so the other ThematicView callbacks do nothing.
     */
    @Override
    public void showThematicTop(BaseResponse<ThematicTopBean> topBeanBaseResponse) {

    }

    @Override
    public void showThematicProducts(BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>> productList) {

    }

    /**
     * Code 0 means success. Items on page 1 replace the list and on later pages are appended. An
     * empty page 1 clears the list and shows the empty view, while an empty later page ends
     * load-more. Any other code shows the server's message and, on later pages, fails load-more.
     */
    @Override
    public void showCouponProducts(BaseResponse<List<CouponProductBean>> productList) {
        if (productList.getCode() == 0) {
            List<CouponProductBean> list = productList.getData();
            if (list != null && list.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(productList.getMsg());
            if (page > 1) {
                // Undoes the load-more increment so a retry asks for the same page. For example, a
                // failed page 3 sets page back to 2, and the next load-more raises it to 3 again.
                page--;
                adapter.loadMoreFail();
            }
        }
    }
}
