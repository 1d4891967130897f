/*
 * Shows a paged, pull-to-refresh product list and lets the user open a product or its shop,
 * favourite a product, add it to the cart or buy it now. List requests go through
 * presenter.loadWalkProducts and come back in showWalkProducts, which reads the page field to
 * decide whether to replace or append rows. A child-view click stores the tapped row in position,
 * and collectGoods and the SKU popup's onComplete later read that row back, so both act on the
 * last row tapped. Products with spec variants first open a SkuPopup2Window built by
 * handleCartOrBuy; others post straight to the cart endpoint in requestBuyNow, whose success opens
 * SubmitOrderActivity.
 */
package com.cn.nordenor.uchose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ShopFunctionView;
import com.cn.nordenor.presenter.HomePresenter3;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.SubmitOrderActivity;
import com.cn.nordenor.adapter.WalkAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddCartModel;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.GoodsAttrsBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.SkuPopup2Window;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements ShopFunctionView so the presenter can deliver its results here, and OnClickListener
 * for the back and more buttons in the top bar.
 */
public class WalkActivity extends BaseActivity implements ShopFunctionView, View.OnClickListener {
    /**
     * Sends the list and favourite requests; their results arrive in the ShopFunctionView
     * callbacks further down.
     */
    private HomePresenter3 presenter;
    private WalkAdapter adapter;
    /**
     * One-based number of the most recently requested page; refresh resets it, load-more raises
     * it, and showWalkProducts reads it when the reply arrives.
     */
    private int page = 1;
    /**
     * Sent with page + "" so that both paging arguments go to the presenter as text.
     */
    private String pageSize = "20";
    private SmartRefreshLayout refreshLayout;
    /**
     * Shown in place of the list only when the first page comes back with no products.
     */
    private View emptyView;
    private FeedbackPopup feedbackPopup;
    /**
     * Adapter index of the last row whose child view was clicked; the asynchronous favourite
     * result and the popup's onComplete look the product up by this index.
     */
    private int position;
    /**
     * Stays null until a product with variants is tapped; requestBuyNow dismisses it after queuing
     * a request.
     */
    private SkuPopup2Window skuPopup;

