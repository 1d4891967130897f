/*
 * Lists MoneyBean amounts as selectable chips in item_money cells.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.MoneyBean;

public class MoneyAdapter extends BaseQuickAdapter<MoneyBean, BaseViewHolder> {

    public MoneyAdapter() {
        super(R.layout.item_money, null);
    }

    /**
     * With 6 items, position 5 shows 自定义金额 whatever its money value, and the others show money
     * plus 元. isSel picks the red-stroke background, otherwise the e5 one.
     */
    @Override
    protected void convert(BaseViewHolder helper, MoneyBean item) {
        //最后一项显示为自定义金额
        helper.setText(R.id.textview, helper.getLayoutPosition() == getData().size() - 1 ? "自定义金额" : (item.getMoney() + "元"))
                .setBackgroundRes(R.id.textview, item.isSel() ? R.drawable.shape_stork_round_appred : R.drawable.shape_stork_round_e5);
    }
}
