/*
 * Binds a UclassifyBean to a category cell that shows a circular image above a title. initView
 * looks up both views into fields and makes the image circular, and bindData writes to those
 * fields, so initView has to run before any bindData call.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.transformerslayout.holder.Holder;
import com.shehuan.niv.NiceImageView;

public class ClassifyHolder extends Holder<UclassifyBean> {

    private NiceImageView image;
    private TextView titleView;

    public ClassifyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Context context, UclassifyBean data) {
        titleView.setText(data.getColTitle());

        // The small picture URL goes through UrlUtils.buildImageUrl with the ossThumb100 constant
        // before GlideImageUtils loads it into the circular view.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(data.getPictureSmall(), AppConstants.ossThumb100), image);
    }

    @Override
    protected void initView(View itemView) {
        image = itemView.findViewById(R.id.iv_classify);
        image.isCircle(true);

        titleView = itemView.findViewById(R.id.tv_classify);
    }
}
