// Stand-in for the ANet network SDK's request callback (app.network.callback): what one request
// reports to the one who started it.
package app.network.callback;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

public interface RequestCallback {
    void onResponseCode(int code, Map<String, List<String>> headers);

    /** One chunk of the body; the receiver recycles it when done. */
    void onDataReceive(ByteArray data);

    void onFinish(DefaultFinishEvent event);
}
