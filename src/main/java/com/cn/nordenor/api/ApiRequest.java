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
            return UrlUtils.getInstance().addVideo(ordersn, videoPath, title, flag, goodsCode, clumn, attr, category, tags, isPublic, videoType);
        }

        public Observable<BaseResponse<BaseBean>> cancelOrder(String code, String status) {
            return UrlUtils.getInstance().cancelOrder(code, status);
        }

        /**
         * The three identity image arguments keep their 1, 2, 3 order. Changing that order would
         * not fail to compile.
         */
        public Observable<BaseResponse<BaseBean>> updateProfile(String realName, String identityNumber, String identityImage1, String identityImage2, String identityImage3, String height, String weight) {
            return UrlUtils.getInstance().updateProfile(realName, identityNumber, identityImage1, identityImage2, identityImage3, height, weight);
        }

        public Observable<BaseResponse<BaseBean>> deleteItem(String timeout, String token) {
            return UrlUtils.getInstance().deleteItem(timeout, token);
        }

        public Observable<BaseResponse<VideoAddCommentBean>> addVideoComment(String token, String videoId, String parentId, String replyId, String commentType, String content, String atUserIds) {
            return UrlUtils.getInstance().addVideoComment(token, videoId, parentId, replyId, commentType, content, atUserIds);
        }

        public Observable<BaseResponse<BaseBean>> removeFavorite(String token) {
            return UrlUtils.getInstance().removeFavorite(token);
        }

        public Observable<BaseResponse<BaseBean>> followShop(String code, String token) {
            return UrlUtils.getInstance().followShop(code, token);
        }

        public Observable<BaseResponse<BaseBean>> unfollowShop(String shopCode, String token) {
            return UrlUtils.getInstance().unfollowShop(shopCode, token);
        }

        /**
         * Here pagesize comes before pagenumber. getCouponList takes pagenumber first, so check
         * the order for each method rather than assuming one pattern.
         */
        public Observable<BaseResponse<List<String>>> getSearchSuggestions(String searchType, String phoneOrgan, String pagesize, String pagenumber, String promotionChanel, String key) {
            return UrlUtils.getInstance().getSearchSuggestions(searchType, phoneOrgan, pagesize, pagenumber, promotionChanel, key);
        }

        public Observable<BaseResponse<BaseBean>> cancelSubscription(String token) {
            return UrlUtils.getInstance().cancelSubscription(token);
        }

        public Observable<BaseResponse<BaseBean>> deleteAddress(String addressId) {
            return UrlUtils.getInstance().deleteAddress(addressId);
        }

        public Observable<BaseResponse<List<MsgVideoListBean>>> getMsgVideoList(String token, String messageId) {
            return UrlUtils.getInstance().getMsgVideoList(token, messageId);
        }

        public Observable<BaseResponse<BaseBean>> clearMessages(String token) {
            return UrlUtils.getInstance().clearMessages(token);
        }

        public Observable<BaseResponse<BaseBean>> setDefaultAddress(String addressId, String token) {
            return UrlUtils.getInstance().setDefaultAddress(addressId, token);
        }

        public Observable<BaseResponse<BaseBean>> confirmReceipt(String businessId) {
            return UrlUtils.getInstance().confirmReceipt(businessId);
        }

        public Observable<BaseResponse<BaseBean>> removeCart(String token) {
            return UrlUtils.getInstance().removeCart(token);
        }

        public Observable<BaseResponse<BaseBean>> closeAccount(String whereUrl) {
            return UrlUtils.getInstance().closeAccount(whereUrl);
        }

        public Observable<BaseResponse<BaseBean>> revokeShare(String code) {
            return UrlUtils.getInstance().revokeShare(code);
        }

        public Observable<BaseResponse<List<FansListBean>>> getFansList(String userid, String type, String page_token) {
            return UrlUtils.getInstance().getFansList(userid, type, page_token);
        }

        public Observable<BaseResponse<List<CouponShopBean>>> getShopCoupons(String cate_code, String floor, String page_no, String userid) {
            return UrlUtils.getInstance().getShopCoupons(cate_code, floor, page_no, userid);
        }

        public Observable<BaseResponse<BargainRecordBean>> getBargainRecord(String code) {
            return UrlUtils.getInstance().getBargainRecord(code);
        }

        /**
         * getHomeCache has the same empty argument list and the same HomeModel payload. Only the
         * UrlUtils method called tells the two apart.
         */
        public Observable<BaseResponse<HomeModel>> getHomeData() {
            return UrlUtils.getInstance().getHomeData();
        }

        public Observable<BaseResponse<List<ThematicCouponBean>>> getThematicCoupons() {
            return UrlUtils.getInstance().getThematicCoupons();
        }

        public Observable<BaseResponse<List<CouponProductBean>>> getCouponProducts(String cate_code, String floor, String page_no, String userid) {
            return UrlUtils.getInstance().getCouponProducts(cate_code, floor, page_no, userid);
        }

        public Observable<BaseResponse<RuleBean>> getRules(String type) {
            return UrlUtils.getInstance().getRules(type);
        }

        public Observable<BaseResponse<ThematicTopBean>> getThematicTop(String code, String sorter) {
            return UrlUtils.getInstance().getThematicTop(code, sorter);
        }

        public Observable<BaseResponse<UApproveBean>> getApproveStatus(String userid) {
            return UrlUtils.getInstance().getApproveStatus(userid);
        }

        public Observable<BaseResponse<RecommendBean>> getRecommend(String code) {
            return UrlUtils.getInstance().getRecommend(code);
        }

        public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommend(String phoneOrgan) {
            return UrlUtils.getInstance().getStrictRecommend(phoneOrgan);
        }

        public Observable<BaseResponse<VideoCommentListBean2>> getVideoComments(String videoId, String pagesize, String token) {
            return UrlUtils.getInstance().getVideoComments(videoId, pagesize, token);
        }

        public Observable<BaseResponse<List<DirectDescentBean>>> getDirectDescent(String currentPage, String pageSize, String token) {
            return UrlUtils.getInstance().getDirectDescent(currentPage, pageSize, token);
        }

        public Observable<BaseResponse<List<SearchLikeBean>>> getSearchLike(String token) {
            return UrlUtils.getInstance().getSearchLike(token);
        }

        public Observable<BaseResponse<List<HotSearchKeyBean>>> getHotSearchKeys() {
            return UrlUtils.getInstance().getHotSearchKeys();
        }

        /**
         * The paging pair comes last here, as pagesize then pagenumber, after token and key.
         */
        public Observable<BaseResponse<MyFeedBackBean>> getFeedback(String token, String key, String pagesize, String pagenumber) {
            return UrlUtils.getInstance().getFeedback(token, key, pagesize, pagenumber);
        }

        public Observable<BaseResponse<List<GiftZoneRecommendBean>>> getGiftZoneRecommend(String token) {
            return UrlUtils.getInstance().getGiftZoneRecommend(token);
        }

        public Observable<BaseResponse<HomeProductsModel>> getHomeProducts(String page_no, String page_size, String userid) {
            return UrlUtils.getInstance().getHomeProducts(page_no, page_size, userid);
        }

        public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillProducts(String page_size, String userid) {
            return UrlUtils.getInstance().getSeckillProducts(page_size, userid);
        }

        /**
         * Eight String parameters are forwarded by position. p and pc are passed through exactly
         * as they are named.
         */
        public Observable<BaseResponse<VideoListBean>> getVideoList(String type, String columnId, String categoryId, String sortType, String searchValue, String p, String pc, String token) {
            return UrlUtils.getInstance().getVideoList(type, columnId, categoryId, sortType, searchValue, p, pc, token);
        }

        public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommendByKey(String key) {
            return UrlUtils.getInstance().getStrictRecommendByKey(key);
        }

        public Observable<BaseResponse<OrderSubmitPreviewBean>> previewOrder(String cartIds, String isCoin, String isOtp, String type, String userId) {
            return UrlUtils.getInstance().previewOrder(cartIds, isCoin, isOtp, type, userId);
        }

        public Observable<BaseResponse<MsgCustomerInfoBean>> getCustomerInfo() {
            return UrlUtils.getInstance().getCustomerInfo();
        }

        public Observable<BaseResponse<IntegralProductBean>> getIntegralProduct(String floor, String orderBy, String pagenum, String pagesize, String classifyCode, String isOrigin, String customerId, String key, String pId) {
            return UrlUtils.getInstance().getIntegralProduct(floor, orderBy, pagenum, pagesize, classifyCode, isOrigin, customerId, key, pId);
        }

        public Observable<BaseResponse<PromotionBean>> getPromotion(String userid, String floor, String pagenum, String pagesize) {
            return UrlUtils.getInstance().getPromotion(userid, floor, pagenum, pagesize);
        }

        public Observable<BaseResponse<List<UAddressBean>>> getAddressList() {
            return UrlUtils.getInstance().getAddressList();
        }

        public Observable<BaseResponse<StoreAdBean>> getStoreAd(String adcode) {
            return UrlUtils.getInstance().getStoreAd(adcode);
        }

        public Observable<BaseResponse<List<UbrandBean>>> getBrandList() {
            return UrlUtils.getInstance().getBrandList();
        }

        public Observable<BaseResponse<List<UclassifyBean>>> getClassifyList(String level) {
            return UrlUtils.getInstance().getClassifyList(level);
        }

        public Observable<BaseResponse<UchooseHomeBean>> getChooseHome() {
            return UrlUtils.getInstance().getChooseHome();
        }

        public Observable<BaseResponse<UchooseProductBean>> getChooseProducts(String cate_code, String floor, String page_size) {
            return UrlUtils.getInstance().getChooseProducts(cate_code, floor, page_size);
        }

        /**
         * Twelve String parameters are forwarded by position. The two filter strings come last,
         * after the price bounds.
         */
        public Observable<BaseResponse<HomeProductsModel>> getHomeProductsFiltered(String activity_id, String activity_type, String page_no, String page_size, String user_id, String user_log,
                                                                                 String keyWord, String sort, String minPrice, String maxPrice, String promotionFilter, String returnFilter) {
            return UrlUtils.getInstance().getHomeProductsFiltered(activity_id, activity_type, page_no, page_size, user_id, user_log, keyWord, sort, minPrice, maxPrice, promotionFilter, returnFilter);
        }

        public Observable<BaseResponse<List<UseckillBean>>> getSeckillList(String deadline, String page_no, String page_size, String userid) {
            return UrlUtils.getInstance().getSeckillList(deadline, page_no, page_size, userid);
        }

        public Observable<BaseResponse<StraightDownBean>> getStraightDown(String invite_code, String page_no) {
            return UrlUtils.getInstance().getStraightDown(invite_code, page_no);
        }

        public Observable<BaseResponse<EditBean>> getEditInfo() {
            return UrlUtils.getInstance().getEditInfo();
        }

        public Observable<BaseResponse<IntegralInfoBean>> getIntegralInfo(String userId) {
            return UrlUtils.getInstance().getIntegralInfo(userId);
        }

        public Observable<BaseResponse<List<VideoListBean2>>> getVideoListPaged(String search_id, String categoryId, String p, String pc) {
            return UrlUtils.getInstance().getVideoListPaged(search_id, categoryId, p, pc);
        }

        /**
         * Paged, ByRange and ByCategory share this payload but lay out their arguments
         * differently. Paged appends user_log at the end, ByRange puts min_value and max_value
         * right after activity_flag, and ByCategory puts activity_cateId before activity_flag.
         */
        public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivities(String activity_flag, String page_no, String page_size, String phone_organ, String user_id) {
            return UrlUtils.getInstance().getHomeActivities(activity_flag, page_no, page_size, phone_organ, user_id);
        }

        public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivitiesPaged(String activity_flag, String page_no, String page_size, String phone_organ, String user_id, String user_log) {
            return UrlUtils.getInstance().getHomeActivitiesPaged(activity_flag, page_no, page_size, phone_organ, user_id, user_log);
        }

        public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivitiesByRange(String activity_flag, String min_value, String max_value, String page_no, String page_size, String phone_organ, String user_id) {
            return UrlUtils.getInstance().getHomeActivitiesByRange(activity_flag, min_value, max_value, page_no, page_size, phone_organ, user_id);
        }

        public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommendList(String cate_code, String page_size) {
            return UrlUtils.getInstance().getStrictRecommendList(cate_code, page_size);
        }

        public Observable<BaseResponse<SelectionRecommendBean>> getSelectionRecommend(String code) {
            return UrlUtils.getInstance().getSelectionRecommend(code);
        }

        public Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> getThematicHomeItems(String cateCode) {
            return UrlUtils.getInstance().getThematicHomeItems(cateCode);
        }

        /**
         * applyEvent has the same five parameters in the same order and the same payload. Only the
         * UrlUtils method called differs.
         */
        public Observable<BaseResponse<ApplyActivityBean>> applyActivity(String code, String user_id, String good_code, String good_sid, String number) {
            return UrlUtils.getInstance().applyActivity(code, user_id, good_code, good_sid, number);
        }

        public Observable<BaseResponse<BaseBean>> setOrderState(String sn, String state) {
            return UrlUtils.getInstance().setOrderState(sn, state);
        }

        public Observable<BaseResponse<SubmitAdOrderBean>> submitAdOrder(String productCode) {
            return UrlUtils.getInstance().submitAdOrder(productCode);
        }

        public Observable<BaseResponse<List<MsgVideoListBean>>> getMsgVideoListByUser(String uid, String lastId) {
            return UrlUtils.getInstance().getMsgVideoListByUser(uid, lastId);
        }

        public Observable<BaseResponse<List<VideoClumnBean>>> getVideoColumns() {
            return UrlUtils.getInstance().getVideoColumns();
        }

        public Observable<BaseResponse<List<MsgVideoListBean>>> getVideoMessages(String token, String msgId) {
            return UrlUtils.getInstance().getVideoMessages(token, msgId);
        }

        /**
         * The payload is a boxed Integer, so unboxing it into an int throws NullPointerException
         * if it is null.
         */
        public Observable<BaseResponse<Integer>> getCountByType(String type, String phone_organ) {
            return UrlUtils.getInstance().getCountByType(type, phone_organ);
        }

        /**
         * applyShopUnpaid takes the same nine parameters in the same order but returns
         * ApplyShopNoPayBean instead of AppyShopBean.
         */
        public Observable<BaseResponse<AppyShopBean>> applyShop(String userId, String qq, String shopName, String area, String product, String telephone, String mobile, String userName, String rightName) {
            return UrlUtils.getInstance().applyShop(userId, qq, shopName, area, product, telephone, mobile, userName, rightName);
        }

        public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoBrowseHistory(String memberId, String pagesize, String pagenumber) {
            return UrlUtils.getInstance().getVideoBrowseHistory(memberId, pagesize, pagenumber);
        }

        public Observable<BaseResponse<ApplyShopNoPayBean>> applyShopUnpaid(String userId, String qq, String shopName, String area, String product, String telephone, String mobile, String userName, String rightName) {
            return UrlUtils.getInstance().applyShopUnpaid(userId, qq, shopName, area, product, telephone, mobile, userName, rightName);
        }

        public Observable<BaseResponse<AliPayInfoBean>> getAliPayInfo(String discount, String orderId, String type) {
            return UrlUtils.getInstance().getAliPayInfo(discount, orderId, type);
        }

        public Observable<BaseResponse<BaseBean>> bindAccount(String account, String accountNumber, String identityNumber, String realName, String type, String userId) {
            return UrlUtils.getInstance().bindAccount(account, accountNumber, identityNumber, realName, type, userId);
        }

        public Observable<BaseResponse<BaseBean>> removeSubscription(String userid) {
            return UrlUtils.getInstance().removeSubscription(userid);
        }

        public Observable<BaseResponse<BaseBean>> saveRemark(String save1, String save2, String save3, String save4) {
            return UrlUtils.getInstance().saveRemark(save1, save2, save3, save4);
        }

        public Observable<BaseResponse<SubmitAdOrderBean>> getAdOrderDetail(String adSn) {
            return UrlUtils.getInstance().getAdOrderDetail(adSn);
        }

        public Observable<BaseResponse<CreatRoomBean>> createLiveRoom(String token) {
            return UrlUtils.getInstance().createLiveRoom(token);
        }

        public Observable<BaseResponse<BaseBean>> reportVideo(String type, String token, String videoId) {
            return UrlUtils.getInstance().reportVideo(type, token, videoId);
        }

        /**
         * Seven String parameters are forwarded by position. repeat_pwd1 comes before password, so
         * swapping the two would still compile.
         */
        public Observable<BaseResponse<BaseBean>> changePassword(String repeat_pwd1, String password, String user_name, String code, String codeType, String phone, String phonecode) {
            return UrlUtils.getInstance().changePassword(repeat_pwd1, password, user_name, code, codeType, phone, phonecode);
        }

        public Observable<BaseResponse<BaseBean>> cancelOrderById(String businessId) {
            return UrlUtils.getInstance().cancelOrderById(businessId);
        }

        public Observable<BaseResponse<List<AddressListBean>>> getAddressListByUser(String token) {
            return UrlUtils.getInstance().getAddressListByUser(token);
        }

        public Observable<BaseResponse<BaseBean>> saveAddress(String addressId, String realName, String token) {
            return UrlUtils.getInstance().saveAddress(addressId, realName, token);
        }

        public Observable<BaseResponse<BaseBean>> setShopName(String shopName, String token) {
            return UrlUtils.getInstance().setShopName(shopName, token);
        }

        public Observable<BaseResponse<BaseBean>> deleteCollection(String uid) {
            return UrlUtils.getInstance().deleteCollection(uid);
        }

        public Observable<BaseResponse<BaseBean>> addToCart(String phoneOrgan, String token) {
            return UrlUtils.getInstance().addToCart(phoneOrgan, token);
        }

        /**
         * submitGroupOrderNew has an identical parameter list and payload. Callers choose between
         * them only by method name.
         */
        public Observable<BaseResponse<GroupOrderSubmitBean>> submitGroupOrder(String addressId, String amount, String recharge, String sourceGrpId, String proCode, String skuCode, String token, String userPhoneOrgan) {
            return UrlUtils.getInstance().submitGroupOrder(addressId, amount, recharge, sourceGrpId, proCode, skuCode, token, userPhoneOrgan);
        }

        public Observable<BaseResponse<BaseBean>> submitReview(String aid, String content, String photo, String star, String token) {
            return UrlUtils.getInstance().submitReview(aid, content, photo, star, token);
        }

        public Observable<BaseResponse<BaseBean>> modifyNickname(String nickname, String token) {
            return UrlUtils.getInstance().modifyNickname(nickname, token);
        }

        public Observable<BaseResponse<BafgainBean>> createBargain(String mobile, String proCode, String proSkuCode, String shareKey, String sid) {
            return UrlUtils.getInstance().createBargain(mobile, proCode, proSkuCode, shareKey, sid);
        }

        public Observable<BaseResponse<BaseBean>> bindPhone(String mobile, String userId) {
            return UrlUtils.getInstance().bindPhone(mobile, userId);
        }

        public Observable<BaseResponse<BaseBean>> followUser(String code, String token) {
            return UrlUtils.getInstance().followUser(code, token);
        }

        /**
         * The image travels as a String argument, base64image, like every other parameter here.
         */
        public Observable<BaseResponse<BaseBean>> uploadImage(String base64image, String component, String ext, String filename, String parent, String type) {
            return UrlUtils.getInstance().uploadImage(base64image, component, ext, filename, parent, type);
        }

        public Observable<BaseResponse<BaseBean>> joinGroup(String grpId, String token) {
            return UrlUtils.getInstance().joinGroup(grpId, token);
        }

        public Observable<BaseResponse<BaseBean>> confirmPayment(String id, String phone) {
            return UrlUtils.getInstance().confirmPayment(id, phone);
        }

        public Observable<BaseResponse<BaseBean>> submitFeedback(String content, String images) {
            return UrlUtils.getInstance().submitFeedback(content, images);
        }

        public Observable<BaseResponse<BaseBean>> sendMessage(String atUsers, String filename, String message, String session_token, String type) {
            return UrlUtils.getInstance().sendMessage(atUsers, filename, message, session_token, type);
        }

        public Observable<BaseResponse<BaseBean>> deleteMessage(String sessionId, String token) {
            return UrlUtils.getInstance().deleteMessage(sessionId, token);
        }

        public Observable<BaseResponse<HomeClassifyBean>> getClassifyHome(String userid) {
            return UrlUtils.getInstance().getClassifyHome(userid);
        }

        public Observable<BaseResponse<BaseBean>> setTopVideo(String token, String videoId) {
            return UrlUtils.getInstance().setTopVideo(token, videoId);
        }

        public Observable<BaseResponse<BaseBean>> likeComment(String id, String type) {
            return UrlUtils.getInstance().likeComment(id, type);
        }

        public Observable<BaseResponse<BaseBean>> setRemindTime(String stime, String token) {
            return UrlUtils.getInstance().setRemindTime(stime, token);
        }

        public Observable<BaseResponse<BaseBean>> updateShopLogo(String shopLog, String token) {
            return UrlUtils.getInstance().updateShopLogo(shopLog, token);
        }

        public Observable<BaseResponse<BaseBean>> markRead(String noticeId, String token) {
            return UrlUtils.getInstance().markRead(noticeId, token);
        }

        public Observable<BaseResponse<BaseBean>> hideVideo(String token, String videoId) {
            return UrlUtils.getInstance().hideVideo(token, videoId);
        }

        public Observable<BaseResponse<BaseBean>> clearCart(String token) {
            return UrlUtils.getInstance().clearCart(token);
        }

        public Observable<BaseResponse<BaseBean>> renameGroup(String friendGroupCode, String token) {
            return UrlUtils.getInstance().renameGroup(friendGroupCode, token);
        }

        public Observable<BaseResponse<BaseBean>> deleteTag(String id) {
            return UrlUtils.getInstance().deleteTag(id);
        }

        public Observable<BaseResponse<BaseBean>> acceptInvite(String token) {
            return UrlUtils.getInstance().acceptInvite(token);
        }

        public Observable<BaseResponse<BaseBean>> collectArticle(String articleId, String token) {
            return UrlUtils.getInstance().collectArticle(articleId, token);
        }

        public Observable<BaseResponse<BaseBean>> unbindAccount(String token, String code) {
            return UrlUtils.getInstance().unbindAccount(token, code);
        }

        public Observable<BaseResponse<HeadLinePayBean>> payHeadLine(String shopCode, String todays, String token, String type) {
            return UrlUtils.getInstance().payHeadLine(shopCode, todays, token, type);
        }

        public Observable<BaseResponse<BaseBean>> cancelRefund(String businessId) {
            return UrlUtils.getInstance().cancelRefund(businessId);
        }

        public Observable<BaseResponse<BaseBean>> setAvatar(String token, String type) {
            return UrlUtils.getInstance().setAvatar(token, type);
        }

        public Observable<BaseResponse<BaseBean>> updateAddress(String area, String areaCode) {
            return UrlUtils.getInstance().updateAddress(area, areaCode);
        }

        public Observable<BaseResponse<BaseBean>> setDefaultCard(String token, String email) {
            return UrlUtils.getInstance().setDefaultCard(token, email);
        }

        public Observable<BaseResponse<List<VideoListBean2>>> getVideoListByTag(String tagCode, String token) {
            return UrlUtils.getInstance().getVideoListByTag(tagCode, token);
        }

        public Observable<BaseResponse<CollectionModel>> getCollection(String token, String keys, String p) {
            return UrlUtils.getInstance().getCollection(token, keys, p);
        }

        public Observable<BaseResponse<BaseBean>> followTopic(String tagCode, String token) {
            return UrlUtils.getInstance().followTopic(tagCode, token);
        }

        public Observable<BaseResponse<AdOrderListBean>> getAdOrderList(String currentPage, String pageSize, String token, String type) {
            return UrlUtils.getInstance().getAdOrderList(currentPage, pageSize, token, type);
        }

        public Observable<BaseResponse<BaseBean>> unfollowTopic(String tagCode, String token) {
            return UrlUtils.getInstance().unfollowTopic(tagCode, token);
        }

        public Observable<BaseResponse<List<CollectShopModel>>> getCollectShops(String uid, String page, String size) {
            return UrlUtils.getInstance().getCollectShops(uid, page, size);
        }

        public Observable<BaseResponse<BaseBean>> removeCollectShop(String uid, String shopCode) {
            return UrlUtils.getInstance().removeCollectShop(uid, shopCode);
        }

        public Observable<BaseResponse<BabyPromoteListBean>> getBabyPromote(String adcode, String current, String size) {
            return UrlUtils.getInstance().getBabyPromote(adcode, current, size);
        }

        public Observable<BaseResponse<BaseBean>> submitRating(String id, String type) {
            return UrlUtils.getInstance().submitRating(id, type);
        }

        public Observable<BaseResponse<List<AttrBean>>> getAttrList() {
            return UrlUtils.getInstance().getAttrList();
        }

        /**
         * The payload is a bare String, with no bean around it.
         */
        public Observable<BaseResponse<String>> getStringResult(String pushTokenId) {
            return UrlUtils.getInstance().getStringResult(pushTokenId);
        }

        public Observable<BaseResponse<BaseBean>> cancelTask(String code) {
            return UrlUtils.getInstance().cancelTask(code);
        }

        public Observable<BaseResponse<ClassifyBean>> getClassifyAll() {
            return UrlUtils.getInstance().getClassifyAll();
        }

        public Observable<BaseResponse<ChatMsgListBean>> getChatMessages(String uid, String filed) {
            return UrlUtils.getInstance().getChatMessages(uid, filed);
        }

        public Observable<BaseResponse<CommodityModel>> getCommodityDetail(String activity_id, String siteCode, String skuCode, String type, String userId) {
            return UrlUtils.getInstance().getCommodityDetail(activity_id, siteCode, skuCode, type, userId);
        }

        public Observable<BaseResponse<WaitCommnetBean>> getWaitComment(String token) {
            return UrlUtils.getInstance().getWaitComment(token);
        }

        public Observable<BaseResponse<ProductDetailBean>> getProductDetail(String activity_id, String code, String site_code, String user_id, String userPhone) {
            return UrlUtils.getInstance().getProductDetail(activity_id, code, site_code, user_id, userPhone);
        }

        public Observable<BaseResponse<HomeModel>> getHomeCache() {
            return UrlUtils.getInstance().getHomeCache();
        }

        /**
         * Twelve String parameters are forwarded by position, with pagenum before pagesize.
         */
        public Observable<BaseResponse<HomeProductsModel>> getHomeProductsByQuery(String activity_type, String conPrice, String floor, String num, String pagenum, String pagesize, String pId, String priceOrder, String promotionFilter, String refPrice, String returnFilter, String user_id) {
            return UrlUtils.getInstance().getHomeProductsByQuery(activity_type, conPrice, floor, num, pagenum, pagesize, pId, priceOrder, promotionFilter, refPrice, returnFilter, user_id);
        }

        public Observable<BaseResponse<RecommendBean>> getRecommendByCategory(String currentPage, String userId, String customerId) {
            return UrlUtils.getInstance().getRecommendByCategory(currentPage, userId, customerId);
        }

        public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillByCategory(String category, String endDate, String pageSize, String userId) {
            return UrlUtils.getInstance().getSeckillByCategory(category, endDate, pageSize, userId);
        }

        public Observable<BaseResponse<LogisticsMsgBean>> getLogistics(String code, String orderId, String phone) {
            return UrlUtils.getInstance().getLogistics(code, orderId, phone);
        }

        public Observable<BaseResponse<AfterSaleBean>> getAfterSale(String sort, String keywords, String pagesize, String pagenumber) {
            return UrlUtils.getInstance().getAfterSale(sort, keywords, pagesize, pagenumber);
        }

        public Observable<BaseResponse<ShopCommnetBean>> getShopComments(String currentPage, String pageSize, String goodsCode, String pushId, String token) {
            return UrlUtils.getInstance().getShopComments(currentPage, pageSize, goodsCode, pushId, token);
        }

        public Observable<BaseResponse<ShopCarListBean>> getCartList(String userPhone, String phoneOrgan) {
            return UrlUtils.getInstance().getCartList(userPhone, phoneOrgan);
        }

        public Observable<BaseResponse<BaseBean>> setOrderStatus(String currentStatus, String opusername, String orderId) {
            return UrlUtils.getInstance().setOrderStatus(currentStatus, opusername, orderId);
        }

        public Observable<BaseResponse<DailyGoodShopListBean>> getDailyGoodShops(String orderBy, String currentPage, String pageSize, String userName) {
            return UrlUtils.getInstance().getDailyGoodShops(orderBy, currentPage, pageSize, userName);
        }

        public Observable<BaseResponse<DirectSellBean>> getDirectSell(String invite_code, String keys, String page_no) {
            return UrlUtils.getInstance().getDirectSell(invite_code, keys, page_no);
        }

        public Observable<BaseResponse<ShopManageDataBean>> getShopManageData(String activity_flag, String activity_id, String page_no, String page_size, String user_id) {
            return UrlUtils.getInstance().getShopManageData(activity_flag, activity_id, page_no, page_size, user_id);
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHome(String code) {
            return UrlUtils.getInstance().getThematicHome(code);
        }

        public Observable<BaseResponse<Integer>> getCountByUser(String phone_organ) {
            return UrlUtils.getInstance().getCountByUser(phone_organ);
        }

        public Observable<BaseResponse<SystemMsgBean>> getSystemMessages(String isRead, String pageSize, String token) {
            return UrlUtils.getInstance().getSystemMessages(isRead, pageSize, token);
        }

        public Observable<BaseResponse<UserAfterSaleDataBean>> getUserAfterSaleData(String currentPage, String pageSize, String token, String type) {
            return UrlUtils.getInstance().getUserAfterSaleData(currentPage, pageSize, token, type);
        }

        public Observable<BaseResponse<List<CardListBean>>> getCardList(String phoneOrgan) {
            return UrlUtils.getInstance().getCardList(phoneOrgan);
        }

        /**
         * getThematicHomeByType, getThematicHomeSorted, getThematicHomeFiltered and
         * getThematicHomeByGroup all take thematicCode plus one more String. Each sends that
         * second String to a different UrlUtils method.
         */
        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeByType(String thematicCode, String type) {
            return UrlUtils.getInstance().getThematicHomeByType(thematicCode, type);
        }

        public Observable<BaseResponse<ClassifyBean>> getClassifyOrdered() {
            return UrlUtils.getInstance().getClassifyOrdered();
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeSorted(String thematicCode, String sorter) {
            return UrlUtils.getInstance().getThematicHomeSorted(thematicCode, sorter);
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeFiltered(String thematicCode, String user) {
            return UrlUtils.getInstance().getThematicHomeFiltered(thematicCode, user);
        }

        public Observable<BaseResponse<ThematicAllBean>> getThematicAll(String type) {
            return UrlUtils.getInstance().getThematicAll(type);
        }

        public Observable<BaseResponse<List<ThematicMenuBean>>> getThematicMenu(String phoneOrgan) {
            return UrlUtils.getInstance().getThematicMenu(phoneOrgan);
        }

        public Observable<BaseResponse<ThematicGoodsBean>> getThematicGoods(String catecode, String orderBy, String pageNo, String pageSize) {
            return UrlUtils.getInstance().getThematicGoods(catecode, orderBy, pageNo, pageSize);
        }

        public Observable<BaseResponse<ClassifyModel>> getClassifyModel() {
            return UrlUtils.getInstance().getClassifyModel();
        }

        public Observable<BaseResponse<CommitItemBean>> getCommitItem(String isZero, String pageNo, String pageSize, String type) {
            return UrlUtils.getInstance().getCommitItem(isZero, pageNo, pageSize, type);
        }

        public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookList(String code, String pageNo, String pageSize, String userName) {
            return UrlUtils.getInstance().getGroupBookList(code, pageNo, pageSize, userName);
        }

        public Observable<BaseResponse<String>> getStringByKey(String source) {
            return UrlUtils.getInstance().getStringByKey(source);
        }

        public Observable<BaseResponse<ThematicVideoGoodsBean>> getThematicVideoGoods(String pageNo, String pageSize, String thematicCode) {
            return UrlUtils.getInstance().getThematicVideoGoods(pageNo, pageSize, thematicCode);
        }

        public Observable<BaseResponse<List<SamplePictureBean>>> getSamplePictures(String indexFlag) {
            return UrlUtils.getInstance().getSamplePictures(indexFlag);
        }

        /**
         * getGroupBookingByTeam, getGroupBookingDetail, getGroupBookingByPage,
         * getGroupBookingHistory and getGroupBookingByCode take the same four parameters in this
         * order and return the same payload. Only the method called tells them apart.
         */
        public Observable<BaseResponse<GroupBookingBean>> getGroupBooking(String grpId, String token, String userId, String userPhone) {
            return UrlUtils.getInstance().getGroupBooking(grpId, token, userId, userPhone);
        }

        public Observable<BaseResponse<List<BarginOrderListBean>>> getBargainOrders(String currentPage, String pageSize, String token) {
            return UrlUtils.getInstance().getBargainOrders(currentPage, pageSize, token);
        }

        public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookPage(String currentPage, String pageSize, String searchType, String token) {
            return UrlUtils.getInstance().getGroupBookPage(currentPage, pageSize, searchType, token);
        }

        /**
         * The registerPoint family (Daily, Weekly, ByShop, Bonus, ByCode) shares this four-String
         * signature. registerPointByPhone and registerPointByDevice insert isLock as the third
         * argument, which moves phoneOrgan and phone one place later.
         */
        public Observable<BaseResponse<PointRegistBean>> registerPoint(String code, String distId, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().registerPoint(code, distId, phoneOrgan, phone);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointDaily(String code, String distId, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().registerPointDaily(code, distId, phoneOrgan, phone);
        }

        public Observable<BaseResponse<List<ChaDianLifeBean>>> getLifeList(String adcode, String page_size) {
            return UrlUtils.getInstance().getLifeList(adcode, page_size);
        }

        public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoBrowseList(String isPast, String page, String size) {
            return UrlUtils.getInstance().getVideoBrowseList(isPast, page, size);
        }

        public Observable<BaseResponse<BaseBean>> updateTags(String tagCode, String token) {
            return UrlUtils.getInstance().updateTags(tagCode, token);
        }

        public Observable<BaseResponse<CouponCenterBean>> getCouponCenter(String token) {
            return UrlUtils.getInstance().getCouponCenter(token);
        }

        public Observable<BaseResponse<List<CouponListBean>>> getCouponList(String pagenumber, String pagesize) {
            return UrlUtils.getInstance().getCouponList(pagenumber, pagesize);
        }

        public Observable<BaseResponse<ApplyActivityBean>> applyEvent(String code, String user_id, String good_code, String good_sid, String number) {
            return UrlUtils.getInstance().applyEvent(code, user_id, good_code, good_sid, number);
        }

        /**
         * The payload is typed Object, so the caller has to check its runtime type before casting
         * it.
         */
        public Observable<BaseResponse<Object>> getObjectResult(String adcode) {
            return UrlUtils.getInstance().getObjectResult(adcode);
        }

        public Observable<BaseResponse<CollectArticleModel>> getCollectArticles(String phoneOrgan, String page_size, String token) {
            return UrlUtils.getInstance().getCollectArticles(phoneOrgan, page_size, token);
        }

        public Observable<BaseResponse<HongBaoListBean>> getHongBaoList(String running, String current, String size) {
            return UrlUtils.getInstance().getHongBaoList(running, current, size);
        }

        public Observable<BaseResponse<RedPagePayBean>> payRedPage(String count, String phone_organ, String token) {
            return UrlUtils.getInstance().payRedPage(count, phone_organ, token);
        }

        public Observable<BaseResponse<List<String>>> getStringList(String phone_organ) {
            return UrlUtils.getInstance().getStringList(phone_organ);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointWeekly(String code, String distId, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().registerPointWeekly(code, distId, phoneOrgan, phone);
        }

        public Observable<BaseResponse<List<AdListBean>>> getAdList() {
            return UrlUtils.getInstance().getAdList();
        }

        public Observable<BaseResponse<List<LastLogistBean>>> getLastLogistics(String phone) {
            return UrlUtils.getInstance().getLastLogistics(phone);
        }

        public Observable<BaseResponse<BaseBean>> setTopFlag(String sn, String token) {
            return UrlUtils.getInstance().setTopFlag(sn, token);
        }

        public Observable<BaseResponse<LiveListBean>> getLiveList(String pageNo, String pageSize, String token) {
            return UrlUtils.getInstance().getLiveList(pageNo, pageSize, token);
        }

        public Observable<BaseResponse<BaseBean>> endLive(String code, String token) {
            return UrlUtils.getInstance().endLive(code, token);
        }

        public Observable<BaseResponse<List<LiveGoodsBean>>> getLiveGoods(String code) {
            return UrlUtils.getInstance().getLiveGoods(code);
        }

        public Observable<BaseResponse<HistoryMsgBean>> getHistoryMessages(String conversationId, String isUpdate, String search_id, String size) {
            return UrlUtils.getInstance().getHistoryMessages(conversationId, isUpdate, search_id, size);
        }

        public Observable<BaseResponse<GetMsgMsgBean>> getMsgMessage(String code) {
            return UrlUtils.getInstance().getMsgMessage(code);
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeByGroup(String thematicCode, String top) {
            return UrlUtils.getInstance().getThematicHomeByGroup(thematicCode, top);
        }

        public Observable<BaseResponse<ArticleListBean>> getArticleList(String isVideo, String page_no, String page_size, String phone_organ) {
            return UrlUtils.getInstance().getArticleList(isVideo, page_no, page_size, phone_organ);
        }

        public Observable<BaseResponse<HeadLineApplyBean>> getHeadLineApply() {
            return UrlUtils.getInstance().getHeadLineApply();
        }

        public Observable<BaseResponse<List<AreaBean>>> getAreaList() {
            return UrlUtils.getInstance().getAreaList();
        }

        public Observable<BaseResponse<HeadLineOrderListBean>> getHeadLineOrders(String pageNo, String pageSize, String token) {
            return UrlUtils.getInstance().getHeadLineOrders(pageNo, pageSize, token);
        }

        public Observable<BaseResponse<List<RechargeRecordBean>>> getRechargeRecords(String pageNo, String token) {
            return UrlUtils.getInstance().getRechargeRecords(pageNo, token);
        }

        public Observable<BaseResponse<List<PayListBean>>> getPayList() {
            return UrlUtils.getInstance().getPayList();
        }

        public Observable<BaseResponse<BaseBean>> removeCoupon(String sn) {
            return UrlUtils.getInstance().removeCoupon(sn);
        }

        public Observable<BaseResponse<List<UserCouponBean>>> getUserCoupons(String costPrice, String currentPage) {
            return UrlUtils.getInstance().getUserCoupons(costPrice, currentPage);
        }

        public Observable<BaseResponse<List<PayTypeBean>>> getPayTypes(String id, String type) {
            return UrlUtils.getInstance().getPayTypes(id, type);
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingByTeam(String grpId, String token, String userId, String userPhone) {
            return UrlUtils.getInstance().getGroupBookingByTeam(grpId, token, userId, userPhone);
        }

        public Observable<BaseResponse<List<AdListBean>>> getAdListHome() {
            return UrlUtils.getInstance().getAdListHome();
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingDetail(String grpId, String token, String userId, String userPhone) {
            return UrlUtils.getInstance().getGroupBookingDetail(grpId, token, userId, userPhone);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointByShop(String code, String distId, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().registerPointByShop(code, distId, phoneOrgan, phone);
        }

        public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookListFiltered(String currentPage, String pageSize, String searchType, String token) {
            return UrlUtils.getInstance().getGroupBookListFiltered(currentPage, pageSize, searchType, token);
        }

        /**
         * The payload is a boxed Double. Unboxing it into a double throws if it is null.
         */
        public Observable<BaseResponse<Double>> getAmount(String activity_id, String phone_organ, String site_code) {
            return UrlUtils.getInstance().getAmount(activity_id, phone_organ, site_code);
        }

        public Observable<BaseResponse<LeagueShareBean>> getLeagueShare(String token) {
            return UrlUtils.getInstance().getLeagueShare(token);
        }

        public Observable<BaseResponse<SettingModel>> getSettings() {
            return UrlUtils.getInstance().getSettings();
        }

        public Observable<BaseResponse<List<HomeProductsModel.ListBean>>> getHomeProductList() {
            return UrlUtils.getInstance().getHomeProductList();
        }

        public Observable<BaseResponse<List<SearchLikeModel>>> getSearchLikeModels(String token) {
            return UrlUtils.getInstance().getSearchLikeModels(token);
        }

        public Observable<BaseResponse<AnnualFeeBean>> getAnnualFee() {
            return UrlUtils.getInstance().getAnnualFee();
        }

        public Observable<BaseResponse<RedPacketInfoBean>> getRedPacketInfo(String token) {
            return UrlUtils.getInstance().getRedPacketInfo(token);
        }

        public Observable<BaseResponse<ShareAllModel>> getShareAll(String st, String token) {
            return UrlUtils.getInstance().getShareAll(st, token);
        }

        public Observable<BaseResponse<SignInBean>> signIn(String phone, String phoneOrgan, String shopId, String token) {
            return UrlUtils.getInstance().signIn(phone, phoneOrgan, shopId, token);
        }

        public Observable<BaseResponse<BaseBean>> setSignReminder(String stime, String token) {
            return UrlUtils.getInstance().setSignReminder(stime, token);
        }

        public Observable<BaseResponse<List<GuessLikeListBean>>> getGuessLike(String userId) {
            return UrlUtils.getInstance().getGuessLike(userId);
        }

        public Observable<BaseResponse<ApplyShopNoPayBean>> getApplyShopStatus(String userId) {
            return UrlUtils.getInstance().getApplyShopStatus(userId);
        }

        public Observable<BaseResponse<List<ChatShopNewBean>>> getChatShops(String phoneOrgan) {
            return UrlUtils.getInstance().getChatShops(phoneOrgan);
        }

        public Observable<BaseResponse<DailyGoodShopTabBean>> getDailyGoodShopTabs() {
            return UrlUtils.getInstance().getDailyGoodShopTabs();
        }

        public Observable<BaseResponse<ShopHomeBean>> getShopHome(String shopCode, String token) {
            return UrlUtils.getInstance().getShopHome(shopCode, token);
        }

        public Observable<BaseResponse<LiveStartInfoBean>> getLiveStartInfo(String token) {
            return UrlUtils.getInstance().getLiveStartInfo(token);
        }

        public Observable<BaseResponse<BaseBean>> cancelLive(String token) {
            return UrlUtils.getInstance().cancelLive(token);
        }

        public Observable<BaseResponse<List<ShopArticleBean>>> getShopArticles(String phone_organ, String shopCode, String user_token) {
            return UrlUtils.getInstance().getShopArticles(phone_organ, shopCode, user_token);
        }

        public Observable<BaseResponse<ShopHomeProductBean>> getShopHomeProducts(String activity_flag, String activity_type, String page_no, String page_size, String phone_organ, String user_id, String user_token) {
            return UrlUtils.getInstance().getShopHomeProducts(activity_flag, activity_type, page_no, page_size, phone_organ, user_id, user_token);
        }

        public Observable<BaseResponse<HeadLineListBean>> getHeadLineList(String currentPage, String pageSize, String shopCode) {
            return UrlUtils.getInstance().getHeadLineList(currentPage, pageSize, shopCode);
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingByPage(String grpId, String token, String userId, String userPhone) {
            return UrlUtils.getInstance().getGroupBookingByPage(grpId, token, userId, userPhone);
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingHistory(String grpId, String token, String userId, String userPhone) {
            return UrlUtils.getInstance().getGroupBookingHistory(grpId, token, userId, userPhone);
        }

        public Observable<BaseResponse<UserOrderBean>> getUserOrders(String currentPage, String phoneOrgan, String sourceExt, String sourceName, String sourceType) {
            return UrlUtils.getInstance().getUserOrders(currentPage, phoneOrgan, sourceExt, sourceName, sourceType);
        }

        public Observable<BaseResponse<AliPayInfoBean>> getAliPayOrder() {
            return UrlUtils.getInstance().getAliPayOrder();
        }

        public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivitiesByCategory(String activity_cateId, String activity_flag, String page_no, String page_size, String phone_organ, String user_id) {
            return UrlUtils.getInstance().getHomeActivitiesByCategory(activity_cateId, activity_flag, page_no, page_size, phone_organ, user_id);
        }

        public Observable<BaseResponse<CommissionRecordBean>> getCommissionRecord(String token) {
            return UrlUtils.getInstance().getCommissionRecord(token);
        }

        public Observable<BaseResponse<List<UserCouponListBean>>> getUserCouponList(String token) {
            return UrlUtils.getInstance().getUserCouponList(token);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointBonus(String code, String distId, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().registerPointBonus(code, distId, phoneOrgan, phone);
        }

        public Observable<BaseResponse<LeagueWithdrawBean>> getLeagueWithdraw(String token) {
            return UrlUtils.getInstance().getLeagueWithdraw(token);
        }

        public Observable<BaseResponse<SignInBean>> signInWithCode(String code, String phone, String phoneOrgan, String token) {
            return UrlUtils.getInstance().signInWithCode(code, phone, phoneOrgan, token);
        }

        public Observable<BaseResponse<IncomeBean>> getIncome(String token) {
            return UrlUtils.getInstance().getIncome(token);
        }

        public Observable<BaseResponse<MonthCardBean>> getMonthCard(String token) {
            return UrlUtils.getInstance().getMonthCard(token);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointByCode(String code, String distId, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().registerPointByCode(code, distId, phoneOrgan, phone);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointByPhone(String code, String distId, String isLock, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().registerPointByPhone(code, distId, isLock, phoneOrgan, phone);
        }

        public Observable<BaseResponse<PointRegistBean>> registerPointByDevice(String code, String distId, String isLock, String phoneOrgan, String phone) {
            return UrlUtils.getInstance().registerPointByDevice(code, distId, isLock, phoneOrgan, phone);
        }

        public Observable<BaseResponse<MainCouponModel>> getMainCoupon(String phoneOrgan) {
            return UrlUtils.getInstance().getMainCoupon(phoneOrgan);
        }

        public Observable<BaseResponse<FootPrintBean>> getFootPrints(String current, String size, String token) {
            return UrlUtils.getInstance().getFootPrints(current, size, token);
        }

        public Observable<BaseResponse<ShopInfoBean>> getShopInfo(String phone_organ, String user_token) {
            return UrlUtils.getInstance().getShopInfo(phone_organ, user_token);
        }

        public Observable<BaseResponse<BaseBean>> removeShopFavorite(String shopCode, String token) {
            return UrlUtils.getInstance().removeShopFavorite(shopCode, token);
        }

        public Observable<BaseResponse<BaseBean>> deleteDraft(String id) {
            return UrlUtils.getInstance().deleteDraft(id);
        }

        public Observable<BaseResponse<StoreApproveBean>> getStoreApprove(String userId) {
            return UrlUtils.getInstance().getStoreApprove(userId);
        }

        public Observable<BaseResponse<List<UsersUnreadBean>>> getUnreadUsers(String token) {
            return UrlUtils.getInstance().getUnreadUsers(token);
        }

        /**
         * Eighteen String parameters are forwarded by position, so a swap anywhere in this list
         * still compiles. Keep it aligned with UrlUtils.submitLongForm one by one.
         */
        public Observable<BaseResponse<BaseBean>> submitLongForm(String address, String birth, String cardPositive, String cardReverse, String companyName, String contactPerson, String contactPhone, String currentPage, String email, String idCard, String industry, String name, String phone_organ, String phone, String productCode, String productSkuCode, String status, String user_token) {
            return UrlUtils.getInstance().submitLongForm(address, birth, cardPositive, cardReverse, companyName, contactPerson, contactPhone, currentPage, email, idCard, industry, name, phone_organ, phone, productCode, productSkuCode, status, user_token);
        }

        public Observable<BaseResponse<BaseBean>> closeOrder(String headCode) {
            return UrlUtils.getInstance().closeOrder(headCode);
        }

        public Observable<BaseResponse<PintuanDetailBean>> getPintuanDetail(String code, String pageSize) {
            return UrlUtils.getInstance().getPintuanDetail(code, pageSize);
        }

        public Observable<BaseResponse<SubmitIntegralBean>> submitIntegral(String activity_Id, String addressId, String amount, String site_code, String token, String userPhone) {
            return UrlUtils.getInstance().submitIntegral(activity_Id, addressId, amount, site_code, token, userPhone);
        }

        public Observable<BaseResponse<BaseBean>> cancelIntegral(String whereUrl) {
            return UrlUtils.getInstance().cancelIntegral(whereUrl);
        }

        public Observable<BaseResponse<GroupOrderSubmitBean>> submitGroupOrderNew(String addressId, String amount, String recharge, String sourceGrpId, String proCode, String skuCode, String token, String userPhoneOrgan) {
            return UrlUtils.getInstance().submitGroupOrderNew(addressId, amount, recharge, sourceGrpId, proCode, skuCode, token, userPhoneOrgan);
        }

        public Observable<BaseResponse<String>> getTokenString(String phoneOrgan) {
            return UrlUtils.getInstance().getTokenString(phoneOrgan);
        }

        public Observable<BaseResponse<SanDePayBean2>> getSanDePay(String whereUrl) {
            return UrlUtils.getInstance().getSanDePay(whereUrl);
        }

        public Observable<BaseResponse<NewProductBean>> getNewProduct(String phone_organ, String user_token, String user_code) {
            return UrlUtils.getInstance().getNewProduct(phone_organ, user_token, user_code);
        }

        public Observable<BaseResponse<WithdrawBean>> getWithdraw() {
            return UrlUtils.getInstance().getWithdraw();
        }

        public Observable<BaseResponse<Integer>> getIntegerByKey(String phone_organ) {
            return UrlUtils.getInstance().getIntegerByKey(phone_organ);
        }

        /**
         * getWxPayOrder takes the same single whereUrl and returns the same WxPayBean. Only the
         * method called differs.
         */
        public Observable<BaseResponse<WxPayBean>> getWxPay(String whereUrl) {
            return UrlUtils.getInstance().getWxPay(whereUrl);
        }

        public Observable<BaseResponse<WxPayBean>> getWxPayOrder(String whereUrl) {
            return UrlUtils.getInstance().getWxPayOrder(whereUrl);
        }

        public Observable<BaseResponse<BaseBean>> setNotice(String isNotice, String stime, String token, String type) {
            return UrlUtils.getInstance().setNotice(isNotice, stime, token, type);
        }

        public Observable<BaseResponse<ShareApplyBean>> applyShare(String timeout, String token) {
            return UrlUtils.getInstance().applyShare(timeout, token);
        }

        public Observable<BaseResponse<ShopProductBean>> getShopProduct(String keywords, String pageNo, String pageSize, String shopCode, String token) {
            return UrlUtils.getInstance().getShopProduct(keywords, pageNo, pageSize, shopCode, token);
        }

        public Observable<BaseResponse<UserShopDataModel>> getUserShopData(String codeId) {
            return UrlUtils.getInstance().getUserShopData(codeId);
        }

        public Observable<BaseResponse<String>> getStringByToken(String adcode, String idcard, String token) {
            return UrlUtils.getInstance().getStringByToken(adcode, idcard, token);
        }

        public Observable<BaseResponse<FinanceBean>> getFinance(String detailType, String nextPage, String token, String type) {
            return UrlUtils.getInstance().getFinance(detailType, nextPage, token, type);
        }

        /**
         * getSanDePayByAmount takes the same token, type, adcode order but returns SanDePayBean2
         * instead of WxPayBean.
         */
        public Observable<BaseResponse<WxPayBean>> getWxPayByAmount(String token, String type, String adcode) {
            return UrlUtils.getInstance().getWxPayByAmount(token, type, adcode);
        }

        public Observable<BaseResponse<SanDePayBean2>> getSanDePayByAmount(String token, String type, String adcode) {
            return UrlUtils.getInstance().getSanDePayByAmount(token, type, adcode);
        }

        public Observable<BaseResponse<BaseBean>> updateSettings(String token, String address) {
            return UrlUtils.getInstance().updateSettings(token, address);
        }

        public Observable<BaseResponse<BaseBean>> saveDraft(String content, String id, String token) {
            return UrlUtils.getInstance().saveDraft(content, id, token);
        }

        public Observable<BaseResponse<BaseBean>> deleteComment(String cid, String token) {
            return UrlUtils.getInstance().deleteComment(cid, token);
        }

        public Observable<BaseResponse<BaseBean>> disableAccount(String userid) {
            return UrlUtils.getInstance().disableAccount(userid);
        }

        /**
         * The payload is a boxed Integer. Unboxing a null value throws.
         */
        public Observable<BaseResponse<Integer>> getIntegerCount(String activity_flag, String phone_organ, String user_id) {
            return UrlUtils.getInstance().getIntegerCount(activity_flag, phone_organ, user_id);
        }

        public Observable<BaseResponse<BaseBean>> deleteShopItem(String shopCode, String token) {
            return UrlUtils.getInstance().deleteShopItem(shopCode, token);
        }

        public Observable<BaseResponse<BaseBean>> scheduleTask(String reqTime, String remindContent, String token) {
            return UrlUtils.getInstance().scheduleTask(reqTime, remindContent, token);
        }

        public Observable<BaseResponse<BaseBean>> sendCoupon(String id, String reqTime, String remindContent, String token, String type) {
            return UrlUtils.getInstance().sendCoupon(id, reqTime, remindContent, token, type);
        }

        public Observable<BaseResponse<BaseBean>> finishTask(String code) {
            return UrlUtils.getInstance().finishTask(code);
        }

        public Observable<BaseResponse<BaseBean>> pauseLive(String code) {
            return UrlUtils.getInstance().pauseLive(code);
        }

        public Observable<BaseResponse<BaseBean>> resumeLive(String code) {
            return UrlUtils.getInstance().resumeLive(code);
        }

        public Observable<BaseResponse<BaseBean>> unlockAccount(String userid) {
            return UrlUtils.getInstance().unlockAccount(userid);
        }

        public Observable<BaseResponse<UuserOrderStjBean>> getUserOrderStj(String phoneOrgan, String token) {
            return UrlUtils.getInstance().getUserOrderStj(phoneOrgan, token);
        }

        public Observable<BaseResponse<BaseBean>> cancelAuthorization(String token) {
            return UrlUtils.getInstance().cancelAuthorization(token);
        }

        public Observable<BaseResponse<MeUserDataModel>> getUserData(String phoneOrgan) {
            return UrlUtils.getInstance().getUserData(phoneOrgan);
        }

        /**
         * This has the same five parameters in the same order as getUserOrders, and the same
         * UserOrderBean payload.
         */
        public Observable<BaseResponse<UserOrderBean>> getUserOrderByStatus(String currentPage, String phoneOrgan, String sourceExt, String sourceName, String sourceType) {
            return UrlUtils.getInstance().getUserOrderByStatus(currentPage, phoneOrgan, sourceExt, sourceName, sourceType);
        }

        public Observable<BaseResponse<VideoCommentListBean>> getVideoCommentPage(String pageNo, String pageSize, String parentId, String token) {
            return UrlUtils.getInstance().getVideoCommentPage(pageNo, pageSize, parentId, token);
        }

        public Observable<BaseResponse<BaseBean>> deleteVideo(String token) {
            return UrlUtils.getInstance().deleteVideo(token);
        }

        /**
         * videoId and videoIdId are adjacent Strings, so passing them in the wrong order would go
         * unnoticed at compile time.
         */
        public Observable<BaseResponse<VideoLkiesBean>> getVideoLikes(String category, String userId, String videoId, String videoIdId) {
            return UrlUtils.getInstance().getVideoLikes(category, userId, videoId, videoIdId);
        }

        public Observable<BaseResponse<VideoLkiesBean>> getVideoLikeCount(String base64ID, String token, String videoCode) {
            return UrlUtils.getInstance().getVideoLikeCount(base64ID, token, videoCode);
        }

        public Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>> getNewProductBanners() {
            return UrlUtils.getInstance().getNewProductBanners();
        }

        public Observable<BaseResponse<NewProductHeadBean>> getNewProductHead() {
            return UrlUtils.getInstance().getNewProductHead();
        }

        public Observable<BaseResponse<VShowBean>> getVShow(String month, String userid) {
            return UrlUtils.getInstance().getVShow(month, userid);
        }

        public Observable<BaseResponse<StraightDownBean>> getStraightDownList(String order, String page_no, String weekType) {
            return UrlUtils.getInstance().getStraightDownList(order, page_no, weekType);
        }

        public Observable<BaseResponse<BaseBean>> setFlag(String id, String token) {
            return UrlUtils.getInstance().setFlag(id, token);
        }

        public Observable<BaseResponse<BaseBean>> sendVerifyCode(String areacode, String mobile, String type) {
            return UrlUtils.getInstance().sendVerifyCode(areacode, mobile, type);
        }

        public Observable<BaseResponse<BaseBean>> logout(String userid) {
            return UrlUtils.getInstance().logout(userid);
        }

        public Observable<BaseResponse<SearchListBean>> getSearchList(String key, String page_no, String page_size, String user_id) {
            return UrlUtils.getInstance().getSearchList(key, page_no, page_size, user_id);
        }

        public Observable<BaseResponse<LiveInfoBean>> getLiveInfo(String cate_code, String token) {
            return UrlUtils.getInstance().getLiveInfo(cate_code, token);
        }

        public Observable<BaseResponse<BabyPromoteListBean>> getBabyPromoteList(String floor, String pagenum, String pagesize) {
            return UrlUtils.getInstance().getBabyPromoteList(floor, pagenum, pagesize);
        }

        public Observable<BaseResponse<NewProductTryBean>> getNewProductTry(String phone_organ, String user_token) {
            return UrlUtils.getInstance().getNewProductTry(phone_organ, user_token);
        }

        public Observable<BaseResponse<BaseBean>> clearHistory(String phone_organ) {
            return UrlUtils.getInstance().clearHistory(phone_organ);
        }

        public Observable<BaseResponse<BaseBean>> updateWallet(String accountNumber, String token, String type) {
            return UrlUtils.getInstance().updateWallet(accountNumber, token, type);
        }

        public Observable<BaseResponse<VipShowBean>> getVipShow() {
            return UrlUtils.getInstance().getVipShow();
        }

        public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeByCode(String thematicCode) {
            return UrlUtils.getInstance().getThematicHomeByCode(thematicCode);
        }

        public Observable<BaseResponse<List<AitFriendBean>>> getAitFriends(String phoneOrgan, String token, String words) {
            return UrlUtils.getInstance().getAitFriends(phoneOrgan, token, words);
        }

        public Observable<BaseResponse<BaseBean>> removeBlacklist(String accountName) {
            return UrlUtils.getInstance().removeBlacklist(accountName);
        }

        public Observable<BaseResponse<List<AttentionListBean>>> getAttentionList(String uid, String page_no, String page_size, String phone_organ, String selectType) {
            return UrlUtils.getInstance().getAttentionList(uid, page_no, page_size, phone_organ, selectType);
        }

        public Observable<BaseResponse<BaseBean>> deleteFootPrint(String token) {
            return UrlUtils.getInstance().deleteFootPrint(token);
        }

        public Observable<BaseResponse<List<CommentDetailsBean>>> getCommentDetails(String sort, String token) {
            return UrlUtils.getInstance().getCommentDetails(sort, token);
        }

        public Observable<BaseResponse<List<ChatHelpBean>>> getChatHelp(String pushTokenId) {
            return UrlUtils.getInstance().getChatHelp(pushTokenId);
        }

        public Observable<BaseResponse<upDateUserDataModel>> getUpdateUserData(String countryCode) {
            return UrlUtils.getInstance().getUpdateUserData(countryCode);
        }

        public Observable<BaseResponse<String>> getStringByCode(String token) {
            return UrlUtils.getInstance().getStringByCode(token);
        }

        public Observable<BaseResponse<BaseBean>> updateRemark(String pushTokenId, String token) {
            return UrlUtils.getInstance().updateRemark(pushTokenId, token);
        }

        /**
         * Seven String parameters are forwarded by position, ending with site_code, user_id and
         * user_token. The payload is a bare String.
         */
        public Observable<BaseResponse<String>> getStringByParams(String activity_id, String goods_total, String orderId, String phone_organ, String site_code, String user_id, String user_token) {
            return UrlUtils.getInstance().getStringByParams(activity_id, goods_total, orderId, phone_organ, site_code, user_id, user_token);
        }

        public Observable<BaseResponse<GroupBookingBean>> getGroupBookingByCode(String grpId, String token, String userId, String userPhone) {
            return UrlUtils.getInstance().getGroupBookingByCode(grpId, token, userId, userPhone);
        }

        public Observable<BaseResponse<List<ShopBannerListBean>>> getShopBanners(String shopCode) {
            return UrlUtils.getInstance().getShopBanners(shopCode);
        }

        public Observable<BaseResponse<List<FansListBean>>> getFansByType(String token, String type) {
            return UrlUtils.getInstance().getFansByType(token, type);
        }

        public Observable<BaseResponse<List<BankInfoBean>>> getBankInfo() {
            return UrlUtils.getInstance().getBankInfo();
        }

        public Observable<BaseResponse<RedPackZuLiBean>> getRedPackZuLi(String countryCode, String phone_organ) {
            return UrlUtils.getInstance().getRedPackZuLi(countryCode, phone_organ);
        }

        public Observable<BaseResponse<WithDrawDetalBean>> getWithdrawDetail(String key, String page_no) {
            return UrlUtils.getInstance().getWithdrawDetail(key, page_no);
        }

        public Observable<BaseResponse<HbInfoBean>> getHbInfo(String token) {
            return UrlUtils.getInstance().getHbInfo(token);
        }

        public Observable<BaseResponse<Integer>> getIntegerByUser(String type, String userid) {
            return UrlUtils.getInstance().getIntegerByUser(type, userid);
        }

        public Observable<BaseResponse<List<String>>> getStringListAll() {
            return UrlUtils.getInstance().getStringListAll();
        }

        public Observable<BaseResponse<MeBean>> getMe(String user_token) {
            return UrlUtils.getInstance().getMe(user_token);
        }

        public Observable<BaseResponse<List<SeckillTabBean>>> getSeckillTabs() {
            return UrlUtils.getInstance().getSeckillTabs();
        }

}
