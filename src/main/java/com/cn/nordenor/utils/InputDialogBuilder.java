/*
 * Builds an Android dialog with a title, a message, one text field and cancel/confirm buttons, and
 * passes button taps to an InputDialogListener. The setters only store texts and input settings in
 * fields. create() then inflates the layout, replaces the layout's own texts with only the
 * non-empty ones, wires the buttons, and asks for focus with a delayed keyboard prompt. The
 * setters must therefore be called before create(), and show() and dismiss() do nothing until
 * create() has built the dialog. The listener is read when a button is tapped, so it can be set
 * before or after create().
 */
package com.cn.nordenor.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.MyApplication;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class InputDialogBuilder {
    private Context context;
    private TextView contentView, titleView, confirmView, cancelView;
    private EditText editText;
    /**
     * Null or empty texts leave the layout's own text in place; hint starts empty, so it is
     * skipped too unless setHint gives a non-empty value.
     */
    private String content, title, cancelText, confirmText, hint = "";
    private Dialog dialog;

    private int inputType = 0;
    private InputFilter[] filters;

    /**
     * Read on every tap, so a listener assigned after create() still receives the events.
     */
    public InputDialogListener listener;
    public InputDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Both values are used only by create(), and only when filters is non-null; an inputType
     * passed with null filters has no effect.
     */
    public InputDialogBuilder setInputTypeAndFilters(int inputType, InputFilter[] filters) {
        this.inputType = inputType;
        this.filters = filters;
        return this;
    }

    public InputDialogBuilder create() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_edit_dialog_my, null);
        final QMUILinearLayout group = layout.findViewById(R.id.ly_parent);
        // Rounds the root layout's corners by 5 dp, converted to pixels for the current screen
        // density.
        group.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        contentView = layout.findViewById(R.id.tv_dialog_content);
        titleView = layout.findViewById(R.id.tvTitle);
        editText = layout.findViewById(R.id.ed);
        cancelView = layout.findViewById(R.id.tv_cancle);
        confirmView = layout.findViewById(R.id.tv_ok);

        if (!TextUtils.isEmpty(content))
            contentView.setText(content);
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        if (!TextUtils.isEmpty(cancelText))
            cancelView.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText))
            confirmView.setText(confirmText);
        if (!TextUtils.isEmpty(hint))
            editText.setHint(hint);

        if (filters != null) {
            editText.setInputType(inputType);
            editText.setFilters(filters);
        }

        // Neither button closes the dialog by itself; the listener has to call dismiss() if the
        // dialog should close.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The field itself is passed rather than its text, so the listener reads the
                    // text current at tap time and can also change the field.
                    listener.onConfirm(editText);
                }
            }
        });

        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(layout);
        // Focus is requested before the dialog is shown. The keyboard request comes later, once the
        // field is on the shown dialog.
        focusAndShowKeyboard(editText);
        return this;
    }

    /**
     * Does nothing before create(); after it, the dialog's cancel() closes the dialog.
     */
    public void dismiss() {
        if (null != dialog) {
            dialog.cancel();
        }
    }


    /**
     * Makes the field focusable in touch mode so that requestFocus() can take it. After 200 ms it
     * shows the keyboard and moves the cursor past any existing text.
     */
    public void focusAndShowKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The task runs once, 200 ms later, posted to the field so that it runs on the UI thread.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                    // Puts the cursor at the end; for example, a five-character text gets
                    // selection index 5.
                    editText.setSelection( editText.getText().length());
            }
        }, 200);
    }

    public interface InputDialogListener {
        /**
         * 取消按钮点击后触发事件
         */
        void onCancel();
        /**
         * 确认按钮点击事件
         */
        void onConfirm(EditText editText);
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    public InputDialogBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public InputDialogBuilder setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public InputDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public InputDialogBuilder setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public void show() {
        if (null != dialog)
            dialog.show();
    }
}
