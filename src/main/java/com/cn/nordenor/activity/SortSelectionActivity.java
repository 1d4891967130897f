/*
 * Shows a category picker: a left list of top-level categories and a right grid of their children,
 * both filled from one GET of the category list endpoint. The response's data.deep value picks the
 * layout: 2 uses the two-level models with a flat right grid, and any other value uses the
 * three-level models with a sectioned right grid of headers and items. selectedIndex is the state
 * shared by both sides. A left-side click updates it and then rebuilds the right list from the
 * entry at that index. Tapping a right-side item opens ClassifiedADTopActivity with the chosen
 * category's id, small picture and title.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.SectionAdapter;
import com.cn.nordenor.adapter.ThreeLeftAdapter;
import com.cn.nordenor.adapter.TwoItemRightAdapter;
import com.cn.nordenor.adapter.TwoLeftAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.MySection;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类选择
 */
public class SortSelectionActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rightRecyclerView;
    private RecyclerView leftRecyclerView;
    private TwoLeftAdapter twoLeftAdapter;
    private ThreeLeftAdapter threeLeftAdapter;
    private TwoItemRightAdapter twoItemRightAdapter;
    private SectionAdapter sectionAdapter;

    /**
     * Filled only in the three-level branch; refreshSectionList and the section click handler read
     * the entry at selectedIndex.
     */
    private List<GetcategorylistModel.DataBean.ListBeanXX> threeLeftList = new ArrayList<>();
    /**
     * Filled only in the deep 2 branch; refreshTwoRightList and the two-level click handler read
     * the entry at selectedIndex.
     */
    private List<TwoGetcategorylistModel.DataBean.ListBeanX> twoLeftList = new ArrayList<>();
    /**
     * Flattened right-side rows for the three-level layout, shared with sectionAdapter, so it is
     * changed in place and never replaced.
     */
    private List<MySection> sectionList = new ArrayList<>();
    /**
     * Backing list of twoItemRightAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same instance.
     */
    private List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> twoRightList = new ArrayList<>();

    /**
     * Holds data.deep from the last successful response; only the value 2 selects the two-level
     * branch.
     */
    private int deepLevel;
    /**
     * Index into whichever left list is active; it starts at 0, so the first category is shown
     * after loading.
     */
    private int selectedIndex = 0;
    /**
     * Ad entries of the selected two-level category, replaced on each refreshTwoRightList.
     */
    private List<TwoGetcategorylistModel.DataBean.ListBeanX.AdListBean> twoAdList    = new ArrayList<>();
    private List<GetcategorylistModel.DataBean.ListBeanXX.AdListBean>   threeAdList = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Views must be found first, because the response callback binds adapters to
        // leftRecyclerView and rightRecyclerView.
        setupViews();
        initData();
    }

    /**
     * Requests the category list. On success the response is parsed once with org.json to read
     * code and data.deep, then parsed again in full into the model that matches that depth. A code
     * other than 0 leaves both lists empty, so nothing is shown, and a JSONException is only
     * printed.
     */
    private void initData() {
        OkHttpUtils.get()
                .url(ApiEndpoints.categoryListUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int      code = json.getInt("code");
                            if (code == 0) {
                                JSONObject data = json.getJSONObject("data");
                                deepLevel = data.getInt("deep");
                                // Example: a data.deep of 2 takes this branch, and 3 or any other
                                // value takes the three-level branch below.
                                if (deepLevel == 2) {
                                    TwoGetcategorylistModel twoGetcategorylistModel =
                                            com.alibaba.fastjson.JSON.parseObject(response, TwoGetcategorylistModel.class);
                                    List<TwoGetcategorylistModel.DataBean.ListBeanX> list = twoGetcategorylistModel.getData().getList();
                                    // Clearing before addAll keeps a repeated load from appending
                                    // duplicates, and the adapter is handed this same list.
                                    twoLeftList.clear();
                                    twoLeftList.addAll(list);
                                    // The adapter receives the current selectedIndex so its
                                    // highlighted row starts at the index kept here.
                                    twoLeftAdapter = new TwoLeftAdapter(R.layout.item_menu, twoLeftList, selectedIndex,
                                            SortSelectionActivity.this);
                                    twoLeftAdapter.bindToRecyclerView(leftRecyclerView);
                                    twoLeftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            if (view.getId() == R.id.item_name) {
                                                // This is called before selectedIndex is
                                                // overwritten, so the adapter receives both the new
                                                // position and the previous one.
                                                twoLeftAdapter.setSelectedPositions(position, selectedIndex);
                                                selectedIndex = position;
                                                refreshTwoRightList();
                                            }
                                        }
                                    });
                                    leftRecyclerView.setAdapter(twoLeftAdapter);
                                    // The right adapter must exist before refreshTwoRightList,
                                    // which calls notifyDataSetChanged on it.
                                    setupTwoItemRightAdapter();
                                    // Passing selectedIndex as both the new and the previous
                                    // position sets the initial selection.
                                    twoLeftAdapter.setSelectedPositions(selectedIndex, selectedIndex);
                                    twoLeftAdapter.notifyDataSetChanged();
                                    refreshTwoRightList();
                                } else {
                                    GetcategorylistModel getcategorylistModel = com.alibaba.fastjson.JSON.parseObject(response, GetcategorylistModel.class);
                                    List<GetcategorylistModel.DataBean.ListBeanXX> list = getcategorylistModel.getData().getList();
                                    threeLeftList.clear();
                                    threeLeftList.addAll(list);
                                    threeLeftAdapter = null;
                                    threeLeftAdapter = new ThreeLeftAdapter(R.layout.item_menu, threeLeftList, selectedIndex,
                                            SortSelectionActivity.this);

                                    threeLeftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter,
                                                                     View view, int position) {
                                            if (view.getId() == R.id.item_name) {
                                                // Tapping the current row again only re-colours it.
                                                // A different row re-colours both rows, moves
                                                // selectedIndex and rebuilds the sections.
                                                if (position != selectedIndex) {
                                                    ((TextView) view)
                                                            .setTextColor(getResources().getColor(R.color.red_yiba));
                                                    // the previous item may be scrolled out of view
                                                    TextView previousView = (TextView) threeLeftAdapter.getViewByPosition(leftRecyclerView, selectedIndex,
                                                            R.id.item_name);
                                                    if (previousView != null) {
                                                        previousView.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                                                    }
                                                    // Order matters: selectedIndex must change before
                                                    // refreshSectionList, which reads threeLeftList at
                                                    // this index.
                                                    selectedIndex = position;
                                                    refreshSectionList();
                                                } else {
                                                    ((TextView) view).setTextColor(getResources()
                                                            .getColor(R.color.red_yiba));
                                                }
                                            }
                                        }
                                    });
                                    leftRecyclerView.setAdapter(threeLeftAdapter);
                                    // Creates sectionAdapter, which refreshSectionList needs for
                                    // its notifyDataSetChanged call.
                                    setupSectionAdapter();
                                    threeLeftAdapter.setSelectedPosition(selectedIndex);
                                    threeLeftAdapter.notifyDataSetChanged();
                                    refreshSectionList();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only locates the views and configures the left list; the right list's layout manager is set
     * later by whichever right-side setup runs.
     */
    private void setupViews() {
        leftRecyclerView = findViewById(R.id.left_RecyclerView);
        //去除条目动画
        ((SimpleItemAnimator) leftRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        final LinearLayoutManager lm = new LinearLayoutManager(this);
        leftRecyclerView.setLayoutManager(lm);
        rightRecyclerView = findViewById(R.id.right_RecyclerView);
    }

    /**
     * Sets up the three-level right grid: 8 dp side margins on rightRecyclerView, a 3-column grid,
     * and an adapter over sectionList with separate item and header layouts.
     */
    private void setupSectionAdapter() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightRecyclerView.getLayoutParams();
        layoutParams.leftMargin = QMUIDisplayHelper.dp2px(SortSelectionActivity.this, 8);
        layoutParams.rightMargin = QMUIDisplayHelper.dp2px(SortSelectionActivity.this, 8);
        rightRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        sectionAdapter = new SectionAdapter(R.layout.item_section_content,
                R.layout.def_section_head, sectionList, SortSelectionActivity.this);
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes sectionList directly, so it counts header rows as well as
                // item rows.
                MySection mySection = sectionAdapter.getData().get(position);
                GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean listBean = mySection.getListBean();
                // Returns when the tapped row carries no listBean, so only rows that hold a
                // category item open the next screen.
                if (listBean == null) {
                    return;
                }
                List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> list = new ArrayList<>();
                // Reads the child groups of the category at the current selectedIndex, whose
                // sections are on screen.
                List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> listBeanX = threeLeftList.get(selectedIndex).getList();
                for (int i = 0; i < listBeanX.size(); i++) {
                    String colTitle = listBeanX.get(i).getColTitle();
                    int colId = listBeanX.get(i).getColId();
                    // Each entry keeps only a group's title and id, with an empty picture string
                    // and null for the last two arguments.
                    list.add(new GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean(colTitle, colId, "", null, null));
                }

                // The target screen gets only the tapped item's own fields here; the two-level
                // handler also sends data, position and colTitle.
                Intent intent = new Intent(SortSelectionActivity.this, ClassifiedADTopActivity.class);
                intent.putExtra("cid", listBean.getColId());
                intent.putExtra("url", listBean.getPictureSmall());
                intent.putExtra("name", listBean.getColTitle());
                startActivity(intent);
            }
        });

        rightRecyclerView.setAdapter(sectionAdapter);
    }

    /**
     * Sets up the two-level right grid with 3 columns and an 8 dp spacing decoration. The
     * decoration is given the adapter's header count as it stands right after construction.
     */
    private void setupTwoItemRightAdapter() {
        rightRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        twoItemRightAdapter = new TwoItemRightAdapter(R.layout.item_section_content, twoRightList,
                SortSelectionActivity.this);
        rightRecyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(SortSelectionActivity.this, 8),
                twoItemRightAdapter.getHeaderLayoutCount(), true, 1));
        twoItemRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For the selected left category, builds entries holding only the title and id of
                // each of its children, sent as data along with the tapped position.
                ArrayList<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> list = new ArrayList<>();
                List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> listBeanXAllData = twoLeftList.get(selectedIndex).getList();
                String colTitle = twoLeftList.get(selectedIndex).getColTitle();
                for (int j = 0; j < listBeanXAllData.size(); j++) {
                    String title = listBeanXAllData.get(j).getColTitle();
                    int colId = listBeanXAllData.get(j).getColId();
                    list.add(new GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean(title, colId, "", null, null));
                }

                Intent intent = new Intent(SortSelectionActivity.this, ClassifiedADTopActivity.class);

                intent.putExtra("data", list);
                // position indexes both twoRightList and the data list built above, since both
                // come from the selected category's children in the same order.
                intent.putExtra("position", position);
                intent.putExtra("colTitle", colTitle);
                intent.putExtra("cid", twoRightList.get(position).getColId());
                intent.putExtra("url", twoRightList.get(position).getPictureSmall());
                intent.putExtra("name", twoRightList.get(position).getColTitle());
                startActivity(intent);
            }
        });

        rightRecyclerView.setAdapter(twoItemRightAdapter);
    }

    /**
     * Rebuilds sectionList from the selected three-level category. For each child group it adds a
     * header row built from the group's title, then one row per grandchild tagged with the group's
     * index. Example: groups A with 2 items and B with 1 item give header A, A1, A2, header B, B1,
     * with the item rows tagged 0, 0 and 1. An empty threeLeftList clears the rows and returns
     * without notifying the adapter.
     */
    public void refreshSectionList() {
        sectionList.clear();
        if (threeLeftList.size() == 0) {
            return;
        }
        // The selected category's ad list is copied into threeAdList before its sections are
        // built.
        List<GetcategorylistModel.DataBean.ListBeanXX.AdListBean> ad_list = threeLeftList.get(selectedIndex).getAd_list();
        threeAdList.clear();
        threeAdList.addAll(ad_list);
        List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> list = threeLeftList.get(selectedIndex).getList();
        for (int i = 0; i < list.size(); i++) {
            GetcategorylistModel.DataBean.ListBeanXX.ListBeanX listBeanX = list.get(i);
            sectionList.add(new MySection(true, listBeanX.getColTitle()));
            for (int j = 0; j < listBeanX.getList().size(); j++) {
                GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean listBean = listBeanX
                        .getList().get(j);
                sectionList.add(new MySection(listBean, i));
            }
        }
        // Requires setupSectionAdapter to have run; in initData it runs before the first call
        // here.
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the selected category's ads into twoAdList and its children into twoRightList, then
     * notifies twoItemRightAdapter. An empty twoLeftList clears the items and returns without
     * notifying.
     */
    public void refreshTwoRightList() {
        twoRightList.clear();
        if (twoLeftList.size() == 0) {
            return;
        }
        twoAdList.clear();
        twoAdList.addAll(twoLeftList.get(selectedIndex).getAd_list());
        List<String> imglist = new ArrayList<>();
        for (int i = 0; i < twoAdList.size(); i++) {
            imglist.add(twoAdList.get(i).getM_adimg());
        }

        List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> listBeanX = twoLeftList.get(selectedIndex).getList();
        twoRightList.clear();
        twoRightList.addAll(listBeanX);
        twoItemRightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                // tvSave opens a new SortSelectionActivity on top of this one.
                Intent intent = new Intent(SortSelectionActivity.this, SortSelectionActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort_selection;
    }

    @Override
    protected String getTopBarTitle() {
        return "分类选择";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }


}
