/*
 * Drives the add or edit product screen. On start it fetches the platform category tree, the shop
 * categories and the measuring units; shipping templates are reloaded on every resume. Choices
 * made on other screens for category, shop category, specs, attributes and description images come
 * back as local broadcasts to AddCommodityReceiver, and the after-sale address comes back through
 * onActivityResult. Media choices go through handleMediaResult into uploadMedia, which sends one
 * file at a time to OSS and continues from OssUploadSuccessTask. Results collect in the shared
 * lists picList, selectedMedia and pictureList. On submit, validateAndSubmit checks the form and
 * builds the parameter map, uploads a chosen video first through VideoUploadListener, and only
 * then calls submitCommodity.
 */
package com.cn.nordenor.activity;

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
import android.view.KeyEvent;
import android.view.View;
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
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.PingTaiFenLei.ShopFenLei.ShopFenLeiAActivity;
import com.cn.nordenor.activity.PingTaiFenLei.three.ThreeAActivity;
import com.cn.nordenor.activity.PingTaiFenLei.tow.TowAActivity;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddCommodityItemDataModel;
import com.cn.nordenor.bean.AddCommodityModel;
import com.cn.nordenor.bean.AddSaleResslistModel;
import com.cn.nordenor.bean.Base64strModel;
import com.cn.nordenor.bean.CommodityDataModel;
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
import com.cn.nordenor.utils.BitmapUtils;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.DrawableTintUtil;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.oss.OssUploader;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be started with extra "type" set to "1" and a JSON "data" extra to edit a product; any
 * other type opens an empty form. The receiver and EventBus registrations made at start are
 * released in onDestroy.
 */
