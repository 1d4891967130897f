/*
 * Names and uploads objects for the app's storage bucket. Keys are built in two steps: getDirPath
 * adds the folder and today's day, then buildObjectKey appends either a timestamp, a random number
 * and an extension, or a plain file name. upload and uploadBytes rebuild the same key from the
 * parts the caller passes. Every upload goes through put, which sends the request asynchronously
 * on the shared client. All uploads started by one instance report to the single listener field,
 * read when each callback fires.
 */
package com.cn.nordenor.utils.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.application.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Puts files into the app's OSS bucket through MyApplication.ossClient (endpoint and STS
 * credentials are set up there). An object key is a folder, the upload day, a timestamp, a random
 * number and the file's extension, e.g. "image/20240105/17044400000001234.jpg". The caller works out
 * the key first (getDirPath + buildObjectKey) and passes the same parts to upload, so both name the
 * same object. The listener gets the progress in percent, 100 once the object is stored, -1 on
 * failure.
 */
public class OssUploader {

    /**
     * Every request this class builds targets this bucket.
     */
    public static final String bucketName = "chadian-img";

    /**
     * Folder names to pass as dir to getDirPath and the upload methods.
     */
    public final String imageDir = "image";
    public final String videoDir = "video";
    public final String audioDir = "audio";
    public final String shopDir = "shop";
    public final String userDir = "user";

    /**
     * One Random per uploader; it supplies only the four-digit suffix.
     */
    private final Random random = new Random();
    /**
     * Volatile because the upload callbacks may read it on a different thread from the one that
     * sets it.
     */
    private volatile OssProgressListener progressListener;

    public interface OssProgressListener {
        void onProgress(double progress);
    }

    /**
     * The context is not kept; nothing in this class uses it.
     */
    public OssUploader(Context context) {
    }

    public void setProgressListener(OssProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    /** A four-digit number that keeps keys made in the same millisecond apart. */
    public int getRandomNumber() {
        // nextInt(9000) gives 0..8999, so the result is always 1000..9999 and the suffix always
        // has four digits.
        return 1000 + random.nextInt(9000);
    }

    /** The folder's path for today, e.g. "image/20240105/". */
    public String getDirPath(String dir) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe. The
        // day follows the device clock and default time zone.
        return dir + "/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + "/";
    }

    /** The text after the file name's last dot, e.g. "jpg"; "" when it has none. */
    public String getFileExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Only the file name is searched, so a dot in a folder name is ignored. "a.tar.gz" gives
        // "gz", and a name ending in a dot gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public String buildObjectKey(String dirPath, long timestamp, int randomNumber, String extension) {
        // The parts are joined with no separator. For example, timestamp 1000, random 4321 and
        // "jpg" give dirPath + "10004321.jpg". An empty extension adds no dot.
        return dirPath + timestamp + randomNumber + (extension.isEmpty() ? "" : "." + extension);
    }

    /** The key of a file kept under its own name, e.g. a voice message. */
    public String buildObjectKey(String dirPath, String fileName) {
        return dirPath + fileName;
    }

    public void upload(String dir, String path, long timestamp, int randomNumber, String extension) {
        put(new PutObjectRequest(bucketName, buildObjectKey(getDirPath(dir), timestamp, randomNumber, extension), path));
    }

    /** Uploads the file under its own name in dir, the key buildObjectKey(getDirPath(dir), name) gives. */
    public void upload(String dir, String path) {
        // Two files with the same name uploaded in the same folder on the same day get the same
        // key.
        put(new PutObjectRequest(bucketName, buildObjectKey(getDirPath(dir), new File(path).getName()), path));
    }

    public void uploadBytes(String dir, byte[] data, long timestamp, int randomNumber, String extension) {
        // Same key rule as upload, but the content comes from memory instead of a file path.
        put(new PutObjectRequest(bucketName, buildObjectKey(getDirPath(dir), timestamp, randomNumber, extension), data));
    }

    private void put(PutObjectRequest request) {
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // 100 is sent only once the object is stored
                if (totalSize > 0 && currentSize < totalSize) {
                    report(currentSize * 100.0 / totalSize);
                }
            }
        });
        MyApplication.ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Sent once per request; with several uploads in flight, the listener cannot tell
                // which one finished.
                report(100);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Client-side and service errors both end as -1; the exceptions are not passed on.
                report(-1);
            }
        });
    }

    private void report(double progress) {
        // Reading the field once means the check and the call use the same listener, even if the
        // field is cleared in between.
        OssProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
}
