/*
 * Renders DialogShareBean entries in item_dialog_menu cells with a title and a resource image
 * loaded through Glide. Each cell's height is forced to a size computed once from the screen
 * width.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.DialogShareBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class MenuAdapter2 extends BaseQuickAdapter<DialogShareBean, BaseViewHolder> {

    private final Context context;
    private final int itemWidth;

    public MenuAdapter2(Context context) {
        super(R.layout.item_dialog_menu);
        this.context = context;
        // This is a quarter of the screen width minus 38dp, with integer division. For example,
        // 1080px at density 3 gives (1080 − 114) / 4 = 241px.
        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 38)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogShareBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView ivImg = helper.getView(R.id.iv_img);
        GlideImageUtils.loadResource(context, item.getImgRes(), ivImg);

        View view = helper.getView(R.id.ly_parent);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only the height is changed, making each cell as tall as that computed quarter width.
        layoutParams.height = itemWidth;
    }
}
