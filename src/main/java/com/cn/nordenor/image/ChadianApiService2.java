/*
 * Declares the server endpoints the app calls, as a Retrofit service interface. Each method pairs
 * a relative URL, whose action query value picks the server-side operation, with the type its
 * reply is parsed into. Every reply is wrapped in BaseResponse and delivered as an RxJava
 * Observable. Retrofit builds the implementation at runtime from these annotations, so the
 * interface holds no state and sets no order of calls. Most methods send their input as a
 * multipart form built from a String-to-RequestBody map; the rest send no body or use GET. Being
 * package-private, it can only be turned into a service by code in this package.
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
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * 服务端接口定义
 */
interface ChadianApiService2 {

    /**
     * Sent as a GET with no body, and the action is fixed in the query string, so every call is
     * identical. Each subscription to the returned Observable performs its own HTTP request,
     * because the RxJava call adapter runs the call once per subscriber.
     */
    @GET("common/Handler.ashx?action=getattrnamelist")
    Observable<BaseResponse<List<AttrBean>>> getAttrNameList();

    /**
     * Same shape as getAttrNameList, but the data field is read as a single DailyGoodShopTabBean
     * rather than a list, so the converter expects an object in that slot.
     */
    @GET("common/Handler.ashx?action=getshoptab")
    Observable<BaseResponse<DailyGoodShopTabBean>> getShopTab();

    @Multipart
    @POST("common/Handler.ashx?action=getstorelist")
    Observable<BaseResponse<DailyGoodShopListBean>> getStoreList(@PartMap Map<String, RequestBody> params);

    /**
     * 获取热门搜索关键词
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("common/chayin.ashx?action=GetHotSearchKey")
    Observable<BaseResponse<List<HotSearchKeyBean>>> getHotSearchKey();

    /**
     * 获取用户信息
     */
    @POST("common/chayin.ashx?action=GetUser")
    Observable<BaseResponse<EditBean>> getUser();

    /**
     * 获取广告列表
     */
    @POST("common/Handler.ashx?action=getpicadlist")
    Observable<BaseResponse<List<AdListBean>>> getPicAdList();

    /**
     * 获取设置信息
     */
    @POST("common/Handler.ashx?action=getsetting")
    Observable<BaseResponse<SettingModel>> getSetting();

    /**
     * Reads its reply as ThematicHomeBean. The same type serves getActivityColumnBd,
     * getMyActivity, getActivityHome, getActivityVideoPros and getActivityColumnSmallBd, so a
     * field added to that bean changes what all six calls expect.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getactivitybd")
    Observable<BaseResponse<ThematicHomeBean>> getActivityBd(@PartMap Map<String, RequestBody> params);

    /**
     * 专题
     */
    @Multipart
    @POST("common/Handler.ashx?action=getactivitycolbd")
    Observable<BaseResponse<ThematicHomeBean>> getActivityColumnBd(@PartMap Map<String, RequestBody> params);

    /**
     * getStoresHome and getStoresProducts both post to Handler.ashx with multipart maps. This call
     * parses ShopHomeBean and the other parses ShopHomeProductBean, so their replies are handled
     * by separate classes.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getstoreshome")
    Observable<BaseResponse<ShopHomeBean>> getStoresHome(@PartMap Map<String, RequestBody> params);

    /**
     * A POST with no parameters: Retrofit sends an empty request body, so only the action in the
     * query string tells the server what to return.
     */
    @POST("common/Handler.ashx?action=getnewsad")
    Observable<BaseResponse<HeadLineApplyBean>> getNewsAd();

    /**
     * Returns ClassifyModel. This class is distinct from the ClassifyBean returned by
     * getActivityCategoryList and getCategoryList, so the two replies cannot be swapped at call
     * sites.
     */
    @POST("common/Handler.ashx?action=getnewscol")
    Observable<BaseResponse<ClassifyModel>> getNewsColumn();

    /**
     * A GET with no parameters. The reply's data must be a JSON array to match
     * List<SeckillTabBean>.
     */
    @GET("common/Handler.ashx?action=getmslist")
    Observable<BaseResponse<List<SeckillTabBean>>> getSeckillTabList();


    /**
     * A multipart call whose data is read directly as a list of SeckillProductListBean.
     * GetMSRecommendProducts returns the same element class.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getmsproducts")
    Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillProducts(@PartMap Map<String, RequestBody> params);

    /**
     * Returns a plain list of ShopArticleBean built from the multipart parameters.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getteatop")
    Observable<BaseResponse<List<ShopArticleBean>>> getTeaTop(@PartMap Map<String, RequestBody> params);

    /**
     * The products counterpart of getStoresHome; its reply is parsed as ShopHomeProductBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getstoresproducts")
    Observable<BaseResponse<ShopHomeProductBean>> getStoresProducts(@PartMap Map<String, RequestBody> params);

    /**
     * Shares the ClassifyBean reply type with getCategoryList. Only the action string differs, so
     * one piece of parsing code covers both.
     */
    @GET("common/Handler.ashx?action=getactivitycategorylist")
    Observable<BaseResponse<ClassifyBean>> getActivityCategoryList();

    /**
     * Returns ThematicAllBean, unlike the nearby activity calls, which use ThematicHomeBean or
     * ThematicMenuBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getactivitycolumn")
    Observable<BaseResponse<ThematicAllBean>> getActivityColumn(@PartMap Map<String, RequestBody> params);

    /**
     * getAppHomeNew and getACData both send empty POST bodies and both parse into HomeModel. Only
     * the action string tells them apart, so what each fills in is decided by the server.
     */
    @POST("common/Handler.ashx?action=getapphomenew")
    Observable<BaseResponse<HomeModel>> getAppHomeNew();

    /**
     * An empty-bodied POST; see getAppHomeNew for the shared HomeModel reply type.
     */
    @POST("common/Handler.ashx?action=GetACData")
    Observable<BaseResponse<HomeModel>> getACData();

    /**
     * The reply's data is read directly as a list of ThematicMenuBean, with no wrapper object
     * around the list.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getactivitymenu")
    Observable<BaseResponse<List<ThematicMenuBean>>> getActivityMenu(@PartMap Map<String, RequestBody> params);

    //获取我的文章列表
    @Multipart
    @POST("common/Handler.ashx?action=getmyarticlelist")
    Observable<BaseResponse<ArticleListBean>> getMyArticleList(@PartMap Map<String, RequestBody> params);

    //获取大家都在搜信息
    @POST("common/Handler.ashx?action=getsearchtoplist ")
    Observable<BaseResponse<List<HomeProductsModel.ListBean>>> getSearchTopList();


    //获取我收藏的文章信息
    @Multipart
    @POST("common/Handler.ashx?action=getfavinfo")
    Observable<BaseResponse<CollectArticleModel>> getFavInfo(@PartMap Map<String, RequestBody> params);

    //添加收藏
    @Multipart
    @POST("common/Handler.ashx?action=fav_shop")
    Observable<BaseResponse<BaseBean>> favShop(@PartMap Map<String, RequestBody> params);

    //获取收藏的商品
    @Multipart
    @POST("common/Handler.ashx?action=favorite_list")
    Observable<BaseResponse<CollectionModel>> favoriteList(@PartMap Map<String, RequestBody> params);

    //获取收藏的商家
    @Multipart
    @POST("common/Handler.ashx?action=favorite_shop")
    Observable<BaseResponse<List<CollectShopModel>>> favoriteShop(@PartMap Map<String, RequestBody> params);

    //获取我的足迹浏览记录
    @Multipart
    @POST("common/Handler.ashx?action=getzujilist")
    Observable<BaseResponse<FootPrintBean>> getZujiList(@PartMap Map<String, RequestBody> params);

    /**
     * Posts to chayin.ashx rather than Handler.ashx. Both paths are relative, so they resolve
     * against the same Retrofit base URL. The reply is a list of FansListBean, the same element
     * type RecommendedAttention returns.
     */
    @Multipart
    @POST("common/chayin.ashx?action=FansList")
    Observable<BaseResponse<List<FansListBean>>> getFansList(@PartMap Map<String, RequestBody> params);

    /**
     * A no-body POST that returns one MsgCustomerInfoBean.
     */
    @POST("common/Handler.ashx?action=GetPlatCustomer")
    Observable<BaseResponse<MsgCustomerInfoBean>> getPlatCustomer();

    /**
     * Returns List<AdListBean>, as getPicAdList does. The two differ only by action, so ad items
     * from both parse with one class.
     */
    @POST("common/Handler.ashx?action=getkeywordadlist")
    Observable<BaseResponse<List<AdListBean>>> getKeywordAdLists();

    /**
     * getAdPicOrderList and getAdKeywordOrderList both reply with BabyPromoteListBean. Each posts
     * its own multipart map, and they differ only by action.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getadpicorderlist")
    Observable<BaseResponse<BabyPromoteListBean>> getAdPicOrderList(@PartMap Map<String, RequestBody> params);

    //获取宝贝推广的记录列表
    @Multipart
    @POST("common/Handler.ashx?action=getadkeywordorderlist")
    Observable<BaseResponse<BabyPromoteListBean>> getAdKeywordOrderList(@PartMap Map<String, RequestBody> params);

    //获取资金明细信息
    @Multipart
    @POST("common/Handler.ashx?action=getshopaccountlog")
    Observable<BaseResponse<SignInBean>> getShopAccountLog(@PartMap Map<String, RequestBody> params);

    //删除推广订单
    @Multipart
    @POST("common/Handler.ashx?action=deladkeywordorder")
    Observable<BaseResponse<BaseBean>> deladkeywordorder(@PartMap Map<String, RequestBody> params);

    //删除推广订单
    @Multipart
    @POST("common/Handler.ashx?action=deladorder")
    Observable<BaseResponse<BaseBean>> deladorder(@PartMap Map<String, RequestBody> params);

    /**
     * The reply's data is read as an Integer rather than a bean, so a JSON object in that slot
     * would fail conversion and reach onError.
     */
    @Multipart
    @POST("common/Handler.ashx?action=updateliveprid")
    Observable<BaseResponse<Integer>> updateliveprid(@PartMap Map<String, RequestBody> params);

