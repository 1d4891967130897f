/*
 * Lets a shop pick product specification groups and their values, loaded from the server, and
 * passes the picked ones on to the pricing screen. onResume posts the shop id to the spec endpoint
 * and refills specGroups, which the adapter shows as collapsible groups. Taps on a value, a group
 * checkbox or the expand row flip flags on those same model objects and redraw the list. Tapping a
 * value's image opens a single-image picker, and onActivityResult uploads the file and writes its
 * object key into the value recorded in clickedGroupIndex and clickedValueIndex. Confirm copies
 * the checked values into selectedGroups and starts AddPrciespceActivity with both the selection
 * and the full list.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.AddSpecTopAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.SpceModel;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ProgressDialogUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ContextToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 添加商品规格
 */
public class AddSpecActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    private AddSpecTopAdapter specAdapter;
    /**
     * The adapter is built with this list object, and initData clears and refills this same list
     * instead of replacing it, so the adapter keeps showing it and notifyDataSetChanged is enough
     * to redraw.
     */
    private List<SpceModel.DataBean> specGroups = new ArrayList<>();
    /**
     * Rebuilt on each confirm tap from new group objects that carry only the checked values.
     */
    private List<SpceModel.DataBean> selectedGroups = new ArrayList<>();

    /**
     * Set before leaving for the picker or the pricing screen so the next onResume skips the
     * server reload, which would replace the groups and drop check states and uploaded images.
     * onResume clears it after one use.
     */
    private boolean returningFromPicker = false;

    //当前正在上传图片的组索引和值索引
    private int clickedGroupIndex = -1;
    private int clickedValueIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_spec);
        adjustStatusBarHeight();
        setToolbarTitle("选择规格");

        ActivityCollector.getInstance().addResumed(this);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from SelectAddSpecActivity leaves the flag false, so a spec added or edited
        // there appears on return.
        if (!returningFromPicker) {
            initData();
        }
        returningFromPicker = false;
    }

    private void initData() {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.storeProductSpecUrl)
                .addParams("shopid", "" + UserPrefs.getShopId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.printLongLog("Exception", "Exception:" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("response", "URL_STOREPRIDUCTSPEC:" + response);
                        // Only code 0 replaces the list; any other code, and onError, leave the
                        // current groups untouched.
                        SpceModel model = JSON.parseObject(response, SpceModel.class);
                        if (model.getCode() == 0) {
                            List<SpceModel.DataBean> data = model.getData();
                            // Replacing the content resets every isShow and isType flag to what
                            // the server sends.
                            specGroups.clear();
                            specGroups.addAll(data);
                            specAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initViews() {
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tvAddSpec).setOnClickListener(this);
        findViewById(R.id.tvQueDing).setOnClickListener(this);

        recyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        specAdapter = new AddSpecTopAdapter(R.layout.layout_add_spec_recy_top_item, specGroups, this);
        recyclerView.setAdapter(specAdapter);

        specAdapter.setListener(new AddSpecTopAdapter.OnSpecTopClickListener() {
            @Override
            public void onImageClick(int groupPosition, int valuePosition) {
                clickedGroupIndex = groupPosition;
                clickedValueIndex = valuePosition;
                openImagePicker();
            }

            @Override
            public void onRelClick(int groupPosition, int valuePosition) {
                // Toggles one value, then recomputes every group's checkbox so that a group reads
                // as checked only when all of its values are.
                boolean isChecked = !specAdapter.getData().get(groupPosition).getSpec_values().get(valuePosition).isType();
                specAdapter.getData().get(groupPosition).getSpec_values().get(valuePosition).setType(isChecked);
                List<SpceModel.DataBean> data = specAdapter.getData();
                updateGroupCheckState(data);
                specAdapter.notifyDataSetChanged();
            }
        });

        specAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.relzhangkai:
                        //展开折叠
                        List<SpceModel.DataBean> data = specAdapter.getData();
                        boolean show = data.get(position).isShow();
                        data.get(position).setShow(!show);
                        specAdapter.notifyDataSetChanged();
                        break;
                    case R.id.relBianJi:
                        //编辑
                        SpceModel.DataBean groupItem = specGroups.get(position);
                        int spec_id = groupItem.getSpec_id();
                        String spec_name = groupItem.getSpec_name();
                        List<SpceModel.DataBean.SpecValuesBean> spec_values = groupItem.getSpec_values();
                        Intent intent = new Intent(AddSpecActivity.this, SelectAddSpecActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("spec_id", "" + spec_id);
                        intent.putExtra("spec_name", spec_name);
                        intent.putExtra("list", (Serializable) spec_values);
                        startActivity(intent);
                        break;
                    case R.id.mCheckBox:
                        //选中
                        List<SpceModel.DataBean> data2 = specAdapter.getData();
                        boolean type = data2.get(position).isType();
                        data2.get(position).setType(!type);
                        // Checking a group also expands it and checks all its values; unchecking
                        // collapses it and clears them. Example: an unchecked group with 3 values
                        // becomes type true, show true, and all 3 values true.
                        data2.get(position).setShow(!type);
                        List<SpceModel.DataBean.SpecValuesBean> spec_values1 = data2.get(position).getSpec_values();
                        for (int i = 0; i < spec_values1.size(); i++) {
                            spec_values1.get(i).setType(!type);
                        }
                        specAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * For each group, isType starts true and turns false at any unchecked value. A group with no
     * values therefore ends up checked, and a null or empty list changes nothing.
     */
    private void updateGroupCheckState(List<SpceModel.DataBean> list) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                List<SpceModel.DataBean.SpecValuesBean> spec_values = list.get(i).getSpec_values();
                boolean isType = true;
                for (int j = 0; j < spec_values.size(); j++) {
                    if (!spec_values.get(j).isType()) {
                        isType = false;
                    }
                }
                list.get(i).setType(isType);
            }
        }
    }

    /**
     * 从相册选择图片
     */
    private void openImagePicker() {
        // Raised before launching so the onResume that follows the picker does not reload the list
        // and lose the value that clickedGroupIndex and clickedValueIndex point at.
        returningFromPicker = true;
        // PictureMimeType.ofImage and PictureConfig.SINGLE limit the pick to one image; the result
        // comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelectorHelper.openPictureSelector(AddSpecActivity.this,
                PictureMimeType.ofImage(), 1, PictureConfig.SINGLE, false, 1, 1,
                null, PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedias;
            localMedias = PictureSelector.obtainMultipleResult(data);
            // An empty result returns before any progress dialog is shown or upload started.
            if (localMedias.size() == 0) {
                return;
            }
            String imageUri = localMedias.get(0).getPath();
            LogUtil.printLongLog("imageUri", "imageUri:" + imageUri);

            //显示上传进度
            ProgressDialogUtils.showProgress(AddSpecActivity.this, "上传中");

            OssUploader mOssUploader = new OssUploader(MyApplication.getInstance());

            long timestamp = mOssUploader.getTimestamp();
            int randomNumber = mOssUploader.getRandomNumber();

            String folder = mOssUploader.getDirPath(mOssUploader.imageDir);
            String extension = mOssUploader.getFileExtension(imageUri);

            // The key is built from the same folder, timestamp, random number and extension that
            // upload receives, so url names the uploaded object; it is stored in the value only
            // once progress reaches 100.
            String url = mOssUploader.buildObjectKey(folder, timestamp, randomNumber, extension);
            mOssUploader.upload(mOssUploader.imageDir, imageUri, timestamp, randomNumber, extension);

            //上传进度监听器
            mOssUploader.setProgressListener(new OssUploader.OssProgressListener() {
                @Override
                public void onProgress(final double progress) {
                    // Model and adapter changes and dialog calls are posted to the UI thread,
                    // whatever thread reports progress.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 100 marks completion and -1 failure; any other value leaves the
                            // progress dialog showing.
                            if (progress == 100) {
                                //上传完成
                                //设置图片内容
                                specGroups
                                        .get(clickedGroupIndex)
                                        .getSpec_values()
                                        .get(clickedValueIndex)
                                        .setSpec_image(url);

                                specAdapter.notifyDataSetChanged();

                                ProgressDialogUtils.dismissProgress();
                            } else if (progress == -1) {
                                // 上传失败
                                ProgressDialogUtils.dismissProgress();
                                ContextToast.showToast(AddSpecActivity.this, "上传图片失败，服务器异常");
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tvAddSpec:
                //添加规格
                Intent intent = new Intent(AddSpecActivity.this, SelectAddSpecActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tvQueDing:
                // Cleared first so a repeated confirm does not add the same groups twice.
                selectedGroups.clear();
                for (int i = 0; i < specAdapter.getData().size(); i++) {
                    SpceModel.DataBean groupItem = specAdapter.getData().get(i);
                    List<SpceModel.DataBean.SpecValuesBean> spec_values1 = groupItem.getSpec_values();
                    List<SpceModel.DataBean.SpecValuesBean> selectedItems = new ArrayList<>();

                    for (int j = 0; j < spec_values1.size(); j++) {
                        SpceModel.DataBean.SpecValuesBean item = spec_values1.get(j);
                        if (item.isType()) {
                            // Each checked value gets a private id made by concatenating the
                            // current milliseconds and its spec_value_id as text, e.g. time "1000"
                            // and value id 7 give "10007". It is set on the original item, so the
                            // full list sent along carries it as well.
                            String time = "" + new Date().getTime();
                            item.setSpec_private_value_id(time + item.getSpec_value_id());
                            selectedItems.add(item);
                        }
                    }
                    // Groups with no checked values are left out; the copy carries only id, name
                    // and the checked values.
                    if (selectedItems.size() != 0) {
                        SpceModel.DataBean selectedGroupItem = new SpceModel.DataBean();
                        selectedGroupItem.setSpec_id(groupItem.getSpec_id());
                        selectedGroupItem.setSpec_name(groupItem.getSpec_name());
                        selectedGroupItem.setSpec_values(selectedItems);
                        selectedGroups.add(selectedGroupItem);
                    }
                }
                LogUtil.printLongLog("数据2", "数据2:" + JSON.toJSONString(specAdapter.getData()));
                // With nothing checked, a toast is shown and the screen stays put.
                if (selectedGroups.size() == 0) {
                    ContextToast.showToast(AddSpecActivity.this, "请选择规格");
                    return;
                }

                // Set so returning from the pricing screen keeps the current checks and images
                // instead of reloading.
                returningFromPicker = true;
                Intent rec = new Intent(AddSpecActivity.this, AddPrciespceActivity.class);
                rec.putExtra("data", (Serializable) selectedGroups);
                // The full list, with unchecked values and expand states, travels alongside the
                // selection.
                rec.putExtra("list", (Serializable) specAdapter.getData());
                startActivity(rec);
                break;
        }
    }

}
