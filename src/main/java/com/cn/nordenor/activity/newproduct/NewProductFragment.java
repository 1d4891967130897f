/*
 * Builds a collapsing new-product page with a banner carousel, a scrolling red-packet ticker and
 * four recommended product thumbnails in its header, and category tabs over a pager of product
 * lists below. onLazyLoad and pull-to-refresh ask NewProductPresenter for header data.
 * showNewProductHead fills the header, then asks CategoryPresenter for categories.
 * showCategoryList adds a fixed first tab and attaches the pager. productList and categoryList are
 * shared between these callbacks, the click handler and the pager adapter. The red-packet dialog
 * is built on first use; its open button sends a receive request, and showReceiveRedPacketResult
 * closes it.
 */
package com.cn.nordenor.activity.newproduct;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.NewProductView;
import com.cn.nordenor.view2.CategoryView;
import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.presenter.NewProductPresenter;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.HongBaoDetailsActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MonthCardActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.adapter.RedPackageAdapter;
import com.cn.nordenor.adapter.AdBannerHolder2;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.PushRouteUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.view.Redpacketanim.CustomDialog;
import com.cn.nordenor.view.Redpacketanim.OnRedPacketDialogClickListener;
import com.cn.nordenor.view.Redpacketanim.RedPacketEntity;
import com.cn.nordenor.view.Redpacketanim.RedPacketViewHolder;
import com.cn.nordenor.view.VerticalScrollLayout;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * Acts as the callback target for both presenters; of the NewProductView callbacks, only the
 * header and red-packet result methods do any work here.
 */
public class NewProductFragment extends BaseFragment implements CategoryView, View.OnClickListener, NewProductView {

    private AppBarLayout appBarLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ConvenientBanner banner;
    private NewProductPresenter productPresenter;
    private CategoryPresenter categoryPresenter;
    /**
     * Kept as a field so the banner click listener can look up the tapped position's ad URL after
     * the pages are set.
     */
    private List<NewProductHeadBean.BannerBean> bannerList;
    /**
     * The pager adapter reads this list live for count, titles and ids, so its contents, including
     * the added first entry, define the pages.
     */
    private List<ClassifyBean.ListBeanXX> categoryList;
    private SmartRefreshLayout refreshLayout;
    private RedPackageAdapter scrollAdapter;
    private ImageView productImage1, productImage2, productImage3, productImage4;
    private QMUILinearLayout recommendLayout;
    private QMUIFrameLayout scrollLayout;
    /**
     * Only the first four entries are used: index 0 to 3 back productImage1 to productImage4, both
     * for images and for click targets.
     */
    private List<NewProductHeadBean.ProductlistBean> productList;
    private ShareHelper shareHelper;

    /**
     * The view, holder and dialog are created together on the first showRedPacketDialog call and
     * reused afterwards; a null view means none exist yet.
     */
    private View redPacketView;
    private RedPacketViewHolder redPacketViewHolder;
    private CustomDialog redPacketDialog;

    public static NewProductFragment newInstance() {
        return new NewProductFragment();
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_product;
    }

