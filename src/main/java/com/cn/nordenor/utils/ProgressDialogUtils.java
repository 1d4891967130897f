package com.cn.nordenor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 事件: 进度弹框
 */

public class ProgressDialogUtils {

    /**
     * Only the most recently shown dialog is held. showProgress overwrites this without dismissing
     * an earlier dialog, so dismissProgress can reach only the latest.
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
            progressDialog = new ProgressDialog(context);
            // Back cannot dismiss the dialog, so it stays until dismissProgress runs.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
            progressDialog.show();
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    progressDialog.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
