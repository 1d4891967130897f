/*
 * Opens the PictureSelector gallery for a result, using this app's fixed theme, grid, preview,
 * compression and crop settings. The caller chooses the media type, the maximum count and
 * selection mode, whether to crop, the crop ratio, the items already selected and the request
 * code. The chosen media comes back to the activity's onActivityResult under that request code.
 */
package com.cn.nordenor.utils;

import android.app.Activity;

import com.nordenor.chashangcheng.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectorHelper {
    /**
     * pictureMimeType and selectionMode take the library's own constants and are passed straight
     * through. aspectRatioX and aspectRatioY set the crop ratio used when enableCrop is true.
     */
    public static void openPictureSelector(Activity activity, int pictureMimeType,
                                           int maxSelectNum, int selectionMode,
                                           boolean enableCrop,int aspectRatioX,int aspectRatioY,
                                           List<LocalMedia> selectionMedia,int requestCode){
        PictureSelector.create(activity)
                .openGallery(pictureMimeType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置 具体参考 values/styles
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(selectionMode)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .sizeMultiplier(0.8f) // glide 加载图片大小 0~1之间
                .setOutputCameraPath("/chaDianPic")// 自定义拍照保存路径
                .enableCrop(enableCrop)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(aspectRatioX, aspectRatioY)// 裁剪比例
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectionMedia)// 传入已选图片
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoQuality(1)// 视频录制质量 0 or 1
                .recordVideoSecond(60)//视频秒数
                .forResult(requestCode);//结果回调onActivityResult code

    }
}
