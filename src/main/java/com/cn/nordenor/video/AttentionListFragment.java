/*
 * Lists the accounts a given user follows, with paging, a server-side sort order and a local
 * nickname search. initViews reads the user id argument and wires the list adapter, the sort list
 * and the search box; onLazyLoad then fetches the first page through UserInfoPresenter, which
 * answers through the UserFollowView callbacks. showAttentions puts each page into the adapter and
 * also appends it to allList, which is the only source the search filter reads. A tap on a follow
 * button records clickPosition and sends a follow request. Its flag depends on the row's status
 * and on whether the list belongs to the signed-in user, and showFollowResult then moves that row
 * to its next status.
 */
package com.cn.nordenor.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.AttentionAdapter;
import com.cn.nordenor.adapter.SortAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.bean.SortBean;
import com.cn.nordenor.presenter.UserInfoPresenter;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.UserFollowView;

import java.util.ArrayList;
import java.util.List;

public class AttentionListFragment extends BaseFragment implements UserFollowView, View.OnClickListener {

    private AttentionAdapter adapter;
    private UserInfoPresenter presenter;

    /**
     * 1-based page number. The load-more listener increments it before requesting, a sort change
     * resets it to 1, and a failed later page rolls it back.
     */
    private int pageIndex = 1;
    private String pageSize = "20";

    /**
     * Orders value of the chosen SortBean (0, 1 or 2). It starts at 0 to match the first sort
     * entry, which begins selected.
     */
    private int sortOrder;
    /**
     * Never reassigned in this class, so every request sends an empty keyword and searching
     * happens only locally over allList.
     */
    private String keyword = "";
    private String userId;  //列表所属的用户
    private View emptyView;
    private SortAdapter sortAdapter;
    private com.qmuiteam.qmui.widget.popup.QMUIPopup sortPopup;
    private RecyclerView sortRecyclerView;
    private TextView sortTextView;

    /**
     * Row index of the last follow tap; showFollowResult updates the bean at this index when the
     * reply arrives.
     */
    private int clickPosition;
    /**
     * Reused buffer for search results, cleared and refilled on every non-empty query.
     */
    private List<AttentionListBean> filteredList = new ArrayList<>();
    /**
     * Every row loaded so far across pages, in load order; cleared when a first page arrives.
     */
    private List<AttentionListBean> allList = new ArrayList<>();

    public static AttentionListFragment newInstance(String userId) {
        AttentionListFragment fragment = new AttentionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Needs the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        userId = getArguments().getString("userid");

        presenter = new UserInfoPresenter(this);

        sortTextView = view.findViewById(R.id.tv_sort);
        sortTextView.setOnClickListener(this);

        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);

