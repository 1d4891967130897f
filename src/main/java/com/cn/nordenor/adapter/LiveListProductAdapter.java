/*
 * Binds product tiles under a live room. Each tile has a fixed height of half the available width,
 * a product image and a price. When the room's product total exceeds maxShownCount, the tile at
 * the last shown slot is covered by a mask showing the total instead of its price. babyCount comes
 * from the caller, not from the adapter's data, so the mask can show a total larger than the list.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public class LiveListProductAdapter extends BaseQuickAdapter<LiveListBean.ListBean.ProductsBean, BaseViewHolder> {

    private final Context context;
    /**
     * The width is supplied by the caller and is read only in the constructor to derive itemSize.
     */
    private final int screenWidth;
    private final int itemSize;
    private final int babyCount;
    /**
     * This field is not reassigned anywhere in the class, so the mask always sits at position 1.
     */
    private int maxShownCount = 2;

    public LiveListProductAdapter(Context context, int screenWidth, int babyCount) {
        super(R.layout.item_live_list_product, null);
        this.context = context;
        this.screenWidth = screenWidth;
        this.babyCount = babyCount;
        // With screenWidth 1080 and density 3, the tile height is (1080 - 90) / 2 = 495px.
        itemSize = (screenWidth - QMUIDisplayHelper.dp2px(context, 30)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.ListBean.ProductsBean item) {
        int position = helper.getLayoutPosition();

        QMUIFrameLayout parent = helper.getView(R.id.ly_parent);
        parent.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        // Only the height is set here, and the width comes from the item layout.
        layoutParams.height = itemSize;

        ImageView imageView = helper.getView(R.id.iv_product);

        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb100), imageView);

        TextView priceView = helper.getView(R.id.tv_price);
        FrameLayout maskLayout = helper.getView(R.id.ly_mask);
        TextView babyCountView = helper.getView(R.id.tv_baby_count);

        // With 5 products, position 1 shows the mask with "5" above the label and hides its price.
        // In this branch, the other positions hide the mask and show their own price.
        if (babyCount > maxShownCount) {
            // Positions other than maxShownCount - 1 get the plain price tile here. If the data
            // holds more rows than maxShownCount, the extra rows also render as plain price tiles.
            if (position == maxShownCount - 1) {
                maskLayout.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
                babyCountView.setText(babyCount + "\n宝贝");
            } else {
                maskLayout.setVisibility(View.GONE);
                priceView.setVisibility(View.VISIBLE);
                priceView.setText("¥" + CommonUtils2.formatPrice(item.getPrice()));
            }
        } else {
            // With a total of 2 or fewer, no tile is masked, and every tile shows its own price.
            maskLayout.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
            priceView.setText("¥" + CommonUtils2.formatPrice(item.getPrice()));
        }
    }
}
