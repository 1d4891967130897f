/*
 * Hosts a two-tab bargain sign-up screen, with one BargainningFragment page per tab, below a
 * search box and an optional tips banner. The banner shows only when UserPrefs holds non-empty
 * tips text. Searches are not run here. Pressing the keyboard search action, or clearing the box,
 * posts a MessageEvent tagged refresh_common_regist_list on the default EventBus with the current
 * keyword, and the pages are left to react to it. The overflow button opens a FeedbackPopup that
 * is built at the end of initViews.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.fragment.BargainningFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;

public class BargainningActivity extends BaseActivity {
    /**
     * Tab labels. Their count also sets the page count and the offscreen page limit, and each
     * index is passed to BargainningFragment.newInstance.
     */
    private String[] tabTitles = new String[]{"可报名", "已报名"};
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private EditText searchEdit;
    private FeedbackPopup feedbackPopup;

    public static Intent newIntent(Context context) {
        return new Intent(context, BargainningActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bargainning;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        View tipsLayout = findViewById(R.id.ly_tips);
        TextView tipsText = (TextView) findViewById(R.id.tv_tips);
        String bkTips = UserPrefs.getBaokuanTips();
        // Null or empty tips hide the whole banner, so no blank strip is left above the tabs.
        if (TextUtils.isEmpty(bkTips)) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
            tipsText.setText(bkTips);
        }

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        for (int i = 0; i < this.tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // With two titles the limit is 2, which covers every other page, so both pages stay alive
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(new BargainningPagerAdapter(getSupportFragmentManager()));

        // After this call the tabs follow the adapter's pages, and their labels come from
        // getPageTitle, which reads the same tabTitles.
        tabLayout.setupWithViewPager(viewPager);

        searchEdit = (EditText) findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and returning true consumes it. Returning
                // false leaves other editor actions, such as next or done, to their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = searchEdit.getText().toString();
                    // Search and clearing post the same event type, so subscribers need only one
                    // handler. An empty box posts the empty keyword.
                    MessageEvent event1 = new MessageEvent("refresh_common_regist_list");
                    event1.setKeyWord(TextUtils.isEmpty(keyWord) ? "" : keyWord);
                    EventBus.getDefault().post(event1);
                    return true;
                } else {
                    return false;
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 清空搜索框时刷新列表
                if (TextUtils.isEmpty(s)) {
                    // s is empty in this branch, so the keyword set below is always the empty
                    // string.
                    String keyWord = s.toString().trim();

                    MessageEvent event1 = new MessageEvent("refresh_common_regist_list");
                    event1.setKeyWord(TextUtils.isEmpty(keyWord) ? "" : keyWord);
                    EventBus.getDefault().post(event1);
                }
            }
        });

        feedbackPopup = new FeedbackPopup(this, searchEdit, 1);
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // feedbackPopup is assigned only in initViews.
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    protected String getTopBarTitle() {
        return "砍价报名";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    private class BargainningPagerAdapter extends FragmentStatePagerAdapter {

        public BargainningPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a new fragment for each position, 0 for the first tab and 1 for the second.
            // The state adapter may call this again for a position after it has discarded that
            // page.
            return BargainningFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