    //获取提现页面信息
    @POST("common/Handler.ashx?action=tixianpagedata")
    Observable<BaseResponse<WithdrawBean>> tixianpagedata();

    //获取支付列表
    @Multipart
    @POST("common/Handler.ashx?action=getpaylist")
    Observable<BaseResponse<List<PayTypeBean>>> getPayList(@PartMap Map<String, RequestBody> params);

    //获取所有头条列表
    @Multipart
    @POST("common/Handler.ashx?action=gettoutiaolist")
    Observable<BaseResponse<HeadLineListBean>> getToutiaoList(@PartMap Map<String, RequestBody> params);

    /**
     * Parsed as ThematicHomeBean, the type shared with getActivityBd and the other activity calls
     * listed there.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getmyactivity")
    Observable<BaseResponse<ThematicHomeBean>> getMyActivity(@PartMap Map<String, RequestBody> params);

    /**
     * A multipart call whose reply is one LeagueShareBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getproductshareinfo")
    Observable<BaseResponse<LeagueShareBean>> getProductShareInfo(@PartMap Map<String, RequestBody> params);

    //获取优惠券列表
    @Multipart
    @POST("common/Handler.ashx?action=getusercoupons")
    Observable<BaseResponse<List<UserCouponListBean>>> getUserCoupons(@PartMap Map<String, RequestBody> params);

    //获取常见问题列表
    @Multipart
    @POST("common/Handler.ashx?action=getservicehelp")
    Observable<BaseResponse<List<ChatHelpBean>>> getServiceHelp(@PartMap Map<String, RequestBody> params);

    //获取历史消息列表
    @Multipart
    @POST("common/Handler.ashx?action=getmessage")
    Observable<BaseResponse<HistoryMsgBean>> getMessageHistory(@PartMap Map<String, RequestBody> params);

    /**
     * GetTianMaoBrand, GetTianMaoAddress and getNewRegion take no input. They return lists of
     * UbrandBean, UAddressBean and AreaBean respectively, each chosen only by its action string.
     */
    @POST("common/Handler.ashx?action=GetTianMaoBrand")
    Observable<BaseResponse<List<UbrandBean>>> getTianMaoBrand();

    /**
     * An empty-bodied POST whose data must be a JSON array of UAddressBean.
     */
    @POST("common/Handler.ashx?action=GetTianMaoAddress")
    Observable<BaseResponse<List<UAddressBean>>> getTianMaoAddress();

    /**
     * Sends no parameters. The AreaBean list is parsed in the order the server returns it, and
     * this interface does no sorting or filtering.
     */
    @POST("common/Handler.ashx?action=getnewregion")
    Observable<BaseResponse<List<AreaBean>>> getNewRegion();

    /**
     * vteahead returns NewProductHeadBean. Its nested BannerBean is also the element type of
     * vteaheatsell, so both calls yield banners of one class.
     */
    @POST("common/Handler.ashx?action=vteahead")
    Observable<BaseResponse<NewProductHeadBean>> vteahead();

    /**
     * Lists records as HeadLineOrderListBean for the given multipart parameters.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getnewsadorders")
    Observable<BaseResponse<HeadLineOrderListBean>> getNewsadorders(@PartMap Map<String, RequestBody> params);

    /**
     * Despite the method name, this posts to the addnewsadorders action, not getnewsadorders, and
     * reads HeadLinePayBean. delNewsadorders is a separate action that returns BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addnewsadorders")
    Observable<BaseResponse<HeadLinePayBean>> getAddNewseadorders(@PartMap Map<String, RequestBody> params);

    /**
     * A no-parameter POST whose reply is one AnnualFeeBean.
     */
    @POST("common/Handler.ashx?action=getserviceamount")
    Observable<BaseResponse<AnnualFeeBean>> getserviceamount();

    /**
     * Reads its reply as ApplyShopNoPayBean, the same type activestore declares, so both calls
     * return data of one shape.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getshopfromordersn")
    Observable<BaseResponse<ApplyShopNoPayBean>> getShopFromordersn(@PartMap Map<String, RequestBody> params);

    /**
     * activestore and activestore1 post to the same action with the same kind of map. Only the
     * declared reply type differs: ApplyShopNoPayBean here and AppyShopBean there. Retrofit parses
     * the body into whichever type the chosen method declares, so the caller must pick the variant
     * that matches what the server sends for its parameters. A mismatch can leave fields unset or
     * fail conversion.
     */
    @Multipart
    @POST("common/Handler.ashx?action=activestore")
    Observable<BaseResponse<ApplyShopNoPayBean>> activestore(@PartMap Map<String, RequestBody> params);

    /**
     * Same request as activestore; see there for how the declared type decides parsing.
     */
    @Multipart
    @POST("common/Handler.ashx?action=activestore")
    Observable<BaseResponse<AppyShopBean>> activestore1(@PartMap Map<String, RequestBody> params);

    /**
     * Posts to chayin.ashx and parses the reply as ShareAllModel.
     */
    @Multipart
    @POST("common/chayin.ashx?action=getshare")
    Observable<BaseResponse<ShareAllModel>> getShare(@PartMap Map<String, RequestBody> params);

    /**
     * Returns a list of UclassifyBean for the multipart parameters given.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoColumn")
    Observable<BaseResponse<List<UclassifyBean>>> GetTianMaoColumn(@PartMap Map<String, RequestBody> params);

    /**
     * A no-parameter POST parsed into UchooseHomeBean.
     */
    @POST("common/Handler.ashx?action=GetTianMaoHome")
    Observable<BaseResponse<UchooseHomeBean>> GetTianMaoHome();

    /**
     * A multipart call whose reply is one UchooseProductBean wrapper rather than a bare list.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoProducts")
    Observable<BaseResponse<UchooseProductBean>> GetTianMaoProducts(@PartMap Map<String, RequestBody> params);

    /**
     * Reads its reply as HomeProductsModel, the type also returned by getProducts and
     * getHomeProducts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoScreen")
    Observable<BaseResponse<HomeProductsModel>> GetTianMaoScreen(@PartMap Map<String, RequestBody> params);

    /**
     * The reply is parsed as a PromotionBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoBrandProduct")
    Observable<BaseResponse<PromotionBean>> GetTianMaoBrandProduct(@PartMap Map<String, RequestBody> params);

    /**
     * Returns ThematicTopBean. GetActivityCoupon takes no parameters, while this call posts a
     * multipart map.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetActivityTop")
    Observable<BaseResponse<ThematicTopBean>> GetActivityTop(@PartMap Map<String, RequestBody> params);

    /**
     * Sends an empty body. The data is expected as a JSON array of ThematicCouponBean.
     */
    @POST("common/Handler.ashx?action=GetActivityCoupon")
    Observable<BaseResponse<List<ThematicCouponBean>>> GetActivityCoupon();

    /**
     * The reply carries a BaseBean rather than a specific record type, as do most of the add,
     * delete and update actions in this interface.
     */
    @Multipart
    @POST("common/Handler.ashx?action=ReceiveActovotuCoupon")
    Observable<BaseResponse<BaseBean>> ReceiveActovotuCoupon(@PartMap Map<String, RequestBody> params);

    /**
     * GetActivityLower and GetActivityShop take the same kind of multipart map but return lists of
     * different elements: CouponProductBean and CouponShopBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetActivityLower")
    Observable<BaseResponse<List<CouponProductBean>>> GetActivityLower(@PartMap Map<String, RequestBody> params);

    /**
     * See GetActivityLower; this action's list is parsed as CouponShopBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetActivityShop")
    Observable<BaseResponse<List<CouponShopBean>>> GetActivityShop(@PartMap Map<String, RequestBody> params);

    /**
     * GetAuthentication reads a UApproveBean; the separate AddAuthentication action returns only a
     * BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetAuthentication")
    Observable<BaseResponse<UApproveBean>> GetAuthentication(@PartMap Map<String, RequestBody> params);

    /**
     * A multipart write whose reply is a BaseBean. Any file content has to be wrapped in a
     * RequestBody inside the map, because this method accepts nothing else.
     */
    @Multipart
    @POST("common/Handler.ashx?action=AddAuthentication")
    Observable<BaseResponse<BaseBean>> AddAuthentication(@PartMap Map<String, RequestBody> params);

    /**
     * The reply type, StraightDownBean, is shared with vteastraightdown.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoWalkProduct")
    Observable<BaseResponse<StraightDownBean>> GetTianMaoWalkProduct(@PartMap Map<String, RequestBody> params);

    /**
     * Returns a list of UseckillBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoTimeLimit")
    Observable<BaseResponse<List<UseckillBean>>> GetTianMaoTimeLimit(@PartMap Map<String, RequestBody> params);

    /**
     * LikesList and VideoRecordList both return lists of VideoBrowseBean from chayin.ashx.
     */
    @Multipart
    @POST("common/chayin.ashx?action=LikesList")
    Observable<BaseResponse<List<VideoBrowseBean>>> LikesList(@PartMap Map<String, RequestBody> params);

    /**
     * Returns List<FansListBean>, the same element type as getFansList.
     */
    @Multipart
    @POST("common/chayin.ashx?action=RecommendedAttention")
    Observable<BaseResponse<List<FansListBean>>> RecommendedAttention(@PartMap Map<String, RequestBody> params);

