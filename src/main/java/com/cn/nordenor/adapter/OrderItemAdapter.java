/*
 * Shows one order-entry tile per item with title, icon and a count badge. badgeMap keeps one badge
 * per layout position, so a rebind only updates the existing badge's number instead of attaching
 * another badge to the view.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.MeOrderItemBean;
import com.cn.nordenor.view.BadgeView.Badge;
import com.cn.nordenor.view.BadgeView.QBadgeView;

import java.util.HashMap;

public class OrderItemAdapter extends BaseQuickAdapter<MeOrderItemBean, BaseViewHolder> {

    private final Context context;
    /**
     * Keyed by layout position; entries are never removed, so a position keeps the badge bound to
     * the view it was first created on.
     */
    private HashMap<Integer, Badge> badgeMap = new HashMap<Integer, Badge>();

    public OrderItemAdapter(Context context) {
        // Starts with no data and uses the fixed order-entry tile layout.
        super(R.layout.item_me_order,null);
        this.context = context;
    }

    private Badge createBadge(Context context, View targetView, int msgCount){

        QBadgeView qBadgeView = new QBadgeView(context);
        // Builds a badge at the target view's top end corner with fixed colors, a 1-unit stroke
        // and 11-size text.
        Badge badge = qBadgeView
                .setBadgePadding(1, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeBackgroundColor(0xffffffff)
                .setBadgeTextColor(0xffe60b0b)
                .stroke(0xffe60b0b, 1, true)
                .setBadgeTextSize(11, true)
                .bindTarget(targetView);
        badge.setBadgeNumber(msgCount);
        return badge;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeOrderItemBean item) {
        // The layout position is the key for reusing this tile's badge.
        int layoutPosition = helper.getLayoutPosition();

        helper.setText(R.id.tv_title,item.getTitle());
        helper.setImageResource(R.id.iv_res,item.getImgRes());
        View view = helper.getView(R.id.ly_item);
        Badge noPayBadge = badgeMap.get(layoutPosition);
        // The first bind at a position creates and stores the badge; later binds only update its
        // number.
        if(null == noPayBadge){
            Badge badge = createBadge(this.context ,view,item.getMsgCount());
            badgeMap.put(layoutPosition,badge);
        }else {
            noPayBadge.setBadgeNumber(item.getMsgCount());
        }
    }
}
