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

import io.reactivex.OooOOOO;

import java.util.List;

/**
 * Every method returns a BaseResponse wrapped in OooOOOO, and every parameter is a String
 * identified only by position. Any value, numeric or not, must be passed as text. Many methods
 * share both parameter list and return type, so the method name is the only thing that picks the
 * call.
 */
public interface ChadianApiService {

    /**
     * This returns only the nested HomeProductsModel.ListBean list. fetchHomeProducts returns the
     * whole HomeProductsModel.
     */
    OooOOOO<BaseResponse<List<HomeProductsModel.ListBean>>> fetchHomeProductItems();

    OooOOOO<BaseResponse<EditBean>> fetchEditInfo();

    OooOOOO<BaseResponse<List<AttrBean>>> fetchAttrList();

    OooOOOO<BaseResponse<List<AdListBean>>> fetchAdList();

    OooOOOO<BaseResponse<DailyGoodShopTabBean>> fetchDailyGoodShopTab();

    OooOOOO<BaseResponse<ClassifyModel>> fetchClassifyModel();

    OooOOOO<BaseResponse<VipShowBean>> fetchVipShow();

    OooOOOO<BaseResponse<List<HotSearchKeyBean>>> fetchHotSearchKeys();

    OooOOOO<BaseResponse<SettingModel>> fetchSetting();

    OooOOOO<BaseResponse<HeadLineApplyBean>> fetchHeadLineApply();

    OooOOOO<BaseResponse<ClassifyBean>> fetchClassify();

    OooOOOO<BaseResponse<List<UbrandBean>>> fetchBrandList();

    /**
     * This returns only the nested NewProductHeadBean.BannerBean list. fetchNewProductHead returns
     * the whole head bean.
     */
    OooOOOO<BaseResponse<List<NewProductHeadBean.BannerBean>>> fetchNewProductBanners();

    OooOOOO<BaseResponse<List<PayListBean>>> fetchPayList();

    /**
     * This takes no arguments. fetchStringListB takes one String and fetchStringListC takes six,
     * and all three return a List of String.
     */
    OooOOOO<BaseResponse<List<String>>> fetchStringList();

    OooOOOO<BaseResponse<WithdrawBean>> fetchWithdraw();

    OooOOOO<BaseResponse<List<SeckillTabBean>>> fetchSeckillTabs();

    OooOOOO<BaseResponse<List<AreaBean>>> fetchAreaList();

    OooOOOO<BaseResponse<List<UAddressBean>>> fetchUserAddressList();

    OooOOOO<BaseResponse<HomeModel>> fetchHome();

    /**
     * This takes no arguments. fetchAliPayInfoByOrder returns the same AliPayInfoBean from three
     * Strings.
     */
    OooOOOO<BaseResponse<AliPayInfoBean>> fetchAliPayInfo();

    /**
     * The signature is identical to fetchClassify, with no arguments and a ClassifyBean result.
     */
    OooOOOO<BaseResponse<ClassifyBean>> fetchClassifyB();

    OooOOOO<BaseResponse<List<VideoClumnBean>>> fetchVideoColumns();

    /**
     * The signature is identical to fetchAdList, with no arguments and a List of AdListBean.
     */
    OooOOOO<BaseResponse<List<AdListBean>>> fetchAdListB();

    OooOOOO<BaseResponse<AnnualFeeBean>> fetchAnnualFee();

    OooOOOO<BaseResponse<NewProductHeadBean>> fetchNewProductHead();

    OooOOOO<BaseResponse<MsgCustomerInfoBean>> fetchMsgCustomerInfo();

    OooOOOO<BaseResponse<UchooseHomeBean>> fetchUchooseHome();

    OooOOOO<BaseResponse<List<ThematicCouponBean>>> fetchThematicCoupons();

    OooOOOO<BaseResponse<List<BankInfoBean>>> fetchBankInfoList();

    /**
     * The signature is identical to fetchHome, with no arguments and a HomeModel result.
     */
    OooOOOO<BaseResponse<HomeModel>> fetchHomeB();

    /**
     * The signature is identical to fetchSubmitAdOrder: one String and a SubmitAdOrderBean result.
     */
    OooOOOO<BaseResponse<SubmitAdOrderBean>> fetchSubmitAdOrderB(String param1);

