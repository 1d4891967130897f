// Stand-in for the ANet network SDK's CookieHelper (app.network.cookie): keeps cookies in the WebView
// CookieManager, so requests and web pages share them.
package app.network.cookie;

import android.webkit.CookieManager;

import java.util.List;
import java.util.Map;

public class CookieHelper {
    public static String getCookies(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    /** Keeps every Set-Cookie of an answer to url. */
    public static void setCookie(String url, Map<String, List<String>> headers) {
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) {
                    CookieManager.getInstance().setCookie(url, cookie);
                }
            }
        }
    }
}
