/*
 * Shows a paged list of users tied to one video: those who liked it when the type argument is 1,
 * otherwise those who viewed it. The fragment asks VideoBrowsePresenter for pages and gets them
 * back through the VideoBrowseView callbacks, which both pass to handleVideoList. Tapping a row
 * opens that user's MeActivity screen. The row's more button opens a popup to chat or toggle
 * shielding, and the status button sends a follow request. Child clicks store the row in
 * clickedPosition and the direction in followType, and the result callbacks read both back to
 * update that row's bean.
 */
package com.cn.nordenor.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.VideoBrowsePresenter;
import com.cn.nordenor.view2.VideoBrowseView;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.VideoBrowseAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoBrowseBean;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class VideoBrowseListFragment extends BaseFragment implements VideoBrowseView {

    private VideoBrowseAdapter adapter;
    private int videoId;
    /**
     * One-based page number sent with every request; handleVideoList compares it with 1 to choose
     * between replacing and appending, so it must be advanced before a load-more request goes out.
     */
    private int pageIndex = 1;
    /**
     * Kept as a string because every presenter argument here is passed as text.
     */
    private String pageSize = "20";

    /**
     * Follow direction last sent, 0 or 1; only showFollowResult reads it back.
     */
    private int followType;
    /**
     * Adapter position of the most recent child click; both result callbacks use it to find the
     * bean to update, so it always points at whichever row was clicked last.
     */
    private int clickedPosition;
    /**
     * Rebuilt on each more-button click; the chat and shield handlers dismiss it.
     */
    private com.qmuiteam.qmui.widget.popup.QMUIPopup menuPopup;

    /**
     * Inflated once and handed to the adapter only when the first page comes back empty.
     */
    private View emptyView;
    private VideoBrowsePresenter presenter;
    /**
     * 1 selects the likers request; any other value selects viewers.
     */
    private int browseType;


    /**
     * Stores the arguments under "videoid" and "type", the keys initViews reads back; for example
     * newInstance(42, 1) lists the users who liked video 42.
     */
    public static VideoBrowseListFragment newInstance(int videoId, int type){
        VideoBrowseListFragment fragment = new VideoBrowseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("videoid",videoId);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_browse_list;
    }

    @Override
    protected void initViews(View view) {
        // Created before the listeners below, since each of them calls the presenter.
        presenter = new VideoBrowsePresenter(this);
        videoId = getArguments().getInt("videoid");
        browseType = getArguments().getInt("type");
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty_img);
        ivEmpty.setColorFilter(ContextCompat.getColor(getContext(), R.color.black_9));
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoBrowseAdapter(getContext());
        rvList.setAdapter(adapter);
        // Keeps load-more off while the items do not fill the RecyclerView, so a short first page
        // does not trigger a request for page 2.
        adapter.disableLoadMoreIfNotFullPage(rvList);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced first so handleVideoList sees a page above 1 and appends; after page 1,
                // reaching the end requests page 2 with the same endpoint choice as onLazyLoad.
                pageIndex++;
                if (browseType == 1){
                    presenter.loadVideoLikers(""+videoId,""+pageIndex,pageSize);
                }else{
                    presenter.loadVideoViewers(""+videoId,""+pageIndex,pageSize);
                }

            }
        }, rvList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Goes through VideoBrowseListFragment.this because the parameter named adapter
                // shadows the field.
                VideoBrowseBean bean = VideoBrowseListFragment.this.adapter.getData().get(position);
                startActivity(MeActivity.createIntent(getContext(),true,""+bean.getUserId()));

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Final so the popup and dialog handlers below can still read this row's bean.
                final VideoBrowseBean bean = VideoBrowseListFragment.this.adapter.getData().get(position);
                clickedPosition = position;
                switch (view.getId()){
                    case R.id.iv_more:
                        View popView = getLayoutInflater().inflate(R.layout.item_pop_user_menu, null);
                        TextView tvChat = popView.findViewById(R.id.tv_chat);
                        TextView tvShield = popView.findViewById(R.id.tv_shield);
                        // The label follows the shield flag: 0 offers shielding, any other value
                        // offers restoring.
                        tvShield.setText(bean.getIsShieldUser() == 0? "不让TA看" : "恢复让TA看");
                        tvChat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), ChatActivity.class);
                                // Opens a direct chat as type "1" with the shop fields left empty,
                                // addressed by the row's user id, nickname and avatar.
                                intent.putExtra("shopid","");
                                intent.putExtra("toUserId",""+bean.getUserId());
                                intent.putExtra("type","1");
                                intent.putExtra("name",bean.getNickName());
                                intent.putExtra("head_img",bean.getHeadPicur());
                                intent.putExtra("shopNo","");
                                intent.putExtra("shopName","");
                                startActivity(intent);
                                menuPopup.dismiss();
                            }
                        });
                        tvShield.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Shielding needs confirmation in a dialog showing the user's
                                // avatar and sends "0" only on confirm; restoring, for any nonzero
                                // flag, sends "1" at once.
                                if (bean.getIsShieldUser() == 0){
                                    // 不让TA看
                                    View dialogView = getLayoutInflater().inflate(R.layout.item_dialog_notify_sheild, null);
                                    QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(getContext());
                                    builder.setLayout(R.layout.item_dialog_notify_sheild);
                                    final QMUIDialog dialog = builder.create();
                                    dialog.setContentView(dialogView);
                                    ImageView iv = dialogView.findViewById(R.id.iv_avatar);
                                    GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.toOssUrl(bean.getHeadPicur()),iv);
                                    dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Only sends the request; the bean's flag changes in
                                            // showShieldUserResult after the server answers with
                                            // code 0.
                                            presenter.setUserShielded(""+bean.getUserId(),"0");
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.showWithImmersiveCheck();
                                }else{
                                    presenter.setUserShielded(""+bean.getUserId(),"1");
                                }
                                // Dismissed in both branches, so only the confirm dialog stays on
                                // screen.
                                if (menuPopup != null){
                                    menuPopup.dismiss();
                                }
                            }
                        });
                        menuPopup = new com.qmuiteam.qmui.widget.popup.QMUIPopup(getContext());
                        menuPopup.setContentView(popView);
                        menuPopup.show(view);
                        break;
                    case R.id.btn_status:
                        loadingDialog.show();
                        int status = bean.getStatus();
                        // Statuses 1 and 3 send 0. Every other status, including 0 and 2, sends 1.
                        // showFollowResult reads this field back to pick the new status.
                        if (status == 1 || status == 3){
                            followType = 0;
                        }else{
                            followType = 1;
                        }
                        // showFollowResult later maps the old status to the new one using this
                        // same followType.
                        presenter.followUser(""+bean.getUserId(),""+followType);
                        break;
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        if (browseType == 1){
            presenter.loadVideoLikers(""+videoId,""+pageIndex,pageSize);
        }else{
            presenter.loadVideoViewers(""+videoId,""+pageIndex,pageSize);
        }

    }

    @Override
    public void showVideoLikers(BaseResponse<List<VideoBrowseBean>> response) {
        handleVideoList(response);
    }

    /**
     * Code 0 means success. A non-empty list replaces the data on page 1, is appended on later
     * pages, and completes load-more so the next page can be requested. A null or empty list shows
     * the empty view on page 1 and ends load-more on later pages, so no more requests follow. Any
     * other code shows the server message.
     */
    private void handleVideoList(BaseResponse<List<VideoBrowseBean>> response) {
        if (response.getCode() == 0){
            List<VideoBrowseBean> list = response.getData();
            if (list != null && list.size() > 0){
                if (pageIndex == 1){
                    adapter.setNewData(list);
                }else{
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            }else{
                if (pageIndex == 1){
                    adapter.setEmptyView(emptyView);
                }else{
                    adapter.loadMoreEnd();
                }
            }
        }else{
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showShieldUserResult(BaseResponse<BaseBean> response) {
        // Flips the flag 0 to 1, or any nonzero value to 0, so the next popup label and branch
        // match; the message toast shows on success and failure alike.
        if (response.getCode() == 0){
            VideoBrowseBean bean = adapter.getData().get(clickedPosition);
            bean.setIsShieldUser(bean.getIsShieldUser() == 0 ? 1 : 0);
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> response) {
        // On success, a sent 0 moves status 1 to 2 and 3 to 0; a sent 1 moves 0 to 3 and 2 to 1.
        // Other statuses stay unchanged.
        if (response.getCode() == 0){
            VideoBrowseBean bean = adapter.getData().get(clickedPosition);
            int status = bean.getStatus();
            if (followType == 0){
                if (status == 1){
                    bean.setStatus(2);
                }else if (status == 3){
                    bean.setStatus(0);
                }
            }else{
                if (status == 0){
                    bean.setStatus(3);
                }else if (status == 2){
                    bean.setStatus(1);
                }
            }
            // Redraws only the clicked row so its status button reflects the new value.
            adapter.notifyItemChanged(clickedPosition);
        }else{
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showVideoViewers(BaseResponse<List<VideoBrowseBean>> response) {
        handleVideoList(response);
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }
}
