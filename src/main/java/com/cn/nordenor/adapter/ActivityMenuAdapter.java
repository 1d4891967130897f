/*
 * Binds each menu entry to item_me_activity_menu, setting its title and loading its picture,
 * resolved through UrlUtils.toOssUrl, into iv_top with GlideImageUtils, which accepts GIFs or
 * still images. No click handling is set here.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.utils.GlideImageUtils;

public class ActivityMenuAdapter extends BaseQuickAdapter<MeUserDataModel.MenuBean,BaseViewHolder> {

    private final Context context;

    public ActivityMenuAdapter(Context context) {
        super(R.layout.item_me_activity_menu, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MeUserDataModel.MenuBean item) {

        helper.setText(R.id.tv_title, item.getTitle());
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), (ImageView) helper.getView(R.id.iv_top));
    }
}
