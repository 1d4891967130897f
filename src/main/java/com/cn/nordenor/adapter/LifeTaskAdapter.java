/*
 * Binds task rows. Each row shows a subtitle followed by a second subtitle in blue, then a title,
 * progress text and a local image resource. The action button's look depends on row position
 * rather than on a field of the item. Row 0 is a sign-in button whose label follows the status,
 * and row 1 is a "go complete" button. Positions past 1 fall through the switch and change nothing
 * on the button. Button taps are routed to the adapter's child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ChaDianLifeBean;
import com.cn.nordenor.utils.SpanTextBuilder;

public class LifeTaskAdapter extends BaseQuickAdapter<ChaDianLifeBean.TaskBean, BaseViewHolder> {

    private final Context context;

    public LifeTaskAdapter(Context context) {
        super(R.layout.item_life_task, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChaDianLifeBean.TaskBean item) {

        // Layout position decides the button style, so reordering the data moves the styles with
        // it.
        int position = helper.getLayoutPosition();
        int status = item.getStatus();

        helper.setText(R.id.tv_task,
                SpanTextBuilder.of(context, item.getSubTitle())
                        .append(item.getSsubTitle())
                        .setForegroundColor(context.getResources().getColor(R.color.color_419eff))
                        .build())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_progress, item.getProgress());
        ImageView imageView = helper.getView(R.id.iv_logo);
        imageView.setImageResource(item.getImgRes());
        Button btn = helper.getView(R.id.btn);
        switch (position) {
            case 0:
                // Any status above zero shows the signed-in label, while zero or a negative value
                // shows the sign-in label.
                if (status > 0) {
                    btn.setText("已签到");
                } else {
                    btn.setText("签到");
                }
                btn.setBackgroundResource(R.drawable.shape_theme_red);
                btn.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
                break;
            case 1:
                btn.setText("去完成 >");
                btn.setBackgroundResource(R.drawable.shape_stroke_blue);
                btn.setTextColor(context.getResources().getColor(R.color.color_419eff));
                break;
        }
        // Registers the button with BaseQuickAdapter's child click callback, so the host handles
        // the tap with the row position.
        helper.addOnClickListener(R.id.btn);
    }
}
