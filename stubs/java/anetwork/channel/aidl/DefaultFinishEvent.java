// Stand-in for the ANet network SDK's DefaultFinishEvent (anetwork.channel.aidl): how a request ended.
package anetwork.channel.aidl;

import anetwork.channel.statist.StatisticData;

import network.listener.FinishEvent;

/**
 * Unlike the SDK's DefaultFinishEvent, this one is not Parcelable, so it cannot be written to a
 * Parcel.
 */
public class DefaultFinishEvent implements FinishEvent {
    private final int httpCode;
    private final String desc;
    private final StatisticData statisticData;
    private Object context;

    public DefaultFinishEvent(int httpCode, String desc, StatisticData statisticData) {
        this.httpCode = httpCode;
        this.desc = desc;
        this.statisticData = statisticData;
    }

    @Override
    public int getHttpCode() {
        return httpCode;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public StatisticData getStatisticData() {
        return statisticData;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    @Override
    public String toString() {
        return "DefaultFinishEvent[code=" + httpCode + ", desc=" + desc + ", context=" + context + "]";
    }
}
