/*
 * Shows a paged list of price-drop items for one activity id and opens product details when an
 * item is tapped. Requests go through CouponPresenter4, and the results come back in
 * showDirectDescent. The `page` field is shared by the three request paths: the first load,
 * pull-to-refresh (which resets it to 1) and the adapter's load-more (which increments it).
 * showDirectDescent reads `page` again to decide whether to replace the list, append to it, show
 * the empty view or end paging. The other ThematicCouponView callbacks are left empty here.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.LimitDownAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.bean.ThematicCouponBean;
import com.cn.nordenor.presenter.CouponPresenter4;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view2.ThematicCouponView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class LimitDownActivity extends BaseActivity implements ThematicCouponView {

    private CouponPresenter4 presenter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * 1-based number of the page most recently requested; showDirectDescent relies on it still
     * matching the request whose response it is handling.
     */
    private int page = 1;
    /**
     * Sent as a string with every request; a shorter page does not stop paging, only an empty one
     * does.
     */
    private String pageSize = "20";
    private LimitDownAdapter adapter;
    private FeedbackPopup feedbackPopup;
    private int activityId;

    /**
     * Builds the launch intent; initViews reads the "activityId" extra back and falls back to 0 if
     * it is missing.
     */
    public static Intent newIntent(Context context, int activityId) {
        Intent intent = new Intent(context, LimitDownActivity.class);
        intent.putExtra("activityId",activityId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limit_down;
    }

    @Override
    protected String getTopBarTitle() {
        return "限时直降";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Read before any request is built, since every getDirectDescent call sends it as a
        // string.
        activityId = getIntent().getIntExtra("activityId", 0);
        presenter = new CouponPresenter4(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes showDirectDescent replace the list
                // instead of appending to it.
                page = 1;
                presenter.getDirectDescent(activityId + "", page + "", pageSize);
            }
        });
        // Inflated with no parent and attached to the adapter only when the first page comes back
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LimitDownAdapter(this);
        // The header count is passed as a plain int taken now, so headers added later are not
        // reflected in the spacing.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 8),adapter.getHeaderLayoutCount(),true,0));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; on a non-zero response code showDirectDescent
                // steps it back, e.g. page 2 → 3 fails → 2, so the next load-more asks for page 3
                // again.
                page++;
                presenter.getDirectDescent(activityId + "", page + "", pageSize);
            }
        },recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's own adapter field; the tapped item's id becomes the
                // "id" extra for the details screen.
                DirectDescentBean bean = LimitDownActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(LimitDownActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id",bean.getId());
                startActivity(intent);
            }
        });
        // Only the first load shows the dialog; refresh and load-more use their own indicators.
        loadingDialog.show();
        presenter.getDirectDescent(activityId + "",page + "", pageSize);
        // Anchored to the refresh layout and shown from the top bar's more button.
        feedbackPopup = new FeedbackPopup(this,refreshLayout, 1);

    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        // The popup is created last in initViews, so the check covers a click that arrives before
        // it exists.
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Runs after any request finishes, so the pull-to-refresh header stops even when the
        // request came from load-more or the first load.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showDirectDescent(BaseResponse<List<DirectDescentBean>> result) {
        // Code 0 is the success case; any other code goes to the branch that shows the server
        // message.
        if (result.getCode() == 0) {
            List<DirectDescentBean> data = result.getData();
            // Example: page 1 with 20 items replaces the list; page 3 with 5 items is appended,
            // and loadMoreComplete lets the next scroll to the end request page 4.
            if (data != null && data.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(data);
                }else {
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
            }else {
                if (page == 1) {
                    // Clearing the data first lets the empty view show when the first page has
                    // nothing, including after a refresh that had listed items.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }else {
                    // An empty later page ends load-more; `page` keeps that empty page's number
                    // until a refresh sets it back to 1.
                    adapter.loadMoreEnd();
                }
            }


        }else {
            // A non-zero code shows the server message and leaves the list as it is; a failed
            // load-more steps `page` back so the same page is requested again.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            ToastUtil2.showToast(result.getMsg());
        }
    }

    /**
     * Part of ThematicCouponView; this screen issues only direct-descent requests, so this and the
     * callbacks below do nothing.
     */
    @Override
    public void showCouponShops(BaseResponse<List<CouponShopBean>> result) {

    }

    @Override
    public void showReceiveResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showThematicCoupons(BaseResponse<List<ThematicCouponBean>> result) {

    }

    @Override
    public void showReceiveThematicCouponResult(BaseResponse<BaseBean> result) {

    }


}
