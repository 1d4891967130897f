/*
 * Lets the user compose and publish an already uploaded video, identified by the id, video URL and
 * cover URL passed in the launch intent. The user adds a caption with @mentions, a location, a
 * visibility setting, a category and an optional shop product. AitEditText's mention list is kept
 * aligned with the text by a TextWatcher and the mention insertion code. Pressing release sends
 * every collected choice through VideoPresenter.addVideo. The presenter reports back through the
 * VideoView callbacks, and only showAddVideo and showVideoColumns react.
 */
package com.cn.nordenor.video.release;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.panel.util.KeyboardUtils;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.adapter.PermissionAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.AitFriendBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CityBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.live.location.LocationHelper;
import com.cn.nordenor.presenter.VideoPresenter;
import com.cn.nordenor.utils.ActivityStackManager;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.video.ait.AitEditText;
import com.cn.nordenor.video.ait.AitTextUtils;
import com.cn.nordenor.video.ait.Mention;
import com.cn.nordenor.video.ait.MentionStyle;
import com.cn.nordenor.video.ait.TextRange;
import com.cn.nordenor.video.dialog.AitFriendDialog;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view2.VideoView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the view for VideoPresenter, as the click handler for its own rows and buttons, and as
 * the AitFriendDialog listener that receives the chosen friend.
 */
public class VideoReleaseActivity extends BaseActivity implements View.OnClickListener, VideoView, TXUGCPublishTypeDef.ITXVideoPublishListener, AitFriendDialog.OnFriendSelectedListener {

    /**
     * Set from the intent in initViews and sent unchanged to addVideo; coverUrl is also loaded
     * into the thumbnail.
     */
    private String videoUrl;
    private String coverUrl;

    private CommonPopWindow permissionPopup;
    private TextView permissionView, addressView, classifyView;
    private ImageView tagIcon;
    private TextView babyView;
    /**
     * Id of the third-level area picked in the location picker; it stays 0 until a pick is made
     * and is sent as a string.
     */
    private int addressId;
    /**
     * Id of the first product returned by the product picker; 0 means no product and is still sent
     * as "0".
     */
    private int productId = 0;

    private AitEditText editContent;
    private VideoPresenter presenter;

    private List<VideoClumnBean> permissionList = new ArrayList<>();
    /**
     * Position chosen in the visibility popup (0, 1 or 2 in permissionList order); the default 0
     * matches the entry created as checked.
     */
    private int permissionIndex;
    /**
     * Id of the category picked in the category popup; it stays 0 if the user never opens it.
     */
    private int classId;
    private String videoId;

    /**
     * Text sent as the location: the located address, or the second-level name from the picker,
     * whichever was set last; empty if neither happened.
     */
    private String location = "";

    /**
     * The extra keys must match the ones read back in initViews, or those fields will be null.
     */
    public static Intent newIntent(Context context, String videoId, String videoUrl, String coverUrl) {
        Intent intent = new Intent(context, VideoReleaseActivity.class);
        intent.putExtra("videoURL", videoUrl);
        intent.putExtra("coverURL", coverUrl);
        intent.putExtra("videoId",videoId);
        return intent;
    }

    @Override
    protected String getTopBarTitle() {
        return "发布";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.app_bg;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_release;
    }

    /**
     * These presenter callbacks do nothing on this screen; only the add-video result and the
     * category list are used.
     */
    @Override
    public void showVideoList(BaseResponse<List<VideoListBean2>> response) {

    }

    @Override
    public void showCommentLikeCount(BaseResponse<Integer> response) {

    }

    /**
     * Code 0 means the publish succeeded; any other code shows the server message and leaves the
     * screen open so the user can retry.
     */
    @Override
    public void showAddVideo(BaseResponse<AddVideoBean> response) {
        if (response.getCode() == 0) {
            // Closes the activities the stack manager has queued as pending before this one
            // finishes, so the whole publish flow is dismissed together.
            ActivityStackManager.getInstance().finishPendingActivities();
            ToastUtil2.showToast("发布成功！");
            // Other screens subscribed on EventBus receive this message string after a successful
            // publish.
            EventBus.getDefault().post(new MessageEvent("classify_set_select"));
            finish();
        } else {
            ToastUtil2.showToast(response.getMsg());
        }

    }

    @Override
    public void showVideoLikeCount(BaseResponse<Integer> response) {

    }

