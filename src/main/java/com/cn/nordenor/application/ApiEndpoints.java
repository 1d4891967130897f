/*
 * Builds, once per process, the full request URL for each server operation the app calls, exposed
 * as public string constants. Most point at one handler script on the shop API host and differ
 * only in the action query value. One entry targets an upload host, and two are relative paths
 * with no host. Each URL ends with sysSuffix, whose value comes from
 * CommonUtils2.buildRequestParams applied to MyApplication.getContext(). That call runs during
 * static initialization, so the context is read the first time any field here is touched, and the
 * resulting strings never change afterwards.
 */
package com.cn.nordenor.application;

import com.cn.nordenor.utils.CommonUtils2;

/**
 * Holds no instance state and every field is static final, so the first read of any field
 * initializes all of them, in source order, in one pass. The fields are not compile-time constants
 * because sysSuffix calls a method. Javac therefore does not inline them into callers, and every
 * read goes through this class.
 */
public class ApiEndpoints {

    // Query suffix appended to every endpoint URL
    public static final String sysSuffix = "&sys=" + CommonUtils2.buildRequestParams(com.cn.nordenor.application.MyApplication.getContext());
    /**
     * This line depends on sysSuffix being declared above it. Static fields initialize in textual
     * order, and the compiler rejects a simple-name reference to a later field from an
     * initializer. The base already opens the query with '?action=', which is why sysSuffix starts
     * with '&'. For example, if buildRequestParams returned 'abc', this field would hold
     * ...Handler.ashx?action=getcategorylist&sys=abc.
     */
    public static final String categoryListUrl = "https://api.shop.example/common/Handler.ashx?action=getcategorylist" + sysSuffix;
    /**
     * Every URL here already carries a query string, so callers adding their own parameters must
     * join them with '&', never '?'. For instance, appending '&page=2' to this value gives
     * ...?action=GetProducts&sys=...&page=2.
     */
    public static final String productsUrl = "https://api.shop.example/common/Handler.ashx?action=GetProducts" + sysSuffix;
    /**
     * The sys value is concatenated verbatim. Any percent-encoding it needs has to come from
     * buildRequestParams, because nothing in this class escapes it.
     */
    public static final String appHomeUrl = "https://api.shop.example/common/Handler.ashx?action=apphome" + sysSuffix;
    /**
     * The login and registration entries that follow differ from each other only in their action
     * text. A wrong constant at a call site still yields a well-formed URL, and nothing in this
     * class detects the mix-up.
     */
    public static final String loginAccountUrl = "https://api.shop.example/common/Handler.ashx?action=login_account" + sysSuffix;
    public static final String loginSmsUrl = "https://api.shop.example/common/Handler.ashx?action=login_sms" + sysSuffix;
    public static final String loginMsgUrl = "https://api.shop.example/common/Handler.ashx?action=login_msg" + sysSuffix;
    public static final String aliMobileLoginUrl = "https://api.shop.example/common/Handler.ashx?action=ali_mobile_login" + sysSuffix;
    public static final String regMobileUrl = "https://api.shop.example/common/Handler.ashx?action=reg_mobile" + sysSuffix;
    public static final String regMobileAddUrl = "https://api.shop.example/common/Handler.ashx?action=reg_mobileadd" + sysSuffix;
    public static final String regSmsUrl = "https://api.shop.example/common/Handler.ashx?action=reg_sms" + sysSuffix;
    /**
     * Differs from productsUrl only by the trailing 's' in the action (GetProduct versus
     * GetProducts). These are separate values, so keep each field name paired with its own string.
     */
    public static final String productUrl = "https://api.shop.example/common/Handler.ashx?action=GetProduct" + sysSuffix;
    public static final String updateHitsUrl = "https://api.shop.example/common/Handler.ashx?action=updatehits" + sysSuffix;
    public static final String addKeywordsUrl = "https://api.shop.example/common/Handler.ashx?action=AddKeyWords" + sysSuffix;
    /**
     * Action values mix hyphens, underscores and camel case, for example add-cart, update_cart and
     * AddFavorite. They go out exactly as written, so don't normalize the style when editing.
     */
    public static final String addCartUrl = "https://api.shop.example/common/Handler.ashx?action=add-cart" + sysSuffix;
    public static final String addFavoriteUrl = "https://api.shop.example/common/Handler.ashx?action=AddFavorite" + sysSuffix;
    public static final String orderSubmitPreviewUrl = "https://api.shop.example/common/Handler.ashx?action=ordersubmit-preview" + sysSuffix;
    public static final String updateAccountUrl = "https://api.shop.example/common/Handler.ashx?action=reg_updateaccount" + sysSuffix;
    public static final String favoriteListUrl = "https://api.shop.example/common/Handler.ashx?action=favorite_list" + sysSuffix;
    public static final String favoriteRemoveIdsUrl = "https://api.shop.example/common/Handler.ashx?action=favorite_remove_ids" + sysSuffix;
    public static final String favoriteShopRemoveIdsUrl = "https://api.shop.example/common/Handler.ashx?action=favorite_shop_remove_ids" + sysSuffix;
    /**
     * favoriteRemoveIdsUrl, favoriteShopRemoveIdsUrl and this field carry three distinct action
     * values. The first two differ only by the shop segment, and this one uses a hyphen where the
     * others use underscores.
     */
    public static final String favoriteRemoveUrl = "https://api.shop.example/common/Handler.ashx?action=favorite-remove" + sysSuffix;
    public static final String favoriteShopListUrl = "https://api.shop.example/common/Handler.ashx?action=favorite_shop_list" + sysSuffix;
    public static final String favShopUrl = "https://api.shop.example/common/Handler.ashx?action=fav_shop" + sysSuffix;
    public static final String deleteFavShopUrl = "https://api.shop.example/common/Handler.ashx?action=del_fav_shop" + sysSuffix;
    public static final String addressListUrl = "https://api.shop.example/common/Handler.ashx?action=addresslist" + sysSuffix;
    public static final String shopAddressListUrl = "https://api.shop.example/common/Handler.ashx?action=getshopasaddresslist" + sysSuffix;
    public static final String addressIdentifyUrl = "https://api.shop.example/common/Handler.ashx?action=AddressIdentify" + sysSuffix;
    public static final String addressSaveUrl = "https://api.shop.example/common/Handler.ashx?action=address-save" + sysSuffix;

