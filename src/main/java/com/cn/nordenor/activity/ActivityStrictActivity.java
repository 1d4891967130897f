/*
 * Hosts the two strict-selection enrolment tabs ("可报名" and "已报名"), each a StrictRegistFragment,
 * under one shared search box. Search text is not handed to the fragments directly: the activity
 * posts a "refresh_strict_regist_list" MessageEvent carrying the keyword on the default EventBus
 * for subscribers to act on. A tip banner and tip dialog are driven by strings read from
 * UserPrefs, and the more button opens a FeedbackPopup.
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
import com.cn.nordenor.fragment.StrictRegistFragment;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;

//严选报名
public class ActivityStrictActivity extends BaseActivity {

    private EditText searchEdit;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * This array sets both the tab count and the pager's page count, and each index is passed to
     * StrictRegistFragment.newInstance as its position.
     */
    private String[] tabTitles = {"可报名", "已报名"};

    private String tipsTitle;

    /**
     * Created at the end of initViews; onMoreClick null-checks it in case it is not yet set.
     */
    private FeedbackPopup feedbackPopup;

    public static Intent newIntent(Context context) {
        return new Intent(context, ActivityStrictActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strict;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "严选报名";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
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
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (feedbackPopup != null)
            feedbackPopup.show();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        TextView tvTips = findViewById(R.id.tv_tips);
        View layoutTips = findViewById(R.id.ly_tips);
        tipsTitle = UserPrefs.getYanxuanTips();
        String strTips  = UserPrefs.getYanxuanAlert();
        // Both the banner and the tips dialog depend on the alert string: when it is empty,
        // neither appears. The dialog's title comes from a separate preference, tipsTitle.
        if(TextUtils.isEmpty(strTips)){
            layoutTips.setVisibility(View.GONE);
        }else{
            layoutTips.setVisibility(View.VISIBLE);
            tvTips.setText(strTips);
            showTipsDialog();
        }

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }

        // 给ViewPager设置适配器
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // With the limit equal to the page count (2), both tab fragments stay alive while
        // switching tabs instead of the off-screen one being destroyed.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // 将TabLayout和ViewPager关联起来。
        tabLayout.setupWithViewPager(viewPager);

        searchEdit = findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = searchEdit.getText().toString();
                    // Both listeners post the same event name, differing only in the keyword: this
                    // one carries the typed text untrimmed.
                    MessageEvent messageEvent = new MessageEvent("refresh_strict_regist_list");
                    messageEvent.setKeyWord(TextUtils.isEmpty(keyWord) ? "" : keyWord);
                    EventBus.getDefault().post(messageEvent);
                    return true;
                }
                return false;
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
                // While typing, an event is posted only when the box becomes empty; since s is
                // empty here, the keyword sent is always "", which resets the search.
                if (TextUtils.isEmpty(s)) {
                    String keyWord = s.toString().trim();
                    MessageEvent event = new MessageEvent("refresh_strict_regist_list");
                    event.setKeyWord(TextUtils.isEmpty(keyWord) ? "" : keyWord);
                    EventBus.getDefault().post(event);
                }
            }
        });
        feedbackPopup = new FeedbackPopup(this,findViewById(R.id.ly_parent),1);
    }

    /**
     * The listener dismisses the dialog on confirm, and cancel does nothing.
     */
    private void showTipsDialog(){
        CommonDialog tipsDialog = CommonUtils2.createDialog(this,tipsTitle,"","我已知晓",false);
        tipsDialog.setListener(new CommonDialog.DialogListener() {
            @Override
            public void onConfirm() {
                tipsDialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * FragmentStatePagerAdapter obtains each page's fragment from getItem and pairs it with the
     * tab title at the same index through getPageTitle.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager 
                fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the "可报名" tab and 1 is "已报名", matching tabTitles.
            return StrictRegistFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
