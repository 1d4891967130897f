/*
 * Binds search results in two layouts: type 1 is a list row and type 2 a grid card. The type comes
 * from each bean, as `BaseMultiItemQuickAdapter` requires. Both layouts share the title, price,
 * memo and image bindings. Only the grid card also gets a square image sized from the screen width
 * and a rounded parent.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ShopSearchResultAdapter extends BaseMultiItemQuickAdapter<ShopHomeProductBean.ListBean, BaseViewHolder> {

    private Context context;
    private final int itemImageSize;

    public ShopSearchResultAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(1, R.layout.item_shop_search_linear);
        addItemType(2, R.layout.item_shophome_goods);
        // Half of the screen width minus 26dp, one square per grid column. For example, a 1080 px
        // screen at density 3 gives (1080 − 78) / 2 = 501 px.
        itemImageSize=(QMUIDisplayHelper.getScreenWidth(context)- QMUIDisplayHelper.dp2px(context,26))/2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHomeProductBean.ListBean item) {
        helper.setText(R.id.tv_title,item.getProductname());
        helper.setText(R.id.price,"¥ "+ CommonUtils2.formatPrice(item.getMemberprice()));
        TextView amount = helper.getView(R.id.amount);
        // `setFlags` replaces all paint flags, so a true `isOriginalprice` strikes the memo text
        // through, and false leaves only anti-aliasing.
        if (item.isOriginalprice()){
            amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            amount.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        // A null or empty memo shows as blank text.
        amount.setText(TextUtils.isEmpty(item.getMemo())?"":item.getMemo());

        ImageView iv_goods = helper.getView(R.id.iv_goods);
        // Only grid cards (type 2) get the square image size and the 5dp rounded corners. List
        // rows keep their layout's sizes.
        if (helper.getItemViewType()==2){
            ViewGroup.LayoutParams layoutParams = iv_goods.getLayoutParams();
            layoutParams.width = layoutParams.height = itemImageSize;
            QMUILinearLayout parent = helper.getView(R.id.ly_parent);
            parent.setRadius(QMUIDisplayHelper.dp2px(context,5));
        }

        // Loads the 300-size thumbnail variant of the item's picture.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300),iv_goods );

    }
}
