/*
 * Looks up the dialog's views once, listens to both buttons itself and forwards the presses to one
 * optional listener. The open button's spin animator is created on the first press and reused
 * afterwards. stopAnim cancels it and resets the rotation; it is reached from the close button,
 * from setData and when the root view leaves its window.
 */
package com.cn.nordenor.view.Redpacketanim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordenor.chashangcheng.R;

/**
 * Binds the red packet dialog layout: sender avatar and name, the two text lines, the close
 * button and the "开" button. Pressing "开" spins the button (like a coin) and reports the click;
 * the spin stops when the dialog goes away or new data is set.
 */
public class RedPacketViewHolder implements View.OnClickListener {
    private final Context context;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView greetingView;
    private final TextView remarkView;
    private final ImageView openView;
    private ObjectAnimator openAnimator;
    private OnRedPacketDialogClickListener listener;

    public RedPacketViewHolder(Context context, View view) {
        this.context = context;
        avatarView = view.findViewById(R.id.iv_avatar);
        nameView = view.findViewById(R.id.tv_name);
        greetingView = view.findViewById(R.id.tv_msg);
        remarkView = view.findViewById(R.id.tv_remark);
        openView = view.findViewById(R.id.iv_open);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        openView.setOnClickListener(this);
        // Stopping on detach keeps the endlessly repeating animator from running on a view that is
        // no longer shown.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopAnim();
            }
        });
    }

    public void setData(RedPacketEntity entity) {
        stopAnim();
        // An empty avatar URL skips loading, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(entity.getAvatar())) {
            Glide.with(context).load(entity.getAvatar()).into(avatarView);
        }
        nameView.setText(entity.getName());
        greetingView.setText(entity.getGreeting());
        remarkView.setText(entity.getRemark());
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            stopAnim();
            if (listener != null) {
                listener.onCloseClick();
            }
        } else if (v.getId() == R.id.iv_open) {
            startAnim();
            if (listener != null) {
                listener.onOpenClick();
            }
        }
    }

    private void startAnim() {
        if (openAnimator == null) {
            // One full turn around the vertical axis every 800 ms, repeated until cancelled, gives
            // the coin-flip look.
            openAnimator = ObjectAnimator.ofFloat(openView, "rotationY", 0f, 360f);
            openAnimator.setDuration(800);
            openAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Pressing open again while it spins does not restart the turn, but the listener is still
        // called on every press.
        if (!openAnimator.isRunning()) {
            openAnimator.start();
        }
    }

    private void stopAnim() {
        if (openAnimator != null) {
            openAnimator.cancel();
        }
        // Cancelling leaves the button at whatever angle it had reached, so the rotation is set
        // back to 0 explicitly; this also runs before any animator exists.
        openView.setRotationY(0);
    }
}
