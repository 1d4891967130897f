/*
 * Static URL helpers. They check app-scheme and http addresses and turn bare image paths into full
 * addresses under a fixed image host. getInstance lazily creates one shared ChadianApiService.
 */
package com.cn.nordenor.image;

import android.text.TextUtils;

public class UrlUtils {

    private static ChadianApiService instance;

    private UrlUtils() {
    }

    public static boolean isAppScheme(String url) {
        return url.startsWith("YG://") || url.startsWith("yg://");
    }

    /**
     * Double-checked under the class lock, so one HttpApiClient is created and later calls return
     * it.
     */
    public static ChadianApiService getInstance() {
        if (instance == null) {
            synchronized (UrlUtils.class) {
                if (instance == null) {
                    instance = new HttpApiClient();
                }
            }
        }
        return instance;
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Because "https" also starts with "http", the first test adds nothing; any http or https
        // prefix passes.
        return url.startsWith("https") || url.startsWith("http");
    }

    /**
     * For an http URL ending in a.jpg with ossThumb100, the resize query is appended. A URL
     * already containing the resize marker is returned unchanged. A bare path only gets the host
     * prefix, without params.
     */
    public static String buildImageUrl(String url, String params) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (isHttpUrl(url)) {
            if (url.contains(AppConstants.ossResizeParam)) {//包含，直接返回，否则在后面拼接缩放参数
                return url;
            }
            return url + params;
        }
        return "https://img-cdn.example/" + url;
    }

    public static String toOssUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("https") || url.startsWith("http")) {
            return url;
        }
        return "https://img-cdn.example/" + url;
    }

    public static String toHttpsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("https://") || url.startsWith("http://")) {
            return url;
        }
        return "https://" + url;
    }

}
