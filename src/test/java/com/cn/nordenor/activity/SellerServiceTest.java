/*
 * Drives the seller's after-sale, review and follower screens under Robolectric. Each test
 * prepares data through StandInCalls as the buyer, signs in as the seller to act through the
 * screens, and then checks the outcome with direct calls, some made after signing back in as the
 * buyer. refundRequest builds a paid order together with its refund request. rowOf, reviewList and
 * reviewRow find rows by after-sale id, tab type and review text.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static com.cn.nordenor.activity.AppDriver.clickRow;
import static com.cn.nordenor.activity.AppDriver.open;
import static com.cn.nordenor.activity.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.bean.AfterSaleBean;
import com.cn.nordenor.bean.ShopCommnetBean;
import com.nordenor.chashangcheng.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The seller's service jobs: answer a buyer's refund request, reply to a review. */
@RunWith(RobolectricTestRunner.class)
public class SellerServiceTest {

    /**
     * Matches rows by the request's ID and returns -1 while it is not listed.
     */
    static int rowOf(RecyclerView list, int afid) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if (((AfterSaleBean.ListBean) a.getData().get(i)).getID() == afid) return i;
        }
        return -1;
    }

    /** The buyer (user 1) asks for a refund of the only item of a paid order; the request's id. */
    static int refundRequest(String productId) throws Exception {
        // Only the first order item is read, so a one-item order is assumed. The returned ID is
        // the afid the screens pass between them.
        int orderId = StandInCalls.paidOrder(productId, 1);
        JSONObject order = (JSONObject) StandInCalls.call("orderdetail", "userid", "1", "id", "" + orderId);
        String item = order.getJSONArray("order_items").getJSONObject(0).getJSONObject("item").get("item_id").toString();
        JSONObject af = (JSONObject) StandInCalls.call("cancelorderitempaied", "userid", "1", "itemid", item, "reason", "拍错了");
        return af.getInt("ID");
    }

    @Test
    public void sellerAgreesToBuyersRefundAndTheBuyerSeesItDone() throws Exception {
        final int afid = refundRequest("102");
        StandInCalls.signIn("13800000002", "123456");

        final SaleActivity list = open(SaleActivity.class, new Intent());
        final RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor("the request listed", () -> rowOf(rows, afid) >= 0);
        // Clicking the whole row opens the details for that afid.
        row(rows, rowOf(rows, afid)).performClick();
        Intent detailIntent = waitForStart(SaleDetailsActivity.class);
        assertEquals("" + afid, detailIntent.getStringExtra("afid"));

        final SaleDetailsActivity detail = open(SaleDetailsActivity.class, detailIntent);
        // The agree panel is shown only once the details have loaded, so its visibility is polled.
        waitFor("the refund panel", () -> detail.findViewById(R.id.rel_tongyi).isShown());
        assertFalse(detail.findViewById(R.id.ly_logist).isShown()); // a refund has no parcel row
        detail.findViewById(R.id.rel_tongyi).performClick();
        // Agreeing asks for confirmation; the latest dialog is that AlertDialog, and its positive
        // button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("refund agreed", detail::isFinishing);

        StandInCalls.signIn("13800000001", "123456");
        // Read as the buyer, the finished refund has newstatus 2 and the step title 售后完成.
        JSONObject seen = (JSONObject) StandInCalls.call("getaforderdetail", "userid", "1", "afid", "" + afid);
        assertEquals(2, seen.getInt("newstatus"));
        assertEquals("售后完成", seen.getString("steptitle"));
        // a closed request cannot be answered again
        assertEquals("售后单状态已变化", StandInCalls.fail("tongyituikuan", "userid", "2", "aid", "" + afid, "refundtype", "1"));
    }

    @Test
    public void sellerRepliesToReviewAndItLeavesTheNotRepliedTab() throws Exception {
        StandInCalls.signIn("13800000002", "123456");
        CommentManagerActivity manage = open(CommentManagerActivity.class, new Intent());
        // Type 0 is the tab listing every review, and the test's review must be there before its
        // reply button is clicked.
        final RecyclerView all = reviewList(manage, 0);
        waitFor("the review", () -> reviewRow(all, "茶香清新，回甘明显") >= 0);
        clickRow(all, reviewRow(all, "茶香清新，回甘明显"), R.id.btn_response);

        ShopMerchantReplyActivity reply = open(ShopMerchantReplyActivity.class, waitForStart(ShopMerchantReplyActivity.class));
        ((EditText) reply.findViewById(R.id.edit_input)).setText("感谢惠顾，欢迎再来");
        reply.findViewById(R.id.btn_submit).performClick();
        waitFor("reply sent", reply::isFinishing);

        // the list reloads on the refresh event and shows the shop's answer
        waitFor("the answer shown", () -> "感谢惠顾，欢迎再来".equals(((TextView) row(all, reviewRow(all, "茶香清新，回甘明显"))
                .findViewById(R.id.tv_shop_reply)).getText().toString()));
        // Type 1 is read with a direct call of page size 50. Per the failure message it is the
        // not-replied list, which must no longer hold the review.
        JSONObject open = (JSONObject) StandInCalls.call("shopcomments", "shopid", "1", "type", "1", "page", "1", "pagesize", "50");
        for (int i = 0; i < open.getJSONArray("list").length(); i++) {
            if ("茶香清新，回甘明显".equals(open.getJSONArray("list").getJSONObject(i).getString("content_goods"))) {
                throw new AssertionError("still in the not-replied list");
            }
        }
    }

    @Test
    public void sellerSendsAProductLinkToTheShopsFollowers() throws Exception {
        StandInCalls.answer("fav_shop", "userid", "1", "shopid", "1"); // the buyer follows the shop (may already)
        StandInCalls.signIn("13800000002", "123456");
        final SendFansActivity send = open(SendFansActivity.class, new Intent());
        final RecyclerView products = send.findViewById(R.id.mRecyclerView);
        waitFor("the shop's products", () -> products.getAdapter().getItemCount() > 0);
        // The first product's name is kept to look for it later in the buyer's conversations.
        String name = ((com.cn.nordenor.bean.ShopManageDataModel.DataBean.ListBean)
                ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData().get(0)).getProductname();
        send.findViewById(R.id.tvFabu).performClick(); // nothing picked yet: a hint, and 发送 still works after
        clickRow(products, 0, R.id.lin_view);
        // Once the first product is picked, sending finishes the screen.
        send.findViewById(R.id.tvFabu).performClick();
        waitFor("sent", send::isFinishing);

        // The conversation text must contain the product name, and the whole text is the failure
        // message.
        Object conversations = StandInCalls.call("getfriends", "userid", "1");
        org.junit.Assert.assertTrue(conversations.toString(), conversations.toString().contains(name));
    }

    /**
     * Fragments are matched by their type argument, which defaults to -1 when absent, and only
     * once their view exists.
     */
    static RecyclerView reviewList(CommentManagerActivity manage, int type) {
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == type && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no review list of type " + type);
    }

    /**
     * Matches a review by its exact content_goods text and returns -1 when none.
     */
    static int reviewRow(RecyclerView list, String content) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if (content.equals(((ShopCommnetBean.ListBean) a.getData().get(i)).getContent_goods())) return i;
        }
        return -1;
    }
}
