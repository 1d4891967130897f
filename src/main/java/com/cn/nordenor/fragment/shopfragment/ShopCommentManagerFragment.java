/*
 * Shows a paged list of the shop's comments of one type, with pull-to-refresh, load-more, and item
 * actions to reply or open the product. Every load goes through
 * ShopCommentPresenter.loadShopComments, and results come back through the ShopCommentView
 * callbacks showShopComments and showLoadingComplete. The page field is shared state: refresh,
 * lazy load and the refresh_shop_comment event reset it to 1, load-more increments it, and
 * showShopComments reads it to choose between replacing and appending. The fragment registers with
 * EventBus in initViews, then unregisters and clears the presenter's disposables in onDestroy.
 */
package com.cn.nordenor.fragment.shopfragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopMerchantReplyActivity;
import com.cn.nordenor.adapter.ShopCommentAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopCommnetBean;
import com.cn.nordenor.presenter.ShopCommentPresenter;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.ShopCommentView;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCommentManagerFragment extends BaseFragment implements ShopCommentView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Holds the current page number, starting at 1. It is changed before each request is sent, so
     * when a reply arrives it already names the page that reply belongs to.
     */
    private int page =1;
    /**
     * The page size is kept as a string because every request parameter is passed as a string.
     */
    private String pageSize = "10";
    private ShopCommentPresenter presenter;
    private ShopCommentAdapter adapter;
    /**
     * Holds the comment type read from the "type" argument; every request sends it.
     */
    private int type;
    /**
     * Shown only when page 1 comes back empty.
     */
    private View emptyView;

    public ShopCommentManagerFragment() {
    }

    public static ShopCommentManagerFragment newInstance(){
        return new ShopCommentManagerFragment();
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_comment_manager;
    }

    @Override
    protected void initViews(View view) {
        type = getArguments().getInt("type");
        // This registration is paired with the unregister in onDestroy, so the subscriber is
        // released with the fragment.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        presenter = new ShopCommentPresenter(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, so its reply replaces the list instead of
                // appending to it.
                page = 1;
                presenter.loadShopComments(page+"",pageSize,UserPrefs.getShopId()+"",type+"","0");
            }
        });
        // the list is looked up below, so the empty view is inflated without a parent
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, recyclerView, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShopCommentAdapter(getContext());
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the call. For example, after page 1, scrolling to
                // the end requests page 2, and showShopComments appends those rows.
                page++;
                presenter.loadShopComments(page+"",pageSize,UserPrefs.getShopId()+"",type+"","0");
            }
        },recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes the adapter's data list, which is the same list that
                // setNewData and addData fill.
                ShopCommnetBean.ListBean listBean = ShopCommentManagerFragment.this.adapter.getData().get(position);
                LogUtil.printLongLog("评价回复","listBean："+listBean.toString());
                switch(view.getId()){
                    case R.id.btn_response:
                        // The reply screen receives the whole comment bean under "goods"; putExtra
                        // needs the bean to be Serializable or Parcelable.
                        Intent intent = ShopMerchantReplyActivity.createIntent(getContext());
                        intent.putExtra("goods",listBean);
                        startActivity(intent);
                        break;
                    case R.id.ly_goods:
                        // The product screen gets the product id under "id" and the comment's add
                        // time under "adordersn".
                        Intent detailIntent = new Intent(getActivity(), ProductdetailsActivity.class);
                        detailIntent.putExtra("id", listBean.getProduct_id());
                        detailIntent.putExtra("adordersn", listBean.getAddtime());
                        startActivity(detailIntent);
                        break;

                }
            }
        });

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first visible load shows the loadingDialog inherited from BaseFragment and fetches
        // page 1.
        loadingDialog.show();
        page = 1;
        presenter.loadShopComments(page+"",pageSize,UserPrefs.getShopId()+"",type+"","0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.clearDisposables();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void showShopComments(ShopCommnetBean shopCommnetBean) {
        List<ShopCommnetBean.ListBean> list = shopCommnetBean.getList();
        // A null or empty list means different things by page. On page 1 the list is cleared and
        // the empty view is shown; on later pages it marks the end so load-more stops. For
        // example, if page 3 returns zero rows, loadMoreEnd is called and the 20 rows from pages 1
        // and 2 stay.
        if(list == null || list.size() == 0){
            if(page == 1){
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }else{
                adapter.loadMoreEnd();
            }
            return ;
        }
        // Page 1 replaces the data and later pages append to it; either way, loadMoreComplete
        // re-arms load-more for the next page.
        if(page == 1){
            adapter.setNewData(list);
        }else{
            adapter.addData(list);
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void showShopCommentMessage(String msg) {

    }

    /**
     * Runs on the main thread because it shows the dialog and starts a reload. Only events of type
     * refresh_shop_comment react, and they reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        if(messageEvent.getType().equals("refresh_shop_comment")) {
            loadingDialog.show();
            page = 1;
            presenter.loadShopComments(page + "", pageSize, UserPrefs.getShopId() + "", type + "", "0");
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation whenever the presenter reports that loading is
        // complete.
        refreshLayout.finishRefresh();
    }
}
