// Stand-in for the ANet network SDK's FinishEvent (network.listener): how a request ended.
package network.listener;

import anetwork.channel.statist.StatisticData;

public interface FinishEvent {
    /** The HTTP status, or a negative error code. */
    int getHttpCode();

    String getDesc();

    StatisticData getStatisticData();
}
