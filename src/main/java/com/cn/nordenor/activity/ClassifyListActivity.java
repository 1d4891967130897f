/*
 * Shows one category's products as swipeable tabs, with one ClassifyListFragment per subcategory
 * decoded from the launching intent, plus sort buttons, a grid/list toggle and a right-side filter
 * drawer. initViews reads the intent extras, then setupViews wires the widgets and the filter
 * adapter, setupTabs builds the pager, and loadFilterData fetches filter groups for the category
 * id. Sort, layout and filter choices are never handed to a fragment directly; each is posted on
 * the default EventBus as a MessageEvent named by a string. The sort mode itself stays in this
 * activity's fields, readable through getSortMode and getPriceSortState.
 */
package com.cn.nordenor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.ClassLyListPopAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassLyListDataModel;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.fragment.ClassifyListFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.popup.BottomDialog;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 分类列表页
 */
public class ClassifyListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * Subcategories decoded from the "data" extra; each entry becomes one tab and one fragment, so
     * its size sets both the page count and the offscreen page limit.
     */
    private List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> classifyList;
    /**
     * Index from the "position" extra, default 0; it must fall inside classifyList, because
     * TabLayout.getTabAt returns null out of range and setupTabs then calls select on that null.
     */
    private int initialPosition;
    private String colTitle; // 分类标题
    /**
     * Taken from the "cid" extra, default 0, and sent as the only parameter of the filter request.
     */
    private int cid; // 分类id
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView headerImage;
    private ImageView headerImage2;

    // 排序相关
    private TextView comprehensiveSortText; // 综合排序
    private TextView salesSortText; // 销量排序
    private TextView priceSortText;
    private LinearLayout priceSortLayout; // 价格
    private ImageView priceSortIcon; // 价格
    private LinearLayout rootLayout; // 根布局
    private FeedbackPopup feedbackPopup; // 更多操作弹窗
    /**
     * Overwritten by every getItem call, so it holds the most recently created fragment, not
     * necessarily the visible one.
     */
    private ClassifyListFragment classifyListFragment;
    /**
     * These three fields act as a single mode: each sort click handler sets one and clears the
     * others, and getSortMode tests them in this order.
     */
    private boolean isDefaultSort = true; // 默认排序
    private boolean isSalesSort = false; // 销量排序
    private int priceSortState = 0; // 0：未按价格排序 1、2：两种价格排序方向

    // 筛选列表
    private View filterPopupView; // 筛选弹窗视图
    private RecyclerView filterRecyclerView; // 筛选列表控件
    private ClassLyListPopAdapter filterAdapter; // 筛选列表适配器
    private BottomDialog filterPopup;
    /**
     * Rebuilt from scratch on every confirm, holding only the items whose type flag is set at that
     * moment.
     */
    private List<ClassLyListDataModel.DataBean.ListBean> selectedItems = new ArrayList<>(); // 选中项
    /**
     * The same instance is given to filterAdapter in setupViews, so loadFilterData clears and
     * refills it instead of reassigning it.
     */
    private List<ClassLyListDataModel.DataBean> filterData = new ArrayList<>(); // 筛选列表数据
    private List<ClassLyListDataModel.DataBean> filterDataCache = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_list;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Light mode gives dark status bar icons, which stay visible over the white top bar
        // returned below.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The anonymous TypeToken subclass keeps the generic element type at runtime so the JSON
        // array decodes into ListBean objects.
        classifyList = GsonUtils.fromJson2(getIntent().getStringExtra("data"), new TypeToken<ArrayList<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean>>() {
        }.getType());
        initialPosition = getIntent().getIntExtra("position", 0);
        cid = getIntent().getIntExtra("cid", 0);
        colTitle = getIntent().getStringExtra("colTitle");

        // setupViews must run first: it assigns tabLayout and viewPager for setupTabs and creates
        // filterAdapter, which the loadFilterData response calls.
        setupViews(); // 初始化控件
        setupTabs(); // 设置TabLayout和ViewPager
        loadFilterData(); // 加载筛选数据

        // Created after setupViews because it needs rootLayout, which is assigned there;
        // onMoreClick null-checks it.
        feedbackPopup = new FeedbackPopup(this, rootLayout, 1);
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected String getTopBarTitle() {
        // A null or empty title becomes "".
        return TextUtils.isEmpty(colTitle) ? "" : colTitle;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    /**
     * 获取当前使用的排序方式
     * @return 排序规则 1-综合排序 2-销量排序 3-价格排序
     */
    public int getSortMode() {
        // Example: after a price tap both flags are false and priceSortState is 1 or 2, giving 3.
        // The final return 1 covers all three being cleared, which no click handler leaves.
        if (isDefaultSort) {
            return 1;
        } else if (isSalesSort) {
            return 2;
        } else if (priceSortState != 0) {
            return 3;
        }
        return 1;
    }

    /**
     * 加载筛选数据
     */
    public void loadFilterData() {
        // Posts cid to the product type endpoint; failures are ignored, so the drawer keeps
        // whatever filterData already held.
        OkHttpUtils.post()
                .url(ApiEndpoints.productsTypeUrl)
                .addParams("cid", cid + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ClassLyListDataModel classLyListDataModel = com.alibaba.fastjson.JSON.parseObject(response, ClassLyListDataModel.class);
                        // Only code 0 updates the list; any other code leaves the drawer
                        // unchanged.
                        if (classLyListDataModel.getCode() == 0) {
                            List<ClassLyListDataModel.DataBean> data = classLyListDataModel.getData();
                            // Groups with more than six entries get setType(true); a group of 7 is
                            // flagged, a group of 6 keeps the parsed value.
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getList().size() > 6) {
                                    data.get(i).setType(true);
                                }
                            }
                            filterData.clear();
                            filterData.addAll(data);
                            filterAdapter.notifyDataSetChanged();
                        }
                    }

                });
    }

    /**
     * 获取价格排序状态
     * @return 0-未按价格排序 1、2-两种价格排序方向
     */
    public int getPriceSortState() {
        return priceSortState;
    }

    /**
     * 初始化控件
     */
    private void setupViews() {
        // Inflated once and reused by every dialog built in showFilterPopup, so selections kept in
        // the adapter survive closing and reopening the drawer.
        filterPopupView = View.inflate(this, R.layout.layout_classfy_list_popu, null);
        filterPopupView.findViewById(R.id.view_top).setOnClickListener(this);
        filterPopupView.findViewById(R.id.pop_tv_1).setOnClickListener(this);
        filterPopupView.findViewById(R.id.pop_tv_2).setOnClickListener(this);
        filterRecyclerView = filterPopupView.findViewById(R.id.mRecyclerView);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //去除刷新的闪动效果
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) filterRecyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        filterAdapter = new ClassLyListPopAdapter(R.layout.layout_classlylsit_recy_item, filterData,this);
        filterRecyclerView.setAdapter(filterAdapter);
        rootLayout = findViewById(R.id.linearLayout);
        comprehensiveSortText = findViewById(R.id.tv_1);
        salesSortText = findViewById(R.id.tv_2);
        priceSortText = findViewById(R.id.tv_3);
        priceSortLayout = findViewById(R.id.lin_3);
        priceSortIcon = findViewById(R.id.img_3);
        findViewById(R.id.lin_saixuan).setOnClickListener(this);
        setTitle(colTitle);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        headerImage = findViewById(R.id.iv_header_img);
        headerImage2 = findViewById(R.id.iv_header_img_2);
        headerImage.setOnClickListener(this);
        headerImage2.setOnClickListener(this);
        // 初始化排序控件
        comprehensiveSortText.setOnClickListener(this);
        salesSortText.setOnClickListener(this);
        priceSortLayout.setOnClickListener(this);
        // 初始化显示状态
        isDefaultSort = true;
        isSalesSort = false;
        priceSortState = 0;
        comprehensiveSortText.setTextColor(Color.parseColor("#f02b2b"));
        salesSortText.setTextColor(Color.parseColor("#666666"));
        priceSortText.setTextColor(Color.parseColor("#666666"));
        priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
    }

    /**
     * Any earlier dialog is dismissed and dropped before a new full-screen one is built around the
     * same filterPopupView and anchored to the right edge of rootLayout.
     */
    private void showFilterPopup() {
        if (filterPopup != null) {
            if (filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
            filterPopup = null;
        }
        filterPopup = new BottomDialog.BottomDialogBuilder(this)
                    .setView(filterPopupView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setAnimationStyle(R.style.anim_menu_rightbar)
                    .setFocusable(true)
                    .build();
        filterPopup.showAtLocation(rootLayout, Gravity.RIGHT, 0, 0);
    }


    /**
     * 确认筛选
     */
    private void confirmFilter() {
        // Walks every item of every group; groups [a(set), b] and [c(set)] yield [a, c].
        // filterPopup is non-null here because the confirm button only exists inside the drawer
        // that showFilterPopup opened.
        selectedItems.clear();
        List<ClassLyListDataModel.DataBean> data = filterAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getList().size(); j++) {
                if (data.get(i).getList().get(j).isType()) {
                    ClassLyListDataModel.DataBean.ListBean listBean = data.get(i).getList().get(j);
                    selectedItems.add(listBean);
                }
            }
        }
        if (filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        // The selected items travel in the event; nothing in the drawer is reset after confirming.
        MessageEvent messageEvent = new MessageEvent("set_filter_attr");
        messageEvent.setFilter_attr(selectedItems);
        org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
    }

    private void setupTabs() {
        tabLayout.addOnTabSelectedListener(this);
        ClassifyPagerAdapter pagerAdapter = new ClassifyPagerAdapter(getSupportFragmentManager());
        // A limit equal to the tab count keeps every page's fragment alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(classifyList.size()); // 缓存全部页面
        viewPager.setAdapter(pagerAdapter);
        // Creates one tab per page from getPageTitle, so it must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(initialPosition);
        tabLayout.getTabAt(initialPosition).select();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                // 综合排序 - 选中后变为默认排序
                if (isDefaultSort) {
                    return;
                }
                isDefaultSort = true;
                isSalesSort = false;
                priceSortState = 0;
                comprehensiveSortText.setTextColor(Color.parseColor("#f02b2b"));
                salesSortText.setTextColor(Color.parseColor("#666666"));
                priceSortText.setTextColor(Color.parseColor("#666666"));
                priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
                // "set_sort" carries no sort value; listeners must read the mode from getSortMode
                // or getPriceSortState.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("set_sort"));
                break;
            case R.id.tv_2:
                // 销量排序
                if (isSalesSort) {
                    return;
                }
                isDefaultSort = false;
                isSalesSort = true;
                priceSortState = 0;
                comprehensiveSortText.setTextColor(Color.parseColor("#666666"));
                salesSortText.setTextColor(Color.parseColor("#f02b2b"));
                priceSortText.setTextColor(Color.parseColor("#666666"));
                priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("set_sort"));
                break;
            case R.id.iv_header_img:
                //隐藏1  显示2
                headerImage.setVisibility(View.GONE);
                headerImage2.setVisibility(View.VISIBLE);
                MessageEvent messageEvent = new MessageEvent("set_item_type");
                messageEvent.setItemType(2);
                org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
                break;
            case R.id.iv_header_img_2:
                // Reverse of the case above: shows the first image and posts item type 1.
                headerImage.setVisibility(View.VISIBLE);
                headerImage2.setVisibility(View.GONE);
                MessageEvent messageEvent2 = new MessageEvent("set_item_type");
                messageEvent2.setItemType(1);
                org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent2);
                break;
            case R.id.lin_3:
                // Cycles 0 to 1, 1 to 2, then 2 back to 1; this button never returns to 0, only
                // tv_1 and tv_2 reset it.
                if (priceSortState == 0) {
                    priceSortState = 1;
                    priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_bottom));
                } else if (priceSortState == 1) {
                    priceSortState = 2;
                    priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_top));
                }else if (priceSortState == 2) {
                    priceSortState = 1;
                    priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_bottom));
                }
                isSalesSort = false;
                isDefaultSort = false;
                comprehensiveSortText.setTextColor(Color.parseColor("#666666"));
                salesSortText.setTextColor(Color.parseColor("#666666"));
                priceSortText.setTextColor(Color.parseColor("#f02b2b"));
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("set_sort"));
                break;
            case R.id.lin_saixuan:
                showFilterPopup();
                break;
            case R.id.view_top:
                // filterPopup is non-null here, since view_top is only reachable inside the
                // drawer.
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                break;
            case R.id.pop_tv_1:
                //清空选中
                for (int i = 0; i < filterAdapter.getData().size(); i++) {
                    filterAdapter.getData().get(i).setImg_type(0);
                    for (int i1 = 0; i1 < filterAdapter.getData().get(i).getList().size(); i1++) {

                        filterAdapter.getData().get(i).getList().get(i1).setType(false);
                    }
                }
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.pop_tv_2:
                confirmFilter();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes a value shared application-wide through MyApplication when this screen is
        // destroyed.
        MyApplication.listType = 2;
    }

    /**
     * ViewPager适配器
     */
    private class ClassifyPagerAdapter extends FragmentStatePagerAdapter {
        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page count follows classifyList, matching the tabs created in setupTabs.
            return classifyList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment for that subcategory's colId and replaces the
            // reference held in classifyListFragment.
            classifyListFragment = ClassifyListFragment.newInstance(classifyList.get(position).getColId());
            return classifyListFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return classifyList.get(position).getColTitle();
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // TabLayout选中回调：更新标题栏标题
        int position = tab.getPosition();
        // Changes the top bar title to the selected subcategory; topBar comes from BaseActivity
        // and is null-checked before use.
        GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean selectedItem = classifyList.get(position);
        if (topBar != null) {
            topBar.setTitle(selectedItem.getColTitle());
        }
        // Keeps the pager on the selected tab's page; when it is already there, the call leaves
        // the page unchanged.
        viewPager.setCurrentItem(position);
    }



    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // 未选中回调
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // 重复选中回调
    }

}
