/*
 * Shows the user's points dashboard: a points total and sign-in streak, a sign-in button, two
 * fixed entry cards, a task list and a tab strip of category pages. Point data comes from
 * IntegralPresenter through showIntegralInfo on each resume. A successful sign-in through
 * showSignInDailyResult updates the same fields and labels in place. Category tabs come from
 * CategoryPresenter through showCategoryList, which fills the tabLayout and viewPager that
 * initTabs found. The fields signDays, todaySigned, rankPoints and pointsUrl are shared between
 * these callbacks and the click handlers.
 */
package com.cn.nordenor.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.IntegralView;
import com.cn.nordenor.view2.CategoryView;
import com.cn.nordenor.presenter.IntegralPresenter;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.IntegralTaskAdapter;
import com.cn.nordenor.adapter.PlayIntegralModelAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.IntegralModelBean;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.fragment.StrictSelect2Fragment;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 玩赚积分
 */

public class PlayIntegralActivity extends BaseActivity implements View.OnClickListener, IntegralView, CategoryView {
    private TextView integralText;
    private TextView signText;
    private Button signButton;

    /**
     * Count of sign-in days shown in signText; set from the server in showIntegralInfo and raised
     * by one after a successful sign-in.
     */
    private int signDays;
    /**
     * Greater than zero means today's sign-in is done; onClick checks it before sending a request,
     * and the button label follows it.
     */
    private int todaySigned;
    /**
     * Points total shown in integralText; set from the server and increased locally by the sign-in
     * reward.
     */
    private int rankPoints;
    /**
     * Target of the first entry card; it is opened only when UrlUtils.isHttpUrl accepts it.
     */
    private String pointsUrl;

    private IntegralTaskAdapter taskAdapter;
    /**
     * Holds the two fixed entry cards; a card's position in this list decides which screen a tap
     * opens, so the order here must match the click handler.
     */
    private List<IntegralModelBean> modelList = new ArrayList<>();

