// Stand-in for the ANet network SDK's byte buffer pool (anet.channel.bytes): keeps a few recycled
// ByteArrays and hands them out again.
package anet.channel.bytes;

import java.util.ArrayDeque;
import java.util.Iterator;

public class ByteArrayPool {
    public static class Holder {
        public static final ByteArrayPool INSTANCE = new ByteArrayPool();
    }

    private final ArrayDeque<ByteArray> free = new ArrayDeque<>();

    /** A buffer of at least size bytes, with no data in it. */
    public synchronized ByteArray retrieve(int size) {
        for (Iterator<ByteArray> it = free.iterator(); it.hasNext(); ) {
            ByteArray b = it.next();
            if (b.buffer.length >= size) {
                it.remove();
                b.dataLength = 0;
                return b;
            }
        }
        return ByteArray.create(size);
    }

    synchronized void refund(ByteArray b) {
        if (b.buffer.length > 0 && free.size() < 32) {
            free.add(b);
        }
    }
}
