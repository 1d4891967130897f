/*
 * Shows a two-pane product category browser: a left list of top-level categories and a right pane
 * with an ad banner, subcategories and popular brands for the chosen category. Once the views are
 * set up, the lazy load asks the presenter for categories, and the result comes back through
 * showCategoryList, which picks the selected entry and fills every pane. Later taps on the left
 * list, or a "classify_set_select" event, go through selectColumn to re-highlight and refill the
 * panes. selectedColId, selectedIndex and deep are shared between these paths, so the order in
 * which they are set matters.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.cn.nordenor.view2.CategoryView;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.ClassifyListActivity;
import com.cn.nordenor.activity.SearchResultMyActivity;
import com.cn.nordenor.adapter.ClassifyBrandHotAdapter;
import com.cn.nordenor.adapter.ClassifyRightAdapter;
import com.cn.nordenor.adapter.ClassifyTabAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.GlideImageLoader;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment2 extends BaseFragment implements CategoryView {

    private ClassifyTabAdapter tabAdapter;
    private ClassifyRightAdapter rightAdapter;
    private CategoryPresenter presenter;
    private LinearLayout contentLayout;
    private LinearLayout classifyLayout;
    private LinearLayout hotLayout;
    private RecyclerView rightRecycler;
    private ClassifyBrandHotAdapter brandHotAdapter;
    private TextView classifyTitle;
    private Banner banner;
    /**
     * Kept in the same order as adImageUrls, so a banner click position maps directly to its ad
     * here.
     */
    private List<ClassifyBean.ListBeanXX.AdListBean> adList = new ArrayList<>();//广告列表
    private List<String> adImageUrls = new ArrayList<>();
    private boolean isShowBack;

    /**
     * Starts from the "cid" argument; 0 means no preset choice, and the first category is then
     * chosen once data arrives.
     */
    private int selectedColId;//选中的一级分类id
    /**
     * Index into the loaded top-level list whose panes are shown after loading; it keeps its
     * previous value when no entry matches selectedColId.
     */
    private int selectedIndex;
    /**
     * Category depth from the server response; 2 switches the right pane to a three-column grid
     * and shows the category title.
     */
    private int deep;

    @Override
    protected String getTitle3() {
        return "商品分类";
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify_fragment2;
    }

    /**
     * The cid argument preselects a top-level category by its column id; pass 0 to fall back to
     * the first category.
     */
    public static ClassifyFragment2 newInstance(boolean isShowBack, int cid) {
        ClassifyFragment2 fragment = new ClassifyFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowBack", isShowBack);
        bundle.putInt("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupViews(View v) {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        contentLayout = v.findViewById(R.id.ly_content);

        banner = (Banner) v.findViewById(R.id.banner);
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(6000);
        //点击广告打开链接
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // adList is filled from the same list as the banner images, so the click position
                // indexes the matching ad. Ads with an empty link do nothing.
                String url = adList.get(position).getAdurl();
                if (TextUtils.isEmpty(url)) return;
                CommonUtils2.jumpToUrl(getActivity(), url);
            }
        });

        classifyLayout = (LinearLayout) v.findViewById(R.id.ly_classify);
        hotLayout = (LinearLayout) v.findViewById(R.id.ly_hot);
        classifyTitle = v.findViewById(R.id.tv_classify);
        RecyclerView leftRecycler = v.findViewById(R.id.rv_left);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        leftRecycler.setLayoutManager(linearLayoutManager);
        leftRecycler.setHasFixedSize(true);
        leftRecycler.setAdapter(tabAdapter = new ClassifyTabAdapter(getContext()));
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyBean.ListBeanXX item = tabAdapter.getData().get(position);
                selectedColId = item.getColId();
                selectColumn(selectedColId);
            }
        });

        rightRecycler = v.findViewById(R.id.rv_right);
        rightAdapter = new ClassifyRightAdapter(getContext());
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rebuilds every sibling in the right pane as a lightweight entry with only title
                // and id, so the list screen gets all siblings plus the tapped position.
                List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> list=new ArrayList<>();
                String colTitle = rightAdapter.getData().get(position).getColTitle();
                int colId=rightAdapter.getData().get(position).getColId();
                for (int i = 0; i < rightAdapter.getData().size(); i++) {
                    String rowTitle = rightAdapter.getData().get(i).getColTitle();
                    int rowColId=rightAdapter.getData().get(i).getColId();
                    list.add(new GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean(rowTitle,rowColId,"",null,null));
                }
                Intent intent=new Intent(getActivity(),ClassifyListActivity.class);
                intent.putExtra("data",new Gson().toJson(list));
                intent.putExtra("position",position);
                intent.putExtra("colTitle",colTitle);
                intent.putExtra("cid",colId);
                startActivity(intent);
            }
        });

        RecyclerView hotRecycler = v.findViewById(R.id.rv_hot);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        hotRecycler.setLayoutManager(gridLayoutManager);
        hotRecycler.setHasFixedSize(true);
        hotRecycler.setAdapter(brandHotAdapter = new ClassifyBrandHotAdapter(getContext()));
        brandHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyBean.ListBeanXX.BrandListBean brandListBean = brandHotAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), SearchResultMyActivity.class);
                intent.putExtra("str", brandListBean.getBrandName());
                intent.putExtra("brandid", brandListBean.getBrandId());
                // Sends the currently selected top-level id, so the search is limited to the brand
                // within that category.
                intent.putExtra("cid", selectedColId);
                startActivity(intent);
            }
        });

        ImageView backView = v.findViewById(R.id.img_back);
        if(isShowBack){
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }else {
            backView.setVisibility(View.GONE);
        }

    }

    /**
     * The entry whose id matches drives the title, banner, subcategory and brand panes; if none
     * matches, those panes keep their earlier content and only the highlight flags change.
     */
    private void selectColumn(int columnColId) {
        for (int i = 0; i < tabAdapter.getData().size(); i++) {
            if (columnColId == tabAdapter.getData().get(i).getColId()) {
                showClassifyTitle(deep, tabAdapter.getData().get(i).getColTitle());
                tabAdapter.getData().get(i).setSelect(true);
                showAds(tabAdapter.getData().get(i).getAd_list());
                showSubClassify(tabAdapter.getData().get(i).getList());
                showBrands(tabAdapter.getData().get(i).getBrandList());
            } else {
                if (columnColId == 0) {
                    tabAdapter.getData().get(0).setSelect(true);
                } else {
                    tabAdapter.getData().get(i).setSelect(false);
                }
                tabAdapter.getData().get(i).setSelect(false);
            }
        }
        // Redraws the left list so the changed select flags show.
        tabAdapter.notifyDataSetChanged();
    }

    private void showBrands(List<ClassifyBean.ListBeanXX.BrandListBean> brandList) {
        if (brandList != null && brandList.size() > 0) {
            hotLayout.setVisibility(View.VISIBLE);
            // Replaces the adapter data; with a null or empty list the section is hidden and the
            // old brands stay in the adapter.
            brandHotAdapter.setNewData(brandList);
        } else {
            hotLayout.setVisibility(View.GONE);
        }
    }

    private void showClassifyTitle(int deep, String orgTitle) {
        if (deep == 2) {
            classifyTitle.setVisibility(View.VISIBLE);
            // Turns a null or empty title into an empty string before it is shown.
            classifyTitle.setText(TextUtils.isEmpty(orgTitle) ? "" : orgTitle);
        } else {
            classifyTitle.setVisibility(View.GONE);
        }
    }

    private void showSubClassify(List<ClassifyBean.ListBeanXX.ListBeanX> columnList) {
        if (columnList != null && columnList.size() > 0) {
            classifyLayout.setVisibility(View.VISIBLE);
            rightAdapter.setNewData(columnList);
        } else {
            classifyLayout.setVisibility(View.GONE);
        }
    }

    private void showAds(List<ClassifyBean.ListBeanXX.AdListBean> ad_list) {
        if (ad_list != null && ad_list.size() > 0) {
            // Both lists are cleared before refilling, so the banner shows only this category's
            // ads. An empty list only hides the banner and leaves the old ads stored.
            adList.clear();
            adList.addAll(ad_list);
            adImageUrls.clear();
            for (int i = 0; i < ad_list.size(); i++) {
                // Each ad image path is turned into a full URL by UrlUtils.toOssUrl before the
                // banner loads it.
                adImageUrls.add(UrlUtils.toOssUrl(ad_list.get(i).getM_adimg()));
            }
            banner.setVisibility(View.VISIBLE);
            //设置图片集合
            banner.setImages(adImageUrls);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }

    }

    /**
     * Called with the presenter's loaded data. A null body leaves the screen unchanged, and the
     * content layout stays in whatever state it had.
     */
    @Override
    public void showCategoryList(ClassifyBean body) {
        if (body == null) {
            return;
        }

        contentLayout.setVisibility(View.VISIBLE);

        deep = body.getDeep();
        if (deep == 2) {
            // The layout manager and background are chosen per response, because deep decides how
            // the right pane's cells are arranged.
            rightRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            rightRecycler.setBackgroundResource(R.drawable.shape_bai_10);
        } else {
            rightRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            rightRecycler.setBackgroundResource(R.color.AppBg);
        }
        rightRecycler.setHasFixedSize(true);
        rightRecycler.setAdapter(rightAdapter);
        List<ClassifyBean.ListBeanXX> list = body.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Example: with selectedColId 0 and the first entry's id 5, the first pass does
                // not match, so entry 0 is flagged and selectedColId becomes 5. selectedIndex
                // stays 0, and entry 0 then drives the panes.
                if (list.get(i).getColId() == selectedColId) {
                    selectedIndex = i;
                    list.get(i).setSelect(true);
                } else {
                    if (selectedColId == 0) {
                        list.get(0).setSelect(true);
                        selectedColId = list.get(0).getColId();
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                List<ClassifyBean.ListBeanXX.ListBeanX> subList = list.get(i).getList();
                if (subList != null && subList.size() > 0) {
                    for (int j = 0; j < subList.size(); j++) {
                        // Tags each second-level entry with the depth as its item type, so the
                        // right adapter gets the same value that picks the grid or list layout.
                        subList.get(j).setItemType(deep);
                    }
                }
            }

            tabAdapter.setNewData(list);
            // Uses selectedIndex, not selectedColId, to pick which entry's title, ads,
            // subcategories and brands are shown first.
            String colTitle = list.get(selectedIndex).getColTitle();
            showClassifyTitle(deep, colTitle);
            showAds(list.get(selectedIndex).getAd_list());
            showSubClassify(list.get(selectedIndex).getList());
            showBrands(list.get(selectedIndex).getBrandList());
        }
    }

    @Override
    protected void initViews(View rootView) {
        // Arguments are read before setupViews, because setupViews already uses isShowBack to show
        // or hide the back button.
        isShowBack = getArguments().getBoolean("isShowBack");
        selectedColId = getArguments().getInt("cid");
        presenter = new CategoryPresenter(this);
        setupViews(rootView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The loading dialog is shown before the request; the categories come back through
        // showCategoryList.
        loadingDialog.show();
        presenter.loadCategories();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setupViews; clearDisposables is then called on the
        // presenter as it is torn down.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers pause and resume before setupViews has run.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        String type = messageEvent.getType();
        if (type.equals("classify_set_select")) {
            // The event's position field is treated as a column id, not a list index, and goes
            // through the same path as a tap on the left list.
            selectedColId = messageEvent.getPosition();
            selectColumn(selectedColId);
        }
    }
}
