/*
 * Shows a registration list split into two tabs, each a CommonRegistrationFragment built from the
 * type passed in the launching Intent and its tab position. The title and type extras are read in
 * initViews, so newIntent is the expected way to start it. A search box drives the lists
 * indirectly: it posts a "refresh_common_regist_list" MessageEvent on the default EventBus,
 * carrying a keyword, rather than calling the fragments. An optional tip banner is filled from
 * UserPrefs, and the top bar's more button opens a FeedbackPopup.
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
import com.cn.nordenor.fragment.CommonRegistrationFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * 报名列表：可报名 / 已报名 两个标签页
 */
public class CommonRegistrationActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab labels; their count sets the pager's page count and offscreen limit, and getPageTitle
     * returns them by index.
     */
    private String[] tabTitles = {"可报名", "已报名"};

    private EditText searchEditText;
    /**
     * Category passed unchanged to every page fragment; it defaults to 0 when the launching Intent
     * has no "type" extra.
     */
    private int type;

    /**
     * Builds the launch Intent with the two extras that initViews reads back, "title" and "type".
     */
    public static Intent newIntent(Context context, String title, int type) {
        Intent intent = new Intent(context, CommonRegistrationActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        return intent;
    }

    private FeedbackPopup feedbackPopup;
    private String title;

    @Override
    protected String getTopBarTitle() {
        // An absent title gives an empty string, so the top bar never receives null.
        return TextUtils.isEmpty(title) ? "" : title;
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
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extras are read before the adapter is built, because getItem uses the type field
        // when it creates each page.
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A limit equal to the tab count (2) keeps both pages alive, so switching tabs does not
        // rebuild a fragment.
        viewPager.setOffscreenPageLimit(tabTitles.length);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        // Binding to the pager repopulates the tabs from the adapter, so the visible labels come
        // from getPageTitle and stay in step with swipes.
        tabLayout.setupWithViewPager(viewPager);


        String content = UserPrefs.getHaocha();
        View ly_tips = findViewById(R.id.ly_tips);
        TextView tv_tips = (TextView) findViewById(R.id.tv_tips);
        // The tip banner is hidden when the stored text is null or empty, and shown with that text
        // otherwise.
        if (TextUtils.isEmpty(content)) {
            ly_tips.setVisibility(View.GONE);
        } else {
            ly_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(content);
        }

        searchEditText = (EditText) findViewById(R.id.ed_sousuo);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action posts a refresh, and the event is consumed.
                // Other editor actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchMessage = searchEditText.getText().toString();
                    MessageEvent messageEvent=new MessageEvent("refresh_common_regist_list");
                    // An empty box sends "" as the keyword, which asks for an unfiltered list.
                    messageEvent.setKeyWord(TextUtils.isEmpty(searchMessage)?"":searchMessage);
                    EventBus.getDefault().post(messageEvent);
                    return true;
                }
                return false;
            }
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
                // The refresh only fires when the box has just become empty. This restores the
                // full list after the user clears the search, without querying on every keystroke.
                if(TextUtils.isEmpty(s)){
                    String searchMessage = s.toString().trim();
                    MessageEvent messageEvent=new MessageEvent("refresh_common_regist_list");
                    messageEvent.setKeyWord(TextUtils.isEmpty(searchMessage)?"":searchMessage);
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });

        // Created once here, so onMoreClick shows the same popup each time.
        feedbackPopup = new FeedbackPopup(this, searchEditText, 1);
    }
    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        // Guarded because the popup exists only after initViews has run.
        if (feedbackPopup != null) feedbackPopup.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_registration;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    private class TabPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this whenever a page must be recreated, so each call
            // builds a fresh fragment from the current type and position (0 or 1).
            return CommonRegistrationFragment.newInstance(type, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }



}
