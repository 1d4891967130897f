/*
 * Binds the follow-up-review list (WaitmorecommentsBean) into the same item_waitcommnet layout as
 * WaitCommentAdapter, with the same image, title and pressed-alpha button. It differs only in
 * overwriting the button label with "追评" on each bind.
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

public class WaitMoreCommentAdapter extends BaseQuickAdapter<WaitCommnetBean.WaitmorecommentsBean, BaseViewHolder> {

    private final Context context;

    public WaitMoreCommentAdapter(Context context) {
        super(R.layout.item_waitcommnet, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WaitCommnetBean.WaitmorecommentsBean item) {
        ImageView img = holder.getView(R.id.iv_img);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toHttpsUrl(item.getProduct_img()), img);
        holder.setText(R.id.tv_title, item.getProductname());
        QMUIRoundButton button = holder.getView(R.id.btn_comment);
        button.setChangeAlphaWhenPress(true);
        // Set on every bind, so the text the layout gives the button is always replaced in this
        // list.
        button.setText("追评");
        holder.addOnClickListener(R.id.btn_comment);
    }
}
