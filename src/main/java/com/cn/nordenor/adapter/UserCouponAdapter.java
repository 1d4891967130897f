/*
 * Binds one coupon group per row: a shadowed card with the shop name and logo, plus a nested list
 * of that group's coupons rendered by UserCouponItemAdapter. The group's shop number is handed to
 * the nested adapter, so its use buttons and the enter-shop link open the same shop page.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.bean.UserCouponModel;
import com.cn.nordenor.utils.ImageLoader;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class UserCouponAdapter extends BaseQuickAdapter<UserCouponModel.DataBean, BaseViewHolder> {
    private Context context;

    public UserCouponAdapter(int layoutResId, List<UserCouponModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder holder, UserCouponModel.DataBean item) {
        QMUILinearLayout layout = ((QMUILinearLayout) holder.getView(R.id.ly_parent));
        // Gives the card rounded 5 dp corners with shadow elevation 1 and alpha 0.4.
        layout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5), 1, 0.4f);
        holder.setText(R.id.tvShopName, item.getShopname());
        // Shop id 0 marks a group with no shop to open, so the app icon is used as the logo and
        // the enter-shop link is hidden.
        if (item.getShopid() == 0) {//平台优惠券
            NiceImageView imageView = holder.getView(R.id.img_head);
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher_nordenor));
            holder.setGone(R.id.tvJinDian, false);
        } else {
            ImageLoader.loadThumbnailImage(context, (NiceImageView) holder.getView(R.id.img_head), "https://chadian-img.oss-cn-shanghai.aliyuncs.com/", item.getPicurl(), ImageLoader.SIZE_100);
            holder.setGone(R.id.tvJinDian, true);
        }
        // A new layout manager and nested adapter are created on each bind, so a recycled row
        // never shows the previous group's coupons.
        RecyclerView recyclerView = holder.getView(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        List<UserCouponModel.DataBean.ListBean> list = item.getList();
        UserCouponItemAdapter adapter = new UserCouponItemAdapter(R.layout.layout_user_coupon_recy_item, list, context, item.getShopno());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        holder.getView(R.id.tvJinDian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopHomeActivity.class);
                // The concatenation passes the shop number as a String extra under "shopNo", the
                // same key the nested adapter uses.
                intent.putExtra("shopNo", "" + item.getShopno());
                context.startActivity(intent);
            }
        });
    }
}
