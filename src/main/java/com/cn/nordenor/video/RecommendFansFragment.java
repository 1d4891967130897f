/*
 * A list of fans, loaded page by page through UserInfoPresenter.getFansList, with results coming
 * back via showFans. Each row has a follow toggle and a remove button. The child-click handler
 * records the row in clickedPosition, and showFollowResult later flips that row's status when the
 * follow request succeeds. The userid argument is passed only to the adapter, not to the fans
 * request. onDestroy asks the presenter to clear its disposables.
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
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;

import java.util.List;

public class RecommendFansFragment extends BaseFragment implements UserFollowView {
    private UserInfoPresenter presenter;
    private FansAdapter adapter;
    /**
     * 1-based page index. It is raised by load-more and lowered again by showFans when a later
     * page fails.
     */
    private int page=1;
    private String pageSize="20";
    /**
     * Shared between the child-click handler and showFollowResult. A second click before the first
     * reply arrives overwrites it, so the reply then applies to the newer row.
     */
    private int clickedPosition;
    private View emptyView;
    /**
     * The "userid" key must match the one read in initViews.
     */
    public static RecommendFansFragment newInstance(String userid){
        RecommendFansFragment fragment=new RecommendFansFragment();
        Bundle bundle=new Bundle();
        bundle.putString("userid",userid);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * 获取视图布局ID
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_fans;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    /**
     * fragment初始化视图
     *
     * @param view
     */
    @Override
    protected void initViews(View view) {
        String userid=getArguments().getString("userid");
        presenter=new UserInfoPresenter(this);
        emptyView=getLayoutInflater().inflate(R.layout.empty_view,null);
        RecyclerView recyclerView=view.findViewById(R.id.rv_fans);
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new FansAdapter(getContext(),userid,1);
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        // Passing the RecyclerView binds load-more to this list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                presenter.getFansList(""+page,pageSize);
            }
        },recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FansListBean fansListBean=RecommendFansFragment.this.adapter.getData().get(position);
                startActivity(MeActivity.createIntent(getContext(),true,""+fansListBean.getUserId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition=position;
                FansListBean fansListBean=RecommendFansFragment.this.adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.btn_attention:
                        // A status of 0 sends "0" to followUser and any other status sends "1".
                        // The reply is handled in showFollowResult.
                        if(fansListBean.getStatus()==0){
                            loadingDialog.show();
                            presenter.followUser(""+fansListBean.getUserId(),"0");
                        }else {
                            presenter.followUser(""+fansListBean.getUserId(),"1");
                        }
                        break;
                    case R.id.btn_remove:
                        // Removes the row from the adapter at the clicked position.
                        RecommendFansFragment.this.adapter.remove(clickedPosition);
                        break;
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // First load, for the current page, which is 1 unless load-more has already run.
        loadingDialog.show();
        presenter.getFansList(""+page,pageSize);
    }

    /**
     * Page 1 replaces the list and later pages append. An empty page 1 shows the empty view, an
     * empty later page ends load-more, and a non-zero code shows the message and fails load-more on
     * a later page.
     */
    @Override
    public void showFans(BaseResponse<List<FansListBean>> response) {
        if(response.getCode()==0){
            List<FansListBean> data=response.getData();
            if(data!=null&&data.size()>0){
                if (page == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
            }else {
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }else {
            ToastUtil2.showToast(response.getMsg());
            if (page > 1) {
                // Stepping back means a retry asks for the same page again. Example: page 3 fails,
                // page drops to 2, and the next load-more requests page 3 once more.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * Of the UserFollowView callbacks, only showFans and showFollowResult act on their result.
     */
    @Override
    public void showFansPage(BaseResponse<List<FansListBean>> response) {

    }

    @Override
    public void showAttentions(BaseResponse<List<AttentionListBean>> response) {

    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> response) {
        // On success the stored status flips between 0 and 1 (0 becomes 1, and 1 or any other
        // value becomes 0), and that row is redrawn. A non-zero code leaves the row as it was.
        if(response.getCode()==0){
            FansListBean fansListBean=adapter.getData().get(clickedPosition);
            fansListBean.setStatus(fansListBean.getStatus()==0?1:0);
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void showUpdateUserInfoResult(BaseResponse<String> response) {

    }

    @Override
    public void showTopFansFollowResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showUpdateBackgroundResult(BaseResponse<String> response) {

    }

    @Override
    public void showUserProfile(BaseResponse<EditBean> response) {

    }

    @Override
    public void showMeInfo(BaseResponse<MeBean> response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is still null if the fragment is destroyed before initViews has run.
        if(presenter!=null){
            presenter.clearDisposables();
        }
    }
}
