/*
 * Shows a sectioned category grid. The base class routes header entries to convertHead, which
 * shows their title. It routes content entries to convert, which shows a thumbnail and title from
 * the wrapped category bean.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.MySection;
import com.cn.nordenor.utils.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    private List<MySection> sections = new ArrayList<>();
    private Context context;
    private final int itemWidth;

    public SectionAdapter(int layoutResId, int sectionHeadResId, List<MySection> data, Context context) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
        // The value is the screen width, minus a quarter of it, minus 32dp, split three ways. For
        // example, a 1080px screen at density 3 gives (1080 - 270 - 96) / 3 = 238px; the int cast
        // truncates any fraction.
        double width = (QMUIDisplayHelper.getScreenWidth(context)-QMUIDisplayHelper.getScreenWidth(context) * 0.25-QMUIDisplayHelper.dp2px(context, 32)) / 3.0;
        itemWidth = (int) width;
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        // item.t holds the content bean; header entries are sent to convertHead instead of here.
        GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean listBean=item.t;
        ImageView imageView = helper.getView(R.id.iv);
        // The thumbnail is requested at SIZE_300, with the fixed image host and the bean's
        // small-picture path passed separately.
        ImageLoader.loadThumbnailImage(context, imageView, "https://img.shop.example/", listBean.getPictureSmall(), ImageLoader.SIZE_300);
        helper.setText(R.id.tv, listBean.getColTitle());

    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.header, item.header);

    }
}
