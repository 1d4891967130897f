/*
 * Binds a home menu entry to a grid cell. initView looks up the icon and title views, and bindData
 * sets the title and loads the picture URL built with AppConstants.ossThumb100. bindData uses the
 * fields initView sets, so initView must have run first.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.transformerslayout.holder.Holder;

public class MenuHolder extends Holder<HomeModel.HomemenuBean> {
    private ImageView icon;
    private TextView title;
    public MenuHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Context context, HomeModel.HomemenuBean data) {
        title.setText(data.getTitle());
        GlideImageUtils.loadImageSimple(context, UrlUtils.buildImageUrl(data.getPicurl(), AppConstants.ossThumb100), icon);
    }

    @Override
    protected void initView(View itemView) {
        icon = itemView.findViewById(R.id.iv_classify);
        title = itemView.findViewById(R.id.tv_classify);
    }
}
