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
        public Observable<BaseResponse<AddVideoBean>> addVideo(String ordersn, String videoPath, String title, String flag, String goodsCode, String clumn,
                                                            String attr, String category, String tags, String isPublic, String videoType) {
            return UrlUtils.getInstance().fetchAddVideo(ordersn, videoPath, title, flag, goodsCode, clumn, attr, category, tags, isPublic, videoType);
        }

        public Observable<BaseResponse<BaseBean>> cancelOrder(String code, String status) {
            return UrlUtils.getInstance().updateUserType(code, status);
        }

        /**
         * The three identity image arguments keep their 1, 2, 3 order. Changing that order would
         * not fail to compile.
         */
        public Observable<BaseResponse<BaseBean>> updateProfile(String realName, String identityNumber, String identityImage1, String identityImage2, String identityImage3, String height, String weight) {
            return UrlUtils.getInstance().submitShopAuthentication(realName, identityNumber, identityImage1, identityImage2, identityImage3, height, weight);
        }

        public Observable<BaseResponse<BaseBean>> deleteItem(String timeout, String token) {
            return UrlUtils.getInstance().submitActionTwoG(timeout, token);
        }

        public Observable<BaseResponse<VideoAddCommentBean>> addVideoComment(String token, String videoId, String parentId, String replyId, String commentType, String content, String atUserIds) {
            return UrlUtils.getInstance().fetchVideoAddComment(token, videoId, parentId, replyId, commentType, content, atUserIds);
        }

        public Observable<BaseResponse<BaseBean>> removeFavorite(String token) {
            return UrlUtils.getInstance().submitSearchKeyword(token);
        }

        public Observable<BaseResponse<BaseBean>> followShop(String code, String token) {
            return UrlUtils.getInstance().addProductCollection(code, token);
        }

        public Observable<BaseResponse<BaseBean>> unfollowShop(String shopCode, String token) {
            return UrlUtils.getInstance().updateUserStatus(shopCode, token);
        }

        /**
         * Here pagesize comes before pagenumber. getCouponList takes pagenumber first, so check
         * the order for each method rather than assuming one pattern.
         */
        public Observable<BaseResponse<List<String>>> getSearchSuggestions(String searchType, String phoneOrgan, String pagesize, String pagenumber, String promotionChanel, String key) {
            return UrlUtils.getInstance().fetchCartGoodsIds(searchType, phoneOrgan, pagesize, pagenumber, promotionChanel, key);
        }

        public Observable<BaseResponse<BaseBean>> cancelSubscription(String token) {
            return UrlUtils.getInstance().submitActionOneJ(token);
        }

        public Observable<BaseResponse<BaseBean>> deleteAddress(String addressId) {
            return UrlUtils.getInstance().submitActionOneK(addressId);
        }

        public Observable<BaseResponse<List<MsgVideoListBean>>> getMsgVideoList(String token, String messageId) {
            return UrlUtils.getInstance().fetchMsgVideoListB(token, messageId);
        }

        public Observable<BaseResponse<BaseBean>> clearMessages(String token) {
            return UrlUtils.getInstance().submitActionOneU(token);
        }

        public Observable<BaseResponse<BaseBean>> setDefaultAddress(String addressId, String token) {
            return UrlUtils.getInstance().attentionUser(addressId, token);
        }

        public Observable<BaseResponse<BaseBean>> confirmReceipt(String businessId) {
            return UrlUtils.getInstance().submitActionOneF(businessId);
        }

        public Observable<BaseResponse<BaseBean>> removeCart(String token) {
            return UrlUtils.getInstance().submitProductRequest(token);
        }

        public Observable<BaseResponse<BaseBean>> closeAccount(String whereUrl) {
            return UrlUtils.getInstance().submitActionOneAE(whereUrl);
        }

        public Observable<BaseResponse<BaseBean>> revokeShare(String code) {
            return UrlUtils.getInstance().deleteRecord(code);
        }

        public Observable<BaseResponse<List<FansListBean>>> getFansList(String userid, String type, String page_token) {
            return UrlUtils.getInstance().fetchUserFansList(userid, type, page_token);
        }

        public Observable<BaseResponse<List<CouponShopBean>>> getShopCoupons(String cate_code, String floor, String page_no, String userid) {
            return UrlUtils.getInstance().fetchCouponShops(cate_code, floor, page_no, userid);
        }

        public Observable<BaseResponse<BargainRecordBean>> getBargainRecord(String code) {
            return UrlUtils.getInstance().fetchBargainRecord(code);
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

        public Observable<BaseResponse<List<CouponProductBean>>> getCouponProducts(String cate_code, String floor, String page_no, String userid) {
            return UrlUtils.getInstance().fetchCouponProducts(cate_code, floor, page_no, userid);
        }

        public Observable<BaseResponse<RuleBean>> getRules(String type) {
            return UrlUtils.getInstance().fetchRule(type);
        }

        public Observable<BaseResponse<ThematicTopBean>> getThematicTop(String code, String sorter) {
            return UrlUtils.getInstance().fetchThematicTop(code, sorter);
        }

        public Observable<BaseResponse<UApproveBean>> getApproveStatus(String userid) {
            return UrlUtils.getInstance().fetchUApprove(userid);
        }

        public Observable<BaseResponse<RecommendBean>> getRecommend(String code) {
            return UrlUtils.getInstance().fetchUserRecommend(code);
        }

        public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommend(String phoneOrgan) {
            return UrlUtils.getInstance().fetchStrictRecommend(phoneOrgan);
        }

        public Observable<BaseResponse<VideoCommentListBean2>> getVideoComments(String videoId, String pagesize, String token) {
            return UrlUtils.getInstance().fetchVideoCommentListTwo(videoId, pagesize, token);
        }

        public Observable<BaseResponse<List<DirectDescentBean>>> getDirectDescent(String currentPage, String pageSize, String token) {
            return UrlUtils.getInstance().fetchDirectDescents(currentPage, pageSize, token);
        }

        public Observable<BaseResponse<List<SearchLikeBean>>> getSearchLike(String token) {
            return UrlUtils.getInstance().fetchSearchLike(token);
        }

        public Observable<BaseResponse<List<HotSearchKeyBean>>> getHotSearchKeys() {
            return UrlUtils.getInstance().fetchHotSearchKeys();
        }

        /**
         * The paging pair comes last here, as pagesize then pagenumber, after token and key.
         */
        public Observable<BaseResponse<MyFeedBackBean>> getFeedback(String token, String key, String pagesize, String pagenumber) {
            return UrlUtils.getInstance().fetchMyFeedBack(token, key, pagesize, pagenumber);
        }

        public Observable<BaseResponse<List<GiftZoneRecommendBean>>> getGiftZoneRecommend(String token) {
            return UrlUtils.getInstance().fetchGiftZoneRecommend(token);
        }

        public Observable<BaseResponse<HomeProductsModel>> getHomeProducts(String page_no, String page_size, String userid) {
            return UrlUtils.getInstance().fetchHomeProducts(page_no, page_size, userid);
        }

        public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillProducts(String page_size, String userid) {
            return UrlUtils.getInstance().fetchSeckillProducts(page_size, userid);
        }

        /**
         * Eight String parameters are forwarded by position. p and pc are passed through exactly
         * as they are named.
         */
        public Observable<BaseResponse<VideoListBean>> getVideoList(String type, String columnId, String categoryId, String sortType, String searchValue, String p, String pc, String token) {
            return UrlUtils.getInstance().fetchVideoListEight(type, columnId, categoryId, sortType, searchValue, p, pc, token);
        }

        public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommendByKey(String key) {
            return UrlUtils.getInstance().fetchRecommendProductsByPrid(key);
        }

        public Observable<BaseResponse<OrderSubmitPreviewBean>> previewOrder(String cartIds, String isCoin, String isOtp, String type, String userId) {
            return UrlUtils.getInstance().fetchOrderSubmitPreview(cartIds, isCoin, isOtp, type, userId);
        }

        public Observable<BaseResponse<MsgCustomerInfoBean>> getCustomerInfo() {
            return UrlUtils.getInstance().fetchMsgCustomerInfo();
        }

        public Observable<BaseResponse<IntegralProductBean>> getIntegralProduct(String floor, String orderBy, String pagenum, String pagesize, String classifyCode, String isOrigin, String customerId, String key, String pId) {
            return UrlUtils.getInstance().fetchIntegralProduct(floor, orderBy, pagenum, pagesize, classifyCode, isOrigin, customerId, key, pId);
        }

        public Observable<BaseResponse<PromotionBean>> getPromotion(String userid, String floor, String pagenum, String pagesize) {
            return UrlUtils.getInstance().fetchPromotion(userid, floor, pagenum, pagesize);
        }

        public Observable<BaseResponse<List<UAddressBean>>> getAddressList() {
            return UrlUtils.getInstance().fetchUserAddressList();
        }

        public Observable<BaseResponse<StoreAdBean>> getStoreAd(String adcode) {
            return UrlUtils.getInstance().fetchStoreAd(adcode);
        }

        public Observable<BaseResponse<List<UbrandBean>>> getBrandList() {
            return UrlUtils.getInstance().fetchBrandList();
        }

        public Observable<BaseResponse<List<UclassifyBean>>> getClassifyList(String level) {
            return UrlUtils.getInstance().fetchUclassify(level);
        }

        public Observable<BaseResponse<UchooseHomeBean>> getChooseHome() {
            return UrlUtils.getInstance().fetchUchooseHome();
        }

        public Observable<BaseResponse<UchooseProductBean>> getChooseProducts(String cate_code, String floor, String page_size) {
            return UrlUtils.getInstance().fetchUchooseProduct(cate_code, floor, page_size);
        }

        /**
         * Twelve String parameters are forwarded by position. The two filter strings come last,
         * after the price bounds.
         */
        public Observable<BaseResponse<HomeProductsModel>> getHomeProductsFiltered(String activity_id, String activity_type, String page_no, String page_size, String user_id, String user_log,
                                                                                 String keyWord, String sort, String minPrice, String maxPrice, String promotionFilter, String returnFilter) {
            return UrlUtils.getInstance().fetchHomeProductsB(activity_id, activity_type, page_no, page_size, user_id, user_log, keyWord, sort, minPrice, maxPrice, promotionFilter, returnFilter);
        }

        public Observable<BaseResponse<List<UseckillBean>>> getSeckillList(String deadline, String page_no, String page_size, String userid) {
            return UrlUtils.getInstance().fetchUseckillBeanList(deadline, page_no, page_size, userid);
        }

        public Observable<BaseResponse<StraightDownBean>> getStraightDown(String invite_code, String page_no) {
            return UrlUtils.getInstance().fetchWalkProducts(invite_code, page_no);
        }

        public Observable<BaseResponse<EditBean>> getEditInfo() {
            return UrlUtils.getInstance().fetchEditInfo();
        }

        public Observable<BaseResponse<IntegralInfoBean>> getIntegralInfo(String userId) {
            return UrlUtils.getInstance().fetchIntegralInfo(userId);
        }

        public Observable<BaseResponse<List<VideoListBean2>>> getVideoListPaged(String search_id, String categoryId, String p, String pc) {
            return UrlUtils.getInstance().fetchUserVideoList(search_id, categoryId, p, pc);
        }

        /**
         * Paged, ByRange and ByCategory share this payload but lay out their arguments
         * differently. Paged appends user_log at the end, ByRange puts min_value and max_value
         * right after activity_flag, and ByCategory puts activity_cateId before activity_flag.
         */
        public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivities(String activity_flag, String page_no, String page_size, String phone_organ, String user_id) {
            return UrlUtils.getInstance().fetchHomeActivities(activity_flag, page_no, page_size, phone_organ, user_id);
        }

        public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivitiesPaged(String activity_flag, String page_no, String page_size, String phone_organ, String user_id, String user_log) {
            return UrlUtils.getInstance().fetchPlatActivities(activity_flag, page_no, page_size, phone_organ, user_id, user_log);
        }

        public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivitiesByRange(String activity_flag, String min_value, String max_value, String page_no, String page_size, String phone_organ, String user_id) {
            return UrlUtils.getInstance().fetchTypedActivities(activity_flag, min_value, max_value, page_no, page_size, phone_organ, user_id);
        }

        public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommendList(String cate_code, String page_size) {
            return UrlUtils.getInstance().fetchPlatRecommend(cate_code, page_size);
        }

        public Observable<BaseResponse<SelectionRecommendBean>> getSelectionRecommend(String code) {
            return UrlUtils.getInstance().fetchSelectionRecommend(code);
        }

        public Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> getThematicHomeItems(String cateCode) {
            return UrlUtils.getInstance().fetchThematicHomeList(cateCode);
        }

        /**
         * applyEvent has the same five parameters in the same order and the same payload. Only the
         * UrlUtils method called differs.
         */
        public Observable<BaseResponse<ApplyActivityBean>> applyActivity(String code, String user_id, String good_code, String good_sid, String number) {
            return UrlUtils.getInstance().fetchApplyActivity(code, user_id, good_code, good_sid, number);
        }

        public Observable<BaseResponse<BaseBean>> setOrderState(String sn, String state) {
            return UrlUtils.getInstance().cancelUserItem(sn, state);
        }

        public Observable<BaseResponse<SubmitAdOrderBean>> submitAdOrder(String productCode) {
            return UrlUtils.getInstance().submitAdOrderRequest(productCode);
        }

        public Observable<BaseResponse<List<MsgVideoListBean>>> getMsgVideoListByUser(String uid, String lastId) {
            return UrlUtils.getInstance().fetchMsgVideoList(uid, lastId);
        }

        public Observable<BaseResponse<List<VideoClumnBean>>> getVideoColumns() {
            return UrlUtils.getInstance().fetchVideoColumns();
        }

        public Observable<BaseResponse<List<MsgVideoListBean>>> getVideoMessages(String token, String msgId) {
            return UrlUtils.getInstance().fetchMsgVideoListC(token, msgId);
        }

        /**
         * The payload is a boxed Integer, so unboxing it into an int throws NullPointerException
         * if it is null.
         */
        public Observable<BaseResponse<Integer>> getCountByType(String type, String phone_organ) {
            return UrlUtils.getInstance().fetchCount(type, phone_organ);
        }

        /**
         * applyShopUnpaid takes the same nine parameters in the same order but returns
         * ApplyShopNoPayBean instead of AppyShopBean.
         */
        public Observable<BaseResponse<AppyShopBean>> applyShop(String userId, String qq, String shopName, String area, String product, String telephone, String mobile, String userName, String rightName) {
            return UrlUtils.getInstance().fetchAppyShop(userId, qq, shopName, area, product, telephone, mobile, userName, rightName);
        }

        public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoBrowseHistory(String memberId, String pagesize, String pagenumber) {
            return UrlUtils.getInstance().fetchVideoBrowse(memberId, pagesize, pagenumber);
        }

        public Observable<BaseResponse<ApplyShopNoPayBean>> applyShopUnpaid(String userId, String qq, String shopName, String area, String product, String telephone, String mobile, String userName, String rightName) {
            return UrlUtils.getInstance().fetchApplyShopOrder(userId, qq, shopName, area, product, telephone, mobile, userName, rightName);
        }

        public Observable<BaseResponse<AliPayInfoBean>> getAliPayInfo(String discount, String orderId, String type) {
            return UrlUtils.getInstance().bindAliPay(discount, orderId, type);
        }

        public Observable<BaseResponse<BaseBean>> bindAccount(String account, String accountNumber, String identityNumber, String realName, String type, String userId) {
            return UrlUtils.getInstance().submitActionSix(account, accountNumber, identityNumber, realName, type, userId);
        }

        public Observable<BaseResponse<BaseBean>> removeSubscription(String userid) {
            return UrlUtils.getInstance().submitActionOneT(userid);
        }

        public Observable<BaseResponse<BaseBean>> saveRemark(String save1, String save2, String save3, String save4) {
            return UrlUtils.getInstance().submitActionFour(save1, save2, save3, save4);
        }

        public Observable<BaseResponse<SubmitAdOrderBean>> getAdOrderDetail(String adSn) {
            return UrlUtils.getInstance().submitAdOrder(adSn);
        }

        public Observable<BaseResponse<CreatRoomBean>> createLiveRoom(String token) {
            return UrlUtils.getInstance().fetchCreateRoom(token);
        }

        public Observable<BaseResponse<BaseBean>> reportVideo(String type, String token, String videoId) {
            return UrlUtils.getInstance().submitActionThreeG(type, token, videoId);
        }

        /**
         * Seven String parameters are forwarded by position. repeat_pwd1 comes before password, so
         * swapping the two would still compile.
         */
        public Observable<BaseResponse<BaseBean>> changePassword(String repeat_pwd1, String password, String user_name, String code, String codeType, String phone, String phonecode) {
            return UrlUtils.getInstance().addBankCard(repeat_pwd1, password, user_name, code, codeType, phone, phonecode);
        }

        public Observable<BaseResponse<BaseBean>> cancelOrderById(String businessId) {
            return UrlUtils.getInstance().submitActionOneV(businessId);
        }

        public Observable<BaseResponse<List<AddressListBean>>> getAddressListByUser(String token) {
            return UrlUtils.getInstance().fetchAddressList(token);
        }

        public Observable<BaseResponse<BaseBean>> saveAddress(String addressId, String realName, String token) {
            return UrlUtils.getInstance().submitActionThreeB(addressId, realName, token);
        }

        public Observable<BaseResponse<BaseBean>> setShopName(String shopName, String token) {
            return UrlUtils.getInstance().confirmUserItem(shopName, token);
        }

        public Observable<BaseResponse<BaseBean>> deleteCollection(String uid) {
            return UrlUtils.getInstance().submitActionOneI(uid);
        }

        public Observable<BaseResponse<BaseBean>> addToCart(String phoneOrgan, String token) {
            return UrlUtils.getInstance().submitActionTwo(phoneOrgan, token);
        }

        /**
         * submitGroupOrderNew has an identical parameter list and payload. Callers choose between
         * them only by method name.
         */
        public Observable<BaseResponse<GroupOrderSubmitBean>> submitGroupOrder(String addressId, String amount, String recharge, String sourceGrpId, String proCode, String skuCode, String token, String userPhoneOrgan) {
            return UrlUtils.getInstance().fetchActivityOrderSubmit(addressId, amount, recharge, sourceGrpId, proCode, skuCode, token, userPhoneOrgan);
        }

        public Observable<BaseResponse<BaseBean>> submitReview(String aid, String content, String photo, String star, String token) {
            return UrlUtils.getInstance().submitActionFiveB(aid, content, photo, star, token);
        }

        public Observable<BaseResponse<BaseBean>> modifyNickname(String nickname, String token) {
            return UrlUtils.getInstance().markFriend(nickname, token);
        }

        public Observable<BaseResponse<BafgainBean>> createBargain(String mobile, String proCode, String proSkuCode, String shareKey, String sid) {
            return UrlUtils.getInstance().fetchBargain(mobile, proCode, proSkuCode, shareKey, sid);
        }

        public Observable<BaseResponse<BaseBean>> bindPhone(String mobile, String userId) {
            return UrlUtils.getInstance().submitShopProduct(mobile, userId);
        }

        public Observable<BaseResponse<BaseBean>> followUser(String code, String token) {
            return UrlUtils.getInstance().submitActionTwoJ(code, token);
        }

        /**
         * The image travels as a String argument, base64image, like every other parameter here.
         */
        public Observable<BaseResponse<BaseBean>> uploadImage(String base64image, String component, String ext, String filename, String parent, String type) {
            return UrlUtils.getInstance().submitLiveReport(base64image, component, ext, filename, parent, type);
        }

        public Observable<BaseResponse<BaseBean>> joinGroup(String grpId, String token) {
            return UrlUtils.getInstance().submitActionTwoAE(grpId, token);
        }

        public Observable<BaseResponse<BaseBean>> confirmPayment(String id, String phone) {
            return UrlUtils.getInstance().setUserType(id, phone);
        }

        public Observable<BaseResponse<BaseBean>> submitFeedback(String content, String images) {
            return UrlUtils.getInstance().submitActionTwoE(content, images);
        }

        public Observable<BaseResponse<BaseBean>> sendMessage(String atUsers, String filename, String message, String session_token, String type) {
            return UrlUtils.getInstance().submitActionFiveC(atUsers, filename, message, session_token, type);
        }

        public Observable<BaseResponse<BaseBean>> deleteMessage(String sessionId, String token) {
            return UrlUtils.getInstance().submitActionTwoK(sessionId, token);
        }

        public Observable<BaseResponse<HomeClassifyBean>> getClassifyHome(String userid) {
            return UrlUtils.getInstance().fetchHomeClassify(userid);
        }

        public Observable<BaseResponse<BaseBean>> setTopVideo(String token, String videoId) {
            return UrlUtils.getInstance().submitActionTwoF(token, videoId);
        }

        public Observable<BaseResponse<BaseBean>> likeComment(String id, String type) {
            return UrlUtils.getInstance().updateFriendStatus(id, type);
        }

        public Observable<BaseResponse<BaseBean>> setRemindTime(String stime, String token) {
            return UrlUtils.getInstance().removeUserItem(stime, token);
        }

        public Observable<BaseResponse<BaseBean>> updateShopLogo(String shopLog, String token) {
            return UrlUtils.getInstance().submitActionTwoAD(shopLog, token);
        }

        public Observable<BaseResponse<BaseBean>> checkFollowStatus(String noticeId, String token) {
            return UrlUtils.getInstance().submitVideoNotice(noticeId, token);
        }

        public Observable<BaseResponse<BaseBean>> hideVideo(String token, String videoId) {
            return UrlUtils.getInstance().deleteUserRecord(token, videoId);
        }

        public Observable<BaseResponse<BaseBean>> clearCart(String token) {
            return UrlUtils.getInstance().cancelRecord(token);
        }

        public Observable<BaseResponse<BaseBean>> renameGroup(String friendGroupCode, String token) {
            return UrlUtils.getInstance().clearUserRecords(friendGroupCode, token);
        }

        public Observable<BaseResponse<BaseBean>> deleteTag(String id) {
            return UrlUtils.getInstance().readRecord(id);
        }

        public Observable<BaseResponse<BaseBean>> acceptInvite(String token) {
            return UrlUtils.getInstance().submitActionOneL(token);
        }

        public Observable<BaseResponse<BaseBean>> collectArticle(String articleId, String token) {
            return UrlUtils.getInstance().submitActionTwoH(articleId, token);
        }

        public Observable<BaseResponse<BaseBean>> unbindAccount(String token, String code) {
            return UrlUtils.getInstance().submitActionTwoD(token, code);
        }

        public Observable<BaseResponse<HeadLinePayBean>> payHeadLine(String shopCode, String todays, String token, String type) {
            return UrlUtils.getInstance().fetchHeadLinePay(shopCode, todays, token, type);
        }

        public Observable<BaseResponse<BaseBean>> cancelRefund(String businessId) {
            return UrlUtils.getInstance().submitActionOneY(businessId);
        }

        public Observable<BaseResponse<BaseBean>> setAvatar(String token, String type) {
            return UrlUtils.getInstance().toggleShopItem(token, type);
        }

        public Observable<BaseResponse<BaseBean>> updateAddress(String area, String areaCode) {
            return UrlUtils.getInstance().deleteUserItem(area, areaCode);
        }

        public Observable<BaseResponse<BaseBean>> setDefaultCard(String token, String email) {
            return UrlUtils.getInstance().submitUserRequest(token, email);
        }

        public Observable<BaseResponse<List<VideoListBean2>>> getVideoListByTag(String tagCode, String token) {
            return UrlUtils.getInstance().fetchVideoListTwo(tagCode, token);
        }

        public Observable<BaseResponse<CollectionModel>> getCollection(String token, String keys, String p) {
            return UrlUtils.getInstance().fetchCollection(token, keys, p);
        }

        public Observable<BaseResponse<BaseBean>> followTopic(String tagCode, String token) {
            return UrlUtils.getInstance().deleteProductCollection(tagCode, token);
        }

        public Observable<BaseResponse<AdOrderListBean>> getAdOrderList(String currentPage, String pageSize, String token, String type) {
            return UrlUtils.getInstance().fetchAdOrderList(currentPage, pageSize, token, type);
        }

        public Observable<BaseResponse<BaseBean>> unfollowTopic(String tagCode, String token) {
            return UrlUtils.getInstance().removeShopItem(tagCode, token);
        }

        public Observable<BaseResponse<List<CollectShopModel>>> getCollectShops(String uid, String page, String size) {
            return UrlUtils.getInstance().fetchCollectShops(uid, page, size);
        }

        public Observable<BaseResponse<BaseBean>> removeCollectShop(String uid, String shopCode) {
            return UrlUtils.getInstance().submitByIds(uid, shopCode);
        }

        public Observable<BaseResponse<BabyPromoteListBean>> getBabyPromote(String adcode, String current, String size) {
            return UrlUtils.getInstance().fetchBabyPromoteList(adcode, current, size);
        }

        public Observable<BaseResponse<BaseBean>> submitRating(String id, String type) {
            return UrlUtils.getInstance().updateShopItem(id, type);
        }

        public Observable<BaseResponse<List<AttrBean>>> getAttrList() {
            return UrlUtils.getInstance().fetchAttrList();
        }

        /**
         * The payload is a bare String, with no bean around it.
         */
        public Observable<BaseResponse<String>> getStringResult(String pushTokenId) {
            return UrlUtils.getInstance().fetchStringResultF(pushTokenId);
        }

        public Observable<BaseResponse<BaseBean>> cancelTask(String code) {
            return UrlUtils.getInstance().resetUserState(code);
        }

        public Observable<BaseResponse<ClassifyBean>> getClassifyAll() {
            return UrlUtils.getInstance().fetchClassifyDetail();
        }

        public Observable<BaseResponse<ChatMsgListBean>> getChatMessages(String uid, String filed) {
            return UrlUtils.getInstance().fetchChatMsgList(uid, filed);
        }

        public Observable<BaseResponse<CommodityModel>> getCommodityDetail(String activity_id, String siteCode, String skuCode, String type, String userId) {
            return UrlUtils.getInstance().fetchCommodity(activity_id, siteCode, skuCode, type, userId);
        }

        public Observable<BaseResponse<WaitCommnetBean>> getWaitComment(String token) {
            return UrlUtils.getInstance().fetchWaitCommnet(token);
        }

        public Observable<BaseResponse<ProductDetailBean>> getProductDetail(String activity_id, String code, String site_code, String user_id, String userPhone) {
            return UrlUtils.getInstance().fetchProductDetail(activity_id, code, site_code, user_id, userPhone);
        }

        public Observable<BaseResponse<HomeModel>> getHomeCache() {
            return UrlUtils.getInstance().fetchHomeData();
        }

        /**
         * Twelve String parameters are forwarded by position, with pagenum before pagesize.
         */
        public Observable<BaseResponse<HomeProductsModel>> getHomeProductsByQuery(String activity_type, String conPrice, String floor, String num, String pagenum, String pagesize, String pId, String priceOrder, String promotionFilter, String refPrice, String returnFilter, String user_id) {
            return UrlUtils.getInstance().fetchHomeProductsC(activity_type, conPrice, floor, num, pagenum, pagesize, pId, priceOrder, promotionFilter, refPrice, returnFilter, user_id);
        }

        public Observable<BaseResponse<RecommendBean>> getRecommendByCategory(String currentPage, String userId, String customerId) {
            return UrlUtils.getInstance().fetchRecommend(currentPage, userId, customerId);
        }

        public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillByCategory(String category, String endDate, String pageSize, String userId) {
            return UrlUtils.getInstance().fetchSeckillProductList(category, endDate, pageSize, userId);
        }

        public Observable<BaseResponse<LogisticsMsgBean>> getLogistics(String code, String orderId, String phone) {
            return UrlUtils.getInstance().fetchLogisticsMsg(code, orderId, phone);
        }

        public Observable<BaseResponse<AfterSaleBean>> getAfterSale(String sort, String keywords, String pagesize, String pagenumber) {
            return UrlUtils.getInstance().fetchAfterSale(sort, keywords, pagesize, pagenumber);
        }

        public Observable<BaseResponse<ShopCommnetBean>> getShopComments(String currentPage, String pageSize, String goodsCode, String pushId, String token) {
            return UrlUtils.getInstance().fetchShopComment(currentPage, pageSize, goodsCode, pushId, token);
        }

        public Observable<BaseResponse<ShopCarListBean>> getCartList(String userPhone, String phoneOrgan) {
            return UrlUtils.getInstance().fetchShopCarList(userPhone, phoneOrgan);
        }

        public Observable<BaseResponse<BaseBean>> setOrderStatus(String currentStatus, String opusername, String orderId) {
            return UrlUtils.getInstance().submitActionThreeE(currentStatus, opusername, orderId);
        }

        public Observable<BaseResponse<DailyGoodShopListBean>> getDailyGoodShops(String orderBy, String currentPage, String pageSize, String userName) {
            return UrlUtils.getInstance().fetchDailyGoodShopList(orderBy, currentPage, pageSize, userName);
        }

        public Observable<BaseResponse<DirectSellBean>> getDirectSell(String invite_code, String keys, String page_no) {
            return UrlUtils.getInstance().fetchDirectSell(invite_code, keys, page_no);
        }

        public Observable<BaseResponse<ShopManageDataBean>> getShopManageData(String activity_flag, String activity_id, String page_no, String page_size, String user_id) {
            return UrlUtils.getInstance().fetchShopManageData(activity_flag, activity_id, page_no, page_size, user_id);
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHome(String code) {
            return UrlUtils.getInstance().fetchThematicHomeF(code);
        }

        public Observable<BaseResponse<Integer>> getCountByUser(String phone_organ) {
            return UrlUtils.getInstance().fetchUnreadCount(phone_organ);
        }

        public Observable<BaseResponse<SystemMsgBean>> getSystemMessages(String isRead, String pageSize, String token) {
            return UrlUtils.getInstance().fetchSystemMsg(isRead, pageSize, token);
        }

        public Observable<BaseResponse<UserAfterSaleDataBean>> getUserAfterSaleData(String currentPage, String pageSize, String token, String type) {
            return UrlUtils.getInstance().fetchUserAfterSale(currentPage, pageSize, token, type);
        }

        public Observable<BaseResponse<List<CardListBean>>> getCardList(String phoneOrgan) {
            return UrlUtils.getInstance().fetchCardList(phoneOrgan);
        }

        /**
         * getThematicHomeByType, getThematicHomeSorted, getThematicHomeFiltered and
         * getThematicHomeByGroup all take thematicCode plus one more String. Each sends that
         * second String to a different UrlUtils method.
         */
        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeByType(String thematicCode, String type) {
            return UrlUtils.getInstance().fetchThematicHomeC(thematicCode, type);
        }

        public Observable<BaseResponse<ClassifyBean>> getClassifyOrdered() {
            return UrlUtils.getInstance().fetchClassify();
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeSorted(String thematicCode, String sorter) {
            return UrlUtils.getInstance().fetchThematicHome(thematicCode, sorter);
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeFiltered(String thematicCode, String user) {
            return UrlUtils.getInstance().fetchThematicHomeE(thematicCode, user);
        }

        public Observable<BaseResponse<ThematicAllBean>> getThematicAll(String type) {
            return UrlUtils.getInstance().fetchThematicAll(type);
        }

        public Observable<BaseResponse<List<ThematicMenuBean>>> getThematicMenu(String phoneOrgan) {
            return UrlUtils.getInstance().fetchThematicMenu(phoneOrgan);
        }

        public Observable<BaseResponse<ThematicGoodsBean>> getThematicGoods(String catecode, String orderBy, String pageNo, String pageSize) {
            return UrlUtils.getInstance().fetchThematicGoods(catecode, orderBy, pageNo, pageSize);
        }

        public Observable<BaseResponse<ClassifyModel>> getClassifyModel() {
            return UrlUtils.getInstance().fetchClassifyModel();
        }

        public Observable<BaseResponse<CommitItemBean>> getCommitItem(String isZero, String pageNo, String pageSize, String type) {
            return UrlUtils.getInstance().fetchCommitItems(isZero, pageNo, pageSize, type);
        }

        public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookList(String code, String pageNo, String pageSize, String userName) {
            return UrlUtils.getInstance().fetchOtherGroupBookList(code, pageNo, pageSize, userName);
        }

        public Observable<BaseResponse<String>> getStringByKey(String source) {
            return UrlUtils.getInstance().fetchStringResultD(source);
        }

        public Observable<BaseResponse<ThematicVideoGoodsBean>> getThematicVideoGoods(String pageNo, String pageSize, String thematicCode) {
            return UrlUtils.getInstance().fetchThematicVideoGoods(pageNo, pageSize, thematicCode);
        }

        public Observable<BaseResponse<List<SamplePictureBean>>> getSamplePictures(String indexFlag) {
            return UrlUtils.getInstance().fetchSamplePictures(indexFlag);
        }

        /**
         * getGroupBookingByTeam, getGroupBookingDetail, getGroupBookingByPage,
         * getGroupBookingHistory and getGroupBookingByCode take the same four parameters in this
         * order and return the same payload. Only the method called tells them apart.
         */
        public Observable<BaseResponse<GroupBookingBean>> getGroupBooking(String grpId, String token, String userId, String userPhone) {
            return UrlUtils.getInstance().fetchGroupBookingB(grpId, token, userId, userPhone);
        }

        public Observable<BaseResponse<List<BarginOrderListBean>>> getBargainOrders(String currentPage, String pageSize, String token) {
            return UrlUtils.getInstance().fetchBarginOrderList(currentPage, pageSize, token);
        }

        public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookPage(String currentPage, String pageSize, String searchType, String token) {
            return UrlUtils.getInstance().fetchGroupBookListB(currentPage, pageSize, searchType, token);
        }

        /**
         * The registerPoint family (Daily, Weekly, ByShop, Bonus, ByCode) shares this four-String
         * signature. registerPointByPhone and registerPointByDevice insert isLock as the third
         * argument, which moves phoneOrgan and phone one place later.
         */
        public Observable<BaseResponse<PointRegistBean>> registerPoint(String code, String distId, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().fetchPointRegistThree(code, distId, phoneOrgan, phone);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointDaily(String code, String distId, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().fetchPointRegist(code, distId, phoneOrgan, phone);
        }

        public Observable<BaseResponse<List<ChaDianLifeBean>>> getLifeList(String adcode, String page_size) {
            return UrlUtils.getInstance().fetchChaDianLifeB(adcode, page_size);
        }

        public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoBrowseList(String isPast, String page, String size) {
            return UrlUtils.getInstance().fetchVideoBrowseUsers(isPast, page, size);
        }

        public Observable<BaseResponse<BaseBean>> updateTags(String tagCode, String token) {
            return UrlUtils.getInstance().submitActionTwoM(tagCode, token);
        }

        public Observable<BaseResponse<CouponCenterBean>> getCouponCenter(String token) {
            return UrlUtils.getInstance().fetchCouponCenter(token);
        }

        public Observable<BaseResponse<List<CouponListBean>>> getCouponList(String pagenumber, String pagesize) {
            return UrlUtils.getInstance().fetchCouponList(pagenumber, pagesize);
        }

        public Observable<BaseResponse<ApplyActivityBean>> applyEvent(String code, String user_id, String good_code, String good_sid, String number) {
            return UrlUtils.getInstance().fetchPlatApplyActivity(code, user_id, good_code, good_sid, number);
        }

        /**
         * The payload is typed Object, so the caller has to check its runtime type before casting
         * it.
         */
        public Observable<BaseResponse<Object>> getObjectResult(String adcode) {
            return UrlUtils.getInstance().fetchObjectResult(adcode);
        }

        public Observable<BaseResponse<CollectArticleModel>> getCollectArticles(String phoneOrgan, String page_size, String token) {
            return UrlUtils.getInstance().fetchCollectArticle(phoneOrgan, page_size, token);
        }

        public Observable<BaseResponse<HongBaoListBean>> getHongBaoList(String running, String current, String size) {
            return UrlUtils.getInstance().fetchHongBao(running, current, size);
        }

        public Observable<BaseResponse<RedPagePayBean>> payRedPage(String count, String phone_organ, String token) {
            return UrlUtils.getInstance().fetchRedPagePay(count, phone_organ, token);
        }

        public Observable<BaseResponse<List<String>>> getStringList(String phone_organ) {
            return UrlUtils.getInstance().fetchStringListB(phone_organ);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointWeekly(String code, String distId, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().fetchPointRegistFour2(code, distId, phoneOrgan, phone);
        }

        public Observable<BaseResponse<List<AdListBean>>> getAdList() {
            return UrlUtils.getInstance().fetchOtherAdList();
        }

        public Observable<BaseResponse<List<LastLogistBean>>> getLastLogistics(String phone) {
            return UrlUtils.getInstance().fetchLastLogist(phone);
        }

        public Observable<BaseResponse<BaseBean>> setTopFlag(String sn, String token) {
            return UrlUtils.getInstance().updateUserRecord(sn, token);
        }

        public Observable<BaseResponse<LiveListBean>> getLiveList(String pageNo, String pageSize, String token) {
            return UrlUtils.getInstance().fetchLiveList(pageNo, pageSize, token);
        }

        public Observable<BaseResponse<BaseBean>> endLive(String code, String token) {
            return UrlUtils.getInstance().removeUserRecord(code, token);
        }

        public Observable<BaseResponse<List<LiveGoodsBean>>> getLiveGoods(String code) {
            return UrlUtils.getInstance().fetchLiveGoods(code);
        }

        public Observable<BaseResponse<HistoryMsgBean>> getHistoryMessages(String conversationId, String isUpdate, String search_id, String size) {
            return UrlUtils.getInstance().fetchHistoryMsg(conversationId, isUpdate, search_id, size);
        }

        public Observable<BaseResponse<GetMsgMsgBean>> getMsgMessage(String code) {
            return UrlUtils.getInstance().fetchGetMsg(code);
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeByGroup(String thematicCode, String top) {
            return UrlUtils.getInstance().fetchThematicHomeB(thematicCode, top);
        }

        public Observable<BaseResponse<ArticleListBean>> getArticleList(String isVideo, String page_no, String page_size, String phone_organ) {
            return UrlUtils.getInstance().fetchArticleList(isVideo, page_no, page_size, phone_organ);
        }

        public Observable<BaseResponse<HeadLineApplyBean>> getHeadLineApply() {
            return UrlUtils.getInstance().fetchHeadLineApply();
        }

        public Observable<BaseResponse<List<AreaBean>>> getAreaList() {
            return UrlUtils.getInstance().fetchAreaList();
        }

        public Observable<BaseResponse<HeadLineOrderListBean>> getHeadLineOrders(String pageNo, String pageSize, String token) {
            return UrlUtils.getInstance().fetchHeadLineOrders(pageNo, pageSize, token);
        }

        public Observable<BaseResponse<List<RechargeRecordBean>>> getRechargeRecords(String pageNo, String token) {
            return UrlUtils.getInstance().fetchRechargeRecords(pageNo, token);
        }

        public Observable<BaseResponse<List<PayListBean>>> getPayList() {
            return UrlUtils.getInstance().fetchPayList();
        }

        public Observable<BaseResponse<BaseBean>> removeCoupon(String sn) {
            return UrlUtils.getInstance().refreshUserState(sn);
        }

        public Observable<BaseResponse<List<UserCouponBean>>> getUserCoupons(String costPrice, String currentPage) {
            return UrlUtils.getInstance().fetchUserCoupons(costPrice, currentPage);
        }

        public Observable<BaseResponse<List<PayTypeBean>>> getPayTypes(String id, String type) {
            return UrlUtils.getInstance().fetchPayTypes(id, type);
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingByTeam(String grpId, String token, String userId, String userPhone) {
            return UrlUtils.getInstance().fetchGroupBookingC(grpId, token, userId, userPhone);
        }

        public Observable<BaseResponse<List<AdListBean>>> getAdListHome() {
            return UrlUtils.getInstance().fetchAdList();
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingDetail(String grpId, String token, String userId, String userPhone) {
            return UrlUtils.getInstance().fetchGroupBookingD(grpId, token, userId, userPhone);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointByShop(String code, String distId, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().fetchPointRegistFour(code, distId, phoneOrgan, phone);
        }

        public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookListFiltered(String currentPage, String pageSize, String searchType, String token) {
            return UrlUtils.getInstance().fetchGroupBookList(currentPage, pageSize, searchType, token);
        }

        /**
         * The payload is a boxed Double. Unboxing it into a double throws if it is null.
         */
        public Observable<BaseResponse<Double>> getAmount(String activity_id, String phone_organ, String site_code) {
            return UrlUtils.getInstance().fetchDoubleValue(activity_id, phone_organ, site_code);
        }

        public Observable<BaseResponse<LeagueShareBean>> getLeagueShare(String token) {
            return UrlUtils.getInstance().fetchLeagueShare(token);
        }

        public Observable<BaseResponse<SettingModel>> getSettings() {
            return UrlUtils.getInstance().fetchSettings();
        }

        public Observable<BaseResponse<List<HomeProductsModel.ListBean>>> getHomeProductList() {
            return UrlUtils.getInstance().fetchHomeProductList();
        }

        public Observable<BaseResponse<List<SearchLikeModel>>> getSearchLikeModels(String token) {
            return UrlUtils.getInstance().fetchSearchLikeModels(token);
        }

        public Observable<BaseResponse<AnnualFeeBean>> getAnnualFee() {
            return UrlUtils.getInstance().fetchAnnualFee();
        }

        public Observable<BaseResponse<RedPacketInfoBean>> getRedPacketInfo(String token) {
            return UrlUtils.getInstance().fetchRedPacketInfo(token);
        }

        public Observable<BaseResponse<ShareAllModel>> getShareAll(String st, String token) {
            return UrlUtils.getInstance().fetchShareAll(st, token);
        }

        public Observable<BaseResponse<SignInBean>> signIn(String phone, String phoneOrgan, String shopId, String token) {
            return UrlUtils.getInstance().fetchSignInB(phone, phoneOrgan, shopId, token);
        }

        public Observable<BaseResponse<BaseBean>> setSignReminder(String stime, String token) {
            return UrlUtils.getInstance().submitActionTwoC(stime, token);
        }

        public Observable<BaseResponse<List<GuessLikeListBean>>> getGuessLike(String userId) {
            return UrlUtils.getInstance().fetchGuessLikeList(userId);
        }

        public Observable<BaseResponse<ApplyShopNoPayBean>> getApplyShopStatus(String userId) {
            return UrlUtils.getInstance().fetchApplyShopNoPay(userId);
        }

        public Observable<BaseResponse<List<ChatShopNewBean>>> getChatShops(String phoneOrgan) {
            return UrlUtils.getInstance().fetchChatShopNew(phoneOrgan);
        }

        public Observable<BaseResponse<DailyGoodShopTabBean>> getDailyGoodShopTabs() {
            return UrlUtils.getInstance().fetchDailyGoodShopTab();
        }

        public Observable<BaseResponse<ShopHomeBean>> getShopHome(String shopCode, String token) {
            return UrlUtils.getInstance().fetchShopHome(shopCode, token);
        }

        public Observable<BaseResponse<LiveStartInfoBean>> getLiveStartInfo(String token) {
            return UrlUtils.getInstance().fetchLiveStartInfo(token);
        }

        public Observable<BaseResponse<BaseBean>> cancelLive(String token) {
            return UrlUtils.getInstance().submitActionOneX(token);
        }

        public Observable<BaseResponse<List<ShopArticleBean>>> getShopArticles(String phone_organ, String shopCode, String user_token) {
            return UrlUtils.getInstance().fetchShopArticles(phone_organ, shopCode, user_token);
        }

        public Observable<BaseResponse<ShopHomeProductBean>> getShopHomeProducts(String activity_flag, String activity_type, String page_no, String page_size, String phone_organ, String user_id, String user_token) {
            return UrlUtils.getInstance().fetchShopHomeProduct(activity_flag, activity_type, page_no, page_size, phone_organ, user_id, user_token);
        }

        public Observable<BaseResponse<HeadLineListBean>> getHeadLineList(String currentPage, String pageSize, String shopCode) {
            return UrlUtils.getInstance().fetchHeadLineList(currentPage, pageSize, shopCode);
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingByPage(String grpId, String token, String userId, String userPhone) {
            return UrlUtils.getInstance().fetchGroupBooking(grpId, token, userId, userPhone);
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingHistory(String grpId, String token, String userId, String userPhone) {
            return UrlUtils.getInstance().fetchGroupBookingE(grpId, token, userId, userPhone);
        }

        public Observable<BaseResponse<UserOrderBean>> getUserOrders(String currentPage, String phoneOrgan, String sourceExt, String sourceName, String sourceType) {
            return UrlUtils.getInstance().fetchUserOrder(currentPage, phoneOrgan, sourceExt, sourceName, sourceType);
        }

        public Observable<BaseResponse<AliPayInfoBean>> getAliPayOrder() {
            return UrlUtils.getInstance().fetchAliPayInfo();
        }

        public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivitiesByCategory(String activity_cateId, String activity_flag, String page_no, String page_size, String phone_organ, String user_id) {
            return UrlUtils.getInstance().fetchPlatActivityProducts(activity_cateId, activity_flag, page_no, page_size, phone_organ, user_id);
        }

        public Observable<BaseResponse<CommissionRecordBean>> getCommissionRecord(String token) {
            return UrlUtils.getInstance().fetchCommissionRecord(token);
        }

        public Observable<BaseResponse<List<UserCouponListBean>>> getUserCouponList(String token) {
            return UrlUtils.getInstance().fetchUserCouponList(token);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointBonus(String code, String distId, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().fetchPointRegistTwo(code, distId, phoneOrgan, phone);
        }

        public Observable<BaseResponse<LeagueWithdrawBean>> getLeagueWithdraw(String token) {
            return UrlUtils.getInstance().fetchLeagueWithdraw(token);
        }

        public Observable<BaseResponse<SignInBean>> signInWithCode(String code, String phone, String phoneOrgan, String token) {
            return UrlUtils.getInstance().fetchSignIn(code, phone, phoneOrgan, token);
        }

        public Observable<BaseResponse<IncomeBean>> getIncome(String token) {
            return UrlUtils.getInstance().fetchIncome(token);
        }

        public Observable<BaseResponse<MonthCardBean>> getMonthCard(String token) {
            return UrlUtils.getInstance().fetchMonthCard(token);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointByCode(String code, String distId, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().fetchPointRegistProducts(code, distId, phoneOrgan, phone);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointByPhone(String code, String distId, String isLock, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().fetchPointRegistFive(code, distId, isLock, phoneOrgan, phone);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointByDevice(String code, String distId, String isLock, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().fetchPointRegistFive2(code, distId, isLock, phoneOrgan, phone);
        }

        public Observable<BaseResponse<MainCouponModel>> getMainCoupon(String phoneOrgan) {
            return UrlUtils.getInstance().fetchMainCoupon(phoneOrgan);
        }

        public Observable<BaseResponse<FootPrintBean>> getFootPrints(String current, String size, String token) {
            return UrlUtils.getInstance().fetchFootPrint(current, size, token);
        }

        public Observable<BaseResponse<ShopInfoBean>> getShopInfo(String phone_organ, String user_token) {
            return UrlUtils.getInstance().fetchShopInfo(phone_organ, user_token);
        }

        public Observable<BaseResponse<BaseBean>> removeShopFavorite(String shopCode, String token) {
            return UrlUtils.getInstance().submitShopProductRecord(shopCode, token);
        }

        public Observable<BaseResponse<BaseBean>> deleteDraft(String id) {
            return UrlUtils.getInstance().submitActionOneD(id);
        }

        public Observable<BaseResponse<StoreApproveBean>> getStoreApprove(String userId) {
            return UrlUtils.getInstance().fetchStoreApprove(userId);
        }

        public Observable<BaseResponse<List<UsersUnreadBean>>> getUnreadUsers(String token) {
            return UrlUtils.getInstance().fetchUsersUnread(token);
        }

        /**
         * Eighteen String parameters are forwarded by position, so a swap anywhere in this list
         * still compiles. Keep it aligned with HttpApiClient.submitRealNameAuth one by one.
         */
        public Observable<BaseResponse<BaseBean>> submitLongForm(String address, String birth, String cardPositive, String cardReverse, String companyName, String contactPerson, String contactPhone, String currentPage, String email, String idCard, String industry, String name, String phone_organ, String phone, String productCode, String productSkuCode, String status, String user_token) {
            return UrlUtils.getInstance().submitRealNameAuth(address, birth, cardPositive, cardReverse, companyName, contactPerson, contactPhone, currentPage, email, idCard, industry, name, phone_organ, phone, productCode, productSkuCode, status, user_token);
        }

        public Observable<BaseResponse<BaseBean>> closeOrder(String headCode) {
            return UrlUtils.getInstance().submitActionOneQ(headCode);
        }

        public Observable<BaseResponse<PintuanDetailBean>> getPintuanDetail(String code, String pageSize) {
            return UrlUtils.getInstance().fetchPintuanDetail(code, pageSize);
        }

        public Observable<BaseResponse<SubmitIntegralBean>> submitIntegral(String activity_Id, String addressId, String amount, String site_code, String token, String userPhone) {
            return UrlUtils.getInstance().fetchSubmitIntegral(activity_Id, addressId, amount, site_code, token, userPhone);
        }

        public Observable<BaseResponse<BaseBean>> cancelIntegral(String whereUrl) {
            return UrlUtils.getInstance().submitSettingRequest(whereUrl);
        }

        public Observable<BaseResponse<GroupOrderSubmitBean>> submitGroupOrderNew(String addressId, String amount, String recharge, String sourceGrpId, String proCode, String skuCode, String token, String userPhoneOrgan) {
            return UrlUtils.getInstance().fetchGroupOrderSubmit(addressId, amount, recharge, sourceGrpId, proCode, skuCode, token, userPhoneOrgan);
        }

        public Observable<BaseResponse<String>> getTokenString(String phoneOrgan) {
            return UrlUtils.getInstance().fetchStringResult(phoneOrgan);
        }

        public Observable<BaseResponse<SanDePayBean2>> getSanDePay(String whereUrl) {
            return UrlUtils.getInstance().fetchSanDePay(whereUrl);
        }

        public Observable<BaseResponse<NewProductBean>> getNewProduct(String phone_organ, String user_token, String user_code) {
            return UrlUtils.getInstance().fetchNewProduct(phone_organ, user_token, user_code);
        }

        public Observable<BaseResponse<WithdrawBean>> getWithdraw() {
            return UrlUtils.getInstance().fetchWithdraw();
        }

        public Observable<BaseResponse<Integer>> getIntegerByKey(String phone_organ) {
            return UrlUtils.getInstance().fetchUserCount(phone_organ);
        }

        /**
         * getWxPayOrder takes the same single whereUrl and returns the same WxPayBean. Only the
         * method called differs.
         */
        public Observable<BaseResponse<WxPayBean>> getWxPay(String whereUrl) {
            return UrlUtils.getInstance().fetchOrderPayInfo(whereUrl);
        }

        public Observable<BaseResponse<WxPayBean>> getWxPayOrder(String whereUrl) {
            return UrlUtils.getInstance().fetchWxPay(whereUrl);
        }

        public Observable<BaseResponse<BaseBean>> setNotice(String isNotice, String stime, String token, String type) {
            return UrlUtils.getInstance().submitActionFourB(isNotice, stime, token, type);
        }

        public Observable<BaseResponse<ShareApplyBean>> applyShare(String timeout, String token) {
            return UrlUtils.getInstance().fetchShareApply(timeout, token);
        }

        public Observable<BaseResponse<ShopProductBean>> getShopProduct(String keywords, String pageNo, String pageSize, String shopCode, String token) {
            return UrlUtils.getInstance().fetchShopProduct(keywords, pageNo, pageSize, shopCode, token);
        }

        public Observable<BaseResponse<UserShopDataModel>> getUserShopData(String codeId) {
            return UrlUtils.getInstance().fetchUserShopData(codeId);
        }

        public Observable<BaseResponse<String>> getStringByToken(String adcode, String idcard, String token) {
            return UrlUtils.getInstance().fetchStringResultC(adcode, idcard, token);
        }

        public Observable<BaseResponse<FinanceBean>> getFinance(String detailType, String nextPage, String token, String type) {
            return UrlUtils.getInstance().fetchFinance(detailType, nextPage, token, type);
        }

        /**
         * getSanDePayByAmount takes the same token, type, adcode order but returns SanDePayBean2
         * instead of WxPayBean.
         */
        public Observable<BaseResponse<WxPayBean>> getWxPayByAmount(String token, String type, String adcode) {
            return UrlUtils.getInstance().fetchWxPayAlt(token, type, adcode);
        }

        public Observable<BaseResponse<SanDePayBean2>> getSanDePayByAmount(String token, String type, String adcode) {
            return UrlUtils.getInstance().fetchSanDePayByType(token, type, adcode);
        }

        public Observable<BaseResponse<BaseBean>> updateSettings(String token, String address) {
            return UrlUtils.getInstance().deleteByIds(token, address);
        }

        public Observable<BaseResponse<BaseBean>> saveDraft(String content, String id, String token) {
            return UrlUtils.getInstance().submitActionThreeC(content, id, token);
        }

        public Observable<BaseResponse<BaseBean>> deleteComment(String cid, String token) {
            return UrlUtils.getInstance().submitActionTwoL(cid, token);
        }

        public Observable<BaseResponse<BaseBean>> disableAccount(String userid) {
            return UrlUtils.getInstance().submitActionOneP(userid);
        }

        /**
         * The payload is a boxed Integer. Unboxing a null value throws.
         */
        public Observable<BaseResponse<Integer>> getIntegerCount(String activity_flag, String phone_organ, String user_id) {
            return UrlUtils.getInstance().fetchUserProductCount(activity_flag, phone_organ, user_id);
        }

        public Observable<BaseResponse<BaseBean>> deleteShopItem(String shopCode, String token) {
            return UrlUtils.getInstance().submitActionTwoI(shopCode, token);
        }

        public Observable<BaseResponse<BaseBean>> scheduleTask(String reqTime, String remindContent, String token) {
            return UrlUtils.getInstance().submitActionThreeF(reqTime, remindContent, token);
        }

        public Observable<BaseResponse<BaseBean>> sendCoupon(String id, String reqTime, String remindContent, String token, String type) {
            return UrlUtils.getInstance().submitActionFiveD(id, reqTime, remindContent, token, type);
        }

        public Observable<BaseResponse<BaseBean>> finishTask(String code) {
            return UrlUtils.getInstance().submitActivityRequest(code);
        }

        public Observable<BaseResponse<BaseBean>> pauseLive(String code) {
            return UrlUtils.getInstance().submitActionOneAB(code);
        }

        public Observable<BaseResponse<BaseBean>> resumeLive(String code) {
            return UrlUtils.getInstance().submitShopRequest(code);
        }

        public Observable<BaseResponse<BaseBean>> unlockAccount(String userid) {
            return UrlUtils.getInstance().submitOrderRequest(userid);
        }

        public Observable<BaseResponse<UuserOrderStjBean>> getUserOrderStj(String phoneOrgan, String token) {
            return UrlUtils.getInstance().fetchUserOrderStats(phoneOrgan, token);
        }

        public Observable<BaseResponse<BaseBean>> cancelAuthorization(String token) {
            return UrlUtils.getInstance().submitActionOneB(token);
        }

        public Observable<BaseResponse<MeUserDataModel>> getUserData(String phoneOrgan) {
            return UrlUtils.getInstance().fetchMeUserData(phoneOrgan);
        }

        /**
         * This has the same five parameters in the same order as getUserOrders, and the same
         * UserOrderBean payload.
         */
        public Observable<BaseResponse<UserOrderBean>> getUserOrderByStatus(String currentPage, String phoneOrgan, String sourceExt, String sourceName, String sourceType) {
            return UrlUtils.getInstance().fetchUserOrderB(currentPage, phoneOrgan, sourceExt, sourceName, sourceType);
        }

        public Observable<BaseResponse<VideoCommentListBean>> getVideoCommentPage(String pageNo, String pageSize, String parentId, String token) {
            return UrlUtils.getInstance().fetchVideoComments(pageNo, pageSize, parentId, token);
        }

        public Observable<BaseResponse<BaseBean>> deleteVideo(String token) {
            return UrlUtils.getInstance().submitActionOneH(token);
        }

        /**
         * videoId and videoIdId are adjacent Strings, so passing them in the wrong order would go
         * unnoticed at compile time.
         */
        public Observable<BaseResponse<VideoLkiesBean>> getVideoLikes(String category, String userId, String videoId, String videoIdId) {
            return UrlUtils.getInstance().fetchVideoLkies(category, userId, videoId, videoIdId);
        }

        public Observable<BaseResponse<VideoLkiesBean>> getVideoLikeCount(String base64ID, String token, String videoCode) {
            return UrlUtils.getInstance().fetchVideoLkiesB(base64ID, token, videoCode);
        }

        public Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>> getNewProductBanners() {
            return UrlUtils.getInstance().fetchNewProductBanners();
        }

        public Observable<BaseResponse<NewProductHeadBean>> getNewProductHead() {
            return UrlUtils.getInstance().fetchNewProductHead();
        }

        public Observable<BaseResponse<VShowBean>> getVShow(String month, String userid) {
            return UrlUtils.getInstance().fetchVShow(month, userid);
        }

        public Observable<BaseResponse<StraightDownBean>> getStraightDownList(String order, String page_no, String weekType) {
            return UrlUtils.getInstance().fetchStraightDown(order, page_no, weekType);
        }

        public Observable<BaseResponse<BaseBean>> setFlag(String id, String token) {
            return UrlUtils.getInstance().submitActionTwoB(id, token);
        }

        public Observable<BaseResponse<BaseBean>> sendVerifyCode(String areacode, String mobile, String type) {
            return UrlUtils.getInstance().submitActionThreeD(areacode, mobile, type);
        }

        public Observable<BaseResponse<BaseBean>> logout(String userid) {
            return UrlUtils.getInstance().syncUserState(userid);
        }

        public Observable<BaseResponse<SearchListBean>> getSearchList(String key, String page_no, String page_size, String user_id) {
            return UrlUtils.getInstance().fetchSearchList(key, page_no, page_size, user_id);
        }

        public Observable<BaseResponse<LiveInfoBean>> getLiveInfo(String cate_code, String token) {
            return UrlUtils.getInstance().fetchLiveInfo(cate_code, token);
        }

        public Observable<BaseResponse<BabyPromoteListBean>> getBabyPromoteList(String floor, String pagenum, String pagesize) {
            return UrlUtils.getInstance().fetchBabyPromoteRecords(floor, pagenum, pagesize);
        }

        public Observable<BaseResponse<NewProductTryBean>> getNewProductTry(String phone_organ, String user_token) {
            return UrlUtils.getInstance().fetchNewProductTry(phone_organ, user_token);
        }

        public Observable<BaseResponse<BaseBean>> clearHistory(String phone_organ) {
            return UrlUtils.getInstance().confirmRecord(phone_organ);
        }

        public Observable<BaseResponse<BaseBean>> updateWallet(String accountNumber, String token, String type) {
            return UrlUtils.getInstance().submitActionThree(accountNumber, token, type);
        }

        public Observable<BaseResponse<VipShowBean>> getVipShow() {
            return UrlUtils.getInstance().fetchVipShow();
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeByCode(String thematicCode) {
            return UrlUtils.getInstance().fetchThematicHomeD(thematicCode);
        }

        public Observable<BaseResponse<List<AitFriendBean>>> getAitFriends(String phoneOrgan, String token, String words) {
            return UrlUtils.getInstance().fetchAitFriends(phoneOrgan, token, words);
        }

        public Observable<BaseResponse<BaseBean>> removeBlacklist(String accountName) {
            return UrlUtils.getInstance().confirmUserState(accountName);
        }

        public Observable<BaseResponse<List<AttentionListBean>>> getAttentionList(String uid, String page_no, String page_size, String phone_organ, String selectType) {
            return UrlUtils.getInstance().fetchAttentionList(uid, page_no, page_size, phone_organ, selectType);
        }

        public Observable<BaseResponse<BaseBean>> deleteFootPrint(String token) {
            return UrlUtils.getInstance().submitActionOneE(token);
        }

        public Observable<BaseResponse<List<CommentDetailsBean>>> getCommentDetails(String sort, String token) {
            return UrlUtils.getInstance().fetchCommentDetails(sort, token);
        }

        public Observable<BaseResponse<List<ChatHelpBean>>> getChatHelp(String pushTokenId) {
            return UrlUtils.getInstance().fetchChatHelp(pushTokenId);
        }

        public Observable<BaseResponse<upDateUserDataModel>> getUpdateUserData(String countryCode) {
            return UrlUtils.getInstance().fetchUpdateUserData(countryCode);
        }

        public Observable<BaseResponse<String>> getStringByCode(String token) {
            return UrlUtils.getInstance().fetchStringResultB(token);
        }

        public Observable<BaseResponse<BaseBean>> updateRemark(String pushTokenId, String token) {
            return UrlUtils.getInstance().setVideoTopping(pushTokenId, token);
        }

        /**
         * Seven String parameters are forwarded by position, ending with site_code, user_id and
         * user_token. The payload is a bare String.
         */
        public Observable<BaseResponse<String>> getStringByParams(String activity_id, String goods_total, String orderId, String phone_organ, String site_code, String user_id, String user_token) {
            return UrlUtils.getInstance().fetchStringResultE(activity_id, goods_total, orderId, phone_organ, site_code, user_id, user_token);
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingByCode(String grpId, String token, String userId, String userPhone) {
            return UrlUtils.getInstance().fetchGroupBookingF(grpId, token, userId, userPhone);
        }

        public Observable<BaseResponse<List<ShopBannerListBean>>> getShopBanners(String shopCode) {
            return UrlUtils.getInstance().fetchShopBanners(shopCode);
        }

        public Observable<BaseResponse<List<FansListBean>>> getFansByType(String token, String type) {
            return UrlUtils.getInstance().fetchFansList(token, type);
        }

        public Observable<BaseResponse<List<BankInfoBean>>> getBankInfo() {
            return UrlUtils.getInstance().fetchBankInfoList();
        }

        public Observable<BaseResponse<RedPackZuLiBean>> getRedPackZuLi(String countryCode, String phone_organ) {
            return UrlUtils.getInstance().fetchRedPackGroups(countryCode, phone_organ);
        }

        public Observable<BaseResponse<WithDrawDetalBean>> getWithdrawDetail(String key, String page_no) {
            return UrlUtils.getInstance().fetchWithDrawDetail(key, page_no);
        }

        public Observable<BaseResponse<HbInfoBean>> getHbInfo(String token) {
            return UrlUtils.getInstance().fetchHbInfo(token);
        }

        public Observable<BaseResponse<Integer>> getIntegerByUser(String type, String userid) {
            return UrlUtils.getInstance().toggleCommentLike(type, userid);
        }

        public Observable<BaseResponse<List<String>>> getStringListAll() {
            return UrlUtils.getInstance().fetchStringList();
        }

        public Observable<BaseResponse<MeBean>> getMe(String user_token) {
            return UrlUtils.getInstance().fetchMe(user_token);
        }

        public Observable<BaseResponse<List<SeckillTabBean>>> getSeckillTabs() {
            return UrlUtils.getInstance().fetchSeckillTabs();
        }

}
