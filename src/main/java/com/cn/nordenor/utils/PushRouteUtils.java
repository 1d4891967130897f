/*
 * Turns push payloads and in-app route strings into Intents for the app's screens, and resolves or
 * plays the notification sounds bundled as raw resources. buildPushIntent switches on the
 * payload's numeric type and hands type 6 to buildRouteIntent. Whatever intent results then gets
 * the new-task flag and default category. buildRouteIntent splits an app-scheme url into a route
 * key and a parameter, picks a target screen, and for some keys fires a channel click statistic
 * through reportClickStat. Several routes read the stored user id and redirect to the login screen
 * with a toast when it is empty.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.DailyGoodShopsActivity;
import com.cn.nordenor.activity.DiscoverGoodsActivity;
import com.cn.nordenor.activity.GetShopOrderDetailActivity;
import com.cn.nordenor.activity.GiftZoneActivity;
import com.cn.nordenor.activity.GroupBookingListActivity;
import com.cn.nordenor.activity.HeadLineActivity;
import com.cn.nordenor.activity.JuHeSuanActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.LogisticsMsgActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.MainClassifyActivity;
import com.cn.nordenor.activity.OnSaleActivity;
import com.cn.nordenor.activity.OrderActivity;
import com.cn.nordenor.activity.OrderDetailsActivity;
import com.cn.nordenor.activity.OrderMsgActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.RedPacketShareActivity;
import com.cn.nordenor.activity.SaleDetailsActivity;
import com.cn.nordenor.activity.SeckillActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.SpecialSaleActivity;
import com.cn.nordenor.activity.StrictSelectActivity;
import com.cn.nordenor.activity.USerSaleDetailsActivity;
import com.cn.nordenor.activity.UserCouponActivity2;
import com.cn.nordenor.activity.VideoProductListActivity;
import com.cn.nordenor.activity.integral.IntegralMallActivity;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.activity.newproduct.NewProductActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicActivitiesMainActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.JPushDataModel;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.live.LiveListActivity;
import com.cn.nordenor.live.LivePlayActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 事件: 推送跳转util
 */

