// Stand-in for the ANet network SDK's HttpUrl (anet.channel.util): a parsed http(s) URL, read with the
// served OkHttp's parser.
package anet.channel.util;

public class HttpUrl {
    private final okhttp3.HttpUrl url;

    private HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    /** null when url is not an http or https URL. */
    public static HttpUrl parse(String url) {
        okhttp3.HttpUrl parsed = url == null ? null : okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }

    public String scheme() {
        return url.scheme();
    }

    public String host() {
        return url.host();
    }

    public int port() {
        return url.port();
    }

    public String urlString() {
        return url.toString();
    }

    @Override
    public String toString() {
        return urlString();
    }
}
