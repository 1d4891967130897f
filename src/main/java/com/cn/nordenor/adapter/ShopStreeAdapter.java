/*
 * Binds each shop-street entry to the item_shop_street layout. It loads the shop picture with a
 * default drawable as fallback, fills in the name and description, shows a distance label only
 * when both the shop and the user have a location, and shows the brand tag for shop type 3. Taps
 * on the navigation area and on the whole row are registered as child clicks, so the host list
 * handles them through the base adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopStreetModel;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.UserPrefs;
import com.shehuan.niv.NiceImageView;

import java.text.DecimalFormat;

/**
 * 店铺街
 */
public class ShopStreeAdapter extends BaseQuickAdapter<ShopStreetModel.DataBean.ListBean, BaseViewHolder> {
    private boolean showNavigation;
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ShopStreetModel.DataBean.ListBean item) {
        NiceImageView niv = helper.getView(R.id.img);
        String domain = "https://img.shop.example/";
        // The context is taken from the bound item view on every bind, because the constructor
        // receives none.
        context = helper.itemView.getContext();
        ImageLoader.loadImageWithFallback(context, niv, domain, item.getPicurl(), ImageLoader.SIZE_300, R.drawable.img_head_moren);

        //是否显示导航等
        helper.setGone(R.id.lin_daohang, showNavigation);

        helper.setText(R.id.tv_name,item.getShopName());
        helper.setText(R.id.tv_des,item.getShopDescript());
        double distance = item.getDistance();
        // The distance label needs a non-zero latitude and longitude on the shop and a non-empty
        // stored user latitude; otherwise it is hidden.
        if (item.getLat() != 0 && item.getLng() != 0 && !UserPrefs.getLatitude().equals("")) {
            helper.setGone(R.id.juli, true);
            // Distance is in kilometres: under 1 km it is shown as whole metres, truncated (0.4567
            // gives 456 米), and from 1 km upward with two decimals (2.5 gives 2.50 公里).
            if (distance < 1.0) {
                int jul = (int) (distance * 1000);
                helper.setText(R.id.juli, "距离 " + jul + " 米");
            } else {
                DecimalFormat df   = new DecimalFormat("#0.00");
                helper.setText(R.id.juli, "距离 " + df.format(distance) + " 公里");
            }
        } else {
            helper.setGone(R.id.juli, false);
        }

       // Only shop type 3 shows the tv_pinpai tag; any other type hides it.
       if( item.getShopType() == 3){
           helper.setGone(R.id.tv_pinpai, true);
       }else {
           helper.setGone(R.id.tv_pinpai, false);
       }

        helper.addOnClickListener(R.id.lin_daohang);
        helper.addOnClickListener(R.id.lin);
    }

    protected ShopStreeAdapter() {
        super(R.layout.item_shop_street);
    }

}
