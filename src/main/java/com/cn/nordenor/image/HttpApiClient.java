/*
 * Builds one Retrofit proxy of ChadianApiService2 and answers every ChadianApiService call through
 * it. The constructor sets up a single OkHttp client (an auth interceptor, a network interceptor
 * that adds a sys header and logs each attempt, 60-second timeouts) and a lenient Gson converter,
 * then stores the proxy in apiService, the only state the methods share. Each method that takes
 * arguments wraps them as text/plain bodies under fixed key names in a fresh HashMap and hands
 * that map to one apiService method, returning its Observable unchanged. Key spellings and casing
 * vary between methods (pageindex, pageIndex, page), and many methods build identical maps for
 * different endpoints, so an edit to one sibling is not carried to the others. Nothing is sent
 * when a method returns; the request runs when the caller subscribes.
 */
package com.cn.nordenor.image;

import android.text.TextUtils;

import com.cn.nordenor.application.MyApplication;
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
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Implements ChadianApiService by turning each call's String arguments into named text values and
 * handing the map to apiService. Almost every method follows one rule. Required arguments are
 * wrapped unconditionally, so a null one throws before any request exists. Optional ones are
 * wrapped only when TextUtils.isEmpty is false, so a null or "" optional argument leaves its key
 * out entirely rather than sending an empty value.
 */
public class HttpApiClient implements ChadianApiService {
    /**
     * Retrofit proxy created at the end of the constructor; every public method delegates to it,
     * and no method here reassigns it, so all calls from one HttpApiClient share its OkHttp
     * client, interceptors and converter.
     */
    private ChadianApiService2 apiService;

    /**
     * Does all setup eagerly and touches no network. Each new HttpApiClient builds its own
     * OkHttpClient, and with it a separate connection pool and dispatcher, so several instances do
     * not share connections with each other.
     */
    public HttpApiClient() {
        // AuthInterceptor is added as an application interceptor, so it runs once per call before
        // anything below it. The anonymous interceptor is a network interceptor, so it runs once
        // per network attempt, including attempts repeated after a redirect or a connection retry.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .addInterceptor(new AuthInterceptor())
                .addNetworkInterceptor(new Interceptor() {
                    // Runs on the OkHttp thread doing the call, once per network attempt, and must
                    // return the response from chain.proceed or the request never reaches the
                    // server.
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        // The sys value is computed here on every attempt from
                        // MyApplication.getInstance(), not once at construction, so it reflects
                        // application state at request time. addHeader appends rather than
                        // replaces, so a sys header already on the request would travel alongside
                        // this one.
                        Request request = chain.request().newBuilder()
                                .addHeader("sys", CommonUtils2.buildRequestParams(MyApplication.getInstance()))
                                .build();

                        // request2 is the request as it arrived, without the sys header. Only its
                        // method and URL are logged, and adding a header changes neither, so the
                        // log line matches what is sent except for headers.
                        Request request2 = chain.request();

                        // Logged before proceed, so an attempt that then times out or fails to
                        // connect is still recorded. A retried attempt is logged a second time,
                        // and neither headers nor bodies appear in the log.
                        LogUtil.printLongLog("RetrofitSource",
                                String.format("发送请求\nmethod：%s\nurl：%s",
                                        request2.method(),
                                        request2.url()));

                        // Proceeds with the copy that carries the sys header; passing request2
                        // here would send the request without it.
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        // This Gson instance is used only by the converter factory below, so these settings decide
        // how response JSON is turned into BaseResponse types. serializeSpecialFloatingPointValues
        // lets NaN and Infinity be written as literals instead of making Gson throw
        // IllegalArgumentException.
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()//防止特殊字符发生变化
                .serializeNulls()//通过该方法对 gson 进行配置，可以返回 null 对象
                .enableComplexMapKeySerialization()//当Map的key为复杂对象时,需要开启该方法
                .serializeSpecialFloatingPointValues()
                .setLenient() // JSON 解析宽容
                .create();

        // Retrofit rejects a base URL that does not end in '/', and build() throws
        // IllegalArgumentException. ChadianApiService2 paths resolve relative to it, and a path starting
        // with '/' drops any path segments of the base. RxJava2CallAdapterFactory.create() adds no
        // scheduler, so each request runs synchronously on the thread that subscribes. Callers
        // have to subscribe off the main thread, or Android throws NetworkOnMainThreadException.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // No eager validation is requested, so an annotation mistake in a ChadianApiService2 method
        // surfaces the first time that method is called, not here.
        apiService = retrofit.create(ChadianApiService2.class);
    }

    /**
     * Every value in every map goes through here. The media type carries no charset, so OkHttp
     * encodes the string as UTF-8 and adds that charset to the content type; non-ASCII text such
     * as Chinese is therefore sent as UTF-8. An empty string gives a zero-length body that is
     * still sent under its key.
     */
    private RequestBody createTextBody(String content) {
        // MediaType.parse runs on each call; this literal always parses, so the body never ends up
        // with a null media type.
        return RequestBody.create(MediaType.parse("text/plain"), content);
    }

    /**
     * No-argument methods build no map and pass straight through. The returned Observable is cold:
     * nothing is sent until subscription, and subscribing twice sends the request twice.
     */
    @Override
    public Observable<BaseResponse<List<HomeProductsModel.ListBean>>> getTopSearchProducts() {
        return apiService.getSearchTopList();
    }

    /**
     * Overloaded with getUserProfile(String): this form asks getUser and yields an EditBean, while
     * the one-argument form sends userid to getUserInfo and yields an upDateUserDataModel. The two
     * are not interchangeable.
     */
    @Override
    public Observable<BaseResponse<EditBean>> getUserProfile() {
        return apiService.getUser();
    }

    @Override
    public Observable<BaseResponse<List<AttrBean>>> getAttrList() {
        return apiService.getAttrNameList();
    }

    /**
     * getPicAdList and getKeywordAdList both yield List<AdListBean> but come from different
     * endpoints, so the same bean type does not mean the same ad list.
     */
    @Override
    public Observable<BaseResponse<List<AdListBean>>> getPicAdList() {
        return apiService.getPicAdList();
    }

    /**
     * Returns the tab data only; the shop lists shown under those tabs come from getShopList with
     * a keyword and shop type.
     */
    @Override
    public Observable<BaseResponse<DailyGoodShopTabBean>> getDailyGoodShopTabs() {
        return apiService.getShopTab();
    }

    @Override
    public Observable<BaseResponse<ClassifyModel>> getArticleClassifyList() {
        return apiService.getNewsColumn();
    }

    @Override
    public Observable<BaseResponse<VipShowBean>> getVipUpgradeInfo() {
        return apiService.VIPPayShow();
    }

    @Override
    public Observable<BaseResponse<List<HotSearchKeyBean>>> getHotSearchKeys() {
        return apiService.getHotSearchKey();
    }

    @Override
    public Observable<BaseResponse<SettingModel>> getSettings() {
        return apiService.getSetting();
    }

    @Override
    public Observable<BaseResponse<HeadLineApplyBean>> getHeadLineApply() {
        return apiService.getNewsAd();
    }

    /**
     * getClassifyAll and getActivityCategoryList both return ClassifyBean, but from
     * getCategoryList and getActivityCategoryList respectively.
     */
    @Override
    public Observable<BaseResponse<ClassifyBean>> getClassifyAll() {
        return apiService.getCategoryList();
    }

    /**
     * Brand list for the Uchoose pages; getUchooseBrandProducts then takes one brand id from it as
     * the required brandid.
     */
    @Override
    public Observable<BaseResponse<List<UbrandBean>>> getUchooseBrandList() {
        return apiService.getTianMaoBrand();
    }

    /**
     * Returns only the banner list of the new-product header from vteaheatsell, while
     * getNewProductHead returns the whole NewProductHeadBean from vteahead.
     */
    @Override
    public Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>> getNewProductBanners() {
        return apiService.vteaheatsell();
    }

    /**
     * Each of these no-argument methods maps one interface name to one apiService method whose
     * name often differs.
     */
    @Override
    public Observable<BaseResponse<List<PayListBean>>> getPaymentList() {
        // Yields the payment list with no arguments; getPayTypes asks a different endpoint and
        // needs a shopid and userid.
        return apiService.getPayMentList();
    }

    @Override
    public Observable<BaseResponse<List<String>>> getLiveReportReasons() {
        // Takes no report type; getReportReasonList sends ReportType to getjubaotype1, so the two
        // can return different reason lists.
        return apiService.getjubaotype();
    }

    @Override
    public Observable<BaseResponse<WithdrawBean>> getWithdrawPageInfo() {
        // Page data for the withdraw screen; the withdraw request itself is submitLeagueWithdraw,
        // and records come from getWithdrawRecordList.
        return apiService.tixianpagedata();
    }

    @Override
    public Observable<BaseResponse<List<SeckillTabBean>>> getSeckillTabs() {
        return apiService.getSeckillTabList();
    }

    @Override
    public Observable<BaseResponse<List<AreaBean>>> getAreaList() {
        // Region list from getNewRegion; getUchooseRegionList uses a separate endpoint and a
        // different bean type.
        return apiService.getNewRegion();
    }

    @Override
    public Observable<BaseResponse<List<UAddressBean>>> getUchooseRegionList() {
        return apiService.getTianMaoAddress();
    }

    @Override
    public Observable<BaseResponse<HomeModel>> getHomeData() {
        // getHomeData and getAppHome both produce HomeModel, from getACData and getAppHomeNew
        // respectively.
        return apiService.getACData();
    }

    @Override
    public Observable<BaseResponse<AliPayInfoBean>> getAliPayAccount() {
        // Reads the stored Alipay account; bindAliPayAccount writes one and yields the same
        // AliPayInfoBean type.
        return apiService.getUseralipay();
    }

    @Override
    public Observable<BaseResponse<ClassifyBean>> getActivityCategoryList() {
        return apiService.getActivityCategoryList();
    }

    @Override
    public Observable<BaseResponse<List<VideoClumnBean>>> getVideoColumns() {
        return apiService.VideoColumn();
    }

    @Override
    public Observable<BaseResponse<List<AdListBean>>> getKeywordAdList() {
        return apiService.getKeywordAdLists();
    }

    @Override
    public Observable<BaseResponse<AnnualFeeBean>> getAnnualFee() {
        return apiService.getserviceamount();
    }

    @Override
    public Observable<BaseResponse<NewProductHeadBean>> getNewProductHead() {
        return apiService.vteahead();
    }

    @Override
    public Observable<BaseResponse<MsgCustomerInfoBean>> getCustomerInfo() {
        // Platform customer-service details; per-type help entries come from getChatHelp instead.
        return apiService.getPlatCustomer();
    }

    @Override
    public Observable<BaseResponse<UchooseHomeBean>> getUchooseHome() {
        // Uchoose home data; the product lists under it are paged through getUchooseProducts and
        // getUchooseFilteredProducts.
        return apiService.GetTianMaoHome();
    }

    @Override
    public Observable<BaseResponse<List<ThematicCouponBean>>> getThematicCoupons() {
        // Coupon list for thematic pages; claiming one goes through receiveThematicCoupon with its
        // id.
        return apiService.GetActivityCoupon();
    }

    @Override
    public Observable<BaseResponse<List<BankInfoBean>>> getBankList() {
        // Bank list for pickers; the bankId that addBankCard and submitStoreQualification require
        // is expected to be chosen from data like this.
        return apiService.getchinabanks();
    }

    @Override
    public Observable<BaseResponse<HomeModel>> getAppHome() {
        return apiService.getAppHomeNew();
    }

    /**
     * The whole payload travels as one opaque string under req; nothing here inspects, splits or
     * validates it, so its format is agreed entirely between caller and server.
     */
    @Override
    public Observable<BaseResponse<SubmitAdOrderBean>> submitPicAdOrder(String req) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("req", createTextBody(req));
        return apiService.addPicOrders(bodyMap);
    }

    /**
     * All five values are required, and keys are lower case (pageindex, pagesize, typeid). The map
     * is a HashMap, which keeps no insertion order, so the order of these put calls has no effect
     * on what apiService receives.
     */
    @Override
    public Observable<BaseResponse<CommodityModel>> getGoodsCommentList(String userId, String pageIndex, String pageSize, String id, String typeId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody idBody = createTextBody(id);
        RequestBody typeIdBody = createTextBody(typeId);
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("id", idBody);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("typeid", typeIdBody);
        return apiService.getGoodsComment(bodyMap);
    }

    /**
     * Both userId and hbId are required; hbid is lower case here as in applyRedPacketWithdraw.
     */
    @Override
    public Observable<BaseResponse<RedPackZuLiBean>> helpShareRedPacket(String userId, String hbId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody hbIdBody = createTextBody(hbId);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("hbid", hbIdBody);
        // Same userid and hbid pair as applyRedPacketWithdraw, but sent to sharehbzhuli and read
        // back as RedPackZuLiBean.
        return apiService.sharehbzhuli(bodyMap);
    }

    /**
     * likeType is sent as given and not checked here.
     */
    @Override
    public Observable<BaseResponse<Integer>> likeVideo(String videoId, String likeType) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody videoIdBody = createTextBody(videoId);
        RequestBody likeTypeBody = createTextBody(likeType);
        bodyMap.put("videoid", videoIdBody);
        bodyMap.put("liketype", likeTypeBody);
        // The reply carries only an Integer rather than a bean, so any updated like count or state
        // has to be read from that number.
        return apiService.VideoLike1(bodyMap);
    }

