/*
 * Adapts asynchronous network callbacks into a response whose getters block until the data is
 * there. The callbacks onResponseCodeReceived, onInputStream and onFinished store values and count
 * down two one-shot latches. Status, message and header getters wait on the response latch, and
 * getInputStream waits on the stream latch. onFinished releases both latches and appends an end
 * marker to a stream already received. A wait longer than the request's wait timeout plus one
 * second cancels the remote call, if setRemoteCall supplied one, and throws RemoteException.
 */
package anetwork.channel.aidl.callback;

import android.os.Build;
import android.os.RemoteException;

import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.RemoteCall;
import anetwork.channel.aidl.RemoteInputStream;
import anetwork.channel.aidl.RemoteResponse;
import anetwork.channel.entity.RequestConfig;
import anetwork.channel.statist.StatisticData;

import network.listener.FinishEvent;
import network.listener.FinishListener;
import network.listener.InputStreamListener;
import network.listener.ResponseCodeListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 *
 * bridge betweek asynchronize callback and synchronize response
 */
public class BlockingResponse extends RemoteResponse.RemoteResponseStub implements FinishListener, InputStreamListener, ResponseCodeListener {

    private RequestConfig request;

    private ChunkedInputStream inputStream;

    private StatisticData statistics;

    private int statusCode;

    private String errorMessage;

    private Map<String, List<String>> headers;

    private RemoteCall remoteCall;

    /**
     * Released by whichever of onResponseCodeReceived or onFinished runs first; a second countDown
     * on a zero count has no effect.
     */
    private CountDownLatch responseLatch = new CountDownLatch(1);

    /**
     * Released by onInputStream or by onFinished, so a finished request with no stream unblocks
     * getInputStream, which then returns null.
     */
    private CountDownLatch streamLatch = new CountDownLatch(1);

    public BlockingResponse(RequestConfig request) {
        this.request = request;
    }

    private void awaitLatch(CountDownLatch latch) throws RemoteException {
        try {

            // The extra second lets the network layer time out first; for example, a wait timeout
            // of 5000 ms gives a 6000 ms wait here.
            if (!latch.await(request.getWaitTimeout() + 1000, TimeUnit.MILLISECONDS)) {
                if (null != remoteCall) {
                    remoteCall.cancel(true);
                }
                throw newRemoteException("wait time out");
            }

        } catch (InterruptedException ex) {
            throw newRemoteException("thread interrupt");
        }
    }

    private RemoteException newRemoteException(String msg) {
        // The RemoteException(String) constructor exists only from API level 15, so older devices
        // get an exception without the message.
        if (Build.VERSION.SDK_INT >= 15) {
            return new RemoteException(msg);
        } else {
            return new RemoteException();
        }
    }

    @Override
    public boolean onResponseCodeReceived(int code, Map<String, List<String>> headers, Object userData) {
        this.statusCode = code;
        this.errorMessage = ErrorConstant.getErrMsg(code);
        this.headers = headers;
        responseLatch.countDown();
        return false;
    }

    @Override
    public String getErrorMessage() throws RemoteException {
        awaitLatch(responseLatch);
        return this.errorMessage;
    }

    /**
     * Does not wait on any latch; this is null until onFinished has stored the statistics.
     */
    @Override
    public StatisticData getStatistics() {
        return statistics;
    }

    @Override
    public void onInputStream(RemoteInputStream stream, Object userData) {
        // The stream must be a ChunkedInputStream, because onFinished later appends its end
        // marker.
        this.inputStream = (ChunkedInputStream) stream;
        streamLatch.countDown();
    }

    @Override
    public Map<String, List<String>> getHeaders() throws RemoteException {
        awaitLatch(responseLatch);
        return this.headers;
    }

    @Override
    public RemoteInputStream getInputStream() throws RemoteException {
        awaitLatch(streamLatch);
        return this.inputStream;
    }

    @Override
    public void onFinished(FinishEvent event, Object userData) {
        this.statusCode = event.getHttpCode();
        // Overwrites the code and message stored by onResponseCodeReceived, preferring the event's
        // own description over the message looked up from the code.
        this.errorMessage = event.getDesc() != null ? event.getDesc() : ErrorConstant.getErrMsg(statusCode);
        this.statistics = event.getStatisticData();
        // Lets reads blocked on the stream reach the end marker and return -1 instead of waiting
        // until the read timeout.
        if (null != inputStream) {
            inputStream.addEndMarker();
        }
        streamLatch.countDown();
        responseLatch.countDown();
    }

    public void setRemoteCall(RemoteCall call) {
        this.remoteCall = call;
    }

    @Override
    public void cancel() throws RemoteException {
        if (null != remoteCall) {
            remoteCall.cancel(true);
        }
    }

    @Override
    public int getStatusCode() throws RemoteException {
        awaitLatch(responseLatch);
        return this.statusCode;
    }


}
