/*
 * Receives the asynchronous result of a session lookup for a NetworkTask and records the
 * connection wait time in the request statistics. It then hands a session and the stored request
 * to the owner's onSessionReady. On success the session found goes straight through. On failure
 * the owner's resolveSession is given null, with the stored URL and fallback flag, and its result
 * is forwarded instead.
 */
package app.network.delegate;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.SessionGetCallback;
import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

class SessionCallback implements SessionGetCallback {
    final RequestStatistic statistic;
    final long startTime;
    final Request request;
    final SessionCenter sessionCenter;
    final HttpUrl url;
    final boolean allowFallback;
    final NetworkTask owner;

    SessionCallback(NetworkTask owner, RequestStatistic statistic, long startTime, Request request, SessionCenter sessionCenter, HttpUrl url, boolean allowFallback) {
        this.owner = owner;
        this.statistic = statistic;
        this.startTime = startTime;
        this.request = request;
        this.sessionCenter = sessionCenter;
        this.url = url;
        this.allowFallback = allowFallback;
    }

    @Override
    public void onSessionGetSuccess(Session session) {
        ALog.i("anet.NetworkTask", "onSessionGetSuccess", this.owner.config.seqNo, "Session", session);
        // The wait is measured from the startTime given by the creator: started at 1000 ms and
        // called back at 1250 ms gives 250.
        this.statistic.connWaitTime = System.currentTimeMillis() - this.startTime;
        this.statistic.spdyRequestSend = true;
        this.owner.onSessionReady(session, this.request);
    }

    @Override
    public void onSessionGetFail() {
        ALog.e("anet.NetworkTask", "onSessionGetFail", this.owner.config.seqNo, "url", this.statistic.url);
        this.statistic.connWaitTime = System.currentTimeMillis() - this.startTime;
        NetworkTask networkTask = this.owner;
        networkTask.onSessionReady(networkTask.resolveSession(null, this.sessionCenter, this.url, this.allowFallback), this.request);
    }
}