public class PushRouteUtils {
    /**
     * The caller's intent is either retargeted with setClass, which keeps any extras and flags it
     * already carries, or replaced by a freshly built intent from the target screen's factory. An
     * empty url returns the main screen's start intent. A url that is neither app-scheme nor http
     * comes back unchanged.
     */
    public static Intent buildRouteIntent(Intent intent, Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return MainActivity.getStartIntent(context);
        } else {
            // app内部跳转
            if (UrlUtils.isAppScheme(url)) {
                // Both default to empty, so a url without "_" puts the whole url in param and
                // leaves path as "", which several routes still pass on as their extra.
                String path = "";
                String param = "";
                // Text before the first "_" is the route key and the text after it is the
                // parameter; any further segments are ignored. For example, "key_12" gives param
                // "key" and path "12".
                if (url.contains("_")) {
                    String[] segments = url.split("_");
                    // A url made only of underscores splits to an empty array, because Java drops
                    // trailing empty strings, so this guard falls back to the main screen.
                    if (segments.length == 0) return MainActivity.getStartIntent(context);

                    param = segments[0];
                    if (segments.length > 1) {
                        path = segments[1];
                    }
                } else {
                    param = url;
                }

                // Zero means no statistic is sent. The routes below that set a non-zero value send
                // it as the "pindao" channel number: flash sale 2, hot sale 1, group buy 3, gift
                // zone 4, strict select 5, hot deals 6, special sale 7.
                int stat_type = 0;
                // Route keys are compared case-insensitively, and the first matching branch wins,
                // so the order of these checks matters.
                if (param.equalsIgnoreCase(AppConstants.flashSaleUrl)) {
                    // 限时秒杀
                    intent.setClass(context, SeckillActivity.class);
                    // The parameter goes along as a string extra "prid" even when it is empty.
                    intent.putExtra("prid", path);
                    stat_type = 2;
                } else if (param.equalsIgnoreCase(AppConstants.discoverGoodsUrl)) {
                    // 发现商品
                    intent = DiscoverGoodsActivity.newIntent(context);
                    intent.putExtra("prid", path);
                } else if (param.equalsIgnoreCase(AppConstants.hotSaleUrl)) {
                    // 热销
                    intent = OnSaleActivity.createIntent(context);
                    intent.putExtra("prid", path);
                    stat_type = 1;
                } else if (param.equalsIgnoreCase(AppConstants.storeListUrl)) {
                    // 每日优品
                    intent.setClass(context, DailyGoodShopsActivity.class);
                    intent.putExtra("prid", path);
                } else if (param.equalsIgnoreCase(AppConstants.pointsUrl)) {
                    // 玩积分
                    if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                        ToastUtil2.showToast("请先登录");
                        return intent.setClass(context, LoginActivity.class);
                    }
                    intent = PlayIntegralActivity.newIntent(context);
                } else if (param.equalsIgnoreCase(AppConstants.videoProductsUrl)) {
                    // 推荐视频
                    intent = VideoProductListActivity.createIntent(context);
                    intent.putExtra("prid", path);
                } else if (param.equalsIgnoreCase(AppConstants.appHomeUrl)) {
                    // app首页
                    intent = new Intent(context, MainActivity.class);
                } else if (param.equalsIgnoreCase(AppConstants.ordersUrl)) {
                    // 所有订单
                    if (TextUtils.isEmpty(path))
                        return MainActivity.getStartIntent(context);
                    // Reached only with a non-empty path, which is parsed as a decimal tab index
                    // without the isIntegerString check that the product and platform routes use.
                    int type = Integer.valueOf(path);
                    intent.setClass(context, OrderActivity.class);
                    // 4 和 5 的位置互换
                    switch (type) {
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            break;
                        case 4:
                            type = 5;
                            break;
                        case 5:
                            type = 4;
                            break;
                    }
                    intent.putExtra("position", type);
                } else if (param.equalsIgnoreCase(AppConstants.nineNineBuyUrl)) {
                    // 特价购
                    intent = SpecialSaleActivity.newIntent(context);
                    intent.putExtra("prid", path);
                    stat_type = 7;
                } else if (param.equalsIgnoreCase(AppConstants.shareRedPacketUrl)) {
                    // 分享红包
                    if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                        ToastUtil2.showToast("请先登录");
                        return intent.setClass(context, LoginActivity.class);
                    }
                    intent = RedPacketShareActivity.newIntent(context);
                } else if (param.equalsIgnoreCase(AppConstants.goodDealsUrl)) {
                    // 礼品专区
                    intent = GiftZoneActivity.newIntent(context, path);
                    stat_type = 4;
                } else if (param.equalsIgnoreCase(AppConstants.selectedUrl)) {
                    // 严选
                    intent = StrictSelectActivity.newIntent(context, path, 0);
                    stat_type = 5;
                } else if (param.equalsIgnoreCase(AppConstants.platformActivityUrl)) {
                    // 平台活动
                    int id = 0;
                    // A non-integer or empty parameter leaves id at 0 rather than failing, and the
                    // same guard is used for the product route below.
                    if (CommonUtils2.isIntegerString(path)) {
                        id = Integer.valueOf(path);
                    }
                    intent = ThematicActivitiesMainActivity.newIntent(context, id, 0, "");
                } else if (param.equalsIgnoreCase(AppConstants.categoryUrl)) {
                    // 分类
                    intent = MainClassifyActivity.newIntent(context, 0);
                } else if (param.equalsIgnoreCase(AppConstants.pointsMallUrl)) {
                    // 积分商城
                    if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                        ToastUtil2.showToast("请先登录");
                        return intent.setClass(context, LoginActivity.class);
                    }
                    intent = new Intent(context, IntegralMallActivity.class);
                } else if (param.equalsIgnoreCase(AppConstants.productUrl)) {
                    // 商品详情
                    intent.setClass(context, ProductdetailsActivity.class);
                    int id = 0;
                    if (CommonUtils2.isIntegerString(path)) {
                        id = Integer.valueOf(path);
                    }
                    intent.putExtra("id", id);
                } else if (param.equalsIgnoreCase(AppConstants.couponsUrl)) {
                    // 优惠券
                    if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                        ToastUtil2.showToast("请先登录");
                        return intent.setClass(context, LoginActivity.class);
                    }
                    // This route starts the coupon screen itself instead of building the intent to
                    // return. The method then returns the caller's intent unchanged, and that
                    // intent is what buildPushIntent flags and hands back.
                    context.startActivity(UserCouponActivity2.createIntent(context));
                } else if (param.equalsIgnoreCase(AppConstants.headlinesUrl)) {
                    // 头条
                    if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                        ToastUtil2.showToast("请先登录");
                        return intent.setClass(context, LoginActivity.class);
                    }
                    intent = HeadLineActivity.newIntent(context, "茶店头条");
                } else if (param.contains(AppConstants.shopUrl)) {
                    // 店铺主页
                    if (param.contains(AppConstants.shopUrl + "?shopid=")) {
                        // This route is matched with a case-sensitive contains instead of
                        // equalsIgnoreCase, so any key holding the shop url lands here before the
                        // later checks. The shop number is everything after the last "&shopno=": a
                        // key ending "&shopno=A7" yields "A7". Without "?shopid=" in the key, the
                        // caller's intent is returned unchanged.
                        int istart = param.lastIndexOf("yg://shop?shopid=");
                        int end = param.lastIndexOf("&");
                        String shopNo = param.substring(param.lastIndexOf("&shopno=") + 8, param.length());
                        intent.setClass(context, ShopHomeActivity.class);
                        intent.putExtra("shopNo", shopNo);
                    }
                } else if (param.equalsIgnoreCase(AppConstants.groupBuyUrl)) {
                    // 拼团
                    intent = GroupBookingListActivity.newIntent(context, path, 1);
                    stat_type = 3;
                } else if (param.equalsIgnoreCase(AppConstants.hotDealsUrl)) {
                    // 热拼
                    intent = GroupBookingListActivity.newIntent(context, path, 2);
                    stat_type = 6;
                } else if (param.equalsIgnoreCase(AppConstants.liveUrl)) {
                    // 直播
                    if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                        ToastUtil2.showToast("请先登录");
                        return intent.setClass(context, LoginActivity.class);
                    }
                    intent = LiveListActivity.createIntent(context);
                    intent.putExtra("prid", path);
                } else if (param.equalsIgnoreCase(AppConstants.newArrivalsUrl)) {
                    // 新品上市
                    intent = NewProductActivity.newIntent(context);
                } else if (param.equalsIgnoreCase(AppConstants.bargainUrl)) {
                    // 聚合算
                    if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                        ToastUtil2.showToast("请先登录");
                        return intent.setClass(context, LoginActivity.class);
                    }
                    intent = JuHeSuanActivity.newIntent(context);
                }

                // The statistic is posted asynchronously and does not change the returned intent,
                // so routing proceeds whether or not the request succeeds.
                if (stat_type != 0) {
                    reportClickStat(stat_type);
                }
            } else if (UrlUtils.isHttpUrl(url)) {
                // http跳转
                intent.setClass(context, AboutUsWebViewActivity.class);
                // Http urls open in the web view screen with the full url as the "url" extra,
                // without being split on "_".
                intent.putExtra("url", url);
            }
        }

        // App-scheme keys that match no branch also fall through to here, returning the caller's
        // intent as it arrived.
        return intent;
    }

    /**
     * 获取通知声音uri
     */
    public static Uri getRingtoneUri(String name) {
        String uriStr = "";
        switch (name) {
            case "order.caf":
                uriStr = "android.resource://" + MyApplication.instance.getPackageName() + "/" + R.raw.order;
                break;
            case "cashrevised":
                uriStr = "android.resource://" + MyApplication.instance.getPackageName() + "/" + R.raw.cashrevised;
                break;
            case "notice.caf":
                uriStr = "android.resource://" + MyApplication.instance.getPackageName() + "/" + R.raw.notice;
                break;
            case "chat.caf":
                uriStr = "android.resource://" + MyApplication.instance.getPackageName() + "/" + R.raw.chat;
                break;
        }
        return Uri.parse(uriStr);
    }

    /**
     * Starts from an empty intent, so type 2 and any type not listed below yield an intent with no
     * target component that still receives the flag and category at the end.
     */
    public static Intent buildPushIntent(Context context, JPushDataModel data) {
        Intent intent = new Intent();

        // The payload type alone selects the target; each branch reads only the payload field that
        // its screen needs as an extra.
        int type = data.getType();
        if (type == 1) {
            // 商品
            intent.setClass(context, ProductdetailsActivity.class);
            intent.putExtra("id", data.getPrid());
        } else if (type == 2) {
            // 无跳转目标
        } else if (type == 3) {
            // 店铺
            intent.setClass(context, ShopHomeActivity.class);
            intent.putExtra("shopNo", data.getShopno());
        } else if (type == 4) {
            // 订单
            intent.setClass(context, OrderDetailsActivity.class);
            intent.putExtra("orderid", data.getOrderid());
        } else if (type == 5) {
            // APP首页
            intent.setClass(context, MainActivity.class);
            // Marks the main screen with the extra "type" set to 3, which that screen reads.
            intent.putExtra("type", 3);
        } else if (type == 6) {
            // APP内部页面
            intent = buildRouteIntent(intent, context, data.getUrl());
        } else if (type == 7) {
            // 店铺订单
            intent.setClass(context, GetShopOrderDetailActivity.class);
            intent.putExtra("orderid", data.getOrderid());
        } else if (type == 8) {
            // 售后详情
            intent.setClass(context, USerSaleDetailsActivity.class);
            // The after-sale id is turned into a String by concatenation, so the receiving screen
            // gets a string extra, unlike the integer ids used elsewhere.
            intent.putExtra("afid", data.getAfid() + "");
        } else if (type == 9) {
            // 店铺售后详情
            intent.setClass(context, SaleDetailsActivity.class);
            intent.putExtra("afid", data.getAfid() + "");
        } else if (type == 10) {// 订单消息通知
            intent.setClass(context, OrderMsgActivity.class);
        } else if (type == 11) {//物流消息通知
            intent.setClass(context, LogisticsMsgActivity.class);
        } else if (type == 12) {//头条
            intent.setClass(context, HeadLineActivity.class);
        } else if (type == 13) {
            //直播消息通知
            if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                ToastUtil2.showToast("请先登录");
                intent.setClass(context, LoginActivity.class);
            } else {
                // For live notices, the payload's orderid and ordersn fields carry the room id and
                // picture url. They are wrapped in a one-element list so the live player can open
                // that single entry.
                List<LiveListBean.ListBean> live_list = new ArrayList<>();
                int shopid = data.getOrderid();
                String url = data.getOrdersn();
                live_list.clear();
                LiveListBean.ListBean bn = new LiveListBean.ListBean();
                LiveListBean.ListBean.InfoBean info = new LiveListBean.ListBean.InfoBean();
                info.setId(shopid);
                info.setPicurl(url);
                bn.setInfo(info);
                live_list.add(bn);
                intent = LivePlayActivity.createIntent(context, 0, 1, 0, 2, live_list);
            }
        }

        // Applied to every result, including login and routed intents. The platform requires the
        // new-task flag when an activity is started from a non-Activity context such as a
        // notification handler.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    /**
     * Uses the same four names as getRingtoneUri but takes the package name from the given context
     * instead of the application instance, then plays the sound at once.
     */
    public static void playNotificationSound(Context context, String name) {
        String uriStr = "";
        switch (name) {
            case "order.caf":
                uriStr = "android.resource://" + context.getPackageName() + "/" + R.raw.order;
                break;
            case "cashrevised":
                uriStr = "android.resource://" + context.getPackageName() + "/" + R.raw.cashrevised;
                break;
            case "notice.caf":
                uriStr = "android.resource://" + context.getPackageName() + "/" + R.raw.notice;
                break;
            case "chat.caf":
                uriStr = "android.resource://" + context.getPackageName() + "/" + R.raw.chat;
                break;
        }

        Ringtone ringtone = RingtoneManager.getRingtone(context, Uri.parse(uriStr));
        ringtone.play();
    }

    /**
     * Sends the current user id, or "0" when no user is stored, together with the channel number.
     * Both callbacks only log the outcome, so a failed request has no effect on navigation.
     */
    private static void reportClickStat(int stat_type) {
        OkHttpUtils.post()
                .url(ApiEndpoints.addChannelStatUrl)
                .addParams("userid", TextUtils.isEmpty(UserPrefs.getUserId()) ? "0" : UserPrefs.getUserId())
                .addParams("pindao", "" + stat_type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.printLongLog("通知点击统计", "onError:" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("通知点击统计", "response:" + response);
                    }
                });
    }
}
