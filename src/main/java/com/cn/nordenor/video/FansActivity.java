/*
 * Shows a user's social lists as pages in a ViewPager that is kept in step with a tab strip.
 * initViews reads the start tab, nickname and user id from the Intent built by createIntent.
 * setupViewPager then picks two tab titles when that id matches the signed-in user and three
 * otherwise, and FansPagerAdapter maps each page index to a fragment for that id. The titles array
 * is shared state: its length sets both the tab count and the page count, so it must be chosen
 * before the adapter is attached.
 */
package com.cn.nordenor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class FansActivity extends BaseActivity {

    /**
     * These are default titles only; setupViewPager replaces them before any tab or page is built.
     */
    private String[] titles = {"\u5173\u6ce8", "\u7c89\u4e1d"};
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Index of the tab to open first, taken from the "position" extra and 0 when absent.
     */
    private int position;
    private String nickname;
    private String userId;

    public static Intent createIntent(Context context, int position, String nickname, String userId) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("nickname", nickname);
        intent.putExtra("userid", userId);
        return intent;
    }

    @Override
    protected String getTopBarTitle() {
        // A missing nickname gives an empty title rather than null.
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }
    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", 0);
        nickname = getIntent().getStringExtra("nickname");
        userId = getIntent().getStringExtra("userid");
        setupViewPager();
    }

    private void setupViewPager() {
        // The user's own profile gets two tabs and anyone else's gets three, so page index 2
        // exists only when viewing another user.
        if (UserPrefs.getUserId().equals(userId)) {
            titles = new String[]{"\u5173\u6ce8", "\u7c89\u4e1d"};
        } else {
            titles = new String[]{"\u5173\u6ce8", "\u7c89\u4e1d","\u63a8\u8350\u5173\u6ce8"};
        }
        tabLayout = findViewById(R.id.tabs);
        // Cleared so that the entity list holds exactly one entry per chosen title.
        tabEntities.clear();
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(
                    new TabEntity(
                            titles[i],
                            0,
                            0
                    )
            );
        }
        tabLayout.setTabData(tabEntities);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FansPagerAdapter(getSupportFragmentManager()));
        // The limit equals the page count (2 or 3), so every page stays alive and switching tabs
        // does not rebuild fragments.
        viewPager.setOffscreenPageLimit(titles.length);
        // Tab taps move the pager, and the page listener below moves the tab, so either way of
        // switching leaves both on the same index.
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
        // The start index is applied to both views after the adapter is set. A value of 2 has a
        // page only when three titles were chosen.
        tabLayout.setCurrentTab(position);
        viewPager.setCurrentItem(position);
    }

    /**
     * The page count follows the titles array and is read each time the pager asks for it.
     */
    private class FansPagerAdapter extends FragmentStatePagerAdapter {

        public FansPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }


        @Override
        public Fragment getItem(int position) {
            // Page 0 is AttentionListFragment, 1 is FansFragment and 2 is RecommendFansFragment.
            // Any other index falls back to FansFragment.
            switch (position) {
                case 1:
                    return FansFragment.newInstance("" + userId);
                case 0:
                    return AttentionListFragment.newInstance("" + userId);
                case 2:
                    return RecommendFansFragment.newInstance(userId);
                default:
                    return FansFragment.newInstance("" + userId);
            }
        }
    }

}
