/*
 * Binds home product cards laid out two per row. itemSize is computed once from the screen width
 * and used to make every image square. convert rounds the card corners, fills title, price and
 * memo, toggles strike-through on the memo, and loads a 300 thumbnail built by
 * UrlUtils.buildImageUrl through the Glide helper. It also shows or hides the cart and video
 * icons. Taps on the cart icon are forwarded through the child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ShopHomeGoodsAdapter extends BaseQuickAdapter<ShopHomeProductBean.ListBean, BaseViewHolder> {
    private Context context;
    private final int itemSize;

    public ShopHomeGoodsAdapter(Context context) {
        super(R.layout.item_shophome_goods, null);
        this.context = context;
        // Example: a 1080 px screen at density 3 (18dp = 54 px) gives (1080 - 54) / 2 = 513 px per
        // side, with integer division dropping the half pixel.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 18)) / 2;
    }    

    @Override
    protected void convert(BaseViewHolder holder, ShopHomeProductBean.ListBean bean) {
        QMUILinearLayout ly_parent = holder.getView(R.id.ly_parent);
        ly_parent.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        holder.setText(R.id.tv_title, bean.getProductname());
        holder.setText(R.id.price, "¥ " + CommonUtils2.formatPrice(bean.getMemberprice()));

        TextView amount = holder.getView(R.id.amount);
        //是否显示删除线
        if (bean.isOriginalprice()) {
            // setFlags replaces the whole paint flag set rather than adding to it, so each branch
            // fully resets whatever state a recycled view carried from its previous item.
            amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            amount.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        // A null or empty memo becomes "", so a recycled view does not keep the previous text.
        amount.setText(TextUtils.isEmpty(bean.getMemo()) ? "" : bean.getMemo());
        ImageView iv_goods = holder.getView(R.id.iv_goods);
        ViewGroup.LayoutParams mLayoutParams = iv_goods.getLayoutParams();
        // The existing params object is changed in place to a square of itemSize. No
        // setLayoutParams call follows.
        mLayoutParams.height = itemSize;
        mLayoutParams.width = itemSize;
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(bean.getPicurl(), AppConstants.ossThumb300), iv_goods);
        //如果skucount 大于1 加号隐藏， 反之显示
        if (bean.getSkucount() > 1) {
            holder.setGone(R.id.iv_shopcar,false);
        }else{
            holder.setGone(R.id.iv_shopcar,true);
        }

        holder.addOnClickListener(R.id.iv_shopcar);
        //展示视频小标志
        if (TextUtils.isEmpty(bean.getVideo_url())) {
            holder.setGone(R.id.iv_tag_video, false);//默认隐藏
        } else {
            holder.setGone(R.id.iv_tag_video,true);
        }
    }
}
