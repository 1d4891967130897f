/*
 * Shows a bottom popup that lists a product video's comments, with paging, a like toggle on each
 * comment and a send box, and receives GoodsVideoPresenter results through VideoDetailView. The
 * constructor builds the popup, and initView wires the list and input once the builder hands over
 * the inflated layout, then requests the first page. The presenter returns results through
 * showVideoComments, showCommentLikeResult and showAddCommentResult. These handlers share page,
 * currentPos and type with the listeners that started each request. Callers create the popup, can
 * set an onActionListener, then call show; after a comment is posted successfully, the popup
 * reloads from page 1 and notifies the listener.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.VideoDetailView;
import com.cn.nordenor.presenter.GoodsVideoPresenter;
import com.cn.nordenor.adapter.VideoCommentAdapter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoLkiesBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ToastUtil2;

import java.util.List;

public class VideoCommentPopupWindow implements VideoDetailView {
    /**
     * This is the last page requested, starting at 1. Load-more increments it before its request,
     * and a failed load-more decrements it again, because showVideoComments treats page 1 as a
     * replace rather than an append.
     */
    private int page = 1;
    private String size = "20";
    private final GoodsVideoPresenter videoPre;
    private final Context context;
    private CommonPopWindow commentPop;
    private TextView tvCount;
    private VideoCommentAdapter videoCommentAdapter;
    private View emptyView;
    /**
     * Adapter position of the comment whose like toggle is waiting for a result;
     * showCommentLikeResult reads it back.
     */
    private int currentPos;
    private EditText editContent;
    /**
     * Holds that comment's mylikes value at tap time; the result handler stores the opposite, so 0
     * becomes 1 and any other value becomes 0.
     */
    private int type;
    private final int productId;
    private onActionListener listener;

    public VideoCommentPopupWindow(Context context, int productId) {
        videoPre = new GoodsVideoPresenter(this);
        this.context = context;
        this.productId = productId;
        // initView runs from the builder's getChildView callback when that callback supplies the
        // inflated comment layout, and initView also sends the first list request.
        commentPop = CommonPopWindow.newBuilder().setView(R.layout.layout_pop_video_comment)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(final PopupWindow popupWindow, View view, int layoutResId) {
                        if (layoutResId == R.layout.layout_pop_video_comment) {
                            initView(view);
                        }
                    }
                })
                .build(context);
        // The window pans instead of resizing when the keyboard opens, and the popup is marked as
        // needing the input method so the comment box can take typing.
        commentPop.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        commentPop.getPopupWindow().setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

    }

    private void initView(View view) {
        tvCount = view.findViewById(R.id.tv_count);
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_shop_null_data, null);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        videoCommentAdapter = new VideoCommentAdapter(context);
        ((SimpleItemAnimator)rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(videoCommentAdapter);
        videoCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VideoCommentListBean.ListBean listBean = videoCommentAdapter.getData().get(position);
                if (view.getId() == R.id.tv_praise) {
                    currentPos = position;
                    int mylikes = listBean.getMylikes();
                    type = mylikes;
                    // The comment's current mylikes is sent as the last argument and is also saved
                    // in type, so the result handler can flip it.
                    videoPre.toggleVideoCommentLike(UserPrefs.getUserId(), productId+"", listBean.getId()+"", mylikes+"");
                }
            }
        });
        videoCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is advanced before the request; if the response is an error,
                // showVideoComments decrements it.
                page++;
                videoPre.videoCommentsList(UserPrefs.getUserId(), productId+"", page+"", size);
            }
        }, rvList);
        editContent = view.findViewById(R.id.edit_content);
        editContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action submits. Empty text shows a hint toast and
                // returns false, which leaves the action unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = editContent.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil2.showToast("据说写评论的人最走心哦");
                        return false;
                    }
                    videoPre.addVideoComments(UserPrefs.getUserId(), productId+"", content);
                    return true;
                }
                return false;
            }
        });
        // First list request, for page 1 when the popup is new.
        videoPre.videoCommentsList(UserPrefs.getUserId(), productId+"", page+"", size);
    }

    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean> response) {
        // Code 0 means success; a null data body returns early and leaves the load-more state
        // unchanged.
        if (response.getCode() == 0) {
            VideoCommentListBean data = response.getData();
            if (data == null) {
                return;
            }
            int total = data.getTotal();
            tvCount.setText("评论" + total);
            List<VideoCommentListBean.ListBean> list = data.getList();
            // A non-empty list replaces the adapter data on page 1 and is appended on later pages.
            // An empty list on page 1 clears the data and shows the empty view, while on a later
            // page it ends load-more.
            if (list!=null&&list.size()>0){
                if (page==1){
                    videoCommentAdapter.setNewData(list);
                }else {
                    videoCommentAdapter.addData(list);
                }
                videoCommentAdapter.loadMoreComplete();
            }else {
                if (page==1){
                    videoCommentAdapter.setNewData(null);
                    videoCommentAdapter.setEmptyView(emptyView);
                }else {
                    videoCommentAdapter.loadMoreEnd();
                }
            }
        }else {
            // On failure, only a load-more page is rolled back, so the next scroll retries the
            // same page; a failure on page 1 only shows the message.
            if (page > 1) {
                page--;
                videoCommentAdapter.loadMoreFail();
            }
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showCommentLikeResult(BaseResponse<VideoLkiesBean> response) {
        if (response.getCode() == 0) {
            // The row at the stored position is updated locally with the flipped flag and the
            // server's like total, without reloading the list.
            VideoCommentListBean.ListBean listBean = videoCommentAdapter.getData().get(currentPos);
            listBean.setMylikes(type==0?1:0);
            listBean.setLikes(response.getData().getTotal());
            videoCommentAdapter.notifyItemChanged(currentPos);
        }
    }

    /**
     * This and the other callbacks below belong to VideoDetailView but have no role in this popup,
     * so they do nothing.
     */
    @Override
    public void showAddShareResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showAddCommentResult(BaseResponse<BaseBean> response) {
        if (response.getCode()==0){
            // After a successful post, page is reset and page 1 is fetched again, so the new
            // comment arrives through the replace path.
            page = 1;
            videoPre.videoCommentsList(UserPrefs.getUserId(), productId+"", page+"", size);
            if (listener!=null){
                listener.addComment();
            }
        }
        // The input is cleared, the server message is shown and the keyboard is hidden whether or
        // not the post succeeded.
        editContent.setText("");
        ToastUtil2.showToast(response.getMsg());
        ClipboardKeyboardUtils.hideKeyboard(context,editContent);
    }

    @Override
    public void showVideoLikeResult(BaseResponse<VideoLkiesBean> response) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    public void delGoodsCollection(BaseResponse<BaseBean> response) {

    }

    @Override
    public void collectionShop(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showDataException(String message) {

    }

    @Override
    public void Relogin(String s) {

    }

    @Override
    public void showNewVideoProducts(BaseResponse<VideoListBean> videoProducts) {

    }

    /**
     * Lets the host react after a comment is posted successfully.
     */
    public interface onActionListener{
         void addComment();
    }

    public void dismiss() {
        if (commentPop != null && commentPop.getPopupWindow().isShowing()) {
            // Dismissal goes through CommonPopWindow's static dismiss, and only while this popup
            // is showing.
            CommonPopWindow.dismiss();
        }
    }

    public void setOnActionListener(onActionListener listener) {
        this.listener = listener;
    }

    public void show(View parent) {
        if (commentPop != null) {
            // The popup appears anchored to the bottom of the given parent view.
            commentPop.showAsBottom(parent);
        }
    }
}
