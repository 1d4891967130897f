/*
 * Lets the user buy a keyword promotion: they type a keyword, pick a placement from ad types
 * loaded at start, and pick one product on a separate selection screen. initViews asks the
 * presenter for ad types, which arrive in showAdList and fill two parallel lists that the
 * placement picker reads by index. Choices are held in fields, and zero in adTypeId or productId
 * means nothing is chosen yet. Submitting posts them as JSON, and a success reply in
 * showSubmitAdOrder opens the payment screen with the chosen placement's price and closes this
 * one.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.AdView2;
import com.cn.nordenor.presenter.AdPresenter2;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.panel.util.KeyboardUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BabyPromoteActivity extends BaseActivity implements View.OnClickListener, AdView2 {
    private AdPresenter2 presenter;
    private TextView locationText;
    private EditText keywordEdit;
    private TextView babyText;
    /**
     * Titles shown by the placement picker; index i matches adList index i, because showAdList is
     * the only place that refills both lists, and it does so together.
     */
    private List<String> adTitles = new ArrayList<>();
    private List<AdListBean> adList = new ArrayList<>();
    private static int babyRequestCode = 100;
    /**
     * Price of the selected placement, copied from adList in the picker callback and forwarded to
     * the payment screen on success.
     */
    private double price;
    /**
     * Id of the chosen product; it stays 0 until a product comes back from the selection screen,
     * and the submit check treats 0 as not chosen.
     */
    private int productId;
    /**
     * Id of the chosen placement; 0 until the picker sets it, and the submit check rejects 0.
     */
    private int adTypeId;
    /**
     * Reused across submits; the same four keys are overwritten each time before the map is
     * serialised.
     */
    private HashMap<String, String> params = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_promote;
    }

    @Override
    protected String getTopBarTitle() {
        return "搜索推广";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new AdPresenter2(this);
        // The result fills adTitles and adList through showAdList, and until it arrives the
        // placement picker has no rows.
        presenter.loadAdList();
        keywordEdit = findViewById(R.id.edit_keyword);
        locationText = findViewById(R.id.tv_loc);
        babyText = findViewById(R.id.tv_baby);
        findViewById(R.id.ly_loc).setOnClickListener(this);
        findViewById(R.id.ly_baby).setOnClickListener(this);
        findViewById(R.id.btn_tobuy).setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only the first product of the returned list is used, matching the single-select flag
            // sent when the selection screen is launched.
            List<ShopProductBean.ListBean> resultList = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
            if (resultList != null && resultList.size() > 0) {
                ShopProductBean.ListBean listBean = resultList.get(0);
                String productname = listBean.getProductname();
                productId = listBean.getId();
                babyText.setText(productname);
                babyText.setTextColor(getResources().getColor(R.color.black_333333));
            }
        }
    }

    @Override
    public void showAdOperationResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void showSubmitAdOrder(BaseResponse<SubmitAdOrderBean> response) {
        // Code 0 means success; any other code shows the server message and keeps the form filled
        // so the user can retry.
        if (response.getCode() == 0) {
            String ordersn = response.getData().getOrdersn();
            Intent intent = new Intent(this, ClassifedADPayActivity.class);
            intent.putExtra("price", price);
            intent.putExtra("title", "关键词推广");
            intent.putExtra("ordersn", ordersn);
            startActivity(intent);
            // Closes this screen once payment has been started.
            onBackPressed();
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showAdList(List<AdListBean> data) {
        // A null or empty reply leaves the previous lists untouched instead of clearing them.
        if (data != null && data.size() > 0) {
            adTitles.clear();
            adList.clear();
            adList.addAll(data);
            for (int i = 0; i < adList.size(); i++) {
                String title = data.get(i).getTitle();
                adTitles.add(title);
            }
        }
    }

    @Override
    public void showBabyPromoteList(BabyPromoteListBean babyPromoteListBean) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_loc:  // 选择推广位置
                KeyboardUtils.hideKeyboard(v);
                showLocationPicker();
                break;
            case R.id.ly_baby:  //选择推广宝贝
                Intent intent = new Intent(this, SendTheBabyActivity.class);
                intent.putExtra("isSingleSelect", true);
                intent.putExtra("title", "选择宝贝");
                intent.putExtra("shopid", UserPrefs.getShopId());
                startActivityForResult(intent, babyRequestCode);
                break;
            case R.id.btn_tobuy:
                // Trims and then strips every inner space, so " green tea " is sent as "greentea";
                // input of only spaces becomes empty and is rejected below.
                String keyword = keywordEdit.getText().toString().trim();
                if (keyword.contains(" ")) {
                    keyword = keyword.replaceAll(" ", "");
                }
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil2.showToast("请输入您要推广的关键词");
                    return;
                }

                // The checks run in the order keyword, placement, product, so only the first
                // missing item is reported.
                if (adTypeId == 0) {
                    ToastUtil2.showToast("请选择推广位置");
                    return;
                }
                if (productId == 0) {
                    ToastUtil2.showToast("请选择您要推广的宝贝");
                    return;
                }
                params.put("keyword", keyword);
                params.put("productId", productId + "");
                params.put("AdTypeId", adTypeId + "");
                params.put("userid", UserPrefs.getUserId() + "");
                // Serialises the map into a JSON object whose values are all strings; for example,
                // productId 12 is sent as "12".
                String postdata = new Gson().toJson(params);
                // The loading dialog is shown before the request, and the reply is handled in
                // showSubmitAdOrder.
                loadingDialog.show();
                presenter.submitKeywordAdOrder(postdata);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, BabyPromoteActivity.class);
    }

    private void showLocationPicker() {
        // A new picker is built on each tap, so it lists the current adTitles; the selected row
        // index i is mapped back to adList.
        OptionsPickerView locationPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                // Ignores a selection index with no matching entry in adList, such as when no ad
                // types have loaded.
                if (i < 0 || i >= adList.size()) {
                    return;
                }
                adTypeId = adList.get(i).getId();
                price = adList.get(i).getPrice();
                locationText.setText(adTitles.get(i));
                locationText.setTextColor(getResources().getColor(R.color.black_333333));
            }
        })
                .build();
        locationPicker.setPicker(adTitles);
        locationPicker.show();
    }
}
