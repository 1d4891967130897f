/*
 * Declares remote calls as plain signatures, each handing an RxJava Observable of BaseResponse
 * around a payload from com.cn.nordenor.bean. A caller picks a method, passes its Strings in the
 * declared order and subscribes; the interface holds no fields and has no default methods, so it
 * keeps no state and sets no order between calls. Payloads are single beans, lists of beans or
 * strings, nested bean types, or the boxed Integer, Double, String and Object. The implementing
 * class decides how each call is carried out.
 */
package com.cn.nordenor.image;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.AdOrderListBean;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.AddressListBean;
import com.cn.nordenor.bean.AfterSaleBean;
import com.cn.nordenor.bean.AitFriendBean;
import com.cn.nordenor.bean.AliPayInfoBean;
import com.cn.nordenor.bean.AnnualFeeBean;
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.bean.ApplyShopNoPayBean;
import com.cn.nordenor.bean.AppyShopBean;
import com.cn.nordenor.bean.AreaBean;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.AttrBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BarginOrderListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.bean.ChaDianLifeBean;
import com.cn.nordenor.bean.ChatHelpBean;
import com.cn.nordenor.bean.ChatMsgListBean;
import com.cn.nordenor.bean.ChatShopNewBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.CollectArticleModel;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.bean.CollectionModel;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommissionRecordBean;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.CouponCenterBean;
import com.cn.nordenor.bean.CouponListBean;
import com.cn.nordenor.bean.CouponProductBean;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.bean.DailyGoodShopTabBean;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.bean.FootPrintBean;
import com.cn.nordenor.bean.GetMsgMsgBean;
import com.cn.nordenor.bean.GiftZoneRecommendBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.GuessLikeListBean;
import com.cn.nordenor.bean.HbInfoBean;
import com.cn.nordenor.bean.HeadLineApplyBean;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.HeadLinePayBean;
import com.cn.nordenor.bean.HistoryMsgBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.HongBaoListBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.IncomeBean;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.IntegralProductBean;
import com.cn.nordenor.bean.LastLogistBean;
import com.cn.nordenor.bean.LeagueShareBean;
import com.cn.nordenor.bean.LeagueWithdrawBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.bean.LogisticsMsgBean;
import com.cn.nordenor.bean.MainCouponModel;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.bean.MonthCardBean;
import com.cn.nordenor.bean.MsgCustomerInfoBean;
import com.cn.nordenor.bean.MsgVideoListBean;
import com.cn.nordenor.bean.MyFeedBackBean;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.bean.PayTypeBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.RechargeRecordBean;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.bean.RedPagePayBean;
import com.cn.nordenor.bean.RuleBean;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchLikeModel;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.bean.SeckillTabBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.bean.SettingModel;
import com.cn.nordenor.bean.ShareAllModel;
import com.cn.nordenor.bean.ShareApplyBean;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.bean.ShopBannerListBean;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.bean.ShopCommnetBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.bean.ShopManageDataBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.bean.StoreAdBean;
import com.cn.nordenor.bean.StoreApproveBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.bean.SubmitIntegralBean;
import com.cn.nordenor.bean.SystemMsgBean;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicCouponBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicTopBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UApproveBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.bean.UserAfterSaleDataBean;
import com.cn.nordenor.bean.UserCouponBean;
import com.cn.nordenor.bean.UserCouponListBean;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.bean.UserShopDataModel;
import com.cn.nordenor.bean.UsersUnreadBean;
import com.cn.nordenor.bean.UuserOrderStjBean;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoBrowseBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.bean.VideoLkiesBean;
import com.cn.nordenor.bean.VipShowBean;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.bean.WithDrawDetalBean;
import com.cn.nordenor.bean.WithdrawBean;
import com.cn.nordenor.bean.WxPayBean;
import com.cn.nordenor.bean.upDateUserDataModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Every method returns a BaseResponse wrapped in Observable, and every parameter is a String
 * identified only by position. Any value, numeric or not, must be passed as text. Many methods
 * share both parameter list and return type, so the method name is the only thing that picks the
 * call.
 */
public interface ChadianApiService {

    /**
     * This returns only the nested HomeProductsModel.ListBean list. getHomeProducts returns the
     * whole HomeProductsModel.
     */
    Observable<BaseResponse<List<HomeProductsModel.ListBean>>> getTopSearchProducts();

    /**
     * This no-argument overload yields an EditBean, while getUserProfile(String) further down
     * yields an upDateUserDataModel. The argument count alone decides which payload type reaches
     * the subscriber, so adding or dropping the userId argument silently changes the bean to
     * handle.
     */
    Observable<BaseResponse<EditBean>> getUserProfile();

    /**
     * The BaseResponse type argument is the List itself rather than a wrapper bean, so the
     * subscriber gets AttrBean elements with no enclosing object.
     */
    Observable<BaseResponse<List<AttrBean>>> getAttrList();

    /**
     * getPicAdList and getKeywordAdList have the same signature, no arguments and a List of
     * AdListBean, so calling the wrong one still compiles.
     */
    Observable<BaseResponse<List<AdListBean>>> getPicAdList();

    Observable<BaseResponse<DailyGoodShopTabBean>> getDailyGoodShopTabs();

    /**
     * Yields ClassifyModel, a different class from the ClassifyBean that getClassifyAll and
     * getActivityCategoryList return, so a handler written for one does not accept the other.
     */
    Observable<BaseResponse<ClassifyModel>> getArticleClassifyList();

    Observable<BaseResponse<VipShowBean>> getVipUpgradeInfo();

    Observable<BaseResponse<List<HotSearchKeyBean>>> getHotSearchKeys();

    Observable<BaseResponse<SettingModel>> getSettings();

    Observable<BaseResponse<HeadLineApplyBean>> getHeadLineApply();

    /**
     * getClassifyAll and getActivityCategoryList both take nothing and yield ClassifyBean, so one
     * can stand in for the other without a compile error.
     */
    Observable<BaseResponse<ClassifyBean>> getClassifyAll();

    Observable<BaseResponse<List<UbrandBean>>> getUchooseBrandList();

    /**
     * This returns only the nested NewProductHeadBean.BannerBean list. getNewProductHead returns
     * the whole head bean.
     */
    Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>> getNewProductBanners();

    /**
     * Yields PayListBean elements and takes no arguments. getPayTypes takes shopId and userId and
     * yields PayTypeBean elements, so the two lists are not the same type.
     */
    Observable<BaseResponse<List<PayListBean>>> getPaymentList();

