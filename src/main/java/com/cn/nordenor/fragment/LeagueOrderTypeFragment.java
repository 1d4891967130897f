/*
 * Builds a five-tab order screen in which each tab holds a LeagueOrderFragment for the same
 * orderType and that tab's index. Two listeners keep the tab strip and the ViewPager in step:
 * selecting a tab moves the pager, and swiping the pager highlights the tab. titles drives the tab
 * labels, the page count and the page titles, so adding a title adds a page.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class LeagueOrderTypeFragment extends BaseFragment {
  private String[] titles = {"全部", "已付款", "已收货", "已结算", "已失效"};
  private CommonTabLayout tabLayout;
  private ViewPager viewPager;
  private int orderType;

  /**
   * Filled from titles in setupTabs, one entry per title.
   */
  private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

  public static LeagueOrderTypeFragment newInstance(int orderType) {
    LeagueOrderTypeFragment fragment = new LeagueOrderTypeFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("ordertype", orderType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void initViews(View v) {
    orderType = getArguments().getInt("ordertype");

    setupTabs(v);

  }

  private void setupTabs(View v) {
    tabLayout = v.findViewById(R.id.tabs);
    for (int i = 0; i < titles.length; i++) {
      tabEntities.add(new TabEntity(titles[i], 0, 0));
    }
    tabLayout.setTabData(tabEntities);

    viewPager = (ViewPager) v.findViewById(R.id.viewpage);
    viewPager.setAdapter(new OrderTypePagerAdapter(getChildFragmentManager()));
    // A limit equal to the tab count keeps all five pages alive, so switching tabs does not
    // destroy and recreate them.
    viewPager.setOffscreenPageLimit(titles.length);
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
      public void onPageSelected(int position) {
        tabLayout.setCurrentTab(position);
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {

      }

      @Override
      public void onPageScrollStateChanged(int arg0) {

      }
    });
    // The pager and the tab strip both start on the first tab, so they agree before any listener
    // fires.
    viewPager.setCurrentItem(0);
    tabLayout.setCurrentTab(0);
  }

  @Override
  protected int getContentViewId() {
    return 0;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_league_order_type;
  }

  private class OrderTypePagerAdapter extends FragmentStatePagerAdapter {

    public OrderTypePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int i) {
      // The page index becomes the child's position argument, which the child sends with every
      // order request.
      return LeagueOrderFragment.newInstance(orderType, i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }

    @Override
    public int getCount() {
      return titles.length;
    }

  }
}
