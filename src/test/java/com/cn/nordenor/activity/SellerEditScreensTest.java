/*
 * Drives the seller's edit screens end to end under Robolectric. Each test seeds data with
 * StandInCalls.call and signs in as a seller, then opens each activity with AppDriver.open from
 * the intent the previous screen started. It clicks views and checks either the screen or the data
 * read back through StandInCalls.call. The package-visible static helpers chain in order:
 * newProduct or editProduct gives the form, the pick helpers and saveParameters fill it,
 * saveAndReopen saves it with 下一步 and loads it again, and assertCategoryAndAddress checks what was
 * kept. waitFor polls wherever a screen's contents arrive after it opens.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.answerInputDialog;
import static com.cn.nordenor.activity.AppDriver.clickRow;
import static com.cn.nordenor.activity.AppDriver.latestDialog;
import static com.cn.nordenor.activity.AppDriver.open;
import static com.cn.nordenor.activity.AppDriver.row;
import static com.cn.nordenor.activity.AppDriver.shows;
import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.PingTaiFenLei.ShopFenLei.ShopFenLeiAActivity;
import com.cn.nordenor.activity.PingTaiFenLei.ShopFenLei.ShopFenLeiBActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.bean.AddSaleResslistModel;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.nordenor.chashangcheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The seller's editing screens reached from the shop's own screens: change an unpaid order's
 * price; a product's parameters, specs, description and pictures; the orders awaiting settlement,
 * one buyer's orders and the shop's fee payments.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerEditScreensTest {

    @Before
    public void freshStart() {
        // the user agreed to the privacy terms on the splash screen (which sets up the uploads);
        // no click remembered from an earlier test's clock
        UserPrefs.setAgreeProtocol(true);
        MyApplication.getInstance().initAfterPrivacyAgreed();
        AppDriver.clearClickGuard();
    }

    /** Opens the product's edit form from the on-sale list of the shop's products, as the list's 编辑 does. */
    static CompileBabyActivity editProduct(final String name) {
        // Needs a seller signed in whose shop lists an on-sale product of this name; the shop's
        // product screen is opened fresh on every call.
        ShopManageActivity manage = open(ShopManageActivity.class, new Intent());
        final RecyclerView onSale = SellerProductTest.findList(manage, 0);
        // The row is looked up again after the wait, because the list is empty until it has
        // loaded, when rowOf gives -1.
        waitFor("on-sale list", () -> SellerProductTest.rowOf(onSale, name) >= 0);
        // Clicks the tvcompile view inside the found row, not the row itself, to start the edit
        // form.
        clickRow(onSale, SellerProductTest.rowOf(onSale, name), R.id.tvcompile);
        // waitForStart returns the intent the list started, so the form opens with the product's
        // own extras.
        final CompileBabyActivity edit = open(CompileBabyActivity.class, waitForStart(CompileBabyActivity.class));
        // The form counts as loaded only once edShopName holds the product's name; callers read
        // the form's other fields after this.
        waitFor("the product loaded", () -> name.equals(((EditText) edit.findViewById(R.id.edShopName)).getText().toString()));
        return edit;
    }

    /** A new product of shop 1401 (user 1401) without specs; its id. */
    static String shopProduct(String name) throws Exception {
        // The product is created through addstoreproduct and its id read back with toString, so
        // the caller always gets text; unlike the products the edit tests make, it has no
        // content_pic.
        return ((JSONObject) StandInCalls.call("addstoreproduct", "shopid", "1401", "productname", name, "shopprice", "90",
                "marketprice", "120", "storage", "9", "columnid", "21", "pic", "[{\"base64str\":\"image/t/1404.png\"}]"))
                .get("id").toString();
    }

    @Test
    public void sellerChangesUnpaidOrderPriceAndBuyerSeesTheNewTotal() throws Exception {
        // User 1 puts one unit in a cart; add-cart answers an array whose first element is the
        // cart id handed to ordersubmit.
        JSONArray cart = (JSONArray) StandInCalls.call("add-cart", "userid", "1", "product_id", shopProduct("改价的红茶"), "goods_num", "1");
        JSONObject order = (JSONObject) StandInCalls.call("ordersubmit", "userid", "1", "cart_id_list", cart.getString(0),
                "address_id", "1", "platdiscount", "{\"discountType\":\"2\",\"points\":100}"); // user 1's 100 points: 1 yuan off
        // Order_Ids is a comma-separated list, and only its first id is used.
        final int orderId = Integer.parseInt(order.getString("Order_Ids").split(",")[0]);
        // The seller of shop 1401 signs in only after the buyer's order exists, so the unpaid tab
        // already holds it.
        StandInCalls.signIn("13860001401", "123456");
        final ShopOrderActivity orders = open(ShopOrderActivity.class, new Intent().putExtra("position", 1)); // 待付款
        // The order is found by id in the list of tab 1, and searched again after the wait to get
        // its row for the tvGaiJia click.
        waitFor("the unpaid order", () -> SellerOrderTest.rowOf(SellerOrderTest.orderList(orders, 1), orderId) >= 0);
        RecyclerView list = SellerOrderTest.orderList(orders, 1);
        clickRow(list, SellerOrderTest.rowOf(list, orderId), R.id.tvGaiJia);

        final UpDateOrder_AmountActivity change = open(UpDateOrder_AmountActivity.class, waitForStart(UpDateOrder_AmountActivity.class));
        // Waits for tvOrdersn to be filled before reading the other fields of the price screen.
        waitFor("the order loaded", () -> !((TextView) change.findViewById(R.id.tvOrdersn)).getText().toString().isEmpty());
        // The 100 points show as a 1 yuan platform discount with a leading space; tvShiShouPrice
        // first shows OrderAmount as formatted by CommonUtils2.formatPrice.
        assertEquals(" 1", ((TextView) change.findViewById(R.id.tvpingtaiyouhui)).getText().toString()); // 平台优惠
        assertEquals(CommonUtils2.formatPrice(order.getDouble("OrderAmount")), ((TextView) change.findViewById(R.id.tvShiShouPrice)).getText().toString());
        change.findViewById(R.id.tvKuaijie).performClick();
        // tvKuaijie asks for the new price in an input dialog; 1 is below half the order total, so
        // tvSave is refused with that toast and the screen stays open.
        answerInputDialog("1");
        change.findViewById(R.id.tvSave).performClick();
        assertEquals("价格不得低于订单总价的0.5倍", ShadowToast.getTextOfLatestToast());

        change.findViewById(R.id.tvKuaijie).performClick();
        // 100 passes the half-total check, which the save below proves, and the entered value
        // shows at once in tvShiShouPrice.
        answerInputDialog("100");
        assertEquals("100", ((TextView) change.findViewById(R.id.tvShiShouPrice)).getText().toString());
        change.findViewById(R.id.tvSave).performClick();
        // Saving asks for confirmation in a dialog; its tv_ok sends the change, after which the
        // screen finishes.
        latestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor("price changed", change::isFinishing);

        // Back as buyer user 1, the order detail must come to show 100 in orderPrice; waitFor
        // polls because the detail fills in after opening.
        StandInCalls.signIn("13800000001", "123456");
        final OrderDetailsActivity detail = open(OrderDetailsActivity.class, new Intent().putExtra("orderid", orderId));
        waitFor("the buyer's new total", () -> ((TextView) detail.findViewById(R.id.orderPrice)).getText().toString().contains("100"));
    }

    @Test
    public void sellerEditsProductParametersAndTheyAreSaved() throws Exception {
        // The product gets both a main and a description picture, and its id is kept to read the
        // saved parameters back.
        String id = ((JSONObject) StandInCalls.call("addstoreproduct", "shopid", "1401", "productname", "待改参数的祁门红茶", "shopprice", "90",
                "marketprice", "120", "storage", "6", "columnid", "21", "pic", "[{\"base64str\":\"image/t/4.png\"}]",
                "content_pic", "[{\"base64str\":\"image/t/5.png\"}]")).get("id").toString();
        StandInCalls.signIn("13860001401", "123456");
        final CompileBabyActivity edit = editProduct("待改参数的祁门红茶");

        // rel_shuxing on the edit form starts BianjiAttributeActivity, whereas the new-product
        // form starts AttributeActivity; saveParameters serves both.
        edit.findViewById(R.id.rel_shuxing).performClick();
        saveParameters(open(BianjiAttributeActivity.class, waitForStart(BianjiAttributeActivity.class)), "QM-1401", "250");

        // The click guard is reset as in freshStart, so tv_next is not judged against the earlier
        // rel_shuxing click.
        AppDriver.clearClickGuard();
        edit.findViewById(R.id.tv_next).performClick();
        // ShareShopActivity starting is the sign that the save went through, and only then is the
        // product read back.
        waitForStart(ShareShopActivity.class);
        JSONObject info = ((JSONObject) StandInCalls.call("getstoreproductinfo", "id", id)).getJSONObject("info");
        assertEquals("QM-1401", info.getString("productnumber"));
        // The weight typed as 250 comes back as a number, compared with a tolerance of 0.001.
        assertEquals(250.0, info.getDouble("weight"), 0.001);
    }

    @Test
    public void sellerSeesPaidOrderAwaitingSettlementAndOpensIt() throws Exception {
        // paidOrder gives the id of a paid order for the new product, which the seller's funds
        // must list as awaiting settlement.
        final int orderId = StandInCalls.paidOrder(shopProduct("待结算的红茶"), 1);
        StandInCalls.signIn("13860001401", "123456");
        FinanceActivity finance = open(FinanceActivity.class, new Intent());
        // ly_wait starts ReturnsDetailsActivity with type 5, checked before the screen is opened
        // with that same intent.
        finance.findViewById(R.id.ly_wait).performClick();
        Intent started = waitForStart(ReturnsDetailsActivity.class);
        assertEquals(5, started.getIntExtra("type", 0));
        ReturnsDetailsActivity waiting = open(ReturnsDetailsActivity.class, started);
        final RecyclerView list = waiting.findViewById(R.id.rv_list);
        waitFor("the order awaiting settlement", () -> SellerFundsTest.rowOf(list, orderId) >= 0);
        // Clicking the order's row itself opens the shop's order detail, which must carry that
        // orderid.
        row(list, SellerFundsTest.rowOf(list, orderId)).performClick();
        assertEquals(orderId, waitForStart(GetShopOrderDetailActivity.class).getIntExtra("orderid", 0));
    }

    @Test
    public void paidShopDepositIsListedUnderDepositRecordsOnly() throws Exception {
        StandInCalls.signIn("13860001401", "123456");
        // bzjpay answers a payment string; the regex keeps the value of its out_trade_no parameter
        // up to the next &, and setPaid marks that trade paid before any screen reads it.
        String pay = (String) StandInCalls.call("bzjpay", "userid", "1401", "amount", "1414", "paytype", "2");
        StandInCalls.setPaid(pay.replaceAll(".*out_trade_no=([^&]+).*", "$1"));
        ShopUpgradeActivity deposit = open(ShopUpgradeActivity.class, new Intent().putExtra("money", 1414.0)); // as MeFragment's 保证金
        // topbar_righttext on the deposit screen opens the records of deposit payments.
        deposit.findViewById(R.id.topbar_righttext).performClick();
        final RechargeRecordActivity records = open(RechargeRecordActivity.class, waitForStart(RechargeRecordActivity.class));
        final RecyclerView list = records.findViewById(R.id.rv_list);
        // Exactly one record must show, the 1414 deposit, priced as ¥1414元 with a title starting
        // 保证金.
        waitFor("the deposit listed", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("¥1414元", ((TextView) row(list, 0).findViewById(R.id.tv_price)).getText().toString());
        assertTrue(((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString().startsWith("保证金"));

        // The V-shop screen is built with newIntent, using the records activity as context; its
        // own records screen must show the empty view and no data, so the deposit is kept out of
        // it.
        ShopVIPActivity vip = open(ShopVIPActivity.class, ShopVIPActivity.newIntent(records, "V店升级", "", 0));
        vip.findViewById(R.id.topbar_righttext).performClick();
        final RechargeRecordActivity vipRecords = open(RechargeRecordActivity.class, waitForStart(RechargeRecordActivity.class));
        final BaseQuickAdapter<?, ?> vipList = (BaseQuickAdapter<?, ?>) ((RecyclerView) vipRecords.findViewById(R.id.rv_list)).getAdapter();
        waitFor("no V-shop payment", () -> vipList.getEmptyViewCount() == 1 && vipList.getData().isEmpty());
    }

    @Test
    public void aDepositOfALoneDecimalPointIsRefusedWithTheLimits() {
        ShopUpgradeActivity deposit = open(ShopUpgradeActivity.class, new Intent().putExtra("money", 1414.0)); // as MeFragment's 保证金
        ((EditText) deposit.findViewById(R.id.mEditText)).setText(".");
        deposit.findViewById(R.id.tvPay).performClick();
        assertEquals("保证金不能低于1000，高于10000", ShadowToast.getTextOfLatestToast());
        assertFalse(deposit.isFinishing());
    }

    @Test
    public void sellerSeesOnlyTheChatPartnersOrdersInTheShop() throws Exception {
        // User 1401 orders two units of product 103 and leaves the order unpaid; only this order
        // should reach the seller's view of that buyer.
        JSONArray cart = (JSONArray) StandInCalls.call("add-cart", "userid", "1401", "product_id", "103", "goods_num", "2");
        int orderId = Integer.parseInt(((JSONObject) StandInCalls.call("ordersubmit", "userid", "1401",
                "cart_id_list", cart.getString(0), "address_id", "1401")).getString("Order_Ids").split(",")[0]);
        StandInCalls.paidOrder("103", 1); // another buyer's order in the same shop
        // Signs in through AppDriver rather than StandInCalls, then opens the chat with user 1401,
        // whose shop shows as 一四零一茶铺.
        AppDriver.signIn("13800000002", "123456");
        ChatActivity chat = ChatTest.openChat(ChatTest.chatWith("1401", "一四零一茶铺", "1401", "S1401"));
        chat.findViewById(R.id.img_xinxiziliao).performClick();
        InformationMaterialActivity profile = open(InformationMaterialActivity.class, waitForStart(InformationMaterialActivity.class));
        // lin_order on the partner's profile starts MyShopOrderActivity with the partner's userid,
        // 1401, as a string extra.
        profile.findViewById(R.id.lin_order).performClick();
        Intent started = waitForStart(MyShopOrderActivity.class);
        assertEquals("1401", started.getStringExtra("userid"));
        MyShopOrderActivity orders = open(MyShopOrderActivity.class, started);
        final BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) orders.findViewById(R.id.mRecyclerView)).getAdapter();
        waitFor("the buyer's orders", () -> !list.getData().isEmpty());
        // Exactly one entry, whose first info item has the id from ordersubmit; listing the other
        // buyer's paid order as well would make the size 2.
        assertEquals(1, list.getData().size());
        assertEquals(orderId, ((OrderShopListDataModel.DataBean.ListBean) list.getData().get(0)).getInfo().get(0).getOrderid());
    }

    @Test
    public void sellerAddsSpecWhileEditingAProduct() throws Exception {
        StandInCalls.call("addstoreproduct", "shopid", "1401", "productname", "待加规格的祁门红茶", "shopprice", "60",
                "marketprice", "80", "storage", "4", "columnid", "21", "pic", "[{\"base64str\":\"image/t/6.png\"}]",
                "content_pic", "[{\"base64str\":\"image/t/7.png\"}]");
        StandInCalls.signIn("13860001401", "123456");
        final CompileBabyActivity edit = editProduct("待加规格的祁门红茶");

        edit.findViewById(R.id.rel_guige).performClick();
        // Built with Robolectric's ActivityController instead of open, so the test keeps the
        // controller and can pause and resume this screen later.
        org.robolectric.android.controller.ActivityController<ComSpecActivity> specsScreen =
                org.robolectric.Robolectric.buildActivity(ComSpecActivity.class, waitForStart(ComSpecActivity.class)).setup();
        ComSpecActivity specs = specsScreen.get();
        specs.findViewById(R.id.tvAddSpec).performClick();
        Intent add = waitForStart(SelectAddSpecActivity.class);
        // SelectAddSpecActivity is started with type "1".
        assertEquals("1", add.getStringExtra("type"));
        SelectAddSpecActivity spec = open(SelectAddSpecActivity.class, add);
        // Confirming before any spec name is chosen gives the 请输入规格名称 toast and saves nothing.
        spec.findViewById(R.id.tvQueDing).performClick();
        assertEquals("请输入规格名称", ShadowToast.getTextOfLatestToast());
        spec.findViewById(R.id.ly_attr).performClick();
        AdPromotionTest.pickOption(0); // the first known spec name
        // The chosen name is read back from tv_attr, so the test works whatever name the list
        // offers first.
        final String name = ((TextView) spec.findViewById(R.id.tv_attr)).getText().toString();
        // tvAddSpec opens an input dialog; the value typed into edit_input is added with btn_sure
        // before the final tvQueDing.
        spec.findViewById(R.id.tvAddSpec).performClick();
        ((EditText) latestDialog().findViewById(R.id.edit_input)).setText("一四零一号");
        latestDialog().findViewById(R.id.btn_sure).performClick();
        spec.findViewById(R.id.tvQueDing).performClick();
        waitFor("spec saved", spec::isFinishing);

        specsScreen.pause().resume(); // back on the spec screen: it loads the shop's groups again
        final RecyclerView groups = specs.findViewById(R.id.mRecyclerView);
        // Waits for at least one group whose first row shows the picked name.
        waitFor("the new spec group", () -> groups.getAdapter().getItemCount() >= 1 && shows(row(groups, 0), name));
        // The shop's spec groups read back through getstoreproductspec must start with the new
        // name holding the value 一四零一号.
        JSONObject group = ((JSONArray) StandInCalls.call("getstoreproductspec", "shopid", "1401")).getJSONObject(0);
        assertEquals(name, group.getString("spec_name"));
        assertEquals("一四零一号", group.getJSONArray("spec_values").getJSONObject(0).getString("spec_value"));
    }

    @Test
    public void sellerMovesADescriptionPictureForward() throws Exception {
        // Two description pictures are seeded in the order a, then b.
        String id = ((JSONObject) StandInCalls.call("addstoreproduct", "shopid", "1401", "productname", "待排图的祁门红茶", "shopprice", "70",
                "marketprice", "90", "storage", "3", "columnid", "21", "pic", "[{\"base64str\":\"image/t/8.png\"}]",
                "content_pic", "[{\"base64str\":\"image/t/1401a.png\"},{\"base64str\":\"image/t/1401b.png\"}]")).get("id").toString();
        StandInCalls.signIn("13860001401", "123456");
        final CompileBabyActivity edit = editProduct("待排图的祁门红茶");

        edit.findViewById(R.id.rel_miaoshu).performClick();
        CompileBabyDescriptionActivity desc = open(CompileBabyDescriptionActivity.class, waitForStart(CompileBabyDescriptionActivity.class));
        RecyclerView pictures = desc.findViewById(R.id.mRecyclerView);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // tvShangYi on the second picture moves it up one place, so b comes first;
        // topbar_righttext returns the new order to the edit form.
        clickRow(pictures, 1, R.id.tvShangYi);
        desc.findViewById(R.id.topbar_righttext).performClick();
        waitFor("description returned", desc::isFinishing);

        AppDriver.clearClickGuard();
        edit.findViewById(R.id.tv_next).performClick();
        waitForStart(ShareShopActivity.class);
        // m_gallery holds the saved description pictures, now b then a, each picBig ending with
        // its stored path.
        JSONArray gallery = ((JSONObject) StandInCalls.call("getstoreproductinfo", "id", id)).getJSONArray("m_gallery");
        assertEquals(2, gallery.length());
        assertTrue(gallery.getJSONObject(0).getString("picBig").endsWith("image/t/1401b.png"));
        assertTrue(gallery.getJSONObject(1).getString("picBig").endsWith("image/t/1401a.png"));
    }

    @Test
    public void sellerPicksANewDescriptionPictureForAnEditedProduct() throws Exception {
        StandInCalls.call("addstoreproduct", "shopid", "1401", "productname", "换描述图的祁门红茶", "shopprice", "70",
                "marketprice", "90", "storage", "3", "columnid", "21", "pic", "[{\"base64str\":\"image/t/8.png\"}]",
                "content_pic", "[{\"base64str\":\"image/t/1401a.png\"}]");
        StandInCalls.signIn("13860001401", "123456");
        final CompileBabyActivity edit = editProduct("换描述图的祁门红茶");

        edit.findViewById(R.id.rel_miaoshu).performClick();
        CompileBabyDescriptionActivity desc = open(CompileBabyDescriptionActivity.class, waitForStart(CompileBabyDescriptionActivity.class));
        // tv_next on the description screen starts picking pictures, and AppDriver.pickPictures
        // hands it the one named detail.
        desc.findViewById(R.id.tv_next).performClick();
        AppDriver.pickPictures(desc, AppDriver.picture("detail"));
        desc.findViewById(R.id.topbar_righttext).performClick();
        waitFor("description returned", desc::isFinishing);
        // descriptionImages must hold exactly one image and not the seeded 1401a path, so the pick
        // replaced the old picture rather than adding to it.
        waitFor("the picked picture uploaded as the description", () -> edit.descriptionImages.size() == 1
                && !edit.descriptionImages.get(0).getBase64str().endsWith("image/t/1401a.png"));
    }

    @Test
    public void newProductTakesItsShopCategoryAndItsParametersFromTheirScreens() throws Exception {
        StandInCalls.signIn("13860001401", "123456");
        ShopManageActivity manage = open(ShopManageActivity.class, new Intent());
        // topbar_righttext on the product list starts AddCommodityActivity, the empty new-product
        // form.
        manage.findViewById(R.id.topbar_righttext).performClick();
        final AddCommodityActivity form = open(AddCommodityActivity.class, waitForStart(AddCommodityActivity.class));
        pickTeaCategory(form);
        pickShopCategory(form);

        // Reset again so the rel_shuxing click is not judged against the category picks just
        // before it.
        AppDriver.clearClickGuard();
        form.findViewById(R.id.rel_shuxing).performClick();
        saveParameters(open(AttributeActivity.class, waitForStart(AttributeActivity.class)), "AT-1402", "500");
        // The form's tv_shuxing turns to 已编辑, and its sku field takes the code typed on the
        // parameter screen.
        waitFor("parameters shown edited", () -> "已编辑".equals(((TextView) form.findViewById(R.id.tv_shuxing)).getText().toString()));
        assertEquals("AT-1402", AppDriver.field(form, "sku"));
    }

    /** Picks the platform category 红茶 -> 祁门红茶 in the new product form. */
    static void pickTeaCategory(final AddCommodityActivity form) {
        // Waits until the form's deep field equals 2 before opening the platform category picker.
        waitFor("categories", () -> AppDriver.field(form, "deep").equals(2));
        form.findViewById(R.id.rel_pingtaifenlei).performClick();
        com.cn.nordenor.activity.PingTaiFenLei.tow.TowAActivity top = open(com.cn.nordenor.activity.PingTaiFenLei.tow.TowAActivity.class,
                waitForStart(com.cn.nordenor.activity.PingTaiFenLei.tow.TowAActivity.class));
        // Rows are picked by position, so this relies on the seeded order noted beside each click.
        clickRow((RecyclerView) top.findViewById(R.id.mRecyclerView), 1, R.id.tvName); // 红茶
        com.cn.nordenor.activity.PingTaiFenLei.tow.TowBActivity sub = open(com.cn.nordenor.activity.PingTaiFenLei.tow.TowBActivity.class,
                waitForStart(com.cn.nordenor.activity.PingTaiFenLei.tow.TowBActivity.class));
        clickRow((RecyclerView) sub.findViewById(R.id.mRecyclerView), 0, R.id.tvName); // 祁门红茶
    }

    /** Picks the shop's own category (seed): 红茶 -> its sub-category 祁门红茶, in the form's 店铺分类. */
    static void pickShopCategory(final Activity form) {
        // Waits for shopCategoryList to be filled, then resets the guard, since pickTeaCategory's
        // clicks came just before.
        waitFor("the shop's categories", () -> !((java.util.List<?>) AppDriver.field(form, "shopCategoryList")).isEmpty());
        AppDriver.clearClickGuard();
        form.findViewById(R.id.rel_shopfenlei).performClick();
        ShopFenLeiAActivity shopTop = open(ShopFenLeiAActivity.class, waitForStart(ShopFenLeiAActivity.class));
        clickRow((RecyclerView) shopTop.findViewById(R.id.mRecyclerView), 0, R.id.tvName); // 红茶
        ShopFenLeiBActivity shopSub = open(ShopFenLeiBActivity.class, waitForStart(ShopFenLeiBActivity.class));
        TextView confirm = shopSub.findViewById(R.id.img_queding);
        // Idling the main looper runs pending layout, so 确定 has a width when checked; on failure
        // the message gives its text and width.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("the second level's 确定: '" + confirm.getText() + "', " + confirm.getWidth() + " px wide",
                confirm.isShown() && "确定".equals(confirm.getText().toString()) && confirm.getWidth() > 0);
        assertTrue("the second level's title", shows(shopSub, "选择分类"));
        // Row 0 of the second level is chosen and 确定 sends it back; the form's tvShopFenlei must
        // then start with 祁门红茶.
        clickRow((RecyclerView) shopSub.findViewById(R.id.mRecyclerView), 0, R.id.tvName);
        shopSub.findViewById(R.id.img_queding).performClick();
        waitFor("the shop category chosen", () -> ((TextView) form.findViewById(R.id.tvShopFenlei)).getText().toString().startsWith("祁门红茶"));
    }

    @Test
    public void sellerDeletesAPictureInThePictureViewer() throws Exception {
        String id = ((JSONObject) StandInCalls.call("addstoreproduct", "shopid", "1401", "productname", "待删图的祁门红茶", "shopprice", "70",
                "marketprice", "90", "storage", "3", "columnid", "21",
                "pic", "[{\"base64str\":\"image/t/1403a.png\"},{\"base64str\":\"image/t/1403b.png\"}]",
                "content_pic", "[{\"base64str\":\"image/t/1403c.png\"}]")).get("id").toString();
        StandInCalls.signIn("13860001401", "123456");
        final CompileBabyActivity edit = editProduct("待删图的祁门红茶");
        // banner_image is awaited until it exists, then clicked to open the picture viewer.
        waitFor("the pictures shown", () -> edit.findViewById(R.id.banner_image) != null);

        edit.findViewById(R.id.banner_image).performClick();
        Intent viewer = waitForStart(CheckPhotoActivity.class);
        // The viewer is started with both main pictures as a serializable pictureList.
        assertEquals(2, ((java.util.List<?>) viewer.getSerializableExtra("pictureList")).size());
        CheckPhotoActivity photos = open(CheckPhotoActivity.class, viewer);
        // iv_delete comes from the ucrop library's resources; deleting the shown picture and going
        // back leaves picList with one entry.
        photos.findViewById(com.yalantis.ucrop.R.id.iv_delete).performClick();
        photos.onBackPressed();
        waitFor("one picture left", () -> ((java.util.List<?>) AppDriver.field(edit, "picList")).size() == 1);

        AppDriver.clearClickGuard();
        edit.findViewById(R.id.tv_next).performClick();
        waitForStart(ShareShopActivity.class);
        // The saved gallery keeps only 1403b, so the deleted picture was the first one, 1403a.
        JSONArray gallery = ((JSONObject) StandInCalls.call("getstoreproductinfo", "id", id)).getJSONArray("gallery");
        assertEquals(1, gallery.length());
        assertTrue(gallery.getJSONObject(0).getString("img_url").endsWith("image/t/1403b.png"));
    }

    /** Shop 1401's new product form, from the shop's product list (as its 添加 does). */
    static AddCommodityActivity newProduct() {
        // Needs the seller signed in; the list's topbar_righttext starts the add form, which is
        // returned once opened.
        open(ShopManageActivity.class, new Intent()).findViewById(R.id.topbar_righttext).performClick();
        return open(AddCommodityActivity.class, waitForStart(AddCommodityActivity.class));
    }

    /** Fills a product's parameter screen (new or edit form) with the code and weight and saves it from its last row. */
    private static void saveParameters(Activity params, String sku, String weight) {
        ((EditText) params.findViewById(R.id.sku)).setText(sku);
        ((EditText) params.findViewById(R.id.tvweight)).setText(weight);
        // The save button sits in the parameter list's last row, so its index is the item count
        // minus one.
        RecyclerView rows = params.findViewById(R.id.mRecyclerView);
        row(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.tvSave).performClick();
        // The screen finishing means the parameters have gone back to the form.
        waitFor("parameters returned", params::isFinishing);
    }

    /** Shop 1401's new return address of that title, listed in the form's 售后地址 list (opened by its row). */
    static AddsaleRessActivity returnAddresses(Activity form, String title) throws Exception {
        // address_id 0 adds a new address for user 1401 with this title, which is what the list is
        // later searched by.
        StandInCalls.call("saveshopasaddress", "userid", "1401", "address_id", "0", "title", title, "name", "钱四",
                "mobile", "13860001401", "district_id", "330102", "detail", "茶铺路1401号");
        form.findViewById(R.id.rel_shouhoudizhi).performClick();
        // peekNextStartedActivityForResult leaves the started intent queued, so pickReturnAddress
        // can still take it with getNextStartedActivityForResult and answer the form's request.
        AddsaleRessActivity list = open(AddsaleRessActivity.class, shadowOf(form).peekNextStartedActivityForResult().intent);
        waitFor("the address listed", () -> addressRow(list.findViewById(R.id.mRecyclerView), title) >= 0);
        return list;
    }

    /** Picks that new return address in the form's 售后地址 list; the row then shows it. */
    static void pickReturnAddress(Activity form, String title) throws Exception {
        AddsaleRessActivity picker = returnAddresses(form, title);
        RecyclerView rows = picker.findViewById(R.id.mRecyclerView);
        // Clicking the row's lin_item picks it; SellerContentTest.answer then hands the picker's
        // result back to the form as the reply to its request.
        clickRow(rows, addressRow(rows, title), R.id.lin_item);
        SellerContentTest.answer(form, shadowOf(form).getNextStartedActivityForResult(), picker);
        assertEquals(title, ((TextView) form.findViewById(R.id.tvShouhoudizhi)).getText().toString());
    }

    /**
     * Gives the index of the first address with this title in the adapter's data, or -1; with
     * duplicate titles the earliest row wins.
     */
    static int addressRow(RecyclerView list, String title) {
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (title.equals(((AddSaleResslistModel.DataBean) data.get(i)).getTitle())) return i;
        }
        return -1;
    }

    /** Saves the product form (its 下一步) and opens the product for editing again. */
    static CompileBabyActivity saveAndReopen(Activity form, String name) {
        // Resets the guard so 下一步 is not judged against the clicks that filled the form.
        AppDriver.clearClickGuard();
        form.findViewById(R.id.tv_next).performClick();
        // ShareShopActivity starting means the save succeeded, so the product can be reopened by
        // name.
        waitForStart(ShareShopActivity.class);
        return editProduct(name);
    }

    /**
     * The category is matched as a prefix and the return address exactly; an empty address means
     * none was picked.
     */
    static void assertCategoryAndAddress(Activity edit, String category, String address) {
        String shown = ((TextView) edit.findViewById(R.id.tvShopFenlei)).getText().toString();
        assertTrue(shown, shown.startsWith(category)); // SellerSettingsTest may have renamed 祁门红茶
        assertEquals(address, ((TextView) edit.findViewById(R.id.tvShouhoudizhi)).getText().toString());
    }

    @Test
    public void newProductReopensWithThePickedShopCategoryAndReturnAddress() throws Exception {
        StandInCalls.signIn("13860001401", "123456");
        final AddCommodityActivity form = newProduct();
        ((EditText) form.findViewById(R.id.edShopName)).setText("西湖售后的祁门红茶");
        ((EditText) form.findViewById(R.id.tvmarketprice)).setText("120");
        ((EditText) form.findViewById(R.id.tvshopprice)).setText("90");
        ((EditText) form.findViewById(R.id.tvstorage)).setText("9");
        // The category picks need the signed-in seller's categories, which the two pick helpers
        // await before clicking.
        pickTeaCategory(form);
        pickShopCategory(form);
        pickReturnAddress(form, "西湖换货点");
        form.findViewById(R.id.iv_add_pic).performClick();
        AppDriver.pickPictures(form, AppDriver.picture("front"));
        // Each upload is awaited through the form's picList, and the description's through
        // descPicList, before going on.
        waitFor("picture uploaded", () -> form.picList.size() == 1);
        form.findViewById(R.id.rel_miaoshu).performClick();
        BabyDescriptionActivity desc = open(BabyDescriptionActivity.class, waitForStart(BabyDescriptionActivity.class));
        desc.findViewById(R.id.tv_next).performClick();
        AppDriver.pickPictures(desc, AppDriver.picture("detail"));
        desc.findViewById(R.id.topbar_righttext).performClick();
        waitFor("description uploaded", () -> form.descPicList.size() == 1);
        // After saving and reopening, the edit form must show the picked shop category and return
        // address.
        assertCategoryAndAddress(saveAndReopen(form, "西湖售后的祁门红茶"), "祁门红茶", "西湖换货点");
    }

    @Test
    public void editedProductKeepsItsShopCategoryAndThePickedReturnAddress() throws Exception {
        // Created already in shop category 1402, so the edit form shows 祁门红茶 and an empty return
        // address before any pick.
        StandInCalls.call("addstoreproduct", "shopid", "1401", "productname", "待选售后的祁门红茶", "shopprice", "90", "marketprice", "120",
                "storage", "9", "columnid", "21", "shopcategoryid", "1402", "pic", "[{\"base64str\":\"image/t/1405.png\"}]",
                "content_pic", "[{\"base64str\":\"image/t/1406.png\"}]");
        StandInCalls.signIn("13860001401", "123456");
        CompileBabyActivity edit = editProduct("待选售后的祁门红茶");
        assertCategoryAndAddress(edit, "祁门红茶", "");
        // Picks a new address on the edit form; saving and reopening must keep it together with
        // the category.
        pickReturnAddress(edit, "改品退货仓");
        assertCategoryAndAddress(saveAndReopen(edit, "待选售后的祁门红茶"), "祁门红茶", "改品退货仓");
    }

    @Test
    public void sellerDeletesAReturnAddressFromTheList() throws Exception {
        StandInCalls.signIn("13860001401", "123456");
        // returnAddresses first adds the address, then opens the list from the new form's 售后地址
        // row.
        RecyclerView rows = returnAddresses(newProduct(), "待删退货仓").findViewById(R.id.mRecyclerView);
        // img_item_delete removes the row; the list must drop it, and getshopasaddresslist must no
        // longer mention the title.
        clickRow(rows, addressRow(rows, "待删退货仓"), R.id.img_item_delete);
        waitFor("the address gone from the list", () -> addressRow(rows, "待删退货仓") < 0);
        assertFalse(StandInCalls.call("getshopasaddresslist", "userid", "1401").toString().contains("待删退货仓"));
    }
}
