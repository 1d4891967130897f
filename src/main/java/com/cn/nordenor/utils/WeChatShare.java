/*
 * Shares bitmaps to the app with package com.tencent.mm. Each entry point moves to the UI thread
 * and checks that storage permission is granted and the package is installed. It then empties a
 * per-app folder under public Downloads, writes the bitmaps there as JPEG files, and either sends
 * a share intent to a named component of that app or goes through ShareLauncher. The dialog path
 * instead chains ShowDialogRunnable, ScanRunnable, ScanListener and ScanCompleteRunnable, so the
 * files are media-scanned first and then routed by the installed versionCode.
 */
package com.cn.nordenor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeChatShare {
    /**
     * Only entry into the dialog chain; suppressHint turns off the guidance toasts of the branches
     * chosen later in shareByVersion.
     */
    private static void runScanWithDialog( final Activity activity, final String text, final List<Bitmap> bitmaps, final Boolean suppressHint){
        activity.runOnUiThread(new ShowDialogRunnable(activity, bitmaps, text, suppressHint));
    }
    /**
     * Shows a toast for the first check that fails and returns false. Permission is checked before
     * installation, so a device lacking both sees only the permission message.
     */
    static boolean checkShareEnvironment(Context context) {

        if (!hasStoragePermission(context)) {
            Toast.makeText(context, "没有存储权限，无法分享", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isWeChatInstalled(context)) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    public static String getShareDirectory(Context context) {

        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Builds Downloads/<package name>/chadian, creates it when missing and returns its
        // absolute path.
        String share_path = String.format("%s%schadian", context.getPackageName(),File.separator);
        file = new File(file, share_path);
        if (!file.exists()) file.mkdirs();
        return file.getAbsolutePath();
    }
    public static void clearShareDirectory(Context context) {
        // Each file's row in the external images table is deleted first, matched on the _data path
        // column, so earlier shared images leave the gallery as well; the folder is then given to
        // PathUtils.deleteFile.
        File file = new File(getShareDirectory(context));
        //如果进行过一次素材分享，直接删除文件同时从系统媒体数据库中删除图片
        for (File _file:file.listFiles()) {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"_data=?",
                    new String[]{_file.getAbsolutePath()});
        }
        PathUtils.deleteFile(file);

    }
    /**
     * Scans every installed package for com.tencent.mm, ignoring case, and returns its
     * versionCode, or 0 when it is not installed. shareByVersion treats 0 like any code below
     * 1360.
     */
    public static int getWeChatVersionCode(Context context) {

        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm
        .getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            if (packageInfo.packageName.equalsIgnoreCase("com.tencent.mm")) {//wchat
                return packageInfo.versionCode;
            }
        }
        return 0;


    }
    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context,  Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Routes by versionCode. Below 1360, all URIs and the text go to the timeline share screen.
     * From 1360 to 1379, only the first URI is sent, with a hint toast. At 1380 or above, a toast
     * is shown and the app's launcher screen opens.
     */
    static void shareByVersion(Context context, String text,List<Uri> uris,boolean suppressHint) {

        int version = getWeChatVersionCode(context);
        if (version < 1360) {

            shareToTimelineUi(context, text, uris);

        } else if (version < 1380) {

            shareToTimelineWithHint(context, text, uris, suppressHint);
        } else {
            shareToMainUi(context, text, uris, suppressHint);
        }
    }
    /**
     * Same package scan as getWeChatVersionCode, but it reports only whether the package is
     * present.
     */
    public static boolean isWeChatInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm
                .getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            if (packageInfo.packageName.equalsIgnoreCase("com.tencent.mm")) {//wchat
                return true;
            }
        }
        return false;
    }
    /**
     * Checks the environment on the UI thread and then does the disk work on a new thread. It
     * hands the files to ShareLauncher rather than to a fixed component.
     */
    public static void shareBitmapFiles(final Activity activity, final List<Bitmap> bitmaps){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!checkShareEnvironment(activity))
                    return;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        clearShareDirectory(activity);
                        // getShareDirectory recreates the folder if the clearing above removed it.
                        String path = getShareDirectory(activity);
                        final String[] paths = new String[bitmaps.size()];
                        ArrayList<Uri> uris =new ArrayList<>();
                        final String[] mimeTypes = new String[bitmaps.size()];
                        // Reverses the caller's list in place, so the caller sees the new order
                        // afterwards.
                        Collections.reverse(bitmaps);
                        for (int i = 0; i<bitmaps.size();i++){
                            paths[i] = saveBitmap(path,bitmaps.get(i));
                            LogUtil.printLongLog("分享图片","path："+paths[i]);
                            mimeTypes[i] = "image/*";
                            // Plain file URIs built from the saved paths; this path does no media
                            // scan.
                            uris.add(Uri.fromFile(new File(paths[i])));
                        }
                        // One image goes through shareImage and several through shareImages. An
                        // empty bitmap list reaches uris.get(0), which throws
                        // IndexOutOfBoundsException.
                        if (uris.size()>1){
                            ShareLauncher.shareImages(activity, uris);
                        }else {
                            ShareLauncher.shareImage(activity, uris.get(0));
                        }
                    }
                }).start();
            }
        });
    }

    public static String saveBitmap( String path, Bitmap bitmap) {

        // Names the file after System.currentTimeMillis() with a .jpg suffix, so names differ only
        // across different milliseconds.
        path = String.format("%s%s%s.jpg",path,File.separator,System.currentTimeMillis());

        try {

            // JPEG at quality 100. If the file cannot be opened, the stack trace is printed and
            // the path is still returned, though no file was written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(path));

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        }

        return path;

    }
    /**
     * Builds a SEND_MULTIPLE image intent aimed at the named activity of com.tencent.mm. It
     * carries the URIs as EXTRA_STREAM and the text in the Kdescription extra, with an empty list
     * under EXTRA_TEXT.
     */
    private static void sendToWeChatComponent(Context context, String text,List<Uri> uris, String name) {

        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName("com.tencent.mm", name));
        intent.setType("image/*");
        intent.putStringArrayListExtra(Intent.EXTRA_TEXT, new ArrayList<String>());
        intent.putExtra("Kdescription", text);
        // putParcelableArrayListExtra needs an ArrayList, so subList views and other List types
        // are copied into one.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
        context.startActivity(intent);
    }
    public static void shareBitmaps(Activity activity, List<Bitmap> bitmaps) {

        shareBitmapsWithText(activity, bitmaps, "");
    }
    /**
     * Here everything, including writing the files, runs on the UI thread, and the URIs then go to
     * the ShareImgUI component.
     */
    public static void shareBitmapsWithText(final Activity activity, final List<Bitmap> bitmaps, final String text) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!checkShareEnvironment(activity))
                    return;
                clearShareDirectory(activity);
                String path = getShareDirectory(activity);
                List<Uri> uris = new ArrayList<>();
                for (Bitmap bitmap: bitmaps) {
                    uris.add(Uri.fromFile(new File(saveBitmap( path,bitmap))));
                }
                sendToWeChatComponent(activity, text, uris, "com.tencent.mm.ui.tools.ShareImgUI");
            }
        });
    }

    /**
     * Dialog-based path with hints turned on; the text may be empty.
     */
    public static void showShareDialog( Activity activity,  List<Bitmap> bitmaps,  String text) {
        runScanWithDialog(activity, text, bitmaps, false);
    }
    public static void showShareDialogDefault( Activity activity,  List<Bitmap> bitmaps) {
        showShareDialog(activity, bitmaps, "");
    }
    private static void shareToTimelineWithHint(Context context, String text, List<Uri> uris, boolean suppressHint) {
        //分享到朋友圈,并分两种情况讨论
        if (!TextUtils.isEmpty(text)) {
            if (!suppressHint) ToastUtil2.showToast("长按粘贴文字\n点击加号添加剩余图片");

        }else {
            if (!suppressHint){
                Toast.makeText(context, "点击加号添加剩余图片", Toast.LENGTH_LONG).show();
                ToastUtil2.showToast("点击加号添加剩余图片");
            }
        }
        // Only the first URI is sent, so subList(0,1) needs at least one URI.
        sendToWeChatComponent(context, text, uris.subList(0,1), "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }


    /**
     * Does not use uris. It shows a toast saying the text is on the clipboard and the images are
     * in the album, then opens the app's LauncherUI.
     */
    private static void shareToMainUi(Context context, String text, List<Uri> uris, boolean suppressHint) {
        if (!TextUtils.isEmpty(text)){
            if (!suppressHint) ToastUtil2.showToast("文字已复制到剪切板\n图片已保存至相册\n打开朋友圈即可分享");
        }else {
            if (!suppressHint) ToastUtil2.showToast("图片已保存至相册，打开朋友圈即可分享");
        }

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_ACTIVITY_NEW_TASK lets the launch start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends all URIs and the text to ShareToTimeLineUI without any toast.
     */
    private static void shareToTimelineUi(Context context, String text,List<Uri> uris){

        sendToWeChatComponent(context, text , uris, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

}
