/*
 * Shows a bottom popup with two share rows and sends either a fixed bitmap or a page/mini-program
 * link to WeChat through the supplied WXShare. A caller first picks the mode with setBitmap or
 * setData, then calls show. setData also posts type and id to the share endpoint; the reply fills
 * shareData and sharetype, which the click handler reads later. Each share path loads its image
 * with Glide, shrinks the bytes with bitmap2Bytes and hands them to WXShare in the load callback.
 * Clicking a row also calls the optional onShareClick listener.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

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
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.WXShare;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;

import okhttp3.Call;

public class SharePopupWindow implements View.OnClickListener {

    /**
     * Filled only by a successful getShareInfo reply; stays null until then, so a click that comes
     * before the reply shows the failure toast.
     */
    private ShareModel.DataBean shareData;
    private final Context context;
    private CommonPopWindow sharePop;
    /**
     * Kept as a field so the network reply can hide this row after the layout is bound.
     */
    private View ly_circle;
    private onShareClick osc;
    private Bitmap shareBitmap;
    /**
     * Selects the click behaviour: true after setBitmap (share shareBitmap as an image), false
     * after setData (share a link built from type/id).
     */
    private boolean isShareBitMap = false;
    private WXShare wxShare;//微信分享类
    private String type;
    private String id;
    /**
     * Copied from shareData; value 2 picks the mini-program share for the wx row and hides the
     * circle row.
     */
    private int sharetype;

    public SharePopupWindow(final Context context) {
        this.context = context;
        sharePop = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_pay_popu_view)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        // Only the share layout is bound, so both rows get this class as their
                        // click listener.
                        if (layoutResId == R.layout.layout_pay_popu_view) {
                            initView(view);
                        }
                    }
                })
                .build(context);
    }

    /**
     * Dismisses the popup at once while the image loads; the WeChat call happens later in
     * onResourceReady, capped at a 200x200 thumbnail of at most 32 KB.
     */
    private void ShareToWx(String title, String image, final String url, final String desc, final int flag) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);//缓存
        options.error(R.drawable.img_cuowu);
        options.override(200, 200);
        Glide.with(context).asBitmap().load(UrlUtils.toOssUrl(image))
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        byte[] bytes = bitmap2Bytes(resource, 32);
                        // A null or empty description is sent as "" so WXShare always gets a
                        // string.
                        wxShare.shareWebpage(flag, url, bytes, title, TextUtils.isEmpty(desc) ? "" : desc);
                    }
                });
        sharePop.getPopupWindow().dismiss();
    }

    /**
     * Like ShareToWx but loads the image at its own size and allows up to 128 KB before
     * compressing.
     */
    private void ShareToWxMini(int flag, int miniprogramType, final String url, String title,
                               String thumbUrl, boolean withShareTicket, String image,
                               String userName, final String desc) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);//缓存
        options.error(R.drawable.img_cuowu);
        Glide.with(context).asBitmap().load(UrlUtils.toOssUrl(image))
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        byte[] bytes = bitmap2Bytes(resource, 128);
                        wxShare.shareMiniProgram(flag, miniprogramType, url, title, thumbUrl, withShareTicket, bytes, TextUtils.isEmpty(userName) ? "" : userName, TextUtils.isEmpty(desc) ? "" : desc);
                    }
                });
        sharePop.getPopupWindow().dismiss();
    }

    /**
     * Encodes as PNG first; only when that exceeds maxSize does it re-encode as JPEG, lowering
     * quality by 10 each pass. The qualities tried are 100, 90, …, 20; once options reaches 10 the
     * loop ends and the last result is returned even if still too large. The size test uses whole
     * kilobytes by integer division, so with maxSize 32 a 33,000-byte image (33000/1024 = 32) is
     * accepted.
     */
    public static byte[] bitmap2Bytes(Bitmap image, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > maxSize && options != 10) {  //循环判断压缩后图片是否大于maxSize kb,大于继续压缩
            baos.reset();//清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        return baos.toByteArray();
    }

    private void getShareInfo(String type, String id) {
        LogUtil.printLongLog("分享参数", "type：" + type + "--id:" + id);
        // Asynchronous; the popup can be shown and clicked before onResponse runs.
        OkHttpUtils.post()
                .url(ApiEndpoints.shareUrl)
                .addParams("type", type)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    // The int id here is the callback's request id and shadows the id field.
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("分享", "分享:" + response);
                        ShareModel shareModel = JSON.parseObject(response, ShareModel.class);

                        // Code 0 is the only success case; any other code shows a toast and closes
                        // the popup.
                        if (shareModel.getCode() == 0) {
                            shareData = shareModel.getData();
                            if (shareData == null) {
                                ToastUtil2.showToast("分享失败");
                                sharePop.getPopupWindow().dismiss();
                                return;
                            }
                            sharetype = shareData.getSharetype();
                            // The circle handler has no mini-program branch, so for sharetype 2
                            // the row is removed instead.
                            if (sharetype == 2) {
                                // Skips hiding when initView has not bound the row.
                                if (ly_circle != null) {
                                    ly_circle.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ToastUtil2.showToast("分享失败");
                            sharePop.getPopupWindow().dismiss();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Both rows route through onClick, which tells them apart by view id.
     */
    private void initView(View view) {
        View ly_wx = view.findViewById(R.id.lin_wx);
        ly_wx.setOnClickListener(this);
        ly_circle = view.findViewById(R.id.lin_pyq);
        ly_circle.setOnClickListener(this);
    }

    /**
     * Checks isShowing first so calling this on a closed popup does nothing.
     */
    public void dismiss() {
        if (sharePop != null) {
            if (sharePop.getPopupWindow().isShowing()) {
                sharePop.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_wx: {
                // Bitmap mode: the popup closes only after the image has loaded and been handed to
                // WXShare, unlike the link paths.
                if (isShareBitMap) {
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);//缓存
                    options.error(R.drawable.img_cuowu);
                    options.override(200, 200);
                    Glide.with(context).asBitmap().load(shareBitmap)
                            .apply(options)
                            .into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            Transition<? super Bitmap> transition) {
                                    byte[] bytes = bitmap2Bytes(resource, 32);
                                    // The wx row passes 0 and the circle row passes 1 as the first
                                    // argument, the same split used in ShareToWx.
                                    wxShare.shareImage(0, context, bytes);
                                    sharePop.getPopupWindow().dismiss();
                                }
                            });
                } else {
                    // For type "5" the id string holds JSON for a ShareInfoBean, so the link comes
                    // from that JSON and not from the server reply.
                    if (type.equals("5")) {
                        try {
                            ShareInfoBean shareInfoBean = GsonUtils.fromJson3(id, ShareInfoBean.class);
                            if (shareInfoBean == null) {
                                // A JSON string that parses to null ends the click without sharing
                                // and without calling the listener.
                                return;
                            }
                            ShareToWx(shareInfoBean.getWx_title(), shareInfoBean.getWx_pic(), shareInfoBean.getWx_url(), shareInfoBean.getWx_desc(), 0);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        if (shareData == null) {
                            ToastUtil2.showToast("分享失败");
                            return;
                        }
                        // Any sharetype other than 2 shares a plain web page link.
                        if (sharetype != 2) {
                            //普通
                            ShareToWx(shareData.getShareTitle(), shareData.getShareIconUrl(), shareData.getShareLinkUrl(), shareData.getShareText(), 0);
                        } else {
                            //小程序
                            ShareToWxMini(0, shareData.getMiniprogramType(),
                                    shareData.getWebpageUrl(), shareData.getUserName(),
                                    shareData.getPath(), shareData.isWithShareTicket(),
                                    shareData.getShareIconUrl(), shareData.getShareTitle(),
                                    shareData.getShareText());
                        }
                    }
                }
                // Runs right after the share is started, before the image load finishes.
                if (osc != null) {
                    osc.shareClick();
                }
                break;
            }
            case R.id.lin_pyq: {
                if (isShareBitMap) {
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);//缓存
                    options.error(R.drawable.img_cuowu);
                    options.override(200, 200);
                    Glide.with(context).asBitmap().load(shareBitmap)
                            .apply(options)
                            .into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            Transition<? super Bitmap> transition) {
                                    byte[] bytes = bitmap2Bytes(resource, 32);
                                    wxShare.shareImage(1, context, bytes);
                                    sharePop.getPopupWindow().dismiss();
                                }
                            });
                } else {
                    if (type.equals("5")) {
                        // Same type "5" path as the wx row but without the try/catch, so a parse
                        // exception here propagates.
                        ShareInfoBean shareInfoBean = GsonUtils.fromJson3(id, ShareInfoBean.class);
                        if (shareInfoBean == null) {
                            return;
                        }
                        ShareToWx(shareInfoBean.getWx_title(), shareInfoBean.getWx_pic(), shareInfoBean.getWx_url(), shareInfoBean.getWx_desc(), 1);
                    } else {
                        if (shareData == null) {
                            ToastUtil2.showToast("分享失败");
                            return;
                        }
                        // Always a plain link share here, because the mini-program case hides this
                        // row.
                        ShareToWx(shareData.getShareTitle(), shareData.getShareIconUrl(), shareData.getShareLinkUrl(), shareData.getShareText(), 1);
                    }
                }
                if (osc != null) {
                    osc.shareClick();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets bitmap mode; type, id and shareData from an earlier setData are left in place but not
     * used while isShareBitMap is true.
     */
    public void setBitmap(WXShare wxShare, Bitmap bitmap) {
        this.wxShare = wxShare;
        this.shareBitmap = bitmap;
        isShareBitMap = true;
    }

    /**
     * Must run before a click in link mode, since onClick reads type, id and wxShare; it also
     * starts the request that fills shareData.
     */
    public void setData(WXShare wxShare, String type, String id) {
        this.wxShare = wxShare;
        this.type = type;
        this.id = id;
        isShareBitMap = false;
        getShareInfo(type, id);
    }

    public void setOnShareClickListener(onShareClick osc) {
        this.osc = osc;
    }


    /**
     * Shows nothing if the popup was not built.
     */
    public void show(View parentView) {
        if (sharePop != null) {
            sharePop.showAsBottom(parentView);
        }
    }

    public interface onShareClick {
        void shareClick();
    }

}
