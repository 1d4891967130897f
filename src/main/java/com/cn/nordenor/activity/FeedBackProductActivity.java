/*
 * Reports a problem with one product. The product id, image path and name come from the launching
 * intent, and the screen shows the product's thumbnail and name. The user picks a report type from
 * a picker, types a description while a counter tracks its length, and attaches pictures. Pictures
 * chosen in the gallery come back through onActivityResult, and each one is uploaded to object
 * storage. When an upload ends, its object key is written into picList, the list the horizontal
 * RecyclerView adapter renders, and the code keeps an "add_img" placeholder as its last entry to
 * show the add tile. Submitting checks the type and description, then posts them with the product
 * id, user id and picture list, and closes the screen when the server returns code 0.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.FeedbackAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.Base64strModel;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.oss.OssUploader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackProductActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView recyclerView;
    private FeedbackAdapter adapter;
    /**
     * Pixels per dp from the display metrics, used to turn dp sizes into pixels for the adapter.
     */
    private float density;
    /**
     * Tile width in dp, sized so four thumbnails share one row after 50 dp of margins.
     */
    private int itemWidth;
    /**
     * Holds uploaded object keys, empty strings for failed uploads, and the "add_img" sentinel;
     * the adapter, upload callbacks, delete handler and submit step all share it.
     */
    private List<Base64strModel> picList = new ArrayList<>();
    private TextView wordCountView,feedTypeView;
    private EditText descriptionEdit;
    /**
     * Picker labels; the picker's selected index is looked up in this list, and the chosen label's
     * text itself is sent as feedback_type.
     */
    private List<String> feedTypes = new ArrayList<>();
    /**
     * getStringExtra returns null when an extra is absent, which replaces these empty defaults.
     */
    private String productId = "",imageUrl="",productName="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_product;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Pans the window instead of resizing it when the keyboard opens, so the description field
        // stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        productId = getIntent().getStringExtra("prid");
        handleParam(productId);
        imageUrl = getIntent().getStringExtra("url");
        handleParam(imageUrl);
        productName = getIntent().getStringExtra("name");
        handleParam(productName);

        // placeholder entry that shows the "add picture" button
        picList.add(new Base64strModel("add_img"));

        feedTypes.add("出售禁售品");
        feedTypes.add("假冒及盗版");

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        // Screen width in dp; for example, 1080 px at density 3.0 gives 360 dp.
        int width = (int) (dm.widthPixels / density);
        // With 360 dp this gives (360-50)/4 = 77 dp per tile.
        itemWidth = (width-50)/4;

        initViews();
    }

    private void initViews(){

        TextView toolbarTitle = findViewById(R.id.tvTitle);
        NiceImageView img = findViewById(R.id.img);
        toolbarTitle.setText(productName);
        ImageLoader.loadThumbnailImage(this,img,"https://img-bucket.example/",imageUrl,ImageLoader.SIZE_100);

        feedTypeView = findViewById(R.id.feedType);
        descriptionEdit = findViewById(R.id.mEditText);
        wordCountView = findViewById(R.id.tvNum);
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int number = s.length();
                // Shows the current length against 200; for example, 37 characters displays
                // "37/200".
                wordCountView.setText(number+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.rel_feedType).setOnClickListener(this);

        recyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The tile width and a 10 dp gap are passed in pixels; at density 3.0 a 77 dp tile becomes
        // 231 px and the gap 30 px.
        adapter = new FeedbackAdapter(R.layout.layout_feedback, picList,this,(int)(itemWidth*density),(int)(10*density));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img:
                        // Only the placeholder tile opens the picker; tapping an uploaded picture
                        // does nothing.
                        if (picList.get(position).getBase64str().equals("add_img")) {
                            // at most four pictures: the free slots follow from the add button's position
                            int remainCount = 0;
                            if (position == 0) {
                                remainCount = 4;
                            } else if (position == 1) {
                                remainCount = 3;
                            } else if (position == 2) {
                                remainCount = 2;
                            } else if (position == 3) {
                                remainCount = 1;
                            }
                            // A placeholder at position 4 or later leaves remainCount at 0, so no
                            // picker opens.
                            if (remainCount > 0) {
                                openImagePicker(remainCount);
                            }
                        }
                        break;
                    case R.id.img_shanchu:
                        picList.remove(position);
                        // When the list was full with four pictures it had no placeholder, so one
                        // is appended to bring back the add tile.
                        if (!picList.get(picList.size()-1).getBase64str().equals("add_img")) {
                            picList.add(new Base64strModel("add_img"));
                        }
                        FeedBackProductActivity.this.adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }

    /**
     * The object key is built from the same folder, timestamp, random number and extension that
     * are handed to upload, so the key stored in picList names the uploaded object.
     */
    private void uploadImage(String path,int position) {

        OssUploader ossUploader = new OssUploader(MyApplication.getAppContext());
        long timestamp = ossUploader.getTimestamp();
        int randomNumber = ossUploader.getRandomNumber();
        String folder = ossUploader.getDirPath(ossUploader.imageDir);

        String extension = ossUploader.getFileExtension(path);
        String url = ossUploader.buildObjectKey(folder, timestamp, randomNumber, extension);

        ossUploader.upload(ossUploader.imageDir, path, timestamp, randomNumber, extension);

        ossUploader.setProgressListener(new OssUploader.OssProgressListener() {
            @Override
            public void onProgress(final double percent) {

                // Progress may arrive off the main thread, so list and adapter changes are posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only 100.0 (finished) and -1.0 (failed) change the list; intermediate
                        // percentages are ignored.
                        if (percent == 100.0) {

                            // Example: [k1, add_img] becomes [k1, k2], and because the size is not
                            // 4, add_img is appended; [k1, k2, k3, add_img] ends as four keys with
                            // no placeholder.
                            if (picList.get(picList.size()-1).getBase64str().equals("add_img")) {
                                picList.remove(picList.size() - 1);
                            }
                            picList.add(new Base64strModel(url));
                            if (picList.size()!=4 && !picList.get(picList.size() - 1).getBase64str().equals("add_img")) {
                                picList.add(new Base64strModel("add_img"));
                            }

                            adapter.notifyDataSetChanged();
                        } else if (percent == -1.0) {
                            // failed upload: an empty entry takes the picture's place
                            if (picList.get(picList.size() - 1).getBase64str().equals("add_img")) {
                                picList.remove(picList.size() - 1);
                            }
                            picList.add(new Base64strModel(""));
                            if (picList.size()!=4 && !picList.get(picList.size() - 1).getBase64str().equals("add_img")) {
                                picList.add(new Base64strModel("add_img"));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });

    }

    /**
     * Opens the gallery for images only in multiple-selection mode, capped at remainCount; the
     * picks return to onActivityResult under CHOOSE_REQUEST.
     */
    private void openImagePicker(int remainCount) {
        PictureSelectorHelper.openPictureSelector(
                this,
                PictureMimeType.ofImage(),
                remainCount,
                PictureConfig.MULTIPLE,
                false,
                1, 1,
                null,
                PictureConfig.CHOOSE_REQUEST
        );
    }

    private void handleParam(String param){

    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected String getTopBarTitle() {
        return "问题反馈";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    public void showFeedTypePicker(){

        // The listener receives indexes for up to three levels; only the first is used, since a
        // single list is set below.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                feedTypeView.setText(feedTypes.get(options1));
                // Black text marks that a real type has replaced the prompt.
                feedTypeView.setTextColor(Color.parseColor("#000000"));
            }
        }).build();
        pvOptions.setPicker(feedTypes);
        pvOptions.show();
    }

    @Override
    public void onActivityResult(int Requestcode, int Resultcode, Intent data) {
        super.onActivityResult(Requestcode, Resultcode, data);

        // A cancelled picker returns a different result code and changes nothing.
        if (Resultcode == RESULT_OK) {
            switch (Requestcode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each file is uploaded on its own, so the order in which uploads finish
                    // decides the order of pictures in picList.
                    for (int i = 0; i < selectList.size(); i++) {
                        String uri = selectList.get(i).getPath();
                        uploadImage(uri,i);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rel_feedType:
                showFeedTypePicker();
                break;
            case R.id.tv_next:
                // The type check compares the label with its prompt text, so submitting needs a
                // picker choice first; any non-empty description passes, even one of only spaces.
                if (!feedTypeView.getText().toString().equals("请选择您要反馈的类型")) {
                    if (!descriptionEdit.getText().toString().equals("")) {
                        submitFeedback();
                    } else {
                        ContextToast.showToast(this, "请填写现象描述和意见");
                    }
                }else{
                    ContextToast.showToast(this,"请选择您要反馈的类型");
                }
                break;
        }
    }

    private void submitFeedback(){

        // Works on a copy so that dropping the placeholder does not change the list the adapter
        // shows.
        List<Base64strModel> pics = new ArrayList<>(picList);
        // Only the trailing placeholder is removed; empty entries from failed uploads stay and are
        // sent.
        if (pics.get(pics.size()-1).getBase64str().equals("add_img")) {
            pics.remove(pics.size() - 1);
        }
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addProductFeedbackUrl)
                .addParams("prid",productId)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("description",descriptionEdit.getText().toString())
                .addParams("feedback_type",feedTypeView.getText().toString())
                .addParams("pic", com.alibaba.fastjson.JSON.toJSONString(pics))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject object = new JSONObject(response);
                            // The server's errmsg is shown whatever the code, and the screen
                            // closes only on code 0; a missing field or non-JSON body throws
                            // JSONException, which is logged while the screen stays open.
                            int code = object.getInt("code");
                            String errmsg = object.getString("errmsg");
                            ContextToast.showToast(FeedBackProductActivity.this,errmsg);

                            if (code==0) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
