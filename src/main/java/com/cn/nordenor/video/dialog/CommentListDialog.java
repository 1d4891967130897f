/*
 * Shows a video's comments in a bottom sheet and keeps the list in step with the server's replies.
 * onCreateDialog builds the sheet once and calls initView, which reads videoId from the arguments,
 * wires the adapter's click, long-press and load-more listeners, and asks the presenter for page
 * 1. The presenter answers through the VideoView callbacks: showVideoComments fills or appends
 * pages, showCommentLikeCount updates a like, and showDeleteCommentResult removes a row or reply.
 * New comments come back from CommentInputDialog through onCommentAdded and are inserted locally.
 * Each handler stores the row, reply and kind of action in fields before its request, and the
 * matching callback reads those fields.
 */
package com.cn.nordenor.video.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.VideoCommentAdapter2;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.presenter.VideoPresenter;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.video.MeActivity;
import com.cn.nordenor.video.report.VideoLiveReportActivity;
import com.cn.nordenor.video.search.VideoSearchActivity;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view2.VideoView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing one video's comments, with paging, likes, replies and deletion. videoId
 * comes through the constructor and is kept in the arguments, so a sheet that the framework
 * re-creates with the no-argument constructor shows the same video's comments.
 */
@SuppressLint("ValidFragment")
public class CommentListDialog extends BottomSheetDialogFragment implements VideoView, View.OnClickListener, CommentInputDialog.OnCommentAddedListener {

    /**
     * Shows the text "N 条评论", rewritten whenever commentCount changes.
     */
    private TextView commentCountView;
    /**
     * Set from the server total on each non-empty page, raised by one in onCommentAdded and
     * lowered by one on a successful delete. The value is posted over EventBus when a page loads
     * or a comment is added.
     */
    private int commentCount;
    /**
     * Assigned in onCreateDialog and used in onStart, so the dialog must be built before the
     * fragment starts.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private RecyclerView commentRecyclerView;
    private VideoCommentAdapter2 commentAdapter;
    /**
     * Built on the first long press and reused; showCommentMenu sets its listeners again on every
     * show.
     */
    private CustomDialog actionDialog;
    /**
     * Created with this fragment as its view, so every request result comes back through the
     * VideoView methods below.
     */
    private final VideoPresenter presenter = new VideoPresenter(this);
    private int videoId;
    /**
     * Page 1 replaces the adapter data. Any later page is appended (see showVideoComments).
     */
    private int pageNum = 1; //当前页
    private String pageSize = "20"; //每页数量

    /**
     * The async results in onCommentAdded and showVideoLikeCount (which showCommentLikeCount hands
     * the like reply to) read the row from this field, so it must be set before the input dialog
     * opens or the like request is sent.
     */
    private int clickedPosition;

    /**
     * True sends the next onCommentAdded result into the children of the row at clickedPosition.
     * False inserts it as a new top-level comment.
     */
    private boolean isReplying;        //是否是回复一级评论
    /**
     * Chooses whether showVideoLikeCount updates the row at clickedPosition or the reply at
     * parentPosition/childPosition.
     */
    private boolean isLikingChild;  //是否是喜欢二级评论

    /**
     * Set only by onPraiseClick, together with childPosition, so the like result can find the
     * reply inside its row.
     */
    private int parentPosition;  //一级评论点击位置
    private int childPosition;    //二级评论点击位置
    private int replyParentId;    //回复的一级评论ID
    private int replyCommentId;    //需要回复评论的ID
    /**
     * Cached so onCreateDialog builds the sheet and runs initView only once per fragment instance.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Inflated without a parent. It becomes the adapter's empty view when page 1 has no comments
     * or the last comment is deleted.
     */
    private View emptyView;

    /**
     * deletePosition, deleteChildPosition and isDeletingParent are written by the two long-press
     * listeners and read by showDeleteCommentResult.
     */
    private int deletePosition;  //要删除的位置
    private int deleteChildPosition;
    private boolean isDeletingParent; //是否是删除一级评论

    /**
     * Re-creation uses this constructor, and initView then depends on the arguments that the other
     * constructor stored.
     */
    public CommentListDialog() {
    }

    @SuppressLint("ValidFragment")
    public CommentListDialog(int videoId) {
        Bundle args = new Bundle();
        args.putInt("videoId", videoId);
        setArguments(args);
    }

