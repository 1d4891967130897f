// Stand-in for the ANet network SDK's listener base (network.listener): a caller's listener implements
// one or more of FinishListener, ProgressListener, ResponseCodeListener, InputStreamListener.
package network.listener;

public interface NetworkListener {
}
