/*
 * Edits an existing store product: it loads the product named by the intent's "id", fills the form
 * and a media pager, and on the next button validates the form, posts it as one request and then
 * opens the share screen. Helper screens send their choices back through broadcasts handled by
 * CompileActionReceiver, through an EventBus MessageEvent, or through onActivityResult. Pictures
 * go to OSS one at a time through uploadMedia and the callback classes, which share uploadIndex
 * and uploadPath. A newly picked video is uploaded during submit, before postProduct runs. picList
 * drives the pager, while selectedPics and descriptionImages hold the object keys that are sent.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.PingTaiFenLei.ShopFenLei.ShopFenLeiAActivity;
import com.cn.nordenor.activity.PingTaiFenLei.three.ThreeAActivity;
import com.cn.nordenor.activity.PingTaiFenLei.tow.TowAActivity;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddCommodityItemDataModel;
import com.cn.nordenor.bean.AddSaleResslistModel;
import com.cn.nordenor.bean.Base64strModel;
import com.cn.nordenor.bean.ComBabyModel;
import com.cn.nordenor.bean.CompileBabyModel;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.HttpSpceModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.bean.PriceSpceModel;
import com.cn.nordenor.bean.ShopDataModel;
import com.cn.nordenor.bean.SpceModel;
import com.cn.nordenor.bean.SpceValuesModel;
import com.cn.nordenor.bean.TemplateModel;
import com.cn.nordenor.bean.TunitModel;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.fragment.PictureFragment;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.BitmapUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.DrawableTintUtil;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.oss.OssUploader;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable view wired in setupViews; onClick dispatches on
 * the view id.
 */
