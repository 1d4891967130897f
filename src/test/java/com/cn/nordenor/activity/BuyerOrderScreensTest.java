/*
 * Robolectric tests for the buyer's deeper order screens, run at w411dp-h1600dp so that more rows
 * fit. Each test first builds its orders and after-sale requests directly through StandInCalls,
 * then opens the buyer's or the shop's screen to check what it shows and which screen a tap
 * starts. Because the screens read the signed-in user, a test signs in as the shop account before
 * checking the shop side and signs in as the buyer again afterwards. The private helpers are used
 * in order: shippedOrder makes a paid, shipped order, afterSale files a request on its item,
 * shopAgrees answers the request, and detail and listed open it on the buyer's side.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.BuyingTest.clickInRow;
import static com.cn.nordenor.activity.BuyingTest.tap;
import static com.cn.nordenor.activity.BuyingTest.text;
import static com.cn.nordenor.activity.BuyingTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cn.nordenor.bean.OrderSubmitModle;
import com.google.gson.Gson;
import com.nordenor.chashangcheng.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's order screens further in: a group-buy order's detail, an unpaid order's detail as the buyer and the shop
 * see it, a refund request with its progress log, a return and an exchange through their steps, my reviews with their pictures, the points checkout
 * and the red-packet spending page, each opened the way its caller opens it. Buyers 1201 and 1202 and shop 1201 are this
 * class's own (seed.json, 12xx),
 * and so is buyer 4201's shipped order at shop 4201 (42xx).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class BuyerOrderScreensTest {

    @Test
    public void groupBuyOrderDetailShowsItsMembersUntilTheGroupIsMade() throws Exception {
        BuyingTest.signInAs("1201", "买家一二零一");
        // pid "0" opens a new group. The join further down passes this group's id as pid instead.
        JSONObject opened = (JSONObject) StandInCalls.call("pintuanordersubmit", "userid", "1201", "goodsid", "1031", "pid", "0",
                "product_count", "1", "address_id", "1201");
        // setPaid takes the order sn, while the screens below are given the numeric ID.
        StandInCalls.setPaid(opened.getString("OrderSn"));
        int orderId = opened.getInt("ID");

        // my orders: the paid group-buy order offers its group's detail
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, OrderActivity.createIntent(RuntimeEnvironment.getApplication(), 0))
                .setup().visible().get();
        // Tab 0 of my orders lists the paid group order with its group-detail button.
        clickInRow(orders, "祁门红茶 特级", R.id.tv_btn_group_detail);
        Intent asked = AppDriver.waitForStart(GroupOrderDetailActivity.class);
        assertEquals(orderId, asked.getIntExtra("orderid", 0));
        GroupOrderDetailActivity detail = Robolectric.buildActivity(GroupOrderDetailActivity.class, asked).setup().visible().get();
        waitShows(detail, "祁门红茶 特级", "还差1人成团", "邀请好友");
        // The pile holds one child per member: 1 now, and 2 once the second buyer has joined.
        assertEquals(1, ((ViewGroup) BuyingTest.views(detail.getWindow().getDecorView(), R.id.ly_pile).get(0)).getChildCount());

        // a second buyer joins and pays: the group is made, and the button leads to the order
        String group = ((JSONObject) StandInCalls.call("pintuandetail", "userid", "1201", "orderid", "" + orderId)).get("id").toString();
        JSONObject joined = (JSONObject) StandInCalls.call("pintuanordersubmit", "userid", "1202", "goodsid", "1031", "pid", group,
                "product_count", "1", "address_id", "1202");
        StandInCalls.setPaid(joined.getString("OrderSn"));
        // A new activity is built from the same intent, so it loads the group's new state instead
        // of reusing the old screen.
        GroupOrderDetailActivity made = Robolectric.buildActivity(GroupOrderDetailActivity.class, asked).setup().visible().get();
        waitShows(made, "拼团成功", "查看订单");
        assertEquals(2, ((ViewGroup) BuyingTest.views(made.getWindow().getDecorView(), R.id.ly_pile).get(0)).getChildCount());
        // Once the group is made, the same button leads to this order's detail.
        BuyingTest.views(made.getWindow().getDecorView(), R.id.btn_share).get(0).performClick();
        assertEquals(orderId, AppDriver.waitForStart(OrderDetailsActivity.class).getIntExtra("orderid", 0));
    }

    @Test
    public void refundOfAPaidItemIsRequestedAndItsProgressLogged() throws Exception {
        BuyingTest.signInAs("1201", "买家一二零一");
        // unpaidOrder returns the order sn at index 0 and the order id at index 1, as the next
        // lines use them.
        String[] order = BuyingTest.unpaidOrder("1201", "1201", "", 1);
        StandInCalls.setPaid(order[0]);
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", Integer.parseInt(order[1])))
                .setup().visible().get();
        clickInRow(detail, "滇红金芽", R.id.tvItemButtom);
        RefundActivity form = Robolectric.buildActivity(RefundActivity.class, AppDriver.waitForStart(RefundActivity.class)).setup().visible().get();
        // The refund amount is prefilled as the item's price, and the phone number as the buyer's
        // own.
        AppDriver.waitFor("amount", () -> text(form, R.id.tv_price).equals("¥ 58.00"));
        assertEquals("13960001201", text(form, R.id.ed_phone));
        // no reason yet: nothing is sent
        tap(form.findViewById(R.id.tv_next));
        assertEquals("请选择理由", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.tv_liyou).performClick();
        // The dialog's item at index 2 is the reason that the sale detail and the log then show.
        org.robolectric.Shadows.shadowOf((android.app.AlertDialog) AppDriver.latestDialog()).clickOnItem(2);
        tap(form.findViewById(R.id.tv_next));

        Intent shown = AppDriver.waitForStart(USerSaleDetailsActivity.class);
        USerSaleDetailsActivity sale = Robolectric.buildActivity(USerSaleDetailsActivity.class, shown).setup().visible().get();
        waitShows(sale, "退款单", "缺货");
        BuyingTest.views(sale.getWindow().getDecorView(), R.id.rel_jindu).get(0).performClick();
        Intent plan = AppDriver.waitForStart(SalePlanActivity.class);
        // The progress log is opened for the same request id that the sale detail was given.
        assertEquals(shown.getStringExtra("afid"), plan.getStringExtra("afid"));
        SalePlanActivity log = Robolectric.buildActivity(SalePlanActivity.class, plan).setup().visible().get();
        waitShows(log, "买家申请退款", "原因：缺货");
    }

    @Test
    public void anUnpaidOrderDetailShowsNoCountdownLineToBuyerOrShop() throws Exception {
        BuyingTest.signInAs("1201", "买家一二零一");
        // The same intent, carrying only orderid, is used for both the buyer's screen and the
        // shop's screen.
        Intent shown = new Intent().putExtra("orderid", Integer.parseInt(BuyingTest.unpaidOrder("1201", "1201", "", 1)[1]));
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, shown).setup().visible().get();
        waitShows(detail, "等待买家付款");
        // the stand-in keeps no pay-by deadline: no line where the countdown goes, nor a bold "0" in its place
        assertEquals("the buyer's countdown line reads " + text(detail, R.id.tvOrderTime), View.GONE, detail.findViewById(R.id.tvOrderTime).getVisibility());
        // Signs in as the shop's account so that the shop's order screen loads as the shop.
        StandInCalls.signIn("13860001203", "123456");
        GetShopOrderDetailActivity shop = Robolectric.buildActivity(GetShopOrderDetailActivity.class, shown).setup().visible().get();
        waitShows(shop, "待付款");
        assertEquals("the shop's countdown line reads " + text(shop, R.id.tvOrderTime), View.GONE, shop.findViewById(R.id.tvOrderTime).getVisibility());
    }

    @Test
    public void theShopOpensTheAfterSaleOfTheItemTapped() throws Exception {
        BuyingTest.signInAs("1202", "买家一二零二");
        // A second product in shop 1201 gives the order two items, so the test can tell which
        // item's request opens.
        String other = ((JSONObject) StandInCalls.call("addstoreproduct", "shopid", "1201", "productname", "滇红碎银子", "shopprice", "30",
                "marketprice", "40", "storage", "9", "columnid", "21", "pic", "[{\"base64str\":\"image/t/1201b.png\"}]")).get("id").toString();
        // add-cart answers with an array of cart ids, and its first element is taken.
        String first = ((org.json.JSONArray) StandInCalls.call("add-cart", "userid", "1202", "product_id", "1201", "good_id", "", "goods_num", "1")).getString(0);
        String second = ((org.json.JSONArray) StandInCalls.call("add-cart", "userid", "1202", "product_id", other, "good_id", "", "goods_num", "1")).getString(0);
        // Both cart lines come from one shop. Order_Ids is comma-separated, and the first id is
        // used.
        String orderId = ((JSONObject) StandInCalls.call("ordersubmit", "userid", "1202", "cart_id_list", first + "," + second,
                "address_id", BuyingTest.addressId("1202"))).getString("Order_Ids").split(",")[0];
        JSONObject order = (JSONObject) StandInCalls.call("orderdetail", "userid", "1202", "orderid", orderId);
        StandInCalls.setPaid(order.getJSONArray("info").getJSONObject(0).getString("ordersn"));
        // Shipping the order lets an after-sale request be filed on its item.
        StandInCalls.call("SaveOrderTXN", "userid", "1203", "shopid", "1201", "orderid", orderId, "ExpressCode", "SF", "tracknum", "SF120100009",
                "shipping_name", "顺丰速运", "action_note", "");
        String itemId = "";
        // Finds the second product's item id by matching product_id across order_items.
        for (int i = 0; i < order.getJSONArray("order_items").length(); i++) {
            JSONObject item = order.getJSONArray("order_items").getJSONObject(i).getJSONObject("item");
            if (other.equals(item.get("product_id").toString())) itemId = item.get("item_id").toString();
        }
        // Files an exchange (kind 2) on the second item only.
        String afid = afterSale(itemId, "2");

        // the shop taps the after-sale button of the second item: that item's request opens
        StandInCalls.signIn("13860001203", "123456");
        GetShopOrderDetailActivity shop = Robolectric.buildActivity(GetShopOrderDetailActivity.class,
                new Intent().putExtra("orderid", Integer.parseInt(orderId))).setup().visible().get();
        waitShows(shop, "滇红金芽", "滇红碎银子");
        // Taps the after-sale button in the second item's row; the request id passed to the shop's
        // screen must be that item's.
        clickInRow(shop, "滇红碎银子", R.id.tvItemButtom);
        assertEquals(afid, AppDriver.waitForStart(SaleDetailsActivity.class).getStringExtra("afid"));
    }

    /** Buyer 1202's order from shop 1201, paid and shipped with the tracking number: its order id and item id. */
    private static String[] shippedOrder(String tracknum) throws Exception {
        // The order id (order[1]) and the item id are returned, and the sn is used only for
        // paying.
        String[] order = BuyingTest.unpaidOrder("1202", "1201", "", 1);
        StandInCalls.setPaid(order[0]);
        StandInCalls.call("SaveOrderTXN", "userid", "1203", "shopid", "1201", "orderid", order[1], "ExpressCode", "SF", "tracknum", tracknum,
                "shipping_name", "顺丰速运", "action_note", "");
        // The order has one item, so the first entry's item_id is the one returned.
        String itemId = ((JSONObject) StandInCalls.call("orderdetail", "userid", "1202", "orderid", order[1])).getJSONArray("order_items")
                .getJSONObject(0).getJSONObject("item").get("item_id").toString();
        return new String[]{order[1], itemId};
    }

    /** Buyer 1202's request of kind ordertype (2 exchange, 3 return) on the item: its id. */
    private static String afterSale(String itemId, String ordertype) throws Exception {
        // The reason and phone number are fixed, and the ID field of the answer becomes the
        // request id.
        return ((JSONObject) StandInCalls.call("shouhoushenqing", "userid", "1202", "itemid", itemId, "ordertype", ordertype, "reason", "商品发错",
                "mobile", "13960001202")).get("ID").toString();
    }

    /** Shop 1203 names where the goods go back to (not its shop's own address) and agrees with the action. */
    private static void shopAgrees(String action, String afid) throws Exception {
        // The return address is saved before the agreement. The buyer's detail then shows it, and
        // the return test waits for it.
        StandInCalls.call("saveshopasaddress", "userid", "1203", "address_id", "0", "name", "郑三", "mobile", "13860001203",
                "district_id", "330102", "detail", "退货仓1203号");
        StandInCalls.call(action, "userid", "1203", "shopid", "1201", "aid", afid);
    }

    /** The request's detail on the buyer's side. */
    private static USerSaleDetailsActivity detail(String afid) {
        return Robolectric.buildActivity(USerSaleDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), USerSaleDetailsActivity.class).putExtra("afid", afid)).setup().visible().get();
    }

    /** The request's row on the buyer's 退款/售后 list, under 全部 (进行中 lists only the open ones). */
    private static android.view.View listed(String afid) {
        // Built without an intent, as the list screen is opened in the app.
        UserSaleActivity list = Robolectric.buildActivity(UserSaleActivity.class).setup().visible().get();
        BuyingTest.settle();
        ((android.view.View) BrowsingTest.find(list.findViewById(R.id.tabs), "全部").getParent()).performClick();
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // A one-element array lets the lambda record the position. -1 means not found yet.
        int[] at = {-1};
        AppDriver.waitFor("the request listed", () -> {
            List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
            // Matches the request by ID in the adapter's data rather than by text. The last match
            // wins.
            for (int i = 0; i < data.size(); i++) if (afid.equals("" + ((com.cn.nordenor.bean.UserAfterSaleDataBean.ListBean) data.get(i)).getID())) at[0] = i;
            return at[0] >= 0;
        });
        // Returns the row view at the position found, so callers can check its texts.
        return AppDriver.row(rows, at[0]);
    }

    @Test
    public void returnedItemIsSentBackWithCourierAndNumberThenRefunded() throws Exception {
        BuyingTest.signInAs("1202", "买家一二零二");
        // Kind 3 is a return.
        String afid = afterSale(shippedOrder("SF120100001")[1], "3");
        shopAgrees("tongyituihuo", afid);

        USerSaleDetailsActivity sale = detail(afid);
        waitShows(sale, "退货仓1203号");
        // The send-back entry is waited for until it shows, which happens after the shop has
        // agreed.
        AppDriver.waitFor("send-back entry", () -> sale.findViewById(R.id.ly_logist_msg).isShown());
        sale.findViewById(R.id.ly_logist_msg).performClick();
        Intent asked = AppDriver.waitForStart(BackoutSaleActivity.class);
        // Type 1 is the buyer's send-back form, as opposed to the shop's sending.
        assertEquals(1, asked.getIntExtra("type", 0));
        BackoutSaleActivity form = Robolectric.buildActivity(BackoutSaleActivity.class, asked).setup().visible().get();
        ((EditText) form.findViewById(R.id.edit)).setText("ZT1201000001");
        // no courier picked yet: the user is told to pick one, and nothing is sent
        form.findViewById(R.id.tv_next).performClick();
        // The form must still be open, because the missing courier stops the send.
        assertEquals("请选择快递公司", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        form.findViewById(R.id.rel_xuanze).performClick();
        // Picking the courier row puts its name into the form's R.id.tvName.
        clickInRow(form, "中通快递", R.id.tvName);
        assertEquals("中通快递", text(form, R.id.tvName));
        form.findViewById(R.id.tv_next).performClick();
        // The form finishes itself once the send is done.
        AppDriver.waitFor("sent", form::isFinishing);
        // the request shows the parcel's latest tracking line, and its progress marks that step first
        USerSaleDetailsActivity sent = detail(afid);
        waitShows(sent, "退货物流:【中通快递】已揽收，运单号 ZT1201000001");
        BuyingTest.views(sent.getWindow().getDecorView(), R.id.rel_jindu).get(0).performClick();
        SalePlanActivity log = Robolectric.buildActivity(SalePlanActivity.class, AppDriver.waitForStart(SalePlanActivity.class)).setup().visible().get();
        waitShows(log, "买家申请退货退款");
        // Row 0 of the log is the latest step.
        android.widget.TextView latest = AppDriver.row(log.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.tvAfterSaleTitle);
        assertEquals("买家已寄回商品", latest.getText().toString());
        assertEquals(0xffe6841b, latest.getCurrentTextColor());

        // the shop, with the goods back, refunds from its after-sale screen: the buyer reads 退款成功
        StandInCalls.signIn("13860001203", "123456");
        // Opens the shop's after-sale screen for this request.
        SaleDetailsActivity shop = SellerContentTest.openRequest(Integer.parseInt(afid));
        AppDriver.waitFor("the refund panel", () -> shop.findViewById(R.id.rel_shop_tongyi).isShown());
        // the request is still open: no 取消时间 row; the parcel sent back has its row
        assertFalse(shop.findViewById(R.id.ly_cancel).isShown());
        assertTrue(shop.findViewById(R.id.ly_logist).isShown());
        shop.findViewById(R.id.rel_shop_tongyi).performClick();
        // The refund asks for confirmation in a dialog, and its OK button is tapped.
        AppDriver.showingDialogWith(R.id.tv_ok).findViewById(R.id.tv_ok).performClick();
        AppDriver.waitFor("refunded", shop::isFinishing);
        // Signs in as the buyer again, because listed reads the signed-in buyer's requests.
        BuyingTest.signInAs("1202", "买家一二零二");
        assertTrue(AppDriver.shows(listed(afid), "退款成功"));
    }

    @Test
    public void exchangedItemIsSentBackThenTheShopSendsANewOne() throws Exception {
        BuyingTest.signInAs("1202", "买家一二零二");
        String afid = afterSale(shippedOrder("SF120100004")[1], "2");
        shopAgrees("tongyihuanhuo", afid);
        // After the shop agrees to the exchange, the buyer's row asks for the goods to be sent
        // back.
        assertTrue(AppDriver.shows(listed(afid), "请退货"));
        StandInCalls.call("jijian_customer", "userid", "1202", "aid", afid, "KuaidiCompany", "中通快递", "KuaidiNo", "ZT1201000004");

        // the shop reads that it is to send the new goods, and sends them from its after-sale screen
        StandInCalls.signIn("13860001203", "123456");
        SaleActivity requests = AppDriver.open(SaleActivity.class, new Intent());
        android.support.v7.widget.RecyclerView rows = requests.findViewById(R.id.mRecyclerView);
        // rowOf is below zero until the request is listed.
        AppDriver.waitFor("the request listed", () -> SellerServiceTest.rowOf(rows, Integer.parseInt(afid)) >= 0);
        android.view.View row = AppDriver.row(rows, SellerServiceTest.rowOf(rows, Integer.parseInt(afid)));
        assertTrue(AppDriver.shows(row, "换货  待商家发货"));
        row.performClick();
        SaleDetailsActivity shop = AppDriver.open(SaleDetailsActivity.class, AppDriver.waitForStart(SaleDetailsActivity.class));
        AppDriver.waitFor("the send panel", () -> shop.findViewById(R.id.lin3_item_1).isShown());
        shop.findViewById(R.id.lin3_item_1).performClick();
        BackoutSaleActivity form = AppDriver.open(BackoutSaleActivity.class, AppDriver.waitForStart(BackoutSaleActivity.class));
        ((EditText) form.findViewById(R.id.edit)).setText("SF1201000005");
        form.findViewById(R.id.rel_xuanze).performClick();
        clickInRow(form, "顺丰速运", R.id.tvName);
        form.findViewById(R.id.tv_next).performClick();
        // Once the shop's form finishes, the buyer's row must read exchange done.
        AppDriver.waitFor("sent", form::isFinishing);
        BuyingTest.signInAs("1202", "买家一二零二");
        assertTrue(AppDriver.shows(listed(afid), "换货成功"));
    }

    @Test
    public void aRefusedReturnAndAWithdrawnExchangeReadTheirWords() throws Exception {
        BuyingTest.signInAs("1202", "买家一二零二");
        String returned = afterSale(shippedOrder("SF120100005")[1], "3");
        String exchanged = afterSale(shippedOrder("SF120100006")[1], "2");
        // donthuanhuo refuses the return with a reason.
        StandInCalls.call("donthuanhuo", "userid", "1203", "aid", returned, "reason", "商品已使用");
        USerSaleDetailsActivity sale = detail(exchanged);
        AppDriver.waitFor("withdrawal offered", () -> sale.findViewById(R.id.tv_cancel).isShown());
        sale.findViewById(R.id.tv_cancel).performClick();
        ((android.app.AlertDialog) AppDriver.latestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("withdrawn", sale::isFinishing);

        android.view.View refused = listed(returned);
        assertTrue(AppDriver.shows(refused, "退货关闭") && AppDriver.shows(refused, "商家已拒绝"));
        android.view.View withdrawn = listed(exchanged);
        assertTrue(AppDriver.shows(withdrawn, "换货关闭") && AppDriver.shows(withdrawn, "客户已撤销"));
    }

    @Test
    public void myReviewsShowTheirPictures() throws Exception {
        BuyingTest.signInAs("1202", "买家一二零二");
        String[] order = shippedOrder("SF120100002");
        // shippedOrder puts the order id at index 0, which is what affirm_received takes.
        StandInCalls.call("affirm_received", "userid", "1202", "orderid", order[0]);
        String itemId = order[1];
        // The review JSON carries a picture path under photo, and the list must show that picture.
        StandInCalls.call("addcomments", "userid", "1202", "comments",
                "[{\"itemid\":" + itemId + ",\"content_goods\":\"金芽显毫\",\"rank_star\":5,\"photo\":[{\"base64str\":\"seed/p103.png\"}]}]");

        // the review lists with its picture
        MyCommodotyActivity mine = Robolectric.buildActivity(MyCommodotyActivity.class).setup().visible().get();
        waitShows(mine, "金芽显毫");
        // The picture is looked for inside the review's own row.
        AppDriver.waitFor("picture", () -> BuyingTest.views(BuyingTest.outerRow(mine, "金芽显毫"), R.id.img).get(0).isShown());
    }

    @Test
    public void aReviewedOrderOffersAFollowUpReviewUntilItHasOne() throws Exception {
        BuyingTest.signInAs("1202", "买家一二零二");
        String[] order = shippedOrder("SF120100003");
        StandInCalls.call("affirm_received", "userid", "1202", "orderid", order[0]);
        StandInCalls.call("addcomments", "userid", "1202", "comments", "[{\"itemid\":" + order[1] + ",\"content_goods\":\"芽头饱满\",\"rank_star\":5}]");
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", Integer.parseInt(order[0]));
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, shown).setup().visible().get();
        // The follow-up review is offered only after the first review exists.
        AppDriver.waitFor("follow-up offered", () -> detail.findViewById(R.id.tvZhuiJia).isShown());
        tap(detail.findViewById(R.id.tvZhuiJia));
        AppraiseActivity followUp = Robolectric.buildActivity(AppraiseActivity.class, AppDriver.waitForStart(AppraiseActivity.class)).setup().visible().get();
        AppDriver.waitFor("follow-up form", () -> !BuyingTest.views(followUp.getWindow().getDecorView(), R.id.tvcontext).isEmpty());
        ((EditText) BuyingTest.views(followUp.getWindow().getDecorView(), R.id.tvcontext).get(0)).setText("回甘悠长");
        // The right-hand text of the top bar submits the follow-up.
        tap(followUp.findViewById(R.id.topbar_righttext));
        AppDriver.waitFor("followed up", followUp::isFinishing);
        // The detail is built again from the same intent. Once the follow-up exists, the offer
        // must be gone.
        OrderDetailsActivity again = Robolectric.buildActivity(OrderDetailsActivity.class, shown).setup().visible().get();
        waitShows(again, "滇红金芽", "交易成功");
        assertFalse(again.findViewById(R.id.tvZhuiJia).isShown());
    }

    @Test
    public void pointsCheckoutMakesAnOrderPaidInPoints() throws Exception {
        BuyingTest.signInAs("1201", "买家一二零一");
        // The points balance is read before checkout so the spend can be checked as a difference.
        int before = ((JSONObject) StandInCalls.call("getuserpointsinfo", "userid", "1201")).getInt("rank_points");
        // the order form the product page hands over for a points item (points-mall item 1: 336 points)
        OrderSubmitModle.DataBean.ShopsBean shop = new OrderSubmitModle.DataBean.ShopsBean();
        shop.setShopname("茶香小铺");
        shop.setShopId(1);
        shop.setTotal_count(1);
        shop.setTotal_amount(336);
        OrderSubmitModle.DataBean.ShopsBean.ProductListBean item = new OrderSubmitModle.DataBean.ShopsBean.ProductListBean();
        item.setProduct_name("明前龙井 250g");
        item.setGood_id("1011");
        item.setProduct_id("101");
        // A money price is set, but the order is paid in points.
        item.setShop_price("168.0");
        item.setProduct_count("1");
        List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> items = new ArrayList<>();
        items.add(item);
        shop.setProductList(items);
        List<OrderSubmitModle.DataBean.ShopsBean> shops = new ArrayList<>();
        shops.add(shop);
        // The shops are handed over as a Gson JSON list in the shopJson extra.
        Intent intent = SubmitIntegralOrderActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra("shopJson", new Gson().toJson(shops));

        SubmitIntegralOrderActivity form = Robolectric.buildActivity(SubmitIntegralOrderActivity.class, intent).setup().visible().get();
        // The form shows the account's default address and the points total.
        waitShows(form, "周一", "南山路12号", "336积分");
        tap(form.findViewById(R.id.tv_submit));
        // nothing left to pay: the detail of the order just made opens instead of the cashier
        Intent shown = AppDriver.waitForStart(OrderDetailsActivity.class);
        // The orderid extra is read through getExtras().get and toString, so the id is found
        // whether it was put as an int or as a string.
        JSONObject order = BuyingTest.orderInfo("1201", shown.getExtras().get("orderid").toString());
        assertEquals("2", order.getString("pay_status"));
        waitShows(Robolectric.buildActivity(OrderDetailsActivity.class, shown).setup().visible().get(), order.getString("ordersn"));
        // The balance must drop by exactly the points total: a balance of 1000, for example,
        // becomes 664.
        assertEquals(before - 336, ((JSONObject) StandInCalls.call("getuserpointsinfo", "userid", "1201")).getInt("rank_points"));
    }

    @Test
    public void redPacketSpendingOpensFromTheRecord() throws Exception {
        BuyingTest.signInAs("1201", "买家一二零一");
        HongBaoListActivity record = Robolectric.buildActivity(HongBaoListActivity.class).setup().visible().get();
        waitShows(record, "每日红包");
        // The top bar's right-hand text opens the spending page.
        record.findViewById(R.id.topbar_righttext).performClick();
        RedPagePayActivity spent = Robolectric.buildActivity(RedPagePayActivity.class, AppDriver.waitForStart(RedPagePayActivity.class))
                .setup().visible().get();
        waitShows(spent, "买家一二零一红包余额", "购物抵扣", "支出总额");
        // The amounts are the seeded red-packet figures for buyer 1201.
        assertEquals("12.0", text(spent, R.id.tvMproce));
        assertEquals("8.0", text(spent, R.id.tv_price));
        assertEquals("1", text(spent, R.id.tvNum));
    }

    @Test
    public void confirmingReceiptOfAnOrderAlreadyReceivedOpensNoReviewPage() throws Exception {
        BuyingTest.signInAs("4201", "买家四二零一");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, OrderActivity.createIntent(RuntimeEnvironment.getApplication(), 0))
                .setup().visible().get();
        // The list is waited for until the shipped order's confirm-receipt button exists.
        AppDriver.waitFor("the shipped order", () -> !BuyingTest.views(BuyingTest.outerRow(orders, "四二零一寿眉"), R.id.tvQueRenShouHuo).isEmpty());
        // meanwhile the buyer confirmed the receipt on another phone: the list still offers it
        StandInCalls.call("affirm_received", "userid", "4201", "orderid", "4201");
        clickInRow(orders, "四二零一寿眉", R.id.tvQueRenShouHuo);
        // The confirmation popup's R.id.tv_sure sends the receipt.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_sure).performClick();
        Intent[] opened = new Intent[1];
        AppDriver.waitFor("the answer to the receipt", () -> {
            // Every started intent is drained, and any start of PayResultActivity is remembered.
            for (Intent next; (next = AppDriver.nextStarted()) != null; ) {
                if (PayResultActivity.class.getName().equals(next.getComponent().getClassName())) opened[0] = next;
            }
            // The wait stops at whichever comes first: the result page starting or the
            // order-status toast.
            return opened[0] != null || "订单状态已变化".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        });
        // Passes only if the result page never started.
        assertNull("the receipt-confirmed page opened though the stand-in refused the receipt", opened[0]);
    }
}
