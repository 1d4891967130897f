/*
 * Handles one video upload progress value on the UI thread. At 100 it adds the video key to the
 * map and submits the product; at -1 it closes the dialog. Other values change nothing, and the
 * "发布中" dialog stays open.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.LogUtil;

class VideoUploadProgressTask implements Runnable {
    final VideoUploadListener listener;
    final double progress;

    VideoUploadProgressTask(VideoUploadListener listener, double progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (progress == 100.0d) {
            listener.map.put("video_url", listener.videoUrl);
            LogUtil.printLongLog("上传视频", "上传失败");
            // 视频上传成功调用上传商品接口.
            listener.activity.submitCommodity(listener.title, listener.price, listener.map);
        } else if (progress == -1.0D) {
            LogUtil.printLongLog("上传视频", "上传失败");
            listener.activity.loadingDialog.dismiss();
        }
    }
}
