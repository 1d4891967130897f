/*
 * Binds group-buying activity product rows to one of two layouts chosen by each bean's item type.
 * Type 1 rows show member and market prices with a ly_baoming button. Type 2 rows show market,
 * member and activity prices, the activity stock and the activity name, with tvBianji and
 * tvTuichuhuodong buttons. Rows of either type then get their title and a thumbnail, and button
 * taps reach whatever child-click listener the host sets on the adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;

public class GroupBookIngAdapter extends BaseMultiItemQuickAdapter<GroupBookingBean.ListBean, BaseViewHolder> {

    /**
     * Passed to the image loader for each thumbnail.
     */
    private final Context context;
    /**
     * The same name is shown on every type 2 row.
     */
    private final String activityName;

    /**
     * Starts with no data; the two addItemType calls map item types 1 and 2 to their layouts.
     */
    public GroupBookIngAdapter(Context context, String activityName) {
        super(null);
        this.context = context;
        this.activityName = activityName;
        addItemType(1, R.layout.layout_activity_project_allow_rect_item);
        addItemType(2, R.layout.layout_activity_project_not_allow_rect_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupBookingBean.ListBean listBean) {
        // The view type comes from the bean's item type; a value other than 1 or 2 skips both
        // cases, so the row gets only its title and image.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                baseViewHolder.setText(R.id.tvPrice, "¥ " + CommonUtils2.formatPrice(listBean.getMemberprice()));
                baseViewHolder.setText(R.id.tvshichangPrice, "¥ " + CommonUtils2.formatPrice(listBean.getMarketprice()));
                baseViewHolder.addOnClickListener(R.id.ly_baoming);
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_1, "¥ " + CommonUtils2.formatPrice(listBean.getMarketprice()));
                baseViewHolder.setText(R.id.tv_2, "¥ " + CommonUtils2.formatPrice(listBean.getMemberprice()));
                baseViewHolder.setText(R.id.tv_3, "¥ " + CommonUtils2.formatPrice(listBean.getActivityprice()));
                // Appending an empty string turns the stock value into text for setText.
                baseViewHolder.setText(R.id.tv_4, listBean.getActivityStorage() + "");
                baseViewHolder.addOnClickListener(R.id.tvBianji);
                baseViewHolder.addOnClickListener(R.id.tvTuichuhuodong);
                baseViewHolder.setText(R.id.tv_activity_name, activityName);
                break;
        }
        baseViewHolder.setText(R.id.tvTitle, listBean.getProductname());

        ImageView imageView = baseViewHolder.getView(R.id.img);
        // The thumbnail URL is built from the picture path and the ossThumb100 constant before
        // loading into the img view.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(listBean.getPicurl(), AppConstants.ossThumb100), imageView);
    }
}
