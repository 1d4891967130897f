/*
 * Measures and clears the app's internal cache directory, plus the external cache directory when
 * external storage is mounted. clearCache and getCacheSize walk the same two directories: the
 * first through the recursive deleteDirectory, the second through the recursive getFolderSize.
 * getCacheSize then hands the byte total to formatFileSize to get a display string.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存操作
 */
public class CacheUtils {

    /**
     * 清除缓存
     *
     * @param context 上下文
     */
    public static void clearCache(Context context) {
        //清除内部缓存
        deleteDirectory(context.getCacheDir());
        // The external cache is touched only while the storage state is MEDIA_MOUNTED; otherwise
        // only the internal cache is cleared.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //清除外部存储
            deleteDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 删除文件夹 （递归删除所有文件）
     */
    private static boolean deleteDirectory(File dir) {
        // Children are deleted depth-first because a directory can only be removed once it is
        // empty; the first child that fails stops the walk and returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A plain file skips the loop and is deleted directly; a directory is deleted last, after
        // its contents.
        return dir.delete();
    }

    /**
     * 取得文件或者文件夹的大小
     */
    public static long getFolderSize(File f) throws Exception {
        long size = 0;
        try {
            // Directories add only the sizes of their contents. Any exception ends the walk and
            // returns the total gathered so far.
            File[] flist = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 转换文件大小
     *
     * @param fileS 文件大小 （单位：字节）
     */
    public static String formatFileSize(double fileS) {
        String result;
        // Units step by 1024. For example, 1536 bytes gives 1.5 kilobytes, under 1 megabyte, so
        // the result is "1.50K". Anything under 1024 bytes gives "0K".
        double kiloByte = fileS / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            result = new BigDecimal(Double.toString(kiloByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "K";
            return result;
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            result = new BigDecimal(Double.toString(megaByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
            return result;
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            result = new BigDecimal(Double.toString(gigaByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
            return result;
        }
        result = new BigDecimal(teraBytes)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
        return result;
    }

    /**
     * 获取缓存文件的大小
     *
     * @param context 上下文
     */
    public static String getCacheSize(Context context) throws Exception {
        long value = getFolderSize(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            value = value + getFolderSize(context.getExternalCacheDir());
        }
        // The long total is widened to double for formatting.
        return formatFileSize(value);
    }

}