    private IntegralPresenter signPresenter;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Category list from the server with a "精选" entry inserted at index 0; ClassifyPagerAdapter
     * reads it directly for its count, fragments and titles.
     */
    private List<ClassifyBean.ListBeanXX> categories;
    public static Intent newIntent(Context context) {
        return new Intent(context, PlayIntegralActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_integral;
    }

    @Override
    protected String getTopBarTitle() {
        return "玩赚积分";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Kept in a field because onClick, onResume and onDestroy all use it; it also delivers
        // this activity's IntegralView callbacks.
        signPresenter = new IntegralPresenter(this);

        CategoryPresenter categoryPresenter = new CategoryPresenter(this);

        loadingDialog.show();

        modelList.add(new IntegralModelBean("积分赚大奖", "10亿积分等你拿", "我要抽", "#5030c4"));
        modelList.add(new IntegralModelBean("积分商城", "更多商品免费拿", "去兑换", "#226ae4"));

        RecyclerView recyclerView = findViewById(R.id.rv_model);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<IntegralModelBean, BaseViewHolder> adapter = new PlayIntegralModelAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(modelList);
        // Taps on the card body or its action text are handled alike: position 0 opens pointsUrl
        // in AboutUsWebViewActivity, and position 1 opens IntegralMallActivity. When pointsUrl
        // fails isHttpUrl, a tap on the first card does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.ly_parent || viewId == R.id.tv_todo) {
                    if (position == 0) {
                        if (UrlUtils.isHttpUrl(pointsUrl)) {
                            startActivity(new Intent(PlayIntegralActivity.this, AboutUsWebViewActivity.class)
                                    .putExtra("url", pointsUrl));
                        }

                    } else if (position == 1) {
                        Intent intent = new Intent(PlayIntegralActivity.this, IntegralMallActivity.class);
                        PlayIntegralActivity.this.startActivity(intent);
                    }
                }
            }
        });

        integralText = findViewById(R.id.tv_integral);
        signText = findViewById(R.id.tv_sign);

        signButton = findViewById(R.id.btn_sign);
        signButton.setOnClickListener(this);

        RecyclerView rvTask = findViewById(R.id.rv_task);
        rvTask.setHasFixedSize(true);
        rvTask.setLayoutManager(new LinearLayoutManager(this));

        taskAdapter = new IntegralTaskAdapter(this);
        rvTask.setAdapter(taskAdapter);

        // Each task row carries its own url, which is passed to CommonUtils2.handleSchemeUrl to
        // open it; DoubleUtils.isFastDoubleClick drops a second tap in quick succession so a
        // target is not opened twice.
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    List<IntegralInfoBean.RenwuBean> adapterData = taskAdapter.getData();
                    String url = adapterData.get(position).getUrl();
                    CommonUtils2.handleSchemeUrl(PlayIntegralActivity.this, url);
                }
            }
        });

        QMUILinearLayout integralLayout = findViewById(R.id.ly_integral);
        // dp2px converts dp to pixels for this screen's density, so the card gets a 0 dp corner
        // radius with a 14 dp shadow.
        integralLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 0), QMUIDisplayHelper.dp2px(this, 14), 1);
        QMUILinearLayout taskLayout = findViewById(R.id.ly_task);
        taskLayout.setRadius(QMUIDisplayHelper.dp2px(this, 5));
        findViewById(R.id.tv_integral_detail).setOnClickListener(this);
        findViewById(R.id.tv_more_task).setOnClickListener(this);

        // The popup is anchored to the points label and shown from the top bar's more button,
        // which hasMoreButton enables.
        feedbackPopup = new FeedbackPopup(PlayIntegralActivity.this, integralText, 1);

        // The category tabs are built in showCategoryList when this result arrives, not here.
        categoryPresenter.loadCategories();

        // showCategoryList uses the tabLayout and viewPager fields that this call assigns.
        initTabs();
    }
    private FeedbackPopup feedbackPopup;
    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        feedbackPopup.show();
    }

    /**
     * Links the tab strip and pager both ways: choosing a tab moves the pager, and selecting a
     * page moves the tab, so both stay on the same index. No adapter is set here; showCategoryList
     * attaches it once categories arrive.
     */
    private void initTabs(){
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
    public void showIntegralInfo(IntegralInfoBean info) {
        // A null result shows a failure toast and leaves all fields and labels as they were.
        if (info == null) {
            ToastUtil2.showToast("获取数据失败！");
            return;
        }

        signDays = info.getQiandao_days();
        rankPoints = info.getRank_points();
        todaySigned = info.getToday();
        pointsUrl = info.getPoints_url();

        // The empty-string prefix turns the int into text; setText with a bare int would be read
        // as a resource id.
        integralText.setText("" + rankPoints);
        // Builds a two-line styled label, for example with signDays 7: "你已累积签到 " followed by "7天"
        // coloured with color_f96825, then "\n继续加油" coloured with color_797979, at text size 14.
        signText.setText(SpanTextBuilder.of(PlayIntegralActivity.this, "你已累积签到 ")
                .append(signDays + "天").setForegroundColor(getResources().getColor(R.color.color_f96825))
                .append("\n继续加油").setForegroundColor(getResources().getColor(R.color.color_797979))
                .setTextSize(14).build());

        // Any positive value counts as signed today; zero or below leaves the button offering
        // sign-in.
        if (todaySigned > 0)
            signButton.setText("已签到");
        else
            signButton.setText("签到");

        List<IntegralInfoBean.RenwuBean> renwu = info.getRenwu();
        // Replaces the whole task list with the server's list each time this result arrives.
        taskAdapter.setNewData(renwu);
    }

    @Override
    public void showSignInDailyResult(BaseResponse<Integer> discount) {
        // Only a code of 0 updates the local state; the message toast below is shown for every
        // code.
        if (discount.getCode() == 0) {

            // The reward is read from the response; if reading it throws, for example when the
            // data is null and intValue fails, a fixed 10 points are added instead. Example:
            // rankPoints 120 and data 5 give 125, and signDays 6 becomes 7.
            try {
                Integer data = discount.getData();
                rankPoints += data.intValue();
            } catch (Exception exp) {
                exp.printStackTrace();
                rankPoints += 10;
            }
            signDays++;
            // Marks today as signed, so a further button tap shows the already-signed toast
            // without sending a request.
            todaySigned = 1;
            signButton.setText("已签到");

            // Labels are rebuilt from the updated fields so the screen shows the new totals before
            // the next onResume refetch.
            integralText.setText("" + rankPoints);
            signText.setText(SpanTextBuilder.of(PlayIntegralActivity.this, "你已累积签到 ")
                    .append(signDays + "天").setForegroundColor(getResources().getColor(R.color.color_f96825))
                    .append("\n继续加油").setForegroundColor(getResources().getColor(R.color.color_797979))
                    .setTextSize(14).build());
        }

        ToastUtil2.showToast(discount.getMsg());
    }

    @Override
    public void showIntegralLogList(BaseResponse<SignInBean> signOutBean) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_sign) {
            // The check uses the local todaySigned, so it blocks a repeat only after
            // showIntegralInfo or a successful sign-in has set it.
            if (todaySigned > 0) {
                ToastUtil2.showToast("您已签到，明天再来");
            } else {
                signPresenter.signInDaily("" + UserPrefs.getUserId());
            }

        } else if (viewId == R.id.tv_integral_detail) {
            startActivity(new Intent(this, SignInActivity.class));

        } else if (viewId == R.id.tv_more_task) {
            startActivity(new Intent(this, TaskListActivity.class));

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending requests so no callback reaches this activity after it
        // is destroyed.
        signPresenter.clearDisposables();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetched on every resume, so points, sign days and tasks reflect changes made on other
        // screens. This also overwrites the local increments from showSignInDailyResult.
        signPresenter.loadIntegralInfo(UserPrefs.getUserId());
    }

    @Override
    public void showCategoryList(ClassifyBean classifyBean) {
        if (classifyBean == null) {
            return;
        }

        categories = classifyBean.getList();

        // A null or empty list leaves the pager without an adapter, so no tabs appear.
        if (categories != null && categories.size() > 0) {

            // A first tab "精选" with column id 0 is prepended. With 3 server categories the pager
            // therefore has 4 pages, and page 0 loads StrictSelect2Fragment with id "0".
            ClassifyBean.ListBeanXX mBean = new ClassifyBean.ListBeanXX();
            mBean.setColTitle("精选");
            mBean.setColId(0);

            // This inserts into the list held by classifyBean itself.
            categories.add(0, mBean);

            viewPager.setAdapter(new ClassifyPagerAdapter(getSupportFragmentManager()));
            // A limit equal to the page count keeps every category page alive once created, so
            // switching tabs does not rebuild them.
            viewPager.setOffscreenPageLimit(categories.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }


    /**
     * Creates one StrictSelect2Fragment per category and passes the column id as a string. Count
     * and titles come straight from categories, so the list must not change while the adapter is
     * attached.
     */
    private class ClassifyPagerAdapter extends FragmentStatePagerAdapter {
        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            return StrictSelect2Fragment.newInstance(categories.get(position).getColId() + "");
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return categories.get(position).getColTitle();
        }
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }
}
