/*
 * Lists a shop's products in two tabs, those it can still enroll in a flash-sale project and those
 * already enrolled, and lets the user set per-SKU activity prices and stock in a bottom popup
 * before sending them to the server. Typing in the search box, or clearing it, passes the keyword
 * to both tab fragments, which do the actual querying. A fragment calls openSkuEditor with a
 * product, a mode and its list position, which builds the popup, fills skuList and remembers mode
 * and selectedBean. The confirm button then calls submitSkus, which checks prices against the shop
 * price, posts the SKUs and refreshes the affected tabs.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.ActivityProjectSkuAdapter;
import com.cn.nordenor.adapter.TitledFragmentPagerAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ActivityprojectAllowModel;
import com.cn.nordenor.bean.ActivityprojectSKUPopModel;
import com.cn.nordenor.fragment.ActivityProjectListFragment.ActivityProjectListAllowFragment;
import com.cn.nordenor.fragment.ActivityProjectListFragment.ActivityProjectListNotAllowFragment;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.InputDialogBuilder;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.KeyboardLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动报名
 */


public class ActivityProjectListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Tab strip and pager stay in step through setupWithViewPager and the tab-selected callback
     * below.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Pager pages in tab order: index 0 is the enrollable list and index 1 the enrolled list,
     * matching tabTitles.
     */
    private List<Fragment> fragments;
    private List<String> tabTitles = new ArrayList<>();
    private ActivityProjectListAllowFragment allowFragment;
    private ActivityProjectListNotAllowFragment notAllowFragment;
    /**
     * Built from tabTitles and fragments, so both lists must keep the same length and order.
     */
    private TitledFragmentPagerAdapter pagerAdapter;

    private EditText searchEdit;
    private LinearLayout rootLayout;
    /**
     * Set by openSkuEditor and read by submitSkus to decide whether an existing enrollment id is
     * sent and which lists to refresh afterwards.
     */
    private int mode;     // 1.报名 2修改
    /**
     * Read from the "zhekou" extra and used as tenths of the shop price, so 8 means the activity
     * price may be at most 80% of the shop price.
     */
    private double discount; // 店铺优惠打折
    /**
     * Read from the "id" extra; sent as the activity id on submit and handed to the enrolled-list
     * fragment.
     */
    int projectId; // 活动ID
    /**
     * Read from the "activityId" extra; values above 1 switch submitSkus to the discount ceiling
     * rule.
     */
    private int activityId; // 大于1时活动价按折扣限制
    /**
     * Must be set by openSkuEditor before submitSkus runs, since submit reads its product id and
     * enrollment id.
     */
    private ActivityprojectAllowModel.DataBean.ListBean selectedBean; // 选择各个goods里的规格弹框的bean 包含sku和activity_skus;
    KeyboardLayout keyboardLayout;
    CommonPopWindow popWindow;
    NiceImageView popImage;
    TextView popTitle;
    TextView popMarketPrice;
    TextView popMemberPrice;
    ActivityProjectSkuAdapter skuAdapter;
    /**
     * Rows shown in the popup; cleared and refilled on every openSkuEditor call and shared with
     * skuAdapter.
     */
    List<ActivityprojectSKUPopModel.SkuBean> skuList = new ArrayList<>();
    TextView confirmButton;

    /**
     * Defaults leave the screen in enroll mode with no project until initViews reads the intent
     * extras.
     */
    public ActivityProjectListActivity() {
        projectId = 0;
        fragments = new ArrayList<>();
        mode = 1;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Extras are read before initViews() because that method passes projectId to the
        // enrolled-list fragment; missing extras fall back to 0.
        projectId = getIntent().getIntExtra("id", 0);
        activityId = getIntent().getIntExtra("activityId", 0);
        discount = getIntent().getDoubleExtra("zhekou", 0);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    protected String getTopBarTitle() {
        return "限时抢购";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    /**
     * Wires the search box to both fragments and attaches the two tab pages to the pager.
     */
    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.linearLayout);
        searchEdit = (EditText) findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers filtering; other editor actions
                // return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = searchEdit.getText().toString();
                    filterLists(key);
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, or leaving only spaces, reloads both lists with an empty
                // keyword without waiting for a search press.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    filterLists("");
                }
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        tabLayout.addTab(tabLayout.newTab().setText("可报名"));
        tabLayout.addTab(tabLayout.newTab().setText("已报名"));

        tabTitles.add("可报名");
        tabTitles.add("已报名");

        // The enrollable list is created with 0 while the enrolled list gets projectId.
        allowFragment = ActivityProjectListAllowFragment.newInstance(0);
        notAllowFragment = ActivityProjectListNotAllowFragment.newInstance(projectId);

        fragments.add(allowFragment);
        fragments.add(notAllowFragment);

        // Listener is added before setupWithViewPager so tab taps move the pager through
        // onTabSelected.
        tabLayout.addOnTabSelectedListener(this);

        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);



    }

    /**
     * Pushes one keyword to both tabs; the null checks cover calls before initViews has created
     * the fragments.
     */
    public void filterLists(String keyWord) {
        if (allowFragment != null) {
            allowFragment.searchKeyword(keyWord);
        }
        if (notAllowFragment != null) {
            notAllowFragment.searchKeyword(keyWord);
        }
    }

    /**
     * Reloads only the enrollable tab, keeping whatever keyword is currently in the search box.
     */
    public void refreshAllowList(){
        if (allowFragment != null) {
            allowFragment.searchKeyword(searchEdit.getText().toString());
        }
    }
    /**
     * position is the row in the enrollable list to remove after a successful enrollment; it is
     * fixed when the popup is built.
     */
    public void submitSkus(final int position) {
        // Uses the adapter's current rows, which include any price or stock entered through
        // showInputDialog.
        List<ActivityprojectSKUPopModel.SkuBean> skuList = skuAdapter.getData();
        LogUtil.printLongLog("活动data", "活动data：" + JSON.toJSONString(skuList));
        /**
         * 判断规则
         * activityId 大于1时，活动价不得高于店铺价按折扣算出的价格；
         * 否则活动价必须低于店铺价。
         */
        for (int i = 0; i < skuList.size(); i++) {
            // Every row is checked and the first failing one stops the whole submit with a toast,
            // so nothing is posted if any row is out of range.
            double activityPrice = skuList.get(i).getActivityPrice();
            double marketPrice = skuList.get(i).getPrice();
            if (activityId > 1) {
                // Example: shop price 100 and discount 8 give 100 × 8 / 10 = 80, so an activity
                // price of 85 is rejected and 80 passes.
                double discountPrice = marketPrice * discount / 10;
                if (activityPrice > discountPrice) {
                    ContextToast.showToast(ActivityProjectListActivity.this, "活动价不得高于" + CommonUtils2.formatPrice(discountPrice) + "元（店铺价的" + CommonUtils2.formatPrice(discount) + "折）");
                    return;
                }

            } else {
                // Without a discount rule the activity price must be strictly below the shop
                // price; an equal price such as 100 against 100 is rejected.
                if (activityPrice >= marketPrice) {
                    ContextToast.showToast(ActivityProjectListActivity.this, "活动价不能高于店铺价");
                    return;
                }
            }
        }
        ActivityprojectSKUPopModel model = new ActivityprojectSKUPopModel();
        model.setSku(skuList);
        model.setActivityId(projectId);
        // Only a modify sends the existing enrollment id; a new enrollment sends 0.
        if (mode == 2) {
            model.setActivityProductsId(selectedBean.getActivityProductsId());
        } else {
            model.setActivityProductsId(0);

        }
        model.setProductid(selectedBean.getId());
        model.setShopId(UserPrefs.getShopId());
        // Dismissed in both callbacks, so the loading dialog closes on network failure as well as
        // on any response.
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiEndpoints.enrolmentProductUrl)
                .addParams("req", JSON.toJSONString(model))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        LogUtil.printLongLog("response", "response:" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A code of 0 means success: the popup closes and the lists are
                            // refreshed before the server message is shown.
                            if (jsonObject.getInt("code") == 0) {
                                popWindow.dismiss();
                                // A new enrollment moves the product between tabs, so its row is
                                // dropped from the enrollable list and the enrolled list is
                                // reloaded with the current keyword.
                                if (mode == 1) {
                                    if (allowFragment != null) {
                                        allowFragment.removeItem(position);
                                    }
                                    if (notAllowFragment != null) {
                                        notAllowFragment.searchKeyword(searchEdit.getText().toString());
                                    }

                                } else {
                                    // A modify leaves the enrollable list alone and only reloads
                                    // the enrolled list.
                                    if (notAllowFragment != null) {
                                        notAllowFragment.searchKeyword(searchEdit.getText().toString());
                                    }
                                }
                            }
                            // The server's errmsg is toasted on success and failure alike; a reply
                            // without code or errmsg falls into the JSONException branch.
                            String errMsg = jsonObject.getString("errmsg");
                            ContextToast.showToast(ActivityProjectListActivity.this, errMsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ContextToast.showToast(ActivityProjectListActivity.this, "服务器异常");

                        }

                    }
                });

    }

    /**
     * mode 1 builds rows from the product's own SKUs for a new enrollment; any other value builds
     * them from the product's enrolled activity SKUs for editing.
     */
    public void openSkuEditor(ActivityprojectAllowModel.DataBean.ListBean bean, int mode, final int position) {
        // Builds a fresh popup each call, which binds the confirm button to this position; the
        // popup view fields and skuAdapter that later lines use must be assigned by then.
        showPopWindow(position);
        this.mode = mode;
        this.selectedBean = bean;
        if (skuAdapter != null) {
            // Empties the adapter before the shared skuList is cleared and refilled.
            skuAdapter.setNewData(null);
        }
        skuList.clear();
        if (mode == 1) {
            // 报名：由商品规格生成
            List<ActivityprojectAllowModel.DataBean.ListBean.SkuBean> listBeans = bean.getSku();
            for (int k = 0; k < listBeans.size(); k++) {
                ActivityprojectAllowModel.DataBean.ListBean.SkuBean beanX = listBeans.get(k);
                ActivityprojectSKUPopModel.SkuBean model;
                model = new ActivityprojectSKUPopModel.SkuBean();
                // Id 0 marks a row with no existing activity SKU record.
                model.setId(0);
                // An activity price of 0 is replaced by the shop price, so a fresh row starts
                // equal to it and fails the strict check in submitSkus unless activityId is above
                // 1 or a lower price is entered.
                model.setActivityPrice(beanX.getActivityprice() == 0 ? beanX.getPrice() : beanX.getActivityprice());
                // Activity stock starts as the SKU's full storage.
                model.setActivityStorage(beanX.getStorage());
                model.setGoods_Id(beanX.getGood_id());
                model.setSpec_values(beanX.getSpec_values());
                model.setPrice(beanX.getPrice());
                skuList.add(model);
            }

        } else {
            // 修改：由已报名的规格生成，规格名和店铺价取自商品规格
            List<ActivityprojectAllowModel.DataBean.ListBean.ActivitySkuBean> skuBeans = bean.getActivity_sku();
            List<ActivityprojectAllowModel.DataBean.ListBean.SkuBean> productSkus = bean.getSku();
            for (int j = 0; j < skuBeans.size(); j++) {
                ActivityprojectAllowModel.DataBean.ListBean.ActivitySkuBean activitySkuBean = skuBeans.get(j);
                ActivityprojectSKUPopModel.SkuBean model;
                model = new ActivityprojectSKUPopModel.SkuBean();
                // Edited rows keep the enrolled record's id, price and stock so submit updates the
                // existing entries.
                model.setId(activitySkuBean.getID());
                model.setActivityPrice(activitySkuBean.getActivityPrice());
                model.setActivityStorage(activitySkuBean.getActivityStorage());
                model.setGoods_Id(activitySkuBean.getGoods_Id());
                for (int k = 0; k < productSkus.size(); k++) {
                    // Spec text and shop price come from the product SKU with the same goods id;
                    // if several match the last wins, and if none match they stay unset on the
                    // row.
                    if (productSkus.get(k).getGood_id() == activitySkuBean.getGoods_Id()) {
                        model.setSpec_values(productSkus.get(k).getSpec_values());
                        model.setPrice(productSkus.get(k).getPrice());
                    }
                }
                skuList.add(model);
            }

        }

        // skuAdapter is the one created in the popup's child-view callback.
        skuAdapter.setNewData(skuList);
        ImageLoader.loadThumbnailImage(this, popImage, "https://img.shop.example/", bean.getPicurl(), ImageLoader.SIZE_300);
        popTitle.setText(bean.getProductname());
        popMarketPrice.setText("¥ " + CommonUtils2.formatPrice(bean.getMarketprice()));
        popMemberPrice.setText("¥ " + CommonUtils2.formatPrice(bean.getMemberprice()));
        if (popWindow != null) {
            // Button text follows the mode passed here, replacing the text chosen inside
            // showPopWindow.
            if (mode == 1) {
                confirmButton.setText("报名");
            } else {
                confirmButton.setText("保存修改");
            }
            popWindow.showAsBottom(rootLayout);
        } else {
            return;
        }

    }

    /**
     * Creates the 400dp-tall bottom popup and, in its child-view callback, binds the image, text
     * and list views to fields and installs all click handlers. The dialogs opened from a row
     * ignore which row was tapped and apply the entered value to every row. The confirm handler
     * captures position, so each popup submits for the row it was opened from.
     */
    @SuppressLint("WrongConstant")
    private void showPopWindow(int position) {
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_activity_project_sku_pop)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(this, 400))
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setOutsideTouchable(true)
                .setFocusable(true)

                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow view, View layoutView, int resId) {
                        // Only the SKU popup layout is bound; other layout ids are ignored.
                        if (resId == R.layout.layout_activity_project_sku_pop) {

                            popImage = (NiceImageView) layoutView.findViewById(R.id.pop_img);
                            popTitle = (TextView) layoutView.findViewById(R.id.pop_tvTitle);
                            popMarketPrice = (TextView) layoutView.findViewById(R.id.poptvshichangPrice);
                            popMemberPrice = (TextView) layoutView.findViewById(R.id.poptvPrice);
                            keyboardLayout = (KeyboardLayout) layoutView.findViewById(R.id.keyboard_layout);
                            keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
                                @Override
                                public void onKeyboardStateChanged(boolean opened, int keyboardHeight) {
                                }
                            });
                            RecyclerView recyclerView = (RecyclerView) layoutView.findViewById(R.id.mRecyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(ActivityProjectListActivity.this));
                            skuAdapter = new ActivityProjectSkuAdapter(R.layout.layout_activity_project_sku_pop_recy_item, skuList, ActivityProjectListActivity.this);
                            confirmButton = (TextView) layoutView.findViewById(R.id.tvWangcheng);
                            recyclerView.setAdapter(skuAdapter);
                            skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                                    switch (view.getId()) {
                                        case R.id.rel_1:
                                            showInputDialog("请输入活动价", 1);
                                            break;
                                        case R.id.rel_2:
                                            showInputDialog("请输入库存", 2);
                                            break;
                                    }
                                }
                            });
                            // Initial text only; openSkuEditor sets it again from mode when it
                            // shows the popup.
                            if (projectId != 0) {
                                confirmButton.setText("保存修改");
                            } else {
                                confirmButton.setText("报名");

                            }
                            layoutView.findViewById(R.id.tvWangcheng).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitSkus(position);

                                }
                            });


                            layoutView.findViewById(R.id.img_cha).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hides the soft keyboard before closing so it does not stay
                                    // open over the list.
                                    ClipboardKeyboardUtils.hideKeyboard(ActivityProjectListActivity.this, v);
                                    popWindow.dismiss();
                                }
                            });

                        }

                    }
                })
                .build(this);
        // Each call sets the whole soft-input mode, so after the second call the popup uses
        // adjust-resize only.
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the page matching the tapped tab.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * texitype 1 asks for a decimal price of up to 10 characters, 2 for a whole-number stock of up
     * to 5 characters, and anything else gets no input type with an 8-character limit.
     */
    final void showInputDialog(String title, int texitype) {
        int inputType;
        InputFilter[] inputFilters;
        InputFilter[] defaultFilters = {new InputFilter.LengthFilter(8)};
        if (texitype == 2) {
            inputType = InputType.TYPE_CLASS_NUMBER;
            inputFilters = new InputFilter[]{new InputFilter.LengthFilter(5)};

        } else if (texitype == 1) {
            inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            inputFilters = new InputFilter[]{new InputFilter.LengthFilter(10)};

        } else {
            inputType = InputType.TYPE_NULL;
            inputFilters = defaultFilters;
        }
        final InputDialogBuilder builder = new InputDialogBuilder(ActivityProjectListActivity.this);
        builder.setTitle(title)
                .setInputTypeAndFilters(inputType, inputFilters)
                .setCancelText("取消")
                .setConfirmText("确定")
                .setListener(new InputDialogBuilder.InputDialogListener() {
                    @Override
                    public void onCancel() {
                        builder.dismiss();
                    }

                    @Override
                    public void onConfirm(EditText editText) {
                        String input = editText.getText().toString();
                        // Trailing and leading dots are padded so the text parses: "5." becomes
                        // "5.0", ".5" becomes "0.5", and a lone "." becomes "0.0".
                        if (input.length() != 0) {
                            String last = input.substring(input.length() - 1);
                            if (last.equals(".")) {
                                input += "0";
                            }
                            String first = input.substring(0, 1);
                            if (first.equals(".")) {
                                input = "0" + input;
                            }
                        }

                        double value;
                        // An empty entry counts as 0.
                        if (input.equals("")) {
                            value = 0;
                        } else {
                            value = Double.parseDouble(input);
                        }
                        // The value is written to every row of the popup, not only the tapped one.
                        if (texitype == 1) {
                            // 活动价
                            for (int i1 = 0; i1 < skuAdapter.getData().size(); i1++) {
                                skuAdapter.getData().get(i1).setActivityPrice(value);
                            }

                        } else {
                            for (int i1 = 0; i1 < skuAdapter.getData().size(); i1++) {
                                // Stock is cast to int; the 5-digit limit keeps it within 99999.
                                skuAdapter.getData().get(i1).setActivityStorage((int) value);
                            }

                        }
                        // Redraws all rows so the new values show before the dialog closes.
                        skuAdapter.notifyDataSetChanged();
                        builder.dismiss();
                    }
                });
        builder.create().show();

    }


}
