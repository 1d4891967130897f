/*
 * Static getters build a File under a storage root and pass it through mkdirs, which creates the
 * folder if it is absent and returns its absolute path. deleteFile removes whole trees
 * recursively.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.os.Environment;

import com.cn.nordenor.application.MyApplication;

import java.io.File;

/**
 * Folders the app writes files to. Each getter creates its folder when missing.
 */
public class PathUtils {

    /**
     * Pictures/<package name>: where pictures the user saves go, so gallery apps list them.
     */
    public static String getSaveDirectory(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getPackageName());
        return mkdirs(dir);
    }

    /**
     * Cache folder for compressed copies of pictures about to be uploaded.
     */
    public static String getTargetDir(Context context) {
        // Uses the external cache when there is one, else the internal cache, so the path is never
        // built on null.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return mkdirs(new File(base, "compress"));
    }

    /**
     * Path of fileName inside folder (e.g. "pic/") under the app's external files folder.
     */
    public static String getFilePath(String folder, String fileName) {
        Context context = MyApplication.getContext();
        // Takes the application context from MyApplication, so callers need no Context. Only the
        // folder is created, not the file: "pic/" and "a.jpg" give <files>/pic/a.jpg.
        File base = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        return new File(mkdirs(new File(base, folder)), fileName).getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first, since File.delete fails on a folder that is not empty. For a
                // plain file, listFiles returns null and the loop is skipped.
                deleteFile(child);
            }
        }
        file.delete();
    }

    private static String mkdirs(File dir) {
        if (!dir.exists()) {
            // The result of mkdirs is not checked; the path is returned either way.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
