// Stand-in for the ANet network SDK's network listener interface (anetwork.channel.aidl): what a
// request reports to its caller. getFlags tells which reports the caller wants (1 finish,
// 2 progress, 4 response code, 8 input stream).
package anetwork.channel.aidl;

import android.os.RemoteException;

public interface RemoteListener {
    void onProgress(DefaultProgressEvent event) throws RemoteException;

    void onInputStreamReceived(RemoteInputStream stream) throws RemoteException;

    void onFinishedEvent(DefaultFinishEvent event) throws RemoteException;

    byte getFlags() throws RemoteException;

    boolean onResponseCode(int code, ParcelableHeader header) throws RemoteException;

    abstract class RemoteListenerStub implements RemoteListener {
    }
}
