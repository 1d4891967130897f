/*
 * Hosts the points mall screen, with one product page per category. initViews registers with
 * EventBus, wires the tab strip and pager, then asks CategoryPresenter for categories;
 * initTabAndPager must run first because showCategoryList uses viewPager and tabLayout. When
 * showCategoryList gets a non-empty list, it puts an extra 全部 entry with id 0 in front and builds
 * the pager. Each page is an IntegralMallFragment made from that entry's id. Fragments post the
 * user's points as a MessageEvent, which renfreshData writes into the header text. onDestroy
 * undoes the registration and clears the presenter's disposables.
 */
package com.cn.nordenor.activity.integral;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.CategoryView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分商城
 */
public class IntegralMallActivity extends BaseActivity implements CategoryView {
    private TextView pointsText;
    private FeedbackPopup feedbackPopup;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The pager adapter reads this field directly for its page count, titles and category ids, so
     * once pages exist, index 0 is the added 全部 entry.
     */
    private List<ClassifyBean.ListBeanXX> categories;
    private CategoryPresenter presenter;

    //======================= 分类 ================

    private void initTabAndPager() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);
        // Tabs and pager update each other both ways, so a tap on a tab and a swipe of the pager
        // stay in step.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public void onTabReselect(int index) {

            }

            @Override
            public void onTabDouble(int index) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

            }
        });
    }

    @Override
    public void showCategoryList(ClassifyBean classifyBean) {
        // A null result or an empty list leaves the pager without an adapter, so the screen shows
        // no pages.
        if (classifyBean == null) {
            return;
        }
        categories = classifyBean.getList();
        if (categories != null && categories.size() > 0) {
            // The list from the bean is changed in place. For example, 3 returned categories
            // become 4 tabs: 全部 with id 0, then the three in their returned order.
            ClassifyBean.ListBeanXX all = new ClassifyBean.ListBeanXX();
            all.setColTitle("全部");
            all.setColId(0);
            categories.add(0, all);
            viewPager.setAdapter(new IntegralMallPagerAdapter(getSupportFragmentManager()));
            // The offscreen limit equals the page count, so every page stays attached rather than
            // being torn down as the user moves between far-apart tabs.
            viewPager.setOffscreenPageLimit(categories.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The registration is needed so that renfreshData receives points events, and onDestroy
        // pairs it with an unregister.
        EventBus.getDefault().register(this);

        pointsText = findViewById(R.id.tv_poins);
        presenter = new CategoryPresenter(this);

        // The popup is built once here and shown by onMoreClick whenever the top bar's more button
        // is pressed.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);

        initTabAndPager();
        presenter.loadCategories();
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        feedbackPopup.show();
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected String getTopBarTitle() {
        return "积分商城";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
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
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    /**
     * This runs on the main thread because it writes to a TextView. Only the
     * refresh_strict_regist_points type changes the text; for example, a count of 350 shows "积分
     * 350".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        String type = event.getType();
        if (type.equals("refresh_strict_regist_points")) {
            pointsText.setText("积分 " + event.getCount());
        }
    }


    /**
     * Pages are made one per entry of categories, and each gets that entry's colId as its category
     * id.
     */
    private class IntegralMallPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public IntegralMallPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return IntegralMallFragment.newInstance(categories.get(position).getColId());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getColTitle();
        }
    }

}
