/*
 * Holds app-wide static settings: a debug flag, the package name, in-app jump addresses and OSS
 * image resize query strings. Every field is a mutable static, read by other classes such as
 * UrlUtils and AboutUsActivity.
 */
package com.cn.nordenor.image;

public class AppConstants {
    /**
     * Left unset it is false, the Java default for a static boolean.
     */
    public static boolean debugFlag;

    /**
     * AboutUsActivity compares against this to choose the service-agreement label.
     */
    public static String appPackage = "com.nordenor.chashangcheng";

    public static String redPacketUrl = "YG://HongBao";
    public static String goodDealsUrl = "YG://HaoLi";
    public static String categoryUrl = "YG://FenLei";
    public static String appHomeUrl = "YG://APPHome";
    public static String platformActivityUrl = "YG://PlatActivityHome";//平台活动首页
    public static String shareRedPacketUrl = "YG://ShareHB";//分享红包
    public static String redPacketListUrl = "YG://HBS";//红包列表
    public static String discoverGoodsUrl = "YG://DiscoverGoods";//发现好货
    public static String hotSaleUrl = "YG://HotSale";//抢购热卖
    public static String videoProductsUrl = "YG://VideoProducts";//视频产品
    public static String nineNineBuyUrl = "YG://9.9Buy";//9.9购
    public static String storeListUrl = "YG://StoreList";//商家列表
    public static String selectedUrl = "YG://YanXuan";//严选
    public static String ordersUrl = "YG://Orders";//订单
    public static String pointsUrl = "YG://JiFen";//积分
    public static String flashSaleUrl = "YG://XianShi";//限时抢购
    public static String pointsMallUrl = "YG://JifenMall";//积分商城
    public static String couponsUrl = "YG://Coupons";//优惠券

    public static String groupBuyUrl = "yg://pintuan";//拼团
    public static String productUrl = "yg://product";//商品
    public static String headlinesUrl = "yg://toutiao";//头条
    public static String shopUrl = "yg://shop";//商铺
    public static String hotDealsUrl = "yg://baokuan";//爆款
    public static String liveUrl = "yg://live";//直播
    public static String newArrivalsUrl = "yg://xinpin";//新品
    public static String shortVideoUrl = "YG://shortvideo";//短视频
    public static String bargainUrl = "YG://kanjia";//砍价
    public static String chatUrl = "yg://chat";//聊天
    public static String productCommentUrl = "yg://productcomment";//商品评论
    public static String releaseVideoUrl = "yg://releasevideo";//发布视频
    public static String searchUrl = "yg://search";//搜索
    public static String getCouponUrl = "yg://getcoupon";//领取优惠券
    public static String releaseArticleUrl = "yg://releasearticle";//发布文章
    public static String videoUserCenterUrl = "yg://videousercenter";//视频用户中心

    /**
     * UrlUtils.buildImageUrl looks for this marker to tell whether a URL already has resize
     * parameters.
     */
    public static String ossResizeParam = "?x-oss-process=image/resize,";
    /**
     * Expands to "?x-oss-process=image/resize,m_fill,h_100,w_100", a 100 by 100 fill; the four
     * below differ only in size.
     */
    public static String ossThumb100 = ossResizeParam + "m_fill,h_100,w_100";
    public static String ossThumb200 = ossResizeParam + "m_fill,h_200,w_200";
    public static String ossThumb300 = ossResizeParam + "m_fill,h_300,w_300";
    public static String ossThumb500 = ossResizeParam + "m_fill,h_500,w_500";
    public static String ossThumb800 = ossResizeParam + "m_fill,h_800,w_800";

    public static String hideLoadingMessageKey = "hide_loading_status_msg";
}
