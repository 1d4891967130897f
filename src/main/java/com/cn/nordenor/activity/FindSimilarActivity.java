/*
 * Hosts SearchResultFragment2 to list results for a given product, set up from the Intent extras
 * that newIntent writes. The top bar shows the passed title, and its more button opens a
 * FeedbackPopup anchored on the fragment container.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.SearchResultFragment2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.mobile.auth.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class FindSimilarActivity extends BaseActivity {
    private FeedbackPopup feedbackPopup;
    private String title;

    /**
     * 创建打开本页面的Intent
     * @param context 上下文
     * @param columnid 栏目id
     * @param title    标题
     * @param prid     产品ID
     * @param type     产品类型
     * @return Intent
     */
    public static Intent newIntent(Context context, int columnid, String title, String prid, String type) {
        // These extra keys must match the ones read in initViews.
        Intent intent = new Intent(context, FindSimilarActivity.class);
        intent.putExtra("columnid", columnid);
        intent.putExtra("title", title);
        intent.putExtra("prid", prid);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected String getTopBarTitle() {
       
        // A missing title gives an empty bar title rather than null.
        return TextUtils.isEmpty(title)?"":title;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        int columnid = getIntent().getIntExtra("columnid", 0);
        title = getIntent().getStringExtra("title");
        String prids = getIntent().getStringExtra("prid");
        String type = getIntent().getStringExtra("type");
        Fragment fragment = SearchResultFragment2.create();
        Bundle args = new Bundle();
        args.putInt("cid", columnid);
        args.putString("prid", prids);
        args.putString("type", type);
        // margain carries 50dp converted to pixels for this screen's density.
        args.putInt("margain", QMUIDisplayHelper.dp2px(this, 50));
        fragment.setArguments(args);
        // On recreation the fragment manager restores the earlier fragment, so adding one only on
        // a fresh start keeps a second copy out of the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }

        feedbackPopup=new FeedbackPopup(this,findViewById(R.id.container),1);
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // Shows the popup built in initViews, which is anchored on the container view.
        feedbackPopup.show();
    }

    @Override
    protected int getLayoutId() {
        return com.nordenor.chashangcheng.R.layout.activity_find_similar;
    }

    @Override
    protected int getTopBarBackground() {
        return com.nordenor.chashangcheng.R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getMoreIconRes() {
        return com.nordenor.chashangcheng.R.drawable.img_dian_bai;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

}
