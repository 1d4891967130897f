// Plain stand-in for Tencent UGC's video publisher (com.tencent.qcloud.ugckit.module.upload). Instead of
// the cloud video service, publishVideo posts the video file and its cover (when there is one) with the
// signature to the back end's upload handler (AppUploadHandler.ashx, multipart) on a background thread,
// and reports on the main thread the upload's progress and a TXPublishResult: retCode 0 with the URLs
// the handler returns (videoId is the video's file name there), or -1 with the reason.
// canclePublish withdraws a result not yet reported.
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TXUGCPublish {
    private static final String UPLOAD_URL = "https://www.upload.example/api/AppUploadHandler.ashx?action=video";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile boolean cancelled;

    /**
     * Context and userId are ignored here.
     */
    public TXUGCPublish(Context context, String userId) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns 0 at once, even for bad input; failures come only through onPublishComplete.
     */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                final long[] size = {0};
                try {
                    File video = new File(param.videoPath);
                    size[0] = video.length();
                    MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("signature", param.signature == null ? "" : param.signature)
                            .addFormDataPart("video", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video));
                    File cover = param.coverPath == null ? null : new File(param.coverPath);
                    boolean hasCover = cover != null && cover.isFile();
                    if (hasCover) {
                        body.addFormDataPart("cover", cover.getName(), RequestBody.create(MediaType.parse("image/jpeg"), cover));
                    }
                    Request request = new Request.Builder().url(UPLOAD_URL).post(body.build()).build();
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        JSONObject reply = new JSONObject(response.body().string());
                        if (reply.optInt("code", -1) != 0) {
                            throw new Exception(reply.optString("msg"));
                        }
                        Object data = reply.get("data");
                        JSONArray urls = data instanceof JSONArray ? (JSONArray) data : new JSONArray().put(data);
                        result.retCode = 0;
                        result.videoURL = urls.getString(0);
                        result.coverURL = hasCover ? urls.getString(1) : null;
                        result.videoId = result.videoURL.substring(result.videoURL.lastIndexOf('/') + 1);
                    }
                } catch (Exception e) {
                    result.retCode = -1;
                    result.descMsg = e.toString();
                }
                // Progress is reported once, as the full size, just before the result, not during
                // the upload as the cloud publisher does.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled || listener == null) {
                            return;
                        }
                        if (result.retCode == 0 && size[0] > 0) {
                            listener.onPublishProgress(size[0], size[0]);
                        }
                        listener.onPublishComplete(result);
                    }
                });
            }
        }).start();
        return 0;
    }

    /**
     * The upload thread is not stopped and runs on to its end, unlike the cloud publisher's
     * cancel.
     */
    public void canclePublish() {
        cancelled = true;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
