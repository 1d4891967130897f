/*
 * Binds shop items into cells whose picture height is one third of the screen width after a 92 dp
 * margin. Each cell loads the item's picture from its converted address.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ChatShopNewBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ChatShopNewAdapter extends BaseQuickAdapter<ChatShopNewBean, BaseViewHolder> {

    private final Context context;
    private final int imageHeight;

    public ChatShopNewAdapter(Context context) {
        super(R.layout.item_shop_new, null);
        this.context = context;
        // This is computed once. For example, a 1080 px screen at density 3 gives 92 dp = 276 px,
        // and (1080 - 276) / 3 = 268 px.
        this.imageHeight = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context,92)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatShopNewBean item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        ViewGroup.LayoutParams params = ivGoods.getLayoutParams();
        // Only the height is forced, so the width is left to the item layout.
        params.height = imageHeight;
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), ivGoods);
    }
}
