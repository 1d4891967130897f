// Stand-in for the ANet network SDK's RequestConfig (anetwork.channel.entity): one ParcelableRequest
// made ready to send - the request to send, its timeouts and whether the caller waits for it.
package anetwork.channel.entity;

import anet.channel.request.Request;

import anetwork.channel.aidl.ParcelableRequest;

public class RequestConfig {
    public final String seqNo;
    public final int mode;
    public final int connectTimeout;
    public final int readTimeout;
    private final boolean syncRequest;
    private final boolean cookieEnabled;
    private final String url;
    private final Request awcnRequest;

    public RequestConfig(ParcelableRequest request, int mode, boolean syncRequest) {
        this.seqNo = request.seqNo;
        this.mode = mode;
        this.syncRequest = syncRequest;
        this.connectTimeout = request.connectTimeout;
        this.readTimeout = request.readTimeout;
        this.cookieEnabled = request.cookieEnabled;
        this.url = request.url;
        this.awcnRequest = new Request.Builder().setUrl(request.url).setMethod(request.method)
                .setHeaders(request.headers).setBody(request.body)
                .setConnectTimeout(connectTimeout).setReadTimeout(readTimeout).build();
    }

    public Request getAwcnRequest() {
        return awcnRequest;
    }

    public String getUrlString() {
        return url;
    }

    public boolean isRequestCookieEnabled() {
        return cookieEnabled;
    }

    /** True when the caller blocks until the answer comes (syncSend, getConnection). */
    public boolean isSyncRequest() {
        return syncRequest;
    }

    /** How long a blocked caller waits: connecting plus reading. */
    public int getWaitTimeout() {
        return connectTimeout + readTimeout;
    }
}
