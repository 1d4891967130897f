/*
 * Shows the third-level entries of one group, binding the list given to the constructor directly.
 * Each row loads the entry's small picture path from the remote image host as a 300-size thumbnail
 * and shows its title. Click handling is attached by the caller, as the group rows of the right
 * panel do.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.utils.ImageLoader;

import java.util.List;

//分类右侧三级列表菜单项
public class ClassifyThreeAdapter extends BaseQuickAdapter<ClassifyBean.ListBeanXX.ListBeanX.ListBean, BaseViewHolder> {

    private Context context;

    public ClassifyThreeAdapter(Context context, List<ClassifyBean.ListBeanXX.ListBeanX.ListBean> list) {
        super(R.layout.item_section_content, list);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.ListBeanXX.ListBeanX.ListBean item) {
        ImageView iv = helper.getView(R.id.iv);
        ImageLoader.loadThumbnailImage(context, iv, "https://chadian-img.oss-cn-shanghai.aliyuncs.com/", item.getPictureSmall(),ImageLoader.SIZE_300);
        helper.setText(R.id.tv, item.getColTitle());

    }
}