    /**
     * A bare List of String with no parameter. getReportReasonList takes a reportType and also
     * yields List of String.
     */
    Observable<BaseResponse<List<String>>> getLiveReportReasons();

    Observable<BaseResponse<WithdrawBean>> getWithdrawPageInfo();

    Observable<BaseResponse<List<SeckillTabBean>>> getSeckillTabs();

    /**
     * getAreaList yields AreaBean elements and getUchooseRegionList yields UAddressBean elements.
     * Both take no arguments, so only the element type tells them apart in a handler.
     */
    Observable<BaseResponse<List<AreaBean>>> getAreaList();

    Observable<BaseResponse<List<UAddressBean>>> getUchooseRegionList();

    /**
     * getHomeData and getAppHome share one signature, no arguments and a HomeModel payload.
     */
    Observable<BaseResponse<HomeModel>> getHomeData();

    /**
     * The same AliPayInfoBean type comes back from bindAliPayAccount, so one handler can serve
     * both the read and the bind call.
     */
    Observable<BaseResponse<AliPayInfoBean>> getAliPayAccount();

    Observable<BaseResponse<ClassifyBean>> getActivityCategoryList();

    Observable<BaseResponse<List<VideoClumnBean>>> getVideoColumns();

    Observable<BaseResponse<List<AdListBean>>> getKeywordAdList();

    Observable<BaseResponse<AnnualFeeBean>> getAnnualFee();

    Observable<BaseResponse<NewProductHeadBean>> getNewProductHead();

    Observable<BaseResponse<MsgCustomerInfoBean>> getCustomerInfo();

    Observable<BaseResponse<UchooseHomeBean>> getUchooseHome();

    Observable<BaseResponse<List<ThematicCouponBean>>> getThematicCoupons();

    /**
     * Yields BankInfoBean elements, unlike getBankCardList(userId), which yields CardListBean
     * elements.
     */
    Observable<BaseResponse<List<BankInfoBean>>> getBankList();

    Observable<BaseResponse<HomeModel>> getAppHome();

    /**
     * A single String named req replaces separate fields. The caller must put every value into
     * that one string, because the signature fixes no layout. submitKeywordAdOrder has the same
     * shape and the same SubmitAdOrderBean payload.
     */
    Observable<BaseResponse<SubmitAdOrderBean>> submitPicAdOrder(String req);

    /**
     * The paging pair sits in the middle, after userId and before id and typeId. A call copied
     * from a method that ends with pageIndex, pageSize will put the values in the wrong slots.
     */
    Observable<BaseResponse<CommodityModel>> getGoodsCommentList(String userId, String pageIndex, String pageSize, String id, String typeId);

    Observable<BaseResponse<RedPackZuLiBean>> helpShareRedPacket(String userId, String hbId);

    /**
     * The payload is a boxed Integer, so a subscriber that unboxes it must deal with a missing
     * value. toggleVideoCommentLike has the same (String, String) to Integer shape.
     */
    Observable<BaseResponse<Integer>> likeVideo(String videoId, String likeType);

    /**
     * getThematicColumnRankList and getThematicSubColumnRankList both take (activityId, cid).
     * getThematicHome(activityId, prid) and getMyThematicHome(activityId, userId) also take two
     * Strings and yield ThematicHomeBean, so these four can be swapped in either direction without
     * a compile error.
     */
    Observable<BaseResponse<ThematicHomeBean>> getThematicColumnRankList(String activityId, String cid);

    /**
     * The order is productId, goodId, goodsNum, userId, userRank, subtype. addToCartAndGetIds
     * moves subtype to fourth place, ahead of userId and userRank, so copying an argument list
     * between the two shifts three values.
     */
    Observable<BaseResponse<BaseBean>> addToCart(String productId, String goodId, String goodsNum, String userId, String userRank, String subtype);

    Observable<BaseResponse<RedPacketInfoBean>> getShareRedPacketInfo(String userId);

    /**
     * Here recommend comes first. getStrictSelectProducts and getLeagueProductList start with
     * platId and have recommend third, though all three yield HomeActivitisListBean.
     */
    Observable<BaseResponse<HomeActivitisListBean>> getVideoProducts(String recommend, String pid, String prid, String pageIndex, String pageSize);

    /**
     * Takes one message id. markAllSystemMsgRead takes a userId in the same single String slot, so
     * passing the wrong identifier still compiles.
     */
    Observable<BaseResponse<BaseBean>> markSystemMsgRead(String id);

    /**
     * pic is one String, so any number of pictures must fit into that single value.
     */
    Observable<BaseResponse<BaseBean>> addFeedback(String userId, String description, String feedbackType, String pic);

