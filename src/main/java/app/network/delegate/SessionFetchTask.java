/*
 * Runs a blocking SPDY session lookup, then records the wait time and whether a session was found.
 * It passes the session through the owner's resolveSession with the fallback URL, and forwards the
 * result and the owner's request to onSessionReady.
 */
package app.network.delegate;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.entity.ConnType;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;

class SessionFetchTask implements Runnable {
    final HttpUrl url;
    final RequestStatistic statistic;
    final HttpUrl fallbackUrl;
    final boolean allowFallback;
    final SessionCenter sessionCenter;
    final NetworkTask owner;

    SessionFetchTask(NetworkTask owner, SessionCenter sessionCenter, HttpUrl url, RequestStatistic statistic, HttpUrl fallbackUrl, boolean allowFallback) {
        this.owner = owner;
        this.sessionCenter = sessionCenter;
        this.url = url;
        this.statistic = statistic;
        this.fallbackUrl = fallbackUrl;
        this.allowFallback = allowFallback;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        // Blocks for up to 3 seconds while waiting for a session
        Session session = this.sessionCenter.get(this.url, ConnType.SPDY, 3000L);
        this.statistic.connWaitTime = System.currentTimeMillis() - start;
        NetworkTask networkTask = this.owner;
        // This is true only when the lookup returned a non-null session. A null result is still
        // passed on to resolveSession rather than ending the task.
        this.statistic.spdyRequestSend = session != null;
        networkTask.onSessionReady(networkTask.resolveSession(session, this.sessionCenter, this.fallbackUrl, this.allowFallback), this.owner.config.request.getAwcnRequest());
    }
}
