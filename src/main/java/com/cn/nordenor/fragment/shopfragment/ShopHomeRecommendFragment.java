/*
 * Shows one shop's home page: a header with shop details, an optional live-stream preview, a
 * banner, coupons, recommended products and a paged two-column product grid. Loading runs as a
 * chain. onLazyLoad asks for shop info, showShopInfo fills the header and asks for home content,
 * showShopHome fills the banner, coupons and recommendations and asks for a product page, and
 * showShopProducts sets or appends grid items. Follow, unfollow, coupon claims and add-to-cart go
 * out through the two presenters and return through the view callbacks, which update the shared
 * fields isFollowed, shopInfo and clickedPosition. Lifecycle methods pause, resume and release the
 * delayed live player and the banner's auto-turning, and an EventBus subscription updates the
 * follow label from events posted elsewhere.
 */
package com.cn.nordenor.fragment.shopfragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ShopCartView;
import com.cn.nordenor.view2.ShopView;
import com.cn.nordenor.presenter.ShopCarPresenter;
import com.cn.nordenor.presenter.ShopPresenter;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.ShopSearchResultActivity;
import com.cn.nordenor.activity.StoreImageActivity;
import com.cn.nordenor.adapter.LiveListVerticalAdapter;
import com.cn.nordenor.adapter.LiveProductAdapter;
import com.cn.nordenor.adapter.ShopHomeCouponAdapter;
import com.cn.nordenor.adapter.ShopHomeGoodsAdapter;
import com.cn.nordenor.adapter.ShopHomeRecommendAdapter;
import com.cn.nordenor.adapter.ShopBannerHolder;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.live.BaseRoomActivity;
import com.cn.nordenor.live.LivePlayActivity;
import com.cn.nordenor.live.view.like.KsgLikeView;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.Star;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺首页
 */
public class ShopHomeRecommendFragment extends BaseFragment implements ShopView, View.OnClickListener, ShopCartView {
    /**
     * Used only for the grid's add-to-cart action; its disposables are cleared in onDestroy.
     */
    private ShopCarPresenter cartPresenter;
    private RecyclerView couponRecycler, recommendRecycler;
    private RecyclerView goodsRecycler;
    private ShopHomeGoodsAdapter goodsAdapter;
    private ShopHomeRecommendAdapter recommendAdapter;
    private ShopHomeCouponAdapter couponAdapter;
    private ConvenientBanner topBanner;
    private FeedbackPopup feedbackPopup;
    private LinearLayout searchLayout;
    private TextView searchText;
    private ImageView shopBgImage;
    private TextView shopNameText, buyCountText, sellCountText, fansCountText, rankText, vipTagText;
    private Star ratingBar;
    /**
     * Drives every step of the load chain as well as the follow, unfollow and coupon-claim
     * requests.
     */
    private ShopPresenter presenter;
    private TextView followButton;
    /**
     * Read from the arguments in initViews and sent with every shop request.
     */
    private String shopNo;
    /**
     * Kept so a banner click can index the same list that was handed to the banner in
     * showShopHome.
     */
    private List<ShopHomeBean.BannerBean> banners;
    private View emptyView, viewBg;
    /**
     * One-based product page. Load-more increments it before requesting, showShopProducts steps it
     * back when that page returns null, and refreshProducts resets it to 1.
     */
    private int page = 1;
    /**
     * Sent as strings in every product request; no code in this class changes them.
     */
    private String pageSize = "20", filterType = "1", sortOrder = "desc";
    /**
     * Never assigned in this class, so product requests carry "0".
     */
    private int categoryId;
    /**
     * Pixels of app-bar collapse over which the title bar fades; for example, an offset of -100
     * gives a fraction of 0.5.
     */
    private int scrollRange = 200;
    private CommonPopWindow popWindow;
    /**
     * Decides in collection() between showing the unfollow popup and following at once. It is set
     * from shop info, from follow and unfollow results, and from EventBus events.
     */
    private boolean isFollowed;
    private LinearLayout buySaleLayout, liveLayout, recommendLayout;
    /**
     * Stays null until showShopInfo runs. The click paths that use it check it first.
     */
    private ShopInfoBean shopInfo;
    /**
     * Index of the last coupon tapped; showReceiveCouponResult reads it when the claim succeeds.
     */
    private int clickedPosition;
    private KsgLikeView likeView;
    private ImageView liveThumb;
    /**
     * Created lazily inside the delayed runnable in playLiveVideo and released in onDestroy.
     */
    private TXLivePlayer livePlayer;
    private Handler liveHandler;
    /**
     * livePlaying becomes true as soon as playback is scheduled, which turns later playLiveVideo
     * calls into no-ops. isLiving comes from the arguments and is forwarded to product details.
     */
    private boolean livePlaying = false, isLiving;
    private VoisePlayingIcon playingIcon;
    private TextView liveTitleText;
    private TXCloudVideoView videoView;
    /**
     * Holds at most one entry, built in showShopInfo, and is passed to LivePlayActivity. When it
     * is empty, the live taps do nothing.
     */
    List<LiveListBean.ListBean> liveList = new ArrayList<>();
    private LiveProductAdapter liveProductAdapter;

