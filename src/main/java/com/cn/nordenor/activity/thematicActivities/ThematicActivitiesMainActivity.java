/*
 * Hosts the tabbed pages of one thematic activity and builds them from the menu list the server
 * returns. initViews reads the intent extras, asks ThematicPresenter for the menus, wires the tab
 * bar and the pager to follow each other, and hides the page until data arrives. showThematicMenus
 * fills at most five tabs and sets the pager adapter, whose fragment for each position is fixed.
 * Then it jumps to the requested starting page. The presenter's disposables are cleared in
 * onDestroy.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.fragment.StrictSelect3Fragment;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.ThematicPresenter;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.ThematicView2;

import java.util.ArrayList;
import java.util.List;

public class ThematicActivitiesMainActivity extends BaseActivity implements ThematicView2 {

    private CommonTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private ThematicPresenter presenter;
    /**
     * One entry per tab shown, so at most five; it is only appended to and never cleared here.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * The full menu list from the server, not capped; the pager adapter reads titles from it by
     * position.
     */
    private List<ThematicMenuBean> menus = new ArrayList<>();
    private int activityId;
    /**
     * Forwarded unchanged to the home and strict-select pages.
     */
    private String prid;
    /**
     * The page index selected once the menus have loaded.
     */
    private int currentPos;
    private LinearLayout layoutParent;

    /**
     * All three values travel as intent extras; a missing "currentPos" falls back to 0, so the
     * first page opens.
     */
    public static Intent newIntent(Context context, int activityId, int currentPos, String prid) {
        Intent intent = new Intent(context, ThematicActivitiesMainActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("currentPos", currentPos);
        intent.putExtra("prid", prid);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thematic_activities_main;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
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
    protected void initViews(Bundle savedInstanceState) {
        activityId = getIntent().getIntExtra("activityId", 0);
        currentPos = getIntent().getIntExtra("currentPos", 0);
        prid = getIntent().getStringExtra("prid");
        presenter = new ThematicPresenter(this);
        // showThematicMenus uses tabLayout, viewPager and layoutParent, which are assigned after
        // this request is sent, so its response must arrive after initViews returns.
        loadingDialog.show();
        presenter.loadThematicMenu(activityId + "");
        initTabs();
        layoutParent = findViewById(R.id.ly_parent);
        // Stays hidden until a non-empty menu list arrives; a null or empty list leaves the screen
        // blank.
        layoutParent.setVisibility(View.GONE);
    }

    private void initTabs() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpage);
        viewPager.setNeedScroll(false);
        // A tab tap moves the pager, and the page listener below highlights the matching tab, so
        // the two stay in step in both directions.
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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Also fires for the setCurrentItem(currentPos) call in showThematicMenus, which
                // is how the starting tab gets highlighted.
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> result) {
        if (result != null && result.size() > 0) {
            layoutParent.setVisibility(View.VISIBLE);
            menus.clear();
            menus.addAll(result);
            // Example: 7 menus give 5 tabs and 5 pages, while `menus` keeps all 7.
            for (int i = 0; i < Math.min(result.size(), 5); i++) {
                ThematicMenuBean bean = result.get(i);
                String grayIcon = bean.getPicurl();
                String selectedIcon = bean.getSelectPicurl();
                // TabEntity takes the selected icon before the unselected one; both paths are
                // turned into full URLs by toOssUrl.
                tabEntities.add(new TabEntity(bean.getTitle(), UrlUtils.toOssUrl(selectedIcon), UrlUtils.toOssUrl(grayIcon)));
            }
            tabLayout.setTabData(tabEntities);
            viewPager.setAdapter(new ThematicPagerAdapter(getSupportFragmentManager()));
            // A limit at least as large as the page count keeps every fragment alive instead of
            // rebuilding it when the user moves away.
            viewPager.setOffscreenPageLimit(menus.size());
            // Example: currentPos 3 opens the all-columns page directly; the page listener then
            // selects tab 3.
            viewPager.setCurrentItem(currentPos);
        }
    }

    @Override
    public void showThematicGoods(ThematicGoodsBean result) {

    }

    @Override
    public void showThematicAll(ThematicAllBean result) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean result) {

    }

    @Override
    public void showThematicHome(ThematicHomeBean result) {

    }

    /**
     * An inner class so it can read the activity's `menus`, `activityId` and `prid` directly; its
     * count is capped at five, the same as the tab bar.
     */
    private class ThematicPagerAdapter extends FragmentStatePagerAdapter {

        public ThematicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return Math.min(menus.size(), 5);
        }

        @Override
        public Fragment getItem(int i) {
            String title = menus.get(i).getTitle();
            // The fragment type depends only on position, not on the menu's content. Only
            // positions 0–4 map to a fragment; any further menu gets no page. The title is used
            // only by the page at position 4.
            switch (i) {
                case 0:
                    return ThematicHomeFragment2.newInstance(activityId, prid);
                case 1:
                    return StrictSelect3Fragment.newInstance(prid, activityId, true);
                case 2:
                    return VideoFragment.newInstance(activityId, 0, null, 0, true);
                case 3:
                    return ThematicAllFragment.newInstance(activityId);
                case 4:
                    return ThematicMineFragment.newInstance(activityId, title);
                default:
                    break;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed into the uncapped `menus` list, so the titles line up with the tabs for
            // positions 0–4.
            return menus.get(position).getTitle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initViews never ran.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
