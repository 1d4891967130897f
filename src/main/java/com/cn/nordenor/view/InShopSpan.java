/*
 * Clickable text span that, when tapped, starts ShopHomeActivity with the stored shop number as
 * the "shopNo" extra, and draws its text in the black_666666 color resource without an underline.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ShopHomeActivity;

public class InShopSpan extends ClickableSpan {
    private Context context;
    private String shopno;

    public InShopSpan(Context context, String shopno) {
        this.context = context;
        this.shopno = shopno;
    }

    @Override
    public void onClick(View widget) {

        Intent intent = new Intent(context, ShopHomeActivity.class);
        intent.putExtra("shopNo", shopno);
        context.startActivity(intent);

    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent call applies the default link styling first, so the color and underline
        // settings after it replace that styling.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.black_666666));
        //取消下划线
        ds.setUnderlineText(false);
    }
}
