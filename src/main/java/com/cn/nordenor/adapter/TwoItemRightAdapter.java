/*
 * Lays out subcategory tiles, each showing a thumbnail and a title. Each tile's card is forced
 * square at a side length computed once, in the constructor, from the screen width. No click views
 * are registered here.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TwoItemRightAdapter extends BaseQuickAdapter<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {
    private List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> items = new ArrayList<>();
    private Context context;
    private final int itemSize;

    public TwoItemRightAdapter(int layoutResId, List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // 屏幕宽度减去左侧 1/4 与 32dp 边距后三等分
        double w = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context)
                - com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) * 0.25
                - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 32);
        // E.g. a 1080 px screen at 3 px per dp: 1080 - 270 - 96 = 714 px, so each tile side is 238
        // px after truncation.
        itemSize = (int) (w / 3.0);
    }

    @Override
    protected void convert(BaseViewHolder holder, TwoGetcategorylistModel.DataBean.ListBeanX.ListBean item) {
        View view = holder.getView(R.id.card_view);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Both sides get the same value, so every card is square regardless of its image.
        layoutParams.width = layoutParams.height = itemSize;
        view.setBackgroundResource(R.drawable.shape_white_5);

        ImageView iv = holder.getView(R.id.iv);
        // The thumbnail comes from the fixed base URL plus the item's small picture path,
        // requested at SIZE_300.
        ImageLoader.loadThumbnailImage(context, iv, "https://img.example/", item.getPictureSmall(), ImageLoader.SIZE_300);
        holder.setText(R.id.tv,item.getColTitle());
    }
}
