// Stand-in for the ANet network SDK's ParcelableFutureResponse (anetwork.channel.aidl.adapter): the
// caller's handle of a started request; cancelling it cancels the request.
package anetwork.channel.aidl.adapter;

import anet.channel.request.Cancelable;

import anetwork.channel.aidl.RemoteCall;

public class ParcelableFutureResponse implements RemoteCall {
    private final Cancelable request;

    public ParcelableFutureResponse(Cancelable request) {
        this.request = request;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        request.cancel();
        return true;
    }
}
