/*
 * Shows each share option as a title and an image taken from a resource reference.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.DialogShareBean;
import com.cn.nordenor.utils.GlideImageUtils;

public class ShareAdapter extends BaseQuickAdapter<DialogShareBean,BaseViewHolder> {
    private final Context context;

    public ShareAdapter(Context context ) {
        super(R.layout.item_dialog_share);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogShareBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // The image goes through the resource variant of the Glide helper, using the bean's
        // resource reference rather than a URL.
        GlideImageUtils.loadResource(context,item.getImgRes(),(ImageView) helper.getView(R.id.iv_img));

    }
}
