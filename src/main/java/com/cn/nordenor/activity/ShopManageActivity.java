/*
 * Hosts the shop's product management screen, with four tabs over a ViewPager: the first three
 * show ShopManageFragment pages for statuses 1 to 3 and the last shows a ShopDraftFragment. Typing
 * or submitting in the search box stores the text in keyword and reloads the three status pages.
 * Replacing a product's main image runs in order: selectPicForProduct records the product id and
 * opens the picker, onActivityResult takes the first picked path, uploadImage sends it to OSS and
 * attaches a ProgressListener, and updateMainImage posts the new URL to the server and reloads the
 * first two pages on success.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.ShopDraftFragment;
import com.cn.nordenor.fragment.ShopManageFragment;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.oss.OssUploader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopManageActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private ViewPager viewPager;
    private EditText  searchEdit;
    private TabLayout tabLayout;

    /**
     * titles and fragments are parallel lists indexed by tab position. Index 3 holds the
     * ShopDraftFragment and indices 0 to 2 hold ShopManageFragment pages, which the casts in
     * updateMainImage and refreshAllFragments rely on.
     */
    private List<String>   titles    = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /** 当前搜索关键词 */
    public  String         keyword   = "";

    /**
     * Product whose main image is being replaced. selectPicForProduct writes it and
     * updateMainImage reads it after the upload, so a second selection before the upload finishes
     * replaces the id that gets sent.
     */
    private int productId;

    @Override
    protected int getRootViewId() {
        return 0;
    }

    /**
     * Tab to select at start, taken from the launching intent's "position" extra (default 0). It
     * must be 0 to 3, because getTabAt returns null outside the four tabs.
     */
    private int initialPosition;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initialPosition = getIntent().getIntExtra("position", 0);
        initView();
    }

    private void initView() {
        searchEdit = findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Handles the keyboard search key. Other actions return false so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString();
                    refreshAllFragments();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit reloads the status pages at once, so clearing the box also reloads
                // them with an empty keyword.
                keyword = editable.toString();
                refreshAllFragments();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        TabLayout.Tab tabA = tabLayout.newTab().setText("出售中");
        tabLayout.addTab(tabA);

        TabLayout.Tab tabB = tabLayout.newTab().setText("已下架");
        tabLayout.addTab(tabB);

        TabLayout.Tab tabC = tabLayout.newTab().setText("待审核");
        tabLayout.addTab(tabC);

        TabLayout.Tab tabD = tabLayout.newTab().setText("草稿");
        tabLayout.addTab(tabD);


        // These titles, not the tabs added above, end up labelling the tabs, because
        // setupWithViewPager rebuilds the tab list from the adapter's getPageTitle.
        titles.add("出售中");
        titles.add("已下架");
        titles.add("待审核");
        titles.add("草稿");
        fragments.clear();
        ShopManageFragment fragment = null;
        // Position i maps to status i + 1 for the managed pages, giving 1, 2 and 3; position 3
        // gets the draft page created with 3.
        for (int i = 0; i < titles.size(); i++) {
            if (i == 3) {
                ShopDraftFragment draftFragment = ShopDraftFragment.newInstance(3);
                fragments.add(draftFragment);
            } else {
                fragment = ShopManageFragment.newInstance(i + 1);
                fragment.setCountListener(new ShopManageFragment.StatusCountListener() {
                    @Override
                    public void onCountChanged(int statusType, int count) {
                        // A count reported for statusType 0, 1 or 2 relabels the tab at that same
                        // index; for example, statusType 1 with count 5 gives "已下架(5)". Any other
                        // statusType is ignored.
                        if (statusType == 0) {
                            tabLayout.getTabAt(0).setText("出售中(" + count + ")");
                        }
                        if (statusType == 1) {
                            tabLayout.getTabAt(1).setText("已下架(" + count + ")");
                        }
                        if (statusType == 2) {
                            tabLayout.getTabAt(2).setText("违规下架(" + count + ")");
                        }
                    }
                });
                fragments.add(fragment);
            }

        }

        // 设置tab点击监听,切换页面
        tabLayout.addOnTabSelectedListener(this);
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // 设置viewPager的缓存数量
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(fragmentTabAdapter);
        // 建立tabLayout和viewPager的关联
        tabLayout.setupWithViewPager(viewPager);
        // 设置初始选中
        tabLayout.getTabAt(initialPosition).select();
    }

    /**
     * 选择图片后上传，完成后回调 updateMainImage 通知后台更新图片 URL
     */
    private void uploadImage(String imagePath) {
        OssUploader uploader = new OssUploader(MyApplication.getAppContext());
        // The timestamp, random number and extension are generated once and reused for both the
        // object key and the upload call. Drawing them again for either call would give the two
        // calls different values.
        long timestamp = uploader.getTimestamp();
        int random = uploader.getRandomNumber();
        String dirPath = uploader.getDirPath(uploader.shopDir);
        String extension = uploader.getFileExtension(imagePath);
        String objectKey = uploader.buildObjectKey(dirPath, timestamp, random, extension);
        uploader.upload(uploader.shopDir, imagePath, timestamp, random, extension);
        // Binds this activity and the built objectKey to the progress callbacks, which
        // ProgressListener forwards to the UI thread.
        uploader.setProgressListener(new ProgressListener(this, objectKey));
    }

    /**
     * Package-private so ShopManageProgressRunnable can call it. productId comes from the last
     * selectPicForProduct call.
     */
    final void updateMainImage(String imagePath) {
        // Posts the shop id, the stored productId and the uploaded image path as form parameters.
        // The response is JSON with code and errmsg, and errmsg is toasted whatever the code is.
        OkHttpUtils.post()
                .url(ApiEndpoints.updateProductPicUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("prdid", productId + "")
                .addParams("picurl", imagePath)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("修改主图", "修改主图response：" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            final String msg = jsonObject.getString("errmsg");
                            ContextToast.showToast(ShopManageActivity.this, msg);
                            // Code 0 reloads the on-sale page with status 1 and the taken-down
                            // page with status 2 so the new image shows. The other two pages are
                            // left as they are.
                            if (code == 0) {
                                ShopManageFragment onSaleFragment = (ShopManageFragment) fragments.get(0);
                                ShopManageFragment takenDownFragment = (ShopManageFragment) fragments.get(1);
                                onSaleFragment.resetAndLoad(1);
                                takenDownFragment.resetAndLoad(2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_manage;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTopBarTitle() {
        return "商品管理";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "添加";
    }


    @Override
    protected int getRightTextColor() {
        return getResources().getColor(com.luck.picture.lib.R.color.white);
    }

    @Override
    protected void onRightTextClick(View rightTextView) {
        super.onRightTextClick(rightTextView);
        // The 添加 action opens AddCommodityActivity without extras.
        Intent intent = new Intent(this, AddCommodityActivity.class);
        startActivity(intent);
    }

    public void updateSoldOutCount(int count) {
        // Relabels only the tab at index 1 with the given count; for example, 3 gives "已下架(3)".
        tabLayout.getTabAt(1).setText("已下架(" + count + ")");
    }

    public void refreshAllFragments() {
        // Reloads indices 0 to 2 with statuses 1 to 3 and skips index 3, because the draft page is
        // not a ShopManageFragment and the cast would fail.
        for (int i = 0; i < fragments.size(); i++) {
            if (i != 3) {
                ShopManageFragment f = (ShopManageFragment) fragments.get(i);
                f.resetAndLoad(i + 1);
            }
        }
    }

    public void selectPicForProduct(int productId) {
        this.productId = productId;

        openImagePicker();
    }

    private void openImagePicker() {

        // Single-image selection.
        PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(), 1,
                PictureConfig.SINGLE, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 从图片选择返回后，取回选中图片路径并触发上传
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled pick leaves productId set but starts no
        // upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection is ignored. If several items come back, only the first
                    // path is uploaded.
                    if (selectList.size() != 0) {
                        LocalMedia media = selectList.get(0);
                        String path = media.getPath();
                        LogUtil.printLongLog("imageUri", "imageUri:" + path);
                        uploadImage(path);
                    }
                    break;
            }
        }
    }

    /**
     * 设置适配器，建立tabLayout和ViewPager的关联
     */
    private class FragmentTabAdapter extends FragmentStatePagerAdapter {

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 pages if the list is null.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed on
            // notifyDataSetChanged, so all pages are recreated rather than kept in place.
            return POSITION_NONE;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //点击选中某tab后，选中的tab对应的页面
        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        //点击未选中的标签

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //再次点击已经选中的tab

    }
}
