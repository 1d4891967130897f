/*
 * Shows one product's detail page: initViews asks GoodsPresenter for the product, and
 * showProductDetail then fills the media pager, price area, specs, coupons, reviews and
 * recommendations, choosing a buy panel from the isplat flag, activeState and the "points"
 * argument. Buy clicks in onClick either open SkuPopupWindow or send a cart request, whose answer
 * reaches showAddToCartResult and opens SubmitOrderActivity. Coupon claims go through
 * CouponListPresenter and come back to the show* callbacks. The fields price, couponId, buyType
 * and isSingleBuy are set on these paths and read when a popup is built or an order is sent.
 * EventBus events from child pages drive preview and paging.
 */
package com.cn.nordenor.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ProductDetailView2;
import com.cn.nordenor.view2.CouponListView;
import com.cn.nordenor.presenter.CouponListPresenter;
import com.cn.nordenor.presenter.GoodsPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.BargainShareActivity;
import com.cn.nordenor.activity.DetailShoppingCartActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.PJCommodityActivity;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.SubmitGroupBookOrderActivity;
import com.cn.nordenor.activity.SubmitOrderActivity;
import com.cn.nordenor.adapter.LikedAdapter2;
import com.cn.nordenor.adapter.PintuanGroupAdapter;
import com.cn.nordenor.adapter.ProductGGAdapter;
import com.cn.nordenor.adapter.ProductPingJiaAdapter;
import com.cn.nordenor.adapter.ProductTuiJianAdapter;
import com.cn.nordenor.adapter.SpcAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponBean;
import com.cn.nordenor.bean.CouponListBean;
import com.cn.nordenor.bean.GoodsAttrsBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.bean.ProductGGModel;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.ProductDetailsFragment;
import com.cn.nordenor.fragment.ProductVideoFragment;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.DrawableTintUtil;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.video.dialog.ProductDetailsDialog;
import com.cn.nordenor.view.AttrPopupWindow;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.cn.nordenor.view.CouponPopupWindow;
import com.cn.nordenor.view.RadiusCircleBackgroundSpan;
import com.cn.nordenor.view.SkuPopupWindow;
import com.cn.nordenor.view.Star;
import com.cn.nordenor.view.VerticalScrollLayout;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.floatwindow.FloatWindow;
import com.cn.nordenor.view.floatwindow.IFloatWindow;
import com.cn.nordenor.view.parallax.ParallaxScrollView;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class ProductdetailFragment extends BaseFragment implements View.OnClickListener, ProductDetailView2, CouponListView {

    /**
     * Flips through the pages of two group-buy entries that showGroupPanel builds. It flips only
     * when there are more than two entries, which means more than one page.
     */
    private VerticalScrollLayout groupScrollLayout;
    /**
     * Made visible only by showGroupPanel, which runs for activeState 2.
     */
    private View groupPanel;

    /**
     * 分享弹窗锚点
     */
    private LinearLayout shareTargetLayout;
    private LinearLayout livingLayout;
    /**
     * 拼团规则
     */
    private TextView groupIfText;
    /**
     * 单独购买
     */
    private TextView singleBuyText;
    /**
     * Flash-sale price block. updateSeckillPrice shows it only for state "1" on a product that is
     * still on sale; every other price path hides it.
     */
    private FrameLayout seckillLayout;
    /**
     * 发起拼团
     */
    private TextView groupBuyText;
    /**
     * Coupon that is claimed before an order is sent. showProductDetail sets it from the
     * getCoponsRange pick for activeState 0 and 1, and every SkuPopupWindow callback overwrites
     * it. When it is above zero, the buy-now, exchange and SKU paths call requestAddToCart instead
     * of calling submitOrder directly.
     */
    private int couponId;
    /**
     * 已选规格
     */
    private TextView selectedSpecText;
    /**
     * 秒杀倒计时
     */
    private CountdownView seckillCountdown;
    /**
     * 商品ID
     */
    private int productId;

    /**
     * Plain product name, or an empty string when the server name is empty. It goes after the tag
     * spans in the title and is passed on to openGroupBuy.
     */
    private String productName;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 屏幕高度
     */
    private int screenHeight;
    List<LiveListBean.ListBean> liveList = new ArrayList<>();
    /**
     * 拼团列表数据
     */
    private List<List<ProductDetailBean.PintuanlistBean>> groupList = new ArrayList<>();
    /**
     * Gets groupList, whose pages each hold at most two group-buy entries.
     */
    private PintuanGroupAdapter groupAdapter;
    /**
     * Width in dp of one cell in the three-column shop-recommendation grid. It is (screenWidthDp -
     * 40) / 3, so 360dp gives 106, and it is turned back into pixels with density when the adapter
     * is built.
     */
    private int goodsItemWidth;
    /**
     * Display density from the window metrics. It turns goodsItemWidth back into pixels.
     */
    private float density;
    /**
     * Screen width in dp, computed as the pixel width divided by density. It only feeds
     * goodsItemWidth.
     */
    public int screenWidthDp;
    /**
     * Created in initViews with this fragment as its view. It loads the detail, adds items to the
     * cart and adds the product to the favourites.
     */
    private GoodsPresenter productPresenter;
    /**
     * Claims coupons and reloads the shop coupon list. Its results come back through
     * showCouponClaimed, showCouponClaimedBeforeOrder and showCouponList.
     */
    private CouponListPresenter couponPresenter;
    /**
     * Product mode read from info when isplat is false. The switch in showProductDetail treats 0
     * and 1 as normal or flash sale, 2 as group buy and 3 as bargain. onClick and the SKU popup's
     * onComplete read it again to pick the order path.
     */
    private int activeState;

    /**
     * Main price text. Depending on the branch it shows the server price string, which may be a
     * range such as "a-b", or a formatted number.
     */
    private TextView priceText;
    /**
     * 拼团优惠价
     */
    private TextView priceLabelText;
    /**
     * Two-button row that the group-buy and bargain panels both show. Both panels reuse
     * singleBuyText and groupBuyText with different labels.
     */
    private LinearLayout groupButtonLayout;

    /**
     * 优惠券弹窗
     */
    private CouponPopupWindow couponPopup;
    /**
     * 优惠券
     */
    private TextView couponText2;
    /**
     * Coupon text for a single coupon; with two or more coupons it shows the first one.
     */
    private TextView couponText1;
    /**
     * Coupon row that opens CouponPopupWindow. bindCoupons hides it when there are no coupons.
     */
    private LinearLayout couponLayout;
    /**
     * Rebuilt by bindCoupons on each call. The first two entries fill the summary texts, and the
     * whole list feeds CouponPopupWindow and the claim click.
     */
    private List<CouponBean> couponList = new ArrayList<>();
    /**
     * Second coupon entry point, shown and hidden together with couponLayout.
     */
    private FrameLayout couponContainer;
    /**
     * 价格tv
     */
    private TextView rawPriceText;
    /**
     * Struck-through market price inside the flash-sale block.
     */
    private TextView seckillRawPriceText;
    /**
     * Flash-sale label. It is shown only together with seckillLayout.
     */
    private TextView seckillLabel;
    /**
     * Flash-sale price, formatted from activityprice.
     */
    private TextView seckillPriceText;
    /**
     * Normal (non-flash-sale) price block. The isplat branch also reuses it to show a "not yet on
     * sale" start time.
     */
    private LinearLayout noSeckillLayout;
    private boolean isFavShop;
    /**
     * Shown instead of reviewContainer when reviewTotal is 0. The scroll listener and the tabs use
     * whichever of the two is active as the top of the review section.
     */
    private LinearLayout emptyReviewLayout;

    /**
     * Holder for the group-buy list. It is hidden when the server sends no group entries.
     */
    private LinearLayout groupLayout;
    /**
     * Buy-now button. For activeState 0 and 1 its text becomes a two-line coupon-buy label with
     * the price after the coupon when getCoponsRange finds a usable coupon.
     */
    private TextView buyNowButton;
    /**
     * Normal add-to-cart and buy-now row. It is hidden for group buy, bargain and points exchange.
     */
    private LinearLayout buyLayout;

    /**
     * 图片列表
     */
    private List<PiclistBean> pictureList = new ArrayList<>();
    /**
     * 图片地址
     */
    private List<String> pictureUrls = new ArrayList<>();
    /**
     * Shop logo, loaded with the size suffix from AppConstants.ossThumb200.
     */
    private ImageView shopLogoView;
    /**
     * 详情
     */
    private RecyclerView detailRecyclerView;
    /**
     * Background image inside the footer view of likedRecyclerView, not in the fragment layout
     * itself. It is bound in bindAllViews while the footer is built.
     */
    private ImageView detailBgView;
    /**
     * 收藏图标
     */
    private ImageView collectIcon;
    /**
     * 0 means the product is not in the favourites. It is set from getIs_favorite, and set to 1
     * after collectGoods succeeds. The favourite click calls collectProduct only while it is 0.
     */
    private int favoriteState;
    /**
     * 店铺名
     */
    private TextView shopNameText;
    /**
     * 地区
     */
    private TextView regionText;
    /**
     * 运费
     */
    private TextView expressText;
    /**
     * 商品描述
     */
    private TextView baoBeiDescText;
    /**
     * Short low/mid/high word for the description score, from getStarLevelText.
     */
    private TextView baoBeiDescShortText;

    /**
     * Seller-service score text. It is filled from star_logic.
     */
    private TextView serviceTitleText;
    /**
     * Low/mid/high word for the seller-service score.
     */
    private TextView serviceShortText;
    /**
     * Low/mid/high word for the logistics score, from star_buyer.
     */
    private TextView logisticsShortText;
    /**
     * Logistics score text.
     */
    private TextView logisticsTitleText;
    /**
     * 购买人数
     */
    private TextView peopleBuyText;
    /**
     * 商品名
     */
    private TextView titleText;
    /**
     * 倒计时
     */
    private CountdownView timeCountdown;
    /**
     * Add-to-cart button. It sets buyType 2 before ordering.
     */
    private TextView addCartText;
    /**
     * Points-exchange button. It is visible only when pointsParam is non-empty, and its label is
     * the price times integral.
     */
    private TextView integralExchangeText;
    /**
     * true for direct buy clicks and false for starting or joining a group. It is passed into
     * SkuPopupWindow. For activeState 2 and 3 it decides in onComplete whether a normal order is
     * sent or the group or bargain screen opens.
     */
    private boolean isSingleBuy = true;
    /**
     * Link opened through CommonUtils2.handleSchemeUrl when the footer's toXiangQing view is
     * tapped.
     */
    private String bgUrl;
    /**
     * 店铺号
     */
    private String shopNo = "";
    /**
     * 店铺名
     */
    private String shopName;
    /**
     * 返回
     */
    private ImageView backIcon;
    /**
     * Shop icon, wired to onClick.
     */
    private ImageView shopIcon;
    /**
     * 规格数量
     */
    private TextView specCountText;
    /**
     * Tab bar whose four tabs scroll to the product, review, detail and recommendation sections.
     * The scroll listener also moves its selection.
     */
    private CommonTabLayout tabLayout;
    /**
     * initTabs appends one entry per title and does not clear the list first.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * 店铺推荐
     */
    private ProductTuiJianAdapter shopRecommendAdapter;
    /**
     * Holds at most three shop recommendations, copied in showProductDetail.
     */
    private List<ProductDetailBean.ShopRecommendListBean> shopRecommendList = new ArrayList<>();
    /**
     * Title of the platform activity panel. It is hidden when detail_title is empty.
     */
    private TextView activityTitleText;
    /**
     * 商品评论
     */
    private TextView reviewTotalText;
    /**
     * Platform activity image. It is hidden when detail_pic is empty.
     */
    private ImageView activityImage;
    /**
     * Panel shown only when result.isIsplat() is true. Its background is loaded from detail_bg,
     * with a solid colour if that load fails.
     */
    private LinearLayout specialActivityLayout;
    /**
     * Activity price in the platform panel.
     */
    private TextView specialPrice;
    /**
     * Struck-through market price in the platform panel.
     */
    private TextView specialOldPriceText;
    /**
     * Sale start date and time, shown when the start time is later than the server's current time.
     */
    private TextView startTimeText;
    /**
     * Shown instead of the countdown when showtime is 0 or the time values fail to parse.
     */
    private LinearLayout noActivityLayout;
    /**
     * Countdown block of the platform panel.
     */
    private LinearLayout activityTimeLayout;
    /**
     * Review count from the server. At 0 the empty review layout is shown, and that layout then
     * marks the review section for tab syncing and tab jumps.
     */
    private int reviewTotal;
    /**
     * 商品推荐Adapter
     */
    private LikedAdapter2 likedAdapter;
    /**
     * Guess-you-like section. Its top marks the start of tab 3 and the end of the detail section.
     */
    private LinearLayout likeLayout;
    /**
     * 推荐列表
     */
    private LinearLayout recommendContainer;
    /**
     * Shown when the shop has no recommendations.
     */
    private LinearLayout emptyRecommendLayout;
    /**
     * 猜你喜欢列表
     */
    private RecyclerView likedRecyclerView;
    /**
     * 评论布局
     */
    private LinearLayout reviewContainer;
    /**
     * 评论列表
     */
    private RecyclerView reviewRecyclerView;
    /**
     * 评论Adapter
     */
    private ProductPingJiaAdapter reviewAdapter;
    /**
     * 推荐列表
     */
    private RecyclerView recommendRecyclerView;
    /**
     * 详情图片
     */
    private SpcAdapter specAdapter;

    /**
     * Shows specModelList in the horizontal spec preview row.
     */
    private ProductGGAdapter ggAdapter;

    /**
     * Backing list of likedAdapter. It is cleared and refilled on each showProductDetail.
     */
    private List<ProductDetailBean.RecommendListBean> recommendList = new ArrayList<>();
    /**
     * Set to true when the product is deleted or not on sale. The shown code only ever sets it to
     * true. It blocks the buy, favourite and join clicks with a toast, and it keeps
     * updateSeckillPrice out of flash-sale mode.
     */
    private boolean isOffShelf = false;
    /**
     * 42dp in pixels. It is taken off each section top so a tab jump leaves the section just under
     * the tab bar.
     */
    private int tabHeight;
    /**
     * Scroll offset where the tab bar becomes fully opaque: tabHeight plus toolbarHeight. It is
     * set in bindAllViews after toolbarHeight is known from initViews.
     */
    private int tabTriggerY;
    /**
     * 44dp plus the status bar height, computed in initViews before bindAllViews reads it.
     */
    private int toolbarHeight;
    /**
     * Its first global layout is used as the signal to install the scroll listener.
     */
    private LinearLayout topLayout;
    /**
     * Shows "current/total" for the media pager. The total counts the video page when there is
     * one.
     */
    private TextView pageIndexText;
    /**
     * 1 means buy now and 2 means add to cart. submitOrder sends "BUY_NOW" only for 1, and the
     * value is also passed into SkuPopupWindow.
     */
    private int buyType;
    /**
     * 评论内容
     */
    private TextView reviewContentText;
    /**
     * 评论用户名
     */
    private TextView reviewNameText;
    /**
     * 评论头像
     */
    private ImageView reviewHeadImage;
    /**
     * 商品信息数据
     */
    private ProductDetailBean productDetail;
    /**
     * 规格模型
     */
    private GoodsAttrsBean goodsAttrs;

    /**
     * 商品参数布局
     */
    private LinearLayout attrLayout;
    /**
     * 商品规格基础数据
     */
    private List<ProductDetailBean.DataBean.ProductSpecListBean> specList = new ArrayList<>();
    /**
     * 参数文字
     */
    private TextView attrNameText;

    //图片分享
    private ShareHelper shareHelper;
    /**
     * Server attributes followed by entries parsed from the pdt_desc JSON. AttrPopupWindow shows
     * this list.
     */
    private List<ProductDetailBean.Attr> attrList = new ArrayList<>();
    /**
     * Fragment argument "points". A non-empty value switches the page to points exchange.
     * newInstance puts only "id", so with that factory it stays null and the normal buy flow
     * applies.
     */
    private String pointsParam;
    /**
     * Spec-selection row. It is hidden when the product has no spec groups, and the group-buy and
     * bargain panels also hide it.
     */
    private LinearLayout attrSelectLayout;
    /**
     * Quantity used when an order skips the SKU popup. No shown code changes it from 1.
     */
    private int quantityValue = 1;
    /**
     * Spec preview items: up to three images from the first spec group that has images, or else
     * one text value.
     */
    private List<ProductGGModel> specModelList = new ArrayList<>();
    /**
     * 标签文字
     */
    private String[] tabTitles = {"宝贝", "评价", "详情", "推荐"};

    /**
     * Activity description row. It is hidden when activitydesc is null or empty.
     */
    private LinearLayout activityLayout;
    /**
     * Activity description, rendered from HTML with Html.fromHtml.
     */
    private TextView activityText;
    /**
     * Product images only, with no video entry. It goes to PicturePreviewActivity, which is why
     * previewImage moves the pager position back by one when a video page exists.
     */
    private List<LocalMedia> previewMediaList = new ArrayList<>();
    /**
     * Raw image paths, filled without the OSS conversion that previewMediaList gets.
     */
    private List<Object> picUrlList = new ArrayList<>();
    /**
     * Whether backToTopLayout is currently moved into view. It takes the return value of the
     * CommonUtils translate helpers, so each helper runs only on a change of state.
     */
    private boolean isTopBarShown;
    /**
     * Media for the first review's thumbnails. A review video, when present, is inserted at index
     * 0.
     */
    private List<LocalMedia> reviewMediaList = new ArrayList<>();
    /**
     * Video parsed from the first review's content_serv JSON. It is added to reviewMediaList only
     * when that review also has pictures.
     */
    private MyAppraiseModel.AllVideoBean reviewVideo;
    /**
     * Tag text put before the title of virtual products (isvirtual "1") as a rounded red span.
     */
    private String selectionLabel = "严选";
    /**
     * Created on first use and reused, except that showSkuPopup builds a new one whenever isGroup
     * is true.
     */
    private SkuPopupWindow skuPopup;
    /**
     * Static, so it is shared by every instance. newInstance sets it and stopDetail dismisses it,
     * which means the last newInstance call decides which dialog is closed.
     */
    private static ProductDetailsDialog detailDialog;
    /**
     * A non-empty value puts a video page at index 0 of pictureList and gates all small-window
     * video handling.
     */
    private String videoUrl;
    /**
     * Cover used for the video page when the product has no images.
     */
    private String videoPicUrl;
    /**
     * Video tab label. The pager listener restyles it as selected on page 0.
     */
    private TextView videoText;
    /**
     * Picture tab label, styled as selected on any page after 0.
     */
    private TextView picText;
    /**
     * Media pager. showProductDetail sets its adapter, and the "refresh_position" event moves it.
     */
    private ViewPager mediaPager;
    /**
     * Video/picture switch. showProductDetail sets it to GONE in both branches.
     */
    private LinearLayout mediaTypeLayout;
    /**
     * Video tab background. It turns red while page 0 is selected.
     */
    private LinearLayout videoTagLayout;
    /**
     * 直播
     */
    public static boolean isLiving;
    /**
     * Scratch list that getCoponsRange clears and refills on each call.
     */
    List<ProductCoponModel.DataBean> availableCoupons = new ArrayList<>();
    /**
     * Back-to-top button. The scroll listener moves it in when the detail section is reached and
     * out above it.
     */
    private LinearLayout backToTopLayout;
    /**
     * Video tab icon. It is tinted grey when a picture page is selected.
     */
    private ImageView videoSmallIcon;
    /**
     * Set by MediaPagerAdapter.getItem when the video page is created, and null until then. That
     * is why every video call here checks it first.
     */
    private ProductVideoFragment videoFragment;
    /**
     * true while the video plays in the small floating window. It guards showSmallVideo and
     * hideSmallVideo so each runs once per change.
     */
    private boolean isSmallVideoShowing;
    /**
     * Unit price used for coupon choice and passed to SkuPopupWindow. updateSeckillPrice, the
     * isplat branch and the points branch set it. When the price string is neither a number nor a
     * range, it keeps its previous value.
     */
    private double price;
    /**
     * Bargain activity price.
     */
    private TextView bargainPriceText;
    private String selectedAttr = "";
    /**
     * Subsidy label. showBargainPanel sets it to memberprice minus activityprice.
     */
    private QMUIRoundButton subsidyButton;
    /**
     * Shop price in the group panel, formatted from memberprice.
     */
    private QMUIRoundButton groupShopPriceButton;
    /**
     * Group activity price. Its decimal part is styled by CommonUtils.spanDecimalPart.
     */
    private TextView groupPriceText;
    /**
     * Display-only rating stars, set from the product score.
     */
    private Star ratingStar;
    /**
     * Last vertical offset reported by the scroll listener. The tab jumps and the back-to-top
     * button scroll by the difference from this value.
     */
    private int scrollY;
    /**
     * Page scroll view. It stays hidden until showProductDetail runs, and its listener drives the
     * tab bar and the small video window.
     */
    private ParallaxScrollView scrollView;
    /**
     * Shop name passed to openGroupBuy, from getShopname.
     */
    private String shopTitle;
    /**
     * The order waiting on the coupon request. It is read back in showCouponClaimedBeforeOrder.
     */
    private String pendingGoodsNo;
    /**
     * Product id of the pending order.
     */
    private int pendingGoodsId;
    /**
     * Quantity of the pending order.
     */
    private int pendingQuantity;
    /**
     * Product image used when the chosen SKU has no picture of its own in the points-exchange
     * path.
     */
    private String productPicUrl;
    /**
     * Points multiplier: the exchange label shows price × integral.
     */
    private int integral;
    /**
     * Bargain panel, shown by showBargainPanel.
     */
    private RelativeLayout bargainLayout;
    /**
     * Month-card refund text. It is set only when the result carries a hongbao value.
     */
    private TextView monthCardText;

    /**
     * 商品图片区域
     */
    private FrameLayout bannerContainer;
    /**
     * Horizontal row of spec previews, backed by ggAdapter.
     */
    private RecyclerView specRecyclerView;
    /**
     * 已下架
     */
    private TextView offShelfText;
    /**
     * Tab bar container. It is hidden at the top of the page and fades in as the page scrolls.
     */
    private FrameLayout tabContainer;
    /**
     * 详情布局
     */
    private LinearLayout detailLayout;
    /**
     * 购物车
     */
    private ImageView cartIcon;
    /**
     * Page content. It stays hidden until showProductDetail has filled every section.
     */
    private View contentView;

    /**
     * Picks the coupon to show on the buy button. The first pass keeps each coupon whose threshold
     * (minusprice) is at most price. The second pass walks those from the end and returns the
     * first one the user may still claim (use_count < limitnum), or null. Example: at price 100
     * with thresholds [50, 200, 80], the kept list is [50, 80]. 80 is checked first, and if its
     * claims are used up the result is 50.
     */
    private ProductCoponModel.DataBean getCoponsRange(List<ProductCoponModel.DataBean> couponSource, double price) {
        availableCoupons.clear();
        for (int i = 0; i < couponSource.size(); i++) {
            ProductCoponModel.DataBean dataBean = couponSource.get(i);
            double minprice = dataBean.getMinusprice();
            if (price >= minprice) {
                availableCoupons.add(dataBean);
            }
        }
        if (availableCoupons != null && availableCoupons.size() > 0) {
            for (int i = availableCoupons.size() - 1; i >= 0; i--) {
                ProductCoponModel.DataBean vCouponItem = availableCoupons.get(i);
                double minusprice = vCouponItem.getMinusprice();
                int limitnum = vCouponItem.getLimitnum(); //限领次数
                int use_count = vCouponItem.getUse_count(); //用户已领次数
                // The price check repeats the first pass; the claim limit is the new condition
                // here.
                if (price >= minusprice && use_count < limitnum) { //求出符合条件的 最大优惠券
                    return vCouponItem;
                }
            }
        }
        return null;
    }

    /**
     * Group-buy panel for activeState 2. It hides the normal, flash-sale and spec rows and fills
     * the prices: activityprice for the group price, memberprice for the shop price, and price2
     * (the lower bound of the range, parsed by the caller) for buying alone. It then splits
     * pintuanlist into pages of two for the flipping list.
     */
    private void showGroupPanel(ProductDetailBean detail_result, double price2) {
        if (detail_result == null)
            return;
        noSeckillLayout.setVisibility(View.GONE);
        groupPanel.setVisibility(View.VISIBLE);
        attrSelectLayout.setVisibility(View.GONE);
        seckillLayout.setVisibility(View.GONE);
        seckillLabel.setVisibility(View.GONE);

        priceText.setText(detail_result.getData().getPrice());
        priceLabelText.setText("拼团优惠价");
        groupIfText.setVisibility(activeState == 2 ? View.VISIBLE : View.GONE);
        groupButtonLayout.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);

        /**拼团视图**/
        groupPriceText.setText(CommonUtils.spanDecimalPart(CommonUtils.formatMoney(detail_result.getInfo().getActivityprice())));
        groupShopPriceButton.setText("¥ " + CommonUtils.formatMoney(detail_result.getInfo().getMemberprice()));
        singleBuyText.setText(SpanTextBuilder.of(getContext(), "单独购买\n").setTextSize(13).setBold(true)
                .append("¥ " + price2).setTextSize(11).build());
        groupBuyText.setText(SpanTextBuilder.of(getContext(), "发起拼团\n").setTextSize(13).setBold(true)
                .append("¥ " + detail_result.getInfo().getActivityprice()).setTextSize(11).build());
        //拼团列表，每页两条
        List<ProductDetailBean.PintuanlistBean> pintuanlist = detail_result.getPintuanlist();
        if (pintuanlist != null && pintuanlist.size() > 0) {
            groupLayout.setVisibility(View.VISIBLE);
            int size = pintuanlist.size();
            // Full pages of two. Five entries give two pages, [0,2) and [2,4), and the odd check
            // below adds [4,5) as a third page.
            int pageCount = size / 2;
            groupList.clear();
            for (int i = 0; i < pageCount; i++) {
                // subList returns a view backed by pintuanlist, not a copy.
                List<ProductDetailBean.PintuanlistBean> subList = pintuanlist.subList(i * 2, (i + 1) * 2);
                groupList.add(subList);
            }
            if (size % 2 != 0) {
                List<ProductDetailBean.PintuanlistBean> subList = pintuanlist.subList(size - 1, size);
                groupList.add(subList);
            }
            groupAdapter.setData(getContext(), groupList);
            // More than two entries means at least two pages, so the list flips. With one or two
            // entries there is a single page and flipping stops.
            if (size > 2) {
                groupScrollLayout.startFlipping();
            } else {
                groupScrollLayout.stopFlipping();
            }
        } else {
            groupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends an add-to-cart request for both add to cart and buy now. buyType 1 adds the "BUY_NOW"
     * flash type, and any other value sends an empty one. The response comes to
     * showAddToCartResult, which opens SubmitOrderActivity when cart item ids come back.
     */
    private void submitOrder(String goodNo, int productId, int quantity) {
        String flash_type = "";
        if (buyType == 1) {
            flash_type = "BUY_NOW";
        }
        loadingDialog.show();
        productPresenter.addToCart(productId + "", goodNo, quantity + "", flash_type, UserPrefs.getUserId(), "1");
    }

    /**
     * Fills the price block. State "1" on a product still on sale gives flash-sale mode: the
     * countdown runs for endtime - datenow, with 0 if either value does not parse, and price
     * becomes activityprice. Otherwise price comes from the data price string, whose lower bound
     * is taken when it is a range.
     */
    private void updateSeckillPrice(ProductDetailBean result, String state) {

        if ("1".equals(state) && !isOffShelf) {
            String endtime;
            String datenow;
            try {
                endtime = result.getEndtime();
                datenow = result.getDatenow();

                // Both values are server strings. A null or non-numeric value throws, and the
                // catch starts the countdown at 0.
                long endL = Long.parseLong(endtime);
                long datenowL = Long.parseLong(datenow);
                seckillCountdown.start(endL - datenowL);
            } catch (Exception e) {
                seckillCountdown.start(0);
            }
            noSeckillLayout.setVisibility(View.GONE);
            seckillLayout.setVisibility(View.VISIBLE);
            seckillLabel.setVisibility(View.VISIBLE);

            price = result.getInfo().getActivityprice();
            priceText.setText(CommonUtils.formatMoney(price));
            seckillPriceText.setText(CommonUtils.formatMoney(price));
            seckillRawPriceText.setText("¥ " + CommonUtils.formatMoney(result.getInfo().getMarketprice()));
        } else {
            noSeckillLayout.setVisibility(View.VISIBLE);
            seckillLayout.setVisibility(View.GONE);
            seckillLabel.setVisibility(View.GONE);

            priceText.setText(result.getData().getPrice());
            String priceMap = result.getData().getPrice();
            if (CommonUtils.isDouble(priceMap)) {
                price = Double.valueOf(result.getData().getPrice());
            } else {
                // A range such as "59.9-89.9" yields 59.9. A first part that is not numeric gives
                // 0.
                if (priceMap.contains("-")) {
                    String[] split = priceMap.split("-");
                    if (split.length > 0) {
                        if (CommonUtils.isDouble(split[0])) {
                            price = Double.valueOf(split[0]);
                        } else {
                            price = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs productDetail to be loaded. The favourite request's answer comes to collectGoods,
     * which updates the icon and favoriteState.
     */
    private void collectProduct() {
        ProductDetailBean.InfoBean info = productDetail.getInfo();
        if (info != null) {
            loadingDialog.show();
            productPresenter.addProductCollection(UserPrefs.getUserId(), "" + info.getId());
        } else {
            ToastUtil2.showToast("收藏失败");
        }
    }


    /**
     * The order details are stored here because showCouponClaimedBeforeOrder reads them to
     * resume the order once the coupon request returns. Only one order can be pending at a time;
     * a second call overwrites the first.
     */
    private void requestAddToCart(String goodsno, int productId, int quantity) {
        this.pendingGoodsNo = goodsno;
        this.pendingGoodsId = productId;
        this.pendingQuantity = quantity;
        loadingDialog.show();
        couponPresenter.receiveCouponBeforeOrder(UserPrefs.getUserId(), couponId + "");
    }

    /**
     * Stores the dialog in the static detailDialog and puts only "id" into the arguments. With
     * this factory, initViews therefore reads points as null and isLiving as false.
     */
    public static ProductdetailFragment newInstance(int id, ProductDetailsDialog dialog) {
        detailDialog = dialog;
        ProductdetailFragment fragment = new ProductdetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Continues the order saved by requestAddToCart even when the claim failed; a failure only
     * shows the server message first. Afterwards the shop coupon list is reloaded, so the coupon
     * row shows the new claim counts.
     */
    @Override
    public void showCouponClaimedBeforeOrder(BaseResponse<BaseBean> result) {
        if (result.getCode() != 0) {
            ToastUtil2.showToast(result.getMsg());
        }
        submitOrder(pendingGoodsNo, pendingGoodsId, pendingQuantity);
        loadShopCoupons();
    }

    /**
     * Marks the product as a favourite in the UI only when the server code is 0; any other code
     * shows the server message and changes nothing.
     */
    @Override
    public void collectGoods(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            collectIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_shang_shouchang));
            favoriteState = 1;
            ToastUtil2.showToast("收藏成功");
        } else {
            ToastUtil2.showToast(result.getMsg());
        }
    }

    /**
     * Reads the arguments, creates both presenters and sends the detail request before binding the
     * views. Screen metrics are taken before bindAllViews because goodsItemWidth and toolbarHeight
     * feed the adapter widths and tabTriggerY there.
     */
    @Override
    protected void initViews(View rootView) {
        EventBus.getDefault().register(this);
        productId = getArguments().getInt("id", 0);
        pointsParam = getArguments().getString("points");
        isLiving = getArguments().getBoolean("isLiving", false);
        couponPresenter = new CouponListPresenter(this);
        productPresenter = new GoodsPresenter(this);
        loadingDialog.show();
        productPresenter.loadProductDetail(productId + "", UserPrefs.getUserId(), UserPrefs.getUserRank(), "", "0");
        // 获取屏幕宽度
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        density = outMetrics.density;
        screenWidthDp = (int) (screenWidth / density);
        // At 1080px and density 3, screenWidthDp is 360 and each cell is (360 - 40) / 3 = 106dp.
        goodsItemWidth = (screenWidthDp - 40) / 3;
        shareHelper = new ShareHelper(getContext());
        toolbarHeight = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 44)
                + com.qmuiteam.qmui.util.QMUIDisplayHelper.getStatusBarHeight(getContext());
        bindAllViews(rootView);

        livingLayout = rootView.findViewById(R.id.ly_living);
        livingLayout.setOnClickListener(this);
        // In live mode the float window's ly_float view is routed to this fragment's onClick as
        // well.
        if (isLiving) {
            IFloatWindow mWindow = FloatWindow.get();
            if (mWindow != null) {
                mWindow.getView().findViewById(R.id.ly_float).setOnClickListener(this);
            }
        }
        monthCardText = rootView.findViewById(R.id.tv_month_card_discount);
        rootView.findViewById(R.id.ly_month_card).setOnClickListener(this);
    }

    /**
     * Shows the server message whatever the result code, then reloads the coupons so their claim
     * counts refresh.
     */
    @Override
    public void showCouponClaimed(BaseResponse<BaseBean> result) {
        ToastUtil2.showToast(result.getMsg());
        loadShopCoupons();
    }

    /**
     * Reverses the server list in place before binding, the same reversal showProductDetail
     * applies to the coupons that come with the detail.
     */
    @Override
    public void showCouponList(BaseResponse<List<CouponListBean>> result) {
        if (result.getCode() == 0) {
            List<CouponListBean> mData = result.getData();
            Collections.reverse(mData);
            bindCoupons(mData);
        }
    }

    /**
     * Opens SubmitOrderActivity with the returned cart item ids as a JSON array string and type 1
     * whenever ids come back, whatever buyType was. The launch is skipped when
     * DoubleUtils.isFastDoubleClick reports true. On success the SKU popup is closed even if no
     * ids came back, and the server message is shown in every case.
     */
    @Override
    public void showAddToCartResult(BaseResponse<List<String>> result) {

        if (result.getCode() == 0) {
            List<String> cartItemIds = result.getData();
            if (cartItemIds != null && cartItemIds.size() > 0) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent1 = new Intent(getContext(), SubmitOrderActivity.class);
                    Gson gson = new Gson();
                    String liststring = gson.toJson(cartItemIds);
                    intent1.putExtra("data", liststring);
                    intent1.putExtra("type", 1);
                    startActivity(intent1);
                }
            }
            if (skuPopup != null) {
                skuPopup.dismiss();
            }
        }
        ToastUtil2.showToast(result.getMsg());
    }

    /**
     * Binds every view, wires the click listeners to onClick, and builds the recycler views,
     * adapters, tab bar, scroll listener and pager listener. It must run before showProductDetail,
     * which writes to these fields without null checks.
     */
    @SuppressLint({"WrongViewCast", "WrongConstant"})
    public void bindAllViews(View rootView) {
        /**
         * 优惠券
         */
        couponContainer = rootView.findViewById(R.id.ly_coupon);
        couponText1 = rootView.findViewById(R.id.tv_activity_coupon1);
        couponText2 = rootView.findViewById(R.id.tv_activity_coupon2);
        couponContainer.setOnClickListener(this);
        buyLayout = rootView.findViewById(R.id.ly_buy);
        integralExchangeText = rootView.findViewById(R.id.tv_integral_exchange);
        integralExchangeText.setOnClickListener(this);
        addCartText = rootView.findViewById(R.id.tv_jiarugouwuche);
        addCartText.setOnClickListener(this);
        buyNowButton = rootView.findViewById(R.id.tv_lijigoumai);
        buyNowButton.setOnClickListener(this);
        backToTopLayout = rootView.findViewById(R.id.ly_to_top);
        backToTopLayout.setOnClickListener(this);
        shareTargetLayout = rootView.findViewById(R.id.ll);
        //已下架
        offShelfText = rootView.findViewById(R.id.tvYixiajia);
        activityLayout = rootView.findViewById(R.id.rel_huodong);
        attrNameText = rootView.findViewById(R.id.tv_attrName);
        activityText = rootView.findViewById(R.id.tv_huodong);

        attrLayout = rootView.findViewById(R.id.lin_canshu);
        attrLayout.setOnClickListener(this);
        attrSelectLayout = rootView.findViewById(R.id.lin_xuanze);
        attrSelectLayout.setOnClickListener(this);
        //选择
        selectedSpecText = rootView.findViewById(R.id.tvquanze);
        selectedSpecText.setText("请选择");
        specCountText = rootView.findViewById(R.id.tvggnum);
        specRecyclerView = rootView.findViewById(R.id.ggRecyclerView);
        // Horizontal list, so the spec thumbnails sit in one row next to the count text.
        LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(getContext());
        goodsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        specRecyclerView.setLayoutManager(goodsLayoutManager);
        ggAdapter = new ProductGGAdapter(R.layout.layout_product_gg_recy_item, specModelList, getContext());
        specRecyclerView.setAdapter(ggAdapter);
        couponLayout = rootView.findViewById(R.id.lin_youhuiquan);
        couponLayout.setOnClickListener(this);
        // The two coupon threshold texts are declared at the end of the class.
        couponPriceText1 = rootView.findViewById(R.id.tvCoupon_1);
        couponPriceText2 = rootView.findViewById(R.id.tvCoupon_2);
        /**
         * 正常
         */
        noSeckillLayout = rootView.findViewById(R.id.lin_no_miaosha);
        noSeckillLayout = rootView.findViewById(R.id.lin_no_miaosha);
        seckillLayout = rootView.findViewById(R.id.rel_miaosha);
        specialActivityLayout = rootView.findViewById(R.id.ly_special_activity);
        activityTitleText = rootView.findViewById(R.id.tv_activity_title);
        activityImage = rootView.findViewById(R.id.iv_activity_img);
        specialPrice = rootView.findViewById(R.id.tv_special_price);
        specialOldPriceText = rootView.findViewById(R.id.tv_special_old_price);
        startTimeText = rootView.findViewById(R.id.tv_start_time);
        noActivityLayout = rootView.findViewById(R.id.ly_activity_nol);
        activityTimeLayout = rootView.findViewById(R.id.ly_activity_time);
        timeCountdown = rootView.findViewById(R.id.cv_time);
        ratingStar = rootView.findViewById(R.id.mRatingBar);
        // Display only: the stars take neither clicks nor input and show the server score.
        ratingStar.setClick(false);
        ratingStar.setEnabled(false);
        rootView.findViewById(R.id.lin_fenxian).setOnClickListener(this);
        seckillCountdown = rootView.findViewById(R.id.cv_countdownViewTest1);
        //全部点击
        rootView.findViewById(R.id.tvChaKanQuanBu).setOnClickListener(this);
        //店铺点击
        rootView.findViewById(R.id.rel_dianpu).setOnClickListener(this);
        rootView.findViewById(R.id.lin_jindian).setOnClickListener(this);
        rootView.findViewById(R.id.ly_shop).setOnClickListener(this);

        rootView.findViewById(R.id.tvDianpuChaKanQuanBu).setOnClickListener(this);
        detailLayout = rootView.findViewById(R.id.ly_detail);
        reviewRecyclerView = rootView.findViewById(R.id.evRecyclerView);
        recommendRecyclerView = rootView.findViewById(R.id.tjRecyclerView);
        likeLayout = rootView.findViewById(R.id.ly_like);
        recommendContainer = rootView.findViewById(R.id.lin_tuijian);
        emptyRecommendLayout = rootView.findViewById(R.id.lin_null_tuijian);
        // Three columns, matching the (screenWidthDp - 40) / 3 width that is passed to the
        // recommendation adapter.
        recommendRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recommendRecyclerView.setNestedScrollingEnabled(false);
        recommendRecyclerView.setFocusableInTouchMode(false);

        emptyReviewLayout = rootView.findViewById(R.id.lin_null_pingjia);
        // Four columns, matching the quarter-width itemWidth that is given to reviewAdapter
        // further down.
        reviewRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        likedRecyclerView = rootView.findViewById(R.id.likeRecyclerView);
        ((SimpleItemAnimator) likedRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        likedRecyclerView.setNestedScrollingEnabled(false);
        likedRecyclerView.setFocusableInTouchMode(false);
        likedRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // A large view cache plus its own pool, so cells already laid out inside the scroll view
        // are kept rather than rebound.
        likedRecyclerView.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool hotCacheGoods = new RecyclerView.RecycledViewPool();
        likedRecyclerView.setRecycledViewPool(hotCacheGoods);

        reviewTotalText = rootView.findViewById(R.id.tvPingJia_total);
        reviewContainer = rootView.findViewById(R.id.lin_pingjia);
        reviewContainer.setOnClickListener(this);
        reviewContentText = rootView.findViewById(R.id.tvPingJiaContext);
        reviewNameText = rootView.findViewById(R.id.tvPingJiaName);
        reviewHeadImage = rootView.findViewById(R.id.img_pingjia_head);

        topLayout = rootView.findViewById(R.id.ly_top);
        shopIcon = rootView.findViewById(R.id.img_dian);
        shopIcon.setOnClickListener(this);
        cartIcon = rootView.findViewById(R.id.img_gouwuche);
        cartIcon.setOnClickListener(this);

        backIcon = rootView.findViewById(R.id.iv_header_left);
        rootView.findViewById(R.id.iv_small_close).setOnClickListener(this);
        backIcon.setOnClickListener(this);

        contentView = rootView.findViewById(R.id.ly_parent);
        // Both stay hidden until showProductDetail has data, so empty placeholders are not shown.
        contentView.setVisibility(View.GONE);
        scrollView = rootView.findViewById(R.id.mScrollView);
        scrollView.setVisibility(View.GONE);

        rootView.findViewById(R.id.rel_kefu).setOnClickListener(this);
        bannerContainer = rootView.findViewById(R.id.rel);

        shopNameText = rootView.findViewById(R.id.shop_name);
        rawPriceText = rootView.findViewById(R.id.raw_price);
        seckillRawPriceText = rootView.findViewById(R.id.raw_price_miaosha);
        rawPriceText.getPaint().setAntiAlias(true);
        // setFlags replaces every paint flag, so anti-aliasing is set again together with
        // strike-through.
        rawPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        seckillRawPriceText.getPaint().setAntiAlias(true);
        seckillRawPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        rootView.findViewById(R.id.rel_shouchang).setOnClickListener(this);
        mediaPager = (ViewPager) rootView.findViewById(R.id.mViewPager);
        mediaTypeLayout = rootView.findViewById(R.id.ly_page_type);
        videoSmallIcon = rootView.findViewById(R.id.iv_video_small);
        videoTagLayout = rootView.findViewById(R.id.ly_tag_video);
        videoText = rootView.findViewById(R.id.tv_video);
        picText = rootView.findViewById(R.id.tv_pic);
        videoText.setOnClickListener(this);
        picText.setOnClickListener(this);
        pageIndexText = rootView.findViewById(R.id.tv_yeshu);
        this.titleText = rootView.findViewById(R.id.tv_title);
        seckillLabel = rootView.findViewById(R.id.tv_miaosha);
        priceText = rootView.findViewById(R.id.price);
        seckillPriceText = rootView.findViewById(R.id.price_miaosha);
        peopleBuyText = rootView.findViewById(R.id.tv_Peoplebuy);
        logisticsTitleText = rootView.findViewById(R.id.tv_wuliuwufu);
        logisticsShortText = rootView.findViewById(R.id.tv_wuliuwufu_s);
        serviceTitleText = rootView.findViewById(R.id.tv_fuwu);
        serviceShortText = rootView.findViewById(R.id.tv_fuwu_s);
        baoBeiDescText = rootView.findViewById(R.id.tvBaobeiMiaoShu);
        baoBeiDescShortText = rootView.findViewById(R.id.tvBaobeiMiaoShu_s);
        regionText = rootView.findViewById(R.id.tvDiQu);
        expressText = rootView.findViewById(R.id.tv_kuaidi);
        shopLogoView = rootView.findViewById(R.id.shop_logo);
        collectIcon = rootView.findViewById(R.id.img_shang_shouchang);
        detailRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) detailRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        detailRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //给RecyclerView设置布局管理器
        detailRecyclerView.setLayoutManager(layoutManager);
        detailRecyclerView.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool detailCacheGoods = new RecyclerView.RecycledViewPool();
        detailRecyclerView.setRecycledViewPool(detailCacheGoods);
        specAdapter = new SpcAdapter(R.layout.sp_recy_shop_xq_item, getContext());
        specAdapter.setHasStableIds(true);
        //给RecyclerView设置适配器
        detailRecyclerView.setAdapter(specAdapter);
        tabContainer = (FrameLayout) rootView.findViewById(R.id.ly_tab);
        initTabs(rootView);
        tabHeight = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 42);
        tabTriggerY = tabHeight + toolbarHeight;
        // Waits for the first layout and then removes itself, so the scroll listener is installed
        // once. Section positions read with getTop are only meaningful after layout.
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.setScrollViewListener(new ParallaxScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ParallaxScrollView scrollView, int x, int y, int oldx, int oldy) {
                        scrollY = y;
                        // At the very top the banner is fully visible and the tab bar is hidden.
                        if (y <= 0) {
                            //顶部图完全显示
                            tabContainer.setVisibility(View.GONE);
                        } else if (y > 0 && y < tabTriggerY) {
                            // Fade-in zone: alpha grows in a straight line up to tabTriggerY. For
                            // example, with tabTriggerY 330 a scroll of 165 gives alpha 0.5.
                            float scale = (float) y / tabTriggerY;
                            tabContainer.setVisibility(View.VISIBLE);
                            tabContainer.setAlpha(scale);
                            // Back in the fade zone with the video still playing, the small-window
                            // flag is cleared.
                            if (videoFragment != null && !TextUtils.isEmpty(videoUrl)
                                    && videoFragment.getDetailVideo().isInPlayingState()) {
                                isSmallVideoShowing = false;
                            }
                        } else if (y > tabTriggerY) {
                            tabContainer.setVisibility(View.VISIBLE);
                            tabContainer.setAlpha(1.0F);
                            // The banner is a square as wide as the screen, so scrolling one
                            // screen width means the video has left view. A playing video then
                            // moves to a small window.
                            if (y >= com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(getContext())) {
                                if (videoFragment != null && !TextUtils.isEmpty(videoUrl)
                                        && videoFragment.getDetailVideo().isInPlayingState() && !isSmallVideoShowing) {
                                    isSmallVideoShowing = true;
                                    int mCurrentPosition = videoFragment.getDetailVideo().getCurrentVideoWidth();
                                    int mCurrentType = videoFragment.getDetailVideo().getCurrentVideoHeight();
                                    //滚过顶部图片后，以小窗播放视频
                                    int defaultWidth = CommonUtil.dip2px(getContext(), 140.0F);
                                    int width = mCurrentPosition == 0 ? 1 : mCurrentPosition;
                                    int defaultHeight = mCurrentType * defaultWidth / width;
                                    videoFragment.getDetailVideo().showSmallVideo(new Point(defaultWidth, defaultHeight), true, true);
                                }
                            } else {
                                if (videoFragment != null && !TextUtils.isEmpty(videoUrl)
                                        && videoFragment.getDetailVideo().isInPlayingState() && isSmallVideoShowing) {
                                    isSmallVideoShowing = false;
                                    // Hides the small window after a 50ms delay instead of at
                                    // once.
                                    videoFragment.getDetailVideo().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            videoFragment.getDetailVideo().hideSmallVideo();
                                        }
                                    }, 50);
                                }
                            }

                            // Tab syncing. Each section starts tabHeight above its view's top: the
                            // review section (or the empty review layout when there are no
                            // reviews), the detail section, then the recommendation section.
                            if (y > tabTriggerY && y < (reviewTotal == 0 ? emptyReviewLayout : reviewContainer).getTop() - tabHeight) {
                                tabLayout.setCurrentTab(0);
                            } else if (y > (reviewTotal == 0 ? emptyReviewLayout : reviewContainer).getTop() - tabHeight && y < detailLayout.getTop() - tabHeight) {
                                tabLayout.setCurrentTab(1);
                            } else if (y > detailLayout.getTop() - tabHeight && y < likeLayout.getTop() - tabHeight) {
                                tabLayout.setCurrentTab(2);
                            } else if (y > likeLayout.getTop() - tabHeight) {
                                tabLayout.setCurrentTab(3);
                            }
                        }
                        // The back-to-top button comes in once the detail section is reached and
                        // leaves above it; in the recommendation section its state is left alone.
                        if (y < detailLayout.getTop() - tabHeight) {
                            if (isTopBarShown) {
                                isTopBarShown = CommonUtils.translateYPositive(getContext(), -50, 0, backToTopLayout);
                            }
                        } else if (y > detailLayout.getTop() - tabHeight && y < likeLayout.getTop() - tabHeight) {
                            if (!isTopBarShown) {
                                isTopBarShown = CommonUtils.translateYNegative(getContext(), 0, 50, backToTopLayout);
                            }
                        }
                    }
                });
            }
        });

        // Each review thumbnail takes a quarter of the screen width minus 38dp. At 1080px and
        // density 3 that is (1080 - 114) / 4 = 241px.
        int itemWidth = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(getContext())
                - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this.getContext(), 38)) / 4;
        reviewAdapter = new ProductPingJiaAdapter(R.layout.layout_product_pingjia_img_recy_item, reviewMediaList, getContext(), itemWidth);
        reviewRecyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), reviewAdapter.getHeaderLayoutCount(), true, 1));
        reviewRecyclerView.setAdapter(reviewAdapter);

        // Tapping a review thumbnail asks for login first, then opens the full review list for
        // productId.
        reviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ar0, View view, int position) {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getContext(), PJCommodityActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });
        // goodsItemWidth is in dp, so it is multiplied by density to give the adapter a pixel
        // width.
        shopRecommendAdapter = new ProductTuiJianAdapter(R.layout.layout_product_tuijian_img_recy_item, shopRecommendList, getContext(), (int) (goodsItemWidth * density));
        recommendRecyclerView.setAdapter(shopRecommendAdapter);
        shopRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ar0, View view, int position) {
                ProductDetailBean.ShopRecommendListBean model = shopRecommendAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("adordersn", model.getAdordersn());
                intent.putExtra("isLiving", isLiving);
                startActivity(intent);
            }
        });

        likedAdapter = new LikedAdapter2(getContext());
        // Inflated with the list's parent only for layout params and not attached, because
        // addFooterView adds it to the adapter.
        View footerView = getLayoutInflater().inflate(R.layout.layout_dixian_view, (ViewGroup) likedRecyclerView.getParent(), false);
        detailBgView = footerView.findViewById(R.id.iv_background);
        footerView.findViewById(R.id.toXiangQing).setOnClickListener(this);
        likedAdapter.addFooterView(footerView);
        likedAdapter.setHasStableIds(true);
        likedRecyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), likedAdapter.getHeaderLayoutCount(), true, 1));
        likedRecyclerView.setAdapter(likedAdapter);
        likedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter ar0, View view, int position) {
                ProductDetailBean.RecommendListBean model = likedAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("adordersn", model.getAdordersn());
                intent.putExtra("isLiving", isLiving);
                startActivity(intent);
            }
        });
        //图片区域为正方形
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
        layoutParams.height = screenWidth;
        bannerContainer.setLayoutParams(layoutParams);

        mediaPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the video and picture tabs only when the switch is visible and a video
                // exists. Page 0 is then the video.
                if (mediaTypeLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoUrl)) {
                    if (position == 0) {
                        //视频
                        videoSmallIcon.setImageResource(R.drawable.ic_s);
                        videoTagLayout.setBackgroundResource(R.drawable.shape_theme_red);
                        videoText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                        picText.setBackgroundResource(R.drawable.shape_theme_white);
                        picText.setTextColor(getResources().getColor(R.color.black_3));
                    } else {
                        //图片
                        Drawable drawable = videoSmallIcon.getDrawable();
                        drawable = DrawableTintUtil.tintDrawable(drawable, R.color.black_666666);
                        videoSmallIcon.setImageDrawable(drawable);
                        videoTagLayout.setBackgroundResource(R.drawable.shape_theme_white);
                        videoText.setTextColor(getResources().getColor(R.color.black_3));
                        picText.setBackgroundResource(R.drawable.shape_theme_red);
                        picText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                    }
                }

                pageIndexText.setVisibility(View.VISIBLE);
                // The total counts the video page too, because pictureList includes it at index 0.
                pageIndexText.setText((position + 1) + "/" + pictureList.size());
                // Leaving page 0 pauses a playing video.
                if (position > 0) {
                    if (videoFragment != null && videoFragment.getDetailVideo() != null && videoFragment.getDetailVideo().isInPlayingState()) {
                        videoFragment.getDetailVideo().onVideoPause();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rootView.findViewById(R.id.iv_share).setOnClickListener(this);
        rootView.findViewById(R.id.ly_search).setOnClickListener(this);
        groupLayout = rootView.findViewById(R.id.ly_group_scroll);
        groupScrollLayout = rootView.findViewById(com.huawei.updatesdk.R.id.scroll_layout);
        groupAdapter = new PintuanGroupAdapter();
        groupScrollLayout.setAdapter(groupAdapter);
        // Tapping a group entry the user started opens a share popup with type "7". For anyone
        // else's group it checks on-sale status, login and own shop, then joins: directly with the
        // group id when there are no SKUs, otherwise through the SKU popup, with the group id
        // passed in as isFlash.
        groupAdapter.setOnItemClickListener(new PintuanGroupAdapter.OnPintuanItemClickListener() {
            @Override
            public void onItemClick(View view, ProductDetailBean.PintuanlistBean bean, int position) {
                int groupId = bean.getId();
                // The user id is compared as a string, so the numeric userid is concatenated with
                // "" first.
                if (("" + bean.getUserid()).equals(UserPrefs.getUserId())) {
                    //自己发起的团，分享邀请
                    shareHelper.showSharePopup(scrollView, "7", "" + groupId);
                } else {
                    if (isOffShelf) {
                        ToastUtil2.showToast("该商品已下架");
                        return;
                    }
                    buyType = 1;
                    if (UserPrefs.getUserId().equals("")) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        return;
                    }
                    if (productDetail.getData().getShopid() == UserPrefs.getShopId()) {
                        ToastUtil2.showToast("不能购买自己的商品");
                        return;
                    }
                    isSingleBuy = false;
                    if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                        startActivity(SubmitGroupBookOrderActivity.createIntent(getContext(), 0, groupId,
                                productDetail.getData().getGoods_id(), quantityValue));
                    } else {
                        showSkuPopup(view, groupId, true, false, false);
                    }
                }
            }
        });
        groupButtonLayout = rootView.findViewById(R.id.ly_group_btn);
        singleBuyText = rootView.findViewById(R.id.tv_pt_buy_single);
        groupBuyText = rootView.findViewById(R.id.tv_buy_pintuan);
        singleBuyText.setOnClickListener(this);
        groupBuyText.setOnClickListener(this);
        groupPanel = rootView.findViewById(R.id.ly_pintuan);
        priceLabelText = rootView.findViewById(R.id.tv_ptj);
        groupIfText = rootView.findViewById(R.id.tv_pt_if);
        groupPriceText = rootView.findViewById(R.id.tv_pt_price);
        groupShopPriceButton = rootView.findViewById(R.id.tv_pt_shop_price);
        bargainLayout = rootView.findViewById(R.id.ly_kanjia);
        bargainPriceText = rootView.findViewById(R.id.tv_kj_price);
        subsidyButton = rootView.findViewById(R.id.tv_subsidized_price);
        rootView.findViewById(R.id.ly_group_rule).setOnClickListener(this);
    }

    /**
     * 标签栏，点击后滚动到对应区域
     */
    private void initTabs(View rootView) {
        // One tab per title, with no icons. A second call would append the titles again.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout = rootView.findViewById(R.id.tabs);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each jump scrolls by (section top - tabHeight - scrollY), so the section lands
                // just under the tab bar. Example: review top 1500, scrollY 200 and tabHeight 126
                // give scrollBy 1174, which ends at offset 1374.
                switch (position) {
                    case 0:
                        scrollView.scrollBy(0, -scrollY);
                        break;
                    case 1:
                        scrollView.scrollBy(0, (reviewTotal == 0 ? emptyReviewLayout : reviewContainer).getTop() - scrollY - tabHeight);
                        break;
                    case 2:
                        scrollView.scrollBy(0, detailLayout.getTop() - scrollY - tabHeight);
                        break;
                    case 3:
                        scrollView.scrollBy(0, likeLayout.getTop() - scrollY - tabHeight);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabDouble(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        tabLayout.setCurrentTab(0);
    }


    /**
     * Back and small-close taps come here. When GSYVideoManager.backFromWindowFull returns true, a
     * full-screen video is left and the method stops, so the dialog stays open. Otherwise the
     * small video window is hidden after 50ms and the static detailDialog is dismissed.
     */
    public void stopDetail() {
        if (videoFragment != null) {
            if (GSYVideoManager.backFromWindowFull(getContext())) {
                return;
            }
            if (isSmallVideoShowing) {
                videoFragment.getDetailVideo().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoFragment.getDetailVideo().hideSmallVideo();
                    }
                }, 50);
            }
        }
        if (detailDialog != null) {
            detailDialog.dismiss();
        }
    }

    /**
     * Opens the picture preview at the tapped page. With a video, pager page 2 (the second image)
     * becomes preview index 1, because previewMediaList holds images only.
     */
    @SuppressLint("RestrictedApi")
    public void previewImage(View v, int position) {
        //有视频时第一页是视频，预览列表只有图片
        if (!TextUtils.isEmpty(videoUrl)) {
            position -= 1;
        }
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(getContext(), PicturePreviewActivity.class);
            intent.putExtra("previewSelectList", (Serializable) previewMediaList);
            intent.putExtra("position", position);
            intent.putExtra("hasVideo", !TextUtils.isEmpty(videoUrl));
            // 共享元素动画启动
            CommonUtils.startActivityWithTransition(getActivity(), intent, new Pair<>(v, "share_img"));
        }
    }

    /**
     * Fills the whole page from one detail result and stores it in productDetail, which the click
     * handlers read later. It works through, in order: sale status, attributes, spec models, SKU
     * stock, coupons, media, title, reviews, shop recommendations, the price panel branch, scores
     * and favourite state, the pager and the detail images. The content view is shown only at the
     * end.
     */
    @Override
    public void showProductDetail(ProductDetailBean result) {
        if (result == null) {
            return;
        }
        String hongbao = result.getHongbao();
        // Month-card refund line, shown only when the server sends a hongbao amount.
        if (!TextUtils.isEmpty(hongbao)) {
            monthCardText.setText(SpanTextBuilder.of(getContext(), "使用月卡会员购买此单可返").append(hongbao).setForegroundColor(getResources().getColor(R.color.AppRed)).append("红包").setForegroundColor(getResources().getColor(R.color.black_3)).build());
        }
        scrollView.setVisibility(View.VISIBLE);
        productDetail = result;
        integral = result.getData().getIntegral();
        String isonsale = result.getInfo().getIsonsale();
        // Off-shelf when the product is deleted (isdel "1") or not marked on sale (isonsale other
        // than "1").
        if ("1".equals(result.getInfo().getIsdel())) {
            isOffShelf = true;
        } else {
            if (!"1".equals(isonsale)) {
                isOffShelf = true;
            }
        }
        if (isOffShelf) {
            offShelfText.setVisibility(View.VISIBLE);
            // Dims every buy button with translucent white. The click handlers also check
            // isOffShelf and refuse with a toast.
            addCartText.setTextColor(Color.parseColor("#60ffffff"));
            buyNowButton.setTextColor(Color.parseColor("#60ffffff"));
            groupBuyText.setTextColor(Color.parseColor("#60ffffff"));
            singleBuyText.setTextColor(Color.parseColor("#60ffffff"));
            integralExchangeText.setTextColor(Color.parseColor("#60ffffff"));
        } else {
            offShelfText.setVisibility(View.GONE);
        }
        String db_activitydesc = result.getActivitydesc();
        if (db_activitydesc == null || "".equals(db_activitydesc)) {
            activityLayout.setVisibility(View.GONE);
        } else {
            activityText.setText(Html.fromHtml(db_activitydesc));
            activityLayout.setVisibility(View.VISIBLE);
        }
        double shippingfee = result.getShippingfee();
        String pdt_desc = result.getInfo().getPdt_desc();
        // attrList starts with the server attributes, then gets one entry per element of the
        // pdt_desc JSON array. On malformed JSON, the entries parsed before the error are kept.
        List<ProductDetailBean.Attr> list = result.getAttr();
        if (list == null) {
            list = new ArrayList<>();
        }
        attrList.clear();
        attrList.addAll(list);
        if (!TextUtils.isEmpty(pdt_desc)) {
            try {
                JSONArray array = new JSONArray(pdt_desc);
                for (int i = 0; i < array.length(); i++) {
                    String attr_name = array.getJSONObject(i).getString("attr_name");
                    String attr_value = array.getJSONObject(i).getString("attr_value");
                    ProductDetailBean.Attr attr = new ProductDetailBean.Attr();
                    attr.setAttr_name(attr_name);
                    attr.setAttr_value(attr_value);
                    attrList.add(attr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (attrList.size() == 0) {
            attrLayout.setVisibility(View.GONE);
        } else {
            attrLayout.setVisibility(View.VISIBLE);
            // The summary shows the first attribute name, or the first two joined with "、",
            // followed by "...".
            if (attrList.size() == 1) {
                attrNameText.setText(attrList.get(0).getAttr_name() + "...");
            } else if (attrList.size() >= 2) {
                attrNameText.setText(attrList.get(0).getAttr_name() + "、" +
                        attrList.get(1).getAttr_name() + "...");
            }
        }
        String isspecialoffer = result.getInfo().getIsspecialoffer(); //是否是特惠商品
        specList = result.getData().getProduct_spec_list();
        if (specList == null) {
            specList = new ArrayList<>();
        }
        specModelList.clear();
        List<GoodsAttrsBean.AttributesBean> attr_list = new ArrayList<>();
        goodsAttrs = new GoodsAttrsBean();
        if (specList.size() == 0) {
            attrSelectLayout.setVisibility(View.GONE);
        } else {
            attrSelectLayout.setVisibility(View.VISIBLE);
        }
        // Index of the first spec group that has any value with an image, or -1. It decides
        // whether the preview row shows images or text.
        int modelIndex = -1;
        for (int i = 0; i < specList.size(); i++) {
            ProductDetailBean.DataBean.ProductSpecListBean productSpecListBean = specList.get(i);
            String db_spec_id = productSpecListBean.getSpec_id();
            String db_spec_name = productSpecListBean.getSpec_name();
            String db_spec_show_type = productSpecListBean.getSpec_show_type();
            String db_spec_type = productSpecListBean.getSpec_type();
            List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> db_spec_value_list = productSpecListBean.getSpec_value_list();
            List<GoodsAttrsBean.AttributesBean.AttributesItem> specvaluelist = new ArrayList<>();
            for (int j = 0; j < db_spec_value_list.size(); j++) {
                ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean valueListBean = db_spec_value_list.get(j);
                String spec_id = valueListBean.getSpec_id();
                String spec_image = valueListBean.getSpec_image();
                String spec_private_value_id = valueListBean.getSpec_private_value_id();
                String spec_type = valueListBean.getSpec_type();
                String spec_value = valueListBean.getSpec_value();
                boolean is_checked = valueListBean.isIs_checked();
                if (spec_image != null && !"".equals(spec_image)) {
                    if (modelIndex == -1) {
                        modelIndex = i;
                    }
                }
                // Each spec value becomes an AttributesItem holding its private value id, which is
                // what the SKU combinations are matched against.
                specvaluelist.add(new GoodsAttrsBean.AttributesBean.AttributesItem(spec_type, spec_private_value_id, spec_id, spec_value, spec_image, is_checked));
            }
            //循环遍历规格
            GoodsAttrsBean.AttributesBean attributesBean = new GoodsAttrsBean.AttributesBean(db_spec_show_type, db_spec_type, db_spec_name, db_spec_id, specvaluelist);
            attr_list.add(attributesBean);
        }
        //显示3个规格值
        if (modelIndex != -1) {
            //有图片则加载图片
            List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> specValueList = specList.get(modelIndex).getSpec_value_list();
            for (int i = 0; i < specValueList.size(); i++) {
                if (i < 3) {
                    specModelList.add(new ProductGGModel(specValueList.get(i).getSpec_image(), "", 0));
                }
            }
            specCountText.setText("共" + specValueList.size() + "种" + specList.get(modelIndex).getSpec_name() + "可选");
        } else {
            // Text preview: with no images, only the first value of the first spec group is shown,
            // together with that group's value count.
            if (specList.size() != 0) {
                //无图片,且有规格则显示规格
                List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> specValueList = specList.get(0).getSpec_value_list();
                for (int i = 0; i < specValueList.size(); i++) {
                    if (i < 1) {
                        specModelList.add(new ProductGGModel("", specValueList.get(i).getSpec_value(), 1));
                    }
                }
                specCountText.setText("共" + specValueList.size() + "种" + specList.get(0).getSpec_name() + "可选");
            }
        }
        ggAdapter.notifyDataSetChanged(); //刷新视图
        goodsAttrs.setAttributes(attr_list);
        // Turns each SKU into stock data for SkuPopupWindow. Its spec_private_value_id is split on
        // "_", so "12_34" gives two GoodsInfoBean entries. onComplete and buySku later compare the
        // whole unsplit string with the chosen spec name.
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> product_HASH = result.getData().getPRODUCT_HASH();
        List<GoodsAttrsBean.StockGoodsBean> stock_goods = new ArrayList<>();
        for (int i = 0; i < product_HASH.size(); i++) {
            List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> goodsinfo = new ArrayList<>();
            GoodsAttrsBean.StockGoodsBean goodsBean = new GoodsAttrsBean.StockGoodsBean();
            ProductDetailBean.DataBean.PRODUCTHASHBean productHashBean = product_HASH.get(i);
            String sgoods_id = productHashBean.getGood_id();
            //循环规格组合
            String db_spec_private_value_id = productHashBean.getGoodsinfo().getSpec_private_value_id();
            //拆分组合
            String[] split = db_spec_private_value_id.split("_");
            for (int j = 0; j < split.length; j++) {
                GoodsAttrsBean.StockGoodsBean.GoodsInfoBean goodsInfoBean = new GoodsAttrsBean.StockGoodsBean.GoodsInfoBean();
                goodsInfoBean.setSpec_private_value_id(split[j]);
                goodsinfo.add(goodsInfoBean);
            }
            goodsBean.setGoodsID(sgoods_id);
            goodsBean.setGoodsInfo(goodsinfo);
            stock_goods.add(goodsBean);
        }
        goodsAttrs.setStockGoods(stock_goods);
        // The coupon list is reversed in place. This same reversed list later goes to
        // getCoponsRange for the buy-button label.
        List<ProductCoponModel.DataBean> coupon = result.getCoupon();
        Collections.reverse(coupon);
        List<CouponListBean> models = new ArrayList<>();
        for (int i = 0; i < coupon.size(); i++) {
            ProductCoponModel.DataBean dataBean = coupon.get(i);
            models.add(new CouponListBean(dataBean.getCouponId(), dataBean.getName(), dataBean.getBegintime(), dataBean.getEndtime(),
                    dataBean.getNum(), dataBean.getIsdel(), dataBean.getMinusprice(), dataBean.getPicurl(), dataBean.getPrice(),
                    dataBean.isIshomeshow(), dataBean.getLimitnum(), dataBean.getShopid(), dataBean.getCount(), dataBean.getUse_count()));
        }
        bindCoupons(models);
        ratingStar.setMark((float) result.getData().getScore());
        shopNo = result.getData().getShopno();
        //店铺名
        shopName = result.getData().getShopname();
        ProductDetailBean.InfoBean info = result.getInfo();
        videoPicUrl = info.getVideo_pic();
        videoUrl = info.getVideo_url();
        bgUrl = result.getBackgroundUrl();

        // Footer background below the recommendation list.
        GlideImageUtils.loadImageFitSize(getContext(), UrlUtils.toOssUrl(result.getBackgroundPicurl()), detailBgView);
        recommendList.clear();
        List<ProductDetailBean.RecommendListBean> recommendListBean = result.getRecommendlist();
        if (recommendListBean != null && recommendListBean.size() > 0) {
            likeLayout.setVisibility(View.VISIBLE);
            recommendList.addAll(recommendListBean);
        } else {
            likeLayout.setVisibility(View.GONE);
        }
        likedAdapter.setNewData(recommendList);
        previewMediaList.clear();
        picUrlList.clear();
        List<PiclistBean> piclist = result.getData().getPiclist();
        // Each image becomes a LocalMedia with an OSS URL for the full-screen preview.
        for (int i = 0; i < piclist.size(); i++) {
            String pictureImgUrl = piclist.get(i).getImg_url();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(UrlUtils.toOssUrl(pictureImgUrl));
            localMedia.setMimeType(1);
            previewMediaList.add(localMedia);
            picUrlList.add((pictureImgUrl));
        }

        pictureList.clear();
        pictureList.addAll(result.getData().getPiclist());
        //视频放在第一页
        if (!TextUtils.isEmpty(videoUrl)) {
            PiclistBean dps = new PiclistBean();
            dps.setMediaType(1);
            dps.setVideoUrl(videoUrl);
            if (pictureList.size() > 0) {
                PiclistBean dps_ = pictureList.get(0);
                dps.setImg_url(dps_.getImg_url());
            } else {
                dps.setImg_url(videoPicUrl);
            }
            pictureList.add(0, dps);
            mediaTypeLayout.setVisibility(View.GONE);
        } else {
            mediaTypeLayout.setVisibility(View.GONE);
        }
        // Before any page change the pager starts on page 1.
        pageIndexText.setText("1/" + pictureList.size());
        productName = TextUtils.isEmpty(info.getProductname()) ? "" : info.getProductname();
        productPicUrl = info.getPicurl();
        String biaoqian = result.getData().getBiaoqian();
        String isvirtual = result.getInfo().getIsvirtual();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        //虚拟 标签
        if (!TextUtils.isEmpty(isvirtual) && isvirtual.equals("1")) {
            spannableStringBuilder.append(selectionLabel + " ");
            int startIndex = spannableStringBuilder.toString().indexOf(selectionLabel);
            int endIndex = startIndex + selectionLabel.length();
            spannableStringBuilder.setSpan(new RadiusCircleBackgroundSpan(getResources().getColor(R.color.AppRed), getResources().getColor(com.luck.picture.lib.R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(getContext(), 11), startIndex, endIndex), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //标签
        if (!TextUtils.isEmpty(biaoqian)) {
            spannableStringBuilder.append(biaoqian + " ");
            int startIndex = spannableStringBuilder.toString().indexOf(biaoqian);
            int endIndex = startIndex + biaoqian.length();
            spannableStringBuilder.setSpan(new RadiusCircleBackgroundSpan(getResources().getColor(R.color.AppRed), getResources().getColor(com.luck.picture.lib.R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(getContext(), 11), startIndex, endIndex), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spannableStringBuilder.append(productName);
        titleText.setText(spannableStringBuilder);
        shopTitle = result.getData().getShopname();
        shopNameText.setText(shopTitle);
        GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.toOssUrl(result.getData().getShop_logo() == null ? "" : result.getData().getShop_logo()) + AppConstants.ossThumb200, shopLogoView);

        // Only the first review is shown in full. The name is masked to its first and last
        // character, so "abcd" shows as "a****d" and a one-character name shows that character
        // twice.
        reviewTotal = result.getData().getPingjia_total();
        if (reviewTotal == 0) {
            reviewContainer.setVisibility(View.GONE);
            emptyReviewLayout.setVisibility(View.VISIBLE);
        } else {
            reviewContainer.setVisibility(View.VISIBLE);
            emptyReviewLayout.setVisibility(View.GONE);
            ProductDetailBean.DataBean.PingjiaListBean ppl = result.getData().getPingjia_list().get(0);
            String head_url = ppl.getHead_url();
            head_url = head_url == null ? "" : head_url;
            String nickname = ppl.getNickname();
            String content_goods = ppl.getContent_goods();
            GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.toOssUrl(head_url), reviewHeadImage);
            nickname = nickname == null ? "" : nickname;
            //昵称只显示首尾字符
            if (nickname.length() == 0) {
                reviewNameText.setText("****");
            } else {
                String pjusername = nickname.substring(0, 1) + "****" +
                        nickname.substring(nickname.length() - 1, nickname.length());
                reviewNameText.setText(pjusername + "");
            }
            reviewTotalText.setText("宝贝评价(" + reviewTotal + ")");
            reviewContentText.setText(content_goods + "");
            String pjpic = ppl.getPic();
            pictureUrls.clear();
            reviewMediaList.clear();
            String content_serv = ppl.getContent_serv();
            // content_serv is parsed as the review's video JSON.
            if (content_serv != null) {
                reviewVideo = GsonUtils.fromJson3(content_serv, MyAppraiseModel.AllVideoBean.class);
            }
            // Review pictures are comma-separated. The review video is put first, but only when
            // pictures exist.
            if (pjpic != null && pjpic.length() != 0) {
                String[] split = pjpic.split(",");
                pictureUrls.addAll(Arrays.asList(split));
                for (int i = 0; i < pictureUrls.size(); i++) {
                    String headUrl = pictureUrls.get(i);
                    LocalMedia m = new LocalMedia();
                    m.setPath(UrlUtils.toOssUrl(headUrl));
                    reviewMediaList.add(m);
                }
                if (reviewVideo != null && reviewVideo.getVideourl() != null) {
                    LocalMedia m = new LocalMedia();
                    m.setMimeType(PictureConfig.TYPE_VIDEO);
                    m.setCutPath(reviewVideo.getPicurl()); //封面
                    m.setPath(UrlUtils.toOssUrl(reviewVideo.getVideourl())); //视频地址
                    reviewMediaList.add(0, m);
                }
                reviewAdapter.notifyDataSetChanged();
            }
        }

        shopRecommendList.clear();
        List<ProductDetailBean.ShopRecommendListBean> shop_recommend_list = result.getShop_recommend_list();
        if (shop_recommend_list != null && shop_recommend_list.size() != 0) {
            //最多显示3个
            if (shop_recommend_list.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    shopRecommendList.add(shop_recommend_list.get(i));
                }
            } else {
                shopRecommendList.addAll(shop_recommend_list);
            }
            recommendContainer.setVisibility(View.VISIBLE);
            emptyRecommendLayout.setVisibility(View.GONE);

        } else {
            emptyRecommendLayout.setVisibility(View.VISIBLE);
            recommendContainer.setVisibility(View.GONE);
        }
        shopRecommendAdapter.notifyDataSetChanged();
        double marketprice = result.getInfo().getMarketprice();
        rawPriceText.setText("¥ " + CommonUtils.formatMoney(marketprice));
        // Platform activity branch. It shows the activity panel and the normal buy row, sets price
        // to activityprice and the main price text to memberprice, and runs the countdown when
        // showtime is not 0. A start time later than the server's current time shows the date and
        // time of the sale start.
        if (result.isIsplat()) {
            seckillLayout.setVisibility(View.GONE);
            specialActivityLayout.setVisibility(View.VISIBLE);

            /**
             * 常态
             */
            noSeckillLayout.setVisibility(View.GONE);
            buyLayout.setVisibility(View.VISIBLE);
            addCartText.setText("加入购物车");
            buyNowButton.setText("立即购买");

            String detail_title = result.getDetail_title();
            String detail_pic = result.getDetail_pic();
            String detail_bg = result.getDetail_bg();
            if (TextUtils.isEmpty(detail_title)) {
                activityTitleText.setVisibility(View.GONE);
            } else {
                activityTitleText.setVisibility(View.VISIBLE);
                activityTitleText.setText(detail_title);
            }
            if (TextUtils.isEmpty(detail_pic)) {
                activityImage.setVisibility(View.GONE);
            } else {
                activityImage.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageSimple(getContext(), UrlUtils.toOssUrl(detail_pic), activityImage);
            }
            Glide.with(getContext()).asDrawable().load(UrlUtils.toOssUrl(detail_bg))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            specialActivityLayout.setBackgroundColor(getResources().getColor(R.color.color_ff1f1f));
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            specialActivityLayout.setBackground(resource);
                        }
                    });

            price = result.getInfo().getActivityprice();
            specialPrice.setText(CommonUtils.formatMoney(price));
            specialOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            specialOldPriceText.setText("¥ " + CommonUtils.formatMoney(result.getInfo().getMarketprice()));
            int showtime = result.getShowtime();

            String endattr = "0";
            try {
                String startattr = result.getStarttime();
                String datenowattr = result.getDatenow();
                // Empty start and current times count as 0, so start > datenow is false and no
                // start time is shown.
                long start = Long.parseLong(TextUtils.isEmpty(startattr) ? "0" : startattr);
                long datenow = Long.parseLong(TextUtils.isEmpty(datenowattr) ? "0" : datenowattr);
                if (showtime == 0) {
                    activityTimeLayout.setVisibility(View.GONE);
                    noActivityLayout.setVisibility(View.VISIBLE);
                } else {
                    endattr = TextUtils.isEmpty(result.getEndtime()) ? endattr : result.getEndtime();
                    activityTimeLayout.setVisibility(View.VISIBLE);
                    noActivityLayout.setVisibility(View.GONE);
                    // A parse failure here or in the current time lands in the catch, which hides
                    // the countdown and the start-time text.
                    long end = Long.parseLong(endattr);
                    long datenow1 = Long.parseLong(datenowattr);
                    long time = end - datenow1;
                    timeCountdown.start(time);
                }
                if (start > datenow) {
                    //未开卖，显示开卖时间
                    noSeckillLayout.setVisibility(View.VISIBLE);
                    startTimeText.setVisibility(View.VISIBLE);
                    String startAttr_ = DateUtil.formatMillis("MM月dd日", start);
                    String startTimeAttr_ = DateUtil.formatMillis("HH:mm", start);
                    startTimeText.setText(startAttr_ + "\n" + startTimeAttr_ + "开卖");
                } else {
                    noSeckillLayout.setVisibility(View.GONE);
                }
                priceText.setText(CommonUtils.formatMoney(result.getInfo().getMemberprice()));
            } catch (Exception e) {
                e.printStackTrace();
                startTimeText.setVisibility(View.INVISIBLE);
                activityTimeLayout.setVisibility(View.GONE);
                noActivityLayout.setVisibility(View.VISIBLE);
            }
        } else {
            //三种商品类型
            activeState = info.getActiveState();
            specialActivityLayout.setVisibility(View.GONE);
            // Without a points argument, activeState picks the normal, group or bargain layout.
            // With one, the page switches to points exchange.
            if (TextUtils.isEmpty(pointsParam)) {
                integralExchangeText.setVisibility(View.GONE);
                switch (activeState) {
                    case 0:
                    case 1:
                        updateSeckillPrice(result, "" + activeState);
                        buyLayout.setVisibility(View.VISIBLE);
                        addCartText.setText("加入购物车");
                        buyNowButton.setText("立即购买");

                        // Coupon button example: price 120 and a coupon of 20 off above 100 make
                        // couponId that coupon's id and the label shows 100. With no usable coupon
                        // the plain buy label stays.
                        if (coupon.size() > 0) {
                            ProductCoponModel.DataBean mCouponItem;
                            mCouponItem = getCoponsRange(coupon, price);
                            if (mCouponItem != null) {
                                double vMinusprice = mCouponItem.getMinusprice(); //满多少
                                if (price > 0 && price >= vMinusprice) {
                                    couponId = mCouponItem.getCouponId();
                                    double vPrice = mCouponItem.getPrice(); //优惠券金额
                                    double couponPrice = price - vPrice; //当前商品价格-优惠券价格

                                    buyNowButton.setText(SpanTextBuilder.of(getContext(), "领券购买\n").setBold(true)
                                            .append("券后¥" + CommonUtils.formatMoney(couponPrice)).setTextSize(11).build());
                                } else {
                                    buyNowButton.setText("立即购买");
                                }
                            }
                        } else {
                            buyNowButton.setText("立即购买");
                        }
                        break;
                    case 2://拼团
                        // A group price range such as "39.9-59.9" gives 39.9 for the buy-alone
                        // button. Anything that does not parse gives 0.
                        String activitypriceGroup = result.getData().getPrice();
                        double groupPrice;
                        if (CommonUtils.isDouble(activitypriceGroup)) {
                            groupPrice = Double.valueOf(result.getData().getPrice());
                        } else if (activitypriceGroup.contains("-")) {
                            String[] split = activitypriceGroup.split("-");
                            if (split.length > 0 && CommonUtils.isDouble(split[0])) {
                                groupPrice = Double.valueOf(split[0]);
                            } else {
                                groupPrice = 0.0;
                            }
                        } else {
                            groupPrice = 0.0;
                        }
                        showGroupPanel(result, groupPrice);
                        break;
                    case 3://砍价
                        // Same range parsing as for group buy, used for the bargain panel's
                        // buy-now button.
                        String activitypriceBargain = result.getData().getPrice();
                        double bargainPrice;
                        if (CommonUtils.isDouble(activitypriceBargain)) {
                            bargainPrice = Double.valueOf(result.getData().getPrice());
                        } else if (activitypriceBargain.contains("-")) {
                            String[] split = activitypriceBargain.split("-");
                            if (split.length > 0 && CommonUtils.isDouble(split[0])) {
                                bargainPrice = Double.valueOf(split[0]);
                            } else {
                                bargainPrice = 0.0;
                            }
                        } else {
                            bargainPrice = 0.0;
                        }
                        showBargainPanel(result, bargainPrice);
                        break;
                    default:
                        break;
                }
            } else {
                // Points exchange: the label shows the unit price times integral, so activityprice
                // 9.9 with integral 100 shows 990. Special offers with an activity id use
                // activityprice, everything else uses memberprice.
                integralExchangeText.setVisibility(View.VISIBLE);
                buyLayout.setVisibility(View.GONE);
                int activityId = productDetail.getInfo().getActivityId();
                double activityPrice = productDetail.getInfo().getActivityprice();
                double memberprice = productDetail.getInfo().getMemberprice();
                if ("1".equals(isspecialoffer) && activityId > 0) {
                    integralExchangeText.setText("立即兑换（" + CommonUtils.formatMoney(activityPrice * integral) + "积分)");
                } else {
                    integralExchangeText.setText("立即兑换（" + CommonUtils.formatMoney(memberprice * integral) + "积分)");
                }
                //积分回显
                noSeckillLayout.setVisibility(View.VISIBLE);
                seckillLayout.setVisibility(View.GONE);
                seckillLabel.setVisibility(View.GONE);

                // Points mode shows the normal price block and parses price the same way
                // updateSeckillPrice does.
                priceText.setText(result.getData().getPrice());
                String priceMap = result.getData().getPrice();
                if (CommonUtils.isDouble(priceMap)) {
                    price = Double.valueOf(result.getData().getPrice());
                } else {
                    if (priceMap.contains("-")) {
                        String[] split = priceMap.split("-");
                        if (split.length > 0) {
                            if (CommonUtils.isDouble(split[0])) {
                                price = Double.valueOf(split[0]);
                            } else {
                                price = 0;
                            }
                        }
                    }
                }
            }
        }
        peopleBuyText.setText("" + result.getData().getMonth_buycount());
        regionText.setText("" + result.getData().getRegion());
        // A fee of exactly 0 shows fixed two-decimal text; any other fee is printed as the raw
        // double.
        if (shippingfee == 0) {
            expressText.setText("快递:0.00");
        } else {
            expressText.setText("快递:" + shippingfee);
        }
        baoBeiDescText.setText("宝贝描述: " + CommonUtils.formatMoney(result.getData().getStar_intro()));
        baoBeiDescShortText.setText(getStarLevelText(result.getData().getStar_intro()));

        serviceTitleText.setText("卖家服务: " + CommonUtils.formatMoney(result.getData().getStar_logic()));
        serviceShortText.setText(getStarLevelText(result.getData().getStar_logic()));

        logisticsShortText.setText(getStarLevelText(result.getData().getStar_buyer()));
        logisticsTitleText.setText("物流服务: " + CommonUtils.formatMoney(result.getData().getStar_buyer()));
        // Any non-zero value shows the filled favourite icon.
        favoriteState = result.getIs_favorite();
        if (favoriteState != 0) {
            collectIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_shang_shouchang));
        } else {
            collectIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_shouchang));
        }
        isFavShop = result.isIs_fav_shop();
        // The offscreen limit equals the page count, so every page, including the video fragment,
        // stays alive while the user swipes.
        MediaPagerAdapter pagerAdapter = new MediaPagerAdapter(getChildFragmentManager());
        mediaPager.setOffscreenPageLimit(pictureList.size());
        mediaPager.setAdapter(pagerAdapter);
        List<String> list1 = new ArrayList<>();
        // Detail images come from the large detailpiclist pictures, or from infopiclist when that
        // list is null or empty.
        List<ProductDetailBean.DataBean.DetailpiclistBean> detailpiclist = result.getData().getDetailpiclist();
        if(detailpiclist != null && detailpiclist.size() > 0){
            for (int i = 0; i < detailpiclist.size(); i++) {
                list1.add(detailpiclist.get(i).getPicBig());
            }
        }else{
            list1.addAll(result.getData().getInfopiclist());
        }

        specAdapter.setNewData(list1);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * 优惠券列表
     *
     * @param data
     */
    private void bindCoupons(List<CouponListBean> data) {
        // Copies the data into CouponBean entries and shows the row by count: nothing for 0, one
        // threshold text for 1, the first two for 2 or more. An open popup gets the new list too.
        if (data == null)
            return;
        couponList.clear();
        for (int i = 0; i < data.size(); i++) {
            CouponListBean dataBean = data.get(i);
            CouponBean couponbean = new CouponBean(dataBean.getCouponId(), dataBean.getName(),
                    dataBean.getBegintime(), dataBean.getEndtime(), dataBean.getNum(),
                    dataBean.getIsdel(), dataBean.getMinusprice(), dataBean.getPicurl(),
                    dataBean.getPrice(), dataBean.isIshomeshow(),
                    dataBean.getLimitnum(), dataBean.getShopid(), dataBean.getCount(), dataBean.getUse_count());
            couponList.add(couponbean);
        }
        if (couponList.size() == 0) {
            couponLayout.setVisibility(View.GONE);
            couponContainer.setVisibility(View.GONE);
        } else if (couponList.size() == 1) {
            couponLayout.setVisibility(View.VISIBLE);
            couponContainer.setVisibility(View.VISIBLE);
            couponPriceText1.setText("满" + CommonUtils.formatMoney(couponList.get(0).getMinusprice()) + "减" + CommonUtils.formatMoney(couponList.get(0).getPrice()));
            couponPriceText1.setVisibility(View.VISIBLE);
            couponPriceText2.setVisibility(View.GONE);

            couponText1.setVisibility(View.VISIBLE);
            couponText2.setVisibility(View.GONE);
            couponText1.setText(SpanTextBuilder.of(getContext(), "购物津贴").append(" | ").setForegroundColor(getResources().getColor(R.color.color_ffa2a2))
                    .append("满" + CommonUtils.formatMoney(couponList.get(0).getMinusprice()) + "减" + CommonUtils.formatMoney(couponList.get(0).getPrice()))
                    .setForegroundColor(getResources().getColor(R.color.color_ff1f1f))
                    .build());

        } else {
            couponLayout.setVisibility(View.VISIBLE);
            couponContainer.setVisibility(View.VISIBLE);
            couponPriceText1.setText("满" + CommonUtils.formatMoney(couponList.get(0).getMinusprice()) + "减" + CommonUtils.formatMoney(couponList.get(0).getPrice()));
            couponPriceText2.setText("满" + CommonUtils.formatMoney(couponList.get(1).getMinusprice()) + "减" + CommonUtils.formatMoney(couponList.get(1).getPrice()));
            couponPriceText1.setVisibility(View.VISIBLE);
            couponPriceText2.setVisibility(View.VISIBLE);

            couponText1.setVisibility(View.VISIBLE);
            couponText2.setVisibility(View.VISIBLE);
            couponText1.setText(SpanTextBuilder.of(getContext(), "购物津贴").append(" | ").setForegroundColor(getResources().getColor(R.color.color_ffa2a2))
                    .append("满" + CommonUtils.formatMoney(couponList.get(0).getMinusprice()) + "减" + CommonUtils.formatMoney(couponList.get(0).getPrice()))
                    .setForegroundColor(getResources().getColor(R.color.color_ff1f1f))
                    .build());
            couponText2.setText("满" + CommonUtils.formatMoney(couponList.get(1).getMinusprice()) + "减" + CommonUtils.formatMoney(couponList.get(1).getPrice()));
        }
        if (couponPopup != null) {
            couponPopup.setData(couponList, "立即领取");
        }
    }

    /**
     * Routes every click wired in bindAllViews. The buy paths check, in order, sale status, login,
     * that productDetail is loaded (on some paths) and own shop. They then decide between a direct
     * order and the SKU popup from the SKU count, activeState and pointsParam.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_to_top:
                // Jumps to the top, then hides a playing small video window after 50ms.
                scrollView.scrollBy(0, -scrollY);
                scrollView.smoothScrollBy(0, -scrollY);
                if (videoFragment != null && !TextUtils.isEmpty(videoUrl)
                        && videoFragment.getDetailVideo().isInPlayingState() && isSmallVideoShowing) {
                    isSmallVideoShowing = false;
                    videoFragment.getDetailVideo().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoFragment.getDetailVideo().hideSmallVideo();
                        }
                    }, 50);
                }
                break;
            case R.id.tv_video:
                // Page 0 is the video, and a playing video resumes.
                mediaPager.setCurrentItem(0);
                if (videoFragment != null && videoFragment.getDetailVideo() != null
                        && videoFragment.getDetailVideo().isInPlayingState()) {
                    videoFragment.getDetailVideo().onVideoResume();
                }
                break;
            case R.id.tv_pic:
                // Page 1 is the first image, and a playing video pauses.
                mediaPager.setCurrentItem(1);
                if (videoFragment != null && videoFragment.getDetailVideo() != null
                        && videoFragment.getDetailVideo().isInPlayingState()) {
                    videoFragment.getDetailVideo().onVideoPause();
                }
                break;
            case R.id.iv_header_left:
            case R.id.iv_small_close:
                stopDetail();
                break;
            case R.id.iv_share:
            case R.id.lin_fenxian:
                // productId is 0 when the "id" argument was missing, and then nothing is shared.
                if (productId == 0) {
                    return;
                }
                shareHelper.showSharePopup(shareTargetLayout, "1", productId + "");//分享
                break;
            case R.id.rel_shouchang:
                if (isOffShelf) {
                    ToastUtil2.showToast("该商品已下架");
                    return;
                }
                if (UserPrefs.getUserId().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // Only favoriteState 0 sends the favourite request; otherwise a toast says it
                    // is already a favourite.
                    if (favoriteState == 0) {
                        collectProduct();
                    } else {
                        ToastUtil2.showToast("已收藏过此产品");
                    }
                }
                break;
            case R.id.rel_kefu:
                contactShop();
                break;
            case R.id.rel_dianpu:
            case R.id.lin_jindian:
            case R.id.ly_shop:
            case R.id.tvDianpuChaKanQuanBu:
                Intent intent4 = new Intent(getContext(), ShopHomeActivity.class);
                intent4.putExtra("shopNo", shopNo);
                intent4.putExtra("isliving", isLiving);
                startActivity(intent4);
                break;
            case R.id.lin_pingjia:
            case R.id.tvChaKanQuanBu:
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                Intent intent2 = new Intent(getContext(), PJCommodityActivity.class);
                intent2.putExtra("id", productId);
                startActivity(intent2);
                break;
            case R.id.img_gouwuche:
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), DetailShoppingCartActivity.class));
                break;
            case R.id.toXiangQing:
                CommonUtils2.handleSchemeUrl(getActivity(), bgUrl);
                break;
            case R.id.lin_canshu:
                showAttrPopup();
                break;
            case R.id.lin_youhuiquan:
            case R.id.ly_coupon:
                showCouponPopup(view);
                break;
            case R.id.lin_xuanze:
                //正常
                if (isOffShelf) {
                    ToastUtil2.showToast("该商品已下架");
                    return;
                }
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Spec selection counts as buy now and opens the popup with no group id. In points
                // mode the popup is built as a group popup, so it is rebuilt every time.
                buyType = 1;
                if (TextUtils.isEmpty(pointsParam)) {
                    showSkuPopup(view, 0, false, true, true);
                } else {
                    showSkuPopup(view, 0, true, true, true);
                }
                break;
            case R.id.tv_lijigoumai:
            case R.id.tv_pt_buy_single:
                if (isOffShelf) {
                    ToastUtil2.showToast("该商品已下架");
                    return;
                }
                buyType = 1;
                if (UserPrefs.getUserId().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Without loaded detail data no order can be built, so the click is dropped.
                if (productDetail == null) {
                    return;
                }
                if (productDetail.getData().getShopid() == UserPrefs.getShopId()) {
                    ToastUtil2.showToast("不能购买自己的商品");
                    return;
                }
                //拼团立即购买，砍价直接发起
                isSingleBuy = true;
                // Without SKUs the order starts directly. A positive couponId first applies the
                // coupon through requestAddToCart, and submitOrder runs once
                // showCouponClaimedBeforeOrder is called.
                if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                    //无规格
                    if (TextUtils.isEmpty(pointsParam)) {
                        //不是积分
                        if (couponId > 0) {
                            requestAddToCart(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), quantityValue);
                        } else {
                            submitOrder(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), quantityValue);
                        }
                    } else {
                        // Points exchange without SKUs goes to openGroupBuy with the product's own
                        // price and image.
                        String price = productDetail.getData().getPrice();
                        double activityprice = productDetail.getInfo().getActivityprice();
                        String picurl = productDetail.getInfo().getPicurl();
                        openGroupBuy(productDetail.getData().getGoods_id(), productDetail.getInfo().getId() + "",
                                productDetail.getInfo().getShopId(), price, activityprice + "", picurl,
                                selectedAttr, productName, shopTitle);
                    }
                    return;
                } else {
                    //有规格
                    if (activeState == 2 || activeState == 3) {
                        //拼团立即购买
                        showSkuPopup(view, 0, true, false, false);
                    } else {
                        //不是积分
                        if (TextUtils.isEmpty(pointsParam)) {
                            showSkuPopup(view, 0, false, false, true);
                        } else {
                            showSkuPopup(view, 0, true, false, false);
                        }
                    }
                }
                break;
            // Same routing as buy now, except that the no-SKU branch does not return early.
            case R.id.tv_integral_exchange:
                if (isOffShelf) {
                    ToastUtil2.showToast("该商品已下架");
                    return;
                }
                buyType = 1;
                if (UserPrefs.getUserId().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (productDetail == null) {
                    return;
                }
                if (productDetail.getData().getShopid() == UserPrefs.getShopId()) {
                    ToastUtil2.showToast("不能购买自己的商品");
                    return;
                }
                //拼团立即购买，砍价直接发起
                isSingleBuy = true;
                if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                    //无规格
                    if (TextUtils.isEmpty(pointsParam)) {
                        //不是积分
                        if (couponId > 0) {
                            requestAddToCart(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), quantityValue);
                        } else {
                            submitOrder(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), quantityValue);
                        }
                    } else {
                        String price = productDetail.getData().getPrice();
                        double activityprice = productDetail.getInfo().getActivityprice();
                        String picurl = productDetail.getInfo().getPicurl();
                        openGroupBuy(productDetail.getData().getGoods_id(), productDetail.getInfo().getId() + "",
                                productDetail.getInfo().getShopId(), price, activityprice + "", picurl,
                                selectedAttr, productName, shopTitle);
                    }
                } else {
                    //有规格
                    if (activeState == 2 || activeState == 3) {
                        //拼团立即购买
                        showSkuPopup(view, 0, true, false, false);
                    } else {
                        //不是积分
                        if (TextUtils.isEmpty(pointsParam)) {
                            showSkuPopup(view, 0, false, false, true);
                        } else {
                            showSkuPopup(view, 0, true, false, false);
                        }
                    }
                }
                break;
            case R.id.tv_jiarugouwuche:
                if (isOffShelf) {
                    ToastUtil2.showToast("该商品已下架");
                    return;
                }
                // Add to cart sets buyType 2. Without SKUs it calls submitOrder directly, without
                // claiming a coupon first.
                buyType = 2;
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (productDetail.getData().getShopid() == UserPrefs.getShopId()) {
                    ToastUtil2.showToast("不能购买自己的商品");
                    return;
                }
                if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                    submitOrder(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), quantityValue);
                } else {
                    showSkuPopup(view, 0, false, false, true);
                }
                break;
            case R.id.tv_buy_pintuan:
                if (isOffShelf) {
                    ToastUtil2.showToast("该商品已下架");
                    return;
                }
                buyType = 1;
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (productDetail.getData().getShopid() == UserPrefs.getShopId()) {
                    ToastUtil2.showToast("不能购买自己的商品");
                    return;
                }
                // Starting a group or bargain marks the order as not single. Without SKUs,
                // activeState 2 opens the group order screen with no group id and activeState 3
                // opens the bargain share screen.
                isSingleBuy = false;
                if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                    //无规格
                    if (activeState == 2) {
                        //拼团
                        Intent intent = SubmitGroupBookOrderActivity.createIntent(getContext(), 0, 0,
                                productDetail.getData().getGoods_id(), quantityValue);
                        startActivity(intent);
                    } else if (activeState == 3) {
                        //砍价
                        startActivity(BargainShareActivity.createIntent(getContext(), productDetail.getInfo().getId(),
                                productDetail.getData().getGoods_id(), quantityValue, ""));
                    }
                } else {
                    //有规格
                    showSkuPopup(view, 0, true, false, false);
                }
                break;
            case R.id.ly_group_rule:
                showGroupRule();
                break;
            case R.id.ly_search:
                CommonUtils.startActivityWithTransition(getActivity(), new Intent(getContext(),
                        SearchActivity.class), new Pair<>(view, "share_search"));
                break;
            default:
                break;
        }
    }

    private void showAttrPopup() {
        new AttrPopupWindow(getContext(), attrList).show(scrollView);
    }

    /**
     * Releases what initViews and the pager set up and unregisters from EventBus, matching the
     * register call in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        shareHelper.release();
        if (videoFragment != null && videoFragment.getDetailVideo() != null) {
            videoFragment.getDetailVideo().release();
        }
        if (productPresenter != null) {
            productPresenter.clearDisposables();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        shareHelper.doNothing();
    }

    /**
     * 视频播放时关闭悬浮窗
     */
    private void dismissFloatWindow() {
        // Runs on the "even_video_playing" event, so the float window is hidden while the product
        // video plays.
        IFloatWindow mWindow = FloatWindow.get();
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.hide();
        }
    }

    /**
     * Creates the popup on first use. When isGroup is true it always builds a new one, because the
     * constructor takes the flags; otherwise the old popup is reused and setData refreshes it. The
     * listener is set again on each call. isFlash carries a group id that onComplete passes to the
     * group order screen.
     */
    private void showSkuPopup(View view, final int isFlash, boolean isGroup,
                              boolean showPartner_ugc, boolean showUGCbtn) {
        if (skuPopup == null) {
            skuPopup = new SkuPopupWindow(getContext(), goodsAttrs, productDetail, pointsParam,
                    price, buyType, isSingleBuy, showPartner_ugc, showUGCbtn);
        }
        if (skuPopup != null && isGroup) {
            skuPopup = new SkuPopupWindow(getContext(), goodsAttrs, productDetail, pointsParam,
                    price, buyType, isSingleBuy, showPartner_ugc, showUGCbtn);
        }
        skuPopup.setOnActionClick(new SkuPopupWindow.OnActionClickListener() {
            // Both buttons store the popup's coupon choice and the order kind, then hand over to
            // buySku.
            @Override
            public void addCar(int quantity, String specName, int couponId_) {
                buyType = 2;
                couponId = couponId_;
                buySku(quantity, specName);
            }

            @Override
            public void buyNow(int quantity, String specName, int couponId_) {
                buyType = 1;
                couponId = couponId_;
                buySku(quantity, specName);
            }

            @Override
            public void onComplete(int quantity, String specName, int couponId_) {
                couponId = couponId_;
                List<ProductDetailBean.DataBean.PRODUCTHASHBean> product_HASH = productDetail.getData().getPRODUCT_HASH();
                if (product_HASH != null && product_HASH.size() > 0) {
                    //有规格 判断规格
                    for (int j = 0; j < product_HASH.size(); j++) {
                        ProductDetailBean.DataBean.PRODUCTHASHBean.GoodsinfoBean goodsinfo = product_HASH.get(j).getGoodsinfo();
                        if (goodsinfo.getSpec_private_value_id().equals(specName)) {
                            ProductDetailBean.DataBean.PRODUCTHASHBean producthashbean = product_HASH.get(j);
                            String good_id = producthashbean.getGood_id();
                            String db_storage = producthashbean.getGoodsinfo().getStorage();
                            int storageInt = 0;
                            // Stock that is not an integer counts as 0 and blocks the order.
                            if (CommonUtils.isInteger(db_storage)) {
                                storageInt = Integer.valueOf(db_storage);
                            }
                            if (storageInt == 0) {
                                ToastUtil2.showToast("库存不足，请联系商家");
                                return;
                            }
                            switch (activeState) {
                                case 2:
                                    //拼团
                                    if (isSingleBuy) {
                                        submitOrder(good_id, productDetail.getInfo().getId(), quantity);
                                    } else {
                                        startActivity(SubmitGroupBookOrderActivity.createIntent(getContext(), 0,
                                                isFlash, good_id, quantity));
                                        if (skuPopup != null) {
                                            skuPopup.dismiss();
                                        }
                                    }
                                    break;
                                case 3:
                                    //砍价
                                    if (isSingleBuy) {
                                        submitOrder(good_id, productDetail.getInfo().getId(), quantity);
                                    } else {
                                        startActivity(BargainShareActivity.createIntent(getContext(),
                                                productDetail.getInfo().getId(), good_id, quantity, ""));
                                        if (skuPopup != null) {
                                            skuPopup.dismiss();
                                        }
                                    }
                                    break;
                                default:
                                    if (TextUtils.isEmpty(pointsParam)) {
                                        //正常流程
                                        if (couponId > 0) {
                                            requestAddToCart(good_id, productDetail.getInfo().getId(), quantity);
                                        } else {
                                            submitOrder(good_id, productDetail.getInfo().getId(), quantity);
                                        }
                                    } else {
                                        //积分兑换流程
                                        String price = goodsinfo.getPrice();
                                        String activityprice = goodsinfo.getActivityprice();
                                        String picurl = TextUtils.isEmpty(goodsinfo.getPic_url()) ? productPicUrl : goodsinfo.getPic_url();
                                        openGroupBuy(good_id, "" + productDetail.getInfo().getId(),
                                                productDetail.getInfo().getShopId(), price, activityprice, picurl,
                                                selectedAttr, productName, shopTitle);
                                        if (skuPopup != null) {
                                            skuPopup.dismiss();
                                        }
                                    }
                                    break;
                            }
                            return;
                        }
                    }
                    ToastUtil2.showToast("请选择规格");
                } else {
                    /**
                     * 无规格
                     */
                    submitOrder(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), quantity);
                }
            }

            @Override
            public void selectedAttr(String attrs) {
                // Stores the chosen attribute text and shows it in the spec row.
                selectedAttr = attrs;
                selectedSpecText.setText("已选:" + selectedAttr);
            }

            @Override
            public void uncheckAttr(String attr) {
                selectedAttr = selectedAttr;
                selectedSpecText.setText("请选择");
            }
        });
        skuPopup.setData(goodsAttrs, productDetail, pointsParam, price, buyType, isSingleBuy, showPartner_ugc, showUGCbtn);
        skuPopup.show(view);
    }


    /**
     * 联系商家
     */
    private void contactShop() {
        // Needs login, and refuses a chat with the user's own shop. The price sent to the chat is
        // activityprice for special offers, otherwise the part of the price string before "-", so
        // "59.9-89.9" sends "59.9".
        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        int shop_userid = productDetail.getData().getShop_userid();
        if (UserPrefs.getUserId().equals(shop_userid + "")) {
            ToastUtil2.showToast("不能和自己聊天");
            return;
        }

        ProductDetailBean.InfoBean info = productDetail.getInfo();
        String prcie = "";
        if ("1".equals(info.getIsspecialoffer())) {
            prcie = info.getActivityprice() + "";
        } else {
            prcie = productDetail.getData().getPrice();
            try {
                int index = prcie.indexOf("-");
                if (index != -1) {
                    prcie = prcie.substring(0, index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        openChat(productDetail, prcie);
    }

    /**
     * 跳转聊天
     *
     * @param data
     * @param price
     */
    private void openChat(ProductDetailBean data, String price) {
        // Passes the shop, seller and product details to ChatActivity, with type "2" and the given
        // price string.
        ProductDetailBean.InfoBean info = data.getInfo();
        Intent openMsgIntent = new Intent(getContext(), ChatActivity.class);

        openMsgIntent.putExtra("shopid", "" + data.getData().getShopid());
        openMsgIntent.putExtra("shopNo", shopNo);
        openMsgIntent.putExtra("shopName", shopName);
        openMsgIntent.putExtra("prcie", price);
        openMsgIntent.putExtra("toUserId", "" + data.getData().getShop_userid());
        openMsgIntent.putExtra("type", "2");
        openMsgIntent.putExtra("name", data.getData().getShopnickname());
        openMsgIntent.putExtra("head_img", data.getData().getShopheadurl());
        openMsgIntent.putExtra("title", info.getProductname());
        openMsgIntent.putExtra("picurl", info.getPicurl());
        openMsgIntent.putExtra("productid", "" + productId);
        startActivity(openMsgIntent);
    }

    /**
     * 显示优惠券列表
     *
     * @param view
     */
    private void showCouponPopup(View view) {
        // Builds a new popup on each open and keeps it in couponPopup, so bindCoupons can refresh
        // it after a claim. A tap claims the tapped coupon.
        couponPopup = new CouponPopupWindow(getContext());
        couponPopup.setData(couponList, "立即领取");
        couponPopup.setOnItemClickListener(new CouponPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                requestCouponReceive("" + couponList.get(position).getCouponId());
            }
        });
        couponPopup.show(view);
    }

    /**
     * 领取优惠券
     *
     * @param couponId
     */
    private void requestCouponReceive(String couponId) {
        // Login is required. The claim result comes to showCouponClaimed, which reloads the list.
        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        couponPresenter.receiveShopCoupon(UserPrefs.getUserId(), couponId);
    }

    /**
     * Needs productDetail to be loaded, because the shop id comes from it. The result comes to
     * showCouponList.
     */
    private void loadShopCoupons() {
        couponPresenter.loadCouponList(UserPrefs.getUserId(), "" + productDetail.getData().getShopid());
    }

    private void showGroupRule() {

    }

    /**
     * Bargain panel for activeState 3. The subsidy is memberprice minus activityprice, so 99 and
     * 59 show 40. The buy-alone button shows price2, the lower bound of the range.
     */
    private void showBargainPanel(ProductDetailBean result, double price2) {
        if (result == null)
            return;
        noSeckillLayout.setVisibility(View.GONE);
        attrSelectLayout.setVisibility(View.GONE);
        seckillLayout.setVisibility(View.GONE);
        seckillLabel.setVisibility(View.GONE);

        bargainLayout.setVisibility(View.VISIBLE);

        priceText.setText(result.getData().getPrice());
        groupButtonLayout.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);

        bargainPriceText.setText(CommonUtils.spanDecimalPart(CommonUtils.formatMoney(result.getInfo().getActivityprice())));

        subsidyButton.setText("官方补贴" + CommonUtils.formatMoney(result.getInfo().getMemberprice() - result.getInfo().getActivityprice()) + "元");

        singleBuyText.setText(SpanTextBuilder.of(getContext(), "立即购买\n").setTextSize(13).setBold(true)
                .append("¥ " + price2).setTextSize(11).build());

        groupBuyText.setText(SpanTextBuilder.of(getContext(), "发起砍价\n").setTextSize(13).setBold(true)
                .append("¥ " + result.getInfo().getActivityprice()).setTextSize(11).build());
    }

    //确认购买或加入购物车
    private void buySku(int quantity, String name) {
        // Checks the shop first. With SKUs, it finds the SKU whose full spec id equals name,
        // refuses on zero or non-integer stock, and orders through the coupon claim when couponId
        // is positive. When no SKU matches, the user is asked to choose a spec.
        if (productDetail.getData().getShopid() == UserPrefs.getShopId()) {
            ToastUtil2.showToast("不能购买自己的商品");
            return;
        }
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> product_HASH = productDetail.getData().getPRODUCT_HASH();
        // Without SKUs the order starts and the popup closes. With SKUs the popup stays open here
        // and is closed in showAddToCartResult after a successful response.
        if (product_HASH == null || product_HASH.size() <= 0) {
            submitOrder(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), quantity);
            skuPopup.dismiss();
            return;
        }
        //有规格 判断规格
        for (int j = 0; j < product_HASH.size(); j++) {
            ProductDetailBean.DataBean.PRODUCTHASHBean producthashbean = product_HASH.get(j);
            ProductDetailBean.DataBean.PRODUCTHASHBean.GoodsinfoBean goodsinfo = producthashbean.getGoodsinfo();
            String db_spec_private_value_id = goodsinfo.getSpec_private_value_id();
            if (db_spec_private_value_id.equals(name)) {
                String good_id = producthashbean.getGood_id();
                String db_storage = producthashbean.getGoodsinfo().getStorage();
                int storageInt = 0;
                if (CommonUtils.isInteger(db_storage)) {
                    storageInt = Integer.valueOf(db_storage);
                }
                if (storageInt == 0) {
                    ToastUtil2.showToast("库存不足，请联系商家");
                    return;
                }
                if (couponId > 0) {
                    requestAddToCart(good_id, productDetail.getInfo().getId(), quantity);
                } else {
                    submitOrder(good_id, productDetail.getInfo().getId(), quantity);
                }
                return;
            }
        }
        ToastUtil2.showToast("请选择规格");
    }

    private void openGroupBuy(String goodId, String id, int shopId,
                              String price, String activityprice,
                              String imgUrl, String vSelectStandardType,
                              String productName, String shopName) {
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    /**
     * Maps a score to a level: 2.00 or less is low, up to 4.00 is mid, and anything above is high.
     * So 4.0 gives mid and 4.1 gives high.
     */
    public String getStarLevelText(double db_star_intro) {
        String starLevel = "";
        if (db_star_intro <= 2.00) {
            starLevel = "低";
        } else {
            if (db_star_intro <= 4.00) {
                starLevel = "中";
            } else {
                starLevel = "高";
            }
        }
        return starLevel;

    }


    /**
     * Pages come from pictureList. Media type 0 gives an image page; any other type gives a video
     * page, which is stored in videoFragment. That field is therefore set only once the pager has
     * created that page, and it is set again if the pager creates it anew.
     */
    private class MediaPagerAdapter extends FragmentStatePagerAdapter {
        public MediaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pictureList.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (pictureList.get(position).getMediaType() == 0) {
                return ProductDetailsFragment.newInstance(pictureList.get(position).getImg_url(), position, 0);
            } else {
                PiclistBean bean = pictureList.get(position);
                videoFragment = ProductVideoFragment.newInstance(bean.getImg_url(),
                        bean.getVideoUrl(), position, 0);
                return videoFragment;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_productdetail;
    }

    /**
     * EventBus subscriber on the main thread, for events from the child pages: hide the float
     * window while a video plays, open the picture preview, or jump the pager to a position
     * without animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        switch (event.getType()) {
            case "even_video_playing":
                dismissFloatWindow();
                break;
            case "even_preview_picture":
                previewImage(event.getV(), event.getPosition());
                break;
            case "refresh_position":
                int position = event.getPosition();
                mediaPager.setCurrentItem(position, false);
                break;
            default:
                break;
        }
    }

    /**
     * Threshold texts for the first two coupons. They are bound in bindAllViews and filled by
     * bindCoupons.
     */
    private TextView couponPriceText2;
    private TextView couponPriceText1;
}
