/*
 * Shows a goods item's share material: a title, editable share text, a horizontal row of checkable
 * pictures and a grid of four share targets. initViews wires the views and asks LeaguePresenter
 * for the share data of the goods id from the intent. showShareInfo fills the picture adapter and
 * previewMedia from the same pics and checks the first one. Save, WeChat, Moments and other-share
 * each gather the checked pictures as OSS URLs and pass them to loadBitmaps. loadBitmaps asks for
 * storage permission, downloads the pictures on a worker thread and hands the bitmaps to a
 * callback that saves or shares them. The allSelected flag is kept in step with the per-picture
 * sel flags by the select-all button and the check-mark handler.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.LeagueView;
import com.cn.nordenor.presenter.LeaguePresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.adapter.LeagueShaprePicAdapter;
import com.cn.nordenor.adapter.LeagueShareAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommissionRecordBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.IncomeBean;
import com.cn.nordenor.bean.LeagueShareBean;
import com.cn.nordenor.bean.LeagueWithdrawBean;
import com.cn.nordenor.bean.LogoModel;
import com.cn.nordenor.bean.RuleBean;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.bean.WithdrawBean;
import com.cn.nordenor.utils.BitmapUtils;
import com.cn.nordenor.utils.PathUtils;
import com.cn.nordenor.utils.WXShare;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ShareLauncher;
import com.cn.nordenor.utils.WeChatShare;
import com.cn.nordenor.utils.ToastUtil2;
import com.luck.picture.lib.dialog.PictureDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeagueShareActivity extends BaseActivity implements LeagueView, View.OnClickListener {

    private View contentLayout;
    private QMUIRoundButton titleButton;
    private EditText contentEdit;
    private QMUIRoundButton selectAllButton;
    private LeagueShaprePicAdapter picAdapter;
    /**
     * True only when every picture in the adapter is checked. It picks the select-all button
     * label, is flipped by onClick and is recomputed by the check-mark handler.
     */
    private boolean allSelected;
    /**
     * Filled from the share data in showShareInfo.
     */
    private String orderUrl;

    /**
     * Created in initViews, used only when exactly one picture is shared to WeChat or Moments, and
     * unregistered in onDestroy.
     */
    private WXShare wxShare;

    /**
     * URLs of all fetched pictures, rebuilt in showShareInfo, so preview can page through every
     * picture whatever is checked.
     */
    private ArrayList<LocalMedia> previewMedia = new ArrayList<>();

    /**
     * Shown while the chosen pictures download, apart from the inherited loadingDialog that is
     * shown before the share data is fetched.
     */
    private PictureDialog  loadingDialog2;

    /**
     * Created lazily on the first loadBitmaps call and reused after that.
     */
    private RxPermissions rxPermissions;

    /**
     * The goods id goes under the "id" extra, which initViews reads back with a default of 0.
     */
    public static Intent newIntent(Context context, int goodsId) {
        Intent intent = new Intent(context, LeagueShareActivity.class);
        intent.putExtra("id", goodsId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_league_share;
    }

    @Override
    protected String getTopBarTitle() {
        return "分享商品";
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
        loadingDialog2 = new PictureDialog(this);

        wxShare = new WXShare(this);

        // A missing extra gives 0, which is still sent to the presenter, as the string "0".
        int goodsId = getIntent().getIntExtra("id", 0);
        LeaguePresenter presenter = new LeaguePresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        contentLayout = findViewById(R.id.ly_content);

        titleButton = findViewById(R.id.btn_title);
        selectAllButton = findViewById(R.id.btn_all_sel);
        selectAllButton.setChangeAlphaWhenPress(true);
        selectAllButton.setOnClickListener(this);
        QMUIRoundButton saveButton = findViewById(R.id.btn_save);
        saveButton.setChangeAlphaWhenPress(true);
        saveButton.setOnClickListener(this);
        RecyclerView picList = findViewById(R.id.rv_list);
        picList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        picList.setAdapter(picAdapter = new LeagueShaprePicAdapter(this));
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   // The preview gets previewMedia, which holds every fetched picture and not
                   // only the checked ones. Position lines up because both lists are built from
                   // the same pics in the same order.
                   startActivity(PicturePreviewActivity.newIntent(LeagueShareActivity.this, false, position, previewMedia));
            }
        });
        // Toggles the tapped picture's check, then scans the list. The first unchecked item sets
        // allSelected to false and returns early. Reaching the end means every item is checked.
        // For example, with three pictures of which two are checked, checking the third leaves the
        // loop with no early return and sets the label to cancel-all.
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<LeagueShareBean.PicsBean> list = picAdapter.getData();
                LeagueShareBean.PicsBean item = list.get(position);
                int id = view.getId();
                if (id == R.id.iv_check) {
                    item.setSel(!item.isSel());
                    picAdapter.notifyDataSetChanged();
                    for (int i = 0; i < list.size(); i++) {
                        boolean sel = list.get(i).isSel();
                        if (!sel) {
                            allSelected = false;
                            selectAllButton.setText("全选");
                            return;
                        }
                    }
                    allSelected = true;
                    // allSelected is always true at this point, so the label always becomes the
                    // cancel-all text.
                    selectAllButton.setText(allSelected ? "取消全选" : "全选");
                }
            }
        });

        contentEdit = findViewById(R.id.edit_content);
        QMUIRoundButton copyButton = findViewById(R.id.btn_copy);
        copyButton.setChangeAlphaWhenPress(true);
        copyButton.setOnClickListener(this);
        RecyclerView shareList = findViewById(R.id.rv_share);
        shareList.setLayoutManager(new GridLayoutManager(this, 4));
        LeagueShareAdapter shareAdapter = new LeagueShareAdapter(this);
        shareList.setAdapter(shareAdapter);
        // The click handler below switches on these display names, so each name here must match a
        // case label exactly or the tap does nothing.
        List<LogoModel> shareTargets = new ArrayList<>();
        shareTargets.add(new LogoModel("微信", R.drawable.ic_league_share_wx));
        shareTargets.add(new LogoModel("朋友圈", R.drawable.ic_legue_shapre_pyq));
        shareTargets.add(new LogoModel("复制文案", R.drawable.ic_league_copy));
        shareTargets.add(new LogoModel("其他分享", R.drawable.ic_league_share_more));
        shareAdapter.setNewData(shareTargets);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogoModel model = shareAdapter.getData().get(position);
                // The text is trimmed and read at tap time, so edits the user made in contentEdit
                // are what get copied or shared.
                String content = contentEdit.getText().toString().trim();
                String name = model.getName();
                switch (name) {
                    case "复制文案":
                        // The text is copied before WeChat is launched by package name, so it
                        // stays on the clipboard even when the launch throws. Any exception from
                        // the launch is caught and shown as a toast.
                        try {
                            ClipboardKeyboardUtils.copyTextWithToast(LeagueShareActivity.this, content, "复制成功");
                            Intent intent_wx= getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                            startActivity(intent_wx);
                        } catch (Exception e) {
                            ToastUtil2.showToast("打开微信失败");
                        }
                        break;
                    case "其他分享":
                                // Only checked pictures are collected, in adapter order, each
                                // turned into an OSS URL the same way as for preview.
                                ArrayList<LocalMedia> list = new ArrayList<>();
                                List<LeagueShareBean.PicsBean> picsBeans = picAdapter.getData();
                                for (int i = 0; i < picsBeans.size(); i++) {
                                    LeagueShareBean.PicsBean picsBean = picsBeans.get(i);
                                    if (picsBean.isSel()) {
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(UrlUtils.toOssUrl(picsBean.getImgUrl()));
                                        list.add(media);
                                     }
                                }
                                // no picture selected: share the text only
                                if (list.size() == 0) {
                                    ShareLauncher.shareText(LeagueShareActivity.this, content);
                                    return;
                                }
                                // With at least one picture checked, the bitmaps are downloaded
                                // first and then handed to the system share as files. Unlike the
                                // WeChat paths, this path does not copy the text.
                                loadBitmaps(list, new BitmapsCallback() {
                                    @Override
                                    public void onBitmapsReady(List<Bitmap> bitmaps) {
                                        WeChatShare.shareBitmapFiles(LeagueShareActivity.this, bitmaps);
                                    }
                                });
                        break;
                    case "微信":
                        // The platform code is 0 for WeChat and 1 for Moments. shareToPlatform
                        // passes it on to wxShare and uses it to choose between the multi-picture
                        // paths.
                        shareToPlatform(0);
                        break;
                    case "朋友圈":
                        shareToPlatform(1);
                        break;
                }
            }
        });

        // The goods id goes to the presenter as a string, and the share data comes back through
        // showShareInfo.
        loadingDialog.show();
        presenter.fetchLeagueShare(goodsId + "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_all_sel:
                // Flips the flag and writes the same value to every picture, so a mix of checked
                // and unchecked becomes uniform. With an empty list only the label changes.
                allSelected = !allSelected;
                selectAllButton.setText(allSelected ? "取消全选" : "全选");
                List<LeagueShareBean.PicsBean> list = picAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    LeagueShareBean.PicsBean item = list.get(i);
                    item.setSel(allSelected);
                }
               picAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_copy:
                ClipboardKeyboardUtils.copyTextWithToast(this, contentEdit.getText().toString().trim(),
                        "文案已复制到剪切板");
                break;
            case R.id.btn_save: // 保存
                saveSelectedPics(picAdapter.getData());
                break;
        }
    }

    /**
     * Saves the checked pictures to the save directory and asks the media scanner to index them.
     * With nothing checked, loadBitmaps shows the choose-a-picture toast and this callback never
     * runs.
     */
    private void saveSelectedPics(List<LeagueShareBean.PicsBean> list) {
        ArrayList<LocalMedia> selectedModels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LeagueShareBean.PicsBean picsBean = list.get(i);
            if (picsBean.isSel()) {
                LocalMedia media = new LocalMedia();
                media.setPath(UrlUtils.toOssUrl(picsBean.getImgUrl()));
                selectedModels.add(media);
            }
        }
        loadBitmaps(selectedModels, new BitmapsCallback() {
            @Override
            public void onBitmapsReady(List<Bitmap> bitmaps) {
                // This callback runs on loadBitmaps' worker thread, so the downloads and file
                // writes stay off the main thread.
                String dirPath = PathUtils.getSaveDirectory(LeagueShareActivity.this);
                String[] paths = new String[bitmaps.size()];
                String[] mimeTypes = new String[bitmaps.size()];
                // Reverses the list in place, so files are written in the opposite order from the
                // selection. paths[i] matches the reversed list.
                Collections.reverse(bitmaps);
                for (int i = 0; i < bitmaps.size(); i++) {
                    String path = BitmapUtils.saveBitmap(dirPath, bitmaps.get(i));
                    paths[i] = path;
                    mimeTypes[i] = "image/*";
                }
                // The scanner calls the listener once for each path and not on the main thread, so
                // each toast is posted to the main looper. Saving three pictures shows three
                // toasts.
                MediaScannerConnection.scanFile(LeagueShareActivity.this, paths,
                        mimeTypes, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Handler mainThread = new Handler(Looper.getMainLooper());
                                mainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil2.showToast("图片保存成功至\n" + path);
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Requests storage permission on every call. When it is granted, the URLs are downloaded in
     * order on a new plain Thread, and the dialog is cancelled on the UI thread. The callback is
     * then called on that worker thread, not the UI thread. Each download result is added, even a
     * null one, so bitmaps.size() equals medias.size(). The empty check therefore fires only when
     * nothing was selected.
     */
    private void loadBitmaps(final ArrayList<LocalMedia> medias, final BitmapsCallback callback) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final Boolean aBoolean) {
                        if (aBoolean) {
                            loadingDialog2.show();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    List<Bitmap> bitmaps = new ArrayList<>();
                                    for (int i = 0; i < medias.size(); i++) {
                                      Bitmap bitmap = BitmapUtils.getBitmapFromUrl(medias.get(i).getPath());
                                        bitmaps.add(bitmap);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog2.cancel();
                                        }
                                    });
                                    if (bitmaps.size() == 0) {
                                        Handler mainThread = new Handler(Looper.getMainLooper());
                                        mainThread.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil2.showToast("请选择分享的图片");
                                            }
                                        });
                                        return;
                                    }
                                    callback.onBitmapsReady(bitmaps);
                                 }
                            }).start();
                        } else {
                            // When permission is refused, no download starts and only the
                            // permission toast is shown.
                            loadingDialog2.dismiss();
                            ToastUtil2.showToast(getResources().getString(R.string.picture_jurisdiction));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Receives the downloaded bitmaps in the same order as the media list. It is called from the
     * download thread and only when the list is not empty.
     */
    private interface BitmapsCallback {
        void onBitmapsReady(List<Bitmap> bitmaps);
    }

    /**
     * The share text is put on the clipboard before the pictures are loaded, so it is copied even
     * when no picture is checked. One bitmap goes through wxShare with the platform code. For more
     * than one, platform 0 uses WeChatShare.shareBitmaps and any other code uses the default share
     * dialog. For example, three pictures to Moments (1) open showShareDialogDefault.
     */
    private void shareToPlatform(final int platform) {
        ClipboardKeyboardUtils.copyTextWithToast(this, contentEdit.getText().toString().trim(),
                "文案已复制到剪切板");
        ArrayList<LocalMedia> list = new ArrayList<>();
        List<LeagueShareBean.PicsBean> picsBeans = picAdapter.getData();
        for (int i = 0; i < picsBeans.size(); i++) {
            LeagueShareBean.PicsBean picsBean = picsBeans.get(i);
            if (picsBean.isSel()) {
                LocalMedia media = new LocalMedia();
                media.setPath(UrlUtils.toOssUrl(picsBean.getImgUrl()));
                list.add(media);
            }
        }
        loadBitmaps(list, new BitmapsCallback() {
            @Override
            public void onBitmapsReady(List<Bitmap> bitmaps) {
                if (bitmaps.size() == 1) {
                    Bitmap bitmap = bitmaps.get(0);
                    wxShare.shareBitmap(platform, bitmap);
                } else {
                    if (platform == 0) { // 微信
                        WeChatShare.shareBitmaps(LeagueShareActivity.this, bitmaps);
                    } else {
                        WeChatShare.showShareDialogDefault(LeagueShareActivity.this, bitmaps);
                    }
                }
            }
        });
    }

    /**
     * A code of 0 counts as success and reveals the content layout even when data is null. Any
     * other code only toasts the server message.
     */
    @Override
    public void showShareInfo(BaseResponse<LeagueShareBean> response) {
        if (response.getCode() == 0) {
            contentLayout.setVisibility(View.VISIBLE);
            LeagueShareBean data = response.getData();
            if (data != null) {
                List<LeagueShareBean.PicsBean> pics = data.getPics();
                String content = data.getContent();
                String title = data.getTitle();
                orderUrl = data.getOrderurl();

                // A null or empty pics list leaves the adapter and previewMedia as they were.
                if(pics!=null&&pics.size()>0){
                    // previewMedia is cleared and rebuilt in pics order before the adapter gets
                    // the same list. This keeps a tapped position valid in both.
                    previewMedia.clear();
                    for (int i = 0; i < pics.size(); i++) {
                        LeagueShareBean.PicsBean picsBean = pics.get(i);
                        LocalMedia media=new LocalMedia();
                        media.setPath(UrlUtils.toOssUrl(picsBean.getImgUrl()));
                        previewMedia.add(media);
                    }
                    // Only the first picture starts checked, so saving or sharing without touching
                    // the checks uses exactly one picture. allSelected is not recomputed here.
                    pics.get(0).setSel(true);
                    picAdapter.setNewData(pics);

                }

                // A null or empty title or content is shown as an empty string.
                titleButton.setText(TextUtils.isEmpty(title) ? "" : title);
                contentEdit.setText(TextUtils.isEmpty(content) ? "" : content);

            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    /**
     * This screen reacts only to share info. The remaining LeagueView callbacks below are empty.
     */
    @Override
    public void showRule(BaseResponse<RuleBean> responses) {

    }

    @Override
    public void showLeagueProducts(BaseResponse<HomeActivitisListBean> response) {

    }

    @Override
    public void showBindResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showLeagueEnrolledProducts(BaseResponse<GroupBookingBean> response) {

    }

    @Override
    public void showLeagueEnrollableProducts(BaseResponse<GroupBookingBean> response) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> response) {

    }
    @Override
    public void showIncome(BaseResponse<IncomeBean> response) {

    }

    @Override
    public void showLeagueOrders(BaseResponse<UserOrderBean> response) {

    }

    @Override
    public void showWithdrawPageInfo(BaseResponse<WithdrawBean> response) {

    }

    @Override
    public void showWithdrawRecords(BaseResponse<LeagueWithdrawBean> response) {

    }

    @Override
    public void showWithdrawResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCommissionRecords(BaseResponse<CommissionRecordBean> response) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the wxShare created in initViews.
        wxShare.unregister();
    }
}
