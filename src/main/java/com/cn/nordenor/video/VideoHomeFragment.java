/*
 * Builds the video home screen. A title bar has profile, record and search buttons, above a
 * two-tab pager of HomeVideoFragment pages. The tabs and pager are built in onLazyLoad from the
 * root view saved in initViews, not when the view is created. The tab bar and pager listeners each
 * move the other, so the selected tab and the page stay in step. Every visibility hint is posted
 * on EventBus as "refresh_change_play_status", carrying the visibility flag.
 */
package com.cn.nordenor.video;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.FragmentNoCachePagerAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.video.record.TCVideoRecordActivity;
import com.cn.nordenor.video.search.VideoSearchActivity;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoHomeFragment extends BaseFragment implements View.OnClickListener {
    private CommonTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * The order of the titles must match the order of the fragments added in initTabsAndPager.
     */
    private String[] tabTitles = new String[]{"推荐", "关注"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private LinearLayout titleBar5;
    /**
     * Kept so that onLazyLoad can find the tab and pager views later.
     */
    private View rootView3;

    public static VideoHomeFragment newInstance() {
        VideoHomeFragment fragment = new VideoHomeFragment();
        return fragment;
    }


    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videohome;
    }

    private void initTabsAndPager(View rootView) {
        tabLayout = (CommonTabLayout) rootView.findViewById(R.id.tabs);
        List<String> tabList = Arrays.asList(tabTitles);
        for (int i = 0; i < tabList.size(); i++) {
            tabEntities.add(new TabEntity(tabList.get(i), 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        // The first page gets an empty user id and 0, and the second gets the current user's id
        // and 3.
        fragments.add(HomeVideoFragment.newInstance("",0,0,null,false,0, true));
        fragments.add(HomeVideoFragment.newInstance(UserPrefs.getUserId(),3,0,null,false,0, true));
        viewPager = (NoScrollViewPager) rootView.findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentNoCachePagerAdapter(getChildFragmentManager(),
                fragments, tabList));
        // With the limit set to the tab count, which is 2, both pages stay alive when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(tabList.size());
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager, and the page listener below moves the tab back,
                // keeping the two in step.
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
        // Both start on the first tab.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected void initViews(View view) {
        rootView3 = view;
        titleBar5 = (LinearLayout) view.findViewById(R.id.ly_titbar);
        view.findViewById(R.id.iv_live).setOnClickListener(this);
        view.findViewById(R.id.iv_record).setOnClickListener(this);
        view.findViewById(R.id.iv_search).setOnClickListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Called here rather than in initViews, so the tab pages are created only when lazy
        // loading fires.
        initTabsAndPager(rootView3);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_live:
                // The profile and record buttons need a logged-in user. When the check returns
                // false, nothing starts.
                if(!CommonUtils.checkLoginOrRedirect(getContext(),0)){
                    return ;
                }
                // Opens the current user's own profile screen.
                startActivity(MeActivity.createIntent(getContext(),true,UserPrefs.getUserId()));
                break;
            case R.id.iv_record:
                if(!CommonUtils.checkLoginOrRedirect(getContext(),0)){
                    return ;
                }
                startActivity(new Intent(getActivity(), TCVideoRecordActivity.class));
                // Plays a custom enter animation and no exit animation.
                getActivity().overridePendingTransition(R.anim.menu_bottombar_in, 0);
                break;
            case R.id.iv_search:
                // Opens search with an empty query.
                startActivity(VideoSearchActivity.newIntent(getContext(),""));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.printLongLog("fragment状态切换","homefragment----onHiddenChanged："+hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.printLongLog("fragment状态切换","homefragment----onPause：");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.printLongLog("fragment状态切换","homefragment----onResume：");
    }

    /**
     * 主页切换
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        // The event is posted on every call, for both true and false, so subscribers learn when
        // the home page is shown or hidden.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.printLongLog("fragment状态切换","homefragment----setUserVisibleHint："+isVisibleToUser);
        MessageEvent event = new MessageEvent("refresh_change_play_status");
        event.setmBoolean(isVisibleToUser);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

}
