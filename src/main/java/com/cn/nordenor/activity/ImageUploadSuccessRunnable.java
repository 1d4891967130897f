/*
 * Handles a finished picture put on the main thread by recording activity.uploadPath as the new
 * key, then advancing uploadIndex and calling uploadMedia for the next item. Index 0 means a
 * description picture; any other index adds a product picture to localMediaList, picList and
 * selectedPics and refreshes the pager.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.bean.Base64strModel;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.image.UrlUtils;
import com.luck.picture.lib.entity.LocalMedia;

class ImageUploadSuccessRunnable implements Runnable {
    final OssImageUploadCallback callback;

    ImageUploadSuccessRunnable(OssImageUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // uploadPath still holds this put's key, because uploadMedia starts the next put only from
        // the call below.
        if (this.callback.index == 0) {
            this.callback.activity.descriptionImages.add(new Base64strModel(this.callback.activity.uploadPath));
        } else {
            LocalMedia local = new LocalMedia();
            local.setPath(UrlUtils.toOssUrl(this.callback.activity.uploadPath));
            this.callback.activity.localMediaList.add(local);
            PiclistBean piclistBean = new PiclistBean();
            piclistBean.setImg_url(UrlUtils.toOssUrl(this.callback.activity.uploadPath));
            this.callback.activity.picList.add(piclistBean);
            this.callback.activity.selectedPics.add(new Base64strModel(this.callback.activity.uploadPath));
            this.callback.activity.pagerAdapter.notifyDataSetChanged();
            this.callback.activity.pageIndexText.setText("1/" + this.callback.activity.picList.size());
            this.callback.activity.updateMediaVisibility();
        }
        this.callback.activity.uploadIndex++;
        this.callback.activity.uploadMedia(this.callback.list, this.callback.index);
    }
}
