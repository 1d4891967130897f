/*
 * Hosts a VideoMeFragment for the user id given in the Intent, passing on the show-back and
 * can-back flags that createIntent sets.
 */
package com.cn.nordenor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;

public class MeActivity extends BaseActivity {

    public static Intent createIntent(Context context, boolean isShowBack, String id) {
        Intent intent = new Intent(context, MeActivity.class);
        intent.putExtra("isShowBack", isShowBack);
        // isCanBack is always true when the activity is launched through this method; a launcher
        // that leaves the extra out gets false in initViews.
        intent.putExtra("isCanBack", true);
        intent.putExtra("userId", id);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        boolean isShowBack = getIntent().getBooleanExtra("isShowBack",false);
        boolean isCanBack = getIntent().getBooleanExtra("isCanBack",false);
        String userId = getIntent().getStringExtra("userId");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment replaces whatever is in fl_container and receives the show-back flag, the
        // user id and the can-back flag, in that order.
        fragmentTransaction.replace(R.id.fl_container, VideoMeFragment.newInstance(isShowBack,userId,isCanBack));
        fragmentTransaction.commit();
    }
}
