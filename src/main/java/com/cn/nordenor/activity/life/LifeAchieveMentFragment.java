/*
 * Shows one page of the achievement pager: the achievements of one category in a three-column
 * grid. The category index comes from the fragment arguments set by newInstance. onLazyLoad asks
 * LifeIntegralPresenter for the user's list of that category, and showAchievementList fills the
 * grid. On the type 0 page it also counts entries at 100 percent and posts a MessageEvent that the
 * hosting activity shows in its header.
 */
package com.cn.nordenor.activity.life;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.IntegralView2;
import com.cn.nordenor.presenter.LifeIntegralPresenter;
import com.cn.nordenor.adapter.LifeAchieveMentAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ChaDianLifeBean;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;

import java.util.List;

public class LifeAchieveMentFragment extends BaseFragment implements IntegralView2 {
    /**
     * The pager index read from the arguments. It is sent as the category string, and 0 is the
     * only page that posts the count event.
     */
    private int type;
    private LifeIntegralPresenter presenter;
    private LifeAchieveMentAdapter adapter;
    /**
     * An achievement counts as collected only when its percent equals exactly 100, since the check
     * uses == on a double.
     */
    private double fullPercent = 100;

    /**
     * The position is stored in the arguments under "type", so it is still there when the fragment
     * is recreated from its saved state.
     */
    public static LifeAchieveMentFragment newInstance(int position) {
        LifeAchieveMentFragment fragment = new LifeAchieveMentFragment();
        Bundle args = new Bundle();
        args.putInt("type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_achieve_ment;
    }

    @Override
    protected void initViews(View rootView) {
        Bundle arguments = getArguments();
        // Arguments exist when the fragment is built through newInstance; initViews relies on
        // that.
        type = arguments.getInt("type");
        presenter = new LifeIntegralPresenter(this);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter = new LifeAchieveMentAdapter(getContext()));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Loading waits for onLazyLoad rather than initViews. The int type is sent as a string,
        // for example "2".
        presenter.loadAchievementList(UserPrefs.getUserId(), ""+type);
    }

    @Override
    public void showAchievementList(BaseResponse<List<ChaDianLifeBean>> response) {
        int code = response.getCode();
        if (code == 0) {
            List<ChaDianLifeBean> data = response.getData();
            // A null or empty list leaves the grid unchanged and posts no event, so the header
            // count is not updated either.
            if (data != null && data.size() > 0) {
                // Only the first tab posts the count, so a single page ever updates the activity's
                // header.
                if (type ==0) {
                    int num =0;
                    for (int i = 0; i < data.size(); i++) {
                        ChaDianLifeBean lifeBean = data.get(i);
                        if (lifeBean.getPercent()==fullPercent) {
                            num++;
                        }
                    }

                    // For example, 12 entries with 3 at 100 percent give "已收集3/12个成就".
                    String message = "已收集" + num + "/" + data.size() + "个成就";
                    MessageEvent event = new MessageEvent("even_chadian_achievement");
                    event.setMessage(message);
                    // Posted on the default bus; ChaDianLifeActivity.renfreshData receives it on
                    // the main thread.
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);

                }
                adapter.setNewData(data);
            }
        } else {
            // A non-zero code shows the server's message and leaves the grid as it was.
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showIntegralInfo(IntegralInfoBean bean) {

    }

    @Override
    public void showSignInDailyResult(BaseResponse<Integer> response) {

    }

}
