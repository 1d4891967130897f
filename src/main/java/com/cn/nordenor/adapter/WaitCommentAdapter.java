/*
 * Binds each pending-review product (WaitcommentsBean) to an item_waitcommnet row with its image,
 * its name and a comment button that dims while pressed. The layout is shared with
 * WaitMoreCommentAdapter, which binds the follow-up list the same way.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class WaitCommentAdapter extends BaseQuickAdapter<WaitCommnetBean.WaitcommentsBean, BaseViewHolder> {

    private final Context context;

    public WaitCommentAdapter(Context context) {
        super(R.layout.item_waitcommnet, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WaitCommnetBean.WaitcommentsBean item) {
        ImageView img = holder.getView(R.id.iv_img);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toHttpsUrl(item.getProduct_img()), img);
        holder.setText(R.id.tv_title, item.getProductname());
        QMUIRoundButton button = holder.getView(R.id.btn_comment);
        button.setChangeAlphaWhenPress(true);
        // Only the button is registered, so taps elsewhere on the row raise no child-click event.
        holder.addOnClickListener(R.id.btn_comment);
    }
}
