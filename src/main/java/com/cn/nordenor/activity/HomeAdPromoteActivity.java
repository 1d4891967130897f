/*
 * Lists the user's carousel promotion orders with pull-to-refresh, paging and per-row delete. Page
 * requests go through AdPresenter.loadPicAdOrders, and pageNo decides whether showPicAdOrderList
 * replaces the list or appends to it. Refresh, the EventBus refresh event and the first load all
 * reset to page 1, while the adapter's load-more callback moves to the next page. A delete tap
 * queues the row in pendingDeletes and sends the request, and showDeleteAdOrderResult later takes
 * that queued row off again. Unpaid rows open the payment screen, and paid rows open the promotion
 * editor.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.AdView;
import com.cn.nordenor.presenter.AdPresenter;
import com.cn.nordenor.adapter.BabyPromoteListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 轮播推广列表页面
 */
public class HomeAdPromoteActivity extends BaseActivity implements AdView, View.OnClickListener {

    /**
     * Created in initViews and released in onDestroy; every list and delete request passes through
     * it.
     */
    private AdPresenter presenter;
    private RecyclerView recyclerView;
    private BabyPromoteListAdapter adapter;
    /**
     * Inflated once and shown by the adapter whenever the list ends up with no rows.
     */
    private View emptyView;
    private SmartRefreshLayout refreshLayout;


    public static Intent newIntent(Context context) {
        return new Intent(context, HomeAdPromoteActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_ad_promote;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    /**
     * Set on every child tap.
     */
    private int clickedPosition;

    /**
     * Rows whose delete request is still waiting for a response, in request order.
     */
    private final LinkedList<BabyPromoteListBean.ListBean> pendingDeletes = new LinkedList<BabyPromoteListBean.ListBean>();

    private void removeClickedItem() {
        // Polling takes the oldest pending delete, matching this success response to the earliest
        // request. indexOf looks the object up in the current data, and it returns -1 when a
        // refresh has replaced the row in the meantime.
        int index = adapter.getData().indexOf(pendingDeletes.poll());
        if (index < 0) {
            return;
        }
        adapter.getData().remove(index);
        // Adapter positions count header views as well, so with one header a data index of 2 is
        // notified as position 3.
        adapter.notifyItemRemoved(index + adapter.getHeaderLayoutCount());
        // Removing the last row puts the empty view back, just as an empty first page does.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showSamplePictures(BaseResponse<List<SamplePictureBean>> response) {

    }

    @Override
    public void showSubmitAdOrderResult(BaseResponse<SubmitAdOrderBean> response) {

    }

    @Override
    public void showDeleteAdOrderResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            //现在把该条轮播Ad从界面删除
            removeClickedItem();
        } else {
            // A failed delete still takes its entry off the queue, so later responses stay paired
            // with the right rows while the row remains visible.
            pendingDeletes.poll();
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showUpdateAdOrderResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showAdList(List<AdListBean> adListBeans) {

    }

    /**
     * Pages are 1-based. pageNo 1 means "replace the list" in showPicAdOrderList, and any higher
     * page means "append".
     */
    private int pageNo = 1;
    /**
     * Sent to the server as text, like pageNo.
     */
    private String pageSize = "20";

    @Override
    public void showPicAdOrderList(BabyPromoteListBean babyPromoteListBean) {
        List<BabyPromoteListBean.ListBean> listBeanList = babyPromoteListBean.getList();
        if (listBeanList != null && listBeanList.size() > 0) {
            if (pageNo == 1) {
                adapter.setNewData(listBeanList);
                // Handled by the adapter library, which turns load-more off when the first page
                // does not fill the screen so the callback does not fire at once.
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(listBeanList);
            }
            adapter.loadMoreComplete();
        } else {
            if (pageNo == 1) {
                // An empty first page clears old rows before the empty view is shown, so a refresh
                // that returns nothing leaves no stale orders.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                // An empty later page tells the adapter that everything has been loaded, which
                // stops further load-more callbacks.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroy; the subscriber below needs it
        // to receive refresh events.
        EventBus.getDefault().register(this);
        presenter = new AdPresenter(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);//头部加载样式
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes showPicAdOrderList replace the list instead of appending
                // the reloaded first page.
                pageNo = 1;
                presenter.loadPicAdOrders(UserPrefs.getUserId() + "", pageSize, pageNo + "");
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        // The second argument is passed through to the adapter unchanged; its meaning is decided
        // there.
        adapter = new BabyPromoteListAdapter(this, 2);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number moves forward before the request, so the response arrives with
                // pageNo > 1 and is appended.
                pageNo++;
                presenter.loadPicAdOrders(UserPrefs.getUserId() + "", pageSize, pageNo + "");
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                int id = view.getId();
                switch (id) {
                    case R.id.lin_view:
                        BabyPromoteListBean.ListBean listBean = HomeAdPromoteActivity.this.adapter.getData().get(position);
                        // A pay_status of 0 sends the user to pay with the stored amount and order
                        // number; any other status opens the editor with the whole row.
                        if (listBean.getPay_status() == 0) {//未支付
                            String ordersn = listBean.getOrdersn();
                            Intent payIntent = new Intent(HomeAdPromoteActivity.this, ClassifedADPayActivity.class);
                            payIntent.putExtra("price", listBean.getOrderAmount());
                            payIntent.putExtra("title", listBean.getTitle());
                            payIntent.putExtra("ordersn", ordersn);
                            startActivity(payIntent);
                        } else {//跳转到宝贝推广编辑界面
                            // The true flag opens the editor for an existing order, unlike the
                            // false used by the create button in onClick.
                            Intent intent = PicturePromoteActivity.newIntent(HomeAdPromoteActivity.this, true);
                            intent.putExtra("BabyPromoteListBean", listBean);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_delete:
                        BabyPromoteListBean.ListBean listPromoteBean = HomeAdPromoteActivity.this.adapter.getData().get(position);
                        int listAdId = listPromoteBean.getId();
                        pendingDeletes.add(listPromoteBean);
                        // The list is not changed here. The row stays until showDeleteAdOrderResult
                        // reports code 0.
                        presenter.deletePicAdOrder(UserPrefs.getUserId() + "", listAdId + "");
                        break;

                }
            }
        });
        loadingDialog.show();
        // The first load uses the initial pageNo of 1, so its result replaces the empty list.
        presenter.loadPicAdOrders(UserPrefs.getUserId() + "", pageSize, pageNo + "");
        findViewById(R.id.btn_tobuy).setOnClickListener(this);
    }

    @Override
    protected String getTopBarTitle() {
        return "轮播推广";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tobuy:
                startActivity(PicturePromoteActivity.newIntent(this,false));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases presenter subscriptions before unregistering from EventBus, so no late
            // response or event reaches a destroyed screen.
            presenter.clearDisposables();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it triggers a request whose callback changes views; only the
     * refresh_picture_ad_list type reloads, from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent msg) {
        if (msg.getType().equals("refresh_picture_ad_list")) {
            pageNo = 1;
            presenter.loadPicAdOrders(UserPrefs.getUserId() + "", pageSize, pageNo + "");
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation whenever the base class reports that loading has
        // finished, whether or not a refresh started it.
        refreshLayout.finishRefresh();
    }
}
