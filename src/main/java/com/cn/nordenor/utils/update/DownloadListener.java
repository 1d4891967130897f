/*
 * The listener DownloadManager.downloadFile reports to; each method is called on the main thread.
 */
package com.cn.nordenor.utils.update;

import java.io.File;

/**
 * Progress and end of a file download, on the main thread.
 */
public interface DownloadListener {

    void onSuccess(File file);

    void onFailure(Throwable e);

    /** Percent done, 0 to 100. */
    void onProgress(int percentage);
}
