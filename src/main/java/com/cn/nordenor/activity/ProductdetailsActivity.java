/*
 * Shows one product's detail page and starts its purchase flows. initViews reads the intent extras
 * and asks ProductDetailPresenter for the product. showProductDetail then fills the gallery, the
 * price area, coupons, spec data, reviews and recommendations, and stores the response in
 * productDetail. onClick handles the purchase buttons: it checks off-shelf state, login and
 * whether the product is from the user's own shop, then calls requestBuyNow, receiveCouponAndBuy
 * or submitIntegralOrder, or opens SkuPopupWindow, whose callbacks lead to the same calls. The
 * fields buyType, isNormalBuy, couponId, activeState, points and currentPrice carry state from the
 * display code to the purchase code. A scroll listener, set up after the first layout, controls
 * the title tab bar, the floating buttons and the small video window.
 */
package com.cn.nordenor.activity;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.LikedAdapter;
import com.cn.nordenor.adapter.PintuanGroupAdapter;
import com.cn.nordenor.adapter.ProductGGAdapter;
import com.cn.nordenor.adapter.ProductPingJiaAdapter;
import com.cn.nordenor.adapter.ProductTuiJianAdapter;
import com.cn.nordenor.adapter.SpcAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddCartModel;
import com.cn.nordenor.bean.CouponBean;
import com.cn.nordenor.bean.GoodsAttrsBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.bean.OrderSubmitModle;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.bean.ProductGGModel;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.ProductDetailsFragment;
import com.cn.nordenor.fragment.ProductVideoFragment;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.live.LivePlayActivity;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.presenter.ProductDetailPresenter;
import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.DrawableTintUtil;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.StatusBarUtils2;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.AttrPopupWindow;
import com.cn.nordenor.view.CircleImageView;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.cn.nordenor.view.CouponPopupWindow;
import com.cn.nordenor.view.GroupRulePopupWindow;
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
import com.cn.nordenor.view2.ProductDetailView;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情界面
 */
public class ProductdetailsActivity extends BaseActivity implements View.OnClickListener, ProductDetailView {

    /**
     * Extra keys written by newIntent and read back in initViews; the other extras ("adordersn",
     * "points", "isLiving") are read with literal keys, so callers that build their own intent
     * must use those exact strings.
     */
    private static final String EXTRA_PRODUCT_ID = "id";
    private static final String EXTRA_IS_UNION = "isunion";
    /**
     * Static, so every instance shares it, and each new instance overwrites it in initViews. Its
     * value is passed on to recommended-product screens and to the shop screen, and it decides
     * whether the floating live window's click is routed to onClick.
     */
    public static boolean isLiving;
    private TextView pageIndexText;
    private int productId;
    private TextView seckillLabel;
    private TextView priceText;
    private TextView seckillPriceText;
    private TextView buyBtnText;
    private TextView titleText;
    private TextView peopleBuyText;
    private TextView logisticsServiceText;
    private TextView serviceText;
    private TextView logisticsServiceStar;
    private TextView serviceStar;
    private TextView shopNameText;
    private TextView descStar;
    private TextView descText;
    private TextView regionText;
    private TextView shippingFeeText;
    private ImageView collectIcon;
    private ImageView shopLogo;
    private RecyclerView attrRecycler;
    private RecyclerView ggRecycler;
    private LinearLayout contentLayout;
    private FrameLayout imageFrame;
    private TextView addCartText;
    private LinearLayout pingjiaLayout;
    /**
     * 0 means not yet favorited. It is loaded from is_favorite in showProductDetail and set to 1
     * after collectProduct succeeds; onClick calls collectProduct only while it is 0 and otherwise
     * shows an "already favorited" toast.
     */
    private int favoriteState;
    private TextView rawPriceText;
    private TextView seckillRawPriceText;
    /**
     * 1 means buy now and 2 means add to cart. Click handlers and the SKU popup callbacks set it
     * before each request, and requestBuyNow sends subtype "BUY_NOW" only for 1; SkuPopupWindow
     * also receives it.
     */
    private int buyType;
    private SpcAdapter shopAdapter; //详情adapter
    private boolean isFavShop;
    private ParallaxScrollView scrollView;
    private RecyclerView pingjiaRecycler;
    private LinearLayout recommendLayout;
    private LinearLayout nullPingjiaLayout;
    private LinearLayout nullRecommendLayout;
    private RecyclerView tuijianRecycler;
    private ProductTuiJianAdapter tuijianAdapter;
    private LikedAdapter likedAdapter;
    private RecyclerView likeRecycler;
    private LinearLayout topLayout;
    private LinearLayout couponLayout;
    private ImageView dianImage;
    private ImageView cartImage;
    private ImageView backImage;
    private TextView pjNameText;
    private TextView pjTotalText;
    private TextView pjContentText;
    private TextView coupon1Text;
    private TextView leagueBuySingleText;
    /**
     * Comes from the "points" intent extra. A non-empty value marks an integral-exchange product:
     * showProductDetail shows the exchange button instead of the buy layout, and SKU completion
     * builds an integral order instead of a normal one.
     */
    private String points;
    private CommonTabLayout tabLayout;
    private LinearLayout huodongLayout;
    private TextView tvYixiajia;
    private FeedbackPopup floatHelper;
    private ProductGGAdapter ggAdapter;
    private TextView ggNumText;
    private ViewPager viewPager;
    private ProductVideoFragment videoFragment;
    private int pjCount;
    private String videoUrl;
    private TextView videoTabText;
    private LinearLayout pageTypeLayout;
    private TextView picTabText;
    private TextView attrSelectedText;
    /**
     * Presenter that loads the product and reports back through showProductDetail; onDestroy
     * clears its disposables.
     */
    private ProductDetailPresenter requestHelper;
    private boolean smallVideoShown;
    private ImageView videoSmallImage;
    private LinearLayout videoTagLayout;
    /**
     * 44dp plus the status bar height. It is used as the scroll view's top margin so content
     * starts below the transparent title area, and as part of scrollHeaderHeight.
     */
    private int titleBarHeight;
    private ProductDetailBean productDetail;
    private boolean toTopButtonShown;
    /**
     * Last vertical offset reported by the scroll listener. Tab clicks and the back-to-top button
     * use scrollBy with differences from this value instead of absolute positions, so it must stay
     * current for those jumps to land correctly.
     */
    private int scrollY;
    private LinearLayout toTopLayout;
    private LinearLayout likeLayout;
    private MyAppraiseModel.AllVideoBean pjVideo;
    private TextView coupon2Text;
    private FrameLayout couponFrame;
    private String shopName;
    private TextView activityCoupon1Text;
    private LinearLayout buyLayout;
    private TextView specialPriceText;
    private TextView activityTitleText;
    private String productName;
    private TextView specialOldPriceText;
    private TextView startTimeText;
    private LinearLayout specialActivityLayout;
    private String videoPic;
    private ImageView activityImage;
    /**
     * Height of the section tab strip (42dp). Scroll targets subtract it so a section's top lands
     * just under the strip.
     */
    private int tabHeight;
    /**
     * tabHeight plus titleBarHeight; the title tab bar fades in over this scroll distance and is
     * fully opaque beyond it.
     */
    private int scrollHeaderHeight;
    private TextView huodongText;
    private LinearLayout detailLayout;
    private CountdownView countdownView;
    /**
     * Coupon to claim right before buying; any value above 0 sends purchases through
     * receiveCouponAndBuy instead of requestBuyNow. showProductDetail sets it from the first union
     * coupon or from findUsableCoupon, and every SKU popup callback overwrites it with the popup's
     * choice.
     */
    private int couponId;
    private TextView integralExchangeText;
    private LinearLayout activityNolLayout;
    private LinearLayout activityTimeLayout;
    /**
     * Price used to choose a coupon and passed to SkuPopupWindow. It is set by setupPriceDisplay,
     * the platform-activity branch and the integral branch of showProductDetail; a price range
     * contributes its lower bound.
     */
    private double currentPrice;
    /**
     * Points per unit of price; prices are multiplied by it to show and submit integral costs.
     */
    private int integral;
    private VerticalScrollLayout pintuanScroll;
    private LinearLayout groupBtnLayout;
    private String picUrl;
    private TextView buySingleText;
    private TextView buyPintuanText;
    private PintuanGroupAdapter pintuanAdapter;
    private LinearLayout groupScrollLayout;
    private View pintuanView;
    private QMUIRoundButton ptShopButton;
    private CouponPopupWindow couponPopup;
    private LinearLayout livingLayout;
    /**
     * Set from info.getActiveState only for non-platform products: 0 or 1 is a normal or
     * flash-sale sale, 2 group buy, 3 bargain. It picks the price layout in showProductDetail and
     * the order path in the SKU popup's onComplete.
     */
    private int activeState;
    private TextView monthCardText;
    private TextView ptjText;
    private RelativeLayout kanjiaLayout;
    private ProductPingJiaAdapter pingjiaAdapter;
    private TextView kjPriceText;
    private View couponDetailView;
    private QMUIRoundButton usedCouponButton;
    private QMUIRoundButton subsidizedButton;
    private View seckillQView;
    /**
     * From the intent; 1 marks a union product, which has its own price row, buttons, coupon row
     * and share screen.
     */
    private int isUnion;
    private View leagueLayout;
    private TextView leagueCouponText;
    private TextView leaguePriceText;
    private QMUIRoundButton leagueCommissionButton;
    private TextView leagueOriginalText;
    private View leagueBtnLayout;
    private TextView leagueShareText;
    private TextView pjTimeText;
    private TextView limitText;
    private TextView inShopText;
    private TextView refundText;
    private ImageView backgroundImage;
    /**
     * From the response's isplat flag; showCoupons uses it to choose between the platform coupon
     * frame and the shop coupon row, so it must be set before showCoupons runs.
     */
    private boolean isPlat;
    private SkuPopupWindow skuPopup; //sku弹窗
    private LinearLayout noSeckillLayout;
    private LinearLayout attrSelectLayout;
    private View seckillView;
    private CountdownView countdownTest;
    /**
     * Screen width in dp, computed in initViews; itemWidthDp is derived from it.
     */
    public int screenDpWidth;
    private float density;
    private ImageView collectIconSmall;
    private Star ratingStar;
    private TextView attrNameText;
    /**
     * Tracks whether the enter-shop button has been slid in; handled together with
     * toTopButtonShown in the scroll listener.
     */
    private boolean inShopButtonShown;
    private GoodsAttrsBean goodsAttrs;
    private String shopNameStr;
    private FrameLayout titleTabLayout;
    private TextView coupon2Line;
    private ShareHelper shareHelper; //分享
    private int screenWidth;
    private int screenHeight;
    private String backgroundUrl;
    private int itemWidthDp;
    private LinearLayout attrLayout;
    private CircleImageView pjHeadImage;
    private TextView ptPriceText;
    /**
     * Pages of the top gallery. When the product has a video, a synthetic video entry is inserted
     * at index 0, so gallery positions are one ahead of mediaList, which holds only images;
     * previewImage corrects for this.
     */
    private List<PiclistBean> pictureList = new ArrayList<>();
    private List<String> picUrls = new ArrayList<>();
    private String shopNo = "";
    private List<ProductDetailBean.ShopRecommendListBean> shopRecommendList = new ArrayList<>();
    private List<ProductDetailBean.RecommendListBean> recommendList = new ArrayList<>();
    private List<CouponBean> couponList = new ArrayList<>();
    private boolean isOffShelf = false; //商品是否下架
    private List<ProductDetailBean.DataBean.ProductSpecListBean> specList = new ArrayList<>();
    private List<ProductDetailBean.Attr> attrList = new ArrayList<>(); //商品参数
    /**
     * Quantity for purchases made without the SKU popup; nothing in this class changes it from 1.
     */
    private int buyCount = 1;
    private List<ProductGGModel> ggModels = new ArrayList<>();
    /**
     * Tab order matches the positions used in initTabs and in the scroll listener: 0 top, 1
     * reviews, 2 details, 3 recommendations.
     */
    private String[] tabTitles = {"宝贝", "评价", "详情", "推荐"};
    private List<LocalMedia> mediaList = new ArrayList<>();
    private List<Object> imagePaths = new ArrayList<>();
    private List<LocalMedia> pingjiaMedia = new ArrayList<>();
    private List<LocalMedia> previewPics = new ArrayList<>();
    private String adOrderSn = "";
    /**
     * Badge text put in front of the title for virtual products (isvirtual "1").
     */
    private String yanxuanTag = "严选";
    /**
     * true for a plain purchase and false when the user starts or joins a group buy or bargain.
     * The SKU popup's onComplete reads it to choose between a normal order and the group or
     * bargain screen.
     */
    private boolean isNormalBuy = true;
    private String selectedAttr = "";
    List<LiveListBean.ListBean> liveList = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Group-buy entries split into pages of at most two for the vertical flipper; rebuilt by
     * showGroupBuyPrice.
     */
    private List<List<ProductDetailBean.PintuanlistBean>> pintuanGroups = new ArrayList<>();
    /**
     * Scratch list that findUsableCoupon clears and refills on each call.
     */
    List<ProductCoponModel.DataBean> coupons = new ArrayList<>();

