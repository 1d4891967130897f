// Stand-in for the ANet network SDK's input stream interface (anetwork.channel.aidl): the body of an
// answer, read while it arrives.
package anetwork.channel.aidl;

import android.os.RemoteException;

public interface RemoteInputStream {
    int available() throws RemoteException;

    void close() throws RemoteException;

    int readByte() throws RemoteException;

    int readBytes(byte[] buffer, int off, int len) throws RemoteException;

    int read(byte[] buffer) throws RemoteException;

    long skip(int n) throws RemoteException;

    /** The length the answer announced, 0 when it announced none. */
    int length() throws RemoteException;

    abstract class RemoteInputStreamStub implements RemoteInputStream {
    }
}
