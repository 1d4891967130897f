/*
 * Wraps a NetworkListener as a remote listener stub. The constructor records which callback
 * interfaces the listener implements as bits in flags, and each incoming remote callback is
 * forwarded only when its bit is set. Forwarding calls dispatch on the calling thread when there
 * is no handler; otherwise it posts a DispatchTask, so the listener gets its callbacks in handler
 * order. dispatch casts the payload according to the type code, calls the listener with the user
 * context, and logs any exception instead of passing it to the remote caller.
 */
package anetwork.channel.aidl.callback;

import android.os.Handler;
import android.os.RemoteException;

import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.RemoteInputStream;
import anetwork.channel.aidl.RemoteListener;
import anetwork.channel.aidl.ParcelableHeader;

import network.listener.FinishListener;
import network.listener.InputStreamListener;
import network.listener.NetworkListener;
import network.listener.ProgressListener;
import network.listener.ResponseCodeListener;

/**
 *
 * NetworkListener Wrapper,Package all asynchronize callback in to a message
 */
public class ListenerWrapper extends RemoteListener.RemoteListenerStub {

    /**
     * Bit values are 1 finish, 2 progress, 4 response code and 8 input stream, and they double as
     * the dispatch codes; a listener implementing FinishListener and InputStreamListener gets 1 |
     * 8 = 9.
     */
    private byte flags = 0;

    private NetworkListener listener;

    private Handler handler;

    private Object userContext;

    public ListenerWrapper(NetworkListener listener, Handler handler, Object userContext) {
        this.listener = listener;
        if (listener != null) {
            if (FinishListener.class.isAssignableFrom(listener.getClass())) {
                flags |= 1;
            }
            if (ProgressListener.class.isAssignableFrom(listener.getClass())) {
                flags |= 1 << 1;
            }
            if (ResponseCodeListener.class.isAssignableFrom(listener.getClass())) {
                flags |= 1 << 2;
            }
            if (InputStreamListener.class.isAssignableFrom(listener.getClass())) {
                flags |= 1 << 3;
            }
        }
        this.handler = handler;
        this.userContext = userContext;
    }

    private void dispatchOrPost(byte what, Object data) {
        // Without a handler, the listener runs synchronously on the thread that delivered the
        // remote call.
        if (null == handler) {
            dispatch(what, data);
        } else {
            handler.post(new DispatchTask(this, what, data));
        }
    }

    /**
     * Codes other than the four bits are ignored. After the release in onFinishedEvent, listener
     * is null, and any later callback ends in the catch block.
     */
    final void dispatch(byte what, Object data) {
        try {
            if (what == 1 << 2) {//onResponseCode
                ParcelableHeader header = (ParcelableHeader) data;
                ((ResponseCodeListener) listener).onResponseCodeReceived(header.getResponseCode(), header.getHeader(), userContext);
                if (ALog.isPrintLog(1)) {
                    ALog.d("anet.ParcelableNetworkListenerWrapper", "[onResponseCode]" + header, null);
                }
            } else if (what == 1 << 1) {//onDataReceived
                DefaultProgressEvent event = (DefaultProgressEvent) data;
                // Only the context is guarded against null; the listener is still called with a
                // null event.
                if (event != null) {
                    event.setContext(userContext);
                }
                ((ProgressListener) listener).onDataReceived(event, userContext);
                if (ALog.isPrintLog(1)) {
                    ALog.d("anet.ParcelableNetworkListenerWrapper", "[onDataReceived]" + event, null);
                }
            } else if (what == 1) {//onFinished
                DefaultFinishEvent event = (DefaultFinishEvent) data;
                if (event != null) {
                    event.setContext(userContext);
                }
                ((FinishListener) listener).onFinished(event, userContext);
                if (ALog.isPrintLog(1)) {
                    ALog.d("anet.ParcelableNetworkListenerWrapper", "[onFinished]" + event, null);
                }
            } else if (what == 1 << 3) {//onInputStreamReceived
                RemoteInputStream event = (RemoteInputStream) data;
                ((InputStreamListener) listener).onInputStream(event, userContext);
                if (ALog.isPrintLog(1)) {
                    ALog.d("anet.ParcelableNetworkListenerWrapper", "[onInputStreamReceived]", null);
                }
            }
        } catch (Exception e) {
            ALog.e("anet.ParcelableNetworkListenerWrapper", "dispatchCallback error", null);
        }
    }


    @Override
    public void onProgress(DefaultProgressEvent event) throws RemoteException {
        if ((flags & (1 << 1)) != 0) {
            dispatchOrPost((byte) (1 << 1), event);
        }
    }

    @Override
    public void onInputStreamReceived(RemoteInputStream stream) throws RemoteException {
        if ((flags & (1 << 3)) != 0) {
            dispatchOrPost((byte) (1 << 3), stream);
        }
    }

    @Override
    public void onFinishedEvent(DefaultFinishEvent event) throws RemoteException {
        if ((flags & 1) != 0) {
            dispatchOrPost((byte) 1, event);
        }

        // Listener, context and handler are released once the request finishes, after the callbacks
        // already posted to the handler have run; flags keep their values.
        Runnable release = new Runnable() {
            @Override
            public void run() {
                listener = null;
                userContext = null;
                handler = null;
            }
        };
        if (null == handler) {
            release.run();
        } else {
            handler.post(release);
        }
    }

    @Override
    public byte getFlags() throws RemoteException {
        // Returns the mask computed in the constructor; it is not cleared by the release after
        // finishing.
        return flags;
    }

    @Override
    public boolean onResponseCode(int code, ParcelableHeader header) throws RemoteException {
        if ((flags & (1 << 2)) != 0) {
            dispatchOrPost((byte) (1 << 2), header);
        }

        // Returns false whether or not the callback was forwarded.
        return false;
    }

}