    public static final String addChannelStatUrl = "https://api.shop.example/common/Handler.ashx?action=addpindaotj" + sysSuffix;
    public static final String saveShopAddressUrl = "https://api.shop.example/common/Handler.ashx?action=saveshopasaddress" + sysSuffix;
    public static final String addressDeleteUrl = "https://api.shop.example/common/Handler.ashx?action=address-delete" + sysSuffix;
    public static final String userInfoUrl = "https://api.shop.example/common/Handler.ashx?action=getuserinfo" + sysSuffix;
    public static final String updateUserInfoUrl = "https://api.shop.example/common/Handler.ashx?action=updateuserinfo" + sysSuffix;
    public static final String shopQualificationUrl = "https://api.shop.example/common/Handler.ashx?action=getshopzizhi" + sysSuffix;
    /**
     * Its action newupdateshopzihi is a different value from the updateshopzihi used by
     * updateShopQualificationUrl further down. The two constants are not interchangeable despite
     * their similar names.
     */
    public static final String UPDATE_SHOP_QUALIFICATION_URL = "https://api.shop.example/common/Handler.ashx?action=newupdateshopzihi" + sysSuffix;
    public static final String updatePersonInfoUrl = "https://api.shop.example/common/Handler.ashx?action=updatepersoninfo" + sysSuffix;
    public static final String storesUrl = "https://api.shop.example/common/Handler.ashx?action=getstores" + sysSuffix;
    public static final String storesCategoryUrl = "https://api.shop.example/common/Handler.ashx?action=getstorescategory" + sysSuffix;
    public static final String storesProductsUrl = "https://api.shop.example/common/Handler.ashx?action=getstoresproducts" + sysSuffix;
    public static final String storesInfoUrl = "https://api.shop.example/common/Handler.ashx?action=getstoresinfo" + sysSuffix;
    public static final String userOrderListUrl = "https://api.shop.example/common/Handler.ashx?action=userorderlist" + sysSuffix;
    public static final String cartListUrl = "https://api.shop.example/common/Handler.ashx?action=getcartlist" + sysSuffix;
    public static final String updateCartUrl = "https://api.shop.example/common/Handler.ashx?action=update_cart" + sysSuffix;
    public static final String cartDeleteUrl = "https://api.shop.example/common/Handler.ashx?action=cartdelete" + sysSuffix;
    /**
     * Shares the ordersubmit text with orderSubmitPreviewUrl, whose action adds '-preview'. The
     * action value is sent whole, so the two requests are distinct even though one string contains
     * the other.
     */
    public static final String orderSubmitUrl = "https://api.shop.example/common/Handler.ashx?action=ordersubmit" + sysSuffix;
    public static final String orderDetailUrl = "https://api.shop.example/common/Handler.ashx?action=orderdetail" + sysSuffix;
    public static final String msProductsUrl = "https://api.shop.example/common/Handler.ashx?action=getmsproducts" + sysSuffix;
    public static final String msListUrl = "https://api.shop.example/common/Handler.ashx?action=getmslist" + sysSuffix;
    public static final String expressDetailUrl = "https://api.shop.example/common/Handler.ashx?action=express_detail" + sysSuffix;
    public static final String deleteOrderUrl = "https://api.shop.example/common/Handler.ashx?action=deleteorder" + sysSuffix;
    public static final String affirmReceivedUrl = "https://api.shop.example/common/Handler.ashx?action=affirm_received" + sysSuffix;



