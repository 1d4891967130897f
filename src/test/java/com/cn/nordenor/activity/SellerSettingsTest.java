/*
 * Drives the seller's settings screens under Robolectric and checks both what they show and what
 * the back end stores, read back through StandInCalls. Every test first signs in through the
 * @Before method, which writes the account into UserPrefs; the category test then signs in again
 * as another seller, overwriting those prefs. Screens are opened through AppDriver helpers, and
 * each step that loads or saves over the network is awaited with waitFor before the next tap. The
 * category test depends on seed data holding exactly one top category with one sub-category.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.answerInputDialog;
import static com.cn.nordenor.activity.AppDriver.open;
import static com.cn.nordenor.activity.AppDriver.row;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.BottomNavigationViewEx;
import com.nordenor.chashangcheng.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The seller's shop settings: the free-shipping threshold of the shipping templates, and the shop's categories. */
@RunWith(RobolectricTestRunner.class)
public class SellerSettingsTest {

    @Before
    public void signInAsSeller() throws Exception {
        // The free-shipping test reads the stored rule back by shop id 2, so it depends on this
        // account's shop being that one.
        StandInCalls.signIn("13800000003", "654321");
    }

    @Test
    public void freeShippingAboveAnAmountIsSavedAndShown() throws Exception {
        final TemplateOfFreightActivity templates = open(TemplateOfFreightActivity.class, new Intent());
        // Boolean.FALSE.equals is false while the field is null or true, so the wait ends only
        // once headLoaded holds false; the field is read by reflection through AppDriver.field.
        waitFor("the shop's rule loaded", () -> Boolean.FALSE.equals(AppDriver.field(templates, "headLoaded")));
        CompoundButton free = templates.findViewById(R.id.switch_express);
        // Tapping the switch opens an input dialog, which answerInputDialog fills with the
        // threshold.
        free.performClick();
        answerInputDialog("99");
        // The pattern accepts the amount with or without trailing decimal zeros, so 满 99 包邮 and 满
        // 99.0 包邮 both match.
        waitFor("the threshold shown", () -> ((TextView) templates.findViewById(R.id.tvprice)).getText().toString().matches("满 99(\\.0+)? 包邮"));
        // Reading the rule from the back end proves the value was saved and not only shown on
        // screen.
        JSONObject rule = (JSONObject) StandInCalls.call("getshoporderdiscount_ship", "shopid", "2");
        assertTrue(rule.getBoolean("isapprove"));
        assertEquals(99.0, rule.getDouble("orderAmount"), 0.001);
    }

    @Test
    public void sellerSeesEditsAndAddsShopCategoriesFromTheMeTab() throws Exception {
        // shop 1401 (seed) has 红茶 with its sub-category 祁门红茶
        StandInCalls.signIn("13860001401", "123456");
        // Set before MainActivity is built directly, as the splash screen would have done.
        UserPrefs.setAgreeProtocol(true);
        // setup() runs create, start and resume, and visible() attaches the window so performClick
        // reaches the views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getStartIntent(RuntimeEnvironment.getApplication()))
                .setup().visible().get();
        ((BottomNavigationViewEx) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        // The seller block shows only once the Me tab has loaded the account; tapping earlier
        // would find an empty tool grid.
        waitFor("seller centre", () -> main.findViewById(R.id.ly_shop).getVisibility() == View.VISIBLE);
        MainActivityTest.tapEntry(main.findViewById(R.id.rv_shop_tool), "店铺分类");
        // Building the list from the started intent keeps its controller, so the test can later
        // drive pause() and resume() on it.
        ActivityController<SortManagementActivity> screen = Robolectric.buildActivity(SortManagementActivity.class,
                waitForStart(SortManagementActivity.class)).setup();
        RecyclerView list = screen.get().findViewById(R.id.mRecyclerView);
        // Exactly one top category, and its row must already list the sub-category's name.
        waitFor("the shop's categories", () -> list.getAdapter().getItemCount() == 1 && AppDriver.shows(row(list, 0), "祁门红茶"));

        // 编辑 of the top category edits it (type 1)
        row(list, 0).findViewById(R.id.tvBianji).performClick();
        // This started intent is only inspected, not opened; its type 1 and id 1401 extras are
        // what the editor relies on.
        Intent top = waitForStart(CompileSortActivity.class);
        assertEquals("1", top.getStringExtra("type"));
        assertEquals("1401", top.getStringExtra("id"));

        // the sub-category edits that one (type 2), under its parent
        row((RecyclerView) row(list, 0).findViewById(R.id.mRecyclerView), 0).findViewById(R.id.item).performClick();
        // The intent checked above was already taken from the queue, so this waitForStart returns
        // the sub-category's editor intent.
        CompileSortActivity sub = open(CompileSortActivity.class, waitForStart(CompileSortActivity.class));
        EditText subName = sub.findViewById(R.id.editText);
        // The editor fills its fields asynchronously, so the name is awaited before it is
        // overwritten.
        waitFor("the sub-category loaded", () -> "祁门红茶".equals(subName.getText().toString()));
        assertEquals("红茶", ((TextView) sub.findViewById(R.id.tvfenlei)).getText().toString());
        subName.setText("祁门红茶 特级");
        sub.findViewById(R.id.tvAdd).performClick();
        // The editor closes itself once the save answer arrives, so isFinishing marks the save
        // done.
        waitFor("sub-category saved", sub::isFinishing);

        // 添加分类: a name is needed; the parent is picked from the shop's categories
        screen.get().findViewById(R.id.tvAdd).performClick();
        CompileSortActivity add = open(CompileSortActivity.class, waitForStart(CompileSortActivity.class));
        add.findViewById(R.id.tvAdd).performClick();
        // The empty name is refused on the screen itself, before any call to the back end.
        assertEquals("请填写名称", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.lin_fenlei).performClick();
        // Captures the intent the parent picker was started with, so the picker can be opened with
        // the same extras and its result returned.
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        TowCompileSortActivity parents = open(TowCompileSortActivity.class, asked.intent);
        row((RecyclerView) parents.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.rel).performClick();
        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and intent are handed to the editor by hand.
        shadowOf(add).receiveResult(asked.intent, shadowOf(parents).getResultCode(), shadowOf(parents).getResultIntent());
        // The first row of the picker is the only top category, which the editor now shows as
        // parent.
        assertEquals("红茶", ((TextView) add.findViewById(R.id.tvfenlei)).getText().toString());
        ((EditText) add.findViewById(R.id.editText)).setText("正山小种");
        ((EditText) add.findViewById(R.id.editText_paixu)).setText("2");
        add.findViewById(R.id.tvAdd).performClick();
        waitFor("category saved", add::isFinishing);
        // The toast is read after the editor finished, so it is the one the successful save
        // showed.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // back on the list, both under 红茶
        screen.pause().resume();
        waitFor("the list again", () -> AppDriver.shows(row(list, 0), "祁门红茶 特级") && AppDriver.shows(row(list, 0), "正山小种"));
    }
}
