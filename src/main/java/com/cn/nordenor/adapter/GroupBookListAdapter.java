/*
 * Binds group-buy or hot-item product cards in two layouts chosen by each bean's item type. Type 1
 * cards get a discount line, a floor-price label and a coupon button that shows only when the bean
 * has a coupon. Type 2 cards get a square image sized from the screen width and a struck-through
 * market price. The constructor's type argument only picks label wording. All cards first get
 * their title, activity price and a 300-size thumbnail.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class GroupBookListAdapter extends BaseMultiItemQuickAdapter<GroupBookListBean, BaseViewHolder> {
    private final Context context;
    /**
     * Side of the square product image on type 2 cards, fixed once from the screen width at
     * construction.
     */
    private final int itemWidth;
    /**
     * 1 selects the group-buy labels (拼团底价, 拼团价); any other value selects the hot-item labels
     * (爆款底价, 爆款价).
     */
    private final int type;

    public GroupBookListAdapter(Context context, int type) {
        super(null);
        this.context = context;
        this.type = type;
        addItemType(1, R.layout.item_group_list_h);
        addItemType(2, R.layout.item_group_list);
        int screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        // Two cards share the screen width after 26 dp of margins. On a 1080 px screen at density
        // 3, 26 dp is 78 px and each card gets (1080 - 78) / 2 = 501 px; integer division drops
        // any odd pixel.
        itemWidth = (screenWidth - QMUIDisplayHelper.dp2px(context, 26)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupBookListBean group) {
        // A null or empty product name is replaced with an empty string.
        baseViewHolder.setText(R.id.tv_title, TextUtils.isEmpty(group.getProductname()) ? "" : group.getProductname())
                .setText(R.id.tv_price, CommonUtils2.formatPrice(group.getActivityprice()));
        ImageView imageView = baseViewHolder.getView(R.id.iv_goods);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(group.getPicurl(), AppConstants.ossThumb300), imageView);
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                QMUIRelativeLayout relativeLayout = baseViewHolder.getView(R.id.ly_parent);
                // ly_parent is a QMUIRelativeLayout in the type 1 layout and a QMUILinearLayout in
                // the type 2 layout, so each case fetches its own class; both get an 8 dp corner
                // radius and the same shadow.
                relativeLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 8), 2, 0.4f);
                baseViewHolder.addOnClickListener(R.id.ly_buy);
                // The discount is member price minus activity price: 99 and 79 put formatPrice(20)
                // between 直降 and 元.
                baseViewHolder.setText(R.id.tv_coupon, "直降" + CommonUtils2.formatPrice(group.getMemberprice() - group.getActivityprice()) + "元");
                baseViewHolder.setText(R.id.tv_tips, type == 1 ? "拼团底价" : "爆款底价");
                TextView btnView = baseViewHolder.getView(R.id.btn_coupon);
                // Both branches set visibility because a recycled view keeps the previous row's
                // state; a null or empty coupon hides the button.
                if (TextUtils.isEmpty(group.getCoupon())) {
                    btnView.setVisibility(View.GONE);
                }else{
                    btnView.setVisibility(View.VISIBLE);
                    btnView.setText(group.getCoupon());
                }
                break;
            case 2:
                QMUILinearLayout linearLayout = baseViewHolder.getView(R.id.ly_parent);
                linearLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 8), 2, 0.4f);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Changes the image's existing layout params in place to make it an itemWidth
                // square.
                params.width = params.height = itemWidth;
                TextView textView = baseViewHolder.getView(R.id.tv_old_price);
                textView.setText(context.getResources().getString(R.string.m) + CommonUtils2.formatPrice(group.getMarketprice()));
                textView.getPaint().setAntiAlias(true);//抗锯齿
                // setFlags replaces all paint flags, so anti-aliasing is kept only because it is
                // passed again together with strike-through.
                textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                baseViewHolder.setText(R.id.tv_coupon, type == 1 ? "拼团价" : "爆款价");
                break;
        }

    }
}
