/*
 * Shows a themed-activity category page built from one ThematicHomeBean. The activityId, cid and
 * colTitle extras from the launching intent go to ThematicPresenter, whose showThematicHome
 * callback fills a header image, a horizontal sub-category row, a three-column ranking grid, a
 * two-column coupon grid and a tabbed pager of goods fragments. Pull-to-refresh repeats the same
 * request, and showLoadingComplete ends the refresh spinner. Two lists are shared between
 * callbacks: columns, which backs the pager and gets a "为你推荐" tab inserted first, and allColumns,
 * a copy taken before that insertion that feeds the sub-category row and the small-category
 * screen.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.ThematicPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.CouponsAdapter;
import com.cn.nordenor.adapter.ThematicClassifyAdapter;
import com.cn.nordenor.adapter.ThematicRankAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.ThematicView2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThematicClassifyActivity extends BaseActivity implements ThematicView2 {

    private SmartRefreshLayout refreshLayout;
    private ThematicPresenter presenter;
    private int activityId;
    private LinearLayout lyParent;
    private ImageView topPic;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private ThematicClassifyAdapter classifyAdapter;
    private ThematicRankAdapter rankAdapter;
    private CouponsAdapter couponsAdapter;

    private FeedbackPopup feedbackPopup;

    private String colTitle;
    private int cid;
    private String bgColor;
    private List<ThematicHomeBean.ColumnBean> columns;
    private List<ThematicHomeBean.ColumnBean> allColumns = new ArrayList<>();

    /**
     * Links the tab strip and the pager so that selecting a tab moves the pager and swiping the
     * pager moves the tab. tabLayout and viewPager are assigned only here, and showThematicHome
     * uses both, so this must run before that callback.
     */
    private void bindTabAndPager() {
        tabLayout = findViewById(R.id.snap_tab);
        viewPager = findViewById(R.id.viewPager);

        //监听TabLayout选中联动ViewPager
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int i) {

            }
        });

        //监听ViewPager滑动联动TabLayout
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * The keys written here match the ones initViews reads back. An absent int extra comes back as
     * 0 and an absent title as null.
     */
    public static Intent newIntent(Context context, int activityId
            , int cid, String colTitle) {
        Intent intent = new Intent(context, ThematicClassifyActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("cid", cid);
        intent.putExtra("colTitle", colTitle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thematic_classify;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected String getTopBarTitle() {
        // A null or empty colTitle gives an empty title instead of null.
        return TextUtils.isEmpty(colTitle) ? "" : colTitle;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.transparent;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        // The popup is created at the end of initViews, so the null check covers a tap that comes
        // before it exists.
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Missing extras leave both ids at 0 and colTitle at null. The heading and getTopBarTitle
        // both handle a null title.
        activityId = getIntent().getIntExtra("activityId", 0);
        cid = getIntent().getIntExtra("cid", 0);
        colTitle = getIntent().getStringExtra("colTitle");
        presenter = new ThematicPresenter(this);
        loadingDialog.show();
        // Both ids are sent as decimal strings, so activityId 12 and cid 5 become "12" and "5".
        presenter.loadThematicHomeByTopic(activityId + "", cid + "");
        lyParent = findViewById(R.id.ly_parent);
        // The content stays hidden until showThematicHome receives non-null data.
        lyParent.setVisibility(View.GONE);
        topPic = findViewById(R.id.iv_top_pic);
        TextView tvTitle = findViewById(R.id.tv_title_bd);
        // If colTitle is "Tea", the heading reads "Tea榜单". A null or empty title leaves just "榜单".
        tvTitle.setText(!TextUtils.isEmpty(colTitle) ? colTitle + "榜单" : "榜单");
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Reissues the same request as the first load. The spinner stops in
                // showLoadingComplete.
                presenter.loadThematicHomeByTopic(activityId+"", cid+"");
            }
        });

        //小分类
        RecyclerView rvClassify = findViewById(R.id.rv_classify);
        rvClassify.setHasFixedSize(true);
        rvClassify.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        classifyAdapter = new ThematicClassifyAdapter();
        rvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's data is allColumns, which has no recommend entry, so position is also
                // the index into the allColumns list passed below.
                ThematicHomeBean.ColumnBean columnBean = classifyAdapter.getData().get(position);
                int columnid = columnBean.getColumnid();
                Intent intent = ThematicSmallClassifyActivity.newIntent(ThematicClassifyActivity.this,
                        activityId, columnid, position, columnBean.getColTitle());
                // The cast compiles to a valid extra because allColumns is an ArrayList, which
                // implements Serializable.
                intent.putExtra("column", (Serializable) allColumns);
                // This is the normalized colour from the last showThematicHome call. It is still
                // null if no data has arrived yet.
                intent.putExtra("bgcolor", bgColor);
                startActivity(intent);
            }
        });

        //榜单
        RecyclerView rvRank = findViewById(R.id.rv_list);
        rvRank.setHasFixedSize(true);
        // The ranking grid is three columns wide, with 4 dp spacing added by the decoration below.
        rvRank.setLayoutManager(new GridLayoutManager(this, 3));
        rankAdapter = new ThematicRankAdapter(this);
        int space = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 4);
        rvRank.addItemDecoration(new SpaceItemDecoration(space, 0, true, 1));
        rvRank.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ThematicHomeBean.TopListBean.ProductBeanXXXXXX productBean = rankAdapter.getData().get(position).getProduct();
                // A ranking entry without a product ignores the tap instead of opening details.
                if (productBean == null) {
                    return;
                }
                int productId = productBean.getId();
                Intent intent = new Intent(ThematicClassifyActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });

        //优惠券
        RecyclerView rvCoupon = findViewById(R.id.rv_coupon);
        rvCoupon.setHasFixedSize(true);
        rvCoupon.setLayoutManager(new GridLayoutManager(this, 2));
        rvCoupon.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 4), 0, true, 1));
        couponsAdapter = new CouponsAdapter(this);
        rvCoupon.setAdapter(couponsAdapter);
        couponsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ThematicHomeBean.CouponsBean couponsBean = couponsAdapter.getData().get(position);
                // A null coupon is ignored. Otherwise the coupon's shopno opens that shop's home
                // page.
                if (couponsBean == null) {
                    return;
                }
                String shopno = couponsBean.getShopno();
                Intent intent = new Intent(ThematicClassifyActivity.this, ShopHomeActivity.class);
                intent.putExtra("shopNo", shopno);
                startActivity(intent);
            }
        });

        //商品列表
        bindTabAndPager();

        feedbackPopup = new FeedbackPopup(this, lyParent, 1);

        View lySearch = findViewById(R.id.ly_search);
        lySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ThematicClassifyActivity.this, SearchActivity.class));
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // refreshLayout is set in initViews, and finishing it here stops the spinner after both
        // the initial load and a pull-to-refresh.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showThematicHome(ThematicHomeBean thematicHomeBean) {
        // With null data the page stays hidden and the adapters keep their previous contents.
        if (thematicHomeBean == null) {
            return;
        }
        lyParent.setVisibility(View.VISIBLE);
        bgColor = thematicHomeBean.getBgcolor();
        // The server colour is normalized before parsing. Color.parseColor throws
        // IllegalArgumentException on a format it cannot read, and the catch then leaves the
        // background unchanged instead of crashing.
        bgColor = CommonUtils2.normalizeColor(bgColor);
        try {
            lyParent.setBackgroundColor(Color.parseColor(bgColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String picUrl = thematicHomeBean.getPicurl();
        picUrl = UrlUtils.toOssUrl(picUrl);
        GlideImageUtils.loadImageSimple(this, picUrl, topPic);
        List<ThematicHomeBean.TopListBean> topList = thematicHomeBean.getTop_list();
        // setNewData replaces the whole ranking list rather than appending to it.
        rankAdapter.setNewData(topList);

        columns = thematicHomeBean.getColumn();
        // Tabs are rebuilt only when at least one column arrives. An empty or null list leaves any
        // earlier pager in place.
        if (columns != null && columns.size() > 0) {
            // Clearing before the copy stops repeated refreshes from piling up duplicates. The
            // copy is taken before the recommend entry is inserted, so allColumns never contains
            // it.
            allColumns.clear();
            allColumns.addAll(columns);
            classifyAdapter.setNewData(allColumns);

            // The synthetic first tab uses the page's own cid as its id. With four server columns
            // there are five tabs: position 0 is "为你推荐" and positions 1 to 4 are the server
            // columns.
            ThematicHomeBean.ColumnBean columnBean = new ThematicHomeBean.ColumnBean();
            columnBean.setColTitle("为你推荐");
            columnBean.setId(cid);
            // This inserts into the list held by the bean itself, and the pager adapter reads that
            // same list through the columns field.
            columns.add(0, columnBean);

            ClassifyPagerAdapter pagerAdapter = new ClassifyPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // The offscreen limit equals the tab count, so every page's fragment is kept alive
            // once created instead of being rebuilt on swipe.
            viewPager.setOffscreenPageLimit(columns.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }

        List<ThematicHomeBean.CouponsBean> coupons = thematicHomeBean.getCoupons();
        // The coupon list is replaced even when the column branch above was skipped.
        couponsAdapter.setNewData(coupons);
    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> thematicMenuBeans) {

    }

    @Override
    public void showThematicAll(ThematicAllBean thematicAllBean) {

    }

    @Override
    public void showThematicGoods(ThematicGoodsBean thematicGoodsBean) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean thematicVideoGoodsBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created in initViews, so the check covers an activity destroyed before that
        // point.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    /**
     * Reads the shared columns field on every call, so page count, titles and fragment ids always
     * follow the list as it stood after the recommend entry was inserted. Position 0 is therefore
     * the recommend page built from cid.
     */
    private class ClassifyPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ThematicGoodsFragment.newInstance(columns.get(position).getId(), activityId, 2, true);
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getColTitle();
        }

    }

}
