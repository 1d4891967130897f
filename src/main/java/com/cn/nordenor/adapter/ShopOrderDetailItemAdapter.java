/*
 * Binds each product line of one order: thumbnail, title with an optional "严选" badge, spec, unit
 * price, quantity and one action button. The order's pay, shipping and trade statuses come from
 * the constructor and are shared by every row. Each product's own after-sale record decides the
 * button's visibility and text. Clicks on the button and on the row body go to the listener that
 * `ShopOrderDetailAdapter` sets.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class  ShopOrderDetailItemAdapter extends BaseQuickAdapter<OrderShopListDataModel.DataBean.ListBean.OrderItemsBean, BaseViewHolder> {
    private Context context;
    /**
     * Order-level statuses, the same for every product row in this list.
     */
    private int tradeStatus;
    private String orderStatus;
    private String payStatus;
    private String shippingStatus;
    private String yanxuanLabel = "严选";

    public ShopOrderDetailItemAdapter(int layoutResId, List<OrderShopListDataModel.DataBean.ListBean.OrderItemsBean> data, String payStatus, String shippingStatus, int tradeStatus,String orderStatus,Context context) {
        super(layoutResId, data);
        this.context = context;
        this.payStatus = payStatus;
        this.shippingStatus = shippingStatus;
        this.tradeStatus = tradeStatus;
        this.orderStatus = orderStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderShopListDataModel.DataBean.ListBean.OrderItemsBean item) {
        //img  图片
        ImageLoader.loadThumbnailImage(context,(ImageView) helper.getView(R.id.imgShopLogo),
                "https://images.store.example/",item.getItem().getProduct_img(),ImageLoader.SIZE_300);

        boolean is_yanxuan = item.getItem().isIs_yanxuan();
        //商品标题
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The builder is still empty here, so `index` is 0 and `end` is 2. The badge span covers
        // only the label, and the appended space keeps it apart from the product name.
        if (is_yanxuan){
            stringBuilder.append(yanxuanLabel+ " ");
            int index = stringBuilder.toString().indexOf(yanxuanLabel);
            int end = index + yanxuanLabel.length();
            // The badge is drawn with the app red background, white text and a 10dp corner radius.
            RadiusBackgroundSpan radiusBackgroundSpan = new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                    context.getResources().getColor(com.luck.picture.lib.R.color.white),
                    QMUIDisplayHelper.dp2px(context,10),
                    index,
                    end);
            stringBuilder.setSpan(radiusBackgroundSpan,index,end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        stringBuilder.append(item.getItem().getProductname());
        helper.setText(R.id.tvTitle,stringBuilder);
        //规格
        helper.setText(R.id.tvSpec,item.getItem().getProduct_attr());
        //价格
        helper.setText(R.id.tvPrice,CommonUtils.buildYuanPriceSpan(context,item.getItem().getShop_price(),11,16,false) );
        //数量
        helper.setText(R.id.tvNum,"x"+item.getItem().getOrdernum()+"" );
        helper.addOnClickListener(R.id.tvItemButtom);
        helper.addOnClickListener(R.id.linearLayout);
        //按钮显示
        helper.setGone(R.id.tvItemButtom, false);
        // With after-sale status 2, paid ("2"), shipped ("1") and in progress, this sets the text
        // "退换货" and leaves the button hidden.
        if (item.getAf().getOrder_Status() == 2 && "2".equals(payStatus)
                && "1".equals(shippingStatus) && tradeStatus == 1) {
            helper.setGone(R.id.tvItemButtom, false);
            helper.setText(R.id.tvItemButtom, "退换货");
        }
        // The same case, not yet shipped ("0"), sets the text "申请退款" and leaves the button hidden.
        if (item.getAf().getOrder_Status() == 2 && "2".equals(payStatus)
                && "0".equals(shippingStatus) && tradeStatus == 1) {
            helper.setGone(R.id.tvItemButtom, false);
            helper.setText(R.id.tvItemButtom, "申请退款");
        }

        // This runs last, so it decides the final state: any after-sale ID other than 0 and 2
        // shows the button with "申请退款". For example, ID 5 shows it and ID 2 leaves it hidden.
        if (item.getAf().getID() != 0 && item.getAf().getID() != 2) {
            helper.setGone(R.id.tvItemButtom, true);
            helper.setText(R.id.tvItemButtom, "申请退款");
        }

    }
}
