/*
 * Shows one tab of a shop's product list, chosen by the int type given to newInstance, with
 * pull-to-refresh and paged load-more. Every load goes through loadData, which reads the search
 * keyword from the host ShopManageActivity and asks ShopManagePresenter for a page. The presenter
 * answers through showShopManageData, which passes the three status counts to the
 * StatusCountListener and then fills or extends the adapter. Row buttons open details or editing,
 * change sale status, delete or share; status changes and deletes are posted directly with
 * OkHttpUtils. pageIndex is the shared paging state: refresh, resetAndLoad and the EventBus event
 * set it to 1, and load-more increments it.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ShopManageView;
import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.presenter.ShopManagePresenter;
import com.cn.nordenor.activity.CompileBabyActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopManageActivity;
import com.cn.nordenor.adapter.ShopManageAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.DataModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopManageDataBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.application.ApiEndpoints;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopManageFragment extends BaseFragment implements ShopManageView {

    /**
     * Page number sent to the server. showShopManageData reads it to choose between replacing rows
     * (page 1) and appending them (later pages), so it must be set before each request.
     */
    private int pageIndex = 1;//页码
    private String pageSize = "10";

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ShopManageAdapter adapter;
    /**
     * Overwritten from the host activity on every loadData call, so the value held here only lasts
     * until the next request.
     */
    private String keyword = "";
    private ShopManagePresenter presenter;
    /**
     * Tab selector read from the arguments. It is sent as the status filter in each request and
     * decides what the row buttons do; only 1 and 2 get special handling here.
     */
    private int type;
    private View emptyView;
    /**
     * 分享
     */
    private ShareHelper shareHelper;


    /**
     * Registers with EventBus here, paired with the unregister in onDestroy. The presenter is
     * created after setupViews, which is why loadData checks it for null.
     */
    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);//注册eventbus
        type = getArguments().getInt(ARGS_PAGE);
        //初始化分享接口资源
        shareHelper = new ShareHelper(getActivity());
        shareHelper.setCallback(new ShareListener() {
            @Override
            public void onSuccess() {
                ContextToast.showToast(getActivity(), "分享成功");
            }

            @Override
            public void onLoginSuccess(String message) {

            }

            @Override
            public void onLoginFail(String message) {

            }

            @Override
            public void onFail(String errorMsg) {
                ContextToast.showToast(getActivity(), "分享失败");
            }

            @Override
            public void onCancel() {
                ContextToast.showToast(getActivity(), "分享取消");
            }
        });
        setupViews(view);
        presenter = new ShopManagePresenter(this);//初始化Presenter
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void setupViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData();
            }
        });
        recyclerView = view.findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//取消item更新动画
        recyclerView.setHasFixedSize(true);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShopManageAdapter(R.layout.layout_shop_manage_recy_item, getContext(), type);
        recyclerView.setAdapter(adapter);
        // One listener serves every clickable child of a row, and the clicked view's id picks the
        // action. id and data come from the same row of the adapter's current list, so position
        // must still be valid when the click arrives.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = ShopManageFragment.this.adapter.getData().get(position).getId();
                ShopManageDataBean.ListBean data = ShopManageFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.lin_view:
                        // Only tabs 1 and 2 open the product detail; taps on other tabs do
                        // nothing.
                        if (type == 1 || type == 2) {
                            //点击item查看商品详情
                            Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("adordersn", data.getAdordersn());
                            getActivity().startActivity(intent);
                        }
                        break;
                    case R.id.tv_2:
                        ((ShopManageActivity) getActivity()).selectPicForProduct(id);
                        break;
                    case R.id.tvcompile://编辑
                        Intent intent = new Intent(getActivity(), CompileBabyActivity.class);
                        // Sent as a String here, while the detail screen above gets an int extra.
                        intent.putExtra("id", id + "");
                        getActivity().startActivity(intent);
                        break;
                    case R.id.tv_4://上下架
                        // Per updateSaleStatus, "0" takes a product off sale and "1" puts it on
                        // sale. So tab 1 sends "0" and tab 2 sends "1", and other tabs send
                        // nothing.
                        if (type == 1) {
                            updateSaleStatus(id + "", "0", position);
                        } else if (type == 2) {
                            updateSaleStatus(id + "", "1", position);
                        }
                        break;
                    case R.id.share://删除或分享
                        // On tab 2 this button deletes the product instead of sharing it, and
                        // returns so no share popup opens.
                        if (type == 2) {
                            loadingDialog.show();
                            loadingDialog.setTip("删除中");
                            deleteProduct(id + "", position);//删除
                            return;
                        }
                        // Products with id 0 are not shared.
                        if (id == 0) {
                            return;
                        }
                        shareHelper.showSharePopup(recyclerView, "1", id + "");
                        break;

                }
            }
        });
        // Each load-more request increments pageIndex before calling loadData. For example, after
        // pages 1 and 2 have loaded, the next scroll requests page 3.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                loadData();
            }
        }, recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_shop_guanli;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    /**
     * 加载网络数据
     */
    private void loadData() {
        // Reads the keyword at request time, so refresh and load-more use whatever search text the
        // host holds then. A detached fragment has no activity, and the request is then sent with
        // an empty keyword.
        ShopManageActivity activity = (ShopManageActivity) getActivity();
        if (activity == null) {
            keyword = "";
        }else {
            keyword = activity.keyword;
        }
        if (presenter != null) {
            presenter.loadShopManageProducts(UserPrefs.getShopId() + "", type + "", TextUtils.isEmpty(keyword) ? "" : keyword, pageIndex + "", pageSize);
        }
    }

    /**
     * Called by the base class for the first load. It shows the loading dialog; the load uses the
     * current pageIndex, which starts at 1.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        loadData();
    }

    /**
     * Restarts from page 1 with the host's current keyword.
     */
    public void resetAndLoad(int index) {
        pageIndex = 1;
        loadData();
    }

    /**
     * 删除商品
     *
     * @param id
     */
    public void deleteProduct(String id, int position) {
        OkHttpUtils.post().url(ApiEndpoints.deleteProUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("prdid", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed on both success and error, before parsing, so a
                        // parse failure cannot leave it open.
                        loadingDialog.dismiss();
                        try {
                            DataModel model = JSON.parseObject(response, DataModel.class);
                            if (model.getCode() == 0) {
                                // Removes the row by the position captured at click time rather
                                // than reloading. The host then gets the new row count, so the
                                // count reflects only the rows loaded so far.
                                adapter.remove(position);//移除指定位置的商品
                                ShopManageActivity activity = (ShopManageActivity) getActivity();
                                if (activity != null) {
                                    activity.updateSoldOutCount(adapter.getData().size());//更新商品数量
                                }
                            }
                            // The server's errmsg is shown whether or not code is 0.
                            ContextToast.showToast(getActivity(), model.getErrmsg());
                        } catch (Exception e) {
                            ContextToast.showToast(getActivity(), "服务器异常");
                        }


                    }
                });

    }

    /**
     * 更改商品上架状态
     *
     * @param id
     * @param isOnSale 0 下架， 1 上架
     */
    public void updateSaleStatus(String id, String isOnSale, int position) {
        OkHttpUtils.post().url(ApiEndpoints.updateProductOnSaleUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("prid", id)
                .addParams("isonsale", isOnSale)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject resultObject = new JSONObject(response);
                            // On success, every tab is refreshed through the host, because the
                            // product leaves this tab's list and its counts change. getActivity()
                            // is checked because the reply can arrive after the fragment is
                            // detached.
                            if (resultObject.getInt("code") == 0 && getActivity() != null) {
                                ((ShopManageActivity)getActivity()).refreshAllFragments();
                            }
                            String msg = resultObject.getString("errmsg");
                            ContextToast.showToast(getActivity(), msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void showShopManageData(ShopManageDataBean list) {
        if (list == null) {
            return;
        }
        // The counts arrive with every page and go out as slots 0, 1 and 2 before the list is
        // handled. Listeners are therefore updated on load-more as well as on refresh.
        int onsalecount = list.getOnsalecount();
        int downsalecount = list.getDownsalecount();
        int approvecount = list.getApprovecount();

        if(mOnCountChangeListener!=null){
            mOnCountChangeListener.onCountChanged(0, onsalecount);
            mOnCountChangeListener.onCountChanged(1, downsalecount);
            mOnCountChangeListener.onCountChanged(2, approvecount);
        }
        List<ShopManageDataBean.ListBean> data = list.getList();
        // Example: page 1 with 10 items replaces the list. Page 3 with 10 items appends them. An
        // empty page 1 clears the list and shows emptyView, and an empty later page calls
        // loadMoreEnd, which stops further load-more requests.
        if (data != null && data.size() > 0) {
            if (pageIndex == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
            adapter.loadMoreComplete();
        } else {
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * 各状态商品数量改变监听
     */
    public interface StatusCountListener {
        /**
         * type is the count slot 0, 1 or 2 in the order showShopManageData reports them. It is not
         * the fragment's own type field.
         */
        void onCountChanged(int type, int count);
    }


    private StatusCountListener mOnCountChangeListener;

    public void setCountListener(StatusCountListener mOnCountChangeListener) {
        this.mOnCountChangeListener = mOnCountChangeListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shareHelper.release();//释放资源

        EventBus.getDefault().unregister(this);//解除注册eventbus
    }

    @Override
    public void onStart() {
        super.onStart();
        shareHelper.doNothing();
    }

    /**
     * Key under which newInstance stores the tab type and initViews reads it back.
     */
    private static final String ARGS_PAGE = "args_page";


    public static ShopManageFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, type);
        ShopManageFragment fragment = new ShopManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新商品列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // Other event types are ignored. The reload restarts from page 1.
        if (event.getType().equals("refresh_shopmanage_product_list")) {
            pageIndex = 1;
            loadData();
        }
    }

    /**
     * Stops the pull-to-refresh header after the base class handling. This runs for presenter
     * loads whether they came from a refresh or not.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
}
