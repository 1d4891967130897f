// Stand-in for the ANet network SDK's Session (anet.channel): the channel to one host. This one holds
// no connection of its own; each request goes out over plain HTTP through HttpConnector (the served
// OkHttp pools the connections).
package anet.channel;

import anet.channel.request.Request;
import anet.channel.session.HttpConnector;

public class Session {
    private final String host;

    Session(String host) {
        this.host = host;
    }

    /** Sends the request on the calling thread and reports to cb. */
    public void request(Request request, RequestCb cb) {
        HttpConnector.connect(request, cb);
    }

    @Override
    public String toString() {
        return "Session[" + host + "]";
    }
}