    //立即购买
    private void requestBuyNow(String goodId, int productId, int productCount) {
        // The dialog is dismissed in both callbacks, so it closes whether the request fails or
        // completes.
        loadingDialog.show();
        String subtype;
        // Only buy-now requests carry "BUY_NOW"; add-to-cart sends an empty subtype to the same
        // endpoint, and that field is what tells the two apart.
        if (buyType == 1) {
            subtype = "BUY_NOW"; //立即购买传BUY_NOW
        } else {
            subtype = "";
        }
        LogUtil.printLongLog("立即购买",
                "product_id：" + productId + " good_id:" + goodId + " goods_num：" + productCount + " userid: "
                        + UserPrefs.getUserId() + " subtype" + subtype);
        // user_rank is always sent as "1" here. Numeric ids are turned into strings by
        // concatenation because addParams takes strings.
        OkHttpUtils.post().url(ApiEndpoints.addCartUrl).addParams("product_id", "" + productId)
                .addParams("good_id", goodId).addParams("goods_num", "" + productCount)
                .addParams("userid", UserPrefs.getUserId()).addParams("user_rank", "1").addParams("subtype", subtype)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                LogUtil.printLongLog("立即购买", "onError:" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("立即购买", "response:" + response);
                loadingDialog.dismiss();
                //生成订单
                AddCartModel model = JSON.parseObject(response, AddCartModel.class);
                if (model == null) {
                    ContextToast.showToast(ProductdetailsActivity.this, "获取数据失败！");
                    return;
                }
                // Any code other than 0 shows the server's message and leaves the SKU popup open.
                if (model.getCode() != 0) {
                    ContextToast.showToast(ProductdetailsActivity.this, model.getErrmsg());
                    return;
                }
                List<String> data = model.getData();
                // A non-empty data list opens SubmitOrderActivity with the list as JSON and the
                // isunion flag; the fast double-click guard keeps a second tap from opening two
                // order screens. This happens for both buy types.
                if (data != null && data.size() != 0) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        Intent i = new Intent(ProductdetailsActivity.this, SubmitOrderActivity.class)
                                .putExtra("data", JSON.toJSONString(data))
                                .putExtra("isunion", isUnion)
                                .putExtra("type", 1);
                        startActivity(i);
                    }
                } else {
                    ToastUtil2.showToast(model.getErrmsg());
                }
                // Reached only when code is 0, so the SKU popup closes only after a successful
                // response.
                if (skuPopup != null) {
                    skuPopup.dismiss();
                }
            }
        });
    }

    //收藏店铺
    private void collectShop() {
        // Reads the shop id from productDetail, so it needs the detail response to have arrived.
        // Only code 0 changes state: isFavShop becomes true, and the next tap on the shop-collect
        // button takes the other branch in onClick. Other codes and network errors are ignored
        // without a message.
        OkHttpUtils.post().url(ApiEndpoints.favShopUrl).addParams("userid", UserPrefs.getUserId())
                .addParams("shopid", "" + productDetail.getData().getShopid()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    if (new JSONObject(response).getInt("code") == 0) {
                        isFavShop = true;
                        ContextToast.showToast(ProductdetailsActivity.this, "收藏成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    //秒杀价格显示（activeState为"1"且未下架时显示秒杀）
    private void setupPriceDisplay(ProductDetailBean data, String activeState) {
        // activeState arrives as text, "" + activeState, so "1" means a flash sale; off-shelf
        // products always get the normal price layout.
        if ("1".equals(activeState) && !isOffShelf) {
            // endtime and datenow are numeric timestamp strings, and the countdown runs for their
            // difference. For example, 5000 and 2000 start a 3000 countdown. If either string is
            // missing or not a number, the countdown starts at 0.
            try {
                String endTime = data.getEndtime();
                String currentTime = data.getDatenow();
                long eTime = Long.parseLong(endTime);
                long dTime = Long.parseLong(currentTime);
                countdownTest.start(eTime - dTime);
            } catch (Exception e) {
                countdownTest.start(0L);
            }
            noSeckillLayout.setVisibility(View.GONE);
            seckillView.setVisibility(View.VISIBLE);
            // Sets currentPrice and the local amount in one step, so later coupon matching uses
            // the flash-sale price.
            double amount = currentPrice = data.getInfo().getActivityprice();
            priceText.setText(CommonUtils2.formatPrice(amount));
            seckillPriceText.setText(CommonUtils2.formatPrice(currentPrice));
            //判断是否为多规格
            List<ProductDetailBean.DataBean.PRODUCTHASHBean> ph = data.getData().getPRODUCT_HASH();
            // With more than one spec combination, the member price is only a starting price, so
            // "起" is appended and the extra marker view is shown.
            if (ph != null && ph.size() > 1) {
                seckillRawPriceText.setText(SpanTextBuilder.of(this,
                        CommonUtils2.formatPrice(data.getInfo().getMemberprice())).append("起").setTextSize(12).build());
                seckillQView.setVisibility(View.VISIBLE);
            } else {
                seckillQView.setVisibility(View.GONE);
                seckillRawPriceText.setText(CommonUtils2.formatPrice(data.getInfo().getMemberprice()));
            }
        } else {
            noSeckillLayout.setVisibility(View.VISIBLE);
            seckillView.setVisibility(View.GONE);
            // The price string is either one number or a range "low-high". A range such as
            // "19.9-39.9" puts 19.9 in currentPrice and shows the label next to the price. A value
            // that is neither leaves currentPrice and priceText unchanged.
            String price = data.getData().getPrice();
            if (CommonUtils2.isDecimalNumber(price)) {
                currentPrice = Double.valueOf(data.getData().getPrice());
                seckillLabel.setVisibility(View.GONE);
                priceText.setText(price);
            } else if (price.contains("-")) {
                String[] strings = price.split("-");
                if (strings.length > 0) {
                    // A range whose lower part is not a number sets currentPrice to 0.0, and
                    // findUsableCoupon's caller then applies no coupon.
                    currentPrice = CommonUtils2.isDecimalNumber(strings[0]) ? Double.valueOf(strings[0]) : 0.0;
                }
                seckillLabel.setVisibility(View.VISIBLE);
                priceText.setText(CommonUtils2.formatPrice(currentPrice));
            }
        }
    }

    //收藏商品
    private void collectProduct() {
        // Needs productDetail to be set; without its info block the method shows a failure toast
        // and sends nothing.
        ProductDetailBean.InfoBean info = productDetail.getInfo();
        if (info == null) {
            ToastUtil2.showToast("收藏失败");
            return;
        }
        OkHttpUtils.post().url(ApiEndpoints.addFavoriteUrl)
                .addParams("userid", UserPrefs.getUserId()).addParams("prid", "" + info.getId())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("添加收藏", "response:" + response);
                try {
                    // On code 0 both favorite icons, the large one and the small one, switch to
                    // the collected image and favoriteState becomes 1 so the button isn't sent
                    // again; other codes change nothing.
                    if (new JSONObject(response).getInt("code") == 0) {
                        collectIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_shang_shouchang));
                        collectIconSmall.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_collected));
                        favoriteState = 1;
                        ToastUtil2.showToast("收藏成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    //联系卖家
    private void contactShop(ProductDetailBean product, String price) {
        startChat(product, price);
    }

    //隐藏直播悬浮窗
    private void hideFloatWindow() {
        // FloatWindow.get() may return null when no live window was created; the window is only
        // hidden, not destroyed, so it can be shown again later.
        IFloatWindow floatWindow = FloatWindow.get();
        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.hide();
        }
    }

    //从后往前找第一张满足门槛且未用完的优惠券
    private ProductCoponModel.DataBean findUsableCoupon(List<ProductCoponModel.DataBean> list, double price) {
        // The first pass keeps every coupon whose threshold (minusprice) the price reaches. The
        // second pass walks that list from the back and returns the first coupon whose use_count
        // is still below limitnum. For example, price 100 and thresholds [200, 99, 50] keep [99,
        // 50]; 50 is checked first, and if its use_count 1 equals its limitnum 1, the 99 coupon is
        // returned. Callers pass a list that showProductDetail has already reversed, so the back
        // of this list is the front of the server's order. Returns null when nothing qualifies.
        coupons.clear();
        for (int i = 0; i < list.size(); i++) {
            ProductCoponModel.DataBean bean = list.get(i);
            if (price >= bean.getMinusprice()) {
                coupons.add(bean);
            }
        }
        if (coupons != null && coupons.size() > 0) {
            for (int i = coupons.size() - 1; i >= 0; i--) {
                ProductCoponModel.DataBean bean = coupons.get(i);
                double minusprice = bean.getMinusprice();
                int limitnum = bean.getLimitnum();
                int useCount = bean.getUse_count();
                if (price >= minusprice && useCount < limitnum) {
                    return bean;
                }
            }
        }
        return null;
    }

    //打开客服聊天界面
    private void startChat(ProductDetailBean product, String price) {
        // The price comes from contactSeller as a string, already cut to the lower bound for
        // ranges. Shop ids and the product id are sent as strings, and the "type" extra is always
        // "2" from here.
        ProductDetailBean.InfoBean info = product.getInfo();
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("shopid", "" + product.getData().getShopid());
        intent.putExtra("shopNo", shopNo);
        intent.putExtra("shopName", shopNameStr);
        intent.putExtra("prcie", price);
        intent.putExtra("toUserId", "" + product.getData().getShop_userid());
        intent.putExtra("type", "2");
        intent.putExtra("name", product.getData().getShopnickname());
        intent.putExtra("head_img", product.getData().getShopheadurl());
        intent.putExtra("title", info.getProductname());
        intent.putExtra("picurl", info.getPicurl());
        intent.putExtra("productid", "" + productId);
        startActivity(intent);
    }

    /**
     * Factory used by other screens. It sets only the id and the union flag, so points stays null
     * (a normal product), isLiving is false and no ad order number is sent.
     */
    public static Intent newIntent(Context context, int productId, int isUnion) {
        Intent intent = new Intent(context, ProductdetailsActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_IS_UNION, isUnion);
        return intent;
    }

    //领取优惠券
    private void receiveCoupon(String couponId) {
        // Not logged in opens the login screen instead, so the claim is never sent without a user
        // id.
        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        OkHttpUtils.post().url(ApiEndpoints.shopCouponUrl).addParams("userid", UserPrefs.getUserId())
                .addParams("CouponId", couponId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.printLongLog("领取优惠券", "onError:" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("领取优惠券", "response:" + response);
                        try {
                            // The server's errmsg is shown for success and failure alike. A body
                            // without errmsg throws JSONException, which is only logged, and the
                            // coupon reload below still runs.
                            ToastUtil2.showToast(new JSONObject(response).getString("errmsg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //更新优惠券
                        loadCoupons();
                    }
                });
    }

    private void initTabs() {
        // One tab entity per title, in the same order as tabTitles; the two zeros are the selected
        // and unselected icon arguments.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Scrolling by -scrollY returns to the very top.
                    scrollView.scrollBy(0, -scrollY);
                } else if (position == 1) {
                    // Moves so the section's top sits right under the tab strip: top minus scrollY
                    // minus tabHeight. For example, top 1200, scrollY 300 and tabHeight 126 scroll
                    // by 774, leaving scrollY at 1074 = 1200 - 126. The empty-review placeholder
                    // is used when there are no reviews, because the review layout is then GONE.
                    scrollView.scrollBy(0,
                            (pjCount == 0 ? nullPingjiaLayout : pingjiaLayout).getTop() - scrollY - tabHeight);
                } else if (position == 2) {
                    scrollView.scrollBy(0, detailLayout.getTop() - scrollY - tabHeight);
                } else if (position == 3) {
                    scrollView.scrollBy(0, likeLayout.getTop() - scrollY - tabHeight);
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

    private void showCoupons(List<ProductCoponModel.DataBean> couponModels) {
        // A null list returns before anything is cleared, so the coupon rows keep their current
        // state.
        if (couponModels == null) {
            return;
        }
        //先清除优惠券信息
        couponList.clear();
        // Each server coupon is copied into a CouponBean, the type the coupon popup and the text
        // rows use.
        for (int i = 0; i < couponModels.size(); i++) {
            ProductCoponModel.DataBean bean = couponModels.get(i);
            CouponBean couponBean = new CouponBean(bean.getCouponId(), bean.getName(), bean.getBegintime(),
                    bean.getEndtime(), bean.getNum(), bean.getIsdel(), bean.getMinusprice(), bean.getPicurl(),
                    bean.getPrice(), bean.isIshomeshow(), bean.getLimitnum(), bean.getShopid(), bean.getCount(),
                    bean.getUse_count());
            couponList.add(couponBean);
        }
        int couponCount = couponList.size();
        // No coupons hides both coupon rows. A union product shows only the amount of the first
        // coupon in its own row. Otherwise isPlat picks the platform frame or the shop row, and
        // only the first two coupons are written out even when there are more.
        if (couponCount == 0) { //无优惠券
            couponLayout.setVisibility(View.GONE);
            couponFrame.setVisibility(View.GONE);
        } else if (isUnion == 1) { //联盟商品
            couponLayout.setVisibility(View.GONE);
            couponDetailView.setVisibility(View.VISIBLE);
            leagueCouponText.setText(CommonUtils2.formatPrice(couponList.get(0).getPrice()));
        } else {
            couponDetailView.setVisibility(View.GONE);
            if (couponCount == 1) {
                if (isPlat) {
                    couponLayout.setVisibility(View.GONE);
                    couponFrame.setVisibility(View.VISIBLE);
                } else {
                    couponLayout.setVisibility(View.VISIBLE);
                    couponFrame.setVisibility(View.GONE);
                }
                // Text is "满X减Y", from the coupon's threshold and its amount; for example,
                // threshold 99 and amount 10 read as spend 99, save 10.
                coupon1Text.setText("满" + CommonUtils2.formatPrice(couponList.get(0).getMinusprice()) + "减"
                        + CommonUtils2.formatPrice(couponList.get(0).getPrice()));
                coupon1Text.setVisibility(View.VISIBLE);
                coupon2Line.setVisibility(View.GONE);
                activityCoupon1Text.setVisibility(View.VISIBLE);
                coupon2Text.setVisibility(View.GONE);
                activityCoupon1Text.setText(SpanTextBuilder.of(this, "购物津贴").append(" | ")
                        .setForegroundColor(getResources().getColor(R.color.color_ffa2a2))
                        .append("满" + CommonUtils2.formatPrice(couponList.get(0).getMinusprice()) + "减"
                                + CommonUtils2.formatPrice(couponList.get(0).getPrice()))
                        .setForegroundColor(getResources().getColor(R.color.color_ff1f1f)).build());
            } else {
                if (isPlat) {
                    couponLayout.setVisibility(View.GONE);
                    couponFrame.setVisibility(View.VISIBLE);
                } else {
                    couponLayout.setVisibility(View.VISIBLE);
                    couponFrame.setVisibility(View.GONE);
                }
                coupon1Text.setText("店铺券满" + CommonUtils2.formatPrice(couponList.get(0).getMinusprice()) + "减"
                        + CommonUtils2.formatPrice(couponList.get(0).getPrice()));
                coupon2Line.setText("店铺券满" + CommonUtils2.formatPrice(couponList.get(1).getMinusprice()) + "减"
                        + CommonUtils2.formatPrice(couponList.get(1).getPrice()));
                coupon1Text.setVisibility(View.VISIBLE);
                coupon2Line.setVisibility(View.VISIBLE);
                activityCoupon1Text.setVisibility(View.VISIBLE);
                coupon2Text.setVisibility(View.VISIBLE);
                activityCoupon1Text.setText(SpanTextBuilder.of(this, "购物津贴").append(" | ")
                        .setForegroundColor(getResources().getColor(R.color.color_ffa2a2))
                        .append("满" + CommonUtils2.formatPrice(couponList.get(0).getMinusprice()) + "减"
                                + CommonUtils2.formatPrice(couponList.get(0).getPrice()))
                        .setForegroundColor(getResources().getColor(R.color.color_ff1f1f)).build());
                coupon2Text.setText("满" + CommonUtils2.formatPrice(couponList.get(1).getMinusprice()) + "减"
                        + CommonUtils2.formatPrice(couponList.get(1).getPrice()));
            }
            // The popup exists only after the user has opened it once; refreshing it here keeps an
            // open popup in step with the newest claimed counts.
            if (couponPopup != null) {
                couponPopup.setData(couponList, "立即领取");
            }
        }
    }

    /**
     * 显示所选规格型号
     */
    private void showSpecText() {
        // An empty spec list returns early and leaves the initial "请选择" text.
        if (specList == null || specList.size() <= 0) {
            return;
        }
        String attrText = "";
        // Spec names are joined with "/": specs named 颜色 and 尺码 give "颜色/尺码", and a single spec
        // gives its bare name.
        for (int i = 0; i < specList.size(); i++) {
            ProductDetailBean.DataBean.ProductSpecListBean bean = specList.get(i);
            if (i == (specList.size() - 1)) {
                attrText = attrText + bean.getSpec_name();
            } else {
                attrText = attrText + bean.getSpec_name() + "/";
            }
        }
        attrSelectedText.setText(TextUtils.isEmpty(attrText) ? "" : attrText);
    }

    //联系店铺客服
    private void contactSeller() {
        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        int shopUserId = productDetail.getData().getShop_userid();
        // The logged-in user id is compared, as text, with the shop owner's user id, which stops a
        // seller from opening a chat with themselves.
        if (UserPrefs.getUserId().equals("" + shopUserId)) {
            ToastUtil2.showToast("不能和自己聊天");
            return;
        }
        ProductDetailBean.InfoBean info = productDetail.getInfo();
        String price;
        // For special-offer products the activity price is sent. Otherwise the display price is
        // cut at the first "-", so a range like "19.9-39.9" sends "19.9".
        if ("1".equals(info.getIsspecialoffer())) {
            price = "" + info.getActivityprice();
        } else {
            price = productDetail.getData().getPrice();
            try {
                //价格区间取最低价
                int index = price.indexOf("-");
                if (index != -1) {
                    price = price.substring(0, index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        contactShop(productDetail, price);
    }

    //显示优惠券悬浮
    private void showCouponPopup(View view) {
        // A new popup is built on every tap, and the field is replaced so that showCoupons can
        // refresh the newest one after a claim.
        couponPopup = new CouponPopupWindow(this);
        couponPopup.setData(couponList, "立即领取");
        couponPopup.setOnItemClickListener(new CouponPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes couponList directly, so the popup must show
                // couponList in its own order.
                receiveCoupon("" + couponList.get(position).getCouponId());
            }
        });
        couponPopup.show(view);
    }

    //加载优惠券
    private void loadCoupons() {
        // Reads the shop id from productDetail, so it runs only after the detail response; it is
        // called again after each coupon claim.
        OkHttpUtils.post().url(ApiEndpoints.couponsFromShopUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("productid", "" + productId)
                .addParams("shopid", "" + productDetail.getData().getShopid())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                ProductCoponModel couponResModel = JSON.parseObject(response, ProductCoponModel.class);
                if (couponResModel.getCode() == 0) {
                    List<ProductCoponModel.DataBean> data = couponResModel.getData();
                    // Reversed in place, the same way showProductDetail does it, so the rows keep
                    // the same order after a refresh. A non-zero code leaves the current rows
                    // unchanged.
                    Collections.reverse(data);
                    showCoupons(data);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    //拼团规则
    private void showGroupRule() {
        // The rules popup is anchored to the scroll view.
        new GroupRulePopupWindow(this).show(scrollView);
    }

    //砍价商品价格显示
    private void showBargainPrice(ProductDetailBean bean, double price) {
        // Hides the normal, flash-sale and spec-selection rows and the buy layout, and shows the
        // bargain layout and the two-button group bar.
        if (bean == null) {
            return;
        }
        noSeckillLayout.setVisibility(View.GONE);
        attrSelectLayout.setVisibility(View.GONE);
        seckillView.setVisibility(View.GONE);
        seckillLabel.setVisibility(View.GONE);
        kanjiaLayout.setVisibility(View.VISIBLE);
        priceText.setText(bean.getData().getPrice());
        groupBtnLayout.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);
        kjPriceText.setText(UiHelper.spanDecimalPartSmall(CommonUtils2.formatPrice(bean.getInfo().getActivityprice())));
        // The subsidy is member price minus activity price; for example, 59 and 39 show a 20 yuan
        // subsidy.
        subsidizedButton.setText("官方补贴"
                + CommonUtils2.formatPrice(bean.getInfo().getMemberprice() - bean.getInfo().getActivityprice()) + "元");
        // The left button shows the lower bound of the display price, which the caller passes in,
        // for a plain purchase. The right button shows the activity price for starting a bargain.
        buySingleText.setText(SpanTextBuilder.of(this, "立即购买\n").setTextSize(13).setBold(true)
                .append("¥ " + CommonUtils2.formatPrice(price)).setTextSize(11).build());
        buyPintuanText.setText(SpanTextBuilder.of(this, "发起砍价\n").setTextSize(13).setBold(true)
                .append("¥ " + CommonUtils2.formatPrice(bean.getInfo().getActivityprice())).setTextSize(11).build());
    }

    //拼团商品价格显示
    private void showGroupBuyPrice(ProductDetailBean bean, double price) {
        if (bean == null) {
            return;
        }
        noSeckillLayout.setVisibility(View.GONE);
        // Same layout switch as the bargain display, except that the group-buy price row and the
        // list of open groups are shown.
        pintuanView.setVisibility(View.VISIBLE);
        attrSelectLayout.setVisibility(View.GONE);
        seckillView.setVisibility(View.GONE);
        seckillLabel.setVisibility(View.GONE);
        priceText.setText(bean.getData().getPrice());
        groupBtnLayout.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);
        ptPriceText.setText(UiHelper.spanDecimalPartSmall(CommonUtils2.formatPrice(bean.getInfo().getActivityprice())));
        ptShopButton.setText(CommonUtils2.formatPrice(bean.getInfo().getMemberprice()));
        buySingleText.setText(SpanTextBuilder.of(this, "单独购买\n").setTextSize(13).setBold(true)
                .append("¥ " + CommonUtils2.formatPrice(price)).setTextSize(11).build());
        buyPintuanText.setText(SpanTextBuilder.of(this, "发起拼团\n").setTextSize(13).setBold(true)
                .append("¥ " + CommonUtils2.formatPrice(bean.getInfo().getActivityprice())).setTextSize(11).build());
        List<ProductDetailBean.PintuanlistBean> pintuanlist = bean.getPintuanlist();
        if (pintuanlist != null && pintuanlist.size() > 0) {
            groupScrollLayout.setVisibility(View.VISIBLE);
            int size = pintuanlist.size();
            // Open groups are paired into pages. Five groups give [0,1], [2,3] and, since the
            // count is odd, a last page [4]. The pages are subList views of the server list.
            int half = size / 2;
            pintuanGroups.clear();
            //每两个拼团分为一组滚动显示
            for (int i = 0; i < half; i++) {
                pintuanGroups.add(pintuanlist.subList(i * 2, i * 2 + 2));
            }
            if (size % 2 != 0) {
                pintuanGroups.add(pintuanlist.subList(size - 1, size));
            }
            pintuanAdapter.setData(this, pintuanGroups);
            // Flipping starts only when there are more than two groups, that is, more than one
            // page; with one page it is stopped.
            if (size > 2) {
                pintuanScroll.startFlipping();
            } else {
                pintuanScroll.stopFlipping();
            }
        } else {
            groupScrollLayout.setVisibility(View.GONE);
        }
    }

    //显示属性窗口
    private void showAttrPopup() {
        new AttrPopupWindow(this, attrList).show(scrollView);
    }

    /**
     * 显示规格选择dialog
     */
    private void showSkuPopup(View view, final int pintuanId, boolean recreate, boolean fromSpecSelect,
                              boolean isNormalMode) {
        // The popup is built once and reused. recreate forces a new instance, for example when
        // switching between normal and group or bargain modes. In both cases setData at the end of
        // this method pushes the current product, price and mode into the popup.
        if (skuPopup == null) {
            skuPopup = new SkuPopupWindow(this, goodsAttrs, productDetail, points, currentPrice, buyType, isNormalBuy,
                    fromSpecSelect, isNormalMode);
        }
        if (skuPopup != null && recreate) {
            skuPopup = new SkuPopupWindow(this, goodsAttrs, productDetail, points, currentPrice, buyType, isNormalBuy,
                    fromSpecSelect, isNormalMode);
        }
        // The listener is set again on every call, so the callbacks use this call's pintuanId (0
        // starts a new group, any other value joins that group).
        skuPopup.setOnActionClick(new SkuPopupWindow.OnActionClickListener() {
            @Override
            public void addCar(int productCount, String specId, int couponId) {
                // Writes buyType and couponId before addOrBuy, so the popup's choice overrides
                // whatever showProductDetail selected.
                buyType = 2; //设置为加入购物车
                ProductdetailsActivity.this.couponId = couponId;
                addOrBuy(productCount, specId);
            }

            @Override
            public void buyNow(int productCount, String specId, int couponId) {
                buyType = 1; //设置为立即购买
                ProductdetailsActivity.this.couponId = couponId;
                addOrBuy(productCount, specId);
            }

            @Override
            public void onComplete(int productCount, String specId, int couponId) {
                ProductdetailsActivity.this.couponId = couponId;
                List<ProductDetailBean.DataBean.PRODUCTHASHBean> ph = productDetail.getData().getPRODUCT_HASH();
                if (ph != null && ph.size() > 0) {
                    for (int i = 0; i < ph.size(); i++) {
                        ProductDetailBean.DataBean.PRODUCTHASHBean.GoodsinfoBean goodsinfo = ph.get(i).getGoodsinfo();
                        if (goodsinfo.getSpec_private_value_id().equals(specId)) {
                            ProductDetailBean.DataBean.PRODUCTHASHBean bean = ph.get(i);
                            String goodId = bean.getGood_id();
                            //确认是否有存货
                            String storage = bean.getGoodsinfo().getStorage();
                            // A storage value that is not an integer counts as 0, so such a
                            // combination can't be ordered.
                            if ((CommonUtils2.isIntegerString(storage) ? Integer.valueOf(storage) : 0) == 0) {
                                ToastUtil2.showToast("库存不足，请联系商家");
                                return;
                            }
                            // Group buy: a plain purchase goes through requestBuyNow at the single
                            // price; otherwise the group order screen opens with this call's
                            // pintuanId and the popup is closed here.
                            if (activeState == 2) { //拼团
                                if (isNormalBuy) {
                                    requestBuyNow(goodId, productDetail.getInfo().getId(), productCount);
                                } else {
                                    startActivity(SubmitGroupBookOrderActivity.createIntent(ProductdetailsActivity.this,
                                            0, pintuanId, goodId, productCount));
                                    if (skuPopup != null) {
                                        skuPopup.dismiss();
                                    }
                                }
                            } else if (activeState == 3) { //砍价
                                if (isNormalBuy) {
                                    requestBuyNow(goodId, productDetail.getInfo().getId(), productCount);
                                } else {
                                    startActivity(BargainShareActivity.createIntent(ProductdetailsActivity.this,
                                            productDetail.getInfo().getId(), goodId, productCount, ""));
                                    if (skuPopup != null) {
                                        skuPopup.dismiss();
                                    }
                                }
                            } else if (TextUtils.isEmpty(points)) { //非积分商品
                                if (couponId > 0) {
                                    receiveCouponAndBuy(goodId, productDetail.getInfo().getId(), productCount);
                                } else {
                                    requestBuyNow(goodId, productDetail.getInfo().getId(), productCount);
                                }
                            } else { //积分兑换商品
                                // Integral products pass the combination's own price strings and
                                // image, falling back to the main product picture, along with the
                                // text chosen in the popup; the order is built locally, with no
                                // server call here.
                                String price = goodsinfo.getPrice();
                                String activityprice = goodsinfo.getActivityprice();
                                String pic = TextUtils.isEmpty(goodsinfo.getPic_url())
                                        ? picUrl : goodsinfo.getPic_url();
                                submitIntegralOrder(goodId, "" + productDetail.getInfo().getId(),
                                        productDetail.getInfo().getShopId(), price, activityprice, pic,
                                        selectedAttr, productName, shopName);
                                if (skuPopup != null) {
                                    skuPopup.dismiss();
                                }
                            }
                            return;
                        }
                    }
                    ToastUtil2.showToast("请选择规格");
                } else {
                    requestBuyNow(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), productCount);
                }
            }

            @Override
            public void selectedAttr(String attrText) {
                // Remembered for integral orders, where it becomes the product_attr of the
                // submitted order.
                selectedAttr = attrText;
                attrSelectedText.setText("已选:" + attrText);
            }

            @Override
            public void uncheckAttr(String attrText) {
                selectedAttr = selectedAttr;
                showSpecText();
            }
        });
        skuPopup.setData(goodsAttrs, productDetail, points, currentPrice, buyType, isNormalBuy, fromSpecSelect,
                isNormalMode);
        skuPopup.show(view);
    }

    //根据条件提交订单
    private void addOrBuy(int productCount, String specId) {
        //判断商家id是否为同一商家id
        if (productDetail.getData().getShopid() == UserPrefs.getShopId()) {
            ToastUtil2.showToast("不能购买自己的商品");
            return;
        }
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> ph = productDetail.getData().getPRODUCT_HASH();
        if (ph != null && ph.size() > 0) {
            for (int i = 0; i < ph.size(); i++) {
                // Same combination lookup and stock check as onComplete, but there is no activity
                // or integral routing here: only the coupon-or-direct choice.
                if (ph.get(i).getGoodsinfo().getSpec_private_value_id().equals(specId)) {
                    String goodId = ph.get(i).getGood_id();
                    //确认是否有存货
                    String store = ph.get(i).getGoodsinfo().getStorage();
                    if ((CommonUtils2.isIntegerString(store) ? Integer.valueOf(store) : 0) == 0) {
                        ToastUtil2.showToast("库存不足，请联系商家");
                        return;
                    }
                    if (couponId > 0) {
                        receiveCouponAndBuy(goodId, productDetail.getInfo().getId(), productCount);
                    } else {
                        requestBuyNow(goodId, productDetail.getInfo().getId(), productCount);
                    }
                    return;
                }
            }
            ToastUtil2.showToast("请选择规格");
        } else {
            // Without combinations the single goods_id is bought and the popup is closed here; on
            // the matched path it is closed by requestBuyNow after a successful response.
            requestBuyNow(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), productCount);
            skuPopup.dismiss();
        }
    }

    //提交积分商品订单
    private void submitIntegralOrder(String goodId, String productId, int shopId, String priceText,
                                     String pricePrecise, String picUrl, String attr, String productName,
                                     String shopName) {
        // Builds an order payload for one shop and one product with quantity 1. It is serialized
        // with Gson and handed to SubmitIntegralOrderActivity, and no request is made here.
        List<OrderSubmitModle.DataBean.ShopsBean> shopBeans = new ArrayList<>();
        OrderSubmitModle.DataBean.ShopsBean shopsBean = new OrderSubmitModle.DataBean.ShopsBean();
        shopsBean.setShopname(shopName);
        shopsBean.setShopId(shopId);
        shopsBean.setTotal_count(1); //数量肯定为1
        //设置金额
        ProductDetailBean.InfoBean infoBean = productDetail.getInfo();
        String activeOffer = infoBean.getIsspecialoffer(); //是否为特价商品
        int activityId = infoBean.getActivityId(); //是否在活动中
        // Only a special offer ("1") with an active activity id uses pricePrecise; all others use
        // priceText. Either string is parsed with Double.valueOf, so the one chosen must be a
        // plain number. The total is the price times integral: for example, 9.9 and 100 give 990.
        if ("1".equals(activeOffer) && (activityId > 0)) { //特价商品
            shopsBean.setTotal_amount(Double.valueOf(pricePrecise) * integral);
        } else { //普通商品
            shopsBean.setTotal_amount(Double.valueOf(priceText) * integral); //金额
        }

        List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> plBeans = new ArrayList<>();
        OrderSubmitModle.DataBean.ShopsBean.ProductListBean pb =
                new OrderSubmitModle.DataBean.ShopsBean.ProductListBean();

        pb.setProduct_name(productName); //商品名称
        pb.setGood_id(goodId); //商品good_id
        pb.setProduct_id(productId); //商品product_id
        // The unit price follows the same rule as the total, so the two always come from the same
        // string.
        if ("1".equals(activeOffer) && (activityId > 0)) { //特价商品
            pb.setShop_price("" + Double.valueOf(pricePrecise));
        } else { //普通商品
            pb.setShop_price("" + Double.valueOf(priceText));
        }

        pb.setProduct_count("1"); //数量
        pb.setProduct_attr(attr);//商品属性(选中规格)
        pb.setProduct_img(picUrl); //商品小图
        plBeans.add(pb);
        shopsBean.setProductList(plBeans);
        shopBeans.add(shopsBean);
        String js = new Gson().toJson(shopBeans);
        LogUtil.printLongLog("shopJson", "shopJson:" + js);
        Intent intent = SubmitIntegralOrderActivity.newIntent(this);
        intent.putExtra("shopJson", js);
        startActivity(intent);
    }

    //领券后购买
    private void receiveCouponAndBuy(final String goodId, final int productId, final int productCount) {
        // Claims couponId with lingquan=1 and then buys. The purchase goes ahead even when the
        // claim returns a non-zero code: the error text is shown and requestBuyNow still runs.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.shopCouponUrl).addParams("userid", UserPrefs.getUserId())
                .addParams("CouponId", "" + couponId).addParams("lingquan", "1").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("领券购买", "response：" + response);
                        // The dialog is closed here and opened again by requestBuyNow, so it stays
                        // visible for most of the two-step flow.
                        loadingDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("code") != 0) {
                                ContextToast.showToast(ProductdetailsActivity.this, object.getString("errmsg"));
                            }
                            requestBuyNow(goodId, productId, productCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        loadCoupons();
                    }
                });
    }

    /**
     * 记录浏览
     */
    private void recordView(int productId) {
        // The view-count request sends {"id": productId, "type": "1"} as a JSON string in the
        // single "req" parameter; the result is only logged, and failures are ignored.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + productId);
        map.put("type", "1");
        String jsonReq = new Gson().toJson(map);
        OkHttpUtils.post().url(ApiEndpoints.updateHitsUrl)
                .addParams("req", jsonReq).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("统计浏览量", "onResponse:" + response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super still delivers every touch to the view tree; only the value returned to the caller
        // is fixed at false.
        super.dispatchTouchEvent(ev);
        return false;
    }

    @Override
    public void showProductDetail(BaseResponse<ProductDetailBean> response) {
        loadingDialog.dismiss();
        // Any non-zero code shows the message and closes the screen; a zero code with no data
        // leaves the screen hidden, since the scroll view is made visible only further down.
        if (response.getCode() == 0) {
            ProductDetailBean data = response.getData();
            if (data == null) {
                return;
            }
            // isPlat must be set before showCoupons runs further down, because that method reads
            // it.
            isPlat = data.isIsplat();
            String hongbao = data.getHongbao();
            if (!TextUtils.isEmpty(hongbao)) {
                monthCardText.setText(SpanTextBuilder.of(this, "使用月卡会员购买此单最低可返")
                        .append(hongbao).setForegroundColor(getResources().getColor(R.color.AppRed))
                        .append("红包").setForegroundColor(getResources().getColor(R.color.black_333333)).build());
            }
            scrollView.setVisibility(View.VISIBLE);
            // Stored here; the click handlers and popups read productDetail later, so most of them
            // assume this response has already arrived.
            productDetail = data;
            integral = data.getData().getIntegral();
            //设置直播
            ProductDetailBean.Live live = data.getLive();
            if (live == null) {
                livingLayout.setVisibility(View.GONE);
            } else {
                // Builds a one-item liveList from the live block; the live entry and the floating
                // window's click pass it to LivePlayActivity.
                livingLayout.setVisibility(View.VISIBLE);
                VoisePlayingIcon playingIcon = findViewById(R.id.playing_icon);
                playingIcon.startWave();
                liveList.clear();
                LiveListBean.ListBean listBean = new LiveListBean.ListBean();
                LiveListBean.ListBean.InfoBean infoBean = new LiveListBean.ListBean.InfoBean();
                infoBean.setId(live.getId());
                infoBean.setPicurl(live.getPicurl());
                infoBean.setPlayurl(live.getPlayurl());
                infoBean.setPushurl(live.getPushurl());
                infoBean.setSocketUrl(live.getSocketUrl());
                infoBean.setPrid(live.getPrid());
                listBean.setInfo(infoBean);
                liveList.add(listBean);
            }
            //反馈传参（万一用户反馈，可以根据此id，查询相关信息）
            floatHelper.setProductInfo("" + data.getInfo().getId(), data.getInfo().getPicurl(),
                    data.getInfo().getProductname());

            //判断是否是下架商品
            String onSale = data.getInfo().getIsonsale(); // 是否上架: 1上架 0下架
            // Off shelf means deleted (isdel "1") or not on sale (isonsale other than "1"). The
            // flag is only ever set to true, and each purchase handler checks it itself; the
            // dimmed button text below is only visual.
            if ("1".equals(data.getInfo().getIsdel()) || !"1".equals(onSale)) { // 是否已删除 : 1是 0否
                isOffShelf = true;
            }
            if (isOffShelf) {
                tvYixiajia.setVisibility(View.VISIBLE);
                addCartText.setTextColor(Color.parseColor("#60ffffff"));
                buyBtnText.setTextColor(Color.parseColor("#60ffffff"));
                buyPintuanText.setTextColor(Color.parseColor("#60ffffff"));
                buySingleText.setTextColor(Color.parseColor("#60ffffff"));
                integralExchangeText.setTextColor(Color.parseColor("#60ffffff"));
            } else {
                tvYixiajia.setVisibility(View.GONE);
            }

            //活动描述
            String activitydesc = data.getActivitydesc();
            if (!TextUtils.isEmpty(activitydesc)) {
                huodongText.setText(Html.fromHtml(activitydesc));
                huodongLayout.setVisibility(View.VISIBLE);
            } else {
                huodongLayout.setVisibility(View.GONE);
            }

            //快递
            double shippingFee = data.getShippingfee();

            //参数
            String pdt_desc = data.getInfo().getPdt_desc();
            // Parameters are the server's attr list, followed by the name/value pairs parsed from
            // the pdt_desc JSON array. If that JSON is malformed, the pairs parsed before the
            // error are kept.
            List<ProductDetailBean.Attr> atts = data.getAttr();
            if (atts == null) {
                atts = new ArrayList<>();
            }
            attrList.clear();
            attrList.addAll(atts);
            if (!TextUtils.isEmpty(pdt_desc)) {
                try {
                    JSONArray jsonArray = new JSONArray(pdt_desc);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String name = jsonArray.getJSONObject(i).getString("attr_name");
                        String value = jsonArray.getJSONObject(i).getString("attr_value");
                        ProductDetailBean.Attr attr = new ProductDetailBean.Attr();
                        attr.setAttr_name(name);
                        attr.setAttr_value(value);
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
                String attrText = "";
                // The one-line summary joins values with single spaces, for example "棉 白色".
                for (int i = 0; i < attrList.size(); i++) {
                    ProductDetailBean.Attr st = attrList.get(i);
                    if (i != (attrList.size() - 1)) {
                        attrText = attrText + st.getAttr_value() + " ";
                    } else {
                        attrText = attrText + st.getAttr_value();
                    }
                }
                attrNameText.setText(attrText);
            }
            String isspecialoffer = data.getInfo().getIsspecialoffer(); //是否特价活动商品: 1 特价活动商品 0 否
            //规格，解析新的规格型号数据
            specList = data.getData().getProduct_spec_list();
            if (specList == null) {
                specList = new ArrayList<>();
            }
            showSpecText();
            ggModels.clear();

            //商品规格属性数据列表
            List<GoodsAttrsBean.AttributesBean> goodsAttrsList = new ArrayList<>();
            goodsAttrs = new GoodsAttrsBean();

            if (specList.size() == 0) {
                attrSelectLayout.setVisibility(View.GONE);
            } else {
                attrSelectLayout.setVisibility(View.VISIBLE);
            }
            // Index of the first spec that has any value with an image; -1 means no spec has
            // images.
            int hasColorValueIndex = -1; //第一个带图片的规格
            for (int l = 0; l < specList.size(); l++) {
                ProductDetailBean.DataBean.ProductSpecListBean specListBean = specList.get(l);
                String spec_id = specListBean.getSpec_id(); //规格id
                String spec_name = specListBean.getSpec_name(); //规格名称
                String spec_show_type = specListBean.getSpec_show_type();
                String spec_type = specListBean.getSpec_type();
                List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> spec_value_list =
                        specListBean.getSpec_value_list();
                List<GoodsAttrsBean.AttributesBean.AttributesItem> items = new ArrayList<>();
                // Each spec value becomes an item that keeps its private value id. The popup
                // combines these ids to find stock entries in the list built below.
                for (int m = 0; m < spec_value_list.size(); m++) {
                    ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean specValueListBean =
                            spec_value_list.get(m);
                    String level_spec_id = specValueListBean.getSpec_id();
                    String spec_image = specValueListBean.getSpec_image();
                    String spec_private_value_id = specValueListBean.getSpec_private_value_id();
                    String spec_type1 = specValueListBean.getSpec_type();
                    String spec_value = specValueListBean.getSpec_value();
                    boolean is_checked = specValueListBean.isIs_checked();
                    if (!TextUtils.isEmpty(spec_image)) {
                        if (hasColorValueIndex == -1) {
                            hasColorValueIndex = l;
                        }
                    }
                    GoodsAttrsBean.AttributesBean.AttributesItem attributesItem =
                            new GoodsAttrsBean.AttributesBean.AttributesItem(spec_type1,
                                    spec_private_value_id, level_spec_id, spec_value, spec_image, is_checked);
                    items.add(attributesItem);
                }
                goodsAttrsList.add(new GoodsAttrsBean.AttributesBean(spec_show_type, spec_type,
                        spec_name, spec_id, items));
            }
            // The preview row shows up to three images from the first spec that has images. When
            // no spec has images, it shows the first value's text of the first spec. The label
            // reads, for example, "共5种颜色可选".
            if (hasColorValueIndex != -1) {
                List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> spec_value_list =
                        specList.get(hasColorValueIndex).getSpec_value_list();
                for (int m = 0; m < spec_value_list.size(); m++) {
                    if (m < 3) {
                        ggModels.add(new ProductGGModel(spec_value_list.get(m).getSpec_image(), "", 0));
                    }
                }
                ggNumText.setText("共" + spec_value_list.size() + "种" + specList.get(hasColorValueIndex).getSpec_name()
                        + "可选");
            } else if (specList.size() != 0) {
                List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> spec_value_list =
                        specList.get(0).getSpec_value_list();
                for (int m = 0; m < spec_value_list.size(); m++) {
                    if (m < 1) {
                        ggModels.add(new ProductGGModel("", spec_value_list.get(m).getSpec_value(), 1));
                    }
                }
                ggNumText.setText("共" + spec_value_list.size() + "种" + specList.get(0).getSpec_name() + "可选");
            }
            // Notified after ggModels has been rebuilt; the adapter shares that list.
            ggAdapter.notifyDataSetChanged();
            goodsAttrs.setAttributes(goodsAttrsList);

            //商品属性对应的具体数据 [库存对应价格 stockgoods]
            List<ProductDetailBean.DataBean.PRODUCTHASHBean> ph = data.getData().getPRODUCT_HASH();
            List<GoodsAttrsBean.StockGoodsBean> stockGoodsList = new ArrayList<>();
            // ph must be non-null here. Each combination id such as "12_34" is split on "_" into
            // ["12", "34"], and each part becomes a GoodsInfoBean under that goods id, so the
            // popup can map a selection to a goods id.
            for (int l = 0; l < ph.size(); l++) {
                List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> stockGoodsInfoList = new ArrayList<>();
                GoodsAttrsBean.StockGoodsBean stockGoodsBean = new GoodsAttrsBean.StockGoodsBean();
                ProductDetailBean.DataBean.PRODUCTHASHBean ht = ph.get(l);
                String good_id = ht.getGood_id();
                //规格值key值，用下划线拼接
                String[] arrays_value_id = ht.getGoodsinfo().getSpec_private_value_id().split("_");
                for (int n = 0; n < arrays_value_id.length; n++) {
                    GoodsAttrsBean.StockGoodsBean.GoodsInfoBean infoBean = new GoodsAttrsBean.StockGoodsBean.GoodsInfoBean();
                    infoBean.setSpec_private_value_id(arrays_value_id[n]);
                    stockGoodsInfoList.add(infoBean);
                }
                stockGoodsBean.setGoodsID(good_id);
                stockGoodsBean.setGoodsInfo(stockGoodsInfoList);
                stockGoodsList.add(stockGoodsBean);
            }
            goodsAttrs.setStockGoods(stockGoodsList);
            // 加载优惠券
            List<ProductCoponModel.DataBean> couponData = data.getCoupon();
            if (couponData != null) {
                // Reversed in place. The same list is passed to findUsableCoupon further down, so
                // that method sees it reversed too.
                Collections.reverse(couponData);
            }
            showCoupons(couponData);
            ratingStar.setMark((float) data.getData().getScore());
            shopNo = data.getData().getShopno();
            shopNameStr = data.getData().getShopname();
            ProductDetailBean.InfoBean info = data.getInfo();
            videoPic = info.getVideo_pic();
            videoUrl = info.getVideo_url();
            // Used by the footer's link click; the footer's background image is loaded in the next
            // call.
            backgroundUrl = data.getBackgroundUrl();
            GlideImageUtils.loadImageFitSize(this, UrlUtils.toOssUrl(data.getBackgroundPicurl()), backgroundImage);
            recommendList.clear();
            List<ProductDetailBean.RecommendListBean> recommendlist = data.getRecommendlist();
            if (recommendlist != null && recommendlist.size() > 0) {
                likeLayout.setVisibility(View.VISIBLE);
                recommendList.addAll(recommendlist);
            } else {
                likeLayout.setVisibility(View.GONE);
            }
            likedAdapter.notifyDataSetChanged();

            // mediaList holds only pictures, for full-screen preview; pictureList, built next,
            // also holds the video page.
            mediaList.clear();
            imagePaths.clear();
            List<PiclistBean> piclistBean = data.getData().getPiclist();
            for (int j = 0; j < piclistBean.size(); j++) {
                String imgUrl = piclistBean.get(j).getImg_url();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(UrlUtils.toOssUrl(imgUrl));
                localMedia.setMimeType(1);
                mediaList.add(localMedia);
                imagePaths.add(imgUrl);
            }

            pictureList.clear();
            pictureList.addAll(data.getData().getPiclist());
            // The video becomes gallery page 0, with the first picture as its cover, or videoPic
            // when there are no pictures.
            if (!TextUtils.isEmpty(videoUrl)) {
                //视频放在第一页
                PiclistBean bean = new PiclistBean();
                bean.setMediaType(1);
                bean.setVideoUrl(videoUrl);
                if (pictureList.size() > 0) {
                    bean.setImg_url(pictureList.get(0).getImg_url());
                } else {
                    bean.setImg_url(videoPic);
                }
                pictureList.add(0, bean);
                pageTypeLayout.setVisibility(View.GONE);
            } else {
                pageTypeLayout.setVisibility(View.GONE);
            }
            // Shows "1/N", where N counts the video page too.
            pageIndexText.setText("1/" + pictureList.size());

            productName = TextUtils.isEmpty(info.getProductname()) ? "" : info.getProductname();
            picUrl = info.getPicurl();
            String biaoqian = data.getData().getBiaoqian(); //自定义活动标签
            String isvirtual = data.getInfo().getIsvirtual(); //是否虚拟商品 0 不是 1 是
            // Badges go in the order virtual tag, custom label, recommend text, followed by the
            // product name. Each badge's span range is found by the first occurrence of its text
            // in what has been built so far.
            SpannableStringBuilder stringBuffer = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(isvirtual) && isvirtual.equals("1")) {
                stringBuffer.append(yanxuanTag + " ");
                int start = stringBuffer.toString().indexOf(yanxuanTag);
                int end = start + yanxuanTag.length();
                stringBuffer.setSpan(new RadiusCircleBackgroundSpan(getResources().getColor(R.color.AppRed),
                                getResources().getColor(com.luck.picture.lib.R.color.white), QMUIDisplayHelper.sp2px(this, 11),
                                start, end), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(biaoqian)) {
                stringBuffer.append(biaoqian + " ");
                int start2 = stringBuffer.toString().indexOf(biaoqian);
                int end2 = start2 + biaoqian.length();
                stringBuffer.setSpan(new RadiusCircleBackgroundSpan(getResources().getColor(R.color.AppRed),
                                getResources().getColor(com.luck.picture.lib.R.color.white), QMUIDisplayHelper.sp2px(this, 11),
                                start2, end2), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            String recommend = data.getRecommend();
            if (!TextUtils.isEmpty(recommend)) {
                stringBuffer.append(recommend + " ");
                int start2 = stringBuffer.toString().indexOf(recommend);
                int end2 = start2 + recommend.length();
                stringBuffer.setSpan(new RadiusCircleBackgroundSpan(getResources().getColor(R.color.color_ff5f11),
                                getResources().getColor(com.luck.picture.lib.R.color.white), QMUIDisplayHelper.sp2px(this, 11),
                                start2, end2), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            stringBuffer.append(productName);
            titleText.setText(stringBuffer);

            shopName = data.getData().getShopname();
            shopNameText.setText(shopName);
            GlideImageUtils.loadImage(this,
                    UrlUtils.toOssUrl(data.getData().getShop_logo() == null ? "" : data.getData().getShop_logo())
                            + AppConstants.ossThumb100, shopLogo, R.drawable.img_head_moren);

            // When the total is above 0 the first entry of pingjia_list is read, so the server
            // must send at least one review with a non-zero total.
            pjCount = data.getData().getPingjia_total();
            if (pjCount == 0) {
                pingjiaLayout.setVisibility(View.GONE);
                nullPingjiaLayout.setVisibility(View.VISIBLE);
            } else {
                pingjiaLayout.setVisibility(View.VISIBLE);
                nullPingjiaLayout.setVisibility(View.GONE);
                //设置评价第一条
                ProductDetailBean.DataBean.PingjiaListBean pingjiaListBean =
                        data.getData().getPingjia_list().get(0);
                String headUrl = pingjiaListBean.getHead_url() == null ? "" : pingjiaListBean.getHead_url();
                String nickname = pingjiaListBean.getNickname();
                String contentGoods = pingjiaListBean.getContent_goods();
                ImageLoader.loadImageWithFallback(this, pjHeadImage, "https://media.shop.example/", headUrl,
                        ImageLoader.SIZE_100, R.drawable.img_head_moren);
                if (nickname == null) {
                    nickname = "";
                }
                //昵称只显示首尾字符
                if (nickname.length() != 0) {
                    String name = nickname.substring(0, 1) + "****"
                            + nickname.substring(nickname.length() - 1, nickname.length());
                    pjNameText.setText("" + name);
                } else {
                    pjNameText.setText("****");
                }
                pjTimeText.setText(DateUtil.formatRelativeTime(DateUtil.parseDate("yyyy-MM-dd HH:mm:ss",
                        pingjiaListBean.getAddtime())));
                pjTotalText.setText("宝贝评价(" + pjCount + ")");
                pjContentText.setText("" + contentGoods);
                String pic = pingjiaListBean.getPic();
                picUrls.clear();
                pingjiaMedia.clear();
                String content_serv = pingjiaListBean.getContent_serv();
                // content_serv holds the review's video as JSON. If it is null, pjVideo keeps
                // whatever value it had before.
                if (content_serv != null) {
                    pjVideo = GsonUtils.fromJson3(content_serv, MyAppraiseModel.AllVideoBean.class);
                }
                // Pictures are comma-separated paths. The video, if any, is put first, but only
                // when the review has pictures. The grid previews at most four items, while the
                // adapter is given the full count.
                if (pic != null && pic.length() != 0) {
                    String[] strings = pic.split(",");
                    picUrls.addAll(Arrays.asList(strings));
                    for (int i = 0; i < picUrls.size(); i++) {
                        String url = picUrls.get(i);
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(UrlUtils.toOssUrl(url));
                        pingjiaMedia.add(localMedia);
                    }
                    //添加视频数据进去
                    if (pjVideo != null && pjVideo.getVideourl() != null) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setMimeType(2);
                        localMedia.setCutPath(pjVideo.getPicurl());
                        localMedia.setPath(UrlUtils.toOssUrl(pjVideo.getVideourl()));
                        pingjiaMedia.add(0, localMedia);
                    }
                    previewPics.clear();
                    if (pingjiaMedia.size() > 4) {
                        previewPics.addAll(pingjiaMedia.subList(0, 4));
                    } else {
                        previewPics.addAll(pingjiaMedia);
                    }
                    pingjiaAdapter.setCount(pingjiaMedia.size());
                    pingjiaAdapter.notifyDataSetChanged();
                }
            }

            shopRecommendList.clear();
            List<ProductDetailBean.ShopRecommendListBean> shopRecommends = data.getShop_recommend_list();
            if (shopRecommends != null && shopRecommends.size() != 0) {
                // At most the first three shop recommendations are shown.
                if (shopRecommends.size() >= 3) {
                    for (int j = 0; j < 3; j++) {
                        shopRecommendList.add(shopRecommends.get(j));
                    }
                } else {
                    shopRecommendList.addAll(shopRecommends);
                }
                recommendLayout.setVisibility(View.VISIBLE);
                nullRecommendLayout.setVisibility(View.GONE);
            } else {
                nullRecommendLayout.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.GONE);
            }
            tuijianAdapter.notifyDataSetChanged();
            rawPriceText.setText("¥ " + CommonUtils2.formatPrice(data.getInfo().getMarketprice()));

            // Union products show the member price minus the first coupon's amount, e.g. 100 - 20
            // gives 80, and set couponId to that coupon. Without coupons the member price is shown
            // and couponId is 0.
            if (isUnion == 1) { //联盟商品
                noSeckillLayout.setVisibility(View.GONE);
                leagueLayout.setVisibility(View.VISIBLE);
                CouponBean couponBean = couponList.isEmpty() ? null : couponList.get(0);
                couponId = couponBean == null ? 0 : couponBean.getCouponId();
                double couponPrice = couponBean == null ? 0 : couponBean.getPrice();
                // More than one combination means the shown price is a starting price, so "起" is
                // appended.
                if (ph.size() > 1) {
                    leaguePriceText.setText(SpanTextBuilder.of(this,
                            CommonUtils2.formatPrice(data.getInfo().getMemberprice() - couponPrice)).setBold(true)
                            .append("起").setTextSize(12).build());
                    seckillQView.setVisibility(View.VISIBLE);
                } else {
                    leaguePriceText.setText(SpanTextBuilder.of(this,
                            CommonUtils2.formatPrice(data.getInfo().getMemberprice() - couponPrice)).setBold(true)
                            .build());
                }
                leagueOriginalText.setText("¥" + CommonUtils2.formatPrice(data.getInfo().getMemberprice()));
                leagueCommissionButton.setText("分享赚 ¥" + CommonUtils2.formatPrice(data.getData().getCommission()));
                buyLayout.setVisibility(View.GONE);
                leagueBtnLayout.setVisibility(View.VISIBLE);
                leagueShareText.setText(SpanTextBuilder.of(this, "分享赚\n").setBold(true)
                        .append("¥" + CommonUtils2.formatPrice(data.getData().getCommission())).setTextSize(11).build());
                leagueBuySingleText.setText(SpanTextBuilder.of(this, "自购返\n").setBold(true)
                        .append("¥" + CommonUtils2.formatPrice(data.getData().getCommission())).setTextSize(11).build());
            } else { //非联盟商品
                leagueLayout.setVisibility(View.GONE);
                // Platform activity products use the activity layout and always show the cart and
                // buy buttons; for them activeState isn't read, so it keeps its previous value.
                if (data.isIsplat()) { //平台活动商品
                    seckillView.setVisibility(View.GONE);
                    specialActivityLayout.setVisibility(View.VISIBLE);
                    noSeckillLayout.setVisibility(View.GONE);
                    buyLayout.setVisibility(View.VISIBLE);
                    addCartText.setText("加入购物车");
                    buyBtnText.setText("立即购买");
                    String activityTitle = data.getDetail_title();
                    String activityImgPath = data.getDetail_pic();
                    String headerImgPath = data.getDetail_bg();
                    if (TextUtils.isEmpty(activityTitle)) {
                        activityTitleText.setVisibility(View.GONE);
                    } else {
                        activityTitleText.setVisibility(View.VISIBLE);
                        activityTitleText.setText(activityTitle);
                    }
                    if (TextUtils.isEmpty(activityImgPath)) {
                        activityImage.setVisibility(View.GONE);
                    } else {
                        activityImage.setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageSimple(this, UrlUtils.toOssUrl(activityImgPath), activityImage);
                    }
                    // The activity header image becomes the layout's background, and if it fails
                    // to load a solid red color is used instead.
                    Glide.with(this).asDrawable().load(UrlUtils.toOssUrl(headerImgPath))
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

                    //设置价格
                    double amount = currentPrice = data.getInfo().getActivityprice();
                    specialPriceText.setText(CommonUtils2.formatPrice(amount));
                    specialOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //中划线
                    specialOldPriceText.setText("¥ " + CommonUtils2.formatPrice(data.getInfo().getMarketprice()));

                    //0显示结束日期，否则显示倒计时
                    int showFlag = data.getShowtime();
                    try {
                        String startTime = data.getStarttime();
                        String currentTime = data.getDatenow();
                        long sTime = Long.parseLong(TextUtils.isEmpty(startTime) ? "0" : startTime);
                        if (sTime <= Long.parseLong(TextUtils.isEmpty(currentTime) ? "0" : currentTime)) { //活动已开始
                            noSeckillLayout.setVisibility(View.GONE);
                            if (showFlag == 0) {
                                activityTimeLayout.setVisibility(View.GONE);
                                activityNolLayout.setVisibility(View.VISIBLE);
                                startTimeText.setVisibility(View.VISIBLE);
                                String endTimeText = DateUtil.formatMillis("yyyy年MM月dd日 ",
                                        Long.parseLong(!TextUtils.isEmpty(data.getEndtime()) ? data.getEndtime() : "0"));
                                startTimeText.setText(endTimeText + "结束");
                            } else {
                                String endTime = !TextUtils.isEmpty(data.getEndtime()) ? data.getEndtime() : "0";
                                activityTimeLayout.setVisibility(View.VISIBLE);
                                activityNolLayout.setVisibility(View.GONE);
                                long eTime = Long.parseLong(endTime);
                                long dTime = Long.parseLong(currentTime);
                                countdownView.start(eTime - dTime);
                                startTimeText.setVisibility(View.GONE);
                            }
                        } else { //活动未开始
                            noSeckillLayout.setVisibility(View.VISIBLE);
                            startTimeText.setVisibility(View.VISIBLE);
                            String textTime = DateUtil.formatMillis("MM月dd日", sTime);
                            String hm = DateUtil.formatMillis("HH:mm", sTime);
                            startTimeText.setText(textTime + "\n" + hm + "开卖");
                        }
                        // Runs only when no exception was thrown above, so after a parse failure
                        // priceText keeps its earlier value.
                        priceText.setText(CommonUtils2.formatPrice(data.getInfo().getMemberprice()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        startTimeText.setVisibility(View.INVISIBLE);
                        activityTimeLayout.setVisibility(View.GONE);
                        activityNolLayout.setVisibility(View.VISIBLE);
                    }
                } else { //非平台商品
                    // Read only in this branch, so platform and union products leave activeState
                    // unchanged.
                    activeState = info.getActiveState();
                    specialActivityLayout.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(points)) {
                        integralExchangeText.setVisibility(View.GONE);
                        if (activeState == 0 || activeState == 1) {
                            setupPriceDisplay(data, "" + activeState);
                            buyLayout.setVisibility(View.VISIBLE);
                            addCartText.setText("加入购物车");
                            buyBtnText.setText("立即购买");
                            // Tries the coupon list in the order findUsableCoupon uses. If a
                            // coupon qualifies and the price is above 0, couponId is set and the
                            // buttons show the price after the coupon: 120 with a 15 coupon shows
                            // about 105. If nothing qualifies, neither branch runs and the texts
                            // set just above stay.
                            if (couponData != null && couponData.size() > 0) {
                                ProductCoponModel.DataBean bean = findUsableCoupon(couponData, currentPrice);
                                if (bean != null) {
                                    double minusprice = bean.getMinusprice();
                                    if (currentPrice > 0.0 && currentPrice >= minusprice) {
                                        couponId = bean.getCouponId();
                                        double afterCoupon = currentPrice - bean.getPrice();
                                        buyBtnText.setText(SpanTextBuilder.of(this, "领券购买\n").setBold(true)
                                                .append("券后¥" + CommonUtils2.formatPrice(afterCoupon)).setTextSize(11).build());
                                        usedCouponButton.setVisibility(View.VISIBLE);
                                        if (ph.size() > 1) {
                                            usedCouponButton.setText(SpanTextBuilder.of(this, "券后 ¥")
                                                    .append(CommonUtils2.formatPrice(afterCoupon)).setTextSize(15)
                                                    .append("起").setTextSize(11).build());
                                        } else {
                                            usedCouponButton.setText(SpanTextBuilder.of(this, "券后 ¥")
                                                    .append(CommonUtils2.formatPrice(afterCoupon)).setTextSize(16).build());
                                        }
                                    } else {
                                        usedCouponButton.setVisibility(View.GONE);
                                        buyBtnText.setText("立即购买");
                                    }
                                }
                            } else {
                                usedCouponButton.setVisibility(View.GONE);
                                buyBtnText.setText("立即购买");
                            }
                        } else if (activeState == 2) { //拼团
                            // Same parsing as setupPriceDisplay: a single price, or the lower
                            // bound of "low-high", with 0.0 when neither part is a number; the
                            // result is shown as the single-purchase price.
                            String price = data.getData().getPrice();
                            double amount;
                            if (CommonUtils2.isDecimalNumber(price)) {
                                amount = Double.valueOf(data.getData().getPrice());
                            } else if (price.contains("-")) {
                                String[] strings = price.split("-");
                                if (strings.length > 0 && CommonUtils2.isDecimalNumber(strings[0])) {
                                    amount = Double.valueOf(strings[0]);
                                } else {
                                    amount = 0.0;
                                }
                            } else {
                                amount = 0.0;
                            }
                            showGroupBuyPrice(data, amount);
                        } else if (activeState == 3) { //砍价
                            String price = data.getData().getPrice();
                            double amount;
                            if (CommonUtils2.isDecimalNumber(price)) {
                                amount = Double.valueOf(data.getData().getPrice());
                            } else if (price.contains("-")) {
                                String[] strings = price.split("-");
                                if (strings.length > 0 && CommonUtils2.isDecimalNumber(strings[0])) {
                                    amount = Double.valueOf(strings[0]);
                                } else {
                                    amount = 0.0;
                                }
                            } else {
                                amount = 0.0;
                            }
                            showBargainPrice(data, amount);
                        }
                    } else { //积分兑换商品
                        // The exchange button shows price times integral. Special offers with an
                        // active activity use the activity price, the rest use the member price;
                        // for example, 10 and 50 show 500 points.
                        integralExchangeText.setVisibility(View.VISIBLE);
                        buyLayout.setVisibility(View.GONE);
                        int activityId = productDetail.getInfo().getActivityId();
                        double activityPrice = productDetail.getInfo().getActivityprice();
                        double memberPrice = productDetail.getInfo().getMemberprice();
                        if ("1".equals(isspecialoffer) && activityId > 0) { //特价活动商品
                            integralExchangeText.setText("立即兑换（" + CommonUtils2.formatPrice(activityPrice * integral)
                                    + "积分)");
                        } else {
                            integralExchangeText.setText("立即兑换（" + CommonUtils2.formatPrice(memberPrice * integral)
                                    + "积分)");
                        }
                        noSeckillLayout.setVisibility(View.VISIBLE);
                        seckillView.setVisibility(View.GONE);
                        seckillLabel.setVisibility(View.GONE);
                        priceText.setText(data.getData().getPrice());
                        String price = data.getData().getPrice();
                        // Sets currentPrice with the same range rule, so the SKU popup gets the
                        // lower bound for integral products too.
                        if (CommonUtils2.isDecimalNumber(price)) {
                            currentPrice = Double.valueOf(data.getData().getPrice());
                        } else if (price.contains("-")) {
                            String[] strings = price.split("-");
                            if (strings.length > 0) {
                                currentPrice = CommonUtils2.isDecimalNumber(strings[0]) ? Double.valueOf(strings[0]) : 0.0;
                            }
                        }
                    }
                }
            }

            //月销量50以下不显示
            int saleCount = data.getData().getMonth_buycount();
            // Monthly sales below 50 are hidden; 50 and above read "月销 N".
            if (saleCount < 50) {
                peopleBuyText.setVisibility(View.GONE);
            } else {
                peopleBuyText.setVisibility(View.VISIBLE);
                peopleBuyText.setText("月销 " + saleCount);
            }
            regionText.setText("" + data.getData().getRegion());
            refundText.setText("七天无理由退换" + (data.isIsfreightinsurance() ? "·运费补贴" : ""));
            String address = data.getUseraddress();
            String limit = data.getLimitedgoods();
            // A purchase-limit notice takes priority over the delivery address. If neither is
            // present, the limit text keeps its layout state.
            if (!TextUtils.isEmpty(limit)) {
                limitText.setVisibility(View.VISIBLE);
                limitText.setText(limit);
                limitText.setTextSize(13f);
                limitText.setTextColor(getResources().getColor(R.color.color_111111));
            } else if (!TextUtils.isEmpty(address)) {
                limitText.setVisibility(View.VISIBLE);
                limitText.setText("配送至：" + address);
                limitText.setTextSize(12f);
                limitText.setTextColor(getResources().getColor(R.color.color_91));
            }

            // Only an exact 0 reads as free shipping; any other fee is printed as the raw double.
            if (shippingFee == 0d) {
                shippingFeeText.setText("快递: 免运费");
            } else {
                shippingFeeText.setText("快递: " + shippingFee);
            }
            //设置评星
            descText.setText("宝贝描述 " + data.getData().getStar_intro() + " ");
            descStar.setText(starLevelText(data.getData().getStar_intro()));
            serviceText.setText("卖家服务 " + data.getData().getStar_logic() + " ");
            serviceStar.setText(starLevelText(data.getData().getStar_logic()));
            logisticsServiceStar.setText(starLevelText(data.getData().getStar_buyer()));
            logisticsServiceText.setText("物流服务 " + data.getData().getStar_buyer() + " ");
            favoriteState = data.getIs_favorite();
            if (favoriteState != 0) {
                collectIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_shang_shouchang));
                collectIconSmall.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_collected));
            } else {
                collectIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_shouchang));
                collectIconSmall.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_collected_nol));
            }
            isFavShop = data.isIs_fav_shop();
            //让viewpager不销毁
            ProductPagerAdapter productPagerAdapter = new ProductPagerAdapter(getSupportFragmentManager());
            viewPager.setOffscreenPageLimit(pictureList.size());
            viewPager.setAdapter(productPagerAdapter);
            //更新详情页
            List<String> arrayList = new ArrayList<>();
            // The detail section uses the large detail pictures when there are any, otherwise
            // infopiclist.
            List<ProductDetailBean.DataBean.DetailpiclistBean> picBean = data.getData().getDetailpiclist();
            if (picBean != null && picBean.size() > 0) {
                for (int i = 0; i < picBean.size(); i++) {
                    arrayList.add(picBean.get(i).getPicBig());
                }
            } else {
                arrayList.addAll(data.getData().getInfopiclist());
            }
            shopAdapter.setNewData(arrayList);
        } else {
            ToastUtil2.showToast(response.getMsg());
            finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Status bar setup runs first, since titleBarHeight, computed below, includes the status
        // bar height.
        StatusBarUtils2.setTransparent(this);
        StatusBarUtils2.setLightMode(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        EventBus.getDefault().register(this);
        // Extras are read before the request because productId, adOrderSn and isUnion are sent
        // with it; the dialog is closed in showProductDetail.
        isUnion = getIntent().getIntExtra(EXTRA_IS_UNION, 0);
        productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, 0);
        adOrderSn = getIntent().getStringExtra("adordersn");
        points = getIntent().getStringExtra("points");
        isLiving = getIntent().getBooleanExtra("isLiving", false);
        requestHelper = new ProductDetailPresenter(this);
        loadingDialog.show();
        requestHelper.loadProductDetail("" + productId, UserPrefs.getUserId(), UserPrefs.getUserRank(), adOrderSn,
                "" + isUnion);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        // Screen width in dp gives the recommendation tile width: 1080px at density 3 is 360dp,
        // and (360 - 40) / 3 = 106dp.
        screenDpWidth = (int) (screenWidth / density);
        itemWidthDp = (screenDpWidth - 40) / 3;
        shareHelper = new ShareHelper(this);
        // Only the share result callbacks show toasts; the login callbacks do nothing.
        shareHelper.setCallback(new ShareListener() {
            @Override
            public void onFail(String msg) {
                ContextToast.showToast(getApplicationContext(), "分享失败");
            }

            @Override
            public void onCancel() {
                ContextToast.showToast(getApplicationContext(), "分享取消");
            }

            @Override
            public void onSuccess() {
                ContextToast.showToast(getApplicationContext(), "分享成功");
            }

            @Override
            public void onLoginSuccess(String method) {
            }

            @Override
            public void onLoginFail(String progress) {
            }
        });
        // Must be computed before initSecondaryViews, which uses it for the scroll view margin and
        // scrollHeaderHeight.
        titleBarHeight = QMUIDisplayHelper.dp2px(this, 44) + StatusBarUtils2.getStatusBarHeight(this);
        initSecondaryViews();
        recordView(productId);
        //直播
        livingLayout = findViewById(R.id.ly_living);
        livingLayout.setOnClickListener(this);
        // When opened from a live room, a tap on the floating live window is routed to onClick as
        // ly_float, which opens the live player.
        if (isLiving) {
            IFloatWindow floatWindow = FloatWindow.get();
            if (floatWindow != null) {
                floatWindow.getView().findViewById(R.id.ly_float).setOnClickListener(this);
            }
        }
        monthCardText = findViewById(R.id.tv_month_card_discount);
        View monthCardLayout = findViewById(R.id.ly_month_card);
        monthCardLayout.setOnClickListener(this);
        couponDetailView = findViewById(R.id.ly_detail_coupon);
        couponDetailView.setOnClickListener(this);
        leagueCouponText = findViewById(R.id.tv_league_coupon_price);
        leagueLayout = findViewById(R.id.ly_league_price);
        leaguePriceText = findViewById(R.id.tv_league_price);
        leagueOriginalText = findViewById(R.id.tv_league_original_price);
        leagueOriginalText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        leagueCommissionButton = findViewById(R.id.tv_league_commission);
        leagueBtnLayout = findViewById(R.id.ly_league_btn);
        leagueShareText = findViewById(R.id.tv_league_buy_share);
        leagueBuySingleText = findViewById(R.id.tv_league_buy_single);
        leagueShareText.setOnClickListener(this);
        leagueBuySingleText.setOnClickListener(this);
        if (isUnion == 1) {
            monthCardLayout.setVisibility(View.GONE);
        } else {
            monthCardLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint({"WrongViewCast", "WrongConstant"})
    public void initSecondaryViews() {
        usedCouponButton = findViewById(R.id.tv_usedcoupon_price);
        couponFrame = findViewById(R.id.ly_coupon);
        activityCoupon1Text = findViewById(R.id.tv_activity_coupon1);
        coupon2Text = findViewById(R.id.tv_activity_coupon2);
        couponFrame.setOnClickListener(this);
        buyLayout = findViewById(R.id.ly_buy);
        integralExchangeText = findViewById(R.id.tv_integral_exchange);
        integralExchangeText.setOnClickListener(this);
        addCartText = findViewById(R.id.tv_jiarugouwuche);
        addCartText.setOnClickListener(this);
        buyBtnText = findViewById(R.id.tv_lijigoumai);
        buyBtnText.setOnClickListener(this);
        toTopLayout = findViewById(R.id.ly_to_top);
        toTopLayout.setOnClickListener(this);
        contentLayout = findViewById(R.id.ll);
        //客服功能、分享商品的悬浮框
        floatHelper = new FeedbackPopup(this, contentLayout, 3);
        floatHelper.setListener(new FeedbackPopup.FeedbackPopupListener() {
            @Override
            public void onMenuSix() {
                if (productId == 0) {
                    return;
                }
                shareHelper.showSharePopup(contentLayout, "1", "" + productId);
            }

            @Override
            public void onMenuSeven() {
                contactSeller();
            }
        });
        tvYixiajia = findViewById(R.id.tvYixiajia);
        huodongLayout = findViewById(R.id.rel_huodong);
        attrNameText = findViewById(R.id.tv_attrName);
        huodongText = findViewById(R.id.tv_huodong);
        attrLayout = findViewById(R.id.lin_canshu);
        attrLayout.setOnClickListener(this);
        attrSelectLayout = findViewById(R.id.lin_xuanze);
        attrSelectLayout.setOnClickListener(this);
        attrSelectedText = findViewById(R.id.tvquanze);
        attrSelectedText.setText("请选择");
        ggNumText = findViewById(R.id.tvggnum);
        ggRecycler = findViewById(R.id.ggRecyclerView);
        LinearLayoutManager ggLayoutManager = new LinearLayoutManager(this);
        ggLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ggRecycler.setLayoutManager(ggLayoutManager);
        // The adapter shares ggModels, which showProductDetail refills and then notifies.
        ggAdapter = new ProductGGAdapter(R.layout.layout_product_gg_recy_item, ggModels, this);
        ggRecycler.setAdapter(ggAdapter);
        couponLayout = findViewById(R.id.lin_youhuiquan);
        couponLayout.setOnClickListener(this);
        coupon1Text = findViewById(R.id.tvCoupon_1);
        coupon2Line = findViewById(R.id.tvCoupon_2);
        noSeckillLayout = findViewById(R.id.lin_no_miaosha);
        seckillView = findViewById(R.id.rel_miaosha);
        specialActivityLayout = findViewById(R.id.ly_special_activity);
        activityTitleText = findViewById(R.id.tv_activity_title);
        activityImage = findViewById(R.id.iv_activity_img);
        specialPriceText = findViewById(R.id.tv_special_price);
        specialOldPriceText = findViewById(R.id.tv_special_old_price);
        startTimeText = findViewById(R.id.tv_start_time);
        activityNolLayout = findViewById(R.id.ly_activity_nol);
        activityTimeLayout = findViewById(R.id.ly_activity_time);
        countdownView = findViewById(R.id.cv_time);
        ratingStar = findViewById(R.id.mRatingBar);
        ratingStar.setClick(false);
        ratingStar.setEnabled(false);
        findViewById(R.id.lin_fenxian).setOnClickListener(this);
        findViewById(R.id.ly_share).setOnClickListener(this);
        countdownTest = findViewById(R.id.cv_countdownViewTest1);
        findViewById(R.id.tvChaKanQuanBu).setOnClickListener(this);
        findViewById(R.id.rel_dianpu).setOnClickListener(this);
        findViewById(R.id.lin_shop_shouchang).setOnClickListener(this);
        findViewById(R.id.lin_jindian).setOnClickListener(this);
        findViewById(R.id.ly_shop).setOnClickListener(this);
        findViewById(R.id.tvDianpuChaKanQuanBu).setOnClickListener(this);
        inShopText = findViewById(R.id.tv_inshop);
        inShopText.setOnClickListener(this);
        detailLayout = findViewById(R.id.ly_detail);
        pingjiaRecycler = findViewById(R.id.evRecyclerView);
        pingjiaRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        pingjiaRecycler.setHasFixedSize(true);
        // Review thumbnails split the screen width, minus 58dp of padding, into four columns.
        int itemWidth = (QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 58)) / 4;
        pingjiaAdapter = new ProductPingJiaAdapter(R.layout.layout_product_pingjia_img_recy_item, previewPics, this,
                itemWidth);
        pingjiaRecycler.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6),
                pingjiaAdapter.getHeaderLayoutCount(), true, 1));
        pingjiaRecycler.setAdapter(pingjiaAdapter);
        tuijianRecycler = findViewById(R.id.tjRecyclerView);
        likeLayout = findViewById(R.id.ly_like);
        recommendLayout = findViewById(R.id.lin_tuijian);
        nullRecommendLayout = findViewById(R.id.lin_null_tuijian);
        tuijianRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        tuijianRecycler.setNestedScrollingEnabled(false);
        tuijianRecycler.setFocusableInTouchMode(false);
        nullPingjiaLayout = findViewById(R.id.lin_null_pingjia);
        //商品推荐列表
        likeRecycler = findViewById(R.id.likeRecyclerView);
        likeRecycler.setHasFixedSize(true);
        ((SimpleItemAnimator) likeRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        likeRecycler.setNestedScrollingEnabled(false);
        likeRecycler.setFocusableInTouchMode(false);
        likeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // Large caches, together with a private view pool, keep recommendation items from being
        // rebound while the outer scroll view scrolls.
        likeRecycler.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        likeRecycler.setRecycledViewPool(pool);
        pjTotalText = findViewById(R.id.tvPingJia_total);
        pingjiaLayout = findViewById(R.id.lin_pingjia);
        pingjiaLayout.setOnClickListener(this);
        pjContentText = findViewById(R.id.tvPingJiaContext);
        pjNameText = findViewById(R.id.tvPingJiaName);
        pjTimeText = findViewById(R.id.tv_pj_time);
        pjHeadImage = findViewById(R.id.img_pingjia_head);
        topLayout = findViewById(R.id.ly_top);
        dianImage = findViewById(R.id.img_dian);
        dianImage.setOnClickListener(this);
        cartImage = findViewById(R.id.img_gouwuche); //购物车
        cartImage.setOnClickListener(this);
        backImage = findViewById(R.id.iv_header_left);
        backImage.setOnClickListener(this);
        scrollView = findViewById(R.id.mScrollView);
        // Kept hidden until showProductDetail receives a successful response.
        scrollView.setVisibility(View.GONE);
        findViewById(R.id.rel_kefu).setOnClickListener(this);
        imageFrame = findViewById(R.id.rel);
        shopNameText = findViewById(R.id.shop_name);
        rawPriceText = findViewById(R.id.raw_price);
        seckillRawPriceText = findViewById(R.id.raw_price_miaosha);
        rawPriceText.getPaint().setAntiAlias(true);
        rawPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //中划线
        findViewById(R.id.rel_shouchang).setOnClickListener(this);
        findViewById(R.id.ly_collection).setOnClickListener(this);
        collectIconSmall = findViewById(R.id.iv_collection);
        viewPager = findViewById(R.id.mViewPager);
        pageTypeLayout = findViewById(R.id.ly_page_type);
        videoSmallImage = findViewById(R.id.iv_video_small);
        videoTagLayout = findViewById(R.id.ly_tag_video);
        videoTabText = findViewById(R.id.tv_video);
        picTabText = findViewById(R.id.tv_pic);
        videoTabText.setOnClickListener(this);
        picTabText.setOnClickListener(this);
        pageIndexText = findViewById(R.id.tv_yeshu);
        titleText = findViewById(R.id.tv_title);
        seckillLabel = findViewById(R.id.tv_miaosha);
        priceText = findViewById(R.id.price);
        seckillPriceText = findViewById(R.id.price_miaosha);
        seckillQView = findViewById(R.id.tv_seckill_q);
        peopleBuyText = findViewById(R.id.tv_Peoplebuy);
        refundText = findViewById(R.id.tv_service);
        logisticsServiceText = findViewById(R.id.tv_wuliuwufu);
        logisticsServiceStar = findViewById(R.id.tv_wuliuwufu_s);
        serviceText = findViewById(R.id.tv_fuwu);
        serviceStar = findViewById(R.id.tv_fuwu_s);
        descText = findViewById(R.id.tvBaobeiMiaoShu);
        descStar = findViewById(R.id.tvBaobeiMiaoShu_s);
        regionText = findViewById(R.id.tvDiQu);
        limitText = findViewById(R.id.tv_limit);
        shippingFeeText = findViewById(R.id.tv_kuaidi);
        shopLogo = findViewById(R.id.shop_logo);
        collectIcon = findViewById(R.id.img_shang_shouchang);
        attrRecycler = findViewById(R.id.mRecyclerView);
        attrRecycler.setHasFixedSize(true);
        ((SimpleItemAnimator) attrRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        attrRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        attrRecycler.setLayoutManager(linearLayoutManager2);
        attrRecycler.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool pool2 = new RecyclerView.RecycledViewPool();
        attrRecycler.setRecycledViewPool(pool2);
        // Stable ids are turned on for the detail-image list.
        shopAdapter = new SpcAdapter(R.layout.sp_recy_shop_xq_item, this);
        shopAdapter.setHasStableIds(true);
        attrRecycler.setAdapter(shopAdapter);
        titleTabLayout = findViewById(R.id.ly_tab);
        initTabs();
        tabHeight = QMUIDisplayHelper.dp2px(this, 42);
        scrollHeaderHeight = tabHeight + titleBarHeight;
        ((FrameLayout.LayoutParams) scrollView.getLayoutParams()).topMargin = titleBarHeight;
        // The scroll listener is installed after the first layout, when getTop() of the sections
        // has real values. The layout listener removes itself, so only one scroll listener is
        // installed.
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.setScrollViewListener(new ParallaxScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ParallaxScrollView parallaxView, int x, int y, int oldX, int oldY) {
                        scrollY = y;
                        // The tab bar is hidden at the top and fades in with alpha y /
                        // scrollHeaderHeight; for example, y 129 with a header of 258 gives 0.5. A
                        // y exactly equal to scrollHeaderHeight matches no branch.
                        if (y <= 0) {
                            titleTabLayout.setVisibility(View.GONE);
                        } else if (y > 0 && y < scrollHeaderHeight) { //根据滚动高度渐显标签栏
                            float scale = (float) y / scrollHeaderHeight;
                            titleTabLayout.setVisibility(View.VISIBLE);
                            titleTabLayout.setAlpha(scale);
                            if (videoFragment != null && !TextUtils.isEmpty(videoUrl)
                                    && videoFragment.getDetailVideo().isInPlayingState()) {
                                smallVideoShown = false;
                            }
                        } else if (y > scrollHeaderHeight) {
                            titleTabLayout.setVisibility(View.VISIBLE);
                            titleTabLayout.setAlpha(1.0F);
                            // The gallery is as tall as the screen is wide, so once y reaches that
                            // height the playing video moves to a small 140dp-wide window. Its
                            // height keeps the video's aspect ratio: 1280x720 at 420px wide gives
                            // 236px. A width of 0 is treated as 1.
                            if (y >= QMUIDisplayHelper.getScreenWidth(ProductdetailsActivity.this)) {
                                //显示小视频
                                if (videoFragment != null && !TextUtils.isEmpty(videoUrl)
                                        && videoFragment.getDetailVideo().isInPlayingState() && !smallVideoShown) {
                                    smallVideoShown = true;
                                    int videoWidth = videoFragment.getDetailVideo().getCurrentVideoWidth();
                                    int videoHeight = videoFragment.getDetailVideo().getCurrentVideoHeight();
                                    int width = CommonUtil.dip2px(ProductdetailsActivity.this, 140.0F);
                                    int height = videoHeight * width / (videoWidth == 0 ? 1 : videoWidth);
                                    videoFragment.getDetailVideo().showSmallVideo(new Point(width, height), true, true);
                                }
                            } else if (videoFragment != null && !TextUtils.isEmpty(videoUrl)
                                    && videoFragment.getDetailVideo().isInPlayingState() && smallVideoShown) {
                                //隐藏小视频
                                smallVideoShown = false;
                                // Hiding is posted 50ms later instead of done inside the scroll
                                // callback.
                                videoFragment.getDetailVideo().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        videoFragment.getDetailVideo().hideSmallVideo();
                                    }
                                }, 50L);
                            }
                            // The highlighted tab follows the section that sits under the tab
                            // strip. Offsets exactly on a boundary keep the current tab.
                            if (y > scrollHeaderHeight
                                    && y < (pjCount == 0 ? nullPingjiaLayout : pingjiaLayout).getTop() - tabHeight) {
                                tabLayout.setCurrentTab(0);
                            } else if (y > (pjCount == 0 ? nullPingjiaLayout : pingjiaLayout).getTop() - tabHeight
                                    && y < detailLayout.getTop() - tabHeight) {
                                tabLayout.setCurrentTab(1);
                            } else if (y > detailLayout.getTop() - tabHeight && y < likeLayout.getTop() - tabHeight) {
                                tabLayout.setCurrentTab(2);
                            } else if (y > likeLayout.getTop() - tabHeight) {
                                tabLayout.setCurrentTab(3);
                            }
                        }
                        //滚动到详情区域时显示回到顶部和进店按钮
                        if (y < detailLayout.getTop() - tabHeight) {
                            // toTopButtonShown and inShopButtonShown record whether the back-to-top
                            // and enter-shop buttons are moved in, so each animation runs once per
                            // crossing. Each flag takes the helper's return value.
                            if (toTopButtonShown) {
                                // Back above the detail section, both buttons slide out again, and
                                // each flag takes the helper's return value.
                                toTopButtonShown = UiHelper.translateYPositive(ProductdetailsActivity.this, -50, 0,
                                        toTopLayout);
                            }
                            if (inShopButtonShown) {
                                inShopButtonShown = UiHelper.translateXPositive(ProductdetailsActivity.this, -70, 0,
                                        inShopText);
                            }
                        } else if (y > detailLayout.getTop() - tabHeight && y < likeLayout.getTop() - tabHeight) {
                            // Between the detail section and the recommendations the buttons slide
                            // in; past the recommendations' top neither branch runs, so they keep
                            // their state.
                            if (!toTopButtonShown) {
                                toTopButtonShown = UiHelper.translateYNegative(ProductdetailsActivity.this, 0, 50,
                                        toTopLayout);
                            }
                            if (!inShopButtonShown) {
                                inShopButtonShown = UiHelper.translateXNegative(ProductdetailsActivity.this, 0, 70,
                                        inShopText);
                            }
                        }
                    }
                });
            }
        });

        // The tile width is converted from dp to pixels with the screen density, for example 106dp
        // at density 3 is 318px.
        tuijianAdapter = new ProductTuiJianAdapter(R.layout.layout_product_tuijian_img_recy_item, shopRecommendList,
                this, (int) (itemWidthDp * density));
        tuijianRecycler.setAdapter(tuijianAdapter);

        //点击进入商品详情
        tuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetailBean.ShopRecommendListBean bean = tuijianAdapter
                        .getData().get(position);
                // A recommended product opens a new instance of this screen with its id and ad
                // order number and the current isLiving flag. The union flag isn't passed, so it
                // defaults to 0.
                Intent intent = new Intent(ProductdetailsActivity.this, ProductdetailsActivity.class);
                intent.putExtra(EXTRA_PRODUCT_ID, bean.getId());
                intent.putExtra("adordersn", bean.getAdordersn());
                intent.putExtra("isLiving", isLiving);
                startActivity(intent);
            }
        });

        // The footer holds the background image loaded in showProductDetail, and its link opens
        // backgroundUrl through onClick.
        likedAdapter = new LikedAdapter(R.layout.layout_recy_item, recommendList, this);
        //添加footerView
        View dixianView = getLayoutInflater().inflate(R.layout.layout_dixian_view,
                (ViewGroup) likeRecycler.getParent(), false);
        backgroundImage = dixianView.findViewById(R.id.iv_background);
        dixianView.findViewById(R.id.toXiangQing).setOnClickListener(this);
        likedAdapter.addFooterView(dixianView);
        likedAdapter.setHasStableIds(true);
        pingjiaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(ProductdetailsActivity.this, PicturePreviewActivity.class);
                    // The full review media list is passed, video first. The grid shows its first
                    // four items, so the tapped position is also an index into that list.
                    intent.putExtra("previewSelectList", (Serializable) pingjiaMedia);
                    intent.putExtra("position", position);
                    startActivity(intent);
                    overridePendingTransition(R.anim.a5, 0);
                }
            }
        });
        likeRecycler.addItemDecoration(
                new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), likedAdapter.getHeaderLayoutCount(), true, 1));
        likeRecycler.setAdapter(likedAdapter);

        //推荐
        likedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetailBean.RecommendListBean bean = likedAdapter.getData()
                        .get(position);
                Intent intent = new Intent(ProductdetailsActivity.this, ProductdetailsActivity.class);
                intent.putExtra(EXTRA_PRODUCT_ID, bean.getId());
                intent.putExtra("adordersn", bean.getAdordersn());
                intent.putExtra("isLiving", isLiving);
                startActivity(intent);
            }
        });
        //轮播区域高度与屏幕宽度相同
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // The gallery frame is made square, with height equal to screen width; the small-video
        // threshold in the scroll listener relies on this.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageFrame.getLayoutParams();
        layoutParams.height = widthPixels;
        imageFrame.setLayoutParams(layoutParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The video and picture tabs are restyled only when their bar is visible and a
                // video exists: page 0 highlights the video tab, other pages the picture tab.
                if (pageTypeLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoUrl)) {
                    if (position == 0) {
                        videoSmallImage.setImageResource(R.drawable.ic_s);
                        videoTagLayout.setBackgroundResource(R.drawable.shape_theme_red);
                        videoTabText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                        picTabText.setBackgroundResource(R.drawable.shape_theme_white);
                        picTabText.setTextColor(getResources().getColor(R.color.black_333333));
                    } else {
                        Drawable drawable = DrawableTintUtil.tintDrawable(videoSmallImage.getDrawable(),
                                R.color.black_666666);
                        videoSmallImage.setImageDrawable(drawable);
                        videoTagLayout.setBackgroundResource(R.drawable.shape_theme_white);
                        videoTabText.setTextColor(getResources().getColor(R.color.black_333333));
                        picTabText.setBackgroundResource(R.drawable.shape_theme_red);
                        picTabText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                    }
                }
                pageIndexText.setVisibility(View.VISIBLE);
                // Shows the position counting from 1, out of a total that includes the video page.
                pageIndexText.setText((position + 1) + "/" + pictureList.size());
                //停止播放视频
                if (position > 0 && videoFragment != null && videoFragment.getDetailVideo() != null
                        && videoFragment.getDetailVideo().isInPlayingState()) {
                    videoFragment.getDetailVideo().onVideoPause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        //分享
        findViewById(R.id.iv_share).setOnClickListener(this);
        //搜索
        findViewById(R.id.ly_search).setOnClickListener(this);
        groupScrollLayout = findViewById(R.id.ly_group_scroll);
        pintuanScroll = findViewById(com.huawei.updatesdk.R.id.scroll_layout);
        pintuanAdapter = new PintuanGroupAdapter();
        pintuanScroll.setAdapter(pintuanAdapter);
        pintuanAdapter.setOnItemClickListener(new PintuanGroupAdapter.OnPintuanItemClickListener() {
            @Override
            public void onItemClick(View view, ProductDetailBean.PintuanlistBean bean, int position) {
                int activityID = bean.getId();
                // The user's own group opens the share popup (type "7") for that group. Any other
                // group goes through the off-shelf, login and own-shop checks, and then joins the
                // group by its id.
                if (("" + bean.getUserid()).equals(UserPrefs.getUserId())) { //自己发起的拼团，分享
                    shareHelper.showSharePopup(scrollView, "7", "" + activityID);
                } else {
                    if (isOffShelf) {
                        ToastUtil2.showToast("该商品已下架");
                        return;
                    }
                    buyType = 1;
                    if (UserPrefs.getUserId().equals("")) {
                        startActivity(new Intent(ProductdetailsActivity.this, LoginActivity.class));
                        return;
                    }
                    if (productDetail.getData().getShopid() == UserPrefs.getShopId()) {
                        ContextToast.showToast(ProductdetailsActivity.this, "不能购买自己的商品");
                        return;
                    }
                    isNormalBuy = false;
                    // Without spec combinations the join goes straight to the group order screen;
                    // with combinations a fresh popup in group mode collects the spec first.
                    if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                        startActivity(SubmitGroupBookOrderActivity.createIntent(ProductdetailsActivity.this, 0,
                                activityID, productDetail.getData().getGoods_id(), buyCount));
                    } else {
                        showSkuPopup(view, activityID, true, false, false);
                    }
                }
            }
        });
        groupBtnLayout = findViewById(R.id.ly_group_btn);
        buySingleText = findViewById(R.id.tv_pt_buy_single);
        buyPintuanText = findViewById(R.id.tv_buy_pintuan);
        buySingleText.setOnClickListener(this);
        buyPintuanText.setOnClickListener(this);
        pintuanView = findViewById(R.id.ly_pintuan);
        ptjText = findViewById(R.id.tv_ptj);
        ptPriceText = findViewById(R.id.tv_pt_price);
        ptShopButton = findViewById(R.id.tv_pt_shop_price);
        kanjiaLayout = findViewById(R.id.ly_kanjia);
        kjPriceText = findViewById(R.id.tv_kj_price);
        subsidizedButton = findViewById(R.id.tv_subsidized_price);
        findViewById(R.id.ly_group_rule).setOnClickListener(this);
    }

    /**
     * 显示图片预览
     */
    @SuppressLint("RestrictedApi")
    public void previewImage(View v, int pos) {
        // With a video at gallery page 0, pictures start at page 1, so the position is moved back
        // by one to index mediaList; page 2 becomes picture 1.
        if (!TextUtils.isEmpty(videoUrl)) {
            pos--;
        }
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, PicturePreviewActivity.class);
            intent.putExtra("previewSelectList", (Serializable) mediaList);
            intent.putExtra("position", pos);
            // Tells the preview screen that the gallery starts with a video.
            intent.putExtra("hasVideo", !TextUtils.isEmpty(videoUrl)); //视频在第一项
            CommonUtils2.startActivityWithTransition(this, intent, new Pair<View, String>(v, "share_img"));
        }
    }

    @Override
    public void onBackPressed() {
        if (videoFragment != null) {
            // Leaving full-screen video takes priority: when the video manager handles the back
            // press, the screen stays open.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
            if (smallVideoShown) {
                // Like the scroll listener, the small video window is hidden 50ms later while the
                // activity finishes.
                videoFragment.getDetailVideo().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoFragment.getDetailVideo().hideSmallVideo();
                    }
                }, 50L);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_dian:
                floatHelper.show();
                break;
            case R.id.img_gouwuche:
                // Cart access and the other account actions send logged-out users (empty user id)
                // to the login screen instead.
                if ("".equals(UserPrefs.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, DetailShoppingCartActivity.class));
                break;
            case R.id.iv_header_left: //返回
                onBackPressed();
                break;
            case R.id.iv_share: // 分享
            case R.id.lin_fenxian:
            case R.id.ly_share: {
                // Nothing is shared until a product id is known. Union products open their own
                // share screen instead of the share popup.
                if (productId == 0) {
                    return;
                }
                if (isUnion == 1) { //联盟商品，专门的分享页
                    startActivity(LeagueShareActivity.newIntent(this, productId));
                    break;
                }
                shareHelper.showSharePopup(contentLayout, "1", "" + productId);
                break;
            }
            case R.id.lin_canshu: //属性
                showAttrPopup();
                break;
            case R.id.lin_jindian:
            case R.id.ly_shop:
            case R.id.rel_dianpu:
            case R.id.tvDianpuChaKanQuanBu:
            case R.id.tv_inshop: {
                // Every shop entry point opens the shop home by its shop number, taken from the
                // detail response.
                Intent shopIntent = new Intent(this, ShopHomeActivity.class);
                shopIntent.putExtra("shopNo", shopNo);
                shopIntent.putExtra("isliving", isLiving);
                startActivity(shopIntent);
                break;
            }
            case R.id.lin_pingjia: //评论
            case R.id.tvChaKanQuanBu: {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(this, PJCommodityActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
                break;
            }
            case R.id.lin_shop_shouchang: //收藏商店
                // After a successful shop favorite isFavShop is true, and taps take the toast
                // branch instead of sending again.
                if (isFavShop) {
                    ContextToast.showToast(this, "不能收藏自己店");
                    break;
                }
                collectShop();
                break;
            case R.id.lin_xuanze: //选择规格
                if (isOffShelf) {
                    ToastUtil2.showToast("该商品已下架");
                    return;
                }
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // Opened from the spec row in buy-now mode. A normal product reuses the existing
                // popup; an integral product gets a fresh one.
                buyType = 1;
                if (TextUtils.isEmpty(points)) {
                    showSkuPopup(v, 0, false, true, true);
                    break;
                }
                showSkuPopup(v, 0, true, true, true);
                break;
            case R.id.lin_youhuiquan: //领取优惠券
            case R.id.ly_coupon:
                showCouponPopup(v);
                break;
            case R.id.ly_collection: //收藏商品
            case R.id.rel_shouchang:
                if (isOffShelf) {
                    ToastUtil2.showToast("该商品已下架");
                    return;
                }
                if (UserPrefs.getUserId().equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // Sends the favorite only while favoriteState is 0; later taps show the "already
                // favorited" toast.
                if (favoriteState == 0) {
                    collectProduct();
                    break;
                }
                ContextToast.showToast(this, "已收藏过此产品");
                break;
            case R.id.ly_detail_coupon: //领取优惠券
                // Union products claim only the first coupon in couponList.
                if (couponList != null && couponList.size() > 0) {
                    receiveCoupon("" + couponList.get(0).getCouponId());
                }
                break;
            case R.id.ly_float:
            case R.id.ly_living:
                // liveList is filled only when the response contains a live block; without it the
                // tap does nothing.
                if (liveList.size() == 0) {
                    return;
                }
                startActivity(LivePlayActivity.createIntent(this, 0, 1, 0, 2, liveList));
                break;
            case R.id.ly_group_rule: //拼团规则
                showGroupRule();
                break;
            case R.id.ly_month_card:
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(MonthCardActivity.newIntent(this));
                break;
            case R.id.ly_search: //搜索
                CommonUtils2.startActivityWithTransition(this, new Intent(this, SearchActivity.class),
                        new Pair<View, String>(v, "share_search"));
                break;
            case R.id.ly_to_top:
                // Uses the same relative scroll as tab 0 to return to the top, and hides a shown
                // small video just as the scroll listener does.
                scrollView.scrollBy(0, -scrollY);
                scrollView.smoothScrollBy(0, -scrollY);
                //隐藏小视频
                if (videoFragment != null && !TextUtils.isEmpty(videoUrl)
                        && videoFragment.getDetailVideo().isInPlayingState() && smallVideoShown) {
                    smallVideoShown = false;
                    videoFragment.getDetailVideo().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoFragment.getDetailVideo().hideSmallVideo();
                        }
                    }, 50L);
                }
                break;
            case R.id.rel_kefu: //联系卖家
                contactSeller();
                break;
            case R.id.toXiangQing: //跳转URL连接
                CommonUtils2.handleSchemeUrl(this, backgroundUrl);
                break;
            case R.id.tv_buy_pintuan: //开团或砍价
                if (isOffShelf) {
                    ToastUtil2.showToast("该商品已下架");
                    return;
                }
                // Starts or joins as the group or bargain initiator with isNormalBuy false.
                // Without spec combinations, activeState picks the group order screen (2) or the
                // bargain screen (3); with combinations a fresh popup in that mode is opened.
                buyType = 1;
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (productDetail.getData().getShopid() == UserPrefs.getShopId()) {
                    ContextToast.showToast(this, "不能购买自己的商品");
                    return;
                }
                isNormalBuy = false;
                if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                    if (activeState == 2) {
                        startActivity(SubmitGroupBookOrderActivity.createIntent(this, 0, 0,
                                productDetail.getData().getGoods_id(), buyCount));
                        break;
                    }
                    if (activeState == 3) {
                        startActivity(BargainShareActivity.createIntent(this, productDetail.getInfo().getId(),
                                productDetail.getData().getGoods_id(), buyCount, ""));
                    }
                    break;
                }
                showSkuPopup(v, 0, true, false, false);
                break;
            case R.id.tv_integral_exchange: //积分兑换
            case R.id.tv_lijigoumai:
            case R.id.tv_pt_buy_single: { //普通购买
                // Plain purchase for normal, group-buy single and integral products, with
                // isNormalBuy true. It returns early if the detail hasn't loaded, since everything
                // after reads productDetail.
                if (isOffShelf) {
                    ToastUtil2.showToast("该商品已下架");
                    return;
                }
                buyType = 1;
                if (UserPrefs.getUserId().equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (productDetail == null) {
                    return;
                }
                if (productDetail.getData().getShopid() == UserPrefs.getShopId()) {
                    ContextToast.showToast(this, "不能购买自己的商品");
                    return;
                }
                isNormalBuy = true;
                // Without combinations: normal products claim the coupon and buy, or buy directly;
                // integral products build the order at once from the display price and activity
                // price strings.
                if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                    if (TextUtils.isEmpty(points)) { //非积分
                        if (couponId > 0) {
                            receiveCouponAndBuy(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(),
                                    buyCount);
                            break;
                        }
                        requestBuyNow(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), buyCount);
                        break;
                    }
                    //积分兑换
                    String priceStr = productDetail.getData().getPrice();
                    double activityPrice = productDetail.getInfo().getActivityprice();
                    String pic = productDetail.getInfo().getPicurl();
                    submitIntegralOrder(productDetail.getData().getGoods_id(), "" + productDetail.getInfo().getId(),
                            productDetail.getInfo().getShopId(), priceStr, "" + activityPrice, pic, selectedAttr,
                            productName, shopName);
                    break;
                }
                // Only normal products that aren't integral reuse the popup in normal mode;
                // integral, group and bargain products get a fresh popup with the normal flags
                // off.
                if (activeState != 2 && activeState != 3) {
                    if (TextUtils.isEmpty(points)) {
                        showSkuPopup(v, 0, false, false, true);
                        break;
                    }
                    showSkuPopup(v, 0, true, false, false);
                    break;
                }
                showSkuPopup(v, 0, true, false, false);
                break;
            }
            case R.id.tv_jiarugouwuche: //加入购物车
                if (isOffShelf) {
                    ToastUtil2.showToast("该商品已下架");
                    return;
                }
                // buyType 2 makes requestBuyNow send an empty subtype, which is how the
                // add-to-cart request differs from buy now.
                buyType = 2;
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (productDetail.getData().getShopid() == UserPrefs.getShopId()) {
                    ToastUtil2.showToast("不能购买自己的商品");
                    return;
                }
                if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                    requestBuyNow(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), buyCount);
                    break;
                }
                // Resets the shared bean's activeState to 0 before the popup opens, so the popup
                // treats the add-to-cart as a normal purchase. The activity's own activeState
                // field isn't changed.
                productDetail.getInfo().setActiveState(0);
                showSkuPopup(v, 0, false, false, true);
                break;
            case R.id.tv_league_buy_share: //分享
                startActivity(LeagueShareActivity.newIntent(this, productId));
                break;
            // Union self-purchase follows the plain purchase path, with the bean's activeState
            // reset to 0 first.
            case R.id.tv_league_buy_single: { //自购
                if (isOffShelf) {
                    ToastUtil2.showToast("该商品已下架");
                    return;
                }
                buyType = 1;
                if (UserPrefs.getUserId().equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (productDetail == null) {
                    return;
                }
                productDetail.getInfo().setActiveState(0);
                if (productDetail.getData().getShopid() == UserPrefs.getShopId()) {
                    ContextToast.showToast(this, "不能购买自己的商品");
                    return;
                }
                isNormalBuy = true;
                if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                    if (couponId > 0) {
                        receiveCouponAndBuy(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(),
                                buyCount);
                        break;
                    }
                    requestBuyNow(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), buyCount);
                    break;
                }
                showSkuPopup(v, 0, false, false, true);
                break;
            }
            case R.id.tv_pic: //图片
                // Page 1 is the first picture when a video holds page 0; the video is paused when
                // the user switches to pictures.
                viewPager.setCurrentItem(1);
                if (videoFragment != null && videoFragment.getDetailVideo() != null
                        && videoFragment.getDetailVideo().isInPlayingState()) {
                    videoFragment.getDetailVideo().onVideoPause();
                }
                break;
            case R.id.tv_video: //视频
                // Page 0 is the video page; a video that is still in its playing state is resumed
                // when the user switches back.
                viewPager.setCurrentItem(0);
                if (videoFragment != null && videoFragment.getDetailVideo() != null
                        && videoFragment.getDetailVideo().isInPlayingState()) {
                    videoFragment.getDetailVideo().onVideoResume();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the share helper and the video player, drops pending presenter requests and
        // unregisters from EventBus, which balances the register call in initViews.
        super.onDestroy();
        shareHelper.release();
        if (videoFragment != null && videoFragment.getDetailVideo() != null) {
            videoFragment.getDetailVideo().release();
        }
        if (requestHelper != null) {
            requestHelper.clearDisposables();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        shareHelper.doNothing();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity unhandled are passed to the scroll view; false tells the
        // caller the event wasn't consumed.
        scrollView.onTouchEvent(event);
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // "refresh_position" moves the gallery, without animation, to the page another screen
        // reports. "even_video_playing" hides the floating live window so that two players aren't
        // visible at once.
        if (event.getType().equals("refresh_position")) {
            viewPager.setCurrentItem(event.getPosition(), false);
        }
        String type = event.getType();
        if (type.equals("even_video_playing")) {
            hideFloatWindow();
        } else if (type.equals("refresh_position")) {
            viewPager.setCurrentItem(event.getPosition(), false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_productdetails;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected boolean needStatusBarTint() {
        return false;
    }

    //评分等级文字
    public String starLevelText(double score) {
        if (score <= 2.0) {
            return "低";
        }
        if (score <= 4.0) {
            return "中";
        }
        return "高";
    }

    /**
     * Gallery adapter over pictureList. Image entries (mediaType 0) get an image fragment, and any
     * other entry gets a video fragment, which is also stored in videoFragment so the activity can
     * control playback. Since the video entry is always page 0, videoFragment holds the most
     * recently created video page.
     */
    private class ProductPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public ProductPagerAdapter(FragmentManager fm) {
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
            }
            PiclistBean bean = pictureList.get(position);
            videoFragment = ProductVideoFragment.newInstance(bean.getImg_url(), bean.getVideoUrl(), position, 0);
            return videoFragment;
        }
    }
}
