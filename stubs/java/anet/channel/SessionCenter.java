// Stand-in for the ANet network SDK's SessionCenter (anet.channel): hands out one Session per
// scheme, host and port. Sessions are made on the spot, so nothing waits and every type level gets
// the same plain one; only a URL that could not be parsed gets none.
package anet.channel;

import anet.channel.util.HttpUrl;

import java.util.HashMap;
import java.util.Map;

public class SessionCenter {
    private static final SessionCenter INSTANCE = new SessionCenter();
    private final Map<String, Session> sessions = new HashMap<>();

    public static SessionCenter getInstance() {
        return INSTANCE;
    }

    public synchronized Session get(HttpUrl url, int typeLevel, long timeoutMs) {
        if (url == null) {
            return null;
        }
        String key = url.scheme() + "://" + url.host() + ":" + url.port();
        Session session = sessions.get(key);
        if (session == null) {
            session = new Session(key);
            sessions.put(key, session);
        }
        return session;
    }

    public void asyncGet(HttpUrl url, int typeLevel, long timeoutMs, SessionGetCallback callback) {
        Session session = get(url, typeLevel, timeoutMs);
        if (session != null) {
            callback.onSessionGetSuccess(session);
        } else {
            callback.onSessionGetFail();
        }
    }
}