    /**
     * Clears all reply state, so the input's result is added as a top-level comment. isScrolledUp
     * is passed on to CommentInputDialog unchanged, and the only caller passes 0.
     */
    private void showCommentInput(int isScrolledUp) {
        isReplying = false;
        replyParentId = 0;
        replyCommentId = 0;
        CommentInputDialog commentInputDialog = new CommentInputDialog(false, videoId, 0, replyCommentId, "留下你的精彩评论吧", isScrolledUp);
        commentInputDialog.setOnCommentAddedListener(this);
        commentInputDialog.show(getChildFragmentManager(), "comment_input");
    }

    /**
     * Runs once from onCreateDialog. It expects the arguments to hold videoId, and its last step
     * sends the first page request.
     */
    private void initView(View view) {
        videoId = getArguments().getInt("videoId");

        commentCountView = view.findViewById(R.id.tv_comment_count);

        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        ImageView emptyImgView = emptyView.findViewById(R.id.iv_empty_img);
        emptyImgView.setColorFilter(getContext().getResources().getColor(R.color.black_9));

        commentRecyclerView = view.findViewById(R.id.rv_comment_list);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new VideoCommentAdapter2(getContext());
        ((SimpleItemAnimator) commentRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        commentAdapter.disableLoadMoreIfNotFullPage(commentRecyclerView);
        commentRecyclerView.setAdapter(commentAdapter);
        // Tapping a row replies to that top-level comment, the same as its tv_reply button; both
        // ids are set to the row's id.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                VideoCommentListBean2.CommentListBean commentListBean =
                        commentAdapter.getData().get(position);
                isReplying = true;
                replyParentId = commentListBean.getId();
                replyCommentId = commentListBean.getId();
                String commentHint = "回复 @" + commentListBean.getNickname() + ":";
                CommentInputDialog commentInputDialog = new CommentInputDialog(false, videoId, replyParentId, replyCommentId, commentHint, 0);
                commentInputDialog.setOnCommentAddedListener(CommentListDialog.this);
                commentInputDialog.show(getChildFragmentManager(), "comment_input");

            }
        });

        // Buttons inside a top-level row. The avatar opens the author's profile, ly_more flips the
        // expand flag and redraws the row, tv_praise toggles the like, and tv_reply opens a reply.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so that the like result and the reply result can both
                // find this row.
                clickedPosition = position;
                VideoCommentListBean2.CommentListBean commentListBean =
                        commentAdapter.getData().get(position);
                int id = commentListBean.getId();
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        startActivity(MeActivity.createIntent(getContext(), true, commentListBean.getBloggerUserId() + ""));
                        break;
                    case R.id.ly_more:
                        boolean expand = commentListBean.isExpand();
                        commentListBean.setExpand(!expand);
                        commentAdapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_praise:
                        isLikingChild = false;
                        // The current state is sent: "1" when the row is already liked, otherwise
                        // "0".
                        presenter.toggleCommentLike(id + "", commentListBean.isIsLikes() ? "1" : "0");
                        break;
                    case R.id.tv_reply:
                        isReplying = true;       //一级评论的回复
                        replyParentId = commentListBean.getId();
                        replyCommentId = commentListBean.getId();
                        String commentHint = "回复 @" + commentListBean.getNickname() + ":";
                        CommentInputDialog commentInputDialog = new CommentInputDialog(false, videoId,
                                replyParentId, replyCommentId, commentHint, 0);
                        commentInputDialog.setOnCommentAddedListener(CommentListDialog.this);
                        commentInputDialog.show(getChildFragmentManager(), "comment_input");
                        break;
                }
            }
        });
        /* 二级评论的操作 */
        commentAdapter.setActionListener(new VideoCommentAdapter2.OnCommentActionListener() {
            // Reply to a second-level comment. The parentId from the adapter goes to the input
            // dialog, replyCommentId is the top-level row's id, and the result is added to the
            // children of the row at position.
            @Override
            public void onReplyClick(int position, int itemPosition, int parentId) {
                clickedPosition = position;
                isReplying = true;
                VideoCommentListBean2.CommentListBean commentListBean = commentAdapter.getData().get(position);
                replyCommentId = commentListBean.getId();
                VideoCommentListBean2.CommentListBean.ChildrenBean commentChildBean = commentListBean.getChildren().get(itemPosition);
                // A null reply stops here, after clickedPosition and isReplying have already been
                // set.
                if (commentChildBean == null) {
                    return;
                }
                String commentHint = "回复 @" + commentChildBean.getNickName() + ":";
                CommentInputDialog commentInputDialog = new CommentInputDialog(false, videoId, parentId, replyCommentId, commentHint, 0);
                commentInputDialog.setOnCommentAddedListener(CommentListDialog.this);
                commentInputDialog.show(getChildFragmentManager(), "comment_item_input");
            }

            @Override
            public void onPraiseClick(int position, int itemPosition, int commentId, boolean isLikes) {
                parentPosition = position;
                childPosition = itemPosition;
                isLikingChild = true;
                presenter.toggleCommentLike(commentId + "", isLikes ? "1" : "0");  // isLike == true 就传1, 否则传0
            }
        });

        // pageNum is raised before the request. showVideoComments or showNetworkException lowers
        // it again if the page fails, so a retry asks for the same page.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                presenter.loadVideoComments(videoId + "", pageNum + "", pageSize);
            }
        }, commentRecyclerView);
        // A long press on a top-level row marks a whole-row delete at that position before the
        // menu opens.
        commentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                isDeletingParent = true;
                deletePosition = position;
                VideoCommentListBean2.CommentListBean commentListBean = commentAdapter.getData().get(position);
                showCommentMenu(commentListBean.getContent(), commentListBean.getBloggerUserId() + "", commentListBean.getId() + "");
                return true;
            }
        });

        // The adapter reports a long press on a reply together with its row index and child index,
        // which are kept for showDeleteCommentResult.
        commentAdapter.setLongClickListener(new VideoCommentAdapter2.OnCommentLongClickListener() {
            @Override
            public void onCommentLongClick(String content, String userId, String commentId, int position, int childrenPosition) {
                isDeletingParent = false;
                deletePosition = position;
                deleteChildPosition = childrenPosition;
                showCommentMenu(content, userId, commentId);
            }
        });

        view.findViewById(R.id.bottom_sheet_close).setOnClickListener(this);
        // Three of these views open the input for a new top-level comment; bottom_sheet_close
        // dismisses the sheet.
        view.findViewById(R.id.comment_view).setOnClickListener(this);
        view.findViewById(R.id.comment_list_emoji).setOnClickListener(this);
        view.findViewById(R.id.ly_input).setOnClickListener(this);
        
        // pageNum is still 1 here, so the result replaces the adapter data.
        presenter.loadVideoComments(videoId + "", pageNum + "", pageSize);
    }

    /**
     * content feeds copy and search. userId is compared with the logged-in user to choose between
     * delete and report, and commentId is the id sent for deletion.
     */
    private void showCommentMenu(String content, String userId, String commentId) {
        if (actionDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity())
                    .view(R.layout.dialog_notify_more)
                    .heightdp(132).widthdp(300)
                    .cancelTouchout(true);
            actionDialog = new CustomDialog(builder, R.style.Dialog);
        }
        actionDialog.show();

        // These listeners are replaced on every call, so they use this call's content, userId and
        // commentId and not the values from the first menu.
        actionDialog.findViewById(R.id.tv_dialog_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardKeyboardUtils.copyText(getContext(), content);
                actionDialog.dismiss();
            }
        });
        actionDialog.findViewById(R.id.tv_dialog_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(VideoSearchActivity.newIntent(getContext(), content));
                actionDialog.dismiss();
            }
        });

        TextView tvReport = actionDialog.findViewById(R.id.tv_dialog_report);
        // The label compares the user id strings: "删除" for the user's own comment, otherwise "举报".
        tvReport.setText(UserPrefs.getUserId().equals(userId) ? "删除" : "举报");

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPrefs.getUserId().equals(userId)) {
                    // The outcome is handled in showDeleteCommentResult, using isDeletingParent and
                    // the positions set by the long-press handlers.
                    presenter.deleteComment(commentId);
                } else {
                    startActivity(VideoLiveReportActivity.createIntent(getContext(), 0, 3, userId));
                }
                actionDialog.dismiss();
            }
        });
    }


    /**
     * Called by CommentInputDialog after a comment is posted. A reply is put first in the clicked
     * row's children and the row is redrawn. A new comment is inserted at index 0 and the list
     * scrolls to it. For example, a count of 20 becomes 21, the text reads "21 条评论", and the event
     * carries 21.
     */
    @Override
    public void onCommentAdded(VideoAddCommentBean commentBean) {
        if (isReplying) {
            VideoCommentListBean2.CommentListBean commentListBean =
                    commentAdapter.getData().get(clickedPosition);
            List<VideoCommentListBean2.CommentListBean.ChildrenBean> childrenBeans = commentListBean.getChildren();
            // A row with no children gets a new list, which setChildren then stores on the row.
            if (commentListBean.getChildren() == null) {
                childrenBeans = new ArrayList<>();
            }

            VideoCommentListBean2.CommentListBean.ChildrenBean newChildBean = new VideoCommentListBean2.CommentListBean.ChildrenBean();
            newChildBean.setId(commentBean.getId());
            newChildBean.setContent(commentBean.getContent());
            newChildBean.setNickName(commentBean.getNickName());
            newChildBean.setHeadPicurl(commentBean.getHeadPicurl());
            newChildBean.setAddtime(commentBean.getAddtime());
            newChildBean.setParentNickName(commentBean.getParentNickName());
            newChildBean.setParentUserId(commentBean.getParentId());
            newChildBean.setBloggerUserId(commentBean.getUserid());
            // Index 0 puts the newest reply first in the row.
            childrenBeans.add(0, newChildBean);
            commentListBean.setChildren(childrenBeans);

            commentAdapter.notifyItemChanged(clickedPosition);
        } else {
            VideoCommentListBean2.CommentListBean comment = new VideoCommentListBean2.CommentListBean();
            comment.setId(commentBean.getId());
            comment.setExpand(false);
            comment.setAddtime(commentBean.getAddtime());
            comment.setContent(commentBean.getContent());
            comment.setHeadPicurl(commentBean.getHeadPicurl());
            comment.setNickname(commentBean.getNickName());
            comment.setBloggerUserId(commentBean.getUserid());
            commentAdapter.addData(0, comment);
            commentRecyclerView.scrollToPosition(0);
        }

        commentCount++;
        commentCountView.setText(commentCount + " 条评论");

        // The updated count travels in the event's position field under this key.
        MessageEvent messageEvent = new MessageEvent("even_refresh_video_comment_count");
        messageEvent.setPosition(commentCount);
        EventBus.getDefault().post(messageEvent);

    }

    /**
     * 喜欢，取消喜欢评论
     */
    @Override
    public void showVideoLikeCount(BaseResponse<Integer> baseResponse) {
        if (baseResponse.getCode() == 0) {
            int likes = baseResponse.getData();
            if (!isLikingChild) {
                VideoCommentListBean2.CommentListBean commentListBean =
                        commentAdapter.getData().get(clickedPosition);
                commentListBean.setIsLikes(!commentListBean.isIsLikes());
                commentListBean.setLikes(likes);
            } else {
                VideoCommentListBean2.CommentListBean.ChildrenBean commentChildBean =
                        commentAdapter.getData().get(parentPosition).getChildren().get(childPosition);
                commentChildBean.setIsLikes(!commentChildBean.isIsLikes());
                commentChildBean.setLikes(likes);
            }
            // A reply is drawn inside its parent row, so that row is the one refreshed.
            commentAdapter.notifyItemChanged(isLikingChild ? parentPosition : clickedPosition);
        }
    }

    /**
     * 删除评论
     */
    @Override
    public void showDeleteCommentResult(BaseResponse<BaseBean> baseResponse) {
        if (baseResponse.getCode() == 0) {

            if (isDeletingParent) {
                // Removing the last row also clears the data and shows emptyView, which matches an
                // empty first page.
                commentAdapter.remove(deletePosition);
                if (commentAdapter.getData().size() == 0) {
                    commentAdapter.setNewData(null);
                    commentAdapter.setEmptyView(emptyView);
                }
            } else {
                VideoCommentListBean2.CommentListBean commentListBean = commentAdapter.getData().get(deletePosition);
                List<VideoCommentListBean2.CommentListBean.ChildrenBean> childrenList = commentListBean.getChildren();
                // The reply at deleteChildPosition is removed only when the row has a non-empty
                // child list; the row is then redrawn.
                if (childrenList != null && childrenList.size() > 0) {
                    childrenList.remove(deleteChildPosition);
                    commentListBean.setChildren(childrenList);
                    commentAdapter.notifyItemChanged(deletePosition);
                }
            }

            commentCount--;
            commentCountView.setText(commentCount + " 条评论");

        }

        ToastUtil2.showToast(baseResponse.getMsg());
    }

    /**
     * The empty callbacks below have no effect in this sheet.
     */
    @Override
    public void showVideoList(BaseResponse<List<VideoListBean2>> listBaseResponse) {

    }

    @Override
    public void showAddCommentResult(BaseResponse<VideoAddCommentBean> baseResponse) {

    }

    /**
     * Sends like results to showVideoLikeCount, so that method's position logic applies to them.
     */
    @Override
    public void showCommentLikeCount(BaseResponse<Integer> baseResponse) {
        showVideoLikeCount(baseResponse);
    }

    @Override
    public void showVideoColumns(BaseResponse<List<VideoClumnBean>> listBaseResponse) {

    }

    @Override
    public void showDeleteVideoResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showFollowUserResult(BaseResponse<BaseBean> baseResponse) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_sheet_close:
                dismiss();
                break;
            case R.id.comment_list_emoji:
            case R.id.comment_view:
            case R.id.ly_input:
                // Always opens the input for a top-level comment, with isScrolledUp 0.
                showCommentInput(0);
                break;
            default:
                break;
        }
    }

    /**
     * Runs its body only once per instance. The style must be set before super.onCreateDialog to
     * reach the dialog. The content is fixed at 70% of the screen height, and the peek height
     * equals that height.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (bottomSheetDialog == null) {
            setStyle(STYLE_NORMAL, R.style.commentList);
            // 70% of the screen height from QMUIDisplayHelper.getScreenHeight, truncated to an int. For
            // example, 2000 gives 1400.
            int parentHeight = (int) (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(getContext()) * 0.7);
            bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View view = View.inflate(getContext(), R.layout.dialog_comment_list, null);
            initView(view);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parentHeight);
            bottomSheetDialog.setContentView(view, params);
            // The bottom sheet container is made transparent so the layout's own background shows.
            View bottomSheet = bottomSheetDialog.getDelegate().findViewById(com.mobile.auth.R.id.design_bottom_sheet);
            bottomSheet.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            setCancelable(true);
            // setContentView placed the view inside the bottom sheet container, so the behavior is
            // taken from the view's parent.
            bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
            bottomSheetBehavior.setPeekHeight(parentHeight);
        }

        return bottomSheetDialog;
    }

    /**
     * Opens the sheet fully expanded. With skipCollapsed, a drag down hides the sheet without
     * stopping at the peek height.
     */
    @Override
    public void onStart() {
        super.onStart();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setSkipCollapsed(true);
    }


    /**
     * Code 0 with comments: page 1 replaces the data, later pages are appended, and the server
     * total becomes commentCount. Code 0 with none: page 1 shows the empty view, and a later page
     * ends load-more. Any other code: a toast, and a failed later page is given back, so a failed
     * page 3 leaves pageNum at 2 and the retry asks for 3.
     */
    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean2> baseResponse) {
        if (baseResponse.getCode() == 0) {
            VideoCommentListBean2 videoCommentsListBean = baseResponse.getData();
            // Null data ends handling without touching the adapter.
            if (videoCommentsListBean == null) return;
            List<VideoCommentListBean2.CommentListBean> comments = videoCommentsListBean.getCommentList();
            if (comments != null && comments.size() > 0) {
                if (pageNum == 1) {
                    commentAdapter.setNewData(comments);
                } else {
                    commentAdapter.addData(comments);
                }
                commentAdapter.loadMoreComplete();

                commentCount = videoCommentsListBean.getTotal();
                commentCountView.setText(commentCount + " 条评论");

                MessageEvent messageEvent = new MessageEvent("even_refresh_video_comment_count");
                messageEvent.setPosition(commentCount);
                EventBus.getDefault().post(messageEvent);
            } else {
                if (pageNum == 1) {
                    commentAdapter.setNewData(null);
                    commentAdapter.setEmptyView(emptyView);
                } else {
                    commentAdapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
            // A failed first page leaves pageNum at 1 and the list as it was.
            if (pageNum > 1) {
                pageNum--;
                commentAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showVideoCollected(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showVideoUncollected(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showAddVideo(BaseResponse<AddVideoBean> baseResponse) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showDataException(String s) {

    }

    @Override
    public void showNetworkException() {
        // A load-more that failed on the network gives its page back and offers a retry, as a
        // non-zero code does in showVideoComments.
        if (pageNum > 1 && commentAdapter.isLoading()) {
            // The isLoading check keeps failures of other requests, such as a like or a delete,
            // from changing pageNum.
            pageNum--;
            commentAdapter.loadMoreFail();
        }
    }

    @Override
    public void showUnknownException() {

    }


    /**
     * Left empty, so this sheet does nothing on a re-login request.
     */
    @Override
    public void Relogin(String s) {

    }

}
