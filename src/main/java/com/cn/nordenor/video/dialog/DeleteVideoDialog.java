/*
 * Shows a bottom sheet that asks the user to confirm, with a title and a confirm label given by
 * the caller. onCreateDialog builds the sheet once, and initView fills both texts and wires the
 * two buttons. Confirm calls the OnSureListener if one was set and then dismisses, while cancel
 * only dismisses. Title and label live only in fields, not in the arguments.
 */
package com.cn.nordenor.video.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;

/**
 * 展示删除的弹窗
 */
@SuppressLint("ValidFragment")
public class DeleteVideoDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private BottomSheetBehavior bottomSheetBehavior;
    private View contentView;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Given only through the constructor and not saved in arguments.
     */
    private final String title;
    private final String sureText;
    /**
     * May be null, and onClick checks for that before calling it.
     */
    private OnSureListener sureListener;

    public DeleteVideoDialog(String title, String sureText) {

        this.title = title;
        this.sureText = sureText;
    }

    private void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setText(sureText);
        tvSure.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * Set before the sheet is shown, or confirm only closes it.
     */
    public void setOnSureListener(OnSureListener sureListener) {
        this.sureListener = sureListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (sureListener != null) {
                    // Runs before dismiss, while the dialog is still showing.
                    sureListener.onSure();
                }
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built on the first call only, and the cached dialog is returned later.
        if (bottomSheetDialog == null) {
            // The style must be set before super.onCreateDialog creates the dialog.
            setStyle(STYLE_NORMAL, R.style.dialog_resize);
            bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            contentView = View.inflate(getContext(), R.layout.dialog_delete, null);
            initView(contentView);
            bottomSheetDialog.setContentView(contentView);
            setCancelable(true);
            bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        }
        return bottomSheetDialog;
    }


    /**
     * Receives the confirm tap.
     */
    public interface OnSureListener {
        void onSure();
    }
}
