/*
 * Lets a shop pick specification groups and their values for a product, attach an image to a
 * value, and pass the selection on to the price screen. onCreate reads the earlier selection
 * (spec_desc) and related lists from the intent. initData then loads the shop's groups from the
 * server and marks each value whose spec_value_id appears in that earlier selection as selected,
 * copying its private id and image. Clicks on values, group checkboxes and images edit specList in
 * place, and refreshTypeStates recomputes each group's select-all flag. The needsRefresh flag
 * makes onResume skip the reload after the image picker or the price screen, so unsaved edits in
 * specList survive.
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
import com.cn.nordenor.bean.HttpSpceModel;
import com.cn.nordenor.bean.SpceModel;
import com.cn.nordenor.bean.SpceValuesModel;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ProgressDialogUtils;
import com.cn.nordenor.utils.UserPrefs;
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

public class ComSpecActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView specRecyclerView;
    /**
     * Groups as loaded by initData; the adapter shows this same list object, so edits to its beans
     * appear after notifyDataSetChanged.
     */
    private List<SpceModel.DataBean> specList=new ArrayList<>();//所有规格
    /**
     * Rebuilt on every confirm from specList: new group beans holding only their selected values.
     */
    private List<SpceModel.DataBean> selectedSpecList = new ArrayList<>();//选中的规格

    private AddSpecTopAdapter specTopAdapter;
    /**
     * When true, the next onResume skips initData once and clears the flag; it is set before
     * opening the picker, after a picker result and before opening the price screen.
     */
    private boolean needsRefresh=false;
    private int pendingGroupIndex=-1;//记录哪个属性的图片需要保存
    private int pendingValueIndex=-1;//记录哪个属性值的图片需要保存
    private List<HttpSpceModel> specs=new ArrayList<>();
    private List<SpceValuesModel> specValues=new ArrayList<>();
    /**
     * Earlier chosen values passed in as spec_desc; initData matches server values against them by
     * spec_value_id.
     */
    private List<SpceModel.DataBean.SpecValuesBean> specDescs=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_spec);
        adjustStatusBarHeight();
        setToolbarTitle("添加规格");
        ActivityCollector.getInstance().addResumed(this);

        // These replace the empty field initialisers with the caller's lists; specDescs is read by
        // initData, and specValues is only logged and forwarded on confirm.
        specs = (List<HttpSpceModel>) getIntent().getSerializableExtra("spec");
        specValues = (List<SpceValuesModel>) getIntent().getSerializableExtra("spec_values");
        specDescs = (List<SpceModel.DataBean.SpecValuesBean>) getIntent().getSerializableExtra("spec_desc");
        LogUtil.printLongLog("数据","数据："+ JSON.toJSONString(specValues));
        LogUtil.printLongLog("选中规格","sku："+ JSON.toJSONString(specDescs));
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading would refill specList with fresh server beans marked only from specDescs,
        // dropping selections and uploaded images not yet confirmed. Returning from
        // SelectAddSpecActivity leaves the flag false, so the list reloads then.
        if (!needsRefresh) {
            initData();//请求规格列表
        }
        // Cleared every time, so each setting of the flag skips only one resume.
        needsRefresh=false;
    }

    private void initData() {
        // Posts the shop id; on error it only logs and the current list stays as it is.
        OkHttpUtils.post().url(ApiEndpoints.storeProductSpecUrl)
                .addParams("shopid",""+ UserPrefs.getShopId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.printLongLog("Exception","Exception:"+e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("response","URL_STOREPRIDUCTSPEC:"+response);
                SpceModel model = JSON.parseObject(response, SpceModel.class);
                // Only code 0 is handled; any other code leaves specList unchanged.
                if (model.getCode()==0){
                    List<SpceModel.DataBean> data = model.getData();

                    // For each server value, scans all of specDescs; a match copies the stored
                    // private id and image onto the value, marks it selected and expands its
                    // group. For example, if specDescs holds value id 7, the value with id 7 is
                    // selected and its group shown open. refreshTypeStates then runs so a group
                    // whose values all matched shows its select-all box checked.
                    for (int i=0;i<data.size();i++){
                        SpceModel.DataBean dataBean = data.get(i);
                        List<SpceModel.DataBean.SpecValuesBean> spec_values = dataBean.getSpec_values();
                        for (int j=0;j<spec_values.size();j++){
                            int spec_value_id = spec_values.get(j).getSpec_value_id();
                            for (int k=0;k<specDescs.size();k++){
                                if (spec_value_id==specDescs.get(k).getSpec_value_id()){
                                    String spec_private_value_id = specDescs.get(k).getSpec_private_value_id();
                                    spec_values.get(j).setSpec_private_value_id(""+spec_private_value_id);
                                    spec_values.get(j).setSpec_image(""+specDescs.get(k).getSpec_image());

                                    spec_values.get(j).setType(true);//修改选中的
                                    dataBean.setShow(true);//修改展开状态
                                }
                            }
                        }
                    }

                    //修改全选的
                    refreshTypeStates(data);
                    // Clears and refills the same list rather than reassigning it, because the
                    // adapter was built on specList and keeps that reference.
                    specList.clear();
                    specList.addAll(data);
                    specTopAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews(){
        findViewById(R.id.tvAddSpec).setOnClickListener(this);
        findViewById(R.id.tvQueDing).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        specRecyclerView=findViewById(R.id.mRecyclerView);
        specRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // BaseQuickAdapter keeps the list it is given, so specTopAdapter.getData() and specList
        // refer to the same beans throughout this class.
        specTopAdapter = new AddSpecTopAdapter(R.layout.layout_add_spec_recy_top_item,specList,this);
        specRecyclerView.setAdapter(specTopAdapter);

        //选择属性图片 和 切换属性值选中
        specTopAdapter.setListener(new AddSpecTopAdapter.OnSpecTopClickListener() {
            @Override
            public void onImageClick(int pos1, int pos2) {
                // Records which value the picked image belongs to; the upload callback in
                // onActivityResult reads these indices when progress reaches 100.
                pendingGroupIndex = pos1;
                pendingValueIndex = pos2;
                // Set before the picker opens so the resume after it closes does not reload and
                // lose this screen's state.
                needsRefresh=true;

                // Opens the picker for a single image with request code CHOOSE_REQUEST, which
                // onActivityResult checks.
                PictureSelectorHelper.openPictureSelector(ComSpecActivity.this, PictureMimeType.ofImage(), 1, PictureConfig.SINGLE, false,
                        1, 1, null, PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onRelClick(int pos1, int pos2) {
                // Flips one value's selection, then recomputes every group's select-all flag,
                // since this value may complete or break its group's full selection.
                boolean type = specList.get(pos1).getSpec_values().get(pos2).isType();
                specList.get(pos1).getSpec_values().get(pos2).setType(!type);

                List<SpceModel.DataBean> data = specTopAdapter.getData();

                //改变全选的状态
                refreshTypeStates(data);
                specTopAdapter.notifyDataSetChanged();

            }
        });
        //子控件点击：全选、编辑、展开/关闭
        specTopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.mCheckBox://类型全选
                        List<SpceModel.DataBean> data =specTopAdapter.getData();
                        // The group's new state is !type, applied to the group, to its expanded
                        // flag and to every value, so checking expands the group and unchecking
                        // collapses it. No refreshTypeStates call is needed because all values now
                        // equal the group's flag.
                        boolean type = data.get(position).isType();
                        data.get(position).setType(!type);
                        data.get(position).setShow(!type);



                        List<SpceModel.DataBean.SpecValuesBean> spec_values = data.get(position).getSpec_values();
                        for (int k=0;k<spec_values.size();k++){
                            spec_values.get(k).setType(!type);
                        }

                        specTopAdapter.notifyDataSetChanged();

                        break;
                    case R.id.relBianJi://编辑
                        // Edit opens SelectAddSpecActivity with type "2" plus this group's id as a
                        // string, its name and its value list; the add button uses type "1" with
                        // none of these extras.
                        SpceModel.DataBean bean = specList.get(position);
                        int spec_id = bean.getSpec_id();//规格id
                        String spec_name = bean.getSpec_name();
                        List<SpceModel.DataBean.SpecValuesBean> spec_values1 = bean.getSpec_values();

                        Intent intent = new Intent(ComSpecActivity.this, SelectAddSpecActivity.class);
                        intent.putExtra("type","2");
                        intent.putExtra("spec_id",""+spec_id);
                        intent.putExtra("spec_name",spec_name);
                        intent.putExtra("list", (Serializable) spec_values1);
                        startActivity(intent);

                        break;
                    case  R.id.relzhangkai:
                        //点击展开/关闭
                        List<SpceModel.DataBean> data2 =specTopAdapter.getData();
                        // Only toggles expansion; selection flags are left as they are.
                        boolean show = data2.get(position).isShow();
                        data2.get(position).setShow(!show);
                        specTopAdapter.notifyDataSetChanged();

                        break;
                }
            }
        });
    }

    /**
     * 刷新类型选中状态
     */
    private void refreshTypeStates(List<SpceModel.DataBean> data){
        // A group is marked selected only when every one of its values is selected; a group with
        // no values ends up selected because isSelectAll starts true. For example, values [true,
        // false] give false and [true, true] give true.
        if (data==null || data.size()==0) return;
        for (int i=0;i<data.size();i++){
            List<SpceModel.DataBean.SpecValuesBean> spec_values = data.get(i).getSpec_values();
            boolean isSelectAll = true;
            for (int j=0;j<spec_values.size();j++){
                if (!spec_values.get(j).isType()){
                    isSelectAll=false;
                }
            }
            data.get(i).setType(isSelectAll);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored; the flag is set again so the resume
        // after the picker does not reload.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            needsRefresh=true;
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);

            //1.如果既没有选择图片，也没有拍摄图片，则直接返回
            int size = result.size();
            // An empty result returns before any progress dialog is shown.
            if (size==0) return;


            //2.如果有选择图片/拍摄图片，则是只取第一张
            String imageUri = result.get(0).getPath();
            result.get(0).getCutPath();
            LogUtil.printLongLog("imageUri","imageUri:"+imageUri);

            //1.加载显示中(准备上传)
            ProgressDialogUtils.showProgress(ComSpecActivity.this, "上传中");


            //2 OSS上传图片
            OssUploader ossUploader = new OssUploader(MyApplication.getContext());
            // The same timestamp, random number, folder and suffix go to both buildObjectKey and
            // upload. That way the URL stored on the value names the uploaded object.
            long timestamp = ossUploader.getTimestamp();
            int randomNumber = ossUploader.getRandomNumber();
            String folder = ossUploader.getDirPath(ossUploader.imageDir);
            String extension = ossUploader.getFileExtension(imageUri);
            final String imageUrl = ossUploader.buildObjectKey(folder, timestamp, randomNumber, extension);
            ossUploader.upload(ossUploader.imageDir, imageUri, timestamp, randomNumber, extension);
            ossUploader.setProgressListener(new OssUploader.OssProgressListener() {

                @Override
                public void onProgress(final double progress) {

                    // List and UI changes are posted with runOnUiThread, whichever thread reports
                    // the progress.
                    ComSpecActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 100 means done: the key is written onto the value recorded by
                            // onImageClick and the dialog closes. -1 means failure and shows a
                            // toast. Any other value changes nothing, so the dialog stays up.
                            if (progress == 100) {
                                specList.get(pendingGroupIndex).getSpec_values().get(pendingValueIndex).setSpec_image(imageUrl);
                                specTopAdapter.notifyDataSetChanged();
                                ProgressDialogUtils.dismissProgress();

                            } else if (progress == -1) {
                                ProgressDialogUtils.dismissProgress();
                                ContextToast.showToast(ComSpecActivity.this, "上传图片失败，服务器异常");
                            }

                        }
                    });

                }
            });

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tvAddSpec://添加规格
                Intent intent = new Intent(ComSpecActivity.this, SelectAddSpecActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.tvQueDing://确定
                // Confirm: for each group, collects its selected values; a group with none is left
                // out, and if no group has any, a toast is shown and nothing is opened.
                selectedSpecList.clear();
                for (int i=0;i<specList.size();i++){
                    SpceModel.DataBean dataBean = specList.get(i);
                    List<SpceModel.DataBean.SpecValuesBean> spec_values = dataBean.getSpec_values();
                    List<SpceModel.DataBean.SpecValuesBean> list=new ArrayList<>();
                    for (int j=0;j<spec_values.size();j++){
                        SpceModel.DataBean.SpecValuesBean specValuesBean = spec_values.get(j);
                        boolean type = specValuesBean.isType();
                        if (type){
                            // A selected value with an empty private id gets one built from the
                            // current millisecond time followed by the value id, e.g. time 5000
                            // and id 12 give "500012". These are the same bean objects held in
                            // specList, so the id also sticks there.
                            long now = (new Date()).getTime();
                            if ("".equals(specValuesBean.getSpec_private_value_id())){
                                specValuesBean.setSpec_private_value_id(""+now+specValuesBean.getSpec_value_id());
                            }
                            list.add(specValuesBean);
                        }
                    }
                    if (list.size()!=0){
                        // The new group bean carries only the id, name and filtered values; the
                        // group in specList keeps all its values.
                        SpceModel.DataBean dataBean1= new SpceModel.DataBean();
                        dataBean1.setSpec_id(dataBean.getSpec_id());
                        dataBean1.setSpec_name(dataBean.getSpec_name());
                        dataBean1.setSpec_values(list);
                        selectedSpecList.add(dataBean1);
                    }
                }
                LogUtil.printLongLog("mydata","mydata:"+ JSON.toJSONString(selectedSpecList));

                if (selectedSpecList.size()==0){
                    ContextToast.showToast(this, "请选择规格");
                    return;
                }

                // Set so that coming back from the price screen keeps this screen's selections
                // instead of reloading.
                needsRefresh=true;
                // Passes the selected groups, the full list and the caller's specValues to
                // AddPrciespceActivity.
                Intent intent3 = new Intent(ComSpecActivity.this, AddPrciespceActivity.class);
                intent3.putExtra("data", (Serializable) selectedSpecList);
                intent3.putExtra("list",(Serializable) specList);
                intent3.putExtra("spec_values",(Serializable) specValues);
                startActivity(intent3);
                break;
        }
    }
}
