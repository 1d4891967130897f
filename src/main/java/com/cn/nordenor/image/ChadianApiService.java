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
    Observable<BaseResponse<SubmitAdOrderBean>> submitAdOrder(String param1);

    Observable<BaseResponse<CommodityModel>> fetchCommodity(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<RedPackZuLiBean>> fetchRedPackGroups(String param1, String param2);

    /**
     * The word Four does not give the parameter count here: this takes two Strings. The same
     * mismatch holds for the other fetchCount methods: fetchUnreadCount takes one and toggleCommentLike
     * takes two.
     */
    Observable<BaseResponse<Integer>> fetchCount(String param1, String param2);

    /**
     * Two Strings, like the B, C and E variants. The D and G variants take one String. All of them
     * return ThematicHomeBean.
     */
    Observable<BaseResponse<ThematicHomeBean>> fetchThematicHomeE(String param1, String param2);

    /**
     * In the submitAction names, the number word equals the parameter count: this one takes six. A
     * trailing letter only separates methods of equal count, such as submitActionSix and
     * submitLiveReport. All of them return BaseBean.
     */
    Observable<BaseResponse<BaseBean>> submitActionSix(String param1, String param2, String param3, String param4, String param5, String param6);

    Observable<BaseResponse<RedPacketInfoBean>> fetchRedPacketInfo(String param1);

    /**
     * fetchHomeActivities takes five Strings, its B and C variants take six, and its D variant
     * takes seven. All of them return HomeActivitisListBean, so the count alone separates B and C
     * from the rest.
     */
    Observable<BaseResponse<HomeActivitisListBean>> fetchHomeActivities(String param1, String param2, String param3, String param4, String param5);

    /**
     * About thirty submitActionOne methods, from OneA to OneAF, share this single-String signature
     * and BaseBean result. Nothing in the types tells them apart, so calling the wrong one still
     * compiles.
     */
    Observable<BaseResponse<BaseBean>> submitActionOneB(String param1);

    Observable<BaseResponse<BaseBean>> submitActionFour(String param1, String param2, String param3, String param4);

    /**
     * Two Strings give a List of VideoListBean2. The number in this name matches the parameter
     * count, and fetchUserVideoList returns the same list type from four Strings.
     */
    Observable<BaseResponse<List<VideoListBean2>>> fetchVideoListTwo(String param1, String param2);

    /**
     * The submitActionTwo methods, from TwoA through TwoAN and TwoAO, all take two Strings and
     * return BaseBean. The letter suffix is the only thing that separates them.
     */
    Observable<BaseResponse<BaseBean>> submitActionTwo(String param1, String param2);

    /**
     * Eighteen String arguments in a fixed order, all of one type, so the compiler cannot catch
     * two swapped values. The names param1 to param18 carry no meaning, which makes position the
     * whole contract, and adding or dropping one breaks every call site.
     */
    Observable<BaseResponse<BaseBean>> submitRealNameAuth(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11, String param12, String param13, String param14, String param15, String param16, String param17, String param18);

    Observable<BaseResponse<BaseBean>> submitActionOneQ(String param1);

    /**
     * fetchWxPay and fetchOrderPayInfo share a one-String signature. fetchWxPayAlt returns the same
     * WxPayBean from three Strings.
     */
    Observable<BaseResponse<WxPayBean>> fetchWxPay(String param1);

    Observable<BaseResponse<HeadLinePayBean>> fetchHeadLinePay(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<AliPayInfoBean>> bindAliPay(String param1, String param2, String param3);

    /**
     * Three Strings here. fetchWalkProducts takes two, with the same StraightDownBean result.
     */
    Observable<BaseResponse<StraightDownBean>> fetchStraightDown(String param1, String param2, String param3);

    Observable<BaseResponse<ShopCarListBean>> fetchShopCarList(String param1, String param2);

    Observable<BaseResponse<BaseBean>> submitActionOneL(String param1);

    Observable<BaseResponse<BaseBean>> submitActionTwoB(String param1, String param2);

    Observable<BaseResponse<GetMsgMsgBean>> fetchGetMsg(String param1);

    Observable<BaseResponse<BaseBean>> submitActionTwoC(String param1, String param2);

    /**
     * fetchGroupBookList and its B and C variants each take four Strings and return a List of
     * GroupBookListBean.
     */
    Observable<BaseResponse<List<GroupBookListBean>>> fetchGroupBookList(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<List<UserCouponBean>>> fetchUserCoupons(String param1, String param2);

    Observable<BaseResponse<BargainRecordBean>> fetchBargainRecord(String param1);

    /**
     * fetchGroupBooking and its B to F variants are six methods that each take four Strings and
     * return GroupBookingBean. The types do not guard against choosing the wrong variant.
     */
    Observable<BaseResponse<GroupBookingBean>> fetchGroupBooking(String param1, String param2, String param3, String param4);

    /**
     * Two Strings here. fetchUserFansList takes three, and both return a List of FansListBean.
     */
    Observable<BaseResponse<List<FansListBean>>> fetchFansList(String param1, String param2);

    Observable<BaseResponse<BaseBean>> submitActionOneAB(String param1);

    /**
     * fetchStringResult and its B, D and F variants all take one String and return a String, so
     * they differ only by name. The C variant takes three Strings and the E variant takes seven.
     */
    Observable<BaseResponse<String>> fetchStringResult(String param1);

    Observable<BaseResponse<List<CollectShopModel>>> fetchCollectShops(String param1, String param2, String param3);

    Observable<BaseResponse<CollectArticleModel>> fetchCollectArticle(String param1, String param2, String param3);

    Observable<BaseResponse<BaseBean>> submitActionOneI(String param1);

    Observable<BaseResponse<BaseBean>> submitActionTwoD(String param1, String param2);

    Observable<BaseResponse<List<UserCouponListBean>>> fetchUserCouponList(String param1);

    Observable<BaseResponse<BaseBean>> submitActionTwoE(String param1, String param2);

    Observable<BaseResponse<Integer>> fetchUserProductCount(String param1, String param2, String param3);

    Observable<BaseResponse<BaseBean>> submitActionTwoF(String param1, String param2);

    /**
     * fetchPointRegist and its B, C, D, E and F variants take four Strings, while the Five and
     * FiveB variants take five. All of them return PointRegistBean.
     */
    Observable<BaseResponse<PointRegistBean>> fetchPointRegist(String param1, String param2, String param3, String param4);

    /**
     * Here the word Five does match the parameter count. It also tells this method apart from the
     * four-String fetchPointRegist variants that return the same bean.
     */
    Observable<BaseResponse<PointRegistBean>> fetchPointRegistFive(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<BaseBean>> submitActionOneY(String param1);

    /**
     * fetchSignIn and fetchSignInB both take four Strings and return SignInBean.
     */
    Observable<BaseResponse<SignInBean>> fetchSignIn(String param1, String param2, String param3, String param4);

    /**
     * fetchUserOrder and fetchUserOrderB both take five Strings and return UserOrderBean.
     */
    Observable<BaseResponse<UserOrderBean>> fetchUserOrder(String param1, String param2, String param3, String param4, String param5);

    /**
     * This takes eight Strings and returns a single VideoListBean. fetchVideoListTwo and
     * fetchUserVideoList instead return a List of VideoListBean2, so their results are not
     * interchangeable with this one.
     */
    Observable<BaseResponse<VideoListBean>> fetchVideoListEight(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8);

    Observable<BaseResponse<BaseBean>> submitActionOneX(String param1);

    Observable<BaseResponse<ArticleListBean>> fetchArticleList(String param1, String param2, String param3, String param4);

    /**
     * fetchVideoBrowse and fetchVideoBrowseUsers both take three Strings and return a List of
     * VideoBrowseBean.
     */
    Observable<BaseResponse<List<VideoBrowseBean>>> fetchVideoBrowse(String param1, String param2, String param3);

    Observable<BaseResponse<List<SearchLikeModel>>> fetchSearchLikeModels(String param1);

    Observable<BaseResponse<BaseBean>> submitActionOneE(String param1);

    Observable<BaseResponse<ThematicTopBean>> fetchThematicTop(String param1, String param2);

    Observable<BaseResponse<VideoAddCommentBean>> fetchVideoAddComment(String param1, String param2, String param3, String param4, String param5, String param6, String param7);

    /**
     * fetchStrictRecommend takes one String, its B variant takes two, and its C variant takes one
     * again. All of them return a List of StrictRecommendBean.
     */
    Observable<BaseResponse<List<StrictRecommendBean>>> fetchStrictRecommend(String param1);

    Observable<BaseResponse<BaseBean>> submitActionThree(String param1, String param2, String param3);

    /**
     * Eleven positional Strings yield an AddVideoBean. The argument order has to match exactly,
     * because every slot has the same type.
     */
    Observable<BaseResponse<AddVideoBean>> fetchAddVideo(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11);

    Observable<BaseResponse<WxPayBean>> fetchWxPayAlt(String param1, String param2, String param3);

    Observable<BaseResponse<BaseBean>> submitActionTwoG(String param1, String param2);

    Observable<BaseResponse<BaseBean>> submitActionOneH(String param1);

    Observable<BaseResponse<DailyGoodShopListBean>> fetchDailyGoodShopList(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<BaseBean>> submitActionTwoH(String param1, String param2);

    Observable<BaseResponse<FootPrintBean>> fetchFootPrint(String param1, String param2, String param3);

    Observable<BaseResponse<BaseBean>> submitActionTwoI(String param1, String param2);

    /**
     * Two Strings here. fetchSeckillProductList takes four, with the same list result.
     */
    Observable<BaseResponse<List<SeckillProductListBean>>> fetchSeckillProducts(String param1, String param2);

    Observable<BaseResponse<BaseBean>> submitActionOneT(String param1);

    Observable<BaseResponse<BaseBean>> addBankCard(String param1, String param2, String param3, String param4, String param5, String param6, String param7);

    Observable<BaseResponse<MonthCardBean>> fetchMonthCard(String param1);

    Observable<BaseResponse<AdOrderListBean>> fetchAdOrderList(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<BaseBean>> submitActionTwoJ(String param1, String param2);

    Observable<BaseResponse<BaseBean>> deleteByIds(String param1, String param2);

    Observable<BaseResponse<List<LastLogistBean>>> fetchLastLogist(String param1);

    Observable<BaseResponse<List<GuessLikeListBean>>> fetchGuessLikeList(String param1);

    Observable<BaseResponse<OrderSubmitPreviewBean>> fetchOrderSubmitPreview(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<BaseBean>> submitActionOneJ(String param1);

    Observable<BaseResponse<VideoCommentListBean>> fetchVideoComments(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<PointRegistBean>> fetchPointRegistTwo(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<HomeProductsModel>> fetchHomeProducts(String param1, String param2, String param3);

    Observable<BaseResponse<BaseBean>> submitLiveReport(String param1, String param2, String param3, String param4, String param5, String param6);

    Observable<BaseResponse<BaseBean>> submitActionFourB(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<BaseBean>> submitActionOneK(String param1);

    Observable<BaseResponse<BaseBean>> submitActionOneP(String param1);

    /**
     * The Integer result is boxed. If the payload is ever null, assigning it to an int unboxes it
     * and throws NullPointerException.
     */
    Observable<BaseResponse<Integer>> fetchUserCount(String param1);

    Observable<BaseResponse<List<ThematicMenuBean>>> fetchThematicMenu(String param1);

    Observable<BaseResponse<ChatMsgListBean>> fetchChatMsgList(String param1, String param2);

    Observable<BaseResponse<List<AddressListBean>>> fetchAddressList(String param1);

    Observable<BaseResponse<ThematicHomeBean>> fetchThematicHomeB(String param1, String param2);

    Observable<BaseResponse<ThematicHomeBean>> fetchThematicHomeC(String param1, String param2);

    Observable<BaseResponse<BaseBean>> submitActionTwoL(String param1, String param2);

    /**
     * The Double result is boxed, so the same unboxing rule applies as for the Integer results.
     * Any arithmetic on it is floating point.
     */
    Observable<BaseResponse<Double>> fetchDoubleValue(String param1, String param2, String param3);

    Observable<BaseResponse<ShopHomeProductBean>> fetchShopHomeProduct(String param1, String param2, String param3, String param4, String param5, String param6, String param7);

    Observable<BaseResponse<LiveStartInfoBean>> fetchLiveStartInfo(String param1);

    Observable<BaseResponse<PointRegistBean>> fetchPointRegistThree(String param1, String param2, String param3, String param4);

    /**
     * fetchGroupOrderSubmit and fetchActivityOrderSubmit both take eight Strings and return
     * GroupOrderSubmitBean, so only the name distinguishes them.
     */
    Observable<BaseResponse<GroupOrderSubmitBean>> fetchGroupOrderSubmit(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8);

    Observable<BaseResponse<BaseBean>> submitActionOneV(String param1);

    Observable<BaseResponse<List<VideoBrowseBean>>> fetchVideoBrowseUsers(String param1, String param2, String param3);

    Observable<BaseResponse<List<VideoListBean2>>> fetchUserVideoList(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<SearchListBean>> fetchSearchList(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<NewProductBean>> fetchNewProduct(String param1, String param2, String param3);

    /**
     * One String here, three in fetchSanDePayByType. Both return SanDePayBean2.
     */
    Observable<BaseResponse<SanDePayBean2>> fetchSanDePay(String param1);

    Observable<BaseResponse<LeagueShareBean>> fetchLeagueShare(String param1);

    Observable<BaseResponse<String>> fetchStringResultB(String param1);

    /**
     * fetchApplyActivity and fetchPlatApplyActivity both take five Strings and return
     * ApplyActivityBean.
     */
    Observable<BaseResponse<ApplyActivityBean>> fetchApplyActivity(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<PointRegistBean>> fetchPointRegistFour(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<BaseBean>> submitActionTwoM(String param1, String param2);

    Observable<BaseResponse<BafgainBean>> fetchBargain(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<BaseBean>> submitActionThreeB(String param1, String param2, String param3);

    Observable<BaseResponse<List<StrictRecommendBean>>> fetchPlatRecommend(String param1, String param2);

    Observable<BaseResponse<UserAfterSaleDataBean>> fetchUserAfterSale(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<GroupBookingBean>> fetchGroupBookingB(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<BaseBean>> updateFriendStatus(String param1, String param2);

    /**
     * The result type is the nested class ThematicHomeBean.ListBeanXX.ListBeanX. Renaming or
     * moving those nested classes changes this signature.
     */
    Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> fetchThematicHomeList(String param1);

    Observable<BaseResponse<MainCouponModel>> fetchMainCoupon(String param1);

    Observable<BaseResponse<ThematicGoodsBean>> fetchThematicGoods(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<BaseBean>> submitActionFiveB(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<BaseBean>> submitActionTwoAD(String param1, String param2);

    Observable<BaseResponse<CouponCenterBean>> fetchCouponCenter(String param1);

    Observable<BaseResponse<LiveListBean>> fetchLiveList(String param1, String param2, String param3);

    Observable<BaseResponse<GroupBookingBean>> fetchGroupBookingC(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<Integer>> fetchUnreadCount(String param1);

    Observable<BaseResponse<RedPagePayBean>> fetchRedPagePay(String param1, String param2, String param3);

    Observable<BaseResponse<HomeActivitisListBean>> fetchPlatActivities(String param1, String param2, String param3, String param4, String param5, String param6);

    /**
     * fetchMsgVideoList and its B and C variants each take two Strings and return a List of
     * MsgVideoListBean.
     */
    Observable<BaseResponse<List<MsgVideoListBean>>> fetchMsgVideoList(String param1, String param2);

    Observable<BaseResponse<HeadLineOrderListBean>> fetchHeadLineOrders(String param1, String param2, String param3);

    Observable<BaseResponse<BaseBean>> submitActionTwoK(String param1, String param2);

    Observable<BaseResponse<ApplyActivityBean>> fetchPlatApplyActivity(String param1, String param2, String param3, String param4, String param5);

    /**
     * Four Strings here. fetchVideoLkiesB takes three, with the same VideoLkiesBean result.
     */
    Observable<BaseResponse<VideoLkiesBean>> fetchVideoLkies(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<upDateUserDataModel>> fetchUpdateUserData(String param1);

    Observable<BaseResponse<BaseBean>> submitUserRequest(String param1, String param2);

    Observable<BaseResponse<HongBaoListBean>> fetchHongBao(String param1, String param2, String param3);

    Observable<BaseResponse<List<CouponProductBean>>> fetchCouponProducts(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<List<GroupBookListBean>>> fetchGroupBookListB(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<BaseBean>> removeShopItem(String param1, String param2);

    Observable<BaseResponse<SanDePayBean2>> fetchSanDePayByType(String param1, String param2, String param3);

    Observable<BaseResponse<UuserOrderStjBean>> fetchUserOrderStats(String param1, String param2);

    Observable<BaseResponse<GroupOrderSubmitBean>> fetchActivityOrderSubmit(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8);

    Observable<BaseResponse<List<MsgVideoListBean>>> fetchMsgVideoListB(String param1, String param2);

    /**
     * Twelve positional Strings. fetchHomeProductsC has the identical signature and result type,
     * so only the method name selects between the two.
     */
    Observable<BaseResponse<HomeProductsModel>> fetchHomeProductsB(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11, String param12);

    Observable<BaseResponse<VShowBean>> fetchVShow(String param1, String param2);

    Observable<BaseResponse<List<CardListBean>>> fetchCardList(String param1);

    Observable<BaseResponse<UApproveBean>> fetchUApprove(String param1);

    Observable<BaseResponse<MeUserDataModel>> fetchMeUserData(String param1);

    Observable<BaseResponse<BaseBean>> deleteRecord(String param1);

    /**
     * Nine positional Strings. The result is an IntegralProductBean and not a list.
     */
    Observable<BaseResponse<IntegralProductBean>> fetchIntegralProduct(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9);

    Observable<BaseResponse<HomeClassifyBean>> fetchHomeClassify(String param1);

    Observable<BaseResponse<ApplyShopNoPayBean>> fetchApplyShopNoPay(String param1);

    Observable<BaseResponse<BaseBean>> submitActionOneF(String param1);

    Observable<BaseResponse<List<DirectDescentBean>>> fetchDirectDescents(String param1, String param2, String param3);

    Observable<BaseResponse<HbInfoBean>> fetchHbInfo(String param1);

    /**
     * This shares its twelve-String signature and HomeProductsModel result with
     * fetchHomeProductsB. Replacing one name with the other still compiles.
     */
    Observable<BaseResponse<HomeProductsModel>> fetchHomeProductsC(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11, String param12);

    Observable<BaseResponse<List<ShopArticleBean>>> fetchShopArticles(String param1, String param2, String param3);

    Observable<BaseResponse<GroupBookingBean>> fetchGroupBookingD(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<PointRegistBean>> fetchPointRegistFive2(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<BaseBean>> markFriend(String param1, String param2);

    Observable<BaseResponse<CommissionRecordBean>> fetchCommissionRecord(String param1);

    /**
     * Three Strings here. fetchUserRecommend takes one, with the same RecommendBean result.
     */
    Observable<BaseResponse<RecommendBean>> fetchRecommend(String param1, String param2, String param3);

    Observable<BaseResponse<BaseBean>> updateShopItem(String param1, String param2);

    Observable<BaseResponse<BaseBean>> removeUserRecord(String param1, String param2);

    Observable<BaseResponse<ShareAllModel>> fetchShareAll(String param1, String param2);

    Observable<BaseResponse<BaseBean>> submitShopAuthentication(String param1, String param2, String param3, String param4, String param5, String param6, String param7);

    Observable<BaseResponse<List<ChatHelpBean>>> fetchChatHelp(String param1);

    Observable<BaseResponse<BaseBean>> submitActionThreeC(String param1, String param2, String param3);

    Observable<BaseResponse<BaseBean>> updateUserStatus(String param1, String param2);

    Observable<BaseResponse<String>> fetchStringResultC(String param1, String param2, String param3);

    Observable<BaseResponse<BaseBean>> removeUserItem(String param1, String param2);

    Observable<BaseResponse<BaseBean>> addProductCollection(String param1, String param2);

    Observable<BaseResponse<WaitCommnetBean>> fetchWaitCommnet(String param1);

    Observable<BaseResponse<HomeActivitisListBean>> fetchPlatActivityProducts(String param1, String param2, String param3, String param4, String param5, String param6);

    Observable<BaseResponse<String>> fetchStringResultD(String param1);

    Observable<BaseResponse<PointRegistBean>> fetchPointRegistFour2(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<List<RechargeRecordBean>>> fetchRechargeRecords(String param1, String param2);

    Observable<BaseResponse<List<GiftZoneRecommendBean>>> fetchGiftZoneRecommend(String param1);

    Observable<BaseResponse<BaseBean>> cancelRecord(String param1);

    Observable<BaseResponse<UserShopDataModel>> fetchUserShopData(String param1);

    Observable<BaseResponse<ProductDetailBean>> fetchProductDetail(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<SignInBean>> fetchSignInB(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<BaseBean>> submitActionThreeD(String param1, String param2, String param3);

    Observable<BaseResponse<UserOrderBean>> fetchUserOrderB(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<List<AitFriendBean>>> fetchAitFriends(String param1, String param2, String param3);

    Observable<BaseResponse<ShopProductBean>> fetchShopProduct(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<BaseBean>> submitActionThreeE(String param1, String param2, String param3);

    Observable<BaseResponse<List<StrictRecommendBean>>> fetchRecommendProductsByPrid(String param1);

    Observable<BaseResponse<StraightDownBean>> fetchWalkProducts(String param1, String param2);

    Observable<BaseResponse<ThematicHomeBean>> fetchThematicHomeF(String param1);

    Observable<BaseResponse<BaseBean>> resetUserState(String param1);

    Observable<BaseResponse<LogisticsMsgBean>> fetchLogisticsMsg(String param1, String param2, String param3);

    Observable<BaseResponse<List<PayTypeBean>>> fetchPayTypes(String param1, String param2);

    Observable<BaseResponse<Integer>> toggleCommentLike(String param1, String param2);

    Observable<BaseResponse<List<ChaDianLifeBean>>> fetchChaDianLifeB(String param1, String param2);

    Observable<BaseResponse<ShopInfoBean>> fetchShopInfo(String param1, String param2);

    Observable<BaseResponse<CollectionModel>> fetchCollection(String param1, String param2, String param3);

    Observable<BaseResponse<MyFeedBackBean>> fetchMyFeedBack(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<List<UseckillBean>>> fetchUseckillBeanList(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<WithDrawDetalBean>> fetchWithDrawDetail(String param1, String param2);

    Observable<BaseResponse<BaseBean>> setVideoTopping(String param1, String param2);

    Observable<BaseResponse<DirectSellBean>> fetchDirectSell(String param1, String param2, String param3);

    Observable<BaseResponse<BaseBean>> deleteProductCollection(String param1, String param2);

    Observable<BaseResponse<BaseBean>> refreshUserState(String param1);

    Observable<BaseResponse<UchooseProductBean>> fetchUchooseProduct(String param1, String param2, String param3);

    Observable<BaseResponse<WxPayBean>> fetchOrderPayInfo(String param1);

    Observable<BaseResponse<List<ChatShopNewBean>>> fetchChatShopNew(String param1);

    Observable<BaseResponse<BaseBean>> submitActionOneD(String param1);

    Observable<BaseResponse<IncomeBean>> fetchIncome(String param1);

    Observable<BaseResponse<MeBean>> fetchMe(String param1);

    Observable<BaseResponse<BaseBean>> submitProductRequest(String param1);

    Observable<BaseResponse<List<CommentDetailsBean>>> fetchCommentDetails(String param1, String param2);

    Observable<BaseResponse<LiveInfoBean>> fetchLiveInfo(String param1, String param2);

    Observable<BaseResponse<BaseBean>> submitActionOneU(String param1);

    Observable<BaseResponse<BaseBean>> submitShopRequest(String param1);

    /**
     * Nine positional Strings yield an AppyShopBean. fetchApplyShopOrder also takes nine Strings
     * but returns a different bean.
     */
    Observable<BaseResponse<AppyShopBean>> fetchAppyShop(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9);

    Observable<BaseResponse<IntegralInfoBean>> fetchIntegralInfo(String param1);

    Observable<BaseResponse<ShopHomeBean>> fetchShopHome(String param1, String param2);

    Observable<BaseResponse<BaseBean>> submitOrderRequest(String param1);

    Observable<BaseResponse<PromotionBean>> fetchPromotion(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<BaseBean>> attentionUser(String param1, String param2);

    Observable<BaseResponse<BaseBean>> submitShopProduct(String param1, String param2);

    Observable<BaseResponse<GroupBookingBean>> fetchGroupBookingE(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<BaseBean>> cancelUserItem(String param1, String param2);

    Observable<BaseResponse<NewProductTryBean>> fetchNewProductTry(String param1, String param2);

    Observable<BaseResponse<LeagueWithdrawBean>> fetchLeagueWithdraw(String param1);

    Observable<BaseResponse<BaseBean>> confirmUserItem(String param1, String param2);

    Observable<BaseResponse<BaseBean>> submitActionTwoAE(String param1, String param2);

    Observable<BaseResponse<StoreAdBean>> fetchStoreAd(String param1);

    /**
     * The payload is typed only as Object, so a caller must cast it. A wrong cast compiles and
     * fails with ClassCastException only at run time.
     */
    Observable<BaseResponse<Object>> fetchObjectResult(String param1);

    Observable<BaseResponse<ShopManageDataBean>> fetchShopManageData(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<SubmitAdOrderBean>> submitAdOrderRequest(String param1);

    Observable<BaseResponse<PintuanDetailBean>> fetchPintuanDetail(String param1, String param2);

    /**
     * fetchBabyPromoteList and fetchBabyPromoteRecords both take three Strings and return
     * BabyPromoteListBean.
     */
    Observable<BaseResponse<BabyPromoteListBean>> fetchBabyPromoteList(String param1, String param2, String param3);

    Observable<BaseResponse<BaseBean>> submitActivityRequest(String param1);

    Observable<BaseResponse<BaseBean>> readRecord(String param1);

    Observable<BaseResponse<BaseBean>> submitShopProductRecord(String param1, String param2);

    Observable<BaseResponse<GroupBookingBean>> fetchGroupBookingF(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<StoreApproveBean>> fetchStoreApprove(String param1);

    Observable<BaseResponse<ShopCommnetBean>> fetchShopComment(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<HeadLineListBean>> fetchHeadLineList(String param1, String param2, String param3);

    Observable<BaseResponse<RecommendBean>> fetchUserRecommend(String param1);

    Observable<BaseResponse<ThematicHomeBean>> fetchThematicHome(String param1, String param2);

    Observable<BaseResponse<BaseBean>> submitByIds(String param1, String param2);

    Observable<BaseResponse<SubmitIntegralBean>> fetchSubmitIntegral(String param1, String param2, String param3, String param4, String param5, String param6);

    Observable<BaseResponse<List<AttentionListBean>>> fetchAttentionList(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<List<BarginOrderListBean>>> fetchBarginOrderList(String param1, String param2, String param3);

    Observable<BaseResponse<ShareApplyBean>> fetchShareApply(String param1, String param2);

    Observable<BaseResponse<AfterSaleBean>> fetchAfterSale(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<ThematicHomeBean>> fetchThematicHomeD(String param1);

    Observable<BaseResponse<FinanceBean>> fetchFinance(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<SelectionRecommendBean>> fetchSelectionRecommend(String param1);

    Observable<BaseResponse<BaseBean>> syncUserState(String param1);

    Observable<BaseResponse<List<MsgVideoListBean>>> fetchMsgVideoListC(String param1, String param2);

    Observable<BaseResponse<List<CouponShopBean>>> fetchCouponShops(String param1, String param2, String param3, String param4);

    /**
     * In this name, Two refers to the VideoCommentListBean2 result and not to the parameter count:
     * the method takes three Strings. fetchVideoComments returns the other bean type.
     */
    Observable<BaseResponse<VideoCommentListBean2>> fetchVideoCommentListTwo(String param1, String param2, String param3);

    Observable<BaseResponse<ThematicAllBean>> fetchThematicAll(String param1);

    Observable<BaseResponse<BaseBean>> confirmRecord(String param1);

    Observable<BaseResponse<CommitItemBean>> fetchCommitItems(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<List<CouponListBean>>> fetchCouponList(String param1, String param2);

    Observable<BaseResponse<BaseBean>> deleteUserRecord(String param1, String param2);

    Observable<BaseResponse<BaseBean>> submitActionThreeF(String param1, String param2, String param3);

    Observable<BaseResponse<RuleBean>> fetchRule(String param1);

    Observable<BaseResponse<List<SamplePictureBean>>> fetchSamplePictures(String param1);

    Observable<BaseResponse<BaseBean>> clearUserRecords(String param1, String param2);

    Observable<BaseResponse<BaseBean>> updateUserType(String param1, String param2);

    Observable<BaseResponse<BaseBean>> setUserType(String param1, String param2);

    Observable<BaseResponse<BaseBean>> confirmUserState(String param1);

    Observable<BaseResponse<List<ShopBannerListBean>>> fetchShopBanners(String param1);

    /**
     * Nine Strings return ApplyShopNoPayBean. fetchApplyShopNoPay returns the same bean type from
     * a single String, so the two are not interchangeable despite the shared result.
     */
    Observable<BaseResponse<ApplyShopNoPayBean>> fetchApplyShopOrder(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9);

    Observable<BaseResponse<List<SearchLikeBean>>> fetchSearchLike(String param1);

    Observable<BaseResponse<HomeActivitisListBean>> fetchTypedActivities(String param1, String param2, String param3, String param4, String param5, String param6, String param7);

    Observable<BaseResponse<List<GroupBookListBean>>> fetchOtherGroupBookList(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<List<FansListBean>>> fetchUserFansList(String param1, String param2, String param3);

    Observable<BaseResponse<BaseBean>> submitSearchKeyword(String param1);

    Observable<BaseResponse<BaseBean>> submitSettingRequest(String param1);

    Observable<BaseResponse<List<UsersUnreadBean>>> fetchUsersUnread(String param1);

    Observable<BaseResponse<BaseBean>> submitActionThreeG(String param1, String param2, String param3);

    Observable<BaseResponse<String>> fetchStringResultE(String param1, String param2, String param3, String param4, String param5, String param6, String param7);

    Observable<BaseResponse<List<String>>> fetchStringListB(String param1);

    Observable<BaseResponse<SystemMsgBean>> fetchSystemMsg(String param1, String param2, String param3);

    Observable<BaseResponse<List<SeckillProductListBean>>> fetchSeckillProductList(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<VideoLkiesBean>> fetchVideoLkiesB(String param1, String param2, String param3);

    Observable<BaseResponse<List<String>>> fetchCartGoodsIds(String param1, String param2, String param3, String param4, String param5, String param6);

    Observable<BaseResponse<CreatRoomBean>> fetchCreateRoom(String param1);

    Observable<BaseResponse<List<UclassifyBean>>> fetchUclassify(String param1);

    Observable<BaseResponse<ThematicVideoGoodsBean>> fetchThematicVideoGoods(String param1, String param2, String param3);

    Observable<BaseResponse<String>> fetchStringResultF(String param1);

    Observable<BaseResponse<BaseBean>> submitActionOneAE(String param1);

    Observable<BaseResponse<BaseBean>> updateUserRecord(String param1, String param2);

    Observable<BaseResponse<List<LiveGoodsBean>>> fetchLiveGoods(String param1);

    Observable<BaseResponse<BaseBean>> deleteUserItem(String param1, String param2);

    Observable<BaseResponse<HistoryMsgBean>> fetchHistoryMsg(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<BaseBean>> submitVideoNotice(String param1, String param2);

    Observable<BaseResponse<BaseBean>> toggleShopItem(String param1, String param2);

    Observable<BaseResponse<PointRegistBean>> fetchPointRegistProducts(String param1, String param2, String param3, String param4);

    Observable<BaseResponse<BabyPromoteListBean>> fetchBabyPromoteRecords(String param1, String param2, String param3);

    /**
     * submitActionFiveC and submitActionFiveD match submitActionFiveB, with five Strings and a
     * BaseBean result. The letter alone tells the three apart.
     */
    Observable<BaseResponse<BaseBean>> submitActionFiveC(String param1, String param2, String param3, String param4, String param5);

    Observable<BaseResponse<BaseBean>> submitActionFiveD(String param1, String param2, String param3, String param4, String param5);
}
