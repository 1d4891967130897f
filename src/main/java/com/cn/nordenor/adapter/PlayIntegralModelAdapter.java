/*
 * Shows feature cards in two columns with a fixed aspect ratio. Each card has a title, a subtitle
 * and an action button whose label and text colour come from the item. The first two positions get
 * fixed background images. Clicks on the button and on the whole card are both reported through
 * the child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.IntegralModelBean;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PlayIntegralModelAdapter extends BaseQuickAdapter<IntegralModelBean, BaseViewHolder> {

    private final Context context;
    private final int itemWidth;
    private final int itemHeight;

    public PlayIntegralModelAdapter(Context context) {
        super(R.layout.item_play_integral_model, null);
        this.context = context;
        // Example: a 1080 px wide screen at density 3 gives (1080 - 90) / 2 = 495 px wide, and 495
        // * 245 / 497 rounds down in integer math to 244 px high.
        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 30)) / 2;
        //按497:245的宽高比例
        itemHeight = itemWidth * 245 / 497;
    }


    @Override
    protected void convert(BaseViewHolder helper, IntegralModelBean item) {
        QMUIFrameLayout ly_parent = helper.getView(R.id.ly_parent);
        ly_parent.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        ViewGroup.LayoutParams lp = ly_parent.getLayoutParams();
        lp.height = itemHeight;
        lp.width = itemWidth;

        helper.setText(R.id.tv_title, item.getTitle());
        // The subtitle view ID is taken from another module's R class, so it has to match the ID
        // used in this item layout.
        helper.setText(com.tencent.qcloud.ugckit.R.id.tv_subtitle, item.getSubTitle());
        QMUIRoundButton tv_todo = helper.getView(R.id.tv_todo);
        tv_todo.setChangeAlphaWhenPress(true);
        tv_todo.setText(item.getButtonTitle());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // item's button colour must be in a form such as "#RRGGBB".
        tv_todo.setTextColor(Color.parseColor(item.getButtonTextColor()));
        // Only positions 0 and 1 have a background assigned here; later positions get no
        // setImageResource call.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setImageResource(R.id.iv_bg, R.drawable.ic_integral_bg_turn);
                break;
            case 1:
                helper.setImageResource(R.id.iv_bg, R.drawable.ic_integral_bg_mall);
                break;
        }

        helper.addOnClickListener(R.id.tv_todo, R.id.ly_parent);
    }
}
