/*
 * Lists the commodity drafts saved for the current user as a JSON array string in UserPrefs. The
 * list reloads from storage on every resume and on every pull-to-refresh. Edit opens
 * AddCommodityActivity with type "1" and that draft's JSON, and delete removes the entry from the
 * stored array, saves it and rebuilds the list. onCreate inflates the view and wires the adapter
 * before onCreateView returns it, so initData always finds refreshLayout and draftAdapter ready.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.AddCommodityActivity;
import com.cn.nordenor.adapter.ShopDraftAdapter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopDraftFragment extends Fragment {

    private View rootView;

    /**
     * The page argument plus one, given to ShopDraftAdapter when it is built.
     */
    private int pageNumber;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView listView;
    private ShopDraftAdapter draftAdapter;
    private View emptyView;
    private int page = 1;

    /**
     * Mutated in place and followed by notifyDataSetChanged, which is how the adapter built over
     * it picks up reloads and deletions.
     */
    private List<JSONObject> draftList = new ArrayList<>();

    private void initData() {

        // Cleared first so repeated resumes and refreshes do not duplicate drafts; if parsing then
        // fails, the list stays empty.
        draftList.clear();
        String userId = UserPrefs.getUserId();
        String commodData = UserPrefs.getCommodData(userId);
        try {
            JSONArray jsonArray = new JSONArray(commodData);
            for (int i = 0; i < jsonArray.length(); i++) {
                draftList.add(jsonArray.getJSONObject(i));
            }
            // The empty view is set only when parsing succeeds and yields no drafts.
            if (draftList.size() == 0) {
                draftAdapter.setEmptyView(emptyView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Closes the refresh header 1000 ms later, even when no refresh gesture started this load.
        refreshLayout.finishRefresh(1000);
        draftAdapter.notifyDataSetChanged();
    }

    public static ShopDraftFragment newInstance(int page) {

        Bundle args = new Bundle();
        args.putInt("args_page", page);
        ShopDraftFragment fragment = new ShopDraftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        listView = view.findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        draftAdapter = new ShopDraftAdapter(R.layout.layout_shop_draft_recy_item, draftList, getActivity(), pageNumber);
        listView.setAdapter(draftAdapter);
        draftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvcompile: {
                        Intent intent = new Intent(getActivity(), AddCommodityActivity.class);
                        intent.putExtra("type", "1");
                        // Passes the draft as its JSON text, so AddCommodityActivity receives a
                        // copy, not the stored entry itself.
                        intent.putExtra("data", draftList.get(position).toString());
                        getActivity().startActivity(intent);
                        break;
                    }
                    case R.id.tv_4:
                        // Delete reads the stored array again rather than using draftList, so the
                        // saved drafts stay the reference.
                        String userId = UserPrefs.getUserId();
                        String commodData = UserPrefs.getCommodData(userId);
                        draftList.clear();
                        try {
                            JSONArray jsonArray = new JSONArray(commodData);
                            // The row position matches the array index because draftList is always
                            // built from this array in the same order, e.g. drafts A, B, C with
                            // position 1 leave A, C.
                            jsonArray.remove(position);
                            String data = jsonArray.toString();
                            UserPrefs.setCommodData(data, userId);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                draftList.add(jsonArray.getJSONObject(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        draftAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the args_page argument, which only newInstance sets.
        pageNumber = getArguments().getInt("args_page");
        pageNumber = pageNumber + 1;
        // Inflated once here with no parent, so the same view object is returned by onCreateView
        // each time.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_shop_guanli, null);
        initViews(rootView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume shows drafts saved or edited in AddCommodityActivity when the user
        // comes back.
        initData();
    }
}
