/*
 * Drives the seller's order screens under Robolectric. Each test seeds orders by direct
 * StandInCalls calls, signs in as a shop account, then opens ShopOrderActivity or a screen it
 * starts and clicks through it. Results are checked on screen or by reading the order back through
 * the same calls. orderList and rowOf find a tab's RecyclerView and an order's row in it, and
 * toShip joins them for the tests that start on the to-ship tab. Each test signs in before opening
 * the screen that should show that account's orders, and signs in again to look from the buyer's
 * side.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.shows;
import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static com.cn.nordenor.activity.AppDriver.clickRow;
import static com.cn.nordenor.activity.AppDriver.open;
import static com.cn.nordenor.activity.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.nordenor.chashangcheng.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The seller's order jobs: ship a buyer's paid order with a courier and tracking number (the buyer
 * then sees it shipped, with that number), add a remark, the checks before shipping, and the list's price after 改价.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerOrderTest {

    /** The order list of ShopOrderActivity's tab for the given status. */
    static RecyclerView orderList(ShopOrderActivity screen, int status) {
        // Searches every fragment the manager holds, because the pager keeps several tabs. A tab
        // is matched by its "args_page" argument, which defaults to -1 so fragments without the
        // key never match, and only once its view exists so findViewById can be called.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("args_page", -1) == status && f.getView() != null) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        // A tab whose view is not created yet also ends here, failing with the status in the
        // message rather than returning a null list.
        throw new AssertionError("no order list for status " + status);
    }

    /**
     * Scans the adapter data and compares only the first info entry's order id. It returns -1 when
     * the order is absent, so callers can wait for an order to appear (>= 0) or to leave a tab (<
     * 0).
     */
    static int rowOf(RecyclerView list, int orderId) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if (((OrderShopListDataModel.DataBean.ListBean) a.getData().get(i)).getInfo().get(0).getOrderid() == orderId) return i;
        }
        return -1;
    }

    /** Opens the seller's orders on the "待发货" tab and waits for the order to be listed there. */
    static ShopOrderActivity toShip(final int orderId) {
        // The tab is opened by pager position 3, but its fragment is found by status 2, so the two
        // numbers differ.
        final ShopOrderActivity orders = open(ShopOrderActivity.class, new Intent().putExtra("position", 3)); // 待发货 (after 全部, 待付款, 拼团中)
        // The list loads asynchronously, so the test polls until the freshly seeded order is
        // listed before any row is clicked.
        waitFor("the order to ship", () -> rowOf(orderList(orders, 2), orderId) >= 0);
        return orders;
    }

    @Test
    public void sellerShipsOrderWithTrackingNumberAndBuyerSeesIt() throws Exception {
        // Seeds a paid order for product "103", quantity 1, before signing in as the seller who
        // ships it.
        final int orderId = StandInCalls.paidOrder("103", 1);
        StandInCalls.signIn("13800000002", "123456");
        ShopOrderActivity orders = toShip(orderId);
        RecyclerView list = orderList(orders, 2);
        // Clicks the ship button (R.id.tvLiJiFaHuo) inside that order's own row, which must start
        // AddLogisticsActivity.
        clickRow(list, rowOf(list, orderId), R.id.tvLiJiFaHuo);

        // waitForStart only returns the started intent. Its order id extra is checked first, and
        // the form is then built from that same intent.
        Intent ship = waitForStart(AddLogisticsActivity.class);
        assertEquals("" + orderId, ship.getStringExtra("orderid"));
        final AddLogisticsActivity form = open(AddLogisticsActivity.class, ship);
        // Opening the courier picker fills the form's list with three couriers. The first is
        // chosen, and the later check shows it is 顺丰速运.
        form.findViewById(R.id.rel_wuliu).performClick();
        final RecyclerView couriers = form.findViewById(R.id.mRecyclerView);
        waitFor("couriers", () -> couriers.getAdapter().getItemCount() == 3);
        clickRow(couriers, 0, R.id.name);
        ((EditText) form.findViewById(R.id.edWuLiu)).setText("SF1234567890");
        form.findViewById(R.id.tv_next).performClick();
        // The form finishing is the sign that the ship call succeeded.
        waitFor("shipped", form::isFinishing);
        // the seller's list follows (the screen's order-update broadcast reloads it)
        waitFor("off the to-ship tab", () -> rowOf(orderList(orders, 2), orderId) < 0);

        // Switches to the buyer account to see the same order from the other side.
        StandInCalls.signIn("13800000001", "123456");
        final OrderDetailsActivity detail = open(OrderDetailsActivity.class, new Intent().putExtra("orderid", orderId));
        waitFor("the buyer's order shown shipped", () -> shows(detail, "卖家已发货"));
        // The logistics row must start LogisticsActivity carrying the tracking number and courier
        // name the seller entered.
        detail.findViewById(R.id.tvWuLiu).performClick();
        Intent track = waitForStart(LogisticsActivity.class);
        assertEquals("SF1234567890", track.getStringExtra("tracknum"));
        assertEquals("顺丰速运", track.getStringExtra("wuliu"));
    }

    @Test
    public void shopOrderSearchFindsOrdersByProductName() throws Exception {
        // Two paid orders of different products. The test expects only the order of product "103"
        // to match a search for 祁门红茶.
        final int tea = StandInCalls.paidOrder("103", 1), other = StandInCalls.paidOrder("101", 1);
        StandInCalls.signIn("13800000002", "123456");
        // With no position extra, the first tab is used, and its fragment has status 0.
        final ShopOrderActivity orders = open(ShopOrderActivity.class, new Intent());
        waitFor("the orders", () -> rowOf(orderList(orders, 0), other) >= 0);
        ((EditText) orders.findViewById(R.id.ed_sousuo)).setText("祁门红茶");
        orders.findViewById(R.id.img_sousuo).performClick();
        // Both conditions sit in one poll (the tea order present and the other gone), so a list
        // that has not reloaded yet keeps the wait going.
        waitFor("the order of 祁门红茶 alone", () -> rowOf(orderList(orders, 0), tea) >= 0 && rowOf(orderList(orders, 0), other) < 0);
    }

    @Test
    public void shippingNeedsCourierAndNumberAndOnlyPaidOrdersShip() throws Exception {
        final int orderId = StandInCalls.paidOrder("201", 1);
        StandInCalls.signIn("13800000003", "654321");
        // The form is opened directly with the order id, skipping the list, to exercise its checks
        // before saving.
        AddLogisticsActivity form = open(AddLogisticsActivity.class, new Intent().putExtra("orderid", "" + orderId));
        // With no courier chosen, saving only shows a toast. The next save, with a courier but no
        // number, shows the second toast and leaves the form open.
        form.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        final RecyclerView couriers = form.findViewById(R.id.mRecyclerView);
        waitFor("couriers", () -> couriers.getAdapter().getItemCount() == 3);
        clickRow(couriers, 1, R.id.name);
        form.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // another shop cannot ship it, and an unpaid order cannot be shipped
        assertEquals("订单不存在", StandInCalls.fail("SaveOrderTXN", "shopid", "1", "orderid", "" + orderId,
                "ExpressCode", "SF", "tracknum", "X1"));
        // Builds an unpaid order from a single cart entry: add-cart answers a list whose first
        // entry is submitted. With shop 2 asking, the refusal is about the order's state rather
        // than 订单不存在.
        JSONObject group = (JSONObject) StandInCalls.call("ordersubmit", "userid", "1", "address_id", "1", "cart_id_list",
                ((org.json.JSONArray) StandInCalls.call("add-cart", "userid", "1", "product_id", "202", "goods_num", "1")).getString(0));
        assertEquals("订单当前状态不能发货", StandInCalls.fail("SaveOrderTXN", "shopid", "2", "orderid", group.getString("Order_Ids"),
                "ExpressCode", "SF", "tracknum", "X1"));
    }

    @Test
    public void sellerRemarkIsKeptOnTheOrder() throws Exception {
        final int orderId = StandInCalls.paidOrder("103", 1);
        StandInCalls.signIn("13800000002", "123456");
        ShopOrderActivity orders = toShip(orderId);
        RecyclerView list = orderList(orders, 2);
        clickRow(list, rowOf(list, orderId), R.id.lin_beizhu);
        Intent remarkIntent = waitForStart(RemarkActivity.class);
        RemarkActivity remark = open(RemarkActivity.class, remarkIntent);
        ((EditText) remark.findViewById(R.id.edit)).setText("客户要求周末送达");
        remark.findViewById(R.id.rel_3).performClick(); // the third marker
        remark.findViewById(R.id.tvSave).performClick();
        waitFor("remark saved", remark::isFinishing);

        // Reads the order back as the shop sees it. The typed remark is stored as remark and the
        // rel_3 marker as pack_id 3, while postscript stays empty.
        JSONObject order = ((JSONObject) StandInCalls.call("getshoporderdetail", "shopid", "1", "id", "" + orderId));
        assertEquals("客户要求周末送达", order.getJSONArray("info").getJSONObject(0).getString("remark"));
        assertEquals(3, order.getJSONArray("info").getJSONObject(0).getInt("pack_id"));
        assertTrue(order.getJSONArray("info").getJSONObject(0).getString("postscript").isEmpty());
    }

    @Test
    public void afterSaleButtonOfTheSecondProductOpensThatProductsRequest() throws Exception {
        // Two cart entries submitted together give one order with two items, which setPaid then
        // marks paid by its order number.
        String first = ((org.json.JSONArray) StandInCalls.call("add-cart", "userid", "1", "product_id", "102", "goods_num", "1")).getString(0);
        String second = ((org.json.JSONArray) StandInCalls.call("add-cart", "userid", "1", "product_id", "103", "goods_num", "1")).getString(0);
        JSONObject group = (JSONObject) StandInCalls.call("ordersubmit", "userid", "1", "cart_id_list", first + "," + second, "address_id", "1");
        StandInCalls.setPaid(group.getString("OrderSn"));
        // Order_Ids is split on commas and only the first id is taken.
        final int orderId = Integer.parseInt(group.getString("Order_Ids").split(",")[0]);
        // Takes the item id at index 1, so the refund request belongs to the second product, not
        // the first.
        String itemId = ((JSONObject) StandInCalls.call("orderdetail", "userid", "1", "id", "" + orderId))
                .getJSONArray("order_items").getJSONObject(1).getJSONObject("item").get("item_id").toString();
        int afid = ((JSONObject) StandInCalls.call("cancelorderitempaied", "userid", "1", "itemid", itemId, "reason", "拍错了")).getInt("ID");
        StandInCalls.signIn("13800000002", "123456");
        final ShopOrderActivity orders = open(ShopOrderActivity.class, new Intent());
        waitFor("the order", () -> rowOf(orderList(orders, 0), orderId) >= 0);
        RecyclerView list = orderList(orders, 0);
        // Each order row holds its own nested item list. The second item's after-sale button must
        // open the request made above, shown by its afid extra.
        RecyclerView items = row(list, rowOf(list, orderId)).findViewById(R.id.mRecyclerView);
        clickRow(items, 1, R.id.tvItemButtom); // the second product's 售后 button
        assertEquals("" + afid, waitForStart(SaleDetailsActivity.class).getStringExtra("afid"));
    }

    @Test
    public void shopOrderListShowsTheAmountAfterTheLastPriceChange() throws Exception {
        // Creates an unpaid order for a product made for this test. Element 1 of the returned
        // array is the order id.
        final int orderId = Integer.parseInt(BuyingTest.unpaidOrder("1", SellerEditScreensTest.shopProduct("改过两次价的红茶"), "", 1)[1]);
        String itemId = ((JSONObject) StandInCalls.call("getshoporderdetail", "shopid", "1401", "id", "" + orderId))
                .getJSONArray("order_items").getJSONObject(0).getJSONObject("item").get("item_id").toString();
        // Two changes, 60 then 75, so a list showing the first or the lower amount would fail.
        // With shipping fee 0, the last subtotal 75 gives the expected ¥ 75.00.
        for (String subtotal : new String[]{"60", "75"}) { // as 改价 sends it, lower then higher
            StandInCalls.call("modifyorderamount", "req", "{\"shopid\":\"1401\",\"orderid\":\"" + orderId
                    + "\",\"shippingfee\":\"0\",\"items\":[{\"itemid\":\"" + itemId + "\",\"subtotal\":\"" + subtotal + "\"}]}");
        }
        StandInCalls.signIn("13860001401", "123456");
        // Position 1 opens the tab whose fragment has status 1.
        final ShopOrderActivity orders = open(ShopOrderActivity.class, new Intent().putExtra("position", 1)); // 待付款
        waitFor("the unpaid order", () -> rowOf(orderList(orders, 1), orderId) >= 0);
        RecyclerView list = orderList(orders, 1);
        assertEquals("¥ 75.00", ((TextView) row(list, rowOf(list, orderId)).findViewById(R.id.tvShopPrice)).getText().toString());
    }
}
