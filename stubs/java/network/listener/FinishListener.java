// Stand-in for the ANet network SDK's FinishListener (network.listener).
package network.listener;

public interface FinishListener extends NetworkListener {
    void onFinished(FinishEvent event, Object context);
}
