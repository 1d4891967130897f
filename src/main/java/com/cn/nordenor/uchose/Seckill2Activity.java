/*
 * Shows a flash-sale page made of category tabs over a ViewPager of Seckill2Fragment pages, a
 * horizontal strip of visitor pictures and a visitor count. initViews reads the activity id,
 * creates a HomePresenter3 with this activity as its view, requests categories with "1" and, if a
 * user id is stored, records a visit. Responses come back through the ShopFunctionView methods,
 * and only showClassifies, showAccessRecords and showAddAccessRecordResult act on them here.
 * showClassifies builds the pager, and a successful visit record leads to showAccessRecords
 * filling the picture strip. The toolbar background fades in as the app bar collapses.
 */
package com.cn.nordenor.uchose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.BargainPicListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.presenter.HomePresenter3;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.ShopFunctionView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Seckill2Activity extends BaseActivity implements ShopFunctionView, View.OnClickListener {
    /**
     * Stores the id under the key "activityId", which initViews reads back with a default of 0.
     */
    public static Intent newIntent(Context context, int activityId) {
        Intent intent = new Intent(context, Seckill2Activity.class);
        intent.putExtra("activityId", activityId);
        return intent;
    }

    private HomePresenter3 presenter;
    private FeedbackPopup feedbackPopup;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Set in showClassifies before the pager adapter is created; ClassifyPagerAdapter reads it by
     * position, and its size includes the prepended recommendation tab.
     */
    private List<UclassifyBean> classifies;
    private int activityId;

    private RecyclerView recyclerView;
    private BargainPicListAdapter adapter;
    private TextView totalText;

    /**
     * Links tabs and pager in both directions: selecting a tab moves the pager, and swiping the
     * pager moves the tab. It must run before showClassifies, which uses both fields, so initViews
     * calls it before loadClassifies.
     */
    private void setupTabs() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpage);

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

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> response) {

    }

    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> response) {
        // Code 0 means success; any other code only shows the response message in a toast.
        if (response.getCode() == 0) {
            BargainRecordBean bean = response.getData();
            // With no data the method returns early, so the count text keeps its previous value.
            if (bean == null)
                return;
            List<BargainRecordBean.ImglistBean> allList = bean.getImglist();
            List<String> pics = new ArrayList<>();
            // A null or empty picture list leaves the adapter's previous pictures in place, but
            // the count text below is still updated.
            if (allList != null && allList.size() > 0) {
                for (int i = 0; i < allList.size(); i++) {
                    pics.add(allList.get(i).getPicurl());
                }
                // Reverses the server order, so a list [a, b, c] becomes [c, b, a] and the last
                // picture gets adapter position 0.
                Collections.reverse(pics);
                adapter.setNewData(pics);
                // This method runs again after every successful showAddAccessRecordResult, so the
                // decoration is added only the first time to avoid stacking offsets.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Every item except the last adapter position gets a negative left
                            // offset of 6dp, so neighbouring pictures overlap. The last index is
                            // read from the adapter's data at layout time, so it follows any later
                            // setNewData.
                            if (parent.getChildLayoutPosition(view) != adapter.getData().size() - 1) {
                                // 不是最后一个
                                outRect.left = QMUIDisplayHelper.dp2px(Seckill2Activity.this, -6);
                            }
                        }
                    });
                }
            }
            totalText.setText(bean.getTotal() + "人正在享受限时爆款专属优惠");
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> response) {
        // On success, the record pictures are reloaded with "0", which runs showAccessRecords
        // again.
        if (response.getCode() == 0) {
            presenter.loadAccessRecords("0");
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showChooseProduct(BaseResponse<UchooseProductBean> response) {

    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> response) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> response) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> response) {

    }

    @Override
    public void showClassifies(BaseResponse<List<UclassifyBean>> response) {
        // Code 0 means success; any other code only shows the response message in a toast.
        if (response.getCode() == 0) {
            classifies = response.getData();
            // A null or empty category list leaves the pager without an adapter, so no tabs or
            // pages appear and no message is shown.
            if (classifies != null && classifies.size() > 0) {
                // 在首位添加今日推荐tab
                UclassifyBean bean = new UclassifyBean();
                bean.setColTitle("今日推荐");
                bean.setColId(0);
                // Inserting at index 0 with colId 0 shifts every server category by one, so the
                // server's first category becomes tab 1 and page 0 loads with colId "0".
                classifies.add(0, bean);
                viewPager.setAdapter(new ClassifyPagerAdapter(getSupportFragmentManager()));
                // The limit equals the page count, so with five tabs every page stays alive once
                // it has been created.
                viewPager.setOffscreenPageLimit(classifies.size());
                // Called after the adapter is set, so the tab titles come from
                // ClassifyPagerAdapter.getPageTitle.
                tabLayout.setViewPager(viewPager);
                tabLayout.setCurrentTab(0);
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showRegions(BaseResponse<List<UAddressBean>> response) {

    }

    @Override
    public void showFilteredProducts(HomeProductsModel model) {

    }

    @Override
    public void showBrandProducts(BaseResponse<PromotionBean> response) {

    }

    @Override
    public void showWalkProducts(BaseResponse<StraightDownBean> response) {

    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill2;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Falls back to 0 when the intent was not built by newIntent.
        activityId = getIntent().getIntExtra("activityId", 0);

        presenter = new HomePresenter3(this);

        setupTabs();

        Toolbar mToolbar = findViewById(com.luck.picture.lib.R.id.toolbar);
        AppBarLayout mAppBarLayout = findViewById(R.id.appBarLayout);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float collapsed = Math.abs(verticalOffset * 1.0f);
                // The alpha runs from 0 when the bar is expanded to 1 when it is fully collapsed;
                // for example, an offset of -150 with a scroll range of 300 gives 0.5.
                float alpha =  collapsed / appBarLayout.getTotalScrollRange();
                mToolbar.setBackgroundColor(UiHelper.withAlpha(getResources().getColor(R.color.color_f92b30), alpha));
            }

        });

        loadingDialog.show();
        // 加载分类
        presenter.loadClassifies("1");

        recyclerView = (RecyclerView) findViewById(R.id.rv_pic);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The third argument reverses the layout, which works together with Collections.reverse in
        // showAccessRecords.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter and recyclerView must exist before addAccessRecord, because its success path
        // reloads records into them.
        adapter = new BargainPicListAdapter(this, QMUIDisplayHelper.dp2px(this, 20));
        recyclerView.setAdapter(adapter);
        totalText = (TextView) findViewById(R.id.tv_enjoy_count);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        // Built once here and shown by the more button in onClick.
        feedbackPopup = new FeedbackPopup(this, mAppBarLayout, 1);

        String userId = UserPrefs.getUserId();
        // The access record is only added when a user id is stored; otherwise
        // showAddAccessRecordResult is never reached and no records are loaded from here.
        if (!TextUtils.isEmpty(userId)) {
            presenter.addAccessRecord("1", userId);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id: the back icon finishes the activity, the more icon shows the
        // popup, and other ids are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
        }
    }

    /**
     * Creates one Seckill2Fragment per entry in classifies, passing the activity id and the
     * category id, and uses each entry's title as the tab label.
     */
    private class ClassifyPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return classifies.size();
        }

        @Override
        public Fragment getItem(int position) {
            int colId = classifies.get(position).getColId();
            // The int category id is passed as a string, so colId 12 becomes "12".
            return Seckill2Fragment.newInstance(activityId, colId + "");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return classifies.get(position).getColTitle();
        }
    }
}
