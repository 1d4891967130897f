/*
 * Binds each shop search result into a card with the shop's avatar, name, badges and up to three
 * product thumbnails. The constructor fixes one thumbnail height from the screen width, and
 * convert applies it to all three image views on every bind. Shop details come from the first
 * shopinfo entry, and thumbnails come from prolist in order. Taps on the three thumbnails are
 * reported through the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class SearchResultShopAdapter extends BaseQuickAdapter<DailyGoodShopListBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * One third of the screen width after 24dp of margins. For example, a 1080px screen at density
     * 3 gives (1080 - 72) / 3 = 336px, which is then used as each thumbnail's height.
     */
    private final int imageHeight;

    public SearchResultShopAdapter(Context context) {
        // No initial list is passed; rows are supplied later through the adapter's data-setting
        // calls.
        super(R.layout.layout_searsh_result_shop_recy_item, null);
        this.context = context;
        imageHeight = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 24)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyGoodShopListBean.ListBean item) {
        QMUILinearLayout lyParent = holder.getView(R.id.ly_parent);
        lyParent.setRadius(QMUIDisplayHelper.dp2px(context, 10));
        // Only the first shopinfo entry is read, so every item needs a non-empty shopinfo list.
        DailyGoodShopListBean.ListBean.ShopinfoBean shopInfoBeanX = item.getShopinfo().get(0);
        List<DailyGoodShopListBean.ListBean.ProlistBean> listX = item.getProlist();
        // The flag passed for lin_bg is true only for the row at adapter position 0.
        if (holder.getAdapterPosition() == 0) {
            holder.setGone(R.id.lin_bg, true);
        } else {
            holder.setGone(R.id.lin_bg, false);
        }
        ImageView imgHead = holder.getView(R.id.img_head);

        ImageView ivLeft = holder.getView(R.id.img_left);
        ivLeft.getLayoutParams().height = imageHeight;
        ImageView ivTop = holder.getView(R.id.img_top);
        ivTop.getLayoutParams().height = imageHeight;
        ImageView ivBt = holder.getView(R.id.img_bt);
        ivBt.getLayoutParams().height = imageHeight;

        String picurl = shopInfoBeanX.getPicurl();
        if (!TextUtils.isEmpty(picurl)) {
            // The 100 thumbnail suffix is appended before the path is turned into a full URL. An
            // empty picurl skips loading and shows the default head drawable.
            GlideImageUtils.loadImage(context, UrlUtils.toOssUrl(picurl + AppConstants.ossThumb100), imgHead, R.drawable.img_head_moren);
        } else {
            imgHead.setImageResource(R.drawable.img_head_moren);
        }

        // Slots fill from prolist by index. The left slot takes the first product with the larger
        // 500 suffix, and the top and bottom slots take the second and third with 200. With fewer
        // products, the remaining slots get an empty URL.
        GlideImageUtils.loadGifOrImage(context, listX.size() >= 1 ? UrlUtils.toOssUrl(listX.get(0).getPicurl() + AppConstants.ossThumb500) : "", ivLeft);
        GlideImageUtils.loadGifOrImage(context, listX.size() >= 2 ? UrlUtils.toOssUrl(listX.get(1).getPicurl() + AppConstants.ossThumb200) : "", ivTop);
        GlideImageUtils.loadGifOrImage(context, listX.size() >= 3 ? UrlUtils.toOssUrl(listX.get(2).getPicurl() + AppConstants.ossThumb200) : "", ivBt);

        holder.setText(R.id.shopName, shopInfoBeanX.getShopName());
        holder.addOnClickListener(R.id.img_left);
        holder.addOnClickListener(R.id.img_top);
        holder.addOnClickListener(R.id.img_bt);

        // Badge flags: the brand tag follows shop type 3, certification follows state "2", VIP
        // follows a VIP value above zero, and the deposit icon follows money above zero.
        if (shopInfoBeanX.getShopType() == 3) {
            holder.setGone(R.id.tvPingPai, true);
        } else {
            holder.setGone(R.id.tvPingPai, false);
        }
        // State is trimmed so that spaces around "2" still match, and it must be non-null.
        if ("2".equals(shopInfoBeanX.getState().trim())) {
            holder.setGone(R.id.img_renzheng, true);
        } else {
            holder.setGone(R.id.img_renzheng, false);
        }

        if (shopInfoBeanX.getVIP() > 0) {
            holder.setGone(R.id.img_vip, true);
        } else {
            holder.setGone(R.id.img_vip, false);
        }

        if (shopInfoBeanX.getMoney() > 0) {
            holder.setGone(R.id.img_baozhengjin, true);
        } else {
            holder.setGone(R.id.img_baozhengjin, false);
        }
    }

}
