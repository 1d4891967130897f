/*
 * Shows the user's achievement screen: header figures (points, registration days, spend, order
 * count), a two-row task list for the daily sign-in and for ordering, and a tab pager with one
 * achievement page per tab title. initViews registers with EventBus, creates
 * LifeIntegralPresenter, sets up the list, tabs and toolbar fade, then requests integral info.
 * showIntegralInfo rebuilds the task rows, and showSignInDailyResult updates the sign-in row and
 * points in place without reloading. The page for tab 0 posts a MessageEvent with its achievement
 * count, and renfreshData writes that text into the header. onDestroy clears the presenter and
 * unregisters from EventBus.
 */
package com.cn.nordenor.activity.life;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.IntegralView2;
import com.cn.nordenor.presenter.LifeIntegralPresenter;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.adapter.LifeTaskAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ChaDianLifeBean;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChaDianLifeActivity extends BaseActivity implements IntegralView2 {

    private TextView amountView;
    private TextView registDayView;
    private TextView costView;
    private TextView orderCountView;
    private TextView achieveNumView;
    private LinearLayout taskLayout;
    private LifeTaskAdapter taskAdapter;
    /**
     * Index of the last tapped task row; showSignInDailyResult reads it when the sign-in response
     * arrives.
     */
    private int clickedPosition;
    private LifeIntegralPresenter presenter;
    /**
     * Comes from bean.getToday(). The click handler treats any value above 0 as already signed in,
     * and a successful sign-in sets it to 1.
     */
    private int todaySignStatus;
    /**
     * The value shown in amountView. A successful sign-in raises it locally by 5.
     */
    private int points;
    private int regDays;
    private CommonTabLayout tabLayout;
    /**
     * Reused across loads: showIntegralInfo clears it and adds the two rows again, then hands this
     * same list to the adapter.
     */
    List<ChaDianLifeBean.TaskBean> taskList = new ArrayList<>();

    private String[] tabTitles;
    {
        if ("com.nordenor.chashangcheng".equals(AppConstants.appPackage)) {
            tabTitles = new String[]{"全部", "茶店历程", "人生旅途", "趣味成就"};
        } else {
            tabTitles = new String[]{"全部", "茶店历程", "人生旅途"};
        }

    }
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private NoScrollViewPager viewPager;

    /**
     * Returns a plain intent with no extras.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ChaDianLifeActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cha_dian_life;
    }

    @Override
    protected String getTopBarTitle() {
        return "茶店人生成就";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.transparent;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean isTitleBarVisible() {
        // The standard title bar is hidden; the layout's own toolbar is used instead and fades in
        // as the app bar collapses.
        return false;
    }

    private void initTabs() {
        tabLayout = findViewById(R.id.snap_tab);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager = findViewById(R.id.viewPager);
        // Pages are changed from onTabSelect through setCurrentItem.
        viewPager.setNeedScroll(false);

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


        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // The limit equals the tab count, so every page is kept within range of the current one.
        // With four tabs and tab 0 showing, pages 1–3 are created as well and are not destroyed on
        // switching.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registered first so renfreshData can receive the count event posted by the tab 0 page;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new LifeIntegralPresenter(this);
        taskLayout = findViewById(R.id.ly_task);

        RecyclerView recyclerView = findViewById(R.id.rv_list);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(taskAdapter = new LifeTaskAdapter(this));
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // showSignInDailyResult uses this position to find the row to mark as signed.
                clickedPosition = position;
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // For row 0 this is todaySignStatus, and for row 1 it is 1 if there is any order
                // today.
                int status = taskAdapter.getData().get(position).getStatus();

                // The cases depend on the fixed row order built in showIntegralInfo: row 0 is the
                // sign-in task and row 1 is the order task.
                switch (position) {
                    case 0:
                        if (status > 0) {
                            ToastUtil2.showToast("您已签到，明天再来");
                        } else {
                            presenter.signInDaily("" + UserPrefs.getUserId());
                        }
                        break;
                    case 1:
                        // Row 1 opens MainActivity with extra type 1, then onBackPressed closes
                        // this screen.
                        Intent intent = new Intent(ChaDianLifeActivity.this, MainActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        onBackPressed();
                        break;
                    default:
                        break;
                }
            }
        });

        initTabs();

        Toolbar toolbar = findViewById(com.luck.picture.lib.R.id.toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Toolbar alpha is the collapsed fraction of the app bar: an offset of -150 with a
                // total scroll range of 300 gives 0.5, and full collapse gives an opaque toolbar.
                toolbar.setBackgroundColor(UiHelper.withAlpha(
                        getResources().getColor(R.color.color_373732),
                        Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()
                ));
            }
        });

        amountView = findViewById(R.id.tv_amount);
        registDayView = findViewById(R.id.tv_regist_day);
        costView = findViewById(R.id.tv_cost);
        orderCountView = findViewById(R.id.tv_order_count);
        achieveNumView = findViewById(R.id.tv_achieve_num);

        // Requested after every header view has been looked up, because showIntegralInfo writes to
        // those views.
        presenter.loadIntegralInfo(UserPrefs.getUserId());


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is cleared only if it was created.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showIntegralInfo(IntegralInfoBean bean) {
        if (bean == null) {
            return;
        }
        // Kept in fields because showSignInDailyResult later updates points and sign status
        // without reloading.
        regDays = bean.getReg_days();
        points = bean.getChengjiu();
        double order_amount = bean.getOrder_amount();
        int order_count = bean.getOrder_count();
        todaySignStatus = bean.getToday();
        int today_order_count = bean.getToday_order_count();

        amountView.setText("" + points);
        registDayView.setText("" + regDays);
        costView.setText(CommonUtils2.formatCount(CommonUtils2.formatPrice(order_amount), Boolean.FALSE));
        orderCountView.setText("" + order_count);

        // Without clearing, a repeated load would append a second pair of rows.
        taskList.clear();
        ChaDianLifeBean.TaskBean signTask = new ChaDianLifeBean.TaskBean();
        signTask.setImgRes(R.drawable.ic_task_sign);
        signTask.setTitle("会员签到");
        // Today's sign-in state is shown as a count out of 1, for example "进度0/1" before signing
        // in.
        signTask.setProgress("进度" + todaySignStatus + "/1");
        signTask.setSubTitle("注册" + AppUtils.getAppName(this) + "天数已达");
        signTask.setSsubTitle(regDays + "天");
        signTask.setStatus(todaySignStatus);
        taskList.add(signTask);


        ChaDianLifeBean.TaskBean orderTask = new ChaDianLifeBean.TaskBean();
        orderTask.setImgRes(R.drawable.ic_task_order);
        orderTask.setTitle("下单购买宝贝1次");
        orderTask.setProgress("进度" + today_order_count + "/1");
        orderTask.setSubTitle("已累计下单");
        orderTask.setSsubTitle(order_count + "笔");
        // The row is marked done (1) when there was any order today, and 0 otherwise. The boxing
        // has no effect, so this equals today_order_count > 0.
        orderTask.setStatus(Integer.valueOf(today_order_count)>0?1:0);
        taskList.add(orderTask);

        if (taskList!=null&&taskList.size()>0) {
            taskLayout.setVisibility(View.VISIBLE);
            taskAdapter.setNewData(taskList);
        } else {
            taskLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSignInDailyResult(BaseResponse<Integer> response) {
        // Code 0 counts as success, and only then is the screen updated locally. The server
        // message is toasted in every case.
        if (response.getCode()==0) {
            todaySignStatus = 1;
            // The row at clickedPosition is the one whose tap sent the sign-in request; the bean
            // is changed in place.
            ChaDianLifeBean.TaskBean taskBean = taskAdapter.getData().get(clickedPosition);
            taskBean.setStatus(todaySignStatus);
            taskBean.setProgress("进度" + todaySignStatus + "/1");
            // Points rise by a fixed 5 on screen with no reload, for example from 120 to 125.
            points += 5;
            amountView.setText("" + points);
            // The row bean was changed directly, so the adapter has to be told to redraw.
            taskAdapter.notifyDataSetChanged();
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showAchievementList(BaseResponse<List<ChaDianLifeBean>> response) {

    }

    /**
     * Builds one LifeAchieveMentFragment per tab title, passing the page index as that page's
     * type.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int i) {
            return LifeAchieveMentFragment.newInstance(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Runs on the main thread for every posted MessageEvent. Only the type
     * "even_chadian_achievement" is handled, and its message (the collected-achievements text)
     * goes into achieveNumView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        String type = event.getType();
        if (type.equals("even_chadian_achievement")) {
            String message = event.getMessage();
            achieveNumView.setText(message);
        }
    }
}
