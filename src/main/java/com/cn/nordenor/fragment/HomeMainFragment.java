/*
 * Builds the home screen: a header of shortcut buttons above a tab strip and pager with one page
 * per category. initViews wires the header buttons, registers for EventBus events and asks
 * CategoryPresenter for categories and MemberPresenter for the unread message count.
 * showCategoryList then puts a home entry in front of the returned list and builds
 * HomePagerAdapter over that shared classifyList, which the adapter reads for page count, titles
 * and page arguments. Header taps open scanning, search, messages, sign-in or a selection screen,
 * and some of them check for a stored user id first. Events posted elsewhere recolor the tab strip
 * or fade the title bar, and activity results are forwarded to the page in front.
 */
package com.cn.nordenor.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.util.Pair;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.CategoryView;
import com.cn.nordenor.view2.GeneralView;
import com.cn.nordenor.presenter.MemberPresenter;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.MainClassifyActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.StrictSelectActivity;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.uchose.UchooseActivity;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.CartCountManager;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the home tab bar and its pager. Tab 0 is a home entry added on the client; the other tabs
 * come from the category list returned through showCategoryList.
 */
public class HomeMainFragment extends BaseFragment implements CategoryView, View.OnClickListener, GeneralView {
    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private HomePagerAdapter pagerAdapter;
    /**
     * Shared with HomePagerAdapter: once showCategoryList has run it holds the home entry at index
     * 0 followed by the server categories, so pager positions and list indexes match one to one.
     */
    private List<ClassifyBean.ListBeanXX> classifyList;
    /**
     * Depth value taken from the category response and passed unchanged to every category page.
     */
    private int categoryDeep;
    private MemberPresenter presenter;
    private LinearLayout titleLayout;
    private LinearLayout tabsLayout;
    private ImageView classifyIcon;

