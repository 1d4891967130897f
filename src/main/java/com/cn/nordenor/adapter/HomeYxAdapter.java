/*
 * Shows the recommended-product strip as four-column cells with a price and a square image. The
 * image side is the screen width minus 130dp, divided by 4, and is computed once in the
 * constructor.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class HomeYxAdapter extends BaseQuickAdapter<HomeModel.YxRecommendBean, BaseViewHolder> {
    private final Context context;
    private final int itemSize;

    public HomeYxAdapter(Context context) {
        super(R.layout.item_home_yx, null);
        this.context = context;

        // Worked example: (1080 - QMUIDisplayHelper.dp2px(context, 130)) / 4; with 390 subtracted that is
        // 172.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 130)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.YxRecommendBean item) {
        // The price is the formatted member price with a yen prefix, with no smaller decimal part
        // as in other home adapters.
        helper.setText(R.id.tv_price, "¥" + CommonUtils2.formatPrice(item.getMemberprice()));
        ImageView imageView = helper.getView(R.id.iv_product);
        // Both width and height are set to itemSize so every image is square whatever its source
        // proportions.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = itemSize;
        lp.height = itemSize;
        // This getView call finds the same cached view as the one held in imageView above.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), (ImageView) helper.getView(R.id.iv_product));
    }
}
