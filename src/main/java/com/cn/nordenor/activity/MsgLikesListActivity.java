/*
 * Shows a message list picked by the launch intent's type (0 video likes, 1 video comments, 2
 * mentions) inside a header view, above a paged fans list that is the screen's main RecyclerView.
 * initViews builds both lists and asks for message page 1. showVideoList fills the header list
 * and, only while msgPage is 1, then asks for fans page 1, so fans are requested only after the
 * first message response arrives. Tapping the more layout fetches the next message page, and
 * reaching the end of the fans list fetches the next fans page for showFans. clickedPosition links
 * a follow tap to showFollowResult, which flips that row's status.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.FansAdapter;
import com.cn.nordenor.adapter.MsgVideoListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.bean.MsgVideoListBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.presenter.MsgVideoPresenter;
import com.cn.nordenor.presenter.UserInfoPresenter;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.video.MeActivity;
import com.cn.nordenor.video.VideoListActivity2;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.cn.nordenor.view2.UserFollowView;
import com.cn.nordenor.view2.VideoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面：点赞列表页面
 */
public class MsgLikesListActivity extends BaseActivity implements UserFollowView, View.OnClickListener, VideoListView {

    /**
     * Chooses the presenter call in initViews and onClick: 0 likes, 1 comments, 2 mentions, and
     * any other value loads nothing. showVideoList also maps it to an item type: 0 gives 1, every
     * other value gives 2.
     */
    private int type;//消息类型
    private String title;

    private FansAdapter fansAdapter;
    private UserInfoPresenter fansPresenter;
    private View emptyView;
    /**
     * Starts at 1. showFans replaces the adapter data when it is 1 and appends for any later page.
     */
    private int fansPage = 1;
    private String fansPageSize = "20";
    /**
     * Set by the fans row child-click handler and read back in showFollowResult. A second tap
     * before the first response arrives moves it, so that response updates the newer row.
     */
    private int clickedPosition;//当前点击的item

    private MsgVideoPresenter msgPresenter;
    private MsgVideoListAdapter msgAdapter;
    /**
     * Message page counter. Page 1 replaces the header list's data, and it also gates the first
     * fans request in showVideoList.
     */
    private int msgPage = 1;
    private String msgPageSize = "10";
    /**
     * Made visible when a message page returns items and hidden when a page comes back empty, so
     * it disappears once no further page has data.
     */
    private View moreLayout;

    @Override
    protected int getTopBarBackground() {
        return R.color.app_bg;
    }