    /**
     * activityId keeps camel case while cid is lower case; getThematicSubColumnRankList sends the
     * same two keys to getActivityColumnSmallBd.
     */
    @Override
    public Observable<BaseResponse<ThematicHomeBean>> getThematicColumnRankList(String activityId, String cid) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody activityIdBody = createTextBody(activityId);
        RequestBody cidBody = createTextBody(cid);
        bodyMap.put("activityId", activityIdBody);
        bodyMap.put("cid", cidBody);
        return apiService.getActivityColumnBd(bodyMap);
    }

    /**
     * Same six keys as addToCartAndGetIds, but the parameter order differs (subtype is last here).
     * Calls cannot be moved between the two unchanged.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> addToCart(String productId, String goodId, String goodsNum, String userId, String userRank, String subtype) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody productIdBody = createTextBody(productId);
        RequestBody goodIdBody = createTextBody(goodId);
        RequestBody goodsNumBody = createTextBody(goodsNum);
        RequestBody userIdBody = createTextBody(userId);
        RequestBody userRankBody = createTextBody(userRank);
        RequestBody subtypeBody = createTextBody(subtype);
        // product_id, good_id, goods_num and user_rank use underscores while userid does not; the
        // server reads these exact spellings.
        bodyMap.put("product_id", productIdBody);
        bodyMap.put("good_id", goodIdBody);
        bodyMap.put("goods_num", goodsNumBody);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("user_rank", userRankBody);
        bodyMap.put("subtype", subtypeBody);
        return apiService.addToCart(bodyMap);
    }

    /**
     * Only the userid goes out; openShareRedPacket and getShareRedPacketInfo share that single key
     * but hit different endpoints.
     */
    @Override
    public Observable<BaseResponse<RedPacketInfoBean>> getShareRedPacketInfo(String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getsharehbinfo(bodyMap);
    }

    /**
     * Paging is required; prid, recommend and pid are optional. For example, getVideoProducts("",
     * "7", null, "1", "20") sends pageindex=1, pagesize=20 and pid=7, and leaves out both
     * recommend and prid.
     */
    @Override
    public Observable<BaseResponse<HomeActivitisListBean>> getVideoProducts(String recommend, String pid, String prid, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        if (!TextUtils.isEmpty(prid)) {
            bodyMap.put("prid", createTextBody(prid));
        }
        if (!TextUtils.isEmpty(recommend)) {
            bodyMap.put("recommend", createTextBody(recommend));
        }
        if (!TextUtils.isEmpty(pid)) {
            bodyMap.put("pid", createTextBody(pid));
        }
        return apiService.GetVideoProducts(bodyMap);
    }

    /**
     * Marks one system message by id; markAllSystemMsgRead does the whole inbox by userid through
     * UpdateUsersFlag instead.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> markSystemMsgRead(String id) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("id", createTextBody(id));
        return apiService.updatesysread(bodyMap);
    }

    /**
     * All four values are required, pic included, so feedback without a picture must pass "" and
     * still sends an empty pic value; a null pic throws in createTextBody.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> addFeedback(String userId, String description, String feedbackType, String pic) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody descriptionBody = createTextBody(description);
        RequestBody feedbackTypeBody = createTextBody(feedbackType);
        RequestBody picBody = createTextBody(pic);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("description", descriptionBody);
        bodyMap.put("feedback_type", feedbackTypeBody);
        bodyMap.put("pic", picBody);
        return apiService.addfeedback(bodyMap);
    }

    /**
     * Sends only paging and no userid, so the list it returns is not selected by any value passed
     * here.
     */
    @Override
    public Observable<BaseResponse<List<VideoListBean2>>> getCollectVideoList(String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.VideoCollectionList(bodyMap);
    }

    /**
     * code and userid are both required and sent as given; nothing here checks the code before the
     * request.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> bindWechat(String code, String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody codeBody = createTextBody(code);
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("code", codeBody);
        bodyMap.put("userid", userIdBody);
        return apiService.appBindWechat(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> submitStoreQualification(String userId, String realName, String idCard, String idCardPic1,
            String idCardPic2, String handheldIdCard, String companyName, String codeCertificate, String businessLicense,
            String qualification1, String qualification2, String startTime, String endTime, String myBankId, String cardNo,
            String address, String bankId, String areaCode) {
        // Twelve values are required and six are optional; a null in any required one fails in
        // createTextBody before the map is handed on.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody realNameBody = createTextBody(realName);
        RequestBody idCardBody = createTextBody(idCard);
        RequestBody idCardPic1Body = createTextBody(idCardPic1);
        RequestBody idCardPic2Body = createTextBody(idCardPic2);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("realname", realNameBody);
        bodyMap.put("idcard", idCardBody);
        bodyMap.put("IdCardPic1", idCardPic1Body);
        bodyMap.put("IdCardPic2", idCardPic2Body);
        // Each of the six optional documents is checked on its own. For example, with companyName
        // "Acme" and every other optional value "", the map gains only CompanyName beside the
        // required keys. codeCertificate goes under Daimazheng and businessLicense under
        // yingyezhizhao, so swapping those two arguments swaps the keys they land in.
        if (!TextUtils.isEmpty(handheldIdCard)) {
            bodyMap.put("ShouchiIdCard", createTextBody(handheldIdCard));
        }
        if (!TextUtils.isEmpty(companyName)) {
            bodyMap.put("CompanyName", createTextBody(companyName));
        }
        if (!TextUtils.isEmpty(businessLicense)) {
            bodyMap.put("yingyezhizhao", createTextBody(businessLicense));
        }
        if (!TextUtils.isEmpty(codeCertificate)) {
            bodyMap.put("Daimazheng", createTextBody(codeCertificate));
        }
        if (!TextUtils.isEmpty(qualification1)) {
            bodyMap.put("Zizhi1", createTextBody(qualification1));
        }
        if (!TextUtils.isEmpty(qualification2)) {
            bodyMap.put("Zizhi2", createTextBody(qualification2));
        }
        // These seven are required again and are wrapped after the optional block; StartTime and
        // EndTime use capitals while cardno, mybankid and areacode do not.
        RequestBody startTimeBody = createTextBody(startTime);
        RequestBody endTimeBody = createTextBody(endTime);
        RequestBody myBankIdBody = createTextBody(myBankId);
        RequestBody cardNoBody = createTextBody(cardNo);
        RequestBody addressBody = createTextBody(address);
        RequestBody bankIdBody = createTextBody(bankId);
        RequestBody areaCodeBody = createTextBody(areaCode);
        bodyMap.put("StartTime", startTimeBody);
        bodyMap.put("EndTime", endTimeBody);
        bodyMap.put("mybankid", myBankIdBody);
        bodyMap.put("cardno", cardNoBody);
        bodyMap.put("address", addressBody);
        bodyMap.put("bankId", bankIdBody);
        bodyMap.put("areacode", areaCodeBody);
        return apiService.newupdateshopzihi(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> openShareRedPacket(String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Only userid is sent; which red packet is opened is not chosen by any value from this
        // client.
        bodyMap.put("userid", createTextBody(userId));
        return apiService.opensharehb(bodyMap);
    }

    @Override
    public Observable<BaseResponse<WxPayBean>> payShopFeeByWx(String orderSn) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // paytype is fixed at "1" here; the caller supplies only the order number.
        // payShopFeeByAliPay, payShopFeeBySanDe and payShopFeeByWxV3 send the same two keys with
        // "2", "3" and "4". Editing one of these constants changes what every caller of that method
        // sends.
        RequestBody payTypeBody = createTextBody("1");
        RequestBody orderSnBody = createTextBody(orderSn);
        bodyMap.put("paytype", payTypeBody);
        bodyMap.put("ordersn", orderSnBody);
        return apiService.ServiceOrderPayWx(bodyMap);
    }

    /**
     * position is sent under the key weizhi, not position; all four values are required.
     */
    @Override
    public Observable<BaseResponse<HeadLinePayBean>> submitHeadLineOrder(String prid, String position, String newsAdId, String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pridBody = createTextBody(prid);
        RequestBody positionBody = createTextBody(position);
        RequestBody newsAdIdBody = createTextBody(newsAdId);
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("prid", pridBody);
        bodyMap.put("weizhi", positionBody);
        bodyMap.put("newsadid", newsAdIdBody);
        bodyMap.put("userid", userIdBody);
        return apiService.getAddNewseadorders(bodyMap);
    }

    /**
     * All three values are required; cardno is the same key that addBankCard and
     * submitStoreQualification use.
     */
    @Override
    public Observable<BaseResponse<AliPayInfoBean>> bindAliPayAccount(String name, String cardNo, String id) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody nameBody = createTextBody(name);
        RequestBody cardNoBody = createTextBody(cardNo);
        RequestBody idBody = createTextBody(id);
        bodyMap.put("name", nameBody);
        bodyMap.put("cardno", cardNoBody);
        bodyMap.put("id", idBody);
        // The reply uses the same AliPayInfoBean type that getAliPayAccount returns.
        return apiService.addAlipay(bodyMap);
    }

    /**
     * platid is required here; getUchooseWalkProducts returns the same StraightDownBean with
     * paging only.
     */
    @Override
    public Observable<BaseResponse<StraightDownBean>> getStraightDownList(String platId, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody platIdBody = createTextBody(platId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("platid", platIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.vteastraightdown(bodyMap);
    }

    /**
     * userid with user_rank, the same pair addToCart and the order methods send with the cart or
     * order fields.
     */
    @Override
    public Observable<BaseResponse<ShopCarListBean>> getCartList(String userId, String userRank) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody rankBody = createTextBody(userRank);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("user_rank", rankBody);
        return apiService.getCartList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> deleteShopBanner(String id) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("id", createTextBody(id));
        // Deletes by banner id alone; saveShopBanner and sortShopBanners send their changes as a
        // single req string instead.
        return apiService.delshopbanner(bodyMap);
    }

    /**
     * Both values are required; the call goes to yxEnrolmentProduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> enrollStrictProduct(String prid, String shopId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pridBody = createTextBody(prid);
        RequestBody shopIdBody = createTextBody(shopId);
        bodyMap.put("prid", pridBody);
        bodyMap.put("shopid", shopIdBody);
        return apiService.yxEnrolmentProduct(bodyMap);
    }

    /**
     * Returns per-type counts in a GetMsgMsgBean; getUnreadMsgCount returns a single Integer from
     * a different endpoint with the same userid key.
     */
    @Override
    public Observable<BaseResponse<GetMsgMsgBean>> getMsgTypeCounts(String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getMsgCount(bodyMap);
    }

    /**
     * The coupon key is CouponId in mixed case; receiveMultipleCoupons sends CouponIds instead,
     * holding several ids in one string.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> receiveShopCoupon(String userId, String couponId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody couponIdBody = createTextBody(couponId);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("CouponId", couponIdBody);
        return apiService.getShopCoupon(bodyMap);
    }

    /**
     * keyword is required and sent even when "", unlike the optional keyword of
     * getShopHomeProducts. getBargainProductList and getHotSaleProductList build the same four
     * keys for other endpoints.
     */
    @Override
    public Observable<BaseResponse<List<GroupBookListBean>>> getPintuanProductList(String cid, String keyword, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody cidBody = createTextBody(cid);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("cid", cidBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getPinTuanProducts(bodyMap);
    }

    /**
     * type is required and sent as given; getUserCouponList sends only the userid to
     * getUserCoupons and returns a different bean list.
     */
    @Override
    public Observable<BaseResponse<List<UserCouponBean>>> getUserCouponsByStatus(String userId, String type) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody typeBody = createTextBody(type);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("type", typeBody);
        return apiService.getNewUserCoupons(bodyMap);
    }

    /**
     * Only type is sent, no userid; addAccessRecord writes a record with both type and userid.
     */
    @Override
    public Observable<BaseResponse<BargainRecordBean>> getAccessRecords(String type) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("type", createTextBody(type));
        return apiService.GetAccessRecords(bodyMap);
    }

    /**
     * keyword is required and sent even when empty. This key set is shared by
     * getBargainEnrolledProducts, getPintuanEnrollableProducts, getPintuanEnrolledProducts,
     * getLeagueEnrolledProducts and getBargainEnrollableProducts, which differ only in endpoint.
     */
    @Override
    public Observable<BaseResponse<GroupBookingBean>> getLeagueEnrollableProducts(String shopId, String keyword, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getunionenrolmentproducts(bodyMap);
    }

    /**
     * Sends only paging values, with no userid; getFansList adds one.
     */
    @Override
    public Observable<BaseResponse<List<FansListBean>>> getMyFansList(String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getFansList(bodyMap);
    }

    /**
     * Sends userid to UpdateUsersFlag, where markSystemMsgRead sends a single message id to
     * updatesysread.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> markAllSystemMsgRead(String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.UpdateUsersFlag(bodyMap);
    }

    @Override
    public Observable<BaseResponse<String>> payShopFeeByAliPay(String orderSn) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Same ordersn and paytype pair as payShopFeeByWx, with "2" as the fixed paytype; only the
        // endpoint and return type differ.
        RequestBody payTypeBody = createTextBody("2");
        RequestBody orderSnBody = createTextBody(orderSn);
        bodyMap.put("paytype", payTypeBody);
        bodyMap.put("ordersn", orderSnBody);
        return apiService.ServiceOrderPaySanDeString(bodyMap);
    }

    /**
     * The page key here is page, not pageindex, while pagesize stays lower case; getCollectGoods
     * uses the same trio. A caller passing ("42", "1", "10") sends userid=42, page=1, pagesize=10.
     */
    @Override
    public Observable<BaseResponse<List<CollectShopModel>>> getCollectShops(String userId, String page, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageBody = createTextBody(page);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("page", pageBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.favoriteShop(bodyMap);
    }

    /**
     * Paging keys here are camel case, pageIndex and pageSize, unlike the page key of
     * getCollectShops; deleteCollectArticles removes entries again.
     */
    @Override
    public Observable<BaseResponse<CollectArticleModel>> getCollectArticles(String userId, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        return apiService.getFavInfo(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> enrollBargainProduct(String req) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Same single req key as the other enrol calls such as enrollUnionProduct and
        // enrollPintuanProduct; only the endpoint decides which activity the string is for.
        bodyMap.put("req", createTextBody(req));
        return apiService.enrollBargainingProduct(bodyMap);
    }

    /**
     * A deletion needs the card id and a code together with userid; sendBankSms is the method in
     * this class that requests a code for a mobile number.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> deleteBankCard(String userId, String id, String code) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody idBody = createTextBody(id);
        RequestBody codeBody = createTextBody(code);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("id", idBody);
        bodyMap.put("code", codeBody);
        return apiService.deluserbank(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<UserCouponListBean>>> getUserCouponList(String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getUserCoupons(bodyMap);
    }

    /**
     * roomid identifies the room here, whereas updateLiveRoomStatus and updateLiveRoomGoods use
     * the key id for theirs.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> closeLiveRoom(String userId, String roomId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody roomIdBody = createTextBody(roomId);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("roomid", roomIdBody);
        return apiService.closelive(bodyMap);
    }

    /**
     * Returns an Integer rather than BaseBean; all three values are required.
     */
    @Override
    public Observable<BaseResponse<Integer>> updateLiveRoomGoods(String userId, String id, String prid) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody idBody = createTextBody(id);
        RequestBody pridBody = createTextBody(prid);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("id", idBody);
        bodyMap.put("prid", pridBody);
        return apiService.updateliveprid(bodyMap);
    }

    /**
     * The after-sale order goes under afid, a key no other method here sends.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> deleteAfterSaleOrder(String userId, String afId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody afIdBody = createTextBody(afId);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("afid", afIdBody);
        return apiService.deluseraforders(bodyMap);
    }

    /**
     * Parameter order puts pageSize before pageIndex, the reverse of most paging calls here. A
     * caller passing ("5", "", "1", "20") meaning page 1 of 20 actually sends pagesize=1 and
     * pageindex=20.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> getHotSaleEnrollableProducts(String shopId, String keyword, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.getbkenrolmentproducts(bodyMap);
    }

    /**
     * pageSize precedes pageIndex, as in getHotSaleEnrollableProducts. type is the extra required
     * field, which the four-argument PointRegistBean queries do not send.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> getThematicEnrolledProducts(String shopId, String keyword, String type, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody typeBody = createTextBody(type);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("type", typeBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.getztbmproducts(bodyMap);
    }

    /**
     * Cancels by enrolment id alone; cancelUnionEnrollment and the other two-key cancels also need
     * shopid.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> cancelStrictEnrollment(String id) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("id", createTextBody(id));
        return apiService.delYanXuanProduct(bodyMap);
    }

    /**
     * All four values are required; getAccountLogList sends the same keys to a different endpoint.
     */
    @Override
    public Observable<BaseResponse<SignInBean>> getIntegralLogList(String userId, String pageIndex, String pageSize, String kind) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody kindBody = createTextBody(kind);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        bodyMap.put("kind", kindBody);
        return apiService.getUserPointsLog(bodyMap);
    }

    /**
     * All five values are required, including ordertype, which getUserOrderList does not send.
     */
    @Override
    public Observable<BaseResponse<UserOrderBean>> getLeagueOrderList(String userId, String orderType, String status, String orderSn, String page) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody orderTypeBody = createTextBody(orderType);
        RequestBody statusBody = createTextBody(status);
        RequestBody orderSnBody = createTextBody(orderSn);
        RequestBody pageBody = createTextBody(page);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("ordertype", orderTypeBody);
        bodyMap.put("status", statusBody);
        bodyMap.put("ordersn", orderSnBody);
        bodyMap.put("page", pageBody);
        return apiService.getunionorderlist(bodyMap);
    }

    /**
     * recommend and cid are required here, while getVideoProducts treats recommend as optional;
     * only pid and prid can be left out.
     */
    @Override
    public Observable<BaseResponse<VideoListBean>> getNewVideoProducts(String platId, String recommend, String cid, String pid,
            String prid, String userId, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody platIdBody = createTextBody(platId);
        RequestBody recommendBody = createTextBody(recommend);
        RequestBody cidBody = createTextBody(cid);
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        // Both checks use TextUtils.isEmpty, so null and "" behave the same. For example, pid "3"
        // with prid null sends pid=3 and no prid key.
        if (!TextUtils.isEmpty(pid)) {
            bodyMap.put("pid", createTextBody(pid));
        }
        if (!TextUtils.isEmpty(prid)) {
            bodyMap.put("prid", createTextBody(prid));
        }
        bodyMap.put("platid", platIdBody);
        bodyMap.put("recommend", recommendBody);
        bodyMap.put("cid", cidBody);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.GetNewVideoProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> likeProductComment(String req) {
        // Passes the caller's req string unchanged; unlikeGoodsComment sends the same single key
        // to DelCommentsLike.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("req", createTextBody(req));
        return apiService.OnCommentsLike(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ArticleListBean>> getMyArticleList(String userId, String shopId, String pageIndex, String pageSize) {
        // userid and shopid are both required, and paging keys are camel case here.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        return apiService.getMyArticleList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoViewerList(String videoId, String pageIndex, String pageSize) {
        // Same three keys as getVideoLikerList and getVideoComments; only the endpoint decides
        // whether viewers, likers or comments come back.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody videoIdBody = createTextBody(videoId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("videoid", videoIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.VideoRecordList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<SearchLikeModel>>> getSearchKeywordSuggestions(String keyword) {
        // Same single keyword key as getSearchLike and addSearchKeyword, but the reply type is
        // List<SearchLikeModel>, not List<SearchLikeBean>.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("keyword", createTextBody(keyword));
        return apiService.getsearchlike(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> cancelTopicEnrollment(String id) {
        // Topic enrolments cancel by id only, like cancelStrictEnrollment and
        // cancelPointsEnrollment.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("id", createTextBody(id));
        return apiService.delZtProduct(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ThematicTopBean>> getThematicTop(String id, String prid) {
        // prid is required here, while getThematicHome leaves it out when empty.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody idBody = createTextBody(id);
        RequestBody pridBody = createTextBody(prid);
        bodyMap.put("id", idBody);
        bodyMap.put("prid", pridBody);
        return apiService.GetActivityTop(bodyMap);
    }

    @Override
    public Observable<BaseResponse<VideoAddCommentBean>> addVideoComment(String nickname, String content, String videoId,
            String parentId, String topFloorId, String headPicUrl, String userNotice) {
        // All seven values are required, parentid and topfloorid included, so a first-level
        // comment still has to pass something such as "". UserNotice keeps its capitals.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody nicknameBody = createTextBody(nickname);
        RequestBody contentBody = createTextBody(content);
        RequestBody videoIdBody = createTextBody(videoId);
        RequestBody parentIdBody = createTextBody(parentId);
        RequestBody topFloorIdBody = createTextBody(topFloorId);
        RequestBody headPicUrlBody = createTextBody(headPicUrl);
        RequestBody userNoticeBody = createTextBody(userNotice);
        bodyMap.put("nickname", nicknameBody);
        bodyMap.put("content", contentBody);
        bodyMap.put("videoid", videoIdBody);
        bodyMap.put("parentid", parentIdBody);
        bodyMap.put("topfloorid", topFloorIdBody);
        bodyMap.put("headpicurl", headPicUrlBody);
        bodyMap.put("UserNotice", userNoticeBody);
        return apiService.AddComment(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<StrictRecommendBean>>> getHotRecommendProducts(String prid) {
        // prid is the only value; getGroupBuyRecommendProducts sends the same key to a different
        // endpoint and returns the same StrictRecommendBean list.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("prid", createTextBody(prid));
        return apiService.GetBaoKuanRecommendProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> addLiveBlackUser(String userId, String black, String liveId) {
        // Sends the user, a black value and liveid; black is passed through without checks.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody blackBody = createTextBody(black);
        RequestBody liveIdBody = createTextBody(liveId);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("black", blackBody);
        bodyMap.put("liveid", liveIdBody);
        return apiService.addliveblackuser(bodyMap);
    }

    @Override
    public Observable<BaseResponse<AddVideoBean>> addVideo(String title, String videoUrl, String picUrl, String position,
            String jurisdiction, String userIds, String productId, String fileId, String colId, String userNotice, String address) {
        // Eleven required values; a null in any of them throws before the map is complete.
        // UserNotice and Address are capitalised while the other nine keys are lower case.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody titleBody = createTextBody(title);
        RequestBody videoUrlBody = createTextBody(videoUrl);
        RequestBody picUrlBody = createTextBody(picUrl);
        RequestBody positionBody = createTextBody(position);
        RequestBody jurisdictionBody = createTextBody(jurisdiction);
        RequestBody userIdsBody = createTextBody(userIds);
        RequestBody productIdBody = createTextBody(productId);
        RequestBody fileIdBody = createTextBody(fileId);
        RequestBody colIdBody = createTextBody(colId);
        RequestBody userNoticeBody = createTextBody(userNotice);
        RequestBody addressBody = createTextBody(address);
        bodyMap.put("title", titleBody);
        bodyMap.put("videourl", videoUrlBody);
        bodyMap.put("picurl", picUrlBody);
        bodyMap.put("position", positionBody);
        bodyMap.put("jurisdiction", jurisdictionBody);
        bodyMap.put("userids", userIdsBody);
        bodyMap.put("productid", productIdBody);
        bodyMap.put("fileid", fileIdBody);
        bodyMap.put("colid", colIdBody);
        bodyMap.put("UserNotice", userNoticeBody);
        bodyMap.put("Address", addressBody);
        return apiService.AddVideo(bodyMap);
    }

    /**
     * payType comes from the caller here, unlike the fixed-paytype methods. submitFeeSanDePay
     * and submitFeeAliPay send the same three keys.
     */
    @Override
    public Observable<BaseResponse<WxPayBean>> submitFeeWxPay(String userId, String type, String payType) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody typeBody = createTextBody(type);
        RequestBody payTypeBody = createTextBody(payType);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("type", typeBody);
        bodyMap.put("paytype", payTypeBody);
        return apiService.PayWx(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> addBlackUser(String userId, String status) {
        // Same userid and status keys as addShieldUser, sent to addBlackUser instead of
        // AddShieldUser.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody statusBody = createTextBody(status);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("status", statusBody);
        return apiService.addBlackUser(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> submitLeagueWithdraw(String amount) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // amount travels as the caller's string with no parsing or rounding here, so "12.50" goes
        // out exactly as "12.50".
        bodyMap.put("amount", createTextBody(amount));
        return apiService.userraply(bodyMap);
    }

    /**
     * pageSize is the third parameter and pageIndex the fourth. For example, ("tea", "2", "10",
     * "1") sends pagesize=10 and pageindex=1; keyword and shoptype are required and sent even when
     * "".
     */
    @Override
    public Observable<BaseResponse<DailyGoodShopListBean>> getShopList(String keyword, String shopType, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody shopTypeBody = createTextBody(shopType);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("shoptype", shopTypeBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getStoreList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> cancelUnionEnrollment(String id, String shopId) {
        // Union enrolments need shopid as well as id to cancel, as do the activity, bargain and
        // group-booking cancels.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody idBody = createTextBody(id);
        RequestBody shopIdBody = createTextBody(shopId);
        bodyMap.put("id", idBody);
        bodyMap.put("shopid", shopIdBody);
        return apiService.delunionproduct(bodyMap);
    }

    @Override
    public Observable<BaseResponse<FootPrintBean>> getFootPrints(String userId, String pageIndex, String pageSize) {
        // Camel-case paging keys; removeFootPrint deletes a single entry by userid and id.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        return apiService.getZujiList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> updateDeviceToken(String userId, String token) {
        // Sends the device token with userid; both are required and sent as given.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody tokenBody = createTextBody(token);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("token", tokenBody);
        return apiService.updatedeviceToken(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillRecommendProducts(String prid, String activityId) {
        // prid and activityId are both required here, while getThematicHome treats prid as
        // optional.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pridBody = createTextBody(prid);
        RequestBody activityIdBody = createTextBody(activityId);
        bodyMap.put("prid", pridBody);
        bodyMap.put("activityId", activityIdBody);
        return apiService.GetMSRecommendProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> addCommentReply(String req) {
        // Reply data arrives as one req string; deleteCommentReply later removes a reply by id and
        // userid.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("req", createTextBody(req));
        return apiService.addcommentst(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> addBankCard(String userId, String name, String cardNo, String code, String mobile,
            String address, String bankId) {
        // Seven required values. cardno, bankId and address are the same keys
        // submitStoreQualification sends, with bankId in camel case.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody nameBody = createTextBody(name);
        RequestBody cardNoBody = createTextBody(cardNo);
        RequestBody codeBody = createTextBody(code);
        RequestBody mobileBody = createTextBody(mobile);
        RequestBody addressBody = createTextBody(address);
        RequestBody bankIdBody = createTextBody(bankId);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("name", nameBody);
        bodyMap.put("cardno", cardNoBody);
        bodyMap.put("bankId", bankIdBody);
        bodyMap.put("code", codeBody);
        bodyMap.put("mobile", mobileBody);
        bodyMap.put("address", addressBody);
        return apiService.addMendber(bodyMap);
    }

    @Override
    public Observable<BaseResponse<MonthCardBean>> getMonthCard(String userId) {
        // Single userid query; the month-card page data comes back as MonthCardBean.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getyuekapage(bodyMap);
    }

    /**
     * Parameter order is userId, pageSize, adTypeId, pageIndex, so page size sits second and page
     * index last. AdTypeId uses capitals while the paging keys are camel case.
     */
    @Override
    public Observable<BaseResponse<AdOrderListBean>> getAdOrderList(String userId, String pageSize, String adTypeId, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody adTypeIdBody = createTextBody(adTypeId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageSize", pageSizeBody);
        bodyMap.put("AdTypeId", adTypeIdBody);
        bodyMap.put("pageIndex", pageIndexBody);
        return apiService.getAdOrderList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> cancelCollectShop(String userId, String shopId) {
        // Same userid and shopid keys as collectShop; one adds the shop to favourites and this one
        // removes it.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody shopIdBody = createTextBody(shopId);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("shopid", shopIdBody);
        return apiService.delFavShop(bodyMap);
    }

    /**
     * ids is one string, so combining several ids is done by the caller; removeCollectShopsByIds
     * uses the same two keys.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> removeFavoriteProducts(String userId, String ids) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody idsBody = createTextBody(ids);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("ids", idsBody);
        return apiService.favorite_remove_ids(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<LastLogistBean>>> getLastLogistics(String userId) {
        // Returns a list of latest logistics entries for the userid; getLogisticsMsgList pages
        // logistics messages instead.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getlatestwuliu(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<GuessLikeListBean>>> getShopHotProducts(String shopId) {
        // Despite the GuessLikeListBean reply type, the only input is the shop id.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("shopid", createTextBody(shopId));
        return apiService.getshopbk(bodyMap);
    }

    @Override
    public Observable<BaseResponse<OrderSubmitPreviewBean>> getGroupBuyOrderPreview(String userId, String userRank, String goodsId,
            String addressId, String productCount) {
        // address_id and product_count use underscores like submitPintuanOrder; goodsid does not.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody rankBody = createTextBody(userRank);
        RequestBody goodsIdBody = createTextBody(goodsId);
        RequestBody addressIdBody = createTextBody(addressId);
        RequestBody productCountBody = createTextBody(productCount);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("user_rank", rankBody);
        bodyMap.put("goodsid", goodsIdBody);
        bodyMap.put("address_id", addressIdBody);
        bodyMap.put("product_count", productCountBody);
        return apiService.getPinTuanOrderSubmitInfo(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> addVideoBrowsingRecord(String videoId) {
        // Records a view of one video; the only key is videoid.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("videoid", createTextBody(videoId));
        return apiService.AddVideoBrowsingRecord(bodyMap);
    }

    /**
     * The user key is uid here, not userid; toggleProductVideoLike and
     * toggleProductVideoCommentLike use uid too.
     */
    @Override
    public Observable<BaseResponse<VideoCommentListBean>> getProductVideoCommentList(String uid, String id, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody uidBody = createTextBody(uid);
        RequestBody idBody = createTextBody(id);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("uid", uidBody);
        bodyMap.put("id", idBody);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        return apiService.videoCommentsList(bodyMap);
    }

    /**
     * Same keys and pageSize-first order as getHotSaleEnrollableProducts, sent to a different
     * endpoint.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> getStrictEnrollableProducts(String shopId, String keyword, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.getyanxuanenrolmentproducts(bodyMap);
    }

    /**
     * type is required here, unlike the optional type of getUchooseFilteredProducts; paging keys
     * are lower case.
     */
    @Override
    public Observable<BaseResponse<HomeProductsModel>> getHomeProducts(String type, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody typeBody = createTextBody(type);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("type", typeBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getHomeProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> reportLiveRoom(String userId, String roomId, String reportKind, String picUrl,
            String reportContent, String reportType) {
        // reportKind is sent under jubaotype and picUrl under picurl; picurl is required even when
        // no picture is attached.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody roomIdBody = createTextBody(roomId);
        RequestBody reportKindBody = createTextBody(reportKind);
        RequestBody picUrlBody = createTextBody(picUrl);
        RequestBody reportTypeBody = createTextBody(reportType);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("roomid", roomIdBody);
        bodyMap.put("jubaotype", reportKindBody);
        bodyMap.put("picurl", picUrlBody);
        bodyMap.put("ReportType", reportTypeBody);
        // reportContent is the only optional field. ReportType is always sent here, while
        // reportLiveRoomViaHandler sends the same report without it.
        if (!TextUtils.isEmpty(reportContent)) {
            bodyMap.put("jubaocontent", createTextBody(reportContent));
        }
        return apiService.addlivejubao(bodyMap);
    }

    /**
     * pwd and con_pwd are sent separately as given; this class does not compare them.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> setPayPassword(String userId, String code, String pwd, String conPwd) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody codeBody = createTextBody(code);
        RequestBody pwdBody = createTextBody(pwd);
        RequestBody conPwdBody = createTextBody(conPwd);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("code", codeBody);
        bodyMap.put("pwd", pwdBody);
        bodyMap.put("con_pwd", conPwdBody);
        return apiService.setpaypwd(bodyMap);
    }

    /**
     * Adds by videoid alone; deleteVideoCollection removes with the same key.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> addVideoCollection(String videoId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("videoid", createTextBody(videoId));
        return apiService.addVideoCollection(bodyMap);
    }

    /**
     * Same single id key as markSystemMsgRead, sent to updateshipnotice.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> markLogisticsMsgRead(String id) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("id", createTextBody(id));
        return apiService.updateshipnotice(bodyMap);
    }

    /**
     * The reply is a bare Integer rather than a bean.
     */
    @Override
    public Observable<BaseResponse<Integer>> signInDaily(String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.qiandao(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<ThematicMenuBean>>> getThematicMenu(String activityId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("activityId", createTextBody(activityId));
        return apiService.getActivityMenu(bodyMap);
    }

    /**
     * Sends pageindex but no pagesize, so the page size is left to the server.
     */
    @Override
    public Observable<BaseResponse<ChatMsgListBean>> getChatFriendList(String userId, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.getFriends(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<AddressListBean>>> getAddressListByUser(String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.addresslist(bodyMap);
    }

    /**
     * activityId plus the required userid; getThematicHome instead takes an optional prid.
     */
    @Override
    public Observable<BaseResponse<ThematicHomeBean>> getMyThematicHome(String activityId, String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody activityIdBody = createTextBody(activityId);
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("activityId", activityIdBody);
        bodyMap.put("userid", userIdBody);
        return apiService.getMyActivity(bodyMap);
    }

    /**
     * prid is optional. getThematicHome("9", "") sends only activityId=9, while ("9", "31") adds
     * prid=31.
     */
    @Override
    public Observable<BaseResponse<ThematicHomeBean>> getThematicHome(String activityId, String prid) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("activityId", createTextBody(activityId));
        if (!TextUtils.isEmpty(prid)) {
            bodyMap.put("prid", createTextBody(prid));
        }
        return apiService.getActivityHome(bodyMap);
    }

    /**
     * Same userid and fid keys as cancelTopFriend and deleteFriend, each going to its own
     * endpoint.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> pinFriendChat(String userId, String fid) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody fidBody = createTextBody(fid);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("fid", fidBody);
        return apiService.topfriends(bodyMap);
    }

    /**
     * Returns a Double; the address key here is addressid without an underscore, unlike address_id
     * in submitIntegralOrder.
     */
    @Override
    public Observable<BaseResponse<Double>> getIntegralShippingFee(String addressId, String userId, String prid) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody addressIdBody = createTextBody(addressId);
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pridBody = createTextBody(prid);
        bodyMap.put("addressid", addressIdBody);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("prid", pridBody);
        return apiService.getpoiontsshipfee(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ShopHomeProductBean>> getShopHomeProducts(String cid, String keyword, String pageSize,
            String pageIndex, String shopNo, String ordersId, String orders) {
        // keyword is the only optional value here, while cid, shopno, ordersid and orders are
        // always sent. pageSize is the third parameter, ahead of pageIndex.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody cidBody = createTextBody(cid);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody shopNoBody = createTextBody(shopNo);
        RequestBody ordersIdBody = createTextBody(ordersId);
        RequestBody ordersBody = createTextBody(orders);
        bodyMap.put("cid", cidBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("shopno", shopNoBody);
        bodyMap.put("ordersid", ordersIdBody);
        bodyMap.put("orders", ordersBody);
        if (!TextUtils.isEmpty(keyword)) {
            bodyMap.put("keyword", createTextBody(keyword));
        }
        return apiService.getStoresProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<LiveStartInfoBean>> getLastLiveInfo(String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Only the userid is sent; the last live session comes back as LiveStartInfoBean.
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getUserLastLive(bodyMap);
    }

    /**
     * Same keys and pageSize-first order as getHotSaleEnrollableProducts, sent to
     * getbkproducts.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> getHotSaleEnrolledProducts(String shopId, String keyword, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.getbkproducts(bodyMap);
    }

    /**
     * Required: all eight values. submitBargainOrder sends the identical fields to a
     * different endpoint.
     */
    @Override
    public Observable<BaseResponse<GroupOrderSubmitBean>> submitPintuanOrder(String addressId, String goodsId, String userId,
            String userRank, String remark, String platDiscount, String pid, String productCount) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody addressIdBody = createTextBody(addressId);
        RequestBody goodsIdBody = createTextBody(goodsId);
        RequestBody userIdBody = createTextBody(userId);
        RequestBody userRankBody = createTextBody(userRank);
        RequestBody remarkBody = createTextBody(remark);
        RequestBody platDiscountBody = createTextBody(platDiscount);
        RequestBody pidBody = createTextBody(pid);
        RequestBody productCountBody = createTextBody(productCount);
        bodyMap.put("address_id", addressIdBody);
        bodyMap.put("goodsid", goodsIdBody);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("user_rank", userRankBody);
        bodyMap.put("remark", remarkBody);
        bodyMap.put("platdiscount", platDiscountBody);
        bodyMap.put("pid", pidBody);
        bodyMap.put("product_count", productCountBody);
        return apiService.pintuanordersubmit(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> enrollUnionProduct(String req) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Single req string, same as enrollBargainProduct and enrollPintuanProduct.
        bodyMap.put("req", createTextBody(req));
        return apiService.addunionproduct(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoLikerList(String videoId, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody videoIdBody = createTextBody(videoId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("videoid", videoIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.LikesList(bodyMap);
    }

    /**
     * userid and type are both required alongside paging; type is sent as given.
     */
    @Override
    public Observable<BaseResponse<List<VideoListBean2>>> getVideoList(String userId, String type, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody typeBody = createTextBody(type);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("type", typeBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.GetVideoList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<SearchListBean>> getSearchList(String searchType, String keywords, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody searchTypeBody = createTextBody(searchType);
        RequestBody keywordsBody = createTextBody(keywords);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        // The search text goes under keywords, plural, not the keyword key most searches here use.
        bodyMap.put("searchtype", searchTypeBody);
        bodyMap.put("keywords", keywordsBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.SearchList(bodyMap);
    }

    /**
     * cid is required even when empty, and paging is lower case.
     */
    @Override
    public Observable<BaseResponse<NewProductBean>> getNewProductList(String cid, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody cidBody = createTextBody(cid);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("cid", cidBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.vteahomeproduct(bodyMap);
    }

    @Override
    public Observable<BaseResponse<SanDePayBean2>> payShopFeeBySanDe(String orderSn) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Same paytype and ordersn pair as the other shop-fee payments, read back as SanDePayBean2
        // rather than WxPayBean or String.
        RequestBody payTypeBody = createTextBody("3");
        RequestBody orderSnBody = createTextBody(orderSn);
        bodyMap.put("paytype", payTypeBody);
        bodyMap.put("ordersn", orderSnBody);
        return apiService.ServiceOrderPaySanDe(bodyMap);
    }

    @Override
    public Observable<BaseResponse<LeagueShareBean>> getProductShareInfo(String id) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Sends the product id only; the reply is the LeagueShareBean shape, not ShareAllModel as
        // in getShareInfo.
        bodyMap.put("id", createTextBody(id));
        return apiService.getProductShareInfo(bodyMap);
    }

    @Override
    public Observable<BaseResponse<String>> updateUserBackground(String background) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Returns a String; the background value is sent as given with no userid.
        bodyMap.put("background", createTextBody(background));
        return apiService.UpdateBackground(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ApplyActivityBean>> getActivityApplyProducts(String activityId, String shopId, String keyword, String pageSize, String pageIndex) {
        // activityId plus the four usual enrolment keys; pageSize comes before pageIndex in the
        // parameters.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody activityIdBody = createTextBody(activityId);
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("activityId", activityIdBody);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.getActivityTProducts(bodyMap);
    }

    /**
     * Same pageSize-first order as getHotSaleEnrollableProducts.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> getPointsEnrolledProducts(String shopId, String keyword, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.getPointsProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> receiveMultipleCoupons(String userId, String couponIds) {
        // couponIds is one string, so any joining of several ids is done by the caller before
        // this.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody couponIdsBody = createTextBody(couponIds);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("CouponIds", couponIdsBody);
        return apiService.getCouponMore(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BafgainBean>> getBargainShareDetail(String productId, String skuId, String userId, String orderSn, String type) {
        // All five values are required, type included; ordersn is sent even when "".
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody productIdBody = createTextBody(productId);
        RequestBody skuIdBody = createTextBody(skuId);
        RequestBody userIdBody = createTextBody(userId);
        RequestBody orderSnBody = createTextBody(orderSn);
        RequestBody typeBody = createTextBody(type);
        bodyMap.put("productid", productIdBody);
        bodyMap.put("skuid", skuIdBody);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("ordersn", orderSnBody);
        bodyMap.put("type", typeBody);
        return apiService.getBargainingShareDetail(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> addGoodsVideoComment(String userId, String prid, String content) {
        // Sends userid, prid and content to addVideoComments; this is a separate endpoint from
        // addVideoComment's AddComment.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pridBody = createTextBody(prid);
        RequestBody contentBody = createTextBody(content);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("prid", pridBody);
        bodyMap.put("content", contentBody);
        return apiService.addVideoComments(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommendList(String platId, String prid) {
        // platid and prid both required; getHotRecommendProducts sends prid alone.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody platIdBody = createTextBody(platId);
        RequestBody pridBody = createTextBody(prid);
        bodyMap.put("platid", platIdBody);
        bodyMap.put("prid", pridBody);
        return apiService.GetYanXuanRecommend(bodyMap);
    }

    @Override
    public Observable<BaseResponse<UserAfterSaleDataBean>> getUserAfterSaleData(String userId, String orderStatus, String page, String pageSize) {
        // Order_Status is optional. ("42", "", "1", "10") sends userid, page=1 and pagesize=10
        // with no Order_Status, while "3" as the second argument adds Order_Status=3.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageBody = createTextBody(page);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("page", pageBody);
        bodyMap.put("pagesize", pageSizeBody);
        if (!TextUtils.isEmpty(orderStatus)) {
            bodyMap.put("Order_Status", createTextBody(orderStatus));
        }
        return apiService.useraforders(bodyMap);
    }

    @Override
    public Observable<BaseResponse<GroupBookingBean>> getBargainEnrolledProducts(String shopId, String keyword, String pageIndex, String pageSize) {
        // Same four keys as getBargainEnrollableProducts, sent to getBaoKuanProducts.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getBaoKuanProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> deleteFriend(String userId, String fid) {
        // Removes a friend by fid through apiService.delete; same keys as pinFriendChat.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody fidBody = createTextBody(fid);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("fid", fidBody);
        return apiService.delete(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> getThematicFeaturedProducts(String id) {
        // The reply is a nested list type taken from ThematicHomeBean, not a bean of its own.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("id", createTextBody(id));
        return apiService.getJingxuanList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<MainCouponModel>> checkNewUserCoupon(String userId) {
        // Checks eligibility only; receiveNewUserCoupon sends the same userid to getNewUserCoupon
        // to claim it.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.isGetNewUserCoupon(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ThematicGoodsBean>> getThematicGoods(String cid, String platActivityId, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // pageSize is the third parameter and pageIndex the fourth; both cid and platactivityId
        // are required.
        RequestBody cidBody = createTextBody(cid);
        RequestBody platActivityIdBody = createTextBody(platActivityId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("cid", cidBody);
        // The key platactivityId mixes case, and the same spelling is used in
        // getThematicVideoGoods.
        bodyMap.put("platactivityId", platActivityIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getActivityProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> submitReview(String userId, String comments, String serviceScore,
            String shipmentScore, String logisticsScore) {
        // The three scores travel as strings under service_score, shipment_score and
        // logistics_score; nothing here checks their range.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody commentsBody = createTextBody(comments);
        RequestBody serviceScoreBody = createTextBody(serviceScore);
        RequestBody shipmentScoreBody = createTextBody(shipmentScore);
        RequestBody logisticsScoreBody = createTextBody(logisticsScore);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("comments", commentsBody);
        bodyMap.put("service_score", serviceScoreBody);
        bodyMap.put("shipment_score", shipmentScoreBody);
        bodyMap.put("logistics_score", logisticsScoreBody);
        return apiService.addComentDataa(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> deletePicAdOrder(String userId, String id) {
        // Same userid and id keys as deleteAdOrder and deleteKeywordAdOrder, sent to
        // deladpicorder.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody idBody = createTextBody(id);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("id", idBody);
        return apiService.deladpicorder(bodyMap);
    }

    @Override
    public Observable<BaseResponse<CouponCenterBean>> getCouponCenter(String userId) {
        // One userid; coupons listed here are claimed through receiveCenterCoupon.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getCouponHome(bodyMap);
    }

    @Override
    public Observable<BaseResponse<LiveListBean>> getLiveList(String cid, String pageIndex, String pageSize) {
        // Camel-case paging keys with a required cid.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody cidBody = createTextBody(cid);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("cid", cidBody);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        return apiService.getlivelist(bodyMap);
    }

    @Override
    public Observable<BaseResponse<GroupBookingBean>> getPintuanEnrollableProducts(String shopId, String keyword, String pageIndex, String pageSize) {
        // Same four keys as getPintuanEnrolledProducts, sent to the enrolment-candidate endpoint.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getpintuanenrolmentproducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<Integer>> getUnreadMsgCount(String userId) {
        // Single Integer count; getMsgTypeCounts returns counts per type for the same userid key.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getUnreadMsgCount(bodyMap);
    }

    @Override
    public Observable<BaseResponse<RedPagePayBean>> getHongBaoPayList(String userId, String pageIndex, String pageSize) {
        // Same three keys as getHongBaoList; only the endpoint differs.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        return apiService.gethongbaopaylog(bodyMap);
    }

    @Override
    public Observable<BaseResponse<HomeActivitisListBean>> getStrictSelectProducts(String platId, String pid, String recommend,
            String keyword, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody platIdBody = createTextBody(platId);
        RequestBody pidBody = createTextBody(pid);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("platid", platIdBody);
        bodyMap.put("pid", pidBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        // pid is required here but optional in getVideoProducts. recommend and keyword are the
        // optional values.
        if (!TextUtils.isEmpty(recommend)) {
            bodyMap.put("recommend", createTextBody(recommend));
        }
        if (!TextUtils.isEmpty(keyword)) {
            bodyMap.put("keyword", createTextBody(keyword));
        }
        return apiService.GetAPPYanXuanProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<MsgVideoListBean>>> getVideoLikeMsgList(String pageIndex, String pageSize) {
        // Paging only, no userid; getVideoCommentMsgList and getMentionVideoMessages send the same
        // two keys.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.VideoLikesList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<HeadLineOrderListBean>> getHeadLineOrders(String userId, String pageIndex, String pageSize) {
        // Same camel-case paging as getHeadLineList, sent to getNewsadorders.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        return apiService.getNewsadorders(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> collectShop(String userId, String shopId) {
        // Same keys as cancelCollectShop; the two differ only in endpoint.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody shopIdBody = createTextBody(shopId);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("shopid", shopIdBody);
        return apiService.favShop(bodyMap);
    }

    /**
     * Same shape as getActivityApplyProducts with platid in place of activityId; pageSize again
     * precedes pageIndex.
     */
    @Override
    public Observable<BaseResponse<ApplyActivityBean>> getActivityEnrollableProducts(String platId, String shopId, String keyword, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody platIdBody = createTextBody(platId);
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("platid", platIdBody);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.getEnrolmentProducts(bodyMap);
    }

    /**
     * Sends productid in addition to the keys of toggleProductVideoLike.
     */
    @Override
    public Observable<BaseResponse<VideoLkiesBean>> toggleProductVideoCommentLike(String uid, String productId, String id, String type) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody uidBody = createTextBody(uid);
        RequestBody productIdBody = createTextBody(productId);
        RequestBody idBody = createTextBody(id);
        RequestBody typeBody = createTextBody(type);
        bodyMap.put("uid", uidBody);
        bodyMap.put("productid", productIdBody);
        bodyMap.put("id", idBody);
        bodyMap.put("type", typeBody);
        return apiService.videoCommentsLike(bodyMap);
    }

    @Override
    public Observable<BaseResponse<upDateUserDataModel>> getUserProfile(String userId) {
        // Overload with a userid, sent to getUserInfo; the no-argument getUserProfile goes to
        // getUser.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getUserInfo(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> updateArticle(String userId, String req) {
        // userid plus an opaque req string, unlike the req-only methods.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody reqBody = createTextBody(req);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("req", reqBody);
        return apiService.editnews(bodyMap);
    }

    @Override
    public Observable<BaseResponse<HongBaoListBean>> getHongBaoList(String userId, String pageIndex, String pageSize) {
        // camel-case paging; getHongBaoPayList sends the same three keys to gethongbaopaylog.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        return apiService.gethongbaolog(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<CouponProductBean>>> getCouponProducts(String id, String discountColumnId, String pageIndex, String pageSize) {
        // discountColumnId goes under discountcolumnid; all four values are required.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody idBody = createTextBody(id);
        RequestBody discountColumnIdBody = createTextBody(discountColumnId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("id", idBody);
        bodyMap.put("discountcolumnid", discountColumnIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.GetActivityLower(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<GroupBookListBean>>> getBargainProductList(String cid, String keyword, String pageIndex, String pageSize) {
        // keyword is required and sent even when "", like getPintuanProductList.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody cidBody = createTextBody(cid);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("cid", cidBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getBargainingProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> cancelActivityEnrollment(String id, String shopId) {
        // id and shopid, matching cancelUnionEnrollment in shape.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody idBody = createTextBody(id);
        RequestBody shopIdBody = createTextBody(shopId);
        bodyMap.put("id", idBody);
        bodyMap.put("shopid", shopIdBody);
        return apiService.delenrolmentproduct(bodyMap);
    }

    /**
     * Same three keys as submitFeeWxPay; only the endpoint and return type differ.
     */
    @Override
    public Observable<BaseResponse<SanDePayBean2>> submitFeeSanDePay(String userId, String type, String payType) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody typeBody = createTextBody(type);
        RequestBody payTypeBody = createTextBody(payType);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("type", typeBody);
        bodyMap.put("paytype", payTypeBody);
        return apiService.PaySanDe(bodyMap);
    }

    @Override
    public Observable<BaseResponse<UuserOrderStjBean>> getFinanceSummary(String userId, String shopId) {
        // userid and shopid are both required; the reply is a UuserOrderStjBean summary.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody shopIdBody = createTextBody(shopId);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("shopid", shopIdBody);
        return apiService.userorderstj(bodyMap);
    }

    /**
     * Same eight required fields as submitPintuanOrder; only the endpoint differs.
     */
    @Override
    public Observable<BaseResponse<GroupOrderSubmitBean>> submitBargainOrder(String addressId, String goodsId, String userId,
            String userRank, String remark, String platDiscount, String pid, String productCount) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody addressIdBody = createTextBody(addressId);
        RequestBody goodsIdBody = createTextBody(goodsId);
        RequestBody userIdBody = createTextBody(userId);
        RequestBody userRankBody = createTextBody(userRank);
        RequestBody remarkBody = createTextBody(remark);
        RequestBody platDiscountBody = createTextBody(platDiscount);
        RequestBody pidBody = createTextBody(pid);
        RequestBody productCountBody = createTextBody(productCount);
        bodyMap.put("address_id", addressIdBody);
        bodyMap.put("goodsid", goodsIdBody);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("user_rank", userRankBody);
        bodyMap.put("remark", remarkBody);
        bodyMap.put("platdiscount", platDiscountBody);
        bodyMap.put("pid", pidBody);
        bodyMap.put("product_count", productCountBody);
        return apiService.bargainingordersubmit(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<MsgVideoListBean>>> getVideoCommentMsgList(String pageIndex, String pageSize) {
        // Paging only, with no video or user id.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.VideoCommentList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<HomeProductsModel>> getUchooseFilteredProducts(String brandId, String isSpecial, String keyword, String cid,
                                                                       String prid, String type, String isRecommend, String pageIndex,
                                                                       String ordersId, String orders, String pageSize, String filterAttr) {
        // Seven values are always wrapped; keyword, brandid, filter_attr, prid and type are
        // optional and userid comes from stored state. For example, with brandId "12", keyword ""
        // and every other optional value null, the map holds the seven required keys plus
        // brandid=12 and, when a user id is stored, userid.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody cidBody = createTextBody(cid);
        RequestBody isRecommendBody = createTextBody(isRecommend);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody ordersIdBody = createTextBody(ordersId);
        RequestBody ordersBody = createTextBody(orders);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody isSpecialBody = createTextBody(isSpecial);
        if (!TextUtils.isEmpty(keyword)) {
            bodyMap.put("keyword", createTextBody(keyword));
        }
        bodyMap.put("isspecial", isSpecialBody);
        bodyMap.put("cid", cidBody);
        bodyMap.put("isrecommend", isRecommendBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("ordersid", ordersIdBody);
        bodyMap.put("orders", ordersBody);
        bodyMap.put("pagesize", pageSizeBody);

        // Read from UserPrefs on every call, not from the arguments; a logout between two calls
        // changes whether userid is sent.
        String loginUserId = UserPrefs.getUserId();
        if (!TextUtils.isEmpty(loginUserId)) {
            bodyMap.put("userid", createTextBody(loginUserId));
        }
        if (!TextUtils.isEmpty(brandId)) {
            bodyMap.put("brandid", createTextBody(brandId));
        }
        if (!TextUtils.isEmpty(filterAttr)) {
            bodyMap.put("filter_attr", createTextBody(filterAttr));
        }
        if (!TextUtils.isEmpty(prid)) {
            bodyMap.put("prid", createTextBody(prid));
        }
        if (!TextUtils.isEmpty(type)) {
            bodyMap.put("type", createTextBody(type));
        }
        return apiService.GetTianMaoScreen(bodyMap);
    }

    @Override
    public Observable<BaseResponse<VShowBean>> getNewProductVideoShops(String pageIndex, String pageSize) {
        // Paging only; the reply is VShowBean.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getVteaheatshop(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<CardListBean>>> getBankCardList(String userId) {
        // Lists cards for one userid; deleteBankCard then needs a card id from this list.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.userBankList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<UApproveBean>> getShopAuthentication(String userId) {
        // Reads the shop authentication state; submitShopAuthentication sends it.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.GetAuthentication(bodyMap);
    }

    @Override
    public Observable<BaseResponse<MeUserDataModel>> getUserCenterData(String userId) {
        // Single userid; getUserShopData sends the same key to getStoreDefault for shop data.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getUserDefault(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> deleteVideo(String id) {
        // Deletes by video id alone; deleteVideoComment uses commentid for comments.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("id", createTextBody(id));
        return apiService.DeleteVideo(bodyMap);
    }

    @Override
    public Observable<BaseResponse<IntegralProductBean>> getIntegralProductList(String userId, String pid, String keyword, String ordersId,
            String orders, String min, String max, String pageIndex, String pageSize) {
        // All nine values are required, min and max included, so an unused price bound still has
        // to be passed as a string such as "".
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pidBody = createTextBody(pid);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody ordersIdBody = createTextBody(ordersId);
        RequestBody ordersBody = createTextBody(orders);
        RequestBody minBody = createTextBody(min);
        RequestBody maxBody = createTextBody(max);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pid", pidBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("ordersid", ordersIdBody);
        bodyMap.put("orders", ordersBody);
        bodyMap.put("min", minBody);
        bodyMap.put("max", maxBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.GetPointsProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<HomeClassifyBean>> getClassifyTopProducts(String cid) {
        // Only cid is sent; the reply is HomeClassifyBean.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("cid", createTextBody(cid));
        return apiService.columnTopProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ApplyShopNoPayBean>> getShopByOrderSn(String orderSn) {
        // Looks a shop up by ordersn only; the reply type is the same ApplyShopNoPayBean that
        // applyShopUnpaid returns.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("ordersn", createTextBody(orderSn));
        return apiService.getShopFromordersn(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> unlikeGoodsComment(String req) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Same single req key as likeProductComment, sent to DelCommentsLike.
        bodyMap.put("req", createTextBody(req));
        return apiService.DelCommentsLike(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<DirectDescentBean>>> getDirectDescent(String id, String pageIndex, String pageSize) {
        // id plus lower-case paging; the reply is a DirectDescentBean list.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody idBody = createTextBody(id);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("id", idBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.GetDirectDescent(bodyMap);
    }

    @Override
    public Observable<BaseResponse<HbInfoBean>> getShareRedPacketOwner(String hbId) {
        // hbid alone, with no userid, unlike the other red-packet calls.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("hbid", createTextBody(hbId));
        return apiService.gethbuserinfo(bodyMap);
    }

    /**
     * Builds exactly the same fields as getUchooseFilteredProducts and differs only in the
     * endpoint; a field change made in one is not carried into the other.
     */
    @Override
    public Observable<BaseResponse<HomeProductsModel>> getProductList(String brandId, String isSpecial, String keyword, String cid,
                                                                       String prid, String type, String isRecommend, String pageIndex,
                                                                       String ordersId, String orders, String pageSize, String filterAttr) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody cidBody = createTextBody(cid);
        RequestBody isRecommendBody = createTextBody(isRecommend);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody ordersIdBody = createTextBody(ordersId);
        RequestBody ordersBody = createTextBody(orders);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody isSpecialBody = createTextBody(isSpecial);
        if (!TextUtils.isEmpty(keyword)) {
            bodyMap.put("keyword", createTextBody(keyword));
        }
        bodyMap.put("isspecial", isSpecialBody);
        bodyMap.put("cid", cidBody);
        bodyMap.put("isrecommend", isRecommendBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("ordersid", ordersIdBody);
        bodyMap.put("orders", ordersBody);
        bodyMap.put("pagesize", pageSizeBody);

        // As in getUchooseFilteredProducts, userid comes from UserPrefs at call time and is left
        // out when nothing is stored.
        String loginUserId = UserPrefs.getUserId();
        if (!TextUtils.isEmpty(loginUserId)) {
            bodyMap.put("userid", createTextBody(loginUserId));
        }
        if (!TextUtils.isEmpty(brandId)) {
            bodyMap.put("brandid", createTextBody(brandId));
        }
        if (!TextUtils.isEmpty(filterAttr)) {
            bodyMap.put("filter_attr", createTextBody(filterAttr));
        }
        if (!TextUtils.isEmpty(prid)) {
            bodyMap.put("prid", createTextBody(prid));
        }
        if (!TextUtils.isEmpty(type)) {
            bodyMap.put("type", createTextBody(type));
        }
        return apiService.getProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<ShopArticleBean>>> getShopArticles(String userId, String pageIndex, String pageSize) {
        // userid with lower-case paging, sent to getTeaTop.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getTeaTop(bodyMap);
    }

    @Override
    public Observable<BaseResponse<GroupBookingBean>> getPintuanEnrolledProducts(String shopId, String keyword, String pageIndex, String pageSize) {
        // Same four keys as getPintuanEnrollableProducts, sent to getPinTuanActivityProducts.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getPinTuanActivityProducts(bodyMap);
    }

    /**
     * Identical fields and argument order to getThematicEnrolledProducts; only the endpoint
     * differs.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> getThematicEnrollableProducts(String shopId, String keyword, String type, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody typeBody = createTextBody(type);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("type", typeBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.getztenrolmentproducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> cancelTopFriend(String userId, String fid) {
        // Reverses pinFriendChat for the same userid and fid.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody fidBody = createTextBody(fid);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("fid", fidBody);
        return apiService.cancletopfriends(bodyMap);
    }

    @Override
    public Observable<BaseResponse<CommissionRecordBean>> getCommissionRecordList(String pageIndex) {
        // Only pageIndex is sent; page size is not chosen here.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("pageIndex", createTextBody(pageIndex));
        return apiService.getUserCommissionLog(bodyMap);
    }

    @Override
    public Observable<BaseResponse<RecommendBean>> getOrderRecommendProducts(String orderId, String pageSize, String pageIndex) {
        // pageSize is the second parameter and pageIndex the third; orderid is required.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody orderIdBody = createTextBody(orderId);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("orderid", orderIdBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.OrderRecommendProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> cancelBargainEnrollment(String id, String shopId) {
        // id and shopid, like the other activity cancels that need a shop.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody idBody = createTextBody(id);
        RequestBody shopIdBody = createTextBody(shopId);
        bodyMap.put("id", idBody);
        bodyMap.put("shopid", shopIdBody);
        return apiService.delbargainingproduct(bodyMap);
    }

    /**
     * id comes before userId here, while deleteAdOrder and removeFootPrint take userId first. All
     * are Strings, so a swap compiles.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> receiveCenterCoupon(String id, String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody idBody = createTextBody(id);
        // userid is wrapped inline while id is wrapped first; since the map is a HashMap, this
        // ordering has no effect on the result.
        bodyMap.put("userid", createTextBody(userId));
        bodyMap.put("id", idBody);
        return apiService.getliquans(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ShareAllModel>> getShareInfo(String type, String id) {
        // type and id are both required and sent as given; the reply is ShareAllModel.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody typeBody = createTextBody(type);
        RequestBody idBody = createTextBody(id);
        bodyMap.put("type", typeBody);
        bodyMap.put("id", idBody);
        return apiService.getShare(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> submitShopAuthentication(String userId, String authenticationType, String picUrlJson,
            String brandName, String shopId, String regionId, String enterpriseName) {
        // Four values are always sent. BrandName, reagion_id and EnterpriseName are optional; for
        // example, an empty brandName with regionId "5" adds only reagion_id=5. The region key is
        // spelled reagion_id here, unlike region_id in getDirectSell and regionid in
        // updateUserInfo.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody authenticationTypeBody = createTextBody(authenticationType);
        RequestBody picUrlJsonBody = createTextBody(picUrlJson);
        RequestBody shopIdBody = createTextBody(shopId);
        if (!TextUtils.isEmpty(brandName)) {
            bodyMap.put("BrandName", createTextBody(brandName));
        }
        if (!TextUtils.isEmpty(regionId)) {
            bodyMap.put("reagion_id", createTextBody(regionId));
        }
        if (!TextUtils.isEmpty(enterpriseName)) {
            bodyMap.put("EnterpriseName", createTextBody(enterpriseName));
        }
        bodyMap.put("userid", userIdBody);
        bodyMap.put("AuthenticationType", authenticationTypeBody);
        bodyMap.put("PicurlJson", picUrlJsonBody);
        bodyMap.put("ShopId", shopIdBody);
        return apiService.AddAuthentication(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<ChatHelpBean>>> getChatHelp(String type) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // type is the only input; no user is sent.
        bodyMap.put("type", createTextBody(type));
        return apiService.getServiceHelp(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> recordAdClick(String adId, String userId, String memo) {
        // adid and userid are required; memo is left out when null or "".
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody adIdBody = createTextBody(adId);
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("adid", adIdBody);
        bodyMap.put("userid", userIdBody);
        if (!TextUtils.isEmpty(memo)) {
            bodyMap.put("memo", createTextBody(memo));
        }
        return apiService.updateAdsClick(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> addShieldUser(String userId, String status) {
        // Same keys as addBlackUser, sent to AddShieldUser.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody statusBody = createTextBody(status);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("status", statusBody);
        return apiService.AddShieldUser(bodyMap);
    }

    /**
     * Same userid, type and paytype keys as submitFeeWxPay, returning a plain string.
     */
    @Override
    public Observable<BaseResponse<String>> submitFeeAliPay(String userId, String type, String payType) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody typeBody = createTextBody(type);
        RequestBody payTypeBody = createTextBody(payType);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("type", typeBody);
        bodyMap.put("paytype", payTypeBody);
        return apiService.PaySanDeString(bodyMap);
    }

    /**
     * userId comes first here, the reverse of receiveCenterCoupon.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> deleteAdOrder(String userId, String id) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody idBody = createTextBody(id);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("id", idBody);
        return apiService.deladorder(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> addProductCollection(String userId, String prid) {
        // Adds one product by prid; removeFavoriteProducts removes several through one ids string.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pridBody = createTextBody(prid);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("prid", pridBody);
        return apiService.AddFavorite(bodyMap);
    }

    @Override
    public Observable<BaseResponse<WaitCommnetBean>> getWaitComment(String userId) {
        // Only userid; the goods waiting for a comment come back as WaitCommnetBean.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getCommentsGoods(bodyMap);
    }

    @Override
    public Observable<BaseResponse<HomeActivitisListBean>> getLeagueProductList(String platId, String pid, String recommend,
            String keyword, String pageIndex, String pageSize) {
        // pid is required here, as in getStrictSelectProducts.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody platIdBody = createTextBody(platId);
        RequestBody pidBody = createTextBody(pid);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("platid", platIdBody);
        bodyMap.put("pid", pidBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        // Same fields and optional rules as getStrictSelectProducts; only the endpoint differs.
        if (!TextUtils.isEmpty(recommend)) {
            bodyMap.put("recommend", createTextBody(recommend));
        }
        if (!TextUtils.isEmpty(keyword)) {
            bodyMap.put("keyword", createTextBody(keyword));
        }
        return apiService.getUnionProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<String>> getAfterSaleAmount(String itemId) {
        // Returns a plain String for one item; itemid is the only key.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("itemid", createTextBody(itemId));
        return apiService.getafamount(bodyMap);
    }

    /**
     * Same fields as getPointsEnrolledProducts, sent to a different endpoint.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> getPointsEnrollableProducts(String shopId, String keyword, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.getjifenenrolmentproducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<RechargeRecordBean>>> getRechargeRecords(String userId, String type) {
        // userid and type, both required.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody typeBody = createTextBody(type);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("type", typeBody);
        return apiService.getRechargeList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<GiftZoneRecommendBean>>> getGiftZoneRecommend(String prid) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("prid", createTextBody(prid));
        return apiService.getHLProductsRecommend(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> cancelPointsEnrollment(String id) {
        // Points enrolments cancel by id alone.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("id", createTextBody(id));
        return apiService.delPointsProduct(bodyMap);
    }

    @Override
    public Observable<BaseResponse<UserShopDataModel>> getUserShopData(String userId) {
        // Single userid sent to getStoreDefault.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getStoreDefault(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ProductDetailBean>> getProductDetail(String id, String userId, String userRank, String adOrderSn, String isUnion) {
        // Four values are always sent, isunion included; adordersn is added only when non-empty.
        // For example, adOrderSn null sends id, userid, user_rank and isunion only.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody idBody = createTextBody(id);
        RequestBody userIdBody = createTextBody(userId);
        RequestBody userRankBody = createTextBody(userRank);
        RequestBody isUnionBody = createTextBody(isUnion);
        bodyMap.put("id", idBody);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("user_rank", userRankBody);
        bodyMap.put("isunion", isUnionBody);
        if (!TextUtils.isEmpty(adOrderSn)) {
            bodyMap.put("adordersn", createTextBody(adOrderSn));
        }
        return apiService.getProduct(bodyMap);
    }

    /**
     * Same keys and argument order as getIntegralLogList.
     */
    @Override
    public Observable<BaseResponse<SignInBean>> getAccountLogList(String userId, String pageIndex, String pageSize, String kind) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody kindBody = createTextBody(kind);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        bodyMap.put("kind", kindBody);
        return apiService.getShopAccountLog(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> enrollTopicProduct(String prid, String shopId, String type) {
        // type is the extra required key compared with enrollHotProduct and enrollPointsProduct.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pridBody = createTextBody(prid);
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody typeBody = createTextBody(type);
        bodyMap.put("prid", pridBody);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("type", typeBody);
        return apiService.ztenrolmentproduct(bodyMap);
    }

    /**
     * Same keys as getLeagueOrderList except that shopid replaces ordertype and is the only
     * optional one.
     */
    @Override
    public Observable<BaseResponse<UserOrderBean>> getUserOrderList(String userId, String shopId, String status, String orderSn, String page) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody statusBody = createTextBody(status);
        RequestBody orderSnBody = createTextBody(orderSn);
        RequestBody pageBody = createTextBody(page);
        if (!TextUtils.isEmpty(shopId)) {
            bodyMap.put("shopid", createTextBody(shopId));
        }
        bodyMap.put("userid", userIdBody);
        bodyMap.put("status", statusBody);
        bodyMap.put("ordersn", orderSnBody);
        bodyMap.put("page", pageBody);
        return apiService.getuserorderlist(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<AitFriendBean>>> getAitFriends(String keywords, String pageIndex, String pageSize) {
        // Search text goes under keywords, as in getAttentionList.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody keywordsBody = createTextBody(keywords);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("keywords", keywordsBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.UserAttentionList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ShopProductBean>> getShopProductList(String shopId, String status, String keyword, String pageSize, String pageIndex) {
        // status and keyword are required; pageSize is the fourth parameter and pageIndex the
        // fifth, both lower-case keys, unlike getShopManageProducts.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody statusBody = createTextBody(status);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("status", statusBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.getStoreProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> replyShopComment(String id, String shopId, String contentReply) {
        // The reply text goes under content_reply; all three values are required.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody idBody = createTextBody(id);
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody contentReplyBody = createTextBody(contentReply);
        bodyMap.put("id", idBody);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("content_reply", contentReplyBody);
        return apiService.shopCommentsReply(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<StrictRecommendBean>>> getGroupBuyRecommendProducts(String prid) {
        // Same prid-only shape as getHotRecommendProducts.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("prid", createTextBody(prid));
        return apiService.getPinTuanRecommendProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<StraightDownBean>> getUchooseWalkProducts(String pageIndex, String pageSize) {
        // Paging only; reply type matches getStraightDownList.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.GetTianMaoWalkProduct(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ThematicHomeBean>> getThematicRankList(String activityId) {
        // activityId only; getThematicColumnRankList and getThematicSubColumnRankList add a cid.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("activityId", createTextBody(activityId));
        return apiService.getActivityBd(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> clearNewsMessages(String userId) {
        // Sends userid to delCdNews.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.delCdNews(bodyMap);
    }

    @Override
    public Observable<BaseResponse<LogisticsMsgBean>> getLogisticsMsgList(String pageIndex, String pageSize, String userId) {
        // userId is the third parameter, after paging; getSystemMessages uses the same order.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("userid", userIdBody);
        return apiService.getshipnotice(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<PayTypeBean>>> getPayTypes(String shopId, String userId) {
        // shopid and userid both required.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("userid", userIdBody);
        return apiService.getPayList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<Integer>> toggleVideoCommentLike(String commentsId, String likeType) {
        // commentsid and liketype are both required; the reply is an Integer.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody commentsIdBody = createTextBody(commentsId);
        RequestBody likeTypeBody = createTextBody(likeType);
        bodyMap.put("commentsid", commentsIdBody);
        bodyMap.put("liketype", likeTypeBody);
        return apiService.UserCommentsLikes(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<ChaDianLifeBean>>> getAchievementList(String userId, String type) {
        // userid and type both required.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody typeBody = createTextBody(type);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("type", typeBody);
        return apiService.getchengjiulist(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ShopInfoBean>> getShopInfo(String userId, String shopNo) {
        // Same keys as getShopHome, sent to getstoresinfo.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody shopNoBody = createTextBody(shopNo);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("shopno", shopNoBody);
        return apiService.getstoresinfo(bodyMap);
    }

    @Override
    public Observable<BaseResponse<CollectionModel>> getCollectGoods(String userId, String page, String pageSize) {
        // page rather than pageindex, as in getCollectShops.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageBody = createTextBody(page);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("page", pageBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.favoriteList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<MyFeedBackBean>> getFeedback(String userId, String pageIndex, String pageSize, String isRead) {
        // IsRead is capitalised and required; the paging keys are lower case.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody isReadBody = createTextBody(isRead);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("IsRead", isReadBody);
        return apiService.GetFeedback(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<UseckillBean>>> getUchooseSeckillList(String activityId, String cid, String pageIndex, String pageSize) {
        // activityId and cid are both required with lower-case paging.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody activityIdBody = createTextBody(activityId);
        RequestBody cidBody = createTextBody(cid);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("activityId", activityIdBody);
        bodyMap.put("cid", cidBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.GetTianMaoTimeLimit(bodyMap);
    }

    @Override
    public Observable<BaseResponse<WithDrawDetalBean>> getWithdrawDetail(String userId, String id) {
        // userid and the record id, both required.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody idBody = createTextBody(id);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("id", idBody);
        return apiService.getraplydetail(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> setVideoTopping(String videoId, String topping) {
        // topping is sent as given with the videoid.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody videoIdBody = createTextBody(videoId);
        RequestBody toppingBody = createTextBody(topping);
        bodyMap.put("videoid", videoIdBody);
        bodyMap.put("topping", toppingBody);
        return apiService.UpdateTopping(bodyMap);
    }

    @Override
    public Observable<BaseResponse<DirectSellBean>> getDirectSell(String regionId, String pageIndex, String pageSize) {
        // The region goes under region_id, with an underscore.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody regionIdBody = createTextBody(regionId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("region_id", regionIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.GetTianMaoGrower(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> deleteCollectArticles(String userId, String prid) {
        // The removed item is sent under prid, and both values are required.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pridBody = createTextBody(prid);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("prid", pridBody);
        return apiService.delFavInfo(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> receiveNewUserCoupon(String userId) {
        // Claims the new-user coupon; checkNewUserCoupon queries the same userid first.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getNewUserCoupon(bodyMap);
    }

    @Override
    public Observable<BaseResponse<UchooseProductBean>> getUchooseProducts(String type, String pageIndex, String pageSize) {
        // type is required here; getUchooseClassifyList sends the same single type key for
        // columns.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody typeBody = createTextBody(type);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("type", typeBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.GetTianMaoProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<WxPayBean>> payShopFeeByWxV3(String orderSn) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Fixed paytype "4", sharing keys with payShopFeeByWx and returning the same WxPayBean
        // type but going to a different endpoint.
        RequestBody payTypeBody = createTextBody("4");
        RequestBody orderSnBody = createTextBody(orderSn);
        bodyMap.put("paytype", payTypeBody);
        bodyMap.put("ordersn", orderSnBody);
        return apiService.ServiceOrderPayWx2(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<ChatShopNewBean>>> getShopLatestProducts(String shopId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // shopid only; the reply is a ChatShopNewBean list.
        bodyMap.put("shopid", createTextBody(shopId));
        return apiService.getshoplatest(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> likeCommentReply(String req) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Single req string, sent to OnComments_CommentsLike.
        bodyMap.put("req", createTextBody(req));
        return apiService.OnComments_CommentsLike(bodyMap);
    }

    @Override
    public Observable<BaseResponse<IncomeBean>> getIncome(String status) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Only status is sent, with no userid.
        bodyMap.put("status", createTextBody(status));
        return apiService.getuseruniondata(bodyMap);
    }

    @Override
    public Observable<BaseResponse<MeBean>> getUserProfileHead(String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Single userid sent to getUserData; the reply is MeBean.
        bodyMap.put("userid", createTextBody(userId));
        return apiService.getUserData(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> unlikeGoodsCommentReply(String req) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Reverses likeCommentReply with the same single req key.
        bodyMap.put("req", createTextBody(req));
        return apiService.DelComments_CommentsLike(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<CommentDetailsBean>>> getCommentDetails(String userId, String id) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // id is wrapped inline while userid was wrapped first; the map contents are the same
        // whichever order is used.
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("id", createTextBody(id));
        bodyMap.put("userid", userIdBody);
        return apiService.GoodsCommentsinfo(bodyMap);
    }

    /**
     * Parameters are id then userId, the reverse of getCommentDetails.
     */
    @Override
    public Observable<BaseResponse<LiveInfoBean>> getLiveInfo(String id, String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody idBody = createTextBody(id);
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("id", idBody);
        bodyMap.put("userid", userIdBody);
        // Same two keys as getCommentDetails, sent to getliveinfo.
        return apiService.getliveinfo(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> deleteVideoComment(String commentId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("commentid", createTextBody(commentId));
        // The key is commentid, singular, while getCommentReplyList uses commentsid.
        return apiService.DelComment(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> saveShopBanner(String req) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Same req-only shape as sortShopBanners, sent to updateshopbanner.
        bodyMap.put("req", createTextBody(req));
        return apiService.updateshopbanner(bodyMap);
    }

    /**
     * All nine values are required. applyShopUnpaid sends the same fields to a different
     * endpoint and returns a different type.
     */
    @Override
    public Observable<BaseResponse<AppyShopBean>> applyShop(String userId, String provinceId, String cityId, String districtId,
            String address, String name, String logo, String mobile, String code) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody provinceIdBody = createTextBody(provinceId);
        RequestBody cityIdBody = createTextBody(cityId);
        RequestBody districtIdBody = createTextBody(districtId);
        RequestBody addressBody = createTextBody(address);
        RequestBody nameBody = createTextBody(name);
        RequestBody logoBody = createTextBody(logo);
        RequestBody mobileBody = createTextBody(mobile);
        RequestBody codeBody = createTextBody(code);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("province_id", provinceIdBody);
        bodyMap.put("city_id", cityIdBody);
        bodyMap.put("district_id", districtIdBody);
        bodyMap.put("address", addressBody);
        bodyMap.put("name", nameBody);
        bodyMap.put("logo", logoBody);
        bodyMap.put("mobile", mobileBody);
        bodyMap.put("code", codeBody);
        return apiService.activestore1(bodyMap);
    }

    @Override
    public Observable<BaseResponse<IntegralInfoBean>> getIntegralInfo(String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // userid only; the points summary comes back as IntegralInfoBean.
        bodyMap.put("userid", createTextBody(userId));
        return apiService.GetUserPointsInfo(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ShopHomeBean>> getShopHome(String userId, String shopNo) {
        // Same keys as getShopInfo; here they go to getStoresHome.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody shopNoBody = createTextBody(shopNo);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("shopno", shopNoBody);
        return apiService.getStoresHome(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> sortShopBanners(String req) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The new banner order travels inside req; this method does not build it.
        bodyMap.put("req", createTextBody(req));
        return apiService.updateshopbannerorders(bodyMap);
    }

    @Override
    public Observable<BaseResponse<PromotionBean>> getUchooseBrandProducts(String brandId, String cid, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // brandid is required here, unlike getUchooseFilteredProducts, where it is optional.
        RequestBody brandIdBody = createTextBody(brandId);
        RequestBody cidBody = createTextBody(cid);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("brandid", brandIdBody);
        bodyMap.put("cid", cidBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.GetTianMaoBrandProduct(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> followUser(String attentionUserId, String type) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The followed user goes under attentionuserid; type is sent as given.
        RequestBody attentionUserIdBody = createTextBody(attentionUserId);
        RequestBody typeBody = createTextBody(type);
        bodyMap.put("attentionuserid", attentionUserIdBody);
        bodyMap.put("type", typeBody);
        return apiService.attention(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> enrollHotProduct(String prid, String shopId) {
        // prid and shopid, as in enrollStrictProduct and enrollPointsProduct.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pridBody = createTextBody(prid);
        RequestBody shopIdBody = createTextBody(shopId);
        bodyMap.put("prid", pridBody);
        bodyMap.put("shopid", shopIdBody);
        return apiService.bkenrolmentproduct(bodyMap);
    }

    @Override
    public Observable<BaseResponse<GroupBookingBean>> getLeagueEnrolledProducts(String shopId, String keyword, String pageIndex, String pageSize) {
        // Same four keys as getLeagueEnrollableProducts, sent to getUnionActivityProducts.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getUnionActivityProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> deleteKeywordAdOrder(String userId, String id) {
        // Same keys as deleteAdOrder, sent to deladkeywordorder.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody idBody = createTextBody(id);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("id", idBody);
        return apiService.deladkeywordorder(bodyMap);
    }

    @Override
    public Observable<BaseResponse<NewProductTryBean>> getNewProductTry(String pageIndex, String pageSize) {
        // Paging only; the reply is NewProductTryBean.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.vteaontrial(bodyMap);
    }

    /**
     * Only pageIndex is sent, as in getCommissionRecordList.
     */
    @Override
    public Observable<BaseResponse<LeagueWithdrawBean>> getWithdrawRecordList(String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("pageIndex", createTextBody(pageIndex));
        return apiService.getuserraply(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> addGoodsVideoShare(String userId, String id) {
        // userid and id both required.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody idBody = createTextBody(id);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("id", idBody);
        return apiService.addvideoshare(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> checkPayPassword(String userId, String pwd) {
        // pwd is sent as given; no hashing or checks happen in this class.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pwdBody = createTextBody(pwd);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pwd", pwdBody);
        return apiService.checkpaypwd(bodyMap);
    }

    @Override
    public Observable<BaseResponse<StoreAdBean>> getStoreAd(String prid) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // prid only; the reply is StoreAdBean.
        bodyMap.put("prid", createTextBody(prid));
        return apiService.GetStoresAD(bodyMap);
    }

    @Override
    public Observable<BaseResponse<Object>> receiveRedPacket(String userId) {
        // The reply payload is typed as Object, so callers have to inspect or cast whatever it
        // turns into.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.gethongbao(bodyMap);
    }

    /**
     * Parameters are pageIndex then pageSize, the usual order here, unlike
     * getHotSaleEnrollableProducts and the other PointRegistBean queries.
     */
    @Override
    public Observable<BaseResponse<ShopManageDataBean>> getShopManageProducts(String shopId, String status, String keyword, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody statusBody = createTextBody(status);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody keywordBody = createTextBody(keyword);
        // pageIndex and pageSize are camel-case keys here, while getShopProductList sends lower
        // case for the same kind of query.
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("status", statusBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        return apiService.getStoreManageProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<SubmitAdOrderBean>> submitKeywordAdOrder(String req) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Same req-only shape as submitPicAdOrder, sent to addKeywordOrders.
        bodyMap.put("req", createTextBody(req));
        return apiService.addKeywordOrders(bodyMap);
    }

    @Override
    public Observable<BaseResponse<PintuanDetailBean>> getPintuanDetail(String userId, String orderId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // userid and orderid both required.
        RequestBody userIdBody = createTextBody(userId);
        RequestBody orderIdBody = createTextBody(orderId);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("orderid", orderIdBody);
        return apiService.pintuandetail(bodyMap);
    }

    /**
     * pageSize precedes pageIndex; getPicAdOrderList takes the same keys in the same order.
     */
    @Override
    public Observable<BaseResponse<BabyPromoteListBean>> getKeywordAdOrderList(String userId, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageSize", pageSizeBody);
        bodyMap.put("pageIndex", pageIndexBody);
        return apiService.getAdKeywordOrderList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> updatePicAdOrder(String req) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The updated order travels inside req.
        bodyMap.put("req", createTextBody(req));
        return apiService.updateadpicorders(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> cancelHotEnrollment(String id) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Cancels a hot-sale enrolment by id alone.
        bodyMap.put("id", createTextBody(id));
        return apiService.delbkproduct(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> enrollPointsProduct(String prid, String shopId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // prid and shopid, both required.
        RequestBody pridBody = createTextBody(prid);
        RequestBody shopIdBody = createTextBody(shopId);
        bodyMap.put("prid", pridBody);
        bodyMap.put("shopid", shopIdBody);
        return apiService.jfenrolmentproduct(bodyMap);
    }

    @Override
    public Observable<BaseResponse<GroupBookingBean>> getBargainEnrollableProducts(String shopId, String keyword, String pageIndex, String pageSize) {
        // Same four keys as getBargainEnrolledProducts, sent to getbargainingenrolmentproducts.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getbargainingenrolmentproducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<StoreApproveBean>> getStoreQualification(String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Reads what submitStoreQualification sends, keyed by userid.
        bodyMap.put("userid", createTextBody(userId));
        return apiService.newGetShopZizhi(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ShopCommnetBean>> getShopComments(String page, String pageSize, String shopId, String type, String status) {
        // The log line is written before any body is built, so a call with a null argument still
        // logs it, for example "shopid:null", and then fails in createTextBody.
        LogUtil.printLongLog("商家评价管理列表",
                "page:" + page + "-pagesize:" + pageSize + "-shopid:" + shopId + "-type:" + type + "-status:" + status);
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pageBody = createTextBody(page);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody typeBody = createTextBody(type);
        RequestBody statusBody = createTextBody(status);
        bodyMap.put("page", pageBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("type", typeBody);
        bodyMap.put("status", statusBody);
        return apiService.getShopComments(bodyMap);
    }

    @Override
    public Observable<BaseResponse<HeadLineListBean>> getHeadLineList(String userId, String pageIndex, String pageSize) {
        // Same camel-case keys as getHeadLineOrders, sent to getToutiaoList.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        return apiService.getToutiaoList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<RecommendBean>> getCartRecommendProducts(String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Single userid sent to GetCartRecommendProducts.
        bodyMap.put("userid", createTextBody(userId));
        return apiService.GetCartRecommendProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ThematicHomeBean>> getThematicSubColumnRankList(String activityId, String cid) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Same keys as getThematicColumnRankList, sent to getActivityColumnSmallBd.
        RequestBody activityIdBody = createTextBody(activityId);
        RequestBody cidBody = createTextBody(cid);
        bodyMap.put("activityId", activityIdBody);
        bodyMap.put("cid", cidBody);
        return apiService.getActivityColumnSmallBd(bodyMap);
    }

    /**
     * Same keys as removeFavoriteProducts, sent to favorite_shop_remove_ids.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> removeCollectShopsByIds(String userId, String ids) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody idsBody = createTextBody(ids);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("ids", idsBody);
        return apiService.favorite_shop_remove_ids(bodyMap);
    }

    @Override
    public Observable<BaseResponse<SubmitIntegralBean>> submitIntegralOrder(String addressId, String prdId, String goodId, String userId,
            String userRank, String remark) {
        // The product id goes under prdid and the goods id under good_id; all six values are
        // required, remark included.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody addressIdBody = createTextBody(addressId);
        RequestBody prdIdBody = createTextBody(prdId);
        RequestBody goodIdBody = createTextBody(goodId);
        RequestBody userIdBody = createTextBody(userId);
        RequestBody rankBody = createTextBody(userRank);
        RequestBody remarkBody = createTextBody(remark);
        bodyMap.put("address_id", addressIdBody);
        bodyMap.put("prdid", prdIdBody);
        bodyMap.put("good_id", goodIdBody);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("user_rank", rankBody);
        bodyMap.put("remark", remarkBody);
        return apiService.orderpoiontssubmit(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<AttentionListBean>>> getAttentionList(String userId, String orders, String keywords, String pageIndex, String pageSize) {
        // orders and keywords are required and sent even when "".
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody ordersBody = createTextBody(orders);
        RequestBody keywordsBody = createTextBody(keywords);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("orders", ordersBody);
        bodyMap.put("keywords", keywordsBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.UserAttention(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<BarginOrderListBean>>> getBargainOrders(String userId, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // userid with lower-case paging.
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getBargainingpparticipate(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ShareApplyBean>> applyRedPacketWithdraw(String userId, String hbId) {
        // Same userid and hbid as helpShareRedPacket, sent to sharehbraply.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody hbIdBody = createTextBody(hbId);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("hbid", hbIdBody);
        return apiService.sharehbraply(bodyMap);
    }

    @Override
    public Observable<BaseResponse<AfterSaleBean>> getShopAfterSaleOrders(String shopId, String orderStatus, String page, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody pageBody = createTextBody(page);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("page", pageBody);
        bodyMap.put("pagesize", pageSizeBody);
        // Same optional Order_Status rule as getUserAfterSaleData, keyed by shopid instead of
        // userid.
        if (!TextUtils.isEmpty(orderStatus)) {
            bodyMap.put("Order_Status", createTextBody(orderStatus));
        }
        return apiService.storeaforders(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ThematicHomeBean>> getThematicVideoProducts(String activityId) {
        // activityId only; the reply is ThematicHomeBean, as in getThematicHome.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("activityId", createTextBody(activityId));
        return apiService.getActivityVideoPros(bodyMap);
    }

    @Override
    public Observable<BaseResponse<FinanceBean>> getFinanceOrderList(String shopId, String type, String page, String pageSize) {
        // Uses page rather than pageindex, with a required type.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody typeBody = createTextBody(type);
        RequestBody pageBody = createTextBody(page);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("type", typeBody);
        bodyMap.put("page", pageBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.storeordersamount(bodyMap);
    }

    @Override
    public Observable<BaseResponse<SelectionRecommendBean>> getSelectionRecommend(String prid) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // prid only, sent to getZTProductsRecommend.
        bodyMap.put("prid", createTextBody(prid));
        return apiService.getZTProductsRecommend(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> markAllChatMsgRead(String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Marks every chat message read for the userid.
        bodyMap.put("userid", createTextBody(userId));
        return apiService.UpdateAllReadStatus(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<MsgVideoListBean>>> getMentionVideoMessages(String pageIndex, String pageSize) {
        // Paging only, no user id.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.AtUserList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<CouponShopBean>>> getCouponShopList(String id, String pageIndex, String pageSize, String selected) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // selected is sent under the key jingxuan; all four values are required.
        RequestBody idBody = createTextBody(id);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody selectedBody = createTextBody(selected);
        bodyMap.put("id", idBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("jingxuan", selectedBody);
        return apiService.GetActivityShop(bodyMap);
    }

    @Override
    public Observable<BaseResponse<VideoCommentListBean2>> getVideoComments(String videoId, String pageIndex, String pageSize) {
        // Same keys as getVideoViewerList, sent to GetComment.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody videoIdBody = createTextBody(videoId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("videoid", videoIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.GetComment(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ThematicAllBean>> getThematicColumnList(String activityId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // activityId alone.
        bodyMap.put("activityId", createTextBody(activityId));
        return apiService.getActivityColumn(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> receiveThematicCoupon(String id) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Claims a thematic coupon by id, with no userid.
        bodyMap.put("id", createTextBody(id));
        return apiService.ReceiveActovotuCoupon(bodyMap);
    }

    @Override
    public Observable<BaseResponse<CommitItemBean>> getCommentReplyList(String userId, String commentsId, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Camel-case paging plus commentsid; all four values are required.
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody commentsIdBody = createTextBody(commentsId);
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("commentsid", commentsIdBody);
        return apiService.getCommentsList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<CouponListBean>>> getShopCouponList(String userId, String shopId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // userid and shopid; receiveShopCoupon then claims a single coupon from this list.
        RequestBody userIdBody = createTextBody(userId);
        RequestBody shopIdBody = createTextBody(shopId);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("shopid", shopIdBody);
        return apiService.getcouponsfromshop(bodyMap);
    }

    /**
     * Takes id before userId, like receiveCenterCoupon and receiveSeckillCoupon.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> deleteCommentReply(String id, String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody idBody = createTextBody(id);
        bodyMap.put("userid", createTextBody(userId));
        bodyMap.put("id", idBody);
        return apiService.delCommentsComment(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> sendLiveWarning(String userId, String roomId, String msg) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // msg is required and sent as given, with userid and roomid.
        RequestBody userIdBody = createTextBody(userId);
        RequestBody roomIdBody = createTextBody(roomId);
        RequestBody msgBody = createTextBody(msg);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("roomid", roomIdBody);
        bodyMap.put("msg", msgBody);
        return apiService.sendwarnmsg(bodyMap);
    }

    @Override
    public Observable<BaseResponse<RuleBean>> getRuleArticleDetail(String articleId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The key is ArticleId with capitals.
        bodyMap.put("ArticleId", createTextBody(articleId));
        return apiService.GetArticleDetails(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<SamplePictureBean>>> getSamplePictures(String cid) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // cid only.
        bodyMap.put("cid", createTextBody(cid));
        return apiService.getbannerrecommendlist(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> deleteHeadLineOrder(String userId, String id) {
        // userid is required but id is optional, so ("42", "") sends userid alone and no id key; a
        // null id is handled the same way.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("userid", userIdBody);
        if (!TextUtils.isEmpty(id)) {
            bodyMap.put("id", createTextBody(id));
        }
        return apiService.delNewsadorders(bodyMap);
    }

    /**
     * type comes before userId, the reverse of checkPayPasswordSet just below; both send the same
     * two keys.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> addAccessRecord(String type, String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody typeBody = createTextBody(type);
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("type", typeBody);
        bodyMap.put("userid", userIdBody);
        return apiService.AddAccessRecords(bodyMap);
    }

    /**
     * userId comes first here, the opposite of addAccessRecord.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> checkPayPasswordSet(String userId, String type) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody typeBody = createTextBody(type);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("type", typeBody);
        return apiService.checkSetPayPwd(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> deleteAccount(String userId) {
        // Sends only userid, and the endpoint it reaches is updateNewsRead.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("userid", createTextBody(userId));
        return apiService.updateNewsRead(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<ShopBannerListBean>>> getShopBanners(String shopId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // shopid only; deleteShopBanner and saveShopBanner act on the entries it lists.
        bodyMap.put("shopid", createTextBody(shopId));
        return apiService.getShopBanner(bodyMap);
    }

    /**
     * Same nine required fields as applyShop; only the endpoint and return type differ.
     */
    @Override
    public Observable<BaseResponse<ApplyShopNoPayBean>> applyShopUnpaid(String userId, String provinceId, String cityId, String districtId,
            String address, String name, String logo, String mobile, String code) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody provinceIdBody = createTextBody(provinceId);
        RequestBody cityIdBody = createTextBody(cityId);
        RequestBody districtIdBody = createTextBody(districtId);
        RequestBody addressBody = createTextBody(address);
        RequestBody nameBody = createTextBody(name);
        RequestBody logoBody = createTextBody(logo);
        RequestBody mobileBody = createTextBody(mobile);
        RequestBody codeBody = createTextBody(code);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("province_id", provinceIdBody);
        bodyMap.put("city_id", cityIdBody);
        bodyMap.put("district_id", districtIdBody);
        bodyMap.put("address", addressBody);
        bodyMap.put("name", nameBody);
        bodyMap.put("logo", logoBody);
        bodyMap.put("mobile", mobileBody);
        bodyMap.put("code", codeBody);
        return apiService.activestore(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<SearchLikeBean>>> getSearchLike(String keyword) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Same keyword key as getSearchKeywordSuggestions, with a SearchLikeBean list as the
        // reply.
        bodyMap.put("keyword", createTextBody(keyword));
        return apiService.GetSearchLike(bodyMap);
    }

    @Override
    public Observable<BaseResponse<HomeActivitisListBean>> getSelectionProducts(String recommend, String pid, String prid, String type,
            String cType, String pageIndex, String pageSize) {
        // type and paging are required; prid, recommend, pid and c_type are each left out when
        // empty. For example, ("", "4", null, "2", "1", "1", "20") sends type=2, paging and pid=4,
        // and also c_type=1.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody typeBody = createTextBody(type);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("type", typeBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        if (!TextUtils.isEmpty(prid)) {
            bodyMap.put("prid", createTextBody(prid));
        }
        if (!TextUtils.isEmpty(recommend)) {
            bodyMap.put("recommend", createTextBody(recommend));
        }
        if (!TextUtils.isEmpty(pid)) {
            bodyMap.put("pid", createTextBody(pid));
        }
        if (!TextUtils.isEmpty(cType)) {
            bodyMap.put("c_type", createTextBody(cType));
        }
        return apiService.GetZTProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<GroupBookListBean>>> getHotSaleProductList(String cid, String keyword, String pageIndex, String pageSize) {
        // Same four keys as getPintuanProductList, sent to getBaokuanProductList.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody cidBody = createTextBody(cid);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("cid", cidBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getBaokuanProductList(bodyMap);
    }

    /**
     * The same FansList request as getMyFansList plus the userid whose fans are listed.
     */
    @Override
    public Observable<BaseResponse<List<FansListBean>>> getFansList(String userId, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getFansList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> addSearchKeyword(String keyword) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // keyword only, sent to AddKeyWords.
        bodyMap.put("keyword", createTextBody(keyword));
        return apiService.AddKeyWords(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> enrollPintuanProduct(String req) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // req only, as in enrollUnionProduct.
        bodyMap.put("req", createTextBody(req));
        return apiService.pintuanEnrolmentProduct(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<UsersUnreadBean>>> getUnreadMessageCounts(String userIds) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // userids is one string, so several ids are joined by the caller before this.
        bodyMap.put("userids", createTextBody(userIds));
        return apiService.loginMsgCount(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> updateLiveRoomStatus(String userId, String id, String status) {
        // status is sent as given with userid and room id.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody idBody = createTextBody(id);
        RequestBody statusBody = createTextBody(status);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("id", idBody);
        bodyMap.put("status", statusBody);
        return apiService.updateLiveRoom(bodyMap);
    }

    @Override
    public Observable<BaseResponse<String>> updateUserInfo(String userName, String nickname, String introduction, String sex,
            String birthday, String headPicUrl, String regionId) {
        // Seven required values and no userid. Introduction is capitalised, and headpicurl and
        // regionid are lower case.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userNameBody = createTextBody(userName);
        RequestBody nicknameBody = createTextBody(nickname);
        RequestBody introductionBody = createTextBody(introduction);
        RequestBody sexBody = createTextBody(sex);
        RequestBody birthdayBody = createTextBody(birthday);
        RequestBody headPicUrlBody = createTextBody(headPicUrl);
        RequestBody regionIdBody = createTextBody(regionId);
        bodyMap.put("username", userNameBody);
        bodyMap.put("nickname", nicknameBody);
        bodyMap.put("Introduction", introductionBody);
        bodyMap.put("sex", sexBody);
        bodyMap.put("birthday", birthdayBody);
        bodyMap.put("headpicurl", headPicUrlBody);
        bodyMap.put("regionid", regionIdBody);
        return apiService.UpdateUser(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<String>>> getReportReasonList(String reportType) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // ReportType with capitals, as reportLiveRoom sends it.
        bodyMap.put("ReportType", createTextBody(reportType));
        return apiService.getjubaotype1(bodyMap);
    }

    /**
     * userId comes last, after the page arguments, the same order as getLogisticsMsgList.
     */
    @Override
    public Observable<BaseResponse<SystemMsgBean>> getSystemMessages(String pageIndex, String pageSize, String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("userid", userIdBody);
        return apiService.getsysalert(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillProductList(String cid, String activityId, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // pageSize is the third parameter and pageIndex the fourth; cid and activityId are both
        // required.
        RequestBody cidBody = createTextBody(cid);
        RequestBody activityIdBody = createTextBody(activityId);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("cid", cidBody);
        bodyMap.put("activityId", activityIdBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.getSeckillProducts(bodyMap);
    }

    /**
     * Same as toggleProductVideoCommentLike without productid, sent to a different endpoint.
     */
    @Override
    public Observable<BaseResponse<VideoLkiesBean>> toggleProductVideoLike(String uid, String id, String type) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody uidBody = createTextBody(uid);
        RequestBody idBody = createTextBody(id);
        RequestBody typeBody = createTextBody(type);
        bodyMap.put("uid", uidBody);
        bodyMap.put("id", idBody);
        bodyMap.put("type", typeBody);
        return apiService.videoLikes(bodyMap);
    }

    /**
     * Same keys as addToCart with subtype fourth instead of last; this one returns a list of
     * strings.
     */
    @Override
    public Observable<BaseResponse<List<String>>> addToCartAndGetIds(String productId, String goodId, String goodsNum, String subtype,
            String userId, String userRank) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody productIdBody = createTextBody(productId);
        RequestBody goodIdBody = createTextBody(goodId);
        RequestBody goodsNumBody = createTextBody(goodsNum);
        RequestBody subtypeBody = createTextBody(subtype);
        RequestBody userIdBody = createTextBody(userId);
        RequestBody userRankBody = createTextBody(userRank);
        bodyMap.put("product_id", productIdBody);
        bodyMap.put("good_id", goodIdBody);
        bodyMap.put("goods_num", goodsNumBody);
        bodyMap.put("subtype", subtypeBody);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("user_rank", userRankBody);
        return apiService.addCart(bodyMap);
    }

    @Override
    public Observable<BaseResponse<CreatRoomBean>> createLiveRoom(String req) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The room setup travels as one req string.
        bodyMap.put("req", createTextBody(req));
        return apiService.addliveroom(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<UclassifyBean>>> getUchooseClassifyList(String type) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // type only, sent to GetTianMaoColumn.
        bodyMap.put("type", createTextBody(type));
        return apiService.GetTianMaoColumn(bodyMap);
    }

    @Override
    public Observable<BaseResponse<ThematicVideoGoodsBean>> getThematicVideoGoods(String platActivityId, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // platactivityId keeps its mixed case, as in getThematicGoods.
        RequestBody platActivityIdBody = createTextBody(platActivityId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("platactivityId", platActivityIdBody);
        bodyMap.put("pageindex", pageIndexBody);
        bodyMap.put("pagesize", pageSizeBody);
        return apiService.getActivityVideoProducts(bodyMap);
    }

    @Override
    public Observable<BaseResponse<String>> sendBankSms(String mobile) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Returns a String; only the mobile number is sent.
        bodyMap.put("mobile", createTextBody(mobile));
        return apiService.sendBankSms(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> deleteVideoCollection(String videoId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Reverses addVideoCollection with the same videoid key.
        bodyMap.put("videoid", createTextBody(videoId));
        return apiService.DeleteVideoCollection(bodyMap);
    }

    /**
     * Takes id before userId, matching receiveCenterCoupon rather than the userId-first methods.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> receiveSeckillCoupon(String id, String userId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody idBody = createTextBody(id);
        RequestBody userIdBody = createTextBody(userId);
        bodyMap.put("id", idBody);
        bodyMap.put("userid", userIdBody);
        return apiService.getmscoupon(bodyMap);
    }

    @Override
    public Observable<BaseResponse<List<LiveGoodsBean>>> getLiveGoods(String id) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // id only; the reply is a LiveGoodsBean list.
        bodyMap.put("id", createTextBody(id));
        return apiService.getliveproducts(bodyMap);
    }

    /**
     * userId first, as in deleteAdOrder.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> removeFootPrint(String userId, String id) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody idBody = createTextBody(id);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("id", idBody);
        return apiService.delZuji(bodyMap);
    }

    @Override
    public Observable<BaseResponse<HistoryMsgBean>> getHistoryMessages(String userId, String fromUserId, String pageIndex, String pageSize) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // userid and fromuserid both required, with camel-case paging.
        RequestBody userIdBody = createTextBody(userId);
        RequestBody fromUserIdBody = createTextBody(fromUserId);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        RequestBody pageSizeBody = createTextBody(pageSize);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("fromuserid", fromUserIdBody);
        bodyMap.put("pageIndex", pageIndexBody);
        bodyMap.put("pageSize", pageSizeBody);
        return apiService.getMessageHistory(bodyMap);
    }

    /**
     * UserNotice is capitalized, as in addVideoComment and addVideo.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> sendVideoToFriends(String videoId, String userNotice) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody videoIdBody = createTextBody(videoId);
        RequestBody userNoticeBody = createTextBody(userNotice);
        bodyMap.put("videoid", videoIdBody);
        bodyMap.put("UserNotice", userNoticeBody);
        return apiService.PrivateLetter(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> cancelGroupBookingEnrollment(String id, String shopId) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // id and shopid, as in the other activity cancels that need a shop.
        RequestBody idBody = createTextBody(id);
        RequestBody shopIdBody = createTextBody(shopId);
        bodyMap.put("id", idBody);
        bodyMap.put("shopid", shopIdBody);
        return apiService.delPinTuanProduct(bodyMap);
    }

    /**
     * Same pageSize-first order and keys as getHotSaleEnrollableProducts.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> getStrictEnrolledProducts(String shopId, String keyword, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody shopIdBody = createTextBody(shopId);
        RequestBody keywordBody = createTextBody(keyword);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("shopid", shopIdBody);
        bodyMap.put("keyword", keywordBody);
        bodyMap.put("pagesize", pageSizeBody);
        bodyMap.put("pageindex", pageIndexBody);
        return apiService.getyanxuanproducts(bodyMap);
    }

    /**
     * Same keys and pageSize-first order as getKeywordAdOrderList.
     */
    @Override
    public Observable<BaseResponse<BabyPromoteListBean>> getPicAdOrderList(String userId, String pageSize, String pageIndex) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody userIdBody = createTextBody(userId);
        RequestBody pageSizeBody = createTextBody(pageSize);
        RequestBody pageIndexBody = createTextBody(pageIndex);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("pageSize", pageSizeBody);
        bodyMap.put("pageIndex", pageIndexBody);
        return apiService.getAdPicOrderList(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> reportLiveRoomViaHandler(String userId, String roomId, String reportKind, String picUrl, String reportContent) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // reportKind goes under jubaotype and picUrl under picurl, the same keys reportLiveRoom
        // uses; here the request goes to addLiveJubao.
        RequestBody userIdBody = createTextBody(userId);
        RequestBody roomIdBody = createTextBody(roomId);
        RequestBody reportKindBody = createTextBody(reportKind);
        RequestBody picUrlBody = createTextBody(picUrl);
        bodyMap.put("userid", userIdBody);
        bodyMap.put("roomid", roomIdBody);
        bodyMap.put("jubaotype", reportKindBody);
        bodyMap.put("picurl", picUrlBody);
        // Optional report text, left out when empty. Unlike reportLiveRoom, this call sends no
        // ReportType.
        if (!TextUtils.isEmpty(reportContent)) {
            bodyMap.put("jubaocontent", createTextBody(reportContent));
        }
        return apiService.addLiveJubao(bodyMap);
    }

    @Override
    public Observable<BaseResponse<BaseBean>> updateMobile(String userId, String mobile, String code, String oldMobile, String oldCode) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // userid, mobile and code are required; old_mobile and old_code are each optional on their
        // own. For example, oldMobile "138" with oldCode "" sends old_mobile but no old_code.
        RequestBody userIdBody = createTextBody(userId);
        RequestBody mobileBody = createTextBody(mobile);
        RequestBody codeBody = createTextBody(code);
        if (!TextUtils.isEmpty(oldMobile)) {
            bodyMap.put("old_mobile", createTextBody(oldMobile));
        }
        if (!TextUtils.isEmpty(oldCode)) {
            bodyMap.put("old_code", createTextBody(oldCode));
        }
        bodyMap.put("userid", userIdBody);
        bodyMap.put("mobile", mobileBody);
        bodyMap.put("code", codeBody);
        return apiService.updatemobile(bodyMap);
    }
}
