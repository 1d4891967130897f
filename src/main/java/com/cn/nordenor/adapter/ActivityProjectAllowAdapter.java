/*
 * Shows activity products in a layout whose id is passed in by the caller, so that layout must
 * contain tvTitle, img, tvPrice, tvshichangPrice, ly_baoming and lin_view. Each row gets the name,
 * a SIZE_300 thumbnail, and member and market prices. It forwards taps on ly_baoming and lin_view
 * to the child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ActivityprojectAllowModel;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.CommonUtils2;

public class ActivityProjectAllowAdapter extends BaseQuickAdapter<ActivityprojectAllowModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    public ActivityProjectAllowAdapter(int layoutId, Context cON) {
        super(layoutId, null);

        this.context = cON;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityprojectAllowModel.DataBean.ListBean item) {
        helper.setText(R.id.tvTitle, item.getProductname());
        ImageLoader.loadThumbnailImage(context,helper.getView(R.id.img),"https://chadian-img.oss-cn-shanghai.aliyuncs.com/",item.getPicurl(),ImageLoader.SIZE_300);
        helper.setText(R.id.tvPrice, "¥ "+ CommonUtils2.formatPrice(item.getMemberprice()));//会员价格
        helper.setText(R.id.tvshichangPrice, "¥ "+ CommonUtils2.formatPrice(item.getMarketprice()));//市场价
        helper.addOnClickListener(R.id.ly_baoming);
        helper.addOnClickListener(R.id.lin_view);
    }

}
