/*
 * Shows a themed category screen: a title bar, then a tab strip over a ViewPager with one page per
 * column passed in the arguments. newInstance packs the ids, start tab, title, background color
 * and column list into the argument Bundle. initViews reads them back, wires the back, more and
 * search buttons and colors the layout, then calls setupTabs. The tab listener and the page
 * listener each move the other widget and set the title to the chosen column's title, so the two
 * stay in step. ColumnPagerAdapter reads the shared columns list and activityId to build each
 * page.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicSmallFragment;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ThematicSmallClassifyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * initialTab is the tab selected once the pager has its adapter, and activityId is handed to
     * every page the adapter creates.
     */
    private int activityId,categoryId,initialTab;
    private String title;
    private List<ThematicHomeBean.ColumnBean> columns;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView titleView;
    private LinearLayout parentLayout;
    private FeedbackPopup feedbackPopup ;

    /**
     * Argument keys here must match those read in initViews; note that categoryId is stored under
     * "cid" and the list under "column". The list is typed as ArrayList so it can go into the
     * Bundle as a Serializable.
     */
    public static ThematicSmallClassifyFragment newInstance(int activityId, int categoryId, int position,String title,
                                                            ArrayList<ThematicHomeBean.ColumnBean> columns, String color) {
        ThematicSmallClassifyFragment fragment = new ThematicSmallClassifyFragment();

        Bundle args = new Bundle();
        args.putInt("activityId", activityId);
        args.putInt("cid", categoryId);
        args.putInt("position", position);
        args.putString("title", title);
        args.putString("bgcolor", color);
        args.putSerializable("column", columns);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thematic_small_classify;
    }

    private void setupTabs(View rootView) {
        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpage);
        // Selecting a tab moves the pager and retitles the screen; columns.get(position) is only
        // reached once tabs exist, which setupTabs allows only for a non-empty list.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                ThematicHomeBean.ColumnBean column = columns.get(position);
                if (titleView != null) titleView.setText(column.getColTitle());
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
                //这里的position和viewpager里的item是一一对应的
                tabLayout.setCurrentTab(position);
                // Mirrors the tab listener, so a swipe updates the title the same way a tab tap
                // does.
                ThematicHomeBean.ColumnBean column = columns.get(position);
                if (titleView != null) titleView.setText(column.getColTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter is attached only for a non-null, non-empty list; otherwise no pages or tabs
        // appear. The order is adapter first, then tie the strip to the pager, then select
        // initialTab, e.g. a position of 2 opens on the third column.
        if (columns != null && columns.size() > 0) {
            viewPager.setAdapter(new ThematicSmallClassifyFragment.ColumnPagerAdapter(getChildFragmentManager()));
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(initialTab);
        }
    }

    @Override
    protected void initViews(View view) {
        // Bundle.getInt gives 0 for a missing key, so a fragment created without newInstance
        // starts on tab 0.
        activityId = getArguments().getInt("activityId");
        categoryId = getArguments().getInt("cid");
        initialTab = getArguments().getInt("position");
        String bgColor = getArguments().getString("bgcolor");
        title = getArguments().getString("title");
        // setupTabs depends on this list, so it must be read before setupTabs runs below.
        columns = (List<ThematicHomeBean.ColumnBean>) getArguments().getSerializable("column");

        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);
        titleView = view.findViewById(R.id.tv_title);
        titleView.setText(title);
        parentLayout = view.findViewById(R.id.ly_parent);
        // The color is normalized before parsing; if Color.parseColor rejects it, the exception is
        // caught and printed, and the backgrounds keep their layout defaults.
        String clcolor = CommonUtils2.normalizeColor(bgColor);
        try {
            parentLayout.setBackgroundColor(Color.parseColor(clcolor));
            titleBar.setBackgroundColor(Color.parseColor(clcolor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built before any click can reach onClick, which still checks it for null.
        feedbackPopup = new FeedbackPopup(getContext(), parentLayout, 1);

        // Called only after columns and titleView are assigned, because both listeners inside
        // setupTabs read them.
        setupTabs(view);
        view.findViewById(R.id.ly_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Only the back and more buttons act; the back button finishes the whole host activity,
        // not just this fragment.
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_more:
                if (feedbackPopup != null) feedbackPopup.show();
                break;
        }
    }

    /**
     * A state pager adapter can drop and rebuild pages, so getItem creates a new page from the
     * columns list each time it is asked.
     */
    private class ColumnPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public ColumnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the shared activityId plus the column id at that position.
            int col_id = columns.get(position).getColumnid();
            return ThematicSmallFragment.newInstance(activityId, col_id);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getColTitle();
        }
    }
}
