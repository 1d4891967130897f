// Stand-in for the ANet network SDK's request callback (anet.channel): what a session or
// HttpConnector reports while one request runs - code and headers, the body in chunks, then the end.
package anet.channel;

import anet.channel.bytes.ByteArray;
import anet.channel.statist.RequestStatistic;

import java.util.List;
import java.util.Map;

public interface RequestCb {
    void onResponseCode(int code, Map<String, List<String>> headers);

    /** One chunk of the body; the receiver recycles it when done. */
    void onDataReceive(ByteArray data);

    /** code is the HTTP status, or a negative ErrorConstant code when the exchange failed. */
    void onFinish(int code, String desc, RequestStatistic statistic);
}
