/*
 * Shows the league home screen as a tab strip over a pager, with one page of products per
 * category. Categories are requested from CategoryPresenter in initViews and arrive in
 * showCategoryList, which inserts an extra first category with id 0 and then attaches a pager
 * adapter that builds a LeagueHomeFragment for each entry. Two listeners keep the selected tab and
 * the visible page in step. The rule button shows a loading dialog and asks LeaguePresenter for
 * the rules; the reply comes back in showRule, which shows them in a popup anchored to that
 * button.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.CommissionRecordBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.IncomeBean;
import com.cn.nordenor.bean.LeagueShareBean;
import com.cn.nordenor.bean.LeagueWithdrawBean;
import com.cn.nordenor.bean.RuleBean;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.bean.WithdrawBean;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.presenter.LeaguePresenter;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.RulePopupWindow;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.CategoryView;
import com.cn.nordenor.view2.LeagueView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

/**
 * 类描述:同盟首页
 */
public class LeagueHomeActivity extends BaseActivity implements View.OnClickListener, CategoryView, LeagueView {

    private ViewPager viewPager;
    /**
     * Filled only by showCategoryList and read by CategoryPagerAdapter; the adapter is attached
     * only after this list holds at least one entry, so its null state is never read.
     */
    private List<ClassifyBean.ListBeanXX> categories;
    private SlidingTabLayout tabLayout;
    /**
     * Kept as a field because onClick uses it for the rule request; the category presenter is
     * needed only once, inside initViews.
     */
    private LeaguePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_league_home;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    /**
     * Only looks up the views and links them in both directions: tapping a tab moves the pager,
     * and swiping the pager selects the tab. No adapter is set here, so the pager stays empty
     * until categories arrive.
     */
    private void initTabs() {
        tabLayout = findViewById(R.id.tabs);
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

    public static Intent newIntent(Context context) {
        return new Intent(context, LeagueHomeActivity.class);
    }

    @Override
    public void showRule(BaseResponse<RuleBean> result) {
        // A code of 0 counts as success; any other code shows the server message as a toast. A
        // success with null data does nothing at all.
        if (result.getCode() == 0) {
            RuleBean dataBean = result.getData();
            if (dataBean != null) {
                String title = dataBean.getInfoTitle();
                String content = dataBean.getInfoContent();
                RulePopupWindow rulePopupWindow = new RulePopupWindow(this, title, content);
                rulePopupWindow.show(findViewById(R.id.btn_rule));
            }
        }else {
            ToastUtil2.showToast(result.getMsg());
        }
    }

    @Override
    public void showCategoryList(ClassifyBean bean) {
        if (bean == null) {
            return;
        }
        categories = bean.getList();
        // A null or empty list returns before any adapter is set, so the screen keeps an empty
        // pager with no tabs.
        if(categories == null || categories.size() <= 0){
            return;
        }

        // Adds a synthetic category with id 0 at position 0. For example, three server categories
        // become four tabs, and the server ones move to positions 1 to 3. The fragment at position
        // 0 asks for the featured filter.
        ClassifyBean.ListBeanXX featured = new ClassifyBean.ListBeanXX();
        featured.setColTitle("精选");
        featured.setColId(0);
        categories.add(0,featured);

        viewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));
        // Sets the limit to the page count, so once a category page is created the pager keeps it
        // alive instead of destroying it off screen.
        viewPager.setOffscreenPageLimit(categories.size());
        // The adapter is set first, so the tab strip has pages and titles to read when it is
        // attached.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);

    }

    /**
     * The tabs are looked up in initTabs before categories are requested, because showCategoryList
     * uses viewPager and tabLayout.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        presenter = new LeaguePresenter(this);
        CategoryPresenter categoryPresenter = new CategoryPresenter(this);
        ((ImageView)findViewById(R.id.iv_back)).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        initTabs();
        categoryPresenter.loadCategories();
        QMUIRoundButton btnRule = findViewById(R.id.btn_rule);
        btnRule.setChangeAlphaWhenPress(true);
        btnRule.setOnClickListener(this);
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    /**
     * The remaining LeagueView callbacks do nothing here; fetchRule is the only LeaguePresenter
     * request this activity makes.
     */
    @Override
    public void showBindResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showLeagueProducts(BaseResponse<HomeActivitisListBean> result) {

    }

    @Override
    public void showLeagueEnrolledProducts(BaseResponse<GroupBookingBean> result) {

    }

    @Override
    public void showWithdrawPageInfo(BaseResponse<WithdrawBean> result) {

    }

    @Override
    public void showLeagueOrders(BaseResponse<UserOrderBean> result) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showShareInfo(BaseResponse<LeagueShareBean> result) {

    }

    @Override
    public void showWithdrawResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showIncome(BaseResponse<IncomeBean> result) {

    }

    @Override
    public void showCommissionRecords(BaseResponse<CommissionRecordBean> result) {

    }

    @Override
    public void showWithdrawRecords(BaseResponse<LeagueWithdrawBean> result) {

    }

    @Override
    public void showLeagueEnrollableProducts(BaseResponse<GroupBookingBean> result) {

    }

    /**
     * Serves one page per entry in categories and takes each tab title from that entry's title.
     */
    private class CategoryPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Passes both the position and the category id; the fragment uses position 0 to
            // request featured products and the id as the category filter.
            return LeagueHomeFragment.newInstance(position, categories.get(position).getColId());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getColTitle();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_search: {
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.btn_rule: {
                // The dialog is shown before the request is sent; the reply arrives in showRule.
                loadingDialog.show();
                // Sends a fixed rule identifier.
                presenter.fetchRule("3393");
            }
            break;
        }
    }
}
