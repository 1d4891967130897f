// Stand-in for the ANet network SDK's Cancelable (anet.channel.request).
package anet.channel.request;

public interface Cancelable {
    void cancel();
}
