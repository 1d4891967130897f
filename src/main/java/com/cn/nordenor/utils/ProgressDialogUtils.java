package com.cn.nordenor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 事件: 进度弹框
 */

public class ProgressDialogUtils {

    /**
     * Only the most recently shown dialog is held. showProgress dismisses an earlier dialog
     * before replacing it, so no shown dialog is left out of reach of dismissProgress.
     */
    private static ProgressDialog progressDialog;

    public static void dismissProgress() {
        if (progressDialog == null) {
            return;
        }
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public static void showProgress(Context context, String message) {
        try {
            // Exceptions from creating or showing the dialog are printed and swallowed.
            dismissProgress();
            progressDialog = new ProgressDialog(context);
            // Back cannot dismiss the dialog, so it stays until dismissProgress runs.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
            progressDialog.show();
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
