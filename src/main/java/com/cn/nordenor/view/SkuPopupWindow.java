/*
 * Shows a bottom popup where the user picks a product's SKU attributes, a quantity and a matching
 * store coupon, and then passes that choice to the caller as add-to-cart, buy-now or confirm. The
 * constructor inflates the layout, gives the attribute list adapter this object as its listener,
 * builds the PopupWindow and dims the host window; show and dis set and reset that dimming. When
 * attributes are chosen, selectedAttribute builds a joined specification id and looks it up in the
 * detail data's product hash to update price, stock and image, then keeps the numeric SKU price.
 * The plus and minus buttons and SKU changes rerun coupon matching on unit price times quantity.
 * The action buttons send the quantity, specification id and coupon id to the
 * OnActionClickListener.
 */
package com.cn.nordenor.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.PicturePreviewActivity;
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
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One PopupWindow is built per instance and kept for its whole life. The fields below hold the
 * quantity, the selected specification id, the chosen coupon and the SKU price between clicks, and
 * the action buttons read them. The class acts as its own click listener, attribute callback and
 * dismiss listener.
 */
public class SkuPopupWindow implements View.OnClickListener, SkuAttributeListener, PopupWindow.OnDismissListener {
    public static final String TAG = "SkuPopupWindow";
    private final Context context;
    /**
     * Window of the host Activity. Its alpha is set to 0.8 while the popup is up and back to 1 on
     * dismiss. The constructor casts context to Activity, so a context that is not an Activity
     * throws ClassCastException.
     */
    private final Window mWindow;
    private ImageView ivGoods;
    private TextView tvPopPrice;
    private TextView tvStorage;
    private TextView tvChoose;
    /**
     * Quantity area. setInfo hides it when points is non-empty, or for flash-sale goods (state 3)
     * outside single purchase.
     */
    private View lyCount;

    private TextView tvCount;
    private TextView tvSure;
    private TextView tvAddCar;
    private TextView tvBuyNow;
    private ImageView ivReduce;
    private ImageView ivAdd;

    private GoodsAttrsBean goodsAttrsBean;
    /**
     * Taken from goodsAttrsBean in initView and handed to the adapter. They stay null when
     * goodsAttrsBean is null.
     */
    private List<GoodsAttrsBean.AttributesBean> attributes;
    private List<GoodsAttrsBean.StockGoodsBean> stockGoods;
    private PopupWindow skuPop;

    private ProductDetailBean detailData;
    private String points;
    private double productPrice;
    /**
     * Zero until a SKU with a numeric price is matched. InitCoupons uses it when it is greater
     * than 0 and falls back to productPrice otherwise.
     */
    private double skuProductPrice;
    /**
     * Only compared with 1, in setButtonStatus, to choose the coupon purchase label.
     */
    private int type;
    private boolean isSingleBuy = true;  //是否单独购买
    private boolean isShowCar;      //是否展示购物车和购买 两个以上按钮
    private boolean isShowCoupon;  //是否显示优惠券信息
    /**
     * Set by initView, which the constructor always calls. setData refreshes the buttons only when
     * this is true.
     */
    private boolean isCreat;
    /**
     * Assigned only when selectedAttribute matches a SKU, and read by InitCoupons. It is 0 until
     * then, so coupon matching runs. setButtonStatus and setInfo read the state into locals of the
     * same name instead.
     */
    private int activeState;
    /**
     * Quantity, starting at 1. The minus button refuses to go below 1.
     */
    private int pop_num = 1;
    /**
     * 0 means no coupon. InitCoupons and setButtonStatus set it, uncheckAttribute clears it, and
     * the action callbacks receive it as taocan_id.
     */
    private int couponId;   //选择的优惠券id
    private OnActionClickListener onActionClickListener;
    /**
     * Attribute ids joined by underscores, e.g. "12_34". It is null until the first attribute
     * callback, and that null value can reach the action callbacks.
     */
    private String my_specification_id;


