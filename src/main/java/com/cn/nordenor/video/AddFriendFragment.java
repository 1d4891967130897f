/*
 * Adds a RecommendFansFragment, built with the signed-in user's id from UserPrefs, into the
 * ly_contain container through the child fragment manager when the views are initialized.
 * getContentViewId returns 0.
 */
package com.cn.nordenor.video;

import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.utils.UserPrefs;

public class AddFriendFragment extends BaseFragment {

    public static AddFriendFragment newInstance() {
        AddFriendFragment fragment = new AddFriendFragment();

        return fragment;
    }

    @Override
    protected void initViews(View view) {
        getChildFragmentManager().beginTransaction().add(R.id.ly_contain, RecommendFansFragment.newInstance(UserPrefs.getUserId())).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_friend;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

}
