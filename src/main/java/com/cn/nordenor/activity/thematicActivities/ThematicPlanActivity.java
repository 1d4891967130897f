/*
 * Hosts one NewStraightDownFragment in the container, giving it a fixed title and the plat id from
 * the launching intent. newIntent stores the id under "platid", and initViews reads it back, using
 * 0 if it is missing.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.newproduct.NewStraightDownFragment;
import com.cn.nordenor.base.BaseActivity;

public class ThematicPlanActivity extends BaseActivity {

    public static Intent newIntent(Context context, int platId) {
        Intent intent = new Intent(context, ThematicPlanActivity.class);
        intent.putExtra("platid", platId);
        return intent;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        int platId = getIntent().getIntExtra("platid", 0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses replace, so the container holds one fragment after each initViews call.
        transaction.replace(R.id.ly_container, NewStraightDownFragment.newInstance("新品种草",platId));
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thematic_plan;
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
}