        RecyclerView recyclerView = view.findViewById(R.id.rv_attention);
        //关注后不需要执行闪烁动画,修改后动画消失
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AttentionAdapter(getContext(), userId);
        recyclerView.setAdapter(adapter);
        // Keeps the load-more footer from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionListBean bean = AttentionListFragment.this.adapter.getData().get(position);
                // Opens the tapped user's profile; the numeric id is turned into a String by
                // concatenation.
                startActivity(MeActivity.createIntent(getContext(), true, bean.getUserId()+""));
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickPosition = position;
                AttentionListBean bean = AttentionListFragment.this.adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.btn_attention) {
                    loadingDialog.show();
                    // On the signed-in user's own list, status 0 or 1 sends "1" and status 2 or 3
                    // sends "0". On another user's list, status 0 sends "0" and any other status
                    // sends "1".
                    if(UserPrefs.getUserId().equals(userId)){//自己的列表
                        if(bean.getStatus()==0){
                            presenter.followUser(bean.getUserId()+"", "1");
                        }else if(bean.getStatus()==1){
                            presenter.followUser(bean.getUserId()+"", "1");
                        }else if(bean.getStatus()==2){
                            presenter.followUser(bean.getUserId()+"", "0");
                        }else if(bean.getStatus()==3){
                            presenter.followUser(bean.getUserId()+"", "0");
                        }
                    }else{//其他人的列表
                        presenter.followUser(bean.getUserId()+"", bean.getStatus()==0? "0":"1");
                    }
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments first so the request asks for the next page, e.g. after page 1 this
                // requests page 2 with 20 rows.
                pageIndex = pageIndex + 1;
                presenter.getAttentionList(userId, sortOrder+"", keyword, pageIndex+"", pageSize);
            }
        }, recyclerView);

        //排序
        List<SortBean> sortBeanList = new ArrayList<>();
        // The first argument is the orders value sent to the server. Only the first entry starts
        // selected, matching sortOrder's default of 0.
        sortBeanList.add(new SortBean(0, "综合排序", true));
        sortBeanList.add(new SortBean(1, "最近关注", false));
        sortBeanList.add(new SortBean(2, "最早关注", false));
        //用recyclerView
        sortRecyclerView = new RecyclerView(getContext());
        sortRecyclerView.setHasFixedSize(true);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sortRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sortAdapter = new SortAdapter(getContext());
        sortRecyclerView.setAdapter(sortAdapter);
        sortAdapter.setNewData(sortBeanList);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SortBean sortBean = sortAdapter.getData().get(position);
                sortOrder = sortBean.getOrders();
                sortTextView.setText(sortBean.getTitle());
                // Marks only the entry whose orders value matches the choice as selected and
                // clears the rest.
                for(int i=0; i<sortAdapter.getData().size(); i++){
                    SortBean temp = sortAdapter.getData().get(i);
                    if(temp.getOrders()==sortOrder){
                        temp.setSel(true);
                    }else{
                        temp.setSel(false);
                    }
                }
                sortAdapter.notifyDataSetChanged();
                loadingDialog.show();
                // Clearing the adapter and going back to page 1 makes showAttentions treat the
                // reply as a fresh first page, which also empties allList.
                AttentionListFragment.this.adapter.setNewData(null);
                pageIndex = 1;
                presenter.getAttentionList(userId, sortOrder+"", keyword, pageIndex+"", pageSize);
                if(sortPopup!=null){
                    // sortPopup is never assigned
                    throw null;
                }
            }
        });

        EditText edit_search = view.findViewById(R.id.edit_search);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters locally: the rows in allList whose nickname contains the trimmed text
                // are shown, e.g. "ab" matches "xaby". A null nickname never matches.
                final String key = s.toString().trim();
                if(!TextUtils.isEmpty(key)){
                    // If nothing has been loaded yet, a non-empty query leaves the list unchanged.
                    if(allList!=null && allList.size()>0){
                        filteredList.clear();
                        for(AttentionListBean bean: allList){
                            if(bean.getNickName() != null && bean.getNickName().contains(key)){
                                filteredList.add(bean);
                            }
                        }
                        adapter.setNewData(filteredList);
                    }
                }else{
                    //传副本,避免加载更多时同一列表被追加两次
                    adapter.setNewData(new ArrayList<>(allList));
                }
                // The adapter also receives the key, which is an empty string when the box is
                // cleared.
                adapter.setKeyword(key);
            }
        });

        View topView = view.findViewById(R.id.ll_top);
        // The ll_top bar shows only when the list belongs to the signed-in user.
        if(UserPrefs.getUserId().equals(userId)){
            topView.setVisibility(View.VISIBLE);
        }else{
            topView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // First fetch, with pageIndex still 1 and the default sort order.
        loadingDialog.show();
        presenter.getAttentionList(userId, sortOrder+"", keyword, pageIndex+"", pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention_list;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_sort:
                break;
        }
    }

    @Override
    public void showAttentions(final BaseResponse<List<AttentionListBean>> response) {
        // Code 0 is success; any other code shows the server message.
        if(response.getCode()==0){
            List<AttentionListBean> list = response.getData();
            if(list!=null && list.size()>0){
                // A first page replaces the adapter data and empties allList, while later pages
                // are appended. allList.addAll runs after either branch, so it always holds every
                // loaded row.
                if(pageIndex==1){
                    allList.clear();
                    adapter.setNewData(list);
                }else{
                    adapter.addData(list);
                }

                allList.addAll(list);

                // Ends the load-more spinner so the next scroll to the bottom can request another
                // page.
                adapter.loadMoreComplete();
            }else{
                // An empty first page shows the empty view; an empty later page ends paging, so
                // load-more stops firing.
                if(pageIndex==1){
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }else{
                    adapter.loadMoreEnd();
                }
            }
        }else{
            ToastUtil2.showToast(response.getMsg());
            // A failed later page undoes the load-more increment, e.g. a failure on page 3 sets
            // pageIndex back to 2, so the next attempt asks for page 3 again.
            if(pageIndex>1){
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> response) {
        if(response.getCode()==0){
            // On the signed-in user's own list, statuses swap in pairs: 0 and 2 swap, and 1 and 3
            // swap. On another user's list, 0 becomes 1 and any other status becomes 0.
            AttentionListBean bean = adapter.getData().get(clickPosition);
            if(UserPrefs.getUserId().equals(userId)){
                if(bean.getStatus()==0){
                    bean.setStatus(2);
                }else if(bean.getStatus()==1){
                    bean.setStatus(3);
                }else if(bean.getStatus()==2){
                    bean.setStatus(0);
                }else if(bean.getStatus()==3){
                    bean.setStatus(1);
                }
            }else{
                if(bean.getStatus()==0){  //新关注
                    bean.setStatus(1);
                }else{  //取消关注
                    bean.setStatus(0);
                }
            }
            // Only the tapped row is rebound instead of the whole list.
            adapter.notifyItemChanged(clickPosition);
        }else{
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showUpdateUserInfoResult(BaseResponse<String> response) {

    }

    @Override
    public void showTopFansFollowResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showFans(BaseResponse<List<FansListBean>> response) {

    }

    @Override
    public void showFansPage(BaseResponse<List<FansListBean>> response) {

    }

    @Override
    public void showMeInfo(BaseResponse<MeBean> response) {

    }

    @Override
    public void showUserProfile(BaseResponse<EditBean> response) {

    }

    @Override
    public void showUpdateBackgroundResult(BaseResponse<String> response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created only in initViews, hence the null check before its disposables
        // are cleared.
        if(presenter!=null){
            presenter.clearDisposables();
        }
    }
}
