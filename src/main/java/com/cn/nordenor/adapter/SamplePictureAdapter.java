/*
 * Shows sample pictures at full width. Each row's picture URL goes through UrlUtils.toOssUrl and
 * GlideImageUtils.loadImageToFile loads it into iv_ad_img, sized against the screen width. The
 * adapter starts empty and is filled through the base adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

public class SamplePictureAdapter extends BaseQuickAdapter<SamplePictureBean, BaseViewHolder> {
    private final Context context;

    public SamplePictureAdapter(Context context) {
        super(R.layout.item_sample_picture, null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SamplePictureBean data) {
       ImageView img=helper.getView(R.id.iv_ad_img);
       String img_src=data.getPicurl();
       // The screen width is read from the context on every bind and passed as the target size.
       GlideImageUtils.loadImageToFile(context,UrlUtils.toOssUrl(img_src),img, com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context));

    }
}
