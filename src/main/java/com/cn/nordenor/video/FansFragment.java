/*
 * Shows one user's fan list page by page and lets each row's button follow or unfollow that fan.
 * The user id arrives in the arguments set by newInstance. onLazyLoad asks UserInfoPresenter for
 * page 1, the load-more listener asks for later pages, and showFansPage uses pageIndex to decide
 * whether each page replaces the list or is appended to it. A tap on a row button stores the row
 * index in clickedPosition before the follow request goes out, and showFollowResult relies on that
 * index to flip the row's status once the server answers. Of the UserFollowView callbacks, only
 * these two act.
 */
package com.cn.nordenor.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.UserFollowView;
import com.cn.nordenor.presenter.UserInfoPresenter;
import com.cn.nordenor.adapter.FansAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;

import java.util.List;

public class FansFragment extends BaseFragment implements UserFollowView {

    /**
     * The 1-based number of the last page requested. It is raised before a load-more request and
     * lowered again when that request fails.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    private UserInfoPresenter presenter;
    private FansAdapter adapter;
    private View emptyView;
    private String userId;
    /**
     * Row index of the last button tap, which showFollowResult reads later.
     */
    private int clickedPosition;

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

    }

    @Override
    public void showFans(BaseResponse<List<FansListBean>> listBaseResponse) {

    }

    @Override
    public void showFansPage(BaseResponse<List<FansListBean>> listBaseResponse) {
        // Code 0 means success. For any other code, the server message is shown, the list stays as
        // it is and a later page's load-more fails.
        if (listBaseResponse.getCode() == 0) {
            List<FansListBean> data = listBaseResponse.getData();
            if (data != null && data.size() > 0) {
                // Page 1 replaces the list and later pages append to it. loadMoreComplete lets the
                // adapter ask for the next page.
                if (pageIndex == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page shows the empty view. An empty later page ends paging, so no
                // further requests are made.
                if (pageIndex == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(listBaseResponse.getMsg());
            // This applies only to later pages. A failed page 3 moves pageIndex back to 2, so the
            // retry raises it to 3 and asks for the same page again.
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showUpdateUserInfoResult(BaseResponse<String> baseBeanBaseResponse) {
    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> baseBeanBaseResponse) {
        if (baseBeanBaseResponse.getCode() == 0) {
            // Uses the row stored when the button was tapped. Only statuses 0 and 1 are flipped;
            // any other value is left as it is, but the row is still redrawn.
            FansListBean bean = adapter.getData().get(clickedPosition);
            int status = bean.getStatus();
            if (status == 0) {
                bean.setStatus(1);
            } else if (status == 1) {
                bean.setStatus(0);
            }
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void showTopFansFollowResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    public static FansFragment newInstance(String userId) {
        FansFragment fragment = new FansFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        userId = getArguments().getString("userid");
        presenter = new UserInfoPresenter(this);
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        RecyclerView rvFans = rootView.findViewById(R.id.rv_fans);
        rvFans.setHasFixedSize(true);
        ((SimpleItemAnimator) rvFans.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvFans.setLayoutManager(layoutManager);
        // FansAdapter receives the user id and 0; how it uses them is up to that class.
        adapter = new FansAdapter(getContext(), userId, 0);
        rvFans.setAdapter(adapter);
        adapter.disableLoadMoreIfNotFullPage(rvFans);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After page 1, for example, the next request is for page "2" with 20 items.
                pageIndex++;
                presenter.getFansPage(userId, "" + pageIndex, pageSize);
            }
        }, rvFans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FansListBean bean = FansFragment.this.adapter.getData().get(position);
                // Opens the tapped fan's profile with the back button shown.
                startActivity(MeActivity.createIntent(getContext(),true,  bean.getUserId() + ""));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                FansListBean bean = FansFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_attention:
                        int status = bean.getStatus();
                        // On the signed-in user's own list and on other lists alike, status 0
                        // sends "0" and status 1 sends "1". On another user's list, any non-zero
                        // status sends "1".
                        if (UserPrefs.getUserId().equals(userId)) {
                            if (status == 0) {//粉丝：0未关注，1已关注
                                loadingDialog.show();
                                presenter.followUser("" + bean.getUserId(), "0");
                            } else if (status == 1) {//粉丝：0未关注，1已关注
                                loadingDialog.show();
                                presenter.followUser("" + bean.getUserId(), "1");
                            }
                        } else {
                            if (status == 0) {//其他人：0未关注，1已关注
                                loadingDialog.show();
                                presenter.followUser("" + bean.getUserId(), "0");
                            } else {
                                presenter.followUser("" + bean.getUserId(), "1");
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // The first load runs here rather than in initViews, while pageIndex is still 1.
        presenter.getFansPage(userId, "" + pageIndex, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clears the presenter's held subscriptions when the fragment is destroyed.
            presenter.clearDisposables();
        }
    }

}
