// Stand-in for the ANet network SDK's handle of a running request (anetwork.channel.aidl).
package anetwork.channel.aidl;

import android.os.RemoteException;

public interface RemoteCall {
    boolean cancel(boolean mayInterruptIfRunning) throws RemoteException;
}
