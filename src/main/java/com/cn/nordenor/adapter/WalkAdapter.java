/*
 * Binds each StraightDownBean.ProductlistBean to an item_walk card. The card shows a looping
 * ConvenientBanner of product images with a "current/total" page counter, the title, name, member
 * price and buyer count, an optional coupon strip, the first review and a favourite icon. The
 * banner height is computed once in the constructor and applied on every bind. Banner image taps
 * open ProductdetailsActivity directly, while the other listed buttons go to the adapter's
 * child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

import java.util.List;

public class WalkAdapter extends BaseQuickAdapter<StraightDownBean.ProductlistBean, BaseViewHolder> {

    private final int bannerHeight;
    private final Context context;

    public WalkAdapter(Context context) {
        super(R.layout.item_walk, null);
        this.context = context;
        // getScreenWidth(context) less dp2px(context, 20). For example, 1080 and 60 give a
        // banner height of 1020.
        bannerHeight = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 20);
    }

    @Override
    protected void convert(BaseViewHolder holder, StraightDownBean.ProductlistBean item) {
        QMUILinearLayout parent = holder.getView(R.id.ly_parent);
        parent.setRadius(QMUIDisplayHelper.dp2px(context, 10));
        List imgList = item.getImglist();
        TextView tvYeshu = holder.getView(R.id.tv_yeshu);
        // The counter restarts at page 1 on every bind: a list of 4 images shows "1/4" until
        // onPageSelected updates it.
        tvYeshu.setText("1/" + imgList.size());
        holder.setText(R.id.tv_title, "好茶上新礼 新品直降");

        FrameLayout lyBanner = holder.getView(R.id.ly_banner);
        ViewGroup.LayoutParams layoutParams = lyBanner.getLayoutParams();
        layoutParams.height = bannerHeight;
        ConvenientBanner banner = holder.getView(R.id.banner);
        banner.setCanLoop(true);
        banner.setPages(
                new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ProductBannerHolder2>() {
                    @Override
                    public ProductBannerHolder2 createHolder() {
                        return new ProductBannerHolder2(context);
                    }
                },
                imgList)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // position is zero-based, and position + 1 is added as integers before the
                        // concatenation, so the third page of 4 shows "3/4".
                        String s = position + 1 + "/" + imgList.size();
                        tvYeshu.setText(s);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The product id comes from the row's layout position rather than the banner
                // position, so every image in one card opens the same product.
                int id = getData().get(holder.getLayoutPosition()).getId();
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
        holder.setText(R.id.tv_product_name, item.getProductname())
                .setText(R.id.tv_price, CommonUtils2.formatPrice(item.getMemberprice()))
                .setText(R.id.tv_pay, item.getBuycount() + "人付款");

        QMUIRelativeLayout llyCoupon = holder.getView(R.id.ly_coupon);
        llyCoupon.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        StraightDownBean.ProductlistBean.CouponBean coupon = item.getCoupon();
        // A missing coupon takes the strip out of layout with GONE; otherwise the strip is shown
        // with the coupon's formatted price.
        if (coupon == null) {
            llyCoupon.setVisibility(View.GONE);
        } else {
            llyCoupon.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_min_price, CommonUtils2.formatPrice(coupon.getPrice()));
        }


        List<ProductDetailBean.DataBean.PingjiaListBean> pingjiaList = item.getPingjia_list();
        if (pingjiaList != null && pingjiaList.size() > 0) {
            // setGone(id, true) makes the view visible and false sets it GONE, so the goods text
            // of the first review shows only when the list is non-empty.
            holder.setGone(R.id.tv_pj, true);
            holder.setText(R.id.tv_pj, pingjiaList.get(0).getContent_goods());
        } else {
            holder.setGone(R.id.tv_pj, false);
        }

        holder.addOnClickListener(R.id.banner,
                R.id.btn_detail,
                R.id.tv_to_shop,
                R.id.ly_collection,
                R.id.tv_add_shopcar,
                R.id.tv_buy
        );

        // is_favorite 0 shows the unselected icon, and any other value shows the selected one.
        holder.setImageResource(R.id.img_shang_shouchang, item.getIs_favorite() == 0 ? R.drawable.img_u_collect_nol : R.drawable.img_u_collect_sel);

    }
}
