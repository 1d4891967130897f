/*
 * Shows one status tab of the user's order list and runs the per-order actions: paying,
 * cancelling, deleting, tracking, reviewing, confirming receipt, changing the address, re-adding
 * to the cart, contacting the seller and opening the shop. initData posts the user id, status,
 * order number and current page to the order list endpoint. Page 1 replaces the adapter rows, and
 * later pages are appended. Pull-to-refresh and refreshOrders reset the page, load-more increments
 * it, and a failed load-more rolls it back. An empty result asks RecommendPresenter for products,
 * which come back through showRecommendProducts and fill a footer grid. Every row button goes
 * through one child-click listener that records clickPosition, which the delete and
 * confirm-receipt callbacks later read to find their row.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.OrderRecommendView;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.activity.AppraiseActivity;
import com.cn.nordenor.activity.GroupOrderDetailActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LogisticsActivity;
import com.cn.nordenor.activity.OrderDetailsActivity;
import com.cn.nordenor.activity.PayActivity;
import com.cn.nordenor.activity.PayResultActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.OrderDetailAdapter;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.AddRessListModel;
import com.cn.nordenor.bean.BaseModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.OrderDataModel;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.AddShopCarPopupWindow;
import com.cn.nordenor.view.AffirmPopupWindow;
import com.cn.nordenor.view.ChangeAddressPopupWindow;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.CustomLoadMoreView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OrderRecommendView so the RecommendPresenter created in initViews can hand
 * recommendations back through showRecommendProducts.
 */
public class OrderFragment extends BaseFragment implements OrderRecommendView {

    /**
     * page is the 1-based page number sent to the server, and initialPage is where every refresh
     * restarts it. orderStatus is read from the "args_page" argument and sent unchanged as the
     * "status" parameter.
     */
    private int initialPage = 1, page = initialPage, orderStatus;
    private OrderDetailAdapter orderAdapter;
    private RecyclerView orderRecyclerView;
    private LinearLayout recommendLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Replaced in initViews by the "ordersn" argument; newInstance always stores an empty string
     * there.
     */
    private String orderSn = "";
    /**
     * footView is inflated once and holds both the recommendation grid and emptyView. The adapter
     * only attaches it as a footer when recommendations arrive.
     */
    private View footView, emptyView;
    private RecyclerView footRecyclerView;
    private RecommendAdapter recommendAdapter;
    private RecommendPresenter presenter;
    /**
     * Adapter position of the row whose child was last tapped. deleteOrder and confirmReceipt read
     * it when their responses arrive, so it must still point at the same row by then.
     */
    private int clickPosition;