    @Override
    protected void initViews(View view) {
        // Both presenters exist before any load starts, since onLazyLoad and the refresh listener
        // call productPresenter directly.
        categoryPresenter = new CategoryPresenter(this);
        productPresenter = new NewProductPresenter(this);
        banner = view.findViewById(R.id.new_banner);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setCanLoop(true);
        // full screen width, 750:606 aspect ratio
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = QMUIDisplayHelper.getScreenWidth(getContext());
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 606 / 750 = 872 px high.
        layoutParams.height = QMUIDisplayHelper.getScreenWidth(getContext()) * 606 / 750;

        refreshLayout = view.findViewById(R.id.refreshLayout);

        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refresh) {
                // The null check guards a refresh that fires before initTabs has run; the tab
                // resets to the first page before the header reloads.
                if (tabLayout != null) {
                    tabLayout.setCurrentTab(0);
                }
                // Only the header is requested here; categories reload as a side effect of
                // showNewProductHead.
                productPresenter.loadNewProductHead();
            }
        });
        // Stays hidden until the first header response arrives, whatever its result code.
        refreshLayout.setVisibility(View.GONE);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // fade the toolbar background in as the header collapses
                int tempOffset = Math.abs(verticalOffset);
                // Alpha is the collapsed fraction: an offset of -150 with a total scroll range of
                // 300 gives 0.5, and full collapse gives 1, an opaque black toolbar.
                toolbar.setBackgroundColor(UiHelper.withAlpha(getResources().getColor(R.color.black), Math.abs(tempOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });

        // Tabs and pager are wired here, but the pager gets no adapter until showCategoryList
        // receives a non-empty list.
        initTabs(view);

        QMUIRelativeLayout lyWelfare = view.findViewById(R.id.ly_welfare);
        lyWelfare.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        lyWelfare.setOnClickListener(this);
        recommendLayout = view.findViewById(R.id.ly_recommend);
        recommendLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));

        productImage1 = view.findViewById(R.id.iv_product1);
        productImage2 = view.findViewById(R.id.iv_product2);
        productImage3 = view.findViewById(R.id.iv_product3);
        productImage4 = view.findViewById(R.id.iv_product4);
        // Each thumbnail gets the same square size so the four fit across one row.
        setSquareSize(productImage1);
        setSquareSize(productImage2);
        setSquareSize(productImage3);
        setSquareSize(productImage4);
        productImage1.setOnClickListener(this);
        productImage2.setOnClickListener(this);
        productImage3.setOnClickListener(this);
        productImage4.setOnClickListener(this);

        TextView tvName1 = view.findViewById(R.id.tv_title_1);
        TextView tvName2 = view.findViewById(R.id.tv_title_2);
        TextView tvName3 = view.findViewById(R.id.tv_title_3);
        TextView tvName4 = view.findViewById(R.id.tv_title_4);
        // These four titles are fixed text and do not come from the header response.
        tvName1.setText("年度好茶");
        tvName2.setText("万里挑一人气茶");
        tvName3.setText("上好茶");
        tvName4.setText("给你的专属好茶");

        // This local view shares its name with the field; the field is the rounded container whose
        // visibility showNewProductHead toggles, while this local view holds the adapter.
        VerticalScrollLayout scrollLayout = view.findViewById(R.id.scroll_layout);
        scrollLayout.setAdapter(scrollAdapter = new RedPackageAdapter());
        this.scrollLayout = view.findViewById(R.id.ly_scroll);
        this.scrollLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(),30));

        scrollAdapter.setOnItemClickListener(new RedPackageAdapter.OnRedPackageClickListener() {
            @Override
            public void onItemClick(int position) {
                // An empty stored user id is treated as logged out and sends the user to login;
                // otherwise the month card screen opens, the same rule as the welfare block in
                // onClick.
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(MonthCardActivity.newIntent(getContext()));
            }
        });

        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_share).setOnClickListener(this);
        view.findViewById(R.id.iv_coin).setOnClickListener(this);
        view.findViewById(R.id.iv_redpackage).setOnClickListener(this);

        // The helper is released in onDestroy; its callbacks only show toasts for fail, success
        // and cancel.
        shareHelper = new ShareHelper(getContext());
        shareHelper.setCallback(new ShareListener() {
            @Override
            public void onLoginSuccess(String msg) {

            }

            @Override
            public void onFail(String msg) {
                ToastUtil2.showToast("分享失败");
            }

            @Override
            public void onLoginFail(String msg) {

            }

            @Override
            public void onSuccess() {
                ToastUtil2.showToast("分享成功");
            }

            @Override
            public void onCancel() {
                ToastUtil2.showToast("分享取消");
            }
        });
    }

    private void setSquareSize(View view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Each side is a quarter of the screen width minus 72 dp: at 1080 px and density 3, 72 dp
        // is 216 px, so (1080 - 216) / 4 = 216 px.
        layoutParams.width = (QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 72)) / 4;
        // Copying the width makes the image square.
        layoutParams.height = layoutParams.width;
    }

    private void initTabs(View view) {
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This listener and the page-change listener below keep tab and pager in step in
                // both directions.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping the pager moves the tab indicator to the same index.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showCategoryList(ClassifyBean bean) {
        // A null response leaves any existing tabs and pager unchanged.
        if (bean == null) {
            return;
        }
        categoryList = bean.getList();

        // With a null or empty list no pager is built at all, not even the added first tab.
        if (categoryList != null && categoryList.size() > 0) {
            ClassifyBean.ListBeanXX beanXX = new ClassifyBean.ListBeanXX();
            beanXX.setColTitle("精选");
            beanXX.setColId(0);
            // The added entry has id 0 and becomes index 0, so every server category shifts one
            // place right; it is inserted into the list object the bean returned.
            categoryList.add(0, beanXX);

            viewPager.setAdapter(new ClassifyPagerAdapter(getChildFragmentManager()));
            // A limit equal to the page count keeps every category page alive: with five server
            // categories plus the added one the limit is 6.
            viewPager.setOffscreenPageLimit(categoryList.size());
            tabLayout.setViewPager(viewPager);
            // The pager always opens on the added first tab.
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    public void showNewProductHead(BaseResponse<NewProductHeadBean> response) {
        // Categories are requested on every header response, successful or not, so each refresh
        // also reloads the tabs.
        refreshLayout.setVisibility(View.VISIBLE);
        categoryPresenter.loadCategories();
        if (response.getCode() == 0) {
            NewProductHeadBean data = response.getData();
            // Returning here skips the banner, ticker and thumbnails, which keep whatever they
            // showed before.
            if (data == null) {
                return;
            }

            bannerList = data.getBanner();
            // A null or empty banner list leaves the carousel's previous pages and turning state
            // untouched.
            if (bannerList != null && bannerList.size() > 0) {
                banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<AdBannerHolder2>() {
                    @Override
                    public AdBannerHolder2 createHolder() {
                        return new AdBannerHolder2(getContext());
                    }
                }, bannerList);

                // Pages advance every 5000 ms; setUserVisibleHint stops and restarts turning with
                // the same interval.
                banner.startTurning(5000);

                banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The field is read at click time, so after a refresh the tapped position
                        // maps into the newest banner list; an empty ad URL makes the tap do
                        // nothing.
                        NewProductHeadBean.BannerBean bean = bannerList.get(position);
                        String adUrl = bean.getAdurl();
                        if (TextUtils.isEmpty(adUrl)) {
                            return;
                        }
                        CommonUtils2.jumpToUrl(getActivity(), adUrl);
                    }
                });
            }

            List<NewProductHeadBean.HongbaoBean> hongbaoList = data.getHongbao();
            if (hongbaoList != null && hongbaoList.size() > 0) {
                // The ticker container is shown only when there is at least one red-packet entry.
                scrollLayout.setVisibility(View.VISIBLE);
                scrollAdapter.setData(getContext(), hongbaoList);
            }else{
                scrollLayout.setVisibility(View.GONE);
            }

            productList = data.getProductlist();
            if (productList != null && productList.size() > 0) {
                recommendLayout.setVisibility(View.VISIBLE);
                // Each slot loads only when its index exists: with two products, slots 1 and 2
                // load and slots 3 and 4 keep their earlier images; URLs are built with the
                // ossThumb200 thumbnail setting.
                if (productList.size() > 0) {
                    String imgUrl = productList.get(0).getPicurl();
                    GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(imgUrl, AppConstants.ossThumb200), productImage1);
                }
                if (productList.size() > 1) {
                    String imgUrl = productList.get(1).getPicurl();
                    GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(imgUrl, AppConstants.ossThumb200), productImage2);
                }
                if (productList.size() > 2) {
                    String imgUrl = productList.get(2).getPicurl();
                    GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(imgUrl, AppConstants.ossThumb200), productImage3);
                }
                if (productList.size() > 3) {
                    String imgUrl = productList.get(3).getPicurl();
                    GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(imgUrl, AppConstants.ossThumb200), productImage4);
                }
            }else{
                // Hides the whole recommend block when the server sends no products.
                recommendLayout.setVisibility(View.GONE);
            }

        } else {
            // A non-zero code only shows the server message, but categories were already requested
            // above.
            ToastUtil2.showToast(response.getMsg());
        }
    }

    /**
     * The remaining NewProductView callbacks are left with empty bodies on this page.
     */
    @Override
    public void showVideoShops(BaseResponse<VShowBean> response) {

    }

    @Override
    public void showNewProducts(BaseResponse<NewProductBean> response) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showBanners(BaseResponse<List<NewProductHeadBean.BannerBean>> response) {

    }

    @Override
    public void showTryProduct(BaseResponse<NewProductTryBean> response) {

    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> response) {

    }

    @Override
    public void showReceiveRedPacketResult(BaseResponse<Object> response) {
        // On code 0 a notification sound plays, the dialog closes and the details screen opens; on
        // any other code the message is toasted and the dialog still closes.
        if (response.getCode() == 0) {
            PushRouteUtils.playNotificationSound(getContext(), "cashrevised");
            redPacketDialog.dismiss();
            // The response data is cast to Double and passed as the price extra.
            startActivity(new Intent(getContext(), HongBaoDetailsActivity.class).putExtra("price",(Double)response.getData()));
        } else {
            ToastUtil2.showToast(response.getMsg());
            redPacketDialog.dismiss();
        }
    }

    /**
     * A state adapter keeps saved state rather than whole fragments for pages that are destroyed;
     * each page is a product list for one category id.
     */
    private class ClassifyPagerAdapter extends FragmentStatePagerAdapter {

        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A new list fragment is created per page from the category id, so the added first tab
            // loads with id 0.
            return NewProductListFragment.newInstance(categoryList.get(position).getColId());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the same entries, so the added first tab shows its fixed title.
            return categoryList.get(position).getColTitle();
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The loading dialog comes from the base fragment; showLoadingComplete also ends any
        // running pull-to-refresh.
        loadingDialog.show();
        productPresenter.loadNewProductHead();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_welfare: {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }

                startActivity(MonthCardActivity.newIntent(getContext()));
                break;
            }
            case R.id.iv_back: {
                // Finishes the host activity rather than popping this fragment.
                getActivity().finish();
                break;
            }
            case R.id.iv_share: {
                shareHelper.showSharePopup(v, "2", "");
                break;
            }
            case R.id.iv_product1: {
                // Each thumbnail opens product details with the id at the same index used for its
                // image; taps on slots beyond the list size do nothing.
                if (productList != null && productList.size() > 0) {
                    if (productList.size() > 0) {
                        NewProductHeadBean.ProductlistBean bean = productList.get(0);
                        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                    }
                }
                break;
            }
            case R.id.iv_product2: {
                if (productList != null && productList.size() > 0) {
                    if (productList.size() > 1) {
                        NewProductHeadBean.ProductlistBean bean = productList.get(1);
                        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                    }
                }
                break;
            }
            case R.id.iv_product3: {
                if (productList != null && productList.size() > 0) {
                    if (productList.size() > 2) {
                        NewProductHeadBean.ProductlistBean bean = productList.get(2);
                        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                    }
                }
                break;
            }
            case R.id.iv_product4: {
                if (productList != null && productList.size() > 0) {
                    if (productList.size() > 3) {
                        NewProductHeadBean.ProductlistBean bean = productList.get(3);
                        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                    }
                }
                break;
            }

            case R.id.iv_coin: {
                // Opens the points screen without a login check, unlike the welfare entry.
                startActivity(PlayIntegralActivity.newIntent(getContext()));
                break;
            }

            case R.id.iv_redpackage: {
                // Shows the red-packet dialog with no login check; the stored user id is only read
                // when the open button is pressed.
                showRedPacket();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the share helper created in initViews.
        shareHelper.release();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Auto-turning stops while the page is hidden; the null check covers calls that arrive
        // before initViews has found the banner.
        if (!isVisibleToUser) {
            if (banner != null)
                banner.stopTurning();
        } else {
            // On becoming visible the status bar is switched to dark mode and the carousel resumes
            // at 5000 ms.
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
            if (banner != null)
                banner.startTurning(5000);
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Runs after any load, so it also ends the refresh animation started by pull-to-refresh.
        refreshLayout.finishRefresh();
    }

    public void showRedPacket() {
        // The packet shows the app's name and fixed greeting texts; the second field is passed as
        // an empty string.
        RedPacketEntity redPacketEntity = new RedPacketEntity(AppUtils.getAppName(getContext()), "", "恭喜发财，大吉大利", "给您送了一个红包");
        showRedPacketDialog(redPacketEntity);
    }

    public void showRedPacketDialog(RedPacketEntity redPacketEntity) {
        // Built once and reused; making it non-cancelable means only the close button or a receive
        // result dismisses it.
        if (redPacketView == null) {
            redPacketView = View.inflate(getContext(), R.layout.dialog_red_packet, null);
            redPacketViewHolder = new RedPacketViewHolder(getContext(), redPacketView);
            redPacketDialog = new CustomDialog(getContext(), redPacketView, R.style.custom_dialog);
            redPacketDialog.setCancelable(false);

        }

        // Data and click listener are set again on every show, replacing those set for the
        // previous show.
        redPacketViewHolder.setData(redPacketEntity);
        redPacketViewHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                redPacketDialog.dismiss();
            }

            @Override
            public void onOpenClick() {
                // Rapid repeated taps are ignored so a single open does not send several receive
                // requests.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The dialog stays open until showReceiveRedPacketResult dismisses it with the
                // server result.
                String uid = UserPrefs.getUserId();
                productPresenter.receiveRedPacket(uid);
            }
        });

        redPacketDialog.show();
    }
}
