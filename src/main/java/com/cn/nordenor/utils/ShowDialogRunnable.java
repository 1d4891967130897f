/*
 * Posted to the UI thread by WeChatShare. When the permission and app checks pass, it shows a
 * PictureDialog and starts ScanRunnable on a new thread; otherwise the toast from the check is the
 * only result. Its fields carry the activity, bitmaps, text and hint flag to later steps.
 */
package com.cn.nordenor.utils;

import android.app.Activity;

import com.luck.picture.lib.dialog.PictureDialog;

import java.util.List;

final class ShowDialogRunnable
implements Runnable {
    final Activity activity;
    final List bitmaps;
    final String text;
    final Boolean suppressHint;

    ShowDialogRunnable(Activity activity, List list, String string2, Boolean bl) {
        this.activity = activity;
        this.bitmaps = list;
        this.text = string2;
        this.suppressHint = bl;
    }

    @Override
    public void run() {
        if (WeChatShare.checkShareEnvironment(this.activity)) {
            PictureDialog pictureDialog = new PictureDialog(this.activity);
            pictureDialog.show();
            new Thread(new ScanRunnable(this, pictureDialog)).start();
            return;
        }
    }
}
