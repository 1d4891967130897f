/*
 * Shows one page of a shop's orders, filtered by the status passed in the fragment arguments, in a
 * pull-to-refresh list that loads ten rows per request from the store order list endpoint.
 * setupViews connects the adapter's child-view clicks to the chat, detail, remark, logistics,
 * price-change and shipping screens. initViews registers a broadcast receiver and an EventBus
 * subscriber; each resets pageNo to 1 and calls initData again. The shared pageNo field decides
 * whether a response replaces or appends rows. Scan-to-ship saves the tapped row in scanPosition,
 * asks the host activity for camera permission, and handles the scanner result in
 * onActivityResult.
 */
package com.cn.nordenor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.AddLogisticsActivity;
import com.cn.nordenor.activity.GetShopOrderDetailActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LogisticsActivity;
import com.cn.nordenor.activity.RemarkActivity;
import com.cn.nordenor.activity.ShopOrderActivity;
import com.cn.nordenor.activity.UpDateOrder_AmountActivity;
import com.cn.nordenor.adapter.ShopOrderDetailAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderShopFragment extends BaseFragment {

    /**
     * Request code that onActivityResult checks to pick out the scanner's result from any other
     * result delivered to this fragment.
     */
    private static final int REQUEST_QR_SCAN = 111;

    // 订单状态（由 args_page 传入）
    private int orderStatus;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ShopOrderDetailAdapter adapter;
    /**
     * One-based page index sent to the server. Refresh, broadcasts and searches set it back to 1,
     * load-more increments it, and a failed load-more decrements it.
     */
    private int pageNo = 1;
    private View emptyView;
    /**
     * Search text taken from the EventBus event. It becomes the ordersn filter only when
     * orderStatus is 0.
     */
    private String keyword = "";
    /**
     * Filled in the tvGaiJia branch from the row's platform discount amount, or 0 when the row has
     * none, then passed as the "dikou" extra.
     */
    private double discount= 0;
    private OrderUpdateReceiver receiver;
    private IntentFilter intentFilter;

    /**
     * Stays empty unless orderStatus is 0. In that case initData copies the latest keyword into it
     * before each request.
     */
    private String orderSn="";
    /**
     * Adapter position of the row whose scan button was tapped. It is kept because the scan result
     * arrives later in onActivityResult. It is -1 until a scan is started.
     */
    private int scanPosition=-1;

    /**
     * Posts the shop id, ordersn, status, current page and a fixed page size of 10. Because
     * orderSn is only assigned when orderStatus is 0, every other status sends an empty ordersn.
     */
    private void initData() {
        if (orderStatus ==0){
            orderSn=keyword;
        }
        OkHttpUtils.post().url(ApiEndpoints.storeOrderListUrl)
                .addParams("shopid", ""+ UserPrefs.getShopId())
                .addParams("ordersn", orderSn)
                .addParams("status", ""+ orderStatus)
                .addParams("page", ""+ pageNo)
                .addParams("pagesize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Dismissed on every completion, although only the search path in renfreshData
                // shows the dialog first.
                loadingDialog.dismiss();
                refreshLayout.finishRefresh(false);
                // When page 2 or later fails, pageNo steps back so the next load-more asks for the
                // same page again. For example, failing on page 3 leaves pageNo at 2, and the
                // retry increments it back to 3. A failed first page only ends the refresh.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                refreshLayout.finishRefresh();
                LogUtil.printLongLog("交易列表","response："+response);
                OrderShopListDataModel model = JSON.parseObject(response, OrderShopListDataModel.class);
                // Rows change only when code is 0. Any other code leaves the list and its
                // load-more state as they were.
                if (model.getCode() == 0) {
                    List<OrderShopListDataModel.DataBean.ListBean> list = model.getData().getList();
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the data, as after a refresh or a new search. Later
                        // pages append to it.
                        if(pageNo==1){
                            adapter.setNewData(list);
                        }else {
                            adapter.addData(list);
                        }
                        // Load-more is re-armed after any non-empty page, even one with fewer than
                        // 10 rows. The end of the data is only detected when a later page comes
                        // back empty.
                        adapter.loadMoreComplete();
                    } else{
                        // An empty first page clears the list and shows the empty view. An empty
                        // later page marks load-more as finished.
                        if(pageNo==1){
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        }else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_shop_guanli;
    }

    /**
     * The page value is stored under "args_page". initViews reads it back as orderStatus.
     */
    public static OrderShopFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("args_page", page);
        OrderShopFragment fragment = new OrderShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.mRecyclerView);

        // Inflated without a parent. The adapter attaches it only when the first page comes back
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter takes orderStatus at construction, so orderStatus must already be set before
        // setupViews runs.
        adapter = new ShopOrderDetailAdapter(R.layout.layout_order_recy_item_shop,
                null, getActivity(),orderStatus);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by position in the adapter's current data. The branches
                // below read the first entry of getInfo() for the order id, consignee and address.
                OrderShopListDataModel.DataBean.ListBean item = OrderShopFragment.this.adapter.getData().get(position);
                int orderid;
                Intent intent;
                switch (view.getId()) {
                    // Opens chat with the buyer, passing the buyer's shop id, user id, name,
                    // avatar, shop number and shop name.
                    case R.id.ly_top:
                        //聊天
                        Intent intentChat = new Intent(getContext(), ChatActivity.class);
                        intentChat.putExtra("shopid", item.getBuyer_shopid());
                        intentChat.putExtra("toUserId",item.getBuyer_userid()+"");
                        intentChat.putExtra("type", "1");
                        intentChat.putExtra("name", item.getBuyer_nickname());
                        intentChat.putExtra("head_img", item.getBuyer_headurl());
                        intentChat.putExtra("shopNo", item.getBuyer_shopno());
                        intentChat.putExtra("shopName", item.getBuyer_shopname());
                        startActivity(intentChat);
                        break;
                    // Sends the same extras as the ly_top branch, plus strtype 1.
                    case R.id.tvChuiFu:
                        //聊天（回复）
                        Intent intentReply = new Intent(getActivity(), ChatActivity.class);
                        intentReply.putExtra("shopid", item.getBuyer_shopid());
                        intentReply.putExtra("toUserId",item.getBuyer_userid()+"");
                        intentReply.putExtra("type", "1");
                        intentReply.putExtra("name", item.getBuyer_nickname());
                        intentReply.putExtra("head_img", item.getBuyer_headurl());
                        intentReply.putExtra("shopNo", item.getBuyer_shopno());
                        intentReply.putExtra("shopName", item.getBuyer_shopname());
                        intentReply.putExtra("strtype", 1);
                        startActivity(intentReply);
                        break;
                    case R.id.ly_bottom:
                        // Opens the order detail screen for the first info entry's order id,
                        // passed as an int.
                        orderid = OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getOrderid();
                        Intent detailIntent = new Intent(getContext(), GetShopOrderDetailActivity.class);
                        detailIntent.putExtra("orderid", orderid);
                        startActivity(detailIntent);
                        break;
                    case R.id.lin_beizhu:
                        //备注
                        Intent intentRemark = new Intent(getActivity(), RemarkActivity.class);
                        intentRemark.putExtra("orderid", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getOrderid());
                        intentRemark.putExtra("pack_id", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getPack_id());
                        intentRemark.putExtra("remark", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getRemark());
                        startActivity(intentRemark);
                        break;
                    case R.id.tvFuzhi://复制信息
                        // Copies consignee, mobile, address1 and address2, joined by two spaces,
                        // then shows a toast.
                        copyToClipboard(getActivity(),item.getInfo().get(0).getConsignee()+"  "+
                                item.getInfo().get(0).getMobile()+"  "
                                +item.getInfo().get(0).getAddress1()+"  "
                                +item.getInfo().get(0).getAddress2());
                        break;
                    case R.id.tvWuLiu://物流
                        orderid = OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getOrderid();
                        intent = new Intent(getActivity(), LogisticsActivity.class);
                        // All extras for LogisticsActivity are sent as strings, with "" appended
                        // to each value. The two address lines are joined by a single space.
                        intent.putExtra("orderid", orderid+"");
                        intent.putExtra("shipping", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getShipping()+"");
                        intent.putExtra("name", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getConsignee()+"");
                        intent.putExtra("phone", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getMobile()+"");
                        intent.putExtra("wuliu", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getShipping_name()+"");
                        intent.putExtra("tracknum", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getTracknum()+"");
                        intent.putExtra("isShowRecomment", false);
                        intent.putExtra("addres", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getAddress1()+" " +
                                OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getAddress2());
                        startActivity(intent);
                        break;
                    case R.id.tvGaiJia:
                        // A null platform discount and a discount amount of 0 are treated alike:
                        // both send a discount of 0.
                        if (OrderShopFragment.this.adapter.getData().get(position).getPlatform_discount()!=null
                                &&OrderShopFragment.this.adapter.getData().get(position).getPlatform_discount().getDiscountAmount()!= 0){
                            discount=
                                    OrderShopFragment.this.adapter.getData().get(position).getPlatform_discount().getDiscountAmount();
                        }else {
                            discount=0;
                        }
                        Intent upIntent = new Intent(getActivity(), UpDateOrder_AmountActivity.class);
                        upIntent.putExtra("orderid", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getOrderid());
                        upIntent.putExtra("dikou",discount);
                        startActivity(upIntent);
                        break;
                    // Both the ship-now and edit-logistics buttons open AddLogisticsActivity with
                    // the order id as a string.
                    case R.id.tvLiJiFaHuo:
                    case R.id.tvXiuGaiWuLiu:
                        orderid = OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getOrderid();
                        intent = new Intent(getActivity(), AddLogisticsActivity.class);
                        intent.putExtra("orderid", orderid+"");
                        startActivity(intent);
                        break;
                    case R.id.tvSaomafahuo://扫码发货
                        // The position is saved before the permission request and scan start, so
                        // that onActivityResult can find the row once the scan finishes.
                        scanPosition = position;
                        startQrScan();
                        break;
                }
            }
        });

        // Nested scrolling is turned off. Load-more is also disabled while the rows do not fill
        // the screen, so a short first page does not trigger page 2 by itself.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh resets to page 1, so the response replaces the list instead of
                // appending to it.
                pageNo = 1;
                initData();
            }
        });

        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request. onError undoes the increment if the
                // request fails.
                pageNo++;
                initData();
            }
        }, recyclerView);

    }

    @Override
    protected void initViews(View view) {
        // Read before setupViews, because the adapter constructor needs orderStatus.
        orderStatus = getArguments().getInt("args_page");
        setupViews(view);
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.nordenor.shop.orderupdate");
        receiver = new OrderUpdateReceiver();
        // Registered on the host activity for the order-update action. onDestroy unregisters it
        // from the activity.
        getActivity().registerReceiver(receiver, intentFilter);
        // EventBus registration for renfreshData. It is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first load waits for the lazy-load hook instead of running in initViews.
        initData();
    }

    /**
     * 复制信息到剪贴板
     */
    public void copyToClipboard(Context activity, String message) {
        // 获取剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(message); // 设置文本到剪贴板
        ContextToast.showToast(getActivity(),"复制成功");
    }

    public void startQrScan() {
        // The host is cast to ShopOrderActivity, so this fragment expects to live in that
        // activity. The null check returns early when the fragment is not attached.
        PermissionActivity activity = (ShopOrderActivity) getActivity();
        if (activity == null) return;
        activity.requestPermissionsWithCallback(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent scanIntent = new Intent(getActivity(), CaptureActivity.class);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with REQUEST_QR_SCAN.
                startActivityForResult(scanIntent, REQUEST_QR_SCAN);
            }
        }, R.string.saomiao, Manifest.permission.CAMERA);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data continues. A cancelled or failed scan, or a missing
        // "codedContent" extra, is ignored.
        if (requestCode == REQUEST_QR_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            String code = data.getStringExtra("codedContent");
            if (code == null) return;
            // 取扫描内容中最后一个 "=" 之后的部分
            int index = code.lastIndexOf("=");
            if(index != -1 && index < code.length()){
                code = code.substring(index + 1, code.length());
            }
            Intent intent = new Intent(getActivity(), AddLogisticsActivity.class);
            // Uses the row saved in scanPosition to get the order id. The scanned code goes in the
            // "str" extra.
            intent.putExtra("orderid", adapter.getData().get(scanPosition).getInfo().get(0).getOrderid()+"");
            intent.putExtra("str", code);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration made in initViews. The activity must still be available
        // at this point.
        Objects.requireNonNull(getActivity()).unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    class OrderUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast resets to the first page and reloads silently, without showing the
            // loading dialog.
            OrderShopFragment.this.pageNo = 1;
            initData();
        }
    }

    //接收搜索关键字
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // Only the fragment visible to the user reacts, so a search reloads just the shown tab.
        // The keyword changes the request only when orderStatus is 0.
        if (messageEvent.getType().equals("even_refresh_shop_order") && getUserVisibleHint()) {
            keyword = messageEvent.getKeyWord();
            pageNo = 1;
            loadingDialog.show();
            initData();
        }

    }

}
