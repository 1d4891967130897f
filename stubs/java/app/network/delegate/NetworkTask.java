// Stand-in for part of the ANet network SDK (app.network.delegate): gets a session for the request
// (blocking with SessionFetchTask when the caller waits, else through SessionCallback), then sends the
// request over it; with no session, RequestTask sends it straight over HTTP.
package app.network.delegate;

import android.text.TextUtils;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.entity.ConnType;
import anet.channel.request.Request;
import anet.channel.util.HttpUrl;
import anet.channel.util.StringUtils;

import app.network.cookie.CookieHelper;

class NetworkTask implements CancelableTask {
    final RequestState config;
    private volatile boolean cancelled;

    NetworkTask(RequestState config) {
        this.config = config;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        Request request = config.request.getAwcnRequest();
        HttpUrl url = request.getHttpUrl();
        SessionCenter sessionCenter = SessionCenter.getInstance();
        if (config.request.isSyncRequest()) {
            new SessionFetchTask(this, sessionCenter, url, request.statistic, url, true).run();
        } else {
            sessionCenter.asyncGet(url, ConnType.SPDY, 3000L, new SessionCallback(this, request.statistic,
                    System.currentTimeMillis(), request, sessionCenter, url, true));
        }
    }

    /** The session to use: the one found, else (when allowed) a plain HTTP one for fallbackUrl. */
    Session resolveSession(Session session, SessionCenter sessionCenter, HttpUrl fallbackUrl, boolean allowFallback) {
        if (session == null && allowFallback) {
            session = sessionCenter.get(fallbackUrl, ConnType.HTTP, 0L);
        }
        return session;
    }

    void onSessionReady(Session session, Request request) {
        if (cancelled) {
            return;
        }
        RequestTask task = new RequestTask(config);
        config.cancelable = task;
        if (session == null) {
            task.run();
            return;
        }
        if (config.request.isRequestCookieEnabled()) {
            String cookie = CookieHelper.getCookies(config.request.getUrlString());
            if (!TextUtils.isEmpty(cookie)) {
                String originalCookie = request.getHeaders().get("Cookie");
                cookie = TextUtils.isEmpty(originalCookie) ? cookie : StringUtils.concatString(originalCookie, "; ", cookie);
                request = request.newBuilder().addHeader("Cookie", cookie).build();
            }
        }
        request.statistic.sendBeforeTime = System.currentTimeMillis() - request.statistic.reqStart;
        session.request(request, new RequestCallback(task));
    }
}
