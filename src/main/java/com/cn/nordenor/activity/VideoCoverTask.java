/*
 * Handles one cover upload progress report on the UI thread. At 100 it builds a fresh video JSON
 * holding only the cover key, puts the key in the item's last tile, refreshes the list and then
 * starts the video upload; -1 is only logged.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.utils.LogUtil;
import com.google.gson.Gson;

import java.util.List;

class VideoCoverTask implements Runnable {
    final VideoCoverCallback callback;
    final double progress;

    VideoCoverTask(VideoCoverCallback callback, double progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (progress == 100) {

            List<MyAppraiseModel.Base64strModel> photos = callback.activity.adapter.getData()
                    .get(callback.activity.currentPosition).getPhoto();
            String videoStr;
            // Follow-up reviews use the zj_ field names, and uploadVideo parses the JSON by the
            // same type check.
            if (callback.activity.commentType == 1) {
                MyAppraiseModel.ZJVideoBean model = new MyAppraiseModel.ZJVideoBean();
                model.setZj_picurl(callback.coverKey);
                videoStr = new Gson().toJson(model);
            } else {
                MyAppraiseModel.VideoBean model = new MyAppraiseModel.VideoBean();
                model.setPicurl(callback.coverKey);
                videoStr = new Gson().toJson(model);
            }
            // The last tile is the video slot, so it now shows the cover, and tapping it opens the
            // delete dialog instead of the picker.
            photos.get(photos.size() - 1).setBase64str(callback.coverKey);
            callback.activity.adapter.getData().get(callback.activity.currentPosition)
                    .setVideo(videoStr);
            callback.activity.adapter.notifyDataSetChanged();
            callback.activity.uploadVideo(callback.videoPath);

            LogUtil.printLongLog("上传封面", "上传成功videoStr:" + videoStr);

        } else if (progress == -1) {
            LogUtil.printLongLog("上传封面", "上传失败");
        }
    }
}
