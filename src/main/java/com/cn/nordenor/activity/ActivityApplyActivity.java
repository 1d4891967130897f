/*
 * Lets a shop sign a product up for a promotion activity, or edit an existing sign-up, and checks
 * the activity prices before sending them to the server. The intent built by createIntent supplies
 * the platform id, activity id and discount, and these are read before the two list pages are
 * created. Each page is an ActivityApplyFragment in a ViewPager that is kept in step with a tab
 * bar, and the search box refreshes the lists through EventBus. A page calls openApplyPopup, which
 * builds the bottom popup, turns the product's SKUs into editable rows and shows it. Bulk input
 * dialogs then set the price or stock on the rows, and submitApply validates every row against the
 * chosen discount mode before posting.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.ActivityDiscountAdapter;
import com.cn.nordenor.adapter.ActivityProjectSkuAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ActivityDiscountBean;
import com.cn.nordenor.bean.ActivityprojectSKUPopModel;
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.ActivityApplyFragment;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.InputDialogBuilder;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.KeyboardLayout;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are shared between the popup callbacks, the input dialog and submitApply, so
 * each popup works on state that the previous popup may have left behind.
 */
public class ActivityApplyActivity extends BaseActivity {
    private EditText searchEditText;
    private FeedbackPopup feedbackPopup;
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The position in this array is also the page index passed to each fragment, so 0 is the "can
     * apply" list and 1 is the "already applied" list.
     */
    private String[] pageTitles = {"可报名", "已报名"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * The state pager adapter creates a fresh fragment for a page whenever the pager needs one; it
     * does not keep its own references to them.
     */
    private class ApplyPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public ApplyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // This reads the activityId and platId fields, so initViews must copy the intent
            // extras into them before the pager is built.
            return ActivityApplyFragment.newInstance(activityId, platId,position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
    /**
     * The extra keys must match the ones read in initViews. Any extra that is missing there falls
     * back to 0.
     */
    public static Intent createIntent(Context mContext, int platid, int activityId, double zhekou) {
        Intent intent = new Intent(mContext, ActivityApplyActivity.class);
        intent.putExtra("platid", platid);
        intent.putExtra("activityId", activityId);
        intent.putExtra("activityZhekou", zhekou);
        return intent;
    }

    /**
     * Wires the tab bar and the pager in both directions: selecting a tab moves the pager, and
     * swiping the pager moves the tab.
     */
    private void initTabsAndPager() {
        tabLayout = findViewById(R.id.tabs);
        for (int i = 0; i < pageTitles.length; i++) {
            tabEntities.add(new TabEntity(pageTitles[i],0,0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager  = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ApplyPagerAdapter(getSupportFragmentManager()));
        // With the limit equal to the page count (2), both fragments stay alive, so an EventBus
        // refresh reaches both lists even when only one is on screen.
        viewPager.setOffscreenPageLimit(pageTitles.length);

        tabLayout.setCurrentTab(0);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
    }
    @Override
    protected int getLayoutId()  {
        return R.layout.activity_apply;
    }

    @Override
    protected String getTopBarTitle() {
        return "活动报名";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected int getRootViewId() {
        // A root view id of 0 is passed back to BaseActivity.
        return 0;
    }

    /**
     * The discount is on a tenths scale. submitApply multiplies the shop price by activityDiscount
     * / 10, so a value of 8 caps the activity price at 80% of the shop price.
     */
    private double activityDiscount;//活动折扣数据
    private int activityId;
    private int platId;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extras are read first because initTabsAndPager, called at the end of this method,
        // creates fragments from activityId and platId.
        this.activityDiscount = getIntent().getDoubleExtra("activityZhekou", 0);
        platId = getIntent().getIntExtra("platid", 0);
        activityId = getIntent().getIntExtra("activityId", 0);

        searchEditText = findViewById(R.id.ed_sousuo);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a refresh. Other editor actions
                // return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = searchEditText.getText().toString();
                    MessageEvent messageEvent = new MessageEvent("refresh_strict_regist_list");
                    // An empty box sends an empty keyword instead of any other value, which the
                    // list pages receive as "no filter".
                    messageEvent.setKeyWord(TextUtils.isEmpty(keyWord) ? "" : keyWord);
                    EventBus.getDefault().post(messageEvent);
                    return true;
                }
                return false;            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWords = "";
                // A refresh is posted only when the text becomes empty. Clearing the box therefore
                // restores the unfiltered list without pressing search, while other edits wait for
                // the search action.
                if (TextUtils.isEmpty(s)) {
                    keyWords = s.toString().trim();
                    MessageEvent messageEvent = new MessageEvent("refresh_strict_regist_list");
                    messageEvent.setKeyWord(TextUtils.isEmpty(keyWords) ? "" : keyWords);
                    EventBus.getDefault().post(messageEvent);
                }


            }
        });
        // The feedback popup is created once here, anchored to the root layout, and shown from
        // onMoreClick.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
        initTabsAndPager();

    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    /**
     * The popup is rebuilt on every call to showSkuPopup. Its child-view callback is what assigns
     * discountAdapter, discountRecycler, skuAdapter and the product text views.
     */
    CommonPopWindow skuPopWindow;
    @SuppressLint("WrongConstant")
    private void showSkuPopup(int postion, ApplyActivityBean.ListBean bean) {
        // Each new popup starts on the plain-discount tab, so a tier chosen for an earlier product
        // does not carry over.
        this.discountType = 0;
        skuPopWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_activity_project_sku_pop2)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(LinearLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(this, 400))
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupView, View layoutView, int layoutResId) {
                        if (layoutResId == R.layout.layout_activity_project_sku_pop2) {
                            CommonTabLayout commonTabLayout = layoutView.findViewById(R.id.tabs);
                            popTabEntities.clear();
                            for (int i = 0; i < popTabTitles.length; i++) {
                                popTabEntities.add(new TabEntity(popTabTitles[i],0,0));
                            }
                            commonTabLayout.setTabData(popTabEntities);
                            commonTabLayout.setCurrentTab(0);
                            commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                                @Override
                                public void onTabSelect(int position) {
                                    // Tab 0 is the ordinary activity, which uses the percentage
                                    // cap in submitApply. Tab 1 is the front-page activity, which
                                    // uses full-reduction tiers.
                                    if (position == 0) {
                                        discountType = 0;
                                        discountRecycler.setVisibility(View.GONE);
                                    } else {

                                        // The last threshold (59) is the lowest tier. A member
                                        // price below it, for example 45, forces the tab back to 0
                                        // with a toast, and discountType stays 0.
                                        if (bean.getMemberprice() < discountThresholds[discountThresholds.length-1]) {
                                            commonTabLayout.setCurrentTab(0);

                                            ToastUtil2.showToast("店铺价格不得低于"+discountThresholds[discountThresholds.length-1]+"元");
                                            return;
                                        }
                                        discountRecycler.setVisibility(View.VISIBLE);
                                        // discountType takes the type of the tier already marked
                                        // as selected. If none is marked, it keeps its previous
                                        // value.
                                        for (int i = 0; i < discountAdapter.getData().size(); i++) {
                                            ActivityDiscountBean activityDiscountBean = discountAdapter.getData().get(i);
                                            if (activityDiscountBean.isSel()) {
                                                discountType = activityDiscountBean.getType();
                                                return;
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onTabReselect(int position) {

                                }

                                @Override
                                public void onTabDouble(int position) {

                                }
                            });
                            discountRecycler = layoutView.findViewById(R.id.rv_discount);
                            discountRecycler.setLayoutManager(new GridLayoutManager(ActivityApplyActivity.this, 3));
                            discountAdapter = new ActivityDiscountAdapter(ActivityApplyActivity.this);
                            discountRecycler.setAdapter(discountAdapter);
                            // Which tiers are offered depends on the member price. At 120, for
                            // example, the 200 tier is flagged false in both flags, the 99 tier is
                            // flagged true in both, and the 59 tier gets false then true. Below 59
                            // the list stays empty.
                            double price = bean.getMemberprice();
                            List<ActivityDiscountBean> list = new ArrayList<>();
                            // In each branch, the highest tier the price reaches is flagged true
                            // in both positions and becomes the default, and tiers above the price
                            // are flagged false in both.
                            if (price>=200) {
                                list.add(new ActivityDiscountBean("满200减50", 1, true, true, 200));
                                list.add(new ActivityDiscountBean("满99减20", 2, false, true, 99));
                                list.add(new ActivityDiscountBean("满59减10", 3,false, true, 59));

                            } else if (price>=99  && price<200) {
                                list.add(new ActivityDiscountBean("满200减50", 1, false, false, 200));
                                list.add(new ActivityDiscountBean("满99减20", 2, true, true, 99));
                                list.add(new ActivityDiscountBean("满59减10", 3, false,true, 59));
                            } else if (price<99  &&  price>=59) {
                                list.add(new ActivityDiscountBean("满200减50", 1, false, false, 200));
                                list.add(new ActivityDiscountBean("满99减20", 2, false, false, 99));
                                list.add(new ActivityDiscountBean("满59减10", 3, true,true, 59));
                            }

                            discountAdapter.setNewData(list);
                            // This keeps exactly one tier selected. A tier that cannot be clicked
                            // is rejected with its threshold price before any selection changes.
                            discountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    ActivityDiscountBean activityDiscountBean = discountAdapter.getData().get(position);
                                        if (!activityDiscountBean.isCanClick()) {
                                            ToastUtil2.showToast("不满足条件！店铺价格不得低于"+activityDiscountBean.getPrice());
                                            return;
                                        }
                                        // The chosen tier's type (1, 2 or 3) picks the amount
                                        // subtracted in submitApply: 50, 20 or 10.
                                        discountType = activityDiscountBean.getType();
                                    List<ActivityDiscountBean> datas = discountAdapter.getData();
                                    for (int i = 0; i < datas.size(); i++) {
                                        ActivityDiscountBean bean = datas.get(i);
                                        if (position == i) {
                                            bean.setSel(true);
                                            continue;
                                        }
                                        bean.setSel(false);
                                    }
                                    discountAdapter.notifyDataSetChanged();

                                }
                            });


                            productImage = layoutView.findViewById(R.id.pop_img);

                            productNameText = layoutView.findViewById(R.id.pop_tvTitle);

                            marketPriceText = layoutView.findViewById(R.id.poptvshichangPrice);

                            memberPriceText = layoutView.findViewById(R.id.poptvPrice);
                            KeyboardLayout keyboardLayout = layoutView.findViewById(R.id.keyboard_layout);
                            keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
                                @Override
                                public void onKeyboardStateChanged(boolean isVisible, int keyboardHeight) {
                                }
                            });
                            RecyclerView mRecyclerView = layoutView.findViewById(R.id.mRecyclerView);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(ActivityApplyActivity.this));
                            // The adapter is built directly on the skuList field, and
                            // openApplyPopup later fills that same list.
                            skuAdapter = new ActivityProjectSkuAdapter(R.layout.layout_activity_project_sku_pop_recy_item, skuList,ActivityApplyActivity.this);

                            submitText = layoutView.findViewById(R.id.tvWangcheng);
                            mRecyclerView.setAdapter(skuAdapter);
                            // The position of the tapped row is not used. Both dialogs apply the
                            // entered value to every SKU row at once.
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
                            // applyMode here still holds the value from the previous popup,
                            // because openApplyPopup updates it only after this popup is built.
                            // openApplyPopup sets the label again with the new mode.
                            if (applyMode == 2) {
                                submitText.setText("保存修改");
                            } else submitText.setText("报名");
                            layoutView.findViewById(R.id.tvWangcheng).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position and bean captured here are the ones given to
                                    // showSkuPopup, so the submit always refers to the product
                                    // this popup was opened for.
                                    submitApply(postion, bean);

                                }
                            });
                            layoutView.findViewById(R.id.img_cha).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardKeyboardUtils.hideKeyboard(ActivityApplyActivity.this, v);
                                    skuPopWindow.dismiss();
                                }
                            });
                        }


                    };
                })

                .build(this);
        skuPopWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Adjust-resize mode lets the popup's content shrink above the soft keyboard while values
        // are typed into it.
        skuPopWindow.getPopupWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    ActivityDiscountAdapter discountAdapter;
    NiceImageView productImage;
    TextView productNameText;
    TextView marketPriceText,memberPriceText;
    TextView submitText;
    ActivityProjectSkuAdapter skuAdapter;
    RecyclerView discountRecycler;
    List<ActivityprojectSKUPopModel.SkuBean> skuList = new ArrayList<>();
    int applyMode = 1;//1：从可报名入口进来的 2:从已报名入口进来的
    ArrayList<CustomTabEntity> popTabEntities = new ArrayList<>();
    String[] popTabTitles = {"活动报名", "活动首页报名"};
    /**
     * These are the minimum member prices for the 200/50, 99/20 and 59/10 tiers, in the same order
     * as tier types 1, 2 and 3.
     */
    int[] discountThresholds = {200, 99, 59};
    private ApplyActivityBean.ListBean currentBean;
    /**
     * The popup is built first so that skuAdapter and the view fields exist before the rows and
     * product details are filled in. The popup is shown only after the data is in place.
     */
    public void openApplyPopup(ApplyActivityBean.ListBean bean, int modeId, int position) {
        showSkuPopup(position, bean);
        applyMode = modeId;
        currentBean = bean;
        // The adapter was built on skuList itself, so it is given an empty list before skuList is
        // cleared and refilled.
        if (skuAdapter != null) skuAdapter.setNewData(null);
        skuList.clear();
        // In apply mode each row gets id 0 and the full storage as its activity stock. An SKU
        // whose activityprice is 0 starts with its shop price instead, so a 59.9 SKU with no
        // activity price opens at 59.9.
        if (modeId == 1) {
            //从可报名入口进来的、

            List<ApplyActivityBean.ListBean.SkuBean> datas = bean.getSku();
            for (int i = 0; i < datas.size(); i++) {
                ApplyActivityBean.ListBean.SkuBean skuBean = datas.get(i);
                ActivityprojectSKUPopModel.SkuBean skuB = new ActivityprojectSKUPopModel.SkuBean();
                skuB.setId(0);
                skuB.setActivityPrice(skuBean.getActivityprice() == 0 ? skuBean.getPrice() : skuBean.getActivityprice());
                skuB.setActivityStorage(skuBean.getStorage());
                skuB.setGoods_Id(skuBean.getGood_id());
                skuB.setSpec_values(skuBean.getSpec_values());
                skuB.setPrice(skuBean.getPrice());
                skuList.add(skuB);

            }

        } else {
            //从已报名入口进来的
            List<ApplyActivityBean.ListBean.ActivitySkuBean> activitySkus = bean.getActivity_sku();
            // In edit mode each row keeps its existing activity SKU id, price and stock. Spec
            // values and shop price are copied from the SKU whose good_id matches. If none
            // matches, those two stay unset; if several match, the last one wins.
            List<ApplyActivityBean.ListBean.SkuBean> skuDatas = bean.getSku();
            for (int i = 0; i < activitySkus.size(); i++) {
                ApplyActivityBean.ListBean.ActivitySkuBean activitySku = activitySkus.get(i);
                ActivityprojectSKUPopModel.SkuBean skuB = new ActivityprojectSKUPopModel.SkuBean();
                skuB.setId(activitySku.getID());
                skuB.setActivityPrice(activitySku.getActivityPrice());
                skuB.setActivityStorage(activitySku.getActivityStorage());
                skuB.setGoods_Id(activitySku.getGoods_Id());
                for (int j = 0; j < skuDatas.size(); j++) {
                    ApplyActivityBean.ListBean.SkuBean sku = skuDatas.get(j);
                    if (sku.getGood_id() == activitySku.getGoods_Id()) {
                        skuB.setSpec_values(sku.getSpec_values());
                        skuB.setPrice(sku.getPrice());
                    }

                }
                skuList.add(skuB);
            }
        }

        skuAdapter.setNewData(skuList);



        ImageLoader.loadThumbnailImage(this, productImage,"https://img-cdn.example/",bean.getPicurl(), ImageLoader.SIZE_300);
        productNameText.setText(bean.getProductname());
        // Both prices go through the same formatter and get a currency prefix. The member price
        // shown here is also the one that unlocks the discount tiers.
        marketPriceText.setText("¥ "+ CommonUtils2.formatPrice(bean.getMarketprice()));
        memberPriceText.setText("¥ "+CommonUtils2.formatPrice(bean.getMemberprice()));
        if (skuPopWindow == null) return;
        // The button label is set again from modeId, because the popup callback read applyMode
        // before it was updated.
        if (modeId != 1) {
            submitText.setText("保存修改");
        } else {
            submitText.setText("报名");

        }
        skuPopWindow.showAsBottom(findViewById(R.id.ly_parent));
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // The feedback popup exists only after initViews has run, hence the null check.
        if (feedbackPopup != null) feedbackPopup.show();
    }


    /**
     * Type 1 accepts decimals up to 10 characters, and type 2 accepts integers up to 5 characters.
     * Any other type gets no keyboard class and an 8-character limit.
     */
    final void showInputDialog(String title, int type) {
        //type  1==>  活动价
        //type 2==> 库存
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(8)};
        int inputType = InputType.TYPE_NULL;
        if (type == 2) {
            filters = new InputFilter[]{new InputFilter.LengthFilter(5)};//库存最大99999都够用了

            inputType = InputType.TYPE_CLASS_NUMBER;
        } else if (type == 1){
            filters = new InputFilter[]{new InputFilter.LengthFilter(10)};
            inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        final InputDialogBuilder inputDialog = new InputDialogBuilder(this);
        inputDialog.setTitle(title)
                .setInputTypeAndFilters(inputType, filters)
                .setCancelText("取消")
                .setConfirmText("确定")
                .setListener( new InputDialogBuilder.InputDialogListener() {
                    @Override
                    public void onCancel() {
                        inputDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(EditText editText) {
                        String contents = editText.getText().toString();

                        // Partial decimals are completed before parsing: "12." becomes "12.0" and
                        // ".5" becomes "0.5". Empty input skips this step and counts as 0.
                        if (contents.length() != 0) {

                            String tmp1 = contents.substring(contents.length()-1);
                            if (tmp1.equals(".")) {
                                contents = contents + "0";
                            }
                            //小于1处理
                            String tmp = contents.substring(0, 1);
                            if (tmp.equals(".")) {
                                contents = "0" + contents;
                            }
                        }
                        double price = contents.equals("") ? 0 : Double.parseDouble(contents);
                        // The value overwrites every row. Stock is truncated to an int, and since
                        // stock input allows only digits, "120" stays 120.
                        if (type == 1) {
                            for (int i = 0; i < skuAdapter.getData().size(); i++) {
                                skuAdapter.getData().get(i).setActivityPrice(price);
                            }
                        } else {
                            for (int i = 0; i < skuAdapter.getData().size(); i++) {
                                skuAdapter.getData().get(i).setActivityStorage((int) price);
                            }
                        }
                        skuAdapter.notifyDataSetChanged();

                        inputDialog.dismiss();
                    }
                });
        inputDialog.create().show();
    }

    /**
     * Validation stops at the first failing SKU with a toast, and nothing is sent. Only when every
     * row passes is the request built from the adapter's rows and the current discountType.
     */
    public void submitApply(int position, ApplyActivityBean.ListBean bean) {
        List<ActivityprojectSKUPopModel.SkuBean> skus = skuAdapter.getData();
        for (int i = 0; i < skus.size(); i++) {
            double activityPrice = skus.get(i).getActivityPrice();
            double price = skus.get(i).getPrice();
            // Activity ids above 1 use the activity rules. Ids of 1 or less only require each
            // activity price to be strictly below the shop price, so a price equal to the shop
            // price is rejected too.
            if (activityId > 1) {
                if (discountType == 0) {

                    // For example, a shop price of 100 with an activityDiscount of 8 gives a cap
                    // of 80, so an activity price of 85 is rejected.
                    double discount = price * activityDiscount / 10;
                    if (activityPrice > discount) {
                        ContextToast.showToast(this, "活动价不得高于"+ CommonUtils2.formatPrice(discount)+"元（店铺价的"+CommonUtils2.formatPrice(activityDiscount)+"折）");
                        return;
                    }
                } else {
                    double tmp = 0;
                    double cha = 10;

                    if (discountType == 1) {
                        cha = 50;

                    } else if (discountType == 2) {
                        cha = 20;

                    } else {
                        cha = 10;

                    }
                    // For example, a shop price of 120 on tier 2 gives 120 - 20 = 100 as the
                    // highest allowed activity price.
                    tmp = price-cha;
                    if (activityPrice > tmp) {
                        ToastUtil2.showToast("活动价不得高于"+tmp+"元");
                        return;
                    }
                }
            } else {
                if (activityPrice >= price) {
                    ContextToast.showToast(this, "活动价不能高于店铺价");
                    return;
                }

            }

        }
        ActivityprojectSKUPopModel activityprojectSKUPopModel = new ActivityprojectSKUPopModel();
        activityprojectSKUPopModel.setSku(skus);
        activityprojectSKUPopModel.setType(discountType);
        activityprojectSKUPopModel.setActivityId(activityId);
        // Only an edit sends the existing activity product id. A new sign-up sends 0.
        if (applyMode == 2 ) {
            activityprojectSKUPopModel.setActivityProductsId(bean.getActivityProductsId());
        } else activityprojectSKUPopModel.setActivityProductsId(0);
        activityprojectSKUPopModel.setProductid(bean.getId());
        activityprojectSKUPopModel.setShopId(UserPrefs.getShopId());
        // loadingDialog comes from BaseActivity and is dismissed in both the error and the
        // response callback.
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiEndpoints.signUpProductUrl)
                .addParams("req", com.alibaba.fastjson.JSON.toJSONString(activityprojectSKUPopModel))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        LogUtil.printLongLog("报名/编辑商品", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A code of 0 closes the popup. A new sign-up also posts the clicked
                            // position so that page can remove the row, and both modes then
                            // refresh the list with an empty keyword.
                            if (jsonObject.getInt("code") == 0) {
                                skuPopWindow.dismiss();
                                if (applyMode == 1) {
                                    MessageEvent messageEvent = new MessageEvent("refresh_remove_product");
                                    messageEvent.setPosition(position);
                                    EventBus.getDefault().post(messageEvent);
                                    MessageEvent messageEvent1 = new MessageEvent("refresh_unregist_list");
                                    messageEvent1.setKeyWord("");
                                    EventBus.getDefault().post(messageEvent1);
                                } else {
                                    MessageEvent messageEvent2 = new MessageEvent("refresh_unregist_list");
                                    messageEvent2.setKeyWord("");
                                    EventBus.getDefault().post(messageEvent2);
                                }

                            }
                            // The server's errmsg is shown for both success and failure codes. A
                            // body that cannot be parsed as JSON shows a generic server-error
                            // toast instead.
                            ToastUtil2.showToast(jsonObject.getString("errmsg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil2.showToast("服务器异常");
                        }
                    }
                });
    }

    /**
     * 0 means the percentage cap from activityDiscount, and 1, 2 and 3 are the full-reduction
     * tiers. It is reset by showSkuPopup and changed by the popup's tab and tier clicks.
     */
    int discountType;


}
