// Stand-in for the ANet network SDK's SessionGetCallback (anet.channel): the answer of SessionCenter.asyncGet.
package anet.channel;

public interface SessionGetCallback {
    void onSessionGetSuccess(Session session);

    void onSessionGetFail();
}
