// Stand-in for the ANet network SDK's ByteArray (anet.channel.bytes): a byte buffer and the length of
// the data in it, handed back to ByteArrayPool by recycle().
package anet.channel.bytes;

import java.io.IOException;
import java.io.InputStream;

public class ByteArray {
    final byte[] buffer;
    int dataLength;

    ByteArray(int size) {
        buffer = new byte[size];
    }

    public static ByteArray create(int size) {
        return new ByteArray(size);
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getDataLength() {
        return dataLength;
    }

    /** Fills the buffer with one read from in; returns what read returned (-1 at the end). */
    public int readFrom(InputStream in) throws IOException {
        int n = in.read(buffer);
        dataLength = Math.max(n, 0);
        return n;
    }

    public void recycle() {
        ByteArrayPool.Holder.INSTANCE.refund(this);
    }
}
