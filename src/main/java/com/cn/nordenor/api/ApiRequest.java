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
         * Every method in this class fetches the shared instance on each call instead of keeping
         * it in a field, so the class holds no state of its own. Arguments are handed on unchanged
         * and in the same order. Nothing is checked here, so null or empty strings reach UrlUtils
         * as they are.
         */
        public Observable<BaseResponse<AddVideoBean>> addVideo(String title, String videoUrl, String picUrl, String position, String jurisdiction, String userIds,
                                                            String productId, String fileId, String colId, String userNotice, String address) {
            return UrlUtils.getInstance().fetchAddVideo(title, videoUrl, picUrl, position, jurisdiction, userIds, productId, fileId, colId, userNotice, address);
        }

        public Observable<BaseResponse<BaseBean>> cancelOrder(String type, String userId) {
            return UrlUtils.getInstance().updateUserType(type, userId);
        }

        /**
         * The three identity image arguments keep their 1, 2, 3 order. Changing that order would
         * not fail to compile.
         */
        public Observable<BaseResponse<BaseBean>> updateProfile(String userId, String authenticationType, String picUrlJson, String brandName, String shopId, String regionId, String enterpriseName) {
            return UrlUtils.getInstance().submitShopAuthentication(userId, authenticationType, picUrlJson, brandName, shopId, regionId, enterpriseName);
        }

        public Observable<BaseResponse<BaseBean>> deleteItem(String userId, String status) {
            return UrlUtils.getInstance().submitActionTwoG(userId, status);
        }

        public Observable<BaseResponse<VideoAddCommentBean>> addVideoComment(String nickname, String content, String videoId, String parentId, String topFloorId, String headPicUrl, String userNotice) {
            return UrlUtils.getInstance().fetchVideoAddComment(nickname, content, videoId, parentId, topFloorId, headPicUrl, userNotice);
        }

        public Observable<BaseResponse<BaseBean>> removeFavorite(String keyword) {
            return UrlUtils.getInstance().submitSearchKeyword(keyword);
        }

        public Observable<BaseResponse<BaseBean>> followShop(String userId, String prid) {
            return UrlUtils.getInstance().addProductCollection(userId, prid);
        }

        public Observable<BaseResponse<BaseBean>> unfollowShop(String userId, String status) {
            return UrlUtils.getInstance().updateUserStatus(userId, status);
        }

        /**
         * Here pagesize comes before pagenumber. getCouponList takes pagenumber first, so check
         * the order for each method rather than assuming one pattern.
         */
        public Observable<BaseResponse<List<String>>> getSearchSuggestions(String productId, String goodId, String goodsNum, String subtype, String userId, String userRank) {
            return UrlUtils.getInstance().fetchCartGoodsIds(productId, goodId, goodsNum, subtype, userId, userRank);
        }

        public Observable<BaseResponse<BaseBean>> cancelSubscription(String videoId) {
            return UrlUtils.getInstance().submitActionOneJ(videoId);
        }

        public Observable<BaseResponse<BaseBean>> deleteAddress(String videoId) {
            return UrlUtils.getInstance().submitActionOneK(videoId);
        }

        public Observable<BaseResponse<List<MsgVideoListBean>>> getMsgVideoList(String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchMsgVideoListB(pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> clearMessages(String commentId) {
            return UrlUtils.getInstance().submitActionOneU(commentId);
        }

        public Observable<BaseResponse<BaseBean>> setDefaultAddress(String attentionUserId, String type) {
            return UrlUtils.getInstance().attentionUser(attentionUserId, type);
        }

        public Observable<BaseResponse<BaseBean>> confirmReceipt(String req) {
            return UrlUtils.getInstance().submitActionOneF(req);
        }

        public Observable<BaseResponse<BaseBean>> removeCart(String req) {
            return UrlUtils.getInstance().submitProductRequest(req);
        }

        public Observable<BaseResponse<BaseBean>> closeAccount(String videoId) {
            return UrlUtils.getInstance().submitActionOneAE(videoId);
        }

        public Observable<BaseResponse<BaseBean>> revokeShare(String id) {
            return UrlUtils.getInstance().deleteRecord(id);
        }

        public Observable<BaseResponse<List<FansListBean>>> getFansList(String userId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchUserFansList(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<CouponShopBean>>> getShopCoupons(String id, String pageIndex, String pageSize, String selected) {
            return UrlUtils.getInstance().fetchCouponShops(id, pageIndex, pageSize, selected);
        }

        public Observable<BaseResponse<BargainRecordBean>> getBargainRecord(String type) {
            return UrlUtils.getInstance().fetchBargainRecord(type);
        }

        /**
         * getHomeCache has the same empty argument list and the same HomeModel payload. Only the
         * UrlUtils method called tells the two apart.
         */
        public Observable<BaseResponse<HomeModel>> getHomeData() {
            return UrlUtils.getInstance().fetchHome();
        }

        public Observable<BaseResponse<List<ThematicCouponBean>>> getThematicCoupons() {
            return UrlUtils.getInstance().fetchThematicCoupons();
        }

        public Observable<BaseResponse<List<CouponProductBean>>> getCouponProducts(String id, String discountColumnId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchCouponProducts(id, discountColumnId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<RuleBean>> getRules(String articleId) {
            return UrlUtils.getInstance().fetchRule(articleId);
        }

        public Observable<BaseResponse<ThematicTopBean>> getThematicTop(String id, String prid) {
            return UrlUtils.getInstance().fetchThematicTop(id, prid);
        }

        public Observable<BaseResponse<UApproveBean>> getApproveStatus(String userId) {
            return UrlUtils.getInstance().fetchUApprove(userId);
        }

        public Observable<BaseResponse<RecommendBean>> getRecommend(String userId) {
            return UrlUtils.getInstance().fetchUserRecommend(userId);
        }

        public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommend(String prid) {
            return UrlUtils.getInstance().fetchStrictRecommend(prid);
        }

        public Observable<BaseResponse<VideoCommentListBean2>> getVideoComments(String videoId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchVideoCommentListTwo(videoId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<DirectDescentBean>>> getDirectDescent(String id, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchDirectDescents(id, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<SearchLikeBean>>> getSearchLike(String keyword) {
            return UrlUtils.getInstance().fetchSearchLike(keyword);
        }

        public Observable<BaseResponse<List<HotSearchKeyBean>>> getHotSearchKeys() {
            return UrlUtils.getInstance().fetchHotSearchKeys();
        }

        /**
         * The paging pair comes last here, as pagesize then pagenumber, after token and key.
         */
        public Observable<BaseResponse<MyFeedBackBean>> getFeedback(String userId, String pageIndex, String pageSize, String isRead) {
            return UrlUtils.getInstance().fetchMyFeedBack(userId, pageIndex, pageSize, isRead);
        }

        public Observable<BaseResponse<List<GiftZoneRecommendBean>>> getGiftZoneRecommend(String prid) {
            return UrlUtils.getInstance().fetchGiftZoneRecommend(prid);
        }

        public Observable<BaseResponse<HomeProductsModel>> getHomeProducts(String type, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchHomeProducts(type, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillProducts(String prid, String activityId) {
            return UrlUtils.getInstance().fetchSeckillProducts(prid, activityId);
        }

        /**
         * Eight String parameters are forwarded by position. p and pc are passed through exactly
         * as they are named.
         */
        public Observable<BaseResponse<VideoListBean>> getVideoList(String platId, String recommend, String cid, String pid, String prid, String userId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchVideoListEight(platId, recommend, cid, pid, prid, userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommendByKey(String prid) {
            return UrlUtils.getInstance().fetchRecommendProductsByPrid(prid);
        }

        public Observable<BaseResponse<OrderSubmitPreviewBean>> previewOrder(String userId, String userRank, String goodsId, String addressId, String productCount) {
            return UrlUtils.getInstance().fetchOrderSubmitPreview(userId, userRank, goodsId, addressId, productCount);
        }

        public Observable<BaseResponse<MsgCustomerInfoBean>> getCustomerInfo() {
            return UrlUtils.getInstance().fetchMsgCustomerInfo();
        }

        public Observable<BaseResponse<IntegralProductBean>> getIntegralProduct(String userId, String pid, String keyword, String ordersId, String orders, String min, String max, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchIntegralProduct(userId, pid, keyword, ordersId, orders, min, max, pageIndex, pageSize);
        }

        public Observable<BaseResponse<PromotionBean>> getPromotion(String brandId, String cid, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchPromotion(brandId, cid, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<UAddressBean>>> getAddressList() {
            return UrlUtils.getInstance().fetchUserAddressList();
        }

        public Observable<BaseResponse<StoreAdBean>> getStoreAd(String prid) {
            return UrlUtils.getInstance().fetchStoreAd(prid);
        }

        public Observable<BaseResponse<List<UbrandBean>>> getBrandList() {
            return UrlUtils.getInstance().fetchBrandList();
        }

        public Observable<BaseResponse<List<UclassifyBean>>> getClassifyList(String type) {
            return UrlUtils.getInstance().fetchUclassify(type);
        }

        public Observable<BaseResponse<UchooseHomeBean>> getChooseHome() {
            return UrlUtils.getInstance().fetchUchooseHome();
        }

        public Observable<BaseResponse<UchooseProductBean>> getChooseProducts(String type, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchUchooseProduct(type, pageIndex, pageSize);
        }

        /**
         * Twelve String parameters are forwarded by position. The two filter strings come last,
         * after the price bounds.
         */
        public Observable<BaseResponse<HomeProductsModel>> getHomeProductsFiltered(String brandId, String isSpecial, String keyword, String cid, String prid, String type,
                                                                                 String isRecommend, String pageIndex, String ordersId, String orders, String pageSize, String filterAttr) {
            return UrlUtils.getInstance().fetchHomeProductsB(brandId, isSpecial, keyword, cid, prid, type, isRecommend, pageIndex, ordersId, orders, pageSize, filterAttr);
        }

        public Observable<BaseResponse<List<UseckillBean>>> getSeckillList(String activityId, String cid, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchUseckillBeanList(activityId, cid, pageIndex, pageSize);
        }

        public Observable<BaseResponse<StraightDownBean>> getStraightDown(String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchWalkProducts(pageIndex, pageSize);
        }

        public Observable<BaseResponse<EditBean>> getEditInfo() {
            return UrlUtils.getInstance().fetchEditInfo();
        }

        public Observable<BaseResponse<IntegralInfoBean>> getIntegralInfo(String userId) {
            return UrlUtils.getInstance().fetchIntegralInfo(userId);
        }

        public Observable<BaseResponse<List<VideoListBean2>>> getVideoListPaged(String userId, String type, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchUserVideoList(userId, type, pageIndex, pageSize);
        }

        /**
         * Paged, ByRange and ByCategory share this payload but lay out their arguments
         * differently. Paged appends user_log at the end, ByRange puts min_value and max_value
         * right after activity_flag, and ByCategory puts activity_cateId before activity_flag.
         */
        public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivities(String recommend, String pid, String prid, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchHomeActivities(recommend, pid, prid, pageIndex, pageSize);
        }

        public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivitiesPaged(String platId, String pid, String recommend, String keyword, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchPlatActivities(platId, pid, recommend, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivitiesByRange(String recommend, String pid, String prid, String type, String cType, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchTypedActivities(recommend, pid, prid, type, cType, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommendList(String platId, String prid) {
            return UrlUtils.getInstance().fetchPlatRecommend(platId, prid);
        }

        public Observable<BaseResponse<SelectionRecommendBean>> getSelectionRecommend(String prid) {
            return UrlUtils.getInstance().fetchSelectionRecommend(prid);
        }

        public Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> getThematicHomeItems(String id) {
            return UrlUtils.getInstance().fetchThematicHomeList(id);
        }

        /**
         * applyEvent has the same five parameters in the same order and the same payload. Only the
         * UrlUtils method called differs.
         */
        public Observable<BaseResponse<ApplyActivityBean>> applyActivity(String activityId, String shopId, String keyword, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchApplyActivity(activityId, shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<BaseBean>> setOrderState(String userId, String id) {
            return UrlUtils.getInstance().cancelUserItem(userId, id);
        }

        public Observable<BaseResponse<SubmitAdOrderBean>> submitAdOrder(String req) {
            return UrlUtils.getInstance().submitAdOrderRequest(req);
        }

        public Observable<BaseResponse<List<MsgVideoListBean>>> getMsgVideoListByUser(String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchMsgVideoList(pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<VideoClumnBean>>> getVideoColumns() {
            return UrlUtils.getInstance().fetchVideoColumns();
        }

        public Observable<BaseResponse<List<MsgVideoListBean>>> getVideoMessages(String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchMsgVideoListC(pageIndex, pageSize);
        }

        /**
         * The payload is a boxed Integer, so unboxing it into an int throws NullPointerException
         * if it is null.
         */
        public Observable<BaseResponse<Integer>> getCountByType(String videoId, String likeType) {
            return UrlUtils.getInstance().fetchCount(videoId, likeType);
        }

        /**
         * applyShopUnpaid takes the same nine parameters in the same order but returns
         * ApplyShopNoPayBean instead of AppyShopBean.
         */
        public Observable<BaseResponse<AppyShopBean>> applyShop(String userId, String provinceId, String cityId, String districtId, String address, String name, String logo, String mobile, String code) {
            return UrlUtils.getInstance().fetchAppyShop(userId, provinceId, cityId, districtId, address, name, logo, mobile, code);
        }

        public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoBrowseHistory(String videoId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchVideoBrowse(videoId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<ApplyShopNoPayBean>> applyShopUnpaid(String userId, String provinceId, String cityId, String districtId, String address, String name, String logo, String mobile, String code) {
            return UrlUtils.getInstance().fetchApplyShopOrder(userId, provinceId, cityId, districtId, address, name, logo, mobile, code);
        }

        public Observable<BaseResponse<AliPayInfoBean>> getAliPayInfo(String name, String cardNo, String id) {
            return UrlUtils.getInstance().bindAliPay(name, cardNo, id);
        }

        public Observable<BaseResponse<BaseBean>> bindAccount(String productId, String goodId, String goodsNum, String userId, String userRank, String subtype) {
            return UrlUtils.getInstance().submitActionSix(productId, goodId, goodsNum, userId, userRank, subtype);
        }

        public Observable<BaseResponse<BaseBean>> removeSubscription(String req) {
            return UrlUtils.getInstance().submitActionOneT(req);
        }

        public Observable<BaseResponse<BaseBean>> saveRemark(String userId, String description, String feedbackType, String pic) {
            return UrlUtils.getInstance().submitActionFour(userId, description, feedbackType, pic);
        }

        public Observable<BaseResponse<SubmitAdOrderBean>> getAdOrderDetail(String req) {
            return UrlUtils.getInstance().submitAdOrder(req);
        }

        public Observable<BaseResponse<CreatRoomBean>> createLiveRoom(String req) {
            return UrlUtils.getInstance().fetchCreateRoom(req);
        }

        public Observable<BaseResponse<BaseBean>> reportVideo(String userId, String id, String status) {
            return UrlUtils.getInstance().submitActionThreeG(userId, id, status);
        }

        /**
         * Seven String parameters are forwarded by position. repeat_pwd1 comes before password, so
         * swapping the two would still compile.
         */
        public Observable<BaseResponse<BaseBean>> changePassword(String userId, String name, String cardNo, String code, String mobile, String address, String bankId) {
            return UrlUtils.getInstance().addBankCard(userId, name, cardNo, code, mobile, address, bankId);
        }

        public Observable<BaseResponse<BaseBean>> cancelOrderById(String req) {
            return UrlUtils.getInstance().submitActionOneV(req);
        }

        public Observable<BaseResponse<List<AddressListBean>>> getAddressListByUser(String userId) {
            return UrlUtils.getInstance().fetchAddressList(userId);
        }

        public Observable<BaseResponse<BaseBean>> saveAddress(String userId, String prid, String content) {
            return UrlUtils.getInstance().submitActionThreeB(userId, prid, content);
        }

        public Observable<BaseResponse<BaseBean>> setShopName(String userId, String id) {
            return UrlUtils.getInstance().confirmUserItem(userId, id);
        }

        public Observable<BaseResponse<BaseBean>> deleteCollection(String req) {
            return UrlUtils.getInstance().submitActionOneI(req);
        }

        public Observable<BaseResponse<BaseBean>> addToCart(String code, String userId) {
            return UrlUtils.getInstance().submitActionTwo(code, userId);
        }

        /**
         * submitGroupOrderNew has an identical parameter list and payload. Callers choose between
         * them only by method name.
         */
        public Observable<BaseResponse<GroupOrderSubmitBean>> submitGroupOrder(String addressId, String goodsId, String userId, String userRank, String remark, String platDiscount, String pid, String productCount) {
            return UrlUtils.getInstance().fetchActivityOrderSubmit(addressId, goodsId, userId, userRank, remark, platDiscount, pid, productCount);
        }

        public Observable<BaseResponse<BaseBean>> submitReview(String userId, String comments, String serviceScore, String shipmentScore, String logisticsScore) {
            return UrlUtils.getInstance().submitActionFiveB(userId, comments, serviceScore, shipmentScore, logisticsScore);
        }

        public Observable<BaseResponse<BaseBean>> modifyNickname(String userId, String fid) {
            return UrlUtils.getInstance().markFriend(userId, fid);
        }

        public Observable<BaseResponse<BafgainBean>> createBargain(String productId, String skuId, String userId, String orderSn, String type) {
            return UrlUtils.getInstance().fetchBargain(productId, skuId, userId, orderSn, type);
        }

        public Observable<BaseResponse<BaseBean>> bindPhone(String prid, String shopId) {
            return UrlUtils.getInstance().submitShopProduct(prid, shopId);
        }

        public Observable<BaseResponse<BaseBean>> followUser(String userId, String shopId) {
            return UrlUtils.getInstance().submitActionTwoJ(userId, shopId);
        }

        /**
         * The image travels as a String argument, base64image, like every other parameter here.
         */
        public Observable<BaseResponse<BaseBean>> uploadImage(String userId, String roomId, String reportKind, String picUrl, String reportContent, String reportType) {
            return UrlUtils.getInstance().submitLiveReport(userId, roomId, reportKind, picUrl, reportContent, reportType);
        }

        public Observable<BaseResponse<BaseBean>> joinGroup(String userId, String pwd) {
            return UrlUtils.getInstance().submitActionTwoAE(userId, pwd);
        }

        public Observable<BaseResponse<BaseBean>> confirmPayment(String userId, String type) {
            return UrlUtils.getInstance().setUserType(userId, type);
        }

        public Observable<BaseResponse<BaseBean>> submitFeedback(String userId, String roomId) {
            return UrlUtils.getInstance().submitActionTwoE(userId, roomId);
        }

        public Observable<BaseResponse<BaseBean>> sendMessage(String userId, String roomId, String reportKind, String picUrl, String reportContent) {
            return UrlUtils.getInstance().submitActionFiveC(userId, roomId, reportKind, picUrl, reportContent);
        }

        public Observable<BaseResponse<BaseBean>> deleteMessage(String userId, String shopId) {
            return UrlUtils.getInstance().submitActionTwoK(userId, shopId);
        }

        public Observable<BaseResponse<HomeClassifyBean>> getClassifyHome(String cid) {
            return UrlUtils.getInstance().fetchHomeClassify(cid);
        }

        public Observable<BaseResponse<BaseBean>> setTopVideo(String userId, String afId) {
            return UrlUtils.getInstance().submitActionTwoF(userId, afId);
        }

        public Observable<BaseResponse<BaseBean>> likeComment(String userId, String fid) {
            return UrlUtils.getInstance().updateFriendStatus(userId, fid);
        }

        public Observable<BaseResponse<BaseBean>> setRemindTime(String userId, String id) {
            return UrlUtils.getInstance().removeUserItem(userId, id);
        }

        public Observable<BaseResponse<BaseBean>> updateShopLogo(String userId, String id) {
            return UrlUtils.getInstance().submitActionTwoAD(userId, id);
        }

        public Observable<BaseResponse<BaseBean>> checkFollowStatus(String videoId, String userNotice) {
            return UrlUtils.getInstance().submitVideoNotice(videoId, userNotice);
        }

        public Observable<BaseResponse<BaseBean>> hideVideo(String id, String userId) {
            return UrlUtils.getInstance().deleteUserRecord(id, userId);
        }

        public Observable<BaseResponse<BaseBean>> clearCart(String id) {
            return UrlUtils.getInstance().cancelRecord(id);
        }

        public Observable<BaseResponse<BaseBean>> renameGroup(String userId, String id) {
            return UrlUtils.getInstance().clearUserRecords(userId, id);
        }

        public Observable<BaseResponse<BaseBean>> deleteTag(String id) {
            return UrlUtils.getInstance().readRecord(id);
        }

        public Observable<BaseResponse<BaseBean>> acceptInvite(String id) {
            return UrlUtils.getInstance().submitActionOneL(id);
        }

        public Observable<BaseResponse<BaseBean>> collectArticle(String id, String shopId) {
            return UrlUtils.getInstance().submitActionTwoH(id, shopId);
        }

        public Observable<BaseResponse<BaseBean>> unbindAccount(String userId, String id) {
            return UrlUtils.getInstance().submitActionTwoD(userId, id);
        }

        public Observable<BaseResponse<HeadLinePayBean>> payHeadLine(String prid, String position, String newsAdId, String userId) {
            return UrlUtils.getInstance().fetchHeadLinePay(prid, position, newsAdId, userId);
        }

        public Observable<BaseResponse<BaseBean>> cancelRefund(String id) {
            return UrlUtils.getInstance().submitActionOneY(id);
        }

        public Observable<BaseResponse<BaseBean>> setAvatar(String id, String shopId) {
            return UrlUtils.getInstance().toggleShopItem(id, shopId);
        }

        public Observable<BaseResponse<BaseBean>> updateAddress(String userId, String id) {
            return UrlUtils.getInstance().deleteUserItem(userId, id);
        }

        public Observable<BaseResponse<BaseBean>> setDefaultCard(String userId, String req) {
            return UrlUtils.getInstance().submitUserRequest(userId, req);
        }

        public Observable<BaseResponse<List<VideoListBean2>>> getVideoListByTag(String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchVideoListTwo(pageIndex, pageSize);
        }

        public Observable<BaseResponse<CollectionModel>> getCollection(String userId, String page, String pageSize) {
            return UrlUtils.getInstance().fetchCollection(userId, page, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> followTopic(String userId, String prid) {
            return UrlUtils.getInstance().deleteProductCollection(userId, prid);
        }

        public Observable<BaseResponse<AdOrderListBean>> getAdOrderList(String userId, String pageSize, String adTypeId, String pageIndex) {
            return UrlUtils.getInstance().fetchAdOrderList(userId, pageSize, adTypeId, pageIndex);
        }

        public Observable<BaseResponse<BaseBean>> unfollowTopic(String id, String shopId) {
            return UrlUtils.getInstance().removeShopItem(id, shopId);
        }

        public Observable<BaseResponse<List<CollectShopModel>>> getCollectShops(String userId, String page, String pageSize) {
            return UrlUtils.getInstance().fetchCollectShops(userId, page, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> removeCollectShop(String userId, String ids) {
            return UrlUtils.getInstance().submitByIds(userId, ids);
        }

        public Observable<BaseResponse<BabyPromoteListBean>> getBabyPromote(String userId, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchBabyPromoteList(userId, pageSize, pageIndex);
        }

        public Observable<BaseResponse<BaseBean>> submitRating(String id, String shopId) {
            return UrlUtils.getInstance().updateShopItem(id, shopId);
        }

        public Observable<BaseResponse<List<AttrBean>>> getAttrList() {
            return UrlUtils.getInstance().fetchAttrList();
        }

        /**
         * The payload is a bare String, with no bean around it.
         */
        public Observable<BaseResponse<String>> getStringResult(String mobile) {
            return UrlUtils.getInstance().fetchStringResultF(mobile);
        }

        public Observable<BaseResponse<BaseBean>> cancelTask(String userId) {
            return UrlUtils.getInstance().resetUserState(userId);
        }

        public Observable<BaseResponse<ClassifyBean>> getClassifyAll() {
            return UrlUtils.getInstance().fetchClassifyDetail();
        }

        public Observable<BaseResponse<ChatMsgListBean>> getChatMessages(String userId, String pageIndex) {
            return UrlUtils.getInstance().fetchChatMsgList(userId, pageIndex);
        }

        public Observable<BaseResponse<CommodityModel>> getCommodityDetail(String userId, String pageIndex, String pageSize, String id, String typeId) {
            return UrlUtils.getInstance().fetchCommodity(userId, pageIndex, pageSize, id, typeId);
        }

        public Observable<BaseResponse<WaitCommnetBean>> getWaitComment(String userId) {
            return UrlUtils.getInstance().fetchWaitCommnet(userId);
        }

        public Observable<BaseResponse<ProductDetailBean>> getProductDetail(String id, String userId, String userRank, String adOrderSn, String isUnion) {
            return UrlUtils.getInstance().fetchProductDetail(id, userId, userRank, adOrderSn, isUnion);
        }

        public Observable<BaseResponse<HomeModel>> getHomeCache() {
            return UrlUtils.getInstance().fetchHomeData();
        }

        /**
         * Twelve String parameters are forwarded by position, with pagenum before pagesize.
         */
        public Observable<BaseResponse<HomeProductsModel>> getHomeProductsByQuery(String brandId, String isSpecial, String keyword, String cid, String prid, String type, String isRecommend, String pageIndex, String ordersId, String orders, String pageSize, String filterAttr) {
            return UrlUtils.getInstance().fetchHomeProductsC(brandId, isSpecial, keyword, cid, prid, type, isRecommend, pageIndex, ordersId, orders, pageSize, filterAttr);
        }

        public Observable<BaseResponse<RecommendBean>> getRecommendByCategory(String orderId, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchRecommend(orderId, pageSize, pageIndex);
        }

        public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillByCategory(String cid, String activityId, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchSeckillProductList(cid, activityId, pageSize, pageIndex);
        }

        public Observable<BaseResponse<LogisticsMsgBean>> getLogistics(String pageIndex, String pageSize, String userId) {
            return UrlUtils.getInstance().fetchLogisticsMsg(pageIndex, pageSize, userId);
        }

        public Observable<BaseResponse<AfterSaleBean>> getAfterSale(String shopId, String orderStatus, String page, String pageSize) {
            return UrlUtils.getInstance().fetchAfterSale(shopId, orderStatus, page, pageSize);
        }

        public Observable<BaseResponse<ShopCommnetBean>> getShopComments(String page, String pageSize, String shopId, String type, String status) {
            return UrlUtils.getInstance().fetchShopComment(page, pageSize, shopId, type, status);
        }

        public Observable<BaseResponse<ShopCarListBean>> getCartList(String userId, String userRank) {
            return UrlUtils.getInstance().fetchShopCarList(userId, userRank);
        }

        public Observable<BaseResponse<BaseBean>> setOrderStatus(String id, String shopId, String contentReply) {
            return UrlUtils.getInstance().submitActionThreeE(id, shopId, contentReply);
        }

        public Observable<BaseResponse<DailyGoodShopListBean>> getDailyGoodShops(String keyword, String shopType, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchDailyGoodShopList(keyword, shopType, pageSize, pageIndex);
        }

        public Observable<BaseResponse<DirectSellBean>> getDirectSell(String regionId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchDirectSell(regionId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<ShopManageDataBean>> getShopManageData(String shopId, String status, String keyword, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchShopManageData(shopId, status, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHome(String activityId) {
            return UrlUtils.getInstance().fetchThematicHomeF(activityId);
        }

        public Observable<BaseResponse<Integer>> getCountByUser(String userId) {
            return UrlUtils.getInstance().fetchUnreadCount(userId);
        }

        public Observable<BaseResponse<SystemMsgBean>> getSystemMessages(String pageIndex, String pageSize, String userId) {
            return UrlUtils.getInstance().fetchSystemMsg(pageIndex, pageSize, userId);
        }

        public Observable<BaseResponse<UserAfterSaleDataBean>> getUserAfterSaleData(String userId, String orderStatus, String page, String pageSize) {
            return UrlUtils.getInstance().fetchUserAfterSale(userId, orderStatus, page, pageSize);
        }

        public Observable<BaseResponse<List<CardListBean>>> getCardList(String userId) {
            return UrlUtils.getInstance().fetchCardList(userId);
        }

        /**
         * getThematicHomeByType, getThematicHomeSorted, getThematicHomeFiltered and
         * getThematicHomeByGroup all take thematicCode plus one more String. Each sends that
         * second String to a different UrlUtils method.
         */
        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeByType(String activityId, String prid) {
            return UrlUtils.getInstance().fetchThematicHomeC(activityId, prid);
        }

        public Observable<BaseResponse<ClassifyBean>> getClassifyOrdered() {
            return UrlUtils.getInstance().fetchClassify();
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeSorted(String activityId, String cid) {
            return UrlUtils.getInstance().fetchThematicHome(activityId, cid);
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeFiltered(String activityId, String cid) {
            return UrlUtils.getInstance().fetchThematicHomeE(activityId, cid);
        }

        public Observable<BaseResponse<ThematicAllBean>> getThematicAll(String activityId) {
            return UrlUtils.getInstance().fetchThematicAll(activityId);
        }

        public Observable<BaseResponse<List<ThematicMenuBean>>> getThematicMenu(String activityId) {
            return UrlUtils.getInstance().fetchThematicMenu(activityId);
        }

        public Observable<BaseResponse<ThematicGoodsBean>> getThematicGoods(String cid, String platActivityId, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchThematicGoods(cid, platActivityId, pageSize, pageIndex);
        }

        public Observable<BaseResponse<ClassifyModel>> getClassifyModel() {
            return UrlUtils.getInstance().fetchClassifyModel();
        }

        public Observable<BaseResponse<CommitItemBean>> getCommitItem(String userId, String commentsId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchCommitItems(userId, commentsId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookList(String cid, String keyword, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchOtherGroupBookList(cid, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<String>> getStringByKey(String itemId) {
            return UrlUtils.getInstance().fetchStringResultD(itemId);
        }

        public Observable<BaseResponse<ThematicVideoGoodsBean>> getThematicVideoGoods(String platActivityId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchThematicVideoGoods(platActivityId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<SamplePictureBean>>> getSamplePictures(String cid) {
            return UrlUtils.getInstance().fetchSamplePictures(cid);
        }

        /**
         * getGroupBookingByTeam, getGroupBookingDetail, getGroupBookingByPage,
         * getGroupBookingHistory and getGroupBookingByCode take the same four parameters in this
         * order and return the same payload. Only the method called tells them apart.
         */
        public Observable<BaseResponse<GroupBookingBean>> getGroupBooking(String shopId, String keyword, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchGroupBookingB(shopId, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<BarginOrderListBean>>> getBargainOrders(String userId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchBarginOrderList(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookPage(String cid, String keyword, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchGroupBookListB(cid, keyword, pageIndex, pageSize);
        }

        /**
         * The registerPoint family (Daily, Weekly, ByShop, Bonus, ByCode) shares this four-String
         * signature. registerPointByPhone and registerPointByDevice insert isLock as the third
         * argument, which moves phoneOrgan and phone one place later.
         */
        public Observable<BaseResponse<PointRegistBean>> registerPoint(String shopId, String keyword, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchPointRegistThree(shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointDaily(String shopId, String keyword, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchPointRegist(shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<List<ChaDianLifeBean>>> getLifeList(String userId, String type) {
            return UrlUtils.getInstance().fetchChaDianLifeB(userId, type);
        }

        public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoBrowseList(String videoId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchVideoBrowseUsers(videoId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> updateTags(String userId, String couponIds) {
            return UrlUtils.getInstance().submitActionTwoM(userId, couponIds);
        }

        public Observable<BaseResponse<CouponCenterBean>> getCouponCenter(String userId) {
            return UrlUtils.getInstance().fetchCouponCenter(userId);
        }

        public Observable<BaseResponse<List<CouponListBean>>> getCouponList(String userId, String shopId) {
            return UrlUtils.getInstance().fetchCouponList(userId, shopId);
        }

        public Observable<BaseResponse<ApplyActivityBean>> applyEvent(String platId, String shopId, String keyword, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchPlatApplyActivity(platId, shopId, keyword, pageSize, pageIndex);
        }

        /**
         * The payload is typed Object, so the caller has to check its runtime type before casting
         * it.
         */
        public Observable<BaseResponse<Object>> getObjectResult(String userId) {
            return UrlUtils.getInstance().fetchObjectResult(userId);
        }

        public Observable<BaseResponse<CollectArticleModel>> getCollectArticles(String userId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchCollectArticle(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<HongBaoListBean>> getHongBaoList(String userId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchHongBao(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<RedPagePayBean>> payRedPage(String userId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchRedPagePay(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<String>>> getStringList(String reportType) {
            return UrlUtils.getInstance().fetchStringListB(reportType);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointWeekly(String shopId, String keyword, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchPointRegistFour2(shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<List<AdListBean>>> getAdList() {
            return UrlUtils.getInstance().fetchOtherAdList();
        }

        public Observable<BaseResponse<List<LastLogistBean>>> getLastLogistics(String userId) {
            return UrlUtils.getInstance().fetchLastLogist(userId);
        }

        public Observable<BaseResponse<BaseBean>> setTopFlag(String id, String userId) {
            return UrlUtils.getInstance().updateUserRecord(id, userId);
        }

        public Observable<BaseResponse<LiveListBean>> getLiveList(String cid, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchLiveList(cid, pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> endLive(String id, String userId) {
            return UrlUtils.getInstance().removeUserRecord(id, userId);
        }

        public Observable<BaseResponse<List<LiveGoodsBean>>> getLiveGoods(String id) {
            return UrlUtils.getInstance().fetchLiveGoods(id);
        }

        public Observable<BaseResponse<HistoryMsgBean>> getHistoryMessages(String userId, String fromUserId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchHistoryMsg(userId, fromUserId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<GetMsgMsgBean>> getMsgMessage(String userId) {
            return UrlUtils.getInstance().fetchGetMsg(userId);
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeByGroup(String activityId, String userId) {
            return UrlUtils.getInstance().fetchThematicHomeB(activityId, userId);
        }

        public Observable<BaseResponse<ArticleListBean>> getArticleList(String userId, String shopId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchArticleList(userId, shopId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<HeadLineApplyBean>> getHeadLineApply() {
            return UrlUtils.getInstance().fetchHeadLineApply();
        }

        public Observable<BaseResponse<List<AreaBean>>> getAreaList() {
            return UrlUtils.getInstance().fetchAreaList();
        }

        public Observable<BaseResponse<HeadLineOrderListBean>> getHeadLineOrders(String userId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchHeadLineOrders(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<RechargeRecordBean>>> getRechargeRecords(String userId, String type) {
            return UrlUtils.getInstance().fetchRechargeRecords(userId, type);
        }

        public Observable<BaseResponse<List<PayListBean>>> getPayList() {
            return UrlUtils.getInstance().fetchPayList();
        }

        public Observable<BaseResponse<BaseBean>> removeCoupon(String userId) {
            return UrlUtils.getInstance().refreshUserState(userId);
        }

        public Observable<BaseResponse<List<UserCouponBean>>> getUserCoupons(String userId, String type) {
            return UrlUtils.getInstance().fetchUserCoupons(userId, type);
        }

        public Observable<BaseResponse<List<PayTypeBean>>> getPayTypes(String shopId, String userId) {
            return UrlUtils.getInstance().fetchPayTypes(shopId, userId);
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingByTeam(String shopId, String keyword, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchGroupBookingC(shopId, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<AdListBean>>> getAdListHome() {
            return UrlUtils.getInstance().fetchAdList();
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingDetail(String shopId, String keyword, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchGroupBookingD(shopId, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointByShop(String shopId, String keyword, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchPointRegistFour(shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookListFiltered(String cid, String keyword, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchGroupBookList(cid, keyword, pageIndex, pageSize);
        }

        /**
         * The payload is a boxed Double. Unboxing it into a double throws if it is null.
         */
        public Observable<BaseResponse<Double>> getAmount(String addressId, String userId, String prid) {
            return UrlUtils.getInstance().fetchDoubleValue(addressId, userId, prid);
        }

        public Observable<BaseResponse<LeagueShareBean>> getLeagueShare(String id) {
            return UrlUtils.getInstance().fetchLeagueShare(id);
        }

        public Observable<BaseResponse<SettingModel>> getSettings() {
            return UrlUtils.getInstance().fetchSettings();
        }

        public Observable<BaseResponse<List<HomeProductsModel.ListBean>>> getHomeProductList() {
            return UrlUtils.getInstance().fetchHomeProductList();
        }

        public Observable<BaseResponse<List<SearchLikeModel>>> getSearchLikeModels(String keyword) {
            return UrlUtils.getInstance().fetchSearchLikeModels(keyword);
        }

        public Observable<BaseResponse<AnnualFeeBean>> getAnnualFee() {
            return UrlUtils.getInstance().fetchAnnualFee();
        }

        public Observable<BaseResponse<RedPacketInfoBean>> getRedPacketInfo(String userId) {
            return UrlUtils.getInstance().fetchRedPacketInfo(userId);
        }

        public Observable<BaseResponse<ShareAllModel>> getShareAll(String type, String id) {
            return UrlUtils.getInstance().fetchShareAll(type, id);
        }

        public Observable<BaseResponse<SignInBean>> signIn(String userId, String pageIndex, String pageSize, String kind) {
            return UrlUtils.getInstance().fetchSignInB(userId, pageIndex, pageSize, kind);
        }

        public Observable<BaseResponse<BaseBean>> setSignReminder(String userId, String couponId) {
            return UrlUtils.getInstance().submitActionTwoC(userId, couponId);
        }

        public Observable<BaseResponse<List<GuessLikeListBean>>> getGuessLike(String shopId) {
            return UrlUtils.getInstance().fetchGuessLikeList(shopId);
        }

        public Observable<BaseResponse<ApplyShopNoPayBean>> getApplyShopStatus(String orderSn) {
            return UrlUtils.getInstance().fetchApplyShopNoPay(orderSn);
        }

        public Observable<BaseResponse<List<ChatShopNewBean>>> getChatShops(String shopId) {
            return UrlUtils.getInstance().fetchChatShopNew(shopId);
        }

        public Observable<BaseResponse<DailyGoodShopTabBean>> getDailyGoodShopTabs() {
            return UrlUtils.getInstance().fetchDailyGoodShopTab();
        }

        public Observable<BaseResponse<ShopHomeBean>> getShopHome(String userId, String shopNo) {
            return UrlUtils.getInstance().fetchShopHome(userId, shopNo);
        }

        public Observable<BaseResponse<LiveStartInfoBean>> getLiveStartInfo(String userId) {
            return UrlUtils.getInstance().fetchLiveStartInfo(userId);
        }

        public Observable<BaseResponse<BaseBean>> cancelLive(String req) {
            return UrlUtils.getInstance().submitActionOneX(req);
        }

        public Observable<BaseResponse<List<ShopArticleBean>>> getShopArticles(String userId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchShopArticles(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<ShopHomeProductBean>> getShopHomeProducts(String cid, String keyword, String pageSize, String pageIndex, String shopNo, String ordersId, String orders) {
            return UrlUtils.getInstance().fetchShopHomeProduct(cid, keyword, pageSize, pageIndex, shopNo, ordersId, orders);
        }

        public Observable<BaseResponse<HeadLineListBean>> getHeadLineList(String userId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchHeadLineList(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingByPage(String shopId, String keyword, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchGroupBooking(shopId, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingHistory(String shopId, String keyword, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchGroupBookingE(shopId, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<UserOrderBean>> getUserOrders(String userId, String orderType, String status, String orderSn, String page) {
            return UrlUtils.getInstance().fetchUserOrder(userId, orderType, status, orderSn, page);
        }

        public Observable<BaseResponse<AliPayInfoBean>> getAliPayOrder() {
            return UrlUtils.getInstance().fetchAliPayInfo();
        }

        public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivitiesByCategory(String platId, String pid, String recommend, String keyword, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchPlatActivityProducts(platId, pid, recommend, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<CommissionRecordBean>> getCommissionRecord(String pageIndex) {
            return UrlUtils.getInstance().fetchCommissionRecord(pageIndex);
        }

        public Observable<BaseResponse<List<UserCouponListBean>>> getUserCouponList(String userId) {
            return UrlUtils.getInstance().fetchUserCouponList(userId);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointBonus(String shopId, String keyword, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchPointRegistTwo(shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<LeagueWithdrawBean>> getLeagueWithdraw(String pageIndex) {
            return UrlUtils.getInstance().fetchLeagueWithdraw(pageIndex);
        }

        public Observable<BaseResponse<SignInBean>> signInWithCode(String userId, String pageIndex, String pageSize, String kind) {
            return UrlUtils.getInstance().fetchSignIn(userId, pageIndex, pageSize, kind);
        }

        public Observable<BaseResponse<IncomeBean>> getIncome(String status) {
            return UrlUtils.getInstance().fetchIncome(status);
        }

        public Observable<BaseResponse<MonthCardBean>> getMonthCard(String userId) {
            return UrlUtils.getInstance().fetchMonthCard(userId);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointByCode(String shopId, String keyword, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchPointRegistProducts(shopId, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointByPhone(String shopId, String keyword, String type, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchPointRegistFive(shopId, keyword, type, pageSize, pageIndex);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointByDevice(String shopId, String keyword, String type, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchPointRegistFive2(shopId, keyword, type, pageSize, pageIndex);
        }

        public Observable<BaseResponse<MainCouponModel>> getMainCoupon(String userId) {
            return UrlUtils.getInstance().fetchMainCoupon(userId);
        }

        public Observable<BaseResponse<FootPrintBean>> getFootPrints(String userId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchFootPrint(userId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<ShopInfoBean>> getShopInfo(String userId, String shopNo) {
            return UrlUtils.getInstance().fetchShopInfo(userId, shopNo);
        }

        public Observable<BaseResponse<BaseBean>> removeShopFavorite(String prid, String shopId) {
            return UrlUtils.getInstance().submitShopProductRecord(prid, shopId);
        }

        public Observable<BaseResponse<BaseBean>> deleteDraft(String req) {
            return UrlUtils.getInstance().submitActionOneD(req);
        }

        public Observable<BaseResponse<StoreApproveBean>> getStoreApprove(String userId) {
            return UrlUtils.getInstance().fetchStoreApprove(userId);
        }

        public Observable<BaseResponse<List<UsersUnreadBean>>> getUnreadUsers(String userIds) {
            return UrlUtils.getInstance().fetchUsersUnread(userIds);
        }

        /**
         * Eighteen String parameters are forwarded by position, so a swap anywhere in this list
         * still compiles. Keep it aligned with HttpApiClient.submitRealNameAuth one by one.
         */
        public Observable<BaseResponse<BaseBean>> submitLongForm(String userId, String realName, String idCard, String idCardPic1, String idCardPic2, String handheldIdCard, String companyName, String codeCertificate, String businessLicense, String qualification1, String qualification2, String startTime, String endTime, String myBankId, String cardNo, String address, String bankId, String areaCode) {
            return UrlUtils.getInstance().submitRealNameAuth(userId, realName, idCard, idCardPic1, idCardPic2, handheldIdCard, companyName, codeCertificate, businessLicense, qualification1, qualification2, startTime, endTime, myBankId, cardNo, address, bankId, areaCode);
        }

        public Observable<BaseResponse<BaseBean>> closeOrder(String userId) {
            return UrlUtils.getInstance().submitActionOneQ(userId);
        }

        public Observable<BaseResponse<PintuanDetailBean>> getPintuanDetail(String userId, String orderId) {
            return UrlUtils.getInstance().fetchPintuanDetail(userId, orderId);
        }

        public Observable<BaseResponse<SubmitIntegralBean>> submitIntegral(String addressId, String prdId, String goodId, String userId, String userRank, String remark) {
            return UrlUtils.getInstance().fetchSubmitIntegral(addressId, prdId, goodId, userId, userRank, remark);
        }

        public Observable<BaseResponse<BaseBean>> cancelIntegral(String req) {
            return UrlUtils.getInstance().submitSettingRequest(req);
        }

        public Observable<BaseResponse<GroupOrderSubmitBean>> submitGroupOrderNew(String addressId, String goodsId, String userId, String userRank, String remark, String platDiscount, String pid, String productCount) {
            return UrlUtils.getInstance().fetchGroupOrderSubmit(addressId, goodsId, userId, userRank, remark, platDiscount, pid, productCount);
        }

        public Observable<BaseResponse<String>> getTokenString(String orderSn) {
            return UrlUtils.getInstance().fetchStringResult(orderSn);
        }

        public Observable<BaseResponse<SanDePayBean2>> getSanDePay(String orderSn) {
            return UrlUtils.getInstance().fetchSanDePay(orderSn);
        }

        public Observable<BaseResponse<NewProductBean>> getNewProduct(String cid, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchNewProduct(cid, pageIndex, pageSize);
        }

        public Observable<BaseResponse<WithdrawBean>> getWithdraw() {
            return UrlUtils.getInstance().fetchWithdraw();
        }

        public Observable<BaseResponse<Integer>> getIntegerByKey(String userId) {
            return UrlUtils.getInstance().fetchUserCount(userId);
        }

        /**
         * getWxPayOrder takes the same single whereUrl and returns the same WxPayBean. Only the
         * method called differs.
         */
        public Observable<BaseResponse<WxPayBean>> getWxPay(String orderSn) {
            return UrlUtils.getInstance().fetchOrderPayInfo(orderSn);
        }

        public Observable<BaseResponse<WxPayBean>> getWxPayOrder(String orderSn) {
            return UrlUtils.getInstance().fetchWxPay(orderSn);
        }

        public Observable<BaseResponse<BaseBean>> setNotice(String userId, String code, String pwd, String conPwd) {
            return UrlUtils.getInstance().submitActionFourB(userId, code, pwd, conPwd);
        }

        public Observable<BaseResponse<ShareApplyBean>> applyShare(String userId, String hbId) {
            return UrlUtils.getInstance().fetchShareApply(userId, hbId);
        }

        public Observable<BaseResponse<ShopProductBean>> getShopProduct(String shopId, String status, String keyword, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchShopProduct(shopId, status, keyword, pageSize, pageIndex);
        }

        public Observable<BaseResponse<UserShopDataModel>> getUserShopData(String userId) {
            return UrlUtils.getInstance().fetchUserShopData(userId);
        }

        public Observable<BaseResponse<String>> getStringByToken(String userId, String type, String payType) {
            return UrlUtils.getInstance().fetchStringResultC(userId, type, payType);
        }

        public Observable<BaseResponse<FinanceBean>> getFinance(String shopId, String type, String page, String pageSize) {
            return UrlUtils.getInstance().fetchFinance(shopId, type, page, pageSize);
        }

        /**
         * getSanDePayByAmount takes the same token, type, adcode order but returns SanDePayBean2
         * instead of WxPayBean.
         */
        public Observable<BaseResponse<WxPayBean>> getWxPayByAmount(String userId, String type, String payType) {
            return UrlUtils.getInstance().fetchWxPayAlt(userId, type, payType);
        }

        public Observable<BaseResponse<SanDePayBean2>> getSanDePayByAmount(String userId, String type, String payType) {
            return UrlUtils.getInstance().fetchSanDePayByType(userId, type, payType);
        }

        public Observable<BaseResponse<BaseBean>> updateSettings(String userId, String ids) {
            return UrlUtils.getInstance().deleteByIds(userId, ids);
        }

        public Observable<BaseResponse<BaseBean>> saveDraft(String adId, String userId, String memo) {
            return UrlUtils.getInstance().submitActionThreeC(adId, userId, memo);
        }

        public Observable<BaseResponse<BaseBean>> deleteComment(String userId, String fid) {
            return UrlUtils.getInstance().submitActionTwoL(userId, fid);
        }

        public Observable<BaseResponse<BaseBean>> disableAccount(String id) {
            return UrlUtils.getInstance().submitActionOneP(id);
        }

        /**
         * The payload is a boxed Integer. Unboxing a null value throws.
         */
        public Observable<BaseResponse<Integer>> getIntegerCount(String userId, String id, String prid) {
            return UrlUtils.getInstance().fetchUserProductCount(userId, id, prid);
        }

        public Observable<BaseResponse<BaseBean>> deleteShopItem(String userId, String token) {
            return UrlUtils.getInstance().submitActionTwoI(userId, token);
        }

        public Observable<BaseResponse<BaseBean>> scheduleTask(String userId, String roomId, String msg) {
            return UrlUtils.getInstance().submitActionThreeF(userId, roomId, msg);
        }

        public Observable<BaseResponse<BaseBean>> sendCoupon(String userId, String mobile, String code, String oldMobile, String oldCode) {
            return UrlUtils.getInstance().submitActionFiveD(userId, mobile, code, oldMobile, oldCode);
        }

        public Observable<BaseResponse<BaseBean>> finishTask(String req) {
            return UrlUtils.getInstance().submitActivityRequest(req);
        }

        public Observable<BaseResponse<BaseBean>> pauseLive(String userId) {
            return UrlUtils.getInstance().submitActionOneAB(userId);
        }

        public Observable<BaseResponse<BaseBean>> resumeLive(String req) {
            return UrlUtils.getInstance().submitShopRequest(req);
        }

        public Observable<BaseResponse<BaseBean>> unlockAccount(String req) {
            return UrlUtils.getInstance().submitOrderRequest(req);
        }

        public Observable<BaseResponse<UuserOrderStjBean>> getUserOrderStj(String userId, String shopId) {
            return UrlUtils.getInstance().fetchUserOrderStats(userId, shopId);
        }

        public Observable<BaseResponse<BaseBean>> cancelAuthorization(String id) {
            return UrlUtils.getInstance().submitActionOneB(id);
        }

        public Observable<BaseResponse<MeUserDataModel>> getUserData(String userId) {
            return UrlUtils.getInstance().fetchMeUserData(userId);
        }

        /**
         * This has the same five parameters in the same order as getUserOrders, and the same
         * UserOrderBean payload.
         */
        public Observable<BaseResponse<UserOrderBean>> getUserOrderByStatus(String userId, String shopId, String status, String orderSn, String page) {
            return UrlUtils.getInstance().fetchUserOrderB(userId, shopId, status, orderSn, page);
        }

        public Observable<BaseResponse<VideoCommentListBean>> getVideoCommentPage(String uid, String id, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchVideoComments(uid, id, pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> deleteVideo(String amount) {
            return UrlUtils.getInstance().submitActionOneH(amount);
        }

        /**
         * videoId and videoIdId are adjacent Strings, so passing them in the wrong order would go
         * unnoticed at compile time.
         */
        public Observable<BaseResponse<VideoLkiesBean>> getVideoLikes(String uid, String productId, String id, String type) {
            return UrlUtils.getInstance().fetchVideoLkies(uid, productId, id, type);
        }

        public Observable<BaseResponse<VideoLkiesBean>> getVideoLikeCount(String uid, String id, String type) {
            return UrlUtils.getInstance().fetchVideoLkiesB(uid, id, type);
        }

        public Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>> getNewProductBanners() {
            return UrlUtils.getInstance().fetchNewProductBanners();
        }

        public Observable<BaseResponse<NewProductHeadBean>> getNewProductHead() {
            return UrlUtils.getInstance().fetchNewProductHead();
        }

        public Observable<BaseResponse<VShowBean>> getVShow(String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchVShow(pageIndex, pageSize);
        }

        public Observable<BaseResponse<StraightDownBean>> getStraightDownList(String platId, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchStraightDown(platId, pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> setFlag(String prid, String shopId) {
            return UrlUtils.getInstance().submitActionTwoB(prid, shopId);
        }

        public Observable<BaseResponse<BaseBean>> sendVerifyCode(String prid, String shopId, String type) {
            return UrlUtils.getInstance().submitActionThreeD(prid, shopId, type);
        }

        public Observable<BaseResponse<BaseBean>> logout(String userId) {
            return UrlUtils.getInstance().syncUserState(userId);
        }

        public Observable<BaseResponse<SearchListBean>> getSearchList(String searchType, String keywords, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchSearchList(searchType, keywords, pageIndex, pageSize);
        }

        public Observable<BaseResponse<LiveInfoBean>> getLiveInfo(String id, String userId) {
            return UrlUtils.getInstance().fetchLiveInfo(id, userId);
        }

        public Observable<BaseResponse<BabyPromoteListBean>> getBabyPromoteList(String userId, String pageSize, String pageIndex) {
            return UrlUtils.getInstance().fetchBabyPromoteRecords(userId, pageSize, pageIndex);
        }

        public Observable<BaseResponse<NewProductTryBean>> getNewProductTry(String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchNewProductTry(pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> clearHistory(String id) {
            return UrlUtils.getInstance().confirmRecord(id);
        }

        public Observable<BaseResponse<BaseBean>> updateWallet(String userId, String black, String liveId) {
            return UrlUtils.getInstance().submitActionThree(userId, black, liveId);
        }

        public Observable<BaseResponse<VipShowBean>> getVipShow() {
            return UrlUtils.getInstance().fetchVipShow();
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeByCode(String activityId) {
            return UrlUtils.getInstance().fetchThematicHomeD(activityId);
        }

        public Observable<BaseResponse<List<AitFriendBean>>> getAitFriends(String keywords, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchAitFriends(keywords, pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> removeBlacklist(String userId) {
            return UrlUtils.getInstance().confirmUserState(userId);
        }

        public Observable<BaseResponse<List<AttentionListBean>>> getAttentionList(String userId, String orders, String keywords, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchAttentionList(userId, orders, keywords, pageIndex, pageSize);
        }

        public Observable<BaseResponse<BaseBean>> deleteFootPrint(String id) {
            return UrlUtils.getInstance().submitActionOneE(id);
        }

        public Observable<BaseResponse<List<CommentDetailsBean>>> getCommentDetails(String userId, String id) {
            return UrlUtils.getInstance().fetchCommentDetails(userId, id);
        }

        public Observable<BaseResponse<List<ChatHelpBean>>> getChatHelp(String type) {
            return UrlUtils.getInstance().fetchChatHelp(type);
        }

        public Observable<BaseResponse<upDateUserDataModel>> getUpdateUserData(String userId) {
            return UrlUtils.getInstance().fetchUpdateUserData(userId);
        }

        public Observable<BaseResponse<String>> getStringByCode(String background) {
            return UrlUtils.getInstance().fetchStringResultB(background);
        }

        public Observable<BaseResponse<BaseBean>> updateRemark(String videoId, String topping) {
            return UrlUtils.getInstance().setVideoTopping(videoId, topping);
        }

        /**
         * Seven String parameters are forwarded by position, ending with site_code, user_id and
         * user_token. The payload is a bare String.
         */
        public Observable<BaseResponse<String>> getStringByParams(String userName, String nickname, String introduction, String sex, String birthday, String headPicUrl, String regionId) {
            return UrlUtils.getInstance().fetchStringResultE(userName, nickname, introduction, sex, birthday, headPicUrl, regionId);
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingByCode(String shopId, String keyword, String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchGroupBookingF(shopId, keyword, pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<ShopBannerListBean>>> getShopBanners(String shopId) {
            return UrlUtils.getInstance().fetchShopBanners(shopId);
        }

        public Observable<BaseResponse<List<FansListBean>>> getFansByType(String pageIndex, String pageSize) {
            return UrlUtils.getInstance().fetchFansList(pageIndex, pageSize);
        }

        public Observable<BaseResponse<List<BankInfoBean>>> getBankInfo() {
            return UrlUtils.getInstance().fetchBankInfoList();
        }

        public Observable<BaseResponse<RedPackZuLiBean>> getRedPackZuLi(String userId, String hbId) {
            return UrlUtils.getInstance().fetchRedPackGroups(userId, hbId);
        }

        public Observable<BaseResponse<WithDrawDetalBean>> getWithdrawDetail(String userId, String id) {
            return UrlUtils.getInstance().fetchWithDrawDetail(userId, id);
        }

        public Observable<BaseResponse<HbInfoBean>> getHbInfo(String hbId) {
            return UrlUtils.getInstance().fetchHbInfo(hbId);
        }

        public Observable<BaseResponse<Integer>> getIntegerByUser(String commentsId, String likeType) {
            return UrlUtils.getInstance().toggleCommentLike(commentsId, likeType);
        }

        public Observable<BaseResponse<List<String>>> getStringListAll() {
            return UrlUtils.getInstance().fetchStringList();
        }

        public Observable<BaseResponse<MeBean>> getMe(String userId) {
            return UrlUtils.getInstance().fetchMe(userId);
        }

        public Observable<BaseResponse<List<SeckillTabBean>>> getSeckillTabs() {
            return UrlUtils.getInstance().fetchSeckillTabs();
        }

}
