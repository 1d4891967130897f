/*
 * Shows one category's points products in a two-column grid, with sort tabs, a min/max points
 * filter, pull-to-refresh and paged load-more. Every request goes through loadIntegralProduct with
 * the fragment's current fields: category id, keyword, sort type and order, points range, page
 * number and page size. The presenter's result arrives in showIntegralProduct, which replaces the
 * grid when pageNo is 1 and appends otherwise. The first non-null response also posts rank_points
 * to the host activity over EventBus. onLazyLoad makes the first request and relies on initViews
 * having created the presenter and adapter.
 */
package com.cn.nordenor.activity.integral;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.IntragleProductAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.IntegralProductBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.presenter.IntegralProductPresenter;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.IntegralProductView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntegralMallFragment extends BaseFragment implements IntegralProductView {
    private IntegralProductPresenter mallPresenter;
    private SmartRefreshLayout refreshLayout;
    private CommonTabLayout sortTabLayout;
    private IntragleProductAdapter productAdapter;
    //筛选条件
    private int minPoints; //筛选的最小积分
    private int maxPoints; //筛选的最大积分
    //分页信息
    private int pageNo = 1;
    /**
     * It is kept as a String because it goes straight into the presenter call.
     */
    private String pageSize = "20";
    //分类id
    private int categoryId;
    //积分是否已通知页面
    private boolean pointsLoaded;
    //无数据时的空视图
    private View emptyView;
    //排序信息
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private String[] tabTitles = {"综合", "销量", "积分 "};
    /**
     * It follows the selected tab index plus one: 1, 2 or 3.
     */
    private int sortType = 1; //默认排序
    private String sortOrder = "desc"; //默认顺序
    private String keyword = ""; //关键词

    //====================== 筛选 ====================
    private void reloadData() {
        // Going back to page 1 makes the response replace the grid. Pull-to-refresh, tab selection
        // and the search key on either points box all use this.
        pageNo = 1;
        mallPresenter.loadIntegralProduct(UserPrefs.getUserId(), categoryId + "", keyword, sortType + "", sortOrder,
                minPoints + "", maxPoints + "", pageNo + "", pageSize);
    }

    /**
     * The category id is stored under "pid" in the arguments, which initViews reads back.
     * Arguments are restored with the fragment when it is recreated.
     */
    public static IntegralMallFragment newInstance(int pid) {
        IntegralMallFragment fragment = new IntegralMallFragment();
        Bundle args = new Bundle();
        args.putInt("pid", pid);
        fragment.setArguments(args);
        return fragment;
    }

    //初始化排序
    private void initTabs(View rootView) {
        tabEntities.add(new TabEntity(tabTitles[0], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[1], 0, 0));
        // Only the third (points) tab carries sort-direction icons.
        tabEntities.add(new TabEntity(tabTitles[2], R.drawable.img_paixu_top, R.drawable.img_paixu));

        sortTabLayout = rootView.findViewById(R.id.tabs);
        sortTabLayout.setTabData(tabEntities);
        sortTabLayout.setIconGravity(Gravity.RIGHT);

        sortTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        sortType = 1;
                        break;
                    case 1:
                        sortType = 2;
                        break;
                    case 2:
                        sortType = 3;
                        break;
                }

                // Selecting the last tab starts it at ascending and sets sortDesc, so its next
                // reselect switches to descending. Every other tab always uses desc.
                if (position == sortTabLayout.getTabCount() - 1) {
                    sortDesc = true;
                    sortOrder = "asc";
                    reloadData();
                } else {
                    sortDesc = false;
                    sortOrder = "desc";
                    reloadData();
                }

            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting toggles direction only on the last tab. Trace: select gives asc with
                // sortDesc true; reselect gives the down icon with desc and sortDesc false;
                // another reselect gives the up icon with asc.
                if (position == sortTabLayout.getTabCount() - 1) {
                    //最后一个Tab被重选的次数，奇数显示降序状态(箭头向下)，偶数显示升序(箭头向上)
                    ImageView imageView = sortTabLayout.getIconView(position);
                    if (sortDesc) {
                        //降序排列
                        imageView.setImageResource(R.drawable.img_paixu_bottom);
                        sortOrder = "desc";
                    } else {
                        //升序排列
                        imageView.setImageResource(R.drawable.img_paixu_top);
                        sortOrder = "asc";
                    }

                    sortDesc = !sortDesc;
                    loadingDialog.show();
                    // This is the same request as reloadData, but it also shows the loading
                    // dialog.
                    pageNo = 1;
                    mallPresenter.loadIntegralProduct(UserPrefs.getUserId(),
                            "" + categoryId, keyword, "" + sortType, sortOrder, "" + minPoints, "" + maxPoints, "" + pageNo, pageSize);
                }
            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        sortTabLayout.setCurrentTab(0);
    }

    /**
     * When true, the next reselect of the points tab switches to descending order.
     */
    private boolean sortDesc = false;

    @Override
    public void showIntegralProduct(IntegralProductBean bean) {

        // A null response only shows a toast. The grid and pageNo are left as they were.
        if (bean == null) {
            ToastUtil2.showToast("获取数据失败!");
            return;
        }

        // Only the first non-null response on this fragment instance posts the points, so later
        // pages and refreshes do not post again.
        if (!pointsLoaded) {
            int rank_points = bean.getRank_points();
            MessageEvent messageEvent = new MessageEvent("refresh_strict_regist_points");
            messageEvent.setCount(rank_points);
            EventBus.getDefault().post(messageEvent);
            pointsLoaded = true;
        }

        List<IntegralProductBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                productAdapter.setNewData(list);
            } else {
                productAdapter.addData(list);
            }
            productAdapter.loadMoreComplete();
        } else {
            // An empty first page clears the grid and shows the shared empty view. An empty later
            // page calls loadMoreEnd to stop further load-more requests.
            if (pageNo == 1) {
                productAdapter.setNewData(null);
                productAdapter.setEmptyView(emptyView);
            } else {
                productAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void initViews(View rootView) {
        // This needs arguments set by newInstance, since getInt is called on them directly.
        categoryId = getArguments().getInt("pid");
        mallPresenter = new IntegralProductPresenter(this);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();
            }
        });

        // It is inflated once with no parent and reused for every empty first page.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        RecyclerView recyclerView = rootView.findViewById(R.id.rv_list);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        productAdapter = new IntragleProductAdapter(getContext());

        productAdapter.setHeaderAndEmpty(true);
        // Item spacing is 10dp, converted to pixels for this device.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), productAdapter.getHeaderLayoutCount(), false, 1));

        recyclerView.setAdapter(productAdapter);
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is raised before the request, so the response is appended. For example,
                // after page 1 the next scroll to the end fetches page 2.
                pageNo++;
                mallPresenter.loadIntegralProduct(UserPrefs.getUserId(),
                        "" + categoryId, keyword, "" + sortType, sortOrder, "" + minPoints, "" + maxPoints, "" + pageNo, pageSize);
            }
        }, recyclerView);

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's productid and points string go to the details screen as "id"
                // and "points".
                IntegralProductBean.ListBean proBean = productAdapter.getData().get(position);
                int productid = proBean.getProductid();
                String points = proBean.getPoints();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productid);
                intent.putExtra("points", points);
                startActivity(intent);
            }
        });

        //初始化排序
        initTabs(rootView);

        //最小积分筛选
        EditText editMin = rootView.findViewById(R.id.edit_min);
        TextWatcher minTextWatchr = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only stores the bound: empty text becomes 0, and "150" becomes 150. No
                // request is sent until the search key is pressed.
                String currentValue = editMin.getText().toString();
                if (TextUtils.isEmpty(currentValue)) {
                    minPoints = 0;
                } else {
                    minPoints = Integer.valueOf(currentValue);
                }
            }
        };

        editMin.addTextChangedListener(minTextWatchr);
        editMin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action hides the keyboard and reloads from page 1. Returning
                // true consumes that action, and other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ClipboardKeyboardUtils.hideKeyboard(getContext(), editMin);
                    reloadData();
                    return true;
                }
                return false;
            }
        });

        EditText editMax = rootView.findViewById(R.id.edit_max);
        TextWatcher maxTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This works like the minimum box: empty text becomes 0, and the value is used on
                // the next reload.
                String currentValue = editMax.getText().toString();
                if (TextUtils.isEmpty(currentValue)) {
                    maxPoints = 0;
                } else {
                    maxPoints = Integer.valueOf(currentValue);
                }
            }
        };

        editMax.addTextChangedListener(maxTextWatcher);
        editMax.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ClipboardKeyboardUtils.hideKeyboard(getContext(), editMax);
                    reloadData();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // The first load uses whatever the fields hold at this point, normally page 1, sort type
        // 1, desc order and an empty keyword.
        mallPresenter.loadIntegralProduct(UserPrefs.getUserId(),
                "" + categoryId, keyword, "" + sortType, sortOrder, "" + minPoints, "" + maxPoints, "" + pageNo, pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // When loading finishes, the pull-to-refresh animation is also stopped, so the header does
        // not keep spinning.
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_mall;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }


}
