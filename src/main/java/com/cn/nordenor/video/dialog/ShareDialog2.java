/*
 * Shows a bottom sheet for one video with three horizontal rows: share targets, a friends list for
 * sending the video by private message, and actions such as report, save, collect, delete, copy
 * link and pin. initView builds the rows and starts presenter requests. The presenter answers
 * through the ShareView callbacks: showShareAll fills the share row and showAttentions fills the
 * friends row. The collect and pin results relabel the action entry at selectedPosition. A
 * bottom-row tap records selectedPosition before it calls the presenter, so the callbacks can
 * relabel the tapped entry. shareModel stays null until showShareAll succeeds.
 */
package com.cn.nordenor.video.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ShareView;
import com.cn.nordenor.presenter.ShopFollowPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.adapter.ShareAdapter;
import com.cn.nordenor.adapter.ShareFriendAdapter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DialogShareBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShareAllModel;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.utils.WXShare;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.storage.DownloadManager;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.video.report.VideoLiveReportActivity;
import com.cn.nordenor.view.LoaddingDialog;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The video comes through a constructor argument, so the lint check on fragment constructors is
 * suppressed. The bean is kept in the arguments, so a sheet that the framework re-creates with the
 * no-argument constructor shows the same video; the action listener is not kept.
 */
@SuppressLint("ValidFragment")
public class ShareDialog2 extends BottomSheetDialogFragment implements ShareView, View.OnClickListener {
    private TextView tvTitle;
    /**
     * Created once in onCreateDialog and returned on later calls, so initView and its presenter
     * requests run once per fragment instance.
     */
    private BottomSheetDialog bottomSheetDialog;

    private VideoListBean2 videoBean;

    private ShareFriendAdapter friendAdapter;
    private final ShopFollowPresenter presenter = new ShopFollowPresenter(this);
    private View lyBottom;
    private View lyInput;
    private ShareAdapter shareAdapter;
    /**
     * Share settings from showShareAll; while this is null, tapping a share target only shows a
     * failure toast.
     */
    private ShareAllModel shareModel;
    private WXShare wxShare;
    private LoaddingDialog loadingDialog;
    private ShareAdapter bottomAdapter;
    /**
     * Index of the last tapped action entry; showCollectVideoResult, showUncollectVideoResult and
     * showVideoToppingResult update the entry at this index.
     */
    private int selectedPosition;

    /**
     * Lets the host react to actions taken in the sheet; every call site checks for a null
     * listener first, so setting one is optional.
     */
    public interface ShareActionListener {
        void onDelete();

        void onTop();

        void onCollect();

        void shareClick();
    }

    private ShareActionListener shareListener;

    public ShareDialog2() {
    }

    public ShareDialog2(VideoListBean2 bean) {
        // The bean travels in the arguments so initView can read it back under the "videoBean" key
        // whichever constructor built the fragment.
        Bundle args = new Bundle();
        args.putSerializable("videoBean", bean);
        setArguments(args);
        LogUtil.printLongLog("视频列表信息","VideoListBean："+new Gson().toJson(bean));
    }

