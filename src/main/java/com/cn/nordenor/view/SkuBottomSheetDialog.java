/*
 * Shows a bottom sheet where the shopper picks product attributes and a quantity, then reports the
 * choice to a host through OnActionClickListener. The host calls setData and setOnActionClick, and
 * onCreateDialog builds the view once through initView, which fills price, stock and image from
 * the product detail and sets up the action buttons. Attribute picks arrive from
 * SkuAttributeAdapter via selectedAttribute and uncheckAttribute, which build an underscore-joined
 * spec id and look up the matching variant's price, stock and image. Quantity changes and variant
 * prices feed InitCoupons, which uses getCoponsRange to pick a coupon and stores its id in
 * couponId for the callbacks.
 */
package com.cn.nordenor.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.sku.SkuAttributeListener;
import com.cn.nordenor.adapter.SkuAttributeAdapter;
import com.cn.nordenor.bean.GoodsAttrsBean;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SkuBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener, SkuAttributeListener {

    /**
     * Used as the log tag in initView.
     */
    public static final String TAG = "SkuBottomSheetDialog";
    private boolean ispintuan;
    private GoodsAttrsBean goodsAttrsBean;
    private List<GoodsAttrsBean.AttributesBean> attributes;
    private List<GoodsAttrsBean.StockGoodsBean> stockGoods;
    private ImageView ivGoods;
    private TextView tvPopPrice;
    private TextView tvPopUsedCouponPrice;
    private TextView tvStorage;
    private TextView tvChoose;
    private TextView tvCount;
    private BottomSheetBehavior mBehavior;
    private TextView tvAddCar;
    private TextView tvBuyNow;
    private TextView tvCoupons;
    private TextView tvSure;
    private ImageView ivReduce;
    private ImageView ivAdd;
    private ProductDetailBean detailData;
    /**
     * When non-empty, initView hides the quantity row, so pop_num stays at 1.
     */
    private String points;
    private boolean isCreat;
    /**
     * A value of 1 makes setButtonStatus label the buy buttons with the coupon-purchase text when
     * a coupon applies.
     */
    private int type;
    private double productPrice;
    /**
     * Id of the coupon currently applied, or 0 when none; set by setButtonStatus and InitCoupons
     * and cleared by uncheckAttribute, then passed to every listener callback.
     */
    private int couponId;
    /**
     * Price of the matched variant; stays 0 until selectedAttribute finds a full match, and
     * InitCoupons falls back to productPrice while it is 0 or less.
     */
    private double skuProductPrice;
    private boolean isSingleBuy = true;
    private boolean isShowCar;
    private boolean isShowCoupon;

    /**
     * Each action callback receives the current quantity, the spec id built from the attribute
     * selection (null before any selection) and couponId.
     */
    public interface OnActionClickListener {
        void addCar(int count, String my_specification_id, int couponId);

        void buyNow(int count, String my_specification_id, int couponId);

        void onComplete(int count, String my_specification_id, int couponId);

        void selectedAttr(String text);

        void uncheckAttr(String text);
    }

    private OnActionClickListener onActionClickListener;
    /**
     * Quantity shown in the count row; starts at 1 and the reduce button never takes it below 1.
     */
    private int pop_num = 1;
    private String my_specification_id;
    private BottomSheetDialog dialog;
    /**
     * Scratch list reused by getCoponsRange; it is cleared on each call, so its contents are valid
     * only until the next call.
     */
    List<ProductCoponModel.DataBean> couponsList = new ArrayList<>();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                dismiss();
                break;
            case R.id.iv_pop_reduce:
                // At 1 the click is ignored, which keeps the quantity at least 1.
                if (pop_num == 1) {
                    return;
                }
                pop_num -= 1;
                // The greyed img_jian2 icon marks that the quantity can go no lower.
                if (pop_num == 1) {
                    ivReduce.setImageDrawable(getResources().getDrawable(R.drawable.img_jian2));
                } else {
                    ivReduce.setImageDrawable(getResources().getDrawable(R.drawable.img_jian));
                }
                tvCount.setText(pop_num + "");
                // The coupon threshold depends on quantity times unit price, so every quantity
                // change re-evaluates the coupon.
                InitCoupons();
                break;
            case R.id.iv_pop_add:
                pop_num += 1;
                // After an increase the quantity is at least 2, so the reduce icon always returns
                // to its active form.
                ivReduce.setImageDrawable(getResources().getDrawable(R.drawable.img_jian));
                tvCount.setText(pop_num + "");
                InitCoupons();
                break;
            case R.id.tv_pop_addcar:
                if (onActionClickListener != null) {
                    onActionClickListener.addCar(pop_num, my_specification_id,couponId);
                }
                break;
            case R.id.tv_pop_buynow:
                if (onActionClickListener != null) {
                    onActionClickListener.buyNow(pop_num, my_specification_id,couponId);
                }
                break;
            case R.id.tv_pop_sure:
                if (onActionClickListener != null) {
                    onActionClickListener.onComplete(pop_num, my_specification_id,couponId);
                }
                break;
        }
    }

    private void initView(View view) {
        LogUtil.printLongLog(TAG, "initView");
        // Marks the views as built, so later setData calls refresh the buttons directly instead of
        // waiting for this method.
        isCreat = true;
        ivGoods = view.findViewById(R.id.iv_goods);
        tvPopPrice = view.findViewById(R.id.tv_pop_price);
        tvPopUsedCouponPrice = view.findViewById(R.id.tv_pop_used_couponprice);
        tvStorage = view.findViewById(R.id.tv_pop_storage);
        tvChoose = view.findViewById(R.id.tv_pop_specification);
        RecyclerView recyclerView = view.findViewById(R.id.rv_sku);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        // If no attribute data was set, attributes and stockGoods stay as they were and the
        // adapter receives them unchanged.
        if (goodsAttrsBean != null) {
            attributes = goodsAttrsBean.getAttributes();
            stockGoods = goodsAttrsBean.getStockGoods();
        }
        SkuAttributeAdapter adapter = new SkuAttributeAdapter(getContext(), attributes, stockGoods);
        adapter.setSkuListener(this);
        recyclerView.setAdapter(adapter);

        View lyCount = view.findViewById(R.id.ly_count);
        if (TextUtils.isEmpty(points)) {
            lyCount.setVisibility(View.VISIBLE);
        } else {
            lyCount.setVisibility(View.GONE);
        }
        tvCount = view.findViewById(R.id.tv_pop_count);
        tvCoupons = view.findViewById(R.id.tv_coupons);
        tvSure = view.findViewById(R.id.tv_pop_sure);
        tvAddCar = view.findViewById(R.id.tv_pop_addcar);
        tvBuyNow = view.findViewById(R.id.tv_pop_buynow);
        ivReduce = view.findViewById(R.id.iv_pop_reduce);
        ivAdd = view.findViewById(R.id.iv_pop_add);

        // Listeners are attached before the detail check below, so buttons respond even when info
        // is missing and the texts keep their layout defaults.
        view.findViewById(R.id.iv_delete).setOnClickListener(this);
        tvAddCar.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
        ivReduce.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // Reads detailData as set by setData, which must therefore be called before the dialog is
        // created for the first fill to show product info.
        if (detailData != null) {
            ProductDetailBean.InfoBean info = detailData.getInfo();
            if (info == null) {
                return;
            }
            setInfo(info);// 商品信息
            setButtonStatus(info);
        }

    }

    private void setButtonStatus(ProductDetailBean.InfoBean info) {
        // With no stored user id the login screen is opened and the buttons are left untouched.
        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        List<ProductCoponModel.DataBean> coupon = detailData.getCoupon();//优惠券集合
        // Local flag from the product info, separate from the ispintuan field that InitCoupons
        // reads.
        boolean ispintuan = info.isIspintuan();

        // isShowCar chooses between the add-to-cart and buy-now pair and the single confirm
        // button.
        if (isShowCar) {
            tvAddCar.setVisibility(View.VISIBLE);
            tvBuyNow.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.GONE);
        } else {
            tvSure.setVisibility(View.VISIBLE);
            tvAddCar.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);
        }
        //拼团优先
        if (!ispintuan) {//不是拼团商品
            if (coupon != null && coupon.size() > 0 && isShowCoupon) {//存在优惠券
                // Uses the single-unit productPrice here, not the quantity total that InitCoupons
                // uses.
                ProductCoponModel.DataBean dataBean = getCoponsRange(coupon, productPrice);
                // When no coupon qualifies, no label is set in this branch and the buttons keep
                // their previous text.
                if (dataBean != null) {
                    //有满足条件的优惠券
                    couponId = dataBean.getCouponId();
                    double minusPrice = dataBean.getMinusprice();//优惠券最小减的范围
                    if (productPrice > 0 && productPrice >= minusPrice) {
                        if (type == 1) {
                            tvSure.setText("领券购买");
                            tvBuyNow.setText("领券购买");
                        } else {
                            tvSure.setText("确定");
                        }
                    } else {
                        tvSure.setText("确定");
                        tvBuyNow.setText("立即购买");
                    }
                }
            } else {//此商品底下无可用优惠券
                tvSure.setText("确定");
                tvBuyNow.setText("立即购买");
            }
        } else {//拼团
            // For group-buy products only the confirm label changes, depending on whether this
            // sheet is for buying alone or joining a group.
            if (isSingleBuy) {
                tvSure.setText("单独购买");
            } else {
                tvSure.setText("拼团购买");
            }
        }
    }

    private void setInfo(ProductDetailBean.InfoBean info) {
        boolean ispintuan = info.isIspintuan();
        String isspecialoffer = info.getIsspecialoffer();
        int storage = info.getStorage();
        tvStorage.setText("库存:" + storage);
        // Group-buy products and normal products show the raw price string from getData, while
        // special offers (isspecialoffer "1") show the formatted activity price instead.
        if (ispintuan) {
            String price = detailData.getData().getPrice();
            tvPopPrice.setText(price);
        } else {
            if ("1".equals(isspecialoffer)){
                tvPopPrice.setText(""+CommonUtils2.formatPrice(detailData.getInfo().getActivityprice()));
            }else{
                String price = detailData.getData().getPrice();
                tvPopPrice.setText(price);
            }

        }
        // The product's main image, requested at the 100 thumbnail size, replaces any variant
        // image shown earlier.
        GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(info.getPicurl(), AppConstants.ossThumb100), ivGoods);
    }

    public void doclick(View view) {
        // Requires mBehavior, which is only assigned in onCreateDialog.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
    private void InitCoupons() {
        List<ProductCoponModel.DataBean> coupon = detailData.getCoupon();//优惠券集合
        // The ispintuan field is assigned only in selectedAttribute, so until a variant is matched
        // it holds its default false. When the product has no coupons this method leaves the
        // coupon views and couponId as they are.
        if (!ispintuan && coupon != null && coupon.size() > 0) {
            // The threshold is checked against the total for pop_num units. The displayed
            // after-coupon price subtracts the coupon from that total. With a unit price
            // of 30, a quantity of 4 and a 100-minus-20 coupon, 120 qualifies and 100 is shown.
            double unitPrice = skuProductPrice > 0 ? skuProductPrice : productPrice;
            ProductCoponModel.DataBean dataBean = getCoponsRange(coupon, unitPrice * pop_num);
            // A qualifying coupon is shown only when the host enabled coupons; otherwise the same
            // reset as having no coupon applies.
            if (dataBean != null && isShowCoupon) {
                tvCoupons.setVisibility(View.VISIBLE);
                couponId = dataBean.getCouponId();
                double minusPrice = dataBean.getMinusprice();//优惠券最小减的范围
                double couponPrice = dataBean.getPrice();//优惠卷减免的金额
                double usedCouponPrice=unitPrice * pop_num - couponPrice;
                LogUtil.printLongLog("券后价格","used:"+usedCouponPrice);
                tvPopUsedCouponPrice.setVisibility(View.VISIBLE);
                tvPopUsedCouponPrice.setText(SpanTextBuilder.of(getContext(), "券后")
                        .append("¥" + CommonUtils2.formatPrice(usedCouponPrice)).setForegroundColor(getResources().getColor(R.color.AppRed))
                        .build());
                tvCoupons.setText(SpanTextBuilder.of(getContext(), "当前商品可使用 ")
                        .append("满" + CommonUtils2.formatPrice(minusPrice) + "减" + CommonUtils2.formatPrice(couponPrice)).setForegroundColor(getResources().getColor(R.color.AppRed))
                        .append(" 店铺优惠券").setForegroundColor(getResources().getColor(R.color.black_999))
                        .build());
            } else {
                tvCoupons.setVisibility(View.INVISIBLE);
                tvPopUsedCouponPrice.setVisibility(View.GONE);
                couponId = 0;
            }
        }
    }


    /**
     * Returns the qualifying coupon nearest the end of the list that still has uses left, or null.
     * For coupons with thresholds 50, 100 and 200 and a price of 120, the filter keeps 50 and 100,
     * and 100 is returned if its use_count is below limitnum, otherwise 50.
     */
    private ProductCoponModel.DataBean getCoponsRange(List<ProductCoponModel.DataBean> couponList, double productPrice) {
        couponsList.clear();
        for (int i = 0; i < couponList.size(); i++) {
            ProductCoponModel.DataBean dataBean = couponList.get(i);
            double minusPrice = dataBean.getMinusprice();//优惠券最小减的范围
            if (productPrice >= minusPrice) {
                couponsList.add(dataBean);
            }
        }
        //判断优惠券满足多少金额
        if (couponsList != null && couponsList.size() > 0) {
            // Scanning backwards gives later entries in the server's list priority over earlier
            // ones.
            for (int i = couponsList.size() - 1; i >= 0; i--) {
                ProductCoponModel.DataBean dataBean = couponsList.get(i);
                double minusPrice = dataBean.getMinusprice();//优惠券最小减的范围
                int limitNum = dataBean.getLimitnum();//优惠券的总数不能超过的数
                int useCount = dataBean.getUse_count();//优惠券的被用了的数量
                if (productPrice >= minusPrice) {
                    // A coupon whose use count has reached its limit is skipped, so a
                    // lower-threshold coupon may be chosen instead.
                    if (useCount < limitNum) {
                        return dataBean;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its view are built only once and reused, so initView runs once per
        // fragment instance.
        if (dialog == null) {
            dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View view = View.inflate(getContext(), R.layout.layout_pop_sku, null);
            // initView runs before setContentView, so all view references exist before the sheet
            // is attached.
            this.initView(view);
            dialog.setContentView(view);
            // The sheet container is made transparent so the inflated layout's own background and
            // corners show.
            View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            setCancelable(true);
            // The inflated view has a parent only after setContentView, so this lookup must stay
            // after it.
            mBehavior = BottomSheetBehavior.from((View) view.getParent());
        }
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully each time the fragment starts and lets it be dragged away; doclick
        // relies on that hideable state.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBehavior.setHideable(true);
    }

    @Override
    public void selectedAttribute(String[] ww_array, String[] www_array) {
        String text = "";
        String currentAttrId = "";

        for (int i = 0; i < ww_array.length; i++) {
            if (!www_array[i].equals("")) {
                text += www_array[i] + "、";
            }
            // A missing id adds "无" with no separator. Ids 12 and 30 give "12_30_", trimmed to
            // "12_30"; ids 12, empty and 30 give "12_无30"; ids 12 and empty give "12_无", trimmed
            // to "12_".
            currentAttrId += TextUtils.isEmpty(ww_array[i]) ? "无" : ww_array[i] + "_";
        }
        String spec = currentAttrId.substring(0, currentAttrId.length() - 1);
        if (text.length() != 0) {
            text = text.substring(0, text.length() - 1);
        }
        my_specification_id = spec;
        // The price is cleared first, so it stays blank if the spec matches no variant.
        tvPopPrice.setText("");
        tvChoose.setText("已选:" + text);
        ProductDetailBean.InfoBean info = detailData.getInfo();//商品信息
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> productHash
                = detailData.getData().getPRODUCT_HASH();//多规格商品信息
        // Together these tests require every attribute to be chosen: a missing middle id leaves
        // "无" in the spec, and a missing last id leaves a trailing "_" after trimming.
        if (!spec.contains("无") && !"_".equals(spec.substring(spec.length() - 1, spec.length()))) {
            for (int j = 0; j < productHash.size(); j++) {
                String spId = productHash.get(j).getGoodsinfo().getSpec_private_value_id();//多规格商品的多规格id
                String price = productHash.get(j).getGoodsinfo().getPrice();
                String activityPrice = productHash.get(j).getGoodsinfo().getActivityprice();
                if (spec.equals(spId)) {
                    String isspecialoffer = info.getIsspecialoffer();
                    // Stores the product's group-buy flag in the field, which InitCoupons reads.
                    ispintuan = info.isIspintuan();
                    if (ispintuan){//拼团价格
                        if (isSingleBuy) {
                            // A price such as "39.9-59.9" is a range: it is shown as-is and its
                            // lower bound, 39.9, becomes skuProductPrice; a part that is not a
                            // decimal number gives 0.
                            tvPopPrice.setText(price.contains("-") ? price : CommonUtils2.formatPrice(Double.parseDouble(price)));
                            if (CommonUtils2.isDecimalNumber(price)) {
                                skuProductPrice = Double.valueOf(price);
                            } else if (price.contains("-")) {
                                String[] split = price.split("-");
                                if (split.length > 0) {
                                    skuProductPrice = CommonUtils2.isDecimalNumber(split[0]) ? Double.valueOf(split[0]).doubleValue() : 0;
                                }
                            }
                        } else {
                            // When joining a group, the activity price is both shown and used for
                            // coupon checks.
                            tvPopPrice.setText(CommonUtils2.formatPrice(Double.parseDouble(activityPrice)));
                            skuProductPrice = Double.parseDouble(activityPrice);
                        }
                    }else if ("1".equals(isspecialoffer)){
                        tvPopPrice.setText(CommonUtils2.formatPrice(Double.parseDouble(activityPrice)));
                        skuProductPrice = Double.parseDouble(activityPrice);
                    }else{//普通商品价格
                        tvPopPrice.setText(price.contains("-") ? price : CommonUtils2.formatPrice(Double.parseDouble(price)));//设置商品价格
                        if (CommonUtils2.isDecimalNumber(price)) {
                            skuProductPrice = Double.valueOf(price);
                        } else if (price.contains("-")) {
                            String[] split = price.split("-");
                            if (split.length > 0) {
                                skuProductPrice = CommonUtils2.isDecimalNumber(split[0]) ? Double.valueOf(split[0]).doubleValue() : 0;
                            }
                        }
                    }
                    // Runs after skuProductPrice is set, so the coupon is checked against the new
                    // variant's price.
                    InitCoupons();
                    tvStorage.setText("库存:" + productHash.get(j).getGoodsinfo().getStorage());
                    String url = productHash.get(j).getGoodsinfo().getPic_url();

                    // Falls back to the product's main image when the variant has no picture, both
                    // at the 200 thumbnail size.
                    if (url != null && !url.equals("")) {
                        GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(url, AppConstants.ossThumb200), ivGoods);
                    } else {
                        GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(info.getPicurl(), AppConstants.ossThumb200), ivGoods);
                    }
                    if (null != onActionClickListener) {
                        onActionClickListener.selectedAttr(text);
                    }
                    if (null != onActionClickListener) {
                        onActionClickListener.selectedAttr(text);
                    }
                    // Stops at the first variant whose spec id matches.
                    return;
                }
            }
        } else {
            // For an incomplete selection the product-level price, stock and image are restored.
            setInfo(info);
        }
    }

    public void setData(GoodsAttrsBean goodsAttrsBean, ProductDetailBean detailData,
                        String points, double productPrice, int type, boolean isSingleBuy, boolean isShowCar,boolean isShowCoupon) {
        this.goodsAttrsBean = goodsAttrsBean;
        this.detailData = detailData;
        this.points = points;
        this.productPrice = productPrice;
        this.type = type;
        this.isSingleBuy = isSingleBuy;
        this.isShowCar = isShowCar;
        this.isShowCoupon = isShowCoupon;
        if (isCreat) {
            if (detailData == null) {
                return;
            }
            ProductDetailBean.InfoBean info = detailData.getInfo();
            if (info == null) {
                return;
            }
            setButtonStatus(info);
        }

    }


    public void setOnActionClick(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void uncheckAttribute(String[] ww_array, String[] www_array) {
        String text = "";
        String currentAttrId = "";
        for (int i = 0; i < ww_array.length; i++) {
            if (!www_array[i].equals("")) {
                text += www_array[i] + "、";
            }
            currentAttrId += TextUtils.isEmpty(ww_array[i]) ? "无" : ww_array[i] + "_";
        }
        String spec = currentAttrId.substring(0, currentAttrId.length() - 1);
        if (text.length() != 0) {
            text = text.substring(0, text.length() - 1);
        }
        my_specification_id = spec;
        tvChoose.setText("已选:" + text);
        //设置商品价格
        tvPopPrice.setText("");
        tvCoupons.setVisibility(View.INVISIBLE);
        tvPopUsedCouponPrice.setVisibility(View.GONE);
        couponId = 0;
        // Reads detailData directly, so this callback expects setData to have supplied non-null
        // detail data.
        setInfo(detailData.getInfo());
        if (null != onActionClickListener) {
            onActionClickListener.uncheckAttr(text);
        }
    }
}
