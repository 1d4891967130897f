/*
 * Lists payout accounts with a check mark on the selected one, the bank name followed by a
 * shortened account number, and the bank icon, with img_bank_nol as the default image.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

public class BankCardListAdapter extends BaseQuickAdapter<CardListBean, BaseViewHolder> {
    private Context context;

    public BankCardListAdapter(Context context) {
        super(R.layout.item_bank_card_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListBean item) {
        // setVisible uses INVISIBLE when false, so unchecked rows keep the check mark's space.
        helper.setVisible(R.id.iv_check, item.isCheck());
        // Spaces are removed before taking the last four characters: "6222 0000 1234" becomes
        // "622200001234" and shows as "(1234)". Values containing @ are shown whole, and other
        // values need at least four characters.
        String accountNumber = item.getAccountNumber().replace(" ", "");
        if (accountNumber.contains("@")) {
            helper.setText(R.id.tv_name, item.getBankName() + "(" + accountNumber + ")");
        } else {
            helper.setText(R.id.tv_name, item.getBankName() + "(" + (accountNumber.substring(accountNumber.length() - 4, accountNumber.length())) + ")");
        }
        GlideImageUtils.loadImageWithSize(context, UrlUtils.toOssUrl(item.getPicSmall()), (ImageView) helper.getView(R.id.iv_card), R.drawable.img_bank_nol);
    }
}
