/*
 * Drives the message tab's three notice lists from start to finish under Robolectric. Each test
 * either creates a back-end event through StandInCalls (a paid order, a shipment or a refund
 * request) or uses an existing platform notice. It then signs in as the receiving side, opens
 * MsgActivity, taps into the sub-list, finds the notice row by its text or id, taps it and checks
 * the extras of the screen that starts. Unread counts are read through count before the tap and
 * polled afterwards, so each test depends on the count falling by exactly the notices it read.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static com.cn.nordenor.activity.ChatTest.rowOf;
import static com.cn.nordenor.activity.ChatTest.open;
import static com.cn.nordenor.activity.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.MsgActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.bean.SystemMsgBean;
import com.cn.nordenor.bean.TuikuangModel;
import com.nordenor.chashangcheng.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notices of the message tab, made by the back-end stand-in from the orders, the after-sale
 * requests and the platform's notices: a paid order tells its shop, its shipment tells the buyer, a
 * refund request tells the shop, a platform notice opens its page or shows its text; reading one
 * lowers the tab's count.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    /**
     * Runs ChatTest's closeAll after each test, the same teardown used by the class whose open
     * helper these tests borrow.
     */
    @org.junit.After
    public void closeAll() {
        new ChatTest().closeAll();
    }

    /**
     * Reads the user's unread counters from the back end and picks one by key; getInt throws a
     * JSONException when the key is absent, which fails the test.
     */
    static int count(String userId, String kind) throws Exception {
        return ((JSONObject) StandInCalls.call("getmsgcount", "userid", userId)).getInt(kind);
    }

    @Test
    public void shopIsToldOfAPaidOrderAndTheBuyerOfItsShipment() throws Exception {
        // The paid order whose id the new-order notice must carry; the counts that follow are
        // keyed by user id 2, the shop account signed in next.
        int orderId = StandInCalls.paidOrder("102", 1);
        AppDriver.signIn("13800000002", "123456");
        // Taken before the list opens, so the poll at the end of this part expects exactly one
        // fewer, which holds only if tapping marks just that notice read.
        int unread = count("2", "ordermsgcount");
        MsgActivity inbox = open(MsgActivity.class, new Intent());
        inbox.findViewById(R.id.lin_dingdan_msg).performClick();
        OrderMsgActivity orders = open(OrderMsgActivity.class, waitForStart(OrderMsgActivity.class));
        RecyclerView list = orders.findViewById(R.id.mRecyclerView);
        // Rows load asynchronously, so the test polls until rowOf finds the row (a negative index
        // means absent) and then looks it up again for the tap.
        waitFor("the new order's notice", () -> rowOf(list, "您有新的订单") >= 0);
        row(list, rowOf(list, "您有新的订单")).findViewById(R.id.lin).performClick();
        // The notice must open the shop-side order detail for this order, passed as the int extra
        // orderid; a missing extra gives the default 0 and fails the compare.
        assertEquals(orderId, waitForStart(GetShopOrderDetailActivity.class).getIntExtra("orderid", 0));
        waitFor("the notice read", () -> count("2", "ordermsgcount") == unread - 1);

        // Ships the order as shop 1 with carrier code SF and a tracking number; the buyer's notice
        // row is then expected to show the carrier name followed by that number.
        StandInCalls.call("saveordertxn", "shopid", "1", "orderid", "" + orderId, "ExpressCode", "SF", "tracknum", "SF20240001");
        AppDriver.signIn("13800000001", "123456");
        MsgActivity buyerInbox = open(MsgActivity.class, new Intent());
        buyerInbox.findViewById(R.id.img_wuliu).performClick();
        LogisticsMsgActivity shipments = open(LogisticsMsgActivity.class, waitForStart(LogisticsMsgActivity.class));
        RecyclerView shipped = shipments.findViewById(R.id.rv_list);
        waitFor("the shipment notice", () -> rowOf(shipped, "顺丰速运 SF20240001") >= 0);
        // Read only after the shipment row appears, because the shipment itself raises the buyer's
        // count; reading it earlier would put before - 1 off by one.
        int before = count("1", "shipmsgcount");
        row(shipped, rowOf(shipped, "顺丰速运 SF20240001")).performClick();
        assertEquals(orderId, waitForStart(OrderDetailsActivity.class).getIntExtra("orderid", 0));
        waitFor("the shipment notice read", () -> count("1", "shipmsgcount") == before - 1);
    }

    @Test
    public void systemNoticeOpensItsPageAndIsRead() throws Exception {
        AppDriver.signIn("13800000003", "654321");
        // Platform notices are not created here, so the tapped one may already be read; wasUnread
        // below keeps the expected drop at 0 or 1.
        int unread = count("3", "sysmsgcount");
        MsgActivity inbox = open(MsgActivity.class, new Intent());
        inbox.findViewById(R.id.img_sysmsg).performClick();
        SystemMsgActivity notices = open(SystemMsgActivity.class, waitForStart(SystemMsgActivity.class));
        RecyclerView list = notices.findViewById(R.id.rv_list);
        waitFor("the platform notices", () -> rowOf(list, "商家须知：发货时效") >= 0 && rowOf(list, "平台公告：春茶季开启") >= 0);
        int position = rowOf(list, "平台公告：春茶季开启");
        // Holds the adapter's own bean, so the poll below sees the read status that the screen
        // writes into it after the tap.
        SystemMsgBean.ListBean notice = (SystemMsgBean.ListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
        // Example: readstatus 0 gives 1, so sysmsgcount must fall by one; any other status gives 0
        // and the count must stay as it was.
        int wasUnread = notice.getReadstatus() == 0 ? 1 : 0;
        row(list, position).findViewById(R.id.lin_view).performClick();
        assertEquals("https://m.shopfront.example/news.aspx?id=1",
                waitForStart(AboutUsWebViewActivity.class).getStringExtra("url"));
        waitFor("the notice read", () -> notice.getReadstatus() == 1 && count("3", "sysmsgcount") == unread - wasUnread);
    }

    /** The row of the refund notice about the after-sale request, or -1. */
    static int noticeOf(RecyclerView list, int afid) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            // The refund bean's orderid is compared with the after-sale id, and the header count
            // is added to turn a data index into the adapter position that row expects, e.g. data
            // index 0 under one header is row 1.
            if (((TuikuangModel.DataBean.ListBean) a.getData().get(i)).getOrderid() == afid) return i + a.getHeaderLayoutCount();
        }
        return -1;
    }

    @Test
    public void shopIsToldOfARefundRequestAndTheNoticeOpensIt() throws Exception {
        // Creates a refund request through SellerServiceTest and keeps its after-sale id, which
        // both finds the row and is the extra expected on the detail screen.
        int afid = SellerServiceTest.refundRequest("102");
        AppDriver.signIn("13800000002", "123456");
        int unread = count("2", "afsalecount");
        MsgActivity inbox = open(MsgActivity.class, new Intent());
        inbox.findViewById(R.id.lin_msg_kefu).performClick();
        TuiKuangMsgActivity refunds = open(TuiKuangMsgActivity.class, waitForStart(TuiKuangMsgActivity.class));
        RecyclerView list = refunds.findViewById(R.id.mRecyclerView);
        waitFor("the refund notice", () -> noticeOf(list, afid) >= 0);
        assertTrue(AppDriver.shows(row(list, noticeOf(list, afid)), "买家申请退款"));
        row(list, noticeOf(list, afid)).findViewById(R.id.lin).performClick();
        // afid travels as a String extra here, unlike the int orderid extras in the other tests,
        // hence the comparison with "" + afid.
        assertEquals("" + afid, waitForStart(SaleDetailsActivity.class).getStringExtra("afid"));
        waitFor("the notice read", () -> count("2", "afsalecount") == unread - 1);
    }
}
