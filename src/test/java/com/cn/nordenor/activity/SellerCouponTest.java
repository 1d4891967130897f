/*
 * Drives the seller's coupon screens under Robolectric, signed in as a seller account before each
 * test. The manage list is refreshed through its RefreshLayout and searched by coupon name with
 * rowOf, whose data index is also used as the row position; fill writes all five form fields in
 * one call so each check starts from a full set of values. One test adds a coupon, refreshes to
 * find it and adds copies through an input dialog; the other submits invalid forms and checks each
 * toast.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static com.cn.nordenor.activity.AppDriver.answerInputDialog;
import static com.cn.nordenor.activity.AppDriver.clickRow;
import static com.cn.nordenor.activity.AppDriver.open;
import static com.cn.nordenor.activity.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.bean.CouponModel;
import com.nordenor.chashangcheng.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The seller's shop coupons: add one, see it listed, add copies; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class SellerCouponTest {

    @Before
    public void signInAsSeller() throws Exception {
        StandInCalls.signIn("13800000003", "654321");
    }

    /**
     * Returns the data index of the first coupon whose name matches exactly, or -1 when none does.
     */
    static int rowOf(RecyclerView list, String name) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if (name.equals(((CouponModel.DataBean) a.getData().get(i)).getInfo().getName())) return i;
        }
        return -1;
    }

    /**
     * Field order: name, face value, order amount, number of copies, and the limit per person; the
     * face-value check compares price with amount.
     */
    static void fill(AddCouponActivity form, String name, String price, String amount, String num, String limit) {
        ((EditText) form.findViewById(R.id.ed_name)).setText(name);
        ((EditText) form.findViewById(R.id.ed_1)).setText(price);
        ((EditText) form.findViewById(R.id.ed_2)).setText(amount);
        ((EditText) form.findViewById(R.id.ed_num)).setText(num);
        ((EditText) form.findViewById(R.id.ed_limitnum)).setText(limit);
    }

    @Test
    public void sellerAddsCouponSeesItListedAndAddsCopies() {
        final CouponManageActivity manage = open(CouponManageActivity.class, new Intent());
        final RecyclerView list = manage.findViewById(R.id.mRecyclerView);
        ((RefreshLayout) manage.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("the shop's coupons", () -> rowOf(list, "器物店无门槛券") >= 0);

        manage.findViewById(R.id.topbar_righttext).performClick();
        AddCouponActivity form = open(AddCouponActivity.class, waitForStart(AddCouponActivity.class));
        // Face value 15 on orders of 100, 50 copies, at most 2 per person.
        fill(form, "开窑尝鲜券", "15", "100", "50", "2");
        form.findViewById(R.id.tvSave).performClick();
        waitFor("coupon saved", form::isFinishing);

        ((RefreshLayout) manage.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("the new coupon listed", () -> rowOf(list, "开窑尝鲜券") >= 0);
        final int row = rowOf(list, "开窑尝鲜券");
        // relZhuiJia on the coupon's row opens an input dialog for how many copies to add.
        clickRow(list, row, R.id.relZhuiJia);
        answerInputDialog("10");
        // 50 copies plus the 10 added gives 60; the row is looked up again on each poll because
        // the list is rebuilt after the change.
        waitFor("60 copies left", () -> "60".equals(((TextView) row(list, rowOf(list, "开窑尝鲜券"))
                .findViewById(R.id.tvShengyu)).getText().toString()));
        // The per-person limit of 2 entered in the form is shown on the row.
        assertEquals("每人限领2张", ((TextView) row(list, rowOf(list, "开窑尝鲜券"))
                .findViewById(R.id.tvLimitnum)).getText().toString());
    }

    @Test
    public void couponFormRefusesFaceValueAboveOrderAmountOrEmptyFields() {
        AddCouponActivity form = open(AddCouponActivity.class, new Intent());
        fill(form, "大额券", "120", "100", "5", "1");
        form.findViewById(R.id.tvSave).performClick();
        // A face value of 120 above the order amount of 100 is refused.
        assertEquals("优惠金额不能大于订单金额!", ShadowToast.getTextOfLatestToast());
        fill(form, "", "10", "100", "5", "1");
        form.findViewById(R.id.tvSave).performClick();
        // An empty name is refused as an incomplete form.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        fill(form, "超额券", "600", "1000", "5", "1");
        form.findViewById(R.id.tvSave).performClick();
        // 600 stays under its order amount of 1000 but is outside the allowed face values of 1 to
        // 500.
        assertEquals("面值需为1-500", ShadowToast.getTextOfLatestToast());
        // None of the three forms was accepted, so the form must still be open.
        assertFalse(form.isFinishing());
    }
}
