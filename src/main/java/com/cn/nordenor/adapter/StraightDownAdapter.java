/*
 * Binds "new product price drop" cards: a looping image banner with a "page/total" counter,
 * prices, and a buy button whose label depends on whether a coupon is present. Banner taps open
 * ProductdetailsActivity for the card's product. The buy button and banner clicks are also sent on
 * to the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class StraightDownAdapter extends BaseQuickAdapter<StraightDownBean.ProductlistBean, BaseViewHolder> {

    private final Context context;
    private final int bannerHeight;

    public StraightDownAdapter(Context context) {
        super(R.layout.item_straight_down, null);
        this.context = context;

        int screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        // Screen width minus 20 dp, used as the banner container's height. For example, 1080 px at
        // density 3 gives 1020 px.
        bannerHeight = screenWidth - QMUIDisplayHelper.dp2px(context, 20);
    }

    @Override
    protected void convert(BaseViewHolder holder, StraightDownBean.ProductlistBean item) {
        QMUILinearLayout parent = holder.getView(R.id.ly_parent);
        parent.setRadius(QMUIDisplayHelper.dp2px(context, 10));
        // 设置Banner图片
        List imageList = item.getImglist();
        TextView tvYeshu = holder.getView(R.id.tv_yeshu);
        // The counter starts at the first page. It is reset on every bind, because the banner gets
        // its pages again on every bind.
        tvYeshu.setText("1/" + imageList.size());
        // The title is fixed text and does not come from the bean.
        holder.setText(R.id.tv_title, "好茶上新礼 新品直降");
        // 设置Banner高度
        FrameLayout lyBanner = holder.getView(R.id.ly_banner);
        lyBanner.getLayoutParams().height = bannerHeight;
        ConvenientBanner banner = holder.getView(R.id.banner);
        // Loop mode lets paging go from the last image back to the first.
        banner.setCanLoop(true);
        banner.setPages(new CBViewHolderCreator<ProductBannerHolder2>() {
            @Override
            public ProductBannerHolder2 createHolder() {
                return new ProductBannerHolder2(context);
            }
        }, imageList).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Integer addition happens before the string is joined: position 2 of 5 images
                // gives 3 + "/" + 5 = "3/5".
                String posName = position + 1 + "/" + imageList.size();
                tvYeshu.setText(posName);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The product is looked up through the holder's layout position at tap time. The
                // banner page index is not used, so every page opens the same product.
                StraightDownBean.ProductlistBean bean = getData().get(holder.getLayoutPosition());
                int id = bean.getId();
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
        holder.setText(R.id.tv_product_name, item.getProductname())
                .setText(R.id.tv_price, CommonUtils2.formatPrice(item.getMemberprice()))
                .setText(R.id.tv_old_price, "¥" + CommonUtils2.formatPrice(item.getMarketprice()));
        // 中划线
        TextView tvOldPrice = holder.getView(R.id.tv_old_price);
        // setFlags replaces all flags, so anti-aliasing is set together with the strike-through.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // 优惠券和优惠金额
        QMUIRelativeLayout ly_coupon = holder.getView(R.id.ly_coupon);
        // Corner radius for the coupon box is 5 dp.
        ly_coupon.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        StraightDownBean.ProductlistBean.CouponBean couponBean = item.getCoupon();

        QMUIRoundButton btnBuy = holder.getView(R.id.btn_buy);
        btnBuy.setChangeAlphaWhenPress(true);

        // With no coupon, the box is hidden and the button shows plain text. Otherwise the coupon
        // price fills both the box and the button label.
        if (couponBean == null) {
            ly_coupon.setVisibility(View.GONE);
            btnBuy.setText("去购买");
        } else {
            ly_coupon.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_min_price, CommonUtils2.formatPrice(couponBean.getPrice()));
            btnBuy.setText("去购买 立减" + CommonUtils2.formatPrice(couponBean.getPrice()) + "元");
        }

        // Sends both views to the adapter's OnItemChildClickListener in addition to the banner's
        // own item listener.
        holder.addOnClickListener(R.id.btn_buy, R.id.banner);
    }
}
