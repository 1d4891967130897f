// Stand-in for PictureSelector's Luban: shrinks local pictures larger than ignoreBy KB to at most
// 1280 px on the long side as JPEG in the target directory, on a worker thread. Each result entry is
// a copy whose path and compressPath name the new file (compressed = true); entries left alone
// (small, remote, unreadable) come back unchanged.
package com.luck.picture.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private List<LocalMedia> media = new ArrayList<>();
    private int ignoreKb = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban loadLocalMedia(List<LocalMedia> list) {
        media = list;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<LocalMedia> out = new ArrayList<>();
                    for (LocalMedia m : media) {
                        out.add(compress(m));
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(out);
                            }
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private LocalMedia compress(LocalMedia m) throws IOException {
        String path = m.getPath();
        File src = path == null ? null : new File(path);
        if (src == null || !src.isFile() || src.length() <= ignoreKb * 1024L) {
            return m;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) {
            return m;
        }
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        if (bitmap == null) {
            return m;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight(), longSide = Math.max(w, h);
        if (longSide > MAX_SIDE) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w * MAX_SIDE / longSide, h * MAX_SIDE / longSide, true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
        dir.mkdirs();
        File dest = new File(dir, System.currentTimeMillis() + "_" + src.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        int fw = bitmap.getWidth(), fh = bitmap.getHeight();
        FileOutputStream fos = new FileOutputStream(dest);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        LocalMedia r = new LocalMedia(dest.getAbsolutePath(), m.getDuration(), m.getMimeType(), "image/jpeg", fw, fh);
        r.setCompressPath(dest.getAbsolutePath());
        r.setCompressed(true);
        return r;
    }
}
