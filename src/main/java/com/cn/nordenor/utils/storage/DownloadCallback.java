/*
 * A single callback carries progress, success and failure for DownloadManager.download, told apart
 * by code.
 */
package com.cn.nordenor.utils.storage;

/**
 * Download progress and result, on the main thread. code: 0 progress, 1 saved (data is the saved
 * File, or its content Uri on Android 10 and up), -1 failed (data is the exception).
 * total is the percentage done, step the bytes of this chunk, complete the bytes so far.
 */
public interface DownloadCallback {
    void onResult(int code, Object data, int total, long step, long complete);
}