    /**
     * When the shop is already followed, a bottom popup asks to confirm the unfollow, and its two
     * buttons are routed to onClick. Otherwise the follow request is sent straight away.
     */
    private void collection() {
        if (isFollowed) {
            popWindow = CommonPopWindow.newBuilder()
                    .setView(R.layout.popup_unfollow)
                    .setAnimationStyle(R.style.dialog_style)
                    .setBackgroundDrawable(new BitmapDrawable())
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.7f)
                    .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                            // Listeners are attached only when the callback is for the unfollow
                            // popup layout.
                            if (layoutResId == R.layout.popup_unfollow) {
                                view.findViewById(R.id.tv_pop_todo).setOnClickListener(ShopHomeRecommendFragment.this);
                                view.findViewById(R.id.tv_pop_cancel).setOnClickListener(ShopHomeRecommendFragment.this);
                            }
                        }
                    })
                    .build(getContext())
                    .showAsBottom(followButton);
        } else
            followShop();
    }

    /**
     * 启动和客服会话
     */
    private void startChat() {
        // An empty user id means no one is logged in, so the login screen opens instead of the
        // chat.
        if ("".equals(UserPrefs.getUserId())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            // Nothing happens until shop info has loaded, because the chat extras come from it.
            if (shopInfo == null) return;
            //不能和自己聊天
            if (("" + shopInfo.getShopuserid()).equals(UserPrefs.getUserId())) {
                ContextToast.showToast(getActivity(), "不能和自己聊天");
                return;
            }
            // The extras give the chat screen both the shop identity and the owner's user
            // identity; "type" is passed as "1".
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("shopid", "" + shopInfo.getShopid());
            intent.putExtra("toUserId", "" + shopInfo.getShopuserid());
            intent.putExtra("type", "1");
            intent.putExtra("name", shopInfo.getNickname());
            intent.putExtra("head_img", shopInfo.getHead_url());
            intent.putExtra("shopNo", shopNo);
            intent.putExtra("shopName", shopInfo.getShopname());
            startActivity(intent);
        }
    }

    /**
     * The argument keys "shopNo" and "isliving" must match the keys initViews reads back.
     */
    public static ShopHomeRecommendFragment newInstance(String shopNo, boolean isLiving) {
        ShopHomeRecommendFragment fragment = new ShopHomeRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopNo", shopNo);
        bundle.putBoolean("isliving", isLiving);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds the separately inflated header. initViews then adds that header to the goods adapter
     * so it scrolls together with the grid.
     */
    private void initHeader(View headView) {
        rankText = (TextView) headView.findViewById(R.id.tv_rank);
        recommendLayout = (LinearLayout) headView.findViewById(R.id.ly_recommnet);
        int screenWidth = QMUIDisplayHelper.getScreenWidth(getContext());
        // Keeps the banner at a 330:750 height-to-width ratio of the screen width; a 1080 px
        // screen gives 1080*330/750 = 475 px after integer division.
        int bannerHeight = screenWidth * 330 / 750;
        topBanner = (ConvenientBanner) headView.findViewById(R.id.top_banner);
        ViewGroup.LayoutParams params = topBanner.getLayoutParams();
        params.width = screenWidth;
        params.height = bannerHeight;
        topBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the banners field, which is the same list given to
                // setPages.
                ShopHomeBean.BannerBean bannerBean = banners.get(position);
                String adUrl = bannerBean.getADUrl();
                // The ad URL is preferred. If it is empty, a product URL is built as productUrl +
                // "_" + appurl. If both are empty, the click is ignored.
                if (TextUtils.isEmpty(adUrl)) {
                    String appUrl = bannerBean.getAppurl();
                    if (TextUtils.isEmpty(appUrl)) {
                        return;
                    }
                    adUrl = AppConstants.productUrl + "_" + appUrl;
                }
                CommonUtils2.handleSchemeUrl(getActivity(), adUrl);
            }
        });
        couponRecycler = (RecyclerView) headView.findViewById(R.id.rv_coupon);
        couponRecycler.setHasFixedSize(true);
        couponRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        couponAdapter = new ShopHomeCouponAdapter();
        couponRecycler.setAdapter(couponAdapter);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before the view id is checked, because
                // showReceiveCouponResult later reads it to mark the claimed coupon. Only one claim
                // can be tracked at a time.
                clickedPosition = position;
                // Only the claim button sends a request; any other child click just records the
                // position.
                if (view.getId() == R.id.tv_get) {
                    ShopHomeBean.CouponBean couponBean = couponAdapter.getData().get(position);
                    int id = couponBean.getCouponId();
                    loadingDialog.show();
                    // The loading dialog is shown before the claim request and covers the wait for
                    // showReceiveCouponResult.
                    presenter.receiveCoupon(UserPrefs.getUserId(), id + "");
                }
            }
        });
        recommendRecycler = (RecyclerView) headView.findViewById(R.id.rv_recommend);
        recommendRecycler.setHasFixedSize(true);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter = new ShopHomeRecommendAdapter(getContext());
        recommendRecycler.setAdapter(recommendAdapter);
        // Makes the horizontal recommendation list settle with one item snapped into place after a
        // fling.
        new LinearSnapHelper().attachToRecyclerView(recommendRecycler);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopHomeBean.ProductsBean productsBean = recommendAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productsBean.getId());
                // Forwards the live flag received in the arguments to the detail screen.
                intent.putExtra("isLiving", isLiving);
                startActivity(intent);
            }
        });
        liveLayout = (LinearLayout) headView.findViewById(R.id.ly_live);
        liveLayout.setOnClickListener(this);
        liveThumb = (ImageView) headView.findViewById(R.id.iv_thumb);
        QMUIFrameLayout videoLayout = (QMUIFrameLayout) headView.findViewById(R.id.ly_video);
        videoLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        videoView = (TXCloudVideoView) headView.findViewById(R.id.video_view);
        playingIcon = (VoisePlayingIcon) headView.findViewById(R.id.playing_icon);
        likeView = (KsgLikeView) headView.findViewById(R.id.live_view);
        // The floating like animation uses the same drawable set as the live list adapter.
        likeView.addLikeDrawables(LiveListVerticalAdapter.livePicIds);
        liveTitleText = (TextView) headView.findViewById(R.id.tv_live_title);
        RecyclerView liveProductRecycler = (RecyclerView) headView.findViewById(R.id.rv_product);
        liveProductRecycler.setHasFixedSize(true);
        liveProductRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        liveProductAdapter = new LiveProductAdapter(getContext());
        liveProductRecycler.setAdapter(liveProductAdapter);
        liveProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a live product opens the live room built from liveList, not a product
                // page.
                if(liveList.size()==0)return;
                startActivity(LivePlayActivity.createIntent(getContext(), 0, 1, 0, 2, liveList));
            }
        });
        // The button and the whole live section share the live case in onClick.
        headView.findViewById(R.id.btn_live).setOnClickListener(this);
    }

    /**
     * The loading dialog covers the wait; the result arrives in collectionShop. It is called only
     * after onClick has confirmed that shopInfo is set.
     */
    private void followShop() {
        loadingDialog.show();
        presenter.collectShop(UserPrefs.getUserId(), shopInfo.getShopid() + "");
    }

    /**
     * The result arrives in showCancelCollectShopResult. It is called only from the popup's
     * confirm button, after a null check on shopInfo.
     */
    private void unfollowShop() {
        loadingDialog.show();
        presenter.cancelCollectShop(UserPrefs.getUserId(), shopInfo.getShopid() + "");

    }

    /**
     * Shows cart results, such as the reply to the grid's add-to-cart, as a toast.
     */
    @Override
    public void showCartMessage(String message) {
        ToastUtil2.showToast(message);
    }

    @Override
    public void showCartList(BaseResponse<ShopCarListBean> response) {

    }

    /**
     * Code 0 means success. Both the field and shopInfo are updated, so the JSON later sent to
     * StoreImageActivity carries the new state. The server message is shown whatever the code.
     */
    @Override
    public void collectionShop(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            isFollowed = true;
            shopInfo.setIs_fav_shop(true);
            followButton.setText("已关注");
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home_recommend;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    /**
     * Reads the arguments, creates both presenters, binds the top views, builds the header and the
     * grid, wires the scroll fade and the menu popup, and registers for EventBus. Every later load
     * goes through the presenter created here.
     */
    @Override
    protected void initViews(View view) {
        isLiving = getArguments().getBoolean("isliving");
        shopNo = getArguments().getString("shopNo");
        presenter = new ShopPresenter(this);
        cartPresenter = new ShopCarPresenter(this);
        followButton = (TextView) view.findViewById(R.id.tvGuanzhu);
        shopNameText = (TextView) view.findViewById(R.id.shopName);
        vipTagText = (TextView) view.findViewById(R.id.tv_tag_v);
        ratingBar = (Star) view.findViewById(R.id.mRatingBar);
        fansCountText = (TextView) view.findViewById(R.id.tvFensi);
        buySaleLayout = (LinearLayout) view.findViewById(R.id.lin_buysale);
        buyCountText = (TextView) view.findViewById(R.id.tvbuy);
        sellCountText = (TextView) view.findViewById(R.id.tvsell);
        shopBgImage = (ImageView) view.findViewById(R.id.img_shop_bg);
        followButton.setOnClickListener(this);
        shopNameText.setOnClickListener(this);
        // Both views are inflated without a parent because they are handed to the adapter instead
        // of being attached here.
        View headView = getLayoutInflater().inflate(R.layout.item_shop_home_recommend_head, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        initHeader(headView);
        goodsRecycler = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        // The grid stays hidden until showShopHome makes it visible.
        goodsRecycler.setVisibility(View.GONE);//默认隐藏商品列表
        goodsRecycler.setHasFixedSize(true);
        goodsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        goodsAdapter = new ShopHomeGoodsAdapter(getContext());
        //adapter增加头部
        goodsAdapter.addHeaderView(headView);
        // Keeps the header visible while the empty view is shown, so a shop with no products still
        // shows its header.
        goodsAdapter.setHeaderAndEmpty(true);
        // Adds 6 dp spacing and passes the adapter's header count to the decoration.
        goodsRecycler.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), goodsAdapter.getHeaderLayoutCount(), true, 1));
        goodsRecycler.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request; a null reply makes showShopProducts
                // step it back, so a retry asks for the same page.
                page++;
                presenter.loadShopProducts(categoryId + "", "", pageSize, page + "", shopNo, filterType, sortOrder);
            }
        }, goodsRecycler);
        //item点击
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopHomeProductBean.ListBean listBean = goodsAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", listBean.getId());
                intent.putExtra("isLiving", isLiving);
                startActivity(intent);
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cart icon acts, and it requires a login. The request carries the
                // product id, the user id and fixed values for the other fields.
                if (view.getId() == R.id.iv_shopcar) {
                    if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    ShopHomeProductBean.ListBean listBean = goodsAdapter.getData().get(position);
                    cartPresenter.addToCart(listBean.getId() + "", "", "1", UserPrefs.getUserId(), "1", "");
                }
            }
        });
        AppBarLayout appbar = (AppBarLayout) view.findViewById(R.id.appbar);
        viewBg = view.findViewById(R.id.view_bg);
        searchLayout = (LinearLayout) view.findViewById(R.id.lin_sousuo);
        searchText = (TextView) view.findViewById(R.id.ed_sousuo);
        searchLayout.setOnClickListener(this);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // fraction = -offset / 200. Offsets of 0, -50 and -200 give 0, 0.25 and 1.
                // Collapsing more than 200 px gives a fraction above 1, which falls into the >=
                // 0.5 branch.
                float fraction = (float) (-verticalOffset) / scrollRange;
                // Fully expanded: the background is transparent and the search box uses the light
                // style with white text.
                if (verticalOffset == 0) {
                    viewBg.setBackgroundColor(Color.argb(0, 244, 244, 244));
                    searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                    searchText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                } else if (fraction == 1) {
                    searchLayout.setAlpha(1);
                    searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                    searchText.setTextColor(getResources().getColor(R.color.black_999));
                    viewBg.setBackgroundColor(Color.argb(255, 244, 244, 244));
                } else if (fraction >= 0.5) {
                    searchLayout.setAlpha(fraction);
                    searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                    searchText.setTextColor(getResources().getColor(R.color.black_999));
                    viewBg.setBackgroundColor(Color.argb(255, 244, 244, 244));
                } else {
                    searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                    searchText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));

                    searchLayout.setAlpha(1 - fraction);
                    viewBg.setBackgroundColor(Color.argb((int) (255 * fraction), 244, 244, 244));
                }
            }
        });

        // The menu popup is anchored to the grid. Item six shares through the host activity, which
        // must be a ShopHomeActivity for the cast to succeed, and item seven opens the chat.
        feedbackPopup = new FeedbackPopup(getActivity(), goodsRecycler, 2);

        feedbackPopup.setListener(new FeedbackPopup.FeedbackPopupListener() {
            @Override
            public void onMenuSix() {
                ((ShopHomeActivity) getActivity()).shareShop();
            }

            @Override
            public void onMenuSeven() {
                startChat();
            }
        });
        view.findViewById(R.id.img_back).setOnClickListener(this);
        view.findViewById(R.id.img_dian).setOnClickListener(this);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);//注册eventbus事件
    }

    @Override
    public void showShopHome(ShopHomeBean response) {
        if (response == null) return;
        //banner
        banners = response.getBanner();
        if (banners != null && banners.size() > 0) {
            topBanner.setVisibility(View.VISIBLE);
            if (banners.size() > 1) {
                topBanner.setPageIndicator(new int[]{R.drawable.indication_unselect, R.drawable.indication_select});
                topBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                topBanner.setCanLoop(true);
            } else {
                topBanner.setCanLoop(false);
            }
            topBanner.setPages(new CBViewHolderCreator<ShopBannerHolder>() {
                @Override
                public ShopBannerHolder createHolder() {
                    return new ShopBannerHolder(getContext());
                }
            }, banners);
        } else {
            topBanner.setVisibility(View.GONE);
        }
        //优惠券
        List<ShopHomeBean.CouponBean> couponBeans = response.getCoupon();
        // The coupon row is hidden when the list is null or empty.
        if (couponBeans != null && couponBeans.size() > 0) {
            couponRecycler.setVisibility(View.VISIBLE);
            couponAdapter.setNewData(couponBeans);
        } else couponRecycler.setVisibility(View.GONE);
        //推荐商品
        List<ShopHomeBean.ProductsBean> productsBeans = response.getProducts();
        if (productsBeans != null && productsBeans.size() > 0) {
            recommendRecycler.setVisibility(View.VISIBLE);
            // The rank label is shown and hidden together with the recommendation list.
            rankText.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(productsBeans);
        } else {
            rankText.setVisibility(View.GONE);
            recommendRecycler.setVisibility(View.GONE);
        }
        //商品列表
        goodsRecycler.setVisibility(View.VISIBLE);
        presenter.loadShopProducts(categoryId + "", "", pageSize, page + "", shopNo, filterType, sortOrder);

    }

    @Override
    public void showCancelCollectShopResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            isFollowed = false;
            shopInfo.setIs_fav_shop(false);
            followButton.setText("关注");
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        presenter.loadShopInfo(UserPrefs.getUserId(), shopNo);
    }

    @Override
    public void showReceiveCouponResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            ShopHomeBean.CouponBean couponBean = couponAdapter.getData().get(clickedPosition);
            couponBean.setCount(1);
            couponAdapter.notifyDataSetChanged();
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showShopProducts(ShopHomeProductBean response) {
        if (response == null) {
            if (page == 1) {
                goodsAdapter.setNewData(null);
                goodsAdapter.setEmptyView(emptyView);
            } else {
                page--;
                goodsAdapter.loadMoreFail();
            }
            recommendLayout.setVisibility(View.GONE);
            return;
        }
        List<ShopHomeProductBean.ListBean> listBeans = response.getList();
        // A non-empty list replaces the grid on page 1 and is appended on later pages.
        // loadMoreComplete then lets the adapter ask for the next page.
        if (listBeans != null && listBeans.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            if (page == 1) {
                goodsAdapter.setNewData(listBeans);
            } else goodsAdapter.addData(listBeans);

            goodsAdapter.loadMoreComplete();
        } else {
            if (page == 1) {
                recommendLayout.setVisibility(View.GONE);
                goodsAdapter.setNewData(null);
                goodsAdapter.setEmptyView(emptyView);
            } else {
                goodsAdapter.loadMoreEnd();
            }
        }

    }

    @Override
    public void showShopInfo(ShopInfoBean response) {
        if (response == null) return;
        shopInfo = response;
        LiveListBean.ListBean live = shopInfo.getLive();
        if (live != null) {
            liveLayout.setVisibility(View.VISIBLE);
            LiveListBean.ListBean.InfoBean info = live.getInfo();
            List<LiveListBean.ListBean.ProductsBean> products = live.getProducts();
            liveProductAdapter.setNewData(products);
            if (info != null) {
                GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(info.getPicurl(), AppConstants.ossThumb300), liveThumb);
                // Playback is scheduled only once per fragment because of the livePlaying guard.
                playLiveVideo(info.getPlayurl(), videoView);
                liveTitleText.setText(info.getTitle());
                //包装成直播列表，供进入直播间使用
                liveList.clear();
                LiveListBean.ListBean listBean = new LiveListBean.ListBean();
                LiveListBean.ListBean.InfoBean playInfo = new LiveListBean.ListBean.InfoBean();
                playInfo.setId(info.getId());
                playInfo.setPicurl(info.getPicurl());
                playInfo.setPlayurl(info.getPlayurl());
                playInfo.setPushurl(info.getPushurl());
                playInfo.setSocketUrl(info.getSocketUrl());
                playInfo.setPrid(info.getPrid());
                listBean.setInfo(playInfo);
                liveList.add(listBean);
            }
            // The wave and like animations start whenever a live stream is present, even when it
            // has no info.
            if (playingIcon != null)
                playingIcon.startWave();
            if (likeView != null)
                likeView.startEmitting();//启动点赞动画

        }
        if (response.getVIP() == 1) {
            vipTagText.setVisibility(View.VISIBLE);
        } else {
            vipTagText.setVisibility(View.GONE);
        }

        shopNameText.setText(response.getShopname());
        ImageLoader.loadThumbnailImage(getActivity(), shopBgImage, "https://images.example/", response.getBaner(), ImageLoader.SIZE_DEFAULT);
        ratingBar.setMark((float) response.getScore());
        fansCountText.setText("粉丝数" + response.getFans());
        // Buy and sell counts are shown only when UserPrefs.isBuysale() is true.
        if (UserPrefs.isBuysale()) {
            buySaleLayout.setVisibility(View.VISIBLE);
            buyCountText.setText("已买" + response.getBuycount());
            sellCountText.setText("已卖" + response.getSalecount());
        } else {
            buySaleLayout.setVisibility(View.GONE);
        }
        // getActivity() returns null once the fragment is detached, so the host update is skipped
        // in that case. The cast requires the host to be a ShopHomeActivity.
        ShopHomeActivity activity = (ShopHomeActivity) getActivity();
        if (activity != null) {
            activity.loadHeadImage(response.getLogo());
            activity.setShopInfo("" + response.getShopuserid(), response.getNickname(), response.getHead_url(), response.getShopname(), response.getShopid() + "");
        }
        // The server's follow flag sets both isFollowed and the button label.
        if (response.isIs_fav_shop()) {
            isFollowed = true;
            followButton.setText("已关注");
        } else {
            isFollowed = false;
            followButton.setText("关注");
        }
        presenter.loadShopHome(UserPrefs.getUserId(), shopNo);//加载首页
    }

    /**
     * The first call posts the start on the main looper with a 1000 ms delay; later calls do
     * nothing. The player is created lazily with its cache time fixed at 1 s minimum and maximum
     * and a fill-screen render mode.
     */
    protected void playLiveVideo(String url, TXCloudVideoView videoView) {
        if (!livePlaying) {
            liveHandler = new Handler(getContext().getMainLooper());
            liveHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (livePlayer == null) {
                        livePlayer = new TXLivePlayer(getContext());
                        TXLivePlayConfig config = new TXLivePlayConfig();
                        config.setAutoAdjustCacheTime(true);
                        config.setMinAutoAdjustCacheTime(1);
                        config.setMaxAutoAdjustCacheTime(1);
                        livePlayer.setConfig(config);
                        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                        livePlayer.setPlayListener(new ITXLivePlayListener() {
                            @Override
                            public void onPlayEvent(int event, Bundle bundle) {
                                // When the first frame arrives, the cover thumbnail fades out over
                                // 200 ms and is hidden once the fade ends.
                                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                                    Animation alphaAnimation = new AlphaAnimation(1, 0);
                                    alphaAnimation.setDuration(200);
                                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                            liveThumb.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            liveThumb.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    liveThumb.setAnimation(alphaAnimation);
                                }

                            }

                            @Override
                            public void onNetStatus(Bundle bundle) {

                            }
                        });
                    }
                    // An empty URL skips playback, but livePlaying stays true, so no later call
                    // will try again.
                    if (!TextUtils.isEmpty(url) && livePlayer != null) {
                        // isHttpFlvUrl supplies the play type that startPlay needs for this URL.
                        int playType = BaseRoomActivity.isHttpFlvUrl(url);
                        livePlayer.setPlayerView(videoView);
                        livePlayer.startPlay(url, playType);
                    }
                }
            }, 1000);

            // Set right after scheduling, before the runnable runs, so a second call made within
            // the delay is also ignored.
            livePlaying = true;
        }
    }

    /**
     * This reloads from shop info, so home content and products are fetched again through the same
     * chain, starting again from page 1.
     */
    public void refreshProducts() {
        page = 1;
        presenter.loadShopInfo(UserPrefs.getUserId(), shopNo);//这里加载店铺信息
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().onBackPressed();
                break;
            case R.id.img_dian:
                feedbackPopup.show();
                break;
            case R.id.shopName:
                if (shopInfo == null) return;
                Intent intent = new Intent(getActivity(), StoreImageActivity.class);
                intent.putExtra("data", JSON.toJSONString(shopInfo));
                intent.putExtra("shopNo", shopNo);
                getActivity().startActivity(intent);
                break;
            case R.id.tvGuanzhu:
                // Same login test as startChat: an empty user id opens the login screen.
                if (UserPrefs.getUserId().equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (shopInfo == null) return;
                // Following is refused when the shop id equals the logged-in user's own shop id.
                if (shopInfo.getShopid() == UserPrefs.getShopId()) {
                    ContextToast.showToast(getActivity(), "不能关注自己店铺哦");
                    return;
                }
                collection();
                break;
            case R.id.lin_sousuo: {
                Intent searchIntent = new Intent(getActivity(), ShopSearchResultActivity.class);
                searchIntent.putExtra("cid", "0");
                searchIntent.putExtra("shopNo", shopNo);
                searchIntent.putExtra("isShowKeyBoard", true);
                // Opens the search screen with a shared-element transition named "share_search"
                // and asks it to show the keyboard.
                CommonUtils2.startActivityWithTransition(getActivity(), searchIntent,
                        new Pair<>(view, "share_search"));
                break;
            }

            case R.id.ly_live:
            case R.id.btn_live:
                // Same guard and live-room intent as the live product tap in the header.
                if (liveList.size() == 0) return;
                startActivity(LivePlayActivity.createIntent(getContext(), 0, 1, 0, 2, liveList));
                break;
            //弹窗取消
            case R.id.tv_pop_cancel:
                CommonPopWindow.dismiss();
                break;
            //弹窗取消关注
            case R.id.tv_pop_todo:
                if (shopInfo == null) return;
                unfollowShop();
                CommonPopWindow.dismiss();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (cartPresenter != null)
            cartPresenter.clearDisposables();
        if (liveHandler != null)
            liveHandler.removeCallbacksAndMessages(null);
        if (livePlayer != null) {
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(true);
            livePlayer.setPlayerView(null);
            livePlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        topBanner.stopTurning();
        if (livePlayer != null) {
            livePlayer.pause();
            liveThumb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        topBanner.startTurning(5000);
        if (livePlayer != null) {
            livePlayer.resume();
            liveThumb.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // 店铺首页关注
        if (messageEvent.getType().equals("refresh_status_attention")) {
            if (messageEvent.isaBoolean()) {
                isFollowed = true;
                followButton.setText("已关注");
            }
        }
    }

}
