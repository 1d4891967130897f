/*
 * Passes every call unchanged to the object returned by UrlUtils.getInstance() and returns that
 * object's Observable as is. Each method fetches the instance at call time and keeps no state of
 * its own. No method checks, converts or reorders its arguments, and every argument is a String,
 * including ids, page numbers, amounts and flags. The compiler therefore cannot catch two swapped
 * arguments, so the notes below mark where argument order differs between similar methods. No
 * method subscribes to the Observable, schedules it or catches its errors; the caller does all of
 * that.
 */
package com.cn.nordenor.api;

import com.cn.nordenor.image.UrlUtils;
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

// Thin wrappers that forward each request to the shared API service instance.
public class ApiRequest {

        /**
         * The eleven Strings go out in the order given: title, videoUrl and picUrl first, then
         * position, jurisdiction, userIds, productId, fileId, colId, userNotice and address.
         * userIds and userNotice are both loose Strings, so a swap between them still compiles and
         * is sent as given. The payload is an AddVideoBean, unlike the plain BaseBean that most
         * add calls here return.
         */
        public Observable<BaseResponse<AddVideoBean>> addVideo(String title, String videoUrl, String picUrl, String position, String jurisdiction, String userIds,
                                                            String productId, String fileId, String colId, String userNotice, String address) {
            return UrlUtils.getInstance().addVideo(title, videoUrl, picUrl, position, jurisdiction, userIds, productId, fileId, colId, userNotice, address);
        }

        /**
         * type comes before userId. getAccessRecords reads with type alone and returns a
         * BargainRecordBean, so the read takes no userId.
         */
        public Observable<BaseResponse<BaseBean>> addAccessRecord(String type, String userId) {
            return UrlUtils.getInstance().addAccessRecord(type, userId);
        }

        /**
         * The seven Strings go out in order. picUrlJson is one String that is passed through
         * without parsing, so its format is set entirely by the caller. getShopAuthentication
         * reads back a UApproveBean for one userId, while this write returns only a BaseBean.
         */
        public Observable<BaseResponse<BaseBean>> submitShopAuthentication(String userId, String authenticationType, String picUrlJson, String brandName, String shopId, String regionId, String enterpriseName) {
            return UrlUtils.getInstance().submitShopAuthentication(userId, authenticationType, picUrlJson, brandName, shopId, regionId, enterpriseName);
        }

        /**
         * addBlackUser and addShieldUser have the same (userId, status) shape and the same
         * BaseBean result. Only the method called tells the two requests apart.
         */
        public Observable<BaseResponse<BaseBean>> addBlackUser(String userId, String status) {
            return UrlUtils.getInstance().addBlackUser(userId, status);
        }

        /**
         * parentId and topFloorId sit next to each other as plain Strings, so swapping them still
         * compiles. The result is a VideoAddCommentBean rather than a BaseBean.
         */
        public Observable<BaseResponse<VideoAddCommentBean>> addVideoComment(String nickname, String content, String videoId, String parentId, String topFloorId, String headPicUrl, String userNotice) {
            return UrlUtils.getInstance().addVideoComment(nickname, content, videoId, parentId, topFloorId, headPicUrl, userNotice);
        }

        /**
         * The keyword is sent as given, with no trimming, deduplication or empty check. A repeated
         * keyword therefore goes out once per call.
         */
        public Observable<BaseResponse<BaseBean>> addSearchKeyword(String keyword) {
            return UrlUtils.getInstance().addSearchKeyword(keyword);
        }

        /**
         * userId comes first, then prid. Removal goes through removeFavoriteProducts, which takes
         * a single ids String instead of one prid.
         */
        public Observable<BaseResponse<BaseBean>> addProductCollection(String userId, String prid) {
            return UrlUtils.getInstance().addProductCollection(userId, prid);
        }

        /**
         * This has the same shape as addBlackUser, (userId, status) to BaseBean. The wrapper does
         * not read status.
         */
        public Observable<BaseResponse<BaseBean>> addShieldUser(String userId, String status) {
            return UrlUtils.getInstance().addShieldUser(userId, status);
        }

        /**
         * subtype is the fourth argument here, ahead of userId and userRank, while addToCart puts
         * subtype last. Moving a call from addToCart to this method without reordering the
         * arguments sends userId in the subtype slot. This method returns a List<String>;
         * addToCart returns only a BaseBean.
         */
        public Observable<BaseResponse<List<String>>> addToCartAndGetIds(String productId, String goodId, String goodsNum, String subtype, String userId, String userRank) {
            return UrlUtils.getInstance().addToCartAndGetIds(productId, goodId, goodsNum, subtype, userId, userRank);
        }

        /**
         * Only videoId is sent. Nothing here remembers earlier calls, so calling it twice for the
         * same video sends two requests.
         */
        public Observable<BaseResponse<BaseBean>> addVideoBrowsingRecord(String videoId) {
            return UrlUtils.getInstance().addVideoBrowsingRecord(videoId);
        }

        /**
         * addVideoCollection and deleteVideoCollection both take only videoId and return a
         * BaseBean. The caller chooses add or remove only by which method it calls.
         */
        public Observable<BaseResponse<BaseBean>> addVideoCollection(String videoId) {
            return UrlUtils.getInstance().addVideoCollection(videoId);
        }

        /**
         * Three message lists share the (pageIndex, pageSize) order and the List<MsgVideoListBean>
         * payload: this one, getVideoLikeMsgList and getMentionVideoMessages.
         */
        public Observable<BaseResponse<List<MsgVideoListBean>>> getVideoCommentMsgList(String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getVideoCommentMsgList(pageIndex, pageSize);
        }

        /**
         * Only commentId is sent; no user id goes with it from this wrapper.
         */
        public Observable<BaseResponse<BaseBean>> deleteVideoComment(String commentId) {
            return UrlUtils.getInstance().deleteVideoComment(commentId);
        }

        /**
         * The id of the user to follow comes first and type second. The wrapper does not read
         * type, so the caller's value goes through untouched.
         */
        public Observable<BaseResponse<BaseBean>> followUser(String attentionUserId, String type) {
            return UrlUtils.getInstance().followUser(attentionUserId, type);
        }

        /**
         * The whole request is one req String that is neither built nor checked here.
         * unlikeGoodsCommentReply, likeProductComment and likeCommentReply use the same one-String
         * shape.
         */
        public Observable<BaseResponse<BaseBean>> unlikeGoodsComment(String req) {
            return UrlUtils.getInstance().unlikeGoodsComment(req);
        }

        /**
         * This has the same one-req-String shape as unlikeGoodsComment; only the UrlUtils target
         * differs.
         */
        public Observable<BaseResponse<BaseBean>> unlikeGoodsCommentReply(String req) {
            return UrlUtils.getInstance().unlikeGoodsCommentReply(req);
        }

        /**
         * This is the mirror of addVideoCollection: the same single videoId and the same BaseBean
         * result.
         */
        public Observable<BaseResponse<BaseBean>> deleteVideoCollection(String videoId) {
            return UrlUtils.getInstance().deleteVideoCollection(videoId);
        }

        /**
         * The video is named id here, while the collection, browsing and comment calls call the
         * same kind of value videoId.
         */
        public Observable<BaseResponse<BaseBean>> deleteVideo(String id) {
            return UrlUtils.getInstance().deleteVideo(id);
        }

        /**
         * userId comes before the page pair. getMyFansList drops userId, keeps the page pair and
         * returns the same List<FansListBean>.
         */
        public Observable<BaseResponse<List<FansListBean>>> getFansList(String userId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getFansList(userId, pageIndex, pageSize);
        }

        /**
         * The four Strings run id, pageIndex, pageSize, selected, so selected comes after the page
         * pair rather than before it.
         */
        public Observable<BaseResponse<List<CouponShopBean>>> getCouponShopList(String id, String pageIndex, String pageSize, String selected) {
            return UrlUtils.getInstance().getCouponShopList(id, pageIndex, pageSize, selected);
        }

        /**
         * Only type is sent. The payload is a single BargainRecordBean, not a list.
         */
        public Observable<BaseResponse<BargainRecordBean>> getAccessRecords(String type) {
            return UrlUtils.getInstance().getAccessRecords(type);
        }

        /**
         * getHomeData and getAppHome both take no arguments and return HomeModel; they differ only
         * in which UrlUtils method they call.
         */
        public Observable<BaseResponse<HomeModel>> getHomeData() {
            return UrlUtils.getInstance().getHomeData();
        }

        /**
         * This takes no arguments and returns ThematicCouponBean elements. receiveThematicCoupon
         * then claims a coupon with a single id.
         */
        public Observable<BaseResponse<List<ThematicCouponBean>>> getThematicCoupons() {
            return UrlUtils.getInstance().getThematicCoupons();
        }

        /**
         * discountColumnId sits between id and the page pair, so the order is id,
         * discountColumnId, pageIndex, pageSize.
         */
        public Observable<BaseResponse<List<CouponProductBean>>> getCouponProducts(String id, String discountColumnId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getCouponProducts(id, discountColumnId, pageIndex, pageSize);
        }

        /**
         * articleId is sent on its own and comes back as one RuleBean.
         */
        public Observable<BaseResponse<RuleBean>> getRuleArticleDetail(String articleId) {
            return UrlUtils.getInstance().getRuleArticleDetail(articleId);
        }

        /**
         * id comes before prid, the same two-slot pattern as getThematicHome(activityId, prid).
         */
        public Observable<BaseResponse<ThematicTopBean>> getThematicTop(String id, String prid) {
            return UrlUtils.getInstance().getThematicTop(id, prid);
        }

        /**
         * This reads back a UApproveBean for a userId. The matching write,
         * submitShopAuthentication, takes seven Strings and returns only a BaseBean.
         */
        public Observable<BaseResponse<UApproveBean>> getShopAuthentication(String userId) {
            return UrlUtils.getInstance().getShopAuthentication(userId);
        }

        /**
         * This takes only userId. getOrderRecommendProducts returns the same RecommendBean from
         * (orderId, pageSize, pageIndex).
         */
        public Observable<BaseResponse<RecommendBean>> getCartRecommendProducts(String userId) {
            return UrlUtils.getInstance().getCartRecommendProducts(userId);
        }

        /**
         * getHotRecommendProducts and getGroupBuyRecommendProducts both take only prid and return
         * List<StrictRecommendBean>. getStrictRecommendList returns the same type but adds platId
         * in front.
         */
        public Observable<BaseResponse<List<StrictRecommendBean>>> getHotRecommendProducts(String prid) {
            return UrlUtils.getInstance().getHotRecommendProducts(prid);
        }

        /**
         * The payload is VideoCommentListBean2, while getProductVideoCommentList returns
         * VideoCommentListBean. The two comment lists therefore do not share a payload type.
         */
        public Observable<BaseResponse<VideoCommentListBean2>> getVideoComments(String videoId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getVideoComments(videoId, pageIndex, pageSize);
        }

