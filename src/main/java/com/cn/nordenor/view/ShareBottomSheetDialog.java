/*
 * A bottom-sheet fragment that shares to WeChat, either a bitmap or a web page, through two
 * buttons: lin_wx passes 0 and lin_pyq passes 1. The caller picks the mode before showing the
 * sheet. setBitmap switches to image sharing, and setData stores a type and id for page sharing.
 * In page mode, type "5" carries the share fields as JSON in id, while any other type posts type
 * and id to the share endpoint and reads the title, icon, link and text from the reply. Each path
 * loads a small thumbnail through Glide, compresses it with bitmap2Bytes and hands it to the
 * stored WXShare.
 */
package com.cn.nordenor.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ShareInfoBean;
import com.cn.nordenor.bean.ShareModel;
import com.cn.nordenor.utils.WXShare;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;

import okhttp3.Call;

@Deprecated
public class ShareBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Taken from the sheet's parent view in onCreateDialog; onStart and doclick both use it, so
     * the dialog must have been created before either runs.
     */
    private BottomSheetBehavior mBehavior;
    private String id;
    private String type;
    private WXShare wxShare;
    private Bitmap shareBitmap;

    /**
     * Chooses the mode in onClick: it is true after setBitmap and false after setData, so
     * whichever of the two was called last wins.
     */
    private boolean isShareBitMap = false;

    /**
     * Kept so that onCreateDialog inflates and configures the sheet only once and returns the same
     * instance on later calls.
     */
    private BottomSheetDialog dialog;


    /**
     * Loads img_url, mapped through UrlUtils.toOssUrl, as a 200x200 bitmap that falls back to
     * img_cuowu on error, then shares the page with a compressed thumbnail. A null or empty desc
     * becomes an empty string. The share call sits in the Glide callback, so it runs after this
     * method has returned.
     */
    private void ShareToWx(String title, String img_url, String url, String desc, final int type) {

        final RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.error(R.drawable.img_cuowu);
        requestOptions.override(200, 200);
        Glide.with(getContext()).asBitmap().load(UrlUtils.toOssUrl(img_url))
                .apply(requestOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                byte[] thumb = bitmap2Bytes(resource, 32);
                wxShare.shareWebpage(type, url, thumb, title,
                       TextUtils.isEmpty(desc)?"":desc);
            }

        });

        // Dismisses right after starting the load, without waiting for the thumbnail.
        this.dismiss();
    }

    /**
     * Encodes bm as PNG first; while the result is larger than needSize bytes, it re-encodes it as
     * JPEG at quality 100, 90 and lower. With needSize 32, JPEGs are tried at 100 down to 20, and
     * after the attempt at 20 quality becomes 10 and the loop breaks, so the last JPEG is returned
     * whatever its size.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int needSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int quality = 100;
        while (baos.toByteArray().length > needSize) {

            // Cleared before each re-encode so the stream holds only the latest attempt.
            baos.reset();

            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
            if (quality == 10) break;
        }
        return baos.toByteArray();
    }

    /**
     * Posts type and id to ApiEndpoints.shareUrl; a reply with code 0 and non-null data is shared
     * through ShareToWx, with share_type 1 passed on as 1 and anything else as 0. A non-zero code
     * or missing data shows a toast and closes the sheet.
     */
    private void getShareInfo(String type, String id, final int share_type) {
        OkHttpUtils.post().url(ApiEndpoints.shareUrl)
                .addParams("type", type)
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // fastjson parses the whole reply into ShareModel, and its code and data decide
                // which branch follows.
                ShareModel shareModel = JSON.parseObject(response, ShareModel.class);
                if (shareModel.getCode() != 0) {
                    ToastUtil2.showToast("分享失败");
                    dismiss();
                } else {
                    ShareModel.DataBean data = shareModel.getData();
                    if (data == null) {
                        ToastUtil2.showToast("分享失败");
                        dismiss();
                    } else {
                        String shareUrl = data.getShareLinkUrl();
                        String shareIconUrl = data.getShareIconUrl();
                        String shareText = data.getShareText();
                        String shareTitle = data.getShareTitle();
                        if (share_type == 1) {
                            ShareToWx(shareTitle, shareIconUrl, shareUrl, shareText, 1);
                        } else {
                            ShareToWx(shareTitle, shareIconUrl, shareUrl, shareText, 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Routes both share buttons to this fragment's onClick; both ids must exist in
     * layout_pay_popu_view.
     */
    private void initView(View rootView) {
        rootView.findViewById(R.id.lin_wx).setOnClickListener(this);
        rootView.findViewById(R.id.lin_pyq).setOnClickListener(this);
    }

    /**
     * Hides the sheet by moving its behaviour to the hidden state rather than calling dismiss.
     */
    public void doclick(View view) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_wx://分享微信
                // Image mode: reloads the stored bitmap through Glide to get a 200x200 copy for
                // the thumbnail, shares it with scene 0 and closes the sheet once the load
                // completes.
                if (isShareBitMap) {
                    final RequestOptions requestOptions = new RequestOptions();
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    requestOptions.error(R.drawable.img_cuowu);
                    requestOptions.override(200, 200);
                    Glide.with(getContext()).asBitmap().load(shareBitmap)
                            .apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            byte[] thumb = bitmap2Bytes(resource, 32);
                            wxShare.shareImage(0, getContext(), thumb);
                            dismiss();
                        }

                    });
                } else {
                    // Page mode calls equals on type, so setData must have run before a click
                    // here.
                    if (type.equals("5")) {
                        // type 5: id holds the share info as JSON
                        ShareInfoBean shareInfoBean = GsonUtils.fromJson3(id, ShareInfoBean.class);
                        // When fromJson3 returns null, the sheet stays open and nothing is shared.
                        if (shareInfoBean == null) {
                            break;
                        }
                        ShareToWx(shareInfoBean.getWx_title(), shareInfoBean.getWx_pic()
                                , shareInfoBean.getWx_url(), shareInfoBean.getWx_desc(), 0);
                    } else {
                        getShareInfo(type, id, 0);
                    }
                }
                break;
            case R.id.lin_pyq://分享朋友圈
                // Same flow as the lin_wx branch, but every share call passes 1 instead of 0.
                if(isShareBitMap){
                    final RequestOptions requestOptions = new RequestOptions();
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    requestOptions.error(R.drawable.img_cuowu);
                    requestOptions.override(200, 200);
                    Glide.with(getContext()).asBitmap().load(shareBitmap)
                            .apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            byte[] thumb = bitmap2Bytes(resource, 32);
                            wxShare.shareImage(1, getContext(), thumb);
                            dismiss();
                        }

                    });
                }else{
                    if (type.equals("5")) {
                        // type 5: id holds the share info as JSON
                        ShareInfoBean shareInfoBean = GsonUtils.fromJson3(id, ShareInfoBean.class);
                        if (shareInfoBean == null) {
                            break;
                        }
                        ShareToWx(shareInfoBean.getWx_title(), shareInfoBean.getWx_pic()
                                , shareInfoBean.getWx_url(), shareInfoBean.getWx_desc(), 1);
                    } else {
                        getShareInfo(type, id, 1);
                    }
                }

                break;

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Only the first call builds the dialog; the content view, the transparent container and
        // the behaviour are set once.
        if (dialog == null) {
            dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View rootView = View.inflate(getContext(), R.layout.layout_pay_popu_view, null);
            initView(rootView);
            dialog.setContentView(rootView);

            // Makes the design_bottom_sheet container transparent, so only the inflated view draws
            // a background.
            dialog.getDelegate().findViewById(com.mobile.auth.R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources()
                    .getColor(R.color.transparent));
            setCancelable(true);
            // The behaviour is attached to the rootView's parent, the sheet container, which
            // exists only after setContentView.
            mBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens fully expanded rather than at the peek height each time the fragment starts.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Switches to image mode; type and id keep their earlier values.
     */
    public void setBitmap(WXShare wxShare, Bitmap bitmap){
        this.wxShare = wxShare;
        shareBitmap = bitmap;
        isShareBitMap = true;
    }

    /**
     * Switches to page mode; a bitmap from an earlier setBitmap stays referenced but onClick no
     * longer reads it.
     */
    public void setData(WXShare wxShare,String type, String id) {
        this.wxShare = wxShare;
        this.type = type;
        this.id = id;
        isShareBitMap = false;
    }




}