    /**
     * There is no userId parameter, unlike getCollectGoods and getCollectShops, which both take
     * one.
     */
    Observable<BaseResponse<List<VideoListBean2>>> getCollectVideoList(String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> bindWechat(String code, String userId);

    /**
     * Eighteen String arguments in a fixed order, all of one type, so the compiler cannot catch
     * two swapped values. Adding or dropping one breaks every call site.
     */
    Observable<BaseResponse<BaseBean>> submitStoreQualification(String userId, String realName, String idCard, String idCardPic1, String idCardPic2, String handheldIdCard, String companyName, String codeCertificate, String businessLicense, String qualification1, String qualification2, String startTime, String endTime, String myBankId, String cardNo, String address, String bankId, String areaCode);

    Observable<BaseResponse<BaseBean>> openShareRedPacket(String userId);

    /**
     * payShopFeeByWx and payShopFeeByWxV3 share the (orderSn) to WxPayBean signature.
     * payShopFeeByAliPay yields a String and payShopFeeBySanDe yields SanDePayBean2 from the same
     * single argument.
     */
    Observable<BaseResponse<WxPayBean>> payShopFeeByWx(String orderSn);

    Observable<BaseResponse<HeadLinePayBean>> submitHeadLineOrder(String prid, String position, String newsAdId, String userId);

    Observable<BaseResponse<AliPayInfoBean>> bindAliPayAccount(String name, String cardNo, String id);

    /**
     * getUchooseWalkProducts also yields StraightDownBean but has no platId, so its first argument
     * is pageIndex.
     */
    Observable<BaseResponse<StraightDownBean>> getStraightDownList(String platId, String pageIndex, String pageSize);

    /**
     * The userId and userRank pair here comes back as the fourth and fifth arguments of addToCart,
     * and as the second and third of getProductDetail.
     */
    Observable<BaseResponse<ShopCarListBean>> getCartList(String userId, String userRank);

    Observable<BaseResponse<BaseBean>> deleteShopBanner(String id);

    Observable<BaseResponse<BaseBean>> enrollStrictProduct(String prid, String shopId);

    /**
     * Yields a GetMsgMsgBean. getUnreadMsgCount takes the same userId but yields a boxed Integer.
     */
    Observable<BaseResponse<GetMsgMsgBean>> getMsgTypeCounts(String userId);

    Observable<BaseResponse<BaseBean>> receiveShopCoupon(String userId, String couponId);

    /**
     * getPintuanProductList, getBargainProductList and getHotSaleProductList share the signature
     * (cid, keyword, pageIndex, pageSize) and List of GroupBookListBean.
     */
    Observable<BaseResponse<List<GroupBookListBean>>> getPintuanProductList(String cid, String keyword, String pageIndex, String pageSize);

    /**
     * Yields UserCouponBean elements from (userId, type). getUserCouponList yields
     * UserCouponListBean elements from userId alone.
     */
    Observable<BaseResponse<List<UserCouponBean>>> getUserCouponsByStatus(String userId, String type);

    /**
     * Takes only type. addAccessRecord takes type first and then userId.
     */
    Observable<BaseResponse<BargainRecordBean>> getAccessRecords(String type);

    /**
     * This GroupBookingBean family (league, pintuan and bargain, enrollable and enrolled) orders
     * paging as pageIndex then pageSize. The PointRegistBean family reverses that, so the two
     * orders must not be mixed.
     */
    Observable<BaseResponse<GroupBookingBean>> getLeagueEnrollableProducts(String shopId, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<List<FansListBean>>> getMyFansList(String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> markAllSystemMsgRead(String userId);

    Observable<BaseResponse<String>> payShopFeeByAliPay(String orderSn);

    /**
     * The paging slot is named page, not pageIndex, but it holds the same position after userId.
     */
    Observable<BaseResponse<List<CollectShopModel>>> getCollectShops(String userId, String page, String pageSize);

    Observable<BaseResponse<CollectArticleModel>> getCollectArticles(String userId, String pageIndex, String pageSize);

    /**
     * One req String carries the enrollment. enrollStrictProduct, enrollHotProduct and
     * enrollPointsProduct take (prid, shopId), and enrollTopicProduct adds type.
     */
    Observable<BaseResponse<BaseBean>> enrollBargainProduct(String req);

    /**
     * The code argument comes after id. addBankCard places code fourth, after name and cardNo.
     */
    Observable<BaseResponse<BaseBean>> deleteBankCard(String userId, String id, String code);

    Observable<BaseResponse<List<UserCouponListBean>>> getUserCouponList(String userId);

    Observable<BaseResponse<BaseBean>> closeLiveRoom(String userId, String roomId);

    /**
     * Yields a boxed Integer rather than BaseBean, unlike updateLiveRoomStatus, which takes the
     * same first two arguments.
     */
    Observable<BaseResponse<Integer>> updateLiveRoomGoods(String userId, String id, String prid);

    Observable<BaseResponse<BaseBean>> deleteAfterSaleOrder(String userId, String afId);

    /**
     * The order is pageSize before pageIndex. The strict, points and hot-sale enrollable and
     * enrolled methods all share this (shopId, keyword, pageSize, pageIndex) to PointRegistBean
     * signature.
     */
    Observable<BaseResponse<PointRegistBean>> getHotSaleEnrollableProducts(String shopId, String keyword, String pageSize, String pageIndex);

    /**
     * Inserts type as the third argument, so the two paging values move to fourth and fifth.
     * getThematicEnrollableProducts has the same signature.
     */
    Observable<BaseResponse<PointRegistBean>> getThematicEnrolledProducts(String shopId, String keyword, String type, String pageSize, String pageIndex);

    Observable<BaseResponse<BaseBean>> cancelStrictEnrollment(String id);

    /**
     * getIntegralLogList and getAccountLogList have the same signature and SignInBean payload,
     * with kind last.
     */
    Observable<BaseResponse<SignInBean>> getIntegralLogList(String userId, String pageIndex, String pageSize, String kind);

    /**
     * Shares UserOrderBean and the five-argument layout with getUserOrderList, but slot two is
     * orderType here and shopId there, and the last slot is a single page value.
     */
    Observable<BaseResponse<UserOrderBean>> getLeagueOrderList(String userId, String orderType, String status, String orderSn, String page);

    /**
     * Eight Strings in the order platId, recommend, cid, pid, prid, userId, pageIndex, pageSize.
     * The recommend slot does not sit where getVideoProducts or getStrictSelectProducts put it.
     */
    Observable<BaseResponse<VideoListBean>> getNewVideoProducts(String platId, String recommend, String cid, String pid, String prid, String userId, String pageIndex, String pageSize);

    /**
     * likeProductComment, likeCommentReply, unlikeGoodsComment, unlikeGoodsCommentReply and
     * addCommentReply all have the shape (String req) to BaseBean.
     */
    Observable<BaseResponse<BaseBean>> likeProductComment(String req);

    Observable<BaseResponse<ArticleListBean>> getMyArticleList(String userId, String shopId, String pageIndex, String pageSize);

    /**
     * getVideoViewerList and getVideoLikerList have the same signature and VideoBrowseBean element
     * type.
     */
    Observable<BaseResponse<List<VideoBrowseBean>>> getVideoViewerList(String videoId, String pageIndex, String pageSize);

    /**
     * Takes the same single keyword as getSearchLike, but yields SearchLikeModel elements where
     * getSearchLike yields SearchLikeBean.
     */
    Observable<BaseResponse<List<SearchLikeModel>>> getSearchKeywordSuggestions(String keyword);

    Observable<BaseResponse<BaseBean>> cancelTopicEnrollment(String id);

    Observable<BaseResponse<ThematicTopBean>> getThematicTop(String id, String prid);

    /**
     * Seven Strings: nickname, content, videoId, parentId, topFloorId, headPicUrl, userNotice. The
     * last two come after the thread identifiers.
     */
    Observable<BaseResponse<VideoAddCommentBean>> addVideoComment(String nickname, String content, String videoId, String parentId, String topFloorId, String headPicUrl, String userNotice);

    /**
     * getHotRecommendProducts and getGroupBuyRecommendProducts take only prid.
     * getStrictRecommendList puts platId first and yields the same StrictRecommendBean elements.
     */
    Observable<BaseResponse<List<StrictRecommendBean>>> getHotRecommendProducts(String prid);

    /**
     * The middle argument is named black and is a String, so any flag value goes in as text.
     */
    Observable<BaseResponse<BaseBean>> addLiveBlackUser(String userId, String black, String liveId);

    /**
     * Eleven positional Strings. userIds is a single String even though the name is plural.
     */
    Observable<BaseResponse<AddVideoBean>> addVideo(String title, String videoUrl, String picUrl, String position, String jurisdiction, String userIds, String productId, String fileId, String colId, String userNotice, String address);

    /**
     * submitFeeWxPay, submitFeeSanDePay and submitFeeAliPay all take (userId, type, payType) and
     * differ only in payload: WxPayBean, SanDePayBean2 and String.
     */
    Observable<BaseResponse<WxPayBean>> submitFeeWxPay(String userId, String type, String payType);

    /**
     * addBlackUser and addShieldUser have the same (userId, status) signature.
     */
    Observable<BaseResponse<BaseBean>> addBlackUser(String userId, String status);

    /**
     * The amount travels as a String, so its text form (decimals, separators) is up to the caller.
     */
    Observable<BaseResponse<BaseBean>> submitLeagueWithdraw(String amount);

    /**
     * keyword comes first and paging runs pageSize then pageIndex.
     */
    Observable<BaseResponse<DailyGoodShopListBean>> getShopList(String keyword, String shopType, String pageSize, String pageIndex);

    /**
     * The union, activity, bargain and group-booking cancel calls take (id, shopId). The strict,
     * topic, points and hot cancel calls take id alone.
     */
    Observable<BaseResponse<BaseBean>> cancelUnionEnrollment(String id, String shopId);

    Observable<BaseResponse<FootPrintBean>> getFootPrints(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> updateDeviceToken(String userId, String token);

    /**
     * Takes (prid, activityId). getSeckillProductList starts with cid and ends with pageSize,
     * pageIndex.
     */
    Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillRecommendProducts(String prid, String activityId);

    Observable<BaseResponse<BaseBean>> addCommentReply(String req);

    /**
     * Seven Strings, with the code fourth and bankId last. deleteBankCard takes a code too, in its
     * third slot.
     */
    Observable<BaseResponse<BaseBean>> addBankCard(String userId, String name, String cardNo, String code, String mobile, String address, String bankId);

    Observable<BaseResponse<MonthCardBean>> getMonthCard(String userId);

    /**
     * adTypeId sits between pageSize and pageIndex, so the paging values are not next to each
     * other.
     */
    Observable<BaseResponse<AdOrderListBean>> getAdOrderList(String userId, String pageSize, String adTypeId, String pageIndex);

    Observable<BaseResponse<BaseBean>> cancelCollectShop(String userId, String shopId);

    /**
     * ids is one String for all products. removeCollectShopsByIds uses the same (userId, ids)
     * shape.
     */
    Observable<BaseResponse<BaseBean>> removeFavoriteProducts(String userId, String ids);

    Observable<BaseResponse<List<LastLogistBean>>> getLastLogistics(String userId);

    Observable<BaseResponse<List<GuessLikeListBean>>> getShopHotProducts(String shopId);

    /**
     * productCount is last, after addressId, as in submitPintuanOrder.
     */
    Observable<BaseResponse<OrderSubmitPreviewBean>> getGroupBuyOrderPreview(String userId, String userRank, String goodsId, String addressId, String productCount);

    Observable<BaseResponse<BaseBean>> addVideoBrowsingRecord(String videoId);

    /**
     * The caller is passed as uid, not userId, as in the product video like methods.
     */
    Observable<BaseResponse<VideoCommentListBean>> getProductVideoCommentList(String uid, String id, String pageIndex, String pageSize);

    Observable<BaseResponse<PointRegistBean>> getStrictEnrollableProducts(String shopId, String keyword, String pageSize, String pageIndex);

    /**
     * Yields the full HomeProductsModel, which getTopSearchProducts only gives as its nested list.
     */
    Observable<BaseResponse<HomeProductsModel>> getHomeProducts(String type, String pageIndex, String pageSize);

    /**
     * Six arguments ending in reportType. reportLiveRoomViaHandler takes the first five in the
     * same order without it.
     */
    Observable<BaseResponse<BaseBean>> reportLiveRoom(String userId, String roomId, String reportKind, String picUrl, String reportContent, String reportType);

    /**
     * code comes before both password values, and pwd comes before conPwd.
     */
    Observable<BaseResponse<BaseBean>> setPayPassword(String userId, String code, String pwd, String conPwd);

    Observable<BaseResponse<BaseBean>> addVideoCollection(String videoId);

    Observable<BaseResponse<BaseBean>> markLogisticsMsgRead(String id);

    /**
     * Yields a boxed Integer, so an unboxing subscriber must allow for an absent value.
     */
    Observable<BaseResponse<Integer>> signInDaily(String userId);

    Observable<BaseResponse<List<ThematicMenuBean>>> getThematicMenu(String activityId);

    /**
     * Only pageIndex is passed, with no pageSize.
     */
    Observable<BaseResponse<ChatMsgListBean>> getChatFriendList(String userId, String pageIndex);

    Observable<BaseResponse<List<AddressListBean>>> getAddressListByUser(String userId);

    Observable<BaseResponse<ThematicHomeBean>> getMyThematicHome(String activityId, String userId);

    Observable<BaseResponse<ThematicHomeBean>> getThematicHome(String activityId, String prid);

    Observable<BaseResponse<BaseBean>> pinFriendChat(String userId, String fid);

    /**
     * The payload is a boxed Double, with addressId first and prid last.
     */
    Observable<BaseResponse<Double>> getIntegralShippingFee(String addressId, String userId, String prid);

    /**
     * Seven Strings with paging in the middle (pageSize, pageIndex) and shopNo, ordersId, orders
     * after it.
     */
    Observable<BaseResponse<ShopHomeProductBean>> getShopHomeProducts(String cid, String keyword, String pageSize, String pageIndex, String shopNo, String ordersId, String orders);

    Observable<BaseResponse<LiveStartInfoBean>> getLastLiveInfo(String userId);

    Observable<BaseResponse<PointRegistBean>> getHotSaleEnrolledProducts(String shopId, String keyword, String pageSize, String pageIndex);

    /**
     * submitPintuanOrder and submitBargainOrder have the same eight-argument signature and
     * GroupOrderSubmitBean payload.
     */
    Observable<BaseResponse<GroupOrderSubmitBean>> submitPintuanOrder(String addressId, String goodsId, String userId, String userRank, String remark, String platDiscount, String pid, String productCount);

    Observable<BaseResponse<BaseBean>> enrollUnionProduct(String req);

    Observable<BaseResponse<List<VideoBrowseBean>>> getVideoLikerList(String videoId, String pageIndex, String pageSize);

    Observable<BaseResponse<List<VideoListBean2>>> getVideoList(String userId, String type, String pageIndex, String pageSize);

    /**
     * The order is searchType, keywords, pageIndex, pageSize. Keywords is plural here, while
     * getSearchLike and the enrollment lists take keyword.
     */
    Observable<BaseResponse<SearchListBean>> getSearchList(String searchType, String keywords, String pageIndex, String pageSize);

    Observable<BaseResponse<NewProductBean>> getNewProductList(String cid, String pageIndex, String pageSize);

    Observable<BaseResponse<SanDePayBean2>> payShopFeeBySanDe(String orderSn);

    Observable<BaseResponse<LeagueShareBean>> getProductShareInfo(String id);

    /**
     * The payload is a bare String, as in updateUserInfo.
     */
    Observable<BaseResponse<String>> updateUserBackground(String background);

    /**
     * Same shape and ApplyActivityBean payload as getActivityEnrollableProducts. The first slot is
     * activityId here and platId there.
     */
    Observable<BaseResponse<ApplyActivityBean>> getActivityApplyProducts(String activityId, String shopId, String keyword, String pageSize, String pageIndex);

    Observable<BaseResponse<PointRegistBean>> getPointsEnrolledProducts(String shopId, String keyword, String pageSize, String pageIndex);

    /**
     * couponIds is one String. receiveShopCoupon takes a single couponId in the same second slot.
     */
    Observable<BaseResponse<BaseBean>> receiveMultipleCoupons(String userId, String couponIds);

    Observable<BaseResponse<BafgainBean>> getBargainShareDetail(String productId, String skuId, String userId, String orderSn, String type);

    Observable<BaseResponse<BaseBean>> addGoodsVideoComment(String userId, String prid, String content);

    Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommendList(String platId, String prid);

    /**
     * Paging uses page then pageSize. getShopAfterSaleOrders has the same layout with shopId in
     * place of userId.
     */
    Observable<BaseResponse<UserAfterSaleDataBean>> getUserAfterSaleData(String userId, String orderStatus, String page, String pageSize);

    Observable<BaseResponse<GroupBookingBean>> getBargainEnrolledProducts(String shopId, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> deleteFriend(String userId, String fid);

    /**
     * The payload is a list of a type nested two levels inside ThematicHomeBean, so it changes
     * whenever that inner class path changes.
     */
    Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> getThematicFeaturedProducts(String id);

    /**
     * Yields MainCouponModel from userId. receiveNewUserCoupon takes the same userId and yields
     * BaseBean.
     */
    Observable<BaseResponse<MainCouponModel>> checkNewUserCoupon(String userId);

    Observable<BaseResponse<ThematicGoodsBean>> getThematicGoods(String cid, String platActivityId, String pageSize, String pageIndex);

    /**
     * The three scores are Strings, so numeric ranges are not checked by the signature.
     */
    Observable<BaseResponse<BaseBean>> submitReview(String userId, String comments, String serviceScore, String shipmentScore, String logisticsScore);

    Observable<BaseResponse<BaseBean>> deletePicAdOrder(String userId, String id);

    Observable<BaseResponse<CouponCenterBean>> getCouponCenter(String userId);

    Observable<BaseResponse<LiveListBean>> getLiveList(String cid, String pageIndex, String pageSize);

    /**
     * GroupBookingBean with (shopId, keyword, pageIndex, pageSize). It must not be confused with
     * getPintuanProductList, which yields a list of GroupBookListBean.
     */
    Observable<BaseResponse<GroupBookingBean>> getPintuanEnrollableProducts(String shopId, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<Integer>> getUnreadMsgCount(String userId);

    Observable<BaseResponse<RedPagePayBean>> getHongBaoPayList(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<HomeActivitisListBean>> getStrictSelectProducts(String platId, String pid, String recommend, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<List<MsgVideoListBean>>> getVideoLikeMsgList(String pageIndex, String pageSize);

    Observable<BaseResponse<HeadLineOrderListBean>> getHeadLineOrders(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> collectShop(String userId, String shopId);

    Observable<BaseResponse<ApplyActivityBean>> getActivityEnrollableProducts(String platId, String shopId, String keyword, String pageSize, String pageIndex);

    /**
     * Four arguments (uid, productId, id, type). toggleProductVideoLike drops productId and yields
     * the same VideoLkiesBean.
     */
    Observable<BaseResponse<VideoLkiesBean>> toggleProductVideoCommentLike(String uid, String productId, String id, String type);

    /**
     * The overload that takes userId, yielding upDateUserDataModel rather than the EditBean of the
     * no-argument form.
     */
    Observable<BaseResponse<upDateUserDataModel>> getUserProfile(String userId);

    /**
     * userId is passed separately, ahead of the req String.
     */
    Observable<BaseResponse<BaseBean>> updateArticle(String userId, String req);

    Observable<BaseResponse<HongBaoListBean>> getHongBaoList(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<List<CouponProductBean>>> getCouponProducts(String id, String discountColumnId, String pageIndex, String pageSize);

    Observable<BaseResponse<List<GroupBookListBean>>> getBargainProductList(String cid, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> cancelActivityEnrollment(String id, String shopId);

    Observable<BaseResponse<SanDePayBean2>> submitFeeSanDePay(String userId, String type, String payType);

    Observable<BaseResponse<UuserOrderStjBean>> getFinanceSummary(String userId, String shopId);

    Observable<BaseResponse<GroupOrderSubmitBean>> submitBargainOrder(String addressId, String goodsId, String userId, String userRank, String remark, String platDiscount, String pid, String productCount);

    Observable<BaseResponse<List<MsgVideoListBean>>> getVideoCommentMsgList(String pageIndex, String pageSize);

    /**
     * The same twelve-argument signature as getProductList. pageSize is eleventh, between orders
     * and filterAttr, not next to pageIndex.
     */
    Observable<BaseResponse<HomeProductsModel>> getUchooseFilteredProducts(String brandId, String isSpecial, String keyword, String cid, String prid, String type, String isRecommend, String pageIndex, String ordersId, String orders, String pageSize, String filterAttr);

    Observable<BaseResponse<VShowBean>> getNewProductVideoShops(String pageIndex, String pageSize);

    Observable<BaseResponse<List<CardListBean>>> getBankCardList(String userId);

    Observable<BaseResponse<UApproveBean>> getShopAuthentication(String userId);

    /**
     * Three user lookups by userId yield different beans: MeUserDataModel here, MeBean from
     * getUserProfileHead and UserShopDataModel from getUserShopData.
     */
    Observable<BaseResponse<MeUserDataModel>> getUserCenterData(String userId);

    Observable<BaseResponse<BaseBean>> deleteVideo(String id);

    /**
     * min and max are Strings, placed between orders and the paging pair.
     */
    Observable<BaseResponse<IntegralProductBean>> getIntegralProductList(String userId, String pid, String keyword, String ordersId, String orders, String min, String max, String pageIndex, String pageSize);

    Observable<BaseResponse<HomeClassifyBean>> getClassifyTopProducts(String cid);

    Observable<BaseResponse<ApplyShopNoPayBean>> getShopByOrderSn(String orderSn);

    Observable<BaseResponse<BaseBean>> unlikeGoodsComment(String req);

    Observable<BaseResponse<List<DirectDescentBean>>> getDirectDescent(String id, String pageIndex, String pageSize);

    Observable<BaseResponse<HbInfoBean>> getShareRedPacketOwner(String hbId);

    /**
     * The argument list matches getUchooseFilteredProducts position for position.
     */
    Observable<BaseResponse<HomeProductsModel>> getProductList(String brandId, String isSpecial, String keyword, String cid, String prid, String type, String isRecommend, String pageIndex, String ordersId, String orders, String pageSize, String filterAttr);

    Observable<BaseResponse<List<ShopArticleBean>>> getShopArticles(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<GroupBookingBean>> getPintuanEnrolledProducts(String shopId, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<PointRegistBean>> getThematicEnrollableProducts(String shopId, String keyword, String type, String pageSize, String pageIndex);

    Observable<BaseResponse<BaseBean>> cancelTopFriend(String userId, String fid);

    /**
     * Only pageIndex is passed. getWithdrawRecordList has the same single-argument form.
     */
    Observable<BaseResponse<CommissionRecordBean>> getCommissionRecordList(String pageIndex);

    Observable<BaseResponse<RecommendBean>> getOrderRecommendProducts(String orderId, String pageSize, String pageIndex);

    Observable<BaseResponse<BaseBean>> cancelBargainEnrollment(String id, String shopId);

    Observable<BaseResponse<BaseBean>> receiveCenterCoupon(String id, String userId);

    /**
     * type comes before id. getProductShareInfo takes only id and yields LeagueShareBean instead
     * of ShareAllModel.
     */
    Observable<BaseResponse<ShareAllModel>> getShareInfo(String type, String id);

    Observable<BaseResponse<BaseBean>> submitShopAuthentication(String userId, String authenticationType, String picUrlJson, String brandName, String shopId, String regionId, String enterpriseName);

    Observable<BaseResponse<List<ChatHelpBean>>> getChatHelp(String type);

    Observable<BaseResponse<BaseBean>> recordAdClick(String adId, String userId, String memo);

    Observable<BaseResponse<BaseBean>> addShieldUser(String userId, String status);

    Observable<BaseResponse<String>> submitFeeAliPay(String userId, String type, String payType);

    Observable<BaseResponse<BaseBean>> deleteAdOrder(String userId, String id);

    Observable<BaseResponse<BaseBean>> addProductCollection(String userId, String prid);

    Observable<BaseResponse<WaitCommnetBean>> getWaitComment(String userId);

    Observable<BaseResponse<HomeActivitisListBean>> getLeagueProductList(String platId, String pid, String recommend, String keyword, String pageIndex, String pageSize);

    /**
     * The amount comes back as a String payload, not a number.
     */
    Observable<BaseResponse<String>> getAfterSaleAmount(String itemId);

    Observable<BaseResponse<PointRegistBean>> getPointsEnrollableProducts(String shopId, String keyword, String pageSize, String pageIndex);

    Observable<BaseResponse<List<RechargeRecordBean>>> getRechargeRecords(String userId, String type);

    Observable<BaseResponse<List<GiftZoneRecommendBean>>> getGiftZoneRecommend(String prid);

    Observable<BaseResponse<BaseBean>> cancelPointsEnrollment(String id);

    Observable<BaseResponse<UserShopDataModel>> getUserShopData(String userId);

    /**
     * Five Strings: id, userId, userRank, adOrderSn, isUnion.
     */
    Observable<BaseResponse<ProductDetailBean>> getProductDetail(String id, String userId, String userRank, String adOrderSn, String isUnion);

    Observable<BaseResponse<SignInBean>> getAccountLogList(String userId, String pageIndex, String pageSize, String kind);

    Observable<BaseResponse<BaseBean>> enrollTopicProduct(String prid, String shopId, String type);

    Observable<BaseResponse<UserOrderBean>> getUserOrderList(String userId, String shopId, String status, String orderSn, String page);

    Observable<BaseResponse<List<AitFriendBean>>> getAitFriends(String keywords, String pageIndex, String pageSize);

    /**
     * Paging runs pageSize then pageIndex. getShopManageProducts takes the same first three
     * arguments but pageIndex then pageSize.
     */
    Observable<BaseResponse<ShopProductBean>> getShopProductList(String shopId, String status, String keyword, String pageSize, String pageIndex);

    Observable<BaseResponse<BaseBean>> replyShopComment(String id, String shopId, String contentReply);

    Observable<BaseResponse<List<StrictRecommendBean>>> getGroupBuyRecommendProducts(String prid);

    Observable<BaseResponse<StraightDownBean>> getUchooseWalkProducts(String pageIndex, String pageSize);

    Observable<BaseResponse<ThematicHomeBean>> getThematicRankList(String activityId);

    Observable<BaseResponse<BaseBean>> clearNewsMessages(String userId);

    /**
     * userId comes last, after paging. getSystemMessages uses the same order.
     */
    Observable<BaseResponse<LogisticsMsgBean>> getLogisticsMsgList(String pageIndex, String pageSize, String userId);

    Observable<BaseResponse<List<PayTypeBean>>> getPayTypes(String shopId, String userId);

    Observable<BaseResponse<Integer>> toggleVideoCommentLike(String commentsId, String likeType);

    Observable<BaseResponse<List<ChaDianLifeBean>>> getAchievementList(String userId, String type);

    /**
     * getShopInfo and getShopHome both take (userId, shopNo) but yield ShopInfoBean and
     * ShopHomeBean.
     */
    Observable<BaseResponse<ShopInfoBean>> getShopInfo(String userId, String shopNo);

    Observable<BaseResponse<CollectionModel>> getCollectGoods(String userId, String page, String pageSize);

    /**
     * A fourth String isRead follows the paging pair.
     */
    Observable<BaseResponse<MyFeedBackBean>> getFeedback(String userId, String pageIndex, String pageSize, String isRead);

    Observable<BaseResponse<List<UseckillBean>>> getUchooseSeckillList(String activityId, String cid, String pageIndex, String pageSize);

    Observable<BaseResponse<WithDrawDetalBean>> getWithdrawDetail(String userId, String id);

    Observable<BaseResponse<BaseBean>> setVideoTopping(String videoId, String topping);

    Observable<BaseResponse<DirectSellBean>> getDirectSell(String regionId, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> deleteCollectArticles(String userId, String prid);

    Observable<BaseResponse<BaseBean>> receiveNewUserCoupon(String userId);

    Observable<BaseResponse<UchooseProductBean>> getUchooseProducts(String type, String pageIndex, String pageSize);

    Observable<BaseResponse<WxPayBean>> payShopFeeByWxV3(String orderSn);

    /**
     * Takes only shopId. getShopHotProducts has the same argument but yields GuessLikeListBean
     * elements.
     */
    Observable<BaseResponse<List<ChatShopNewBean>>> getShopLatestProducts(String shopId);

    Observable<BaseResponse<BaseBean>> likeCommentReply(String req);

    Observable<BaseResponse<IncomeBean>> getIncome(String status);

    Observable<BaseResponse<MeBean>> getUserProfileHead(String userId);

    Observable<BaseResponse<BaseBean>> unlikeGoodsCommentReply(String req);

    Observable<BaseResponse<List<CommentDetailsBean>>> getCommentDetails(String userId, String id);

    /**
     * id comes before userId, the reverse of most two-argument calls here.
     */
    Observable<BaseResponse<LiveInfoBean>> getLiveInfo(String id, String userId);

    Observable<BaseResponse<BaseBean>> deleteVideoComment(String commentId);

    Observable<BaseResponse<BaseBean>> saveShopBanner(String req);

    /**
     * Nine positional Strings yield an AppyShopBean. applyShopUnpaid also takes nine Strings
     * but returns a different bean.
     */
    Observable<BaseResponse<AppyShopBean>> applyShop(String userId, String provinceId, String cityId, String districtId, String address, String name, String logo, String mobile, String code);

    Observable<BaseResponse<IntegralInfoBean>> getIntegralInfo(String userId);

    Observable<BaseResponse<ShopHomeBean>> getShopHome(String userId, String shopNo);

    Observable<BaseResponse<BaseBean>> sortShopBanners(String req);

    Observable<BaseResponse<PromotionBean>> getUchooseBrandProducts(String brandId, String cid, String pageIndex, String pageSize);

    /**
     * The target is attentionUserId, and type comes after it.
     */
    Observable<BaseResponse<BaseBean>> followUser(String attentionUserId, String type);

    Observable<BaseResponse<BaseBean>> enrollHotProduct(String prid, String shopId);

    Observable<BaseResponse<GroupBookingBean>> getLeagueEnrolledProducts(String shopId, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> deleteKeywordAdOrder(String userId, String id);

    Observable<BaseResponse<NewProductTryBean>> getNewProductTry(String pageIndex, String pageSize);

    Observable<BaseResponse<LeagueWithdrawBean>> getWithdrawRecordList(String pageIndex);

    Observable<BaseResponse<BaseBean>> addGoodsVideoShare(String userId, String id);

    Observable<BaseResponse<BaseBean>> checkPayPassword(String userId, String pwd);

    Observable<BaseResponse<StoreAdBean>> getStoreAd(String prid);

    /**
     * The payload type is Object, so the subscriber must cast it to use anything beyond Object's
     * own methods.
     */
    Observable<BaseResponse<Object>> receiveRedPacket(String userId);

    /**
     * Paging is pageIndex then pageSize, the reverse of getShopProductList.
     */
    Observable<BaseResponse<ShopManageDataBean>> getShopManageProducts(String shopId, String status, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<SubmitAdOrderBean>> submitKeywordAdOrder(String req);

    Observable<BaseResponse<PintuanDetailBean>> getPintuanDetail(String userId, String orderId);

    /**
     * getKeywordAdOrderList and getPicAdOrderList have the same (userId, pageSize, pageIndex)
     * signature and BabyPromoteListBean payload.
     */
    Observable<BaseResponse<BabyPromoteListBean>> getKeywordAdOrderList(String userId, String pageSize, String pageIndex);

    Observable<BaseResponse<BaseBean>> updatePicAdOrder(String req);

    Observable<BaseResponse<BaseBean>> cancelHotEnrollment(String id);

    Observable<BaseResponse<BaseBean>> enrollPointsProduct(String prid, String shopId);

    Observable<BaseResponse<GroupBookingBean>> getBargainEnrollableProducts(String shopId, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<StoreApproveBean>> getStoreQualification(String userId);

    /**
     * Paging comes first, as page then pageSize, with shopId, type and status after it.
     */
    Observable<BaseResponse<ShopCommnetBean>> getShopComments(String page, String pageSize, String shopId, String type, String status);

    Observable<BaseResponse<HeadLineListBean>> getHeadLineList(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<RecommendBean>> getCartRecommendProducts(String userId);

    Observable<BaseResponse<ThematicHomeBean>> getThematicSubColumnRankList(String activityId, String cid);

    Observable<BaseResponse<BaseBean>> removeCollectShopsByIds(String userId, String ids);

    /**
     * prdId and goodId are separate slots, second and third, with addressId first.
     */
    Observable<BaseResponse<SubmitIntegralBean>> submitIntegralOrder(String addressId, String prdId, String goodId, String userId, String userRank, String remark);

    Observable<BaseResponse<List<AttentionListBean>>> getAttentionList(String userId, String orders, String keywords, String pageIndex, String pageSize);

    Observable<BaseResponse<List<BarginOrderListBean>>> getBargainOrders(String userId, String pageIndex, String pageSize);

    /**
     * Yields ShareApplyBean from (userId, hbId), the same arguments helpShareRedPacket takes.
     */
    Observable<BaseResponse<ShareApplyBean>> applyRedPacketWithdraw(String userId, String hbId);

    Observable<BaseResponse<AfterSaleBean>> getShopAfterSaleOrders(String shopId, String orderStatus, String page, String pageSize);

    Observable<BaseResponse<ThematicHomeBean>> getThematicVideoProducts(String activityId);

    /**
     * Paging is page then pageSize, after shopId and type.
     */
    Observable<BaseResponse<FinanceBean>> getFinanceOrderList(String shopId, String type, String page, String pageSize);

    Observable<BaseResponse<SelectionRecommendBean>> getSelectionRecommend(String prid);

    Observable<BaseResponse<BaseBean>> markAllChatMsgRead(String userId);

    Observable<BaseResponse<List<MsgVideoListBean>>> getMentionVideoMessages(String pageIndex, String pageSize);

    /**
     * selected is the last argument, after the paging pair.
     */
    Observable<BaseResponse<List<CouponShopBean>>> getCouponShopList(String id, String pageIndex, String pageSize, String selected);

    Observable<BaseResponse<VideoCommentListBean2>> getVideoComments(String videoId, String pageIndex, String pageSize);

    Observable<BaseResponse<ThematicAllBean>> getThematicColumnList(String activityId);

    Observable<BaseResponse<BaseBean>> receiveThematicCoupon(String id);

    /**
     * commentsId follows userId. The paging pair ends the list.
     */
    Observable<BaseResponse<CommitItemBean>> getCommentReplyList(String userId, String commentsId, String pageIndex, String pageSize);

    Observable<BaseResponse<List<CouponListBean>>> getShopCouponList(String userId, String shopId);

    /**
     * id comes before userId here, while deletePicAdOrder, deleteAdOrder and deleteHeadLineOrder
     * take userId first.
     */
    Observable<BaseResponse<BaseBean>> deleteCommentReply(String id, String userId);

    Observable<BaseResponse<BaseBean>> sendLiveWarning(String userId, String roomId, String msg);

    Observable<BaseResponse<RuleBean>> getRuleArticleDetail(String articleId);

    Observable<BaseResponse<List<SamplePictureBean>>> getSamplePictures(String cid);

    Observable<BaseResponse<BaseBean>> deleteHeadLineOrder(String userId, String id);

    Observable<BaseResponse<BaseBean>> addAccessRecord(String type, String userId);

    /**
     * Takes (userId, type). checkPayPassword takes (userId, pwd), so a swapped call still
     * compiles.
     */
    Observable<BaseResponse<BaseBean>> checkPayPasswordSet(String userId, String type);

    Observable<BaseResponse<BaseBean>> deleteAccount(String userId);

    Observable<BaseResponse<List<ShopBannerListBean>>> getShopBanners(String shopId);

    /**
     * The same nine-argument order as applyShop, so one argument list can feed either call. The
     * ApplyShopNoPayBean payload also comes from getShopByOrderSn.
     */
    Observable<BaseResponse<ApplyShopNoPayBean>> applyShopUnpaid(String userId, String provinceId, String cityId, String districtId, String address, String name, String logo, String mobile, String code);

    Observable<BaseResponse<List<SearchLikeBean>>> getSearchLike(String keyword);

    /**
     * Seven Strings, with type and cType before the paging pair.
     */
    Observable<BaseResponse<HomeActivitisListBean>> getSelectionProducts(String recommend, String pid, String prid, String type, String cType, String pageIndex, String pageSize);

    Observable<BaseResponse<List<GroupBookListBean>>> getHotSaleProductList(String cid, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<List<FansListBean>>> getFansList(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> addSearchKeyword(String keyword);

    Observable<BaseResponse<BaseBean>> enrollPintuanProduct(String req);

    /**
     * userIds is one String, and the payload is a list of UsersUnreadBean.
     */
    Observable<BaseResponse<List<UsersUnreadBean>>> getUnreadMessageCounts(String userIds);

    Observable<BaseResponse<BaseBean>> updateLiveRoomStatus(String userId, String id, String status);

    /**
     * There is no userId parameter. The seven profile fields start with userName and end with
     * regionId, and the payload is a String.
     */
    Observable<BaseResponse<String>> updateUserInfo(String userName, String nickname, String introduction, String sex, String birthday, String headPicUrl, String regionId);

    Observable<BaseResponse<List<String>>> getReportReasonList(String reportType);

    Observable<BaseResponse<SystemMsgBean>> getSystemMessages(String pageIndex, String pageSize, String userId);

    Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillProductList(String cid, String activityId, String pageSize, String pageIndex);

    Observable<BaseResponse<VideoLkiesBean>> toggleProductVideoLike(String uid, String id, String type);

    /**
     * The argument order differs from addToCart (subtype fourth), and the payload is a List of
     * String instead of BaseBean.
     */
    Observable<BaseResponse<List<String>>> addToCartAndGetIds(String productId, String goodId, String goodsNum, String subtype, String userId, String userRank);

    /**
     * The room data arrives as one req String, and the payload is CreatRoomBean.
     */
    Observable<BaseResponse<CreatRoomBean>> createLiveRoom(String req);

    Observable<BaseResponse<List<UclassifyBean>>> getUchooseClassifyList(String type);

    Observable<BaseResponse<ThematicVideoGoodsBean>> getThematicVideoGoods(String platActivityId, String pageIndex, String pageSize);

    Observable<BaseResponse<String>> sendBankSms(String mobile);

    Observable<BaseResponse<BaseBean>> deleteVideoCollection(String videoId);

    Observable<BaseResponse<BaseBean>> receiveSeckillCoupon(String id, String userId);

    Observable<BaseResponse<List<LiveGoodsBean>>> getLiveGoods(String id);

    Observable<BaseResponse<BaseBean>> removeFootPrint(String userId, String id);

    /**
     * userId comes before fromUserId, and the paging pair is last.
     */
    Observable<BaseResponse<HistoryMsgBean>> getHistoryMessages(String userId, String fromUserId, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> sendVideoToFriends(String videoId, String userNotice);

    Observable<BaseResponse<BaseBean>> cancelGroupBookingEnrollment(String id, String shopId);

    Observable<BaseResponse<PointRegistBean>> getStrictEnrolledProducts(String shopId, String keyword, String pageSize, String pageIndex);

    Observable<BaseResponse<BabyPromoteListBean>> getPicAdOrderList(String userId, String pageSize, String pageIndex);

    /**
     * Identical to the first five arguments of reportLiveRoom, with no reportType.
     */
    Observable<BaseResponse<BaseBean>> reportLiveRoomViaHandler(String userId, String roomId, String reportKind, String picUrl, String reportContent);

    /**
     * The new mobile and code come before oldMobile and oldCode, so all four Strings must keep
     * this order.
     */
    Observable<BaseResponse<BaseBean>> updateMobile(String userId, String mobile, String code, String oldMobile, String oldCode);
}
