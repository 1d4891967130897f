/*
 * Shows the user's rank points and a list of tasks on one screen. initViews shows the loading
 * dialog and asks IntegralPresenter for the current user's integral info, and the presenter
 * answers through showIntegralInfo, which writes the points and replaces the task rows. Tapping a
 * child view in a row passes that row's URL to CommonUtils2.handleSchemeUrl, with repeated quick
 * taps ignored. onDestroy clears the presenter's disposables.
 */
package com.cn.nordenor.activity.integral;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.IntegralView;
import com.cn.nordenor.presenter.IntegralPresenter;
import com.cn.nordenor.adapter.IntegralTaskAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.CommonUtils2;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class TaskListActivity extends BaseActivity implements IntegralView {

    /**
     * Holds the task rows; the click listener reads the tapped row back from this adapter's data
     * list.
     */
    private IntegralTaskAdapter adapter;
    private IntegralPresenter taskPresenter;
    private TextView pointsView;

    @Override
    public void showIntegralInfo(IntegralInfoBean bean) {
        // On a null bean only a failure toast is shown, and the previous points and rows stay on
        // screen.
        if (bean == null) {
            ToastUtil2.showToast("获取数据失败！");
            return;
        }
        int rank_points = bean.getRank_points();

        // The empty-string prefix turns the int into text; TextView.setText(int) would treat the
        // number as a string resource id.
        pointsView.setText("" + rank_points);

        List<IntegralInfoBean.RenwuBean> renwu = bean.getRenwu();
        // setNewData swaps in the whole list rather than appending to it, so each load fully
        // replaces the rows.
        adapter.setNewData(renwu);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected String getTopBarTitle() {
        return "每日任务";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        taskPresenter = new IntegralPresenter(this);
        loadingDialog.show();
        // The request only starts here; its result comes back later through showIntegralInfo.
        taskPresenter.loadIntegralInfo(UserPrefs.getUserId());

        pointsView = findViewById(R.id.tv_integral);

        RecyclerView recyclerView = findViewById(R.id.rv_task);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The field is assigned inside the call because showIntegralInfo and the click listener
        // both read it later.
        recyclerView.setAdapter(adapter = new IntegralTaskAdapter(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // isFastDoubleClick is true for a tap that follows another too quickly, so a
                // double tap opens the URL only once.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The parameter named adapter hides the field, so the field is reached through
                    // TaskListActivity.this to get typed RenwuBean rows without a cast.
                    IntegralInfoBean.RenwuBean renwuBean = TaskListActivity.this.adapter.getData().get(position);
                    String url = renwuBean.getUrl();
                    CommonUtils2.handleSchemeUrl(TaskListActivity.this, url);
                }
            }
        });
        QMUILinearLayout layListDialog = findViewById(R.id.ly_list);
        int radius = QMUIDisplayHelper.dp2px(this, 10);
        // The 10dp corner radius is converted to pixels first, then passed with shadow elevation 2
        // and shadow alpha 0.6.
        layListDialog.setRadiusAndShadow(radius, 2, 0.6f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter created in initViews has its disposables cleared when the screen is
        // destroyed.
        taskPresenter.clearDisposables();
    }

    /**
     * Required by IntegralView. Points-log and daily sign-in results are not used on this screen.
     */
    @Override
    public void showIntegralLogList(BaseResponse<SignInBean> response) {
    }

    @Override
    public void showSignInDailyResult(BaseResponse<Integer> response) {

    }

}
