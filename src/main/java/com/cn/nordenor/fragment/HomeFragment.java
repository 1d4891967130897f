/*
 * Renders the shop home screen from one HomeModel and routes every tap on it to another screen or
 * to an app link. initViews only registers with EventBus and creates the two presenters.
 * onLazyLoad binds all views through bindTopViews and bindHeaderViews, then calls fetchHome. The
 * presenter answers through showHomeData, which picks a theme from plattype, rebuilds the tab list
 * and pager, and fills the banners, menu, module list and notice ticker. Fields set there, such as
 * platActivity, platProducts, activityTabEnabled and liveOpen, are read later by the click
 * handlers, createTabView and TabPagerAdapter. A QR scan comes back through onActivityResult to
 * handleScanResult and requestScanLogin.
 */
package com.cn.nordenor.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.HomeView;
import com.cn.nordenor.view2.GeneralView;
import com.cn.nordenor.presenter.HomePresenter2;
import com.cn.nordenor.presenter.MemberPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.ConfirmLoginActivity;
import com.cn.nordenor.activity.LeagueHomeActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.StrictSelectActivity;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicActivitiesMainActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicCouponListActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicGoodsFragment;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.ActivityAdapter;
import com.cn.nordenor.adapter.AdBannerHolder;
import com.cn.nordenor.adapter.ClassifyAdapter;
import com.cn.nordenor.adapter.HomeModelAdapter;
import com.cn.nordenor.adapter.HomeYxAdapter;
import com.cn.nordenor.adapter.MenuHolder;
import com.cn.nordenor.adapter.VideoProductAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.HomeTabBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.live.VideoListActivity;
import com.cn.nordenor.live.fragment.LiveListFragment;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.CartCountManager;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.ProgressDialogUtils;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.ArcView;
import com.cn.nordenor.view.AutoTextView;
import com.cn.nordenor.view.BadgeView.Badge;
import com.cn.nordenor.view.GlideImageLoader;
import com.cn.nordenor.view.IndictorView;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.transformerslayout.TransformersLayout;
import com.cn.nordenor.view.transformerslayout.TransformersOptions;
import com.cn.nordenor.view.transformerslayout.holder.Holder;
import com.cn.nordenor.view.transformerslayout.holder.TransformersHolderCreator;
import com.cn.nordenor.view.transformerslayout.listener.OnTransformersItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeView, GeneralView {


    /**
     * Hidden in bindTopViews and made visible by the first showHomeData call; a pull on it
     * re-fetches the whole page.
     */
    private SmartRefreshLayout refreshLayout;

    //标题布局
    private LinearLayout titleLayout;

    /**
     * Copied from the response on each showHomeData; when true it adds a live tab, which shifts
     * the pager positions that TabPagerAdapter maps to fragments.
     */
    private boolean liveOpen;
    //活动页面
    private ImageView activityButton;
    private ImageView activityImage1;
    private ImageView activityImage2;
    private ImageView activityImage3;
    private ImageView activityImage4;

    private ImageView activityTitleImage;
    /**
     * Assigned only when plattype is non-zero and never set back to null here, so the tab-list
     * code in showHomeData tests this field rather than platType.
     */
    private HomeModel.PlatactivityBean platActivity;

    private ImageView goImage;

    private FrameLayout activityLayout;
    private ImageView headerLeftIcon;
    private LinearLayout homeTopLayout;
    private ArcView topArcView;

    /**
     * Stored by setBadge; nothing else in this class reads it.
     */
    Badge badge;

    /**
     * Set to 0 or 1 by a tap on a module's left or right image and used as the start position when
     * the short-video list is opened; a title tap leaves the previous value in place.
     */
    private int videoStartIndex = 0;
    /**
     * Rebuilt once in bindTopViews; showHomeData only recolours its accent and sets it on
     * refreshLayout again.
     */
    private ClassicsHeader refreshHeader;

    private HomeYxAdapter yxAdapter;

    private QMUIFrameLayout topBannerLayout;
    private ConvenientBanner topBanner;
    private IndictorView indicatorView;
    private QMUILinearLayout recommendLayout;
    private Banner bottomBanner;
    /**
     * Replaced on every showHomeData; the top banner's click and page listeners index into it, so
     * it must match the pages given to topBanner.
     */
    private List<HomeModel.BanListBean> topBannerList;
    /**
     * Filled from bot_zt_list; bottomBanner's click handler uses the banner position as an index
     * into this list.
     */
    private List<HomeModel.BotZtListBean> botZtList = new ArrayList<>();
    private List<HomeModel.MsProListBean> msProList = new ArrayList<>();
    private List<HomeModel.Vipproducts> vipProductList = new ArrayList<>();
    /**
     * Gates the category ad banner: a tap navigates only while this is true, otherwise it shows an
     * "ended" toast.
     */
    private boolean hasMsProducts = true;
    /**
     * Set from the ms block when ms_pro_list is present.
     */
    private int msActivityId;
    /**
     * Set from the ms block when the module list is non-empty.
     */
    private int msId;

    private String pageSizeText = "20";

    private RecyclerView classifyRecyclerView;
    private LinearLayout videoLayout;
    private VideoProductAdapter videoAdapter;
    /**
     * Kept as a field so the video item click can pass the whole list and the tapped position to
     * VideoListActivity.
     */
    private ArrayList<VideoListBean.ListBean> videoList;

    //页面模块数据
    private List<HomeModel.HomeztBean> homeZtList = new ArrayList<>();

    private NoScrollViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Tab order here is the pager order. The third constructor argument is the index given to
     * HomeProductsFragment for tabs that TabPagerAdapter does not replace.
     */
    private ArrayList<HomeTabBean> tabBeans = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    private TextView adTitleView;

    //分类适配器
    private ClassifyAdapter classifyAdapter;
    private AutoTextView noticeTextView;
    private AppBarLayout appBarLayout;
    private MemberPresenter userPresenter;
    private HomePresenter2 presenter;

    /**
     * Stays empty in this class and is passed as the last argument whenever the activity page is
     * opened from a banner or button.
     */
    private String activityUrl = "";

    private QMUIFrameLayout activityLayout618;
    private LinearLayout layout618Content;
    private ImageView image618Title;
    private ImageView product618Image1;
    private ImageView product618Image2;
    private TextView subtitle618View;
    private QMUIFrameLayout yxLayout;
    private TransformersLayout<HomeModel.HomemenuBean> menuLayout;

    //首页功能分类
    private TransformersOptions menuOptions;
    /**
     * Replaced on each showHomeData; the menu click handler reads the tapped entry's app link from
     * it.
     */
    private List<HomeModel.HomemenuBean> menuList;
    private QMUILinearLayout modelLayout;//模块布局
    private HomeModelAdapter modelAdapter;


    private ImageView product11Image1;//1111活动商品图
    private ImageView product11Image2;
    private ImageView product11Image3;
    private ImageView product11Image4;
    private ImageView product11Image5;
    private ImageView product11Image6;

    private TextView shareTitleView;
    private TextView recommendTitleView;
    private TextView tagView;

    private QMUILinearLayout adBannerLayout;
    private Banner adBanner;
    private FrameLayout activityLayout11Center;
    /**
     * Copied from platActivity; it keeps its default of 0 until an activity response arrives and
     * is passed to every activity, coupon and strict-select screen opened here.
     */
    private int platActivityId;

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Kept from initViews because view lookup is deferred until onLazyLoad.
     */
    private View rootView2;

    /**
     * Only sets up EventBus and the presenters; views are bound later in onLazyLoad. The EventBus
     * registration is undone in onDestroy.
     */
    @Override
    @SuppressLint("WrongConstant")
    protected void initViews(View view) {
        this.rootView2 = view;
        EventBus.getDefault().register(this);
        presenter = new HomePresenter2(this);
        userPresenter = new MemberPresenter(this);

    }

    private LinearLayout contentLayout;
    private View parentLayout;
    private ActivityAdapter activityAdapter;

    /**
     * Called by the classify grid click with position + 1 when one is set; no assignment to it
     * appears in this class.
     */
    private TabSwitchListener tabSwitchListener;

    private View activityLayout11;
    private ImageView image12;
    private QMUIFrameLayout layout12Bg;
    private View activityLayout12;
    private RecyclerView activity12Recycler;

    /**
     * Presenter callback with the home response. It first chooses the theme from plattype, then
     * rebuilds the tabs and pager, then fills the top banner, flash-sale data, bottom banner,
     * video row, menu, category ad banner, module list and notice ticker. Each section hides its
     * layout when its list is null or empty, so one call fully replaces what the previous response
     * showed.
     */
    @Override
    public void showHomeData(HomeModel homeModel) {
        // Made visible before the null check so the page is shown even when the response carries
        // no model.
        refreshLayout.setVisibility(View.VISIBLE);
        if (homeModel == null) {
            return;
        }

        //严选数据
        yxList = homeModel.getYx_recommend();
        // The strict-select row appears only when the list has at least one item.
        if (yxList != null && yxList.size() > 0) {
            yx2Layout.setVisibility(View.VISIBLE);
            yxAdapter.setNewData(yxList);
        } else {
            yx2Layout.setVisibility(View.GONE);
        }

        //默认
        platType = homeModel.getPlattype();
        // Type 0 restores the default look: light status bar, plain background colours, dark
        // refresh header text, and all activity blocks hidden.
        if (platType == 0) {
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
            // Read by createTabView, the tab listener and TabPagerAdapter to decide whether
            // position 1 is the activity tab.
            activityTabEnabled = false;
            activityLayout.setVisibility(View.GONE);
            yxLayout.setVisibility(View.GONE);
            activityLayout618.setVisibility(View.GONE);
            activityLayout11.setVisibility(View.GONE);
            activityLayout12.setVisibility(View.GONE);
            tagView.setBackgroundResource(R.drawable.shape_tag_bg);
            shareTitleView.setTextColor(getResources().getColor(R.color.color_89));
            recommendTitleView.setTextColor(getResources().getColor(R.color.color_fd2a1d));


            contentLayout.setBackgroundResource(R.color.AppBg);
            titleLayout.setBackgroundResource(R.color.AppBg);
            parentLayout.setBackgroundResource(R.color.AppBg);
            refreshLayout.setBackgroundResource(R.color.AppBg);

            refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
            refreshLayout.setRefreshHeader(refreshHeader);

            homeTopLayout.setBackgroundColor(getResources().getColor(R.color.AppBg));
            menuLayout.setBackgroundColor(getResources().getColor(R.color.AppBg));
            viewPager.setBackgroundColor(getResources().getColor(R.color.AppBg));
        } else {//活动

            // Any non-zero type is treated as an activity; platActivity comes from the same
            // response and supplies the id, images and colours used below.
            platActivity = homeModel.getPlatactivity();
            platActivityId = platActivity.getId();
            platProducts = homeModel.getPlatproducts();

            // Dark status bar because the activity themes draw light text over image backgrounds.
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());

            tagView.setBackgroundResource(R.drawable.shape_bai_10);
            shareTitleView.setTextColor(getResources().getColor(R.color.white_80));
            recommendTitleView.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
            // Types 1 and 3 share the six-product layout, 2 and 5 the horizontal product list, 4
            // the two-product layout. Any other non-zero value matches no case and leaves those
            // three layouts as they were, yet still gets the common activity styling that follows.
            switch (platType) {
                case 1://1111
                case 3:

                    //占位图
                    activityLayout11.setVisibility(View.VISIBLE);
                    activityLayout618.setVisibility(View.GONE);
                    activityLayout12.setVisibility(View.GONE);
                    //背景
                    titleLayout.setBackgroundResource(R.drawable.img_11_top_bg);
                    contentLayout.setBackgroundResource(R.drawable.img_11_bg);

                    //公共背景
                    Glide.with(getContext()).asDrawable()
                            .load(UrlUtils.toOssUrl(platActivity.getAppbgpic())).into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);

                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            activityLayout11Center.setBackground(resource);
                        }
                    });

                    //商品布局
                    if (platProducts != null && platProducts.size() > 0) {

                        HomeModel.PlatproductsBean platproductsBean = platProducts.get(0);

                        GlideImageUtils.loadImage(getContext(), UrlUtils.buildImageUrl(platproductsBean.getPicurl(), AppConstants.ossThumb200), product11Image1);

                        if (platProducts.size() > 1) {
                            platproductsBean = platProducts.get(1);
                            GlideImageUtils.loadImage(getContext(), UrlUtils.buildImageUrl(platproductsBean.getPicurl(), AppConstants.ossThumb200), product11Image2);
                        }

                        if (platProducts.size() > 2) {
                            platproductsBean = platProducts.get(2);
                            GlideImageUtils.loadImage(getContext(), UrlUtils.buildImageUrl(platproductsBean.getPicurl(), AppConstants.ossThumb200), product11Image3);
                        }

                        if (platProducts.size() > 3) {
                            platproductsBean = platProducts.get(3);
                            GlideImageUtils.loadImage(getContext(), UrlUtils.buildImageUrl(platproductsBean.getPicurl(), AppConstants.ossThumb200), product11Image4);
                        }

                        if (platProducts.size() > 4) {
                            platproductsBean = platProducts.get(4);
                            GlideImageUtils.loadImage(getContext(), UrlUtils.buildImageUrl(platproductsBean.getPicurl(), AppConstants.ossThumb200), product11Image5);
                        }

                        if (platProducts.size() > 5) {
                            platproductsBean = platProducts.get(5);
                            GlideImageUtils.loadImage(getContext(), UrlUtils.buildImageUrl(platproductsBean.getPicurl(), AppConstants.ossThumb200), product11Image6);
                        }
                    }

                    break;
                case 2://双12
                case 5:
                    //占位图
                    activityLayout12.setVisibility(View.VISIBLE);
                    activityLayout618.setVisibility(View.GONE);
                    activityLayout11.setVisibility(View.GONE);
                    //背景
                    titleLayout.setBackgroundResource(R.drawable.img_1212_top_bg);
                    contentLayout.setBackgroundResource(R.drawable.img_1212_bg);
                    // The adapter shows the same platProducts list; its item click uses the
                    // adapter's copy of the data.
                    activityAdapter.setNewData(platProducts);

                    Glide.with(getContext()).asDrawable()
                            .load(UrlUtils.toOssUrl(platActivity.getAppbgpic())).into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                            // Fits the image to screen width minus 20dp and keeps its aspect
                            // ratio. Example: screen 1080 px, 20dp at density 3 is 60 px, so width
                            // 1020; a 750x300 source gives 300 * 1020 / 750 = 408. Multiplying
                            // before dividing keeps integer precision.
                            int widthValue = QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 20);
                            image12.setImageDrawable(resource);
                            int sourceWidth = resource.getIntrinsicWidth();
                            int sourceHeight = resource.getIntrinsicHeight();

                            int height = sourceHeight * widthValue / sourceWidth;
                            ViewGroup.LayoutParams layoutParams = image12.getLayoutParams();
                            layoutParams.height = height;
                            layoutParams.width = widthValue;

                            image12.setImageDrawable(resource);
                        }
                    });

                    // normalizeColor prepares the server string for Color.parseColor, which
                    // accepts forms like #RRGGBB or #AARRGGBB and throws on anything else.
                    String bgcolor = platActivity.getBgcolor();

                    bgcolor = CommonUtils2.normalizeColor(bgcolor);

                    activity12Recycler.setBackgroundColor(Color.parseColor(bgcolor));
                    layout12Bg.setRadius(QMUIDisplayHelper.dp2px(getContext(), 13), 1);
                    break;
                case 4://618
                    activityLayout618.setVisibility(View.VISIBLE);
                    activityLayout11.setVisibility(View.GONE);
                    activityLayout12.setVisibility(View.GONE);
                    titleLayout.setBackgroundResource(R.drawable.img_618_top_bg);
                    contentLayout.setBackgroundResource(R.drawable.img_618_bg);

                    // Only the first two products are shown in this layout, each image guarded by
                    // the list size.
                    if (platProducts != null && platProducts.size() > 0) {

                        HomeModel.PlatproductsBean platproductsBean = platProducts.get(0);
                        GlideImageUtils.loadImage(getContext(), UrlUtils.buildImageUrl(platproductsBean.getPicurl(), AppConstants.ossThumb200), product618Image1);

                        if (platProducts.size() > 1) {
                            platproductsBean = platProducts.get(1);
                            GlideImageUtils.loadImage(getContext(), UrlUtils.buildImageUrl(platproductsBean.getPicurl(), AppConstants.ossThumb200), product618Image2);
                        }
                    }

                    // Two separate loads: usercenter_bg becomes the title background and appbgpic
                    // the content background.
                    String usercenter_bg = platActivity.getUsercenter_bg();
                    Glide.with(getContext()).asDrawable()
                            .load(UrlUtils.toOssUrl(usercenter_bg)).into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            image618Title.setBackground(resource);
                        }
                    });

                    String app_bgpic = platActivity.getAppbgpic();
                    Glide.with(getContext()).asDrawable()
                            .load(UrlUtils.toOssUrl(app_bgpic)).into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            layout618Content.setBackground(resource);
                        }
                    });

                    // getJingxuanUrl is shown as the subtitle text, with null turned into an empty
                    // string.
                    subtitle618View.setText(TextUtils.isEmpty(platActivity.getJingxuanUrl()) ? "" : platActivity.getJingxuanUrl());
                    break;
            }
            // Set after the switch, so it holds for every non-zero plattype, including values that
            // matched no case.
            activityTabEnabled = true;
            activityLayout.setVisibility(View.GONE);
            yxLayout.setVisibility(View.GONE);
            // The button bounces at once; goImage starts bouncing only after its background image
            // has loaded.
            CommonUtils2.startBounceAnimation(activityButton, 1000);

            String homeTitle_pic = platActivity.getHomeTitle_pic();
            String homeadmission_pic = platActivity.getHomeadmission_pic();
            //显示标题
            GlideImageUtils.loadRounded(getContext(), UrlUtils.toOssUrl(homeTitle_pic), activityTitleImage, QMUIDisplayHelper.dp2px(getContext(), 20));
            //显示按钮背景
            Glide.with(getContext()).asDrawable()
                    .load(UrlUtils.toOssUrl(homeadmission_pic)).into(new SimpleTarget<Drawable>() {

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    activityButton.setBackground(resource);
                    goImage.setBackground(resource);

                    CommonUtils2.startBounceAnimation(goImage, 800);
                }
            });

            // All parsing is inside the try, so an unparseable colour skips the remaining
            // background and header recolouring while the rest of showHomeData still runs.
            String appbgcolor = platActivity.getAppbgcolor();

            appbgcolor = CommonUtils2.normalizeColor(appbgcolor);
            try {
                parentLayout.setBackgroundColor(Color.parseColor(appbgcolor));
                refreshLayout.setBackgroundColor(Color.parseColor(appbgcolor));

                refreshHeader.setAccentColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                refreshLayout.setRefreshHeader(refreshHeader);

                homeTopLayout.setBackgroundColor(Color.parseColor(appbgcolor));
                viewPager.setBackgroundColor(Color.parseColor(appbgcolor));
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The same app background image is loaded again here for activityLayout and yxLayout,
            // which were hidden just above.
            Glide.with(getContext()).asDrawable()
                    .load(UrlUtils.toOssUrl(platActivity.getAppbgpic())).into(new SimpleTarget<Drawable>() {

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);

                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    activityLayout.setBackground(resource);
                    yxLayout.setBackground(resource);
                }
            });
            // The menu gets a white rounded background so it stands out on the activity colour.
            menuLayout.setBackgroundResource(R.drawable.shape_bai_10);


            //banner
            platProducts = homeModel.getPlatproducts();
            if (platProducts != null && platProducts.size() > 0) {
                List<String> yxUrlList = new ArrayList<>();
                yxBanner.setImages(yxUrlList);
                yxBanner.start();
            }
        }
        // Read before the tabs are built; the live tab is added only when the server says live is
        // open.
        liveOpen = homeModel.isLive_isopen();
        // Tab counts: no activity gives 4 tabs, or 5 with live; an activity adds its own tab at
        // position 1, giving 5 or 6.
        tabBeans.clear();

        if (platActivity == null) {
            tabBeans.add(new HomeTabBean("全部", "猜你喜欢", 1));
            if (liveOpen) {
                tabBeans.add(new HomeTabBean("直播", "新品搭配购", 0));
            }
            tabBeans.add(new HomeTabBean("便宜好货", "低价抢购", 3));
            tabBeans.add(new HomeTabBean("V店新品", "品质好茶", 4));
            tabBeans.add(new HomeTabBean("百万补贴", "爆款低价", 5));
        } else {
            // With an activity, position 1 carries the activity logo text and title; createTabView
            // later shows the logo image there.
            tabBeans.add(new HomeTabBean("全部", "猜你喜欢", 1));
            tabBeans.add(new HomeTabBean(TextUtils.isEmpty(platActivity.getAppAclogo()) ? "" : platActivity.getAppAclogo(),
                    TextUtils.isEmpty(platActivity.getAppAcTitle()) ? "" : platActivity.getAppAcTitle(), 0));
            if (liveOpen) {
                tabBeans.add(new HomeTabBean("直播", "新品搭配购", 0));
            }
            tabBeans.add(new HomeTabBean("便宜好货", "低价抢购", 3));
            tabBeans.add(new HomeTabBean("V店新品", "品质好茶", 4));
            tabBeans.add(new HomeTabBean("百万补贴", "爆款低价", 5));
        }

        // The adapter is created once and bound to the pager; later calls only notify it so it
        // picks up the new getCount.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }


        // Limit equals the tab count so every tab fragment stays alive while switching tabs.
        viewPager.setOffscreenPageLimit(tabBeans.size());

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // setupWithViewPager rebuilds the tabs from the adapter, which is why custom views are set
        // only after it.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Exactly 4 tabs occurs only with no activity and live closed; that case fits the width,
        // larger counts scroll.
        if (tabBeans.size() == 4) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // Keeps the custom tab views styled: the selected tab gets red text and a red subtitle
        // pill, and the activity tab at position 1 always shows its logo instead of text.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();

                View customView = tab.getCustomView();
                // A tab without a custom view has nothing to restyle.
                if (customView == null) {
                    return;
                }
                ImageView iconImage = customView.findViewById(R.id.iv_tab);
                TextView titleView = customView.findViewById(R.id.tv_title);
                TextView subTitleView = customView.findViewById(com.tencent.qcloud.ugckit.R.id.tv_subtitle);
                // Position 1 is the activity tab only while activityTabEnabled is true; without an
                // activity it is an ordinary text tab.
                if (index == 1 && activityTabEnabled) {
                    iconImage.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.GONE);
                    GlideImageUtils.loadRounded(getContext(), UrlUtils.toOssUrl(platActivity.getAppAclogo())
                            , iconImage, QMUIDisplayHelper.dp2px(getContext(), 24));

                } else {
                    iconImage.setVisibility(View.INVISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getResources().getColor(R.color.color_fc4245));
                }

                subTitleView.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                subTitleView.setBackgroundResource(R.drawable.shape_btn_bg_red);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int index = tab.getPosition();

                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                ImageView iconImage = customView.findViewById(R.id.iv_tab);
                TextView titleView = customView.findViewById(R.id.tv_title);
                TextView subTitleView = customView.findViewById(com.tencent.qcloud.ugckit.R.id.tv_subtitle);
                if (index == 1 && activityTabEnabled) {
                    iconImage.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.GONE);
                    GlideImageUtils.loadRounded(getContext(), UrlUtils.toOssUrl(platActivity.getAppAclogo())
                            , iconImage, QMUIDisplayHelper.dp2px(getContext(), 24));

                } else {
                    iconImage.setVisibility(View.INVISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getResources().getColor(R.color.black_333333));
                }

                subTitleView.setTextColor(getResources().getColor(R.color.color_7a7a7a));
                subTitleView.setBackgroundResource(R.color.transparent);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Each tab gets a view built from tabBeans at the same index, so tabBeans must have been
        // rebuilt before this loop.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //获取每一个Tab
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            //给Tab设置自定义样式
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

        //添加间隔线
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        //设置分割线的样式
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_line));
        linearLayout.setDividerPadding(QMUIDisplayHelper.dp2px(getContext(), 10));

        //首页轮播图
        UserPrefs.setWapUrl(homeModel.getWapurl());
        topBannerList = homeModel.getBan_list();
        if (topBannerList != null && topBannerList.size() > 0) {
            topBannerLayout.setVisibility(View.GONE);

            // One indicator dot per banner entry.
            indicatorView.setIndicatorsSize(topBannerList.size());


            topBanner.setPages(new CBViewHolderCreator<AdBannerHolder>() {
                @Override
                public AdBannerHolder createHolder() {
                    return new AdBannerHolder(getContext());
                }
            }, topBannerList).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // position % size maps the looping banner's page index onto a dot; with 3
                    // banners, page 4 selects dot 1.
                    indicatorView.setSelectIndex(position % topBannerList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
            });
        } else {
            topBannerLayout.setVisibility(View.GONE);
        }

        //商品秒杀图片
        msProList.clear();
        vipProductList.clear();
        List<HomeModel.MsProListBean> msProListBeans = homeModel.getMs_pro_list();
        // hasMsProducts turns false only when the list is null; with a list but no ms block it
        // keeps its previous value.
        if (msProListBeans != null) {
            msProList.addAll(msProListBeans);

            if (homeModel.getMs() != null) {
                hasMsProducts = true;
                msActivityId = homeModel.getMs().getActivityId();
            }
        } else {
            hasMsProducts = false;
        }

        //底部推荐轮播图
        botZtList.clear();
        List<HomeModel.BotZtListBean> botZtListBeans = homeModel.getBot_zt_list();
        List<String> botImageList = new ArrayList<>();
        // The banner is built from the ad image URLs, in the same order as botZtList so click
        // positions line up.
        if (botZtListBeans != null && botZtListBeans.size() > 0) {
            botZtList.addAll(botZtListBeans);
            recommendLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < botZtList.size(); i++) {
                botImageList.add(botZtList.get(i).getAdimg());
            }
            bottomBanner.setImages(botImageList);
            bottomBanner.start();


        } else {
            recommendLayout.setVisibility(View.GONE);
        }

        //直播推荐商品
        videoList = homeModel.getVideolist();
        if (videoList != null && videoList.size() > 0) {
            videoLayout.setVisibility(View.GONE);
            videoAdapter.setNewData(videoList);
        } else {
            videoLayout.setVisibility(View.GONE);
        }

        menuList = homeModel.getHomemenu();
        // The menu layout loads each entry with MenuHolder inflated from item_classify, after
        // applying the shared options.
        if (menuList != null && menuList.size() > 0) {
            menuLayout.setVisibility(View.VISIBLE);

            menuLayout.apply(menuOptions)
                    .load(menuList, new TransformersHolderCreator<HomeModel.HomemenuBean>() {
                        @Override
                        public Holder<HomeModel.HomemenuBean> createHolder(View view) {
                            return new MenuHolder(view);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.item_classify;
                        }
                    });


        } else {
            menuLayout.setVisibility(View.GONE);
        }


        //分类
        homeModel.getCategory();
        // Category ad banner: it is shown when there is at least one ad and auto-plays only with
        // two or more images.
        categoryBotList = homeModel.getCategory_bot();

        List<String> categoryBotImageList = new ArrayList<>();

        if (categoryBotList != null && categoryBotList.size() > 0) {
            adBannerLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < categoryBotList.size(); i++) {
                categoryBotImageList.add(categoryBotList.get(i).getAdimg());
            }
            if (categoryBotImageList.size() > 1) {
                adBanner.isAutoPlay(true);
            } else {
                adBanner.isAutoPlay(false);
            }

            adBanner.setImages(categoryBotImageList);
            adBanner.start();
        } else {
            adBannerLayout.setVisibility(View.GONE);
        }


        // When the flash-sale block exists, every module gets the server's current time and the
        // sale end time, and msId is taken from it.
        HomeModel.MsBean msBean = homeModel.getMs();
        List<HomeModel.HomeztBean> homezts = homeModel.getHomezt();

        homeZtList.clear();
        if (homezts != null && homezts.size() > 0) {

            modelLayout.setVisibility(View.VISIBLE);
            homeZtList.addAll(homezts);

            if (msBean != null) {
                for (int i = 0; i < homeZtList.size(); i++) {
                    HomeModel.HomeztBean bean = homeZtList.get(i);
                    bean.setDatenow(homeModel.getDatenow());
                    bean.setEndTime(msBean.getEndTime());
                }
                msId = msBean.getID();
            }
            // The product list is added as a synthetic item of type 1 at index 0, so the adapter
            // shows it before the modules; it appears only when the module list is non-empty.
            List<HomeModel.ProductlistBean> productlist = homeModel.getProductlist();
            if (productlist != null && productlist.size() > 0) {
                HomeModel.HomeztBean homeztBean = new HomeModel.HomeztBean();
                homeztBean.setItemType(1);
                homeztBean.setProductlist(productlist);

                homeZtList.add(0, homeztBean);
            }

            modelAdapter.setNewData(homeZtList);
        } else {
            modelLayout.setVisibility(View.GONE);
        }
        String noticetitle = homeModel.getNoticetitle();
        adTitleView.setText(noticetitle);

        // The notice list is refilled and the ticker restarted. removeCallbacks first means only
        // one repost chain runs, however many times data arrives.
        noticeList.clear();
        final HomeModel.NoticelistBean noticelistBean = homeModel.getNoticelist();
        if (noticelistBean != null) {
            List<HomeModel.NoticelistBean.ListBean> noticeListValue = noticelistBean.getList();
            if (noticeListValue == null) {
                noticeListValue = new ArrayList<>();
            }
            noticeList.addAll(noticeListValue);
            handler.removeCallbacks(noticeRunnable);
            handler.postDelayed(noticeRunnable, 0);
            // moreUrl changes only when a notice block is present; otherwise the previous link
            // stays.
            moreUrl = noticelistBean.getMore_url();
        }
    }

    /**
     * View binding and the first fetch wait until the fragment is lazily loaded.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        bindTopViews(rootView2);
    }

    /**
     * Binds the title, activity button and refresh views, then bindHeaderViews, then the tabs and
     * pager. fetchHome runs last so every view that showHomeData touches exists before the
     * response arrives.
     */
    private void bindTopViews(View view) {

        titleLayout = view.findViewById(R.id.ly_titlar);
        homeTopLayout = view.findViewById(R.id.ly_home_top);

        topArcView = view.findViewById(R.id.arc_top);

        activityLayout = view.findViewById(R.id.ly_activity);
        activityButton = view.findViewById(R.id.iv_btn_activity);
        activityTitleImage = view.findViewById(R.id.iv_activity_title);
        activityButton.setOnClickListener(this);
        activityLayout.setOnClickListener(this);

        activityImage1 = view.findViewById(R.id.iv_activity_1);
        activityImage2 = view.findViewById(R.id.iv_activity_2);
        activityImage3 = view.findViewById(R.id.iv_activity_3);
        activityImage4 = view.findViewById(R.id.iv_activity_4);


        headerLeftIcon = view.findViewById(R.id.iv_header_left);
        headerLeftIcon.setOnClickListener(this);


        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Hidden until the first showHomeData call makes it visible.
        refreshLayout.setVisibility(View.GONE);
        // The header shows the last update time formatted with the given pattern.
        refreshHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        refreshLayout.setBackgroundResource(R.color.AppBg);

        refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(refreshHeader);

        bindHeaderViews(view);
        // The unread count is requested with the stored user id; the result arrives in
        // showUnreadMsgCount.
        userPresenter.loadUnreadMsgCount(UserPrefs.getUserId());
        tabLayout = view.findViewById(R.id.snap_tab);
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setNeedScroll(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        presenter.fetchHome();
    }

    /**
     * Handles text from the QR scanner. A login code needs a signed-in user and yields the guid
     * after the last "="; any other http URL opens in the web view; anything else is ignored.
     */
    private void handleScanResult(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (content.contains("scan?guid=")) {
            String uid = UserPrefs.getUserId();
            if (TextUtils.isEmpty(uid)) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }

            // Example: for "x/scan?guid=ab" the last "=" is at 11 and the length is 14, so 13 > 11
            // and the guid is "ab". A string ending in "=" fails the check and nothing is sent.
            int start = content.lastIndexOf("=");
            int end = content.lastIndexOf("scan?guid=");
            int length = content.length();

            if (length - 1 > start) {
                String guid = content.substring(start + 1, length);

                // Fixed base URL joined with the scan endpoints inside requestScanLogin.
                String baseUrl = "https://api.shop.example/";
                requestScanLogin(baseUrl, guid);
            }


        } else {
            if (UrlUtils.isHttpUrl(content)) {
                startActivity(new Intent(getContext(), AboutUsWebViewActivity.class).putExtra("url", content));
            }
        }
    }


    private Banner yxBanner;
    private List<HomeModel.YxRecommendBean> yxList;

    private QMUILinearLayout yx2Layout;

    /**
     * Binds the remaining header views and sets this fragment as the click listener for the fixed
     * buttons. It creates the adapters, banners and menu options that showHomeData later fills, so
     * it must run before the first fetch.
     */
    private void bindHeaderViews(View view) {


        view.findViewById(R.id.ly_search).setOnClickListener(this);
        view.findViewById(R.id.tv_top_sign).setOnClickListener(this);
        view.findViewById(R.id.tv_top_msg).setOnClickListener(this);

        shareTitleView = view.findViewById(R.id.tv_title_upin);
        shareTitleView.setText("分享赚");

        shareTitleView.setOnClickListener(this);

        tagView = view.findViewById(R.id.tv_title_tag);
        recommendTitleView = view.findViewById(R.id.tv_title_recomment);

        parentLayout = view.findViewById(R.id.ly_parent);
        contentLayout = view.findViewById(R.id.ly_content);


        image618Title = view.findViewById(R.id.iv_618_title);
        subtitle618View = view.findViewById(R.id.tv_618_subtitle);
        activityLayout618 = view.findViewById(R.id.ly_activity_618);
        activityLayout618.setOnClickListener(this);
        layout618Content = view.findViewById(R.id.ll_618);

        product618Image1 = view.findViewById(R.id.iv_618_product1);
        product618Image2 = view.findViewById(R.id.iv_618_product2);

        view.findViewById(R.id.ly_lqzx).setOnClickListener(this);
        view.findViewById(R.id.ly_mrhb).setOnClickListener(this);

        product618Image1.setOnClickListener(this);
        product618Image2.setOnClickListener(this);


        image12 = view.findViewById(R.id.iv_12);
        activityLayout12 = view.findViewById(R.id.ly_activity_12);
        activityLayout12.setOnClickListener(this);
        layout12Bg = view.findViewById(R.id.ly_12_bg_color);


        activity12Recycler = view.findViewById(R.id.rv_double12);
        activity12Recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        activityAdapter = new ActivityAdapter(getContext());
        activity12Recycler.setAdapter(activityAdapter);

        // The tapped product's id is passed as a string to the activity page together with
        // platActivityId.
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeModel.PlatproductsBean bean = activityAdapter.getData().get(position);
                startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + bean.getProductId()));
            }
        });

        //1111
        activityLayout11 = view.findViewById(R.id.ly_activity_11);
        activityLayout11Center = view.findViewById(R.id.ly_activity_11_center);
        activityLayout11.setOnClickListener(this);

        product11Image1 = view.findViewById(R.id.iv_11_product_1);
        product11Image2 = view.findViewById(R.id.iv_11_product_2);
        product11Image3 = view.findViewById(R.id.iv_11_product_3);
        product11Image4 = view.findViewById(R.id.iv_11_product_4);
        product11Image5 = view.findViewById(R.id.iv_11_product_5);
        product11Image6 = view.findViewById(R.id.iv_11_product_6);
        product11Image1.setOnClickListener(this);
        product11Image2.setOnClickListener(this);
        product11Image3.setOnClickListener(this);
        product11Image4.setOnClickListener(this);
        product11Image5.setOnClickListener(this);
        product11Image6.setOnClickListener(this);

        goImage = view.findViewById(R.id.iv_go);

        yxLayout = view.findViewById(R.id.ly_home_yx);
        yxLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 10));
        yxLayout.setOnClickListener(this);

        yxBanner = view.findViewById(R.id.banner_yx);
        // The strict-select banner is set up here; its content is set later in showHomeData.
        yxBanner.setBannerStyle(0);
        //设置图片加载器
        yxBanner.setImageLoader(new GlideImageLoader());
        yxBanner.setViewPagerIsScroll(false);
        yxBanner.setBannerAnimation(Transformer.Default);
        yxBanner.setDelayTime(3000);

        yxBanner.setIndicatorSize(QMUIDisplayHelper.dp2px(getContext(), 5));
        yxBanner.setIndicatorColor(1, R.color.AppRed);
        // Banner positions are used directly as indexes into platProducts, and taps are ignored
        // while that list is null or empty.
        yxBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (platProducts == null || platProducts.size() == 0) {
                    return;
                }
                HomeModel.PlatproductsBean bean = platProducts.get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getProductId());
                startActivity(intent);
            }
        });


        TextView tv = view.findViewById(R.id.tv_yx_title);
        // The strict-select title and subtitle texts depend on which app package AppConstants
        // names.
        tv.setText("com.nordenor.chashangcheng".equals(AppConstants.appPackage) ? "茶店严选" : "严选");
        TextView tv2 = view.findViewById(R.id.tv_yx_subtitle);
        tv2.setText("com.nordenor.chashangcheng".equals(AppConstants.appPackage) ? "挑选钜惠好茶" : "挑选钜惠好货");

        yx2Layout = view.findViewById(R.id.ly_home_yx2);
        yx2Layout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 10));
        yx2Layout.setOnClickListener(this);

        RecyclerView yxReccomendRecycler = view.findViewById(R.id.rv_yx);
        yxReccomendRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        yxReccomendRecycler.setHasFixedSize(true);
        yxAdapter = new HomeYxAdapter(getContext());
        yxReccomendRecycler.setAdapter(yxAdapter);

        // Opens product details for the tapped strict-select item, using the adapter's own data
        // list.
        yxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeModel.YxRecommendBean bean = yxAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });


        adBannerLayout = view.findViewById(R.id.ly_adBanner);
        adBannerLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));

        adBanner = view.findViewById(R.id.ad_banner);
        adBanner.setBannerStyle(0);
        //设置图片加载器
        adBanner.setImageLoader(new GlideImageLoader());
        // Auto-play starts off; showHomeData turns it on when there are two or more ad images.
        adBanner.isAutoPlay(false);
        adBanner.setDelayTime(6000);
        // Banner positions index into categoryBotList. A tap opens the ad link only while
        // hasMsProducts is true, otherwise it shows an "ended" toast.
        adBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {

                if (categoryBotList != null && categoryBotList.size() > 0) {
                    String adurl = categoryBotList.get(position).getAdurl();
                    if (hasMsProducts) {
                        CommonUtils2.jumpToUrl(getActivity(), adurl);

                    } else {
                        ToastUtil2.showToast("活动已结束");
                    }
                }
            }
        });


        adTitleView = view.findViewById(R.id.tv_ad_title);


        noticeTextView = view.findViewById(R.id.autoTextView);

        //底部
        view.findViewById(R.id.rel_moreurl).setOnClickListener(this);

        //顶部轮播

        topBannerLayout = view.findViewById(R.id.ly_top_banner);
        indicatorView = view.findViewById(R.id.indicator_view);

        topBanner = view.findViewById(R.id.top_banner);
        topBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Looping makes page positions run past the list size, which the indicator listener in
        // showHomeData folds back with a modulo.
        topBanner.setCanLoop(true);
        // Opens the ad link, then reports the click with the ad id, the memo and the user id, or
        // "0" when no one is logged in.
        topBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String adurl = topBannerList.get(position).getAdurl();
                int adid = topBannerList.get(position).getAdid();
                String admemo = topBannerList.get(position).getAdmemo();
                CommonUtils2.jumpToUrl(getActivity(), adurl);
                userPresenter.recordAdClick("" + adid,
                        TextUtils.isEmpty(UserPrefs.getUserId()) ? "0" : UserPrefs.getUserId(), admemo
                );
            }
        });

        //热门推荐轮播
        recommendLayout = view.findViewById(R.id.ly_buttom_banner);
        recommendLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        bottomBanner = view.findViewById(R.id.banner_bottom);


        // Fixed 713:178 aspect at screen width minus 20dp. Example: width 1020 gives 1020 * 178 /
        // 713 = 254 px high after integer division.
        int widthValue = QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 20);
        int height = widthValue * 178 / 713;
        ViewGroup.LayoutParams layoutParams = bottomBanner.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = widthValue;


        setupBannerStyle(bottomBanner);

        videoLayout = view.findViewById(R.id.ly_video);
        RecyclerView videoRecycler = view.findViewById(R.id.rv_video_product);
        videoRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        videoRecycler.setHasFixedSize(true);
        videoRecycler.setNestedScrollingEnabled(false);
        videoAdapter = new VideoProductAdapter(getContext());
        videoRecycler.setAdapter(videoAdapter);

        // The whole video list is passed with the tapped position, so the player can move between
        // videos.
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(VideoListActivity.newIntent(getContext(), 0, videoList, videoList == null ? 0 : position));
            }
        });


        // A pull refreshes the unread count and the home data, and posts refresh_home_product_list
        // for the tab fragments. The spinner stops in showLoadingComplete.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                userPresenter.loadUnreadMsgCount(UserPrefs.getUserId());
                presenter.fetchHome();

                EventBus.getDefault().post(new MessageEvent("refresh_home_product_list"));
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // percent passes 1 when the header is over-pulled; the cap keeps the title alpha
                // between 0 and 1. Example: percent 0.4 gives alpha 0.6.
                percent = Math.min(percent, 1f);
                titleLayout.setAlpha(1 - percent);
            }
        });

        bottomBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes botZtList, which matches the order of the banner images.
                String adurl = botZtList.get(position).getAdurl();
                CommonUtils2.jumpToUrl(getActivity(), adurl);
            }
        });


        ImageView toutiaoIcon = view.findViewById(R.id.iv_toutiao);
        classifyRecyclerView = view.findViewById(R.id.rv_classify);
        //导航分类
        classifyRecyclerView.setHasFixedSize(true);

        toutiaoIcon.setImageResource(R.drawable.img_chadian_toutiao);

        // The classify grid shows 5 items per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);

        classifyRecyclerView.setLayoutManager(manager);

        menuOptions = new TransformersOptions
                .Builder()
                .lines(2)//设置行数
                .spanCount(5)
                .scrollBarWidth(QMUIDisplayHelper.dp2px(getContext(), 40))   //ScrollBar 宽度
                .scrollBarHeight(QMUIDisplayHelper.dp2px(getContext(), 3))  //ScrollBar 高度
                .scrollBarRadius(QMUIDisplayHelper.dp2px(getContext(), 4) / 2)
                .scrollBarTopMargin(QMUIDisplayHelper.dp2px(getContext(), 8))
                .scrollBarTrackColor(getResources().getColor(R.color.color_e5)) //ScrollBar 滚动条轨道颜色
                .scrollBarThumbColor(getResources().getColor(R.color.AppRed)) //ScrollBar 小滑块颜色
                .build();

        menuLayout = view.findViewById(R.id.ly_trans);
        // The tapped menu entry's app link goes to jumpToUrl; taps are ignored while menuList is
        // empty.
        menuLayout.addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (menuList == null || menuList.size() == 0) {
                    return;
                }
                String linkUrl = menuList.get(position).getApp_linkurl();
                CommonUtils2.jumpToUrl(getActivity(), linkUrl);
            }

        });


        classifyAdapter = new ClassifyAdapter();
        classifyRecyclerView.setAdapter(classifyAdapter);
        // Posts the tapped category's column id as classify_set_select, then asks the listener to
        // switch to tab position + 1.
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeModel.CategoryBean classifyItemBean = classifyAdapter.getData().get(position);
                int colId = classifyItemBean.getColId();
                MessageEvent event = new MessageEvent("classify_set_select");
                event.setPosition(colId);
                EventBus.getDefault().post(event);

                if (tabSwitchListener != null) {
                    tabSwitchListener.switchTab(position + 1);
                }

            }
        });


        appBarLayout = view.findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Scroll fraction from 0 (expanded) to 1 (collapsed). Example: offset -150 with a
                // range of 300 gives 0.5. A range of 0 yields NaN under float division rather than
                // an exception.
                float scale = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                MessageEvent event = new MessageEvent("even_offsetchanged");
                event.setFloat(scale);
                EventBus.getDefault().post(event);
            }
        });


        modelLayout = view.findViewById(R.id.ly_model);
        RecyclerView recyclerModel = view.findViewById(R.id.rv_model);
        // Two staggered columns so modules of different heights pack together.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerModel.setLayoutManager(layoutManager);
        recyclerModel.setHasFixedSize(true);

        modelAdapter = new HomeModelAdapter(getContext());
        recyclerModel.setAdapter(modelAdapter);
        // Works out the link for the tapped part of a module: title areas use the module URL, the
        // left or right image uses item 0 or 1 and sets videoStartIndex. A link equal to the
        // short-video URL (case-insensitive) needs a login and opens the player with the module's
        // items; any other link goes to jumpToUrl.
        modelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeModel.HomeztBean homeztBean = modelAdapter.getData().get(position);
                List<HomeModel.HomeztBean.ListBeanX> itemList = homeztBean.getList();
                String linkUrl = "";
                switch (view.getId()) {
                    case R.id.ly_title_left:
                    case R.id.ly_title_right:
                    case R.id.ly_title:
                        linkUrl = homeztBean.getUrl();
                        break;

                    case R.id.iv_left_img:
                        videoStartIndex = 0;
                        if (itemList != null && itemList.size() > 0) {
                            linkUrl = itemList.get(0).getUrl();
                        }
                        break;
                    case R.id.iv_right_img:
                        videoStartIndex = 1;
                        if (itemList != null && itemList.size() > 1) {
                            linkUrl = itemList.get(1).getUrl();
                        }
                        break;
                }
                // linkUrl starts as "" and stays so when the item index is missing, so this
                // comparison never sees null.
                if (linkUrl.equalsIgnoreCase(AppConstants.shortVideoUrl)) {
                    if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                        ToastUtil2.showToast("请先登录");
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        return;
                    }
                    if (itemList != null && itemList.size() > 0) {

                        // Each module item is copied field by field into the video list type that
                        // VideoListActivity takes.
                        ArrayList<VideoListBean.ListBean> models = new ArrayList<>();
                        for (int i = 0; i < itemList.size(); i++) {
                            HomeModel.HomeztBean.ListBeanX bean = itemList.get(i);
                            VideoListBean.ListBean listBean = new VideoListBean.ListBean();
                            listBean.setShopId(bean.getShopId());
                            listBean.setLikes(bean.getLikes());
                            listBean.setShare(bean.getShare());
                            listBean.setComments(bean.getComments());
                            listBean.setIslikes(bean.getIslikes());
                            listBean.setFav(bean.getFav());
                            listBean.setShopName(bean.getShopName());
                            listBean.setShopPic(bean.getShopPic());
                            listBean.setShopNo(bean.getShopNo());
                            listBean.setVip(bean.getVip());
                            listBean.setProductname(bean.getProductname());
                            listBean.setPicurl(bean.getPicurl());
                            listBean.setVideo_pic(bean.getVideo_pic());
                            listBean.setVideo_url(bean.getVideo_url());
                            listBean.setMemberprice(bean.getMemberprice());
                            listBean.setId(bean.getId());

                            models.add(listBean);
                        }

                        startActivity(VideoListActivity.newIntent(getContext(), 0, models, videoStartIndex));
                    }
                } else {
                    CommonUtils2.jumpToUrl(getActivity(), linkUrl);
                }
            }
        });

    }


    // 配置Banner样式
    private void setupBannerStyle(Banner banner) {

        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.isAutoPlay(true);
        banner.setDelayTime(6000);
    }


    /**
     * HomeView callback that this screen leaves empty.
     */
    @Override
    public void showHomeProducts(HomeProductsModel homeProductsModel) {
    }


    @Override
    public void showHomeClassify(HomeClassifyBean homeClassifyBean) {
    }


    /**
     * Layout inflated by BaseFragment for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void onAdClickRecorded() {

    }


    /**
     * Stops the pull-to-refresh spinner once a request ends. The null check covers a request that
     * ends before bindTopViews has run.
     */
    @Override
    public void showLoadingComplete() {

        super.showLoadingComplete();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }


    }

    /**
     * The count is broadcast as update_main_msg_count for other screens and also stored in
     * CartCountManager.
     */
    @Override
    public void showUnreadMsgCount(Integer count) {
        MessageEvent event = new MessageEvent("update_main_msg_count");
        event.setCount(count);
        EventBus.getDefault().post(event);

        CartCountManager.getInstance().setCount(count);
    }

    @Override
    public void showNewUserCouponReceived(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showMarkAllChatMsgReadResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showMarkAllSystemMsgReadResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    /**
     * Posts the scanned guid to the scan endpoint with a progress dialog up. The server's errmsg
     * is shown as a toast in every parsed case, and code 0 opens the confirmation page with a URL
     * carrying the guid and the current user id. Network or JSON errors only close the dialog.
     */
    public void requestScanLogin(final String baseUrl, final String guid) {
        ProgressDialogUtils.showProgress(getActivity(), "加载中");
        String scanLoginUrl = ApiEndpoints.appLoginScanUrl;


        OkHttpUtils
                .post()
                .url(baseUrl + scanLoginUrl)
                .addParams("guid", guid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ProgressDialogUtils.dismissProgress();
                    }



                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw JSONException when a key is missing,
                            // which lands in the catch below and closes the dialog.
                            int code = jsonObject.getInt("code");
                            String errmsg = jsonObject.getString("errmsg");
                            ContextToast.showToast(getActivity(), errmsg);


                            ProgressDialogUtils.dismissProgress();

                            if (code == 0) {
                                String loginUrl = baseUrl + ApiEndpoints.appLoginScanByIdUrl + "&guid=" + guid + "&uid=" + UserPrefs.getUserId();

                                startActivity(new Intent(getActivity(), ConfirmLoginActivity.class).putExtra("url", loginUrl));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ProgressDialogUtils.dismissProgress();
                        }
                    }
                });
    }


    /**
     * Builds one tab view from tabBeans at the given position, so the position must be below
     * tabBeans.size(). Position 0 starts in the selected style; position 1 shows the activity logo
     * when an activity is on; every other tab uses the unselected text style.
     */
    public View createTabView(int position) {
        //加载布局
        View customView = getLayoutInflater().inflate(R.layout.item_tab, null);
        TextView titleView = customView.findViewById(R.id.tv_title);
        ImageView iconImage = customView.findViewById(R.id.iv_tab);
        TextView subTitleView = customView.findViewById(com.tencent.qcloud.ugckit.R.id.tv_subtitle);


        if (position == 0) {
            iconImage.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(getResources().getColor(R.color.color_fc4245));

            subTitleView.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
            subTitleView.setBackgroundResource(R.drawable.shape_btn_bg_red);
        } else {

            if (activityTabEnabled && position == 1) {
                iconImage.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                GlideImageUtils.loadRounded(getContext(), UrlUtils.toOssUrl(platActivity.getAppAclogo())
                        , iconImage, QMUIDisplayHelper.dp2px(getContext(), 24));


            } else {
                iconImage.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.VISIBLE);
                titleView.setTextColor(getResources().getColor(R.color.black_333333));
            }


            subTitleView.setTextColor(getResources().getColor(R.color.color_7a7a7a));
            subTitleView.setBackgroundResource(R.color.transparent);
        }
        HomeTabBean bean = tabBeans.get(position);

        titleView.setText(bean.getTitle());
        subTitleView.setText(bean.getSubTitle());
        return customView;
    }


    /**
     * Also refreshes the unread count, once presenters exist.
     */
    public void setBadge(Badge badge) {

        this.badge = badge;
        if (this.userPresenter != null) {
            userPresenter.loadUnreadMsgCount(UserPrefs.getUserId());
        }
    }


    /**
     * Posts scroll_home_to_top for the tab lists, then resets the AppBarLayout behavior offset to
     * 0 so the header is fully expanded. It does nothing before the views are bound.
     */
    @SuppressLint("RestrictedApi")
    public void scrollToTop() {

        if (appBarLayout != null) {

            EventBus.getDefault().post(new MessageEvent("scroll_home_to_top"));

            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 111 is the request code used when the scanner is opened from the header icon;
        // codedContent holds the decoded text.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String content = intent.getStringExtra("codedContent");
                handleScanResult(content);
            }
        }
    }

    /**
     * Single dispatcher for every view that bindTopViews and bindHeaderViews give this fragment as
     * click listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                // The host must be MainActivity, whose permission helper asks for camera and audio
                // before the scanner opens with request code 111.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.requestPermissionsWithCallback(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, 111);
                    }
                }, R.string.saomiao, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                break;
            case R.id.iv_btn_activity:
                startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, activityUrl));
                break;
            case R.id.ly_activity:
                startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, activityUrl));
                break;
            case R.id.ly_search: //搜
                // The search screen opens with a shared-element transition named share_search.
                CommonUtils2.startActivityWithTransition(getActivity(), new Intent(getActivity(), SearchActivity.class)
                        , new Pair<View, String>(view, "share_search"));
                break;
            case R.id.tv_top_sign: //签
                String userId = UserPrefs.getUserId();
                if (TextUtils.isEmpty(userId)) {

                    startActivity(new Intent(getContext(), LoginActivity.class));
                    ToastUtil2.showToast("请先登录");
                } else {
                    startActivity(PlayIntegralActivity.newIntent(getContext()));
                }
                break;
            case R.id.tv_top_msg: //消息

                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    EventBus.getDefault().post(new MessageEvent("even_main_msg"));
                }
                break;

            case R.id.tv_title_upin: //分享赚
                startActivity(LeagueHomeActivity.newIntent(getContext()));
                break;

            //登录后跳转活动页，未登录跳到登录页面
            case R.id.ly_activity_618:
            case R.id.ly_activity_12:
            case R.id.ly_activity_11:
            case R.id.ly_home_yx:
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, activityUrl));
                break;

            case R.id.ly_home_yx2:
                startActivity(StrictSelectActivity.newIntent(getContext(), "", platActivityId));
                break;
            case R.id.ly_mrhb:
                // A fixed app link is handed to jumpToUrl, which routes it like the server links.
                CommonUtils2.jumpToUrl(getActivity(), "YG://HongBao");
                break;
            case R.id.ly_lqzx:
                startActivity(ThematicCouponListActivity.newIntent(getContext(), platActivityId));
                break;
            // The two 618 images map to products 0 and 1 and do nothing when the list is shorter.
            case R.id.iv_618_product1: //618商品1
                if (platProducts != null && platProducts.size() > 0) {
                    HomeModel.PlatproductsBean bean = platProducts.get(0);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + bean.getProductId()));
                }
                break;
            case R.id.iv_618_product2:
                if (platProducts != null && platProducts.size() > 1) {
                    HomeModel.PlatproductsBean bean = platProducts.get(1);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + bean.getProductId()));
                }
                break;

            // Each of the six images needs a login first, then opens its product by the same
            // index, guarded by the list size.
            case R.id.iv_11_product_1: //1111商品1
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (platProducts != null && platProducts.size() > 0) {
                    HomeModel.PlatproductsBean bean = platProducts.get(0);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + bean.getProductId()));
                }
                break;
            case R.id.iv_11_product_2:
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (platProducts != null && platProducts.size() > 1) {
                    HomeModel.PlatproductsBean bean = platProducts.get(1);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + bean.getProductId()));
                }
                break;
            case R.id.iv_11_product_3:
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (platProducts != null && platProducts.size() > 2) {
                    HomeModel.PlatproductsBean bean = platProducts.get(2);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + bean.getProductId()));
                }
                break;
            case R.id.iv_11_product_4:
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (platProducts != null && platProducts.size() > 3) {
                    HomeModel.PlatproductsBean bean = platProducts.get(3);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + bean.getProductId()));
                }
                break;
            case R.id.iv_11_product_5:
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (platProducts != null && platProducts.size() > 4) {
                    HomeModel.PlatproductsBean bean = platProducts.get(4);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + bean.getProductId()));
                }
                break;
            case R.id.iv_11_product_6:
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (platProducts != null && platProducts.size() > 5) {
                    HomeModel.PlatproductsBean bean = platProducts.get(5);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + bean.getProductId()));
                }
                break;
            // Opens the notice "more" link in the web view, only when one was delivered.
            case R.id.rel_moreurl: //自定义更多
                if (TextUtils.isEmpty(moreUrl)) {
                    return;
                }
                startActivity(new Intent(getActivity(), AboutUsWebViewActivity.class).putExtra("url", moreUrl));
                break;

            default:
                break;
        }
    }


    /**
     * Stops the notice loop so it no longer runs on this fragment, drops pending presenter work
     * and unregisters from EventBus, pairing with initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(noticeRunnable);
        presenter.clearDisposables();
        userPresenter.clearDisposables();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Banners stop turning while the fragment is paused; onResume restarts them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (topBanner != null) {
            topBanner.stopTurning();
        }

        if (yxBanner != null) {
            yxBanner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topBanner != null) {
            // The top banner turns every 5000 ms.
            topBanner.startTurning(5000L);
        }

        if (yxBanner != null) {
            yxBanner.startAutoPlay();
        }
    }


    /**
     * Runs on the main thread; only even_scroll_to_top is handled and other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        if (event.getType().equals("even_scroll_to_top")) {
            scrollToTop();
        }
    }

    /**
     * Maps pager positions to fragments. Position 1 is the activity goods page when an activity is
     * on; live sits at 2 with an activity or at 1 without. Every other position uses
     * HomeProductsFragment with that tab's index, e.g. activity with live: 0→1, 3→3, 4→4, 5→5.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            if (activityTabEnabled && i == 1) {
                return ThematicGoodsFragment.newInstance(0, platActivityId, 2, false);
            } else if (liveOpen && activityTabEnabled && i == 2) {
                return LiveListFragment.newInstance(0, 1);
            } else if (liveOpen && !activityTabEnabled && i == 1) {
                return LiveListFragment.newInstance(0, 1);
            } else {
                HomeTabBean bean = tabBeans.get(i);
                return HomeProductsFragment.newInstance(bean.getIndex());
            }
        }

        @Override
        public int getCount() {
            // Count follows tabBeans, so that list must be rebuilt before notifyDataSetChanged.
            return tabBeans.size();
        }
    }

    /**
     * Each time the fragment becomes visible the unread count is fetched again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (userPresenter != null) {
                userPresenter.loadUnreadMsgCount(UserPrefs.getUserId());
            }
        }
    }

    /**
     * Notices cycled by noticeRunnable; refilled in showHomeData.
     */
    private List<HomeModel.NoticelistBean.ListBean> noticeList = new ArrayList<>();
    /**
     * Created with the Looper of the thread constructing the fragment, where noticeRunnable then
     * runs.
     */
    private Handler handler = new Handler();
    /**
     * Grows by one per tick and is never reset; the modulo in the runnable keeps it within the
     * list. With 3 notices it shows 0, 1, 2, 0.
     */
    private int noticeIndex = 0;
    /**
     * Shows the next notice every 5 seconds through the AutoTextView.
     */
    Runnable noticeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reposting comes first, so an exception later in run, such as the modulo by zero
                // on an empty notice list, does not end the loop.
                handler.postDelayed(this, 5000);//5秒后重复调用自身
                noticeTextView.next();
                noticeTextView.setText(noticeList.get(noticeIndex % noticeList.size()).getTitle());
                noticeIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Read by the category ad banner click; position i matches image i in that banner.
     */
    private List<HomeModel.CategoryBotBean> categoryBotList;//底部广告轮播

    /**
     * Set from the notice block and opened by the "more" row.
     */
    private String moreUrl;
    /**
     * True exactly when the last response had a non-zero plattype.
     */
    private boolean activityTabEnabled;
    /**
     * The last response's plattype; 0 means the default theme.
     */
    private int platType;
    /**
     * Activity products shared by the showHomeData layouts, the strict-select banner and the
     * product image clicks.
     */
    private List<HomeModel.PlatproductsBean> platProducts;

    /**
     * Lets a host switch the outer tab when a category is tapped; it receives the category
     * position plus one.
     */
    public interface TabSwitchListener {
        void switchTab(int position);
    }
}
