/*
 * Static helpers that turn bitmaps into bytes or files, fetch bitmaps from a URL or a video, and
 * work out a display scale for an image. Most failures are printed and turned into a null or
 * default return value rather than thrown.
 */
package com.cn.nordenor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtils {
    /**
     * 获取PNG byte[]
     *
     * @param bitmap      bitmap
     * @param needRecycle 是否需要回收
     * @return byte[]
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean needRecycle) {
        // bitmap转byte[]
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The quality argument is ignored for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling can happen before toByteArray because the pixels are already encoded into
        // baos.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] imagePNGBytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePNGBytes;
    }

    /**
     * 图片压缩  小于500K
     */
    public static File saveCompressedBitmap(Bitmap bmp) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int options = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, os);
        // Integer division means up to 500 KB plus 1023 bytes still passes. Example: a
        // 1,300,000-byte result at quality 100 is 1269 KB, so it retries at 90, then 80, and so on
        // until the output fits.
        while (os.toByteArray().length / 1024 > 500) {  //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            os.reset();//重置os即清空os
            options -= 10;//每次都减少10
            bmp.compress(Bitmap.CompressFormat.JPEG, options, os);//这里压缩options%，把压缩后的数据存放到os中
            int length = os.toByteArray().length;
        }
        //保存
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".png";
        String fileNameNew = PathUtils.getFilePath("pic/", fileName);
        File fileNew = new File(fileNameNew);
        FileOutputStream outSteam = null;
        try {
            outSteam = new FileOutputStream(fileNew);
            outSteam.write(os.toByteArray());
            outSteam.flush();
            outSteam.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileNew;
    }

    /**
     * Returns 2 when the path is empty or decoding yields no bitmap, including when decoding runs
     * out of memory.
     */
    public static float getImageScale(Context mContext, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return 2f;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imagePath);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return 2;
        }
        //缩放取决于图片的大小是否需要显示完全。小的场合则放大,大的场合则缩小显示
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // mContext must be an Activity, or the cast throws.
        WindowManager wm = ((Activity) mContext).getWindowManager();
        int screenwidth = wm.getDefaultDisplay().getWidth();
        int screenheight = wm.getDefaultDisplay().getHeight();
        float scale = 1.0f;
        // Every matching branch divides screen width by image width, so the image is fitted to the
        // width. Example: a 540-pixel-wide image on a 1080-pixel screen gives 2.0. The scale stays
        // 1.0 only when the width equals the screen width with the height not above it, or the
        // height equals the screen height with the width below it.
        if (width > screenwidth && height > screenheight) {
            //缩小. 同时跟随宽度
            scale = ((screenwidth * 1.0f) / width);
        } else if (width < screenwidth && height < screenheight) {
            //放大,同时跟随宽度
            scale = ((screenwidth * 1.0f) / width);
        } else if (width <= screenwidth && height > screenheight) {
            //缩小,同时跟随宽度
            scale = ((screenwidth * 1.0f) / width);
        } else if (width > screenwidth && height <= screenheight) {
            //缩小,同时跟随宽度
            scale = ((screenwidth * 1.0f) / width);
        }
        // The bitmap was decoded only to read its size, so it is recycled before returning.
        bitmap.recycle();
        bitmap = null;
        return scale;
    }

    /**
     * 获取视频缩略图
     */
    public static Bitmap getVideoFrame(String filePath) {
        // Any exception from the retriever is printed, and the bitmap obtained so far, possibly
        // null, is returned.
        Bitmap bitmap = null;
        try {
            File file = new File(filePath);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            if (file.exists()) {
                retriever.setDataSource(file.getAbsolutePath());
                bitmap = retriever.getFrameAtTime();
            }
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String saveBitmap(String path, Bitmap bitmap) {
        // Names the file by millisecond timestamp in the given directory. The path is returned
        // even if opening the stream failed.
        String pathName = String.format("%s%s%s.jpg", path, File.separator, (System.currentTimeMillis()));
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pathName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        return pathName;
    }

    /**
     * http获得bitmap
     */
    public static Bitmap getBitmapFromUrl(String url) {
        // Stays null when the URL is malformed, the request fails, memory runs out or the stream
        // is not a decodable image.
        Bitmap bm = null;
        try {
            URL iconUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) iconUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bm = BitmapFactory.decodeStream(is);
            is.close();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }
}
