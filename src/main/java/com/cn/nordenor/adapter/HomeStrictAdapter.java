/*
 * Fills three-column strict-selection product cells with title, price, sales count and an optional
 * coupon. Each cell's image is forced to a square whose side is computed once from the screen
 * width and loaded as a 300 thumbnail.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class HomeStrictAdapter extends BaseQuickAdapter<HomeClassifyBean.YanxuanBean, BaseViewHolder> {
    private Context context;
    /**
     * Side length in pixels of each square image, computed once in the constructor.
     */
    private final int itemSize;

    public HomeStrictAdapter(Context context) {
        super(R.layout.item_home_strict, null);
        this.context = context;

        // Worked example: (1080 - QMUIDisplayHelper.dp2px(context, 52)) / 3, with 156 subtracted, gives
        // 308.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 26 * 2)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeClassifyBean.YanxuanBean item) {
        // The buy count is turned into a string before formatCount, and the result is wrapped
        // between the sales prefix and the piece-count suffix.
        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_price, "¥" + UiHelper.spanDecimalPartSmall(CommonUtils2.formatPrice((item.getMemberprice()))))
                .setText(R.id.tv_count, "热销" + CommonUtils2.formatCount(item.getBuycount() + "", false) + "件");
        // setVisible switches between VISIBLE and INVISIBLE, so a hidden coupon still keeps its
        // space in the cell.
        if (TextUtils.isEmpty(item.getCoupon())) {
            helper.setVisible(R.id.tv_coupon, false);
        } else {
            helper.setVisible(R.id.tv_coupon, true);
            helper.setText(R.id.tv_coupon, item.getCoupon());
        }

        ImageView main = helper.getView(R.id.iv_goods);
        // The existing params object is changed in place with no setLayoutParams call, so the new
        // size is applied on the view's next layout pass.
        ViewGroup.LayoutParams params = main.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300), main);
    }

}
