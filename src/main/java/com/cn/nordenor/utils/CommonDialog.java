/*
 * Wraps an Android Dialog with a content text and optional cancel and OK buttons, set up in
 * builder style. The setters only store text, visibility and cancelable flags and return this for
 * chaining. build() inflates the layout, applies those stored values, wires the button clicks to
 * the listener and creates the Dialog. Setters must therefore run before build(), and show() does
 * nothing until build() has run. The listener is read at click time, so it can be set before or
 * after build().
 */
package com.cn.nordenor.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class CommonDialog {

    private Context context;
    private Dialog dialog;
    private TextView contentText;
    private TextView cancelButton;
    private TextView okButton;
    private String content;
    private String cancelText;
    private String okText;
    /**
     * Public and read on every click, so replacing it changes which callback later clicks reach.
     */
    public DialogListener listener;
    /**
     * All three flags default to true: both buttons are shown and the dialog can be cancelled.
     */
    private boolean showOk = true;
    private boolean showCancel = true;
    private boolean cancelable = true;

    public CommonDialog(Context context) {
        this.context = context;
    }


    public CommonDialog setOkText(String text) {
        okText = text;
        return this;
    }


    public CommonDialog build() {
        // Inflated without a parent; the Dialog becomes its container in setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_diylayout, null);
        QMUILinearLayout lyParent = (QMUILinearLayout)view.findViewById(R.id.ly_parent);
        // Rounds the parent layout's corners to 10 dp converted to pixels and gives it a shadow.
        lyParent.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context,10), 2, 0.8f);
        // 固定圆角大小
        contentText = (TextView) view.findViewById(R.id.tv_dialog_content);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancle);
        okButton = (TextView) view.findViewById(R.id.tv_ok);

        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        okButton.setVisibility(showOk ? View.VISIBLE : View.GONE);

        // Null or empty strings leave the default texts from the layout in place.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click handlers only call the listener and never dismiss the dialog; closing
                // it is left to the listener or the caller.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // Each build() creates a fresh Dialog and replaces the stored reference.
        dialog = new Dialog(context, R.style.DialogStyle);

        // With false, the back key does not cancel the dialog.
        dialog.setCancelable(cancelable);

        dialog.setContentView(view);

        return this;
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        // Returns null until build() has run.
        return dialog == null ? null : dialog;
    }


    /**
     * 是否展示中
     */
    public boolean isShowing() {
        // Reports false before build().
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public CommonDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }


    /**
     * Takes effect only on a dialog built after this call.
     */
    public CommonDialog setCancelable2(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 设置内容
     */
    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }


    /**
     * Returns void, so it cannot be chained like the other setters.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }


    public CommonDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    /**
     * 展示出来
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public CommonDialog setShowOk(boolean showOk) {
        this.showOk = showOk;
        return this;
    }

    /**
     * Callbacks for the two buttons, one per button.
     */
    public interface DialogListener {
        void onCancel();

        void onConfirm();
    }

}
