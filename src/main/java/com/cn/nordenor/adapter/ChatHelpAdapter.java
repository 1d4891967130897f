/*
 * Binds help categories into cells that each get a fixed width of one fifth of the screen, less a
 * 36 dp margin, computed once in the constructor. Each cell shows the category title and a small
 * picture loaded as a thumbnail.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.ChatHelpBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ChatHelpAdapter extends BaseQuickAdapter<ChatHelpBean, BaseViewHolder> {

    private final Context context;
    private final int itemWidth;

    public ChatHelpAdapter(Context context, @Nullable List<ChatHelpBean> data) {
        super(R.layout.item_chat_help, data);
        this.context = context;
        // The width is computed once, so every row shares it. For example, a 1080 px screen at
        // density 3 gives 36 dp = 108 px, and (1080 - 108) / 5 = 194 px after integer division.
        this.itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context,36)) / 5;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatHelpBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ly_help);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        // The layout params object is changed in place, so recycled cells keep the same width
        // whatever they held before.
        params.width = itemWidth;
        helper.setText(R.id.tv_help_title, item.getColTitle());
        // An empty or null small-picture path becomes "" before it is turned into an address. The
        // thumbnail suffix is then appended to the result.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(TextUtils.isEmpty(item.getPictureSmall())?"":item.getPictureSmall()) + AppConstants.ossThumb100, (ImageView) helper.getView(R.id.iv_help_img));
    }
}
