/*
 * Shows a paged comment list for one video and lets the user add top-level comments or replies,
 * like parent or child comments, and copy, search, delete or report a comment. Each user action
 * stores the row it touched in a position field and sets a mode flag, then calls VideoPresenter or
 * opens CommentInputDialog. The results come back through the VideoView callbacks and
 * onCommentAdded, which read those fields to patch the matching row. Because there is only one set
 * of these fields, each callback applies to the latest action of its kind. Comment-count changes
 * are posted on EventBus as "even_refresh_video_comment_count", with the count carried in the
 * event's position field.
 */
package com.cn.nordenor.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.VideoView;
import com.cn.nordenor.presenter.VideoPresenter;
import com.cn.nordenor.adapter.VideoCommentAdapter2;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.video.dialog.CommentInputDialog;
import com.cn.nordenor.video.report.VideoLiveReportActivity;
import com.cn.nordenor.video.search.VideoSearchActivity;
import com.cn.nordenor.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives presenter results as a VideoView, taps on its own input bar as an OnClickListener, and
 * new comments from CommentInputDialog as an OnCommentAddedListener.
 */
public class VideoCommentListFragment extends BaseFragment implements VideoView, View.OnClickListener, CommentInputDialog.OnCommentAddedListener {
    private VideoCommentAdapter2 commentAdapter;
    private RecyclerView commentRecyclerView;
    private View emptyView;
    /**
     * This is the 1-based number of the last page requested. It is raised before each load-more
     * request and lowered again if that request fails.
     */
    private int pageNum = 1;
    private String pageSize = "20";
    private VideoPresenter commentPresenter;
    private int videoId;
    /**
     * Set from the server total on every non-empty page, and increased locally for each comment or
     * reply added.
     */
    private int commentCount;//评论数
    private int deletedPosition;//删除的评论的位置
    /**
     * True when the long press was on a parent row and false when it was on a child.
     * showDeleteCommentResult uses it to choose which list to remove from.
     */
    private boolean isDeletingComment;//正在删除评论
    private CustomDialog operateDialog;
    private int parentCommentId;//父评论
    private int replyCommentId;//被回复的评论id
    /**
     * Lets onCommentAdded choose between adding a child under clickedPosition and inserting a new
     * top-level comment.
     */
    private boolean isReplying;//是否正在回复评论
    private int clickedPosition;//被回复或者点赞的父布局位置
    private int deletedChildPosition;//删除的子评论位置
    private int likedParentPosition;//点赞的父评论位置
    private int likedChildPosition;//点赞的子评论位置
    /**
     * Lets showCommentLikeCount choose between the likedParentPosition/likedChildPosition pair and
     * clickedPosition.
     */
    private boolean isLikingChild;//是否正在点赞子评论
    /**
     * Creates a new instance of this fragment for the given video.
     */
    public static VideoCommentListFragment newInstance(int videoId) {
        VideoCommentListFragment fragment = new VideoCommentListFragment();
        Bundle args = new Bundle();
        // initViews reads the id back under this same key.
        args.putInt("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_comment_list;
    }

    @Override
    protected void initViews(View view) {
        // Passing this as the VideoView makes every presenter result arrive in one of the show*
        // methods below.
        commentPresenter = new VideoPresenter(this);
        this.videoId = getArguments().getInt("videoId");
        // Inflated once with no parent and reused whenever the list turns empty, both for an empty
        // first page and after the last comment is deleted.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty_img);
        ivEmpty.setColorFilter(R.color.black_9);
        commentRecyclerView = (RecyclerView) view.findViewById(R.id.rv_comment_list);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new VideoCommentAdapter2(getContext());
        ((SimpleItemAnimator) commentRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        commentRecyclerView.setAdapter(commentAdapter);
        commentAdapter.disableLoadMoreIfNotFullPage(commentRecyclerView);
        //回复父评论
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //回复父布局
                clickedPosition = position;
                // Both ids are the tapped comment's own id. clickedPosition is what tells
                // onCommentAdded which row gets the new reply.
                VideoCommentListBean2.CommentListBean commentListBean = commentAdapter.getData().get(position);
                isReplying = true;
                parentCommentId = commentListBean.getId();
                replyCommentId = commentListBean.getId();
                String hint = "回复 @" + commentListBean.getNickname() + ":";
                CommentInputDialog dialogFragment = new CommentInputDialog(false, videoId, parentCommentId, replyCommentId, hint,0);
                dialogFragment.setOnCommentAddedListener(VideoCommentListFragment.this);
                dialogFragment.show(getChildFragmentManager(), "comment_input");
            }
        });
        //点赞、回复
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                VideoCommentListBean2.CommentListBean itemData = commentAdapter.getData().get(position);
                int commentId = itemData.getId();
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        // Opens the profile screen of the comment's author.
                        startActivity(MeActivity.createIntent(getContext(), true, itemData.getBloggerUserId() + ""));
                        break;
                    case R.id.tv_praise:
                        isLikingChild = false;
                        // Sends "1" when the comment is already liked and "0" when it is not.
                        // showCommentLikeCount then flips the flag and stores the returned count.
                        commentPresenter.toggleCommentLike(commentId + "", itemData.isIsLikes() ? "1" : "0");
                        break;
                    case R.id.tv_reply:
                        isReplying = true;
                        parentCommentId = itemData.getId();
                        replyCommentId = itemData.getId();
                        String hint = "回复 @" + itemData.getNickname() + ":";
                        CommentInputDialog dialogFragment = new CommentInputDialog(false, videoId, parentCommentId, replyCommentId, hint,0);
                        dialogFragment.setOnCommentAddedListener(VideoCommentListFragment.this);
                        dialogFragment.show(getChildFragmentManager(), "comment_input");
                        break;
                    case R.id.ly_more:
                        // Toggles the row's expand flag and rebinds only that row.
                        itemData.setExpand(!itemData.isExpand());
                        commentAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        //回复、点赞子评论
        commentAdapter.setActionListener(new VideoCommentAdapter2.OnCommentActionListener() {
            @Override
            public void onReplyClick(int parentCommentPosition, int childCommentPosition, int parentCommentId) {
                // The new reply is stored under the parent row, so clickedPosition takes the
                // parent position, not the child's. replyCommentId is the parent comment's id.
                clickedPosition = parentCommentPosition;
                isReplying = true;
                VideoCommentListBean2.CommentListBean listBean = commentAdapter.getData().get(parentCommentPosition);
                replyCommentId = listBean.getId();
                VideoCommentListBean2.CommentListBean.ChildrenBean childrenBean = listBean.getChildren().get(childCommentPosition);
                // When the child entry is null, no dialog opens and the stored positions stay as
                // they are.
                if (childrenBean != null) {
                    String hint = "回复 @" + childrenBean.getNickName() + ":";
                    CommentInputDialog dialogFragment = new CommentInputDialog(false, videoId, parentCommentId, replyCommentId, hint,0);
                    dialogFragment.setOnCommentAddedListener(VideoCommentListFragment.this);
                    dialogFragment.show(getChildFragmentManager(), "comment_item_input");
                }
            }

            @Override
            public void onPraiseClick(int parentCommentPosition, int childCommentPosition, int childCommentId, boolean ifLiked) {
                //点赞子布局
                likedParentPosition = parentCommentPosition;
                likedChildPosition = childCommentPosition;
                isLikingChild = true;
                commentPresenter.toggleCommentLike(childCommentId + "", ifLiked ? "1" : "0");
            }
        });
        //加载更多
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. showVideoComments uses pageNum to
                // choose between appending and replacing.
                pageNum++;
                // If the response is an error, showVideoComments steps pageNum back, so the next
                // load-more asks for the same page again.
                commentPresenter.loadVideoComments(videoId + "", pageNum + "", pageSize);
            }
        }, commentRecyclerView);
        //长按父评论弹出对话框
        commentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                isDeletingComment = true;
                deletedPosition = position;
                VideoCommentListBean2.CommentListBean commentBean = commentAdapter.getData().get(position);
                showCommentMenuDialog(commentBean.getContent(), commentBean.getBloggerUserId() + "", commentBean.getId() + "");
                // Returning true consumes the long press, so the item click that opens the reply
                // dialog does not fire as well.
                return true;
            }
        });
        //长按子评论弹出对话框
        commentAdapter.setLongClickListener(new VideoCommentAdapter2.OnCommentLongClickListener() {
            @Override
            public void onCommentLongClick(String content, String bloggerUserId, String delCommentId, int parentCommentPosition, int childCommentPosition) {
                isDeletingComment = false;
                // For a child, deletedPosition holds the parent row and deletedChildPosition holds
                // the index inside that row's children.
                deletedPosition = parentCommentPosition;
                deletedChildPosition = childCommentPosition;
                showCommentMenuDialog(content, bloggerUserId, delCommentId);
            }
        });
        // All three views open the top-level comment dialog through onClick.
        view.findViewById(R.id.comment_view).setOnClickListener(this);
        view.findViewById(R.id.comment_list_emoji).setOnClickListener(this);
        view.findViewById(R.id.ly_input).setOnClickListener(this);
    }

    /**
     * 评论输入dialog
     */
    private void showCommentInputDialog(int type) {
        // Clearing the reply state makes onCommentAdded insert a top-level comment. A parent id of
        // 0 marks that the comment has no parent.
        isReplying = false;
        parentCommentId = 0;
        replyCommentId = 0;
        CommentInputDialog dialogFragment = new CommentInputDialog(false, videoId, 0, replyCommentId, "留下你的精彩评论吧", type);
        dialogFragment.setOnCommentAddedListener(VideoCommentListFragment.this);
        dialogFragment.show(getChildFragmentManager(), "comment_input");
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // The first request uses pageNum as it starts, which is 1.
        commentPresenter.loadVideoComments(videoId + "", pageNum + "", pageSize);
    }

    @Override
    public void showVideoList(BaseResponse<List<VideoListBean2>> response) {

    }

    @Override
    public void showVideoColumns(BaseResponse<List<VideoClumnBean>> response) {

    }

    @Override
    public void showVideoLikeCount(BaseResponse<Integer> response) {

    }

    @Override
    public void showCommentLikeCount(BaseResponse<Integer> response) {
        // On a nonzero code nothing changes and no message is shown.
        if (response.getCode() == 0) {
            int likesCount = response.getData().intValue();
            if (isLikingChild) {
                //点赞子评论
                VideoCommentListBean2.CommentListBean listBean = commentAdapter.getData().get(likedParentPosition);
                VideoCommentListBean2.CommentListBean.ChildrenBean childrenBean = listBean.getChildren().get(likedChildPosition);
                // The liked flag is flipped locally and the count is taken from the server. For
                // example, if the flag was false with 4 likes and the server returns 5, the row
                // becomes liked with 5.
                childrenBean.setIsLikes(!childrenBean.isIsLikes());
                childrenBean.setLikes(likesCount);
            } else {
                //点赞父评论
                VideoCommentListBean2.CommentListBean listBean = commentAdapter.getData().get(clickedPosition);
                listBean.setIsLikes(!listBean.isIsLikes());
                listBean.setLikes(likesCount);
            }
            // Children are drawn inside their parent's item, so a child change rebinds the parent
            // row.
            commentAdapter.notifyItemChanged(isLikingChild ? likedParentPosition : clickedPosition);
        }
    }

    @Override
    public void showDeleteCommentResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            if (isDeletingComment) {
                //删除评论
                commentAdapter.remove(deletedPosition);
                if (commentAdapter.getData().size() == 0) {
                    commentAdapter.setNewData(null);
                    commentAdapter.setEmptyView(emptyView);
                }
            } else {
                //删除子评论
                VideoCommentListBean2.CommentListBean commentListBean = commentAdapter.getData().get(deletedPosition);
                List<VideoCommentListBean2.CommentListBean.ChildrenBean> children = commentListBean.getChildren();
                // If the parent has no children, nothing is removed and the row is not rebound.
                if (children != null && children.size() > 0) {
                    children.remove(deletedChildPosition);
                    commentListBean.setChildren(children);
                    commentAdapter.notifyItemChanged(deletedPosition);
                }
            }
        }
        // The server message is shown as a toast whether the delete succeeded or failed.
        ToastUtil2.showToast(response.getMsg());
    }

    /**
     * 举报或删除评论dialog
     *
     * @param delCommentId 删除的评论
     */
    private void showCommentMenuDialog(String content, String userId, String delCommentId) {
        // The dialog is built once and reused. The listeners below are set again on every call so
        // they use this call's content, userId and delCommentId.
        if (operateDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity())
                    .view(R.layout.dialog_notify_more)
                    .heightdp(132)
                    .widthdp(300)
                    .cancelTouchout(true);
            operateDialog = new CustomDialog(builder, R.style.Dialog);
        }
        operateDialog.show();
        operateDialog.findViewById(R.id.tv_dialog_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardKeyboardUtils.copyText(getContext(), content);
                operateDialog.dismiss();
            }
        });
        operateDialog.findViewById(R.id.tv_dialog_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(VideoSearchActivity.newIntent(getContext(), content));
                operateDialog.dismiss();
            }
        });
        TextView tvDelete = (TextView) operateDialog.findViewById(R.id.tv_dialog_report);
        // The label reads delete when the current user wrote the comment and report otherwise. The
        // click handler applies the same test.
        tvDelete.setText(UserPrefs.getUserId().equals(userId) ? "删除" : "举报");
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPrefs.getUserId().equals(userId)) {
                    //删除自己的评论
                    commentPresenter.deleteComment(delCommentId);
                } else {
                    startActivity(VideoLiveReportActivity.createIntent(getContext(), 0, 3, userId));
                }
                operateDialog.dismiss();
            }
        });
    }

    @Override
    public void showAddVideo(BaseResponse<AddVideoBean> response) {

    }

    @Override
    public void showDeleteVideoResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showAddCommentResult(BaseResponse<VideoAddCommentBean> response) {

    }

    @Override
    public void showVideoUncollected(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showVideoCollected(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showFollowUserResult(BaseResponse<BaseBean> response) {

    }

    /**
     * @param commentBean 评论后的数据
     */
    @Override
    public void onCommentAdded(VideoAddCommentBean commentBean) {
        // For a reply, a child built from the server result goes under the row at clickedPosition.
        // Otherwise a new parent row is built.
        if (isReplying) {
            VideoCommentListBean2.CommentListBean commentListBean = commentAdapter.getData().get(clickedPosition);
            // A missing children list is replaced with a new one. Inserting at index 0 puts the
            // newest reply first.
            List<VideoCommentListBean2.CommentListBean.ChildrenBean> childrenBeans = commentListBean.getChildren() == null ? new ArrayList<>() :commentListBean.getChildren();
            VideoCommentListBean2.CommentListBean.ChildrenBean childrenBean = new VideoCommentListBean2.CommentListBean.ChildrenBean();
            childrenBean.setId(commentBean.getId());
            childrenBean.setContent(commentBean.getContent());
            childrenBean.setNickName(commentBean.getNickName());
            childrenBean.setHeadPicurl(commentBean.getHeadPicurl());
            childrenBean.setAddtime(commentBean.getAddtime());
            childrenBean.setParentNickName(commentBean.getParentNickName());
            childrenBean.setParentUserId(commentBean.getParentId());
            childrenBean.setBloggerUserId(commentBean.getUserid());
            childrenBeans.add(0, childrenBean);
            commentListBean.setChildren(childrenBeans);//新增一个子评论
            commentAdapter.notifyItemChanged(clickedPosition);
        } else {
            VideoCommentListBean2.CommentListBean listBean = new VideoCommentListBean2.CommentListBean();
            listBean.setId(commentBean.getId());
            listBean.setExpand(false);
            listBean.setAddtime(commentBean.getAddtime());
            listBean.setContent(commentBean.getContent());
            listBean.setHeadPicurl(commentBean.getHeadPicurl());
            listBean.setNickname(commentBean.getNickName());
            listBean.setBloggerUserId(commentBean.getUserid());
            // The new top-level comment goes in at position 0, and the list scrolls so it can be
            // seen.
            commentAdapter.addData(0,listBean);
            commentRecyclerView.scrollToPosition(0);
        }
        // Replies count as well. For example, a total of 12 becomes 13 and is posted at once.
        commentCount++;
        MessageEvent event = new MessageEvent("even_refresh_video_comment_count");
        event.setPosition(commentCount);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

    }

    /**
     * 评论列表加载结果
     */
    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean2> baseResponse) {
        if (baseResponse.getCode() == 0) {
            VideoCommentListBean2 commentsbean = baseResponse.getData();
            // When the data is null, the method returns without changing the list or the count.
            if (commentsbean == null) {
                return;
            }
            List<VideoCommentListBean2.CommentListBean> commentListBeans = commentsbean.getCommentList();
            if (commentListBeans != null && commentListBeans.size() > 0) {
                // Page 1 replaces the list and later pages are appended. For example, with a page
                // size of 20, a successful page 2 takes 20 items to 40.
                if (pageNum == 1) {
                    commentAdapter.setNewData(commentListBeans);
                } else {
                    commentAdapter.addData(commentListBeans);
                }
                commentAdapter.loadMoreComplete();
                // The local count is overwritten with the server total, which drops any earlier
                // local additions.
                commentCount = commentsbean.getTotal();
                MessageEvent event = new MessageEvent("even_refresh_video_comment_count");
                event.setPosition(commentCount);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            } else {
                // An empty first page shows the empty view. An empty later page calls loadMoreEnd
                // so no further pages are requested.
                if (pageNum == 1) {
                    commentAdapter.setNewData(null);
                    commentAdapter.setEmptyView(emptyView);
                } else {
                    commentAdapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
            // A failed later page restores the previous pageNum and marks load-more as failed. A
            // failed first page only shows the toast.
            if (pageNum > 1) {
                pageNum--;
                commentAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_list_emoji:
            case R.id.comment_view:
            case R.id.ly_input:
                // The argument 0 is the type passed to CommentInputDialog, the same value the
                // reply dialogs use.
                showCommentInputDialog(0);
                break;
        }
    }
}
