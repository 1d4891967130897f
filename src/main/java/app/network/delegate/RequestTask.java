/*
 * Sends one request over HttpConnector as a cancellable runnable, and may first merge stored
 * cookies into its Cookie header. cancel sets a volatile flag that run checks only on entry, and
 * it forwards to the cancelable if that has already been assigned.
 */
package app.network.delegate;

import android.text.TextUtils;

import anet.channel.request.Cancelable;
import anet.channel.request.Request;
import anet.channel.session.HttpConnector;
import anet.channel.util.StringUtils;

import app.network.cookie.CookieHelper;

public class RequestTask implements CancelableTask {
    /**
     * Volatile so that a cancel from another thread is seen by run.
     */
    private volatile boolean cancelled = false;
    /**
     * Null until assigned; cancel forwards only if it is non-null at that moment.
     */
    volatile Cancelable cancelable = null;
    Request request;
    RequestState entity;

    int attemptCount=0;
    int maxAttempts = 0;

    public RequestTask(RequestState entity) {
        this.entity = entity;
        this.request = entity.request.getAwcnRequest();
    }

    @Override
    public void cancel() {
        cancelled = true;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        if (entity.request.isRequestCookieEnabled()) {
            String cookie = CookieHelper.getCookies(entity.request.getUrlString());
            if (!TextUtils.isEmpty(cookie)) {
                Request.Builder builder = request.newBuilder();

                String oringinalCookie = request.getHeaders().get("Cookie");
                // An existing "a=1" and a stored "b=2" give "a=1; b=2".
                cookie = TextUtils.isEmpty(oringinalCookie) ? cookie : StringUtils.concatString(oringinalCookie, "; ", cookie);
                builder.addHeader("Cookie", cookie);
                this.request = builder.build();
            }
        }
        request.statistic.degraded = 2;
        // Example: with reqStart at 1000 and now at 1250, this records 250 ms.
        request.statistic.sendBeforeTime = System.currentTimeMillis() - request.statistic.reqStart;
        HttpConnector.connect(request, new RequestCallback(this));
    }
}
