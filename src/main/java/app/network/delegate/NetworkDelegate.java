/*
 * Serves remote network calls by turning each parcelled request into a RequestConfig built with
 * the public mode field, then starting a RequestSession with a listener. asyncSend hands the
 * caller's listener to that session and returns a future-backed RemoteCall. getConnection instead
 * builds a BlockingResponse and feeds it through a ListenerWrapper. syncSend goes through
 * getConnection and drains the blocking response into one NetworkResponse. The constructor
 * initialises the SDK settings with the context before any call is served.
 */
package app.network.delegate;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import anet.channel.bytes.ByteArray;
import anet.channel.bytes.ByteArrayPool;
import anet.channel.util.ALog;
import anet.channel.util.StringUtils;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableRequest;
import anetwork.channel.http.NetworkSdkSetting;

import java.io.ByteArrayOutputStream;

public abstract class NetworkDelegate extends anetwork.channel.aidl.RemoteNetwork.Stub {
    /**
     * Read on every call, so a change affects only requests built afterwards.
     */
    public int mode = 1;

    public NetworkDelegate(Context context) {
        NetworkSdkSetting.init(context);
    }

    @Override
    public anetwork.channel.aidl.RemoteCall asyncSend(ParcelableRequest request, anetwork.channel.aidl.RemoteListener callback) throws RemoteException {
        try {
            // The false flag here and the true flag in getConnection are the only difference
            // between the two RequestConfig constructions.
            anetwork.channel.entity.RequestConfig config = new anetwork.channel.entity.RequestConfig(request, mode, false);
            return openAsyncSession(config, callback);
        } catch (Exception e) {
            // The failure is logged with the request's sequence number first, because only the
            // message, which may be null, crosses the binder in the RemoteException.
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", request.seqNo, e, new Object[0]);
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public NetworkResponse syncSend(ParcelableRequest request) throws RemoteException {
        // Blocking: it waits on the streamed response that getConnection sets up.
        return buildResponse(request);
    }

    @Override
    public anetwork.channel.aidl.RemoteResponse getConnection(ParcelableRequest request) throws RemoteException {
        try {
            anetwork.channel.entity.RequestConfig config = new anetwork.channel.entity.RequestConfig(request, mode, true);
            anetwork.channel.aidl.callback.BlockingResponse ret = new anetwork.channel.aidl.callback.BlockingResponse(config);
            // The BlockingResponse receives events through the wrapper and keeps the started
            // session's RemoteCall, so it is wired up before it is returned.
            ret.setRemoteCall(openAsyncSession(config, new anetwork.channel.aidl.callback.ListenerWrapper(ret, null, null)));
            return ret;
        } catch (Exception e) {
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", request.seqNo, e, new Object[0]);
            throw new RemoteException(e.getMessage());
        }
    }

    private anetwork.channel.aidl.RemoteCall openAsyncSession(final anetwork.channel.entity.RequestConfig config, anetwork.channel.aidl.RemoteListener callback) throws RemoteException {
        // The session starts at once, and the listener is wrapped together with the same config.
        RequestSession session = new RequestSession(config, new anetwork.channel.entity.Repeater(callback, config));
        return new anetwork.channel.aidl.adapter.ParcelableFutureResponse(session.start());
    }

    private NetworkResponse buildResponse(ParcelableRequest request) {
        NetworkResponse response = new NetworkResponse();
        try {
            // The cast depends on getConnection always returning this concrete type.
            anetwork.channel.aidl.callback.BlockingResponse ret = (anetwork.channel.aidl.callback.BlockingResponse) getConnection(request);
            anetwork.channel.aidl.RemoteInputStream inputStream = ret.getInputStream();
            if (inputStream != null) {

                // Initial capacity is the reported length when positive, otherwise 1024; a length
                // of 0 gives 1024, and the stream still grows as needed.
                ByteArrayOutputStream bos = new ByteArrayOutputStream(inputStream.length() > 0 ? inputStream.length() : 1024);
                ByteArray bArray = ByteArrayPool.Holder.INSTANCE.retrieve(2048);
                int len;
                // Copies in chunks of up to the pooled 2048-byte buffer until read returns -1.
                while ((len = inputStream.read(bArray.getBuffer())) != -1) {
                    bos.write(bArray.getBuffer(), 0, len);
                }
                response.setBytedata(bos.toByteArray());
            }

            int statusCode = ret.getStatusCode();
            // A negative status means failure: any body read above is dropped and headers are not
            // set, but the status is still recorded.
            if (statusCode < 0) {
                response.setBytedata(null);

            } else {
                response.setConnHeadFields(ret.getHeaders());
            }
            response.setStatusCode(statusCode);
            response.setStatisticData(ret.getStatistics());
        } catch (RemoteException e) {
            // -103 marks a remote failure, and a non-empty message is appended to the existing
            // description after a "|" separator.
            response.setStatusCode(-103);
            String errMsg = e.getMessage();
            if (!TextUtils.isEmpty(errMsg)) {
                response.setDesc(StringUtils.concatString(response.getDesc(), "|", errMsg));
            }
        } catch (Exception e) {
            // Any other exception gives -201, and the fields set before the failure remain.
            response.setStatusCode(-201);
        }
        return response;
    }
}
