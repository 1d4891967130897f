// Stand-in for the ANet network SDK's connection type levels (anet.channel.entity), as passed to SessionCenter.
package anet.channel.entity;

public final class ConnType {
    public static final int SPDY = 1;
    public static final int HTTP = 2;

    private ConnType() {
    }
}
