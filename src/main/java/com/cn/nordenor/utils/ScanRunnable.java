/*
 * Background step of the dialog share flow. It empties the share folder, reverses the bitmap list
 * in place and saves each bitmap there as a JPEG. It then has MediaScannerConnection index the
 * files, and a ScanListener carries the flow on once scanning finishes.
 */
package com.cn.nordenor.utils;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.luck.picture.lib.dialog.PictureDialog;

import java.util.Collections;

class ScanRunnable
implements Runnable {
    final ShowDialogRunnable outer;
    final PictureDialog dialog;

    ScanRunnable(ShowDialogRunnable showDialogRunnable, PictureDialog pictureDialog) {
        this.outer = showDialogRunnable;
        this.dialog = pictureDialog;
    }

    @Override
    public void run() {
        WeChatShare.clearShareDirectory(this.outer.activity);
        String path = WeChatShare.getShareDirectory(this.outer.activity);
        String[] paths = new String[this.outer.bitmaps.size()];
        String[] mimeTypes = new String[this.outer.bitmaps.size()];
        Collections.reverse(this.outer.bitmaps);
        int n = 0;
        while (n < this.outer.bitmaps.size()) {
            paths[n] = WeChatShare.saveBitmap(path, (Bitmap)this.outer.bitmaps.get(n));
            mimeTypes[n] = "image/*";
            ++n;
        }
        MediaScannerConnection.scanFile(this.outer.activity, paths, mimeTypes, new ScanListener(this, paths));
    }
}
