/*
 * Creates the bottom popup once and keeps it. setData, called from the constructor and again for
 * each product shown, resets the quantity and spec id, installs a fresh attribute adapter and
 * shows the product's base price, summed stock and first picture. The adapter reports each choice
 * or un-choice through SkuAttributeListener. A choice looks up the PRODUCT_HASH entry with the
 * same spec id to show its price, stock and picture, while an un-choice falls back to the
 * product-level info. The buttons pass the current product id, spec id and quantity to
 * OnActionClickListener.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cn.nordenor.activity.sku.SkuAttributeListener;
import com.cn.nordenor.adapter.SkuAttributeAdapter;
import com.cn.nordenor.bean.GoodsAttrsBean;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.nordenor.chashangcheng.R;

import java.util.List;

/**
 * Spec (SKU) picker popup for a product of the straight-down list. It lists the product's
 * attributes; a complete choice shows that SKU's price (the activity price for sale or seckill
 * items), stock and picture. The buttons report the product id, the chosen spec id ("_"-joined
 * value ids, as in PRODUCT_HASH) and the quantity: add to cart and buy now when showCar is set,
 * otherwise one confirm button.
 */
public class SkuPopup2Window implements View.OnClickListener, SkuAttributeListener {
    private final Context context;
    private final CommonPopWindow popWindow;
    private GoodsAttrsBean goodsAttrsBean;
    private StraightDownBean.ProductlistBean product;
    /**
     * Price shown before an exact spec match, and again whenever showProductInfo runs.
     */
    private double productPrice;
    private boolean showCar;
    /**
     * isSell and isSeckill make a matched SKU show its activity price, when it has one, instead of
     * the regular price.
     */
    private boolean isSell;
    private boolean isSeckill;
    /**
     * Quantity passed to the callbacks; it starts at 1, the minus button never takes it below 1,
     * and nothing here bounds it from above.
     */
    private int num = 1;
    /**
     * Null until the adapter reports a choice; after that it is the "_"-joined id string compared
     * with each PRODUCT_HASH entry's spec value id.
     */
    private String specificationId;
    private OnActionClickListener onActionClickListener;

    /**
     * View fields filled by initView from the inflated layout; they must be set before setData
     * runs.
     */
    private ImageView ivGoods;
    private TextView tvPrice;
    private TextView tvStorage;
    private TextView tvChoose;
    private TextView tvCount;
    private TextView tvSure;
    private TextView tvAddCar;
    private TextView tvBuyNow;
    private View lyCount;
    private RecyclerView rvSku;