    /**
     * GetSearchLike here (chayin.ashx, List<SearchLikeBean>) and getsearchlike further down
     * (Handler.ashx, List<SearchLikeModel>) are separate methods with different handlers and reply
     * classes. Java tells them apart only by letter case, so picking the wrong one calls the other
     * endpoint without any compile error.
     */
    @Multipart
    @POST("common/chayin.ashx?action=GetSearchLike")
    Observable<BaseResponse<List<SearchLikeBean>>> GetSearchLike(@PartMap Map<String, RequestBody> params);

    /**
     * A GET with no parameters, returning a list of VideoClumnBean.
     */
    @GET("common/chayin.ashx?action=VideoColumn")
    Observable<BaseResponse<List<VideoClumnBean>>> VideoColumn();


    /**
     * Returns a RuleBean for the given multipart parameters.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetArticleDetails")
    Observable<BaseResponse<RuleBean>> GetArticleDetails(@PartMap Map<String, RequestBody> params);

    /**
     * Returns a list of ChaDianLifeBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getchengjiulist")
    Observable<BaseResponse<List<ChaDianLifeBean>>> getchengjiulist(@PartMap Map<String, RequestBody> params);

    /**
     * Like updateliveprid, reads the reply's data as an Integer rather than a bean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=qiandao")
    Observable<BaseResponse<Integer>> qiandao(@PartMap Map<String, RequestBody> params);

    /**
     * GroupBookingBean is the reply type here and for getBaoKuanProducts,
     * getunionenrolmentproducts, getbargainingenrolmentproducts, getpintuanenrolmentproducts and
     * getPinTuanActivityProducts. A change to that bean affects all six calls.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getunionactivityproducts")
    Observable<BaseResponse<GroupBookingBean>> getUnionActivityProducts(@PartMap Map<String, RequestBody> params);

    /**
     * A write-style action whose reply is a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=ztenrolmentproduct")
    Observable<BaseResponse<BaseBean>> ztenrolmentproduct(@PartMap Map<String, RequestBody> params);

    /**
     * A multipart call parsed into VShowBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=vteaheatshop")
    Observable<BaseResponse<VShowBean>> getVteaheatshop(@PartMap Map<String, RequestBody> params);

    /**
     * Posts to InformationHead on chayin.ashx and reads a MeBean. getUserDefault and getUserInfo
     * are separate actions with their own reply types.
     */
    @Multipart
    @POST("common/chayin.ashx?action=InformationHead")
    Observable<BaseResponse<MeBean>> getUserData(@PartMap Map<String, RequestBody> params);

    /**
     * getUserDefault and getStoreDefault post similar maps to userdefault and storedefault. They
     * return MeUserDataModel and UserShopDataModel respectively.
     */
    @Multipart
    @POST("common/Handler.ashx?action=userdefault")
    Observable<BaseResponse<MeUserDataModel>> getUserDefault(@PartMap Map<String, RequestBody> params);

    /**
     * See getUserDefault; this reply is parsed as UserShopDataModel.
     */
    @Multipart
    @POST("common/Handler.ashx?action=storedefault")
    Observable<BaseResponse<UserShopDataModel>> getStoreDefault(@PartMap Map<String, RequestBody> params);

    /**
     * checkSetPayPwd, setpaypwd and checkpaypwd are three distinct actions that share the BaseBean
     * reply. Each is sent independently, and this interface does not enforce any order among them.
     */
    @Multipart
    @POST("common/Handler.ashx?action=checksetpaypwd")
    Observable<BaseResponse<BaseBean>> checkSetPayPwd(@PartMap Map<String, RequestBody> params);

    /**
     * A separate action from checkSetPayPwd; it also takes a multipart map and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=setpaypwd")
    Observable<BaseResponse<BaseBean>> setpaypwd(@PartMap Map<String, RequestBody> params);

    /**
     * A no-parameter POST returning a list of BankInfoBean.
     */
    @POST("common/Handler.ashx?action=getchinabanks")
    Observable<BaseResponse<List<BankInfoBean>>> getchinabanks();

    /**
     * addMendber posts the addmemberbank action and reads a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addmemberbank")
    Observable<BaseResponse<BaseBean>> addMendber(@PartMap Map<String, RequestBody> params);

    /**
     * A multipart call returning LiveStartInfoBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getuserlastlive")
    Observable<BaseResponse<LiveStartInfoBean>> getUserLastLive(@PartMap Map<String, RequestBody> params);

    /**
     * Returns SubmitIntegralBean. getpoiontsshipfee is a separate call whose reply is a Double.
     */
    @Multipart
    @POST("common/Handler.ashx?action=orderpoiontssubmit")
    Observable<BaseResponse<SubmitIntegralBean>> orderpoiontssubmit(@PartMap Map<String, RequestBody> params);

    /**
     * A write-style call returning a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=deluseraforders")
    Observable<BaseResponse<BaseBean>> deluseraforders(@PartMap Map<String, RequestBody> params);

    /**
     * GetAPPYanXuanProducts, GetZTProducts, getUnionProducts and GetVideoProducts all read
     * HomeActivitisListBean and differ only by action.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetAPPYanXuanProducts")
    Observable<BaseResponse<HomeActivitisListBean>> GetAPPYanXuanProducts(@PartMap Map<String, RequestBody> params);

    /**
     * Shares HomeActivitisListBean with GetAPPYanXuanProducts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetZTProducts")
    Observable<BaseResponse<HomeActivitisListBean>> GetZTProducts(@PartMap Map<String, RequestBody> params);

    /**
     * An empty-bodied POST whose data is a list of the BannerBean nested in NewProductHeadBean,
     * the bean vteahead returns.
     */
    @POST("common/Handler.ashx?action=vteaheatsell")
    Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>> vteaheatsell();

    /**
     * Returns a list of DirectDescentBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetDirectDescent")
    Observable<BaseResponse<List<DirectDescentBean>>> GetDirectDescent(@PartMap Map<String, RequestBody> params);

    //获取提现记录
    @Multipart
    @POST("common/Handler.ashx?action=getraplydetail")
    Observable<BaseResponse<WithDrawDetalBean>> getraplydetail(@PartMap Map<String, RequestBody> params);

    /**
     * getPayMentList (no parameters, PayListBean) and getPayList (multipart, PayTypeBean) are
     * separate actions with different element classes.
     */
    @POST("common/Handler.ashx?action=getpaymentlist")
    Observable<BaseResponse<List<PayListBean>>> getPayMentList();

    /**
     * A GET with no parameters; it reads ClassifyBean, like getActivityCategoryList.
     */
    @GET("common/Handler.ashx?action=getcategorylist")
    Observable<BaseResponse<ClassifyBean>> getCategoryList();

    /**
     * A multipart call returning CouponCenterBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getcouponhome")
    Observable<BaseResponse<CouponCenterBean>> getCouponHome(@PartMap Map<String, RequestBody> params);

    /**
     * getNewUserCoupon (singular action, BaseBean reply) and getNewUserCoupons (plural action, a
     * list of UserCouponBean) differ by one letter in both name and action. isGetNewUserCoupon is
     * a third action, returning MainCouponModel.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getnewusercoupon")
    Observable<BaseResponse<BaseBean>> getNewUserCoupon(@PartMap Map<String, RequestBody> params);

    /**
     * The reply is a list of UserCouponBean; compare getNewUserCoupon above.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getnewusercoupons")
    Observable<BaseResponse<List<UserCouponBean>>> getNewUserCoupons(@PartMap Map<String, RequestBody> params);

    /**
     * Returns a CommodityModel.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getgoodscomment")
    Observable<BaseResponse<CommodityModel>> getGoodsComment(@PartMap Map<String, RequestBody> params);

    /**
     * Both remove-ids actions take their ids through the multipart map. Several ids must therefore
     * be packed into a single RequestBody value by the caller, since a map key can carry only one
     * part.
     */
    @Multipart
    @POST("common/Handler.ashx?action=favorite_remove_ids")
    Observable<BaseResponse<BaseBean>> favorite_remove_ids(@PartMap Map<String, RequestBody> params);

    /**
     * Same map and reply shape as favorite_remove_ids, sent to the favorite_shop_remove_ids
     * action.
     */
    @Multipart
    @POST("common/Handler.ashx?action=favorite_shop_remove_ids")
    Observable<BaseResponse<BaseBean>> favorite_shop_remove_ids(@PartMap Map<String, RequestBody> params);

    /**
     * Returns a DirectSellBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoGrower")
    Observable<BaseResponse<DirectSellBean>> GetTianMaoGrower(@PartMap Map<String, RequestBody> params);

    /**
     * vteahomeproduct, vteaontrial and vteastraightdown read NewProductBean, NewProductTryBean and
     * StraightDownBean respectively.
     */
    @Multipart
    @POST("common/Handler.ashx?action=vteahomeproduct")
    Observable<BaseResponse<NewProductBean>> vteahomeproduct(@PartMap Map<String, RequestBody> params);

    /**
     * The Java method is named vteaontrial while the action string is vteaontrail, so searching
     * for one spelling will not find the other.
     */
    @Multipart
    @POST("common/Handler.ashx?action=vteaontrail")
    Observable<BaseResponse<NewProductTryBean>> vteaontrial(@PartMap Map<String, RequestBody> params);

    /**
     * A StraightDownBean reply, the type shared with GetTianMaoWalkProduct.
     */
    @Multipart
    @POST("common/Handler.ashx?action=vteastraightdown")
    Observable<BaseResponse<StraightDownBean>> vteastraightdown(@PartMap Map<String, RequestBody> params);

