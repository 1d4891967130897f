/*
 * Shows a two-pane category browser for one activity: a list of groups on the left and a
 * three-column grid of that group's sub-columns on the right. The data is requested only when the
 * fragment lazy-loads, and showThematicAll then selects the first group. A tap on the left list
 * repeats that selection for another group. Both paths write the shared fields columnId,
 * columnTitle, bgColor and `columns`, and the click handlers read them later. A grid tap opens
 * ThematicSmallClassifyActivity with the whole sibling list and its own index. A title tap opens
 * ThematicClassifyActivity for the selected group.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.adapter.ThematicLeftAdapter;
import com.cn.nordenor.adapter.ThematicRightAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.presenter.ThematicPresenter;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view2.ThematicView2;

import java.util.ArrayList;
import java.util.List;

public class ThematicAllFragment extends BaseFragment implements ThematicView2,View.OnClickListener{

    private ThematicPresenter presenter;
    private int activityId;
    private ThematicLeftAdapter leftAdapter;
    private ThematicRightAdapter rightAdapter;
    private TextView titleView;
    /**
     * Copies of the selected group's sub-columns holding only title and id, in grid order; they
     * are sent whole as a Serializable "column" extra when a grid cell is tapped.
     */
    private ArrayList<ThematicHomeBean.ColumnBean> columns = new ArrayList<>();
    /**
     * The selected group's column id, title and background color; all three keep their previous
     * values when a selected group has no ColBean.
     */
    private int columnId;
    private String columnTitle;
    private LinearLayout layoutParent;
    private FeedbackPopup feedbackPopup;
    private String bgColor;

    /**
     * The activity id travels in the arguments bundle, which initViews reads back.
     */
    public static ThematicAllFragment newInstance(int activityId) {
        ThematicAllFragment fragment = new ThematicAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activityId",activityId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thematic_all;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        // Depends on the arguments that newInstance always sets; creating the fragment without it
        // would leave getArguments() null here.
        activityId = getArguments().getInt("activityId");
        presenter = new ThematicPresenter(this);
        layoutParent = view.findViewById(R.id.ly_parent);
        // Hidden until showThematicAll receives a non-null result.
        layoutParent.setVisibility(View.GONE);
        titleView = view.findViewById(R.id.tv_title);
        RecyclerView recyclerView = view.findViewById(R.id.rv_left);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        leftAdapter = new ThematicLeftAdapter();
        recyclerView.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Leaves exactly one selection flag set; e.g., with 4 groups and position 2 tapped
                // the flags become false, false, true, false, and notifyDataSetChanged below
                // redraws them.
                for (int i = 0;i < leftAdapter.getData().size();i++) {
                    ThematicAllBean.DataBean bean = leftAdapter.getData().get(i);
                    if (i == position) {
                        bean.setSelect(true);
                    }else {
                        bean.setSelect(false);
                    }
                }
                ThematicAllBean.DataBean itemBean = leftAdapter.getData().get(position);
                ThematicAllBean.DataBean.ColBean colBean = itemBean.getCol();
                // With no ColBean, the title, id and color stay those of the previously selected
                // group.
                if (colBean != null) {
                    columnTitle = colBean.getColTitle();
                    columnId = colBean.getColumnid();
                    bgColor = colBean.getBgcolor();
                    titleView.setText(TextUtils.isEmpty(columnTitle) ? "" : columnTitle);
                }
                List<ThematicAllBean.DataBean.ListBean> list = itemBean.getList();
                // `columns` is rebuilt only for a non-empty list; after an empty group it still
                // holds the previous group's entries while the grid shows the empty list.
                if (list != null && list.size() > 0) {
                    columns.clear();
                    for (int i = 0; i < list.size(); i++) {
                        ThematicAllBean.DataBean.ListBean listBean = list.get(i);
                        ThematicHomeBean.ColumnBean columnBean = new ThematicHomeBean.ColumnBean();
                        columnBean.setColTitle(listBean.getColTitle());
                        columnBean.setColumnid(listBean.getColumnid());
                        columns.add(columnBean);

                    }
                }
                // The grid gets the original ListBean objects, while `columns` holds reduced
                // copies built in the same order.
                rightAdapter.setNewData(itemBean.getList());
                leftAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView recyclerViewRight = view.findViewById(R.id.rv_right);
        int spanCount = 3;
        // Three cells per row; each cell is one sub-column of the selected group.
        recyclerViewRight.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        recyclerViewRight.setHasFixedSize(true);
        rightAdapter = new ThematicRightAdapter(getContext());
        recyclerViewRight.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6),rightAdapter.getHeaderLayoutCount(),true,1));
        recyclerViewRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is also the index of the same sub-column in `columns`,
                // because both come from one list in one order; it is passed on as the start
                // position.
                ThematicAllBean.DataBean.ListBean data = rightAdapter.getData().get(position);
                // This local shadows the columnId field, which keeps the selected group's id for
                // the title click.
                int columnId = data.getColumnid();
                Intent intent = ThematicSmallClassifyActivity.newIntent(getContext(),activityId, columnId, position, data.getColTitle());
                intent.putExtra("column",columns);
                intent.putExtra("bgcolor",bgColor);
                startActivity(intent);
            }
        });
        // The feedback popup is anchored to the more icon that also opens it in onClick.
        feedbackPopup = new FeedbackPopup(getContext(),view.findViewById(R.id.iv_more), 1);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);
        view.findViewById(R.id.ll_title).setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    public void showThematicAll(ThematicAllBean result) {
        if (result == null) {
            return;
        }
        layoutParent.setVisibility(View.VISIBLE);
        // The server color is normalized and then parsed; if parsing throws, the error is only
        // printed, the background keeps its previous color and the lists still load.
        String bgcolor = CommonUtils2.normalizeColor(result.getBgcolor());
        try {
            layoutParent.setBackgroundColor(Color.parseColor(bgcolor));
        }catch (Exception e) {
            e.printStackTrace();
        }
        List<ThematicAllBean.DataBean> data = result.getData();
        if (data != null && data.size() > 0) {
            // The first group starts as selected, as if it had been tapped.
            for (int i = 0;i < data.size();i++) {
                ThematicAllBean.DataBean bean = data.get(i);
                if (i == 0) {
                    bean.setSelect(true);
                }else {
                    bean.setSelect(false);
                }
            }
            leftAdapter.setNewData(data);
            List<ThematicAllBean.DataBean.ListBean> list = data.get(0).getList();
            ThematicAllBean.DataBean.ColBean colBean = data.get(0).getCol();
            if (colBean != null) {
                columnTitle = colBean.getColTitle();
                columnId = colBean.getColumnid();
                bgColor = colBean.getBgcolor();
            }
            // Set even when the first group has no ColBean, in which case any earlier title, or an
            // empty string, is shown.
            titleView.setText(TextUtils.isEmpty(columnTitle) ? "" : columnTitle);
            rightAdapter.setNewData(list);
            // `columns` is filled from the first group so that a grid tap works before any left
            // item is tapped.
            if (list != null && list.size() > 0) {
                columns.clear();
                for (int i = 0; i < list.size(); i++) {
                    ThematicAllBean.DataBean.ListBean listBean = list.get(i);
                    ThematicHomeBean.ColumnBean columnBean = new ThematicHomeBean.ColumnBean();
                    columnBean.setColTitle(listBean.getColTitle());
                    columnBean.setColumnid(listBean.getColumnid());
                    columns.add(columnBean);

                }
            }
        }
    }

    @Override
    public void showThematicGoods(ThematicGoodsBean result) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean result) {

    }

    @Override
    public void showThematicHome(ThematicHomeBean result) {

    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> result) {

    }

    /**
     * The request is sent only when the fragment lazy-loads, so a page that is never shown does
     * not load its data.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        presenter.loadThematicColumnList(activityId + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.iv_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
            case R.id.ll_title:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // The title bar and the search screen share the transition name "share_search", so
                // the bar animates into the search screen.
                CommonUtils2.startActivityWithTransition(getActivity(), intent,
                        new Pair<>(v, "share_search"));
                break;
            case R.id.tv_title:
                // Uses the selected group's id and title; before any data arrives these are 0 and
                // null.
                startActivity(ThematicClassifyActivity.newIntent(getContext(),activityId, columnId, columnTitle));
                break;
            default:
                break;
        }
    }
}