public class AddCommodityActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlAttribute;
    private TextView tvAttribute;
    /**
     * Object keys of the product images, with the OSS host prefix removed; sent as "pic". Entry 0
     * becomes the share picture and can become the video thumbnail.
     */
    List<Base64strModel> picList=new ArrayList<>();
    /**
     * Passed to the image picker as the most images one selection may return.
     */
    private int maxPicCount=5;
    private RelativeLayout rlMedia;
    private ViewPager viewPager;
    /**
     * Filled only when the server reports a category depth other than 2; handed to the three-level
     * picker.
     */
    private List<GetcategorylistModel.DataBean.ListBeanXX> categoryList3=new ArrayList<>();
    /**
     * Filled only when the server reports depth 2; handed to the two-level picker.
     */
    private List<TwoGetcategorylistModel.DataBean.ListBeanX> categoryList2=new ArrayList<>();
    /**
     * Category depth read from the category response; 2 selects the two-level picker in onClick,
     * any other value the three-level one.
     */
    private int deep=0;

    // 阿里云服务（用于上传图片视频）
    private OssUploader ossUploader;

    private List<TunitModel.DataBean> unitList = new ArrayList<>();
    private List<String> unitNames=new ArrayList<>();
    private List<String> templateNames = new ArrayList<>();
    private List<Integer> templateIds = new ArrayList<>();
    private List<ShopDataModel.DataBean.ListBeanX> shopCategoryList=new ArrayList<>();
    /**
     * Platform category id; stays empty until a category broadcast arrives or edit data supplies
     * one, and validateAndSubmit refuses an empty value.
     */
    private String columnId = "";
    private String titleColumnId = "";
    private String shopCategoryId = "";
    private String shopCategoryTitle = "";
    /**
     * Spec names, price rows and spec value details are replaced together by the "com.cn.addprice"
     * broadcast and sent only when specValues is non-empty.
     */
    private List<HttpSpceModel> specList = new ArrayList<>();
    private List<SpceValuesModel> specValues = new ArrayList<>();
    private List<SpceModel.DataBean.SpecValuesBean> specDescList = new ArrayList<>();
    /**
     * Attribute definitions for the chosen category, each carrying the value the user entered;
     * reloaded by loadItemData and replaced by the attribute broadcast.
     */
    private List<AddCommodityItemDataModel.DataBean> attributeList = new ArrayList<>();
    private int position = -1;
    private String type;
    /**
     * Set true once every form check passes; the network error callback sets it back to false.
     */
    private boolean submitting = false;
    /**
     * Id of the chosen after-sale address, sent as "shopaddressid"; stays empty if none was
     * picked.
     */
    private String shippingId = "";

    /**
     * Filled only from edit data, and written to drafts under "babylist".
     */
    private List<Base64strModel> babyPicList = new ArrayList<>();
    /**
     * Object keys of the description images, sent as "content_pic"; validateAndSubmit refuses to
     * submit while it is empty.
     */
    List<Base64strModel> descPicList = new ArrayList<>();
    /**
     * Rebuilt from each description broadcast and used as the upload queue for uploadMedia with
     * category 0.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String weight = "";
    private String sku = "";
    /**
     * Placeholder value; the unit is added to the submission only once it differs from this text.
     */
    private String unit = "请选择";
    /**
     * 0 means the free-shipping entry that loadTemplates always puts first.
     */
    private int templateId = 0;

    TextView tvPageCount; // 翻页数量文本
    PicturePagerAdapter pictureListAdapter;  //存储选择的照片或者视频的适配器
    private int currentPage; // 当前viewpager页面的位置
    private AddCommodityReceiver commodityReceiver;  // 用于接收商品分类、规格、属性等信息的广播
    private LinearLayout llShowView;
    private LinearLayout llAddFile;
    private TextView tvColumnName;
    private EditText etShopName;
    private TextView tvTitleCount; // 标题字数显示
    private TextView tvTitleTip; // 标题字数超过最大字数的红色提示文字
    private EditText etMarketPrice;
    private TextView tvBabyDescEdit;
    private TextView tvSpecEdit;
    private EditText etShopPrice;
    private EditText etStorage;
    private TextView tvShopCategory;
    private TextView tvAfterSaleAddress;
    private TextView tvShippingFee;
    private TextView tvNext;
    /**
     * A non-empty value means a video is selected. It decides whether the pager gets a video page
     * at index 0 and whether submission uploads the video first.
     */
    String videoPath="";  //LocalMedia 存储本地视频的地址
    /**
     * Set only when the cover upload reports 100; sent as "video_pic" when non-empty.
     */
    String videoCoverUrl=""; //存储视频封面的地址
    /**
     * Passed to the picker as the preselection. Entries are added by the upload steps and rebuilt
     * by the refresh event.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>(); //list<LocalMedia>用于存在本地已选图片，给多选选中时用，避免再次选择已经选过的图片
    /**
     * Pages shown by PicturePagerAdapter; when a video is present it sits at index 0, ahead of the
     * images.
     */
    List<PiclistBean> pictureList = new ArrayList<>(); //用于ViewPager展示的图片和视频
    LinearLayout llPageType;  //转换视频和图片选择界面的布局
    private LinearLayout llTagVideo;  //视频的布局
    private TextView tvVideo;  //视频文本
    private TextView tvPic;
    private ImageView ivVideoSmall;
    /**
     * Position in the list that uploadMedia is working through; OssUploadSuccessTask increments
     * it, and it goes back to 0 only when a run reaches the end.
     */
    int uploadIndex = 0; // 图片上传的下标
    /**
     * Object key of the upload in flight. OssUploadSuccessTask reads it, which is correct only
     * because uploadMedia starts the next upload after the current one succeeds.
     */
    String ossUrl;   //当前上传到OSS的对象地址
    /**
     * Set when a refresh event's list contains a video entry; read only by that handler to decide
     * whether the page-type bar shows.
     */
    private boolean hasVideo = false; // 是否已选视频

    /**
     *  加载平台分类、店铺分类和计量单位
     */
    private void initData() {
        // The category response is parsed twice: first as raw JSON to read "code" and data.deep,
        // then into the two-level or three-level model that matches deep. Errors are ignored, so
        // the lists stay empty.
        OkHttpUtils.get().url(ApiEndpoints.categoryListUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo = new JSONObject(response);
                    int code = jo.getInt("code");
                    if (code == 0) {

                        // Kept in the field because onClick later uses it to choose the category
                        // screen and list.
                        deep=jo.getJSONObject("data").getInt("deep");
                        if (deep == 2) {
                            List<TwoGetcategorylistModel.DataBean.ListBeanX> curretList = JSON.parseObject(response, TwoGetcategorylistModel.class).getData().getList();
                            categoryList2.clear();
                            categoryList2.addAll(curretList);
                        } else {
                            List<GetcategorylistModel.DataBean.ListBeanXX> curretList = JSON.parseObject(response, GetcategorylistModel.class).getData().getList();
                            categoryList3.clear();
                            categoryList3.addAll(curretList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Hands shopCategoryList to the shared loader; this is the list that onClick passes to the
        // shop-category picker.
        SortManagementActivity.loadCategories(shopCategoryList, null);

        // Units are stored as beans and, in the same order, as plain names; the names go to
        // AttributeActivity as "mdata".
        OkHttpUtils.get().url(ApiEndpoints.unitUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                TunitModel data = JSON.parseObject(response, TunitModel.class);
                int code = data.getCode();
                if (code == 0) {
                    List<TunitModel.DataBean> list = data.getData();
                    unitList.clear();
                    unitList.addAll(list);
                    // Names are appended without clearing unitNames first, so each response adds
                    // its names to whatever the list already holds.
                    for (int i = 0; i < unitList.size(); i++) {
                        TunitModel.DataBean pb = unitList.get(i);
                        String name = pb.getName();
                        unitNames.add(name);
                    }
                }
            }
        });
    }

    /**
     * 解析传入的商品数据并填充UI
     */
    private void loadCommodityData(String data) {
        // Called only in edit mode, before ossUploader exists. It copies scalar fields into views
        // and fields, then rebuilds image keys and spec lists from the product's arrays.
        CommodityDataModel commodityDataModel = JSON.parseObject(data, CommodityDataModel.class);
        etShopName.setText(commodityDataModel.getProductname());
        // Called by hand so the counter matches the loaded title; the text watcher fires too, with
        // the same result.
        updateTitleCount(commodityDataModel.getProductname());
        etMarketPrice.setText(commodityDataModel.getMarketprice());
        etShopPrice.setText(commodityDataModel.getShopprice());
        tvShippingFee.setText(commodityDataModel.getStrYunfei());
        templateId = commodityDataModel.getTemplateid();
        unit = commodityDataModel.getUnit();
        sku = commodityDataModel.getSku();
        weight = commodityDataModel.getWeight();
        columnId = commodityDataModel.getColumnid();
        // The category label is set only when the product has a category id; otherwise the
        // layout's default label stays.
        if (!columnId.equals("")) {
            tvColumnName.setText(commodityDataModel.getTitlecolumnid());
        }
        // picList is cleared, but the other lists are only appended to; they are still empty at
        // this point in the start-up sequence.
        picList.clear();
        List<CommodityDataModel.BaseListBean> baseList = commodityDataModel.getBaseList();
        for (int i = 0; i < baseList.size(); i++) {
            CommodityDataModel.BaseListBean bean = baseList.get(i);
            String base64 = bean.getBase64();
            Base64strModel model = new Base64strModel();
            model.setBase64str(base64);
            picList.add(model);
        }
        List<CommodityDataModel.BabyListBean> babyList = commodityDataModel.getBabyList();
        for (int i = 0; i < babyList.size(); i++) {
            CommodityDataModel.BabyListBean bean = babyList.get(i);
            String url = bean.getBase64();
            Base64strModel model = new Base64strModel();
            model.setBase64str(url);
            babyPicList.add(model);
        }
        List<CommodityDataModel.SpecBean> spec = commodityDataModel.getSpec();
        for (int i = 0; i < spec.size(); i++) {
            CommodityDataModel.SpecBean specBean = spec.get(i);
            String specBeanId = specBean.getId();
            String specBeanName = specBean.getName();

            HttpSpceModel spce = new HttpSpceModel();
            spce.setSpec_id(specBeanId);
            spce.setSpec_name(specBeanName);
            specList.add(spce);
        }
        List<CommodityDataModel.SpecValuesBean> spec_values = commodityDataModel.getSpec_values();
        for (int i = 0; i < spec_values.size(); i++) {
            CommodityDataModel.SpecValuesBean svb = spec_values.get(i);
            String activityprice = svb.getActivityprice1();
            String disabled = svb.getDisabled();
            String price = svb.getPrice();
            String spec_props = svb.getSpec_props();
            String spec_values1 = svb.getSpec_values();
            String storage = svb.getStorage1();
            String picUrl = svb.getPic_url();
            String marketprice = svb.getMarketprice();
            // The constructor takes disabled, price, activity price, spec values, spec props,
            // storage, picture URL and market price in that order, the same order the price
            // broadcast handler uses.
            SpceValuesModel spceD = new SpceValuesModel(disabled, price, activityprice, spec_values1, spec_props, storage, picUrl, marketprice);
            specValues.add(spceD);
        }

        List<CommodityDataModel.SpecDescBean> spec_desc = commodityDataModel.getSpec_desc();
        for (int i = 0; i < spec_desc.size(); i++) {
            CommodityDataModel.SpecDescBean descBean = spec_desc.get(i);
            String alias = descBean.getAlias();
            int spec_id = descBean.getSpec_id();
            String spec_image = descBean.getSpec_image();
            int spec_order = descBean.getSpec_order();
            String spec_private_value_id = descBean.getSpec_private_value_id();
            String spec_props = descBean.getSpec_props();
            String spec_value = descBean.getSpec_value();
            int spec_value_id = descBean.getSpec_value_id();

            // Rebuilt as the picker's bean type so that saveDraft and submission can treat loaded
            // specs and newly edited ones the same way.
            SpceModel.DataBean.SpecValuesBean valueBean = new SpceModel.DataBean.SpecValuesBean();
            valueBean.setAlias(alias);
            valueBean.setSpec_id(spec_id);
            valueBean.setSpec_image(spec_image);
            valueBean.setSpec_order(spec_order);
            valueBean.setSpec_private_value_id(spec_private_value_id);
            valueBean.setSpec_props(spec_props);
            valueBean.setSpec_value(spec_value);
            valueBean.setSpec_value_id(spec_value_id);
            specDescList.add(valueBean);
        }
    }

    /**
     * 更新标题字数统计文字，超过最大字数（35）时标红
     */
    private void updateTitleCount(String s) {
        // Length is counted in Java chars; for example, a 36-char title shows "36/35" in red with
        // the tip visible, and validateAndSubmit rejects the same length.
        int len = s.length();
        if (len <= 35) { // 字数统计
            tvTitleCount.setText(len + "/35");
            tvTitleCount.setTextColor(getResources().getColor(R.color.App_Text_color));
            tvTitleTip.setVisibility(View.GONE);
        } else {
            tvTitleCount.setText(len + "/35");
            tvTitleCount.setTextColor(getResources().getColor(R.color.AppRed));
            tvTitleTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onResume, so a template created on NewTemplateActivity shows up when the user
     * comes back. A null data list leaves the previous names and ids unchanged.
     */
    private void loadTemplates() {
        OkHttpUtils.post().url(ApiEndpoints.shopShippingTemplateUrl)
                .addParams("shopid", UserPrefs.getShopId()+"").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                TemplateModel data = JSON.parseObject(response, TemplateModel.class);
                int code = data.getCode();
                if (code == 0) {
                    List<TemplateModel.DataBean> list = data.getData();
                    if (list != null) {
                        templateNames.clear();
                        templateIds.clear();
                        // Names and ids are filled in parallel with the free-shipping entry (id 0)
                        // at index 0, so a picker index maps straight to an id, and a size of 1
                        // means no real templates exist.
                        templateNames.add("包邮"); // 首条强制添加包邮
                        templateIds.add(0);
                        for (int i = 0; i < list.size(); i++) {
                            templateNames.add(list.get(i).getTemplateName());
                            templateIds.add(list.get(i).getID());
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the attribute definitions for a category and gives each a starting display value by
     * input type: type 0 starts as empty text, types 1, 2 and 4 as the placeholder, and type 3
     * gets placeholders for both ends of a date range.
     */
    private void loadItemData(String columnId) {
        position = -1;
        OkHttpUtils.post().url(ApiEndpoints.productAttrUrl).addParams("columnid", columnId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                AddCommodityItemDataModel data = JSON.parseObject(response, AddCommodityItemDataModel.class);
                int code = data.getCode();
                // Cleared before the code check, so a failed response still removes the previous
                // category's attributes.
                attributeList.clear();
                if (code == 0) {
                    List<AddCommodityItemDataModel.DataBean> list = data.getData();
                    for (int i = 0; i < list.size(); i++) {
                        AddCommodityItemDataModel.DataBean pb = list.get(i);
                        String attr_input_type = pb.getAttr_input_type();
                        if ("0".equals(attr_input_type)) {
                            list.get(i).setMyName("");
                        } else if ("1".equals(attr_input_type)) {
                            list.get(i).setMyName("请选择");
                        } else if ("4".equals(attr_input_type)) {
                            list.get(i).setMyName("请选择");
                        } else if ("2".equals(attr_input_type)) {
                            list.get(i).setMyName("请选择");
                        } else if ("3".equals(attr_input_type)) {
                            list.get(i).setmTime1("请选择");
                            list.get(i).setmTime2("请选择");
                        }
                    }
                    // validateAndSubmit later drops any entry still holding a placeholder or empty
                    // value, so the defaults set here mean "not filled".
                    attributeList.addAll(list);

                }
            }
        });
    }

    /**
     * 注册广播（商品分类、规格、属性等），并初始化控件
     */
    private void initViews() {
        // The five actions cover the platform category, shop category, specs and prices,
        // description images, and attributes, all of which come back from child screens.
        commodityReceiver = new AddCommodityReceiver(); // 广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cn.addcommodity");
        intentFilter.addAction("com.cn.shop.fenlei");
        intentFilter.addAction("com.cn.addprice");
        intentFilter.addAction("com.cn.chadianwnag.babyDesc");
        intentFilter.addAction("com.cn.chadianwnag.attribute");
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(commodityReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(commodityReceiver, intentFilter);
        }

        findViewById(R.id.rel_yunfei).setOnClickListener(this);
        findViewById(R.id.rel_shouhoudizhi).setOnClickListener(this);
        rlAttribute = (RelativeLayout) findViewById(R.id.rel_shuxing);
        tvAttribute = (TextView) findViewById(R.id.tv_shuxing);
        rlAttribute.setOnClickListener(this);
        // Stays hidden until a platform category broadcast arrives, since attributes depend on the
        // category.
        rlAttribute.setVisibility(View.GONE);

        rlMedia = (RelativeLayout) findViewById(R.id.rel);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlMedia.getLayoutParams();
        // Makes the media area square by setting its height to the screen width.
        params.height = QMUIDisplayHelper.getScreenWidth(this);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        llPageType = (LinearLayout) findViewById(R.id.ly_page_type);
        ivVideoSmall = (ImageView) findViewById(R.id.iv_video_small);
        llTagVideo = (LinearLayout) findViewById(R.id.ly_tag_video);
        tvVideo = (TextView) findViewById(R.id.tv_video);
        tvPic = (TextView) findViewById(R.id.tv_pic);
        tvVideo.setOnClickListener(this);
        tvPic.setOnClickListener(this);
        tvPageCount = (TextView) findViewById(R.id.tv_yeshu);
        llAddFile = (LinearLayout) findViewById(R.id.ly_add_file);
        ImageView ivAddPic = (ImageView) findViewById(R.id.iv_add_pic);
        ImageView ivAddVideo = (ImageView) findViewById(R.id.iv_add_big_video);
        ImageView ivAddSmallPic = (ImageView) findViewById(R.id.iv_add_small_pic);
        ImageView ivAddSmallVideo = (ImageView) findViewById(R.id.iv_add_small_video);
        ivAddSmallPic.setOnClickListener(this);
        ivAddSmallVideo.setOnClickListener(this);
        ivAddPic.setOnClickListener(this);
        ivAddVideo.setOnClickListener(this);

        pictureListAdapter = new PicturePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pictureListAdapter);
        // The page count leaves out the video page when there is one. For example, with a video
        // and 3 images, page 2 shows "2/3"; with images only, page 0 of 3 shows "1/3".
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // The video/picture tab styling applies only while the type bar is visible and a
                // video path is set; otherwise only the plain counter updates.
                if (llPageType.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoPath)) {
                    if (position == 0) {
                        ivVideoSmall.setImageResource(R.drawable.ic_s);
                        llTagVideo.setBackgroundResource(R.drawable.shape_theme_red);
                        tvVideo.setTextColor(getResources()
                                .getColor(com.luck.picture.lib.R.color.white));
                        tvPic.setBackgroundResource(R.drawable.shape_theme_white);
                        tvPic.setTextColor(getResources()
                                .getColor(R.color.black_333333));
                        tvPageCount.setVisibility(View.GONE);
                    } else {
                        // The grey tint is applied to whatever drawable the icon currently holds,
                        // and page 0 switches it back to the red icon resource.
                        Drawable tintDrawable = DrawableTintUtil.tintDrawable(ivVideoSmall.getDrawable(), R.color.black_666666);
                        ivVideoSmall.setImageDrawable(tintDrawable);
                        llTagVideo.setBackgroundResource(R.drawable.shape_theme_white);
                        tvVideo.setTextColor(getResources()
                                .getColor(R.color.black_333333));
                        tvPic.setBackgroundResource(R.drawable.shape_theme_red);
                        tvPic.setTextColor(getResources()
                                .getColor(com.luck.picture.lib.R.color.white));
                        tvPageCount.setVisibility(View.VISIBLE);
                        tvPageCount.setText(position + "/" + (pictureList.size() - 1));
                    }
                } else {
                    tvPageCount.setVisibility(View.VISIBLE);
                    tvPageCount.setText((position + 1) + "/" + pictureList.size());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvTitleCount = (TextView) findViewById(R.id.tv_biaoti_num);
        tvTitleTip = (TextView) findViewById(R.id.tvTitleTishi);
        etShopName = (EditText) findViewById(R.id.edShopName);
        etShopName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the counter and the red tip always match the current
                // title length.
                updateTitleCount(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        etMarketPrice = (EditText) findViewById(R.id.tvmarketprice);
        tvBabyDescEdit = (TextView) findViewById(R.id.tv_qubianji);
        tvSpecEdit = (TextView) findViewById(R.id.tvbianjiGuige);
        etShopPrice = (EditText) findViewById(R.id.tvshopprice);
        etStorage = (EditText) findViewById(R.id.tvstorage);

        tvColumnName = (TextView) findViewById(R.id.columnName);
        findViewById(R.id.rel_shopfenlei).setOnClickListener(this);
        llShowView = (LinearLayout) findViewById(R.id.lin_show_view);
        tvAfterSaleAddress = (TextView) findViewById(R.id.tvShouhoudizhi);
        tvShippingFee = (TextView) findViewById(R.id.tvYunfei);
        tvShopCategory = (TextView) findViewById(R.id.tvShopFenlei);
        findViewById(R.id.rel_miaoshu).setOnClickListener(this);
        findViewById(R.id.rel_guige).setOnClickListener(this);
        findViewById(R.id.rel_pingtaifenlei).setOnClickListener(this);

        // Consumes the event only when a key event reports Enter; soft-keyboard actions arrive
        // with a null event and get the default handling.
        etShopName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘动作键不带按键事件
                return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });
    }

    /**
     *  视频（最多一个）和图片（最多五个）共有的位置
     * 如果选择到的是->空，对应的图标就隐藏，图片布局显示
     *                选择到的不为->空，对应的图标展示，图片布局->隐藏
     */
    final void checkTag(){
        // Based only on whether pictureList is empty, so a video-only list also counts as having
        // media.
        if(pictureList.size()>0){
            llAddFile.setVisibility(View.GONE);
            rlMedia.setVisibility(View.VISIBLE);
        }else {
            llAddFile.setVisibility(View.VISIBLE);
            rlMedia.setVisibility(View.GONE);
        }
    }

    /**
     *  如果用户点击保存到草稿箱，就将当前选择的商品信息保存到手机本地的草稿箱
     */
    private void saveDraft() {
        // Builds a product JSON from the form, stored images and specs, then appends it to the
        // current user's draft array. Spec rows use keys such as "activityprice1" and "storage1",
        // matching what loadCommodityData reads.
        String title = etShopName.getText().toString(); //标题
        String marketPrice = etMarketPrice.getText().toString(); //市场价
        String shopPrice = etShopPrice.getText().toString(); //店铺价
        String storage = etStorage.getText().toString(); //库存
        String shippingFree = tvShippingFee.getText().toString(); //运费
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("strYunfei", shippingFree);
            jsonObject.put("productname", title);
            jsonObject.put("marketprice", marketPrice);
            jsonObject.put("shopprice", shopPrice);
            jsonObject.put("activityprice", "0");
            jsonObject.put("storage", storage);
            jsonObject.put("unit", unit);
            jsonObject.put("templateid", templateId);
            jsonObject.put("weight", weight);
            jsonObject.put("sku", sku);
            jsonObject.put("columnid", columnId);
            jsonObject.put("columnName", tvColumnName.getText().toString());
            jsonObject.put("titlecolumnid", titleColumnId);
            jsonObject.put("titlecolumnid", titleColumnId);
            JSONArray baseList = new JSONArray();
            for (int i = 0; i < picList.size(); i++) {
                String base64 = picList.get(i).getBase64str();
                JSONObject object = new JSONObject();
                object.put("base64", base64);
                baseList.put(object);
            }
            jsonObject.put("baseList", baseList);

            JSONArray babyList = new JSONArray();
            for (int i = 0; i < babyPicList.size(); i++) {
                String base64 = babyPicList.get(i).getBase64str();
                JSONObject object = new JSONObject();
                object.put("base64", base64);
                babyList.put(object);
            }
            jsonObject.put("babylist", babyList);
            JSONArray jsIsp = new JSONArray();
            for (int i = 0; i < specList.size(); i++) {
                String specBeanId = specList.get(i).getSpec_id();
                String specBeanName = specList.get(i).getSpec_name();
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("id", specBeanId);
                jsonObject1.put("name", specBeanName);
                jsIsp.put(jsonObject1);
            }
            jsonObject.put("spec", jsIsp);

            JSONArray array = new JSONArray();
            for (int i = 0; i < specValues.size(); i++) {
                SpceValuesModel svb = specValues.get(i);
                String spec_values = svb.getSpec_values();
                String activityprice = svb.getActivityprice();
                String disabled = svb.getDisabled();
                String price = svb.getPrice();
                String spec_props = svb.getSpec_props();
                String storage1 = svb.getStorage();
                JSONObject josnObject3 = new JSONObject();
                josnObject3.put("spec_values", spec_values);
                josnObject3.put("activityprice1", activityprice);//活动价格
                josnObject3.put("disabled", disabled);
                josnObject3.put("price", price);
                josnObject3.put("spec_props", spec_props);
                josnObject3.put("storage1", storage1);
                array.put(josnObject3);
            }
            jsonObject.put("spec_values", array);

            JSONArray arrayx = new JSONArray();
            for (int i = 0; i < specDescList.size(); i++) {
                SpceModel.DataBean.SpecValuesBean valueBean = specDescList.get(i);
                String spec_private_value_id = valueBean.getSpec_private_value_id();
                int spec_value_id = valueBean.getSpec_value_id();
                String spec_value = valueBean.getSpec_value();
                String alias = valueBean.getAlias();
                int spec_id = valueBean.getSpec_id();
                String spec_image = valueBean.getSpec_image();
                int spec_order = valueBean.getSpec_order();
                String spec_props = valueBean.getSpec_props();
                JSONObject josnObject3 = new JSONObject();
                josnObject3.put("spec_private_value_id", spec_private_value_id);
                josnObject3.put("spec_value_id", spec_value_id);
                josnObject3.put("spec_value", spec_value);
                josnObject3.put("alias", alias);
                josnObject3.put("spec_id", spec_id);
                josnObject3.put("spec_image", spec_image);
                josnObject3.put("spec_order", spec_order);
                josnObject3.put("spec_props", spec_props);
                arrayx.put(josnObject3);
            }
            jsonObject.put("spec_desc", arrayx);


            //读取当前用户的草稿箱
            String uID = UserPrefs.getUserId();
            String json = UserPrefs.getCommodData(uID);
            // If the stored draft string is not a valid JSON array, the JSONException is caught
            // and nothing is saved.
            JSONArray jsonArray = new JSONArray(json);

            //添加商品到草稿箱
            jsonArray.put(jsonObject);
            UserPrefs.setCommodData(jsonArray.toString(), uID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示是否保存到草稿箱的对话框，并处理回调
     */
    private void showSaveDraftDialog() {
        // Both buttons close the screen; only the confirm button writes the draft first.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("是否保存到草稿，以便下次编辑?").setCancelText("否")
                .setOkText("是").setListener(new CommonDialog.DialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                saveDraft();
                finish();
            }
        });
        dialog.build().show();
    }


    //多图片上传 categoryIndex: 0 : 上传描述，1: 上传图片
    final void uploadMedia(List<LocalMedia> selectList, int categoryIndex) {
        // 当选择的列表为空时结束递归
        if (selectList == null || selectList.size() == 0) {
            // An empty or null list ends the run: it only closes the dialog and leaves uploadIndex
            // unchanged.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        // End of a run: the index is reset so the next run starts at 0, and the pager and
        // empty-state layout are refreshed once.
        if (uploadIndex == selectList.size()) {
            // 上传完成，关闭加载对话框
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    uploadIndex = 0;
                    pictureListAdapter.notifyDataSetChanged();
                    checkTag();
                    ToastUtil2.showToast("图片上传成功");
                }
            });
            return;
        }
        // 当选择不为空时，循环递归上传
        final LocalMedia localMedia = selectList.get(uploadIndex);
        String path = localMedia.getPath();
        loadingDialog.show();
        // The progress tip is 1-based, so uploadIndex 0 of 3 shows "(1/3)".
        loadingDialog.setTip("上传中（" + (uploadIndex + 1) + "/" + selectList.size() + ")");
        // 图片已经上传
        if (UrlUtils.isHttpUrl(path) || path.startsWith(ossUploader.getDirPath(ossUploader.imageDir)) ||
                path.startsWith(ossUploader.getDirPath(ossUploader.videoDir))) {
            // 删去oss前缀.
            String prefixUrl = "https://img.oss.example/";
            Base64strModel model = new Base64strModel();
            // Stores the key without the host prefix so it matches keys produced by fresh uploads;
            // the pager keeps the full path for display.
            model.setBase64str(path.contains(prefixUrl) ? path.replace(prefixUrl, "") : path);
            // Description items only go into descPicList; product images also update the
            // preselection, the pager and the counter.
            if (categoryIndex == 0) {
                descPicList.add(model);
            } else {
                picList.add(model);
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                selectedMedia.add(media);
                PiclistBean data = new PiclistBean();
                data.setImg_url(path);
                pictureList.add(data);
                pictureListAdapter.notifyDataSetChanged();
                tvPageCount.setText("1/" + pictureList.size());
                checkTag(); // 更新视频和图片的提示文字
            }
            uploadIndex++;
            // Remote paths need no upload, so the chain continues synchronously here instead of
            // waiting for the OSS callback.
            uploadMedia(selectList, categoryIndex);
            return;
        }
        // 图片还未上传
        // 手动上传文件
        long timestamp = ossUploader.getTimestamp();
        int randomNumber = ossUploader.getRandomNumber();
        String prefix = ossUploader.getDirPath(ossUploader.imageDir);
        String suffix = ossUploader.getFileExtension(path);
        // The object key is built from the image directory, a timestamp, a random number and the
        // file's extension, and is kept in ossUrl for the success task.
        ossUrl = ossUploader.buildObjectKey(prefix, timestamp, randomNumber, suffix);
        // 压缩过则上传压缩图
        String originPath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, ossUrl, originPath);
        // The callback carries the list and category index so that, on success, it can advance
        // uploadIndex and call this method again.
        MyApplication.ossClient.asyncPutObject(put, new OssUploadCallback(this, categoryIndex, selectList));
    }

    // 上传视频封面
    private void uploadVideoCover(String suffix, byte[] datas) {
        // The same timestamp, random number and suffix go to both the key builder and the upload
        // call, and the resulting key is handed to the listener, which records it as videoCoverUrl
        // at 100 percent.
        long timestamp = ossUploader.getTimestamp();
        int randomNumber = ossUploader.getRandomNumber();
        String prefix = ossUploader.getDirPath(ossUploader.imageDir);
        String coverUrl = ossUploader.buildObjectKey(prefix, timestamp, randomNumber, suffix);
        ossUploader.uploadBytes(ossUploader.imageDir, datas, timestamp, randomNumber, suffix);
        ossUploader.setProgressListener(new CoverUploadListener(this, coverUrl));
    }

    //验证表单并提交
    private void validateAndSubmit() {
        // The dialog opens before validation; each failed check toasts a message and closes it
        // again before returning.
        loadingDialog.show();
        loadingDialog.setTip("发布中");
        String productName = etShopName.getText().toString();
        String marketPrice = etMarketPrice.getText().toString();
        String shopPrice = etShopPrice.getText().toString();
        String storage = etStorage.getText().toString();
        if (productName.replaceAll(" ", "").equals("")) {
            ContextToast.showToast(this, "请填写商品名称");
            loadingDialog.dismiss();
            return;
        } else if (productName.length() > 35) {
            ContextToast.showToast(this, "商品名称最多输入35个字(70个字符)");
            loadingDialog.dismiss();
            return;
        } else if (marketPrice.equals("")) {
            ContextToast.showToast(this, "请填写市场价");
            loadingDialog.dismiss();
            return;
        } else if (shopPrice.equals("")) {
            ContextToast.showToast(this, "请填写店铺价");
            loadingDialog.dismiss();
            return;
        } else if (!CommonUtils2.isDecimalNumber(marketPrice) || !CommonUtils2.isDecimalNumber(shopPrice)) {
            ContextToast.showToast(this, "请填写正确的价格");
            loadingDialog.dismiss();
            return;
        } else if (Double.parseDouble(marketPrice) < Double.parseDouble(shopPrice)) {
            ContextToast.showToast(this, "店铺价不得高于市场价");
            loadingDialog.dismiss();
            return;
        } else if (storage.equals("")) {
            ContextToast.showToast(this, "请填写库存");
            loadingDialog.dismiss();
            return;
        } else if (columnId.equals("")) {
            ContextToast.showToast(this, "请选择商品分类");
            loadingDialog.dismiss();
            return;
        }

        // Submission uses a copy of picList, checked non-empty just below.
        List<Base64strModel> pic = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            pic.add(picList.get(i));
        }
        if (pic.size() == 0) {
            ContextToast.showToast(this, "请添加商品图片");
            loadingDialog.dismiss();
            return;
        }

        if (descPicList.size() == 0) {
            ContextToast.showToast(this, "请添加商品描述图片");
            loadingDialog.dismiss();
            return;
        }

        submitting = true;

        JSONArray array = new JSONArray();
        JSONArray array2 = new JSONArray();
        // Filled attributes are split in two. A type 3 date range with both ends set becomes
        // "start 至 end" under its attr_id. A type 0 entry with attr_id 0 goes into the custom list
        // sent as "pdt_desc". Any other entry is sent only when its value is neither the
        // placeholder nor empty.
        for (int i = 0; i < attributeList.size(); i++) {
            try {
                AddCommodityItemDataModel.DataBean pb = attributeList.get(i);
                int attrId = pb.getAttr_id();
                String attr_input_type = pb.getAttr_input_type();
                JSONObject jo = new JSONObject();
                if ("3".equals(attr_input_type) && !pb.getmTime1().equals("请选择") && !pb.getmTime2().equals("请选择")) {
                    jo.put("attr_id", attrId + "");
                    jo.put("attr_value", pb.getmTime1() + " 至 " + pb.getmTime2());
                    array.put(jo);
                } else if ("0".equals(attr_input_type) && attrId == 0) {
                    jo.put("attr_name", pb.getAttr_name());
                    jo.put("attr_value", pb.getMyName());
                    array2.put(jo);
                } else {
                    if (!pb.getMyName().replaceAll(" ", "").equals("请选择") && !pb.getMyName().equals("")) {
                        jo.put("attr_id", attrId + "");
                        jo.put("attr_value", pb.getMyName());
                        array.put(jo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        /*将数据全部整理好提交*/
        HashMap<String,String> map = new HashMap<>();
        //选择计量单位
        if (!unit.equals("请选择")){
            map.put("unit",unit);
        }
        //总重量
        if (!weight.equals("")){
            map.put("weight",weight);
        }
        //sku
        if (sku == null || sku.equals("")) {
            map.put("sku","无");
        } else {
            map.put("sku",sku);
        }
        //规格和价格
        if (specValues.size() != 0) {
            map.put("spec",JSON.toJSONString(specList));
            map.put("spec_values",JSON.toJSONString(specValues));
            map.put("spec_desc",JSON.toJSONString(specDescList));
        }
        map.put("userid",UserPrefs.getUserId());
        map.put("shopid",UserPrefs.getShopId()+"");
        map.put("pic",JSON.toJSONString(pic));
        map.put("productname",productName);
        map.put("marketprice",marketPrice);
        map.put("shopprice",shopPrice);
        map.put("activityprice","0");
        map.put("storage",storage);
        map.put("columnid",columnId);
        map.put("shopcategoryid",shopCategoryId);
        map.put("shopaddressid",shippingId);
        map.put("templateid",templateId+"");
        map.put("prdtype","0");
        map.put("content_pic", JSON.toJSONString(descPicList));
        map.put("attr_id",array.toString());
        map.put("pdt_desc",array2.toString());
        if (!TextUtils.isEmpty(videoCoverUrl)) {
            map.put("video_pic", videoCoverUrl);
        }
        LogUtil.printLongLog("提交数据", "提交数据:" + map.toString());
        // 如果视频不为空，先上传视频，视频上传成功才上传其它的信息
        if(!TextUtils.isEmpty(videoPath)){
            // 手动上传视频
            long timestamp = ossUploader.getTimestamp();
            int randomNumber = ossUploader.getRandomNumber();
            String prefix = ossUploader.getDirPath(ossUploader.imageDir);
            // The extension is the text after the last dot, for example "mp4" from "clip.mp4"; a
            // path without a dot gives the whole path.
            String suffix = videoPath.substring(videoPath.lastIndexOf(".") + 1);
            String videoUrl = ossUploader.buildObjectKey(prefix, timestamp, randomNumber, suffix);
            ossUploader.upload(ossUploader.imageDir, videoPath, timestamp, randomNumber, suffix);
            ossUploader.setProgressListener(new VideoUploadListener(this, map, videoUrl, productName, shopPrice));
        }else {
            submitCommodity(productName, shopPrice, map);
        }
    }

    /**
     * 实际提交商品数据到服务器，并处理响应
     */
    final void submitCommodity(String productName, String shopPrice, HashMap<String, String> map) {
        // Posts the map as form parameters. Only a code of 0 opens the share screen and closes
        // this one; the server's errmsg is shown as a toast either way.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiEndpoints.addStoreProductUrl);
        postFormBuilder.params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                submitting = false;
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                //判断响应成功了还是失败了
                AddCommodityModel addCommodityModel = JSON.parseObject(response, AddCommodityModel.class);
                int code = addCommodityModel.getCode();
                String errmsg = addCommodityModel.getErrmsg();
                if (code == 0) {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(AddCommodityActivity.this, ShareShopActivity.class); //跳转到分享商品页
                    // Uses the first product image key; validateAndSubmit refused to start with an
                    // empty picList.
                    intent.putExtra("pic", "" + picList.get(0).getBase64str());
                    intent.putExtra("title", productName);
                    intent.putExtra("price", shopPrice);
                    intent.putExtra("id", addCommodityModel.getData().getId() + "");
                    startActivity(intent);
                    AddCommodityActivity.this.finish();
                } else {
                    loadingDialog.dismiss();
                }
                ContextToast.showToast(AddCommodityActivity.this, errmsg);
            }
        });
    }


    @Override
    protected String getTopBarTitle() {
        return "添加商品";
    }
    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }
    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_commodity;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle parment) {
        // Order matters: views must exist before loadCommodityData writes into them, and
        // ossUploader is created last, before any media can be picked.
        EventBus.getDefault().register(this);
        initViews();
        initData();
        type = getIntent().getStringExtra("type"); // 1: 编辑，否则添加
        if ("1".equals(type)) {
            loadCommodityData(getIntent().getStringExtra("data"));
        }
        ossUploader = new OssUploader(MyApplication.getAppContext()); // OSS上传工具类
    }

    public void showTemplatePicker() {
        // A size of 1 means only the built-in free-shipping entry, so the user is sent to create a
        // template instead; onResume reloads the list on return.
        if (templateNames.size() == 1) { // 只有一个默认的包邮
            startActivity(new Intent(this, NewTemplateActivity.class));
        } else {
            OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3, View v) {
                    tvShippingFee.setText(templateNames.get(option1));
                    tvShippingFee.setTextColor(Color.parseColor("#000000"));
                    // option1 indexes both lists, which loadTemplates keeps aligned.
                    templateId = templateIds.get(option1);
                }
            }).build(); // 创建
            optionsPickerView.setPicker(templateNames);
            optionsPickerView.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片和视频的选择结果处理
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            // Images are handled by handleMediaResult as product images (category 1). A video goes
            // through a length check and a cover upload, and its pager page is built when the
            // cover finishes.
            switch (requestCode) {
                // CHOOSE_REQUEST and 2 are the request codes onClick passes to the image and video selectors.
                case PictureConfig.CHOOSE_REQUEST: // 处理图片
                    handleMediaResult(data, 1);
                    break;
                case 2:  // 处理视频
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        // 限制视频选择的时长最多为1分钟
                        if (localMedia.getDuration() > 60000) {
                            ToastUtil2.showToast("视频时长不能大于60s");
                            return;
                        }
                        String videoPath = localMedia.getPath();
                        // Stored before the cover upload so CoverUploadProgressTask can add the
                        // video page when the cover finishes.
                        this.videoPath = videoPath;
                        // A frame from the video is encoded as PNG and uploaded as the cover; the
                        // dialog opened here is closed by CoverUploadProgressTask.
                        Bitmap videoFrame = BitmapUtils.getVideoFrame(videoPath);
                        byte[] pngBytes = BitmapUtils.bitmapToPngBytes(videoFrame, true);
                        loadingDialog.show();
                        uploadVideoCover("png", pngBytes);
                    }
                    break;
            }
        }
        // Request 1 is the after-sale address picker, which answers RESULT_OK with "addressBean".
        if (requestCode == 1 && resultCode == RESULT_OK) {// 售后地址
            // The picker returns the whole address bean; its title is shown and its id becomes
            // shopaddressid.
            AddSaleResslistModel.DataBean addressBean = (AddSaleResslistModel.DataBean) data.getSerializableExtra("addressBean");
            String name = addressBean.getTitle();
            String id = "" + addressBean.getId();
            tvAfterSaleAddress.setText(name == null ? "" : name);
            shippingId = id;
        }
    }

    @Override
    public void onBackPressed() {
        // When adding, an empty title closes the screen without asking; any title triggers the
        // draft prompt. In edit mode the default back handling runs.
        if (!"1".equals(type)) { // 新建
            if ("".equals(etShopName.getText().toString())) {
                finish();
            } else {
                showSaveDraftDialog();
            }
        } else {// 编辑
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rel_yunfei: // 运费
                showTemplatePicker();
                break;
            case R.id.iv_add_pic:
            case R.id.iv_add_small_pic:
                // Image picker for up to maxPicCount images, with selectedMedia preselected; the
                // result arrives under CHOOSE_REQUEST.
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(), maxPicCount, PictureConfig.MULTIPLE, false, 1, 1, selectedMedia, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.iv_add_big_video:
            case R.id.iv_add_small_video:
                // Single-video picker with no preselection, answered with request code 2.
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofVideo(), 1, PictureConfig.SINGLE, false, 1, 1, null, 2);
                break;
            case R.id.tv_video:
                // The video is always page 0 and images start at page 1 when a video exists.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_pic:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_next:
                // Rapid repeat taps are ignored so the submit flow is not started twice.
                if(!DoubleUtils.isFastDoubleClick()){
                    validateAndSubmit();
                }
                break;
            case R.id.rel_shuxing:
                // Sends the current attribute state to AttributeActivity, which returns its edits
                // through the "com.cn.chadianwnag.attribute" broadcast.
                startActivity(new Intent(AddCommodityActivity.this, AttributeActivity.class).putExtra("columnid", columnId).putExtra("sku", sku).putExtra("unit", unit).putExtra("zongliang", weight).putExtra("mdata", (Serializable) unitNames).putExtra("itemList", (Serializable) attributeList).putExtra("titlecolumnid", titleColumnId));
                break;
            case R.id.rel_guige:
                intent = new Intent(this, AddSpecActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_miaoshu:
                intent = new Intent(this, BabyDescriptionActivity.class);
                ArrayList<String> list = new ArrayList<>();
                if (descPicList != null && descPicList.size() > 0) {
                    for (int i = 0; i < descPicList.size(); i++) {
                        // Description images are stored as bare keys and turned back into full OSS
                        // URLs for the editor, which returns its list through the
                        // "com.cn.chadianwnag.babyDesc" broadcast.
                        list.add(UrlUtils.toOssUrl(descPicList.get(i).getBase64str()));
                    }
                }
                intent.putExtra("list", list);
                startActivity(intent);
                break;
            case R.id.rel_pingtaifenlei:
                // The category screen must match the tree depth reported by the server.
                if (deep == 2) {
                    intent = new Intent(this, TowAActivity.class);
                    intent.putExtra("list", (Serializable) categoryList2);
                    startActivity(intent);
                } else {
                    intent = new Intent(AddCommodityActivity.this, ThreeAActivity.class);
                    intent.putExtra("list", (Serializable) categoryList3);
                    startActivity(intent);
                }
                break;
            case R.id.rel_shouhoudizhi:
                intent = new Intent(AddCommodityActivity.this, AddsaleRessActivity.class);
                intent.putExtra("type", "1"); // 添加商品中选择售后
                // Request code 1 is matched in onActivityResult to read the chosen address.
                startActivityForResult(intent, 1);
                break;
            case R.id.rel_shopfenlei:
                intent = new Intent(AddCommodityActivity.this, ShopFenLeiAActivity.class);
                intent.putExtra("list", (Serializable) shopCategoryList);
                startActivity(intent);
                break;
        }
    }


    /***
     * 处理图片或者视频选择之后的逻辑
     * @param data 启动activity之后的data
     * @param categoryIndex // 0 : 上传描述，1: 上传图片,用户标记是上传描述图片还是商品图片
     */
    private void handleMediaResult(Intent data, int categoryIndex) {
        // The three image lists are cleared before uploading because the picker returns the full
        // new selection, not additions.
        selectedMedia.clear();
        pictureList.clear(); // 视频和图片列表，用于构建viewpager页面 url
        picList.clear(); // base64str
        List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data); // 选择结果
        // uploadMedia returns once the first local file's upload has started, so below this call
        // picList and selectedMedia hold only the remote paths recorded up to that point; later
        // uploads are appended after the video page.
        uploadMedia(mediaList, categoryIndex); // 上传
        // 如果地址不为空，说明选中了视频，要把视频加到viewpager首位.
        if (!TextUtils.isEmpty(videoPath)) {
            PiclistBean piclistBean = new PiclistBean();
            piclistBean.setVideoUrl(videoPath);
            // With an image already recorded, its key becomes the video thumbnail; otherwise the
            // cover uploaded when the video was chosen is used.
            if (picList.size() > 0) {
                piclistBean.setThumb_url(picList.get(0).getBase64str());
                LogUtil.printLongLog("从相册选择图片", "视频缩略图：" + selectedMedia.get(0).getPath());
            } else {
                // 视频选中时就已经上传封面图片了
                piclistBean.setThumb_url(UrlUtils.toOssUrl(videoCoverUrl));
            }
            // 更新视频
            piclistBean.setMediaType(1);
            pictureList.add(0, piclistBean);
            // 更新底部页次
            llPageType.setVisibility(View.VISIBLE);
            tvPageCount.setVisibility(View.GONE); // 底部页次默认隐藏
            // The count leaves out the video page, for example "1/2" for a video and two images.
            tvPageCount.setText("1/" + (pictureList.size() - 1));
        } else {
            // 更新底部页次
            tvPageCount.setVisibility(View.VISIBLE);
            llPageType.setVisibility(View.GONE);
            tvPageCount.setText("1/" + pictureList.size());
        }
        pictureListAdapter.notifyDataSetChanged();
        checkTag();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads shipping templates each time the screen returns to the foreground.
        loadTemplates();
    }

    //广播接收商品的各种属性
    class AddCommodityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Replaces the attribute list and takes weight, sku and unit from the same broadcast.
            if (action.equals("com.cn.chadianwnag.attribute")){
                attributeList.clear();
                List<AddCommodityItemDataModel.DataBean> mlist= (List<AddCommodityItemDataModel.DataBean>) intent.getSerializableExtra("mlist");
                attributeList.addAll(mlist);
                tvAttribute.setText("已编辑");
                weight = intent.getStringExtra("zongliang");
                sku = intent.getStringExtra("sku");
                unit = intent.getStringExtra("unit");
            }else if(action.equals("com.cn.addcommodity")) {
                // A new category id reveals the attribute row and reloads attribute definitions,
                // which discards attributes edited for the previous category.
                columnId = intent.getStringExtra("id");
                titleColumnId = intent.getStringExtra("title");
                tvColumnName.setText(titleColumnId);
                tvColumnName.setTextColor(Color.parseColor("#000000"));
                rlAttribute.setVisibility(View.VISIBLE);
                loadItemData(columnId);
            } else if (action.equals("com.cn.shop.fenlei")) {
                shopCategoryId = intent.getStringExtra("id");
                shopCategoryTitle = intent.getStringExtra("title");
                tvShopCategory.setText(shopCategoryTitle);
            } else if (action.equals("com.cn.addprice")) {
                // All three spec lists are replaced, not merged; each price row is converted with
                // disabled set to "1".
                List<HttpSpceModel> specList2 = (List<HttpSpceModel>) intent.getSerializableExtra("spec");
                List<PriceSpceModel> specValues2 = (List<PriceSpceModel>) intent.getSerializableExtra("spec_values");
                List<SpceModel.DataBean.SpecValuesBean> specDescList2 = (List<SpceModel.DataBean.SpecValuesBean>) intent.getSerializableExtra("spec_desc");
                specList.clear();
                specValues.clear();
                specDescList.clear();
                specList.addAll(specList2);
                for (int i = 0; i < specValues2.size(); i++) {
                    PriceSpceModel oldModel = specValues2.get(i);
                    SpceValuesModel newModel = new SpceValuesModel("1", oldModel.getPrice()
                            , oldModel.getActivityprice(), oldModel.getSpec_values()
                            , oldModel.getSpec_props(), oldModel.getStorage()
                            , oldModel.getPic_url(), oldModel.getMarketprice());
                    specValues.add(newModel);
                }
                specDescList.addAll(specDescList2);
                //判断规格是否有值来设置显示的内容
                if (specDescList.size() == 0) {
                    tvSpecEdit.setText("去编辑");
                    tvSpecEdit.setTextColor(getResources().getColor(R.color.App_Text_color));
                } else {
                    tvSpecEdit.setText("已编辑");
                    tvSpecEdit.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                }
            } else if (action.equals("com.cn.chadianwnag.babyDesc")) {
                ArrayList<String> list = intent.getStringArrayListExtra("babyList");
                // An empty or missing list is ignored, keeping the current description images.
                if (list != null && list.size() != 0){
                    descPicList.clear();
                    selectList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        String url = list.get(i);
                        LocalMedia media = new LocalMedia();
                        media.setPath(url);
                        selectList.add(media);
                    }
                    // Paths already on OSS are recorded without uploading again; local paths are
                    // uploaded with category 0 into descPicList.
                    uploadMedia(selectList, 0);
                    if (list.size() > 0) {
                        tvBabyDescEdit.setText("已编辑");
                        tvBabyDescEdit.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                    } else {
                        tvBabyDescEdit.setText("去编辑");
                        tvBabyDescEdit.setTextColor(getResources().getColor(R.color.App_Text_color));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made when the screen was created.
        unregisterReceiver(commodityReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case "refresh_list":
                // Replaces the pager list with the event's list; the adapter reads the field, so
                // it sees the new list on the next notify.
                pictureList = messageEvent.getPiclist();
                selectedMedia.clear();
                picList.clear();
                videoPath = "";
                // Image entries (media type 0) rebuild the preselection and picList, with the OSS
                // prefix removed from the key. Any other entry is taken as the video and restores
                // videoPath.
                for (int i = 0; i < pictureList.size(); i++) {
                    if (pictureList.get(i).getMediaType() == 0) {
                        LocalMedia media = new LocalMedia();
                        String picUrl = pictureList.get(i).getImg_url();
                        media.setPath(picUrl);
                        selectedMedia.add(media);

                        String prefixUrl = "https://img.oss.example/";
                        if (picUrl.contains(prefixUrl)) {
                            picUrl = picUrl.replace(prefixUrl, "");
                        }
                        picList.add(new Base64strModel(picUrl));
                    } else {
                        hasVideo = true;
                        videoPath = pictureList.get(i).getVideoUrl();
                        llPageType.setVisibility(View.VISIBLE);
                    }
                }
                // The type bar shows only when a video exists and there is at least one more page.
                if (hasVideo == true) {
                    if (pictureList.size() >= 2)
                        llPageType.setVisibility(View.VISIBLE);
                    else
                        llPageType.setVisibility(View.GONE);
                } else {
                    llPageType.setVisibility(View.GONE);
                }
                // 更新底部页次
                tvPageCount.setText((currentPage + 1) + "/" + (pictureList.size()));
                checkTag();
                pictureListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 为 ViewPager 提供的适配器，用于显示视频和图片
     */
    class PicturePagerAdapter extends FragmentStatePagerAdapter {

        public PicturePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return pictureList==null? 0: pictureList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the whole list and its own position.
            return PictureFragment.newInstance((ArrayList<PiclistBean>) pictureList, position, 1);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so
            // removed or reordered media do not leave stale fragments.
            return POSITION_NONE;
        }
    }
}
