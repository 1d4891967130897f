/*
 * Lets the user build an ordered list of image paths for a product description and send it back by
 * broadcast. Images come from the picture selector, and any row can be moved up or deleted. The
 * list arrives in the "list" extra and is the one the adapter shows, so each edit changes babyList
 * in place before the adapter is notified. The list is broadcast when the save text is tapped, or
 * when the save dialog is confirmed on back while images are present. Choosing cancel in that
 * dialog finishes without a broadcast.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.BabyDescriptionAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 宝贝描述
 */
public class BabyDescriptionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ordered image paths, not null after initViews; the same list is displayed and broadcast.
     */
    private List<String> babyList;
    /**
     * Passed as the selector's maximum each time the selector opens.
     */
    private int maxCount = 15;
    private RecyclerView recyclerView;
    private BabyDescriptionAdapter adapter;


    /**
     * 返回提示框
     */
    private void showSaveDialog() {
        // Cancel discards the edits by finishing without a broadcast. Confirm sends the same
        // broadcast as the save text.
        CommonDialog dialog = CommonUtils2.createDialog(this, "是否保存修改内容？", "取消","保存", false);
        dialog.setListener(new CommonDialog.DialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                finish();

            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                //发送广播
                Intent intent = new Intent();
                intent.setAction("com.cn.chadianwnag.babyDesc");
                intent.putStringArrayListExtra("babyList", (ArrayList<String>) babyList);
                sendBroadcast(intent);
                finish();
            }
        });
        dialog.show();
    }

    private void initRecyclerView() {

        findViewById(R.id.tv_next).setOnClickListener(this);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new BabyDescriptionAdapter(R.layout.layout_baby_descrip_add_img, babyList, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvShangYi:
                        // The top row has nothing above it, so it is left alone. For example,
                        // tapping row 2 swaps indices 1 and 2.
                        if(position != 0) {
                            Collections.swap(babyList, position - 1, position);
                            BabyDescriptionActivity.this.adapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.tvShanchu:
                        babyList.remove(position);
                        // Adapter positions count header views, so the data index is offset by the
                        // header count. For example, with no header, removing index 1 of five
                        // leaves four, and rows from 1 are rebound with count 3 so their positions
                        // stay current.
                        int newPosition = position + BabyDescriptionActivity.this.adapter.getHeaderLayoutCount();
                        adapter.notifyItemRemoved(newPosition);
                        adapter.notifyItemRangeChanged(newPosition,babyList.size() - newPosition);
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_description;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTopBarTitle() {
        return "宝贝描述";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        babyList = (List<String>) getIntent().getSerializableExtra("list");
        // A missing extra starts an empty list, so back just finishes.
        if (babyList == null) {
            babyList = new ArrayList<>();
        }
        initRecyclerView();
        adapter.setNewData(babyList);
    }

    @Override
    protected String getRightText() {
        return "保存";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(com.luck.picture.lib.R.color.white);
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        //发送广播，传回已选中的图片
        Intent intent = new Intent();
        intent.setAction("com.cn.chadianwnag.babyDesc");
        // This uses the same action and key as the save dialog's confirm path.
        intent.putStringArrayListExtra("babyList", (ArrayList<String>) babyList);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the selector request is handled. New paths are appended
        // after the existing ones, and then the adapter is reset to the list.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    // 有压缩路径时取压缩路径，否则取原图路径
                    String path;
                    if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                        path = localMedia.getPath();
                    } else {
                        path = localMedia.getCompressPath();
                    }

                    babyList.add(path);
                }
                adapter.setNewData(babyList);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with at least one image asks whether to save, and with none it just finishes.
            // Returning true consumes the key.
            if (babyList != null && babyList.size() > 0) {
                showSaveDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onBackPressed() {
        // This applies the same rule when back arrives through onBackPressed.
        if (babyList != null && babyList.size()>0) {
            showSaveDialog();
        }else {
            super.onBackPressed();
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                // 调用系统相册、相机
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(),
                        maxCount,
                        PictureConfig.MULTIPLE,
                        false,
                        1,
                        1,
                        null,
                        PictureConfig.CHOOSE_REQUEST);
                break;

        }
    }
}
