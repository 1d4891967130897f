// Stand-in for the ANet network SDK's DefaultProgressEvent (anetwork.channel.aidl): one chunk of a body.
package anetwork.channel.aidl;

public class DefaultProgressEvent {
    private final int index;
    private final int size;
    private final int total;
    private final byte[] bytedata;
    private Object context;

    public DefaultProgressEvent(int index, int size, int total, byte[] bytedata) {
        this.index = index;
        this.size = size;
        this.total = total;
        this.bytedata = bytedata;
    }

    public int getSize() {
        return size;
    }

    /** The announced body length, 0 when none was announced. */
    public int getTotal() {
        return total;
    }

    public byte[] getBytedata() {
        return bytedata;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    @Override
    public String toString() {
        return "DefaultProgressEvent[index=" + index + ", size=" + size + ", total=" + total + ", context=" + context + "]";
    }
}
