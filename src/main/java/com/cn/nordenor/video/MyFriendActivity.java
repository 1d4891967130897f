/*
 * Two tabs backed by a ViewPager: index 0 shows the friend list and index 1 shows the add-friend
 * page. initViews reads the starting tab from the "position" extra set by newIntent, then initTabs
 * builds the tab entries and the pager adapter. Listeners keep the tab strip and the pager in sync
 * in both directions, and the back button finishes the activity.
 */
package com.cn.nordenor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MyFriendActivity extends BaseActivity {
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The length of this array sets the tab count, the pager page count and the offscreen limit,
     * so a title added here also needs a case in getItem.
     */
    private String[] titles=new String[]{"朋友列表","发现朋友"};
    private ArrayList<CustomTabEntity> tabEntities=new ArrayList<>();
    /**
     * Starting tab index, taken from the intent and 0 when the extra is absent.
     */
    private int position;

    private void initTabs() {
        tabLayout= findViewById(R.id.tabs);
        // Cleared first so that a second call does not append duplicate tabs.
        tabEntities.clear();
        for (int i=0;i<titles.length;i++) {
            tabEntities.add(new TabEntity(titles[i],0,0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager=findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // With two pages, a limit of 2 keeps the page that isn't shown alive instead of destroying
        // and recreating it on each switch.
        viewPager.setOffscreenPageLimit(titles.length);
        // Tab taps move the pager. The page listener below moves the tab strip when the user
        // swipes.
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
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Both are set explicitly because setCurrentItem does not fire onPageSelected when the
        // pager is already on that page, for example at position 0.
        tabLayout.setCurrentTab(position);
        viewPager.setCurrentItem(position);
    }

    /**
     * position is the tab index to open, 0 for the friend list or 1 for the add-friend page.
     */
    public static Intent newIntent(Context context,int position){
        Intent intent=new Intent(context,MyFriendActivity.class);
        intent.putExtra("position",position);
        return  intent;
    }
    /**
     * The state adapter creates pages through getItem with new fragment instances and saves their
     * state when they are removed.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm){ super(fm); }
        @Override
        public Fragment getItem(int position) {
            // Only index 1 maps to the add-friend page. Every other index, including 0, yields the
            // friend list.
            if(position==1){
                return AddFriendFragment.newInstance();
            }else {
                return FriendListFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.app_bg;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
         // Read before initTabs because initTabs ends by selecting this tab.
         position=getIntent().getIntExtra("position",0);
        initTabs();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }
}
