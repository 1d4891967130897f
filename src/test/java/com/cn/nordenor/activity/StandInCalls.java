/*
 * Calls the back end directly over HTTP for the tests: answer posts an action with form fields and
 * parses the JSON reply, call and fail assert success or refusal on top of it, and the other
 * helpers build state from those calls. signIn mirrors a sign-in into UserPrefs, so screens built
 * after it act as that account. The admin requests mark orders paid and add bargain cuts, which
 * the app's own flows cannot do here. All share one OkHttpClient.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;

import com.cn.nordenor.utils.UserPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls the back-end stand-in directly, for what a test needs in place before it drives the app
 * (another user's order, a product to work on) and for checking what the back end holds after.
 */
final class StandInCalls {

    /**
     * One client for every call; the 20-second read timeout bounds each blocking call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build();

    private StandInCalls() {
    }

    /** The whole answer of an action called with the given name/value pairs. */
    static JSONObject answer(String action, String... params) throws Exception {
        // Arguments are name/value pairs, so ("shopid", "2") posts shopid=2; an odd count throws
        // ArrayIndexOutOfBoundsException.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // The action goes in the query string, the fields in the form body.
        Request request = new Request.Builder()
                .url("https://api.shop.example/common/Handler.ashx?action=" + action)
                .post(form.build()).build();
        // try-with-resources closes the response once its body is read.
        try (Response response = CLIENT.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The data of an action that must succeed. */
    static Object call(String action, String... params) throws Exception {
        JSONObject o = answer(action, params);
        // Code 0 means success; on any other code the assertion message carries the back end's
        // errmsg.
        assertEquals(action + ": " + o.optString("errmsg"), 0, o.getInt("code"));
        // opt gives null when the answer has no data.
        return o.opt("data");
    }

    /** The message of an action that must be refused. */
    static String fail(String action, String... params) throws Exception {
        JSONObject o = answer(action, params);
        // An accepted action fails the test, since the caller expects a refusal.
        if (o.getInt("code") == 0) {
            throw new AssertionError(action + " was accepted");
        }
        return o.getString("errmsg");
    }

    /** The id of shop 1's product of that name, "" if it has none. */
    static String productId(String name) throws Exception {
        // Looks through statuses 1, 2 and 3 in order, 100 products each; the first product with
        // that exact name wins.
        for (String status : new String[]{"1", "2", "3"}) {
            JSONArray list = ((JSONObject) call("storeproducts", "shopid", "1", "status", status, "pagesize", "100")).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                if (name.equals(list.getJSONObject(i).getString("productname"))) {
                    // toString gives the id as text whether the JSON holds it as a number or a
                    // string.
                    return list.getJSONObject(i).get("id").toString();
                }
            }
        }
        return "";
    }

    /**
     * Signs in with a stand-in account (seed.json) and keeps the user and shop in UserPrefs as
     * LoginActivity does after a sign-in.
     */
    static void signIn(String mobile, String password) throws Exception {
        // lt 1 is sent as part of every sign-in made here.
        JSONObject data = (JSONObject) call("login_account", "mobile", mobile, "password", password, "lt", "1");
        JSONObject user = data.getJSONObject("user");
        JSONObject shop = data.getJSONObject("shop");
        // Integer values are kept as strings by appending an empty string.
        UserPrefs.setUserId(user.getInt("user_id") + "");
        UserPrefs.setUserPassword(user.getString("password"));
        UserPrefs.setUserName(user.getString("user_name"));
        UserPrefs.setNickName(user.getString("nickname"));
        UserPrefs.setMobilePhone(user.getString("mobile_phone"));
        UserPrefs.setUserRank(user.getInt("user_rank") + "");
        UserPrefs.setUserHeadUrl(user.getString("head_Url"));
        UserPrefs.setShopId(shop.getInt("shopId"));
        UserPrefs.setShopNo(shop.getString("shopNo"));
        UserPrefs.setShopName(shop.getString("shopName"));
        // The token is written last, after the user and shop are in place.
        UserPrefs.setToken(user.getString("android_token"));
    }

    /** A paid order of the buyer (user 1, default address 1) for num of a product without specs; its id. */
    static int paidOrder(String productId, int num) throws Exception {
        // Adds to user 1's cart; the answer is a list of cart ids, of which the first is ordered.
        JSONArray cart = (JSONArray) call("add-cart", "userid", "1", "product_id", productId, "goods_num", "" + num);
        JSONObject group = (JSONObject) call("ordersubmit", "userid", "1", "cart_id_list", cart.getString(0), "address_id", "1");
        // Orders are paid through the admin request, since the pay channels never pay.
        setPaid(group.getString("OrderSn"));
        // Order_Ids is comma-separated, so "12,13" gives 12.
        return Integer.parseInt(group.getString("Order_Ids").split(",")[0]);
    }

    /** A friend's cut on the bargain bpid, as the shared bargain's page (outside the app) makes it. */
    static void helpBargain(String bpid, String friend) throws Exception {
        Request request = new Request.Builder().url("https://api.shop.example/standin/admin?op=helpbargain&bpid=" + bpid + "&userid=" + friend).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // Code 0 means the bargain cut was recorded.
            assertEquals(0, new JSONObject(response.body().string()).getInt("code"));
        }
    }

    /** The test's own payment of the order ordersn (the stand-in's pay channels never pay). */
    static void setPaid(String ordersn) throws Exception {
        Request request = new Request.Builder().url("https://api.shop.example/standin/admin?op=setpaid&ordersn=" + ordersn).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // Code 0 means the order is now marked paid.
            assertEquals(0, new JSONObject(response.body().string()).getInt("code"));
        }
    }
}
