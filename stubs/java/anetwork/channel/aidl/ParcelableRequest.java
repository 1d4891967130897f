// Stand-in for the ANet network SDK's ParcelableRequest (anetwork.channel.aidl): what to send through
// RemoteNetwork and how long to wait for it.
package anetwork.channel.aidl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ParcelableRequest {
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** Names the request in the log. */
    public String seqNo = "anet" + SEQ.incrementAndGet();
    public String url;
    public String method = "GET";
    public Map<String, String> headers = new HashMap<>();
    public byte[] body;
    public int connectTimeout = 10000;
    public int readTimeout = 10000;
    /** Send the cookies CookieHelper holds for the url, and keep the ones the answer sets. */
    public boolean cookieEnabled = true;
}
