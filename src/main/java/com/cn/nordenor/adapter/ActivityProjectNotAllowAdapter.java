/*
 * Shows activity products in a caller-supplied layout with name, SIZE_300 thumbnail, market,
 * member and activity prices, and activity stock. The edit button, the exit-activity button and
 * the row view all report taps through the child click listener, so the host's handler must branch
 * on the view id to know which one was pressed.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ActivityprojectAllowModel;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.CommonUtils2;

public class ActivityProjectNotAllowAdapter extends BaseQuickAdapter<ActivityprojectAllowModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    public ActivityProjectNotAllowAdapter(int layoutId, Context cON) {
        super(layoutId, null);

        this.context = cON;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityprojectAllowModel.DataBean.ListBean item) {
        helper.setText(R.id.tvTitle, item.getProductname());
        // The thumbnail is loaded from the picture path at ImageLoader.SIZE_300 against a fixed
        // base address.
        ImageLoader.loadThumbnailImage(context,helper.getView(R.id.img),"https://chadian-img.oss-cn-shanghai.aliyuncs.com/",item.getPicurl(),ImageLoader.SIZE_300);
        helper.setText(R.id.tv_1, "¥ " + CommonUtils2.formatPrice(item.getMarketprice()));//市场价
        helper.setText(R.id.tv_2,"¥ "+ CommonUtils2.formatPrice(item.getMemberprice()));//原价
        helper.setText(R.id.tv_3,"¥ "+ CommonUtils2.formatPrice(item.getActivityprice()));//活动价
        helper.setText(R.id.tv_4,item.getActivityStorage()+"");//活动库存
        helper.addOnClickListener(R.id.tvBianji);
        helper.addOnClickListener(R.id.tvTuichuhuodong);
        helper.addOnClickListener(R.id.lin_view);
    }

}
