/*
 * Fetches files with OkHttp's background threads and passes every result to the main thread
 * through one Handler. download chooses how to store the file by Android version. From Android 10
 * it picks a MediaStore collection from the folder name; before that it writes straight into the
 * public folder. It then streams the body and reports each chunk. downloadFile writes to a given
 * File and reports only changed percentages. The shared instance holds one client, so all
 * downloads reuse its connection pool.
 */
package com.cn.nordenor.utils.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.cn.nordenor.utils.update.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a shared public folder (e.g. Environment.DIRECTORY_MOVIES). From Android
 * 10 the file goes in through MediaStore; before that it is written to the public folder itself.
 */
public class DownloadManager {

    /**
     * Created on the first getInstance call; synchronized stops two threads from creating two
     * instances.
     */
    private static DownloadManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void download(final String url, final Context context, final String directoryType, final DownloadCallback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection and network errors arrive here; the callback gets code -1 and the
                // exception.
                post(callback, -1, e, 0, 0, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the HTTP error
                // thrown below.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx status becomes an IOException, so it takes the same -1 path as
                        // a network error.
                        throw new IOException("HTTP " + response.code());
                    }
                    // The name is the last segment of the URL path, without the query. For
                    // example, ".../v/clip.mp4?x=1" gives "clip.mp4". With no segment, the current
                    // millis are used instead.
                    String name = Uri.parse(url).getLastPathSegment();
                    if (name == null || name.isEmpty()) {
                        name = String.valueOf(System.currentTimeMillis());
                    }
                    Object target;
                    OutputStream out;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                        // RELATIVE_PATH is the folder name itself, for example "Movies", so the
                        // file lands at the top of that shared folder.
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, directoryType);
                        ContentResolver resolver = context.getContentResolver();
                        // The collection has to accept this folder; collectionFor chooses it from
                        // the same name.
                        Uri uri = resolver.insert(collectionFor(directoryType), values);
                        if (uri == null) {
                            throw new IOException("MediaStore insert failed");
                        }
                        target = uri;
                        out = resolver.openOutputStream(uri);
                    } else {
                        // Before Android 10 this writes to shared storage directly, so the storage
                        // write permission must already be granted. A failed mkdirs shows up as an
                        // IOException when the file is opened.
                        File dir = Environment.getExternalStoragePublicDirectory(directoryType);
                        dir.mkdirs();
                        File file = new File(dir, name);
                        target = file;
                        out = new FileOutputStream(file);
                    }
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // until the final 100.
                    long length = body.contentLength();
                    long done = 0;
                    // out is listed as a resource so it is closed even when reading fails partway.
                    try (InputStream in = body.byteStream(); OutputStream os = out) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                            done += read;
                            // Posted for every chunk of up to 8 KB. For example, 16384 of 65536
                            // bytes gives total 25. done * 100 is computed as a long, so large
                            // files do not overflow it.
                            post(callback, 0, null, length > 0 ? (int) (done * 100 / length) : 0, read, done);
                        }
                    }
                    // Sent after both streams are closed, so the file or Uri is complete when the
                    // callback receives it.
                    post(callback, 1, target, 100, 0, done);
                } catch (IOException e) {
                    // Also catches the IOExceptions thrown above, so those errors reach the
                    // callback as code -1 on the main thread.
                    post(callback, -1, e, 0, 0, 0);
                }
            }
        });
    }

    /**
     * Downloads url into file (e.g. the update apk). Progress, success and failure come on the
     * main thread.
     */
    public void downloadFile(final String url, final File file, final DownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // getParentFile() is non-null only when the path has a folder part, as
                    // APK_PATH does.
                    file.getParentFile().mkdirs();
                    long length = body.contentLength();
                    long done = 0;
                    // The last percent posted; starting at -1 makes the first chunk always report.
                    int shown = -1;
                    try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                            done += read;
                            final int percent = length > 0 ? (int) (done * 100 / length) : 0;
                            // Posting only on a change caps the main-thread messages at about 101,
                            // however large the file is. With an unknown length, only 0 is ever
                            // posted.
                            if (percent != shown) {
                                shown = percent;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file);
                        }
                    });
                } catch (final IOException e) {
                    // Reuses the failure path, so errors while writing also reach
                    // listener.onFailure on the main thread.
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * Maps the public folder name to the MediaStore collection that accepts it; any other name
     * goes to Downloads. This is only called on Android 10 and up, where MediaStore.Downloads
     * exists.
     */
    private static Uri collectionFor(String directoryType) {
        if (Environment.DIRECTORY_MOVIES.equals(directoryType)) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        if (Environment.DIRECTORY_PICTURES.equals(directoryType) || Environment.DIRECTORY_DCIM.equals(directoryType)) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        if (Environment.DIRECTORY_MUSIC.equals(directoryType)) {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        return MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    }

    /**
     * Every DownloadCallback call goes through here, so the callback always runs on the main
     * thread in the order the calls were posted.
     */
    private void post(final DownloadCallback callback, final int code, final Object data, final int total, final long step, final long complete) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(code, data, total, step, complete);
            }
        });
    }
}