        /**
         * The arguments are id, pageIndex, pageSize, in that order, and the elements are
         * DirectDescentBean.
         */
        public Observable<BaseResponse<List<DirectDescentBean>>> getDirectDescent(String id, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getDirectDescent(id, pageIndex, pageSize);
        }

        /**
         * getSearchLike and getSearchKeywordSuggestions both take one keyword but return different
         * element types, SearchLikeBean here and SearchLikeModel there.
         */
        public Observable<BaseResponse<List<SearchLikeBean>>> getSearchLike(String keyword) {
            return UrlUtils.getInstance().getSearchLike(keyword);
        }

        /**
         * This takes no arguments and returns List<HotSearchKeyBean>.
         */
        public Observable<BaseResponse<List<HotSearchKeyBean>>> getHotSearchKeys() {
            return UrlUtils.getInstance().getHotSearchKeys();
        }

        /**
         * isRead comes after the page pair. The payload is one MyFeedBackBean, not a list.
         */
        public Observable<BaseResponse<MyFeedBackBean>> getFeedback(String userId, String pageIndex, String pageSize, String isRead) {
            return UrlUtils.getInstance().getFeedback(userId, pageIndex, pageSize, isRead);
        }

        /**
         * This takes only prid and returns GiftZoneRecommendBean elements.
         */
        public Observable<BaseResponse<List<GiftZoneRecommendBean>>> getGiftZoneRecommend(String prid) {
            return UrlUtils.getInstance().getGiftZoneRecommend(prid);
        }

        /**
         * type comes before the page pair. The payload is HomeProductsModel, the same type that
         * getProductList and getUchooseFilteredProducts return.
         */
        public Observable<BaseResponse<HomeProductsModel>> getHomeProducts(String type, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getHomeProducts(type, pageIndex, pageSize);
        }

        /**
         * prid comes before activityId. getSeckillProductList returns the same
         * List<SeckillProductListBean>, but from (cid, activityId, pageSize, pageIndex).
         */
        public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillRecommendProducts(String prid, String activityId) {
            return UrlUtils.getInstance().getSeckillRecommendProducts(prid, activityId);
        }