    /**
     * The fields must be assigned before initView, because initView reads goodsAttrsBean,
     * detailData, points and the flags. The host window is dimmed here already, not only in show.
     */
    public SkuPopupWindow(Context context, GoodsAttrsBean goodsAttrsBean, ProductDetailBean detailData,
                          String points, double productPrice, int type, boolean isSingleBuy, boolean isShowCar, boolean isShowCoupon) {
        this.context = context;
        this.goodsAttrsBean = goodsAttrsBean;
        this.detailData = detailData;
        this.points = points;
        this.productPrice = productPrice;
        this.type = type;
        this.isSingleBuy = isSingleBuy;
        this.isShowCar = isShowCar;
        this.isShowCoupon = isShowCoupon;
        // The layout is inflated with no parent, so its root layout params are dropped. The
        // PopupWindow below sizes it as full width by wrap content.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_sku, null);
        initView(view);
        skuPop = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skuPop.setContentView(view);
        // The popup gets a transparent background drawable, which PopupWindow needs on older
        // platform versions before outside touches and the back key will dismiss it.
        skuPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        skuPop.setTouchable(true);
        skuPop.setFocusable(true);
        skuPop.setOutsideTouchable(true);
        skuPop.setAnimationStyle(R.style.anim_menu_bottombar);
        mWindow = ((Activity) context).getWindow();
        // Dims the Activity behind the popup to 0.8 alpha.
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.alpha = 0.8f;
        mWindow.setAttributes(attributes);
        skuPop.update();
        // Every dismissal, including an outside touch, goes through onDismiss to dis, which puts
        // the alpha back to 1.
        skuPop.setOnDismissListener(this);  //pop消失。背景设置为原来
    }


    //3. 初始化优惠券
    private void InitCoupons() {
        // Recomputes the coupon row for the current quantity. Example: a unit price of 30 and
        // pop_num 2 give 60. With a coupon of 50 minus 10, 50 <= 60, so the used price is 60 - 10
        // = 50. When the coupon list is empty or the state is 2, nothing is touched and the
        // earlier text stays.
        List<ProductCoponModel.DataBean> list = detailData.getCoupon();
        if (activeState != 2) {  //当前商品没有参加拼团活动
            if (list != null && list.size() > 0) {
                double unitPrice = skuProductPrice > 0 ? skuProductPrice : productPrice;
                // Matches against the order total, not the unit price, so raising the quantity can
                // unlock a coupon with a higher threshold.
                ProductCoponModel.DataBean coponsRange = getCoponsRange(list, unitPrice * pop_num);
                // If isShowCoupon is false, a matching coupon still takes the else branch: both
                // texts are hidden and couponId returns to 0.
                if (coponsRange != null && isShowCoupon) {
                    tvCoupons.setVisibility(View.VISIBLE);  //显示优惠券文字
                    couponId = coponsRange.getCouponId();
                    // minusprice is the spend threshold and price is the amount taken off.
                    double minusprice = coponsRange.getMinusprice();   //满
                    double price = coponsRange.getPrice();  //减
                    double used = unitPrice * pop_num - price;
                    LogUtil.printLongLog("券后价格", "used:" + used);
                    tvPopUsedCouponPrice.setVisibility(View.VISIBLE);//显示券后价
                    //拼凑券后价
                    tvPopUsedCouponPrice.setText(SpanTextBuilder.of(context, "券后")
                            .append("¥" + CommonUtils2.formatPrice(used))
                            .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                            .build()
                    );
                    tvCoupons.setText(SpanTextBuilder.of(context, "当前商品可使用 ")
                            .append("满" + CommonUtils2.formatPrice(minusprice) + "减" + CommonUtils2.formatPrice(price))
                            .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                            .append(" 店铺优惠券")
                            .setForegroundColor(context.getResources().getColor(R.color.black_999))
                            .build());
                } else {
                    //当前商品没有优惠券
                    tvCoupons.setVisibility(View.INVISIBLE);
                    tvPopUsedCouponPrice.setVisibility(View.GONE);
                    couponId = 0;
                }
            }
        }

    }