    /**
     * Links the tab strip to the pager by hand: onTabSelect moves the pager, while reselect and
     * double tap do nothing; the classify icon opens MainClassifyActivity with argument 0.
     */
    private void initTabs(View view) {
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
        viewPager = (NoScrollViewPager) view.findViewById(R.id.viewPager);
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
        ImageView ivClassify = (ImageView) view.findViewById(R.id.iv_classify);


        ivClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainClassifyActivity.newIntent(getContext(), 0));
            }
        });
    }

    /**
     * A null response returns at once; a null or empty list also builds nothing, so the pager
     * keeps no adapter and onActivityResult has no page to forward to.
     */
    @Override
    public void showCategoryList(ClassifyBean classifyBean) {
        if (classifyBean == null) {
            return;
        }
        categoryDeep = classifyBean.getDeep();
        classifyList = classifyBean.getList();

        if (classifyList != null && classifyList.size() > 0) {
            // Inserts an entry with id 0 at index 0 of the list object from the response,
            // modifying it in place, so position 0 maps to HomeFragment and the server categories
            // shift to indexes 1 to n.
            ClassifyBean.ListBeanXX homeBean = new ClassifyBean.ListBeanXX();
            homeBean.setColTitle("首页");
            homeBean.setColId(0);
            classifyList.add(0, homeBean);

            // Checked after the list is changed but before any view or child fragment manager is
            // touched, so a response that arrives after the fragment is detached builds nothing.
            if (!isAdded()) {
                return;
            }

            pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // The limit equals the page count, so every page stays alive once created: with 5
            // categories plus home, a limit of 6 keeps all 6 pages.
            viewPager.setOffscreenPageLimit(classifyList.size());
            tabLayout.setViewPager(viewPager);

            tabLayout.setCurrentTab(0);
        }
    }

    /**
     * State pager over classifyList that also records the page currently in front, so
     * onActivityResult can pass results on to it.
     */
    private class HomePagerAdapter extends FragmentStatePagerAdapter {
        protected Fragment currentFragment;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return classifyList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the prepended home entry and gets HomeFragment rather than a category
            // page.
            if (position == 0) {//首页
                return HomeFragment.newInstance();
            }
            ClassifyBean.ListBeanXX listBeanXX = classifyList.get(position);
            int colId = listBeanXX.getColId();
            // Every category page receives the whole list as JSON, home entry included, together
            // with its own position and the category depth.
            String listJson = new Gson().toJson(classifyList);
            return HomeClassifyFragment.newInstance(colId, listJson, position, categoryDeep);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return classifyList.get(position).getColTitle();
        }

        /**
         * The pager calls this with the page now in front; keeping it here is what lets
         * onActivityResult reach that page.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    /**
     * Registers with EventBus first so renfreshData can receive events; onDestroy unregisters.
     */
    @Override
    protected void initViews(View mContentView) {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // No reference is kept. Only the CategoryView callback showCategoryList links its
        // results to this fragment.
        new CategoryPresenter(this).loadCategories();
        presenter = new MemberPresenter(this);
        mContentView.findViewById(R.id.iv_header_left).setOnClickListener(this);
        mContentView.findViewById(R.id.ly_search).setOnClickListener(this);
        mContentView.findViewById(R.id.iv_message).setOnClickListener(this);
        mContentView.findViewById(R.id.iv_sign).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_top_sign).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_top_msg).setOnClickListener(this);
        TextView tvTitleUpin = (TextView) mContentView.findViewById(R.id.tv_title_upin);
        // Both the title text and the screen tv_title_upin opens depend on the same comparison of
        // AppConstants.appPackage with this literal, so the two checks must change together.
        tvTitleUpin.setText("com.nordenor.chashangcheng".equals(AppConstants.appPackage) ? "U选" : "严选");
        tvTitleUpin.setOnClickListener(this);

        tabsLayout = (LinearLayout) mContentView.findViewById(R.id.ly_tabs);
        classifyIcon = (ImageView) mContentView.findViewById(R.id.iv_classify);

        titleLayout = (LinearLayout) mContentView.findViewById(R.id.ly_titlar);

        initTabs(mContentView);

        // First unread count request; setUserVisibleHint requests it again each time this fragment
        // becomes visible.
        presenter.loadUnreadMsgCount(UserPrefs.getUserId());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    public void showMarkAllChatMsgReadResult(BaseResponse<BaseBean> entity) {

    }

    @Override
    public void showMarkAllSystemMsgReadResult(BaseResponse<BaseBean> entity) {

    }

    @Override
    public void onAdClickRecorded() {

    }


    /**
     * Passes the count on in two ways: an update_main_msg_count event for other subscribers and
     * the CartCountManager singleton.
     */
    @Override
    public void showUnreadMsgCount(Integer count) {
        MessageEvent event = new MessageEvent("update_main_msg_count");
        event.setCount(count);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        CartCountManager.getInstance().setCount(count);
    }

    /**
     * Results, including the one from the scanner started with request code 111, reach the page in
     * front before the default handling; before any categories load, pagerAdapter is null and
     * nothing is forwarded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pagerAdapter != null && pagerAdapter.currentFragment != null) {
            pagerAdapter.currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Casts the host to MainActivity, so this branch needs that activity; the scanner
            // opens only from onGranted, the callback for the requested audio and camera
            // permissions.
            case R.id.iv_header_left:
                ((MainActivity) getActivity()).requestPermissionsWithCallback(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        //如果权限通过 那么走你的逻辑
                        Intent scanIntent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(scanIntent, 111);
                    }
                }, R.string.saomiao, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                break;
            case R.id.ly_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                CommonUtils2.startActivityWithTransition(getActivity(), intent, new Pair<>(v, "share_search"));
                break;
            // Without a stored user id the login screen opens and the method returns; otherwise an
            // even_main_msg event is posted for another subscriber to show messages.
            case R.id.iv_message:
            case R.id.tv_top_msg:
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                MessageEvent messageEvent = new MessageEvent("even_main_msg");
                org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
                break;
            // Same user id check as messages, plus a toast, before PlayIntegralActivity opens.
            case R.id.iv_sign:
            case R.id.tv_top_sign:
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    ToastUtil2.showToast("请先登录");
                    return;
                }
                Intent intentPlay = PlayIntegralActivity.newIntent(getContext());
                startActivity(intentPlay);
                break;

            case R.id.tv_title_upin:
                if ("com.nordenor.chashangcheng".equals(AppConstants.appPackage)) {
                    startActivity(UchooseActivity.newIntent(getContext()));
                } else {
                    Intent intentStrict = StrictSelectActivity.newIntent(getContext(), "", 0);
                    startActivity(intentStrict);
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Can run before initViews, while presenter is still null, hence the null check before
     * reloading the unread count.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && presenter != null) {
            presenter.loadUnreadMsgCount(UserPrefs.getUserId());
        }
    }


    /**
     * Runs on the main thread because every case touches views. For even_change_tabs_bg the
     * message is a color string; if Color.parseColor rejects it, the exception is caught before
     * anything changes, because the background is set first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        String type = event.getType();
        switch (type) {
            case "even_change_tabs_bg": {
                String message = event.getMessage();
                try {
                    tabsLayout.setBackgroundColor(Color.parseColor(message));
                    tabLayout.setTextSelectColor(Color.WHITE);
                    tabLayout.setTextUnselectColor(Color.WHITE);
                    classifyIcon.setImageResource(R.drawable.ic_classify_white);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // The float from the event is combined with the white color through UiHelper.withAlpha
            // to set only the title bar background.
            case "even_offsetchanged":
                titleLayout.setBackgroundColor(UiHelper.withAlpha(getResources().getColor(com.luck.picture.lib.R.color.white), event.getFloat()));
                break;
            // Fades the whole title bar, children included, unlike the case above, which changes
            // only its background.
            case "even_offsetchanged_alpha":
                titleLayout.setAlpha(event.getFloat());
                break;

        }

    }
}
