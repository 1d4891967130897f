/*
 * Runs one real upload through OssUploader and reads the object back over HTTP. The test first
 * installs an OSS client in MyApplication.ossClient, the shared client the uploader works through.
 * It takes a timestamp and a random number from the uploader, works out the object key from them,
 * and passes the same two values to uploadBytes, so the stored object has to end up under that
 * key. Progress arrives through a listener, and the test polls for it while draining the main
 * looper.
 */
package com.cn.nordenor.utils.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.cn.nordenor.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An upload through the app's OSS client (STS credentials, endpoint, bucket) against the back-end
 * stand-in: the object lands under the key the caller worked out beforehand, and the listener
 * hears 100 only at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class OssUploaderTest {

    @Test
    public void objectIsStoredUnderTheKeyWorkedOutBeforehand() throws Exception {
        // the client MyApplication.initAfterPrivacyAgreed makes
        MyApplication.ossClient = new OSSClient(RuntimeEnvironment.getApplication(), "https://oss-cn-shanghai.aliyuncs.com",
                new OSSAuthCredentialsProvider("https://api.shop.example/common/Handler.ashx?action=getosssts"));
        OssUploader uploader = new OssUploader(RuntimeEnvironment.getApplication());
        long timestamp = uploader.getTimestamp();
        int random = uploader.getRandomNumber();
        String key = uploader.buildObjectKey(uploader.getDirPath(uploader.imageDir), timestamp, random,
                uploader.getFileExtension("/sdcard/DCIM/cover.png"));
        final List<Double> progress = new ArrayList<>();
        uploader.setProgressListener(new OssUploader.OssProgressListener() {
            @Override
            public void onProgress(double value) {
                // The listener may be called off the test thread, so every access to the list is
                // synchronized on the list itself.
                synchronized (progress) {
                    progress.add(value);
                }
            }
        });
        byte[] data = new byte[300000];
        for (int i = 0; i < data.length; i++) {
            // Multiplying by 31 gives varied byte values, so a truncated or reordered body fails
            // the final byte comparison.
            data[i] = (byte) (i * 31);
        }
        uploader.uploadBytes(uploader.imageDir, data, timestamp, random, "png");

        // Polls for up to 20 seconds, idling the main looper every 50 ms so callbacks posted to it
        // run; it stops early on 100 or on -1.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            synchronized (progress) {
                if (progress.contains(100.0) || progress.contains(-1.0)) {
                    break;
                }
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        synchronized (progress) {
            assertEquals(100.0, progress.get(progress.size() - 1), 0);
            // The first 100 is also the last entry, so 100 was reported only once and nothing
            // followed it.
            assertEquals(progress.size() - 1, progress.indexOf(100.0));
            assertTrue(key.endsWith(".png"));
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("https://" + OssUploader.bucketName + ".oss-cn-shanghai.aliyuncs.com/" + key).build()).execute()) {
            assertEquals(200, response.code());
            assertArrayEquals(data, response.body().bytes());
        }
    }
}