    //1. 获取满足条件的优惠券
    private ProductCoponModel.DataBean getCoponsRange(List<ProductCoponModel.DataBean> data_list, double price) {
        // Copies the coupons whose threshold is at most price into the shared couponsList; clear()
        // keeps earlier results from mixing in. It then scans from the end and returns the first
        // coupon with use_count below limitnum. Example: thresholds [50, 100, 200] at price 120
        // keep [50, 100]; 100 is returned if it has uses left, otherwise 50. The last qualifying
        // coupon in list order wins, which is not always the largest discount. Returns null when
        // none qualifies.
        couponsList.clear();
        for (int i = 0; i < data_list.size(); i++) {
            ProductCoponModel.DataBean dataBean = data_list.get(i);
            double minusprice = dataBean.getMinusprice();
            if (price >= minusprice) {
                couponsList.add(dataBean);
            }
        }
        if (couponsList != null && couponsList.size() > 0) {
            for (int i = couponsList.size() - 1; i >= 0; i--) {
                ProductCoponModel.DataBean dataBean = couponsList.get(i);
                //优惠券满足金额
                double minusprice = dataBean.getMinusprice();
                int limitnum = dataBean.getLimitnum();
                int use_count = dataBean.getUse_count();
                if (price >= minusprice && use_count < limitnum) {
                    return dataBean;
                }

            }
        }
        return null;
    }

    //2. 初始化控件
    private void initView(View view) {
        // Marks the views as built, so setData can refresh the buttons later.
        isCreat = true;
        ivGoods = view.findViewById(R.id.iv_goods);
        ivGoods.setOnClickListener(this);
        tvPopPrice = view.findViewById(R.id.tv_pop_price);
        tvPopUsedCouponPrice = view.findViewById(R.id.tv_pop_used_couponprice);
        tvStorage = view.findViewById(R.id.tv_pop_storage);
        tvChoose = view.findViewById(R.id.tv_pop_specification);
        RecyclerView recyclerView = view.findViewById(R.id.rv_sku);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setFocusable(false);
        if (goodsAttrsBean != null) {
            this.attributes = goodsAttrsBean.getAttributes();    //sku规格属性
            this.stockGoods = goodsAttrsBean.getStockGoods();   //sku属性下的库存商品列表
        }

        // The adapter gets this object as its SkuAttributeListener; the lists may be null if
        // goodsAttrsBean was null.
        SkuAttributeAdapter adapter = new SkuAttributeAdapter(context, attributes, stockGoods);
        adapter.setSkuListener(this);
        recyclerView.setAdapter(adapter);

        //右下方布局（包括 ：数量加减 ,优惠券，确定）
        lyCount = view.findViewById(R.id.ly_count);
        lyNum = view.findViewById(R.id.ly_num);
        tvCount = view.findViewById(R.id.tv_pop_count);
        tvCoupons = view.findViewById(R.id.tv_coupons);  //满减文字
        tvSure = view.findViewById(R.id.tv_pop_sure);
        tvAddCar = view.findViewById(R.id.tv_pop_addcar);
        tvBuyNow = view.findViewById(R.id.tv_pop_buynow);

        ivReduce = view.findViewById(R.id.iv_pop_reduce);
        ivAdd = view.findViewById(R.id.iv_pop_add);
        // The close button is found through the R class of the uCrop library, so the layout must
        // contain a view with that id or this line throws NullPointerException.
        view.findViewById(com.yalantis.ucrop.R.id.iv_delete).setOnClickListener(this);

        tvAddCar.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
        ivReduce.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        //初始化数据
        if (detailData != null) {
            // With no detail data or no info, the price, stock, image and button texts keep their
            // layout defaults.
            ProductDetailBean.InfoBean info = detailData.getInfo();  //info对象
            if (info == null) {
                return;
            }
            setInfo(info);  //设置详情数据
            setButtonStatus(info);//设置pop右下方布局
        }

    }

