/*
 * Binds recommended flash-sale products as small tiles. Each tile shows the member price with a
 * smaller decimal part, and a thumbnail whose height comes from a width fixed in the constructor.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class SeckRecommendAdapter extends BaseQuickAdapter<SeckillProductListBean,BaseViewHolder> {
    private final Context context;
    private final int imageSize;

    public SeckRecommendAdapter(Context context) {
        super(R.layout.item_seckill_recommend, null);
        this.context = context;
        // A quarter of the screen width less 56dp. For example, (1080 - 168) / 4 = 228px at
        // density 3.
        imageSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 56))/4;
    }

    @Override
    protected void convert(BaseViewHolder holder, SeckillProductListBean item) {
        double memberprice = item.getMemberprice();
        String picurl = item.getPicurl();
        // The price is formatted first, and then UiHelper styles the part after the decimal point
        // smaller.
        holder.setText(R.id.tv_price, UiHelper.spanDecimalPartSmall(""+CommonUtils2.formatPrice(memberprice)));
        ImageView iv_img = holder.getView(R.id.iv_good);
        iv_img.getLayoutParams().height = imageSize;
        // An empty picurl passes an empty URL instead of appending the 200 thumbnail suffix to
        // nothing.
        GlideImageUtils.loadGifOrImage(context, !TextUtils.isEmpty(picurl) ? UrlUtils.toOssUrl(picurl + AppConstants.ossThumb200) : "",iv_img);
    }
}
