/*
 * Hosts a goods list for one platform under a parent entry. It reads the parent id and platform id
 * from its intent and puts a StrictSelect3Fragment built from them into the container. The
 * fragment does all the listing.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.StrictSelect3Fragment;

public class StrictSelectActivity extends BaseActivity {

    private int platId;//平台id
    private String parentId;//上级id

    /**
     * The "prid" and "platid" keys must match the keys that initViews reads.
     */
    public static Intent newIntent(Context context, String prid, int platId) {
        Intent intent = new Intent(context, StrictSelectActivity.class);
        intent.putExtra("prid", prid);
        intent.putExtra("platid", platId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strict_select;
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
        // platId falls back to 0 when the extra is missing, and parentId is null in that case.
        platId = getIntent().getIntExtra("platid",0);
        parentId = getIntent().getStringExtra("prid");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace leaves exactly one fragment in the container. The true flag is passed to the
        // fragment as it stands.
        transaction.replace(R.id.ly_container, StrictSelect3Fragment.newInstance(parentId, platId,true));
        transaction.commit();
    }
}