    //3.1 设置pop右下方布局
    private void setButtonStatus(ProductDetailBean.InfoBean info) {
        // With no stored user id, this starts LoginActivity and returns before any button is
        // configured. Because initView calls it during construction, building the popup while
        // signed out opens the login screen.
        String sign = UserPrefs.getUserId();
        if (TextUtils.isEmpty(sign)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        //获取优惠券信息
        List<ProductCoponModel.DataBean> list = detailData.getCoupon();
        int activeState = info.getActiveState();  //商品状态 0普通商品，1折扣商品 ，2拼团 3秒杀
        // Either the add-to-cart and buy-now pair shows, or the single confirm button shows, never
        // both.
        if (isShowCar) {  //是否展示购物车和购买 两个以上按钮
            tvAddCar.setVisibility(View.VISIBLE);
            tvBuyNow.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.GONE);
        } else {
            tvSure.setVisibility(View.VISIBLE);
            tvAddCar.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);
        }
        //不是拼团
        if (activeState != 2) {
            if (list == null || list.size() <= 0 || !isShowCoupon) {  //当前商品没有优惠券
                tvSure.setText("确定");
                tvBuyNow.setText("立即购买");
            } else {  //当前商品有优惠券
                // Matches against productPrice, the price of one unit, not the quantity total that
                // InitCoupons uses.
                ProductCoponModel.DataBean coponsRange = getCoponsRange(list, productPrice);
                if (coponsRange != null) {
                    couponId = coponsRange.getCouponId();
                    double minusprice = coponsRange.getMinusprice();
                    // A price of 0 or below never counts as meeting a coupon, even when the
                    // threshold is 0.
                    if (productPrice > 0 && productPrice >= minusprice) {     //满足优惠券
                        // Only type 1 changes both labels to the coupon purchase text; any other
                        // type sets only the confirm label back.
                        if (type == 1) {
                            tvSure.setText("领券购买");
                            tvBuyNow.setText("领券购买");
                        } else {
                            tvSure.setText("确定");
                        }

                    } else {  //不满足优惠券
                        tvSure.setText("确定");
                        tvBuyNow.setText("立即购买");
                    }
                }
            }
        } else {  //正在拼团
            // For group-buy goods, the confirm label shows whether this is a single purchase or a
            // group purchase.
            if (isSingleBuy) {  //单独购买
                tvSure.setText("单独购买");
            } else {
                tvSure.setText("拼团购买");
            }
        }
    }

    //3.2 设置详情数据
    private void setInfo(ProductDetailBean.InfoBean info) {
        // Shows product-level data: stock, price and the 100-size thumbnail. selectedAttribute
        // calls it again to reset the view when the selection is incomplete.
        int activeState = info.getActiveState(); //获取商品状态 0普通商品，1折扣商品 ，2拼团 3秒杀
        int storage = info.getStorage();
        //显示库存
        tvStorage.setText("库存:" + storage);
        //非折扣商品
        if (activeState != 1) {
            // Non-discount goods show the price string from data as-is, which can be a range.
            // Discount goods show the formatted activity price.
            String price = detailData.getData().getPrice();
            tvPopPrice.setText(price);
        } else {   //折扣商品
            tvPopPrice.setText("" + CommonUtils2.formatPrice(detailData.getInfo().getActivityprice()));
        }

        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(info.getPicurl(), AppConstants.ossThumb100), ivGoods);
        // The quantity area hides whenever points is non-empty, and otherwise only for flash sale
        // outside single purchase.
        if (TextUtils.isEmpty(points)) {
            if (activeState == 3 && !isSingleBuy) {
                lyCount.setVisibility(View.GONE);

            } else {
                lyCount.setVisibility(View.VISIBLE);
            }
        } else {
            lyCount.setVisibility(View.GONE);

        }
    }

    //公开方法 隐藏pop
    public void dismiss() {
        // Public entry point for dismissing the popup; it does the same as dis.
        dis();
    }

    /**
     * Restores the alpha first, so the window brightens even if the popup is already hidden.
     * onDismiss calls this too; on that second pass isShowing is false, so dismiss is not called
     * again.
     */
    public void dis() {
        if (mWindow != null) {
            WindowManager.LayoutParams attributes = mWindow.getAttributes();
            attributes.alpha = 1f;
            mWindow.setAttributes(attributes);
        }
        if (skuPop != null && skuPop.isShowing()) {
            skuPop.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.yalantis.ucrop.R.id.iv_delete:
                // Dismisses directly; the dismiss listener then restores the window alpha.
                if (skuPop != null && skuPop.isShowing()) {
                    skuPop.dismiss();
                }
                break;
            case R.id.iv_goods:    //点击商品图片
                // Ignores a second tap that comes too quickly, so the preview does not open twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // select is a field, so it is cleared here to stop images from earlier taps
                    // from building up.
                    select.clear();
                    //加载sku商品图片
                    String picurl = detailData.getInfo().getPicurl();
                    //商品图片放入select集合
                    LocalMedia localMedia = new LocalMedia();
                    // The main product image goes in at index 0, so SKU images start at index 1.
                    localMedia.setPath(UrlUtils.toOssUrl(picurl));
                    localMedia.setMimeType(1);
                    select.add(localMedia);
                    //商品sku属性下的图片放入select集合
                    int list_position = 0;
                    List<ProductDetailBean.DataBean.PRODUCTHASHBean> product_hash = detailData.getData().getPRODUCT_HASH();
                    if (product_hash != null && product_hash.size() > 0) {
                        for (int j = 0; j < product_hash.size(); j++) {
                            ProductDetailBean.DataBean.PRODUCTHASHBean productHashBean = product_hash.get(j);
                            ProductDetailBean.DataBean.PRODUCTHASHBean.GoodsinfoBean skuinfo = productHashBean.getGoodsinfo();
                            String specification = skuinfo.getSpec_private_value_id();
                            String sku_picurl = skuinfo.getPic_url();
                            //SKU属性下的商品图片放入select集合
                            LocalMedia localMedia1 = new LocalMedia();
                            localMedia1.setPath(UrlUtils.toOssUrl(sku_picurl));
                            localMedia1.setMimeType(1);
                            select.add(localMedia1);
                            // With nothing selected, the preview opens at the main image.
                            // Otherwise a matching SKU at index j opens at j + 1; if several
                            // match, the last one wins.
                            if (TextUtils.isEmpty(my_specification_id)) {   //如果没有选中的属性
                                list_position = 0;
                            } else {
                                if (my_specification_id.equals(specification)) {  //图集序号
                                    list_position = j + 1;
                                }
                            }

                        }
                    }

                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    // Passes the image list, the start index and a no-video flag to the preview
                    // screen.
                    intent.putExtra("previewSelectList", (Serializable) select);
                    intent.putExtra("position", list_position);
                    intent.putExtra("hasVideo", false);
                    context.startActivity(intent);
                }
                break;
            case R.id.iv_pop_add:   //点击+
                // Past 1, the minus icon switches to img_jian. The count and the coupon are then
                // recomputed for the new total.
                pop_num++;
                ivReduce.setImageDrawable(context.getResources().getDrawable(R.drawable.img_jian));
                tvCount.setText(pop_num + "");
                /**
                 * 优惠券需要根据商品数量进行代入
                 * 调用 getCoponsRange（）
                 */
                InitCoupons();
                break;
            case R.id.iv_pop_reduce:   //点击-
                // At the floor of 1, the quantity row shakes and the method returns with no
                // change, so pop_num never drops below 1.
                if (pop_num == 1) {   //num=1
                    CommonUtils2.shakeView(lyNum);  //震动效果
                    return;
                }
                pop_num--;
                // Uses img_jian2 at a quantity of 1 and img_jian above it.
                if (pop_num == 1) {
                    ivReduce.setImageDrawable(context.getResources().getDrawable(R.drawable.img_jian2));
                } else {
                    ivReduce.setImageDrawable(context.getResources().getDrawable(R.drawable.img_jian));
                }
                tvCount.setText(pop_num + "");
                /**
                 * 优惠券需要根据商品数量进行代入
                 * 调用 getCoponsRange（）
                 */
                InitCoupons();
                break;
            case R.id.tv_pop_addcar:   //加入购物车
                // Without a listener the action buttons do nothing. The third argument is the
                // chosen coupon id.
                if (onActionClickListener != null) {
                    onActionClickListener.addCar(pop_num, my_specification_id, couponId);
                }
                break;
            case R.id.tv_pop_buynow:  //点击立即购买
                if (onActionClickListener != null) {
                    onActionClickListener.buyNow(pop_num, my_specification_id, couponId);
                }
                break;
            case R.id.tv_pop_sure:   //pop弹框上的确定
                if (onActionClickListener != null) {
                    onActionClickListener.onComplete(pop_num, my_specification_id, couponId);
                }

                break;
            default:
                break;

        }

    }


    @Override
    public void onDismiss() { //pop消失
        dis();
    }

    @Override
    public void selectedAttribute(String[] attrIds, String[] names) {
        String specification_id = "";
        String names_str = "";
        for (int i = 0; i < attrIds.length; i++) {
            if (!names[i].equals("")) {
                names_str = names_str + names[i] + "、";
            }
            specification_id = specification_id + (TextUtils.isEmpty(attrIds[i]) ? "无" : attrIds[i] + "_");
        }
        String specificationId = specification_id.substring(0, specification_id.length() - 1);
        String attr_names = names_str.length() == 0 ? names_str : names_str.substring(0, names_str.length() - 1);
        my_specification_id = specificationId;
        // The price is cleared first; if no SKU in the product hash matches, it stays blank.
        tvPopPrice.setText("");  //点击时隐藏价格
        tvChoose.setText("已选:" + attr_names); //商品属性
        ProductDetailBean.InfoBean info = detailData.getInfo();
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> product_hash = detailData.getData().getPRODUCT_HASH();
        // A "无" or a trailing "_" means some attribute is unselected, so product-level info is
        // shown instead of a SKU.
        if (specificationId.contains("无") || "_".equals(specificationId.substring(specificationId.length() - 1, specificationId.length()))) {
            setInfo(info);
        } else {
            for (int j = 0; j < product_hash.size(); j++) {
                ProductDetailBean.DataBean.PRODUCTHASHBean productHashBean = product_hash.get(j);
                String specification = productHashBean.getGoodsinfo().getSpec_private_value_id(); //sku属性
                String skuPrice = productHashBean.getGoodsinfo().getPrice();
                String activity_price = productHashBean.getGoodsinfo().getActivityprice();

                if (specificationId.equals(specification)) {  //点击相同的属性
                    // Writes the field that InitCoupons reads, so coupon matching is skipped for
                    // group-buy goods (state 2).
                    activeState = info.getActiveState();  //获取商品状态 0普通商品，1折扣商品 ，2拼团 3秒杀
                    switch (activeState) {
                        case 0:  //普通商品
                            //根据SKU_id属性切换商品信息
                            tvPopPrice.setText(CommonUtils2.isDecimalNumber(skuPrice) ? CommonUtils2.formatPrice(Double.parseDouble(skuPrice)) : skuPrice); //显示sku价格
                            // A numeric price is stored as is. A range like "10-20" stores its
                            // lower end, 10. A non-numeric lower end stores 0, and any other text
                            // keeps the earlier skuProductPrice.
                            if (CommonUtils2.isDecimalNumber(skuPrice)) {  //判断skuPrice是否为数字
                                skuProductPrice = Double.valueOf(skuPrice);
                            } else if (skuPrice.contains("-")) {
                                String[] strings = skuPrice.split("-");
                                if (strings.length > 0) {
                                    skuProductPrice = CommonUtils2.isDecimalNumber(strings[0]) ? Double.valueOf(strings[0]) : 0;
                                }

                            }
                            break;
                        case 1:  //折扣商品
                            // activity_price must parse as a number here, or parseDouble throws
                            // NumberFormatException.
                            tvPopPrice.setText(CommonUtils2.formatPrice(Double.parseDouble(activity_price)));
                            skuProductPrice = Double.parseDouble(activity_price);
                            break;
                        case 2:  //拼团
                        case 3:   //秒杀

                            // Group-buy and flash-sale goods use the regular SKU price for single
                            // purchase and the activity price otherwise.
                            if (isSingleBuy) {  //单独购买
                                tvPopPrice.setText(CommonUtils2.isDecimalNumber(skuPrice) ? CommonUtils2.formatPrice(Double.parseDouble(skuPrice)) : skuPrice);
                                if (CommonUtils2.isDecimalNumber(skuPrice)) {  //判断skuPrice是否为数字
                                    skuProductPrice = Double.valueOf(skuPrice);
                                } else if (skuPrice.contains("-")) {
                                    String[] strings = skuPrice.split("-");
                                    if (strings.length > 0) {
                                        skuProductPrice = CommonUtils2.isDecimalNumber(strings[0]) ? Double.valueOf(strings[0]) : 0;
                                    }

                                }
                            } else {
                                tvPopPrice.setText(CommonUtils2.formatPrice(Double.parseDouble(activity_price)));
                                skuProductPrice = Double.parseDouble(activity_price);
                            }
                            break;
                    }

                    //初始化优惠券
                    InitCoupons();

                    // After the price and coupon update, the stock and image switch to this SKU.
                    tvStorage.setText("库存:" + productHashBean.getGoodsinfo().getStorage());
                    //加载商品图片
                    String pic_url = productHashBean.getGoodsinfo().getPic_url();
                    // A SKU with no picture falls back to the product picture, at the 200 size
                    // rather than the 100 size setInfo uses.
                    if (pic_url == null || pic_url.equals("")) {
                        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(info.getPicurl(), AppConstants.ossThumb200), ivGoods);
                    } else {
                        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(pic_url, AppConstants.ossThumb200), ivGoods);
                    }
                    // Tells the listener the readable attribute names of the matched SKU.
                    if (onActionClickListener != null) {
                        onActionClickListener.selectedAttr(attr_names);
                    }
                    if (onActionClickListener != null) {
                        onActionClickListener.selectedAttr(attr_names);
                    }
                    // Stops at the first SKU whose id equals the joined specification id.
                    return;
                }
            }

        }
    }


    @Override
    public void uncheckAttribute(String[] attrIds, String[] names) {
        String specification_id = "";
        String names_str = "";
        for (int i = 0; i < attrIds.length; i++) {
            if (!names[i].equals("")) {
                names_str = names_str + names[i] + "、";
            }
            specification_id = specification_id + (TextUtils.isEmpty(attrIds[i]) ? "无" : attrIds[i] + "_");
        }
        String specificationId = specification_id.substring(0, specification_id.length() - 1);
        // Gives "" when no attribute name is selected.
        String attr_names = names_str.length() == 0 ? "" : names_str.substring(0, names_str.length() - 1);
        my_specification_id = specificationId;
        tvChoose.setText("已选:" + attr_names); //商品属性
        tvPopPrice.setText("");
        tvCoupons.setVisibility(View.INVISIBLE);   //隐藏满减文字
        tvPopUsedCouponPrice.setVisibility(View.GONE);  //隐藏券后价文字
        couponId = 0;
        ProductDetailBean.InfoBean info = detailData.getInfo();
        setInfo(info);
        if (onActionClickListener != null) {
            onActionClickListener.uncheckAttr(attr_names);
        }

    }

    /**
     * Dims the window again, since an earlier dismissal restored it, then shows the popup at the
     * bottom of the window that holds rootView.
     */
    public void show(View rootView) {
        if (mWindow != null) {
            WindowManager.LayoutParams attributes = mWindow.getAttributes();
            attributes.alpha = 0.8f;
            mWindow.setAttributes(attributes);
        }
        if (skuPop != null) {
            skuPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * Replaces the inputs and refreshes only the button row. The attribute list, price, stock and
     * image keep what initView set from the first data.
     */
    public void setData(GoodsAttrsBean goodsAttrsBean, ProductDetailBean detailData,
                        String points, double productPrice, int type, boolean isSingleBuy, boolean isShowCar, boolean isShowCoupon) {
        this.goodsAttrsBean = goodsAttrsBean;
        this.detailData = detailData;
        this.points = points;
        this.productPrice = productPrice;
        this.type = type;
        this.isSingleBuy = isSingleBuy;
        this.isShowCar = isShowCar;
        this.isShowCoupon = isShowCoupon;
        if (!isCreat) {
            return;
        }
        if (detailData != null) {
            ProductDetailBean.InfoBean info = detailData.getInfo();
            if (info == null) {
                return;
            }
            setButtonStatus(info);
        }
    }

    //第一层满减规则
    List<ProductCoponModel.DataBean> couponsList = new ArrayList<>();
    /**
     * Quantity row that shakes when minus is tapped at 1.
     */
    private LinearLayout lyNum;
    /**
     * Line for the spend-and-save coupon text; InitCoupons and uncheckAttribute toggle it between
     * visible and invisible.
     */
    private TextView tvCoupons;
    /**
     * Line for the price after the coupon; it is hidden (GONE) whenever no coupon applies.
     */
    private TextView tvPopUsedCouponPrice;
    /**
     * Images for the preview screen, rebuilt on each tap on the product image.
     */
    private List<LocalMedia> select = new ArrayList<>();


    /**
     * Callbacks to the host screen. For the three actions, num is the quantity, attr_id is the
     * joined specification id, and taocan_id is the chosen coupon id, with 0 meaning none.
     */
    public interface OnActionClickListener {
        void selectedAttr(String attr_names);

        void uncheckAttr(String attr_names);

        void addCar(int num, String attr_id, int taocan_id);

        void buyNow(int num, String attr_id, int taocan_id);

        void onComplete(int num, String attr_id, int taocan_id);
    }

    /**
     * Must be called before the action buttons or attribute callbacks can reach the host.
     */
    public void setOnActionClick(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }


}
