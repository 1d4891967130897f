// Stand-in for the ANet network SDK's RequestStatistic (anet.channel.statist): timings and flags of one request.
package anet.channel.statist;

public class RequestStatistic {
    public String url;
    /** When the request was built (ms). */
    public long reqStart;
    /** 2 when the request went out without a session. */
    public int degraded;
    public long sendBeforeTime;
    public long connWaitTime;
    public boolean spdyRequestSend;

    public RequestStatistic(String url) {
        this.url = url;
        this.reqStart = System.currentTimeMillis();
    }
}
