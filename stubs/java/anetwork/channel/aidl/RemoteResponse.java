// Stand-in for the ANet network SDK's connection interface (anetwork.channel.aidl): an answer read
// piece by piece while it arrives.
package anetwork.channel.aidl;

import android.os.RemoteException;

import anetwork.channel.statist.StatisticData;

import java.util.List;
import java.util.Map;

public interface RemoteResponse {
    int getStatusCode() throws RemoteException;

    String getErrorMessage() throws RemoteException;

    StatisticData getStatistics() throws RemoteException;

    Map<String, List<String>> getHeaders() throws RemoteException;

    RemoteInputStream getInputStream() throws RemoteException;

    void cancel() throws RemoteException;

    abstract class RemoteResponseStub implements RemoteResponse {
    }
}
