/*
 * Lists named options with a check mark for the selected one and an optional icon.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.VideoClumnBean;

public class PermissionAdapter extends BaseQuickAdapter<VideoClumnBean, BaseViewHolder> {
    public PermissionAdapter() {
        super(R.layout.item_permission_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoClumnBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setVisible(R.id.iv_check, item.isCheck());
        // A resource ID of 0 hides the icon, but it is still passed to setImageResource below.
        holder.setVisible(R.id.iv_img, item.getResId() != 0);
        holder.setImageResource(R.id.iv_img, item.getResId());
    }
}
