package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.answerInputDialog;
import static com.cn.nordenor.activity.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;

/** The seller's shop settings: the free-shipping threshold of the shipping templates, and a shop category. */
@RunWith(RobolectricTestRunner.class)
public class SellerSettingsTest {

    @Before
    public void signInAsSeller() throws Exception {
        StandInCalls.signIn("13800000003", "654321");
    }

    @Test
    public void freeShippingAboveAnAmountIsSavedAndShown() throws Exception {
        final TemplateOfFreightActivity templates = open(TemplateOfFreightActivity.class, new Intent());
        waitFor("the shop's rule loaded", () -> Boolean.FALSE.equals(AppDriver.field(templates, "headLoaded")));
        CompoundButton free = templates.findViewById(R.id.switch_express);
        free.performClick();
        answerInputDialog("99");
        waitFor("the threshold shown", () -> ((TextView) templates.findViewById(R.id.tvprice)).getText().toString().matches("满 99(\\.0+)? 包邮"));
        JSONObject rule = (JSONObject) StandInCalls.call("getshoporderdiscount_ship", "shopid", "2");
        assertTrue(rule.getBoolean("isapprove"));
        assertEquals(99.0, rule.getDouble("orderAmount"), 0.001);
    }

    @Test
    public void sellerAddsShopCategory() throws Exception {
        CompileSortActivity add = open(CompileSortActivity.class, new Intent().putExtra("type", "3")
                .putExtra("list", (Serializable) new ArrayList<>()));
        add.findViewById(R.id.tvAdd).performClick();
        assertEquals("请填写名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.editText)).setText("白瓷系列");
        ((EditText) add.findViewById(R.id.editText_paixu)).setText("2");
        add.findViewById(R.id.tvAdd).performClick();
        waitFor("category saved", add::isFinishing);
        assertEquals("添加成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
