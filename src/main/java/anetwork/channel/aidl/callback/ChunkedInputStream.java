/*
 * Turns chunks pushed by a producer (addChunk, addEndMarker) into blocking reads for a consumer,
 * with both sides guarded by one reentrant lock. A reader that has used up every buffered chunk
 * waits on notEmpty for up to the read timeout, and a timeout or interrupt closes the stream and
 * throws. readIndex and readOffset mark the next unread byte. A used chunk is recycled and its
 * list slot is replaced by the shared end marker, so list positions stay stable. Reaching the end
 * marker makes the read methods return -1. close recycles every buffer still held and drops the
 * list.
 */
package anetwork.channel.aidl.callback;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.RemoteInputStream;
import anetwork.channel.entity.RequestConfig;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 *
 *  convert asynchronize read to synchronize read
 */

public class ChunkedInputStream extends RemoteInputStream.RemoteInputStreamStub {

    /**
     * Reported by length() only; reads never check it against the bytes delivered.
     */
    private int totalLength;

    private final AtomicBoolean closed = new AtomicBoolean(false);

    private LinkedList<ByteArray> chunks = new LinkedList<ByteArray>();

    final ReentrantLock lock = new ReentrantLock();
    final Condition notEmpty = lock.newCondition();

    /**
     * Shared zero-length sentinel compared by identity. It signals end of data and also fills the
     * slot of each recycled chunk, so close never recycles it.
     */
    private final static ByteArray EOF_MARKER = ByteArray.create(0);

    /**
     * readIndex is the list position of the chunk being read and readOffset is the number of its
     * bytes already consumed; close sets both to -1.
     */
    private int readIndex;
    private int readOffset;

    /**
     * Used until configure replaces it with the request's read timeout.
     */
    private int timeoutMs = 10000;

    private String requestId = "";

    private void recycleHead() {
        lock.lock();
        try {
            // List.set returns the element it replaced, so the consumed chunk is recycled and its
            // slot now holds the marker; callers already hold the reentrant lock.
            chunks.set(readIndex, EOF_MARKER).recycle();
        } finally {
            lock.unlock();
        }
    }

    public void configure(RequestConfig request, int contentLength) {
        this.totalLength = contentLength;
        this.requestId = request.seqNo;
        this.timeoutMs = request.readTimeout;
    }

    @Override
    public int readBytes(byte[] variable, int off, int len) throws RemoteException {

        if (closed.get()) {
            throw new RuntimeException("Stream is closed");
        }

        Objects.requireNonNull(variable);

        if ((off < 0) || (len < 0) || (len + off > variable.length)) {
            throw new ArrayIndexOutOfBoundsException();
        }

        // The lock is held for the whole read, including waits, so one read's bytes come from
        // consecutive positions.
        lock.lock();

        try {
            int pos = off;
            readloop:
            while (pos < off + len) {
                if (readIndex == chunks.size()) {
                    try {
                        if (!notEmpty.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                            this.close();
                            throw new RuntimeException("await timeout.");
                        }
                    } catch (InterruptedException e) {
                        this.close();
                        throw new RuntimeException("await interrupt");
                    }
                }

                ByteArray b = chunks.get(readIndex);
                if (b == EOF_MARKER) {
                    break readloop;
                }
                // Compares the bytes left in the current chunk with the bytes still requested. For
                // example, a 10-byte chunk at offset 4 with 8 requested copies 6 and moves on; if
                // the next chunk has 10 bytes, 2 are copied and readOffset becomes 2. An exact fit
                // takes the else branch and leaves readOffset at the chunk end; the chunk is
                // recycled by the next read.
                if (b.getDataLength() - readOffset < off + len - pos) {
                    System.arraycopy(b.getBuffer(), readOffset, variable, pos, b.getDataLength() - readOffset);

                    pos += b.getDataLength() - readOffset;
                    recycleHead();
                    readIndex++;
                    readOffset = 0;
                } else {
                    System.arraycopy(b.getBuffer(), readOffset, variable, pos, off + len - pos);
                    readOffset += off + len - pos;
                    pos += off + len - pos;
                    break readloop;
                }
            }

            int cnt = pos - off;
            // A count of zero, from an end marker met first or from len 0, is reported as -1.
            return cnt > 0 ? cnt : -1;

        } finally {
            lock.unlock();
        }
    }