    @Override
    public void showAddCommentResult(BaseResponse<VideoAddCommentBean> response) {

    }

    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean2> response) {

    }

    @Override
    public void showDeleteCommentResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showDeleteVideoResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showVideoUncollected(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showVideoCollected(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showFollowUserResult(BaseResponse<BaseBean> response) {

    }

    /**
     * Answer to the request sent when the category row is tapped; a non-zero code shows nothing.
     */
    @Override
    public void showVideoColumns(BaseResponse<List<VideoClumnBean>> response) {
        if (response.getCode() == 0) {
            List<VideoClumnBean> data = response.getData();
            // A new popup is built for each successful response, listing the categories just
            // loaded.
            showClassifyPopup(classifyView, data);
        }
    }


    /**
     * Reads the extras written by newIntent, wires the mention-aware caption box, sets up the
     * rows, fills the location picker data and starts a location lookup.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        videoUrl = getIntent().getStringExtra("videoURL");
        coverUrl = getIntent().getStringExtra("coverURL");
        videoId = getIntent().getStringExtra("videoId");

        presenter = new VideoPresenter(this);

        editContent = findViewById(R.id.edit_content);
        // The watcher keeps editContent.mentions in step with edits and opens the friend picker
        // when '@' is typed.
        editContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // AIT: 如果删除字符会影响到@AIT数据的完整则需要移除该@
                if (start < editContent.getText().length()) {
                    // Example: deleting one character at index 5 gives start 5, end 6 and shift
                    // -1, so a mention spanning index 5 is dropped and one starting at 6 or later
                    // moves left by one. Appending at the very end is skipped, since no mention
                    // can start after it.
                    adjustMentions(start, start + count, after - count);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // AIT: 输入@自动弹出好友选择对话框
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    // A count of 1 means exactly one character was inserted at start; pasted or
                    // multi-character inserts never open the dialog.
                    char inputChar = s.toString().charAt(start);
                    int selectionStart = editContent.getSelectionStart();
                    if (inputChar == '@') {
                        AitFriendDialog dialog = new AitFriendDialog();
                        dialog.show(getSupportFragmentManager(), "aitdialog");
                        dialog.setOnFriendSelectedListener(VideoReleaseActivity.this);

                        //删除@符号
                        Editable editable = editContent.getText();
                        // Removes the '@' just before the cursor; the mention text is inserted
                        // later at this same cursor position. This delete passes through
                        // beforeTextChanged again, which shifts later mentions back by one.
                        editable.delete(selectionStart - 1, selectionStart);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ImageView ivCover = findViewById(R.id.iv_thumb);
        GlideImageUtils.loadGifOrImage(this, coverUrl, ivCover);

        QMUIRoundButton rbRelease = findViewById(R.id.btn_release);
        rbRelease.setChangeAlphaWhenPress(true);
        rbRelease.setOnClickListener(this);

        findViewById(R.id.ll_loc).setOnClickListener(this);
        findViewById(R.id.ll_permission).setOnClickListener(this);

        // Fills the three picker name lists from the bundled asset before any tap on the location
        // row can use them.
        loadCities();
        addressView = findViewById(R.id.tv_address);
        permissionView = findViewById(R.id.tv_permission);
        tagIcon = findViewById(R.id.iv_tag);
        View addProductView = findViewById(R.id.ly_add_product);
        // The product row is shown and clickable only when the user has a non-zero shop id.
        if (UserPrefs.getShopId()==0){
            addProductView.setVisibility(View.GONE);
        }else {
            addProductView.setVisibility(View.VISIBLE);
            addProductView.setOnClickListener(this);
        }

        babyView = findViewById(R.id.tv_baby);

        // The order defines the indexes used by permissionIndex, getPermissionText and
        // getPermissionIcon: 0 public, 1 private, 2 friends. Only the first entry starts checked.
        permissionList.add(new VideoClumnBean("公开:  所有人可见", true, R.mipmap.img_permission_all));
        permissionList.add(new VideoClumnBean("私密:  仅自己可见", false, R.mipmap.img_permission_friend));
        permissionList.add(new VideoClumnBean("朋友:  互相关注朋友可见", false, R.mipmap.img_permission_private));

        findViewById(R.id.ll_classify).setOnClickListener(this);
        classifyView = findViewById(R.id.tv_classify);
        findViewById(R.id.btn_ait).setOnClickListener(this);

        // When location services are off, or startLocation reports failure, the address row shows
        // the placeholder text and location stays empty. On success the callback stores the
        // address in location.
        if (LocationHelper.isLocationEnabled(this)){
            boolean success = LocationHelper.startLocation(this, new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(int errorCode, double latitude, double longitude, String address) {
                    if (errorCode == 0){
                        location=address;
                        addressView.setText(address);
                    } else {
                        addressView.setText("你在哪里");
                    }
                }
            });
            // startLocation returned false, so the callback is not relied on and the placeholder
            // is shown at once.
            if(!success) {
                addressView.setText("你在哪里");
            }
        }else {
            addressView.setText("你在哪里");
        }
    }

    /**
     * Maps a visibility index to the row label; an index outside 0 to 2 yields an empty label.
     */
    private String getPermissionText(int index) {
        String text;
        switch (index) {
            case 1:
                text = "私密·仅自己可见";
                break;
            case 2:
                text = "朋友·互相关注朋友可见";
                break;
            case 0:
                text = "公开·所有人可见";
                break;
            default:
                text = "";
                break;
        }

        return text;
    }

    /**
     * Index 1 (private) gets img_lock_2; every other index gets img_lock2.
     */
    private int getPermissionIcon(int index) {
        int viewId;
        switch (index) {
            case 1:
                viewId = R.mipmap.img_lock_2;
                break;
            default:
                viewId = R.mipmap.img_lock2;
                break;
        }

        return viewId;
    }

    /**
     * AIT: 编辑框中插入@数据
     */
    private void insertMention(MentionStyle myMentionStyle) {
        // Friend selection can deliver null, in which case nothing is inserted.
        if (myMentionStyle == null) {
            return;
        }

        String showText = myMentionStyle.showText();
        String uploadFormatText = myMentionStyle.uploadFormatText();
        int color = myMentionStyle.color();

        Editable editable = editContent.getText();
        int start = editContent.getSelectionStart();
        int end = start + showText.length();

        // Inserting fires the watcher first, which moves existing mentions at or after start right
        // by showText.length(). The new mention is added only afterwards, so it is not shifted by
        // its own insert.
        editable.insert(start, showText);
        // EXCLUSIVE_INCLUSIVE means text typed right after the mention takes its color, while text
        // typed right before it does not.
        editable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Records the half-open range [start, end) of the shown text. Example: "@Ann " inserted at
        // 3 gives 3 to 8. The name stores the upload form, which AitTextUtils later reads to build
        // the formatted text and the id list.
        Mention mention = new Mention(start, end);
        mention.setName(uploadFormatText);
        editContent.mentions.add(mention);
    }

    /**
     * Called by AitFriendDialog for both the typed '@' path and the @ button path; the mention
     * goes in at the current cursor.
     */
    @Override
    public void onFriendSelected(AitFriendBean friend) {
        insertMention(friend);
    }

    /**
     * Upload progress and completion callbacks are not used here; publishing goes through
     * VideoPresenter instead.
     */
    @Override
    public void onPublishProgress(long l, long l1) {
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult txPublishResult) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when opening SendTheBabyActivity from the product row.
        if (requestCode == 100) {
            if (data != null) {
                // The picker returns its choice under "mList". It is stored even when null or
                // empty, so the next picker launch receives exactly what came back.
                List<ShopProductBean.ListBean> selectedProducts = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
                this.selectedProducts = selectedProducts;
                if (selectedProducts != null && selectedProducts.size() > 0) {
                    // The picker is opened in single-select mode, so only the first product's id
                    // is kept for upload.
                    productId = selectedProducts.get(0).getId();
                    new ArrayList<>();
                    babyView.setText("已添加" + selectedProducts.size() + "个宝贝");
                }


            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ait:
                AitFriendDialog dialog = new AitFriendDialog();
                dialog.show(getSupportFragmentManager(), "aitdialog");
                dialog.setOnFriendSelectedListener(this);
                break;
            case R.id.ly_add_product:
                // The previous selection is passed back under "data" so the picker can show it as
                // already chosen.
                Intent intent = new Intent(this, SendTheBabyActivity.class);
                intent.putExtra("isSingleSelect", true);
                intent.putExtra("title", "添加宝贝");
                intent.putExtra("shopid", UserPrefs.getShopId());
                intent.putExtra("data", (Serializable) selectedProducts);

                startActivityForResult(intent, 100);
                break;
            case R.id.btn_release:
                String text = editContent.getText().toString().trim();
                // Without a network the request is never sent and no loading dialog appears.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil2.showToast(getResources().getString(R.string.ugckit_video_publisher_activity_no_network_connection));
                    return;
                }
                LogUtil.printLongLog("@朋友集合", "ids:" + AitTextUtils.getUserIdsJson(editContent) + "===content:" + AitTextUtils.getFormattedText(editContent));

                loadingDialog.show();
                // Numbers are turned into strings by concatenation, so unset ids go out as "0".
                // The caption and the mentioned-user ids both come from AitTextUtils reading
                // editContent and its mentions.
                presenter.addVideo(AitTextUtils.getFormattedText(editContent), videoUrl, coverUrl, addressId + "", permissionIndex + "", "[]", productId + "", videoId, classId + "", AitTextUtils.getUserIdsJson(editContent), location);
                break;
            case R.id.ll_classify:
                // The category popup opens only when showVideoColumns receives a successful
                // response.
                loadingDialog.show();
                presenter.loadVideoColumns();
                break;
            case R.id.ll_loc:
                KeyboardUtils.hideKeyboard(v);
                // A new picker is built on each tap, using the three nested name lists filled by
                // loadCities.
                OptionsPickerView pickerView = new OptionsPickerBuilder(VideoReleaseActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The three option indexes point into cities, its list, and that list's
                        // list, in the same nesting loadCities used for the name lists. Picker
                        // positions therefore map straight back to the beans.
                        CityBean.DataBean data = cities.get(options1);
                        String cityName = data.getName();
                        CityBean.DataBean.ListBeanX listBeanX = data.getList().get(options2);
                        String countryName = listBeanX.getName();
                        // The second-level name becomes the uploaded location and replaces any
                        // address found by the location lookup.
                        location = countryName;
                        CityBean.DataBean.ListBeanX.ListBean listBean = listBeanX.getList().get(options3);
                        String provinceName = listBean.getName();
                        // The third-level entry supplies addressId; the row shows all three names
                        // joined by "·".
                        addressId = listBean.getId();
                        String address = cityName + "·" + countryName + "·" + provinceName;
                        addressView.setText(address);
                    }
                }).build();
                pickerView.setPicker(provinceNames, cityNames, districtNames);
                pickerView.show();
                break;
            case R.id.ll_permission:
                KeyboardUtils.hideKeyboard(v);
                showPermissionPopup(v);
                break;
        }
    }

    /**
     * Kept in a field so the item click listener can dismiss the popup that was built last.
     */
    CommonPopWindow classifyPopup;
    /**
     * Unlike the visibility popup, this one is rebuilt with each category list. The checked state
     * therefore lives in the beans from that particular response.
     */
    private void showClassifyPopup(final View anchorView, final List<VideoClumnBean> classes) {
        (classifyPopup = CommonPopWindow.newBuilder().setView(R.layout.layout_list)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable()) //设置PopupWindow的背景
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //设置宽高
                .setBackgroundDarkEnable(true) // 设置窗口背景是否变暗，true：变暗，false：不变暗
                .setBackgroundAlpha(0.8f)// 变暗的透明度(0.0-1.0)，0为完全透明，1为完全不透明
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(final PopupWindow mPopupWindow, View view, int layoutResId) {
                        if (layoutResId == R.layout.layout_list) {
                            RecyclerView recyclerView = view.findViewById(R.id.rv_list);
                            recyclerView.setLayoutManager(new LinearLayoutManager(VideoReleaseActivity.this));
                            PermissionAdapter adapter = new PermissionAdapter();
                            recyclerView.setAdapter(adapter);
                            adapter.setNewData(classes);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                                    // Checks only the tapped row, unchecks all others, and records
                                    // the tapped category's id in classId.
                                    List<VideoClumnBean> data = adapter.getData();
                                    for (int i = 0; i < data.size(); i++) {
                                        VideoClumnBean item = data.get(i);
                                        if (i == position) {
                                            item.setCheck(true);
                                            classId = item.getId();
                                        } else {
                                            item.setCheck(false);
                                        }
                                    }
                                    classifyView.setText(data.get(position).getName()); // 改变选中的文字显示

                                    adapter.notifyDataSetChanged();
                                    classifyPopup.getPopupWindow().dismiss();
                                }
                            });
                        }
                    }
                })
                .build(this))
                .showAsBottom(anchorView);
    }


    /**
     * Product list returned by the picker; it is passed back to the picker on the next launch.
     */
    private List<ShopProductBean.ListBean> selectedProducts;
    /**
     * The popup is built once and then reused, and its adapter shares permissionList. The checked
     * marks therefore persist between showings.
     */
    private void showPermissionPopup(final View anchorView) {
        if (permissionPopup == null) {
            permissionPopup = CommonPopWindow.newBuilder().setView(R.layout.layout_list)
                    .setAnimationStyle(R.style.dialog_style)
                    .setBackgroundDrawable(new BitmapDrawable()) //设置PopupWindow的背景
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //设置宽高
                    .setBackgroundDarkEnable(true) // 设置窗口背景是否变暗，true：变暗，false：不变暗
                    .setBackgroundAlpha(0.8f)// 变暗的透明度(0.0-1.0)，0为完全透明，1为完全不透明
                    .setAnimationStyle(R.style.anim_menu_bottombar)
                    .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(final PopupWindow mPopupWindow, View view, int layoutResId) {
                            if (layoutResId == R.layout.layout_list) {
                                RecyclerView recyclerView = view.findViewById(R.id.rv_list);
                                recyclerView.setLayoutManager(new LinearLayoutManager(VideoReleaseActivity.this));
                                PermissionAdapter adapter = new PermissionAdapter();
                                recyclerView.setAdapter(adapter);
                                adapter.setNewData(permissionList);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                                        List<VideoClumnBean> data = adapter.getData();
                                        // The row position becomes the visibility value sent to
                                        // addVideo, so it depends on the order permissionList was
                                        // filled.
                                        permissionIndex = position;
                                        for (int i = 0; i < data.size(); i++) {
                                            VideoClumnBean item = data.get(i);
                                            if (i == position) {
                                                item.setCheck(true);
                                            } else {
                                                item.setCheck(false);
                                            }
                                        }
                                        // Updates the label and lock icon from the same position,
                                        // then refreshes the check marks and closes the popup.
                                        permissionView.setText(getPermissionText(position)); // 改变选中的文字显示
                                        tagIcon.setImageResource(getPermissionIcon(position)); // 改变选中的图标显示

                                        adapter.notifyDataSetChanged();
                                        permissionPopup.getPopupWindow().dismiss();
                                    }
                                });
                            }
                        }
                    })
                    .build(this);
        }

        permissionPopup.showAsBottom(anchorView);
    }

    /**
     * Parsed address data; the picker callback indexes into it with the selected option positions.
     */
    private List<CityBean.DataBean> cities;

    /**
     * Parallel name lists for the three-column picker: provinceNames[i], cityNames[i][j] and
     * districtNames[i][j][k] name the same entries as cities at those indexes.
     */
    private List<String> provinceNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();

    /**
     * Reads address.json from assets, parses it with Gson, and flattens the nested beans into the
     * three name lists.
     */
    private void loadCities() {
        String json = CommonUtils.readAssetFile(this, "address.json");
        CityBean cityBean = GsonUtils.fromJson3(json, CityBean.class);
        cities = cityBean.getData();
        // If the parsed data list is null or empty, the name lists stay empty.
        if (cities != null && cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                provinceNames.add(cities.get(i).getName());

                ArrayList<String> cityName = new ArrayList<>();
                ArrayList<ArrayList<String>> districtName = new ArrayList<>();
                // For each second-level entry, its third-level names are collected into one inner
                // list, keeping the j index aligned with cityNames.
                for (int j = 0; j < cities.get(i).getList().size(); j++) {
                    cityName.add(cities.get(i).getList().get(j).getName());
                    ArrayList<String> futureName = new ArrayList<>();
                    List<CityBean.DataBean.ListBeanX.ListBean> futures = cities.get(i).getList().get(j).getList();
                    for (int k = 0; k < futures.size(); k++) {
                        futureName.add(futures.get(k).getName());
                    }
                    districtName.add(futureName);
                }
                cityNames.add(cityName);
                districtNames.add(districtName);
            }
        }
    }

    /**
     * Called before each edit with the replaced span [start, end) and the length change (after
     * minus count). A mention for which isWithin(start, end) holds is removed. Mentions starting
     * at or after end are shifted by count, so their ranges keep matching the text once the edit
     * is applied.
     */
    private void adjustMentions(int start, int end, int count) {
        Iterator<Mention> iterator = editContent.mentions.iterator();
        while (iterator.hasNext()) {
            TextRange range = iterator.next();
            if (range.isWithin(start, end)) {
                iterator.remove();
            } else if (range.getStart() >= end) {
                range.shift(count);
            }
        }
    }
}
