/*
 * Binds each points-task entry to an item_integral_task row: title, description, a fixed "做任务"
 * button label and a task thumbnail. Taps on that button go to the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.utils.GlideImageUtils;

public class IntegralTaskAdapter extends BaseQuickAdapter<IntegralInfoBean.RenwuBean, BaseViewHolder> {
    /**
     * Context used by Glide to load each row's image.
     */
    private final Context context;

    public IntegralTaskAdapter(Context context) {
        super(R.layout.item_integral_task, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralInfoBean.RenwuBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_subtitle, item.getDesc())
                .setText(R.id.tv_todo, "做任务");

        String boutiquesctwoPic = item.getPicurl();
        // The raw picture path is built into a full URL with the ossThumb100 setting, then loaded
        // through one loader that handles both GIFs and still images.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(boutiquesctwoPic, AppConstants.ossThumb100), helper.getView(R.id.iv_img));

        helper.addOnClickListener(R.id.tv_todo);
    }
}