    /**
     * Loads the thumbnail with Glide and builds the mini program share once the bitmap arrives.
     * dismiss runs right after the load is queued, so the sheet closes before the share is sent.
     */
    private void shareMiniProgram(final int type, int miniprogrameType, final String linkUrl, final String id, String path, boolean useTicket, String bitmapUrl, String title, String desc) {

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.error(R.drawable.img_cuowu);

        Glide.with(getContext())
                .asBitmap()
                .load(UrlUtils.toOssUrl(bitmapUrl))
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The mini program thumbnail may be up to 128 KB, four times the 32 KB
                        // limit used for web page shares.
                        byte[] thumb = bitmap2Bytes(bitmap, 128);
                        // Null or empty title and desc become "" before they reach wxShare.
                        wxShare.shareMiniProgram(type, miniprogrameType, linkUrl, id, path, useTicket, thumb, TextUtils.isEmpty(title) ? "" : title, TextUtils.isEmpty(desc) ? "" : desc);
                    }
                });
        dismiss();
    }

    /**
     * @param title    标题
     * @param dscurl   图片url
     * @param aturl    分享链接
     * @param text     text String 必须传的 网页描述
     * @param wx_type  0表示微信好友 1表示微信朋友圈
     */
    private void ShareToWx(final String title, String dscurl, final String aturl, final String text, final int wx_type) {

        RequestOptions options = new RequestOptions();

        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.error(R.drawable.img_cuowu);
        // The 200x200 override keeps the decoded bitmap small, so fewer compression passes are
        // needed to reach the 32 KB limit.
        options.override(200, 200);

        Glide.with(getContext())
                .asBitmap()
                .load(UrlUtils.toOssUrl(dscurl))
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        byte[] thumb = bitmap2Bytes(bitmap, 32);
                        // wx_type is passed through unchanged: the callers use 1 for the 朋友圈 entry
                        // and 0 for 微信好友.
                        wxShare.shareWebpage(wx_type, aturl, thumb, title, TextUtils.isEmpty(text) ? "" : text);
                    }
                });
        dismiss();
    }

    /**
     * Encodes the bitmap once as PNG. While the result is over maxSize, it re-encodes as JPEG at a
     * falling quality. The result is not guaranteed to fit, because the loop gives up after its
     * last pass.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxSize) {


        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, os);

        int quality = 100;
        // Size is in whole kilobytes by integer division, so 33,700 bytes counts as 32 and passes
        // a limit of 32. JPEG qualities tried are 100, 90 and so on down to 20, which makes at
        // most nine passes. After the quality-20 pass, quality becomes 10 and the loop stops.
        while (os.toByteArray().length / 1024 > maxSize && quality != 10) { // 循环判断压缩后图片是否大于maxSize kb,大于继续压缩
            os.reset();// 重置os即清空os
            bm.compress(Bitmap.CompressFormat.JPEG, quality, os);// 这里压缩quality%，把压缩后的数据存放到os中
            quality -= 10;
        }

        return os.toByteArray();
    }

    private void initView(View view) {
        // Reads the bean back from the arguments, where the constructor stored it.
        videoBean = (VideoListBean2) getArguments().getSerializable("videoBean");
        loadingDialog = new LoaddingDialog(getActivity());
        RecyclerView rvFriend = view.findViewById(R.id.rv_friend);
        rvFriend.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        friendAdapter = new ShareFriendAdapter(getContext());
        rvFriend.setAdapter(friendAdapter);
        // Toggles the tapped friend's selection, then swaps the lower area. While at least one
        // friend is selected, the message input replaces the action row. lyInput and lyBottom are
        // only assigned further down in initView, but taps arrive after initView returns.
        friendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<AttentionListBean> data = friendAdapter.getData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        AttentionListBean bean = data.get(i);
                        // Only the entry at the tapped position flips, so tapping the same friend
                        // twice deselects it.
                        if (position == i) {
                            bean.setSel(!bean.isSel());
                        }
                    }

                    boolean isSel = false;
                    for (int i = 0; i < data.size(); i++) {
                        AttentionListBean bean = data.get(i);
                        if (bean.isSel()) {
                            isSel = true;
                            break;
                        }
                    }

                    if (isSel) {
                        lyInput.setVisibility(View.VISIBLE);
                        lyBottom.setVisibility(View.GONE);
                    } else {
                        lyInput.setVisibility(View.GONE);
                        lyBottom.setVisibility(View.VISIBLE);
                    }
                    friendAdapter.notifyDataSetChanged();
                }
            }
        });

        RecyclerView rvShare = view.findViewById(R.id.rv_share);
        rvShare.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        shareAdapter = new ShareAdapter(getContext());
        rvShare.setAdapter(shareAdapter);

        // Runs the share chosen by entry title. The titles come from showShareAll.
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                DialogShareBean bean = shareAdapter.getData().get(position);


                if (shareModel == null) {
                    ToastUtil2.showToast("分享失败");
                    return;
                }

                // A title that matches neither case shares nothing, but shareClick below still
                // fires.
                switch (bean.getTitle()) {
                    case "朋友圈":
                        // 分享给朋友圈
                        ShareToWx(shareModel.getShareTitle(), shareModel.getShareIconUrl(), shareModel.getShareLinkUrl(), shareModel.getShareText(), 1);
                        break;
                    case "微信好友":
                        // 分享给微信好友
                        if (shareModel.getSharetype() == 2) {
                            shareMiniProgram(0, shareModel.getMiniprogramType(), shareModel.getWebpageUrl(), shareModel.getUserName(),
                                    shareModel.getPath(), shareModel.isWithShareTicket(), shareModel.getShareIconUrl(),
                                    shareModel.getShareTitle(), shareModel.getShareText());
                        } else {
                            ShareToWx(shareModel.getShareTitle(), shareModel.getShareIconUrl(), shareModel.getShareLinkUrl(), shareModel.getShareText(), 0);
                        }
                        break;
                }
                // Fires for every share tap that gets past the null shareModel check. The share
                // itself is still waiting for the thumbnail to load.
                if (shareListener != null) {
                    shareListener.shareClick();
                }
            }
        });

        RecyclerView rvBottom = view.findViewById(R.id.rv_bottom);
        rvBottom.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        bottomAdapter = new ShareAdapter(getContext());
        rvBottom.setAdapter(bottomAdapter);

        List<DialogShareBean> bottomShareList = new ArrayList<>();
        // The owner test compares the logged-in id with the video's user id turned into a string.
        // A viewer gets 举报, 保存本地, 收藏 or 取消收藏, then 复制链接. The owner gets 保存本地, the collect entry,
        // 删除, 复制链接, then 置顶 or 取消置顶.
        if (videoBean != null && !UserPrefs.getUserId().equals("" + videoBean.getUserId())) {
            bottomShareList.add(new DialogShareBean(R.mipmap.img_share_report, "举报"));
        }
        bottomShareList.add(new DialogShareBean(R.mipmap.img_share_download, "保存本地"));
        // Title and icon follow the bean's current collection state, so an already collected video
        // offers 取消收藏.
        bottomShareList.add(new DialogShareBean(videoBean.isCollection() ? R.mipmap.img_share_collected : R.mipmap.img_share_colletc, videoBean.isCollection() ? "取消收藏" : "收藏"));
        if (videoBean != null && UserPrefs.getUserId().equals("" + videoBean.getUserId())) {
            bottomShareList.add(new DialogShareBean(R.mipmap.img_share_delete, "删除"));
        }
        bottomShareList.add(new DialogShareBean(R.mipmap.img_share_cp_url, "复制链接"));
        if (videoBean != null && UserPrefs.getUserId().equals("" + videoBean.getUserId())) {
            // A topping value of 0 means unpinned, so the entry offers 置顶. Any other value offers
            // 取消置顶.
            bottomShareList.add(new DialogShareBean(videoBean.getTopping() == 0 ? R.mipmap.img_share_top_nol : R.mipmap.img__share_top_sel, videoBean.getTopping() == 0 ? "置顶" : "取消置顶"));
        }
        bottomAdapter.setNewData(bottomShareList);
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so the presenter callbacks can find this entry when the
                // response arrives.
                selectedPosition = position;

                DialogShareBean bean = bottomAdapter.getData().get(position);
                switch (bean.getTitle()) {
                    // Deleting makes no request here: the host's onDelete handles it, then the
                    // sheet closes.
                    case "删除":
                        if (shareListener != null) {
                            shareListener.onDelete();
                        }
                        dismiss();
                        break;
                    case "取消置顶":
                    case "置顶":
                        if (videoBean == null) {
                            return;
                        }
                        // Requests the opposite state: "1" when topping is 0, otherwise "0".
                        presenter.setVideoTopping(videoBean.getId() + "", videoBean.getTopping() == 0 ? "1" : "0");
                        break;
                    case "举报":
                        if (videoBean == null) {
                            return;
                        }
                        // The report screen gets the video id, the fixed value 2 and the owner id
                        // as a string.
                        startActivity(VideoLiveReportActivity.createIntent(getContext(), videoBean.getId(), 2,videoBean.getUserId()+""));
                        break;
                    case "保存本地":
                        if (videoBean == null) {
                            return;
                        }
                        saveVideo();
                        break;
                    case "取消收藏":
                        presenter.uncollectVideo(videoBean.getId() + "");
                        break;
                    case "收藏":
                        if (videoBean == null) {
                            return;
                        }
                        presenter.collectVideo(videoBean.getId() + "");
                        break;
                    case "复制链接":
                        // Copies the video's own URL, the same one saveVideo downloads, rather
                        // than the share link.
                        ClipboardKeyboardUtils.copyTextWithToast(getContext(), videoBean.getVideoUrl(), "复制成功!");
                        break;
                }
            }
        });
        // Requests the friends list that showAttentions receives; the argument values are passed
        // as fixed strings.
        presenter.loadAttentionListPaged(UserPrefs.getUserId(), "0", "", "1", "20");
        lyBottom = view.findViewById(R.id.ly_bottom);
        lyInput = view.findViewById(R.id.ly_input);
        ImageView ivPic = view.findViewById(R.id.iv_thumb);
        // The thumbnail, the share info request and the wxShare helper are set up only when a bean
        // exists.
        if (videoBean != null) {
            String picUrl = videoBean.getPicUrl();
            GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.toOssUrl(picUrl), ivPic);
            presenter.loadShareInfo("10", videoBean.getId() + "");
            wxShare = new WXShare(getContext());
        }

        tvTitle = view.findViewById(R.id.tv_title);

        // The send button and the close icon both go to onClick.
        QMUIRoundButton btnSend = view.findViewById(R.id.btn_send);
        btnSend.setChangeAlphaWhenPress(true);
        btnSend.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    /**
     * Downloads the video URL into the movies directory and shows the loading dialog until the
     * callback arrives.
     */
    private void saveVideo() {
        loadingDialog.show();
        DownloadManager.getInstance().download(videoBean.getVideoUrl(), getContext(), Environment.DIRECTORY_MOVIES, new com.cn.nordenor.utils.storage.DownloadCallback() {
            @Override
            public void onResult(int code, Object data, int total, long step, long complete) {
                // The loading dialog closes for every result code, but a message shows only for
                // code 1.
                loadingDialog.dismiss();
                // 1 表示保存成功
                if (code == 1) {
                    // A File result shows its full path; a Uri result has no path to show, so the
                    // message is generic.
                    if (data instanceof File) {
                        ToastUtil2.showToast("视频保存成功至\n"+((File) data).getAbsolutePath());
                    } else if (data instanceof Uri) {
                        ToastUtil2.showToast("视频保存成功");
                    }
                }
            }
        });
    }

    @Override
    public void Relogin(String msg) {

    }

    @Override
    public void showCollectVideoResult(BaseResponse<BaseBean> data) {
        // On code 0 the entry at selectedPosition becomes 取消收藏 with the collected icon. Both
        // collect results call onCollect and post the same event with position 4. A non-zero code
        // shows the server message and changes nothing.
        if (data.getCode() == 0) {
            DialogShareBean bean = bottomAdapter.getData().get(selectedPosition);
            bean.setTitle("取消收藏");
            bean.setImgRes(R.mipmap.img_share_collected);
            bottomAdapter.notifyItemChanged(selectedPosition);
            if(shareListener!=null) {
                shareListener.onCollect();
            }
            MessageEvent event = new MessageEvent("even_delete_video");
            event.setPosition(4);
            EventBus.getDefault().post(event);
        } else {
            ToastUtil2.showToast(data.getMsg());
        }
    }

    @Override
    public void showUncollectVideoResult(BaseResponse<BaseBean> data) {
        if (data.getCode() == 0) {
            DialogShareBean bean = bottomAdapter.getData().get(selectedPosition);
            // Turns the entry back into 收藏 with the uncollected icon, mirroring
            // showCollectVideoResult.
            bean.setTitle("收藏");
            bean.setImgRes(R.mipmap.img_share_colletc);
            bottomAdapter.notifyItemChanged(selectedPosition);
            if(shareListener!=null) {
                shareListener.onCollect();
            }
            MessageEvent event = new MessageEvent("even_delete_video");
            event.setPosition(4);
            EventBus.getDefault().post(event);
        } else {
            ToastUtil2.showToast(data.getMsg());
        }
    }

    /**
     * The error callbacks are left empty, so failed presenter requests give the user no feedback
     * from this sheet.
     */
    @Override
    public void showDataException(String errorMsg) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showAttentions(BaseResponse<List<AttentionListBean>> data) {
        if (data.getCode() == 0) {
            List<AttentionListBean> list = data.getData();
            // The heading changes only when at least one friend is returned. The adapter still
            // receives the list when it is empty or null.
            if (list != null && list.size() > 0) {
                tvTitle.setText("私信给朋友");
            }
            friendAdapter.setNewData(list);
        }
    }

    @Override
    public void showVideoToppingResult(BaseResponse<BaseBean> data) {
        if (data.getCode() == 0) {
            DialogShareBean bean = bottomAdapter.getData().get(selectedPosition);
            // The new label comes from the bean's topping value, which this method does not
            // change. Topping 0 turns the entry into 取消置顶 with the selected icon; anything else
            // turns it into 置顶. Unlike the collect results, the event is posted without a
            // position.
            bean.setTitle(videoBean.getTopping() == 0 ? "取消置顶" : "置顶");
            bean.setImgRes(videoBean.getTopping() == 0 ? R.mipmap.img__share_top_sel : R.mipmap.img_share_top_nol);
            bottomAdapter.notifyItemChanged(selectedPosition);
            if(shareListener!=null) {
                shareListener.onTop();
            }
            MessageEvent event = new MessageEvent("even_delete_video");
            EventBus.getDefault().post(event);
        } else {
            ToastUtil2.showToast(data.getMsg());
        }
    }

    @Override
    public void showShareAll(BaseResponse<ShareAllModel> data) {
        if (data.getCode() == 0) {
            ShareAllModel model = data.getData();
            // Storing the model here is what enables the share row's click handler.
            shareModel = model;
            int type = model.getSharetype();

            List<DialogShareBean> shareList = new ArrayList<>();

            // Type 2 shares a mini program, so only 微信好友 is offered. Other types offer 朋友圈 and
            // 微信好友.
            if (type != 2) {
                shareList.add(new DialogShareBean(R.mipmap.img_share_wx_circle, "朋友圈"));
            }

            shareList.add(new DialogShareBean(R.mipmap.img_share_wx, "微信好友"));
            shareAdapter.setNewData(shareList);
        } else {
            ToastUtil2.showToast(data.getMsg());
        }
    }

    public void setShareActionListener(ShareActionListener listener) {
        shareListener = listener;
    }

    @Override
    public void showSendToFriendsResult(BaseResponse<BaseBean> data) {
        // The sheet closes only on code 0, but the server message is shown in both cases.
        if (data.getCode() == 0) {
            dismiss();
        }
        ToastUtil2.showToast(data.getMsg());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                if (videoBean == null) {
                    return;
                }
                // 确认发送
                List<AttentionListBean> data = friendAdapter.getData();
                if (data != null && data.size() > 0) {
                    List<String> userIds = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        AttentionListBean bean = data.get(i);
                        if (bean.isSel()) {
                            userIds.add(bean.getUserId() + "");
                        }
                    }
                    String json = new Gson().toJson(userIds);
                    presenter.sendVideoToFriends(videoBean.getId() + "", json);
                }


                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must run before super.onCreateDialog so the new dialog uses the commentList
        // theme.
        if (bottomSheetDialog == null) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.commentList);
            bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View view = View.inflate(getContext(), R.layout.dialog_share, null);
            initView(view);
            bottomSheetDialog.setContentView(view);

            // Makes the bottom sheet container transparent so only the inflated layout's own
            // background shows.
            bottomSheetDialog.getDelegate().findViewById(com.mobile.auth.R.id.design_bottom_sheet).setBackgroundColor(
                    getContext().getResources().getColor(R.color.transparent));
            setCancelable(true);
            return bottomSheetDialog;
        } else {
            return bottomSheetDialog;
        }
    }
}
