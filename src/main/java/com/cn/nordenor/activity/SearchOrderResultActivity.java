/*
 * Shows order search results for one keyword, in one of two modes picked by the "type" launch
 * extra. Type 0 posts directly to the user order list endpoint and fills an OrderDetailAdapter;
 * any other type asks a LeaguePresenter, which answers through showLeagueOrders into a
 * LeagueOrderAdapter. Both modes share one page counter: pull-to-refresh resets it to 1 and
 * load-more increments it. Cancel, delete and confirm actions post a request, and any response
 * sends the "com.nordenor.orderupdate" broadcast. The receiver registered in initViews(Bundle)
 * catches that broadcast and reloads page 1; onDestroy unregisters it.
 */
package com.cn.nordenor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.presenter.LeaguePresenter;
import com.cn.nordenor.view2.LeagueView;
import com.cn.nordenor.adapter.LeagueOrderAdapter;
import com.cn.nordenor.adapter.OrderDetailAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommissionRecordBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.IncomeBean;
import com.cn.nordenor.bean.LeagueShareBean;
import com.cn.nordenor.bean.LeagueWithdrawBean;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.OrderDataModel;
import com.cn.nordenor.bean.RuleBean;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.bean.WithdrawBean;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchOrderResultActivity extends BaseActivity implements LeagueView {

  private int type;//0 普通订单搜索 1 同盟商订单搜索

  /**
   * Sent as the "status" parameter of the type 0 request; nothing in this class changes it from 0.
   */
  private int status = 0;

  /**
   * One-based page of results sent with every list request. initData takes it back by one when a
   * later page fails, so the next load-more asks for the same page again.
   */
  private int page = 1;

  /**
   * True while no cancel, confirm or delete request is in flight. Each of those methods sets it to
   * false before posting and back to true on error or response, so a second action tapped while
   * one is pending is dropped. The three actions share this one flag.
   */
  private boolean requesting = true;

  private String keyWord = "";

  private IntentFilter filter;

  private OrderUpdateReceiver orderUpdateReceiver;

  private LeaguePresenter orderPresenter;

  private LeagueOrderAdapter leagueAdapter;

  /**
   * Inflated once in initViews() and handed to whichever adapter is active when page 1 comes back
   * with no rows.
   */
  private View emptyView;

  /**
   * Builds the launch intent for this screen. A null keyWord is allowed, because initViews(Bundle)
   * replaces it with an empty string before it is sent as a request parameter.
   */
  public static Intent createIntent(Context context, int type, String keyWord) {
    Intent intent = new Intent(context, SearchOrderResultActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("keyWord", keyWord);
    return intent;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_search_order_result;
  }

  @Override
  protected int getRootViewId() {
    return 0;
  }


  @Override
  protected String getTopBarTitle() {
    return "\u641c\u7d22\u7ed3\u679c";
  }

  @Override
  protected int getTopBarBackground() {
    return R.drawable.shape_shop_top_bg;
  }

  private RefreshLayout refreshLayout;

  private RecyclerView recyclerView;

  private OrderDetailAdapter orderAdapter;

  /**
   * Loads one page of type 0 results, sending the user id, status, keyWord as "ordersn", and page.
   * On error the refresh header is finished as failed. If page is above 1 it is decremented and
   * the adapter is told the load failed. For example, a failed page 3 leaves page at 2, and the
   * next load-more requests 3 again; a failed page 1 leaves page at 1.
   */
  private void initData() {
    OkHttpUtils.post()
        .url(ApiEndpoints.userOrderListUrl)
        .addParams("userid", UserPrefs.getUserId())
        .addParams("status", status + "")
        .addParams("ordersn", keyWord)
        .addParams("page", page + "")
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int i) {
            refreshLayout.finishRefresh(false);
            if (page > 1) {
              page--;
              orderAdapter.loadMoreFail();
            }
          }

          @Override
          public void onResponse(String response, int i) {
            // The header is finished before parsing, so it stops spinning even when the code is
            // nonzero and the list is left unchanged.
            refreshLayout.finishRefresh();
            OrderDataModel model = com.alibaba.fastjson.JSON.parseObject(response, OrderDataModel.class);
            if (model.getCode() == 0) {
              List<OrderDataModel.DataBean.ListBean> tList = model.getData().getList();
              if (tList != null && tList.size() > 0) {
                // Page 1 replaces the list, and disableLoadMoreIfNotFullPage stops load-more when
                // the first page does not fill the screen; later pages are appended.
                if (page == 1) {
                  orderAdapter.setNewData(tList);
                  orderAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                } else {
                  orderAdapter.addData(tList);
                }
                orderAdapter.loadMoreComplete();
              } else {
                // An empty first page clears the list and shows emptyView. An empty later page
                // tells the adapter there is nothing more to load.
                if (page == 1) {
                  orderAdapter.setNewData(null);
                  orderAdapter.setEmptyView(emptyView);
                } else {
                  orderAdapter.loadMoreEnd();
                }
              }
            }
          }
        });
  }

  /**
   * Wires the refresh layout and the list for the current type, so type must already be read from
   * the intent. The refresh listener reads orderPresenter only when it fires, which is after
   * initViews(Bundle) has created it for non-zero types.
   */
  private void initViews() {

    refreshLayout = findViewById(R.id.refreshLayout);
    refreshLayout.setEnableNestedScroll(false);
    refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    refreshLayout.setRefreshHeader(new ClassicsHeader(SearchOrderResultActivity.this).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh always restarts from page 1, whichever mode is active.
        page = 1;
        if (type == 0) {
          initData();
        } else {
          orderPresenter.fetchLeagueOrders(UserPrefs.getUserId(), "1", "0", keyWord, page + "");
        }
      }
    });

    emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

    recyclerView = findViewById(R.id.rv_list);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    if (type == 0) {
      orderAdapter = new OrderDetailAdapter(R.layout.layout_order_recy_item, null, this);

      recyclerView.setAdapter(orderAdapter);

      // Load-more increments page before the request; initData takes it back on failure.
      orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
          page++;
          initData();
        }
      }, recyclerView);

      orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
          switch (view.getId()) {
            case R.id.lin:
              // Every branch below reads get(0) of the row's info list, so each row needs at least
              // one info entry. This one opens order details with that entry's order id and shop
              // name.
              int orderid = orderAdapter.getData().get(position).getInfo().get(0).getOrderid();
              String shopName = orderAdapter.getData().get(position).getInfo().get(0).getShopName();
              Intent orderdetails = new Intent(SearchOrderResultActivity.this, OrderDetailsActivity.class);
              orderdetails.putExtra("orderid", orderid);
              orderdetails.putExtra("shopName", shopName);
              startActivity(orderdetails);
              break;
            // Copies each order item's item and comment fields into OrderDarelisDataModel beans.
            // AppraiseActivity receives that list as the "item" extra, together with the first
            // item's comment id, image, item id and the shop name, all as strings. The first order
            // item is read with get(0), so the order needs at least one item.
            case R.id.tvPingJia:
              // 评价
              List<OrderDarelisDataModel.DataBean.OrderItemsBean> list = new ArrayList<OrderDarelisDataModel.DataBean.OrderItemsBean>();

              List<OrderDataModel.DataBean.ListBean.OrderItemsBean> order_items = orderAdapter.getData().get(position).getOrder_items();

              for (int i = 0; i < order_items.size(); i++) {
                OrderDarelisDataModel.DataBean.OrderItemsBean orderItemsBean = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                OrderDataModel.DataBean.ListBean.OrderItemsBean orderItemsBean1 = order_items.get(i);

                String product_img = orderItemsBean1.getItem().getProduct_img();//图片路径

                int commentid = orderItemsBean1.getItem().getCommentid();
                int item_id = orderItemsBean1.getItem().getItem_id();//产品ID

                String productname = orderItemsBean1.getItem().getProductname();//产品名称
                String content_goods = orderItemsBean1.getComment().getContent_goods();//评价内容
                String content_sec = orderItemsBean1.getComment().getContent_sec();//追加评价内容
                String content_sec_pic = orderItemsBean1.getComment().getContent_sec_pic();//追加评价的图片
                String pic = orderItemsBean1.getComment().getPic();//评价的图片路径

                OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean item = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                OrderDarelisDataModel.DataBean.OrderItemsBean.Comment comment = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                item.setProduct_img(product_img);
                item.setCommentid(commentid);
                item.setItem_id(item_id);
                item.setProductname(productname);
                comment.setContent_sec(content_sec);
                comment.setContent_goods(content_goods);
                comment.setContent_sec_pic(content_sec_pic);
                comment.setPic(pic);
                orderItemsBean.setComment(comment);
                orderItemsBean.setItem(item);
                list.add(orderItemsBean);
              }
              Intent intent = new Intent();

              int comentid = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getCommentid();

              int id = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getItem_id();

              intent.setClass(SearchOrderResultActivity.this, AppraiseActivity.class);
              intent.putExtra("commentid", comentid + "");
              intent.putExtra("imgurl", orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getProduct_img() + "");
              intent.putExtra("itemid", id + "");
              intent.putExtra("shopname", orderAdapter.getData().get(position).getInfo().get(0).getShopName() + "");
              intent.putExtra("item", (Serializable) list);
              startActivity(intent);
              break;
            // Opens PayActivity for this order. The intent carries the consignee, mobile and both
            // address lines joined by a space; ordersn goes as "id", the amount as a string, the
            // shipping fee as a double "yunfei", and the numeric order id as "order_ids".
            case R.id.tvQuFuKuang:
              // 去付款
              orderAdapter.getData().get(position).getInfo().get(0).getCard_id();
              double shipping_fee = orderAdapter.getData().get(position).getInfo().get(0).getShipping_fee();
              int order_ids = orderAdapter.getData().get(position).getInfo().get(0).getOrderid();
              String order_amount = orderAdapter.getData().get(position).getInfo().get(0).getOrder_amount() + "";

              Intent intent1 = new Intent(SearchOrderResultActivity.this, PayActivity.class);
              intent1.putExtra("name", orderAdapter.getData().get(position).getInfo().get(0).getConsignee() + "");
              intent1.putExtra("type", "2");
              intent1.putExtra("mobile", orderAdapter.getData().get(position).getInfo().get(0).getMobile() + "");
              intent1.putExtra("cit", orderAdapter.getData().get(position).getInfo().get(0).getAddress1() + " "
                  + orderAdapter.getData().get(position).getInfo().get(0).getAddress2());
              intent1.putExtra("id", orderAdapter.getData().get(position).getInfo().get(0).getOrdersn() + "");
              intent1.putExtra("OrderAmount", order_amount);
              intent1.putExtra("yunfei", shipping_fee);
              intent1.putExtra("order_ids", order_ids + "");
              startActivity(intent1);
              break;
            // Cancel, delete and confirm only show a yes/no dialog here; the request is posted
            // only after the user confirms.
            case R.id.tvQuXiao:
              //取消
              cancelOrderDialog(orderAdapter.getData().get(position).getInfo().get(0).getOrderid());
              break;
            case R.id.tvShanchu:
              //删除
              deleteOrderDialog(orderAdapter.getData().get(position).getInfo().get(0).getOrderid());
              break;
            case R.id.tvQueRenShouHuo:
              //确认收货
              confirmOrderDialog(orderAdapter.getData().get(position).getInfo().get(0).getOrderid());
              break;
            // Opens LogisticsActivity with the first info entry's order id, shipping fields,
            // consignee, phone, tracking number and joined address, each converted to a string.
            case R.id.tvWuLiu:
              //物流
              int logisticsOrderId = orderAdapter.getData().get(position).getInfo().get(0).getOrderid();

              Intent intent4 = new Intent(SearchOrderResultActivity.this, LogisticsActivity.class);
              intent4.putExtra("orderid", logisticsOrderId + "");
              intent4.putExtra("shipping", orderAdapter.getData().get(position).getInfo().get(0).getShipping() + "");
              intent4.putExtra("name", orderAdapter.getData().get(position).getInfo().get(0).getConsignee() + "");
              intent4.putExtra("phone", orderAdapter.getData().get(position).getInfo().get(0).getMobile() + "");
              intent4.putExtra("wuliu", orderAdapter.getData().get(position).getInfo().get(0).getShipping_name() + "");
              intent4.putExtra("tracknum", orderAdapter.getData().get(position).getInfo().get(0).getTracknum() + "");
              intent4.putExtra("addres", orderAdapter.getData().get(position).getInfo().get(0).getAddress1() + " "
                  + orderAdapter.getData().get(position).getInfo().get(0).getAddress2());
              startActivity(intent4);
              break;

            // Builds the same per-item list as the tvPingJia branch and opens AppraiseActivity the
            // same way, but also passes an int "type" extra of 1.
            case R.id.tvZhuiJiaPingJia:
              //追加评价
              List<OrderDarelisDataModel.DataBean.OrderItemsBean> commentItems = new ArrayList<OrderDarelisDataModel.DataBean.OrderItemsBean>();

              List<OrderDataModel.DataBean.ListBean.OrderItemsBean> order_items2 = orderAdapter.getData().get(position).getOrder_items();
              for (int i = 0; i < order_items2.size(); i++) {
                OrderDarelisDataModel.DataBean.OrderItemsBean orderItemsBean = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                OrderDataModel.DataBean.ListBean.OrderItemsBean orderItemsBean1 = order_items2.get(i);

                String product_img = orderItemsBean1.getItem().getProduct_img();//图片路径
                int commentid = orderItemsBean1.getItem().getCommentid();
                int item_id = orderItemsBean1.getItem().getItem_id();//产品ID
                String productname = orderItemsBean1.getItem().getProductname();//产品名称

                //评论内容
                String content_goods = orderItemsBean1.getComment().getContent_goods();//评价内容
                String content_sec = orderItemsBean1.getComment().getContent_sec();//追加评价内容
                String content_sec_pic = orderItemsBean1.getComment().getContent_sec_pic();//追加评价的图片
                String pic = orderItemsBean1.getComment().getPic();//评价的图片路径

                OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean item = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                OrderDarelisDataModel.DataBean.OrderItemsBean.Comment comment = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                item.setProduct_img(product_img);
                item.setCommentid(commentid);
                item.setItem_id(item_id);
                item.setProductname(productname);
                comment.setContent_sec(content_sec);
                comment.setContent_goods(content_goods);
                comment.setContent_sec_pic(content_sec_pic);
                comment.setPic(pic);
                orderItemsBean.setComment(comment);
                orderItemsBean.setItem(item);
                commentItems.add(orderItemsBean);
              }
              Intent intent2 = new Intent();

              int comentid1 = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getCommentid();

              int id1 = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getItem_id();

              intent2.setClass(SearchOrderResultActivity.this, AppraiseActivity.class);
              intent2.putExtra("commentid", comentid1 + "");
              intent2.putExtra("imgurl", orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getProduct_img() + "");
              intent2.putExtra("itemid", id1 + "");
              intent2.putExtra("shopname", orderAdapter.getData().get(position).getInfo().get(0).getShopName() + "");
              intent2.putExtra("item", (Serializable) commentItems);
              intent2.putExtra("type", 1);
              startActivity(intent2);
              break;
          }
        }
      });
    } else {
      // Non-zero types use this adapter, and its pages arrive through showLeagueOrders rather than
      // initData.
      leagueAdapter = new LeagueOrderAdapter(this);
      recyclerView.setAdapter(leagueAdapter);

      leagueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          // A row tap opens product details for the first order item's product id, so each row
          // needs at least one order item.
          UserOrderBean.ListBean.OrderItemsBean.ItemBean itemBean = leagueAdapter.getData().get(position)
              .getOrder_items().get(0).getItem();
          startActivity(ProductdetailsActivity.newIntent(SearchOrderResultActivity.this, itemBean.getProduct_id(), 1));
        }
      });

      leagueAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
          // The first info entry is read for any child click, but only a tap on tv_shopname acts
          // on it, opening that shop's home by shopNo.
          UserOrderBean.ListBean.InfoBean infoBean = leagueAdapter.getData().get(position).getInfo().get(0);
          if (view.getId() == R.id.tv_shopname) {
            Intent intent = new Intent(SearchOrderResultActivity.this, ShopHomeActivity.class);
            intent.putExtra("shopNo", infoBean.getShopNo());
            startActivity(intent);
          }
        }
      });

      leagueAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
          // Here the page is incremented before the presenter call, and this class has no rollback
          // for this mode.
          page++;
          orderPresenter.fetchLeagueOrders(UserPrefs.getUserId(), "1", "0", keyWord, page + "");
        }
      }, recyclerView);
    }

  }

  /**
   * keyWord and type must be read before initViews() runs, because initViews() branches on type.
   * The presenter is created only for non-zero types, so orderPresenter stays null in type 0; it
   * is used only on non-zero paths and is null-checked in onDestroy.
   */
  @Override
  protected void initViews(Bundle savedInstanceState) {
    keyWord = getIntent().getStringExtra("keyWord");
    if (keyWord == null) {
      keyWord = "";
    }
    type = getIntent().getIntExtra("type", 0);
    initViews();
    filter = new IntentFilter();
    filter.addAction("com.nordenor.orderupdate");
    orderUpdateReceiver = new OrderUpdateReceiver();
    // Registered before the first load, so an update broadcast arriving at any later point
    // triggers a reload of page 1.
    registerReceiver(orderUpdateReceiver, filter);
    if (type == 0) {
      initData();
    } else {
      orderPresenter = new LeaguePresenter(this);
      orderPresenter.fetchLeagueOrders(UserPrefs.getUserId(), "1", "0", keyWord, page + "");
    }
  }

  /**
   * Posts a cancel for one order id. Any HTTP response releases the requesting flag and sends the
   * update broadcast, whatever its content; an error only releases the flag.
   */
  private void cancelOrder(String orderid) {
    if (!requesting) return;
    requesting = false;
    OkHttpUtils.post()
        .url(ApiEndpoints.notPayCancelOrderUrl)
        .addParams("orderid", orderid)
        .addParams("userid", UserPrefs.getUserId())
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int i) {
            requesting = true;
          }

          @Override
          public void onResponse(String response, int i) {
            requesting = true;
            // sendBroadcast reaches every receiver registered for this action, including this
            // screen's OrderUpdateReceiver, which reloads page 1.
            Intent intent = new Intent("com.nordenor.orderupdate");
            sendBroadcast(intent);
          }
        });
  }

  /**
   * Confirms receipt of one order, with the same guard and broadcast handling as cancelOrder.
   */
  private void confirmOrder(String orderid) {
    if (!requesting) return;
    requesting = false;
    OkHttpUtils.post()
        .url(ApiEndpoints.affirmReceivedUrl)
        .addParams("orderid", orderid)
        .addParams("userid", UserPrefs.getUserId())
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int i) {
            requesting = true;
          }

          @Override
          public void onResponse(String response, int i) {
            requesting = true;
            Intent intent = new Intent("com.nordenor.orderupdate");
            sendBroadcast(intent);
          }
        });
  }

  /**
   * Asks for confirmation and, on yes, converts the order id to a string for confirmOrder, then
   * dismisses. A no only dismisses.
   */
  private void confirmOrderDialog(final int orderid) {
    final CommonDialog dialog = new CommonDialog(this);
    dialog.setContent("是否确认订单?").setCancelText("否").setOkText("是").setListener(new CommonDialog.DialogListener() {
      @Override
      public void onCancel() {
        dialog.dismiss();
      }

      @Override
      public void onConfirm() {
        confirmOrder(orderid + "");
        dialog.dismiss();
      }
    });
    dialog.build().show();
  }

  /**
   * Deletes one order, using the same guard and broadcast handling as cancelOrder. Here the intent
   * is built before the flag is released, which changes nothing about when the broadcast is sent.
   */
  private void deleteOrder(String orderid) {
    if (!requesting) return;
    requesting = false;
    OkHttpUtils.post()
        .url(ApiEndpoints.deleteOrderUrl)
        .addParams("orderid", orderid)
        .addParams("userid", UserPrefs.getUserId())
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int i) {
            requesting = true;
          }

          @Override
          public void onResponse(String response, int i) {
            Intent intent = new Intent("com.nordenor.orderupdate");
            requesting = true;
            sendBroadcast(intent);
          }
        });
  }

  /**
   * Same yes/no flow as confirmOrderDialog, leading to cancelOrder.
   */
  private void cancelOrderDialog(final int orderid) {
    final CommonDialog dialog = new CommonDialog(this);
    dialog.setContent("是否取消?").setCancelText("否").setOkText("是").setListener(new CommonDialog.DialogListener() {
      @Override
      public void onCancel() {
        dialog.dismiss();
      }

      @Override
      public void onConfirm() {
        cancelOrder(orderid + "");
        dialog.dismiss();
      }
    });
    dialog.build().show();
  }

  /**
   * Same yes/no flow as confirmOrderDialog, leading to deleteOrder.
   */
  private void deleteOrderDialog(final int orderid) {
    final CommonDialog dialog = new CommonDialog(this);
    dialog.setContent("是否删除?").setCancelText("否").setOkText("是").setListener(new CommonDialog.DialogListener() {
      @Override
      public void onCancel() {
        dialog.dismiss();
      }

      @Override
      public void onConfirm() {
        deleteOrder(orderid + "");
        dialog.dismiss();
      }
    });
    dialog.build().show();
  }

  /**
   * An inner class, so it reads and writes the activity's page and type. Each update broadcast
   * resets page to 1 and reloads with the same request the active mode uses on refresh.
   */
  class OrderUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      page = 1;
      if (type == 0) {
        initData();
      } else {
        orderPresenter.fetchLeagueOrders(UserPrefs.getUserId(), "1", "0", keyWord, page + "");
      }
    }
  }

  /**
   * This screen only calls fetchLeagueOrders on the presenter, so the other LeagueView callbacks
   * are left empty.
   */
  @Override
  public void showBindResult(BaseResponse<BaseBean> response) {

  }

  @Override
  public void showEnrollProductResult(BaseResponse<BaseBean> response) {

  }

  @Override
  public void showRule(BaseResponse<RuleBean> response) {

  }

  /**
   * Receives league order pages from the presenter and applies them like initData: page 1
   * replaces, later pages append, and an empty first page shows emptyView. Unlike initData, it
   * does not call disableLoadMoreIfNotFullPage. A null data body returns without touching the
   * adapter. A nonzero code shows the response message as a toast.
   */
  @Override
  public void showLeagueOrders(BaseResponse<UserOrderBean> response) {
    if (response.getCode() == 0) {
      UserOrderBean data = response.getData();
      if (data == null) return;
      List<UserOrderBean.ListBean> tList = data.getList();
      if (tList != null && tList.size() > 0) {
        if (page == 1) {
          leagueAdapter.setNewData(tList);
        } else {
          leagueAdapter.addData(tList);
        }
        leagueAdapter.loadMoreComplete();
      } else {
        if (page == 1) {
          leagueAdapter.setNewData(null);
          leagueAdapter.setEmptyView(emptyView);
        } else {
          leagueAdapter.loadMoreEnd();
        }
      }
    } else {
      ToastUtil2.showToast(response.getMsg());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registerReceiver call in initViews(Bundle).
    unregisterReceiver(orderUpdateReceiver);
    // orderPresenter exists only for non-zero types, so the null check covers type 0 screens.
    if (orderPresenter != null) {
      orderPresenter.clearDisposables();
    }
  }

  @Override
  public void showLeagueProducts(BaseResponse<HomeActivitisListBean> response) {

  }

  @Override
  public void showLeagueEnrolledProducts(BaseResponse<GroupBookingBean> response) {

  }

  @Override
  public void showCancelEnrollmentResult(BaseResponse<BaseBean> response) {

  }

  @Override
  public void showWithdrawRecords(BaseResponse<LeagueWithdrawBean> response) {

  }

  @Override
  public void showWithdrawPageInfo(BaseResponse<WithdrawBean> response) {

  }

  @Override
  public void showShareInfo(BaseResponse<LeagueShareBean> response) {

  }

  @Override
  public void showWithdrawResult(BaseResponse<BaseBean> response) {

  }

  @Override
  public void showIncome(BaseResponse<IncomeBean> response) {

  }

  /**
   * In the league mode the refresh header is finished here when the presenter reports loading is
   * done, since showLeagueOrders does not finish it itself.
   */
  @Override
  public void showLoadingComplete() {
    super.showLoadingComplete();
    refreshLayout.finishRefresh();
  }

  @Override
  public void showLeagueEnrollableProducts(BaseResponse<GroupBookingBean> response) {

  }

  @Override
  public void showCommissionRecords(BaseResponse<CommissionRecordBean> commissionRecordBeanBaseResponse) {

  }
}
