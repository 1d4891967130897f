/*
 * Receives video upload progress on a worker thread and passes each value to the UI thread as a
 * VideoUploadProgressTask, carrying the form map, video key, title and price needed to finish
 * submission.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.oss.OssUploader;

import java.util.HashMap;

class VideoUploadListener implements OssUploader.OssProgressListener {
    /**
     * The complete submission map built by validateAndSubmit, still missing only "video_url".
     */
    final HashMap map; //将数据全部整理好提交
    final AddCommodityActivity activity;
    final String videoUrl;
    final String title;
    final String price;

    VideoUploadListener(AddCommodityActivity activity, HashMap map, String videoUrl, String title, String price) {
        this.activity = activity;
        this.map = map;
        this.videoUrl = videoUrl;
        this.title = title;
        this.price = price;
    }


    // 上传进度回调
    @Override
    public void onProgress(double progress) {
        // 在子线程中，不能操作UI
        activity.runOnUiThread(new VideoUploadProgressTask(this, progress));
    }
}
