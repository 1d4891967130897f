/*
 * Builds the home-page tab for one product category. The header holds an ad banner, a sub-category
 * grid, a strict-selection grid and a horizontal hot list, and below it sits a two-column paged
 * product list. newInstance packs the arguments, and initViews parses the category JSON and wires
 * the views and the presenter. onLazyLoad then draws the banner and grid from that JSON and starts
 * two presenter requests. Results come back through the HomeView callbacks: showHomeClassify fills
 * the strict and hot sections and showHomeProducts fills the product list. pageNum is shared by
 * refresh, load-more and showHomeProducts to decide whether data replaces or appends.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.HomeView;
import com.cn.nordenor.presenter.HomePresenter2;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.ClassifyListActivity;
import com.cn.nordenor.activity.MainClassifyActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ClassifyRightAdapter;
import com.cn.nordenor.adapter.HomeHotAdapter;
import com.cn.nordenor.adapter.HomeStrictAdapter;
import com.cn.nordenor.adapter.SearchResultAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.GlideImageLoader;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeClassifyFragment extends BaseFragment implements HomeView {


    /**
     * classifyListJson must be a JSON array of ClassifyBean.ListBeanXX, and currentPos indexes
     * into that array. deep equal to 2 shows the selected entry's children directly in the grid;
     * any other value flattens its grandchildren instead.
     */
    public static HomeClassifyFragment newInstance(int cid, String classifyListJson, int currentPos, int deep) {
        HomeClassifyFragment homeClassifyFragment = new HomeClassifyFragment();
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        args.putInt("currentPos", currentPos);
        args.putInt("deep", deep);
        args.putString("classifyList", classifyListJson);
        homeClassifyFragment.setArguments(args);
        return homeClassifyFragment;
    }

    private SmartRefreshLayout refreshLayout;
    /**
     * A value of 1 makes showHomeProducts replace the list rather than append. Pull-to-refresh
     * resets it to 1 and load-more increments it before each request.
     */
    private int pageNum = 1;
    /**
     * Kept as a string because every fetchProductsFiltered argument is passed as text.
     */
    private String pageSize = "20";
    private HomePresenter2 classifyPresenter;
    private int categoryId;//分类id

    private int deep;
    /**
     * Stamped onto every product item in showHomeProducts so the adapter picks the matching cell
     * layout.
     */
    private int itemType = 2;//商品列表样式

    private RecyclerView listView;
    private View emptyView;
    private SearchResultAdapter productAdapter;

    private LinearLayout strictLayout;//严选商品列表
    private TextView strictTitle;
    private ImageView strictLogo;
    private HomeStrictAdapter strictAdapter;

    private LinearLayout hotLayout;//爆款商品列表
    private TextView hotTitle;
    private ImageView hotLogo;
    private HomeHotAdapter hotAdapter;

    private RecyclerView classifyRecyclerView;
    private ClassifyRightAdapter classifyRightAdapter;//分类

    /**
     * Rebuilt on each showClassifyData call and may be replaced by a subList view when the grid is
     * capped.
     */
    private List<ClassifyBean.ListBeanXX.ListBeanX> classifyItems = new ArrayList<>();

    private View hotMoreLayout;

    private Banner adBanner;
    private QMUILinearLayout adBannerLayout;
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Held in a field so the banner click listener can map a clicked page index back to its ad and
     * URL.
     */
    private List<ClassifyBean.ListBeanXX.AdListBean> adList;

    private List<ClassifyBean.ListBeanXX> classifyList;
    private int currentPos;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_classify;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    /**
     * Reads classifyList.get(currentPos), so currentPos must lie inside the parsed list. Nothing
     * happens when the list is null or empty, which is the case when initViews returned early.
     */
    private void showClassifyData() {
        //UI显示分类 广告图
        if (classifyList != null && classifyList.size() > 0) {
            adList = classifyList.get(currentPos).getAd_list();
            if (adList != null && adList.size() > 0) {
                adBannerLayout.setVisibility(View.VISIBLE);
                bannerImages.clear();
                for (int i = 0; i < adList.size(); i++) {
                    // Each ad image name is turned into a full URL through UrlUtils.toOssUrl
                    // before the banner loads it.
                    bannerImages.add(UrlUtils.toOssUrl(adList.get(i).getM_adimg()));
                }
                // Autoplay is enabled only when there is more than one page. A single ad stays
                // still; two or more rotate on the 6000 ms delay set in initHeaderViews.
                if(bannerImages.size()>1) {
                    adBanner.isAutoPlay(true);//广告轮播设置
                }else{
                    adBanner.isAutoPlay(false);
                }
                adBanner.setImages(bannerImages);
                adBanner.start();
            } else {
                adBannerLayout.setVisibility(View.GONE);
            }

            //显示分类
            List<ClassifyBean.ListBeanXX.ListBeanX> subClassifyList = classifyList.get(currentPos).getList();
            if (subClassifyList != null && subClassifyList.size() > 0) {
                classifyItems.clear();
                classifyRecyclerView.setVisibility(View.VISIBLE);

                // With deep 2 the children become grid tiles as they are. Otherwise only the
                // grandchildren become tiles, each copied into a new ListBeanX with id, title and
                // small picture, and the children themselves are not added.
                if (deep == 2) {//当前分类是二级分类
                    for (int i = 0; i < subClassifyList.size(); i++) {
                        subClassifyList.get(i).setItemType(2);//分类小图样式
                    }
                    classifyItems.addAll(subClassifyList);
                } else {//当前分类是三级分类
                    for (int i = 0; i < subClassifyList.size(); i++) {
                        subClassifyList.get(i).setItemType(2);
                        List<ClassifyBean.ListBeanXX.ListBeanX.ListBean> list = subClassifyList.get(i).getList();//二级分类
                        if (list != null && list.size() > 0) {
                            for (int j = 0; j < list.size(); j++) {
                                ClassifyBean.ListBeanXX.ListBeanX.ListBean listBean = list.get(j);
                                ClassifyBean.ListBeanXX.ListBeanX listBeanX = new ClassifyBean.ListBeanXX.ListBeanX();
                                listBeanX.setColId(listBean.getColId());
                                listBeanX.setItemType(2);
                                listBeanX.setColTitle(listBean.getColTitle());
                                listBeanX.setPictureSmall(listBean.getPictureSmall());

                                classifyItems.add(listBeanX);
                            }
                        }
                    }
                }

                // Caps the grid at ten tiles, two rows of five. For example, 14 tiles keep the
                // first 9 and gain a "查看更多" tile with colId -1, giving 10. Exactly 10 tiles are
                // also cut to 9 plus that tile, while 9 or fewer are shown unchanged.
                if(classifyItems.size()>=10){
                    classifyItems = classifyItems.subList(0,9);

                    ClassifyBean.ListBeanXX.ListBeanX listBeanX = new ClassifyBean.ListBeanXX.ListBeanX();
                    listBeanX.setColId(-1);
                    listBeanX.setItemType(2);
                    listBeanX.setColTitle("查看更多");
                    listBeanX.setPicRes(R.drawable.ic_classify_more);
                    classifyItems.add(listBeanX);

                }
                classifyRightAdapter.setNewData(classifyItems);


            }else{
                // classifyItems is not cleared on this path; the grid is only hidden.
                classifyRecyclerView.setVisibility(View.GONE);
            }

        }

    }

    private void initHeaderViews(View view) {

        //严选
        strictLayout = view.findViewById(R.id.ly_strict);

        //分类
        classifyRecyclerView = view.findViewById(R.id.rv_classify);
        classifyRecyclerView.setHasFixedSize(true);
        // Five columns, so a capped grid of ten tiles fills exactly two rows.
        classifyRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),5));
        classifyRightAdapter = new ClassifyRightAdapter(getContext());
        classifyRecyclerView.setAdapter(classifyRightAdapter);
        classifyRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> columnList = new ArrayList<>();
                String colTitle = classifyRightAdapter.getData().get(position).getColTitle();
                int columnId = classifyRightAdapter.getData().get(position).getColId();
                // colId -1 marks the synthetic more tile, which opens the full category screen for
                // this fragment's category instead of a list.
                if (columnId == -1) {
                    startActivity(MainClassifyActivity.newIntent(getContext(),categoryId));
                } else {
                    //将二级分类所有数据传给分类列表
                    for (int i = 0; i < classifyRightAdapter.getData().size(); i++) {
                        String rowTitle = classifyRightAdapter.getData().get(i).getColTitle();
                        int rowColumnId = classifyRightAdapter.getData().get(i).getColId();
                        if (rowColumnId == -1) {
                            continue;
                        }
                        columnList.add(new GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean(rowTitle, rowColumnId, "", null, null));
                    }
                    Intent intent = new Intent(getActivity(), ClassifyListActivity.class);
                    intent.putExtra("data", new Gson().toJson(columnList));
                    intent.putExtra("position", position);
                    intent.putExtra("colTitle", colTitle);
                    intent.putExtra("cid", columnId);
                    startActivity(intent);
                }
            }
        });


        //爆款
        hotLayout = view.findViewById(R.id.ly_hot);

        //严选标题栏布局
        strictTitle = view.findViewById(R.id.tv_strict_title);
        strictLogo = view.findViewById(R.id.iv_logo_strict);

        //严选列表
        RecyclerView strictListView = view.findViewById(R.id.rv_strict);
        strictListView.setHasFixedSize(true);
        strictListView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        strictAdapter = new HomeStrictAdapter(getContext());
        //列表设置边距
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 8), strictAdapter.getHeaderLayoutCount(), true, 1);
        strictListView.addItemDecoration(spaceItemDecoration);
        strictListView.setAdapter(strictAdapter);

        strictAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                intent.putExtra("id", strictAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });


        //爆款标题栏布局
        hotTitle = view.findViewById(R.id.tv_hot_title);
        hotLogo = view.findViewById(R.id.iv_logo_hot);

        //热销列表
        RecyclerView hotListView = view.findViewById(R.id.rv_hot);
        hotListView.setHasFixedSize(true);
        // Hot products scroll horizontally in a single row.
        hotListView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        hotAdapter = new HomeHotAdapter(getContext());
        hotListView.setAdapter(hotAdapter);

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                intent.putExtra("id", hotAdapter.getData().get(position).getProductid());
                startActivity(intent);
            }
        });

        //查看爆款更多商品
        hotMoreLayout = view.findViewById(R.id.ly_hot_more);

        //广告Banner样式
        adBannerLayout = view.findViewById(R.id.ly_adBanner);
        // Rounds the banner container's corners by 10 dp.
        adBannerLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(),10));

        adBanner = view.findViewById(R.id.ad_banner);
        // Style 0 is passed straight to the banner library.
        adBanner.setBannerStyle(0);
        //设置图片加载器
        adBanner.setImageLoader(new GlideImageLoader());
        // Six seconds between automatic page changes.
        adBanner.setDelayTime(6000);

        //设置图片点击事件
        adBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The page position indexes adList, which showClassifyData sets to the ads whose
                // images were loaded. The ad URL is dispatched through
                // CommonUtils2.handleSchemeUrl.
                if(adList!=null && adList.size()>0) {
                    String adUrl = adList.get(position).getAdurl();
                    CommonUtils2.handleSchemeUrl(getActivity(), adUrl);
                }
            }
        });

    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop() {
        // Jumps to adapter position 0, which is the header, so the whole header comes back into
        // view.
        listView.scrollToPosition(0);
    }

    @Override
    protected void initViews(View view) {

        // These arguments are read here each time the views are built.
        deep = getArguments().getInt("deep");
        categoryId = getArguments().getInt("cid");
        currentPos = getArguments().getInt("currentPos");
        String classifyListJson = getArguments().getString("classifyList");
        // With no category JSON, every field set below stays null and EventBus is not registered.
        // onLazyLoad and onDestroy detect this through classifyPresenter.
        if(TextUtils.isEmpty(classifyListJson)){
            return;
        }

        // The TypeToken carries the generic list type through Gson, and fromJson2's result is cast
        // back to the element list.
        classifyList = (List<ClassifyBean.ListBeanXX>) GsonUtils.fromJson2(classifyListJson,new TypeToken<ArrayList<ClassifyBean.ListBeanXX>>(){}.getType());

        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        classifyPresenter = new HomePresenter2(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The header's last-update time is shown through DynamicTimeFormat with the "更新于 %s"
        // pattern.
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);

        // Refresh reloads both the top sections and page one of the products. Resetting pageNum
        // before the product request makes its result replace the list.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                classifyPresenter.fetchClassifyTopProducts(categoryId + "");
                pageNum = 1;
                classifyPresenter.fetchProductsFiltered("", "", "", "" + categoryId, "", "", "0", "" + pageNum, "", "", pageSize, "");
            }
        });

        //显示头部布局
        View headerView = getLayoutInflater().inflate(R.layout.head_home_classify, null);
        initHeaderViews(headerView);

        listView = view.findViewById(R.id.rv_list);
        // Two staggered columns, so product cells of different heights pack without gaps.
        listView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        listView.setHasFixedSize(true);
        //空数据显示时的布局
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        productAdapter = new SearchResultAdapter(getContext());
        // The header must be added before productItemDecoration is created, so that
        // getHeaderLayoutCount() returns 1 and the header is left out of the product spacing.
        productAdapter.addHeaderView(headerView);//添加头部
        // Keeps the header visible when the product list is empty and the empty view is shown.
        productAdapter.setHeaderAndEmpty(true);//头布局和空视图始终显示
        listView.setAdapter(productAdapter);

        SpaceItemDecoration productItemDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), productAdapter.getHeaderLayoutCount(), true, 2);
        listView.addItemDecoration(productItemDecoration);

        // Each load-more request asks for the next page. showHomeProducts later appends the
        // result, or calls loadMoreEnd when the page is empty.
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                classifyPresenter.fetchProductsFiltered("", "", "", "" + categoryId, "", "", "0", "" + pageNum, "", "", pageSize, "");

            }
        }, listView);

        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the cell's R.id.ll child opens product details. The position
                // indexes productAdapter's data list, and both the product id and adordersn are
                // forwarded.
                switch (view.getId()) {
                    case R.id.ll:
                        //商品点击状态实现
                        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        List<HomeProductsModel.ListBean> data = productAdapter.getData();
                        intent.putExtra("id", data.get(position).getId());
                        intent.putExtra("adordersn", data.get(position).getAdordersn());
                        startActivity(intent);
                        break;

                    default:
                        break;
                }

            }
        });

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // Runs before the null check, so the banner and grid come from the argument JSON without
        // any network call.
        showClassifyData();

        // The presenter is null when initViews returned early for missing list JSON; then no
        // request is made, so no loading dialog is shown either.
        if (classifyPresenter != null) {
            // The loading dialog is shown before both requests start.
            loadingDialog.show();
            classifyPresenter.fetchClassifyTopProducts(categoryId + "");
            classifyPresenter.fetchProductsFiltered("", "", "", "" + categoryId, "", "", "0", "" + pageNum, "", "", pageSize, "");
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation whenever the presenter reports that loading finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showHomeData(HomeModel model) {

    }

    @Override
    public void showHomeProducts(HomeProductsModel model) {
        if (model == null) {
            return;
        }

        List<HomeProductsModel.ListBean> datas = model.getList();
        // Four outcomes depend on the data and the page. Page 1 with items replaces the list and
        // page 2 or later with items appends. Page 1 with no items shows emptyView, and a later
        // empty page ends load-more.
        if (datas != null && datas.size() > 0) {
            // The "more" entry of the hot section is made visible once any product arrives. This
            // method never hides it again.
            hotMoreLayout.setVisibility(View.VISIBLE);//显示更多商品
            for (int i = 0; i < datas.size(); i++) {
                // Every item on the page gets the same cell type from itemType before it reaches
                // the adapter.
                datas.get(i).setItemType(itemType);
            }

            if (pageNum == 1) {//下拉刷新或者第一次显示
                productAdapter.setNewData(datas);
            } else {
                productAdapter.addData(datas);//显示更多
            }

            // Re-arms load-more so that scrolling to the end can request the next page.
            productAdapter.loadMoreComplete();

        } else {

            if (pageNum == 1) {
                //加载空数据默认布局
                productAdapter.setNewData(null);
                productAdapter.setEmptyView(emptyView);
            } else {
                productAdapter.loadMoreEnd();//没有更多的商品数据
            }
        }

    }

    @Override
    public void showHomeClassify(HomeClassifyBean model) {
        if (model == null) {
            return;
        }

        //严选
        String yx_title = model.getYx_title();//标题
        String yx_pic = model.getYx_pic();//logo
        List<HomeClassifyBean.YanxuanBean> yanxuanBeans = model.getYanxuan();
        // A null or empty title is shown as an empty string.
        strictTitle.setText(TextUtils.isEmpty(yx_title)?"":yx_title);

        // The logo is loaded even when the list is empty and the section is hidden.
        GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.toOssUrl(yx_pic), strictLogo);
        // The strict section shows only when the response carries at least one item.
        if (yanxuanBeans != null && yanxuanBeans.size() > 0) {
            strictLayout.setVisibility(View.VISIBLE);
            strictAdapter.setNewData(yanxuanBeans);
        } else {
            strictLayout.setVisibility(View.GONE);
        }

        //爆款
        String bk_title = model.getBk_title();
        String bk_pic = model.getBk_pic();
        List<HomeClassifyBean.BaokuanBean> baokuanBeans = model.getBaokuan();
        hotTitle.setText(TextUtils.isEmpty(bk_title)?"":bk_title);
        GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.toOssUrl(bk_pic), hotLogo);
        // The hot section follows the same rule as the strict section: it is shown only with at
        // least one item.
        if (baokuanBeans != null && baokuanBeans.size() > 0) {
            hotLayout.setVisibility(View.VISIBLE);
            hotAdapter.setNewData(baokuanBeans);
        } else {
            hotLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showNewUserCouponReceived(BaseResponse<BaseBean> response) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter exists only when initViews got past the JSON check. Clearing its
        // disposables stops pending responses from reaching this destroyed fragment.
        if (classifyPresenter != null) {
            classifyPresenter.clearDisposables();
        }

        //反注册订阅者
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner autoplay stops while the fragment is paused and resumes in onResume. The null
        // check covers the case where the header views were never created.
        if (adBanner != null) {
            adBanner.stopAutoPlay();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adBanner != null) {
            // Resumes the banner rotation that onPause stopped.
            adBanner.startAutoPlay();
        }

    }

    /**
     * Delivered on the main thread because scrollToTop touches the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // Only events of type "even_scroll_to_top" act here; any other event type is ignored.
        if (messageEvent.getType().equals("even_scroll_to_top")) {
            scrollToTop();
        }
    }
}
