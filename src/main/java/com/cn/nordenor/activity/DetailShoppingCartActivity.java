/*
 * Full-screen host that puts a ShopFragment, built with the argument 1, into the relativeLayout
 * container when the views are set up. It sets no top-bar title or background and has no other
 * logic.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.ShopFragment;

public class DetailShoppingCartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_shopping_cart;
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
        initFragment();
    }

    private void initFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace clears any fragment already in the container, so only this ShopFragment is
        // shown.
        ft.replace(R.id.relativeLayout,new ShopFragment(1));
        ft.commit();
    }
}
