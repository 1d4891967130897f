// Stand-in for the ANet network SDK's StatisticData (anetwork.channel.statist): the summary of one request.
package anetwork.channel.statist;

import anet.channel.statist.RequestStatistic;

public class StatisticData {
    public String url;
    public int resultCode;
    /** From building the request to its end (ms). */
    public long totalTime;
    public boolean spdyRequestSend;

    public StatisticData(RequestStatistic statistic, int resultCode) {
        this.url = statistic.url;
        this.resultCode = resultCode;
        this.totalTime = System.currentTimeMillis() - statistic.reqStart;
        this.spdyRequestSend = statistic.spdyRequestSend;
    }
}
