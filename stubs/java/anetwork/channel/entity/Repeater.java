// Stand-in for the ANet network SDK's Repeater (anetwork.channel.entity): passes what one request
// reports on to the caller's RemoteListener - code and headers, the body as a ChunkedInputStream or
// as progress events (whichever the listener asks for), then the end. Nothing passes after the end.
package anetwork.channel.entity;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;
import anetwork.channel.aidl.RemoteListener;
import anetwork.channel.aidl.callback.ChunkedInputStream;

import app.network.callback.RequestCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Repeater implements RequestCallback {
    private final RemoteListener listener;
    private final RequestConfig config;
    private ChunkedInputStream stream;
    private int contentLength;
    private int index;
    private boolean finished;

    public Repeater(RemoteListener listener, RequestConfig config) {
        this.listener = listener;
        this.config = config;
    }

    @Override
    public synchronized void onResponseCode(int code, Map<String, List<String>> headers) {
        if (finished) {
            return;
        }
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if ("Content-Length".equalsIgnoreCase(header.getKey())) {
                contentLength = Integer.parseInt(header.getValue().get(0));
            }
        }
        try {
            listener.onResponseCode(code, new ParcelableHeader(code, headers));
        } catch (RemoteException e) {
            ALog.e("anet.Repeater", "onResponseCode failed", config.seqNo, e);
        }
    }

    @Override
    public synchronized void onDataReceive(ByteArray data) {
        if (finished) {
            data.recycle();
            return;
        }
        try {
            byte flags = listener.getFlags();
            if ((flags & 8) != 0) {
                if (stream == null) {
                    stream = new ChunkedInputStream();
                    stream.configure(config, contentLength);
                    listener.onInputStreamReceived(stream);
                }
                stream.addChunk(data);
                return;
            }
            if ((flags & 2) != 0) {
                byte[] bytes = Arrays.copyOf(data.getBuffer(), data.getDataLength());
                listener.onProgress(new DefaultProgressEvent(index++, bytes.length, contentLength, bytes));
            }
            data.recycle();
        } catch (RemoteException e) {
            ALog.e("anet.Repeater", "onDataReceive failed", config.seqNo, e);
        }
    }

    @Override
    public synchronized void onFinish(DefaultFinishEvent event) {
        if (finished) {
            return;
        }
        finished = true;
        try {
            listener.onFinishedEvent(event);
        } catch (RemoteException e) {
            ALog.e("anet.Repeater", "onFinish failed", config.seqNo, e);
        }
        if (stream != null) {
            // A reader that is no BlockingResponse learns the end here.
            stream.addEndMarker();
        }
    }
}