        /**
         * Eight String parameters are forwarded by position.
         */
        public Observable<BaseResponse<VideoListBean>> getNewVideoProducts(String platId, String recommend, String cid, String pid, String prid, String userId, String pageIndex, String pageSize) {
            // userId sits between prid and the page pair. The payload is a single VideoListBean,
            // not the List<VideoListBean2> that getVideoList returns.
            return UrlUtils.getInstance().getNewVideoProducts(platId, recommend, cid, pid, prid, userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<StrictRecommendBean>>> getGroupBuyRecommendProducts(String prid) {
            // This has the same shape and payload as getHotRecommendProducts, one prid to
            // List<StrictRecommendBean>; only the UrlUtils target differs.
            return UrlUtils.getInstance().getGroupBuyRecommendProducts(prid);
        }

        /**
         * The order is userId, userRank, goodsId, addressId, productCount. The bargain and pintuan
         * submit calls put addressId first, so this preview's argument list does not line up with
         * theirs position by position.
         */
        public Observable<BaseResponse<OrderSubmitPreviewBean>> getGroupBuyOrderPreview(String userId, String userRank, String goodsId, String addressId, String productCount) {
            return UrlUtils.getInstance().getGroupBuyOrderPreview(userId, userRank, goodsId, addressId, productCount);
        }

        /**
         * This takes no arguments and returns one MsgCustomerInfoBean.
         */
        public Observable<BaseResponse<MsgCustomerInfoBean>> getCustomerInfo() {
            return UrlUtils.getInstance().getCustomerInfo();
        }

        /**
         * There are nine Strings. min and max come after ordersId and orders and before the page
         * pair. Because no range check is made here, min "100" with max "10" is sent exactly as
         * given.
         */
        public Observable<BaseResponse<IntegralProductBean>> getIntegralProductList(String userId, String pid, String keyword, String ordersId, String orders, String min, String max, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getIntegralProductList(userId, pid, keyword, ordersId, orders, min, max, pageIndex, pageSize);
        }

        /**
         * brandId and cid come before the page pair. The payload is a PromotionBean rather than a
         * product-list model.
         */
        public Observable<BaseResponse<PromotionBean>> getUchooseBrandProducts(String brandId, String cid, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getUchooseBrandProducts(brandId, cid, pageIndex, pageSize);
        }

        /**
         * This takes no arguments and returns UAddressBean elements, while getAreaList returns
         * AreaBean elements.
         */
        public Observable<BaseResponse<List<UAddressBean>>> getUchooseRegionList() {
            return UrlUtils.getInstance().getUchooseRegionList();
        }

        /**
         * This takes only prid and returns one StoreAdBean.
         */
        public Observable<BaseResponse<StoreAdBean>> getStoreAd(String prid) {
            return UrlUtils.getInstance().getStoreAd(prid);
        }

        /**
         * This takes no arguments and returns UbrandBean elements. getUchooseBrandProducts then
         * takes one brandId from these.
         */
        public Observable<BaseResponse<List<UbrandBean>>> getUchooseBrandList() {
            return UrlUtils.getInstance().getUchooseBrandList();
        }

        /**
         * This takes only type and returns UclassifyBean elements.
         */
        public Observable<BaseResponse<List<UclassifyBean>>> getUchooseClassifyList(String type) {
            return UrlUtils.getInstance().getUchooseClassifyList(type);
        }

        /**
         * This takes no arguments and returns one UchooseHomeBean.
         */
        public Observable<BaseResponse<UchooseHomeBean>> getUchooseHome() {
            return UrlUtils.getInstance().getUchooseHome();
        }

        /**
         * type comes before the page pair. The payload is one UchooseProductBean.
         */
        public Observable<BaseResponse<UchooseProductBean>> getUchooseProducts(String type, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getUchooseProducts(type, pageIndex, pageSize);
        }

        /**
         * Twelve String parameters are forwarded by position.
         */
        public Observable<BaseResponse<HomeProductsModel>> getUchooseFilteredProducts(String brandId, String isSpecial, String keyword, String cid, String prid, String type,
                                                                                 String isRecommend, String pageIndex, String ordersId, String orders, String pageSize, String filterAttr) {
            // The twelve Strings run in the same order as getProductList, so one argument list
            // fits both calls unchanged. pageSize is eleventh, after ordersId and orders, not next
            // to pageIndex.
            return UrlUtils.getInstance().getUchooseFilteredProducts(brandId, isSpecial, keyword, cid, prid, type, isRecommend, pageIndex, ordersId, orders, pageSize, filterAttr);
        }

        public Observable<BaseResponse<List<UseckillBean>>> getUchooseSeckillList(String activityId, String cid, String pageIndex, String pageSize) {
            // activityId and cid come before the page pair. The elements are UseckillBean.
            return UrlUtils.getInstance().getUchooseSeckillList(activityId, cid, pageIndex, pageSize);
        }

        public Observable<BaseResponse<StraightDownBean>> getUchooseWalkProducts(String pageIndex, String pageSize) {
            // This takes only the page pair. It returns the same StraightDownBean as
            // getStraightDownList, which also takes platId.
            return UrlUtils.getInstance().getUchooseWalkProducts(pageIndex, pageSize);
        }

        /**
         * This no-argument overload returns EditBean, while getUserProfile(String userId) returns
         * upDateUserDataModel. Adding or dropping userId changes which payload type the caller
         * receives.
         */
        public Observable<BaseResponse<EditBean>> getUserProfile() {
            return UrlUtils.getInstance().getUserProfile();
        }

        /**
         * This takes only userId and returns one IntegralInfoBean.
         */
        public Observable<BaseResponse<IntegralInfoBean>> getIntegralInfo(String userId) {
            return UrlUtils.getInstance().getIntegralInfo(userId);
        }

        /**
         * userId and type come before the page pair. getCollectVideoList returns the same
         * List<VideoListBean2> from the page pair alone.
         */
        public Observable<BaseResponse<List<VideoListBean2>>> getVideoList(String userId, String type, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getVideoList(userId, type, pageIndex, pageSize);
        }

        /**
         * Four calls return HomeActivitisListBean: this one, getStrictSelectProducts,
         * getSelectionProducts and getLeagueProductList. Each orders recommend, pid and prid
         * differently, and here recommend comes first.
         */
        public Observable<BaseResponse<HomeActivitisListBean>> getVideoProducts(String recommend, String pid, String prid, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getVideoProducts(recommend, pid, prid, pageIndex, pageSize);
        }

        /**
         * The order is platId, pid, recommend, keyword, then the page pair. getLeagueProductList
         * takes exactly this order.
         */
        public Observable<BaseResponse<HomeActivitisListBean>> getStrictSelectProducts(String platId, String pid, String recommend, String keyword, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getStrictSelectProducts(platId, pid, recommend, keyword, pageIndex, pageSize);
        }

        /**
         * There are seven Strings; type and cType follow prid and come before the page pair. Both
         * are sent without being read.
         */
        public Observable<BaseResponse<HomeActivitisListBean>> getSelectionProducts(String recommend, String pid, String prid, String type, String cType, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getSelectionProducts(recommend, pid, prid, type, cType, pageIndex, pageSize);
        }

        /**
         * platId comes first, then prid. Apart from the added platId, the shape matches
         * getHotRecommendProducts.
         */
        public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommendList(String platId, String prid) {
            return UrlUtils.getInstance().getStrictRecommendList(platId, prid);
        }

        /**
         * This takes only prid and returns a single SelectionRecommendBean.
         */
        public Observable<BaseResponse<SelectionRecommendBean>> getSelectionRecommend(String prid) {
            return UrlUtils.getInstance().getSelectionRecommend(prid);
        }

        /**
         * The elements are the nested type ThematicHomeBean.ListBeanXX.ListBeanX, so the caller
         * gets inner items rather than a whole ThematicHomeBean.
         */
        public Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> getThematicFeaturedProducts(String id) {
            return UrlUtils.getInstance().getThematicFeaturedProducts(id);
        }

        /**
         * pageSize comes before pageIndex, so a tail of ("1", "20") asks for index 20 with size 1.
         * getActivityEnrollableProducts has the same tail but platId in place of activityId.
         */
        public Observable<BaseResponse<ApplyActivityBean>> getActivityApplyProducts(String activityId, String shopId, String keyword, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().getActivityApplyProducts(activityId, shopId, keyword, pageSize, pageIndex);
        }

        /**
         * deleteKeywordAdOrder, deleteAdOrder and deletePicAdOrder share (userId, id) and
         * BaseBean; only the UrlUtils target differs.
         */
        public Observable<BaseResponse<BaseBean>> deleteKeywordAdOrder(String userId, String id) {
            return UrlUtils.getInstance().deleteKeywordAdOrder(userId, id);
        }

        /**
         * The whole order is one req String, neither built nor checked here. submitPicAdOrder has
         * the same shape and the same SubmitAdOrderBean result.
         */
        public Observable<BaseResponse<SubmitAdOrderBean>> submitKeywordAdOrder(String req) {
            return UrlUtils.getInstance().submitKeywordAdOrder(req);
        }

        /**
         * This has the same page pair and List<MsgVideoListBean> payload as
         * getVideoCommentMsgList.
         */
        public Observable<BaseResponse<List<MsgVideoListBean>>> getVideoLikeMsgList(String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getVideoLikeMsgList(pageIndex, pageSize);
        }

        /**
         * This takes no arguments and returns VideoClumnBean elements. addVideo takes one of these
         * as its colId String.
         */
        public Observable<BaseResponse<List<VideoClumnBean>>> getVideoColumns() {
            return UrlUtils.getInstance().getVideoColumns();
        }

        /**
         * This is the third list with the (pageIndex, pageSize) order and the
         * List<MsgVideoListBean> payload.
         */
        public Observable<BaseResponse<List<MsgVideoListBean>>> getMentionVideoMessages(String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getMentionVideoMessages(pageIndex, pageSize);
        }

        /**
         * The payload is a bare Integer rather than a bean. toggleVideoCommentLike shares this
         * (id, likeType) to Integer shape.
         */
        public Observable<BaseResponse<Integer>> likeVideo(String videoId, String likeType) {
            return UrlUtils.getInstance().likeVideo(videoId, likeType);
        }

        /**
         * There are nine Strings, ending with mobile and code. applyShopUnpaid takes the identical
         * list but returns ApplyShopNoPayBean instead of AppyShopBean.
         */
        public Observable<BaseResponse<AppyShopBean>> applyShop(String userId, String provinceId, String cityId, String districtId, String address, String name, String logo, String mobile, String code) {
            return UrlUtils.getInstance().applyShop(userId, provinceId, cityId, districtId, address, name, logo, mobile, code);
        }

        /**
         * videoId comes before the page pair. getVideoLikerList has the identical shape and the
         * same List<VideoBrowseBean> payload.
         */
        public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoViewerList(String videoId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getVideoViewerList(videoId, pageIndex, pageSize);
        }

        /**
         * The arguments are the same as applyShop. getShopByOrderSn also returns
         * ApplyShopNoPayBean, but from one orderSn.
         */
        public Observable<BaseResponse<ApplyShopNoPayBean>> applyShopUnpaid(String userId, String provinceId, String cityId, String districtId, String address, String name, String logo, String mobile, String code) {
            return UrlUtils.getInstance().applyShopUnpaid(userId, provinceId, cityId, districtId, address, name, logo, mobile, code);
        }

        /**
         * The order is name, cardNo, id. getAliPayAccount takes nothing and returns the same
         * AliPayInfoBean.
         */
        public Observable<BaseResponse<AliPayInfoBean>> bindAliPayAccount(String name, String cardNo, String id) {
            return UrlUtils.getInstance().bindAliPayAccount(name, cardNo, id);
        }

        /**
         * subtype is last here, after userId and userRank, while addToCartAndGetIds puts it
         * fourth.
         */
        public Observable<BaseResponse<BaseBean>> addToCart(String productId, String goodId, String goodsNum, String userId, String userRank, String subtype) {
            return UrlUtils.getInstance().addToCart(productId, goodId, goodsNum, userId, userRank, subtype);
        }

        /**
         * The reply is one req String. deleteCommentReply removes a reply by (id, userId).
         */
        public Observable<BaseResponse<BaseBean>> addCommentReply(String req) {
            return UrlUtils.getInstance().addCommentReply(req);
        }

        /**
         * pic is one String after feedbackType. The read side, getFeedback, takes userId, the page
         * pair and isRead.
         */
        public Observable<BaseResponse<BaseBean>> addFeedback(String userId, String description, String feedbackType, String pic) {
            return UrlUtils.getInstance().addFeedback(userId, description, feedbackType, pic);
        }

        /**
         * This has the same shape as submitKeywordAdOrder. updatePicAdOrder also takes one req but
         * returns only a BaseBean.
         */
        public Observable<BaseResponse<SubmitAdOrderBean>> submitPicAdOrder(String req) {
            return UrlUtils.getInstance().submitPicAdOrder(req);
        }

        /**
         * The room request is one req String and comes back as a CreatRoomBean. Later room calls
         * name the room id either id (updateLiveRoomStatus) or roomId (closeLiveRoom).
         */
        public Observable<BaseResponse<CreatRoomBean>> createLiveRoom(String req) {
            return UrlUtils.getInstance().createLiveRoom(req);
        }

        /**
         * The order is userId, id, status. The wrapper does not read status.
         */
        public Observable<BaseResponse<BaseBean>> updateLiveRoomStatus(String userId, String id, String status) {
            return UrlUtils.getInstance().updateLiveRoomStatus(userId, id, status);
        }

        /**
         * Seven String parameters are forwarded by position.
         */
        public Observable<BaseResponse<BaseBean>> addBankCard(String userId, String name, String cardNo, String code, String mobile, String address, String bankId) {
            // bankId comes last, after address. deleteBankCard takes (userId, id, code).
            return UrlUtils.getInstance().addBankCard(userId, name, cardNo, code, mobile, address, bankId);
        }

        /**
         * The enrollment is one req String. cancelUnionEnrollment undoes it with (id, shopId).
         */
        public Observable<BaseResponse<BaseBean>> enrollUnionProduct(String req) {
            return UrlUtils.getInstance().enrollUnionProduct(req);
        }

        /**
         * This takes only userId and returns AddressListBean elements. The other calls here that
         * use an address take its id as addressId.
         */
        public Observable<BaseResponse<List<AddressListBean>>> getAddressListByUser(String userId) {
            return UrlUtils.getInstance().getAddressListByUser(userId);
        }

        /**
         * The order is userId, prid, content.
         */
        public Observable<BaseResponse<BaseBean>> addGoodsVideoComment(String userId, String prid, String content) {
            return UrlUtils.getInstance().addGoodsVideoComment(userId, prid, content);
        }

        /**
         * userId comes first, then id. This is the same shape as removeFootPrint but calls a
         * different UrlUtils method.
         */
        public Observable<BaseResponse<BaseBean>> addGoodsVideoShare(String userId, String id) {
            return UrlUtils.getInstance().addGoodsVideoShare(userId, id);
        }

        /**
         * The enrollment is one req String. cancelBargainEnrollment undoes it with (id, shopId).
         */
        public Observable<BaseResponse<BaseBean>> enrollBargainProduct(String req) {
            return UrlUtils.getInstance().enrollBargainProduct(req);
        }

        /**
         * code comes before userId, the reverse of most user calls here, which put userId first.
         */
        public Observable<BaseResponse<BaseBean>> bindWechat(String code, String userId) {
            return UrlUtils.getInstance().bindWechat(code, userId);
        }

        /**
         * There are eight Strings, starting with addressId and ending with pid and productCount.
         * submitPintuanOrder takes the same eight in the same order and returns the same
         * GroupOrderSubmitBean.
         */
        public Observable<BaseResponse<GroupOrderSubmitBean>> submitBargainOrder(String addressId, String goodsId, String userId, String userRank, String remark, String platDiscount, String pid, String productCount) {
            return UrlUtils.getInstance().submitBargainOrder(addressId, goodsId, userId, userRank, remark, platDiscount, pid, productCount);
        }

        /**
         * The three score Strings run serviceScore, shipmentScore, logisticsScore. A swap between
         * any two still compiles and is sent as given.
         */
        public Observable<BaseResponse<BaseBean>> submitReview(String userId, String comments, String serviceScore, String shipmentScore, String logisticsScore) {
            return UrlUtils.getInstance().submitReview(userId, comments, serviceScore, shipmentScore, logisticsScore);
        }

        /**
         * cancelTopFriend and pinFriendChat both take (userId, fid), so only the method called
         * decides the direction.
         */
        public Observable<BaseResponse<BaseBean>> cancelTopFriend(String userId, String fid) {
            return UrlUtils.getInstance().cancelTopFriend(userId, fid);
        }

        /**
         * The order is productId, skuId, userId, orderSn, type, and the payload is one
         * BafgainBean.
         */
        public Observable<BaseResponse<BafgainBean>> getBargainShareDetail(String productId, String skuId, String userId, String orderSn, String type) {
            return UrlUtils.getInstance().getBargainShareDetail(productId, skuId, userId, orderSn, type);
        }

        /**
         * prid comes before shopId. cancelHotEnrollment undoes it with only an id, not with prid.
         */
        public Observable<BaseResponse<BaseBean>> enrollHotProduct(String prid, String shopId) {
            return UrlUtils.getInstance().enrollHotProduct(prid, shopId);
        }

        /**
         * collectShop takes the same (userId, shopId). Only the method called tells the two apart.
         */
        public Observable<BaseResponse<BaseBean>> cancelCollectShop(String userId, String shopId) {
            return UrlUtils.getInstance().cancelCollectShop(userId, shopId);
        }

        /**
         * The pictures travel as a String argument, picUrl, like every other parameter here.
         */
        public Observable<BaseResponse<BaseBean>> reportLiveRoom(String userId, String roomId, String reportKind, String picUrl, String reportContent, String reportType) {
            // reportLiveRoomViaHandler takes the same first five Strings in the same order but has
            // no reportType.
            return UrlUtils.getInstance().reportLiveRoom(userId, roomId, reportKind, picUrl, reportContent, reportType);
        }

        /**
         * userId comes first, then pwd. pwd goes to UrlUtils unchanged, just like the other
         * Strings.
         */
        public Observable<BaseResponse<BaseBean>> checkPayPassword(String userId, String pwd) {
            return UrlUtils.getInstance().checkPayPassword(userId, pwd);
        }

        /**
         * userId comes first, then type.
         */
        public Observable<BaseResponse<BaseBean>> checkPayPasswordSet(String userId, String type) {
            return UrlUtils.getInstance().checkPayPasswordSet(userId, type);
        }

        /**
         * The room is named roomId here, while updateLiveRoomStatus names the same kind of value
         * id.
         */
        public Observable<BaseResponse<BaseBean>> closeLiveRoom(String userId, String roomId) {
            return UrlUtils.getInstance().closeLiveRoom(userId, roomId);
        }

        /**
         * There are five Strings, one fewer than reportLiveRoom, with nothing where reportType
         * would be.
         */
        public Observable<BaseResponse<BaseBean>> reportLiveRoomViaHandler(String userId, String roomId, String reportKind, String picUrl, String reportContent) {
            return UrlUtils.getInstance().reportLiveRoomViaHandler(userId, roomId, reportKind, picUrl, reportContent);
        }

        /**
         * This is the same (userId, shopId) shape as cancelCollectShop.
         */
        public Observable<BaseResponse<BaseBean>> collectShop(String userId, String shopId) {
            return UrlUtils.getInstance().collectShop(userId, shopId);
        }

        /**
         * This takes only cid and returns one HomeClassifyBean.
         */
        public Observable<BaseResponse<HomeClassifyBean>> getClassifyTopProducts(String cid) {
            return UrlUtils.getInstance().getClassifyTopProducts(cid);
        }

        /**
         * userId comes first, then afId.
         */
        public Observable<BaseResponse<BaseBean>> deleteAfterSaleOrder(String userId, String afId) {
            return UrlUtils.getInstance().deleteAfterSaleOrder(userId, afId);
        }

        /**
         * This uses the same (userId, fid) pair as pinFriendChat and cancelTopFriend.
         */
        public Observable<BaseResponse<BaseBean>> deleteFriend(String userId, String fid) {
            return UrlUtils.getInstance().deleteFriend(userId, fid);
        }

        /**
         * This has the same shape as deleteKeywordAdOrder.
         */
        public Observable<BaseResponse<BaseBean>> deleteAdOrder(String userId, String id) {
            return UrlUtils.getInstance().deleteAdOrder(userId, id);
        }

        /**
         * This is the third (userId, id) ad-order delete.
         */
        public Observable<BaseResponse<BaseBean>> deletePicAdOrder(String userId, String id) {
            return UrlUtils.getInstance().deletePicAdOrder(userId, id);
        }

        /**
         * videoId comes first, then userNotice. No list of friends is passed.
         */
        public Observable<BaseResponse<BaseBean>> sendVideoToFriends(String videoId, String userNotice) {
            return UrlUtils.getInstance().sendVideoToFriends(videoId, userNotice);
        }

        /**
         * id comes before userId here, the reverse of deleteFriend and removeFootPrint.
         */
        public Observable<BaseResponse<BaseBean>> deleteCommentReply(String id, String userId) {
            return UrlUtils.getInstance().deleteCommentReply(id, userId);
        }

        /**
         * This takes only id, while enrollPointsProduct took prid and shopId.
         */
        public Observable<BaseResponse<BaseBean>> cancelPointsEnrollment(String id) {
            return UrlUtils.getInstance().cancelPointsEnrollment(id);
        }

        /**
         * userId comes first, then id.
         */
        public Observable<BaseResponse<BaseBean>> deleteHeadLineOrder(String userId, String id) {
            return UrlUtils.getInstance().deleteHeadLineOrder(userId, id);
        }

        /**
         * This takes only id.
         */
        public Observable<BaseResponse<BaseBean>> cancelHotEnrollment(String id) {
            return UrlUtils.getInstance().cancelHotEnrollment(id);
        }

        /**
         * This takes only id. saveShopBanner and sortShopBanners each take one req String.
         */
        public Observable<BaseResponse<BaseBean>> deleteShopBanner(String id) {
            return UrlUtils.getInstance().deleteShopBanner(id);
        }

        /**
         * The order is id, then shopId.
         */
        public Observable<BaseResponse<BaseBean>> cancelUnionEnrollment(String id, String shopId) {
            return UrlUtils.getInstance().cancelUnionEnrollment(id, shopId);
        }

        /**
         * The order is userId, id, code.
         */
        public Observable<BaseResponse<BaseBean>> deleteBankCard(String userId, String id, String code) {
            return UrlUtils.getInstance().deleteBankCard(userId, id, code);
        }

        /**
         * The order is prid, position, newsAdId, userId, with userId last. The payload is a
         * HeadLinePayBean.
         */
        public Observable<BaseResponse<HeadLinePayBean>> submitHeadLineOrder(String prid, String position, String newsAdId, String userId) {
            return UrlUtils.getInstance().submitHeadLineOrder(prid, position, newsAdId, userId);
        }

        /**
         * This takes only id, while enrollStrictProduct took prid and shopId.
         */
        public Observable<BaseResponse<BaseBean>> cancelStrictEnrollment(String id) {
            return UrlUtils.getInstance().cancelStrictEnrollment(id);
        }

        /**
         * The order is id, then shopId.
         */
        public Observable<BaseResponse<BaseBean>> cancelGroupBookingEnrollment(String id, String shopId) {
            return UrlUtils.getInstance().cancelGroupBookingEnrollment(id, shopId);
        }

        /**
         * userId comes first, then id.
         */
        public Observable<BaseResponse<BaseBean>> removeFootPrint(String userId, String id) {
            return UrlUtils.getInstance().removeFootPrint(userId, id);
        }

        /**
         * userId comes first, then the article as one req String.
         */
        public Observable<BaseResponse<BaseBean>> updateArticle(String userId, String req) {
            return UrlUtils.getInstance().updateArticle(userId, req);
        }

        /**
         * This takes only the page pair; unlike getVideoList, no userId or type is sent.
         */
        public Observable<BaseResponse<List<VideoListBean2>>> getCollectVideoList(String pageIndex, String pageSize) {
            return UrlUtils.getInstance().getCollectVideoList(pageIndex, pageSize);
        }

        /**
         * The page argument is named page rather than pageIndex and is sent as given.
         * getCollectShops has the same shape.
         */
        public Observable<BaseResponse<CollectionModel>> getCollectGoods(String userId, String page, String pageSize) {
            return UrlUtils.getInstance().getCollectGoods(userId, page, pageSize);
        }

        /**
         * The second argument is named prid and is sent as given.
         */
        public Observable<BaseResponse<BaseBean>> deleteCollectArticles(String userId, String prid) {
            return UrlUtils.getInstance().deleteCollectArticles(userId, prid);
        }

        /**
         * adTypeId sits between the two paging values, so the order is userId, pageSize, adTypeId,
         * pageIndex.
         */
        public Observable<BaseResponse<AdOrderListBean>> getAdOrderList(String userId, String pageSize, String adTypeId, String pageIndex) {
            return UrlUtils.getInstance().getAdOrderList(userId, pageSize, adTypeId, pageIndex);
        }

        /**
         * The order is id, then shopId.
         */
        public Observable<BaseResponse<BaseBean>> cancelActivityEnrollment(String id, String shopId) {
            return UrlUtils.getInstance().cancelActivityEnrollment(id, shopId);
        }

        /**
         * This returns CollectShopModel elements. removeCollectShopsByIds removes several shops
         * with one ids String.
         */
        public Observable<BaseResponse<List<CollectShopModel>>> getCollectShops(String userId, String page, String pageSize) {
            return UrlUtils.getInstance().getCollectShops(userId, page, pageSize);
        }

        /**
         * ids is one String; this wrapper does not split or count it.
         */
        public Observable<BaseResponse<BaseBean>> removeCollectShopsByIds(String userId, String ids) {
            return UrlUtils.getInstance().removeCollectShopsByIds(userId, ids);
        }

        /**
         * pageSize comes before pageIndex. getPicAdOrderList has the same shape and the same
         * BabyPromoteListBean result.
         */
        public Observable<BaseResponse<BabyPromoteListBean>> getKeywordAdOrderList(String userId, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().getKeywordAdOrderList(userId, pageSize, pageIndex);
        }

        /**
         * The order is id, then shopId.
         */
        public Observable<BaseResponse<BaseBean>> cancelBargainEnrollment(String id, String shopId) {
            return UrlUtils.getInstance().cancelBargainEnrollment(id, shopId);
        }

        /**
         * This takes no arguments and returns AttrBean elements.
         */
        public Observable<BaseResponse<List<AttrBean>>> getAttrList() {
            return UrlUtils.getInstance().getAttrList();
        }

        /**
         * This takes only mobile. The payload is a bare String.
         */
        public Observable<BaseResponse<String>> sendBankSms(String mobile) {
            return UrlUtils.getInstance().sendBankSms(mobile);
        }

        /**
         * This takes only userId.
         */
        public Observable<BaseResponse<BaseBean>> clearNewsMessages(String userId) {
            return UrlUtils.getInstance().clearNewsMessages(userId);
        }

        /**
         * This takes no arguments. getActivityCategoryList returns the same ClassifyBean.
         */
        public Observable<BaseResponse<ClassifyBean>> getClassifyAll() {
            return UrlUtils.getInstance().getClassifyAll();
        }

        /**
         * Only pageIndex is sent, with no pageSize.
         */
        public Observable<BaseResponse<ChatMsgListBean>> getChatFriendList(String userId, String pageIndex) {
            return UrlUtils.getInstance().getChatFriendList(userId, pageIndex);
        }

        /**
         * The page pair sits between userId and id, and typeId comes last.
         */
        public Observable<BaseResponse<CommodityModel>> getGoodsCommentList(String userId, String pageIndex, String pageSize, String id, String typeId) {
            return UrlUtils.getInstance().getGoodsCommentList(userId, pageIndex, pageSize, id, typeId);
        }

        /**
         * This takes only userId and returns one WaitCommnetBean.
         */
        public Observable<BaseResponse<WaitCommnetBean>> getWaitComment(String userId) {
            return UrlUtils.getInstance().getWaitComment(userId);
        }

        /**
         * There are five Strings; adOrderSn and isUnion come after id, userId and userRank.
         */
        public Observable<BaseResponse<ProductDetailBean>> getProductDetail(String id, String userId, String userRank, String adOrderSn, String isUnion) {
            return UrlUtils.getInstance().getProductDetail(id, userId, userRank, adOrderSn, isUnion);
        }

        /**
         * This has the same no-argument HomeModel shape as getHomeData.
         */
        public Observable<BaseResponse<HomeModel>> getAppHome() {
            return UrlUtils.getInstance().getAppHome();
        }

        /**
         * Twelve String parameters are forwarded by position, with pageIndex before pageSize.
         */
        public Observable<BaseResponse<HomeProductsModel>> getProductList(String brandId, String isSpecial, String keyword, String cid, String prid, String type, String isRecommend, String pageIndex, String ordersId, String orders, String pageSize, String filterAttr) {
            // For example, a caller who puts pageSize right after pageIndex shifts ordersId,
            // orders and pageSize each one slot along, and the shifted values are sent as given.
            return UrlUtils.getInstance().getProductList(brandId, isSpecial, keyword, cid, prid, type, isRecommend, pageIndex, ordersId, orders, pageSize, filterAttr);
        }

        public Observable<BaseResponse<RecommendBean>> getOrderRecommendProducts(String orderId, String pageSize, String pageIndex) {
            // The order is orderId, pageSize, pageIndex, with pageSize first.
            return UrlUtils.getInstance().getOrderRecommendProducts(orderId, pageSize, pageIndex);
        }

        public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillProductList(String cid, String activityId, String pageSize, String pageIndex) {
            // The order is cid, activityId, pageSize, pageIndex.
            return UrlUtils.getInstance().getSeckillProductList(cid, activityId, pageSize, pageIndex);
        }

        public Observable<BaseResponse<LogisticsMsgBean>> getLogisticsMsgList(String pageIndex, String pageSize, String userId) {
            // userId comes last, after the page pair. getSystemMessages uses the same order.
            return UrlUtils.getInstance().getLogisticsMsgList(pageIndex, pageSize, userId);
        }

        public Observable<BaseResponse<AfterSaleBean>> getShopAfterSaleOrders(String shopId, String orderStatus, String page, String pageSize) {
            // The page argument is named page. getUserAfterSaleData has the same order with userId
            // in the first slot instead of shopId.
            return UrlUtils.getInstance().getShopAfterSaleOrders(shopId, orderStatus, page, pageSize);
        }

        public Observable<BaseResponse<ShopCommnetBean>> getShopComments(String page, String pageSize, String shopId, String type, String status) {
            // page and pageSize come first, then shopId, type, status.
            return UrlUtils.getInstance().getShopComments(page, pageSize, shopId, type, status);
        }

        public Observable<BaseResponse<ShopCarListBean>> getCartList(String userId, String userRank) {
            // userId comes first, then userRank.
            return UrlUtils.getInstance().getCartList(userId, userRank);
        }

        public Observable<BaseResponse<BaseBean>> replyShopComment(String id, String shopId, String contentReply) {
            // The order is id, shopId, contentReply.
            return UrlUtils.getInstance().replyShopComment(id, shopId, contentReply);
        }

        public Observable<BaseResponse<DailyGoodShopListBean>> getShopList(String keyword, String shopType, String pageSize, String pageIndex) {
            // The order is keyword, shopType, pageSize, pageIndex.
            return UrlUtils.getInstance().getShopList(keyword, shopType, pageSize, pageIndex);
        }

        public Observable<BaseResponse<DirectSellBean>> getDirectSell(String regionId, String pageIndex, String pageSize) {
            // regionId comes before the page pair.
            return UrlUtils.getInstance().getDirectSell(regionId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<ShopManageDataBean>> getShopManageProducts(String shopId, String status, String keyword, String pageIndex, String pageSize) {
            // pageIndex comes before pageSize here. getShopProductList has the same first three
            // arguments but puts pageSize before pageIndex.
            return UrlUtils.getInstance().getShopManageProducts(shopId, status, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicRankList(String activityId) {
            // This takes only activityId and returns a ThematicHomeBean.
            return UrlUtils.getInstance().getThematicRankList(activityId);
        }

        public Observable<BaseResponse<Integer>> getUnreadMsgCount(String userId) {
            // The payload is a bare Integer. getUnreadMessageCounts takes many ids as one userIds
            // String and returns a list.
            return UrlUtils.getInstance().getUnreadMsgCount(userId);
        }

        public Observable<BaseResponse<SystemMsgBean>> getSystemMessages(String pageIndex, String pageSize, String userId) {
            // This uses the same order as getLogisticsMsgList.
            return UrlUtils.getInstance().getSystemMessages(pageIndex, pageSize, userId);
        }

        public Observable<BaseResponse<UserAfterSaleDataBean>> getUserAfterSaleData(String userId, String orderStatus, String page, String pageSize) {
            // This uses the same order as getShopAfterSaleOrders.
            return UrlUtils.getInstance().getUserAfterSaleData(userId, orderStatus, page, pageSize);
        }

        public Observable<BaseResponse<List<CardListBean>>> getBankCardList(String userId) {
            // This takes only userId. getBankList takes nothing and returns BankInfoBean elements.
            return UrlUtils.getInstance().getBankCardList(userId);
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHome(String activityId, String prid) {
            // activityId comes first, then prid. getMyThematicHome puts userId in the second slot
            // and returns the same ThematicHomeBean.
            return UrlUtils.getInstance().getThematicHome(activityId, prid);
        }

        public Observable<BaseResponse<ClassifyBean>> getActivityCategoryList() {
            // This takes no arguments and returns the same ClassifyBean as getClassifyAll.
            return UrlUtils.getInstance().getActivityCategoryList();
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicSubColumnRankList(String activityId, String cid) {
            // This takes (activityId, cid), the same shape as getThematicColumnRankList.
            return UrlUtils.getInstance().getThematicSubColumnRankList(activityId, cid);
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicColumnRankList(String activityId, String cid) {
            // This has the same shape and the same ThematicHomeBean result as
            // getThematicSubColumnRankList.
            return UrlUtils.getInstance().getThematicColumnRankList(activityId, cid);
        }

        public Observable<BaseResponse<ThematicAllBean>> getThematicColumnList(String activityId) {
            // This takes only activityId and returns one ThematicAllBean.
            return UrlUtils.getInstance().getThematicColumnList(activityId);
        }

        public Observable<BaseResponse<List<ThematicMenuBean>>> getThematicMenu(String activityId) {
            // This takes only activityId and returns ThematicMenuBean elements.
            return UrlUtils.getInstance().getThematicMenu(activityId);
        }

        public Observable<BaseResponse<ThematicGoodsBean>> getThematicGoods(String cid, String platActivityId, String pageSize, String pageIndex) {
            // The order is cid, platActivityId, pageSize, pageIndex.
            return UrlUtils.getInstance().getThematicGoods(cid, platActivityId, pageSize, pageIndex);
        }

        public Observable<BaseResponse<ClassifyModel>> getArticleClassifyList() {
            // The payload is a ClassifyModel, not a ClassifyBean.
            return UrlUtils.getInstance().getArticleClassifyList();
        }

        public Observable<BaseResponse<CommitItemBean>> getCommentReplyList(String userId, String commentsId, String pageIndex, String pageSize) {
            // The order is userId, commentsId, then the page pair.
            return UrlUtils.getInstance().getCommentReplyList(userId, commentsId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<GroupBookListBean>>> getHotSaleProductList(String cid, String keyword, String pageIndex, String pageSize) {
            // The order is cid, keyword, pageIndex, pageSize. getBargainProductList and
            // getPintuanProductList use the same order.
            return UrlUtils.getInstance().getHotSaleProductList(cid, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<String>> getAfterSaleAmount(String itemId) {
            // This takes only itemId. The payload is a bare String.
            return UrlUtils.getInstance().getAfterSaleAmount(itemId);
        }

        public Observable<BaseResponse<ThematicVideoGoodsBean>> getThematicVideoGoods(String platActivityId, String pageIndex, String pageSize) {
            // platActivityId comes before the page pair.
            return UrlUtils.getInstance().getThematicVideoGoods(platActivityId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<SamplePictureBean>>> getSamplePictures(String cid) {
            // This takes only cid and returns SamplePictureBean elements.
            return UrlUtils.getInstance().getSamplePictures(cid);
        }

        public Observable<BaseResponse<GroupBookingBean>> getBargainEnrolledProducts(String shopId, String keyword, String pageIndex, String pageSize) {
            // pageIndex comes before pageSize, as it does in getBargainEnrollableProducts.
            return UrlUtils.getInstance().getBargainEnrolledProducts(shopId, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<BarginOrderListBean>>> getBargainOrders(String userId, String pageIndex, String pageSize) {
            // userId comes before the page pair.
            return UrlUtils.getInstance().getBargainOrders(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<GroupBookListBean>>> getBargainProductList(String cid, String keyword, String pageIndex, String pageSize) {
            // This has the same shape as getHotSaleProductList.
            return UrlUtils.getInstance().getBargainProductList(cid, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<PointRegistBean>> getHotSaleEnrolledProducts(String shopId, String keyword, String pageSize, String pageIndex) {
            // Both HotSale calls, enrolled and enrollable, put pageSize before pageIndex. The
            // Pintuan and Bargain pairs put pageIndex first.
            return UrlUtils.getInstance().getHotSaleEnrolledProducts(shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<PointRegistBean>> getHotSaleEnrollableProducts(String shopId, String keyword, String pageSize, String pageIndex) {
            // This uses the same order as getHotSaleEnrolledProducts.
            return UrlUtils.getInstance().getHotSaleEnrollableProducts(shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<List<ChaDianLifeBean>>> getAchievementList(String userId, String type) {
            // userId comes first, then type. The elements are ChaDianLifeBean.
            return UrlUtils.getInstance().getAchievementList(userId, type);
        }

        public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoLikerList(String videoId, String pageIndex, String pageSize) {
            // This has the same shape as getVideoViewerList.
            return UrlUtils.getInstance().getVideoLikerList(videoId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> receiveMultipleCoupons(String userId, String couponIds) {
            // couponIds is one String that this wrapper does not split.
            return UrlUtils.getInstance().receiveMultipleCoupons(userId, couponIds);
        }

        public Observable<BaseResponse<CouponCenterBean>> getCouponCenter(String userId) {
            // This takes only userId.
            return UrlUtils.getInstance().getCouponCenter(userId);
        }

        public Observable<BaseResponse<List<CouponListBean>>> getShopCouponList(String userId, String shopId) {
            // userId comes first, then shopId.
            return UrlUtils.getInstance().getShopCouponList(userId, shopId);
        }

        public Observable<BaseResponse<ApplyActivityBean>> getActivityEnrollableProducts(String platId, String shopId, String keyword, String pageSize, String pageIndex) {
            // This has the same tail as getActivityApplyProducts, with pageSize before pageIndex.
            return UrlUtils.getInstance().getActivityEnrollableProducts(platId, shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<Object>> receiveRedPacket(String userId) {
            // The payload type is Object, so the caller must cast it or ignore it.
            return UrlUtils.getInstance().receiveRedPacket(userId);
        }

        public Observable<BaseResponse<CollectArticleModel>> getCollectArticles(String userId, String pageIndex, String pageSize) {
            // userId comes before the page pair.
            return UrlUtils.getInstance().getCollectArticles(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<HongBaoListBean>> getHongBaoList(String userId, String pageIndex, String pageSize) {
            // getHongBaoList and getHongBaoPayList take the same arguments but return
            // HongBaoListBean and RedPagePayBean respectively.
            return UrlUtils.getInstance().getHongBaoList(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<RedPagePayBean>> getHongBaoPayList(String userId, String pageIndex, String pageSize) {
            // This has the same shape as getHongBaoList.
            return UrlUtils.getInstance().getHongBaoPayList(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<String>>> getReportReasonList(String reportType) {
            // This takes only reportType and returns List<String>. getLiveReportReasons takes no
            // arguments.
            return UrlUtils.getInstance().getReportReasonList(reportType);
        }

        public Observable<BaseResponse<PointRegistBean>> getPointsEnrollableProducts(String shopId, String keyword, String pageSize, String pageIndex) {
            // pageSize comes before pageIndex.
            return UrlUtils.getInstance().getPointsEnrollableProducts(shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<List<AdListBean>>> getKeywordAdList() {
            // This takes no arguments and returns the same AdListBean elements as getPicAdList.
            return UrlUtils.getInstance().getKeywordAdList();
        }

        public Observable<BaseResponse<List<LastLogistBean>>> getLastLogistics(String userId) {
            // This takes only userId.
            return UrlUtils.getInstance().getLastLogistics(userId);
        }

        public Observable<BaseResponse<BaseBean>> receiveSeckillCoupon(String id, String userId) {
            // id comes before userId, while receiveShopCoupon puts userId first.
            return UrlUtils.getInstance().receiveSeckillCoupon(id, userId);
        }

        public Observable<BaseResponse<LiveListBean>> getLiveList(String cid, String pageIndex, String pageSize) {
            // cid comes before the page pair.
            return UrlUtils.getInstance().getLiveList(cid, pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> receiveCenterCoupon(String id, String userId) {
            // This uses the same (id, userId) order as receiveSeckillCoupon.
            return UrlUtils.getInstance().receiveCenterCoupon(id, userId);
        }

        public Observable<BaseResponse<List<LiveGoodsBean>>> getLiveGoods(String id) {
            // This takes only id.
            return UrlUtils.getInstance().getLiveGoods(id);
        }

        public Observable<BaseResponse<HistoryMsgBean>> getHistoryMessages(String userId, String fromUserId, String pageIndex, String pageSize) {
            // The order is userId, fromUserId, then the page pair.
            return UrlUtils.getInstance().getHistoryMessages(userId, fromUserId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<GetMsgMsgBean>> getMsgTypeCounts(String userId) {
            // This takes only userId and returns one GetMsgMsgBean.
            return UrlUtils.getInstance().getMsgTypeCounts(userId);
        }

        public Observable<BaseResponse<ThematicHomeBean>> getMyThematicHome(String activityId, String userId) {
            // activityId comes first, then userId.
            return UrlUtils.getInstance().getMyThematicHome(activityId, userId);
        }

        public Observable<BaseResponse<ArticleListBean>> getMyArticleList(String userId, String shopId, String pageIndex, String pageSize) {
            // The order is userId, shopId, then the page pair.
            return UrlUtils.getInstance().getMyArticleList(userId, shopId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<HeadLineApplyBean>> getHeadLineApply() {
            // This takes no arguments.
            return UrlUtils.getInstance().getHeadLineApply();
        }

        public Observable<BaseResponse<List<AreaBean>>> getAreaList() {
            // This takes no arguments.
            return UrlUtils.getInstance().getAreaList();
        }

        public Observable<BaseResponse<HeadLineOrderListBean>> getHeadLineOrders(String userId, String pageIndex, String pageSize) {
            // userId comes before the page pair.
            return UrlUtils.getInstance().getHeadLineOrders(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<RechargeRecordBean>>> getRechargeRecords(String userId, String type) {
            // userId comes first, then type.
            return UrlUtils.getInstance().getRechargeRecords(userId, type);
        }

        public Observable<BaseResponse<List<PayListBean>>> getPaymentList() {
            // This takes no arguments.
            return UrlUtils.getInstance().getPaymentList();
        }

        public Observable<BaseResponse<BaseBean>> receiveNewUserCoupon(String userId) {
            // This takes only userId. checkNewUserCoupon takes the same userId and returns a
            // MainCouponModel.
            return UrlUtils.getInstance().receiveNewUserCoupon(userId);
        }

        public Observable<BaseResponse<List<UserCouponBean>>> getUserCouponsByStatus(String userId, String type) {
            // userId comes first, then type.
            return UrlUtils.getInstance().getUserCouponsByStatus(userId, type);
        }

        public Observable<BaseResponse<List<PayTypeBean>>> getPayTypes(String shopId, String userId) {
            // shopId comes before userId.
            return UrlUtils.getInstance().getPayTypes(shopId, userId);
        }

        public Observable<BaseResponse<GroupBookingBean>> getPintuanEnrollableProducts(String shopId, String keyword, String pageIndex, String pageSize) {
            // pageIndex comes before pageSize.
            return UrlUtils.getInstance().getPintuanEnrollableProducts(shopId, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<AdListBean>>> getPicAdList() {
            // This takes no arguments and returns the same AdListBean elements as
            // getKeywordAdList.
            return UrlUtils.getInstance().getPicAdList();
        }

        public Observable<BaseResponse<GroupBookingBean>> getPintuanEnrolledProducts(String shopId, String keyword, String pageIndex, String pageSize) {
            // pageIndex comes before pageSize.
            return UrlUtils.getInstance().getPintuanEnrolledProducts(shopId, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<PointRegistBean>> getPointsEnrolledProducts(String shopId, String keyword, String pageSize, String pageIndex) {
            // pageSize comes before pageIndex.
            return UrlUtils.getInstance().getPointsEnrolledProducts(shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<List<GroupBookListBean>>> getPintuanProductList(String cid, String keyword, String pageIndex, String pageSize) {
            // This has the same shape as getHotSaleProductList.
            return UrlUtils.getInstance().getPintuanProductList(cid, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<Double>> getIntegralShippingFee(String addressId, String userId, String prid) {
            // The payload is a Double. The order is addressId, userId, prid. submitIntegralOrder
            // also starts with addressId but names the product prdId.
            return UrlUtils.getInstance().getIntegralShippingFee(addressId, userId, prid);
        }

        public Observable<BaseResponse<LeagueShareBean>> getProductShareInfo(String id) {
            // This takes only id and returns a LeagueShareBean.
            return UrlUtils.getInstance().getProductShareInfo(id);
        }

        public Observable<BaseResponse<SettingModel>> getSettings() {
            // This takes no arguments.
            return UrlUtils.getInstance().getSettings();
        }

        public Observable<BaseResponse<List<HomeProductsModel.ListBean>>> getTopSearchProducts() {
            // The elements are HomeProductsModel.ListBean, the same item type that
            // HomeProductsModel carries.
            return UrlUtils.getInstance().getTopSearchProducts();
        }

        public Observable<BaseResponse<List<SearchLikeModel>>> getSearchKeywordSuggestions(String keyword) {
            // This takes the same single keyword as getSearchLike but returns a different element
            // type.
            return UrlUtils.getInstance().getSearchKeywordSuggestions(keyword);
        }

        public Observable<BaseResponse<AnnualFeeBean>> getAnnualFee() {
            // This takes no arguments.
            return UrlUtils.getInstance().getAnnualFee();
        }

        public Observable<BaseResponse<RedPacketInfoBean>> getShareRedPacketInfo(String userId) {
            // This takes only userId.
            return UrlUtils.getInstance().getShareRedPacketInfo(userId);
        }

        public Observable<BaseResponse<ShareAllModel>> getShareInfo(String type, String id) {
            // type comes first, then id.
            return UrlUtils.getInstance().getShareInfo(type, id);
        }

        public Observable<BaseResponse<SignInBean>> getAccountLogList(String userId, String pageIndex, String pageSize, String kind) {
            // getAccountLogList and getIntegralLogList take the same four Strings in the same
            // order and return SignInBean.
            return UrlUtils.getInstance().getAccountLogList(userId, pageIndex, pageSize, kind);
        }

        public Observable<BaseResponse<BaseBean>> receiveShopCoupon(String userId, String couponId) {
            // userId comes first, then couponId.
            return UrlUtils.getInstance().receiveShopCoupon(userId, couponId);
        }

        public Observable<BaseResponse<List<GuessLikeListBean>>> getShopHotProducts(String shopId) {
            // This takes only shopId.
            return UrlUtils.getInstance().getShopHotProducts(shopId);
        }

        public Observable<BaseResponse<ApplyShopNoPayBean>> getShopByOrderSn(String orderSn) {
            // This takes only orderSn.
            return UrlUtils.getInstance().getShopByOrderSn(orderSn);
        }

        public Observable<BaseResponse<List<ChatShopNewBean>>> getShopLatestProducts(String shopId) {
            // This takes only shopId and returns ChatShopNewBean elements.
            return UrlUtils.getInstance().getShopLatestProducts(shopId);
        }

        public Observable<BaseResponse<DailyGoodShopTabBean>> getDailyGoodShopTabs() {
            // This takes no arguments.
            return UrlUtils.getInstance().getDailyGoodShopTabs();
        }

        public Observable<BaseResponse<ShopHomeBean>> getShopHome(String userId, String shopNo) {
            // The shop is named shopNo here rather than shopId. getShopInfo takes the same
            // (userId, shopNo) pair.
            return UrlUtils.getInstance().getShopHome(userId, shopNo);
        }

        public Observable<BaseResponse<LiveStartInfoBean>> getLastLiveInfo(String userId) {
            // This takes only userId.
            return UrlUtils.getInstance().getLastLiveInfo(userId);
        }

        public Observable<BaseResponse<BaseBean>> likeProductComment(String req) {
            // This takes one req String.
            return UrlUtils.getInstance().likeProductComment(req);
        }

        public Observable<BaseResponse<List<ShopArticleBean>>> getShopArticles(String userId, String pageIndex, String pageSize) {
            // userId comes before the page pair.
            return UrlUtils.getInstance().getShopArticles(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<ShopHomeProductBean>> getShopHomeProducts(String cid, String keyword, String pageSize, String pageIndex, String shopNo, String ordersId, String orders) {
            // There are seven Strings: pageSize comes before pageIndex, and shopNo, ordersId and
            // orders follow them.
            return UrlUtils.getInstance().getShopHomeProducts(cid, keyword, pageSize, pageIndex, shopNo, ordersId, orders);
        }

        public Observable<BaseResponse<HeadLineListBean>> getHeadLineList(String userId, String pageIndex, String pageSize) {
            // userId comes before the page pair.
            return UrlUtils.getInstance().getHeadLineList(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<GroupBookingBean>> getLeagueEnrollableProducts(String shopId, String keyword, String pageIndex, String pageSize) {
            // Both League calls, enrollable and enrolled, put pageIndex first.
            return UrlUtils.getInstance().getLeagueEnrollableProducts(shopId, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<GroupBookingBean>> getLeagueEnrolledProducts(String shopId, String keyword, String pageIndex, String pageSize) {
            // This uses the same order as getLeagueEnrollableProducts.
            return UrlUtils.getInstance().getLeagueEnrolledProducts(shopId, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<UserOrderBean>> getLeagueOrderList(String userId, String orderType, String status, String orderSn, String page) {
            // The order is userId, orderType, status, orderSn, page. getUserOrderList has shopId
            // in the second slot instead.
            return UrlUtils.getInstance().getLeagueOrderList(userId, orderType, status, orderSn, page);
        }

        public Observable<BaseResponse<AliPayInfoBean>> getAliPayAccount() {
            // This takes no arguments.
            return UrlUtils.getInstance().getAliPayAccount();
        }

        public Observable<BaseResponse<HomeActivitisListBean>> getLeagueProductList(String platId, String pid, String recommend, String keyword, String pageIndex, String pageSize) {
            // This uses the same order as getStrictSelectProducts.
            return UrlUtils.getInstance().getLeagueProductList(platId, pid, recommend, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<CommissionRecordBean>> getCommissionRecordList(String pageIndex) {
            // Only pageIndex is sent.
            return UrlUtils.getInstance().getCommissionRecordList(pageIndex);
        }

        public Observable<BaseResponse<List<UserCouponListBean>>> getUserCouponList(String userId) {
            // This takes only userId.
            return UrlUtils.getInstance().getUserCouponList(userId);
        }

        public Observable<BaseResponse<PointRegistBean>> getStrictEnrollableProducts(String shopId, String keyword, String pageSize, String pageIndex) {
            // pageSize comes before pageIndex.
            return UrlUtils.getInstance().getStrictEnrollableProducts(shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<LeagueWithdrawBean>> getWithdrawRecordList(String pageIndex) {
            // Only pageIndex is sent.
            return UrlUtils.getInstance().getWithdrawRecordList(pageIndex);
        }

        public Observable<BaseResponse<SignInBean>> getIntegralLogList(String userId, String pageIndex, String pageSize, String kind) {
            // This has the same shape as getAccountLogList.
            return UrlUtils.getInstance().getIntegralLogList(userId, pageIndex, pageSize, kind);
        }

        public Observable<BaseResponse<IncomeBean>> getIncome(String status) {
            // This takes only status.
            return UrlUtils.getInstance().getIncome(status);
        }

        public Observable<BaseResponse<MonthCardBean>> getMonthCard(String userId) {
            // This takes only userId.
            return UrlUtils.getInstance().getMonthCard(userId);
        }

        public Observable<BaseResponse<PointRegistBean>> getStrictEnrolledProducts(String shopId, String keyword, String pageSize, String pageIndex) {
            // pageSize comes before pageIndex.
            return UrlUtils.getInstance().getStrictEnrolledProducts(shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<PointRegistBean>> getThematicEnrolledProducts(String shopId, String keyword, String type, String pageSize, String pageIndex) {
            // type follows keyword. getThematicEnrollableProducts uses the same order.
            return UrlUtils.getInstance().getThematicEnrolledProducts(shopId, keyword, type, pageSize, pageIndex);
        }

        public Observable<BaseResponse<PointRegistBean>> getThematicEnrollableProducts(String shopId, String keyword, String type, String pageSize, String pageIndex) {
            // This uses the same order as getThematicEnrolledProducts.
            return UrlUtils.getInstance().getThematicEnrollableProducts(shopId, keyword, type, pageSize, pageIndex);
        }

        public Observable<BaseResponse<MainCouponModel>> checkNewUserCoupon(String userId) {
            // This takes only userId.
            return UrlUtils.getInstance().checkNewUserCoupon(userId);
        }

        public Observable<BaseResponse<FootPrintBean>> getFootPrints(String userId, String pageIndex, String pageSize) {
            // userId comes before the page pair. removeFootPrint takes (userId, id).
            return UrlUtils.getInstance().getFootPrints(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<ShopInfoBean>> getShopInfo(String userId, String shopNo) {
            // userId comes first, then shopNo.
            return UrlUtils.getInstance().getShopInfo(userId, shopNo);
        }

        public Observable<BaseResponse<BaseBean>> enrollPointsProduct(String prid, String shopId) {
            // prid comes first, then shopId.
            return UrlUtils.getInstance().enrollPointsProduct(prid, shopId);
        }

        public Observable<BaseResponse<BaseBean>> likeCommentReply(String req) {
            // This takes one req String.
            return UrlUtils.getInstance().likeCommentReply(req);
        }

        public Observable<BaseResponse<StoreApproveBean>> getStoreQualification(String userId) {
            // This takes only userId.
            return UrlUtils.getInstance().getStoreQualification(userId);
        }

        public Observable<BaseResponse<List<UsersUnreadBean>>> getUnreadMessageCounts(String userIds) {
            // userIds is one String that this wrapper does not split.
            return UrlUtils.getInstance().getUnreadMessageCounts(userIds);
        }

        /**
         * Eighteen String parameters are forwarded by position, so a swap anywhere in this list
         * still compiles. Keep it aligned with HttpApiClient.submitStoreQualification one by one.
         */
        public Observable<BaseResponse<BaseBean>> submitStoreQualification(String userId, String realName, String idCard, String idCardPic1, String idCardPic2, String handheldIdCard, String companyName, String codeCertificate, String businessLicense, String qualification1, String qualification2, String startTime, String endTime, String myBankId, String cardNo, String address, String bankId, String areaCode) {
            // idCardPic1 and idCardPic2, qualification1 and qualification2, and startTime and
            // endTime are adjacent String pairs. A swap inside any of these pairs is sent
            // unnoticed.
            return UrlUtils.getInstance().submitStoreQualification(userId, realName, idCard, idCardPic1, idCardPic2, handheldIdCard, companyName, codeCertificate, businessLicense, qualification1, qualification2, startTime, endTime, myBankId, cardNo, address, bankId, areaCode);
        }

        public Observable<BaseResponse<BaseBean>> openShareRedPacket(String userId) {
            // This takes only userId.
            return UrlUtils.getInstance().openShareRedPacket(userId);
        }

        public Observable<BaseResponse<PintuanDetailBean>> getPintuanDetail(String userId, String orderId) {
            // userId comes first, then orderId.
            return UrlUtils.getInstance().getPintuanDetail(userId, orderId);
        }

        public Observable<BaseResponse<SubmitIntegralBean>> submitIntegralOrder(String addressId, String prdId, String goodId, String userId, String userRank, String remark) {
            // The order is addressId, prdId, goodId, then userId, userRank and remark.
            return UrlUtils.getInstance().submitIntegralOrder(addressId, prdId, goodId, userId, userRank, remark);
        }

        public Observable<BaseResponse<BaseBean>> enrollPintuanProduct(String req) {
            // This takes one req String.
            return UrlUtils.getInstance().enrollPintuanProduct(req);
        }

        public Observable<BaseResponse<GroupOrderSubmitBean>> submitPintuanOrder(String addressId, String goodsId, String userId, String userRank, String remark, String platDiscount, String pid, String productCount) {
            // This has the same eight-String order as submitBargainOrder.
            return UrlUtils.getInstance().submitPintuanOrder(addressId, goodsId, userId, userRank, remark, platDiscount, pid, productCount);
        }

        public Observable<BaseResponse<String>> payShopFeeByAliPay(String orderSn) {
            // Four shop-fee payment calls take one orderSn: AliPay returns a String, SanDe a
            // SanDePayBean2, and WxV3 and Wx each a WxPayBean.
            return UrlUtils.getInstance().payShopFeeByAliPay(orderSn);
        }

        public Observable<BaseResponse<SanDePayBean2>> payShopFeeBySanDe(String orderSn) {
            // This returns a SanDePayBean2 from a single orderSn.
            return UrlUtils.getInstance().payShopFeeBySanDe(orderSn);
        }

        public Observable<BaseResponse<NewProductBean>> getNewProductList(String cid, String pageIndex, String pageSize) {
            // cid comes before the page pair.
            return UrlUtils.getInstance().getNewProductList(cid, pageIndex, pageSize);
        }

        public Observable<BaseResponse<WithdrawBean>> getWithdrawPageInfo() {
            // This takes no arguments.
            return UrlUtils.getInstance().getWithdrawPageInfo();
        }

        public Observable<BaseResponse<Integer>> signInDaily(String userId) {
            // The payload is a bare Integer.
            return UrlUtils.getInstance().signInDaily(userId);
        }

        public Observable<BaseResponse<WxPayBean>> payShopFeeByWxV3(String orderSn) {
            // This returns a WxPayBean, as payShopFeeByWx does.
            return UrlUtils.getInstance().payShopFeeByWxV3(orderSn);
        }

        public Observable<BaseResponse<WxPayBean>> payShopFeeByWx(String orderSn) {
            // This returns a WxPayBean, as payShopFeeByWxV3 does.
            return UrlUtils.getInstance().payShopFeeByWx(orderSn);
        }

        public Observable<BaseResponse<BaseBean>> setPayPassword(String userId, String code, String pwd, String conPwd) {
            // code comes before pwd and conPwd. The two passwords are not compared here; both are
            // sent as given.
            return UrlUtils.getInstance().setPayPassword(userId, code, pwd, conPwd);
        }

        public Observable<BaseResponse<ShareApplyBean>> applyRedPacketWithdraw(String userId, String hbId) {
            // userId comes first, then hbId.
            return UrlUtils.getInstance().applyRedPacketWithdraw(userId, hbId);
        }

        public Observable<BaseResponse<ShopProductBean>> getShopProductList(String shopId, String status, String keyword, String pageSize, String pageIndex) {
            // pageSize comes before pageIndex, the reverse of getShopManageProducts.
            return UrlUtils.getInstance().getShopProductList(shopId, status, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<UserShopDataModel>> getUserShopData(String userId) {
            // This takes only userId.
            return UrlUtils.getInstance().getUserShopData(userId);
        }

        public Observable<BaseResponse<String>> submitFeeAliPay(String userId, String type, String payType) {
            // The payload is a bare String. The WxPay and SanDe variants take the same three
            // Strings.
            return UrlUtils.getInstance().submitFeeAliPay(userId, type, payType);
        }

        public Observable<BaseResponse<FinanceBean>> getFinanceOrderList(String shopId, String type, String page, String pageSize) {
            // The order is shopId, type, page, pageSize.
            return UrlUtils.getInstance().getFinanceOrderList(shopId, type, page, pageSize);
        }

        /**
         * submitFeeSanDePay takes the same userId, type, payType order but returns SanDePayBean2
         * instead of WxPayBean.
         */
        public Observable<BaseResponse<WxPayBean>> submitFeeWxPay(String userId, String type, String payType) {
            // Nothing here picks a payment channel from payType; each method calls its own
            // UrlUtils method.
            return UrlUtils.getInstance().submitFeeWxPay(userId, type, payType);
        }

        public Observable<BaseResponse<SanDePayBean2>> submitFeeSanDePay(String userId, String type, String payType) {
            // This returns a SanDePayBean2.
            return UrlUtils.getInstance().submitFeeSanDePay(userId, type, payType);
        }

        public Observable<BaseResponse<BaseBean>> removeFavoriteProducts(String userId, String ids) {
            // ids is one String that this wrapper does not split.
            return UrlUtils.getInstance().removeFavoriteProducts(userId, ids);
        }

        public Observable<BaseResponse<BaseBean>> recordAdClick(String adId, String userId, String memo) {
            // The order is adId, userId, memo.
            return UrlUtils.getInstance().recordAdClick(adId, userId, memo);
        }

        public Observable<BaseResponse<BaseBean>> pinFriendChat(String userId, String fid) {
            // This has the same shape as cancelTopFriend.
            return UrlUtils.getInstance().pinFriendChat(userId, fid);
        }

        public Observable<BaseResponse<BaseBean>> markLogisticsMsgRead(String id) {
            // This takes only id.
            return UrlUtils.getInstance().markLogisticsMsgRead(id);
        }

        public Observable<BaseResponse<Integer>> updateLiveRoomGoods(String userId, String id, String prid) {
            // The payload is a bare Integer. The order is userId, id, prid.
            return UrlUtils.getInstance().updateLiveRoomGoods(userId, id, prid);
        }

        public Observable<BaseResponse<BaseBean>> updateDeviceToken(String userId, String token) {
            // userId comes first, then token.
            return UrlUtils.getInstance().updateDeviceToken(userId, token);
        }

        public Observable<BaseResponse<BaseBean>> sendLiveWarning(String userId, String roomId, String msg) {
            // The order is userId, roomId, msg.
            return UrlUtils.getInstance().sendLiveWarning(userId, roomId, msg);
        }

        public Observable<BaseResponse<BaseBean>> updateMobile(String userId, String mobile, String code, String oldMobile, String oldCode) {
            // The new mobile and code come before oldMobile and oldCode.
            return UrlUtils.getInstance().updateMobile(userId, mobile, code, oldMobile, oldCode);
        }

        public Observable<BaseResponse<BaseBean>> updatePicAdOrder(String req) {
            // This takes one req String.
            return UrlUtils.getInstance().updatePicAdOrder(req);
        }

        public Observable<BaseResponse<BaseBean>> markAllSystemMsgRead(String userId) {
            // This takes userId, while markSystemMsgRead takes a single message id.
            return UrlUtils.getInstance().markAllSystemMsgRead(userId);
        }

        public Observable<BaseResponse<BaseBean>> saveShopBanner(String req) {
            // This takes one req String.
            return UrlUtils.getInstance().saveShopBanner(req);
        }

        public Observable<BaseResponse<BaseBean>> sortShopBanners(String req) {
            // This takes one req String.
            return UrlUtils.getInstance().sortShopBanners(req);
        }

        public Observable<BaseResponse<UuserOrderStjBean>> getFinanceSummary(String userId, String shopId) {
            // userId comes first, then shopId. The payload is a UuserOrderStjBean.
            return UrlUtils.getInstance().getFinanceSummary(userId, shopId);
        }

        public Observable<BaseResponse<BaseBean>> markSystemMsgRead(String id) {
            // This takes only id.
            return UrlUtils.getInstance().markSystemMsgRead(id);
        }

        public Observable<BaseResponse<MeUserDataModel>> getUserCenterData(String userId) {
            // This takes only userId.
            return UrlUtils.getInstance().getUserCenterData(userId);
        }

        public Observable<BaseResponse<UserOrderBean>> getUserOrderList(String userId, String shopId, String status, String orderSn, String page) {
            // Only page is sent, with no pageSize.
            return UrlUtils.getInstance().getUserOrderList(userId, shopId, status, orderSn, page);
        }

        public Observable<BaseResponse<VideoCommentListBean>> getProductVideoCommentList(String uid, String id, String pageIndex, String pageSize) {
            // The user is named uid here rather than userId.
            return UrlUtils.getInstance().getProductVideoCommentList(uid, id, pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> submitLeagueWithdraw(String amount) {
            // amount is a String that this wrapper does not parse.
            return UrlUtils.getInstance().submitLeagueWithdraw(amount);
        }

        /**
         * productId and id are adjacent Strings, so passing them in the wrong order would go
         * unnoticed at compile time.
         */
        public Observable<BaseResponse<VideoLkiesBean>> toggleProductVideoCommentLike(String uid, String productId, String id, String type) {
            // type comes last. The result is the same VideoLkiesBean that toggleProductVideoLike
            // returns.
            return UrlUtils.getInstance().toggleProductVideoCommentLike(uid, productId, id, type);
        }

        public Observable<BaseResponse<VideoLkiesBean>> toggleProductVideoLike(String uid, String id, String type) {
            // The order is uid, id, type.
            return UrlUtils.getInstance().toggleProductVideoLike(uid, id, type);
        }

        public Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>> getNewProductBanners() {
            // The elements are the nested NewProductHeadBean.BannerBean. getNewProductHead returns
            // the whole bean.
            return UrlUtils.getInstance().getNewProductBanners();
        }

        public Observable<BaseResponse<NewProductHeadBean>> getNewProductHead() {
            // This takes no arguments.
            return UrlUtils.getInstance().getNewProductHead();
        }

        public Observable<BaseResponse<VShowBean>> getNewProductVideoShops(String pageIndex, String pageSize) {
            // This takes only the page pair and returns one VShowBean.
            return UrlUtils.getInstance().getNewProductVideoShops(pageIndex, pageSize);
        }

        public Observable<BaseResponse<StraightDownBean>> getStraightDownList(String platId, String pageIndex, String pageSize) {
            // platId comes before the page pair.
            return UrlUtils.getInstance().getStraightDownList(platId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> enrollStrictProduct(String prid, String shopId) {
            // prid comes first, then shopId.
            return UrlUtils.getInstance().enrollStrictProduct(prid, shopId);
        }

        public Observable<BaseResponse<BaseBean>> enrollTopicProduct(String prid, String shopId, String type) {
            // type is third, after prid and shopId.
            return UrlUtils.getInstance().enrollTopicProduct(prid, shopId, type);
        }

        public Observable<BaseResponse<BaseBean>> markAllChatMsgRead(String userId) {
            // This takes only userId.
            return UrlUtils.getInstance().markAllChatMsgRead(userId);
        }

        public Observable<BaseResponse<SearchListBean>> getSearchList(String searchType, String keywords, String pageIndex, String pageSize) {
            // searchType and keywords come before the page pair.
            return UrlUtils.getInstance().getSearchList(searchType, keywords, pageIndex, pageSize);
        }

        public Observable<BaseResponse<LiveInfoBean>> getLiveInfo(String id, String userId) {
            // id comes first, then userId.
            return UrlUtils.getInstance().getLiveInfo(id, userId);
        }

        public Observable<BaseResponse<BabyPromoteListBean>> getPicAdOrderList(String userId, String pageSize, String pageIndex) {
            // This has the same shape as getKeywordAdOrderList.
            return UrlUtils.getInstance().getPicAdOrderList(userId, pageSize, pageIndex);
        }

        public Observable<BaseResponse<NewProductTryBean>> getNewProductTry(String pageIndex, String pageSize) {
            // This takes only the page pair.
            return UrlUtils.getInstance().getNewProductTry(pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> receiveThematicCoupon(String id) {
            // This takes only id.
            return UrlUtils.getInstance().receiveThematicCoupon(id);
        }

        public Observable<BaseResponse<BaseBean>> addLiveBlackUser(String userId, String black, String liveId) {
            // The order is userId, black, liveId.
            return UrlUtils.getInstance().addLiveBlackUser(userId, black, liveId);
        }

        public Observable<BaseResponse<VipShowBean>> getVipUpgradeInfo() {
            // This takes no arguments.
            return UrlUtils.getInstance().getVipUpgradeInfo();
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicVideoProducts(String activityId) {
            // This takes only activityId.
            return UrlUtils.getInstance().getThematicVideoProducts(activityId);
        }

        public Observable<BaseResponse<List<AitFriendBean>>> getAitFriends(String keywords, String pageIndex, String pageSize) {
            // keywords comes before the page pair.
            return UrlUtils.getInstance().getAitFriends(keywords, pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> deleteAccount(String userId) {
            // This takes only userId.
            return UrlUtils.getInstance().deleteAccount(userId);
        }

        public Observable<BaseResponse<List<AttentionListBean>>> getAttentionList(String userId, String orders, String keywords, String pageIndex, String pageSize) {
            // orders comes before keywords.
            return UrlUtils.getInstance().getAttentionList(userId, orders, keywords, pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> cancelTopicEnrollment(String id) {
            // This takes only id, while enrollTopicProduct took three Strings.
            return UrlUtils.getInstance().cancelTopicEnrollment(id);
        }

        public Observable<BaseResponse<List<CommentDetailsBean>>> getCommentDetails(String userId, String id) {
            // userId comes first, then id.
            return UrlUtils.getInstance().getCommentDetails(userId, id);
        }

        public Observable<BaseResponse<List<ChatHelpBean>>> getChatHelp(String type) {
            // This takes only type.
            return UrlUtils.getInstance().getChatHelp(type);
        }

        public Observable<BaseResponse<upDateUserDataModel>> getUserProfile(String userId) {
            // This userId overload returns upDateUserDataModel.
            return UrlUtils.getInstance().getUserProfile(userId);
        }

        public Observable<BaseResponse<String>> updateUserBackground(String background) {
            // The payload is a bare String.
            return UrlUtils.getInstance().updateUserBackground(background);
        }

        public Observable<BaseResponse<BaseBean>> setVideoTopping(String videoId, String topping) {
            // videoId comes first, then topping.
            return UrlUtils.getInstance().setVideoTopping(videoId, topping);
        }

        /**
         * Seven String parameters are forwarded by position. The payload is a bare String.
         */
        public Observable<BaseResponse<String>> updateUserInfo(String userName, String nickname, String introduction, String sex, String birthday, String headPicUrl, String regionId) {
            // userName and nickname are adjacent, and so are birthday and headPicUrl. A swap
            // inside either pair compiles and is sent as given.
            return UrlUtils.getInstance().updateUserInfo(userName, nickname, introduction, sex, birthday, headPicUrl, regionId);
        }

        public Observable<BaseResponse<GroupBookingBean>> getBargainEnrollableProducts(String shopId, String keyword, String pageIndex, String pageSize) {
            // pageIndex comes before pageSize.
            return UrlUtils.getInstance().getBargainEnrollableProducts(shopId, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<ShopBannerListBean>>> getShopBanners(String shopId) {
            // This takes only shopId.
            return UrlUtils.getInstance().getShopBanners(shopId);
        }

        public Observable<BaseResponse<List<FansListBean>>> getMyFansList(String pageIndex, String pageSize) {
            // This takes only the page pair.
            return UrlUtils.getInstance().getMyFansList(pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<BankInfoBean>>> getBankList() {
            // This takes no arguments.
            return UrlUtils.getInstance().getBankList();
        }

        public Observable<BaseResponse<RedPackZuLiBean>> helpShareRedPacket(String userId, String hbId) {
            // userId comes first, then hbId.
            return UrlUtils.getInstance().helpShareRedPacket(userId, hbId);
        }

        public Observable<BaseResponse<WithDrawDetalBean>> getWithdrawDetail(String userId, String id) {
            // userId comes first, then id.
            return UrlUtils.getInstance().getWithdrawDetail(userId, id);
        }

        public Observable<BaseResponse<HbInfoBean>> getShareRedPacketOwner(String hbId) {
            // This takes only hbId.
            return UrlUtils.getInstance().getShareRedPacketOwner(hbId);
        }

        public Observable<BaseResponse<Integer>> toggleVideoCommentLike(String commentsId, String likeType) {
            // The payload is a bare Integer.
            return UrlUtils.getInstance().toggleVideoCommentLike(commentsId, likeType);
        }

        public Observable<BaseResponse<List<String>>> getLiveReportReasons() {
            // This takes no arguments.
            return UrlUtils.getInstance().getLiveReportReasons();
        }

        public Observable<BaseResponse<MeBean>> getUserProfileHead(String userId) {
            // The payload is a MeBean, while the two getUserProfile overloads return other types.
            return UrlUtils.getInstance().getUserProfileHead(userId);
        }

        public Observable<BaseResponse<List<SeckillTabBean>>> getSeckillTabs() {
            // This takes no arguments.
            return UrlUtils.getInstance().getSeckillTabs();
        }

}
