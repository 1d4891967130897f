/*
 * Shows the signed-in user's followed accounts page by page, filters them by nickname on the
 * device as the user types, and opens a chat with a row's account from its button. onLazyLoad
 * fetches page 1 through UserInfoPresenter, and the load-more listener fetches later pages.
 * showAttentions feeds each page into two lists: allFriends keeps every item loaded so far, and
 * the adapter's data holds only the items matching the current search text. The TextWatcher
 * rebuilds the adapter's data from allFriends, so filtering needs no new request, and clearing the
 * search brings back everything loaded so far.
 */
package com.cn.nordenor.video;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.UserFollowView;
import com.cn.nordenor.presenter.UserInfoPresenter;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.FriendlistAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class FriendListFragment extends BaseFragment implements UserFollowView {

    private int pageIndex = 1;
    private String pageSize = "20";
    private UserInfoPresenter presenter;
    private FriendlistAdapter adapter;
    private View emptyView;
    private int clickedPosition;

    /**
     * Sent to the server with every request. Nothing in this class changes it, so it stays empty.
     */
    private String keyword = "";
    /**
     * Holds the matches from the latest search and is reused across searches.
     */
    private List<AttentionListBean> filteredList = new ArrayList<>();
    /**
     * Every item loaded so far, unfiltered; the search filters this list.
     */
    private List<AttentionListBean> allFriends = new ArrayList<>();
    /**
     * The current search text, used to filter items from later pages as they arrive.
     */
    private String searchKey = "";

    public static FriendListFragment newInstance() {
        FriendListFragment fragment = new FriendListFragment();
        return fragment;
    }

    @Override
    public void showMeInfo(BaseResponse<MeBean> meBeanBaseResponse) {

    }

    @Override
    public void showUserProfile(BaseResponse<EditBean> meBeanBaseResponse) {

    }

    @Override
    public void showUpdateBackgroundResult(BaseResponse<String> response) {

    }

    @Override
    public void showAttentions(BaseResponse<List<AttentionListBean>> listBaseResponse) {
        if (listBaseResponse.getCode() == 0) {
            List<AttentionListBean> data = listBaseResponse.getData();
            if (data != null && data.size() > 0) {
                // Page 1 replaces both allFriends and the adapter contents with the full page,
                // whatever the search text is.
                if (pageIndex == 1) {
                    allFriends.clear();
                    adapter.setNewData(data);
                } else if (TextUtils.isEmpty(searchKey)) {
                    adapter.addData(data);
                } else {
                    // With a search active, a later page adds only matching rows to the adapter,
                    // while all of its items go into allFriends below. For example, a page of 20
                    // items where 3 contain the key adds 3 rows here and 20 items to allFriends.
                    for (AttentionListBean friend : data) {
                        if (friend.getNickName().contains(searchKey)) {
                            adapter.addData(friend);
                        }
                    }
                }
                allFriends.addAll(data);
                adapter.loadMoreComplete();
            } else {
                if (pageIndex == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(listBaseResponse.getMsg());
            // After a failed later page the index goes back by one, so a retry asks for the same
            // page again.
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showFans(BaseResponse<List<FansListBean>> listBaseResponse) {

    }

    @Override
    public void showFansPage(BaseResponse<List<FansListBean>> listBaseResponse) {

    }

    @Override
    public void showUpdateUserInfoResult(BaseResponse<String> baseBeanBaseResponse) {

    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void showTopFansFollowResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        presenter = new UserInfoPresenter(this);
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        RecyclerView rvAttention = rootView.findViewById(R.id.rv_attention);
        rvAttention.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvAttention.setLayoutManager(layoutManager);
        adapter = new FriendlistAdapter(getContext());
        rvAttention.setAdapter(adapter);
        adapter.disableLoadMoreIfNotFullPage(rvAttention);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionListBean bean = FriendListFragment.this.adapter.getData().get(position);
                startActivity(MeActivity.createIntent(getContext(), true, bean.getUserId() + ""));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionListBean bean = FriendListFragment.this.adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.btn_attention:
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        // ChatActivity reads these extras. The ids are sent as text, and "type" is
                        // fixed at "1".
                        intent.putExtra("shopid", bean.getShopId()+"");
                        intent.putExtra("toUserId", bean.getUserId()+"");
                        intent.putExtra("type", "1");
                        intent.putExtra("name", bean.getNickName());
                        intent.putExtra("head_img", bean.getHeadPicurl());
                        intent.putExtra("shopNo", bean.getShopNo());
                        intent.putExtra("shopName", bean.getShopName());
                        startActivity(intent);
                        break;
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                // clickedPosition is never assigned in this class, so its value 0 is sent as the
                // second argument on every request.
                presenter.getAttentionList(UserPrefs.getUserId(), "" + clickedPosition, keyword, "" + pageIndex, pageSize);
            }
        }, rvAttention);

        EditText editSearch = rootView.findViewById(R.id.edit_search);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                // If nothing has loaded yet, a non-empty key leaves the list unchanged but is
                // still stored below.
                if (!TextUtils.isEmpty(key)) {
                    if (allFriends != null && allFriends.size() > 0) {
                        filteredList.clear();
                        for (AttentionListBean friend : allFriends) {
                            // Matching is a case-sensitive substring test, and rows without a
                            // nickname are skipped.
                            if (friend.getNickName() != null && friend.getNickName().contains(key)) {
                                filteredList.add(friend);
                            }
                        }
                        adapter.setNewData(filteredList);
                    }
                } else {
                    // The adapter gets a copy, so rows it appends later do not also land in
                    // allFriends, which receives them separately.
                    adapter.setNewData(new ArrayList<>(allFriends));
                }
                adapter.setKeyword(key);
                // Stored so that pages loaded after this keystroke are filtered with the same key.
                searchKey = key;
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // Requests page 1 using the signed-in user's id.
        presenter.getAttentionList(UserPrefs.getUserId(), "" + clickedPosition, keyword, "" + pageIndex, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }


}
