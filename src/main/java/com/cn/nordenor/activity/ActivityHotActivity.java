/*
 * Hosts the hot-item registration screen: two tabs, each a HotRegistFragment built from its tab
 * index, under a keyword search box. The search box posts a MessageEvent named
 * refresh_strict_regist_list on the default EventBus, carrying the typed keyword. A tip banner and
 * a tip dialog come from UserPrefs text. The more button opens a FeedbackPopup.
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
import com.cn.nordenor.fragment.HotRegistFragment;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;

public class ActivityHotActivity extends BaseActivity {

    private EditText searchEdit;
    private FeedbackPopup feedbackPopup;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Its length sets the tab and page count, and each index is the position given to
     * HotRegistFragment.newInstance.
     */
    private String[] tabTitles = new String[]{"可报名", "已报名"};
    /**
     * Read from UserPrefs in initViews before showTipDialog builds the dialog from it.
     */
    private String alertText;

    /**
     * Builds a dialog with alertText and a single "我已知晓" button; confirming dismisses it and
     * cancel does nothing.
     */
    private void showTipDialog() {
        CommonDialog dialog = CommonUtils2.createDialog(this, alertText, "", "我已知晓", false);
        dialog.setListener(new CommonDialog.DialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });


    }

    /**
     * A new fragment is created for each position the pager asks for, titled from tabTitles.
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
        public Fragment getItem(int position) {
            // Position 0 is the "可报名" page and 1 the "已报名" page.
            return HotRegistFragment.newInstance(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityHotActivity.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        View tipLayout = findViewById(R.id.ly_tips);
        TextView tipText = (TextView) findViewById(R.id.tv_tips);
        String tips = UserPrefs.getBaokuanTips();
        alertText = UserPrefs.getBaokuanAlert();
        // The banner and the dialog depend only on the tips text, so an empty tip suppresses the
        // dialog even when alert text is set.
        if (TextUtils.isEmpty(tips)) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setText(tips);
            showTipDialog();
        }
        tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager later rebuilds the tabs from the adapter, so the labels finally shown
        // come from getPageTitle.
        for (String s : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }
        viewPager = findViewById(R.id.viewPager);
        // A limit of 2 keeps both pages alive, so switching tabs does not destroy and recreate a
        // fragment.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        searchEdit = ((EditText) findViewById(R.id.ed_sousuo));
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action posts the event and consumes it; other actions
                // return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = searchEdit.getText().toString();
                    MessageEvent event = new MessageEvent("refresh_strict_regist_list");
                    event.setKeyWord(TextUtils.isEmpty(keyWord) ? "" : keyWord);
                    EventBus.getDefault().post(event);
                    return true;

                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Posts only when the box becomes empty, sending keyword ""; typed text is sent
                // only through the search action.
                if (TextUtils.isEmpty(editable)) {
                    String keyWord = editable.toString().trim();
                    MessageEvent event = new MessageEvent("refresh_strict_regist_list");
                    event.setKeyWord(TextUtils.isEmpty(keyWord) ? "" : keyWord);
                    EventBus.getDefault().post(event);
                }
            }
        });
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // The null check covers a more-button click arriving before initViews has created the
        // popup.
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }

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
    protected int getLayoutId() {
        return R.layout.activity_hot;
    }


    @Override
    protected String getTopBarTitle() {
        return "设置爆款";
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
}