    /**
     * Puts the title and type extras that initViews reads back; a missing type falls back to 0,
     * the likes list.
     */
    public static Intent getStartIntent(Context context, String title, int type) {
        Intent intent = new Intent(context, MsgLikesListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_likes_list;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected String getTopBarTitle() {
        return title;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);

        // Inflated without a parent so it can become the fans adapter's header. It holds the
        // message RecyclerView and the more layout.
        View topView = getLayoutInflater().inflate(R.layout.layout_top_list, null);

        // Must run before the header is attached at setHeaderView, and it creates msgAdapter and
        // moreLayout, which showVideoList later uses.
        initMsgList(topView);

        fansPresenter = new UserInfoPresenter(this);
        msgPresenter = new MsgVideoPresenter(this);

        // Reused as the message list's empty view. The fans list inflates its own copy in showFans
        // because one View can have only one parent.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);

        RecyclerView rvFans = findViewById(R.id.rv_fans);
        rvFans.setHasFixedSize(true);
        ((SimpleItemAnimator) rvFans.getItemAnimator()).setSupportsChangeAnimations(false);
        rvFans.setLayoutManager(new LinearLayoutManager(this));
        fansAdapter = new FansAdapter(this, UserPrefs.getUserId(), 1);
        fansAdapter.setLoadMoreView(new WhiteLoadMoreView());
        // Keeps load-more from firing when the first fans page does not fill the screen.
        fansAdapter.disableLoadMoreIfNotFullPage(rvFans);
        fansAdapter.setHeaderView(topView);
        rvFans.setAdapter(fansAdapter);
        fansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request, so showFans's page check sees
                // the new number and appends instead of replacing.
                fansPage += 1;
                fansPresenter.getFansList("" + fansPage, fansPageSize);
            }
        }, rvFans);

        fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FansListBean fans = fansAdapter.getData().get(position);
                MsgLikesListActivity.this.startActivity(MeActivity.createIntent(MsgLikesListActivity.this, true, fans.getUserId() + ""));
            }
        });

        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                FansListBean fansListBean = fansAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_attention:
                        // Status 0 sends follow flag "0" and shows the loading dialog; any other
                        // status sends "1" with no dialog. In both cases showFollowResult flips
                        // the stored status on success.
                        if (fansListBean.getStatus() == 0) {
                            loadingDialog.show();
                            fansPresenter.followUser(fansListBean.getUserId() + "", "0");
                        } else {
                            fansPresenter.followUser(fansListBean.getUserId() + "", "1");
                        }
                        break;
                    case R.id.btn_remove:
                        // Only removes the row from the adapter; no presenter call is made here.
                        fansAdapter.remove(clickedPosition);
                        break;

                }
            }
        });

        // First load: message page 1 for the current type. The fans list follows from
        // showVideoList.
        loadingDialog.show();
        switch (type) {
            case 0:
                msgPresenter.loadVideoLikeMsgList("" + msgPage, msgPageSize);
                break;
            case 1:
                msgPresenter.loadVideoCommentMsgList("" + msgPage, msgPageSize);
                break;
            case 2:
                msgPresenter.loadMentionVideoMessages("" + msgPage, msgPageSize);
                break;
            default:
                break;
        }
    }

    private void initMsgList(View topView) {
        RecyclerView rvList = (RecyclerView) topView.findViewById(R.id.rv_list);
        // The header list does not scroll on its own; it moves with the outer fans list it sits
        // in.
        rvList.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MsgVideoListAdapter(this);
        rvList.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgVideoListBean data = msgAdapter.getData().get(position);
                VideoListBean2 video = data.getVideo();
                // Wraps the message's single video in a list for the player screen. If the message
                // has no video the list is passed empty.
                ArrayList<VideoListBean2> videos = new ArrayList<>();
                if (video != null) {
                    videos.add(video);
                }
                startActivity(VideoListActivity2.newIntent(MsgLikesListActivity.this, 0, videos, UserPrefs.getUserId(), 0, 1, false));
            }
        });
        msgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        // Only taps on the avatar are handled; the tapped message's userId opens
                        // that user's profile.
                        MsgVideoListBean data = msgAdapter.getData().get(position);
                        int userId = data.getUserId();
                        startActivity(MeActivity.createIntent(MsgLikesListActivity.this, true, userId + ""));
                        break;
                }
            }
        });
        moreLayout = topView.findViewById(R.id.ly_more);
        moreLayout.setOnClickListener(this);
    }

    @Override
    public void showMeInfo(BaseResponse<MeBean> result) {

    }

    @Override
    public void showUpdateBackgroundResult(BaseResponse<String> bean) {

    }

    @Override
    public void showUpdateUserInfoResult(BaseResponse<String> bean) {

    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> bean) {
        // On code 0 the row at clickedPosition toggles between status 0 and 1; for example a row
        // at 1 becomes 0. Any other code only shows the server message, and the row is left
        // unchanged.
        if (bean.getCode() == 0) {
            FansListBean fans = fansAdapter.getData().get(clickedPosition);
            fans.setStatus(fans.getStatus() == 0 ? 1 : 0);
            fansAdapter.notifyItemChanged(clickedPosition);
            fansAdapter.notifyDataSetChanged();
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }
    }

    @Override
    public void showTopFansFollowResult(BaseResponse<BaseBean> baseBean) {

    }

    @Override
    public void showAttentions(BaseResponse<List<AttentionListBean>> attentions) {

    }

    @Override
    public void showFans(BaseResponse<List<FansListBean>> bean) {
        if (bean.getCode() == 0) {
            //关注列表数据
            List<FansListBean> fansList = bean.getData();
            // A null list is treated the same as an empty one.
            if (fansList != null && fansList.size() > 0) {
                if (fansPage == 1) {
                    fansAdapter.setNewData(fansList);
                } else {
                    fansAdapter.addData(fansList);
                }
                // Clears the load-more spinner so the next scroll to the bottom can request
                // another page.
                fansAdapter.loadMoreComplete();
            } else {
                if (fansPage == 1) {
                    // Page 1 came back empty: clears the data and shows a freshly inflated empty
                    // view.
                    fansAdapter.setNewData(null);
                    fansAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, null));
                } else {
                    // A later empty page ends load-more, so no further page is requested. fansPage
                    // stays at the empty page's number.
                    fansAdapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }

    }

    @Override
    public void showFansPage(BaseResponse<List<FansListBean>> bean) {

    }

    @Override
    public void showUserProfile(BaseResponse<EditBean> examineResponse) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fansPresenter != null) {
            fansPresenter.clearDisposables();
        }
    }

    @Override
    public void showVideoList(BaseResponse<List<MsgVideoListBean>> bean) {
        if (bean.getCode() == 0) {
            List<MsgVideoListBean> videoListBeans = bean.getData();
            if (videoListBeans != null && videoListBeans.size() > 0) {
                // The more layout is shown once any page has items.
                if (moreLayout.getVisibility() == View.GONE) {
                    moreLayout.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < videoListBeans.size(); i++) {
                    // Every item of the page gets the same item type, taken from type, before it
                    // reaches the adapter.
                    videoListBeans.get(i).setItemType(type == 0 ? 1 : 2);
                }
                if (msgPage == 1) {
                    msgAdapter.setNewData(videoListBeans);
                } else {
                    msgAdapter.addData(videoListBeans);
                }
            } else {
                if (msgPage == 1) {
                    msgAdapter.setNewData(null);
                    msgAdapter.setEmptyView(emptyView);
                    // When the first page is empty the list shows emptyView and the more link is
                    // hidden.
                    moreLayout.setVisibility(View.GONE);
                } else {
                    // A later empty page keeps the items already shown and only hides the more
                    // link.
                    moreLayout.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }

        // Runs even when the message request returned an error code. Later message pages do not
        // reload the fans list, because msgPage is above 1 by then.
        if (msgPage == 1) {
            fansPresenter.getFansList("" + fansPage, fansPageSize);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ly_more) {
            // msgPage is raised before the request and is never lowered on an empty or failed
            // response. For example, after page 2 fails, the next tap asks for page 3.
            msgPage += 1;
            loadingDialog.show();
            switch (type) {
                case 0:
                    msgPresenter.loadVideoLikeMsgList("" + msgPage, msgPageSize);
                    break;
                case 1:
                    msgPresenter.loadVideoCommentMsgList("" + msgPage, msgPageSize);
                    break;
                case 2:
                    msgPresenter.loadMentionVideoMessages("" + msgPage, msgPageSize);
                    break;
                default:
                    break;
            }
        }
    }
}
