/*
 * Runs on the UI thread once every saved image has been scanned. It reverses the collected URIs,
 * hands them with the share text and hint flag to WeChatShare.shareByVersion, and then cancels the
 * progress dialog.
 */
package com.cn.nordenor.utils;

import java.util.Collections;

class ScanCompleteRunnable
implements Runnable {
    final ScanListener scanListener;

    ScanCompleteRunnable(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    @Override
    public void run() {
        Collections.reverse(this.scanListener.uris);
        ShowDialogRunnable shareDialogRunnable = this.scanListener.scanRunnable.outer;
        WeChatShare.shareByVersion(shareDialogRunnable.activity, shareDialogRunnable.text, this.scanListener.uris, shareDialogRunnable.suppressHint);
        this.scanListener.scanRunnable.dialog.cancel();
    }
}