    public static final String notPayCancelOrderUrl= "https://api.shop.example/common/Handler.ashx?action=notpaycancelorder" + sysSuffix;
    public static final String afterSaleApplyUrl= "https://api.shop.example/common/Handler.ashx?action=shouhoushenqing" + sysSuffix;
    public static final String cancelPaidItemUrl = "https://api.shop.example/common/Handler.ashx?action=cancelorderitempaied" + sysSuffix;
    /**
     * Each payment-related entry from here through alipayUrl uses its own action value. Nothing in
     * this class chooses between them; callers pick the constant.
     */
    public static final String appPayDataUrl = "https://api.shop.example/common/Handler.ashx?action=app_pay_data" + sysSuffix;
    public static final String wechatPayUrl = "https://api.shop.example/common/Handler.ashx?action=appwechatV3pay" + sysSuffix;
    public static final String sandPayUrl = "https://api.shop.example/common/Handler.ashx?action=getsandepay" + sysSuffix;
    public static final String alipayUrl = "https://api.shop.example/common/Handler.ashx?action=getalipay" + sysSuffix;
    public static final String activeStoreUrl = "https://api.shop.example/common/Handler.ashx?action=activestore" + sysSuffix;
    public static final String storeDefaultUrl = "https://api.shop.example/common/Handler.ashx?action=storedefault" + sysSuffix;
    public static final String userDefaultUrl = "https://api.shop.example/common/Handler.ashx?action=userdefault" + sysSuffix;

