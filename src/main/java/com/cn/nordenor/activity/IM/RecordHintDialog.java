/*
 * Shows a small centered, square hint dialog during voice recording that switches between a "move
 * up to cancel" state and a "release to cancel" state. The constructor inflates the layout and
 * sizes the window once, and every other method relies on the view fields it binds. While the
 * dialog is up, callers feed it volume drawables and elapsed-time text. The time label appears on
 * the first update after showing and is hidden again on dismiss, so each showing starts without a
 * stale time.
 */
package com.cn.nordenor.activity.IM;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 录音提示
 *
 */
public class RecordHintDialog extends Dialog {

    /**
     * Volume level image that setVolumeDrawable replaces; initView starts it at the first volume
     * drawable.
     */
    private ImageView recordImage;
    private ImageView cleanImage;

    private LinearLayout toastLayout;
    private TextView hintText;

    private TextView timeText;

    public RecordHintDialog(Context context, int theme) {
        super(context, theme);
        initView();

    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.record_dialog, null, false);
        setContentView(view);
        // Taps outside the dialog leave it open.
        setCanceledOnTouchOutside(false);


        recordImage = (ImageView) view.findViewById(R.id.record_dialog_img);

        cleanImage = (ImageView) view.findViewById(R.id.img_clean);

        toastLayout = (LinearLayout) view.findViewById(R.id.lin_toast);
        hintText = (TextView) view.findViewById(R.id.record_dialog_txt);

        recordImage.setImageResource(R.drawable.toast_vol_1);

        timeText = (TextView) view.findViewById(R.id.record_dialog_time);

        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            lp = window.getAttributes();
        }
        lp.gravity = Gravity.CENTER;
        // 160dp converted to pixels
        lp.height = QMUIDisplayHelper.dp2px(getContext(), 160);
        lp.width = QMUIDisplayHelper.dp2px(getContext(), 160);
        window.setAttributes(lp);

    }

    /**
     * 上移取消
     */
    public void showMoveUpToCancel() {
        // Both state methods flip the same pair of views, toastLayout and cleanImage, so after
        // either call exactly one of the two is visible.
        toastLayout.setVisibility(View.VISIBLE);
        cleanImage.setVisibility(View.GONE);
        hintText.setText(getContext().getResources().getString(R.string.move_up_to_cancel));
        hintText.setTextColor(getContext().getResources().getColor(com.luck.picture.lib.R.color.white));
    }

    /**
     * 松手取消
     */
    public void showReleaseToCancel() {
        toastLayout.setVisibility(View.GONE);
        cleanImage.setVisibility(View.VISIBLE);

        hintText.setText(getContext().getResources().getString(R.string.release_to_cancel));
        hintText.setTextColor(getContext().getResources().getColor(R.color.AppRed));
    }

    public void setVolumeDrawable(Drawable drawable) {
        recordImage.setImageDrawable(drawable);
    }

    public void setTimeText(String time) {
        // Updates are ignored while the dialog is hidden, so a late timer tick after dismiss
        // cannot reveal the label again.
        if (isShowing()) {
            if (timeText.getVisibility() == View.INVISIBLE) {
                timeText.setVisibility(View.VISIBLE);
            }

            timeText.setText(time);
        }
    }

    @Override
    public void dismiss() {
        // Guarded so that a second dismiss does nothing. The time label is reset to INVISIBLE so
        // that setTimeText reveals it afresh on the next showing.
        if (isShowing()) {
            timeText.setVisibility(View.INVISIBLE);
            super.dismiss();
        }
    }

}
