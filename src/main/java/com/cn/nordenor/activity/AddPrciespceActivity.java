/*
 * Lets the user set shop price, market price, activity price, stock and an image for every
 * combination of the specification values passed in by intent, then broadcasts the result.
 * onCreate reads the attributes and any saved rows and builds the list UI. loadPriceModels then
 * expands the attributes into one row per combination on a worker thread and merges the saved
 * values on the UI thread. The shared priceModels list backs the adapter: the header buttons write
 * one field across all rows through an input dialog, and each row's image is picked, uploaded and
 * stored by position. Save checks every row, broadcasts the specs, rows and flattened values, and
 * closes the activities registered with ActivityCollector.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.AddPrcieSpceAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.HttpSpceModel;
import com.cn.nordenor.bean.PriceSpceModel;
import com.cn.nordenor.bean.SpceModel;
import com.cn.nordenor.bean.SpceValuesModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.InputDialogBuilder;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ProgressDialogUtils;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.oss.OssUploader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddPrciespceActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private AddPrcieSpceAdapter adapter;
    /**
     * Scratch list that generateCombinations fills with the combination being built; it must be
     * empty when generation starts, and the backtracking leaves it empty again afterwards.
     */
    private List<SpceModel.DataBean.SpecValuesBean> currentValues = new ArrayList<>();
    /**
     * Rows shown by the list, which the adapter is built over; generation appends to it, the
     * header dialogs overwrite fields in it, image uploads set pic_url by position, and save sends
     * it in the broadcast.
     */
    List<PriceSpceModel>  priceModels = new ArrayList<>();
    /**
     * Attributes from the "data" extra, each with its own list of values; their order fixes the
     * order of values inside every combination and of the spec list sent on save.
     */
    private List<SpceModel.DataBean> specData;
    private List<SpceModel.DataBean> specList;
    // 递归生成所有可能的规格组合
    private void generateCombinations(List<SpceModel.DataBean.SpecValuesBean> current, List<SpceModel.DataBean> attributes,
                                      int currentIndex, int totalAttributes) {

        // Reached once every attribute has contributed one value; with colour {red, blue} and size
        // {S, M}, the leaves see [red,S], [red,M], [blue,S], [blue,M] in that order.
        if (currentIndex == totalAttributes) {
            // 找到了一个完整的组合，创建一个 PriceSpceModel 对象
            PriceSpceModel priceModel = new PriceSpceModel();
            priceModel.setSpecValuesBeans(current);
            // The row image is the first non-empty spec_image in attribute order; values whose
            // image is null or empty are skipped.
            boolean isSetPicUrl = false;
            for (int i = 0; i < current.size(); i++) {
                SpceModel.DataBean.SpecValuesBean  specValuesBean = current.get(i);
                String  picurl = specValuesBean.getSpec_image();
                if (picurl == null||picurl.equals("")) {
                    continue;
                }
                if (!isSetPicUrl){
                    isSetPicUrl = true;
                    priceModel.setPic_url(specValuesBean.getSpec_image());
                }
            }
            // Here currentIndex equals totalAttributes, so disabled starts as the attribute count;
            // a matching saved row replaces it during the merge.
            priceModel.setDisabled(currentIndex+"");
            priceModels.add(priceModel);
            // 递归回溯，移除最后一个值，以便继续生成下一个组合
            current.remove(current.size() - 1);
        } else {
            // 获取当前属性的所有可能值
            List<SpceModel.DataBean.SpecValuesBean> values = attributes.get(currentIndex).getSpec_values();

            // 遍历当前属性的每个值
            for (int i = 0; i < values.size(); i++) {
                // 添加当前值到组合中
                current.add(values.get(i));
                // 递归生成下一个属性的组合
                generateCombinations(current, attributes, currentIndex + 1, totalAttributes);
                // 当前属性的所有组合处理完毕，回溯，移除上一个属性的值
                if (i == values.size() - 1 && currentIndex - 1 >= 0) {
                    // The leaf has already removed its own value, so after this attribute's last
                    // value the element at currentIndex - 1 is the previous attribute's value and
                    // is also the last element. Removing it lets the caller add its next value. In
                    // the example, after [red,M] the leaf leaves [red], and this removes red so
                    // blue starts from []. At the top level currentIndex - 1 is -1, so nothing is
                    // removed.
                    current.remove(currentIndex - 1);
                }
            }
        }
    }
    /**
     * Must run after initViews, because the UI-thread step calls adapter.replaceList.
     */
    private void loadPriceModels() {
        ProgressDialogUtils.showProgress(AddPrciespceActivity.this,"加载中");
        new Thread(){
            @Override
            public void run() {
                super.run();
                // Generation runs off the main thread and only appends to priceModels; the merge
                // below runs back on the UI thread.
                generateCombinations(currentValues, specData, 0, specData.size());
                AddPrciespceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A generated row takes price, activity price, storage, values, disabled
                        // flag, market price and goods id from every saved row whose spec_props
                        // equals its own, so a later match overrides an earlier one.
                        for (int i = 0; i < priceModels.size(); i++) {
                            String spec_props = priceModels.get(i).getSpec_props();
                            // With no saved rows, because the extra was missing or empty, each row
                            // only gets an activity price of "0".
                            if (specValues.size()==0){
                                priceModels.get(i).setActivityprice("0");
                            }
                            for (int j = 0; j < specValues.size(); j++) {
                                if (spec_props.equals(specValues.get(j).getSpec_props())){
                                    // Saved prices must be numeric strings, since
                                    // Double.parseDouble throws on anything else; each parsed
                                    // value is then reformatted through formatPrice.
                                    priceModels.get(i).setPrice(CommonUtils2.formatPrice(Double.parseDouble(specValues.get(j).getPrice())));
                                    priceModels.get(i).setActivityprice(CommonUtils2.formatPrice(Double.parseDouble(specValues.get(j).getActivityprice())));
                                    priceModels.get(i).setStorage(specValues.get(j).getStorage());
                                    priceModels.get(i).setSpec_values(specValues.get(j).getSpec_values());
                                    priceModels.get(i).setDisabled(specValues.get(j).getDisabled());
                                    priceModels.get(i).setMarketprice(CommonUtils2.formatPrice(Double.parseDouble(specValues.get(j).getMarketprice())));
                                    priceModels.get(i).setGood_id(specValues.get(j).getGood_id());
                                }
                            }
                        }
                        adapter.replaceList(priceModels);
                        ProgressDialogUtils.dismissProgress();
                    }
                });
            }
        }.start();
    }
    /**
     * type selects both the keyboard and the length limit. Type 1 (stock) allows digits only, up
     * to 4 characters. Types 0, 2 and 3 (market, shop and activity price) allow decimals, up to 8
     * characters. Any other value keeps TYPE_NULL with an 8-character limit. The same type is
     * passed on to updateAllModels.
     */
    private void showInputDialog(String title, String msg,int type) {
        final EditText editText = new EditText(this);
        editText.setHint(title);
        InputFilter[] inputFilters = { new InputFilter.LengthFilter(8)};
        int inputType = InputType.TYPE_NULL;
        if (type==1){
            inputType = InputType.TYPE_CLASS_NUMBER;
            inputFilters = new InputFilter[]{ new InputFilter.LengthFilter(4)};
        }
        else if (type==2){
            inputType = InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL;
            inputFilters = new InputFilter[]{ new InputFilter.LengthFilter(8)};
        }else if (type==3){
            inputType = InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL;
            inputFilters = new InputFilter[]{ new InputFilter.LengthFilter(8)};
        }else if (type==0){
            inputType = InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL;
            inputFilters = new InputFilter[]{ new InputFilter.LengthFilter(8)};
        }
        InputDialogBuilder dialog = new InputDialogBuilder(this);
        dialog.setTitle(msg).setInputTypeAndFilters(inputType,inputFilters).setCancelText("取消").setConfirmText("确定").setListener(new InputDialogBuilder.InputDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(EditText editText) {
                // Blank input leaves the rows unchanged; anything else is written as typed to
                // every row, and price format is checked only when saving.
                if (!editText.getText().toString().equals("")) {
                    updateAllModels(type,editText.getText().toString());
                }
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }
    /**
     * Every value of every attribute, flattened in attribute order by onCreate and sent as
     * spec_desc on save.
     */
    List<SpceModel.DataBean.SpecValuesBean> specDesc = new ArrayList<>();
    private void initViews() {
        findViewById(R.id.img_back).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        findViewById(R.id.tvSave).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View headView = LayoutInflater.from(AddPrciespceActivity.this).inflate(R.layout.layout_add_price_spce_recy_top,null);

        findViewById(R.id.tvStock).setOnClickListener(this);
        findViewById(R.id.tvPrice).setOnClickListener(this);
        findViewById(R.id.tvActivityPrice).setOnClickListener(this);
        findViewById(R.id.tvshichangjia).setOnClickListener(this);
        adapter = new AddPrcieSpceAdapter(R.layout.layout_recy_add_prce_spce_item,priceModels,AddPrciespceActivity.this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img:
                        // The tapped row is remembered so that the image returned in
                        // onActivityResult under REQUEST_CODE_CHOOSE lands on that row; the picker
                        // runs in single-selection mode.
                        selectedPosition = position;
                        PictureSelectorHelper.openPictureSelector(
                                AddPrciespceActivity.this,
                                PictureMimeType.ofImage(),
                                1,
                                PictureConfig.SINGLE,
                                false,
                                1, 1,
                                null,
                                REQUEST_CODE_CHOOSE
                        );
                        break;
                    case R.id.tv_delete:
                        AddPrciespceActivity.this.adapter.remove(position);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Writes one value into the same field of every row: 1 sets storage, 2 price, 3 activity price
     * and 0 market price. Any other type changes nothing but still refreshes the list.
     */
    private void updateAllModels(int type,String price){
        for (int i = 0; i < priceModels.size(); i++) {
            if (type==1){
                priceModels.get(i).setStorage(price);
            }
            else if (type==2){
                priceModels.get(i).setPrice(price);
            }
            else if (type==3){
                priceModels.get(i).setActivityprice(price);
            }
            else if (type==0){
                priceModels.get(i).setMarketprice(price);
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Row whose image is being picked; it stays -1 until an image tap sets it.
     */
    private int selectedPosition = -1;
    private static final int REQUEST_CODE_CHOOSE = 188;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    // 处理从相册或相机返回的图片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection returns before the upload progress dialog is opened.
                    if (selectList.size() == 0) {
                        return;
                    }
                    String imageUri = selectList.get(0).getPath();
                    ProgressDialogUtils.showProgress(AddPrciespceActivity.this,"上传中");
                    OssUploader ossUploader = new OssUploader(MyApplication.getAppContext());
                    long timestamp = ossUploader.getTimestamp();
                    int randomNumber = ossUploader.getRandomNumber();
                    String folder = ossUploader.getDirPath(ossUploader.imageDir);
                    String filename = ossUploader.getFileExtension(imageUri);
                    // The row's pic_url becomes this object key, built from the same folder,
                    // timestamp, random number and extension that are handed to upload below.
                    String imageUrl = ossUploader.buildObjectKey(folder, timestamp, randomNumber, filename);
                    ossUploader.upload(ossUploader.imageDir, imageUri, timestamp, randomNumber, filename);
                    // Progress 100.0 marks completion and -1 marks failure; other values are
                    // ignored. Each callback is posted to the UI thread because it touches the
                    // adapter, the dialog and a toast.
                    ossUploader.setProgressListener(new OssUploader.OssProgressListener() {
                        @Override
                        public void onProgress(double progress) {
                            AddPrciespceActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progress == 100.0) {
                                        // The row is looked up by selectedPosition when the upload
                                        // completes, so it is the row of the most recent image
                                        // tap.
                                        priceModels.get(selectedPosition).setPic_url(imageUrl);
                                        adapter.notifyDataSetChanged();
                                        ProgressDialogUtils.dismissProgress(); // 隐藏进度框
                                    }
                                    else  if (progress == -1) {
                                        ProgressDialogUtils.dismissProgress(); // 隐藏进度框
                                        ContextToast.showToast(AddPrciespceActivity.this, "上传图片失败，服务器异常");
                                    }
                                }
                            });
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }
    List<SpceValuesModel> specValues = new ArrayList<>();
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tvActivityPrice:
                showInputDialog("请输入活动价格","设置活动价格",3);
                break;
            case R.id.tvPrice:
                showInputDialog("请输入价格","设置店铺价",2);
                break;
            case R.id.tvStock:
                showInputDialog("请输入库存","设置库存",1);
                break;
            case R.id.tvshichangjia:
                showInputDialog("请输入活动价格","设置市场价格",0);
                break;
            case R.id.tvSave:
                // Save is refused when there are no combinations.
                if (priceModels.size()==0){
                    ContextToast.showToast(AddPrciespceActivity.this,"未选择规格");
                    return;
                }
                // Rows are checked in order, and the first failure shows a toast and stops the
                // save. A row fails on a market price of exactly "0", an empty price, stock or
                // market price, a non-decimal market or shop price, or a market price below the
                // shop price. For example, market 100 with shop 120 is rejected, while equal
                // values pass. Activity price is not checked here.
                for (int l = 0; l < priceModels.size(); l++) {
                    PriceSpceModel priceSpceModel = priceModels.get(l);
                    String price = priceSpceModel.getPrice();
                    String storage = priceSpceModel.getStorage();
                    String marketprice = priceSpceModel.getMarketprice();
                    if ("0".equals(marketprice)) {
                        ContextToast.showToast(AddPrciespceActivity.this,"市场价不能为0");
                        return;
                    }
                    if ("".equals(price) || "".equals(storage) || "".equals(marketprice) ) {
                        ContextToast.showToast(AddPrciespceActivity.this,"请填写完所有属性");
                        return;
                    }
                    if (!CommonUtils2.isDecimalNumber(marketprice) || !CommonUtils2.isDecimalNumber(price)) {
                        ContextToast.showToast(AddPrciespceActivity.this,"请填写正确的价格");
                        return;
                    }
                    if (Double.parseDouble(marketprice) < Double.parseDouble(price)){
                        ContextToast.showToast(AddPrciespceActivity.this,"店铺价不能高于市场价");
                        return;
                    }
                }
                ArrayList<HttpSpceModel> httpSpceModels = new ArrayList<>();
                // Builds the spec list in specData order, sending each numeric id as a string.
                for (int i = 0; i < specData.size(); i++) {
                    int specId = specData.get(i).getSpec_id();
                    String specName = specData.get(i).getSpec_name();
                    HttpSpceModel httpSpceModel = new HttpSpceModel();
                    httpSpceModel.setSpec_id(specId+"");
                    httpSpceModel.setSpec_name(specName);
                    httpSpceModels.add(httpSpceModel);

                }

                Intent intent = new Intent();
                intent.setAction("com.cn.addprice");
                intent.putExtra("spec",httpSpceModels);
                // The casts select the Serializable overload of putExtra; receivers of action
                // com.cn.addprice get the specs, the rows and the flattened values.
                intent.putExtra("spec_values", (Serializable) priceModels);
                intent.putExtra("spec_desc", (Serializable) specDesc);
                sendBroadcast(intent);
                // Closes the activities registered with ActivityCollector; this activity registers
                // itself in onCreate.
                ActivityCollector.getInstance().finishResumedActivities();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered first so that the save path can close it through finishResumedActivities.
        ActivityCollector.getInstance().addResumed(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_prciespce);
        adjustStatusBarHeight();
        setToolbarTitle("设置规格");
        // The "data" extra is required, because specData is dereferenced below and in
        // loadPriceModels without a null check.
        specData = (List<SpceModel.DataBean>) getIntent().getSerializableExtra("data");
        specList = (List<SpceModel.DataBean>) getIntent().getSerializableExtra("list");
        specValues = (List<SpceValuesModel>) getIntent().getSerializableExtra("spec_values");
        // A missing spec_values extra becomes an empty list, so loadPriceModels takes the
        // no-saved-rows branch.
        if (specValues == null){
            specValues = new ArrayList<>();

        }
        // initViews must come before loadPriceModels, whose UI-thread step uses the adapter.
        initViews();
        loadPriceModels();
        // Flattens every attribute's values into specDesc for the save broadcast; this runs on the
        // main thread while generation may still be running, and it only reads specData.
        for (int i = 0; i < specData.size(); i++) {
            List<SpceModel.DataBean.SpecValuesBean> spec_values = specData.get(i).getSpec_values();
            for (int j = 0; j < spec_values.size(); j++) {
                specDesc.add(spec_values.get(j));

            }

        }
    }
}
