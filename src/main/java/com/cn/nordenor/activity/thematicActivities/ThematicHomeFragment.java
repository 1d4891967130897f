/*
 * Shows the home page of one thematic activity, made of a web banner, a top image, a list of
 * category blocks and a row of swipeable column tabs. When the fragment first becomes visible, it
 * asks ThematicPresenter for data by activity id and prid, and pull-to-refresh repeats that same
 * request. The presenter answers through showThematicHome, which fills every view, and through
 * showLoadingComplete, which stops the refresh spinner. The field currentUrl is shared by
 * showThematicHome and the WebView client, which sends each navigation to login, reloads it with
 * an encoded user code, passes it to an in-app jump, or lets the WebView load it.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ThematicView2;
import com.cn.nordenor.presenter.ThematicPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.adapter.ThematicModelAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ThematicHomeFragment extends BaseFragment implements View.OnClickListener, ThematicView2 {
    /**
     * True on API 19 and above, and used only to decide whether the WebView loads images
     * automatically.
     */
    private static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private static boolean isSameHost(String url, String siteUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(siteUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String siteHost = Uri.parse(siteUrl).getHost();
        if (siteHost == null) {
            siteHost = Uri.parse("http://" + siteUrl).getHost();
        }
        return host != null && siteHost != null && host.equalsIgnoreCase(siteHost);
    }

    private SmartRefreshLayout refreshLayout;
    private ImageView topImage;
    private ThematicModelAdapter modelAdapter;
    private ThematicPresenter presenter;
    private FeedbackPopup feedbackPopup;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private LinearLayout parentLayout;

    private WebView webView;
    /**
     * Holds the last URL that passed the client's login check, or the top URL from the latest
     * response.
     */
    private String currentUrl = "";

    /**
     * Read once from the arguments and reused for every request, every classify screen and every
     * column page.
     */
    private int activityId;
    private String prid;

    /**
     * Cleared and rebuilt on each response. Index 0 is always the featured entry that
     * showThematicHome builds itself.
     */
    private List<ThematicHomeBean.ListBeanXX> dataList = new ArrayList<>();
    /**
     * Comes from the response with an extra tab inserted at index 0. ColumnPagerAdapter reads this
     * field directly, so it must be set before the adapter is attached.
     */
    private List<ThematicHomeBean.ColumnBean> columns;

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thematic_home;
    }

    /**
     * Links the tabs and pager in both directions: picking a tab moves the pager, and swiping a
     * page moves the tab. Reselecting or double-tapping a tab does nothing.
     */
    private void initTabs(View rootview) {
        tabLayout = (SlidingTabLayout) rootview.findViewById(R.id.snap_tab);
        viewPager = (ViewPager) rootview.findViewById(R.id.viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initWebView(View rootview) {
        webView = (WebView) rootview.findViewById(R.id.mWebView);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings mWebSettings = webView.getSettings();
        // If there are no settings, the method returns here, so no setting below and neither
        // client is applied.
        if (mWebSettings == null) {
            return;
        }

        //设置是否启用JavaScript脚本执行
        mWebSettings.setJavaScriptEnabled(true);
        //启用DOM存储(localStorage等)
        mWebSettings.setDomStorageEnabled(true);
        //启用数据库
        mWebSettings.setDatabaseEnabled(true);

        // 设置是否自动加载图片
        mWebSettings.setLoadsImagesAutomatically(isKitKatOrLater());

        //设置默认的缓存模式
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //启用HTML5 AppCache API
        mWebSettings.setAppCacheEnabled(true);

        // 默认不放大、缩小
        mWebSettings.setSupportZoom(false);

        mWebSettings.setUserAgentString("");

        // 设置允许访问文件数据
        mWebSettings.setAllowFileAccess(true);
        // File URLs may load, but file pages cannot read other files or reach other origins.
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);

        //支持自动加载图片
        mWebSettings.setBlockNetworkImage(false);
        WebSettings.LayoutAlgorithm layout = WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        mWebSettings.setLayoutAlgorithm(layout);

        mWebSettings.setUseWideViewPort(true);
        // Mixed content mode exists only from Lollipop. NEVER_ALLOW blocks http subresources on
        // https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        WebChromeClient wvcc = new WebChromeClient();
        webView.setWebChromeClient(wvcc);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            /**
             * Notify the host application that an SSL error occurred while loading a resource. The host application must call either handler.cancel() or handler.proceed().
             * Note that the decision may be retained for use in response to future SSL errors. The default behavior is to cancel the load.
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                // Every SSL error cancels that load and nothing proceeds past a certificate error.
                handler.cancel();
            }

            // Checks run in this order: an empty URL is swallowed, an author action without login
            // opens login, a URL on the wap host is reloaded with a code, http URLs load in the
            // WebView, yg links are handed to the app, and anything else is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return true;
                }

                //需要授权但未登录时跳转登录页
                if (url.contains("action=author")) {
                    // An empty user id means no one is logged in. Going back keeps the page that
                    // asked for authorisation from staying on screen behind the login screen.
                    if (UserPrefs.getUserId().equals("")) {

                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                        return true;
                    }
                }

                // Recorded before the host check, so it also tracks URLs that are later handed off
                // or dropped.
                currentUrl = url;


                if (isSameHost(currentUrl, UserPrefs.getWapUrl())) {
                    String userId = UserPrefs.getUserId();
                    // An empty user id is replaced by a single space before double Base64
                    // encoding, so the code parameter is never built from an empty string.
                    final String userCode = "code=" + CommonUtils2.doubleBase64Encode(userId.equals("") ? " " : userId);
                    String codeUrl = CommonUtils2.appendUrlParam(currentUrl, userCode);
                    webView.loadUrl(codeUrl);
                    return true;
                }

                // Returning false lets the WebView load the http or https URL itself.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return false;
                } else if (url.contains("yg://") || url.contains("YG://")) {
                    CommonUtils2.jumpToUrl(getActivity(), url);
                    return true;
                } else {
                    // Any other scheme is consumed and ignored.
                    return true;
                }
            }
        });
    }

    @Override
    protected void initViews(View rootView) {
        // Requires arguments that carry these keys. getInt gives 0 if activityId is absent.
        activityId = getArguments().getInt("activityId");
        prid = getArguments().getString("prid");

        presenter = new ThematicPresenter(this);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // A refresh repeats the exact first request. The spinner is stopped in
        // showLoadingComplete.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadThematicHomeByTopic(activityId + "", prid);
            }
        });

        initTabs(rootView);

        topImage = (ImageView) rootView.findViewById(R.id.iv_top_pic);
        parentLayout = (LinearLayout) rootView.findViewById(R.id.ly_parent);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        rootView.findViewById(R.id.iv_more).setOnClickListener(this);
        // Anchored to the more button, which also opens it in onClick.
        feedbackPopup = new FeedbackPopup(getContext(), rootView.findViewById(R.id.iv_more), 1);

        initWebView(rootView);

        RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        rvList.setAdapter(modelAdapter = new ThematicModelAdapter(getContext()));

        modelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the featured entry that showThematicHome builds itself, so tapping
                // its row does not open a classify screen.
                if (position == 0) {
                    return;
                }
                ThematicHomeBean.ListBeanXX bean = modelAdapter.getData().get(position);
                int columnid = bean.getColumnid();
                String colTitle = bean.getColTitle();
                startActivity(ThematicClassifyActivity.newIntent(getContext(), activityId, columnid, colTitle));//专题分类
            }
        });

        // Child views open the classify screen for the bean at that position, with no guard on
        // position.
        modelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ThematicHomeBean.ListBeanXX bean = modelAdapter.getData().get(position);
                int columnid = bean.getColumnid();
                String colTitle = bean.getColTitle();
                startActivity(ThematicClassifyActivity.newIntent(getContext(), activityId, columnid, colTitle));//专题分类
            }
        });

        rootView.findViewById(R.id.ll_title).setOnClickListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The dialog shows only before the lazy first load. Refreshes rely on the pull-to-refresh
        // indicator instead.
        loadingDialog.show();

        presenter.loadThematicHomeByTopic(activityId + "", prid);
    }

    @Override
    public void showThematicHome(ThematicHomeBean data) {
        // A null response leaves every view as it was.
        if (data == null) {
            return;
        }
        String bgcolor = data.getBgcolor();
        // Color.parseColor throws on strings it cannot read, such as "blue2". The catch keeps the
        // old background in that case, while "#FF8800" is applied.
        if (!TextUtils.isEmpty(bgcolor)) {
            try {
                parentLayout.setBackgroundColor(Color.parseColor(bgcolor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The top URL gets the same code parameter as in-page navigation only when its host
        // matches this fixed host. Otherwise it loads unchanged.
        currentUrl = data.getTopurl();
        if (isSameHost(currentUrl, "m.tea-mall.example")) {
            String userId = UserPrefs.getUserId();
            final String userCode = "code=" + CommonUtils2.doubleBase64Encode(userId.equals("") ? " " : userId);
            String codeUrl = CommonUtils2.appendUrlParam(currentUrl, userCode);
            webView.loadUrl(codeUrl);
        } else {
            webView.loadUrl(currentUrl);
        }
        final ThematicHomeBean.ActivityBean activity = data.getActivity();
        final String picurl = data.getPicurl();//顶部背景图

        GlideImageUtils.loadImageSimple(getContext(), UrlUtils.toOssUrl(picurl), topImage);

        // Clearing first keeps a refresh from stacking duplicates. For example, a response with 3
        // categories gives the adapter 4 rows, and only rows 1 to 3 open a classify screen when
        // tapped.
        dataList.clear();
        List<ThematicHomeBean.ListBeanXX.ListBeanX> jingxuan = data.getJingxuan();//精选产品
        ThematicHomeBean.ListBeanXX listBeanXX = new ThematicHomeBean.ListBeanXX();
        listBeanXX.setMainTag("官方推荐");
        listBeanXX.setColTitle("精选榜单");
        listBeanXX.setSubtitle("精选优质好茶");
        // Requires the response's activity to be present, since its background is read here
        // without a check.
        listBeanXX.setBghome(activity.getJingxuanBg());//精选背景图
        listBeanXX.setList(jingxuan);
        dataList.add(listBeanXX);

        List<ThematicHomeBean.ListBeanXX> list = data.getList();//分类list
        if (list != null && list.size() > 0) {
            // Only the first server category gets the main tag, so the label appears once above
            // the category group.
            list.get(0).setMainTag("品类精选");
            dataList.addAll(list);
        }
        modelAdapter.setNewData(dataList);

        // The inserted tab takes index 0. With 4 columns from the server there are 5 tabs, and the
        // offscreen limit of 5 keeps every page alive.
        columns = data.getColumn();//下方tabs列表
        if (columns != null && columns.size() > 0) {
            ThematicHomeBean.ColumnBean columnBean = new ThematicHomeBean.ColumnBean();
            columnBean.setColTitle("为你推荐");
            columnBean.setId(0);
            columns.add(0, columnBean);

            viewPager.setAdapter(new ColumnPagerAdapter(getChildFragmentManager()));
            viewPager.setOffscreenPageLimit(columns.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }

    /**
     * Reads the columns field live on each call, so its count and titles always match the tabs
     * built in showThematicHome.
     */
    private class ColumnPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public ColumnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getColTitle();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a goods fragment for that column's getColumnid and this activity,
            // created with the fixed arguments 1 and true.
            int columnId = columns.get(position).getColumnid();
            return ThematicGoodsFragment.newInstance(columnId, activityId, 1, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes through the activity's back handling, more opens the feedback popup, and the
        // title opens search.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.iv_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
            case R.id.ll_title:
                // Passes the title view with the name "share_search" so the search screen can
                // animate from it.
                CommonUtils2.startActivityWithTransition(getActivity(), new Intent(getActivity(), SearchActivity.class),
                        new Pair<>(v, "share_search"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter's disposables. The null check covers a destroy that happens
            // before initViews ran.
            presenter.clearDisposables();
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh indicator after any load, whether it came from the lazy load
        // or a refresh.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> data) {

    }

    @Override
    public void showThematicGoods(ThematicGoodsBean data) {

    }

    @Override
    public void showThematicAll(ThematicAllBean data) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean data) {

    }
}
