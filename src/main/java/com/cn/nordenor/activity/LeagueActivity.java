/*
 * Two-page screen of LeagueFragment instances, opened at positions 0 and 1 and titled by the
 * titles array, under a search box. A search action, or clearing the box, posts an EventBus
 * MessageEvent named "refresh_common_regist_list" that carries the keyword. The more button opens
 * a FeedbackPopup.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.cn.nordenor.fragment.LeagueFragment;
import com.cn.nordenor.utils.FeedbackPopup;

import org.greenrobot.eventbus.EventBus;

public class LeagueActivity extends BaseActivity {

    /**
     * Sets the tab count, the page count and the page titles. A page's index is the position
     * passed to LeagueFragment.newInstance.
     */
    private String[] titles = new String[]{"可报名", "已报名"};
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private EditText searchEditText;

    public static Intent newIntent(Context context) {
        return new Intent(context, LeagueActivity.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        tabLayout = findViewById(R.id.tabLayout);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        viewPager = findViewById(R.id.viewPager);
        // A limit equal to the page count keeps both pages attached while switching tabs.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(new LeaguePagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, replacing those
        // added in the loop above.
        tabLayout.setupWithViewPager(viewPager);

        searchEditText = findViewById(R.id.ed_sousuo);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //根据actionId来针对不同的动作执行代码
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEditText.getText().toString();
                    MessageEvent messageEvent = new MessageEvent("refresh_common_regist_list");
                    messageEvent.setKeyWord(TextUtils.isEmpty(keyword)?"":keyword);
                    EventBus.getDefault().post(messageEvent);
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable edt) {
                // Posts only when the box has become empty, so the keyword sent is always "" and
                // the lists reset. Typing text posts nothing until search is pressed.
                if (TextUtils.isEmpty(edt)) {
                    String keyword = edt.toString().trim();
                    MessageEvent messageEvent = new MessageEvent("refresh_common_regist_list");
                    messageEvent.setKeyWord(TextUtils.isEmpty(keyword)?"":keyword);
                    EventBus.getDefault().post(messageEvent);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

        });
        // The popup is anchored to the search field.
        feedbackPopup = new FeedbackPopup(this, searchEditText,1);
    }

    private FeedbackPopup feedbackPopup;
    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_league;
    }

    @Override
    protected String getTopBarTitle() {
        return "联盟报名";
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
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    /**
     * Creates a new LeagueFragment for each position it is asked for, and uses the titles array
     * for the tab labels.
     */
    private class LeaguePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public LeaguePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return LeagueFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
