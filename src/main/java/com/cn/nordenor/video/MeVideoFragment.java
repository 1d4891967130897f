/*
 * A three-column grid of videos that loads a paged list through VideoPresenter and gets results
 * back in showVideoList. The userId and type stored by newInstance are read in initViews, and they
 * choose the request: type 4 loads collected videos, any other type loads by userId. One page
 * counter is shared by all loads. onLazyLoad requests the current page, load-more raises it first,
 * and a "even_delete_video" event resets it to 1. showVideoList replaces the list on page 1 and
 * appends on later pages. The presenter is created in initViews, so initViews must run before any
 * load. The EventBus registration made in initViews is dropped in onDestroy.
 */
package com.cn.nordenor.video;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.VideoView;
import com.cn.nordenor.presenter.VideoPresenter;
import com.cn.nordenor.adapter.MeVideoAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeVideoFragment extends BaseFragment implements VideoView {
    private RecyclerView recyclerView;
    private MeVideoAdapter adapter;
    private View emptyView;
    private String userId;
    private int type;

    /**
     * 1-based page index. showVideoList compares it with 1 to choose between replacing the list
     * and appending to it.
     */
    private int page=1;
    /**
     * Kept as a string because both presenter list calls take their paging arguments as strings.
     */
    private String pageSize="20";
    private VideoPresenter presenter;

    /**
     * The "userId" and "type" keys written here are read back in initViews, so the two places must
     * use the same keys.
     */
    public static MeVideoFragment newInstance(String userId,int type) {
        MeVideoFragment fragment=new MeVideoFragment();
        Bundle bundle=new Bundle();
        bundle.putString("userId",userId);
        bundle.putInt("type",type);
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
        return R.layout.fragment_me_video;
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
        // Paired with the unregister in onDestroy. Without that call the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().register(this);
        presenter=new VideoPresenter(this);
        userId=getArguments().getString("userId");
        type=getArguments().getInt("type");
        // Inflated with no parent. showVideoList attaches it as the adapter's empty view when page
        // 1 comes back empty.
        emptyView=getLayoutInflater().inflate(R.layout.empty_view,null);
        recyclerView=view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        adapter=new MeVideoAdapter(getContext(),type);
        // 2 dp converted to pixels for the current screen density, used as the gap between grid
        // cells.
        final int space = QMUIDisplayHelper.dp2px(getContext(), 2);
        // The header count is passed as a plain int read at this moment, so headers added to the
        // adapter later are not counted by the decoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(space, adapter.getHeaderLayoutCount(),true,1));
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        recyclerView.setAdapter(adapter);
        // Called after setAdapter so the adapter can check the attached list. It turns load-more
        // off while the items don't fill the screen.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the viewer the clicked position and the adapter's current list. The cast
                // requires the adapter's data to be an ArrayList.
                startActivity(VideoListActivity2.newIntent(getContext(),position,(ArrayList<VideoListBean2>) MeVideoFragment.this.adapter.getData(),userId,type,1,false));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request, so the response arrives with page > 1 and is appended
                // rather than replacing the list.
                page++;
                // Type 4 lists the collected videos, which takes no userId. Every other type lists by
                // userId, with null sent as "".
                if(type==4){
                    presenter.loadCollectedVideos(""+page, pageSize);
                }else {
                    presenter.loadVideoList(TextUtils.isEmpty(userId) ? "" : userId, type + "", "" + page, pageSize);
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Requests the current page, which is 1 on the first lazy load, with the same type-4 split
        // as load-more.
        if(type==4){
            presenter.loadCollectedVideos(""+page, pageSize);
        }else {
            presenter.loadVideoList(TextUtils.isEmpty(userId) ? "" : userId, type + "", "" + page, pageSize);
        }
    }

    /**
     * Only showVideoList acts on a result. This and the other VideoView callbacks in this fragment
     * are empty.
     */
    @Override
    public void showDeleteVideoResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showVideoList(BaseResponse<List<VideoListBean2>> response) {
        // Example: on page 2, a code-0 response with 20 items appends them and completes
        // load-more. An empty page 2 calls loadMoreEnd, marking that there is no more data. Any
        // non-zero code only shows the message.
        if (response.getCode() == 0) {
            List<VideoListBean2> data = response.getData();
            if (data != null && data.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
            } else {
                if (page == 1) {
                    // Clearing the data first makes the empty view visible instead of a stale
                    // list.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showDeleteCommentResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showVideoLikeCount(BaseResponse<Integer> response) {

    }

    @Override
    public void showAddCommentResult(BaseResponse<VideoAddCommentBean> response) {

    }

    @Override
    public void showVideoColumns(BaseResponse<List<VideoClumnBean>> response) {

    }

    @Override
    public void showVideoUncollected(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showVideoCollected(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCommentLikeCount(BaseResponse<Integer> response) {

    }

    @Override
    public void showAddVideo(BaseResponse<AddVideoBean> response) {

    }

    @Override
    public void showFollowUserResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean2> response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread because both cases touch the adapter or the RecyclerView. Event
     * types other than the two below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event){
        switch (event.getType()){
            case "even_delete_video":
                // Resetting to 1 makes the reply replace the whole list, so the deleted video
                // disappears.
                page=1;
                // The endpoint here is chosen by this fragment's type, as in the other loads.
                if(type==4){
                    presenter.loadCollectedVideos(""+page, pageSize);
                }else {
                    presenter.loadVideoList(TextUtils.isEmpty(userId) ? "" : userId, type + "", "" + page, pageSize);
                }
                break;
            case "scroll_to_top":
                // Null until initViews has run, so an early event is skipped.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                break;
        }
    }
}
