/*
 * Draws each saved bank card as a row showing the holder name, the bank name and a masked account
 * number. The bank logo and the card background images are loaded with bundled drawables passed to
 * the loader. The background image is the row's child-click target.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;

public class CardRecyAdapter extends BaseQuickAdapter<CardListBean, BaseViewHolder> {


    private Context context;

    public CardRecyAdapter(Context context) {
        super(R.layout.layout_card_recy_tem, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListBean item) {
        helper.addOnClickListener(R.id.img_bg);
        helper.setText(R.id.name,item.getAccountName());
        helper.setText(R.id.tvBankName,item.getBankName());
        // Spaces are stripped first, so a number stored in digit groups is masked as one
        // continuous string.
        helper.setText(R.id.tvNumber, CommonUtils2.maskPhone(item.getAccountNumber().replace(" ", "")));
        // The small picture path feeds the logo and the big one feeds the background; each path is
        // turned into a full OSS URL first.
        GlideImageUtils.loadImage(context, UrlUtils.toOssUrl(item.getPicSmall()), (ImageView) helper.getView(R.id.img_logo),R.drawable.img_yhk_logo);
        GlideImageUtils.loadImage(context,UrlUtils.toOssUrl(item.getPicBig()), (ImageView) helper.getView(R.id.img_bg),R.drawable.img_yhk_bg);

    }


}
