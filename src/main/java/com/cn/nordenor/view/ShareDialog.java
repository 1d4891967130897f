/*
 * A full-screen dialog showing a poster, a QR code of the user's share URL over a background
 * image, and a share panel that slides up from the bottom. Tapping a share button captures the
 * poster container lyDrawBg as a bitmap, saves it to a file on a worker thread and sends it to
 * WeChat as an image with scene 1 or 0. show fills the window anchored at the bottom, measures the
 * panel after its first layout and animates it in. Cancel, or a tap on the QR area, slides the
 * panel out by that same height and dismisses.
 */
package com.cn.nordenor.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.utils.BitmapUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private ImageView ivPoster;
    private FrameLayout lyQrCode;
    private FrameLayout lyDrawBg;
    private View lyShare;
    /**
     * Holds the latest poster capture from shareWx, as a field the worker thread reads.
     */
    private Bitmap bitmap;
    /**
     * Panel height measured in show; startAnim uses it as the off-screen offset, so it stays 0
     * until the first layout.
     */
    private int height;
    private ImageView ivBg;

    public ShareDialog(Activity activity) {
        super(activity, R.style.Dialog);
        mActivity = activity;
    }


    private void initView() {
        // Builds a 110dp-square QR code of the stored share URL, which ivPoster displays.
        Bitmap qRCodeBitmap = CodeCreator.createQRCode(UserPrefs.getShareUrl(),
                QMUIDisplayHelper.dp2px(getContext(), 110), QMUIDisplayHelper.dp2px(getContext(), 110),
                null);
        ivPoster = findViewById(R.id.iv_poster);
        ivPoster.setImageBitmap(qRCodeBitmap);
        ivPoster.setOnClickListener(this);
        lyShare = findViewById(R.id.ly_share);
        lyQrCode = findViewById(R.id.ly_qr_code);
        lyDrawBg = findViewById(R.id.ly_draw_bg);
        ivBg = findViewById(R.id.iv_bg);
        // The background width is the screen width less 60dp; its height follows the image's
        // aspect ratio in the callback.
        int bgWidth = QMUIDisplayHelper.getScreenWidth(mActivity) - QMUIDisplayHelper.dp2px(mActivity, 60);
        Glide.with(mActivity).asBitmap()
                .load(R.drawable.ic_share_bg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap,
                                                Transition<? super Bitmap> transition) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Keeps the image's aspect ratio in integer maths, multiplying before
                        // dividing; a 1000x1600 image with bgWidth 1020 gives 1020*1600/1000 =
                        // 1632.
                        int bgHeight = bgWidth * height / width;
                        ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
                        layoutParams.height = bgHeight;
                        layoutParams.width = bgWidth;
                        ivBg.setImageBitmap(bitmap);
                        FrameLayout.LayoutParams posterParams = (FrameLayout.LayoutParams) ivPoster.getLayoutParams();
                        // Raises the QR code by a sixth of the background height, for example
                        // 1632/6 = 272.
                        posterParams.bottomMargin = 1 * bgHeight / 6;
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ivBg.setImageDrawable(errorDrawable);
                    }
                });
        lyQrCode.setOnClickListener(this);
        findViewById(R.id.lin_pyq).setOnClickListener(this);
        findViewById(R.id.lin_wx).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);

    }

    /**
     * The tag is type followed by the current millis, or only the millis when type is null.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    private void shareWx(final int mTargetScene) {
        // Captured on the calling thread because it draws the view; only the file save and the
        // send run on the new thread.
        bitmap = QMUIDrawableHelper.createBitmapFromView(lyDrawBg);
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // The image goes to WeChat by file path rather than as bytes; any exception
                    // while saving or sending is only printed.
                    File imageFile = BitmapUtils.saveCompressedBitmap(bitmap);
                    WXImageObject imgObj = new WXImageObject();
                    imgObj.imagePath = imageFile.getPath();

                    // 构造一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;

                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = mTargetScene;
                    MyApplication.wxApi.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Animates the vertical translation of lyShare from start to end over time ms with
     * deceleration. When isNeedDissmiss is set, it dismisses on the update whose value equals end.
     */
    private void startAnim(final int start, final int end, final int time,
                           final boolean isNeedDissmiss) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                lyShare.setTranslationY(value);
                // ValueAnimator's final update yields exactly end, so the dismiss fires at the
                // close of the slide.
                if (end == value && isNeedDissmiss) {
                    dismiss();
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_pyq:
                shareWx(1);
                break;
            case R.id.lin_wx:
                shareWx(0);
                break;
            case R.id.ly_qr_code:
            case R.id.tv_cancle:
                // Slides the panel down by its measured height over 500 ms, then dismisses.
                startAnim(0, height, 500, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up views in this layout, so it must follow setContentView.
        setContentView(R.layout.dialog_poster);
        initView();
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are set after super.show, once the window exists, so it fills the
        // screen anchored at the bottom.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
        lyShare.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first call so the slide-in runs once, rising from a full
                        // height below to 0.
                        lyShare.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        height = lyShare.getHeight();
                        startAnim(height, 0, 500, false);
                    }
                });
    }

}
