/*
 * Binds each product inside one shop's cart section: thumbnail, title, spec, price, quantity and
 * checkbox. Minus and plus buttons change the quantity shown in tvNum and report it through
 * OnCartItemChangeListener. The current quantity is read back from the TextView text, not from the
 * item, so the displayed text is the working count until the list is rebound. Tapping the image or
 * the title opens ProductdetailsActivity for the product, and tapping the checkbox reports its new
 * state with isCountChanged false.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingItemAdapter extends BaseQuickAdapter<ShopCarListBean.ShopsBean.ProductListBean, BaseViewHolder> {
    private OnCartItemChangeListener listener;
    private Context context;
    private List<ShopCarListBean.ShopsBean.Coupons> coupons = new ArrayList<>();

    public ShoppingItemAdapter(int resId, @Nullable List<ShopCarListBean.ShopsBean.ProductListBean> data, Context context, List<ShopCarListBean.ShopsBean.Coupons> coupons) {
        super(resId, data);
        this.context = context;

        this.coupons = coupons;


    }


    @Override
    protected void convert(BaseViewHolder holder, ShopCarListBean.ShopsBean.ProductListBean item) {
        //商品图片
        ImageView imgShopLogo = holder.getView(R.id.imgShopLogo);
        String img = item.getProduct_img();
        // The image URL is built from the product image path with the ossThumb200 option.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(img, AppConstants.ossThumb200), imgShopLogo);
        //商品标题
        holder.setText(R.id.tvTitle, item.getProduct_name());
        holder.setText(R.id.tvSpec, item.getProduct_attr());

        final View ly_count = holder.getView(R.id.ly_count);

        String price = item.getShop_price();
        // A null or empty price is treated as "0", so it shows as a formatted zero. Text that is
        // not a number makes Double.valueOf throw NumberFormatException.
        holder.setText(R.id.tvPrice, "¥ " + CommonUtils2.formatPrice(Double.valueOf(TextUtils.isEmpty(price) ? "0" : price)));

        holder.setText(R.id.tvNum, item.getProduct_count());
        holder.setChecked(R.id.itemCheckBox, item.isCheckbox());
        holder.getView(R.id.img_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state is read from the view at click time, so the reported
                // selection matches what is on screen.
                boolean checked = ((CheckBox) holder.getView(R.id.itemCheckBox)).isChecked();
                // 加入判断，防止减负
                TextView textView = holder.getView(R.id.tvNum);
                // Parsing the displayed text as an int means tvNum must hold a plain integer, or
                // parseInt throws.
                int n = Integer.parseInt(textView.getText().toString());
                // One is the lowest quantity the minus button allows. For example, 3 becomes 2 and
                // is reported, while at 1 the count box shakes and no callback fires.
                if (n != 1) {
                    n = n - 1;
                    holder.setText(R.id.tvNum, "" + n);
                    if (listener != null) {
                        listener.onCartItemChanged(holder.getAdapterPosition(), checked, true, n);
                    }
                } else {
                    CommonUtils2.shakeView(ly_count);
                }
            }
        });
        holder.getView(R.id.img_jia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) holder.getView(R.id.itemCheckBox)).isChecked();
                TextView textView = holder.getView(R.id.tvNum);
                int n = Integer.parseInt(textView.getText().toString());
                // The plus button has no upper limit here: 5 becomes 6 and is reported with
                // isCountChanged true.
                n = n + 1;
                holder.setText(R.id.tvNum, "" + n);
                if (listener != null) {
                    listener.onCartItemChanged(holder.getAdapterPosition(), checked, true, n);
                }
            }
        });
        holder.getView(R.id.imgShopLogo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product detail screen with the product id under "id" and the adordersn
                // value under "adordersn".
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", Integer.valueOf(item.getProduct_id()));
                intent.putExtra("adordersn", item.getAdordersn());
                context.startActivity(intent);
            }
        });

        // Tapping the title does the same as tapping the image.
        holder.getView(R.id.tvTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", Integer.valueOf(item.getProduct_id()));
                intent.putExtra("adordersn", item.getAdordersn());
                context.startActivity(intent);
            }
        });

        holder.getView(R.id.itemCheckBox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) holder.getView(R.id.itemCheckBox)).isChecked();
                // A checkbox tap reports isCountChanged false and count 0, so the listener can
                // tell it apart from a quantity change.
                if (listener != null) listener.onCartItemChanged(holder.getAdapterPosition(), checked, false, 0);
            }
        });
    }

    public void setOnCartItemChangeListener(OnCartItemChangeListener listener) {
        this.listener = listener;
    }

    /**
     * position is the product's adapter position in this shop's list. It is read at click time and
     * can be RecyclerView.NO_POSITION if the row is no longer in the list.
     */
    public interface OnCartItemChangeListener {
        void onCartItemChanged(int position, boolean isChecked, boolean isCountChanged, int count);
    }
}
