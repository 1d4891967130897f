/*
 * Collects the URIs that MediaScannerConnection reports, one per scanned path. Once as many have
 * arrived as there are paths, it posts a ScanCompleteRunnable to the activity's UI thread, which
 * reads this same list.
 */
package com.cn.nordenor.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

class ScanListener
implements MediaScannerConnection.OnScanCompletedListener {
    final ScanRunnable scanRunnable;
    final String[] paths;
    List<Uri> uris;

    ScanListener(ScanRunnable scanRunnable, String[] paths) {
        this.scanRunnable = scanRunnable;
        this.paths = paths;
        this.uris = new ArrayList<Uri>();
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.uris.add(uri);
        //所有图片都扫描完成之后才执行分享操作
        if (this.uris.size() >= this.paths.length) {
            this.scanRunnable.outer.activity.runOnUiThread(new ScanCompleteRunnable(this));
        }
    }
}