    /**
     * A write-style action returning a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=deluserbank")
    Observable<BaseResponse<BaseBean>> deluserbank(@PartMap Map<String, RequestBody> params);

    /**
     * GetFeedback reads MyFeedBackBean; addfeedback is the separate write action and returns a
     * BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetFeedback")
    Observable<BaseResponse<MyFeedBackBean>> GetFeedback(@PartMap Map<String, RequestBody> params);

    /**
     * Any content sent here must already be a RequestBody part in the map; the reply is a
     * BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addfeedback")
    Observable<BaseResponse<BaseBean>> addfeedback(@PartMap Map<String, RequestBody> params);

    /**
     * Posts getshopcoupon and reads only a BaseBean. getcouponsfromshop is the action that returns
     * a list of CouponListBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getshopcoupon")
    Observable<BaseResponse<BaseBean>> getShopCoupon(@PartMap Map<String, RequestBody> params);

    /**
     * Parses upDateUserDataModel from the reply of the getuserinfo action.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getuserinfo")
    Observable<BaseResponse<upDateUserDataModel>> getUserInfo(@PartMap Map<String, RequestBody> params);

    /**
     * A no-parameter POST whose reply is an AliPayInfoBean; addAlipay returns the same type.
     */
    @POST("common/Handler.ashx?action=getuseralipay")
    Observable<BaseResponse<AliPayInfoBean>> getUseralipay();

    /**
     * Returns an IntegralInfoBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetUserPointsInfo")
    Observable<BaseResponse<IntegralInfoBean>> GetUserPointsInfo(@PartMap Map<String, RequestBody> params);

    /**
     * Returns a MonthCardBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getyuekapage")
    Observable<BaseResponse<MonthCardBean>> getyuekapage(@PartMap Map<String, RequestBody> params);

    /**
     * A no-parameter POST parsed into VipShowBean.
     */
    @POST("common/Handler.ashx?action=VIPPayShow")
    Observable<BaseResponse<VipShowBean>> VIPPayShow();

    /**
     * GetPointsProducts and getPointsProducts differ only by case in both method name and action.
     * The first reads IntegralProductBean and the second PointRegistBean, so choosing one fixes
     * the reply class.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetPointsProducts")
    Observable<BaseResponse<IntegralProductBean>> GetPointsProducts(@PartMap Map<String, RequestBody> params);

    /**
     * PointRegistBean is the reply for eight actions: getyanxuanproducts, getbkproducts,
     * getjifenenrolmentproducts, getztbmproducts, getyanxuanenrolmentproducts, getPointsProducts,
     * getztenrolmentproducts and getbkenrolmentproducts. A field added for one of them appears in
     * the parsed object for all of them.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getyanxuanproducts ")
    Observable<BaseResponse<PointRegistBean>> getyanxuanproducts(@PartMap Map<String, RequestBody> params);

    /**
     * Another PointRegistBean reader; see getyanxuanproducts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getbkproducts ")
    Observable<BaseResponse<PointRegistBean>> getbkproducts(@PartMap Map<String, RequestBody> params);


    /**
     * List<StrictRecommendBean> is also what getPinTuanRecommendProducts and
     * GetBaoKuanRecommendProducts return.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetYanXuanRecommend")
    Observable<BaseResponse<List<StrictRecommendBean>>> GetYanXuanRecommend(@PartMap Map<String, RequestBody> params);

    /**
     * Reads PointRegistBean, the class shared with getyanxuanproducts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getjifenenrolmentproducts")
    Observable<BaseResponse<PointRegistBean>> getjifenenrolmentproducts(@PartMap Map<String, RequestBody> params);

    /**
     * Reads PointRegistBean for the getztbmproducts action.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getztbmproducts")
    Observable<BaseResponse<PointRegistBean>> getztbmproducts(@PartMap Map<String, RequestBody> params);

    /**
     * Reads PointRegistBean, like the other enrolment product lists.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getyanxuanenrolmentproducts ")
    Observable<BaseResponse<PointRegistBean>> getyanxuanenrolmentproducts(@PartMap Map<String, RequestBody> params);

    /**
     * The lower-case counterpart of GetPointsProducts; see there for how the two reply classes
     * differ.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getpointsproducts")
    Observable<BaseResponse<PointRegistBean>> getPointsProducts(@PartMap Map<String, RequestBody> params);

    /**
     * Reads PointRegistBean for the getztenrolmentproducts action.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getztenrolmentproducts")
    Observable<BaseResponse<PointRegistBean>> getztenrolmentproducts(@PartMap Map<String, RequestBody> params);

    /**
     * Reads PointRegistBean for the getbkenrolmentproducts action.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getbkenrolmentproducts ")
    Observable<BaseResponse<PointRegistBean>> getbkenrolmentproducts(@PartMap Map<String, RequestBody> params);

    /**
     * serviceorderpay is declared four times. ServiceOrderPayWx and ServiceOrderPayWx2 read
     * WxPayBean, ServiceOrderPaySanDe reads SanDePayBean2, and ServiceOrderPaySanDeString reads
     * the data as a String. All four send the same kind of multipart request. The caller must pair
     * its map with the method whose type fits the reply the server sends for those parameters.
     */
    @Multipart
    @POST("common/Handler.ashx?action=serviceorderpay")
    Observable<BaseResponse<WxPayBean>> ServiceOrderPayWx(@PartMap Map<String, RequestBody> params);

    /**
     * The serviceorderpay variant that reads SanDePayBean2; the request form is the same as
     * ServiceOrderPayWx.
     */
    @Multipart
    @POST("common/Handler.ashx?action=serviceorderpay")
    Observable<BaseResponse<SanDePayBean2>> ServiceOrderPaySanDe(@PartMap Map<String, RequestBody> params);

    /**
     * The third serviceorderpay variant, reading the data field as a String rather than as a bean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=serviceorderpay")
    Observable<BaseResponse<String>> ServiceOrderPaySanDeString(@PartMap Map<String, RequestBody> params);

    /**
     * Returns a UuserOrderStjBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=userorderstj")
    Observable<BaseResponse<UuserOrderStjBean>> userorderstj(@PartMap Map<String, RequestBody> params);

    /**
     * submitpay follows the same pattern as serviceorderpay. PayWx, PaySanDe and PaySanDeString
     * send identical multipart requests and differ only in reading the data as WxPayBean,
     * SanDePayBean2 or String.
     */
    @Multipart
    @POST("common/Handler.ashx?action=submitpay")
    Observable<BaseResponse<WxPayBean>> PayWx(@PartMap Map<String, RequestBody> params);

    /**
     * The submitpay variant that parses SanDePayBean2.
     */
    @Multipart
    @POST("common/Handler.ashx?action=submitpay")
    Observable<BaseResponse<SanDePayBean2>> PaySanDe(@PartMap Map<String, RequestBody> params);

    /**
     * The submitpay variant that keeps the data as a String.
     */
    @Multipart
    @POST("common/Handler.ashx?action=submitpay")
    Observable<BaseResponse<String>> PaySanDeString(@PartMap Map<String, RequestBody> params);

    /**
     * getuserorderlist and getunionorderlist both read UserOrderBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=userorderlist")
    Observable<BaseResponse<UserOrderBean>> getuserorderlist(@PartMap Map<String, RequestBody> params);

    /**
     * 加入购物车接口
     */
    @Multipart
    @POST("/common/Handler.ashx?action=add-cart")
    Observable<BaseResponse<List<String>>> addCart(@PartMap Map<String, RequestBody> params);

    /**
     * Returns a ShopCarListBean. add-cart is declared twice. addCart above uses a path beginning
     * with a slash, which Retrofit resolves against the host root, so any path segments in the
     * base URL are dropped. addToCart uses the relative form. They also read different reply
     * types: List<String> and BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getcartlist")
    Observable<BaseResponse<ShopCarListBean>> getCartList(@PartMap Map<String, RequestBody> params);


    /**
     * 获取地址列表
     */
    @Multipart
    @POST("common/Handler.ashx?action=addresslist")
    Observable<BaseResponse<List<AddressListBean>>> addresslist(@PartMap Map<String, RequestBody> params);

    /**
     * Returns an HbInfoBean. From here on the map parameter is named param; multipart handling is
     * unchanged.
     */
    @Multipart
    @POST("common/Handler.ashx?action=gethbuserinfo")
    Observable<BaseResponse<HbInfoBean>> gethbuserinfo(@PartMap Map<String, RequestBody> param);

