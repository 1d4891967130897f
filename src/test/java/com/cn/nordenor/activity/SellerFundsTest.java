package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static com.cn.nordenor.activity.AppDriver.open;
import static com.cn.nordenor.activity.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.bean.FinanceBean;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller's funds: a received order is settled, less the platform's commission. */
@RunWith(RobolectricTestRunner.class)
public class SellerFundsTest {

    static RecyclerView financeList(FinanceActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == type && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no finance list of type " + type);
    }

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
        StandInCalls.call("SaveOrderTXN", "shopid", "2", "orderid", "" + orderId, "ExpressCode", "ZTO", "tracknum", "ZTO77001");
        StandInCalls.call("affirm_received", "userid", "1", "orderid", "" + orderId);
        StandInCalls.signIn("13800000003", "654321");

        final FinanceActivity finance = open(FinanceActivity.class, new Intent());
        final RecyclerView all = financeList(finance, 1);
        waitFor("the order in the funds list", () -> rowOf(all, orderId) >= 0);
        assertEquals("已结算", ((TextView) row(all, rowOf(all, orderId)).findViewById(R.id.tv_status)).getText().toString());
        String real = ((TextView) row(all, rowOf(all, orderId)).findViewById(R.id.tvPrice)).getText().toString();
        assertTrue(real, real.contains("89.60") || real.contains("89.6"));

        finance.findViewById(R.id.rel_tixian).performClick();
        waitForStart(MoneyTiXianActivity.class);
    }

    @Test
    public void vipUpgradePaymentThatDoesNotGoThroughLeavesNothingPaid() throws Exception {
        StandInCalls.signIn("13800000002", "123456");
        final ShopVIPActivity vip = open(ShopVIPActivity.class, new Intent());
        final RecyclerView ways = vip.findViewById(R.id.rv_pay);
        waitFor("the ways to pay", () -> ways.getAdapter().getItemCount() > 0);
        int alipay = -1;
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) ways.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if ("Alipay_Instant".equals(((com.cn.nordenor.bean.PayListBean) a.getData().get(i)).getDllName())) alipay = i;
        }
        row(ways, alipay).performClick();
        vip.findViewById(R.id.tvPay).performClick();
        waitFor("the payment's answer", () -> "支付失败!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((org.json.JSONArray) StandInCalls.call("getrechargelist", "userid", "2", "type", "2")).length());
    }
}
