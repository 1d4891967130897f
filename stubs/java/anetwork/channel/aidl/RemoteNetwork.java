// Stand-in for the ANet network SDK's network service interface (anetwork.channel.aidl). Stub is the
// base a service implementation extends (here a plain class: no binder, the service runs in process).
package anetwork.channel.aidl;

import android.os.RemoteException;

public interface RemoteNetwork {
    RemoteCall asyncSend(ParcelableRequest request, RemoteListener listener) throws RemoteException;

    NetworkResponse syncSend(ParcelableRequest request) throws RemoteException;

    RemoteResponse getConnection(ParcelableRequest request) throws RemoteException;

    abstract class Stub implements RemoteNetwork {
    }
}
