/*
 * Shows bargain participant avatars with 4dp margins on every side. An empty or null entry shows
 * the img_ju_add drawable instead of an avatar.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class BargainListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context context;

    public BargainListAdapter(Context context) {
        super(R.layout.item_bargain_list_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_avatar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        int dpValue = QMUIDisplayHelper.dp2px(context, 4);
        layoutParams.setMargins(dpValue,dpValue,dpValue,dpValue);
        // Null or empty strings load the local drawable; any other string is treated as an OSS
        // path.
        if (TextUtils.isEmpty(item)) {
            GlideImageUtils.loadResource(context, R.drawable.img_ju_add, imageView);
        } else {
            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item), imageView);
        }
    }
}
