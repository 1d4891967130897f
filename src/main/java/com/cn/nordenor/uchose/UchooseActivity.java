/*
 * Runs a shop home screen whose data arrives through presenter callbacks. initViews builds the
 * views and asks the presenter for home data. showChooseHome fills the banner, category row,
 * feature tiles, points panel, exchange marquee and brand block, and then requests a product page
 * unless the home data came back empty. showChooseProduct replaces or appends products in a
 * two-column grid, depending on the shared page counter that pull-to-refresh and load-more also
 * change. Selecting a banner page starts a worker thread that fetches and blurs that banner image
 * and cross-fades it behind the banner. A self-reposting runnable rotates the exchange records
 * every five seconds until onDestroy removes it.
 */
package com.cn.nordenor.uchose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ShopFunctionView;
import com.cn.nordenor.presenter.HomePresenter3;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.integral.IntegralMallActivity;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.HomeMultiItem2Adapter;
import com.cn.nordenor.adapter.UchooseClassifyAdapter;
import com.cn.nordenor.adapter.UchooseHomeModelAdapter;
import com.cn.nordenor.adapter.HomeBannerHolder;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.AutoTextView;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class UchooseActivity extends BaseActivity implements ShopFunctionView, View.OnClickListener {
    private HomePresenter3 presenter;
    private SmartRefreshLayout refreshLayout;
    private HomeMultiItem2Adapter productAdapter;
    private View emptyView;
    private int pageIndex = 1;
    /**
     * Current product page, starting at 1. Pull-to-refresh resets it to 1, load-more increments
     * it, and a failed later page decrements it again. showChooseProduct reads it to decide
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * Kept as a string because loadChooseProduct takes every paging argument as text.
     */
    private String pageSize = "20";
    private ImageView bannerBg;
    private QMUIFrameLayout topBannerLayout;
    private ConvenientBanner topBanner;
    /**
     * Filled by showChooseHome. The banner click and page-change listeners index into it by
     * position, so it must match the pages passed to setPages.
     */
    private List<UchooseHomeBean.BanListBean> banners;
    /**
     * One list reused across loads: it is cleared and refilled on each home response and then
     * handed to modelAdapter.
     */
    private List<UchooseHomeBean.HomeztBean> homeztList = new ArrayList<>();
    private UchooseClassifyAdapter classifyAdapter;
    private QMUILinearLayout modelLayout;
    private LinearLayout titleBar;
    private UchooseHomeModelAdapter modelAdapter;
    private TextView pointsTitle;
    private TextView pointsText;
    private AutoTextView marqueeText;
    private TextView rightTitle;
    private ImageView rightProductImage;
    private FeedbackPopup feedbackPopup;
    /**
     * Redemption records shown one at a time by marqueeRunnable, which reads them by marqueeIndex
     * modulo their count.
     */
    private List<UchooseHomeBean.IntegralorderBean> integralOrders;
    private int marqueeIndex=0;
    /**
     * Created when the activity is constructed on the main thread, so posted runnables run there
     * and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Only the key "PRE_BG" is used. It holds the last blurred banner background, which becomes
     * the placeholder for the next cross-fade so the fade starts from the old image.
     */
    private HashMap<String, BitmapDrawable> bitmapCache = new HashMap<>();
    /**
     * points_url from the home data. The game button opens it only when it is an http URL.
     */
    private String playUrl;

    public static Intent newIntent(Context context) {
        return new Intent(context, UchooseActivity.class);
    }

    /**
     * Blurs with the RenderScript intrinsic, which accepts radii up to 25. The output is copied
     * back into inputBitmap, so the caller's bitmap is changed in place and returned. A new
     * RenderScript context is created on every call, and all native objects are destroyed before
     * returning.
     */
    private Bitmap blurBitmap(int radius, Bitmap inputBitmap) {
        RenderScript rs = RenderScript.create(this);
        Allocation input = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        // Overwrites the source pixels with the blurred result, which is why the same bitmap
        // object is returned.
        output.copyTo(inputBitmap);
        input.destroy();
        output.destroy();
        script.destroy();
        rs.destroy();
        return inputBitmap;
    }

    private void bindViews() {
        bannerBg = (ImageView) findViewById(R.id.iv_banner_bg);
        topBannerLayout = (QMUIFrameLayout) findViewById(R.id.ly_top_banner);
        // Rounds the banner container corners by 5dp worth of pixels.
        topBannerLayout.setRadius(QMUIDisplayHelper.dp2px(this, 5));
        topBanner = (ConvenientBanner) findViewById(R.id.top_banner);
        topBanner.setCanLoop(true);
        topBanner.setPageIndicator(new int[]{R.drawable.indication_unselect,
                R.drawable.indication_select});
        topBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Relies on banners having been set by showChooseHome before any page can be
                // clicked.
                UchooseHomeBean.BanListBean item = banners.get(position);
                String url = item.getAdurl();
                CommonUtils2.jumpToUrl(UchooseActivity.this, url);
            }
        });
        titleBar = (LinearLayout) findViewById(R.id.ly_title_bar);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the app bar collapsed, from 0 when expanded to 1 when fully
                // collapsed. For example, an offset of -150 on a scroll range of 300 gives 0.5, so
                // the title bar turns half-opaque red.
                float rate = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                titleBar.setBackgroundColor(UiHelper.withAlpha(getResources().getColor(R.color.color_f92b30), rate));
            }
        });
        RecyclerView classifyList = (RecyclerView) findViewById(R.id.rv_classify);
        classifyList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        classifyList.setLayoutManager(linearLayoutManager);
        classifyAdapter = new UchooseClassifyAdapter(this);
        classifyList.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String title = "";
                List<Integer> sort = new ArrayList<>();
                UchooseHomeBean.CategoryBean categoryBean = classifyAdapter.getData().get(position);
                int colParentId = categoryBean.getColParentId();
                title = categoryBean.getColTitle();
                // Opens the search screen filtered by the tapped category's parent id, with its
                // title as the heading.
                startActivity(NewClassifySearchActivity.createIntent(UchooseActivity.this, 0, title, 0, colParentId, "", ""));
            }
        });
        modelLayout = (QMUILinearLayout) findViewById(R.id.ly_model);
        modelLayout.setRadius(QMUIDisplayHelper.dp2px(this, 10));
        RecyclerView modelList = (RecyclerView) findViewById(R.id.rv_model);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        modelList.setLayoutManager(gridLayoutManager);
        modelList.setHasFixedSize(true);
        modelAdapter = new UchooseHomeModelAdapter(this);
        modelList.setAdapter(modelAdapter);
        modelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UchooseHomeBean.HomeztBean homeztBean = modelAdapter.getData().get(position);
                // Behaviour depends on tile position, not on tile data. Tile 0 opens the seckill
                // screen with the activity id that showChooseHome copied onto the tile, tile 1
                // opens direct selling, and any later tile does nothing.
                switch (position) {
                    case 0:
                        startActivity(Seckill2Activity.newIntent(UchooseActivity.this, homeztBean.getActivityId()));
                        break;
                    case 1:
                        startActivity(DirectSellActivity.newIntent(UchooseActivity.this));
                        break;
                }
            }
        });

        findViewById(R.id.ly_qiandao).setOnClickListener(this);
        pointsTitle = (TextView) findViewById(R.id.tv_points_title);
        pointsText = (TextView) findViewById(R.id.tv_points);
        marqueeText = (AutoTextView) findViewById(R.id.autoTextView);
        rightTitle = (TextView) findViewById(R.id.tv_right_title);
        rightProductImage = (ImageView) findViewById(R.id.iv_right_product);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        // The feedback popup is anchored to the more button and is shown from onClick.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.iv_more), 1);

        findViewById(R.id.tv_walk).setOnClickListener(this);
        findViewById(R.id.tv_play_game).setOnClickListener(this);
        findViewById(R.id.tv_point_mall).setOnClickListener(this);
        findViewById(R.id.iv_classify).setOnClickListener(this);
        findViewById(R.id.ly_activity).setOnClickListener(this);
        findViewById(R.id.ly_search).setOnClickListener(this);
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uchoose;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    /**
     * The Glide submit().get() call blocks until the image is decoded, so it runs on a new thread
     * and hands the bitmap back to the UI thread. Each banner page change starts another thread,
     * and results are applied in the order they finish. The requested size is screen width by 220
     * pixels.
     */
    private void loadBannerBackground(String url) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide.with(UchooseActivity.this)
                            .asBitmap()
                            .load(url)
                            .submit(QMUIDisplayHelper.getScreenWidth(UchooseActivity.this), 220)
                            .get();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                // The load can finish after the activity is gone, so views are
                                // touched only while it is still alive.
                                if (!CommonUtils.isActivityDestroyed(UchooseActivity.this)) {
                                    Bitmap blurredBitmap = blurBitmap(25, bitmap);
                                    //渐变背景
                                    BitmapDrawable sPreBg = new BitmapDrawable(getResources(), blurredBitmap);
                                    // The previous background serves as placeholder when one
                                    // exists; on the first load the new drawable is used, so there
                                    // is nothing to fade from.
                                    Drawable placeHolder = bitmapCache.get("PRE_BG");
                                    if (placeHolder == null) {
                                        placeHolder = sPreBg;
                                    } else {
                                        placeHolder = bitmapCache.get("PRE_BG");
                                    }
                                    RequestOptions requestOptions = new RequestOptions()
                                            .placeholder(placeHolder)
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true);
                                    Glide.with(UchooseActivity.this)
                                            .load(blurredBitmap)
                                            .apply(requestOptions)
                                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(1000))
                                            .into(bannerBg);

                                    // Stored after the load is started, so the next banner change
                                    // fades from this image.
                                    bitmapCache.put("PRE_BG", sPreBg);
                                }
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new HomePresenter3(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Hidden until the first successful home response makes it visible in showChooseHome.
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh reloads the home data, and showChooseHome then requests product page
                // 1 because the counter was reset here.
                page = 1;
                presenter.loadChooseHome();
            }

            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // The title bar fades out as the header is pulled. At 50% pull the alpha is 0.5,
                // and pulls beyond 100% are clamped to fully transparent.
                titleBar.setAlpha(1 - Math.min(percent, 1));
            }
        });
        // The presenter callbacks use the views bound here, so this must run before the first load
        // is requested at the end of this method.
        bindViews();
        RecyclerView productList = (RecyclerView) findViewById(R.id.rv_list);
        productList.setHasFixedSize(true);
        productList.setItemViewCacheSize(10);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        productList.setLayoutManager(staggeredGridLayoutManager);
        productAdapter = new HomeMultiItem2Adapter(this,0);
        productAdapter.setHasStableIds(true);
        // Stops load-more from firing while the first page does not fill the list.
        productAdapter.disableLoadMoreIfNotFullPage(productList);
        productList.setAdapter(productAdapter);
        // Adds 8dp spacing around cells in the two-column grid, skipping the header rows that the
        // adapter reports.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 8), productAdapter.getHeaderLayoutCount(), true, 2);
        productList.addItemDecoration(itemDecoration);
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and showChooseProduct rolls it back if
                // the request fails.
                page++;
                presenter.loadChooseProduct("1", page + "", pageSize);
            }
        }, productList);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped product's id is passed as the "id" extra to the detail screen.
                UchooseProductBean.ListBean productItem = productAdapter.getData().get(position);
                Intent intent = new Intent(UchooseActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", productItem.getId());
                startActivity(intent);
            }
        });

        // First load of the screen; the product list follows from the home callback.
        presenter.loadChooseHome();
    }

    @Override
    public void onClick(View v) {
        // Routes every click registered in bindViews by view id.
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.ly_activity) {
            startActivity(PromotionActivity.getStartIntent(this));
        } else if (id == R.id.iv_classify) {
            startActivity(NewClassifyActivity.getStartIntent(this));
        } else if (id == R.id.ly_search) {
            startActivity(NewClassifySearchActivity.createIntent(UchooseActivity.this, 0, "", 0, 0, "", ""));
        } else if (id == R.id.tv_point_mall) {
            Intent intent = new Intent(this, IntegralMallActivity.class);
            startActivity(intent);
        } else if (id == R.id.iv_more) {
            if (feedbackPopup != null) {
                feedbackPopup.show();
            }
        } else if (id == R.id.ly_qiandao) {
            // Sign-in needs a stored user id. An empty id shows a login prompt and opens the login
            // screen instead.
            if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                ToastUtil2.showToast("请先登录");
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(PlayIntegralActivity.newIntent(this));
            }
        } else if (id == R.id.tv_walk) {
            startActivity(WalkActivity.newIntent(this));
        } else if (id == R.id.tv_play_game) {
            // Without a valid http URL from the home data, this tap does nothing.
            if (UrlUtils.isHttpUrl(playUrl)) {
                Intent intent = new Intent(this, AboutUsWebViewActivity.class);
                intent.putExtra("url", playUrl);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending marquee post ends its self-reposting chain, so it stops touching
        // views after destruction.
        handler.removeCallbacks(marqueeRunnable);
        if (presenter != null) {
            // Lets the presenter drop its pending request subscriptions.
            presenter.clearDisposables();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(topBanner!=null){
            // The banner auto-scrolls only while the screen is in the foreground; onResume
            // restarts it with a 5000 ms interval.
            topBanner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(topBanner!=null){
            topBanner.startTurning(5000L);
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation when the presenter reports loading is finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showClassifies(BaseResponse<List<UclassifyBean>> baseResponse) {

    }

    @Override
    public void showRegions(BaseResponse<List<UAddressBean>> baseResponse) {

    }

    @Override
    public void showFilteredProducts(HomeProductsModel productsModel) {

    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> baseResponse) {
        // Code 0 marks success. Any other code only shows the server message, but the product
        // request at the end still runs.
        if (baseResponse.getCode() == 0) {
            UchooseHomeBean result = baseResponse.getData();
            // Returning here also skips the product request, so no product page loads for an empty
            // success response.
            if (result == null) {
                return;
            }
            refreshLayout.setVisibility(View.VISIBLE);
            // Sizes the banner to the 750:266 aspect ratio across the screen width less 20dp. For
            // example, a width of 1060 px gives 1060 * 266 / 750 = 375.9, stored as 375 px.
            int width = QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 20);
            float mWidth = 750;
            float mHeight = 266;
            float realHeight = width * mHeight / mWidth;
            ViewGroup.LayoutParams layoutParams = topBanner.getLayoutParams();
            layoutParams.height = (int) realHeight;
            layoutParams.width = width;

            banners = result.getBan_list();
            if (banners != null && banners.size() > 0) {
                topBanner.setVisibility(View.VISIBLE);
                topBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<HomeBannerHolder>() {
                    @Override
                    public HomeBannerHolder createHolder() {
                        return new HomeBannerHolder(UchooseActivity.this);
                    }
                }, banners).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each selected page loads and blurs its own image as the backdrop.
                        UchooseHomeBean.BanListBean banListBean = banners.get(position);
                        String imgUrl = banListBean.getAdimg();
                        loadBannerBackground(UrlUtils.toOssUrl(imgUrl));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // The first banner's backdrop is loaded right away instead of waiting for a page
                // change.
                UchooseHomeBean.BanListBean banListBean = banners.get(0);
                String imgUrl = banListBean.getAdimg();
                loadBannerBackground(UrlUtils.toOssUrl(imgUrl));
            } else {
                topBanner.setVisibility(View.GONE);
            }

            List<UchooseHomeBean.CategoryBean> classifies = result.getCategory();
            classifyAdapter.setNewData(classifies);

            UchooseHomeBean.MsBean ms = result.getMs();
            // The seckill activity id and end time, plus the server's current time, are copied
            // onto every tile so the adapter and the tile click handler can read them.
            int activityId = ms.getID();
            List<UchooseHomeBean.HomeztBean> homezt = result.getHomezt();
            homeztList.clear();
            if (homezt != null && homezt.size() > 0) {
                homeztList.addAll(homezt);
                modelLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < homeztList.size(); i++) {
                    UchooseHomeBean.HomeztBean item = homeztList.get(i);
                    item.setDatenow(result.getDatenow());
                    item.setEndTime(ms.getEndTime());
                    item.setActivityId(activityId);
                }
                modelAdapter.setNewData(homeztList);
            } else {
                modelLayout.setVisibility(View.GONE);
            }

            int mypoints = result.getMypoints();
            String mypointstitle = result.getMypointstitle();
            pointsText.setText(mypoints + "");
            pointsTitle.setText(mypointstitle);

            integralOrders = result.getIntegralorder();
            // Restarts the marquee from the first record. Removing the pending post before posting
            // keeps only one repost chain running.
            marqueeIndex=0;
            if(integralOrders!=null&&integralOrders.size()>0){
                handler.removeCallbacks(marqueeRunnable);
                handler.postDelayed(marqueeRunnable,0);
            }

            String brandtitle = result.getBrandtitle();
            UchooseHomeBean.BrandproductBean brandproduct = result.getBrandproduct();

            rightTitle.setText(brandtitle);
            if(brandproduct!=null){
                String picurl = brandproduct.getPicurl();
                // The brand image is loaded through a helper that handles both GIF and still
                // images.
                GlideImageUtils.loadGifOrImage(this,UrlUtils.toOssUrl(picurl),rightProductImage);
            }

            // Read later by the game button click.
            playUrl=result.getPoints_url();
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
        }
        //加载商品数据
        presenter.loadChooseProduct("1", page + "", pageSize);
    }

    @Override
    public void showChooseProduct(BaseResponse<UchooseProductBean> baseResponse) {
        if (baseResponse.getCode() == 0) {
            UchooseProductBean result = baseResponse.getData();
            if (result == null) {
                // Missing data is treated as a failed page, so the load-more footer offers a
                // retry.
                productAdapter.loadMoreFail();
                return;
            }
            List<UchooseProductBean.ListBean> productBeans = result.getList();
            if (productBeans != null && productBeans.size() > 0) {
                for (int i = 0; i < productBeans.size(); i++) {
                    UchooseProductBean.ListBean item = productBeans.get(i);
                    // Each item's product type becomes its adapter view type, which selects its
                    // cell layout in the multi-type adapter.
                    item.setItemType(item.getProducttype());
                }
                // Page 1 replaces the list, as after a refresh, and later pages are appended.
                if (page == 1) {
                    productAdapter.setNewData(productBeans);
                    productAdapter.loadMoreComplete();
                } else {
                    productAdapter.addData(productBeans);
                    productAdapter.loadMoreComplete();
                }
            } else {
                // An empty first page shows the empty-data view, while an empty later page marks
                // the end so load-more stops.
                if (page == 1) {
                    productAdapter.setEmptyView(emptyView);
                } else {
                    productAdapter.loadMoreEnd();
                }
            }

        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
            // A failed later page rolls the counter back, so the next load-more asks for the same
            // page again.
            if (page > 1) {
                page--;
                productAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> baseResponse) {

    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> baseResponse) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> baseResponse) {

    }

    @Override
    public void showWalkProducts(BaseResponse<StraightDownBean> baseResponse) {

    }

    @Override
    public void showBrandProducts(BaseResponse<PromotionBean> baseResponse) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> baseResponse) {

    }

    /**
     * Posts itself again first, every 5000 ms, so the cycle keeps running even if the rest of the
     * body throws. It advances the text view and then shows the record at marqueeIndex modulo the
     * record count. For example, with 3 records and an index of 4, the record at position 1 is
     * shown. Exceptions are only logged.
     */
    Runnable marqueeRunnable=new Runnable() {
        @Override
        public void run() {
            try{
                handler.postDelayed(this,5000);
                marqueeText.next();
                String start=integralOrders.get(marqueeIndex%integralOrders.size()).getUsername();
                String end=integralOrders.get(marqueeIndex%integralOrders.size()).getProductname();
                String content=start+" 兑换了"+end;
                marqueeText.setText(content);

                marqueeIndex++;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
}
