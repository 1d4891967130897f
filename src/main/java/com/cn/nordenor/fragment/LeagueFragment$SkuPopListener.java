package com.cn.nordenor.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.LeagueSkuAdapter;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.view.CommonPopWindow;
import com.shehuan.niv.NiceImageView;

    /**
     * Binds the popup's views into the fragment's fields and wires up its buttons. mode 1 means
     * editing and any other value means signing up. bean is the product the popup was opened for,
     * and it is what submit sends.
     */
    class LeagueFragment$SkuPopListener implements CommonPopWindow.ViewClickListener {

        final LeagueFragment fragment;
        final int mode;
        final GroupBookingBean.ListBean bean;

        LeagueFragment$SkuPopListener(LeagueFragment fragment, final int mode, final GroupBookingBean.ListBean bean) {
            this.fragment = fragment;
            this.mode = mode;
            this.bean = bean;
        }

        @Override
        public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
            // Only the SKU popup layout is bound; any other layout leaves the fragment's fields
            // untouched.
            if (layoutResId == R.layout.layout_league_sku_pop) {
                fragment.productImage = (NiceImageView) view.findViewById(R.id.pop_img);
                fragment.productTitle = (TextView) view.findViewById(R.id.pop_tvTitle);
                fragment.marketPriceText = (TextView) view.findViewById(R.id.poptvshichangPrice);
                fragment.memberPriceText = (TextView) view.findViewById(R.id.poptvPrice);

                RecyclerView skuRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
                skuRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                // The adapter is built over fragment.skuList itself, so clearing and refilling
                // that list in openSkuEditor changes this adapter's rows.
                fragment.skuAdapter = new LeagueSkuAdapter(R.layout.layout_league_sku_pop_recy_item, fragment.skuList, fragment.getContext());
                fragment.submitText = (TextView) view.findViewById(R.id.tvWangcheng);
                skuRecyclerView.setAdapter(fragment.skuAdapter);

                fragment.skuAdapter.setOnItemChildClickListener(new LeagueFragment$SkuPopListener$RatioEditClickListener(this));

                // openSkuEditor sets the same label again for the same mode.
                if (mode == 1) {//修改
                    fragment.submitText.setText("保存修改");
                } else {
                    fragment.submitText.setText("报名");
                }

                view.findViewById(R.id.tvWangcheng).setOnClickListener(new LeagueFragment$SkuPopListener$SubmitClickListener(this));
                view.findViewById(R.id.img_cha).setOnClickListener(new LeagueFragment$SkuPopListener$CloseClickListener(this));//关闭

                fragment.couponPriceEdit = (EditText) view.findViewById(R.id.tv_coupon_price);  //优惠券
                view.findViewById(R.id.btn_edit_coupon).setOnClickListener(new LeagueFragment$SkuPopListener$CouponEditClickListener(this));
            }
        }

    }
