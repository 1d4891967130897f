package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.BuyingTest.clickInRow;
import static com.cn.nordenor.activity.BuyingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cn.nordenor.activity.integral.SignInActivity;
import com.nordenor.chashangcheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The buyer's other services: delivery addresses, daily sign-in points, taking coupons, group
 * buying, bargaining and the shared red packet. The buyer is the stand-in's user 4.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so lists below the generated layouts' fixed rows get room to show their items
@Config(qualifiers = "w411dp-h1600dp")
public class BuyerServicesTest {

    @Before
    public void signIn() throws Exception {
        BuyingTest.signInBuyer();
        BuyingTest.emptyCart();
    }

    @Test
    public void pastedAddressIsRecognisedSavedListedAndDeleted() throws Exception {
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewAddressActivity.class).putExtra("type", "1")).setup().visible().get();
        ((EditText) form.findViewById(R.id.edit_address)).setText("王五 13700000005 北京市北京市东城区长安街1号");
        form.findViewById(R.id.btn_automatic).performClick();
        AppDriver.waitFor("recognised", () -> text(form, R.id.ed_phone).equals("13700000005"));
        assertEquals("王五", text(form, R.id.ed_shouhuoren));
        assertEquals("长安街1号", text(form, R.id.ed_dizhi));
        assertEquals("北京市 北京市 东城区", text(form, R.id.mTvAddress));
        form.findViewById(R.id.ll_idd_ress).performClick();
        AppDriver.waitFor("saved", form::isFinishing);

        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().visible().get();
        BuyingTest.waitShows(list, "王五", "李四");
        JSONArray all = (JSONArray) StandInCalls.call("addresslist", "userid", "4");
        String id = "";
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("consignee").equals("王五")) id = all.getJSONObject(i).get("address_id").toString();
        }
        StandInCalls.call("address-delete", "userid", "4", "address_id", id);
        assertTrue(StandInCalls.fail("address-delete", "userid", "4", "address_id", id).contains("不存在"));
        // an address without a phone number is not recognised
        assertTrue(StandInCalls.fail("AddressIdentify", "text", "北京市东城区长安街1号").contains("手机号"));
    }

    @Test
    public void signingInGivesPointsOnceADay() throws Exception {
        int before = ((JSONObject) StandInCalls.call("getuserpointsinfo", "userid", "4")).getInt("rank_points");
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class).setup().visible().get();
        AppDriver.waitFor("sign-in page", () -> text(page, R.id.tvQiandao).length() > 0);
        if (text(page, R.id.tvQiandao).equals("立即签到")) {
            page.findViewById(R.id.tvQiandao).performClick();
            AppDriver.waitFor("signed", () -> text(page, R.id.tvQiandao).equals("已签到"));
            assertEquals(before + 5, ((JSONObject) StandInCalls.call("getuserpointsinfo", "userid", "4")).getInt("rank_points"));
        }
        assertEquals(1, ((JSONObject) StandInCalls.call("getuserpointsinfo", "userid", "4")).getInt("today"));
        assertTrue(StandInCalls.fail("qiandao", "userid", "4").contains("已经签到"));
    }

    @Test
    public void couponTakenInTheCouponCentreIsAmongMyCoupons() throws Exception {
        MoreCouponActivity centre = Robolectric.buildActivity(MoreCouponActivity.class, MoreCouponActivity.createIntent(RuntimeEnvironment.getApplication()))
                .setup().visible().get();
        BuyingTest.waitShows(centre, "满150元可用");
        String id = ((JSONObject) StandInCalls.call("getcouponhome", "userid", "4")).getJSONArray("liquan").getJSONObject(0).get("id").toString();
        if (((JSONArray) StandInCalls.call("getnewusercoupons", "userid", "4", "type", "0")).length() == 0) {
            clickInRow(centre, "满150元可用", R.id.btn_used);
            AppDriver.waitFor("taken", () -> ((JSONArray) StandInCalls.call("getnewusercoupons", "userid", "4", "type", "0")).length() == 1);
        }
        assertTrue(StandInCalls.fail("getliquan", "userid", "4", "id", id).contains("已领取"));
        UserCouponActivity list = Robolectric.buildActivity(UserCouponActivity.class).setup().visible().get();
        BuyingTest.waitShows(list, "满150减15");
    }

    @Test
    public void groupBuyOrderIsPricedAtTheGroupPrice() throws Exception {
        SubmitGroupBookOrderActivity form = Robolectric.buildActivity(SubmitGroupBookOrderActivity.class,
                SubmitGroupBookOrderActivity.createIntent(RuntimeEnvironment.getApplication(), 0, 0, "1031", 1)).setup().visible().get();
        BuyingTest.waitShows(form, "李四", "祁门红茶 特级");
        BuyingTest.tap(form.findViewById(R.id.tv_submit));
        Intent pay = AppDriver.waitForStart(PayActivity.class);
        // group price 99.00, free shipping
        assertEquals(99.0, Double.parseDouble(pay.getStringExtra("OrderAmount")), 0.001);
        String id = pay.getStringExtra("id");
        JSONObject info = BuyingTest.orderInfo(id);
        assertTrue(info.getBoolean("ispintuan"));
        // a bargain order needs a won bargain
        assertTrue(StandInCalls.fail("bargainingordersubmit", "userid", "4", "goodsid", "2011", "pid", "0", "product_count", "1",
                "address_id", BuyingTest.addressId()).contains("砍价"));
    }

    @Test
    public void bargainStartsWithTheStartersCut() throws Exception {
        BargainShareActivity page = Robolectric.buildActivity(BargainShareActivity.class,
                BargainShareActivity.createIntent(RuntimeEnvironment.getApplication(), 201, "2011", 1, "")).setup().visible().get();
        BuyingTest.waitShows(page, "砍价进行中", "青瓷品茗杯");
        JSONArray mine = (JSONArray) StandInCalls.call("getbargainingpparticipate", "userid", "4");
        // 45.00 down to 9.90 in four equal cuts of 8.77: the starter's own cut comes first
        assertEquals(36.23, mine.getJSONObject(0).getDouble("bargainingpprice"), 0.001);
        BargainOrderListActivity list = Robolectric.buildActivity(BargainOrderListActivity.class).setup().visible().get();
        BuyingTest.waitShows(list, "青瓷品茗杯");
    }

    @Test
    public void sharedRedPacketFillsBeforeItCanBeCashed() throws Exception {
        if (StandInCalls.answer("getsharehbinfo", "userid", "4").getInt("code") == 2) {
            StandInCalls.call("opensharehb", "userid", "4");
        }
        RedPacketShareActivity page = Robolectric.buildActivity(RedPacketShareActivity.class).setup().visible().get();
        BuyingTest.waitShows(page, "10.00元", "还差10.00元即可提现");
        JSONObject hb = ((JSONObject) StandInCalls.call("getsharehbinfo", "userid", "4")).getJSONObject("hb");
        assertTrue(StandInCalls.fail("sharehbraply", "userid", "4", "hbid", hb.get("id").toString()).contains("还差10.00元"));
    }
}
