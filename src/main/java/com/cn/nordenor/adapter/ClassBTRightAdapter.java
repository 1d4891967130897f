/*
 * Binds brand logos for a category into image cells. Each logo is loaded through
 * GlideImageUtils.loadImageToFile with a size of 80 dp in pixels.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Brand logo cell. The constructor is protected, so the adapter must come from a subclass or this
 * package.
 */
public class ClassBTRightAdapter extends BaseQuickAdapter<TwoGetcategorylistModel.DataBean.ListBeanX.BrandListBean, BaseViewHolder> {

    /**
     * The context is taken again from the row's view on every bind, not passed in.
     */
    private Context context;

    protected ClassBTRightAdapter() {
        super(R.layout.item_section_content_tow);
    }

    @Override
    protected void convert(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX.BrandListBean item) {
        ImageView imageView = helper.getView(R.id.iv);
        context = helper.itemView.getContext();
   // The logo path is converted to a full address first, and 80 dp is converted to pixels for the
   // current screen.
   GlideImageUtils.loadImageToFile(context,UrlUtils.toOssUrl(item.getLogoPic()),imageView,QMUIDisplayHelper.dp2px(context,80));
    }
}
