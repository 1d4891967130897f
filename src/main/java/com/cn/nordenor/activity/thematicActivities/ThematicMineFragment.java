/*
 * Builds the current user's page inside a themed activity: an avatar and nickname header, a
 * four-cell tools grid, recommended products, shop coupons, and a tabbed pager of goods columns.
 * initViews wires the views and click routing, and onLazyLoad shows the loading dialog and asks
 * ThematicPresenter for the home data; pull-to-refresh sends the same request. The presenter's
 * answer arrives in showThematicHome, which fills the adapters, sets the background colour and
 * image, and builds the pager. The columns field is shared with the inner pager adapter, which
 * reads it for page count, titles and child fragments, so it must be filled before that adapter is
 * attached.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ThematicView2;
import com.cn.nordenor.presenter.ThematicPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.HongBaoListActivity;
import com.cn.nordenor.activity.InviteActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.UserCouponActivity2;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.adapter.ThematicMineCouponAdapter;
import com.cn.nordenor.adapter.ThematicMineRecommendAdapter;
import com.cn.nordenor.adapter.ThematicMineToolsAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicMineToolsBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ThematicMineFragment extends BaseFragment implements View.OnClickListener,
        ThematicView2 {

    private ImageView avatarView;
    private TextView nicknameView;
    private ThematicMineToolsAdapter toolsAdapter;
    /**
     * Reused on every refresh: showThematicHome clears it and refills it in a fixed order that the
     * tools click switch depends on.
     */
    private List<ThematicMineToolsBean> toolBeans = new ArrayList<>();
    private LinearLayout couponLayout;
    private ThematicMineCouponAdapter couponAdapter;
    private QMUILinearLayout goodsLayout;
    private ThematicMineRecommendAdapter recommendAdapter;
    private LinearLayout parentLayout;
    /**
     * Filled from the home bean with an extra leading entry; the pager adapter reads it directly,
     * so it must not be null once that adapter exists.
     */
    private List<ThematicHomeBean.ColumnBean> columns;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout topBgLayout;
    private ThematicPresenter presenter;
    /**
     * Read from the arguments; sent as a string to the presenter and passed to every child goods
     * fragment.
     */
    private int activityId;
    private SmartRefreshLayout refreshLayout;
    private FeedbackPopup feedbackPopup;

    /**
     * The argument keys must match those read back in initViews; without these arguments,
     * initViews cannot read its values.
     */
    public static ThematicMineFragment newInstance(int activityId, String title) {
        ThematicMineFragment contentFragment = new ThematicMineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        bundle.putString("title", title);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thematic_mine;
    }

    @Override
    protected void initViews(View v) {
        activityId = getArguments().getInt("activityId");
        String title = getArguments().getString("title");
        ((TextView) v.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "" : title);
        presenter = new ThematicPresenter(this);
        avatarView = (ImageView) v.findViewById(R.id.iv_user);
        nicknameView = (TextView) v.findViewById(R.id.tv_nickname);
        parentLayout = (LinearLayout) v.findViewById(R.id.ly_parent);
        topBgLayout = (LinearLayout) v.findViewById(R.id.ly_top_bg);
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);
        // Stays hidden until the first non-null home bean arrives, so a failed or empty first load
        // shows nothing.
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Repeats the lazy-load request without the loading dialog; showLoadingComplete
                // stops the refresh animation.
                presenter.loadMyThematicHome("" + activityId, UserPrefs.getUserId());
            }
        });

        QMUILinearLayout toolLayout = (QMUILinearLayout) v.findViewById(R.id.ly_top);
        toolLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));
        RecyclerView rvTools = (RecyclerView) v.findViewById(R.id.rv_tools);
        // Four columns fit the four tool entries on one row.
        rvTools.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvTools.setHasFixedSize(true);
        toolsAdapter = new ThematicMineToolsAdapter(getContext());
        rvTools.setAdapter(toolsAdapter);
        toolsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order in which showThematicHome adds the tools: 0 points, 1
                // red packet, 2 shop coupons, 3 share. Reordering one requires changing the other,
                // and any other position does nothing.
                switch (position) {
                    case 0:
                        startActivity(PlayIntegralActivity.newIntent(getContext()));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), HongBaoListActivity.class));
                        break;
                    case 2:
                        startActivity(UserCouponActivity2.createIntent(getContext()));
                        break;
                    case 3:
                        startActivity(InviteActivity.newIntent(getContext()));
                        break;
                }
            }
        });

        goodsLayout = (QMUILinearLayout) v.findViewById(R.id.ly_goods);
        goodsLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));
        RecyclerView rvRecommend = (RecyclerView) v.findViewById(R.id.rv_recommend);
        rvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvRecommend.setHasFixedSize(true);
        recommendAdapter = new ThematicMineRecommendAdapter(getContext());
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ThematicHomeBean.TopListBean> data = recommendAdapter.getData();
                // A recommendation without a product is ignored instead of opening an empty
                // details page.
                ThematicHomeBean.TopListBean.ProductBeanXXXXXX product = data.get(position).getProduct();
                if (null != product) {
                    int pid = product.getId();
                    Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                    intent.putExtra("id", pid);
                    startActivity(intent);
                }
            }
        });

        couponLayout = (LinearLayout) v.findViewById(R.id.ly_coupon);
        RecyclerView rvCoupon = (RecyclerView) v.findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvCoupon.setHasFixedSize(true);
        couponAdapter = new ThematicMineCouponAdapter(getContext());
        // Uses 5dp spacing and the coupon adapter's header count as read at this moment, before
        // any data is set.
        rvCoupon.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 5), couponAdapter.getHeaderLayoutCount(), false, 1));
        rvCoupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item clicks and child-view clicks both open the shop named by the coupon's shop
                // number; a null entry is skipped.
                ThematicHomeBean.CouponsBean bean = couponAdapter.getData().get(position);
                if (null == bean) {
                    return;
                }
                Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                intent.putExtra("shopNo", bean.getShopno());
                startActivity(intent);
            }
        });
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ThematicHomeBean.CouponsBean bean = couponAdapter.getData().get(position);
                if (null == bean) {
                    return;
                }
                Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                intent.putExtra("shopNo", bean.getShopno());
                startActivity(intent);
            }
        });

        v.findViewById(R.id.iv_back).setOnClickListener(this);
        v.findViewById(R.id.iv_more).setOnClickListener(this);
        // The popup is anchored to the more button it is opened from.
        feedbackPopup = new FeedbackPopup(getContext(), v.findViewById(R.id.iv_more), 1);
        // Must run here so that tabLayout and viewPager exist before showThematicHome configures
        // them.
        bindTabs(v);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        presenter.loadMyThematicHome("" + activityId, UserPrefs.getUserId());
    }

    @Override
    public void showThematicHome(ThematicHomeBean bean) {
        // A null bean changes nothing, so on first load the page stays hidden.
        if (null == bean) {
            return;
        }
        refreshLayout.setVisibility(View.VISIBLE);
        String bgColor = bean.getBgcolor();
        // The normalized string goes to Color.parseColor, which throws on text it cannot parse.
        // The exception is caught so the rest of the page still renders with the previous
        // background.
        String replaceColor = CommonUtils2.normalizeColor(bgColor);
        try {
            parentLayout.setBackgroundColor(Color.parseColor(replaceColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String picurl = bean.getPicurl();
        if (!TextUtils.isEmpty(picurl)) {
            // Loaded as a Drawable into a SimpleTarget so it can become the background of a layout
            // instead of an ImageView's content; if loading fails, the old background stays.
            Glide.with(getContext())
                    .asDrawable()
                    .load(UrlUtils.toOssUrl(picurl))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            topBgLayout.setBackground(resource);
                        }
                    });
        }
        ThematicHomeBean.MyactivityBean myactivity = bean.getMyactivity();
        // When the user section is missing, the tools, recommendations and coupons keep whatever
        // they showed before.
        if (null != myactivity) {
            toolBeans.clear();
            int coupons = myactivity.getCoupons();
            int points = myactivity.getPoints();
            double hbAmount = myactivity.getHbAmount();
            String nickname = myactivity.getNickname();
            String userpic = myactivity.getUserpic();
            // Requests the 100-size thumbnail variant of the avatar URL.
            GlideImageUtils.loadGifOrImage(getContext(),
                    UrlUtils.buildImageUrl(userpic, AppConstants.ossThumb100),
                    avatarView);
            nicknameView.setText(TextUtils.isEmpty(nickname) ? "" : nickname);

            ThematicMineToolsBean pointsTool = new ThematicMineToolsBean(R.drawable.ic_thematic_mine_integral,
                    "积分", "" + points);
            toolBeans.add(pointsTool); //积分

            // The amount is a double joined to the text, so 5 shows as "￥5.0".
            ThematicMineToolsBean redPacketTool = new ThematicMineToolsBean(R.drawable.ic_thematic_mine_redpacket,
                    "红包", "￥" + hbAmount);
            toolBeans.add(redPacketTool); //红包

            // The count is followed by a unit character, so 3 shows as "3张".
            ThematicMineToolsBean couponTool = new ThematicMineToolsBean(R.drawable.ic_thematic_mine_coupon,
                    "店铺券", "" + coupons + "张");
            toolBeans.add(couponTool); //店铺券

            ThematicMineToolsBean shareTool = new ThematicMineToolsBean(R.drawable.ic_thematic_mine_share,
                    "分享", "邀请领现金");
            toolBeans.add(shareTool); //分享

            // The same list instance is passed every time; the clear above keeps it from growing
            // across refreshes.
            toolsAdapter.setNewData(toolBeans);
            //推荐商品
            List<ThematicHomeBean.TopListBean> top_list = bean.getTop_list();
            // A null or empty list hides the whole recommendation card rather than leaving an
            // empty grid.
            if (null != top_list && top_list.size() > 0) {
                goodsLayout.setVisibility(View.VISIBLE);
                recommendAdapter.setNewData(top_list);
            } else {
                goodsLayout.setVisibility(View.GONE);
            }

            List<ThematicHomeBean.CouponsBean> couponList = bean.getCoupons();
            // The coupon section follows the same rule: it is shown only when the list has
            // entries.
            if (null != couponList && couponList.size() > 0) {
                couponLayout.setVisibility(View.VISIBLE);
                couponAdapter.setNewData(couponList);
            } else {
                couponLayout.setVisibility(View.GONE);
            }
        }
        columns = bean.getColumn();
        // With no columns, the pager is not touched and keeps any earlier adapter.
        if (null != columns && columns.size() > 0) {
            // a leading "recommended" tab is placed before the columns from the server
            ThematicHomeBean.ColumnBean columnBean = new ThematicHomeBean.ColumnBean();
            columnBean.setColTitle("为你推荐");
            columnBean.setId(0);
            // Inserts into the list returned by the bean, so two server columns become three
            // pages, with the synthetic one at index 0.
            columns.add(0, columnBean);
            // A new adapter is built on every successful load. The offscreen limit equals the page
            // count, so with 3 pages all of them stay alive.
            viewPager.setAdapter(new ThematicPagerAdapter(getChildFragmentManager()));
            viewPager.setOffscreenPageLimit(columns.size());
            tabLayout.setViewPager(viewPager);
            // Selecting tab 0 opens the page on the synthetic leading column.
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back is handed to the hosting activity's own back handling.
                getActivity().onBackPressed();
                break;
            case R.id.iv_more:
                if (null != feedbackPopup) {
                    feedbackPopup.show();
                }
                break;
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends a pull-to-refresh started by the listener set in initViews.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showThematicGoods(ThematicGoodsBean bean) {

    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> menus) {

    }

    @Override
    public void showThematicAll(ThematicAllBean bean) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean bean) {

    }

    /**
     * Links the tabs and pager both ways: selecting a tab moves the pager, and swiping a page
     * moves the tab indicator.
     */
    private void bindTabs(View v) {
        tabLayout = (SlidingTabLayout) v.findViewById(R.id.snap_tab);
        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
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

    /**
     * Reads the outer columns field on each call, so its count and titles follow the list that was
     * current when the pager asked.
     */
    private class ThematicPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public ThematicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a goods fragment for that column's columnid and this activity, with
            // fixed arguments 2 and true.
            return ThematicGoodsFragment.newInstance(columns.get(position).getColumnid(), activityId, 2, true);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab text comes straight from the column title, including the synthetic first
            // entry.
            return columns.get(position).getColTitle();
        }
    }

}
