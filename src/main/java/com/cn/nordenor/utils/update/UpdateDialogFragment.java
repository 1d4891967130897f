/*
 * Shows a new-version dialog and runs the in-app APK update. show2 stores the calling activity in
 * a static field and passes the version data as a Serializable argument, which onCreate reads back
 * before onCreateView binds it to the layout. A tap on the update button goes through
 * checkPermissionAndDownload, which asks for storage permissions on Android 6.0 and later and then
 * calls startDownload. startDownload picks a download URL and fetches the file through
 * DownloadManager; on success it closes this dialog and opens a non-cancelable prompt whose button
 * passes the file to installApk. The downloading flag is shared between the download callbacks and
 * the back button, and keeps the dialog open while a download runs.
 */
package com.cn.nordenor.utils.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.VersionModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.storage.DownloadManager;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class UpdateDialogFragment extends DialogFragment {

    /**
     * Set by show2 and used by installApk for both the FileProvider URI and startActivity, so
     * show2 must have run before an install starts.
     */
    public static Activity activity;
    /**
     * Read from the "key_download" argument in onCreate; bindViews, startDownload and the back
     * button all read it, so it has to be present by the time the view is created.
     */
    private VersionModel.DataBean versionBean;

    private TextView updateButton;

    /**
     * True from the start of startDownload until the download succeeds or fails; while it is true
     * the back button does nothing.
     */
    private boolean downloading;

    /**
     * Chosen in startDownload, either from the build's channel meta-data or from versionBean.
     */
    private String downloadUrl;

    private RxPermissions rxPermissions;

    private void bindViews(View rootView) {
        TextView tv_version = (TextView) rootView.findViewById(R.id.tv_version);
        TextView tv_size = (TextView) rootView.findViewById(R.id.tv_size);
        TextView tv_context = (TextView) rootView.findViewById(R.id.tv_context);
        // Values are joined straight into labels, e.g. an update size of 12.5 reads "版本大小: 12.5M".
        tv_version.setText("最新版本: " + versionBean.getVersion());
        tv_size.setText("版本大小: " + versionBean.getUpdSize() + "M");
        tv_context.setText(versionBean.getRemark());
        updateButton = (TextView) rootView.findViewById(R.id.tv_update);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndDownload();
            }
        });
        rootView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Update type 2 makes this button a no-op. Together with setCancelable(false) in
                // show2, the dialog then cannot be closed and the user can only go ahead with the
                // update.
                if(versionBean.getUpdateType()==2){
                    return;
                }
                if(downloading){
                    return;
                }
                dismiss();
            }
        });
    }

    /**
     * 开始下载APK
     */
    private void startDownload() {
        // The flag and the disabled button stop a second tap from starting another download, and
        // stop the back button from closing the dialog mid-download.
        downloading = true;
        updateButton.setEnabled(false);
        try {
            // Reads this app's own manifest meta-data; without GET_META_DATA the metaData bundle
            // would not be filled in.
            ApplicationInfo appInfo = getActivity().getApplicationContext()
                    .getPackageManager()
                    .getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
            if(appInfo!=null){
                Bundle metaData = appInfo.metaData;
                if(metaData!=null){
                    String channelName = metaData.getString("UMENG_CHANNEL");
                    // A missing or empty channel entry falls back to the server's download URL;
                    // otherwise a per-channel APK URL is built from the channel name.
                    if(TextUtils.isEmpty(channelName)){
                        downloadUrl = versionBean.getDownloadurl();
                    }else{
                        downloadUrl = "https://www.shop.example/apk/app_"+channelName+".apk";
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the button is re-enabled and no download starts.
            e.printStackTrace();
            updateButton.setEnabled(true);
            return;
        }

        // The APK is always written to the fixed path UpdateChecker.APK_PATH, so every download
        // targets the same file.
        final File file =new File(UpdateChecker.APK_PATH);
        DownloadManager.getInstance().downloadFile(downloadUrl, file, new DownloadListener() {
            @Override
            public void onSuccess(final File file) {
                // Resets the download state, closes this dialog and replaces it with a
                // non-cancelable install prompt, so the install button is the only way out.
                downloading = false;
                updateButton.setEnabled(true);
                dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示");
                builder.setMessage(AppUtils.getAppName(getActivity())+"最新版本已经下载完，是否安装?");
                builder.setCancelable(false);
                builder.setPositiveButton("安装体验", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        installApk(file);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

            @Override
            public void onFailure(Throwable e) {
                // After a failure the button is tappable again, so the user can retry through
                // checkPermissionAndDownload.
                updateButton.setEnabled(true);
                downloading = false;
            }

            @Override
            public void onProgress(int percentage) {
                // The update button doubles as the progress display, e.g. 42 shows as "42%".
                updateButton.setText(percentage + "%");
            }
        });
    }

    /**
     * 安装APK
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(activity, "com.nordenor.chashangcheng.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }

    /**
     * Entry point. It fills both the static activity and the argument bundle that onCreate
     * expects. setCancelable(false) means the back key and outside taps never dismiss the dialog.
     */
    public static void show2(FragmentActivity activity, VersionModel.DataBean bean) {
        UpdateDialogFragment.activity = activity;
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_download", bean);
        UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(false);
        dialogFragment.show(activity.getSupportFragmentManager(), "UpdateDialogFragment");
    }

    /**
     * 检查权限并开始下载
     */
    public void checkPermissionAndDownload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            // Created once per fragment and reused on later taps.
            if (rxPermissions == null) {
                rxPermissions = new RxPermissions(this.getActivity());
            }
            // Both storage permissions are requested together. onNext receives true only when all
            // of them are granted, and only then does the download start.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                        @Override
                        public void onNext(Boolean value) {
                            if (value) {
                                startDownload();
                            } else {
                                // A refusal shows the notifyMsg string and leaves the dialog open
                                // for another try.
                                ToastUtil2.showToast(getResources().getString(R.string.notifyMsg));
                            }
                        }
                        @Override
                        public void onError(Throwable e) {

                        }
                        @Override
                        public void onComplete() {

                        }
                    });
        } else { // 如果 API level 是小于 23(Android 6.0 ) 时
            startDownload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the bean that show2 stored under the same key.
        Bundle arguments = getArguments();
        if (arguments != null) {
            versionBean = (VersionModel.DataBean) arguments.getSerializable( "key_download");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the dialog window supplies the container.
        View rootView = inflater.inflate(R.layout.dialog_update, null, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drops the window title and sets a fully transparent background (color value 0), so only
        // the inflated layout is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
