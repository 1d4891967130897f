/*
 * Holds the bookkeeping for one network call: the request config, its sequence number, the
 * callback, a cancelled flag, and the running Future and cancelable handle.
 */
package app.network.delegate;

import app.network.callback.RequestCallback;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

class RequestState {
    public RequestCallback callback;
    public final String seqNo;
    public volatile CancelableTask cancelable;
    public volatile AtomicBoolean cancelled;
    public volatile Future future;
    public final anetwork.channel.entity.RequestConfig request;

    public RequestState(anetwork.channel.entity.RequestConfig request, RequestCallback callback) {
        this.cancelled = new AtomicBoolean();
        this.cancelable = null;
        this.future = null;
        this.request = request;
        this.seqNo = request.seqNo;
        this.callback = callback;
    }

    public void cancelFuture() {
        // Reads the volatile field into a local so that a concurrent reset cannot slip in between
        // the null check and the cancel. Nulling it afterwards makes a repeat call do nothing.
        Future future = this.future;
        if (future != null) {
            future.cancel(true);
            this.future = null;
        }
    }

    public void cancelCall() {
        if (this.cancelable != null) {
            this.cancelable.cancel();
            this.cancelable = null;
        }
    }
}