    public void addChunk(ByteArray buffer) {
        // Chunks offered after close are ignored.
        if (closed.get()) {
            return;
        }
        lock.lock();
        try {
            chunks.add(buffer);
            // Wakes one reader waiting in readBytes or readByte.
            notEmpty.signal();
        } finally {
            lock.unlock();
        }

    }

    public void addEndMarker() {
        addChunk(EOF_MARKER);
    }

    @Override
    public int available() throws RemoteException {
        if (closed.get()) {
            throw new RuntimeException("Stream is closed");
        }
        lock.lock();
        try {

            int total = 0;

            // Does not wait; with nothing unread, 0 is returned even before the end marker
            // arrives.
            if (readIndex == chunks.size()) {
                return 0;
            }

            ListIterator<ByteArray> iterator = chunks.listIterator(readIndex);
            while (iterator.hasNext()) {
                ByteArray b = iterator.next();
                total += b.getDataLength();
            }

            // Sums the remaining chunks from readIndex on; for example, chunks of 10 and 5 bytes
            // with readOffset 4 give 11.
            return total - readOffset;

        } finally {
            lock.unlock();
        }
    }

    @Override
    public void close() throws RemoteException {
        // compareAndSet lets only the first close do the cleanup, including the close called from
        // a timed-out wait.
        if (closed.compareAndSet(false, true)) {
            lock.lock();
            try {
                for (ByteArray byteArray : chunks) {
                    if (byteArray != EOF_MARKER) {
                        byteArray.recycle();
                    }
                }
                chunks.clear();
                chunks = null;
                readIndex = readOffset = -1;
                totalLength = 0;
            } finally {
                lock.unlock();
            }
        }

    }

    @Override
    public int length() throws RemoteException {
        // The configured content length, or 0 after close.
        return totalLength;
    }

    @Override
    public int read(byte[] variable) throws RemoteException {

        return readBytes(variable, 0, variable.length);
    }

    @Override
    public int readByte() throws RemoteException {
        if (closed.get()) {
            throw new RuntimeException("Stream is closed");
        }
        lock.lock();
        try {
            if (readIndex == chunks.size()) {
                try {
                    if (!notEmpty.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                        this.close();
                        throw new RuntimeException("await timeout.");
                    }
                } catch (InterruptedException e) {
                    this.close();
                    throw new RuntimeException("await interrupt");
                }
            }

            ByteArray b = chunks.get(readIndex);

            if (b == EOF_MARKER) {
                return -1;
            }
            if (readOffset < b.getDataLength()) {
                byte value = b.getBuffer()[readOffset++];
                // Masking maps the byte to 0..255, so -1 can only mean the end of the stream.
                return value & 0xFF;
            }

            // The current chunk is used up, so it is recycled and the recursive call reads from
            // the next one, possibly waiting for it under the same held lock.
            recycleHead();
            readIndex++;

            readOffset = 0;

            return readByte();

        } finally {
            lock.unlock();
        }

    }

    @Override
    public long skip(int offset) throws RemoteException {
        long skip = 0;

        lock.lock();
        try {

            while (skip < offset && readIndex != chunks.size()) {

                ByteArray b = chunks.get(readIndex);
                if (b == EOF_MARKER) {
                    break;
                }
                // For example, skipping 8 with 6 bytes left in the current chunk consumes that
                // chunk and takes 2 from the next.
                if (b.getDataLength() - readOffset < offset - skip) {
                    skip += b.getDataLength() - readOffset;

                    recycleHead();

                    readIndex++;
                    readOffset = 0;
                } else {
                    readOffset += offset - skip;
                    skip = offset;
                    break;
                }
            }

            return skip;

        } finally {
            lock.unlock();
        }
    }

}
