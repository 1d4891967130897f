/*
 * Edits an ordered list of product description images before handing it back through a broadcast.
 * Two lists are kept in parallel at the same indices: mediaList drives the RecyclerView adapter,
 * and babyPaths holds the path strings that are sent out. Paths arrive in the "list" extra, a
 * picker replaces the whole selection, and row buttons move an item up or delete it. Saving,
 * whether from the right-hand text or the back-key dialog, broadcasts babyPaths under "babyList"
 * and finishes.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.adapter.ProductDescriptionAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PictureSelectorHelper;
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

public class CompileBabyDescriptionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must keep the same size and order as mediaList. Every swap or removal is applied to both
     * lists at one index.
     */
    private List<String> babyPaths=new ArrayList<>();//描述图片集合
    private RecyclerView recyclerView;
    /**
     * Upper limit on images passed to the picker in onClick.
     */
    private int maxCount=15;
    private List<LocalMedia> mediaList=new ArrayList<>();
    private ProductDescriptionAdapter adapter;

    @Override
    protected int getTopBarTextColor() {
        return getResources().getColor(com.luck.picture.lib.R.color.white);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The caller's list becomes the working list, so later clears and swaps change that
        // object.
        babyPaths = (List<String>) getIntent().getSerializableExtra("list");
        initRecyclerView();
        // Seeds the adapter's items from the incoming paths. Each path is turned into a full image
        // URL through UrlUtils.toOssUrl for display, while babyPaths keeps the original strings.
        if(null!=babyPaths&&babyPaths.size()>0){
            mediaList.clear();
            for(int i=0;i<babyPaths.size();i++){
                String path=babyPaths.get(i);
                LocalMedia media=new LocalMedia();
                media.setMimeType(1);
                media.setPath(UrlUtils.toOssUrl(path));
                mediaList.add(media);
            }
        }

    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Saves the current order: babyPaths is sent under "babyList" on the description broadcast
        // action, and the screen closes.
        Intent intent=new Intent();
        intent.setAction("com.cn.chadianwnag.babyDesc");
        intent.putStringArrayListExtra("babyList", (ArrayList<String>) babyPaths);
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compile_baby_description;
    }

    @Override
    protected String getTopBarTitle() {
        return "宝贝描述";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "保存";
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case RESULT_OK:
                // A picker result replaces both lists completely; the previous selection was
                // passed to the picker as preselected items.
                if(PictureConfig.CHOOSE_REQUEST==requestCode){
                    babyPaths.clear();
                    mediaList.clear();
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    for(int i=0;i<localMedias.size();i++){
                        LocalMedia localMedia=localMedias.get(i);
                        String path=localMedia.getPath();
                        LogUtil.printLongLog("上传描述图片",  "选择的图片："+path);
                        mediaList.add(localMedia);

                        // Local files and any other non-https paths are stored unchanged. An https
                        // path has the fixed image-host prefix removed, so babyPaths holds the
                        // relative key the incoming list used.
                        if(path.startsWith("/storage/")){
                            babyPaths.add(path);
                        }else if(path.startsWith("https")){
                            babyPaths.add(path.replace("https://images.shop.example/",""));
                        }else{
                            babyPaths.add(path);
                        }

                    }
                    // Handing mediaList back to the adapter refreshes the rows after both lists
                    // were rebuilt.
                    adapter.setNewData(mediaList);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with any images asks whether to save. An empty list just closes without a
        // broadcast.
        if(babyPaths!=null&&babyPaths.size()>0){
            showSaveDialog();
        }else{
            super.onBackPressed();
        }
    }

    private void showSaveDialog() {
        // Confirm broadcasts the paths exactly as onRightTextClick does. Cancel closes without
        // broadcasting, which discards the edits.
        final CommonDialog dialog = CommonUtils2.createDialog(this, "是否保存修改内容？", "取消", "保存", false);
        dialog.setListener(new CommonDialog.DialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                Intent intent=new Intent();
                intent.setAction("com.cn.chadianwnag.babyDesc");
                intent.putStringArrayListExtra("babyList", (ArrayList<String>) babyPaths);
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


    private void initRecyclerView() {
        findViewById(R.id.tv_next).setOnClickListener(this);
        recyclerView=(RecyclerView)findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ProductDescriptionAdapter(R.layout.layout_baby_descrip_add_img, mediaList,this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tvShangYi://前移
                        // Moving an item up swaps it with the one above in both lists, so position
                        // 2 trades places with 1. The first row has nothing above it and is
                        // ignored.
                        if(position!=0){
                            Collections.swap(mediaList,position-1,position);
                            Collections.swap(babyPaths,position-1,position);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.tvShanchu://删除
                        mediaList.remove(position);
                        babyPaths.remove(position);
                        // Adapter positions include header views, so with one header a deleted
                        // data index 2 is adapter position 3.
                        int positionStart=position+adapter.getHeaderLayoutCount();//计入头部布局的偏移
                        adapter.notifyItemRemoved(positionStart);
                        // The rest of the rows are rebound so that their positions stay correct.
                        // For example, position 3 with no header and 5 items left after removal
                        // rebinds 2 rows from position 3.
                        adapter.notifyItemRangeChanged(positionStart,mediaList.size()-positionStart);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                // Opens a multi-select image picker capped at maxCount, with the current mediaList
                // preselected. The result returns to onActivityResult under CHOOSE_REQUEST.
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(),maxCount,
                        PictureConfig.MULTIPLE, false, 1, 1,mediaList,PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and consumed, with the same rule as onBackPressed: ask to
        // save when images exist, otherwise finish.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(babyPaths!=null&&babyPaths.size()>0){
                showSaveDialog();
            }else{
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
