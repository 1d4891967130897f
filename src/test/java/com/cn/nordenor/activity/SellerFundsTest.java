/*
 * Checks the seller's money screens: settling a received order, a V-shop upgrade payment that
 * fails, and a withdrawal that first needs a pay password. Orders and their states are set up
 * through StandInCalls.call. FinanceActivity and the screens it starts are then opened in turn
 * from each started intent with AppDriver.open, and waitFor is used wherever a list or value
 * arrives later. financeList and rowOf are package-visible, and SellerEditScreensTest uses rowOf
 * to find an order among finance rows.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static com.cn.nordenor.activity.AppDriver.open;
import static com.cn.nordenor.activity.AppDriver.row;
import static com.cn.nordenor.activity.AppDriver.field;
import static com.cn.nordenor.activity.AppDriver.showingDialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.bean.FinanceBean;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The seller's funds: a received order is settled, less the platform's commission; the balance is
 * withdrawn to a bank card with the pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerFundsTest {

    /**
     * Finds the list inside the FinanceActivity fragment whose arguments hold this type and whose
     * view exists; a fragment with no view yet is skipped, and no match fails with AssertionError.
     */
    static RecyclerView financeList(FinanceActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == type && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no finance list of type " + type);
    }

    /**
     * Gives the position of the first row with this order id, or -1 so that waitFor can poll until
     * the row shows.
     */
    static int rowOf(RecyclerView list, int orderId) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if (((FinanceBean.ListBean) a.getData().get(i)).getOrderid() == orderId) return i;
        }
        return -1;
    }

    @Test
    public void receivedOrderIsSettledLessCommission() throws Exception {
        // shop 2 (commission 5%) ships a 88 + 6 order and the buyer confirms receipt
        final int orderId = StandInCalls.paidOrder("202", 1);
        // Shop 2 ships with a carrier code and tracking number and user 1 confirms receipt, making
        // the order settleable, before the seller signs in.
        StandInCalls.call("SaveOrderTXN", "shopid", "2", "orderid", "" + orderId, "ExpressCode", "ZTO", "tracknum", "ZTO77001");
        StandInCalls.call("affirm_received", "userid", "1", "orderid", "" + orderId);
        StandInCalls.signIn("13800000003", "654321");

        final FinanceActivity finance = open(FinanceActivity.class, new Intent());
        final RecyclerView all = financeList(finance, 1);
        waitFor("the order in the funds list", () -> rowOf(all, orderId) >= 0);
        View item = row(all, rowOf(all, orderId));
        assertEquals("已结算", ((TextView) item.findViewById(R.id.tv_status)).getText().toString());
        String real = ((TextView) item.findViewById(R.id.tvPrice)).getText().toString();
        // 88 + 6 = 94, less the 4.40 commission (5% of 88), gives 89.60; either formatting is
        // accepted, and a failure shows the text.
        assertTrue(real, real.contains("89.60") || real.contains("89.6"));
        // the 4.40 commission shows once, as 手续费 (平台佣金); the platform part's row is captioned 平台优惠
        assertEquals("-¥ 0.00 / -¥ 4.40", ((TextView) item.findViewById(R.id.tv_commission)).getText() + " / "
                + ((TextView) item.findViewById(R.id.yongjing)).getText());
        // tvpingtaiyouhui's caption is read as the first child of its parent view.
        assertEquals("平台优惠", ((TextView) ((ViewGroup) item.findViewById(R.id.tvpingtaiyouhui).getParent()).getChildAt(0)).getText().toString());

        finance.findViewById(R.id.rel_tixian).performClick();
        waitForStart(MoneyTiXianActivity.class);
    }

    @Test
    public void vipUpgradePaymentThatDoesNotGoThroughLeavesNothingPaid() throws Exception {
        StandInCalls.signIn("13800000002", "123456");
        final ShopVIPActivity vip = open(ShopVIPActivity.class, new Intent());
        final RecyclerView ways = vip.findViewById(R.id.rv_pay);
        waitFor("the ways to pay", () -> ways.getAdapter().getItemCount() > 0);
        // Finds the Alipay_Instant way by its dll name among the loaded ways; with several matches
        // the last one wins.
        int alipay = -1;
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) ways.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if ("Alipay_Instant".equals(((com.cn.nordenor.bean.PayListBean) a.getData().get(i)).getDllName())) alipay = i;
        }
        row(ways, alipay).performClick();
        vip.findViewById(R.id.tvPay).performClick();
        // 支付失败! as the latest toast marks the refused payment, after which user 2's records of
        // type 2 must be empty.
        waitFor("the payment's answer", () -> "支付失败!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((org.json.JSONArray) StandInCalls.call("getrechargelist", "userid", "2", "type", "2")).length());
    }

    static EditText passwordBox() {
        // Returns the edit_psw box of the showing dialog that has one; callers first wait for such
        // a dialog.
        return showingDialogWith(R.id.edit_psw).findViewById(R.id.edit_psw);
    }

    @Test
    public void withdrawalAsksForThePayPasswordThenLowersTheBalance() throws Exception {
        // shop 701 (seed): one received order of 500, 5% commission, so 475 to withdraw; one bank card
        StandInCalls.signIn("13870000701", "123456");
        FinanceActivity finance = open(FinanceActivity.class, new Intent());
        finance.findViewById(R.id.rel_tixian).performClick();
        final MoneyTiXianActivity funds = open(MoneyTiXianActivity.class, waitForStart(MoneyTiXianActivity.class));
        // 475 is 500 less the 5% commission of 25; field reads useAmount as a Double, compared
        // exactly.
        waitFor("the balance", () -> (Double) field(funds, "useAmount") == 475.0);
        funds.findViewById(R.id.tv_next).performClick();
        final WithdrawalActivity form = open(WithdrawalActivity.class, waitForStart(WithdrawalActivity.class));
        // bankCardId stays empty until the seller's bank card has loaded.
        waitFor("the bank card", () -> !"".equals(field(form, "bankCardId")));
        ((EditText) form.findViewById(R.id.edit)).setText("100");
        form.findViewById(R.id.tv_next).performClick();

        // no pay password yet: the seller is sent to set one, with a code sent to the shop's phone
        final SetPasswordActivity set = open(SetPasswordActivity.class, waitForStart(SetPasswordActivity.class));
        // tv_getcode sends the code, which AccountTest.smsCode then reads back for the shop's
        // phone.
        set.findViewById(R.id.tv_getcode).performClick();
        ((EditText) set.findViewById(R.id.edit_code)).setText(AccountTest.smsCode("13870000701"));
        ((EditText) set.findViewById(R.id.edit_psw)).setText("135790");
        ((EditText) set.findViewById(R.id.edit_psw_again)).setText("135790");
        set.findViewById(R.id.tv_save).performClick();
        waitFor("the pay password set", set::isFinishing);

        // a wrong password is refused; retried with the right one, the withdrawal goes out
        form.findViewById(R.id.tv_next).performClick();
        waitFor("the password dialog", () -> showingDialogWith(R.id.edit_psw) != null);
        // The test only types into the box and presses nothing, so typing the password sends it;
        // the wrong one brings up a dialog with btn_sure.
        passwordBox().setText("111111");
        waitFor("the refusal", () -> showingDialogWith(R.id.btn_sure) != null);
        assertEquals("支付密码错误，请重试", ((TextView) showingDialogWith(R.id.btn_sure).findViewById(R.id.tv_title)).getText().toString());
        // Dismissing the refusal with btn_sure leaves the password box to be filled again with the
        // right password.
        showingDialogWith(R.id.btn_sure).findViewById(R.id.btn_sure).performClick();
        passwordBox().setText("135790");
        waitFor("the withdrawal sent", form::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        // 100 plus the 2.00 fee come off the balance, and the records list the withdrawal under review
        final MoneyTiXianActivity after = open(MoneyTiXianActivity.class, new Intent());
        // 475 - 100 - 2.00 fee = 373.
        waitFor("the lowered balance", () -> (Double) field(after, "useAmount") == 373.0);
        after.findViewById(R.id.lin_tixian).performClick();
        WithdrawalRecordActivity records = open(WithdrawalRecordActivity.class, waitForStart(WithdrawalRecordActivity.class));
        final RecyclerView list = records.findViewById(R.id.mRecyclerView);
        waitFor("the record", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        View record = row(list, 0);
        assertEquals("审核中", ((TextView) record.findViewById(R.id.tv_status)).getText().toString());
        // The record's amount includes the fee: 100 + 2 = 102.
        assertTrue(((TextView) record.findViewById(R.id.tvAmount)).getText().toString().contains("102"));
        record.performClick();
        final WithDrawDetailsActivity detail = open(WithDrawDetailsActivity.class, waitForStart(WithDrawDetailsActivity.class));
        // The detail's status reads 银行处理中 while the list shows 审核中, and its title names the card's
        // bank and its last digits.
        waitFor("the withdrawal's details", () -> "银行处理中".equals(((TextView) detail.findViewById(R.id.tv_status)).getText().toString()));
        assertEquals("货款提现-到中国工商银行(7010)", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }
}
