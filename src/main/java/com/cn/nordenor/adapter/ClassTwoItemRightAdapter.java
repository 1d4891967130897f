/*
 * Binds subcategories into cells that show a thumbnail and a title. The picture is loaded through
 * ImageLoader at SIZE_300.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.utils.ImageLoader;

/**
 * Subcategory cell with a picture and a title, in the item_section_content layout.
 */
public class ClassTwoItemRightAdapter extends BaseQuickAdapter<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {

    /**
     * Reassigned on each bind from the image view's own context.
     */
    private Context context;

    protected ClassTwoItemRightAdapter() {
        super(R.layout.item_section_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX.ListBean item) {
        ImageView imageView = helper.getView(R.id.iv);
        context = imageView.getContext();
// ImageLoader receives a fixed base address together with the item's small-picture path, not a
// finished address.
ImageLoader.loadThumbnailImage(context,imageView,"https://images.example/",item.getPictureSmall(),ImageLoader.SIZE_300);
   helper.setText(R.id.tv, item.getColTitle());
    }
}
