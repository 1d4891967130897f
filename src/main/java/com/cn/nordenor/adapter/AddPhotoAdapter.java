/*
 * Draggable photo grid that shows the picked media followed by one trailing add cell, until
 * maxCount items are held. getItemCount and getItemViewType together create that extra slot: type
 * 1 marks the add cell and type 2 a photo. convert uses the type to pick the image and to hide the
 * delete view.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.utils.GlideImageUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public  class AddPhotoAdapter extends BaseItemDraggableAdapter<LocalMedia,BaseViewHolder> {

    private final Context context;
    private final int maxCount;
    private final int itemSize;


    public AddPhotoAdapter(Context context, int max) {
        super(R.layout.item_add_pic, null);
        this.context = context;
        this.maxCount = max;
        // Columns are maxCount / 2, and each cell takes an equal share of the screen width minus
        // 44dp. For example, max 6 on a 1080px screen at density 3 gives (1080 - 132) / 3 = 316px.
        int span = maxCount / 2;
        int w =(QMUIDisplayHelper.getScreenWidth(context)-QMUIDisplayHelper.dp2px(context,44))/span;
        this.itemSize = w;
    }


    @Override
    public int getItemCount() {
        // Below maxCount one extra slot is reported for the add cell; at the limit it is no longer
        // counted.
        if (getData().size() < maxCount) {
            return getData().size() + 1;
        } else {
            return getData().size() ;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    private boolean isAddPosition(int position) {
        int addPosition=getData().size()==0 ? 0:getData().size();
        return position==addPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {

        ImageView imageView = helper.getView(R.id.iv_img);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;

        if (helper.getItemViewType() == 1) {
            imageView.setImageResource(R.drawable.addimg_1x);
        } else {
            GlideImageUtils.loadGifOrImage(context,item.getPath(),imageView);
        }
        helper.setGone(R.id.ly_del, helper.getItemViewType() != 1);
        helper.addOnClickListener(R.id.ly_del);
        helper.addOnClickListener(R.id.iv_img);
    }


}
