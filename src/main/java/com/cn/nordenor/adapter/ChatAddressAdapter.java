/*
 * Shows delivery addresses in an adapter whose base class supports item dragging. Each row has the
 * consignee, the phone, the area plus street address, and a check icon driven by the item's is_cb
 * flag; the item body is a child-click target.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.AddRessListModel;

import java.util.List;

public class ChatAddressAdapter extends BaseItemDraggableAdapter<AddRessListModel.DataBean, BaseViewHolder> {

    public ChatAddressAdapter(int layoutResId, List<AddRessListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddRessListModel.DataBean item) {
        helper.setText(R.id.tvName,item.getConsignee());
        helper.setText(R.id.tvPhone,item.getMobile());
        // The area name and the detailed address are joined on one line with three spaces between
        // them.
        helper.setText(R.id.tvRess,item.getAreaname()+ "   "+item.getAddress());
        helper.addOnClickListener(R.id.lin_item);
        // The icon is read from is_cb on every bind, so changing the flag and notifying the
        // adapter redraws the selection.
        helper.setImageResource(R.id.iv_check ,item.isIs_cb() ?  R.drawable.sel_check :  R.drawable.sel_nor);

    }
}