    @Override
    protected String getTopBarTitle() {
        return "逛一逛";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_walk;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The presenter gets this activity as its view, so its replies come back through the show
        // and collect callbacks below.
        presenter = new HomePresenter3(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        // 自定义刷新头的提示信息,把更新时间的提示改变为中文
        classicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // The header's accent colour is taken from the picture library's white colour resource.
        classicsHeader.setAccentColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging so showWalkProducts replaces the list instead of
                // appending.
                page = 1;
                presenter.loadWalkProducts(page + "", pageSize);
            }
        });
        // Inflated with no parent so the adapter can attach it later as its empty view.
        emptyView = this.getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setHasFixedSize(true);
        // Keeps up to 10 off-screen rows bound, so scrolling back does not rebind them.
        rvList.setItemViewCacheSize(10);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalkAdapter(this);
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The spacing is 10dp converted to pixels for the screen density.
        rvList.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 10), adapter.getHeaderLayoutCount(), true, 0));
        rvList.setAdapter(adapter);
        // Load-more is bound to rvList, so the adapter calls this when the list is scrolled near
        // its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request so showWalkProducts sees it is not the first
                // page and appends.
                page++;
                presenter.loadWalkProducts(page + "", pageSize);
            }
        }, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转商品详情
                int id = WalkActivity.this.adapter.getData().get(position).getId();
                Intent intent = new Intent(WalkActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", id);
                WalkActivity.this.startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before branching so that collectGoods and the SKU popup, which answer
                // later, can find this row again.
                WalkActivity.this.position = position;
                StraightDownBean.ProductlistBean product = WalkActivity.this.adapter.getData().get(position);
                int goodId=product.getId();
                switch (view.getId()) {
                    case R.id.tv_to_shop:
                        //跳转店铺
                        Intent intent = new Intent(WalkActivity.this, ShopHomeActivity.class);
                        // The shop number is turned into a string before it is put into the
                        // intent.
                        intent.putExtra("shopNo", product.getShopno() + "");
                        WalkActivity.this.startActivity(intent);
                        break;
                    case R.id.ly_collection:
                        //收藏商品
                        WalkActivity.this.loadingDialog.show();
                        // Sends the user id and product id as strings; the reply is handled in
                        // collectGoods.
                        WalkActivity.this.presenter.addProductCollection(UserPrefs.getUserId(),goodId+"");
                        break;
                    case R.id.banner:
                    case R.id.btn_detail:
                        //点击商品跳转详情页
                        Intent detailIntent = new Intent(WalkActivity.this, ProductdetailsActivity.class);
                        detailIntent.putExtra("id", goodId);
                        WalkActivity.this.startActivity(detailIntent);
                        break;
                    case R.id.tv_add_shopcar:

                        // Add to cart and buy now share one path and differ only in the subtype
                        // tag: a single space here, "BUY_NOW" below.
                        handleCartOrBuy(view, " ", product);

                        break;
                    case R.id.tv_buy:

                        handleCartOrBuy(view,"BUY_NOW",product);

                        break;
                        default:
                            break;
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.iv_more), 1);
        // The first page is requested once when the views are set up, with the loading dialog
        // shown.
        loadingDialog.show();
        presenter.loadWalkProducts(page + "", pageSize);

    }

    /**
     * 立即购买
     *
     * @param type
     * @param good_id
     * @param goodsID
     * @param num
     */
    private void requestBuyNow(String type,String good_id, String goodsID, int num) {
        // Add to cart and buy now both post to addCartUrl; only subtype tells them apart. good_id
        // carries the variant id and product_id the product id. For a product without variants,
        // handleCartOrBuy passes getGoods_id() and quantity 1.
        Map<String, String> params = new HashMap<>();
        params.put("product_id",goodsID);
        params.put("good_id", good_id);
        params.put("goods_num", num + "");
        params.put("userid", UserPrefs.getUserId());
        params.put("user_rank", 1 + "");
        params.put("subtype", type);
        LogUtil.printLongLog("立即购买", "参数：" + new Gson().toJson(params));
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addCartUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        LogUtil.printLongLog("立即购买", "onError:" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("立即购买", "response:" + response);
                        loadingDialog.dismiss();
                        // If fastjson returns no object, a generic failure toast is shown.
                        AddCartModel buyNowModel = JSON.parseObject(response, AddCartModel.class);
                        if (buyNowModel == null) {
                            ContextToast.showToast(WalkActivity.this, "获取数据失败！");
                        } else {
                            // A non-zero code shows the server's errmsg and stops, so the order
                            // screen is never opened.
                            if (buyNowModel.getCode() != 0) {
                                ToastUtil2.showToast(buyNowModel.getErrmsg());
                                return;
                            }
                            List<String> data = buyNowModel.getData();
                            // A zero code with a null or empty data list is still treated as a
                            // failure and shows errmsg.
                            if (data == null || data.size() == 0) {
                                ToastUtil2.showToast(buyNowModel.getErrmsg());
                            } else {
                                // Opening the order screen is skipped when the check reports a
                                // repeat call within the library's double-click interval.
                                if (!DoubleUtils.isFastDoubleClick()) {
                                    // The returned list is turned back into JSON text for the
                                    // order screen, together with type 1.
                                    Intent intent = new Intent(WalkActivity.this, SubmitOrderActivity.class)
                                            .putExtra("data", JSON.toJSONString(data))
                                            .putExtra("type", 1);
                                    WalkActivity.this.startActivity(intent);

                                }
                            }
                        }
                    }
                });
        // Runs as soon as the request is queued, not when the reply arrives, so the popup closes
        // while the loading dialog is still up.
        if (skuPopup != null) {
            skuPopup.dismiss();
        }
    }

    /**
     * 处理添加购物车，直接购买
     */
    private void handleCartOrBuy(View view,String tag, StraightDownBean.ProductlistBean product) {

        // Reads the product's own fields; the shop check below stops the user from buying from
        // their own shop before any request is made.
        int shopId = product.getShopid();
        int id = product.getId();
        double memberPrice = product.getMemberprice();
        String goodsId = product.getGoods_id();
        List<ProductDetailBean.DataBean.ProductSpecListBean> productSpec = product.getProduct_spec_list();
        if (shopId == UserPrefs.getShopId()) {
            ContextToast.showToast(WalkActivity.this, "不能购买自己的商品");
            return;
        }
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> productHash = product.getPRODUCT_HASH();
        // A null or empty PRODUCT_HASH means the product has no variants, so the request is sent
        // at once with quantity 1 and no popup is opened.
        if (productHash == null || productHash.size() == 0) {  //直接购买
            requestBuyNow(tag,goodsId, id + "", 1);
        } else {
            // Turns the spec list into GoodsAttrsBean attributes: one AttributesBean per spec,
            // holding one item per spec value with its image and is_checked flag. The spec list is
            // expected to be non-null whenever PRODUCT_HASH has entries.
            List<GoodsAttrsBean.AttributesBean> attributes = new ArrayList<>();
            GoodsAttrsBean goodsAttrsBean = new GoodsAttrsBean();
            for (int f = 0; f < productSpec.size(); f++) {
                ProductDetailBean.DataBean.ProductSpecListBean specItem = productSpec.get(f);
                String specId = specItem.getSpec_id();
                String specName = specItem.getSpec_name();
                String specShowType = specItem.getSpec_show_type();
                String specType = specItem.getSpec_type();
                List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> specValueList = specItem.getSpec_value_list();
                List<GoodsAttrsBean.AttributesBean.AttributesItem> attributesItems = new ArrayList<>();
                for (int i = 0; i < specValueList.size(); i++) {
                    ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean specValueItem = specValueList.get(i);
                    String sId = specValueItem.getSpec_id();
                    String specImage = specValueItem.getSpec_image();
                    String specValueId = specValueItem.getSpec_private_value_id();
                    String sType = specValueItem.getSpec_type();
                    String specValue = specValueItem.getSpec_value();
                    boolean isChecked = specValueItem.isIs_checked();
                    GoodsAttrsBean.AttributesBean.AttributesItem attributesItem = new GoodsAttrsBean.AttributesBean.AttributesItem(sType, specValueId, sId, specValue, specImage, isChecked);
                    attributesItems.add(attributesItem);
                }
                GoodsAttrsBean.AttributesBean attributesBean = new GoodsAttrsBean.AttributesBean(specShowType, specType, specName, specId, attributesItems);
                attributes.add(attributesBean);

            }
            goodsAttrsBean.setAttributes(attributes);
            // Each hash entry becomes one stock entry whose underscore-joined value ids are split
            // into separate GoodsInfoBeans. For example, "12_34" gives two entries, "12" and "34",
            // under that entry's good_id.
            List<GoodsAttrsBean.StockGoodsBean> stockGoods = new ArrayList<>();
            for (int i = 0; i < productHash.size(); i++) {
                List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> goodsInfo = new ArrayList<>();
                GoodsAttrsBean.StockGoodsBean stockGoodsBean = new GoodsAttrsBean.StockGoodsBean();
                ProductDetailBean.DataBean.PRODUCTHASHBean productHashItem = productHash.get(i);
                String goodsID = productHashItem.getGood_id();
                String[] specValue = productHashItem.getGoodsinfo().getSpec_private_value_id().split("_");
                for (int j = 0; j < specValue.length; j++) {
                    GoodsAttrsBean.StockGoodsBean.GoodsInfoBean goodsInfoBean = new GoodsAttrsBean.StockGoodsBean.GoodsInfoBean();
                    goodsInfoBean.setSpec_private_value_id(specValue[j]);
                    goodsInfo.add(goodsInfoBean);
                }
                stockGoodsBean.setGoodsID(goodsID);
                stockGoodsBean.setGoodsInfo(goodsInfo);
                stockGoods.add(stockGoodsBean);
            }
            goodsAttrsBean.setStockGoods(stockGoods);
            //打开sku面板
            showSkuPopup(view, goodsAttrsBean,tag, true, false, false, memberPrice, product);
        }
    }

    /**
     * Builds an Intent that starts this screen from the given context.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, WalkActivity.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                // Guards against the popup not having been created yet.
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; like the other empty callbacks below, it exists only to satisfy
     * ShopFunctionView.
     */
    @Override
    public void showClassifies(BaseResponse<List<UclassifyBean>> classifyBeans) {

    }

    @Override
    public void showLoadingComplete() {
        // The base handling runs first, then the pull-to-refresh header is stopped whenever the
        // presenter reports that loading has finished.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showFilteredProducts(HomeProductsModel homeProductsModel) {

    }

    @Override
    public void showChooseProduct(BaseResponse<UchooseProductBean> uchooseProductBeanBaseResponse) {

    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> uchooseHomeBeanBaseResponse) {

    }

    @Override
    public void showWalkProducts(BaseResponse<StraightDownBean> straightDownBeanBaseResponse) {
        // Only code 0 changes the list; any other code just shows the server message.
        if (straightDownBeanBaseResponse.getCode() == 0) {
            StraightDownBean straightDownBean = straightDownBeanBaseResponse.getData();
            if (straightDownBean == null) {
                return;
            }
            List<StraightDownBean.ProductlistBean> productlist = straightDownBean.getProductlist();
            if (productlist != null && productlist.size() > 0) {
                // Page 1, from the first load or a refresh, replaces the rows; later pages are
                // appended. loadMoreComplete lets the adapter ask for the next page.
                if (page == 1) {
                    adapter.setNewData(productlist);
                    adapter.loadMoreComplete();
                } else {
                    adapter.addData(productlist);
                    adapter.loadMoreComplete();
                }
            } else {
                // An empty first page shows the empty view, and an empty later page ends
                // load-more. For example, with 45 products at 20 per page, pages 1 and 2 are full,
                // page 3 appends 5 rows, and page 4 comes back empty, which calls loadMoreEnd.
                if (page == 1) {
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(straightDownBeanBaseResponse.getMsg());
        }
    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> useckillBeanBaseResponse) {

    }

    @Override
    public void showRegions(BaseResponse<List<UAddressBean>> uAddressBeanBaseResponse) {

    }

    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> bargainRecordBeanBaseResponse) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> directSellBeanBaseResponse) {

    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> ubrandBeanBaseResponse) {

    }

    @Override
    public void showBrandProducts(BaseResponse<PromotionBean> promotionBeanBaseResponse) {

    }

    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> collectResultBaseResponse) {
        if (collectResultBaseResponse.getCode() == 0) {
            // Marks the stored row as favourite locally and redraws only that row, without
            // reloading the list.
            StraightDownBean.ProductlistBean productlistBean = adapter.getData().get(position);
            productlistBean.setIs_favorite(1);
            //刷新数据
            adapter.notifyItemChanged(position);
        }
        // The server message is shown whether or not the favourite succeeded.
        ToastUtil2.showToast(collectResultBaseResponse.getMsg());
    }

    /**
     * Builds a popup from the attributes and stock table, wires its listener and shows it anchored
     * to the clicked view. handleCartOrBuy always passes isStraightDown as true, so a new popup
     * replaces any earlier one on every call.
     */
    private void showSkuPopup(View view, GoodsAttrsBean goodsAttrsBean,String tag, boolean isStraightDown, boolean isSell, boolean isSeckill, double presentMoney, StraightDownBean.ProductlistBean productlistBean) {
        if (skuPopup == null) {
            skuPopup = new SkuPopup2Window(WalkActivity.this, goodsAttrsBean, productlistBean, "0", presentMoney, true, isSell, isSeckill);
        }
        if (skuPopup != null&& isStraightDown) {
            skuPopup = new SkuPopup2Window(WalkActivity.this, goodsAttrsBean, productlistBean, "0", presentMoney, true, isSell, isSeckill);
        }

        // Of these callbacks only onComplete has a body; it uses the tag captured from this call
        // to choose between cart and buy now.
        skuPopup.setOnActionClick(new SkuPopup2Window.OnActionClickListener() {
            @Override
            public void selectedAttr(String attrs) {

            }

            @Override
            public void uncheckAttr(String attrs) {

            }

            @Override
            public void addCar(int productId, String attrsId, int num) {

            }

            @Override
            public void buyNow(int productId, String attrsId, int num) {

            }

            @Override
            public void onComplete(int productId, String specId, int num) {
                // The product is looked up again through the stored position, and its id becomes
                // product_id in the request.
                StraightDownBean.ProductlistBean product = adapter.getData().get(position);
                int id = product.getId();
                List<ProductDetailBean.DataBean.PRODUCTHASHBean> productHash = product.getPRODUCT_HASH();
                if (productHash != null && productHash.size() > 0) {
                    //根据参数查库存
                    for (int i = 0; i < productHash.size(); i++) {
                        String specPrivateValueId = productHash.get(i).getGoodsinfo().getSpec_private_value_id();
                        if (specPrivateValueId.equals(specId)) {
                            ProductDetailBean.DataBean.PRODUCTHASHBean productHashItem = productHash.get(i);
                            String goodsID = productHashItem.getGood_id();
                            String storage = productHashItem.getGoodsinfo().getStorage();
                            // 库存不是整数时按 0 处理
                            int storageNum = 0;
                            // Storage that is not an integer string counts as 0, which triggers
                            // the out-of-stock toast. A value of "5" lets the request go ahead.
                            if (CommonUtils2.isIntegerString(storage)) {
                                storageNum = Integer.valueOf(storage);
                            }
                            if (storageNum == 0) {
                                ToastUtil2.showToast("库存不足，请联系商家");
                                return;
                            }
                            //提交数据
                            requestBuyNow(tag,goodsID, id + "", num);
                            return;
                        }
                    }
                    ToastUtil2.showToast("请选择规格");
                }
            }
        });
        //显示
        skuPopup.setData(goodsAttrsBean, productlistBean, "0", presentMoney, false, isSell, isSeckill);
        skuPopup.show(view);
    }
}
