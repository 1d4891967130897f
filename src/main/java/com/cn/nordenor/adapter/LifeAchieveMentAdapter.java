/*
 * Binds achievement items into a list row. A mask view over the logo shrinks in height as the
 * item's percent grows, a percent label shows until the value reaches 100, and the logo is loaded
 * from the item's picture path.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ChaDianLifeBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class LifeAchieveMentAdapter extends BaseQuickAdapter<ChaDianLifeBean, BaseViewHolder> {

    private final Context context;
    /**
     * Side of the square mask in pixels, converted once from 80dp in the constructor.
     */
    private final int imageSize;

    public LifeAchieveMentAdapter(Context context) {
        super(R.layout.item_life_achievement, null);
        this.context = context;
        imageSize = QMUIDisplayHelper.dp2px(context, 80);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChaDianLifeBean item) {
        double percent = item.getPercent();
        ViewGroup.LayoutParams layoutParams = helper.<ImageView>getView(R.id.iv_mask).getLayoutParams();
        layoutParams.width = imageSize;
        // The mask height is the unfilled share of the square. With imageSize 240px and percent 25
        // it is 240 - 60 = 180, and at 100 it is 0. The params object is changed in place.
        layoutParams.height = (int) (imageSize - (imageSize * percent / 100));

        helper
                .setText(R.id.tv_percent, CommonUtils2.formatPrice(percent) + "%")
                .setText(R.id.tv_title, item.getTitle());

        // setGone keeps the label visible unless percent is exactly 100, which is an exact double
        // comparison, so 99.999 still shows it.
        helper.setGone(R.id.tv_percent, percent != 100);

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), helper.getView(R.id.iv_logo));
    }
}
