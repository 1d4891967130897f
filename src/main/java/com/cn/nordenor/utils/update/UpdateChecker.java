/*
 * Checks for an app update. checkUpdate fetches the version record and reads it as JSON, where
 * code 0 means success. It then compares the record's version with the installed version name
 * using compareVersion. A newer version opens the update dialog unless the activity is finishing;
 * otherwise only a manual check gives feedback. Network errors and malformed replies end the check
 * silently.
 */
package com.cn.nordenor.utils.update;

import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.VersionModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import okhttp3.Call;

/**
 * Asks the server for the newest app version (appversion) and, when it is newer than the
 * installed one, shows UpdateDialogFragment, which downloads the apk to APK_PATH. A check the user
 * started (manual) also says when the app is up to date.
 */
public class UpdateChecker {

    /**
     * Resolved when the class first loads, inside the app's own external files folder.
     */
    public static final String APK_PATH = new File(MyApplication.getContext()
            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk").getPath();

    private final FragmentActivity activity;
    private final boolean manual;

    public UpdateChecker(FragmentActivity activity, boolean manual) {
        this.activity = activity;
        this.manual = manual;
    }

    public void checkUpdate() {
        OkHttpUtils.get().url(ApiEndpoints.appVersionUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A non-zero code or a null data field ends the check with no message, manual
                    // or not.
                    if (jsonObject.getInt("code") != 0 || jsonObject.isNull("data")) {
                        return;
                    }
                    VersionModel.DataBean bean = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), VersionModel.DataBean.class);
                    if (compareVersion(bean.getVersion(), AppUtils.getVersionName(activity)) > 0) {
                        // The reply may arrive after the user has left the screen; the dialog is
                        // skipped then.
                        if (!activity.isFinishing()) {
                            UpdateDialogFragment.show2(activity, bean);
                        }
                    } else if (manual) {
                        // Only a check the user started reports that nothing newer exists.
                        ToastUtil2.showToast("已是最新版本");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compares dotted version names part by part as numbers, a missing part counting as 0:
     * "1.10" is newer than "1.9", "1.2" equals "1.2.0". Returns &gt;0 when a is newer, 0 when equal.
     */
    public static int compareVersion(String a, String b) {
        // A null version has no parts, so every comparison part counts as 0. trim drops stray
        // spaces, and an empty string splits into one empty part, which number reads as 0.
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        // Walks to the end of the longer list. For example, "1.2.1" against "1.2": 1 equals 1, 2
        // equals 2, then 1 beats the missing 0, so the result is 1.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? number(pa[i]) : 0;
            long y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /** The leading digits of a part ("3-beta" gives 3); none gives 0. */
    private static long number(String part) {
        int end = 0;
        // Reading at most 18 digits keeps the value inside a long; any further digits are cut off,
        // not parsed.
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        // "beta" gives 0 and "07" gives 7.
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
