/*
 * Shows the points-product registration screen: two tabs over a pager of PointRegistFragment
 * pages, a search box, an optional tips bar and an optional notice dialog. The search box filters
 * nothing itself. It posts a MessageEvent tagged "refresh_point_regist_list" with the keyword on
 * the default EventBus and leaves the lists to react. The tip and notice texts come from
 * UserPrefs, and each is shown only when it is non-empty. The pager adapter reads tabTitles, so
 * the tab count, the page count and the titles stay in step.
 */
package com.cn.nordenor.activity;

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
import com.cn.nordenor.fragment.PointRegistFragment;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.CommonUtils2;

import org.greenrobot.eventbus.EventBus;

public class ActivityPointsRegistrationActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private EditText searchEdit;

    /**
     * Tab labels in pager order. Their length sets the tab count, the adapter's page count and the
     * offscreen limit, so adding a title adds a page.
     */
    private String[] tabTitles = {"可报名", "已报名"};

    /**
     * Set in initViews before showNoticeDialog is called, because the dialog reads its text from
     * this field.
     */
    private String noticeContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points_registration;
    }

    @Override
    protected String getTopBarTitle() {
        return "积分商品报名";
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
    protected void initViews(Bundle savedInstanceState) {
        tabLayout = findViewById(R.id.tabLayout);
        // Tabs are added by hand here, then setupWithViewPager below rebuilds them from the
        // adapter's getPageTitle, which returns the same titles.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        viewPager = findViewById(R.id.viewPager);
        // An offscreen limit equal to the page count keeps both fragments alive at once instead of
        // rebuilding one on each tab switch.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(new RegistrationPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        String pointBrandReminder = UserPrefs.getPointRegistrationTips();
        noticeContent = UserPrefs.getPointRegistrationNotice();
        View lyTips = findViewById(R.id.ly_tips);
        TextView tvTips = findViewById(R.id.tv_tips);
        // An empty or null tip hides the whole bar rather than showing a blank one.
        if (TextUtils.isEmpty(pointBrandReminder)) {
            lyTips.setVisibility(View.GONE);
        } else {
            lyTips.setVisibility(View.VISIBLE);
            tvTips.setText(pointBrandReminder);
        }
        searchEdit = findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action posts a refresh. Any other action returns
                // false, so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = searchEdit.getText().toString();
                    MessageEvent messageEvent = new MessageEvent("refresh_point_regist_list");
                    // A blank box becomes an empty keyword, never null.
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
                // Clearing the search box reloads the unfiltered list
                if (TextUtils.isEmpty(s)) {
                    // Inside this branch the text is already empty, so the keyword posted is
                    // always the empty string. Typed text reaches the lists only through the
                    // search action above.
                    String trim = s.toString().trim();
                    MessageEvent messageEvent = new MessageEvent("refresh_point_regist_list");
                    messageEvent.setKeyWord(TextUtils.isEmpty(trim) ? "" : trim);
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });

        // The notice appears each time this screen is created, as long as stored notice text
        // exists.
        if (!TextUtils.isEmpty(noticeContent)) {
            showNoticeDialog();
        }
    }

    /**
     * Builds the notice dialog with a single confirm label. Confirm dismisses it, and the cancel
     * callback does nothing.
     */
    private void showNoticeDialog() {
        CommonDialog dialog = CommonUtils2.createDialog(this, noticeContent, "", "我已知晓",false);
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
     * Supplies one PointRegistFragment per tab, created from its index, so position 0 matches the
     * first title and 1 the second.
     */
    private class RegistrationPagerAdapter extends FragmentStatePagerAdapter {

        public RegistrationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {

            return PointRegistFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }


}
