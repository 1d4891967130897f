// Stand-in for the ANet network SDK's Request (anet.channel.request): url, method, headers, body and
// timeouts of one HTTP request, and the statistic that goes with it (shared by its rebuilt copies).
package anet.channel.request;

import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;

import java.util.HashMap;
import java.util.Map;

public class Request {
    public final RequestStatistic statistic;
    private final String url;
    private final HttpUrl httpUrl;
    private final String method;
    private final Map<String, String> headers;
    private final byte[] body;
    private final int connectTimeout;
    private final int readTimeout;

    private Request(Builder b) {
        statistic = b.statistic;
        url = b.url;
        httpUrl = HttpUrl.parse(b.url);
        method = b.method;
        headers = b.headers;
        body = b.body;
        connectTimeout = b.connectTimeout;
        readTimeout = b.readTimeout;
    }

    public HttpUrl getHttpUrl() {
        return httpUrl;
    }

    public String getUrlString() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public Builder newBuilder() {
        Builder b = new Builder().setUrl(url).setMethod(method).setHeaders(headers).setBody(body)
                .setConnectTimeout(connectTimeout).setReadTimeout(readTimeout);
        b.statistic = statistic;
        return b;
    }

    public static class Builder {
        String url;
        String method = "GET";
        final Map<String, String> headers = new HashMap<>();
        byte[] body;
        int connectTimeout = 10000;
        int readTimeout = 10000;
        RequestStatistic statistic;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        /** Sets the header, replacing one of the same name. */
        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder setBody(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder setConnectTimeout(int ms) {
            this.connectTimeout = ms;
            return this;
        }

        public Builder setReadTimeout(int ms) {
            this.readTimeout = ms;
            return this;
        }

        public Request build() {
            if (statistic == null) {
                statistic = new RequestStatistic(url);
            }
            return new Request(this);
        }
    }
}