    /**
     * 获取商品详情
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetProduct")
    Observable<BaseResponse<ProductDetailBean>> getProduct(@PartMap Map<String, RequestBody> param);

    /**
     * Posts the Attention action on chayin.ashx and returns a BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=Attention")
    Observable<BaseResponse<BaseBean>> attention(@PartMap Map<String, RequestBody> param);

    /**
     * Uses the lower-case handler.ashx path. Retrofit sends the path exactly as written, so
     * whether it reaches the same handler as Handler.ashx is up to the server. The count comes
     * back as an Integer.
     */
    @Multipart
    @POST("common/handler.ashx?action=getunreadmsgcount")
    Observable<BaseResponse<Integer>> getUnreadMsgCount(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a list of ShopBannerListBean. updateshopbanner, delshopbanner and
     * updateshopbannerorders are separate write actions that return BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getshopbanner")
    Observable<BaseResponse<List<ShopBannerListBean>>> getShopBanner(@PartMap Map<String, RequestBody> param);

    /**
     * AddBlackUser and AddShieldUser are distinct chayin actions, and both return a BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=AddBlackUser")
    Observable<BaseResponse<BaseBean>> addBlackUser(@PartMap Map<String, RequestBody> param);

    /**
     * OnCommentsLike, DelCommentsLike, OnComments_CommentsLike and DelComments_CommentsLike are
     * four separate Handler.ashx actions, all returning BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=OnCommentsLike")
    Observable<BaseResponse<BaseBean>> OnCommentsLike(@PartMap Map<String, RequestBody> param);

    /**
     * GetComment reads VideoCommentListBean2, while videoCommentsList reads VideoCommentListBean;
     * the two classes are not interchangeable.
     */
    @Multipart
    @POST("common/chayin.ashx?action=GetComment")
    Observable<BaseResponse<VideoCommentListBean2>> GetComment(@PartMap Map<String, RequestBody> param);

    /**
     * The reply data is read as an Integer.
     */
    @Multipart
    @POST("common/chayin.ashx?action=UserCommentsLikes")
    Observable<BaseResponse<Integer>> UserCommentsLikes(@PartMap Map<String, RequestBody> param);

    /**
     * One of the four comment-like actions listed at OnCommentsLike; it returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=DelCommentsLike")
    Observable<BaseResponse<BaseBean>> DelCommentsLike(@PartMap Map<String, RequestBody> param);

    /**
     * AddComment on chayin.ashx returns a VideoAddCommentBean, unlike addVideoComments on
     * Handler.ashx, which returns a BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=AddComment")
    Observable<BaseResponse<VideoAddCommentBean>> AddComment(@PartMap Map<String, RequestBody> param);

    /**
     * See addBlackUser for the related chayin action.
     */
    @Multipart
    @POST("common/chayin.ashx?action=AddShieldUser")
    Observable<BaseResponse<BaseBean>> AddShieldUser(@PartMap Map<String, RequestBody> param);

    /**
     * A chayin write action returning a BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=DelComment")
    Observable<BaseResponse<BaseBean>> DelComment(@PartMap Map<String, RequestBody> param);

    /**
     * 视频评论详情 回复列表
     */
    @Multipart
    @POST("common/Handler.ashx?action=video_comments_list")
    Observable<BaseResponse<VideoCommentListBean>> videoCommentsList(@PartMap Map<String, RequestBody> param);

    /**
     * Posts addliveblackuser and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addliveblackuser")
    Observable<BaseResponse<BaseBean>> addliveblackuser(@PartMap Map<String, RequestBody> param);

    /**
     * addliveroom returns a CreatRoomBean. updateLiveRoom and closelive are later actions that
     * return BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addliveroom")
    Observable<BaseResponse<CreatRoomBean>> addliveroom(@PartMap Map<String, RequestBody> param);

    /**
     * The data field is read as a Double, and this interface passes it on unrounded.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getpoiontsshipfee")
    Observable<BaseResponse<Double>> getpoiontsshipfee(@PartMap Map<String, RequestBody> param);

    /**
     * Posts editnews and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=editnews")
    Observable<BaseResponse<BaseBean>> editnews(@PartMap Map<String, RequestBody> param);

    /**
     * A chayin write action returning a BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=DeleteVideo")
    Observable<BaseResponse<BaseBean>> DeleteVideo(@PartMap Map<String, RequestBody> param);


    /**
     * Any ordering data must be packed into the map parts by the caller; the reply is a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=updateshopbannerorders")
    Observable<BaseResponse<BaseBean>> updateshopbannerorders(@PartMap Map<String, RequestBody> param);

    /**
     * Posts UpdateUsersFlag and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=UpdateUsersFlag")
    Observable<BaseResponse<BaseBean>> UpdateUsersFlag(@PartMap Map<String, RequestBody> param);

    /**
     * Another lower-case handler.ashx path; see getUnreadMsgCount.
     */
    @Multipart
    @POST("common/handler.ashx?action=UpdateAllReadStatus")
    Observable<BaseResponse<BaseBean>> UpdateAllReadStatus(@PartMap Map<String, RequestBody> param);


    /**
     * addlivejubao is declared twice: here on chayin.ashx, and as addLiveJubao on Handler.ashx.
     * Both return BaseBean, so only the handler path tells them apart.
     */
    @Multipart
    @POST("common/chayin.ashx?action=addlivejubao")
    Observable<BaseResponse<BaseBean>> addlivejubao(@PartMap Map<String, RequestBody> param);

    /**
     * Posts addvideoshare and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addvideoshare")
    Observable<BaseResponse<BaseBean>> addvideoshare(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a list of SamplePictureBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getbannerrecommendlist")
    Observable<BaseResponse<List<SamplePictureBean>>> getbannerrecommendlist(@PartMap Map<String, RequestBody> param);

    /**
     * getjubaotype exists on both handlers. This one sends no body to Handler.ashx, while
     * getjubaotype1 posts a multipart map to chayin.ashx; both read a list of String.
     */
    @POST("common/Handler.ashx?action=getjubaotype")
    Observable<BaseResponse<List<String>>> getjubaotype();

    /**
     * Because this variant is multipart, it needs at least one map entry, unlike the no-body
     * getjubaotype.
     */
    @Multipart
    @POST("common/chayin.ashx?action=getjubaotype")
    Observable<BaseResponse<List<String>>> getjubaotype1(@PartMap Map<String, RequestBody> param);


    /**
     * Returns a ShopInfoBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getstoresinfo")
    Observable<BaseResponse<ShopInfoBean>> getstoresinfo(@PartMap Map<String, RequestBody> param);


    /**
     * Returns a FinanceBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=storeordersamount")
    Observable<BaseResponse<FinanceBean>> storeordersamount(@PartMap Map<String, RequestBody> param);


    /**
     * storeaforders reads AfterSaleBean, useraforders reads UserAfterSaleDataBean, and
     * deluseraforders returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=storeaforders")
    Observable<BaseResponse<AfterSaleBean>> storeaforders(@PartMap Map<String, RequestBody> param);

    /**
     * The data field is read as a String.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getafamount ")
    Observable<BaseResponse<String>> getafamount(@PartMap Map<String, RequestBody> param);

    /**
     * getCommentsGoods returns WaitCommnetBean and getCommentsList returns CommitItemBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getcommentsgoods")
    Observable<BaseResponse<WaitCommnetBean>> getCommentsGoods(@PartMap Map<String, RequestBody> param);

    /**
     * Reads the getcomments_commentslist action into a CommitItemBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getcomments_commentslist")
    Observable<BaseResponse<CommitItemBean>> getCommentsList(@PartMap Map<String, RequestBody> param);

    /**
     * This method posts getbargaininactivitytproducts, while getBaokuanProductList is the method
     * for getbaokuanproducts, so the similar names lead to different actions.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getbargaininactivitytproducts")
    Observable<BaseResponse<GroupBookingBean>> getBaoKuanProducts(@PartMap Map<String, RequestBody> param);


    /**
     * Returns a list of BarginOrderListBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getbargainingpparticipate")
    Observable<BaseResponse<List<BarginOrderListBean>>> getBargainingpparticipate(@PartMap Map<String, RequestBody> param);


    /**
     * See GetAPPYanXuanProducts for the shared HomeActivitisListBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getunionproducts")
    Observable<BaseResponse<HomeActivitisListBean>> getUnionProducts(@PartMap Map<String, RequestBody> param);


    /**
     * Returns a list of CommentDetailsBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GoodsCommentsinfo")
    Observable<BaseResponse<List<CommentDetailsBean>>> GoodsCommentsinfo(@PartMap Map<String, RequestBody> param);

    /**
     * bargainingordersubmit and pintuanordersubmit both read GroupOrderSubmitBean.
     * getPinTuanOrderSubmitInfo is a separate action and returns OrderSubmitPreviewBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=bargainingordersubmit ")
    Observable<BaseResponse<GroupOrderSubmitBean>> bargainingordersubmit(@PartMap Map<String, RequestBody> param);

    /**
     * enrollBargainingProduct maps to the bargainingenrolmentproduct action; the reply is a
     * BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=bargainingenrolmentproduct ")
    Observable<BaseResponse<BaseBean>> enrollBargainingProduct(@PartMap Map<String, RequestBody> param);

    /**
     * Posts delbargainingproduct and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=delbargainingproduct ")
    Observable<BaseResponse<BaseBean>> delbargainingproduct(@PartMap Map<String, RequestBody> param);

    /**
     * GetCartRecommendProducts and OrderRecommendProducts both read RecommendBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetCartRecommendProducts")
    Observable<BaseResponse<RecommendBean>> GetCartRecommendProducts(@PartMap Map<String, RequestBody> param);

    /**
     * getsharehbinfo reads RedPacketInfoBean, gethongbaopaylog reads RedPagePayBean, gethongbaolog
     * reads HongBaoListBean, and opensharehb returns BaseBean. They are independent actions, with
     * no order enforced here.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getsharehbinfo")
    Observable<BaseResponse<RedPacketInfoBean>> getsharehbinfo(@PartMap Map<String, RequestBody> param);

    /**
     * Uses the lower-case handler.ashx path, as gethongbaolog and gethongbao also do.
     */
    @Multipart
    @POST("common/handler.ashx?action=gethongbaopaylog")
    Observable<BaseResponse<RedPagePayBean>> gethongbaopaylog(@PartMap Map<String, RequestBody> param);

    /**
     * Returns only a BaseBean; see getsharehbinfo for the related reads.
     */
    @Multipart
    @POST("common/Handler.ashx?action=opensharehb")
    Observable<BaseResponse<BaseBean>> opensharehb(@PartMap Map<String, RequestBody> param);


    /**
     * Lower-case handler.ashx path; the reply is a HongBaoListBean.
     */
    @Multipart
    @POST("common/handler.ashx?action=gethongbaolog")
    Observable<BaseResponse<HongBaoListBean>> gethongbaolog(@PartMap Map<String, RequestBody> param);


    /**
     * One of the banner write actions listed at getShopBanner.
     */
    @Multipart
    @POST("common/Handler.ashx?action=updateshopbanner")
    Observable<BaseResponse<BaseBean>> updateshopbanner(@PartMap Map<String, RequestBody> param);

    /**
     * Posts delshopbanner and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=delshopbanner")
    Observable<BaseResponse<BaseBean>> delshopbanner(@PartMap Map<String, RequestBody> param);

    /**
     * Returns an IncomeBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getuseruniondata")
    Observable<BaseResponse<IncomeBean>> getuseruniondata(@PartMap Map<String, RequestBody> param);


    /**
     * Shares RecommendBean with GetCartRecommendProducts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=OrderRecommendProducts")
    Observable<BaseResponse<RecommendBean>> OrderRecommendProducts(@PartMap Map<String, RequestBody> param);

    /**
     * Posts updatemobile and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=updatemobile")
    Observable<BaseResponse<BaseBean>> updatemobile(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a PintuanDetailBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=pintuandetail ")
    Observable<BaseResponse<PintuanDetailBean>> pintuandetail(@PartMap Map<String, RequestBody> param);

    /**
     * One of the six GroupBookingBean readers listed at getUnionActivityProducts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getunionenrolmentproducts")
    Observable<BaseResponse<GroupBookingBean>> getunionenrolmentproducts(@PartMap Map<String, RequestBody> param);


    /**
     * See bargainingordersubmit for the shared GroupOrderSubmitBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=pintuanordersubmit ")
    Observable<BaseResponse<GroupOrderSubmitBean>> pintuanordersubmit(@PartMap Map<String, RequestBody> param);


    /**
     * See checkSetPayPwd; this is a separate action with the same BaseBean reply.
     */
    @Multipart
    @POST("common/Handler.ashx?action=checkpaypwd")
    Observable<BaseResponse<BaseBean>> checkpaypwd(@PartMap Map<String, RequestBody> param);

    /**
     * getuserraply reads LeagueWithdrawBean; userraply posts the write and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getuserraply")
    Observable<BaseResponse<LeagueWithdrawBean>> getuserraply(@PartMap Map<String, RequestBody> param);

    /**
     * The write paired with getuserraply; it returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=userraply")
    Observable<BaseResponse<BaseBean>> userraply(@PartMap Map<String, RequestBody> param);

    /**
     * Shares UserOrderBean with getuserorderlist.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getunionorderlist")
    Observable<BaseResponse<UserOrderBean>> getunionorderlist(@PartMap Map<String, RequestBody> param);

    /**
     * Posts delunionproduct and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=delunionproduct")
    Observable<BaseResponse<BaseBean>> delunionproduct(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a ShareApplyBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=sharehbraply")
    Observable<BaseResponse<ShareApplyBean>> sharehbraply(@PartMap Map<String, RequestBody> param);

    /**
     * SearchList on chayin.ashx reads a SearchListBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=SearchList")
    Observable<BaseResponse<SearchListBean>> SearchList(@PartMap Map<String, RequestBody> param);

    /**
     * See GetSearchLike: this Handler.ashx action returns a list of SearchLikeModel.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getsearchlike ")
    Observable<BaseResponse<List<SearchLikeModel>>> getsearchlike(@PartMap Map<String, RequestBody> param);


    /**
     * GetVideoList and VideoCollectionList both read lists of VideoListBean2, while
     * GetNewVideoProducts reads the different VideoListBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=GetVideoList")
    Observable<BaseResponse<List<VideoListBean2>>> GetVideoList(@PartMap Map<String, RequestBody> param);

    /**
     * Posts AddVideoBrowsingRecord and returns a BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=AddVideoBrowsingRecord")
    Observable<BaseResponse<BaseBean>> AddVideoBrowsingRecord(@PartMap Map<String, RequestBody> param);

    /**
     * VideoCommentList, VideoLikesList and AtUserList all return lists of MsgVideoListBean from
     * chayin.ashx.
     */
    @Multipart
    @POST("common/chayin.ashx?action=VideoCommentList")
    Observable<BaseResponse<List<MsgVideoListBean>>> VideoCommentList(@PartMap Map<String, RequestBody> param);

    /**
     * Shares MsgVideoListBean with VideoCommentList.
     */
    @Multipart
    @POST("common/chayin.ashx?action=VideoLikesList")
    Observable<BaseResponse<List<MsgVideoListBean>>> VideoLikesList(@PartMap Map<String, RequestBody> param);

    /**
     * Posts PrivateLetter on chayin.ashx and returns a BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=PrivateLetter")
    Observable<BaseResponse<BaseBean>> PrivateLetter(@PartMap Map<String, RequestBody> param);

    /**
     * Shares MsgVideoListBean with VideoCommentList.
     */
    @Multipart
    @POST("common/chayin.ashx?action=AtUserList")
    Observable<BaseResponse<List<MsgVideoListBean>>> AtUserList(@PartMap Map<String, RequestBody> param);

    /**
     * UserAttention returns AttentionListBean items; UserAttentionList is a separate action
     * returning AitFriendBean items.
     */
    @Multipart
    @POST("common/chayin.ashx?action=UserAttention")
    Observable<BaseResponse<List<AttentionListBean>>> UserAttention(@PartMap Map<String, RequestBody> param);


    /**
     * One of the six GroupBookingBean readers.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getbargainingenrolmentproducts")
    Observable<BaseResponse<GroupBookingBean>> getbargainingenrolmentproducts(@PartMap Map<String, RequestBody> params);

    /**
     * Posts sendwarnmsg and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=sendwarnmsg")
    Observable<BaseResponse<BaseBean>> sendwarnmsg(@PartMap Map<String, RequestBody> param);

    /**
     * Posts AddKeyWords on chayin.ashx and returns a BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=AddKeyWords")
    Observable<BaseResponse<BaseBean>> AddKeyWords(@PartMap Map<String, RequestBody> param);

    /**
     * The Java method is getliquans while the action is getliquan; the reply is a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getliquan")
    Observable<BaseResponse<BaseBean>> getliquans(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a LiveInfoBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getliveinfo")
    Observable<BaseResponse<LiveInfoBean>> getliveinfo(@PartMap Map<String, RequestBody> param);

    /**
     * VideoLike1 reads an Integer, while videoLikes on Handler.ashx reads a VideoLkiesBean, as
     * videoCommentsLike does.
     */
    @Multipart
    @POST("common/chayin.ashx?action=VideoLike")
    Observable<BaseResponse<Integer>> VideoLike1(@PartMap Map<String, RequestBody> param);

    /**
     * 添加视频收藏
     */
    @Multipart
    @POST("common/chayin.ashx?action=AddVideoCollection")
    Observable<BaseResponse<BaseBean>> addVideoCollection(@PartMap Map<String, RequestBody> param);

    /**
     * Posts delenrolmentproduct and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=delenrolmentproduct")
    Observable<BaseResponse<BaseBean>> delenrolmentproduct(@PartMap Map<String, RequestBody> param);

    /**
     * getshipnotice reads LogisticsMsgBean; this separate write action returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=updateshipnotice")
    Observable<BaseResponse<BaseBean>> updateshipnotice(@PartMap Map<String, RequestBody> param);

    /**
     * Posts closelive and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=closelive")
    Observable<BaseResponse<BaseBean>> closelive(@PartMap Map<String, RequestBody> param);

    /**
     * Posts getmscoupon and returns only a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getmscoupon")
    Observable<BaseResponse<BaseBean>> getmscoupon(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a list of CouponListBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getcouponsfromshop")
    Observable<BaseResponse<List<CouponListBean>>> getcouponsfromshop(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a LogisticsMsgBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getshipnotice")
    Observable<BaseResponse<LogisticsMsgBean>> getshipnotice(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a list of LastLogistBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getlatestwuliu")
    Observable<BaseResponse<List<LastLogistBean>>> getlatestwuliu(@PartMap Map<String, RequestBody> param);

    /**
     * Posts deladpicorder and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=deladpicorder")
    Observable<BaseResponse<BaseBean>> deladpicorder(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a LiveListBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getlivelist")
    Observable<BaseResponse<LiveListBean>> getlivelist(@PartMap Map<String, RequestBody> param);


    /**
     * updateadpicorders posts the updatepicorders action and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=updatepicorders")
    Observable<BaseResponse<BaseBean>> updateadpicorders(@PartMap Map<String, RequestBody> param);


    /**
     * Returns a BaseBean; newGetShopZizhi is the separate call that reads StoreApproveBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=newupdateshopzihi")
    Observable<BaseResponse<BaseBean>> newupdateshopzihi(@PartMap Map<String, RequestBody> param);

    /**
     * Posts jfenrolmentproduct and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=jfenrolmentproduct")
    Observable<BaseResponse<BaseBean>> jfenrolmentproduct(@PartMap Map<String, RequestBody> param);

    /**
     * getsysalert reads SystemMsgBean; updatesysread is a separate action returning BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getsysalert")
    Observable<BaseResponse<SystemMsgBean>> getsysalert(@PartMap Map<String, RequestBody> param);

    /**
     * Posts updatesysread and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=updatesysread")
    Observable<BaseResponse<BaseBean>> updatesysread(@PartMap Map<String, RequestBody> param);

    /**
     * addComentDataa posts the addcomments action and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addcomments")
    Observable<BaseResponse<BaseBean>> addComentDataa(@PartMap Map<String, RequestBody> param);

    /**
     * Posts updatedeviceToken and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=updatedeviceToken")
    Observable<BaseResponse<BaseBean>> updatedeviceToken(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a list of ChatShopNewBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getshoplatest")
    Observable<BaseResponse<List<ChatShopNewBean>>> getshoplatest(@PartMap Map<String, RequestBody> param);

    /**
     * 在直播间获取商品列表
     */
    @Multipart
    @POST("common/Handler.ashx?action=getliveproducts")
    Observable<BaseResponse<List<LiveGoodsBean>>> getliveproducts(@PartMap Map<String, RequestBody> param);

    /**
     * One of the four comment-like actions listed at OnCommentsLike.
     */
    @Multipart
    @POST("common/Handler.ashx?action=OnComments_CommentsLike")
    Observable<BaseResponse<BaseBean>> OnComments_CommentsLike(@PartMap Map<String, RequestBody> param);

    /**
     * addcommentst posts addcomments_comment; delCommentsComment is a separate action on
     * delcomments_comment.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addcomments_comment")
    Observable<BaseResponse<BaseBean>> addcommentst(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a list of GuessLikeListBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getshopbk")
    Observable<BaseResponse<List<GuessLikeListBean>>> getshopbk(@PartMap Map<String, RequestBody> param);

    /**
     * Posts UpdateTopping on chayin.ashx and returns a BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=UpdateTopping")
    Observable<BaseResponse<BaseBean>> UpdateTopping(@PartMap Map<String, RequestBody> param);

    /**
     * Posts addunionproduct and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addunionproduct")
    Observable<BaseResponse<BaseBean>> addunionproduct(@PartMap Map<String, RequestBody> param);

    /**
     * Posts delbkproduct and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=delbkproduct ")
    Observable<BaseResponse<BaseBean>> delbkproduct(@PartMap Map<String, RequestBody> param);

    /**
     * Posts bkenrolmentproduct and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=bkenrolmentproduct ")
    Observable<BaseResponse<BaseBean>> bkenrolmentproduct(@PartMap Map<String, RequestBody> param);


    /**
     * One of the six GroupBookingBean readers.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getpintuanenrolmentproducts ")
    Observable<BaseResponse<GroupBookingBean>> getpintuanenrolmentproducts(@PartMap Map<String, RequestBody> param);


    /**
     * Shares HomeProductsModel with getHomeProducts and GetTianMaoScreen.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetProducts")
    Observable<BaseResponse<HomeProductsModel>> getProducts(@PartMap Map<String, RequestBody> params);

    /**
     * cancletopfriends, topfriends and delfriends all use the lower-case handler.ashx path and
     * return BaseBean.
     */
    @Multipart
    @POST("common/handler.ashx?action=cancletopfriends")
    Observable<BaseResponse<BaseBean>> cancletopfriends(@PartMap Map<String, RequestBody> param);

    /**
     * Posts topfriends and returns a BaseBean.
     */
    @Multipart
    @POST("common/handler.ashx?action=topfriends")
    Observable<BaseResponse<BaseBean>> topfriends(@PartMap Map<String, RequestBody> param);

    /**
     * Declared with the generic name delete but posts delfriends, so searching by action string is
     * the reliable way to trace it.
     */
    @Multipart
    @POST("common/handler.ashx?action=delfriends")
    Observable<BaseResponse<BaseBean>> delete(@PartMap Map<String, RequestBody> param);

    /**
     * storeproducts is declared twice. getStoreManageProducts reads ShopManageDataBean and
     * getStoreProducts reads ShopProductBean from the same kind of request, so the caller picks
     * the method whose type matches the reply.
     */
    @Multipart
    @POST("common/Handler.ashx?action=storeproducts")
    Observable<BaseResponse<ShopManageDataBean>> getStoreManageProducts(@PartMap Map<String, RequestBody> param);

    /**
     * The storeproducts variant that reads ShopProductBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=storeproducts")
    Observable<BaseResponse<ShopProductBean>> getStoreProducts(@PartMap Map<String, RequestBody> param);

    /**
     * Shares HomeProductsModel with getProducts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetHomeProducts")
    Observable<BaseResponse<HomeProductsModel>> getHomeProducts(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a BafgainBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=bargainingsharedetail ")
    Observable<BaseResponse<BafgainBean>> getBargainingShareDetail(@PartMap Map<String, RequestBody> param);

    /**
     * Reads a VideoLkiesBean, the type videoLikes also returns.
     */
    @Multipart
    @POST("common/Handler.ashx?action=videocommentslike")
    Observable<BaseResponse<VideoLkiesBean>> videoCommentsLike(@PartMap Map<String, RequestBody> param);

    /**
     * See GetYanXuanRecommend for the shared StrictRecommendBean list.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetPinTuanRecommendProducts ")
    Observable<BaseResponse<List<StrictRecommendBean>>> getPinTuanRecommendProducts(@PartMap Map<String, RequestBody> param);

    /**
     * Posts delztproduct and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=delztproduct")
    Observable<BaseResponse<BaseBean>> delZtProduct(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a list of GiftZoneRecommendBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetHLProductsRecommend ")
    Observable<BaseResponse<List<GiftZoneRecommendBean>>> getHLProductsRecommend(@PartMap Map<String, RequestBody> param);

    /**
     * Returns an OrderSubmitPreviewBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetPinTuanOrderSubmitInfo ")
    Observable<BaseResponse<OrderSubmitPreviewBean>> getPinTuanOrderSubmitInfo(@PartMap Map<String, RequestBody> param);

    /**
     * Posts yxenrolmentproduct and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=yxenrolmentproduct ")
    Observable<BaseResponse<BaseBean>> yxEnrolmentProduct(@PartMap Map<String, RequestBody> param);

    /**
     * The reply is a list of GroupBookListBean, shared with getBaokuanProductList and
     * getBargainingProducts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getpintuanproducts ")
    Observable<BaseResponse<List<GroupBookListBean>>> getPinTuanProducts(@PartMap Map<String, RequestBody> param);

    /**
     * Posts updateAdsClick and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=updateAdsClick")
    Observable<BaseResponse<BaseBean>> updateAdsClick(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a SelectionRecommendBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetZTProductsRecommend")
    Observable<BaseResponse<SelectionRecommendBean>> getZTProductsRecommend(@PartMap Map<String, RequestBody> param);

    /**
     * The data field is read as a String.
     */
    @Multipart
    @POST("common/Handler.ashx?action=bank_sms")
    Observable<BaseResponse<String>> sendBankSms(@PartMap Map<String, RequestBody> param);

    /**
     * One of the four comment-like actions listed at OnCommentsLike.
     */
    @Multipart
    @POST("common/Handler.ashx?action=DelComments_CommentsLike")
    Observable<BaseResponse<BaseBean>> DelComments_CommentsLike(@PartMap Map<String, RequestBody> param);

    /**
     * Shares VideoListBean2 with GetVideoList.
     */
    @Multipart
    @POST("common/chayin.ashx?action=VideoCollectionList")
    Observable<BaseResponse<List<VideoListBean2>>> VideoCollectionList(@PartMap Map<String, RequestBody> param);

    /**
     * One of the ThematicHomeBean readers listed at getActivityBd.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getactivityhome")
    Observable<BaseResponse<ThematicHomeBean>> getActivityHome(@PartMap Map<String, RequestBody> param);

    /**
     * Posts appbindwechat and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=appbindwechat")
    Observable<BaseResponse<BaseBean>> appBindWechat(@PartMap Map<String, RequestBody> param);

    /**
     * See AddComment for how this Handler.ashx action differs.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addvideocomments")
    Observable<BaseResponse<BaseBean>> addVideoComments(@PartMap Map<String, RequestBody> param);

    /**
     * Posts shopcommentsraply and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=shopcommentsraply")
    Observable<BaseResponse<BaseBean>> shopCommentsReply(@PartMap Map<String, RequestBody> param);

    /**
     * Shares VideoBrowseBean with LikesList.
     */
    @Multipart
    @POST("common/chayin.ashx?action=VideoRecordList")
    Observable<BaseResponse<List<VideoBrowseBean>>> VideoRecordList(@PartMap Map<String, RequestBody> param);

    /**
     * Posts delpointsproduct and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=delpointsproduct")
    Observable<BaseResponse<BaseBean>> delPointsProduct(@PartMap Map<String, RequestBody> param);

    /**
     * One of the ThematicHomeBean readers listed at getActivityBd.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getactivityvideopros")
    Observable<BaseResponse<ThematicHomeBean>> getActivityVideoPros(@PartMap Map<String, RequestBody> param);

    /**
     * One of the ThematicHomeBean readers listed at getActivityBd.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getactivitycolsmallbd")
    Observable<BaseResponse<ThematicHomeBean>> getActivityColumnSmallBd(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a ThematicVideoGoodsBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getactivityvideoproducts")
    Observable<BaseResponse<ThematicVideoGoodsBean>> getActivityVideoProducts(@PartMap Map<String, RequestBody> param);

    /**
     * Reads SignInBean, the same class getShopAccountLog returns.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getuserpointslog")
    Observable<BaseResponse<SignInBean>> getUserPointsLog(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a list of UsersUnreadBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=loginmsgcount")
    Observable<BaseResponse<List<UsersUnreadBean>>> loginMsgCount(@PartMap Map<String, RequestBody> param);

    /**
     * Posts delyanxuanproduct and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=delyanxuanproduct ")
    Observable<BaseResponse<BaseBean>> delYanXuanProduct(@PartMap Map<String, RequestBody> param);

    /**
     * AddAccessRecords returns a BaseBean, while GetAccessRecords reads a BargainRecordBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=AddAccessRecords")
    Observable<BaseResponse<BaseBean>> AddAccessRecords(@PartMap Map<String, RequestBody> param);

    /**
     * Posts delzuji and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=delzuji")
    Observable<BaseResponse<BaseBean>> delZuji(@PartMap Map<String, RequestBody> param);

    /**
     * Reads a VideoLkiesBean; compare VideoLike1, which reads an Integer.
     */
    @Multipart
    @POST("common/Handler.ashx?action=videolikes")
    Observable<BaseResponse<VideoLkiesBean>> videoLikes(@PartMap Map<String, RequestBody> param);

    /**
     * Posts delnewsadorders and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=delnewsadorders")
    Observable<BaseResponse<BaseBean>> delNewsadorders(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a StoreAdBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetStoresAD")
    Observable<BaseResponse<StoreAdBean>> GetStoresAD(@PartMap Map<String, RequestBody> param);

    /**
     * Posts updateliveroom and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=updateliveroom")
    Observable<BaseResponse<BaseBean>> updateLiveRoom(@PartMap Map<String, RequestBody> param);

    /**
     * Reads VideoListBean, not the VideoListBean2 used by GetVideoList.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetNewVideoProducts")
    Observable<BaseResponse<VideoListBean>> GetNewVideoProducts(@PartMap Map<String, RequestBody> param);

    /**
     * The relative-path add-cart variant; see getCartList for how it differs from addCart.
     */
    @Multipart
    @POST("common/Handler.ashx?action=add-cart")
    Observable<BaseResponse<BaseBean>> addToCart(@PartMap Map<String, RequestBody> param);

    /**
     * Posts del_fav_shop and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=del_fav_shop")
    Observable<BaseResponse<BaseBean>> delFavShop(@PartMap Map<String, RequestBody> param);

    /**
     * See getPinTuanProducts for the shared GroupBookListBean list.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getbaokuanproducts ")
    Observable<BaseResponse<List<GroupBookListBean>>> getBaokuanProductList(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a StoreApproveBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=newgetshopzizhi")
    Observable<BaseResponse<StoreApproveBean>> newGetShopZizhi(@PartMap Map<String, RequestBody> param);

    /**
     * UpdateBackground and UpdateUser both read their data as a String.
     */
    @Multipart
    @POST("common/chayin.ashx?action=UpdateBackground")
    Observable<BaseResponse<String>> UpdateBackground(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a ThematicGoodsBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getactivityproducts")
    Observable<BaseResponse<ThematicGoodsBean>> getActivityProducts(@PartMap Map<String, RequestBody> param);

    /**
     * Posts UpdateUser on chayin.ashx and reads the data as a String.
     */
    @Multipart
    @POST("common/chayin.ashx?action=UpdateUser")
    Observable<BaseResponse<String>> UpdateUser(@PartMap Map<String, RequestBody> param);

    /**
     * The Handler.ashx twin of addlivejubao.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addlivejubao")
    Observable<BaseResponse<BaseBean>> addLiveJubao(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a ShopCommnetBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=shopcomments")
    Observable<BaseResponse<ShopCommnetBean>> getShopComments(@PartMap Map<String, RequestBody> param);

    /**
     * addPicOrders and addKeywordOrders both read SubmitAdOrderBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addpicorders")
    Observable<BaseResponse<SubmitAdOrderBean>> addPicOrders(@PartMap Map<String, RequestBody> param);

    /**
     * Shares SeckillProductListBean with getSeckillProducts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetMSRecommendProducts")
    Observable<BaseResponse<List<SeckillProductListBean>>> GetMSRecommendProducts(@PartMap Map<String, RequestBody> param);

    /**
     * The list elements are the nested ThematicHomeBean.ListBeanXX.ListBeanX class, so changes to
     * that inner class also change the shape expected here.
     */
    @Multipart
    @POST("common/Handler.ashx?action=Getjingxuan_list")
    Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> getJingxuanList(@PartMap Map<String, RequestBody> param);

    /**
     * getActivityTProducts and getEnrolmentProducts both read ApplyActivityBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getactivitytproducts")
    Observable<BaseResponse<ApplyActivityBean>> getActivityTProducts(@PartMap Map<String, RequestBody> param);

    /**
     * Posts AddFavorite and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=AddFavorite")
    Observable<BaseResponse<BaseBean>> AddFavorite(@PartMap Map<String, RequestBody> param);

    /**
     * See addPicOrders for the shared SubmitAdOrderBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addkeywordorders")
    Observable<BaseResponse<SubmitAdOrderBean>> addKeywordOrders(@PartMap Map<String, RequestBody> param);

    /**
     * Shares ApplyActivityBean with getActivityTProducts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getenrolmentproducts")
    Observable<BaseResponse<ApplyActivityBean>> getEnrolmentProducts(@PartMap Map<String, RequestBody> param);

    /**
     * Posts DeleteVideoCollection on chayin.ashx and returns a BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=DeleteVideoCollection")
    Observable<BaseResponse<BaseBean>> DeleteVideoCollection(@PartMap Map<String, RequestBody> param);

    /**
     * Shares GroupBookListBean with getPinTuanProducts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getbargainingproducts ")
    Observable<BaseResponse<List<GroupBookListBean>>> getBargainingProducts(@PartMap Map<String, RequestBody> param);

    /**
     * One of the six GroupBookingBean readers.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getpintuanactivitytproducts ")
    Observable<BaseResponse<GroupBookingBean>> getPinTuanActivityProducts(@PartMap Map<String, RequestBody> param);

    /**
     * Reads an AliPayInfoBean, the same type the no-parameter getUseralipay returns.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addAlipay")
    Observable<BaseResponse<AliPayInfoBean>> addAlipay(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a RedPackZuLiBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=sharehbzhuli")
    Observable<BaseResponse<RedPackZuLiBean>> sharehbzhuli(@PartMap Map<String, RequestBody> param);

    /**
     * Declares Object as the data type, so the reply has no compile-time shape and callers must
     * check its runtime type before use.
     */
    @Multipart
    @POST("common/handler.ashx?action=gethongbao")
    Observable<BaseResponse<Object>> gethongbao(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a BargainRecordBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetAccessRecords")
    Observable<BaseResponse<BargainRecordBean>> GetAccessRecords(@PartMap Map<String, RequestBody> param);

    /**
     * See storeaforders for the related after-sale reply types.
     */
    @Multipart
    @POST("common/Handler.ashx?action=useraforders")
    Observable<BaseResponse<UserAfterSaleDataBean>> useraforders(@PartMap Map<String, RequestBody> param);

    /**
     * Returns an AddVideoBean. Any video content must be a RequestBody part in the map, since
     * nothing else is accepted.
     */
    @Multipart
    @POST("common/chayin.ashx?action=AddVideo")
    Observable<BaseResponse<AddVideoBean>> AddVideo(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a CommissionRecordBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getusercommissionlog")
    Observable<BaseResponse<CommissionRecordBean>> getUserCommissionLog(@PartMap Map<String, RequestBody> param);

    /**
     * Posts pintuanenrolmentproduct and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=pintuanenrolmentproduct ")
    Observable<BaseResponse<BaseBean>> pintuanEnrolmentProduct(@PartMap Map<String, RequestBody> param);

    /**
     * Lower-case handler.ashx path; the reply is a BaseBean.
     */
    @Multipart
    @POST("common/handler.ashx?action=delcdnews")
    Observable<BaseResponse<BaseBean>> delCdNews(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a GetMsgMsgBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getmsgcount")
    Observable<BaseResponse<GetMsgMsgBean>> getMsgCount(@PartMap Map<String, RequestBody> param);

    /**
     * See GetAPPYanXuanProducts for the shared HomeActivitisListBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetVideoProducts")
    Observable<BaseResponse<HomeActivitisListBean>> GetVideoProducts(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a ChatMsgListBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getfriends")
    Observable<BaseResponse<ChatMsgListBean>> getFriends(@PartMap Map<String, RequestBody> param);

    /**
     * A separate action from getFavInfo, which reads CollectArticleModel; this one returns a
     * BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=delfavinfo")
    Observable<BaseResponse<BaseBean>> delFavInfo(@PartMap Map<String, RequestBody> param);

    /**
     * Returns an AdOrderListBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getadorderlist")
    Observable<BaseResponse<AdOrderListBean>> getAdOrderList(@PartMap Map<String, RequestBody> param);

    /**
     * Posts delpintuanproduct and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=delpintuanproduct ")
    Observable<BaseResponse<BaseBean>> delPinTuanProduct(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a HomeClassifyBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=columntopproducts")
    Observable<BaseResponse<HomeClassifyBean>> columnTopProducts(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a list of CardListBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=userbanklist")
    Observable<BaseResponse<List<CardListBean>>> userBankList(@PartMap Map<String, RequestBody> param);

    /**
     * Posts getcouponmore and returns only a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getcouponmore")
    Observable<BaseResponse<BaseBean>> getCouponMore(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a list of RechargeRecordBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getrechargelist ")
    Observable<BaseResponse<List<RechargeRecordBean>>> getRechargeList(@PartMap Map<String, RequestBody> param);

    /**
     * Posts delcomments_comment and returns a BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=delcomments_comment")
    Observable<BaseResponse<BaseBean>> delCommentsComment(@PartMap Map<String, RequestBody> param);

    /**
     * See GetYanXuanRecommend for the shared StrictRecommendBean list.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetBaoKuanRecommendProducts")
    Observable<BaseResponse<List<StrictRecommendBean>>> GetBaoKuanRecommendProducts(@PartMap Map<String, RequestBody> param);

    /**
     * Declared the same way as ServiceOrderPayWx, with the same action, map type and WxPayBean
     * reply, so either method produces the same request.
     */
    @Multipart
    @POST("common/Handler.ashx?action=serviceorderpay")
    Observable<BaseResponse<WxPayBean>> ServiceOrderPayWx2(@PartMap Map<String, RequestBody> param);

    /**
     * Lower-case handler.ashx path; the reply is a BaseBean.
     */
    @Multipart
    @POST("common/handler.ashx?action=updatenewsread")
    Observable<BaseResponse<BaseBean>> updateNewsRead(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a MainCouponModel; see getNewUserCoupon for the related actions.
     */
    @Multipart
    @POST("common/Handler.ashx?action=isgetnewusercoupon")
    Observable<BaseResponse<MainCouponModel>> isGetNewUserCoupon(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a list of AitFriendBean, unlike UserAttention, which returns AttentionListBean
     * items.
     */
    @Multipart
    @POST("common/chayin.ashx?action=UserAttentionList")
    Observable<BaseResponse<List<AitFriendBean>>> UserAttentionList(@PartMap Map<String, RequestBody> param);
}
