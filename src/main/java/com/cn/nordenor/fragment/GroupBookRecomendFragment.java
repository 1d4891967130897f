/*
 * Shows group-buy products in one of two modes, chosen by the colId argument. When colId is 0, it
 * first requests recommended products and fills a horizontal strip in a list header from
 * showRecommendProducts. Only then does it request the group-buy list, which is shown as a single
 * column. Otherwise it requests the list directly and shows it as a two-column staggered grid. The
 * shared page counter drives paging: pull-to-refresh resets it to 1, load-more increments it, and
 * showGroupBookList replaces the data on page 1 and appends on later pages.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.GroupBuyView;
import com.cn.nordenor.presenter.GroupOrderPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.GroupBookListAdapter;
import com.cn.nordenor.adapter.StrictSelectTopAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class GroupBookRecomendFragment extends BaseFragment implements GroupBuyView {

    private QMUIFrameLayout topLayout;
    private RecyclerView recyclerView;
    private StrictSelectTopAdapter topAdapter;
    private GroupBookListAdapter listAdapter;
    private SmartRefreshLayout refreshLayout;
    private GroupOrderPresenter presenter;
    /**
     * Current page number, starting at 1; showGroupBookList reads it to choose between replacing
     * and appending, so it must be set before each list request.
     */
    private int page = 1;
    private String pageSize = "20"; //每页20条
    /**
     * Zero selects recommend mode, with a linear list and a header; any other value selects grid
     * mode and is sent as the list's column id.
     */
    private int colId;
    private int type;
    private View headerView;
    private View emptyView;
    private String prid = "";


    /**
     * initViews reads these arguments back through getArguments() without a null check, so the
     * fragment must be created through this method.
     */
    public static GroupBookRecomendFragment newInstance(int colId,String prid,int type) {
        GroupBookRecomendFragment fragment = new GroupBookRecomendFragment();
        Bundle args = new Bundle();
        args.putInt("colId",colId);
        args.putString("prid",prid);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_book_recomend;
    }

    @Override
    protected void initViews(View view) {
        presenter = new GroupOrderPresenter(this);
        colId = getArguments().getInt("colId");
        prid = getArguments().getString("prid");
        type = getArguments().getInt("type");

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before requesting so that the response replaces the list instead of being
                // appended to it.
                page = 1;
                if (colId == 0) {
                    // A refresh passes an empty prid, while the first load in onLazyLoad passes
                    // the prid argument.
                    presenter.loadRecommend(type,"");
                } else {
                    // Only the grid mode requests the list directly. In recommend mode the list
                    // request is made from showRecommendProducts.
                    presenter.loadGroupBookList(type,"" + colId,"", "" + page, pageSize);
                }

            }
        });
        //topview
        headerView = getLayoutInflater().inflate(R.layout.item_group_book_head, null);
        initTopView(headerView);

        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty_title);
        tvEmpty.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        listAdapter = new GroupBookListAdapter(getContext(), type);
        // Keeps the header visible while the empty view is shown, so the recommend strip stays on
        // screen above an empty list.
        listAdapter.setHeaderAndEmpty(true);
        if (colId == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // This is the first decoration in recommend mode, so the same count check in
            // showGroupBookList then skips its grid decoration here.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), listAdapter.getHeaderLayoutCount(), true,0));
            }
        } else {
            // Grid mode gets no decoration at this point; one is added on the first non-empty list
            // response.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(layoutManager);

        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so a response with data is appended and
                // an empty one calls loadMoreEnd.
                page++;
                presenter.loadGroupBookList(type, "" + colId,"", "" + page, pageSize);
            }
        }, recyclerView);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a second tap that arrives too soon after the first, so the details
                // screen is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Both this listener and the child-click listener open the same details screen,
                // passing the item's id under the "id" extra.
                int productId = listAdapter.getData().get(position).getId();
                Intent intent_details = new Intent(getContext(), ProductdetailsActivity.class);
                intent_details.putExtra("id", productId);
                startActivity(intent_details);
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                int productId = listAdapter.getData().get(position).getId();
                Intent intent_details = new Intent(getContext(), ProductdetailsActivity.class);
                intent_details.putExtra("id", productId);
                startActivity(intent_details);
            }
        });
        //监听滑动改变背景颜色
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sets the page background: once the first visible item is past position 0, the
                // refresh layout gets the app background colour; otherwise it turns transparent.
                // The cast below must match the layout manager that initViews chose for the same
                // colId.
                int firstPosition=0;
                if (colId == 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    firstPosition = layoutManager.findFirstVisibleItemPosition();
                } else {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    // Passing null makes the manager return a new array with one entry per span,
                    // and only span 0 is read. For example, with items 4 and 5 completely visible
                    // at the top, firstPosition is 4; if nothing in span 0 is completely visible,
                    // the entry is -1 and the background stays transparent.
                    int[] firstPositionList = layoutManager.findFirstCompletelyVisibleItemPositions(null);
                    if (firstPositionList==null){
                        firstPosition = 0;
                    }else {
                        firstPosition = firstPositionList[0];
                    }
                }
                if (firstPosition>0){
                    refreshLayout.setBackgroundResource(R.color.AppBg);
                }else{
                    refreshLayout.setBackgroundResource(R.color.transparent);
                }

            }
        });

    }


    private void initTopView(View view) {
        topLayout = view.findViewById(R.id.ly_top);
        topLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 10));
        TextView tvTips = (TextView) view.findViewById(R.id.tv_tips);
        tvTips.setText("大家都在拼的好茶");
        TextView tvBtn = (TextView) view.findViewById(R.id.tv_btn);
        tvBtn.setText("好茶万人热拼中");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_goods);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        topAdapter = new StrictSelectTopAdapter(getContext());
        recyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Strip items carry their id in productId, whereas list items use getId.
                int productId = topAdapter.getData().get(position).getProductId();
                Intent intent_details = new Intent(getContext(), ProductdetailsActivity.class);
                intent_details.putExtra("id", productId);
                startActivity(intent_details);
            }
        });
    }


    /**
     * The order, enrollment and detail callbacks below do nothing; this screen reacts only to the
     * list and recommend results.
     */
    @Override
    public void showOrderPreview(BaseResponse<OrderSubmitPreviewBean> bean) {

    }

    @Override
    public void showGroupOrderSubmit(BaseResponse<GroupOrderSubmitBean> bean) {

    }

    @Override
    public void showPintuanEnrollableProducts(BaseResponse<GroupBookingBean> bean) {

    }

    @Override
    public void showPintuanEnrolledProducts(BaseResponse<GroupBookingBean> bean) {

    }

    @Override
    public void showPintuanDetail(BaseResponse<PintuanDetailBean> bean) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showGroupBookList(BaseResponse<List<GroupBookListBean>> bean) {
        // Code 0 counts as success; any other code only shows the server message and leaves the
        // list and the load-more state unchanged.
        if (bean.getCode() == 0) {
            List<GroupBookListBean> data = bean.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    GroupBookListBean groupBookListBean = data.get(i);
                    // Tags each item with 1 in recommend mode and 2 in grid mode, matching the
                    // layout manager that initViews chose.
                    if (colId == 0) {
                        groupBookListBean.setItemType(1);
                    } else {
                        groupBookListBean.setItemType(2);
                    }
                }
                if (page == 1) {
                    listAdapter.setNewData(data);
                } else {
                    listAdapter.addData(data);
                }
                // Only grid mode reaches this point with no decoration yet, so the decoration is
                // added once, on the first non-empty page, with 2 as its last argument instead of
                // the 0 used in recommend mode.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), listAdapter.getHeaderLayoutCount(), true,2));
                }
                listAdapter.loadMoreComplete();
            } else {
                if (page == 1) {
                    // Passing null empties the list before the empty view is attached; on later
                    // pages an empty result ends load-more instead, so no further page is
                    // requested.
                    listAdapter.setNewData(null);
                    listAdapter.setEmptyView(emptyView);
                } else {
                    listAdapter.loadMoreEnd();
                }

            }
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }
    }

    /**
     * 顶部推荐商品，处理完后再请求拼团列表
     *
     * @param bean
     */
    @Override
    public void showRecommendProducts(BaseResponse<List<StrictRecommendBean>> bean) {
        if (bean.getCode() == 0) {
            List<StrictRecommendBean> data = bean.getData();
            if (data != null && data.size() > 0) {
                // The header is attached only in recommend mode and only once, because each
                // refresh calls this method again.
                if (colId == 0) {
                    if (listAdapter.getHeaderLayoutCount() == 0) {
                        listAdapter.setHeaderView(headerView);
                    }
                }
                // topLayout lives inside headerView, so hiding it when there are no
                // recommendations leaves any attached header in place but collapses its card.
                topLayout.setVisibility(View.VISIBLE);
                topAdapter.setNewData(data);
            } else {
                topLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }
        // Runs after both success and failure, so the group-buy list still loads when the
        // recommend request returns an error code.
        presenter.loadGroupBookList(type,"" + colId,"", "" + page, pageSize);

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first request depends on the mode, as in the refresh handler, but this one passes
        // the prid argument.
        loadingDialog.show();
        if (colId == 0) {
            presenter.loadRecommend(type,prid);
        } else {
            presenter.loadGroupBookList(type,"" + colId,"", "" + page, pageSize);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in initViews, so this check covers a fragment destroyed
        // before its views were set up.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh spinner whenever loading is reported complete, whether or not
        // a refresh started it.
        refreshLayout.finishRefresh();
    }
}
