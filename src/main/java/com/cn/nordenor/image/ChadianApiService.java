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
     * This returns only the nested HomeProductsModel.ListBean list. fetchHomeProducts returns the
     * whole HomeProductsModel.
     */
    Observable<BaseResponse<List<HomeProductsModel.ListBean>>> fetchHomeProductList();

    Observable<BaseResponse<EditBean>> fetchEditInfo();

    Observable<BaseResponse<List<AttrBean>>> fetchAttrList();

    Observable<BaseResponse<List<AdListBean>>> fetchAdList();

    Observable<BaseResponse<DailyGoodShopTabBean>> fetchDailyGoodShopTab();

    Observable<BaseResponse<ClassifyModel>> fetchClassifyModel();

    Observable<BaseResponse<VipShowBean>> fetchVipShow();

    Observable<BaseResponse<List<HotSearchKeyBean>>> fetchHotSearchKeys();

    Observable<BaseResponse<SettingModel>> fetchSettings();

    Observable<BaseResponse<HeadLineApplyBean>> fetchHeadLineApply();

    Observable<BaseResponse<ClassifyBean>> fetchClassifyDetail();

    Observable<BaseResponse<List<UbrandBean>>> fetchBrandList();

    /**
     * This returns only the nested NewProductHeadBean.BannerBean list. fetchNewProductHead returns
     * the whole head bean.
     */
    Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>> fetchNewProductBanners();

    Observable<BaseResponse<List<PayListBean>>> fetchPayList();

    /**
     * This takes no arguments. fetchStringListB takes one String and fetchCartGoodsIds takes six,
     * and all three return a List of String.
     */
    Observable<BaseResponse<List<String>>> fetchStringList();

    Observable<BaseResponse<WithdrawBean>> fetchWithdraw();

    Observable<BaseResponse<List<SeckillTabBean>>> fetchSeckillTabs();

    Observable<BaseResponse<List<AreaBean>>> fetchAreaList();

    Observable<BaseResponse<List<UAddressBean>>> fetchUserAddressList();

    Observable<BaseResponse<HomeModel>> fetchHome();

    /**
     * This takes no arguments. bindAliPay returns the same AliPayInfoBean from three
     * Strings.
     */
    Observable<BaseResponse<AliPayInfoBean>> fetchAliPayInfo();

    /**
     * The signature is identical to fetchClassifyDetail, with no arguments and a ClassifyBean result.
     */
    Observable<BaseResponse<ClassifyBean>> fetchClassify();

    Observable<BaseResponse<List<VideoClumnBean>>> fetchVideoColumns();

    /**
     * The signature is identical to fetchAdList, with no arguments and a List of AdListBean.
     */
    Observable<BaseResponse<List<AdListBean>>> fetchOtherAdList();

    Observable<BaseResponse<AnnualFeeBean>> fetchAnnualFee();

    Observable<BaseResponse<NewProductHeadBean>> fetchNewProductHead();

    Observable<BaseResponse<MsgCustomerInfoBean>> fetchMsgCustomerInfo();

    Observable<BaseResponse<UchooseHomeBean>> fetchUchooseHome();

    Observable<BaseResponse<List<ThematicCouponBean>>> fetchThematicCoupons();

    Observable<BaseResponse<List<BankInfoBean>>> fetchBankInfoList();

    /**
     * The signature is identical to fetchHome, with no arguments and a HomeModel result.
     */
    Observable<BaseResponse<HomeModel>> fetchHomeData();

    /**
     * The signature is identical to submitAdOrderRequest: one String and a SubmitAdOrderBean result.
     */
    Observable<BaseResponse<SubmitAdOrderBean>> submitAdOrder(String req);

    Observable<BaseResponse<CommodityModel>> fetchCommodity(String userId, String pageIndex, String pageSize, String id, String typeId);

    Observable<BaseResponse<RedPackZuLiBean>> fetchRedPackGroups(String userId, String hbId);

    /**
     * The word Four does not give the parameter count here: this takes two Strings. The same
     * mismatch holds for the other fetchCount methods: fetchUnreadCount takes one and toggleCommentLike
     * takes two.
     */
    Observable<BaseResponse<Integer>> fetchCount(String videoId, String likeType);

    /**
     * Two Strings, like the B, C and E variants. The D and G variants take one String. All of them
     * return ThematicHomeBean.
     */
    Observable<BaseResponse<ThematicHomeBean>> fetchThematicHomeE(String activityId, String cid);

    /**
     * In the submitAction names, the number word equals the parameter count: this one takes six. A
     * trailing letter only separates methods of equal count, such as submitActionSix and
     * submitLiveReport. All of them return BaseBean.
     */
    Observable<BaseResponse<BaseBean>> submitActionSix(String productId, String goodId, String goodsNum, String userId, String userRank, String subtype);

    Observable<BaseResponse<RedPacketInfoBean>> fetchRedPacketInfo(String userId);

    /**
     * fetchHomeActivities takes five Strings, its B and C variants take six, and its D variant
     * takes seven. All of them return HomeActivitisListBean, so the count alone separates B and C
     * from the rest.
     */
    Observable<BaseResponse<HomeActivitisListBean>> fetchHomeActivities(String recommend, String pid, String prid, String pageIndex, String pageSize);

    /**
     * About thirty submitActionOne methods, from OneA to OneAF, share this single-String signature
     * and BaseBean result. Nothing in the types tells them apart, so calling the wrong one still
     * compiles.
     */
    Observable<BaseResponse<BaseBean>> submitActionOneB(String id);

    Observable<BaseResponse<BaseBean>> submitActionFour(String userId, String description, String feedbackType, String pic);

    /**
     * Two Strings give a List of VideoListBean2. The number in this name matches the parameter
     * count, and fetchUserVideoList returns the same list type from four Strings.
     */
    Observable<BaseResponse<List<VideoListBean2>>> fetchVideoListTwo(String pageIndex, String pageSize);

    /**
     * The submitActionTwo methods, from TwoA through TwoAN and TwoAO, all take two Strings and
     * return BaseBean. The letter suffix is the only thing that separates them.
     */
    Observable<BaseResponse<BaseBean>> submitActionTwo(String code, String userId);

    /**
     * Eighteen String arguments in a fixed order, all of one type, so the compiler cannot catch
     * two swapped values. The names param1 to param18 carry no meaning, which makes position the
     * whole contract, and adding or dropping one breaks every call site.
     */
    Observable<BaseResponse<BaseBean>> submitRealNameAuth(String userId, String realName, String idCard, String idCardPic1, String idCardPic2, String handheldIdCard, String companyName, String codeCertificate, String businessLicense, String qualification1, String qualification2, String startTime, String endTime, String myBankId, String cardNo, String address, String bankId, String areaCode);

    Observable<BaseResponse<BaseBean>> submitActionOneQ(String userId);

    /**
     * fetchWxPay and fetchOrderPayInfo share a one-String signature. fetchWxPayAlt returns the same
     * WxPayBean from three Strings.
     */
    Observable<BaseResponse<WxPayBean>> fetchWxPay(String orderSn);

    Observable<BaseResponse<HeadLinePayBean>> fetchHeadLinePay(String prid, String position, String newsAdId, String userId);

    Observable<BaseResponse<AliPayInfoBean>> bindAliPay(String name, String cardNo, String id);

    /**
     * Three Strings here. fetchWalkProducts takes two, with the same StraightDownBean result.
     */
    Observable<BaseResponse<StraightDownBean>> fetchStraightDown(String platId, String pageIndex, String pageSize);

    Observable<BaseResponse<ShopCarListBean>> fetchShopCarList(String userId, String userRank);

    Observable<BaseResponse<BaseBean>> submitActionOneL(String id);

    Observable<BaseResponse<BaseBean>> submitActionTwoB(String prid, String shopId);

    Observable<BaseResponse<GetMsgMsgBean>> fetchGetMsg(String userId);

    Observable<BaseResponse<BaseBean>> submitActionTwoC(String userId, String couponId);

    /**
     * fetchGroupBookList and its B and C variants each take four Strings and return a List of
     * GroupBookListBean.
     */
    Observable<BaseResponse<List<GroupBookListBean>>> fetchGroupBookList(String cid, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<List<UserCouponBean>>> fetchUserCoupons(String userId, String type);

    Observable<BaseResponse<BargainRecordBean>> fetchBargainRecord(String type);

    /**
     * fetchGroupBooking and its B to F variants are six methods that each take four Strings and
     * return GroupBookingBean. The types do not guard against choosing the wrong variant.
     */
    Observable<BaseResponse<GroupBookingBean>> fetchGroupBooking(String shopId, String keyword, String pageIndex, String pageSize);

    /**
     * Two Strings here. fetchUserFansList takes three, and both return a List of FansListBean.
     */
    Observable<BaseResponse<List<FansListBean>>> fetchFansList(String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> submitActionOneAB(String userId);

    /**
     * fetchStringResult and its B, D and F variants all take one String and return a String, so
     * they differ only by name. The C variant takes three Strings and the E variant takes seven.
     */
    Observable<BaseResponse<String>> fetchStringResult(String orderSn);

    Observable<BaseResponse<List<CollectShopModel>>> fetchCollectShops(String userId, String page, String pageSize);

    Observable<BaseResponse<CollectArticleModel>> fetchCollectArticle(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> submitActionOneI(String req);

    Observable<BaseResponse<BaseBean>> submitActionTwoD(String userId, String id);

    Observable<BaseResponse<List<UserCouponListBean>>> fetchUserCouponList(String userId);

    Observable<BaseResponse<BaseBean>> submitActionTwoE(String userId, String roomId);

    Observable<BaseResponse<Integer>> fetchUserProductCount(String userId, String id, String prid);

    Observable<BaseResponse<BaseBean>> submitActionTwoF(String userId, String afId);

    /**
     * fetchPointRegist and its B, C, D, E and F variants take four Strings, while the Five and
     * FiveB variants take five. All of them return PointRegistBean.
     */
    Observable<BaseResponse<PointRegistBean>> fetchPointRegist(String shopId, String keyword, String pageSize, String pageIndex);

    /**
     * Here the word Five does match the parameter count. It also tells this method apart from the
     * four-String fetchPointRegist variants that return the same bean.
     */
    Observable<BaseResponse<PointRegistBean>> fetchPointRegistFive(String shopId, String keyword, String type, String pageSize, String pageIndex);

    Observable<BaseResponse<BaseBean>> submitActionOneY(String id);

    /**
     * fetchSignIn and fetchSignInB both take four Strings and return SignInBean.
     */
    Observable<BaseResponse<SignInBean>> fetchSignIn(String userId, String pageIndex, String pageSize, String kind);

    /**
     * fetchUserOrder and fetchUserOrderB both take five Strings and return UserOrderBean.
     */
    Observable<BaseResponse<UserOrderBean>> fetchUserOrder(String userId, String orderType, String status, String orderSn, String page);

    /**
     * This takes eight Strings and returns a single VideoListBean. fetchVideoListTwo and
     * fetchUserVideoList instead return a List of VideoListBean2, so their results are not
     * interchangeable with this one.
     */
    Observable<BaseResponse<VideoListBean>> fetchVideoListEight(String platId, String recommend, String cid, String pid, String prid, String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> submitActionOneX(String req);

    Observable<BaseResponse<ArticleListBean>> fetchArticleList(String userId, String shopId, String pageIndex, String pageSize);

    /**
     * fetchVideoBrowse and fetchVideoBrowseUsers both take three Strings and return a List of
     * VideoBrowseBean.
     */
    Observable<BaseResponse<List<VideoBrowseBean>>> fetchVideoBrowse(String videoId, String pageIndex, String pageSize);

    Observable<BaseResponse<List<SearchLikeModel>>> fetchSearchLikeModels(String keyword);

    Observable<BaseResponse<BaseBean>> submitActionOneE(String id);

    Observable<BaseResponse<ThematicTopBean>> fetchThematicTop(String id, String prid);

    Observable<BaseResponse<VideoAddCommentBean>> fetchVideoAddComment(String nickname, String content, String videoId, String parentId, String topFloorId, String headPicUrl, String userNotice);

    /**
     * fetchStrictRecommend takes one String, its B variant takes two, and its C variant takes one
     * again. All of them return a List of StrictRecommendBean.
     */
    Observable<BaseResponse<List<StrictRecommendBean>>> fetchStrictRecommend(String prid);

    Observable<BaseResponse<BaseBean>> submitActionThree(String userId, String black, String liveId);

    /**
     * Eleven positional Strings yield an AddVideoBean. The argument order has to match exactly,
     * because every slot has the same type.
     */
    Observable<BaseResponse<AddVideoBean>> fetchAddVideo(String title, String videoUrl, String picUrl, String position, String jurisdiction, String userIds, String productId, String fileId, String colId, String userNotice, String address);

    Observable<BaseResponse<WxPayBean>> fetchWxPayAlt(String userId, String type, String payType);

    Observable<BaseResponse<BaseBean>> submitActionTwoG(String userId, String status);

    Observable<BaseResponse<BaseBean>> submitActionOneH(String amount);

    Observable<BaseResponse<DailyGoodShopListBean>> fetchDailyGoodShopList(String keyword, String shopType, String pageSize, String pageIndex);

    Observable<BaseResponse<BaseBean>> submitActionTwoH(String id, String shopId);

    Observable<BaseResponse<FootPrintBean>> fetchFootPrint(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> submitActionTwoI(String userId, String token);

    /**
     * Two Strings here. fetchSeckillProductList takes four, with the same list result.
     */
    Observable<BaseResponse<List<SeckillProductListBean>>> fetchSeckillProducts(String prid, String activityId);

    Observable<BaseResponse<BaseBean>> submitActionOneT(String req);

    Observable<BaseResponse<BaseBean>> addBankCard(String userId, String name, String cardNo, String code, String mobile, String address, String bankId);

    Observable<BaseResponse<MonthCardBean>> fetchMonthCard(String userId);

    Observable<BaseResponse<AdOrderListBean>> fetchAdOrderList(String userId, String pageSize, String adTypeId, String pageIndex);

    Observable<BaseResponse<BaseBean>> submitActionTwoJ(String userId, String shopId);

    Observable<BaseResponse<BaseBean>> deleteByIds(String userId, String ids);

    Observable<BaseResponse<List<LastLogistBean>>> fetchLastLogist(String userId);

    Observable<BaseResponse<List<GuessLikeListBean>>> fetchGuessLikeList(String shopId);

    Observable<BaseResponse<OrderSubmitPreviewBean>> fetchOrderSubmitPreview(String userId, String userRank, String goodsId, String addressId, String productCount);

    Observable<BaseResponse<BaseBean>> submitActionOneJ(String videoId);

    Observable<BaseResponse<VideoCommentListBean>> fetchVideoComments(String uid, String id, String pageIndex, String pageSize);

    Observable<BaseResponse<PointRegistBean>> fetchPointRegistTwo(String shopId, String keyword, String pageSize, String pageIndex);

    Observable<BaseResponse<HomeProductsModel>> fetchHomeProducts(String type, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> submitLiveReport(String userId, String roomId, String reportKind, String picUrl, String reportContent, String reportType);

    Observable<BaseResponse<BaseBean>> submitActionFourB(String userId, String code, String pwd, String conPwd);

    Observable<BaseResponse<BaseBean>> submitActionOneK(String videoId);

    Observable<BaseResponse<BaseBean>> submitActionOneP(String id);

    /**
     * The Integer result is boxed. If the payload is ever null, assigning it to an int unboxes it
     * and throws NullPointerException.
     */
    Observable<BaseResponse<Integer>> fetchUserCount(String userId);

    Observable<BaseResponse<List<ThematicMenuBean>>> fetchThematicMenu(String activityId);

    Observable<BaseResponse<ChatMsgListBean>> fetchChatMsgList(String userId, String pageIndex);

    Observable<BaseResponse<List<AddressListBean>>> fetchAddressList(String userId);

    Observable<BaseResponse<ThematicHomeBean>> fetchThematicHomeB(String activityId, String userId);

    Observable<BaseResponse<ThematicHomeBean>> fetchThematicHomeC(String activityId, String prid);

    Observable<BaseResponse<BaseBean>> submitActionTwoL(String userId, String fid);

    /**
     * The Double result is boxed, so the same unboxing rule applies as for the Integer results.
     * Any arithmetic on it is floating point.
     */
    Observable<BaseResponse<Double>> fetchDoubleValue(String addressId, String userId, String prid);

    Observable<BaseResponse<ShopHomeProductBean>> fetchShopHomeProduct(String cid, String keyword, String pageSize, String pageIndex, String shopNo, String ordersId, String orders);

    Observable<BaseResponse<LiveStartInfoBean>> fetchLiveStartInfo(String userId);

    Observable<BaseResponse<PointRegistBean>> fetchPointRegistThree(String shopId, String keyword, String pageSize, String pageIndex);

    /**
     * fetchGroupOrderSubmit and fetchActivityOrderSubmit both take eight Strings and return
     * GroupOrderSubmitBean, so only the name distinguishes them.
     */
    Observable<BaseResponse<GroupOrderSubmitBean>> fetchGroupOrderSubmit(String addressId, String goodsId, String userId, String userRank, String remark, String platDiscount, String pid, String productCount);

    Observable<BaseResponse<BaseBean>> submitActionOneV(String req);

    Observable<BaseResponse<List<VideoBrowseBean>>> fetchVideoBrowseUsers(String videoId, String pageIndex, String pageSize);

    Observable<BaseResponse<List<VideoListBean2>>> fetchUserVideoList(String userId, String type, String pageIndex, String pageSize);

    Observable<BaseResponse<SearchListBean>> fetchSearchList(String searchType, String keywords, String pageIndex, String pageSize);

    Observable<BaseResponse<NewProductBean>> fetchNewProduct(String cid, String pageIndex, String pageSize);

    /**
     * One String here, three in fetchSanDePayByType. Both return SanDePayBean2.
     */
    Observable<BaseResponse<SanDePayBean2>> fetchSanDePay(String orderSn);

    Observable<BaseResponse<LeagueShareBean>> fetchLeagueShare(String id);

    Observable<BaseResponse<String>> fetchStringResultB(String background);

    /**
     * fetchApplyActivity and fetchPlatApplyActivity both take five Strings and return
     * ApplyActivityBean.
     */
    Observable<BaseResponse<ApplyActivityBean>> fetchApplyActivity(String activityId, String shopId, String keyword, String pageSize, String pageIndex);

    Observable<BaseResponse<PointRegistBean>> fetchPointRegistFour(String shopId, String keyword, String pageSize, String pageIndex);

    Observable<BaseResponse<BaseBean>> submitActionTwoM(String userId, String couponIds);

    Observable<BaseResponse<BafgainBean>> fetchBargain(String productId, String skuId, String userId, String orderSn, String type);

    Observable<BaseResponse<BaseBean>> submitActionThreeB(String userId, String prid, String content);

    Observable<BaseResponse<List<StrictRecommendBean>>> fetchPlatRecommend(String platId, String prid);

    Observable<BaseResponse<UserAfterSaleDataBean>> fetchUserAfterSale(String userId, String orderStatus, String page, String pageSize);

    Observable<BaseResponse<GroupBookingBean>> fetchGroupBookingB(String shopId, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> updateFriendStatus(String userId, String fid);

    /**
     * The result type is the nested class ThematicHomeBean.ListBeanXX.ListBeanX. Renaming or
     * moving those nested classes changes this signature.
     */
    Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> fetchThematicHomeList(String id);

    Observable<BaseResponse<MainCouponModel>> fetchMainCoupon(String userId);

    Observable<BaseResponse<ThematicGoodsBean>> fetchThematicGoods(String cid, String platActivityId, String pageSize, String pageIndex);

    Observable<BaseResponse<BaseBean>> submitActionFiveB(String userId, String comments, String serviceScore, String shipmentScore, String logisticsScore);

    Observable<BaseResponse<BaseBean>> submitActionTwoAD(String userId, String id);

    Observable<BaseResponse<CouponCenterBean>> fetchCouponCenter(String userId);

    Observable<BaseResponse<LiveListBean>> fetchLiveList(String cid, String pageIndex, String pageSize);

    Observable<BaseResponse<GroupBookingBean>> fetchGroupBookingC(String shopId, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<Integer>> fetchUnreadCount(String userId);

    Observable<BaseResponse<RedPagePayBean>> fetchRedPagePay(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<HomeActivitisListBean>> fetchPlatActivities(String platId, String pid, String recommend, String keyword, String pageIndex, String pageSize);

    /**
     * fetchMsgVideoList and its B and C variants each take two Strings and return a List of
     * MsgVideoListBean.
     */
    Observable<BaseResponse<List<MsgVideoListBean>>> fetchMsgVideoList(String pageIndex, String pageSize);

    Observable<BaseResponse<HeadLineOrderListBean>> fetchHeadLineOrders(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> submitActionTwoK(String userId, String shopId);

    Observable<BaseResponse<ApplyActivityBean>> fetchPlatApplyActivity(String platId, String shopId, String keyword, String pageSize, String pageIndex);

    /**
     * Four Strings here. fetchVideoLkiesB takes three, with the same VideoLkiesBean result.
     */
    Observable<BaseResponse<VideoLkiesBean>> fetchVideoLkies(String uid, String productId, String id, String type);

    Observable<BaseResponse<upDateUserDataModel>> fetchUpdateUserData(String userId);

    Observable<BaseResponse<BaseBean>> submitUserRequest(String userId, String req);

    Observable<BaseResponse<HongBaoListBean>> fetchHongBao(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<List<CouponProductBean>>> fetchCouponProducts(String id, String discountColumnId, String pageIndex, String pageSize);

    Observable<BaseResponse<List<GroupBookListBean>>> fetchGroupBookListB(String cid, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> removeShopItem(String id, String shopId);

    Observable<BaseResponse<SanDePayBean2>> fetchSanDePayByType(String userId, String type, String payType);

    Observable<BaseResponse<UuserOrderStjBean>> fetchUserOrderStats(String userId, String shopId);

    Observable<BaseResponse<GroupOrderSubmitBean>> fetchActivityOrderSubmit(String addressId, String goodsId, String userId, String userRank, String remark, String platDiscount, String pid, String productCount);

    Observable<BaseResponse<List<MsgVideoListBean>>> fetchMsgVideoListB(String pageIndex, String pageSize);

    /**
     * Twelve positional Strings. fetchHomeProductsC has the identical signature and result type,
     * so only the method name selects between the two.
     */
    Observable<BaseResponse<HomeProductsModel>> fetchHomeProductsB(String brandId, String isSpecial, String keyword, String cid, String prid, String type, String isRecommend, String pageIndex, String ordersId, String orders, String pageSize, String filterAttr);

    Observable<BaseResponse<VShowBean>> fetchVShow(String pageIndex, String pageSize);

    Observable<BaseResponse<List<CardListBean>>> fetchCardList(String userId);

    Observable<BaseResponse<UApproveBean>> fetchUApprove(String userId);

    Observable<BaseResponse<MeUserDataModel>> fetchMeUserData(String userId);

    Observable<BaseResponse<BaseBean>> deleteRecord(String id);

    /**
     * Nine positional Strings. The result is an IntegralProductBean and not a list.
     */
    Observable<BaseResponse<IntegralProductBean>> fetchIntegralProduct(String userId, String pid, String keyword, String ordersId, String orders, String min, String max, String pageIndex, String pageSize);

    Observable<BaseResponse<HomeClassifyBean>> fetchHomeClassify(String cid);

    Observable<BaseResponse<ApplyShopNoPayBean>> fetchApplyShopNoPay(String orderSn);

    Observable<BaseResponse<BaseBean>> submitActionOneF(String req);

    Observable<BaseResponse<List<DirectDescentBean>>> fetchDirectDescents(String id, String pageIndex, String pageSize);

    Observable<BaseResponse<HbInfoBean>> fetchHbInfo(String hbId);

    /**
     * This shares its twelve-String signature and HomeProductsModel result with
     * fetchHomeProductsB. Replacing one name with the other still compiles.
     */
    Observable<BaseResponse<HomeProductsModel>> fetchHomeProductsC(String brandId, String isSpecial, String keyword, String cid, String prid, String type, String isRecommend, String pageIndex, String ordersId, String orders, String pageSize, String filterAttr);

    Observable<BaseResponse<List<ShopArticleBean>>> fetchShopArticles(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<GroupBookingBean>> fetchGroupBookingD(String shopId, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<PointRegistBean>> fetchPointRegistFive2(String shopId, String keyword, String type, String pageSize, String pageIndex);

    Observable<BaseResponse<BaseBean>> markFriend(String userId, String fid);

    Observable<BaseResponse<CommissionRecordBean>> fetchCommissionRecord(String pageIndex);

    /**
     * Three Strings here. fetchUserRecommend takes one, with the same RecommendBean result.
     */
    Observable<BaseResponse<RecommendBean>> fetchRecommend(String orderId, String pageSize, String pageIndex);

    Observable<BaseResponse<BaseBean>> updateShopItem(String id, String shopId);

    Observable<BaseResponse<BaseBean>> removeUserRecord(String id, String userId);

    Observable<BaseResponse<ShareAllModel>> fetchShareAll(String type, String id);

    Observable<BaseResponse<BaseBean>> submitShopAuthentication(String userId, String authenticationType, String picUrlJson, String brandName, String shopId, String regionId, String enterpriseName);

    Observable<BaseResponse<List<ChatHelpBean>>> fetchChatHelp(String type);

    Observable<BaseResponse<BaseBean>> submitActionThreeC(String adId, String userId, String memo);

    Observable<BaseResponse<BaseBean>> updateUserStatus(String userId, String status);

    Observable<BaseResponse<String>> fetchStringResultC(String userId, String type, String payType);

    Observable<BaseResponse<BaseBean>> removeUserItem(String userId, String id);

    Observable<BaseResponse<BaseBean>> addProductCollection(String userId, String prid);

    Observable<BaseResponse<WaitCommnetBean>> fetchWaitCommnet(String userId);

    Observable<BaseResponse<HomeActivitisListBean>> fetchPlatActivityProducts(String platId, String pid, String recommend, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<String>> fetchStringResultD(String itemId);

    Observable<BaseResponse<PointRegistBean>> fetchPointRegistFour2(String shopId, String keyword, String pageSize, String pageIndex);

    Observable<BaseResponse<List<RechargeRecordBean>>> fetchRechargeRecords(String userId, String type);

    Observable<BaseResponse<List<GiftZoneRecommendBean>>> fetchGiftZoneRecommend(String prid);

    Observable<BaseResponse<BaseBean>> cancelRecord(String id);

    Observable<BaseResponse<UserShopDataModel>> fetchUserShopData(String userId);

    Observable<BaseResponse<ProductDetailBean>> fetchProductDetail(String id, String userId, String userRank, String adOrderSn, String isUnion);

    Observable<BaseResponse<SignInBean>> fetchSignInB(String userId, String pageIndex, String pageSize, String kind);

    Observable<BaseResponse<BaseBean>> submitActionThreeD(String prid, String shopId, String type);

    Observable<BaseResponse<UserOrderBean>> fetchUserOrderB(String userId, String shopId, String status, String orderSn, String page);

    Observable<BaseResponse<List<AitFriendBean>>> fetchAitFriends(String keywords, String pageIndex, String pageSize);

    Observable<BaseResponse<ShopProductBean>> fetchShopProduct(String shopId, String status, String keyword, String pageSize, String pageIndex);

    Observable<BaseResponse<BaseBean>> submitActionThreeE(String id, String shopId, String contentReply);

    Observable<BaseResponse<List<StrictRecommendBean>>> fetchRecommendProductsByPrid(String prid);

    Observable<BaseResponse<StraightDownBean>> fetchWalkProducts(String pageIndex, String pageSize);

    Observable<BaseResponse<ThematicHomeBean>> fetchThematicHomeF(String activityId);

    Observable<BaseResponse<BaseBean>> resetUserState(String userId);

    Observable<BaseResponse<LogisticsMsgBean>> fetchLogisticsMsg(String pageIndex, String pageSize, String userId);

    Observable<BaseResponse<List<PayTypeBean>>> fetchPayTypes(String shopId, String userId);

    Observable<BaseResponse<Integer>> toggleCommentLike(String commentsId, String likeType);

    Observable<BaseResponse<List<ChaDianLifeBean>>> fetchChaDianLifeB(String userId, String type);

    Observable<BaseResponse<ShopInfoBean>> fetchShopInfo(String userId, String shopNo);

    Observable<BaseResponse<CollectionModel>> fetchCollection(String userId, String page, String pageSize);

    Observable<BaseResponse<MyFeedBackBean>> fetchMyFeedBack(String userId, String pageIndex, String pageSize, String isRead);

    Observable<BaseResponse<List<UseckillBean>>> fetchUseckillBeanList(String activityId, String cid, String pageIndex, String pageSize);

    Observable<BaseResponse<WithDrawDetalBean>> fetchWithDrawDetail(String userId, String id);

    Observable<BaseResponse<BaseBean>> setVideoTopping(String videoId, String topping);

    Observable<BaseResponse<DirectSellBean>> fetchDirectSell(String regionId, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> deleteProductCollection(String userId, String prid);

    Observable<BaseResponse<BaseBean>> refreshUserState(String userId);

    Observable<BaseResponse<UchooseProductBean>> fetchUchooseProduct(String type, String pageIndex, String pageSize);

    Observable<BaseResponse<WxPayBean>> fetchOrderPayInfo(String orderSn);

    Observable<BaseResponse<List<ChatShopNewBean>>> fetchChatShopNew(String shopId);

    Observable<BaseResponse<BaseBean>> submitActionOneD(String req);

    Observable<BaseResponse<IncomeBean>> fetchIncome(String status);

    Observable<BaseResponse<MeBean>> fetchMe(String userId);

    Observable<BaseResponse<BaseBean>> submitProductRequest(String req);

    Observable<BaseResponse<List<CommentDetailsBean>>> fetchCommentDetails(String userId, String id);

    Observable<BaseResponse<LiveInfoBean>> fetchLiveInfo(String id, String userId);

    Observable<BaseResponse<BaseBean>> submitActionOneU(String commentId);

    Observable<BaseResponse<BaseBean>> submitShopRequest(String req);

    /**
     * Nine positional Strings yield an AppyShopBean. fetchApplyShopOrder also takes nine Strings
     * but returns a different bean.
     */
    Observable<BaseResponse<AppyShopBean>> fetchAppyShop(String userId, String provinceId, String cityId, String districtId, String address, String name, String logo, String mobile, String code);

    Observable<BaseResponse<IntegralInfoBean>> fetchIntegralInfo(String userId);

    Observable<BaseResponse<ShopHomeBean>> fetchShopHome(String userId, String shopNo);

    Observable<BaseResponse<BaseBean>> submitOrderRequest(String req);

    Observable<BaseResponse<PromotionBean>> fetchPromotion(String brandId, String cid, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> attentionUser(String attentionUserId, String type);

    Observable<BaseResponse<BaseBean>> submitShopProduct(String prid, String shopId);

    Observable<BaseResponse<GroupBookingBean>> fetchGroupBookingE(String shopId, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> cancelUserItem(String userId, String id);

    Observable<BaseResponse<NewProductTryBean>> fetchNewProductTry(String pageIndex, String pageSize);

    Observable<BaseResponse<LeagueWithdrawBean>> fetchLeagueWithdraw(String pageIndex);

    Observable<BaseResponse<BaseBean>> confirmUserItem(String userId, String id);

    Observable<BaseResponse<BaseBean>> submitActionTwoAE(String userId, String pwd);

    Observable<BaseResponse<StoreAdBean>> fetchStoreAd(String prid);

    /**
     * The payload is typed only as Object, so a caller must cast it. A wrong cast compiles and
     * fails with ClassCastException only at run time.
     */
    Observable<BaseResponse<Object>> fetchObjectResult(String userId);

    Observable<BaseResponse<ShopManageDataBean>> fetchShopManageData(String shopId, String status, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<SubmitAdOrderBean>> submitAdOrderRequest(String req);

    Observable<BaseResponse<PintuanDetailBean>> fetchPintuanDetail(String userId, String orderId);

    /**
     * fetchBabyPromoteList and fetchBabyPromoteRecords both take three Strings and return
     * BabyPromoteListBean.
     */
    Observable<BaseResponse<BabyPromoteListBean>> fetchBabyPromoteList(String userId, String pageSize, String pageIndex);

    Observable<BaseResponse<BaseBean>> submitActivityRequest(String req);

    Observable<BaseResponse<BaseBean>> readRecord(String id);

    Observable<BaseResponse<BaseBean>> submitShopProductRecord(String prid, String shopId);

    Observable<BaseResponse<GroupBookingBean>> fetchGroupBookingF(String shopId, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<StoreApproveBean>> fetchStoreApprove(String userId);

    Observable<BaseResponse<ShopCommnetBean>> fetchShopComment(String page, String pageSize, String shopId, String type, String status);

    Observable<BaseResponse<HeadLineListBean>> fetchHeadLineList(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<RecommendBean>> fetchUserRecommend(String userId);

    Observable<BaseResponse<ThematicHomeBean>> fetchThematicHome(String activityId, String cid);

    Observable<BaseResponse<BaseBean>> submitByIds(String userId, String ids);

    Observable<BaseResponse<SubmitIntegralBean>> fetchSubmitIntegral(String addressId, String prdId, String goodId, String userId, String userRank, String remark);

    Observable<BaseResponse<List<AttentionListBean>>> fetchAttentionList(String userId, String orders, String keywords, String pageIndex, String pageSize);

    Observable<BaseResponse<List<BarginOrderListBean>>> fetchBarginOrderList(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<ShareApplyBean>> fetchShareApply(String userId, String hbId);

    Observable<BaseResponse<AfterSaleBean>> fetchAfterSale(String shopId, String orderStatus, String page, String pageSize);

    Observable<BaseResponse<ThematicHomeBean>> fetchThematicHomeD(String activityId);

    Observable<BaseResponse<FinanceBean>> fetchFinance(String shopId, String type, String page, String pageSize);

    Observable<BaseResponse<SelectionRecommendBean>> fetchSelectionRecommend(String prid);

    Observable<BaseResponse<BaseBean>> syncUserState(String userId);

    Observable<BaseResponse<List<MsgVideoListBean>>> fetchMsgVideoListC(String pageIndex, String pageSize);

    Observable<BaseResponse<List<CouponShopBean>>> fetchCouponShops(String id, String pageIndex, String pageSize, String selected);

    /**
     * In this name, Two refers to the VideoCommentListBean2 result and not to the parameter count:
     * the method takes three Strings. fetchVideoComments returns the other bean type.
     */
    Observable<BaseResponse<VideoCommentListBean2>> fetchVideoCommentListTwo(String videoId, String pageIndex, String pageSize);

    Observable<BaseResponse<ThematicAllBean>> fetchThematicAll(String activityId);

    Observable<BaseResponse<BaseBean>> confirmRecord(String id);

    Observable<BaseResponse<CommitItemBean>> fetchCommitItems(String userId, String commentsId, String pageIndex, String pageSize);

    Observable<BaseResponse<List<CouponListBean>>> fetchCouponList(String userId, String shopId);

    Observable<BaseResponse<BaseBean>> deleteUserRecord(String id, String userId);

    Observable<BaseResponse<BaseBean>> submitActionThreeF(String userId, String roomId, String msg);

    Observable<BaseResponse<RuleBean>> fetchRule(String articleId);

    Observable<BaseResponse<List<SamplePictureBean>>> fetchSamplePictures(String cid);

    Observable<BaseResponse<BaseBean>> clearUserRecords(String userId, String id);

    Observable<BaseResponse<BaseBean>> updateUserType(String type, String userId);

    Observable<BaseResponse<BaseBean>> setUserType(String userId, String type);

    Observable<BaseResponse<BaseBean>> confirmUserState(String userId);

    Observable<BaseResponse<List<ShopBannerListBean>>> fetchShopBanners(String shopId);

    /**
     * Nine Strings return ApplyShopNoPayBean. fetchApplyShopNoPay returns the same bean type from
     * a single String, so the two are not interchangeable despite the shared result.
     */
    Observable<BaseResponse<ApplyShopNoPayBean>> fetchApplyShopOrder(String userId, String provinceId, String cityId, String districtId, String address, String name, String logo, String mobile, String code);

    Observable<BaseResponse<List<SearchLikeBean>>> fetchSearchLike(String keyword);

    Observable<BaseResponse<HomeActivitisListBean>> fetchTypedActivities(String recommend, String pid, String prid, String type, String cType, String pageIndex, String pageSize);

    Observable<BaseResponse<List<GroupBookListBean>>> fetchOtherGroupBookList(String cid, String keyword, String pageIndex, String pageSize);

    Observable<BaseResponse<List<FansListBean>>> fetchUserFansList(String userId, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> submitSearchKeyword(String keyword);

    Observable<BaseResponse<BaseBean>> submitSettingRequest(String req);

    Observable<BaseResponse<List<UsersUnreadBean>>> fetchUsersUnread(String userIds);

    Observable<BaseResponse<BaseBean>> submitActionThreeG(String userId, String id, String status);

    Observable<BaseResponse<String>> fetchStringResultE(String userName, String nickname, String introduction, String sex, String birthday, String headPicUrl, String regionId);

    Observable<BaseResponse<List<String>>> fetchStringListB(String reportType);

    Observable<BaseResponse<SystemMsgBean>> fetchSystemMsg(String pageIndex, String pageSize, String userId);

    Observable<BaseResponse<List<SeckillProductListBean>>> fetchSeckillProductList(String cid, String activityId, String pageSize, String pageIndex);

    Observable<BaseResponse<VideoLkiesBean>> fetchVideoLkiesB(String uid, String id, String type);

    Observable<BaseResponse<List<String>>> fetchCartGoodsIds(String productId, String goodId, String goodsNum, String subtype, String userId, String userRank);

    Observable<BaseResponse<CreatRoomBean>> fetchCreateRoom(String req);

    Observable<BaseResponse<List<UclassifyBean>>> fetchUclassify(String type);

    Observable<BaseResponse<ThematicVideoGoodsBean>> fetchThematicVideoGoods(String platActivityId, String pageIndex, String pageSize);

    Observable<BaseResponse<String>> fetchStringResultF(String mobile);

    Observable<BaseResponse<BaseBean>> submitActionOneAE(String videoId);

    Observable<BaseResponse<BaseBean>> updateUserRecord(String id, String userId);

    Observable<BaseResponse<List<LiveGoodsBean>>> fetchLiveGoods(String id);

    Observable<BaseResponse<BaseBean>> deleteUserItem(String userId, String id);

    Observable<BaseResponse<HistoryMsgBean>> fetchHistoryMsg(String userId, String fromUserId, String pageIndex, String pageSize);

    Observable<BaseResponse<BaseBean>> submitVideoNotice(String videoId, String userNotice);

    Observable<BaseResponse<BaseBean>> toggleShopItem(String id, String shopId);

    Observable<BaseResponse<PointRegistBean>> fetchPointRegistProducts(String shopId, String keyword, String pageSize, String pageIndex);

    Observable<BaseResponse<BabyPromoteListBean>> fetchBabyPromoteRecords(String userId, String pageSize, String pageIndex);

    /**
     * submitActionFiveC and submitActionFiveD match submitActionFiveB, with five Strings and a
     * BaseBean result. The letter alone tells the three apart.
     */
    Observable<BaseResponse<BaseBean>> submitActionFiveC(String userId, String roomId, String reportKind, String picUrl, String reportContent);

    Observable<BaseResponse<BaseBean>> submitActionFiveD(String userId, String mobile, String code, String oldMobile, String oldCode);
}