    public SkuPopup2Window(Context context, GoodsAttrsBean goodsAttrsBean, StraightDownBean.ProductlistBean product,
                           String points, double productPrice, boolean showCar, boolean isSell, boolean isSeckill) {
        this.context = context;
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_pop_sku)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        if (layoutResId == R.layout.layout_pop_sku) {
                            initView(view);
                        }
                    }
                })
                .build(context);
        // setData writes to rvSku, tvCount and the other view fields, so initView must already
        // have run through the builder callback before this call.
        setData(goodsAttrsBean, product, points, productPrice, showCar, isSell, isSeckill);
    }

    private void initView(View view) {
        ivGoods = view.findViewById(R.id.iv_goods);
        tvPrice = view.findViewById(R.id.tv_pop_price);
        tvStorage = view.findViewById(R.id.tv_pop_storage);
        tvChoose = view.findViewById(R.id.tv_pop_specification);
        tvCount = view.findViewById(R.id.tv_pop_count);
        tvSure = view.findViewById(R.id.tv_pop_sure);
        tvAddCar = view.findViewById(R.id.tv_pop_addcar);
        tvBuyNow = view.findViewById(R.id.tv_pop_buynow);
        lyCount = view.findViewById(R.id.ly_count);
        // The coupon label is hidden but keeps its space, while the used-coupon price is removed
        // from the layout entirely.
        view.findViewById(R.id.tv_coupons).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.tv_pop_used_couponprice).setVisibility(View.GONE);
        rvSku = view.findViewById(R.id.rv_sku);
        rvSku.setLayoutManager(new LinearLayoutManager(context));
        rvSku.setFocusable(false);
        view.findViewById(com.yalantis.ucrop.R.id.iv_delete).setOnClickListener(this);
        view.findViewById(R.id.iv_pop_reduce).setOnClickListener(this);
        view.findViewById(R.id.iv_pop_add).setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvAddCar.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
    }

    /** Shows another product (or the same again) and resets the choice and quantity. */
    public void setData(GoodsAttrsBean goodsAttrsBean, StraightDownBean.ProductlistBean product, String points,
                        double productPrice, boolean showCar, boolean isSell, boolean isSeckill) {
        this.goodsAttrsBean = goodsAttrsBean;
        this.product = product;
        this.productPrice = productPrice;
        this.showCar = showCar;
        this.isSell = isSell;
        this.isSeckill = isSeckill;
        // Quantity and spec id are reset, so a previous product's choice never reaches the
        // callbacks for this one.
        num = 1;
        specificationId = null;
        // A fresh adapter on each call drops any selection the old adapter held; with a null bean
        // it gets null attribute and stock lists.
        SkuAttributeAdapter adapter = new SkuAttributeAdapter(context,
                goodsAttrsBean == null ? null : goodsAttrsBean.getAttributes(),
                goodsAttrsBean == null ? null : goodsAttrsBean.getStockGoods());
        adapter.setSkuListener(this);
        rvSku.setAdapter(adapter);
        tvCount.setText(String.valueOf(num));
        tvChoose.setText("请选择规格");
        showProductInfo();
        // showCar switches between the two-button mode (add to cart and buy now) and the single
        // confirm button; exactly one of the two modes is visible.
        tvAddCar.setVisibility(showCar ? View.VISIBLE : View.GONE);
        tvBuyNow.setVisibility(showCar ? View.VISIBLE : View.GONE);
        tvSure.setVisibility(showCar ? View.GONE : View.VISIBLE);
        tvSure.setText("确定");
        // Points products are bought one at a time.
        lyCount.setVisibility(TextUtils.isEmpty(points) || "0".equals(points) ? View.VISIBLE : View.GONE);
    }

    private void showProductInfo() {
        // Base price shown before any complete choice; the stock and picture come from the whole
        // PRODUCT_HASH list below.
        tvPrice.setText(CommonUtils2.formatPrice(productPrice));
        int storage = 0;
        String picUrl = null;
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> hash = product == null ? null : product.getPRODUCT_HASH();
        if (hash != null) {
            for (ProductDetailBean.DataBean.PRODUCTHASHBean item : hash) {
                // Storage strings that fail CommonUtils2.isIntegerString are skipped. For example,
                // entries that pass with 5 and 3 give 库存:8, whatever the other entries hold.
                if (CommonUtils2.isIntegerString(item.getGoodsinfo().getStorage())) {
                    storage += Integer.parseInt(item.getGoodsinfo().getStorage());
                }
                // The first non-empty picture in list order wins; later entries only add to the
                // stock.
                if (picUrl == null && !TextUtils.isEmpty(item.getGoodsinfo().getPic_url())) {
                    picUrl = item.getGoodsinfo().getPic_url();
                }
            }
        }
        tvStorage.setText("库存:" + storage);
        // With no picture, the image already in ivGoods stays.
        if (picUrl != null) {
            Glide.with(context).load(UrlUtils.toOssUrl(picUrl)).into(ivGoods);
        }
    }

    public void show(View anchor) {
        popWindow.showAsBottom(anchor);
    }

    public void dismiss() {
        // Checking isShowing lets dismiss be called whether or not the popup is open.
        if (popWindow.getPopupWindow().isShowing()) {
            popWindow.getPopupWindow().dismiss();
        }
    }

    public void setOnActionClick(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A missing product reports id 0 in every callback.
        int productId = product == null ? 0 : product.getId();
        if (id == com.yalantis.ucrop.R.id.iv_delete) {
            dismiss();
        } else if (id == R.id.iv_pop_add) {
            num++;
            tvCount.setText(String.valueOf(num));
        } else if (id == R.id.iv_pop_reduce) {
            // The minus button stops at 1; the plus button is not checked against the shown stock.
            if (num > 1) {
                num--;
                tvCount.setText(String.valueOf(num));
            }
        } else if (id == R.id.tv_pop_addcar) {
            // The three action buttons only report. The popup stays open, and specificationId is
            // still null if nothing has been chosen, so the listener decides what follows.
            if (onActionClickListener != null) {
                onActionClickListener.addCar(productId, specificationId, num);
            }
        } else if (id == R.id.tv_pop_buynow) {
            if (onActionClickListener != null) {
                onActionClickListener.buyNow(productId, specificationId, num);
            }
        } else if (id == R.id.tv_pop_sure) {
            if (onActionClickListener != null) {
                onActionClickListener.onComplete(productId, specificationId, num);
            }
        }
    }

    /** Joins the chosen value ids with "_"; an attribute with nothing chosen adds "无". */
    private String joinSpecification(String[] attrIds) {
        StringBuilder joined = new StringBuilder();
        for (String attrId : attrIds) {
            joined.append(TextUtils.isEmpty(attrId) ? "无" : attrId).append("_");
        }
        // Drops the trailing "_". For example, ids {"12", "", "7"} become "12_无_7", and an empty
        // array gives "".
        return joined.length() == 0 ? "" : joined.substring(0, joined.length() - 1);
    }

    private String joinNames(String[] names) {
        StringBuilder joined = new StringBuilder();
        for (String name : names) {
            if (!TextUtils.isEmpty(name)) {
                // Empty names are skipped and "、" goes only between names, so {"A", "", "B"} gives
                // "A、B".
                joined.append(joined.length() == 0 ? "" : "、").append(name);
            }
        }
        return joined.toString();
    }

    @Override
    public void selectedAttribute(String[] attrIds, String[] names) {
        // The joined id must equal an entry's spec value id exactly; an id containing 无 matches
        // only if an entry holds that same string. With no match, the price, stock and picture
        // shown before stay as they are.
        specificationId = joinSpecification(attrIds);
        String attrNames = joinNames(names);
        tvChoose.setText("已选:" + attrNames);
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> hash = product == null ? null : product.getPRODUCT_HASH();
        if (hash != null) {
            for (ProductDetailBean.DataBean.PRODUCTHASHBean item : hash) {
                ProductDetailBean.DataBean.PRODUCTHASHBean.GoodsinfoBean info = item.getGoodsinfo();
                if (specificationId.equals(info.getSpec_private_value_id())) {
                    // The activity price is used only for sale or seckill items that have one;
                    // otherwise the regular price is used.
                    String price = (isSell || isSeckill) && !TextUtils.isEmpty(info.getActivityprice())
                            ? info.getActivityprice() : info.getPrice();
                    // Strings that isDecimalNumber accepts are parsed and formatted; anything else
                    // is shown as given.
                    tvPrice.setText(CommonUtils2.isDecimalNumber(price)
                            ? CommonUtils2.formatPrice(Double.parseDouble(price)) : price);
                    // Stock is shown as the entry's raw string, unlike the summed integer that
                    // showProductInfo shows.
                    tvStorage.setText("库存:" + info.getStorage());
                    if (!TextUtils.isEmpty(info.getPic_url())) {
                        Glide.with(context).load(UrlUtils.toOssUrl(info.getPic_url())).into(ivGoods);
                    }
                    // Stops at the first matching entry, so a duplicated spec id shows the first
                    // entry's data.
                    break;
                }
            }
        }
        // The listener gets the joined display names, not the ids; the ids reach it only through
        // the button callbacks.
        if (onActionClickListener != null) {
            onActionClickListener.selectedAttr(attrNames);
        }
    }

    @Override
    public void uncheckAttribute(String[] attrIds, String[] names) {
        specificationId = joinSpecification(attrIds);
        String attrNames = joinNames(names);
        tvChoose.setText("已选:" + attrNames);
        // Un-choosing falls back to the product-level price, summed stock and first picture, while
        // specificationId keeps the remaining partial id for the buttons.
        showProductInfo();
        if (onActionClickListener != null) {
            onActionClickListener.uncheckAttr(attrNames);
        }
    }

    /**
     * The buttons' callbacks carry the product id, the chosen spec id (null before any choice)
     * and the quantity.
     */
    public interface OnActionClickListener {
        /**
         * selectedAttr and uncheckAttr receive the "、"-joined names of the chosen values.
         */
        void selectedAttr(String attrs);

        void uncheckAttr(String attrs);

        void addCar(int productId, String attrsId, int num);

        void buyNow(int productId, String attrsId, int num);

        void onComplete(int productId, String specId, int num);
    }
}
