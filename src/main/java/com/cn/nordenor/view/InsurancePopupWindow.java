/*
 * A bottom popup that shows freight insurance details for one shop bean. The constructor builds a
 * CommonPopWindow from layout_insurance_popu and fills it through initView when the builder hands
 * back that layout's view. If the seller provides the insurance, only a seller-gift title is
 * shown. Otherwise a user section shows the title, formatted price, description and a check icon.
 * Tapping the check flips the bean's user selection in place and reports the bean to the
 * OnFinishListener at once. The confirm button reports it again and closes the popup.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderSubmitModle;
import com.cn.nordenor.utils.CommonUtils;

/**
 * 运费险弹窗
 */
public class InsurancePopupWindow implements View.OnClickListener {
    private final OrderSubmitModle.DataBean.ShopsBean shopsBean;
    private CommonPopWindow affirmPop;
    private OnFinishListener onFinishListener;
    private ImageView ivCheck;
    private final Context context;

    public InsurancePopupWindow(Context context, OrderSubmitModle.DataBean.ShopsBean shopsBean) {
        this.context = context;
        this.shopsBean = shopsBean;
        affirmPop = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_insurance_popu)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())//背景
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                        // The callback also carries a layout id, and views are wired up only for
                        // this popup's own layout.
                        if (layoutResId == R.layout.layout_insurance_popu) {
                            initView(view);
                        }
                    }
                })
                .build(context);
    }

    private void initView(View view) {
        // With no bean, the popup shows its raw layout with no click listeners attached, so
        // ivCheck stays null and onClick is never reached.
        if (shopsBean == null) {
            return;
        }
        View layout_shop = view.findViewById(R.id.ly_shop);
        TextView tv_shop_title = view.findViewById(R.id.tv_insurance_title_shop);

        View layout_user = view.findViewById(R.id.ly_user);
        TextView tv_user_title = view.findViewById(R.id.tv_insurance_title);
        TextView tv_user_price = view.findViewById(R.id.tv_insurance_price);
        ivCheck = view.findViewById(R.id.iv_check);
        ivCheck.setOnClickListener(this);
        TextView tv_user_RN = view.findViewById(R.id.tv_insurance_sub_title);
        // The seller-provided case hides the user section and description and puts a fixed
        // seller-gift prefix before the insurance title.
        if (shopsBean.isIsfreightinsurance()) {
            layout_shop.setVisibility(View.VISIBLE);
            layout_user.setVisibility(View.GONE);
            tv_user_RN.setVisibility(View.GONE);

            StringBuilder sb = new StringBuilder();
            sb.append("卖家赠送，")
                    .append(shopsBean.getFreightinsurance_title());
            tv_shop_title.setText(sb.toString());
        } else {
            layout_shop.setVisibility(View.GONE);
            layout_user.setVisibility(View.VISIBLE);
            tv_user_RN.setVisibility(View.VISIBLE);

            tv_user_title.setText(shopsBean.getFreightinsurance_title());
            // The price is formatted as money and then passed through spanDecimalPart, both from
            // CommonUtils, before display.
            tv_user_price.setText(CommonUtils.spanDecimalPart(CommonUtils.formatMoney(shopsBean.getFreightinsurance())));
            tv_user_RN.setText(shopsBean.getFreightinsurance_desc());
            // The icon reflects the bean's current selection, so reopening the popup shows the
            // earlier choice.
            ivCheck.setImageResource(shopsBean.isUserSelInsurance() ? R.drawable.sel_check : R.drawable.sel_nor);

        }

        view.findViewById(R.id.tv_sure).setOnClickListener(this);

        view.findViewById(R.id.iv_close).setOnClickListener(this);

    }

    public void dismiss() {
        // This closes the popup only when it is showing, and it closes through the static
        // CommonPopWindow.dismiss rather than this instance's window.
        if (affirmPop != null && affirmPop.getPopupWindow().isShowing()) {
            CommonPopWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Closing does not call the listener; any toggle made earlier has already been
                // reported.
                affirmPop.getPopupWindow().dismiss();
                break;
            case R.id.tv_sure:
                if (onFinishListener != null) {
                    onFinishListener.onFinish(shopsBean);
                }
                affirmPop.getPopupWindow().dismiss();

                break;
            case R.id.iv_check:
                // The toggle changes the caller's bean directly and leaves the popup open.
                shopsBean.setUserSelInsurance(!shopsBean.isUserSelInsurance());
                ivCheck.setImageResource(shopsBean.isUserSelInsurance() ? R.drawable.sel_check : R.drawable.sel_nor);
                if (onFinishListener != null) {
                    onFinishListener.onFinish(shopsBean);
                }
                break;

        }
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        void onFinish(OrderSubmitModle.DataBean.ShopsBean shopsBean);
    }

    public void show(View view) {
        if (affirmPop != null) {
            // The popup is anchored at the bottom relative to the given view, and only after the
            // constructor has built it.
            affirmPop.showAsBottom(view);
        }
    }
}
