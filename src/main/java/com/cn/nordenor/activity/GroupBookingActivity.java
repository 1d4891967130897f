/*
 * Shows the group-booking sign-up screen. It has an optional tips banner filled from UserPrefs, a
 * search box, and a two-page ViewPager whose tabs come from tabTitles. Each page is a
 * GroupBookingFragment created from its position, so the order of tabTitles decides which list
 * each index gets. Search input never reaches the fragments directly: it posts a MessageEvent
 * tagged "refresh_common_regist_list" with the keyword on the default EventBus, and whatever
 * subscribes to that tag handles it. The top bar's more button opens a FeedbackPopup that
 * initViews creates.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.fragment.GroupBookingFragment;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.FeedbackPopup;

import org.greenrobot.eventbus.EventBus;

public class GroupBookingActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private EditText searchEditText;
    private FeedbackPopup feedbackPopup;
    /**
     * Tab labels in page order. Their length also sets the adapter's page count and the offscreen
     * limit, so adding a title adds a page whose position is passed to
     * GroupBookingFragment.newInstance.
     */
    private String[] tabTitles = {"可报名", "已报名"};

    public static Intent newIntent(Context context) {
        return new Intent(context, GroupBookingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_booking;
    }

    @Override
    protected String getTopBarTitle() {
        return "拼团报名";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        View ly_tips = findViewById(R.id.ly_tips);
        TextView tv_tips = (TextView) findViewById(R.id.tv_tips);
        String tips = UserPrefs.getPintuanTips();
        // An empty or null stored tip hides the whole banner instead of leaving an empty strip.
        if (TextUtils.isEmpty(tips)) {
            ly_tips.setVisibility(View.GONE);
        } else {
            ly_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(tips);
        }
        // 初始化 TabLayout
        tabLayout = findViewById(R.id.tabLayout);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }

        // 初始化 ViewPager
        viewPager = findViewById(R.id.viewPager);
        // The limit equals the page count, 2 here, so the off-screen page is kept in memory
        // instead of being destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        // 关联 TabLayout 和 ViewPager
        tabLayout.setupWithViewPager(viewPager);

        //搜索 监听 及 输入框文字发送改表发送
        searchEditText = (EditText) findViewById(R.id.ed_sousuo);

        // Pressing the keyboard's search action sends the current text, even if it is empty, and
        // returns true to consume the action. Any other action returns false, so default handling
        // still runs.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWord = searchEditText.getText().toString();
                MessageEvent event1 = new MessageEvent("refresh_common_regist_list");
                event1.setKeyWord(TextUtils.isEmpty(keyWord) ? "" : keyWord);
                EventBus.getDefault().post(event1);
                return true;
            }
            return false;
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This posts only when the box becomes empty, for example after the user deletes
                // the last character, so subscribers receive an empty keyword. Typing non-empty
                // text sends nothing until the search action is pressed.
                if (TextUtils.isEmpty(s)) {
                    String keyWord = s.toString().trim();
                    MessageEvent event1 = new MessageEvent("refresh_common_regist_list");
                    event1.setKeyWord(TextUtils.isEmpty(keyWord) ? "" : keyWord);
                    EventBus.getDefault().post(event1);
                }
            }
        });

        // The popup is built once here so that onMoreClick can reuse it.
        feedbackPopup = new FeedbackPopup(this, searchEditText, 1);


    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // The popup is created at the end of initViews, so this check covers a more click that
        // arrives before then.
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    // ViewPager 适配器
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return GroupBookingFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
