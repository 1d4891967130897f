/*
 * Shows the user's collections in two non-swipeable tabs, goods and content, each its own
 * fragment, under a top bar whose right-side text toggles an edit mode. Each tap on that text
 * flips isEditMode, relabels the button and posts an EventBus MessageEvent keyed
 * "even_collect_edit" that carries the new state. This class does not enter or leave editing
 * itself; that is left to whatever receives the event.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.CollectionArticleFragment;
import com.cn.nordenor.fragment.CollectionGoodsFragment;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class MyCollectionActivity extends BaseActivity {

    private String[] tabTitles = {"商品", "内容"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private NoScrollViewPager viewPager;
    /**
     * Starts false, so the first tap on the right text turns edit mode on.
     */
    private boolean isEditMode;

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的收藏";
    }


    /**
     * @return 是否显示右侧文字
     */
    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }

    @Override
    protected int getRightTextColor() {
        // The white color is read from the picture library's resource class rather than from this
        // app's own resources.
        return this.getResources().getColor(com.luck.picture.lib.R.color.white);
    }

    /**
     * @return 右侧文字
     */
    @Override
    protected String getRightText() {
        return "管理";
    }

    public static Intent getStartIntent(Context context){
        Intent intent = new Intent(context, MyCollectionActivity.class);
        return intent;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTabs();
    }

    private void initTabs() {
        final CommonTabLayout tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager = findViewById(R.id.viewPager);
        // Swiping is turned off, so only tab taps change the page.
        viewPager.setNeedScroll(false);
        MyCollectionPagerAdapter adapter = new MyCollectionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Both fragments stay alive, so an edit event posted while one tab is showing can also
        // reach the other tab's fragment, if it subscribes.
        viewPager.setOffscreenPageLimit(tabTitles.length);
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
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Each tap alternates the mode: false becomes true, then true becomes false.
        isEditMode = !isEditMode;
        if (isEditMode) {
            // While editing, the button reads "完成"; leaving edit mode restores the "管理" label from
            // getRightText.
            getRightTextButton().setText("完成");
        }else {
            getRightTextButton().setText("管理");
        }
        // Subscribers match the key string exactly, so changing it here means changing it wherever
        // the event is handled.
        MessageEvent event = new MessageEvent("even_collect_edit");
        event.setaBoolean(isEditMode);
        EventBus.getDefault().post(event);
    }

    private class MyCollectionPagerAdapter extends FragmentStatePagerAdapter {

        public MyCollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the goods tab; every other position gets the content fragment.
            if (position == 0) {
                return CollectionGoodsFragment.newInstance();
            } else {
                return CollectionArticleFragment.newInstance();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
