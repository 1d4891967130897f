/*
 * Shows one video's comments, likes and views as three swipeable tabs in a bottom sheet.
 * onCreateDialog builds the dialog once with a content height of 0.7 of the screen. onCreateView
 * inflates a separate copy of the layout, and initView wires that copy: a ViewPager driven by
 * TabPagerAdapter and a SlidingTabLayout, each following the other's selection. onStart posts work
 * that runs once that view sits inside the sheet, expanding it and giving it a 0.7 peek height.
 */
package com.cn.nordenor.video.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.video.VideoBrowseListFragment;
import com.cn.nordenor.video.VideoCommentListFragment;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

/**
 * The no-argument constructor passes a null bean, so an instance built that way shows an empty
 * layout with no pager adapter.
 */
@SuppressLint("ValidFragment")
public class MyCommentListDialog extends BottomSheetDialogFragment {
    private final VideoListBean2 bean;
    /**
     * Index of the tab to select first: 0 is comments, 1 is likes and 2 is views.
     */
    private final int initialTab;
    /**
     * Replaced in initView with titles that carry counts; its length also sets the page count and
     * the offscreen page limit.
     */
    private String[] tabTitles = new String[]{"评论", "赞", "浏览"};
    private BottomSheetBehavior behavior;
    private BottomSheetDialog bottomSheetDialog;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    public MyCommentListDialog() {
        this(null, 0);
    }

    public MyCommentListDialog(VideoListBean2 bean, int currIndex) {
        this.bean = bean;
        initialTab = currIndex;
    }

    private void initView(View view) {
        if (bean == null) return;
        // A count is appended only when it is non-zero: 12 comments gives "评论 12", while zero
        // leaves "评论 " with a trailing space.
        tabTitles = new String[]{"评论 "+(bean.getComments()==0? "" : ""+bean.getComments()), "赞 "+(bean.getLikes()==0? "" : ""+bean.getLikes()), "浏览 "+(bean.getViewsCount() ==0? "" : ""+bean.getViewsCount())};

        tabLayout = view.findViewById(R.id.tabs);
        viewPager = (ViewPager)view.findViewById(R.id.viewPager);


        // The child fragment manager makes the pages belong to this dialog rather than to the
        // hosting activity.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // With three titles the limit is 3, so every page stays created while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setCurrentTab(initialTab);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This listener and the page listener below keep the tabs and the pager in step in
                // both directions.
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

        view.findViewById(R.id.bottom_sheet_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The pager takes 0.6 of the screen inside a 0.7 sheet; on a 2000 px screen that is 1200
        // px of a 1400 px sheet, leaving room for the tabs and the close button.
        int height = (int) (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(getContext()) * 0.6);
        viewPager.getLayoutParams().height = height;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (bottomSheetDialog == null) {
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.commentList);
            int height = (int) (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(getContext()) * 0.7);
            bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View view = View.inflate(getContext(), R.layout.dialog_comment_list_my, null);
            ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            bottomSheetDialog.setContentView(view, viewParams);
            bottomSheetDialog.getDelegate().findViewById(
                    com.mobile.auth.R.id.design_bottom_sheet).setBackgroundColor(
                            getContext().getResources().getColor(R.color.transparent));
            setCancelable(true);
        }
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This copy of the layout, not the one from onCreateDialog, is the one initView wires up.
        View view = View.inflate(getContext(), R.layout.dialog_comment_list_my, null);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final int height = (int)(com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(getContext())*0.7);
        final View view = getView();

        // Posted so it runs after layout, when the view's parent is the sheet container that holds
        // the behavior.
        view.post(new Runnable() {
            @Override
            public void run() {
                behavior = BottomSheetBehavior.from((View) view.getParent());
                // The peek height equals the sheet's height, and collapse is skipped, so swiping
                // down hides the sheet.
                behavior.setPeekHeight(height);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
                ((View)view.getParent()).setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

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
           Fragment f ;
            // Any position outside 1 and 2 falls through to the comment list; bean is non-null
            // here because the adapter is only set once initView passes its null check.
            switch (position) {
                default:
                case 0:
                    f = VideoCommentListFragment.newInstance(bean.getId());
                    break;
                case 1:
                case 2:
                    // Likes and views share one fragment type and receive the page position along
                    // with the video id.
                    f = VideoBrowseListFragment.newInstance(bean.getId(), position);
                    break;

            }
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