public class CompileBabyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Registered for five actions in setupViews and unregistered in onDestroy.
     */
    private CompileActionReceiver receiver;
    private TextView shippingText;
    private EditText shopNameEdit;
    private EditText marketPriceEdit;
    private EditText shopPriceEdit;
    private EditText activityPriceEdit;
    private EditText storageEdit;
    private TextView columnNameText;
    private TextView afterSaleAddressText;
    private RelativeLayout shopCategoryLayout;
    private TextView shopCategoryText;
    private TextView unitText;
    /**
     * Screen width in dp, set in initViews as widthPixels divided by density; for example 1080 px
     * at density 3.0 gives 360.
     */
    public int screenWidth;
    private float density;
    private TextView titleNumText;// 标题字数
    private TextView titleTipText;// 标题字数提示
    /**
     * Holds object keys of the product pictures, without the image host prefix. They are sent as
     * the "pic" form field, and the first key becomes the share picture after a successful post.
     */
    List<Base64strModel> selectedPics = new ArrayList<>();// 商品图片
    private TextView specText;
    /**
     * Upper limit on pictures passed to the picture selector from onClick.
     */
    private int maxPicCount = 5;
    private RelativeLayout attributeLayout;

    /**
     * Attribute values stored on the product, set by initData. loadAttributeItems matches them to
     * definitions by attr_id, and submitProduct sends them back unchanged while attributesLoaded
     * is false.
     */
    private List<ComBabyModel.DataBean.AttrValuesBean> attrValues;
    private List<GetcategorylistModel.DataBean.ListBeanXX> categoryList = new ArrayList<GetcategorylistModel.DataBean.ListBeanXX>();//商品类别
    private List<TwoGetcategorylistModel.DataBean.ListBeanX> twoCategoryList = new ArrayList<>();// 商品分类 tow
    /**
     * Set from data.deep of the category response: 2 selects twoCategoryList and TowAActivity, and
     * any other value selects categoryList and ThreeAActivity.
     */
    private int categoryDepth = 0;// 分类图层次
    private List<TunitModel.DataBean> unitList = new ArrayList<TunitModel.DataBean>();//单位
    /**
     * Filled from unitList in the same order, so a picker index maps to the matching unit; shown
     * by showUnitPicker and passed to the attribute screen.
     */
    private List<String> unitNames = new ArrayList<String>();//单位名
    private List<ShopDataModel.DataBean.ListBeanX> shopCategoryList = new ArrayList<ShopDataModel.DataBean.ListBeanX>();//店铺分类
    /**
     * Set from the product in initData and replaced by the com.cn.addcommodity broadcast; sent as
     * columnid and used to load the attribute definitions.
     */
    private String columnId = "";//商品类型ID
    /**
     * Stored pdt_desc JSON text, an array of objects with attr_name and attr_value.
     * loadAttributeItems turns it into description rows, and submitProduct resends it as is while
     * attributesLoaded is false.
     */
    private String productDesc = "";
    private String columnTitle = "";//商品类型标题
    /**
     * Set from the product and by the com.cn.shop.fenlei broadcast; sent as shopcategoryid.
     */
    private String shopCategoryId = "";//商品所属店铺分类ID
    private String shopCategoryTitle = "";//商品所属店铺分类
    /**
     * Set from the product and from the address screen result in onActivityResult; sent as
     * shopaddressid.
     */
    private String shippingId = "";//售后地址ID
    /**
     * Object key of the cover uploaded for a newly picked video, set by CoverProgressRunnable;
     * preferred over videoPicUrl for the video_pic field.
     */
    String coverUrl;// 视频封面
    /**
     * Cover key stored on the product; used for video_pic and as the video page thumbnail when no
     * newer cover exists.
     */
    String videoPicUrl;// 视频封面
    /**
     * Holds either the stored video run through UrlUtils.toOssUrl or the local path of a newly
     * picked video. submitProduct uploads it only when it does not start with "https". Empty means
     * no video.
     */
    String videoUrl;// 视频
    RelativeLayout mediaLayout;
    LinearLayout addFileLayout;
    private ViewPager viewPager;
    /**
     * Recreates every page on notifyDataSetChanged, so call that after each change to picList.
     */
    PictureAdapter pagerAdapter;
    LinearLayout pageTypeLayout;// 视频图片切换栏
    private TextView videoTab;
    private TextView picTab;
    private ImageView videoThumbView;
    private TextView descriptionText;
    /**
     * Spec names, sent as "spec". The three spec lists are sent only when specValuesList is
     * non-empty.
     */
    private List<HttpSpceModel> specList = new ArrayList<HttpSpceModel>();//规格名
    /**
     * One row per spec value combination, with price, activity price, stock, picture and market
     * price; sent as spec_values.
     */
    private List<SpceValuesModel> specValuesList = new ArrayList<SpceValuesModel>();//规格
    private List<PriceSpceModel> priceSpecList = new ArrayList<PriceSpceModel>();//规格价格
    /**
     * Spec values with their images, sent as spec_desc. A non-empty list marks the specs label as
     * edited in initData.
     */
    private List<SpceModel.DataBean.SpecValuesBean> specDescList = new ArrayList<>();//规格图片

    private String productId = "";
    private List<String> ageOptions = new ArrayList<>();
    /**
     * Unit, total weight and item number come from the product or from the attribute screen
     * broadcast. submitProduct omits unit when it is the 请选择 placeholder, and omits weight or sku
     * when empty.
     */
    private String unit;
    private String weight;
    private String sku;
    /**
     * Rows for the attribute screen and for submit. Platform attribute definitions carrying the
     * product's values come first, then free-text description rows with input type "0" parsed from
     * productDesc.
     */
    private List<AddCommodityItemDataModel.DataBean> attributeItems = new ArrayList<>();
    private LinearLayout videoTagLayout;
    private TextView nextButton;// 下一步按钮

    /**
     * Fetches the product and fills every field from it. Nothing is filled unless the code is 0.
     * On any other code the loading dialog is dismissed without filling anything.
     */
    private void initData() {
        // The callback dismisses the dialog on a network error and on both code branches.
        loadingDialog.setTip("加载中");
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiEndpoints.storeProductInfoUrl)
                .addParams("id", productId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        ComBabyModel comBabyModel = JSON.parseObject(response, ComBabyModel.class);
                        if (comBabyModel.getCode() == 0) {
                            ComBabyModel.DataBean data = comBabyModel.getData();
                            ComBabyModel.DataBean.InfoBean infoBean = data.getInfo();
                            String productname = infoBean.getProductname();
                            String coltitle = infoBean.getColtitle();
                            videoPicUrl = infoBean.getVideo_pic();
                            // An empty or null video_url stays as it is, so later
                            // TextUtils.isEmpty checks read it as no video. Any other key is
                            // expanded with UrlUtils.toOssUrl.
                            videoUrl = TextUtils.isEmpty(infoBean.getVideo_url()) ? infoBean.getVideo_url() : UrlUtils.toOssUrl(infoBean.getVideo_url());
                            // Template id 0 stands for the default free-shipping option, the same
                            // id loadTemplates puts at index 0 of templateIds.
                            templateId = infoBean.getTemplateid();
                            if (templateId == 0) {
                                shippingText.setText("默认包邮");
                                shippingText.setTextColor(getResources().getColor(R.color.App_Text_color));
                            } else {
                                shippingText.setText(data.getTempname());
                                shippingText.setTextColor(Color.parseColor("#000000"));
                            }
                            double memberprice = infoBean.getMemberprice();
                            double marketprice = infoBean.getMarketprice();
                            double activityprice = infoBean.getActivityprice();
                            String productnumber = infoBean.getProductnumber();
                            int storage = infoBean.getStorage();
                            double weight = infoBean.getWeight();
                            String shopaddressname = data.getShopaddressname();
                            afterSaleAddressText.setText(shopaddressname);
                            // Ids are kept as strings because they go straight into the submit
                            // form.
                            shippingId = infoBean.getShopaddressid() + "";
                            shopCategoryId = infoBean.getShopcategoryid() + "";
                            columnId = infoBean.getColumnid() + "";
                            // attrValues must be set before loadAttributeItems so its response can
                            // match values to definitions. That response is handled after this
                            // callback returns, so productDesc, assigned just below, is already in
                            // place when it is parsed.
                            attrValues = data.getAttr_values();
                            attributeLayout.setVisibility(View.VISIBLE);
                            loadAttributeItems(columnId);
                            productDesc = data.getInfo().getPdt_desc();
                            for (int i = 0; i < attrValues.size(); i++) {
                            }

                            // Rebuilds specList from the product so the spec screen and submit
                            // start from the stored names; spec ids become strings.
                            List<ComBabyModel.DataBean.SpecBean> specBeanList = data.getSpec();
                            specList.clear();
                            for (int i = 0; i < specBeanList.size(); i++) {
                                HttpSpceModel httpSpceModel = new HttpSpceModel();
                                httpSpceModel.setSpec_name(specBeanList.get(i).getSpec_name());
                                httpSpceModel.setSpec_id(specBeanList.get(i).getSpec_id() + "");
                                specList.add(httpSpceModel);
                            }

                            // Each stored spec value with its image is wrapped as a
                            // SpecValuesBean, and spec_private_value_id is kept as a string.
                            specDescList.clear();
                            List<ComBabyModel.DataBean.SpecDescBean> spec_desc = data.getSpec_desc();
                            for (int i = 0; i < spec_desc.size(); i++) {
                                ComBabyModel.DataBean.SpecDescBean descBean = spec_desc.get(i);
                                SpceModel.DataBean.SpecValuesBean specValuesBean = new SpceModel.DataBean.SpecValuesBean(descBean.getSpec_value_id(), descBean.getSpec_id(), descBean.getSpec_value(),
                                        "", descBean.getSpec_image(), 0, true);
                                specValuesBean.setSpec_private_value_id(descBean.getSpec_private_value_id() + "");
                                specDescList.add(specValuesBean);
                            }

                            specValuesList.clear();
                            priceSpecList.clear();

                            // Each stored price row becomes a SpceValuesModel carrying price,
                            // activity price, stock, picture, market price and its good_id.
                            List<ComBabyModel.DataBean.SpecValuesBean> spec_values = data.getSpec_values();
                            for (int i = 0; i < spec_values.size(); i++) {
                                ComBabyModel.DataBean.SpecValuesBean specValuesBean = spec_values.get(i);
                                SpceValuesModel spceValuesModel = new SpceValuesModel("1", specValuesBean.getPrice() + "", specValuesBean.getActivityprice() + "",
                                        specValuesBean.getSpec_values(), specValuesBean.getSpec_props(), specValuesBean.getStorage() + "", specValuesBean.getPic_url(), specValuesBean.getMarketprice());
                                spceValuesModel.setGood_id(specValuesBean.getGood_id());
                                specValuesList.add(spceValuesModel);
                            }
                            // The label reads 已编辑 in black when spec values exist, otherwise 去编辑
                            // in the app text colour; the description label below follows the same
                            // rule.
                            if (specDescList.size() != 0) {
                                specText.setText("已编辑");
                                specText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                            } else {
                                specText.setText("去编辑");
                                specText.setTextColor(getResources().getColor(R.color.App_Text_color));
                            }
                            List<ComBabyModel.DataBean.MGalleryBean> m_gallery = data.getM_gallery();

                            // gallery holds the product pictures and m_gallery the description
                            // pictures; each description picture becomes a descriptionImages entry
                            // built from picBig.
                            List<PiclistBean> list = data.getGallery();
                            descriptionImages.clear();
                            for (int i = 0; i < m_gallery.size(); i++) {
                                Base64strModel base64strModel = new Base64strModel(m_gallery.get(i).getPicBig());
                                descriptionImages.add(base64strModel);
                            }
                            if (descriptionImages.size() != 0) {
                                descriptionText.setText("已编辑");
                                descriptionText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                            } else {
                                descriptionText.setText("去编辑");
                                descriptionText.setTextColor(getResources().getColor(R.color.App_Text_color));
                            }
                            // Product pictures are kept three ways: raw keys in selectedPics for
                            // submit, full URLs in localMediaList for preselection in the picker,
                            // and the server beans in picList for the pager. An empty gallery
                            // leaves all three as they were.
                            if (list.size() != 0) {

                                localMediaList.clear();
                                selectedPics.clear();
                                for (int i = 0; i < list.size(); i++) {
                                    String path = list.get(i).getImg_url();
                                    selectedPics.add(new Base64strModel(path));
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setPath(UrlUtils.toOssUrl(path));
                                    localMediaList.add(localMedia);
                                }
                                picList.clear();
                                picList.addAll(list);

                                if (!TextUtils.isEmpty(videoUrl)) {
                                    pageTypeLayout.setVisibility(View.VISIBLE);
                                    pageIndexText.setVisibility(View.GONE);
                                    pageIndexText.setText("1/" + (picList.size() - 1));
                                } else {
                                    pageIndexText.setVisibility(View.VISIBLE);
                                    pageTypeLayout.setVisibility(View.GONE);
                                    pageIndexText.setText("1/" + (picList.size()));
                                }
                            }

                            // 添加视频到首位
                            if (!TextUtils.isEmpty(videoUrl)) {
                                // The video page is marked with media type 1. Its thumbnail is the
                                // first picture when there is one, otherwise the stored cover
                                // expanded to a full URL.
                                PiclistBean piclistBean = new PiclistBean();
                                piclistBean.setMediaType(1);
                                piclistBean.setVideoUrl(videoUrl);
                                if (picList.size() > 0) {
                                    piclistBean.setThumb_url(picList.get(0).getImg_url());
                                } else {
                                    piclistBean.setThumb_url(UrlUtils.toOssUrl(videoPicUrl));
                                }
                                picList.add(0, piclistBean);
                                pageTypeLayout.setVisibility(View.VISIBLE);
                            } else {
                                pageTypeLayout.setVisibility(View.GONE);
                            }
                            // Refreshed only after picList is final, because the adapter recreates
                            // every page.
                            pagerAdapter.notifyDataSetChanged();
                            updateMediaVisibility();
                            shopNameEdit.setText(productname);
                            columnNameText.setText(coltitle);
                            // Prices arrive as doubles, so the fields show forms such as "12.0".
                            shopPriceEdit.setText(memberprice + "");
                            marketPriceEdit.setText(marketprice + "");
                            activityPriceEdit.setText(activityprice + "");
                            storageEdit.setText(storage + "");
                            // The local weight shadows the field, hence the qualified this; the
                            // field keeps it as a string such as "0.5".
                            CompileBabyActivity.this.weight = weight + "";
                            CompileBabyActivity.this.sku = productnumber;
                            CompileBabyActivity.this.unit = infoBean.getUnit();
                            shopCategoryText.setText(data.getShopcategoryname());
                            loadingDialog.dismiss();
                        } else {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    private List<String> templateNames = new ArrayList<>();
    private List<Integer> templateIds = new ArrayList<>();
    private int templateId;

    /**
     * Reloads the shipping templates into two parallel lists, with the free-shipping entry (id 0)
     * first, so a picker index reads both lists at the same position; two templates give lists of
     * size 3. Called from onResume, so a template created in NewTemplateActivity shows up on
     * return. Network errors, non-zero codes and null data leave the lists as they were.
     */
    private void loadTemplates() {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.shopShippingTemplateUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TemplateModel templateModel = JSON.parseObject(response, TemplateModel.class);
                        if (templateModel.getCode() == 0) {
                            List<TemplateModel.DataBean> data = templateModel.getData();
                            if (data != null) {
                                templateNames.clear();
                                templateIds.clear();
                                // Add default option
                                templateNames.add("包邮");
                                templateIds.add(0);
                                for (int i = 0; i < data.size(); i++) {
                                    templateNames.add(data.get(i).getTemplateName());
                                    templateIds.add(data.get(i).getID());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Shows the title length against the 35 limit that submitProduct also checks. 20 characters
     * show "20/35" in the normal colour with the tip hidden; 40 show "40/35" in red with the tip
     * visible. Length counts UTF-16 chars.
     */
    private void updateTitleCount(String s) {
        int length = s.length();
        if (length <= 35) {
            titleNumText.setText(length + "/35");
            titleNumText.setTextColor(getResources().getColor(R.color.App_Text_color));
            titleTipText.setVisibility(View.GONE);
        } else {
            titleNumText.setText(length + "/35");
            titleNumText.setTextColor(getResources().getColor(R.color.AppRed));
            titleTipText.setVisibility(View.VISIBLE);
        }
    }


    private int lastColumnIndex = -1;
    /**
     * Set when the attribute definitions have loaded, so attributeItems holds the product's
     * attributes. Until then submitProduct sends the stored attr_values and pdt_desc back as they
     * came.
     */
    private boolean attributesLoaded;

    /**
     * Loads the attribute definitions of a platform category, merges in the product's values from
     * attrValues, and appends description rows parsed from productDesc, leaving the result in
     * attributeItems. Only code 0 sets attributesLoaded. A network error leaves attributeItems
     * untouched.
     */
    private void loadAttributeItems(String columnId) {
        lastColumnIndex = -1;
        OkHttpUtils
                .post()
                .url(ApiEndpoints.productAttrUrl)
                .addParams("columnid", columnId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AddCommodityItemDataModel addCommodityItemDataModel = JSON.parseObject(response, AddCommodityItemDataModel.class);
                        int code = addCommodityItemDataModel.getCode();
                        // Cleared before the code check, so a non-zero code leaves no rows.
                        attributeItems.clear();
                        if (code == 0) {
                            attributesLoaded = true;
                            List<AddCommodityItemDataModel.DataBean> list = addCommodityItemDataModel.getData();
                            for (int i = 0; i < list.size(); i++) {
                                AddCommodityItemDataModel.DataBean dataBean = list.get(i);
                                int attr_id = dataBean.getAttr_id();
                                String attrValue = "";
                                boolean status = false;
                                // When attrValues holds several entries with the same attr_id, the
                                // last one wins.
                                for (int j = 0; j < attrValues.size(); j++) {
                                    int attr_id1 = attrValues.get(j).getAttr_id();
                                    if (attr_id == attr_id1) {
                                        attrValue = attrValues.get(j).getAttr_value();
                                        status = true;
                                    }
                                }
                                // Input types 0, 1, 2 and 4 keep the stored value as myName; type
                                // 3 holds a range split into two ends.
                                if (status) {

                                    if ("4".equals(dataBean.getAttr_input_type())) {
                                        list.get(i).setMyName(attrValue);
                                    } else if ("0".equals(dataBean.getAttr_input_type())) {
                                        list.get(i).setMyName(attrValue);
                                    } else if ("1".equals(dataBean.getAttr_input_type())) {
                                        list.get(i).setMyName(attrValue);
                                    } else if ("2".equals(dataBean.getAttr_input_type())) {
                                        list.get(i).setMyName(attrValue);
                                    } else if ("3".equals(dataBean.getAttr_input_type())) {
                                        // Spaces are removed before splitting on 至. For example,
                                        // "8 至 12" becomes "8至12", the marker sits at index 1, so
                                        // mTime1 is "8" and mTime2 is "12", and both flags are
                                        // set.
                                        String replace = attrValue.replace(" ", "");
                                        int position = replace.indexOf("至");
                                        list.get(i).setmTime1(replace.substring(0, position));
                                        list.get(i).setmTime2(replace.substring(position + 1, replace.length()));
                                        list.get(i).setType1(true);
                                        list.get(i).setType2(true);

                                    }
                                } else {
                                    // With no stored value, type 0 starts empty and the choice
                                    // types show the 请选择 placeholder, which submitProduct skips.
                                    if ("0".equals(dataBean.getAttr_input_type())) {
                                        list.get(i).setMyName("");
                                    } else if ("1".equals(dataBean.getAttr_input_type())) {
                                        list.get(i).setMyName("请选择");
                                    } else if ("4".equals(dataBean.getAttr_input_type())) {
                                        list.get(i).setMyName("请选择");
                                    } else if ("2".equals(dataBean.getAttr_input_type())) {
                                        list.get(i).setMyName("请选择");
                                    } else if ("3".equals(dataBean.getAttr_input_type())) {
                                        list.get(i).setmTime1("请选择");
                                        list.get(i).setmTime2("请选择");
                                    }
                                }
                            }
                            // Definition rows come first and description rows follow them.
                            attributeItems.addAll(list);
                            // 解析pdt_desc
                            try {
                                // productDesc is read as [{"attr_name":…,"attr_value":…}]. Each
                                // entry becomes a type 0 row with no attr_id set, which
                                // submitProduct routes to pdt_desc. Empty or invalid text throws
                                // JSONException, which is caught below and leaves only the
                                // definition rows.
                                JSONArray jsonArray = new JSONArray(productDesc);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String descName = jsonObject.getString("attr_name");
                                    String descValue = jsonObject.getString("attr_value");
                                    AddCommodityItemDataModel.DataBean dataBean = new AddCommodityItemDataModel.DataBean();
                                    dataBean.setMyName(descValue);
                                    dataBean.setAttr_name(descName);
                                    dataBean.setAttr_input_type("0");
                                    dataBean.setAttr_type("0");
                                    attributeItems.add(dataBean);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Shows the pager when picList has entries, otherwise the add-file buttons; the upload
     * runnables call it too.
     */
    final void updateMediaVisibility() {
        if (picList.size() > 0) {
            addFileLayout.setVisibility(View.GONE);
            mediaLayout.setVisibility(View.VISIBLE);
        } else {
            addFileLayout.setVisibility(View.VISIBLE);
            mediaLayout.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        ageOptions.add("0");
        ageOptions.add("6");
        ageOptions.add("8");
        ageOptions.add("12");
        // Each registered action carries the result of a helper screen started from onClick.
        receiver = new CompileActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cn.addcommodity");
        intentFilter.addAction("com.cn.shop.fenlei");
        intentFilter.addAction("com.cn.addprice");
        intentFilter.addAction("com.cn.chadianwnag.babyDesc");
        intentFilter.addAction("com.cn.chadianwnag.attribute");
        // On API 33 and later the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, intentFilter, FLAG_RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        titleNumText = findViewById(R.id.tv_biaoti_num);
        findViewById(R.id.rel_shouhoudizhi).setOnClickListener(this);
        attributeLayout = findViewById(R.id.rel_shuxing);
        attributeLayout.setOnClickListener(this);
        attributeLayout.setVisibility(View.GONE);
        titleTipText = findViewById(R.id.tvTitleTishi);
        shopNameEdit = findViewById(R.id.edShopName);
        // Recounts the title on every edit.
        shopNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTitleCount(s.toString());
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mediaLayout = findViewById(R.id.rel);
        // Setting the height to the screen width in pixels makes the media area square.
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)mediaLayout.getLayoutParams();
        params.height= QMUIDisplayHelper.getScreenWidth(CompileBabyActivity.this);
        viewPager = findViewById(R.id.mViewPager);
        pageTypeLayout = findViewById(R.id.ly_page_type);
        videoThumbView = findViewById(R.id.iv_video_small);
        videoTagLayout = findViewById(R.id.ly_tag_video);
        videoTab = findViewById(R.id.tv_video);
        picTab = findViewById(R.id.tv_pic);
        videoTab.setOnClickListener(this);
        picTab.setOnClickListener(this);
        pageIndexText = findViewById(R.id.tv_yeshu);
        addFileLayout = findViewById(R.id.ly_add_file);
        // 添加文件
        ImageView addPicImg = findViewById(R.id.iv_add_pic);
        ImageView addVideoImg = findViewById(R.id.iv_add_big_video);
        ImageView addSmallPicImg = findViewById(R.id.iv_add_small_pic);
        ImageView addSmallVideoImg = findViewById(R.id.iv_add_small_video);
        addSmallPicImg.setOnClickListener(this);
        addSmallVideoImg.setOnClickListener(this);
        addPicImg.setOnClickListener(this);
        addVideoImg.setOnClickListener(this);
        pagerAdapter = new PictureAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When the tab bar is shown and a video exists, page 0 is the video: the video tab
                // is highlighted and the index is hidden. Later pages count pictures only, so with
                // a video and three pictures, page 2 shows "2/3".
                if (pageTypeLayout.getVisibility() == View.VISIBLE&&!TextUtils.isEmpty(videoUrl)) {
                    if (position == 0) {
                        videoThumbView.setImageResource(R.drawable.ic_s);
                        videoTagLayout.setBackgroundResource(R.drawable.shape_theme_red);
                        videoTab.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                        picTab.setBackgroundResource(R.drawable.shape_theme_white);
                        picTab.setTextColor(getResources().getColor(R.color.black_333333));
                        pageIndexText.setVisibility(View.GONE);
                    } else {
                        // Greys the small video icon while a picture page is shown.
                        Drawable drawable = DrawableTintUtil.tintDrawable(videoThumbView.getDrawable(), R.color.black_666666);
                        videoThumbView.setImageDrawable(drawable);
                        videoTagLayout.setBackgroundResource(R.drawable.shape_theme_white);
                        videoTab.setTextColor(getResources().getColor(R.color.black_333333));
                        picTab.setBackgroundResource(R.drawable.shape_theme_red);
                        picTab.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                        pageIndexText.setVisibility(View.VISIBLE);
                        pageIndexText.setText(position + "/" + (picList.size() - 1));
                    }
                } else {
                    // Without a video, pages are counted from 1, so page 0 of three shows "1/3".
                    pageIndexText.setVisibility(View.VISIBLE);
                    pageIndexText.setText(position + 1 + "/" + picList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        descriptionText = findViewById(R.id.tvBianjixiangqing);
        specText = findViewById(R.id.tvBinajiGuige);
        shippingText = findViewById(R.id.tvYunfei);
        nextButton = findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
        marketPriceEdit = findViewById(R.id.tvmarketprice);
        shopPriceEdit = findViewById(R.id.tvshopprice);
        activityPriceEdit = findViewById(R.id.tvactivityprice);
        storageEdit = findViewById(R.id.tvstorage);
        columnNameText = findViewById(R.id.columnName);
        afterSaleAddressText = findViewById(R.id.tvShouhoudizhi);
        shopCategoryLayout = findViewById(R.id.rel_shopfenlei);// 店铺分类
        shopCategoryLayout.setOnClickListener(this);
        findViewById(R.id.rel_yunfei).setOnClickListener(this);
        unitText = findViewById(R.id.tvDanWei);// 单位
        shopCategoryText = findViewById(R.id.tvShopFenlei);// 店铺分类
        findViewById(R.id.rel_miaoshu).setOnClickListener(this);
        findViewById(R.id.rel_guige).setOnClickListener(this);
        findViewById(R.id.rel_pingtaifenlei).setOnClickListener(this);
        // Consumes Enter key events reported to the editor action listener, keeping the title on
        // one line.
        shopNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 如果是回车键，事件返回true，表示拦截
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * Validates the form in order and stops at the first failure with a toast and a dismissed
     * dialog. The checks are: name present and at most 35 chars, both prices present and numeric,
     * market price not below store price, stock present, at least one product picture, and at
     * least one description picture. It then builds the form map and posts it, uploading a new
     * local video first.
     */
    private void submitProduct() {
        loadingDialog.setTip("发布中");
        loadingDialog.show();
        String shopName = shopNameEdit.getText().toString();
        // The local names are crossed: shopPrice holds the market price field and marketPrice the
        // store price field. The map sends them back as marketprice and shopprice.
        String shopPrice = marketPriceEdit.getText().toString();
        String marketPrice = shopPriceEdit.getText().toString();
        String activityPrice = activityPriceEdit.getText().toString();
        String storage = storageEdit.getText().toString();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        if (shopName.equals("")) {
            ContextToast.showToast(this, "请填写商品名称");
            loadingDialog.dismiss();
        } else if (shopName.length() > 35) {
            ContextToast.showToast(this, "商品名称最多输入35个字(70个字符)");
            loadingDialog.dismiss();
        } else if (shopPrice.equals("")) {
            ContextToast.showToast(this, "请填写市场价");
            loadingDialog.dismiss();
        } else if (marketPrice.equals("")) {
            ContextToast.showToast(this, "请填写店铺价");
            loadingDialog.dismiss();
        } else if (!CommonUtils2.isDecimalNumber(shopPrice) || !CommonUtils2.isDecimalNumber(marketPrice)) {
            ContextToast.showToast(this, "请填写正确的价格");
            loadingDialog.dismiss();
        } else if (Double.parseDouble(shopPrice) < Double.parseDouble(marketPrice)) {
            ContextToast.showToast(this, "店铺价不得高于市场价");
            loadingDialog.dismiss();
        } else if (storage.equals("")) {
            ContextToast.showToast(this, "请填写库存");
            loadingDialog.dismiss();
        } else if (selectedPics.size() == 0) {
            ContextToast.showToast(this, "请添加商品图片");
            loadingDialog.dismiss();
        } else if (descriptionImages.size() == 0) {
            ContextToast.showToast(this, "请添加商品描述图片");
            loadingDialog.dismiss();
        } else {

            // An empty activity price is sent as "0".
            if (!activityPrice.equals("")) {
                linkedHashMap.put("activityprice", activityPrice);
            } else {
                linkedHashMap.put("activityprice", "0");
            }
            if (!unit.equals("请选择")) {
                linkedHashMap.put("unit", unit);// 单位
            }
            if (!weight.equals("")) {
                linkedHashMap.put("weight", weight);// 总量
            }
            if (!sku.equals("")) {
                linkedHashMap.put("sku", sku);// 商品货号
            }
            // Spec fields go out only with spec value rows, so a product without specs sends none
            // of the three.
            if (specValuesList.size() != 0) {
                linkedHashMap.put("spec", JSON.toJSONString(specList));
                linkedHashMap.put("spec_values", JSON.toJSONString(specValuesList));
                linkedHashMap.put("spec_desc", JSON.toJSONString(specDescList));
            }
            linkedHashMap.put("userid", UserPrefs.getUserId());
            linkedHashMap.put("id", productId);
            linkedHashMap.put("shopid", UserPrefs.getShopId() + "");
            // Key lists are serialised with fastjson; pic, for example, becomes a JSON array of
            // Base64strModel objects.
            linkedHashMap.put("pic", JSON.toJSONString(selectedPics));
            linkedHashMap.put("productname", shopName);
            linkedHashMap.put("marketprice", shopPrice);
            linkedHashMap.put("shopprice", marketPrice);
            // 0 for free shipping, or the id picked in showShippingPicker.
            linkedHashMap.put("templateid", templateId + "");
            linkedHashMap.put("storage", storage);
            linkedHashMap.put("columnid", columnId);
            linkedHashMap.put("shopcategoryid", shopCategoryId);
            linkedHashMap.put("shopaddressid", shippingId);
            linkedHashMap.put("prdtype", "0");
            linkedHashMap.put("content_pic", JSON.toJSONString(descriptionImages));
            JSONArray mjosnJsonarrays1 = new JSONArray();// 基本属性
            JSONArray mjosnJsonarrays2 = new JSONArray();// 基本描述属性
            // Splits attributeItems back into two arrays: attr_id gets {attr_id, attr_value} for
            // platform attributes, and pdt_desc gets {attr_name, attr_value} for description rows.
            for (int i = 0; i < attributeItems.size(); i++) {
                try {
                    AddCommodityItemDataModel.DataBean dataBean = attributeItems.get(i);
                    int attr_id = dataBean.getAttr_id();
                    String attr_input_type = attributeItems.get(i).getAttr_input_type();
                    JSONObject jsonObject1 = new JSONObject();
                    // A range is sent only when both ends were chosen, joined as "8 至 12".
                    if ("3".equals(attr_input_type) && !dataBean.getmTime1().equals("请选择") && !dataBean.getmTime2().equals("请选择")) {
                        jsonObject1.put("attr_id", attr_id + "");
                        jsonObject1.put("attr_value", dataBean.getmTime1() + " 至 " + dataBean.getmTime2());
                        mjosnJsonarrays1.put(jsonObject1);
                    } else if ("0".equals(attr_input_type) && attr_id == 0) {
                        jsonObject1.put("attr_name", dataBean.getAttr_name());
                        jsonObject1.put("attr_value", dataBean.getMyName());
                        mjosnJsonarrays2.put(jsonObject1);
                    } else if (!dataBean.getMyName().equals("请选择") && !dataBean.getMyName().equals("")) {
                        jsonObject1.put("attr_id", attr_id + "");
                        jsonObject1.put("attr_value", dataBean.getMyName());
                        mjosnJsonarrays1.put(jsonObject1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            if (attributesLoaded) {
                linkedHashMap.put("attr_id", mjosnJsonarrays1.toString());// 基本属性
                linkedHashMap.put("pdt_desc", mjosnJsonarrays2.toString());// 基本描述属性
            } else {
                // Without the definitions attributeItems is empty, and empty arrays would erase the
                // stored attributes.
                linkedHashMap.put("attr_id", JSON.toJSONString(attrValues));
                linkedHashMap.put("pdt_desc", productDesc);
            }


            LogUtil.printLongLog("从相册选择图片", "商品图片:" + JSON.toJSONString(selectedPics));
            LogUtil.printLongLog("从相册选择图片", "描述图片:" + JSON.toJSONString(descriptionImages));
            LogUtil.printLongLog("从相册选择图片", "videoPath:" + videoUrl);

            if (!TextUtils.isEmpty(videoUrl)) {
                // 上传视频
                if (!videoUrl.startsWith("https")) {
                    // A value without the https prefix is a file picked in this session. It is
                    // uploaded under a new key in the image directory, with the extension taken
                    // after the last dot, so "/x/clip.mp4" gives "mp4". VideoUploadCallback adds
                    // video_url and posts once the upload reports 100.
                    OssUploader update = new OssUploader(MyApplication.getAppContext());
                    long timestamp = update.getTimestamp();
                    int randomSuffix = update.getRandomNumber();
                    String dirUrl = update.getDirPath(update.imageDir);
                    String extension = videoUrl.substring(videoUrl.lastIndexOf(".") + 1);
                    String objectKey = update.buildObjectKey(dirUrl, timestamp, randomSuffix, extension);
                    update.upload(update.imageDir, videoUrl, timestamp, randomSuffix, extension);
                    update.setProgressListener(new VideoUploadCallback(this, linkedHashMap, objectKey, shopName, marketPrice));
                } else {
                    // A stored video is sent as its key, with the image host prefix stripped when
                    // present; other https URLs go out unchanged.
                    if (videoUrl.contains("https://images.example/")) {
                        linkedHashMap.put("video_url", videoUrl.replace("https://images.example/", ""));
                    }else{
                        linkedHashMap.put("video_url", videoUrl);
                    }
                    postProduct(shopName, marketPrice, linkedHashMap);
                }
            } else {
                postProduct(shopName, marketPrice, linkedHashMap);
            }
        }
    }

    /**
     * Uploads a list one item at a time, using uploadIndex as a shared cursor. Each call handles
     * list[uploadIndex]. A local file is put to OSS asynchronously and the call returns;
     * ImageUploadSuccessRunnable records it, increments uploadIndex and calls back in. A remote
     * path or existing OSS key is recorded at once and the method recurses. tag 0 fills
     * descriptionImages, any other tag fills the product picture lists. Example: [remote, local]
     * records the first item, puts the second, and finishes on the callback's call with the index
     * at 2.
     */
    final void uploadMedia(List<LocalMedia> list, int tag) {
        // For a null or empty list only the dialog is closed; uploadIndex is left as it is.
        if (list == null || list.size() == 0) {
            loadingDialog.dismiss();
            return;
        }
        // Finished: the cursor goes back to 0 so the next list starts from its first item.
        if (uploadIndex == list.size()) {
            // 全部上传完成
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    uploadIndex = 0;
                    pagerAdapter.notifyDataSetChanged();
                    updateMediaVisibility();
                    ToastUtil2.showToast("图片上传成功");
                }
            });
            return;
        }
        LocalMedia localMedia = list.get(uploadIndex);
        String path = localMedia.getPath();
        loadingDialog.show();
        loadingDialog.setTip("上传中（" + (uploadIndex + 1) + "/" + list.size() + ")");
        // Skips the upload for http URLs and for paths that already start with the OSS image or
        // video directory.
        if (!UrlUtils.isHttpUrl(path) && !path.startsWith(ossUploader.getDirPath(ossUploader.imageDir))
                && !path.startsWith(ossUploader.getDirPath(ossUploader.videoDir))) {
            final long timestamp = ossUploader.getTimestamp();
            final int randomSuffix = ossUploader.getRandomNumber();
            String currentDir = ossUploader.getDirPath(ossUploader.imageDir);
            String extension = ossUploader.getFileExtension(path);
            String objectKey = ossUploader.buildObjectKey(currentDir, timestamp, randomSuffix, extension);
            // uploadPath must keep this key until the success runnable reads it, which holds
            // because the next put starts only from that runnable.
            uploadPath = objectKey;
            String paths;
            // The compressed file is uploaded when the picker produced one, while the key's
            // extension still comes from the original path.
            if (localMedia.isCompressed()) {
                paths = localMedia.getCompressPath();
            } else {
                paths = localMedia.getPath();
            }
            PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objectKey, paths);
            MyApplication.ossClient.asyncPutObject(put, new OssImageUploadCallback(this,tag,list));
            return;
        }else{
            // Items that are already remote are stored as keys with the image host prefix
            // stripped, while the pager keeps the full path.
            Base64strModel base64strModel = new Base64strModel();
            // 提取图片名
            if (path.contains("https://images.example/")) {
                base64strModel.setBase64str(path.replace("https://images.example/", ""));
            } else {
                base64strModel.setBase64str(path);
            }
            if (tag == 0) {
                descriptionImages.add(base64strModel);
            } else {
                selectedPics.add(base64strModel);
                LocalMedia local = new LocalMedia();
                local.setPath(path);
                localMediaList.add(local);
                PiclistBean piclistBean = new PiclistBean();
                piclistBean.setImg_url(path);
                picList.add(piclistBean);
                pagerAdapter.notifyDataSetChanged();
                // The index text restarts at the first page as pictures are appended.
                pageIndexText.setText("1/" + picList.size());
                updateMediaVisibility();
            }
        }
        uploadIndex++;
        uploadMedia(list, tag);
    }

    /**
     * Posts the form map to the product endpoint. Code 0 opens ShareShopActivity with the first
     * picture key, the name, the store price text and the returned id, then finishes this screen.
     * The server's errmsg is toasted whatever the code; a network error only closes the dialog.
     */
    final void postProduct(final String shopName, final String marketPrice, LinkedHashMap<String, String> linkedHashMap) {
        LogUtil.printLongLog("编辑上传商品信息", new Gson().toJson(linkedHashMap));
        PostFormBuilder addid = OkHttpUtils
                .post()
                .url(ApiEndpoints.addStoreProductUrl)
                .params(linkedHashMap);
        addid
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("编辑上传商品信息", "response:" + response);
                        loadingDialog.dismiss();
                        CompileBabyModel compileBabyModel = JSON.parseObject(response, CompileBabyModel.class);
                        int code = compileBabyModel.getCode();
                        String errmsg = compileBabyModel.getErrmsg();
                        if (code == 0) {
                            //发布成功直接叫分享
                            Intent intent = new Intent(CompileBabyActivity.this, ShareShopActivity.class);
                            // selectedPics is non-empty here because submitProduct refuses to post
                            // without a product picture.
                            intent.putExtra("pic", selectedPics.get(0).getBase64str() + "");
                            intent.putExtra("title", shopName);
                            intent.putExtra("price", marketPrice);
                            intent.putExtra("id", compileBabyModel.getData().getId() + "");
                            startActivity(intent);
                            finish();
                        }
                        ContextToast.showToast(CompileBabyActivity.this, errmsg);
                    }
                });
    }


    // ----------------上传封面
    private void uploadCoverImage(String extension, byte[] bytes) {
        // Uploads the PNG bytes of the video's first frame under a fresh key in the image
        // directory; the key is built from the same timestamp, random suffix and extension passed
        // to uploadBytes. CoverUploadCallback then stores it as coverUrl and rebuilds the pager
        // with the video first.
        long timestamp = ossUploader.getTimestamp();
        int randomSuffix = ossUploader.getRandomNumber();
        String currentDir = ossUploader.getDirPath(ossUploader.imageDir);
        String objectKey = ossUploader.buildObjectKey(currentDir, timestamp, randomSuffix, extension);
        ossUploader.uploadBytes(ossUploader.imageDir, bytes, timestamp, randomSuffix, extension);
        ossUploader.setProgressListener(new CoverUploadCallback(this, objectKey));
    }

    /**
     * The category response is parsed twice: first to read data.deep, then with the model that
     * matches that depth. These lists, the shop's own categories among them, are loaded once, from
     * initViews.
     */
    private void loadCategoriesAndUnits() {
        OkHttpUtils.get()
                .url(ApiEndpoints.categoryListUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The first parse reads only code and data.deep, which choose the
                            // model used next.
                            JSONObject mjsonObject = new JSONObject(response);
                            int code = mjsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject jsonObject = mjsonObject.getJSONObject("data");
                                int deep = jsonObject.getInt("deep");
                                categoryDepth = deep;
                                // Depth 2 fills twoCategoryList; any other depth fills
                                // categoryList for the three-level screen.
                                if (categoryDepth == 2) {
                                    TwoGetcategorylistModel twoGetcategorylistModel = JSON.parseObject(response, TwoGetcategorylistModel.class);
                                    List<TwoGetcategorylistModel.DataBean.ListBeanX> list = twoGetcategorylistModel.getData().getList();
                                    twoCategoryList.clear();
                                    twoCategoryList.addAll(list);
                                } else {
                                    GetcategorylistModel getcategorylistModel = JSON.parseObject(response, GetcategorylistModel.class);
                                    List<GetcategorylistModel.DataBean.ListBeanXX> list = getcategorylistModel.getData().getList();
                                    categoryList.clear();
                                    categoryList.addAll(list);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
        // shopCategoryList is filled through SortManagementActivity.loadCategories, and onClick
        // later hands it to ShopFenLeiAActivity.
        SortManagementActivity.loadCategories(shopCategoryList, null);
        OkHttpUtils.get()
                .url(ApiEndpoints.unitUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        TunitModel tunitModel = JSON.parseObject(response, TunitModel.class);
                        if (tunitModel.getCode() == 0) {
                            List<TunitModel.DataBean> list = tunitModel.getData();
                            unitList.clear();
                            unitList.addAll(list);
                            // Names are appended in unitList order, so picker indexes line up with
                            // unitList.
                            for (int i = 0; i < unitList.size(); i++) {
                                TunitModel.DataBean bean = unitList.get(i);
                                unitNames.add(bean.getName());
                            }
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Replaces the product pictures with the picker result. The three picture lists are cleared
     * and uploadMedia starts re-adding them with tag 1. If a video exists, it is put back at index
     * 0, with the first picture key as thumbnail when one is already recorded, else the cover key
     * as a full URL.
     */
    private void handlePickedMedia(Intent intent, int tag) {
        localMediaList.clear();
        picList.clear();
        selectedPics.clear();
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(intent);
        uploadMedia(list, tag);
        if (!TextUtils.isEmpty(videoUrl)) {
            PiclistBean piclistBean = new PiclistBean();
            piclistBean.setVideoUrl(videoUrl);
            if (selectedPics.size() > 0) {
                piclistBean.setThumb_url(selectedPics.get(0).getBase64str());
                LogUtil.printLongLog("从相册选择图片", "视频缩略图：" + localMediaList.get(0).getPath());
            } else {
                piclistBean.setThumb_url(UrlUtils.toOssUrl(coverUrl));
            }
            piclistBean.setMediaType(1);
            picList.add(0, piclistBean);
            pageTypeLayout.setVisibility(View.VISIBLE);
            pageIndexText.setVisibility(View.GONE);
            pageIndexText.setText("1/" + (picList.size() - 1));
        } else {
            pageIndexText.setVisibility(View.VISIBLE);
            pageTypeLayout.setVisibility(View.GONE);
            pageIndexText.setText("1/" + picList.size());
        }
        pagerAdapter.notifyDataSetChanged();
        updateMediaVisibility();
    }

    /**
     * Order matters here: views are found in setupViews before the loads start, because the load
     * callbacks write into them.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 注册事件总线
        EventBus.getDefault().register(this);
        // Screen width in dp; see screenWidth.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        screenWidth = (int) (displayMetrics.widthPixels / density);
        // The product to edit; initData sends it as id, and submitProduct resends it as id.
        productId = getIntent().getStringExtra("id");
        setupViews();
        loadCategoriesAndUnits();
        initData();
        ossUploader = new OssUploader(this);
    }

    private OssUploader ossUploader;

    /**
     * Shows a single-column picker over list; with type 1 the chosen name is written into unitText
     * in black.
     */
    public void showUnitPicker(final List<String> list, final int type, int select) {
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(CompileBabyActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (type == 1) { // 单位
                    unitText.setText(list.get(options1));
                    unitText.setTextColor(Color.parseColor("#000000"));
                }
            }
        }).build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    // 选择运费模板
    public void showShippingPicker() {
        // A size of 1 means only the free-shipping entry exists, so the user is sent to create a
        // template, and onResume reloads the list on return. Otherwise the picked index reads name
        // and id from the parallel lists: names [包邮, A, B] with ids [0, 7, 9] and index 2 give
        // templateId 9.
        if (templateNames.size() == 1) {
            Intent intent = new Intent(this, NewTemplateActivity.class);
            startActivity(intent);
        } else {
            OptionsPickerView<String> pickerView = new OptionsPickerBuilder(CompileBabyActivity.this, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    shippingText.setText(templateNames.get(options1));
                    shippingText.setTextColor(Color.parseColor("#000000"));
                    templateId = templateIds.get(options1);
                }
            }).build();
            pickerView.setPicker(templateNames);
            pickerView.show();
        }
    }

    // Context.RECEIVER_NOT_EXPORTED (API 33)
    private static final int FLAG_RECEIVER_NOT_EXPORTED = 0x4;
    private static final int RC_SELECT_PIC = 188;
    private static final int RC_VIDEO = 2;
    private static final int RC_SHIP_OUT_ADDRESS = 1;
    /**
     * Handles the picture, video and address results; anything but RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RC_SELECT_PIC:
                    // Tag 1 routes the upload to the product pictures.
                    int tag = 1;
                    handlePickedMedia(intent, tag);
                    break;
                case RC_VIDEO:
                    // 视频预览图
                    List<LocalMedia> local = PictureSelector.obtainMultipleResult(intent);
                    if (local != null && local.size() > 0) {
                        LocalMedia media = local.get(0);
                        // Durations are in milliseconds, so 65000 exceeds 60000 and is rejected
                        // with a toast.
                        if (media.getDuration() > (1000 * 60)) {
                            ToastUtil2.showToast("视频时长不能大于60s");
                            return;
                        }
                        String videoPicPath = media.getPath();
                        // submitProduct uploads videoUrl whenever it lacks the https prefix, as
                        // this local path does.
                        videoUrl = videoPicPath;// 视频路径
                        // 生成封面图片
                        Bitmap bitmap = BitmapUtils.getVideoFrame(videoPicPath);
                        // 转换为字节
                        byte[] bytes = BitmapUtils.bitmapToPngBytes(bitmap, true);
                        //上传封面
                        uploadCoverImage("png", bytes);
                    }
                    break;
            }
        }
        // The address screen answers RESULT_OK with "addressBean".
        if (requestCode == RC_SHIP_OUT_ADDRESS && resultCode == RESULT_OK) {
            AddSaleResslistModel.DataBean addressBean = (AddSaleResslistModel.DataBean) intent.getSerializableExtra("addressBean");
            String name = addressBean.getTitle();
            String id = "" + addressBean.getId();
            if (name == null) {
                name = "";
            }
            afterSaleAddressText.setText(name);
            shippingId = id;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The picker preselects localMediaList and allows at most maxPicCount pictures; the
            // result comes back under RC_SELECT_PIC.
            case R.id.iv_add_pic:
            case R.id.iv_add_small_pic:
                // 选择图片
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(), maxPicCount, PictureConfig.MULTIPLE,
                        false, 1, 1, localMediaList, RC_SELECT_PIC);
                break;
            case R.id.iv_add_big_video:
            case R.id.iv_add_small_video:
                // Single video, no preselection; the result comes back under RC_VIDEO.
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofVideo(), 1, PictureConfig.SINGLE,
                        false, 1, 1, null, RC_VIDEO);
                break;
            case R.id.rel_shouhoudizhi://售后地址
                Intent intent = new Intent(this, AddsaleRessActivity.class);
                // The address screen answers through onActivityResult under RC_SHIP_OUT_ADDRESS.
                intent.putExtra("type", "1");
                startActivityForResult(intent, RC_SHIP_OUT_ADDRESS);
                break;
            case R.id.rel_shuxing:
                // Passes the current attribute state; edits come back through the
                // com.cn.chadianwnag.attribute broadcast as a serialised list.
                startActivity(new Intent(this, BianjiAttributeActivity.class).putExtra("sku", sku).putExtra("unit", unit).putExtra("zongliang", weight).putExtra("mdata", (Serializable) unitNames)
                        .putExtra("columnid", columnId).putExtra("titlecolumnid", columnTitle).putExtra("pdt_desc", productDesc).putExtra("itemList", (Serializable) attributeItems)
                        .putExtra("attr_values", (Serializable) attrValues));
                break;
            case R.id.rel_danwei:
                // 单位
                showUnitPicker(unitNames, 1, 1);
                break;
            case R.id.rel_pingtaifenlei:
                // The depth from loadCategoriesAndUnits chooses the two- or three-level screen;
                // the choice returns through the com.cn.addcommodity broadcast.
                if (categoryDepth == 2) {// 2层
                    Intent intent2 = new Intent(this, TowAActivity.class);
                    intent2.putExtra("list", (Serializable) twoCategoryList);
                    startActivity(intent2);
                } else {
                    Intent intent1 = new Intent(this, ThreeAActivity.class);
                    intent1.putExtra("list", (Serializable) categoryList);
                    startActivity(intent1);
                }
                break;
            case R.id.rel_shopfenlei:
                Intent intent2 = new Intent(this, ShopFenLeiAActivity.class);
                intent2.putExtra("list", (Serializable) shopCategoryList);
                startActivity(intent2);
                break;
            case R.id.rel_miaoshu:
                // Keys are expanded to full URLs for the description editor; the edited list
                // returns through the com.cn.chadianwnag.babyDesc broadcast.
                ArrayList<String> arrayList = new ArrayList<>();
                if (descriptionImages != null && descriptionImages.size() > 0) {
                    for (int i = 0; i < descriptionImages.size(); i++) {
                        arrayList.add(UrlUtils.toOssUrl(descriptionImages.get(i).getBase64str()));
                    }
                }
                Intent intent3 = new Intent(this, CompileBabyDescriptionActivity.class);
                intent3.putExtra("list", arrayList);
                startActivity(intent3);
                break;
            case R.id.rel_guige:
                // Edits come back through the com.cn.addprice broadcast.
                Intent intent4 = new Intent(this, ComSpecActivity.class);
                intent4.putExtra("spec", (Serializable) specList);
                intent4.putExtra("spec_desc", (Serializable) specDescList);
                intent4.putExtra("spec_values", (Serializable) specValuesList);
                startActivity(intent4);
                break;
            case R.id.tv_next:
                // The fast double click check keeps a second tap from submitting again.
                if (!DoubleUtils.isFastDoubleClick()) {
                    submitProduct();
                }
                break;
            case R.id.rel_yunfei:
                showShippingPicker();
                break;
            case R.id.tv_video:
                viewPager.setCurrentItem(0);

                break;
            case R.id.tv_pic:
                // Page 1 is the first picture when a video sits at page 0.
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Releases the EventBus registration from initViews and the receiver from setupViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件总线
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Templates reload on every resume, so returning from NewTemplateActivity picks up new ones.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadTemplates();
    }

    /**
     * Object keys of the description pictures, sent as content_pic; filled by initData and by
     * uploadMedia with tag 0.
     */
    List<Base64strModel> descriptionImages = new ArrayList<>();// 商品描述
    /**
     * Pager data: a video entry with media type 1 at index 0 when present, with picture entries
     * after it. Classes in other files change it and then call notifyDataSetChanged.
     */
    List<PiclistBean> picList = new ArrayList<>();
    /**
     * Wraps the paths returned by the description editor so uploadMedia can process them.
     */
    private List<LocalMedia> descLocalMedia = new ArrayList<>();
    /**
     * Product pictures as LocalMedia; preselected in the picker and read by CoverProgressRunnable
     * to rebuild picList.
     */
    List<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * uploadMedia's cursor into the list being uploaded. It is advanced in uploadMedia and
     * ImageUploadSuccessRunnable and reset to 0 when a list finishes.
     */
    int uploadIndex = 0;
    /**
     * Set while scanning the event list in renfreshData.
     */
    private boolean hasVideo = false;

    /**
     * 回调数据更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        String type = event.getType();
        switch (type) {
            case "refresh_list":
                // The event's list becomes picList itself. localMediaList and selectedPics are
                // rebuilt from its picture entries, with the image host prefix stripped for the
                // keys. Any video entry becomes videoUrl, and a list with no video leaves videoUrl
                // empty.
                picList = event.getPiclist();
                localMediaList.clear();
                selectedPics.clear();
                videoUrl = "";
                hasVideo = false;
                for (int i = 0; i < picList.size(); i++) {
                    if (picList.get(i).getMediaType() == 0) {
                        LocalMedia local = new LocalMedia();
                        String path = picList.get(i).getImg_url();
                        local.setPath(path);
                        localMediaList.add(local);
                        if (path.contains("https://images.example/")) {
                            path = path.replace("https://images.example/", "");
                        }
                        Base64strModel base64strModel = new Base64strModel(path);
                        selectedPics.add(base64strModel);
                    } else {
                        hasVideo = true;
                        videoUrl = picList.get(i).getVideoUrl();
                    }
                }
                // The tab bar needs the video plus at least one picture.
                if (hasVideo) {
                    if (picList.size() >= 2) {
                        pageTypeLayout.setVisibility(View.VISIBLE);
                    } else {
                        pageTypeLayout.setVisibility(View.GONE);
                    }
                } else {
                    pageTypeLayout.setVisibility(View.GONE);
                }
                updateMediaVisibility();
                pagerAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Applies results broadcast by the helper screens started from onClick; each action updates
     * only its own part of the form.
     */
    class CompileActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.cn.chadianwnag.attribute")) {
                // 商品属性添加成功后
                attributeItems.clear();
                // The attribute screen's result replaces the attribute rows, the weight (extra
                // "zongliang"), sku and unit wholesale.
                List<AddCommodityItemDataModel.DataBean> itemList = (List<AddCommodityItemDataModel.DataBean>) intent.getSerializableExtra("mlist");
                attributeItems.addAll(itemList);
                String attr_name = intent.getStringExtra("zongliang");

                weight = attr_name;
                sku = intent.getStringExtra("sku");
                unit = intent.getStringExtra("unit");
                //商品类目
            } else if (action.equals("com.cn.addcommodity")) {
                // A new platform category updates the id and title and shows the attribute row.
                columnId = intent.getStringExtra("id");
                columnTitle = intent.getStringExtra("title");
                columnNameText.setText(columnTitle);
                attributeLayout.setVisibility(View.VISIBLE);

            } else if (action.equals("com.cn.shop.fenlei")) {//店铺分类
                shopCategoryId = intent.getStringExtra("id");
                shopCategoryTitle = intent.getStringExtra("title");
                shopCategoryText.setText(shopCategoryTitle);
            } else if (action.equals("com.cn.addprice")) {//添加规格
                // All three spec lists are replaced; each price row becomes a SpceValuesModel with
                // activity price "0".
                List<HttpSpceModel> specList2 = (List<HttpSpceModel>) intent.getSerializableExtra("spec");
                List<PriceSpceModel> priceSpecs = (List<PriceSpceModel>) intent.getSerializableExtra("spec_values");
                List<SpceModel.DataBean.SpecValuesBean> specValuesBeans = (List<SpceModel.DataBean.SpecValuesBean>) intent.getSerializableExtra("spec_desc");
                specList.clear();
                specValuesList.clear();
                specDescList.clear();
                specList.addAll(specList2);

                for (int i = 0; i < priceSpecs.size(); i++) {
                    PriceSpceModel specValuesBean = priceSpecs.get(i);
                    SpceValuesModel spceValuesModel = new SpceValuesModel("1", specValuesBean.getPrice(), "0", specValuesBean.getSpec_values(), specValuesBean.getSpec_props(), specValuesBean.getStorage(), specValuesBean.getPic_url(), specValuesBean.getMarketprice());
                    specValuesList.add(spceValuesModel);
                }
                specDescList.addAll(specValuesBeans);
            }  else if (action.equals("com.cn.chadianwnag.babyDesc")) {
                // Description pictures are rebuilt by uploading the returned paths with tag 0, so
                // remote ones are kept as keys and local ones are put to OSS. The label reflects
                // the list size at once, before the uploads finish.
                ArrayList<String> lists = intent.getStringArrayListExtra("babyList");
                descriptionImages.clear();
                descLocalMedia.clear();
                for (int i = 0; i < lists.size(); i++) {
                    String get = lists.get(i);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(get);
                    descLocalMedia.add(localMedia);
                }
                uploadMedia(descLocalMedia, 0);
                if (lists.size() > 0) {
                    descriptionText.setText("已编辑");
                    descriptionText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                } else {
                    descriptionText.setText("去编辑");
                    descriptionText.setTextColor(getResources().getColor(R.color.App_Text_color));
                }
            }
        }
    }
    /**
     * Key of the picture currently being put to OSS; read by ImageUploadSuccessRunnable.
     */
    String uploadPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compile_baby;
    }

    @Override
    protected String getTopBarTitle() {
        return "编辑商品";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    /**
     * Shows current/total for the picture pages.
     */
    TextView pageIndexText;

    /**
     * Serves one PictureFragment per picList entry. getCount reads picList directly, so changes
     * appear after notifyDataSetChanged.
     */
    class PictureAdapter extends FragmentStatePagerAdapter {

        public PictureAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return picList == null ? 0 : picList.size();
        }


        // POSITION_NONE: pages are always recreated on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }


        @Override
        public Fragment getItem(int position) {
            LogUtil.printLongLog("获取图片", "path：" + picList.get(position).getImg_url());
            // Each fragment receives the whole list and its own position.
            return PictureFragment.newInstance((ArrayList<PiclistBean>) picList, position,1);
        }

    }
}