    OooOOOO<BaseResponse<CommodityModel>> fetchCommodity(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<RedPackZuLiBean>> fetchRedPackGroups(String param1, String param2);

    /**
     * The word Four does not give the parameter count here: this takes two Strings. The same
     * mismatch holds for the other fetchCount methods: fetchCountTwo takes one and fetchCountThree
     * takes two.
     */
    OooOOOO<BaseResponse<Integer>> fetchCountFour(String param1, String param2);

    /**
     * Two Strings, like the B, C and E variants. The D and G variants take one String. All of them
     * return ThematicHomeBean.
     */
    OooOOOO<BaseResponse<ThematicHomeBean>> fetchThematicHomeF(String param1, String param2);

    /**
     * In the submitAction names, the number word equals the parameter count: this one takes six. A
     * trailing letter only separates methods of equal count, such as submitActionSix and
     * submitActionSixB. All of them return BaseBean.
     */
    OooOOOO<BaseResponse<BaseBean>> submitActionSix(String param1, String param2, String param3, String param4, String param5, String param6);

    OooOOOO<BaseResponse<RedPacketInfoBean>> fetchRedPacketInfo(String param1);

    /**
     * fetchHomeActivities takes five Strings, its B and C variants take six, and its D variant
     * takes seven. All of them return HomeActivitisListBean, so the count alone separates B and C
     * from the rest.
     */
    OooOOOO<BaseResponse<HomeActivitisListBean>> fetchHomeActivities(String param1, String param2, String param3, String param4, String param5);

    /**
     * About thirty submitActionOne methods, from OneA to OneAF, share this single-String signature
     * and BaseBean result. Nothing in the types tells them apart, so calling the wrong one still
     * compiles.
     */
    OooOOOO<BaseResponse<BaseBean>> submitActionOneA(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionFour(String param1, String param2, String param3, String param4);

    /**
     * Two Strings give a List of VideoListBean2. The number in this name matches the parameter
     * count, and fetchVideoListFour returns the same list type from four Strings.
     */
    OooOOOO<BaseResponse<List<VideoListBean2>>> fetchVideoListTwo(String param1, String param2);

    /**
     * The submitActionTwo methods, from TwoA through TwoAN and TwoAO, all take two Strings and
     * return BaseBean. The letter suffix is the only thing that separates them.
     */
    OooOOOO<BaseResponse<BaseBean>> submitActionTwoA(String param1, String param2);

    /**
     * Eighteen String arguments in a fixed order, all of one type, so the compiler cannot catch
     * two swapped values. The names param1 to param18 carry no meaning, which makes position the
     * whole contract, and adding or dropping one breaks every call site.
     */
    OooOOOO<BaseResponse<BaseBean>> submitActionEighteen(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11, String param12, String param13, String param14, String param15, String param16, String param17, String param18);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneB(String param1);

    /**
     * fetchWxPay and fetchWxPayB share a one-String signature. fetchWxPayByOrder returns the same
     * WxPayBean from three Strings.
     */
    OooOOOO<BaseResponse<WxPayBean>> fetchWxPay(String param1);

    OooOOOO<BaseResponse<HeadLinePayBean>> fetchHeadLinePay(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<AliPayInfoBean>> fetchAliPayInfoByOrder(String param1, String param2, String param3);

    /**
     * Three Strings here. fetchStraightDownB takes two, with the same StraightDownBean result.
     */
    OooOOOO<BaseResponse<StraightDownBean>> fetchStraightDown(String param1, String param2, String param3);

    OooOOOO<BaseResponse<ShopCarListBean>> fetchShopCarList(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneC(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoB(String param1, String param2);

    OooOOOO<BaseResponse<GetMsgMsgBean>> fetchGetMsg(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoC(String param1, String param2);

    /**
     * fetchGroupBookList and its B and C variants each take four Strings and return a List of
     * GroupBookListBean.
     */
    OooOOOO<BaseResponse<List<GroupBookListBean>>> fetchGroupBookList(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<List<UserCouponBean>>> fetchUserCoupons(String param1, String param2);

    OooOOOO<BaseResponse<BargainRecordBean>> fetchBargainRecord(String param1);

    /**
     * fetchGroupBooking and its B to F variants are six methods that each take four Strings and
     * return GroupBookingBean. The types do not guard against choosing the wrong variant.
     */
    OooOOOO<BaseResponse<GroupBookingBean>> fetchGroupBooking(String param1, String param2, String param3, String param4);

    /**
     * Two Strings here. fetchFansListB takes three, and both return a List of FansListBean.
     */
    OooOOOO<BaseResponse<List<FansListBean>>> fetchFansList(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneD(String param1);

    /**
     * fetchStringResult and its B, D and F variants all take one String and return a String, so
     * they differ only by name. The C variant takes three Strings and the E variant takes seven.
     */
    OooOOOO<BaseResponse<String>> fetchStringResult(String param1);

    OooOOOO<BaseResponse<List<CollectShopModel>>> fetchCollectShops(String param1, String param2, String param3);

    OooOOOO<BaseResponse<CollectArticleModel>> fetchCollectArticles(String param1, String param2, String param3);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneE(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoD(String param1, String param2);

    OooOOOO<BaseResponse<List<UserCouponListBean>>> fetchUserCouponList(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoE(String param1, String param2);

    OooOOOO<BaseResponse<Integer>> fetchIntegerByThree(String param1, String param2, String param3);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoF(String param1, String param2);

    /**
     * fetchPointRegist and its B, C, D, E and F variants take four Strings, while the Five and
     * FiveB variants take five. All of them return PointRegistBean.
     */
    OooOOOO<BaseResponse<PointRegistBean>> fetchPointRegist(String param1, String param2, String param3, String param4);

    /**
     * Here the word Five does match the parameter count. It also tells this method apart from the
     * four-String fetchPointRegist variants that return the same bean.
     */
    OooOOOO<BaseResponse<PointRegistBean>> fetchPointRegistFive(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneF(String param1);

    /**
     * fetchSignIn and fetchSignInB both take four Strings and return SignInBean.
     */
    OooOOOO<BaseResponse<SignInBean>> fetchSignIn(String param1, String param2, String param3, String param4);

    /**
     * fetchUserOrder and fetchUserOrderB both take five Strings and return UserOrderBean.
     */
    OooOOOO<BaseResponse<UserOrderBean>> fetchUserOrder(String param1, String param2, String param3, String param4, String param5);

    /**
     * This takes eight Strings and returns a single VideoListBean. fetchVideoListTwo and
     * fetchVideoListFour instead return a List of VideoListBean2, so their results are not
     * interchangeable with this one.
     */
    OooOOOO<BaseResponse<VideoListBean>> fetchVideoListEight(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneG(String param1);

    OooOOOO<BaseResponse<ArticleListBean>> fetchArticleList(String param1, String param2, String param3, String param4);

    /**
     * fetchVideoBrowse and fetchVideoBrowseB both take three Strings and return a List of
     * VideoBrowseBean.
     */
    OooOOOO<BaseResponse<List<VideoBrowseBean>>> fetchVideoBrowse(String param1, String param2, String param3);

    OooOOOO<BaseResponse<List<SearchLikeModel>>> fetchSearchLikeModels(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneH(String param1);

    OooOOOO<BaseResponse<ThematicTopBean>> fetchThematicTop(String param1, String param2);

    OooOOOO<BaseResponse<VideoAddCommentBean>> fetchVideoAddComment(String param1, String param2, String param3, String param4, String param5, String param6, String param7);

    /**
     * fetchStrictRecommend takes one String, its B variant takes two, and its C variant takes one
     * again. All of them return a List of StrictRecommendBean.
     */
    OooOOOO<BaseResponse<List<StrictRecommendBean>>> fetchStrictRecommend(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionThreeA(String param1, String param2, String param3);

    /**
     * Eleven positional Strings yield an AddVideoBean. The argument order has to match exactly,
     * because every slot has the same type.
     */
    OooOOOO<BaseResponse<AddVideoBean>> fetchAddVideo(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11);

    OooOOOO<BaseResponse<WxPayBean>> fetchWxPayByOrder(String param1, String param2, String param3);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoG(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneI(String param1);

    OooOOOO<BaseResponse<DailyGoodShopListBean>> fetchDailyGoodShopList(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoH(String param1, String param2);

    OooOOOO<BaseResponse<FootPrintBean>> fetchFootPrint(String param1, String param2, String param3);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoI(String param1, String param2);

    /**
     * Two Strings here. fetchSeckillProductsB takes four, with the same list result.
     */
    OooOOOO<BaseResponse<List<SeckillProductListBean>>> fetchSeckillProducts(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneJ(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionSeven(String param1, String param2, String param3, String param4, String param5, String param6, String param7);

    OooOOOO<BaseResponse<MonthCardBean>> fetchMonthCard(String param1);

    OooOOOO<BaseResponse<AdOrderListBean>> fetchAdOrderList(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoJ(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoK(String param1, String param2);

    OooOOOO<BaseResponse<List<LastLogistBean>>> fetchLastLogist(String param1);

    OooOOOO<BaseResponse<List<GuessLikeListBean>>> fetchGuessLikeList(String param1);

    OooOOOO<BaseResponse<OrderSubmitPreviewBean>> fetchOrderSubmitPreview(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneK(String param1);

    OooOOOO<BaseResponse<VideoCommentListBean>> fetchVideoComments(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<PointRegistBean>> fetchPointRegistB(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<HomeProductsModel>> fetchHomeProducts(String param1, String param2, String param3);

    OooOOOO<BaseResponse<BaseBean>> submitActionSixB(String param1, String param2, String param3, String param4, String param5, String param6);

    OooOOOO<BaseResponse<BaseBean>> submitActionFourB(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneL(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneM(String param1);

    /**
     * The Integer result is boxed. If the payload is ever null, assigning it to an int unboxes it
     * and throws NullPointerException.
     */
    OooOOOO<BaseResponse<Integer>> fetchCountOne(String param1);

    OooOOOO<BaseResponse<List<ThematicMenuBean>>> fetchThematicMenu(String param1);

    OooOOOO<BaseResponse<ChatMsgListBean>> fetchChatMsgList(String param1, String param2);

    OooOOOO<BaseResponse<List<AddressListBean>>> fetchAddressList(String param1);

    OooOOOO<BaseResponse<ThematicHomeBean>> fetchThematicHomeB(String param1, String param2);

    OooOOOO<BaseResponse<ThematicHomeBean>> fetchThematicHomeC(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoL(String param1, String param2);

    /**
     * The Double result is boxed, so the same unboxing rule applies as for the Integer results.
     * Any arithmetic on it is floating point.
     */
    OooOOOO<BaseResponse<Double>> fetchDoubleValue(String param1, String param2, String param3);

    OooOOOO<BaseResponse<ShopHomeProductBean>> fetchShopHomeProduct(String param1, String param2, String param3, String param4, String param5, String param6, String param7);

    OooOOOO<BaseResponse<LiveStartInfoBean>> fetchLiveStartInfo(String param1);

    OooOOOO<BaseResponse<PointRegistBean>> fetchPointRegistC(String param1, String param2, String param3, String param4);

    /**
     * fetchGroupOrderSubmit and fetchGroupOrderSubmitB both take eight Strings and return
     * GroupOrderSubmitBean, so only the name distinguishes them.
     */
    OooOOOO<BaseResponse<GroupOrderSubmitBean>> fetchGroupOrderSubmit(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneN(String param1);

    OooOOOO<BaseResponse<List<VideoBrowseBean>>> fetchVideoBrowseB(String param1, String param2, String param3);

    OooOOOO<BaseResponse<List<VideoListBean2>>> fetchVideoListFour(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<SearchListBean>> fetchSearchList(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<NewProductBean>> fetchNewProduct(String param1, String param2, String param3);

    /**
     * One String here, three in fetchSanDePayB. Both return SanDePayBean2.
     */
    OooOOOO<BaseResponse<SanDePayBean2>> fetchSanDePay(String param1);

    OooOOOO<BaseResponse<LeagueShareBean>> fetchLeagueShare(String param1);

    OooOOOO<BaseResponse<String>> fetchStringResultB(String param1);

    /**
     * fetchApplyActivity and fetchApplyActivityB both take five Strings and return
     * ApplyActivityBean.
     */
    OooOOOO<BaseResponse<ApplyActivityBean>> fetchApplyActivity(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<PointRegistBean>> fetchPointRegistD(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoM(String param1, String param2);

    OooOOOO<BaseResponse<BafgainBean>> fetchBargain(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<BaseBean>> submitActionThreeB(String param1, String param2, String param3);

    OooOOOO<BaseResponse<List<StrictRecommendBean>>> fetchStrictRecommendB(String param1, String param2);

    OooOOOO<BaseResponse<UserAfterSaleDataBean>> fetchUserAfterSale(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<GroupBookingBean>> fetchGroupBookingB(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoN(String param1, String param2);

    /**
     * The result type is the nested class ThematicHomeBean.ListBeanXX.ListBeanX. Renaming or
     * moving those nested classes changes this signature.
     */
    OooOOOO<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> fetchThematicHomeList(String param1);

    OooOOOO<BaseResponse<MainCouponModel>> fetchMainCoupon(String param1);

    OooOOOO<BaseResponse<ThematicGoodsBean>> fetchThematicGoods(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<BaseBean>> submitActionFive(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoO(String param1, String param2);

    OooOOOO<BaseResponse<CouponCenterBean>> fetchCouponCenter(String param1);

    OooOOOO<BaseResponse<LiveListBean>> fetchLiveList(String param1, String param2, String param3);

    OooOOOO<BaseResponse<GroupBookingBean>> fetchGroupBookingC(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<Integer>> fetchCountTwo(String param1);

    OooOOOO<BaseResponse<RedPagePayBean>> fetchRedPagePay(String param1, String param2, String param3);

    OooOOOO<BaseResponse<HomeActivitisListBean>> fetchHomeActivitiesB(String param1, String param2, String param3, String param4, String param5, String param6);

    /**
     * fetchMsgVideoList and its B and C variants each take two Strings and return a List of
     * MsgVideoListBean.
     */
    OooOOOO<BaseResponse<List<MsgVideoListBean>>> fetchMsgVideoList(String param1, String param2);

    OooOOOO<BaseResponse<HeadLineOrderListBean>> fetchHeadLineOrders(String param1, String param2, String param3);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoP(String param1, String param2);

    OooOOOO<BaseResponse<ApplyActivityBean>> fetchApplyActivityB(String param1, String param2, String param3, String param4, String param5);

    /**
     * Four Strings here. fetchVideoLkiesB takes three, with the same VideoLkiesBean result.
     */
    OooOOOO<BaseResponse<VideoLkiesBean>> fetchVideoLkies(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<upDateUserDataModel>> fetchUpdateUserData(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoQ(String param1, String param2);

    OooOOOO<BaseResponse<HongBaoListBean>> fetchHongBao(String param1, String param2, String param3);

    OooOOOO<BaseResponse<List<CouponProductBean>>> fetchCouponProducts(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<List<GroupBookListBean>>> fetchGroupBookListB(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoR(String param1, String param2);

    OooOOOO<BaseResponse<SanDePayBean2>> fetchSanDePayB(String param1, String param2, String param3);

    OooOOOO<BaseResponse<UuserOrderStjBean>> fetchUuserOrderStj(String param1, String param2);

    OooOOOO<BaseResponse<GroupOrderSubmitBean>> fetchGroupOrderSubmitB(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8);

    OooOOOO<BaseResponse<List<MsgVideoListBean>>> fetchMsgVideoListB(String param1, String param2);

    /**
     * Twelve positional Strings. fetchHomeProductsC has the identical signature and result type,
     * so only the method name selects between the two.
     */
    OooOOOO<BaseResponse<HomeProductsModel>> fetchHomeProductsB(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11, String param12);

    OooOOOO<BaseResponse<VShowBean>> fetchVShow(String param1, String param2);

    OooOOOO<BaseResponse<List<CardListBean>>> fetchCardList(String param1);

    OooOOOO<BaseResponse<UApproveBean>> fetchUserApprove(String param1);

    OooOOOO<BaseResponse<MeUserDataModel>> fetchMeUserData(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneO(String param1);

    /**
     * Nine positional Strings. The result is an IntegralProductBean and not a list.
     */
    OooOOOO<BaseResponse<IntegralProductBean>> fetchIntegralProduct(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9);

    OooOOOO<BaseResponse<HomeClassifyBean>> fetchHomeClassify(String param1);

    OooOOOO<BaseResponse<ApplyShopNoPayBean>> fetchApplyShopNoPay(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneP(String param1);

    OooOOOO<BaseResponse<List<DirectDescentBean>>> fetchDirectDescents(String param1, String param2, String param3);

    OooOOOO<BaseResponse<HbInfoBean>> fetchHbInfo(String param1);

    /**
     * This shares its twelve-String signature and HomeProductsModel result with
     * fetchHomeProductsB. Replacing one name with the other still compiles.
     */
    OooOOOO<BaseResponse<HomeProductsModel>> fetchHomeProductsC(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11, String param12);

    OooOOOO<BaseResponse<List<ShopArticleBean>>> fetchShopArticles(String param1, String param2, String param3);

    OooOOOO<BaseResponse<GroupBookingBean>> fetchGroupBookingD(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<PointRegistBean>> fetchPointRegistFiveB(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoS(String param1, String param2);

    OooOOOO<BaseResponse<CommissionRecordBean>> fetchCommissionRecord(String param1);

    /**
     * Three Strings here. fetchRecommendB takes one, with the same RecommendBean result.
     */
    OooOOOO<BaseResponse<RecommendBean>> fetchRecommend(String param1, String param2, String param3);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoT(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoU(String param1, String param2);

    OooOOOO<BaseResponse<ShareAllModel>> fetchShareAll(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionSevenB(String param1, String param2, String param3, String param4, String param5, String param6, String param7);

    OooOOOO<BaseResponse<List<ChatHelpBean>>> fetchChatHelp(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionThreeC(String param1, String param2, String param3);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoV(String param1, String param2);

    OooOOOO<BaseResponse<String>> fetchStringResultC(String param1, String param2, String param3);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoW(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoX(String param1, String param2);

    OooOOOO<BaseResponse<WaitCommnetBean>> fetchWaitComment(String param1);

    OooOOOO<BaseResponse<HomeActivitisListBean>> fetchHomeActivitiesC(String param1, String param2, String param3, String param4, String param5, String param6);

    OooOOOO<BaseResponse<String>> fetchStringResultD(String param1);

    OooOOOO<BaseResponse<PointRegistBean>> fetchPointRegistE(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<List<RechargeRecordBean>>> fetchRechargeRecords(String param1, String param2);

    OooOOOO<BaseResponse<List<GiftZoneRecommendBean>>> fetchGiftZoneRecommend(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneQ(String param1);

    OooOOOO<BaseResponse<UserShopDataModel>> fetchUserShopData(String param1);

    OooOOOO<BaseResponse<ProductDetailBean>> fetchProductDetail(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<SignInBean>> fetchSignInB(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<BaseBean>> submitActionThreeD(String param1, String param2, String param3);

    OooOOOO<BaseResponse<UserOrderBean>> fetchUserOrderB(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<List<AitFriendBean>>> fetchAitFriends(String param1, String param2, String param3);

    OooOOOO<BaseResponse<ShopProductBean>> fetchShopProduct(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<BaseBean>> submitActionThreeE(String param1, String param2, String param3);

    OooOOOO<BaseResponse<List<StrictRecommendBean>>> fetchStrictRecommendC(String param1);

    OooOOOO<BaseResponse<StraightDownBean>> fetchStraightDownB(String param1, String param2);

    OooOOOO<BaseResponse<ThematicHomeBean>> fetchThematicHomeD(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneR(String param1);

    OooOOOO<BaseResponse<LogisticsMsgBean>> fetchLogisticsMsg(String param1, String param2, String param3);

    OooOOOO<BaseResponse<List<PayTypeBean>>> fetchPayTypes(String param1, String param2);

    OooOOOO<BaseResponse<Integer>> fetchCountThree(String param1, String param2);

    OooOOOO<BaseResponse<List<ChaDianLifeBean>>> fetchChaDianLife(String param1, String param2);

    OooOOOO<BaseResponse<ShopInfoBean>> fetchShopInfo(String param1, String param2);

    OooOOOO<BaseResponse<CollectionModel>> fetchCollectionModel(String param1, String param2, String param3);

    OooOOOO<BaseResponse<MyFeedBackBean>> fetchMyFeedBack(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<List<UseckillBean>>> fetchUseckillList(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<WithDrawDetalBean>> fetchWithdrawDetail(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoY(String param1, String param2);

    OooOOOO<BaseResponse<DirectSellBean>> fetchDirectSell(String param1, String param2, String param3);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoZ(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneS(String param1);

    OooOOOO<BaseResponse<UchooseProductBean>> fetchUchooseProduct(String param1, String param2, String param3);

    OooOOOO<BaseResponse<WxPayBean>> fetchWxPayB(String param1);

    OooOOOO<BaseResponse<List<ChatShopNewBean>>> fetchChatShopNew(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneT(String param1);

    OooOOOO<BaseResponse<IncomeBean>> fetchIncome(String param1);

    OooOOOO<BaseResponse<MeBean>> fetchMe(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneU(String param1);

    OooOOOO<BaseResponse<List<CommentDetailsBean>>> fetchCommentDetails(String param1, String param2);

    OooOOOO<BaseResponse<LiveInfoBean>> fetchLiveInfo(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneV(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneW(String param1);

    /**
     * Nine positional Strings yield an AppyShopBean. fetchApplyShopNoPayB also takes nine Strings
     * but returns a different bean.
     */
    OooOOOO<BaseResponse<AppyShopBean>> fetchApplyShop(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9);

    OooOOOO<BaseResponse<IntegralInfoBean>> fetchIntegralInfo(String param1);

    OooOOOO<BaseResponse<ShopHomeBean>> fetchShopHome(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneX(String param1);

    OooOOOO<BaseResponse<PromotionBean>> fetchPromotion(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAA(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAB(String param1, String param2);

    OooOOOO<BaseResponse<GroupBookingBean>> fetchGroupBookingE(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAC(String param1, String param2);

    OooOOOO<BaseResponse<NewProductTryBean>> fetchNewProductTry(String param1, String param2);

    OooOOOO<BaseResponse<LeagueWithdrawBean>> fetchLeagueWithdraw(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAD(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAE(String param1, String param2);

    OooOOOO<BaseResponse<StoreAdBean>> fetchStoreAd(String param1);

    /**
     * The payload is typed only as Object, so a caller must cast it. A wrong cast compiles and
     * fails with ClassCastException only at run time.
     */
    OooOOOO<BaseResponse<Object>> fetchObjectResult(String param1);

    OooOOOO<BaseResponse<ShopManageDataBean>> fetchShopManageData(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<SubmitAdOrderBean>> fetchSubmitAdOrder(String param1);

    OooOOOO<BaseResponse<PintuanDetailBean>> fetchPintuanDetail(String param1, String param2);

    /**
     * fetchBabyPromoteList and fetchBabyPromoteListB both take three Strings and return
     * BabyPromoteListBean.
     */
    OooOOOO<BaseResponse<BabyPromoteListBean>> fetchBabyPromoteList(String param1, String param2, String param3);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneY(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneZ(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAF(String param1, String param2);

    OooOOOO<BaseResponse<GroupBookingBean>> fetchGroupBookingF(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<StoreApproveBean>> fetchStoreApprove(String param1);

    OooOOOO<BaseResponse<ShopCommnetBean>> fetchShopComment(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<HeadLineListBean>> fetchHeadLineList(String param1, String param2, String param3);

    OooOOOO<BaseResponse<RecommendBean>> fetchRecommendB(String param1);

    OooOOOO<BaseResponse<ThematicHomeBean>> fetchThematicHomeE(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAG(String param1, String param2);

    OooOOOO<BaseResponse<SubmitIntegralBean>> fetchSubmitIntegral(String param1, String param2, String param3, String param4, String param5, String param6);

    OooOOOO<BaseResponse<List<AttentionListBean>>> fetchAttentionList(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<List<BarginOrderListBean>>> fetchBarginOrderList(String param1, String param2, String param3);

    OooOOOO<BaseResponse<ShareApplyBean>> fetchShareApply(String param1, String param2);

    OooOOOO<BaseResponse<AfterSaleBean>> fetchAfterSale(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<ThematicHomeBean>> fetchThematicHomeG(String param1);

    OooOOOO<BaseResponse<FinanceBean>> fetchFinance(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<SelectionRecommendBean>> fetchSelectionRecommend(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneAA(String param1);

    OooOOOO<BaseResponse<List<MsgVideoListBean>>> fetchMsgVideoListC(String param1, String param2);

    OooOOOO<BaseResponse<List<CouponShopBean>>> fetchCouponShops(String param1, String param2, String param3, String param4);

    /**
     * In this name, Two refers to the VideoCommentListBean2 result and not to the parameter count:
     * the method takes three Strings. fetchVideoComments returns the other bean type.
     */
    OooOOOO<BaseResponse<VideoCommentListBean2>> fetchVideoCommentListTwo(String param1, String param2, String param3);

    OooOOOO<BaseResponse<ThematicAllBean>> fetchThematicAll(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneAB(String param1);

    OooOOOO<BaseResponse<CommitItemBean>> fetchCommitItem(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<List<CouponListBean>>> fetchCouponList(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAH(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionThreeF(String param1, String param2, String param3);

    OooOOOO<BaseResponse<RuleBean>> fetchRule(String param1);

    OooOOOO<BaseResponse<List<SamplePictureBean>>> fetchSamplePictures(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAI(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAJ(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAK(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneAC(String param1);

    OooOOOO<BaseResponse<List<ShopBannerListBean>>> fetchShopBanners(String param1);

    /**
     * Nine Strings return ApplyShopNoPayBean. fetchApplyShopNoPay returns the same bean type from
     * a single String, so the two are not interchangeable despite the shared result.
     */
    OooOOOO<BaseResponse<ApplyShopNoPayBean>> fetchApplyShopNoPayB(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9);

    OooOOOO<BaseResponse<List<SearchLikeBean>>> fetchSearchLike(String param1);

    OooOOOO<BaseResponse<HomeActivitisListBean>> fetchHomeActivitiesD(String param1, String param2, String param3, String param4, String param5, String param6, String param7);

    OooOOOO<BaseResponse<List<GroupBookListBean>>> fetchGroupBookListC(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<List<FansListBean>>> fetchFansListB(String param1, String param2, String param3);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneAD(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneAE(String param1);

    OooOOOO<BaseResponse<List<UsersUnreadBean>>> fetchUsersUnread(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionThreeG(String param1, String param2, String param3);

    OooOOOO<BaseResponse<String>> fetchStringResultE(String param1, String param2, String param3, String param4, String param5, String param6, String param7);

    OooOOOO<BaseResponse<List<String>>> fetchStringListB(String param1);

    OooOOOO<BaseResponse<SystemMsgBean>> fetchSystemMsg(String param1, String param2, String param3);

    OooOOOO<BaseResponse<List<SeckillProductListBean>>> fetchSeckillProductsB(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<VideoLkiesBean>> fetchVideoLkiesB(String param1, String param2, String param3);

    OooOOOO<BaseResponse<List<String>>> fetchStringListC(String param1, String param2, String param3, String param4, String param5, String param6);

    OooOOOO<BaseResponse<CreatRoomBean>> fetchCreateRoom(String param1);

    OooOOOO<BaseResponse<List<UclassifyBean>>> fetchUclassify(String param1);

    OooOOOO<BaseResponse<ThematicVideoGoodsBean>> fetchThematicVideoGoods(String param1, String param2, String param3);

    OooOOOO<BaseResponse<String>> fetchStringResultF(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionOneAF(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAL(String param1, String param2);

    OooOOOO<BaseResponse<List<LiveGoodsBean>>> fetchLiveGoods(String param1);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAM(String param1, String param2);

    OooOOOO<BaseResponse<HistoryMsgBean>> fetchHistoryMsg(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAN(String param1, String param2);

    OooOOOO<BaseResponse<BaseBean>> submitActionTwoAO(String param1, String param2);

    OooOOOO<BaseResponse<PointRegistBean>> fetchPointRegistF(String param1, String param2, String param3, String param4);

    OooOOOO<BaseResponse<BabyPromoteListBean>> fetchBabyPromoteListB(String param1, String param2, String param3);

    /**
     * submitActionFiveB and submitActionFiveC match submitActionFive, with five Strings and a
     * BaseBean result. The letter alone tells the three apart.
     */
    OooOOOO<BaseResponse<BaseBean>> submitActionFiveB(String param1, String param2, String param3, String param4, String param5);

    OooOOOO<BaseResponse<BaseBean>> submitActionFiveC(String param1, String param2, String param3, String param4, String param5);
}
