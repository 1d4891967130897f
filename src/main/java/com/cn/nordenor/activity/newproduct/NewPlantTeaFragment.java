/*
 * Shows one new-product tab: a looping ad banner over a pull-to-refresh, load-more product list
 * whose rows may hold video players. Loading starts from onLazyLoad or a pull-to-refresh with
 * loadBanners, and the presenter answers through showBanners and then showVideoShops. The page
 * field is the state these callbacks share: refresh resets it to 1, load-more raises it before
 * requesting, a failed load-more lowers it again, and showVideoShops uses it to choose between
 * replacing and appending. Scrolling drives playback: onScrolled records the visible range, and
 * autoPlayVideo uses it when scrolling stops.
 */
package com.cn.nordenor.activity.newproduct;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.NewProductView;
import com.cn.nordenor.presenter.NewProductPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.AdBannerHolder2;
import com.cn.nordenor.adapter.VShopAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtil2;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for one tab of the new-product pager: a looping ad banner above a paged product list
 * whose items may hold video players. Data loads in a fixed chain: loadBanners, then showBanners,
 * which always calls loadNewProductVideoShops, then showVideoShops.
 */
public class NewPlantTeaFragment extends BaseFragment implements NewProductView, View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private ConvenientBanner banner;
    /**
     * Latest banner data from a code-0 response, or null before any arrives; the click listener
     * indexes it by banner position.
     */
    private List<NewProductHeadBean.BannerBean> bannerList;
    private RecyclerView recyclerView;
    private VShopAdapter adapter;
    private View emptyDataView;
    private NewProductPresenter presenter;
    /**
     * One-based page number, sent as text with each product request.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * The three range fields below are set only in onScrolled and stay 0 until the first scroll,
     * so an earlier autoPlayVideo call checks no children.
     */
    private int firstVisiblePosition;
    private int visibleItemCount;
    private int lastVisiblePosition;
    /**
     * Hidden until the first list response; showVideoShops shows it on success and on error.
     */
    private View coordinatorView;

    /**
     * Styles the banner container and sets its click handling; data is attached later in
     * showBanners.
     */
    private void initBanner(View view) {
        LinearLayout linearLayout = view.findViewById(R.id.ly_root);
        linearLayout.setBackgroundResource(R.drawable.img_planttea_bg);

        QMUILinearLayout qmuiLinearLayout = view.findViewById(R.id.ly_parent);
        qmuiLinearLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) qmuiLinearLayout.getLayoutParams();
        // Keeps a 345:150 width-to-height ratio. Multiplying first matters in integer math: a 1080
        // px width gives 162000 / 345 = 469, while 150 / 345 alone would be 0.
        params.height = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(getContext()) * 150 / 345;

        banner = (ConvenientBanner) view.findViewById(R.id.top_banner);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setCanLoop(true);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks can arrive before data is loaded or after an empty response.
                if (bannerList == null
                        || bannerList.size() == 0) {
                    return;
                }

                // Position indexes bannerList directly because the same list was passed to
                // setPages.
                String url = bannerList.get(position).getAdurl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Only a non-empty ad url leads anywhere; other clicks are ignored.
                CommonUtils2.jumpToUrl(getActivity(), url);
            }
        });
    }

    // Starts the first completely visible video player among the visible items
    private void autoPlayVideo(RecyclerView view) {
        // Child indexes 0 to visibleItemCount - 1 are on-screen children of the layout manager,
        // not adapter positions.
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        for (int i = 0; i < visibleItemCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null && layoutManager.getChildAt(i).findViewById(R.id.video_player) != null) {
                GSYBaseVideoPlayer gsyVideoPlayer = (GSYBaseVideoPlayer) layoutManager.getChildAt(i).findViewById(R.id.video_player);
                Rect visibleRect = new Rect();
                gsyVideoPlayer.getLocalVisibleRect(visibleRect);
                int height = gsyVideoPlayer.getHeight();
                // A clipped player is skipped: with height 600 and the top 120 px cut off, the
                // visible rect's top is 120, not 0.
                if (visibleRect.top != 0 || visibleRect.bottom != height) {
                    continue;
                }

                // Only the normal and error states trigger a start. A player in any other state is
                // left as is.
                if (gsyVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL
                        || gsyVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_ERROR) {
                    // Starting through the start button runs the player's own click handling
                    // rather than a direct play call.
                    gsyVideoPlayer.getStartButton().performClick();
                }
                // The first fully visible player ends the search whatever its state, so at most
                // one player is started per idle.
                return;
            }
        }
        // Reached only when no child has a fully visible player, so any playback stops.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * The title is kept in the arguments, so initViews can read it after the fragment is
     * recreated.
     */
    public static NewPlantTeaFragment newInstance(String pageTitle) {
        NewPlantTeaFragment fragment = new NewPlantTeaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", pageTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_plant_tea;
    }

    @Override
    public void showBanners(BaseResponse<List<NewProductHeadBean.BannerBean>> response) {
        // Code 0 means success; any other code only shows the server message.
        if (response.getCode() == 0) {
            bannerList = response.getData();
            if (bannerList != null
                    && bannerList.size() > 0) {
                banner.setPages(new CBViewHolderCreator<AdBannerHolder2>() {
                    @Override
                    public AdBannerHolder2 createHolder() {
                        return new AdBannerHolder2(getContext());
                    }
                }, bannerList);
                // Pages turn every 5000 ms; setUserVisibleHint stops and restarts turning as the
                // tab is hidden or shown.
                banner.startTurning(5000L);
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
        // Uses the current page, which is 1 after a refresh, so showVideoShops replaces the list.
        presenter.loadNewProductVideoShops(page + "", pageSize);
    }

    @Override
    protected void initViews(View view) {
        // Relies on the arguments set by newInstance; a fragment built another way has none and
        // this line throws.
        String pageTitle = getArguments().getString("title");

        presenter = new NewProductPresenter(this);

        // Paired with the unregister in onDestroy; events arrive in renfreshData.
        EventBus.getDefault().register(this);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        coordinatorView = view.findViewById(com.mobile.auth.R.id.coordinator);
        // Hidden until the first list response arrives in showVideoShops.
        coordinatorView.setVisibility(View.GONE);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before reloading so that showVideoShops replaces the list instead of
                // appending.
                page = 1;
                presenter.loadBanners();
            }
        });

        TextView tvTitle = ((TextView) view.findViewById(R.id.tv_title));
        tvTitle.setText(pageTitle);

        initBanner(view);

        // Inflated once without a parent and reused whenever a first page comes back empty.
        emptyDataView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VShopAdapter(getContext());
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        // Binding to recyclerView lets the adapter fire this when the list is scrolled near its
        // end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. showVideoShops relies on page != 1 to
                // append or to end loading.
                page++;
                presenter.loadNewProductVideoShops(page + "", pageSize);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes the adapter's data; the product id goes to the
                // details screen as the int extra "id".
                int productid = NewPlantTeaFragment.this.adapter.getData().get(position).getProductid();

                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productid);
                startActivity(intent);
            }
        });

        // Child view clicks open the same details screen as a whole-item click.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                int productid = NewPlantTeaFragment.this.adapter.getData().get(position).getProductid();

                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productid);
                startActivity(intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);

                // Autoplay is checked only once scrolling stops, not on every frame.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(view);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These are adapter positions from the LinearLayoutManager created above.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // This is the number of visible items (first 2, last 5 gives 4).
                visibleItemCount = lastVisiblePosition - firstVisiblePosition + 1;

                // A negative play position means nothing is playing. Playing item 7 with visible
                // range 2 to 5 pauses; playing item 3 keeps going.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (position < firstVisiblePosition || position > lastVisiblePosition) {
                        GSYVideoManager.onPause();
                    }
                }
            }
        });

        // Back is handled in onClick.
        view.findViewById(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * Runs the first load when the tab is shown; a pull-to-refresh repeats the same chain.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        presenter.loadBanners();
    }

    /**
     * The view interface also carries callbacks for other tabs; this tab reacts only to banner and
     * video-shop responses, so these stay empty.
     */
    @Override
    public void showNewProductHead(BaseResponse<NewProductHeadBean> response) {

    }

    @Override
    public void showReceiveRedPacketResult(BaseResponse<Object> response) {

    }

    @Override
    public void showNewProducts(BaseResponse<NewProductBean> response) {

    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> response) {

    }

    /**
     * Called for each product page, whether the request was a refresh, the first load or a
     * load-more.
     */
    @Override
    public void showVideoShops(BaseResponse<VShowBean> response) {
        coordinatorView.setVisibility(View.VISIBLE);
        if (response.getCode() == 0) {
            VShowBean data = response.getData();
            // A missing data body returns without changing the list or the load-more state.
            if (data == null) {
                return;
            }

            List<VShowBean.ShoplistBean> shoplist = data.getShoplist();
            if (shoplist != null
                    && shoplist.size() > 0) {
                // Page 1 replaces the list, a later page appends; loadMoreComplete lets the next
                // load-more fire.
                if (page == 1) {
                    adapter.setNewData(shoplist);
                } else {
                    adapter.addData(shoplist);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page shows emptyDataView; an empty later page calls loadMoreEnd
                // to mark that there are no more pages.
                if (page == 1) {
                    adapter.setEmptyView(emptyDataView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
            // A failed load-more rolls the page back so the retry asks for the same page: a failed
            // load of page 3 resets page to 2, and the next load-more requests 3 again. A failed
            // first page only shows the message.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showTryProduct(BaseResponse<NewProductTryBean> response) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Back finishes the host activity, closing every tab with it.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Only events of type "even_scroll_to_top" act, jumping the list to position 0; other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        if (messageEvent.getType().equals("even_scroll_to_top")) {
            scrollToTop();
        }
    }

    /**
     * The pager may call this before initViews, so banner can still be null here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
            if (banner != null) {
                banner.startTurning(5000L);
            }
        } else {
            if (banner != null) {
                banner.stopTurning();
            }
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation once the presenter reports a load is done.
        refreshLayout.finishRefresh();
    }
}
