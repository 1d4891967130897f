// Stand-in for the ANet network SDK's ProgressListener (network.listener): gets the body chunk by chunk.
package network.listener;

import anetwork.channel.aidl.DefaultProgressEvent;

public interface ProgressListener extends NetworkListener {
    void onDataReceived(DefaultProgressEvent event, Object context);
}