    public static final String storeSettingUrl = "https://api.shop.example/common/Handler.ashx?action=storesetting" + sysSuffix;
    public static final String storeProductsUrl = "https://api.shop.example/common/Handler.ashx?action=storeproducts" + sysSuffix;
    public static final String storeOrderListUrl = "https://api.shop.example/common/Handler.ashx?action=storeorderlist" + sysSuffix;
    public static final String goodsCommentUrl = "https://api.shop.example/common/Handler.ashx?action=getgoodscomment" + sysSuffix;
    public static final String myCommentsUrl = "https://api.shop.example/common/Handler.ashx?action=mycomments" + sysSuffix;
    public static final String addCommentsUrl = "https://api.shop.example/common/Handler.ashx?action=addcomments" + sysSuffix;
    public static final String bankSmsUrl = "https://api.shop.example/common/Handler.ashx?action=bank_sms" + sysSuffix;
    public static final String addUserBankUrl = "https://api.shop.example/common/Handler.ashx?action=adduserbank" + sysSuffix;
    public static final String deleteUserBankUrl = "https://api.shop.example/common/Handler.ashx?action=deluserbank" + sysSuffix;
    public static final String userBankListUrl = "https://api.shop.example/common/Handler.ashx?action=userbanklist" + sysSuffix;
    public static final String expressUrl = "https://api.shop.example/common/Handler.ashx?action=getexpress" + sysSuffix;
    /**
     * Builds exactly the same string as saveOrderTxnAltUrl below, since both use action
     * SaveOrderTXN with the same base and suffix.
     */
    public static final String saveOrderTxnUrl = "https://api.shop.example/common/Handler.ashx?action=SaveOrderTXN" + sysSuffix;
    public static final String storeAfterSaleOrdersUrl = "https://api.shop.example/common/Handler.ashx?action=storeaforders" + sysSuffix;
    public static final String afterSaleOrderDetailUrl = "https://api.shop.example/common/Handler.ashx?action=getaforderdetail" + sysSuffix;
    public static final String afterSaleOrderLogUrl = "https://api.shop.example/common/Handler.ashx?action=getaforderlog" + sysSuffix;
    public static final String agreeRefundUrl = "https://api.shop.example/common/Handler.ashx?action=tongyituikuan" + sysSuffix;
    public static final String agreeExchangeUrl = "https://api.shop.example/common/Handler.ashx?action=tongyihuanhuo" + sysSuffix;
    public static final String rejectExchangeUrl = "https://api.shop.example/common/Handler.ashx?action=donthuanhuo" + sysSuffix;
    public static final String userAfterSaleOrdersUrl = "https://api.shop.example/common/Handler.ashx?action=useraforders" + sysSuffix;
    public static final String cancelAfterSaleUrl = "https://api.shop.example/common/Handler.ashx?action=cancleafo" + sysSuffix;
    /**
     * jijianCustomerUrl and jijianShopUrl differ only in the text after 'jijian_' in the action.
     * Everything else in the two URLs is identical.
     */
    public static final String jijianCustomerUrl = "https://api.shop.example/common/Handler.ashx?action=jijian_customer" + sysSuffix;
    public static final String jijianShopUrl = "https://api.shop.example/common/Handler.ashx?action=jijian_shop" + sysSuffix;
    /**
     * Equal in content to saveOrderTxnUrl. Both come from runtime concatenation, so they are
     * separate String objects: compare them with equals(), not ==.
     */
    public static final String saveOrderTxnAltUrl = "https://api.shop.example/common/Handler.ashx?action=SaveOrderTXN" + sysSuffix;
    public static final String agreeReturnUrl = "https://api.shop.example/common/Handler.ashx?action=tongyituihuo" + sysSuffix;
    public static final String storeOrdersAmountUrl = "https://api.shop.example/common/Handler.ashx?action=storeordersamount" + sysSuffix;
    public static final String storeAfterSaleAddressUrl = "https://api.shop.example/common/Handler.ashx?action=getstoreshouhouaddress" + sysSuffix;
    public static final String userMoneyUrl = "https://api.shop.example/common/Handler.ashx?action=getusermoney" + sysSuffix;
    public static final String userOrderStatsUrl = "https://api.shop.example/common/Handler.ashx?action=userorderstj" + sysSuffix;
    /**
     * The only entry on a different host and script (AppUploadHandler.ashx under /api/). It still
     * receives the same sysSuffix, so it sends the same sys value as the shop API requests.
     */
    public static final String chatUrl = "https://www.upload.example/api/AppUploadHandler.ashx?action=chat" + sysSuffix;
    public static final String messageUrl = "https://api.shop.example/common/Handler.ashx?action=getmessage" + sysSuffix;
    public static final String friendsUrl = "https://api.shop.example/common/Handler.ashx?action=getfriends" + sysSuffix;
    public static final String unitUrl = "https://api.shop.example/common/Handler.ashx?action=getunit" + sysSuffix;
    public static final String editStoreProductSpecUrl = "https://api.shop.example/common/Handler.ashx?action=storeproductspec_edit" + sysSuffix;
    public static final String storeProductSpecUrl = "https://api.shop.example/common/Handler.ashx?action=getstoreproductspec" + sysSuffix;
    public static final String addStoreProductUrl = "https://api.shop.example/common/Handler.ashx?action=addstoreproduct" + sysSuffix;
    public static final String storeCategoryInfoUrl = "https://api.shop.example/common/Handler.ashx?action=getstorecategoryinfo" + sysSuffix;
    public static final String editStoreCategoryUrl = "https://api.shop.example/common/Handler.ashx?action=editstorecategory" + sysSuffix;
    public static final String setPasswordUrl = "https://api.shop.example/common/Handler.ashx?action=setpassword" + sysSuffix;
    public static final String sendUpdateMobileSmsUrl = "https://api.shop.example/common/Handler.ashx?action=send_updatemobile_sms" + sysSuffix;
    public static final String updateMobileUrl = "https://api.shop.example/common/Handler.ashx?action=updatemobile" + sysSuffix;
    public static final String storeProductInfoUrl= "https://api.shop.example/common/Handler.ashx?action=getstoreproductinfo" + sysSuffix;
    public static final String updateTokenUrl = "https://api.shop.example/common/Handler.ashx?action=updatetoken" + sysSuffix;
    public static final String hotSearchKeyUrl = "https://api.shop.example/common/Handler.ashx?action=gethotsearchkey" + sysSuffix;
    public static final String shipNoticeUrl = "https://api.shop.example/common/Handler.ashx?action=getshipnotice" + sysSuffix;
    public static final String afterSaleNoticeUrl = "https://api.shop.example/common/Handler.ashx?action=getaftersalenotice" + sysSuffix;
    public static final String sysAlertUrl = "https://api.shop.example/common/Handler.ashx?action=getsysalert" + sysSuffix;
    public static final String shopCategoryListUrl = "https://api.shop.example/common/Handler.ashx?action=getshopcategorylist" + sysSuffix;
    public static final String updateUsernameUrl = "https://api.shop.example/common/Handler.ashx?action=updateusername" + sysSuffix;
    public static final String shopOrderDetailUrl = "https://api.shop.example/common/Handler.ashx?action=getshoporderdetail" + sysSuffix;
    /**
     * The trailing '1' is part of the literal action value sent in the query, not a separate
     * parameter.
     */
    public static final String userWithdrawUrl = "https://api.shop.example/common/Handler.ashx?action=userwithdraw1" + sysSuffix;
    public static final String shareUrl = "https://api.shop.example/common/Handler.ashx?action=getshare" + sysSuffix;
    public static final String updateProductOnSaleUrl = "https://api.shop.example/common/Handler.ashx?action=updateproductonsale" + sysSuffix;
    public static final String updateProductPicUrl = "https://api.shop.example/common/Handler.ashx?action=updateproductpic" + sysSuffix;
    public static final String chatShopInfoUrl = "https://api.shop.example/common/Handler.ashx?action=getchatshopinfo" + sysSuffix;
    public static final String wechatLoginUrl = "https://api.shop.example/common/Handler.ashx?action=wechatlogin" + sysSuffix;
    public static final String qqLoginUrl = "https://api.shop.example/common/Handler.ashx?action=qqlogin" + sysSuffix;
    /**
     * A relative path with no scheme or host, unlike the entries around it. It becomes a
     * requestable address only after a caller joins it to a base URL, which this class doesn't
     * supply.
     */
    public static final String appLoginScanUrl = "common/handler.ashx?action=apploginscan" + sysSuffix;
    /**
     * Has the same relative form as appLoginScanUrl, with 'byid' added to that action. The same
     * joining to a base URL applies.
     */
    public static final String appLoginScanByIdUrl = "common/handler.ashx?action=apploginscanbyid" + sysSuffix;
    /**
     * From here through addProductFeedbackUrl, the path is spelled handler.ashx in lower case,
     * while the entries before and after use Handler.ashx. The URI standard treats paths as
     * case-sensitive when comparing, so whether both spellings reach one handler is up to the
     * server, not this code.
     */
    public static final String appVersionUrl = "https://api.shop.example/common/handler.ashx?action=appversion" + sysSuffix;
    public static final String addFeedbackUrl = "https://api.shop.example/common/handler.ashx?action=addfeedback" + sysSuffix;
    public static final String deleteMsgByNoUrl = "https://api.shop.example/common/handler.ashx?action=delmsgbyno" + sysSuffix;
    public static final String topFriendsUrl = "https://api.shop.example/common/handler.ashx?action=topfriends" + sysSuffix;
    public static final String deleteFriendsUrl = "https://api.shop.example/common/handler.ashx?action=delfriends" + sysSuffix;
    public static final String cancelTopFriendsUrl = "https://api.shop.example/common/handler.ashx?action=cancletopfriends" + sysSuffix;
    public static final String updateMsgReadStatusUrl = "https://api.shop.example/common/handler.ashx?action=updatemsgreadstatusbyno" + sysSuffix;
    public static final String unreadMsgCountUrl = "https://api.shop.example/common/handler.ashx?action=getunreadmsgcount" + sysSuffix;
    public static final String productAttrUrl = "https://api.shop.example/common/handler.ashx?action=getproductattr" + sysSuffix;
    /**
     * updateOrderAmountUrl here and modifyOrderAmountUrl further down carry different action
     * values. Choosing between them is left to callers.
     */
    public static final String updateOrderAmountUrl = "https://api.shop.example/common/handler.ashx?action=updateorder_amount" + sysSuffix;
    public static final String updateShopQualificationUrl = "https://api.shop.example/common/handler.ashx?action=updateshopzihi" + sysSuffix;
    public static final String addCouponUrl = "https://api.shop.example/common/handler.ashx?action=addcoupon" + sysSuffix;
    public static final String shopCouponsUrl = "https://api.shop.example/common/handler.ashx?action=getshopcoupons" + sysSuffix;
    public static final String userCouponsUrl = "https://api.shop.example/common/handler.ashx?action=getusercoupons" + sysSuffix;
    /**
     * getcouponsfromshop, getshopcoupons and getshopcoupon are three different action values that
     * share most of their letters. A one-character slip between these constants still produces a
     * valid-looking URL.
     */
    public static final String couponsFromShopUrl = "https://api.shop.example/common/handler.ashx?action=getcouponsfromshop" + sysSuffix;
    public static final String shopCouponUrl = "https://api.shop.example/common/handler.ashx?action=getshopcoupon" + sysSuffix;
    public static final String chatCouponUrl = "https://api.shop.example/common/handler.ashx?action=getcouponfromchat" + sysSuffix;
    public static final String confirmAddressUrl = "https://api.shop.example/common/handler.ashx?action=confirmaddress" + sysSuffix;
    public static final String updateConsigneeUrl = "https://api.shop.example/common/handler.ashx?action=updateconsignee" + sysSuffix;
    public static final String updateShopCouponUrl = "https://api.shop.example/common/handler.ashx?action=updateshopcoupon" + sysSuffix;
    public static final String deleteCouponUrl= "https://api.shop.example/common/handler.ashx?action=deletecoupon" + sysSuffix;
    public static final String msgCountUrl = "https://api.shop.example/common/handler.ashx?action=getmsgcount" + sysSuffix;
    public static final String aboutUsUrl = "https://api.shop.example/common/handler.ashx?action=getaboutus" + sysSuffix;
    public static final String modifyOrderAmountUrl = "https://api.shop.example/common/handler.ashx?action=modifyorderamount" + sysSuffix;
    public static final String updateShipNoticeUrl = "https://api.shop.example/common/handler.ashx?action=updateshipnotice" + sysSuffix;
    public static final String updateAfterSaleNoticeUrl = "https://api.shop.example/common/handler.ashx?action=updateaftersalenotice" + sysSuffix;
    public static final String activityListUrl = "https://api.shop.example/common/handler.ashx?action=getactivitylist" + sysSuffix;
    public static final String enrolmentProductsUrl = "https://api.shop.example/common/handler.ashx?action=getenrolmentproducts" + sysSuffix;
    public static final String activityProductsUrl = "https://api.shop.example/common/handler.ashx?action=getactivitytproducts" + sysSuffix;
    /**
     * enrolmentproduct, getenrolmentproducts and delenrolmentproduct are separate actions, each
     * matched by its full text. Editing a prefix or suffix addresses a different operation.
     */
    public static final String enrolmentProductUrl = "https://api.shop.example/common/handler.ashx?action=enrolmentproduct" + sysSuffix;
    public static final String signUpProductUrl = "https://api.shop.example/common/handler.ashx?action=SignUpProduct" + sysSuffix;
    public static final String deleteEnrolmentProductUrl = "https://api.shop.example/common/handler.ashx?action=delenrolmentproduct" + sysSuffix;
    public static final String setOrderRemarkUrl = "https://api.shop.example/common/handler.ashx?action=setorderremark" + sysSuffix;
    /**
     * The three shipping-template entries differ only by a get/update prefix and an 'info' suffix
     * on the same stem. Each must keep its exact spelling.
     */
    public static final String shopShippingTemplateUrl = "https://api.shop.example/common/handler.ashx?action=getshopyunfeimuban" + sysSuffix;
    public static final String updateShopShippingTemplateUrl = "https://api.shop.example/common/handler.ashx?action=updateshopyunfeimuban" + sysSuffix;
    public static final String shopShippingTemplateInfoUrl = "https://api.shop.example/common/handler.ashx?action=getshopyunfeimubaninfo" + sysSuffix;
    public static final String shopOrderDiscountShipUrl = "https://api.shop.example/common/handler.ashx?action=getshoporderdiscount_ship" + sysSuffix;
    public static final String setShopOrderDiscountUrl = "https://api.shop.example/common/handler.ashx?action=setshoporderdiscount" + sysSuffix;
    public static final String userCommissionReplyUrl = "https://api.shop.example/common/handler.ashx?action=getusercommissionraply" + sysSuffix;
    public static final String productsTypeUrl = "https://api.shop.example/common/handler.ashx?action=getproductstype" + sysSuffix;
    /**
     * This action and newUserCouponUrl's differ only by the leading 'isget' versus 'get'. They are
     * two separate requests.
     */
    public static final String isNewUserCouponUrl = "https://api.shop.example/common/handler.ashx?action=isgetnewusercoupon" + sysSuffix;
    public static final String newUserCouponUrl = "https://api.shop.example/common/handler.ashx?action=getnewusercoupon" + sysSuffix;
    public static final String redPacketShowUrl = "https://api.shop.example/common/handler.ashx?action=gethongbaoshow" + sysSuffix;
    public static final String redPacketUrl = "https://api.shop.example/common/handler.ashx?action=gethongbao" + sysSuffix;
    public static final String redPacketLogUrl = "https://api.shop.example/common/handler.ashx?action=gethongbaolog" + sysSuffix;
    public static final String userPointsLogUrl = "https://api.shop.example/common/handler.ashx?action=getuserpointslog" + sysSuffix;
    public static final String checkInUrl = "https://api.shop.example/common/handler.ashx?action=qiandao" + sysSuffix;
    public static final String settingUrl = "https://api.shop.example/common/handler.ashx?action=getsetting" + sysSuffix;
    public static final String addBlacklistUrl = "https://api.shop.example/common/handler.ashx?action=addblacklist" + sysSuffix;
    public static final String blacklistUrl = "https://api.shop.example/common/handler.ashx?action=getblackuserlist" + sysSuffix;
    public static final String removeBlacklistUrl = "https://api.shop.example/common/handler.ashx?action=removeblacklist" + sysSuffix;
    public static final String addProductFeedbackUrl = "https://api.shop.example/common/handler.ashx?action=addproductfeedback" + sysSuffix;
    /**
     * From here to the end, the path returns to the capitalized Handler.ashx spelling, matching
     * the block before appVersionUrl.
     */
    public static final String getJiandingUrl = "https://api.shop.example/common/Handler.ashx?action=getjianding" + sysSuffix;
    public static final String addJiandingOrderUrl = "https://api.shop.example/common/Handler.ashx?action=addjiandingorder" + sysSuffix;
    public static final String jiandingListUrl = "https://api.shop.example/common/Handler.ashx?action=getjiandinglist" + sysSuffix;
    public static final String bzjPayUrl = "https://api.shop.example/common/Handler.ashx?action=bzjpay" + sysSuffix;
    public static final String vipPayUrl = "https://api.shop.example/common/Handler.ashx?action=vippay" + sysSuffix;
    public static final String adProductsUrl = "https://api.shop.example/common/Handler.ashx?action=getadproducts" + sysSuffix;
    public static final String addAdOrderUrl = "https://api.shop.example/common/Handler.ashx?action=addadorder" + sysSuffix;
    public static final String adOrderListUrl = "https://api.shop.example/common/Handler.ashx?action=getadorderlist" + sysSuffix;
    public static final String setAdOrderProductUrl = "https://api.shop.example/common/Handler.ashx?action=setadorderproduct" + sysSuffix;
    public static final String sendProLinkUrl = "https://api.shop.example/common/Handler.ashx?action=sendprolink" + sysSuffix;
    public static final String shopTabUrl = "https://api.shop.example/common/Handler.ashx?action=getshoptab" + sysSuffix;
    public static final String storeListUrl = "https://api.shop.example/common/Handler.ashx?action=getstorelist" + sysSuffix;
    public static final String deleteProUrl = "https://api.shop.example/common/Handler.ashx?action=delpro" + sysSuffix;
    /**
     * This is the last constant. A new endpoint follows the same pattern: the handler URL,
     * '?action=' plus the literal action, then + sysSuffix. It may go anywhere after sysSuffix in
     * the file.
     */
    public static final String additionalToCartUrl = "https://api.shop.example/common/Handler.ashx?action=AdditionalToCart" + sysSuffix;


}
