/*
 * Shows brand logos in a list. Each bind turns the item's logo path into a full image URL and
 * loads it into the row's image view, sized at 80 dp converted to pixels for the current screen.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 品牌热卖
 *
 */

public class ClassifyBrandHotAdapter extends BaseQuickAdapter<ClassifyBean.ListBeanXX.BrandListBean, BaseViewHolder> {

    private Context context;

    /**
     * The context from the constructor is kept for image loading. The adapter starts with no data,
     * so rows appear only after data is set.
     */
    public ClassifyBrandHotAdapter(Context context) {
        super(R.layout.item_section_content_tow, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.ListBeanXX.BrandListBean item) {
        ImageView iv = helper.getView(R.id.iv);
        String ossUrl= UrlUtils.toOssUrl(item.getLogoPic());
        GlideImageUtils.loadImageToFile(context, ossUrl, iv, QMUIDisplayHelper.dp2px(context,80));
    }
}
