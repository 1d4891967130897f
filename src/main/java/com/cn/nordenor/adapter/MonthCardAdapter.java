/*
 * Backs a list view of month-card entries, one row per entry, each showing a user avatar, a quoted
 * line of text, a red-packet return line and the first ordered product with its image and price.
 * setData swaps in the list and the context and refreshes the view. getView reuses inflated rows
 * through a ViewHolder cached in the view's tag.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.MonthCardBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;

import java.util.ArrayList;
import java.util.List;

public class MonthCardAdapter extends BaseAdapter {


    /**
     * Starts as an empty list, so getCount returns 0 and no row is requested before setData
     * supplies data and a context.
     */
    private List<MonthCardBean.YuekaListBean> items = new ArrayList<>();
    private Context context;

    /**
     * Keeps the given list reference and the context used for image loading and color lookup, then
     * asks the attached list to redraw.
     */
    public void setData(Context context, List<MonthCardBean.YuekaListBean> items) {
        this.items = items;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MonthCardBean.YuekaListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its child views looked up once; a recycled row gets its
        // holder back from the tag, so setTag here and getTag below must stay paired.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_userd, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MonthCardBean.YuekaListBean entity = items.get(position);
        if(entity != null){
            String avatarUrl = entity.getHead_url();
            String jiesheng = entity.getJiesheng();
            // The text is shown wrapped in literal double quotes.
            holder.usedText.setText("\""+jiesheng+"\"");
            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(avatarUrl), holder.userImage);

            String hbamount = entity.getHbamount();


            // The return line joins a fixed prefix, the amount string and a fixed suffix, with the
            // AppRed and color_614538 resource colors applied through the builder.
            holder.returnText.setText(SpanTextBuilder.of(context,"用户返")
                    .append(hbamount)
                    .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                    .append("红包")
                    .setForegroundColor(context.getResources().getColor(R.color.color_614538))
                    .build());
            List<MonthCardBean.YuekaListBean.OrderitemBean> orderitem = entity.getOrderitem();
            // Only the first order item of an entry is shown; its price gets a yuan sign prefix
            // and is formatted by CommonUtils2.
            if(orderitem!=null && orderitem.size()>0){

                MonthCardBean.YuekaListBean.OrderitemBean orderitemBean = orderitem.get(0);
                double shop_price = orderitemBean.getShop_price();
                String productname = orderitemBean.getProductname();
                String product_img = orderitemBean.getProduct_img();

                holder.title.setText(productname);
                holder.priceText.setText("¥" + CommonUtils2.formatPrice(shop_price));

                GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(product_img, AppConstants.ossThumb200), holder.goodImage);

            }

        }
        return convertView;
    }


    /**
     * Holds a row's child views so findViewById runs once per inflated row and not on every bind.
     */
    private static class ViewHolder {
        private final TextView title;
        private final RelativeLayout parent;
        private final ImageView goodImage;
        private final TextView priceText;
        private final TextView usedText;
        private final TextView returnText;
        private final ImageView userImage;

        public ViewHolder(View convertView) {
            title = convertView.findViewById(R.id.tv_title);
            parent = convertView.findViewById(R.id.ly_parent);
            goodImage = convertView.findViewById(R.id.iv_good);
            priceText = convertView.findViewById(R.id.tv_price);
            usedText = convertView.findViewById(R.id.tv_used);
            returnText =(TextView) convertView.findViewById(R.id.tv_return);
            userImage = convertView.findViewById(R.id.iv_user);


        }
    }

}
