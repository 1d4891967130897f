package app.network.delegate;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import anet.channel.bytes.ByteArray;
import anet.channel.bytes.a;
import anet.channel.util.ALog;
import anet.channel.util.StringUtils;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableRequest;
import anetwork.channel.http.NetworkSdkSetting;

import java.io.ByteArrayOutputStream;

public abstract class NetworkDelegate extends anetwork.channel.aidl.OooOOO0.OooO00o_2 {
    /**
     * Passed into every request config this delegate builds.
     */
    public int mode = 1;

    public NetworkDelegate(Context context) {
        // Initialises the SDK once per delegate, before any request can be sent.
        NetworkSdkSetting.init(context);
    }

    @Override
    public anetwork.channel.aidl.OooO OooOOoo(ParcelableRequest request, anetwork.channel.aidl.OooOO0O callback) throws RemoteException {
        try {
            // Same config as the synchronous path, except the third argument is false.
            anetwork.channel.entity.OooOOO0 config = new anetwork.channel.entity.OooOOO0(request, mode, false);
            return openAsyncSession(config, callback);
        } catch (Exception e) {
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", request.OooOOO, e, new Object[0]);
            // The cause is logged first, because only its message reaches the remote caller.
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public NetworkResponse OooOo0(ParcelableRequest request) throws RemoteException {
        return buildResponse(request);
    }

    @Override
    public anetwork.channel.aidl.OooO00o_2 Oooo00O(ParcelableRequest request) throws RemoteException {
        try {
            anetwork.channel.entity.OooOOO0 config = new anetwork.channel.entity.OooOOO0(request, mode, true);
            anetwork.channel.aidl.OooOOOO.OooO00o_2 ret = new anetwork.channel.aidl.OooOOOO.OooO00o_2(config);
            // The result object exists before the session starts, so it can already receive
            // callbacks and then hold the returned handle.
            ret.Oooo0oo(openAsyncSession(config, new anetwork.channel.aidl.OooOOOO.OooO0o(ret, null, null)));
            return ret;
        } catch (Exception e) {
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", request.OooOOO, e, new Object[0]);
            throw new RemoteException(e.getMessage());
        }
    }

    private anetwork.channel.aidl.OooO openAsyncSession(final anetwork.channel.entity.OooOOO0 config, anetwork.channel.aidl.OooOO0O callback) throws RemoteException {
        RequestSession session = new RequestSession(config, new anetwork.channel.entity.OooO0o(callback, config));
        return new anetwork.channel.aidl.OooOOOO.OooO0O0_2(session.start());
    }

    private NetworkResponse buildResponse(ParcelableRequest request) {
        NetworkResponse response = new NetworkResponse();
        try {
            // The cast depends on Oooo00O always returning this concrete type.
            anetwork.channel.aidl.OooOOOO.OooO00o_2 ret = (anetwork.channel.aidl.OooOOOO.OooO00o_2) Oooo00O(request);
            anetwork.channel.aidl.OooOO0 inputStream = ret.OooOoO();
            if (inputStream != null) {

                // Presizes to the reported length when positive, otherwise 1024 bytes. The body is
                // then copied through a buffer requested at 2048.
                ByteArrayOutputStream bos = new ByteArrayOutputStream(inputStream.length() > 0 ? inputStream.length() : 1024);
                ByteArray bArray = a.a_2.a.a(2048);
                int len;
                while ((len = inputStream.read(bArray.getBuffer())) != -1) {
                    bos.write(bArray.getBuffer(), 0, len);
                }
                response.OooO0OO(bos.toByteArray());
            }

            int statusCode = ret.getStatusCode();
            // A negative status drops any body read above, and headers are then not set.
            if (statusCode < 0) {
                response.OooO0OO(null);

            } else {
                response.OooO0Oo(ret.OooOo00());
            }
            response.OooO0oO(statusCode);
            response.OooO0o(ret.OooO0oO());
        } catch (RemoteException e) {
            // Remote failures become -103, with the message appended after any existing
            // description using "|". Other exceptions become -201 with no message. Fields set
            // before the failure stay set.
            response.OooO0oO(-103);
            String errMsg = e.getMessage();
            if (!TextUtils.isEmpty(errMsg)) {
                response.OooO0o0(StringUtils.concatString(response.OooO00o(), "|", errMsg));
            }
        } catch (Exception e) {
            response.OooO0oO(-201);
        }
        return response;
    }
}