    /**
     * Requests page number `page` with the current status and order-number filters, so callers set
     * page before calling: refresh paths set it to initialPage and load-more increments it. Both
     * callbacks dismiss loadingDialog and end the pull-refresh animation.
     */
    private void initData() {
        OkHttpUtils.post().url(ApiEndpoints.userOrderListUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("status", orderStatus + "")
                .addParams("ordersn", orderSn)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Passing false ends the pull-refresh animation as a failed refresh.
                refreshLayout.finishRefresh(false);
                loadingDialog.dismiss();
                // Only a load-more request has page above initialPage, so rolling it back lets the
                // next scroll retry the same page. For example, if fetching page 3 fails, page
                // returns to 2, and the next onLoadMoreRequested raises it to 3 again.
                if (page > initialPage) {
                    page--;
                    orderAdapter.loadMoreFail();
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("订单列表", "response:" + response);
                LogUtil.printLongLog("订单列表参数", "userid:" + UserPrefs.getUserId() + "\nstatus:" + orderStatus + "\nordersn:" + orderSn + "\n");
                loadingDialog.dismiss();
                refreshLayout.finishRefresh();
                // fastjson maps the whole response onto OrderDataModel; only code 0 touches the
                // rows, so any other code leaves the list as it was.
                OrderDataModel orderModel = JSON.parseObject(response, OrderDataModel.class);
                if (orderModel.getCode() == 0) {
                    List<OrderDataModel.DataBean.ListBean> list = orderModel.getData().getList();
                    // A non-empty page hides the empty state, whichever page it is.
                    if (list != null && list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        // The literal 1 here matches initialPage, so a refresh replaces the rows
                        // and any later page appends to them.
                        if (page == 1) {
                            orderAdapter.setNewData(list);
                        } else {
                            orderAdapter.addData(list);
                        }
                        // Re-arms the adapter's load-more trigger so scrolling to the end can
                        // request the next page.
                        orderAdapter.loadMoreComplete();
                    } else {
                        //判空处理
                        if (page == 1) {
                            // An empty first page clears the rows and shows the empty state. Both
                            // empty branches ask the presenter for recommendations, which then
                            // arrive in showRecommendProducts.
                            orderAdapter.setNewData(null);
                            // emptyView sits inside footView, so it is seen once
                            // showRecommendProducts attaches that footer.
                            emptyView.setVisibility(View.VISIBLE);
                            //加载推荐列表
                            presenter.loadCartRecommendProducts(UserPrefs.getUserId());
                        } else {
                            // Tells the adapter there are no more pages, so scrolling to the end
                            // stops calling onLoadMoreRequested.
                            orderAdapter.loadMoreEnd();
                            //加载推荐列表
                            presenter.loadCartRecommendProducts(UserPrefs.getUserId());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initViews(View view) {
        // Created before any request can complete, because an empty response calls
        // presenter.loadCartRecommendProducts.
        presenter=new RecommendPresenter(this);
        // Requires an arguments bundle such as the one newInstance builds; without it
        // getArguments() returns null and this line throws.
        orderStatus = getArguments().getInt("args_page");
        orderSn = getArguments().getString("ordersn");
        initListViews(view);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The spinner shown here is dismissed in whichever initData callback runs.
        loadingDialog.show();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

        /**
         * Must run before the first initData, because it assigns refreshLayout, orderAdapter and
         * emptyView, which the response callbacks use.
         */
        private void initListViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The header shows when the list was last updated, formatted through DynamicTimeFormat
        // with the given pattern.
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setEnableNestedScroll(false);
        // Paging is driven by the adapter's own load-more listener below rather than by the
        // refresh layout.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at the first page makes the response replace the rows instead of
                // appending to them.
                page = initialPage;
                initData();
            }
        });
        // Inflated without a parent so it can be added later as the adapter footer; initFootViews
        // then binds its children.
        footView = getLayoutInflater().inflate(R.layout.item_order_foot_view, null);
        //填充底部推荐列表；
        initFootViews(footView);
        orderRecyclerView = view.findViewById(R.id.rv_list);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows arrive through setNewData and addData in initData.
        orderAdapter = new OrderDetailAdapter(R.layout.layout_order_recy_item, null,getActivity());
        orderAdapter.setFooterViewAsFlow(true);
        // Keeps header and footer views displayed even when the adapter's empty view is shown.
        orderAdapter.setHeaderFooterEmpty(true, true);
        orderRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before fetching; initData's onError decrements again if the request
                // fails.
                page++;
                initData();
            }
        }, orderRecyclerView);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before any branch runs, so the asynchronous delete and confirm-receipt
                // callbacks can find this row later.
                clickPosition = position;
                // Every branch reads the first info entry first, so each tapped row needs a
                // non-empty info list even for buttons that do not use it.
                OrderDataModel.DataBean.ListBean.InfoBean infoBean = orderAdapter.getData().get(position).getInfo().get(0);
                //订单id；
                final int orderid = infoBean.getOrderid();
                switch (view.getId()) {
                    // Tapping the row body opens the order details with the order id and shop
                    // name.
                    case R.id.lin:
                        String shopName=orderAdapter.getData().get(position).getInfo().get(0).getShopName();
                        Intent detailIntent=new Intent(getActivity(), OrderDetailsActivity.class);
                        detailIntent.putExtra("orderid",orderid);
                        detailIntent.putExtra("shopName",shopName);
                        getActivity().startActivity(detailIntent);
                        break;

                    case R.id.tvQuFuKuang:
                        //去付款操作；
                        double shipping_fee = orderAdapter.getData().get(position).getInfo().get(0).getShipping_fee();
                        // The payment screen gets the order number under "id", the order id under
                        // "Order_Ids" and the type "2". The amount is passed as a string and the
                        // shipping fee as a double.
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("name", orderAdapter.getData().get(position).getInfo().get(0).getConsignee() + "");
                        intent.putExtra("type", "2");
                        intent.putExtra("mobile", orderAdapter.getData().get(position).getInfo().get(0).getMobile() + "");
                        // The two address parts are joined with a single space into one display
                        // string.
                        intent.putExtra("cit", orderAdapter.getData().get(position).getInfo().get(0).getAddress1() + " " + orderAdapter.getData().get(position).getInfo().get(0).getAddress2());
                        intent.putExtra("id", orderAdapter.getData().get(position).getInfo().get(0).getOrdersn() + "");
                        intent.putExtra("OrderAmount", orderAdapter.getData().get(position).getInfo().get(0).getOrder_amount() + "");
                        intent.putExtra("yunfei", shipping_fee);
                        intent.putExtra("Order_Ids", orderid + "");
                        startActivity(intent);
                        break;
                    case R.id.tvQuXiao:
                        //取消订单；
                        showCancelDialog(orderid);
                        break;
                    case R.id.tvShanchu:
                        //删除订单；
                        showDeleteDialog(orderid);
                        break;
                    // Logistics gets the carrier, tracking number, consignee and address, all
                    // converted to strings, plus a flag to show recommendations.
                    case R.id.tvWuLiu:
                        Intent logisticsIntent = new Intent(getActivity(), LogisticsActivity.class);
                        logisticsIntent.putExtra("orderid", orderid + "");
                        logisticsIntent.putExtra("shipping", orderAdapter.getData().get(position).getInfo().get(0).getShipping() + "");
                        logisticsIntent.putExtra("name", orderAdapter.getData().get(position).getInfo().get(0).getConsignee() + "");
                        logisticsIntent.putExtra("phone", orderAdapter.getData().get(position).getInfo().get(0).getMobile() + "");
                        logisticsIntent.putExtra("wuliu", orderAdapter.getData().get(position).getInfo().get(0).getShipping_name() + "");
                        logisticsIntent.putExtra("tracknum", orderAdapter.getData().get(position).getInfo().get(0).getTracknum() + "");
                        logisticsIntent.putExtra("isShowRecomment", true);
                        logisticsIntent.putExtra("addres", orderAdapter.getData().get(position).getInfo().get(0).getAddress1() + " " + orderAdapter.getData().get(position).getInfo().get(0).getAddress2());
                        getActivity().startActivity(logisticsIntent);
                        break;
                    // Builds an append review: each order item is copied field by field into an
                    // OrderDarelisDataModel item and comment bean, because AppraiseActivity
                    // receives that type in the "item" extra.
                    case R.id.tvZhuiJiaPingJia:
                        //追加评价；
                        //商品列表；
                        ArrayList<OrderDarelisDataModel.DataBean.OrderItemsBean> appendItems = new ArrayList<>();
                        List<OrderDataModel.DataBean.ListBean.OrderItemsBean> order_items2 = orderAdapter.getData().get(position).getOrder_items();
                        // One converted bean per order item, in list order; an order with three
                        // items yields three beans.
                        for (int i = 0; i < order_items2.size(); i++) {
                            OrderDarelisDataModel.DataBean.OrderItemsBean bean = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                            OrderDataModel.DataBean.ListBean.OrderItemsBean orderItemsBean = order_items2.get(i);
                            String product_img = orderItemsBean.getItem().getProduct_img();
                            int commentid = orderItemsBean.getItem().getCommentid();
                            int item_id = orderItemsBean.getItem().getItem_id();
                            String productname = orderItemsBean.getItem().getProductname();
                            //评价？
                            String content_goods = orderItemsBean.getComment().getContent_goods();
                            String content_sec = orderItemsBean.getComment().getContent_sec();
                            String content_sec_pic = orderItemsBean.getComment().getContent_sec_pic();
                            String pic = orderItemsBean.getComment().getPic();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean itemBean = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.Comment commentBean = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                            itemBean.setProduct_img(product_img);
                            itemBean.setCommentid(commentid);
                            itemBean.setItem_id(item_id);
                            itemBean.setProductname(productname);
                            commentBean.setContent_sec(content_sec);
                            commentBean.setContent_goods(content_goods);
                            commentBean.setContent_sec_pic(content_sec_pic);
                            commentBean.setPic(pic);
                            bean.setComment(commentBean);
                            bean.setItem(itemBean);
                            appendItems.add(bean);
                        }
                        Intent appendCommentIntent = new Intent();
                        // The comment id, item id and image sent on their own all come from the
                        // first order item; the full list goes under "item".
                        int commentid = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getCommentid();
                        int item_id = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getItem_id();
                        appendCommentIntent.setClass(getActivity(), AppraiseActivity.class);
                        appendCommentIntent.putExtra("commentid", commentid + "");
                        appendCommentIntent.putExtra("imgurl", orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getProduct_img() + "");
                        appendCommentIntent.putExtra("itemid", item_id + "");
                        appendCommentIntent.putExtra("shopname", orderAdapter.getData().get(position).getInfo().get(0).getShopName() + "");
                        appendCommentIntent.putExtra("item", appendItems);
                        // type 1 is what separates this append-review launch from the first review
                        // below, which sets no type.
                        appendCommentIntent.putExtra("type", 1);
                        startActivity(appendCommentIntent);
                        break;
                    // First review: the same item-by-item conversion as the append-review branch,
                    // then AppraiseActivity is launched without a "type" extra.
                    case R.id.tvPingJia:
                        //商品列表；
                        ArrayList<OrderDarelisDataModel.DataBean.OrderItemsBean> commentItems = new ArrayList<>();
                        List<OrderDataModel.DataBean.ListBean.OrderItemsBean> order_items = orderAdapter.getData().get(position).getOrder_items();
                        for (int i = 0; i < order_items.size(); i++) {
                            OrderDarelisDataModel.DataBean.OrderItemsBean bean = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                            OrderDataModel.DataBean.ListBean.OrderItemsBean orderItemsBean = order_items.get(i);
                            String product_img = orderItemsBean.getItem().getProduct_img();
                            int commentid2 = orderItemsBean.getItem().getCommentid();
                            int item_id2 = orderItemsBean.getItem().getItem_id();
                            String productname = orderItemsBean.getItem().getProductname();
                            //评价？
                            String content_goods = orderItemsBean.getComment().getContent_goods();
                            String content_sec = orderItemsBean.getComment().getContent_sec();
                            String content_sec_pic = orderItemsBean.getComment().getContent_sec_pic();
                            String pic = orderItemsBean.getComment().getPic();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean itemBean = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.Comment commentBean = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                            itemBean.setProduct_img(product_img);
                            itemBean.setCommentid(commentid2);
                            itemBean.setItem_id(item_id2);
                            itemBean.setProductname(productname);
                            commentBean.setContent_sec(content_sec);
                            commentBean.setContent_goods(content_goods);
                            commentBean.setContent_sec_pic(content_sec_pic);
                            commentBean.setPic(pic);
                            bean.setComment(commentBean);
                            bean.setItem(itemBean);
                            commentItems.add(bean);
                        }
                        Intent commentIntent = new Intent();
                        int commentid3 = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getCommentid();
                        int item_id3 = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getItem_id();
                        commentIntent.setClass(getActivity(), AppraiseActivity.class);
                        commentIntent.putExtra("commentid", commentid3 + "");
                        commentIntent.putExtra("imgurl", orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getProduct_img() + "");
                        commentIntent.putExtra("itemid", item_id3 + "");
                        commentIntent.putExtra("shopname", orderAdapter.getData().get(position).getInfo().get(0).getShopName() + "");
                        commentIntent.putExtra("item", commentItems);
                        startActivity(commentIntent);
                        break;
                    case R.id.tvQueRenShouHuo:
                        //判断是否为快速点击；
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        //确认收货；
                        List<OrderDataModel.DataBean.ListBean.InfoBean> info = orderAdapter.getData().get(position).getInfo();
                        // The confirmation popup only opens when the order has at least one info
                        // entry.
                        if (info != null && info.size() > 0) {
                            info.get(0).getOrderid();
                            OrderDataModel.DataBean.ListBean listBean = orderAdapter.getData().get(position);
                            final AffirmPopupWindow popupWindow = new AffirmPopupWindow(getContext(), listBean);
                            popupWindow.show(view);
                            // The popup reports the order id back itself, and confirmReceipt uses
                            // that value rather than the outer orderid.
                            popupWindow.setOnSureClickListener(new AffirmPopupWindow.OnSureClickListener() {
                                @Override
                                public void onSure(int orderid) {
                                    confirmReceipt(orderid + "");
                                }
                            });
                        }
                        break;
                    // Opens a chat with the seller, filled in from the row's seller fields, with a
                    // prepared message that ends with the order number from infoBean.
                    case R.id.tv_remind:
                        Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
                        chatIntent.putExtra("shopid", orderAdapter.getData().get(position).getSeller_shopid() + "");
                        chatIntent.putExtra("toUserId", orderAdapter.getData().get(position).getSeller_userid() + "");
                        chatIntent.putExtra("type", "1");
                        chatIntent.putExtra("name", orderAdapter.getData().get(position).getSeller_nickname());
                        chatIntent.putExtra("head_img", orderAdapter.getData().get(position).getSeller_headurl());
                        chatIntent.putExtra("shopNo", orderAdapter.getData().get(position).getSeller_shopno());
                        chatIntent.putExtra("shopName", orderAdapter.getData().get(position).getSeller_shopname());
                        chatIntent.putExtra("strtype", 2);
                        chatIntent.putExtra("msg", "您好，我有一笔订单已支付，请及时处理发货。\n订单编号为："+infoBean.getOrdersn());
                        startActivity(chatIntent);
                        break;
                    // The address picker returns the chosen address, whose id is posted together
                    // with this order's id.
                    case R.id.tv_change_address:
                        final ChangeAddressPopupWindow addressPopupWindow = new ChangeAddressPopupWindow(getContext());
                        addressPopupWindow.setOnSureClickListener(new ChangeAddressPopupWindow.onSureClickListener() {
                            @Override
                            public void onSureClick(AddRessListModel.DataBean addressBean) {
                                changeAddress(orderid + "", addressBean.getAddress_id());
                            }
                        });
                        addressPopupWindow.show(view);
                        break;
                    // Sends the order id to the add-to-cart endpoint; the result is shown in a
                    // popup.
                    case R.id.tv_add_car:
                        addToCart(orderid + "");
                        break;
                    // Group orders open their own detail screen through that activity's intent
                    // factory.
                    case R.id.tv_btn_group_detail:
                        startActivity(GroupOrderDetailActivity.newIntent(getContext(),orderid));
                        break;
                    // Tapping the shop header opens the shop home page by its shopNo.
                    case R.id.rel_type:
                        //跳转店铺
                        Intent shopIntent=new Intent(getActivity(), ShopHomeActivity.class);
                        shopIntent.putExtra("shopNo",orderAdapter.getData().get(position).getInfo().get(0).getShopNo());
                        startActivity(shopIntent);
                        break;

                }
            }
        });
    }

    /**
     * The spinner covers the request. On success the response code goes to AddShopCarPopupWindow,
     * which is shown anchored to refreshLayout. A network error only dismisses the spinner and
     * shows no popup.
     */
    private void addToCart(String orderId) {
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.additionalToCartUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("orderid", orderId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("加入购物车", "response：" + response);
                loadingDialog.dismiss();
                BaseModel baseModel = GsonUtils.fromJson3(response, BaseModel.class);
                final AddShopCarPopupWindow addShopCarPopupWindow = new AddShopCarPopupWindow(getContext(), baseModel.getCode());
                addShopCarPopupWindow.show(refreshLayout);
            }
        });
    }

    /***
     * @param orderid   订单id
     * @param addressId 收货地址
     */
    private void changeAddress(String orderid, int addressId) {
        // No spinner is shown here. Any parsed response toasts its "errmsg" field, whether the
        // change worked or not. Unparseable JSON only prints a stack trace, and network errors
        // produce no feedback.
        OkHttpUtils.post().url(ApiEndpoints.updateConsigneeUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("orderid", orderid)
                .addParams("addressid", addressId + "")
                .addParams("msgno", "")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastUtil2.showToast(jsonObject.getString("errmsg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * Binds the children of footView: a two-column recommendation grid, the section that holds it,
     * and the empty state with its go-shopping button.
     */
    private void initFootViews(View view) {
        //底部推荐列表；
        footRecyclerView = view.findViewById(R.id.rv_foot);
        footRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        footRecyclerView.setHasFixedSize(true);
        // A cache of 200 item views keeps scrolled-off recommendation cards from being rebound.
        footRecyclerView.setItemViewCacheSize(200);
        recommendAdapter = new RecommendAdapter(getContext());
        recommendAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Spacing is 6dp converted to pixels; the header count is read from the adapter at this
        // point.
        footRecyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), recommendAdapter.getHeaderLayoutCount(), true, 1));
        footRecyclerView.setAdapter(recommendAdapter);
        recommendLayout = view.findViewById(R.id.ly_recommnet);
        emptyView = view.findViewById(R.id.emptyview);
        emptyView.findViewById(R.id.tv_qugouwu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity() returns null once the fragment is detached, so a late tap does
                // nothing instead of throwing.
                if (getActivity() != null) {
                    // Posts the "skip_2_home" event, then closes the host activity.
                    EventBus.getDefault().post(new MessageEvent("skip_2_home"));
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * 弹出删除订单的dialog；
     */
    private void showDeleteDialog(final int orderid) {
        // The dialog is referenced inside its own listener, so both buttons close it. Confirm
        // starts the asynchronous delete first, then dismisses.
        CommonDialog cancelGoodsDialog = new CommonDialog(getActivity());
        cancelGoodsDialog.setContent("是否删除?").setCancelText("否").setOkText("是").setListener(new CommonDialog.DialogListener() {
            @Override
            public void onCancel() {
                cancelGoodsDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                //删除该订单；
                deleteOrder(orderid + "");
                cancelGoodsDialog.dismiss();
            }
        });
        cancelGoodsDialog.build().show();
    }

    /**
     * 弹出取消订单的dialog；
     */
    private void showCancelDialog(final int orderid) {
        // Same yes/no pattern as the delete dialog; confirming starts cancelOrder, which reloads
        // the list when it answers.
        CommonDialog cancelGoodsDialog = new CommonDialog(getActivity());
        cancelGoodsDialog.setContent("是否取消?").setCancelText("否").setOkText("是").setListener(new CommonDialog.DialogListener() {
            @Override
            public void onCancel() {
                cancelGoodsDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                //取消该订单；
                cancelOrder(orderid + "");
                cancelGoodsDialog.dismiss();
            }
        });
        cancelGoodsDialog.build().show();
    }

    /**
     * 删除该订单；
     *
     * @param orderId 订单id
     */
    private void deleteOrder(String orderId) {
        // On code 0 the row at clickPosition is removed locally instead of reloading the list. The
        // server's errmsg is toasted whatever the code.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.deleteOrderUrl)
                .addParams("orderid", orderId)
                .addParams("userid", UserPrefs.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("删除订单", "response:" + response);
                loadingDialog.dismiss();
                BaseModel baseModel = GsonUtils.fromJson3(response, BaseModel.class);
                if (baseModel.getCode() == 0) {
                    orderAdapter.remove(clickPosition);
                }
                ToastUtil2.showToast(baseModel.getErrmsg());
            }
        });
    }

    /**
     * 获取各个页面的实例对象；
     *
     * @param index 传递进来的页面值；
     * @return 该页面对象；
     */
    public static OrderFragment newInstance(int index) {
        // index becomes orderStatus in initViews and is sent as the "status" filter; ordersn is
        // stored blank.
        Bundle bundle = new Bundle();
        bundle.putInt("args_page", index);
        bundle.putString("ordersn", "");
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    /**
     * 取消订单
     *
     * @param orderId 订单ID
     */
    private void cancelOrder(String orderId) {
        loadingDialog.show();
        // Any response, whatever its code, dismisses the spinner and reloads the list from the
        // first page.
        OkHttpUtils.post().url(ApiEndpoints.notPayCancelOrderUrl)
                .addParams("orderid", orderId)
                .addParams("userid", UserPrefs.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                refreshOrders();
            }

        });

    }

    /**
     *确认收货的接口请求；
     */
    private void confirmReceipt(String orderId) {
        // A non-zero code toasts the server message and stops. On success the list is reloaded and
        // a result screen opens with the clicked order's items for review.
        LogUtil.printLongLog("确认收货", "orderid:" + orderId + "-userid:" + UserPrefs.getUserId());
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.affirmReceivedUrl)
                .addParams("orderid", orderId)
                .addParams("userid", UserPrefs.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.printLongLog("确认收货", "请求失败:" + e.toString());
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("确认收货", "请求成功" + response);
                loadingDialog.dismiss();
                BaseModel baseModel = GsonUtils.fromJson3(response, BaseModel.class);
                if (baseModel.getCode() != 0) {
                    ToastUtil2.showToast(baseModel.getErrmsg());
                    return;
                }
                // refreshOrders only starts an asynchronous request, so the rows read below are
                // still the ones shown when the user confirmed.
                refreshOrders();
                //商品列表；
                ArrayList<OrderDarelisDataModel.DataBean.OrderItemsBean> commentItems = new ArrayList<>();
                List<OrderDataModel.DataBean.ListBean> data = orderAdapter.getData();
                // Guards the clickPosition lookups below against an adapter that holds no rows.
                if (data == null || data.size() == 0) return;
                List<OrderDataModel.DataBean.ListBean.OrderItemsBean> order_items = data.get(clickPosition).getOrder_items();
                // Same item-to-review-bean conversion as the review buttons, applied to the row
                // stored in clickPosition.
                for (int i = 0; i < order_items.size(); i++) {
                    OrderDarelisDataModel.DataBean.OrderItemsBean bean = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                    OrderDataModel.DataBean.ListBean.OrderItemsBean orderItemsBean = order_items.get(i);
                    String product_img = orderItemsBean.getItem().getProduct_img();
                    int commentid = orderItemsBean.getItem().getCommentid();
                    int item_id = orderItemsBean.getItem().getItem_id();
                    String productname = orderItemsBean.getItem().getProductname();
                    //评价？
                    String content_goods = orderItemsBean.getComment().getContent_goods();
                    String content_sec = orderItemsBean.getComment().getContent_sec();
                    String content_sec_pic = orderItemsBean.getComment().getContent_sec_pic();
                    String pic = orderItemsBean.getComment().getPic();
                    OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean itemBean = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                    OrderDarelisDataModel.DataBean.OrderItemsBean.Comment commentBean = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                    itemBean.setProduct_img(product_img);
                    itemBean.setCommentid(commentid);
                    itemBean.setItem_id(item_id);
                    itemBean.setProductname(productname);
                    commentBean.setContent_sec(content_sec);
                    commentBean.setContent_goods(content_goods);
                    commentBean.setContent_sec_pic(content_sec_pic);
                    commentBean.setPic(pic);
                    bean.setComment(commentBean);
                    bean.setItem(itemBean);
                    commentItems.add(bean);
                }
                int commentid = data.get(clickPosition).getOrder_items().get(0).getItem().getCommentid();
                int item_id = data.get(clickPosition).getOrder_items().get(0).getItem().getItem_id();
                Intent intent = new Intent(getContext(), PayResultActivity.class);
                // type "3" with the same comment id, image, item id, shop name and item list that
                // the review screens receive.
                intent.putExtra("type", "3");
                intent.putExtra("commentid", commentid + "");
                intent.putExtra("imgurl", data.get(clickPosition).getOrder_items().get(0).getItem().getProduct_img() + "");
                intent.putExtra("itemid", item_id + "");
                intent.putExtra("shopname", data.get(clickPosition).getInfo().get(0).getShopName() + "");
                intent.putExtra("item", commentItems);
                startActivity(intent);
            }
        });
    }

    /**
     * Public entry point that restarts paging at initialPage and reloads; cancelOrder and
     * confirmReceipt call it after their requests.
     */
    public void refreshOrders() {
        page = initialPage;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void showRecommendProducts(RecommendBean recommendBean) {
        if (recommendBean == null){
            return;
        }
        if (orderAdapter.getFooterLayoutCount()==0){
            orderAdapter.addFooterView(footView);
        }
        List<RecommendBean.ListBean> list = recommendBean.getList();
        if (list!=null&&list.size()>0){
            recommendLayout.setVisibility(View.VISIBLE);
            // Replaces any earlier recommendations rather than appending to them.
            recommendAdapter.setNewData(list);
        }else {
            recommendLayout.setVisibility(View.GONE);
        }
    }
}
