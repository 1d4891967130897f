/*
 * Shows the home page of one themed activity, chosen by the "activityId" and "prid" arguments set
 * in newInstance. initViews wires the views and creates the presenter, so it has to run before
 * onLazyLoad or a pull-to-refresh call presenter.loadThematicTop. The presenter reports back
 * through the ThematicView callbacks. showThematicTop fills the header backgrounds, the scaling
 * tag carousel, the recommend grid, up to four coupons, and a column tab strip kept in step with a
 * ViewPager of product fragments. Click handlers send the user to search, coupon, flash-sale,
 * strict-select, category and web pages, all keyed by the same activityId.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ThematicView;
import com.cn.nordenor.presenter.CouponThematicPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.StrictSelectActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.ThematicCouponAdapter;
import com.cn.nordenor.adapter.ThematicRecommend2Adapter;
import com.cn.nordenor.adapter.ThematicTagAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.CouponProductBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicTopBean;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.SegmentTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThematicHomeFragment2 extends BaseFragment implements View.OnClickListener, ThematicView {

    /**
     * Read from the arguments in initViews and turned into a string for each presenter call; also
     * passed to every launched activity and to each column page.
     */
    private int activityId;
    private CouponThematicPresenter presenter;
    private String prId;
    private ImageView thematicBgView;
    private LinearLayout titleLayout;
    private ImageView bwbtImage;
    private ImageView jingxuanImage;
    private RecyclerView tagRecyclerView;
    private ThematicTagAdapter tagAdapter;
    private View couponLayout;
    private ThematicCouponAdapter couponAdapter;
    private ThematicRecommend2Adapter recommendAdapter;
    private FeedbackPopup feedbackPopup;
    private View bwbtLayout;
    private String websiteUrl;
    private SegmentTabLayout segmentTabLayout;
    /**
     * Rebuilt from the whole recommend list on every grid click and sent to the category screen as
     * a Serializable extra. The list is an ArrayList, so the cast succeeds.
     */
    private List<ThematicHomeBean.ColumnBean> selectedColumns = new ArrayList<>();
    /**
     * Scale bounds for the tag carousel: an item at the left edge is drawn at scaleMax, and one a
     * full width or more away at scaleMin.
     */
    private float scaleMax = 1f;
    private float scaleMin = 0.9f;
    private SmartRefreshLayout refreshLayout;
    private CommonTabLayout commonTabLayout;
    private ViewPager viewPager;
    /**
     * Titles of the segment control. Index 1 stands for this page; indexes 0 and 2 open other
     * activities from the listener in initViews.
     */
    private String[] tabTitles = {"领券", "推荐", "种草"};

    /**
     * Server columns with a synthetic first entry added in showThematicTop. Backs both the tab
     * strip and ColumnPagerAdapter, so the tab positions and page positions match.
     */
    private List<ThematicTopBean.ColumnListBean> columnList;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private ImageView refreshImage;

    /**
     * item入场动画
     */
    private void runLayoutAnimation(final RecyclerView recyclerView, int resId) {
        // Loads the layout animation, sets it on the list, then refreshes the adapter and
        // schedules the animation. The animation runs on the next layout pass, so the adapter must
        // already hold its new data when this is called. If the adapter is unset, getAdapter()
        // returns null and this throws.
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, resId);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Puts activityId and prid into the arguments Bundle, so the values come back when the system
     * recreates the fragment; initViews reads them under the same keys.
     */
    public static ThematicHomeFragment2 newInstance(int activityId, String prid) {
        ThematicHomeFragment2 homeFragment = new ThematicHomeFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        bundle.putString("prid", prid);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thematic_home2;
    }

    /**
     * Links the tab strip and the pager in both directions. A tab tap moves the pager, and a swipe
     * or a programmatic page change moves the tab highlight, so either widget can be driven alone.
     */
    private void initTabViews(View parentView) {
        commonTabLayout = parentView.findViewById(R.id.snap_tab);
        viewPager = parentView.findViewById(R.id.viewPager);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                commonTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Besides the base handling, this ends any running pull-to-refresh animation, so the spinner
     * stops whether the load succeeded or failed.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showCouponProducts(BaseResponse<List<CouponProductBean>> response) {

    }

    /**
     * Code 0 means success: the recommend grid's items are replaced with the returned list. Any
     * other code shows the server message as a toast and leaves the grid as it was.
     */
    @Override
    public void showThematicProducts(BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>> response) {
        if (response.getCode() == 0) {
            List<ThematicHomeBean.ListBeanXX.ListBeanX> productBeans = response.getData();
            recommendAdapter.setNewData(productBeans);
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    protected void initViews(View rootView) {
        activityId = getArguments().getInt("activityId");
        String title = getArguments().getString("title");
        prId = getArguments().getString("prid");
        presenter = new CouponThematicPresenter(this);

        titleLayout = rootView.findViewById(R.id.ly_title);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Hidden until the first showThematicTop response arrives, which then makes it visible
        // whatever the response code.
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the whole top payload with the same ids as the first
                // load, and showThematicTop runs again.
                presenter.loadThematicTop(activityId + "", prId);
            }
        });

        segmentTabLayout = rootView.findViewById(R.id.segmen_tablayout);
        segmentTabLayout.setTabData(tabTitles);
        // Starts on index 1, the current page. Tapping 0 or 2 starts another activity, and
        // onResume puts the highlight back on 1 when the user returns.
        segmentTabLayout.setCurrentTab(1);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 1:
                        break;
                    case 0:
                        startActivity(ThematicCouponListActivity.newIntent(getContext(), activityId));
                        break;
                    case 2:
                        startActivity(ThematicPlanActivity.newIntent(getContext(), activityId));
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });

        thematicBgView = rootView.findViewById(R.id.iv_thematic_bg);
        bwbtImage = rootView.findViewById(R.id.iv_bwbt);
        jingxuanImage = rootView.findViewById(R.id.iv_jingxuan);

        tagRecyclerView = rootView.findViewById(R.id.rv_tag);
        // A single-row horizontal staggered grid acts as a carousel. The snap helper below settles
        // on the item nearest the centre after a fling.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        tagRecyclerView.setLayoutManager(layoutManager);
        tagRecyclerView.setHasFixedSize(true);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(tagRecyclerView);

        // Adds 8 dp of spacing between tag items.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 8), 0, true, 2);
        tagRecyclerView.addItemDecoration(spaceItemDecoration);

        tagAdapter = new ThematicTagAdapter(getContext());
        tagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's current data, so the product id matches
                // what is on screen after each refresh.
                ThematicTopBean.YanXuanListBean bean = tagAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        tagRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //设置缩放
                int childCount = recyclerView.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    //到RecyclerView左边的距离
                    int childLeft = child.getLeft() - recyclerView.getPaddingStart();
                    int childWidth = child.getWidth();
                    float range = Math.abs(childLeft) * 1f / childWidth;
                    range = Math.min(1, range);
                    float middleRange = (scaleMax - scaleMin);
                    float calculateRange = scaleMax - middleRange * range;
                    child.setScaleY(calculateRange);
                }
            }
        });

        couponLayout = rootView.findViewById(R.id.ly_coupon);
        couponLayout.setOnClickListener(this);

        RecyclerView recyclerView = rootView.findViewById(R.id.rv_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        couponAdapter = new ThematicCouponAdapter(getContext());
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every coupon opens the same coupon list for the activity; the tapped position is
                // not used.
                startActivity(ThematicCouponListActivity.newIntent(getContext(), activityId));
            }
        });

        recyclerView = rootView.findViewById(R.id.rv_jx);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recommendAdapter = new ThematicRecommend2Adapter(getContext(), 0);
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cleared first so the list never piles up duplicates over repeated taps. It ends
                // up holding one ColumnBean, with title and column id, per grid item, in grid
                // order, so the index passed as position points to the tapped column in that list.
                selectedColumns.clear();
                for (int i = 0; i < recommendAdapter.getData().size(); i++) {
                    ThematicHomeBean.ListBeanXX.ListBeanX bean = recommendAdapter.getData().get(i);
                    ThematicHomeBean.ColumnBean columnBean = new ThematicHomeBean.ColumnBean();
                    columnBean.setColTitle(bean.getColTitle());
                    columnBean.setColumnid(bean.getColumnid());
                    selectedColumns.add(columnBean);
                }

                ThematicHomeBean.ListBeanXX.ListBeanX bean = recommendAdapter.getData().get(position);
                int columnId = bean.getColumnid();
                Intent intent = ThematicSmallClassifyActivity.newIntent(getContext(), activityId, columnId, position, bean.getColTitle());
                intent.putExtra("column", (Serializable) selectedColumns);
                // A hex colour without '#', passed as a string for the category screen to use.
                intent.putExtra("bgcolor", "bf0000");
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        rootView.findViewById(R.id.iv_search).setOnClickListener(this);
        rootView.findViewById(R.id.iv_more).setOnClickListener(this);

        // Anchored to the "more" icon; onClick shows it from there.
        feedbackPopup = new FeedbackPopup(getContext(), rootView.findViewById(R.id.iv_more), 1);

        initTabViews(rootView);

        refreshImage = rootView.findViewById(R.id.iv_refresh);
        rootView.findViewById(R.id.tv_refresh).setOnClickListener(this);
        rootView.findViewById(R.id.btn_yx).setOnClickListener(this);
        rootView.findViewById(R.id.btn_xs).setOnClickListener(this);

        bwbtLayout = rootView.findViewById(R.id.ly_bwbt);
        bwbtLayout.setOnClickListener(this);

        QMUIFrameLayout frameLayout = rootView.findViewById(R.id.ly_light);
        // Rounds the corners of this container to 20 dp.
        frameLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 20));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Shows the loading dialog before the request; it is expected to close through
        // showLoadingComplete.
        loadingDialog.show();
        presenter.loadThematicTop(activityId + "", prId);
    }

    @Override
    public void showThematicTop(BaseResponse<ThematicTopBean> response) {
        refreshLayout.setVisibility(View.VISIBLE);
        if (response.getCode() == 0) {
            ThematicTopBean topBean = response.getData();
            // A success code with no data returns early, so the rest of the page keeps its old
            // content. The refresh layout has already been made visible above.
            if (topBean == null) return;

            String titleBgUrl = topBean.getAdpic();
            String headerBgUrl = topBean.getHomeTitle_pic();
            String jingxuanBgUrl = topBean.getJingxuanBg();

            // The title and header images are loaded into custom targets instead of an ImageView,
            // so each can be set as a view background once it is ready. A failed load leaves the
            // old background in place.
            Glide.with(getContext())
                    .asDrawable()
                    .load(UrlUtils.toOssUrl(titleBgUrl))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            titleLayout.setBackground(resource);
                        }
                    });

            Glide.with(getContext())
                    .asDrawable()
                    .load(UrlUtils.toOssUrl(headerBgUrl))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            thematicBgView.setBackground(resource);
                        }
                    });

            // Scales the image to the full screen width, with the height following the image's
            // aspect ratio.
            GlideImageUtils.loadUrlScaledByWidth(getContext(), UrlUtils.toOssUrl(jingxuanBgUrl), jingxuanImage, QMUIDisplayHelper.getScreenWidth(getContext()));
            GlideImageUtils.loadImageSimple(getContext(), UrlUtils.toOssUrl(topBean.getWebpic()), bwbtImage);

            List<ThematicTopBean.YanXuanListBean> yanXuanList = topBean.getYanXuanList();
            tagAdapter.setNewData(yanXuanList);
            // Runs after setNewData so the entry animation plays on the new tag items.
            runLayoutAnimation(tagRecyclerView, R.anim.grid_layout_animation_scale_random);

            List<ThematicHomeBean.ListBeanXX.ListBeanX> jingxuanList = topBean.getJingxuanList();
            recommendAdapter.setNewData(jingxuanList);

            List<ThematicTopBean.CouponBean> couponList = topBean.getCoupon();
            if (couponList != null && couponList.size() > 0) {
                couponLayout.setVisibility(View.VISIBLE);
                // At most four coupons are shown: a list of six becomes its first four. subList
                // returns a view backed by the response list, not a copy.
                if (couponList.size() > 4) {
                    couponList = couponList.subList(0, 4);
                }
                couponAdapter.setNewData(couponList);
            } else {
                // With a null or empty coupon list, the whole coupon section is hidden instead of
                // showing an empty row.
                couponLayout.setVisibility(View.GONE);
            }

            columnList = topBean.getColumnList();
            // If the server sends no columns, the pager and tabs are left untouched.
            if (columnList != null && columnList.size() > 0) {
                // A synthetic column with id 0 is inserted at index 0, so the first page is built
                // with column id 0. It is added to the response's own list, which columnList now
                // points to.
                ThematicTopBean.ColumnListBean columnListBean = new ThematicTopBean.ColumnListBean();
                columnListBean.setTitle("为你推荐");
                columnListBean.setId(0);
                columnList.add(0, columnListBean);
                // A new adapter is set on each successful load. Because it is a state adapter on
                // the child fragment manager, page fragments are created through getItem as they
                // are needed.
                viewPager.setAdapter(new ColumnPagerAdapter(getChildFragmentManager()));
                // The offscreen limit equals the page count, so every page stays alive. Example:
                // three server columns plus the synthetic one give four pages, with all four kept.
                viewPager.setOffscreenPageLimit(columnList.size());
                tabEntities.clear();
                for (int i = 0; i < columnList.size(); i++) {
                    tabEntities.add(new TabEntity(columnList.get(i).getTitle(), 0, 0));
                }
                // Tab entities are rebuilt from columnList after clearing, in the same order as
                // the pager pages, with no icons (0, 0).
                commonTabLayout.setTabData(tabEntities);
                // After 200 ms, on the thread that created the Handler, both the tab strip and the
                // pager are set back to the first entry so they agree after the new data is set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commonTabLayout.setCurrentTab(0);
                        viewPager.setCurrentItem(0);
                    }
                }, 200);
            }

            bwbtLayout.setVisibility(View.VISIBLE);
            // Shows the banner entry and bounces it over 800 ms. The URL stored below is what a
            // tap on it opens.
            CommonUtils2.startBounceAnimation(bwbtLayout, 800);
            websiteUrl = topBean.getWebsiteUrl();

        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        // Each case starts its screen with activityId where the target accepts it. The coupon row
        // here and the coupon items open the same list.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_search:
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                // Opens search with a shared-element transition from the tapped icon under the
                // name "share_search".
                CommonUtils2.startActivityWithTransition(getActivity(), searchIntent, new Pair<>(v, "share_search"));
                break;
            case R.id.btn_xs:
                startActivity(LimitDownActivity.newIntent(getContext(), activityId));
                break;
            case R.id.ly_coupon:
                startActivity(ThematicCouponListActivity.newIntent(getContext(), activityId));
                break;
            case R.id.btn_yx:
                startActivity(StrictSelectActivity.newIntent(getContext(), "", activityId));
                break;
            case R.id.iv_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
            case R.id.tv_refresh:
                // Spins the refresh icon one full turn over 500 ms and asks the presenter for a
                // fresh item list. showThematicProducts handles a product list that comes back.
                CommonUtils.rotateView(0, 360, refreshImage, 500);
                presenter.loadThematicItems(activityId + "");
                break;
            case R.id.ly_bwbt:
                // Before the first successful top load, or when the server sends no URL,
                // websiteUrl is null or empty and the tap does nothing.
                if (TextUtils.isEmpty(websiteUrl)) return;
                startActivity(new Intent(getContext(), AboutUsWebViewActivity.class).putExtra("url", websiteUrl));
                break;
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the segment highlight back on index 1 on every resume, since tapping 0 or 2 left it
        // on the tab that opened another screen.
        segmentTabLayout.setCurrentTab(1);
    }

    /**
     * Pages come from columnList, so count, fragment and title always read the same index. It must
     * only be set after columnList is filled, because getCount reads its size.
     */
    private class ColumnPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public ColumnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return columnList.size();
        }

        @Override
        public Fragment getItem(int position) {
            ThematicTopBean.ColumnListBean columnBean = columnList.get(position);
            int id = columnBean.getId();
            // Each page is a product fragment for this activity and the column's id; page 0 gets
            // id 0 from the synthetic entry.
            return ThematicCouponProductFragment.newInstance(activityId, id);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columnList.get(position).getTitle();
        }
    }
}
